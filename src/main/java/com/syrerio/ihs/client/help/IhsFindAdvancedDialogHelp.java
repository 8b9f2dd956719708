/*
 * Builds a single-entry help table that maps FindAdvancedHelp to ihs_dlg_advfndwndw_XXX.html. It
 * registers the table through the inherited setGroupName and setHelpTable, using this class's
 * fully qualified name as the group name.
 */
package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

public class IhsFindAdvancedDialogHelp extends IhsAHelpGroup 
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
  "5697-GEM\n" +
  "(c)Example Corp 1997,2001\n" +
  "All rights reserved";
  
  public static final String IhsFindAdvancedDialogHelp = "com.syrerio.ihs.client.help.IhsFindAdvancedDialogHelp";
  public static final String FindAdvancedHelp = new String("FindAdvancedHelp");


  public IhsFindAdvancedDialogHelp()
  {
    Properties props = new Properties();

    props.put(FindAdvancedHelp, "ihs_dlg_advfndwndw_XXX.html");

    setGroupName(IhsFindAdvancedDialogHelp);
    setHelpTable(props);
  }
}
