/*
 * Opens the game with a full-screen menu of three buttons: play starts Main, and the other two
 * start HowToPlay and AboutPoot. One second after creation the pop sound plays. Sounds are loaded
 * on creation and on every resume, and stopped and unloaded on every pause. Each button also ends
 * this screen, the play button after a 2000 ms delay and the other two at once.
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
 * @class SplashScreen
 * @desc Simple class that initializes the splash screen for Poot
 * 
 */

public class SplashScreen extends Activity implements OnClickListener {
	
    private static String TAG = SplashScreen.class.getName();
    
    private static long SLEEP_TIME = 3;
    
    private Handler frame = new Handler();
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    SoundUtil.initSounds(getBaseContext()); 
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // Both window calls precede setContentView, since Android throws if a window feature is
	    // requested after the content is set.
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.splash_screen);
	    
	    ImageButton playButton = findViewById(R.id.play_poot_button);
	    playButton.setOnClickListener(this);
	    
	    ImageButton howToPlayButton = findViewById(R.id.how_to_play_button);
	    howToPlayButton.setOnClickListener(this);
	    
	    ImageButton aboutButton = findViewById(R.id.about_poot_button);
	    aboutButton.setOnClickListener(this);
	    
		Handler h = new Handler();
		// The pop sound plays 1000 ms after creation, posted on the UI thread's looper.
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
        SoundUtil.unloadSounds();
    }
    
    /** Called when the activity is opened or unpaused */
    @Override
    protected void onResume(){
        super.onResume();
        SoundUtil.initSounds(getApplicationContext());
    }	
    
	/** plays the intro pop sound once the screen is up */
	private void initGfx(){
	    SoundUtil.playPop();
	}
	    
	/**
	 * Each launched screen gets its own request code, 1, 2 or 3, so their results can be told
	 * apart.
	 */
	private static final int MAIN_ACTIVITY_CODE = 1;
	private static final int HOW_TO_PLAY_ACTIVITY_CODE = 2;
	private static final int ABOUT_ACTIVITY_CODE = 3;
	public void onClick(View view) {

	    switch(view.getId()){

	    	case R.id.play_poot_button:
	    		Intent playPootIntent = new Intent(SplashScreen.this,Main.class);
	    		startActivityForResult(playPootIntent,MAIN_ACTIVITY_CODE);
	    		// Only the play path delays its finish, by 2000 ms on the frame handler; the
	    		// how-to-play and about paths finish right after starting their screen.
	    		frame.postDelayed(new Runnable(){public void run(){
	    			SplashScreen.this.finish();
	    		}}, 2000);
	        break;
	    	case R.id.how_to_play_button:
	    		Intent howToPlayIntent = new Intent(SplashScreen.this,HowToPlay.class);
	    		startActivityForResult(howToPlayIntent,HOW_TO_PLAY_ACTIVITY_CODE);
	    		// Finishing removes the splash from the back stack, so pressing back in HowToPlay
	    		// does not return here; the about path does the same.
	    		SplashScreen.this.finish();
	    	break;
	    	case R.id.about_poot_button:
	    		Intent aboutIntent = new Intent(SplashScreen.this,AboutPoot.class);
	    		startActivityForResult(aboutIntent,ABOUT_ACTIVITY_CODE);
	    		SplashScreen.this.finish();
	    	break;
	    }
	}	
}
