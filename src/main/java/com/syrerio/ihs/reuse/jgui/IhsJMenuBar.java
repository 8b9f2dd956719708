/*
 * Subclasses Swing's JMenuBar without overriding anything, so an instance behaves as a plain
 * JMenuBar and differs only in its runtime type.
 */
package com.syrerio.ihs.reuse.jgui;

import javax.swing.JMenuBar;

public class IhsJMenuBar 
  extends JMenuBar
{
  //--------------------------------------------------------------------------
  //  constants
  //--------------------------------------------------------------------------
  private static final String COPYRIGHT =
    "Licensed Materials-Property of Sample Vendor\n5697-ENV\n(c)Sample Vendor 1997,2003"
      + "\n"
      + "All rights reserved";

  /**
   * Holds the class's simple name as literal text.
   */
  private static final String CLASS_NAME = "IhsJMenuBar";

}
