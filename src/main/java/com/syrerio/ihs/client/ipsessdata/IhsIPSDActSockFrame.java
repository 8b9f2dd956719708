/*
 * Shows a window that lists active socket records for one service point in a table and lets the
 * user send quiesce or resume commands for a selected socket. A refresh protects the frame, starts
 * a new empty record list and hands the request to an IhsIPSDActSockCmd; records for that list
 * arrive through addNewActSockRec, and applyNewList then sets the domain, sorts the list and
 * rebuilds the table rows from the display fields in the session data's settings. The frame
 * observes both the session data and the shared topology settings: a shutdown update closes it,
 * and font changes are pushed to the table and status bar. Menu enabling depends on focus, the
 * session flag and the selected row count. The four status bar areas carry progress text, refresh
 * text, retrieve time and the selected count.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.help.IhsIPSDHelp;
import com.syrerio.ihs.client.nls.IhsIPSD;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.plugin.IhsViewLabelPlugIn;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.util.IhsDate;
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
import java.awt.Container;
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
 * The frame is the ActionListener for every menu item it builds and the Observer of both the
 * session data and the topology settings; the three static nested adapters each keep a reference
 * back to the frame and call into it.
 */
public class IhsIPSDActSockFrame extends IhsJMenuFrame implements Observer, ActionListener
{

   // RAS constants -------------------------------------------------------------

   private static final String COPYRIGHT = "Licensed Materials-Property " + "Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights " + "reserved";
   /**
    * CLASS_NAME prefixes each RAS method name below, so every trace entry and exit record names
    * both the class and the method.
    */
   private static final String CLASS_NAME = "IhsIPSDActSockFrame";

   private static final String RASconstructor = CLASS_NAME + ":IhsIPSDActSockFrame";

   private static final String RASbuildSocketMenu = CLASS_NAME + ":buildSocketMenu";
   private static final String RASbuildEditMenu = CLASS_NAME + ":buildEditMenu";
   private static final String RASaddMenus = CLASS_NAME + ":addMenus";
   private static final String RASupdateTitle = CLASS_NAME + ":updateTitle";
   private static final String RASactionPerformed = CLASS_NAME + ":actionPerformed(ActionEvent)";
   private static final String RASdoLayout = CLASS_NAME + ":doLayout";
   private static final String RASrefreshActSockData = CLASS_NAME + ":refreshActSockData";
   private static final String RASprepareNewList = CLASS_NAME + ":prepareNewList";
   private static final String RASaddNewActSockRec = CLASS_NAME + ":addNewActSockRec";
   private static final String RASapplyNewList = CLASS_NAME + ":applyNewList";
   private static final String RASsortListData = CLASS_NAME + ":sortListData";
   private static final String RASrefreshListData = CLASS_NAME + ":refreshListData";
   private static final String RASupdate = CLASS_NAME + ":update";
   private static final String RASsetStatusMsg = CLASS_NAME + ":setStatusMsg";
   private static final String RASsetRefreshMsg = CLASS_NAME + ":setRefreshMsg";
   private static final String RASsessionUpdate = CLASS_NAME + ":sessionUpdate";
   private static final String RASclose = CLASS_NAME + ":close";

   private static final String RASsendActSockCmdToNV390 = CLASS_NAME + ":sendActSockCmdToNV390";
   private static final String RASrunSocketCommand = CLASS_NAME + ":runSocketCommand";
   private static final String RASenableMenuItems = CLASS_NAME + ":enableMenuItems";

   private static final String RAScommonClose = CLASS_NAME + ":commonCloseProcessing";
   private static final String RASclose2 = CLASS_NAME + ":close(IhsShutDownUpdate)";
   private static final String RASsaveWindowSettings = CLASS_NAME + ":saveWindowSettings";
   private static final String RASselectAllServPtsRecs = CLASS_NAME + ":selectAllServPtsRecs";
   private static final String RASsetSelectedStatus = CLASS_NAME + ":setSelectedStatus";
   private static final String RASupdateFont = CLASS_NAME + ":updateFont";

   private static final String RASwindowClosing = CLASS_NAME + ":RWindowAdapter:windowClosing(WindowEvent)";
   private static final String RASkeyPressed = CLASS_NAME + ":RKeyAdapter:keyPressed(KeyEvent)";

   // Misc Constants
   // ---------------------------------------------------

   public static int CONSTRAIN_SINGLE_SELECTION = 1;

   // Data Members

   private IhsIPSDSessionData sessionData_;

   // Used For Menu Bar

