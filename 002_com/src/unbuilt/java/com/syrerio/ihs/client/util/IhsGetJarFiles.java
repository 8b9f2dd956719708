package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Get a file list from a directory.
 * It is assumed that tracing will be turned off for IhsGetJarFiles
 * objects which will be used for processing profiles and help jar
 * files.
 *
 */

public class IhsGetJarFiles {
    private static final String COPYRIGHT =
        "Licensed Materials-Property of Sample Company\n"
            + "5697-ENV\n"
            + "(c)Sample Company 1997,2002\n"
            + "All rights reserved";

    private static final String CLASS_NAME = "IhsGetJarFiles";

    private static final String RAScon =
        CLASS_NAME + ":" + CLASS_NAME;

    private static final String RASlist = CLASS_NAME + ":list";

    private String dir_;

    /**
     * Initialize this new object.
     */
    public IhsGetJarFiles(String dir) {
        dir_ = dir;

        if (IhsRAS.traceOn(256, 16)) {
            IhsRAS.methodEntryExit(RAScon, getDir());
        }
    }

    /**
     * Dump the content of the file list.
     *
     * @param label
     *   A String which labels the file names
     * @param files
     *   An Array of file names (Strings)
     */
    public static void dump(String label, String[] files) {
        // files must not be null. Each entry is printed as index, colon and name, for example "0:
        // a.jar".
        System.out.println(label);
        for (int I = 0; I < files.length; I++) {
            System.out.println(I + ": " + files[I]);
        }
    }

    /**
     * Returns the value of the pathname of the directory.
     *
     * @return The directory specified in the constructor.
     */
    public final String getDir() {
        return dir_;
    }

    /**
     * Returns a list of all the files in the directory.
     *
     * @return
     *   An Array of file names (Strings).
     */
    public String[] list() {
        return list(null);
    }

    /**
     * Returns an array of java.lang.String that match a filter.
     *
     * @param fileNameFilter A filter that determines which file to include in the list.
     * @return An Array of file names (Strings).
     */
    public String[] list(FilenameFilter fileNameFilter) {
        // Only entry and exit depend on this flag; the error below is logged whether or not
        // tracing is on.
        final boolean rasEnabled =
            IhsRAS.traceOn(256, 2);

        long inAt =
            (rasEnabled ? IhsRAS.methodEntry(RASlist, getDir(), IhsRAS.toString(fileNameFilter)) : 0);

        File dir = new File(getDir());
        // Starting with an empty array means an exception yields no names. File.list can still
        // return null for a missing or unreadable directory, so callers must handle both results.
        String[] files = new String[0];

        try {
            // Without a filter every entry is listed, subdirectories included, in no guaranteed
            // order.
            files =
                (fileNameFilter == null ? dir.list() : dir.list(fileNameFilter));
        } catch (Exception e) {
            IhsRAS.error(RASlist, getDir(), e.toString());
        }

        if (rasEnabled) {
            // File.list() returns null when the directory cannot be read
            IhsRAS.methodExit(
                RASlist,
                inAt,
                IhsRAS.toString(files == null ? 0 : files.length));
        }

        return files;
    }
}
