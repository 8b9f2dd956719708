package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctManager;
import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsClientArgs;
import com.syrerio.ihs.client.IhsLocateResource;
import com.syrerio.ihs.client.IhsNavigationTree;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.IhsSendMessage;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsListSuspendedResourceFrame;
import com.syrerio.ihs.client.commondefs.IhsAccelerator;
import com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionReconnectedUpdate;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.rcm.IhsRCMGui;
import com.syrerio.ihs.client.tinterface.IhsSchemeResults;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.client.view.IhsViewStack;
import com.syrerio.ihs.reuse.gui.IhsActionCheckboxMenuItem;
import com.syrerio.ihs.reuse.gui.IhsActionMenuItem;
import com.syrerio.ihs.reuse.gui.IhsActionNotify;
import com.syrerio.ihs.reuse.gui.IhsIActionObject;
import com.syrerio.ihs.reuse.gui.IhsIInhibitable;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.gui.IhsMenuFrame;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.gui.IhsRelativeDimension;
import com.syrerio.ihs.reuse.gui.IhsRelativePoint;
import com.syrerio.ihs.reuse.gui.IhsTearAwayFrame;
import com.syrerio.ihs.reuse.gui.IhsUserInhibitor;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsICommListener;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsPlatform;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Main frame of the client: menus, control area, view area and status bar.
 */
