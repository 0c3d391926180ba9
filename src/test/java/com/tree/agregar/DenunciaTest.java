/*
 * Drives the complaint screen, denuncia, under Robolectric, from a send with no photo to a full
 * send whose report then shows in the home feed. Before each test, the setup installs the host,
 * passes Host.fix a latitude and longitude, and calls Utility.refresh; the first assertion reads
 * that longitude back from Utility.lon. The test builds the screen twice, so the second build
 * shows that the three radio answers outlive the first instance.
 */
package com.tree.agregar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ViewSwitcher;

import com.tree.Host;
import com.tree.R;
import com.tree.TreeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DenunciaTest {

	@Before
	public void install() throws Exception {
		Host.install();
		Host.fix(19.41, -99.17);
		Utility.refresh();
	}

	@Test
	public void aComplaintWithAPhotoAndThreeAnswersReachesTheFeed() throws Exception {
		denuncia first = Robolectric.buildActivity(denuncia.class).setup().get();
		assertEquals(-99.17, Utility.lon, 1e-9);
		RegisterTest.check(first, R.id.c2, R.id.c3, R.id.c6);
		first.findViewById(R.id.enviar).performClick();
		// Three answers without a photo are not enough, so the send stops at the photo toast.
		assertEquals("Por favor, seleccione la imagen", ShadowToast.getTextOfLatestToast());

		// On a fresh instance the earlier checks are still set, so the choices are kept beyond a
		// single activity.
		ActivityController<denuncia> c = Robolectric.buildActivity(denuncia.class).setup();
		denuncia d = c.get();
		for (int id : new int[] { R.id.c2, R.id.c3, R.id.c6 }) {
			assertTrue(((RadioButton) d.findViewById(id)).isChecked());
		}
		RegisterTest.camera(c, Color.MAGENTA);
		String comment = "Tala sin permiso " + System.nanoTime();
		denuncia.comment.setText(comment);
		d.findViewById(R.id.enviar).performClick();
		// The send ends by starting the next screen, so the test waits for that before it reads
		// the toast.
		Host.await(() -> shadowOf(d).peekNextStartedActivity() != null);
		assertEquals(" Su denuncia ha sido enviada ", ShadowToast.getTextOfLatestToast());
		Intent home = shadowOf(d).getNextStartedActivity();
		assertEquals(TreeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// The row's topic joins the three answers' labels with line breaks. The switcher reaching
		// child 1 means the photo loader has finished.
		View row = Host.row(Host.home(), comment);
		assertEquals("Hecho consumado\nPublica\nDerribo", Host.text(row, R.id.topic));
		assertEquals("Denuncia", Host.text(row, R.id.group));
		ViewSwitcher photo = (ViewSwitcher) row.findViewById(R.id.profileSwitcher);
		Host.await(() -> photo.getDisplayedChild() == 1);
	}
}
