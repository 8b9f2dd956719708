package com.ibm.correlator.engine;

/**
 * True if every member of the first set is in the second.
 */
public class ArgSetSubset extends Arg {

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
        return args[0].getSet(events).isSubsetOf(args[1].getSet(events));
    }
}
