/*
 * Carries an integer help context together with the usual EventObject source.
 */
package com.ibm.eNetwork.HOD.help;

import java.util.EventObject;

/**
 * Contains a helpContext value.
 */
public class HelpEvent extends EventObject {
    /**
     * The field is transient, so serialization skips it and a deserialized event reads 0.
     */
    private transient int helpContext;

    public HelpEvent(Object source, int helpContext) {
	super(source);
	this.helpContext = helpContext;
    }

    public int getHelpContext() {
	return helpContext;
    }
    public String toString() {
	return getClass().getName() + "[source=" + getSource() + ":helpContext=" + 
	    helpContext + "]";
    }
}
