/*
 * Shows a message in a Jct3DPanel inside a frame pinned to the top-left or bottom-right screen
 * corner. Its width comes from the panel's preferred width and its height is fixed at 200. layout
 * runs on show and on every event, and it moves or resizes the frame back when it has drifted.
 * loopStop allows at most five corrections in a row.
 */
package com.welmeno.jct;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Frame window to show notice messages
 */
class JctNoticeFrame extends Frame {

	private Jct3DPanel ivPanel;
	private int loopStop;
	public static final int MODE_TOPLEFT = 1;
	public static final int MODE_BOTTOM_RIGHT = 2;
	private int ivMode = MODE_TOPLEFT;
	private int ivHight = 200;

	public JctNoticeFrame(String msg, int mode) {
		super("Notice!");
		setLayout(new GridLayout(1, 1));

		ivPanel = new Jct3DPanel(msg);
		ivMode = mode;
		add(ivPanel);
	}


	public void show() {
		super.show();
		loopStop = 0;
		reshape(0, 0, ivPanel.preferredSize().width, ivHight);
		layout();
	}


	public void layout() {
		super.layout();
		Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();
		Rectangle r = bounds();
		Dimension d = ivPanel.preferredSize();
		// On a 1024x768 screen with a preferred width of 300, bottom-right mode targets x=724,
		// y=568. A mode other than 1 or 2 never reshapes.
		if (ivMode == MODE_TOPLEFT && loopStop < 5
				&& (r.x != 0 || r.y != 0 || r.width != d.width || r.height != ivHight)) {
			loopStop++;
			reshape(0, 0, d.width, ivHight);
			super.layout();
		} else if (ivMode == MODE_BOTTOM_RIGHT
				&& loopStop < 5
				&& (r.x != ss.width - d.width || r.y != ss.height - ivHight
						|| r.width != d.width || r.height != ivHight)) {
			loopStop++;
			reshape(ss.width - d.width, ss.height - ivHight, d.width, ivHight);
			super.layout();
		} else if (loopStop < 5) {
			loopStop = 0;
		}
	}


	public boolean handleEvent(Event e) {
		layout();
		return super.handleEvent(e);
	}

}
