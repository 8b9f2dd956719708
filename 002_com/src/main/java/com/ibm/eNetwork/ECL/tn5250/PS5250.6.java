package com.ibm.eNetwork.ECL.tn5250;
import com.ibm.eNetwork.ECL.ECLPS;
import java.util.Vector;

/**
 * PresentationSpace for 5250.
 */
public class PS5250 extends ECLPS
{
	protected boolean error_help_mode = false;
	private boolean hiaid_outstanding = false;


	private char row1col0color = '\u0002';

	private char row1col0attrcolor = 0x00;

	private char row1col0ext = '\b';

	protected boolean DBCSsession = false;

	protected boolean keyProcessed = false;

	protected FFT5250 fft;

	// smallest start and largest end position of the pending DBCS update area
	private int upDBStart = -1;
	private int upDBEnd;

	private boolean bENPTUI = false;

	protected String className = this.getClass().getName();

	protected void processDupFM(int lastKey)
	{
		int pos = cursorSBA;

		Field5250 fd5250 = fft.getField(cursorSBA);
		int fieldStartPos = cursorSBA;
		if (fd5250 != null)
		{
			// processing FM on either DBCS or SBCS field.
			int sPos = fd5250.getStartPos();
			int ePos = fd5250.getEndPos();
			if (fd5250.isDBCSOpenField())
			{
				fieldStartPos = sPos;
				if (IsSOChar(sPos))
					sPos++;
			}

			if (!fd5250.isDupFieldMarkEnableField())
			{
				setErrorCode((short) 25);
				return;
			}

			// DBCS open field, but the cursor is not at the first
			// position
			if ((fd5250.isDBCSOpenField()) && (cursorSBA != sPos))
			{
				setErrorCode((short) 25);
				return;
			}

			boolean failed = false;
			if ((fd5250.isDBCSOnlyField())
				|| (fd5250.isDBCSPureField())
				|| (fd5250.isEitherFieldDBCSOn()))
			{
				// DBCS field
				int dataChar = 0x271c;
				int advance = 0;
				if (lastKey == 0xf8d2)
				{
					// Direct DBCS FM
					dataChar = 0x271e;
					advance = inputChar(fd5250, (char) dataChar);
					cursorSBA = cursorSBA + advance;
					if (cursorSBA > ePos)
					{
						failed = true;
					}
				}
				else // DBCS & continued Field (auto repeat)
				{
					if (fd5250.isContField())
					{
						Vector contFieldSegments =
							fft.getContFieldChain(fd5250);
						int fieldPos =
							contFieldSegments.indexOf(fd5250);
						Field5250 currentFld5250 = fd5250;
						while (true)
						{
							if (!currentFld5250.isOutOfField(cursorSBA))
							{
								advance =
									inputChar(fd5250, (char) dataChar);
								cursorSBA = cursorSBA + advance;
							} else // find next field segment
							{

								fieldPos++;
								if (fieldPos != contFieldSegments.size())
								{

									currentFld5250 =
										(
											Field5250) contFieldSegments
											.elementAt(
											fieldPos);

								} else
								{
									break;
								}
							}

						}

					} else
					{
						while (!fd5250.isOutOfField(cursorSBA))
						{
							advance =
								inputChar(fd5250, (char) dataChar);
							cursorSBA = cursorSBA + advance;
						}
					}

					failed = true;

				}

			} // end DBCS handling
			else
				// SBCS only field
				{
				if (lastKey == 0xf8d2)
				{
					// Direct SBCS FM
					putSBChar(fieldStartPos, (char) 0x1e);

					cursorSBA++;
					if (cursorSBA > ePos)
					{
						failed = true;
					}
				} else // regular DupField mark for SBCS field
					{
					if (fd5250.isContField())
					{
						int _sPos = fieldStartPos;
						int _ePos = fd5250.getEndPos();
						Vector _cField =
							fft.getContFieldChain(fd5250);
						int fieldPos = _cField.indexOf(fd5250);
						while (true)
						{
							for (int i = _sPos;
								i < _ePos + 1;
								i++)
							{
								putSBChar(i, (char) 0x1c);
							}
							fieldPos++;
							if (fieldPos == _cField.size())
							{
								break;
							}
							Field5250 segment =
								(
									Field5250) _cField.elementAt(
									fieldPos);
							_sPos = segment.getStartPos();
							_ePos = segment.getEndPos();

						}

					} else
					{
						while (!fd5250.isOutOfField(fieldStartPos))
						{
							putSBChar(fieldStartPos, (char) 0x1c);
							fieldStartPos++;
						}
					}

					failed = true;
				}

			} // SBCS handling

			setMDT(fd5250);

			if (failed)
			{
				cursorSBA = fft.nextNonByPassInputFieldPos(cursorSBA);
			}

			if (!moveCursorWithMandFillCheck(pos, cursorSBA, true))
			{
				if (fd5250.isAutoEnterField())
				{
					processAID(0x0a);

				}

			}

			keyProcessed = true;

		} else
		{
			setErrorCode((short) 5);
		}

	} // processDupFM

