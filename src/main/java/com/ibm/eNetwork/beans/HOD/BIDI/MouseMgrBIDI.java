/*
 * Adds nothing to MouseMgr; it only passes the Screen to the superclass constructor.
 */
package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.beans.HOD.MouseMgr;
import com.ibm.eNetwork.beans.HOD.Screen;

public class MouseMgrBIDI extends MouseMgr
{

  public MouseMgrBIDI(Screen s) {
    super(s);
  }
}
