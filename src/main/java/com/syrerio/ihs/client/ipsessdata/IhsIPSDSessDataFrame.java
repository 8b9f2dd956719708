/*
 * Shows active IP session data gathered from a set of service points in a window split into a
 * summary table above and a session table below, with menus and popup items that run IP, SNA and
 * locate-resource actions against the chosen row. A refresh protects the frame, replaces the three
 * record lists and sends one IhsIPSDSessDataCmd per service point. applyNewList counts the
 * replies; when the count reaches the number sent, the lists are sorted, the session records are
 * filtered through the user's pattern settings, and both tables are reloaded. The frame observes
 * the session data and the topology settings: an IhsShutdownUpdate closes it, and font changes
 * restyle the tables and status bar. enableMenuItems recomputes which items are usable after each
 * selection, refresh or session change, and the three close paths save settings, stop the refresh
 * timers and drop references.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsLocateResource;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.action.IhsMIBFrame;
import com.syrerio.ihs.client.action.IhsOnetstatFrame;
import com.syrerio.ihs.client.action.IhsOpingFrame;
import com.syrerio.ihs.client.action.IhsOtracertFrame;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.help.IhsIPSDHelp;
import com.syrerio.ihs.client.nls.IhsIPSD;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.plugin.IhsViewLabelPlugIn;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsAPatternMatch;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsRegularExpression;
import com.syrerio.ihs.client.util.IhsWildCard;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.jgui.IhsJActionMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJConstrainedMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJMenu;
import com.syrerio.ihs.reuse.jgui.IhsJMenuFrame;
import com.syrerio.ihs.reuse.jgui.IhsJMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJScrollPane;
import com.syrerio.ihs.reuse.jgui.IhsJSplitPane;
import com.syrerio.ihs.reuse.jgui.IhsJStatusBar;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
 * Window for the Service Points active sessions information
 *
 */
public class IhsIPSDSessDataFrame extends IhsJMenuFrame implements Observer,ActionListener
{
   private static final String COPYRIGHT            = "Licensed Materials-Property Example Corp"
         + "\n" + "5697-GEM" + "\n" + "(c)Example Corp 1997,2001" + "\n" + "All rights reserved";
   private static final String CLASS_NAME                      = "IhsIPSDSessDataFrame";

   /**
    * Trace tags for the IhsRAS entry, exit and error calls, each the class name plus the method it
    * marks. RASrefreshListSessData is also the tag on the errors that updateToLatestFilters logs,
    * and the nested adapters build their own tags from the same CLASS_NAME prefix.
    */
   private static final String RASconstructor                  = CLASS_NAME + ":IhsIPSDSessDataFrame";
   private static final String RASbuildIPSessionMenu           = CLASS_NAME + ":buildIPSessionMenu";
   private static final String RASbuildEditMenu                = CLASS_NAME + ":buildEditMenu";
   private static final String RASbuildIPCommandsMenu          = CLASS_NAME + ":buildIPCommandsMenu";
   private static final String RASbuildSNACommandsMenu         = CLASS_NAME + ":buildSNACommandsMenu";
   private static final String RASbuildLocateResourceMenu      = CLASS_NAME + ":buildLocateResourceMenu";
   private static final String RASbuildOptionsMenu             = CLASS_NAME + ":buildOptionsMenu";
   private static final String RASaddMenus                     = CLASS_NAME + ":addMenus";
   private static final String RASupdateSessDataLeadin         = CLASS_NAME + ":updateSessDataLeadin";

   private static final String RASupdateTitle                  = CLASS_NAME + ":updateTitle";
   private static final String RASactionPerformed              = CLASS_NAME + ":actionPerformed(ActionEvent)";
   private static final String RASdoLayout                     = CLASS_NAME + ":doLayout";
   private static final String RASrefreshSessData              = CLASS_NAME + ":refreshSessData";
   private static final String RASprepareNewList               = CLASS_NAME + ":prepareNewList";
   private static final String RASaddNewSessDataSumRec         = CLASS_NAME + ":addNewSessDataSumRec";
   private static final String RASaddNewSessDataRec            = CLASS_NAME + ":addNewSessDataRec";
   private static final String RASapplyNewList                 = CLASS_NAME + ":applyNewList";
   private static final String RASsortListData                 = CLASS_NAME + ":sortListData";
   private static final String RASrefreshListData              = CLASS_NAME + ":refreshListData";
   private static final String RASrefreshListSumData           = CLASS_NAME + ":refreshListSumData";
   private static final String RASrefreshListSessData          = CLASS_NAME + ":refreshListSessData";
   private static final String RASupdateToLatestFilters        = CLASS_NAME + ":updateToLatestFilters";
   private static final String RASisPassFilters                = CLASS_NAME + ":isPassFilters";
   private static final String RASupdate                       = CLASS_NAME + ":update";
   private static final String RASsetStatusMsg                 = CLASS_NAME + ":setStatusMsg";
   private static final String RASsetRefreshMsg                = CLASS_NAME + ":setRefreshMsg";
   private static final String RASsessionUpdate                = CLASS_NAME + ":sessionUpdate";
   private static final String RASsendSessDataCmdToNV390       = CLASS_NAME + ":sendSessDataCmdToNV390";
   private static final String RASdisplaySessDataFieldsDlg     = CLASS_NAME + ":displaySessDataFieldsDlg";
   private static final String RASrunIPCommand                 = CLASS_NAME + ":runIPCommand";
   private static final String RASrunSNACommand                = CLASS_NAME + ":runSNACommand";
   private static final String RASdisplayLocateResourceDlg     = CLASS_NAME + ":displayLocateResourceDlg";

   private static final String RASdisplaySettingsNotebook      = CLASS_NAME + ":displaySettingsNotebook";
   private static final String RASenableMenuItems              = CLASS_NAME + ":enableMenuItems";
   private static final String RASisNotSelectedSumTN3270       = CLASS_NAME + ":isNotSelectedSumTN3270";
   private static final String RASisNotSelectedSessDataTN3270  = CLASS_NAME + ":isNotSelectedSessDataTN3270";
   private static final String RASisSelectedSessDataHaveLU     = CLASS_NAME + ":isSelectedSessDataHaveLU";
   private static final String RASisSelectedSessDataHaveAPPL   = CLASS_NAME + ":isSelectedSessDataHaveAPPL";
   private static final String RAScommonClose                  = CLASS_NAME + ":commonCloseProcessing";
   private static final String RASclose                        = CLASS_NAME + ":close";
   private static final String RASclose2                       = CLASS_NAME + ":close(IhsShutdownUpdate)";
   private static final String RAScloseGentle                  = CLASS_NAME + ":closeGentle";
   private static final String RASsaveWindowSettings           = CLASS_NAME + ":saveWindowSettings";
   private static final String RASselectAllSumRecs             = CLASS_NAME + ":selectAllSumRecs";
   private static final String RASselectAllSessDataRecs        = CLASS_NAME + ":selectAllSessDataRecs";
   private static final String RASsetSelectedStatus            = CLASS_NAME + ":setSelectedStatus";
   private static final String RASupdateFont                   = CLASS_NAME + ":updateFont";
   private static final String RASwindowClosing                = CLASS_NAME + ":RWindowAdapter:windowClosing(WindowEvent)";
   private static final String RASkeyPressed                   = CLASS_NAME + ":RKeyAdapter:keyPressed(KeyEvent)";

   // Constraint bits for enabling and disabling of menu items
   //
   public static int         CONSTRAIN_VIEW_DETAILS     = 0x0005;
   /**
    * Constraint values passed to IhsJConstrainedMenuItem. enableMenuItems asks each item's
    * wouldEnable with a count of selected rows, so the rule for which counts pass lives in that
    * class, not here. The view-details item uses CONSTRAIN_VIEW_DETAILS, and every IP, SNA and
    * locate-resource item uses CONSTRAIN_SINGLE_SELECTION. These fields are static and not final,
    * so a change made before a frame is constructed affects the items that frame builds.
    */
   public static int         CONSTRAIN_SINGLE_SELECTION = 0x0001; // Single Selection
   public static int         CONSTRAIN_LOCATE_RESOURCE  = 0x0001; // Single Selection

   /**
    * Shared session data object, the source of settings, command parameters, service-point data
    * and the detail, notebook and command windows. The constructor registers this frame as its
    * observer and close and closeGentle deregister it. commonCloseProcessing sets the field to
    * null, so getSessionData returns null after any close path has run.
    */
   private IhsIPSDSessionData sessionData_;

