package com.ibm.correlator.engine;

/**
 * The int value of a label of an event: the event at the label's index in the
 * event list (the first unless the rule writes &amp;name[n]).
 */
public class ArgIntLabel extends Arg {

    private static final int[] CHILDREN = {};

    protected String label;
    protected int index;

    public int getType() {
        return INTEGER;
    }

    public int[] getChildrenType() {
        return CHILDREN;
    }

    public int getNumberOfArgs() {
        return 0;
    }

    public boolean isExtendable() {
        return false;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIndex(int idx) {
        index = idx;
    }

    public long getInt(EventList events) {
        return events.eventAt(index).getInt(label).longValue();
    }
}
