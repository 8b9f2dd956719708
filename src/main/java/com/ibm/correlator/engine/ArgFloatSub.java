/*
 * Subtracts the second float child from the first, evaluating them in that order on the same event
 * list.
 */
package com.ibm.correlator.engine;

/**
 * The difference of the two float values.
 */
public class ArgFloatSub extends Arg {

    private static final int[] CHILDREN = { FLOAT, FLOAT };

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
        // Float subtraction rounds to about seven significant digits and yields Infinity on
        // overflow; Infinity minus Infinity gives NaN.
        return args[0].getFloat(events) - args[1].getFloat(events);
    }
}
