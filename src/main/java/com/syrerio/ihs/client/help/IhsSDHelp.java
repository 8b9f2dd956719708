package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

/**
 * Help group for the Session Data window. Its dialogs, settings notebook pages, menu bar and popup
 * menu all share one flat table.
 */
public class IhsSDHelp extends IhsAHelpGroup {
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

    // Name of this help group
    public static final String IhsSDHelp = "com.syrerio.ihs.client.help.IhsSDHelp";

    // Identify dialogs

    public static final String HelpOnSessionDataWindow = new String("HelpOnSessionDataWindow");

    /**
     * Dialogs, pages and menu items share one table, so every id text in this class must differ. A
     * clash would let the later put overwrite the earlier page.
     */
    public static final String SD_promptDlg = new String("SD_promptDlg");
    public static final String SD_fieldsDlg = new String("SD_fieldsDlg");
    public static final String SD_configDataDlg = new String("SD_configDataDlg");
    public static final String SD_dispSenseCodeDlg = new String("SD_dispSenseCodeDlg");

    // Help group for settings options notebook page

    public static final String SD_settings_display = new String("SD_settings_display");
    /**
     * The SD_, M_SD_ and PD prefixes only group ids by area. The table counts nothing but exact
     * text equality, so a prefix alone does not keep two ids apart.
     */
    public static final String SD_settings_sort = new String("SD_settings_sort");
    public static final String SD_settings_refresh = new String("SD_settings_refresh");


    // Help group for menubar

    public static final String M_SD_Session = new String("M_SD_Session");
    public static final String M_SD_Edit = new String("M_SD_Edit");
    public static final String M_SD_Options = new String("M_SD_Options");

    // SessionData Popup menu help Ids

    public static final String PDViewDetails = new String("PDViewDetails");
    /**
     * Popup menu ids: each needs its own put in the constructor, or it has no page in this group.
     */
    public static final String PDConfigData = new String("PDConfigData");
    public static final String PDDispSense = new String("PDDispSense");
    public static final String PDRefreshNow = new String("PDRefreshNow");
    public static final String PDRefreshDlg = new String("PDRefreshDlg");
    public static final String PDSelectAll = new String("PDSelectAll");
    public static final String PDDeselectAll = new String("PDDeselectAll");
    public static final String PDSessDataProp = new String("PDSessDataProp");
    public static final String PDSort = new String("PDSort");
    public static final String PDSortAscending = new String("PDSortAscending");
    public static final String PDSortDescending = new String("PDSortDescending");
    public static final String PDSave = new String("PDSave");
    public static final String PDCloseWindow = new String("PDCloseWindow");

    // =======================================================
    // Constructs the Help Group for the Session Data window
    // =======================================================
public IhsSDHelp() {

      // Create a HelpTable that identifies the HelpIds and corresponding HTML files
      Properties htmlMapping = new Properties();

      // Built based on the help id in Java GUI and corresponding help html
      // file

      htmlMapping.put(HelpOnSessionDataWindow, "ihs_win_sessdata_XXX.html");

      // Dialog entries

      htmlMapping.put(SD_promptDlg, "ihs_dlg_sessdataflds_XXX.html");
      // The order of puts does not matter unless an id repeats, in which case the last put wins.
      htmlMapping.put(SD_fieldsDlg, "ihs_dlg_sessviewdetails_XXX.html");
      htmlMapping.put(SD_configDataDlg, "ihs_dlg_configdata_XXX.html");
      htmlMapping.put(SD_dispSenseCodeDlg, "ihs_dlg_sessdatasense_XXX.html");

      // Settings Notebook dialog

      htmlMapping.put(SD_settings_display, "ihs_page_sessdispfields_XXX.html");
      htmlMapping.put(SD_settings_sort, "ihs_page_sessortfields_XXX.html");
      htmlMapping.put(SD_settings_refresh, "ihs_page_sessrefresh_XXX.html");

      // Menu bar in primary window
      htmlMapping.put(M_SD_Session, "TBD.html");
      htmlMapping.put(M_SD_Edit, "TBD.html");
      htmlMapping.put(M_SD_Options, "TBD.html");

      // Popup menu

      htmlMapping.put(PDViewDetails, "ihs_mi_sessviewdtails_XXX.html");
      htmlMapping.put(PDConfigData, "ihs_mi_configdata_XXX.html");
      htmlMapping.put(PDDispSense, "ihs_mi_sessdatasense_XXX.html");
      htmlMapping.put(PDRefreshNow, "ihs_mi_sessdatrarefreshnow_XXX.html");
      htmlMapping.put(PDRefreshDlg, "ihs_mi_refreshsessdata_XXX.html");
      htmlMapping.put(PDSelectAll, "ihs_mi_selctall_XXX.html");
      htmlMapping.put(PDDeselectAll, "ihs_mi_deselall_XXX.html");
      htmlMapping.put(PDSessDataProp, "ihs_nb_sessdata_XXX.html");
      htmlMapping.put(PDSort, "ihs_mi_sort_XXX.html");
      htmlMapping.put(PDSortAscending, "ihs_mi_sortasc_XXX.html");
      htmlMapping.put(PDSortDescending, "ihs_mi_sortdesc_XXX.html");
      htmlMapping.put(PDSave, "ihs_mi_sessave_XXX.html");
      htmlMapping.put(PDCloseWindow, "ihs_mi_closesesswin_XXX.html");

       // Put the name of the class for this help group
      setGroupName(com.syrerio.ihs.client.help.IhsSDHelp.IhsSDHelp);

      // Put the Help Table in the base class
      setHelpTable(htmlMapping);

   }

}
