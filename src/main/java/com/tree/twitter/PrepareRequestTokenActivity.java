/*
 * Runs a two-step Twitter OAuth sign-in. onCreate fetches a request token on a worker thread and
 * sends the browser to the authorize page. When the browser returns to CALLBACK_URL, onNewIntent
 * trades the verifier for an access token, stores it and tweets msg. The requestToken field
 * carries the state between the two steps, so the exchange needs the first thread to have set it.
 */
package com.tree.twitter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import twitter4j.Twitter;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Signs in to Twitter with OAuth: gets a request token, opens the authorize page in the browser,
 * takes the callback back into the app, keeps the access token in the default shared preferences
 * and posts the "tweet_msg" extra, then finishes.
 */
public class PrepareRequestTokenActivity extends Activity {
	static final String CALLBACK_URL = "x-oauthflow-twitter://callback";
	private Twitter twitter;
	private RequestToken requestToken;
	private String msg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		msg = getIntent().getStringExtra("tweet_msg");
		twitter = TwitterUtils.newTwitter();
		new Thread() {
			public void run() {
				try {
					requestToken = twitter.getOAuthRequestToken(CALLBACK_URL);
					Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthorizationURL()));
					// NO_HISTORY keeps the authorize page out of the back stack once the user
					// leaves it.
					browser.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_FROM_BACKGROUND);
					startActivity(browser);
				} catch (Exception e) {
					Log.e("twitter", "request token: " + e);
					finish();
				}
			}
		}.start();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		final Uri uri = intent.getData();
		// Intents with no data or another address are ignored and leave the activity open.
		if (uri == null || !uri.toString().startsWith(CALLBACK_URL)) {
			return;
		}
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		new Thread() {
			public void run() {
				try {
					AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, uri.getQueryParameter("oauth_verifier"));
					prefs.edit().putString(TwitterUtils.OAUTH_TOKEN, accessToken.getToken())
							.putString(TwitterUtils.OAUTH_TOKEN_SECRET, accessToken.getTokenSecret()).commit();
					TwitterUtils.sendTweet(prefs, msg);
				} catch (Exception e) {
					Log.e("twitter", "access token: " + e);
				}
				// finish is reached after both success and failure, so a failed exchange also
				// closes the screen.
				finish();
			}
		}.start();
	}
}
