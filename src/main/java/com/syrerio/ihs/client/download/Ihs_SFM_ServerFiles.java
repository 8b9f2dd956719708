package com.syrerio.ihs.client.download;

import com.syrerio.ihs.client.IhsIRTSignonUser;
import com.syrerio.ihs.client.tinterface.IhsFileInfo;
import com.syrerio.ihs.client.tinterface.IhsFileResp;
import com.syrerio.ihs.client.tinterface.IhsFiles;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.util.IhsLocalFile;
import com.syrerio.ihs.client.util.IhsProperties;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Decides which files of one server directory need copying, then copies them in size-limited
 * batches. A file must pass the directory, universal and user filters and must not be excluded by
 * the trusted filter. It then must either be trusted or be accepted by the history filter.
 */
class Ihs_SFM_ServerFiles {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n" + "5697-GEM\n" + "(c)Example Vendor 1997,2001\n"
            + "All rights reserved";
    private static final String CLASS_NAME = "Ihs_SFM_ServerFiles";

    private static final String RAScon = CLASS_NAME;

    private static final String RASpa = CLASS_NAME + ":performAnalysis";

    private static final String RASanalyze = CLASS_NAME + ":analyze";

    private static final String RASdl = CLASS_NAME + ":download";

    private IhsProperties newHistory_ = new IhsProperties();

    private String serverType_;

    private File localPath_;

    private FilenameFilter fDir_ = new Ihs_SFM_NopFilter(); // directory specific

    private FilenameFilter fUniversal_ = new Ihs_SFM_UniversalFilter(); // applies to all directories

    private FilenameFilter fUser_; // user specified filter provided on constructor

    private Ihs_SFM_HistoricalFilter fHistory_; // historical filter

    private Ihs_SFM_TrustedFilter fTrusted_; // trusted filter

    private IhsFiles serverFiles_; // the entire file list

    private IhsFiles downloadFiles_ = new IhsFiles(); // the ones to copy

    private boolean analyzed_ = false; // has analyzed been done?

    private static final int FILEINFO_OVERHEAD = 60; // overhead per file entry in a request

    private static final int SEGMENT_SIZE = 30 * 1024; // maximum bytes requested per server call

    /**
     * Constructor
     * 
     * @param serverType
     * @param filter
     * @throws IhsASerializableException
     */
    Ihs_SFM_ServerFiles(String serverType, FilenameFilter filter) throws IhsASerializableException {
        serverType_ = serverType;
        // save off the user specified filter

        fUser_ = (filter == null) ? new Ihs_SFM_NopFilter() : filter;

        // The filters judge names against this derived path, while download writes to the path
        // passed to it; the two are separate values.
        localPath_ = IhsLocalFile.getPath(serverType);

        // get the list of all files of the source directory

        serverFiles_ = IhsServerFileMgmt.getTI().listFiles("", serverType);

        // set directory specific filter; if not found keep nop

        if (serverType.equals("help")) {
            // Only help and lib have their own name filter; any other directory keeps the no-op
            // filter.
            fDir_ = new Ihs_SFM_HelpFilter();
        } else if (serverType.equals("lib")) {
            fDir_ = new Ihs_SFM_LibFilter();
        }

        fTrusted_ = new Ihs_SFM_TrustedFilter(serverType);
        fHistory_ = new Ihs_SFM_HistoricalFilter(serverType);
    }

    /**
     * Analyzes the directory for files to update
     * 
     * @return boolean - true if files to update
     * @exception IhsASerializableException
     *                error
     */
    boolean analyze() throws IhsASerializableException, java.io.IOException {
        boolean ras = IhsServerFileMgmt.ras();
        long dbid = ras ? IhsRAS.methodEntry(RASanalyze, toString()) : 0;

        // Analysis runs at most once per instance, so calling analyze before download costs only
        // one pass.
        if (!isAnalyzed()) {
            // perform analysis

            performAnalysis();
        }

        analyzed_ = true;
        if (ras)
            IhsRAS.methodExit(RASanalyze, dbid, toString());
        // True only when at least one file survived every filter.
        return (downloadFiles_.size() != 0);
    }

