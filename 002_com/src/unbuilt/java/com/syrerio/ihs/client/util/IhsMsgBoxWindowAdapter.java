package com.syrerio.ihs.client.util;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 * Keeps a showing message box in front when it loses activation.
 */

class IhsMsgBoxWindowAdapter extends WindowAdapter {

	/**
	 * windowDeactivated
	 *
	 * @param ev WindowEvent
	 *
	 */

	public void windowDeactivated(WindowEvent ev) {
		Window window = (Window) ev.getSource();
		// Only a showing window is raised again; a hidden or disposed one is left alone.
		if (window.isShowing()){
			window.toFront();
		}
	}
}
