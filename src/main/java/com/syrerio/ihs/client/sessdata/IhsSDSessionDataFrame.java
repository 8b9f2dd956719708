/*
 * A Swing window that lists session data records for chosen resources in a sortable table, with
 * menus, popup actions and a four-area status bar. A refresh starts in refreshSessionData, which
 * protects the frame. It then either opens a prompt dialog, whose answers return through
 * promptIsDone, or builds and runs a session data command at once. A new list is filled by calling
 * prepareNewList, addNewSessDataRec and applyNewList in that order. applyNewList sorts through
 * sortListData, which calls refreshListData to turn the records into table rows and unprotect the
 * frame. The frame observes the session data object, whose shutdown update closes the window, and
 * the shared topology settings, whose font changes are applied live; closing stops the refresh
 * manager, stops observing the topology settings and drops its references.
 */
package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.help.IhsSDHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsSD;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.plugin.IhsViewLabelPlugIn;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.jgui.IhsJActionMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJConstrainedMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJMenu;
import com.syrerio.ihs.reuse.jgui.IhsJMenuFrame;
import com.syrerio.ihs.reuse.jgui.IhsJMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJScrollPane;
import com.syrerio.ihs.reuse.jgui.IhsJStatusBar;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JTable;

/**
 * The frame is its own ActionListener for every menu item it builds, and it is the Observer for
 * two sources: the session data passed in and the application-wide topology settings.
 */
