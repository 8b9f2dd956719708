package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;

/**
 * Presentation space of a host print session. The print data stream
 * (PrintHostData) hands it the outcome of each record, which the session's data
 * stream answers the host with, and tells it when a new page starts.
 */
public class PrinterPS extends ECLPS
{
    protected int responseCode;
    protected int senseCode;
    protected int pagesStarted;

    protected PrinterPS(ECLSession session)
    {
        super(session);
    }

    /** Outcome of the last print record: its return code and sense code (0 when it printed). */
    public void setResponse(int rc, int sense)
    {
        responseCode = rc;
        senseCode = sense;
    }

    public int getResponseCode()
    {
        return responseCode;
    }

    public int getSenseCode()
    {
        return senseCode;
    }

    /** A new page started: listeners of the PS (the print terminal panel) show the page count. */
    public void showPageNumber()
    {
        pagesStarted++;
        dispatcher.dispatchEvent(new ECLPSEvent(this));
    }
}
