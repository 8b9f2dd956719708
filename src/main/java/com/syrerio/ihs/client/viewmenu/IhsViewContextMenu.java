/*
 * A listening menu group with a single child, the subset item, that appears only when a view
 * applies. shouldMenuComponentAppear checks the rules in order against menuInfo: there must be a
 * view, it must not be of type 5 or 4, and for popups the display list must not be empty.
 * IhsTopContextMenu uses it as the middle section of its context menu.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 *  Popup menu for the view context menu
 */

public class IhsViewContextMenu extends IhsAListeningMenu {

   /********************************************************************************************
    * Declarations                                                                              *
    ********************************************************************************************/
   private static final String                 COPYRIGHT           = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

   /**
    * Trace names for the constructor and for the visibility check.
    */
   private static final String                 RASconstructor      = "IhsViewContextMenu:IhsViewContextMenu";
   private static final String                 RASshouldMenuComponentAppear           = "IhsViewContextMenu:shouldMenuComponentAppear";

   /********************************************************************************************
    * Constructors                                                                              *
    ********************************************************************************************/
   public IhsViewContextMenu()
   {
      super();
      boolean bentry = IhsRAS.traceOn(512, 16);
      long lentry = 0;
      if (bentry)
         lentry = IhsRAS.methodEntry(RASconstructor);

      // The subset item is the only child, so when this group is hidden the middle section of the
      // context menu is empty.
      add(new IhsSubsetMenuItem());

      if (bentry)
         IhsRAS.methodExit(RASconstructor, lentry, toString());
   }

   /********************************************************************************************
    * Instance methods                                                                          *
    ********************************************************************************************/

   /**
    * Determines if the menu component appears.  It does not appear without a view, for view
    * types 5 and 4, or for a popup when no objects are in the display list.
    * @param menuInfo  IhsMenuInfo
    * @return boolean Whether the menu component appears
    */
   public boolean shouldMenuComponentAppear(IhsMenuInfo menuInfo)
   {
      boolean bentry = IhsRAS.traceOn(512, 16);
      long lentry = 0;
      if (bentry)
         lentry = IhsRAS.methodEntry(RASshouldMenuComponentAppear, toString(), IhsRAS.toString(menuInfo));

      // Starts as true, and the first rule that matches sets it to false.
      boolean result = true;
      IhsAView selectedView = menuInfo.getView();

      // The null test comes first, so getViewType is never called on a missing view.
      if (selectedView == null)
         result = false;
      else if (selectedView.getViewType() == 5)
         result = false;
      else if (selectedView.getViewType() == 4)
         result = false;
      else if (menuInfo.isPopup() && menuInfo.getMemoDispList().getNumTotal() == 0)
         result = false;

      // The result is traced as text, so the exit record shows which way the decision went.
      if (bentry)
         IhsRAS.methodExit(RASshouldMenuComponentAppear, lentry, (result ? "true" : "false"));

      return result;
   }

   public String toString()
   {
      StringBuffer b = new StringBuffer(300);
      // Wraps the base class's description for trace output.
      b.append("IhsViewContextMenu").append("[base={").append(super.toString()).append("}]");

      return new String(b);
   }

}
