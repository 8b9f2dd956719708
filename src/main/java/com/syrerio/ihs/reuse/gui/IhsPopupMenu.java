package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsDynMenuHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.EventListener;

/**
 * Popup that shows the items of an IhsMenu and ends with a separator and a Help item. Items that
 * would push it past THRESHOLD percent of the screen height go into a "More" submenu. It is its
 * own Runnable so show() can display it on a new thread.
 */
public class IhsPopupMenu extends PopupMenu implements ActionListener, Runnable
{
   private static final String COPYRIGHT =
         "Licensed Materials-Property Example Vendor\n" +
                                                        "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";

   // Tracing
   private static final String CLASS_NAME              = "IhsPopupMenu";
   private static final String RASconstructor1 = CLASS_NAME + ":IhsPopupMenu()";
   private static final String RASconstructor2 = CLASS_NAME + ":IhsPopupMenu(boolean threaded)";
   private static final String RASsetMenu              = CLASS_NAME + ".setMenu()";
   private static final String RASfindItemsToShow   = CLASS_NAME + ":findItemsToShow(menu,total)";
   private static final String RASaddMenuItems    = CLASS_NAME + ":addMenuItems(menu,callback,total)";
   private static final String RASaddCallBack     = CLASS_NAME + ".addCallBack()";
   private static final String RASrun              = CLASS_NAME + ".run()";
   private static final String RASshow           = CLASS_NAME + ".show(Component, int, int)";
   private static final String RASclose = CLASS_NAME + ":close(void)";

   // constants
   private static final int THRESHOLD   = 60;      // percent of screen height to use for placing menu items

   // attributes
   private IhsMenuItem  helpItem_ = null;        // help item on popup menu
   private IhsMenu      origMenu_ = null;        // Copy of the menu upon which this PopupMenu is based

   private boolean      threaded_    = false;        // whether to "run" this thread as a separate thread or not
   private int          originX_        = 0;          // x coordinate of PopupMenu origin (when running in its own thread)
   private int          originY_        = 0;              // y coordinate of PopupMenu origin (when running in its own thread)
   private Component    showOrigin_     = null;        // Origin for runnable show

   /**
    * Construct a new popup menu with threading.
    *
    */
   public IhsPopupMenu()
   {
      // The no-argument form shows the popup on a separate thread.
      this(true);

      if (IhsRAS.traceOn(512, 18))
         IhsRAS.methodEntryExit(RASconstructor1);
   }

   /**
    * Construct a new popup menu.
    */
   public IhsPopupMenu(boolean threaded)
   {
      // add Help menu item
      helpItem_ = new IhsMenuItem(IhsNLSText.getNLSText("PopupHelp"));

      // The help item is the only item this class listens to, so every actionPerformed call comes
      // from it.
      helpItem_.addActionListener(this);

      if (IhsRAS.traceOn(512, 18))
         IhsRAS.methodEntryExit(RASconstructor2);

      threaded_ = threaded;
   }

   /**
    * Display Popup Menu help page.
    *
    * @param e   information about the action that occurred
    */
   public void actionPerformed(ActionEvent e)
   {
      // Nothing happens until setMenu has been given a non-null menu, and again after close().
      if (origMenu_ != null)
      {
         ByteArrayOutputStream menuHelp = new ByteArrayOutputStream();
         PrintWriter writer = new PrintWriter(menuHelp);
         writer.println(IhsDynMenuHelp.get().getText("PopupHelpHeader"));
         origMenu_.getHelpPage(3, writer);
         writer.println(IhsDynMenuHelp.get().getText("PopupHelpFooter"));
         // Closing flushes the writer into menuHelp, so it must come before toByteArray or the
         // page may be incomplete.
         writer.close();

         // Show the help page
         IhsClient.getEUClient().getHelp().showHelp(menuHelp.toByteArray());
      }
   }

