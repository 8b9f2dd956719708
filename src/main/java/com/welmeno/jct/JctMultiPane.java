/*
 * Holds one rectangular tile of an owner component: its bounds, a lazily created offscreen image,
 * a dirty flag with an empty clean-area rectangle, a key built from its top-left corner, and user
 * data. A tile can be reused for new bounds through reset, which keeps the current image only if
 * it is still large enough and always marks the tile dirty. The drawing thread and busy flag are
 * read and written only through synchronized accessors.
 */
package com.welmeno.jct;

import java.awt.Component;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.Serializable;

public class JctMultiPane implements Serializable {

	private boolean ivBusy = false;
	private Rectangle ivBounds = new Rectangle();
	private Component ivOwner;
	private transient Image ivImage;
	private boolean ivDirty = true;
	private String ivKey;
	private Object ivUserData;
	private Rectangle ivCleanArea = new Rectangle();
	private Thread ivThread;
	private int ivThisID = ivNum++;

	private static int ivNum = 0;


	JctMultiPane(int x, int y, int width, int height, Component owner) {
		reset(x, y, width, height, owner);
	}


	void reset(int x, int y, int width, int height, Component owner) {
		ivBounds.x = x;
		ivBounds.y = y;
		ivBounds.width = width;
		ivBounds.height = height;
		ivOwner = owner;
		// For a tile at x=10, y=20 the key is "10,20", so tiles with the same origin share a key
		// whatever their size.
		ivKey = "" + x + "," + y;
		if (ivImage != null)
		{
			// The image is kept when it is at least as large as the new size; for example, a
			// 100x100 image is reused for an 80x50 tile.
			if (ivImage.getHeight(owner) < height || ivImage.getWidth(owner) < width)
			{
				dispose();
				ivImage = null;
			}
		}
		setDirty(true);
		ivUserData = null;
	}


	public Image getImage() {
		if (ivImage != null)
			return ivImage;
		// Component.createImage returns null while the owner is not displayable, so callers may
		// get null here.
		ivImage = ivOwner.createImage(ivBounds.width, ivBounds.height);
		return ivImage;
	}


	public Rectangle getBounds() {
		// Returns a copy, so callers cannot change this tile's bounds.
		return new Rectangle(ivBounds.x, ivBounds.y, ivBounds.width,
				ivBounds.height);
	}


	public Object getUserData() {
		return ivUserData;
	}


	public void setUserData(Object userData) {
		ivUserData = userData;
	}


	synchronized void dispose() {
		if (ivImage != null) {
			ivImage.flush();
			ivImage = null;
		}
	}


	void setDirty(boolean dirty) {
		ivDirty = dirty;
		// The clean area is reset to an empty rectangle at the tile origin whichever flag value is
		// passed.
		ivCleanArea.x = ivBounds.x;
		ivCleanArea.y = ivBounds.y;
		ivCleanArea.width = 0;
		ivCleanArea.height = 0;

	}


	boolean isDirty() {
		return ivDirty;
	}


	String getKey() {
		return ivKey;
	}


	public String toString() {
		String s = "" + ivThisID + ":" + ivKey;
		if (ivDirty)
			return s + " Dirty";
		else
			return s + " Clean";
	}
	
	synchronized Thread getDrawThread()
	{
		return ivThread;
	}
	synchronized void setDrawThread(Thread thread)
	{
		ivThread = thread;
	}
	synchronized void setBusy(boolean busy)
	{
		ivBusy = busy;
	}
	synchronized boolean isBusy()
	{
		return ivBusy;
	}
}
