/* Stand-in for the Facebook SDK (com.facebook.android), a sign-in service that cannot be reached here: only what the app calls. */
package com.facebook.android;

public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
