package com.syrerio.ihs.reuse.gui;

import java.awt.AWTEvent;

/**
 * Interface used by any object that can process a popup
 * generated on any window component. 
 **/
public interface IhsIPopUpInterface
{
   /**
    * Return true for any event that could raise a popup, even when show() was called but returned
    * false. False should mean the event cannot trigger a popup.
    */
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /**
    * Process any AWTEvent which will cause or potentially cause
    * a popup to occur.  This method should check that it can
    * process the event and return true if it was an event that
    * can cause a popup (i.e. the event is an instance of MouseEvent)
    * and it has created a popup or potentially could create one (i.e. IhsPopUp.show() has been called
    * but it returns false). 
    */
   public boolean popUpHandleEvent(AWTEvent evt);
}
