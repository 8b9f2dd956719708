package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsDynMenuHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.EventListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Popup built by moving the items of an IhsJMenu into it, followed by a separator and a help item;
 * it listens to the help item and shows help for the menu it was filled from.
 */
public class IhsJPopupMenu extends JPopupMenu implements ActionListener
{
  private static final String copyright =
      "Licensed Materials-Property Example Vendor\n"
    + "5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME="IhsPopupMenu";
  private static final String RASconstructor1  = CLASS_NAME + ":IhsPopupMenu()";
  private static final String RASsetMenu       = CLASS_NAME + ".setMenu()";
  private static final String RASfindItemsToShow  = CLASS_NAME + ":findItemsToShow(menu,total)";

  private static final String RASaddMenuItems = CLASS_NAME + ":addMenuItems(menu,callback,total)";
  private static final String RASaddCallBack = CLASS_NAME + ".addCallBack()";
  private static final String RASshow = CLASS_NAME + ".show(Component, int, int)";
  private static final String RASclose = CLASS_NAME + ":close(void)";

  //percentage of the screen height the first popup may fill before
  //the remaining items go into a 'more' menu
  private static final int THRESHOLD = 60;
  private IhsJMenuItem    helpItem_  = null;
  private IhsJMenu        origMenu_  = null;
  private int             originX_   = 0;
  private int             originY_   = 0;
  private Component       showOrigin_ = null;

  public IhsJPopupMenu()
  {
     boolean trace = IhsRAS.traceOn(64, 16);
     long uid = 0;
     if (trace)
     {
       uid = IhsRAS.methodEntry(RASconstructor1);
     }

    helpItem_ = new IhsJMenuItem(IhsNLSText.getNLSText("PopupHelp"));
    helpItem_.addActionListener(this);

    if (IhsRAS.traceOn(512, 18))
    {
        IhsRAS.methodEntryExit(RASconstructor1);
    }
  }

  public void actionPerformed(ActionEvent e)
  {
    // origMenu_ is null before setMenu and after close, so a help click then does nothing.
    if (origMenu_ != null)
    {
      ByteArrayOutputStream ostr = new ByteArrayOutputStream();
      PrintWriter pw = new PrintWriter(ostr);

      // write the proper topic header for popup menu help
      pw.println(IhsDynMenuHelp.get().getText("PopupHelpHeader"));

      // write the contents of the menu that was retrieved by the popup menu
      origMenu_.getHelpPage(3,pw);

      // write the topic footer for popup menu help
      pw.println(IhsDynMenuHelp.get().getText("PopupHelpFooter"));

      // Closing flushes the writer's buffered text into ostr; without it toByteArray could miss
      // part of the page.
      pw.close();

      // show the assembled help page
      IhsClient.getEUClient().getHelp().showHelp(ostr.toByteArray());
    }
  }

  /*
   * The menu item could be a Menu, MenuItem, or CheckBox Item
   * If onlyIfNoListeners is true, then the listener will
   * be added to the component only if it does not already have a listener.
   * If onlyIfNoListeners is false, the listener will be added without
   * checking for other listeners.
   */
  private void addCallBack(JMenuItem menuItem, EventListener listener, boolean onlyIfNoListeners)
  {
    // Submenus are walked recursively, and their items always get the listener only if they have
    // none yet, whatever onlyIfNoListeners says.
    if (menuItem instanceof JMenu)
    {
      for (int i = 0; i < ((JMenu)menuItem).getItemCount(); i++)
      {
          addCallBack(((JMenu)menuItem).getItem(i),listener,true);
      }
    }
    else if (menuItem instanceof JMenuItem)
    {
        //checkbox items get an item listener, plain menu items an action listener
        if (menuItem instanceof JCheckBoxMenuItem)
        {
          // The listener must be an ItemListener for checkbox items and an ActionListener for the
          // rest, or the cast fails.
          if ((!onlyIfNoListeners) || (((IhsJCheckboxMenuItem)menuItem).getListeners().size() == 0))
          {
            ((JCheckBoxMenuItem)menuItem).addItemListener((ItemListener)listener);
          }
        }
        else if (menuItem instanceof IhsJMenuItem)
        {
          // Only IhsJMenuItem items get an action listener; other plain JMenuItems are left as
          // they are.
          if ((!onlyIfNoListeners) || (((IhsJMenuItem)menuItem).getListeners().size() == 0))
          {
            menuItem.addActionListener((ActionListener)listener);
          }
        }
    }
    else
    {
      /* Should not get here */
      IhsRAS.error(menuItem.toString(), " is neither a Menu nor a MenuItem!");
    }
  }

