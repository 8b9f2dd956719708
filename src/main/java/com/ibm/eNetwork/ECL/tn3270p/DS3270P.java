package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.ECL.tn3270.NVT3270;

/**
 * Data stream of a 3270 host print session (type 5): telnets to the TN3270
 * server as a 3287 printer, gathers each host record up to its end of record
 * and hands it to the print presentation space.
 */
public class DS3270P extends DataStream
{
   protected Transport tn;
   private PSNVT3270P ps;
   private short[] record = new short[4096];
   private int recordLen;

   public DS3270P(ECLSession session, PSNVT3270P ps)
   {
      super(session, ps);
      this.ps = ps;
      if (session.tListener == null) {
         tn = new NVT3270("IBM-3287-1", session, ps, this);
         aTransport = tn;
         session.setTransport(tn);
      }
   }

   protected int receiveData(short[] data, int start, int stop)
   {
      int n = stop - start;
      if (n > 0) {
         if (recordLen + n > record.length) {
            short[] bigger = new short[Math.max(record.length * 2, recordLen + n)];
            System.arraycopy(record, 0, bigger, 0, recordLen);
            record = bigger;
         }
         for (int i = start; i < stop; i++)
            record[recordLen++] = (short)(data[i] & 0xFF);
      }
      return stop;
   }

   /** The record is complete: print it. */
   public void setToInitState()
   {
      if (recordLen > 0) {
         byte[] rec = new byte[recordLen];
         for (int i = 0; i < recordLen; i++)
            rec[i] = (byte) record[i];
         recordLen = 0;
         ps.printRecord(rec);
      }
      unlock_pending = false;
   }
}
