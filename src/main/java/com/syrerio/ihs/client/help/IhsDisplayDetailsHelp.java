package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

/**
 * Help group with one key, DisplayDetailsHelp.
 */
public class IhsDisplayDetailsHelp extends IhsAHelpGroup {
    /**
     * <p>
     * Copyright mark.
     * <p>
     */
    private static final String COPYRIGHT = 
    "Licensed Materials-Property of Example Corp.\n" + 
    	     "5697-NV6 \u00a9 Example Corp. 1997,2013\nAll rights reserved" ; 
    /**
     * <p>
     * This is Class name
     * <p>
     */
    public static final String IhsDisplayDetailsHelp       = 
    	"com.syrerio.ihs.client.help.IhsDisplayDetailsHelp";
    
    /**
     * Display Details help
     */
    public static final String DisplayDetailsHelp    = 
        new String("DisplayDetailsHelp") ; 
    
    /**
     * <p>
     * IhsDisplayDetailsHelp() constructor builds the java help table
     * <p>
     */
    public IhsDisplayDetailsHelp() 
      {
      Properties helpTable = new Properties() ;

      // Properties holds one value per key, so putting this key a second time would replace this
      // page name rather than add a second one.
      helpTable.put(DisplayDetailsHelp, "ihs_win_DisplayData_XXX.html");

      setGroupName(IhsDisplayDetailsHelp) ;
      setHelpTable(helpTable) ;
      }
 }
