package com.ibm.eNetwork.ECL.tn5250;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.CodePage;
import java.util.Vector;

/**
 * In a DBCS session, mixed text is kept as SO ... SI runs where each DBCS char takes two
 * positions.
 */
public class PS5250 extends ECLPS {

	// general variables
	protected	String		className = getClass().getName();
	protected   FFT5250 	fft;
	/**
	 * When false, every char takes one position and no SO/SI handling is done.
	 */
	protected boolean				DBCSsession  = false;



	// This routine inputs a new char into the field.  Returns the number of
	// positions the cursor is to be advanced, or a negative error code.
	protected int inputChar(Field5250 field, char newChar) {
	
		int				fieldStartPos = field.getStartPos();
		int				fieldEndPos = field.getEndPos();
		int				cursorAdv = 0;	// cursor advance num pos
		int				editErrCode = 0;
		boolean			dbcsChar;
		Field5250		nextField;
		int 			endAdjust = 0;
		int				cursorEndPos = 0;
	
		if(traceLevel >=2)
			logRASObj.traceEntry(className,"InputChar","newChar="+newChar);
	
		// check to see if it's a DBCS char
		dbcsChar = CodePage.IsDBCSChar(newChar);
	
		if(DBCSsession) {
			// first - check for valid DBCS char
			if((editErrCode = checkDBCSField(field, fieldStartPos, fieldEndPos, dbcsChar)) != 0)
				return editErrCode;

			// performs the lower-to-upper for DBCS if needed
			if (!codepage.isValidChar(newChar)) {
				// An invalid char returns 0, not a negative code, so callers see no advance and no
				// error code from this method.
				setErrorCode((short) 39);
				return 0;
			}
		
			newChar = codepage.toUpper(newChar);
		}
	
		// check the field type for incompatible SBC data
		if((editErrCode = checkSBCSField(field, newChar)) != 0)
			return editErrCode;

	
		// Convert to upperCase if monocase field and SBC data
		if(field.isMonocaseField() && (!dbcsChar))
				newChar = Character.toUpperCase(newChar);


		if(!DBCSsession) {
			putSBChar(cursorSBA, newChar);
			cursorAdv = 1;


		} else if(dbcsChar) {
			// end position of the last segment of a continued field
			if(field.isContField())
				cursorEndPos = ((Field5250)(fft.getContFieldChain(field)).lastElement()).getEndPos();

			// determine if its a DBCS pure field
			if(field.isDBCSPureField()) {
				if(IsDBCSChar(cursorSBA)) {  ////////////////// DBCS
					putDBChar(cursorSBA, newChar);
					cursorAdv = 2;
				}
			} else {
			
				// go through all possible scenarios for DBCS
			
				if(IsSBCSChar(cursorSBA)) {  ////////////////// SBCS
				
					if(IsSBCSChar(cursorSBA + 1)) {  /////////////// SBCS SBCS
					
						if(IsSBCSChar(cursorSBA + 2)) {  //////////////////  SBCS SBCS SBCS
						
							if(IsSBCSChar(cursorSBA + 3)) { //////////// SBCS SBCS SBCS SBCS
								// The DBCS char takes two positions between a new SO and SI: SO at
								// cursor, char at +1 and +2, SI at +3. The advance of 3 leaves the
								// cursor on the SI so the next DBCS char can extend the run.
								putSO(cursorSBA);
								putDBChar(cursorSBA + 1, newChar);
								putSI(cursorSBA + 3);
								cursorAdv = 3;
							
							} else if(IsSOChar(cursorSBA + 3)) {  ////////////////// SBCS SBCS SBCS SO
								if(IsSIChar(cursorSBA + 4)) {  //////////////// SBCS SBCS SBCS SO SI
									putSO(cursorSBA);
									putDBChar(cursorSBA + 1, newChar);
									putSI(cursorSBA + 3);
									putSBChar(cursorSBA + 4, ' ');
									cursorAdv = 3;

								} else if(IsDBC00(field, cursorSBA + 4)) {  //////// SBCS SBCS SBCS SO NULL
									putSO(cursorSBA);
									putDBChar(cursorSBA + 1, newChar);
									putSI(cursorSBA + 3);
									putSBChar(cursorSBA + 4, ' ');
									putSO(cursorSBA + 5);
								
									cursorAdv = 3;
								}
							
							} else if((fieldEndPos + 1) == (cursorSBA + 3)) { 
								// end of this segment: continue in the next segment of the chain
								if(cursorEndPos <= fieldEndPos)
									return -2147483643;

								nextField = fft.getNextContFieldSegment(field);
							
								// set the cursor position for the next field
								cursorSBA = nextField.getStartPos();

								// The returned advance is relative to the new cursorSBA in the
								// next segment, and may be a negative error code, which then skips
								// setMDT below.
								cursorAdv = inputChar(nextField, newChar);
							}	
						} else if(IsSOChar(cursorSBA + 2)) {  ////////////////// SBCS SBCS SO
							putSO(cursorSBA);
							putDBChar(cursorSBA + 1, newChar);
							cursorAdv = 3;

						} else if((fieldEndPos + 1) == (cursorSBA + 2)) {  
							// end of this segment: continue in the next segment of the chain
							if(cursorEndPos <= fieldEndPos)
								return -2147483643;
							
							nextField = fft.getNextContFieldSegment(field);
							
							// set the cursor position for the next field
							cursorSBA = nextField.getStartPos();

							cursorAdv = inputChar(nextField, newChar);
						}
					
					} else if(IsSOChar(cursorSBA + 1)) {  ////////////////// SBCS SO
					
						if(IsSIChar(cursorSBA + 2)) { //////////// SBCS SO SI
							if(IsSBCSChar(cursorSBA + 3)) { ///////////// SBCS SO SI SBCS
								putSO(cursorSBA);
								putDBChar(cursorSBA + 1, newChar);
								putSI(cursorSBA + 3);
								cursorAdv = 3; 

							} else if(IsSOChar(cursorSBA + 3)) {  ////////// SBCS SO SI SO
								if(IsSIChar(cursorSBA + 4)) {
									putSO(cursorSBA);
									putDBChar(cursorSBA + 1, newChar);
									putSI(cursorSBA + 3);
									putSBChar(cursorSBA + 4, ' ');
									cursorAdv = 3; 
							 
								} else if(IsDBC00(field, cursorSBA + 4)) {
									putSO(cursorSBA);
									putDBChar(cursorSBA + 1, newChar);
									putSI(cursorSBA + 3);
									putSBChar(cursorSBA + 4, ' ');
									putSO(cursorSBA + 5);
									cursorAdv = 3; 
								}
					 		} else if((fieldEndPos + 1) == (cursorSBA + 3)) {
								// end of this segment: continue in the next segment of the chain
								if(cursorEndPos <= fieldEndPos)
									return -2147483643;
							
								nextField = fft.getNextContFieldSegment(field);
								
								// set the cursor position for the next field
								cursorSBA = nextField.getStartPos();

								cursorAdv = inputChar(nextField, newChar);
							}	
						} else if(IsDBC00(field, cursorSBA + 2)) { //////////// SBCS SO NULL
						
							if(IsSIChar(cursorSBA + 4)) {
								putSO(cursorSBA);
								putDBChar(cursorSBA + 1, newChar);
								putSI(cursorSBA + 3);
								putSBChar(cursorSBA + 4, ' ');
								cursorAdv = 3; 
						 
							} else if(IsDBC00(field, cursorSBA + 4)) {
								putSO(cursorSBA);
								putDBChar(cursorSBA + 1, newChar);
								putSI(cursorSBA + 3);
								putSBChar(cursorSBA + 4, ' ');
								putSO(cursorSBA + 5);
								cursorAdv = 3; 	
							}
						}	
					} else if((fieldEndPos + 1) == (cursorSBA + 1)) {
						/////////////////// SBCS  END
						// end of this segment: continue in the next segment of the chain
						if(cursorEndPos <= fieldEndPos)
							return -2147483643;

						nextField = fft.getNextContFieldSegment(field);
							
						// set the cursor position for the next field
						cursorSBA = nextField.getStartPos();

						cursorAdv = inputChar(nextField, newChar);
					}				
				} else if(IsSOChar(cursorSBA)) { ////////////// SO
	
					if(IsSIChar(cursorSBA + 1)) {  /////////////////// SO SI
					
						if(IsSBCSChar(cursorSBA + 2)) {  /////////////// SO SI SBCS
						
							if(IsSBCSChar(cursorSBA + 3)) {  ////////////////// SO SI SBCS SBCS
								putSO(cursorSBA);
								putDBChar(cursorSBA + 1, newChar);
								putSI(cursorSBA + 3);							
								cursorAdv = 3;
						
							} else if(IsSOChar(cursorSBA + 3)) {  ////////////// SO SI SBCS SO
								if(IsSIChar(cursorSBA + 4)) {
									putSO(cursorSBA);
									putDBChar(cursorSBA + 1, newChar);
									putSI(cursorSBA + 3);
									putSBChar(cursorSBA + 4, ' ');
									cursorAdv = 3;
								
								} else if(IsDBC00(field, cursorSBA + 4)) {
									putSO(cursorSBA);
									putDBChar(cursorSBA + 1, newChar);
									putSI(cursorSBA + 3);
									putSBChar(cursorSBA + 4, ' ');
									putSO(cursorSBA + 5);
									cursorAdv = 3; 
								}
					 		} else if((fieldEndPos + 1) == (cursorSBA + 3)) {
								// end of this segment: continue in the next segment of the chain
								if(cursorEndPos <= fieldEndPos)
									return -2147483643;
							
								nextField = fft.getNextContFieldSegment(field);
									
								// set the cursor position for the next field
								cursorSBA = nextField.getStartPos();

								cursorAdv = inputChar(nextField, newChar);
							}	
						} else if(IsSOChar(cursorSBA + 2)) { ///////////// SO SI SO
							putSO(cursorSBA);
							putDBChar(cursorSBA + 1, newChar);	// put DBCS char start at 1st open space
							cursorAdv = 3; 

						} else if((fieldEndPos + 1) == (cursorSBA + 2)) {
							// end of this segment: continue in the next segment of the chain
							if(cursorEndPos <= fieldEndPos)
								return -2147483643;
						
							nextField = fft.getNextContFieldSegment(field);
								
							// set the cursor position for the next field
							cursorSBA = nextField.getStartPos();

							cursorAdv = inputChar(nextField, newChar);
						}	
					} else if(IsDBC00(field, cursorSBA + 1)) { //////////////// SO NULL
						putSO(cursorSBA);
						putDBChar(cursorSBA + 1, newChar);
						cursorAdv = 3; 	
					}
					
				} else if(IsSIChar(cursorSBA)) {   ///////////// SI
				
					if(IsSBCSChar(cursorSBA + 1)) {  /////////////// SI SBCS
					
						if(IsSBCSChar(cursorSBA + 2)) {   ////////////// SI SBCS SBCS
							putDBChar(cursorSBA, newChar);	
							putSI(cursorSBA + 2);	
							cursorAdv = 2;
						
						} else if(IsSOChar(cursorSBA + 2)) {   ////////////// SI SBCS SO
							if(IsSIChar(cursorSBA + 3)) {   ////////////// SI SBCS SO SI
								putDBChar(cursorSBA, newChar);	 
								putSI(cursorSBA + 2);	
								putSBChar(cursorSBA + 3, ' ');
								cursorAdv = 2;
							
							} else if(IsDBC00(field, cursorSBA + 3)) {   ////////////// SI SBCS SO NULL
								putDBChar(cursorSBA, newChar);	
								putSI(cursorSBA + 2);	
								putSBChar(cursorSBA + 3, ' ');
								putSO(cursorSBA + 4);
								cursorAdv = 2;
							}
					 	} else if((fieldEndPos + 1) == (cursorSBA + 2)) {
							// end of this segment: continue in the next segment of the chain
							if (cursorEndPos <= fieldEndPos)
								return -2147483643;
							
							nextField = fft.getNextContFieldSegment(field);
								
							// set the cursor position for the next field
							cursorSBA = nextField.getStartPos();
						
							cursorAdv = inputChar(nextField, newChar);
						}	

					} else if(IsSOChar(cursorSBA + 1)) {   ////////////// SI SO
						putDBChar(cursorSBA, newChar);	// put DBCS char start at 1st open space
						cursorAdv = 2;
				
					} else if((fieldEndPos + 1) == (cursorSBA + 1)) {
						/////////////////// SI  END	
						// end of this segment: continue in the next segment of the chain
						if(cursorEndPos <= fieldEndPos)
							return -2147483643;
						
						nextField = fft.getNextContFieldSegment(field);
							
						// set the cursor position for the next field
						cursorSBA = nextField.getStartPos();
					
						cursorAdv = inputChar(nextField, newChar);
					}	
				} else if(IsDBC00(field, cursorSBA)) {  /////////// NULL (open space)
					putDBChar(cursorSBA, newChar);
					cursorAdv = 2;
				}	
			}
		
		} else {
	
			if(IsSBCSChar(cursorSBA)) {  ////////////////// SBCS
				putSBChar(cursorSBA, newChar);
				cursorAdv = 1;
		
			} else if(IsSOChar(cursorSBA)) {  ////////////////// SO
				if(IsSIChar(cursorSBA + 1)) { //////////// SO SI
					putSBChar(cursorSBA, newChar);
					putSBChar(cursorSBA + 1, ' ');
					cursorAdv = 1;
				
				} else if(IsDBC00(field, cursorSBA + 1)) {  ///////////// SO NULL 
					putSBChar(cursorSBA, newChar);
					putSBChar(cursorSBA + 1,' ');	
					putSO(cursorSBA + 2);
					cursorAdv = 1;
				}
			} else if(IsSIChar(cursorSBA)) {  /////////////// SI
			
				if(IsSBCSChar(cursorSBA + 1)) {  //////////////// SI SBCS
					// With the cursor on an SI, the SI stays at the cursor and the char goes after
					// it, so the advance is 2.
					putSI(cursorSBA);
					putSBChar(cursorSBA + 1, newChar);
					cursorAdv = 2;
				
				} else if(IsSOChar(cursorSBA + 1)) {  ////////////// SI SO
					if(IsSIChar(cursorSBA + 2)) {  //////////// SI SO SI
						putSI(cursorSBA);
						putSBChar(cursorSBA + 1, newChar);
						putSBChar(cursorSBA + 2, ' ');
						cursorAdv = 2;
					
					} else if(IsDBC00(field, cursorSBA + 2)) { /////////////// SI SO NULL
						putSI(cursorSBA);
						putSBChar(cursorSBA + 1, newChar);
						putSBChar(cursorSBA + 2, ' ');
						putSO(cursorSBA + 3);
						cursorAdv = 2;
					}
				} else if((fieldEndPos + 1) == (cursorSBA + 1)) { /////////////// SI  END
					// end of this segment: continue in the next segment of the chain
					if (cursorEndPos <= fieldEndPos)
						return -2147483547;
				
					nextField = fft.getNextContFieldSegment(field);							
					// set the cursor position for the next field
					cursorSBA = nextField.getStartPos();
								
					cursorAdv = inputChar(nextField, newChar);
				}	

			} else if(IsDBC00(field, cursorSBA)) {  //////////////// NULL
		
				if(IsSIChar(cursorSBA + 2)) { //////////// NULL SI
					// A DBCS null spans two positions, so the SI closes the DBCS run at the cursor
					// and the SBCS char fills the second half; a second null after it becomes a
					// blank plus a new SO.
					putSI(cursorSBA);
					putSBChar(cursorSBA + 1, newChar);
					putSBChar(cursorSBA + 2, ' ');
					cursorAdv = 2;
				
				} else if(IsDBC00(field, cursorSBA + 2)) {   ///////////// NULL NULL
					putSI(cursorSBA);
					putSBChar(cursorSBA + 1,newChar);
					putSBChar(cursorSBA + 2,' ');
					putSO(cursorSBA + 3);
					cursorAdv = 2;
				}
			} else if(FieldPlane[cursorSBA]!='\0') {  ////////////// ALL other
				// all normal cases ... in a field
				putSBChar(cursorSBA, newChar);
				cursorAdv = 1;
			}
		}
	
		// A result of 0 (no pattern matched, or an invalid char) writes nothing and leaves the
		// modified flag alone.
		if(cursorAdv > 0)  // must have entered a field
			setMDT(field);
	
		// skip a trailing SI that sits just before a field attribute
		if(cursorAdv > 0) {
			// Reads the plane after the writes above, so the SI just written can be skipped when a
			// field attribute follows it; for the continued field case cursorSBA already points
			// into the next segment.
			if(IsSIChar(cursorSBA + cursorAdv) && (IsFA(cursorSBA + cursorAdv + 1))) {
				cursorAdv = cursorAdv + 1;
			}
		}
	
		// adjust the advance cursor
		if(cursorAdv > 0)
			cursorAdv += endAdjust;
	
		if(traceLevel >=2)
			logRASObj.traceExit(className,"InputChar","cursorAdv="+Integer.toHexString(cursorAdv));
		return cursorAdv;
	}



