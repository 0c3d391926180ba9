/*
 * Builds a title-less dialog showing the dialog layout; the no-title feature must be requested
 * before setContentView.
 */
package com.tree.agregar;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;

import com.tree.R;

public class CustomizeDialog extends Dialog {

	Button okButton;
	
	public CustomizeDialog(Context context) {
		super(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.setContentView(R.layout.dialog);

	}
	
}
