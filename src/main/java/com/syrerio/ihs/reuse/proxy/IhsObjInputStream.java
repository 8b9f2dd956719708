/*
 * Reads typed objects from a stream of length-prefixed packets. readObject pulls one whole packet
 * into buffer_, either through an int size prefix or through the optional formatter, then wraps it
 * in data_ and hands off to readAnObject. readAnObject reads a class name, creates that class with
 * its no-arg constructor and lets the new object call back into the typed readers (readInt,
 * readString, readVector and so on) to fill its own fields. Every value in a packet starts with a
 * short tag that each reader checks before reading the payload. data_ is replaced per packet, so
 * the typed readers need a prior readObject.
 */
package com.syrerio.ihs.reuse.proxy;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.util.Vector;

public class IhsObjInputStream {
	private static final String copyright = "Licensed Materials-Property of Acme\n" + "5697-ENV\n" + "(c)Acme Ltd. 1997,2003\n" + "All rights reserved";

	private static final String CLASS_NAME = "IhsObjInputStream";
	private static final String RASreadObject = CLASS_NAME + ":readObject";
	private static final String RASreadVector = CLASS_NAME + ":readVector";
	/**
	 * Starting capacity for vectors built by readVector; they still grow past it.
	 */
	private static final int initialCapacity = 10;

	// Initial receive buffer size; the buffer grows when a larger packet arrives
	private static final int INITIAL_DATA_SIZE = 32 * 1000;

	/**
	 * Both wrappers are rebuilt on each readObject and then read by all the typed readers, so
	 * those readers need a packet loaded first.
	 */
	private IhsByteArrayInputStream bData_ = null;
	private DataInputStream data_ = null;

	private IhsIStreamDataFormatter streamFormatter_ = null;
	private DataInputStream inStream_ = null;
	/**
	 * Reused across packets and only ever enlarged on the size-prefix path, which is also the only
	 * path that updates currentSize_.
	 */
	private byte[] buffer_ = null;
	private long currentSize_ = 0;

	public IhsObjInputStream(InputStream stream) {
		this(stream, null);
	}

	public IhsObjInputStream(InputStream stream_, IhsIStreamDataFormatter streamFormatter_) {
		super();
		inStream_ = new DataInputStream(stream_);
		buffer_ = new byte[INITIAL_DATA_SIZE];
		currentSize_ = INITIAL_DATA_SIZE;
		this.streamFormatter_ = streamFormatter_;
	}