  private void addMenuItems(IhsJMenu origMenu, EventListener listener, int itemsToShow)
  {
    boolean trace = IhsRAS.traceOn(64, 4);
    boolean dataDump = IhsRAS.traceOn(64, 32);
    long uid = 0;
    if (trace)
    {
      uid = IhsRAS.methodEntry(RASaddMenuItems, IhsRAS.toString(itemsToShow));
    }

    JMenuItem currentItem;
    // Equals itemsToShow when everything fits; otherwise it is smaller, and it can be zero or
    // below, in which case the loop below adds nothing and every item goes to the 'more' menu.
    int earlyItems = findItemsToShow(origMenu,itemsToShow);

    if (dataDump)
    {
      System.out.println(" Number of items to display in first popup = " + earlyItems
          + " Total number of menu items = " + itemsToShow);
    }

    //adding an item elsewhere removes it from origMenu, so the next one is always at index 0
    for (int i=0; i < earlyItems; i++)
    {
      currentItem = origMenu.getItem(0);
      this.add(currentItem);    //add current menu item into popup menu directly
      addCallBack(currentItem, listener,true);
    }

    //if there are more items than can be displayed in the first popup, add a
    //'more' menu for the remaining items
    if (earlyItems < itemsToShow)
    {
      JMenu moreMenu = new IhsJMenu(IhsNLSText.getNLSText("More"));
      this.add(moreMenu);
      int j = 0; //keeps track of position in moreMenu
      for (int i=Math.max(earlyItems, 0); i < itemsToShow; i++,j++)
      {
        currentItem = origMenu.getItem(0);
        // Matched on the localized label, so it follows the NLS text rather than a fixed string.
        if (currentItem.getText().equals(IhsNLSText.getNLSText("Copy")))
        {
          //the copy entry stays in the popup itself - bring a preceding separator along
          if (j > 0 && moreMenu.getItem(j-1).getText().equals("-"))
          {
            this.add(moreMenu.getItem(j-1));
          }
          this.add(currentItem);
        }
        else
        {
          moreMenu.add(currentItem);
        }
        // Items that already have listeners keep them and get no second one.
        addCallBack(currentItem,listener,true);
      }
      //done adding items - if moreMenu ended up empty, remove it from the popup
      if (moreMenu.getItemCount() == 0)
      {
        this.remove(moreMenu);
      }
    }
    if (trace)
    {
    	IhsRAS.methodExit(RASaddMenuItems, uid);
    }
  }

  /**
   * Drops the references only; disableHelpMenuItem must not be called after this, since helpItem_
   * is then null.
   */
  public void close()
  {
    boolean trace = IhsRAS.traceOn(1024, 2);
    long uid = 0;
    if (trace)
    {
      uid = IhsRAS.methodEntry(RASclose);
    }

    helpItem_ = null;
    origMenu_ = null;
    showOrigin_ = null;

    if (trace)
    {
      IhsRAS.methodExit(RASclose, uid);
    }
  }

  public void disableHelpMenuItem()
  {
    helpItem_.setEnabled(false);
  }

  private int findItemsToShow(IhsJMenu menu, int total)
  {
	boolean trace = IhsRAS.traceOn(64, 4);
    boolean dataDump = IhsRAS.traceOn(64, 32);
    long uid = 0;

    if (trace)
    {
      uid = IhsRAS.methodEntry(RASfindItemsToShow, IhsRAS.toString(total));
    }
    // Below the threshold every item goes into the first popup.
    int items = total;

    //returns the number of menu items in menu which should be shown in first popup
    //if there are more items than can fit on the screen
    int fh = menu.getConsistentFontHeight();//height of the font menu items are drawn in
    int sh   = Toolkit.getDefaultToolkit().getScreenSize().height;

    // Share of the screen height all items would fill, in whole percent. Example: 40 items, fh 15,
    // sh 768 gives 40*15*100/768 = 78.
    int height = total*fh*100/sh;

    if (dataDump)
    {
      System.out.println(" The font used = " + IhsJMenu.getConsistentFont());
      System.out.println("fh = " + fh + ",  screen Height = " + sh + ", height% = " + height
      + ", threshold% = " + THRESHOLD);
    }

    int extra;
    if ( height > THRESHOLD)
    {
      // Past a full screen only the part beyond 100% counts, e.g. 150% gives extra 50; otherwise
      // the part above THRESHOLD counts.
      if (height > 100)
      {
        extra = height - 100;
      }
      else
      {
        // Continuing the example: extra 78-60 = 18, numItemsInMore = 2 + 18*40/100 = 9, items =
        // 60*768/(100*15) - 9 = 30 - 9 = 21.
        extra = height - THRESHOLD;
      }
      //extra here is a percentage, scale it to fit the number of items
      int numItemsInMore = 2 + ((extra*total)/100);

      //number of lines that fit in the threshold share of the screen, less the reserve above
      items = ((THRESHOLD*sh)/(100*fh)) - numItemsInMore;
    }

    if (trace)
    {
      IhsRAS.methodExit(RASfindItemsToShow, uid);
    }
    return(items);
  }

  /*
   * Fills the popup from a copy of the given menu; the copy is kept
   * for the help page of the popup.
   */
  public void setMenu(IhsJMenu origMenu, EventListener listener)
  {
    boolean trace = IhsRAS.traceOn(64, 2);
    long uid = 0;
    if (trace)
    {
      uid = IhsRAS.methodEntry(RASsetMenu);
    }

    // A null menu leaves the popup and origMenu_ unchanged.
    if (origMenu != null)
    {
      // Taken before addMenuItems moves the items out of origMenu, so the help page can still list
      // them.
      origMenu_ = new IhsJMenu(origMenu);
      // Clears what a previous setMenu call put in, so contents do not pile up.
      this.removeAll();

      int numItemsInMenu = origMenu.getItemCount();

      if (numItemsInMenu > 0)
      {
        //Add items to popup menu until popup is full
        addMenuItems(origMenu, listener, numItemsInMenu);
        // The help item always comes last, after a separator.
        this.addSeparator();
        this.add(helpItem_);
      }
      else /* there are no items in the menu - just add 'Empty Menu' */
      {
        this.removeAll();
        JMenuItem item = new IhsJMenuItem(IhsNLSText.getNLSText("EmptyMenu"),
            "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDEmpty);
        // A disabled placeholder so an empty menu still shows something that cannot be chosen.
        item.setEnabled(false);
        this.add(item);
      }

      if(trace)
      {
        IhsRAS.methodExit(RASsetMenu, uid);
      }
    }
  }
}
