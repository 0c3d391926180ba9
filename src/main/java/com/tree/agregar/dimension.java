/*
 * Lets the user pick two size categories from twelve radio buttons, then either move on to sitio
 * or submit. Buttons 0 to 4 write Utility.dimension1 and buttons 5 to 11 write Utility.dimension2;
 * both values are restored on entry. Any choice shows agregar.green2, and clear hides it again.
 * Send runs upload on a worker thread, which calls Utility.connect and posts returnRes to report
 * the code on the UI thread.
 */
package com.tree.agregar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.tree.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class dimension extends Activity {
	 private ProgressDialog m_ProgressDialog = null;          
	 private int res;
	 private Runnable uploadTask = null;
	 private RadioButton[] radioButtons = null;
	 private RadioGroup  radioGroup1 = null,  radioGroup2 = null;
	 private String encodedImage = null;
	 /**
	  * The index in this array is the stored value: 0 to 4 belong to the first group and 5 to 11
	  * to the second, matching the split in the listener.
	  */
	 int[] id = {R.id.c1,R.id.c2,R.id.c3,R.id.c4,R.id.c5,R.id.c6,R.id.c7,R.id.c8,R.id.c9,R.id.c10,R.id.c11,R.id.c12};
	 SharedPreferences myPrefs;
	 @Override
		 public void onBackPressed() {
		      // A selector of 1 closes with the no_change and top_bottom animations, and any other
		      // value closes with none; the back button below repeats this.
		      if(Utility.selector==1){
			 		finish();
			 		overridePendingTransition(R.anim.no_change, R.anim.top_bottom);
			 	} else {
			     	finish();
			     	overridePendingTransition(0, 0);
				 } 		      
		 }  
	@Override
	public void onCreate(final Bundle icicle) {  
		    super.onCreate(icicle);
		    requestWindowFeature(Window.FEATURE_NO_TITLE); 
		    setContentView(R.layout.dimension);  
		       
		    // Image string received under the "ba1" extra.
		    encodedImage=getIntent().getStringExtra("ba1");
		       
		    radioGroup1 = (RadioGroup)findViewById(R.id.rg1);
		    radioGroup2 = (RadioGroup)findViewById(R.id.rg2);
		       
		    radioButtons = new RadioButton[id.length];
		    for(int i = 0; i<id.length; i++){
		    	radioButtons[i] = (RadioButton) findViewById(id[i]);	
		    		// Both stored values are checked in one loop because their ranges do not
		    		// overlap; -1, the cleared value, matches no button.
		    		if(Utility.dimension1 == i){
		    			radioButtons[i].setChecked(true);
		    		}
		    		if(Utility.dimension2 == i){
		    			radioButtons[i].setChecked(true);
		    		}
		    	radioButtons[i].setTag(i);		       		
		       		radioButtons[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
		    			@Override
		    			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {					
		    				if(buttonView.isChecked()){					
		    					int idx = (Integer)buttonView.getTag();
		    						// An index below 5 goes to the first value: c3 stores 2 in
		    						// dimension1, and c8 stores 7 in dimension2.
		    						if(idx<5){
		    							Utility.dimension1 = idx;
		    						} else {
		    							Utility.dimension2 = idx;	
		    						}
		    					agregar.green2. setVisibility(View.VISIBLE);}		    			
							}
		    				});    		
		    		 } 
				       	       		
				Button clear = (Button) findViewById(R.id.clear);		    	
				   clear. setOnClickListener(new View.OnClickListener() {					
					@Override 
					public void onClick(View v) {
						try{
						// Clearing the groups fires the listeners only for unchecking, which their
						// isChecked guard ignores, so the -1 reset below is not overwritten.
						radioGroup1.clearCheck();
						radioGroup2.clearCheck();  					
						if(Utility.dimension1>-1){
							Utility.dimension1 = -1;
						}  
						if(Utility.dimension2>-1){
							Utility.dimension2 = -1;
						}
						agregar.green2. setVisibility(View.GONE);	
						} catch(Exception e){} 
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
	    
	    Button next = (Button) findViewById(R.id.next);	    		
		next.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {  
				startActivity(new Intent(dimension.this, sitio.class));	   
				overridePendingTransition(0,0);			
			}  
		});
		 	
		myPrefs = this.getSharedPreferences("redarbol", Context.MODE_PRIVATE); 
		Button enviar = (Button) findViewById(R.id.enviar);			
		enviar.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
					Utility.email = myPrefs.getString("email", "");
					Utility.fname = myPrefs.getString("fname", "");
					Utility.lname = myPrefs.getString("lname", ""); 
						
						// No selection is required before sending; the dialog opens before
						// returnRes can run, because returnRes waits for this click handler to end
						// on the UI thread.
						Thread thread =  new Thread(null, uploadTask, "Background");
					    thread.start();
					    m_ProgressDialog.show(); 								
			} 
		}); 
		        
		Button atras = (Button) findViewById(R.id.back);
        atras. setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				if(Utility.selector==1){
			 		finish();
			 		overridePendingTransition(R.anim.no_change, R.anim.top_bottom);
			 	} else {
			     	finish();
			     	overridePendingTransition(0, 0);
				 } 
			} 
		});
	}
	private void upload() {  
         
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();                
           
        	// Utility.connect returns the code that returnRes tests, with 0 counting as success.
        	res=Utility. connect(nameValuePairs);
        
        runOnUiThread(returnRes);
		
	}
	  private Runnable returnRes = new Runnable() {
		  
	        @Override
	        public void run() {
	        	m_ProgressDialog.cancel();        	
	            // Success moves on to compartir; on failure the user stays here and can send
	            // again.
	            if(res==0){
	            	Toast.makeText(getApplicationContext(), " Tu árbol se ha registrado exitosamente ", 500).show(); 
	            	startActivity(new Intent(dimension.this, compartir.class)); 
	            	 
	            }     
	            if(res!=0){
	            	Toast.makeText(getApplicationContext(), " no tiene éxito ", 500).show(); 
	            } 
	        }
		};
	 	 
}
