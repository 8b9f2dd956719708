/*
 * A boolean test of whether the first long-valued child is strictly less than the second.
 */
package com.ibm.correlator.engine;

/**
 * True if the first long is less than the second.
 */
public class ArgIntLt extends Arg {

    private static final int[] CHILDREN = { INTEGER, INTEGER };

    public int getType() {
        return BOOLEAN;
    }

    public int[] getChildrenType() {
        return CHILDREN;
    }

    public int getNumberOfArgs() {
        return CHILDREN.length;
    }

    public boolean isExtendable() {
        return false;
    }

    public boolean getBoolean(EventList events) throws IllegalTypeException {
        // Equal values give false, so 3 against 3 is false and 2 against 3 is true; the first
        // child is evaluated before the second.
        return args[0].getInt(events) < args[1].getInt(events);
    }
}
