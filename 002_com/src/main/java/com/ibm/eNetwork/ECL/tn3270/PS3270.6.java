package com.ibm.eNetwork.ECL.tn3270;
import com.ibm.eNetwork.ECL.ECLPS;

public class PS3270 extends ECLPS {

	protected boolean fieldAttributePresent;
	protected boolean fieldChanged;

	private char[] colorInfo;

	private boolean debugnew = false;

	private char colorPlaneAttribute_retvalue_for_getColorInfo;

	protected void setToNull(int start_pos, int end_pos) {
		int fieldPos = getFieldPos(start_pos);
		int fieldEndPos = getFieldEndPos(start_pos);

		// With no field found, the whole screen is treated as one field.
		if (fieldPos == -1) 
		{
			fieldPos = 0;
			fieldEndPos = Size - 1;
		}

		// A wrapped range is cleared in two parts: from start_pos to the last cell, then from cell
		// 0 to end_pos.
		if (IsWrapped(fieldPos, fieldEndPos) && end_pos < start_pos)
		{
			for (int i = start_pos; i < Size; ++i) {
				TextPlane[i] = (char) 0;
				HostPlane[i] = (char) 0;
				ColorPlane[i] = (char) 0; 
				ColorAttributesPlane[i] = (char) 0; 
				UpdatePlane[i] = (char) 0x1; 
				// Clearing an attribute cell changes the field layout, which fieldChanged records.
				if (FieldPlane[i] != (char) 0)
					fieldChanged = true;
				FieldPlane[i] = (char) 0;
				ExfieldPlane[i] = (char) 0;
				if (DBCSsession) {
					DBCSPlane[i] = (char) 0;
					GridPlane[i] = (char) 0x0;
				}
			}

			for (int i = 0; i <= end_pos; ++i) {
				TextPlane[i] = (char) 0;
				HostPlane[i] = (char) 0;
				ColorPlane[i] = (char) 0;
				ColorAttributesPlane[i] = (char) 0;
				UpdatePlane[i] = (char) 0x1;
				if (FieldPlane[i] != (char) 0)
					fieldChanged = true;
				FieldPlane[i] = (char) 0;
				ExfieldPlane[i] = (char) 0;
				if (DBCSsession) {
					DBCSPlane[i] = (char) 0;
					GridPlane[i] = (char) 0x0;
				}
			}
			return;
		}

		for (int i = start_pos; i <= end_pos; i++) {
			TextPlane[i] = (char) 0;
			HostPlane[i] = (char) 0;
			ColorPlane[i] = (char) 0; 
			ColorAttributesPlane[i] = (char) 0; 
			UpdatePlane[i] = (char) 0x1; 
			if (FieldPlane[i] != (char) 0)
				fieldChanged = true;
			FieldPlane[i] = (char) 0;
			ExfieldPlane[i] = (char) 0;
			if (DBCSsession) 
			{
				DBCSPlane[i] = (char) 0;
				GridPlane[i] = (char) 0x0;
			}
		}
	}

	private final void resetMDT(int pos) {
		// Bit 0x1 of the field attribute is the modified flag; it is never touched on an
		// unformatted screen.
		if (IsModified(pos) && fieldAttributePresent)
			FieldPlane[pos] = (char) ((int) FieldPlane[pos] & ~((int) 0x1));
	}

	protected final void setMDT(int pos) {

		if (!IsModified(pos) && fieldAttributePresent)
			FieldPlane[pos] = (char) ((int) FieldPlane[pos] | 0x1);
	}

