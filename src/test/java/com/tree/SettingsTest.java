/*
 * Checks the config screen and its share buttons. Saved email and names are trimmed, copied into
 * Utility and shown again on the next start, and a report registered afterwards carries them. The
 * share buttons open the Facebook and Twitter share pages with the trimmed comment.
 */
package com.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.tree.agregar.RegisterTest;
import com.tree.agregar.ShareTest;
import com.tree.agregar.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	static String field(config c, int id) {
		return ((EditText) c.findViewById(id)).getText().toString();
	}

	@Test
	public void savedSettingsAreShownAgainAndCarriedByTheNextReport() throws Exception {
		config c = Robolectric.buildActivity(config.class).setup().get();
		assertEquals("", field(c, R.id.email));
		((EditText) c.findViewById(R.id.email)).setText(" luis@example.org ");
		((EditText) c.findViewById(R.id.fname)).setText("Luis ");
		((EditText) c.findViewById(R.id.lname)).setText(" Pérez");
		c.findViewById(R.id.save).performClick();
		assertEquals("Los datos guardados", ShadowToast.getTextOfLatestToast());
		assertEquals("luis@example.org", Utility.email);
		assertEquals("Pérez", Utility.lname);

		// Clearing Utility.email shows that the second config restores it from the saved
		// preferences rather than from memory.
		Utility.email = "";
		config again = Robolectric.buildActivity(config.class).setup().get();
		assertEquals("luis@example.org", field(again, R.id.email));
		assertEquals("Luis", field(again, R.id.fname));
		assertEquals("Pérez", field(again, R.id.lname));
		assertEquals("luis@example.org", Utility.email);
		again.findViewById(R.id.back).performClick();
		assertTrue(again.isFinishing());

		ShareTest.registered("Con mis datos");
		// The stored form is expected to carry the trimmed values, with the accented name
		// percent-encoded as a single byte.
		assertTrue(RegisterTest.stored().contains("&email=luis%40example.org&firstName=Luis&lastName=P%E9rez&"));
	}

	@Test
	public void theShareButtonsOpenTheSharePagesWithTheComment() {
		config c = Robolectric.buildActivity(config.class).setup().get();
		((EditText) c.findViewById(R.id.comment)).setText(" Un fresno enorme ");
		c.findViewById(R.id.facebook).performClick();
		Intent fb = shadowOf(c).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, fb.getAction());
		// The comment is trimmed at both ends and its inner spaces are encoded as %20, while the
		// shared address is fully percent-encoded as the u parameter.
		assertEquals("http://m.facebook.com/sharer.php?u=http%3A%2F%2Fapi.app-host.example&title=Un%20fresno%20enorme", fb.getDataString());
		c.findViewById(R.id.twitter).performClick();
		// The Twitter button builds the same kind of address, with url and text parameters.
		assertEquals("http://twitter.com/share?url=http%3A%2F%2Fapi.app-host.example&text=Un%20fresno%20enorme", shadowOf(c).getNextStartedActivity().getDataString());
	}
}
