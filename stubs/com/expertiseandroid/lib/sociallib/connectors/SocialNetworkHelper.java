/* Stand-in for the social connector library over the Facebook SDK, a sign-in service that cannot be reached here: authorization answers at once and Facebook is not reached. */
package com.expertiseandroid.lib.sociallib.connectors;

import com.facebook.android.Facebook;

public class SocialNetworkHelper {
	public static FacebookConnector createFacebookConnector(String appId, String[] permissions, Facebook.DialogListener listener) {
		return new FacebookConnector(appId, permissions, listener);
	}
}
