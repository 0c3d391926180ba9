package com.tree.twitter;

import android.content.SharedPreferences;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

/**
 * Twitter through twitter4j, with the access token kept in the given preferences.
 */
public class TwitterUtils {
	static final String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	static final String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	static final String OAUTH_TOKEN = "oauth_token";
	static final String OAUTH_TOKEN_SECRET = "oauth_token_secret";

	static Twitter newTwitter() {
		Twitter twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer(CONSUMER_KEY, CONSUMER_SECRET);
		return twitter;
	}

	/**
	 * True once an access token is kept.
	 */
	public static boolean isAuthenticated(SharedPreferences prefs) {
		return prefs.getString(OAUTH_TOKEN, null) != null && prefs.getString(OAUTH_TOKEN_SECRET, null) != null;
	}

	/**
	 * Posts the status with the kept access token; blocks, so it runs off the UI thread.
	 */
	public static void sendTweet(SharedPreferences prefs, String msg) throws Exception {
		Twitter twitter = newTwitter();
		twitter.setOAuthAccessToken(new AccessToken(prefs.getString(OAUTH_TOKEN, ""), prefs.getString(OAUTH_TOKEN_SECRET, "")));
		twitter.updateStatus(msg);
	}
}
