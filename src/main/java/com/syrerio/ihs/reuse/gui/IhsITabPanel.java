package com.syrerio.ihs.reuse.gui;

import java.awt.event.MouseEvent;

/**
 * The interface to define a way to notify a tab is selected/unselected.
 * 
 * @see IhsTabPanel
 */
public interface IhsITabPanel
{
   /**
    * Both the previous and the current tab index are passed, so a handler can deal with leaving
    * the old tab before showing the new one.
    */
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /**
    * Method to be called when the index of the Tab is changed.
    * This method should be called by using the handlerUnion method 
    * if a Panel, instead of another class, handles the events.
    */
   public void tabSwitched(MouseEvent event, int prevIndex, int curIndex);
}
