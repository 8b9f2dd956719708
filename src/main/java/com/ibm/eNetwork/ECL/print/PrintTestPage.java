package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;

import java.io.IOException;

/**
 * The test page of a host print session: a heading naming the session and the
 * printer definition table, then the printable characters repeated over the
 * width of the line (MPP), so that line length, margins and the character set
 * of the printer can be checked. It prints through the same PDT and STE as the
 * host's print data.
 */
public class PrintTestPage extends PrintHostData
{
    private static final int RAMP_LINES = 8;

    public PrintTestPage(ECLSession session, ECLPS ps, Printer pd, PDT pdt, STE ste)
    {
        super(session, ps, pd, pdt, ste);
    }

    protected boolean processHostData(ECLPS ps) throws IOException
    {
        printLine("Host print test page");
        printLine("Session: " + session.GetName());
        printLine("PDT version: " + pdt.getPDTVersion());
        printLine("Print positions per line: " + MPP);
        printLine("");

        int width = (MPP > 0) ? MPP : 80;
        int next = 0;
        for (int line = 0; line < RAMP_LINES; line++) {
            StringBuffer sb = new StringBuffer(width);
            for (int i = 0; i < width; i++) {
                sb.append((char)(' ' + 1 + ((next + i) % 94)));   // '!' .. '~'
            }
            next++;
            printLine(sb.toString());
        }
        return true;
    }

    private void printLine(String text) throws IOException
    {
        int width = (MPP > 0) ? MPP : text.length();
        if (text.length() > width)
            text = text.substring(0, width);
        ste.sendData(Printer.getBytesFromString(text));
        CurrentColumn = (short)(LeftMargin + text.length());
        process_crlf((short)(CR_FLAG | LF_FLAG));
    }
}
