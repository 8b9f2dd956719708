package com.syrerio.ihs.client.download;

import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsWildCard;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * contents.properties is a list of files supposedly known. This filter filters out the files in
 * this list. It also checks if the trusted list comes from the same build.
 */

class Ihs_SFM_TrustedFilter implements java.io.FilenameFilter {
    private static final String CLASS_NAME = "Ihs_SFM_TrustedFilter";

    private static final String RASacc = CLASS_NAME + ":accept";

    private static final String RASisTrustedFile = CLASS_NAME + ":isTrustedFile";

    IhsDemoProperties trusted_ = null;

    Vector wildCards_ = new Vector();

    boolean sameBuild_ = false;

    public Ihs_SFM_TrustedFilter(String serverType) {
        // A load failure is only traced; the filter is still built from whatever trusted_ holds
        // afterward.
        trusted_ = new IhsDemoProperties("contents.properties", serverType);

        try {
            trusted_.load();
        } catch (IhsServerEx ise) {
            if (IhsServerFileMgmt.rasDebug())
                IhsRAS.trace(CLASS_NAME, serverType, trusted_.toString(), ise.toString());
        }

        // The placeholder defaults never equal the expected values, so a list without build.date
        // or build.time is never treated as the same build.
        sameBuild_ = true
                && trusted_.getString("build.date", "dd mmm yyyy").equals("13 Feb 2001")
                && trusted_.getString("build.time", "hh:mm:ss").equals("21:45:32");

        // collect the wildcard patterns accept.1, accept.2, ... until one is missing
        final String ACCEPT_PREFIX = "accept.";
        // Numbering starts at 1 and the first missing number ends the scan, so accept.1 and
        // accept.3 yield only accept.1. A pattern that setPattern rejects is dropped but does not
        // stop the scan.
        int c = 1;
        String accStr;
        while ((accStr = trusted_.getProperty(ACCEPT_PREFIX + Integer.toString(c++))) != null) {
            IhsWildCard wc = new IhsWildCard();
            if (wc.setPattern(accStr)) {
                wildCards_.addElement(wc);
            }
        }

    }

    /**
     * Is the trusted list from the same build and the file trusted?
     * 
     * @return boolean
     */
    public final boolean accept(File localPath, String fileName) {
        boolean ras = IhsServerFileMgmt.rasHighUse();
        boolean result = false;
        long dbid = ras ? IhsRAS.methodEntry(RASacc, fileName, toString()) : 0;

        // A list from another build excludes nothing; the caller then copies its trusted files
        // without a history check.
        if (sameBuild_) {
            result = isTrustedFile(localPath, fileName);
        } else
            result = false;

        if (ras)
            IhsRAS.methodExit(RASacc, dbid, IhsRAS.toString(result));
        return result;
    }

    /**
     * @return build date and time of the trusted list
     */
    public final String getTimestamp() {
        return trusted_.getString("build.date", "dd mmm yyyy") + " at "
                + trusted_.getString("build.time", "hh:mm:ss");
    }

    /**
     * @return boolean - true if the file is listed or matches an accept pattern
     */
    public final boolean isTrustedFile(File localPath, String fileName) {
        boolean ras = IhsServerFileMgmt.rasHighUse();
        boolean trusted = false;
        // localPath is used here only for tracing.
        long dbid = ras ? IhsRAS.methodEntry(RASisTrustedFile, fileName, localPath.getPath(), toString()) : 0;
        // Exact names are checked before wildcards, and the pattern scan stops at the first match.
        // The build check does not apply in this method.
        if (trusted_.containsKey(fileName)) {
            trusted = true;
        } else {
            Enumeration e = wildCards_.elements();
            while (!trusted && e.hasMoreElements()) {
                IhsWildCard wc = (IhsWildCard) e.nextElement();
                trusted = wc.doesStringMatchPattern(fileName);
            }
        }
        if (ras)
            IhsRAS.methodExit(RASisTrustedFile, dbid, IhsRAS.toString(trusted));
        return trusted;
    }

    public String toString() {
        StringBuffer result = new StringBuffer(400);
        result.append(CLASS_NAME).append("[");
        result.append("sameBuild?=").append(IhsRAS.toString(sameBuild_));
        result.append(" trusted=").append(IhsRAS.toString(trusted_));
        result.append(" wildCards=").append(IhsRAS.toString(wildCards_));
        result.append("]");
        return result.toString();
    }

}
