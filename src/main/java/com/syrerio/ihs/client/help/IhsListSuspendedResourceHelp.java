package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

/**
 * Help group for the List Suspended Resources window. Each public id constant below becomes a key
 * in the table built in the constructor. The key text equals the constant's name, and the table
 * pairs it with one HTML file name.
 */
public class IhsListSuspendedResourceHelp extends IhsAHelpGroup {
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

    // Name of this help group
    public static final String IhsListSuspendedResourceHelp = "com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp";

    // window level help
    public static final String ListSuspendedResourcesWindow = new String("ListSuspendedResourcesWindow");

    // Menu bar
    public static final String EditMenu = new String("EditMenu");
    /**
     * Menu ids share one flat table with the item ids, so every id text in this class must differ.
     * Properties keeps one value per key, so a repeated id would let the later put replace the
     * earlier page.
     */
    public static final String SelectedMenu = new String("SelectedMenu");
    public static final String ViewMenu = new String("ViewMenu");

    //Suspended Selected menu
    public static final String ClearSuspendedMenuItem = new String("ClearSuspendedMenuItem");
    public static final String ClearSuspendedNoteMenuItem = new String("ClearSuspendedNoteMenuItem");

    // Edit menu
    public static final String DeselectAllMenuItem = new String("DeselectAllMenuItem");
    public static final String SelectAllMenuItem = new String("SelectAllMenuItem");

    // View menu
    public static final String SortByNameMenuItem = new String("SortByNameMenuItem");
    /**
     * There is one sort id per sortable column. A new column needs both a constant here and a
     * matching put in the constructor, or it gets no page in this group.
     */
    public static final String SortByTypeMenuItem = new String("SortByTypeMenuItem");
    public static final String SortByResumeMenuItem = new String("SortByResumeMenuItem");
    public static final String SortByTimeMenuItem = new String("SortByTimeMenuItem");
    public static final String SortByNoteMenuItem = new String("SortByNoteMenuItem");
    public static final String SortByOperatorMenuItem = new String("SortByOperatorMenuItem");
    public static final String SortByData1MenuItem = new String("SortByData1MenuItem");
    public static final String SortByData2MenuItem = new String("SortByData2MenuItem");
    public static final String SortByData3MenuItem = new String("SortByData3MenuItem");
    public static final String SortByData4MenuItem = new String("SortByData4MenuItem");


    // =======================================================
    // Constructs the Help Group for the List Suspended Resources window
    // =======================================================
public IhsListSuspendedResourceHelp() {

      // Create a HelpTable that identifies the HelpIds and corresponding HTML files
      Properties htmlMapping = new Properties();

      // Built based on the help id in Java GUI and corresponding help html
      // file

      htmlMapping.put(ListSuspendedResourcesWindow, "ihs_win_suspres_XXX.html");

      // menu bar
      htmlMapping.put(EditMenu, "ihs_menu_listsusedit_XXX.html");
      // Properties compares keys with equals, so the new String instances above still match any
      // equal id string at lookup.
      htmlMapping.put(SelectedMenu, "ihs_menu_listsusfile_XXX.html");
      htmlMapping.put(ViewMenu, "ihs_menu_listsusview_XXX.html");

      // suspended menu

      htmlMapping.put(ClearSuspendedMenuItem, "ihs_mi_srclearsusp_XXX.html");
      htmlMapping.put(ClearSuspendedNoteMenuItem, "ihs_mi_clersuspended_XXX.html");

      // Edit menu

      htmlMapping.put(DeselectAllMenuItem, "ihs_mi_srdeselall_XXX.html");
      htmlMapping.put(SelectAllMenuItem, "ihs_mi_srselectall_XXX.html");

      // View menu
      htmlMapping.put(SortByNameMenuItem, "ihs_mi_srsortname_XXX.html");
      htmlMapping.put(SortByTypeMenuItem, "ihs_mi_srsorttype_XXX.html");
      htmlMapping.put(SortByResumeMenuItem, "ihs_mi_srsortresume_XXX.html");
      htmlMapping.put(SortByTimeMenuItem, "ihs_mi_srsorttime_XXX.html");
      htmlMapping.put(SortByNoteMenuItem, "ihs_mi_srsortnote_XXX.html");
      htmlMapping.put(SortByOperatorMenuItem, "ihs_mi_srsortoper_XXX.html");
      htmlMapping.put(SortByData1MenuItem, "ihs_mi_srsortd1_XXX.html");
      htmlMapping.put(SortByData2MenuItem, "ihs_mi_srsortd2_XXX.html");
      htmlMapping.put(SortByData3MenuItem, "ihs_mi_srsortd3_XXX.html");
      htmlMapping.put(SortByData4MenuItem, "ihs_mi_srsortd4_XXX.html");


      // Put the name of the class for this help group
      setGroupName(com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp.IhsListSuspendedResourceHelp);

      // Put the Help Table in the base class
      setHelpTable(htmlMapping);

   }

}
