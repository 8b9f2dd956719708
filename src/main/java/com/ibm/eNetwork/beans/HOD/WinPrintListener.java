package com.ibm.eNetwork.beans.HOD;

/**
 * Told by WinPrintHelper of an error to show to the user (WinPrintDialog shows it in a modal
 * dialog).
 */
public interface WinPrintListener extends java.util.EventListener
{
  public void newErrorDialog(String msg);
}
