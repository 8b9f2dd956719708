/*
 * Yields the absolute value of its single long-valued child, evaluated on the given event list.
 */
package com.ibm.correlator.engine;

/**
 * The absolute value of the argument.
 */
public class ArgIntAbs extends Arg {

    private static final int[] CHILDREN = { INTEGER };

    public int getType() {
        return INTEGER;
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

    public long getInt(EventList events) throws IllegalTypeException {
        // Math.abs(Long.MIN_VALUE) returns Long.MIN_VALUE itself, because its positive counterpart
        // does not fit in a long.
        return Math.abs(args[0].getInt(events));
    }
}
