/*
 * Checks the species catalogue screens: the list, the detail screen that a tap opens, and genero
 * and genero2, each opened with an id extra that indexes the species. Photos sit in a ViewFlipper
 * paired with a row of dots, exactly one of them white. The tests drive flings as raw touch events
 * through the activity and check that the flipper and the white dot move together.
 */
package com.tree.catalogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tree.Host;
import com.tree.R;
import com.tree.agregar.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

	/**
	 * Builds the screen the way an intent would open it, with the species index as the id extra.
	 */
	static <T extends Activity> T open(Class<T> screen, int id) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	/**
	 * Returns the index of the white dot and fails if two dots are white or any other dot is not
	 * gray. -1 means no dot is white.
	 */
	static int shownDot(Activity a) {
		LinearLayout dots = (LinearLayout) a.findViewById(R.id.dots);
		int white = -1;
		for (int i = 0; i < dots.getChildCount(); i++) {
			int res = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
			if (res == R.drawable.white) {
				assertEquals(-1, white);
				white = i;
			} else {
				assertEquals(R.drawable.grayicon, res);
			}
		}
		return white;
	}

	/**
	 * Sends a down, a move at the midpoint and an up 40 ms after the down to onTouchEvent,
	 * starting at y 100. A toY other than 100 makes the gesture slant.
	 */
	static void fling(Activity a, float fromX, float toX, float toY) {
		long t = SystemClock.uptimeMillis();
		a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		a.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (100 + toY) / 2, 0));
		a.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	@Test
	public void theCatalogueListsTheSpeciesAndATapOpensOne() {
		catalogo c = Robolectric.buildActivity(catalogo.class).setup().get();
		ListView list = (ListView) c.findViewById(R.id.list);
		assertEquals(25, list.getAdapter().getCount());
		// Position 2 is Laurel with the ficus image, the same species as index 2 in the tree
		// form's identification.
		LinearLayout row = (LinearLayout) list.getAdapter().getView(2, null, list);
		assertEquals("Laurel", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals(R.drawable.ficus, shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());

		list.performItemClick(row, 2, 2);
		detail d = Host.next(detail.class);
		assertEquals("Laurel (Ficus)", ((TextView) d.findViewById(R.id.title)).getText().toString());
		assertEquals(4, ((ViewFlipper) d.findViewById(R.id.flipper)).getChildCount());
		assertEquals(4, ((LinearLayout) d.findViewById(R.id.dots)).getChildCount());
		assertEquals(0, shownDot(d));
		assertTrue(shadowOf((WebView) d.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains("India, Malasia, Australia"));

		d.findViewById(R.id.back).performClick();
		assertTrue(d.isFinishing());
	}

	@Test
	public void flingsMoveThePhotoAndItsDotWithinTheSpecies() {
		detail d = open(detail.class, 0);
		ViewFlipper flipper = (ViewFlipper) d.findViewById(R.id.flipper);
		assertEquals(2, flipper.getChildCount());
		// A right-to-left fling moves forward, from photo 0 to photo 1.
		fling(d, 300, 100, 100);
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals(1, shownDot(d));
		// On the last of two photos, another forward fling stays put.
		fling(d, 300, 100, 100);
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals(1, shownDot(d));
		// A left-to-right fling that drops 100 px is not taken, so the photo stays at 1. The same
		// fling kept level goes back to 0.
		fling(d, 100, 300, 200);
		assertEquals(1, flipper.getDisplayedChild());
		fling(d, 100, 300, 100);
		assertEquals(0, flipper.getDisplayedChild());
		assertEquals(0, shownDot(d));
	}

	@Test
	public void generoAndGenero2ShowTheSpeciesNameAndPhotos() {
		for (Class<? extends Activity> screen : new Class[] { genero.class, genero2.class }) {
			Activity g = open(screen, 12);
			assertEquals(Utility.arr_identification[12], ((TextView) g.findViewById(R.id.title)).getText().toString());
			assertEquals(4, ((ViewFlipper) g.findViewById(R.id.flipper)).getChildCount());
			assertEquals(0, shownDot(g));
			fling(g, 300, 100, 100);
			assertEquals(1, shownDot(g));
			// Species 24 has only one photo, foto_encinos.
			ViewFlipper encino = (ViewFlipper) open(screen, 24).findViewById(R.id.flipper);
			assertEquals(1, encino.getChildCount());
			assertEquals(R.drawable.foto_encinos, shadowOf(((ImageView) encino.getChildAt(0)).getDrawable()).getCreatedFromResId());
		}
	}
}
