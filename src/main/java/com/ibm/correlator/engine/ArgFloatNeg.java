/*
 * Negates its single float child, evaluated on the given event list.
 */
package com.ibm.correlator.engine;

/**
 * The argument negated.
 */
public class ArgFloatNeg extends Arg {

    private static final int[] CHILDREN = { FLOAT };

    public int getType() {
        return FLOAT;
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

    public float getFloat(EventList events) throws IllegalTypeException {
        // Negating 0.0 gives -0.0, which == still treats as equal to 0.0; a NaN child stays NaN.
        return -args[0].getFloat(events);
    }
}
