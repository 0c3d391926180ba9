/*
 * Shows a summary of the tree record just registered and lets the user share a link to its report
 * on Twitter or Facebook. onCreate fills the text views from agregar's comment field and from the
 * static selections in Utility, hiding each row whose selection is -1. The Twitter button either
 * opens the request-token activity with the share message, when the default preferences hold no
 * credentials, or posts the tweet on a worker thread and shows a toast through a main-thread
 * Handler. The Facebook button creates a connector and requests authorization, and the dialog
 * listener publishes only after that authorization completes.
 */
package com.tree.agregar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.expertiseandroid.lib.sociallib.connectors.FacebookConnector;
import com.expertiseandroid.lib.sociallib.connectors.SocialNetworkHelper;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.tree.R;
import com.tree.TreeActivity;
import com.tree.twitter.PrepareRequestTokenActivity;
import com.tree.twitter.TwitterUtils;

public class compartir extends Activity {
 private static final String FACEBOOK_APPID = "YOUR_FACEBOOK_APP_ID";
 private static final String FACEBOOK_PERMISSION = "publish_stream";
 private static final String MSG = "Message from FacebookSample";
 private static final String TAG = "FacebookSample";
 /**
  * Set in onCreate and used by the Facebook listener's toasts.
  */
 Context ctx;
 /**
  * Created again on every Facebook click by authorizeFacebook; publishOnFacebook relies on it
  * already being set.
  */
 FacebookConnector facebookCon ;
 private SharedPreferences prefs;
 /**
  * Created when the activity is constructed on the main thread, so runnables posted to it from the
  * tweet thread run on the UI thread.
  */
 private final Handler mTwitterHandler = new Handler();
 /**
  * Base report address; Utility.report_id is appended directly to form the shared link.
  */
 String share_url="http://api.reports.example:8080/Report/reporteKey.zul?id=";

 /**
  * Posted by sendTweet's worker thread only after TwitterUtils.sendTweet returns without throwing.
  */
 final Runnable mUpdateTwitterNotification = new Runnable() {
     public void run() {
         Toast.makeText(getBaseContext(), "se compartió exitosamente en twitter", Toast.LENGTH_LONG).show();
     }
 }; 
	
 private Button facebook = null;
	private Button twitter = null;
	private String msg = null;
	/**
	 * Set to 1 by authorizeFacebook; onComplete publishes only while it is 1 and resets it to 0
	 * right after, so a later completion publishes nothing.
	 */
	int key_face=0;
	
 private final Handler mFacebookHandler = new Handler();

	/**
	 * Shows a Toast after a successful sharing operation to Facebook.
	 */
	final Runnable mUpdateFacebookNotification = new Runnable() {
	    public void run() {
	        Toast.makeText(getBaseContext(), "se compartió exitosamente en facebook", Toast.LENGTH_LONG).show();
	    }
	};
	
	private TextView com = null,txt1=null,txt2=null,txt3=null,txt4
	=null,txt5=null; 
	private LinearLayout line1 = null,line2=null,line3=null,line4
	=null,line5=null;
	/**
	 * Becomes 1 as soon as any condition category is selected; if it stays 0 the conditions row is
	 * hidden.
	 */
	int cond = 0;
	@Override
	protected void onDestroy() {
		// Drops the view references and calls Utility.refresh() before the base class finishes
		// destruction.
		com = null;
		txt1 = null;
		txt2 = null;
		txt3 = null;
		txt4 = null;
		txt5 = null;
		Utility.refresh();
		super.onDestroy();
		
	}
	