	public IhsISerializable readObject() throws IhsCouldNotDeserializeEx, java.io.IOException {

		final String RASreadMethod = RASreadObject;
		boolean tracing = IhsRAS.traceOn(32, 4);
		boolean tracingDetail = IhsRAS.traceOn(32, 32);

		long startTime = 0;

		if (tracing)
			startTime = IhsRAS.methodEntry(RASreadMethod);

		IhsISerializable obj = null;
		int packetSize = 0;

		// Only the packet read holds the lock on inStream_; parsing below runs on the instance
		// fields outside it.
		synchronized (inStream_) {

			if (streamFormatter_ == null) {
				packetSize = inStream_.readInt();

				if (tracingDetail)
					IhsRAS.trace(RASreadMethod, "packetSize=" + packetSize);

				// Example: a 50000-byte packet with a 32000-byte buffer allocates a new 50000-byte
				// buffer, which a later 100-byte packet then reuses.
				if (currentSize_ < packetSize) {
					if (tracingDetail)
						IhsRAS.trace(RASreadMethod, "Increasing buffer size to " + packetSize);

					buffer_ = new byte[packetSize];
					currentSize_ = packetSize;
				}

				// A single read may return fewer bytes than asked, so the loop keeps filling the
				// rest of the buffer until packetSize bytes are in.
				int packetSizeRead = inStream_.read(buffer_, 0, packetSize);
				while (packetSizeRead != packetSize) {
					// -1: the partner closed the connection before the whole packet arrived
					if (packetSizeRead < 0)
						throw new java.io.EOFException();
					if (tracingDetail)
						IhsRAS.trace(RASreadMethod, "Continuing reading after bytes " + packetSizeRead);
					int bytesRead = inStream_.read(buffer_, packetSizeRead, (packetSize - packetSizeRead));
					// A negative return is carried into packetSizeRead so the next loop pass
					// throws EOFException.
					packetSizeRead = (bytesRead < 0) ? bytesRead : packetSizeRead + bytesRead;
				}

				if (tracingDetail)
					IhsRAS.dump(RASreadMethod, "Received packet", buffer_.length, buffer_);
			} else {

				// The formatter supplies the whole packet as a new array, bypassing the size
				// prefix and the buffer reuse.
				buffer_ = streamFormatter_.readStreamData(inStream_);

			}

		}

		bData_ = new IhsByteArrayInputStream(buffer_, 0, buffer_.length);

		data_ = new DataInputStream(bData_);

		// Each failure type dumps the buffer with the point where parsing stopped and is then
		// rethrown unchanged.
		try {
			obj = readAnObject();
		} catch (IhsCouldNotDeserializeEx e) {
			dumpBuffer();
			throw e;
		} catch (java.io.IOException e) {
			dumpBuffer();
			throw e;
		} catch (RuntimeException e) {
			dumpBuffer();
			throw e;
		} catch (Error e) {
			dumpBuffer();
			throw e;
		}

		if (tracing)
			IhsRAS.methodExit(RASreadMethod, startTime);

		return obj;
	}

	public IhsISerializable readAnObject() throws IhsCouldNotDeserializeEx, java.io.IOException {

		final String RASreadMethod = CLASS_NAME + ":readAnObject";

		boolean tracing = IhsRAS.traceOn(32, 4);

		long startTime = 0;
		if (tracing)
			startTime = IhsRAS.methodEntry(RASreadMethod);

		IhsISerializable anObject = null;

		short IhsType = data_.readShort();

		IhsAssert.isTrue((IhsType == 1) || (IhsType == 8192));

		String className = null;

		// Tag 8192 carries a short code that IhsARequest maps to a class name; tag 1 carries an
		// int byte count and, when non-zero, the name in UTF.
		switch (IhsType) {
		case 8192:
			className = IhsARequest.getClassName(data_.readShort());
			break;
		default:
			int noOfBytes = data_.readInt();
			if (noOfBytes != 0) {
				className = data_.readUTF();
			}
		}

		// A zero count or empty name leaves anObject null, so null is returned without reading
		// further.
		if ((className != null) && (className.length() > 0)) {

			try {
				// The class is loaded without initialization and must implement IhsISerializable
				// before its no-arg constructor is called.
				Class c = Class.forName(className, false, IhsObjInputStream.class.getClassLoader());
				if (!IhsISerializable.class.isAssignableFrom(c)) {
					IhsCouldNotDeserializeEx f = new IhsCouldNotDeserializeEx(className + " is not an IhsISerializable");
					IhsRAS.error(RASreadMethod, className, f.toString());
					throw f;
				}
				anObject = (IhsISerializable) c.newInstance();
			} catch (InstantiationException e) {
				IhsCouldNotDeserializeEx f = new IhsCouldNotDeserializeEx(e.toString());
				IhsRAS.error(RASreadMethod, className, f.toString());
				throw f;
			} catch (ClassNotFoundException e) {
				IhsCouldNotDeserializeEx f = new IhsCouldNotDeserializeEx(e.toString());
				IhsRAS.error(RASreadMethod, className, f.toString());
				throw f;
			} catch (IllegalAccessException e) {
				IhsCouldNotDeserializeEx f = new IhsCouldNotDeserializeEx(e.toString());
				IhsRAS.error(RASreadMethod, className, f.toString());
				throw f;
			}

			// The new object reads its own fields by calling back into this stream, so nested
			// objects recurse through readAnObject.
			if (anObject != null)
				anObject.readObject(this);

		}

		if (tracing)
			IhsRAS.methodExit(RASreadMethod, startTime, IhsRAS.toString(className));

		return anObject;
	}

