package com.syrerio.ihs.client.util;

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

  // uncallable to prevent instantiation
  private IhsClientProgrammerControls()
  {
  }
}
