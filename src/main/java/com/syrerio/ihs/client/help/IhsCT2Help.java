/*
 * Builds a one-entry help table that maps the CommandTree key to tbd.html. It then passes that
 * table to the inherited setters, with this class's fully qualified name as the group name.
 */
package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

public class IhsCT2Help extends IhsAHelpGroup 
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
  "5697-GEM\n" +
  "(c)Example Corp 1997,2001\n" +
  "All rights reserved";
  
  public static final String IhsCT2Help = "com.syrerio.ihs.client.help.IhsCT2Help";
  public static final String CommandTree = new String("CommandTree");


  public IhsCT2Help()
  {
    Properties props = new Properties();

    props.put(CommandTree, "tbd.html");

    setGroupName(IhsCT2Help);
    setHelpTable(props);
  }
}
