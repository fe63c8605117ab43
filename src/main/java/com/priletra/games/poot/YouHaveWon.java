package com.priletra.games.poot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;

import com.priletra.games.poot.util.Constants;
import com.priletra.games.poot.util.SoundUtil;

import net.quaritia.games.poot.R;

/**
 * @class YouHaveWon
 * @desc Class that shows the you have won screen
 * 
 */

public class YouHaveWon extends Activity implements OnClickListener {
	    
	private Handler frame = new Handler();
	private static final int FRAME_RATE = 20;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Reuses the game over layout for its play again button. The score digit views are not
		// filled on this screen.
		setContentView(R.layout.game_over);

		Handler h = new Handler();
		SoundUtil.playYay();
		
		frame.postDelayed(frameUpdate,FRAME_RATE);
	    
	    ImageButton playAgainButton = findViewById(R.id.play_again_button);
	    playAgainButton.setOnClickListener(this);

		h.postDelayed(new Runnable(){public void run(){
	        frame.postDelayed(frameUpdate,FRAME_RATE);   
		}}, 1000);        
	}
	
    /** Called when the activity is paused */
    @Override
    protected void onPause(){
        // Sounds are stopped before they are unloaded. onResume loads them again.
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
    
    /**
     * Each run cancels every pending copy of itself before reposting, so at most one stays queued
     * despite the two posts from onCreate. It stops once the screen finishes.
     */
    private Runnable frameUpdate = new Runnable() {

        public synchronized void run() {
            frame.removeCallbacks(frameUpdate);
            if (!isFinishing()) frame.postDelayed(frameUpdate,FRAME_RATE);
        } 
    };	    
    
	public synchronized void onClick(View view) {

	    switch(view.getId()){

	    	case R.id.play_again_button:
	    		Intent playPootIntent = new Intent(YouHaveWon.this,Main.class);
	    		startActivityForResult(playPootIntent,Constants.MAIN_ACTIVITY_CODE);
	    		// Finishing takes this screen off the back stack, so backing out of Main does not
	    		// return here.
	    		frame.postDelayed(new Runnable(){public void run(){
	    			YouHaveWon.this.finish();
	    		}}, 2000);
	        break;
	    }
	}
}