public class IhsSDSessionDataFrame extends IhsJMenuFrame implements Observer,
                                                                    ActionListener
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  // Constants for use in trace statements...
  private final static String CLASS_NAME = "IhsSDSessionDataFrame";
  /**
   * Each trace name is the class name, a colon and the method name, passed to the IhsRAS entry and
   * exit calls so trace output can be matched to its method.
   */
  private final static String RASconstructor = CLASS_NAME + ":" + CLASS_NAME;
  private final static String RASupdateSelectedRes = CLASS_NAME + ":updateSelectedRes";
  private final static String RASupdateTitle = CLASS_NAME + ":updateTitle";
  private final static String RASactionPerformed = CLASS_NAME + ":actionPerformed(ActionEvent)";
  private final static String RASrefreshSessionData = CLASS_NAME + ":refreshSessionData";
  private final static String RASshowPrompt = CLASS_NAME + ":showPrompt";
  private final static String RASpromptIsDone  = CLASS_NAME + ":promptIsDone";
  private final static String RASprepareNewList = CLASS_NAME + ":prepareNewList";
  private final static String RASaddNewSessDataRec = CLASS_NAME + ":addNewSessDataRec";
  private final static String RASapplyNewList = CLASS_NAME + ":applyNewList";
  private final static String RASnewResourceList = CLASS_NAME + ":newResourceList";
  private final static String RASsortListData = CLASS_NAME + ":sortListData";
  private final static String RASrefreshListData = CLASS_NAME + ":refreshListData";
  private final static String RASupdate = CLASS_NAME + ":update";
  private final static String RASsetStatusMsg = CLASS_NAME + ":setStatusMsg";
  private final static String RASsetRefreshMsg = CLASS_NAME + ":setRefreshMsg";
  private final static String RASdisplayLocateResourceDlg = CLASS_NAME + ":displayLocateResourceDlg";
  private final static String RASenableMenuItems = CLASS_NAME + ":enableMenuItems";
  private final static String RASwouldEnableDisplaySense = CLASS_NAME + ":wouldEnableDisplaySense";
  private final static String RAScommonClose = CLASS_NAME + ":commonCloseProcessing";
  /**
   * The adapter trace names carry only the nested class name, without the outer class prefix used
   * above.
   */
  static private final String RASwindowClosing = "RWindowAdapter:windowClosing(WindowEvent)";
  static private final String RASkeyPressed = "RKeyAdapter:keyPressed(KeyEvent)";
  static private final String RASmousePressed = "RMouseAdapter:mousePressed(MouseEvent)";

  /**
   * These are read once, when the Session menu is built and each is passed to its constrained menu
   * item, so changing these public fields afterwards does not affect items already created;
   * enableMenuItems later asks each item's wouldEnable with the current selection count.
   */
  public static int CONSTRAIN_VIEW_DETAILS = 5;
  public static int CONSTRAIN_CONFIG_DATA = 5;
  public static int CONSTRAIN_DISPLAY_SENSE = 5;
  public static int CONSTRAIN_LOCATE_RESOURCE = 1;

  /**
   * Owner of the settings, the resource info list and every detail dialog; nulled by
   * commonCloseProcessing, after which getSessionData returns null.
   */
  private IhsSDSessionData sessionData_;
  private IhsJMenu menuSession_;
  private IhsJMenu menuEdit_;
  private IhsJMenu menuOptions_;
  /**
   * Registered with this frame as its action listener in the constructor and nulled on close.
   */
  private IhsJMenu menuPopup_ = new IhsJMenu("");

  private IhsJConstrainedMenuItem menuItemViewDetails_;
  private IhsJConstrainedMenuItem menuItemConfData_;
  private IhsJConstrainedMenuItem menuItemDispSense_;
  private IhsJConstrainedMenuItem menuItemLocateRes_;
  private IhsJMenuItem menuItemRefreshNow_;
  private IhsJMenuItem menuItemRefreshDlg_;
  private IhsJMenuItem menuItemSelectAll_;
  private IhsJMenuItem menuItemDeselectAll_;
  private IhsJMenuItem menuItemSettings_;
  private IhsJMenuItem menuItemSaveSettings_;
  private IhsJMenuItem menuItemCloseWindow_;

  /**
   * Package-visible, and read directly by the nested RMouseAdapter.
   */
  IhsSDJTable sessDataJTable_;
  private IhsJPanel panelSessData_;

  private static final int DEFAULT_CAPACITY = 100;
  /**
   * Replaced wholesale by prepareNewList, appended to by addNewSessDataRec, sorted by sortListData
   * and read by refreshListData; nulled on close.
   */
  private IhsSDSessionDataList sessDataList_ = new IhsSDSessionDataList();
  private IhsJStatusBar  statusBar_;

  /**
   * totalSessRecords_ is set from the list size in refreshListData, and totalSelectedSessRecords_
   * is recomputed by the mouse adapter and select-all; both feed the fourth status area.
   */
  private int totalSessRecords_;
  private int totalSelectedSessRecords_;

  private IhsTopologySettings topologySettings_;
  private int defaultFrameHeight_;
  private int defaultFrameWidth_;

  /**
   * Computed in the constructor from the saved window size, clamped to the screen; setDefaultSize
   * reapplies it.
   */
  private Dimension frameDimension_ = new Dimension(0,0); // Set by sessData.getSettings().
  private Point framePosition_ = new Point(0,0);

  /**
   * Shut down and nulled in commonCloseProcessing.
   */
  private IhsSDRefreshTimerManager refreshManager_ = null;

  /**
   * Starts true and is changed only by sessionUpdate; when false, enableMenuItems treats the frame
   * as locked.
   */
  private boolean sessionUp_ = true;
  /**
   * Cleared after the first doLayout so focus is requested only once.
   */
  private boolean firstTime_ = true;
  /**
   * Resource the command and prompt dialog start from; set from the first resource info entry by
   * updateSelectedRes and reset to empty when an accepted prompt resets the title.
   */
  private String selectedRes_ = "";
  /**
   * Last accepted prompt answers, all null until promptIsDone first runs with a prompt that was
   * not cancelled; maxRecords_ is kept as text and parsed only when stored in settings.
   */
  private String firstResFromPrompt_, partnerRes_, nvDomain_, maxRecords_;
  private boolean bActiveOnly_;
  private boolean bPromptWasCancelled_ = false;
  private String titleRes_ = "";      //This is ONLY to be used for displaying the resource name in the window title area.
  /**
   * Domain id last passed to applyNewList. Starting empty lets the first non-empty id trigger a
   * title update, and the value is also handed to each configuration data dialog.
   */
  private String nvDomainIdSource_ = "";
  /**
   * The most recent command, replaced on every send; promptDialog_ holds the open prompt and is
   * nulled when the prompt completes or the frame closes.
   */
  IhsSDSessionDataCmd sessDataCmd_ = null;
  IhsSDPromptDialog promptDialog_ = null;

   /////////////////////////////////////////////////////////////////////////////
  /**
   * Constructor.
  */
    public IhsSDSessionDataFrame(IhsSDSessionData sessData)
  {
    // The title starts as the plain localized session data title; updateTitle later appends the
    // resource and the domain.
    super(IhsSD.get().getText("SessionDataTitle"));

    // Tracing is checked once per call; when it is off the method token stays 0 and no exit record
    // is written.
    boolean traceOn = IhsRAS.traceOn(16, 16);
    long methodToken = traceOn ?
	IhsRAS.methodEntry(RASconstructor) :
	0L;

    // Menus are built first so every menu item field exists before enableMenuItems or
    // actionPerformed can use them.
    addMenus();

    this.setBackground(Color.lightGray);

    sessionData_ = sessData;

    this.setProtector(new IhsProtectSDF(this));
    // Registering here lets the session data's IhsShutdownUpdate notifications reach update.
    sessionData_.addObserver(this);

    // create - not start - a manager for the refresh timer
    refreshManager_ = new IhsSDRefreshTimerManager(this);

    // The topology settings come from the application-wide manager, so font changes made there
    // arrive at this frame through update as well.
    topologySettings_ = IhsJavaApplicationManager.getJavaAppManager().getTopologySettings();
    topologySettings_.addObserver(this);
    // The saved window width and height are the starting point for the frame size before the
    // clamping below.
    defaultFrameWidth_ = sessionData_.getSettings().getWindowWidth();
    defaultFrameHeight_ = sessionData_.getSettings().getWindowHeight();

    Dimension xyDim = Toolkit.getDefaultToolkit().getScreenSize();
    // A saved width above 98% of the screen width is replaced by 90% of it; on a 1920-pixel screen
    // the limit is 1920*98/100 = 1881, so a saved 1900 becomes 1728, while 1800 is kept as is.
    frameDimension_.width = (defaultFrameWidth_ > xyDim.width * 98 / 100) ?
	                    xyDim.width * 9 / 10 : defaultFrameWidth_;
    // Height uses a 90% limit and falls back to 80%; on a 1080-pixel screen the limit is 972, so a
    // saved 1000 becomes 864.
    frameDimension_.height = (defaultFrameHeight_ >  xyDim.height * 9 / 10) ?
	                     xyDim.height * 8 / 10 : defaultFrameHeight_;

    panelSessData_ = new IhsJPanel();
    panelSessData_.setLayout(new BorderLayout());
    panelSessData_.setBackground(Color.white);

    // The table gets a back reference to this frame as well as an empty model.
    sessDataJTable_ = new IhsSDJTable(new IhsJTableModel(), this);
    sessDataJTable_.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    sessDataJTable_.setShowGrid(false);

    // Column definitions are set on the table before the default columns are created from the
    // model.
    sessDataJTable_.setListColumns();
    sessDataJTable_.createDefaultColumnsFromModel();
    sessDataJTable_.setColumnModel(sessDataJTable_.getColumnModel());
    // With auto-creation off, later setData and model changes do not rebuild the columns, so saved
    // column order and widths survive each refresh.
    sessDataJTable_.setAutoCreateColumnsFromModel(false);

    IhsJScrollPane listPanel = new IhsJScrollPane(sessDataJTable_);     // Not observable.
    panelSessData_.add(listPanel, BorderLayout.CENTER);
    // The table's parent is the scroll pane's viewport, so the area below the last row is painted
    // white as well.
    sessDataJTable_.getParent().setBackground(Color.white);

    //----------------------------------------------------------------------------------
    // Add a status bar under the panel.

    statusBar_= new IhsJStatusBar(frameDimension_);

    //----------------------------------------------------------------------------------
    // Add the two parts: JPanels, one with session data records, the other a status bar.
    // Add them to a JPanel which will be added to the JMenuFrame.

    IhsJPanel jPanelParent = new IhsJPanel();

    jPanelParent.setLayout(new BorderLayout());
    jPanelParent.add(panelSessData_, BorderLayout.CENTER);
    // The status bar sits under the table panel and was sized from the same clamped frame
    // dimension.
    jPanelParent.add(statusBar_, BorderLayout.SOUTH);
    getContentPane().add(jPanelParent, BorderLayout.CENTER);

    // The size is set before centering so centerFrame positions the final size, and column sizes
    // are applied once the frame has that size.
    this.setSize(frameDimension_);
    centerFrame();

    sessDataJTable_.setColumnSizes();

    // With initializing true the null update object is never read, because the first test in each
    // condition short-circuits.
    updateFont(true, null);

    // ---------------------------------------------------------------------
    // Register Listeners
    // ---------------------------------------------------------------------

    sessDataJTable_.addMouseListener(new RMouseAdapter(this));
    // The key adapter is added to both the table and the frame so F1 works whichever of them has
    // focus.
    sessDataJTable_.addKeyListener(new RKeyAdapter(this));

    // The sort menu items report here only so focus can return to the table after sorting.
    sessDataJTable_.getMenuItemAscending().addActionListener(this);
    sessDataJTable_.getMenuItemDescending().addActionListener(this);
    menuPopup_.addActionListener(this);

    // Make sure window close event is handled
    addWindowListener(new RWindowAdapter(this));
    addKeyListener(new RKeyAdapter(this));

    if (traceOn) IhsRAS.methodExit(RASconstructor, methodToken);

  } // Constructor


  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Handle events from objects which use this "frame" as an actionListener
  */
   public void actionPerformed(ActionEvent actEvt)
  {
    // Tracing is looked up once and reused for the exit record.
    boolean traceOn = IhsRAS.traceOn(16, 2);
    long methodToken = traceOn ?
	IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(actEvt)) :
	0L;

    // The sort items are tested before the menu-item branches because they are JMenuItems too and
    // would otherwise fall into the JMenuItem branch below.
    if (sessDataJTable_ != null && actEvt.getSource() == sessDataJTable_.getMenuItemAscending())
    {
      sessDataJTable_.requestFocus(); // Restore focus to sessData table
    }
    else if (sessDataJTable_ != null && actEvt.getSource() == sessDataJTable_.getMenuItemDescending())
    {
      sessDataJTable_.requestFocus(); // Restore focus to sessData table
    } // table sort actions
    else if (actEvt.getSource() instanceof IhsJActionMenuItem)
    {
      // Let the frame handle the action notification of this menu item
      IhsJActionMenuItem jami = (IhsJActionMenuItem)actEvt.getSource();
      handleActionNotify(jami.getActionNotify());
    } // an IhsJActionMenuItem
    else if (actEvt.getSource() instanceof JMenuItem )
    {
      JMenuItem menuItem = (JMenuItem) actEvt.getSource();
      // The label is read so popup items, which are separate objects from the menu bar items, can
      // be matched by their localized text.
      String menuLbl = menuItem.getLabel();
      IhsTextBundle textBundle = IhsSD.get();

      // Each command is tested twice: by identity with the menu bar item, which acts on the rows
      // selected in the table, and by label, which acts on the records the table's popup was
      // raised for.
      if (actEvt.getSource() == menuItemViewDetails_)
      {
        displaySessionDataFieldsDlg(sessDataJTable_.selectedSessDataRecs());
      }
      else if (menuLbl.equals(textBundle.getText("ViewDetailsMenu")))
      {
        displaySessionDataFieldsDlg(sessDataJTable_.getPopupSessDataRecs());
      } // ViewDetailsMenu chosen

      else if (actEvt.getSource() == menuItemConfData_)
      {
        displayConfigDataDlg(sessDataJTable_.selectedSessDataRecs());
      }
      else if (menuLbl.equals(textBundle.getText("ConfDataMenu")))
      {
        displayConfigDataDlg(sessDataJTable_.getPopupSessDataRecs());
      } // ConfDataMenu chosen

      else if (actEvt.getSource() == menuItemDispSense_)
      {
        displaySenseCodeDlg(sessDataJTable_.selectedSessDataRecs());
      }
      else if (menuLbl.equals(textBundle.getText("DisplaySenseCodeMenu")))
      {
        displaySenseCodeDlg(sessDataJTable_.getPopupSessDataRecs());
      } // DisplaySenseCodeMenu chosen
      else if (actEvt.getSource() == menuItemLocateRes_)
      {
        displayLocateResourceDlg(sessDataJTable_.selectedSessDataRecs());
      }
      else if (menuLbl.equals(IhsNLSText.getNLSText("LocateResourceMenu")))
      {
        displayLocateResourceDlg(sessDataJTable_.getPopupSessDataRecs());
      } // LocateResourceMenu chosen

      if (actEvt.getSource() == menuItemSettings_)
      {
        displaySettingsNotebook();
      }
      else if (menuLbl.equals(textBundle.getText("SDSettingsMenu")))
      {
        displaySettingsNotebook();
      } // SDSettingsMenu chosen

      else if (actEvt.getSource() == menuItemSaveSettings_)
      {
        // Saving from the menu exports the window size as well as the column state.
        saveWindowSettings(true);
      }
      else if (menuLbl.equals(IhsNLSText.getNLSText("SaveMenu")))
      {
        saveWindowSettings(true);
      } // SaveMenu chosen

      else if (actEvt.getSource() == menuItemCloseWindow_)
      {
        close();
      }
      else if (menuLbl.equals(IhsNLSText.getNLSText("Close")))
      {
        close();
      } // Close chosen

      else if (actEvt.getSource() == menuItemRefreshNow_)
      {
        // Refresh Now skips the prompt and resends the command with the last accepted prompt
        // values.
        refreshSessionData(true, false);
      }
      else if (menuLbl.equals(textBundle.getText("RefreshNowMenu")))
      {
        refreshSessionData(true, false);
      } // RefreshNowMenu chosen

      else if (actEvt.getSource() == menuItemRefreshDlg_)
      {
        // Refresh with Dialog opens the prompt first, and nothing is sent unless the prompt is
        // accepted.
        refreshSessionData(true, true);
      }
      else if (menuLbl.equals(textBundle.getText("RefreshDlgMenu")))
      {
        refreshSessionData(true, true);
      } // RefreshDlgMenu chosen

      else if (actEvt.getSource() == menuItemSelectAll_)
      {
        // The same helper serves select and deselect, with the flag choosing which.
        selectAllSessDataRecs(true);
      }
      else if (menuLbl.equals(IhsNLSText.getNLSText("SelectAllMenu")))
      {
        selectAllSessDataRecs(true);
      } // SelectAllMenu chosen

      else if (actEvt.getSource() == menuItemDeselectAll_)
      {
        selectAllSessDataRecs(false);
      }
      else if (menuLbl.equals(IhsNLSText.getNLSText("DeselectAllMenu")))
      {
        selectAllSessDataRecs(false);
      } // DeselectAllMenu chosen

     else  // default handling for all other JMenuItems
      {
        if (sessDataJTable_ != null)
          sessDataJTable_.percolateActionPerformed(actEvt);
      } // default handling for all other JMenuItems

      if (traceOn) IhsRAS.methodExit(RASactionPerformed, methodToken);

    } // a JMenuItem

    else
    {
      // other type of actEvt
      if (sessDataJTable_ != null) // actEvt likely from a JPopupTable
        sessDataJTable_.percolateActionPerformed(actEvt);
    } // other type of actEvt

   } // actionPerformed


  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Add menus to this frame.
   */
  protected void addMenus()
  {
    // The three frame menus are each built and inserted in turn: Session, then Edit, then Options.
    buildSessDataMenu();
    insertMenu(menuSession_);

    buildEditMenu();
    insertMenu(menuEdit_);

    buildOptionsMenu();
    insertMenu(menuOptions_);

    // The inherited menus are added after the three frame menus have been inserted.
    super.addMenus();

  } // addMenus

  ////////////////////////////////////////////////////////////////////////////////
  // Add a session data record to the list being built.
  
  public final synchronized void addNewSessDataRec(IhsSDSessionDataRecord newSessDataRec)
  {

    // Method tracing and the record-level debug trace are switched separately, so the record can
    // be traced without entry and exit records.
    boolean traceOn = IhsRAS.traceOn(16, 2);
    long methodToken = traceOn ?
	IhsRAS.methodEntry(RASaddNewSessDataRec, IhsRAS.toString(newSessDataRec)) : 0L;

    if (IhsRAS.traceOn(16, 32))
      IhsRAS.trace(RASaddNewSessDataRec, IhsRAS.toString(newSessDataRec));

    // This only appends; the list is not sorted or shown until applyNewList runs, and a call made
    // before prepareNewList adds to whatever list is current.
    sessDataList_.add(newSessDataRec);

    if (traceOn) IhsRAS.methodExit(RASaddNewSessDataRec, methodToken, IhsRAS.toString(sessDataList_));
  }

  ////////////////////////////////////////////////////////////////////////////////
  // Update the title if the domain changed, then sort and present the new list.
  
  public final synchronized void applyNewList(String nvDomainIdSource)
  {
    boolean traceOn = IhsRAS.traceOn(16, 2);
    long methodToken = traceOn ?
	IhsRAS.methodEntry(RASapplyNewList, IhsRAS.toString(sessDataList_), nvDomainIdSource) : 0L;

    // Comparing against the stored id means the title is rebuilt only when the domain changes; a
    // repeat refresh from the same domain leaves it alone.
    if (!nvDomainIdSource_.equals(nvDomainIdSource))
    {
      nvDomainIdSource_ = nvDomainIdSource;      // New field = New domain.
      updateTitle();
    } 

    // Sorting leads into refreshListData, which rebuilds the table and unprotects the frame that
    // refreshSessionData protected.
    sortListData();                            // Will refresh the JTable and unprotect.

    if (traceOn) IhsRAS.methodExit(RASapplyNewList, methodToken, IhsRAS.toString(sessDataList_));
  }

  ////////////////////////////////////////////////////////////////////////////////
  // Build the Edit menu.

  private IhsJMenu buildEditMenu()
  {
    // Help for the menu is tied to it by help class name and topic id.
    menuEdit_ = new IhsJMenu(IhsNLSText.getNLSText("EditMenu"),"com.syrerio.ihs.client.help.IhsSDHelp", IhsSDHelp.M_SD_Edit);

    // SelectAll
    menuItemSelectAll_ = new IhsJMenuItem(IhsNLSText.getNLSText("SelectAllMenu"),"com.syrerio.ihs.client.help.IhsSDHelp", IhsSDHelp.PDSelectAll);
    // Both Edit items are routed through actionPerformed, which matches them by identity or by
    // label.
    menuItemSelectAll_.addActionListener(this);
    menuEdit_.add(menuItemSelectAll_);

    // DeselectAll
    menuItemDeselectAll_ = new IhsJMenuItem(IhsNLSText.getNLSText("DeselectAllMenu"),"com.syrerio.ihs.client.help.IhsSDHelp", IhsSDHelp.PDDeselectAll);
    menuItemDeselectAll_.addActionListener(this);
    menuEdit_.add(menuItemDeselectAll_);

    return menuEdit_;

  } // buildEditMenu


  ////////////////////////////////////////////////////////////////////////////////
  // Build the Options menu.

  private IhsJMenu buildOptionsMenu()
  {
    // The Options menu holds only the settings item, which opens the settings notebook through
    // actionPerformed.
    menuOptions_ = new IhsJMenu(IhsNLSText.getNLSText("OptionsMenu"),"com.syrerio.ihs.client.help.IhsSDHelp", IhsSDHelp.M_SD_Options);

    // SD Settings

    menuItemSettings_ = new IhsJMenuItem(IhsSD.get().getText("SDSettingsMenu"),"com.syrerio.ihs.client.help.IhsSDHelp", IhsSDHelp.PDSessDataProp);
    menuOptions_.add(menuItemSettings_);
    menuItemSettings_.addActionListener(this);

    return menuOptions_;
  } // buildOptionsMenu


  ///////////////////////////////////////////////////////////////////////////////
  // Build the Session menu.

   private IhsJMenu buildSessDataMenu()
  {
    // Item order is the three record actions, the optional Locate Resource, a separator, the two
    // refresh items, another separator, then Save and Close.
    menuSession_ = new IhsJMenu(IhsSD.get().getText("SessionMenu"),"com.syrerio.ihs.client.help.IhsSDHelp", IhsSDHelp.M_SD_Session);

    // View Details
    menuItemViewDetails_ = new IhsJConstrainedMenuItem(IhsSD.get().getText("ViewDetailsMenu"),
						   "com.syrerio.ihs.client.help.IhsSDHelp",
						  IhsSDHelp.PDViewDetails,
							     CONSTRAIN_VIEW_DETAILS);
    menuItemViewDetails_.addActionListener(this);
    menuSession_.add(menuItemViewDetails_);

    // Configuration Data
    menuItemConfData_ = new IhsJConstrainedMenuItem(IhsSD.get().getText("ConfDataMenu"),
						"com.syrerio.ihs.client.help.IhsSDHelp",
						IhsSDHelp.PDConfigData,
						 CONSTRAIN_CONFIG_DATA);

    menuItemConfData_.addActionListener(this);
    menuSession_.add(menuItemConfData_);

    // Display Sense Code
    menuItemDispSense_ = new IhsJConstrainedMenuItem(IhsSD.get().getText("DisplaySenseCodeMenu"),
				         "com.syrerio.ihs.client.help.IhsSDHelp",
							 IhsSDHelp.PDDispSense,
				         CONSTRAIN_DISPLAY_SENSE);

    menuItemDispSense_.addActionListener(this);
    menuSession_.add(menuItemDispSense_);

    // Locate Resource
    // Only added when a Locate Resource menu item is available
    if (IhsProduct.getLocateResourceMenuItem() != null)
    {  
       menuItemLocateRes_ =  new IhsJConstrainedMenuItem(IhsNLSText.getNLSText("LocateResourceMenu"),
				           "com.syrerio.ihs.client.help.IhsEUCHelp",
				           IhsEUCHelp.HelpOnLocateResource, CONSTRAIN_LOCATE_RESOURCE );
       menuItemLocateRes_.addActionListener(this);
       menuSession_.add(menuItemLocateRes_);
    }

    menuSession_.addSeparator();

    // Refresh Now
    menuItemRefreshNow_ = new IhsJMenuItem( IhsSD.get().getText("RefreshNowMenu"),"com.syrerio.ihs.client.help.IhsSDHelp", IhsSDHelp.PDRefreshNow);
    menuItemRefreshNow_.addActionListener(this);
    menuSession_.add(menuItemRefreshNow_);

    // Refresh (with Dialog) ...
    menuItemRefreshDlg_ = new IhsJMenuItem(IhsSD.get().getText("RefreshDlgMenu"),"com.syrerio.ihs.client.help.IhsSDHelp",IhsSDHelp.PDRefreshDlg);
    menuItemRefreshDlg_.addActionListener(this);
    menuSession_.add(menuItemRefreshDlg_);

    menuSession_.addSeparator();

    // Save Settings
    menuItemSaveSettings_ = new IhsJMenuItem(IhsNLSText.getNLSText("SaveMenu"),"com.syrerio.ihs.client.help.IhsSDHelp", IhsSDHelp.PDSave);
    menuItemSaveSettings_.addActionListener(this);
    menuSession_.add(menuItemSaveSettings_);

    // Close
    menuItemCloseWindow_ = new IhsJMenuItem(IhsNLSText.getNLSText("Close"),"com.syrerio.ihs.client.help.IhsSDHelp", IhsSDHelp.PDCloseWindow);
    menuItemCloseWindow_.addActionListener(this);
    menuSession_.add(menuItemCloseWindow_);

    return menuSession_;

  } // buildSessDataMenu


  ///////////////////////////////////////////////////////////////////////////////
  // Close the frame and shut down the session data.

  public final void close()
  {
    // The client setting keyed C17 decides whether closing also saves the window size and column
    // state; only the exact text "1" turns it on.
    if (IhsClient.getEUClient().getSettings().getProperty("C17").equals("1") )
      saveWindowSettings(true);

    // The inherited close runs first. The frame then stops observing the session data before
    // shutting it down, so any IhsShutdownUpdate the session data sends during shutdown does not
    // come back through update.
    super.close();

    getSessionData().deleteObserver(this);

    getSessionData().shutdown(new IhsShutdownUpdate ());   // Parameter is a IhsShutdownUpdate object.

    // Final cleanup is shared with the shutdown path below.
    commonCloseProcessing();
  }

  /**
   * Reached from update when the session data reports shutdown; unlike the public close, it skips
   * the inherited close, the observer removal and the session data shutdown.
   */
  private final void close(IhsShutdownUpdate ihsShutdownUpdate)
  {
    if (IhsClient.getEUClient().getSettings().getProperty("C17").equals("1") )
      saveWindowSettings(true);

    commonCloseProcessing();
  }

  ////////////////////////////////////////////////////////////////////////////////
  // Do all routine cleanup required for closing this frame.

  private final void commonCloseProcessing()
  {
    // Tracing for the shared close path is switched separately from the other methods.
    boolean traceOn = IhsRAS.traceOn(16, 4);
    long methodToken = traceOn ?
	IhsRAS.methodEntry(RAScommonClose) : 0L;

    // An open prompt is hidden, and this frame's reference to it dropped, before the frame goes
    // away.
    if (promptDialog_ != null)
    {
      promptDialog_.setVisible(false);
      promptDialog_ = null;
    }

    // ---------------------------------------------------------------------
    // Stop refresh manager & clean up.
    // ---------------------------------------------------------------------

    refreshManager_.shutdown();
    // After this getRefreshManager returns null, so nothing may call it once cleanup has run.
    refreshManager_ = null;

    // ---------------------------------------------------------------------
    // Now dispose frame & null-out any possible references to this window.
    // ---------------------------------------------------------------------

    setVisible(false);          // Make SessData disappear
    // The frame is hidden and disposed before its fields are cleared.
    dispose();                  // Release native peer resources

    // The topology observer is removed here on both close paths; the session data observer is
    // removed only by the public close.
    topologySettings_.deleteObserver(this);
    sessionData_ = null;

    menuPopup_ = null;
    menuOptions_ = null;
    menuEdit_ = null;
    menuSession_ = null;

    // The table is closed before its reference is dropped; the list, record count, status bar and
    // geometry are cleared after it.
    sessDataJTable_.close();
    sessDataJTable_ = null;
    panelSessData_ = null;
    sessDataList_ = null;
    totalSessRecords_ = 0;
    statusBar_ = null;

    topologySettings_ = null;
    frameDimension_ = null;
    framePosition_ = null;

    // Removing all components last releases the child containers.
    removeAll();                // Remove containers - help for GC.

    if (traceOn) IhsRAS.methodExit(RAScommonClose, methodToken);
  }

  /**
   * One configuration data dialog opens per record, each given the domain id from the last applied
   * list; an empty enumeration opens none.
   */
  private final void displayConfigDataDlg(Enumeration selSessDataRecs)
  {
    while (selSessDataRecs.hasMoreElements())
      getSessionData().displayConfigDataDlg((IhsSDSessionDataRecord) selSessDataRecs.nextElement(), nvDomainIdSource_);
  }

  private final void displayLocateResourceDlg(Enumeration selSessDataRecs)
  {
    // Only the first record is used; with none, an error is logged with the count 0 and no dialog
    // opens.
    int len = 0;
    // only the first session record is used
    if (selSessDataRecs.hasMoreElements())
    {
      // ask the Locator to find this resource
      getSessionData().displayLocateResourceDlg((IhsSDSessionDataRecord)
						  selSessDataRecs.nextElement(),
						  selectedRes_, titleRes_ );
    } 
    else
      IhsRAS.error(RASdisplayLocateResourceDlg, String.valueOf(len)) ;
  }


  ////////////////////////////////////////////////////////////////////////////////
  // Handle bringing up a display sense dialog for *EACH* of the selected sense recs.

  private final void displaySenseCodeDlg(Enumeration selSessDataRecs)
  {
    // One sense code dialog opens for each record, in enumeration order.
    while (selSessDataRecs.hasMoreElements())
      getSessionData().displaySenseCodeDlg((IhsSDSessionDataRecord) selSessDataRecs.nextElement());
  }


  ////////////////////////////////////////////////////////////////////////////////
  // Handle bringing up a session data field dialog.
  // Bring one up for *EACH* of the selected sesission records.

  private final void displaySessionDataFieldsDlg(Enumeration selSessDataRecs)
  {
    // One field dialog opens per record; RMouseAdapter also calls the session data directly for a
    // single row on a double click.
    while (selSessDataRecs.hasMoreElements())
      getSessionData().displaySessionDataFieldsDlg((IhsSDSessionDataRecord) selSessDataRecs.nextElement());
  }


  ///////////////////////////////////////////////////////////////////////////////
  // Handle selection of the SDSettingsMenu on the Options menu.

  private final void displaySettingsNotebook()
  {
    // The notebook belongs to the session data; the frame only forwards the request.
    getSessionData().displaySettingsNotebook();
  }


  ////////////////////////////////////////////////////////////////////////////////
  // Grap focus when this frame is brought up the FIRST time only...

  public void doLayout()
  {
    // Layout runs first so the frame is laid out before focus is requested.
    super.doLayout();

    // doLayout can run many times, and the flag limits the focus request to the first run.
    if ( firstTime_ )
    {
      requestFocus();
      firstTime_ = false;
    }
  }

  ////////////////////////////////////////////////////////////////////////////////
  // Enable/disable menu items as part of the response to an event of some kind.

  public final void enableMenuItems(int eventID)
  {
    // Only FocusEvent.FOCUS_LOST changes the result; other ids passed in this class, such as 2,
    // 701, 702 and 1004, behave alike and show up only in the trace.
    boolean focusLost = eventID == FocusEvent.FOCUS_LOST? true : false;
    // Locked means focus was lost or the server session is down.
    boolean locked = focusLost || !sessionUp_;      // True if locked
    
     // The selection is read once, and its size drives every record item below.
     Vector selSessDataRecsVec = sessDataJTable_.selectedSessDataRecsVector();

     boolean traceOn = IhsRAS.traceOn(16, 2);
     long methodToken = traceOn ?
	 IhsRAS.methodEntry(RASenableMenuItems,
			    "id=" + eventID,
			    "lostFocus=" + focusLost,
			    "allDisabled=" + locked,
			    selSessDataRecsVec.toString()) : 0L;

     // View Details ignores the session state and is disabled only on focus loss, so it stays
     // usable with the server down; otherwise the item's own wouldEnable decides from the
     // selection count.
     menuItemViewDetails_.setEnabled(focusLost ? false : menuItemViewDetails_.wouldEnable(selSessDataRecsVec.size()));

    // When the frame is not locked and at least one record is selected, the item's constraint
    // check decides; for example, three selected rows enable it only if wouldEnable(3) is true.
    if ( locked || (selSessDataRecsVec.size() == 0) )
      menuItemConfData_.setEnabled(false);
    else
      if ( menuItemConfData_.wouldEnable(selSessDataRecsVec.size()) )
        menuItemConfData_.setEnabled(true);
      else
        menuItemConfData_.setEnabled(false);

    // Display Sense also needs at least one selected record whose sense code field is non-empty.
    if (locked || (selSessDataRecsVec.size() == 0) )
       menuItemDispSense_.setEnabled(false);
    else
       if (menuItemDispSense_.wouldEnable(selSessDataRecsVec.size())
	   && wouldEnableDisplaySense(selSessDataRecsVec))
	  menuItemDispSense_.setEnabled(true);
       else
	  menuItemDispSense_.setEnabled(false);	

    // The Locate Resource item exists only when the product provides one.
    if (menuItemLocateRes_ != null)
    {
      if (locked || (selSessDataRecsVec.size() == 0) )
        menuItemLocateRes_.setEnabled(false);
      else
        if (menuItemLocateRes_.wouldEnable(selSessDataRecsVec.size()))
           menuItemLocateRes_.setEnabled(true);
        else
           menuItemLocateRes_.setEnabled(false);
    }

    // The refresh items follow the lock alone, so they stay enabled with nothing selected.
    menuItemRefreshNow_.setEnabled(!locked);
    menuItemRefreshDlg_.setEnabled(!locked);
    // Save and Settings need focus and a live session, the same as not being locked; Select All
    // and Deselect All need only focus.
    menuItemSaveSettings_.setEnabled(!focusLost && sessionUp_);
    menuItemSelectAll_.setEnabled(!focusLost);
    menuItemDeselectAll_.setEnabled(!focusLost);
    menuItemSettings_.setEnabled(!focusLost && sessionUp_);

    if (traceOn) IhsRAS.methodExit(RASenableMenuItems, methodToken);

  }  // enableMenuItems

  ///////////////////////////////////////////////////////////////////////////////
  // getFrameDimension() -- Return frame dimension.
  public Dimension getFrameDimension()
  {
    // Returns the field itself, which is null after the frame has closed.
    return frameDimension_;
  }

  public final IhsSDJTable getJTable()
  {
    return sessDataJTable_;
  }

  //////////////////////////////////////////////////////////////////////////////
  // Get a manager handle for the refresh timer.

  public final IhsSDRefreshTimerManager getRefreshManager()
  {
    // Null once commonCloseProcessing has run.
    return refreshManager_;
  }

  public final Vector getResInfoList()
  {
    // The resource info list lives in the session data; newResInfoList replaces it there.
    return getSessionData().getResInfoList();
  }

  public final IhsSDSessionData getSessionData()
  {
    return sessionData_;
  }

  ////////////////////////////////////////////////////////////////////////////////
  // getTitleNVDomain() -- Return nvDomainIdSource.

  public final String getTitleNVDomain()
  {
    return nvDomainIdSource_;
  }

  ///////////////////////////////////////////////////////////////////////////////
  // getTitleResName() -- Return the resource name that is used in the title area of the window.
  // NOTE: This is ONLY to be used for display in the title area of the window.
  
  public final String getTitleResName()
  {
    return titleRes_;
  }

  ///////////////////////////////////////////////////////////////////////////////
  // help on this window...

  protected void helpOnThisWindow()
  {
    IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsSDHelp", IhsSDHelp.HelpOnSessionDataWindow);
  }

  ///////////////////////////////////////////////////////////////////////////////
  // isClientUp() -- Returns client status.

  public boolean isClientUp()
  {
    return IhsClient.getEUClient().isClientUp();
  }

  ///////////////////////////////////////////////////////////////////////////////
  // isFrameLocked() -- Is the frame currently locked?

  public final boolean isFrameLocked()
  {
    // Locked and protected are the same state: the protection set by protect and cleared by
    // unprotect.
    return isProtected();
  }


 ///////////////////////////////////////////////////////////////////////////////
  // isSessionUp() -- Is the session with the server currently up/available?

  public final boolean isSessionUp()
  {
    return sessionUp_;
  }

 ////////////////////////////////////////////////////////////////////////////////
  // Take a new list of resources, update the title and refresh with the prompt.
  
  
  public final synchronized void newResInfoList(Vector newResInfoList)
  {
    boolean traceOn = IhsRAS.traceOn(16, 2);
    long   methodToken = traceOn ?
	IhsRAS.methodEntry(RASnewResourceList, IhsRAS.toString(newResInfoList)) :  0L;
      
    // The new list is stored in the session data before the title and refresh use it.
    getSessionData().setResInfoList(newResInfoList);
       
    // The title resource changes only for exactly one entry; with several entries, or none, the
    // previous title resource is kept.
    if (newResInfoList.size() == 1)
      titleRes_ = ((IhsResInfo) newResInfoList.firstElement()).getString("name");

    // The title is rebuilt even if titleRes_ did not change, and a refresh with the prompt
    // follows, so the user confirms the resources before any command is sent.
    updateTitle();
 
    
    // Refresh the list with the new values
    refreshSessionData(true, true);
    
    if (traceOn) IhsRAS.methodExit(RASnewResourceList, methodToken);
  }

  ////////////////////////////////////////////////////////////////////////////////
  // Start a fresh list of session data records.
  
  public final synchronized void prepareNewList()
  {
    boolean traceOn = IhsRAS.traceOn(16, 2);
    long methodToken = traceOn ?
	IhsRAS.methodEntry(RASprepareNewList, IhsRAS.toString(sessDataList_)) : 0L;

    // A fresh list replaces the old one rather than clearing it, so the table keeps showing the
    // old rows until applyNewList rebuilds it.
    sessDataList_ = new IhsSDSessionDataList();

    if (traceOn) IhsRAS.methodExit(RASprepareNewList, methodToken, IhsRAS.toString(sessDataList_));
  }

  /**
   * Called with the prompt's answers; the cancelled flag decides between sending a command and
   * simply releasing the frame.
   */
  public final void promptIsDone(boolean promptWasCancelled, String sessDataRecResource, boolean doTitleReset, String sessDataPartnerRes, String nvDomain, String dataMaxRecords, boolean dataActiveOnly)
  {
    boolean traceOn = IhsRAS.traceOn(16, 1024);
    long methodToken = traceOn ?
	IhsRAS.methodEntry(RASpromptIsDone, String.valueOf(promptWasCancelled), sessDataRecResource, sessDataPartnerRes, nvDomain, dataMaxRecords, String.valueOf(dataActiveOnly))
	: 0L;

    bPromptWasCancelled_ = promptWasCancelled;

    if (!bPromptWasCancelled_)
    {
      // Save everything 
      firstResFromPrompt_ = sessDataRecResource;
      partnerRes_ = sessDataPartnerRes;
      nvDomain_ = nvDomain;
      maxRecords_ = dataMaxRecords;
      bActiveOnly_ = dataActiveOnly;

      // A title reset clears selectedRes_, so the command and the next prompt start from the
      // prompt's first resource rather than the earlier selection, and the title shows that first
      // resource.
      if (doTitleReset)
      {
    	selectedRes_ = "";
        titleRes_ = firstResFromPrompt_;
        updateTitle();
      }

      // The command is sent before the answers are written to the settings and histories.
      sendSessDataCmdToNV390(true);   // Forced update.
      // maxRecords_ must be decimal text; Integer.parseInt throws NumberFormatException otherwise,
      // after the command has already been sent.
      sessionData_.getSettings().setMaxRecords(Integer.parseInt(maxRecords_));
      sessionData_.getSettings().setActiveOnly(bActiveOnly_);
      sessionData_.getSettings().getFirstResHistory().addItemToHistory(firstResFromPrompt_);
      sessionData_.getSettings().getPartnerResHistory().addItemToHistory(partnerRes_);
      sessionData_.getSettings().getNVDomainHistory().addItemToHistory(nvDomain_);
      // Each accepted prompt is saved with export, so the histories and window size persist at
      // once.
      saveWindowSettings(true);
    }
    else
    {
      // A cancelled prompt sends nothing, so the protection taken in refreshSessionData and the
      // timer suspension from showPrompt are both undone here.
      unprotect();      // Re-enable the frame when the prompt is cancelled.
      getRefreshManager().unsuspendTimer();
    }

    // The reference is dropped in both cases, so commonCloseProcessing later finds no prompt to
    // hide.
    promptDialog_ = null;

    if (traceOn) IhsRAS.methodExit(RASpromptIsDone,methodToken);
  }

  ////////////////////////////////////////////////////////////////////////////////
  // Refresh the data on the list; populate list with contents of list;
  //   Update status area 3 with retrieve time; Enable/sense menuitems.

  public final synchronized void refreshListData()
  {
    boolean traceOn = IhsRAS.traceOn(16, 2);
    long   methodToken = traceOn ?
	IhsRAS.methodEntry(RASrefreshListData) :
	0L;

    // The frame is protected while rows are built and unprotected at the end of this method.
    protect();

    setStatusMsg(IhsSD.get().getText("AddingSessDataRecords"));  // Common status message.

    //----------------------------------------------------------------------------------
    // Add the session data records to the list (each on one row).
    //   Each display field goes into its own cell.

    IhsDate retrieveTime = new IhsDate();
    IhsSDSessionDataRecord sessDataRec;

    // The row count is the list size; it presizes the row container and is the total shown in the
    // selected status.
    totalSessRecords_ = sessDataList_.size();                // Find out how many items are on the list.
    IhsJTableRow tableRows = new IhsJTableRow(totalSessRecords_);

    String dataDetails;
    Enumeration detailFieldDisplayTitlesEnum;   // enumeration of detail field fields for data display in list

    // Each record becomes one row whose user data is the record itself, with columns in the order
    // of the display fields from the details settings.
    for (Enumeration e = sessDataList_.getEnum() ; e.hasMoreElements() ; )
    {
      sessDataRec = (IhsSDSessionDataRecord) e.nextElement();

      // Initialize an enumeration of field names that are to appear as 'details' in the list.
      detailFieldDisplayTitlesEnum = sessionData_.getSettings().getDetailsSettings().getDisplayFields().elements();

      // The first field is read before the loop so each row starts with one cell, and the loop
      // adds the rest. For display fields A, B and C and two records the table gets two rows of
      // three cells, each cell's text prefixed with the column header padding.
      dataDetails = sessDataRec.getFormattedSlotString((String) detailFieldDisplayTitlesEnum.nextElement());
      IhsJTableRow row = new IhsJTableRow();
      row.setUserData(sessDataRec);
      row.addElement(new IhsJTableCell(IhsClientProgrammerControls.columnHeaderPadding() + dataDetails));

      while (detailFieldDisplayTitlesEnum.hasMoreElements())
      {
        dataDetails = sessDataRec.getFormattedSlotString((String) detailFieldDisplayTitlesEnum.nextElement());
        row.addElement(new IhsJTableCell(IhsClientProgrammerControls.columnHeaderPadding() + dataDetails));
      }
      tableRows.addElement(row);
    } // for all sessDataRecs

    // The rows are handed to the table and its model is synchronised before the table is refreshed
    // and its columns sized.
    sessDataJTable_.setData(tableRows);
    sessDataJTable_.synchUilModel();

    sessDataJTable_.refresh();
    sessDataJTable_.setColumnSizes();

    // The retrieve time shown is the moment row building started, taken at the top of this method.
    statusBar_.setStatusTextArea3(IhsSD.get().getText("RetrieveTime",
					    IhsNLSText.getNLSDateAndTime(retrieveTime)));


    // Deselecting all recs since none would be selected at this time (anyway, in most cases).

    totalSelectedSessRecords_ = 0;
    // Replacing the rows leaves nothing selected, so the count is set to zero before the fourth
    // status area shows zero of the new total.
    setSelectedStatus();  // Report 0 of x recs selected.

    // Event id 2 is not FOCUS_LOST, so items are enabled from the empty selection and the session
    // state.
    enableMenuItems(2);

    // A run of spaces clears the first status area.
    setStatusMsg("             ");

    unprotect();

    if (traceOn) IhsRAS.methodExit(RASrefreshListData, methodToken);
  }

  ////////////////////////////////////////////////////////////////////////////////
  // Save the column settings, then either show the prompt dialog
  // or send the session data command right away.

  public final synchronized void refreshSessionData(boolean refreshNow, boolean showPrompt)
  {
    boolean traceOn = IhsRAS.traceOn(16, 2);
    long   methodToken = traceOn ?
	IhsRAS.methodEntry(RASrefreshSessionData, IhsRAS.toString(refreshNow), IhsRAS.toString(showPrompt),
			   IhsRAS.toString(getResInfoList())) : 0L;

    // The frame stays protected until the new list is applied through refreshListData, or until a
    // cancelled prompt is handled in promptIsDone.
    protect();

    // Column order and sizes are captured without export, so the prompt and the later export see
    // the current column state.
    saveWindowSettings(false);

    // refreshNow is used only when no prompt is shown; an accepted prompt always sends a forced
    // update.
    if (showPrompt)
      showPrompt();
    else
      sendSessDataCmdToNV390(refreshNow);

    if (traceOn) IhsRAS.methodExit(RASrefreshSessionData, methodToken);
  }
  
  
  public boolean runningInBrowser()
  {
    return IhsClient.getEUClient().runningInBrowser();
  }
  
  
  ////////////////////////////////////////////////////////////////////////////
  private final void saveWindowSettings(boolean exportIt)
  {
     IhsSDSettings settings = getSessionData().getSettings();

     // Column order and widths are always saved into the settings; the window size is written and
     // the settings persisted only when exportIt is true.
     sessDataJTable_.saveColumnOrder();
     sessDataJTable_.saveColumnSizes();

    if (exportIt)
    {
       settings.setWindowWidth(this.getSize().width);
       settings.setWindowHeight(this.getSize().height);
       settings.saveSettings();
    }
    
  } // saveWindowSettings

  //////////////////////////////////////////////////////////////////////////////
  //  Select / deselect all the rows in the SessData list.

  private final void selectAllSessDataRecs(boolean selectAll)
  {
    // The table's own selection methods change the rows; the menus and counts are then brought in
    // line by hand.
    if (selectAll)
      sessDataJTable_.selectAll();
    else
      sessDataJTable_.clearSelection();

    // Ids 701 and 702 differ only in the trace output.
    enableMenuItems(selectAll? 701 : 702);
    // Select All counts every row as selected, using the total from the last refreshListData.
    totalSelectedSessRecords_ = selectAll ?  totalSessRecords_ : 0;
    setSelectedStatus();
  }
  
  
  private final void sendSessDataCmdToNV390(boolean refree)
  {
      // The refresh manager is told a refresh is starting, with the force flag, before the command
      // is built.
      getRefreshManager().startingRefresh(refree);

      setStatusMsg(IhsSD.get().getText("RetrievingSessionDataRecords"));

      // The command uses selectedRes_ and the values stored by promptIsDone; before any prompt is
      // accepted those prompt fields are null and bActiveOnly_ is false. It also receives this
      // frame as its last argument.
      sessDataCmd_ = new IhsSDSessionDataCmd(selectedRes_, 
					   firstResFromPrompt_, partnerRes_, nvDomain_,
                                           maxRecords_, bActiveOnly_, this);
      
      sessDataCmd_.runCommand();
  }


  ///////////////////////////////////////////////////////////////////////////////
  // sessionUpdate() -- The state/status of the session with the server has changed.

  public final void sessionUpdate(boolean upDown)
  {
    // The new state is stored first, because enableMenuItems below reads sessionUp_.
    sessionUp_ = upDown;

    if (sessionUp_ == true)
    {
      setStatusMsg("  ");
      // Coming back up reapplies the refresh settings on the manager; going down shuts the manager
      // down.
      getRefreshManager().applySettings();
    }
    else
    {
      setStatusMsg(IhsNLSText.getNLSText("ServerDown"));
      getRefreshManager().shutdown();
    }

    // Menus are re-evaluated, so a down session disables the refresh, save, settings and most
    // record items.
    enableMenuItems(1004);

  } // sessionUpdate


  public void setDefaultSize()
  {
    // frameDimension_ is null after close, and then the call does nothing.
    if (frameDimension_ != null)
      this.setSize(frameDimension_);
  } // setDefaultSize

  ///////////////////////////////////////////////////////////////////////////////
  // setRefreshMsg() -- Update the refresh message.

  public final void setRefreshMsg(String msg)
  {
    // Status area 2 holds refresh messages, area 1 general status, area 3 the retrieve time and
    // area 4 the selection count.
    statusBar_.setStatusTextArea2(msg);

    if (IhsRAS.traceOn(16, 2))
      IhsRAS.methodEntryExit(RASsetRefreshMsg, msg);
  }

  ///////////////////////////////////////////////////////////////////////////////
  // setSelectedStatus() -- Report how many session data records are currently selected.

  private final void setSelectedStatus()
  {
    // Both counts are passed as text into the localized message, selected count first and total
    // second.
    statusBar_.setStatusTextArea4(
        IhsSD.get().getText("NumSessDataRecsSelected", Integer.toString(totalSelectedSessRecords_),
						  Integer.toString(totalSessRecords_)));
  }

  ///////////////////////////////////////////////////////////////////////////////
  // setStatusMsg(String msg) -- Update the left-hand status message.
   public final void setStatusMsg(String msg)
  {
    statusBar_.setStatusTextArea1(msg);

    if (IhsRAS.traceOn(16, 2))
      IhsRAS.methodEntryExit(RASsetStatusMsg, msg);
  }

   public final void showPrompt()
  {
    boolean traceOn = IhsRAS.traceOn(16, 2);
    long methodToken = traceOn ?
	IhsRAS.methodEntry(RASshowPrompt) : 0L;

    // The prompt is seeded with selectedRes_ and the saved max-records and active-only choices.
    int maxRecords = sessionData_.getSettings().getMaxRecords();
    boolean onlyActive = sessionData_.getSettings().getActiveOnly();
    promptDialog_ = new IhsSDPromptDialog(this, selectedRes_, maxRecords, onlyActive);
    promptDialog_.setVisible(true);
    promptDialog_.requestFocus();

    // In this class only a cancelled prompt unsuspends the timer; the accepted path calls
    // startingRefresh on the manager instead.
    getRefreshManager().suspendTimer();

    if (traceOn) IhsRAS.methodExit(RASshowPrompt, methodToken);
  }

 ////////////////////////////////////////////////////////////////////////////////
  // Sort the items on the list against the current sort-fields vector.

  public final synchronized void sortListData()
  {
    boolean traceOn = IhsRAS.traceOn(16, 256);
    long   methodToken = traceOn ?
	IhsRAS.methodEntry(RASsortListData) :
	0L;

    // This protection and status message cover the sort itself; refreshListData takes and releases
    // its own protection, and the final unprotect follows it.
    protect();
    setStatusMsg(IhsSD.get().getText("SortingSessDataRecords"));  // Common status message.
    // Sort fields are read from the details settings on every call, so a settings change applies
    // at the next sort.
    sessDataList_.sort(sessionData_.getSettings().getDetailsSettings().getSortFields());

    setStatusMsg("             ");

    refreshListData();          // Refresh the selector and unprotect.

    unprotect();

    if (traceOn) IhsRAS.methodExit(RASsortListData, methodToken);
  }

  /////////////////////////////////////////////////////////////////////////////
  public void update(Observable extObservable, Object obj)
  {
    // Debug tracing is looked up separately from method tracing.
    boolean traceOn = IhsRAS.traceOn(16, 2);
    boolean traceOnTraceDebug = IhsRAS.traceOn(16, 32);
    long methodToken = traceOn ?
	IhsRAS.methodEntry(RASupdate, IhsRAS.toString(extObservable), IhsRAS.toString(obj))
	: 0L;

    // ---------------------------------------------------------------------
    // We are observing IhsSDSessionData. Use new observable info to update.
    // ---------------------------------------------------------------------

    if (obj instanceof IhsShutdownUpdate)
    {
       // The refresh manager is stopped before close so no timed refresh starts during cleanup;
       // commonCloseProcessing then calls shutdown on it again and nulls it.
       getRefreshManager().shutdown();         // Cmd to final shutdown - prevent further refreshes, etc.
       close((IhsShutdownUpdate) obj);
    }

    // ---------------------------------------------------------------------
    // Update information for fonts.
    // That this is coming from IhsTopologySettings does NOT matter.
    // ---------------------------------------------------------------------

    else if (obj instanceof IhsTopologySettingsUpdate)
    {
      IhsTopologySettingsUpdate topologySettingsUpdate = (IhsTopologySettingsUpdate) obj;

      // Only font changes are acted on here; other topology changes are ignored.
      if ( topologySettingsUpdate.columnarDataFontChanged()      ||
           topologySettingsUpdate.informationAreasFontChanged()  ||
           topologySettingsUpdate.toolbarsFontChanged()
      )
      {
	updateFont(false, topologySettingsUpdate);
      } // topology changed enough to notice.
    } // User may have changed the topology settings.

    if (traceOn) IhsRAS.methodExit(RASupdate, methodToken);

  } // update

  /////////////////////////////////////////////////////////////////////////////
  private final void updateFont(boolean initializing, IhsTopologySettingsUpdate topologySettingsUpdate)
  {
    // The columnar data font keyed T127 goes to the table and its header, and the information area
    // font keyed T123 goes to the status bar; when initializing, both are applied whatever the
    // update says.
    if (initializing || topologySettingsUpdate.columnarDataFontChanged() )
    {
      Font propertyFont = (Font) topologySettings_.getPropertyObject("T127");
      sessDataJTable_.setFont(propertyFont);
      sessDataJTable_.setTableHeaderFont(propertyFont);
    }

    if (initializing || topologySettingsUpdate.informationAreasFontChanged() )
    {
      Font propertyFont = (Font) topologySettings_.getPropertyObject("T123");
      statusBar_.setBarFont(propertyFont);
    }

  } // updateFont

  ////////////////////////////////////////////////////////////////////////////////
  // Take the selected resource name from the first entry of the resource info list.
  public void updateSelectedRes()
  {
    boolean traceOn = IhsRAS.traceOn(16, 2);
    long methodToken = traceOn ?
	IhsRAS.methodEntry(RASupdateSelectedRes) : 0L;

    Vector resInfoList = getResInfoList();
    // With an empty list both names keep their previous values.
    if (resInfoList.size() >= 1)
    {
      // The first entry's name drives both the command and the title.
      selectedRes_ = ((IhsResInfo) resInfoList.firstElement()).getString("name");

      // Save the selected resource name in the title as well
      titleRes_ = selectedRes_;
    }
    if (traceOn) IhsRAS.methodExit(RASupdateSelectedRes, methodToken, selectedRes_);
  }

 ////////////////////////////////////////////////////////////////////////////////
  // Update title of this frame i.e. this title should be VERY selected res.
  // Append all the title info.
  
  public final void updateTitle()
  {
    boolean traceOn = IhsRAS.traceOn(16, 2);
    long methodToken = traceOn ?
	IhsRAS.methodEntry(RASupdateTitle) : 0L;

    // The resource part is added only for a non-empty titleRes_, and the domain part only on top
    // of it. For resource R and domain D the title is the base text, " - ", the view label
    // plug-in's form of R, a space, then the localized from-domain text for D.
    String newTitle = IhsSD.get().getText("SessionDataTitle");
    if ((titleRes_ != null) && (titleRes_.length() > 0))
    {
        // Process the view label
        IhsViewLabelPlugIn plugIn = IhsViewLabelPlugIn.getSingleton();
        newTitle = newTitle + " - " + plugIn.processViewLabel(titleRes_);
        
        if ((nvDomainIdSource_ != null) &&  (nvDomainIdSource_.length() > 0))
          newTitle = newTitle + " " +  IhsSD.get().getText("FromNetViewDomain", nvDomainIdSource_);
    }
  
    this.setTitle(newTitle);

    if (traceOn) IhsRAS.methodExit(RASupdateTitle, methodToken, newTitle);
    
  } // updateTitle

  ///////////////////////////////////////////////////////////////////////////////
  // wouldEnableDisplaySense(Vector selSessDataRecsVec) - Determine if at least one of the records has a sense code
  
  public final boolean wouldEnableDisplaySense(Vector selSessDataRecsVec)
  {
	 boolean traceOn = IhsRAS.traceOn(16, 2);
	 long methodToken = traceOn ?
	 IhsRAS.methodEntry(RASwouldEnableDisplaySense) : 0L;
  
	 // Default is not enable.
	 boolean enable = false;

   	// The scan stops at the first record with a non-empty Sense_Code field; an empty vector gives
   	// false.
   	Enumeration sessionRecs = selSessDataRecsVec.elements();
 
   	while (sessionRecs.hasMoreElements())
   	{
     	IhsSDSessionDataRecord sessDataRec = (IhsSDSessionDataRecord) sessionRecs.nextElement();

     	String senseCode = sessDataRec.getFormattedSlotString("Sense_Code");

   	 	if (senseCode.length() > 0)
   	 	{
   	 		enable = true;
   	 		break;
   	 	} // Found at least one sense code
    } // For all selected records.

    if (traceOn) IhsRAS.methodExit(RASwouldEnableDisplaySense, methodToken, String.valueOf(enable));
    return enable;
  } // wouldEnableDisplaySense

	///////////////////////////////////////////////////////////////////////////////
  // Adapter class for handling window closing events.

  static class RWindowAdapter extends WindowAdapter 
  {
    /**
     * Each adapter holds the frame it was made for, because the nested classes are static.
     */
    IhsSDSessionDataFrame frame;

    RWindowAdapter(IhsSDSessionDataFrame frame)
    {
      this.frame = frame;
    }

    public void windowClosing(WindowEvent we)
    {
      boolean traceOn = IhsRAS.traceOn(16, 2);
      long methodToken = traceOn ?
	  IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(we)) : 0L;

      // Only a closing event whose source is the frame itself closes it.
      if (we.getSource() instanceof IhsSDSessionDataFrame)
        frame.close();

      if (traceOn) IhsRAS.methodExit(RASwindowClosing, methodToken);
    }

    public void windowDeiconified(WindowEvent we)
    {
      // Growing the frame by one pixel and then restoring it forces a new layout after the window
      // comes back from an icon, without changing its final size.
      Dimension size = frame.getSize();

      // "bump" the size, then reset to original size.
      frame.setSize(size.width+1,size.height+1);
      frame.setSize(size);
    }

  } // RWindowAdapter

  /////////////////////////////////////////////////////////////////////////////
  // KeyAdapter class for handling KeyPresses.

  static class RKeyAdapter extends KeyAdapter
  {
    IhsSDSessionDataFrame frame;

    RKeyAdapter(IhsSDSessionDataFrame frame)
    {
      this.frame = frame;
    }

    public void keyPressed(KeyEvent ke)
    {
      boolean traceOn = IhsRAS.traceOn(16, 2);
      long methodToken = traceOn ?
	  IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(ke)) : 0L;

      // F1 opens the help index; other keys are ignored.
      if (ke.getKeyCode() == KeyEvent.VK_F1)    // F1 Help
        frame.showIndex();

      if (traceOn) IhsRAS.methodExit(RASkeyPressed, methodToken);
    }
   }

  /////////////////////////////////////////////////////////////////////////////
  // MouseAdapter class for handling MousePresses.

  static class RMouseAdapter extends MouseAdapter
  {
    IhsSDSessionDataFrame frame;

    RMouseAdapter(IhsSDSessionDataFrame frame)
    {
      this.frame = frame;
    }

    public void mousePressed(MouseEvent me)
    {
      boolean traceOn = IhsRAS.traceOn(16, 2);
      long methodToken = traceOn ? IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(me)) : 0L;

      // ----------------------------------------------------------------
      // Enable/disable menuItems based on recs selected & session state.
      // Then display selected records in status bar.
      // ----------------------------------------------------------------

      frame.totalSelectedSessRecords_ = frame.sessDataJTable_.getSelectedRowCount();
      // The selected count is read from the table first, then the menus and status are updated
      // from it; id 1004 is not FOCUS_LOST.
      frame.enableMenuItems(1004);
      frame.setSelectedStatus();

      int myMask = me.getModifiers();
      Point point = new Point(me.getX(), me.getY());
      // rowAtPoint gives the row under the pointer, which for a double click is the row just
      // clicked.
      int row = frame.sessDataJTable_.rowAtPoint(point);
      int clm = frame.sessDataJTable_.columnAtPoint(point);

      // --------------------------------------------------------------------
      // A double click with the primary button brings up the field dialog.
      // --------------------------------------------------------------------

      if (IhsAWTUtility.isButton1(me) ) // I.e. primary button
      {
        // Only a double click of the primary button opens the field dialog, for the clicked row's
        // record, calling the session data directly rather than going through menu enablement.
        if (me.getClickCount() == 2)
        {
          IhsSDSessionDataRecord selSDR = (IhsSDSessionDataRecord)
	  			      frame.sessDataJTable_.getTableRow(row);
          frame.sessionData_.displaySessionDataFieldsDlg(selSDR);
        }
      }
      if (traceOn) IhsRAS.methodExit(RASmousePressed, methodToken);

    } // mousePressed

    public void mouseReleased(MouseEvent me)
    {
      // Recounting on release catches selection changed by dragging between press and release.
      frame.totalSelectedSessRecords_ = frame.sessDataJTable_.getSelectedRowCount();
      frame.enableMenuItems(1004);
      frame.setSelectedStatus();
    }

  } // RMouseAdapter

} // IhsSDSessionDataFrame
