package jclass.bwt;

import java.util.EventObject;

/**
 * Stand-in for the absent jclass.bwt widget kit: text change event.
 */
public class JCTextEvent extends EventObject {
    JCTextEvent(Object source) {
        super(source);
    }
}
