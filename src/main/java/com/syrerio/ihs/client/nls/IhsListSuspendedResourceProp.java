/*
 * Supplies the key strings for a suspended-resource list: column headings, menu and sort entries,
 * and status messages, with each key's value equal to its own constant name. Callers get one
 * shared instance through get() and use these constants as keys. getBundleName() returns the fixed
 * bundle name that sets this IhsTextBundle subclass apart from its siblings, such as the
 * locate-resource key class that follows.
 */
package com.syrerio.ihs.client.nls;

public class IhsListSuspendedResourceProp extends IhsTextBundle
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";

  // Labels for resource prop
  public  static final String  DIALOG_TITLE                             = "DIALOG_TITLE";
  /**
   * Column heading keys; the string value, not the constant name, is what gets looked up, so
   * changing a value changes which entry is read while callers keep compiling.
   */
  public  static final String  NAME_COLUMN                              = "NAME_COLUMN";
  public  static final String  TIMESTAMP_COLUMN                         = "TIMESTAMP_COLUMN";
  public  static final String  TYPE_COLUMN                              = "TYPE_COLUMN";
  public  static final String  RESUME_COLUMN                            = "RESUME_COLUMN";
  public  static final String  OPERATOR_COLUMN                          = "OPERATOR_COLUMN";
  public  static final String  NOTE_COLUMN                              = "NOTE_COLUMN";
  public  static final String  NOTE_TIMESTAMP_COLUMN                    = "NOTE_TIMESTAMP_COLUMN";
  public  static final String  NOTE_OPERATOR_COLUMN                     = "NOTE_OPERATOR_COLUMN";
  /**
   * Four generic data column keys, DATA1 through DATA4, each matched by a MENU_ITEM_BY_DATA sort
   * key below.
   */
  public  static final String  DATA1_COLUMN                             = "DATA1_COLUMN";
  public  static final String  DATA2_COLUMN                             = "DATA2_COLUMN";
  public  static final String  DATA3_COLUMN                             = "DATA3_COLUMN";
  public  static final String  DATA4_COLUMN                             = "DATA4_COLUMN";
  public  static final String  READY_MSG                                = "READY_MSG";
  public  static final String  AUTOMATIC                                = "AUTOMATIC";
  public  static final String  MANUAL                                   = "MANUAL";
  /**
   * Menu bar keys, followed by item keys for clearing suspensions, selecting and sorting.
   */
  public  static final String  MENU_SELECTED                            = "MENU_SELECTED";
  public  static final String  MENU_EDIT                                = "MENU_EDIT";
  public  static final String  MENU_VIEW                                = "MENU_VIEW";
  public  static final String  MENU_ITEM_CLR_SUSP                       = "MENU_ITEM_CLR_SUSP";
  public  static final String  MENU_ITEM_CLR_SUSP_NOTE                  = "MENU_ITEM_CLR_SUSP_NOTE";
  public  static final String  MENU_ITEM_SEL_ALL                        = "MENU_ITEM_SEL_ALL";
  public  static final String  MENU_ITEM_DESEL_ALL                      = "MENU_ITEM_DESEL_ALL";
  /**
   * There is one sort key per column heading, with short names in two cases: TIMESTAMP maps to
   * BY_TIME and OPERATOR maps to BY_OP. NOTE_TIMESTAMP and NOTE_OPERATOR have no sort key.
   */
  public  static final String  MENU_ITEM_BY_NAME                        = "MENU_ITEM_BY_NAME";
  public  static final String  MENU_ITEM_BY_TYPE                        = "MENU_ITEM_BY_TYPE";
  public  static final String  MENU_ITEM_BY_RESUME                      = "MENU_ITEM_BY_RESUME";
  public  static final String  MENU_ITEM_BY_OP                          = "MENU_ITEM_BY_OP";
  public  static final String  MENU_ITEM_BY_NOTE                        = "MENU_ITEM_BY_NOTE";
  public  static final String  MENU_ITEM_BY_TIME                        = "MENU_ITEM_BY_TIME";
  public  static final String  MENU_ITEM_BY_DATA1                       = "MENU_ITEM_BY_DATA1";
  public  static final String  MENU_ITEM_BY_DATA2                       = "MENU_ITEM_BY_DATA2";
  public  static final String  MENU_ITEM_BY_DATA3                       = "MENU_ITEM_BY_DATA3";
  public  static final String  MENU_ITEM_BY_DATA4                       = "MENU_ITEM_BY_DATA4";
  public  static final String  MENU_ITEM_SORT                           = "MENU_ITEM_SORT";
  /**
   * Message keys for selection, clearing, totals, sorting, retrieving and loading progress.
   */
  public  static final String  SELECTED_MSG                             = "SELECTED_MSG";
  public  static final String  CLEAR_SUSP_RES_MSG                       = "CLEAR_SUSP_RES_MSG";
  public  static final String  DONE_CLEAR_MSG                           = "DONE_CLEAR_MSG";
  public  static final String  TOTAL_SUSP_RES_MSG                       = "TOTAL_SUSP_RES_MSG";
  public  static final String  SORT_MSG                                 = "SORT_MSG";
  public  static final String  SELECTING_MSG                            = "SELECTING_MSG";
  public  static final String  RETRIEVING_MSG                           = "RETRIEVING_MSG";
  public  static final String  LOADING_MSG                              = "LOADING_MSG";

  /**
   * Fixed name returned by getBundleName; it differs from the class name by the trailing X, so
   * renaming one does not rename the other.
   */
  private static final String  bundleName_                              = "IhsListSuspendedResourcePropX";
  /**
   * Shared instance, null until the first call to get() creates it.
   */
  private static IhsListSuspendedResourceProp IhsListSuspendedResourceProp_ = null;

  /**
   * Creates the instance on first use, and every later call returns that same object.
   */
  public static IhsListSuspendedResourceProp get()
  {
    if ( IhsListSuspendedResourceProp_ == null )
	IhsListSuspendedResourceProp_ = new IhsListSuspendedResourceProp();
    return IhsListSuspendedResourceProp_;
  }

  /**
   * Supplies the bundle name for IhsTextBundle; the value is constant and never null.
   */
  public String getBundleName()
  {
    return bundleName_;
  }
}
