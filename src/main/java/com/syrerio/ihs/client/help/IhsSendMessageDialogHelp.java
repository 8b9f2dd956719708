package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

/**
 * Help group for the Send Message dialog, with a one-entry table. The group registers under the
 * fully qualified class name kept in the same-named field, which must follow any rename of this
 * class.
 */
public class IhsSendMessageDialogHelp extends IhsAHelpGroup {
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
   // Name of this help group
    public static final String IhsSendMessageDialogHelp = "com.syrerio.ihs.client.help.IhsSendMessageDialogHelp";

    // Identify dialogs
    public static final String SendMessageHelp = new String("SendMessageHelp");

    // =======================================================
    // Constructs the Help Group for the Send Message Dialog
    // =======================================================
public IhsSendMessageDialogHelp() {

      // Create a HelpTable that identifies the HelpIds and corresponding HTML files
      Properties htmlMapping = new Properties();

      // Built based on the help id in Java GUI and corresponding help html
      // file


      // dialog

      htmlMapping.put(SendMessageHelp, "ihs_dlg_sndmssge_XXX.html");

      // Put the name of the class for this help group
      setGroupName(com.syrerio.ihs.client.help.IhsSendMessageDialogHelp.IhsSendMessageDialogHelp);

      // Put the Help Table in the base class
      setHelpTable(htmlMapping);

   }

}
