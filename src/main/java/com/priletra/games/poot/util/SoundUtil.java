/*
 * Plays the game's sound effects through one shared static SoundPool. initSounds must run before
 * any play method: it sets a single volume and loads six clips, keeping their sample ids. The play
 * methods pass those ids to the pool and store the stream ids it returns. The poot clip can loop
 * between startPoot and stopPoot, and unloadSounds releases the pool.
 */
package com.priletra.games.poot.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import net.quaritia.games.poot.R;

public class SoundUtil {
	private static int sPootId = 0;
	private static int sPopId = 0;
	private static int sSqueakId = 0;
	private static int sDingId = 0;
	private static int sYayId = 0;
	private static int sBooId = 0;
	private static int sPoot;
	private static int sPop;
	private static int sSqueak;
	private static int sDing;
	private static int sYay;
	private static int sBoo;
	private static SoundPool sounds;
	private static float volume = 0;
	private static boolean pootStarted = false;
	
	public static void initSounds(Context c) {
		AudioManager mgr = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC); 
		float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
		// The volume is a ratio from 0 to 1; for example, level 5 of 15 gives about 0.33. It is
		// computed once, so later volume changes apply only after initSounds runs again.
		volume = streamVolumeCurrent / streamVolumeMax;

		// At most ten streams play at once.
		sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);  
    	sPoot = sounds.load(c, R.raw.spray, 1);
    	sPop = sounds.load(c, R.raw.pop, 1);
    	sSqueak = sounds.load(c, R.raw.squeak, 1);
    	sDing = sounds.load(c, R.raw.ding, 1);
    	sYay = sounds.load(c, R.raw.yay, 1);
    	sBoo = sounds.load(c, R.raw.boo, 1);		
	}

	public static void playPop() {
		// A loop count of 2 plays the clip three times, at 1.5x speed.
		sPopId = sounds.play(sPop, volume, volume, 0, 2, 1.5f);
	}

	public static void stopPop() {
		// A zero id means no pop stream is recorded; the id is reset so that a second stop does
		// nothing.
		if (sPopId != 0) sounds.stop(sPopId);
		sPopId = 0;
	}

	public static void playSqueak() {
		sSqueakId = sounds.play(sSqueak, volume, volume, 0, 0, 1f);
	}
	
	public static void playDing() {
		sDingId = sounds.play(sDing, volume, volume, 0, 0, 1f);
	}
	
	public static void playPoot() {
		sPootId = sounds.play(sPoot, volume, volume, 0, 1, 1f);
	}
	
	public static void startPoot() {
		if (!pootStarted) {
			// A loop count of -1 repeats until stopped; the flag makes repeated starts open only
			// one stream.
			sPootId = sounds.play(sPoot, volume, volume, 0, -1, 1f);
			pootStarted = true;
		}
	}
	
	public static void stopPoot() {
		if (pootStarted) {
			sounds.stop(sPootId);
			pootStarted = false;
		}
	}	
	
	public static void unloadSounds() {
		if (sounds != null) sounds.release();
	}

	public static void playYay() {
		sYayId = sounds.play(sYay, volume, volume, 0, 0, 1f);
	}
	
	public static void playBoo() {
		sBooId = sounds.play(sBoo, volume, volume, 0, 0, 1f);
	}
}
