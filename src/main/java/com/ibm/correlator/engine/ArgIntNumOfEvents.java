/*
 * Returns how many events the given event list holds, and takes no children.
 */
package com.ibm.correlator.engine;

/**
 * The number of events in the event list.
 */
public class ArgIntNumOfEvents extends Arg {

    private static final int[] CHILDREN = {};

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
        // Only the list's size is read, not any event, so an empty list gives 0.
        return events.size();
    }
}