	public final short readShort() throws java.io.IOException {

		// Each typed reader first reads a short tag and asserts it matches its type, here 2,
		// before reading the value itself.
		short IhsType = data_.readShort();

		IhsAssert.isTrue(IhsType == 2);

		return data_.readShort();
	}

	public final int readInt() throws java.io.IOException {

		short IhsType = data_.readShort();

		IhsAssert.isTrue(IhsType == 8);

		return data_.readInt();
	}

	/**
	 * Returns null, not an empty array, for a zero count; each element carries its own tag because
	 * it is read through readInt.
	 */
	public final int[] readIntArray() throws java.io.IOException {

		short IhsType = data_.readShort();

		IhsAssert.isTrue(IhsType == 16);

		int[] anIntArray = null;

		int noOfElements = data_.readInt();

		if (noOfElements != 0) {

			anIntArray = new int[noOfElements];

			for (int i = 0; i < noOfElements; i++) {
				anIntArray[i] = this.readInt();
			}

		}

		return anIntArray;
	}

	public final long readLong() throws java.io.IOException {

		short IhsType = data_.readShort();

		IhsAssert.isTrue(IhsType == 32);

		return data_.readLong();
	}

	public final String readString() throws java.io.IOException {

		short IhsType = data_.readShort();

		IhsAssert.isTrue(IhsType == 128);

		String aString = null;

		// The int count only marks presence; readUTF takes the length from its own two-byte
		// prefix.
		int noOfBytes = data_.readInt();

		if (noOfBytes != 0) {
			aString = data_.readUTF();
		}

		return aString;
	}

	public final String readEncryptedString() throws java.io.IOException {

		short IhsType = data_.readShort();

		IhsAssert.isTrue(IhsType == 129);

		String aString = null;

		// Here noOfBytes is the plain UTF byte length, and the following unsigned short is the
		// length of the encrypted block.
		int noOfBytes = data_.readInt();

		if (noOfBytes != 0) {
			int encBytesLen = data_.readUnsignedShort();
			byte encBytes[] = new byte[encBytesLen];

			data_.readFully(encBytes, 0, encBytesLen);
			byte ivBytes[] = new byte[8];
			// Decrypts in place with helper_ and desOutKey_, using an 8-byte IV of zeros.
			helper_.processBlocks(false, desOutKey_, ivBytes, encBytes, 0, encBytes.length, encBytes, 0);

			// Rebuilds the layout readUTF expects: a big-endian two-byte length, then the first
			// noOfBytes decrypted bytes, with any bytes past that left out. Example: noOfBytes 300
			// gives bytes[0]=0x01 and bytes[1]=0x2C.
			byte bytes[] = new byte[noOfBytes + 2];

			for (int i = 0; i < noOfBytes; i++)
				bytes[i + 2] = encBytes[i];

			short sz = (short) noOfBytes;
			bytes[1] = (byte) (sz & 0XFF);
			bytes[0] = (byte) ((sz >>> 8) & 0XFF);

			ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
			DataInputStream dis = new DataInputStream(bais);
			aString = dis.readUTF();
		}

		return aString;
	}

	/**
	 * Reads a string and returns an empty string in place of null.
	 */
	public final String readEmptyString() throws java.io.IOException {
		String s = this.readString();
		if (s == null) {
			s = "";
		}
		return s;
	}

	public final String[] readStringArray() throws java.io.IOException {

		short IhsType = data_.readShort();

		IhsAssert.isTrue(IhsType == 256);

		String[] aStringArray = null;

		// A zero count yields null; each element is a full tagged string and may itself be null.
		int noOfElements = data_.readInt();

		if (noOfElements != 0) {

			aStringArray = new String[noOfElements];

			for (int i = 0; i < noOfElements; i++) {
				aStringArray[i] = this.readString();
			}

		}

		return aStringArray;
	}

