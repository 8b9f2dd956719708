/*
 * Serializes IhsISerializable objects into a tagged binary packet in memory, then sends that
 * packet on a wrapped stream. Each typed write appends a short type tag and then its payload to
 * the shared buffer bData_ through data_. writeObject calls writeAnObject, which writes a class
 * header and lets the object call back into the typed writers; nested objects and vectors go into
 * the same buffer. The finished packet is sent either with a four-byte length prefix or through
 * the optional formatter, and the buffer is then reset. Encrypted strings use the Helper DES
 * cipher under desOutKey_.
 */
package com.syrerio.ihs.reuse.proxy;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** 
 * Write an object to an output stream in a platform independent
 * format that support complex objects, arrays, and primitive 
 * types.  You can also specify your own formatter (such as 
 * writeUTF).
 */

public class IhsObjOutputStream
{
	private static final 	String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2003\nAll rights reserved";

  private static final String CLASS_NAME = "IhsObjOutputStream";

	private static final String 	RASwriteVector 				= "IhsObjOutputStream:writeVector";

	/**
	 * Each value is preceded by one of these tags. All are distinct powers of two except
	 * TYPE_ENCRYPTED_STRING (129), so the tags are codes, not combinable flags.
	 */
	public static final short   TYPE_CLASSNAME     = 1;
	public static final short   TYPE_SHORT         = 2;
	public static final short   TYPE_SHORTARR      = 4;
  	public static final short   TYPE_INT           = 8;
  	public static final short   TYPE_INTARR        = 16;
  	public static final short   TYPE_LONG          = 32;
  	public static final short   TYPE_LONGARR       = 64;
  	public static final short   TYPE_STRING        = 128;
  	public static final short   TYPE_ENCRYPTED_STRING = 129;
  	public static final short   TYPE_STRINGARR     = 256;
  	public static final short   TYPE_BYTE          = 512;
  	public static final short   TYPE_BYTEARR       = 1024;
  	public static final short   TYPE_BOOLEAN       = 2048;
  	public static final short   TYPE_BOOLEANARR    = 4096;
	public static final short   TYPE_CLASSID       = 8192;
	public static final short   TYPE_VECTOR        = 16384;

	/**
	 * Starting capacity of the packet buffer, allocated once per instance.
	 */
	private final static int INITIAL_DATA_SIZE = 1200000;
	/**
	 * bData_ collects one packet; data_ wraps it so typed writes append big-endian bytes;
	 * outStream_ is where finished packets go.
	 */
	private IhsByteArrayOutputStream 	bData_ = null;
	private DataOutputStream 			data_ = null;
	private IhsIStreamDataFormatter 	streamFormatter_ = null; 
	private DataOutputStream 			outStream_ = null;

	/**
	 * Constructor for IhsObjOutputStream.
	 * @param stream the underlying output stream
	 * @param streamFormatter_ optional formatter used to send the packets
	 */

	public IhsObjOutputStream(OutputStream stream, IhsIStreamDataFormatter streamFormatter_)
	{
		this.outStream_ = new DataOutputStream(stream);
		bData_ =  new IhsByteArrayOutputStream(INITIAL_DATA_SIZE);
		data_ = new DataOutputStream(bData_);
		this.streamFormatter_ = streamFormatter_;
	}

	private Helper helper_ = new Helper();
	
	/**
	 * The transport cipher both partners share (IhsPartnerComm, IhsObjInputStream and this class):
	 * DES in CBC mode over whole 8-byte blocks under the one project key. The iv array carries the
	 * chaining value from one call to the next.
	 */
	static final class Helper
	{
		static final Key PROJECT_KEY = new SecretKeySpec(new byte[] { 'I', 'h', 's', 'P', 'r', 'o', 'x', 'y' }, "DES");

		final void processBlocks(boolean encrypt, Key key, byte[] iv, byte[] in, int inOff, int inLen, byte[] out, int outOff)
		{
			// A zero or negative length leaves both out and iv untouched.
			if (inLen <= 0)
				return;
			// the next chaining value is the last cipher block: the input's when decrypting, the output's when encrypting
			byte[] next = encrypt ? null : Arrays.copyOfRange(in, inOff + inLen - 8, inOff + inLen);
			try
			{
				// With NoPadding, inLen must be a multiple of 8; otherwise doFinal throws a
				// GeneralSecurityException, which is rethrown unchecked below.
				Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");
				cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
				cipher.doFinal(in, inOff, inLen, out, outOff);
			}
			catch (GeneralSecurityException e)
			{
				throw new IllegalStateException(e);
			}
			// For example, encrypting 16 bytes written at outOff 2 copies out[10..17] into iv.
			System.arraycopy(encrypt ? out : next, encrypt ? outOff + inLen - 8 : 0, iv, 0, 8);
		}
	}

	/**
	 * Constructor for IhsObjOutputStream.
	 * @param stream the underlying output stream
	 */

	public IhsObjOutputStream(OutputStream stream)
	{
		this(stream, null);
	}

