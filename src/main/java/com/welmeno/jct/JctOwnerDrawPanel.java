/*
 * Panel that hands its painting to a JctOwnerDrawable, passing the graphics and this panel. It
 * repaints once an image it observes has fully loaded.
 */
package com.welmeno.jct;

import java.awt.Graphics;
import java.awt.Image;

public class JctOwnerDrawPanel extends JctPanel {

	private JctOwnerDrawable ivParent;


	public JctOwnerDrawPanel(JctOwnerDrawable parent) {
		super(true);
		setLayout(null);
		ivParent = parent;
	}


	public void paintG(Graphics g) {
		ivParent.ownerDraw(g, this);
	}


	public boolean imageUpdate(Image img, int infoflags, int x, int y, int w,
			int h) {
		// ALLBITS means the image is complete, so a repaint is requested within 10 ms. Returning
		// false tells the producer that no more updates are wanted.
		if ((infoflags & ALLBITS) != 0) {
			repaint(10);
			return (infoflags & (ALLBITS | ABORT)) == 0;
		}
		return (infoflags & (ALLBITS | ABORT)) == 0;
	}
}
