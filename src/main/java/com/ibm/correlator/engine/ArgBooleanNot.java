/*
 * Negates its single boolean child, which is evaluated against the same event list this node
 * receives.
 */
package com.ibm.correlator.engine;

/**
 * True if its argument is false.
 */
public class ArgBooleanNot extends Arg {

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
        return false;
    }

    public boolean getBoolean(EventList events) throws IllegalTypeException {
        // Any IllegalTypeException from the child passes straight through; no fallback value is
        // produced.
        return !args[0].getBoolean(events);
    }
}
