package com.ibm.eNetwork.ECL.event;

/**
 * A state change of the VT session's printer: the printer's name and the type code PDVT gives
 * (1 to 4).
 */
public class VTPrinterEvent extends ECLEvent
{
  private String printerName;
  private int type;

  public VTPrinterEvent(Object source, String printerName, int type)
  {
    super(source);
    this.printerName = printerName;
    this.type = type;
  }

  public String getPrinterName()
  {
    return printerName;
  }

  public int getType()
  {
    return type;
  }
}
