/*
 * Defines a bear sprite that adds nothing to Sprite beyond a no-argument constructor.
 */
package com.priletra.games.poot.model;

public class Bear extends Sprite {

	public Bear() {
		super();
	}

}
