/*
 * Shows one catalogue category as a swipeable set of images with a dot row marking the current
 * page, reusing the R.layout.genero layout. The category comes from the "id" extra; it picks the
 * title from Utility.arr_identification and a slice of imgid through sectionStarts. Each image in
 * the slice gets an ImageView in the ViewFlipper and a dot in the dots layout. Images and the
 * flipper are given fill-parent layout params so each page fills the container. Activity touches
 * go to a GestureDetector whose MyGestureDetector turns pages on horizontal flings and moves the
 * white dot.
 */
package com.tree.catalogo;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tree.R;
import com.tree.agregar.Utility;

public class genero2 extends Activity {

	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	private ViewFlipper viewFlipper;
	GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private static final int SWIPE_MIN_DISTANCE = 20;
	private static final int SWIPE_MAX_OFF_PATH = 50;
	private static final int SWIPE_THRESHOLD_VELOCITY = 20;
	int categoryId;
	ImageView img1;
	private ImageView dot;
	WebView web;
	LinearLayout layline;
	private LinearLayout laydots;
	private int total_child;
	
	TextView titleView1;
	TextView titleView2;
	TextView titleView3;
	TextView titleView4;
	TextView titleView5;
	TextView titleView6;
	/**
	 * The slice for category k runs from sectionStarts[k] (inclusive) to sectionStarts[k+1]
	 * (exclusive), and index 0 keeps its default of 0. Category 5, for instance, spans 10 to 10,
	 * which is one image. The highest usable categoryId is 24, whose slice ends at 42, the length
	 * of imgid.
	 */
	private static int[] sectionStarts;	
	TextView detail;
	
	static {
		sectionStarts = new int[26];
		sectionStarts[1] = 2;
		sectionStarts[2] = 3;
		sectionStarts[3] = 7;
		sectionStarts[4] = 8;
		sectionStarts[5] = 10;
		sectionStarts[6] = 11;
		sectionStarts[7] = 13;
		sectionStarts[8] = 15;
		sectionStarts[9] = 18;
		sectionStarts[10] = 19;
		sectionStarts[11] = 21;
		sectionStarts[12] = 22;
		sectionStarts[13] = 26;
		sectionStarts[14] = 27;
		sectionStarts[15] = 28;
		sectionStarts[16] = 29;
		sectionStarts[17] = 30;
		sectionStarts[18] = 33;
		sectionStarts[19] = 34;
		sectionStarts[20] = 37;
		sectionStarts[21] = 38;
		sectionStarts[22] = 39;
		sectionStarts[23] = 40;
		sectionStarts[24] = 41;
		sectionStarts[25] = 42;

	}

