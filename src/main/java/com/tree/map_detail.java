/*
 * Shows the topic, description and image of one entry, chosen by the pos extra as an index into
 * TreeActivity's parallel arrays. ImageLoader is handed the entry's mediaUrl, the image view and
 * the switcher.
 */
package com.tree;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tree.loader.ImageLoader;

public class map_detail extends Activity {
	int pos;
	ImageLoader imageLoader;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.map_detail);
		// Without the extra, pos is 0; a pos outside the arrays throws here.
		pos=this.getIntent().getIntExtra("pos", 0);
		imageLoader = new ImageLoader(this);
		ImageView mimage = (ImageView) findViewById(R.id.img);
		TextView mtopic = (TextView) findViewById(R.id.topic);
		TextView mdesc = (TextView) findViewById(R.id.desc);
		ViewSwitcher mswitcher = (ViewSwitcher) findViewById(R.id.profileSwitcher);
		// Child 1 is shown first; the switcher is then handed to DisplayImage.
		mswitcher.setDisplayedChild(1);
		mtopic.setText(TreeActivity.topic[pos]);
		mdesc.setText(TreeActivity.desc[pos]);
		
		imageLoader.DisplayImage(TreeActivity.mediaUrl[pos], mimage,mswitcher);	
		
		Button atras=(Button)findViewById(R.id.back);
		atras.setOnClickListener(new OnClickListener() {			
			public void onClick(View v) {
				finish();
				// Zero resources turn off the closing animation.
				overridePendingTransition(0, 0);
			}
		});
	}
}
