/* Stand-in for Google Maps v1 (com.google.android.maps), whose implementation lives on the device: only the members that the app and its host call. */
package com.google.android.maps;

/** Keeps the centre that the app sets; the stand-in draws no tiles, so the zoom is not kept. */
public class MapController {
	GeoPoint center;

	public int setZoom(int zoomLevel) {
		return zoomLevel;
	}

	public void animateTo(GeoPoint point) {
		center = point;
	}
}