  public void writeObject(IhsISerializable object)
    throws IhsCouldNotSerializeEx, IOException
  {
	  boolean tracing = IhsRAS.traceOn( 32, 2 );
	  long entryTime = 0L;
	  if ( tracing )
		  entryTime = IhsRAS.methodEntry( CLASS_NAME + ":writeObject", object.toString() );
	  
    // The whole packet is built in bData_ before the stream lock is taken.
    writeAnObject(object);

    // Holding the stream's lock keeps one packet's size prefix and body together when several
    // writers share the stream.
    synchronized (outStream_)
    {
		int iss = bData_.size();

		if (IhsRAS.traceOn( 32, 32 ))
			IhsRAS.trace(CLASS_NAME + ":writeObject", "packetSize=" + iss);

		if (bData_.size() > 0)
		{
			if (streamFormatter_ == null)
			 {
				 if (IhsRAS.traceOn( 32, 32 ))
					 IhsRAS.dump( CLASS_NAME + ":writeObject", "Sent packet", bData_.size(), bData_.toByteArray() );
					 // A 40-byte packet goes out as the int 40 (00 00 00 28) followed by the 40
					 // bytes.
					 outStream_.writeInt(bData_.size());   //write out packet size
			         outStream_.write(bData_.toByteArray(), 0, bData_.size());  //write out packet
			 }
			 else
			 {
			         // With a formatter, framing of the packet is left entirely to it.
			         streamFormatter_.sendStreamData(object, outStream_, bData_);
			 }
		}
    }

    // Clearing the buffer makes the next packet start from offset zero.
    bData_.reset();
    
    if ( tracing )
    	IhsRAS.methodExit( CLASS_NAME + ":writeObject", entryTime );
  }

  public synchronized void writeAnObject(IhsISerializable object) throws
	  IhsCouldNotSerializeEx, IOException
  {
	  boolean tracing = IhsRAS.traceOn( 32, 2 );
	  long entryTime = 0L;
	  if ( tracing )
	  {
		  if ( object != null )
			  entryTime = IhsRAS.methodEntry (CLASS_NAME + ":writeAnObject", object.toString() );
		  else
			  entryTime = IhsRAS.methodEntry (CLASS_NAME + ":writeAnObject", "null" );
	  }

	  // A null object is a class-name header with length 0, six bytes in all.
	  if (object == null)
	  {
		  data_.writeShort(TYPE_CLASSNAME);
		  data_.writeInt(0);
	  }
	  else if (object instanceof IhsISerializable)
	  {
		  try
		  {
			  // by class id only where the reader maps the id back to a class
			  if (object instanceof IhsAMessage
				  && IhsARequest.getClassName(((IhsAMessage) object).getClassId()) != null)
			  {
				  data_.writeShort(TYPE_CLASSID);
				  data_.writeShort(((IhsAMessage) object).getClassId());
			  }
			  else
			  {
				  data_.writeShort(TYPE_CLASSNAME);
				  // The int holds the name's char count; writeUTF then adds its own two-byte byte
				  // count, so "a.B" is 0001, 00000003, 0003, 'a' '.' 'B'.
				  data_.writeInt(object.getClass().getName().length());
				  data_.writeUTF(object.getClass().getName());
			  }
			  // The object writes its own fields through this stream's typed methods.
			  object.writeObject(this);
		  }
		  catch (IOException ex)
		  {
			  // IOExceptions are logged and rethrown; IhsCouldNotSerializeEx passes through
			  // unlogged.
			  IhsRAS.error(CLASS_NAME + ":writeObject", ex.toString());
			  throw ex;
		  }
	  }
	  else
	  {
		  throw new IhsCouldNotSerializeEx();
	  }
	  
	  if ( tracing )
		  IhsRAS.methodExit (CLASS_NAME + ":writeAnObject", entryTime );
	  
  }

	/**
	 * Discards whatever has been buffered without sending it.
	 */
	public final void reset() 
	{
		bData_.reset();
	}

  public final void writeShort(short sName_)
    throws IOException
  {
    data_.writeShort(TYPE_SHORT);
	data_.writeShort(sName_);
  }

	public final void writeInt(int iName_)
	  throws IOException
	{
	  data_.writeShort(TYPE_INT);
	  data_.writeInt(iName_);
	}

	/**
	 * Each element goes through writeInt and carries its own TYPE_INT tag, so three ints take 2 +
	 * 4 + 3*6 = 24 bytes; null and empty both encode as count 0.
	 */
	public final void writeIntArray(int[] iName_) 
		throws IOException
	{
	  data_.writeShort(TYPE_INTARR);
	  
	  if (iName_==null || iName_.length == 0)
	  	data_.writeInt(0);
	  else
	  {
	  	data_.writeInt(iName_.length);
	  	for (int f=0; f<iName_.length; f++)
	  		writeInt(iName_[f]);		  
	  }	  
	}	
	
  public final void writeLong(long name_)
    throws IOException
  {
    data_.writeShort(TYPE_LONG);
	data_.writeLong(name_);
  }