    /**
     * For every file to download, get it. Put it in the local respository. Save off the "newHistory"
     * values.
     * 
     * @exception IOException
     * @exception IhsASerializableException
     */
    void download(File localPath, IhsIRTSignonUser user) throws IhsASerializableException, java.io.IOException {
        boolean ras = IhsServerFileMgmt.ras();
        long dbid = ras ? IhsRAS.methodEntry(RASdl, toString(), localPath.toString(), IhsRAS.toString(user)) : 0;

        // analyze is repeated here so download works without an earlier call. With nothing to
        // copy, the buffer, the local directory and the history are left untouched.
        if (analyze()) {
            IhsFileInfo fil;
            IhsFiles toSend = new IhsFiles();
            int n = downloadFiles_.size();
            int total = 0;
            // The proxy buffer is sized from the largest file in the list because a batch can
            // consist of that one file alone.
            int lg = downloadFiles_.getLargest();

            // make the buffer large enough for the largest file
            IhsServerFileMgmt.getTI().getPartnerProxy().setBufferSize(lg + 5125);

            // make sure the local directory exists
            IhsLocalFile.ensurePathExists(localPath);

            for (int i = 0; i < n; i++) {
                fil = downloadFiles_.getAt(i);

                if (IhsServerFileMgmt.rasDebug())
                    IhsRAS.trace(RASdl, fil.toString());

                toSend.add(fil);

                // Files are grouped so the running total plus the next file and one entry overhead
                // stays within SEGMENT_SIZE (30720 bytes). With sizes 20000 and 12000: 20000 +
                // 12000 + 60 = 32060 exceeds it, so the first file is requested alone. A file
                // larger than the segment still goes in a batch of its own. The i == n - 1 test
                // comes first so getAt(i + 1) is never read past the end.
                total += fil.getFileSize();

                // request the batch when it is the last file or the next one would exceed the segment
                if (i == n - 1 || (total + downloadFiles_.getAt(i + 1).getFileSize() + FILEINFO_OVERHEAD > SEGMENT_SIZE)) {
                    IhsFileResp resp;

                    if (IhsServerFileMgmt.rasDebug())
                        IhsRAS.trace(RASdl, "* ==> server(files)\n");

                    if (IhsServerFileMgmt.rasHighUse())
                        IhsRAS.trace(RASdl, "* Getting", toSend.toString());
                    // One server call per batch; toSend holds only the files of this batch.
                    resp = IhsServerFileMgmt.getTI().getFiles(serverType_, toSend);

                    // check response from server

                    resp.generateReadException();

                    if (IhsServerFileMgmt.rasDebug())
                        IhsRAS.trace(RASdl, "* <== server(files)\n");

                    if (IhsServerFileMgmt.rasHighUse())
                        IhsRAS.trace(RASdl, "* Got", String.valueOf(resp.getFileList()));

                    // A null list is skipped without error, and the batch is still cleared below.
                    Vector fList = resp.getFileList();

                    if (fList != null) {
                        Enumeration e = fList.elements();
                        IhsFileInfo fi = null;
                        try {
                            while (e.hasMoreElements()) {
                                fi = (IhsFileInfo) e.nextElement();

                                if (IhsServerFileMgmt.rasDebug())
                                    IhsRAS.trace(RASdl, "* Saving", fi.toString());

                                // Each file is written before the user is told, so copiedFile is
                                // reported only for files already saved.
                                fi.writeLocally(localPath);

                                if (user != null) {
                                    user.copiedFile(serverType_, fi.getFileName());
                                }
                            }
                        } catch (java.io.IOException e1) {
                            // The failure is raised as a server exception naming the file being
                            // saved. Files written earlier stay on disk, and no new history is
                            // saved for this run.
                            IhsASerializableException e2 = new IhsServerEx(7, fi.getFileName(), e1.getMessage(),
                                    fi.toString());

                            if (IhsServerFileMgmt.rasDebug())
                                IhsRAS.trace(RASdl, e2.toString());
                            throw e2;
                        }

                    }
                    // The list and counter are reused, so both must start empty for the next
                    // batch.
                    toSend.removeAllElements();
                    total = 0;
                }
            }

            // The summary is built only after every batch succeeded. It is stored under the class
            // name beside the per-file entries, with CR LF line ends.
            StringBuffer sb = new StringBuffer(200);
            final char EOL0 = 13, EOL1 = 10;
            sb.append("[").append(EOL0).append(EOL1);
            sb.append("#History....").append(newHistory_.size()).append(EOL0).append(EOL1);
            sb.append("#Copied.....").append(downloadFiles_.size()).append(EOL0).append(EOL1);
            Ihs_SFM_TrustedFilter f = fTrusted_;
            sb.append("tsTrusted...").append(f.getTimestamp()).append(EOL0).append(EOL1);
            sb.append("tsConsole...").append("13 Feb 2001 at 21:45:32").append(EOL0).append(EOL1);
            sb.append("tsWritten...").append(new java.util.Date().toString()).append("]");
            newHistory_.put(CLASS_NAME, sb.toString());

            if (IhsServerFileMgmt.rasDebug())
                IhsRAS.trace(RASdl, sb.toString());

            // Saves newHistory_, which also holds files that were seen but not copied.
            fHistory_.save(newHistory_);
        }

        if (ras)
            IhsRAS.methodExit(RASdl, dbid, toString());
    }

