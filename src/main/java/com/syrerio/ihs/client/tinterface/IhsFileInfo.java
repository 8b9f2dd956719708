package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsLocalFile;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Name, size, date and contents of one file, serialized field by field between partners. Size is
 * held apart from the data, so a listing can report a size with no contents attached.
 */
public class IhsFileInfo implements IhsISerializable {

  private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp" + "\n5697-GEM\n(c)Acme Corp 1997,2001" + "\nAll rights reserved";

  private static final String CLASS_NAME = "IhsFileInfo";

  private static final String RASwl = CLASS_NAME + ":writeLocally";

  private String fileName_ = null;

  private int fileSize_ = 0;

  private byte[] fileData_ = null;

  private IhsDate fileDate_ = null;

  public IhsFileInfo() {
    super();
  } // Constructor

  /**
   * IhsFileInfo: Constructor
   * 
   * @param name
   *          java.lang.String
   */
  public IhsFileInfo(String name) {
    super();
    fileName_ = name;
  } // Constructor

  /**
   * Returns the data associated with the file
   * 
   * @return fileData
   */
  public final byte[] getFileData() {
    return fileData_;
  } // getFileData

  /**
   * getFileDate
   * 
   * @return com.syrerio.ihs.client.util.IhsDate
   */
  public final IhsDate getFileDate() {
    return fileDate_;
  } // getFileDate

  /**
   * Returns the name of the file
   * 
   * @return java.lang.String
   */
  public final String getFileName() {
    return fileName_;
  } // getFileName

  /**
   * getFileSize
   * 
   * @return int
   */
  public final int getFileSize() {
    return fileSize_;
  } // getFileSize

  /**
   * readObject
   * 
   * @param in
   * @exception com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx
   * @exception java.io.IOException
   */
  public void readObject(IhsObjInputStream in) throws IhsCouldNotDeserializeEx, IOException {
    // Fields are read in exactly the order writeObject writes them: name, size, date, data.
    // Changing one side without the other misaligns the stream.
    fileName_ = in.readString();
    fileSize_ = in.readInt();
    fileDate_ = (IhsDate) in.readAnObject();
    fileData_ = in.readBytes();

  } // readObject

  /**
   * Associates the data with the file
   * 
   * @param data
   *          byte[].
   */
  public final void setFileData(byte[] data) {
    fileData_ = data;
  } // setFileData()

  /**
   * setFileDate
   * 
   * @param date
   *          com.syrerio.ihs.client.util.IhsDate
   */
  public final void setFileDate(IhsDate date) {
    fileDate_ = date;
  } // setFileDate

  /**
   * setFileSize
   * 
   * @param size
   *          int
   */
  public final void setFileSize(int size) {
    fileSize_ = size;
  } // setFileSize

  /**
   * Returns the name, size and date of the file.
   * 
   * @return java.lang.String.
   */
  public final String toString() {
    StringBuffer s = new StringBuffer(120);
    s.append(CLASS_NAME).append("[name=").append(getFileName()).append(" size=").append(getFileSize()).append(" date=").append(IhsRAS.toString(getFileDate())).append("]");

    return s.toString();
  } // toString

  /**
   * Writes the data locally to a file with this file's name in the given
   * directory
   * 
   * @param path
   *          java.io.File
   * @exception java.io.IOException
   */
  public final void writeLocally(File path) throws IOException {
    // Resolve the name against the directory and compare canonical paths before anything is
    // created. For example, directory "/opt/d" and name "../x" give "/opt/x", which lacks the
    // prefix "/opt/d/" and is refused.
    File f = new File(path, getFileName());
    String dirPath = path.getCanonicalPath();
    String filePath = f.getCanonicalPath();
    // The trailing separator keeps a sibling such as "/opt/d2" from passing as inside "/opt/d".
    String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
    if (!filePath.equals(dirPath) && !filePath.startsWith(prefix)) {
      throw new IOException("File is outside of directory " + path.getPath() + ": " + getFileName());
    }
    boolean printRC = IhsRAS.traceOn(128, 2);
    long rc = 0;
    if (printRC) {
      rc = IhsRAS.methodEntry(RASwl, f.toString(), this.toString());
    }
    // Directories are created only after the name check passes, so a refused name leaves nothing
    // new on disk.
    IhsLocalFile.ensurePathExists(path);
    FileOutputStream fs = new FileOutputStream(f);
    BufferedOutputStream bfs = new BufferedOutputStream(fs, 32 * 1024); // 32k
    // stream
    // read/write
    // size
    try {
      if (fileData_ != null && fileData_.length != 0) {
        bfs.write(fileData_, 0, fileData_.length);
      }
      bfs.flush();
      bfs.close();
    } finally {
      fs.close();
    }

    if (printRC) {
      IhsRAS.methodExit(RASwl, rc);
    }
  } // writeLocally

  /**
   * writeObject
   * 
   * @param out
   * @exception com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx
   * @exception java.io.IOException
   */
  public void writeObject(IhsObjOutputStream out) throws IhsCouldNotSerializeEx, IOException {

    out.writeString(fileName_);
    out.writeInt(fileSize_);
    out.writeAnObject(fileDate_);
    out.writeByte(fileData_);

  } // writeObject

} // IhsFileInfo