   /**
    * Add a listener, if one does not already exist, to a menu item
    * Menu items can be: checkbox menu items, menu items or submenus containing either
    * of the previous objects
    *
    * @param menuItem   Menu item to be added
    * @param callBack   the call back to be called when the menuItem is selected
    * @param dontAdd   <code>true</code> if call back should not be added if there is
    *             already a listener, <code>false</code> if adding call back should be added
    */
   private void addCallBack(MenuItem menuItem, EventListener callBack, boolean dontAdd)
   {
      // Submenus are walked recursively with dontAdd forced to true, so an item inside a submenu
      // that already has a listener keeps only its own.
      if (menuItem instanceof Menu)
      {
         for (int i=0; i < ((Menu)menuItem).getItemCount(); i++)
            addCallBack(((Menu)menuItem).getItem(i), callBack, true);
      }
      else if (menuItem instanceof MenuItem)
      {
         if (menuItem instanceof CheckboxMenuItem)
         {
            // With dontAdd true the callback goes only to items with no listener yet, so items
            // carrying their own handler are not notified twice. Checkbox items must be
            // IhsCheckboxMenuItem for the listener count to be read.
            if (!dontAdd || ((IhsCheckboxMenuItem)menuItem).getListeners().size() == 0)
            {
               ((CheckboxMenuItem)menuItem).addItemListener((ItemListener)callBack);
            }
         }
         else if (menuItem instanceof IhsMenuItem)
         {
            // Plain MenuItem instances that are not IhsMenuItem get no callback.
            if (!dontAdd || ((IhsMenuItem)menuItem).getListeners().size() == 0)
            {
               menuItem.addActionListener((ActionListener)callBack);
            }
         }
      }
      else
      {
         IhsRAS.error(menuItem.toString(), " is neither a Menu nor a MenuItem!");
      }
   }

   /**
    * Add menu items reserving vertical space for already added menu items.
    *
    * @param menu         the menu for adding
    * @param callBack     the callBack to be notified if the
    *                     menu item is selected (either Menu's or listeners)
    * @param total        the total number of menu items that need to be added to this
    *                     popup menu
    */
   private void addMenuItems(IhsMenu menu, EventListener callBack, int total)
   {
      boolean traceOn = IhsRAS.traceOn(64, 4);
      boolean flowTrace = IhsRAS.traceOn(64, 32);
      long time   = (traceOn) ? IhsRAS.methodEntry(RASaddMenuItems, IhsRAS.toString(total)) : 0;
      // maxvis can be zero or negative for very long menus. Then the first loop adds nothing and
      // every item goes into More.
      int   maxvis = findItemsToShow(menu, total);

      if (flowTrace)
         System.out.println(" Number of items to display in first popup = " + maxvis +
                            " Total number of menu items = " + total);

      /*
       * add the topmost (maxvis) items of the current menu to the primary popup menu.
       */
      for ( int i=0; i < maxvis; i++ )
      {
         // AWT add() removes an item from its previous menu. Taking index 0 each time walks the
         // source menu in order and leaves it without the moved items.
         MenuItem mi = menu.getItem(0);  // get each item as we remove the previous one

         add(mi);
         addCallBack(mi, callBack, true);
      }

      /*
       * Put remaining items in a submenu under this one (if necessary...)
       */
      if ( maxvis < total )
      {
         Menu moreMenu = new IhsMenu(IhsNLSText.getNLSText("More"));

         add(moreMenu);

         // moremi counts positions in the More menu and is used to look back at the item just
         // before "Copy".
         for (int i=Math.max(maxvis, 0), moremi=0; i < total; i++, moremi++)
         {
            MenuItem mi = menu.getItem(0);  // get each item as we remove the previous one

            // "Copy" stays in the primary popup, together with a separator just before it
            if (!mi.getLabel().equals(IhsNLSText.getNLSText("Copy")))
               moreMenu.add(mi);
            else
            {
               // A separator directly above "Copy" is moved out of More with it, keeping the pair
               // together in the primary popup.
               if (moremi > 0 && moreMenu.getItem(moremi-1).getLabel().equals("-"))
               {
                  add(moreMenu.getItem(moremi-1));
               }

               add(mi);
            }

            addCallBack(mi, callBack, true);
         }

         // if the placeholder menu contains nothing, remove it.
         if (moreMenu.getItemCount() == 0)
            remove(moreMenu);
      }

      if (traceOn)
         IhsRAS.methodExit(RASaddMenuItems, time);
   }

