package com.ibm.eNetwork.HOD.jni;

/**
 * One printer installed on the workstation, as the Windows printing library reports it
 * (WinPrint.getNativePrinters builds these through JNI).
 */
public class NativePrinter
{
  private String prnName;
  private String prnDriverName;
  private String printerPort;
  private String serverName;
  private boolean local;

  /**
   * @param prnName       the printer's name (for a network printer, its \\server\share name)
   * @param prnDriverName the printer driver's name
   * @param printerPort   the port a local printer is attached to, e.g. LPT1:
   * @param serverName    the print server of a network printer, "" for a local one
   * @param local         true for a printer attached to this workstation
   */
  public NativePrinter(String prnName, String prnDriverName, String printerPort,
                       String serverName, boolean local)
  {
    this.prnName = prnName;
    this.prnDriverName = prnDriverName;
    this.printerPort = printerPort;
    this.serverName = serverName;
    this.local = local;
  }

  public String getPrnName()
  {
    return prnName;
  }

  public String getPrnDriverName()
  {
    return prnDriverName;
  }

  public String getPrinterPort()
  {
    return printerPort;
  }

  public boolean isLocal()
  {
    return local;
  }
}
