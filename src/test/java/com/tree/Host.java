/*
 * Sets up the Robolectric host as a device would be. install starts ReportServer and grants each
 * permission the app requests, fix feeds in a GPS location, next launches the activity the app
 * last started, and await polls the main looper while background threads finish. report posts a
 * report over HTTP, first uploading a generated JPEG when a colour is given. row and text read the
 * home feed.
 */
package com.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ReportServer;

/**
 * The host's part in the tests: the report server stand-in, the install's permissions, the device's
 * location, and starting the screen that the app asks for.
 */
public class Host {

	public static void install() throws Exception {
		ReportServer.start();
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		// With all requested permissions granted up front, no screen under test runs into a denied
		// permission.
		shadowOf(app).grantPermissions(info.requestedPermissions);
	}

	public static void fix(double lat, double lon) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Application.LOCATION_SERVICE);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		// simulateLocation hands the fix to the LocationManager's shadow, which passes it to
		// listeners registered for updates.
		shadowOf(lm).simulateLocation(l);
	}

	/** Runs the main looper until the condition holds, while the app's threads work. */
	public static void await(Callable<Boolean> condition) throws Exception {
		// The loop runs at most 1000 rounds with a 10 ms sleep each, about ten seconds plus idle
		// time, before the test fails.
		for (int i = 0; i < 1000; i++) {
			// idle runs whatever the app's threads have posted to the main looper, such as
			// ImageLoader's results, before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	/** Starts the screen that the app asked for last, as Android would. */
	public static <T extends Activity> T next(Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Building the activity from the captured intent keeps its extras, such as the "pos" that
		// map_detail reads.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The home screen, once its feed is shown. */
	public static TreeActivity home() throws Exception {
		final TreeActivity home = Robolectric.buildActivity(TreeActivity.class).setup().get();
		await(() -> ((ViewSwitcher) home.findViewById(R.id.vi)).getDisplayedChild() == 1);
		return home;
	}

	/** The feed's row with that description, or null. */
	public static View row(TreeActivity home, String desc) {
		LinearLayout vline = (LinearLayout) home.findViewById(R.id.vline);
		for (int i = 0; i < vline.getChildCount(); i++) {
			View row = vline.getChildAt(i);
			// Matching uses the exact description text, so callers pass one made unique with a
			// nanoTime stamp.
			if (((TextView) row.findViewById(R.id.desc)).getText().toString().equals(desc)) {
				return row;
			}
		}
		return null;
	}

	public static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Posts a report to the stand-in as the app does, with a photo of the colour unless it is 0. */
	public static void report(String topic, String description, int color, String lat, String lng, String... categories) throws Exception {
		String name = "";
		// With colour 0 no photo is uploaded and mediaurl is sent empty.
		if (color != 0) {
			String pic = Base64.encodeToString(jpeg(photo(color)), Base64.NO_WRAP);
			// The upload answers with JSON whose "nombre" value becomes the report's mediaurl.
			name = new JSONObject(http("POST", "http://api.reports.example:8080/Saldos/api/saldos/subirFoto", "pic=" + URLEncoder.encode(pic, "UTF-8"))).getString("nombre");
		}
		Map<String, String> f = new LinkedHashMap<String, String>();
		f.put("topicId", topic);
		// The form always has twelve category fields, and missing ones go as empty strings: with
		// three categories, category4 to category12 are empty.
		for (int i = 0; i < 12; i++) {
			f.put("category" + (i + 1), i < categories.length ? categories[i] : "");
		}
		f.put("lat", lat);
		f.put("long", lng);
		f.put("description", description);
		f.put("mediaurl", name);
		http("POST", "http://api.civicreport.example:8080/Report/api/report/postRep", form(f));
	}

	public static String http(String method, String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod(method);
		c.setInstanceFollowRedirects(false);
		if (form != null) {
			c.setDoOutput(true);
			OutputStream os = c.getOutputStream();
			os.write(form.getBytes("UTF-8"));
			os.close();
		}
		// Redirects are not followed, and a 302 returns its Location header in place of a body.
		if (c.getResponseCode() == 302) {
			return c.getHeaderField("Location");
		}
		InputStream is = c.getInputStream();
		String body = new String(is.readAllBytes(), "UTF-8");
		is.close();
		return body;
	}

	public static String form(Map<String, String> fields) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : fields.entrySet()) {
			// Only values are URL-encoded; keys go as they are, joined by & in insertion order,
			// which the LinkedHashMap keeps.
			sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		return sb.toString();
	}

	public static Bitmap photo(int color) {
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	public static byte[] jpeg(Bitmap b) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG at quality 90 brings the decoded colours back close to the given colour, not
		// exactly equal to it.
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}
}
