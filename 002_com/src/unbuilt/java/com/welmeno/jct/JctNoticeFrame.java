/*
 * A "Notice!" frame that shows a message in a Jct3DPanel and pins itself either to the top-left or
 * to the bottom-right of the screen. Its size is the panel's preferred width by a fixed height of
 * 200. show places it at the top-left, then calls layout. Every event also calls layout, which
 * reshapes the frame if its bounds are wrong, with loopStop capping the number of reshapes in a
 * row at five.
 */
package com.welmeno.jct;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;

class JctNoticeFrame extends Frame {
	public static final int MODE_TOPLEFT = 1;
	public static final int MODE_BOTTOM_RIGHT = 2;
		
	private Jct3DPanel ivPanel;
	private int loopStop;
	private int ivMode = 1;
	private int ivHight = 200;
	
	public JctNoticeFrame(String message, int MODE_val) {
		super("Notice!");
		setLayout(new GridLayout(1, 1));
		ivPanel = new Jct3DPanel(message);
		ivMode = MODE_val;
		add(ivPanel);
	}

	public boolean handleEvent(Event evt) {
		layout();
		return super.handleEvent(evt);
	}	

	public void layout() { //repositions the frame for its mode; loopStop limits repeated reshaping
		super.layout();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Rectangle thisBounds = bounds();
		Dimension prefSize = ivPanel.preferredSize();

		// Top-left mode: if the frame is not already at (0,0) with the wanted size, reshape it
		// there and count the attempt.
		if ((ivMode == MODE_TOPLEFT) && loopStop < 5
				&& (thisBounds.x != 0 || thisBounds.y != 0
						|| thisBounds.width != prefSize.width || thisBounds.height != ivHight)) {
			loopStop++;
			this.reshape(0, 0, prefSize.width, ivHight);
			super.layout();
		} else if ((ivMode == MODE_BOTTOM_RIGHT) && loopStop < 5
				&& (thisBounds.x != screenSize.width - prefSize.width
						|| thisBounds.y != screenSize.height - ivHight
						|| thisBounds.width != prefSize.width || thisBounds.height != ivHight)) {
			loopStop++;
			this.reshape(screenSize.width - prefSize.width, screenSize.height
					- ivHight, prefSize.width, ivHight);
			super.layout();
		} else if (loopStop < 5) {
			loopStop = 0;
		}
	}

	public void show() {
		super.show();
		loopStop = 0;
		Dimension prefSize = ivPanel.preferredSize();
		this.reshape(0, 0, prefSize.width, ivHight);
		layout();
	}
}
