/*
 * Checks the home screen against reports posted to the report server. Splash leads to
 * TreeActivity, whose feed shows each report's categories, topic and photo or the noimage
 * placeholder. Refresh empties the feed and reloads it, and each menu item starts its own screen.
 * ImageLoader shows the placeholder for a failed photo but leaves alone a row whose tag names
 * another URL. Descriptions carry System.nanoTime so that rows left by earlier runs are not
 * matched.
 */
package com.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	@Test
	public void splashOpensTheFeedOfReports() throws Exception {
		String stamp = "" + System.nanoTime();
		// The description holds a percent-encoded character that the row lookup further down
		// expects to see decoded.
		Host.report("Arbol", "Junto al kiosco %C3%A1rbol " + stamp, Color.RED, "19.4", "-99.1", "Fresno", "Parque");
		Host.report("Denuncia", "Sin foto " + stamp, 0, "19.4", "-99.1", "Poda");

		splash s = Robolectric.buildActivity(splash.class).setup().get();
		// idleFor advances the main looper's clock by three seconds, so splash's timed step runs
		// and splash finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(s.isFinishing());
		final TreeActivity home = Host.next(TreeActivity.class);
		Host.await(() -> Host.row(home, "Sin foto " + stamp) != null);

		View withPhoto = Host.row(home, "Junto al kiosco árbol " + stamp);
		// The topic view shows the non-empty categories joined by newlines: Fresno and Parque,
		// with ten empty categories, give "Fresno\nParque", and topicId goes to the group view.
		assertEquals("Fresno\nParque", ((TextView) withPhoto.findViewById(R.id.topic)).getText().toString());
		assertEquals("Arbol", ((TextView) withPhoto.findViewById(R.id.group)).getText().toString());
		final ViewSwitcher sw = (ViewSwitcher) withPhoto.findViewById(R.id.profileSwitcher);
		Host.await(() -> sw.getDisplayedChild() == 1);
		BitmapDrawable d = (BitmapDrawable) ((ImageView) withPhoto.findViewById(R.id.img)).getDrawable();
		// The width of 40 matches Host.photo's 40 by 30 bitmap, and the centre pixel at (20, 15)
		// is expected to stay mostly red after JPEG compression.
		assertEquals(40, d.getBitmap().getWidth());
		int pixel = d.getBitmap().getPixel(20, 15);
		assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60);

		View without = Host.row(home, "Sin foto " + stamp);
		assertEquals("Poda", ((TextView) without.findViewById(R.id.topic)).getText().toString());
		assertEquals("Denuncia", ((TextView) without.findViewById(R.id.group)).getText().toString());
		ImageView img = (ImageView) without.findViewById(R.id.img);
		assertEquals(R.drawable.noimage, shadowOf(img.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void refreshShowsAReportAddedSinceBesideOneThatFailsToParse() throws Exception {
		final TreeActivity home = Host.home();
		final String desc = "Nuevo " + System.nanoTime();
		Host.report("Arbol", desc, 0, "19.4", "-99.1", "Pirul");
		// The bare percent sign makes this the report the test name says fails to parse; the feed
		// must still show the one before it.
		Host.report("Arbol", "Seco al 50% " + desc, 0, "19.4", "-99.1", "Pirul");
		home.findViewById(R.id.refresh).performClick();
		// Right after the click the switcher is back on child 0 and vline is empty, before the
		// reload adds any rows.
		assertEquals(0, ((ViewSwitcher) home.findViewById(R.id.vi)).getDisplayedChild());
		assertEquals(0, ((LinearLayout) home.findViewById(R.id.vline)).getChildCount());
		Host.await(() -> Host.row(home, desc) != null);
		assertEquals("Pirul", ((TextView) Host.row(home, desc).findViewById(R.id.topic)).getText().toString());
	}

	@Test
	public void eachItemOpensItsScreen() throws Exception {
		TreeActivity home = Host.home();
		int[] items = { R.id.catalogo, R.id.denuncia, R.id.agregar, R.id.map, R.id.config };
		Class<?>[] screens = { com.tree.catalogo.catalogo.class, com.tree.agregar.denuncia.class, com.tree.agregar.agregar.class, map.class, config.class };
		for (int i = 0; i < items.length; i++) {
			home.findViewById(items[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each click is checked
			// against its own started screen.
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aPhotoThatFailsShowsThePlaceholderAndARetaggedRowKeepsItsOwn() throws Exception {
		TreeActivity home = Host.home();
		com.tree.loader.ImageLoader loader = new com.tree.loader.ImageLoader(home);
		final ImageView failed = new ImageView(home);
		final ViewSwitcher sw1 = switcher(home, failed);
		loader.DisplayImage("http://api.reports.example/fotos/missing.jpg", failed, sw1);
		assertEquals(0, sw1.getDisplayedChild());
		Host.await(() -> sw1.getDisplayedChild() == 1);
		assertEquals(R.drawable.noimage, shadowOf(failed.getDrawable()).getCreatedFromResId());

		final ImageView retagged = new ImageView(home);
		final ViewSwitcher sw2 = switcher(home, retagged);
		retagged.setTag("http://api.reports.example/fotos/other.jpg");
		loader.DisplayImage("http://api.reports.example/fotos/missing.jpg", retagged, sw2);
		// The sleep and idle give the worker time to post its result; because the tag names
		// another URL, the posted runnable returns early, so no drawable is set and the switcher
		// stays on child 0.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, retagged.getDrawable());
		assertEquals(0, sw2.getDisplayedChild());
	}

	/**
	 * Child 0 takes the place of the progress view and child 1 is the image, the order
	 * DisplayImage switches between.
	 */
	private static ViewSwitcher switcher(TreeActivity home, ImageView img) {
		ViewSwitcher sw = new ViewSwitcher(home);
		sw.addView(new View(home));
		sw.addView(img);
		return sw;
	}
}
