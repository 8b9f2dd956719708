/*
 * Defines string keys that name parts of the end user client's windows, menus, dialogs and
 * settings pages, and a constructor that maps each key to the file name of an HTML help page. The
 * key fields are public static, so other classes read them when asking for help on a topic, and
 * the constructor reads the same fields as its table keys, which keeps both sides on one value.
 * The constructor fills a local Properties table with one put per key, and only then hands the
 * group name and the finished table to the superclass setters. A new table is built on each
 * construction.
 */
package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

/**
 * Help group for the end user client.
 * <p>
 * Each public constant is a help key that names a portion of the GUI. The
 * constructor maps every key to the HTML help page that describes it and
 * registers the table under this group's name.
 */
public class IhsEUCHelp extends IhsAHelpGroup
{

   /**
    * A private string literal, so unlike the key fields below it is a compile-time constant and
    * interned; it takes no part in the help table.
    */
   private static final String copyright =
      "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

   /**
    * This is the group name passed to setGroupName. Its value is the fully qualified name of this
    * class, so renaming or moving the class leaves this string as it is until it is edited too. In
    * an expression inside this class, the simple name IhsEUCHelp refers to this field, not to the
    * type, so setGroupName(IhsEUCHelp) passes this String.
    */
   public final static String IhsEUCHelp = "com.syrerio.ihs.client.help.IhsEUCHelp";

   /**
    * Each key is built with new String, so it is a separate object from the interned literal and
    * is not a compile-time constant. Compare keys with equals, never with ==: a literal
    * "AddToAggregate" elsewhere is equal to this field but not the same object. Because these
    * fields are not constants, other classes read them at run time instead of copying the value in
    * when they compile, and none of them can be a case label in a switch. Hashtable lookup uses
    * equals and hashCode, so an equal string from any source finds the same entry.
    */
   public final static String AddToAggregate = new String("AddToAggregate");
   /**
    * As with AddToAggregate, the value of each key in this first group equals its field name, so
    * code that builds the key from a literal such as "ChooseViews" still finds the entry by
    * equals.
    */
   public final static String ChooseViews = new String("ChooseViews");
   public final static String CreateAggregate = new String("CreateAggregate");
   public final static String HostSignon = new String("HostSignon");
   public final static String LocateResource = new String("LocateResource");
   public final static String MonitorCounts = new String("MonitorCounts");
   public final static String MultiDomCmd = new String("MultiDomCmd");
   public final static String Signon = new String("Signon");

   /**
    * CycleViews and ResizeIcons are separate keys from PDCycleViews and PDResizeIcons further
    * down, and the constructor gives each pair different pages: for example ihs_dlg_icon_XXX.html
    * for ResizeIcons against ihs_mi_iconsize_XXX.html for PDResizeIcons. Passing the wrong member
    * of a pair opens the other help page.
    */
   public final static String CycleViews = new String("CycleViews");
   public final static String ResizeIcons = new String("ResizeIcons");

   /**
    * SettingsOverview maps to the notebook page ihs_nb_client_XXX.html, while the Settings...Page
    * keys that follow, along with WebServerPage and SettingsServicePage below, map to pages whose
    * names begin ihs_page_cli.
    */
   public final static String SettingsOverview = new String("SettingsOverview");
   public final static String SettingsAppearancePage = new String("SettingsAppearancePage");
   public final static String SettingsCompanyPage = new String("SettingsCompanyPage");
   public final static String SettingsConsolePage = new String("SettingsConsolePage");
   public final static String SettingsViewPage = new String("SettingsViewPage");
   public final static String SettingsFontsPage = new String("SettingsFontsPage");
   public final static String SettingsStatusPage = new String("SettingsStatusPage");
   public final static String SettingsNotesPage = new String("SettingsNotesPage");

   /**
    * These two settings keys are distinct from ViewPropDisplayPage and ViewPropSortPage. The
    * settings versions map to ihs_page_clidispfields_XXX.html and ihs_page_clisortfields_XXX.html,
    * and the view-property versions map to ihs_page_viewdispfields_XXX.html and
    * ihs_page_viewsortfields_XXX.html.
    */
   public final static String SettingsDisplayPage = new String("SettingsDisplayPage");
   public final static String SettingsSortPage = new String("SettingsSortPage");

   /**
    * WebServerPage has no Settings prefix, yet the constructor puts it among the settings pages
    * with ihs_page_cliweb_XXX.html, so a search for Settings in the key names will not find it.
    */
   public final static String WebServerPage = new String("WebServerPage");

   /**
    * SettingsServicePage maps to ihs_page_cliservice_XXX.html. It is one more settings notebook
    * page, declared outside the main Settings block.
    */
   public final static String SettingsServicePage = new String("SettingsServicePage");

   /**
    * ViewPropOverview maps to the notebook page ihs_nb_view_XXX.html and the three ViewProp...Page
    * keys map to ihs_page_view pages, the same overview-plus-pages layout as the Settings keys.
    */
   public final static String ViewPropOverview = new String("ViewPropOverview");
   public final static String ViewPropColorsPage = new String("ViewPropColorsPage");
   public final static String ViewPropDisplayPage = new String("ViewPropDisplayPage");
   public final static String ViewPropSortPage = new String("ViewPropSortPage");

