/*
 * Evaluates both string children on the same event list, first then second, and returns their
 * concatenation; an IllegalTypeException from either child propagates.
 */
package com.ibm.correlator.engine;

/**
 * The two strings joined.
 */
public class ArgStringConcat extends Arg {

    private static final int[] CHILDREN = { STRING, STRING };

    public int getType() {
        return STRING;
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

    public String getString(EventList events) throws IllegalTypeException {
        return args[0].getString(events) + args[1].getString(events);
    }
}
