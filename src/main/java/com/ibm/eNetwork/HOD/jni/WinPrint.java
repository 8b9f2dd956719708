package com.ibm.eNetwork.HOD.jni;

/**
 * The Java side of the Windows printing library (hodprint.dll). The library is not loaded here:
 * JNILoader.loadFiles(JNILoader.SELECT_PRINTER) downloads, checks and System.load()s it. Until
 * then, and on any system other than Windows, each call ends in an UnsatisfiedLinkError, which
 * the callers catch.
 */
public class WinPrint
{
  public WinPrint()
  {
  }

  /** lists the installed printers on standard output */
  public static native void showPrinters();

  /** the driver name of the named printer */
  public static native String getPrinterDriverName(String printerName);

  /** one NativePrinter for each installed printer */
  public static native Object[] getNativePrinters();
}
