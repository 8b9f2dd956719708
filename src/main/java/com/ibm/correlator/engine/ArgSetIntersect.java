/*
 * Returns the members common to two set-valued children, both evaluated on the same event list.
 */
package com.ibm.correlator.engine;

/**
 * The set of the members the two sets have in common.
 */
public class ArgSetIntersect extends Arg {

    private static final int[] CHILDREN = { SET, SET };

    public int getType() {
        return SET;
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

    public StringSet getSet(EventList events) throws IllegalTypeException {
        // StringSet's intersect builds the result; the first child's set is the receiver and is
        // evaluated before the second's.
        return args[0].getSet(events).intersect(args[1].getSet(events));
    }
}
