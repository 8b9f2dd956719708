package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

/**
 * Help group for the resource properties notebook, with one id for the notebook as a whole and one
 * per page.
 */
public class IhsResPropHelp extends IhsAHelpGroup {
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

    // Name of this help group
    public static final String IhsResPropHelp = "com.syrerio.ihs.client.help.IhsResPropHelp";

    // Identify notebook
    public static final String Overview = new String("Overview");
    /**
     * Page ids are plain strings equal to their constant names. Properties matches keys by equals,
     * so any equal string finds the same entry.
     */
    public static final String ResourceInfoPage = new String("ResourceInfoPage");
    public static final String ResourceDataInfoPage = new String("ResourceDataInfoPage");
    public static final String ResourceAggInfoPage = new String("ResourceAggInfoPage");
    public static final String ResourceDebugInfoPage = new String("ResourceDebugInfoPage");

     // =======================================================
    // Constructs the Help Group for the resource properties notebook
    // =======================================================
public IhsResPropHelp() {

      // Create a HelpTable that identifies the HelpIds and corresponding HTML files
      Properties htmlMapping = new Properties();

      // Built based on the help id in Java GUI and corresponding help html
      // file


      // notebook
      htmlMapping.put(Overview, "ihs_nb_resource_XXX.html");
      // Adding a notebook page needs a new id constant above and a matching put here.
      htmlMapping.put(ResourceInfoPage, "ihs_page_resinfo_XXX.html");
      htmlMapping.put(ResourceDataInfoPage, "ihs_page_resdata_XXX.html");
      htmlMapping.put(ResourceAggInfoPage, "ihs_page_resagg_XXX.html");
      htmlMapping.put(ResourceDebugInfoPage, "tbd.html");


      // Put the name of the class for this help group
      setGroupName(com.syrerio.ihs.client.help.IhsResPropHelp.IhsResPropHelp);

      // Put the Help Table in the base class
      setHelpTable(htmlMapping);

   }

}
