package com.syrerio.ihs.reuse.jgui;

import java.awt.event.MouseEvent;

/**
 * interface for image button action and popup menu support
 */
public interface IhsIJImageButtonHandler {
    
    /**
     * This field is implicitly public, static and final, and every implementing handler inherits
     * it.
     */
    public static final String COPYRIGHT = "Licensed Materials-Property of Example Corp.\n" +
                                           "5697-ENV\n" +
                                           "(c)Example Corp. 1997,2003\n" +
                                           "All rights reserved";
    
    /**
      * programmatic version of selection of a button
      *
      * @param button the selected button
      */
    public void buttonDown(IhsIJButton button);

    /**
      * show a popup menu
      *
      * @param popup menu
      * @param event is the awt MouseEvent
      */
    public void showPopup(IhsJPopupMenu popup, MouseEvent event);

} // END IhsIJImageButtonHandler
