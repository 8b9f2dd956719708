package com.syrerio.ihs.update;

import java.io.File;
import java.util.StringTokenizer;

/**
 * The IhsUpdate class installs the files found in the update directory into
 * the lib directory.  The files in the lib directory that are about to be
 * replaced are moved to the backup directory first, and the files from the
 * update directory then become the active ones.  It is the
 * users responsibility to launch the application after running IhsUpdate.
 * <pre>
 * The IhsUpdate class relies on the following file structure:
 *
 * [install_directory]/lib/ihsupd.jar - IhsUpdate's jar
 * [install_directory]/lib/ihseuc.jar - ihseuc jar file
 * [install_directory]/lib/FilesUpdated - flag file marking that an update is pending
 * [install_directory]/lib/update - directory of the new files to be installed
 * [install_directory]/lib/backup - directory of the replaced files
 *
 *
 * If the update directory is empty or does not exist, the flag file is
 * removed and nothing is updated.
 *
 * On success, the update folder and the flag file are removed.  On failure,
 * the files are moved back from the backup directory.
 *  </pre>
 */
public class IhsUpdate {

    /**
     * Constructor
     */
    public IhsUpdate() {

    }

    /**
     * Runs the update of the files in the lib directory.
     */
    public void doIt() {
        boolean error= false;
        boolean removeFlagFile= false;
        boolean success= false;
        boolean restoreAttempted= false;
        boolean restoreInstalledFailed= false;
        File suApp= null;
        File jar= null;
        File backupDir= null;
        File updateDir= null;
        File weDir= null;
        String base= null;
        String eucBase= null;
        File flagFile= null;
        String [] flagContents= null;

        /**
         * First we will check to see if the update directory has something to do...
         * Get the base from the CLASSPATH and look for the lib jar
         */
        base= getInstallPath("ihsupd.jar");
        if (base == null) {
            System.out.println("\nCLASSPATH is not configured correctly; ihseuc.jar can not be found.");
            System.out.println("Please add ihseuc.jar to your CLASSPATH and retry.");
            error= true;
        }
        else {
            // the ihsupd.jar is in the lib directory
            suApp= new File(base);

            // weDir is base/lib. ihseuc.jar must exist there as a file, not a directory.
            weDir= new File(base + File.separator + "lib");
            jar= new File(weDir, "ihseuc.jar");

            // we should see the lib directory and the ihseuc.jar in it
            if (!weDir.exists() || !weDir.isDirectory() || !jar.exists() || jar.isDirectory()) {
                System.out.println("\nCLASSPATH is not configured correctly; the following file can not be found:");
                System.out.println("   " + jar.getAbsolutePath());
                error= true;
            }
        }
        if (!error) {
            eucBase= getInstallPath("ihseuc.jar");
            // An entry that starts with the lib path yields an empty base and is not reported.
            if ((eucBase != null) && (eucBase.length() > 0)) {
                // the ihseuc.jar shouldn't be in the CLASSPATH if it is
                // conflicts will occur
                System.out.println("\nCLASSPATH is not configured correctly - it should not include any references");
                System.out.println("to ihseuc.jar.  The following entry should be deleted out of CLASSPATH:");
                System.out.println("   " + eucBase + File.separator + "lib" + File.separator + "ihseuc.jar");
                error= true;
            }
        }

        // if there was no error then go on to the update
        if (!error) {
            flagFile= new File(base + File.separator + "lib" + File.separator + "FilesUpdated");

            // if the flag file isn't there there is nothing to update
            if (!flagFile.exists()) {
                error= true;
            }
            // but if the flag file is there and the update file is empty, or not there, then
            // be sure to remove the flag file
            else {
                // now look in the update directory and make sure there is jars to be updated
                updateDir= new File(base + File.separator + "lib" + File.separator + "update");

                // must have the update directory and it needs to have files
                if (!updateDir.exists() || !updateDir.isDirectory()) {
                    error= true;
                }
                // we've got the update directory, does it have files?
                else {
                    // the files to be installed
                    flagContents= updateDir.list();

                    // if the update folder is empty, the jar flag file needs to be removed...
                    if (flagContents.length <= 0) {
                        error= true;
                    }
                }

                // We'll do nothing, but remove the flagfile if something was wrong.
                if (error == true) {
                    // Reached only when the flag file exists but there is nothing to install.
                    // Removing the flag stops later runs from looking again. CLASSPATH errors
                    // never reach this point and leave the flag in place.
                    System.out.println("\nThere are no Topology Console files to be updated.");

                    flagFile= new File(base + File.separator + "lib" + File.separator + "FilesUpdated");

                    // put an error message... that we can't remove the flag file
                    if (flagFile.exists()) {
                        flagFile.delete();

                        if (flagFile.exists()) {
                            System.out.println("\nUnable to delete FileUpdated");
                        }
                    }
                }
            }

        }

        // no errors yet... go on to the next step
        if (!error) {
            // create the backup directory
            backupDir= new File(base + File.separator + "lib" + File.separator + "backup");

            // A plain file named backup blocks the update. An existing backup directory is reused
            // as it is.
            if (backupDir.exists() && !backupDir.isDirectory()) {
                error= true;
            }
            else if (!backupDir.exists()) {
                backupDir.mkdirs();

                if (!backupDir.exists()) {
                    error= true;
                }
            }
            if (error == true) {
                System.out.println("\nError backing up Topology Console files.  The backup directory");
                System.out.println(backupDir.getAbsolutePath() + " can not be created.");
            }
        }
        // go if no errors yet
        if (!error) {

            // bak up to delete, if they're there, in case they got backed up partially before
            File old= null;
            int i= 0;

            // Stale backups with the same names are deleted first, because renameTo onto an
            // existing file fails on some platforms. The loop stops at the first file that can't
            // be deleted, before anything in lib has been moved.
            for (i= 0; (i < flagContents.length) && (error == false); i++) {
                old= new File(backupDir + File.separator + flagContents[i]);

                if (old.exists()) {
                    System.out.println("   Deleting old backup " + old.getAbsolutePath());

                    if (!old.canWrite()) {
                        System.out.println("\nError trying to backup Topology Console executables.");
                        System.out.println("Unable to delete " + old.getAbsolutePath());
                        System.out.println("The file is read-only");
                        error= true;
                    }
                    else {
                        old.delete();

                        if (old.exists()) {
                            System.out.println("\nError trying to backup Topology Console executables.");
                            System.out.println("Unable to delete " + old.getAbsolutePath());
                            error= true;
                        }
                    }
                }
            }
            old= null;
        }

        // Move the lib files that are about to be replaced into the backup directory
        if (!error) {
            File job= null;
            int i= 0;

            // Every lib file that has an update counterpart is moved out first, so the install
            // loop only has to fill empty names in lib.
            for (i= 0; (i < flagContents.length) && (error == false); i++) {
                job= new File(backupDir + File.separator + flagContents[i]);
                jar= new File(weDir + File.separator + flagContents[i]);

                // only files that exist in lib need a backup
                if (jar.exists()) {
                    System.out.println("   Moving " + jar.getAbsolutePath() + " to ..\\backup");

                    // Success is judged by checking both paths afterwards rather than by
                    // renameTo's result. A failure sets restoreAttempted so that files already
                    // moved into backup are put back.
                    jar.renameTo(job);

                    // we got problems, restore the backup and jump out the loop
                    if ((jar.exists() == true) || (job.exists() == false)) {
                        System.out.println("\nError trying to backup Topology Console executables.");
                        System.out.println("Unable to move " + jar.getAbsolutePath() + " to ..\\backup");
                        error= true;
                        restoreAttempted= true;
                    }
                }
            }
        }
        if (!error) {
            File job= null;
            int i= 0;

            for (i= 0; (i < flagContents.length) && (error == false); i++) {
                job= new File(updateDir + File.separator + flagContents[i]);
                jar= new File(weDir + File.separator + flagContents[i]);

                // only install files that are not already in lib
                if ((jar.exists() == false) && (job.exists() == true)) {
                    System.out.println("   Moving " + job.getAbsolutePath() + " to ..\\lib");

                    job.renameTo(jar);

                    // we got problems, restore the backup and jump out the loop
                    if ((jar.exists() == false) || (job.exists() == true)) {
                        System.out.println("\nError trying to install new Topology Console executables.");
                        System.out.println("Unable to move " + job.getAbsolutePath() + " to ..");
                        error= true;
                        // This is the only place restoreInstalledFailed is set, and it alone
                        // decides whether installed files are moved back to update.
                        restoreInstalledFailed= true;
                        restoreAttempted= true;
                    }
                }
            }
        }
        if (!error) {

            System.out.println("\nUpdate of Topology Console was successful.\n");
            success= true;

            // remove the update directory, which is empty now
            updateDir.delete();
        }

        // The install failed, so move the new files back into the update directory
        if ((restoreAttempted == true) && (restoreInstalledFailed == true)) {
            File updateFile= null;
            File jarFile= null;
            int i= 0;
            boolean restoreMessage= true;

            // This is reached only when an install move failed. Names already installed are moved
            // from lib back to update so the update can be retried. Names never installed still
            // exist in update and are skipped.
            for (i= 0; i < flagContents.length; i++) {
                updateFile= new File(updateDir + File.separator + flagContents[i]);
                jarFile= new File(weDir + File.separator + flagContents[i]);

                if ((updateFile.exists() == false) && (jarFile.exists() == true)) {

                    if (restoreMessage == true) {
                        System.out.println("\nRestoring new Topology Console download image");
                        restoreMessage= false;
                    }

                    System.out.println("  Moving " + jarFile.getAbsolutePath() + " to .\\update");

                    jarFile.renameTo(updateFile);

                    if ((updateFile.exists() == false) || (jarFile.exists() == true)) {
                        System.out.println("      Unable to recover Topology Console update.  You will have to download it again.");
                        // If a new file cannot go back to update, the download image is
                        // incomplete. Setting success deletes the flag file so later runs don't
                        // retry it, and removeFlagFile also deletes contents.ser from lib.
                        success= true;
                        removeFlagFile= true;
                    }
                }
            }
        }
        // This runs after the new files have gone back to update, which frees their names in lib.
        // A backup is moved back only into an empty lib name, so a file present in lib is never
        // overwritten. A failure is reported but does not stop the loop.
        if (restoreAttempted == true) {
            File backupFile= null;
            File jarFile= null;
            int i= 0;
            boolean restoreMessage= true;

            for (i= 0; i < flagContents.length; i++) {
                backupFile= new File(backupDir + File.separator + flagContents[i]);
                jarFile= new File(weDir + File.separator + flagContents[i]);

                if ((jarFile.exists() == false) && (backupFile.exists() == true)) {

                    if (restoreMessage == true) {
                        System.out.println("\nRestoring Topology Console from backup");
                        restoreMessage= false;
                    }

                    System.out.println("  Moving " + backupFile.getAbsolutePath() + " to ..");

                    backupFile.renameTo(jarFile);

                    if ((jarFile.exists() == false) || (backupFile.exists() == true)) {
                        System.out.println("      Unable to restore backup.  Reinstall Topology Console.");
                    }
                }
            }
            backupFile= null;
            jarFile= null;
        }
        // everything worked... so we can do some major cleaning...
        if (success == true) {
            // the flag we were using is needs to go away
            flagFile.delete();
        }
        // After a failed run that recovered the update files, the flag file is kept, so the next
        // run tries the update again.
        if (removeFlagFile == true) {
            suApp= new File(weDir + File.separator + "contents.ser");
            suApp.delete();
        }
    }

