package ibm.nways.jdm.common;

import java.io.Serializable;

/**
 * Formats SNMP values from a display hint string. A long takes a one-letter radix or a "d-N"
 * decimal-point hint. A byte array takes a list of length, format and separator specifications.
 */
public class DisplayHint
	implements Serializable
{
	// Turn on or off debugging code
	private static final boolean debug = false;

// main for unit test 
public static void main(String[] args)
{

	// These cases have no assertions; the printed output is checked by eye. The error cases print
	// null for the long form.
	System.out.println("Valid Long test cases:"); 
	System.out.println("===============================================");
	System.out.println(" 1: hex   of     0 = " + stringFromHint("x",0L));
	System.out.println(" 2: Hex   of  1234 = " + stringFromHint("X",1234L));
	System.out.println(" 3: Hex   of -1234 = " + stringFromHint("X",-1234L));
	System.out.println(" 4: oct   of     0 = " + stringFromHint("o",0L));
	System.out.println(" 5: Oct   of  1234 = " + stringFromHint("O",1234L));
	System.out.println(" 6: Oct   of -1234 = " + stringFromHint("O",-1234L));
	System.out.println(" 7: bin   of     0 = " + stringFromHint("b",0L));
	System.out.println(" 8: Bin   of  1234 = " + stringFromHint("B",1234L));
	System.out.println(" 9: Bin   of -1234 = " + stringFromHint("B",-1234L));
	System.out.println("10: dec   of     0 = " + stringFromHint("d",0L));
	System.out.println("11: Dec   of  1234 = " + stringFromHint("D",1234L));
	System.out.println("12: Dec   of -1234 = " + stringFromHint("D",-1234L));
	System.out.println("13: Dec.0 of  1234 = " + stringFromHint("D-0",1234L));
	System.out.println("14: Dec.1 of  1234 = " + stringFromHint("D-1",1234L));
	System.out.println("15: Dec.2 of  1234 = " + stringFromHint("D-2",1234L));
	System.out.println("16: Dec.3 of  1234 = " + stringFromHint("D-3",1234L));
	System.out.println("17: Dec.4 of  1234 = " + stringFromHint("D-4",1234L));
	System.out.println("18: Dec.5 of  1234 = " + stringFromHint("D-5",1234L));
	System.out.println("19: Dec.6 of  1234 = " + stringFromHint("D-6",1234L));
	System.out.println("20: Dec.0 of -1234 = " + stringFromHint("D-0",-1234L));
	System.out.println("21: Dec.1 of -1234 = " + stringFromHint("D-1",-1234L));
	System.out.println("22: Dec.2 of -1234 = " + stringFromHint("D-2",-1234L));
	System.out.println("23: Dec.3 of -1234 = " + stringFromHint("D-3",-1234L));
	System.out.println("24: Dec.4 of -1234 = " + stringFromHint("D-4",-1234L));
	System.out.println("25: Dec.5 of -1234 = " + stringFromHint("D-5",-1234L));
	System.out.println("26: Dec.6 of -1234 = " + stringFromHint("D-6",-1234L));
	System.out.println(" "); 

	System.out.println("Error Long test cases:"); 
	System.out.println("===============================================");
	System.out.println(" 1: c     of     0 = " + stringFromHint("c",0L));
	System.out.println(" 2: C     of  1234 = " + stringFromHint("C",1234L));
	System.out.println(" 3: Null  of  1234 = " + stringFromHint(null,1234L));
	System.out.println(" 4: Empty of  1234 = " + stringFromHint("",1234L));
	System.out.println(" 5: d--   of     0 = " + stringFromHint("d--",0L));
	System.out.println(" 6: D--   of  1234 = " + stringFromHint("D--",1234L));
	System.out.println(" 7: d--2  of  1234 = " + stringFromHint("D--2",1234L));
	System.out.println(" 8: d+5   of  1234 = " + stringFromHint("d+5",1234L));
	System.out.println(" 9: d-a   of  1234 = " + stringFromHint("d-a",1234L));

	// A leading "*4x" reads the first byte, 3, as a repeat count. It then converts three 4-byte
	// values.
	byte [] data =
		{3,0,0,4,(byte)0xD2,0,0,4,(byte)0xD2,0,0,4,(byte)0xD2,'M','y',' ','n',
		'a','m','e',' ','i','s',' ','H','a','n','z',',',' ','u','n','d',' ',
		'm','y',' ','n','a','m','e',' ','i','s',' ','F','r','a','n','z','.',
		0,0,4,(byte)0xD2,0,0,4,(byte)0xD2,4,0,0,4,(byte)0xD2,0,0,4,(byte)0xD2};

	byte [] data1 = { 0x07, (byte)0xCF, 03, 24, 15, ':', 0x13, 0 };

	System.out.println(" "); 
	System.out.println("Valid OctetString DateAndTIme testcases:"); 
	System.out.println("===============================================");
	System.out.println(" 1: 2d-1d-1d,1d:1d:1d.1d,1a1d:1d= " + stringFromHint("2d-1d-1d,1d:1d:1d.1d,1a1d:1d", data1));
	System.out.println(" 2: 1x: = " + stringFromHint("1x:", data1));
	System.out.println(" 3: 2x: = " + stringFromHint("2x:", data1));
	System.out.println(" 4: 4x: = " + stringFromHint("4x:", data1));

	System.out.println(" "); 
	System.out.println(" "); 
	System.out.println("Valid OctetString test cases:"); 
	System.out.println("===============================================");
	System.out.println(" 1: *4x,|38a|4x;4x;*4x,  = " + stringFromHint("*4x,|38a|4x;4x;*4x,", data));
	System.out.println(" 2: *4x,|38a|4x;4x;4x,   = " + stringFromHint("*4x,|38a|4x;4x;4x,", data));
	System.out.println(" 3: *4x,|38a|4x;4x;*4x,! = " + stringFromHint("*4x,|38a|4x;4x;*4x,!", data));
	System.out.println(" 4: *4x,38a4x4x*4x       = " + stringFromHint("*4x,38a4x4x*4x", data));
	System.out.println(" 5: *4x38a4x4x*4x        = " + stringFromHint("*4x38a4x4x*4x", data));
	System.out.println(" 6: 1x:                  = " + stringFromHint("1x:", data));
	System.out.println(" ");
	System.out.println("Error OctetString test cases:"); 
	System.out.println("===============================================");
	System.out.println(" 1: *12a,|*4x; = " + stringFromHint("*12a,|*4x;", data));
	System.out.println(" 1: 13x,|4a;  = " + stringFromHint("13x,|4a;", data));
}

// function for integer values
public static String stringFromHint(String hint, long data)
{
	// Stays null for a null or empty hint or for an unrecognised single letter such as "c".
	String rc = null;

	if (hint != null)
	{
		if (hint.length() == 1)
		{
			if (Character.toLowerCase(hint.charAt(0)) == 'x')
			{
				// Long.toHexString prints negatives in two's complement: -1234 gives
				// "fffffffffffffb2e". Octal and binary behave the same way.
				rc = Long.toHexString(data);
			}
			else if (Character.toLowerCase(hint.charAt(0)) == 'd')
			{
				rc = Long.toString(data);
			}
			else if (Character.toLowerCase(hint.charAt(0)) == 'o')
			{
				rc = Long.toOctalString(data);
			}
			else if (Character.toLowerCase(hint.charAt(0)) == 'b')
			{
				rc = Long.toBinaryString(data);
			}
		}
		else if (hint.length() > 0 && 
				 Character.toLowerCase(hint.charAt(0)) == 'd' && 
				 hint.charAt(1) == '-' &&
				 Character.isDigit(hint.charAt(2)) )
		{
			double power = 10;
			// N is the number of implied decimal places. "D-2" of 1234 divides by 10^2 and returns
			// "12.34".
			double num = new Integer(hint.substring(2)).doubleValue();
			double val = new Long(data).doubleValue();

			if (num >= 0)
				rc = Double.toString(val / Math.pow(power, num));    
		}
	}
	return rc;
}

// function for octetstring 
public static String stringFromHint(String hint, byte byteArray[])
{
	StringBuffer buf      = new StringBuffer();     // hexdump buffer
	int          idx      = 0;                      // beginning index of byteArray
	int          times    = 1;                      // number of data instances converted
	// Parses the first specification from position 0 of the hint.
	SeqInfo      seqInfo  = new SeqInfo(hint);      // sequences parsed from hint

	// process sequences and specials until the whole byteArray contents have been 
	// converted
	while (idx < byteArray.length)
	{
		// get next sequence repeat time (optional - there may be none)
		if (seqInfo.isSeqRepeated())
		{
			// With '*', the data byte before the values gives how many values this specification
			// converts.
			times = byteArray[idx] & 0xFF;
			idx++;
		}
		// output data in hex or octet format according to sequence definition according to
		// the following rules:
		//
		// * last times:
		//    if byteArray[] remaining data is less than the length of the data instance
		//    expected by the current sequence definition, all remaining data is converted
		//    as part of this last data instance 
		// * times runout: 
		//    if the times counter decrements to zero before byteArray[] is done,
		//    we record that fact for the next sequence definition and loop again 
		//    to get it
		for (; idx < byteArray.length && times > 0; times--)
		{
			int recordLen;                    // length of the current data instance 

			// Adjust length to prevent byteArray[] out of bounds error
			if ( idx + seqInfo.length() <= byteArray.length )
			{
				recordLen = seqInfo.length();
			}
			else  // not enough data left, take the remainder to prevent byteArray[] overrun
			{
				// The last value may be short, for example 3 bytes left for a 4-byte spec. It
				// takes whatever remains.
				recordLen = byteArray.length - idx;
			}

			// convert byteArray[] data to the format specified by the current sequence definition
			if (seqInfo.isSeqHex())
			{
				buf.append(Hex.toString(byteArray, idx, recordLen));
			}
			else if (seqInfo.isSeqDec())
			{
				buf.append(Hex.toString(byteArray, idx, recordLen, 10));
			}
			else if (seqInfo.isSeqOct()) 
			{
				buf.append(Hex.toString(byteArray, idx, recordLen, 8));
			}
			else if (seqInfo.isSeqAsc())
			{
				// Each byte is cast to a char. No charset decoding is done.
				for (int n = idx, maxIdx = n + recordLen; n < maxIdx; n++)
				{
					buf.append((char) byteArray[n]);
				}
			}
			// define next byteArray[] start index
			idx += recordLen;

			// add display separator char except at end of the output string
			if (seqInfo.isDisplaySepChar() && idx < byteArray.length &&
				(times > 1 || !seqInfo.isRepeatSepChar()))
			{
				buf.append(seqInfo.displaySepChar());
			}
		}
		// add repeat separator char except at end of the byteArray[] 
		if (idx < byteArray.length && seqInfo.isRepeatSepChar())
		{
			buf.append(seqInfo.repeatSepChar());
		}

		// A specification without '*' converts exactly one value.
		times  = 1;

		// setup for next sequence definition.
		// next seqInfo will be empty (and we end the outer loop) if there are
		// no more sequence definitions
		if (!seqInfo.nextInfo(hint, true))
		{
			// On a hint parse failure the remaining bytes are dropped and the text built so far is
			// returned.
			idx = byteArray.length; 
		}
	}

	return buf.toString();
}


 /**
  * Holds one parsed specification of the hint, such as "*4x,|". It also holds the hint position
  * where parsing continues.
  */
 private static class SeqInfo
 {
	/**
	 * One of aAdDoOxX, or ' ' after a parse failure.
	 */
	char    seqFormat;
	boolean seqRepeat; 
	/**
	 * Index in the hint of the next unparsed character.
	 */
	int     seqPos     = 0;
	int     seqLength;
	/**
	 * 0 means no separator. This applies to both separator fields.
	 */
	char    seqDspSep;
	char    seqRptSep;

	public SeqInfo(String hint)
	{
		nextInfo(hint, false);
	}

	public char displaySepChar()
	{
		return seqDspSep;
	}
	public boolean isDisplaySepChar()
	{
		return seqDspSep != 0;
	}
	public boolean isRepeatSepChar()
	{
		return seqRptSep != 0;
	}

	public boolean isSeqAsc()
	{
		return seqFormat == 'a' || seqFormat == 'A';
	}

	public boolean isSeqDec()
	{
		return seqFormat == 'd' || seqFormat == 'D';
	}

	public boolean isSeqHex()
	{
		return seqFormat == 'x' || seqFormat == 'X';
	}

	public boolean isSeqOct()
	{
		return seqFormat == 'o' || seqFormat == 'O';
	}

	public boolean isSeqRepeated()
	{
		return seqRepeat;
	}

	public int length()
	{
		return seqLength;
	}

	/**
	 * keeppos false restarts at the beginning of the hint; true continues after the previous
	 * specification. Returns false only when the specification is malformed. On failure it
	 * restores seqPos and clears every field.
	 */
	public boolean nextInfo(String hint, boolean keeppos)
	{
		int startpos = seqPos;
		boolean rc = true;

		if (!keeppos)
		{
			seqPos  = 0;
		}

		// At the end of the hint with keeppos true, the fields keep the previous specification.
		if ( hint.length() > seqPos ) 
		{
			if (hint.charAt(seqPos) == '*')
			{
				seqRepeat = true;
				seqPos++;
			}
			else
			{
				seqRepeat = false;
			}

			if (Character.isDigit(hint.charAt(seqPos)))
			{
				int start = seqPos;
				for(; seqPos < hint.length() && Character.isDigit( hint.charAt(seqPos) ); seqPos++)
				{
				}
				// "*12a" gives seqLength 12 and leaves seqPos on 'a'.
				seqLength = Integer.parseInt(hint.substring(start,seqPos));

				if (seqPos < hint.length())
				{
					seqFormat = hint.charAt(seqPos);
					switch (seqFormat)
					{
					case 'a':
					case 'A':
					case 'd':
					case 'D':
					case 'o':
					case 'O':
					case 'x':
					case 'X':
						seqPos++;
						break;
					default:
						// seq format is not in allowed set
						seqPos   = startpos;
						seqRepeat = false;
						seqLength = 0;
						seqFormat = ' ';
						seqDspSep = 0;
						seqRptSep = 0;
						rc        = false;
						break;
					}

					// seqPos is past startpos only if the format letter was accepted.
					if ( seqPos < hint.length() && seqPos > startpos)
					{
						// A '*' or digit here starts the next specification, so no separator was
						// given.
						if (hint.charAt(seqPos) != '*' && !Character.isDigit( hint.charAt(seqPos) ) )
						{
							seqDspSep = hint.charAt(seqPos);
							seqPos++;
	
							// A repeat terminator exists only for '*' specifications. In "*4x,|",
							// ',' separates values and '|' ends the run.
							if (seqRepeat && seqPos < hint.length() && hint.charAt(seqPos) != '*' &&
								!Character.isDigit( hint.charAt(seqPos) ) )
							{
								seqRptSep = hint.charAt(seqPos);
								seqPos++;
							}
							else
							{
								seqRptSep = 0;
							}
						}
						else
						{
							seqDspSep = 0;
							seqRptSep = 0;
						}
					}
				}
				else
				{
					// seq is missing format
					seqPos   = startpos;
					seqRepeat = false;
					seqLength = 0;
					seqFormat = ' ';
					seqDspSep = 0;
					seqRptSep = 0;
					rc        = false;
				}
			}
			else
			{
				// seq length is not numeric
				seqPos   = startpos;
				seqRepeat = false;
				seqLength = 0;
				seqFormat = ' ';
				seqDspSep = 0;
				seqRptSep = 0;
				rc        = false;
			}
		}
		else
		{
			if (!keeppos)
			{
				seqPos   = 0;
				seqRepeat = false;
				seqLength = 0;
				seqFormat = ' ';
				seqDspSep = 0;
				seqRptSep = 0;
				rc        = false;
			}
		}
		return rc;
	}
	public char repeatSepChar()
	{
		return seqRptSep;
	}
 }
}
