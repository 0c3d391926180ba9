/*
 * Settings screen that loads the saved email, first and last name from a private preferences file
 * into text fields and into static Utility fields. Save writes the trimmed field values back and
 * copies them to Utility again. Two other buttons percent-encode the comment text and open a
 * Facebook or Twitter web share address with ACTION_VIEW; Back closes the screen.
 */
package com.tree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tree.agregar.Utility;

public class config extends Activity {
	private Button facebook=null;
	private Button twitter=null;
	private EditText comment = null;
	private String shareText=null;
	private InputMethodManager imm=null;
	private EditText email=null;
	private EditText fname=null;
	private EditText lname=null;
	Button save;
	SharedPreferences myPrefs;
	SharedPreferences.Editor prefsEditor;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.configuration);
		// Keeps the keyboard hidden when the screen opens, although it holds editable fields.
		this.getWindow().setSoftInputMode( LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
		comment=(EditText) findViewById(R.id.comment);
		
		email=(EditText) findViewById(R.id.email);
		fname=(EditText) findViewById(R.id.fname);
		lname=(EditText) findViewById(R.id.lname);
		
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(email.getWindowToken(),0);
		myPrefs = this.getSharedPreferences("redarbol", MODE_PRIVATE);
		prefsEditor = myPrefs.edit();
		// Missing keys fall back to the given default, so on first run the fields are blank and
		// Utility holds no nulls.
		email.setText(myPrefs.getString("email", ""));
		fname.setText(myPrefs.getString("fname", ""));
		lname.setText(myPrefs.getString("lname", ""));
		
		// Utility is filled on open too, so it matches the stored values even if Save is never
		// pressed.
		Utility.email=myPrefs.getString("email", "");
		Utility.fname=myPrefs.getString("fname", "");
		Utility.lname=myPrefs.getString("lname", "");
		
		save = (Button)findViewById(R.id.save);
		save.setOnClickListener(new OnClickListener() {									
			public void onClick(View arg0) {										
				// Values are trimmed before storing, e.g. " Ana " is saved as "Ana".
				prefsEditor.putString("email",email.getText().toString().trim());
				prefsEditor.putString("fname",fname.getText().toString().trim());
				prefsEditor.putString("lname",lname.getText().toString().trim());
				// commit writes synchronously, so the reads just after return the values just
				// stored and Utility matches the file.
				prefsEditor.commit();
				Utility.email=myPrefs.getString("email", "");
				Utility.fname=myPrefs.getString("fname", "");
				Utility.lname=myPrefs.getString("lname", "");
				Toast.makeText(getApplicationContext(), "Los datos guardados", Toast.LENGTH_LONG).show();
			}
		});
		
		facebook=(Button)findViewById(R.id.facebook);
		facebook.setOnClickListener(new OnClickListener() {									
			public void onClick(View arg0) {
				// shareText is reused by both share buttons and overwritten on each click.
				shareText=comment.getText().toString().trim();
				// Percent-encoded as one query value, e.g. "hola mundo & más" becomes
				// "hola%20mundo%20%26%20m%C3%A1s".
				shareText=Uri.encode(shareText);
				// The u value is already percent-encoded, while title carries the encoded comment;
				// an empty comment gives an empty title.
				Uri url=Uri.parse("http://m.facebook.com/sharer.php?u=http%3A%2F%2Fapi.app-host.example&title="
						+shareText);
				Intent intent=new Intent(Intent.ACTION_VIEW,url);
				startActivity(intent);
			}
		});
		twitter=(Button)findViewById(R.id.twitter);
		twitter.setOnClickListener(new OnClickListener() {									
			public void onClick(View arg0) {
				// Already encoded, so it is concatenated as is; passing it through Uri.encode
				// would turn each % into %25.
				String link="http%3A%2F%2Fapi.app-host.example";
				shareText=comment.getText().toString().trim();
				shareText=Uri.encode(shareText);
				Uri url=Uri.parse("http://twitter.com/share?url="+link+"&text="+shareText);
				Intent intent=new Intent(Intent.ACTION_VIEW,url);
				startActivity(intent);
			}
		});
		Button atras=(Button)findViewById(R.id.back);
		atras.setOnClickListener(new OnClickListener() {			
			public void onClick(View v) {
				finish();
			}
		});
	}
}
