/*
 * Shows a full-screen about page with one play button that opens Main and closes this page two
 * seconds later. SoundUtil sounds are loaded when the page is created and again on every resume,
 * and stopped and unloaded on every pause.
 */
package com.priletra.games.poot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.priletra.games.poot.util.SoundUtil;

import net.quaritia.games.poot.R;

/**
 * @class AboutPoot
 * @desc Simple class that initializes the about screen for Poot
 * 
 */

public class AboutPoot extends Activity implements OnClickListener {
	
    @SuppressWarnings("unused")
	private static String TAG = AboutPoot.class.getName();
    
    private static long SLEEP_TIME = 3;
    
    private Handler frame = new Handler();
    
    private static final int MAIN_ACTIVITY_CODE = 1;
    private static final int EXIT_POOT_ACTIVITY_CODE = 2;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    SoundUtil.initSounds(getBaseContext()); 
	    // requestWindowFeature must run before setContentView, or Android throws, so both window
	    // calls come first.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.about_poot);
	    
	    // findViewById finds the button only after setContentView has inflated the layout.
	    ImageButton playButton = findViewById(R.id.play_poot_button);
	    playButton.setOnClickListener(this);
	    
		// initGfx runs once, 1000 ms after creation, on the looper of the thread that built this
		// handler.
		Handler h = new Handler();
		h.postDelayed(new Runnable(){public void run(){
	      initGfx();
		}}, 1000);  
	}
	
    /** Called when the activity is paused */
    @Override
    protected void onPause(){
        super.onPause();
        SoundUtil.stopPop();
        SoundUtil.stopPoot();
        // Both sounds are stopped before the unload, and onResume loads them again when the page
        // returns.
        SoundUtil.unloadSounds();
    }
    
    /** Called when the activity is opened or unpaused */
    @Override
    protected void onResume(){
        super.onResume();
        SoundUtil.initSounds(getApplicationContext());
    }	
    
	/** delayed graphics setup hook; nothing to do on this screen */
	private void initGfx(){
   
    }
	    
	public void onClick(View view) {

	    switch(view.getId()){

	    	case R.id.play_poot_button:
	    		Intent newIntent = new Intent(AboutPoot.this,Main.class);
	    		startActivityForResult(newIntent,MAIN_ACTIVITY_CODE);
	    		// Main is started first, and this page is finished 2000 ms later on the frame
	    		// handler, so it stays on the back stack until then.
	    		frame.postDelayed(new Runnable(){public void run(){
	    			AboutPoot.this.finish();
	    		}}, 2000);
	        break;
	    }
	}		
}
