/* Stand-in for the Facebook SDK (com.facebook.android), a sign-in service that cannot be reached here: only what the app calls. */
package com.facebook.android;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