   /**
    * M_MF_Help is a menu key and maps to ihs_menu_mainhelp_XXX.html, which is a different page
    * from the overview page that GeneralHelp and PDGeneralHelp share.
    */
   public final static String M_MF_Help = new String("M_MF_Help");
   /**
    * From GeneralHelp through PDProductInfo, most keys map to pages named ihs_hlp_. The exceptions
    * are PDThisWindowHelp, which maps to a window page, and IndexHelp and TaskIndexHelp with their
    * PD forms, which map to ihs_xindexx pages.
    */
   public final static String GeneralHelp = new String("GeneralHelp");
   public final static String PDGeneralHelp = new String("PDGeneralHelp");
   public final static String PDWhatsNewHelp = new String("PDWhatsNewHelp");
   public final static String WhatsNewHelp = new String("WhatsNewHelp");
   /**
    * PDThisWindowHelp, PDGlossaryHelp and PDProductInfo have no plain counterpart in this class. A
    * caller that asks with "ThisWindowHelp", "GlossaryHelp" or "ProductInfo" finds no entry in
    * this table.
    */
   public final static String PDThisWindowHelp = new String("PDThisWindowHelp");
   public final static String PDGlossaryHelp = new String("PDGlossaryHelp");
   public final static String IndexHelp = new String("IndexHelp");
   public final static String PDIndexHelp = new String("PDIndexHelp");
   public final static String TaskIndexHelp = new String("TaskIndexHelp");
   public final static String PDTaskIndexHelp = new String("PDTaskIndexHelp");
   public final static String HelpOnHelp = new String("HelpOnHelp");
   public final static String PDHelpOnHelp = new String("PDHelpOnHelp");
   public final static String LegendHelp = new String("LegendHelp");
   public final static String PDLegendHelp = new String("PDLegendHelp");
   public final static String CopyrightHelp = new String("CopyrightHelp");
   public final static String PDCopyrightHelp = new String("PDCopyrightHelp");
   /**
    * EnvironmentDialog and PDEnvironmentDialog both map to ihs_hlp_enviro_XXX.html. Although the
    * name says dialog, the page is among the ihs_hlp_ pages, not the ihs_dlg_ ones.
    */
   public final static String EnvironmentDialog = new String("EnvironmentDialog");
   public final static String PDEnvironmentDialog = new String("PDEnvironmentDialog");
   public final static String PDProductInfo = new String("PDProductInfo");

