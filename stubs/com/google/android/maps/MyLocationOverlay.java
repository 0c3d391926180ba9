/* Stand-in for Google Maps v1 (com.google.android.maps), whose implementation lives on the device: only the members that the app and its host call. */
package com.google.android.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** The device's own position, from its last GPS fix once enabled. */
public class MyLocationOverlay extends Overlay {
	private final LocationManager locationManager;
	private boolean enabled;

	public MyLocationOverlay(Context context, MapView mapView) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public boolean enableMyLocation() {
		enabled = true;
		return true;
	}

	public GeoPoint getMyLocation() {
		Location l = enabled ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
		return l == null ? null : new GeoPoint((int) (l.getLatitude() * 1E6), (int) (l.getLongitude() * 1E6));
	}
}
