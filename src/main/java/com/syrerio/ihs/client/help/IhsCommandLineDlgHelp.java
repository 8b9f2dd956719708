/*
 * Registers two help topics, one for each command-line dialog key, and maps each to its own HTML
 * file name in a new Properties table. It then passes a group name equal to this class's fully
 * qualified name, and then the table, to the inherited setters.
 */
package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

public class IhsCommandLineDlgHelp extends IhsAHelpGroup 
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
  "5697-GEM\n" +
  "(c)Example Corp 1997,2001\n" +
  "All rights reserved";
  
  public static final String IhsCommandLineDlgHelp = "com.syrerio.ihs.client.help.IhsCommandLineDlgHelp";
  public static final String ServicePointCommandLineHelp = new String("ServicePointCommandLineHelp");
  public static final String NetView390CommandLineHelp = new String("NetView390CommandLineHelp");


  public IhsCommandLineDlgHelp()
  {
    Properties props = new Properties();
    
    props.put(ServicePointCommandLineHelp, "ihs_dlg_srvptcmdline_XXX.html");
    props.put(NetView390CommandLineHelp, "ihs_dlg_nvcmdline_XXX.html");
    
    setGroupName(IhsCommandLineDlgHelp);
    setHelpTable(props);
  }
}
