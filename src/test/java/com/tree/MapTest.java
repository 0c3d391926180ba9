/*
 * Checks the map screen against the server's reports with the device fixed at 19.25, -99.5. Only
 * reports whose lat and lon both parse as floats become pins. The map shows the user's location
 * overlay, centres on the fix, and tapping a pin opens map_detail on that report. A second test
 * checks that map, agregar, denuncia and geo listen for location only between resume and pause.
 */
package com.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MyLocationOverlay;
import com.tree.agregar.agregar;
import com.tree.agregar.denuncia;
import com.tree.agregar.geo;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

	@Before
	public void install() throws Exception {
		Host.install();
		// The map centre is compared against this fix, which as a GeoPoint in microdegrees is
		// 19250000, -99500000.
		Host.fix(19.25, -99.5);
	}

	@Test
	public void eachReportWithAPositionIsAPinThatOpensItsDetail() throws Exception {
		String stamp = " " + System.nanoTime();
		Host.report("Arbol", "Con foto" + stamp, Color.GREEN, "19.5", "-99.25", "Fresno");
		// "no" does not parse as a latitude, so this report must not become a pin.
		Host.report("Arbol", "Sin lugar" + stamp, 0, "no", "-99.25", "Fresno");
		Host.report("Arbol", "Sin foto" + stamp, 0, "19.625", "-99.375", "Fresno");
		TreeActivity home = Host.home();
		home.findViewById(R.id.map).performClick();
		map m = Host.next(map.class);

		int pins = 0;
		// Pins are counted the same way over every report in the feed, including reports left by
		// other runs.
		for (int i = 0; i < TreeActivity.lat.length; i++) {
			try {
				Float.parseFloat(TreeActivity.lat[i]);
				Float.parseFloat(TreeActivity.lon[i]);
				pins++;
			} catch (RuntimeException e) {
			}
		}
		assertEquals(pins, map.itemizedoverlay.size());
		assertTrue(map.mapOverlays.toString(), map.mapOverlays.get(1) instanceof MyLocationOverlay);
		assertEquals(new GeoPoint(19250000, -99500000), map.mapView.getMapCenter());
		int withPhoto = Arrays.asList(TreeActivity.desc).indexOf("Con foto" + stamp);
		int noPlace = Arrays.asList(TreeActivity.desc).indexOf("Sin lugar" + stamp);
		for (int i = 0; i < map.itemizedoverlay.size(); i++) {
			// Pin titles are report indexes as strings, so no pin may carry the index of the
			// report without a place.
			assertTrue(!map.itemizedoverlay.getItem(i).getTitle().equals("" + noPlace));
		}

		// A tap at the photo report's exact position hits its pin, which opens map_detail with
		// that report's index as "pos".
		assertTrue(map.mapView.onTap(new GeoPoint(19500000, -99250000)));
		map_detail d = Host.next(map_detail.class);
		assertEquals("Fresno", ((TextView) d.findViewById(R.id.topic)).getText().toString());
		assertEquals("Con foto" + stamp, ((TextView) d.findViewById(R.id.desc)).getText().toString());
		ViewSwitcher photo = (ViewSwitcher) d.findViewById(R.id.profileSwitcher);
		Host.await(() -> photo.getDisplayedChild() == 1 && ((ImageView) d.findViewById(R.id.img)).getDrawable() instanceof BitmapDrawable);
		assertEquals(withPhoto, d.pos);

		m.mapView.onTap(new GeoPoint(19625000, -99375000));
		assertEquals("Sin foto" + stamp, ((TextView) Host.next(map_detail.class).findViewById(R.id.desc)).getText().toString());
		d.findViewById(R.id.back).performClick();
		assertTrue(d.isFinishing());
	}

	@Test
	public void theMapScreensListenForTheFixOnlyWhileShown() throws Exception {
		Host.home();
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		for (Class<? extends Activity> screen : new Class[] { map.class, agregar.class, denuncia.class, geo.class }) {
			ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup();
			assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
			c.pause();
			// The screen's name is the failure message, naming the screen that kept listening
			// after pause.
			assertEquals(screen.getName(), 0, shadowOf(lm).getLocationUpdateListeners().size());
			c.resume();
			assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
			// Each controller is taken through to destroy, so the next screen starts with no
			// listeners left over.
			c.pause().stop().destroy();
		}
	}
}
