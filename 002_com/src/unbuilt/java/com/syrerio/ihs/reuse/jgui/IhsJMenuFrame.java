/*
 * Gives a Swing frame a menu bar with a Window menu and a Help menu, and routes every item's
 * clicks through one shared inner listener. The constructor installs an empty bar, and addMenus
 * appends the Window menu and then the cached Help menu. Once registerFrame subscribes the frame
 * to JctManager messages, each window-added or window-removed event rebuilds the Window menu in
 * place. The Window menu keeps two vectors whose indices line up: the manager's window list and
 * the checkbox items made from it. The listener uses that pairing to bring the chosen window
 * forward. close releases the menus, the item fields and the listener.
 */
package com.syrerio.ihs.reuse.jgui;

import com.welmeno.jct.JctManager;
import com.welmeno.jct.JctManagerMessageEvent;
import com.welmeno.jct.JctManagerMessageListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsDynMenuHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.gui.IhsActionNotify;
import com.syrerio.ihs.reuse.gui.IhsIActionObject;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class IhsJMenuFrame extends IhsJBaseFrame implements JctManagerMessageListener {
    private static final String COPYRIGHT                = "Licensed Materials-Property of Sample Vendor\n"
                                                          + "5697-ENV\n"
                                                          + "(c)Sample Vendor 1997,2002\n"
                                                          + "All rights reserved";

    private static final String CLASS_NAME               = "IhsMenuFrame";
    /**
     * Label passed to IhsRAS when buildHelpMenu's entry and exit are traced.
     */
    private static final String RASbuildHelpMenu         = CLASS_NAME
                                                                 + ":buildHelpMenu(void)";

    /**
     * A single listener is attached to every menu item. It tells items apart by identity against
     * the fields below, so each field must hold the exact item placed on the menu.
     */
    private RActionListener theActionListener_           = new RActionListener();
    /**
     * Snapshot of the manager's window list from the last Window menu build. Element i belongs to
     * element i of windowsOnWindowsPulldown_.
     */
    private Vector windowList_                           = null;
    /**
     * One checkbox item per element of windowList_, in the same order, so an item's position gives
     * its window.
     */
    private Vector windowsOnWindowsPulldown_             = new Vector();
    /**
     * Created once, then cleared and refilled on each rebuild, so the instance already on the menu
     * bar stays current.
     */
    private IhsJMenu windowsMenu_                        = null;
    private IhsJMenuItem showMainWindow_                 = null;
    /**
     * Built lazily by getHelpMenu and reused on later calls; close only closes it if it was built
     * that way.
     */
    private IhsJMenu helpMenu_                           = null;
    private IhsJMenuItem generalHelpItem_                = null;
    private IhsJMenuItem whatsNewHelpItem_               = null;
    /**
     * Action items carry a numeric action type, and handleActionNotify dispatches on that number
     * rather than on the field.
     */
    private IhsJActionMenuItem tocHelpItem_              = null;
    private IhsJMenuItem glossaryHelpItem_               = null;
    private IhsJMenuItem thisWindowHelpItem_             = null;
    private IhsJMenuItem menusHelpItem_                  = null;
    private IhsJActionMenuItem indexHelpItem_            = null;
    private IhsJActionMenuItem taskIndexHelpItem_        = null;
    private IhsJMenuItem helpOnHelpItem_                 = null;
    private IhsJActionMenuItem copyrightHelpItem_        = null;
    private IhsJActionMenuItem environmentHelpItem_      = null;
    private IhsJActionMenuItem legendItem_               = null;
    private IhsJActionMenuItem prodInfoHelpItem_         = null;
    private IhsJMenuBar menuBar_                         = null;

    // the last JFrame found while building the Window menu
    private JFrame jframe_                               = null;

    /**
     * IhsMenuFrame - constructor; builds the menu bar
     */
    public IhsJMenuFrame() {
        // Delegates with an empty title, so the frame gets the same menu bar setup.
        this("");
    }

    public IhsJMenuFrame(String title) {
        super(title);
        // Only the empty bar is installed here; the menus themselves are added by addMenus.
        createMenuBar();
    }

    public void JctManagerMessage(JctManagerMessageEvent evt) {
        // Only window-added and window-removed subtypes matter; every other subtype is ignored.
        int type = evt.getSubType();

        if (type == JctManagerMessageEvent.EVT_WINDOW_ADDED
                || type == JctManagerMessageEvent.EVT_WINDOW_REMOVED) {
            // Because windowsMenu_ is already set by now, buildWindowsMenu clears and refills that
            // same menu. The assignment therefore keeps the same reference.
            windowsMenu_ = buildWindowsMenu();
        }
    }

    /**
     * Adds the size of the menu bar and frame insets to a java.awt.Dimension
     * @param dim java.awt.Dimension to which frame insets will be added
     */
    public final void addFrameInsetsTo(Dimension dim) {
        // Uses the adjusted insets, whose top edge is enlarged to allow for the menu.
        Insets anInset = getInsetsConsideringMenu();

        // Example: insets top 30, bottom 5, left 4, right 4 give an adjusted top of 55, so a
        // 400x300 dimension becomes 408x360.
        dim.width += anInset.left + anInset.right;
        dim.height += anInset.top + anInset.bottom;
    }

    /** 
     * Adds Window and Help menus to this frame.
     */
    protected void addMenus() {
        // menuBar_.add appends, so the Window menu goes in first to sit left of Help.
        insertMenu(buildWindowsMenu());

        // addMenus takes the Help menu from getHelpMenu, so helpMenu_ holds the menu on the bar
        // and close() closes it.
        IhsJMenu helpMenu = getHelpMenu();

        insertMenu(helpMenu);
    }

    /**
     * Creates and adds the static items of the Window menu.
     * @param winMenu Window menu to be modified
     */
    protected void addStaticWindowItems(IhsJMenu winMenu) {
        // A new item is made on every rebuild, and the field is reassigned so the listener's
        // identity check matches the item currently shown.
        showMainWindow_ = new IhsJMenuItem(IhsNLSText.getNLSText("ShowMainWindow"),
                "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDShowMainWindow);

        showMainWindow_.addActionListener(theActionListener_);
        ((JMenu) winMenu).add(showMainWindow_);
    }

    /**
     * Builds the Help menu and registers the action listener on its items.
     * @return new Help menu
     */
    private IhsJMenu buildHelpMenu() {
        // Entry and exit are traced only when this trace level is on. When it is off, inAt stays 0
        // and no exit record is written.
        boolean rasEnabled = IhsRAS.traceOn(64, 4);
        long inAt = (rasEnabled) ? IhsRAS.methodEntry(RASbuildHelpMenu) : 0;

        IhsJMenu helpMenu = new IhsJMenu(IhsNLSText.getNLSText("HelpMenu"),
                "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.M_MF_Help);

        // Menu Items
        helpOnHelpItem_ = new IhsJMenuItem(IhsNLSText.getNLSText("HelpOnHelp"),
                "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDHelpOnHelp);

        // Unlike the other items, this one uses an html-and-anchor value from a product property
        // instead of a help group and key.
        generalHelpItem_ = new IhsJMenuItem(IhsNLSText.getNLSText("GeneralHelp"),
                IhsProduct.getProperty("Help_Overview"));

        whatsNewHelpItem_ = new IhsJMenuItem(IhsNLSText.getNLSText("WhatsNewHelp"),
                "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDWhatsNewHelp);

        thisWindowHelpItem_ = new IhsJMenuItem(IhsNLSText.getNLSText("ThisWindowHelp"),
                "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDThisWindowHelp);

        tocHelpItem_ = new IhsJActionMenuItem(IhsNLSText.getNLSText("TOCHelp"),
                99, "com.syrerio.ihs.client.help.IhsEUCHelp",
                IhsEUCHelp.PDTOCHelp);

        menusHelpItem_ = new IhsJMenuItem(IhsNLSText.getNLSText("MenusHelp"),
                "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDMenusHelp);

        indexHelpItem_ = new IhsJActionMenuItem(IhsNLSText.getNLSText("IndexHelp"), 103,
                "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDIndexHelp);

        taskIndexHelpItem_ = new IhsJActionMenuItem(IhsNLSText.getNLSText("TaskIndexHelp"),
                104, "com.syrerio.ihs.client.help.IhsEUCHelp",
                IhsEUCHelp.PDTaskIndexHelp);

        glossaryHelpItem_ = new IhsJMenuItem(IhsNLSText.getNLSText("GlossaryHelp"),
                "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDGlossaryHelp);

        legendItem_ = new IhsJActionMenuItem(IhsNLSText.getNLSText("LegendMenu"),
                109, "com.syrerio.ihs.client.help.IhsEUCHelp",
                IhsEUCHelp.PDLegendHelp);

        copyrightHelpItem_ = new IhsJActionMenuItem(IhsNLSText.getNLSText("CopyrightInfo2"),
                110, "com.syrerio.ihs.client.help.IhsEUCHelp",
                IhsEUCHelp.PDCopyrightHelp);

        environmentHelpItem_ = new IhsJActionMenuItem(IhsNLSText.getNLSText("EnvironmentHelp"),
                107, "com.syrerio.ihs.client.help.IhsEUCHelp",
                IhsEUCHelp.PDEnvironmentDialog);

        prodInfoHelpItem_ = new IhsJActionMenuItem(IhsNLSText.getNLSText("ProdInfoHelp"),
                106, "com.syrerio.ihs.client.help.IhsEUCHelp",
                IhsEUCHelp.PDProductInfo);

        // add menu items to the menu in the desired order.
        // Active menu items first
        helpMenu.add(helpOnHelpItem_);
        helpMenu.add(generalHelpItem_);
        helpMenu.add(thisWindowHelpItem_);
        // Separators split the menu into three groups: active items, navigation items and
        // informational items.
        helpMenu.addSeparator();

        // Navigational menu items next
        helpMenu.add(menusHelpItem_);
        helpMenu.add(indexHelpItem_);
        helpMenu.add(taskIndexHelpItem_);
        helpMenu.add(glossaryHelpItem_);
        helpMenu.addSeparator();

        // Informational menu items last
        helpMenu.add(legendItem_);
        helpMenu.add(copyrightHelpItem_);
        helpMenu.add(environmentHelpItem_);
        helpMenu.add(prodInfoHelpItem_);

        // register action listener for each menu & sub-menu item
        for (int i = 0; i < helpMenu.getItemCount(); i++) {
            // getItem returns null for separators, so the check below skips them.
            JMenuItem menuItem = helpMenu.getItem(i);

            // separators are returned as null items
            if (menuItem != null) {
                // Plain items are later matched by identity; items that match no field fall to the
                // IhsIActionObject branch of actionPerformed.
                menuItem.addActionListener(theActionListener_);
            }
        }

        if (rasEnabled == true) {
            // Records the exit with a description of the built menu.
            IhsRAS.methodExit(RASbuildHelpMenu, inAt, IhsRAS.toString(helpMenu));
        }

        return helpMenu;
    }

    /**
     * Builds the window menu show what is currently being used for this application.
     */
    public IhsJMenu buildWindowsMenu() {
        // The first call creates the menu; later calls remove every item so the static item and
        // window entries are not duplicated.
        if (windowsMenu_ == null) {
            windowsMenu_ = new IhsJMenu(IhsNLSText.getNLSText("WindowMenu"),
                    "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.M_MF_Windows);
        } else {
            ((JMenu) windowsMenu_).removeAll();
        }

        IhsJMenu winMenu = windowsMenu_;

        // The static Show Main Window item always comes first, followed by a separator and one
        // entry per window.
        addStaticWindowItems(winMenu);
        // The list is fetched fresh on each build, so the menu reflects the manager's current
        // windows.
        windowList_ = JctManager.getManager().getWindowList();
        // The separator appears only when at least one window is listed.
        if (windowList_.size() > 0) {
            ((JMenu) winMenu).addSeparator();
        }

        // After close this vector is null, so a rebuild then adds only the static item.
        if (windowsOnWindowsPulldown_ != null) {
            int count;
            // Cleared so item positions restart at 0 and stay aligned with the new windowList_.
            windowsOnWindowsPulldown_.removeAllElements();
            for (count = 0; count < windowList_.size(); count++) {
                Component comp = (Component) windowList_.elementAt(count);

                if (comp instanceof JFrame) {
                    jframe_ = (JFrame) comp;

                    IhsJCheckboxMenuItem menuItem = new IhsJCheckboxMenuItem(jframe_
                            .getTitle());
                    menuItem.addActionListener(theActionListener_);

                    // Only this frame's own entry starts checked.
                    if (jframe_ == this) {
                        menuItem.setSelected(true);
                    }

                    ((JMenu) winMenu).add(menuItem);
                    windowsOnWindowsPulldown_.addElement(menuItem);
                } else {
                    // Any entry that is not a JFrame is cast to Frame, so the manager's list must
                    // hold only Frames. Entries added this way are never pre-checked.
                    Frame frame = (Frame) comp;
                    IhsJCheckboxMenuItem winMenuItem = new IhsJCheckboxMenuItem(frame
                            .getTitle());

                    winMenuItem.addActionListener(theActionListener_);
                    ((JMenu) winMenu).add(winMenuItem);
                    windowsOnWindowsPulldown_.addElement(winMenuItem);
                }
            }
        }

        return winMenu;
    }

    public void close() {
        // The base class closes first, then this class drops its menus, items and listener.
        super.close();
        windowList_ = null;
        windowsOnWindowsPulldown_ = null;

        if (windowsMenu_ != null) {
            // Closes the Window menu before dropping the reference.
            windowsMenu_.close();
            windowsMenu_ = null;
        }

        if (helpMenu_ != null) {
            helpMenu_.close();
            helpMenu_ = null;
        }

        showMainWindow_ = null;
        generalHelpItem_ = null;
        whatsNewHelpItem_ = null;
        tocHelpItem_ = null;
        glossaryHelpItem_ = null;
        thisWindowHelpItem_ = null;
        menusHelpItem_ = null;
        indexHelpItem_ = null;
        taskIndexHelpItem_ = null;
        helpOnHelpItem_ = null;
        copyrightHelpItem_ = null;
        environmentHelpItem_ = null;
        legendItem_ = null;
        prodInfoHelpItem_ = null;

        if (menuBar_ != null) {
            menuBar_ = null;
        }

        theActionListener_ = null;

        if (windowList_ != null) {
            windowList_.removeAllElements();
            windowList_ = null;
        }

        if (windowsOnWindowsPulldown_ != null) {
            windowsOnWindowsPulldown_.removeAllElements();
            windowsOnWindowsPulldown_ = null;
        }
    }

    /**
     * Creates and sets this frames menu bar.
     */
    private void createMenuBar() {
        menuBar_ = new IhsJMenuBar();

        // Installs the bar on the frame; the menus added later appear through this same bar
        // object.
        setJMenuBar(menuBar_);
    }

    protected void deregisterFrame() {
        // Unsubscribes before the base deregisters, in reverse order of registerFrame, so no
        // rebuild messages arrive during teardown.
        JctManager.getManager().unregisterForManagerMessages(this);

        super.deregisterFrame();              
    }

    /**
     * getHelpMenu - get the current Help menu.
     * @return current Help menu
     */
    public IhsJMenu getHelpMenu() {
        // Built on first request only; later calls return the same menu and its item fields.
        if (helpMenu_ == null) {
            helpMenu_ = buildHelpMenu();
        }

        return helpMenu_;
    }

    private Insets getInsetsConsideringMenu() {
        Insets anInset = getInsets();
        // The top grows by the difference between top and bottom. Example: top 30 and bottom 5
        // give 30 + 30 - 5 = 55, while the other edges are unchanged.
        Insets newInset = new Insets(anInset.top + anInset.top - anInset.bottom, anInset.left,
                anInset.bottom, anInset.right);

        return newInset;
    }

    /**
     * getWindowsMenu - get the current Windows menu.
     * @return current Windows menu
     */
    public IhsJMenu getWindowsMenu() {
        // Rebuilds on every call, so the caller always gets entries for the manager's current
        // windows.
        windowsMenu_ = buildWindowsMenu();

        return windowsMenu_;
    }

    /**
     * Handle common action objects.
     * @param actionNotify action notification
     * @return (boolean) true, if object was inteprted, else false.
     */
    protected boolean handleActionNotify(IhsActionNotify actionNotify) {
        // Starts as handled; only the default case clears it.
        boolean wasHandled = true;

        switch (actionNotify.getActionType()) {

            // TOC help, from the action item built with type 99.
            case 99:
                IhsClient.getEUClient().getHelp().showHelp(
                "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.TOCHelp);
 
                break;

            case 103:
                IhsClient.getEUClient().getHelp().showHelp(
                "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.IndexHelp);
 
                break;

            case 104:
                IhsClient.getEUClient().getHelp().showHelp(
                "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.TaskIndexHelp);
 
                break;

            // Unlike the help cases, this one opens a legend dialog and passes this frame to it.
            case 109:
                IhsClient.getEUClient().createLegendDialogFrame(this);
                break;

            case 110:
                IhsClient.getEUClient().getHelp().showHelp(
                "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.CopyrightHelp);
 
                break;

            // The environment dialog is created without a reference to this frame.
            case 107:
                IhsClient.getEUClient().createEnvironmentDialogFrame();
                break;

            // The product info frame receives this frame.
            case 106:
                IhsClient.getEUClient().createProductInfoFrame(this);
                break;
  
            default:
                // Unknown action types return false so the caller can try its own handling.
                wasHandled = false;
                break;
        }

        return wasHandled;
    }

    /**
     * Shows help for this window. Classes that derive from this
     * frame should override this method to provide their own
     * context sensitive help.
     */
    protected void helpOnThisWindow() {
        // The default only prints guidance to standard output; subclasses replace it to show real
        // help.
        System.out.println("\n\nYou (developer) need to override the method helpOnThisWindow()");
        System.out.println("for your class that derives from IhsMenuFrame.  This");
        System.out.println("will insure that you get your own help panel for the help");
        System.out.println("menu item \"Help on this window\".\n");
        System.out.println("Make sure you use a UNIQUE access for showHelp.  DO NOT USE");
        System.out.println("\"HelpOnThisWindow\"!!!\n");
        System.out.println("  In other words, try using the title of the frame in the reference to make");
        System.out.println("  it unique.\n\n");
    }

    /**
     * insertMenu - add a menu to the menu bar.
     * @param menu menu be inserted into menu bar
     */
    protected void insertMenu(IhsJMenu menu) {
        // Appends at the end of the bar, so the order of calls sets the order of menus.
        menuBar_.add(menu);
    }

    protected void registerFrame() {
        // Subscribes before the base registers the frame, so window-added events from that
        // registration can already rebuild this frame's Window menu.
        JctManager.getManager().registerForManagerMessages(this);

        super.registerFrame();
    }

    protected void removeMenu(IhsJMenu menu) {
        menuBar_.remove(menu);
    }

    public void showIndex() {
        // Shows the same index help as action type 103.
        IhsClient.getEUClient().getHelp().showHelp(
                "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.IndexHelp);
    }

    /**
     * Action listener for the frame's menu items.
     */
    private class RActionListener implements ActionListener {
        RActionListener() {};

        public void actionPerformed(ActionEvent evt) {
            Object src = evt.getSource();

            // Only menu items are handled; events from any other source are ignored.
            if (src instanceof JMenuItem) {
                JctManager mgr = JctManager.getManager();
                if (src == showMainWindow_) {
                    // A fresh list is fetched here instead of windowList_, so this works even if
                    // the Window menu has not been rebuilt.
                    Vector windowList = mgr.getWindowList();
                    int count;
                    for (count=0; count<windowList.size( ); count++) {
                        // The exact class name must match, so subclasses of IhsViewFrame are
                        // skipped. Every matching window is focused and shown.
                        if (windowList.elementAt(count).getClass().getName().equals(
                          new String("com.syrerio.ihs.client.viewframe.IhsViewFrame")) ) {
                            ((IhsViewFrame)windowList.elementAt(count)).requestFocus();
                            ((IhsViewFrame)windowList.elementAt(count)).setVisible( true );
                        }
                    }
                } else if (src == generalHelpItem_) {
                    // Same property value given to this item's constructor.
                    IhsClient.getEUClient().getHelp().showHelp(
                    IhsProduct.getProperty("Help_Overview"));
                } else if (src == whatsNewHelpItem_) {
                    IhsClient.getEUClient().getHelp().showHelp(
                    "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.WhatsNewHelp);
                } else if (src == thisWindowHelpItem_) {
                    helpOnThisWindow();
                } else if (src == menusHelpItem_) {
                    // Builds a menus help page in memory: a header, each bar menu's help page at
                    // level 3, then a footer.
                    ByteArrayOutputStream baStream = new ByteArrayOutputStream();
                    PrintWriter pstream = new PrintWriter(baStream);

                    JMenuBar mb = menuBar_;

                    pstream.println(((IhsTextBundle) IhsDynMenuHelp.get()).getText(
                            "MenusHelpHeader"));

                    // Generate menus help page
                    for (int i = 0; i < mb.getMenuCount(); i++) {
                        ((IhsJMenu) mb.getMenu(i)).getHelpPage(3, pstream);
                    }

                    pstream.println(((IhsTextBundle) IhsDynMenuHelp.get()).getText(
                            "MenusHelpFooter"));
                    // Closing the writer flushes its buffer into baStream. Without it, toByteArray
                    // could return an incomplete page.
                    pstream.close();
                    IhsClient.getEUClient().getHelp().showHelp(baStream.toByteArray());
                } else if (src == helpOnHelpItem_) {
                    IhsClient.getEUClient().getHelp().showHelp(
                            "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.HelpOnHelp);
                } else if (src == glossaryHelpItem_) {
                    // Uses the PD glossary key rather than a key without the PD prefix.
                    IhsClient.getEUClient().getHelp().showHelp(
                    "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDGlossaryHelp);
                } else if (src instanceof IhsIActionObject) {
                    IhsIActionObject actionObject = (IhsIActionObject) src;

                    // The boolean result is ignored; unhandled action types simply do nothing.
                    handleActionNotify(actionObject.getActionNotify());
                } else if (src instanceof JCheckBoxMenuItem) {
                    // Checkbox items are assumed to be IhsJCheckboxMenuItem, which is what
                    // buildWindowsMenu creates.
                    IhsJCheckboxMenuItem item = (IhsJCheckboxMenuItem) src;

                    // Swing has already toggled the check mark before this runs. The entry whose
                    // title matches this frame is forced back to checked. Any other entry that has
                    // just been checked is unchecked again and its window is brought forward, so
                    // these entries act as commands rather than toggles.
                    if (getTitle().equals(item.getText())) {
                        item.setSelected(true);
                    } else if (item.isSelected()) {
                        item.setSelected(false);
                                int count;
                                // The item's position in windowsOnWindowsPulldown_ gives its
                                // window in windowList_. For example, the item at index 2 brings
                                // forward windowList_ element 2.
                                for (count=0; count<windowsOnWindowsPulldown_.size(); count++) {
                                    if ( item == windowsOnWindowsPulldown_.elementAt(count) ) {
                                        Component frame = (Component)windowList_.elementAt(count);
                                        frame.requestFocus();
                                        frame.setVisible( true );
                                    }
                                }
                    }
                } else {
                    // Any other menu item attached to this listener fails the assertion.
                    IhsAssert.isTrue(false);
                }
            }
        }
    }
}
