package com.syrerio.ihs.client.viewframe;

import java.awt.Color;

/**
 * Class IhsCommandText is the text area used for a command in the
 * command/response display. It is drawn in the shared command color
 * unless a plug-in overrides the color.
 */
class
        IhsCommandText
        extends IhsCommandResponseText
{

  private static final String COPYRIGHT = "Licensed Materials-Property of Example Vendor\n5697-NV6 \u00a9 Example Vendor 1997,2013\nAll rights reserved";

  /**
   * Constructor
   */
  public
  IhsCommandText()
  {
    super("");
    // The shared color is read only at construction. A later setColor does not change existing
    // instances' foreground.
    this.setForeground(getColor());
  }

  // provide a way for setting and getting style/color outside of this class

  public static Color getColor() {return textColor_;}

  /**
   * Static and shared by every command text. It affects new instances and getTextColor.
   */
  public static void setColor(Color newColor) {textColor_ = newColor;}

  public final Color getTextColor()
  {
    // A plug-in override takes precedence over the shared command color.
    return this.hasPlugInOverriddenColor() ? this.getPlugInOverrideColor() : getColor();
  }

  // Data Members

  private static Color textColor_ = Color.blue;
}
