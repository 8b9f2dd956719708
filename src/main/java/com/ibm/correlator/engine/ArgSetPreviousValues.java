package com.ibm.correlator.engine;

/**
 * The values its string argument had at the earlier evaluations of this node.
 * Each evaluation returns the values seen before it and then adds the
 * current one.
 */
public class ArgSetPreviousValues extends Arg {

    private static final int[] CHILDREN = { STRING };

    private final StringSet seen = new StringSet("");

    public int getType() {
        return SET;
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

    public StringSet getSet(EventList events) throws IllegalTypeException {
        StringSet before = seen.copy();
        seen.add(args[0].getString(events));
        return before;
    }
}
