/*
 * Builds one shared context menu out of three popup listening menus, which hold flag items, view
 * items and edit items. getSingleton creates the instance lazily through the private constructor,
 * which fills the three menus once. Each updateMenu call then rebuilds the three menus from the
 * same menuInfo in a fixed order: top, then center, then bottom. It chains each result after a
 * separator onto the caller's menu or, when none is given, onto the first rebuilt menu. The three
 * listening menus belong to the instance and are reused, so every update replaces the contents
 * that the previous call produced.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Handles the context pop-up menu    
 */

public class IhsTopContextMenu extends Object {

   /********************************************************************************************
    * Declarations                                                                              *
    ********************************************************************************************/

   private static final String                 COPYRIGHT           = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

   /**
    * Method names passed to the trace facility so that the entry and exit records of each method
    * can be matched.
    */
   private static final String                 RASupdateMenu       = "IhsTopContextMenu:updateMenu";
   private static final String                 RASconstructor      = "IhsTopContextMenu:IhsTopContextMenu";

   /********************************************************************************************
    * Instance fields                                                                           *
    ********************************************************************************************/
   private IhsTopListeningMenu                 topListeningMenu_         = null;
   /**
    * Bottom section, filled with the edit context items and merged last.
    */
   private IhsTopListeningMenu                 bottomListeningMenu_      = null;
   /**
    * Middle section, filled with the view context items and merged between the flag section and
    * the edit section.
    */
   private IhsTopListeningMenu                 centerListeningMenu_      = null;

   /********************************************************************************************
    * Static fields                                                                             *
    ********************************************************************************************/
   private static IhsTopContextMenu            theSingleton_       = null;

   /********************************************************************************************
    * Constructors                                                                              *
    ********************************************************************************************/
   private IhsTopContextMenu()
   {
      super();
      // The trace check runs once and its result is reused at exit, so an exit record is written
      // only when a matching entry record was written.
      boolean bentry = IhsRAS.traceOn(512, 16);
      long lentry = 0;
      if (bentry)
         lentry = IhsRAS.methodEntry(RASconstructor);

      // All three sections get the same title, help class and help id from setUpListeningMenu.
      // They differ only in the single child added to each.
      topListeningMenu_ = setUpListeningMenu();
      topListeningMenu_.add(new IhsFlagMenu());

      centerListeningMenu_ = setUpListeningMenu();
      centerListeningMenu_.add(new IhsViewContextMenu());

      bottomListeningMenu_ = setUpListeningMenu();
      bottomListeningMenu_.add(new IhsEditContextMenu());

      // Traces the exit with toString, which is built after all three sections are set up.
      if (bentry)
         IhsRAS.methodExit(RASconstructor, lentry, toString());
   }

   /********************************************************************************************
    * Static methods                                                                            *
    ********************************************************************************************/

   private synchronized static void allocateSingleton()
   {
      // This check is repeated under the class lock because two threads can both pass the unlocked
      // check in getSingleton. Only the first thread to get the lock constructs the instance.
      if (theSingleton_ == null)
         theSingleton_ = new IhsTopContextMenu();
   }

   public static IhsTopContextMenu getSingleton()
   {
      // Unlocked fast path: once the instance exists, callers skip the synchronized
      // allocateSingleton.
      if (theSingleton_ == null)
         allocateSingleton();

      return theSingleton_;
   }

   /********************************************************************************************
    * Instance methods                                                                          *
    ********************************************************************************************/

   /**
    * Set up an empty popup listening menu with the context menu title and help.
    * @return   the new listening menu
    */
   private IhsTopListeningMenu setUpListeningMenu()
   {
      // The title is looked up through IhsNLSText with the key "ContextMenu". The help class is
      // given by name together with the context help id.
      IhsTopListeningMenu topListeningMenu = new IhsTopListeningMenu(IhsNLSText.getNLSText("ContextMenu"),
                                                                     "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                                     IhsEUCHelp.M_VF_Context);
      // The popup flag is stored here, and IhsTopListeningMenu.updateMenu copies it into menuInfo
      // before building, so the child items can see that they are in a popup.
      topListeningMenu.setPopup(true);
      return topListeningMenu;
   }

   public String toString()
   {
      StringBuffer b = new StringBuffer(300);
      b.append("IhsTopContextMenu").append("[topMenu=").append(IhsRAS.toString(topListeningMenu_)).append("[botMenu=").append(IhsRAS.toString(bottomListeningMenu_));
      b.append("]");

      return new String(b);
   }

   /**
    * Update the context menu depending on current selected object
    */
   public IhsMenu updateMenu(IhsMenuInfo menuInfo)
   {
      return updateMenu(menuInfo, null);
   }

   /**
    * Update the context menu depending on current selected object
    * @param menuInfo  IhsMenuInfo
    * @param top       append to this menu
    * @return   the updated menu
    */
   public IhsMenu updateMenu(IhsMenuInfo menuInfo, IhsMenu top)
   {
      // Same trace pattern as the constructor, at its own trace level.
      boolean bentry = IhsRAS.traceOn(512, 2);
      long lentry = 0;
      if (bentry)
         lentry = IhsRAS.methodEntry(RASupdateMenu, IhsRAS.toString(menuInfo), IhsRAS.toString(top));

      IhsMenu tmp = null;
      // The result starts as the caller's menu. When top is null, the first rebuilt section
      // becomes the menu that the other sections are appended to.
      IhsMenu result = top;

      // IhsTopListeningMenu.updateMenu never returns null, because menu_ is set in every
      // constructor. So after this step result is non-null, and the else branches below run only
      // when top was null.
      tmp = topListeningMenu_.updateMenu(menuInfo);
      // Example: with top null, result becomes the flag section's own menu, and the view section
      // and then the edit section are appended to it with separators. With top given, all three
      // sections are appended to top in that order.
      if (result != null)
         result.appendWithSeparator(tmp);
      else
         result = tmp;
      tmp = centerListeningMenu_.updateMenu(menuInfo);
      if (result != null)
         result.appendWithSeparator(tmp);
      else
         result = tmp;
      tmp = bottomListeningMenu_.updateMenu(menuInfo);
      if (result != null)
         result.appendWithSeparator(tmp);
      else
         result = tmp;

      if (bentry)
         IhsRAS.methodExit(RASupdateMenu, lentry, IhsRAS.toString(result));

      // The result is either the caller's menu or the top section's own IhsMenu object. In the
      // second case its contents are cleared and rebuilt on the next call.
      return result;
   }

}
