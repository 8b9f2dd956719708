package com.ibm.eNetwork.beans.HOD;

import java.util.EventObject;

/**
 * The choice made in the Windows printer dialog: the printer definition (PDT) selection, whether
 * it is the dialog's default choice, the printer and its port. The dialog also passes the
 * printer's driver name.
 */
public class WinPrintSelectEvent extends EventObject
{
  private String selection;
  private boolean defaultSelection;
  private String printer;
  private String port;

  public WinPrintSelectEvent(WinPrintDialog source, String selection, boolean defaultSelection,
                             String printer, String port, String driver)
  {
    super(source);
    this.selection = selection;
    this.defaultSelection = defaultSelection;
    this.printer = printer;
    this.port = port;
  }

  public String getSelection()
  {
    return selection;
  }

  public boolean getDefaultSelection()
  {
    return defaultSelection;
  }

  public String getPrinter()
  {
    return printer;
  }

  public String getPort()
  {
    return port;
  }
}
