package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accept only ?.jar files that are not prefixed with "ihseuc" or "ihsupd".
 */

public class IhsFilterBeanJarFiles implements FilenameFilter {
    private static final String COPYRIGHT =
        "Licensed Materials-Property of Sample Company\n"
            + "5697-ENV\n"
            + "(c)Sample Company 1997,2002\n"
            + "All rights reserved";

    private static final String CLASS_NAME = "IhsFilterBeanJarFiles";

    private static final String RAScon =
        CLASS_NAME + ":" + CLASS_NAME;

    private static final String RASaccept = CLASS_NAME + ":accept";

    /**
     * Initialize this new object.
     */
    public IhsFilterBeanJarFiles() {
        if (IhsRAS.traceOn(256, 16)) {
            IhsRAS.methodEntryExit(RAScon);
        }
    }

    /**
     * Tests whether or not the specified file should be included into a file list for processing.
     *
     * @param   directory The directory in which the file was found.
     * @param   fileName  The name of the file.
     * @return true if and only if the name should be included in the file list; false otherwise.
     */
    public boolean accept(File directory, String fileName) {
        final boolean rasEnabled = IhsRAS.traceOn(256, 1024);
        boolean result = false;
        // The entry time is taken only when tracing is on. Otherwise inAt stays 0 and the exit
        // trace is skipped.
        long inAt = (rasEnabled ? IhsRAS.methodEntry(RASaccept, IhsRAS.toString(directory), fileName) : 0);

        // Matching is case-sensitive, so "a.JAR" is rejected while "IHSEUC_a.jar" is accepted. The
        // directory argument is not consulted.
        if (fileName.endsWith(".jar") && !fileName.startsWith("ihseuc") && !fileName.startsWith("ihsupd")) {
            result = true;
        }

        if (rasEnabled) {
            IhsRAS.methodExit(RASaccept, inAt, IhsRAS.toString(result));
        }

        return result;
    }
}
