package com.ibm.correlator.engine;

/**
 * True if the first string sorts after or equal to the second.
 */
public class ArgStringGe extends Arg {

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
        return args[0].getString(events).compareTo(args[1].getString(events)) >= 0;
    }
}
