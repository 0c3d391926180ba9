/*
 * Shows the device position on a map, sends the image held in Utility.bitmap, and asks for GPS to
 * be turned on when that provider is disabled. onCreate sets up the map and buttons and ends with
 * initMyLocation, which also assigns the locationManager that onResume and onPause use to start
 * and stop GPS updates. Send compresses and uploads the image on a worker thread, and returnRes
 * reports the result on the UI thread. onProviderDisabled passes a message to handler, which shows
 * the prompt.
 */
package com.tree.agregar;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.tree.Base64;
import com.tree.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Map screen showing the user's location, with a pin at the last known fix. The send button
 * uploads the photo taken, as encodedImage under "pic".
 */
public class geo extends MapActivity implements LocationListener {

	private ProgressDialog m_ProgressDialog = null;
	private Context context;	
	/**
	 * Result code from Utility.connect, written on the upload thread and read in returnRes.
	 */
	int res;
	MapView mapView;	
	private MyLocationOverlay myLocOverlay;	
	private LocationManager locationManager;	
	private Drawable drawable;	
	HelloItemizedOverlay2 itemizedoverlay;
	List<Overlay> mapOverlays;
	String provider;
	String encodedImage;
	
	protected boolean isRouteDisplayed() {return false;} 
	
	@Override
	public void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.geo);   
		mapView = (MapView)findViewById(R.id.mapview);	
		mapView.setBuiltInZoomControls(true); 
		mapView.getController().setZoom(17);   
		mapOverlays = mapView.getOverlays();	    
		Drawable drawable = this.getResources().getDrawable(R.drawable.blue_pin1);		
		// The pin overlay is built here but added to the map only on initMyLocation's fallback
		// path.
		itemizedoverlay = new HelloItemizedOverlay2(drawable, this,this);	
			
		Button enviar = (Button) findViewById(R.id.enviar);			
			enviar. setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) { 
					// m_ProgressDialog and uploadTask are assigned below. A click can only arrive
					// after onCreate returns, so both are set by then.
					if(Utility.bitmap == null){
						Toast.makeText(getApplicationContext(), "Por favor, seleccione la imagen", 500).show();
						return;
					}
					// show runs before returnRes, which waits for this click handler to end on the
					// UI thread.
					Thread thread =  new Thread(null, uploadTask, "Background");
					thread.start();
					m_ProgressDialog.show();
					 
				}
			});
			        
	       m_ProgressDialog = new ProgressDialog(this);
	       m_ProgressDialog.setMessage("Espera, procesando...");    
	       uploadTask = new Runnable(){  
	            @Override  
	            public void run() {  
	            	upload(); 
	            }  
	        };  
	        
	        Button atras = (Button) findViewById(R.id.back);		
			atras.setOnClickListener(new OnClickListener() {			
				@Override
				public void onClick(View v) {
					geo.this.finish();
					overridePendingTransition(0,0);
				}
			});   
	        
		 // Runs last, and it assigns locationManager, which onResume uses right after onCreate.
		 initMyLocation(); 	  
	} 
	  
	private Runnable uploadTask; 
	private void upload() {
        
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();    
        ByteArrayOutputStream boas = new ByteArrayOutputStream();
        // Reads the image shared with denuncia; the send click checks that it is non-null before
        // this thread starts.
        Utility.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, boas);
        encodedImage = Base64.encodeBytes(boas.toByteArray());
        nameValuePairs.add(new BasicNameValuePair("pic", encodedImage)); 
        res=Utility.connect(nameValuePairs);
        
        runOnUiThread(returnRes);
		
	} 
	  
	  private Runnable returnRes = new Runnable() {
			  
	        @Override
	        public void run() {
	        	m_ProgressDialog.cancel();        	
	            if(res==0){
	            	Toast.makeText(getApplicationContext(), " imagen subida ", 500).show(); 
	            }    
	            if(res!=0){
	            	Toast.makeText(getApplicationContext(), " no tiene \u00d4\u00f8\u03a9xito ", 500).show(); 
	            } 
	        }
		};  
	  
	private void initMyLocation() {
		 myLocOverlay = new MyLocationOverlay(this, mapView);		 
		 // Needs mapView from onCreate, and is added to mapOverlays so the map draws it.
		 myLocOverlay.enableMyLocation();
		 mapOverlays.add(myLocOverlay);		 
		 locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		 Criteria criteria = new Criteria();
		 try{
		 // An empty Criteria with enabledOnly false picks from all providers, enabled or not; a
		 // failure leaves provider null, and the lookup below then falls into its catch.
		 provider = locationManager.getBestProvider(criteria, false);} catch(Exception e){}

		 Location location=null;		
		 try { 
				 location = locationManager.getLastKnownLocation(provider); }
		 catch(Exception e){}
		 // Degrees go to Utility.lat and Utility.lon, which denuncia also writes; a null location
		 // only shows a toast.
		 if(location!=null) {		
			 System.out.println("Provider "+provider+" has been selected.");
			 try{
			 Utility.lat=location.getLatitude();
			 Utility.lon=location.getLongitude();} catch(Exception e){}	           	
		 } else {			
			 Toast.makeText(getApplicationContext(), "provider disabled", Toast.LENGTH_LONG).show();
		 } 
		 // A live fix from the overlay takes precedence and places no pin; otherwise the last
		 // known location, converted to microdegrees, centres the map and gets the pin.
		 if (myLocOverlay.getMyLocation() != null) { 
			 mapView.getController().animateTo(myLocOverlay.getMyLocation());
		 }  else {
			 try{
			 Double lat = location.getLatitude()*1E6;
			 Double lng = location.getLongitude()*1E6;			 
			 GeoPoint point = new GeoPoint(lat.intValue(),lng.intValue());			 
			 mapView.getController().animateTo(point); 
			 
			 OverlayItem overlayitem = new OverlayItem(point, "", "");
			 // A null location throws before this point, and the catch leaves the map without a pin.
			 itemizedoverlay.addOverlay(overlayitem);
			 mapOverlays.add(itemizedoverlay);		 
			 
	        } catch(Exception e){    
		   	}
		 } 
		 
	 } 
	    	
	    /**
	     * Created on the main thread during construction, so handleMessage runs on the UI thread,
	     * where the dialog can be shown.
	     */
	    private final Handler handler = new Handler() { 	      
	   
	        @Override
	        public void handleMessage(Message msg) {
	            // arg1 of 1 is the only message sent, from onProviderDisabled; a finishing screen
	            // gets no dialog.
	            if (msg.arg1 == 1 &&  !geo.this.isFinishing()) {
	                AlertDialog.Builder builder = new AlertDialog.Builder(geo.this);
	                 
	                builder.setMessage("Su GPS no est\u221a\u00b0 habilitado! \u00ac\u00f8Quieres lo activo?")
	                       .setCancelable(false)
	                       .setPositiveButton("Enable GPS", new DialogInterface.OnClickListener() {
	                           public void onClick(DialogInterface dialog, @SuppressWarnings("unused") final int id) {
	                               // Opens the system location settings; the dialog is not
	                               // cancelable, so one of the two buttons must be chosen.
	                               Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	                               startActivity(gpsOptionsIntent);
	                           }
	                       });
	                builder.setNegativeButton("No hacer nada", new DialogInterface.OnClickListener() {
	                           public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
	                                dialog.cancel();
	                           }
	                       });
	                final AlertDialog alert = builder.create();
	                alert.show();
	            }
	        }
	    };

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
		// Pairs with requestLocationUpdates in onResume; removing this listener stops all of its
		// updates.
		locationManager.removeUpdates(this);
		myLocOverlay.disableMyLocation();
	}

	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		// Pide al usuario activar el GPS
		Message msg = handler.obtainMessage();
        msg.arg1 = 1;
        handler.sendMessage(msg);
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
				
	}

}
