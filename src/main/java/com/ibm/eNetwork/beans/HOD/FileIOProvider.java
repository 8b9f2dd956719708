/*
 * Saves and loads a Properties set through an AWT file dialog while blocking the calling thread.
 * put and get set up the state, open the dialog in SAVE or LOAD mode, then wait on a lock object
 * until fileDialog becomes null. The dialog's closing, closed and hidden events all call
 * fileDialogClosed, which saves or loads the chosen file, remembers its directory, disposes the
 * dialog and wakes the waiter. The dialog lists only names ending in the extension, and file
 * access first requests privileges from the two imported security APIs.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Properties;

import netscape.security.PrivilegeManager;

public class FileIOProvider implements IOProvider, FilenameFilter, ComponentListener, WindowListener {

  private FileDialog fileDialog;
  private Frame parentFrame;
  private String ext, systemDirectory, currentFilename;
  private Properties currentMacro;
  /**
   * Lock for the wait in put and get and the notifyAll in fileDialogClosed; fileDialog being null
   * is the condition both test.
   */
  private Object synchronizationObject;

  public FileIOProvider(String fileExtension)
  {
    this.ext = fileExtension;
    synchronizationObject = new Object();
  }

  public void setParentFrame(Frame parentFrame)
  {
    this.parentFrame = parentFrame;
  }

  private String directory()
  {
    // Resolved once from user.dir and cached; if the privilege request or the lookup throws, it
    // becomes an empty string and file names are then used without a directory.
    if(systemDirectory == null)
      try
      {
        PrivilegeManager.enablePrivilege("UniversalPropertyRead");
        PolicyEngine.assertPermission(PermissionID.PROPERTY);
        systemDirectory = addSeparator(System.getProperty("user.dir"));
      }
      catch(Exception e)
      {
        systemDirectory = "";
      }
    return systemDirectory;
  }

  private String addSeparator(String dir)
  {
    if (dir.endsWith(File.separator))
      return dir;
    else
      return dir + File.separator;
  }

  private void fileDialogClosed()
  {
    // Several events can arrive for one dialog, so once the first call has set fileDialog to null
    // the later calls return at once.
    if(fileDialog == null)
      return;
    // A cancelled dialog has no file, so nothing is saved or loaded and currentFilename keeps
    // whatever put or get left there.
    if ((fileDialog.getFile() != null) && (fileDialog.getDirectory() != null))
    {
      // set up default directory for next selection
      currentFilename = fileDialog.getFile();
      systemDirectory = addSeparator(fileDialog.getDirectory());
      if (fileDialog.getMode() == FileDialog.SAVE)
        saveData();
      else
        loadData();
    }
    fileDialog.removeWindowListener(this);
    fileDialog.removeComponentListener(this);
    fileDialog.dispose();
    fileDialog = null;
    // fileDialog is already null here, so a woken waiter finds its loop condition false and
    // returns.
    synchronized(synchronizationObject)
    {
      synchronizationObject.notifyAll();
    }
  }

  private void openFileDialog(int mode, String initFile)
  {
    fileDialog = new FileDialog(parentFrame);
    fileDialog.addWindowListener(this);
    fileDialog.addComponentListener(this);
    fileDialog.setMode(mode);
    if (initFile != null)
      fileDialog.setFile(initFile);
    fileDialog.setDirectory(directory());
    fileDialog.setFilenameFilter(this);
    fileDialog.pack();
    fileDialog.show();
  }

  private void saveData()
  {
    try
    {
      PrivilegeManager.enablePrivilege("UniversalFileAccess");
      PolicyEngine.assertPermission(PermissionID.FILEIO);
      // The extension is added only when missing: with ext "mac", "a" becomes "a.mac" and "a.mac"
      // stays as it is.
      String filename = directory()+currentFilename;
      if(!filename.endsWith(ext))
        filename += "." + ext;
      File selectedFile = new File(filename);
      FileOutputStream fos = new FileOutputStream(selectedFile);
      try
      {
        currentMacro.save(fos, currentFilename);
      }
      finally
      {
        fos.close();
      }
    }
    catch (IOException e)
    {
      // A failed write clears the name, so put returns null.
      currentFilename = null;
    }
  }

  private void loadData()
  {
    try
    {
      PrivilegeManager.enablePrivilege("UniversalFileAccess");
      PolicyEngine.assertPermission(PermissionID.FILEIO);
      File selectedFile = new File(directory()+currentFilename);
      FileInputStream fis = new FileInputStream(selectedFile);
      try
      {
        // The set is replaced only after the file has opened, so if opening fails get returns the
        // earlier set.
        currentMacro = new Properties();
        currentMacro.load(fis);
      }
      finally
      {
        fis.close();
      }
    }
    catch (IOException e)
    {
    }
  }

  public String put(Properties p)
  {
    try
    {
      PolicyEngine.assertPermission(PermissionID.FILEIO);
      PrivilegeManager.enablePrivilege("UniversalFileAccess");
      // Cleared first so that a cancelled dialog makes put return null rather than an earlier
      // name.
      currentFilename = null;
      currentMacro = p;
      openFileDialog(FileDialog.SAVE, "");
      // block until the dialog has been closed
      synchronized(synchronizationObject)
      {
        try
        {
          // Woken by fileDialogClosed once the dialog is gone.
          while(fileDialog != null)
            synchronizationObject.wait();
        }
        catch(InterruptedException e)
        {
          fileDialog.setVisible(false);
          return null;
        }
        return currentFilename;
      }
    }
    catch(Exception e)
    {
    }
    return null;
  }

  public Properties get(Properties p)
  {
    try
    {
      PolicyEngine.assertPermission(PermissionID.FILEIO);
      PrivilegeManager.enablePrivilege("UniversalFileAccess");
      if(currentFilename != null)
        openFileDialog(FileDialog.LOAD, currentFilename);
      else
        openFileDialog(FileDialog.LOAD, "");
      synchronized(synchronizationObject)
      {
        try
        {
          while(fileDialog != null)
            synchronizationObject.wait();
        }
        catch(InterruptedException e)
        {
          fileDialog.setVisible(false);
          return null;
        }
      }
      // On cancel this is the set last passed to put or loaded before, or null if there is none.
      return currentMacro;
    }
    catch(Exception e)
    {
    }
    return(null);
  }

  public void windowOpened(WindowEvent e)
  {

  }

  public void windowClosing(WindowEvent e)
  {
    fileDialogClosed();
  }

  public void windowClosed(WindowEvent e)
  {
    fileDialogClosed();
  }

  public void windowIconified(WindowEvent e)
  {

  }

  public void windowDeiconified(WindowEvent e)
  {

  }

  public void windowActivated(WindowEvent e)
  {

  }

  public void windowDeactivated(WindowEvent e)
  {

  }

  public void componentResized(ComponentEvent e)
  {

  }

  public void componentMoved(ComponentEvent e)
  {

  }

  public void componentShown(ComponentEvent e)
  {

  }

  public void componentHidden(ComponentEvent e)
  {
    fileDialogClosed();
  }

  public boolean accept(File dir, String filename)
  {
    // Only the suffix is checked, so with ext "mac" both "a.mac" and "amac" are listed.
    if(filename.endsWith(ext))
      return true;
    return false;
  }
}
