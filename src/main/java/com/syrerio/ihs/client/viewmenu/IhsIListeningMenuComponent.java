package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.reuse.gui.IhsMenu;

/**
 * Interface IhsIListeningMenuComponent is implemented by classes which
 * listen for Doc List selection changes.  
 */
public interface IhsIListeningMenuComponent
{
  public static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";

  //************************************************************
  // addToMenu
  //************************************************************
  /**
   * Adds this component to the menu.
   */
  public abstract void addToMenu(IhsMenu menu, IhsMenuInfo menuInfo);

  //************************************************************
  // shouldMenuComponentAppear
  //************************************************************
  /**
   * Determines whether this component should appear on the menu.
   */
  public abstract boolean shouldMenuComponentAppear(IhsMenuInfo menuInfo);

} // end of Interface IhsIListeningMenuComponent
