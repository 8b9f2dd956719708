/*
 * Maps the one FindResourceHelp key to ihs_dlg_fndwndw_XXX.html in a new Properties table. It then
 * registers the table through the inherited setters, with this class's fully qualified name as the
 * group name.
 */
package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

public class IhsFindResourceDialogHelp extends IhsAHelpGroup 
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
  "5697-GEM\n" +
  "(c)Example Corp 1997,2001\n" +
  "All rights reserved";
  
  public static final String IhsFindResourceDialogHelp = "com.syrerio.ihs.client.help.IhsFindResourceDialogHelp";
  public static final String FindResourceHelp = new String("FindResourceHelp");


  public IhsFindResourceDialogHelp()
  {
    Properties props = new Properties();

    props.put(FindResourceHelp, "ihs_dlg_fndwndw_XXX.html");

    setGroupName(IhsFindResourceDialogHelp);
    setHelpTable(props);
  }
}
