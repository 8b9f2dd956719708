package com.ibm.correlator.engine;

/**
 * True if the first float is greater than or equal to the second.
 */
public class ArgFloatGe extends Arg {

    private static final int[] CHILDREN = { FLOAT, FLOAT };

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
        return args[0].getFloat(events) >= args[1].getFloat(events);
    }
}
