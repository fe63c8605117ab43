/*
 * Shows the game-over screen. It plays the boo sound, reads the score the caller passed as a
 * string extra and draws it in four large digit slots, and offers a play-again button that starts
 * Main. A self-reposting runnable ticks on the frame handler every 20 ms until the screen
 * finishes. Pausing stops and unloads the sounds and finishes the screen, so it never comes back
 * from the background.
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

import com.priletra.games.poot.util.Constants;
import com.priletra.games.poot.util.SoundUtil;

import net.quaritia.games.poot.R;

/**
 * @class GameOver
 * @desc Class that shows the game over screen
 * 
 */

public class GameOver extends Activity implements OnClickListener {
	    
	/**
	 * This handler is created with the activity on the UI thread, so frame ticks and the delayed
	 * finish run on that thread's looper.
	 */
	private Handler frame = new Handler();
	/**
	 * This is the delay in milliseconds between ticks; 20 ms gives about 50 ticks per second.
	 */
	private static final int FRAME_RATE = 20;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_over);

		Handler h = new Handler();
		SoundUtil.playBoo();
	   	Intent i = getIntent();
	   	// The score extra must hold a decimal integer string; a missing or non-numeric value makes
	   	// Integer.parseInt throw during onCreate.
	   	String score = i.getStringExtra("score");
		setScoreBitMaps(Integer.parseInt(score));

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
        super.onPause();
        SoundUtil.stopPop();
        SoundUtil.stopPoot();
        SoundUtil.unloadSounds();
        Intent intent = new Intent(getApplicationContext(),Main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getIntent().putExtra("EXIT",true);
        // Because the screen finishes on any pause, starting Main from the play-again button also
        // ends it once Main takes the foreground.
        finish();
    }
    
    /** Called when the activity is opened or unpaused */
    @Override
    protected void onResume(){
        super.onResume();
        SoundUtil.initSounds(getApplicationContext());
    }	
    
    /**
     * Each run cancels every pending copy of itself before reposting, so at most one stays queued
     * even though onCreate posts it twice. It ticks every FRAME_RATE milliseconds until the screen
     * finishes.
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
	    		Intent playPootIntent = new Intent(GameOver.this,Main.class);
	    		startActivityForResult(playPootIntent,Constants.MAIN_ACTIVITY_CODE);
	    		frame.postDelayed(new Runnable(){public void run(){
	    			GameOver.this.finish();
	    		}}, 2000);
	        break;
	    }
	}
	
	/**
	 * Fills four slots. The score_zeros slot always shows zero. The tens slot shows zero from 100
	 * up and filler below. The hundreds and thousands slots take the third- and fourth-from-last
	 * digits once the score reaches 100 and 1000. For 2500 the string is "2500", so hundreds gets
	 * '5' at index 1 and thousands gets '2' at index 0. For 40, only score_zeros shows a zero,
	 * beside three filler images.
	 */
	private void setScoreBitMaps(int score){
		Bitmap scoreBitmap;
		String scoreString = Integer.toString(score);
		
		ImageView scoreView = findViewById(R.id.score_zeros);
		scoreBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.zero_large);
		scoreView.setImageBitmap(scoreBitmap);
		
		if (score<100){
			scoreView = findViewById(R.id.score_tens);
			scoreBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.number_filler_large);
			scoreView.setImageBitmap(scoreBitmap);
		}
		else {
			scoreView = findViewById(R.id.score_tens);
			scoreBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.zero_large);
			scoreView.setImageBitmap(scoreBitmap);			
		}
		
		// Hundreds and thousands are reset to filler here and overwritten below only when the
		// score has that many digits.
		scoreView = findViewById(R.id.score_hundreds);
		scoreBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.number_filler_large);
		scoreView.setImageBitmap(scoreBitmap);
		
		scoreView = findViewById(R.id.score_thousands);
		scoreBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.number_filler_large);
		scoreView.setImageBitmap(scoreBitmap);
		
		if (score>=100){
			scoreView = findViewById(R.id.score_hundreds);
			// length()-3 picks the hundreds digit; the score >= 100 guard keeps the string at
			// least three characters long, so the index is never negative.
			scoreBitmap = getScoreBitMap(scoreString.charAt(scoreString.length()-3));
			scoreView.setImageBitmap(scoreBitmap);	
		}
		if (score>=1000){
			scoreView = findViewById(R.id.score_thousands);
			scoreBitmap = getScoreBitMap(scoreString.charAt(scoreString.length()-4));
			scoreView.setImageBitmap(scoreBitmap);	
		}

	}
	
	/**
	 * Maps a digit character to its large image; any other character keeps the zero image decoded
	 * at the start.
	 */
	private Bitmap getScoreBitMap(char number){
		Bitmap scoreBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.zero_large);
		
		switch (number){
		case '0':
			scoreBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.zero_large);
			break;
		case '1':
			scoreBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.one_large);
			break;
		case '2':
			scoreBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.two_large);
			break;	
		case '3':
			scoreBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.three_large);
			break;	
		case '4':
			scoreBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.four_large);
			break;	
		case '5':
			scoreBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.five_large);
			break;	
		case '6':
			scoreBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.six_large);
			break;	
		case '7':
			scoreBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.seven_large);
			break;	
		case '8':
			scoreBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.eight_large);
			break;	
		case '9':
			scoreBitmap = BitmapFactory .decodeResource(getResources(), R.drawable.nine_large);
			break;	
		}
		return scoreBitmap;
	}
}
