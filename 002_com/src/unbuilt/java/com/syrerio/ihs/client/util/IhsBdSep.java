package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.view.IhsActionList;
import com.syrerio.ihs.client.view.IhsActionMenu;

/**
 * Visual separator.
 *
 */
class IhsBdSep extends IhsBdItem {
    // ---- CONSTANTS ----

    private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n"
            + "5697-ENV\n" + "(c)Example Corp. 1997,2002\n" + "All rights reserved";
    private static final String CLASS_NAME = "IhsBdSep";

    // ---- METHODS ----

    /**
     * Adds a separator, making sure to eliminate redundant separators, and
     * separators at the start of the menu.
     * 
     * @param bar
     *            A valid menu bar.
     * @param list
     *            A valid action list containing all active demo actions.
     */
    public void addForProcessing(IhsActionMenu bar, IhsActionList list) {

        // add
        if (bar.hasMenuItems() == true) {
            // A separator is added only after at least one item and never right after another
            // separator. This prevents leading or doubled separators.
            if (bar.isLastMenuItemASeparator() == false) {
                bar.addSeparator();
                // Nothing follows, so this return has no effect on behaviour.
                return;
            }
        }
    }

    /**
     * Streams data in text format.
     * 
     * @return Text item data.
     */
    public final String toString() {
        StringBuffer s;

        // initialize
        s = new StringBuffer(44);

        // generate content
        s.append(CLASS_NAME).append("[").append("]");
        return s.toString();
    }
}
