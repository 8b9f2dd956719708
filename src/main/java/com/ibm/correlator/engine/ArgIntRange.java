/*
 * Returns the spread of however many long-valued children it holds, which is their largest value
 * minus their smallest, in a single pass.
 */
package com.ibm.correlator.engine;

/**
 * The greatest of its arguments less the least.
 */
public class ArgIntRange extends Arg {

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
        long min = args[0].getInt(events);
        // Both bounds start at the first child, so a single child gives 0; with no children,
        // args[0] throws ArrayIndexOutOfBoundsException.
        long max = min;
        for (int i = 1; i < args.length; i++) {
            // Each child is evaluated only once, and that value updates both bounds.
            long v = args[i].getInt(events);
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        // For example, the children 4, -2, 9 give 9 - (-2) = 11; a spread beyond Long.MAX_VALUE
        // wraps to a negative number.
        return max - min;
    }
}