   /**
    * Clean up resources held by this menu (usually to be called by the window that contains it).
    */
   public void close()
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long time = traceOn ? IhsRAS.methodEntry(RASclose) : 0;
      MenuItem mi = null;

      // Each child closes its own resources. Submenus must be IhsMenu for the cast.
      for (int i = 0; i < getItemCount(); i++)
      {
         mi = getItem(i);

         if (mi instanceof Menu)
            ((IhsMenu)mi).close();

         else if (mi instanceof IhsCheckboxMenuItem)
            ((IhsCheckboxMenuItem)mi).close();

         else if (mi instanceof IhsMenuItem)
            ((IhsMenuItem)mi).close();
      }


      // help...
      helpItem_ = null;
      // Once these are cleared the help action does nothing, since it needs origMenu_.
      origMenu_ = null;

      // run...
      mi = null;
      showOrigin_ = null;

      if (traceOn)
         IhsRAS.methodExit(RASclose, time);
   }

   /**
    * Disable the menu item for displaying help at the bottom of this popup menu.
    */
   public void disableHelpMenuItem()
   {
      helpItem_.setEnabled(false);
   }

   /**
    * Find number of menu items that can fit on the screen, according to the current font settings.  Any items not displayed in the
    * screen are placed in the "More" placeholder of this popup.
    *
    * @param menu      the menu to be examined for placement
    * @param total     the total number of menu items in this menu
    */
   private int findItemsToShow(IhsMenu menu, int total)
   {
      boolean traceOn = IhsRAS.traceOn(64, 4);
      boolean flowTrace = IhsRAS.traceOn(64, 32);
      long time   = (traceOn) ? IhsRAS.methodEntry(RASfindItemsToShow, IhsRAS.toString(total)) : 0;
      // A menu at or below THRESHOLD shows all of its items.
      int   maxvis = total;

      // fetch the size for the screen
      int fh = menu.getConsistentFontHeight();
      int sh = Toolkit.getDefaultToolkit().getScreenSize().height;
      // h is the menu height as a whole percent of the screen, rounded down. Example: 40 items, fh
      // 20, sh 1000 gives h = 80.
      int h  = total * fh * 100 / sh;

      if (flowTrace)
      {
         System.out.println(" The font used = " + IhsMenu.getConsistentFont());
         System.out.println("fh = " + fh + ",  screen Height = " + sh + ", height% = " + h +
                            ", threshold% = " + THRESHOLD);
      }

      // menu is taller than the threshold: limit the items and reserve some padding
      if ( h > THRESHOLD )
      {
         // The padding grows with the overflow beyond full screen when h passes 100, otherwise
         // with the overflow beyond THRESHOLD.
         int padh, diff = (h > 100) ? (h - 100) : (h - THRESHOLD);

         padh = diff * total / 100 + 2;

         // Continuing the example: diff = 20, padh = 20*40/100+2 = 10, maxvis = 60*1000/2000 - 10
         // = 20.
         maxvis = (THRESHOLD * sh) / (fh * 100) - padh ;
      }

      if (traceOn)
         IhsRAS.methodExit(RASfindItemsToShow, time);

      return maxvis;
   }

   /**
    * Returns whether this popup menu is shown on its own thread.
    *
    * @returns whether this thread is run as its own thread or not
    */
   public boolean getThreaded()
   {
      return threaded_;
   }

   /**
    * Shows the popup menu when it is run as its own thread.
    */
   public void run()
   {
      // When not threaded, run does nothing; show() has already displayed the popup directly.
      if (threaded_)
      {
         showAt(showOrigin_, originX_, originY_);
         // Cleared so a later run without a fresh show() falls back to the parent at (0,0).
         showOrigin_ = null;
      }
   }

   /**
    * Sets the menu that is to be displayed, and provides a callback for activation
    * of menu items.
    *
    * @param menu      the menu to be displayed
    * @param callBack   callback notified when items are selected.
    */
   public void setMenu(IhsMenu menu, EventListener callBack)
   {
      boolean traceOn = IhsRAS.traceOn(512, 2);
      long time    = traceOn ? IhsRAS.methodEntry(RASsetMenu) : 0;

      // A null menu leaves the popup unchanged. The copy in origMenu_ is made before shortcuts are
      // stripped and before addMenuItems moves the items out of menu.
      if (menu != null)
      {
         // make a copy of the menu before stripping the shortcuts
         origMenu_ = new IhsMenu(menu);

         // set no shortcuts
         stripShortcuts(menu);

         if (getItemCount() > 0)      // remove any items from previous invocation
         {
            removeAll();
         }

         // Check if the menu is empty
         int menuItemCount = menu.getItemCount();

         // An empty menu gets a single disabled message item and no Help item.
         if (menuItemCount > 0)
         {
            // This moves the items out of the caller's menu into this popup.
            addMenuItems(menu, callBack, menuItemCount);   // add the menu items

            addSeparator();               // finally, a separator and help item
            add(helpItem_);
         }
         else
         {
            // Display the empty menu message
            IhsMenuItem emptyMessageItem = new IhsMenuItem(IhsNLSText.getNLSText("EmptyMenu"),
                                                           "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                           IhsEUCHelp.PDEmpty);

            emptyMessageItem.setEnabled(false);

            add(emptyMessageItem);
         }

         if (traceOn)
            IhsRAS.methodExit(RASsetMenu, time);
      }
   }

   /**
    * Set this field to the given value.
    *
    * @param newValue Is this PopupMenu to be threaded or not.
    *
    */
   public void setThreaded(boolean newValue)
   {
      threaded_     = newValue;
   }

   /**
    * Displays the pop up menu at a given location
    *
    * @param component   the component on which this popup will be displayed
    * @param x           the x position for the menu
    * @param y           the y position for the menu
    */
   public void show(Component component, int x, int y)
   {
      if (threaded_)
      {
         // Each call starts a new thread. The origin is also kept in these fields for run(), and
         // each thread is given its own copy of it.
         showOrigin_ = component;
         originX_      = x;
         originY_      = y;
         final Component origin = component;
         final int ox = x;
         final int oy = y;
         (new Thread(new Runnable()
         {
            public void run()
            {
               showAt(origin, ox, oy);
            }
         })).start();
      }
      else
      {
         super.show(component, x, y);
      }
   }

   /**
    * Shows the popup at the origin, or at (0,0) of the parent when there is none. super.show is
    * required here, because this class's show() would only start yet another thread.
    */
   private void showAt(Component origin, int x, int y)
   {
      if (origin != null)
         super.show(origin, x, y);
      else
         super.show((Component)getParent(), 0, 0);
   }

   /**
    * Go through the entire menu tree and sets all menu items to have no shortcut.
    *
    * @param menu      the menu to set the shortcuts for
    */
   private void stripShortcuts (IhsMenu menu)
   {
      MenuItem mi;

      for (int i=0; i < menu.getItemCount(); i++)
      {
         mi = menu.getItem(i);
         if ( mi instanceof Menu )
         {
            // Submenus must be IhsMenu for the recursive call; shortcuts are removed at every
            // depth.
            stripShortcuts((IhsMenu)mi);
         }
         else
         {
            if (mi.getShortcut() != null)
               mi.setShortcut(null);
         }
      }
   }
}
