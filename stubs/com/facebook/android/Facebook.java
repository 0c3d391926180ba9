/* Stand-in for the Facebook SDK (com.facebook.android), a sign-in service that cannot be reached here: only what the app calls. */
package com.facebook.android;

import android.os.Bundle;

public class Facebook {
	/** Told how a Facebook dialog ended. */
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
