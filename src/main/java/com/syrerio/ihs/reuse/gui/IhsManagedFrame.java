package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctManager;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsAProtectedFrame;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.client.viewframe.IhsViewNotebook;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.util.Vector;

/**
 * This class provides the pulldown menu bar for frames.
 * In particular, the "Windows" menu will list the other
 * frames registered with the JCT manager, and lets the user
 * jump from one frame to another.  The "Help" menu links the
 * frame to the help system.
 */

public class IhsManagedFrame
    extends IhsAProtectedFrame implements IhsIPrePostMenuBar
{
    private static final String COPYRIGHT=
        "Licensed Materials-Property of Example\n"+
        "5697-B83\n"+
        "(C)Copyright Example Inc 1997\n"+
        "(C)Copyright Sample Works,an Example Co 1997\n"+
        "All rights reserved\n"+
        "US Government Users Restricted Rights-Use,duplication or\n"+
        "disclosure restricted by GSA ADP Schedule Contract with Example Inc";

    /* The class name to use for RAS */

    private static final String CLASS_NAME = "IhsManagedFrame";

    /**************************
    constructors
    *************************/

    /**
     * Creates a frame.
     */
    public IhsManagedFrame()
    {
        super("");
        initFrame();
    }


    /**
     * Creates a frame with a specified title.
     *
     * @param title The title of the frame.
     */
    public
    IhsManagedFrame(String title)
    {
        super(title);
        initFrame();
    }


    /*************************************
    fields
    *************************************/


    /**
     * The frames listed on the "Windows" pulldown, in the same order as
     * the menu items in windowsOnWindowsPulldown_.
     */
    private Vector windowList_;


    /*************************************
    overridden methods
    **************************************/
    /**
     * Handles actions for a managed window.
     */
    public boolean action(Event evt,Object arg)
    {
        // Returns true when the event was handled here. Anything not handled is passed on to
        // super.action.
        boolean wasHandled = true;

        if (evt.target instanceof MenuItem)
        {
            JctManager mgr = JctManager.getManager();
            if (evt.target==showMainWindow_)
            {
                Vector windowList = mgr.getWindowList();
                for (int count=0; count<windowList.size(); count++)
                {
                    // Matches on the exact class name, so subclasses of IhsViewFrame are not
                    // shown. Every matching frame is focused and shown.
                    if (windowList.elementAt(count).getClass().getName()
                        .equals(new String("com.syrerio.ihs.client.viewframe.IhsViewFrame")))
                    {
                        ((IhsViewFrame)windowList.elementAt(count)).requestFocus() ;
                        ((IhsViewFrame)windowList.elementAt(count)).show();
                    }
                }
            }
            else if (evt.target==generalHelpItem_)
            {
                IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp",
                                                             IhsEUCHelp.GeneralHelp);
            }
            else if (evt.target==thisWindowHelpItem_)
            {
                helpOnThisWindow();
            }
            else if (evt.target==menusHelpItem_)
            {
                IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.MenusHelp);
            }
            else if (evt.target==helpOnHelpItem_)
            {
                IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.HelpOnHelp);
            }
            else if (evt.target==glossaryHelpItem_)
            {
                IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.PDGlossaryHelp);
            }
            else if (evt.target instanceof IhsIActionObject)
            {
                // This check follows the fixed help items, so those items are matched by identity
                // first. Other action items are dispatched by action type.
                wasHandled = handleActionNotify(((IhsIActionObject)evt.target).getActionNotify());
            }
            else
            {
                // Ok, so the target isn't any of the predefined ones that we
                // know about.  So, let's see if it's one of the "Windows" pulldown
                // menu objects.
                wasHandled = false;
                // If the target object is one of the frames currently listed on
                // the "Windows" pulldown,then find out which one.
                for (int count=0; windowsOnWindowsPulldown_!=null && count<windowsOnWindowsPulldown_.size(); count++)
                {
                    // This relies on windowsOnWindowsPulldown_ and windowList_ having the same
                    // order. Both are filled by the same loop in buildWindowsMenu.
                    if (evt.target==(MenuItem)windowsOnWindowsPulldown_.elementAt(count))
                    {
                        ((Frame)windowList_.elementAt(count)).requestFocus();
                        ((Frame)windowList_.elementAt(count)).show();
                        wasHandled = true;
                    }
                }
            }
        }
        else
        {
            wasHandled = false;
        }

        if (!wasHandled)
        {
            wasHandled = super.action(evt,arg);
        }

        return wasHandled;
    }


    /**
     * Builds a fresh "Windows" menu if the given menu is the "Windows" menu.
     *
     * @param menu The pulldown menu about to be shown.
     * @return The new menu, or null if the menu is not the "Windows" menu.
     */
    public MenuItem preprocessCreatePopUp(MenuItem menu)
    {
        MenuItem newMenu = null;
        // The menus are matched by label text. Each match returns a newly built menu, so the list
        // reflects the frames managed at that moment.
        String windowsLabel = (windowsMenu_!=null) ? windowsMenu_.getLabel() : IhsNLSText.getNLSText("WindowMenu");
        if (menu.getLabel().equals(windowsLabel))
        {
            newMenu = buildWindowsMenu();
        }
        return newMenu;
    }


    /*************************************
    methods
    *************************************/


    /**
     * Retrieves the viewing notebook for the IhsManagedFrame.
     * Currently, this method will always return null.
     *
     */
    public IhsViewNotebook getViewNotebook()
    {
      // Always returns null.
      return null;
    }


    /**
     * Retrieves the "Windows" menu.  This menu lists the other frames
     * registered with the JCT manager.
     *
     */
    public IhsMenu getWindowsMenu()
    {
        // Built on the first call only. Later rebuilds come through preprocessCreatePopUp and do
        // not replace this field.
        if (windowsMenu_==null)
        {
            windowsMenu_ = buildWindowsMenu();
        }
        return windowsMenu_;
    }


    /**
     * Retrieves the "Help" menu.
     */
    public IhsMenu getHelpMenu()
    {
        if (helpMenu_==null)
        {
            helpMenu_ = buildHelpMenu();
        }
        return helpMenu_;
    }


    /**
     * Shows the help index.
     */
    public void showIndex()
    {
        IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.IndexHelp);
    }


    /**
     * Brings up the help for the particular frame.
     * This method is meant to be overriden in subclasses.
     */
    protected void helpOnThisWindow()
    {
        // The default only prints a notice to standard output. Subclasses override this method to
        // show their own help.
        System.out.println("\n\nYou (developer) need to override the method helpOnThisWindow()");
        System.out.println("for your class that derives from IhsManagedFrame.  This");
        System.out.println("will insure that you get your own help panel for the help");
        System.out.println("menu item \"Help on this window\".\n");
        System.out.println("Make sure you use a UNIQUE access for showHelp.  DO NOT USE");
        System.out.println("\"HelpOnThisWindow\"!!!\n");
        System.out.println("  In other words, try using the title of the frame in the reference to make");
        System.out.println("  it unique.\n\n");
    }


    /**
     * Destroys the current managed frame, deregistering frames.
     */
    public synchronized void dispose()
    {
        // Deregistering first removes this frame before its resources are released, so other
        // frames' Windows menus no longer list it.
        deregisterFrame();
        super.dispose();
    }


    /**
     * Registers this frame with the JCT manager.
     * The list of registered frames is used when building lists of such
     * frames (such as lists of frames used to populate the
     * "Windows" frame menu).
     */
    private void registerFrame()
    {
        JctManager mgr = JctManager.getManager();
        mgr.manageWindow(this);
    }


    /**
     * Removes this frame from the JCT manager's list of managed windows.
     */
    private void deregisterFrame()
    {
        JctManager mgr = JctManager.getManager();
        mgr.unmanageWindow(this);
    }


    /**
     * This method is predominately called when the window is closed.
     */
    public void close()
    {
        // Clears the menu references and deregisters the frame but does not dispose it. After this
        // call, buildWindowsMenu adds no frame entries.
        windowList_ = null;
        windowsOnWindowsPulldown_ = null;
        windowsMenu_ = null;
        showMainWindow_ = null;

        helpMenu_ = null;
        generalHelpItem_ = null;
        tocHelpItem_ = null;
        glossaryHelpItem_ = null;
        thisWindowHelpItem_ = null;
        menusHelpItem_ = null;
        indexHelpItem_ = null;
        taskIndexHelpItem_ = null;
        helpOnHelpItem_ = null;

        deregisterFrame();
    }


    /*************************************
    private fields
    *************************************/
    private Vector windowsOnWindowsPulldown_ = new Vector();

    private IhsMenu windowsMenu_;
    private IhsMenuItem showMainWindow_;

    private IhsMenu helpMenu_;
    private IhsMenuItem generalHelpItem_;
    private IhsActionMenuItem tocHelpItem_;
    private IhsMenuItem glossaryHelpItem_;
    private IhsMenuItem thisWindowHelpItem_;
    private IhsMenuItem menusHelpItem_;
    private IhsActionMenuItem indexHelpItem_;
    private IhsActionMenuItem taskIndexHelpItem_;
    private IhsMenuItem helpOnHelpItem_;

    private IhsActionMenuItem environmentHelpItem_;
    private IhsActionMenuItem prodInfoHelpItem_;

    private static final String RASbuildHelpMenu = CLASS_NAME + ":buildHelpMenu(void)";


    /*************************************
    private methods
    *************************************/

    /**
     * Initialization common to all constructors.
     */
    private void initFrame()
    {
        // The frame is registered before the Windows menu is built. buildWindowsMenu removes this
        // frame from the list, so the frame never lists itself.
        addNotify();
        registerFrame();
        MenuBar menuBar = new MenuBar();
        setMenuBar(menuBar);
        // This local variable shadows the field. The field itself is set inside getWindowsMenu.
        IhsMenu windowsMenu_ = getWindowsMenu();
        menuBar.add(windowsMenu_);
        IhsMenu helpMenu = getHelpMenu();
        menuBar.add(helpMenu);
        setLayout(new BorderLayout());
        setBackground(Color.lightGray);
    }


    /**
     * Builds the "Windows" menu.
     */
    protected IhsMenu buildWindowsMenu()
    {
        // The local variable shadows the field, so this method never assigns windowsMenu_ itself.
        // It does replace showMainWindow_, windowList_ and the pulldown items.
        IhsMenu windowsMenu_ = new IhsMenu(IhsNLSText.getNLSText("WindowMenu"),"com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.M_MF_Windows);
        showMainWindow_ = new IhsMenuItem(IhsNLSText.getNLSText("ShowMainWindow"),"com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.PDShowMainWindow);
        windowsMenu_.add(showMainWindow_);

        windowList_ = JctManager.getManager().getWindowList();
        windowList_.removeElement(this);
        // The separator is added only when other frames are listed below Show main window.
        if (windowList_.size()>0)
            windowsMenu_.addSeparator();              // Add a separator dash line here between Main Window and the list of active windows.

        // The list is null only after close(). The menu then holds just Show main window, plus a
        // separator if other frames exist.
        if (windowsOnWindowsPulldown_!=null)
        {
            windowsOnWindowsPulldown_.removeAllElements();

            for (int count=0; count<windowList_.size(); count++)
            {
                // For each window that is currently open, we will add it to the "Windows"
                // pulldown menu.  The position of each menu item in
                // windowsOnWindowsPulldown_ matches the position of its frame in
                // windowList_, which action() relies on to find the frame.
                MenuItem aWindow = new MenuItem(((Frame)windowList_.elementAt(count)).getTitle());
                windowsMenu_.add(aWindow);
                windowsOnWindowsPulldown_.addElement(aWindow);
            }
            return windowsMenu_;
        }
        else
            return windowsMenu_;
    }


    /**
     * Builds the "Help" menu.
     *
     * @return IhsMenu
     */
    private IhsMenu buildHelpMenu()
    {

        // The RAS entry and exit are recorded only when tracing is on. Otherwise inAt is 0 and is
        // not used.
        boolean rasEnabled = IhsRAS.traceOn(64,4);
        long inAt = rasEnabled?IhsRAS.methodEntry(RASbuildHelpMenu):0;


        IhsMenu helpMenu = new IhsMenu(IhsNLSText.getNLSText("HelpMenu"),"com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.M_MF_Help);

        helpOnHelpItem_ = new IhsMenuItem(IhsNLSText.getNLSText("HelpOnHelp"),"com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.PDHelpOnHelp);
        helpMenu.add(helpOnHelpItem_);
        generalHelpItem_ = new IhsMenuItem(IhsNLSText.getNLSText("GeneralHelp"),"com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.PDGeneralHelp);
        helpMenu.add(generalHelpItem_);
        thisWindowHelpItem_ = new IhsMenuItem(IhsNLSText.getNLSText("ThisWindowHelp"),"com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.PDThisWindowHelp);
        helpMenu.add(thisWindowHelpItem_);
        helpMenu.addSeparator();
        // The action codes given here (99, 103, 104, 106, 107) must match the cases in
        // handleActionNotify, or the item does nothing.
        tocHelpItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("TOCHelp"),99,"com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.PDTOCHelp);
          helpMenu.add(tocHelpItem_);
        indexHelpItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("IndexHelp"),103,"com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.PDIndexHelp);
        helpMenu.add(indexHelpItem_);
        taskIndexHelpItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("TaskIndexHelp"),104,"com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.PDTaskIndexHelp);
        helpMenu.add(taskIndexHelpItem_);
        glossaryHelpItem_ = new IhsMenuItem(IhsNLSText.getNLSText("GlossaryHelp"),"com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.PDGlossaryHelp);
        helpMenu.add(glossaryHelpItem_);
        helpMenu.addSeparator();
        environmentHelpItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("EnvironmentHelp"),107,"com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.PDEnvironmentDialog);
        helpMenu.add(environmentHelpItem_);
        prodInfoHelpItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("ProdInfoHelp"),106,"com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.PDProductInfo);
        helpMenu.add(prodInfoHelpItem_);

        if(rasEnabled)
        {
            IhsRAS.methodExit(RASbuildHelpMenu,inAt,IhsRAS.toString(helpMenu));
        }
        return helpMenu;
    }


    /**
     * Handle an "action" callback from one of the help menu items.  Send back a flag to indicate whether or not
     * the action was processed.
     *
     * @param actionNotify  The action notification object to process.
     * @return <b>true</b> if notification was processed.
     *         <b>false</b> if notification was not processed.
     */
    protected boolean handleActionNotify(IhsActionNotify actionNotify)
    {
        boolean wasHandled = true;

        // Codes not listed here return false, so action() passes the event on to super.action.
        switch (actionNotify.getActionType())
        {
            case 104:
                IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.TaskIndexHelp);
            break;

            case 99:
                IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.TOCHelp);
            break;

            case 103:
                IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.IndexHelp);
            break;

            case 107:
                IhsClient.getEUClient().createEnvironmentDialogFrame();
            break;

            case 106:
                IhsClient.getEUClient().createProductInfoFrame(this);
            break;

            default:
                wasHandled = false;
            break;
        }
        return wasHandled;
    }
}
