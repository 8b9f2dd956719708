/*
 * Combines however many set-valued children it holds by folding StringSet's join over them from
 * left to right.
 */
package com.ibm.correlator.engine;

/**
 * The set of the members of all its arguments.
 */
public class ArgSetJoin extends Arg {

    private static final int[] CHILDREN = { SET };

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
        return true;
    }

    public StringSet getSet(EventList events) throws IllegalTypeException {
        // The first child seeds the fold, so at least one child is needed; with no children,
        // args[0] throws ArrayIndexOutOfBoundsException.
        StringSet s = args[0].getSet(events);
        for (int i = 1; i < args.length; i++)
            s = s.join(args[i].getSet(events));
        // Each join result becomes the receiver of the next join, so children a, b, c give (a join
        // b) join c.
        return s;
    }
}
