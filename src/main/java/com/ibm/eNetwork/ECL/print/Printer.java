/*
 * Drives one host print session's output through two collaborators. The first is an STE, created
 * by reflection to match the session's single- or double-byte code page, which opens and closes
 * the printer and sends table entries. The second is a PrintHostData, loaded by class name, which
 * writes host data and tracks pages. Subclasses set the LU type and choose which PrintHostData
 * class to load through getPrintHostDataIndex and printhostdata_names. Form feeds use
 * printhostdata when it is set and otherwise call STE directly, and test pages get their own
 * PrintHostData opened inside an open printer.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.beans.HOD.BeanUtil;

import java.io.IOException;

public abstract class Printer implements PDConstants, PDTConstants
{
    protected ECLSession session;
    protected ECLPS ps;
    protected PDT pdt;
    protected STE ste;

    /**
     * Set to null by the constructor; cancelPrinter, sendFormFeed and getPageNumber check for
     * null, but writePrinter and endOfRecord require it to be set.
     */
    protected PrintHostData printhostdata;
    /**
     * Class name tails below com.ibm.eNetwork.ECL, indexed by getPrintHostDataIndex when
     * loadPrintHostData builds a non-test PrintHostData.
     */
    protected String[] printhostdata_names;

    protected Printer(ECLSession eclsession, ECLPS eclps, PDT pdt1) {
        session = eclsession;
        // isDBCSsession must be known before the STE is created, because it selects STEDB over
        // STE; the argument array must match the Class array entry for entry.
        isDBCSsession = session.getCodePage().IsDBCSsession();
        ps = eclps;
        pdt = pdt1;
        ste = (STE)BeanUtil.createInstance("com.ibm.eNetwork.ECL.print." +
                                (this.isDBCSsession ? "STEDB" : "STE"),
                                new Object[] { session, this, pdt1 },
                                new Class[] { ECLSession.class, Printer.class, PDT.class } );
        printhostdata = null;
        // init_RAS needs pdt already assigned so it can hand the new log to the PDT, and the trace
        // entry below needs logRASObj, so these steps stay in this order.
        init_RAS(session);
        if (traceLevel >= 2)
            logRASObj.traceEntry (className, "ECLPS", session.toString());
    }

    protected boolean openPrinter() throws PortInUseException, IOException {
        return ste.openPrinter();
    }

    protected abstract void setLUType();

    protected boolean closePrinter() throws IOException {
        return ste.closePrinter();
    }

    public void cancelPrinter() {
        if (printhostdata != null) {
            printhostdata.cancel();
        }
    }

    /**
     * With printhostdata present the form feed is delegated to it; otherwise the printer is opened
     * just for this entry and closed in finally even if sending fails. Any exception is swallowed
     * and logged only when trace is on.
     */
    public void sendFormFeed() {
        if (printhostdata != null) {
            printhostdata.sendFF();
            return;
        }
        try {
            ste.openPrinter();
            try {
                ste.sendTableEntry(12);
            } finally {
                ste.closePrinter();
            }
        } catch(Exception exception) {
            if (trace == true)
                logRASObj.logException(className, exception);
        }
    }

    /**
     * The nested finally blocks close the test page data before the printer, and close the printer
     * even if open or write fails; errors are logged only when tracing and never thrown.
     */
    public void printTestPage() {
        PrintHostData printhostdata1 = loadPrintHostData(session, ps, this, pdt, ste, true);
        if (printhostdata1 != null) {
            try {
                ste.openPrinter();
                try {
                    printhostdata1.open();
                    try {
                        printhostdata1.write();
                    } finally {
                        printhostdata1.close();
                    }
                    printhostdata1 = null;
                } finally {
                    ste.closePrinter();
                }
            } catch(Exception exception) {
                if (trace == true)
                    logRASObj.logException(className, exception);
            }
        }
    }

    public String getDestination() {
        if (ste == null)
            return "";
        return ste.getCurrentFileName();
    }

    /**
     * Returns 0 while no PrintHostData is loaded.
     */
    public int getPageNumber() {
        if (printhostdata == null) {
            return 0;
        } else {
            return printhostdata.getCurrentPageNumber();
        }
    }

    public void addCommPortOwnershipListener(CommPortOwnershipListener commportownershiplistener) {
        if (ste != null)
            ste.addCommPortOwnershipListener(commportownershiplistener);
    }

    public void removeCommPortOwnershipListener(CommPortOwnershipListener commportownershiplistener) {
        if (ste != null)
            ste.removeCommPortOwnershipListener(commportownershiplistener);
    }

    public void writePrinter() throws IOException {
        printhostdata.write();
    }

    public void endOfRecord() throws IOException {
        printhostdata.endOfRecord();
    }

    protected abstract int getPrintHostDataIndex();

    /**
     * When flag is true the class is the test page (PrintTestPageDB for DBCS sessions), otherwise
     * the subclass-chosen name; an SBCS test page, for example, resolves to
     * com.ibm.eNetwork.ECL.print.PrintTestPage.
     */
    protected PrintHostData loadPrintHostData(ECLSession eclsession, ECLPS eclps, Printer printer, PDT pdt1, STE ste1, boolean flag) {
          Object[] obj = { eclsession, eclps, printer, pdt1, ste1 };
          Class[] classes = { ECLSession.class, ECLPS.class, Printer.class, PDT.class, STE.class };
          return (PrintHostData)BeanUtil.createInstance("com.ibm.eNetwork.ECL." + 
                                     (flag ? (this.isDBCSsession ? "print.PrintTestPageDB" : 
                                                                   "print.PrintTestPage") :
                                             printhostdata_names[getPrintHostDataIndex()]),
                                     obj, classes );
    }

    public void outputDebugString(String s) {
    }

    /**
     * Pads with eight zeros and keeps the last j hex digits, so toHexString(0x1F, 4) gives "001f",
     * and -1 gives "ffffffff" cut to its low j digits; j must not exceed the padded length.
     */
    public static String toHexString(int i, int j) {
        String s = "00000000" + Integer.toHexString(i);
        return s.substring(s.length() - j);
    }

    public static String toHexString(int i) {
        return toHexString(i, 8);
    }

    public static String toHexString(short word0, int i) {
        return toHexString((int) word0, i);
    }

    public static String toHexString(short word0) {
        return toHexString((int) word0, 4);
    }

    static String toHexString(byte byte0, int i) {
        return toHexString((int) byte0, i);
    }

    static String toHexString(byte byte0) {
        return toHexString(byte0, 2);
    }

    /**
     * Bytes are sign-extended to int, but the two-digit cut still yields "ff" for -1, so each byte
     * adds exactly two lowercase digits.
     */
    static String toHexString(byte abyte0[]) {
        String s = new String();
        for (int i = 0; i < abyte0.length; i += 1)
            s += toHexString((int) abyte0[i], 2);

        return s;
    }

    /**
     * Fills by doubling: after seeding index 0, each pass copies the filled prefix forward; for
     * length 5 the passes copy 1 byte to index 1, 2 bytes to index 2, then 1 byte to index 4. An
     * empty array is left untouched.
     */
    static void memset(byte[] abyte0, byte byte0) {
        int i = abyte0.length;
        if (i > 0)
            abyte0[0] = byte0;
        for(int j = 1; j < i; j += j) {
            System.arraycopy(abyte0, 0, abyte0, j, (i - j < j ? i - j : j));
        }
    }

    /**
     * Keeps only the low 8 bits of each char, so 'A' becomes 0x41 and U+0141 also becomes 0x41; no
     * character encoding is applied.
     */
    public static byte[] getBytesFromString(String s) {
        byte abyte0[] = new byte[s.length()];
        for(int i = 0; i < s.length(); i += 1)
            abyte0[i] = (byte)s.charAt(i);
        return abyte0;
    }

    private void init_RAS(ECLSession eclsession) {
        logRASObj = ECLTrace.CreateLog("Host Access Class Library", ECLSession.SESSION_TRACE_PRINTER, String.valueOf(eclsession.GetName()));
        if (this.pdt != null)
            pdt.setECLLog(logRASObj);
    }

    /**
     * The level is static, so it applies to every Printer and is forwarded to STE, PrintTestPage,
     * PrintHostData and PDT; level 1 or higher enables exception logging and 2 or higher adds
     * constructor entry tracing.
     */
    public static void setTraceLevel(Integer integer) {
        traceLevel = integer.intValue();
        trace = traceLevel >= 1;
        STE.setTraceLevel(traceLevel);
        PrintTestPage.setTraceLevel(traceLevel);
        PrintHostData.setTraceLevel(traceLevel);
        PDT.setTraceLevel(traceLevel);
    }

    public static Integer getTraceLevel() {
        return new Integer(traceLevel);
    }

    /**
     * Field initializers run before the constructor body, so className is already set when the
     * constructor traces.
     */
    protected String className = this.getClass().getName();
    public ECLLogInterface logRASObj;
    public static int traceLevel;
    public static boolean trace = false;
    protected boolean isDBCSsession;

}
