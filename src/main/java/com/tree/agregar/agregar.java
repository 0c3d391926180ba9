/*
 * Screen for adding a tree record: it shows a map centred on the device location, lets the user
 * take or pick a photo, optionally reveals four category screens, and sends the record from a
 * background thread. State is shared with other screens through static fields on Utility, such as
 * the bitmap, the coordinates, the selected category and the advanced flag. The order matters: an
 * image must arrive through onActivityResult, which sets sel to 1, before the send button will
 * start upload. upload stores the result code in res and hands it back to returnRes on the UI
 * thread.
 */
package com.tree.agregar;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.tree.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class agregar extends MapActivity {

	/**
	 * Static, so it holds the map of whichever instance ran onCreate last; initMyLocation adds the
	 * location overlay to it and moves its camera.
	 */
	static MapView mapView = null;
	private MyLocationOverlay myLocOverlay;
	List<Overlay> mapOverlays;
	public static EditText comment;
	public static int key=0;
	InputMethodManager imm;
	Dialog myDialog;
	ImageView img;
	ListView list1;
	SharedPreferences myPrefs;
	/**
	 * Static marker images that are hidden together whenever the advanced toggle is switched off.
	 */
	static ImageView green1 = null,green2 = null,green3 = null,green4 = null;
	Location location;
	private LocationManager locationManager;
	private String provider; 

	final String[] ar = new String[] { "Identification de arbol", "Dimension del arbol", "Sitio donde crece","Condiciones del arbol" };
	private ProgressDialog m_ProgressDialog = null;
	private Runnable uploadTask;
	/**
	 * res is written by the background upload thread and read afterwards by returnRes on the UI
	 * thread; sel stays 0 until a camera or gallery image is set, and the send button refuses to
	 * upload while it is 0.
	 */
	int res,sel=0;
	private Context c;
	private View v1 = null,v2 = null,v3 = null;
	/**
	 * The order of these labels sets the list positions that the item click handler maps to: 0
	 * opens the camera, 1 opens the gallery.
	 */
	String[] arr_dialog ={"Tomar foto","Seleccionar de la galeria"};
	Bitmap bitmap;
	String encodedImage;
	ScrollView sc;
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.agregar);
		// Keeps the soft keyboard closed when the screen opens, even though the layout contains an
		// EditText.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Google Map	
		mapView = (MapView) findViewById(R.id.mapview);
		// Zoom level 17 shows a street-level view around the user's position.
		mapView.getController().setZoom(17);
		mapOverlays = mapView.getOverlays();
		getResources().getDrawable(R.drawable.blue_pin1);
		locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);

		v1 = findViewById(R.id.v1);
		v2 = findViewById(R.id.v2);
		v3 = findViewById(R.id.v3);
		green1 = (ImageView)findViewById(R.id.green1);
		green2 = (ImageView)findViewById(R.id.green2);
		green3 = (ImageView)findViewById(R.id.green3);
		green4 = (ImageView)findViewById(R.id.green4);
		TextView txtmap = (TextView)findViewById(R.id.txtmap);
		txtmap.setOnClickListener(new OnClickListener() {
		public void onClick(View arg0) {
				startActivity(new Intent(agregar.this,geo.class)); 
	    	    overridePendingTransition(0, 0);
			}
		});
		
	    // Must run after mapView and mapOverlays are assigned above, because it adds an overlay to
	    // that list and animates the map.
	    initMyLocation();
		
		//keyboard
		comment = ((EditText)findViewById(R.id.comment));
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(comment.getWindowToken(), 0);
		
		//dialog
		c = this;
		myDialog = new Dialog(this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.dialog);
		
		sc = (ScrollView)findViewById(R.id.scroll);
		// Posted so the scroll happens after the ScrollView has been laid out; calling fullScroll
		// directly here would act on a view with no size yet.
		sc.post(new Runnable() {
	          public void run() {
	        	  sc.fullScroll(ScrollView.FOCUS_UP);
	          }
		});
		list1 = (ListView)myDialog.findViewById(R.id.list1);
		list1.setAdapter(new ArrayAdapter<String>(this,R.layout.dialog_item, arr_dialog));
		
		final TextView  identification = (TextView)findViewById(R.id.identification);
		final TextView  dimension = (TextView)findViewById(R.id.dimension);
		final TextView  sitio = (TextView)findViewById(R.id.sitio);
		final TextView  condiciones = (TextView)findViewById(R.id.condiciones);
		// The four category rows and their three dividers start hidden; only the advanced toggle
		// makes them visible.
		identification.setVisibility(View.GONE);
		dimension.setVisibility(View.GONE);
		sitio.setVisibility(View.GONE);
		condiciones.setVisibility(View.GONE);
		v1.setVisibility(View.GONE);
		v2.setVisibility(View.GONE);
		v3.setVisibility(View.GONE);
		
		// Each category row follows the same pattern: it opens its own screen, passes encodedImage
		// under the extra "ba1", and records which category was chosen in Utility.selector (0 to
		// 3).
		identification.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(agregar.this,identification.class);
				   i.putExtra("ba1", encodedImage);
				   startActivity(i);
				   Utility.selector = 0;//identification
				   overridePendingTransition(R.anim.bottom_top,R.anim.no_change);
				}
			});
		
		dimension.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(agregar.this,dimension.class);
				   i.putExtra("ba1", encodedImage);
				   startActivity(i);
				   Utility.selector = 1;//dimension
				   overridePendingTransition(R.anim.bottom_top,R.anim.no_change);
				}
			});
		
		sitio.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(agregar.this,sitio.class);
				   i.putExtra("ba1", encodedImage);
				   startActivity(i);
				   Utility.selector = 2;//sitio
				   overridePendingTransition(R.anim.bottom_top,R.anim.no_change);
				}
			});
		
		condiciones.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(agregar.this,condiciones.class);
				i.putExtra("ba1", encodedImage);
				startActivity(i);
				Utility.selector = 3;//condiciones
				overridePendingTransition(R.anim.bottom_top,R.anim.no_change);
				}
			});
				
        // Wraps upload so the send button can run it on a separate thread instead of blocking the
        // UI.
        uploadTask = new Runnable(){
            @Override
            public void run() {
                upload();
            }
       };
        
       list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
				// Request code 1 is the camera and 2 is the gallery; onActivityResult branches on
				// these same numbers, so they must stay in step.
				if(position == 0){
					myDialog.cancel();
					Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(captureIntent, 1);
					}
				else if(position == 1){
					myDialog.cancel();
					Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent,2);
				  }
				}
		});
       
        final ToggleButton togglebutton = (ToggleButton)findViewById(R.id.toggle);
        togglebutton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
            	   // Turning advanced mode on sets Utility.avanzado to 1 and shows the rows. It
            	   // also resets the category answers to -1 and catCount to 0, so every switch-on
            	   // starts a fresh set of answers. The scroll to the bottom brings the newly
            	   // shown rows into view.
            	   if (togglebutton.isChecked()) {
            		   Utility.avanzado = 1;
            		   	identification.setVisibility(View.VISIBLE);
            		   	dimension.setVisibility(View.VISIBLE);
            		   	sitio.setVisibility(View.VISIBLE);
            		   	condiciones.setVisibility(View.VISIBLE);
						v1.setVisibility(View.VISIBLE);
						v2.setVisibility(View.VISIBLE);
						v3.setVisibility(View.VISIBLE);
						Utility.catCount = 0;
						Utility.identification = -1;
						Utility.sitio = -1;
						Utility.dimension1 = -1;
						Utility.dimension2 = -1;
						sc.post(new Runnable() {
					          public void run() {
					        	  sc.fullScroll(ScrollView.FOCUS_DOWN);
					          }
					      });
					}
            	   else{
            		   // Switching off only hides the rows and the green markers; the category
            		   // values in Utility keep whatever they last held.
            		   Utility.avanzado = 0;
            		   	identification.setVisibility(View.GONE);
       		   			dimension.setVisibility(View.GONE);
       		   			sitio.setVisibility(View.GONE);
        		   		condiciones.setVisibility(View.GONE);
        		   		v1.setVisibility(View.GONE);
        		   		v2.setVisibility(View.GONE);
        		   		v3.setVisibility(View.GONE);
        		   		green1.setVisibility(View.GONE);
        				green2.setVisibility(View.GONE);
        				green3.setVisibility(View.GONE);
        				green4.setVisibility(View.GONE);
					}
            	   }
            });
       
        m_ProgressDialog = new ProgressDialog(this);
        m_ProgressDialog.setMessage("Espera, procesando...");
			
        myPrefs = this.getSharedPreferences("redarbol", MODE_PRIVATE);
        
		Button enviar = (Button)findViewById(R.id.enviar);
		enviar.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// The profile fields are re-read from the "redarbol" preferences on every press,
				// so changes saved elsewhere are picked up; each one falls back to an empty
				// string.
				Utility.email = myPrefs.getString("email", "");
				Utility.fname = myPrefs.getString("fname", "");
				Utility.lname = myPrefs.getString("lname", "");	
	        	if(sel == 0){
	        		Toast.makeText(getApplicationContext(),"Por favor, seleccione la imagen",500).show();
	        	}
	        	else{
	        		// The worker thread is started before the progress dialog is shown; returnRes
	        		// cancels the dialog when the upload finishes.
	        		Thread thread =  new Thread(null, uploadTask, "Background");
		      		thread.start();
		      		m_ProgressDialog.show();	
	        		}
			}
		});
		
		Button back = (Button)findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
	
		img = (ImageView)findViewById(R.id.img);
		img.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Tapping the image preview opens the camera/gallery chooser built above.
				myDialog.show();
			}
		});
	}	
	//------------------------------------
	private void upload(){
	    // Calls Utility.connect with a newly created parameter list that nothing adds to, then
	    // posts returnRes so that any UI work happens on the main thread.
	    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();	    	

		res = Utility.connect(nameValuePairs);
		runOnUiThread(returnRes);
	}
	
	//-------------------------------------
	private Runnable returnRes = new Runnable() {		
        @Override
        public void run() {
            // Closes the progress dialog first. A result of 0 counts as success and opens the
            // compartir screen; any other value shows a failure message.
            m_ProgressDialog.cancel();
		    if(res == 0){
		    	Toast.makeText(getApplicationContext()," Tu árbol se ha registrado exitosamente ",500).show();
		    	startActivity(new Intent(agregar.this, compartir.class));
		    	}
		    if(res != 0){
		    	Toast.makeText(getApplicationContext()," no tiene éxito ",500).show();
		    	
			    }
        }
    };
	
	//-------------------------------------
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
	switch(requestCode) {
		case 1:
			// A cancelled capture leaves everything unchanged. The camera returns its image as a
			// small bitmap under the "data" extra. Storing it in Utility.bitmap lets onResume and
			// other screens use the same image.
			if(resultCode == Activity.RESULT_OK){
				  sc.post(new Runnable() {
				          public void run() {
				        	  sc.fullScroll(ScrollView.FOCUS_UP);
				          }
				      });
				  bitmap = (Bitmap) data.getExtras().get("data"); 
		          img.setImageBitmap(bitmap);
		          Utility.bitmap = bitmap;
		          sel = 1;
		      }
		  break;
		 
		case 2:
			if(resultCode == Activity.RESULT_OK){
				sc.post(new Runnable() {
				          public void run() {
				        	  sc.fullScroll(ScrollView.FOCUS_UP);
				          }
				      });
	            // Turns the content URI returned by the gallery into a file path through the
	            // MediaStore DATA column, so that BitmapFactory can decode the file directly.
	            Uri selectedImage = data.getData();
	            String[] filePathColumn = { MediaStore.Images.Media.DATA };
	 
	            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
	            cursor.moveToFirst();
	 
	            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	            String filePath = cursor.getString(columnIndex);
	            cursor.close();	
	            
	            // The first decode, with inJustDecodeBounds set, only fills in outWidth without
	            // loading pixels. Images wider than 500 px are then decoded at one quarter size,
	            // so a 2000 px wide photo becomes 500 px. Narrower images are decoded at full
	            // size.
	            Options opts = new Options();
	            opts.inJustDecodeBounds = true;
	            Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
	            Log.e("optwidth", opts.outWidth+"");
	            opts.inJustDecodeBounds = false;
	            if(opts.outWidth > 500){
	            	opts.inSampleSize = 4;
	                bitmap = BitmapFactory.decodeFile(filePath, opts);
	            }else
	            	bitmap = BitmapFactory.decodeFile(filePath, opts);
	            
	            // A file that cannot be read decodes to null and is treated as a failed result.
	            if(bitmap != null){
	            	img.setImageBitmap(bitmap);
	            	Utility.bitmap = bitmap;
	            	sel = 1;
	            }
	        }
			break;
		}
	}
	
	private void initMyLocation(){		
		Criteria criteria = new Criteria(); 
        Location location = null;
		try{
        // getBestProvider with empty criteria and enabledOnly false may return a disabled
        // provider. Any exception here is swallowed, leaving location null.
        provider = locationManager.getBestProvider(criteria, false);	        
        location = locationManager.getLastKnownLocation(provider);
		}catch (Exception e) {	}
        
        if(location!=null)
        {		
        System.out.println("Provider " + provider + " has been selected.");
         try{
        	// These coordinates in Utility are the only position this screen records; they stay
        	// unchanged when there is no last known location.
        	Utility.lat = location.getLatitude();
        	Utility.lon = location.getLongitude();
        }catch(Exception e){ }
        }
        else{
         Toast.makeText(getApplicationContext(), "provider disabled", Toast.LENGTH_LONG).show();
        }
	
             // A fresh MyLocationOverlay usually has no fix yet, so getMyLocation can return null
             // just after enabling it; that case falls through to the last known location instead.
             myLocOverlay = new MyLocationOverlay(this, mapView);
		     myLocOverlay.enableMyLocation();
		     mapOverlays.add(myLocOverlay); 
		     
	        if(myLocOverlay.getMyLocation()!= null){
	        	mapView.getController().animateTo(myLocOverlay.getMyLocation());	
	          }
	          else{
	        	  try{
	        	 	// GeoPoint takes integer microdegrees, so a latitude of 19.4326 becomes
	        	 	// 19432600. If location is null, the call throws, the exception is caught, and
	        	 	// the map stays where it was.
	        	 	Double latlocation = location.getLatitude()*1E6;
	        	  	Double lonlocation = location.getLongitude()*1E6;
	        		GeoPoint point = new GeoPoint(latlocation.intValue(),lonlocation.intValue());
	        		mapView.getController().animateTo(point);
	        	  }catch(Exception e){
	        		  
	        	  }
	          }	
			}
	
	/**
	 * MapActivity requires this method; false reports that no route is drawn on the map.
	 */
	protected boolean isRouteDisplayed() {
	    return false;
	  }

	@Override
	protected void onResume() {
		super.onResume();
		// Location updates run only while this screen is shown; onPause stops them.
		myLocOverlay.enableMyLocation();
		
		// Reloads whatever image is currently in Utility.bitmap, so the preview matches the shared
		// state when the user comes back from another screen.
		bitmap = Utility.bitmap;
        if(bitmap != null)
        	img.setImageBitmap(Utility.bitmap);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the enableMyLocation call in onResume, so the overlay stops tracking while
		// the screen is in the background.
		myLocOverlay.disableMyLocation();
	}
 
	@Override
	protected void onDestroy() {
		// Clearing Utility.bitmap as well as the local fields means the next time this screen is
		// opened, onResume starts with no image.
		encodedImage = null;
		bitmap = null;
		Utility.bitmap = null;
		img = null;
		super.onDestroy();
		}
}
