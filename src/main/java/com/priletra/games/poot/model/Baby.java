/*
 * Holds the flags that track a baby sprite's game state: scoring, dead, pooting, and whether its
 * poot heading has been set.
 */
package com.priletra.games.poot.model;

public class Baby extends Sprite {
	private boolean scoring;
	private boolean dead;
	private boolean pooting;
	private boolean pootHeadingSet;
	
	public boolean isScoring() {
		return scoring;
	}
	public void setScoring(boolean scoring) {
		this.scoring = scoring;
	}
	public boolean isDead() {
		return dead;
	}
	public void setDead(boolean dead) {
		this.dead = dead;
	}
	public boolean isPooting() {
		return pooting;
	}
	public void setPooting(boolean pooting) {
		this.pooting = pooting;
	}
	/**
	 * Scoring and dead are cleared explicitly; pooting and pootHeadingSet keep Java's default of
	 * false.
	 */
	public Baby() {
		super();
		setScoring(false);
		setDead(false);
	}
	public boolean isPootHeadingSet() {
		return pootHeadingSet;
	}
	public void setPootHeadingSet(boolean pootHeadingSet) {
		this.pootHeadingSet = pootHeadingSet;
	}
}
