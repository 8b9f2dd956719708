/*
 * Adds Hebrew and bidirectional handling on top of the base CSI sequence handler. executePrivate,
 * executeAnsi and reportStatus each act on the sequences they recognise and fall back to the
 * matching superclass method for the rest. In both executors a parameter equal to DECRQUPSS (-1)
 * is replaced by 1, and a flag records that this happened. Most branches check IsHebrew on the
 * presentation space's code page and cast vtPS to PSVTBIDI, so that presentation space must be a
 * PSVTBIDI. Status replies are built as short arrays that start with CSI (0x9B) or DCS (0x90) and
 * are passed to vtDS.send.
 */
package com.ibm.eNetwork.ECL.vt.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.vt.CSISequence;
import com.ibm.eNetwork.ECL.vt.DSVT;
import com.ibm.eNetwork.ECL.vt.PSVT;
import com.ibm.eNetwork.ECL.vt.VTConstants;
import com.ibm.eNetwork.ECL.vt.VTTerminal;

public class CSISequenceBIDI extends CSISequence
{
	/**
	 * Sentinel with two uses: a parameter equal to it is replaced by 1, and reportStatus takes it
	 * as the function code for the user-preferred supplemental set report.
	 */
	static final int 	DECRQUPSS = -1;

	public CSISequenceBIDI(PSVT p, DSVT d, VTTerminal e)
	{
		super(p,d,e);
		// Overwrites whatever type the superclass constructor set, since it runs after super.
		this.type = "CSI";
	}

	protected void executePrivate ()
	{
	int param, numParams, level, value;
	// Becomes 1 when the first parameter was -1; the mode loops then keep value at 1 instead of
	// reading each parameter.
	int fparam = 0;
	int sparam = 0;
	boolean t_handled = false;

		param = parameter(1);
		level = parameter(2);
		numParams = 1;
		if (param == DECRQUPSS)
		{
			param = 1;
			fparam = 1;
		}
		if (level == DECRQUPSS)
		{
			level = 1;
			sparam = 1;
		}
		value = param;

		// With zero or one parameter the loops still run once, so numParams is at least 1.
		if (this.numOfParameters > 1)
			numParams = this.numOfParameters;

		switch (this.finalCharacter())
		{
			case 'h':
				// Walks the parameters from last to first. Once any one is acted on, t_handled
				// stays true and the superclass sees none of them. Example: on a Hebrew page with
				// a left-to-right cursor, CSI ? 34 ; 99 h reverses the cursor, ignores 99 and does
				// not delegate.
				while(numParams > 0)
				{
					if(fparam == 0)
						value = parameter(numParams);
					numParams--;
					switch (value)
					{
						case 34:
						/* set right-to-left cursor direction */
						if (!vtPS.getCodePage().IsHebrew())
							break;

						// Reverses only when the cursor is not already right-to-left; if it is,
						// t_handled stays false and the superclass gets the sequence.
						if (!((PSVTBIDI)vtPS).isRTLCursor())
						{
							((PSVTBIDI)vtPS).reverseCursor();
							t_handled = true;
						}
						break;

						case 35:
						/* switch to the bidi layer */
						if (!vtPS.getCodePage().IsHebrew())
							break;

						((PSVTBIDI)vtPS).switchToBidiLayer();
						t_handled = true;
						break;

						case 36:
						if (!vtPS.getCodePage().IsHebrew())
							break;

						/* if in VT100 mode : 78bitMode is always 7 */
						if (terminal.isModeOn(VTConstants.MODE_VT100))
							break;

						((PSVTBIDI)vtPS).set78bitMode(8);
						t_handled = true;
						break;

					/* the following modes are accepted without local action */
						case 79:
							t_handled = true;
							break;

						case 84:
							t_handled = true;
							break;

						case 85:
							// Chooses by the first parameter, not by value: 1 hides text control
							// symbols, 104 shows them, and anything else only marks the sequence
							// handled.
							switch (param)
							{
								case 1:							/* hide text control symbols */
									((PSVTBIDI)vtPS).setTextCotrolVisible(false);
									break;

								case 104:						/* show text control symbols */
									((PSVTBIDI)vtPS).setTextCotrolVisible(true);
									break;
							}
							t_handled = true;
							break;

						case 86:
							t_handled = true;
							break;

						case 87:
							t_handled = true;
							break;

						case 88:
							t_handled = true;
							break;

						case 89:
							t_handled = true;
							break;

					}	//switch value

				}	//while loop
				break;

			case 'l':
				while(numParams > 0)
				{
					if(fparam == 0)
						value = parameter(numParams);
					numParams--;
					switch (value)
					{
						case 34:
						/* reverse cursor direction */
						if (!vtPS.getCodePage().IsHebrew())
							break;

						if (((PSVTBIDI)vtPS).isRTLCursor())
						{
							((PSVTBIDI)vtPS).reverseCursor();
							t_handled = true;
						}
						break;

						case 35:
						/* switch to the latin layer */
						if (!vtPS.getCodePage().IsHebrew())
							break;

						((PSVTBIDI)vtPS).switchToLatinLayer();
						t_handled = true;
						break;

						case 36:
						if (!vtPS.getCodePage().IsHebrew())
							break;

						/* if in VT100 mode : 78BitMode is always 7 */
						if (terminal.isModeOn(VTConstants.MODE_VT100))
							break;

						((PSVTBIDI)vtPS).set78bitMode(7);
						t_handled = true;
						break;

						// In the reset branch, 79 reverses the screen image; in the set branch it
						// is only accepted.
						case 79:								/* reverse image */
							((PSVTBIDI)vtPS).screenReverse();
							t_handled = true;
							break;

					/* the following modes are accepted without local action */
						case 84:
							t_handled = true;
							break;

						case 85:
							t_handled = true;
							break;

						case 86:
							t_handled = true;
							break;

						case 87:
							t_handled = true;
							break;

						case 88:
							t_handled = true;
							break;

						case 89:
							t_handled = true;
							break;

					}	//switch value

				}	//while loop
				break;

			case 'p':
				// Only 34, 35 and 36 are reported here; any other value leaves t_handled false.
				switch (param)
				{
					case 34:
					case 35:
					case 36:
						reportStatus (param);
						t_handled = true;
						break;

				}	//switch param
				break;

		}	//switch finalCharacter
		if (!t_handled)
			super.executePrivate();
	}	//executePrivate ()


