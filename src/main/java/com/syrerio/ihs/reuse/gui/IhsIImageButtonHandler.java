package com.syrerio.ihs.reuse.gui;

import java.awt.event.MouseEvent;

/**
 * An interface for IhsImageButton event handlers.
 **/
public interface IhsIImageButtonHandler
{
   /**
    * IhsImageButton calls buttonDown on mouse release, not on press. It passes itself as the
    * IhsIButton, so one handler can serve several buttons.
    */
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /**
    * Take the appropriate action for a button down on an IhsImageButton.
    */
   public void buttonDown(IhsIButton button);
   
   /**
    * Show a popup menu at the given location.
    * When the image button gets a right click, it can 
    * invoke this interface to show a popup menu.
    */
   public void showPopup(IhsPopupMenu menu, MouseEvent e);
}
