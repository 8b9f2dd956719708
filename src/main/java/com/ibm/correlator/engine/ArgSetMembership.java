/*
 * Evaluates to a boolean: both children are evaluated on the same event list, and the string is
 * looked up in the set.
 */
package com.ibm.correlator.engine;

/**
 * True if the string is a member of the set.
 */
public class ArgSetMembership extends Arg {

    private static final int[] CHILDREN = { STRING, SET };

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
        // The set child is evaluated before the string child.
        return args[1].getSet(events).contains(args[0].getString(events));
    }
}
