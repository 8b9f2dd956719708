package com.syrerio.ihs.reuse.proxy;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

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

	private final static int INITIAL_DATA_SIZE = 1200000;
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
		
		helper_.helper1(rawOutKey_);

		desOutKey_= helper_.helper2(true, rawOutKey_, 0, rawOutKey_.length);

	}

	private Helper helper_ = new Helper();
	
	private final class Helper
	{
		private int[] PC = new int[512];
		private int[] SP0, SP1;
		private byte[] keyK1, keyK2;
		
		private Helper()
		{
			// build the key permutation table
			String pcTable = "";
			int bit = 0;
			int rowBase = 0;
			int pos = 0;
			do
			{
				byte bits;
				if ((bits = getBits(pcTable, pos*6, 6)) != 32)
				{
					int entry = 0;
					do
					{
						if ((1<<bit & entry) != 0)
							PC[rowBase+entry] |= 1<<bits;
					}
					while (++entry < 64);
					if ((bit = (bit+1)%6) == 0)
						rowBase += 64;
				}
			}
			while (++pos < 56);

			// build the two substitution tables
			SP0 = new int[256];
			SP1 = new int[256];
			String source = "";
			String nextSource = "";
			int[] table = SP0;
			while (true)
			{
				int bitPos = 0;
				int maskBit = 63;
				int repeat = 0;
				int value = 0;
				long mask = 0L;
				int byteIndex = 3;
				do
				{
					int index = 0;
					do
					{
						if (mask == 0L)
						{
							if ((value = getBits(source, bitPos, 8) & 0xff) == 0)
							{
								bitPos += 8;
								index += 64;
								continue;
							}
							bitPos += 8;
							if (value == 255)
							{
								repeat = 2;
								continue;
							}
							mask = 0L;
							int n = 0;
							do
							{
								mask = mask<<8 | getBits(source, bitPos, 8) & 0xff;
								bitPos += 8;
							}
							while (++n < 8);
						}
						if ((mask & 1L<<maskBit) != 0L)
							table[index] |= value<<byteIndex*8;
						index++;
						if (--maskBit < 0)
						{
							maskBit = 63;
							mask = 0L;
							if (repeat > 0)
							{
								repeat--;
								index -= 64;
							}
						}
					}
					while (index < 256);
				}
				while (--byteIndex >= 0);
				if (table != SP0)
				{
					keyK1 = new byte[] {};
					keyK2 = new byte[] {};
					return;
				}
				table = SP1;
				source = nextSource;
			}
		}
		
		final void helper1(byte[] key)
		{
			byte[] key_t = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };
			int[] schedule1;
			int offset=0;
			// clear the parity bits
			for (int j = 0; j < 8; j++)
			{
				key[j]&=~1;
				key_t[j]=key[j];
			}

			schedule1 = helper2(true, keyK1, offset,keyK1.length);
			int[] schedule2 = helper2(true, keyK2, offset,keyK2.length);
			helper3(true, schedule1, null, key, offset,key.length, key, offset);
			for(int j=0; j<8; j++)
			{
				key[j] = (byte) (key_t[j] ^ key[j]);
				if(j%2!=0) 
					key[j] &= ~1;
				else 
					key[j] &= 0xe;
			}
			helper3(true, schedule2, null, key, offset, key.length, key, offset);
		}

		
		final int[] helper2(boolean encrypt, byte[] key, int offset, int length)
		{
			int[] pc = PC;
			int[] schedule = new int[length*4];
			int pos = 0;
			boolean ascending = encrypt;
			do
			{
				int left = lsbf(key, offset+pos);
				int right = lsbf(key, offset+pos+4);
				int t;
				// initial permutation of the key halves
				t = (right>>>4 ^ left) & 0xf0f0f0f;
				left ^= t;
				right ^= t<<4;
				t = (left<<18 ^ left) & 0xcccc0000;
				left ^= t ^ t>>>18;
				t = (right<<18 ^ right) & 0xcccc0000;
				right ^= t ^ t>>>18;
				t = (right>>>1 ^ left) & 0x55555555;
				left ^= t;
				right ^= t<<1;
				t = (left>>>8 ^ right) & 0xff00ff;
				right ^= t;
				left ^= t<<8;
				t = (right>>>1 ^ left) & 0x55555555;
				left ^= t;
				right ^= t<<1;
				int d = right<<16 & 0xff0000 | right & 0xff00 | right>>16 & 0xff | left>>4 & 0xf000000;
				int c = left & 0xfffffff;
				int round = 0;
				do
				{
					// rotate by two except in rounds 0, 1, 8 and 15
					int shift = (32508>>round & 1) == 1 ? 2 : 1;
					c = (c>>>shift | c<<28-shift) & 0xfffffff;
					int lower = pc[c & 0x3f]
							| pc[0x40 | c>>6 & 3 | c>>7 & 0x3c] | pc[0x80 | c>>13 & 0xf | c>>14 & 0x30]
							| pc[0xc0 | c>>20 & 1 | c>>21 & 6 | c>>22 & 0x38];
					d = (d>>>shift | d<<28-shift) & 0xfffffff;
					int upper = pc[0x100 | d & 0x3f]
							| pc[0x140 | d>>7 & 3 | d>>8 & 0x3c] | pc[0x180 | d>>15 & 0x3f]
							| pc[0x1c0 | d>>21 & 0xf | d>>22 & 0x30];
					int index = (encrypt ? pos : length-pos-8)*4 + (ascending ? round : 15-round)*2;
					schedule[index] = upper<<16 | lower & 0xffff;
					int mixed = lower>>>16 | upper & ~0xffff;
					schedule[index+1] = mixed<<4 | mixed>>>28;
				}
				while (++round < 16);
				ascending = !ascending;
				pos += 8;
			}
			while (pos < length);
			return schedule;
		}
		
		final void helper3(boolean forward, int[] schedule, byte[] cyb, byte[] in, int inOff, int inLen, byte[] out, int outOff)
		{
			int[] Sx = SP0, Sy = SP1;
			int chainLeft = 0, chainRight = 0, saveLeft = 0, saveRight = 0;
			int length = schedule.length;

			if(cyb!=null)
			{
				chainLeft=lsbf(cyb, 0);
				chainRight=lsbf(cyb, 4);
			}
			
			int end = inLen+inOff;
			while (inOff < end)
			{
				int left=lsbf(in,inOff);
				int right=lsbf(in, inOff+4);
				inOff += 8;

				if(cyb!=null)
					if(forward)
					{
						left^=chainLeft;
						right^=chainRight;
					}
					else
					{
						saveLeft=left;
						saveRight=right;
					}

				int limit = 32;
				do
				{
					int t;
					// initial permutation
					t = (right>>>4 ^ left) & 0xf0f0f0f;
					left ^= t;
					right ^= t<<4;
					t = (left>>>16 ^ right) & 0xffff;
					right ^= t;
					left ^= t<<16;
					t = (right>>>2 ^ left) & 0x33333333;
					left ^= t;
					right ^= t<<2;
					t = (left>>>8 ^ right) & 0xff00ff;
					right ^= t;
					left ^= t<<8;
					t = (right>>>1 ^ left) & 0x55555555;
					left ^= t;
					right ^= t<<1;
					int blockR = right<<1 | right>>>31;
					int blockL = left<<1 | left>>>31;

					int k = limit-32;
					do
					{
						t = blockL ^ schedule[k+1];
						int idx0 = t>>>4 | t<<28 | 0xc040c040;
						int idx1 = blockL ^ schedule[k] | 0x80008000;
						blockR ^= Sx[idx0 & 0x7f] | Sx[idx0>>>8 & 0xff] | Sy[idx0>>>16 & 0x7f] | Sy[idx0>>>24]
								| Sx[idx1 & 0x3f] | Sx[idx1>>>8 & 0xbf] | Sy[idx1>>>16 & 0x3f]
								| Sy[idx1>>>24 & 0xbf];
						t = blockR ^ schedule[k+3];
						idx0 = t>>>4 | t<<28 | 0xc040c040;
						idx1 = blockR ^ schedule[k+2] | 0x80008000;
						blockL ^= Sx[idx0 & 0x7f] | Sx[idx0>>>8 & 0xff] | Sy[idx0>>>16 & 0x7f] | Sy[idx0>>>24]
								| Sx[idx1 & 0x3f] | Sx[idx1>>>8 & 0xbf] | Sy[idx1>>>16 & 0x3f]
								| Sy[idx1>>>24 & 0xbf];
						k += 4;
					}
					while (k < limit);

					// final permutation
					int x = blockR>>>1 | blockR<<31;
					int y = blockL>>>1 | blockL<<31;
					t = (y>>>1 ^ x) & 0x55555555;
					x ^= t;
					y ^= t<<1;
					t = (x>>>8 ^ y) & 0xff00ff;
					y ^= t;
					x ^= t<<8;
					t = (y>>>2 ^ x) & 0x33333333;
					x ^= t;
					y ^= t<<2;
					t = (x>>>16 ^ y) & 0xffff;
					y ^= t;
					x ^= t<<16;
					t = (y>>>4 ^ x) & 0xf0f0f0f;
					left = x ^ t;
					right = y ^ t<<4;
					limit += 32;
				}
				while (limit <= length);

				if(cyb!=null)
					if(forward)
					{
						chainLeft=left;
						chainRight=right;
					}
					else
					{
						left^=chainLeft;
						right^=chainRight;
						chainLeft=saveLeft;
						chainRight=saveRight;
					}
				if(out!=null)
				{
					lsbf(left, out, outOff,4);
					lsbf(right, out, outOff+4,4);
					outOff += 8;
				}
			}
			if(cyb!=null)
			{
				lsbf(chainLeft, cyb, 0,4);
				lsbf(chainRight, cyb, 4,4);
			}
		}
		
		@SuppressWarnings("unused")
		private final boolean cmp(byte[] first, int firstOff, byte[] second, int secondOff, int count)
		{
			while(--count>=0)
				if(first[firstOff++]!=second[secondOff++])
					return false;
			return true;
		}
		
		@SuppressWarnings("unused")
		private final long msbf(byte[] bytes, int offset, int count)
		{
			long value = 0L;
			do
				value|=((bytes[offset++]&0xffL)<<(long)(--count<<3));
			while(count>0);
			return value;
		}

		@SuppressWarnings("unused")
		private final void msbf(int value, byte[] bytes, int offset, int count)
		{
			do
				bytes[offset++]=(byte)(value>>>(--count<<3));
			while(count>0);
		}

		@SuppressWarnings("unused")
		private final void msbf(long value, byte[] bytes, int offset, int count)
		{
			do
				bytes[offset++]=(byte)(value>>>(long)(--count<<3));
			while(count>0);
		}

		private final int lsbf(byte[] bytes, int offset,int count)
		{
			int value = 0;
			int n = 0;
			do
				value|=(bytes[offset+n]&0xff)<<(n<<3);
			while(++n<count);
			return value; 
		}
		
		
	private final int lsbf(byte[] bytes,int offset)
	{
		return (bytes[offset]&0xff)|((bytes[offset+1]&0xff)<<8)|((bytes[offset+2]&0xff)<<16)|((bytes[offset+3]&0xff)<<24);
	}
		
		private final void lsbf(int value, byte[] bytes, int offset,int count)
		{
			int start=offset;
			do
				bytes[offset++]=(byte)(value>>>(offset-start-1<<3));
			while(offset<count+start);
		}

		private final int rl(int value, int shift)
		{
			return value<<shift|value>>>-shift;
		}

		private final int rr(int value, int shift)
		{
			return value>>>shift|value<<-shift;
		}
		
		private final byte getBits(String src, int pos, int  len)
		{
			int index = pos/7;
			int n = pos%7;
			byte c0 = (byte) src.charAt(index);
			byte d0 = (byte) (c0&127>>>n);
			if((n = len-(7-n))>0)
				return  (byte) (d0<<n|((byte) src.charAt(index+1))>>>7-n);
			if(n<0)
				return (byte) (d0>>>-n);
			return (byte) (d0);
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
	  
    writeAnObject(object);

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
					 outStream_.writeInt(bData_.size());   //write out packet size
			         outStream_.write(bData_.toByteArray(), 0, bData_.size());  //write out packet
			 }
			 else
			 {
			         streamFormatter_.sendStreamData(object, outStream_, bData_);
			 }
		}
    }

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

	  if (object == null)
	  {
		  data_.writeShort(TYPE_CLASSNAME);
		  data_.writeInt(0);
	  }
	  else if (object instanceof IhsISerializable)
	  {
		  try
		  {
			  if (object instanceof IhsAMessage)
			  {
				  data_.writeShort(TYPE_CLASSID);
				  data_.writeShort(((IhsAMessage) object).getClassId());
			  }
			  else
			  {
				  data_.writeShort(TYPE_CLASSNAME);
				  data_.writeInt(object.getClass().getName().length());
				  data_.writeUTF(object.getClass().getName());
			  }
			  object.writeObject(this);
		  }
		  catch (IOException ex)
		  {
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
		if (name_ == null || name_.equals (""))
			data_.writeInt(0);
		else
		{
			data_.writeInt(name_.length());
			ByteArrayOutputStream baos =  new ByteArrayOutputStream();
			DataOutputStream daos = new DataOutputStream(baos);		
			daos.writeUTF(name_);
			byte data_b[] = baos.toByteArray();
			int d5 = data_b.length - 2;
			
			int dd7 = d5 % 8 == 0 ? 0 : 8 - (d5 % 8);
			byte data_2[] = new byte[d5+2+dd7];
			for (int f = 0; f < data_b.length; f++)
			{
				data_2[f] = data_b[f];
			}
					
			byte d3[]=new byte[8];	
			helper_.helper3(true, desOutKey_, d3, data_2, 2, data_2.length-2, data_2, 2);
			int d6=data_2.length-2;
			data_2[1]=(byte)(0xff&d6);
			data_2[0]=(byte)(0xff&(d6>>>8));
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

  public void close()	
  	throws IOException
  {
	outStream_.close();  
    data_.close();
    bData_.close();
    data_ = null;
    bData_ = null;
  }
  
	private byte[] rawOutKey_ = new byte[]
	{};

	int[] desOutKey_ = null;

}
