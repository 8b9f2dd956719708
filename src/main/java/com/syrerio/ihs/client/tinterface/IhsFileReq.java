/*
 * Carries a file operation that runs on the receiving side inside one subdirectory of the install
 * path, named by fileType_. processRequest rejects any directory or file name whose canonical path
 * leaves that area, runs the operation chosen by requestType_ and then sends an IhsFileResp back
 * through the partner proxy. Failures are recorded with setException, which also marks the
 * response unsuccessful. Single-file operations use the name and data of the list's only entry,
 * and writeObject and readObject move the superclass state, request type, directory name and file
 * list in that order.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class IhsFileReq extends IhsARequest {

  private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp" + "\n5697-GEM\n(c)Acme Corp 1997,2001" + "\nAll rights reserved";

  /**
   * Read fills in the data of every entry; write, append and delete use only a lone entry, and the
   * listing operations use it just to name it in an error.
   */
  private IhsFiles fileList_ = null;

  private String fileType_ = null;

  /**
   * Stays NONE after the no-argument constructor unless readObject replaces it, and processRequest
   * then sends a successful response with no list.
   */
  private int requestType_ = FILE_REQUEST_NONE;

  public final static int FILE_REQUEST_NONE = 0x0000;

  public final static int FILE_REQUEST_READ = 0x0001;

  public final static int FILE_REQUEST_WRITE = 0x0002;

  public final static int FILE_REQUEST_LIST = 0x0003;

  public final static int FILE_REQUEST_GETIMG = 0x0004;

  public final static int FILE_REQUEST_APPEND = 0x0005;

  public final static int FILE_REQUEST_DELETE = 0x0006;

  // This is specifically to list the directory names only. FILE_REQUEST_LIST
  // lists all the file and directory names
  public final static int FILE_REQUEST_DIRLIST = 0x0007;

  /**
   * Entries get names only, with size left at 0 and date null, unlike FILE_REQUEST_LIST.
   */
  public final static int FILE_REQUEST_LIST_NAMES_ONLY = 0x0008;

  /**
   * IhsFileReq: Constructor
   */
  public IhsFileReq() {
    super();
    enableLocalProcessing(false);
  } // Constructor

  /**
   * IhsFileReq: Constructor
   * 
   * @param request
   * @param fileType
   *          java.lang.String
   * @param fileList
   *          IhsFiles
   * @exception com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx
   */
  public IhsFileReq(int request, String fileType, IhsFiles fileList) throws IhsErrorSendingToPartnerEx {
    super();

    requestType_ = request;
    fileList_ = fileList;
    fileType_ = fileType;

    enableLocalProcessing(false);
  } // Constructor

  /**
   * IhsFileReq: Constructor
   * 
   * @param request
   * @param fileName
   *          java.lang.String
   * @param fileType
   *          java.lang.String
   * @exception com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx
   */
  public IhsFileReq(int request, String fileName, String fileType) throws IhsErrorSendingToPartnerEx {
    super();

    requestType_ = request;
    // Wraps the one name in a one-entry list so that processRequest's single-file path finds it;
    // the entry's data stays null until setFileData.
    fileList_ = new IhsFiles();
    IhsFileInfo f = new IhsFileInfo(fileName);
    fileList_.add(f);
    fileType_ = fileType;

    enableLocalProcessing(false);
  } // Constructor

  /**
   * getClassId
   * 
   * @return short
   */
  public short getClassId() {
    return (short) 0x1004;
  } // getClassId

  /**
   * processRequest
   * 
   * @param partnerProxy
   *          com.syrerio.ihs.reuse.proxy.IhsPartnerProxy
   */
  public void processRequest(IhsPartnerProxy partnerProxy) {
    boolean printRC = IhsRAS.traceOn(128, 2);
    File f;

    // a request for a single file carries that file's name and data
    String names = null;
    byte[] contents = null;
    // With zero entries or several, names and contents stay null, and write, append and delete
    // then hit a NullPointerException from new File(dir, null), which their catch blocks report as
    // failures.
    if (fileList_ != null && fileList_.size() == 1) {
      names = fileList_.getAt(0).getFileName();
      contents = fileList_.getAt(0).getFileData();
    }

    long rc = 0;
    if (printRC) {
      rc = IhsRAS.methodEntry("IhsFileReq:processRequest", IhsRAS.toString(requestType_), names, fileType_);
    }

    // Starts out successful; each setException call below also switches it to unsuccessful.
    IhsFileResp resp = new IhsFileResp(true);
    File base = new File(IhsTextBundle.getInstallPath() + File.separator);
    // For fileType_ "logs" this is <install>/logs, while "../other" canonicalizes outside base and
    // is rejected below.
    File p = new File(IhsTextBundle.getInstallPath() + File.separator + fileType_);
    int request = requestType_;
    boolean inBase = false;
    try {
      inBase = isWithin(base, p);
    } catch (IOException e) {
      // A path that cannot be canonicalized is treated as outside the base.
      inBase = false;
    }
    if (!inBase) {
      // Setting the request to NONE sends the switch to the default branch, so only the error
      // response goes back.
      request = FILE_REQUEST_NONE;
      IhsServerEx ex = new IhsServerEx(5, names, fileType_);
      resp.setException(ex);
    } else if (!p.exists()) {
      // Creating the directory lets the listing cases find one, since File.list returns null for a
      // missing directory.
      p.mkdirs();
    }
    switch (request) {
    case FILE_REQUEST_READ: {

      // Names are collected space-separated, so one bad file does not stop the rest; the list is
      // returned either way, holding data for the files that were read.
      String error = "";
      String errorMsg = "";
      String notFound = "";
      String notFoundDetailedMsg = "";
      for (int i = 0; i < fileList_.size(); i++) {
        IhsFileInfo reqFile = fileList_.getAt(i);
        try {
          f = resolveFile(p, reqFile.getFileName());
          if (f.exists()) {
            long len = f.length();
            byte[] data = null;
            // An empty file leaves its data null rather than a zero-length array.
            if (len > 0) {
              data = new byte[(int) len];
            }
            FileInputStream fs = new FileInputStream(f);
            if (data != null) {
              fs.read(data);
            }
            reqFile.setFileData(data);
            fs.close();
          } else {
            notFound += reqFile.getFileName() + " ";
            notFoundDetailedMsg += f.getAbsolutePath() + " ";
          }
        } catch (FileNotFoundException fne) {
          notFound += reqFile.getFileName() + " ";
          notFoundDetailedMsg += fne.toString() + " ";
        } catch (Exception e) {
          error += reqFile.getFileName() + " ";
          errorMsg += e.toString() + " ";
        }
      }
      // Only one exception fits in the response, so missing files (code 5) take precedence over
      // other errors (code 6).
      if (!notFound.equals("")) {
        IhsServerEx ex = new IhsServerEx(5, notFound, fileType_, notFoundDetailedMsg);
        resp.setException(ex);
      } else if (!error.equals("")) {
        IhsServerEx ex = new IhsServerEx(6, error, fileType_, errorMsg);
        resp.setException(ex);
      }
      resp.setFileList(fileList_);
      break;
    }

    case FILE_REQUEST_WRITE: {
      try {
        // Without the append flag the stream truncates the file, replacing any existing content.
        f = resolveFile(p, names);
        if (printRC) {
          IhsRAS.trace("IhsFileReq:processRequest", f.getAbsolutePath());
        }
        FileOutputStream fs = new FileOutputStream(f);
        try {
          fs.write(contents);
        } finally {
          fs.close();
        }
      } catch (Exception e) {
        IhsServerEx ex = new IhsServerEx(7, names, fileType_, e.toString());
        resp.setException(ex);
      }

      break;
    }

    case FILE_REQUEST_LIST:
      try {
        // If p is not a readable directory, list returns null, and the resulting
        // NullPointerException is reported as code 5.
        String[] fileNames = p.list();
        IhsFiles listOfFiles = new IhsFiles();
        IhsFileInfo ii = null;
        for (int i = 0; i < fileNames.length; i++) {
          f = new File(p, fileNames[i]);
          ii = new IhsFileInfo(fileNames[i]);
          ii.setFileDate(new IhsDate(f.lastModified()));
          ii.setFileSize((int) f.length());
          listOfFiles.add(ii);
        }
        resp.setFileList(listOfFiles);
      } catch (Exception e) {
        IhsServerEx ex = new IhsServerEx(5, names, fileType_);
        resp.setException(ex);
      }

      break;

    // Appends by opening the existing file in append mode, then writing the new bytes after the
    // old ones; "ab" plus "cd" gives "abcd".
    case FILE_REQUEST_APPEND: {
      try {
        FileOutputStream fs = null;
        f = resolveFile(p, names);
        if (printRC) {
          IhsRAS.trace("IhsFileReq:processRequest", f.getAbsolutePath());
        }
        // An existing file is opened in append mode; otherwise fs stays null and a new file is
        // created below.
        if (f.exists()) {
          fs = new FileOutputStream(f, true);
        }
        if (fs == null) {
          fs = new FileOutputStream(f);
        }
        try {
          fs.write(contents);
        } finally {
          fs.close();
        }
      } catch (Exception e) {
        IhsServerEx ex = new IhsServerEx(7, names, fileType_, e.toString());
        resp.setException(ex);
      }
      break;
    }

    case FILE_REQUEST_DELETE: {
      try {
        f = resolveFile(p, names);
        if (printRC) {
          IhsRAS.trace("IhsFileReq:processRequest", f.getAbsolutePath());
        }
        // A missing file and a failed delete both give code 32, and exception text is attached
        // only when an exception was thrown.
        if (f.exists()) {
          if (!f.delete()) {
            IhsServerEx ex = new IhsServerEx(32, names, fileType_);
            resp.setException(ex);
          }
        } else {
          IhsServerEx ex = new IhsServerEx(32, names, fileType_);
          resp.setException(ex);
        }
      } catch (Exception e) {
        IhsServerEx ex = new IhsServerEx(32, names, fileType_, e.toString());
        resp.setException(ex);
      }

      break;
    }

    case FILE_REQUEST_DIRLIST:
      try {
        String[] fileNames = p.list();
        IhsFiles listOfFiles = new IhsFiles();
        IhsFileInfo ii = null;
        for (int i = 0; i < fileNames.length; i++) {
          f = new File(p, fileNames[i]);
          // Only subdirectories are listed, and ordinary files are skipped.
          if (f.isDirectory()) {
            ii = new IhsFileInfo(fileNames[i]);
            ii.setFileDate(new IhsDate(f.lastModified()));
            ii.setFileSize((int) f.length());
            listOfFiles.add(ii);
          }
        }
        resp.setFileList(listOfFiles);
      } catch (Exception e) {
        IhsServerEx ex = new IhsServerEx(5, names, fileType_);
        resp.setException(ex);
      }
      break;

    case FILE_REQUEST_LIST_NAMES_ONLY: {
      try {
        String[] fileNames = p.list();
        int len = fileNames.length;
        IhsFiles files = new IhsFiles();
        IhsFileInfo fi = null;
        for (int i = 0; i < len; i++) {
          fi = new IhsFileInfo(fileNames[i]);
          files.add(fi);
        }
        resp.setFileList(files);
      } catch (Exception e) {
        IhsServerEx ex = new IhsServerEx(5, names, fileType_);
        resp.setException(ex);
      }

      break;
    }

    default:

    } // case

    try {
      // Sent on every path that reaches here, including rejected paths and the default branch; a
      // send failure is only printed, not rethrown.
      partnerProxy.sendResponse(resp, this);

    } catch (IhsErrorSendingToPartnerEx e) {

      System.out.println("Couldn't send to partner. " + e.toString());
    }

    String completed = "false";
    // resp is never null here, and the result only feeds the exit trace.
    if (resp != null && resp.isSuccessful()) {
      completed = "true";
    }

    if (printRC) {
      IhsRAS.methodExit("IhsFileReq:processRequest", rc, completed);
    }
  } // processRequest

  /**
   * Compares canonical paths, which resolve ".." and symbolic links. Adding the separator keeps a
   * sibling such as /opt/app2 from matching base /opt/app, while the directory itself still
   * matches through equals.
   */
  private static boolean isWithin(File base, File f) throws IOException {
    String b = base.getCanonicalPath();
    String c = f.getCanonicalPath();
    String prefix = b.endsWith(File.separator) ? b : b + File.separator;
    return c.equals(b) || c.startsWith(prefix);
  }

  /**
   * Joins name onto dir and throws IOException if the result leaves dir; in the read case that
   * lands in the generic catch as code 6, not as not-found.
   */
  private static File resolveFile(File dir, String name) throws IOException {
    File f = new File(dir, name);
    if (!isWithin(dir, f)) {
      throw new IOException("File is outside of directory " + dir.getPath() + ": " + name);
    }
    return f;
  }

  /**
   * readObject
   * 
   * @param in
   * @exception com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx
   * @exception java.io.IOException
   */
  public void readObject(IhsObjInputStream in) throws IhsCouldNotDeserializeEx, IOException {
    super.readObject(in);
    // Uses the same order as writeObject, and the list is cast, so another type here throws
    // ClassCastException.
    requestType_ = in.readInt();
    fileType_ = in.readString();
    fileList_ = (IhsFiles) in.readAnObject();
  } // readObject

  /**
   * setFileData
   * 
   * @param data
   *          byte[]
   */
  public void setFileData(byte[] data) {
    // Requires exactly one entry, as the single-name constructor builds; this data becomes the
    // contents for a write or an append.
    IhsAssert.isTrue(fileList_ != null && fileList_.size() == 1);
    fileList_.getAt(0).setFileData(data);
  } // setFileData

  /**
   * toString
   * 
   * @return java.lang.String
   */
  public String toString() {
    String type = null;

    // Maps the request code to a word for tracing, and codes not tested here print as none.
    if (requestType_ == FILE_REQUEST_READ) {
      type = "read";
    } else if (requestType_ == FILE_REQUEST_WRITE) {
      type = "write";
    } else if (requestType_ == FILE_REQUEST_LIST) {
      type = "list";
    } else if (requestType_ == FILE_REQUEST_APPEND) {
      type = "append";
    } else if (requestType_ == FILE_REQUEST_DELETE) {
      type = "delete";
    } else {
      type = "none";
    }

    StringBuffer s = new StringBuffer("IhsFileReq to ");
    s.append(type).append(",type=").append(fileType_);
    s.append(",files=").append(IhsRAS.toString(fileList_));
    return s.toString();
  }

  /**
   * writeObject
   * 
   * @param out
   * @exception com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx
   * @exception java.io.IOException
   */
  public void writeObject(IhsObjOutputStream out) throws IhsCouldNotSerializeEx, IOException {
    super.writeObject(out);
    // The order must match readObject field for field.
    out.writeInt(requestType_);
    out.writeString(fileType_);
    out.writeAnObject(fileList_);
  } // writeObject
}
