package com.ibm.correlator.engine;

/**
 * The part of the string from the begin index up to (not including) the end
 * index; the indexes are kept within the string.
 */
public class ArgStringSubstring extends Arg {

    private static final int[] CHILDREN = { STRING, INTEGER, INTEGER };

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
        String s = args[0].getString(events);
        int begin = (int) Math.max(0, Math.min(args[1].getInt(events), s.length()));
        int end = (int) Math.max(begin, Math.min(args[2].getInt(events), s.length()));
        return s.substring(begin, end);
    }
}
