/*
 * Shows the detail screen for one tree genus chosen by the integer extra "id": a swipeable photo
 * gallery with position dots, a title, and an HTML fact sheet in a WebView. onCreate slices that
 * genus's photos out of imgid using the offsets in imageRanges, adds one dot and one ImageView per
 * photo, then picks the title and text in a switch and loads the formatted page. Touches reaching
 * the activity go to a GestureDetector whose nested listener turns horizontal flings into page
 * changes and moves the white dot. That listener depends on viewFlipper, laydots, total_child and
 * the animations that onCreate sets first.
 */
package com.tree.catalogo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * One activity serves every genus; only the id extra read in onCreate decides which photos, title
 * and text fill the same layout, gallery and WebView.
 */
public class detail extends Activity {
	/**
	 * Minimum horizontal travel in pixels between the fling's down and up points for a page
	 * change; a move from x=300 to x=270 covers 30 and passes, one from 300 to 290 covers 10 and
	 * does not.
	 */
	private static final int SWIPE_MIN_DISTANCE = 20;
    /**
     * Largest vertical drift in pixels a fling may have and still count as a swipe; with down at
     * y=400 and up at y=460 the drift is 60, so onFling returns before touching any dot or page.
     */
    private static final int SWIPE_MAX_OFF_PATH = 50;
    /**
     * Minimum horizontal fling speed, compared with the absolute velocityX that GestureDetector
     * reports in pixels per second, so slow drags released without momentum do not turn the page.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 20;

	/**
	 * Drawable ids for every photo, grouped by genus in the same order as the switch cases below;
	 * imageRanges holds offsets into this array, so inserting or removing a photo means shifting
	 * every later offset. For example genus 2 uses entries 3 through 6.
	 */
	private static int imgid[]={ R.drawable.fraxinus_hundei_1 , R.drawable.fraxinus_americana_1 , R.drawable.jarcaranda_1 , R.drawable.ficus_benjamina_1 ,  R.drawable.ficus_retusa_1,  R.drawable.ficus_carica_1,  R.drawable.ficus_elastica_1,  R.drawable.casuarina_equisetifolia_1,  R.drawable.eucalyptuscamal_1,  R.drawable.eucalyptus_globulus_2,  R.drawable.ligustrum_japonicum_1,  R.drawable.cupressus_semper,  R.drawable.cupressus_marcocarpa_1,  R.drawable.ethryna_americana_1,  R.drawable.ethrina_coralloide_1,  R.drawable.acaciamelanoxylon_1,  R.drawable.acacialongifolia_1,  R.drawable.acasia_retinoides_1,  R.drawable.ulmus_parvifolia_1,  R.drawable.schinus_mole_1,  R.drawable.schinus_terebinthifolius_1,  R.drawable.yucca_1,  R.drawable.pinus_acayahuite_1,  R.drawable.pinus_cembroide_1,  R.drawable.pinus_radiata,  R.drawable.pinus_patula_1,  R.drawable.phoenix_carnesis,  R.drawable.liquid_amabar_1,  R.drawable.grevillea_robusta_1,  R.drawable.callistemonvimi_1,  R.drawable.prunus_serotina_1,  R.drawable.prunus_persica ,  R.drawable.prunus_domestica_1 ,  R.drawable.araucariahetero_1,  R.drawable.populus_tremuloides,  R.drawable.populus_alba_1,  R.drawable.populus_deltoides,  R.drawable.washintonia_robusta_1,  R.drawable.buddleia_cordata,  R.drawable.eriobotryajaponica_2,  R.drawable.magnoliagrandiflo_1,  R.drawable.foto_encinos};
	// First index in imgid of each tree's images; the entry at id+1 marks where the next tree starts
	private static int imageRanges[] = {0,2,3,7,8,10,11,13,15,18,19,21,22,26,27,28,29,30,33,34,37,38,39,40,41,42,43};
	
	/**
	 * Holds one ImageView per photo of the current genus in imgid order; its getDisplayedChild()
	 * index is the page number that onFling also uses to find the matching dot.
	 */
	private ViewFlipper viewFlipper;
	/**
	 * Row of indicator dots, filled in onCreate with one ImageView per flipper child in the same
	 * order, so child n here marks page n; onFling reads children by that index and casts them to
	 * ImageView, which holds only while this row contains just those dots.
	 */
	private LinearLayout laydots;
	/**
	 * Reassigned for each dot created in the loop, so after onCreate it refers to the last dot
	 * added; onFling reaches dots through laydots instead.
	 */
	private ImageView dot;
	/**
	 * The four slide animations are loaded once in onCreate and set onto viewFlipper right before
	 * each page change, because the flipper keeps only one in and one out animation at a time; the
	 * left pair goes with moving forward, the right pair with moving back.
	 */
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	/**
	 * Built in onCreate around a MyGestureDetector; onTouchEvent and gestureListener both hand it
	 * raw touch events, and it calls onFling once it recognises a fling.
	 */
	GestureDetector gestureDetector;
    /**
     * Forwards the touches of whatever view it is set on to gestureDetector and reports the touch
     * as consumed only when the detector returns true.
     */
    View.OnTouchListener gestureListener;
    LinearLayout layline;
    /**
     * Genus index from the intent; it picks both the slice of imgid through imageRanges and the
     * switch case, so the photo table, the offsets and the cases must stay in the same genus
     * order.
     */
    int id;
    TextView title,
    		detail_2;
    ImageView img1;
    WebView web;
    /**
     * Stays null until a switch case formats the page into it; it is then handed to the WebView as
     * its content.
     */
    String webdata = null;
    TextView infoText1,infoText2,infoText3,infoText4,infoText5,infoText6;
    /**
     * Number of photos for the current genus, set in onCreate; onFling treats total_child - 1 as
     * the last page, so a forward swipe there changes nothing.
     */
    private int total_child;
    
