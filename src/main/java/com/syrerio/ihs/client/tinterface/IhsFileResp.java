package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.proxy.IhsAResponse;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

import java.io.IOException;

/**
 * Result of an IhsFileReq: a success flag, an optional exception kept by the superclass, and the
 * files read or listed.
 */
public class IhsFileResp extends IhsAResponse {

  private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp" + "\n5697-GEM\n(c)Acme Corp 1997,2001" + "\nAll rights reserved";

  private boolean success_ = true;

  private IhsFiles fileList_ = null;

  /**
   * Constructor: creates an unsuccessful response.
   */
  public IhsFileResp() {
    // Starts unsuccessful; readObject later overwrites the flag from the stream.
    success_ = false;
  } // Constructor

  /**
   * Constructor: sets the success state.
   * 
   * @param success
   */
  public IhsFileResp(boolean success) {
    success_ = success;
  } // Constructor

  public void generateListException() {}

  /**
   * Throws the IhsServerEx exception from the super class if an exception
   * occurred
   * 
   * @exception IhsServerEx
   */
  public void generateReadException() throws IhsServerEx {
    // The cast holds for exceptions stored through setException in this class, which accepts only
    // IhsServerEx.
    IhsServerEx ex = (IhsServerEx) getException();
    if (ex != null) {
      throw ex;
    }
  } // generateReadException

  /**
   * Throws the IhsServerEx exception from the super class if an exception
   * occurred
   * 
   * @exception IhsServerEx
   */
  public void generateWriteException() throws IhsServerEx {
    IhsServerEx ex = (IhsServerEx) getException();
    if (ex != null) {
      throw ex;
    }
  } // generateWriteException

  /**
   * getFileData
   * 
   * @return byte[]
   */
  public byte[] getFileData() {
    // Only valid when exactly one file is held; otherwise the assertion fails.
    IhsAssert.isTrue(fileList_ != null && fileList_.size() == 1);
    return fileList_.getAt(0).getFileData();
  } // getFileData

  /**
   * @return IhsFiles
   */
  public IhsFiles getFileList() {
    return fileList_;
  } // getFileList

  /**
   * getListData
   * 
   * @return java.lang.String[]
   */
  public String[] getListData() {
    // Returns null, not an empty array, when there are no files.
    String[] list = null;
    if (fileList_ != null && fileList_.size() > 0) {
      list = new String[fileList_.size()];
      for (int i = 0; i < fileList_.size(); i++) {
        list[i] = fileList_.getAt(i).getFileName();
      }

    }
    return list;
  } // getListData

  /**
   * isSuccessful
   * 
   * @return boolean
   */
  public boolean isSuccessful() {
    return success_;
  } // isSuccessful

  /**
   * readObject
   * 
   * @param in
   * @exception com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx
   * @exception java.io.IOException
   */
  public void readObject(IhsObjInputStream in) throws IhsCouldNotDeserializeEx, IOException {
    // Order must match writeObject: superclass fields, flag, file list.
    super.readObject(in);
    success_ = in.readBoolean();
    fileList_ = (IhsFiles) in.readAnObject();
  } // readObject

  /**
   * setException
   * 
   * @param ex
   *          IhsServerEx
   */
  public void setException(IhsServerEx ex) {
    super.setException(ex);
    // Any stored exception marks the response failed, whatever the constructor set. IhsFileReq
    // depends on this because it builds its response as successful.
    success_ = false;
  } // setException

  /**
   * setFileData
   * 
   * @param data
   *          byte[]
   */
  public void setFileData(byte[] data) {
    // Builds a one-entry list on demand; if several entries are already present, the assertion
    // below fails.
    if (fileList_ == null) {
      fileList_ = new IhsFiles();
    }

    if (fileList_ != null && fileList_.size() == 0) {
      IhsFileInfo f = new IhsFileInfo();
      fileList_.add(f);
    }

    IhsAssert.isTrue(fileList_ != null && fileList_.size() == 1);
    fileList_.getAt(0).setFileData(data);

  } // setFileData

  /**
   * setFileList
   * 
   * @param list
   *          IhsFiles
   */
  public void setFileList(IhsFiles list) {
    fileList_ = list;
  } // setFileList

  /**
   * toString
   * 
   * @return java.lang.String
   */
  public String toString() {
    return "IhsFileResp completed " + success_;
  } // toString

  /**
   * writeObject
   * 
   * @param out
   * @exception com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx
   * @exception java.io.IOException
   */
  public void writeObject(IhsObjOutputStream out) throws IhsCouldNotSerializeEx, IOException {
    super.writeObject(out);
    out.writeBoolean(success_);
    out.writeAnObject(fileList_);
  } // writeObject
}
