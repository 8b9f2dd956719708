/*
 * Builds the help table for the command dialogs and their menu entries. Seven keys map to dialog
 * pages and ten M_-prefixed keys map to menu-entry pages. Each constructor call creates and fills
 * its own Properties table, then passes the group name and the table to the inherited setters.
 * Telnet, MIB and Oping each have a with-dialog menu key and a NoDialog menu key, and the two keys
 * map to different files.
 */
package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

public class IhsIPCMDHelp  extends IhsAHelpGroup 
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
  "5697-GEM\n" +
  "(c)Example Corp 1997,2001\n" +
  "All rights reserved";
  
  public static final String IhsIPCMDHelp = "com.syrerio.ihs.client.help.IhsIPCMDHelp";
  /**
   * Keys come from new String, so they are not compile-time constants. Properties matches by
   * equals and hashCode, so looking up an equal string such as the literal IPCMD_Telnet still
   * returns ihs_dlg_telnet_XXX.html.
   */
  public static final String IPCMD_Telnet = new String("IPCMD_Telnet");
  public static final String IPCMD_MIB = new String("IPCMD_MIB");
  public static final String IPCMD_Rping = new String("IPCMD_Rping");
  public static final String IPCMD_Oping = new String("IPCMD_Oping");
  public static final String IPCMD_Unix390 = new String("IPCMD_Unix390");
  public static final String IPCMD_Onetstat = new String("IPCMD_Onetstat");
  public static final String IPCMD_Otracert = new String("IPCMD_Otracert");

  public static final String M_IPCMD_Telnet = new String("M_IPCMD_Telnet");
  public static final String M_IPCMD_Telnet_NoDialog = new String("M_IPCMD_Telnet_NoDialog");
  public static final String M_IPCMD_MIB = new String("M_IPCMD_MIB");
  public static final String M_IPCMD_MIB_NoDialog = new String("M_IPCMD_MIB_NoDialog");
  public static final String M_IPCMD_Oping = new String("M_IPCMD_Oping");
  public static final String M_IPCMD_Oping_NoDialog = new String("M_IPCMD_Oping_NoDialog");
  public static final String M_IPCMD_Rping = new String("M_IPCMD_Rping");
  public static final String M_IPCMD_Unix390 = new String("M_IPCMD_Unix390");
  public static final String M_IPCMD_Onetstat = new String("M_IPCMD_Onetstat");
  public static final String M_IPCMD_Otracert = new String("M_IPCMD_Otracert");


  public IhsIPCMDHelp()
  {
    Properties props = new Properties();
    
    props.put(IPCMD_Telnet, "ihs_dlg_telnet_XXX.html");
    props.put(IPCMD_MIB, "ihs_dlg_unixmibbrow_XXX.html");
    props.put(IPCMD_Rping, "ihs_dlg_unixremoteping_XXX.html");
    props.put(IPCMD_Oping, "ihs_dlg_unixoping_XXX.html");
    props.put(IPCMD_Unix390, "ihs_dlg_unixcomline_XXX.html");
    props.put(IPCMD_Onetstat, "ihs_dlg_unixonetstat_XXX.html");
    props.put(IPCMD_Otracert, "ihs_dlg_unixotracert_XXX.html");

    props.put(M_IPCMD_Telnet,"ihs_mi_telnetdlg_XXX.html");
    props.put(M_IPCMD_Telnet_NoDialog,"ihs_mi_telenet_XXX.html");

    // The with-dialog MIB file name contains three dots, which keeps it apart from the NoDialog
    // file on the next line. IhsIPSDHelp maps MibBrowserMenu to this same dotted name.
    props.put(M_IPCMD_MIB,"ihs_mi_mibbrow..._XXX.html");
    props.put(M_IPCMD_MIB_NoDialog,"ihs_mi_mibbrow_XXX.html");

    props.put(M_IPCMD_Oping,"ihs_mi_oping_with_dlg_XXX.html");
    props.put(M_IPCMD_Oping_NoDialog,"ihs_mi_oping_no_dlg_XXX.html");

    props.put(M_IPCMD_Rping,"ihs_mi_remoteping_XXX.html");

    props.put(M_IPCMD_Unix390,"ihs_mi_unixcomline_XXX.html");
    props.put(M_IPCMD_Onetstat,"ihs_mi_onetstat_XXX.html");
    props.put(M_IPCMD_Otracert,"ihs_mi_otracert_XXX.html");

    setGroupName(IhsIPCMDHelp);
    setHelpTable(props);
  }
}
