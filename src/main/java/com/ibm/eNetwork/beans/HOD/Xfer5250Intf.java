package com.ibm.eNetwork.beans.HOD;

import java.awt.Dialog;
import java.awt.event.ComponentListener;
import java.awt.event.WindowListener;

/**
 * The OS/400 host file browse dialog (ft.ft5250.Xfer5250FileDialog, loaded by
 * name by DataPanelFileTransfer): shown, then asked for the host file chosen.
 */
public interface Xfer5250Intf
{
  void addWindowListener(WindowListener l);

  void addComponentListener(ComponentListener l);

  void pack();

  Dialog getDialog();

  void show();

  /** the host file chosen, null when none */
  String getSelectedFile();

  void dispose();
}