	/**
	 * Handles the Field+, Field- and Field Exit keys.
	 */

	protected void processFieldPlusMinusAndExit(int lastKey)
	{
		Field5250 field = fft.getField(cursorSBA);

		boolean failed = false;

		if (field == null)
		{
			failed = true;
			setErrorCode((short) 5);

		} else
		{ // Mandatory entry field with cursor SBA is at the beginning

			if ((field.isMandatoryEntryField()
				&& cursorSBA == field.getStartPos())
				||
			// Mandatory entry field - Field has not been modified.
			(field.isMandatoryEntryField() && !field.isMDTField()))
			{
				failed = true;
				setErrorCode((short) 33);
			} else
			{
				if (!field.checkMandatoryFillField(cursorSBA, true))
				{
					cursorSBA = field.getStartPos();
					if (DBCSsession)
					{
						// put first DBCS position
						if (DBCSPlane[cursorSBA] == ' ')
						{
							cursorSBA++;
						}
					}
					failed = true;
					setErrorCode((short) 20);

				} else
				{
					// Field- key on a field that is not numeric,
					// or on a continued field.
					if ((lastKey == 0xf8cf)
						&& ((!field.isSignedNumericField()
							&& !field.isNumericOnlyField())
							|| field.isContField()))
					{
						failed = true;
						setErrorCode((short) 22);
					}

				}
			}

			if (!failed)
			{
				int endPos = field.getEndPos();

				if (!eraseToEOF(cursorSBA) && !field.isFieldExitReqFlag())
				{

					failed = true;
					setErrorCode((short) 5);

				} else
				{

					if (!field.isFieldExitReqFlag())
					{
						performRightAdjustFill(cursorSBA);

						if (field.isFieldExitRequired())
						{
							field.setFieldExitReqFlag(true);
						}
					}

					if (field.isSignedNumericField()
						&& lastKey == 0xf8cf)
					{
						putSBChar(endPos, '-');
					} else if (
						field.isNumericOnlyField()
							&& lastKey == 0xf8cf)
					{
						int ttt = (short) HostPlane[endPos] & 0x0f;
						if (Character
							.isDigit(TextPlane[endPos]))
						{
							ttt |= 0xd0;
							short sb = (short) ttt;
							TextPlane[endPos] = (char) codepage.sb2uni(sb);
							HostPlane[endPos] = (char) sb;
							UpdatePlane[endPos] = 0x01;

						} else
						{
							failed = true;
							setErrorCode((short) 38);
						}

					}

				}

				if (!failed)
				{
					// AUTOENTER field code
					if (field.isAutoEnterField())
					{
						processAID(0x0A);

					} else
					{

						// Cursor position is unaffected if it's
						// the last posible cursor position already.
						int pos = cursorSBA;
						int tempPos = fft.nextNonByPassInputFieldPos(pos);
						if (tempPos != -1)
						{
							cursorSBA = tempPos;
						}

					}

				}

			}

		}

		if (!failed)
		{
			keyProcessed = true;
		}

	} // end of field+/-AndExit

