package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.Printer;

/**
 * The printer of a 3270 print session: the first print record opens the
 * printer and starts a job, the record that ends with EM (end of message)
 * finishes the job and closes the printer.
 */
public class Printer3270P extends Printer
{
   public Printer3270P(ECLSession session, PSNVT3270P ps, PDT pdt)
   {
      super(session, ps, pdt);
      printhostdata_names = new String[] { "tn3270p.PD3270P" };
   }

   protected void setLUType() {}

   protected int getPrintHostDataIndex()
   {
      return 0;
   }

   synchronized void print()
   {
      try {
         if (printhostdata == null) {
            printhostdata = loadPrintHostData(session, ps, this, pdt, ste, false);
            openPrinter();
            printhostdata.open();
         }
         writePrinter();
         if (((PD3270P) printhostdata).endOfJob()) {
            printhostdata.close();
            printhostdata = null;
            closePrinter();
         }
      } catch (Exception e) {
         if (trace)
            logRASObj.logException(className, e);
         if (printhostdata != null) {
            try {
               closePrinter();
            } catch (Exception ce) {
               if (trace)
                  logRASObj.logException(className, ce);
            }
         }
         printhostdata = null;
      }
   }
}