   private IhsJMenu menuSocket_ = new IhsJMenu(IhsIPSD.get().getText("SocketMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.SocketMenu);

   /**
    * The three menus are filled by the build methods that addMenus calls from the constructor, and
    * commonCloseProcessing sets them to null.
    */
   private IhsJMenu menuEdit_ = new IhsJMenu(IhsNLSText.getNLSText("EditMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.EditMenu);

   private IhsJMenu menuOptions_ = new IhsJMenu(IhsNLSText.getNLSText("OptionsMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.OptionsMenu);

   /**
    * Quiesce and Resume are built with CONSTRAIN_SINGLE_SELECTION; enableMenuItems asks each one
    * through wouldEnable with the current selected row count before enabling it.
    */
   private IhsJConstrainedMenuItem menuItemQuiesce_ = new IhsJConstrainedMenuItem(IhsIPSD.get().getText("QuiesceMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.QuiesceMenu, IhsIPSDActSockFrame.CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemResume_ = new IhsJConstrainedMenuItem(IhsIPSD.get().getText("ResumeMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.ResumeMenu, IhsIPSDActSockFrame.CONSTRAIN_SINGLE_SELECTION);

   /**
    * Refresh Now reruns the whole retrieval through refreshActSockData(true), so popups are
    * allowed on this path.
    */
   private IhsJMenuItem menuItemRefreshNow_ = new IhsJMenuItem(IhsIPSD.get().getText("RefreshNowMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.RefreshNowMenu);

   /**
    * Save goes through saveWindowSettings(true), which stores the window size as well as the
    * column layout and persists the settings.
    */
   private IhsJMenuItem menuItemSaveSettings_ = new IhsJMenuItem(IhsNLSText.getNLSText("SaveMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.SaveMenu);

   private IhsJMenuItem menuItemCloseWindow_ = new IhsJMenuItem(IhsNLSText.getNLSText("Close"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.CloseMenu);

   private IhsJMenuItem menuItemSelectAll_ = new IhsJMenuItem(IhsNLSText.getNLSText("SelectAllMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.SelectAllMenu);

   private IhsJMenuItem menuItemDeselectAll_ = new IhsJMenuItem(IhsNLSText.getNLSText("DeselectAllMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.DeselectAllMenu);

   private IhsJMenuItem menuItemProperties_ = new IhsJMenuItem(IhsIPSD.get().getText("IpSessionDataPropertiesMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.IpSessionDataPropertiesMenu);

   /**
    * Package visible so RMouseAdapter can read the selected row count directly; it is closed and
    * set to null in commonCloseProcessing.
    */
   IhsIPSDActSockJTable actSockJTable_;

   /**
    * Area 1 holds progress text, area 2 refresh text, area 3 the retrieve time and area 4 the
    * selected count.
    */
   private IhsJStatusBar statusBar_;

   // Command that issued from menu items

   private final static String CMD_MVS_VARY_TCPIP = "MVS VARY TCPIP,";
   /**
    * CMD_QUIESCE and CMD_RESUME sit between mvsProc_ and the port number in the text that
    * runSocketCommand builds.
    */
   private final static String CMD_QUIESCE = ",T,QUIESCE,PORT=";
   private final static String CMD_RESUME = ",T,RESUME,PORT=";

   /**
    * Replaced by a new IhsIPSDActSockList on each prepareNewList; addNewActSockRec appends to it,
    * sortListData reorders it and refreshListData reads it to build rows.
    */
   private IhsIPSDActSockList actSockList_;

   /**
    * Set from the list size in refreshListData and used as the total in the selected-count status
    * text.
    */
   private int totalActSockRecords_;

   /**
    * Reset to zero after each rebuild, set to the total on Select All, and read back from the
    * table on mouse press and release.
    */
   private int totalSelectedActSockRecords_;

   /**
    * Shared settings obtained from IhsJavaApplicationManager; the frame observes it for font
    * changes and stops observing in commonCloseProcessing.
    */
   private IhsTopologySettings topologySettings_;

   /**
    * The saved window width and height loaded in the constructor, kept before the screen-size
    * limits are applied.
    */
   private int defaultFrameHeight_;

   private int defaultFrameWidth_;

   /**
    * Holds the limited frame size; it is passed to the status bar, reused by setDefaultSize and
    * set to null on close.
    */
   private Dimension frameDimension_ = new Dimension(0, 0);

   private Point framePosition_ = new Point(0, 0);

   /**
    * Starts true and is changed only by sessionUpdate; when false, Quiesce, Resume, Save and
    * Properties are disabled.
    */
   private boolean sessionUp_ = true;

   /**
    * Lets doLayout request focus on the first layout only.
    */
   private boolean firstTime_ = true;

   private String servicePoint_ = "";

   /**
    * Passed with every command sent from this frame and shown in the title; applyNewList replaces
    * it with the domain reported for the new list.
    */
   private String nvDomainId_ = "";

   /**
    * Used only as the procedure part of the quiesce and resume command text.
    */
   private String mvsProc_ = "";

   /**
    * Used only when constructing the IhsIPSDActSockCmd for a refresh.
    */
   private String ipHostNameFilter_ = "";

   /**
    * Holds the command object of the latest refresh; each refresh replaces it with a new one.
    */
   private IhsIPSDActSockCmd actSockCmd_ = null;

   // -----------------------------------------------------------------------------
   // CONSTRUCTORS
   // -----------------------------------------------------------------------------

   public IhsIPSDActSockFrame(IhsIPSDSessionData data, String nvDomainId, String servicePoint, String mvsProc, String ipHostNameFilter)
   {

      // The base title is set here; updateTitle later appends the service point and domain once
      // applyNewList runs.
      super(IhsIPSD.get().getText("ActiveSocketsTitle"));

      // Each traced method checks IhsRAS.traceOn once and keeps the token from methodEntry to hand
      // back to methodExit, so entry and exit pair up.
      boolean doTrace = IhsRAS.traceOn(16, 16);
      long enterToken = 0;

      if (doTrace)
      {

         enterToken = IhsRAS.methodEntry(RASconstructor, IhsRAS.toString(data), IhsRAS.toString(nvDomainId), IhsRAS.toString(servicePoint), IhsRAS.toString(mvsProc), IhsRAS.toString(ipHostNameFilter));

      }

      // addMenus only builds the menus and wires them to this frame, so it can run before the data
      // fields are set.
      addMenus();

      setBackground(Color.lightGray);

      // Initialize Data

      sessionData_ = data;

      servicePoint_ = servicePoint;

      nvDomainId_ = nvDomainId;

      mvsProc_ = mvsProc;

      ipHostNameFilter_ = ipHostNameFilter;

      // Gives the frame an empty list from the start, so addNewActSockRec and refreshListData
      // always have a list to work on.
      prepareNewList();

      // Locks the frame while it is protected

      setProtector(new IhsNProtectActSockFrame(this));

      // Listen for updates to session data

      getSessionData().addObserver(this);

      // Listens for updates to window settings

      topologySettings_ = IhsJavaApplicationManager.getJavaAppManager()
            .getTopologySettings();

      // Topology updates reach update(), which passes font changes on to updateFont.
      topologySettings_.addObserver(this);

      // Get the last saved Active Sockets Window dimensions

      defaultFrameWidth_ = getSessionData().getActSockSettings()
            .getWindowWidth();
      defaultFrameHeight_ = getSessionData().getActSockSettings()
            .getWindowHeight();

      // If width is > 98% of screen then set to 90%,
      // if height is > 90% of screen then set to 80%

      Dimension screenDimension = (Toolkit.getDefaultToolkit()).getScreenSize();

      // Integer arithmetic multiplies before dividing: on a 1000 pixel wide screen the limit is
      // 980, so a saved width of 990 becomes 900, while 950 is kept.
      frameDimension_.width = (defaultFrameWidth_ > screenDimension.width
            * 98 / 100) ? screenDimension.width * 9 / 10
            : defaultFrameWidth_;

      // On a 768 pixel high screen the limit is 691 and a saved height of 700 becomes 614; heights
      // up to 691 are kept.
      frameDimension_.height = (defaultFrameHeight_ > screenDimension.height
            * 9 / 10) ? screenDimension.height * 8 / 10 : defaultFrameHeight_;

      // Create Active Sockets JTable and Model and Status Bar JPanel(s)

      actSockJTable_ = new IhsIPSDActSockJTable(new IhsJTableModel(), this);

      // With AUTO_RESIZE_OFF the columns keep the widths from setColumnSizes rather than
      // stretching to the visible width.
      actSockJTable_.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

      actSockJTable_.setShowGrid(false);

      actSockJTable_.setListColumns();

      // Columns are created once from the model after setListColumns; turning off auto-creation
      // keeps later model structure changes from rebuilding them, so saved order and widths stay
      // in place.
      actSockJTable_.createDefaultColumnsFromModel();

      actSockJTable_.setColumnModel(actSockJTable_.getColumnModel());

      actSockJTable_.setAutoCreateColumnsFromModel(false);

      IhsJScrollPane actSockJTableScrollPane = new IhsJScrollPane(actSockJTable_);

      // The table's parent only exists after the table has been wrapped in the scroll pane, so
      // this must follow that step.
      actSockJTable_.getParent().setBackground(Color.white);

      IhsJPanel tabPanel = new IhsJPanel();

      tabPanel.setBackground(Color.white);

      tabPanel.setLayout(new BorderLayout());

      tabPanel.add(actSockJTableScrollPane, BorderLayout.CENTER);

      // The status bar is sized from frameDimension_, so it must be created after the size limits
      // are applied.
      statusBar_ = new IhsJStatusBar(frameDimension_);

      Container panel = new IhsJPanel();

      panel.setLayout(new BorderLayout());

      panel.add(tabPanel, BorderLayout.CENTER);

      panel.add(statusBar_, BorderLayout.SOUTH);

      getContentPane().add(panel, BorderLayout.CENTER);

      setSize(frameDimension_);

      // Centering follows setSize so it is based on the final frame size.
      centerFrame();

      actSockJTable_.setColumnSizes();

      // With force true both font branches run, and the short-circuit on force keeps the null
      // update from being read.
      updateFont(true, null);

      // Add Interaction Listeners

      actSockJTable_.addMouseListener(new RMouseAdapter(this));

      // The key adapter is on both the table and the frame so F1 opens help whichever of them has
      // focus.
      actSockJTable_.addKeyListener(new RKeyAdapter(this));

      addWindowListener(new RWindowAdapter(this));

      addKeyListener(new RKeyAdapter(this));

      if (doTrace)
      {
         IhsRAS.methodExit(RASconstructor, enterToken);
      }
   }

   /**
    * IhsJActionMenuItem sources go to handleActionNotify; other menu items are matched here; any
    * other source is passed to the table.
    */
   public void actionPerformed(ActionEvent event)
   {
      boolean doTrace = IhsRAS.traceOn(16, 2);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(event));
      }

      if (event.getSource() instanceof IhsJActionMenuItem)
      {
         handleActionNotify(((IhsJActionMenuItem) event.getSource()).getActionNotify());
      }
      else
      {

         if (event.getSource() instanceof JMenuItem)
         {

            // Each action is matched first by source identity and then by label text, so another
            // menu item carrying the same label text triggers the same action.
            String label = ((JMenuItem) event.getSource()).getLabel();

            IhsTextBundle nls = IhsIPSD.get();

            if (event.getSource() == menuItemQuiesce_)
            {
               runSocketCommand(menuItemQuiesce_);
            }
            else if (label.equals(nls.getText("SocketMenu")))
            {
               runSocketCommand(menuItemQuiesce_);
            }
            else if (event.getSource() == menuItemResume_)
            {
               runSocketCommand(menuItemResume_);
            }
            else if (label.equals(nls.getText("ResumeMenu")))
            {
               runSocketCommand(menuItemResume_);
            }
            else if (event.getSource() == menuItemRefreshNow_)
            {
               refreshActSockData(true);
            }
            else if (label.equals(nls.getText("RefreshNowMenu")))
            {
               refreshActSockData(true);
            }
            else if (event.getSource() == menuItemSaveSettings_)
            {
               saveWindowSettings(true);
            }
            else if (label.equals(IhsNLSText.getNLSText("SaveMenu")))
            {
               saveWindowSettings(true);
            }
            else if (event.getSource() == menuItemCloseWindow_)
            {
               close();
            }
            else if (label.equals(IhsNLSText.getNLSText("Close")))
            {
               close();
            }
            else if (event.getSource() == menuItemSelectAll_)
            {
               selectAllServPtsRecs(true);
            }
            else if (label.equals(IhsNLSText.getNLSText("SelectAllMenu")))
            {
               selectAllServPtsRecs(true);
            }
            else if (event.getSource() == menuItemDeselectAll_)
            {
               selectAllServPtsRecs(false);
            }
            else if (label.equals(IhsNLSText.getNLSText("DeselectAllMenu")))
            {
               selectAllServPtsRecs(false);
            }
            else if (actSockJTable_ != null)
            {
               // Menu items that match nothing above are passed on to the table's own handler.
               actSockJTable_.percolateActionPerformed(event);
            }

            // This check is separate from the chain above, so a Properties event first falls
            // through to the table's handler and then opens the settings notebook.
            if (event.getSource() == menuItemProperties_)
            {
               displaySettingsNotebook();
            }
            else if (label.equals(nls.getText("IpSessionDataPropertiesMenu")))
            {
               displaySettingsNotebook();
            }
         }
         else if (actSockJTable_ != null)
         {
            actSockJTable_.percolateActionPerformed(event);
         }
      }

      if (doTrace)
      {
         IhsRAS.methodExit(RASactionPerformed, enterToken);
      }
   }

   /**
    * Socket, Edit and Options are inserted in that order, and then the superclass adds its own
    * menus.
    */
   protected void addMenus()
   {
      boolean doTrace = IhsRAS.traceOn(16, 2);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASaddMenus);
      }

      buildSocketMenu();

      insertMenu(menuSocket_);

      buildEditMenu();

      insertMenu(menuEdit_);

      buildOptionsMenu();

      insertMenu(menuOptions_);

      super.addMenus();

      if (doTrace)
      {
         IhsRAS.methodExit(RASaddMenus, enterToken);
      }
   }

   /**
    * Synchronized like the other list methods, so a record cannot be appended while the list is
    * being replaced, sorted or read into rows.
    */
   public final synchronized void addNewActSockRec(IhsIPSDActSockRec rec)
   {
      boolean doTrace = IhsRAS.traceOn(16, 2);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASaddNewActSockRec, IhsRAS.toString(rec));
      }

      if (IhsRAS.traceOn(16, 32))
      {
         IhsRAS.trace(RASaddNewActSockRec, IhsRAS.toString(rec));
      }

      actSockList_.add(rec);

      if (doTrace)
      {
         IhsRAS.methodExit(RASaddNewActSockRec, enterToken, IhsRAS.toString(actSockList_));
      }
   }

   /**
    * Sets the domain first so updateTitle shows it, then sortListData sorts and rebuilds the
    * table.
    */
   public final synchronized void applyNewList(String nvDomainId)
   {
      boolean doTrace = IhsRAS.traceOn(16, 2);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASapplyNewList, nvDomainId);
      }

      nvDomainId_ = nvDomainId;

      updateTitle();

      sortListData();

      if (doTrace)
      {
         IhsRAS.methodExit(RASapplyNewList, enterToken);
      }
   }

   /**
    * Registers this frame as the listener for Select All and Deselect All; actionPerformed maps
    * them to selectAllServPtsRecs(true) and (false).
    */
   private IhsJMenu buildEditMenu()
   {
      boolean doTrace = IhsRAS.traceOn(16, 4);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASbuildEditMenu);
      }

      // Select All Service Point Records

      menuItemSelectAll_.addActionListener(this);

      menuEdit_.add(menuItemSelectAll_);

      // Deselect All Service Point Records

      menuItemDeselectAll_.addActionListener(this);

      menuEdit_.add(menuItemDeselectAll_);

      if (doTrace)
      {
         IhsRAS.methodExit(RASbuildEditMenu, enterToken);
      }
      return menuEdit_;
   }

   /**
    * Adds the Properties item, which actionPerformed answers by opening the session data's
    * settings notebook.
    */
   private IhsJMenu buildOptionsMenu()
   {

      // Build Properties Menu Item

      menuItemProperties_.addActionListener(this);

      menuOptions_.add(menuItemProperties_);

      return menuOptions_;
   }

   /**
    * Builds Quiesce, Resume, separator, Refresh Now, separator, Save Settings and Close, in that
    * order, each answered by actionPerformed.
    */
   private IhsJMenu buildSocketMenu()
   {
      boolean doTrace = IhsRAS.traceOn(16, 4);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASbuildSocketMenu);
      }

      // Quiesce Socket

      menuItemQuiesce_.addActionListener(this);

      menuSocket_.add(menuItemQuiesce_);

      // Resume Socket

      menuItemResume_.addActionListener(this);

      menuSocket_.add(menuItemResume_);

      // Separator

      menuSocket_.addSeparator();

      // Refresh Now

      menuItemRefreshNow_.addActionListener(this);

      menuSocket_.add(menuItemRefreshNow_);

      // Separator

      menuSocket_.addSeparator();

      // Save Settings

      menuItemSaveSettings_.addActionListener(this);

      menuSocket_.add(menuItemSaveSettings_);

      // Close Window

      menuItemCloseWindow_.addActionListener(this);

      menuSocket_.add(menuItemCloseWindow_);

      if (doTrace)
      {
         IhsRAS.methodExit(RASbuildSocketMenu, enterToken);
      }
      return menuSocket_;
   }

   /**
    * User close path: optionally saves settings when the client setting "C17" equals "1", lets the
    * superclass close, stops observing the session data, then tears down.
    */
   public final void close()
   {
      boolean doTrace = IhsRAS.traceOn(16, 2);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASclose);
      }

      if (((IhsClient.getEUClient()).getSettings()
            .getProperty("C17")).equals("1"))
      {
         saveWindowSettings(true);
      }

      super.close();

      // Must run before commonCloseProcessing, which sets sessionData_ to null and would leave
      // getSessionData returning null here.
      getSessionData().deleteObserver(this);

      commonCloseProcessing();

      if (doTrace)
      {
         IhsRAS.methodExit(RASclose, enterToken);
      }
   }

   /**
    * Shutdown path reached from update(): it does the same optional save and teardown, but calls
    * neither super.close nor deleteObserver on the session data.
    */
   private final void close(IhsShutdownUpdate update)
   {
      boolean doTrace = IhsRAS.traceOn(16, 4);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASclose2, IhsRAS.toString(update));
      }

      if (((IhsClient.getEUClient()).getSettings()
            .getProperty("C17")).equals("1"))
      {
         saveWindowSettings(true);
      }

      commonCloseProcessing();

      if (doTrace)
      {
         IhsRAS.methodExit(RASclose2, enterToken);
      }
   }

   /**
    * Hides and disposes the frame, stops observing topology settings, closes the table and drops
    * references; anything that needs sessionData_ or the table, such as saveWindowSettings, has to
    * run before this.
    */
   private final void commonCloseProcessing()
   {
      boolean doTrace = IhsRAS.traceOn(16, 4);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RAScommonClose);
      }

      setVisible(false);

      dispose();

      // The observer is removed while the field still holds the settings object; the field is set
      // to null further down.
      topologySettings_.deleteObserver(this);

      // Clear Data

      sessionData_ = null;

      // Menu(s)

      menuOptions_ = null;

      menuEdit_ = null;

      menuSocket_ = null;

      // Active Sockets Table

      actSockJTable_.close();

      actSockJTable_ = null;

      // Lists and Counters

      actSockList_ = null;

      totalActSockRecords_ = 0;

      // Misc

      statusBar_ = null;

      topologySettings_ = null;

      frameDimension_ = null;

      framePosition_ = null;

      // Blow out the frame

      removeAll();

      if (doTrace)
      {
         IhsRAS.methodExit(RAScommonClose, enterToken);
      }
   }

