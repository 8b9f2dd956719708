/*
 * Divides the first long-valued child by the second, both evaluated on the same event list.
 */
package com.ibm.correlator.engine;

/**
 * The quotient of the two int values.
 */
public class ArgIntDiv extends Arg {

    private static final int[] CHILDREN = { INTEGER, INTEGER };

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
        // Integer division truncates toward zero, so 7 / 2 = 3 and -7 / 2 = -3, and a zero divisor
        // throws ArithmeticException.
        return args[0].getInt(events) / args[1].getInt(events);
    }
}
