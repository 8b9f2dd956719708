/*
 * Holds one off-screen image for a rectangular region of an owner component, together with a key
 * built from the region's origin, a dirty flag, a clean area and caller data. reset lets a pane be
 * reused for new bounds: it keeps the cached image unless that image is smaller than the new size,
 * and it always marks the pane dirty and clears the user data. getImage creates the image lazily
 * from the owner at the current bounds size. The busy flag and draw thread are read and written
 * only under the object's lock, so threads share them safely.
 */
package com.welmeno.jct;

import java.awt.Component;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.Serializable;

public class JctMultiPane implements Serializable {
	private Thread ivThread;
	private boolean ivBusy = false;

	private Rectangle ivBounds = new Rectangle();
	private Component ivOwner;
	private transient Image ivImage;
	
	private boolean ivDirty = true;
	private String ivKey;
	private Object ivUserData;
	private Rectangle ivCleanArea = new Rectangle();
	
	/**
	 * Taken from the shared counter before it increments, so panes are numbered 0, 1, 2 in
	 * creation order.
	 */
	private int ivThisID = ivNum++; //used in toString
	private static int ivNum = 0;

	JctMultiPane(int x, int y, int width, int height, Component owner) {
		reset(x, y, width, height, owner);
	} 
	
	synchronized void dispose() {
		if (ivImage != null) {
			ivImage.flush();
			ivImage = null;
		}
	}
	
	/**
	 * Returns a copy, so callers cannot move or resize the pane through it.
	 */
	public Rectangle getBounds() {
		return new Rectangle(ivBounds.x, ivBounds.y, ivBounds.width, ivBounds.height);
	}
	
	synchronized Thread getDrawThread() {
		return ivThread;
	}	
	
	/**
	 * Needs a non-null owner. After reset to smaller bounds, a larger image is kept, so the image
	 * can exceed the bounds.
	 */
	public Image getImage() {
		if (ivImage != null) {
			return ivImage;
		} 
		ivImage = ivOwner.createImage(ivBounds.width, ivBounds.height);
		return ivImage;
	}	
	
	String getKey() {
		return ivKey;
	}
	
	public Object getUserData() {
		return ivUserData;
	}
		
	synchronized boolean isBusy() {
		return ivBusy;
	}
	
	boolean isDirty() {
		return ivDirty;	
	}
	
	void reset(int x, int y, int width, int height, Component owner) {
		ivBounds.x = x;
		ivBounds.y = y;
		ivBounds.width = width;
		ivBounds.height = height;
		ivOwner = owner;
		// For x=10, y=20 the key is "10,20". Width and height are not part of it.
		ivKey = new StringBuffer().append(x).append(",").append(y).toString();
		if (ivImage != null && (ivImage.getHeight(owner) < height || ivImage.getWidth(owner) < width)) {
			dispose(); //existing image is too small for the new bounds
			ivImage = null;
		}
		setDirty(true);
		ivUserData = null;
	}
	
	synchronized void setBusy(boolean val) {
		ivBusy = val;
	}	
	
	/**
	 * The clean area collapses to zero size at the bounds origin whichever value is passed.
	 */
	void setDirty(boolean val) {
		ivDirty = val;
		ivCleanArea.x = ivBounds.x;
		ivCleanArea.y = ivBounds.y;
		ivCleanArea.width = 0;
		ivCleanArea.height = 0;
	}
	
	synchronized void setDrawThread(Thread th) {
		ivThread = th;
	}	
	
	public void setUserData(Object data) {
		ivUserData = data;
	}
	
	/**
	 * For example "3:10,20 Dirty".
	 */
	public String toString() {
		String res = new StringBuffer(String.valueOf(ivThisID)).append(":").append(ivKey).toString();
		if (ivDirty) {
			res = new StringBuffer(String.valueOf(res)).append(" Dirty").toString();
		} else {
			res = new StringBuffer(String.valueOf(res)).append(" Clean").toString();
		}
		return res;
	}
	
	
}
