/*
 * Builds a Swing frame whose menu bar sits in the north of the content pane and holds a Windows
 * menu listing the manager's open windows plus a Help menu built on first use. One shared inner
 * listener receives every item's action events and tells items apart by comparing them with the
 * fields. The Windows menu is rebuilt from the JCT manager's window list by getWindowsMenu and
 * whenever the manager reports a window added or removed. registerFrame subscribes this frame to
 * those messages and deregisterFrame unsubscribes it. Window items are mapped back to windows by
 * position, because windowsOnWindowsPulldown_ and windowList_ are filled in the same order, and
 * close drops the menus, items and listener.
 */
package com.syrerio.ihs.reuse.jgui;

import com.welmeno.jct.JctManager;
import com.welmeno.jct.JctManagerMessageEvent;
import com.welmeno.jct.JctManagerMessageListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.viewframe.IhsJPopUpContainerFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import javax.swing.JFrame;

/**
 * Frame with a menu bar that holds a Windows menu, listing the open windows,
 * and a Help menu.  The Windows menu is rebuilt whenever the JCT manager
 * reports that a window was added or removed.
 */
public class IhsJMenuFrame extends IhsJPopUpContainerFrame implements JctManagerMessageListener{

    /** Class Constants */
    private static final String COPYRIGHT="Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME="IhsMenuFrame";
    /**
     * Trace label passed to IhsRAS.methodEntry and methodExit around buildHelpMenu.
     */
    private static final String RASbuildHelpMenu=CLASS_NAME+":buildHelpMenu(void)";

    /** Instance Variables. */
    private IhsJMenuFrame.RActionListener theActionListener_=new IhsJMenuFrame.RActionListener();

    /**
     * Window list taken at the last Windows-menu rebuild; element i is the window for element i of
     * windowsOnWindowsPulldown_.
     */
    private java.util.Vector windowList_=null;
    /**
     * Check-box items for the listed windows, in window-list order; close sets it to null.
     */
    private java.util.Vector windowsOnWindowsPulldown_=new java.util.Vector();

    /**
     * Created once, then emptied and refilled on each rebuild, so the menu bar keeps holding the
     * same menu object.
     */
    private IhsJMenu windowsMenu_=null;
    private IhsJMenuItem showMainWindow_=null;

    /**
     * Built by the first getHelpMenu call and reused after that.
     */
    private IhsJMenu helpMenu_=null;
    private IhsJMenuItem generalHelpItem_=null;
    private IhsJMenuItem whatsNewHelpItem_=null;
    private IhsJActionMenuItem tocHelpItem_=null;
    private IhsJMenuItem glossaryHelpItem_=null;
    private IhsJMenuItem thisWindowHelpItem_=null;
    private IhsJMenuItem menusHelpItem_=null;
    private IhsJActionMenuItem indexHelpItem_=null;
    private IhsJActionMenuItem taskIndexHelpItem_=null;
    private IhsJMenuItem helpOnHelpItem_=null;
    private IhsJActionMenuItem copyrightHelpItem_=null;
    private IhsJActionMenuItem environmentHelpItem_=null;
    private IhsJActionMenuItem legendItem_=null;
    private IhsJActionMenuItem prodInfoHelpItem_=null;
    /**
     * Created by the constructor, so insertMenu and removeMenu can rely on it being non-null.
     */
    private IhsJMenuBar menuBar_=null;
    /**
     * Holds the last JFrame met while building the Windows menu. The check-box handler compares
     * clicked items against this frame's own title instead.
     */
    private JFrame jframe_=null;
/**
 * IhsMenuFrame constructor.
 */
public IhsJMenuFrame() {
	// Delegates so that both constructors create the menu bar.
	this("");
}
/**
 * IhsJMenuFrame constructor with a title.
 *	@param title java.lang.String
 */
public IhsJMenuFrame(String title) {
	super(title);
	// The bar starts empty; menus are added later through addMenus or insertMenu.
	createMenuBar();
}
    /**
     * Rebuild the Windows menu for these Manager events:<ul>
     *   <li>JctManagerMessageEvent.EVT_WINDOW_ADDED</li>
     *   <li>JctManagerMessageEvent.EVT_WINDOW_REMOVED</li>
     * </ul>
     *
     * @param event com.welmeno.jct.JctManagerMessageEvent
     */
    public void JctManagerMessage(com.welmeno.jct.JctManagerMessageEvent event) {
        // Subtypes other than window added or removed leave the menu unchanged.
        int subType=event.getSubType();
        if (subType==JctManagerMessageEvent.EVT_WINDOW_ADDED ||
            subType==JctManagerMessageEvent.EVT_WINDOW_REMOVED)
        {
		  // buildWindowsMenu returns the same object it refills, so the bar already shows the new
		  // items.
		  windowsMenu_=buildWindowsMenu();
        }
    }


