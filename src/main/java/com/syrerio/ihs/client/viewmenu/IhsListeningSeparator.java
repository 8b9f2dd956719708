package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.MenuItem;

/**
 * This class implements the IhsIListeningMenuComponent for a Separator on a menu.
 * It looks at the current last item of the menu
 * and determines if it needs to appear.
 */
public class IhsListeningSeparator implements IhsIListeningMenuComponent
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";


  private static final String CLASS_NAME               = "IhsListeningSeparator";
  private static final String RASaddToMenu             = CLASS_NAME + ":" + "addToMenu";

  private final static String MENU_SEPARATOR_LABEL = "-";

  //***************************************************************
  // addToMenu
  //***************************************************************
  public void addToMenu(IhsMenu menu, IhsMenuInfo menuInfo)
  //***************************************************************
  {
    // add item only OK if current last item is not a
    // separator and it actually contains something
    boolean addItem = false;
    
    // On an empty menu nothing is added, so a separator never leads the menu.
    int lastItemNdx = menu.getItemCount();
    
    if (lastItemNdx > 0)
    {
      MenuItem item = menu.getItem(lastItemNdx - 1);
      // A separator directly after another separator is skipped, so repeated calls add at most one
      // in a row.
      if(!isSeparator(item))
      {
        addItem = true;
        menu.add(new IhsMenuItem(MENU_SEPARATOR_LABEL));
      }
    }

    if (IhsRAS.traceOn(512, 2))
    {
      IhsRAS.methodEntryExit(RASaddToMenu, IhsRAS.toString(menu), addItem ? "true" : "false");
    }
  }

  //********************************************************
  // isSeparator
  //********************************************************
  public static boolean isSeparator(MenuItem item)
  //********************************************************
  {
    // Any item labelled "-" counts as a separator, whatever its class.
    return item.getLabel().equals(MENU_SEPARATOR_LABEL);
  }

  //*********************************************************
  // shouldMenuComponentAppear
  //*********************************************************
  public boolean shouldMenuComponentAppear(IhsMenuInfo menuInfo) 
  //*********************************************************
  {
    // This always returns true; whether the separator is actually added is decided in addToMenu
    // against the menu's current last item.
    return true;
  }

  //*********************************************************
  // toString
  //*********************************************************
  public String toString()
  //*********************************************************
  {
    return CLASS_NAME;
  }

} // end of IhsListeningSeparator
