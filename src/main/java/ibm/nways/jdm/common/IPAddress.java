/*
 * Keeps an IPv4 address in two forms: a dotted string and a four-byte array. Each constructor
 * fills both forms, from an int, another address, a dotted string or four bytes at an offset.
 * applyMask and equals work on the bytes only.
 */
package ibm.nways.jdm.common;

import java.io.Serializable;
import java.util.StringTokenizer;

public class IPAddress implements Serializable {

	private String ipaddr;

	private byte ipaddrBytes [];

public IPAddress(int addr)
	{
		this.ipaddrBytes = new byte[4];

		int byte0;
		int byte1;
		int byte2;
		int byte3;
		StringBuffer b = new StringBuffer();

		// The shift then mask with 0xff keeps each octet within 0 to 255 even when addr is
		// negative, so 0xC0A80001 gives 192.168.0.1.
		byte0 = (addr >> 24) & 0xff;
		byte1 = (addr >> 16) & 0xff;
		byte2 = (addr >> 8) & 0xff;
		byte3 = addr  & 0xff;

		ipaddrBytes[0] = (byte)byte0;
		ipaddrBytes[1] = (byte)byte1; 
		ipaddrBytes[2] = (byte)byte2;
		ipaddrBytes[3] = (byte)byte3;

		b.append(byte0);
		b.append(".");
		b.append(byte1);
		b.append(".");
		b.append(byte2);
		b.append(".");
		b.append(byte3);

		this.ipaddr = b.toString();
	}

	public IPAddress(IPAddress ip)
	{
		this.ipaddr = ip.ipaddr;	
		this.ipaddrBytes = new byte[4];

		for (int i=0; i<4; i++)
		{
			this.ipaddrBytes[i] = ip.ipaddrBytes[i];
		}
	}

	public IPAddress(String aip)
	{
		this.ipaddrBytes = new byte[4];
		
		// The string is stored exactly as given, so toString returns it as typed. Each token is
		// cast to byte, so 256 wraps to 0, and fewer than four tokens throws
		// NoSuchElementException.
		this.ipaddr = aip;
		
		StringTokenizer parse = new StringTokenizer(aip,".");
		this.ipaddrBytes[0] = (byte)Integer.parseInt(parse.nextToken());
		this.ipaddrBytes[1] = (byte)Integer.parseInt(parse.nextToken());
		this.ipaddrBytes[2] = (byte)Integer.parseInt(parse.nextToken());
		this.ipaddrBytes[3] = (byte)Integer.parseInt(parse.nextToken());
	}
	
	public IPAddress(byte[] data, int offset)
	{
		this.ipaddrBytes = new byte[4];

		int byte0;
		int byte1;
		int byte2;
		int byte3;
		StringBuffer b = new StringBuffer();

		byte0 = data[offset] & 0xff;
		byte1 = data[offset+1] & 0xff;
		byte2 = data[offset+2] & 0xff;
		byte3 = data[offset+3] & 0xff;

		this.ipaddrBytes[0] = data[offset];
		this.ipaddrBytes[1] = data[offset+1];
		this.ipaddrBytes[2] = data[offset+2];
		this.ipaddrBytes[3] = data[offset+3];

		b.append(byte0);
		b.append(".");
		b.append(byte1);
		b.append(".");
		b.append(byte2);
		b.append(".");
		b.append(byte3);

		this.ipaddr = b.toString();
	}

	public IPAddress applyMask(IPAddress mask)
	{
		byte mbytes[] = new byte[4];
		byte mbytes1[] = mask.getBytes();
		for (int i=0; i<4; i++)
		{
			mbytes[i] = (byte)(this.ipaddrBytes[i] & mbytes1[i]);
		}
		return new IPAddress(mbytes,0);
	}

    public boolean equals(IPAddress ip) {
        byte tmp [] = ip.getBytes();
        boolean equals = true;
        for (int i=0; i<4; i++) {
            if (this.ipaddrBytes[i] != tmp[i]) {
                equals = false;
                break;
            }
        }
        return equals;
    }

	public byte[] getBytes()
	{
		// Returns the internal array itself, so writes to it change the bytes but not the stored
		// string.
		return ipaddrBytes;
	}

    public String getIpAddress() {
        return ipaddr;
    }

	public String toString()
	{
		return this.ipaddr;
	}
}