	protected boolean processDeleteChar(int pos, int col, int row)
	{
		// error reason used when no field is found at the position
		int errorReason = 0x80000005;
		Field5250 fld5250 = fft.getField(pos);

		if (fld5250 != null)
		{

			int failReason = 0;
			int charIncrement = 0;
			// whether the DBCS plane is shifted along with the text
			boolean isDBCSInField = true;
			int sPos = fld5250.getStartPos();
			int ePos = fld5250.getEndPos();

			if (fld5250.isByPassField())
			{
				failReason = 0x80000005;
			} else if (DBCSsession)
			{
				if (fld5250.isDBCSOnlyField())
				{
					sPos++;
					ePos--;
					isDBCSInField = false;
				} else if (fld5250.isDBCSEitherField())
				{
					if (fld5250.isEitherFieldDBCSOn())
					{
						sPos++;
						ePos--;
						isDBCSInField = false;
					}
				} else if (fld5250.isDBCSPureField())
				{
					isDBCSInField = false;
				}

				if ((pos < sPos) && (pos > ePos))
				{
					failReason = 0x80000065;
				} else if (DBCSPlane[pos] == ' ')
				{
					// Just DB char existed
					if (DBCSPlane[pos + 1] == 0x10)
						charIncrement = 2;
				} else if (DBCSPlane[pos] == 0x10)
				{
					// Just DB char existed

					if (DBCSPlane[pos + 1] == ' ')
						charIncrement = 2;
				} else
				{
					if ((DBCSPlane[pos]) > 0)
					{
						charIncrement = 2;

					} else
					{
						charIncrement = 1;
					}
				}
			} else
			{
				charIncrement = 1;
				isDBCSInField = false;
			}

			if (charIncrement == 0)
			{
				failReason = 0x80000065;
			}

			if (failReason == 0)
			{

				if (!fld5250.isContField())
				{
					for (int i = pos; i != ePos; i++)
					{
						TextPlane[i] = TextPlane[i + charIncrement];
						HostPlane[i] = HostPlane[i + charIncrement];
						UpdatePlane[i] = 0x01;

						if (isDBCSInField)
						{
							DBCSPlane[i] = DBCSPlane[i + charIncrement];
						}
					}

					for (int i = 0; i < charIncrement; i++)
					{
						TextPlane[ePos - i] = 0x00;
						HostPlane[ePos - i] = 0x00;
						UpdatePlane[ePos - i] = 0x01;

						if (isDBCSInField)
						{
							DBCSPlane[ePos - i] = 0x00;
						}
					}
				} else
				{
					deleteCharInContField(
									fld5250,
									pos,
									ePos,
									charIncrement,
									isDBCSInField);

				}
				setMDT(fld5250);
				keyProcessed = true;
				errorReason = 0;

			} else
			{
				errorReason = failReason;
			}

		}

		// Word-wrap fields are rewrapped after a deletion.
		if (DBCSsession
			&& (fld5250 != null)
			&& (fld5250.isContField())
			&& (fld5250.isDBCSOpenField()))
			processCharWithDBCSOpenContField(fld5250);

		if (errorReason != 0)
		{
			setErrorCode((short) errorReason);
		} else if (fld5250.isWordWrapField())
		{
			processWordWrap(fld5250, pos, true, false);
			processTranslate();
		}

		if (errorReason == 0)
		{
			return true;
		}
		return false;

	}

	protected void processEraseEOF()
	{
		Field5250 field;
		field = fft.getField(cursorSBA);
		boolean failed = false;

		if (field == null)
		{
			failed = true;

		} else
		{
			if (!eraseToEOF(cursorSBA))
			{
				failed = true;
			}

		}

		if (failed)
		{
			setErrorCode((short) 5);
			return;

		}

		keyProcessed = true;

	}

