package com.syrerio.ihs.reuse.gui;

import java.awt.MenuItem;

/**
 * Interface used by classes wishing to be called before MenuBars are created
 **/
public interface IhsIPrePostMenuBar
{
   /**
    * For Ihs*Menu implementers this hook replaces the menu's own item building. An implementation
    * that adds no items therefore leaves the menu empty.
    */
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /**
    * Invoked immediately before a MenuBar is created. 
    * If the IhsIPrePostMenuBar is an Ihs*Menu, then this method is invoked even BEFORE the 
    * Ihs*Menu adds items to the menu and is the ONLY THING which gets called.  In this case, 
    * it is up to preprocessCreatePopUp to add items itself to the menu.
    */
   public MenuItem preprocessCreatePopUp(MenuItem menuItem);
}