	/**
	 * Adds the menubar size to the insets.
	 */
	public final void addFrameInsetsTo(java.awt.Dimension dimension) {
		// Grows the caller's dimension in place by the side insets and by the menu-adjusted top
		// and bottom insets.
		java.awt.Insets insets = getInsetsConsideringMenu();
		dimension.width += insets.left + insets.right;
		dimension.height += insets.top + insets.bottom;
	}
/**
 * Add the Windows menu and the Help menu to the menubar.
 */
protected void addMenus() {
	// Windows is inserted before Help, so it sits to the left of Help on the bar.
	insertMenu(buildWindowsMenu());
	insertMenu(getHelpMenu());
}
/**
 * Add a static window menu item.
 */
protected void addStaticWindowItems(IhsJMenu menu) {
	// Recreated on every rebuild because the menu is emptied first, so this field always points at
	// the item currently in the menu.
	showMainWindow_=new IhsJMenuItem(
	IhsNLSText.getNLSText("ShowMainWindow"),
	"com.syrerio.ihs.client.help.IhsEUCHelp",
	com.syrerio.ihs.client.help.IhsEUCHelp.PDShowMainWindow);

	showMainWindow_.addActionListener(theActionListener_);
	menu.add(showMainWindow_);
}

/**
 * Build the Help menu for the menubar.
 */
private IhsJMenu buildHelpMenu() {
	// Build trace calls
	boolean qTrace=IhsRAS.traceOn(64,4);
	// Entry value from methodEntry, handed back to methodExit; it stays 0 when tracing is off.
	long traceEntry=0;
	if (qTrace) traceEntry=IhsRAS.methodEntry(RASbuildHelpMenu);


	//Build the Help and pull-down menu's individual items:
	IhsJMenu helpMenu=new IhsJMenu(
	IhsNLSText.getNLSText("HelpMenu"),
	"com.syrerio.ihs.client.help.IhsEUCHelp",
	com.syrerio.ihs.client.help.IhsEUCHelp.M_MF_Help);

	helpOnHelpItem_=new IhsJMenuItem(
	IhsNLSText.getNLSText("HelpOnHelp"),
	"com.syrerio.ihs.client.help.IhsEUCHelp",
	com.syrerio.ihs.client.help.IhsEUCHelp.PDHelpOnHelp);

    // Built from one html-and-anchor string, so IhsJMenuItem.showHelp passes that string instead
    // of a group and key.
    generalHelpItem_=new IhsJMenuItem(
	IhsNLSText.getNLSText("GeneralHelp"),
	IhsProduct.getProperty("Help_Overview"));

	whatsNewHelpItem_=new IhsJMenuItem(
	IhsNLSText.getNLSText("WhatsNewHelp"),
	"com.syrerio.ihs.client.help.IhsEUCHelp",
	com.syrerio.ihs.client.help.IhsEUCHelp.PDWhatsNewHelp);

	thisWindowHelpItem_=new IhsJMenuItem(
	IhsNLSText.getNLSText("ThisWindowHelp"),
	"com.syrerio.ihs.client.help.IhsEUCHelp",
	com.syrerio.ihs.client.help.IhsEUCHelp.PDThisWindowHelp);

	// The number given here matches a case in handleActionNotify, as 99 does for the
	// table-of-contents help.
	tocHelpItem_=new IhsJActionMenuItem(
	IhsNLSText.getNLSText("TOCHelp"),
	99,
	"com.syrerio.ihs.client.help.IhsEUCHelp",
	com.syrerio.ihs.client.help.IhsEUCHelp.PDTOCHelp);

	menusHelpItem_=new IhsJMenuItem(
	IhsNLSText.getNLSText("MenusHelp"),
	"com.syrerio.ihs.client.help.IhsEUCHelp",
	com.syrerio.ihs.client.help.IhsEUCHelp.PDMenusHelp);

	indexHelpItem_=new IhsJActionMenuItem(
	IhsNLSText.getNLSText("IndexHelp"),
	103,
	"com.syrerio.ihs.client.help.IhsEUCHelp",
	com.syrerio.ihs.client.help.IhsEUCHelp.PDIndexHelp);

	taskIndexHelpItem_=new IhsJActionMenuItem(
	IhsNLSText.getNLSText("TaskIndexHelp"),
	104,
	"com.syrerio.ihs.client.help.IhsEUCHelp",
	com.syrerio.ihs.client.help.IhsEUCHelp.PDTaskIndexHelp);

	glossaryHelpItem_=new IhsJMenuItem(
	IhsNLSText.getNLSText("GlossaryHelp"),
	"com.syrerio.ihs.client.help.IhsEUCHelp",
	com.syrerio.ihs.client.help.IhsEUCHelp.PDGlossaryHelp);

    legendItem_ =new IhsJActionMenuItem(
	IhsNLSText.getNLSText("LegendMenu"),
	  109,
	  "com.syrerio.ihs.client.help.IhsEUCHelp",
	  com.syrerio.ihs.client.help.IhsEUCHelp.PDLegendHelp);

	copyrightHelpItem_=new IhsJActionMenuItem(
	IhsNLSText.getNLSText("CopyrightInfo2"),
	  110,
	  "com.syrerio.ihs.client.help.IhsEUCHelp",
	  com.syrerio.ihs.client.help.IhsEUCHelp.PDCopyrightHelp);

	environmentHelpItem_=new IhsJActionMenuItem(
	IhsNLSText.getNLSText("EnvironmentHelp"),
	  107,
	  "com.syrerio.ihs.client.help.IhsEUCHelp",
	  com.syrerio.ihs.client.help.IhsEUCHelp.PDEnvironmentDialog);

	prodInfoHelpItem_=new IhsJActionMenuItem(
	IhsNLSText.getNLSText("ProdInfoHelp"),
	  106,
	  "com.syrerio.ihs.client.help.IhsEUCHelp",
	  com.syrerio.ihs.client.help.IhsEUCHelp.PDProductInfo);

	//Populate the Help menu:
	helpMenu.add(helpOnHelpItem_);
	helpMenu.add(generalHelpItem_);
	helpMenu.add(thisWindowHelpItem_);
	// Separators split the menu into three groups.
	helpMenu.addSeparator();
	helpMenu.add(menusHelpItem_);
	helpMenu.add(indexHelpItem_);
	helpMenu.add(taskIndexHelpItem_);
	helpMenu.add(glossaryHelpItem_);
	helpMenu.addSeparator();
	helpMenu.add(legendItem_);
	helpMenu.add(copyrightHelpItem_);
	helpMenu.add(environmentHelpItem_);
	helpMenu.add(prodInfoHelpItem_);

	//Ensure we get button events:
	for (int i=0;i<helpMenu.getItemCount();i++)
	{
		// getItem returns null at separator positions, which is why the null check is needed.
		javax.swing.AbstractButton aButton=helpMenu.getItem(i);
		if (aButton!=null) aButton.addActionListener(theActionListener_);
	}

	// The exit trace records the built menu in string form.
	if (qTrace) IhsRAS.methodExit(RASbuildHelpMenu,traceEntry,IhsRAS.toString(helpMenu));
	return helpMenu;
}
/**
 * Build the window menu.
 *
 * @return com.syrerio.ihs.reuse.jgui.IhsJMenu
 */
public IhsJMenu buildWindowsMenu() {

	// The first call creates the menu; later calls clear it and rebuild every item, replacing
	// showMainWindow_ and all window items.
	if (windowsMenu_==null) windowsMenu_=new IhsJMenu(
	IhsNLSText.getNLSText("WindowMenu"),
	"com.syrerio.ihs.client.help.IhsEUCHelp",
	com.syrerio.ihs.client.help.IhsEUCHelp.M_MF_Windows);
	else windowsMenu_.removeAll();

	addStaticWindowItems(windowsMenu_);

	// A fresh list is fetched on each rebuild; the listener later indexes into it using positions
	// in windowsOnWindowsPulldown_.
	windowList_=com.welmeno.jct.JctManager.getManager().getWindowList();

	// The separator is added only when windows follow; with an empty list the menu holds just the
	// static item.
	if (windowList_.size()>0) windowsMenu_.addSeparator();

	// After close this vector is null, so no window items are added.
	if (windowsOnWindowsPulldown_!=null)
	{
		// Cleared so its indices line up with the windowList_ taken in this rebuild.
		windowsOnWindowsPulldown_.removeAllElements();
		for (int i=0;i<windowList_.size();i++)
		{

			// Every element must be a Component, and each one that is not a JFrame must be a
			// java.awt.Frame, or these casts throw ClassCastException.
			java.awt.Component cmp=(java.awt.Component)windowList_.elementAt(i);
			if (cmp instanceof javax.swing.JFrame)
			{
				jframe_=(javax.swing.JFrame)cmp;
				IhsJCheckboxMenuItem menuItem=new IhsJCheckboxMenuItem(jframe_.getTitle());
				menuItem.addActionListener(theActionListener_);
				// Only this frame's own entry starts checked; with three windows listed, just the
				// entry for this frame is selected.
				if (jframe_==this) menuItem.setSelected(true);
				windowsMenu_.add(menuItem);
				windowsOnWindowsPulldown_.addElement(menuItem);
			}
			else
			{
				// AWT frames are listed the same way but never start checked.
				java.awt.Frame frame=(java.awt.Frame)cmp;
				IhsJCheckboxMenuItem menuItem=new IhsJCheckboxMenuItem(frame.getTitle());
				menuItem.addActionListener(theActionListener_);
				windowsMenu_.add(menuItem);
				windowsOnWindowsPulldown_.addElement(menuItem);
			}
		}
	}
	return windowsMenu_;
}

/**
 * The frame is no longer in use so release it so it can be garbage collected.
 */
public void close() {
	// Superclass cleanup runs first; then references are dropped so the menus, items and listener
	// can be garbage collected.
	super.close();
	windowList_=null;
	windowsOnWindowsPulldown_=null;
	if (windowsMenu_!=null)
	{
		// Each menu is closed before its reference is cleared; Help is closed only if getHelpMenu
		// ever built it.
		windowsMenu_.close();
		windowsMenu_=null;
	}
	if (helpMenu_!=null)
	{
		helpMenu_.close();
		helpMenu_=null;
	}
	showMainWindow_=null;
	generalHelpItem_=null;
	whatsNewHelpItem_=null;
	tocHelpItem_=null;
	glossaryHelpItem_=null;
	thisWindowHelpItem_=null;
	menusHelpItem_=null;
	indexHelpItem_=null;
	taskIndexHelpItem_=null;
	helpOnHelpItem_=null;
	copyrightHelpItem_=null;
	environmentHelpItem_=null;
	legendItem_=null;
	prodInfoHelpItem_=null;
	if (menuBar_!=null) menuBar_=null;
	theActionListener_=null;
	if (windowList_!=null)
	{
		windowList_.removeAllElements();
		windowList_=null;
	}
	if (windowsOnWindowsPulldown_!=null)
	{
		windowsOnWindowsPulldown_.removeAllElements();
		windowsOnWindowsPulldown_=null;
	}
}
/**
 * Create the menu bar and place it at the top of the content pane.
 */
private void createMenuBar() {
	menuBar_=new com.syrerio.ihs.reuse.jgui.IhsJMenuBar();
	// The NORTH constraint relies on the content pane having a BorderLayout.
	getContentPane().add(menuBar_,java.awt.BorderLayout.NORTH);
}

