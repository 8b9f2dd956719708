/*
 * Boolean node that negates ArgStringEq: both string children are evaluated on the same event
 * list, and any difference, including case, makes it true.
 */
package com.ibm.correlator.engine;

/**
 * True if the two strings are not equal.
 */
public class ArgStringNeq extends Arg {

    private static final int[] CHILDREN = { STRING, STRING };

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
        return !args[0].getString(events).equals(args[1].getString(events));
    }
}
