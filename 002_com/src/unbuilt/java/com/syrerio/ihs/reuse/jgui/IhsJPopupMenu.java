package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsDynMenuHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsTextBundle;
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
 * Describes a popup menu. The client manages the callback objects.
 * Menu items taking up to 60% of the screen height are displayed in the
 * first popup menu; the rest are placed in a "More" submenu.
**/
public class IhsJPopupMenu
  extends JPopupMenu
  implements ActionListener {
    
  /**
   * The help menu item's label and its help page are read from the NLS text bundles.
   */
  private final static String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2002\nAll rights reserved";
   
  private final static String CLASS_NAME = "IhsPopupMenu";
  private final static String RASconstructor1 = CLASS_NAME+":IhsPopupMenu()";
  private final static String RASsetMenu = CLASS_NAME+".setMenu()";
  private final static String RASfindItemsToShow = CLASS_NAME+":findItemsToShow(menu,total)";
  private final static String RASaddMenuItems = CLASS_NAME+":addMenuItems(menu,callback,total)";
  private final static String RASaddCallBack = CLASS_NAME+".addCallBack()";
  private final static String RASshow = CLASS_NAME+".show(Component, int, int)";
  private final static String RASclose = CLASS_NAME+":close(void)";

  /**
   * Percentage of the screen height the first popup level may fill before items spill into the
   * "More" submenu.
   */
  private final static int THRESHOLD = 60;
  private IhsJMenuItem helpItem_ = null;
  private IhsJMenu origMenu_ = null;

  private int originX_ = 0;
  private int originY_ = 0;
  private Component showOrigin_ = null;

  /**
  * Constructor
  */
  public IhsJPopupMenu() {
    super();
    boolean rasEnabled = IhsRAS.traceOn(64, 16);
    long inAt = rasEnabled ? IhsRAS.methodEntry(RASconstructor1) : 0L;
    helpItem_ = new IhsJMenuItem(IhsNLSText.getNLSText("PopupHelp"));
    helpItem_.addActionListener(this);
    if (IhsRAS.traceOn(512, 18)) {
      IhsRAS.methodEntryExit(RASconstructor1);
    }
  }

  /**
   * ActionListener interface method
   * Show a window describing the menu.
   * @param e the event
   */
  public void actionPerformed (ActionEvent e) {
    // origMenu_ is null before the first setMenu and after close(), and then the help item does
    // nothing.
    if (origMenu_ != null) {
      ByteArrayOutputStream baStream = new ByteArrayOutputStream();
      PrintWriter pstream = new PrintWriter(baStream);
      pstream.println(((IhsTextBundle)IhsDynMenuHelp.get()).getText("PopupHelpHeader"));
      origMenu_.getHelpPage(3,pstream);
      pstream.println(((IhsTextBundle)IhsDynMenuHelp.get()).getText("PopupHelpFooter"));
      // Closing flushes the writer's buffer, so toByteArray sees the footer as well as the header
      // and page.
      pstream.close();
      IhsClient.getEUClient().getHelp().showHelp(baStream.toByteArray());
    }
  } 

  /**
   * Add the callback to the menu item, or to each item of a submenu.
   */
  private void addCallBack(final JMenuItem aMenuItem, final EventListener callBack, final boolean single) {
    if (aMenuItem instanceof JMenu) {
      for (int i = 0; i < ((JMenu)aMenuItem).getItemCount();i ++) addCallBack(((JMenu)aMenuItem).getItem(i), callBack, true);
      return;
    }  
    if (aMenuItem instanceof JMenuItem) {
      if (aMenuItem instanceof JCheckBoxMenuItem) {
        // With single set, a listener is added only to an item that has none yet, so a reused item
        // is not hooked twice. The submenu recursion always passes true.
        if (!single || ((IhsJCheckboxMenuItem)aMenuItem).getListeners().size() == 0)
          ((JCheckBoxMenuItem)aMenuItem).addItemListener((ItemListener)callBack);
      } else {
        if (aMenuItem instanceof IhsJMenuItem) {
          if (!single || ((IhsJMenuItem)aMenuItem).getListeners().size() == 0)
            aMenuItem.addActionListener((ActionListener) callBack);
        }
      }
    } else {
        IhsRAS.error(aMenuItem.toString()," is neither a Menu nor a MenuItem!");
    }
  }

  /**
   * Add menu items to this popup menu, and add the callback object using this method.
   */
  private void addMenuItems(final IhsJMenu aMenu,
                            final EventListener callBack,
                            final int totalNumOfMenuItems) {
    boolean rasEnabled = IhsRAS.traceOn(64, 4);
    boolean dbgEnabled = IhsRAS.traceOn(64, 32);
    long inAt = rasEnabled ? IhsRAS.methodEntry(RASaddMenuItems,IhsRAS.toString(totalNumOfMenuItems)) : 0L;

    // Show the items that fit in the first popup, and the rest in a submenu.
    int itemsToShow = findItemsToShow(aMenu,totalNumOfMenuItems);
    if (dbgEnabled) {
      System.out.println(" Number of items to display in first popup = "+itemsToShow+
        " Total number of menu items = "+totalNumOfMenuItems);
    }
     
    for (int i=0;i<itemsToShow;i++) {
      // Adding an item to this popup takes it out of aMenu, because a Swing component has only one
      // parent. The next item then moves to index 0, which is why index 0 is read every time.
      JMenuItem aMenuItem = ((JMenu)aMenu).getItem(0);
      add(aMenuItem);
      addCallBack(aMenuItem,callBack,true);
    }  
    if (itemsToShow < totalNumOfMenuItems) {
      IhsJMenu subMenu = new IhsJMenu(IhsNLSText.getNLSText("More"));
      add(subMenu);
      for (int i=itemsToShow;i <totalNumOfMenuItems;i++) {
        // Index 0 again, because each pass moves one item out of aMenu.
        JMenuItem aMenuItem = ((JMenu)aMenu).getItem(0);
        // if we find a "copy" item don't move it to the "more" menu item
        if (aMenuItem.getLabel().equals(IhsNLSText.getNLSText("Copy"))) {
          // if the item in the "more" menu before the Copy menu item is
          // divider then move it to the pop up before moving the "Copy" item.
          int lastIndex = ((JMenu)subMenu).getItemCount() - 1;
          if (lastIndex >= 0 && ((JMenu)subMenu).getItem(lastIndex).getLabel().equals("-")) {
            // The divider that ended the "More" list moves up with Copy, so Copy keeps its
            // separator and the submenu does not end on a dangling divider.
            add(((JMenu)subMenu).getItem(lastIndex));
          }
          add(aMenuItem);
        } else {
          ((JMenu)subMenu).add(aMenuItem);
        }  
        addCallBack(aMenuItem,callBack,true);
      }  
      
      // If there are no items in the subMenu , don't show it.
      if (((JMenu)subMenu).getItemCount() == 0) {
        // This happens when every leftover item was a Copy item, or a divider moved up with one.
        remove(subMenu);
      }  
    }  
    if (rasEnabled) {
      IhsRAS.methodExit(RASaddMenuItems,inAt);
    }
  }

  /**
  * To close/unhook all objects belonging to this popup.
  */
  public void close() {
    // Both branches clear the same references. Only the tracing differs.
    if (IhsRAS.traceOn(1024, 2)) {
      long inAt = IhsRAS.methodEntry(RASclose);
      helpItem_ = null;
      origMenu_ = null;
      showOrigin_ = null;
      IhsRAS.methodExit(RASclose,inAt);
    } else {
      helpItem_ = null;
      origMenu_ = null;
      showOrigin_ = null;
    }
  }

  /**
   * Disable the help menu item.
   */
  public void disableHelpMenuItem() {
    ((JMenuItem)helpItem_).setEnabled(false);
  }  

  /*
  * Work out how many menu items are shown in the first popup, from the
  * font height of the menu and the screen height.
  */
  private int findItemsToShow(IhsJMenu aMenu, int totalItems) {
    boolean rasEnabled = IhsRAS.traceOn(64, 4);
    boolean dbgEnabled = IhsRAS.traceOn(64, 32);
    long inAt = rasEnabled ? IhsRAS.methodEntry(RASfindItemsToShow,IhsRAS.toString(totalItems)) : 0L;

    int itemsToShow = totalItems;
    int fontHeight = aMenu.getConsistentFontHeight();
    int screenHeight = (Toolkit.getDefaultToolkit().getScreenSize()).height;
    // For example, 40 items at font height 20 on a 1000-pixel screen give 40*20*100/1000 = 80,
    // which is over the threshold. A font height of 0 gives 0 here, so the division on line 207 is
    // never reached with it.
    int heightPercent = (totalItems*fontHeight*100)/screenHeight;
    if (dbgEnabled) {
      System.out.println(" The font used = "+ IhsJMenu.getConsistentFont());
      System.out.println("fh = "+ fontHeight + ",  screen Height = "+screenHeight+
          ", height% = "+ heightPercent + ", threshold% = "+THRESHOLD);
    }  
    if (heightPercent > THRESHOLD) {
      int overThreshold = 0;
      // Above 100% the excess is measured from 100, not from 60. At 150% the excess is 50.
      if (heightPercent > 100) overThreshold = heightPercent - 100;
      else overThreshold = heightPercent - THRESHOLD;
      // Add one for the sub-menu item, and one for automated margins.
      int whiteSpaceSeparatorFactor = ((overThreshold*totalItems) / 100) + 2;
      // Continuing the example: the excess is 20, the factor is 20*40/100 + 2 = 10, and
      // 60*1000/(20*100) - 10 = 20 items go in the first popup.
      itemsToShow = (THRESHOLD*screenHeight)/(fontHeight*100) - whiteSpaceSeparatorFactor;
    }
    if (rasEnabled) {
      IhsRAS.methodExit(RASfindItemsToShow,inAt);
    }
    return itemsToShow;
  }

  /**
   * Append this set of menu items to this popup menu, along with the given 
   * callback objects.
   */
  public void setMenu(final IhsJMenu aMenu,final EventListener callBack) {
    // The two branches do the same work; only entry and exit tracing differs. A null menu leaves
    // the popup as it was.
    if (IhsRAS.traceOn(64, 2)) {
      long inAt = IhsRAS.methodEntry(RASsetMenu);
      if (aMenu != null) {
        // Built before addMenuItems, which moves the items out of aMenu. The help page is later
        // drawn from origMenu_.
        origMenu_ = new IhsJMenu(aMenu);
        removeAll();
        int totalNumOfMenuItems = ((JMenu)aMenu).getItemCount();
        if (totalNumOfMenuItems > 0) {
          addMenuItems(aMenu,callBack,totalNumOfMenuItems);
          // The separator and help item always come after the menu items, including any "More"
          // submenu.
          addSeparator();
          add(helpItem_);
        } else {
          // An empty menu shows one disabled placeholder and no help item.
          removeAll();
          IhsJMenuItem emptyMenuItem = new IhsJMenuItem(IhsNLSText.getNLSText("EmptyMenu"),
                                                              "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                              IhsEUCHelp.PDEmpty);
          emptyMenuItem.setEnabled(false);
          add(emptyMenuItem);  
        }
        IhsRAS.methodExit(RASsetMenu,inAt);
      }  
    } else {
      if (aMenu != null) {
        origMenu_ = new IhsJMenu(aMenu);
        removeAll();
        int totalNumOfMenuItems = ((JMenu)aMenu).getItemCount();
        if (totalNumOfMenuItems > 0) {
          addMenuItems(aMenu,callBack,totalNumOfMenuItems);
          addSeparator();
          add(helpItem_);
        } else {
          removeAll();
          IhsJMenuItem emptyMenuItem = new IhsJMenuItem(IhsNLSText.getNLSText("EmptyMenu"),
                                                              "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                              IhsEUCHelp.PDEmpty);
          emptyMenuItem.setEnabled(false);
          add(emptyMenuItem);  
        }
      }  
    }
  }
}