   /**
    * Delegates to the session data, which owns the settings notebook.
    */
   private final void displaySettingsNotebook()
   {
      getSessionData().displaySettingsNotebook();
   }

   public void doLayout()
   {
      boolean doTrace = IhsRAS.traceOn(16, 2);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASdoLayout);
      }

      super.doLayout();

      // Requests focus on the first layout only, so later layouts do not pull focus back to the
      // frame.
      if (firstTime_)
      {
         requestFocus();
         firstTime_ = false;
      }

      if (doTrace)
      {
         IhsRAS.methodExit(RASdoLayout, enterToken);
      }
   }

   /**
    *  Enables/Disables menu items depending on focus and selected server point
    *  records
    *
    *@param  id  ID
    */

   public final void enableMenuItems(int id)
   {
      // If menu is disabled then don't process selection

      boolean lostFocus, menuDisabled;

      // Only FocusEvent.FOCUS_LOST counts as lost focus; every other id, including the 2, 701, 702
      // and 1004 passed in this class, is treated as focused.
      lostFocus = (id == FocusEvent.FOCUS_LOST);

      menuDisabled = (lostFocus || !sessionUp_);

      boolean doTrace = IhsRAS.traceOn(16, 256);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASenableMenuItems, new StringBuffer("id=").append(id).toString(), new StringBuffer("lostFocus=").append(lostFocus).toString(), new StringBuffer("allDisabled=").append(menuDisabled).toString());
      }

      // When focus is lost, everything handled here is disabled; with focus but the session down,
      // only Select All and Deselect All stay enabled. Refresh Now and Close are never changed
      // here.
      int noOfSplimRecs = actSockJTable_.getSelectedActSockRecsVector().size();

      // Are we connected to the Server?

      if (menuDisabled || !menuItemQuiesce_.wouldEnable(noOfSplimRecs))
      {
         menuItemQuiesce_.setEnabled(false);
      }
      else
      {
         menuItemQuiesce_.setEnabled(true);
      }

      if (menuDisabled || !menuItemResume_.wouldEnable(noOfSplimRecs))
      {
         menuItemResume_.setEnabled(false);
      }
      else
      {
         menuItemResume_.setEnabled(true);
      }

      // Save and Properties need focus and a live session, while Select All and Deselect All need
      // focus only.
      menuItemSaveSettings_.setEnabled(!lostFocus && sessionUp_);

      menuItemSelectAll_.setEnabled(!lostFocus);

      menuItemDeselectAll_.setEnabled(!lostFocus);

      menuItemProperties_.setEnabled(!lostFocus && sessionUp_);

      if (doTrace)
      {
         IhsRAS.methodExit(RASenableMenuItems, enterToken);
      }
   }

   /**
    *  get the ActiveSocketList JTable component.
    *
    *@return    IhsIPSDActSockJTable
    */
   public final IhsIPSDActSockJTable getActSockJTable()
   {
      // Returns null once commonCloseProcessing has run.
      return actSockJTable_;
   }

   /**
    *  get Active Sockets frame dimension
    *
    *@return    Dimension
    */
   public Dimension getFrameDimension()
   {
      return frameDimension_;
   }

   /**
    * Reads through getSessionData, so it must not be called after close.
    */
   public final Vector getResInfoList()
   {
      return getSessionData().getResInfoList();
   }

   public final IhsIPSDSessionData getSessionData()
   {
      return sessionData_;
   }

   /**
    * Returns the domain from the constructor until applyNewList replaces it.
    */
   public final String getTitleNVDomain()
   {
      return nvDomainId_;
   }

   public final String getTitleResName()
   {
      return servicePoint_;
   }

   /**
    * Called by RKeyAdapter when F1 is pressed.
    */
   protected void helpOnThisWindow()
   {
      ((IhsClient.getEUClient()).getHelp()).showHelp("com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.HelpOnActiveSocketsWindow);
   }

   /**
    *  Getter for property isClientUp.
    *
    *@return    Value of property isClientUp.
    */
   public boolean isClientUp()
   {
      return (IhsClient.getEUClient()).isClientUp();
   }

   /**
    * Reports the lock state set by protect and unprotect through the protector installed in the
    * constructor.
    */
   public final boolean isFrameLocked()
   {
      return isProtected();
   }

   /**
    *  tests for active IP Session Manager session
    *
    *@return    boolean
    */
   public final boolean isSessionUp()
   {
      return sessionUp_;
   }

   /**
    * Replaces the list rather than clearing it, so records added before this call are dropped from
    * the frame.
    */
   public final synchronized void prepareNewList()
   {
      boolean doTrace = IhsRAS.traceOn(16, 2);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASprepareNewList, IhsRAS.toString(actSockList_));
      }

      actSockList_ = new IhsIPSDActSockList();

      if (doTrace)
      {
         IhsRAS.methodExit(RASprepareNewList, enterToken, IhsRAS.toString(actSockList_));
      }
   }

   /**
    * Protects the frame, saves only the column layout, starts a new list and sends the request;
    * the frame stays protected until refreshListData runs unprotect at the end of the apply path.
    */
   public final synchronized void refreshActSockData(boolean doPopups)
   {
      boolean doTrace = IhsRAS.traceOn(16, 2);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASrefreshActSockData, IhsRAS.toString(doPopups), IhsRAS.toString(getResInfoList()));
      }

      protect();

      // reply false saves column order and widths without storing the window size or persisting
      // the settings.
      saveWindowSettings(false);

      // The new list is created before the command is sent, so records for this refresh go into an
      // empty list.
      prepareNewList();

      sendActSockCmdToNV390(doPopups);

      if (doTrace)
      {
         IhsRAS.methodExit(RASrefreshActSockData, enterToken);
      }
   }

   // Update Active Sockets JTable

   public final synchronized void refreshListData()
   {
      boolean doTrace = IhsRAS.traceOn(16, 2);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASrefreshListData);
      }

      // Protecting here keeps the user from acting on the table while its rows are replaced.
      protect();

      setStatusMsg(IhsIPSD.get().getText("AddingActSockRecords"));

      // Taken before the rows are built; it is the time shown in status area 3.
      IhsDate retrieveTime = new IhsDate();

      totalActSockRecords_ = actSockList_.size();

      Vector vec = new IhsJTableRow(totalActSockRecords_);

      Enumeration splimRecsEnum, displayColumnsEnum;

      splimRecsEnum = actSockList_.getEnum();

      // With an empty list no rows are built, setData receives an empty vector and the table is
      // cleared.
      if (splimRecsEnum.hasMoreElements())
      {

         while (splimRecsEnum.hasMoreElements())
         {

            IhsIPSDActSockRec splimRec = (IhsIPSDActSockRec) splimRecsEnum.nextElement();

            // A new enumeration is taken for each record because an enumeration can be walked only
            // once; each row follows the current display field order.
            displayColumnsEnum = ((sessionData_.getActSockSettings()
                  .getDetailsSettings()).getDisplayFields()).elements();

            // The first field is read before the loop, and every cell text is prefixed with the
            // padding from IhsClientProgrammerControls.
            String slotName = (String) displayColumnsEnum.nextElement();

            String slotValue = splimRec.getFormattedSlotString(slotName);

            IhsJTableRow row = new IhsJTableRow();

            // The record is attached to its row as user data.
            row.setUserData(splimRec);

            row.add(new IhsJTableCell(IhsClientProgrammerControls.columnHeaderPadding() + slotValue));

            // Iterate over the fixed display columns and add to the row

            while (displayColumnsEnum.hasMoreElements())
            {

               slotName = (String) displayColumnsEnum.nextElement();

               slotValue = splimRec.getFormattedSlotString(slotName);

               row.add(new IhsJTableCell(IhsClientProgrammerControls.columnHeaderPadding() + slotValue));
            }

            // Add the row to the vector

            vec.add(row);
         }
      }

      actSockJTable_.setData(vec);

      actSockJTable_.synchUilModel();

      actSockJTable_.refresh();

      // Column sizes are applied again after the new data and refresh.
      actSockJTable_.setColumnSizes();

      // Show retrieve Time

      statusBar_.setStatusTextArea3(IhsIPSD.get().getText("RetrieveTime", IhsNLSText.getNLSDateAndTime(retrieveTime)));

      // With 25 records, the NumRecsSelected text is built from 0 and 25.
      totalSelectedActSockRecords_ = 0;

      setSelectedStatus();

      // Id 2 is not FOCUS_LOST, so the menus reflect the session flag and the current selection.
      enableMenuItems(2);

      setStatusMsg("             ");

      // Ends the protection started here and the one left by refreshActSockData.
      unprotect();

      if (doTrace)
      {
         IhsRAS.methodExit(RASrefreshListData, enterToken);
      }
   }

   /**
    *  Sends the quiesce or resume command for the selected socket to NetView 390
    *
    *@param  menuItem  the menu item that was chosen
    */
   private final void runSocketCommand(IhsJConstrainedMenuItem menuItem)
   {
      boolean doTrace = IhsRAS.traceOn(16, 4);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASrunSocketCommand, IhsRAS.toString(menuItem));
      }

      String cmdToSend = "";
      String stringToTrimQuiesce = "";
      int position = 0;

      // If several rows are selected, only the first record is used.
      Enumeration selectedServPtsRecsEnum = actSockJTable_.getSelectedActSockRecsEnum();

      IhsIPSDActSockRec currentActSockRec;

      // With no selection an error is traced and nothing is sent.
      if (selectedServPtsRecsEnum.hasMoreElements())
      {
         currentActSockRec = (IhsIPSDActSockRec) selectedServPtsRecsEnum.nextElement();

         if (menuItem == menuItemQuiesce_)
         {

            stringToTrimQuiesce = currentActSockRec.getFormattedSlotString("Local_Sock");

            // For a Local_Sock text of 9.20.1.5.8080 the position is that of the last dot and the
            // port text is 8080; without a dot the position is -1 and substring(0) keeps the whole
            // text.
            position = stringToTrimQuiesce.lastIndexOf(".");

            // The command is "MVS VARY TCPIP," plus the MVS procedure name, then
            // ",T,QUIESCE,PORT=", then the Local_Sock text after its last ".", or the whole
            // text when it has no ".".
            cmdToSend = CMD_MVS_VARY_TCPIP.concat(mvsProc_).concat(CMD_QUIESCE).concat(stringToTrimQuiesce.substring(position + 1));

            // Sent to the current domain along with the menu item's plain label.
            getSessionData().sendCommandToNetView390(cmdToSend, nvDomainId_, menuItem.getPlainLabel());
         }
         else if (menuItem == menuItemResume_)
         {

            stringToTrimQuiesce = currentActSockRec.getFormattedSlotString("Local_Sock");

            position = stringToTrimQuiesce.lastIndexOf(".");

            // Built the same way as the quiesce text, with CMD_RESUME in place of CMD_QUIESCE.
            cmdToSend = CMD_MVS_VARY_TCPIP.concat(mvsProc_).concat(CMD_RESUME).concat(stringToTrimQuiesce.substring(position + 1));

            getSessionData().sendCommandToNetView390(cmdToSend, nvDomainId_, menuItem.getPlainLabel());
         }
         else
         {
            // Any other menu item is only traced as an error.
            IhsRAS.error(RASrunSocketCommand, " This menu should not have gotten here ", menuItem.toString());
         }
      }
      else
      {
         IhsRAS.error(RASrunSocketCommand, selectedServPtsRecsEnum.toString());
      }

      if (doTrace)
      {
         IhsRAS.methodExit(RASrunSocketCommand, enterToken);
      }
   }

   /**
    *  Test if running in Browser.
    *
    *@return    boolean
    */
   public boolean runningInBrowser()
   {
      return (IhsClient.getEUClient()).runningInBrowser();
   }

   /**
    * Column order and widths are always saved through the table; only with reply true are the
    * window width and height stored and saveSettings called.
    */
   private final void saveWindowSettings(boolean reply)
   {
      boolean doTrace = IhsRAS.traceOn(16, 4);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASsaveWindowSettings, String.valueOf(reply));
      }

      IhsIPSDActSockSettings actSockSettings = getSessionData().getActSockSettings();

      // Column Order

      (actSockJTable_).saveColumnOrder();

      // Column Widths

      (actSockJTable_).saveColumnSizes();

      // Store dimension of Window

      if (reply)
      {
         // getSize gives the current size, so a window resized to 800 by 600 stores 800 and 600,
         // not the limited startup size.
         actSockSettings.setWindowWidth(getSize().width);

         actSockSettings.setWindowHeight(getSize().height);

         // Now Store settings!

         actSockSettings.saveSettings();
      }

      if (doTrace)
      {
         IhsRAS.methodExit(RASsaveWindowSettings, enterToken);
      }
   }

   private final void selectAllServPtsRecs(boolean selected)
   {
      boolean doTrace = IhsRAS.traceOn(16, 4);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASselectAllServPtsRecs, String.valueOf(selected));
      }

      // Select All sets the count to the total without asking the table, and Deselect All sets it
      // to zero.
      if (selected)
      {
         actSockJTable_.selectAll();

         totalSelectedActSockRecords_ = totalActSockRecords_;
      }
      else
      {
         actSockJTable_.clearSelection();

         totalSelectedActSockRecords_ = 0;
      }

      // Neither 701 nor 702 is FOCUS_LOST, so menus are enabled from the session flag and the new
      // selection.
      enableMenuItems(selected ? 701 : 702);

      setSelectedStatus();

      if (doTrace)
      {
         IhsRAS.methodExit(RASselectAllServPtsRecs, enterToken);
      }
   }

   /**
    *  Sends the active sockets command to NetView 390
    *
    *@param doPopups
    */
   private final void sendActSockCmdToNV390(boolean doPopups)
   {
      boolean doTrace = IhsRAS.traceOn(16, 4);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASsendActSockCmdToNV390, String.valueOf(doPopups));
      }

      // Progress text is shown before the command is created and run.
      setStatusMsg(IhsIPSD.get().getText("RetrievingSessionDataRecords"));

      // The command gets the service point, the host name filter, the domain and this frame.
      actSockCmd_ = new IhsIPSDActSockCmd(servicePoint_, ipHostNameFilter_, nvDomainId_, this);

      actSockCmd_.runCommand();

      if (doTrace)
      {
         IhsRAS.methodExit(RASsendActSockCmdToNV390, enterToken);
      }
   }

   /**
    *  Listens for Netview Host Connection updates
    *
    *@param  update  Status of Host Connection (True = Connected)
    */
   public final void sessionUpdate(boolean update)
   {
      // The flag is stored before enableMenuItems reads it.
      sessionUp_ = update;

      if (sessionUp_)
      {
         setStatusMsg("  ");
      }
      else
      {
         // A lost session shows the ServerDown text in status area 1; a restored one blanks it.
         setStatusMsg(IhsNLSText.getNLSText("ServerDown"));
      }

      // Id 1004 is not FOCUS_LOST, so only the session flag and the selection decide the menu
      // state.
      enableMenuItems(1004);

      if (IhsRAS.traceOn(16, 2))
      {
         IhsRAS.methodEntryExit(RASsessionUpdate, String.valueOf(update));
      }
   }

   public void setDefaultSize()
   {
      // frameDimension_ is null after close, so this call does nothing then.
      if (frameDimension_ != null)
      {
         setSize(frameDimension_);
      }
   }

   /**
    *  set the refresh message
    *
    *@param  msg  Message to show in the Refresh label
    */
   public final void setRefreshMsg(String msg)
   {
      // Writes to status area 2.
      statusBar_.setStatusTextArea2(msg);

      if (IhsRAS.traceOn(16, 2))
      {
         IhsRAS.methodEntryExit(RASsetRefreshMsg, msg);
      }
   }

   private final void setSelectedStatus()
   {
      // Built from the selected count and the total, then shown in status area 4.
      String msg = IhsIPSD.get().getText("NumRecsSelected", Integer.toString(totalSelectedActSockRecords_), Integer.toString(totalActSockRecords_));

      statusBar_.setStatusTextArea4(msg);

      if (IhsRAS.traceOn(16, 4))
      {
         IhsRAS.methodEntryExit(RASsetSelectedStatus, IhsRAS.toString(msg));
      }
   }

   public final void setStatusMsg(String msg)
   {
      // Writes to status area 1.
      statusBar_.setStatusTextArea1(msg);

      if (IhsRAS.traceOn(16, 2))
      {
         IhsRAS.methodEntryExit(RASsetStatusMsg, msg);
      }
   }

   /**
    * Sorts the list in place by the sort fields from the settings, then rebuilds the table through
    * refreshListData, all while protected.
    */
   public final synchronized void sortListData()
   {
      boolean doTrace = IhsRAS.traceOn(16, 2);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASsortListData);
      }

      protect();

      setStatusMsg(IhsIPSD.get().getText("SortingActSockRecords"));

      actSockList_.sort(getSessionData().getActSockSettings()
            .getDetailsSettings()
            .getSortFields());

      setStatusMsg("             ");

      refreshListData();

      unprotect();

      if (doTrace)
      {
         IhsRAS.methodExit(RASsortListData, enterToken);
      }
   }

   // Session Data observer -------------------------------------------------------

   // Listens for shutdown and topology settings updates

   public void update(Observable observable, Object obj)
   {
      boolean doTrace = IhsRAS.traceOn(16, 2);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(observable), IhsRAS.toString(obj));
      }

      // A shutdown update closes the frame through the shutdown path.
      if (obj instanceof IhsShutdownUpdate)
      {

         close((IhsShutdownUpdate)
         obj);

      }
      else if (obj instanceof IhsTopologySettingsUpdate)
      {
         IhsTopologySettingsUpdate topoUpdate = (IhsTopologySettingsUpdate) obj;

         // A change to the toolbar font alone reaches updateFont, but neither branch there runs
         // for it.
         if (topoUpdate.columnarDataFontChanged() || topoUpdate.informationAreasFontChanged() || topoUpdate.toolbarsFontChanged())
         {
            updateFont(false, topoUpdate);
         }
      }

      if (doTrace)
      {
         IhsRAS.methodExit(RASupdate, enterToken);
      }
   }

   /**
    * Reapplies only the fonts named by the update; force applies both fonts, and update may be
    * null only when force is true.
    */
   private final void updateFont(boolean force, IhsTopologySettingsUpdate update)
   {
      boolean doTrace = IhsRAS.traceOn(16, 4);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASupdateFont, String.valueOf(force), IhsRAS.toString(update));
      }

      Font font;

      // Columnar data font
      if (force || update.columnarDataFontChanged())
      {
         font = (Font) topologySettings_.getPropertyObject("T127");

         // The table body and its header get the same font.
         actSockJTable_.setFont(font);

         actSockJTable_.setTableHeaderFont(font);
      }

      // Information areas font
      if (force || update.informationAreasFontChanged())

      {
         font = (Font) topologySettings_.getPropertyObject("T123");

         // The status bar font is taken from the key "T123" in the topology settings.
         statusBar_.setBarFont(font);
      }

      if (doTrace)
      {
         IhsRAS.methodExit(RASupdateFont, enterToken);
      }
   }

   /**
    *  updates the window title
    */
   public final void updateTitle()
   {
      boolean doTrace = IhsRAS.traceOn(16, 2);
      long enterToken = 0;

      if (doTrace)
      {
         enterToken = IhsRAS.methodEntry(RASupdateTitle);
      }

      String title = IhsIPSD.get().getText("ActiveSocketsTitle");

      // With a service point of SP1 and a domain of D1, the title is the base title, " - ", the
      // label returned for SP1, a space and the FromNetViewDomain text for D1. If the service
      // point is empty, the domain is left out as well.
      if (servicePoint_ != null && servicePoint_.length() > 0)
      {
         // Let the view label plug-in process the service point name
         IhsViewLabelPlugIn viewLabel = IhsViewLabelPlugIn.getSingleton();

         title = title + " - " + viewLabel.processViewLabel(servicePoint_);

         if (nvDomainId_ != null && nvDomainId_.length() > 0)
         {
            title = title + " " + IhsIPSD.get().getText("FromNetViewDomain", nvDomainId_);
         }
      }

      setTitle(title);

      if (doTrace)
      {
         IhsRAS.methodExit(RASupdateTitle, enterToken, title);
      }
   }

   // Default Window Adapter  -----------------------------------------------------

   static class RWindowAdapter extends WindowAdapter
   {
      private final IhsIPSDActSockFrame frame;

      /**
       *  Constructor for the RWindowAdapter object
       *
       *@param  frame
       */
      RWindowAdapter(IhsIPSDActSockFrame frame)
      {
         this.frame = frame;
      }

      public void windowClosing(WindowEvent event)
      {

         boolean doTrace = IhsRAS.traceOn(16, 2);
         long enterToken = 0;

         if (doTrace)
         {
            enterToken = IhsRAS.methodEntry(IhsIPSDActSockFrame.RASwindowClosing, IhsRAS.toString(event));
         }

         // Only closes when the event comes from this frame class.
         if (event.getSource() instanceof IhsIPSDActSockFrame)
         {
            frame.close();
         }

         if (doTrace)
         {
            IhsRAS.methodExit(IhsIPSDActSockFrame.RASwindowClosing, enterToken);
         }
      }

      /**
       * Setting the size one pixel larger and then back puts the restored frame through a resize,
       * so its contents are laid out again.
       */
      public void windowDeiconified(WindowEvent event)
      {
         Dimension size = frame.getSize();

         frame.setSize(size.width + 1, size.height + 1);
         frame.setSize(size);
      }
   }

   // Default Key Adapter ---------------------------------------------------------

   static class RKeyAdapter extends KeyAdapter
   {

      private final IhsIPSDActSockFrame frame;

      /**
       *  Constructor for the RKeyAdapter object
       *
       *@param  frame
       */
      RKeyAdapter(IhsIPSDActSockFrame frame)
      {
         this.frame = frame;
      }

      public void keyPressed(KeyEvent event)
      {
         boolean doTrace = IhsRAS.traceOn(16, 256);
         long enterToken = 0;

         if (doTrace)
         {
            enterToken = IhsRAS.methodEntry(IhsIPSDActSockFrame.RASkeyPressed, IhsRAS.toString(event));
         }

         // Only F1 is handled; it opens the help for this window.
         if (event.getKeyCode() == KeyEvent.VK_F1)
         {
            frame.helpOnThisWindow();
         }

         if (doTrace)
         {
            IhsRAS.methodExit(IhsIPSDActSockFrame.RASkeyPressed, enterToken);
         }
      }
   }

   // MouseAdapter for Active Sockets Records JTable ------------------------------

   static class RMouseAdapter extends MouseAdapter
   {

      private final IhsIPSDActSockFrame frame;

      private final static String RASmousePressed = IhsIPSDActSockFrame.CLASS_NAME + ":RMouseAdapter:mousePressed(MouseEvent)";
      private final static String RASmouseReleased = IhsIPSDActSockFrame.CLASS_NAME + ":RMouseAdapter:mouseReleased(MouseEvent)";

      /**
       *  Constructor for the RMouseAdapter object
       *
       *@param  frame
       */
      RMouseAdapter(IhsIPSDActSockFrame frame)
      {
         this.frame = frame;
      }

      public void mousePressed(MouseEvent event)
      {
         boolean doTrace = IhsRAS.traceOn(16, 2);
         long enterToken = 0;

         if (doTrace)
         {
            enterToken = IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(event));
         }

         // Get current tables selected row count
         // and displays it in the status bar

         frame.totalSelectedActSockRecords_ = frame.actSockJTable_.getSelectedRowCount();

         frame.enableMenuItems(1004);

         frame.setSelectedStatus();

         if (doTrace)
         {
            IhsRAS.methodExit(RASmousePressed, enterToken);
         }
      }

      public void mouseReleased(MouseEvent event)
      {
         boolean doTrace = IhsRAS.traceOn(16, 2);
         long enterToken = 0;

         if (doTrace)
         {
            enterToken = IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(event));
         }

         // Get current tables selected row count
         // and displays it in the status bar

         frame.totalSelectedActSockRecords_ = frame.actSockJTable_.getSelectedRowCount();

         // Reading the count again on release picks up rows added by dragging after the press.
         frame.enableMenuItems(1004);

         frame.setSelectedStatus();

         if (doTrace)
         {
            IhsRAS.methodExit(RASmouseReleased, enterToken);
         }
      }
   }
}
