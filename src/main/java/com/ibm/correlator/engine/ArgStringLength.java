/*
 * Integer node giving the character count of its string child.
 */
package com.ibm.correlator.engine;

/**
 * The length of the string.
 */
public class ArgStringLength extends Arg {

    private static final int[] CHILDREN = { STRING };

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
        return false;
    }

    public long getInt(EventList events) throws IllegalTypeException {
        // String.length counts UTF-16 code units and is widened to the long that getInt returns;
        // an empty string gives 0.
        return args[0].getString(events).length();
    }
}
