/*
 * EventObject base carrying an integer type code. The constructor leaves type at 0 for subclasses
 * to set.
 */
package ibm.nways.jdm.eui;

import java.util.EventObject;

/**
 * The superclass for all JDM events.
 */

public class JDMEvent extends EventObject {

	public static final int JDM_FIRST = 2000;
	public static final int JDM_LAST = 2001;
	protected int type;

	public JDMEvent(Object source) {
		super(source);
	}

	public int getType() {
		return type;
	}
}
