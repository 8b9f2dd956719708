/*
 * Returns the smallest value among however many long-valued children it holds, folding them left
 * to right.
 */
package com.ibm.correlator.engine;

/**
 * The least of its arguments.
 */
public class ArgIntMin extends Arg {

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
        return true;
    }

    public long getInt(EventList events) throws IllegalTypeException {
        // The first child seeds the fold, so at least one child is needed; with no children,
        // args[0] throws ArrayIndexOutOfBoundsException.
        long m = args[0].getInt(events);
        for (int i = 1; i < args.length; i++)
            m = Math.min(m, args[i].getInt(events));
        // For example, the children 4, -2, 9 give -2.
        return m;
    }
}
