package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

/**
 * Help group for the NetView inventory window. Its table holds a single entry keyed by the
 * WindowHelp id. The group registers under the fully qualified class name held in the field of the
 * same name.
 */
public class IhsNVInvHelp extends IhsAHelpGroup {
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

    // Name of this help group
    public static final String IhsNVInvHelp = "com.syrerio.ihs.client.help.IhsNVInvHelp";

    // window level help
    public static final String WindowHelp = new String("WindowHelp");

    // =======================================================
    // Constructs the Help Group for the NetView inventory window
    // =======================================================
public IhsNVInvHelp() {

      // Create a HelpTable that identifies the HelpIds and corresponding HTML files
      Properties htmlMapping = new Properties();

      // Built based on the help id in Java GUI and corresponding help html
      // file

      // window level help
      htmlMapping.put(WindowHelp, "ihs_win_nvinvent_XXX.html");


      // Put the name of the class for this help group
      setGroupName(com.syrerio.ihs.client.help.IhsNVInvHelp.IhsNVInvHelp);

      // Put the Help Table in the base class
      setHelpTable(htmlMapping);

   }

}
