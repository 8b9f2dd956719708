/*
 * Wraps one IhsMenu as the root of a listening menu tree. Children added through the inherited add
 * are rendered into that menu on each updateMenu. An update clears the menu, stores this root's
 * popup flag in menuInfo, lets the base class addToMenu add the children, and then drops one
 * trailing separator. The same IhsMenu object is returned every time, so its contents are replaced
 * by the next updateMenu or clearMenu. The three constructors differ only in how much title and
 * help data they pass to the IhsMenu.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsTopListeningMenu extends IhsAListeningMenu {

   /********************************************************************************************
    * Declarations                                                                              *
    ********************************************************************************************/
   private static final String                 COPYRIGHT           = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

   /**
    * One trace name per constructor, plus one each for updateMenu, clearMenu and cleanUpMenu.
    */
   private static final String                 RASconstructor1     = "IhsTopListeningMenu:IhsTopListeningMenu(String)";
   private static final String                 RASconstructor2     = "IhsTopListeningMenu:IhsTopListeningMenu(String, String)";
   private static final String                 RASconstructor3     = "IhsTopListeningMenu:IhsTopListeningMenu(String, String, String)";
   private static final String                 RASupdateMenu       = "IhsTopListeningMenu:updateMenu";
   private static final String                 RASclearMenu        = "IhsTopListeningMenu:clearMenu";
   private static final String                 RAScleanUpMenu      = "IhsTopListeningMenu:cleanUpMenu";

   /********************************************************************************************
    * Instance fields                                                                           *
    ********************************************************************************************/
   private IhsMenu                             menu_               = null;
   /**
    * Defaults to false until setPopup is called. It is copied into menuInfo at the start of each
    * update.
    */
   private boolean                             popup_;

   /********************************************************************************************
    * Constructors                                                                              *
    ********************************************************************************************/

   public IhsTopListeningMenu(String title)
   {
      super();
      boolean bentry = IhsRAS.traceOn(512, 16);
      long lentry = 0;
      if (bentry)
         lentry = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(title));

      // A menu with a title only and no help data.
      menu_ = new IhsMenu(title);

      if (bentry)
         IhsRAS.methodExit(RASconstructor1, lentry);
   }

   public IhsTopListeningMenu(String title, String helpClass)
   {
      super();
      boolean bentry = IhsRAS.traceOn(512, 16);
      long lentry = 0;
      if (bentry)
         lentry = IhsRAS.methodEntry(RASconstructor2, IhsRAS.toString(title), IhsRAS.toString(helpClass));

      // A menu with a title and a help class name, but no help id.
      menu_ = new IhsMenu(title, helpClass);

      if (bentry)
         IhsRAS.methodExit(RASconstructor2, lentry);
   }

   public IhsTopListeningMenu(String title, String helpClass, String helpID)
   {
      super();
      boolean bentry = IhsRAS.traceOn(512, 16);
      long lentry = 0;
      if (bentry)
         lentry = IhsRAS.methodEntry(RASconstructor3, IhsRAS.toString(title), IhsRAS.toString(helpClass),
                                     IhsRAS.toString(helpID));

      // A menu with a title, a help class name and a help id. This is the form used by the context
      // menu and Edit menu holders.
      menu_ = new IhsMenu(title, helpClass, helpID);

      if (bentry)
         IhsRAS.methodExit(RASconstructor3, lentry);
   }

   /********************************************************************************************
    * Private methods                                                                           *
    ********************************************************************************************/
   private void cleanUpMenu()
   {
      // Traces the menu before and after the cleanup, so a removed separator shows up in the
      // trace.
      boolean bentry = IhsRAS.traceOn(512, 4);
      long lentry = 0;
      if (bentry)
         lentry = IhsRAS.methodEntry(RAScleanUpMenu, IhsRAS.toString(menu_));

      // drop a trailing separator
      int numItems = menu_.getItemCount();
      // Guards against an empty menu, where getItem(numItems - 1) would ask for index -1.
      if (numItems > 0)
      {
         // Only the last item is checked. Example: items [A, sep, B] stay unchanged, [A, sep]
         // becomes [A], and [A, sep, sep] becomes [A, sep], because only one separator is removed.
         if (IhsListeningSeparator.isSeparator(menu_.getItem(numItems - 1)))
            menu_.remove(numItems - 1);
      }

      if (bentry)
         IhsRAS.methodExit(RAScleanUpMenu, lentry, IhsRAS.toString(menu_));
   }

   /**
    * Empties the menu without rebuilding it and returns that same, now empty, IhsMenu object.
    */
   public IhsMenu clearMenu()
   {
      boolean bentry = IhsRAS.traceOn(512, 2);
      long lentry = 0;
      if (bentry)
         lentry = IhsRAS.methodEntry(RASclearMenu, toString());

      menu_.removeAll();

      if (bentry)
         IhsRAS.methodExit(RASclearMenu, lentry, IhsRAS.toString(menu_));
      return menu_;
   }

   public void setPopup(boolean popup)
   {
      // Takes effect at the next updateMenu, which copies the flag into menuInfo.
      popup_ = popup;
   }

   /**
    * Determines if the menu component appears.  The top menu always appears.
    * @param menuInfo
    * @return boolean
    */
   public boolean shouldMenuComponentAppear(IhsMenuInfo menuInfo)
   {
      return true;
   }

   public String toString()
   {
      StringBuffer b = new StringBuffer(300);
      // Combines the base class's description, the wrapped menu and the popup flag for trace
      // output.
      b.append("IhsTopListeningMenu").append("[base={").append(super.toString()).append("} menu=[");
      b.append(IhsRAS.toString(menu_)).append("] popup=");
      b.append(popup_ ? "true" : "false").append("]");

      return new String(b);
   }

   /**
    * Updates the menu contents based on the selected view or symbol
    * @param menuInfo
    * @return IhsMenu
    */
   public IhsMenu updateMenu(IhsMenuInfo menuInfo)
   {
      boolean bentry = IhsRAS.traceOn(512, 2);
      long lentry = 0;
      if (bentry)
         lentry = IhsRAS.methodEntry(RASupdateMenu, IhsRAS.toString(menuInfo), toString());

      // Cleared first so that items from an earlier menuInfo do not pile up across calls.
      menu_.removeAll();

      // This has to come before addToMenu, so that children such as IhsViewContextMenu read the
      // right value from isPopup. Note that it overwrites whatever popup flag the caller put in
      // menuInfo.
      menuInfo.setPopup(popup_);
      // The base class adds the children to menu_, using menuInfo to decide what each one
      // contributes.
      addToMenu(menu_, menuInfo);
      // Runs after filling, because only then is the last item known.
      cleanUpMenu();

      if (bentry)
         IhsRAS.methodExit(RASupdateMenu, lentry, IhsRAS.toString(menu_));

      // The same IhsMenu object is returned on every call, and it is never null.
      return menu_;
   }

}
