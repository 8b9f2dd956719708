package com.syrerio.ihs.reuse.gui;

import java.awt.MenuBar;
import java.awt.MenuItem;

/**
 * This class is a Model MenuBar.  This class is used to facilitate a specific
 * menu between pieces of IHS functional architecture.  Menu's can be hooked
 * before the models is displayed and processed after a selction is made.  This
 * class is associated with the IhsIPrePostMenuBar interface.  All GUI
 * implementations that want/require a Model/View/Controller MenuBar should
 * extend this class.
 */
public class IhsPrePostMenuBar extends IhsMenuBar
{
   private static final String COPYRIGHT =
         "Licensed Materials-Property Example Vendor\n" +
                                                        "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";


   /**
    * Constructs a default MenuBar which contains no menu's.
    * @param   newOwner the MenuOwner implementing the view.
    */
   public IhsPrePostMenuBar(IhsIPrePostMenuBar newOwner)
   {
      owner_ = newOwner;
   }


   /**
    * Constructs a default MenuBar which contains no menu's.
    * @param   newOwner the MenuOwner implementing the view.
    */
   public IhsPrePostMenuBar(IhsIPrePostMenuBar newOwner, MenuBar libMenuBar)
   {
      super();

      owner_ = newOwner;
   }


   /**
    * Passes the menu item the label references to the owner of the menubar
    * for preprocessing.  If the owner returns a menu item, it is set on the
    * label and the original menu item is then restored.
    * @param nlm Menu label to display.
    */
   protected void createPopUp(IhsMenuLabel nlm)
   {
      // allow for a preprocessing step on the menu the label references
      MenuItem newMI = ((IhsIPrePostMenuBar)owner_).preprocessCreatePopUp(
                          nlm.getMenuItem());

      // The owner is called unconditionally, so it must be set before any popup is created. A null
      // result means no substitution.
      if (newMI != null)
      {
         MenuItem oldMI = nlm.getMenuItem();

         // The replacement is set and the original put straight back, so the label ends up
         // referencing its original item.
         nlm.setMenuItem(newMI);
         nlm.setMenuItem(oldMI);
      }
   }

   /** Owner of this menubar */
   private IhsIPrePostMenuBar owner_ = null;
}