   //menus
   public final static String MenusHelp = new String("MenusHelp");
   /**
    * The M_TAF_ menu keys and M_TAFF_SaveLog map to pages named ihs_menu_tear. The PD keys below
    * them, through PDTearDeselectAll, map to ihs_mi_ pages.
    */
   public final static String M_TAF_File = new String("M_TAF_File");
   public final static String M_TAF_Options = new String("M_TAF_Options");
   public final static String M_TAF_Edit = new String("M_TAF_Edit");
   public final static String M_TAFF_SaveLog = new String("M_TAFF_SaveLog");
   public final static String PDSaveLogToServer = new String("PDSaveLogToServer");
   public final static String PDSaveLogToConsole = new String("PDSaveLogToConsole");
   public final static String PDClose = new String("PDClose");
   public final static String PDTearSelectAll = new String("PDTearSelectAll");
   public final static String PDTearDeselectAll = new String("PDTearDeselectAll");
   /**
    * M_MF_Windows shares the M_MF_ prefix with M_MF_Help but maps to
    * ihs_menu_tearwindows_XXX.html. M_VF_Windows, further down, is the key for
    * ihs_menu_mainwindows_XXX.html.
    */
   public final static String M_MF_Windows = new String("M_MF_Windows");
   public final static String PDShowMainWindow = new String("PDShowMainWindow");
   public final static String PDReturnToPrimaryFrame = new String("PDReturnToPrimaryFrame");
   /**
    * Unlike the Edit and View pairs, M_NBF_Options does not share a page with M_VF_Options. It
    * maps to ihs_menu_tearwsoptions_XXX.html, while M_VF_Options maps to
    * ihs_menu_mainoptions_XXX.html.
    */
   public final static String M_NBF_Edit = new String("M_NBF_Edit");
   public final static String M_NBF_View = new String("M_NBF_View");
   public final static String M_NBF_Options = new String("M_NBF_Options");
   /**
    * TASKS is the only all-capitals key. Its value is the upper-case string "TASKS", and since
    * lookup is case-sensitive, a caller passing "Tasks" gets nothing.
    */
   public final static String TASKS = new String("TASKS");
   /**
    * HelpOnLocateResource and LocateResource are separate keys. The first maps to the menu-item
    * page ihs_mi_locateres_XXX.html and the second to the dialog page ihs_dlg_locateres_XXX.html.
    */
   public final static String HelpOnLocateResource = new String("HelpOnLocateResource");
   public final static String ListSuspendedResourceHelp = new String("ListSuspendedResourceHelp");
   public final static String SendMessageHelp = new String("SendMessageHelp");
   public final static String ImportAMPIncomingHelp = new String("ImportAMPIncomingHelp");
   /**
    * The three Resynch keys are declared among the menu keys but map to dialog pages whose names
    * begin ihs_dlg_.
    */
   public final static String ResynchLogOffHelp = new String("ResynchLogOffHelp");
   public final static String ResynchLogOnHelp = new String("ResynchLogOnHelp");
   public final static String ResynchBroadcastHelp = new String("ResynchBroadcastHelp");
   public final static String HelpOnRODMCollectionManager = new String("HelpOnRODMCollectionManager");
   public final static String HelpOnStatusHistory = new String("HelpOnStatusHistory");
   /**
    * Of the SH_ keys, SH_Sort_By_Menu and SH_Display_Col_menu map to ihs_menu_ pages and the rest
    * map to ihs_mi_sh pages. Note the lower-case "menu" in SH_Display_Col_menu against "Menu" in
    * SH_Sort_By_Menu: keys compare case-sensitively, so the exact spelling must be used.
    */
   public final static String SH_Sort_By_Menu = new String("SH_Sort_By_Menu");
   public final static String SH_Sort_By_Admin = new String("SH_Sort_By_Admin");
   public final static String SH_Sort_By_Resource_Name = new String("SH_Sort_By_Resource_Name");
   public final static String SH_Sort_By_Native_Stat = new String("SH_Sort_By_Native_Stat");
   public final static String SH_Sort_By_Agent = new String("SH_Sort_By_Agent");
   public final static String SH_Sort_By_Time = new String("SH_Sort_By_Time");
   public final static String SH_Sort_By_Resource_Type = new String("SH_Sort_By_Resource_Type");
   public final static String SH_Sort_By_Usage = new String("SH_Sort_By_Usage");
   public final static String SH_Sort_By_Operational = new String("SH_Sort_By_Operational");
   public final static String SH_Display_Col_menu = new String("SH_Display_Col_menu");
   public final static String SH_Display_Col_Date = new String("SH_Display_Col_Date");
   public final static String SH_Display_Col_Domain = new String("SH_Display_Col_Domain");
   public final static String SH_Display_Col_OSI = new String("SH_Display_Col_OSI");
   public final static String SH_Display_Col_Type = new String("SH_Display_Col_Type");
   /**
    * The M_VF_ keys in this run (File, Edit, View, Options, Windows) map to ihs_menu_main pages.
    * The PD keys declared between them map to ihs_mi_ pages.
    */
   public final static String M_VF_File = new String("M_VF_File");
   public final static String PDSaveAll = new String("PDSaveAll");
   public final static String PDSaveOnExit = new String("PDSaveOnExit");
   public final static String PDSignoff = new String("PDSignoff");
   public final static String PDExit = new String("PDExit");
   public final static String M_VF_Edit = new String("M_VF_Edit");
   /**
    * PDDeselectAll and PDSelectAll are distinct from PDTearSelectAll, PDTearDeselectAll,
    * PDSelectAllConsole and PDDeselectAllConsole. The six keys map to six different pages.
    */
   public final static String PDDeselectAll = new String("PDDeselectAll");
   public final static String PDSelectAll = new String("PDSelectAll");
   public final static String PDSelectAllInRegion = new String("PDSelectAllInRegion");
   public final static String PDSelectAllNodesInRegion = new String("PDSelectAllNodesInRegion");
   public final static String PDSelectAllLinksInRegion = new String("PDSelectAllLinksInRegion");
   public final static String PDSelectAllNodes = new String("PDSelectAllNodes");
   public final static String PDSelectAllLinks = new String("PDSelectAllLinks");
   /**
    * PDFind and PDAdvancedFind are separate entries, mapping to ihs_mi_fndrsrce_XXX.html and
    * ihs_mi_advnfndrsrce_XXX.html respectively.
    */
   public final static String PDFind = new String("PDFind");
   public final static String PDAdvancedFind = new String("PDAdvancedFind");
   public final static String M_VF_View = new String("M_VF_View");
   public final static String PDEmpty = new String("PDEmpty");
   public final static String PDDisplayViewTree = new String("PDDisplayViewTree");
   public final static String PDDisplayLayerStack = new String("PDDisplayLayerStack");
   public final static String PDDisplayViewList = new String("PDDisplayViewList");
   /**
    * PDDisplayCmdRsp maps to ihs_mi_dispconsole_XXX.html and PDTearAwayCmdRsp maps to
    * ihs_mi_tearconsole_XXX.html. These CmdRsp keys are the ones that reach the console menu-item
    * pages.
    */
   public final static String PDDisplayCmdRsp = new String("PDDisplayCmdRsp");
   public final static String PDDisplayLifeCycle = new String("PDDisplayLifeCycle");
   public final static String PDDisplayTabs = new String("PDDisplayTabs");
   public final static String PDDisplayFilter = new String("PDDisplayFilter");
   public final static String PDCloseAllViews = new String("PDCloseAllViews");
   public final static String PDCloseDescendantViews = new String("PDCloseDescendantViews");
   /**
    * The three PDTearAway keys here map to ihs_mi_tear pages. PDViewTearAway, with the words
    * reversed, maps to ihs_mi_tearws_XXX.html, and PDTearAwayView, declared further down, is yet
    * another key with its own entry.
    */
   public final static String PDTearAwayViewTree = new String("PDTearAwayViewTree");
   public final static String PDTearAwayViewList = new String("PDTearAwayViewList");
   public final static String PDTearAwayCmdRsp = new String("PDTearAwayCmdRsp");
   public final static String PDViewTearAway = new String("PDViewTearAway");
   public final static String PDCycleViews = new String("PDCycleViews");
   public final static String PDPlanMode = new String("PDPlanMode");
   public final static String PDBuildMode = new String("PDBuildMode");
   public final static String PDControlMode = new String("PDControlMode");
   public final static String PDBuildButton = new String("PDBuildButton");
   public final static String M_VF_Options = new String("M_VF_Options");
   public final static String PDSettings = new String("PDSettings");
   public final static String M_VF_Windows = new String("M_VF_Windows");
   /**
    * Each window-arrangement key has its own ihs_mi_ page: cascade, tilevert and tilehoriz.
    */
   public final static String PDCascadeWindows = new String("PDCascadeWindows");
   public final static String PDTileVertWindows = new String("PDTileVertWindows");
   public final static String PDTileHorizWindows = new String("PDTileHorizWindows");
   public final static String PDShowAllViewButtons = new String("PDShowAllViewButtons");
   /**
    * The five HelpOnViewFrameWindow keys differ only in their suffix, yet the constructor gives
    * them only three page names among them.
    */
   public final static String HelpOnViewFrameWindow = new String("HelpOnViewFrameWindow");
   public final static String HelpOnViewFrameWindowPlan = new String("HelpOnViewFrameWindowPlan");
   public final static String HelpOnViewFrameWindowBuild = new String("HelpOnViewFrameWindowBuild");
   public final static String HelpOnViewFrameWindowControl = new String("HelpOnViewFrameWindowControl");
   public final static String HelpOnViewFrameWindowVerify = new String("HelpOnViewFrameWindowVerify");
   /**
    * PDShowIcons and the two label keys map to the pages ihs_mi_showicons, ihs_mi_shownodelabs and
    * ihs_mi_showlinklabs.
    */
   public final static String PDShowIcons = new String("PDShowIcons");
   public final static String PDShowNodeLabels = new String("PDShowNodeLabels");
   public final static String PDShowLinkLabels = new String("PDShowLinkLabels");
   public final static String PDAutoRefresh = new String("PDAutoRefresh");
   public final static String PDAddFreeText = new String("PDAddFreeText");
   /**
    * Truncation has five keys: PDLabelTruncate, the three declared here, and PDNoneTruncate
    * declared further down. Each maps to its own page whose name begins ihs_mi_trunc.
    */
   public final static String PDLabelTruncate = new String("PDLabelTruncate");
   public final static String PDLeftTruncate = new String("PDLeftTruncate");
   public final static String PDRightTruncate = new String("PDRightTruncate");
   public final static String PDWrapTruncate = new String("PDWrapTruncate");
   /**
    * PDShowAsDetails and PDShowAsTopology map to ihs_mi_showdets_XXX.html and
    * ihs_mi_showtopo_XXX.html.
    */
   public final static String PDShowAsDetails = new String("PDShowAsDetails");
   public final static String PDShowAsTopology = new String("PDShowAsTopology");
   public final static String PDViewProperties = new String("PDViewProperties");
   /**
    * These two keys map to ihs_mi_addviewtoserv and ihs_mi_updviewtoserv. They are distinct from
    * WebServerPage, which is a settings notebook key.
    */
   public final static String PDAddToWeb = new String("PDAddToWeb");
   public final static String PDUpdateOnWeb = new String("PDUpdateOnWeb");
   public final static String PDRefreshNow = new String("PDRefreshNow");
   public final static String PDSavePositions = new String("PDSavePositions");
   public final static String PDCloseView = new String("PDCloseView");
   /**
    * PDSort and its two direction keys map to three separate pages. They are unrelated entries to
    * the SH_Sort_By keys and to the Sort...Page notebook keys.
    */
   public final static String PDSort = new String("PDSort");
   public final static String PDSortAscending = new String("PDSortAscending");
   public final static String PDSortDescending = new String("PDSortDescending");
   public final static String PDUndoViewCust = new String("PDUndoViewCust");
   public final static String PDDelFromAllViews = new String("PDDelFromAllViews");

