/*
 * Shows the screen between levels. It plays the yay sound, reads the level number from a string
 * extra and shows its large digit image. When the next-level button is pressed, it returns
 * RESULT_OK to the activity that started it. A self-reposting runnable ticks every 20 ms on the
 * frame handler until the screen finishes. Sounds are unloaded on pause and loaded again on
 * resume.
 */
package com.priletra.games.poot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.priletra.games.poot.util.SoundUtil;

import net.quaritia.games.poot.R;

/**
 * @class NextLevel
 * @desc Class that shows the next level screen
 * 
 */

public class NextLevel extends Activity implements OnClickListener {
	    
	/**
	 * This handler is shared by every frame tick; it posts to the looper of the UI thread that
	 * builds the activity.
	 */
	private Handler frame = new Handler();
	private static final int FRAME_RATE = 20;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.next_level);

		Handler h = new Handler();
		SoundUtil.playYay();
		String level = getIntent().getStringExtra("level");
		// The level extra must be a decimal integer string, or Integer.parseInt throws while the
		// screen is being created.
		setLevelBitMap(Integer.parseInt(level));
		frame.postDelayed(frameUpdate,FRAME_RATE);
	    
	    ImageButton nextLevelButton = findViewById(R.id.next_level_button);
	    nextLevelButton.setOnClickListener(this);

		h.postDelayed(new Runnable(){public void run(){
	        frame.postDelayed(frameUpdate,FRAME_RATE);   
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

	    	case R.id.next_level_button:
	        	// The result intent carries no extras, so a caller that started this screen for a
	        	// result gets only RESULT_OK once finish runs.
	        	Intent resultIntent = new Intent();      
	        	setResult(RESULT_OK,resultIntent);
	    		NextLevel.this.finish();
	        break;
	    }
	}
	
	private void setLevelBitMap(int level){
		Bitmap levelBitmap;
		
		ImageView levelView = findViewById(R.id.next_level_number);
		levelBitmap = getLevelBitMap(level);
		levelView.setImageBitmap(levelBitmap);
	}
	
	/**
	 * Only levels 1 to 5 have their own image; any other number, such as 0 or 6, keeps the
	 * one_large image decoded first.
	 */
	private Bitmap getLevelBitMap(int number){
		Bitmap levelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.one_large);
		
		switch (number){
		case 1:
			levelBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.one_large);
			break;
		case 2:
			levelBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.two_large);
			break;	
		case 3:
			levelBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.three_large);
			break;	
		case 4:
			levelBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.four_large);
			break;	
		case 5:
			levelBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.five_large);
			break;	
		}
		return levelBitmap;
	}
}
