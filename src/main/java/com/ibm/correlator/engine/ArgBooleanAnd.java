/*
 * A boolean node that takes one or more boolean child arguments; getBoolean evaluates them left to
 * right.
 */
package com.ibm.correlator.engine;

/**
 * True if all its arguments are; stops at the first false one.
 */
public class ArgBooleanAnd extends Arg {

    private static final int[] CHILDREN = { BOOLEAN };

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
        return true;
    }

    /**
     * With no arguments the loop never runs, so the result is true.
     */
    public boolean getBoolean(EventList events) throws IllegalTypeException {
        for (int i = 0; i < args.length; i++)
            if (!args[i].getBoolean(events))
                return false;
        return true;
    }
}
