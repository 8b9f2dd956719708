/*
 * Builds the help table for the service point, session data and active sockets windows, their
 * property pages and their menu entries. The constructor creates a new Properties table and puts
 * one HTML file name for every key constant. Only then does it pass the group name and the
 * completed table to the inherited setters. The keys fall into three runs: ten window, dialog and
 * page topics; six menu keys all mapped to TBD.html; and menu-entry keys that each map to a
 * distinct ihs_mi_ file.
 */
package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

public class IhsIPSDHelp extends IhsAHelpGroup 
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
  "5697-GEM\n" +
  "(c)Example Corp 1997,2001\n" +
  "All rights reserved";
  
  /**
   * This literal is a compile-time constant inlined into callers. The key fields below are built
   * with new String during class initialization instead.
   */
  public static final String IhsIPSDHelp = "com.syrerio.ihs.client.help.IhsIPSDHelp";

  public static final String HelpOnServicePointsWindow = new String("HelpOnServicePointsWindow");
  public static final String HelpOnSessionDataWindow = new String("HelpOnSessionDataWindow");
  public static final String HelpOnActiveSocketsWindow = new String("HelpOnActiveSocketsWindow");
  public static final String HelpOnViewDetailsDlg = new String("HelpOnViewDetailsDlg");
  /**
   * Session data has display, sort, filter and refresh page keys, while active sockets has display
   * and sort keys only. Each page key maps to an ihs_page_ file.
   */
  public static final String Properties_sessDataDisplay = new String("Properties_sessDataDisplay");
  public static final String Properties_sessDataSort = new String("Properties_sessDataSort");
  public static final String Properties_actSockDisplay = new String("Properties_actSockDisplay");
  public static final String Properties_actSockSort = new String("Properties_actSockSort");
  public static final String Properties_sessDataFilter = new String("Properties_sessDataFilter");
  public static final String Properties_sessDataRefresh = new String("Properties_sessDataRefresh");

  public static final String SocketMenu = new String("SocketMenu");
  public static final String EditMenu = new String("EditMenu");
  public static final String OptionsMenu = new String("OptionsMenu");

  public static final String IpSessionMenu = new String("IpSessionMenu");
  public static final String IpCommandsMenu = new String("IpCommandsMenu");
  public static final String SnaCommandsMenu = new String("SnaCommandsMenu");
  public static final String SaveMenu = new String("SaveMenu");
  public static final String CloseMenu = new String("CloseMenu");
  public static final String SelectAllMenu = new String("SelectAllMenu");
  public static final String DeselectAllMenu = new String("DeselectAllMenu");
  public static final String IpSessionDataPropertiesMenu = new String("IpSessionDataPropertiesMenu");
  public static final String ViewActiveSessionDetailsMenu = new String("ViewActiveSessionDetailsMenu");
  public static final String RefreshNowMenu = new String("RefreshNowMenu");
  public static final String RefreshIpSessionDataMenu = new String("RefreshIpSessionDataMenu");
  /**
   * These two select-all keys map to different files from the plain SelectAllMenu key, so each
   * menu entry must pass its own key.
   */
  public static final String SelectAllServicePointsMenu = new String("SelectAllServicePointsMenu");
  public static final String SelectAllActiveSessionsMenu = new String("SelectAllActiveSessionsMenu");
  public static final String OpingMenu = new String("OpingMenu");
  public static final String OpingDotDotDotMenu = new String("OpingDotDotDotMenu");
  public static final String OtracertMenu = new String("OtracertMenu");
  public static final String OnetstatMenu = new String("OnetstatMenu");
  public static final String DropMenu = new String("DropMenu");
  public static final String ArpCacheMenu = new String("ArpCacheMenu");
  public static final String DisplayConnMenu = new String("DisplayConnMenu");
  public static final String DevicesMenu = new String("DevicesMenu");
  public static final String GatewaysMenu = new String("GatewaysMenu");
  public static final String D_NET_IPADDRMenu = new String("D_NET_IPADDRMenu");
  public static final String MibBrowserMenu = new String("MibBrowserMenu");
  public static final String ActiveSocketsMenu = new String("ActiveSocketsMenu");
  public static final String DisplayLuMenu = new String("DisplayLuMenu");
  public static final String DisplayApplMenu = new String("DisplayApplMenu");
  public static final String SnaSessionDataForLuMenu = new String("SnaSessionDataForLuMenu");
  public static final String SnaSessionDataForApplMenu = new String("SnaSessionDataForApplMenu");
  public static final String ClientAddressMenu = new String("ClientAddressMenu");
  public static final String LogicalUnitMenu = new String("LogicalUnitMenu");
  public static final String ApplMenu = new String("ApplMenu");
  public static final String SpIpAddressMenu = new String("SpIpAddressMenu");
  public static final String SpHostNameMenu = new String("SpHostNameMenu");
  public static final String NetViewDomainMenu = new String("NetViewDomainMenu");
  public static final String QuiesceMenu = new String("QuiesceMenu");
  public static final String ResumeMenu = new String("ResumeMenu");


  /**
   * Each instance gets a fresh table. Because every put runs before setHelpTable, the setter
   * receives the complete table. If a key were put twice, Hashtable would keep only the later file
   * name, but each key appears once here.
   */
  public IhsIPSDHelp()
  {
    Properties props = new Properties();
    
    props.put(HelpOnServicePointsWindow, "ihs_dlg_ipsessdataflds_XXX.html");
    props.put(HelpOnSessionDataWindow, "ihs_win_ipsessdata_XXX.html");
    props.put(HelpOnActiveSocketsWindow, "ihs_win_activesockets_XXX.html");
    props.put(HelpOnViewDetailsDlg, "ihs_dlg_ipsessviewdetails_XXX.html");
    props.put(Properties_sessDataDisplay, "ihs_page_dispsessfields_XXX.html");
    props.put(Properties_sessDataSort, "ihs_page_sortsessfields_XXX.html");
    props.put(Properties_actSockDisplay, "ihs_page_dispsocketfields_XXX.html");
    props.put(Properties_actSockSort, "ihs_page_sortsocketfields_XXX.html");
    props.put(Properties_sessDataFilter, "ihs_page_ipfilter_XXX.html");
    props.put(Properties_sessDataRefresh, "ihs_page_ipsessrefresh_XXX.html");

    // These six keys resolve to upper-case TBD.html, while other help groups use lower-case
    // tbd.html. The two spellings are different strings and are passed on as given.
    props.put(SocketMenu, "TBD.html");
    props.put(EditMenu, "TBD.html");
    props.put(OptionsMenu, "TBD.html");
    
    props.put(IpSessionMenu, "TBD.html");
    props.put(IpCommandsMenu, "TBD.html");
    props.put(SnaCommandsMenu, "TBD.html");

    props.put(SaveMenu, "ihs_mi_ipsessave_XXX.html");
    props.put(CloseMenu, "ihs_mi_closeipsesswin_XXX.html");
    props.put(SelectAllMenu, "ihs_mi_ipdlgsesselctall_XXX.html");
    props.put(DeselectAllMenu, "ihs_mi_ipsessdeselectall_XXX.html");
    props.put(IpSessionDataPropertiesMenu, "ihs_mi_sesdataprop_XXX.html");
    props.put(ViewActiveSessionDetailsMenu, "ihs_mi_ipsessviewdtails_XXX.html");
    props.put(RefreshNowMenu, "ihs_mi_refreshnowipsess_XXX.html");
    props.put(RefreshIpSessionDataMenu, "ihs_mi_refreshipsess_XXX.html");
    props.put(SelectAllServicePointsMenu, "ihs_mi_ipsesselctall_XXX.html");
    props.put(SelectAllActiveSessionsMenu, "ihs_mi_ipactivesess_XXX.html");

    // OpingMenu and OpingDotDotDotMenu are distinct keys with distinct files, so a caller must use
    // the key matching the entry it shows.
    props.put(OpingMenu, "ihs_mi_opingres_XXX.html");
    props.put(OpingDotDotDotMenu, "ihs_mi_opingvbg_XXX.html");
    props.put(OtracertMenu, "ihs_mi_otracert_XXX.html");
    props.put(OnetstatMenu, "ihs_mi_onetstat_XXX.html");
    props.put(DropMenu, "ihs_mi_dropcomm_XXX.html");
    props.put(ArpCacheMenu, "ihs_mi_arpcache_XXX.html");
    props.put(DisplayConnMenu, "ihs_mi_displayconn_XXX.html");
    props.put(DevicesMenu, "ihs_mi_devicescomm_XXX.html");
    props.put(GatewaysMenu, "ihs_mi_gatewayscomm_XXX.html");
    props.put(D_NET_IPADDRMenu, "ihs_mi_dnetip_XXX.html");
    // This dotted file name is the same string that IhsIPCMDHelp uses for M_IPCMD_MIB, so both
    // keys lead to one page.
    props.put(MibBrowserMenu, "ihs_mi_mibbrow..._XXX.html");
    props.put(ActiveSocketsMenu, "ihs_mi_activesockets_XXX.html");
    props.put(DisplayLuMenu, "ihs_mi_displaylu_XXX.html");
    props.put(DisplayApplMenu, "ihs_mi_displayappl_XXX.html");
    props.put(SnaSessionDataForLuMenu, "ihs_mi_snaforlu_XXX.html");
    props.put(SnaSessionDataForApplMenu, "ihs_mi_snaforappl_XXX.html");
    props.put(ClientAddressMenu, "ihs_mi_locateclientaddr_XXX.html");
    props.put(LogicalUnitMenu, "ihs_mi_locatelu_XXX.html");
    props.put(ApplMenu, "ihs_mi_locateappl_XXX.html");
    props.put(SpIpAddressMenu, "ihs_mi_spipaddress_XXX.html");
    props.put(SpHostNameMenu, "ihs_mi_sphostname_XXX.html");
    props.put(NetViewDomainMenu, "ihs_mi_locatedomain_XXX.html");
    props.put(QuiesceMenu, "ihs_mi_quiesce_XXX.html");
    props.put(ResumeMenu, "ihs_mi_socketresume_XXX.html");

    // This runs last, so the setters see the filled table. The group name equals the class's
    // qualified name, com.syrerio.ihs.client.help.IhsIPSDHelp.
    setGroupName(IhsIPSDHelp);
    setHelpTable(props);
  }
}