   /**
    * The eight show and hide keys cover To, From, ToFrom and All in both directions, and
    * PDShowConnections below them is a ninth, separate key. All nine map to distinct pages whose
    * names begin ihs_mi_bs.
    */
   public final static String PDShowConnectionsTo = new String("PDShowConnectionsTo");
   public final static String PDShowConnectionsFrom = new String("PDShowConnectionsFrom");
   public final static String PDShowConnectionsToFrom = new String("PDShowConnectionsToFrom");
   public final static String PDShowConnectionsAll = new String("PDShowConnectionsAll");
   public final static String PDHideConnectionsTo = new String("PDHideConnectionsTo");
   public final static String PDHideConnectionsFrom = new String("PDHideConnectionsFrom");
   public final static String PDHideConnectionsToFrom = new String("PDHideConnectionsToFrom");
   public final static String PDHideConnectionsAll = new String("PDHideConnectionsAll");
   public final static String PDShowConnections = new String("PDShowConnections");
   public final static String PDShowHierarchy = new String("PDShowHierarchy");
   /**
    * PDCollapse and PDExpand sit on either side of a blank line. They map to ihs_mi_bscollapse and
    * ihs_mi_bsexpand, in the same ihs_mi_bs family as the connection keys.
    */
   public final static String PDCollapse = new String("PDCollapse");

   public final static String PDExpand = new String("PDExpand");
   /**
    * PDHyperBrowser and PDProperties also map into the ihs_mi_bs pages. PDProperties,
    * PDViewProperties and PDSettings are three different keys, and each has its own entry.
    */
   public final static String PDHyperBrowser = new String("PDHyperBrowser");
   public final static String PDProperties = new String("PDProperties");
   /**
    * PDZoom and its four variants map to five pages: ihs_mi_zoom, zoomin, zoomout, undozoom and
    * zoomfit.
    */
   public final static String PDZoom = new String("PDZoom");
   public final static String PDZoomIn = new String("PDZoomIn");
   public final static String PDZoomOut = new String("PDZoomOut");
   public final static String PDUndoZoom = new String("PDUndoZoom");
   public final static String PDZoomFit = new String("PDZoomFit");

   /**
    * PDCopy is separate from PDCopyCell and PDCopyLine. The three keys map to the ihs_mi_copy,
    * ihs_mi_copycell and ihs_mi_copyline pages.
    */
   public final static String PDPrint = new String("PDPrint");
   public final static String PDCopy = new String("PDCopy");

   public final static String PDDelete = new String("PDDelete");

   public final static String PDNoneTruncate = new String("PDNoneTruncate");
   /**
    * PDSubsetByHop and PDResetSubset map to the pages ihs_mi_subnet and ihs_mi_resetsubnet.
    */
   public final static String PDSubsetByHop = new String("PDSubsetByHop");
   public final static String PDResetSubset = new String("PDResetSubset");
   /**
    * PDResizeIcons is a different key from ResizeIcons near the top; the note there shows how
    * their pages differ.
    */
   public final static String PDResizeIcons = new String("PDResizeIcons");

   // console
   public final static String PDCopyCell = new String("PDCopyCell");
   public final static String PDCopyLine = new String("PDCopyLine");

   // end console

   public final static String PDHideViewButton = new String("PDHideViewButton");
   /**
    * PDSaveAllConsole is distinct from PDSaveAll. The two map to ihs_mi_conssaveall_XXX.html and
    * ihs_mi_savenow_XXX.html respectively.
    */
   public final static String PDSaveAllConsole = new String("PDSaveAllConsole");
   public final static String PDClearConsole = new String("PDClearConsole");
   public final static String PDSaveAndClearConsole = new String("PDSaveAndClearConsole");
   public final static String PDAutoScrollConsole = new String("PDAutoScrollConsole");
   /**
    * The four HelpOn...FrameWindow keys here map to ihs_def_ pages (workspace, viewbar, viewtree,
    * console), not to the ihs_win_ pages used by HelpOnViewFrameWindow and its variants.
    */
   public final static String HelpOnNotebookFrameWindow = new String("HelpOnNotebookFrameWindow");
   public final static String HelpOnViewListFrameWindow = new String("HelpOnViewListFrameWindow");
   public final static String HelpOnViewTreeFrameWindow = new String("HelpOnViewTreeFrameWindow");
   public final static String HelpOnConsoleFrameWindow = new String("HelpOnConsoleFrameWindow");

   /**
    * M_VF_GenericCommand maps to ihs_def_cmdline_XXX.html, in the same ihs_def_ family as the
    * frame-window keys above, despite its menu-style prefix.
    */
   public final static String M_VF_GenericCommand = new String("M_VF_GenericCommand");
   public final static String HelpOnDynamicFileFailure = new String("HelpOnDynamicFileFailure");
   public final static String PDReset = new String("PDReset");

