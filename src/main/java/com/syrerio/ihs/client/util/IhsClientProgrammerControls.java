package com.syrerio.ihs.client.util;

import com.welmeno.jct.JctGrid;
import com.welmeno.jct.JctGridDesc;

/**
 * This class is not intended to be instantiated; it provides programmer
 * access to client runtime behavior settings.
 */

public class IhsClientProgrammerControls
{
  private static final String COPYRIGHT =
      "Licensed Materials-Property of Example Corp\n" + "5697-ENV\n"
          + "(c)Example Corp. 1997,2003\n" + "All rights reserved";

  private static final String CLASS_NAME = "IhsClientProgrammerControls";

  /**
   * Determine the padding placed before a column header.
   * 
   * @return string value to be left padded before the column header is
   *         displayed.
   * @see #columnJHeaderPadding()
   */

  public static String columnHeaderPadding()
  {
    return columnJHeaderPadding();
  }

  /**
   * Identical function to columnHeaderPadding but specifically targeted to UIs
   * implemented using the Java Swing UI Library.
   * 
   * @return value to be prepended to a value that will be displayed as a column
   *         header.
   * @see #columnHeaderPadding()
   */

  public static String columnJHeaderPadding()
  {
    return " ";
  }

  /**
   * Determine the position of a status area statement relative to the UI
   * layer.
   * 
   * @return value specifying the status area alignment.
   */
  public static int statusAreaAlignment()
  {
    return 2;
  }

  /**
   * Determine the border style of the client's grids.
   * 
   * @return a JctGrid BORDERS_ value for setDrawBorderStyle.
   */
  public static int gridBorderStyle()
  {
    return JctGrid.BORDERS_NONE;
  }

  /**
   * Determine the alignment of the values in a grid column.
   * 
   * @return a JctGridDesc ALIGN_ value.
   */
  public static int columnAlignment()
  {
    return JctGridDesc.ALIGN_LEFT;
  }

  /**
   * Determine the alignment of the column headers of a grid.
   * 
   * @return a JctGridDesc ALIGN_ value.
   */
  public static int columnHeaderAlignment()
  {
    return JctGridDesc.ALIGN_NONE;
  }

  // uncallable to prevent instantiation
  private IhsClientProgrammerControls()
  {
  }
}
