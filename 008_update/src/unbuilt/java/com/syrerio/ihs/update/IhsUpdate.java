package com.syrerio.ihs.update;

import java.io.File;
import java.util.StringTokenizer;

public class IhsUpdate {

	private final String PRODUCT = "Topology Console";

	/**
	 * Installs the files found in the update directory into the lib directory,
	 * keeping a backup of the replaced files and restoring it on failure.
	 */
	public void doIt() {

		String[] updateFiles = null; // List of files to be updated
		File updateDir = null; // update directory
		File backupDir = null; // backup directory
		File libDir = null; // lib directory
		File filesUpdatedFile = null; // FilesUpdated marker file
		String installPath = null; // Path to install
		int status = 0; // status code
		int restoreUpdate = 0; // should the updated files be restored
		int restoreBackup = 0; // should the backed up files be restored
		int productLost = 0; // was the update image lost
		int productUpdated = 0; // was the product updated

		// The install root is taken from the classpath entry for ihsupd.jar, and lib/ihseuc.jar
		// must then exist under that root as a regular file.
		installPath = getInstallPath("ihsupd.jar");
		if (installPath == null) {
			System.out.println("\nCLASSPATH is not configured correctly; ihseuc.jar can not be found.");
			System.out.println("Please add ihseuc.jar to your CLASSPATH and retry.");
			status = 1;
		} else {

			// Check directories
			// lib
			File lib = new File(installPath);
			libDir = new File(installPath + File.separator + "lib");
			File tempF = new File(libDir, "ihseuc.jar");
			if ((!libDir.exists()) || (!libDir.isDirectory()) || (!tempF.exists()) || (tempF.isDirectory())) {
				System.out.println("\nCLASSPATH is not configured correctly; the following file can not be found:");
				System.out.println("   " + tempF.getAbsolutePath());
				status = 1;
			}
		}

		if (status == 0) {
			// Any classpath entry for ihseuc.jar itself stops the run, even when it points at the
			// same install.
			String otherCopy = getInstallPath("ihseuc.jar");
			if (otherCopy != null && otherCopy.length() > 0) {
				System.out.println("\nCLASSPATH is not configured correctly - it should not include any references");
				System.out.println("to ihseuc.jar.  The following entry should be deleted out of CLASSPATH:");
				System.out.println("   " + otherCopy + File.separator + "lib" + File.separator + "ihseuc.jar");
				status = 1;
			}
		}

		// Check marker file
		if (status == 0) {
			// FileUpdated
			filesUpdatedFile = new File(installPath + File.separator + "lib" + File.separator + "FilesUpdated");
			// From here on, status 1 only means "skip the update", so a missing marker or an empty
			// update directory is not treated as an error.
			if (!filesUpdatedFile.exists())
				status = 1; // Skip update

			// update directory
			else {
				updateDir = new File(installPath + File.separator + "lib" + File.separator + "update");
				if ((updateDir.exists()) && (updateDir.isDirectory())) {
					updateFiles = updateDir.list();
					if (updateFiles.length <= 0)
						status = 1; // Skip update
				} else
					status = 1; // Skip update
			}

			// When there is nothing to install, the marker is removed so later runs do not look
			// for the update again.
			if (status == 1) {

				System.out.println("\nThere are no Topology Console files to be updated.");
				// FileUpdated
				filesUpdatedFile = new File(installPath + File.separator + "lib" + File.separator + "FilesUpdated");
				if (filesUpdatedFile.exists()) {
					filesUpdatedFile.delete();
					if (filesUpdatedFile.exists())
						System.out.println("\nUnable to delete FileUpdated");
				}
			}
		}

		// Check backup directory
		if (status == 0) {
			backupDir = new File(installPath + File.separator + "lib" + File.separator + "backup");
			if (backupDir.exists() && !backupDir.isDirectory()) {
				status = 1; // Skip update
			} else if (!backupDir.exists()) {
				backupDir.mkdirs();
				if (!backupDir.exists())
					status = 1; // Skip update
			}
			if (status == 1) {
				System.out.println("\nError backing up " + PRODUCT + " files.  The backup directory");
				System.out.println(backupDir.getAbsolutePath() + " can not be created.");
			}
		}

		// Remove old code backup
		if (status == 0) {
			// Old backups with the same names are deleted first, so each rename into backup has a
			// free target.
			for (int i = 0; ((i < updateFiles.length) && (status == 0)); i++) {
				File backup = new File(backupDir + File.separator + updateFiles[i]);
				if (backup.exists()) {
					System.out.println("   Deleting old backup " + backup.getAbsolutePath());
					if (!backup.canWrite()) {
						System.out.println("\nError trying to backup " + PRODUCT + " executables.");
						System.out.println("Unable to delete " + backup.getAbsolutePath());
						System.out.println("The file is read-only");
						status = 1;
					} else {
						backup.delete();
						if (backup.exists()) {
							System.out.println("\nError trying to backup " + PRODUCT + " executables.");
							System.out.println("Unable to delete " + backup.getAbsolutePath());
							status = 1;
						}
					}
				}
			}

			File backup = null;
		}

		// Move current image to backup
		if (status == 0) {

			for (int i = 0; ((i < updateFiles.length) && (status == 0)); i++) {
				File backup = new File(backupDir + File.separator + updateFiles[i]);
				File image = new File(libDir + File.separator + updateFiles[i]);
				// Files not yet in lib are new and get no backup. Restoring the backup later only
				// refills names whose lib file is missing.
				if (image.exists()) {
					System.out.println("   Moving " + image.getAbsolutePath() + " to ..\\backup");
					image.renameTo(backup);
					// Success is judged by where the file now exists, not by the result of
					// renameTo.
					if ((image.exists()) || (!backup.exists())) {
						System.out.println("\nError trying to backup " + PRODUCT + " executables.");
						System.out.println("Unable to move " + image.getAbsolutePath() + " to ..\\backup");
						status = 1;
						// Files moved before this failure are still in backup, and the restore
						// step moves them back.
						restoreBackup = 1; // Restore the backup copy
					}
				} 
			}
		}

		// Move new image to the lib directory
		if (status == 0) {
			for (int i = 0; ((i < updateFiles.length) && (status == 0)); i++) {
				File update = new File(updateDir + File.separator + updateFiles[i]);
				File image = new File(libDir + File.separator + updateFiles[i]);
				// A name still present in lib is skipped. Its update file stays in the update
				// directory.
				if (!image.exists()) {
					if (update.exists()) {
						System.out.println("   Moving " + update.getAbsolutePath() + " to ..\\lib");
						update.renameTo(image);
						if ((!image.exists()) || (update.exists())) {
							System.out.println("\nError trying to install new " + PRODUCT + " executables.");
							System.out.println("Unable to move " + update.getAbsolutePath() + " to ..");
							status = 1;
							// Both flags are set. The new files go back to update first, which
							// empties their lib slots for the backup restore that follows.
							restoreUpdate = 1; // Restore update image
							restoreBackup = 1; // Restore the backup copy
						}
					}
				}
			}
		}

		// Delete the update directory
		if (status == 0) {
			System.out.println("\nUpdate of " + PRODUCT + " was successful.\n");
			productUpdated = 1; // product was updated
			// Deleting a directory only succeeds when it is empty, so any skipped update files
			// keep it in place.
			updateDir.delete();
		}

		// Restore update image
		if (restoreUpdate == 1) {
			boolean firstMsg = true;

			// This step runs whatever the current status is. It only moves files whose name is
			// absent from update and present in lib.
			for (int i = 0; i < updateFiles.length; i++) {
				File image = new File(updateDir + File.separator + updateFiles[i]);
				File update = new File(libDir + File.separator + updateFiles[i]);
				if (!image.exists()) {
					if (update.exists()) {
						if (firstMsg) {
							System.out.println("\nRestoring new " + PRODUCT + " download image");
							firstMsg = false;
						}
						System.out.println("  Moving " + update.getAbsolutePath() + " to .\\update");
						update.renameTo(image);
						if ((!image.exists()) || (update.exists())) {
							System.out.println("      Unable to recover " + PRODUCT + " update.  You will have to download it again.");
							productLost = 1;
							// A lost update image counts as updated so the marker is cleared,
							// because no complete image is left to retry.
							productUpdated = 1;
						}
					}
				}
			}
		}

		// Restore backup image
		if (restoreBackup == 1) {
			boolean firstMsg = true;

			for (int i = 0; i < updateFiles.length; i++) {
				File backup = new File(backupDir + File.separator + updateFiles[i]);
				File image = new File(libDir + File.separator + updateFiles[i]);
				if (!image.exists()) {
					if (backup.exists()) {
						if (firstMsg) {
							System.out.println("\nRestoring " + PRODUCT + " from backup");
							firstMsg = false;
						}
						System.out.println("  Moving " + backup.getAbsolutePath() + " to ..");
						backup.renameTo(image);
						if (!image.exists() || backup.exists())
							System.out.println("      Unable to restore backup.  Reinstall " + PRODUCT + ".");
					}
				}
			}
		}

		// Delete FilesUpdated marker file
		if (productUpdated == 1) {
			// After a recoverable failure the marker stays, so the next run tries again.
			filesUpdatedFile.delete();
		}
		
		if (productLost == 1) {
			// The cached contents.ser is removed only when an update image was lost.
			File contentsFile = new File(libDir + File.separator + "contents.ser");
			contentsFile.delete();
		}

	}

