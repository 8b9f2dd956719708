/*
 * A boolean test over two set-valued children, both evaluated on the same event list.
 */
package com.ibm.correlator.engine;

/**
 * True if the two sets have no member in common.
 */
public class ArgSetDisjoint extends Arg {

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
        // The first child's set is evaluated before the second's, and its isDisjoint method
        // receives the second set and decides the result.
        return args[0].getSet(events).isDisjoint(args[1].getSet(events));
    }
}
