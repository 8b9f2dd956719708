/*
 * A null-layout panel whose painting is done entirely by its JctOwnerDrawable, which receives the
 * Graphics and this panel. It also repaints when an image it observes finishes loading.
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

	public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
		// When the image is complete, a repaint is requested within 10 ms. The method returns
		// false once the image is complete or aborted, so no further updates arrive.
		if ((flags & ALLBITS) != 0) {
			repaint(10);
			return ((flags & (ALLBITS|ABORT)) == 0);
		} else {
			return ((flags&(ALLBITS|ABORT)) == 0);
		}
	}	
	
	public void paintG(Graphics g) {
		ivParent.ownerDraw(g, this);
	}
}
