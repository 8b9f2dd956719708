/*
 * Returns the spread of however many float children it holds, which is their largest value minus
 * their smallest, in a single pass.
 */
package com.ibm.correlator.engine;

/**
 * The greatest of its arguments less the least.
 */
public class ArgFloatRange extends Arg {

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
        float min = args[0].getFloat(events);
        // Both bounds start at the first child, so a single child gives 0; with no children,
        // args[0] throws ArrayIndexOutOfBoundsException.
        float max = min;
        for (int i = 1; i < args.length; i++) {
            // Each child is evaluated only once, and that value updates both bounds.
            float v = args[i].getFloat(events);
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        // For example, the children 4, 1, 7 give min 1, max 7 and a result of 6.
        return max - min;
    }
}