	// This routine inserts a new char into the field.  Returns the number of
	// positions the cursor is to be advanced, or a negative error code.
	protected int insertChar(Field5250 field, char newChar) {
		int				cursorAdv = -2147483630;// cursor advance num pos
		int				editErrCode = 0, 
					fieldStartPos = 0,
					fieldEndPos = 0,
					i;
		boolean			dbcsChar;
  	    int[]			list = new int[2];
		short[]			saved;
		int 			endAdjust = 0;
		Vector			contChainChars = null;
		
		if(traceLevel >=2)
			logRASObj.traceEntry(className,"InsertChar","newChar="+newChar);
	
		// check to see if it's a DBCS char
		dbcsChar = CodePage.IsDBCSChar(newChar);
		fieldStartPos = field.getStartPos();
		fieldEndPos = field.getEndPos();
		
		if(DBCSsession) {
			// first - check for valid DBCS char
			if((editErrCode = checkDBCSField(field, fieldStartPos, fieldEndPos, dbcsChar)) != 0)
				return editErrCode;

			// performs the lower-to-upper for DBCS if needed
			if (!codepage.isValidChar(newChar)) {
				setErrorCode((short) 39);
				return 0;
			}
			
			newChar = codepage.toUpper(newChar);
		}

		// check the field type for incompatible SBC data
		if((editErrCode = checkSBCSField(field, newChar)) != 0)
			return editErrCode;

		
		// Adjust fieldEndPos if this field is a signed numeric one, so that the
		// check for room is done properly.
		if(field.isSignedNumericField()) 
			fieldEndPos--;
	
		// Convert to upperCase if monocase field
		if(field.isMonocaseField())
				newChar = Character.toUpperCase(newChar);
	
		// list[0] is the amount the cursor will be advanced, list[1] the room
		// needed for the insert; the rest are the characters to put:
		// 1 = DBCS char, 2 = SBCS char, 3 = blank, 4 = SI, 5 = SO
		if(!DBCSsession) {
			list = new int[] {1, 1, 2};

		} else {

			// These fields end with an SI, so the last position is kept out of the room check.
			if(field.isDBCSOnlyField() || ((field.isDBCSEitherField()) && (field.isEitherFieldDBCSOn())))
				fieldEndPos--;
						
			if(dbcsChar) {
				// determine if its a DBCS pure field
				if(field.isDBCSPureField()) {
					/////////////////// DBCS  
					if(IsDBCSChar(cursorSBA)) { 
						list = new int[] {2, 2, 1};
					}
				} else if(IsSBCSChar(cursorSBA)) {  /////////// SBCS
					list = new int[] {3, 4, 5, 1, 4};
				} else if(IsSOChar(cursorSBA)) {  /////////// SO
					list = new int[] {3, 2, 5, 1};
				} else if(IsSIChar(cursorSBA)) {  /////////// SI
					list = new int[] {2, 2, 1};
				} else if(IsDBC00(field, cursorSBA)) {  /////////// NULL
					list = new int[] {2, 2, 1};
				}
			} else if(IsSBCSChar(cursorSBA)) {  /////////// SBCS
				list = new int[] {1, 1, 2};
			} else if(IsSOChar(cursorSBA)) {  /////////// SO
				list = new int[] {1, 1, 2};
			} else if(IsSIChar(cursorSBA)) {  /////////// SI
				list = new int[] {2, 1, 4, 2};
			} else if(IsDBC00(field, cursorSBA)) {  /////////// NULL
				list = new int[] {2, 3, 4, 2, 5};
			}
		}

		// If no case matched, list keeps its initial zeros and the insert is refused.
		if(list[0]<=0) // if no room left/cant insert
			return -2147483630;
		
		cursorAdv= list[0];

		// save the host chars of every segment of an open DBCS continued
		// field so the edit can be undone
		if(DBCSsession) {
			if(field.isContField() && field.isDBCSOpenField()) {
				contChainChars = new Vector(20);
				Vector allFields = fft.getContFieldChain(field);
				
				for(i = 0; i < allFields.size(); i++) {
					Field5250 thisField = (Field5250)allFields.elementAt(i);
					saved = new short[thisField.getLength()];

					int thisStartPos = thisField.getStartPos();
					for(int k = 0; k < saved.length; k++) {
						saved[k] = (short)(HostPlane[thisStartPos + k]);
					}	
					contChainChars.addElement(saved);
				}
			}	
		}

		// reserve enough room for the insert
		if(!reserveRoomForInsert(field, fieldEndPos, list[1], cursorSBA))
			return -2147483630;
		
		i = cursorSBA;
		// start at the list position.
		for(int j = 2; j < list.length; j++) {
			switch(list[j]) {
				// A DBCS char fills two positions, hence the second increment.
				case 1: putDBChar(i++, newChar);
				        i++;
						break;
				case 2: putSBChar(i++, newChar);
						break;
				case 3: putSBChar(i++, ' ');
						break;
				case 4: putSI(i++);
						break;
				case 5: putSO(i++);
						break;
			}
		}


		// undo the edit if the open DBCS continued field can't take it
		if(DBCSsession) {
	
			if(field.isContField() && field.isDBCSOpenField()) {
				if(!processCharWithDBCSOpenContField(field)) {
					// throw out edit
					Vector allFields = getFieldFormatTable().getContFieldChain(field);
					
					for(i = 0; i < allFields.size(); i++) {
						Field5250 thisField = (Field5250)allFields.elementAt(i);
						int fieldFullLength = thisField.getLength();
						saved = (short[])contChainChars.elementAt(i);
						addChar(thisField.getStartPos(), saved, fieldFullLength);
					}
					
					// The host plane was restored directly, so the text plane is refreshed from
					// it.
					processTranslate();		
					// can't insert
					return -2147483630;
				}
			}
		}
	
		setMDT(field);

		// skip a trailing SI that sits just before a field attribute
		if(cursorAdv > 0) {
			if(IsSIChar(cursorSBA + cursorAdv) && (IsFA(cursorSBA + cursorAdv + 1))) {
				cursorAdv = cursorAdv + 1;
			}
		}
	
		// adjust the advance cursor
		cursorAdv += endAdjust;

		if(traceLevel >=2)
			logRASObj.traceExit(className,"InputChar","cursorAdv="+Integer.toHexString(cursorAdv));

		return cursorAdv;
	}




