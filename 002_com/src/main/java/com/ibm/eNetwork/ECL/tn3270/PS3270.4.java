package com.ibm.eNetwork.ECL.tn3270;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.HOD.common.CodePage;

public class PS3270 extends ECLPS
{
	public final static short[] dsColorMap;

	private static final short[] EXT_HOST_COLOR_COLORREMAP3270_MAP;

	private boolean DBCSCAexist; // TRUE: DBCS-CA/GE exists, FALSE: does not exist.

	private char colorPlaneCharValue = '\0'; // 0x00
	private char colorPlaneAttributeCharValue = '\0'; // 0x00, in extended field
	private char fieldPlaneCharValue = '\0'; // 0x00
	private short charAttribute; // character attribute as reported in field attr
	private short fieldIndex; // index of the last used entry in fieldPos
	private short fieldPos[]; // array to track the order of the fa's on the screen

	protected boolean fieldAttributePresent; // field attributes on screen
	private boolean excolorAttributePresent; // a color value in an exfield
	protected boolean fieldChanged;

	private boolean setCharAttrAPLPresent; // APL Charset in the field attribute

	private boolean debugnew = false;
	private boolean bSetGridAttr = false; // True: Grid, Mixed Grid value set
	private boolean graphics;
	ECLPSGraphicsServices psg;
	Class psgClass;
	private boolean opaque = false;
	private boolean bStartDraw = false;
	private boolean bGCinprocess = false;

	// True: GE characters are mapped through CodePage.ebc2geuni
	// False(default): GE characters are mapped through CodePage.ebc2ge
	private boolean bGE2UNItable = false;

	// writeChar
	// desc: Modifies the byte of text at position currSBA with appropriate
	//       attribute, and advances currSBA
	protected synchronized void writeChar(short attr, short ch)
	{
		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "writeChar", "0x" + Integer.toHexString((int)ch));

		addChar(currSBA, attr, ch);

		// advance cursor position
		currSBA = (currSBA + 1) % Size;