	@Override
	   public void onBackPressed() {
		// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above TreeActivity when it is already in
		// the task, so back does not return to condiciones.
		Intent i = new Intent(this, TreeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	   }
	 
	
	  @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Must come before setContentView; Android throws if a window feature is requested
			// after content is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.compartir);
		    ctx = this;
		    
			com = (TextView)findViewById(R.id.com);
			
			txt1 = (TextView)findViewById(R.id.txt1);
			txt2 = (TextView)findViewById(R.id.txt2);
			txt3 = (TextView)findViewById(R.id.txt3);
			txt4 = (TextView)findViewById(R.id.txt4);
			txt5 = (TextView)findViewById(R.id.txt5);
			
			line1 = (LinearLayout)findViewById(R.id.line1);
			line2 = (LinearLayout)findViewById(R.id.line2);
			line3 = (LinearLayout)findViewById(R.id.line3);
			line4 = (LinearLayout)findViewById(R.id.line4);
			line5 = (LinearLayout)findViewById(R.id.line5);
			
			// Reads the comment from the static view held by agregar, so that field must still
			// refer to a live view here.
			com.setText(agregar.comment.getText().toString().trim());
			
			// -1 means nothing chosen and hides the row; any other value indexes the label array,
			// e.g. identification 2 shows arr_identification[2].
			if(Utility.identification==-1){
				line1.setVisibility(View.GONE);
			}else{
			txt1.setText(Utility.arr_identification[Utility.identification]);
			msg+=Utility.arr_identification[Utility.identification];
			}
			if(Utility.dimension1==-1){
				line2.setVisibility(View.GONE);
			}else{
			txt2.setText(Utility.arr_dim[Utility.dimension1]);
			msg+=Utility.arr_dim[Utility.dimension1];
			}
			if(Utility.dimension2==-1){
				line3.setVisibility(View.GONE);
			}else{
			txt3.setText(Utility.arr_dim[Utility.dimension2]);
			msg+=Utility.arr_dim[Utility.dimension2];
			}
			if(Utility.sitio==-1){
				line4.setVisibility(View.GONE);
			}else{
			txt4.setText(Utility.arr_sitio[Utility.sitio]);
			msg+=Utility.arr_sitio[Utility.sitio];
			}
			// cat1 to cat8 map to indexes 0 to 7 of arr_condiciones; each selected one appends its
			// label plus ", ", so cat1 and cat3 give arr_condiciones[0] + ", " +
			// arr_condiciones[2] + ", ".
			if (Utility.cat1 != -1) {
				cond = 1;
				
				txt5.append(Utility.arr_condiciones[0] + ", ");
				msg+=Utility.arr_condiciones[0] ;
			}
			if (Utility.cat2 != -1) {
				txt5.append(Utility.arr_condiciones[1] + ", ");
				cond = 1;
				msg+=Utility.arr_condiciones[1] ;
			}
			if (Utility.cat3 != -1) {
				txt5.append(Utility.arr_condiciones[2] + ", ");
				cond = 1;
				msg+=Utility.arr_condiciones[2] ;
			}
			if (Utility.cat4 != -1) {
				txt5.append(Utility.arr_condiciones[3] + ", ");
				cond = 1;
				msg+=Utility.arr_condiciones[3] ;
			}
			if (Utility.cat5 != -1) {
				txt5.append(Utility.arr_condiciones[4] + ", ");
				cond = 1;
				msg+=Utility.arr_condiciones[4] ;
			}
			if (Utility.cat6 != -1) {
				txt5.append(Utility.arr_condiciones[5] + ", ");
				cond = 1;
				msg+=Utility.arr_condiciones[5] ;
			}
			if (Utility.cat7 != -1) {
				txt5.append(Utility.arr_condiciones[6] + ", ");
				cond = 1;
				msg+=Utility.arr_condiciones[6] ;
			}
			if (Utility.cat8 != -1) {
				txt5.append(Utility.arr_condiciones[7] + ", ");
				cond = 1;
				msg+=Utility.arr_condiciones[7] ;
			}
			if (cond == 0) {
				line5.setVisibility(View.GONE);
			}

			
			
			// These default preferences are what TwitterUtils reads to decide whether stored
			// credentials exist and to send the tweet.
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			Button tweet = (Button)findViewById(R.id.twitter);

			tweet.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {

	            	// Without credentials the share message travels in the "tweet_msg" extra to
	            	// PrepareRequestTokenActivity, and sendTweet is not called from this branch.
	            	if (!TwitterUtils.isAuthenticated(prefs)) {
	            		Intent i = new Intent(getApplicationContext(), PrepareRequestTokenActivity.class);
	                    i.putExtra("tweet_msg", getShareMsg());
	                    startActivity(i);
	                } else {
	                    sendTweet();
	                }
	                
	            }
	        });
			
			facebook = (Button)findViewById(R.id.facebook);
			facebook.setOnClickListener(new View.OnClickListener() {
				
				
				@Override
				public void onClick(View v) {
					
					 authorizeFacebook();
				}
			});
			
			// Same navigation as onBackPressed.
			Button back = (Button) findViewById(R.id.back);
		    back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent ii = new Intent(compartir.this, TreeActivity.class);
					ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(ii);
					
				}
			});

		    
		    
		}
	
	
	   /**
	    * The network call runs off the main thread; the text is the share message, " : ", the
	    * trimmed comment and the site link. Any exception is printed and no toast appears.
	    */
	   public void sendTweet(){

	    	Thread t = new Thread() {
	    		public void run() {
 	    			try {
	    				TwitterUtils.sendTweet(prefs, getShareMsg() +" : "+ agregar.comment.getText().toString().trim()+ " http://greencanopy.example");
	    		    	mTwitterHandler.post(mUpdateTwitterNotification);
	    			}catch (Exception ex) {
	    				ex.printStackTrace();
				    }

	    		}
	    	};
	    	t.start();

	    }
	   
	  
	
	 /**
	  * Fixed Spanish sentence followed by share_url and the report id; reused for the tweet, the
	  * Twitter extra and the Facebook attachment name.
	  */
	 private String getShareMsg() {
	        return "Acabo de registrar un nuevo Árbol a través de la aplicación greencanopy @GreenCanopy "+share_url+Utility.report_id;
	    }
	 /**
	  * key_face is set before authorization is requested so the listener's onComplete knows to
	  * publish.
	  */
	 private void authorizeFacebook(){
	    	key_face = 1;
	    	facebookCon = SocialNetworkHelper.createFacebookConnector(FACEBOOK_APPID, new String[] { FACEBOOK_PERMISSION }, new FacebookDialogListener ());
	    	facebookCon.requestAuthorization(compartir.this);
	    	
	    }
	    
	    /**
	     * Builds the attachment JSON by string concatenation: name, href, empty description, one
	     * image media entry and a Link property, sent through the "stream.publish" dialog.
	     */
	    private void publishOnFacebook(){
	    	Bundle parameters = new Bundle();
	    	
	    	String image = "http://greencanopy.example/wp-content/themes/canopy10/img/logo.png";
	    	String attach = "{\"name\":\""+getShareMsg()+"\",\"href\":\""+share_url+Utility.report_id+"\",\"description\":\"\",\"media\":[{\"type\":\"image\",\"src\":\""+image+"\",\"href\":\""+image+"\"}],\"properties\":{\"Link\":{\"text\":\"greencanopy.example\",\"href\":\"http://greencanopy.example\"}}}";
	    	
	        parameters.putString("attachment", attach);

	        facebookCon.publishDialog(this, "stream.publish", parameters);

	    }
	 /**
	  * onComplete triggers the publish; a Facebook error, a dialog error and a cancel all show the
	  * same retry toast.
	  */
	 private final class FacebookDialogListener implements Facebook.DialogListener {

	        @Override
	        public void onComplete(Bundle values) {
	       	 if(key_face==1){
	      		 publishOnFacebook();
	      		 key_face=0;
	       	 }
	        }

	        @Override
	        public void onFacebookError(FacebookError e) {
	            Toast.makeText(ctx, "Try Again", 500).show();
	        }

	        @Override
	        public void onError(DialogError e) {
	            Toast.makeText(ctx, "Try Again", 500).show();
	        }

	        @Override
	        public void onCancel() {
	            Toast.makeText(ctx, "Try Again", 500).show();
	        }   
	    }
	  
	
}