	protected boolean eraseToEOF(int pos)
	{
		Field5250 field = fft.getField(pos);
		field.getStartPos();
		int ePos = field.getEndPos();

		boolean result = true;
		// whether the DBCS plane is cleared too
		boolean isDBCSInField = true;
		boolean isSIHere = false;
		int finalAdjustForDBCS = 0;

		// Check if we should process at all
		if (field.isByPassField())
		{
			result = false;

		} else
		{

			if (DBCSsession)
			{
				if ((field.isDBCSOnlyField()))
				{
					finalAdjustForDBCS = 1;
					isDBCSInField = false;
				} else if ((field.isDBCSEitherField()))
				{
					if (field.isEitherFieldDBCSOn())
					{
						finalAdjustForDBCS = 1;
						isDBCSInField = false;
					}
				} else if (field.isDBCSPureField())
				{
					isDBCSInField = false;

				}
			} else
			{
				isDBCSInField = false;
			}

			int finalPosition = ePos + 1 - finalAdjustForDBCS;
			int bufferIndex = pos;

			if (isDBCSInField)
			{
				// Check SI but only if DBCS exists
				if (IsSIChar(pos)
					|| IsInDBCSSubfield(field, pos))
				{
					isSIHere = true;
				}
			}

			while (bufferIndex != finalPosition)
			{
				TextPlane[bufferIndex] = 0x00;
				HostPlane[bufferIndex] = 0x00;
				UpdatePlane[bufferIndex] = 0x01;
				if (isDBCSInField)
				{
					DBCSPlane[bufferIndex] = 0x00;

				}
				bufferIndex++;
			}

			if (field.isContField())
			{
				Field5250 currentFld5250 = field;
				Field5250 next5250 = null;
				int x = 0;
				int y = 0;
				do
				{
					next5250 =
						fft.getNextContFieldSegment(
							currentFld5250);
					if (next5250 != null)
					{
						currentFld5250 = next5250;
						x = currentFld5250.getStartPos();
						y = currentFld5250.getEndPos();
						for (int i = x + finalAdjustForDBCS;
							i <= y - finalAdjustForDBCS;
							i++)
						{
							TextPlane[i] = 0x00;
							HostPlane[i] = 0x00;
							UpdatePlane[i] = 0x01;
							if (isDBCSInField)
								DBCSPlane[i] = 0x00;
						}
					}
				} while (next5250 != null);

			}

			if (isSIHere)
			{
				putSI(pos);

			}
			setMDT(field);

		}

		return result;

	}

	protected void processEraseField(int row, int col)
	{
		int pos = row * Columns + col;
		boolean failed = false;

		Field5250 field = fft.getField(pos);
		if (field == null)
		{
			failed = true;

		} else
		{
			if (!eraseField(field))
			{

				failed = true;

			}
		}

		if (failed)
		{
			setErrorCode((short) 5);
		}

		keyProcessed = true;

	}

	protected void processEndField(int row)
	{
		int endpos;
		Field5250 fld5250 = fft.getField(cursorSBA);

		if ((fld5250 == null)
			|| (cursorSBA == 0
				&& IsSIChar(cursorSBA)
				&& (fld5250.isDBCSOnlyField()
					|| fld5250.isDBCSEitherField())))
		{
			// The cursor is not at any field or 
			// is at the very begining, the SI char position
			// next field needed
			int intPos = fft.nextNonByPassInputFieldPos(cursorSBA);
			if (intPos < 0)
				return;
			fld5250 = fft.getField(intPos);
			int nrow = (int) intPos / Columns;
			if (fld5250.isContField())
			{
				endpos = fft.getEndPositionOfContField(
								nrow * Columns,
								fld5250);

			} else
			{
				endpos =
					fld5250.getEndPosition(
									nrow * Columns,
									nrow * Columns
										+ Columns
										- 1);
			}
		} else if (fld5250.isContField())
		{
			endpos =
				fft.getEndPositionOfContField(row * Columns, fld5250);

		} else
		{
			endpos =
				fld5250.getEndPosition(
								row * Columns,
								row * Columns + Columns - 1);
		}

		// we can have a position avaialbe, get 
		// the last valid postion
		if (DBCSsession)
		{
			if ((IsSIChar(endpos)
				&& endpos != fld5250.getEndPos())
				&& (endpos % Columns != Columns - 1))
			{
				// When the position next to SI is not an end of field,
				// it is safe to move the cursor to there.
				endpos++;
			} else if (IsDBCS2ndChar(endpos))
			{
				endpos--;
			}
		}

		cursorSBA = endpos;
		keyProcessed = true;

	}

	protected void processTranslate()
	{
		if (DBCSsession)
		{
			translatePlane(upDBStart, upDBEnd);
			upDBStart = -1;
			upDBEnd = 0;
		}
		propagateAttribute();
	}