	/**
	 * Helper method which executes the logic for all the reporting of
	 * status in Hebrew code pages
	 */
	protected void reportStatus(int function)
	{
	short[] reply;

		switch (function)
		{
			case 6:		// cursor position report
			{
				int row = this.vtPS.GetCursorRow();
				int maxCols = terminal.maxColumns();
				// With origin mode on, the row is reported relative to the top margin: cursor row
				// 7 with top margin 5 reports 3.
				if (terminal.isModeOn(VTConstants.MODE_DECOM))
					row = row - terminal.topMargin() + 1;
				int col = this.vtPS.GetCursorCol();
				// A right-to-left cursor has its column counted from the right edge: with 80
				// columns, column 1 reports as 80.
				if (((PSVTBIDI)this.vtPS).isRTLCursor())		// column counted from the right
					col = maxCols - col + 1;
				String rowStr = Integer.toString(row);
				String colStr = Integer.toString(col);
				// Three fixed entries (CSI, ';', 'R') plus the digits. Row 12, column 5 gives 0x9B
				// '1' '2' ';' '5' 'R', six entries.
				reply = new short[3 + rowStr.length() + colStr.length()];
				int pos = 0;
				reply[pos++] = 0x9B;
				for (int k = 0; k < rowStr.length(); k++)
					reply[pos++] = (short) rowStr.charAt(k);
				reply[pos++] = ';';
				for (int k = 0; k < colStr.length(); k++)
					reply[pos++] = (short) colStr.charAt(k);
				reply[pos] = 'R';
				vtDS.send(reply, 0, reply.length, false);
				return;
			}

			case DECRQUPSS:
				short reply1[] = new short[7];
				reply1[0] = 0x90;
				reply1[1] = '0';
				reply1[2] = '!';
				reply1[3] = 'a';
				reply1[4] = '"';
				reply1[5] = '4';
				reply1[6] = 0x9C;
				short reply2[] = new short[6];
				reply2[0] = 0x90;
				reply2[1] = '1';
				reply2[2] = '!';
				reply2[3] = 'a';
				reply2[4] = 'H';
				reply2[5] = 0x9C;
				// Both DCS replies are built up front. reply2 is sent for an ISO character set and
				// reply1 otherwise, but only on a Hebrew code page with national replacement mode
				// off; in every other case the superclass answers.
				if((vtPS.getCodePage().IsHebrew()) && (!terminal.isModeOn((int)VTConstants.MODE_DECNRCM)))
					if(terminal.isISOCharSet())
						vtDS.send(reply2, 0, reply2.length, false);
					else
						vtDS.send(reply1, 0, reply1.length, false);
				else
					super.reportStatus(function);
				return;

			case 26:
				if(this.vtPS.getCodePage().IsHebrew())
				{
					// Fixed eight-entry reply CSI ? 27 ; 19 n, sent only on Hebrew code pages.
					reply = new short[8];
					reply[0] = 0x9B;
					reply[1] = '?';
					reply[2] = '2';
					reply[3] = '7';
					reply[4] = ';';
					reply[5] = '1';
					reply[6] = '9';
					reply[7] = 'n';
					vtDS.send(reply, 0, reply.length, false);
				}
				else
					super.reportStatus(function);
				return;

			case 34:		// cursor direction
				if(!this.vtPS.getCodePage().IsHebrew())
				{
					super.reportStatus(function);
					return;
				}
				// Reply has the form CSI ? 34 ; Ps $ y, where Ps defaults to 2 and becomes 1 for a
				// right-to-left cursor.
				reply = new short[8];
				reply[0] = 0x9B;			// CSI
				reply[1] = '?';				// ?
				reply[2] = '3';				// 3
				reply[3] = '4';				// 4
				reply[4] = ';';				// ;
				reply[5] = '2';				// 2
				reply[6] = '$';				// $
				reply[7] = 'y';				// y

				if(((PSVTBIDI)this.vtPS).isRTLCursor())		//check for rtl cursor direction
					reply[5] = '1';

				vtDS.send(reply, 0, reply.length, false);
				return;

			case 35:		// layer report
				if(!this.vtPS.getCodePage().IsHebrew())
				{
					super.reportStatus(function);
					return;
				}
				reply = new short[8];
				reply[0] = 0x9B;			// CSI
				reply[1] = '?';				// ?
				reply[2] = '3';				// 3
				reply[3] = '5';				// 5
				reply[4] = ';';				// ;
				reply[5] = '2';				// 2
				reply[6] = '$';				// $
				reply[7] = 'y';				// y

				int lay;
				// Layer 1 reports 1; any other layer value leaves the reported digit at 2.
				lay = ((PSVTBIDI)this.vtPS).getLayer();
				if(lay == 1)
					reply[5] = '1';
				vtDS.send(reply, 0, reply.length, false);
				return;

			case 36:		// 78 bits mode
				if(!this.vtPS.getCodePage().IsHebrew())
				{
					super.reportStatus(function);
					return;
				}
				reply = new short[8];
				reply[0] = 0x9B;			// CSI
				reply[1] = '?';				// ?
				reply[2] = '3';				// 3
				reply[3] = '6';				// 6
				reply[4] = ';';				// ;
				reply[5] = '1';				// 1
				reply[6] = '$';				// $
				reply[7] = 'y';				// y

				// The reported digit is 2 when national replacement mode is on and 1 otherwise.
				if(terminal.isModeOn((int)VTConstants.MODE_DECNRCM))	//8 bits mode
					reply[5] = '2';

				vtDS.send(reply, 0, reply.length, false);
				return;

			default:
				super.reportStatus(function);
				break;
		}
	}	//reportStatus


