/*
 * Lets the user tick any of eight condition checkboxes for the tree being added, then submit the
 * record. Each box's state lives in a static Utility field (0 when checked, -1 when not) with a
 * running total in Utility.catCount, which also decides whether agregar.green4 is shown. The send
 * button copies email and names from the "redarbol" preferences into Utility, runs Utility.connect
 * on a worker thread behind a progress dialog, then reports the result on the UI thread and opens
 * compartir when the result is 0.
 */
package com.tree.agregar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.tree.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class condiciones extends Activity {

	String encodedImage;
	SharedPreferences myPrefs;
	/**
	 * Written by upload on the worker thread before returnRes is posted, then read by returnRes on
	 * the UI thread.
	 */
	int res;
	/**
	 * Position in this array is the checkbox tag and selects the category field: index k
	 * corresponds to cat(k+1).
	 */
	int id[] = { R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5, R.id.c6,
			R.id.c7, R.id.c8 };

	@Override
	public void onBackPressed() {

		// Utility.selector 3 exits with the top_bottom animation; any other value finishes with no
		// animation.
		if (Utility.selector == 3) {
			this.finish();

			overridePendingTransition(R.anim.no_change, R.anim.top_bottom);

		} else {
			finish();
			overridePendingTransition(0, 0);
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.condiciones);
		Intent i = getIntent();
		encodedImage = i.getStringExtra("ba1");

		// Left padding grows by 10dp plus 2 px, truncated to int; at density 2.0 that is (int)(20
		// + 2) = 22 px.
		final float scale = getResources().getDisplayMetrics().density;
		final CheckBox[] cb = new CheckBox[id.length];

		for (int i1 = 0; i1 < id.length; i1++) {
			cb[i1] = (CheckBox) findViewById(id[i1]);
			cb[i1].setPadding(cb[i1].getPaddingLeft() + (int) (10.0f * scale
					+ 2.0f), cb[i1].getPaddingTop(),
					cb[i1].getPaddingRight(), cb[i1].getPaddingBottom());
			// State is restored before the listener is attached, so these setChecked calls fire no
			// callback and leave catCount unchanged.
			if (i1 == 0) {
				if (Utility.cat1 == 0) {
					cb[i1].setChecked(true);
				}
			} else if (i1 == 1) {
				if (Utility.cat2 == 0) {
					cb[i1].setChecked(true);
				}
			} else if (i1 == 2) {
				if (Utility.cat3 == 0) {
					cb[i1].setChecked(true);
				}
			} else if (i1 == 3) {
				if (Utility.cat4 == 0) {
					cb[i1].setChecked(true);
				}
			} else if (i1 == 4) {
				if (Utility.cat5 == 0) {
					cb[i1].setChecked(true);
				}
			} else if (i1 == 5) {
				if (Utility.cat6 == 0) {
					cb[i1].setChecked(true);
				}
			} else if (i1 == 6) {
				if (Utility.cat7 == 0) {
					cb[i1].setChecked(true);
				}
			} else if (i1 == 7) {
				if (Utility.cat8 == 0) {
					cb[i1].setChecked(true);
				}
			}

			cb[i1].setTag(i1);

			cb[i1].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// The tag set above gives the box index that picks which cat field to update.
					int idx = (Integer) buttonView.getTag();

					if (buttonView.isChecked()) {

						// Checking shows green4, sets the matching cat field to 0 and adds one to
						// catCount.
						agregar.green4.setVisibility(View.VISIBLE);

						if (idx == 0) {
							Utility.cat1 = 0;
							Utility.catCount += 1;
						} else if (idx == 1) {
							Utility.cat2 = 0;
							Utility.catCount += 1;
						} else if (idx == 2) {
							Utility.cat3 = 0;
							Utility.catCount += 1;
						} else if (idx == 3) {
							Utility.cat4 = 0;
							Utility.catCount += 1;
						} else if (idx == 4) {
							Utility.cat5 = 0;
							Utility.catCount += 1;
						} else if (idx == 5) {
							Utility.cat6 = 0;
							Utility.catCount += 1;
						} else if (idx == 6) {
							Utility.cat7 = 0;
							Utility.catCount += 1;
						} else if (idx == 7) {
							Utility.cat8 = 0;
							Utility.catCount += 1;
						}
					} else {

						// Tested before the decrement, so catCount below 2 means this uncheck
						// leaves none checked; e.g. catCount 1 hides green4 and then drops to 0.
						if (Utility.catCount < 2) {
							agregar.green4.setVisibility(View.GONE);
						}

						if (idx == 0) {
							Utility.cat1 = -1;
							Utility.catCount -= 1;
						} else if (idx == 1) {
							Utility.cat2 = -1;
							Utility.catCount -= 1;
						} else if (idx == 2) {
							Utility.cat3 = -1;
							Utility.catCount -= 1;
						} else if (idx == 3) {
							Utility.cat4 = -1;
							Utility.catCount -= 1;
						} else if (idx == 4) {
							Utility.cat5 = -1;
							Utility.catCount -= 1;
						} else if (idx == 5) {
							Utility.cat6 = -1;
							Utility.catCount -= 1;
						} else if (idx == 6) {
							Utility.cat7 = -1;
							Utility.catCount -= 1;
						} else if (idx == 7) {
							Utility.cat8 = -1;
							Utility.catCount -= 1;
						}
					}
				}
			});

		}

		Button clear = (Button) findViewById(R.id.clear);
		clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				try {
					// Unchecking a checked box fires its listener, which already resets its field
					// and decrements catCount; boxes already unchecked fire nothing.
					for (int i = 0; i < id.length; i++) {

						cb[i].setChecked(false);
					}
					Utility.cat1 = -1;
					Utility.cat2 = -1;
					Utility.cat3 = -1;
					Utility.cat4 = -1;
					Utility.cat5 = -1;
					Utility.cat6 = -1;
					Utility.cat7 = -1;
					Utility.cat8 = -1;

					agregar.green4.setVisibility(View.GONE);

				} catch (Exception p) {

				}
			}
		});

		// the upload runs on a background thread while the progress dialog is shown

		m_ProgressDialog = new ProgressDialog(this);
		m_ProgressDialog.setMessage("Espera, procesando...");
		uploadTask = new Runnable() {
			@Override
			public void run() {
				upload();
			}
		};

		// Private preferences that hold the user's email and names.
		myPrefs = getSharedPreferences("redarbol", MODE_PRIVATE);

		Button enviar = (Button) findViewById(R.id.enviar);
		enviar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Keys that are absent become empty strings.
				Utility.email = myPrefs.getString("email", "");
				Utility.fname = myPrefs.getString("fname", "");
				Utility.lname = myPrefs.getString("lname", "");

				// The thread is started before the dialog is shown; returnRes cancels the dialog
				// when the upload finishes.
				Thread thread = new Thread(null, uploadTask, "Background");
				thread.start();
				m_ProgressDialog.show();

			}
		});

		Button atras = (Button) findViewById(R.id.back);
		atras.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.selector == 3) {
					finish();
					overridePendingTransition(R.anim.no_change,
							R.anim.top_bottom);

				} else {
					finish();
					overridePendingTransition(0, 0);
				}

			}
		});

	}

	private ProgressDialog m_ProgressDialog = null;
	private Runnable uploadTask;

	/**
	 * Passes an empty pair list to Utility.connect and keeps its integer result, then hands off to
	 * the UI thread so the toast and activity start run there.
	 */
	private void upload() {

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	
        
		res = Utility.connect(nameValuePairs);
	
		runOnUiThread(returnRes);
	}

	private Runnable returnRes = new Runnable() {

		@Override
		public void run() {

			// The dialog is dismissed first; result 0 shows the success toast and opens compartir,
			// while any other value shows the failure toast and stays here.
			m_ProgressDialog.cancel();
			if (res == 0) {
				Toast.makeText(getApplicationContext(),
						"Tu árbol se ha registrado exitosamente ",500).show();
				startActivity(new Intent(condiciones.this, compartir.class));

			}
			if (res != 0) {

				Toast.makeText(getApplicationContext(), " no tiene éxito ", 500)
						.show();

			}

		}
	};

}