	/**
	 * Builds the whole screen in one pass: window and layout, back button, gallery with dots, then
	 * title and HTML text. The gallery needs id, so the extra is read before the image loop.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android rejects window feature requests once content has
		// been added and throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The inflated layout has to provide back, title, web, dots and flipper, since each lookup
		// below is cast and used without a null check.
		setContentView(R.layout.genero);
		
		Button atras = (Button) findViewById(R.id.back);
		// The back button closes this screen instead of navigating anywhere.
		atras.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
				// Called directly after finish() so the closing transition is replaced by none and
				// the screen disappears without animation.
				overridePendingTransition(0, 0);
			}
		});
		
		Intent intent = getIntent();
		// A caller that omits the extra gets 0, the first genus. Precondition: id must lie in 0 to
		// 24 so that imageRanges[id + 1] exists and one of the switch cases matches.
		id = intent.getIntExtra("id", 0);
		// This local TextView, not the field of the same name, is the one every switch case writes
		// the genus name into.
		TextView title = (TextView) findViewById(R.id.title);
		// Receives the formatted fact sheet at the end of onCreate.
		web = (WebView) findViewById(R.id.web);
		
		// Starts with no dots from this code; one is appended per photo in the loop below.
		laydots = (LinearLayout) findViewById(R.id.dots);
		
		// Each dot is sized to its own image; the left margin set below spaces the dots apart
		// along the row.
		LinearLayout.LayoutParams paramsdot = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
		// One LayoutParams object shared by every photo and by the flipper itself, so each photo
		// is laid out to the full size of the flipper.
		LinearLayout.LayoutParams paramsimg = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
		
		// setMargins takes pixels, so the 10-pixel gap between dots is not scaled for screen
		// density.
		paramsdot.setMargins(10, 0, 0, 0);
		
		// Looked up before the animations and the loop, since both configure or fill this same
		// flipper.
		viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
		// Load animations
		slideLeftIn = AnimationUtils.loadAnimation(this,R.anim.slide_left_in);
		// loadAnimation reads the resource immediately, so a missing animation fails here in
		// onCreate rather than on the first swipe.
		slideLeftOut = AnimationUtils.loadAnimation(this,R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this,R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,R.anim.slide_right_out);
// adding gesture to the Imagehandler
        gestureDetector = new GestureDetector(new MyGestureDetector());
        // Returns the detector's own verdict, so the view this is set on keeps a touch only when
        // the detector reports it handled.
        gestureListener = new View.OnTouchListener() {public boolean onTouch(View v, MotionEvent event) {return gestureDetector.onTouchEvent(event); }
        };
        
        // Photos for this genus are the next genus's offset minus this one's. Example: id 2 gives
        // imageRanges[3] - imageRanges[2] = 7 - 3 = 4 photos, imgid[3] to imgid[6]; id 0 gives 2 -
        // 0 = 2. Offsets must rise from one genus to the next or the loop adds nothing.
        total_child = (imageRanges[id+1]-imageRanges[id]);
       
        // Each pass adds one dot and one photo together, so laydots and viewFlipper end with
        // matching positions; onFling depends on that pairing.
        for (int i=0; i< total_child; i++) {
        	// The try covers a single pass: an exception is printed and the loop goes on with the
        	// next photo, and a dot already added in that pass stays in the row.
        	try {
		        	dot = new ImageView(this);
		            // The tag records the photo's absolute position in imgid, e.g. 3 + 1 = 4 for
		            // the second photo of genus 2.
		            dot.setTag(imageRanges[id] + i);
		            dot.setLayoutParams(paramsdot);
		            // addView with paramsdot installs the same params that setLayoutParams set
		            // just above, margin included.
		            laydots.addView(dot,paramsdot);
		            // The flipper starts on its first child, so the first dot starts white and the
		            // rest gray; onFling later moves the white mark to whichever page is
		            // displayed.
		            if(i == 0){
		            	dot.setImageResource(R.drawable.white);
		            }else{
		            	dot.setImageResource(R.drawable.grayicon);
		            }
		            
		            // A new ImageView for every photo; img1 ends up referring only to the last one
		            // created.
		            img1 = new ImageView(this);
		            img1.setAdjustViewBounds(true);
		            // A 6-pixel padding on every side leaves a border between the photo and the
		            // flipper's edges.
		            img1.setPadding(6, 6, 6, 6);
		            img1.setLayoutParams(paramsimg);
		            // Absolute imgid position is the genus offset plus the position within the
		            // genus; for genus 4 the offsets 8 and 10 give imgid[8] and then imgid[9].
		            img1.setImageResource(imgid[imageRanges[id]+i]);
		            
		            // Reapplied on each pass with the same object, which gives the same result as
		            // setting it once: the flipper fills its parent.
		            viewFlipper.setLayoutParams(paramsimg);
		            // The first child added is the one shown initially, matching the white first
		            // dot.
		            viewFlipper.addView(img1);
		        } catch (Exception e) {
		        	// Writes the exception to standard output, which Android forwards to the
		        	// system log, and lets the loop continue.
		        	System.out.println("ec:"+e.toString());
		        }
        }
		// Each case sets the title and fills webdata from an HTML template through String.format.
		// The first three placeholders always take "Helvetica", 3 and "Black", and the %d size
		// needs an int; every remaining %s takes the next text argument in order. Too few
		// arguments make String.format throw, while surplus ones are dropped without notice.
		switch (id) {
			// Template has 2 paragraph placeholders plus 7 Descripción items and 2 Consideraciones
			// items, 11 in all, matching the 11 text arguments passed below.
			case 0:
				title.setText("Fresno (Fraxinus)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li></ul></font>";
	
	
				// A string's section comes only from its position: the first two fill the
				// paragraphs, the next seven the Descripción list and the last two the
				// Consideraciones list, so moving a line between sections also means changing the
				// list lengths in the template.
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"México",
						"Fraxinus uhdei, Fraxinus americana: Es una especie dominante en la ciudad, con una amplia distribución en parques, avenidas y calles.",
						"Árbol hasta 30 m de alto con cobertura hasta 5 m.",
						"Follaje caducifolio con hojas opuestas, raramente en verticilos de tres y generalmente compuestas.",
						"Flor a manera de panículas estaminadas diminutas color verde y sin pétalos presente de agosto a septiembre.",
						"Fruto tipo sámara colocadas en racimos de 15 a 20 cm de largo presente de mayo a julio.",
						"Crece en clima templado subhúmedo, su crecimiento es rápido.",
						"Puede llegar a vivir hasta 100 años.",
						"Raíz profunda aunque en algunas ocasiones en suelos compactos es superficial.",
						"Puede dañar banquetas y construcciones.",
						"Se recomienda en zonas donde los niveles de contaminación no sean muy elevados.");
				break;
	
			// Template counts 2 + 8 + 4 = 14 text placeholders, and the call below passes 14
			// strings after the three style values.
			case 1:
				title.setText("Jacaranda (Jacaranda)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"Brasil y Argentina.",
						"Jacaranda mimosifolia: Predomina en parques, calles y avenidas.",
						"Árbol hasta 15 m de alto con una cobertura hasta 5 m.",
						"Presenta forma de copa extendida ovoidal.",
						"Follaje semicaducifolio, con hojas compuestas.",
						"Flor con coloración azul o lila, siendo esta muy espectacular en primavera y otoño.",
						"Fruto tipo capsula y se presenta de mayo a junio.",
						"Crecen en clima cálido subhúmedo, su crecimiento es  moderado.",
						"Puede llegar a vivir hasta 100 años.",
						"Raíz profunda y superficial, agresiva y fuerte.",
						"Causan daños a banquetas y construcciones.",
						"Proporciona sombra ligera o media.",
						"Tolera la contaminación.",
						"Se recomiendo plantar en sitios sin tuberías subterraneas, plantarse en zonas con alta concentración de contaminantes ya que absorbe gran cantidad de plomo sin que le cause  daño.");
				break;
	
			// This genus has four photos, from imageRanges[3] - imageRanges[2] = 7 - 3, so its row
			// shows four dots.
			case 2:
				title.setText("Laurel (Ficus)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul></font>";
	
	
				// Here 2 + 8 + 4 = 14 placeholders and 14 strings; the last four fill the
				// Consideraciones list.
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"India, Malasia, Australia",
						"Ficus benjamina (Higo), Ficus retusa (Laurel de Indias), Ficus elástica (Hule): Se pueden encontrar cerca de supermercados y en calles",
						"Árboles que abarcan de los 4 m a los 30 m de alto con una  cobertura de 3  m hasta 5 m;",
						"Presentan forma ovoidal y esférica.", 
						"Follaje subperennifolio, con hojas simples, ovadas, elípticas.",
						"Flor muy pequeña presente todo el año.",
						"Fruto depende de la especie.",
						"Crecen en clima cálido húmedo, su crecimiento es rápido.",
						"Pueden vivir hasta 10 años.",
						"Raíz fuerte.",
						"Una de las características es la secreción lechosa llamada  látex que segregan al cortar o herir cualquier parte de la  planta.",
						"Pueden dañar banquetas y construcciones.",
						"Proporcionan sombra densa.",
						"Son tolerantes a la contaminación.");
				break;
	
			// Only 2 + 6 + 1 = 9 text placeholders here, so the final string is the single
			// Consideraciones item.
			case 3:
				title.setText("Pino Australiano (Casuarina)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"Australia, Malasia y Polinesia",
						"Casuarina cunninghamiana: Distribuida ampliamente en parques, jardines y camellones.",
						"Árbol de hasta 20 m de alto con una cobertura de hasta 3m.",
						"Presenta forma cónica.",
						"Follaje perenne, con hojas en escama, aunque tienen una apariencia de aguja.",
						"Inflorescencia en forma de amentos que asemejan una cabezuela (piña).",
						"El fruto son pequeños gránulos secos.",
						"Crece en clima templado, de forma rápida.",
						"Se recomienda como cortina rompevientos.");
				break;
					
			// Two photos, imgid[8] and imgid[9], from offsets 8 and 10; the template takes 2 + 8 +
			// 4 = 14 strings.
			case 4:
				title.setText("Eucalipto (Eucalyptus)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"Australia",
						"Eucalyptus camaldulensis, Eucalyptus globulus: Se encuentra distribuida por parques, jardines, avenidas, calles.",
						"Árboles hasta 30 m de alto con una cobertura hasta 2 m.",
						"Presenta forma ovoidal vertical.",
						"Follaje perenne, con hojas simples aunque las jóvenes suelen ser opuestas y con el limbo perpendicular al plano definido por el tallo, su coloración también suele distinguirse de las hojas adultas.",
						"Flor es una umbela de color blanquecino presente de junio a septiembre.",
						"Fruto en forma de cápsula presente de noviembre a febrero.",
						"Crece en clima semicálido subhúmedo, su crecimiento es  acelerado.",
						"Puede llegar a vivir hasta 65 años.",
						" Raíz superficial.",
						"Provocan fracturas en banquetas y construcciones.",
						"Proporciona sombra moderada.",
						"Resistente a la contaminación.",
						"Tiene sustancias alelopaticas, ramas frágiles, corteza que  se desgaja fácilmente, por lo que se recomienda se cese su  cultivo.");
				break;
	
			// Template takes 2 + 7 + 4 = 13 strings, so the root line lands in Consideraciones by
			// position alone.
			case 5:
				title.setText("Trueno (Ligustrum)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"China, Japón y Corea.",
						"Ligustrum lucidum, Ligustrum japonicum: Se puede localizar en parques, avenidas y calles con una distribución abundante.",
						"Árbol hasta 30 m de alto con cobertura hasta 5 m.",
						"Follaje perenne, con hojas opuestas, simples, cortamente pecioladas, enteras.",
						"Flor pequeña y fragante, color blanco las cuales terminan en panículos, presente de mayo a julio.",
						"Fruto tipo drupa presente de junio a septiembre.",
						"Crece en clima templado húmedo, su crecimiento es moderado a rápido.",
						"Puede llegar a vivir hasta 35 años.",
						"Raíz extendida y superficial.",
						"En espacios reducidos pueden afectar banquetas.",
						"Proporcionan sombra densa.",
						"Ampliamente tolerante a la contaminación.",
						"Se recomienda como arbolado de alineación.");
				break;
					
			// Template takes 2 + 8 + 1 = 11 strings; the last one carries two separate
			// recommendations inside a single list item.
			case 6:
				title.setText("Cedro (Cupressus)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"México, Estados Unidos y Mediterraneo",
						"Cupressus lusitánica, Cupressus sempervirens, Cupressus macrocarpa: Se puede encontrar en parques, jardines, camellones y jardines domiciliarios",
						"Arboles hasta 30 m de alto con una cobertura hasta 2 m.",
						"Presentan cuenta cónica.",
						"Follaje perenne, con hojas pequeñas en forma de escama.",
						"De acuerdo a la especie es la floración.",
						"Fruto redondo leñoso.",
						"Crecen en climas templados subhúmedos, su crecimiento es   moderado a rápido.",
						"Pueden llegar a vivir hasta 300 años.",
						"Tienen raíz profunda.",
						"Rara vez afectan banquetas y se recomienda plantarlo en zonas de baja contaminación ya que el follaje absorbe gran cantidad de plomo y este lo hace susceptible de enfermedades que lo llevan a la muerte.");
				break;
			// Template takes 2 + 8 + 2 = 12 strings, and this genus has two photos from offsets 13
			// and 15.
			case 7:
				title.setText("Colorín (Erythrina)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"México",
						"Erythrina americana, Erythrina coralloides: Se encuentra de forma aislada en parques, jardines, avenidas y calles, no es una especie dominante.",
						"Árbol de hasta 10 m de alto con una cobertura de hasta 2m.",
						"Presenta forma ovoidal.",
						"Follaje caducifolio, con hojas trifoliadas y ovoides.",
						"Flor color rojo escarlata en forma tubular; aparece en racimos terminales después de las hojas o antes de éstas. Presente de octubre a enero.",
						"Frutos en forma de vaina, presentes de septiembre a febrero.",
						"Crece en clima semicálido subhúmedo; su crecimiento es rápido.",
						"Puede llegar a vivir hasta 40 años.",
						"Raíz superficial y agresiva.",
						"Dañan banquetas y construcciones.",
						"Susceptible a plagas cuando se cultiva por grupos de individuos de la misma especie.");
				break;
	
			// Three photos here, offsets 15 to 18; the template takes 2 + 8 + 4 = 14 strings.
			case 8:
				title.setText("Mimosa (Acacia)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"Australia",
						"Acacia melanoxylon, Acacia longifolia, Acacia retinodes: Se encuentran distribuida en varias zonas de la ciudad.",
						"Arboles hasta 7 m de alto con una cobertura  hasta 3 m.",
						"Presentan forma esférica-extendida.",
						"Follaje perenne, con hojas compuestas en forma de filodios oblongo lanceoladas.",
						"Flor en racimo de color amarillo, presente todo el año pero con mayor presencia de junio a septiembre.",
						"Fruto en forma de vaina presente de junio a septiembre.",
						"Crece en clima cálido subhúmedo, su crecimiento es rápido.",
						"Puede llegar a vivir hasta 30 años.",
						"Tienen raíz extensa y sensible.",
						"Ocasionalmente afecta banquetas y construcciones.",
						"Proporciona sombra densa y protege del ruido.",
						"Tiene tolerancia intermedia a la contaminación.",
						"No se recomienda para reforestación en camellones debido a que sus ramas son quebradizas.");
				break;
		
			// Template takes 2 + 6 + 3 = 11 strings, and one of the six description strings
			// combines growth, lifespan and roots.
			case 9:
				title.setText("Olmo chino (Ulmus)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"Zona templada del hemisferio norte y las zonas tropicales y subtropicales de China, Corea y Japón.",
						"Ulmus parvifolia: Se encuentra generalmente en avenidas, calles y parques",
						"Árbol de hasta 20 m de alto.",
						"Presenta forma esférica.",
						"Follaje caducifolio o perennifolio de acuerdo con las condiciones del clima.",
						"La caída de la hoja se presenta de octubre a diciembre, con hojas con lámina de base notoriamente asimétrica, caduca y semi-caduca.",
						"Flor solitaria o en cimas; unisexuales o bisexuales.",
						"Su crecimiento es rápido; puede llegar a vivir hasta 40 años, y tiene raíz profunda, aunque algunas veces es superficial.",
						"En ocasiones dañan banquetas y construcciones.",
						"Proporcionan sombra densa.",
						"Moderadamente tolerante a la contaminación.");
				break;
			// Template takes 2 + 8 + 4 = 14 strings; the genus has two photos from offsets 19 and
			// 21.
			case 10:
				title.setText("Pirul (Schinus)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"Brasil, Perú, Chile, norte de Argentina",
						"Schinus molle, Sachinus therebentifolius: Ampliamente distribuido en el Valle de México de forma silvestre y en zonas urbanas",
						"Árbol de hasta 15 m de altura con una cobertura de hasta 8 m.",
						"Presenta forma esférica.",
						"Follaje perenne con hojas compuestas y más de 14 pares de folíolos subsésiles.",
						"Flores pequeñas con petalos blanquecinos o verdosos;  se presentan de abril a junio.",
						"Fruto presente de junio a septiembre.",
						"Crece en clima templado subhúmdo, de modo rápido.",
						"Puede llegar a vivir hasta 100 años.",
						"Tiene raíz extendida y superficial.",
						"Puede dañar banquetas y construcciones.",
						"Es un árbol aromático que proporciona sombra moderada.",
						"Tolerante a la contaminación.",
						"Es una especie exótica que ha desplazado especies nativas Su cultivo en la ciudad puede ser contraproducente, pues puede provocar alergias.");
				break;
			// Template takes 2 + 7 + 4 = 13 strings, and a single photo comes from offsets 21 and
			// 22.
			case 11:
				title.setText("Yuca (Yucca)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"Norte y Centroamérica.",
						"Yucca elephantipes",
						"Árbol de hasta 8 m de alto, con una cobertura de hasta 1 m.",
						"Presenta forma cónica invertida.",
						"Tiene follaje perenne, con hojas en forma de espada terminadas generalmente con una espina y márgenes dentados.",
						"Flor en inflorescencia de color blanco.",
						"Fruto en forma de cápsula.",
						"Crece en climas cálidos subhúmedos, de lento a moderado.",
						"Tienen raíz fibrosa, delgada y superficial.",
						"No afecta banquetas o construcciones.",
						"Proporciona poca sombra.",
						"Es poco resistente a la contaminación y a la incidencia directa de los rayos solares, por lo que requiere plantarse a la sombra.",
						"No se recomienda plantar en camellones angostos.");
				break;
					
			// Four photos from imageRanges[13] - imageRanges[12] = 26 - 22; the template takes 2 +
			// 7 + 2 = 11 strings.
			case 12:
				title.setText("Pino (Pinus)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"América",
						"Pinus ayacahuite, Pinus cembroides, Pinus radiata, Pinus patula: Se encuentra de manera aislada en jardines, avenidas, calles y parques.",
						"Árbol de hasta 30 m de alto con una cobertura de hasta 15 m.",
						"Presenta forma columnar.", 
						"Follaje perenne, con hojas aciculares reunidas en 1 a 6 fascículos, de longitud, grosor y consistencia variable según la especie.",
						"Tiene inflorescencia.",
						"Fruto leñoso todo el año.",
						"Crece en climas semifríos subhúmedos, de modo rápido.",
						"Tiene raíz profunda, pero algunas superficiales.",
						"Levanta banquetas.",
						"Es susceptible a la contaminación, lo cual le provoca enfermedades.");
				break;
					
			// Template takes 2 + 8 + 2 = 12 strings; one photo, so no swipe can change the page.
			case 13:
				title.setText("Palmera (Phoenix)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"Islas Canarias",
						"Phoenix canariensis: Se encuentra en avenidas y calles con camellones amplios.",
						"Árbol de hasta 30 m de alto con una cobertura de hasta  7m.",
						"Presenta forma de parasol.",
						"Follaje perenne, con hojas inferiores modificadas en espinas rígidas, por lo que pueden ser peligrosas para niños y cualquier persona que las pode. Este riesgo puede evitarse cuando el tronco se limpia y el contacto con las hojas se evita.",
						"Floración presente de marzo a junio.",
						"Fruto de forma ovoide a manera de racimos, presente de junio a septiembre.",
						"Crece en climas templados semiáridos, de modo medio a rápido.",
						"Puede llegar a vivir hasta 100 años.",
						"Tiene raíz delgada y no muy profunda.",
						"No afecta pavimento ni construcciones.",
						"Resistente a la contaminación ambiental.");
				break;
					
			// Template takes 2 + 6 + 3 = 11 strings, and one description string also holds the
			// flower text.
			case 14:
				title.setText("￼Liquidambar (Liquidambar)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"México, Estados Unidos.",
						"Liquidambar styraciflua: Distribuido en parques, avenidas y calles.",
						"Árbol de hasta 40 m de alto con una cobertura de hasta 8m.",
						"Presenta forma ovoidal vertical.",
						"Follaje caducifolio, con hojas palmeadas, lobuladas, en arreglo espiralado en las ramas. Flores muy pequeñas, presentes de marzo a junio.",
						"Fruto en forma de cabezuela de color café, presente de junio a septiembre.",
						"Crece en clima templado húmedo; su crecimiento es de moderado a rápido.",
						"Raíz extensa que alcanza gran profundidad.",
						"Pueden afectar instalaciones subterráneas y superficiales.",
						"Proporciona sombra densa.",
						"Tolerante a la contaminación, sin embargo tiene crecimiento raquítico y se recomienda sólo plantarlo si se toman en cuanta sus requerimientos de cultivo, o con fines estéticos por las tonalidades de su follaje");
				break;
					
			// Template takes 2 + 6 + 5 = 13 strings, five of them in Consideraciones.
			case 15:
				title.setText("Grevilea (Grevillea)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"Australia",
						"Grevillea robusta: No es una especie dominante en la ciudad.",
						"Árbol de hasta 20 m de alto.",
						"Presenta forma ovoidal vertical.",
						"Follaje perenne con hoja compuesta.",
						"Floración presente de julio a octubre.",
						"Su crecimiento es rápido: puede crecer hasta 65 cm, aproximadamente, al año.",
						"Raíz superficial y robusta.",
						"Puede ocasionar daños a banquetas y construcciones.",
						"Proporciona poca sombra.",
						"Tolerante a la contaminación.",
						"Se ha usado para reforestar camellones de algunas  avenidas.",
						"Es un excelente árbol para ser usado como cerca.");
				break;
					
			// Template takes 2 + 7 + 3 = 12 strings for this genus's single photo.
			case 16:
				title.setText("Escobillón (Callistemon)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"Australia",
						"Callistemon citrinus: Se puede encontrar en unidades deportivas y en jardines caseros. Es común bajo la sombra de otros árboles más grandes.",
						"Árbol o arbusto de hasta 3 m de alto con una cobertura de hasta 50 m.",
						"Presenta forma ovoidal.",
						"Follaje perenne con hojas lanceoladas.",
						"Flor en inflorescencia formada por espigas pseudoterminales de pequeñas flores insertas a lo largo del tallo, a semejanza de un limpiatubos; presente todo el año a excepción de diciembre y enero.",
						"Fruto tipo cápsula de forma ovoide, presente de junio a diciembre.",
						"Crece en clima templado subhúmedo; su crecimiento es lento a moderado.",
						"Raíz superficial y poco agresiva.",
						"No rompen banquetas o construcciones.",
						"Proporciona sombra densa.",
						"Tolerante a la contaminación");
				break;
	
			// Three photos from offsets 30 to 33; the template takes 2 + 8 + 2 = 12 strings.
			case 17:
				title.setText("Durazno (Prunus)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"México, Asia Central y China",
						"Prunus serótina (Cerezo), Prunus pérsica (Durazno, Prunus domestica (Ciruelo)",
						"Árbol o arbusto de hasta 15 m de alto con cobertura de hasta 3 m.",
						"Presenta forma ovoide vertical.",
						"Follaje caducifolio, con hojas  simples y comúnmente aserradas.",
						"Flor solitaria o en conjuntos, con pétalos comúnmente color rosa; presente de marzo a mayo.",
						"Fruto tipo drupa presente de abril a julio.",
						"Crece en clima templado subhúmedo, de modo medio a rápido.",
						"Puede vivir hasta 50 años.",
						"Raíz superficial.",
						"Rara vez dañan banquetas y construcciones.",
						"En la ciudad rara vez madura el fruto.");
				break;
					
			// This template ends after four Descripción items and has no Consideraciones heading,
			// so it takes only 2 + 4 = 6 strings.
			case 18:
				title.setText("Araucaria (Araucaria)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"Isla Norfolk",
						"Araucaria heterophylla: Se encuentra en patios y jardines particulares.",
						"Árbol de hasta 70 m de alto.",
						"Presenta forma cónica.",
						"Follaje perenne, con hojas lanceoladas y de forma estrecha, traslapándose apenas. En otras son anchas y planas, y se traslapan ampliamente.",
						"No se conoce la edad exacta, pero se han reportado, en Sudamérica, individuos con más de 300 años.");
				break;
			// Three photos from offsets 34 to 37; the template takes 2 + 8 + 3 = 13 strings.
			case 19:
				title.setText("￼Álamo (Populus)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li></ul></font>";
	
	
				// The three species names below are joined with + into one argument, so they fill
				// a single %s and the count stays at 13.
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"Norteamérica, centro y sur de Europa y Asia",
						"Populus tremuloides "+
						"Populus alba "+
						"Populus deltoides",
						"Árbol de hasta 30 m de alto con una cobertura de hasta 6 m.",
						"Presenta forma ovoide vertical.",
						"Follaje caducifolio, con hojas en forma palmada habitualmente anchas y de bordes enteros, aserrados, dentados, lobulados o festoneados.",
						"Flor en amentos colgantes laterales, presente de diciembre a febrero.",
						"Fruto tipo cápsula de forma ovoide.",
						"Crecen en clima semifrío subhúmedo y templado húmedo, de modo rápido.",
						"Pueden llegar a vivir hasta 120 años.",
						"Raíz fuerte y agresiva.",
						"Puede afectar banquetas y construcciones.",
						"Proporciona sombra media a densa.",
						"Presenta tolerancia a la contaminación.");
				break;
	
			// Template takes 2 + 7 + 5 = 14 strings, five of them in Consideraciones.
			case 20:
				title.setText("￼Palma (Washingtonia)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"Suroeste de Estados Unidos (en el sur de California, el suroeste de Arizona) y el noroeste de México (en el norte de Baja California y Sonora).",
						"Washingtonia robusta: Poco distribuida en la Zona Metropolitana, a pesar de ser ideal para el clima de la misma.",
						"Árbol de hasta 15 m de alto con una cobertura de hasta 25 m.",
						"Presenta forma esférica.",
						"Follaje perenne, con hojas en forma de abanico.",
						"Flor en racimos de 3 m de largo; cada una mide 1 cm y es de color blanco. Se presenta de marzo a mayo.",
						"Crece en climas templados semisecos, de forma moderada.",
						"Puede llegar a vivir hasta 90 años.",
						"Tiene raíz compacta y poco extendida.",
						"No afecta banquetas.",
						"Proporciona una sombra escasa o intermedia.",
						"Presenta tolerancia intermedia a la contaminación.",
						"Se propone su cultivo con fines ornamentales.",
						"Su mantenimiento sólo se basa en retirar las hojas muertas.");
				break;
					
			// Template takes 2 + 8 + 4 = 14 strings for a single photo.
			case 21:
				title.setText("Tepozán (Buddleia)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"México",
						"Buddleia cordata: La podemos encontrar en cañadas, terrenos baldíos y pedregales, poco abundante en la zona urbana pero se puede encontrar en parques y calles del sur.",
						"Árbol de hasta 25 m de alto con una cobertura de hasta 5 m.",
						"Presenta forma irregular.",
						"Follaje subcaducifolio, con hojas lanceoladas.",
						"Flor individual tubular de color blanco-amarillo presente de julio a octubre.",
						"Fruto en forma de cápsula presente de octubre a noviembre",
						"Crece en clima templado semiseco; su crecimiento es rápido.",
						"Puede llegar a vivir hasta 20 años.",
						"Raíz agresiva.",
						"Daña banquetas y construcciones.",
						"Proporciona sombra media a densa.",
						"Es resistente a la contaminación.",
						"Se recomienda su cultivo sólo si se llevan a cabo medidas de mantenimiento debido a que algunos insectos dañan su follaje.");
				break;
	
			// Template takes 2 + 6 + 1 = 9 strings, so the last line about sidewalks is the only
			// Consideraciones item.
			case 22:
				title.setText("￼Níspero (Eriobotrya)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"China",
						"Eriobotrya japonica: Se distribuye en jardines domiciliarios y en algunos parques y calles.",
						"Árbol de hasta 8 m de altura.",
						"Follaje perenne, con hojas simples y oblongo elípticas.",
						"Flor de 2 cm de diámetro, blancas, con cinco pétalos, en penículas de tres a diez flores, presente de agosto a noviembre.",
						"Su crecimiento es de moderado a rápido.",
						"Puede llegar a vivir hasta 30 años.",
						"Raíz fuerte que puede penetrar rocas.",
						"Por sus dimensiones no provoca daños a banquetas.");
				break;
	
			// Template takes 2 + 8 + 2 = 12 strings for a single photo.
			case 23:
				title.setText("￼Magnolia (Magnolia)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Especies más Comunes en el DF</b>" +
						"<hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"Estados Unidos y México",
						"Magnolia grandiflora: Se encuentra de forma aislada en algunos parques. Especie rara en avenidas y calles.",
						"Árbol de hasta 25 m de alto con una cobertura de hasta 3m.",
						"Presenta forma ovoidal.",
						"Follaje perenne, con hojas simples, helípticas.",
						"Flor de color blanco con la base color púrpura, presente de junio a agosto.",
						"Fruto de forma ovoide, presente de agosto a octubre.",
						"Crece en clima templado húmedo, de modo lento.",
						"Puede llegar a vivir hasta 80 años.",
						"Raíz frágil, extendida y profunda.",
						"No afecta banquetas o construcciones.",
						"Tolerante a la contaminación ambiental.");
				break;
	
			// Last genus in the switch: its template drops the species paragraph, taking 1 + 3 + 4
			// = 8 strings, and its single photo comes from imageRanges[25] - imageRanges[24] = 42
			// - 41.
			case 24:
				title.setText("￼Encino (Quecus)");
				webdata="<font face=\"%s\" size=\"%d\" color=\"%s\"><b>Origen</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\"><p>%s</p><b>Descripción</b><hr style=\"height:2px;border-width:0;color:gray;background-color:gray\">" +
						"<ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li></ul><b>Consideraciones</b>" +
						"<hr  style=\"height:2px;border-width:0;color:gray;background-color:gray\"><ul style=\"padding-left: 10px; margin-left: 10px;\"><li>%s</li><li>%s</li><li>%s</li><li>%s</li></ul></font>";
	
	
				webdata = String.format(webdata, "Helvetica", 3, "Black",
						"México",
						"Árbol de hasta 30 m de alto, con una cobertura de hasta 10 m. Presenta una forma de copa vertical; tiene follaje subcaducifolio, con hojas simples, oblongas a elíptico ovadasu flor suele ser morada, presente de febrero a junio, y el fruto es una bellota color café, la cual se presenta de abril a octubre.",
						"Crece en climas templados y en ambientes de húmedos a secos, de modo lento-moderado.",
						"La raíz es extendida y medianamente profunda.",
						"Causa daños a banquetas y construcciones si se encuentra en zonas pedregosas.",
						"Proporciona sombra moderada a densa.",
						"Tolera la contaminación.",
						"Se recomienda plantar en sitios sin tuberías subterráneas.");
				break;
		}
        // Runs after the switch whatever the id, loading the current webdata; the "text/html" type
        // and "utf-8" encoding make the WebView render the string as HTML with its accented
        // characters, and the null base URL leaves no base for relative links, which this markup
        // does not use.
        web.loadDataWithBaseURL(null, webdata, "text/html", "utf-8", null);
	  }
	 
	/**
	 * An Activity receives only touch events that no view beneath it handled, so swipes reach the
	 * detector from here only over areas whose views do not consume them; the return value is
	 * whatever the detector reports.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	// Pass the event to the gesture detector
	return gestureDetector.onTouchEvent(event);
	}
	
	/**
	 * Inner class so onFling can read the activity's flipper, dots, animations and total_child
	 * directly; only onFling is overridden, and the other callbacks keep the defaults of
	 * SimpleOnGestureListener.
	 */
	class MyGestureDetector extends SimpleOnGestureListener {
		/**
		 * Receives the down event e1, the up event e2 and the release velocity. It rejects steep
		 * flings, grays the current dot, moves one page forward for a right-to-left swipe or one
		 * page back for a left-to-right one within 0 and total_child - 1, then whitens the dot of
		 * the page now shown.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				// Page shown before the fling; it also picks the dot to gray, relying on the
				// matching order built in onCreate.
				int no = viewFlipper.getDisplayedChild();
				// Ignore flings that drift too far vertically
				float yDiff = Math.abs(e1.getY() - e2.getY());
				if (yDiff > SWIPE_MAX_OFF_PATH) {
					// Returning here leaves both page and dots untouched, because the dot is
					// grayed only after this check.
					return false;
				}
			    ((ImageView)laydots.getChildAt(no)).setImageResource(R.drawable.grayicon);
				// Moving forward needs a later page, leftward travel (down x minus up x) above 20
				// pixels and horizontal speed above 20. Example: on page 0 of 2, down at x=300 and
				// up at x=250 gives 50 > 20, so with enough speed page 1 is shown with the
				// left-slide pair.
				if (no < total_child-1 && e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Animations are set before showNext because the flipper applies whichever
					// pair it holds at the moment the page changes.
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					viewFlipper.showNext();
				} else if (no >0 && e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {viewFlipper.setInAnimation(slideRightIn);
					// Mirror case: a previous page exists and the finger moved right by more than
					// 20 pixels, so the right-slide pair is installed before showPrevious to run
					// the transition the other way.
					viewFlipper.setOutAnimation(slideRightOut);
					viewFlipper.showPrevious();
					
				}
				// Read again instead of computed, so it is right whether the page moved or not;
				// when nothing moved, the dot grayed above turns white again.
				no = viewFlipper.getDisplayedChild();
			    ((ImageView)laydots.getChildAt(no)).setImageResource(R.drawable.white);
			} catch (Exception e) {
			// Any exception, such as a failed cast of a dots child, ends the fling as unhandled;
			// the current dot may already have been grayed by then.
			return false;
			}
			// Returns false even after a page change; the page switch itself does not depend on
			// this value.
			return false;
		}
	}

}
