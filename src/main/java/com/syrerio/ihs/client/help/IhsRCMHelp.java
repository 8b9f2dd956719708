package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

/**
 * Help group for the RCM window and its dialogs. The group name string repeats this class's fully
 * qualified name, so moving or renaming the class means updating that string too.
 */
public class IhsRCMHelp extends IhsAHelpGroup {
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

    // Name of this help group
    public static final String IhsRCMHelp = "com.syrerio.ihs.client.help.IhsRCMHelp";

    // Identify windows
    public static final String RCMGui = new String("RCMGui");

    // Identify dialogs
    public static final String RCMCollectionSelection = new String("RCMCollectionSelection");
    /**
     * Each dialog id must be distinct text. Properties keeps one value per key, so a reused id
     * would let the later put replace the earlier page.
     */
    public static final String RCMAggregateCollection = new String("RCMAggregateCollection");
    public static final String RCMViewCollection = new String("RCMViewCollection");
    public static final String RCMCollectionContents = new String("RCMCollectionContents");
    public static final String RCMCollectionDefaults = new String("RCMCollectionDefaults");
    public static final String RCMReadyToSend = new String("RCMReadyToSend");
    public static final String RCMCollectionEditor = new String("RCMCollectionEditor");
    public static final String RCMCustomizeTypes = new String("RCMCustomizeTypes");


    // =======================================================
    // Constructs the Help Group for the RCM window and dialogs
    // =======================================================
public IhsRCMHelp() {

      // Create a HelpTable that identifies the HelpIds and corresponding HTML files
      Properties htmlMapping = new Properties();

      // Built based on the help id in Java GUI and corresponding help html
      // file

      htmlMapping.put(RCMGui, "ihs_win_RODMCoMa_XXX.html");

      // Dialog entries
      htmlMapping.put(RCMCollectionSelection, "ihs_dlg_RCMMsg_XXX.html");
      // Ids map to page names one to one. An id declared above but not put here has no page in
      // this group.
      htmlMapping.put(RCMAggregateCollection, "ihs_dlg_RCMColA_XXX.html");
      htmlMapping.put(RCMViewCollection, "ihs_dlg_RCMColV_XXX.html");
      htmlMapping.put(RCMCollectionContents, "ihs_dlg_RCMColCo_XXX.html");
      htmlMapping.put(RCMCollectionDefaults, "ihs_dlg_RCMColDe_XXX.html");
      htmlMapping.put(RCMReadyToSend, "ihs_dlg_RCMColRS_XXX.html");
      htmlMapping.put(RCMCollectionEditor, "ihs_dlg_RCMColSE_XXX.html");
      htmlMapping.put(RCMCustomizeTypes, "ihs_dlg_RCMCuTy_XXX.html");

      // Put the name of the class for this help group
      setGroupName(com.syrerio.ihs.client.help.IhsRCMHelp.IhsRCMHelp);

      // Put the Help Table in the base class
      setHelpTable(htmlMapping);

   }

}
