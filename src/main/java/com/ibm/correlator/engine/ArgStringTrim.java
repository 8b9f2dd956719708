/*
 * String node that returns its child's value without the leading and trailing characters at or
 * below U+0020 that String.trim removes; inner blanks stay.
 */
package com.ibm.correlator.engine;

/**
 * The string without leading and trailing blanks.
 */
public class ArgStringTrim extends Arg {

    private static final int[] CHILDREN = { STRING };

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
        // For example, " a b " becomes "a b", and an all-blank string becomes empty.
        return args[0].getString(events).trim();
    }
}
