/*
 * Each test builds a lib holding ihsupd.jar, ihseuc.jar and a.jar with known text, sets up
 * lib/update and the FilesUpdated flag as its case needs, runs IhsUpdate.doIt and checks the
 * resulting files by content.
 */
package com.syrerio.ihs.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * IhsUpdate installs lib/update into lib with a backup, and puts the backup back when an
 * install move fails. IhsUpdate finds the install tree from the lib/ihsupd.jar entry of
 * java.class.path, so each test points that property at a tree it builds.
 */
public class IhsUpdateTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String savedClassPath;
    private File lib;

    @Before
    public void makeTree() throws IOException {
        // java.class.path is JVM-wide, so its earlier value is kept for restoreClassPath.
        savedClassPath = System.getProperty("java.class.path");
        lib = tmp.newFolder("inst", "lib");
        write(new File(lib, "ihsupd.jar"), "updater");
        write(new File(lib, "ihseuc.jar"), "old euc");
        write(new File(lib, "a.jar"), "old a");
        // A single class path entry, so IhsUpdate resolves the tree built here.
        System.setProperty("java.class.path", new File(lib, "ihsupd.jar").getPath());
    }

    @After
    public void restoreClassPath() {
        System.setProperty("java.class.path", savedClassPath);
    }

    @Test
    public void updateReplacesLibFilesAndKeepsBackup() throws IOException {
        File update = new File(lib, "update");
        update.mkdir();
        write(new File(update, "ihseuc.jar"), "new euc");
        write(new File(update, "b.jar"), "new b");
        write(new File(lib, "FilesUpdated"), "");

        new IhsUpdate().doIt();

        assertEquals("new euc", read(new File(lib, "ihseuc.jar")));
        assertEquals("new b", read(new File(lib, "b.jar")));
        // a.jar has no counterpart in update and keeps its old text; backup holds the replaced
        // ihseuc.jar.
        assertEquals("old a", read(new File(lib, "a.jar")));
        assertEquals("old euc", read(new File(lib, "backup/ihseuc.jar")));
        assertFalse("update dir removed", update.exists());
        assertFalse("flag file removed", new File(lib, "FilesUpdated").exists());
    }

    @Test
    public void emptyUpdateOnlyRemovesFlag() throws IOException {
        new File(lib, "update").mkdir();
        write(new File(lib, "FilesUpdated"), "");

        new IhsUpdate().doIt();

        assertFalse(new File(lib, "FilesUpdated").exists());
        assertEquals("old euc", read(new File(lib, "ihseuc.jar")));
        // With nothing to install, no backup directory is created.
        assertFalse(new File(lib, "backup").exists());
    }

    @Test
    public void noFlagFileUpdatesNothing() throws IOException {
        File update = new File(lib, "update");
        update.mkdir();
        write(new File(update, "ihseuc.jar"), "new euc");

        new IhsUpdate().doIt();

        assertEquals("old euc", read(new File(lib, "ihseuc.jar")));
        // Without the flag, doIt leaves lib and the update directory as they were.
        assertTrue(new File(update, "ihseuc.jar").exists());
    }

    /**
     * An update directory on another file system makes the install move (a rename) fail after
     * the lib files went to backup; the backup must come back into lib and the flag stay.
     */
    @Test
    public void failedInstallRestoresBackup() throws IOException {
        Path shm = new File("/dev/shm").toPath();
        // Skipped unless /dev/shm exists on another file store than the temporary folder, since
        // only then does the install move cross file systems.
        Assume.assumeTrue(Files.isDirectory(shm)
                && !Files.getFileStore(shm).equals(Files.getFileStore(lib.toPath())));
        Path other = Files.createTempDirectory(shm, "ihsupd");
        try {
            write(new File(other.toFile(), "ihseuc.jar"), "new euc");
            // lib/update is a symbolic link, so the update files live on /dev/shm while lib stays
            // on the temporary folder's store.
            Files.createSymbolicLink(new File(lib, "update").toPath(), other);
            write(new File(lib, "FilesUpdated"), "");

            new IhsUpdate().doIt();

            assertEquals("old euc", read(new File(lib, "ihseuc.jar")));
            // The old ihseuc.jar is back in lib and no longer in backup.
            assertFalse(new File(lib, "backup/ihseuc.jar").exists());
            assertTrue("new file kept for a retry", new File(other.toFile(), "ihseuc.jar").exists());
            assertTrue("flag kept for a retry", new File(lib, "FilesUpdated").exists());
        } finally {
            // The /dev/shm directory lies outside the TemporaryFolder, so it is removed here, its
            // file first because File.delete does not remove a non-empty directory.
            new File(other.toFile(), "ihseuc.jar").delete();
            other.toFile().delete();
        }
    }

    private static void write(File f, String s) throws IOException {
        // UTF-8 on both write and read, so compared strings match the bytes written.
        Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
