/*
 * Defines the message keys for a dialog that starts or restarts cycling through views, and gives
 * callers one shared bundle object to use them with. get() builds the instance lazily and returns
 * it afterwards. getBundleName() names the message file. Each key string matches its field name.
 */
package com.syrerio.ihs.client.nls;

public class IhsCycleViews extends IhsTextBundle
{
  private final static String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n" +
    "5697-GEM\n" +
    "(c)Example Vendor 1997,2001\n" +
    "All rights reserved";

  /**
   * Base name returned by getBundleName(), distinct from every other bundle's name here.
   */
  private static final String bundleName_ = "IhsCycleViewsX";

  //-----------------------------------------------------
  // PUBLIC STATIC METHODS
  //-----------------------------------------------------

  public static IhsCycleViews get()
  {
    // The first call creates the instance; every later call returns the cached one.
    if (IhsCycleViews_ == null)
      IhsCycleViews_ = new IhsCycleViews();
    return IhsCycleViews_;
  }

  //-----------------------------------------------------
  // PUBLIC METHODS
  //-----------------------------------------------------

  /**
   * Returns the base name of the message file of this bundle.
   */
  public String getBundleName()
  {
    return bundleName_;
  }

  //-----------------------------------------------------
  // PRIVATE STATIC
  //-----------------------------------------------------

  private static IhsCycleViews IhsCycleViews_ = null;

  //-----------------------------------------------------
  //      Strings (Keys vs. Values) in this bundle
  //-----------------------------------------------------

  public static final String TITLE_START            = "TITLE_START";
  public static final String TITLE_RESTART          = "TITLE_RESTART";
  public static final String SELECT_INSTRUCTIONS    = "SELECT_INSTRUCTIONS";

  public static final String DELAY_INTERVAL         = "DELAY_INTERVAL";
  public static final String EMPTY_VIEWS            = "EMPTY_VIEWS";
  public static final String SHOW_DIALOG            = "SHOW_DIALOG";

  /**
   * MIN_INTERVAL and MAX_INTERVAL bound the DELAY_INTERVAL key above as a lower and upper pair.
   */
  public static final String MIN_INTERVAL           = "MIN_INTERVAL";
  public static final String MAX_INTERVAL           = "MAX_INTERVAL";

	/**
	 * These desktop keys use the same strings as the ones in IhsChooseViewsProp, but they are read
	 * under this bundle's different base name.
	 */
	public static final String LOW_RES_DESKTOP_HEIGHT = "LOW_RES_DESKTOP_HEIGHT";
	public static final String LOW_RES_DESKTOP_WIDTH  = "LOW_RES_DESKTOP_WIDTH";
	public static final String HIGH_RES_DESKTOP_HEIGHT= "HIGH_RES_DESKTOP_HEIGHT";
	public static final String HIGH_RES_DESKTOP_WIDTH = "HIGH_RES_DESKTOP_WIDTH";

} // IhsCycleViews
