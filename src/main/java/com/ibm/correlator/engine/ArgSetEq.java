/*
 * A boolean test of whether two set-valued children are equal, both evaluated on the same event
 * list.
 */
package com.ibm.correlator.engine;

/**
 * True if the two sets have the same members.
 */
public class ArgSetEq extends Arg {

    private static final int[] CHILDREN = { SET, SET };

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
        // StringSet's equals decides the result; the first child's set is the receiver and is
        // evaluated before the second's.
        return args[0].getSet(events).equals(args[1].getSet(events));
    }
}
