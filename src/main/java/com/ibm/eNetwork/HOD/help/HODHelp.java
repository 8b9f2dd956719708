/*
 * Maps a UI object and an integer help context to a help page name, and builds the help directory
 * name from a language code. getHelpHTML tests the object's runtime class name against a fixed
 * series of names, from top to bottom. Within a matched block, a switch on helpContext picks the
 * page. If a matched block returns nothing for that context, control falls through to the later
 * tests and usually ends at the final null.
 */
package com.ibm.eNetwork.HOD.help;

public class HODHelp implements HTMLHelpLookupFile
{
    /**
     * return the path to the online help html directory
     *
     */
    public String getHelpHTMLPath(String language)
    {
    	// The language code is appended with no separator, so "en" gives "helpen". A null language
    	// gives "helpnull" through Java string concatenation.
    	return "help" + language;
    }
    
    /**
     * Maps the class name of the source object and the help context
     * index to the name of a help page.
     */
    public String getHelpHTML(Object o, int helpContext)
    {
	// Matching uses the exact runtime class name. A subclass therefore never picks up its parent's
	// entries, and a null object throws NullPointerException here.
	String dialogName = o.getClass().getName();
       	if (dialogName.equals("com.ibm.eNetwork.HOD.HODMainGUI")) {
              // Only contexts 0 to 2 are mapped for the main GUI. Any other value skips the rest
              // of the tests, because no later name matches, and returns null.
              switch (helpContext) {
              case 0: return "actsess";
              case 1: return "defprof";
              case 2: return "run";
            }
        }

        if (dialogName.equals("com.ibm.eNetwork.HOD.HODAdminPanel")) {
            // The admin panel gets one page whatever helpContext holds.
            return "selectsess";
        }
       
        // host session configuration related classes
        if (dialogName.equals("com.ibm.eNetwork.HOD.icons.Icon3270")) {
            // Each session icon class has its own context order, so the same number can lead to
            // different pages. For example, context 2 gives "security" here but "ptr" for IconVT.
            switch (helpContext) {
            case 0 : return "conn";
            case 1 : return "adv";
            case 2 : return "security";
            case 3: return "langtab";
            case 4: return "screen";
            }
        }

        if (dialogName.equals("com.ibm.eNetwork.HOD.icons.Icon5250")) {
            switch (helpContext) {
            case 0 : return "conn";
            case 1 : return "adv";
            case 2 : return "security";
            case 3: return "langtab";
            case 4: return "screen";
            }
        }
        if (dialogName.equals("com.ibm.eNetwork.HOD.icons.IconVT")) {
            // IconVT inserts "vtdisp" and "ptr" at contexts 1 and 2, which shifts "adv" to 3 and
            // "screen" to 6.
            switch (helpContext) {
            case 0 : return "conn";
            case 1 : return "vtdisp";
            case 2 : return "ptr";
            case 3 : return "adv";
            case 4 : return "security";
            case 5: return "langtab";
            case 6: return "screen";
            }
        }

        if (dialogName.equals("com.ibm.eNetwork.HOD.icons.IconCICS")) {   
            switch (helpContext) {
            case 0 : return "conn";
            case 1 : return "adv";
            case 2: return "langtab";
            case 3: return "screen";
            }
        }

        if (dialogName.equals("com.ibm.eNetwork.HOD.icons.HostPrintIcon")) {
            // The two host print icons order their tabs differently. Context 1 gives "adv" here
            // but "screen" for HostPrintIcon5250.
            switch (helpContext) {
            case 0 : return "conn";
            case 1 : return "adv";
            case 2: return "screen";
            case 3: return "security";
            case 4: return"ptr";
            }
        }
        if (dialogName.equals("com.ibm.eNetwork.HOD.icons.HostPrintIcon5250")) {
            switch (helpContext) {
            case 0 : return "conn";
            case 1: return "screen";
            case 2: return "security";
            case 3 : return "adv";
            case 4: return "ptr";
            }
        }

        if (dialogName.equals("com.ibm.eNetwork.HOD.icons.Icon3270")) {
            switch (helpContext) {
            case 0 : return "conn";
            case 1 : return "adv";
            case 2 : return "security";
            case 3: return "langtab";
            case 4: return "screen";
            }
        }

        if (dialogName.equals("com.ibm.eNetwork.HOD.icons.MultipleSession")) {
            return "multisession";
        }

	if (dialogName.equals("com.ibm.eNetwork.HOD.Logon")) {
	    switch (helpContext) {
	    case 0: return "logon";
	    case 1: return "sysadm";
	    case 2: return "dbaccess";
	    }
	}


        // Macro related classes
	if (dialogName.equals("com.ibm.eNetwork.beans.HOD.MacroManager")) {
	    // Macro contexts start at 1. Context 0, or anything above 12, falls through to null.
	    switch (helpContext) {
	    case 1: return "record";
	    case 2:  return "smartmac";
	    case 3:  return "macroedit";
	    case 4:
		return "promptmac";
	    case 5:  return "insdatax";
	    case 6: return "mmprmpt";
	    case 7 :
		// Contexts 7 to 12 return one page, "xpresswins". The text after '#' is a fragment that
		// picks a position within that page.
		return "xpresswins#hostapplid";
	    case 8 :
		return "xpresswins#screencrit";
	    case 9 :
		return "xpresswins#startscreen";
	    case 10 :
		return "xpresswins#screenrec";
	    case 11 :
		return "xpresswins#useridfield";
	    case 12 :
		return "xpresswins#passwordfield";

	    }
	}

	if (dialogName.equals("com.ibm.eNetwork.beans.HOD.macro.ui.MacroEditorPanel")) {
	    // The macro editor panel also has no context 0, so 0 gives null.
	    switch (helpContext) {
	    case 1: return "macroprop";
	    case 2:  return "macroscreens";
	    case 3:  return "macrolinks";
	    case 4:
		return "screengen";
	    case 5: return "screendesc";
	    case 6: return "screenact";
	    }
	}

        // All three function manager classes share this single table.
        if (dialogName.equals("com.ibm.eNetwork.HOD.FunctionMgr") ||
	    dialogName.equals("com.ibm.eNetwork.HOD.bidi.FunctionMgrBIDI") ||
	    dialogName.equals("com.ibm.eNetwork.HOD.thai.FunctionMgrTHAI")) {
            switch (helpContext) {

            case 0: return "2tabindex";
            case 1: return "kbremap"; 
            // This case returns an absolute web address instead of a page name, and the code
            // comment keeps it unlocalized. Callers therefore receive two kinds of value from this
            // method.
            case 2: return "http://support.example/software/network/hostondemand/support/"; // don't localize this
            // Contexts 3 and 4 both resolve to the same contents page.
            case 3: return "2tabcontents";
            case 4: return "2tabcontents";
            case 5: return "abouthe";
            case 6: return "mapcurr";
            case 7: return "csrblink";
            case 8: return "cutcopypaste";
          }

        }
        if (dialogName.equals("com.ibm.eNetwork.HOD.KeyPanel")) {
            switch(helpContext) {
             case 0: return "kbremap";
             case 1: return "kyrepeat";
            }
        }

        if (dialogName.equals("com.ibm.eNetwork.HOD.HostPrintFrame")) {
            switch (helpContext) {
            case 0: return "2tabindex";
            // As in the function manager table, one context here yields a full web address instead
            // of a page name.
            case 1: return "http://support.example/software/network/hostondemand/support/"; // don't localize this
            case 2: return "2tabcontents";
            case 3: return "2tabcontents";
            case 4: return "abouthe";
            }
        }
	if (dialogName.equals ("com.ibm.eNetwork.beans.HOD.HostPrintTerminal")) {
	    switch (helpContext) {
	    case 0: return "printstatus";
	    case 1: return "oia#commcheck";
	    case 2: return "oia#progcheck";
	    case 3: return "hostprint";
	    }
	}
	if (dialogName.equals ("com.ibm.eNetwork.beans.HOD.HPrintPanel")) {
	    return "hostprint";
	}
        if (dialogName.equals("com.ibm.eNetwork.beans.HOD.KeyRemap")) {
            switch(helpContext) {
             case 0: return "kbremap";
             case 1: return "keyboard";
            }
        }
        if (dialogName.equals("com.ibm.eNetwork.beans.HOD.ColorRemap")) {
	    // The color and blink remap dialogs ignore helpContext and always get one fixed page.
	    return "colorover";
        }
        if (dialogName.equals("com.ibm.eNetwork.beans.HOD.BlinkRemap")) {
	    return "csrblink";
        }
	if (dialogName.equals("com.ibm.eNetwork.HOD.applet.UserApplet")) {
	    // Only context 0 is mapped. Any other value for UserApplet falls through to null.
	    switch (helpContext) {
	    case 0: return "runnapp";
	    }
	}
	if (dialogName.equals("com.ibm.eNetwork.HODUtil.services.ras.NCoDRASAdmin")) {
	    switch (helpContext) {
	    case 0: return "trace";
	    case 1: return "tracetr";
	    case 2: return "tracelr";
	    }
	}


        if (dialogName.equals("com.ibm.eNetwork.beans.HOD.ft.FileTransferWork") ||
	    dialogName.equals("com.ibm.eNetwork.beans.HOD.FileTransfer")) {
	    // Contexts 0 and 3 both lead to "transferfiles". Contexts 4 to 8 pick the page for a
	    // host-type section.
	    switch (helpContext) {
	    case 0:
		return "transferfiles";
	    case 1:
		return "chgdefaultops";
	    case 2:
		return "chglists";
	    case 3:
		return "transferfiles";
	    case 4:
		return "general";
	    case 5:
		return "os400";
	    case 6:
		return "mvstso";
	    case 7:
		return "vmcms";
	    case 8:
		return "cics";
	    }
	}

	if (dialogName.equals("com.ibm.eNetwork.HODUtil.services.as400Proxy.as400ProxyServerConfigPanel")) {
	    switch (helpContext) {
	    case 0:
		return "as400proxy";
	    }
	}

	if (dialogName.equals("com.ibm.eNetwork.HODUtil.services.redirect.RedirConfigPanel")) {
	    switch (helpContext) {
	    case 0:
		return "rintro";
	    }
	}

	if (dialogName.equals("com.ibm.eNetwork.HODUtil.services.redirect.AddChangeRedirConfigFrame")) {
	    switch (helpContext) {
	    case 0:
		return "radhost";
	    case 1:
		return "rchhost";
	    }
	}

	if (dialogName.equals("com.ibm.eNetwork.HODUtil.services.config.client.DirectoryConfigPanel")) {
	    switch (helpContext) {
	    case 0:
		return "ldapuse";
	    }
	}

	if (dialogName.equals("com.ibm.eNetwork.HODUtil.services.config.client.NewUser")) {
	    switch (helpContext) {
	    case 0:
		return "allowuser";
	    }
	}


	if (dialogName.equals("com.ibm.eNetwork.HODUtil.config.StatusPanel")) {
	    switch (helpContext) {
	    case 0:
		return "services";
	    }
	}


	if (dialogName.equals("com.ibm.eNetwork.HODUtil.services.config.client.EditUserWindow")) {
	    switch (helpContext) {
	    case 0:
		return "adduser";
	    case 1:
		return "creategroup";
	    }
	}

	if (dialogName.equals("com.ibm.eNetwork.HODUtil.services.config.client.UserManagement")) {
	    switch (helpContext) {
	    case 0:
		return "adduser";
	    case 1:
		return "userselfdef";
	    }
	}

	if (dialogName.equals("com.ibm.eNetwork.HODUtil.services.licUseMgmt.LicenseManagement")) {
	    switch (helpContext) {
	    case 0:
		return "licenschange";
	    }
	}

	if (dialogName.equals("com.ibm.eNetwork.HODUtil.services.config.client.policy.PolicyHandler")) {
	    // The default branch covers 0, negative numbers and anything above 7, so PolicyHandler
	    // always gets a page and never falls through.
	    switch (helpContext) {
	    case 1:
		return "desktopolicy";
	    case 2:
		return "connpolicy";
	    case 3:
		return "appearpolicy";
	    case 4:
		return "macropolicy";
	    case 5:
		return "filetranspolicy";
	    case 6:
		return "printpolicy";
	    case 7:
		return "otherpolicy";

	    default:
		return "policy";
	    }
	}

	if (dialogName.equals("com.ibm.eNetwork.dba.SQLAssistHelpListener")) {
	    // Contexts 0 to 10 select a fragment of "dbsqlassist". Any other value returns the bare
	    // page through the default branch.
	    switch (helpContext){

	    case 0:
		return "dbsqlassist#sql";

	    case 1:
		return "dbsqlassist#cond";

	    case 2:
		return "dbsqlassist#col";

	    case 3:
		return "dbsqlassist#sort";

	    case 4:
		return "dbsqlassist#insert";

	    case 5:
		return "dbsqlassist#update";

	    case 6:
		return "dbsqlassist#join";

	    case 7:
		return "dbsqlassist#dblogon";

	    case 8:
		return "dbsqlassist#table";

	    case 9:
		return "dbsqlassist#output";

	    case 10:
		return "dbsqlassist#result";

	    default:
		return "dbsqlassist";
	    }
	}

	if (dialogName.equals("com.ibm.eNetwork.dba.AdminOptionsPanel")) {
	    // Unmapped contexts return the bare "cfgr" page. That is the same page dbaAdminPanel
	    // returns unconditionally below.
	    switch (helpContext){

	    case 0:

		return "cfgr#genrl";

	    case 1:
		return "cfgr#stmnt";

	    case 2:
		return "cfgr#table";

	    case 3:
		return "cfgr#drvr";

	    case 4:
		return "cfgr#uops";

	    default:
		return "cfgr";
	    }
	}

      	if (dialogName.equals("com.ibm.eNetwork.dba.AdminStatementDialog")) {
      	    // From here to the next switch, each matched class returns its page without looking at
      	    // helpContext.
      	    return "astmt";
      	}
	if (dialogName.equals("com.ibm.eNetwork.dba.dbaAdminPanel")) {
	    return "cfgr";
	}
	if (dialogName.equals("com.ibm.eNetwork.dba.DbaPanel")) {
	    return "dbaccess";
	}
	if (dialogName.equals("com.ibm.eNetwork.dba.OptionsDialog")) {
	    return "dboptions";
	}
	if (dialogName.equals("com.ibm.eNetwork.dba.OutputDialog")) {
	    return "saveresults";
	}
	if (dialogName.equals("com.ibm.eNetwork.dba.util.CaptionSettingsDialog")) {
	    return "caption";
	}
	if (dialogName.equals("com.ibm.eNetwork.dba.util.CellSettingsDialog")) {
	    return "tabletextsettings";
	}
	if (dialogName.equals("com.ibm.eNetwork.dba.util.ColumnHeadingSettingsDialog")) {
	    return "colheading";
	}
	if (dialogName.equals("com.ibm.eNetwork.dba.util.HTMLSettingsDialog")) {
	    return "dbhtml";
	}


	if (dialogName.equals("com.ibm.eNetwork.HOD.HODSimpleGUI")) {
	    return "entry";
	}

        // These single-statement ifs without braces still return before any later test runs.
        if (dialogName.equals("com.ibm.eNetwork.HOD.ssl.HODSSLReqPKCS12ImplSRC")) 
            return "carequest";

        if (dialogName.equals("com.ibm.eNetwork.HOD.ssl.HODSSLReqPKCS12ImplSI")) { 
	   // Contexts 0 to 2 pick a page. Any other value reaches the return after the switch, so this
	   // class never yields null.
	   switch (helpContext){
              case 0: return "caserverinfo";
              case 1: return "castatus";
              case 2: return "caclientinfo";
           }
	   return "caserverinfo";
        }

        if (dialogName.equals("com.ibm.eNetwork.HOD.ssl.HODSSLReqPKCS12ImplCC")) 
            return "cachoose";

        if (dialogName.equals("com.ibm.eNetwork.HOD.ssl.HODSSLReqPKCS12ImplCP")) 
            return "capassword";

        if (dialogName.equals("com.ibm.eNetwork.HOD.ssl.HODSSLReqPKCS12ImplEC")) 
            return "caextract";

        if ( dialogName.equals("com.ibm.eNetwork.HOD.thai.ThaiDisplayDialog")) 
            return "langtab#thaicomp";

        if ( dialogName.equals("com.ibm.eNetwork.HOD.impExp.ImpExpSessDialog")){
           // Only 0 (import) and 1 (export) are mapped. Other values fall through to null.
           switch(helpContext){
               case 0:  return "import";
               case 1:  return "export";
           }
	}

        if ( dialogName.equals("com.ibm.eNetwork.beans.HOD.WinPrintHelper")){
           switch(helpContext){
               case 0:  return "winprint";
           }
	}

        if ( dialogName.equals("com.ibm.eNetwork.HOD.HODStatusBar")){
          switch(helpContext){
             // The literal zeros pad the context number to four digits. For example, 7 becomes
             // "msghelp#ecl0007" and 40 becomes "msghelp#ecl0040".
             case  7:   
             case  8:
             case  9:  return "msghelp#ecl000" + helpContext;

             case  30:    
             case  31:
             case  32:    
             case  33:
             case  34:    
             case  35:
             case  36:     
             case  37:    
             case  38:
             case  39:
             case  40:  return "msghelp#ecl00" + helpContext;

             case  101:
             case  102:
             case  104:    
             case  105:
             // Three-digit contexts get a single zero, so 101 becomes "msghelp#ecl0101". Numbers
             // left out of these lists, such as 103, return null.
             case  106:  return "msghelp#ecl0" + helpContext;

 
             case  654:
             case  655:
             case  657:
             case  658: 
             case  659:
             case  662:  
             case  663:
             case  664:
             case  665:  
             // The context number is appended unpadded to the fragment prefix, so 654 gives
             // "oia#comm654".
             case  666:  return "oia#comm" + helpContext;

             case 750:
             case 751:
             case 752:
             case 753:
             case 754:
             case 755:
             case 756:
             case 758:
             case 759:
             case 760:
             case 761:
             case 780:
             case 797:
             case 798:
             // For example, 780 gives "oia#prog780". Status bar numbers outside the listed cases
             // fall out of the switch to null.
             case 799: return "oia#prog" + helpContext;
          }
	}

	// Null means no page is known for this class name and context pair.
	return null;

    }
}
