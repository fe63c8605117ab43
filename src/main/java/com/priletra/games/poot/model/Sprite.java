/*
 * Holds the state of one picture on the game board: where it is, how far it moves, what it looks
 * like and its limits. It has no logic of its own; other code reads and replaces each value
 * through the paired getter and setter.
 */
package com.priletra.games.poot.model;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

public class Sprite {
	/**
	 * Top-left corner on the canvas; the sprite covers this point plus the width and height of
	 * bounds.
	 */
	private Point location;
	private Point velocity;
	/**
	 * Stays null until something sets it, since the constructor leaves it out.
	 */
	private Point collisionPoint;
	private int maxX;
	private int maxY;
	private float rotation;
	private Bitmap bitMap;
	private String color;
	private Rect bounds;
	private boolean positiveRotation;
	
	/**
	 * A new sprite stands at (0,0) and does not move, since the board draws and checks every
	 * sprite before the game places them.
	 */
	public Sprite() {
		super();
		setLocation(new Point(0, 0));
		setVelocity(new Point(0, 0));
	}
	public Point getLocation() {
		// Returns the held Point itself, so changing it moves the sprite; copy it to keep a
		// snapshot.
		return location;
	}
	public void setLocation(Point location) {
		this.location = location;
	}
	public Point getVelocity() {
		return velocity;
	}
	public void setVelocity(Point velocity) {
		this.velocity = velocity;
	}
	public Point getCollisionPoint() {
		return collisionPoint;
	}
	public void setCollisionPoint(Point collisionPoint) {
		this.collisionPoint = collisionPoint;
	}
	public int getMaxX() {
		return maxX;
	}
	public void setMaxX(int maxX) {
		this.maxX = maxX;
	}
	public int getMaxY() {
		return maxY;
	}
	public void setMaxY(int maxY) {
		this.maxY = maxY;
	}
	public float getRotation() {
		return rotation;
	}
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}
	public Bitmap getBitMap() {
		return bitMap;
	}
	public void setBitMap(Bitmap bitMap) {
		this.bitMap = bitMap;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public Rect getBounds() {
		return bounds;
	}
	public void setBounds(Rect bounds) {
		this.bounds = bounds;
	}
	public boolean getPositiveRotation() {
		return positiveRotation;
	}
	public void setPositiveRotation(boolean positiveRotation) {
		this.positiveRotation = positiveRotation;
	}
}
