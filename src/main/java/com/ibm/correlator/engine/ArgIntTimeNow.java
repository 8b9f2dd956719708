/*
 * Returns the wall-clock time in milliseconds and takes no children.
 */
package com.ibm.correlator.engine;

/**
 * The current time in milliseconds since 1970.
 */
public class ArgIntTimeNow extends Arg {

    private static final int[] CHILDREN = {};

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
        // The event list is ignored and the clock is read on every call, so two evaluations of the
        // same rule can give different values.
        return System.currentTimeMillis();
    }
}
