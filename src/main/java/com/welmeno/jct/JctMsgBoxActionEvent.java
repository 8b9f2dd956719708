/*
 * Carries a JctMsgBox notification to listeners: deliver casts the listener to
 * JctMsgBoxActionListener and calls jctMsgBoxAction, while the init methods tag the event as a
 * button press with the pressed component or as a window close with none.
 */
package com.welmeno.jct;

import com.syrerio.ihs.reuse.jgui.IhsJButton;

import javax.swing.JButton;

public class JctMsgBoxActionEvent extends JctEvent {
	public static final int EVT_BUTTON_PRESS = 1;
	public static final int EVT_WINDOW_CLOSE_PRESS = 2;
	
	public JctMsgBoxActionEvent (JctMsgBox source) {
		super(source);

	}

	public void deliver (JctListener listener) {
		((JctMsgBoxActionListener)listener).jctMsgBoxAction(this);
	}

	public void initButtonPress (JctButton cmp) {
		setInfo(EVT_BUTTON_PRESS, "Button press", cmp);
	}

	public void initButtonPress (JButton cmp) {
		setInfo(EVT_BUTTON_PRESS, "Button press", cmp);
	}

	public void initButtonPress (IhsJButton cmp) {
		setInfo(EVT_BUTTON_PRESS, "Button press", cmp);
	}

	public void initWindowClosePress () {
		setInfo(EVT_WINDOW_CLOSE_PRESS, "Window Closed", null);
	}
}
