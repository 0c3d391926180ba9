/*
 * Shows reports fetched as JSON, requested with a limit of fifty, and offers buttons that open
 * other screens. onCreate derives a device identifier, wires the buttons and starts fetchTask,
 * which runs process on a background thread to fill the static parallel arrays and then posts
 * returnRes to the UI thread. returnRes inflates one row per report into a vertical container and
 * starts image loading. The refresh button clears the container, interrupts the running fetch and
 * starts another on the same task, so the arrays are written by background threads and read on the
 * UI thread.
 */
package com.tree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tree.agregar.Utility;
import com.tree.loader.ImageLoader;

import java.net.URLDecoder;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class TreeActivity extends Activity {

	// url to make request
    static final String strUrl = "http://api.reports.example/0/city/reports.json?limit=50";
	private TextView refresh = null;
	InputMethodManager imm;
	private Thread fetchThread = null;
	private ImageView mimage=null;
	ViewSwitcher mswitcher=null;
	 Activity activity;
	public static String deviceId;
	static String[] topic,cat1,desc,lat,lon,group,mediaUrl;
	LinearLayout vLine;
	Runnable fetchTask;
    ViewSwitcher vi;
    LazyAdapter2 adapter;

    ImageLoader imageLoader; 
    Context context;
    LinearLayout inflatedView;
	TextView mtopic,mdesc,mgroup;
	
    /**
     * Runs on the UI thread after a fetch; if process never reached the array assignments, topic
     * is still null on the first fetch, or holds an earlier fetch's values, and the switcher is
     * the only thing that changes.
     */
    private Runnable returnRes = new Runnable() {

        @Override
        public void run() {
        	vi.showNext(); 
        
        if(topic!=null){
        	adapter=null;
        	try
 		{
        	adapter=new LazyAdapter2(activity, topic,desc,group,mediaUrl);
 		}
 		catch(Exception e)
 		{
 			System.out.println("e:"+e.toString());
 		}
        // One row per report, appended in array order to vLine; nothing is removed here, so
        // clearing old rows is left to the refresh handler.
        for ( int i=0; i < topic.length; i++ )
        {
        	inflatedView= (LinearLayout) View.inflate(context, R.layout.main_item, null);
	    	mimage=(ImageView)inflatedView.findViewById(R.id.img);
	    	mtopic=(TextView)inflatedView.findViewById(R.id.topic);
	    	mdesc=(TextView)inflatedView.findViewById(R.id.desc);
	    	mgroup=(TextView)inflatedView.findViewById(R.id.group);
	    	mswitcher = (ViewSwitcher)inflatedView.findViewById(R.id.profileSwitcher);
	    	
	    	mtopic.setText(topic[i]);
	    	mdesc.setText(desc[i]);
	    	mgroup.setText(group[i]);
	    	mimage.setTag(mediaUrl[i]);
	    	// A report that failed to parse has no URL; that, or a URL of two characters or fewer,
	    	// counts as absent, so switcher child 1 and the placeholder are shown instead.
	    	if (mediaUrl[i]!=null && mediaUrl[i].length()>2){
	    		imageLoader.DisplayImage(mediaUrl[i], mimage,mswitcher);
	    	}else{
	    		mswitcher.setDisplayedChild(1);
	    		mimage.setImageResource(R.drawable.noimage);
	    	}
	    	
	    	vLine.addView(inflatedView);
        }
         
        }
        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.main);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        activity=this;
        context=this;
        
        vi = (ViewSwitcher)findViewById(R.id.vi);
        imageLoader = new ImageLoader(context);
        vLine = (LinearLayout) findViewById(R.id.vline);
	
        final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice, tmSerial, androidId;
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Folds three identifiers into a UUID: the high 64 bits are the ANDROID_ID string's hash,
        // and the low 64 bits hold the device id hash in the upper 32 and the SIM serial hash in
        // the lower 32, masked with 0xffffffffL so a negative hash cannot sign-extend over the
        // upper half. A null source becomes the string "null" through the concatenation above, so
        // it still hashes.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
        deviceId = deviceUuid.toString();
        
        
        LinearLayout catalogo = (LinearLayout) findViewById(R.id.catalogo);
			catalogo.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					startActivity(new Intent(TreeActivity.this, com.tree.catalogo.catalogo.class));
				}
			});
			
		LinearLayout denuncia = (LinearLayout) findViewById(R.id.denuncia);
		denuncia.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startActivity(new Intent(TreeActivity.this, com.tree.agregar.denuncia.class));
			}
		});
				
		LinearLayout agregar = (LinearLayout) findViewById(R.id.agregar);
		agregar.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startActivity(new Intent(TreeActivity.this, com.tree.agregar.agregar.class));
			}
		});
				
		LinearLayout map = (LinearLayout) findViewById(R.id.map);
		map.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startActivity(new Intent(TreeActivity.this, com.tree.map.class));
			}
		});
				
		LinearLayout config = (LinearLayout) findViewById(R.id.config);
		config.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startActivity(new Intent(TreeActivity.this, com.tree.config.class));
			}
		});
        
        fetchTask = new Runnable(){
            @Override
            public void run() {
            	process();
            	// A fetch that refresh has interrupted shows nothing; its replacement does.
            	if (!Thread.currentThread().isInterrupted()) {
            		runOnUiThread(returnRes);
            	}
            }
        };
        
       // Starts the first fetch at once; fetchThread is kept so that refresh can interrupt it.
       fetchThread = new Thread(null, fetchTask, "MagentoBackground");
        	fetchThread.start();

			
			refresh = (TextView)this.findViewById(R.id.refresh);
			refresh.setOnClickListener(new OnClickListener() {
				// Advances the switcher, empties the rows, then interrupts the old fetch before
				// starting a new thread on the same fetchTask; the interrupt only sets the flag
				// that fetchTask checks after process returns, so it suppresses that thread's
				// display step.
				public void onClick(View arg0) {
				
					vi.showNext();  
					vLine.removeAllViews();
					adapter=null;
					fetchThread.interrupt();
			    	fetchThread = new Thread(null, fetchTask, "MagentoBackground");
			    	fetchThread.start();
				}
			});
    }
        
    /**
     * Runs on the background thread and fills the static arrays from the reports array; all seven
     * are recreated at the reports array's length before any entry is parsed.
     */
    private void process(){
    	// getting JSON string from URL
        JSONObject json = Utility.getJSONfromURL(strUrl);

    	try {
    		
    		// If the fetch yields no object or no reports array, the exception is caught below
    		// before any array is replaced, so the arrays keep their previous contents.
    		JSONArray reportes = json.getJSONArray("reports");
    		topic = new String[reportes.length()];
    		cat1 = new String[reportes.length()];
    		desc= new String[reportes.length()];
    		lat= new String[reportes.length()];
    		lon= new String[reportes.length()];
    		group= new String[reportes.length()];
    		mediaUrl= new String[reportes.length()];
    		System.out.println("");
    		System.out.println("total:"+reportes.length());
    		System.out.println("");
    		for(int i = 0; i < reportes.length(); i++)
    		{
    			JSONObject e = reportes.getJSONObject(i);
    			
    			// Each report is parsed on its own; when one fails, its entries not yet assigned
    			// stay null and the loop goes on with the next report.
    			try
    			{
    				desc[i]= URLDecoder.decode(e.getString("content"));
    				lat[i]=e.getString("lat");
    				lon[i]=e.getString("lng");
    				group[i]=e.getString("group");
    				
    				JSONArray jcatAr=e.getJSONArray("categories");
    				JSONArray jUrl=e.getJSONArray("assets");
    				
	    			mediaUrl[i]=jUrl.toString().substring(2);
	    			if(mediaUrl[i].length()>2){
	    				mediaUrl[i]=mediaUrl[i].substring(0, mediaUrl[i].length()-2);
	    				mediaUrl[i]=mediaUrl[i].replace("\\", "");
	    			}
	    			topic[i]="";
	    			// Turns the categories array's text into one category per line: ["a","b"]
	    			// loses its brackets, backslashes and quotes to give a,b, and each comma
	    			// becomes a newline; an empty array gives an empty string.
	    			String str=jcatAr.toString().substring(1);
	    			str=str.substring(0, str.length()-1).replace("\\", "").replace("\"","");
	    			topic[i]=str.replace(",","\n");

    			} catch (Exception e1)
    			{
    				// Logged only; the report still gets a row in returnRes with whatever entries
    				// were set before the failure.
    				Log.e("log_tag", "Error parsing data "+e1.toString());
    			}
    		}
    	} catch (Exception e)
    	{
    		Log.e("log_tag", "Error parsing data "+e.toString());
    	}
    	
    }
}