	public void executeAnsi()
	{
	boolean t_handled = false;
	int level;
	int param1,param2;
	short inter;
	// Set only when the second parameter was -1; the '"' p branch requires it.
	int fparam2 = 0;

		param1 = this.parameter(1);
		param2 = this.parameter(2);
		inter = this.intermediate(1);

		if (param1 == DECRQUPSS)
			param1 = 1;
		if (param2 == DECRQUPSS)
		{
			param2 = 1;
			fparam2 = 1;
		}

		level = param1;

		switch(this.finalCharacter())
		{

			case 'p':
				if (inter == '"')
				{
					switch (level)
					{
						// level is compared with the character '=', so param1 must be 61. The
						// action also needs the second parameter to have been -1 and a Hebrew code
						// page. It forces 7-bit mode and turns VT100 mode on.
						case '=':
							if (fparam2 != 0)
							if (vtPS.getCodePage().IsHebrew())
							{
								((PSVTBIDI)vtPS).set78bitMode(7);
								terminal.setModeOn ((int)VTConstants.MODE_VT100);
								t_handled = true;
							}
							break;
					}
				}
				break;

			case 122:		//0x7a   bidi select screen layer of lines parameters: 
							//2 : bidi layer
							//1 : latin layer (DEFAULT)
				if (inter == ')')
				{
					// An absent or -1 first parameter has become 1, which selects the latin layer.
					// Values other than 1 and 2 change nothing but still count as handled.
					switch(param1)
					{
						case 1:			//latin layer
							((PSVTBIDI)vtPS).switchToLatinLayer();
							break;

						case 2:			//bidi layer
							((PSVTBIDI)vtPS).switchToBidiLayer();
							break;
					}
					t_handled = true;
				}
				break;

			case 93:		//0x5d   select numeral shapes
							//parameters :
							//3 : contextual
							//2 : national
							//1 : nominal
				if (inter == ')')
				{
					// An ECLErr from SetNumeralShapeDisp is ignored, and the sequence still counts
					// as handled.
					try
					{
						switch(param1)
						{
							case 1: 		//nominal shapes
								((PSVTBIDI)vtPS).SetNumeralShapeDisp("NOMINAL");
								break;

							case 2:			//national shapes
								((PSVTBIDI)vtPS).SetNumeralShapeDisp("NATIONAL");
								break;

							case 3:			//contextual shapes
								((PSVTBIDI)vtPS).SetNumeralShapeDisp("CONTEXTUAL");
								break;
						}
					}
					catch (ECLErr E) {}
					t_handled = true;
				}
				break;

			case 'H':		//0x48   cursor position
			case 'f':		//0x66   cursor position
				// Only a right-to-left cursor on a Hebrew code page is positioned here, with a -1
				// row or column replaced by 1; otherwise the superclass positions the cursor.
				if(vtPS.getCodePage().IsHebrew())
					if(((PSVTBIDI)vtPS).isRTLCursor())
					{
						((PSVTBIDI)vtPS).setCursorRTL(param1, param2, true);
						t_handled = true;
					}
				break;

			case 'v':		//0x76		bidi mode      select
				if (inter == ')')
				{
					// Parameters 0, 4 and 5 all turn bidi mode off; any other value is accepted
					// without action.
					switch(param1)
					{
						case 4:
						case 5:
							try
							{
								((PSVTBIDI)vtPS).SetBIDIMode("BIDIMODEOFF");
							}
							catch (ECLErr E) {}
							break;
						case 0:
							try
							{
								((PSVTBIDI)vtPS).SetBIDIMode("BIDIMODEOFF");
							}
							catch (ECLErr E) {}
							break;
						default:
							break;
					}
					t_handled = true;
				}
				break;

			case '|':		//0x7c
				if (inter == ')')
				{	
					int param;
					// The second parameter, replaced by 1 when it was -1, is narrowed to short and
					// passed as the symbol value.
					param = param2;
					
					switch(param1)
					{
						case 2:			//sll
							((PSVTBIDI)vtPS).setTextCotrolSymbol("SLL", (short)param);
							break;

						case 3:			//sal
							((PSVTBIDI)vtPS).setTextCotrolSymbol("SAL", (short)param);
							break;

						case 4:			//sdl
							((PSVTBIDI)vtPS).setTextCotrolSymbol("SDL", (short)param);
							break;

						default:
							break;
					}	//switch param1

					t_handled = true;
				}
				break;

			// Handled only with the '&' intermediate character.
			case 'u':		// 0x75 report user-preferred supplemental set
				// Without the '&' intermediate, the sequence goes to the superclass.
				if (inter == '&')
				{
					reportStatus (DECRQUPSS);
					t_handled = true;
				}
				break;

			case 'w':		// 0x77 accepted without local action
				if (inter == ')')
					t_handled = true;
				break;

			default:
				break;
		}	//switch finalCharacter

		if (!t_handled)
			super.executeAnsi();
	}	//executeAnsi

}///class