	private boolean inputChar(int pos, char c) {
		if (debugnew) {
			System.out.println("PS3270 inputChar pos=" + pos + " char=" + c);
		}
		int fieldPos = 0;
		boolean isDisplay = true;
		boolean isProtected = false;

		// On an unformatted screen fieldPos stays 0, so color and extended attributes come from
		// cell 0.
		if (fieldAttributePresent) {
			fieldPos = getFieldPos(pos);
			isDisplay = IsDisplay(fieldPos);
			isProtected = IsProtected(fieldPos);
		}

		// Input is refused in protected fields and on the attribute cell itself.
		if (isProtected || (fieldAttributePresent && (pos == fieldPos)))
			return false;

		if (IsNumFieldCheckMode() && IsNumericField(pos))
			if (!IsNumericChar(c))
				return false;

		char colorInfo = getColorInfo(fieldPos);

		// 0x1c and 0x1e show as '*' and ';' but are kept raw in HostPlane, not converted by the
		// code page.
		if (c == 0x1c) {
			TextPlane[pos] = 0x002a; // asterisk
		} else if (c == 0x1e) {
			TextPlane[pos] = 0x003b; // semicolon
		} else {
			TextPlane[pos] = c;
		}

		if ((c == 0x0) || (c == 0x1c) || (c == 0x1e)) { // Null or 0x1c, 0x1e
			HostPlane[pos] = c;
		} else {
			HostPlane[pos] = (char) codepage.uni2sb((short) c);
		}
		FieldPlane[pos] = 0x0;
		ColorPlane[pos] = colorInfo;
		ColorAttributesPlane[pos] = colorPlaneAttribute_retvalue_for_getColorInfo;
		if (isDisplay) {
			// Bit 0x8 is set in the extended attribute only for display fields.
			ExfieldPlane[pos] = (char) ((int) ExfieldPlane[fieldPos] | 0x8);
		} else { 
			ExfieldPlane[pos] = ExfieldPlane[fieldPos];
		}
		UpdatePlane[pos] = (char) 0x1;
		setMDT(fieldPos);
		return true;
	}

	private boolean inputCharInsert(int pos, char c) {
		if (debugnew) {
			System.out.println("PS3270 inputCharInsert pos=" + pos + " char=" + c);
		}
		int fieldPos = 0;
		int fieldEndPos = 0;
		boolean isDisplay = true;
		boolean isProtected = false;

		if (fieldAttributePresent) {
			fieldPos = getFieldPos(pos);
			fieldEndPos = getFieldEndPos(pos);
			isDisplay = IsDisplay(fieldPos);
			isProtected = IsProtected(fieldPos);
		}
		else
			fieldEndPos = Size - 1;

		if (isProtected || (fieldAttributePresent && (pos == fieldPos)))
			return false;

		if (IsNumFieldCheckMode() && IsNumericField(pos)) 
			if (!IsNumericChar(c))
				return false;

		int fifo = 0;
		int lastPos = 0;
		int insertEndPos;

		char colorInfo = getColorInfo(fieldPos);

		int end = fieldEndPos;
		// A field that wraps past the last cell has its end below pos, so the scan end is moved up
		// by Size and indexes are taken modulo Size.
		if (pos > fieldEndPos)
			end = end + Size;

		// count the nulls from pos up to the first non-null following them
		int i;
		for (i = pos; i <= end; i++) {
			lastPos = i % Size; 
			if (HostPlane[lastPos] == (char) 0x0)
				fifo++;
			else
				if (fifo != 0) {
					if (HostPlane[lastPos] != (char) 0x0)
						break;
				}
		}

		if (i <= end)
			insertEndPos = (lastPos + Size - 1) % Size;
		else
			insertEndPos = lastPos;

		// count the trailing blanks at the end of the field
		int fifo2 = 0;
		int end2 = fieldEndPos;

		// Counts blanks backwards from the field end, stopping before reaching pos - 1.
		for (i = fieldEndPos; i != (pos + Size - 1) % Size; i = (i + Size - 1) % Size) {
			if (TextPlane[i] == ' ')
				fifo2++;
			else
				break;
		}

		// With no null to absorb the shift and no trailing blank to drop, the field is full and
		// the insert is refused.
		if ((fifo + fifo2) < 1)
			return false;

		// With no nulls, the whole field shifts right by one and the last trailing blank is
		// dropped.
		if (fifo < 1) {
			for (int k = end2; k != pos; k = (k + Size - 1) % Size) {
				TextPlane[k] = TextPlane[(k + Size - 1) % Size];
				HostPlane[k] = HostPlane[(k + Size - 1) % Size];
				ColorPlane[k] = ColorPlane[(k + Size - 1) % Size];
				ColorAttributesPlane[k] = ColorAttributesPlane[(k + Size - 1) % Size];
				UpdatePlane[k] = UpdatePlane[(k + Size - 1) % Size];
				UpdatePlane[k] |= (char) 0x1;
				FieldPlane[k] = (char) 0x0;
				ExfieldPlane[k] = ExfieldPlane[(k + Size - 1) % Size];
			}
		} else
			for (int k = insertEndPos; k != pos; k = (k  + Size - 1) % Size) {
				TextPlane[k] = TextPlane[(k + Size - 1) % Size];
				HostPlane[k] = HostPlane[(k + Size - 1) % Size];
				ColorPlane[k] = ColorPlane[(k + Size - 1) % Size];
				ColorAttributesPlane[k] = ColorAttributesPlane[(k + Size - 1) % Size];
				UpdatePlane[k] = UpdatePlane[(k + Size - 1) % Size];
				UpdatePlane[k] |= (char) 0x1;
				FieldPlane[k] = (char) 0x0;
				ExfieldPlane[k] = ExfieldPlane[(k + Size - 1) % Size];
			}
		end = pos;

		if (c == 0x1c) {
			TextPlane[end] = 0x002a; // asterisk
		} else if (c == 0x1e) {
			TextPlane[end] = 0x003b; // semicolon
		} else {
			TextPlane[end] = c;
		}

		if ((c == 0x0) || (c == 0x1c) || (c == 0x1e)) { // Null or 0x1c, 0x1e
			HostPlane[end] = c;
		} else {
			HostPlane[end] = (char) codepage.uni2sb((short) c);
		}

		FieldPlane[end] = 0x0;
		ColorPlane[end] = colorInfo;
		ColorAttributesPlane[end] = colorPlaneAttribute_retvalue_for_getColorInfo;
		UpdatePlane[end] = (char) 0x1;
		setMDT(fieldPos);

		if (isDisplay) { 
			ExfieldPlane[end] = (char) ((int)ExfieldPlane[fieldPos] | 0x8);
		} else {
			ExfieldPlane[end] = ExfieldPlane[fieldPos];
		}
		return true;
	}

