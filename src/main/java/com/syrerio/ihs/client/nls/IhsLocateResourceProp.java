/*
 * Supplies key strings for a locate-resource dialog, each equal to its constant name, plus a fixed
 * bundle name and a lazily created shared instance, in the same pattern as the suspended-resource
 * key class.
 */
package com.syrerio.ihs.client.nls;

public class IhsLocateResourceProp extends IhsTextBundle
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";

  // Labels for resource prop
  public  static final String  DIALOG_TITLE                             = "DIALOG_TITLE";
  public  static final String  LABEL_CAPTION                            = "LABEL_CAPTION";
  public  static final String  LOCATE_BUTTON                            = "LOCATE_BUTTON";
  public  static final String  EXSEARCH_CAPTION                         = "EXSEARCH_CAPTION";
  public  static final String  TREE_NODE                                = "TREE_NODE";
  public  static final String  TREE_NODE_DATA                           = "TREE_NODE_DATA";
  /**
   * Height and width keys for two desktop resolutions; only the key strings are defined here, not
   * any sizes.
   */
  public  static final String  LOW_RES_DESKTOP_HEIGHT                   = "LOW_RES_DESKTOP_HEIGHT";
  public  static final String  LOW_RES_DESKTOP_WIDTH                    = "LOW_RES_DESKTOP_WIDTH";
  public  static final String  HIGH_RES_DESKTOP_HEIGHT                  = "HIGH_RES_DESKTOP_HEIGHT";
  public  static final String  HIGH_RES_DESKTOP_WIDTH                   = "HIGH_RES_DESKTOP_WIDTH";
  public  static final String  NAME_HISTORY                             = "NAME_HISTORY";

  private static final String  bundleName_                              = "IhsLocateResourcePropX";
  /**
   * Cached instance, null until get() first runs.
   */
  private static IhsLocateResourceProp IhsLocateResourceProp_ = null;

  /**
   * Creates the instance on the first call and returns that same object afterwards.
   */
  public static IhsLocateResourceProp get()
  {
    if ( IhsLocateResourceProp_ == null )
	IhsLocateResourceProp_ = new IhsLocateResourceProp();
    return IhsLocateResourceProp_;
  }

  /**
   * Returns bundleName_, which ends in X unlike the class name.
   */
  public String getBundleName()
  {
    return bundleName_;
  }
}
