package com.syrerio.ihs.reuse.proxy;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class IhsObjInputStream {
	private static final String copyright = "Licensed Materials-Property of Acme\n" + "5697-ENV\n" + "(c)Acme Ltd. 1997,2003\n" + "All rights reserved";

	private static final String CLASS_NAME = "IhsObjInputStream";
	private static final String RASreadObject = CLASS_NAME + ":readObject";
	private static final String RASreadVector = CLASS_NAME + ":readVector";
	private static final int initialCapacity = 10;

	// Initial receive buffer size; the buffer grows when a larger packet arrives
	private static final int INITIAL_DATA_SIZE = 32 * 1000;

	private IhsByteArrayInputStream bData_ = null;
	private DataInputStream data_ = null;

	private IhsIStreamDataFormatter streamFormatter_ = null;
	private DataInputStream inStream_ = null;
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
		helper_.helper1(rawOutKey_);
		desOutKey_ = helper_.helper2(false, rawOutKey_, 0, rawOutKey_.length);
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

		synchronized (inStream_) {

			if (streamFormatter_ == null) {
				packetSize = inStream_.readInt();

				if (tracingDetail)
					IhsRAS.trace(RASreadMethod, "packetSize=" + packetSize);

				if (currentSize_ < packetSize) {
					if (tracingDetail)
						IhsRAS.trace(RASreadMethod, "Increasing buffer size to " + packetSize);

					buffer_ = new byte[packetSize];
					currentSize_ = packetSize;
				}

				int packetSizeRead = inStream_.read(buffer_, 0, packetSize);
				while (packetSizeRead != packetSize) {
					if (tracingDetail)
						IhsRAS.trace(RASreadMethod, "Continuing reading after bytes " + packetSizeRead);
					packetSizeRead += inStream_.read(buffer_, packetSizeRead, (packetSize - packetSizeRead));
				}

				if (tracingDetail)
					IhsRAS.dump(RASreadMethod, "Received packet", buffer_.length, buffer_);
			} else {

				buffer_ = streamFormatter_.readStreamData(inStream_);

			}

		}

		bData_ = new IhsByteArrayInputStream(buffer_, 0, buffer_.length);

		data_ = new DataInputStream(bData_);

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

		if ((className != null) && (className.length() > 0)) {

			try {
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

			if (anObject != null)
				anObject.readObject(this);

		}

		if (tracing)
			IhsRAS.methodExit(RASreadMethod, startTime, IhsRAS.toString(className));

		return anObject;
	}

	public final short readShort() throws java.io.IOException {

		short IhsType = data_.readShort();

		IhsAssert.isTrue(IhsType == 2);

		return data_.readShort();
	}

	public final int readInt() throws java.io.IOException {

		short IhsType = data_.readShort();

		IhsAssert.isTrue(IhsType == 8);

		return data_.readInt();
	}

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

		int noOfBytes = data_.readInt();

		if (noOfBytes != 0) {
			int encBytesLen = data_.readUnsignedShort();
			byte encBytes[] = new byte[encBytesLen];

			data_.readFully(encBytes, 0, encBytesLen);
			byte ivBytes[] = new byte[8];
			helper_.helper3(false, desOutKey_, ivBytes, encBytes, 0, encBytes.length, encBytes, 0);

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

		for (int i = g.length(); i > f.length(); i--)
			fs = fs.concat(" ");

		for (int i = g.length(); i > h.length(); i--)
			hs = hs.concat(" ");

		System.out.println("" + RASreadObject + "   Dump of buffer that couldn't be de-serialized" + "\nTimestamp                 :  " + date.asServerTimeStamp()
				+ "\nPoint just after exception:  " + "0X" + f + "  " + fs + position + "\nSize of buffer            :  " + "0X" + g + "  " + buffer_.length
				+ "\nRemaining number of bytes :  " + "0X" + h + "  " + hs + available);

		if (buffer_.length > 0) {
			IhsRAS.setDumpLimit(buffer_.length);

			IhsRAS.dump(RASreadObject, "Received buffer", buffer_.length, buffer_);

			IhsRAS.setDumpLimit(dumpLimit);
		}

	}

	private Helper helper_ = new Helper();
	private byte[] rawOutKey_ = {};
	int[] desOutKey_ = null;

	private final class Helper {
		private int[] PC = new int[8 * 64];
		private int[] SP0, SP1;
		private byte[] keyK1, keyK2;

		private Helper() {
			String s, tab6 = "";

			byte bits;
			int i = 0, j, adr = 0, len1 = 0;
			do {
				if ((bits = (byte) getBits(tab6, i * 6, 6)) != (byte) (' ')) {
					j = 0;
					do {
						if (((1 << len1) & j) != 0)
							PC[adr + j] |= 1 << bits;
					} while (++j < 64);
					if ((len1 = ++len1 % 6) == 0)
						adr += 64;
				}
			} while (++i < 8 * 7);

			SP0 = new int[256];
			SP1 = new int[256];

			String sp0 = "";

			String sp1 = "";

			int addr, index, subIndex, loop, enableLoop, encCount;
			long keyword;
			int[] sb;

			// expand the packed tables, one byte lane per pass
			sb = SP0;
			s = sp0;
			do {
				index = subIndex = enableLoop = 0;
				loop = 63;
				keyword = 0;
				encCount = 3;
				do {
					addr = 0;
					do {
						if (keyword == 0) {
							if ((enableLoop = getBits(s, index, 8) & 0xff) == 0) {
								index += 8;
								addr += 64;
								continue;
							}
							index += 8;
							if (enableLoop != 255) {
								keyword = 0;
								for (i = 8; i > 0; i--) {
									keyword = (keyword << 8) | (getBits(s, index, 8) & 0xff);
									index += 8;
								}
							} else {
								subIndex = 2;
								continue;
							}
						}
						if ((keyword & (((long) 1) << loop)) != 0)
							sb[addr] |= enableLoop << (encCount * 8);
						addr++;

						if (--loop < 0) {
							loop = 63;
							keyword = 0;
							if (subIndex > 0) {
								subIndex--;
								addr -= 64;
							}
						}

					} while (addr < 256);

				} while (--encCount >= 0);
			} while ((sb != SP0) ? false : (sb = SP1) == SP1 && (s = sp1) == sp1);

			byte[] k1 = {};
			keyK1 = new byte[k1.length];
			System.arraycopy(k1, 0, keyK1, 0, keyK1.length);
			byte[] k2 = {};
			keyK2 = new byte[k2.length];
			System.arraycopy(k2, 0, keyK2, 0, keyK2.length);
		}

		final void helper1(byte[] key) {
			int i, sz;
			int[] keys1, keys2;
			byte[] bkupKey;

			sz = 8;

			bkupKey = new byte[sz];

			for (i = 0; i < sz; i++) {
				key[i] &= (byte) 0xfe;
				bkupKey[i] = key[i];
			}

			keys1 = helper2(true, keyK1, 0, keyK1.length);
			keys2 = helper2(true, keyK2, 0, keyK2.length);

			helper3(true, keys1, null, key, 0, key.length, key, 0);

			for (i = 0; i < sz; i++) {
				key[i] = (byte) (bkupKey[i] ^ key[i]);
				key[i] = ((i % 2) != 0) ? (byte) (key[i] & (byte) 0xfe) : (byte) (key[i] & (byte) 0x0e);
			}

			helper3(true, keys2, null, key, 0, key.length, key, 0);
		}

		final int[] helper2(boolean dir, byte[] key, int off, int len) {
			int l, r, u, c, d, i, i1, i2, idx, offset, num;
			boolean thick;
			int[] PC, keys;

			PC = this.PC;
			keys = new int[4 * len];

			offset = 0;
			thick = dir;
			do {
				l = lsbf(key, off + offset);
				r = lsbf(key, off + offset + 4);

				//compute the initial permutation of the 64-bit cell of DESkey
				u = ((r >>> 4) ^ l) & 0x0f0f0f0f;
				l ^= u;
				r ^= u << 4;
				u = ((l << 18) ^ l) & 0xcccc0000;
				l ^= u ^ (u >>> 18);
				u = ((r << 18) ^ r) & 0xcccc0000;
				r ^= u ^ (u >>> 18);
				u = ((r >>> 1) ^ l) & 0x55555555;
				l ^= u;
				r ^= u << 1;
				u = ((l >>> 8) ^ r) & 0x00ff00ff;
				r ^= u;
				l ^= u << 8;
				u = ((r >>> 1) ^ l) & 0x55555555;
				l ^= u;
				r ^= u << 1;

				// split into the two 28-bit halves
				d = (r << 16 & 0x00FF0000) | (r & 0x0000FF00) | (r >> 16 & 0x000000FF) | (l >> 4 & 0x0F000000);
				c = (l & 0x0FFFFFFF);
				num = 0;
				do {
					// rounds flagged in 32508 rotate by two bits, the others by one
					i = (((32508 >> num) & 0x01) == 1) ? 2 : 1;
					c = ((c >>> i) | (c << (28 - i))) & 0x0fffffff;
					i1 = PC[c & 0x3f] | PC[0x40 | ((c >> 6) & 0x03) | ((c >> 7) & 0x3c)]
							| PC[0x80 | ((c >> 13) & 0x0f) | ((c >> 14) & 0x30)]
							| PC[0xc0 | ((c >> 20) & 0x01) | ((c >> 21) & 0x06) | ((c >> 22) & 0x38)];
					d = ((d >>> i) | (d << (28 - i))) & 0x0fffffff;
					i2 = PC[0x100 | (d & 0x3f)] | PC[0x140 | ((d >> 7) & 0x03) | ((d >> 8) & 0x3c)]
							| PC[0x180 | ((d >> 15) & 0x3f)]
							| PC[0x1c0 | ((d >> 21) & 0x0f) | ((d >> 22) & 0x30)];

					idx = ((dir) ? offset : (len - offset - 8)) * 4 + ((thick) ? num : (15 - num)) * 2;
					keys[idx] = (i2 << 16) | (i1 & 0xffff);
					u = (i1 >>> 16) | (i2 & 0xffff0000);
					keys[idx + 1] = (u << 4) | (u >>> 28);

				} while (++num < 16);
				thick = !thick;
			} while ((offset += (8)) < len);
			return (keys);
		}

		final void helper3(boolean dir, int[] keys, byte[] iv, byte[] in_buf, int in_off, int in_len, byte[] out_buf, int out_off) {
			int l, r, save0, save1, temp, last, t0, t1, i, m2, x0, u, left, right;
			int[] sp0, sp1, keys2;

			sp0 = this.SP0;
			sp1 = this.SP1;
			keys2 = keys;

			l = r = 0;
			save0 = save1 = 0;
			last = keys2.length;
			if (iv != null) {
				l = lsbf(iv, 0);
				r = lsbf(iv, 4);
			}

			x0 = in_len + in_off;
			while (in_off < x0) {
				t0 = lsbf(in_buf, in_off);
				t1 = lsbf(in_buf, in_off + 4);
				in_off += 8;
				if (iv != null) {
					if (dir) {
						t0 ^= l;
						t1 ^= r;
					} else {
						save0 = t0;
						save1 = t1;
					}
				}

				// one pass of 16 rounds for every 32 key words
				m2 = 32;
				do {
					// initial permutation
					u = ((t1 >>> 4) ^ t0) & 0x0f0f0f0f;
					t0 ^= u;
					t1 ^= (u << 4);
					u = ((t0 >>> 16) ^ t1) & 0x0000ffff;
					t1 ^= u;
					t0 ^= (u << 16);
					u = ((t1 >>> 2) ^ t0) & 0x33333333;
					t0 ^= u;
					t1 ^= (u << 2);
					u = ((t0 >>> 8) ^ t1) & 0x00ff00ff;
					t1 ^= u;
					t0 ^= (u << 8);
					u = ((t1 >>> 1) ^ t0) & 0x55555555;
					t0 ^= u;
					t1 ^= (u << 1);

					left = (t1 << 1) | (t1 >>> 31);
					right = (t0 << 1) | (t0 >>> 31);

					i = m2 - 32;
					do {
						temp = right ^ keys2[i + 1];
						u = (temp >>> 4 | temp << 28) | 0xc040c040;
						temp = (right ^ keys2[i]) | 0x80008000;
						left ^= sp0[u & 0x7f] | sp0[(u >>> 8) & 0xff] | sp1[(u >>> 16) & 0x7f] | sp1[u >>> 24]
								| sp0[temp & 0x3f] | sp0[(temp >>> 8) & 0xbf] | sp1[(temp >>> 16) & 0x3f]
								| sp1[(temp >>> 24) & 0xbf];

						temp = left ^ keys2[i + 3];
						u = (temp >>> 4 | temp << 28) | 0xc040c040;
						temp = (left ^ keys2[i + 2]) | 0x80008000;
						right ^= sp0[u & 0x7f] | sp0[(u >>> 8) & 0xff] | sp1[(u >>> 16) & 0x7f] | sp1[u >>> 24]
								| sp0[temp & 0x3f] | sp0[(temp >>> 8) & 0xbf] | sp1[(temp >>> 16) & 0x3f]
								| sp1[(temp >>> 24) & 0xbf];
						i += 4;
					} while (i < m2);

					left = left >>> 1 | left << 31;
					right = right >>> 1 | right << 31;
					//complement of initial permutation (output transposition)
					u = ((right >>> 1) ^ left) & 0x55555555;
					left ^= u;
					right ^= u << 1;

					u = ((left >>> 8) ^ right) & 0x00ff00ff;
					right ^= u;
					left ^= u << 8;

					u = ((right >>> 2) ^ left) & 0x33333333;
					left ^= u;
					right ^= u << 2;

					u = ((left >>> 16) ^ right) & 0x0000ffff;
					right ^= u;
					left ^= u << 16;

					u = ((right >>> 4) ^ left) & 0x0f0f0f0f;
					t0 = left ^ u;
					t1 = right ^ (u << 4);
				} while ((m2 += 32) <= last);
				if (iv != null) {
					if (dir) {
						l = t0;
						r = t1;
					} else {
						t0 ^= l;
						t1 ^= r;
						l = save0;
						r = save1;
					}
				}

				if (out_buf != null) {
					lsbf(t0, out_buf, out_off, 4);
					lsbf(t1, out_buf, out_off + 4, 4);
					out_off += 8;
				}

			}
			if (iv != null) {
				lsbf(l, iv, 0, 4);
				lsbf(r, iv, 4, 4);
			}
		}

		private final boolean cmp(byte[] b1, int idx1, byte[] b2, int idx2, int len) {
			while (--len >= 0)
				if (b1[idx1++] != b2[idx2++])
					return (false);
			return (true);
		}

		private final long msbf(byte[] b, int idx, int len) {
			long l = 0;
			do
				l |= (b[idx++] & 0xffl) << (--len * 8);
			while (len > 0);
			return (l);
		}

		private final void msbf(int n, byte[] b, int idx, int len) {
			do
				b[idx++] = (byte) (n >>> (--len * 8));
			while (len > 0);
		}

		private final void msbf(long l, byte[] b, int idx, int len) {
			do
				b[idx++] = (byte) (l >>> (--len * 8));
			while (len > 0);
		}

		private final int lsbf(byte[] b, int idx, int len) {
			int n = 0, i = 0;
			do {
				n |= (b[idx + i] & 0xff) << (i * 8);
			} while (++i < len);
			return (n);
		}

		private final int lsbf(byte[] b, int idx) {
			return ((b[idx] & 0xff) | (b[++idx] & 0xff) << 8 | (b[++idx] & 0xff) << 16 | (b[++idx] & 0xff) << 24);
		}

		private final void lsbf(int n, byte[] b, int idx, int len) {
			int i = 0;
			do {
				b[idx + i] = (byte) (n >>> (i * 8));
			} while (++i < len);
		}

		private final int rl(int n, int cnt) {
			return ((n << cnt) | (n >>> -cnt));
		}

		private final int rr(int n, int cnt) {
			return ((n >>> cnt) | (n << -cnt));
		}

		private final byte getBits(String bitString, int bitPos, int nBits) {
			int i, j;
			byte bits = (byte) (((byte) bitString.charAt(i = bitPos / 7)) & (0x7f >>> (bitPos % 7)));
			if ((j = nBits - (7 - (bitPos % 7))) > 0) {
				bits = (byte) ((bits << j) | ((byte) bitString.charAt(i + 1)) >>> (7 - (j)));
			} else {
				if (j < 0) {
					bits = (byte) (bits >>> -j);
				}
			}
			return (bits);
		}

	}
}
