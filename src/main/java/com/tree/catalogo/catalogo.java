/*
 * Lists every species name from Utility.arr_identification with its thumbnail, and opens detail
 * with the tapped row's position as "id".
 */
package com.tree.catalogo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.tree.R;
import com.tree.agregar.Utility;

/**
 * The species of Utility.arr_identification with their thumbnails; a tap opens detail for that
 * species.
 */
public class catalogo extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.catalogo);

		ListView list = (ListView) findViewById(R.id.list);
		// The stock ArrayAdapter fills the title view, and the override only adds the image from
		// Utility.catalogo_thumb at the same position, so that array must be at least as long as
		// arr_identification.
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.catalogo_item, R.id.title, Utility.arr_identification) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				((ImageView) row.findViewById(R.id.img)).setImageResource(Utility.catalogo_thumb[position]);
				return row;
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(catalogo.this, detail.class);
				// The position sent is the species' index in Utility.arr_identification.
				i.putExtra("id", position);
				startActivity(i);
			}
		});

		Button atras = (Button) findViewById(R.id.back);
		atras.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
