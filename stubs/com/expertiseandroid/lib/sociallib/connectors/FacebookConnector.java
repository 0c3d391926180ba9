/* Stand-in for the social connector library over the Facebook SDK, a sign-in service that cannot be reached here: authorization answers at once and Facebook is not reached. */
package com.expertiseandroid.lib.sociallib.connectors;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.android.Facebook;

import java.util.Arrays;

public class FacebookConnector {
	private final String appId;
	private final String[] permissions;
	private final Facebook.DialogListener listener;

	FacebookConnector(String appId, String[] permissions, Facebook.DialogListener listener) {
		this.appId = appId;
		this.permissions = permissions;
		this.listener = listener;
	}

	/** The sign-in stands granted: the listener is told at once. */
	public void requestAuthorization(Activity activity) {
		Log.i("FacebookConnector", "authorize " + appId + " " + Arrays.toString(permissions));
		listener.onComplete(new Bundle());
	}

	/** Logs the dialog's action and its parameters, instead of opening it on Facebook. */
	public void publishDialog(Context context, String action, Bundle parameters) {
		StringBuilder sb = new StringBuilder(action);
		for (String key : parameters.keySet()) {
			sb.append(' ').append(key).append('=').append(parameters.get(key));
		}
		Log.i("FacebookConnector", sb.toString());
	}
}