   public final static String M_VF_ResEdit = new String("M_VF_ResEdit");
   public final static String M_VF_Context = new String("M_VF_Context");
   public final static String M_VF_ResModel = new String("M_VF_ResModel");
   public final static String FAQHelp = new String("FAQHelp");
   public final static String PDFAQHelp = new String("PDFAQHelp");
   public final static String PDMenusHelp = new String("PDMenusHelp");
   public final static String M_VA_Options = new String("M_VA_Options");
   public final static String PDTearAwayView = new String("PDTearAwayView");
   public final static String PDTesting123 = new String("PDTesting123");
   public final static String ExitConfirm = new String("ExitConfirm");
   public final static String PDDisplayCmdLine = new String("PDDisplayCmdLine");

   /**
    * PDPaste and PDCut are declared apart from PDCopy. The three are separate keys, each with its
    * own entry.
    */
   public final static String PDPaste = new String("PDPaste");
   public final static String PDCut = new String("PDCut");
   public final static String PDSelectAllConsole = new String("PDSelectAllConsole");
   public final static String PDDeselectAllConsole = new String("PDDeselectAllConsole");

   /**
    * TOCHelp and PDTOCHelp are declared last and put last, and both map to ihs_hlp_toc_XXX.html.
    */
   public final static String TOCHelp = new String("TOCHelp");
   public final static String PDTOCHelp = new String("PDTOCHelp");

