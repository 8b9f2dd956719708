/*
 * Fills a new Properties table with four help keys for the resource-manager, subset and
 * create-command dialogs, each mapped to its own HTML file name. It then hands the group name and
 * the table to the inherited setters, in that order.
 */
package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

public class IhsCtuHelp extends IhsAHelpGroup 
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
  "5697-GEM\n" +
  "(c)Example Corp 1997,2001\n" +
  "All rights reserved";
  
  public static final String IhsCtuHelp = "com.syrerio.ihs.client.help.IhsCtuHelp";
  /**
   * Each key is a fresh String object, but the table matches keys by equals and hashCode, so a
   * caller's equal literal still finds the entry.
   */
  public static final String ResourceMgrs = new String("ResourceMgrs");
  public static final String CmdIndSubset = new String("CmdIndSubset");
  public static final String CreateCmd = new String("CreateCmd");
  public static final String CreateCmdSet = new String("CreateCmdSet");


  public IhsCtuHelp()
  {
    Properties props = new Properties();
    
    props.put(ResourceMgrs, "ihs_dlg_ConvResMan_XXX.html");
    props.put(CmdIndSubset, "ihs_dlg_ConvCmdInSub_XXX.html");
    props.put(CreateCmd, "ihs_dlg_ConvCreCmd_XXX.html");
    props.put(CreateCmdSet, "ihs_dlg_ConvCreCmdSet_XXX.html");
    
    setGroupName(IhsCtuHelp);
    setHelpTable(props);
  }
}
