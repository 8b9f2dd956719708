/*
 * Contract for the worker BlinkRemap loads by name and forwards setup, frame, state queries and
 * accept, cancel and reset to.
 */
package com.ibm.eNetwork.beans.HOD;

import java.awt.Frame;

public interface BlinkRemapWorkIntf
{

  public void myInit();

  public void setFrame(Frame f);

  public int getBlinkState();
  public long getBlinkColor();
  public boolean getCursorState();
  public void accept();
  public void cancel();
  public void reset();
}