   /**
    * Builds the key-to-page table and registers it under the group name. Each call builds a new
    * table. Every key constant is a static field, set when the class is initialized and so before
    * any constructor runs, which means none is null here. Properties is a Hashtable and would
    * throw NullPointerException on a null key or value.
    */
   public IhsEUCHelp()
   {

      // help key -> HTML help page
      Properties properties = new Properties();

      // The table key is the string value of the constant, not the field name. Every constant in
      // this class has a different value, so no put here overwrites an earlier one. A new constant
      // that repeated an existing value would silently replace that entry, because put keeps only
      // the last value for a key. The order of the puts does not affect lookup.
      properties.put(AddToAggregate, "ihs_dlg_addtoagg_XXX.html");
      // The constructor stores names only and opens no file, so whether a named page exists is not
      // checked here. Every value is a String, which means Properties.getProperty returns it;
      // getProperty would return null for a non-String value.
      properties.put(ChooseViews, "ihs_dlg_chooseview_XXX.html");
      properties.put(CreateAggregate, "ihs_dlg_createagg_XXX.html");
      properties.put(HostSignon, "ihs_dlg_nvsignon_XXX.html");
      properties.put(LocateResource, "ihs_dlg_locateres_XXX.html");
      properties.put(MonitorCounts, "ihs_dlg_monitorcount_XXX.html");
      properties.put(MultiDomCmd, "ihs_dlg_multidom_XXX.html");
      properties.put(Signon, "ihs_dlg_signon_XXX.html");

      properties.put(CycleViews, "ihs_dlg_cycviwwndow_XXX.html");
      properties.put(ResizeIcons, "ihs_dlg_icon_XXX.html");

      properties.put(SettingsOverview, "ihs_nb_client_XXX.html");
      properties.put(SettingsAppearancePage, "ihs_page_cliappear_XXX.html");
      properties.put(SettingsCompanyPage, "ihs_page_clicompany_XXX.html");
      properties.put(SettingsConsolePage, "ihs_page_cliconsole_XXX.html");
      properties.put(SettingsViewPage, "ihs_page_cliview_XXX.html");
      properties.put(SettingsFontsPage, "ihs_page_clifonts_XXX.html");
      properties.put(SettingsStatusPage, "ihs_page_clistatus_XXX.html");
      properties.put(SettingsNotesPage, "ihs_page_clinotes_XXX.html");
      properties.put(SettingsDisplayPage, "ihs_page_clidispfields_XXX.html");
      properties.put(SettingsSortPage, "ihs_page_clisortfields_XXX.html");

      // Worked lookup: the key string "WebServerPage" returns "ihs_page_cliweb_XXX.html", while a
      // near miss such as "WebServer" returns null because no put uses it.
      properties.put(WebServerPage, "ihs_page_cliweb_XXX.html");

      properties.put(SettingsServicePage, "ihs_page_cliservice_XXX.html");

      properties.put(ViewPropOverview, "ihs_nb_view_XXX.html");
      properties.put(ViewPropColorsPage, "ihs_page_viewcolors_XXX.html");
      properties.put(ViewPropDisplayPage, "ihs_page_viewdispfields_XXX.html");
      properties.put(ViewPropSortPage, "ihs_page_viewsortfields_XXX.html");

      properties.put(M_MF_Help, "ihs_menu_mainhelp_XXX.html");
      // Distinct keys may share one page. GeneralHelp and PDGeneralHelp both give
      // ihs_hlp_overview_XXX.html, and so do the plain and PD-prefixed pairs that follow. Page
      // names may repeat; key values may not.
      properties.put(GeneralHelp, "ihs_hlp_overview_XXX.html");
      properties.put(PDGeneralHelp, "ihs_hlp_overview_XXX.html");
      // PDWhatsNewHelp is put before WhatsNewHelp, the reverse of the neighbouring pairs. Both
      // receive the same page, so the resulting table is the same either way.
      properties.put(PDWhatsNewHelp, "ihs_hlp_whatsnew_XXX.html");
      properties.put(WhatsNewHelp, "ihs_hlp_whatsnew_XXX.html");
      // PDThisWindowHelp has the same page as HelpOnViewFrameWindow, HelpOnViewFrameWindowBuild
      // and HelpOnViewFrameWindowControl further down. Each entry names the file separately, so
      // changing it here moves only this key and the others keep the old page.
      properties.put(PDThisWindowHelp, "ihs_win_client_XXX.html");
      properties.put(PDGlossaryHelp, "ihs_hlp_glossary_XXX.html");
      properties.put(IndexHelp, "ihs_xindexx_XXX.html");
      // PDIndexHelp repeats IndexHelp's page name as its own literal. To give the two keys
      // different pages, only one of these two puts needs to change.
      properties.put(PDIndexHelp, "ihs_xindexx_XXX.html");
      properties.put(TaskIndexHelp, "ihs_xindexxoftasks_XXX.html");
      properties.put(PDTaskIndexHelp, "ihs_xindexxoftasks_XXX.html");
      properties.put(HelpOnHelp, "ihs_hlp_using_XXX.html");
      properties.put(PDHelpOnHelp, "ihs_hlp_using_XXX.html");

      properties.put(LegendHelp, "ihs_hlp_legend_XXX.html");
      properties.put(PDLegendHelp, "ihs_hlp_legend_XXX.html");
      properties.put(CopyrightHelp, "ihs_hlp_copyrightinfo_XXX.html");
      properties.put(PDCopyrightHelp, "ihs_hlp_copyrightinfo_XXX.html");
      properties.put(EnvironmentDialog, "ihs_hlp_enviro_XXX.html");
      properties.put(PDEnvironmentDialog, "ihs_hlp_enviro_XXX.html");
      properties.put(PDProductInfo, "ihs_hlp_prodinfo_XXX.html");

      //menus
      properties.put(MenusHelp, "ihs_hlp_menus_XXX.html");
      properties.put(M_TAF_File, "ihs_menu_tearfile_XXX.html");
      properties.put(M_TAF_Options, "ihs_menu_tearoptions_XXX.html");
      properties.put(M_TAF_Edit, "ihs_menu_tearedit_XXX.html");
      properties.put(M_TAFF_SaveLog, "ihs_menu_tearsavelog_XXX.html");
      properties.put(PDSaveLogToServer, "ihs_mi_savelogserver_XXX.html");
      properties.put(PDSaveLogToConsole, "ihs_mi_savelogconsole_XXX.html");
      properties.put(PDClose, "ihs_mi_tearclose_XXX.html");
      properties.put(PDTearSelectAll, "ihs_mi_tearselectall_XXX.html");
      properties.put(PDTearDeselectAll, "ihs_mi_teardeselectall_XXX.html");
      properties.put(M_MF_Windows, "ihs_menu_tearwindows_XXX.html");
      properties.put(PDShowMainWindow, "ihs_mi_showmain_XXX.html");
      properties.put(PDReturnToPrimaryFrame, "ihs_mi_returnmain_XXX.html");
      // M_NBF_Edit gives the same page as M_VF_Edit, and M_NBF_View the same as M_VF_View. Each
      // entry names the file separately, so both must be edited to keep the pair together.
      properties.put(M_NBF_Edit, "ihs_menu_mainedit_XXX.html");
      properties.put(M_NBF_View, "ihs_menu_mainview_XXX.html");
      properties.put(M_NBF_Options, "ihs_menu_tearwsoptions_XXX.html");
      // TASKS maps to ihs_menu_maintask_XXX.html, among the ihs_menu_main pages, even though its
      // key has no M_VF_ prefix.
      properties.put(TASKS, "ihs_menu_maintask_XXX.html");
      properties.put(HelpOnLocateResource, "ihs_mi_locateres_XXX.html");
      properties.put(ListSuspendedResourceHelp, "ihs_mi_listsusp_XXX.html");
      properties.put(SendMessageHelp, "ihs_mi_sndmssge_XXX.html");
      properties.put(ImportAMPIncomingHelp, "ihs_mi_importamp_XXX.html");
      properties.put(ResynchLogOffHelp, "ihs_dlg_logoffuser_XXX.html");
      properties.put(ResynchLogOnHelp, "ihs_dlg_resynchlogon_XXX.html");
      properties.put(ResynchBroadcastHelp, "ihs_dlg_resynbroad_XXX.html");
      // The page name is stored exactly as written, with mixed upper and lower case; nothing in
      // this class changes its case.
      properties.put(HelpOnRODMCollectionManager, "ihs_mi_RCMRCMan_XXX.html");
      // HelpOnStatusHistory maps to the window page ihs_win_stathist_XXX.html, while the SH_ keys
      // that follow map to ihs_menu_sh and ihs_mi_sh pages.
      properties.put(HelpOnStatusHistory, "ihs_win_stathist_XXX.html");
      properties.put(SH_Sort_By_Menu, "ihs_menu_shsortby_XXX.html");
      properties.put(SH_Sort_By_Admin, "ihs_mi_shsortadmin_XXX.html");
      properties.put(SH_Sort_By_Resource_Name, "ihs_mi_shsortname_XXX.html");
      properties.put(SH_Sort_By_Native_Stat, "ihs_mi_shsortnative_XXX.html");
      properties.put(SH_Sort_By_Agent, "ihs_mi_shsortrepagent_XXX.html");
      properties.put(SH_Sort_By_Time, "ihs_mi_shsorttime_XXX.html");
      properties.put(SH_Sort_By_Resource_Type, "ihs_mi_shsorttype_XXX.html");
      properties.put(SH_Sort_By_Usage, "ihs_mi_shsortusage_XXX.html");
      properties.put(SH_Sort_By_Operational, "ihs_mi_shsortoper_XXX.html");
      properties.put(SH_Display_Col_menu, "ihs_menu_shdispcol_XXX.html");
      properties.put(SH_Display_Col_Date, "ihs_mi_shdispdate_XXX.html");
      properties.put(SH_Display_Col_Domain, "ihs_mi_shdispdomain_XXX.html");
      properties.put(SH_Display_Col_OSI, "ihs_mi_shdisposi_XXX.html");
      properties.put(SH_Display_Col_Type, "ihs_mi_shdisptype_XXX.html");
      properties.put(M_VF_File, "ihs_menu_mainfile_XXX.html");
      // PDSaveAll maps to ihs_mi_savenow_XXX.html. Key and page name need not match, so a page is
      // reached only through this table, not by deriving a file name from the key.
      properties.put(PDSaveAll, "ihs_mi_savenow_XXX.html");
      properties.put(PDSaveOnExit, "ihs_mi_saveonexit_XXX.html");

      properties.put(PDSignoff, "ihs_mi_signoff_XXX.html");

      properties.put(PDExit, "ihs_mi_exit_XXX.html");
      properties.put(M_VF_Edit, "ihs_menu_mainedit_XXX.html");
      properties.put(PDDeselectAll, "ihs_mi_deselall_XXX.html");
      properties.put(PDSelectAll, "ihs_mi_selctall_XXX.html");
      properties.put(PDSelectAllInRegion, "ihs_mi_selallregion_XXX.html");
      properties.put(PDSelectAllNodesInRegion, "ihs_mi_slctallnde_XXX.html");
      properties.put(PDSelectAllLinksInRegion, "ihs_mi_slctalllnk_XXX.html");
      properties.put(PDSelectAllNodes, "ihs_mi_slctalnodes_XXX.html");
      properties.put(PDSelectAllLinks, "ihs_mi_slctlnkview_XXX.html");
      properties.put(PDFind, "ihs_mi_fndrsrce_XXX.html");
      properties.put(PDAdvancedFind, "ihs_mi_advnfndrsrce_XXX.html");
      properties.put(M_VF_View, "ihs_menu_mainview_XXX.html");
      properties.put(PDEmpty, "ihs_mi_viewempty_XXX.html");
      properties.put(PDDisplayViewTree, "ihs_mi_disptree_XXX.html");
      properties.put(PDDisplayLayerStack, "ihs_mi_dispstack_XXX.html");
      properties.put(PDDisplayViewList, "ihs_mi_dispvbar_XXX.html");
      properties.put(PDDisplayCmdRsp, "ihs_mi_dispconsole_XXX.html");
      properties.put(PDDisplayLifeCycle, "ihs_mi_displifecycle_XXX.html");
      properties.put(PDDisplayTabs, "ihs_mi_disptabs_XXX.html");
      properties.put(PDDisplayFilter, "ihs_mi_dispfilter_XXX.html");
      properties.put(PDCloseAllViews, "ihs_mi_closeall_XXX.html");
      properties.put(PDCloseDescendantViews, "ihs_mi_clsedscnd_XXX.html");
      properties.put(PDTearAwayViewTree, "ihs_mi_teartree_XXX.html");
      properties.put(PDTearAwayViewList, "ihs_mi_tearvbar_XXX.html");
      properties.put(PDTearAwayCmdRsp, "ihs_mi_tearconsole_XXX.html");
      properties.put(PDViewTearAway, "ihs_mi_tearws_XXX.html");
      properties.put(PDCycleViews, "ihs_mi_cyclvews_XXX.html");
      properties.put(PDPlanMode, "ihs_mi_planmode_XXX.html");
      properties.put(PDBuildMode, "ihs_mi_verifymode_XXX.html");
      properties.put(PDControlMode, "ihs_mi_clientmode_XXX.html");
      properties.put(PDBuildButton, "ihs_mi_buildmode_XXX.html");
      properties.put(M_VF_Options, "ihs_menu_mainoptions_XXX.html");
      // PDSettings maps to the menu-item page ihs_mi_cliprop_XXX.html, which is separate from
      // SettingsOverview's notebook page ihs_nb_client_XXX.html.
      properties.put(PDSettings, "ihs_mi_cliprop_XXX.html");
      properties.put(M_VF_Windows, "ihs_menu_mainwindows_XXX.html");
      properties.put(PDCascadeWindows, "ihs_mi_cascade_XXX.html");
      properties.put(PDTileVertWindows, "ihs_mi_tilevert_XXX.html");
      properties.put(PDTileHorizWindows, "ihs_mi_tilehoriz_XXX.html");
      properties.put(PDShowAllViewButtons, "ihs_mi_showviewbut_XXX.html");
      // HelpOnViewFrameWindowBuild and HelpOnViewFrameWindowControl share this page, while
      // HelpOnViewFrameWindowPlan and HelpOnViewFrameWindowVerify each have their own.
      properties.put(HelpOnViewFrameWindow, "ihs_win_client_XXX.html");
      properties.put(HelpOnViewFrameWindowPlan, "ihs_win_plan_XXX.html");
      properties.put(HelpOnViewFrameWindowBuild, "ihs_win_client_XXX.html");
      properties.put(HelpOnViewFrameWindowControl, "ihs_win_client_XXX.html");
      properties.put(HelpOnViewFrameWindowVerify, "ihs_win_verify_XXX.html");
      properties.put(PDShowIcons, "ihs_mi_showicons_XXX.html");
      properties.put(PDShowNodeLabels, "ihs_mi_shownodelabs_XXX.html");
      properties.put(PDShowLinkLabels, "ihs_mi_showlinklabs_XXX.html");
      properties.put(PDAutoRefresh, "ihs_mi_autorefresh_XXX.html");
      properties.put(PDAddFreeText, "ihs_mi_addfreetext_XXX.html");
      properties.put(PDLabelTruncate, "ihs_mi_trunctext_XXX.html");
      properties.put(PDLeftTruncate, "ihs_mi_truncleft_XXX.html");
      properties.put(PDRightTruncate, "ihs_mi_truncrght_XXX.html");
      properties.put(PDWrapTruncate, "ihs_mi_truncwrap_XXX.html");
      properties.put(PDShowAsDetails, "ihs_mi_showdets_XXX.html");
      properties.put(PDShowAsTopology, "ihs_mi_showtopo_XXX.html");
      // PDViewProperties maps to ihs_mi_viewprop_XXX.html, while ViewPropOverview maps to
      // ihs_nb_view_XXX.html. The two keys lead to different pages.
      properties.put(PDViewProperties, "ihs_mi_viewprop_XXX.html");
      properties.put(PDAddToWeb, "ihs_mi_addviewtoserv_XXX.html");
      properties.put(PDUpdateOnWeb, "ihs_mi_updviewtoserv_XXX.html");
      properties.put(PDRefreshNow, "ihs_mi_refreshnow_XXX.html");
      properties.put(PDSavePositions, "ihs_mi_saveview_XXX.html");
      properties.put(PDCloseView, "ihs_mi_closeview_XXX.html");
      properties.put(PDSort, "ihs_mi_sort_XXX.html");
      properties.put(PDSortAscending, "ihs_mi_sortasc_XXX.html");
      properties.put(PDSortDescending, "ihs_mi_sortdesc_XXX.html");
      properties.put(PDUndoViewCust, "ihs_mi_undocust_XXX.html");
      // PDDelFromAllViews maps to ihs_mi_delres_XXX.html, a different page from PDDelete's
      // ihs_mi_deleteobj_XXX.html.
      properties.put(PDDelFromAllViews, "ihs_mi_delres_XXX.html");

      properties.put(PDShowConnectionsTo, "ihs_mi_bsshowconnto_XXX.html");
      properties.put(PDShowConnectionsFrom, "ihs_mi_bsshowconnfrom_XXX.html");
      properties.put(PDShowConnectionsToFrom, "ihs_mi_bsshowconntofro_XXX.html");
      properties.put(PDShowConnectionsAll, "ihs_mi_bsshowallconn_XXX.html");
      properties.put(PDHideConnectionsTo, "ihs_mi_bshideconnto_XXX.html");
      properties.put(PDHideConnectionsFrom, "ihs_mi_bshideconnfrom_XXX.html");
      properties.put(PDHideConnectionsToFrom, "ihs_mi_bshideconntofro_XXX.html");
      properties.put(PDHideConnectionsAll, "ihs_mi_bshideallconn_XXX.html");
      properties.put(PDShowConnections, "ihs_mi_bsshowconn_XXX.html");
      properties.put(PDShowHierarchy, "ihs_mi_bsshowhier_XXX.html");

      properties.put(PDCollapse, "ihs_mi_bscollapse_XXX.html");

      properties.put(PDExpand, "ihs_mi_bsexpand_XXX.html");
      properties.put(PDHyperBrowser, "ihs_mi_bshyperbrow_XXX.html");
      properties.put(PDProperties, "ihs_mi_bsprop_xxx.html");

      properties.put(PDZoom, "ihs_mi_zoom_XXX.html");
      properties.put(PDZoomIn, "ihs_mi_zoomin_XXX.html");
      properties.put(PDZoomOut, "ihs_mi_zoomout_XXX.html");
      properties.put(PDUndoZoom, "ihs_mi_undozoom_XXX.html");
      properties.put(PDZoomFit, "ihs_mi_zoomfit_XXX.html");

      properties.put(PDPrint, "ihs_mi_print_XXX.html");
      properties.put(PDCopy, "ihs_mi_copy_XXX.html");

      properties.put(PDDelete, "ihs_mi_deleteobj_XXX.html");
      properties.put(PDNoneTruncate, "ihs_mi_truncnone_XXX.html");
      properties.put(PDSubsetByHop, "ihs_mi_subnet_XXX.html");

      properties.put(PDResetSubset, "ihs_mi_resetsubnet_XXX.html");
      properties.put(PDResizeIcons, "ihs_mi_iconsize_XXX.html");

      // console
      properties.put(PDCopyCell, "ihs_mi_copycell_XXX.html");
      properties.put(PDCopyLine, "ihs_mi_copyline_XXX.html");
      // end console

      properties.put(PDHideViewButton, "ihs_mi_hideviewbut_XXX.html");

      properties.put(PDSaveAllConsole, "ihs_mi_conssaveall_XXX.html");
      properties.put(PDClearConsole, "ihs_mi_consclear_XXX.html");
      properties.put(PDSaveAndClearConsole, "ihs_mi_conssaveallclear_XXX.html");
      // PDAutoScrollConsole maps to ihs_mi_autoscroll_XXX.html, the only console key here whose
      // page name lacks the cons part.
      properties.put(PDAutoScrollConsole, "ihs_mi_autoscroll_XXX.html");

      // Worked lookup: "HelpOnConsoleFrameWindow" returns "ihs_def_console_XXX.html", while
      // "PDDisplayCmdRsp" returns "ihs_mi_dispconsole_XXX.html". Console help therefore differs by
      // which key the caller passes.
      properties.put(HelpOnNotebookFrameWindow, "ihs_def_workspace_XXX.html");
      properties.put(HelpOnViewListFrameWindow, "ihs_def_viewbar_XXX.html");
      properties.put(HelpOnViewTreeFrameWindow, "ihs_def_viewtree_XXX.html");
      properties.put(HelpOnConsoleFrameWindow, "ihs_def_console_XXX.html");

      properties.put(M_VF_GenericCommand, "ihs_def_cmdline_XXX.html");
      properties.put(HelpOnDynamicFileFailure, "tbd.html");

      properties.put(PDReset, "tbd.html");

      properties.put(M_VF_ResEdit, "tbd.html");
      properties.put(M_VF_Context, "tbd.html");
      properties.put(M_VF_ResModel, "tbd.html");

      properties.put(FAQHelp, "HELP_NOT_FOUND_XXX.html");
      properties.put(PDFAQHelp, "HELP_NOT_FOUND_XXX.html");
      properties.put(PDMenusHelp, "tbd.html");

      properties.put(M_VA_Options, "HELP_NOT_FOUND_XXX.html");
      properties.put(PDTearAwayView, "HELP_NOT_FOUND_XXX.html");
      properties.put(PDTesting123, "tbd.html");

      properties.put(ExitConfirm, "HELP_NOT_FOUND_XXX.html");
      properties.put(PDDisplayCmdLine, "tbd.html");

      // PDPaste's page, pd_paste_XXX.html, is the one name in this run that does not begin with
      // ihs_; a lookup returns it unchanged like any other value.
      properties.put(PDPaste, "pd_paste_XXX.html");
      properties.put(PDCut, "ihs_mi_cut_XXX.html");
      // The two console selection keys map to ihs_mi_consselall and ihs_mi_consdeselall, apart
      // from the select-all pages for views and for the PDTear keys.
      properties.put(PDSelectAllConsole, "ihs_mi_consselall_XXX.html");
      properties.put(PDDeselectAllConsole, "ihs_mi_consdeselall_XXX.html");

      // Every key constant declared above has a put in this constructor. A new constant needs one
      // too; without it, it has no entry and a lookup for it returns null.
      properties.put(TOCHelp, "ihs_hlp_toc_XXX.html");
      // This is the last put. For example, a lookup of "PDTOCHelp" returns "ihs_hlp_toc_XXX.html",
      // the same value as "TOCHelp" returns.
      properties.put(PDTOCHelp, "ihs_hlp_toc_XXX.html");

      // The name and table are handed over only after every entry is in place, and this
      // constructor does not touch the table afterwards.
      setGroupName(IhsEUCHelp);
      // This is the last statement, and the local reference ends with the constructor. Any later
      // use of the table goes through what setHelpTable keeps, not through this class.
      setHelpTable(properties);

   }
}
