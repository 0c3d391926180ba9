/*
 * Shows one radio button per species, checks the one whose index is in Utility.identification, and
 * writes a new pick back there while showing agregar.green1; clear undoes the pick. Enviar copies
 * the saved email and names from the "redarbol" preferences into Utility, then runs
 * Utility.connect on a background thread behind a progress dialog. Back on the UI thread it shows
 * a toast with the outcome and opens compartir on success. Next opens dimension, and both back
 * paths go through close.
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
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import com.tree.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Screen for picking one of the species of Utility.arr_identification. The choice is kept in
 * Utility.identification as an index into radioIds, with -1 meaning none is chosen.
 */
public class identification extends Activity {
	int result;
	SharedPreferences myPrefs;
	/**
	 * radioIds and Utility.arr_identification are read at the same index, so arr_identification
	 * needs at least 25 entries; each button's tag is its index, which is the value stored in
	 * Utility.identification.
	 */
	int radioIds[] = { R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5, R.id.c6, R.id.c7, R.id.c8,
			R.id.c9, R.id.c10, R.id.c11, R.id.c12, R.id.c13, R.id.c14, R.id.c15, R.id.c16,
			R.id.c17, R.id.c18, R.id.c19, R.id.c20, R.id.c21, R.id.c22, R.id.c23, R.id.c24,
			R.id.c25 };

	@Override
	public void onBackPressed() {
		close();
	}

	private void close() {
		finish();
		// With Utility.selector at 0 the screen leaves with the top_bottom animation; any other
		// value gives no animation.
		if (Utility.selector == 0) {
			overridePendingTransition(R.anim.no_change, R.anim.top_bottom);
		} else {
			overridePendingTransition(0, 0);
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.identification);

		final RadioButton rb[] = new RadioButton[radioIds.length];
		for (int i = 0; i < radioIds.length; i++) {
			rb[i] = (RadioButton) findViewById(radioIds[i]);
			rb[i].setText(Utility.arr_identification[i]);
			if (Utility.identification == i) {
				rb[i].setChecked(true);
			}
			rb[i].setTag(i);
			rb[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The listener also fires for the button that becomes unchecked, so only the
					// newly checked one records its tag.
					if (buttonView.isChecked()) {
						Utility.identification = (Integer) buttonView.getTag();
						agregar.green1.setVisibility(View.VISIBLE);
					}
				}
			});
		}

		Button clear = (Button) findViewById(R.id.clear);
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					// With nothing chosen the index is -1, the array access throws, and the empty
					// catch leaves the state as it was.
					rb[Utility.identification].setChecked(false);
					Utility.identification = -1;
					agregar.green1.setVisibility(View.GONE);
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

		Button next = (Button) findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(identification.this, dimension.class));
				overridePendingTransition(0, 0);
			}
		});

		myPrefs = this.getSharedPreferences("redarbol", MODE_PRIVATE);
		Button enviar = (Button) findViewById(R.id.enviar);
		enviar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Utility.email = myPrefs.getString("email", "");
				Utility.fname = myPrefs.getString("fname", "");
				Utility.lname = myPrefs.getString("lname", "");
				// Utility.connect runs on its own thread so that the network call stays off the UI
				// thread; its result is left in the result field for returnRes.
				new Thread(null, uploadTask, "Background").start();
				m_ProgressDialog.show();
			}
		});

		Button atras = (Button) findViewById(R.id.back);
		atras.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
	}

	private ProgressDialog m_ProgressDialog = null;
	private Runnable uploadTask;

	private void upload() {
		result = Utility.connect(new ArrayList<NameValuePair>());
		runOnUiThread(returnRes);
	}

	private Runnable returnRes = new Runnable() {
		@Override
		public void run() {
			m_ProgressDialog.cancel();
			// A result of 0 counts as success; any other value shows the failure toast.
			if (result == 0) {
				Toast.makeText(getApplicationContext(), " Tu árbol se ha registrado exitosamente ", 500).show();
				startActivity(new Intent(identification.this, compartir.class));
			} else {
				Toast.makeText(getApplicationContext(), " no tiene éxito ", 500).show();
			}
		}
	};
}
