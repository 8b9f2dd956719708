/*
 * Builds the help lookup for the event viewer. Each public key constant stands for a window,
 * dialog, settings page, menu or menu entry, and the constructor maps every key to an HTML file
 * name in a fresh Properties table. The table and a group name equal to this class's qualified
 * name are then handed to the inherited setters. Some keys share a file: two resolve to
 * ihs_win_ev_XXX.html, two to ihs_mi_evsave_XXX.html, and three to tbd.html.
 */
package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

public class IhsEVHelp extends IhsAHelpGroup
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
  "5697-GEM\n" +
  "(c)Example Corp 1997,2001\n" +
  "All rights reserved";
  
  /**
   * This is a literal, so it is a compile-time constant inlined into classes that read it. It does
   * not follow the class if the class is renamed or moved.
   */
  public static final String IhsEVHelp = "com.syrerio.ihs.client.help.IhsEVHelp";

  /**
   * Unlike the group name, each key is built with new String, so it is resolved at run time, is
   * not interned and cannot be a switch case label. Lookups still work because Properties compares
   * keys with equals.
   */
  public static final String EV_main = new String("EV_main");
  
  public static final String HelpOnEventViewerWindow = new String("HelpOnEventViewerWindow");
  
  public static final String EV_message = new String("EV_message");
  public static final String EV_explanation = new String("EV_explanation");
  public static final String EV_settings_display = new String("EV_settings_display");
  public static final String EV_settings_sort = new String("EV_settings_sort");
  public static final String EV_settings_refresh = new String("EV_settings_refresh");
  public static final String EV_settings_time = new String("EV_settings_time");
  public static final String M_EV_Event = new String("M_EV_Event");
  public static final String M_EV_Edit = new String("M_EV_Edit"); // Edit menu
  public static final String M_EV_Options = new String("M_EV_Options"); // Options menu
  public static final String PDViewMsg = new String("PDViewMsg");
  public static final String PDViewExpl = new String("PDViewExpl");
  public static final String PDCopyLine = new String("PDCopyLine");
  public static final String PDCopyCell = new String("PDCopyCell");
  public static final String PDRefresh = new String("PDRefresh");
  public static final String PDSelectAll = new String("PDSelectAll");
  public static final String PDDeselectAll = new String("PDDeselectAll");
  public static final String PDSettings = new String("PDSettings");
  public static final String PDSaveSettings = new String("PDSaveSettings");
  public static final String PDSort = new String("PDSort");
  public static final String PDSortAscending = new String("PDSortAscending");
  public static final String PDSortDescending = new String("PDSortDescending");

  public static final String PDSave = new String("PDSave");
  public static final String PDCloseWindow = new String("PDCloseWindow");

  public static final String PDViewActionStatus = new String("PDViewActionStatus");
  public static final String PDAck = new String("PDAck");
  public static final String PDClose = new String("PDClose");
  
  public IhsEVHelp()
  {
    Properties props = new Properties();
    
    // EV_main and HelpOnEventViewerWindow both map to ihs_win_ev_XXX.html, so either key gives the
    // same page.
    props.put(EV_main, "ihs_win_ev_XXX.html");
    
    props.put(HelpOnEventViewerWindow, "ihs_win_ev_XXX.html");

    props.put(EV_message, "ihs_dlg_evmsg_XXX.html");
    props.put(EV_explanation, "ihs_dlg_evexpl_XXX.html");
    props.put(EV_settings_display, "ihs_page_evdispfields_XXX.html");
    props.put(EV_settings_sort, "ihs_page_evsortfields_XXX.html");
    props.put(EV_settings_refresh, "ihs_page_evrefresh_XXX.html");
    props.put(EV_settings_time, "ihs_page_evtime_XXX.html");
    props.put(M_EV_Event,"ihs_menu_evevent_XXX.html");
    props.put(M_EV_Edit, "ihs_menu_evedit_XXX.html");
    props.put(M_EV_Options,"ihs_menu_evoptions_XXX.html");
    props.put(PDViewMsg,"ihs_mi_evviewmsg_XXX.html");
    props.put(PDViewExpl,"ihs_mi_evviewexpl_XXX.html");
    props.put(PDCopyLine,"ihs_mi_copyline_XXX.html");
    props.put(PDCopyCell,"ihs_mi_copycell_XXX.html");
    props.put(PDRefresh,"ihs_mi_evrefresh_XXX.html");
    props.put(PDSelectAll,"ihs_mi_evselall_XXX.html");
    props.put(PDDeselectAll,"ihs_mi_evdeselall_XXX.html");
    props.put(PDSettings,"ihs_mi_evprop_XXX.html");
    // PDSaveSettings here and PDSave below both resolve to ihs_mi_evsave_XXX.html.
    props.put(PDSaveSettings,"ihs_mi_evsave_XXX.html");
    props.put(PDSort, "ihs_mi_sort_XXX.html");
    props.put(PDSortAscending, "ihs_mi_sortasc_XXX.html");
    props.put(PDSortDescending, "ihs_mi_sortdesc_XXX.html");
    props.put(PDSave,"ihs_mi_evsave_XXX.html");
    
    props.put(PDCloseWindow,"ihs_mi_evclose_XXX.html");

    // All three of these keys return the same name, tbd.html.
    props.put(PDViewActionStatus,"tbd.html");
    props.put(PDAck,"tbd.html");
    props.put(PDClose,"tbd.html");
    
    // Static keys are initialized at class load, before any constructor runs, so no key passed to
    // put is null. A null key or value would make Hashtable.put throw NullPointerException.
    setGroupName(IhsEVHelp);
    setHelpTable(props);
  }
}
