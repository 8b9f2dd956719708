package com.ibm.correlator.engine;

/**
 * The milliseconds from the first to the last event of the event list.
 */
public class ArgIntTimeSpan extends Arg {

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
        if (events.size() == 0)
            return 0;
        return events.eventAt(events.size() - 1).timestamp - events.eventAt(0).timestamp;
    }
}
