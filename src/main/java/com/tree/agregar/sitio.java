/*
 * Lets the user pick one of four sites with radio buttons and send the entry. The chosen site
 * lives in the shared static Utility.sitio, and picking one shows agregar.green3. The clear button
 * undoes the pick and hides agregar.green3 again. The enviar button copies profile values from the
 * "redarbol" preferences into Utility, then runs upload() on a background thread behind a progress
 * dialog. returnRes then reports the outcome on the UI thread, opening compartir on success.
 */
package com.tree.agregar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import com.tree.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class sitio extends Activity {
	String backupName;
	int result;
	SharedPreferences myPrefs;
	private Typeface typeface;
	/**
	 * A button's position in this array is its site number: the button at index i gets tag i and
	 * starts checked when Utility.sitio == i.
	 */
	int radioIds[] = { R.id.c1, R.id.c2, R.id.c3, R.id.c4 };

	@Override
	public void onBackPressed() {
		
		// When Utility.selector is 2 the screen closes with the no_change/top_bottom animation
		// pair; any other value closes with no animation. The back button below makes the same
		// choice.
		if(Utility.selector==2)
		{
			finish();
			overridePendingTransition(R.anim.no_change, R.anim.top_bottom);
		}else{
			finish();
			overridePendingTransition(0, 0);
		}
}
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sitio);
	
		final RadioButton rb[] = new RadioButton[radioIds.length];
		for (int i = 0; i < radioIds.length; i++) {
			rb[i] = (RadioButton) findViewById(radioIds[i]);
			if (Utility.sitio == i) {
				rb[i].setChecked(true);
			}
			rb[i].setTag(i);
			
			rb[i]
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {

							// The listener fires both for the button being unchecked and for the
							// one being checked; only the checked one records its tag as the site.
							if (buttonView.isChecked()) {
								
								int sitio_selected = (Integer) buttonView
										.getTag();
								Utility.sitio=sitio_selected;
								
									agregar.green3.setVisibility(View.VISIBLE);
								
							}

						}

					});

		}
		final Button clear = (Button) findViewById(R.id.clear);

		clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					// With no site picked, Utility.sitio is -1 and this index throws before
					// anything changes, so the empty catch leaves the screen as it was.
					rb[Utility.sitio].setChecked(false);
					Utility.sitio=-1;
					agregar.green3.setVisibility(View.GONE);
				} catch (Exception e) {
				}

			}
		});
		
		m_ProgressDialog = new ProgressDialog(this);
		m_ProgressDialog.setMessage("Espera, procesando...");
		uploadTask = new Runnable() {
			public void run() {
				upload();
			}
		};

		final Button next = (Button) findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(sitio.this,
						condiciones.class);
				startActivity(intent);
				overridePendingTransition(0, 0);

			}

		});
	
		myPrefs = this.getSharedPreferences("redarbol",
				MODE_PRIVATE);

	
		final Button enviar = (Button) findViewById(R.id.enviar);

		enviar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// These values are copied into Utility on the UI thread before the background
				// thread starts, so they are already set while it runs.
				Utility.email=myPrefs.getString("email", "");
				Utility.fname=myPrefs.getString("fname", "");
				Utility.lname=myPrefs.getString("lname", "");
				
				Thread thread = new Thread(null, uploadTask, "Background");
				thread.start();

				// showing the ProgressDialog
				m_ProgressDialog.show();

			}
		});
		
		final Button atras = (Button) findViewById(R.id.back);
		
		atras.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(Utility.selector==2)
				{
					finish();
					overridePendingTransition(R.anim.no_change, R.anim.top_bottom);
				}else{
				finish();
				overridePendingTransition(0, 0);
				}

			}
		});

	}

	private ProgressDialog m_ProgressDialog = null;

	private Runnable uploadTask;

	private void upload() {

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		
		// This runs on the background thread and stores its outcome in the result field; returnRes
		// reads it after runOnUiThread posts it to the UI thread.
		result = Utility.connect(nameValuePairs);

		runOnUiThread(returnRes);

	}

	private Runnable returnRes = new Runnable() {

		@Override
		public void run() {

			m_ProgressDialog.cancel();
			
			// Only 0 counts as success, which opens compartir; any other value shows the failure
			// toast and the screen stays open.
			if (result == 0) {
				Toast.makeText(getApplicationContext(),
						" Tu árbol se ha registrado exitosamente ", 500).show();
				Intent intent = new Intent(sitio.this,
						compartir.class);
				startActivity(intent);
			}
			
			if (result != 0) {
				Toast.makeText(getApplicationContext(), " no tiene éxito ", 500)
						.show();

			}

		}
	};

	
}
