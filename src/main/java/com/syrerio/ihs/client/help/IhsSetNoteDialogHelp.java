package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

/**
 * Help group for the Set Note dialog, with a one-entry table. The group name is this class's fully
 * qualified name, so moving the package or renaming the class requires updating that string.
 */
public class IhsSetNoteDialogHelp extends IhsAHelpGroup {
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
      // Name of this help group
    public static final String IhsSetNoteDialogHelp = "com.syrerio.ihs.client.help.IhsSetNoteDialogHelp";

    // Identify dialogs
    public static final String SetNoteDialog = new String("SetNoteDialog");


    // =======================================================
    // Constructs the Help Group for the Set Note Dialog
    // =======================================================
public IhsSetNoteDialogHelp() {

      // Create a HelpTable that identifies the HelpIds and corresponding HTML files
      Properties htmlMapping = new Properties();

      // Built based on the help id in Java GUI and corresponding help html
      // file


      // dialog
      htmlMapping.put(SetNoteDialog, "ihs_dlg_setnote_XXX.html");

      // Put the name of the class for this help group
      setGroupName(com.syrerio.ihs.client.help.IhsSetNoteDialogHelp.IhsSetNoteDialogHelp);

      // Put the Help Table in the base class
      setHelpTable(htmlMapping);

   }

}
