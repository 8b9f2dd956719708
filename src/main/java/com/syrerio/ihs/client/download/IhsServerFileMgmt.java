package com.syrerio.ihs.client.download;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsIRTSignonUser;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * Static entry points that compare one server directory with the local copy and download what
 * changed. The server is contacted only when shouldServerBeAccessed allows it.
 */
public class IhsServerFileMgmt {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n" + "5697-GEM\n" + "(c)Example Vendor 1997,2001\n"
            + "All rights reserved";
    private static final String CLASS_NAME = "IhsServerFileMgmt";

    private static final String RASuf = CLASS_NAME + ":updateFiles";

    private static final String RASftu = CLASS_NAME + ":filesToUpdate";

    /**
     * Analyzes the files on the server and tells whether any of them should be copied locally.
     * 
     * @return boolean - true if files to update
     * @param resourceType
     *            java.lang.String name of server side directory containing files.
     * @param filter
     *            java.io.FilenameFilter a filter
     * @exception IhsASerializableException
     *                validation exception
     * @exception IOException
     *                any i/o problem
     */
    public static final boolean filesToUpdate(String resourceType, FilenameFilter filter) throws IhsASerializableException,
            java.io.IOException {
        Ihs_SFM_ServerFiles sf = null;
        // The trace flag is read once, so an exit record is written only when an entry record was,
        // even if tracing changes during the call.
        boolean ras = ras();
        boolean present = false;
        long dbid = 0;
        if (ras)
            dbid = IhsRAS.methodEntry(RASftu, resourceType, IhsRAS.toString(filter));
        // In local or demo mode no server call is made, the result stays false and sf is traced as
        // null.
        if (shouldServerBeAccessed()) {
            // Constructing the object already lists the server directory, so it must stay inside
            // this check.
            sf = new Ihs_SFM_ServerFiles(resourceType, filter);
            present = sf.analyze();
        }
        if (ras)
            IhsRAS.methodExit(RASftu, dbid, IhsRAS.toString(present), IhsRAS.toString(sf));
        return present;
    }
    /**
     * Get the entity proxy object for the requested resource
     * 
     * @return IhsTopologyInterface
     */
    static final IhsTopologyInterface getTI() {
        return IhsTopologyInterface.getTopologyInterface();
    }

    /**
     * @return true if major trace point
     */
    static final boolean ras() {
        return IhsRAS.traceOn(128, 2);
    }

    /**
     * @return true if debug trace point
     */
    static final boolean rasDebug() {
        return IhsRAS.traceOn(128, 32);
    }

    /**
     * @return true if high use point
     */
    static final boolean rasHighUse() {
        return IhsRAS.traceOn(128, 256);
    }

    /**
     * If we are connected to the server and we are not in demo mode then we should
     * access the server.
     * 
     * @return boolean
     */
    public static final boolean shouldServerBeAccessed() {
        IhsClient euClient = IhsClient.getEUClient();
        // Both conditions must hold: either local handling or demo mode keeps all file management
        // offline.
        return !euClient.handleLocally() && !euClient.inDemoMode();
    }
    /**
     * Copies the files that need updating from the server to the local path, when the server
     * should be accessed.
     * 
     * @param resourceType
     *            java.lang.String name of server side directory containing files.
     * @param localPath
     *            java.io.File path to store files.
     * @param filter
     *            java.io.FilenameFilter a filter
     * @param user
     *            notified of each copied file, may be null
     * @exception IhsASerializableException
     *                validation exception
     * @exception IOException
     *                any i/o problem
     */
    public static final void updateFiles(String resourceType, File localPath, FilenameFilter filter, IhsIRTSignonUser user)
            throws IhsASerializableException, java.io.IOException {
        // Read once so methodEntry and methodExit stay paired.
        boolean ras = ras();
        long dbid = 0;
        if (ras)
            dbid = IhsRAS.methodEntry(RASuf, resourceType, IhsRAS.toString(localPath), IhsRAS.toString(filter), IhsRAS.toString(user));

        Ihs_SFM_ServerFiles sf = null;
        // A new instance lists and analyzes the server directory again, so an earlier
        // filesToUpdate result is not reused.
        if (shouldServerBeAccessed()) {
            sf = new Ihs_SFM_ServerFiles(resourceType, filter);

            // download runs the analysis itself and does nothing when no file qualifies.
            sf.download(localPath, user);
        }
        if (ras)
            IhsRAS.methodExit(RASuf, dbid, IhsRAS.toString(sf));
    }
}
