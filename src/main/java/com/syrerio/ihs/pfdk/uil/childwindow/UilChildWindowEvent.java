package com.syrerio.ihs.pfdk.uil.childwindow;

import java.util.EventObject;

/**
 * Event from a childwindow to announce that the child window has been closed.
 * The type variable specifies if it has been canceled or the (return) key action
 * has been received.
 */
public class UilChildWindowEvent extends EventObject
{
    private final static String     COPYRIGHT           =
            "Licensed Materials - Property of Example Software\n"
                                                                    + "5698-PFW\n"
                                                                    +
                                                                    "(C)Copyright by Example Software, a Sample Corp Company 1999.\n"
                                                                    +
                                                                    "All Rights Reserved.\n"
                                                                    +
                                                                    "US Government Users Restricted Rights - Use, duplication \n"
                                                                    +
                                                                    "or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";
    /**
     * Type codes passed to the constructor. Any other value is shown as UNKNOWN by toString.
     */
    public static int               WINDOW_CANCELLED    = 0;
    public static int               WINDOW_CLOSING      = 1;
    private int                     eventType_;

    /**
     * Constructs a prototypical Event.
     * 
     * @param source
     *            the object on which the Event occured
     * @param type
     *            specifies if the child window has been canceled or return.
     * @exception IllegalArgumentException
     *                if source is null.
     */
    public UilChildWindowEvent(Object source, int type)
    {
        super( source );
        // The type is not checked, so any int is accepted.
        eventType_ = type;
    }

    /**
     * Get Event type
     */
    public int getType()
    {
        return eventType_;
    }

    /**
     * Get string representation
     */
    public String toString()
    {
        // create our own string representation and tag it with
        // our name.
        String result = "UilChildWindowEvent [";

        // add our fields to the string.
        result += "source=" + source.toString();
        result += ", type=";

        // An example result is "UilChildWindowEvent [source=..., type=WINDOW_CLOSING ]", with a
        // space before the closing bracket.
        if ( WINDOW_CANCELLED == eventType_ )
            result += "WINDOW_CANCELLED";
        else if ( WINDOW_CLOSING == eventType_ )
            result += "WINDOW_CLOSING";
        else
            result += "UNKNOWN";

        // add on the termination brackets
        result += " ]";

        return result;
    }
}
