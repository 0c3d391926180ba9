/* Stand-in for Google Maps v1 (com.google.android.maps), whose implementation lives on the device: only the members that the app and its host call. */
package com.google.android.maps;

/** Keeps the zoom and the centre that the app sets. */
public class MapController {
	private int zoom;
	private GeoPoint center;

	public int setZoom(int zoomLevel) {
		zoom = zoomLevel;
		return zoom;
	}

	public void animateTo(GeoPoint point) {
		center = point;
	}

	public int getZoom() {
		return zoom;
	}

	public GeoPoint getCenter() {
		return center;
	}
}
