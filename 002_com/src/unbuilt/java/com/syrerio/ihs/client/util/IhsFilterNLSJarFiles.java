package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accept only NLS ?.jar files.
 */

public class IhsFilterNLSJarFiles implements FilenameFilter {
    private static final String COPYRIGHT =
        "Licensed Materials-Property of Sample Company\n"
            + "5697-ENV\n"
            + "(c)Sample Company 1997,2002\n"
            + "All rights reserved";

    private static final String CLASS_NAME = "IhsFilterNLSJarFiles";

    private static final String RAScon =
        CLASS_NAME + ":" + CLASS_NAME;

    private static final String RASaccept = CLASS_NAME + ":accept";

    /**
     * Constructor.
     */
    public IhsFilterNLSJarFiles() {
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
        long inAt = (rasEnabled ? IhsRAS.methodEntry(RASaccept, IhsRAS.toString(directory), fileName) : 0);

        // With no NLS jar configured, any "ihseuc_" jar is accepted. Once one is configured, only
        // a name exactly equal to it passes, and no suffix check is applied.
        if (IhsClient.getEUClient().getNLSJar() == null) {
            // The underscore makes this narrower than the bare "ihseuc" prefix that
            // IhsFilterBeanJarFiles excludes, so "ihseucX.jar" passes neither filter.
            if (fileName.endsWith(".jar") && fileName.startsWith("ihseuc_")) {
                result = true;
            }
        } else {
            if (fileName.equals(IhsClient.getEUClient().getNLSJar())) {
                result = true;
            }
        }

        if (rasEnabled) {
            IhsRAS.methodExit(RASaccept, inAt, IhsRAS.toString(result));
        }

        return result;
    }
}
