/*
 * Holds one lazily created popup listening menu with only the edit context items, shared through
 * getSingleton. updateMenu hands the work to that listening menu, which clears and refills the
 * same IhsMenu object on each call and returns it.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Class to create the Edit Context Pop up menu
 */

public class IhsTopEditContextMenu extends Object {

   /********************************************************************************************
    * Declarations                                                                              *
    ********************************************************************************************/
   private static final String                 COPYRIGHT           = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

   /**
    * Trace name for the constructor's entry and exit records.
    */
   private static final String                 RASconstructor      = "IhsTopEditContextMenu:IhsTopEditContextMenu";

   /********************************************************************************************
    * Instance fields                                                                           *
    ********************************************************************************************/
   private IhsTopListeningMenu                 listeningMenu_      = null;

   /**
    * Shared instance, set once by allocateSingleton and read without a lock by getSingleton.
    */
   private static IhsTopEditContextMenu        theSingleton_       = null;

   /********************************************************************************************
    * Constructors                                                                              *
    ********************************************************************************************/
   private IhsTopEditContextMenu()
   {
      super();
      // The trace check is made once, so the exit record is written only if the entry record was.
      boolean bentry = IhsRAS.traceOn(512, 16);
      long lentry = 0;
      if (bentry)
         lentry = IhsRAS.methodEntry(RASconstructor);

      // Uses the same NLS title key and context help id as each section of IhsTopContextMenu, so
      // this menu shows the same title and help as the full context menu.
      listeningMenu_ = new IhsTopListeningMenu(IhsNLSText.getNLSText("ContextMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp",
                                               IhsEUCHelp.M_VF_Context);
      // Marks the menu as a popup. updateMenu passes this flag to the items through menuInfo.
      listeningMenu_.setPopup(true);
      // The only child is the edit context group, so this menu shows just the edit part of the
      // full context menu.
      listeningMenu_.add(new IhsEditContextMenu());

      if (bentry)
         IhsRAS.methodExit(RASconstructor, lentry, toString());
   }

   /********************************************************************************************
    * Static methods                                                                            *
    ********************************************************************************************/
   private synchronized static void allocateSingleton()
   {
      // Repeated under the class lock so that threads racing past the unlocked check in
      // getSingleton create a single instance.
      if (theSingleton_ == null)
         theSingleton_ = new IhsTopEditContextMenu();
   }

   public static IhsTopEditContextMenu getSingleton()
   {
      // Fast path that skips the lock once the instance exists.
      if (theSingleton_ == null)
         allocateSingleton();

      return theSingleton_;
   }

   /********************************************************************************************
    * Instance methods                                                                          *
    ********************************************************************************************/
   public String toString()
   {
      StringBuffer b = new StringBuffer(300);
      // Reports the wrapped listening menu through IhsRAS.toString for trace output.
      b.append("IhsTopEditContextMenu").append("[listMenu=").append(IhsRAS.toString(listeningMenu_));
      b.append("]");

      return new String(b);
   }

   /**
    * Returns the listening menu's own IhsMenu object. A caller that keeps it will see its contents
    * replaced by the next updateMenu call.
    */
   public IhsMenu updateMenu(IhsMenuInfo menuInfo)
   {
      return listeningMenu_.updateMenu(menuInfo);
   }

}