	/**
	 * Stop receiving manager messages and de-register this frame.
	 */
protected void deregisterFrame(){
	JctManager manager=JctManager.getManager();
    // After this call the manager no longer sends messages to this frame, so JctManagerMessage
    // stops rebuilding its Windows menu.
    manager.unregisterForManagerMessages(this);
	super.deregisterFrame();
}
/**
 * Return the Help menu.
 */
public IhsJMenu getHelpMenu() {
	// Built only once; later calls return the same menu and the same items.
	if (helpMenu_==null) helpMenu_=buildHelpMenu();
	return helpMenu_;
}
/**
 * Return the frame insets with the top inset adjusted for the menu bar.
 */
private java.awt.Insets getInsetsConsideringMenu() {
	java.awt.Insets insets = getInsets();
	// Adds the top-minus-bottom difference to the top: insets of top 30, left 4, bottom 4 and
	// right 4 give top 56, so addFrameInsetsTo adds 8 to the width and 60 to the height.
	return new java.awt.Insets(insets.top+insets.top-insets.bottom,insets.left,insets.bottom,insets.right);
}
/**
 * Return the windows menu.
 *
 * @return com.syrerio.ihs.reuse.jgui.IhsJMenu
 */
public IhsJMenu getWindowsMenu() {
	// Always rebuilds, so each call picks up the current window list and replaces every window
	// item.
	windowsMenu_=buildWindowsMenu();
	return windowsMenu_;
}

/**
 * Handle all action events.
 *
 * @param aNotify the action notification to handle
 * @return true if the action type was handled
 */
protected boolean handleActionNotify(com.syrerio.ihs.reuse.gui.IhsActionNotify aNotify) {
	// Starts as handled; only the default branch reports false.
	boolean result=true;

	switch (aNotify.getActionType())
	{
		// Case numbers match the numbers passed to the IhsJActionMenuItem constructors in
		// buildHelpMenu.
		case 99:
		IhsClient.getEUClient().getHelp().showHelp(
		"com.syrerio.ihs.client.help.IhsEUCHelp",
		com.syrerio.ihs.client.help.IhsEUCHelp.TOCHelp);
		break;

		case 103:
		IhsClient.getEUClient().getHelp().showHelp(
		"com.syrerio.ihs.client.help.IhsEUCHelp",
		com.syrerio.ihs.client.help.IhsEUCHelp.IndexHelp);
		break;

		case 104:
		IhsClient.getEUClient().getHelp().showHelp(
		"com.syrerio.ihs.client.help.IhsEUCHelp",
		com.syrerio.ihs.client.help.IhsEUCHelp.TaskIndexHelp);
		break;

		case 110:
		IhsClient.getEUClient().getHelp().showHelp(
		"com.syrerio.ihs.client.help.IhsEUCHelp",
		com.syrerio.ihs.client.help.IhsEUCHelp.CopyrightHelp);
		break;

		case 106:
		// The product info and legend frames are given this frame; the environment dialog is
		// created without it.
		IhsClient.getEUClient().createProductInfoFrame(this);
		break;

		case 107:
		IhsClient.getEUClient().createEnvironmentDialogFrame();
		break;
		case 109:
		IhsClient.getEUClient().createLegendDialogFrame(this);
		break;
		default:
		result=false;
		break;
	} // of switch

	return result;
}
/**
 * Display help for the current window. <br>
 * This method should be overridden by each sub-class.
 */
protected void helpOnThisWindow() {
	// The base version only prints a reminder to standard output; a subclass overrides it to show
	// its own help panel.
	System.out.println("\n\nYou (developer) need to override the method helpOnThisWindow()");
	System.out.println("for your class that derives from IhsMenuFrame.  This");
	System.out.println("will insure that you get your own help panel for the help");
	System.out.println("menu item \"Help on this window\".\n");
	System.out.println("Make sure you use a UNIQUE access for showHelp.  DO NOT USE");
	System.out.println("\"HelpOnThisWindow\"!!!\n");
	System.out.println("  In other words, try using the title of the frame in the reference to make");
	System.out.println("  it unique.\n\n");
}
protected void insertMenu(IhsJMenu jmenu)
{
	// JMenuBar.add appends, so menus appear on the bar in the order they are inserted.
	menuBar_.add(jmenu);
}
/**
 * Start receiving manager messages and register this frame.
 */
protected void registerFrame() {
	JctManager manager=JctManager.getManager();
    manager.registerForManagerMessages(this);
	super.registerFrame();
}
/**
 * Remove a given menu.
 */
protected void removeMenu(IhsJMenu jmenu)
{
	menuBar_.remove(jmenu);
}

/**
 * Show the help index.
 */
public void showIndex() {
	IhsClient.getEUClient().getHelp().showHelp(
	"com.syrerio.ihs.client.help.IhsEUCHelp",
	com.syrerio.ihs.client.help.IhsEUCHelp.IndexHelp);
}
/**
 * Handles action events from the menu items.
 */
private class RActionListener implements java.awt.event.ActionListener {
	RActionListener(){}
  /**
   * Handle all action events.
   *
   * @param e the event that was generated when an action occurred.
   */
  public void actionPerformed(java.awt.event.ActionEvent e) {
  	// Sources are tested in order: the known item fields by identity, then action objects, then
  	// check boxes; any other menu item fails the assertion.
  	Object source=e.getSource();
	if (source instanceof javax.swing.JMenuItem) {
		com.welmeno.jct.JctManager manager=com.welmeno.jct.JctManager.getManager();
		/**********************************************************
		//
		//			WINDOW MENU
		//
		**********************************************************/
		if (source==showMainWindow_){
		// Shows and focuses each listed window whose runtime class name is exactly IhsViewFrame;
		// subclasses of it do not match.
		java.util.Vector windowsOnWindowList=manager.getWindowList();
			for (int i=0;i<windowsOnWindowList.size();i++)
			{
				if (windowsOnWindowList.elementAt(i).getClass().getName().equals(
				new String("com.syrerio.ihs.client.viewframe.IhsViewFrame")))
				{
					((com.syrerio.ihs.client.viewframe.IhsViewFrame)windowsOnWindowList.elementAt(i)).requestFocus();
					((com.syrerio.ihs.client.viewframe.IhsViewFrame)windowsOnWindowList.elementAt(i)).setVisible(true);
				}
			}
		}
		else if (source==generalHelpItem_){
	        	IhsClient.getEUClient().getHelp().showHelp(
			IhsProduct.getProperty("Help_Overview"));
        	}
        	else if (source==whatsNewHelpItem_){
			IhsClient.getEUClient().getHelp().showHelp(
			"com.syrerio.ihs.client.help.IhsEUCHelp",
			com.syrerio.ihs.client.help.IhsEUCHelp.WhatsNewHelp);
        	}
        	else if (source==thisWindowHelpItem_){
        		helpOnThisWindow();
        	}
        	else if (source==menusHelpItem_){
			// The help page is built in memory from a header, each menu's help page at level 3 and
			// a footer, and its bytes are then passed to showHelp.
			java.io.ByteArrayOutputStream bs=new java.io.ByteArrayOutputStream();
			java.io.PrintWriter out=new java.io.PrintWriter(bs);
			javax.swing.JMenuBar menuBar=menuBar_;
			out.println(com.syrerio.ihs.client.nls.IhsDynMenuHelp.get().getText("MenusHelpHeader"));
			// Every menu on the bar must be an IhsJMenu, or the cast throws ClassCastException.
			for (int i=0;i< menuBar.getMenuCount();i++)
		  	((com.syrerio.ihs.reuse.jgui.IhsJMenu)menuBar.getMenu(i)).getHelpPage(3,out);
				out.println(com.syrerio.ihs.client.nls.IhsDynMenuHelp.get().getText("MenusHelpFooter"));
			// Closing flushes the PrintWriter, so all the text reaches bs before toByteArray is
			// called.
			out.close();
			IhsClient.getEUClient().getHelp().showHelp(bs.toByteArray());
    		}
        	else if (source==helpOnHelpItem_){
			IhsClient.getEUClient().getHelp().showHelp(
			"com.syrerio.ihs.client.help.IhsEUCHelp",
			com.syrerio.ihs.client.help.IhsEUCHelp.HelpOnHelp);
        	}
        	else if (source==glossaryHelpItem_){
			IhsClient.getEUClient().getHelp().showHelp(
			"com.syrerio.ihs.client.help.IhsEUCHelp",
			com.syrerio.ihs.client.help.IhsEUCHelp.PDGlossaryHelp);
        	}
		else if (source instanceof com.syrerio.ihs.reuse.gui.IhsIActionObject){
			// Numbered action items go to handleActionNotify; its false result for an unknown type
			// is ignored.
			handleActionNotify(((com.syrerio.ihs.reuse.gui.IhsIActionObject)source).getActionNotify());
	    	}
 		else if (source instanceof javax.swing.JCheckBoxMenuItem){
			// Any check-box source must be an IhsJCheckboxMenuItem, or the cast throws
			// ClassCastException.
			IhsJCheckboxMenuItem item=(IhsJCheckboxMenuItem)source;
			// Swing toggles the box on each click, so this frame's own entry is checked again and
			// stays checked.
			if (IhsJMenuFrame.this.getTitle().equals(item.getText())) item.setSelected(true);
			else
			{
				// Because the box was toggled by the click, selected here means it was unchecked
				// before; it is reset to unchecked and its window is shown.
				if (item.isSelected())
				{
					item.setSelected(false);
					// Position in windowsOnWindowsPulldown_ gives the window's position in
					// windowList_ from the same rebuild; for example, item 2 brings up window 2.
					for (int i=0;i<windowsOnWindowsPulldown_.size();i++)
					{
						if (item==windowsOnWindowsPulldown_.elementAt(i))
						{
							java.awt.Component cmp=(java.awt.Component)windowList_.elementAt(i);
							cmp.requestFocus();
							cmp.setVisible(true);
						}
					}
				}
			}
		}
		else IhsAssert.isTrue(false);
  }
 }
} // of class
}
