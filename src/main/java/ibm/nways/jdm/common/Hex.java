package ibm.nways.jdm.common;

public class Hex
{
	private final static char hexchars[] = 
		{'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};

	public static String toString(byte b)
	{
		StringBuffer s = new StringBuffer();
		int    hi;
		int	   lo;

		// b >> 4 sign-extends, but & 0x0f keeps only the high nibble: (byte)0xD2 prints "d2".
		hi = (b >> 4) & 0x0f;
		lo = b & 0x0f;

		s.append(hexchars[hi]);
		s.append(hexchars[lo]);

		return s.toString();
	}

// Convert byte array to a hex dump
	public static String toString(byte[] byteArray)
	{
		StringBuffer s = new StringBuffer();
		int    hi;
		int	   lo;

		for (int idx = 0; idx < byteArray.length; idx++)
		{
			hi = (byteArray[idx] >> 4) & 0x0f;
			lo = byteArray[idx] & 0x0f;

			s.append(hexchars[hi]);
			s.append(hexchars[lo]);
		}

		return s.toString();
	}

// Convert byte array to a hex dump starting at specified index
	public static String toString(byte[] byteArray, int idx)
	{
		StringBuffer s = new StringBuffer();
		int    hi;
		int	   lo;

		for ( ;idx < byteArray.length; idx++)
		{
			hi = (byteArray[idx] >> 4) & 0x0f;
			lo = byteArray[idx] & 0x0f;

			s.append(hexchars[hi]);
			s.append(hexchars[lo]);
		}

		return s.toString();
	}

// Convert byte array to a hex dump starting at specified index ending at end of
// specified length
	public static String toString(byte[] byteArray, int idx, int len)
	{
		StringBuffer s = new StringBuffer();
		int    hi;
		int	   lo;
		// The caller must keep idx + len within byteArray.length.
		int    endIdx = idx + len;

		for ( ; idx < endIdx; idx++)
		{
			hi = (byteArray[idx] >> 4) & 0x0f;
			lo = byteArray[idx]        & 0x0f;

			s.append(hexchars[hi]);
			s.append(hexchars[lo]);
		}

		return s.toString();
	}

// Convert byte array to a hex dump starting at specified index ending at end of
// specified length, and with specified radix (2,8,10,16).
	public static String toString(byte[] byteArray, int idx, int len, int radix)
	{
		StringBuffer s = new StringBuffer();
		long   l       = 0;
		int    endIdx  = idx + len;

		switch (radix)
		{

		case 10:
			// prime l with first byte to get sign extend, fill with 1's if negative, zero otherwise.
			l  = (byteArray[idx] >= 0 ? 0 : (byte) 0xFF);

			for ( ; idx < endIdx; idx++)
			{
				l = l << 8 | byteArray[idx]&0xFF;
			}

			s.append(Long.toString(l));
			break;

		case 8:
			// prime l with first byte to get sign extend, fill with 1's if negative, zero otherwise
			l  = (byteArray[idx] >= 0 ? 0 : (byte) 0xFF);

			for ( ; idx < endIdx; idx++)
			{
				l = l << 8 | byteArray[idx]&0xFF;
			}

			s.append(Long.toOctalString(l));
			break;

		case 2:
			l  = (byteArray[idx] >= 0 ? 0 : (byte) 0xFF);

			for ( ; idx < endIdx; idx++)
			{
				l = l << 8 | byteArray[idx]&0xFF;
			}

			s.append(Long.toBinaryString(l));
			break;

		case 16:
			// Radix 16 ignores sign and gives a plain hex dump.
			s.append(toString(byteArray, idx, len));
			break;

		default:
			// An unknown radix returns an empty string after printing this message.
			System.out.println("Error: Unknown radix passed to Hex.toString(); " +
							   "valid radix values are 16, 10, 8, and 2");

		}
		return s.toString();
	}
}
