/*
 * Prints one 3270 record: it walks the bytes after the WCC that PSNVT3270P supplies, skipping
 * buffer orders and their operands. NL, CR and FF move the print position, and each code from 0x40
 * up goes out through the STE. EM sets endOfJob and stops at once.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PrintHostData;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.STE;

import java.io.IOException;

/**
 * Prints the text of a 3270 print record: buffer orders are skipped, NL, CR
 * and FF move the print position, EM ends the job, and each host character
 * goes out as its PDT entry.
 */
public class PD3270P extends PrintHostData
{
   private static final int ORDER_PT = 0x05, ORDER_GE = 0x08, ORDER_SBA = 0x11, ORDER_EUA = 0x12,
                            ORDER_IC = 0x13, ORDER_SF = 0x1D, ORDER_SA = 0x28, ORDER_SFE = 0x29,
                            ORDER_MF = 0x2C, ORDER_RA = 0x3C;

   private boolean endOfJob;

   public PD3270P(ECLSession session, ECLPS ps, Printer pd, PDT pdt, STE ste)
   {
      super(session, ps, pd, pdt, ste);
   }

   boolean endOfJob()
   {
      return endOfJob;
   }

   protected boolean processHostData(ECLPS ps) throws IOException
   {
      byte[] d = ((PSNVT3270P) ps).getPrintData();
      int i = 0;
      while (i < d.length) {
         int b = d[i++] & 0xFF;
         switch (b) {
         case ORDER_SBA: case ORDER_EUA: case ORDER_SA:
            // SBA, EUA and SA carry two operand bytes, and RA carries three: an address plus the
            // character to repeat.
            i += 2;
            break;
         case ORDER_RA:
            i += 3;
            break;
         case ORDER_SF: case ORDER_GE:
            i += 1;
            break;
         case ORDER_SFE: case ORDER_MF:
            // The byte after SFE or MF is a count of two-byte pairs, so a count of 2 skips 1+4=5
            // bytes; if the record ends first, nothing is skipped.
            i += (i < d.length ? 1 + 2 * (d[i] & 0xFF) : 0);
            break;
         case ORDER_PT: case ORDER_IC: case EBCDIC_NUL:
            break;
         case EBCDIC_NL:
            process_crlf((short)(CR_FLAG | LF_FLAG));
            break;
         case EBCDIC_CR:
            process_crlf(CR_FLAG);
            break;
         case EBCDIC_FF:
            formFeed(false);
            break;
         case EBCDIC_EM:
            endOfJob = true;
            return true;
         default:
            // Control codes below 0x40 that no case handles are dropped.
            if (b >= 0x40) {
               // This wraps before printing a character once the column has passed MPP.
               if (auto_NL_at_max_pos && CurrentColumn > MPP)
                  process_crlf((short)(CR_FLAG | LF_FLAG));
               ste.sendTableEntry(b);
               CurrentColumn++;
            }
            break;
         }
      }
      return true;
   }
}
