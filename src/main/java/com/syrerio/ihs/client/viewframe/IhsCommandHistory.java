package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.gui.IhsNormalizedComponent;
import com.syrerio.ihs.reuse.gui.IhsPopUp;
import com.syrerio.ihs.reuse.gui.IhsPopUpButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Window;

/**
* IhsCommandHistory.java
* The button on the right of the command line that shows the previously
* executed commands.
*/

class IhsCommandHistory
extends   IhsPopUpButton
{
   private final static String COPYRIGHT = 
       "Licensed Materials-Property Tivoli Systems\n" +
       "5697-GEM\n" +
       "(c)Tivoli Systems 1997,2001\n" +
       "All rights reserved";

   private final static String CLASS_NAME = "IhsCommandHistory";
   private final static String RAScon = CLASS_NAME + ":IhsCommandHistory";

   // locals
   private IhsBaseFrame      theFrame_ = null;
   private IhsCommandLine    commandLine_ = null;

   // constants
   private final static int SPACE_BETWEEN_LABELS = 0;
   private final static int FONT_SIZE = 12;
   /**
    * The history holds at most this many labels.
    */
   private final static int MAX_ITEMS = 15;

   IhsCommandHistory(IhsBaseFrame frame, IhsCommandLine commandLine)
   {
      super(frame, "", false, false, true, false);

      theFrame_ = frame;
      commandLine_ = commandLine;

      if (IhsRAS.traceOn(1024, 16))
         IhsRAS.methodEntryExit(RAScon, toString(), IhsRAS.toString(frame));
   }

   /**
    * Add a label to the popup menu at the end and shuffle the other
    * labels up. A label already in the menu is not added again.
    */
   public void add(String label)
   {
      boolean itemFound = false;
      Menu historyMenu = getMenu();

      // The match is exact and case-sensitive. A repeated label stays at its old position instead
      // of moving to the end.
      for (int i=0; i<historyMenu.getItemCount(); i++) {
         MenuItem menuItem = historyMenu.getItem(i);
         if (menuItem.getLabel().equals(label)) {
            itemFound = true;
            break;
         }
      }

      if (!itemFound) {
           // The oldest entry, index 0, is dropped before adding so the count never exceeds
           // MAX_ITEMS.
           if (historyMenu.getItemCount() >= MAX_ITEMS) {
            historyMenu.remove(0);
           }

         super.add(label);
      }
   }

   protected Window createWindow()
   {
      // return standard popup

      IhsPopUp popup = null;

      IhsMenu menu = getMenu();
      // An empty history opens no popup and returns null.
      if(menu.getItemCount() > 0)
      {
         // dialog is a child of the applet itslef if using pure applet
         // but container is the applet in the browser

         IhsNormalizedComponent newComp =
            IhsNormalizedComponent.findRootContainer(
               commandLine_, 0, commandLine_.getSize().height);
         // The popup is placed at the bottom-left of the command line and sized to its width.
         popup = new IhsPopUp(newComp.component, this, newComp.point.x, newComp.point.y, menu, false, false);
         popup.setFitWithinView(false);
         popup.setWidth(commandLine_.getCmdLineSize().width);
         popup.setVisible(true);
      }

      return popup;
   }

   public void itemSelected(MenuItem menuItem)
   {
      if (!commandLine_.getSignificantText().equals(menuItem.getLabel())) {
         commandLine_.setText(menuItem.getLabel());
      }
      // The popup is closed whether or not the text changed.
      disposeWindow();
   }

   public String toString()
   {
      StringBuffer result = new StringBuffer("IhsCommandHistory");
      result.append("[");

      result.append("super=")
         .append(super.toString());

      result.append("]");

      return result.toString();
   }
}
