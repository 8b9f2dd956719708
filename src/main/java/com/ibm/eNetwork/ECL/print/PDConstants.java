package com.ibm.eNetwork.ECL.print;

/**
 * Marks the printer (print data) classes: Printer, PrintHostData and the VT printer PDVT.
 */
public interface PDConstants
{
}
