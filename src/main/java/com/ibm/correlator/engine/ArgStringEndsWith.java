/*
 * Boolean node that tests the first child's string against the suffix given by the second child.
 */
package com.ibm.correlator.engine;

/**
 * True if the first string ends with the second.
 */
public class ArgStringEndsWith extends Arg {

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
        // String.endsWith is true for an empty suffix, so an empty second string always matches.
        return args[0].getString(events).endsWith(args[1].getString(events));
    }
}