	private boolean deleteChar(int pos) {
		int i;
		int size = 0;

		// The second half of a DBCS character cannot be deleted on its own.
		if (DBCSsession && IsDBCS2ndChar(pos))
			return false;

		int fieldPos = getFieldPos(pos);
		int fieldEndPos = getFieldEndPos(pos);
		boolean isDisplay = true;

		// With no field found, the whole screen is treated as one unprotected field.
		if (fieldPos == -1) {
			fieldPos = 0;
			fieldEndPos = Size - 1;
		} else {
			// Refuses the attribute cell itself and any pos outside the field, for both plain and
			// wrapped fields.
			if (IsProtected(fieldPos) || (pos == fieldPos) || 
					((pos > fieldEndPos) && (fieldEndPos > fieldPos)) || 
					((pos > fieldEndPos) && (pos < fieldPos)))
				return false;
			isDisplay = IsDisplay(fieldPos);
		}

		char colorInfo = getColorInfo(fieldPos);

		if (DBCSsession) {
			if (IsSOChar(pos)) {
				if (traceLevel >= 3)
					logRASObj.traceMessage("Deleting SO character at pos " + pos);
				// A lone SO or SI with no partner in the next cell leaves size at 0, so the delete
				// is refused below.
				if ((((pos + 1) % Size) <= fieldEndPos) && (IsSIChar((pos + 1) % Size)))
					size = 2;
			} else if (IsSIChar(pos)) {
				if (traceLevel >= 3)
					logRASObj.traceMessage("Deleting SI character at pos " + pos);
				if ((((pos + 1) % Size) <= fieldEndPos) && (IsSOChar((pos + 1) % Size)))
					size = 2;
			} else if (IsDBCSChar(pos) || IsSOSIChar(pos)) {
				if (traceLevel >= 3)
					logRASObj.traceMessage("Deleting DBCS char at pos " + pos);
				size = 2;
			} else 
				size = 1;
		} else size = 1;

		if (size == 0)
			return false;

		for (i = pos; i != fieldEndPos; i = (i + 1) % Size) {
			TextPlane[i] = TextPlane[(i + size) % Size];
			HostPlane[i] = HostPlane[(i + size) % Size];
			ColorPlane[i] = ColorPlane[(i + size) % Size];
			ColorAttributesPlane[i] = ColorAttributesPlane[(i + size) % Size];
			UpdatePlane[i] = UpdatePlane[(i + size) % Size];
			UpdatePlane[i] |= (char) 0x1;
			FieldPlane[i] = (char) 0x0;
			ExfieldPlane[i] = ExfieldPlane[(i + size) % Size];
			if (DBCSsession && !IsDBCSOnlyField(fieldPos)) {
				DBCSPlane[i] = DBCSPlane[(i + size) % Size];
			}
		}

		// Case 2 falls through into case 1, so a two-cell delete nulls both of the last two cells
		// of the field.
		switch (size) {
		case 2: // DBCS char or SI/SO
			TextPlane[fieldEndPos - 1] = (char) 0x0;
			HostPlane[fieldEndPos - 1] = (char) 0x0;
			ColorPlane[fieldEndPos - 1] = colorInfo;
			ColorAttributesPlane[fieldEndPos - 1] = colorPlaneAttribute_retvalue_for_getColorInfo;
			UpdatePlane[fieldEndPos - 1] = (char) 0x1;
			FieldPlane[fieldEndPos - 1] = (char) 0x0;

			if (isDisplay) {
				ExfieldPlane[fieldEndPos - 1] = (char) ((int)ExfieldPlane[fieldPos] | 0x8);
			} else {
				ExfieldPlane[fieldEndPos - 1] = ExfieldPlane[fieldPos];
			}

			if (DBCSsession && !IsDBCSOnlyField(fieldPos))
				DBCSPlane[fieldEndPos - 1] = (char) 0x0;
		case 1: // SBCS char
			TextPlane[fieldEndPos] = (char) 0x0; 
			HostPlane[fieldEndPos] = (char) 0x0;
			ColorPlane[fieldEndPos] = colorInfo;
			ColorAttributesPlane[fieldEndPos] = colorPlaneAttribute_retvalue_for_getColorInfo;
			UpdatePlane[fieldEndPos] = (char) 0x1;
			FieldPlane[fieldEndPos] = (char) 0x0;
			if (isDisplay) {
				ExfieldPlane[fieldEndPos] = (char) ((int)ExfieldPlane[fieldPos] | 0x8);
			} else {
				ExfieldPlane[fieldEndPos] = ExfieldPlane[fieldPos];
			}

			if (DBCSsession && !IsDBCSOnlyField(fieldPos))
				DBCSPlane[fieldEndPos] = (char) 0x0;
		}

		setMDT(fieldPos);
		return true;
	}

