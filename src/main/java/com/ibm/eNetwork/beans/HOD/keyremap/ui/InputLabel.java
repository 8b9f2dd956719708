package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

//
// A label that takes one key from the user while it has the focus. The key
// (with its modifiers) is kept as getKeyEvent, shown as its text, and an
// action event from this label tells the listeners that it came in. With key
// remap data, lone modifier keys are waited past (they only modify the key to
// come); without data any key is taken.
//
public class InputLabel extends Label implements FocusListener
{
	private BaseEnvironment env;
	private Data data;
	private ActionListener actionListener;
	private KeyEvent keyEvent;
	private Component focusComponent;
	private String lostFocusText = "";

	public InputLabel(BaseEnvironment env, Data data)
	{
		super("", Label.CENTER);
		this.env = env;
		this.data = data;
		// Tab and Shift+Tab are keys the user may want to assign, not focus moves.
		setFocusTraversalKeysEnabled(false);
		setFocusable(true);
		addFocusListener(this);
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) { takeKey(e); }
			public void keyTyped(KeyEvent e) { e.consume(); }
			public void keyReleased(KeyEvent e) { e.consume(); }
		});
	}

	private void takeKey(KeyEvent e)
	{
		e.consume();
		if (data != null && Data.isModifier(e.getKeyCode()))
			return;
		keyEvent = e;
		setText(Data.getText(e, env));
		ActionListener l = actionListener;
		if (l != null)
			l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getText()));
	}

	// the key last taken
	public KeyEvent getKeyEvent()
	{
		return keyEvent;
	}

	// the component the input was asked for (the button that asked), or null
	public Object getObject()
	{
		return focusComponent;
	}

	public void setFocusComponent(Component c)
	{
		focusComponent = c;
	}

	// asks for a key on behalf of the given component
	public void requestFocus(Component c)
	{
		setFocusComponent(c);
		requestFocus();
	}

	// the text shown once the focus has left
	public void setLostFocusText(String text)
	{
		lostFocusText = (text == null) ? "" : text;
	}

	public void eraseMessage()
	{
		setText("");
	}

	public synchronized void addActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	public void focusGained(FocusEvent e)
	{
	}

	public void focusLost(FocusEvent e)
	{
		if (!e.isTemporary()) {
			setText(lostFocusText);
			lostFocusText = "";
		}
	}

	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		return new Dimension(Math.max(d.width, 150), d.height + 6);
	}
}
