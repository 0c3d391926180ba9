package com.tree.agregar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.tree.Host;
import com.tree.R;
import com.tree.twitter.PrepareRequestTokenActivity;
import com.tree.twitter.TwitterUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * Prefix of the report link; the report id follows it.
	 */
	static final String LINK = "http://api.reports.example:8080/Report/reporteKey.zul?id=";

	@Before
	public void install() throws Exception {
		Host.install();
		Host.fix(19.3, -99.2);
		Utility.refresh();
	}

	/** Registers a tree with that comment and opens its summary, as the app does. */
	public static compartir registered(String comment) throws Exception {
		ActivityController<agregar> c = Robolectric.buildActivity(agregar.class).setup();
		RegisterTest.camera(c, Color.RED);
		agregar.comment.setText(comment);
		c.get().findViewById(R.id.enviar).performClick();
		// Waits for the send to start compartir before taking it.
		Host.await(() -> shadowOf(c.get()).peekNextStartedActivity() != null);
		return Host.next(compartir.class);
	}

	/** The last status that the Twitter stand-in stored. */
	static String lastStatus() throws Exception {
		// Statuses are stored as numbered files, so the newest is named after the count: with
		// three stored, it is 3.txt. At least one file must exist, since all[0] supplies the
		// folder.
		File[] all = new File("target/report-server/statuses").listFiles();
		return new String(Files.readAllBytes(new File(all[0].getParent(), all.length + ".txt").toPath()), "UTF-8");
	}

	@Test
	public void aTweetSignsInFirstThenSendsAtOnce() throws Exception {
		compartir s = registered("Mi fresno");
		String id = Utility.report_id;
		// Before sign-in, the Twitter button starts the sign-in screen instead of posting.
		s.findViewById(R.id.twitter).performClick();
		Intent signIn = shadowOf(s).getNextStartedActivity();
		assertEquals(PrepareRequestTokenActivity.class.getName(), signIn.getComponent().getClassName());

		ActivityController<PrepareRequestTokenActivity> t = Robolectric.buildActivity(PrepareRequestTokenActivity.class, signIn).setup();
		Host.await(() -> shadowOf(t.get()).peekNextStartedActivity() != null);
		Intent browser = shadowOf(t.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The browser step is played by fetching the authorization URL, whose answer is the
		// callback URI that the sign-in screen expects.
		String callback = Host.http("GET", browser.getDataString(), null);
		assertTrue(callback, callback.startsWith("x-oauthflow-twitter://callback?"));
		// Delivering the callback as a new intent completes the sign-in. The first status then
		// tags the account and carries the link.
		t.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(callback)));
		Host.await(() -> t.get().isFinishing());
		assertTrue(lastStatus(), lastStatus().endsWith("@GreenCanopy " + LINK + id));
		assertTrue(TwitterUtils.isAuthenticated(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())));

		// Once authenticated, a second tap posts at once, with the link and the comment.
		s.findViewById(R.id.twitter).performClick();
		Host.await(() -> "se compartió exitosamente en twitter".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(lastStatus(), lastStatus().endsWith(LINK + id + " : Mi fresno http://greencanopy.example"));
	}

	@Test
	public void facebookLogsThePublishWithTheReportsLink() throws Exception {
		compartir s = registered("Para Facebook");
		s.findViewById(R.id.facebook).performClick();
		String logged = ShadowLog.getLogsForTag("FacebookConnector").get(1).msg;
		assertTrue(logged, logged.startsWith("stream.publish attachment="));
		assertTrue(logged, logged.contains("\"href\":\"" + LINK + Utility.report_id + "\""));
	}
}
