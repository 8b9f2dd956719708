package com.syrerio.ihs.reuse.gui;

/**
 * Interface used by classes which add a menu item to a help menu.
 * This method is called when the help menu item is selected.
 */
public interface IhsIHelpMenuItem
{
   /**
    * One implementer per help menu item. showHelp runs when the item is selected and returns
    * nothing.
    */
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   // Invoked when help menu item is selected
   public void showHelp();
}
