package com.welmeno.jct;

import com.syrerio.ihs.reuse.jgui.IhsJButton;

import javax.swing.JButton;

/**
 * The child of JctEvent that supports messages from the JctMsgBox.
 */
public class JctMsgBoxActionEvent extends JctEvent {

	public static final int EVT_BUTTON_PRESS = 1;

	public static final int EVT_WINDOW_CLOSE_PRESS = 2;


	public JctMsgBoxActionEvent(JctMsgBox source) {
		super(source);
	}


	/*
	 * The listener must cast from JctListeners to JctMsgBoxActionListeners.
	 */
	public void deliver(JctListener listener) {
		((JctMsgBoxActionListener) listener).jctMsgBoxAction(this);
	}


	/*
	 * Button press action. The source with button reference is provided.
	 */
	public void initButtonPress(JctButton bt) {
		setInfo(EVT_BUTTON_PRESS, "Button press", bt);
	}


	/*
	 * Button press action. The source with button reference is provided.
	 */
	public void initButtonPress(IhsJButton bt) {
		setInfo(EVT_BUTTON_PRESS, "Button press", bt);
	}


	/*
	 * Button press action. The source with button reference is provided.
	 */
	public void initButtonPress(JButton bt) {
		setInfo(EVT_BUTTON_PRESS, "Button press", bt);
	}


	/*
	 * Window close press action.
	 */
	public void initWindowClosePress() {
		// No button is attached, so listeners tell a close from a press by the event type.
		setInfo(EVT_WINDOW_CLOSE_PRESS, "Window Closed", null);
	}

}
