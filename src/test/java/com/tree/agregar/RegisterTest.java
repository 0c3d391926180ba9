/*
 * Exercises the tree form, agregar, and its section and map screens under Robolectric: a photo
 * taken or picked, the send, the compartir summary, the stored form and the home feed row. Every
 * test starts from one setup, which installs the host, sets a fix and calls Utility.refresh.
 * DenunciaTest and ShareTest also call camera and check, so any change to how these drive the
 * photo dialog or the checks changes those tests too. Much of the state lives in static fields of
 * Utility and agregar, which the tests read and set directly.
 */
package com.tree.agregar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.tree.Host;
import com.tree.R;
import com.tree.TreeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Before
	public void install() throws Exception {
		Host.install();
		Host.fix(19.4326, -99.1332);
		Utility.refresh();
	}

	/** Taps the photo, picks the dialog's item and hands the screen the result, as Android would. */
	static Intent pick(ActivityController<? extends Activity> c, int item, Intent result) {
		// Item 0 of the dialog's list starts the camera and item 1 the gallery, as the tests below
		// assert from the action of the returned intent.
		Activity a = c.get();
		a.findViewById(R.id.img).performClick();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list1);
		list.performItemClick(null, item, item);
		// The intent for the result is kept for receiveResult. The same launch is also drained
		// from the plain started-activity queue, so that later waits on peekNextStartedActivity
		// see only what the send starts.
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		shadowOf(a).getNextStartedActivity();
		// Pausing before the result and resuming after it follows the order in which Android
		// delivers onActivityResult, between onPause and onResume.
		c.pause();
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result);
		c.resume();
		return started.intent;
	}

	static Intent camera(ActivityController<? extends Activity> c, int color) {
		// The camera result carries the bitmap as the data extra. Host.photo makes it in the given
		// color, which the feed test later samples by pixel.
		return pick(c, 0, new Intent().putExtra("data", Host.photo(color)));
	}

	/** The stored form of the report just sent, as the stand-in received it. */
	public static String stored() throws Exception {
		// The file is named by the id that the send left in Utility.report_id. ISO-8859-1 maps
		// each byte to one char, so the form can be searched with no decoding errors.
		return new String(Files.readAllBytes(new File("target/report-server/reports/" + Utility.report_id + ".form").toPath()), "ISO-8859-1");
	}

	@Test
	public void aTreeWithACameraPhotoIsStoredAndSummarised() throws Exception {
		ActivityController<agregar> c = Robolectric.buildActivity(agregar.class).setup();
		agregar a = c.get();
		assertEquals(19.4326, Utility.lat, 1e-9);
		// A send before any photo is chosen stops at the photo toast.
		a.findViewById(R.id.enviar).performClick();
		assertEquals("Por favor, seleccione la imagen", ShadowToast.getTextOfLatestToast());

		// pick returns the started intent, so its action shows that item 0 opened the camera.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera(c, Color.BLUE).getAction());
		// The nanoTime suffix makes the comment unique, so Host.row finds this report's row and
		// not one that an earlier run stored.
		String comment = "Árbol del parque " + System.nanoTime();
		agregar.comment.setText(comment);
		a.findViewById(R.id.enviar).performClick();
		Host.await(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(" Tu árbol se ha registrado exitosamente ", ShadowToast.getTextOfLatestToast());
		compartir s = Host.next(compartir.class);
		assertEquals(comment, ((TextView) s.findViewById(R.id.com)).getText().toString());
		// No section was filled, so all five summary lines are hidden.
		for (int line : new int[] { R.id.line1, R.id.line2, R.id.line3, R.id.line4, R.id.line5 }) {
			assertEquals(View.GONE, s.findViewById(line).getVisibility());
		}
		String form = stored();
		// The fix set in install reaches the stored form as lat and long.
		assertTrue(form, form.contains("&lat=19.4326&long=-99.1332&"));

		TreeActivity home = Host.home();
		View row = Host.row(home, comment);
		assertEquals("Arbol", Host.text(row, R.id.group));
		// With no section filled, the row's topic is empty.
		assertEquals("", Host.text(row, R.id.topic));
		ViewSwitcher photo = (ViewSwitcher) row.findViewById(R.id.profileSwitcher);
		Host.await(() -> photo.getDisplayedChild() == 1);
		// Pixel (20, 15) of the loaded photo is sampled. A high blue value with a low red one
		// shows that the blue camera shot came back through the upload and the loader.
		int px = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.img)).getDrawable()).getBitmap().getPixel(20, 15);
		assertTrue(Color.blue(px) > 200 && Color.red(px) < 60);
		// Back returns to the home screen with CLEAR_TOP, so the screens opened above it are
		// dropped.
		s.findViewById(R.id.back).performClick();
		Intent back = shadowOf(s).getNextStartedActivity();
		assertEquals(TreeActivity.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	/**
	 * Content provider that stands in for the media store. Whatever the query, it answers one row
	 * holding path in its first column, so the screen resolves any gallery URI to that file.
	 */
	public static class Gallery extends ContentProvider {
		/**
		 * Static so the test can set it, since Robolectric creates the provider instance itself.
		 */
		static String path;

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor m = new MatrixCursor(projection);
			m.addRow(new Object[] { path });
			return m;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void aGalleryPhotoWiderThan500IsReadAtAQuarterAndAnUnreadableOneIsNotTaken() throws Exception {
		File f = File.createTempFile("galeria", ".jpg");
		FileOutputStream out = new FileOutputStream(f);
		out.write(Host.jpeg(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)));
		out.close();
		// The suffix names a file that does not exist. The first pick therefore cannot be read,
		// and the send still asks for a photo.
		Gallery.path = f.getPath() + ".borrada";
		Robolectric.setupContentProvider(Gallery.class, "media");
		ActivityController<agregar> c = Robolectric.buildActivity(agregar.class).setup();
		// The last segment of the URI differs between the two picks, but the provider ignores it.
		pick(c, 1, new Intent().setData(Uri.parse("content://media/external/images/media/6")));
		c.get().findViewById(R.id.enviar).performClick();
		assertEquals("Por favor, seleccione la imagen", ShadowToast.getTextOfLatestToast());
		Gallery.path = f.getPath();
		Intent asked = pick(c, 1, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertEquals(Intent.ACTION_PICK, asked.getAction());
		// 800x600 is wider than 500, so it is read at a quarter: 800 / 4 = 200 and 600 / 4 = 150.
		assertEquals(200, Utility.bitmap.getWidth());
		assertEquals(150, Utility.bitmap.getHeight());
	}

	@Test
	public void aFailedUploadShowsTheFailureToast() throws Exception {
		ActivityController<agregar> c = Robolectric.buildActivity(agregar.class).setup();
		camera(c, Color.GREEN);
		// The upload URL is a static field of Utility. It is saved and restored in finally, so a
		// failure here leaves later tests pointed at the real endpoint.
		String url = Utility.urlImgUpload;
		Utility.urlImgUpload = "http://api.civicreport.example:8080/Report/api/report/noExiste";
		try {
			c.get().findViewById(R.id.enviar).performClick();
			Host.await(() -> " no tiene éxito ".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			Utility.urlImgUpload = url;
		}
	}

	/**
	 * Clicks a row or button on one screen and returns the screen that this started. This lets the
	 * test walk identification, dimension, sitio and condiciones in order.
	 */
	static <T extends Activity> T section(Activity from, int row, Class<T> screen) {
		from.findViewById(row).performClick();
		return Host.next(screen);
	}

	/**
	 * Goes through CompoundButton, so radio buttons and checkboxes alike fire their change
	 * listeners, which write the choices that the tests then read from Utility.
	 */
	static void check(Activity a, int... ids) {
		for (int id : ids) {
			((android.widget.CompoundButton) a.findViewById(id)).setChecked(true);
		}
	}

	@Test
	public void theDetailedSectionsReachTheSummaryAndTheFeed() throws Exception {
		ActivityController<agregar> c = Robolectric.buildActivity(agregar.class).setup();
		agregar a = c.get();
		camera(c, Color.YELLOW);
		// The toggle reveals the section rows, which are hidden until then.
		a.findViewById(R.id.toggle).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.identification).getVisibility());
		String comment = "Con detalles " + System.nanoTime();
		agregar.comment.setText(comment);

		identification id = section(a, R.id.identification, identification.class);
		assertEquals("Laurel", ((RadioButton) id.findViewById(R.id.c3)).getText().toString());
		check(id, R.id.c3);
		// c3 is Laurel, stored as 2: one less than the number in its id, as with the dimensions
		// below.
		assertEquals(2, Utility.identification);
		assertEquals(View.VISIBLE, agregar.green1.getVisibility());
		// Clear resets the choice to -1 and hides the section's green marker.
		id.findViewById(R.id.clear).performClick();
		assertEquals(-1, Utility.identification);
		assertEquals(View.GONE, agregar.green1.getVisibility());
		// Checked again and left with back; reopening the section shows c3 still checked, so the
		// choice outlives the screen.
		check(id, R.id.c3);
		id.onBackPressed();
		assertTrue(id.isFinishing());
		id = section(a, R.id.identification, identification.class);
		assertTrue(((RadioButton) id.findViewById(R.id.c3)).isChecked());

		dimension dim = section(id, R.id.next, dimension.class);
		check(dim, R.id.c2, R.id.c9);
		// c2 and c9 give 1 and 8, one less than each id's number; the summary shows them as 6-10
		// and 16-20.
		assertEquals(1, Utility.dimension1);
		assertEquals(8, Utility.dimension2);
		assertEquals(View.VISIBLE, agregar.green2.getVisibility());
		sitio site = section(dim, R.id.next, sitio.class);
		check(site, R.id.c3);
		assertEquals(View.VISIBLE, agregar.green3.getVisibility());
		condiciones cond = section(site, R.id.next, condiciones.class);
		check(cond, R.id.c1, R.id.c4);
		((CheckBox) cond.findViewById(R.id.c4)).setChecked(false);
		assertEquals(View.VISIBLE, agregar.green4.getVisibility());

		cond.findViewById(R.id.enviar).performClick();
		Host.await(() -> shadowOf(cond).peekNextStartedActivity() != null);
		compartir s = Host.next(compartir.class);
		assertEquals("Laurel", ((TextView) s.findViewById(R.id.txt1)).getText().toString());
		assertEquals("6-10", ((TextView) s.findViewById(R.id.txt2)).getText().toString());
		assertEquals("16-20", ((TextView) s.findViewById(R.id.txt3)).getText().toString());
		assertEquals("Parque", ((TextView) s.findViewById(R.id.txt4)).getText().toString());
		// The summary keeps a trailing separator after each condition. The feed row's topic lists
		// the five sections one per line, without it.
		assertEquals("Presencia de muerdago, ", ((TextView) s.findViewById(R.id.txt5)).getText().toString());

		View row = Host.row(Host.home(), comment);
		assertEquals("Laurel\n6-10\n16-20\nParque\nPresencia de muerdago", Host.text(row, R.id.topic));
	}

	@Test
	public void theLocationMapPinsTheFixAndAsksForTheGpsWhenItIsDisabled() throws Exception {
		// Sent from the map before any photo is chosen, the send stops at the photo toast.
		Robolectric.buildActivity(geo.class).setup().get().findViewById(R.id.enviar).performClick();
		assertEquals("Por favor, seleccione la imagen", ShadowToast.getTextOfLatestToast());
		ActivityController<agregar> c = Robolectric.buildActivity(agregar.class).setup();
		camera(c, Color.CYAN);
		c.get().findViewById(R.id.txtmap).performClick();
		geo g = Host.next(geo.class);
		// The fix in microdegrees: 19.4326 × 1e6 = 19432600 and -99.1332 × 1e6 = -99133200.
		GeoPoint here = new GeoPoint(19432600, -99133200);
		assertEquals(here, ((MapView) g.findViewById(R.id.mapview)).getMapCenter());
		OverlayItem pin = g.itemizedoverlay.getItem(0);
		assertEquals(here, pin.getPoint());

		LocationManager lm = (LocationManager) g.getSystemService(Context.LOCATION_SERVICE);
		// Turning the GPS provider off makes the map screen ask, through a dialog, for the
		// location settings.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.await(() -> shadowOf(g).peekNextStartedActivity() != null);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(g).getNextStartedActivity().getAction());

		// With the camera photo taken above, the map's own send succeeds and leaves a report id.
		g.findViewById(R.id.enviar).performClick();
		Host.await(() -> " imagen subida ".equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(Utility.report_id);
	}
}
