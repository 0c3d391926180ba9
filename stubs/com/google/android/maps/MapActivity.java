/* Stand-in for Google Maps v1 (com.google.android.maps), whose implementation lives on the device: only the members that the app and its host call. */
package com.google.android.maps;

import android.app.Activity;

/** An Activity that holds a MapView. */
public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}