	/**
	 * Page drawables in catalogue order. Their positions are what sectionStarts points into, so
	 * reordering them changes every category's pages.
	 */
	private static int[] imgid = new int[]{

	R.drawable.fraxinus_hundei_1, 	
	R.drawable.fraxinus_americana_1,
	R.drawable.jarcaranda_1, 
	R.drawable.ficus_benjamina_1,
	R.drawable.ficus_retusa_1, 
	R.drawable.ficus_carica_1,
	R.drawable.ficus_elastica_1, 
	R.drawable.casuarina_equisetifolia_1,
	R.drawable.eucalyptuscamal_1, 
	R.drawable.eucalyptus_globulus_2,
	R.drawable.ligustrum_japonicum_1, 
	R.drawable.cupressus_semper,
	R.drawable.cupressus_marcocarpa_1, 
	R.drawable.ethryna_americana_1,
	R.drawable.ethrina_coralloide_1, 
	R.drawable.acaciamelanoxylon_1,
	R.drawable.acacialongifolia_1, 
	R.drawable.acasia_retinoides_1, 
	R.drawable.ulmus_parvifolia_1,
	R.drawable.schinus_mole_1, 
	R.drawable.schinus_terebinthifolius_1,
	R.drawable.yucca_1, 
	R.drawable.pinus_acayahuite_1, 
	R.drawable.pinus_cembroide_1, 
	R.drawable.pinus_radiata,
	R.drawable.pinus_patula_1, 
	R.drawable.phoenix_carnesis,
	R.drawable.liquid_amabar_1, 
	R.drawable.grevillea_robusta_1,
	R.drawable.callistemonvimi_1, 
	R.drawable.prunus_serotina_1,
	R.drawable.prunus_persica, 
	R.drawable.prunus_domestica_1,
	R.drawable.araucariahetero_1,
	R.drawable.populus_tremuloides, 
	R.drawable.populus_alba_1,
	R.drawable.populus_deltoides,
	R.drawable.washintonia_robusta_1,
	R.drawable.buddleia_cordata,
	R.drawable.eriobotryajaponica_2,
	R.drawable.magnoliagrandiflo_1,
	R.drawable.foto_encinos };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.genero);
		
		Button atras = (Button) findViewById(R.id.back);
		atras.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0);

			}

		});	
		
		
		// A missing "id" extra gives category 0, which covers imgid indices 0 and 1. This id also
		// picks the title from Utility.arr_identification.
		categoryId = this.getIntent().getIntExtra("id", 0);

		TextView title=(TextView)findViewById(R.id.title);
		title.setText(Utility.arr_identification[categoryId]);
		
		
		laydots = (LinearLayout) findViewById(R.id.dots);
		LinearLayout.LayoutParams paramsdot = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// Shared by every image and by the flipper itself, so each page is stretched to its
		// container in both directions.
		LinearLayout.LayoutParams paramsimg = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);


		paramsdot.setMargins(10, 0, 0, 0);

		viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils
				.loadAnimation(this, R.anim.slide_left_out);

		slideRightIn = AnimationUtils
				.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);

		// Gesture detection
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);

			}
		};

		// This is the page count for the category; onFling uses it as the limit for forward
		// flings.
		total_child = sectionStarts[categoryId + 1] - sectionStarts[categoryId];
		for (int i = sectionStarts[categoryId]; i < sectionStarts[categoryId + 1]; i++) {
			try {

				dot = new ImageView(this);

				dot.setTag(i);
				dot.setLayoutParams(paramsdot);
				// A dot and an image are added in the same pass, so the dot at position n in
				// laydots belongs to flipper child n, and onFling looks dots up by that position.
				laydots.addView(dot, paramsdot);

				// The flipper opens on the first page of the slice, so only that page's dot starts
				// white.
				if (i == sectionStarts[categoryId]) {
					dot.setImageResource(R.drawable.white);
				} else {
					dot.setImageResource(R.drawable.grayicon);
				}

				img1 = new ImageView(this);
				img1.setAdjustViewBounds(true);
				img1.setPadding(6, 6, 6, 6);
				img1.setLayoutParams(paramsimg);

				img1.setImageResource(imgid[i]);

				// Applied on every pass with the same params, so it takes effect as soon as any
				// page is added.
				viewFlipper.setLayoutParams(paramsimg);
				
				viewFlipper.addView(img1);

			} catch (Exception e) {
				System.out.println("ec:" + e.toString());
			}
		}
	}

	/**
	 * Touches that reach the Activity go to the detector, and its onFling changes pages.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return gestureDetector.onTouchEvent(event);

	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			try {

				int no = viewFlipper.getDisplayedChild();

				ImageView tmp_iv = (ImageView) laydots.getChildAt(no);

				// More than 50 px of vertical drift rejects the swipe and leaves the dots as they are.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				// The shown page's dot is grayed first, and whichever page is shown after the move
				// is whitened. When neither branch below runs, the same dot simply turns white
				// again.
				tmp_iv.setImageResource(R.drawable.grayicon);

				// right to left swipe .. go to next
				if (no < total_child - 1
						&& e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// Taken only with more than 20 px of leftward travel, speed above 20 px/s, and
					// a later page. With 4 pages, no = 3 fails the first test and the page stays
					// put.
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					viewFlipper.showNext();
				}
				// left to right swipe .. go to prev
				else if (no > 0 && e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// Mirror of the forward case: more than 20 px of rightward travel, speed above
					// 20 px/s, and a page before the current one.
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					viewFlipper.showPrevious();
				}

				no = viewFlipper.getDisplayedChild();

				tmp_iv = (ImageView) laydots.getChildAt(no);

				tmp_iv.setImageResource(R.drawable.white);

			} catch (Exception e) {
			}
			// Returns false on every path, including after a page change.
			return false;
		}

	}

}
