package jclass.bwt;

import java.util.EventObject;

/**
 * Stand-in for the absent jclass.bwt widget kit: spin box change event, carrying the value.
 */
public class JCSpinBoxEvent extends EventObject {
    private final int value;

    JCSpinBoxEvent(Object source, int value) {
        super(source);
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
