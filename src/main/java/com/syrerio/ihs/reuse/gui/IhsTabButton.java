package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Simple button that catches ENTER keys.
 */
public class IhsTabButton extends Button {

    private final static String COPYRIGHT =
		"Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsTabButton";
    
    public IhsTabButton(String captionText) {
	super(captionText);
	// The adapter keeps a reference to this button so it can dispatch the action event on it.
	addKeyListener(new RKeyAdapter(this));
    }

    static class RKeyAdapter extends KeyAdapter {
	private final static String CLASS_NAME = IhsTabButton.CLASS_NAME
	    + ".RKeyAdapter";
	private final IhsTabButton owner;

	RKeyAdapter(IhsTabButton owner) {
	    this.owner = owner;
	}
	public void keyPressed(KeyEvent keyEvent) {
	    final String METHOD_NAME = ":keyPressed(KeyEvent)";
	    // The trace setting is read once, so an exit is logged only when an entry was. When
	    // tracing is off, entryTime stays 0.
	    boolean traceSettingEntry = IhsRAS.traceOn(64, 2);
	    long entryTime = traceSettingEntry?IhsRAS.methodEntry(CLASS_NAME+METHOD_NAME, IhsRAS.toString(keyEvent)):0;

	    // Only Enter is acted on. Every other key passes through unchanged.
	    switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER: // if the enter key was pressed, then
		    // build an ActionEvent with the button label
		    // as the command string and send it off
		    owner.dispatchEvent(new ActionEvent(keyEvent.getSource(),
		                                        ActionEvent.ACTION_PERFORMED,
		                                        owner.getLabel()));
		    break;
		default:
		    break;
	    }
	    if (traceSettingEntry)
		IhsRAS.methodExit(CLASS_NAME+METHOD_NAME, entryTime);
	} // keyPressed

    }
} // end class IhsTabButton