	// ---------- private methods --------------------------------------

	/**
	 * Returns the install directory of the classpath entry ending in lib/jarFile,
	 * or null if no readable entry is found.
	 * @param jarFile java.lang.String
	 */
	private String getInstallPath(String jarFile) {
		// Get the classpath
		String classPath = System.getProperty("java.class.path");

		String insPath = null;
		String searchStr = File.separator + "lib" + File.separator + jarFile;
		String clientStr = File.separator + "TDS" + File.separator + "client";

		if (classPath != null) {
			StringTokenizer st = new StringTokenizer(classPath, File.pathSeparator);
			while (st.hasMoreTokens()) {
				String str = st.nextToken();
				// Only the entry is lowercased. For example, "C:\app\lib\ihsupd.jar" yields the
				// install path "C:\app".
				int index = str.toLowerCase().indexOf(searchStr);
				if (index >= 0) {

					File tempF = new File(str);
					// The first matching entry that exists and is readable wins. Unreadable
					// matches are passed over.
					if ((tempF.exists()) && (tempF.canRead())) {

						// This is a valid path to the product
						if (index >= 0)
							insPath = str.substring(0, index);

						break;
					}
				}
			}
		}

		return insPath;
	}

	/**
	 * Main method
	 * @param args java.lang.String[]
	 */
	public static void main(String[] args) {

		IhsUpdate update = new IhsUpdate();
		update.doIt();

	}
}
