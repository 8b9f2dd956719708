/*
 * Event with an integer type tag that subclasses set, because the constructor leaves it zero.
 */
package ibm.nways.jdm.eui.swing;

import java.util.EventObject;

/** Generic event carrying an event type.
 */
public class JDMEvent extends EventObject {
    public static final int JDM_FIRST = 2000;
    public static final int JDM_LAST  = JDM_FIRST + 1;

    protected int type;

    public JDMEvent(Object source) {
	super(source);
    }

    public int getType() { return type; }
}