public final class IhsViewFrame extends IhsMenuFrame implements Observer, IhsISerializable, JctMsgBoxActionListener,
        ActionListener, IhsICommListener, ItemListener, IhsIInhibitable {
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n"
      + "5697-GEM\n" + "(c)Example Corp 1997,2001\n" + "All rights reserved";
  private static final String CLASS_NAME = "IhsViewFrame";

  // Trace IDs

  // public IhsViewFrame()
  private static final String RASconstructor0 = CLASS_NAME + ':' + "IhsViewFrame";

  // public IhsViewFrame(IhsClient, IhsNavigationTree, IhsViewFrame, IhsView)
  private static final String RASconstructor1 = CLASS_NAME
      + ':'
      + "IhsViewFrame(anEUClient, aNavigationTree, currentViewFrame, aNewView)";

  // public void initViewFrame(IhsNavigationTree aNavigationTree)
  private static final String RASinitViewFrame = CLASS_NAME + ':' + "initViewFrame(anEUClient, aNavigationTree)";

  // public void update(Observable o, Object arg)
  private static final String RASupdate = CLASS_NAME + ':' + "update(o, arg)";

  // public void setFrameWindowTitle(String uniqueViewName)
  private static final String RASsetFrameWindowTitle = CLASS_NAME + ':' + "setFrameWindowTitle(uniqueViewName)";

  // public void itemStateChanged(ItemEvent e)
  private static final String RASitemStateChanged = CLASS_NAME + ':' + "itemStateChanged(ItemEvent)";

  // public void actionPerformed(ActionEvent e)
  private int wcount_ = 0;

  private static final String RASaction = CLASS_NAME + ':' + "actionPerformed(ActionEvent)";

  // public void dispose()
  private static final String RASdispose = CLASS_NAME + ':' + "dispose(void)";

  // public void close()
  private static final String RASclose = CLASS_NAME + ':' + "close(void)";

  // public void destroy()
  private static final String RASdestroy = CLASS_NAME + ':' + "destroy(void)";

  // public final void addControlArea()
  private static final String RASaddControlArea = CLASS_NAME + ':' + "addControlArea()";

  // public final void addViewArea()
  private static final String RASaddViewArea = CLASS_NAME + ':' + "addViewArea()";

  // public final void addStatusBarArea()
  private static final String RASaddStatusBarArea = CLASS_NAME + ':' + "addStatusBarArea()";

  // public final void removeControlArea()
  private static final String RASremoveControlArea = CLASS_NAME + ':' + "removeControlArea()";

  // public final void removeViewArea()
  private static final String RASremoveViewArea = CLASS_NAME + ':' + "removeViewArea()";

  // public final void removeStatusBarArea()
  private static final String RASremoveStatusBarArea = CLASS_NAME + ':' + "removeStatusBarArea()";

  // public String getLayoutSettings()
  private static final String RASgetLayoutSettings = CLASS_NAME + ':' + "getLayoutSettings()";

  // public void centerViewFrame()
  private static final String RAScenterViewFrame = CLASS_NAME + ':' + "centerViewFrame()";

  // public void layoutViewFrame()
  private static final String RASlayoutViewFrame = CLASS_NAME + ':' + "layoutViewFrame()";

  // -----
  // Serializable
  // -----

  // public void writeObject(IhsObjOutputStream outStream) throws IhsCouldNotSerializeEx,
  // IOException
  private static final String RASwriteObject = CLASS_NAME + "writeObject:(outStream)";

  // public void readObject(IhsObjInputStream inStream) throws IhsCouldNotDeserializeEx,
  // IOException
  private static final String RASreadObject = CLASS_NAME + ':' + "(inStream, IOException)";

  // public void completeSerialization()
  private static final String RAScompleteSerialization = CLASS_NAME + ':' + "completeSerialization()";

  // -----
  // Save and restore
  // -----

  // public void restore()
  private static final String RASrestore = CLASS_NAME + ':' + "restore()";

  // public void saveViewComplete(IhsAView aView)
  private static final String RASsaveViewComplete = CLASS_NAME + ':' + "saveViewComplete(IhsAView)";

  private static final String RASsyncClientViews = CLASS_NAME + ':' + "syncClientViews(whichAction)";

  // -----
  // Shutdown
  // -----

  // public int shutdownState()
  private static final String RASshutdownState = CLASS_NAME + ':' + "shutdownState()";

  // ----
  // Utility
  // ----

  // public static String removeChar(String inputString, char ch)
  private static final String RASremoveChar = CLASS_NAME + ':' + "removeChar(inputString, ch)";

  private static final String RASdisableMenuItems = CLASS_NAME + ':' + "disableMenuItems()";

  private static final String RASenableMenuItems = CLASS_NAME + ':' + "enableMenuItems()";

  // Menu build trace IDs

  // buildFileMenu()
  private static final String RASbuildFileMenu = CLASS_NAME + ':' + "buildFileMenu(void)";

  // buildEditMenu()
  private int bemCount = 0;

  private static final String RASbuildEditMenu = CLASS_NAME + ':' + "buildEditMenu";

  // buildTaskMenu()
  private static final String RASbuildTaskMenu = CLASS_NAME + ':' + "buildTaskMenu(void)";

  // buildViewMenu()
  private int bvmCount = 0;

  private static final String RASbuildViewMenu = CLASS_NAME + ':' + "buildViewMenu(void)";

  // buildOptionsMenu()
  private static final String RASbuildOptionsMenu = CLASS_NAME + ':' + "buildOptionsMenu(void)";

  private static final String RASdisplaySettingsNotebook = CLASS_NAME + ':' + "displaySettingsNotebook(void)";

  private static final String RASswitchModes = CLASS_NAME + ':'
      + "switchModes( newMode, lastViewDisplayed, bOpenNewView )";

  private static final String RASswitchModes2 = CLASS_NAME + ':'
      + "switchModes( newMode, lastViewDisplayed, bOpenNewView, bDeselectCurrentView)";

  // openViewForTree
  private static final String RASopenViewForTree = CLASS_NAME + ':' + "openViewForTree()";

  /** Flag for whether or not the E&U client should beep when an action isn't allowed */
  private static final boolean BEEP_IF_NOT_ALLOWED = false;

  /**
   * The height in pixels passed to the status bar.
   */
  private static final int STATUS_BAR_HEIGHT = 20;

  /**
   * The default frame size, capped at 10/11 of the screen by centerViewFrame.
   */
  private static final int FRAME_HEIGHT = 550;

  private static final int FRAME_WIDTH = 725;

  /**
   * The scale for storing relative position and size as ints in the serialized form.
   */
  private static final double PRECISION = 10000000;

  /** exitAllTheWay value for not exiting */
  public static final int DO_NOT_EXIT = 0;

  /** exitAllTheWay value for exiting without saving */
  public static final int EXIT_WITHOUT_SAVING = 1;

  /** exitAllTheWay value for saving and then exiting */
  public static final int SAVE_AND_EXIT = 2;

  /**
   * Also the initial value of shutdownState_, so it doubles as the "no pending action" state.
   */
  public static final int SERVER_RECONNECTED = -13;

  // *************************
  // STATE DATA
  // *************************

  // these are used to display the data transfer rates in KB
  private int receiveDataRate_ = 0;

  private int sendDataRate_ = 0;

  private boolean zeroLastTime_ = true;

  // E&U client
  private IhsClient owner_ = null;

  // navigation tree passed to the initViewFrame method
  private IhsNavigationTree theNavigationTree_ = null;

  /** Contains information about the current view. */
  private IhsViewArea theViewArea_ = null;

  private IhsSettings clientSettings_ = null;

  private IhsControlArea theControlArea_ = null;

  private IhsStatusBar theStatusBarArea_ = null;

  private IhsRTSaveRestore rtViewFrame_ = null;

  private IhsVFTimerThread vfTimerThread_ = null;

  private IhsRelativeDimension myDimension_ = new IhsRelativeDimension(0, 0);

  private IhsRelativePoint myPosition_ = new IhsRelativePoint(0, 0);

  private int statusBarHeight_ = STATUS_BAR_HEIGHT;

  private int defaultFrameHeight_ = FRAME_HEIGHT;

  private int defaultFrameWidth_ = FRAME_WIDTH;

  /**
   * The pending action: 6 exit, 7 sign-off, 95 close all views, or SERVER_RECONNECTED.
   */
  private int shutdownState_ = -13;

  /**
   * -1 means no save in progress. A positive value counts the views still saving.
   */
  private int numOfViewsBeingSaved_ = -1;

  private JctManager mgr_ = JctManager.getManager();

  /**
   * Flag to indicate that the menu item state was already toggled by the item listener
   */
  private boolean menuStateAlreadyToggled_ = false;

  //
  // Updated by switchModes
  //
  private IhsMode currentMode_ = null;

  public int getModeCount() {
    return IhsSchemeResults.getCurrent().getModeList().size();
  }

  /**
   * Tracks the previously active view within a given mode.
   */
  private Hashtable lastViewInMode_ = new Hashtable(5);

  private IhsMenu fileMenu_ = null;

  private IhsActionMenuItem printItem_ = null;

  private IhsActionCheckboxMenuItem saveOnExitItem_ = null;

  private IhsActionMenuItem saveAllItem_ = null;

  private IhsActionMenuItem cliDebugInsert_ = null; // diagnostic aid

  private IhsActionMenuItem signoffItem_ = null;

  private IhsActionMenuItem exitItem_ = null;

  private IhsMenu editMenu_ = null;

  private IhsMenu taskMenu_ = null;

  private IhsLocateResource locateResourceObject = null;

  private IhsSendMessage sendMessageObject = null;

  private IhsMenu labelTruncateMenu_ = null;

  private IhsMenu zoomMenu_ = null;

  private IhsMenu viewMenu_ = null;

  private IhsMenu optionsMenu_ = null;

  private IhsActionMenuItem settingsItem_ = null;

  private IhsActionCheckboxMenuItem avt_Pane_ = null;
  private IhsActionCheckboxMenuItem displayTabs_ = null;

  private IhsActionCheckboxMenuItem vl_Pane_ = null;

  private IhsActionCheckboxMenuItem displayFilter_ = null;

  private IhsActionCheckboxMenuItem displayCmdRsp_ = null;

  private IhsActionCheckboxMenuItem viewAreaTearAway_ = null;

  private IhsActionCheckboxMenuItem viewTreeTearAway_ = null;

  private IhsActionCheckboxMenuItem viewListTearAway_ = null;

  private IhsActionCheckboxMenuItem cmdRspTearAway_ = null;

  private IhsActionMenuItem viewTearAway_ = null;

  private IhsMenuItem cascadeWinItem_ = null;

  private IhsMenuItem tileVertItem_ = null;

  private IhsMenuItem tileHorzItem_ = null;

  private IhsActionMenuItem cycleViews_ = null;

  private IhsActionMenuItem closeAllViews_ = null;

  private IhsActionMenuItem showAllViewButtons_ = null;

  /** Vector of mode items for the view menu */
  private java.util.Vector modeMenuList_ = null;

  private java.util.Hashtable modeTbl_ = null;

  /**
   * The action re-run after the user confirms cancelling outstanding requests.
   */
  private int actionPending_;

  /**
   * Set by switchModes and read by openViewForTree.
   */
  private boolean bOpenNewView_ = false;

  private boolean isInhibited_ = false;

  // locks to keep menu rebuilds from running concurrently with mode switching
  private java.lang.Object buildEditMenuMutex_ = null;

  private java.lang.Object buildViewMenuMutex_ = null;

  // for diagnostic aid
  private int cliCount_ = 0;

  public IhsViewFrame() {
    // Menus are built before the control, status and view areas exist. The menu builders must cope
    // with those fields being null at this point.
    super(IhsProduct.getTitle(null, 1));
    addMenus();
    theStatusBarArea_ = new IhsStatusBar(statusBarHeight_);
    theControlArea_ = new IhsControlArea(this);
    theControlArea_.getToolBar().addObserver(this);
    rtViewFrame_ = new IhsRTSaveRestore(theControlArea_.getRTStatusAreaMgr());
    vfTimerThread_ = new IhsVFTimerThread(this);
    // The frame registers itself as the communication listener so it receives transfer rate
    // updates.
    IhsTopologyInterface.getTopologyInterface().setCommListener(this);
    // Closing the window goes through clientExit, so the same shutdown path as the Exit menu item
    // runs before the superclass handles the event.
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent e) {
        appExit(e);
      }
    });
    this.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusGained(java.awt.event.FocusEvent e) {
        // Gaining focus is turned into a WINDOW_ACTIVATED event on this frame, so activation
        // handling also runs when the frame receives focus without being activated.
        dispatchEvent(new java.awt.event.WindowEvent(IhsViewFrame.this, WindowEvent.WINDOW_ACTIVATED));
      }
    });

    if (IhsRAS.traceOn(1024, 16)) {
      IhsRAS.methodEntryExit(RASconstructor0);
    }
  }

  /**
   * Constructs a new view frame and initializes it.
   * 
   * @param anEUClient The E&U client object
   * @param aNavigationTree The Available View Tree
   * @param currentViewFrame The view frame (current). May be null.
   * @param aNewView the new view. May be null.
   */
  public IhsViewFrame(IhsClient anEUClient, IhsNavigationTree aNavigationTree, IhsViewFrame currentViewFrame,
      IhsView aNewView) {
    this();
    boolean ifTraceOn = IhsRAS.traceOn(1024, 16);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(anEUClient), IhsRAS.toString(aNavigationTree),
          IhsRAS.toString(currentViewFrame), IhsRAS.toString(aNewView));
    }
    initViewFrame(aNavigationTree);
    setVisible(true);

    if (ifTraceOn) {
      IhsRAS.methodExit(RASconstructor1, traceToken, IhsRAS.toString(this));
    }
  }

  private final void actionNotAllowed() {
    if (BEEP_IF_NOT_ALLOWED) {
      Toolkit.getDefaultToolkit().beep();
    }
  }

  /**
   * Processes all application events
   * 
   * @param event the event to process
   */
  public void actionPerformed(ActionEvent event) {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 256);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASaction, IhsRAS.toString(event));
    }
    Object target = event.getSource();
    if (target instanceof IhsIActionObject) {
      handleActionNotify(((IhsIActionObject) target).getActionNotify());
    }
    if (ifTraceOn) {
      IhsRAS.methodExit(RASaction, traceToken);
    }
  } // end of actionPerformed

  /**
   * Adds toolbar and attached menu bar to the GUI.
   */
  public final void addControlArea() {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 2);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASaddControlArea);
    }

    if (IhsRAS.traceOn(1024, 32)) {
      IhsRAS.trace(RASaddControlArea, "inFrame =" + IhsRAS.toString(theViewArea_.inFrame()));
    }

    // With the view area in the frame the toolbar sits on top. Otherwise it fills the centre of
    // the frame.
    if (theViewArea_.inFrame()) {
      add(theControlArea_, "North");
    } else {
      add(theControlArea_, "Center");
    }

    if (ifTraceOn) {
      IhsRAS.methodExit(RASaddControlArea, traceToken);
    }
  }

  protected void addMenus() {
    insertMenu(getFileMenu());
    insertMenu(getEditMenu());
    insertMenu(getTaskMenu());
    insertMenu(getViewMenu());
    insertMenu(getOptionsMenu());
    super.addMenus();
  }

  /**
   * Adds static Window items
   */
  protected void addStaticWindowItems(IhsMenu windowMenu) {
    cascadeWinItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("CascadeWindows"), 90,
        "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDCascadeWindows);
    tileVertItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("TileVertWindows"), 92,
        "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDTileVertWindows);
    tileHorzItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("TileHorzWindows"), 91,
        "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDTileHorizWindows);
    cycleViews_ = IhsCycleViews.createMenuItem();
    closeAllViews_ = new IhsActionMenuItem(IhsNLSText.getNLSText("CloseAllViews"), 95,
        "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDCloseAllViews);
    showAllViewButtons_ = new IhsActionMenuItem(IhsNLSText.getNLSText("ShowViewButtons"),
        112, "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDShowAllViewButtons);

    // The items are created even without a window menu, so their fields are never null afterwards.
    if (windowMenu != null) {
      windowMenu.add(cascadeWinItem_);
      windowMenu.add(tileVertItem_);
      windowMenu.add(tileHorzItem_);
      windowMenu.addSeparator();
      windowMenu.add(cycleViews_);

      windowMenu.addSeparator();

      windowMenu.add(closeAllViews_);
      windowMenu.add(showAllViewButtons_);

      setListeners(windowMenu, false);
    } // endif windowMenu is not null

    // The two items reflect the number of open views at the time the menu is built.
    int openViews = getNumberOfOpenViews();
    closeAllViews_.setEnabled(openViews > 0);
    showAllViewButtons_.setEnabled(openViews > 0);

  }

  /**
   * Adds status bar area to the GUI.
   */
  public final void addStatusBarArea() {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 2);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASaddStatusBarArea);
    }

    if (IhsRAS.traceOn(1024, 32)) {
      IhsRAS.trace(RASaddStatusBarArea, "ViewAreaTearAway =" + IhsRAS.toString(theViewArea_.isViewTearAway()));
    }

    // A torn-away view gets no status bar in the frame.
    if (!theViewArea_.isViewTearAway()) {
      add(theStatusBarArea_, "South");
    }

    if (ifTraceOn) {
      IhsRAS.methodExit(RASaddStatusBarArea, traceToken);
    }
  }

  /**
   * Adds views area to the GUI.
   */
  public final void addViewArea() {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 2);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASaddViewArea);
    }
    if (IhsRAS.traceOn(1024, 32)) {
      IhsRAS.trace(RASaddViewArea, "inFrame =" + IhsRAS.toString(theViewArea_.inFrame()));
    }
    if (theViewArea_.inFrame()) {
      add(theViewArea_, "Center");
    }
    if (ifTraceOn) {
      IhsRAS.methodExit(RASaddViewArea, traceToken);
    }
  }

  protected void appExit(WindowEvent evt) {
    clientExit();
    super.appExit(evt);
  } // appExit

  /**
   * Returns true if the tabs should be displayed.
   */
  public boolean areTabsDisplayed() {
    return displayTabs_.getState();
  }

  /**
   * Builds Edit Menu contextually.
   */
  public IhsMenu buildEditMenu() {
    // This counts calls, including rebuilds from switchModes and from actions 82 and 95.
    bemCount++;

    boolean ifTraceOn = IhsRAS.traceOn(1024, 4);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASbuildEditMenu);
    }

    if (buildEditMenuMutex_ == null)
      buildEditMenuMutex_ = new java.lang.Object();

    // The current view's edit menu is appended only when the whole chain (view area, notebook,
    // page, view) exists. During the constructor's addMenus the view area is still null, so only
    // the placeholder is added.
    synchronized (buildEditMenuMutex_) {
      if (editMenu_ == null) {
        editMenu_ = new IhsMenu(IhsNLSText.getNLSText("EditMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp",
            IhsEUCHelp.M_VF_Edit);
      } else {
        editMenu_.removeAll();
      }

      IhsViewNotebook viewNB = null;
      IhsViewPageArea viewPageArea = null;
      if (theViewArea_ != null) {
        viewNB = theViewArea_.getViewNotebookArea().getCurrentNotebook();
        if (null != viewNB) {
          viewPageArea = viewNB.getCurrentViewPageArea();
          if (null != viewPageArea) {
            IhsAView view = viewPageArea.getCurrentView();
            if (view != null) {
              IhsMenu menu = view.getEditMenu();
              if (menu != null) {
                editMenu_.append(menu);
              }
            }
          }
        }
      }

      // If editMenu_ is now empty, we need to add a blank item
      if (editMenu_.getItemCount() == 0) {
        MenuItem item = new IhsMenuItem(IhsNLSText.getNLSText("EmptyMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp",
            IhsEUCHelp.PDEmpty);
        item.setEnabled(false);
        editMenu_.add(item);
      }
    } // end of synchronized block

    if (ifTraceOn) {
      IhsRAS.methodExit(RASbuildEditMenu, traceToken, IhsRAS.toString(editMenu_));
    }
    return editMenu_;
  }

  /**
   * Builds the File Menu and sets it contextually.
   */
  private IhsMenu buildFileMenu() {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 4);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASbuildFileMenu);
    }

    if (fileMenu_ == null) {
      fileMenu_ = new IhsMenu(IhsNLSText.getNLSText("FileMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp",
          IhsEUCHelp.M_VF_File);
    } else {
      // If there's something attached to the menu, then
      // its listeners need to be taken care of...
      if (fileMenu_.getItemCount() > 1) {
        removeListeners(fileMenu_, false);
      }
      fileMenu_.removeAll();
    } // if fileMenu_ is null or not

    // Build file menu fields first
    printItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("Print"), 2, "com.syrerio.ihs.client.help.IhsEUCHelp",
        IhsEUCHelp.PDPrint);

    saveAllItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("SaveAll"), 5, "com.syrerio.ihs.client.help.IhsEUCHelp",
        IhsEUCHelp.PDSaveAll);

    // Only build the debug insert item if the DEBUG flag is set
    if (IhsClientArgs.debugCode.getValue()) {
      cliDebugInsert_ = new IhsActionMenuItem("CLI Debug Insert", 999);
      cliDebugInsert_.setShortcut(new MenuShortcut(java.awt.event.KeyEvent.VK_BACK_QUOTE));
    }

    saveOnExitItem_ = new IhsActionCheckboxMenuItem(IhsNLSText.getNLSText("SaveOnExit"), 4,
        "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDSaveOnExit);

    signoffItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("Signoff"), 7, "com.syrerio.ihs.client.help.IhsEUCHelp",
        IhsEUCHelp.PDSignoff);
    exitItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("ExitMenu"), 6, "com.syrerio.ihs.client.help.IhsEUCHelp",
        IhsEUCHelp.PDExit);

    // the print item is not active unless in a view.
    printItem_.setEnabled(false);

    // set the shortcuts
    printItem_.setShortcut(IhsAccelerator.getShortcut(IhsAccelerator.PRINT));
    saveAllItem_.setShortcut(IhsAccelerator.getShortcut(IhsAccelerator.SAVE_ALL));

    // Build a new menu from scratch
    fileMenu_.add(printItem_);
    fileMenu_.add(saveAllItem_);
    fileMenu_.add(saveOnExitItem_);

    if (IhsClientArgs.debugCode.getValue()) {
      fileMenu_.add(cliDebugInsert_);
    }

    fileMenu_.addSeparator();
    fileMenu_.add(signoffItem_);
    fileMenu_.add(exitItem_);
    setListeners(fileMenu_, false);

    if (ifTraceOn) {
      IhsRAS.methodExit(RASbuildFileMenu, traceToken, IhsRAS.toString(fileMenu_));
    }
    return fileMenu_;
  }

  /**
   * Builds the options menu and sets it contextually
   */
  private IhsMenu buildOptionsMenu() {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 4);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASbuildOptionsMenu);
    }

    // The options items are created only on the first build so their checkbox states survive later
    // rebuilds. Rebuilds only re-add the same objects.
    if (optionsMenu_ == null) {
      optionsMenu_ = new IhsMenu(IhsNLSText.getNLSText("OptionsMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp",
          IhsEUCHelp.M_VF_Options);

      settingsItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("SettingsMenu"), 80,
          "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDSettings);

      avt_Pane_ = new IhsActionCheckboxMenuItem(IhsNLSText.getNLSText("DisplayViewTreeMenu"),
          60, "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDDisplayViewTree);

      displayTabs_ = new IhsActionCheckboxMenuItem(IhsNLSText.getNLSText("DisplayTabsMenu"), 63,
          "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDDisplayTabs);

      vl_Pane_ = new IhsActionCheckboxMenuItem(IhsNLSText.getNLSText("DisplayViewListMenu"),
          62, "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDDisplayViewList);

      displayFilter_ = new IhsActionCheckboxMenuItem(IhsNLSText.getNLSText("DisplayFilterMenu"),
          65, "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDDisplayFilter);

      displayCmdRsp_ = new IhsActionCheckboxMenuItem(IhsNLSText.getNLSText("DisplayCmdRspMenu"),
          64, "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDDisplayCmdRsp);

      viewTreeTearAway_ = new IhsActionCheckboxMenuItem(IhsNLSText.getNLSText("TearAwayViewTreeMenu"),
          67, "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDTearAwayViewTree);

      viewListTearAway_ = new IhsActionCheckboxMenuItem(IhsNLSText.getNLSText("TearAwayViewListMenu"),
          68, "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDTearAwayViewList);

      cmdRspTearAway_ = new IhsActionCheckboxMenuItem(IhsNLSText.getNLSText("TearAwayCmdRspMenu"),
          69, "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDTearAwayCmdRsp);

      viewTearAway_ = new IhsActionMenuItem(IhsNLSText.getNLSText("TearAwayViewMenu"), 82,
          "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDViewTearAway);

      // These are the initial states used before readObject or the settings replace them.
      avt_Pane_.setState(true);
      displayTabs_.setState(true);
      vl_Pane_.setState(true);
      displayFilter_.setState(false);
      displayCmdRsp_.setState(false);
      viewTreeTearAway_.setState(false);
      viewListTearAway_.setState(false);
      cmdRspTearAway_.setState(false);
    } else {
      removeListeners(optionsMenu_, false);
      optionsMenu_.removeAll();
    }

    optionsMenu_.add(settingsItem_);
    optionsMenu_.addSeparator();
    optionsMenu_.add(avt_Pane_);
    optionsMenu_.add(displayTabs_);
    optionsMenu_.add(vl_Pane_);

    optionsMenu_.add(displayFilter_);
    optionsMenu_.add(displayCmdRsp_);
    optionsMenu_.addSeparator();

    optionsMenu_.add(viewTreeTearAway_);
    optionsMenu_.add(viewListTearAway_);
    optionsMenu_.add(cmdRspTearAway_);
    optionsMenu_.addSeparator();
    optionsMenu_.add(viewTearAway_);
    setListeners(optionsMenu_, false);

    if (ifTraceOn) {
      IhsRAS.methodExit(RASbuildOptionsMenu, traceToken, IhsRAS.toString(optionsMenu_));
    }
    return optionsMenu_;
  }

  /**
   * Build the task menu and set it contextually
   */
  private IhsMenu buildTaskMenu() {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 4);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASbuildTaskMenu);
    }

    if (taskMenu_ == null) {
      taskMenu_ = new IhsMenu(IhsNLSText.getNLSText("TaskMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp",
          IhsEUCHelp.TASKS);
    } else {
      // If there's something attached to the menu, then
      // its listeners need to be taken care of...
      if (taskMenu_.getItemCount() > 1) {
        removeListeners(taskMenu_, false);
      }
      taskMenu_.removeAll();
    }

    // Task items exist only in the mode whose id is 5. Listeners are set only in that branch, so
    // the disabled placeholder used for other modes never receives events.
    if (this.getCurrentMode().getId() == 5) {
      IhsActionMenuItem locateResourceMenuItem = IhsProduct.getLocateResourceMenuItem();
      if (locateResourceMenuItem != null) {
        taskMenu_.add(locateResourceMenuItem);
      }

      IhsActionMenuItem rcmMenuItem = IhsProduct.getRCMMenuItem();
      if (rcmMenuItem != null) {
        // Only users with admin rights see the Remote Control item.
        if (IhsClient.getEUClient().hasAdministratorAccess()) {
          taskMenu_.add(rcmMenuItem);
        }
      }

      IhsActionMenuItem listSuspendedResourceMenuItem = new IhsActionMenuItem(IhsNLS.get().getText(
          "ListSuspendedResourceMenu"), 32, "com.syrerio.ihs.client.help.IhsEUCHelp",
          IhsEUCHelp.ListSuspendedResourceHelp);
      taskMenu_.add(listSuspendedResourceMenuItem);

      IhsActionMenuItem sendMessageMenuItem = new IhsActionMenuItem(IhsNLS.get().getText("SendMessageMenu"),
          33, "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.SendMessageHelp);
      taskMenu_.add(sendMessageMenuItem);

      setListeners(taskMenu_, false);

    } else {
      MenuItem item = new IhsMenuItem(IhsNLSText.getNLSText("EmptyMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp",
          IhsEUCHelp.PDEmpty);
      item.setEnabled(false);
      taskMenu_.add(item);
    }

    if (ifTraceOn) {
      IhsRAS.methodExit(RASbuildTaskMenu, traceToken, IhsRAS.toString(taskMenu_));
    }
    return taskMenu_;
  }

  /**
   * Builds view menu contextually with a dynamic submenu from the current view. Sets it
   * contextually.
   */
  public IhsMenu buildViewMenu() {
    bvmCount++;

    boolean ifTraceOn = IhsRAS.traceOn(1024, 4);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASbuildViewMenu);
    }

    if (buildViewMenuMutex_ == null)
      buildViewMenuMutex_ = new java.lang.Object();

    // The lock order is the menu mutex first, then the AWT tree lock. Any other code that takes
    // both must use the same order to avoid deadlock.
    synchronized (buildViewMenuMutex_) {
      synchronized (this.getTreeLock()) {
        if (viewMenu_ == null) {
          viewMenu_ = new IhsMenu(IhsNLSText.getNLSText("ViewMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp",
              IhsEUCHelp.M_VF_View);
        } else {
          removeListeners(viewMenu_, false);
          viewMenu_.removeAll();
        }

        IhsModeList theModeList_ = IhsSchemeResults.getCurrent().getModeList();

        // The mode items are built once per frame. Index i of modeMenuList_ pairs with index i of
        // the mode list, which the state loop below relies on. modeTbl_ maps each item's action id
        // back to its mode for getMode.
        if (modeMenuList_ == null) {
          // create an IhsTopologyInterface if necessary and get its view cache
          IhsTopologyInterface.getTopologyInterface().getViewCache();

          IhsActionCheckboxMenuItem item = null;

          modeMenuList_ = new Vector(theModeList_.size());
          modeTbl_ = new Hashtable(theModeList_.size());
          for (int i = 0; i < theModeList_.size(); i++) {
            IhsMode mode = theModeList_.getAt(i);
            item = new IhsActionCheckboxMenuItem(mode.getDescription(), mode.getActionNotify(), mode.getHelpGroup(),
                mode.getHelpId());
            modeMenuList_.addElement(item);
            modeTbl_.put(new Integer(mode.getActionNotify()), mode);
          }
        }

        int modeId = getCurrentMode().getId();
        // Mode items appear only when there is more than one mode. The current mode's item is
        // checked and disabled so it cannot be chosen again.
        if (modeMenuList_.size() > 1) {
          for (int i = 0; i < modeMenuList_.size(); i++) {
            IhsActionCheckboxMenuItem item = (IhsActionCheckboxMenuItem) modeMenuList_.elementAt(i);
            item.setState(modeId == theModeList_.getAt(i).getId());
            item.setEnabled(modeId != theModeList_.getAt(i).getId());
            viewMenu_.add(item);
          }
        }

        setListeners(viewMenu_, false);

        if (theViewArea_ != null) {
          IhsViewNotebookArea notebookArea = theViewArea_.getViewNotebookArea();
          IhsViewNotebook viewNB = notebookArea.getCurrentNotebook();
          if (viewNB != null) {
            IhsViewPageArea viewPageArea = viewNB.getCurrentViewPageArea();
            if (viewPageArea != null) {
              IhsAView view = viewPageArea.getCurrentView();
              if (view != null && view.getViewSettings() != null) {
                IhsMenu menu = view.getViewSettings().getMenu();
                if (menu != null) {
                  // The separator is added only when mode items precede it, so the menu never
                  // starts with a separator.
                  if (modeMenuList_.size() > 1) {
                    viewMenu_.addSeparator();
                  }
                  viewMenu_.append(menu);
                }
              } // if view not null
            } // if viewPageArea not null
          } // if viewNB not null
        }

        // If viewMenu_ is now empty, we need to add a blank item
        if (viewMenu_.getItemCount() == 0) {
          MenuItem item = new IhsMenuItem(IhsNLSText.getNLSText("EmptyMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp",
              IhsEUCHelp.PDEmpty);
          item.setEnabled(false);
          viewMenu_.add(item);
        }
      } // end of synchronized block #2
    } // end of synchronized block #1

    if (ifTraceOn) {
      IhsRAS.methodExit(RASbuildViewMenu, traceToken, IhsRAS.toString(viewMenu_));
    }
    return viewMenu_;
  }

  /**
   * Centers the View Frame on the screen.
   */
  public void centerViewFrame() {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 2);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RAScenterViewFrame);
    }

    // size and place the frame
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // Each side is capped at 10/11 of the screen, using integer arithmetic. For example, on an
    // 800x600 screen the width cap is 8000/11 = 727, so the 725 default stays, while the height
    // cap is 6000/11 = 545, so 550 becomes 545.
    if (defaultFrameWidth_ > (d.width * 10) / 11) {
      myDimension_.width = (d.width * 10) / 11;
    } else {
      myDimension_.width = defaultFrameWidth_;
    }
    if (defaultFrameHeight_ > (d.height * 10) / 11) {
      myDimension_.height = (d.height * 10) / 11;
    } else {
      myDimension_.height = defaultFrameHeight_;
    }
    // Centering uses those sizes. In the 800x600 example, x = (800 - 725) / 2 = 37 and y = (600 -
    // 545) / 2 = 27.
    myPosition_.x = (d.width - myDimension_.width) / 2;
    myPosition_.y = (d.height - myDimension_.height) / 2;

    setLocation(myPosition_.x, myPosition_.y);
    setSize(myDimension_);
    setBounds(myPosition_.x, myPosition_.y, myDimension_.width, myDimension_.height);

    if (IhsRAS.traceOn(1024, 32)) {
      IhsRAS.trace(RAScenterViewFrame, "dimension =" + IhsRAS.toString(myDimension_), "position ="
          + IhsRAS.toString(myPosition_));
    }

    if (ifTraceOn) {
      IhsRAS.methodExit(RAScenterViewFrame, traceToken);
    }
  }

  public void clientExit() {
    // Cancel all threads waiting for reply from the server.
    IhsRequestThreadStatusAreaMgr statusArea = getRTStatusAreaMgr();
    if (null != statusArea) {
      statusArea.cancelRequestThreads();
    }
    // 6 marks exit as the pending action, which jctMsgBoxAction, saveViewComplete and
    // syncClientViews check later.
    shutdownState_ = 6;
    // The sync dialog is skipped while the client is resynching, so exit then finishes immediately
    // through syncClientViews(2468).
    if (owner_.hasAdministratorAccess() && !IhsClient.getEUClient().isResynching()) {
      new IhsSyncClientListDialog(this, true);
    } else {
      syncClientViews(2468, null);
    }
  }

  public void close() {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 2);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASclose);
    }

    // Observers hear of the shutdown while the frame's fields are still set, and before the frame
    // leaves the inhibitor list.
    setVisible(false);
    setChanged();
    notifyObservers(new IhsShutdownUpdate());
    IhsUserInhibitor.getSingleton().removeInhibitable(this);
    super.close();

    theControlArea_.getToolBar().deleteObserver(this);
    clientSettings_.deleteObserver(this);
    owner_.deleteObserver(this);
    rtViewFrame_.destroy();
    vfTimerThread_.destroy();

    theControlArea_.close();
    theStatusBarArea_.close();

    if (fileMenu_ != null) {
      fileMenu_.close();
      fileMenu_ = null;
    }
    if (editMenu_ != null) {
      editMenu_.close();
      editMenu_ = null;
    }
    if (taskMenu_ != null) {
      taskMenu_.close();
      taskMenu_ = null;
    }
    if (viewMenu_ != null) {
      viewMenu_.close();
      viewMenu_ = null;
    }
    if (optionsMenu_ != null) {
      optionsMenu_.close();
      optionsMenu_ = null;
    }
    if (labelTruncateMenu_ != null) {
      labelTruncateMenu_.close();
      labelTruncateMenu_ = null;
    }
    if (zoomMenu_ != null) {
      zoomMenu_.close();
      zoomMenu_ = null;
    }
    if (viewMenu_ != null) {
      viewMenu_.close();
      viewMenu_ = null;
    }

    // After close every field is null, so the frame must not be used again. getMinimumSize and
    // getPreferredSize then return null.
    owner_ = null;
    theNavigationTree_ = null;
    theViewArea_ = null;
    clientSettings_ = null;
    theControlArea_ = null;
    theStatusBarArea_ = null;
    rtViewFrame_ = null;
    vfTimerThread_ = null;
    myDimension_ = null;
    myPosition_ = null;
    mgr_ = null;
    currentMode_ = null;
    printItem_ = null;
    saveOnExitItem_ = null;
    saveAllItem_ = null;
    cliDebugInsert_ = null;
    signoffItem_ = null;
    exitItem_ = null;
    locateResourceObject = null;
    settingsItem_ = null;
    avt_Pane_ = null;
    displayTabs_ = null;
    vl_Pane_ = null;
    displayFilter_ = null;
    displayCmdRsp_ = null;
    viewAreaTearAway_ = null;
    viewTreeTearAway_ = null;
    viewListTearAway_ = null;
    cmdRspTearAway_ = null;
    viewTearAway_ = null;
    cascadeWinItem_ = null;
    tileVertItem_ = null;
    tileHorzItem_ = null;
    cycleViews_ = null;
    closeAllViews_ = null;
    showAllViewButtons_ = null;
    if (modeMenuList_ != null) {
      modeMenuList_.removeAllElements();
      modeMenuList_ = null;
    }
    modeTbl_ = null;
    lastViewInMode_ = null;

    removeAll();

    if (ifTraceOn) {
      IhsRAS.methodExit(RASclose, traceToken);
    }
  }

  /**
   * Called when the serialization engine has deserialized this object
   */
  public void completeSerialization() {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 2);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RAScompleteSerialization);
    }

    theViewArea_.completeSerialization();

    owner_.viewFrameCompleted(this, null);

    if (ifTraceOn) {
      IhsRAS.methodExit(RAScompleteSerialization, traceToken);
    }
  }

  /**
   * Disables the save all and save on exit menu items.
   */
  private void disableMenuItems() {
    saveAllItem_.setEnabled(false);
    saveOnExitItem_.setEnabled(false);
  }

  public void destroy() {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 2);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASdestroy);
    }

    // This requires initViewFrame to have run. Before that, clientSettings_ is null.
    clientSettings_.deleteObserver(this);
    setVisible(false);
    dispose();

    if (ifTraceOn) {
      IhsRAS.methodExit(RASdestroy, traceToken);
    }
  }

  /**
   * Displays an OK message box.
   * 
   * @return com.welmeno.jct.JctMsgBox
   * @param text java.lang.String
   * @param trackBox hand the box to the timer thread
   * @param modal
   */
  public JctMsgBox displayMsgBox(String text, boolean trackBox, boolean modal) {
    IhsMessageBoxData mbData = new IhsMessageBoxData();
    mbData.setText(text).setModal(modal).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
        IhsMBHelp.EmptyFieldData);
    JctMsgBox msgBox = IhsMessageBox.okMessage(this, mbData);

    if (trackBox == true) {
      vfTimerThread_.displayMsgBox(msgBox);
    }

    return msgBox;
  }

  private void displaySettingsNotebook() {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 4);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASdisplaySettingsNotebook);
    }

    clientSettings_ = owner_.getSettings();
    clientSettings_.displaySettingsNotebook(this);

    if (ifTraceOn) {
      IhsRAS.methodExit(RASdisplaySettingsNotebook, traceToken);
    }
  }

  /**
   * Disposes all other managed windows and then this frame.
   * 
   * @see java.awt.Window#dispose
   */
  public void dispose() {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 2);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASdispose);
    }

    // dispose all other windows
    Vector windows = JctManager.getManager().getWindowList();
    // Every window the manager tracks, except this frame, is disposed before the frame itself.
    for (int x = 0; x < windows.size(); x++) {
      Window win = (Window) windows.elementAt(x);
      if (win != this) {
        win.dispose();
      } // end this frame not the one to be disposed
    } // end for number of windows

    super.dispose();

    if (ifTraceOn) {
      IhsRAS.methodExit(RASdispose, traceToken);
    } // end if high trace is on

  }

  /**
   * Enables the save all and save on exit menu items.
   */
  private void enableMenuItems() {
    saveAllItem_.setEnabled(true);
    saveOnExitItem_.setEnabled(true);
  }

  /**
   * Enables or disables the print menu item.
   * 
   * @param enable if true item is enabled, else disabled
   */
  public void enablePrint(boolean enable) {
    printItem_.setEnabled(enable);
  }

  /**
   * Exits the client, saving first if requested
   */
  public void exitAllTheWay(int saveAndExit) {
    // Any value other than the two exit constants, including DO_NOT_EXIT, does nothing.
    // SAVE_AND_EXIT leaves both the save and the shutdown to rtViewFrame_.
    if (saveAndExit == EXIT_WITHOUT_SAVING || saveAndExit == SAVE_AND_EXIT) {
      if (saveAndExit == SAVE_AND_EXIT) {
        rtViewFrame_.saveAndExit(this, owner_);
      }
      // do not save on exit
      else
        owner_.shutdown();
    }
  }

  /**
   * focus or launch tear away cmd rsp log
   */
  public static void focusOrLaunchTearAwayLog() {
    // get gui
    IhsViewFrame gui = (IhsViewFrame) IhsClient.getEUClient().getClientFrame();

    // if cmd rsp is displayed, focus it
    if (gui.isCmdRspDisplayed()) {
      gui.getViewArea().displayViewArea();
    } else {
      // show tear away
      showTearAwayLog(true);
    }
  }

  /**
   * Gets the control data area for E&U
   * 
   * @return the control data area object
   */
  public IhsControlArea getControlArea() {
    return theControlArea_;
  }

  /**
   * Gets current mode for the client
   */
  public final IhsMode getCurrentMode() {
    // On first use the scheme's default mode is chosen, which also sets it on the client.
    if (null == currentMode_)
      setCurrentMode(IhsSchemeResults.getCurrent().getModeList().getDefaultMode());
    return currentMode_;
  }

  /**
   * Gets the E&U client object associated with this view frame
   * 
   * @return owner_ the E&U client object
   */
  public IhsClient getEUClient() {
    return owner_;
  }

  /**
   * Gets edit menu contextually
   * 
   * @return editMenu_
   */
  public IhsMenu getEditMenu() {
    if (editMenu_ == null) {
      editMenu_ = buildEditMenu();
    }
    return editMenu_;
  }

  /**
   * Gets file menu contextually
   * 
   * @return fileMenu_
   */
  public IhsMenu getFileMenu() {
    if (fileMenu_ == null) {
      fileMenu_ = buildFileMenu();
    }
    return fileMenu_;
  }

  /**
   * Gets the find menu item in the edit menu
   */
  private MenuItem getFindMenuItem() {
    // This requires editMenu_ to be built. The item is matched by its localized label.
    for (int i = 0; i < editMenu_.getItemCount(); i++) {
      MenuItem currentItem = editMenu_.getItem(i);
      String currentLabel = currentItem.getLabel();
      if (currentLabel.equals(IhsNLSText.getNLSText("Find")))
        return editMenu_.getItem(i);
    }
    return null;
  }

  /**
   * Gets the flyover panel for status bar area.
   */
  public IhsViewMsgArea getFlyoverPanel() {
    return theStatusBarArea_.getFlyoverPanel();
  }

  /**
   * Get current layout settings, removing entries that are not desired
   */
  public String getLayoutSettings() {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 2);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASgetLayoutSettings);
    }

    String result = clientSettings_.getProperty("C4");
    // The 'T' entry is kept only while the tree pane is shown, and 'S' is always dropped. C4 must
    // be present, because removeChar cannot take null.
    if (!avt_Pane_.getState()) {
      result = removeChar(result, 'T');
    }

    // Do not persist the status bar value
    result = removeChar(result, 'S');

    if (ifTraceOn) {
      IhsRAS.methodExit(RASgetLayoutSettings, traceToken, IhsRAS.toString(result));
    }
    return result;
  }

  public Dimension getMinimumSize() {
    return myDimension_;
  }

  /**
   * May return null
   */
  private IhsMode getMode(int modeId) {
    // The key is the mode's action notify id, as stored by buildViewMenu. The result is null
    // before the view menu is built or for an unknown id.
    return ((IhsMode) modeTbl_.get(new Integer(modeId)));
  }

  /**
   * Returns the navigation tree the client is working with
   * 
   * @return the navigation tree
   */
  public IhsNavigationTree getNavigationTree() {
    return theNavigationTree_;
  }

  public final int getNumberOfOpenViews() {
    IhsViewArea viewArea = getViewArea();
    IhsViewStack viewStack = (null == viewArea) ? null : viewArea.getOpenViewList();
    // This returns 0 when there is no view area or open-view stack yet.
    return (null == viewStack) ? 0 : viewStack.elementCount();
  }

  /**
   * Gets option menu contextually
   * 
   * @return optionsMenu_ the option's menu object
   */
  public IhsMenu getOptionsMenu() {
    if (optionsMenu_ == null) {
      optionsMenu_ = buildOptionsMenu();
    }
    return optionsMenu_;
  }

  public Dimension getPreferredSize() {
    return myDimension_;
  }

  /**
   * Gets the request thread status manager.
   */
  public IhsRequestThreadStatusAreaMgr getRTStatusAreaMgr() {
    return theControlArea_.getRTStatusAreaMgr();
  }

  /**
   * Get the E&U client settings for this view frame
   * 
   * @return clientSettings_ the client's settings object
   */
  public IhsSettings getSettings() {
    return clientSettings_;
  }

  /**
   * Gets the status bar area.
   */
  public IhsStatusBar getStatusBarArea() {
    return theStatusBarArea_;
  }

  /**
   * Gets task menu contextually
   */
  public IhsMenu getTaskMenu() {
    if (taskMenu_ == null) {
      taskMenu_ = buildTaskMenu();
    }
    return taskMenu_;
  }

  /**
   * Retrieves current View Area data for E&U
   */
  public IhsViewArea getViewArea() {
    return theViewArea_;
  }

  /**
   * Gets the view info area for status bar area.
   */
  public IhsViewInfoArea getViewInfoArea() {
    return theStatusBarArea_.getViewInfoArea();
  }

  /**
   * Gets view menu contextually
   */
  public IhsMenu getViewMenu() {
    if (viewMenu_ == null) {
      viewMenu_ = buildViewMenu();
    }
    return viewMenu_;
  }

  /**
   * Gets the view message area for status bar area.
   */
  public IhsViewMsgArea getViewMsgArea() {
    return theStatusBarArea_.getViewMsgArea();
  }

  /**
   * Gets the View Notebook that is currently displayed in view area
   */
  public IhsViewNotebook getViewNotebook() {
    IhsViewNotebook theViewNotebook = null;
    if (theViewArea_ != null)
      theViewNotebook = theViewArea_.getViewNotebookArea().getCurrentNotebook();
    return theViewNotebook;
  }

  /**
   * Processes an action, first letting the current view handle it.
   */
  protected boolean handleActionNotify(IhsActionNotify actionNotify) {
    boolean success = false;
    // While inhibited, every action is ignored and false is returned. itemStateChanged then
    // reverts any checkbox the user clicked.
    if (isInhibited_ == false) {
      Object actionTarget = null;
      IhsViewNotebook notebookTarget = null;
      if (theViewArea_ != null) {
        notebookTarget = theViewArea_.getViewNotebookArea().getCurrentNotebook();
        {
          IhsViewPageArea pageTarget = null;
          pageTarget = notebookTarget == null ? null : notebookTarget.getCurrentViewPageArea();

          if (notebookTarget != null && pageTarget != null) {
            actionTarget = pageTarget.getCurrentView();

            if (actionTarget != null) {
              // if the local view handles it we are done
              success = ((IhsAView) actionTarget).processMenuSelection(actionNotify, null);

              if (!success) // otherwise let the view settings try
              {
                IhsAView currentView = (IhsAView) actionTarget;
                success = currentView.getViewSettings().processMenuSelection(actionNotify);
              }

              if (success) {
                setChanged();
                notifyObservers(this);
              }
            } // end of if actionTarget not null
          } // if notebookTarget && pageTarget are both not null
        }

      } // end if theViewArea_ not null

      if (success == false) {
        // Every id listed in the switch counts as handled, even ids with empty cases such as 46
        // and 53. Only the default case defers to the superclass and can return false.
        success = true;
        int actionId = actionNotify.getActionType();
        switch (actionId) {
        case 1:
          setChanged();
          notifyObservers(this);
          break;

        case 2:
          setChanged();
          notifyObservers(this);

          // The chain assumes a current notebook and page exist. The print item is enabled only
          // through enablePrint.
          IhsAView aView = theViewArea_.getViewNotebookArea().getCurrentNotebook()
              .getCurrentViewPageArea().getCurrentView();
          if (aView != null) {
            aView.printAction(this);
          }
          break;

        case 82:
          setChanged();
          notifyObservers(this);
          theViewArea_.popOutNotebook();
          // update menu for new conditions
          buildViewMenu();
          buildEditMenu();
          // disable print menu item
          enablePrint(false);
          break;

        case 4:
          // confirm the change if the confirmation setting is on
          if (IhsClient.getEUClient().getSettings().getProperty("C20") == null) {
            IhsClient.getEUClient().getSettings().setProperty("C20", "1");
          }

          if (IhsClient.getEUClient().getSettings().getProperty("C20").equals("1")) {
            if (saveOnExitItem_.getState()) {
              new IhsSaveOnExitConfirm(this, true);
            } else {
              new IhsSaveOnExitConfirm(this, false);
            }
          }

          if (saveOnExitItem_.getState()) {
            IhsClient.getEUClient().getSettings().setProperty("C17", "1");
          } else {
            IhsClient.getEUClient().getSettings().setProperty("C17", "0");
          } // endif savOnExit checkbox is checked

          setChanged();
          notifyObservers(this);
          break;

        case 6:
          // Exit and sign-off both cancel outstanding requests and record the pending action in
          // shutdownState_. Administrators choose views to sync in a dialog; other users go
          // straight to syncClientViews(2468).
          clientExit();
          break;

        case 7:
          // Cancel all threads waiting for reply from the server.
          IhsRequestThreadStatusAreaMgr srAreaMgr = getRTStatusAreaMgr();
          if (null != srAreaMgr) {
            srAreaMgr.cancelRequestThreads();
          }
          shutdownState_ = 7;

          if (owner_.hasAdministratorAccess()) {
            new IhsSyncClientListDialog(this, true);
          } // endif administrator
          else {
            syncClientViews(2468, null);
          }

          break;

        case 90:
          mgr_.cascadeWindows();
          break;
        case 91:
          mgr_.tileWindowsHorizontal();
          break;
        case 92:
          mgr_.tileWindowsVertical();
          break;
        case 93:
          IhsCycleViews.invoke(this);
          break;

        case 5:
          setChanged();
          notifyObservers(this);
          rtViewFrame_.save(this, owner_);
          break;

        case 80:
          displaySettingsNotebook();
          break;

        case 999:
          // debug marker output
          cliCount_++;
          // The spacing differs by digit count so the banner keeps the same width. For example,
          // count 3 gives "====  3  ====" and count 12 gives "====  12 ====".
          if (cliCount_ < 10) {
            System.out.println(" ");
            System.out.println("========================================  ");
            System.out.println("====  " + cliCount_ + "  ====  " + cliCount_ + "  ====  " + cliCount_
                + "  =============");
            System.out.println("========================================  ");
            System.out.println(" ");
          } else {
            System.out.println(" ");
            System.out.println("========================================  ");
            System.out.println("====  " + cliCount_ + " ====  " + cliCount_ + " ====  " + cliCount_
                + " =============");
            System.out.println("========================================  ");
            System.out.println(" ");
          }
          break;

        case 95:
          {
            // 95 is recorded so that syncClientViews or saveViewComplete closes all views once the
            // sync finishes.
            shutdownState_ = 95;

            if (owner_.hasAdministratorAccess()) {
              new IhsSyncClientListDialog(this, true);
            } // endif administrator
            else {
              syncClientViews(2468, null);
            }

            buildEditMenu(); // the edit menu contents are obsolete now
          }
          break;

        case 112:
          IhsViewStack openViewList = getViewArea().getOpenViewList();
          openViewList.showAllViewButtons();
          break;

        case 67:
          // When the tree is not (or no longer) torn away, its pane checkbox is forced on so the
          // tree shows in the frame. Case 68 does the same for the view list.
          if (!isTreeTearAway()) {
            avt_Pane_.setState(true);
          }
          setChanged();
          notifyObservers(this);
          break;

        case 60:
          setChanged();
          notifyObservers(this);
          break;

        case 62:
          // The checkbox is toggled here only when the action did not come through
          // itemStateChanged, which has already toggled it, and only while the item is enabled.
          if (menuStateAlreadyToggled_ == false && vl_Pane_.isEnabled() == true) {
            if (vl_Pane_.getState()) {
              vl_Pane_.setState(false);
            } else {
              vl_Pane_.setState(true);
            }
          }
          setChanged();
          notifyObservers(this);
          break;

        case 63:
          setChanged();
          notifyObservers(this);
          break;

        case 68:
          if (!isViewListTearAway()) {
            vl_Pane_.setState(true);
          }
          setChanged();
          notifyObservers(this);
          break;

        case 64:
          if (menuStateAlreadyToggled_ == false && displayCmdRsp_.isEnabled() == true) {
            if (displayCmdRsp_.getState()) {
              displayCmdRsp_.setState(false);
            } else {
              displayCmdRsp_.setState(true);
            }
          }
          showAttachedLog();
          break;

        case 69:
          showTearAwayLog();
          break;
        case 65:
          // The filter toggle is honored only while a notebook is displayed. Otherwise the action
          // is consumed without changing the filter.
          if (notebookTarget != null) // only with a notebook displayed
          {
            if (menuStateAlreadyToggled_ == false && displayFilter_.isEnabled() == true) {
              if (displayFilter_.getState()) {
                displayFilter_.setState(false);
              } else {
                displayFilter_.setState(true);
              }
            }
            setChanged();
            notifyObservers(this);
          }
          break;

        case 66:
          setChanged();
          notifyObservers(this);
          break;

        case 30:
          IhsLocateResource.getLocateResource(this);
          break;

        case 32:
          IhsListSuspendedResourceFrame.getListSuspendedResourceFrame(this);
          break;

        case 33:
          IhsSendMessage.getSendMessage(this);
          break;

        case 34:
          // The action is forwarded to the edit menu's Find item, found by its localized label.
          // Nothing happens when the current edit menu has no such item.
          MenuItem findMenuItem = getFindMenuItem();
          if (null != findMenuItem)
            findMenuItem.dispatchEvent(new ActionEvent(findMenuItem, ActionEvent.ACTION_PERFORMED,
                findMenuItem.getLabel()));
          break;

        case 75:
          // Every mode item has action 75: the chosen item is the one holding this notify, and its
          // index in modeMenuList_ is its mode's index in the mode list.
          for (int i = 0; i < modeMenuList_.size(); i++) {
            if (((IhsIActionObject) modeMenuList_.elementAt(i)).getActionNotify() == actionNotify) {
              switchModes(IhsSchemeResults.getCurrent().getModeList().getAt(i), null, true);
            }
          }
          break;

        case 81:
          setChanged();
          notifyObservers(this);
          // create new view frame and initialize it
          owner_.createViewFrame(this, null);
          break;

        case 46:
          break;
        case 53:
          break;

        case 113:
          IhsRCMGui rcmGui = IhsRCMGui.getSingleton();
          rcmGui.go();
          break;

        default:
          success = super.handleActionNotify(actionNotify);
          break;
        }
      }

      // Reset the menu state flag
      menuStateAlreadyToggled_ = false;
    } // end of if isInhibited_ is false

    return success;
  } // end of handleActionNotify

  protected void helpOnThisWindow() {
    String helpGroup = "com.syrerio.ihs.client.help.IhsEUCHelp";
    String helpKey = IhsEUCHelp.HelpOnViewFrameWindowControl;
    IhsClient.getEUClient().getHelp().showHelp(helpGroup, helpKey);
  }

  /**
   * Initializes the view frame: sets up the client and settings, the view area, layout and mode,
   * builds the menus and shows the frame.
   * 
   * @param aNavigationTree The Available View Tree.
   */
  public void initViewFrame(IhsNavigationTree aNavigationTree) {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 2);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASinitViewFrame, IhsRAS.toString(aNavigationTree));
    }

    owner_ = IhsClient.getEUClient();
    // add this object to the inhibitor's list
    IhsUserInhibitor.getSingleton().addInhibitable(this);

    theNavigationTree_ = aNavigationTree;
    owner_.addObserver(this);
    clientSettings_ = owner_.getSettings();
    clientSettings_.addObserver(this);

    // set the saveOnExit status
    if (clientSettings_.getProperty("C17").equals("1")) {
      saveOnExitItem_.setState(true);
    } else {
      saveOnExitItem_.setState(false);
    }

    // The view area must exist before layoutViewFrame, because the add*Area methods query
    // theViewArea_.
    if (theViewArea_ == null) {
      theViewArea_ = new IhsViewArea(this, theControlArea_.getRTStatusAreaMgr());
      theViewArea_.getOpenViewList().setFlyoverHandler(getViewMsgArea());
    }
    // A 0x0 size means readObject has not restored a size, so the frame is centered with default
    // dimensions. A restored size is kept.
    if (myDimension_.width == 0 && myDimension_.height == 0) {
      centerViewFrame();
    }
    layoutViewFrame();

    // Modes must be in place before the view menu is built.
    setMode(getCurrentMode(), true);
    buildViewMenu();
    buildOptionsMenu();
    buildTaskMenu();

    theViewArea_.getModeToolbarArea().setMode(getCurrentMode());

    setChanged();
    notifyObservers(this);

    setVisible(true);

    theViewArea_.getAvailableViewTreeArea().getInitialTreeView();

    // On AIX the frame is re-centered after it is shown, using the stored dimension.
    if (IhsPlatform.isAIX()) {
      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
      reshape((d.width - myDimension_.width) / 2, (d.height - myDimension_.height) / 2,
          myDimension_.width, myDimension_.height);
    }
    if (ifTraceOn) {
      IhsRAS.methodExit(RASinitViewFrame, traceToken);
    } // end if high trace is on

  } // end of initViewFrame

  /**
   * Returns true if CmdRsp is displayed
   */
  public boolean isCmdRspDisplayed() {

    // Get command response state
    boolean cr = displayCmdRsp_.getState();

    return cr;
  }

  /**
   * Returns true if CmdRsp is tear away
   */
  public boolean isCmdRspTearAway() {

    // Get command response state
    boolean cr = cmdRspTearAway_.getState();

    return cr;
  }

  /**
   * Return true if filter display is selected.
   * 
   * @return Returns true if filter button is selected.
   */
  public boolean isFilterDisplayed() {

    boolean theFilterState_ = displayFilter_.getState();

    return theFilterState_;
  }

  public boolean isInhibited() {
    return isInhibited_;
  }

  /**
   * Returns true if viewTree is displayed
   */
  public boolean isTreeDisplayed() {

    // Get view pane state
    boolean ts = avt_Pane_.getState();

    return ts;
  }

  /**
   * Returns true if viewTree is tear away
   */
  public boolean isTreeTearAway() {

    // Get view pane state
    boolean vta = viewTreeTearAway_.getState();

    return vta;
  }

  /**
   * Returns true if viewList is displayed
   */
  public boolean isViewListDisplayed() {

    // Get view pane state
    boolean vls = vl_Pane_.getState();

    return vls;
  }

  /**
   * Returns true if viewList is tear away
   */
  public boolean isViewListTearAway() {

    // Get view pane state
    boolean vlta = viewListTearAway_.getState();

    return vlta;
  }

  /**
   * Views are never torn away.
   */
  public boolean isViewTearAway() {
    // This always returns false.
    boolean viewTearAway = false;
    return viewTearAway;
  }

  public void itemStateChanged(ItemEvent e) {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 2);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASitemStateChanged, IhsRAS.toString(e));
    }

    Object target = e.getSource();
    if (target instanceof IhsIActionObject) {
      // The item listener has already toggled the menu item state
      menuStateAlreadyToggled_ = true;

      // First process the action notification
      IhsActionNotify actionNotify = ((IhsIActionObject) target).getActionNotify();
      int actionNotifyId = actionNotify.getActionType();
      boolean success = handleActionNotify(actionNotify);

      if (!success) {
        // not handled: undo the toggle
        boolean stateChange = (e.getStateChange() != ItemEvent.SELECTED);

        switch (actionNotifyId) {
        case 60:
          avt_Pane_.setState(stateChange);
          break;

        case 62:
          vl_Pane_.setState(stateChange);
          break;

        case 63:
          displayTabs_.setState(stateChange);
          break;

        case 64:
          displayCmdRsp_.setState(stateChange);
          break;

        case 65:
          displayFilter_.setState(stateChange);
          break;

        case 67:
          viewTreeTearAway_.setState(stateChange);
          break;

        case 68:
          viewListTearAway_.setState(stateChange);
          break;

        case 69:
          cmdRspTearAway_.setState(stateChange);
          break;

        // Besides restoring the checkbox, property C17 is rewritten as "1" or "0" so the stored
        // setting matches the restored state.
        case 4:
          saveOnExitItem_.setState(stateChange);

          if (stateChange) {
            IhsClient.getEUClient().getSettings().setProperty("C17", "1");
          } else {
            IhsClient.getEUClient().getSettings().setProperty("C17", "0");
          }
          break;
        } // end of switch(actionNotifyId)
      } // end of if (!success)
    } // end of if (target instanceof IhsIActionObject)

    if (ifTraceOn) {
      IhsRAS.methodExit(RASitemStateChanged, traceToken);
    } // end if high trace is on
  } // end of itemStateChanged

  public void jctMsgBoxAction(JctMsgBoxActionEvent e) {
    Object o = e.getSource();
    if (o instanceof IhsMessageBoxWithHelp) {
      IhsMessageBoxData msgData = ((IhsMessageBoxWithHelp) o).getMBData();
      // outstanding requests message box ended by user
      if (msgData.idEquals("OutstandingRequests")) {
        // Subtype 1 with the button that maps to id 1 is the confirmation. Outstanding requests
        // are cancelled, and then the action stored in actionPending_ is run again.
        if (e.getSubType() == 1) {
          if (IhsMessageBox.doesButtonLabelMapToID(((IhsJButton) e.getTopic()).getText(), 1)) {
            getControlArea().getRTStatusAreaMgr().cancelRequestThreads();
            handleActionNotify(new IhsActionNotify(actionPending_));
          }
        }

      }

      // sign off / exit message box response received
      else if (msgData.idEquals("SignoffMsg")) {
        if (e.getSubType() == 1) {
          if (IhsMessageBox.doesButtonLabelMapToID(((IhsJButton) e.getTopic()).getText(), 1)) {
            // The sign-off or exit confirmation completes the action recorded in shutdownState_.
            // Any other state ignores the answer.
            if (shutdownState_ == 7) {
              owner_.signoff();
            }

            else if (shutdownState_ == 6) {
              setChanged();
              notifyObservers(this);
              if (saveOnExitItem_.getState()) {
                exitAllTheWay(IhsViewFrame.SAVE_AND_EXIT);
              } else {
                exitAllTheWay(IhsViewFrame.EXIT_WITHOUT_SAVING);
              }
            }
          }
        }
      }
    } // endif message box
  } // end of jctMsgBoxAction

  public void layoutViewFrame() {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 4);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASlayoutViewFrame);
    }

    // Clean the frame
    if (getComponentCount() > 0) {
      removeAll();
    }

    addControlArea();
    addViewArea();
    addStatusBarArea();

    // The height is the sum of the toolbar, the view area and the insets, applied only once the
    // view area has a height. Without an in-frame view area, only the toolbar and insets count.
    if (theViewArea_.inFrame()) {
      if (theViewArea_.getSize().height > 0) {
        setSize(theControlArea_.getSize().width, theControlArea_.getSize().height
            + theViewArea_.getSize().height + this.getInsets().top + this.getInsets().bottom);
      }
    }

    else {
      setSize(theControlArea_.getSize().width, theControlArea_.getSize().height
          + this.getInsets().top + this.getInsets().bottom);
    }

    this.validate();

    if (ifTraceOn) {
      IhsRAS.methodExit(RASlayoutViewFrame, traceToken);
    }
  }

  /**
   * Opens a view after a mode switch. If option C28 is set, the view for the tree node of the
   * current view's resource is opened; otherwise the last view of the mode is selected.
   */
  public void openViewForTree() {
    // Nothing happens unless the last switchModes asked for a new view. This requires the settings
    // to hold C28.
    if (bOpenNewView_) {
      boolean needClose = false;
      boolean isTearAway = false;
      getViewArea().getOpenViewList();
      Object curView = getViewArea().getViewNotebookArea().getCurrentNotebook();
      if (getSettings().getProperty("C28").equals("1")) {
        if (null != curView) {
          // check if old view business system exists in new view tree
          String oldBusinessSystemName = null;
          IhsTreeNode newBusinessSystemNode = null;
          Object newView = null;

          // The current notebook's initiator resource name is looked up in the new mode's tree. If
          // no node matches, the notebook is removed.
          oldBusinessSystemName = ((IhsAView) curView).getViewModel().getInitiatorResourceName();

          if (IhsRAS.traceOn(1024, 32)) {
            IhsRAS.trace(RASopenViewForTree, "oldBusinessSystemName=" + oldBusinessSystemName);
          }
          IhsAvailableViewTreeArea treeArea = getViewArea().getAvailableViewTreeArea();
          newBusinessSystemNode = treeArea.getTreeNodeByName(oldBusinessSystemName,
              getCurrentMode());

          if (newBusinessSystemNode != null) {
            if (IhsRAS.traceOn(1024, 32)) {
              IhsRAS.trace(RASopenViewForTree, "newBusinessSystemName="
                  + newBusinessSystemNode.getName());
            }
            // A node whose view is a torn-away notebook is selected in place, and the frame's own
            // current notebook is removed. Otherwise the tree's default action opens the view for
            // the node.
            if ((newBusinessSystemNode.getView() != null)
                && (newBusinessSystemNode.getView() instanceof IhsViewNotebook)
                && ((IhsViewNotebook) newBusinessSystemNode.getView()).isTearAway()) {
              newView = ((IhsViewNotebook) newBusinessSystemNode.getView());
              isTearAway = true;
              getViewArea()
                  .viewSelected(
                      ((IhsViewNotebook) newView).getCurrentViewPageArea().getCurrentView());
            } else {
              // let the tree open the view for the node
              newView = treeArea.getView();
              getViewArea().removeCurrentNotebook();

              ((IhsAView) newView).getController().executeDefaultAction(newBusinessSystemNode);
            }
          } else {
            needClose = true;
          }
        }
      } else {
        // select the last view displayed in this mode
        IhsAView currentView = (IhsAView) lastViewInMode_.get(getCurrentMode());
        if (null != currentView) {
          getViewArea().viewSelected(currentView);
        } else {
          needClose = true;
        }

      }

      if (needClose || isTearAway) {
        getViewArea().removeCurrentNotebook();
      }

    }
  }

  public void readObject(IhsObjInputStream inStream) throws IhsCouldNotDeserializeEx, IOException {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 2);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASreadObject);
    }

    // The reads must follow exactly the order written by writeObject. The checkbox fields read
    // here were created by the constructor's addMenus, so this object must have been built with
    // the default constructor first.
    avt_Pane_.setState(inStream.readBoolean());
    vl_Pane_.setState(inStream.readBoolean());
    displayTabs_.setState(inStream.readBoolean());
    displayCmdRsp_.setState(inStream.readBoolean());
    displayFilter_.setState(inStream.readBoolean());
    viewTreeTearAway_.setState(inStream.readBoolean());
    viewListTearAway_.setState(inStream.readBoolean());
    cmdRspTearAway_.setState(inStream.readBoolean());

    // The stored ints are divided by PRECISION to recover the fractions. Dividing by a double
    // keeps the result fractional, so 2500000 gives 0.25, not 0.
    double relativeX = inStream.readInt() / PRECISION;
    double relativeY = inStream.readInt() / PRECISION;
    double relativeW = inStream.readInt() / PRECISION;
    double relativeH = inStream.readInt() / PRECISION;

    myPosition_ = new IhsRelativePoint(relativeX, relativeY);
    myDimension_ = new IhsRelativeDimension(relativeW, relativeH);
    setLocation(myPosition_.x, myPosition_.y);
    setSize(myDimension_);

    Object obj = inStream.readAnObject();
    theViewArea_ = (IhsViewArea) obj;

    // theControlArea_ comes from the default constructor, so it already exists when the restored
    // view area is attached here.
    theViewArea_.initViewArea(this, theControlArea_.getRTStatusAreaMgr());
    // validateMode falls back to the default mode when the stored id is absent from the current
    // scheme's mode list. A stale id therefore never leaves the frame without a mode.
    setCurrentMode(validateMode(inStream.readInt()));

    if (ifTraceOn) {
      IhsRAS.methodExit(RASreadObject, traceToken);
    } // end if high trace is on

  } // end of readObject

  /**
   * Returns the input string with all occurrences of a character removed.
   * 
   * @return java.lang.String
   * @param inputString java.lang.String
   * @param ch char
   */
  public static String removeChar(String inputString, char ch) {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 256);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASremoveChar, IhsRAS.toString(inputString), IhsRAS
          .toString(ch));
    }

    StringBuffer retBuffer = new StringBuffer();

    int i = 0;
    // Every occurrence is removed, and case matters. For example, removeChar("aSbS", 'S') returns
    // "ab". An empty input returns "".
    for (i = 0; i < inputString.length(); i++) {

      if (inputString.charAt(i) != ch) {
        retBuffer.append(inputString.charAt(i));
      } // end if char at i != ch

    } // end for number of chars in inputString

    if (ifTraceOn) {
      IhsRAS.methodExit(RASremoveChar, traceToken, IhsRAS.toString(retBuffer.toString()));
    }

    return retBuffer.toString();
  }

  /**
   * Removes toolbar area from the gui
   */
  public final void removeControlArea() {
    if (IhsRAS.traceOn(1024, 2)) {
      IhsRAS.methodEntryExit(RASremoveControlArea);
    }

    remove(theControlArea_);
  }

  /**
   * Removes this frame as listener from the menu items
   */
  protected void removeListeners(IhsMenu menu, boolean isIncludeChildMenu) {
    for (int i = 0; i < menu.getItemCount(); i++) {
      MenuItem item = menu.getItem(i);
      // CheckboxMenuItem is tested before MenuItem because it is a subclass. Checkbox clicks
      // therefore arrive through itemStateChanged, not actionPerformed. Submenus get an action
      // listener unless isIncludeChildMenu is true.
      if (isIncludeChildMenu && item instanceof IhsMenu)
        removeListeners((IhsMenu) item, true);
      else if (item instanceof CheckboxMenuItem) {
        ((CheckboxMenuItem) item).removeItemListener(this);
      } else if (item instanceof MenuItem) {
        ((MenuItem) item).removeActionListener(this);
      }
    }
  }

  /**
   * Removes status bar area from the gui
   */
  public final void removeStatusBarArea() {
    if (IhsRAS.traceOn(1024, 2)) {
      IhsRAS.methodEntryExit(RASremoveStatusBarArea);
    }

    remove(theStatusBarArea_);
  }

  /**
   * Removes view area from the gui
   */
  public final void removeViewArea() {
    if (IhsRAS.traceOn(1024, 2)) {
      IhsRAS.methodEntryExit(RASremoveViewArea);
    }

    remove(theViewArea_);
  }

  public void restore() {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 2);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASrestore);
    }

    rtViewFrame_.restore(this);

    if (ifTraceOn) {
      IhsRAS.methodExit(RASrestore, traceToken);
    }
  }

  public boolean runningInBrowser() {
    return owner_.runningInBrowser();
  } // runningInBrowser

  /**
   * Called when a view has completed its save. When the last view is saved, the pending shutdown
   * action is carried out.
   */
  public void saveViewComplete(IhsAView aView) {
    // -1 means no save is in progress, so stray calls are ignored. When the last outstanding view
    // reports in, the count returns to -1 and the pending shutdown action (95, 7 or 6) is carried
    // out.
    if (numOfViewsBeingSaved_ > 0) {
      numOfViewsBeingSaved_--;
      if (numOfViewsBeingSaved_ == 0) {
        numOfViewsBeingSaved_ = -1;
        // After a close-all, the state returns to SERVER_RECONNECTED, which is also the idle value
        // the field starts with.
        if (shutdownState_ == 95) {
          theViewArea_.getOpenViewList().closeAllWithoutPrompt();
          shutdownState_ = SERVER_RECONNECTED;
        }

        else if (shutdownState_ == 7) {
          IhsCommonMB.signoffMsg(IhsNLSText.getNLSText("MsgBoxSignOff"), this);
        } else if (shutdownState_ == 6) {
          IhsCommonMB.signoffMsg(IhsNLSText.getNLSText("MsgBoxExit"), this);
        }
      }
    }
  }

  /**
   * Sets activation state of cmd rsp display
   */
  public void setCmdRspDisplayed(boolean state) {
    displayCmdRsp_.setState(state);
  }

  /**
   * Sets the cmd rsp tear away state.
   */
  public void setCmdRspTearAway(boolean state) {
    cmdRspTearAway_.setState(state);
    // While the log is torn away, the attached display item is disabled. The tree and view list
    // tear-away setters do the same for their panes.
    if (state) { // if this is tear away cmd response,
      // disable the non-detached Cmd Rsp Display menu item
      displayCmdRsp_.setEnabled(false);
    } else {
      displayCmdRsp_.setEnabled(true);
    }
  } // end of setCmdRspTearAway

  /**
   * Sets current mode for the client
   */
  public final void setCurrentMode(IhsMode aMode) {
    // The client is told the same mode, keeping both in step.
    currentMode_ = aMode;
    IhsClient.getEUClient().setCurrentMode(aMode);
  }

  /**
   * Sets activation state of filter display
   */
  public void setFilterDisplayed(boolean state) {
    displayFilter_.setState(state);
  }

  /**
   * Sets the title of the View Frame given a unique view title. If this string is null or blank,
   * the default frame name is used; otherwise the view name is included in the title.
   * 
   * @param uniqueViewName A unique tag that describes the current view
   */
  public void setFrameWindowTitle(String uniqueViewName) {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 2);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASsetFrameWindowTitle, IhsRAS.toString(uniqueViewName));
    }

    String theTitle = null;
    int flags;
    // A null or blank name uses flags 1, so no view name appears in the title. Otherwise the
    // trimmed name is used with flags 3. For example, "  Net1  " becomes "Net1".
    if (uniqueViewName == null) {
      flags = 1;
    } else {
      uniqueViewName = uniqueViewName.trim();
      if (uniqueViewName.length() == 0) {
        uniqueViewName = null;
        flags = 1;
      } else {
        flags = 3;
      }
    }

    theTitle = IhsProduct.getTitle(uniqueViewName, flags);

    super.setTitle(theTitle);
    if (ifTraceOn) {
      IhsRAS.methodExit(RASsetFrameWindowTitle, traceToken, theTitle);
    }
  }

  public void setInhibited(boolean state) {
    // This acts only on a real change. The view area and toolbar are enabled or disabled to match.
    if (isInhibited_ != state) {
      isInhibited_ = state;
      if (theViewArea_ != null) {
        theViewArea_.setEnabled(!state);
      }
      if (theControlArea_ != null) {
        Component cmp = theControlArea_.getToolBar();
        if (cmp != null) {
          cmp.setEnabled(!state);
        }
      }
    }
  }

  /**
   * Adds this frame as listener to the menu items
   */
  protected void setListeners(IhsMenu menu, boolean isIncludeChildMenu) {
    for (int i = 0; i < menu.getItemCount(); i++) {
      MenuItem item = menu.getItem(i);

      // This must mirror removeListeners so each item's listener can be removed on the next
      // rebuild.
      if (isIncludeChildMenu && item instanceof IhsMenu)
        setListeners((IhsMenu) item, true);
      else if (item instanceof CheckboxMenuItem) {
        ((CheckboxMenuItem) item).addItemListener(this);
      } else if (item instanceof MenuItem) {
        ((MenuItem) item).addActionListener(this);
      }
    }
  }

  /**
   * Sets the mode on the frame and its areas.
   * 
   * @param aMode com.syrerio.ihs.client.IhsMode
   * @param recallDisplay if true the view area is not updated
   */
  public void setMode(IhsMode aMode, boolean recallDisplay) {
    // recallDisplay true leaves the view area alone. The control and status areas always follow
    // the new mode.
    setCurrentMode(aMode);

    if (recallDisplay == false) {
      theViewArea_.setMode(aMode);
    }
    theControlArea_.setMode(aMode);
    theStatusBarArea_.setMode(aMode);
  }

  /**
   * Sets activation state of tabs display
   */
  public void setTabsDisplayed(boolean state) {
    displayTabs_.setState(state);
  }

  /**
   * Sets activation state of viewTree Pane
   */
  public void setTreeDisplayed(boolean state) {
    avt_Pane_.setState(state);
  }

  /**
   * Sets the view tree tear away state.
   */
  public void setTreeTearAway(boolean state) {
    viewTreeTearAway_.setState(state);
    if (state) {
      avt_Pane_.setEnabled(false);
    } else {
      avt_Pane_.setEnabled(true);
    }
  }

  public void setViewDisplayed(boolean state) {
  }

  /**
   * Sets activation state of viewList Pane
   */
  public void setViewListDisplayed(boolean state) {
    vl_Pane_.setState(state);
  }

  /**
   * Sets the view list tear away state.
   */
  public void setViewListTearAway(boolean state) {
    viewListTearAway_.setState(state);
    if (state) {
      vl_Pane_.setEnabled(false);
    } else {
      vl_Pane_.setEnabled(true);
    }
  }

  /*
   * set activation state of views pane
   */
  public void setViewTearAway(boolean state) {
    viewAreaTearAway_.setState(state);
  }

  /**
   * Notifies the observers so the attached CmdRsp log is shown in the view area.
   */
  public static void showAttachedLog() {
    // These static helpers require the client frame to be an IhsViewFrame.
    IhsViewFrame gui = (IhsViewFrame) IhsClient.getEUClient().getClientFrame();

    gui.setChanged();
    gui.notifyObservers(gui);
  }

  /**
   * Set the gui information about showing the command response log.
   */
  public static void showAttachedLog(boolean show) {
    IhsViewFrame gui = (IhsViewFrame) IhsClient.getEUClient().getClientFrame();

    if (show != gui.isCmdRspDisplayed()) {
      gui.setCmdRspDisplayed(show);
      gui.setChanged();
      gui.notifyObservers(gui);
    } else if (show) {
      // bring the attached response log to the front.
      gui.getViewArea().displayViewArea();
    } // end if cmd rsp turned on
  }

  /**
   * Notifies the observers so the CmdRsp log is shown; displays it if it is not torn away.
   */
  public static void showTearAwayLog() {
    IhsViewFrame gui = (IhsViewFrame) IhsClient.getEUClient().getClientFrame();

    // When the log is not torn away, it is shown attached instead.
    if (!gui.isCmdRspTearAway())
      gui.setCmdRspDisplayed(true);

    IhsTearAwayFrame.setEditMenu(true);
    gui.setChanged();
    gui.notifyObservers(gui);
  }

  /**
   * Set the gui information about showing tear away command response log.
   */
  public static void showTearAwayLog(boolean show) {
    IhsViewFrame gui = (IhsViewFrame) IhsClient.getEUClient().getClientFrame();

    // if the value is different from the current tear-away
    // parameter then notify the gui to change.
    if (show != gui.isCmdRspTearAway()) {
      gui.setCmdRspTearAway(show);
      // Reattaching the log also turns on the attached display, so the log remains visible.
      if (show == false)
        gui.setCmdRspDisplayed(true);

      IhsTearAwayFrame.setEditMenu(true);
      gui.setChanged();
      gui.notifyObservers(gui);
    } else if (show) {
      // bring the response log to the front.
      gui.getViewArea().displayViewArea();
    }
  }

  // diagnostic method
  public int shutdownState() {
    return shutdownState_;
  }

  /**
   * Switches to the specified mode.
   * 
   * @param newMode the new mode to be switched to
   * @param lastViewDisplayed the last view displayed in the current mode
   * @param bOpenNewView whether openViewForTree() should open a view
   */
  public void switchModes(IhsMode newMode, IhsAView lastViewDisplayed, boolean bOpenNewView) {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 4);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASswitchModes, IhsRAS.toString(newMode), IhsRAS
          .toString(lastViewDisplayed), IhsRAS.toString(bOpenNewView));
    }

    switchModes(newMode, lastViewDisplayed, bOpenNewView, true);

    if (ifTraceOn) {
      IhsRAS.methodExit(RASswitchModes, traceToken);
    }
  }

  /**
   * Switches to the specified mode.
   * 
   * @param newMode the new mode to be switched to
   * @param lastViewDisplayed the last view displayed in the current mode; if null the currently
   *        selected view is used
   * @param bOpenNewView whether openViewForTree() should open a view
   * @param bDeselectCurrentView whether the current view page is deselected
   */
  public void switchModes(IhsMode newMode, IhsAView lastViewDisplayed, boolean bOpenNewView,
      boolean bDeselectCurrentView) {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 4);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASswitchModes2, IhsRAS.toString(newMode), IhsRAS
          .toString(lastViewDisplayed), IhsRAS.toString(bOpenNewView), IhsRAS
          .toString(bDeselectCurrentView));
    }

    // inhibit user input for a time period; a timer releases it
    IhsUserInhibitor.getSingleton().inhibitTimed(true);

    // if no view was given, use the currently selected view
    if (null == lastViewDisplayed) {
      Object notebooks = getViewArea();
      IhsViewNotebookArea nbArea = (null == notebooks) ? null : ((IhsViewArea) notebooks)
          .getViewNotebookArea();
      IhsViewNotebook notebook = (null == nbArea) ? null : nbArea.getCurrentNotebook();
      IhsViewPageArea viewPageArea = (null != notebook) ? notebook.getCurrentViewPageArea() : null;
      if (null != viewPageArea) {
        lastViewDisplayed = viewPageArea.getCurrentView();
      }
    }

    // The view is stored under the old mode, so this must run before setMode changes the current
    // mode. openViewForTree reads it back when the user returns to that mode.
    if (null != lastViewDisplayed) {
      lastViewInMode_.put(getCurrentMode(), lastViewDisplayed);
    }

    if (bDeselectCurrentView) {
      IhsViewNotebookArea notebookArea = theViewArea_.getViewNotebookArea();
      IhsViewNotebook viewNB = notebookArea.getCurrentNotebook();
      if (viewNB != null && viewNB.getCurrentViewPageArea() != null) {
        viewNB.getCurrentViewPageArea().setIsCurrent(false);
      }
    }
    // openViewForTree checks this flag later. actionPending_ is cleared so an earlier pending
    // action is not replayed.
    bOpenNewView_ = bOpenNewView;
    actionPending_ = 0;
    setMode(newMode, false);
    setChanged();
    notifyObservers(this);

    // All menus are rebuilt after setMode because the task and view menus depend on the current
    // mode.
    buildFileMenu();
    buildViewMenu();
    buildEditMenu();
    buildOptionsMenu();
    buildTaskMenu();

    if (ifTraceOn) {
      IhsRAS.methodExit(RASswitchModes2, traceToken);
    }

  }

  /**
   * Resynchronizes the open views after a reconnect, or saves the given views, and finishes the
   * pending shutdown action.
   * 
   * @param whichAction 1357 to resynch or save the views, 2468 to finish the shutdown action
   * @param anAlternateViewsVector the views to save, may be null
   */
  public void syncClientViews(int whichAction, Vector anAlternateViewsVector) {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 2);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASsyncClientViews);
    }

    switch (whichAction) {
    case 1357:
      // Resynch happens only after update() has marked the session reconnected. In any other state
      // the 1357 branch saves the supplied views instead.
      if (shutdownState_ == SERVER_RECONNECTED) {
        IhsAView aView = theViewArea_.getAvailableViewTreeArea().getView();
        if (aView.getViewModel().resynch() == false) {
          aView.close(false, false);
        }

        IhsViewStack openViewList = getViewArea().getOpenViewList();
        if (openViewList != null) {
          int z = 0;
          Vector viewNotebooks = new Vector(5, 5);
          Vector anAlternateVector = new Vector(5, 5);
          for (z = 0; z < openViewList.elementCount(); z++) {
            // resynch the notebook of the view and then the view
            aView = (IhsAView) openViewList.elementAt(z);

            IhsAView parent = ((IhsViewPageArea) aView.getViewManager()).getViewNotebook();
            // Each notebook is resynched once, however many of its views are open. Notebooks that
            // fail are collected so that all their views are closed, and the notebooks themselves
            // are closed after the loop.
            if (viewNotebooks.contains(parent) == false) {
              viewNotebooks.addElement(parent);
              if (parent.getViewModel().resynch() == false
                  && anAlternateVector.contains(parent) == false) {
                anAlternateVector.addElement(parent);
              }
            }

            if (anAlternateVector.contains(parent) || aView.getViewModel().resynch() == false) {
              aView.close(false, false);
            }
          }

          for (int g = 0; g < anAlternateVector.size(); g++) {
            ((IhsAView) anAlternateVector.elementAt(g)).close(false, false);
          }
        }
      } // endif resynch
      else {
        if (anAlternateViewsVector != null) {
          // The count is decremented by saveViewComplete as each view finishes. An empty vector
          // sets it to 0, which saveViewComplete treats the same as "no save in progress" (-1).
          numOfViewsBeingSaved_ = anAlternateViewsVector.size();
          Thread[] sThreads = new Thread[numOfViewsBeingSaved_];
          for (int z = 0; z < anAlternateViewsVector.size(); z++) {
            // each view saves its state on its own thread
            sThreads[z] = ((IhsAView) anAlternateViewsVector.elementAt(z)).save();
          }
        }
      }
      break;
    }

    // Do shutdown-state-specific ending
    if (whichAction == 2468) {
      if (shutdownState_ == 95) {
        theViewArea_.getOpenViewList().closeAllWithoutPrompt();
        shutdownState_ = SERVER_RECONNECTED;
      }

      else if (shutdownState_ == 7) {
        owner_.signoff();
      }

      else if (shutdownState_ == 6) {
        setChanged();
        notifyObservers(this);
        // The Save-on-exit checkbox decides whether rtViewFrame_ saves before the client shuts
        // down.
        if (saveOnExitItem_.getState()) {
          exitAllTheWay(IhsViewFrame.SAVE_AND_EXIT);
        } else {
          exitAllTheWay(IhsViewFrame.EXIT_WITHOUT_SAVING);
        }
      }
    }

    if (ifTraceOn) {
      IhsRAS.methodExit(RASsyncClientViews, traceToken);
    }
  }

  /**
   * Handles updates from the client settings, the client and the toolbar.
   */
  public void update(Observable o, Object arg) {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 2);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o), IhsRAS.toString(arg));
    }

    // The checkbox is reset only when it differs from C17, and the settings object is then passed
    // on to this frame's observers.
    if (o == clientSettings_) {
      String saveOnExitStr = saveOnExitItem_.getState() ? "1" : "0";

      // keep the save on exit checkbox in sync with the settings
      if (!clientSettings_.getProperty("C17").equals(saveOnExitStr)) {
        saveOnExitItem_.setState((clientSettings_.getProperty("C17").equals("1")));
      }

      // pass the settings change on to the observers
      setChanged();
      notifyObservers(clientSettings_);
    }

    // the connection to the server has been lost
    else if (arg instanceof IhsSessionLostUpdate) {
      // While the session is lost, Save All and Save on Exit are disabled. Reconnecting re-enables
      // them and then resynchs the open views.
      disableMenuItems();
    }

    // the connection to the server has been reconnected
    else if (arg instanceof IhsSessionReconnectedUpdate) {
      enableMenuItems();

      shutdownState_ = SERVER_RECONNECTED;
      syncClientViews(1357, null);
    } // process reconnected message received from communications

    // an action sent by another object
    else if (arg instanceof IhsActionNotify) {
      IhsActionNotify anotify = (IhsActionNotify) arg;
      this.handleActionNotify(anotify);
    }

    // Tear down the frame on shutdown.
    else if (arg instanceof IhsShutdownUpdate) {
      // A shutdown notice from an observed object tears this frame down.
      close();
    }

    if (ifTraceOn) {
      IhsRAS.methodExit(RASupdate, traceToken);
    }
  } // update ihsclient


  private void updateStatusBarViewMsgArea() {
    IhsViewMsgArea statusArea = getViewMsgArea();

    if (statusArea != null) {
      if (receiveDataRate_ != 0 || sendDataRate_ != 0) {
        zeroLastTime_ = false;

        statusArea.setCaption(IhsNLSText.getNLSText("TransferRate", Integer.toString(
            receiveDataRate_, 10), Integer.toString(sendDataRate_, 10)));
      } // end of if a rate is non-zero
      else if (zeroLastTime_ == false) {
        zeroLastTime_ = true;
        statusArea.setCaption(null);
      } // end if !zeroLastTime
    } // end of status area not null
  } // end of updateStatusBarViewMsgArea

  /**
   * The communication layer will call this method on transfer rate updates.
   * 
   * @param receiveRate
   * @param sendRate
   */

  public void updateTransferRate(int receiveRate, int sendRate) {
    // Rates arrive in bytes and are stored in whole KB, truncated. For example, 1500 becomes 1 and
    // 1023 becomes 0. Zero or negative rates become 0.
    receiveDataRate_ = (receiveRate > 0 ? receiveRate / 1024 : 0);
    sendDataRate_ = (sendRate > 0 ? sendRate / 1024 : 0);

    // The status bar is touched only when at least one rate is non-zero and the status bar exists.
    if ((receiveDataRate_ != 0 || sendDataRate_ != 0) && theStatusBarArea_ != null) {
      updateStatusBarViewMsgArea();
    }
  }

  final void updateViewTree() {
    IhsViewArea viewArea = null;
    IhsAvailableViewTree areaTree = null;
    viewArea = getViewArea();
    IhsAvailableViewTreeArea treeArea = null;

    // Safety measure in case this is called before we are finished
    // initializing.
    if (viewArea != null && (treeArea = viewArea.getAvailableViewTreeArea()) != null) {
      areaTree = treeArea.getView();
    }

    if (areaTree != null) {
      areaTree.setFrameInFocus(this);
      areaTree.display();
    }
  }

  private IhsMode validateMode(int mode) {
    IhsModeList theModeList = IhsSchemeResults.getCurrent().getModeList();
    IhsMode result = null;
    // The first mode with a matching id wins. With no match the default mode is returned.
    for (int i = 0; i < theModeList.size() && result == null; i++) {
      if (mode == theModeList.getAt(i).getId()) {
        result = theModeList.getAt(i);
      }
    }
    if (result == null) {
      result = theModeList.getDefaultMode();
    }
    return result;
  }

  /**
   * Changes the details button of the toolbar
   */
  public void viewSwitch(int bIdx) {
    theControlArea_.getToolBar().changeDetailsButton(bIdx);
  }

  /**
   * Saves the contents of the view frame object into the stream for later reconstruction.
   * 
   * @param outStream The stream to write the data to
   */
  public void writeObject(IhsObjOutputStream outStream) throws IhsCouldNotSerializeEx,
      IOException {
    boolean ifTraceOn = IhsRAS.traceOn(1024, 2);
    long traceToken = 0L;
    if (ifTraceOn) {
      traceToken = IhsRAS.methodEntry(RASwriteObject);
    }

    // The write order is a format contract with readObject: eight checkbox states, then four
    // scaled ints, then the view area object, then the mode id. Adding, removing or reordering any
    // field here must be mirrored there.
    outStream.writeBoolean(avt_Pane_.getState());
    outStream.writeBoolean(vl_Pane_.getState());
    outStream.writeBoolean(displayTabs_.getState());
    outStream.writeBoolean(displayCmdRsp_.getState());
    outStream.writeBoolean(displayFilter_.getState());
    outStream.writeBoolean(viewTreeTearAway_.getState());
    outStream.writeBoolean(viewListTearAway_.getState());
    outStream.writeBoolean(cmdRspTearAway_.getState());

    IhsRelativeDimension dim = relativeSize();
    IhsRelativePoint pos = relativeLocation();
    // Each relative fraction is scaled by PRECISION and truncated to an int. For example, 0.25 is
    // written as 2500000 and read back as 2500000 / 10000000 = 0.25. Digits past the seventh
    // decimal are dropped. Values above about 214.7 would overflow the int.
    outStream.writeInt((int) (pos.relativeX_ * PRECISION));
    outStream.writeInt((int) (pos.relativeY_ * PRECISION));
    outStream.writeInt((int) (dim.relativeWidth_ * PRECISION));
    outStream.writeInt((int) (dim.relativeHeight_ * PRECISION));

    outStream.writeAnObject(theViewArea_);
    outStream.writeInt(currentMode_.getId());

    if (ifTraceOn) {
      IhsRAS.methodExit(RASwriteObject, traceToken);
    }

  } // end of writeObject

}
