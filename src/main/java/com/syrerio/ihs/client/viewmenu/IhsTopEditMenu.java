/*
 * Builds the Edit menu as one shared, lazily created, non-popup listening menu. It holds selection
 * items, the find and advanced find items, a separator, and then the control edit context group.
 * getSingleton returns the instance. updateMenu asks the listening menu to clear and rebuild its
 * IhsMenu for the current menuInfo, keeping only the items that apply.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Class to handle the Edit Menu   
 */
public class IhsTopEditMenu extends Object {

   /********************************************************************************************
    * Declarations                                                                              *
    ********************************************************************************************/

   private static final String                 COPYRIGHT           = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

   /**
    * Trace name for the constructor's entry and exit records.
    */
   private static final String                 RASconstructor      = "IhsTopEditMenu:IhsTopEditMenu";

   /********************************************************************************************
    * Instance fields                                                                           *
    ********************************************************************************************/
   private IhsTopListeningMenu                 listeningMenu_      = null;

   /********************************************************************************************
    * Static fields                                                                             *
    ********************************************************************************************/
   private static IhsTopEditMenu               theSingleton_       = null;

   /********************************************************************************************
    * Constructors                                                                              *
    ********************************************************************************************/
   private IhsTopEditMenu()
   {
      super();
      // The trace check is made once so that the entry and exit records stay paired.
      boolean bentry = IhsRAS.traceOn(512, 16);
      long lentry = 0;
      if (bentry)
         lentry = IhsRAS.methodEntry(RASconstructor);

      // Uses the NLS key "EditMenu" and the Edit help id, which sets it apart from the context
      // menus that share the "ContextMenu" title.
      listeningMenu_ = new IhsTopListeningMenu(IhsNLSText.getNLSText("EditMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp",
                                               IhsEUCHelp.M_VF_Edit);
      // False, so each update tells the items through menuInfo that they are not in a popup. Items
      // that check isPopup can then follow their non-popup rules.
      listeningMenu_.setPopup(false);
      // The order of these add calls is the order in which the items are offered when the menu is
      // built.
      listeningMenu_.add(new IhsSelectAllSymbolsMenuItem());
      listeningMenu_.add(new IhsSelectAllNodesMenuItem());
      listeningMenu_.add(new IhsSelectAllLinksMenuItem());
      listeningMenu_.add(new IhsSelectAllInRegionMenuItem());
      listeningMenu_.add(new IhsSelectAllNodesInRegionMenuItem());
      listeningMenu_.add(new IhsSelectAllLinksInRegionMenuItem());
      listeningMenu_.add(new IhsDeselectAllMenuItem());
      // Find and advanced find come after all the select and deselect items, ahead of the
      // separator.
      listeningMenu_.add(new IhsFindMenuItem());
      listeningMenu_.add(new IhsAdvancedFindMenuItem());
      // Separates the search items from the control edit group. If the separator ends up as the
      // last entry after an update, cleanUpMenu in IhsTopListeningMenu removes it.
      listeningMenu_.addSeparator();
      // The control edit context group is added as a single child after the separator.
      listeningMenu_.add(new IhsControlEditContextMenu());

      if (bentry)
         IhsRAS.methodExit(RASconstructor, lentry, toString());
   }

   /********************************************************************************************
    * Static methods                                                                            *
    ********************************************************************************************/

   private synchronized static void allocateSingleton()
   {
      // Repeated under the class lock so that two threads passing the unlocked check still create
      // only one instance.
      if (theSingleton_ == null)
         theSingleton_ = new IhsTopEditMenu();
   }

   public static IhsTopEditMenu getSingleton()
   {
      // Unlocked fast path once the instance exists.
      if (theSingleton_ == null)
         allocateSingleton();

      return theSingleton_;
   }

   /********************************************************************************************
    * Instance methods                                                                          *
    ********************************************************************************************/
   public String toString()
   {
      // Trace text that wraps the listening menu's own description.
      StringBuffer b = new StringBuffer(300);
      b.append("IhsTopEditMenu").append("[listMenu=").append(IhsRAS.toString(listeningMenu_));
      b.append("]");

      return new String(b);
   }

   /**
    * Returns the same IhsMenu object on every call, with its contents rebuilt for the given
    * menuInfo.
    */
   public IhsMenu updateMenu(IhsMenuInfo menuInfo)
   {
      return listeningMenu_.updateMenu(menuInfo);
   }

}
