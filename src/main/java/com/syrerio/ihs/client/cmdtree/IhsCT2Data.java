package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsByteArrayValue;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Holds a file fetched by name as raw bytes. Only those bytes are serialized.
 */
public class IhsCT2Data implements IhsISerializable
{

	private static final String COPYRIGHT =
	"Licensed Materials-Property Example Vendor\n"
	+ "5697-GEM\n"
	+ "(c)Example Vendor 1997,2001\n"
	+ "All rights reserved";
 
	private static final String CLASS_NAME = "IhsCT2Data";
	private static final String RASconstructor1 = CLASS_NAME
		+ ":IhsCT2Data()";
	private static final String RASconvertFileToBlob = CLASS_NAME
		+ ":convertFileToBlob";

	private byte[] blob_ = null;
	private Exception exception_ = null;
	
	/**
	 * Passed as the file type on every fetch.
	 */
	private String fileType_ = "cmdsupport";
	  
	/**
		* constructor
		*/
	public IhsCT2Data()
	{
		super();
		if (IhsRAS.traceOn(4, 16))
			IhsRAS.methodEntryExit(RASconstructor1, toString());
	}
	
  /**
   * 
   * @param fname is the name of the file to convert to a byte[]
   * @return the number of bytes read
   */
  public int convertFileToBlob(String fname) {
	boolean traceEnabled = IhsRAS.traceOn(4, 2);
	long t = -1;
	if (traceEnabled) {
	  t = IhsRAS.methodEntry(RASconvertFileToBlob);
	}


	int len = 0;
	try
	{
		ByteArrayInputStream bais = IhsTopologyInterface.getTopologyInterface().getFile(fname, fileType_);
	  // For a ByteArrayInputStream, available() is the number of unread bytes, so the array
	  // matches the file size and one read fills it.
	  blob_ = new byte[bais.available()];
	  len = bais.read(blob_);
	}
	catch (Exception ex)
	{
	  // On any failure the exception is stored, the blob is null and 0 is returned.
	  setException(ex);
	  blob_ = null;
	  IhsRAS.error(RASconvertFileToBlob, new StringBuffer("Couldn't convert file to byte array. Exc=")
		.append(ex.toString()).toString());
	}
	if (traceEnabled)
	  IhsRAS.methodExit(RASconvertFileToBlob, t, toString());
	return len;
  }


	/**
	 * 
	 * @return the file contents, or null if loading failed
	 */
	public byte[] getBlob() {
		return blob_;
	}
	/**
	 * 
	 * @return the stored exception, or null
	 */
	  public Exception getException() {
		if (exception_ == null) return null;
		return exception_;
	}
  /**
   * A menu item of the basic data (IhsJavaAppAction) names the CPL file in cmdsupport/ as the
   * command's "userData" string; the command dialogs read the file's text as bytes there (empty
   * when it can't be loaded). Returns the loaded file, or null when userData names none.
   */
  static IhsCT2Data loadUserData(IhsBaseInfo cmdInfo) {
    if (!cmdInfo.getValueAsString("userData").toLowerCase().endsWith(".cpl"))
      return null;
    IhsCT2Data cpl = new IhsCT2Data();
    cpl.loadData(cmdInfo.getString("userData"));
    cmdInfo.set("userData", new IhsByteArrayValue(cpl.getBlob() == null ? new byte[0] : cpl.getBlob()));
    return cpl;
  }

  /**
   * method to load the given CPL file
   */
  public void loadData(String cplFile) {
    convertFileToBlob(cplFile);
    setException(null);
  } 
		
  /**
   * @param args the CPL file name
   */
  public static void main(String[] args) {
	  if (args.length < 1)
	  {
		  System.out.println("Usage: java IhsCT2Data  cplFile ");
		  // Exits with status 0 when no file name is given.
		  System.exit(0);
	  }
	  IhsCT2Data data = new IhsCT2Data();
	  data.loadData(args[0]);
  } 
  /**
   * deserialize
   */
  public void readObject(IhsObjInputStream ois)
	throws IhsCouldNotDeserializeEx, IOException
  {
	// Reads only the bytes that writeObject writes. exception_ is not part of the stream.
	blob_ = ois.readBytes();
  }
	  
  public void setException(Exception ex) {
	exception_ = ex;
  }
	
  public String toString() {
	return CLASS_NAME;
  }
  
  /**
	  * serialize
	  */
	 public void writeObject (IhsObjOutputStream oos)
	   throws IhsCouldNotSerializeEx, IOException
	 {
		// Must stay in step with readObject: the byte array is the whole serialized form.
		oos.writeByte(blob_);
	 }

}