   /**
    * Top-level menus. Each takes its label from a text bundle plus a help class name and help id,
    * starts empty, and is filled by the build method that addMenus calls for it.
    */
   private IhsJMenu           menuIPSession_          = new IhsJMenu(IhsIPSD.get().getText("IpSessionMenu"),
         "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.IpSessionMenu);
   private IhsJMenu           menuEdit_               = new IhsJMenu(IhsNLSText.getNLSText("EditMenu"),
         "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.EditMenu);
   private IhsJMenu           menuIPCommands_         = new IhsJMenu(IhsIPSD.get().getText("IpCommandsMenu"),
         "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.IpCommandsMenu);
   private IhsJMenu           menuSNACommands_        = new IhsJMenu(IhsIPSD.get().getText("SnaCommandsMenu"),
         "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.SnaCommandsMenu);
   private IhsJMenu           menuLocateResource_     = new IhsJMenu(
         IhsNLSText.getNLSText("LocateResourceTopTierMenu"),
         "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.HelpOnLocateResource);
   private IhsJMenu           menuOptions_            = new IhsJMenu(IhsNLSText.getNLSText("OptionsMenu"),
         "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.OptionsMenu);

   /**
    * Like every item below, this one is matched in actionPerformed both by identity, for the menu
    * bar, and by its label text, for any other JMenuItem carrying the same text. Changing a label
    * in the text bundle therefore affects both routes together.
    */
   private IhsJConstrainedMenuItem menuItemViewDetails_      = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("ViewActiveSessionDetailsMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp",
         IhsIPSDHelp.ViewActiveSessionDetailsMenu, IhsIPSDSessDataFrame.CONSTRAIN_VIEW_DETAILS);
   private IhsJMenuItem            menuItemRefreshNow_      = new IhsJMenuItem(IhsIPSD.get().getText(
         "RefreshNowMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.RefreshNowMenu);
   private IhsJMenuItem            menuItemRefreshDlg_      = new IhsJMenuItem(IhsIPSD.get().getText(
         "RefreshIpSessionDataMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp",
         IhsIPSDHelp.RefreshIpSessionDataMenu);
   private IhsJMenuItem            menuItemSaveSettings_    = new IhsJMenuItem(IhsNLSText.getNLSText("SaveMenu"),
         "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.SaveMenu);
   private IhsJMenuItem            menuItemCloseWindow_     = new IhsJMenuItem(IhsNLSText.getNLSText("Close"),
         "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.CloseMenu);
   private IhsJMenuItem            menuItemSelectAllServPts_ = new IhsJMenuItem(IhsIPSD.get().getText(
         "SelectAllServicePointsMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp",
         IhsIPSDHelp.SelectAllServicePointsMenu);
   private IhsJMenuItem            menuItemSelectAllActSess_ = new IhsJMenuItem(IhsIPSD.get().getText(
         "SelectAllActiveSessionsMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp",
         IhsIPSDHelp.SelectAllActiveSessionsMenu);
   private IhsJMenuItem            menuItemDeselectAll_     = new IhsJMenuItem(IhsNLSText
         .getNLSText("DeselectAllMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.DeselectAllMenu);
   /**
    * IP command items. actionPerformed passes the matching field object to runIPCommand, which
    * picks the command by comparing identities. The same field object is passed even when the
    * event came from a popup item with the same label, so runIPCommand never sees the popup item
    * itself.
    */
   private IhsJConstrainedMenuItem menuItemOping_            = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("OpingMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.OpingMenu,
         IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemOpingDlg_         = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("OpingDotDotDotMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp",
         IhsIPSDHelp.OpingDotDotDotMenu, IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemOtracert_         = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("OtracertMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.OtracertMenu,
         IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemOnetstat_         = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("OnetstatMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.OnetstatMenu,
         IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemDrop_             = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("DropMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.DropMenu,
         IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemARPCache_         = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("ArpCacheMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.ArpCacheMenu,
         IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemDisplayConn_      = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("DisplayConnMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.DisplayConnMenu,
         IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemDevices_          = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("DevicesMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.DevicesMenu,
         IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemGateways_         = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("GatewaysMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.GatewaysMenu,
         IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemDNetIPAddr_       = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("D_NET_IPADDRMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp",
         IhsIPSDHelp.D_NET_IPADDRMenu, IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemMIBBrowser_       = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("MibBrowserMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.MibBrowserMenu,
         IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemActSock_          = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("ActiveSocketsMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp",
         IhsIPSDHelp.ActiveSocketsMenu, IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   /**
    * SNA command items, handled by runSNACommand. enableMenuItems allows them only for a selection
    * in the session table; the LU items also need an SLU name and the application items a PLU name
    * on every selected row.
    */
   private IhsJConstrainedMenuItem menuItemDispLU_           = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("DisplayLuMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.DisplayLuMenu,
         IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemDispAppl_         = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("DisplayApplMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp",
         IhsIPSDHelp.DisplayApplMenu, IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemSNASessDataLU_    = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("SnaSessionDataForLuMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp",
         IhsIPSDHelp.SnaSessionDataForLuMenu, IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemSNASessDataAppl_  = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("SnaSessionDataForApplMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp",
         IhsIPSDHelp.SnaSessionDataForApplMenu, IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   /**
    * Locate-resource items. They are added to menuLocateResource_ only when IhsProduct supplies a
    * locate-resource menu item, and displayLocateResourceDlg maps each one to a single slot value
    * of the chosen row.
    */
   private IhsJConstrainedMenuItem menuItemLRClientAddr_     = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("ClientAddressMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp",
         IhsIPSDHelp.ClientAddressMenu, IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemLRLU_             = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("LogicalUnitMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp",
         IhsIPSDHelp.LogicalUnitMenu, IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemLRAppl_           = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("ApplMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.ApplMenu,
         IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemLRSPIPAddr_       = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("SpIpAddressMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp",
         IhsIPSDHelp.SpIpAddressMenu, IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemLRSPHostName_     = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("SpHostNameMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp",
         IhsIPSDHelp.SpHostNameMenu, IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemLRSPNetvDomain_   = new IhsJConstrainedMenuItem(IhsIPSD.get()
         .getText("NetViewDomainMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp",
         IhsIPSDHelp.NetViewDomainMenu, IhsIPSDSessDataFrame.CONSTRAIN_SINGLE_SELECTION);
   /**
    * Opens the settings notebook. enableMenuItems allows it only while the frame has focus and the
    * session is up.
    */
   private IhsJMenuItem            menuItemProperties_      = new IhsJMenuItem(IhsIPSD.get().getText(
         "IpSessionDataPropertiesMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp",
         IhsIPSDHelp.IpSessionDataPropertiesMenu);

   /**
    * Summary table (top) and session table (bottom). RMouseAdapter reads these fields directly to
    * clear the other table's selection and to count the selected rows.
    */
   IhsIPSDSessDataSumJTable   sessDataSumJTable_; // the jtable to display
   //  summary information
   IhsIPSDSessDataJTable      sessDataJTable_;   // the jtable to display
   //  sessions data information

   private IhsJPanel             panelSum_;
   private IhsJPanel             panelSessData_;

   private IhsJScrollPane        scrollPaneSum_;
   private IhsJScrollPane        scrollPaneSessData_;

   /**
    * Heading above the session table. updateSessDataLeadin rewrites it with the number of rows
    * that the current filters removed.
    */
   private IhsJLabel             sessDataLeadin_   = new IhsJLabel(); // description of leadin
   /**
    * Holds the summary panel on top and the session panel below. Its divider location is written
    * to the settings when saveWindowSettings persists.
    */
   private IhsJSplitPane         splitPane_;

   /**
    * Status bar text areas: area 1 holds progress messages from setStatusMsg, area 2 the refresh
    * text from setRefreshMsg, area 3 the retrieval time, and area 4 the selected-records count
    * from setSelectedStatus.
    */
   private IhsJStatusBar         statusBar_;


   private static final int        DEFAULT_CAPACITY         = 100;

   /**
    * Compared with the SP_System or Sum_SP_System slot of the selected rows. A match disables the
    * menu items that require rows with no TN3270 entry.
    */
   private static final String     CONSTANT_TN3270_TYPE     = "TN3270";

   /**
    * Command text pieces. runIPCommand and runSNACommand append slot values to them and send the
    * result with sendCommandToNetView390. For example, a session row whose MVS_Proc slot is P and
    * whose Conn_ID slot is C yields MVS D TCPIP,P,T,CONN,CONN=C.
    */
   private static final String     CMD_DISP_CONN_1          = "MVS D TCPIP,";
   private static final String     CMD_DISP_CONN_2          = ",T,CONN,CONN=";
   private static final String     CMD_DISP_NET_IP_ADDR_1   = "MVS D NET,IDTYPE=IPADDR,ID=";
   private static final String     CMD_DISP_NET_GENERIC     = "MVS D NET,ID=";

   /**
    * prepareNewList replaces these record lists before each refresh. The add methods fill the
    * summary list and the unfiltered list, and refreshListSessData rebuilds the filtered list from
    * the unfiltered one.
    */
   private IhsIPSDSessDataSumList             sessDataSumList_;            // List of IhsIPSDSessDataSum records
   private IhsIPSDSessDataList                sessDataUnfilteredList_;     // List of sessions data before any
   //  user filters applied
   private IhsIPSDSessDataList                sessDataFilteredList_;       // List of sessions data after user
   //  filters applied

   private int                    totalSessDataSumRecs_;       // total number of summary records
   /**
    * Selection counters read by setSelectedStatus. refreshListData zeroes them after a table
    * reload, and the select-all methods and RMouseAdapter set them.
    */
   private int                    totalSelectedSumRecs_;       // total number of selected summary records
   private int                    totalSessDataRecs_;          // total number of session records shown
   private int                    totalSelectedSessRecs_;      // total number of selected session records
   private int                    numbSessRecsFilteredOut_;    // Number of sessions records filtered out
   //  by the user

   private IhsAPatternMatch       patMatchIPAddr_;
   /**
    * Per-field matchers. updateToLatestFilters rebuilds them on every session-table rebuild, as
    * regular expressions or wildcards depending on the session data's isRegEx setting.
    */
   private IhsAPatternMatch       patMatchType_;
   private IhsAPatternMatch       patMatchStatus_;
   private IhsAPatternMatch       patMatchLogicalUnit_;
   private IhsAPatternMatch       patMatchAppl_;

   private boolean                bPatMatchLogicalOR_; // true - logical OR used for filtering
   // false - logical AND used for filtering

   private IhsTopologySettings    topologySettings_;
   /**
    * Saved width, height and divider from the session data settings. The constructor clamps them
    * to the screen and stores the results in frameDimension_ and frameDivider_.
    */
   private int                    defaultFrameHeight_;
   private int                    defaultFrameWidth_;
   private int                    defaultFrameDivider_;
   /**
    * The size the frame is set to. setDefaultSize reuses it; commonCloseProcessing sets it to
    * null, and setDefaultSize checks for that.
    */
   private Dimension              frameDimension_  = new Dimension(0, 0);
   private Point                  framePosition_   = new Point(0, 0);
   private int                    frameDivider_;

   /**
    * Timer manager that drives periodic refreshes. It is told when a refresh starts and completes,
    * re-applied when the session comes up, and shut down when the session goes down or the frame
    * closes. After close the field is null.
    */
   private IhsIPSDRefreshTimerManager refreshManager_;

   /**
    * sessionUpdate clears this when the session drops. While it is false, enableMenuItems disables
    * refresh, save, properties and every IP, SNA and locate-resource item.
    */
   private boolean             sessionUp_         = true;
   /**
    * Makes doLayout request focus only on the first layout.
    */
   private boolean             firstTime_         = true;
   /**
    * Host name filter and NetView domain sent with each session-data command. applyNewList
    * replaces them with the values passed to its completing call, and updateTitle shows them.
    */
   private String              ipHostNameFilter_  = new String("");
   private String              nvDomainId_        = new String("");

   /**
    * Reply bookkeeping. sendSessDataCmdToNV390 sets the sent count to the number of service points
    * and the completed count to zero, and each applyNewList call adds one to the completed count.
    */
   private int                 numbCmdsSent_      = 0;
   private int                 numbCmdsCompleted_ = 0;

   // Stores the service points records
   // for the hosts we are to get session data from
   private Vector             servPtsVector_;

   /**
    * Only the most recently created command is kept. Earlier commands from the same send loop are
    * not referenced by this frame after runCommand.
    */
   private IhsIPSDSessDataCmd sessDataCmd_       = null;


   /**
    * Constructor
    *
    * @param sessionData
    * @param ipHostNameFilter
    * @param nvDomainId
    * @param servPtsVector
    */
   public IhsIPSDSessDataFrame(IhsIPSDSessionData sessionData, String ipHostNameFilter, String nvDomainId,
         Vector servPtsVector)
   {
      // Base title. updateTitle appends the host filter and domain once a list is applied, so
      // until then only this text shows.
      super(IhsIPSD.get().getText("IpSessionDataTitle"));

      // Trace pattern used throughout: traceOn decides whether this method is traced, methodEntry
      // returns a token only when it is, and methodExit is called with that token only when the
      // entry was recorded.
      boolean RASreentrant = IhsRAS.traceOn(16, 16);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASconstructor, IhsRAS.toString(ipHostNameFilter),
            IhsRAS.toString(nvDomainId), IhsRAS.toString(servPtsVector)) : 0L;

      /** Create menus and add to frame */
      addMenus();


      /** Set default background to light grey */
      setBackground(Color.lightGray);

      /** Save pointer to the ipSessionData */
      sessionData_ = sessionData;

      // The filter, domain and service points given here are used when commands are sent. The
      // constructor does not call updateTitle, so the title changes only once applyNewList
      // completes a list.
      ipHostNameFilter_ = ipHostNameFilter;
      nvDomainId_ = nvDomainId;
      servPtsVector_ = servPtsVector;

      /** Set up new list containers */
      prepareNewList();

      /** Setup protector object */
      setProtector(new IhsNProtectSessDataFrame(this));

      /** Set this frame as observer so we receive notification of changes */
      getSessionData().addObserver(this);

      /** Create refresh timer manager */
      refreshManager_ = new IhsIPSDRefreshTimerManager(this);

      /** Register window with topology applications settings */
      topologySettings_ = IhsJavaApplicationManager.getJavaAppManager().getTopologySettings();
      // One update method serves both observed objects, and tells them apart by the type of the
      // update object rather than by its source.
      topologySettings_.addObserver(this);

      // Saved window width, height and divider from the session data settings, kept as the
      // unclamped defaults.
      defaultFrameWidth_ = getSessionData().getSessDataSettings().getWindowWidth();
      defaultFrameHeight_ = getSessionData().getSessDataSettings().getWindowHeight();
      defaultFrameDivider_ = getSessionData().getSessDataSettings().getWindowDivider();

      /** Determine frame size/position based on user settings and limits of screen */
      final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

      /** Set width and height and divider. Don't let them exceed standard limits (98% width, */
      /** 90% height) */

      frameDimension_.width = (defaultFrameWidth_ > screenSize.width * 98 / 100 ? screenSize.width * 98 / 100
            : defaultFrameWidth_);
      // Clamps the saved size to 98% of screen width and 90% of screen height using integer
      // arithmetic. For a 1280x1024 screen and a saved size of 1400x1000, width becomes
      // 1280*98/100 = 1254 and height becomes 1024*9/10 = 921. A saved size within the limits is
      // kept as is.
      frameDimension_.height = (defaultFrameHeight_ > screenSize.height * 9 / 10 ? screenSize.height * 9 / 10
            : defaultFrameHeight_);
      // The divider is capped at 90% of the saved, unclamped height, not the clamped one. For
      // example, a saved height of 1000 and a divider of 950 give 1000*9/10 = 900.
      frameDivider_ = (defaultFrameDivider_ > defaultFrameHeight_ * 9 / 10 ? defaultFrameHeight_ * 9 / 10
            : defaultFrameDivider_);

      /** Create the JTables which will contain the list of host */
      sessDataSumJTable_ = new IhsIPSDSessDataSumJTable(new IhsJTableModel(), this);
      // Both tables get a back-reference to this frame, and each starts with an empty
      // IhsJTableModel that setData fills later.
      sessDataJTable_ = new IhsIPSDSessDataJTable(new IhsJTableModel(), this);

      // Column widths stay at the fixed values that setColumnSizes sets, so wide rows scroll
      // sideways instead of being squeezed.
      sessDataSumJTable_.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // Show horizontal scrollbar
      sessDataSumJTable_.setShowGrid(false);
      sessDataSumJTable_.setListColumns();
      // Columns are built once, here, from the model after setListColumns has defined them.
      sessDataSumJTable_.createDefaultColumnsFromModel();

      sessDataJTable_.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // Show horizontal scrollbar
      sessDataJTable_.setShowGrid(false);
      sessDataJTable_.setListColumns();
      sessDataJTable_.createDefaultColumnsFromModel();

      /** Set the column models */
      sessDataSumJTable_.setColumnModel(sessDataSumJTable_.getColumnModel());
      sessDataJTable_.setColumnModel(sessDataJTable_.getColumnModel());

      // With automatic column creation off, later setData calls keep the existing column model, so
      // the column order and widths survive each reload.
      sessDataSumJTable_.setAutoCreateColumnsFromModel(false);
      sessDataJTable_.setAutoCreateColumnsFromModel(false);

      final IhsJScrollPane scrollPaneSum = new IhsJScrollPane(sessDataSumJTable_);
      final IhsJScrollPane scrollPaneSessData = new IhsJScrollPane(sessDataJTable_);

      // Once a table is wrapped in its scroll pane, its parent is the container that displays it,
      // so this whitens the area that the table's rows do not cover.
      sessDataSumJTable_.getParent().setBackground(Color.white);
      sessDataJTable_.getParent().setBackground(Color.white);


      /** Create panels for each scrollpane */
      Container panelSum = new IhsJPanel();
      final Container panelSessData = new IhsJPanel();
      panelSum.setLayout(new BorderLayout());
      panelSessData.setLayout(new BorderLayout());

      /** Create labels and add at top of panels */
      final IhsJLabel sumLeadinLabel = new IhsJLabel(IhsIPSD.get().getText("SumNumbActiveLeadin"));
      // Gives the session heading its text, showing zero rows filtered out, until the first list
      // is shown.
      updateSessDataLeadin(0);

      Container sumLeadinHolder = new IhsJPanel();
      Container sessLeadinHolder = new IhsJPanel();
      sumLeadinHolder.setLayout(new GridBagLayout());
      sessLeadinHolder.setLayout(new GridBagLayout());

      IhsGridBagUtil.constrain(sumLeadinHolder, sumLeadinLabel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL,
            GridBagConstraints.WEST, 0.0, 0.0, 10, 5, 5, 5);
      IhsGridBagUtil.constrain(sessLeadinHolder, sessDataLeadin_, 0, 1, 0, 1, GridBagConstraints.HORIZONTAL,
            GridBagConstraints.WEST, 0.0, 0.0, 10, 5, 5, 5);

      panelSum.add(sumLeadinHolder, BorderLayout.NORTH);
      panelSessData.add(sessLeadinHolder, BorderLayout.NORTH);

      /** Add a viewports to panels */
      final IhsJPanel sumViewport = new IhsJPanel();
      final IhsJPanel sessDataViewport = new IhsJPanel();
      sumViewport.setLayout(new BorderLayout());
      sessDataViewport.setLayout(new BorderLayout());
      sumViewport.setBackground(Color.white);
      sessDataViewport.setBackground(Color.white);

      sumViewport.add(scrollPaneSum, BorderLayout.CENTER);
      sessDataViewport.add(scrollPaneSessData, BorderLayout.CENTER);

      /** Add viewports and scrollbars to panels */
      panelSum.add(sumViewport, BorderLayout.CENTER);
      panelSessData.add(sessDataViewport, BorderLayout.CENTER);

      /** Create and add splitpane (vertical split) */
      splitPane_ = new IhsJSplitPane(0);
      splitPane_.setTopComponent(panelSum);
      splitPane_.setBottomComponent(panelSessData);
      // The divider starts at the capped frameDivider_ value, not the raw saved one.
      splitPane_.setDividerLocation(frameDivider_);

      /** Create status bar and add to frame */
      statusBar_ = new IhsJStatusBar(frameDimension_);

      /** Create mainPanel and add splitPane and statusBar */
      final Container mainPanel = new IhsJPanel();
      mainPanel.setLayout(new BorderLayout());
      mainPanel.add(splitPane_, BorderLayout.CENTER);
      mainPanel.add(statusBar_, BorderLayout.SOUTH);

      getContentPane().add(mainPanel, BorderLayout.CENTER);

      setSize(frameDimension_);
      centerFrame();

      /** Update column sizes */
      sessDataSumJTable_.setColumnSizes();
      // Column sizes are applied after the columns exist and the frame has its size.
      sessDataJTable_.setColumnSizes();


      /** Now update Font */
      updateFont(true, null);

      // Both tables get mouse listeners for selection bookkeeping and double-click details, and
      // key listeners for F1 help. The frame itself also gets an F1 key listener and a window
      // listener for closing and deiconify.
      sessDataSumJTable_.addMouseListener(new RMouseAdapter(this));
      sessDataJTable_.addMouseListener(new RMouseAdapter(this));
      sessDataSumJTable_.addKeyListener(new RKeyAdapter(this));
      sessDataJTable_.addKeyListener(new RKeyAdapter(this));
      addWindowListener(new RWindowAdapter(this));
      addKeyListener(new RKeyAdapter(this));

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASconstructor, methodToken);
      }
   }


   /**
    * JMenuItem actionPerformed(ActionEvent) method comment.
    *
    * @param event
    */
   public void actionPerformed(ActionEvent event)
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 256);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(event)) : 0L;

      // Action-notify items are handled first through handleActionNotify. Because everything after
      // this is an else branch, none of the identity or label matching below runs for them.
      if (event.getSource() instanceof IhsJActionMenuItem)
      {
         /** It is a new notification menu item, so use the notify action code */
         handleActionNotify(((IhsJActionMenuItem) event.getSource()).getActionNotify());
      }

      else if (event.getSource() instanceof JMenuItem)
      {
         /**
          * Match each menu item directly, or by its label for popup menu items.
          */

         final String plainLabel = ((JMenuItem) event.getSource()).getText();
         // Each label is looked up in the same bundle that labelled the matching menu bar item,
         // either IhsIPSD or IhsNLSText, so the identity test and the label test accept the same
         // action.
         final IhsTextBundle textBundle = IhsIPSD.get();

         /** What set of records and what table are we dealing with? */
         final JMenuItem popMenu = (JMenuItem) event.getSource();
         // The command methods take popup rows from whichever table owns the item, and the
         // selected rows of the tables when neither does.
         final boolean sumPopupMenuItem = sessDataSumJTable_.isMyPopupMenu(popMenu);
         final boolean sessDataPopupMenuItem = sessDataJTable_.isMyPopupMenu(popMenu);

         /** Handle Session menu items */
         if (event.getSource() == (Object) menuItemViewDetails_)
         {
            // From the menu bar, a details dialog opens for every selected session row; from a
            // popup, for the popup's rows.
            displaySessDataFieldsDlg(sessDataJTable_.getSelectedSessDataRecsEnum());
         }

         else if (plainLabel.equals(textBundle.getText("ViewActiveSessionDetailsMenu")))
         {
            displaySessDataFieldsDlg(sessDataJTable_.getPopupSessDataRecsEnum());
         }

         else if (event.getSource() == (Object) menuItemRefreshNow_)
         {
            refreshSessData(true);
         }

         else if (plainLabel.equals(textBundle.getText("RefreshNowMenu")))
         {
            refreshSessData(true);
         }

         else if (event.getSource() == (Object) menuItemRefreshDlg_)
         {
            // Shows the service-point window, then closes this frame with closeGentle, which stops
            // observing the session data but leaves it running.
            getSessionData().displayServPtsWindow(true);
            closeGentle();
         }

         else if (plainLabel.equals(textBundle.getText("RefreshIpSessionDataMenu")))
         {
            getSessionData().displayServPtsWindow(true);
            closeGentle();
         }

         else if (event.getSource() == (Object) menuItemSaveSettings_)
         {
            // Saves the column layout together with the window size and divider to persistent
            // settings.
            saveWindowSettings(true);
         }

         else if (plainLabel.equals((IhsNLSText.getNLSText("SaveMenu"))))
         {
            saveWindowSettings(true);
         }

         else if (event.getSource() == (Object) menuItemCloseWindow_)
         {
            // Full close, which also shuts down the session data.
            close();
         }

         else if (plainLabel.equals(IhsNLSText.getNLSText("Close")))
         {
            close();
         }

         else if (event.getSource() == (Object) menuItemSelectAllServPts_)
         {
            // Selecting all rows in one table clears the other table, so at most one table holds a
            // selection afterwards.
            selectAllSumRecs(true);
         }

         else if (plainLabel.equals(textBundle.getText("SelectAllServicePointsMenu")))
         {
            selectAllSumRecs(true);
         }

         else if (event.getSource() == (Object) menuItemSelectAllActSess_)
         {
            selectAllSessDataRecs(true);
         }

         else if (plainLabel.equals(textBundle.getText("SelectAllActiveSessionsMenu")))
         {
            selectAllSessDataRecs(true);
         }

         else if (event.getSource() == (Object) menuItemDeselectAll_)
         {
            // Deselect all clears both tables and zeroes both counters, then re-evaluates the
            // menus twice, once per call.
            selectAllSumRecs(false);
            selectAllSessDataRecs(false);
         }

         else if (plainLabel.equals(IhsNLSText.getNLSText("DeselectAllMenu")))
         {
            selectAllSumRecs(false);
            selectAllSessDataRecs(false);
         }

         /** Handle IP Commands menu items */
         else if (event.getSource() == (Object) menuItemOping_)
         {
            // The menu bar field is passed even for a popup event, so that runIPCommand can pick
            // the command by identity; the popup flags decide which rows it reads.
            runIPCommand(menuItemOping_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("OpingMenu")))
         {
            runIPCommand(menuItemOping_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemOpingDlg_)
         {
            runIPCommand(menuItemOpingDlg_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("OpingDotDotDotMenu")))
         {
            runIPCommand(menuItemOpingDlg_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemOtracert_)
         {
            runIPCommand(menuItemOtracert_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("OtracertMenu")))
         {
            runIPCommand(menuItemOtracert_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemOnetstat_)
         {
            runIPCommand(menuItemOnetstat_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("OnetstatMenu")))
         {
            runIPCommand(menuItemOnetstat_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemDrop_)
         {
            runIPCommand(menuItemDrop_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("DropMenu")))
         {
            runIPCommand(menuItemDrop_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemARPCache_)
         {
            runIPCommand(menuItemARPCache_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("ArpCacheMenu")))
         {
            runIPCommand(menuItemARPCache_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemDisplayConn_)
         {
            runIPCommand(menuItemDisplayConn_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("DisplayConnMenu")))
         {
            runIPCommand(menuItemDisplayConn_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemDevices_)
         {
            runIPCommand(menuItemDevices_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("DevicesMenu")))
         {
            runIPCommand(menuItemDevices_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemGateways_)
         {
            runIPCommand(menuItemGateways_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("GatewaysMenu")))
         {
            runIPCommand(menuItemGateways_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemDNetIPAddr_)
         {
            runIPCommand(menuItemDNetIPAddr_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("D_NET_IPADDRMenu")))
         {
            runIPCommand(menuItemDNetIPAddr_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemMIBBrowser_)
         {
            runIPCommand(menuItemMIBBrowser_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("MibBrowserMenu")))
         {
            runIPCommand(menuItemMIBBrowser_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemActSock_)
         {
            runIPCommand(menuItemActSock_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("ActiveSocketsMenu")))
         {
            runIPCommand(menuItemActSock_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         /** Handle SNA Commands menu items */
         else if (event.getSource() == (Object) menuItemDispLU_)
         {
            // SNA items follow the same pattern, but runSNACommand reads only session-table rows.
            runSNACommand(menuItemDispLU_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("DisplayLuMenu")))
         {
            runSNACommand(menuItemDispLU_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemDispAppl_)
         {
            runSNACommand(menuItemDispAppl_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("DisplayApplMenu")))
         {
            runSNACommand(menuItemDispAppl_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemSNASessDataLU_)
         {
            runSNACommand(menuItemSNASessDataLU_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("SnaSessionDataForLuMenu")))
         {
            runSNACommand(menuItemSNASessDataLU_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemSNASessDataAppl_)
         {
            runSNACommand(menuItemSNASessDataAppl_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("SnaSessionDataForApplMenu")))
         {
            runSNACommand(menuItemSNASessDataAppl_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemLRClientAddr_)
         {
            // Locate-resource items hand one slot value of the chosen row to the locate-resource
            // dialog.
            displayLocateResourceDlg(menuItemLRClientAddr_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("ClientAddressMenu")))
         {
            displayLocateResourceDlg(menuItemLRClientAddr_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemLRLU_)
         {
            displayLocateResourceDlg(menuItemLRLU_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("LogicalUnitMenu")))
         {
            displayLocateResourceDlg(menuItemLRLU_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemLRAppl_)
         {
            displayLocateResourceDlg(menuItemLRAppl_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("ApplMenu")))
         {
            displayLocateResourceDlg(menuItemLRAppl_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemLRSPIPAddr_)
         {
            displayLocateResourceDlg(menuItemLRSPIPAddr_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("SpIpAddressMenu")))
         {
            displayLocateResourceDlg(menuItemLRSPIPAddr_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemLRSPHostName_)
         {
            displayLocateResourceDlg(menuItemLRSPHostName_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("SpHostNameMenu")))
         {
            displayLocateResourceDlg(menuItemLRSPHostName_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (event.getSource() == (Object) menuItemLRSPNetvDomain_)
         {
            displayLocateResourceDlg(menuItemLRSPNetvDomain_, sumPopupMenuItem, sessDataPopupMenuItem);
         }

         else if (plainLabel.equals(textBundle.getText("NetViewDomainMenu")))
         {
            displayLocateResourceDlg(menuItemLRSPNetvDomain_, sumPopupMenuItem, sessDataPopupMenuItem);
         }


         /** Handle Options menu items here */
         if (event.getSource() == (Object) menuItemProperties_)
         {
            // This test starts a new if rather than continuing the else chain, so it is evaluated
            // even after another branch has run. It acts only when the source or the label is the
            // properties item.
            displaySettingsNotebook();
         }

         else if (plainLabel.equals(textBundle.getText("IpSessionDataPropertiesMenu")))
         {
            displaySettingsNotebook();
         }
      }

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASactionPerformed, methodToken);
      }
   }


   /**
    * addMenus method comment.
    */
   protected void addMenus()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASaddMenus) : 0L;

      // Menus are inserted in this order: session, edit, IP commands, SNA commands, the optional
      // locate-resource menu, then options, before the base class addMenus runs. Each build method
      // makes this frame the action listener of its items; their return values are not used here.
      buildIPSessionMenu();
      insertMenu(menuIPSession_);

      buildEditMenu();
      insertMenu(menuEdit_);

      buildIPCommandsMenu();
      insertMenu(menuIPCommands_);

      buildSNACommandsMenu();
      insertMenu(menuSNACommands_);

      // Only add the Locate Resource menu if the product provides it
      if (IhsProduct.getLocateResourceMenuItem() != null)
      {
         // Without a locate-resource menu item from IhsProduct, the locate-resource items are
         // never added or given a listener, although enableMenuItems still sets their enabled
         // state.
         buildLocateResourceMenu();
         insertMenu(menuLocateResource_);
      }

      buildOptionsMenu();
      insertMenu(menuOptions_);

      /** Call base class */
      super.addMenus();

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASaddMenus, methodToken);
      }
   }


   /**
    * addNewSessDataRec method comment.
    *
    * @param newSessDataRec
    */
   public final synchronized void addNewSessDataRec(IhsIPSDSessDataRec newSessDataRec)
   {
      // Called for each session record gathered during a refresh. Like prepareNewList,
      // applyNewList, sortListData and refreshListData, it is synchronized on the frame, so an add
      // cannot interleave with replacing, sorting or rebuilding the lists.
      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASaddNewSessDataRec, IhsRAS.toString(newSessDataRec))
            : 0L;

      /** And add record to list */
      sessDataUnfilteredList_.add(newSessDataRec);

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASaddNewSessDataRec, methodToken, IhsRAS.toString(sessDataUnfilteredList_));
      }
   }


   /**
    * addNewSessDataSumRec method comment.
    *
    * @param newSessDataSum
    */
   public final synchronized void addNewSessDataSumRec(IhsIPSDSessDataSumRec newSessDataSum)
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      // Summary counterpart of addNewSessDataRec. Records go into sessDataSumList_ in arrival
      // order and are sorted only when the last reply is in.
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASaddNewSessDataSumRec, IhsRAS.toString(newSessDataSum))
            : 0L;

      /** And add record to list */
      sessDataSumList_.add(newSessDataSum);

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASaddNewSessDataSumRec, methodToken, IhsRAS.toString(sessDataSumList_));
      }
   }


   /**
    * Called each time a host has returned its results. Once all hosts have answered,
    * the new list is sorted and displayed.
    *
    * @param ipHostNameNewList : The IP host name filter to display
    * @param nvDomainId : The NetView domain
    */
   public final synchronized void applyNewList(String ipHostNameNewList, String nvDomainId)
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASapplyNewList, IhsRAS.toString(sessDataUnfilteredList_),
            IhsRAS.toString(sessDataFilteredList_), IhsRAS.toString(sessDataSumList_), nvDomainId) : 0L;


      /** Now increase number of commands completed */
      numbCmdsCompleted_++;

      // Counts replies. With three service points numbCmdsSent_ is 3, so the first two calls only
      // raise the counter and the third reaches 3 and runs the update. Because the test is >=, any
      // further call after that runs the update again.
      if (numbCmdsCompleted_ >= numbCmdsSent_) // We only do this when all messages sent out
                                               // have answered
      {
         /** Save new host name */
         ipHostNameFilter_ = ipHostNameNewList;
         // The host filter and domain from the completing call replace the frame's values. The
         // title uses them, and so do the commands of the next refresh.
         nvDomainId_ = nvDomainId;

         // update hostname for title bar
         updateTitle();

         /** Sort new list */
         sortListData();

         /** Tell the refresh manager the refresh has completed */
         if (isClientUp())
         {
            // The refresh manager is told that the refresh completed only while the client is up;
            // the frame is unprotected in either case.
            getRefreshManager().refreshHasCompleted();
         }

         /** Unprotect the frame */
         unprotect();
      }

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASapplyNewList, methodToken);
      }
   }


   /**
    * buildEditMenu method comment.
    *
    * @return IhsJMenu
    */
   private IhsJMenu buildEditMenu()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASbuildEditMenu) : 0L;

      // Edit items select or clear rows. None of them is constrained, and enableMenuItems ties
      // them to focus alone.
      menuItemSelectAllServPts_.addActionListener(this);
      menuEdit_.add(menuItemSelectAllServPts_);

      menuItemSelectAllActSess_.addActionListener(this);
      menuEdit_.add(menuItemSelectAllActSess_);

      menuItemDeselectAll_.addActionListener(this);
      menuEdit_.add(menuItemDeselectAll_);

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASbuildEditMenu, methodToken);
      }

      return menuEdit_;
   }


   /**
    * buildIPCommandsMenu method comment.
    *
    * @return IhsJMenu
    */
   private IhsJMenu buildIPCommandsMenu()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASbuildIPCommandsMenu) : 0L;

      // The order of these calls sets the order of the IP Commands menu. Each item's listener is
      // this frame, which dispatches to runIPCommand.
      menuItemOping_.addActionListener(this);
      menuIPCommands_.add(menuItemOping_);

      menuItemOpingDlg_.addActionListener(this);
      menuIPCommands_.add(menuItemOpingDlg_);

      menuItemOtracert_.addActionListener(this);
      menuIPCommands_.add(menuItemOtracert_);

      menuItemOnetstat_.addActionListener(this);
      menuIPCommands_.add(menuItemOnetstat_);

      menuItemDrop_.addActionListener(this);
      menuIPCommands_.add(menuItemDrop_);

      menuItemARPCache_.addActionListener(this);
      menuIPCommands_.add(menuItemARPCache_);

      menuItemDisplayConn_.addActionListener(this);
      menuIPCommands_.add(menuItemDisplayConn_);

      menuItemDevices_.addActionListener(this);
      menuIPCommands_.add(menuItemDevices_);

      menuItemGateways_.addActionListener(this);
      menuIPCommands_.add(menuItemGateways_);

      menuItemDNetIPAddr_.addActionListener(this);
      menuIPCommands_.add(menuItemDNetIPAddr_);

      menuItemMIBBrowser_.addActionListener(this);
      menuIPCommands_.add(menuItemMIBBrowser_);

      menuItemActSock_.addActionListener(this);
      menuIPCommands_.add(menuItemActSock_);

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASbuildIPCommandsMenu, methodToken);
      }

      return menuIPCommands_;
   }


   /**
    * buildIPSessionMenu method comment.
    *
    * @return IhsJMenu
    */
   private IhsJMenu buildIPSessionMenu()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASbuildIPSessionMenu) : 0L;

      menuItemViewDetails_.addActionListener(this);
      menuIPSession_.add(menuItemViewDetails_);
      // Separators split the details item, the refresh pair and the save and close pair into
      // groups.
      menuIPSession_.addSeparator();

      menuItemRefreshNow_.addActionListener(this);
      menuIPSession_.add(menuItemRefreshNow_);

      menuItemRefreshDlg_.addActionListener(this);
      menuIPSession_.add(menuItemRefreshDlg_);
      menuIPSession_.addSeparator();

      menuItemSaveSettings_.addActionListener(this);
      menuIPSession_.add(menuItemSaveSettings_);

      menuItemCloseWindow_.addActionListener(this);
      menuIPSession_.add(menuItemCloseWindow_);


      if (RASreentrant)
      {
         IhsRAS.methodExit(RASbuildIPSessionMenu, methodToken);
      }

      return menuIPSession_;
   }


   /**
    * buildLocateResourceMenu method comment.
    *
    * @return IhsJMenu
    */
   private IhsJMenu buildLocateResourceMenu()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASbuildLocateResourceMenu) : 0L;

      // The client address, LU and application entries read session-row slots. The service point
      // address, host name and domain entries can also use a summary row.
      menuItemLRClientAddr_.addActionListener(this);
      menuLocateResource_.add(menuItemLRClientAddr_);

      menuItemLRLU_.addActionListener(this);
      menuLocateResource_.add(menuItemLRLU_);

      menuItemLRAppl_.addActionListener(this);
      menuLocateResource_.add(menuItemLRAppl_);

      menuItemLRSPIPAddr_.addActionListener(this);
      menuLocateResource_.add(menuItemLRSPIPAddr_);

      menuItemLRSPHostName_.addActionListener(this);
      menuLocateResource_.add(menuItemLRSPHostName_);

      menuItemLRSPNetvDomain_.addActionListener(this);
      menuLocateResource_.add(menuItemLRSPNetvDomain_);


      if (RASreentrant)
      {
         IhsRAS.methodExit(RASbuildLocateResourceMenu, methodToken);
      }

      return menuLocateResource_;
   }


   /**
    * buildOptionsMenu method comment.
    *
    * @return IhsJMenu
    */
   private IhsJMenu buildOptionsMenu()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASbuildOptionsMenu) : 0L;

      // A single properties item, which opens the settings notebook through the session data.
      menuItemProperties_.addActionListener(this);
      menuOptions_.add(menuItemProperties_);

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASbuildOptionsMenu, methodToken);
      }

      return menuOptions_;
   }


   /**
    * buildSNACommandsMenu method comment.
    *
    * @return IhsJMenu
    */
   private IhsJMenu buildSNACommandsMenu()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASbuildSNACommandsMenu) : 0L;

      // Display-LU and display-application commands, followed by the SNA session-data windows for
      // the LU or the application.
      menuItemDispLU_.addActionListener(this);
      menuSNACommands_.add(menuItemDispLU_);

      menuItemDispAppl_.addActionListener(this);
      menuSNACommands_.add(menuItemDispAppl_);

      menuItemSNASessDataLU_.addActionListener(this);
      menuSNACommands_.add(menuItemSNASessDataLU_);

      menuItemSNASessDataAppl_.addActionListener(this);
      menuSNACommands_.add(menuItemSNASessDataAppl_);

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASbuildSNACommandsMenu, methodToken);
      }

      return menuSNACommands_;
   }


   /**
    * close method comment.
    */
   public final void close()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASclose) : 0L;

      // Window settings are persisted on close only when the client setting C17 is the string 1.
      // The same test guards the other two close paths.
      if (IhsClient.getEUClient().getSettings().getProperty("C17").equals("1"))
      {
         saveWindowSettings(true);
      }

      // The base close runs first, then the frame stops observing the session data and shuts it
      // down, and commonCloseProcessing last releases the frame's own resources.
      super.close();

      // Delete as observer of ipSessionData
      getSessionData().deleteObserver(this);

      // Shut down the associated IP SessionData
      getSessionData().shutdown(new IhsShutdownUpdate());

      commonCloseProcessing();

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASclose, methodToken);
      }

      return;
   }


   /**
    * Called on an IhsShutdownUpdate instead of the normal close().
    * It does not shut down the session data.
    *
    * @param update
    */
   private final void close(IhsShutdownUpdate update)
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASclose2, IhsRAS.toString(update)) : 0L;

      // Reached from update for an IhsShutdownUpdate. Unlike close(), it neither deregisters from
      // nor shuts down the session data, and it skips the base class close.
      if (IhsClient.getEUClient().getSettings().getProperty("C17").equals("1"))
      {
         saveWindowSettings(true);
      }

      commonCloseProcessing();

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASclose2, methodToken);
      }
   }


   /**
    * closeGentle method comment.
    */
   private final void closeGentle()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RAScloseGentle) : 0L;

      if (IhsClient.getEUClient().getSettings().getProperty("C17").equals("1"))
      {
         saveWindowSettings(true);
      }

      // Delete as observer of ipSessionData
      getSessionData().deleteObserver(this);

      // Stops observing the session data but, unlike close, leaves it running, then releases the
      // frame's resources.
      commonCloseProcessing();

      if (RASreentrant)
      {
         IhsRAS.methodExit(RAScloseGentle, methodToken);
      }

      return;
   }


   /**
    * commonCloseProcessing method comment.
    */
   private final void commonCloseProcessing()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RAScommonClose) : 0L;

      // Shut down and dereference the refresh manager
      refreshManager_.shutdown();
      // commonCloseProcessing must run only once per frame: it dereferences refreshManager_ and
      // both tables and then sets them to null, so getRefreshManager returns null afterwards.
      refreshManager_ = null;

      // Shutdown this frame
      setVisible(false);
      // The frame is hidden and disposed before its fields are cleared.
      dispose();

      // Delete as observer of topology settings
      topologySettings_.deleteObserver(this);

      // Null out my instance variables
      sessionData_ = null;
      menuOptions_ = null;
      menuEdit_ = null;
      menuIPSession_ = null;
      // Each table is closed before its reference is dropped.
      sessDataSumJTable_.close();
      sessDataSumJTable_ = null;
      sessDataJTable_.close();
      sessDataJTable_ = null;
      panelSum_ = null;
      panelSessData_ = null;
      sessDataSumList_ = null;
      totalSessDataSumRecs_ = 0;
      sessDataUnfilteredList_ = null;
      sessDataFilteredList_ = null;
      totalSessDataRecs_ = 0;
      statusBar_ = null;
      topologySettings_ = null;
      frameDimension_ = null;
      framePosition_ = null;

      // Last, all child components are removed from the frame.
      removeAll();

      if (RASreentrant)
      {
         IhsRAS.methodExit(RAScommonClose, methodToken);
      }
   }


   /**
    * Handles displaying the locate resource dialog
    *
    * @param selectedMenuItem
    * @param sumPopup
    * @param sessDataPopup
    */
   private final void displayLocateResourceDlg(IhsJConstrainedMenuItem selectedMenuItem, boolean sumPopup,
         boolean sessDataPopup)
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASdisplayLocateResourceDlg,
            IhsRAS.toString(selectedMenuItem), IhsRAS.toString(sumPopup), IhsRAS.toString(sessDataPopup)) : 0L;

      // Every slot value starts empty, so a field the chosen row type does not supply reaches the
      // dialog as an empty string. A summary row, for example, supplies no client address, LU or
      // application.
      String nvDomainId = "";
      String clientAddress = "";
      String logicalUnit = "";
      String appl = "";
      String servicePoint = "";
      String servicePointIPAddr = "";
      String servicePointHostName = "";
      String netViewDomain = "";

      Enumeration currentSumEnum = null;
      Enumeration currentSessEnum = null;

      // Row source: the summary table's popup rows, the session table's popup rows, or, for a menu
      // bar item, whichever table alone has a selection.
      if (sumPopup)
      {
         currentSumEnum = sessDataSumJTable_.getPopupSessDataSumRecsEnum();
      }

      else if (sessDataPopup)
      {
         currentSessEnum = sessDataJTable_.getPopupSessDataRecsEnum();
      }

      else
      {
         currentSumEnum = sessDataSumJTable_.getSelectedSumRecsEnum();
         currentSessEnum = sessDataJTable_.getSelectedSessDataRecsEnum();

         // Exactly one table may hold a selection. Mouse handling and the select-all methods clear
         // the other table, and the final branch only logs an error and leaves both enumerations
         // null.
         if (currentSumEnum.hasMoreElements() && !currentSessEnum.hasMoreElements())
         {
            currentSessEnum = null; // Null out session data records
         }

         else if (!currentSumEnum.hasMoreElements() && currentSessEnum.hasMoreElements())
         {
            currentSumEnum = null; // Null out sum data records
         }

         else
         {
            IhsRAS
                  .error(
                        RASdisplayLocateResourceDlg,
                        "Pull down menu item being processed, but there aren't any selected records, or both tables have selected records",
                        IhsRAS.toString(currentSumEnum), IhsRAS.toString(currentSessEnum));

            currentSumEnum = null; // We should never get here!
            currentSessEnum = null; // We should never get here either
         }
      }

      // Only the first row of the enumeration is read, in line with the single-selection
      // constraint on these items.
      if (currentSumEnum != null && currentSumEnum.hasMoreElements())
      {
         /** Service Point Summary Data Records */
         final IhsIPSDSessDataSumRec sessDataSum = (IhsIPSDSessDataSumRec) currentSumEnum.nextElement();
         servicePoint = sessDataSum.getFormattedSlotString("Sum_Service_Point");
         servicePointIPAddr = sessDataSum.getFormattedSlotString("Sum_SP_IP_Address");
         servicePointHostName = sessDataSum.getFormattedSlotString("Sum_SP_Host_Name");
         netViewDomain = sessDataSum.getFormattedSlotString("Sum_NetView_Domain");
      }

      else if (currentSessEnum != null && currentSessEnum.hasMoreElements())
      {
         /** Active Session Records */
         final IhsIPSDSessDataRec sessDataList = (IhsIPSDSessDataRec) currentSessEnum.nextElement();
         // Session rows supply all seven values. Their slot names differ from the summary ones,
         // for example NV_Domain instead of Sum_NetView_Domain.
         clientAddress = sessDataList.getFormattedSlotString("Client_Addr");
         logicalUnit = sessDataList.getFormattedSlotString("SLU");
         appl = sessDataList.getFormattedSlotString("PLU");
         servicePoint = sessDataList.getFormattedSlotString("Serv_Pt");
         servicePointIPAddr = sessDataList.getFormattedSlotString("SP_IP_Addr");
         servicePointHostName = sessDataList.getFormattedSlotString("SP_Host_Name");
         netViewDomain = sessDataList.getFormattedSlotString("NV_Domain");
      }

      else
      {
         IhsRAS.error(RASdisplayLocateResourceDlg, "Now come on, there aren't any records to run the command against",
               IhsRAS.toString(selectedMenuItem));
      }

      // Get active client frame to pass as parent
      IhsViewFrame clientFrame = (IhsViewFrame) IhsClient.getEUClient().getClientFrame();

      // Pick the resource name for the selected menu item
      String tempString;

      // Picks the value by item identity. For example, the LU item on a session row whose SLU slot
      // is L sets the resource name to L.
      if (selectedMenuItem == menuItemLRClientAddr_)
      {
         tempString = clientAddress;
      }

      else if (selectedMenuItem == menuItemLRLU_)
      {
         tempString = logicalUnit;
      }

      else if (selectedMenuItem == menuItemLRAppl_)
      {
         tempString = appl;
      }

      else if (selectedMenuItem == menuItemLRSPIPAddr_)
      {
         tempString = servicePointIPAddr;
      }

      else if (selectedMenuItem == menuItemLRSPHostName_)
      {
         tempString = servicePointHostName;
      }

      else if (selectedMenuItem == menuItemLRSPNetvDomain_)
      {
         tempString = netViewDomain;
      }

      else
      {
         // An item not listed here falls back to its own toString text, and an error is logged.
         tempString = selectedMenuItem.toString();
         IhsRAS.error(RASdisplayLocateResourceDlg, selectedMenuItem.toString());
      }

      // The dialog is obtained for the client's main frame and given the resource name; nothing is
      // returned to this frame.
      IhsLocateResource.getLocateResource(clientFrame).setResourceName(tempString);

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASdisplayLocateResourceDlg, methodToken);
      }

      return;
   }


   /**
    * displaySessDataFieldsDlg method comment.
    *
    * @param currentEnum
    */
   private final void displaySessDataFieldsDlg(Enumeration currentEnum)
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASdisplaySessDataFieldsDlg, IhsRAS.toString(currentEnum))
            : 0L;


      /** Display dialog */
      while (currentEnum.hasMoreElements())
      {
         // One details dialog opens per record in the enumeration, so selecting five rows opens
         // five dialogs.
         getSessionData().displaySessDataFieldsDlg((IhsIPSDSessDataRec) currentEnum.nextElement());
      }

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASdisplaySessDataFieldsDlg, methodToken);
      }

      return;
   }


   /**
    * displaySettingsNotebook method comment.
    */
   private final void displaySettingsNotebook()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASdisplaySettingsNotebook) : 0L;

      /** Display settings notebook */
      getSessionData().displaySettingsNotebook();

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASdisplaySettingsNotebook, methodToken);
      }

      return;
   }


   /**
    * doLayout method comment.
    */
   public void doLayout()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASdoLayout) : 0L;

      super.doLayout();

      /** Request the focus on first time through */
      if (firstTime_)
      {
         // requestFocus runs only on the first layout; later layouts leave focus where the user
         // put it.
         requestFocus();
         firstTime_ = false;
      }

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASdoLayout, methodToken);
      }
      return;
   }


   /**
    * enableMenuItems method comment.
    *
    * @param windowConstraints
    */
   public final void enableMenuItems(int windowConstraints)
   {
      // A windowConstraints value of 1005 is treated as lost focus, which disables nearly every
      // item. The other values passed in this class (2, 701, 702 and 1004) all take the same
      // non-lost-focus path here and differ only in the trace output.
      boolean lostFocus = (windowConstraints == 1005);

      // Disable menu items if session is down too
      boolean allDisabled = lostFocus || !sessionUp_;

      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASenableMenuItems, "id=" + windowConstraints,
            "lostFocus=" + lostFocus, "allDisabled=" + allDisabled) : 0L;

      /** Collect information about windows selection state and characteristics */
      Vector selectedSumRecsVector = sessDataSumJTable_.getSelectedSumRecsVector();
      // Selection is read from the tables on every call, so the enabled state follows the rows
      // actually highlighted rather than the frame's counters.
      Vector selectedSessDataRecsVector = sessDataJTable_.getSelectedSessDataRecsVector();

      int totalSumRecsWithSelection = selectedSumRecsVector.size();
      int totalSessDataRecsWithSelection = selectedSessDataRecsVector.size();

      // The first two flags are true only when a selection exists and none of its rows is TN3270.
      // All four stay false when there is no selection, which disables any item that requires
      // them.
      boolean isSumSelectionTN3270 = false; // Are none of the selected service points TN3270 type?
      boolean isSessDataSelectionTN3270 = false; // Are none of the selected active session rows TN3270 type
                                                 //  sessions?
      boolean isSessDataSelectionHaveLU = false; // Do all selected active session rows have an LU name?
      boolean isSessDataSelectionHaveAPPL = false; // Do all selected active session rows
                                                   //  have an Appl name?

      // Collect information
      if (totalSumRecsWithSelection > 0)
      {
         isSumSelectionTN3270 = isNotSelectedSumTN3270(selectedSumRecsVector);
      }

      if (totalSessDataRecsWithSelection > 0)
      {
         isSessDataSelectionTN3270 = isNotSelectedSessDataTN3270(selectedSessDataRecsVector);
         isSessDataSelectionHaveLU = isSelectedSessDataHaveLU(selectedSessDataRecsVector);
         isSessDataSelectionHaveAPPL = isSelectedSessDataHaveAPPL(selectedSessDataRecsVector);

      }

      // View details depends only on focus and on the session-row count passed to wouldEnable, so
      // it stays usable while the session is down.
      menuItemViewDetails_.setEnabled(lostFocus ? false : menuItemViewDetails_
            .wouldEnable(totalSessDataRecsWithSelection));

      // Both refresh items are off on lost focus or while the session is down, whatever the
      // selection.
      menuItemRefreshNow_.setEnabled(allDisabled ? false : true);

      menuItemRefreshDlg_.setEnabled(allDisabled ? false : true);

      // Allow save settings if the session is up
      menuItemSaveSettings_.setEnabled((lostFocus || !sessionUp_) ? false : true);

      // Select and deselect depend only on focus.
      menuItemSelectAllServPts_.setEnabled(lostFocus ? false : true);

      menuItemSelectAllActSess_.setEnabled(lostFocus ? false : true);

      menuItemDeselectAll_.setEnabled(lostFocus ? false : true);

      // ==============================
      // IP Commands Menu Items
      // ==============================

      if (allDisabled
            || !((totalSumRecsWithSelection != 0 && menuItemOping_.wouldEnable(totalSumRecsWithSelection)) || (totalSessDataRecsWithSelection != 0 && menuItemOping_
                  .wouldEnable(totalSessDataRecsWithSelection))))
      {
         menuItemOping_.setEnabled(false);
      }

      else
      {
         menuItemOping_.setEnabled(true);
      }

      // The ping items are enabled when either table's selected-row count passes the item's
      // wouldEnable. The MIB browser and the service-point address, host and domain locate items
      // use the same rule.
      if (allDisabled
            || !((totalSumRecsWithSelection != 0 && menuItemOpingDlg_.wouldEnable(totalSumRecsWithSelection)) || (totalSessDataRecsWithSelection != 0 && menuItemOpingDlg_
                  .wouldEnable(totalSessDataRecsWithSelection))))
      {
         menuItemOpingDlg_.setEnabled(false);
      }

      else
      {
         menuItemOpingDlg_.setEnabled(true);

      }

      // Trace route is session-only: any summary selection disables it, and otherwise it needs a
      // session selection that passes wouldEnable. Drop, ARP cache, display connection and D NET
      // by IP address have the same shape, plus the no-TN3270 flag.
      if (allDisabled
            || ((totalSumRecsWithSelection != 0) || !(totalSessDataRecsWithSelection != 0 && menuItemOtracert_
                  .wouldEnable(totalSessDataRecsWithSelection))))
      {
         menuItemOtracert_.setEnabled(false);
      }

      else
      {
         menuItemOtracert_.setEnabled(true);

      }

      // Netstat, devices, gateways and active sockets accept either table, but that table's
      // selection must contain no TN3270 row. For example, one selected session row with SP_System
      // TN3270 leaves the flag false, so this item is disabled even when wouldEnable(1) passes.
      if (allDisabled
            || !((totalSumRecsWithSelection != 0 && menuItemOnetstat_.wouldEnable(totalSumRecsWithSelection) && isSumSelectionTN3270) || (totalSessDataRecsWithSelection != 0 && menuItemOnetstat_
                  .wouldEnable(totalSessDataRecsWithSelection) && isSessDataSelectionTN3270)))
      {
         menuItemOnetstat_.setEnabled(false);
      }

      else
      {
         menuItemOnetstat_.setEnabled(true);
      }

      if (allDisabled
            || ((totalSumRecsWithSelection != 0) || !(totalSessDataRecsWithSelection != 0
                  && menuItemDrop_.wouldEnable(totalSessDataRecsWithSelection) && isSessDataSelectionTN3270)))
      {
         menuItemDrop_.setEnabled(false);
      }

      else
      {
         menuItemDrop_.setEnabled(true);
      }

      if (allDisabled
            || ((totalSumRecsWithSelection != 0) || !(totalSessDataRecsWithSelection != 0
                  && menuItemARPCache_.wouldEnable(totalSessDataRecsWithSelection) && isSessDataSelectionTN3270)))
      {
         menuItemARPCache_.setEnabled(false);
      }

      else
      {
         menuItemARPCache_.setEnabled(true);
      }

      if (allDisabled
            || ((totalSumRecsWithSelection != 0) || !(totalSessDataRecsWithSelection != 0
                  && menuItemDisplayConn_.wouldEnable(totalSessDataRecsWithSelection) && isSessDataSelectionTN3270)))
      {
         menuItemDisplayConn_.setEnabled(false);
      }

      else
      {
         menuItemDisplayConn_.setEnabled(true);
      }

      if (allDisabled
            || !((totalSumRecsWithSelection != 0 && menuItemDevices_.wouldEnable(totalSumRecsWithSelection) && isSumSelectionTN3270) || (totalSessDataRecsWithSelection != 0 && menuItemDevices_
                  .wouldEnable(totalSessDataRecsWithSelection) && isSessDataSelectionTN3270)))
      {
         menuItemDevices_.setEnabled(false);
      }

      else
      {
         menuItemDevices_.setEnabled(true);
      }

      if (allDisabled
            || !((totalSumRecsWithSelection != 0 && menuItemGateways_.wouldEnable(totalSumRecsWithSelection) && isSumSelectionTN3270) || (totalSessDataRecsWithSelection != 0 && menuItemGateways_
                  .wouldEnable(totalSessDataRecsWithSelection) && isSessDataSelectionTN3270)))
      {
         menuItemGateways_.setEnabled(false);
      }

      else
      {
         menuItemGateways_.setEnabled(true);
      }

      if (allDisabled
            || ((totalSumRecsWithSelection != 0) || !(totalSessDataRecsWithSelection != 0
                  && menuItemDNetIPAddr_.wouldEnable(totalSessDataRecsWithSelection) && isSessDataSelectionTN3270)))
      {
         menuItemDNetIPAddr_.setEnabled(false);
      }

      else
      {
         menuItemDNetIPAddr_.setEnabled(true);
      }

      // The MIB browser accepts either table and has no TN3270 test.
      if (allDisabled
            || !((totalSumRecsWithSelection != 0 && menuItemMIBBrowser_.wouldEnable(totalSumRecsWithSelection)) || (totalSessDataRecsWithSelection != 0 && menuItemMIBBrowser_
                  .wouldEnable(totalSessDataRecsWithSelection))))
      {
         menuItemMIBBrowser_.setEnabled(false);
      }

      else
      {
         menuItemMIBBrowser_.setEnabled(true);
      }

      if (allDisabled
            || !((totalSumRecsWithSelection != 0 && menuItemActSock_.wouldEnable(totalSumRecsWithSelection) && isSumSelectionTN3270) || (totalSessDataRecsWithSelection != 0
                  && menuItemActSock_.wouldEnable(totalSessDataRecsWithSelection) && isSessDataSelectionTN3270)))
      {
         menuItemActSock_.setEnabled(false);
      }

      else
      {
         menuItemActSock_.setEnabled(true);
      }

      // ==============================
      // SNA Commands Menu Items
      // ==============================

      if (allDisabled
            || ((totalSumRecsWithSelection != 0) || !(totalSessDataRecsWithSelection != 0 && isSessDataSelectionHaveLU && menuItemDispLU_
                  .wouldEnable(totalSessDataRecsWithSelection))))
      {
         // SNA items are session-only. They need every selected row to carry an SLU name (LU
         // items) or a PLU name (application items); a blank or all-space name disables them.
         menuItemDispLU_.setEnabled(false);
      }

      else
      {
         menuItemDispLU_.setEnabled(true);
      }

      if (allDisabled
            || ((totalSumRecsWithSelection != 0) || !(totalSessDataRecsWithSelection != 0 && isSessDataSelectionHaveAPPL && menuItemDispAppl_
                  .wouldEnable(totalSessDataRecsWithSelection))))
      {
         menuItemDispAppl_.setEnabled(false);
      }

      else
      {
         menuItemDispAppl_.setEnabled(true);
      }

      if (allDisabled
            || ((totalSumRecsWithSelection != 0) || !(totalSessDataRecsWithSelection != 0 && isSessDataSelectionHaveLU && menuItemSNASessDataLU_
                  .wouldEnable(totalSessDataRecsWithSelection))))
      {
         menuItemSNASessDataLU_.setEnabled(false);
      }

      else
      {
         menuItemSNASessDataLU_.setEnabled(true);
      }

      if (allDisabled
            || ((totalSumRecsWithSelection != 0) || !(totalSessDataRecsWithSelection != 0
                  && isSessDataSelectionHaveAPPL && menuItemSNASessDataAppl_
                  .wouldEnable(totalSessDataRecsWithSelection))))
      {
         menuItemSNASessDataAppl_.setEnabled(false);
      }

      else
      {
         menuItemSNASessDataAppl_.setEnabled(true);
      }


      // ==============================
      // Locate Resource Menu Items
      // ==============================
      if (allDisabled
            || (totalSumRecsWithSelection != 0) || !(totalSessDataRecsWithSelection != 0 && menuItemLRClientAddr_
            .wouldEnable(totalSessDataRecsWithSelection)))
      {
         // Locate by client address is session-only. The LU and application entries add the SLU or
         // PLU check, like the SNA items, because a summary row gives those values no content in
         // displayLocateResourceDlg.
         menuItemLRClientAddr_.setEnabled(false);
      }

      else
      {
         menuItemLRClientAddr_.setEnabled(true);
      }

      if (allDisabled
            || (totalSumRecsWithSelection != 0) || !(totalSessDataRecsWithSelection != 0 && isSessDataSelectionHaveLU
            && menuItemLRLU_.wouldEnable(totalSessDataRecsWithSelection)))
      {
         menuItemLRLU_.setEnabled(false);
      }

      else
      {
         menuItemLRLU_.setEnabled(true);
      }

      if (allDisabled
            || (totalSumRecsWithSelection != 0) || !(totalSessDataRecsWithSelection != 0 && isSessDataSelectionHaveAPPL
            && menuItemLRAppl_.wouldEnable(totalSessDataRecsWithSelection)))
      {
         menuItemLRAppl_.setEnabled(false);
      }

      else
      {
         menuItemLRAppl_.setEnabled(true);
      }

      // The service-point locate entries accept either table, because both row types carry the
      // service point's address, host name and domain.
      if (allDisabled
            || !((totalSumRecsWithSelection != 0 && menuItemLRSPIPAddr_.wouldEnable(totalSumRecsWithSelection)) || (totalSessDataRecsWithSelection != 0 && menuItemLRSPIPAddr_
                  .wouldEnable(totalSessDataRecsWithSelection))))
      {
         menuItemLRSPIPAddr_.setEnabled(false);
      }

      else
      {
         menuItemLRSPIPAddr_.setEnabled(true);
      }

      if (allDisabled
            || !((totalSumRecsWithSelection != 0 && menuItemLRSPHostName_.wouldEnable(totalSumRecsWithSelection)) || (totalSessDataRecsWithSelection != 0 && menuItemLRSPHostName_
                  .wouldEnable(totalSessDataRecsWithSelection))))
      {
         menuItemLRSPHostName_.setEnabled(false);
      }

      else
      {
         menuItemLRSPHostName_.setEnabled(true);
      }

      if (allDisabled
            || !((totalSumRecsWithSelection != 0 && menuItemLRSPNetvDomain_.wouldEnable(totalSumRecsWithSelection)) || (totalSessDataRecsWithSelection != 0 && menuItemLRSPNetvDomain_
                  .wouldEnable(totalSessDataRecsWithSelection))))
      {
         menuItemLRSPNetvDomain_.setEnabled(false);
      }

      else
      {
         menuItemLRSPNetvDomain_.setEnabled(true);
      }


      // ==============================
      // Option Menu Items
      // ==============================

      // Allow properties if the session is up
      menuItemProperties_.setEnabled((lostFocus || !sessionUp_) ? false : true);

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASenableMenuItems, methodToken);
      }

   }


   /**
    * Returns the default frame dimension (based on last saved settings)
    *
    * @return Dimension
    */
   public Dimension getFrameDimension()
   {
      // Returns the clamped size computed in the constructor, not the live frame size; the value
      // is null after close.
      return frameDimension_;
   }


   /**
    * getRefreshManager method comment.
    */
   public final IhsIPSDRefreshTimerManager getRefreshManager()
   {
      // Null once commonCloseProcessing has run.
      return refreshManager_;
   }


   /**
    * getResInfoList method comment.
    */
   public final Vector getResInfoList()
   {
      // Delegates to the session data; refreshSessData traces this list on entry.
      return getSessionData().getResInfoList();
   }


   /**
    * getSessDataJTable method comment.
    */
   public final IhsIPSDSessDataJTable getSessDataJTable()
   {
      return sessDataJTable_;
   }


   /**
    * getSessDataSumJTable method comment.
    */
   public final IhsIPSDSessDataSumJTable getSessDataSumJTable()
   {
      return sessDataSumJTable_;
   }


   /**
    * getSessionData method comment.
    */
   public final IhsIPSDSessionData getSessionData()
   {
      return sessionData_;
   }


   /**
    * Gets name of NetView domain currently being used as part of the frame title.
    * @return
    */
   public final String getTitleNVDomain()
   {
      return nvDomainId_;
   }


   /**
    * Returns text that should be displayed as view label in frame title.
    * @return
    */
   public final String getTitleResName()
   {
      // The current host name filter, which updateTitle passes through the view-label plug-in to
      // build the title.
      return ipHostNameFilter_;
   }


   /**
    * Shows the help for this panel.
    */
   protected void helpOnThisWindow()
   {
      IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsIPSDHelp",
            IhsIPSDHelp.HelpOnSessionDataWindow);
   }


   /**
    * isClientUp method comment.
    * @return boolean
    */
   public boolean isClientUp()
   {
      // applyNewList checks this before telling the refresh manager that a refresh is complete.
      return IhsClient.getEUClient().isClientUp();
   }


   /**
    * isFrameLocked method comment.
    *
    * @return boolean
    */
   public final boolean isFrameLocked()
   {
      // Locked means protected. A refresh protects the frame until applyNewList unprotects it
      // after the last reply.
      return isProtected();
   }


   /**
    * isNotSelectedSessDataTN3270 method comment.
    *
    * @param selectedRec
    */
   public final boolean isNotSelectedSessDataTN3270(Vector selectedRec)
   {
      String currentType;
      boolean result = true;

      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASisNotSelectedSessDataTN3270) : 0L;

      // Returns true for an empty vector. Otherwise it stops at the first row whose SP_System
      // equals TN3270 exactly, case included, and returns false.
      Enumeration currentEnum = selectedRec.elements();
      while (currentEnum.hasMoreElements())
      {
         currentType = ((IhsIPSDSessDataRec) currentEnum.nextElement()).getFormattedSlotString("SP_System");
         if (currentType.length() > 0 && currentType.equals(CONSTANT_TN3270_TYPE))
         {
            result = false;
            break;
         }
      }

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASisNotSelectedSessDataTN3270, methodToken, String.valueOf(result));
      }

      return result;
   }


   /**
    * isNotSelectedSumTN3270 method comment.
    *
    * @param selectedRec
    */
   public final boolean isNotSelectedSumTN3270(Vector selectedRec)
   {
      String currentType;
      boolean result = true;

      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASisNotSelectedSumTN3270) : 0L;

      Enumeration currentEnum = selectedRec.elements();
      while (currentEnum.hasMoreElements())
      {
         // The same test, applied to the summary slot Sum_SP_System.
         currentType = ((IhsIPSDSessDataSumRec) currentEnum.nextElement()).getFormattedSlotString("Sum_SP_System");
         if (currentType.length() > 0 && currentType.equals(CONSTANT_TN3270_TYPE))
         {
            result = false;
            break;
         }
      }

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASisNotSelectedSumTN3270, methodToken, String.valueOf(result));
      }

      return result;
   }


   /**
    * isPassFilters method comment.
    *
    * @param rec
    * @return boolean
    */
   private boolean isPassFilters(IhsIPSDSessDataRec rec)
   {
      boolean passesFilters = false;

      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASisPassFilters, IhsRAS.toString(rec)) : 0L;

      // OR mode: the record passes if any of the five matchers accepts it. They are checked in
      // order (client address, type, status, SLU, PLU) and checking stops at the first match. For
      // example, a record whose type matches but whose status does not passes in OR mode and fails
      // in AND mode.
      if (bPatMatchLogicalOR_ == true)
      {
         if (patMatchIPAddr_.doesStringMatchPattern(rec.getFormattedSlotString("Client_Addr"))
               || patMatchType_.doesStringMatchPattern(rec.getFormattedSlotString("Type"))
               || patMatchStatus_.doesStringMatchPattern(rec.getFormattedSlotString("Status"))
               || patMatchLogicalUnit_.doesStringMatchPattern(rec.getFormattedSlotString("SLU"))
               || patMatchAppl_.doesStringMatchPattern(rec.getFormattedSlotString("PLU")))
         {
            passesFilters = true;
         }
      }

      else
      // Logical AND is used
      {
         // AND mode: every matcher must accept, and evaluation stops at the first rejection.
         if (patMatchIPAddr_.doesStringMatchPattern(rec.getFormattedSlotString("Client_Addr"))
               && patMatchType_.doesStringMatchPattern(rec.getFormattedSlotString("Type"))
               && patMatchStatus_.doesStringMatchPattern(rec.getFormattedSlotString("Status"))
               && patMatchLogicalUnit_.doesStringMatchPattern(rec.getFormattedSlotString("SLU"))
               && patMatchAppl_.doesStringMatchPattern(rec.getFormattedSlotString("PLU")))
         {
            passesFilters = true;
         }
      }

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASisPassFilters, methodToken, IhsRAS.toString(passesFilters));
      }

      return passesFilters;
   }


   /**
    * isSelectedSessDataHaveAPPL method comment.
    *
    * @param selectedRec
    */
   public final boolean isSelectedSessDataHaveAPPL(Vector selectedRec)
   {
      String currentType;
      boolean result = true;

      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASisSelectedSessDataHaveAPPL) : 0L;

      Enumeration currentEnum = selectedRec.elements();
      while (currentEnum.hasMoreElements())
      {
         currentType = ((IhsIPSDSessDataRec) currentEnum.nextElement()).getFormattedSlotString("PLU");
         // The value is trimmed, so a PLU made of spaces counts as missing. One missing name among
         // the selected rows makes the result false; an empty vector gives true.
         if (currentType.trim().length() == 0)
         {
            result = false;
            break;
         }
      }

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASisSelectedSessDataHaveAPPL, methodToken, String.valueOf(result));
      }

      return result;
   }


   /**
    * isSelectedSessDataHaveLU method comment.
    *
    * @param selectedRec
    */
   public final boolean isSelectedSessDataHaveLU(Vector selectedRec)
   {
      String currentType;
      boolean result = true;

      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASisSelectedSessDataHaveLU) : 0L;

      Enumeration currentEnum = selectedRec.elements();
      while (currentEnum.hasMoreElements())
      {
         currentType = ((IhsIPSDSessDataRec) currentEnum.nextElement()).getFormattedSlotString("SLU");
         // The same rule, applied to the SLU slot.
         if (currentType.trim().length() == 0)
         {
            result = false;
            break;
         }
      }

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASisSelectedSessDataHaveLU, methodToken, String.valueOf(result));
      }

      return result;
   }


   /**
    * isSessionUp method comment.
    *
    * @return boolean
    */
   public final boolean isSessionUp()
   {
      return sessionUp_;
   }


   /**
    * prepareNewList method comment.
    */
   public final synchronized void prepareNewList()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASprepareNewList,
            IhsRAS.toString(sessDataUnfilteredList_)) : 0L;

      /** Now create the new containers */
      sessDataSumList_ = new IhsIPSDSessDataSumList();
      /** Create both the unfiltered and filtered lists */
      sessDataUnfilteredList_ = new IhsIPSDSessDataList();
      // Called by the constructor and at the start of every refresh. All three lists are replaced
      // rather than cleared, so code still holding an old list object keeps the previous records.
      sessDataFilteredList_ = new IhsIPSDSessDataList();

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASprepareNewList, methodToken);
      }
   }


   /**
    * refreshListData method comment.
    */
   public final synchronized void refreshListData()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASrefreshListData) : 0L;

      /** don't allow mouse to be acted on during refresh operation */
      protect();

      setStatusMsg(IhsIPSD.get().getText("AddingSessDataRecords"));

      // Create new time stamp of now
      IhsDate now = new IhsDate();

      // Summary rows are loaded before session rows. The retrieval time shown is taken just
      // before, so it marks when the display was rebuilt, not when the replies arrived.
      refreshListSumData();
      refreshListSessData();

      // Update the retrieved message time!
      statusBar_.setStatusTextArea3(IhsIPSD.get().getText("RetrieveTime", IhsNLSText.getNLSDateAndTime(now)));

      // The counters are zeroed after the tables are reloaded, and the status bar and menus are
      // then updated from that state.
      totalSelectedSumRecs_ = 0;
      totalSelectedSessRecs_ = 0;

      setSelectedStatus();

      enableMenuItems(2);

      setStatusMsg("             ");

      /** let the user do stuff again */
      unprotect();

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASrefreshListData, methodToken);
      }
   }


   /**
    * refreshListSessData method comment.
    */
   private final void refreshListSessData()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASrefreshListSessData) : 0L;

      boolean areCurrentFiltersValid = false;
      IhsIPSDSessDataRec currentSessDataRec;

      // Determine the latest filters to use on this batch of records
      areCurrentFiltersValid = updateToLatestFilters();
      // Filters are reloaded on every rebuild, so a filter change takes effect at the next sort or
      // refresh even without new data.
      numbSessRecsFilteredOut_ = 0; // Reset count
      // The filtered list is rebuilt from scratch, in the sorted order of the unfiltered list.
      sessDataFilteredList_ = new IhsIPSDSessDataList();

      IhsJTableRow tableRow;
      IhsJTableCell tableCell;

      // An IhsJTableRow is used as the outer Vector holding the rows; it is created with the
      // unfiltered record count.
      Vector jTableTableData = new IhsJTableRow(sessDataUnfilteredList_.size());

      Enumeration currentEnum = sessDataUnfilteredList_.getEnum();

      while (currentEnum.hasMoreElements())
      {
         currentSessDataRec = (IhsIPSDSessDataRec) currentEnum.nextElement();

         // If filters are valid and current record doesn't pass them, then don't
         // add the row to u/i!
         if (areCurrentFiltersValid && !isPassFilters(currentSessDataRec))
         {
            // When updateToLatestFilters reports any invalid pattern or operator, this branch is
            // skipped for every record and all rows are shown. For example, 10 records under valid
            // filters, 3 of which fail, give 3 filtered out and 7 rows.
            numbSessRecsFilteredOut_++;
         }

         else
         // either it passes or something bad happened to filters
         {
            // Add this record to the filtered list
            sessDataFilteredList_.add(currentSessDataRec);

            // Store each field in the column data vector
            Enumeration displayFields = sessionData_.getSessDataSettings().getDetailsSettings().getDisplayFields()
                  .elements();
            // Each data cell gets the column header padding in front
            String tempFieldContents = currentSessDataRec.getFormattedSlotString((String) displayFields.nextElement());

            // The first display field is read before any hasMoreElements check, so the
            // display-field settings must name at least one field. Each row keeps its record as
            // user data alongside its cells.
            tableRow = new IhsJTableRow();
            tableRow.setUserData(currentSessDataRec);
            tableCell = new IhsJTableCell(IhsClientProgrammerControls.columnHeaderPadding() + tempFieldContents);
            tableRow.add(tableCell);

            // All Display Fields 1 through ~N
            while (displayFields.hasMoreElements())
            {
               // The remaining cells follow in display-field order, so column N of the table is
               // display field N.
               tempFieldContents = currentSessDataRec.getFormattedSlotString((String) displayFields.nextElement());
               tableCell = new IhsJTableCell(IhsClientProgrammerControls.columnHeaderPadding() + tempFieldContents);
               tableRow.add(tableCell);

            }
            // Add this row to the table data.
            jTableTableData.add(tableRow);

         }
      }

      // Essentially a repaint will occur with the new column info
      sessDataJTable_.setData(jTableTableData);
      sessDataJTable_.synchUilModel();
      // After loading, the row count comes from the filtered list size and the heading from the
      // filtered-out counter.
      sessDataJTable_.refresh();

      // Adjust column sizes
      sessDataJTable_.setColumnSizes();

      // Total number of records left after filtering
      totalSessDataRecs_ = sessDataFilteredList_.size();

      // Update the labels
      updateSessDataLeadin(numbSessRecsFilteredOut_);

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASrefreshListSessData, methodToken, IhsRAS.toString(totalSessDataRecs_),
               IhsRAS.toString(numbSessRecsFilteredOut_));
      }
   }


   /**
    * refreshListSumData method comment.
    */
   private final void refreshListSumData()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASrefreshListSumData) : 0L;

      IhsIPSDSessDataSumRec currentSessDataSumRec;

      // The summary count is the full list size, because summary rows are never filtered.
      totalSessDataSumRecs_ = sessDataSumList_.size();

      IhsJTableRow tableRow;
      IhsJTableCell tableCell;

      Vector jTableTableData = new IhsJTableRow(totalSessDataSumRecs_);

      Enumeration currentEnum = sessDataSumList_.getEnum();

      /** If we found any Service Points, then lets go for them */
      if (currentEnum.hasMoreElements())
      {
         while (currentEnum.hasMoreElements())
         {
            currentSessDataSumRec = (IhsIPSDSessDataSumRec) currentEnum.nextElement();

            // Store each field in the column data vector, each data cell gets the
            // column header padding in front
            Enumeration displayFields = sessionData_.getSessDataSumSettings().getDetailsSettings()
                  .getDisplayFields().elements();
            // Rows are built the same way as in the session table, but from the summary settings'
            // display fields, which must also name at least one field.
            String tempFieldContents = currentSessDataSumRec
                  .getFormattedSlotString((String) displayFields.nextElement());

            tableRow = new IhsJTableRow();
            tableRow.setUserData(currentSessDataSumRec);
            tableCell = new IhsJTableCell(IhsClientProgrammerControls.columnHeaderPadding() + tempFieldContents);
            tableRow.add(tableCell);

            // All Display Fields 1 through ~N

            while (displayFields.hasMoreElements())
            {
               tempFieldContents = currentSessDataSumRec.getFormattedSlotString((String) displayFields
                     .nextElement());
               tableCell = new IhsJTableCell(IhsClientProgrammerControls.columnHeaderPadding() + tempFieldContents);
               tableRow.add(tableCell);

            }

            // Add this row to the table data.
            jTableTableData.add(tableRow);

         }

      }

      // Essentially a repaint will occur with the new column info
      sessDataSumJTable_.setData(jTableTableData);
      sessDataSumJTable_.synchUilModel();
      sessDataSumJTable_.refresh();

      sessDataSumJTable_.setColumnSizes();

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASrefreshListSumData, methodToken);
      }
   }


   /**
    * refreshSessData method comment.
    *
    * @param userPressedRefresh
    */
   public final synchronized void refreshSessData(boolean userPressedRefresh)
   {
      // Refresh sequence: protect the frame, capture column order and sizes without persisting
      // them, start fresh lists, then send one command per service point. The frame stays
      // protected until applyNewList handles the last reply. Because this method is synchronized,
      // a reply handled by applyNewList on another thread waits until all commands have been
      // started.
      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      long methodToken = (RASreentrant) ? IhsRAS
            .methodEntry(RASrefreshSessData, IhsRAS.toString(userPressedRefresh), IhsRAS
                  .toString(getResInfoList())) : 0L;

      /** Protect the list during refresh */
      protect();

      /** Save column order and sizes */
      saveWindowSettings(false);

      /** Setup new list containers */
      prepareNewList();

      /** and now send out refresh messages */
      sendSessDataCmdToNV390(userPressedRefresh);


      if (RASreentrant)
      {
         IhsRAS.methodExit(RASrefreshSessData, methodToken);
      }
      return;
   }


   /**
    * runIPCommand method comment.
    *
    * @param selectedMenuItem
    * @param sumPopup
    * @param sessDataPopup
    */
   private final void runIPCommand(IhsJConstrainedMenuItem selectedMenuItem, boolean sumPopup, boolean sessDataPopup)
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASrunIPCommand, IhsRAS.toString(selectedMenuItem),
            IhsRAS.toString(sumPopup), IhsRAS.toString(sessDataPopup)) : 0L;

      // Slot values default to empty. The client port and connection id come only from session
      // rows, and enableMenuItems allows drop and display connection only for session rows.
      String nvDomainId = "";
      String ipAddr = "";
      String tcpInfo = "";
      String spServerPt = "";
      String tcpClientPort = "";
      String tcpConnID = "";

      Enumeration currentSumEnum = null;
      Enumeration currentSessEnum = null;

      // The row source is chosen the same way as in displayLocateResourceDlg: popup rows first,
      // otherwise the one table with a selection.
      if (sumPopup)
      {
         currentSumEnum = sessDataSumJTable_.getPopupSessDataSumRecsEnum();
      }

      else if (sessDataPopup)
      {
         currentSessEnum = sessDataJTable_.getPopupSessDataRecsEnum();
      }

      else
      {
         currentSumEnum = sessDataSumJTable_.getSelectedSumRecsEnum();
         currentSessEnum = sessDataJTable_.getSelectedSessDataRecsEnum();

         // When both tables or neither has a selection, the error branch leaves both enumerations
         // null and the values below stay empty.
         if (currentSumEnum.hasMoreElements() && !currentSessEnum.hasMoreElements())
         {
            currentSessEnum = null; // Null out session data records
         }

         else if (!currentSumEnum.hasMoreElements() && currentSessEnum.hasMoreElements())
         {
            currentSumEnum = null; // Null out sum data records
         }

         else
         {
            IhsRAS
                  .error(
                        RASrunIPCommand,
                        "Pull down menu item being processed, but there aren't any selected records, or both tables have selected records",
                        IhsRAS.toString(currentSumEnum), IhsRAS.toString(currentSessEnum));

            currentSumEnum = null; // We should never get here!
            currentSessEnum = null; // We should never get here either
         }
      }

      // Only the first row is read. A summary row gives the domain, the service point address, the
      // MVS procedure and the service point name.
      if (currentSumEnum != null && currentSumEnum.hasMoreElements())
      {
         /** Service Point Summary Data Records */
         final IhsIPSDSessDataSumRec sessDataSum = (IhsIPSDSessDataSumRec) currentSumEnum.nextElement();
         nvDomainId = sessDataSum.getFormattedSlotString("Sum_NetView_Domain");
         ipAddr = sessDataSum.getFormattedSlotString("Sum_SP_IP_Address");
         tcpInfo = sessDataSum.getFormattedSlotString("Sum_MVS_Procedure");
         spServerPt = sessDataSum.getFormattedSlotString("Sum_Service_Point"); // Only for actsock
      }

      else if (currentSessEnum != null && currentSessEnum.hasMoreElements())
      {
         /** Active Session Records */
         final IhsIPSDSessDataRec sessDataList = (IhsIPSDSessDataRec) currentSessEnum.nextElement();
         // A session row supplies its client address as the target address, so ping and trace
         // route aim at the client rather than the service point.
         nvDomainId = sessDataList.getFormattedSlotString("NV_Domain");
         ipAddr = sessDataList.getFormattedSlotString("Client_Addr");
         tcpInfo = sessDataList.getFormattedSlotString("MVS_Proc");
         tcpClientPort = sessDataList.getFormattedSlotString("Client_Port");
         tcpConnID = sessDataList.getFormattedSlotString("Conn_ID");
         spServerPt = sessDataList.getFormattedSlotString("Serv_Pt"); // ACTSOCK only
      }

      else
      {
         IhsRAS.error(RASrunIPCommand, "Now come on, there aren't any records to run the command against",
               IhsRAS.toString(selectedMenuItem));
      }

      // Get Client Application Command Parameters
      IhsCmdParameters clientCmdParms = getSessionData().getCmdParms();
      // Command parameters come from the session data. The chosen row's domain is written into
      // them under nv390Domain before any command runs.
      clientCmdParms.getCmdInfo();
      IhsCmdParametersUtil.setStringValueInCmdInfo(clientCmdParms, "nv390Domain", nvDomainId);

      if (selectedMenuItem == menuItemOping_)
      {
         IhsOpingFrame.runOping(clientCmdParms, ipAddr);
      }

      else if (selectedMenuItem == menuItemOpingDlg_)
      {
         // The dialog versions open a frame prefilled with the address and domain instead of
         // running the command at once.
         IhsOpingFrame wamOpingFrame = new IhsOpingFrame(clientCmdParms, getSessionData());
         wamOpingFrame.setNVDomainID(nvDomainId);
         wamOpingFrame.setIPAddress(ipAddr);
      }

      else if (selectedMenuItem == menuItemOtracert_)
      {
         IhsOtracertFrame wamOtracertFrame = new IhsOtracertFrame(clientCmdParms, getSessionData());
         wamOtracertFrame.setIPAddress(ipAddr);
         wamOtracertFrame.setNVDomainID(nvDomainId);
      }

      else if (selectedMenuItem == menuItemOnetstat_)
      {
         IhsOnetstatFrame wamOnetstatFrame = new IhsOnetstatFrame(clientCmdParms, getSessionData());
         wamOnetstatFrame.setIPAddress(ipAddr);
         wamOnetstatFrame.setNVDomainID(nvDomainId);
         wamOnetstatFrame.setTcpInfo(tcpInfo);
      }

      else if (selectedMenuItem == menuItemDrop_)
      {
         // Drop passes the client port and the procedure; ARP cache, devices and gateways pass
         // only the procedure.
         IhsOnetstatFrame.runOnetstat_D(clientCmdParms, tcpClientPort, tcpInfo);
      }

      else if (selectedMenuItem == menuItemARPCache_)
      {
         IhsOnetstatFrame.runOnetstat_R(clientCmdParms, null, tcpInfo);
      }

      else if (selectedMenuItem == menuItemDisplayConn_)
      {
         // The display-connection command is MVS D TCPIP, then the procedure, then ,T,CONN,CONN=
         // and the connection id. It is sent to the row's domain under the item's label.
         StringBuffer temp = new StringBuffer(CMD_DISP_CONN_1);
         temp.append(tcpInfo).append(CMD_DISP_CONN_2).append(tcpConnID);
         getSessionData().sendCommandToNetView390(temp.toString(), nvDomainId, selectedMenuItem.getPlainLabel());
      }

      else if (selectedMenuItem == menuItemDevices_)
      {
         IhsOnetstatFrame.runOnetstat_d(clientCmdParms, tcpInfo);
      }

      else if (selectedMenuItem == menuItemGateways_)
      {
         IhsOnetstatFrame.runOnetstat_g(clientCmdParms, false, null, tcpInfo);
      }

      else if (selectedMenuItem == menuItemDNetIPAddr_)
      {
         // D NET by address is MVS D NET,IDTYPE=IPADDR,ID= followed by the row's address.
         StringBuffer temp = new StringBuffer(CMD_DISP_NET_IP_ADDR_1);
         temp.append(ipAddr);
         getSessionData().sendCommandToNetView390(temp.toString(), nvDomainId, selectedMenuItem.getPlainLabel());
      }

      else if (selectedMenuItem == menuItemMIBBrowser_)
      {
         IhsMIBFrame wamMIBFrame = new IhsMIBFrame(clientCmdParms, getSessionData());
         wamMIBFrame.setIPAddress(ipAddr);
         wamMIBFrame.setNVDomainID(nvDomainId);
      }

      else if (selectedMenuItem == menuItemActSock_)
      {
         // Active sockets uses the service point name and the frame's host filter along with the
         // domain and procedure.
         getSessionData().displayActSocketWindow(nvDomainId, spServerPt, tcpInfo, ipHostNameFilter_);
      }

      else
      {
         IhsRAS.error(RASrunIPCommand, IhsRAS.toString(selectedMenuItem));
      }

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASrunIPCommand, methodToken);
      }

      return;
   }


   /**
    * runSNACommand method comment.
    *
    * @param selectedMenuItem
    * @param sumPopup
    * @param sessDataPopup
    */
   private final void runSNACommand(IhsJConstrainedMenuItem selectedMenuItem, boolean sumPopup, boolean sessDataPopup)
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASrunSNACommand, IhsRAS.toString(selectedMenuItem),
            IhsRAS.toString(sumPopup), IhsRAS.toString(sessDataPopup)) : 0L;

      String nvDomainId = "";
      String sluName = "";
      String pluName = "";

      Enumeration currentSumEnum = null;
      Enumeration currentSessEnum = null;

      // A summary popup logs an error and supplies no session rows, so the domain and names below
      // stay empty.
      if (sumPopup)
      {
         currentSumEnum = sessDataSumJTable_.getPopupSessDataSumRecsEnum();
         IhsRAS.error(RASrunSNACommand, "Should not be executing any popup SNA Commands against "
               + "Summary Service Point table rows ", selectedMenuItem.toString());

      }

      else if (sessDataPopup)
      {
         currentSessEnum = sessDataJTable_.getPopupSessDataRecsEnum();
      }

      else
      {
         currentSumEnum = sessDataSumJTable_.getSelectedSumRecsEnum();
         currentSessEnum = sessDataJTable_.getSelectedSessDataRecsEnum();

         // A menu bar action with only summary rows selected is logged the same way, and those
         // rows are not read.
         if (currentSumEnum.hasMoreElements() && !currentSessEnum.hasMoreElements())
         {
            currentSessEnum = null; // Null out session data records
            IhsRAS.error(RASrunSNACommand, "Should not be executing any pull "
                  + "down SNA Commands against Summary Service Point table rows ", selectedMenuItem
                  .toString());
         }

         else if (!currentSumEnum.hasMoreElements() && currentSessEnum.hasMoreElements())
         {
            currentSumEnum = null; // Null out sum data records
         }

         else
         {
            IhsRAS
                  .error(
                        RASrunSNACommand,
                        "Pull down menu item being processed, but there aren't any selected records, or both tables have selected records",
                        IhsRAS.toString(currentSumEnum), IhsRAS.toString(currentSessEnum));

            currentSumEnum = null; // We should never get here!
            currentSessEnum = null; // We should never get here either
         }
      }

      // Only the first session row is read; its domain, SLU and PLU drive the commands.
      if (currentSessEnum != null && currentSessEnum.hasMoreElements())
      {
         /** Active Session Records */
         final IhsIPSDSessDataRec sessDataList = (IhsIPSDSessDataRec) currentSessEnum.nextElement();
         nvDomainId = sessDataList.getFormattedSlotString("NV_Domain");
         sluName = sessDataList.getFormattedSlotString("SLU");
         pluName = sessDataList.getFormattedSlotString("PLU");
      }

      else
      {
         IhsRAS.error(RASrunIPCommand, "Now come on, there aren't any records to run the command against",
               IhsRAS.toString(selectedMenuItem));
      }

      // Display LU and display application both use MVS D NET,ID= followed by the SLU or PLU name,
      // sent to the row's domain.
      if (selectedMenuItem == menuItemDispLU_)
      {
         StringBuffer temp = new StringBuffer(CMD_DISP_NET_GENERIC);
         temp.append(sluName);
         getSessionData().sendCommandToNetView390(temp.toString(), nvDomainId, selectedMenuItem.getPlainLabel());
      }

      else if (selectedMenuItem == menuItemDispAppl_)
      {
         StringBuffer temp = new StringBuffer(CMD_DISP_NET_GENERIC);
         temp.append(pluName);
         getSessionData().sendCommandToNetView390(temp.toString(), nvDomainId, selectedMenuItem.getPlainLabel());
      }

      else if (selectedMenuItem == menuItemSNASessDataLU_)
      {
         // The SNA session-data windows use the frame's domain from the last applied list, not the
         // row's NV_Domain slot.
         getSessionData().displaySNASessionDataWindow(sluName, nvDomainId_);
      }

      else if (selectedMenuItem == menuItemSNASessDataAppl_)
      {
         getSessionData().displaySNASessionDataWindow(pluName, nvDomainId_);
      }

      else
      {
         IhsRAS.error(RASrunSNACommand, " This menu should not have gotten here ",
               IhsRAS.toString(selectedMenuItem));
      }

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASrunSNACommand, methodToken);
      }
   }


   /**
    * runningInBrowser method comment.
    *
    * @return boolean
    */
   public boolean runningInBrowser()
   {
      return IhsClient.getEUClient().runningInBrowser();
   }


   /**
    * saveWindowSettings method comment.
    *
    * @param saveSettingsToPersistentStore
    */
   private final void saveWindowSettings(boolean saveSettingsToPersistentStore)
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASsaveWindowSettings,
            IhsRAS.toString(saveSettingsToPersistentStore)) : 0L;

      // Column order and widths are always captured from both tables. Only the persist flag writes
      // the window size and divider and saves both settings objects.
      IhsIPSDSessDataSumSettings sessDataSumSettings = getSessionData().getSessDataSumSettings();
      IhsIPSDSessDataSettings sessDataSettings = getSessionData().getSessDataSettings();

      /** Save the column order and sizes */
      sessDataSumJTable_.saveColumnOrder();
      sessDataJTable_.saveColumnOrder();
      sessDataSumJTable_.saveColumnSizes();
      sessDataJTable_.saveColumnSizes();

      /**
       * If we want to actually save the setting to persist store, then do so. We use the boolean
       * saveSettingsToPersistentStore from the calling argument list to determine that.
       */
      if (saveSettingsToPersistentStore)
      {
         /** Save the width and height */
         sessDataSettings.setWindowWidth(getSize().width);
         // The live frame size is stored, so a frame the user resized opens at that size next
         // time, within the constructor's screen limits.
         sessDataSettings.setWindowHeight(getSize().height);

         /** Save window's divider location */
         sessDataSettings.setWindowDivider(splitPane_.getDividerLocation());

         /** Actually save the settings */
         sessDataSumSettings.saveSettings();
         // Both settings objects are saved, the summary settings first.
         sessDataSettings.saveSettings();
      }
      if (RASreentrant)
      {
         IhsRAS.methodExit(RASsaveWindowSettings, methodToken);
      }
   }


   /**
    * selectAllSessDataRecs method comment.
    *
    * @param selectAll
    */
   private final void selectAllSessDataRecs(boolean selectAll)
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASselectAllSessDataRecs, IhsRAS.toString(selectAll))
            : 0L;

      if (selectAll)
      {
         // Selecting all session rows sets the count to the filtered row total and clears the
         // summary table, so only one table holds a selection.
         sessDataJTable_.selectAll();

         /** Deselect the sum records */
         totalSelectedSessRecs_ = totalSessDataRecs_;
         totalSelectedSumRecs_ = 0;
         sessDataSumJTable_.clearSelection();
      }

      else
      {
         totalSelectedSessRecs_ = 0;
         sessDataJTable_.clearSelection();
      }
      // 701 follows a select and 702 a clear; enableMenuItems treats both like any other value
      // except 1005.
      enableMenuItems(selectAll ? 701 : 702);

      // Set the record selection status in the status bar
      setSelectedStatus();

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASselectAllSessDataRecs, methodToken);
      }
      return;
   }


   /**
    * selectAllSumRecs method comment.
    *
    * @param selectAll
    */
   private final void selectAllSumRecs(boolean selectAll)
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASselectAllSumRecs, IhsRAS.toString(selectAll)) : 0L;

      if (selectAll)
      {
         /** Select all summary records, then deselect the session records */
         totalSelectedSumRecs_ = totalSessDataSumRecs_;
         // Selecting all summary rows sets the count to the summary total and clears the session
         // table.
         sessDataSumJTable_.selectAll();
         totalSelectedSessRecs_ = 0;
         sessDataJTable_.clearSelection();
      }

      else
      {
         totalSelectedSumRecs_ = 0;
         sessDataSumJTable_.clearSelection();
      }
      enableMenuItems(selectAll ? 701 : 702);

      // Set the record selection status in the status bar
      setSelectedStatus();

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASselectAllSumRecs, methodToken);
      }
      return;
   }


   /**
    * sendSessDataCmdToNV390 method comment.
    *
    * @param userPressedRefresh
    */
   private final void sendSessDataCmdToNV390(boolean userPressedRefresh)
   {

      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASsendSessDataCmdToNV390,
            IhsRAS.toString(userPressedRefresh)) : 0L;

      IhsIPSDServPtsRec servPt;
      Enumeration pointerToServPts;

      /** update statistics and reset timer */
      getRefreshManager().startingRefresh(userPressedRefresh);

      // The refresh manager is told first, with whether the user asked for the refresh, then the
      // status message announces the retrieval.
      setStatusMsg(IhsIPSD.get().getText("RetrievingSessionDataRecords"));

      /** enumerate the service points */
      pointerToServPts = servPtsVector_.elements();

      /** one command is sent per service point */
      numbCmdsSent_ = servPtsVector_.size();
      // The counters are set before the first command runs, so applyNewList's completion test
      // compares against the full count. With five service points, the update runs on the fifth
      // call.
      numbCmdsCompleted_ = 0;

      while (pointerToServPts.hasMoreElements())
      {
         // Each command gets the service point's name, system, host, address, domain and MVS
         // procedure slots, the frame's host filter and domain, and this frame.
         servPt = (IhsIPSDServPtsRec) pointerToServPts.nextElement();

         // send command through dispatcher
         sessDataCmd_ = new IhsIPSDSessDataCmd(servPt.getFormattedSlotString("Service_Point"), servPt
               .getFormattedSlotString("System"), servPt.getFormattedSlotString("Host_Name"), servPt
               .getFormattedSlotString("IP_Address"), servPt.getFormattedSlotString("NV_Domain"), servPt
               .getFormattedSlotString("MVS_Procedure"), ipHostNameFilter_,
               nvDomainId_, this);

         sessDataCmd_.runCommand();
      }

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASsendSessDataCmdToNV390, methodToken);
      }


   }


   /**
    * sessionUpdate method comment.
    *
    * @param sessIsUp
    */
   public final void sessionUpdate(boolean sessIsUp)
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASsessionUpdate, IhsRAS.toString(sessIsUp)) : 0L;

      // When the session comes up, the refresh timers resume from their settings and the message
      // is cleared. When it goes down, they stop and the server-down text shows. In both cases the
      // menus are re-evaluated with the new state.
      sessionUp_ = sessIsUp;

      if (sessionUp_)
      {
         setStatusMsg("  ");
         getRefreshManager().applySettings();
      }

      else
      {
         setStatusMsg(IhsNLSText.getNLSText("ServerDown"));
         getRefreshManager().shutdown();
      }

      enableMenuItems(1004);


      if (RASreentrant)
      {
         IhsRAS.methodExit(RASsessionUpdate, methodToken);
      }

      return;
   }


   /**
    * setDefaultSize method comment.
    */
   public void setDefaultSize()
   {
      // Guards against the null that commonCloseProcessing leaves in frameDimension_.
      if (frameDimension_ != null)
      {
         setSize(frameDimension_);
      }
   }


   /**
    * setRefreshMsg method comment.
    *
    * @param msg
    */
   public final void setRefreshMsg(String msg)
   {
      // Status area 2 shows the message first; tracing records it afterwards.
      statusBar_.setStatusTextArea2(msg);

      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      if (RASreentrant)
      {
         IhsRAS.methodEntryExit(RASsetRefreshMsg, msg);
      }

   }


   /**
    * setSelectedStatus method comment.
    */
   private final void setSelectedStatus()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASsetSelectedStatus) : 0L;

      String msg = null;
      int numberSelRecs = 0;
      int totalNumberRecs = 0;

      // If both types of records are selected, log it
      if (totalSelectedSessRecs_ > 0 && totalSelectedSumRecs_ == 0)
      {
         // With only session rows selected, the status shows that count out of the filtered
         // session total, for example 3 of 40.
         numberSelRecs = totalSelectedSessRecs_;
         totalNumberRecs = totalSessDataRecs_;
      }

      else if (totalSelectedSessRecs_ == 0 && totalSelectedSumRecs_ > 0)
      {
         // With only summary rows selected, it shows that count out of the summary total.
         numberSelRecs = totalSelectedSumRecs_;
         totalNumberRecs = totalSessDataSumRecs_;
      }

      else if (totalSelectedSessRecs_ == 0 && totalSelectedSumRecs_ == 0)
      {
         // With nothing selected, it shows 0 out of the session total.
         numberSelRecs = 0;
         totalNumberRecs = totalSessDataRecs_;
      }

      else
      {
         // Selections in both tables are logged as an error, and the message then reads 0 of 0
         // because neither number was set.
         IhsRAS.error(RASsetSelectedStatus, Integer.toString(totalSelectedSumRecs_), Integer
               .toString(totalSelectedSessRecs_));
      }

      msg = IhsIPSD.get().getText("NumRecsSelected", Integer.toString(numberSelRecs),
            Integer.toString(totalNumberRecs));
      statusBar_.setStatusTextArea4(msg);

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASsetSelectedStatus, methodToken, IhsRAS.toString(msg));
      }
   }


   /**
    * setStatusMsg method comment.
    *
    * @param msg
    */
   public final void setStatusMsg(String msg)
   {
      statusBar_.setStatusTextArea1(msg);

      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      if (RASreentrant)
      {
         IhsRAS.methodEntryExit(RASsetStatusMsg, msg);
      }
   }


   /**
    * sortListData method comment.
    */
   public final synchronized void sortListData()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASsortListData) : 0L;

      /** don't allow mouse to be acted on during sorting operation */
      protect();

      // Sorts the summary list and the unfiltered list by their settings' sort fields, then
      // rebuilds both tables. Filtering happens during that rebuild, so the filtered list inherits
      // this order.
      setStatusMsg(IhsIPSD.get().getText("SortingSessDataRecords"));

      // sort the lists based on the current properties settings
      sessDataSumList_.sort(getSessionData().getSessDataSumSettings().getDetailsSettings().getSortFields());
      sessDataUnfilteredList_.sort(getSessionData().getSessDataSettings().getDetailsSettings().getSortFields());

      setStatusMsg("             ");

      refreshListData();

      /** let the user do stuff again */
      unprotect();

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASsortListData, methodToken);
      }

      return;
   }


   /**
    * update method comment.
    *
    * @param observable
    * @param updatedObject
    */
   public void update(Observable observable, Object updatedObject)
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      IhsRAS.traceOn(16, 32);
      long methodToken;

      if (RASreentrant)
      {
         methodToken = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(observable), IhsRAS.toString(updatedObject),
               IhsRAS.toString(getSessionData().countObservers()));
      }

      else
      {
         methodToken = 0L;
      }

      /** If server wants its observers dead -- let it happen */
      if (updatedObject instanceof IhsShutdownUpdate)
      {
         // A shutdown update from either observed object closes the frame without shutting down
         // the session data.
         close((IhsShutdownUpdate) updatedObject);
      }

      /** User changed topology settings -- as I am an observer handle it */
      else if (updatedObject instanceof IhsTopologySettingsUpdate)
      {
         IhsTopologySettingsUpdate update = (IhsTopologySettingsUpdate) updatedObject;
         // Any of the three font flags leads to updateFont, but updateFont acts only on columnar
         // and information-area changes, so a change to the toolbar font alone sets no font.
         if ((update.columnarDataFontChanged() == true) || (update.informationAreasFontChanged() == true)
               || (update.toolbarsFontChanged() == true))
         {
            updateFont(false, update);
         }
      }

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASupdate, methodToken);
      }

   }


   /**
    * updateFont method comment.
    *
    * @param initial
    * @param update
    */
   private final void updateFont(boolean initial, IhsTopologySettingsUpdate update)
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASupdateFont, IhsRAS.toString(initial),
            IhsRAS.toString(update)) : 0L;

      Font newFont = null;

      // The initial call passes a null update. The initial flag short-circuits both tests, so the
      // update is never read on that call.
      if (initial || update.columnarDataFontChanged() == true)
      {
         // Setting T127 supplies the table font, applied to the cells and headers of both tables.
         newFont = (Font) topologySettings_.getPropertyObject("T127");
         sessDataSumJTable_.setFont(newFont);
         sessDataSumJTable_.setTableHeaderFont(newFont);
         sessDataJTable_.setFont(newFont);
         sessDataJTable_.setTableHeaderFont(newFont);
      }

      if (initial || update.informationAreasFontChanged() == true)
      {
         // Setting T123 supplies the status bar font.
         newFont = (Font) topologySettings_.getPropertyObject("T123");
         statusBar_.setBarFont(newFont);
      }

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASupdateFont, methodToken, IhsRAS.toString(newFont));
      }
   }


   /**
    * updateSessDataLeadin method comment.
    * @param numbRecsFiltered number of records filtered out
    */
   private final void updateSessDataLeadin(int numbRecsFiltered)
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASupdateSessDataLeadin, IhsRAS.toString(numbRecsFiltered))
            : 0L;


      // The count is substituted into the CoreActiveIpSessionsLeadin text.
      String data = IhsIPSD.get().getNLSText("CoreActiveIpSessionsLeadin", String.valueOf(numbRecsFiltered));

      sessDataLeadin_.setText(data);

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASupdateSessDataLeadin, methodToken, data);
      }

      return;

   }


   /**
    * updateTitle method comment.
    */
   public final void updateTitle()
   {
      boolean RASreentrant = IhsRAS.traceOn(16, 2);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASupdateTitle) : 0L;

      String title = IhsIPSD.get().getText("IpSessionDataTitle");

      // With no host filter, the title is just the base text and the domain is ignored.
      if (ipHostNameFilter_ != null && ipHostNameFilter_.length() > 0)
      {
         IhsViewLabelPlugIn plugin = IhsViewLabelPlugIn.getSingleton();

         // For example, base text T, filter H and domain D give T - label(H) followed by the
         // FromNetViewDomain text filled with D.
         title += " - " + plugin.processViewLabel(ipHostNameFilter_);

         // check if a nvDomainId string was passed. If so modified the title
         if (nvDomainId_ != null && nvDomainId_.length() > 0)
         {
            title += " " + IhsIPSD.get().getText("FromNetViewDomain", nvDomainId_);
         }
      }
      setTitle(title);

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASupdateTitle, methodToken, title);
      }

      return;

   }


   /**
    * updateToLatestFilters method comment.
    *
    * @return boolean
    */
   private boolean updateToLatestFilters()
   {
      boolean areCurrentFiltersValid = true;

      boolean RASreentrant = IhsRAS.traceOn(16, 4);
      long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASupdateToLatestFilters) : 0L;

      /** Creating filter structures for later use */
      if (getSessionData().isRegEx())
      {
         // The matchers are recreated on every call, so a switch between regular-expression and
         // wildcard mode takes effect at the next rebuild.
         patMatchIPAddr_ = new IhsRegularExpression();
         patMatchType_ = new IhsRegularExpression();
         patMatchStatus_ = new IhsRegularExpression();
         patMatchLogicalUnit_ = new IhsRegularExpression();
         patMatchAppl_ = new IhsRegularExpression();
      }

      else
      {
         patMatchIPAddr_ = new IhsWildCard();
         patMatchType_ = new IhsWildCard();
         patMatchStatus_ = new IhsWildCard();
         patMatchLogicalUnit_ = new IhsWildCard();
         patMatchAppl_ = new IhsWildCard();
      }

      // Each setPattern failure is logged and makes the result false, but the remaining patterns
      // are still set.
      IhsIPSDSessDataSettings sessDataSettings = getSessionData().getSessDataSettings();

      // Create filter pattern matching regular expressions objects for each of
      // filter fields
      // Check to be sure pattern is valid
      if (patMatchIPAddr_.setPattern(sessDataSettings.getFilterForIPAddr()) == false)
      {
         IhsRAS.error(RASrefreshListSessData, "getFilterForIPAddr()", IhsRAS.toString(sessDataSettings
               .getFilterForIPAddr()));
         areCurrentFiltersValid = false;
      }
      if (patMatchType_.setPattern(sessDataSettings.getFilterForType()) == false)
      {
         IhsRAS.error(RASrefreshListSessData, "getFilterForType()", IhsRAS.toString(sessDataSettings
               .getFilterForType()));
         areCurrentFiltersValid = false;
      }
      if (patMatchStatus_.setPattern(sessDataSettings.getFilterForStatus()) == false)
      {
         IhsRAS.error(RASrefreshListSessData, "getFilterForStatus()", IhsRAS.toString(sessDataSettings
               .getFilterForStatus()));
         areCurrentFiltersValid = false;
      }
      if (patMatchLogicalUnit_.setPattern(sessDataSettings.getFilterForLogicalUnit()) == false)
      {
         IhsRAS.error(RASrefreshListSessData, "getFilterForLogicalUnit()", IhsRAS.toString(sessDataSettings
               .getFilterForLogicalUnit()));
         areCurrentFiltersValid = false;
      }
      if (patMatchAppl_.setPattern(sessDataSettings.getFilterForAppl()) == false)
      {
         IhsRAS.error(RASrefreshListSessData, "getFilterForAppl()", IhsRAS.toString(sessDataSettings
               .getFilterForAppl()));
         areCurrentFiltersValid = false;
      }

      // Check to see what logical filtering is to be used
      if (sessDataSettings.getFilterForLogicalOperator().equals("OR"))
      {
         // The operator must be exactly OR or AND.
         bPatMatchLogicalOR_ = true;
      }

      else if (sessDataSettings.getFilterForLogicalOperator().equals("AND"))
      {
         bPatMatchLogicalOR_ = false;
      }

      else
      {
         // Set it to OR
         areCurrentFiltersValid = false;
         // Any other operator is logged, forces OR and marks the filters invalid, which turns
         // filtering off for the whole rebuild.
         bPatMatchLogicalOR_ = true;
         IhsRAS.error(RASrefreshListSessData, "Logical Operator setting for filtering is bad", IhsRAS
               .toString(sessDataSettings.getFilterForLogicalOperator()));
      }

      if (RASreentrant)
      {
         IhsRAS.methodExit(RASupdateToLatestFilters, methodToken, IhsRAS.toString(areCurrentFiltersValid));
      }

      return areCurrentFiltersValid;
   }


   /**
    * Window listener that fully closes the frame when the user closes the window, and forces a
    * relayout after deiconify.
    */
   static class RWindowAdapter extends WindowAdapter
   {
      private final IhsIPSDSessDataFrame frame;


      RWindowAdapter(IhsIPSDSessDataFrame sntDataFrame)
      {
         frame = sntDataFrame;
      }


      public void windowClosing(WindowEvent event)
      {
         boolean RASreentrant = IhsRAS.traceOn(16, 2);
         long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(event)) : 0L;

         // Only events whose source is a session data frame close it, and that close also shuts
         // down the session data.
         if (event.getSource() instanceof IhsIPSDSessDataFrame)
         {
            frame.close();
         }

         if (RASreentrant)
         {
            IhsRAS.methodExit(RASwindowClosing, methodToken);
         }
      }


      // We use the deiconified event to force the frame to be laid out and
      // repainted by resizing it and then restoring its size
      public void windowDeiconified(WindowEvent event)
      {
         Dimension temp = frame.getSize();
         frame.setSize(temp.width + 1, temp.height + 1);
         frame.setSize(temp);
      }

   }


   /**
    * Key listener shared by the frame and both tables; F1 opens this window's help.
    */
   static class RKeyAdapter extends KeyAdapter
   {
      private final IhsIPSDSessDataFrame frame;


      RKeyAdapter(IhsIPSDSessDataFrame sntDataFrame)
      {
         frame = sntDataFrame;
      }


      public void keyPressed(KeyEvent event)
      {
         boolean RASreentrant = IhsRAS.traceOn(16, 256);
         long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(event)) : 0L;

         if (event.getKeyCode() == KeyEvent.VK_F1)
         {
            frame.helpOnThisWindow();
         }

         if (RASreentrant)
         {
            IhsRAS.methodExit(RASkeyPressed, methodToken);
         }
      }

   }


   /**
    * Mouse listener for both tables. On press and release it keeps the selection in one table
    * only, recounts the selected rows and updates the menus and status. A double click in the
    * session table opens a details dialog.
    */
   static class RMouseAdapter extends MouseAdapter
   {
      private final IhsIPSDSessDataFrame frame;
      private static final String RASmousePressed = CLASS_NAME + ":RMouseAdapter:mousePressed(MouseEvent)";
      private static final String RASmouseReleased = CLASS_NAME + ":RMouseAdapter:mouseReleased(MouseEvent)";
      private static final String RASmouseHouseKeeping = CLASS_NAME
            + ":RMouseAdapter:mouseHouseKeeping(MouseEvent)";


      RMouseAdapter(IhsIPSDSessDataFrame sntDataFrame)
      {
         frame = sntDataFrame;
      }


      private void mouseHouseKeeping(MouseEvent event)
      {
         boolean RASreentrant = IhsRAS.traceOn(16, 4);
         long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASmouseHouseKeeping, IhsRAS.toString(event)) : 0L;

         // Clicking a table clears the other one. runIPCommand, runSNACommand and
         // displayLocateResourceDlg rely on this when a menu bar item is used.
         if (event.getComponent() == frame.sessDataJTable_)
         {
            /** Clear selection in summary table */
            frame.sessDataSumJTable_.clearSelection();
         }

         if (event.getComponent() == frame.sessDataSumJTable_)
         {
            /** Clear selection in session data table */
            frame.sessDataJTable_.clearSelection();
         }

         // Set the values so that applications of commands won't
         // pick an item that is hidden behind the pull down menu
         // and become selected
         frame.totalSelectedSumRecs_ = frame.sessDataSumJTable_.getSelectedRowCount();
         // The counts come from the tables' selected-row counts, read after the other table is
         // cleared.
         frame.totalSelectedSessRecs_ = frame.sessDataJTable_.getSelectedRowCount();

         // 1004 takes the normal, focused path in enableMenuItems.
         frame.enableMenuItems(1004);

         // Set the record selection status in the status bar
         frame.setSelectedStatus();

         if (RASreentrant)
         {
            IhsRAS.methodExit(RASmouseHouseKeeping, methodToken);
         }
      }


      public void mousePressed(MouseEvent event)
      {
         boolean RASreentrant = IhsRAS.traceOn(16, 2);
         long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(event)) : 0L;

         // Handle selection clearing
         mouseHouseKeeping(event);

         if (event.getComponent() == frame.sessDataJTable_)
         {
            // Calculate the row clicked on
            int p_x = (int) event.getX();
            int p_y = (int) event.getY();
            // The row under the pointer; the double click acts on this row rather than on the
            // current selection.
            int rowSelected = frame.sessDataJTable_.rowAtPoint(new Point(p_x, p_y));
            int columnSelected = frame.sessDataJTable_.columnAtPoint(new Point(p_x, p_y));
            // If it was a double click, do the action
            if (IhsAWTUtility.isButton1(event) && event.getClickCount() == 2)
            {
               frame.sessionData_.displaySessDataFieldsDlg((IhsIPSDSessDataRec) frame.sessDataJTable_.getTableRow(rowSelected));
            }
         }


         if (RASreentrant)
         {
            IhsRAS.methodExit(RASmousePressed, methodToken);
         }
      }


      public void mouseReleased(MouseEvent event)
      {
         boolean RASreentrant = IhsRAS.traceOn(16, 2);
         long methodToken = (RASreentrant) ? IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(event)) : 0L;

         // Release repeats the housekeeping, so the counts and menus reflect the selection as it
         // stands when the button is released.
         mouseHouseKeeping(event);

         if (RASreentrant)
         {
            IhsRAS.methodExit(RASmouseReleased, methodToken);
         }
      }

   }

}
