/*
 * Returns the largest value among however many float children it holds, folding them left to
 * right.
 */
package com.ibm.correlator.engine;

/**
 * The greatest of its arguments.
 */
public class ArgFloatMax extends Arg {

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
        return true;
    }

    public float getFloat(EventList events) throws IllegalTypeException {
        // The first child seeds the fold, so at least one child is needed; with no children,
        // args[0] throws ArrayIndexOutOfBoundsException.
        float m = args[0].getFloat(events);
        for (int i = 1; i < args.length; i++)
            m = Math.max(m, args[i].getFloat(events));
        // Math.max returns NaN if either value is NaN, so the children 3, NaN, 5 give NaN.
        return m;
    }
}
