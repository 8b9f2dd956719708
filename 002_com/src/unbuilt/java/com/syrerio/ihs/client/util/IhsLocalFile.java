package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
*<p>The <I>IhsLocalFile</I> object is a utility class that
* is used to interact with serialized objects in local files.</p>
*/

public class IhsLocalFile {

  private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2002\nAll rights reserved";

  private static final String CLASS_NAME = "IhsLocalFile"; //$NON-NLS-1$

  private static final String RASlo = "IhsLocalFile:loadObject"; //$NON-NLS-1$
  private static final String RASso = "IhsLocalFile:saveObject"; //$NON-NLS-1$
  private final static int R_BUFFER_SIZE = 4096;
  private final static int W_BUFFER_SIZE = 4096;

  //---------------------------------------------------------------------------
  
  /**
  * Method: This method ensures that the path for a File object exists.
  *         If the path doesn't exist, the method will attempt to create it.
  * @param <i>file</i> an instance of a java.io.File object
  * @return <i>boolean</i>
  */
  
  public static final boolean ensurePathExists(File file){
    
    boolean result = true;

    String parent   = file.getParent();
    String name     = file.getName();
    // A name without a dot is taken as a directory and created itself. A name with a dot is taken
    // as a file, and only its parent is created. For example, "a/b/data.ser" creates "a/b", while
    // "a/b/cache" creates "a/b/cache". If there is no parent, nothing is done and true is
    // returned.
    File   path     = (name.indexOf('.') == -1)? file
                                               : parent == null ? null : new File(parent);

    if(path != null){
      if(!path.exists()){
         
         // mkdirs returns false when the directories cannot be created. A path that already exists
         // leaves the result true.
         result = path.mkdirs();
         
      }
    }

    return result;

  }

  //---------------------------------------------------------------------------
  
  /**
   * Build the file appropriate for the relative level and file name.
   * @param relLevel - level relative to the installation directory
   * @param fileName - name of the file, including extension
   * @return newly created File object
   */
  
  public static final File getFile(String relLevel, String fileName) {

    File file = new File(getPath(relLevel), fileName);
    return file;

  }

  //---------------------------------------------------------------------------
  
  /**
   * Build the path appropriate for the relative level.
   * @param relLevel - level relative to the installation directory
   * @return newly created File object
   */
  
  public static final File getPath(String relLevel) {

    return(getPath ( relLevel, null )); 

  }

  //---------------------------------------------------------------------------
  
  /**
  * @return newly created File object
  */

  public static final File getPath(String relLevel, String addlLevel) {

      StringBuffer s = new StringBuffer(100); 

      // The result is installPath + separator + relLevel [+ separator + addlLevel]. For example,
      // "/opt/app", "data" and "maps" give "/opt/app/data/maps". The parts are joined as given,
      // without normalising.
      s.append(IhsClient.getEUClient().getInstallPath());
      s.append(File.separator);
      s.append(relLevel);
      if(addlLevel != null){
        s.append(File.separator).append(addlLevel);
      }

      File file = new File(s.toString());

      return file;

  }

  //---------------------------------------------------------------------------
  
  /**
   * @param <i>serFile</i> a <i>File</i> object
   * @return the <i>IhsISerializable</i> object
   * @exception <i>FileNotFoundException</i> if <i>serFile</i> doesn't exist
   * @exception <i>IOException</i> when an IO error occurs
   * @exception <i>IhsCouldNotDeserializeEx</i> when the object could not be deserialized
  */
  
  public static final IhsISerializable loadObject(File serFile)
      throws FileNotFoundException, IOException, IhsCouldNotDeserializeEx {
    boolean tracingFlag = IhsRAS.traceOn(256, 2);
    long inAt           = 0;

    if(tracingFlag){

       inAt = IhsRAS.methodEntry(RASlo, serFile.toString());

    }

    IhsISerializable obj = null;

    FileInputStream     fStream = null;
    BufferedInputStream bStream = null;
    IhsObjInputStream   serStream = null;

    try{

      fStream   = new FileInputStream(serFile);
      bStream   = new BufferedInputStream(fStream, R_BUFFER_SIZE);
      serStream = new IhsObjInputStream(bStream);


      // Exactly one object is read, so the file must hold what saveObject wrote.
      obj  = serStream.readObject();

    } finally {

      // Closing the file stream releases the file. Errors from close are dropped so they cannot
      // replace an exception raised while reading.
      if(fStream != null){

        try{fStream.close();} catch(Exception e){}

      }

    }

    if(tracingFlag){

        IhsRAS.methodExit(RASlo, inAt, IhsRAS.toString(obj));

    }

    return obj;
  }
  
  //---------------------------------------------------------------------------
  
  /**
   * @param <i>object</i> the <i>Serializable</i> <i>Object</i> to save
   * @param <i>serFile</i> the <i>File</i> to save the object to
   * @exception <i>IOException</i>
   * @exception <i>IhsCouldNotSerializeEx</i> if the object could not be serialized
   */
  
  public static final void saveObject(IhsISerializable object, File serFile)
       throws IOException, IhsCouldNotSerializeEx{

    boolean tracingFlag = IhsRAS.traceOn(256, 2);
    long inAt = 0;

    if(tracingFlag){

        // object.toString() runs only when tracing is on, so a null object fails here only in that
        // case.
        inAt = IhsRAS.methodEntry(RASso, object.toString(), serFile.toString());

    }

    FileOutputStream     fStream   = null;
    BufferedOutputStream bStream   = null;
    IhsObjOutputStream   serStream = null;

    try{

      // The result is ignored. If the directories are missing, the FileOutputStream constructor
      // throws FileNotFoundException.
      File parentDir = serFile.getParentFile();
      if(parentDir != null){
        parentDir.mkdirs();
      }

      // An existing file is truncated before the new object is written.
      fStream   = new FileOutputStream(serFile);
      bStream   = new BufferedOutputStream(fStream, W_BUFFER_SIZE);
      serStream = new IhsObjOutputStream(bStream);

      // reset immediately prior to writing.
      serStream.reset();

      serStream.writeObject( object );
      // The buffer must be flushed before the finally block closes only the underlying file
      // stream. Without this, data still held in the buffer would be lost.
      bStream.flush();

    } finally {

      if(fStream != null){

        try{fStream.flush(); fStream.close();} catch(Exception e){}

      }

    }

  }

}
