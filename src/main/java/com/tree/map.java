/*
 * Shows a map at zoom 14 with one pin per entry of TreeActivity's lat and lon arrays, plus an
 * overlay marking the device's own position. initMyLocation, run at the end of onCreate, registers
 * GPS updates and centres the map on the best provider's last known fix when one exists. onResume
 * and onPause start and stop those updates and the position overlay, so they run only while the
 * screen is shown.
 */
package com.tree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

public class map extends MapActivity implements LocationListener {

	private LocationManager locationManager;
	private MyLocationOverlay myLocOverlay;
	/**
	 * Static, so they outlive this instance; each onCreate replaces them.
	 */
	static List<Overlay> mapOverlays;
	static MapView mapView;
	static HelloItemizedOverlay itemizedoverlay;
	static Intent intent;
	Activity activity;
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.map);
        // Intent for the detail screen, kept in a static field; this class does not start it.
        intent=new Intent(this,map_detail.class);
        mapView = (MapView) findViewById(R.id.mapview);
    	mapView.setBuiltInZoomControls(true);
    	mapView.getController().setZoom(14);
    	
    	
    	mapOverlays = mapView.getOverlays();
    	Drawable drawable = this.getResources().getDrawable(R.drawable.pin_icon);
    	
    	activity=this;
    	itemizedoverlay = new HelloItemizedOverlay(drawable,this,activity);
    	
    	Button atras=(Button)findViewById(R.id.back);
		atras.setOnClickListener(new OnClickListener() {			
			public void onClick(View v) {
				finish();
			}
		});
    	
    	// Each pin's title is its index as a string, e.g. the third entry is titled "2". lon must
    	// be at least as long as lat; an index past its end throws and is caught like a bad
    	// number.
    	for (int i=0;i<TreeActivity.lat.length;i++){
        	try{
            	// Degrees to microdegrees as GeoPoint needs, e.g. "19.4326" becomes about 19432600
            	// after intValue truncates it.
            	Double lat = Float.parseFloat(TreeActivity.lat[i])*1E6;
            	Double lng = Float.parseFloat(TreeActivity.lon[i])*1E6;
            	
            	GeoPoint geoPoint =  new GeoPoint(lat.intValue(),lng.intValue());
            	OverlayItem overlayitem = new OverlayItem(geoPoint,""+i+"","I'm in Mexico City!");
            	itemizedoverlay.addOverlay(overlayitem);
    		} catch (Exception e) {
    			System.out.println("e3:" + e.toString());
    		}
    	}
    	// Added once after the loop, so the map shows every pin built above.
    	mapOverlays.add(itemizedoverlay);
    	
    	initMyLocation();
    }

	 private void initMyLocation() {
		 
			locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

			locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		    
			// At most every 60 ms or 5 m; this listener's callbacks are empty.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60, 5, this);
			myLocOverlay = new MyLocationOverlay(this, mapView);
			myLocOverlay.enableMyLocation();
			mapOverlays.add(myLocOverlay);

			Criteria criteria = new Criteria();
			Location l = null;
			String provider = "";
			try {
				// With enabledOnly false the chosen provider may be disabled; any failure leaves l
				// null.
				provider = locationManager.getBestProvider(criteria, false);
				l = locationManager.getLastKnownLocation(provider);

			} catch (Exception e) {
			}
			// Centre the map on the last known position, if any
			try {
				// If no fix is known, l is null, the exception is caught and the map keeps its
				// default centre.
				Double latitude = l.getLatitude() * 1E6;
				Double longitude = l.getLongitude() * 1E6;
				GeoPoint dp = new GeoPoint(latitude.intValue(), longitude.intValue());

				mapView.getController().animateTo(dp);
			
			} catch (Exception e) {
			}
	 }

	@Override
	protected void onResume() {
		super.onResume();
		// Location updates run only while this screen is shown; onPause stops them.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60, 5, this);
		myLocOverlay.enableMyLocation();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops both the GPS listener and the position overlay while the screen is hidden.
		locationManager.removeUpdates(this);
		myLocOverlay.disableMyLocation();
	}

		public void onLocationChanged(Location location) {
			
		}
		
		public void onProviderDisabled(String provider) {
			
		}
		
		public void onProviderEnabled(String provider) {
			
		}
		
		public void onStatusChanged(String provider, int status, Bundle extras) {
			
		}
	 
}