	private int				checkDBCSField(Field5250 field, int fieldStartPos, int fieldEndPos, boolean dbcsChar) {
		int		i, editErrCode = 0;
		
		// first - check for valid DBCS char
		if(field.isDBCSOnlyField() || field.isDBCSPureField()  ) {
			if(!dbcsChar)
				return -2147483552;
							
		} else if(field.isDBCSOpenField())
			; // no check for open fields
	
		else if(field.isDBCSEitherField()) {
			if(field.isEitherFieldDBCSOn()) {
				if(!dbcsChar) {
					// valid only if the current cursor is in the DBCS field's first position
					if(cursorSBA == fieldStartPos + 1) {
						// clear the field to nulls
						for(i = fieldStartPos;i != fieldEndPos + 1;i++) {
							putSBChar(i, '\0');
						}
						cursorSBA = fieldStartPos;
				
						// switch the either field to SBCS
						field.setEitherFieldDBCSOn(false);
						setMDT(field);
						return editErrCode;
					} else
						return -2147483552;
				}
			} else {
				if(dbcsChar) {
					// fill the field with SO, DBCS nulls and SI
					if(cursorSBA == fieldStartPos) {
						putSO(fieldStartPos);
						// The loop steps two positions at a time and stops only on equality, so
						// the field must have an even length (start 10, end 15 gives nulls at 11
						// and 13 and SI at 15); any other length walks past fieldEndPos.
						for(i = fieldStartPos + 1;i != fieldEndPos;i += 2) {
							putDBChar(i, '\0');
						}
						putSI(fieldEndPos);
						cursorSBA = fieldStartPos;
				
						// switch the either field to DBCS
						field.setEitherFieldDBCSOn(true);
						setMDT(field);
						return editErrCode;
					} else
						return -2147483551;
				}
			}
		} else if(dbcsChar)
			return -2147483551;	// DBCS character not allowed
	
		return editErrCode;
	}

	
	
