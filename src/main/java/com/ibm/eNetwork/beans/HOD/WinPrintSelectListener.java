package com.ibm.eNetwork.beans.HOD;

/** Told by WinPrintDialog of the Windows printer and printer definition the user picked. */
public interface WinPrintSelectListener extends java.util.EventListener
{
  public void handleWinPrintSelect(WinPrintSelectEvent e);
}