		if (DBCSsession)
			DBCSPlane[currSBA] = '\0';

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "writeChar", "");
		return;
	}
	// writeChar

	// writeChar
	// desc: Writes the char from currSBA up to the given buffer address.
	// inputs: attr - character attribute
	// ch - character to write
	// nTimes - buffer address to repeat up to
	//
	protected synchronized void writeChar(short attr, short ch, int nTimes)
	{
		int to, from, i;

		from = currSBA;
		to = nTimes;
		if (from >= to)
			to += Size;

		for (i = from; i < to; i++)
		{
			writeChar(attr, ch);
		}
	}
	// writeChar

	// reset_mdt
	// desc: Resets the MDT of every field on screen.
	//
	protected synchronized void reset_mdt()
	{
		int i;

		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "reset_mdt", "");

		if (fieldAttributePresent)
		{
			for (i = 0; i <= fieldIndex; i++)
			{
				resetMDT((int)fieldPos[i]);
			}
		}

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "reset_mdt", "");
		return;
	}
	// reset_mdt

	// clearScreen
	// desc: Clears the screen of data, leaving blank space
	//
	public synchronized void clearScreen()
	{
		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "clearScreen", "");

		if (debugnew)
			System.out.println("clearScreen");

		// Clear PS object in base class
		super.clearScreen();

		// Clear local variables
		colorPlaneCharValue = '\0'; // 0x00
		colorPlaneAttributeCharValue = '\0'; // 0x00, in extended field
		fieldPlaneCharValue = '\0'; // 0x00
		currFA = 0x40;
		currEFA = 0x00;
		currCA = 0x00;
		fieldAttributePresent = false;
		fieldChanged = true;
		fieldIndex = -1;
		excolorAttributePresent = false;
		opaque = false;

		if ((graphics == true) && (psg != null))
		{
			if (!bStartDraw)
			{
				try
				{
					psgClass.getMethod("clearGraphics", null).invoke(psg, null);
					if (bGraphicsCursor)
					{
						Class[] argClass = {Boolean.TYPE};
						Object[] argBool = {new Boolean(false)};
						psgClass.getMethod("setGCursor", argClass).invoke(psg, argBool);
					}
				}
				catch (Exception exc)
				{
					exc.printStackTrace();
				}
				bGCinprocess = false;
			}
		}

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "clearScreen", "");
	}
	// clearScreen

	// endOfRecord
	// desc: Handles an EOR from the host: translates the buffer and
	// passes the event on to the superclass unless it is suppressed.
	//
	public void endOfRecord()
	{
		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "endOfRecord", "");

		if (debugnew)
			System.out.println("PS3270 endOfRecord");

		processTranslate();

		// A suppressed clear event skips the superclass handling once
		// and is then reset.
		DS3270 aDS = (DS3270)this.aDS;

		if (aDS.suppressClearEvent)
		{
			aDS.suppressClearEvent = false;
		}
		else
			super.endOfRecord();

		Thread.yield();

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "endOfRecord", "");
	}
	// endOfRecord

	// getbuffer
	// desc: Returns the characters in the HostPlane as a short array.
	//
	protected short[] getBuffer()
	{
		int i;
		short[] buf = new short[Size];

		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "getBuffer", "");

		for (i = 0; i < Size; i++)
		{
			buf[i] = (short)HostPlane[i];
		}

		// Put the field attribute values at the field positions
		for (i = 0; i <= fieldIndex; i++)
		{
			buf[(int)fieldPos[i]] = (short)FieldPlane[(int)fieldPos[i]];
		}

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "getBuffer", "" + buf);
		return buf;
	}
	// getbuffer

	// firstField
	// desc: Returns the position of the first field attribute on the screen
	//
	protected int firstField()
	{
		int retpos = -1;

		if (fieldIndex >= 0)
			retpos = (int)fieldPos[0];

		return retpos;
	}
	// firstField

	// firstModifiedField
	// desc: Returns the position of the first MDT-set field on the screen
	//
	protected int firstModifiedField()
	{
		int i, retpos = -1;

		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "firstModifiedField", "");

		for (i = 0; i <= fieldIndex; i++)
		{
			if (!IsModified((int)fieldPos[i]))
				continue;
			retpos = (int)fieldPos[i];
			break;
		}

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "firstModifiedField", "" + retpos);
		return retpos;
	}
	// firstModifiedField

	// nextModifiedField
	// desc: Returns the position of the first MDT-set field on the screen
	// after <code>startpos</code>
	// inputs: startpos - location from which to search
	//
	protected int nextModifiedField(int startpos)
	{
		int i, retpos = -1;

		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "nextModifiedField", "" + startpos);

		for (i = 0; i <= fieldIndex; i++)
		{
			if (fieldPos[i] <= startpos)
				continue;
			if (!IsModified((int)fieldPos[i]))
				continue;
			retpos = (int)fieldPos[i];
			break;
		}

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "nextModifiedField", "" + retpos);
		return retpos;
	}
	// nextModifiedField

	// getFieldContents
	// desc: Returns all the data (i.e. non-Field Attribute bytes in the field)
	// inputs: fieldpos - location of determining field attribute
	//
	protected short[] getFieldContents(int fieldpos)
	{
		short[] fieldstr = null;
		int endat;
		int startat = 1;
		int fieldlen;
		int i, pos;
		int startpos, endpos;

		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "getFieldContents", "" + fieldpos);

		startpos = getFieldPos(fieldpos);
		endpos = getFieldEndPos(fieldpos);
		if (startpos == -1)
			startpos = fieldpos;
		if (endpos == -1)
			endpos = (Size - 1);

		if (startpos == endpos)
			return null; // empty field
		fieldlen = (endpos + Size - startpos) % Size;
		fieldstr = new short[fieldlen];
		pos = 0;

		if (endpos > startpos)
			for (i = 0; i < fieldlen; i++)
			{
				fieldstr[pos] = (short)HostPlane[startpos + startat + i];
				pos++;
			}
		else
		{
			endat = (startpos + startat) % Size;
			while (pos < fieldlen)
			{
				fieldstr[pos] = (short)HostPlane[endat];
				pos++;
				endat = (endat + 1) % Size;
			}
		}

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "getFieldContents", "" + fieldstr);
		return fieldstr;
	}
	// getFieldContents

	// getExtFieldAttrs
	// desc: Returns a byte array consisting of various DS attributes of a field;
	//       byte 0 holds the number of attribute pairs that follow.
	//
	protected byte[] getExtFieldAttrs(int fieldpos)
	{
		byte[] attarray = new byte[17]; // max size for following
		byte att;
		byte efa;
		int count = 0; // number of attribute pairs
		int idx = 1; // byte[] position starting at 1 (0 is length)
		byte plane;
		int fg = 0;

		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "getExtFieldAttrs", "" + fieldpos);

		att = (byte)getFieldAttribute(fieldpos);
		if ((byte)(att & 0x3F) != 0x00)
		{ // there is an FA
			attarray[idx++] = (byte)0xC0;
			attarray[idx++] = att;
			count++;
		}
		efa = (byte)getEFA(fieldpos);
		if (efa != 0x00)
		{ // there is an EFA
			attarray[idx++] = (byte)0x41;
			switch (efa)
			{ // map our values to ds
				case 0x10:
					attarray[idx++] = (byte)0xF1;
					break;
				case 0x20:
					attarray[idx++] = (byte)0xF2;
					break;
				case 0x30:
					attarray[idx++] = (byte)0xF4;
					break;
				default:
					attarray[idx++] = (byte)0;
			}
			count++;
		}
		if ((ExfieldPlane[fieldpos] & 0x100) == 0x100)
		{ // 0x0100
			plane = (byte)ColorPlane[fieldpos];
			attarray[idx++] = (byte)0x42;
			attarray[idx++] = (byte)dsColorMap[plane];
			count++;
		}
		fg = 0;
		if ((ExfieldPlane[fieldpos] & 3) == 3)
		{
			fg = 0xF8;
		}
		else if ((ExfieldPlane[fieldpos] & 1) == 1)
		{
			fg = 0xF1;
		}
		if (fg != 0)
		{ // 3 or 1
			attarray[idx++] = (byte)0x43;
			attarray[idx++] = (byte)fg;
			count++;
		}
		if (DBCSsession)
		{
			int grid = (GridPlane[fieldpos] & 0xf0);
			if (grid != 0x00)
			{
				grid = grid >> 4;
				attarray[idx++] = (byte)0xc2;
				attarray[idx++] = (byte)grid;
				count++;
			}
		}
		// Modified flag
		if ((ExfieldPlane[fieldpos] & 4) == 4)
		{
			attarray[idx++] = (byte)0x46;
			attarray[idx++] = (byte)0xFF;
			count++;
		}
		if (traceLevel >= 2)
			logRASObj.traceExit(className, "getExtFieldAttrs", "" + attarray);
		attarray[0] = (byte)count;
		return attarray;
	}
	// getExtFieldAttrs

	protected boolean isAPL(int fieldpos)
	{
		return ((ExfieldPlane[fieldpos] & 7) == 1);
	}

	// prepCharAttribute
	// desc: Calculates value of colorPlaneCharValue and fieldPlaneCharValue
	// in order to write character with current character attribute.
	//
	private void prepCharAttribute(short attribute, boolean skiphigh)
	{
		charAttribute = attribute;

		// This char attr & 7 results in a byte value indx 0-7.  We can look up the value to
		// store in color and colorAttributes planes.

		if ((charAttribute & 0x07) == 0x00)
		{
			colorPlaneCharValue = '\0'; // 0x00
			colorPlaneAttributeCharValue = '\0'; // 0x00, in extended field
		}
		else
		{
			colorPlaneCharValue = ((char)ECLPS.colorArray[(charAttribute & 0x07)]);
			colorPlaneAttributeCharValue = ((char)EXT_HOST_COLOR_COLORREMAP3270_MAP[charAttribute & 0x07]);
		}

		fieldPlaneCharValue = '\0';

		if (skiphigh == false)
		{
			if ((charAttribute & 0x30) == 0x10)
				fieldPlaneCharValue += 64;
			if ((charAttribute & 0x30) == 0x20)
				fieldPlaneCharValue += 128;
			if ((charAttribute & 0x30) == 0x30)
				fieldPlaneCharValue += 32;
		}

	}
	// prepCharAttribute

	// startField
	// desc: Handle field attribute order, initializes character attributes
	// with a fields character attributes
	// inputs: curpos - where to the field attribute byte "goes"
	//         attr - value of field attribute
	//
	protected void startField(int curpos, short attr)
	{
		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "startField", curpos + ", 0x" + Integer.toHexString(attr));

		if (debugnew)
			System.out.println("PS3270 startField 1 pos=" + curpos + " FA=" + Integer.toHexString(attr));

		FieldPlane[curpos] = ((char)attr);

		TextPlane[curpos] = '\0';
		HostPlane[curpos] = '\0';

		ExfieldPlane[curpos] = '\0';

		UpdatePlane[curpos] = '\u0001';

		// Mark the position as the start of a field
		FieldPlane[curpos] |= 0x1000;

		fieldAttributePresent = true;
		fieldChanged = true;
		if (!setCharAttrAPLPresent)
			currCharSet = 0;

		// Set the default color value for the field
		setDefaultColorValue(curpos, attr);

		if (DBCSsession && !bSetGridAttr)
			GridPlane[curpos] = '\0';

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "startField", "");

	}
	// startField

	// startField
	// desc: Handle field attribute order, initializes character attributes
	// with a fields character attributes
	// inputs: curpos - where to the field attribute byte "goes"
	//         attr - value of field attribute
	//		   efa = Extended attribute value
	private void startField(int curpos, short attr, short efa)
	{

		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "startField", curpos + ", 0x" + Integer.toHexString(attr)
				+ ", 0x" + Integer.toHexString(efa));

		if (debugnew)
			System.out.println(
				"PS3270 startField 2 pos=" + curpos + " FA=" + Integer.toHexString(attr) + " EFA=" + Integer.toHexString(efa));

		FieldPlane[curpos] = ((char)attr);
		FieldPlane[curpos] |= 0x1000;

		TextPlane[curpos] = '\0';
		HostPlane[curpos] = '\0';

		// Clearing the exfield plane of any attributes that may be present
		if (efa == 0xC0)
		{
			ExfieldPlane[curpos] = '\0';
			if (!setCharAttrAPLPresent)
				currCharSet = 0;
		}

		fieldAttributePresent = true;
		fieldChanged = true;

		UpdatePlane[curpos] = '\u0001';

		setExtendedAttributeValue(curpos, efa, false, true);
		setExtendedColorValue(curpos, efa);
		if (DBCSsession && !bSetGridAttr)
			GridPlane[curpos] = '\0';

		if (traceLevel >= 2)
			logRASObj.traceExit(className, "startField", "");
	}
	//startField with Extended attributes

	// startField
	// desc: Rewrites the attribute of the field that contains currentpos
	// and updates its extended attributes.
	private void startField(int currentpos, short tag, short attr, boolean current)
	{
		if (debugnew)
			System.out.println(
				"PS3270 startField 3 pos=" + currentpos + " FA=" + Integer.toHexString(tag) + " EFA=" + Integer.toHexString(attr));

		int fieldpos = getFieldPos(currentpos);
		if (fieldpos != -1)
		{
			FieldPlane[fieldpos] = ((char)tag);

			FieldPlane[currentpos] |= 0x1000;

			setDefaultColorValue(fieldpos, tag);
			UpdatePlane[fieldpos] = '\u0001';

			modifyField(fieldpos, tag, attr);
		}
	}
	// startField

	// over_ride
	// desc: Overwrites the positions from Startpos up to Endpos with the given
	//       character and the current character attributes.
	// inputs: Startpos - where character "goes"
	//         Endpos - where field data ends
	//         value - host data to write
	//         etext - translated value
	//         flagValue - true for a DBCS character
	//

	private void over_ride(int Startpos, int Endpos, byte[] value, short etext, boolean flagValue)
	{
		int readidx;
		boolean doubleChar = false;
		boolean genumeric = false;
		char color;
		char attribute;
		char fieldplane;
		int index;
		int index2;
		int index3;

		// A DBCS character is only written in a DBCS session.
		if ((DBCSsession == true) && (flagValue == true))
			doubleChar = true;

		if (colorPlaneCharValue == '\0')
		{
			color = '\0';
			attribute = '\0';
		}
		else
		{
			color = colorPlaneCharValue;
			attribute = colorPlaneAttributeCharValue;
		}

		if (fieldPlaneCharValue == '\0')
		{
			fieldplane = '\0'; // assigned to field plane
		}
		else
		{
			fieldplane = fieldPlaneCharValue;
		}

		// Writes out the field data into the text plane (iteratively).
		if (Startpos >= Endpos)
			Endpos += Size;

		if (currCharSet == 0xf1)
		{
			char zData = 0x00;
			zData = (char)(value[0] & 0xff);
			if (bGE2UNItable)
				etext = (CodePage.ebc2geuni[(int)zData]);
			else
				etext = (CodePage.ebc2ge[(int)zData]);
			doubleChar = false;
			genumeric = true;
		}

		for (readidx = Startpos; readidx < Endpos; readidx++)
		{
			index = readidx % Size;
			TextPlane[index] = ((char)etext);

			HostPlane[index] = ((char)(value[0] & 0xFF));

			if (FieldPlane[index] != 0x00)
			{ // make note of change
				fieldChanged = true;
			}
			FieldPlane[index] = '\0';

			ExfieldPlane[index] = fieldplane;

			// set the colors with the corresponding values
			ColorPlane[index] = color;
			ColorAttributesPlane[index] = attribute;
			UpdatePlane[index] = '\u0001';
			if (color != '\0')
			{
				UpdatePlane[index] |= 0x100;
			}
			if (fieldplane != '\0')
			{
				UpdatePlane[index] |= 0x200;
			}

			if (genumeric == true)
			{
				ExfieldPlane[index] = (char)(fieldplane | 1);
			}
			if (DBCSsession)
			{
				DBCSPlane[index] = '\0';
				GridPlane[index] = '\0';
			}

			if (doubleChar)
			{

				if (DBCSCAexist)
				{
					DBCSPlane[index] = '\u0100';

					index2 = (++index) % Size;
					DBCSPlane[index2] = '\u0100';
				}
				else
				{
					DBCSPlane[index] = '\0';

					index2 = (++index) % Size;
					DBCSPlane[index2] = '\0';
				}
				readidx++;
				index3 = readidx % Size;
				TextPlane[index3] = ((char)etext);

				HostPlane[index3] = ((char)(value[1] & 0xFF));

				if (FieldPlane[index3] != 0x00)
				{ // make note of change
					fieldChanged = true;
				}
				FieldPlane[index3] = '\0';
				ExfieldPlane[index3] = fieldplane;

				// set the colors with the corresponding values
				ColorPlane[index3] = color;
				ColorAttributesPlane[index3] = attribute;
				GridPlane[index3] = '\0';
				UpdatePlane[index3] = '\u0001';
				if (color != '\0')
				{
					UpdatePlane[index3] |= 0x100;
				}
				if (fieldplane != '\0')
				{
					UpdatePlane[index3] |= 0x200;
				}
			}
		}
	}
	//over_ride

	// moveCursorDecision
	// desc: Determines the new location of the cursor after a movement and returns it
	//
	protected final int moveCursorDecision(int newSBA)
	{
		int cursorpos;
		int fieldnext;
		boolean foundPosition = false;
		int fieldpos;

		if (traceLevel >= 3)
			logRASObj.traceEntry(className, "moveCursorDecision", "" + newSBA);

		if (debugnew)
			System.out.println("PS3270 moveCursorDecision cursorpos=" + newSBA);

		if (!fieldAttributePresent)
		{
			cursorpos = (newSBA + 1) % Size;
		}
		else
		{
			fieldpos = getFieldEndPos(newSBA);
			if (newSBA < fieldpos)
				cursorpos = newSBA + 1;
			else
			{
				cursorpos = newSBA;
				if (newSBA <= fieldpos)
				{
					fieldpos = (fieldpos + 1) % Size;
					while (foundPosition == false)
					{
						// skip fields move on to the next unprotected field
						if (IsSkip(fieldpos))
						{
							do
							{
								if ((fieldpos = nextUnprotectedField(fieldpos)) == -1)
									break;
							}
							while (IsFA((fieldpos + 1) % Size));
							cursorpos = fieldpos;
							foundPosition = true;
						}
						else if (IsFA((fieldpos + 1) % Size))
						{ // check for and trap fa
							fieldnext = getNextFieldPos(fieldpos);
							if (fieldnext == -1)
								fieldpos = getFirstFieldPos();
							else
								fieldpos = fieldnext;
						}
						else
						{
							cursorpos = fieldpos;
							foundPosition = true;
						}
					}
				}
				else
					cursorpos = newSBA;
				cursorpos += 1;

			} // if at end of field
		}
		cursorpos = cursorpos % Size;

		if (traceLevel >= 3)
			logRASObj.traceExit(className, "moveCursorDecision", "" + cursorpos);
		return (cursorpos);

	}
	// moveCursorDecision

	//locateFieldPos
	// Walks the fields from the first one and returns the first field
	// that lies before pos or matches the attribute mask anycolor;
	// -1 when the fields run out.
	//
	private int locateFieldPos(int anycolor, int pos)
	{
		int returnPos = -1;
		int fieldpos = -1;
		boolean complete = false;

		while (!complete)
		{
			fieldpos = getNextFieldPos(fieldpos);
			if (fieldpos == -1)
			{
				returnPos = fieldpos;
				complete = true;
			}
			else if (fieldpos < pos)
			{
				returnPos = fieldpos;
				complete = true;
			}
			else if (matchAttributes(fieldpos, anycolor))
			{
				returnPos = fieldpos;
				complete = true;
			}
		}
		return returnPos;
	}
	// locateFieldPos

	private boolean matchAttributes(int fieldpos, int anycolor)
	{
		boolean retValue = false;

		if (anycolor == 0)
			return true;
		retValue = true;

		if ((anycolor & 0x1) == 0x1)
			retValue &= IsModified(fieldpos);
		else if ((anycolor & 0x100) == 0x100)
			retValue &= (IsModified(fieldpos)) ? false : true;

		if ((anycolor & 0x2) == 0x2)
			retValue &= (IsNumeric(fieldpos)) ? false : true;
		else if ((anycolor & 0x200) == 0x200)
			retValue &= IsNumeric(fieldpos);

		if ((anycolor & 0x10) == 0x10)
			retValue &= IsHighIntensity(fieldpos);
		else if ((anycolor & 0x1000) == 0x1000)
			retValue &= (IsHighIntensity(fieldpos)) ? false : true;

		if ((anycolor & 0x20) == 0x20)
			retValue &= IsProtected(fieldpos);
		else if ((anycolor & 0x2000) == 0x2000)
			retValue &= (IsProtected(fieldpos)) ? false : true;

		if ((anycolor & 0x40) == 0x40)
			retValue &= IsDisplay(fieldpos);
		else if ((anycolor & 0x4000) == 0x4000)
			retValue &= (IsDisplay(fieldpos)) ? false : true;

		if ((anycolor & 0x80) == 0x80)
			retValue &= IsPenDetectable(fieldpos);
		else if ((anycolor & 0x8000) == 0x8000)
			retValue &= (IsPenDetectable(fieldpos)) ? false : true;

		return retValue;
	}
}