	protected int			checkSBCSField(Field5250 field,char newChar) {

		// The checks are ordered, and only the first matching field type applies.
		if(field.isByPassField())	// data cannot be modified
			return -2147483643; 
		
		else if(field.isAlphaOnlyField()) {
			if(!field.checkAlphaOnlyChar(newChar))
				return -2147483640;
		
		} else if(field.isIOFieldField())	// Cannot type in I/O fields
			return -2147483644; 
		
		else if(field.isKanaShiftField()) {
			if(!field.checkKanaShiftChar(newChar))
				return -2147483643;
		
		} else if(field.isDigitsOnlyField()) {
			if(!field.checkDigitsOnlyChar(newChar))
				return -2147483612;
			
		} else if(field.isNumericOnlyField()) {
			if(!field.checkNumericOnlyChar(newChar))
				return -2147483639;
		
		} else if(field.isSignedNumericField()) {
			int fieldEndPos = field.getEndPos();
			
			// only digits allowed
			if(!Character.isDigit(newChar) && newChar != '\0')
				return -2147483632;
								
			// no data allowed in the sign position
			if((cursorSBA == fieldEndPos) && (newChar != '\0'))
				return -2147483631;
		
			// Only reached with '\0' at the sign position; in insert mode an existing sign leaves
			// no room, and the same code as insertChar's no-room result is returned.
			if((cursorSBA == fieldEndPos) && ((TextPlane[cursorSBA] == '+') || (TextPlane[cursorSBA] == '-')) && insertMode ) 
				return -2147483630;
		}
		
		return 0;
	}
	

} // end class
