/*
 * Collects a report made of a photo from the camera or gallery, three radio-button choices and the
 * device position, and sends it from a background thread. onCreate wires the views and calls
 * initMyLocation, which fills Utility.lat and Utility.lon and centres the map. It also restores
 * each radio group from the static Utility fields that its listeners write. The chosen image goes
 * from onActivityResult into Utility.bitmap, is copied to the bitmap field in onResume, and is
 * read by upload on a worker thread. returnRes then reports the result code on the UI thread, and
 * onDestroy clears Utility.bitmap, which geo also reads for its own upload.
 */
package com.tree.agregar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.tree.Base64;
import com.tree.R;
import com.tree.TreeActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class denuncia extends MapActivity {
	  
	private ProgressDialog m_ProgressDialog = null;
	public static int key = 0;
	static EditText comment;
	static MapView mapView;	
	private MyLocationOverlay myLocOverlay;	
	private LocationManager locationManager;	
	InputMethodManager imm;
	private Context context;	
	List<Overlay> mapOverlays;	
	/**
	 * Result code from Utility.connectReport, written on the upload thread and read by returnRes
	 * after runOnUiThread hands control back; 0 counts as success.
	 */
	int res;
	Bitmap bitmap;
	/**
	 * Stays 0 until onActivityResult accepts an image, then becomes 1; the send button refuses to
	 * upload while it is 0.
	 */
	int sel = 0;
	/**
	 * Radio button ids per group; the position of an id in its array is the value stored in
	 * Utility.momento, Utility.lugar or Utility.tipo, so reordering an array changes the meaning
	 * of stored values.
	 */
	int[] momentoIds = {R.id.c1,R.id.c2};
	int[] lugarIds = {R.id.c3,R.id.c4};
	int[] tipoIds = {R.id.c5,R.id.c6,R.id.c7};
	ImageView img;
	String provider;
	Dialog myDialog;
	/**
	 * Row order matters: onItemClick maps position 0 to the camera (request code 1) and position 1
	 * to the gallery (request code 2).
	 */
	String[] arr_dialog = {"Tomar foto", "Selecionar de la galeria"};
	private ListView list1 = null;
	SharedPreferences myPrefs;
	String encodedImage;
	@Override
	public void onCreate(final Bundle icicle) {  
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.denuncia); 
		
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);		 	
		mapView = (MapView)findViewById(R.id.mapview);		
		locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);	 		
		mapView.getController().setZoom(17);	 		
		// mapOverlays must be set before initMyLocation runs, since that method adds the location
		// overlay to this list.
		mapOverlays = mapView.getOverlays();	 
		
		TextView txtmap = (TextView)findViewById(R.id.txtmap);		
		txtmap.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {  
				startActivity(new Intent(denuncia.this,geo.class)); 				
			} 
		}); 
		
		Button atras = (Button) findViewById(R.id.back);		
		atras.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});	 	
		
		initMyLocation();	   
		
		// Each button carries its index as a tag so the listener can write it back, and a button
		// starts checked when its index equals the stored Utility value, so the choice survives
		// leaving and reopening the screen.
		RadioButton rb1[] = new RadioButton[momentoIds.length];
    	for(int i = 0; i<momentoIds.length; i++){
    		rb1[i] = (RadioButton) findViewById(momentoIds[i]);	
			if(Utility.momento == i){
				rb1[i].setChecked(true);
			}
    		
	    	rb1[i].setTag(i);
	    	rb1[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
	    		
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {					
					// The listener also fires for the button being unchecked, so only the newly
					// checked one writes; for example, checking c2 stores 1 in Utility.momento.
					if(buttonView.isChecked()){					
						int idx = (Integer)buttonView.getTag();
						Utility.momento = idx;
					}
				}
			});    		
    	 } 
		
    	// Same pattern as above, storing 0 or 1 in Utility.lugar.
    	RadioButton rb2[] = new RadioButton[lugarIds.length];
    	for(int i = 0; i<lugarIds.length; i++){
    		rb2[i] = (RadioButton) findViewById(lugarIds[i]);
    		
    		if(Utility.lugar == i){
    			rb2[i].setChecked(true);
			}
			
	    	rb2[i].setTag(i);
	    	rb2[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
	    		
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {					
					if(buttonView.isChecked()){					
						int idx = (Integer)buttonView.getTag();
						Utility.lugar = idx;
					}					
				}
			});    		
    	 } 
    	
    	// Same pattern with three buttons, storing 0, 1 or 2 in Utility.tipo.
    	RadioButton rb3[] = new RadioButton[tipoIds.length];
    	for(int i = 0; i<tipoIds.length; i++){
    		rb3[i] = (RadioButton) findViewById(tipoIds[i]);
    		
    		if(Utility.tipo == i){
    			rb3[i].setChecked(true);
			}
			
	    	rb3[i].setTag(i);
	    	rb3[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
	    		
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {					
					if(buttonView.isChecked()){					
						int idx = (Integer)buttonView.getTag();
						Utility.tipo = idx;
					}					
				}
			});    		
    	 } 
		       
		comment = (EditText)findViewById(R.id.comment);		
		
		imm = (InputMethodManager)getSystemService(
			      INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(
				comment.getWindowToken(), 0);  

		context = this;		
		
		// One dialog is built here and reused: tapping the image shows it, and choosing a row
		// cancels it before the picker starts.
		myDialog = new Dialog(this);  
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    myDialog.setContentView(R.layout.dialog);     
	       
	    list1 = (ListView) myDialog.findViewById(R.id.list1);	    
	    list1.setAdapter(new ArrayAdapter(this, R.layout.dialog_item, arr_dialog));	    
	    list1.setOnItemClickListener(new OnItemClickListener() {			
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {				
				if(position==0){
					myDialog.cancel();
					Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(captureIntent, 1);
				}
				else if(position==1){
					myDialog.cancel();					
					Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent, 2);
				}
			}	   
	    });  	    
	    
		// Runs upload off the UI thread, since it compresses the bitmap and calls
		// Utility.connectReport.
		uploadTask = new Runnable(){  
	        @Override  
	        public void run() {   
	        	upload();	            
	        }  
	    };	 	          
	    m_ProgressDialog = new ProgressDialog(this);
	    m_ProgressDialog.setMessage("Espera, procesando...");           
        myPrefs = this.getSharedPreferences("redarbol", Context.MODE_PRIVATE);        
        
	    Button enviar = (Button) findViewById(R.id.enviar);			
        enviar. setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				// Copies the stored user identity into the static Utility fields before the upload
				// thread starts; a missing key becomes an empty string.
				Utility.email = myPrefs.getString("email", "");
				Utility.fname = myPrefs.getString("fname", "");
				Utility.lname = myPrefs.getString("lname", ""); 
				
				if(sel == 0){
					 Toast.makeText(getApplicationContext(), "Por favor, seleccione la imagen", 500).show();
				} else {
					// The thread starts before the dialog shows, but returnRes is posted to the UI
					// thread, which is still busy in this click handler, so show always runs
					// before cancel.
					Thread thread =  new Thread(null, uploadTask, "Background");
					thread.start();
					m_ProgressDialog.show();
				}				
			} 
		});
        
        img = (ImageView)findViewById(R.id.img);  
        img.setOnClickListener(new View.OnClickListener() {			
 			@Override 
 			public void onClick(View v) {
 				myDialog.show();
 			}
 		});        
	}
	
	private Runnable uploadTask; 
	
	private void upload() {		
		
		// Uses the bitmap field, which onResume copies from Utility.bitmap, compressed as JPEG at
		// quality 80.
		ByteArrayOutputStream boas = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, boas);
		byte [] byte_arr = boas.toByteArray();
		encodedImage = Base64.encodeBytes(byte_arr);  
		
         
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();                
        res=Utility. connectReport("http://api.reports.example:8080/Saldos/api/saldos/subirFoto",nameValuePairs);         
        // Hands the result back to the UI thread, where the toast, the dialog and startActivity
        // must run.
        runOnUiThread(returnRes);
		
	}
	
	private Runnable returnRes = new Runnable() {
		
        @Override
        public void run() {
        	m_ProgressDialog.cancel();        	
            // On success it returns to TreeActivity; with CLEAR_TOP, an existing TreeActivity in
            // the task has the activities above it, this screen included, finished.
            if(res==0){
            	Toast.makeText(getApplicationContext(), " Su denuncia ha sido enviada ", 500).show(); 
            	Intent intent = new Intent(denuncia.this, TreeActivity.class);				
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);				
				startActivity(intent);
            }     
            if(res!=0){
            	Toast.makeText(getApplicationContext(), " No tiene éxito ", 500).show(); 
            } 
        }
	};
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		switch (requestCode) {
			case 1:				
				if (resultCode == RESULT_OK) {		
					Bundle extras = data.getExtras();	
					// This local shadows the field; the field gets the image in onResume, through
					// Utility.bitmap. Without an output URI the camera result carries only a small
					// bitmap in the "data" extra.
					Bitmap bitmap = (Bitmap) extras.get("data");	
					img.setImageBitmap(bitmap);
					Utility.bitmap = bitmap;
					sel = 1;
				}	
				break;
			case 2:
				if(resultCode == RESULT_OK){
	                // Turns the picked content URI into a file path, read from the DATA column of
	                // the first row.
	                Uri selectedImage = data.getData();
	                String[] filePathColumn = {MediaStore.Images.Media.DATA};
	     
	                Cursor cursor = getContentResolver().query(selectedImage,
	                        filePathColumn, null, null, null);
	                cursor.moveToFirst();
	     
	                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	                String filePath = cursor.getString(columnIndex);
	                cursor.close();
	     
	                Bitmap yourSelectedImage;
	                BitmapFactory.Options options = new BitmapFactory.Options();	                
	                // The first pass reads only the header: it returns no bitmap but fills
	                // outWidth for the size check.
	                options.inJustDecodeBounds = true;
	                yourSelectedImage = BitmapFactory.decodeFile(filePath, options);
	                Log.e("optwidth", options.outWidth+"");
	                options.inJustDecodeBounds = false;
	                // Wide images are decoded at a quarter of each side, so a 2000-pixel-wide
	                // photo comes back 500 pixels wide, while one exactly 500 wide is decoded at
	                // full size.
	                if(options.outWidth > 500) {
	                    options.inSampleSize = 4;
	                    yourSelectedImage = BitmapFactory.decodeFile(filePath, options);
	                } else {
	                    yourSelectedImage = BitmapFactory.decodeFile(filePath, options);
	                }	     	 
	                // A file that cannot be read decodes to null and is treated as a failed result.
	                if(yourSelectedImage != null){
	                	img.setImageBitmap(yourSelectedImage);
	                	Utility.bitmap = yourSelectedImage;
	                	sel = 1;
	                }
				}
				break;
		}
	}
	
	private void initMyLocation() {
		 
		Criteria criteria = new Criteria();
			// The last known location seeds Utility.lat and Utility.lon in degrees, and a fix from
			// the overlay below overrides them; any exception in the provider lookup leaves
			// location null, which shows the toast.
			Location location = null;
		 try{
			provider = locationManager.getBestProvider(criteria, false);
			location = locationManager.getLastKnownLocation(provider); }
		 catch(Exception e){}
		 if(location!=null) {		
			 System.out.println("Provider "+provider+" has been selected.");
			 try{
			 Utility.lat=location.getLatitude();
			 Utility.lon=location.getLongitude();}
			 catch(Exception e){}
		 } else {
			 Toast.makeText(getApplicationContext(), "provider disabled", Toast.LENGTH_LONG).show();
		 }	 
		 
		 // Needs mapView and mapOverlays from onCreate; onResume and onPause later rely on this
		 // overlay existing.
		 myLocOverlay = new MyLocationOverlay(this, mapView);	 
		 myLocOverlay.enableMyLocation();	 
		 mapOverlays.add(myLocOverlay);		 
		 
		 if (myLocOverlay.getMyLocation() != null) {	 
			 mapView.getController().animateTo(myLocOverlay.getMyLocation());			 
			 // GeoPoint gives microdegrees; Utility.lat/lon hold degrees
			 Utility.lat = myLocOverlay.getMyLocation().getLatitudeE6() / 1E6;
			 Utility.lon = myLocOverlay.getMyLocation().getLongitudeE6() / 1E6;
				 
		 }  else {
			 try{
			 // Converts degrees to microdegrees; 19.432608 becomes 19432608, and intValue drops
			 // any remaining fraction. If location is null, the exception is swallowed and the map
			 // keeps its default centre.
			 Double lat = location.getLatitude()*1E6;
			 Double lng = location.getLongitude()*1E6;			 
			 GeoPoint point = new GeoPoint(lat.intValue(),lng.intValue());			 
			 mapView.getController().animateTo(point);} 
			 catch(Exception e){}
		 }		          
		 
	 } 
	
	@Override
	protected void onResume() {
		super.onResume();	  
		// Location updates run only while this screen is shown; onPause stops them.
		myLocOverlay.enableMyLocation();
		// onActivityResult runs before onResume, so this picks up an image chosen just now; upload
		// reads this field.
		bitmap = Utility.bitmap;
		if(bitmap!=null){                  
			img.setImageBitmap(Utility.bitmap);                 
		}	         
	}  
	
	@Override
	protected void onPause() {
		super.onPause();
		myLocOverlay.disableMyLocation();
	}  
	
	@Override
	protected boolean isRouteDisplayed() {	
		return false;
	}
	@Override
	protected void onDestroy() {
		// Clearing Utility.bitmap means the next report, and geo's send check, start with no
		// image.
		encodedImage = null;
		bitmap=null;
		Utility.bitmap = null;
		img = null;
		super.onDestroy();
	}

}
