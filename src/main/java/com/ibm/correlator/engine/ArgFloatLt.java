/*
 * A boolean test of whether the first float child is strictly less than the second, both evaluated
 * on the same event list.
 */
package com.ibm.correlator.engine;

/**
 * True if the first float is less than the second.
 */
public class ArgFloatLt extends Arg {

    private static final int[] CHILDREN = { FLOAT, FLOAT };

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
        // Any comparison with NaN is false, so a NaN child makes the result false; equal values
        // such as 2.0 and 2.0 also give false.
        return args[0].getFloat(events) < args[1].getFloat(events);
    }
}