	/**
	 * Write a string to the data stream encrypted, padded to an 8-byte block boundary.
	 */
	public final void writeEncryptedString(String name_)
		throws IOException
	{
		data_.writeShort(TYPE_ENCRYPTED_STRING);
		// Null and empty strings both become count 0 with no body.
		if (name_ == null || name_.equals (""))
			data_.writeInt(0);
		else
		{
			// The count is in chars, not encoded bytes.
			data_.writeInt(name_.length());
			ByteArrayOutputStream baos =  new ByteArrayOutputStream();
			DataOutputStream daos = new DataOutputStream(baos);		
			daos.writeUTF(name_);
			byte data_b[] = baos.toByteArray();
			// writeUTF put a two-byte length first; utfLength excludes it.
			int utfLength = data_b.length - 2;
			
			// For a 13-byte encoding, 13 % 8 = 5, so 3 zero bytes are added and data_2 holds 2 +
			// 16 bytes.
			int padLength = utfLength % 8 == 0 ? 0 : 8 - (utfLength % 8);
			byte data_2[] = new byte[utfLength+2+padLength];
			for (int f = 0; f < data_b.length; f++)
			{
				data_2[f] = data_b[f];
			}
					
			// A fresh all-zero IV per string makes each string's chain start anew; the chaining
			// value the helper leaves in ivBytes is discarded.
			byte ivBytes[]=new byte[8];	
			// Encrypts in place from offset 2, leaving the two length bytes clear.
			helper_.processBlocks(true, desOutKey_, ivBytes, data_2, 2, data_2.length-2, data_2, 2);
			int encBytesLen=data_2.length-2;
			// The prefix is overwritten big-endian with the encrypted length, such as 00 10 for
			// 16, so the layout is tag, char count, cipher length, cipher bytes.
			data_2[1]=(byte)(0xff&encBytesLen);
			data_2[0]=(byte)(0xff&(encBytesLen>>>8));
			data_.write(data_2, 0, data_2.length);
		}
	}

	public final void writeString(String name_)
	  throws IOException
	{
	  data_.writeShort(TYPE_STRING);
	  if (name_==null || name_.equals (""))
	    data_.writeInt(0);
	  else
	  {
	    data_.writeInt(name_.length());
	    // writeUTF throws UTFDataFormatException if the encoding exceeds 65535 bytes.
	    data_.writeUTF(name_);  // capable of encoding any string of length < 65K in UTF8/UNICODE
	  }
	}
  
	public final void writeStringArray(String[] names_)
		  throws IOException
	{
		data_.writeShort(TYPE_STRINGARR);
		if (names_ == null || names_.length == 0)
			data_.writeInt(0);
		else
		{
			data_.writeInt(names_.length);
			// Each element carries its own TYPE_STRING tag; null elements encode as count 0.
			for (int f = 0; f < names_.length; f++)                  
				writeString(names_[f]); 
		}
	}

  public final void writeBoolean(boolean name_)throws IOException
  {
    data_.writeShort(TYPE_BOOLEAN);
	data_.writeBoolean(name_);
  }

  public final void writeByte(byte name_)throws IOException
  {
    data_.writeShort(TYPE_BYTE);
	data_.writeByte(name_);
  }

  public final void writeByte(byte[] name_)throws IOException
  {
    data_.writeShort(TYPE_BYTEARR);
    if (name_ == null || name_.length == 0)
		data_.writeInt(0);
	else
	{
		data_.writeInt(name_.length);
		data_.write(name_, 0, name_.length);
	}
  }

	/**
	 * A null or empty array writes count 0 whatever len_ says; otherwise len_ is written as the
	 * count and DataOutputStream.write checks off_ and len_ against the array.
	 */
	public final void writeByte(byte[] name_, int off_, int len_)throws IOException
	{
	  data_.writeShort(TYPE_BYTEARR);
	  if (name_ == null || name_.length == 0)
		data_.writeInt(0);
	  else
	  {
		data_.writeInt(len_);
		data_.write(name_, off_, len_);
	  }
	}

	/**
	 * Elements must be IhsISerializable or null, or the cast throws ClassCastException; null
	 * elements become the null header and an empty vector writes count 0.
	 */
	public final void writeVector(Vector v_)
		throws IhsCouldNotSerializeEx, IOException
	{
		boolean tracing = IhsRAS.traceOn( 32, 2 );
		long entryTime = 0L;
		if ( tracing )
			entryTime = IhsRAS.methodEntry( RASwriteVector, IhsRAS.toString(v_) );
		data_.writeShort(TYPE_VECTOR);
		if (v_ == null)
			data_.writeInt(0);
		else
		{
			data_.writeInt(v_.size());
			for (Enumeration e = v_.elements(); e.hasMoreElements();)
				writeAnObject((IhsISerializable)e.nextElement());
		}
		if ( tracing )
			IhsRAS.methodExit( RASwriteVector, entryTime );
	}

  /**
   * After close, data_ and bData_ are null, so any later write fails with NullPointerException.
   */
  public void close()	
  	throws IOException
  {
	outStream_.close();  
    data_.close();
    bData_.close();
    data_ = null;
    bData_ = null;
  }
  
	/**
	 * Set when the instance is created and read only by writeEncryptedString; being
	 * package-private, other classes in the package can replace it.
	 */
	Key desOutKey_ = Helper.PROJECT_KEY;

}