	protected boolean eraseToEOF(int pos) {
		int end_pos;

		// An unformatted screen is cleared from pos to the last cell.
		if (!fieldAttributePresent) {
			setToNull(pos, Size - 1);
			return true;
		}

		int fieldPos = getFieldPos(pos);
		int fieldEndPos = getFieldEndPos(pos);

		if (IsProtected(fieldPos))
			return false;

		if (IsWrapped(fieldPos, fieldEndPos) && (pos <= fieldPos) && (pos > fieldEndPos))
			return false;

		if (!IsWrapped(fieldPos, fieldEndPos) && ((pos <= fieldPos) || (pos > fieldEndPos)))
			return false;

		// One past the field end, taken modulo Size so the loop can wrap to cell 0.
		end_pos = (fieldEndPos + 1) % Size;

		if (DBCSsession && (IsSIChar(pos) || IsInDBCSSubfield(pos))) {
			for (int i = pos; i != end_pos; i = (i + 1) % Size) {
				TextPlane[i] = (char) 0;
				HostPlane[i] = (char) 0;
				ColorPlane[i] = ColorPlane[fieldPos]; 
				ColorAttributesPlane[i] = ColorAttributesPlane[fieldPos]; 
				UpdatePlane[i] = (char) 0x1;
				FieldPlane[i] = (char) 0;
				ExfieldPlane[i] = (char) ((int)ExfieldPlane[fieldPos] | 0x8); 
				if (!IsDBCSOnlyField(fieldPos)) {
					DBCSPlane[i] = (char) 0;
				}
			}
			// Runs after the clear so what it writes at pos is not overwritten.
			putSI(pos);
		} else {
			for (int i = pos; i != end_pos; i = (i + 1) % Size) {
				TextPlane[i] = (char) 0;
				HostPlane[i] = (char) 0;
				ColorPlane[i] = ColorPlane[fieldPos]; 
				ColorAttributesPlane[i] = ColorAttributesPlane[fieldPos]; 
				UpdatePlane[i] = (char) 0x1;
				FieldPlane[i] = (char) 0;
				ExfieldPlane[i] = (char) ((int)ExfieldPlane[fieldPos] | 0x8); 

				if (DBCSsession && !IsDBCSOnlyField(fieldPos)) {
					DBCSPlane[i] = (char) 0;
				}
			}
		}
		setMDT(fieldPos);
		return true;
	}

	protected boolean IsNumericChar(char c) {
		boolean rc = false;

		// Character.isDigit accepts any Unicode digit, not just ASCII 0-9.
		if (Character.isDigit(c) || (c == ',') || (c == '-') || (c == '.') || (c == '+'))
			rc = true;

		return rc;
	}
}
