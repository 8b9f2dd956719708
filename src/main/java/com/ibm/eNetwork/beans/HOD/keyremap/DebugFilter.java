package com.ibm.eNetwork.beans.HOD.keyremap;

import com.ibm.eNetwork.beans.HOD.HODPanelBean;
import java.awt.event.KeyEvent;

/**
 * A trace layer of the keyboard remap chain: writes each key event, after its label, to the
 * bean's trace and passes it on unchanged.
 */
public class DebugFilter extends KeyFilter
{
  private String label;
  private HODPanelBean bean;

  public DebugFilter (String label, HODPanelBean bean)
  {
    this.label = label;
    this.bean = bean;
  }

  public void fireKeyEvent (KeyEvent event)
  {
    bean.traceMessage(label + event);
    super.fireKeyEvent(event);
  }
}
