package jHelp;

import java.awt.Event;

/**
 *  This class represents the event for the htmlSearchDialog.
 *
 *  @see jHelp.htmlSearchDialog
 */

class htmlSearchEvent extends Event
{
    /**
     * Event ids posted to the parent. The argument is htmlSearchData for FIND and FINDNEXT, and
     * null for CLOSE.
     */
    public static final int CLOSE = 0;
    public static final int FIND = 1;
    public static final int FINDNEXT = 2;

    htmlSearchEvent(Object target, int id, Object arg)
    {
	super(target, id, arg);
    }
}
