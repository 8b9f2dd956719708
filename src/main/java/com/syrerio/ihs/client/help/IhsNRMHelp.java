package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

/**
 * Help group for the NRM dialogs. Its table pairs each id below with an HTML file name, keyed by
 * the id's text.
 */
public class IhsNRMHelp extends IhsAHelpGroup {
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

    // Name of this help group
    public static final String IhsNRMHelp = "com.syrerio.ihs.client.help.IhsNRMHelp";

    // Identify dialogs
    public static final String NRMQS_Dialog = new String("NRMQS_Dialog");

    // Help Group for Fields and Labels for the notebook page for the THRESHOLD
    // "Quick Set" dialog box with Statistics Field
    public static final String NRMQS_WRNCPU = new String("NRMQS_WRNCPU");

    /**
     * Each threshold field keeps its own id, and the id text matches the constant name. Changing
     * that text changes the key that has to be looked up.
     */
    public static final String NRMQS_WRNIO = new String("NRMQS_WRNIO");

    public static final String NRMQS_WRNMQIN = new String("NRMQS_WRNMQIN");

    public static final String NRMQS_WRNMQOUT = new String("NRMQS_WRNMQOUT");

    public static final String NRMQS_WRNSTG = new String("NRMQS_WRNSTG");

    public static final String NRMQS_WRNMSGCT = new String("NRMQS_WRNMSGCT");

    // Help Group for the NRM SOST message dialog

    public static final String NRMMsg_Dialog = new String("NRMMsg_Dialog");

    // =======================================================
    // Constructs the Help Group for the NRM dialogs
    // =======================================================
public IhsNRMHelp() {

      // Create a HelpTable that identifies the HelpIds and corresponding HTML files
      Properties htmlMapping = new Properties();

      // Built based on the help id in Java GUI and corresponding help html
      // file

      // Dialog entries

      htmlMapping.put(NRMQS_Dialog, "ihs_dlg_NRMQSThresholds_XXX.html");

      // Help Group for Fields and Labels for the notebook page for the
      // THRESHOLD "Quick Set" dialog box with Statistics Field
      // Note:  these have yet to be written

      htmlMapping.put(NRMQS_WRNCPU, "TBD.html");
      htmlMapping.put(NRMQS_WRNIO, "TBD.html");
      htmlMapping.put(NRMQS_WRNMQIN, "TBD.html");
      htmlMapping.put(NRMQS_WRNMQOUT, "TBD.html");
      htmlMapping.put(NRMQS_WRNSTG, "TBD.html");
      htmlMapping.put(NRMQS_WRNMSGCT, "TBD.html");

      // Properties throws NullPointerException on a null key or value. Static finals are set
      // before this constructor runs, so every id given here is already non-null.
      htmlMapping.put(NRMMsg_Dialog, "ihs_dlg_NRMSOSTMes_XXX.html");


      // Put the name of the class for this help group
      setGroupName(com.syrerio.ihs.client.help.IhsNRMHelp.IhsNRMHelp);

      // Put the Help Table in the base class
      setHelpTable(htmlMapping);

   }

}