    /**
     * @return boolean
     */
    boolean isAnalyzed() {
        return analyzed_;
    }

    /**
     * Performs the logic to determine the list of files to update
     * 
     * @exception IhsASerializableException
     * @exception IOException
     */
    private void performAnalysis() throws IhsASerializableException, java.io.IOException {
        Enumeration e = serverFiles_.elements();

        while (e.hasMoreElements()) {
            IhsFileInfo fil = (IhsFileInfo) e.nextElement();
            String filName = fil.getFileName();

            // if all filters accept the file name then test the server file against
            // the history

            if ((fDir_.accept(localPath_, filName)) && (fUniversal_.accept(localPath_, filName))
                    && (fUser_.accept(localPath_, filName)) && (!fTrusted_.accept(localPath_, filName))) {
                // we put every file we have looked at into the new history
                // and write out the history at the end.
                // a file not downloaded is still added to the
                // history so that we know about it.

                // use original date of file
                newHistory_.put(filName, java.lang.Long.toString(fil.getFileDate().getTime().getTime()));

                // When the trusted list is from the same build, trusted files were already
                // excluded above. So this branch is reached only with a different build, and such
                // a file then bypasses the history check and is always copied.
                if (fTrusted_.isTrustedFile(localPath_, filName)) {
                    // files in the trusted list are always copied
                    // and need no check by the historical filter.
                } else {
                    // now compare against the previous history.
                    // the new history is not used to drive this comparison;
                    // it is written out as the latest known data.
                    if (fHistory_.accept(fil)) {
                        // the historical filter wants this file copied
                    } else {
                        // Rejected by history: already recorded in newHistory_ above but not
                        // downloaded.
                        continue;
                    }
                }
                // ...it survived all the tests; add it to list
                downloadFiles_.add(fil);
            }
        }
    }

    public String toString() {
        StringBuffer result = new StringBuffer(1000);
        result.append(CLASS_NAME).append("[");

        result.append("serverType=").append(IhsRAS.toString(serverType_));
        result.append(" localPath=").append(IhsRAS.toString(localPath_));

        result.append(" anal?=").append(IhsRAS.toString(analyzed_));

        result.append(" serverFiles=").append(IhsRAS.toString(serverFiles_));
        result.append(" downloadFiles=").append(IhsRAS.toString(downloadFiles_));
        result.append(" newHistory=").append(IhsRAS.toString(newHistory_));
        result.append(" fHistory=").append(IhsRAS.toString(fHistory_));
        result.append(" fTrusted=").append(IhsRAS.toString(fTrusted_));
        result.append(" fUser=").append(IhsRAS.toString(fUser_));

        result.append("]");
        return result.toString();
    }

}