	/**
	 * Translate plane for DBCS and 5250
	 */
	protected void translatePlane(int sPos, int ePos)
	{
		// inside a DBCS field
		boolean isDBCSMode = false;
		// after an SO character
		boolean isShiftedOut = false;
		// the next DBCS byte is the first byte of a pair
		boolean is1stByte = false;
		// a first byte was left over at the end of a DBCS field
		boolean isSIField = false;
		byte[] word = new byte[2];

		if (traceLevel >= 1)
			logRASObj.traceEntry(
							className,
							"translatePlane",
							"start=" + Integer.toHexString(sPos) + " end=" + Integer.toHexString(ePos));

		if (sPos == -1)
		{
			return;

		} else if (sPos > ePos)
		{
			return;
		}
		int i;
		for (i = sPos; i < ePos; i++)
		{
			// Entering DBCS mode
			if (NLSPlane[i] == 0x81)
			{
				if (!isShiftedOut && !isDBCSMode)
				{
					is1stByte = true;
				}
				isDBCSMode = true;

			} else if (NLSPlane[i] == 0x80)
			{ // end of field.
				isDBCSMode = false;
				if ((DBCSPlane[i - 1]) == 0xc0)
				{
					isDBCSMode = true; //To process current position with
					// DBCS mode
					isSIField = true;
				}
			}

			int ch = FieldPlane[i];
			if (ch != 0)
			{
				if (!is1stByte
					&& (isDBCSMode || isShiftedOut))
				{

					TextPlane[i - 1] =
						(char) codepage.sb2uni(
							(short) word[0]);

					DBCSPlane[i - 1] = 0x08;
				}
				isShiftedOut = false;
				is1stByte = true;

				continue;
			}

			switch (HostPlane[i])
			{

				case 0x0e : //SO : Shift Out

					if (!is1stByte
						&& (isDBCSMode || isShiftedOut))
					{
						short iT = (short) word[0];
						iT &= 0xff;
						TextPlane[i - 1] =
							(char) codepage.sb2uni(iT);

						DBCSPlane[i - 1] = 0x08;

					}
					is1stByte = true;
					isShiftedOut = true;
					TextPlane[i] =
						(char) codepage.sb2uni((short) 0x0e);

					DBCSPlane[i] = (char) 0x20;
					break;
				case 0x0f : //SI

					if (!is1stByte
						&& (isDBCSMode || isShiftedOut))
					{
						short iT = (short) word[0];
						iT &= 0xff;
						TextPlane[i - 1] =
							(char) codepage.sb2uni(iT);
						DBCSPlane[i - 1] = 0x08;

					}
					is1stByte = true;
					isShiftedOut = false;

					TextPlane[i] =
						(char) codepage.sb2uni((short) 0x0f);
					DBCSPlane[i] = (char) 0x10;

					break;
				default : // all others chars
					// 1st Byte of DBCS
					if (is1stByte && (isDBCSMode || isShiftedOut))
					{
						is1stByte = false;
						word[0] = (byte) HostPlane[i];
						DBCSPlane[i] = 0x40 | 0x80;

					} else
					{
						if (!is1stByte
							&& (isDBCSMode || isShiftedOut))
						{
							// 2nd Byte of DBCS
							is1stByte = true;
							word[1] = (byte) HostPlane[i];
							if ((word[0] == (byte) 0x1c)
								&& (word[1] == (byte) 0x1c))
							{
								TextPlane[i - 1] = 0xff0a;
								TextPlane[i] = (char) TextPlane[i - 1];

							} else if (
								(word[0] == (byte) 0x1e)
									&& (word[1] == (byte) 0x1e))
							{
								// Direct field mark character
								TextPlane[i - 1] = 0xff1b;
								TextPlane[i] = (char) TextPlane[i - 1];
						} else
							{
								TextPlane[i - 1] =
									(char) codepage.db2uni(
										word);
								TextPlane[i] =
									(char) TextPlane[i - 1];
							}
							DBCSPlane[i] = 0x80;

						} else
						{ // SBCS Field input

							// Dup and direct field mark characters
							if (HostPlane[i]
								== (char) 0x1c)
							{
								TextPlane[i] = '*';
							} else if (
								HostPlane[i]
									== (char) 0x1e)
							{
								TextPlane[i] = ';';
							} else
							{
								TextPlane[i] =
									(char) codepage.sb2uni(
										(short) (HostPlane[i]
											& 0x00ff));
							}
							DBCSPlane[i] = 0x00;

						}
					}
					break;
			} //end of switch

			if (isSIField)
			{
				isSIField = false;
				isDBCSMode = false;
			}

		} // endof for
		if (traceLevel >= 1)
			logRASObj.traceExit(className, "translatePlane", " ");
	}

