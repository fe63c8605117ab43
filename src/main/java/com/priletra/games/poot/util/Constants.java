/*
 * Holds four integer codes, numbered 1 to 4, for the main, how-to-play, about and exit activities.
 */
package com.priletra.games.poot.util;

public class Constants {
	public static final int MAIN_ACTIVITY_CODE = 1;
	public static final int HOW_TO_PLAY_ACTIVITY_CODE = 2;
	public static final int ABOUT_POOT_ACTIVITY_CODE = 3;
	public static final int EXIT_POOT_ACTIVITY_CODE = 4;
	
	public Constants() {
		super();
	}
}
