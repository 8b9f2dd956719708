package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * IhsConstrainedMenuItem constructs a contrained menuitem by instantiating a IhsMenuItem and
 * maintains min and max fields.  These min and max fields would be used by
 * the application by passing in an int. A IhsConstrainedMenuItem "would enable" if the
 * int falls in its min and max range.
 */
public class IhsConstrainedMenuItem extends IhsMenuItem {


  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n" + "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";

  private static final String CLASS_NAME  = "IhsConstrainedMenuItem";

  // Trace constants for methods and parameters.
  private static final String RASconst1 = CLASS_NAME + ":" + CLASS_NAME;
  private static final String RASconst2 = CLASS_NAME + ":" + CLASS_NAME + "(html)";
  private static final String RASconst3 = CLASS_NAME + ":" + CLASS_NAME + "(group,key)";

  // The minimum value that the menu items constraint range.
  private int minConstraintValue_ = 1;

  // The maximum value of the menu item's constraint range.
  private int maxConstraintValue_;


  /*******************************************************************************************
   * IhsConstrainedMenuItem is constructed with an lable, and a max range int.
   *
   * @param label - label text
   * @param max - the max value of the menu item's constraint range
   ******************************************************************************************/
  public IhsConstrainedMenuItem(String label, int max)
  {
    // Passes a null html. Because this(...) must come first, the html constructor's trace entry is
    // logged before this one.
    this(label, null, max);

    if (IhsRAS.traceOn(64, 16))
    {
      IhsRAS.methodEntryExit(RASconst1, IhsRAS.toString(label), IhsRAS.toString(max));
    }
  }


  /*******************************************************************************************
   * IhsConstrainedMenuItem is constructed with an lable, html, and a max range int.
   *
   * @param label - label text
   * @param html  html
   * @param max - the max value of the menu item's constraint range
   ******************************************************************************************/
  public IhsConstrainedMenuItem(String label, String html, int max)
  {
    super(label, html);

    // The minimum stays at 1; nothing shown changes it.
    maxConstraintValue_ = max;

    if (IhsRAS.traceOn(64, 16))
    {
      IhsRAS.methodEntryExit(RASconst2, IhsRAS.toString(label), IhsRAS.toString(html), IhsRAS.toString(max));
    }
  }


  /*******************************************************************************************
   * IhsConstrainedMenuItem is constructed with an lable, group, key, and a max range int.
   *
   * @param  group  the RAS group assigned to the label
   * @param  key    the RAS key assigned to the label
   * @param label - label text
   * @param max - the max value of the menu item's constraint range
   ******************************************************************************************/
  public IhsConstrainedMenuItem(String label, String group, String key, int max)
  {
    super(label, group, key);

    maxConstraintValue_ = max;

    if (IhsRAS.traceOn(64, 16))
    {
      IhsRAS.methodEntryExit(RASconst3, IhsRAS.toString(label), IhsRAS.toString(group), IhsRAS.toString(key), IhsRAS.toString(max));
    }
  }


  /*******************************************************************************************
   * Set the menu item to be enabled or disabled depending on the value passed in.
   *
   * @param   count  the number that determines whether the menu item is enabled or disabled
   ******************************************************************************************/
  public void conditionallyEnable(int count)
  {
    // Enabled exactly when count is in the inclusive range from 1 to max. With max 3, counts 1 to
    // 3 enable the item and 0 or 4 disable it. A max below 1 never enables it.
    setEnabled(wouldEnable(count));
  }


  /*******************************************************************************************
   * Returns true if the Count falls in the range between the
   * min and max.
   *
   * @param     count
   *
   * @return    true or false
   ******************************************************************************************/
  public boolean wouldEnable(int count)
  {
    // Both bounds are inclusive.
    return (!((count < minConstraintValue_) || (count > maxConstraintValue_)));
  }
}