	/**
	 * Handles the tracking of the DBCS screen update area
	 */
	private void trackDBCSUpdatePos(int x, int y)
	{
		// save the start position of change
		if (upDBStart == -1)
		{
			// saving the smallest start position
			// of the updated area
			upDBStart = x;
		} else if (upDBStart > x)
		{
			// tracking the smallest start position of
			// the current screen update area
			upDBStart = x;
		}

		if (upDBEnd < x + y)
		{
			// keep track of the update area
			upDBEnd = x + y;
		}
	}

	//=================================
	// Controls Bidi Right to Left orientation.
	//=================================
	protected boolean screenRLTopBottom = false;

	protected void setBidiRLTopBottom(boolean flag)
	{
		screenRLTopBottom = flag;
	}

	protected void processBase()
	{

	}

	protected void processFieldReverse()
	{

	}

	// Returns the insert cursor position unchanged.
	public int bdGetInsertCursor(int position)
	{
		return position;
	}

	protected void processClose()
	{
	}

	protected void processDispSOSI()
	{
		if (!DBCSsession)
			return;
		super.processDispSOSI();
		translatePlane(0, Size);

		keyProcessed = true;
	}

	protected void processAltView()
	{
		if (!DBCSsession)
			return;

		super.processAltView();

		// Translate the whole plane after the view change.
		translatePlane(0, Size);

		keyProcessed = true;
	}

	protected void resetRow1Col0Attr()
	{
		row1col0color = '\u0002';

		row1col0attrcolor = 0x00;

		row1col0ext = '\b';
	}

	public void setCursorPosition(int newCursorPos)
	{
		if (DBCSsession == true)
		{
			// When the pos is SOSI for DBCS or Either field
			// Skip one position.
			Field5250 field5250 = fft.getField(newCursorPos);
			if ((field5250 != null)
				&& ((field5250.isDBCSOnlyField())
					|| ((field5250.isDBCSEitherField())
						&& field5250.isEitherFieldDBCSOn())))
			{
				if (IsSOChar(newCursorPos))
				{
					newCursorPos += 1;
				}
			}
		}

		super.setCursorPosition(newCursorPos);
	}

	static void out(String s)
	{
		System.out.println(s);
	}

	protected void setHiaid_outstanding(boolean newState)
	{
		hiaid_outstanding = newState;
	}

	protected boolean getErrorHelpMode()
	{
		return error_help_mode;
	}

	protected boolean IsNumericField(int _pos)
	{
		int pos = getFA(_pos);

		boolean CorrectField = true;
		// numericShift, numericOnly, signed numeric,
		// numericShift & Auto-Enter Field
		if (!((pos & 0xe) == 0x4
			|| (pos & 0xe) == 0x6
			|| (pos & 0xe) == 0xa
			|| (pos & 0xe) == 0xe))
			CorrectField = false;
		return CorrectField;

	}

	protected boolean IsAlphanumericField(int _pos)
	{
		int pos = getFA(_pos);

		boolean CorrectField = true;
		if (!((pos & 0xe) == 0x0))
			CorrectField = false;
		return CorrectField;
	}

	protected void processHostPrintKeys(int lastKey)
	{

	}

	/**
	 * Convert Single Byte only for 
	 * DBCSOnlyField, DBCSEitherFiled with 
	 * DBCS, and DBCSPureField
	 */
	private int convertSBCSCharToDBCS(
					Field5250 field5250,
					int pos,
					int ch)
	{
		boolean isDBCSInField = false;

		if ((field5250.isDBCSOnlyField())
			|| (field5250.isEitherFieldDBCSOn())
			|| (field5250.isDBCSPureField()))
		{
			isDBCSInField = true;
		} else if (
			field5250.isDBCSOpenField()
				&& (IsInDBCSSubfield(field5250, pos)))
		{
			isDBCSInField = true;
		}

		if (isDBCSInField && (ch == 0x20)) //space
			ch = 0x3000; // ideographic space
		return ch;
	}

	/**
	 * Integration hook to support the 5250 extension.
	 */
	private Extension5250Interface ex5250;

	void set5250Extension(Extension5250Interface ex5250)
	{
		this.ex5250 = ex5250;
		fft.set5250Extension(ex5250);
		//Extension5250 State ON
		bENPTUI = true;
	}

	void restore5250Extension(Extension5250Interface ex5250)
	{
		this.ex5250 = ex5250;
		bENPTUI = true;

		fft.restore5250Extension(ex5250);

		this.ex5250.restorePS(this);

		this.ex5250.clearProgrammableMouseButton();

	}

}
