package ibm.nways.jdm;

import ibm.nways.jdm.common.DispatchQueue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import mlsoft.mct.MlResources;
import mlsoft.mct.MlTree;
import mlsoft.mct.MlTreeEvent;
import mlsoft.mct.MlTreeListener;

import unnamed.Ml31Key;

/**
 * A NavigationBrowser is used to expose the NavigationItems exposed by a
 * NavigationFolder.
 */
public class NavigationBrowser extends Panel implements MlTreeListener,
                                                        NavigationFolderListener,
						        HasJmaPopup {
    private BrowserApplet browserApplet;
    private NavigationPoint navTop;
    private MlTree tree;
    /**
     * Holds one TreeRow per tree row, in the same order, so a tree row index is also an index
     * here; every insert or delete must change both together.
     */
    private Vector treeRows;
    /**
     * Listeners are notified in the order they were added.
     */
    private Vector eventListeners;
    /**
     * Held while listeners handle a folder expansion, so expansions arriving on separate event
     * threads run one at a time.
     */
    private Object expansionLock = new Object();
    private PopupMenu popup;
    private boolean popupEnabled = true;
    private MenuItem statusMenu;
    private Menu criticalStatusMenu;
    private MenuItem configMenu;
    /**
     * Set only when noSubMenusHpJdk113 is true and null otherwise, so every use is guarded by that
     * flag.
     */
    private MenuItem statusMenu2;        // for HP-UX
    private MenuItem configMenu2;        // for HP-UX
    /**
     * Assigned as a side effect of building the popup menu, in either layout.
     */
    private MenuItem checkConfigMenuItem;

    //
    // While this is positive, fixupSize() does nothing; folder expansion
    // uses it to resize only once when all listeners are done.
    //
    private int suppressFixupSize = 0;

    /**
     * The following is a querying queue used to get the status of
     * all rows in the tree. It is shared by all rows.
     */
    private static DispatchQueue treeStatusQ = new DispatchQueue();

    /**
     * Applet parameter names for tree colors; each is read together with a color to use when the
     * parameter gives none.
     */
    private static final String BlankBgroundParm  = "tree.blankBackgroundColor";
    private static final String BotShadParm       = "tree.bottomShadowColor";
    private static final String TopShadParm	      = "tree.topShadowColor";
    private static final String LineParm		     = "tree.connectingLineColor";
    private static final String PlusMinusParm     = "tree.plusMinusColor";
    private static final String SelectForeParm    = "tree.selectForeground";
    private static final String SelectBackParm    = "tree.selectBackground";
    /**
     * Names set on menu components so the constructor can find them again with getMenuItemNamed.
     */
    public static final String StatusMenuName     = "NavigationBrowserStatusMenu";
    public static final String StatusMenuName2     = "NavigationBrowserStatusMenu2";
    public static final String ConfigMenuName     = "NavigationBrowserConfigMenu";
    public static final String ConfigMenuName2     = "NavigationBrowserConfigMenu2";
    public static final String CriticalStatusMenuName     = "CriticalStatusMenu";

      /**
       *  Resource bundle containing NLS message text.
       */
      protected static ResourceBundle myResources = null;

      /**
      * Set on HP-UX, where the popup menu is built without submenus
      * for status and configuration.
      */
      public static boolean noSubMenusHpJdk113 = false;

      static {
        String osName = System.getProperty("os.name");
        String jversion = System.getProperty("java.version");
        if (osName.equals("HP-UX"))
            noSubMenusHpJdk113 = true;
      }

    /**
     * Create a browser for a NavigationPoint. The point becomes the top
     * row of the browser; if it is a NavigationFolder, its contents are
     * added below it.
     *
     * @param navTop The NavigationPoint to browse
     * @param browserApplet The applet to get colors and images from
     */
    public NavigationBrowser(NavigationPoint navTop,
                             BrowserApplet browserApplet,
                             NavigationBrowserEventListener listener) {
	this.browserApplet = browserApplet;
	browserApplet.displayMsg(messageText("InitializingMsg"));
	Color bg = browserApplet.getBackground();
	Color fg = browserApplet.getForeground();

	/*
	 * Set up environment.
	 */
	browserApplet.displayMsg(messageText("ConfigEnvironmentMsg"));
	// Row images must be ready before populateBrowser creates any rows.
	ItemRow.initImages(browserApplet);
	FolderRow.initImages(browserApplet);
	this.navTop = navTop;
	eventListeners = new Vector();
	eventListeners.addElement(listener);
	tree = new LockedMlTree();
	tree.enable(new Ml31Key());
	MlResources values = new MlResources();
	values.add("verticalSizePolicy",      1);
	values.add("horizontalSizePolicy",    1);
	values.add("cellDefaults",            true);
	values.add("cellBackground",          bg);
	values.add("connectingLineColor",	
				browserApplet.getColorForParm(LineParm, new Color(0x464646)));
	values.add("plusMinusColor",
				browserApplet.getColorForParm(PlusMinusParm, new Color(0x000000)));
	values.add("selectForeground",
				browserApplet.getColorForParm(SelectForeParm, new Color(0xffffff)));
	values.add("selectBackground",
				browserApplet.getColorForParm(SelectBackParm, new Color(0x000078)));
	values.add("cellForeground",          fg);
	tree.setValues(values);
	// Layout stays frozen while the initial rows are added and is released only after the tree is
	// placed in the panel.
	tree.setLayoutFrozen(true);
	tree.setBlankBackground  (browserApplet.getColorForParm(BlankBgroundParm, bg));
	tree.setBottomShadowColor(browserApplet.getColorForParm(BotShadParm, bg));
	tree.setTopShadowColor   (browserApplet.getColorForParm(TopShadParm, bg));
	tree.addMlTreeListener(this);
	// Must exist before populateBrowser, which inserts into it.
	treeRows = new Vector();
	browserApplet.displayMsg(messageText("DetermineDeviceMsg"));
	// Level 1 for the top point; -1 appends, so the whole hierarchy goes in depth-first.
	populateBrowser(1, this.navTop, -1);
	setLayout(new BorderLayout());
	add("Center", tree);
	tree.setSelectionPolicy(1);
	tree.setLayoutFrozen(false);
	// Only a folder at the top registers for change notifications, and the complete message is
	// shown only in that case.
	if (navTop instanceof NavigationFolder) {
	    ((NavigationFolder)navTop).addListener(this);
	    browserApplet.displayMsg(messageText("CompleteMsg"));
	}
	// Building the popup also sets checkConfigMenuItem.
	popup = getNewPopupMenu();
	// An AWT PopupMenu needs a parent component before it can be shown.
	browserApplet.getParent().add(popup);

      /**
       *  Get the menus
       */
      statusMenu = getMenuItemNamed(popup, StatusMenuName );
      configMenu = getMenuItemNamed(popup, ConfigMenuName);
      // The cast holds in both layouts because the critical resource entry is always a Menu. On
      // HP-UX statusMenu is the Explain item and configMenu is the same object as
      // checkConfigMenuItem.
      criticalStatusMenu = (Menu)getMenuItemNamed(popup, CriticalStatusMenuName);
      // The second names exist only in the HP-UX layout; elsewhere these lookups would return
      // null.
      if (noSubMenusHpJdk113) { 
           statusMenu2 = getMenuItemNamed(popup, StatusMenuName2);
           configMenu2 = getMenuItemNamed(popup, ConfigMenuName2);
      }
    }

/**
 * Adding the same listener twice has no effect.
 */
public void addEventListener(NavigationBrowserEventListener listener){
	if (!eventListeners.contains(listener))
		eventListeners.addElement(listener);
}

/**
 * Add a child to an already existing NavigationFolder.
 *
 * @param parent The NavigationFolder to add the node to.
 * @param child The NavigationPoint to add to the node.
 */
public boolean addNavigationFolderChild(NavigationFolder parent,
					NavigationPoint child)
{
	// Returns false when the parent has no row. The scan finds the end of the parent's subtree:
	// the first later row whose level is not deeper. For example, with the parent at row 2, level
	// 2, children at rows 3 and 4, and row 5 at level 2, the child goes in at row 5. If no such
	// row exists, here stays -1 and the child is appended.
	synchronized (getTreeLock()) {
		int row = rowForPoint(parent);
		if (row < 0)
			return false;
		else {
			int level = ((Integer)tree.getRowValue(row, "rowLevel")).intValue();
			int here = -1;
			for (int i = row + 1; i < treeRows.size(); i += 1)
				if (((Integer)tree.getRowValue(i, "rowLevel")).intValue() <= level) {
					here = i;
					break;
				}
			// The child and its descendants go one level below the parent.
			populateBrowser(level + 1, child, here);
			fixupSize();
			return true;
		}
	}
}
/**
 * This is called when the user has selected "Check Configuration..."
 * from the popup menu. Starts a CheckConfigThread for the model of the
 * selected row.
 */

private void checkConfigAction() {
	RemoteModel model = null;
	int row = tree.getSelectedRow();

	if (row == -1)
		return;
	NavigationDestination destination = ((TreeRow)treeRows.elementAt(row)).
	    navPoint.getDestination();
	if (destination != null)
		model = destination.getModel();
	// Nothing happens unless the row has both a destination and a model; the check runs on its own
	// thread.
	if (model != null) {
	  CheckConfigThread checkConfigThread = new CheckConfigThread(model, browserApplet, messageText("CheckingConfigMsg"), messageText("CheckingConfigDoneMsg"));
          checkConfigThread.start();
	}
}

/**
 * The user has selected "Mark" for Critical Resources. Enable the
 * critical resource status.
 */
public void checkCriticalStatusAction (){
    // Row 0 is the top point and -1 means nothing is selected; neither is marked. Only
    // NavigationItem rows change.
    int row = tree.getSelectedRow();
    if (row <= 0) { 
    } else {
        TreeRow treeRow = (TreeRow) treeRows.elementAt(row);
	NavigationItem navItem;
	if (treeRow.navPoint instanceof NavigationItem) {
    	    navItem = ((NavigationItem) treeRow.navPoint);
	    navItem.setCritical(true);
	} 
    }
}

    /**
     * Show the popup menu if the event reflects a popup-trigger.
     */
    private void checkPopup(MouseEvent e) {
	if (popupEnabled && checkPopupMod(e)) {
	    int row = tree.getSelectedRow();
	    // With no selection every row-specific entry is disabled, but the popup is still shown.
	    if (row == -1) {
		statusMenu.setEnabled(false);
		checkConfigMenuItem.setEnabled(false);
		if (noSubMenusHpJdk113) {
			statusMenu2.setEnabled(false);
			configMenu2.setEnabled(false);
	        }
		criticalStatusMenu.setEnabled(false);

	    } else {
		TreeRow treeRow = (TreeRow)treeRows.elementAt(row);
		// A row without status gets neither status nor critical entries.
		if (treeRow.navPoint.getStatus() == null) {
			statusMenu.setEnabled(false);
			if (noSubMenusHpJdk113)
			statusMenu2.setEnabled(false);
			criticalStatusMenu.setEnabled(false);
		}
		else {
			statusMenu.setEnabled(true);
			if (noSubMenusHpJdk113)
	                   statusMenu2.setEnabled(true);
			// Critical marking is offered only for a NavigationItem whose status is a StatusProxy
			// and not a CompoundStatusProxy.
			if (treeRow.navPoint instanceof NavigationItem ){
			    if ((treeRow.navPoint.getStatus() instanceof CompoundStatusProxy)
				|| (!(treeRow.navPoint.getStatus() instanceof StatusProxy))){
				criticalStatusMenu.setEnabled(false);
			    } else {
				criticalStatusMenu.setEnabled(true);
				NavigationItem navItem = (NavigationItem)treeRow.navPoint;
				if (navItem.isCritical()){
				   // Item 0 is Mark and item 1 is UnMark, from the order both popup builders add
				   // them. Only the one that changes the current state is enabled.
				   criticalStatusMenu.getItem(0).setEnabled(false);
				   criticalStatusMenu.getItem(1).setEnabled(true);
				 } else {
				   criticalStatusMenu.getItem(0).setEnabled(true);
				   criticalStatusMenu.getItem(1).setEnabled(false);
				 }
			    }
			} else {
			    criticalStatusMenu.setEnabled(false);
			}
		}
		// Configuration entries need a destination with a model. On HP-UX this also governs
		// Redraw, since configMenu2 is that item.
		boolean enableConfig = false;
		NavigationDestination destination = treeRow.navPoint.getDestination();
		if (destination != null && destination.getModel() != null)
			enableConfig = true;
		checkConfigMenuItem.setEnabled(enableConfig);
		if (noSubMenusHpJdk113) 
		     configMenu2.setEnabled(enableConfig);
	    }
	    popup.show(e.getComponent(), e.getX(), e.getY());
	}
    }

    /**
     * Utility method
     */
    private boolean checkPopupMod(MouseEvent e) {
        // A right or middle button counts as a popup request on any platform, as well as the
        // platform's own popup trigger.
        if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
	    return true;
        } else if ((e.getModifiers() & InputEvent.BUTTON2_MASK) != 0) {
	    return true;
        } else if (e.isPopupTrigger()) {
	    return true;
        }
	return false;
    }

    /**
     * This is called when the user has selected "Check Status..." from the
     * popup menu. It checks the status of the selected row.
     */
    private void checkStatusAction() {
	Status status;
	int row = tree.getSelectedRow();
	if (row == -1) {
	    System.out.println("Nothing selected!!");
	    return;
	}
	status = ((TreeRow)treeRows.elementAt(row)).navPoint.getStatus();
	if (status == null) {
	    System.out.println("No status!!");
	    return;
	} else {
	    browserApplet.displayMsg(messageText("CheckingStatusMsg"));
	    // Runs on the calling thread; the done message appears only after check() returns.
	    status.check();
	    browserApplet.displayMsg(messageText("CheckingStatusDoneMsg"));
	}
    }

    /**
     * Deselect all tree selections.
     */
    public void deselectAll() {
	tree.deselectAllRows(false);
    }

    /**
     * Runs on a DoTreeEventThread, so calls for different events may overlap.
     */
    public void doTreeEvent(MlTreeEvent e) {
	browserApplet.displayMsg(messageText(""));
        if (e.getType() == 5016) {          // row selected
            int row = e.row;
            TreeRow treeRow = (TreeRow)treeRows.elementAt(row);
	    Enumeration el = eventListeners.elements();
	    while (el.hasMoreElements())
		((NavigationBrowserEventListener)el.
		    nextElement()).navPointSelected(treeRow.navPoint);
	    // Show the popup menu if requested
	    if (e.getOriginalEvent() instanceof MouseEvent) {
	      MouseEvent me = (MouseEvent) e.getOriginalEvent();
	      checkPopup(me);

	    }
            return;
        } else if (e.getType() == 5020) {   // folder expanded
            int row = e.row;
            FolderRow treeRow = (FolderRow)treeRows.elementAt(row);
	    treeRow.openFolder();
	    treeRow.update();
            try {
		// Raised before listeners run so that rows they add through addNavigationFolderChild skip
		// the per-call reflow. The finally restores it even if a listener throws, and a single
		// reflow follows.
		synchronized (expansionLock) {
		    suppressFixupSize += 1;
		    setCursor(new Cursor(Cursor.WAIT_CURSOR));
		    Enumeration el = eventListeners.elements();
		    while (el.hasMoreElements())
			((NavigationBrowserEventListener)el.
			    nextElement()).navigationFolderExpanded((NavigationFolder)treeRow.navPoint);
		    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	    } finally {
		synchronized (expansionLock) { suppressFixupSize -= 1; }
	    }
	    fixupSize();
        } else if (e.getType() == 5019) {   // folder collapsed
            int row = e.row;
            FolderRow treeRow = (FolderRow)treeRows.elementAt(row);
	    treeRow.closeFolder();
	    treeRow.update();
	    Enumeration el = eventListeners.elements();
	    while (el.hasMoreElements())
		((NavigationBrowserEventListener)el.
		    nextElement()).navigationFolderCollapsed((NavigationFolder)treeRow.navPoint);
            return;
        } else if (e.getType() == 5005     // mouse pressed
		   && tree.getSelectedRow() == -1
		   && (e.getOriginalEvent() instanceof MouseEvent)
		   && checkPopupMod((MouseEvent)e.getOriginalEvent())) {
	    // Special case: a popup is requested while no row is
	    // selected, so select the row under the mouse first.
	    tree.selectRow(e.row, false);
	    // checkPopup reads the current selection, so the row has to be selected first.
	    checkPopup((MouseEvent)e.getOriginalEvent());
	    return;
	}
    }

    /**
     * This is called when the user has selected "Explain Status..." from the
     * popup menu. It will show status explanation.
     */
    private void explainStatusAction() {
	Status status;
	int row = tree.getSelectedRow();
	if (row == -1) {
	    System.out.println("Nothing selected!!");
	    return;
	}
	status = ((TreeRow)treeRows.elementAt(row)).navPoint.getStatus();
	if (status == null) {
	    System.out.println("No status!!");
	    return;
	} else {
	    // A status with dependents gets the compound explanation dialog.
	    if (status instanceof HasStatusDependents)
		new CompStatExplain(browserApplet, status).show();
	    else
		new StatusExplain(browserApplet, status).show();
	}
    }

    /**
     * Causes a re-flow of this panel and the applet, unless suppressed.
     */
    private void fixupSize()
    {
      // Skipped while an expansion's listeners are running; doTreeEvent calls it again once the
      // count is back to zero.
      if (suppressFixupSize > 0)
	  return;
      // Invalidating this panel marks its ancestors up to the applet, and validating the applet
      // then lays out once.
      synchronized (getTreeLock()) {
          invalidate();
	   browserApplet.invalidate();
          browserApplet.validate();
      }
    }

    private BrowserApplet getBrowserApplet() {
	return browserApplet;
    }

    /**
     * Use insets of 5 on every side of this panel.
     */
    public Insets getInsets() {
	// A new Insets is returned on every call, so callers may change the object they get.
	return new Insets(5, 5, 5, 5);
    }

    /**
     *  Method to get the menuitem with the given name amongst the items
     *  in the menu passed as a parameter.
     *
     *  @param menu The awt Menu
     *  @param name The name of the wanted item
     *  @return returns the found MenuItem, or null if there is none
     *
     */
     private MenuItem getMenuItemNamed(Menu menu, String name) {

	MenuItem menuItemReturn=null;
	MenuItem menuItem;

	/**
	* go through menu
	*/
	for(int i = (menu.getItemCount() - 1); i >= 0; i--) {

	   // Only direct items of the menu are searched, from last to first; entries inside submenus
	   // are not found. Returns null when no name matches.
	   menuItem = menu.getItem(i);

	   if (menuItem.getName().equals(name)) {
		menuItemReturn=menuItem;
		break;
           }
	}
	return menuItemReturn;
     }			

    /**
     * Get a new popup menu for this Panel.
     */
    public PopupMenu getNewPopupMenu() {
	// HP-UX gets a flat layout without the Status and Configuration submenus.
	if (noSubMenusHpJdk113) {
	  return getNewPopupMenuHP113();
        }
	// Starts from the applet's popup, so the browser's entries follow the applet's own, after a
	// separator.
	PopupMenu popup = browserApplet.getNewPopupMenu();
	popup.addSeparator();
	Menu menu = new Menu(messageText("Status"));

        /**
         *  give this menu a name to be used later
         */
        menu.setName(StatusMenuName);

	popup.add(menu);
	MenuItem item = new MenuItem(messageText("ExplainStatus"));
	item.addActionListener(new ExplainStatusAdapter());
	menu.add(item);
	item = new MenuItem(messageText("CheckStatus"));
	item.addActionListener(new CheckStatusAdapter());
	menu.add(item);
	menu = new Menu(messageText("CritResource"));

        /**
         *  give this menu a name to be used later
         */
        menu.setName(CriticalStatusMenuName);
	popup.add(menu);
	item = new MenuItem(messageText("Mark"));
	item.addActionListener(new CheckCriticalStatusAdapter());
	menu.add(item);
	item = new MenuItem(messageText("UnMark"));
	item.addActionListener(new UncheckCriticalStatusAdapter());
	menu.add(item);
	menu = new Menu(messageText("Configuration"));

        /**
         *  give this menu a name to be used later
         */
        menu.setName(ConfigMenuName);
	popup.add(menu);
	// Kept in a field because checkPopup enables it directly rather than finding it by name.
	checkConfigMenuItem = new MenuItem(messageText("Check_Configuration"));
	checkConfigMenuItem.addActionListener(new CheckConfigChange());
	menu.add(checkConfigMenuItem);
	item = new MenuItem(messageText("Redraw_Configuration"));
	item.addActionListener(new RedrawConfiguration());
	menu.add(item);
	return popup;
    }

    /**
     * Get a new popup menu for this Panel with the status and configuration
     * items placed directly in the popup (used on HP-UX).
     */
    private PopupMenu getNewPopupMenuHP113() {

	PopupMenu popup = browserApplet.getNewPopupMenu();
	popup.addSeparator();
	MenuItem item = new MenuItem(messageText("ExplainStatus"));
	// In this layout the four names label single items: Explain is StatusMenuName, Check status is
	// StatusMenuName2, Check configuration is ConfigMenuName and Redraw is ConfigMenuName2.
	item.setName(StatusMenuName);
	item.addActionListener(new ExplainStatusAdapter());
	popup.add(item);
	item = new MenuItem(messageText("CheckStatus"));
	item.setName(StatusMenuName2);
	item.addActionListener(new CheckStatusAdapter());
	popup.add(item);

	/**
	 *  the critical resources is in a sub menu 
	 */
	Menu menu = new Menu(messageText("CritResource"));
        menu.setName(CriticalStatusMenuName);
	popup.add(menu);

	item = new MenuItem(messageText("Mark"));
	item.addActionListener(new CheckCriticalStatusAdapter());
	menu.add(item);

	item = new MenuItem(messageText("UnMark"));
	item.addActionListener(new UncheckCriticalStatusAdapter());
	menu.add(item);

	popup.addSeparator();

	checkConfigMenuItem = new MenuItem(messageText("Check_Configuration"));
	checkConfigMenuItem.setName(ConfigMenuName);
	checkConfigMenuItem.addActionListener(new CheckConfigChange());
	popup.add(checkConfigMenuItem);

	item = new MenuItem(messageText("Redraw_Configuration"));
	item.setName(ConfigMenuName2);
	item.addActionListener(new RedrawConfiguration());
	popup.add(item);

	return popup;
    }

      /**
       *  Method to return the NLS message given by the key arg.
       *  @param key  String containing key of NLS message text.
       *  @return the NLS message wanted
       */
      protected static String messageText(String key){
         try{
          // The bundle is loaded once, on first use, and shared by all instances.
          if(myResources==null){
            myResources = ResourceBundle.getBundle(
                         "ibm.nways.jdm.NavigationBrowserResources");
          }
          // if unable to get resources, return key
          if(myResources == null){
             return key;
          }
          // A key the bundle lacks, or any load failure, returns the key itself as the text.
          return myResources.getString(key);
         }
         catch(Exception e){
          return key;
         }
      }

/**
 * Each event is handled on a new thread, so this returns at once; events may be processed
 * concurrently and finish out of order.
 */
public void onTreeEvent(MlTreeEvent e) {
    DoTreeEventThread doit = new DoTreeEventThread(this, e);
    doit.start();
}

    /**
     * Recursively populate the browser from a NavigationPoint. The point is
     * inserted into the specified row position (keep at -1 to append)
     *
     * @param level The level of the node
     * @param point The NavigationPoint to start at (folder or point)
     * @param row The row to insert at, or -1 to append
     */
    private void populateBrowser(int level, NavigationPoint point, int row) {
	// treeRows needs a real index, while the tree is given row unchanged, with -1 meaning append.
	int r = row;
	if (r < 0)
	    r = treeRows.size();
	if (point instanceof NavigationFolder) {
	    FolderRow folderRow = new FolderRow(tree, point, treeRows,
						treeStatusQ);
	    treeRows.insertElementAt(folderRow, r);
	    int start = treeRows.size();
	    NavigationFolder folder = (NavigationFolder)point;
	    // Row additions take the AWT tree lock.
	    synchronized (getTreeLock()) {
		tree.addRow(level, true, folder.getIsInitiallyExpanded(),
			    row, folderRow.getImage(), point.getLabel());
	    }
	    Enumeration children = folder.getContents();
	    while (children.hasMoreElements()) {
		NavigationPoint child = (NavigationPoint)children.nextElement();
		// When inserting, each direct child goes right after the rows of the previous child. For
		// example, a folder inserted at row 4 with two item children puts them at rows 5 and 6.
		// When appending, row stays -1 and every descendant is appended depth-first.
		if (row >= 0)
		    row = r + 1 + treeRows.size() - start;
		populateBrowser(level + 1, child, row);
	    }
	} else {
	    ItemRow itemRow = new ItemRow(tree, point, treeRows, treeStatusQ);
	    treeRows.insertElementAt(itemRow, r);
	    synchronized (getTreeLock()) {
		tree.addRow(level, false, false, row,
			    itemRow.getImage(), point.getLabel());
	    }
	}
    }

/**
 * Refreshes the applet on a separate thread.
 */
private void redrawConfigAction() {
    // The refresh runs on its own thread, not the menu action's thread.
    RedrawConfigActionThread doIt = new RedrawConfigActionThread(this);
    doIt.start();
}

/**
 * Removing a listener that is not registered does nothing.
 */
public void removeEventListener(NavigationBrowserEventListener listener){
	if (eventListeners.contains(listener))
		eventListeners.removeElement(listener);
}

/**
 * Remove a child from an already existing NavigationFolder.
 *
 * @param parent The NavigationFolder to remove the node from.
 * @param child The NavigationPoint to remove from the node.
 */
public boolean removeNavigationFolderChild(NavigationFolder parent,
					   NavigationPoint child)
{
	// The parent is not consulted; the child is found by identity wherever it is.
	synchronized (getTreeLock()) {
		int row = rowForPoint(child);
		if (row < 0)
			return false;
		else {
			int level = ((Integer)tree.getRowValue(row, "rowLevel")).intValue();
			// Deletes the child row, then keeps deleting while the row that moved into its place
			// is deeper, removing the whole subtree. For example, with the child at row 5, level
			// 3, rows 6 and 7 at level 4 and row 8 at level 3, rows 5 to 7 are removed and the old
			// row 8 ends the loop.
			do {
				tree.deleteRows(1, row, 1);
				treeRows.removeElementAt(row);
			} while (row < treeRows.size()
				 && ((Integer)tree.getRowValue(row, "rowLevel")).intValue() > level);
			return true;
		}
	}
}

/**
 * Get the row associated with a NavigationPoint.
 *
 * @param point The NavigationPoint to search for.
 */
private int rowForPoint(NavigationPoint point)
{
	// Compares by reference, searching from the last row back; returns -1 when the point has no
	// row.
	for (int i = treeRows.size() - 1; i >= 0; i -= 1)
		if (((TreeRow)treeRows.elementAt(i)).navPoint == point)
			return i;
	return -1;
}

/**
 * Set the expansion of node parallel to a folder.
 *
 * @param parent The NavigationFolder corresponding to the node
 * @param expand If true, expand the node, otherwise collapse
 */
public void setIsExpanded(NavigationFolder parent, boolean expand)
{
	synchronized (getTreeLock()) {
		int row = rowForPoint(parent);
		// Does nothing when the folder has no row.
		if (row >= 0) {
			MlResources values = new MlResources();
			values.add("row", row);
			values.add("rowIsExpanded", expand);
			tree.setValues(values);
		}
	}
}

/**
 * Set whether the popup is enabled.
 */
public void setPopupEnabled(boolean e)
{
	popupEnabled = e;
}

/**
 * The user has selected "Unmark" for Critical Resources. Disable the
 * critical resource status.
 */
public void uncheckCriticalStatusAction() {
    int row = tree.getSelectedRow();
    if (row <= 0) { 
    } else {
        TreeRow treeRow = (TreeRow) treeRows.elementAt(row);
	NavigationItem navItem;
	if (treeRow.navPoint instanceof NavigationItem) {
    	    navItem = ((NavigationItem) treeRow.navPoint);
	    navItem.setCritical(false);
	} 
    }
}

     class CheckCriticalStatusAdapter implements ActionListener {
         public void actionPerformed(ActionEvent e) {
	     checkCriticalStatusAction();
         }
     }

     class UncheckCriticalStatusAdapter implements ActionListener {
         public void actionPerformed(ActionEvent e) {
	     uncheckCriticalStatusAction();
         }
     }

     class ExplainStatusAdapter implements ActionListener {
         public void actionPerformed(ActionEvent e) {
	     explainStatusAction();
         }
     }

     class CheckStatusAdapter implements ActionListener {
         public void actionPerformed(ActionEvent e) {
	     checkStatusAction();
         }
     }

     class CheckConfigChange implements ActionListener {
         public void actionPerformed(ActionEvent e) {
	     checkConfigAction();
         }
     }

     class RedrawConfiguration implements ActionListener {
         public void actionPerformed(ActionEvent e) {
             redrawConfigAction();
         }
     }

     static class DoTreeEventThread extends Thread
     {
  	 private final NavigationBrowser browser;
         MlTreeEvent event;

	 public DoTreeEventThread( NavigationBrowser browser, MlTreeEvent event)
	 {
	     this.browser = browser;
	     this.event = event;
	 }

	 public void  run() 
	 {
	     // Under Netscape the connect privilege is requested on this thread, because the handler's
	     // calls are made from here.
	     if (browser.getBrowserApplet().isNetscape()) {
			netscape.security.PrivilegeManager.enablePrivilege("UniversalConnect");
	     }

	     browser.doTreeEvent(event);
	 }
     }

     static class RedrawConfigActionThread extends Thread
     {
	 private final NavigationBrowser browser;

	 RedrawConfigActionThread( NavigationBrowser browser ) 
	 {
	     this.browser = browser;
	 }

	 public void  run()
	 {
	    // The same privilege request as DoTreeEventThread, made before refreshAll runs on this
	    // thread.
	    if ( browser.getBrowserApplet().isNetscape() ) {
			netscape.security.PrivilegeManager.enablePrivilege("UniversalConnect");
            }

            browser.getBrowserApplet().refreshAll();
         }
    }
};