	public final boolean readBoolean() throws java.io.IOException {

		short IhsType = data_.readShort();

		IhsAssert.isTrue(IhsType == 2048);

		return data_.readBoolean();
	}

	public final byte readByte() throws java.io.IOException {

		short IhsType = data_.readShort();

		IhsAssert.isTrue(IhsType == 512);

		return data_.readByte();
	}

	public final byte[] readBytes() throws java.io.IOException {

		short IhsType = data_.readShort();

		IhsAssert.isTrue(IhsType == 1024);

		byte[] aByteArray = null;

		// A count of zero or below yields null.
		int noOfBytes = data_.readInt();

		if (noOfBytes > 0) {
			aByteArray = new byte[noOfBytes];

			data_.read(aByteArray, 0, noOfBytes);

		}

		return aByteArray;
	}

	public final Vector readVector() throws IhsCouldNotDeserializeEx, java.io.IOException {

		final String RASreadMethod = RASreadVector;
		boolean tracing = IhsRAS.traceOn(32, 2);

		long startTime = 0;
		if (tracing)
			startTime = IhsRAS.methodEntry(RASreadMethod);

		short IhsType = data_.readShort();

		IhsAssert.isTrue(IhsType == 16384);

		// Elements are whole objects read by readAnObject, so an element can be null; a count of
		// zero or below gives an empty vector.
		int noOfElements = data_.readInt();

		Vector aVector = new Vector(initialCapacity);

		for (int i = 0; i < noOfElements; i++)
			aVector.addElement(readAnObject());

		if (tracing)
			IhsRAS.methodExit(RASreadMethod, startTime, aVector.toString());

		return aVector;
	}

	public void close() throws java.io.IOException {
		inStream_.close();
	}

	/**
	 * Prints where parsing stopped, derived as buffer length minus the bytes still unread in
	 * data_, then dumps the whole buffer.
	 */
	private final void dumpBuffer() throws java.io.IOException {

		IhsDate date = new IhsDate();
		int dumpLimit = IhsRAS.getDumpLimit();
		int available = data_.available();
		int position = buffer_.length - available;
		String f = Integer.toHexString(position);
		String g = Integer.toHexString(buffer_.length);
		String h = Integer.toHexString(available);
		String fs = "";
		String hs = "";

		// Pads the decimal columns to line up under the widest hex value: with a 0x7d00 buffer and
		// 0x10 bytes left, hs gets two spaces.
		for (int i = g.length(); i > f.length(); i--)
			fs = fs.concat(" ");

		for (int i = g.length(); i > h.length(); i--)
			hs = hs.concat(" ");

		System.out.println("" + RASreadObject + "   Dump of buffer that couldn't be de-serialized" + "\nTimestamp                 :  " + date.asServerTimeStamp()
				+ "\nPoint just after exception:  " + "0X" + f + "  " + fs + position + "\nSize of buffer            :  " + "0X" + g + "  " + buffer_.length
				+ "\nRemaining number of bytes :  " + "0X" + h + "  " + hs + available);

		if (buffer_.length > 0) {
			// The dump limit is raised to the buffer length for this dump and restored afterwards.
			IhsRAS.setDumpLimit(buffer_.length);

			IhsRAS.dump(RASreadObject, "Received buffer", buffer_.length, buffer_);

			IhsRAS.setDumpLimit(dumpLimit);
		}

	}

	/**
	 * Used by readEncryptedString together with desOutKey_ to decrypt string bytes.
	 */
	private IhsObjOutputStream.Helper helper_ = new IhsObjOutputStream.Helper();
	Key desOutKey_ = IhsObjOutputStream.Helper.PROJECT_KEY;

}