    public static void main(String[] args) {
        IhsUpdate up= new IhsUpdate();

        up.doIt();
        up=null;
    }

    /**
     * Returns the part of the first existing, readable CLASSPATH entry that comes before separator
     * + "lib" + separator + jarName. For example, "/opt/x/lib/ihsupd.jar" gives "/opt/x". Returns
     * null when the property is unset or no entry matches. The match is made against the
     * lower-cased entry, so only a lower-case jarName can match.
     */
    private String getInstallPath(String jarName) {
        String classpath= System.getProperty("java.class.path");
        String pathToJar= null;
        String slash= File.separator;
        String lib= slash + "lib";
        String ihsupdateLabel= lib + slash + jarName;
        String clientDir= slash + "TDS" + slash + "client";

        if (classpath == null) {
            return null;
        }
        else {
            StringTokenizer t= new StringTokenizer(classpath, File.pathSeparator);

            while (t.hasMoreTokens()) {
                String theJar= t.nextToken();
                int jarNamePos= theJar.toLowerCase().indexOf(ihsupdateLabel);

                if (jarNamePos >= 0) {
                    File f= new File(theJar);

                    // skip entries that can not be read
                    if (!f.exists() || !f.canRead()) {
                        continue;
                    }
                }
                else {
                    continue;
                }
                if (jarNamePos >= 0) {
                    pathToJar= theJar.substring(0, jarNamePos);
                }
                return pathToJar;
            }
            return pathToJar;
        }
    }

    private final String PRODUCT= "Topology Console";
}
