package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

/**
 * Help group for the Subset By Hop dialog, with a one-entry table keyed by the SubsetByHopDialog
 * id. The group name repeats the fully qualified class name and has to change with it.
 */
public class IhsSubsetByHopDialogHelp extends IhsAHelpGroup {
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

    // Name of this help group
    public static final String IhsSubsetByHopDialogHelp = "com.syrerio.ihs.client.help.IhsSubsetByHopDialogHelp";

    // Identify dialogs

    public static final String SubsetByHopDialog = new String("SubsetByHopDialog");

      // =======================================================
    // Constructs the Help Group for the Subset By Hop Dialog
    // =======================================================
public IhsSubsetByHopDialogHelp() {

      // Create a HelpTable that identifies the HelpIds and corresponding HTML files
      Properties htmlMapping = new Properties();

      // Built based on the help id in Java GUI and corresponding help html
      // file


      // dialog
      htmlMapping.put(SubsetByHopDialog, "ihs_dlg_subnetwndow_XXX.html");

      // Put the name of the class for this help group
      setGroupName(com.syrerio.ihs.client.help.IhsSubsetByHopDialogHelp.IhsSubsetByHopDialogHelp);

      // Put the Help Table in the base class
      setHelpTable(htmlMapping);

   }

}
