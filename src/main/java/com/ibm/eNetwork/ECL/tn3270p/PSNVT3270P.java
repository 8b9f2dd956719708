package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PrinterPS;

import java.util.Properties;

/**
 * Presentation space of a 3270 host print session (type 5, loaded by name by
 * ECLSession). Each Write, Erase/Write or Erase/Write Alternate the host sends
 * is printed through the PDT named by the PDTFile property (the built-in
 * empty PDT without one) to the printer or file of the session (printDestination,
 * printFileName). An EM order ends the print job.
 */
public class PSNVT3270P extends PrinterPS
{
   private static final int CMD_W = 0x01, CMD_EW = 0x05, CMD_EWA = 0x0D;
   private static final int SNA_W = 0xF1, SNA_EW = 0xF5, SNA_EWA = 0x7E;

   protected Printer3270P printer;
   private byte[] printData = new byte[0];

   public PSNVT3270P(ECLSession s)
   {
      super(s);
      aDS = new DS3270P(s, this);
      session.setDS(aDS);
      initializePrinter(s);
   }

   /** Sets up the PDT and creates the printer. */
   protected void initializePrinter(ECLSession s)
   {
      Properties properties = s.getProperties();
      PDT pdt;
      String pdtName = properties.getProperty("PDTFile", "");
      // An empty or single-space PDT name means the default PDT.
      if (pdtName.trim().equals("")) {
         pdt = new PDT();
      } else {
         try {
            // The PDT keeps its own host-to-printer character table.
            pdt = PDT.createPDT(pdtName, null, properties);
         } catch (Exception e) {
            logRASObj.logException(className, e);
            setResponse(1, 0x0801);              // intervention required: no printer definition
            return;
         }
      }
      printer = new Printer3270P(s, this, pdt);
   }

   public Printer3270P getPD()
   {
      return printer;
   }

   /** the data of the record being printed: the orders and text after the WCC */
   byte[] getPrintData()
   {
      return printData;
   }

   /** One host record from the data stream. */
   void printRecord(byte[] rec)
   {
      int cmd = rec[0] & 0xFF;
      if (cmd != CMD_W && cmd != CMD_EW && cmd != CMD_EWA
          && cmd != SNA_W && cmd != SNA_EW && cmd != SNA_EWA)
         return;
      if (printer == null || rec.length < 3)
         return;
      printData = new byte[rec.length - 2];
      System.arraycopy(rec, 2, printData, 0, printData.length);
      printer.print();
   }
}
