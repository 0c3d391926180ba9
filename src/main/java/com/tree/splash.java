package com.tree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Plays a fade on the logo, then opens TreeActivity.
 */
public class splash extends Activity {

	ImageView img;
	Intent i;
	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.splash);
	    i = new Intent(this, TreeActivity.class); 
	}

	/**
	 * Runs from onResume, so every return to this screen restarts the fade from the beginning.
	 */
	private void startAnimating()
	{
	    img = (ImageView)findViewById(R.id.img);
	    Animation fade2 = AnimationUtils.loadAnimation(this, R.anim.fade_in2);
	    img.startAnimation(fade2);
	    fade2.setAnimationListener(new AnimationListener()
	    {
	        public void onAnimationEnd(Animation animation)
	        {            
	            startActivity(i);                   
	            // Removes the splash so Back does not return to it.
	            finish();
	        }
	        public void onAnimationRepeat(Animation animation)
	        {     
	        }
	        public void onAnimationStart(Animation animation)
	        {    
	        }
	    });
	}
	@Override
	protected void onPause() 
	{
	    super.onPause();
	    // img is set, because onResume always runs before onPause. Clearing a running fade ends
	    // it, so its listener is dropped first, or the main screen would open as the user leaves.
	    if (img.getAnimation() != null) img.getAnimation().setAnimationListener(null);
	    img.clearAnimation();
	}
	@Override
	protected void onResume() 
	{
	    super.onResume();
	    startAnimating();
	}
	
	
}
