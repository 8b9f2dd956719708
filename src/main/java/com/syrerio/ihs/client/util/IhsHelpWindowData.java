/*
 * Carries the settings for a help window: the Observable and HTML reader given at construction,
 * plus display options with defaults of HTML on, beep on, 60% width, 50% height and a history of
 * 8. The setters for percentages and history capacity swap out-of-range input for fixed fallbacks
 * instead of rejecting it.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.InputStreamReader;
import java.util.Observable;

public class IhsHelpWindowData
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";

  private static final String CLASS_NAME    = "IhsHelpWindowData";
  private static final String RAScon1 = CLASS_NAME + ":" + CLASS_NAME + "():";


  private Observable       observable_;
  private InputStreamReader htmlReader_;
  private boolean           asHTML_            = true;
  private boolean           beepWhenNotFound_  = true;
  /**
   * The default width of 60 differs from the fallback of 50 that setDesktopPercentage stores for a
   * bad width.
   */
  private int               percentWidth_      = 60;
  private int               percentHeight_     = 50;
  private int               capacity_          = 8;


  public IhsHelpWindowData(Observable observable, InputStreamReader htmlReader)
  {
    observable_ = observable;
    htmlReader_ = htmlReader;

    if (IhsRAS.traceOn(64, 16))
       IhsRAS.methodEntryExit(RAScon1, toString());
  }


  public final boolean asHTML()
  {
    return asHTML_;
  }


  public final boolean getBeepWhenNotFound()
  {
    return beepWhenNotFound_;
  }


  public final int getDesktopHeightPercentage()
  {
    return percentHeight_;
  }


  public final int getDesktopWidthPercentage()
  {
    return percentWidth_;
  }


  public final int getHistoryCapacity()
  {
    return capacity_;
  }


  public final Observable getObservable()
  {
    return observable_;
  }


  public final InputStreamReader getReader()
  {
    return htmlReader_;
  }


  public final IhsHelpWindowData setAsHTML(boolean asHTML)
  {
    asHTML_ = asHTML;
    // Returns this so the call can be chained, for example straight after the constructor.
    return this;
  }


  public final void setBeepWhenNotFound(boolean beepWhenNotFound)
  {
    beepWhenNotFound_ = beepWhenNotFound;
  }


  /**
   * The bounds come from IhsDesktop, 10 to 100 inclusive, and each axis is checked on its own. A
   * value outside the bounds becomes 50: (5, 80) stores 50 and 80, and (100, 101) stores 100 and
   * 50.
   */
  public final void setDesktopPercentage(int percentWidth, int percentHeight)
  {
    percentWidth_  = percentWidth < IhsDesktop.MIN_PERCENT_WIDTH || percentWidth > IhsDesktop.MAX_PERCENT_WIDTH ? 50 : percentWidth;
    percentHeight_ = percentHeight < IhsDesktop.MIN_PERCENT_HEIGHT || percentHeight > IhsDesktop.MAX_PERCENT_HEIGHT ? 50 : percentHeight;
  }


  public final void setHistoryCapacity(int capacity)
  {
    // Capacity must be 2 to 100 inclusive; 1 or 101 becomes 8.
    capacity_ = capacity >= 2 && capacity <= 100 ? capacity : 8;
  }


  /**
   * The observable is left out, and the reader is rendered through IhsRAS.toString.
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer(200);
    buffer.append(CLASS_NAME).
           append("[rdr=").append(IhsRAS.toString(getReader())).
           append(", html?=").append(asHTML()).
           append(", %W=").append(getDesktopWidthPercentage()).
           append(", %H=").append(getDesktopHeightPercentage()).
           append(", hCap=").append(getHistoryCapacity()).
           append(", beep=").append(getBeepWhenNotFound()).
           append("]");
    return new String(buffer);
  }

}
