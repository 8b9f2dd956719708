package com.ibm.eNetwork.ECL.tn3270;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.CodePage;

public class PS3270 extends ECLPS
{
	protected   boolean     fieldAttributePresent;
	private		boolean		debugnew = false;

	// Puts a typed character at pos, rearranging SO/SI and DBCS cells as needed.
	// Returns how many positions the cursor advances; 0 rejects the input,
	// a negative value means the character does not fit at this position.
	private int DBCSinputChar( int pos, char c )
	{
		// The field position is looked up once and reused for every field test below, so the
		// checks apply to the field containing pos, not to pos itself.
		int fieldpos = this.getFieldPos( pos );
		if( fieldpos != -1 )
		{
			// A typed space becomes 0x3000, the ideographic space, wherever a double-byte
			// character is expected. The IsDBCSChar test below then routes it through the
			// double-byte branches instead of rejecting or splitting a subfield.
			if( c == ' ')
			{
				if( IsDBCSOnlyField(fieldpos) )
				{
					c = 0x3000;
				}
				else if( IsDBCSMixedField(fieldpos) && IsInDBCSSubfield(pos) )
				{
					c = 0x3000;
				}
				else if( IsDBCS1stChar(pos) )
				{
					c = 0x3000;
				}
			}
		}
		boolean isDBCSChar = CodePage.IsDBCSChar( c );
		boolean isProtected = false;

	if ( ECLPS.traceLevel >= 3)  {
			logRASObj.traceMessage(String.valueOf(isDBCSChar) +
 				Integer.toHexString(c));
	}
		
		if (debugnew) {
			System.out.println("PS3270 : DBCSinputChar " + Integer.toHexString(c));
		}


		// Without field attributes the screen is handled as one field at position 0, and nothing
		// counts as protected.
		if( fieldAttributePresent )
			isProtected = IsProtected(fieldpos);
		else
			fieldpos = 0;

		// Input that lands on the field attribute cell itself is refused, just like input into a
		// protected field.
		if( isProtected || (fieldAttributePresent == true && pos == fieldpos) )
		{
			return( 0 );
		}
		if( IsNumFieldCheckMode() ) {
			if( IsNumericField(pos) )
				if( !IsNumericChar(c) )
					return( 0 );
		}
		// Validity is tested before toUpper. A character the code page rejects returns 0 without
		// any cell being changed.
		if ( !(codepage.isValidChar(c)) )
		{
			return( 0 );
		}
		// isDBCSChar was computed before uppercasing, so the branch choice depends on the
		// character as typed.
		c = codepage.toUpper(c);

		int ret = 0;
		// The trace strings below read "before=>after:return". The cell pattern starting at pos is
		// on the left, what is written is on the right, and the value returned is last. "X" or
		// "reachless" mark cases where nothing is written.
		if( IsDBCSOnlyField(fieldpos) )
		{
			if( isDBCSChar )
			{
				if( IsDeadPosition(pos) )
				{
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("DBONLYD:DP=>X <-Y->:-2");
}
					// -2 is kept apart from 0 and -1. It reports that a double-byte character
					// cannot start at this dead position in a DBCS-only field.
					ret = -2;
				}
				else
				{
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("DBONLYD:DB00=>DB00:2");
}		
					putDBChar( pos, c );
					ret = 2;
				}
			}else{
				if( IsDeadPosition(pos) )
				{
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("DBONLYS:DP=>X <-Y->:-2");
}
					ret = -2;
				}
				else
				{
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("DBONLYS:DB00=>X -S:0");
}
					// A single-byte character is never written into a DBCS-only field, so the
					// input is refused.
					ret = 0;
				}
			}
		}
		else if( IsDBCSMixedField(fieldpos) )
		{
			if( isDBCSChar )
			{
				// In a mixed field, a double-byte character typed over single-byte cells opens a
				// subfield. SO goes at pos, the character at pos+1 and pos+2, and SI at pos+3, so
				// four cells are consumed. The return is 3, which leaves the cursor on the new SI.
				// The next double-byte character then takes the IsSIChar(pos) path and extends the
				// same subfield. For example, typing at pos 10 writes SO 10, char 11-12, SI 13,
				// and the cursor moves to 13.
				if( IsSBCSChar(pos) )
				{
					if( IsSBCSChar( pos + 1 ) )
					{
						if( IsSBCSChar( pos + 2 ) )
						{
							if( IsSBCSChar( pos + 3 ) )
							{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/SB/SB/SB=>SO/DB00/SI:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								ret = 3;
							}else if( IsDBCSF8(pos+3) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/SB/SB/DBF8=>SO/DB00/SI/SP:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								// The cell after the new SI was the second half of a double-byte
								// cell that has now lost its first half. It is blanked so no half
								// character is left behind.
								putSBChar( pos + 4, ' ' );
								ret = 3;
							}else if( IsSOChar(pos+3) ){
								if( IsSIChar( pos+4 ) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SB/SB/SO/SI=>SO/DB00/SI/SP:3");
}
									putSO( pos );
									putDBChar( pos + 1, c );
									putSI( pos + 3 );
									putSBChar( pos + 4, ' ' );
									ret = 3;
								}else if( IsDBCS00(pos+4) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SB/SB/SO/DB00=>SO/DB00/SI/SP/SO:3");
}
									putSO( pos );
									putDBChar( pos + 1, c );
									putSI( pos + 3 );
									putSBChar( pos + 4, ' ' );
									// The overwritten SO at pos+3 opened a subfield that still
									// continues at pos+5. An SO is written there so the rest of
									// that subfield keeps its shift state.
									putSO( pos + 5 );
									ret = 3;
								}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SB/SB/SO/??=>reachless:0");
}
									ret = 0;
								}
							}else if( IsFA(pos+3) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SB/SB/FA=>X Y>:-1");
}
								// -1 means a field attribute lies inside the cells the character
								// needs. The character does not fit before the end of the field,
								// and nothing is written.
								ret = -1;
							}else{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/SB/SB/??=>reachless:0");
}
								ret = 0;
							}
						}else if( IsDBCSF8(pos+2) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/SB/DBF8=>SO/DB00/SI:3");
}
							putSO( pos );
							putDBChar( pos + 1, c );
							putSI( pos + 3 );
							ret = 3;
						}else if( IsSOChar(pos+2) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/SB/SO=>SO/DB00:3");
}
							// The existing SO at pos+2 is overwritten by the character's second
							// half, so the subfield it opened now starts at pos. No SI is needed
							// because that subfield is closed further on.
							putSO( pos );
							putDBChar( pos + 1, c );
							ret = 3;
						}else if( IsFA(pos+2) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/SB/FA=>X Y>:-1");
}
							ret = -1;
						}else{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/SB/??=>reachless:0");
}
							ret = 0;
						}
					}else if( IsDBCSF8(pos+1) ){
						if( IsSBCSChar(pos+3) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/DBF8/SB=>SO/DB00/SI:3");
}
							putSO( pos );
							putDBChar( pos + 1, c );
							putSI( pos + 3 );
							ret = 3;
						}else if( IsDBCSF8(pos+3) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/DBF8/DBF8=>SO/DB00/SI/SP:3");
}
							putSO( pos );
							putDBChar( pos + 1, c );
							putSI( pos + 3 );
							putSBChar( pos + 4, ' ' );
							ret = 3;
						}else if( IsSOChar(pos+3) ){
							if( IsSIChar(pos+4) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/DBF8/SO/SI=>SO/DB00/SI/SP:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								putSBChar( pos + 4, ' ' );
								ret = 3;
							}else if( IsDBCS00(pos+4) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/DBF8/SO/DB00=>SO/DB00/SI/SP/SO:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								putSBChar( pos + 4, ' ' );
								putSO( pos + 5 );
								ret = 3;
							}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/DBF8/SO/??=>reachless:0");
}
								ret = 0;
							}
						}else if( IsFA(pos+3) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/DBF8/FA=>X Y>:-1");
}
							ret = -1;
						}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/DBF8/??=>reachless:0");
}
							ret = 0;
						}					
					}else if( IsSOChar(pos+1) ){
						if( IsSIChar(pos+2) ){
							if( IsSBCSChar(pos+3) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SO/SI/SB=>SO/DB00/SI:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								ret = 3;
							}else if( IsDBCSF8(pos+3) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SO/SI/DBF8=>SO/DB00/SI/SP:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								putSBChar( pos + 4, ' ' );
								ret = 3;
							}else if( IsSOChar(pos+3)){
								if( IsSIChar(pos+4) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SO/SI/SO/SI=>SO/DB00/SI/SP:3");
}
									putSO( pos );
									putDBChar( pos + 1, c );
									putSI( pos + 3 );
									putSBChar( pos + 4, ' ' );
									ret = 3;
								}else if( IsDBCS00(pos+4) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SO/SI/SO/DB00=>SO/DB00/SI/SP/SO:3");
}
									putSO( pos );
									putDBChar( pos + 1, c );
									putSI( pos + 3 );
									putSBChar( pos + 4, ' ' );
									putSO( pos + 5 );
									ret = 3;
								}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SO/SI/SO/??=>reachless:0");
}
									ret = 0;
								}
							}else if( IsFA(pos+3) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SO/SI/FA=>X Y>:-1");
}
								ret = -1;
							}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SO/SI/??=>reachless:0");
}
								ret = 0;
							}
						}else if( IsDBCS00(pos+2) ){
							if( IsSIChar(pos+4) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SO/DB00/SI=>SO/DB00/SI/SP:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								putSBChar( pos + 4, ' ' );
								ret = 3;
							}else if( IsDBCS00(pos+4) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SB/SO/DB00/DB00=>SO/DB00/SI/SP/SO:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								putSBChar( pos + 4, ' ' );
								putSO( pos + 5 );
								ret = 3;
							}else{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SB/SO/DB00/??=>reachless:0");
}
								ret = 0;
							}
						}else{
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:SB/SO/??=>reachless:0");
}
							ret = 0;
						}
					}else if( IsFA(pos+1) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:SB/FA=>X Y>:-1");
}
						ret = -1;
					}else{
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:SB/??=>reachless:0");
}
						ret = 0;
					}
				}else if( IsDBCSF8(pos ) ){
					if( IsSBCSChar(pos+2) ){
						if( IsSBCSChar(pos+3) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/SB/SB=>SO/DB00/SI:3");
}
							putSO( pos );
							putDBChar( pos + 1, c );
							putSI( pos + 3 );
							ret = 3;
						
						}else if( IsDBCSF8(pos+3) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/SB/DBF8=>SO/DB00/SI/SP:3");
}
							putSO( pos );
							putDBChar( pos + 1, c );
							putSI( pos + 3 );
							putSBChar( pos + 4, ' ' );
							ret = 3;
						}else if( IsSOChar(pos+3) ){
							if( IsSIChar(pos+4) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/SB/SO/SI=>SO/DB00/SI/SP:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								putSBChar( pos + 4, ' ' );
								ret = 3;
							}else if( IsDBCS00(pos+4) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/SB/SO/DB00=>SO/DB00/SI/SP/SO:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								putSBChar( pos + 4, ' ' );
								putSO( pos + 5 );
								ret = 3;
							}else{
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/SB/SO/??=>reachless:0");
}
								ret = 0;
							}
						}else if( IsFA(pos+3) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/SB/FA=>X Y>:-1");
}
							ret = -1;
						}else{
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/SB/??=>reachless:0");
}
							ret = 0;
						}
					}else if( IsDBCSF8(pos+2) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/DBF8=>SO/DB00/SI:3");
}
						putSO( pos );
						putDBChar( pos + 1, c );
						putSI( pos + 3 );
						ret = 3;
					}else if( IsSOChar(pos+2) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/SO=>SO/DB00:3");
}
						putSO( pos );
						putDBChar( pos + 1, c );
						ret = 3;
					}else if( IsFA(pos+2) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/FA=>X Y>:-1");
}
						ret = -1;
					}else{
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DBF8/??=reachless:0");
}
						ret = 0;
					}
				}else if( IsSOChar(pos) ){
					if( IsSIChar(pos+1) ){
						if( IsSBCSChar(pos+2) ){
							if( IsSBCSChar(pos+3) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SO/SI/SB/SB=>SO/DB00/SI:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								ret = 3;
							}else if( IsDBCSF8(pos+3) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXD:SO/SI/SB/DBF8=>SO/DB00/SI/SP:3");
}
								putSO( pos );
								putDBChar( pos + 1, c );
								putSI( pos + 3 );
								putSBChar( pos + 4, ' ' );
								ret = 3;
							}else if( IsSOChar(pos+3)){
								if( IsSIChar(pos+4) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/SI/SB/SO/SI=>SO/DB00/SI/SP:3");
}
									putSO( pos );
									putDBChar( pos + 1, c );
									putSI( pos + 3 );
									putSBChar( pos + 4, ' ' );
									ret = 3;
								}else if( IsDBCS00(pos+4) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/SI/SB/SO/DB00=>SO/DB00/SI/SP/SO:3");
}
									putSO( pos );
									putDBChar( pos + 1, c );
									putSI( pos + 3 );
									putSBChar( pos + 4, ' ' );
									putSO( pos + 5 );
									ret = 3;
								}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/SI/SB/SO/??=>reachless:0");
}
									ret = 0;
								}
							}else if( IsFA(pos+3) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/SI/SB/FA=>X Y>:-1");
}
								ret = -1;
							}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/SI/SB/??=>reachless:0");
}
								ret = 0;
							}
						}else if( IsDBCSF8(pos+2) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/SI/DBF8=>SO/DB00/SI:3");
}
							putSO( pos );
							putDBChar( pos + 1, c );
							putSI( pos + 3 );
							ret = 3;
						}else if( IsSOChar(pos+2) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/SI/SO=>SO/DB00:3");
}
							putSO( pos );
							putDBChar( pos + 1, c );
							ret = 3;
						}else if( IsFA(pos+2) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/SI/FA=>X Y>:-1");
}
							ret = -1;
						}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/SI/??=>reachless:0");
}
							ret = 0;
						}
					}else if( IsDBCS00(pos+1) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/DB00=>SO/DB00:3");
}
						// SO is already at pos, so only the character is written. The return of 3
						// moves the cursor past the SO and both cells of the character.
						putDBChar( pos + 1, c );
						ret = 3;
					}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SO/??=>reachless:0");
}
						ret = 0;
					}
				}else if( IsSIChar(pos) ){
					if( IsSBCSChar(pos+1) ){
						if( IsSBCSChar(pos+2) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SI/SB/SB=>DB00/SI:2");
}
							putDBChar( pos, c );
							putSI( pos + 2 );
							ret = 2;
						}else if( IsDBCSF8(pos+2) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SI/SB/DBF8=>DB00/SI/SP:2");
}
							putDBChar( pos, c );
							putSI( pos + 2 );
							putSBChar( pos + 3, ' ' );
							ret = 2;
						}else if( IsSOChar(pos+2)){
							if( IsSIChar(pos+3) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SI/SB/SO/SI=>DB00/SI/SP:2");
}
								putDBChar( pos, c );
								putSI( pos + 2 );
								putSBChar( pos + 3, ' ' );
								ret = 2;
							}else if( IsDBCS00(pos+3) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SI/SB/SO/DB00=>DB00/SI/SP/SO:2");
}
								putDBChar( pos, c );
								putSI( pos + 2 );
								putSBChar( pos + 3, ' ' );
								putSO( pos + 4 );
								ret = 2;
							}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SI/SB/SO/??=>reachless:0");
}
								ret = 0;
							}
						}else if( IsFA(pos+2) ){
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SI/SB/FA=>X Y>:-1");
}
							ret = -1;
						}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXD:SI/SB/??=>reachless:0");
}
							ret = 0;
						}
					}else if( IsDBCSF8(pos+1) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:SI/DBF8=>DB00/SI:2");
}
						putDBChar( pos, c );
						putSI( pos + 2 );
						ret = 2;
					}else if( IsSOChar(pos+1) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:SI/SO=>DB00:2");
}
						// Writing over the adjacent SI/SO pair joins the subfield ending here with
						// the one starting at pos+1. No shift characters are written.
						putDBChar( pos, c );
						ret = 2;
					}else if( IsFA(pos+1) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:SI/FA=>X Y>:-1");
}
						ret = -1;
					}else{
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:SI/??=>reachless:-1");
}
						ret = 0;
					}
				}else if( IsDBCS00(pos) ){
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("MIXD:DB00=>DB00:2");
}
					putDBChar( pos, c );
					ret = 2;
				}else{
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("MIXD:??=>reachless:0");
}
					ret =0;
				}
			}else{
				if( IsSBCSChar(pos) ){
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("MIXS:SB=>SB:1");
}
					// A single-byte character typed over single-byte cells takes one cell and
					// advances by one.
					putSBChar( pos, c );
					ret = 1;
				}else if( IsDBCSF8(pos) ){
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("MIXS:DBF8=>SB/SP:1");
}
					putSBChar( pos, c );
					putSBChar( pos+1, ' ' );
					ret = 1;
				}else if( IsSOChar(pos) ){
					if( IsSIChar(pos+1) ){
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("MIXS:SOSI=>SB/SP:1");
}
							putSBChar( pos, c );
							putSBChar( pos+1, ' ' );
							ret = 1;
					}else if( IsDBCS00(pos+1) ){
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("MIXS:SODB00=>SB/SP/SO:1");
}
							putSBChar( pos, c );
							putSBChar( pos+1, ' ' );
							putSO( pos + 2 );
							ret = 1;
					}else{
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("MIXS:SO/??=>reachless:0");
}
							ret = 0;
					}
				}else if( IsSIChar(pos) ){
					if( IsSBCSChar(pos+1) ){
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("MIXS:SI/SB=>SI/SB:2");
}
							// A single-byte character typed on an SI is placed after it, leaving
							// the SI in place. The return is 2, so the cursor skips the SI as
							// well.
							putSBChar( pos+1, c );
							ret = 2;
					}else if( IsDBCSF8(pos+1) ){
if ( ECLPS.traceLevel >= 3){
					logRASObj.traceMessage("MIXS:SI/DBF8=>SI/SB/SP:2");
}
							putSBChar( pos+1, c );
							putSBChar( pos+2, ' ' );
							ret = 2;
					}else if( IsSOChar(pos+1) ){
						if( IsSIChar(pos+2) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXS:SI/SO/SI=>SI/SB/SP:2");
}
							putSBChar( pos+1, c );
							putSBChar( pos+2, ' ' );
							ret = 2;
						}else if( IsDBCS00(pos+2) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXS:SI/SO/DB00=>SI/SB/SP/SO:2");
}
							putSBChar( pos+1, c );
							putSBChar( pos+2, ' ' );
							putSO( pos + 3 );
							ret = 2;
						}else{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXS:SI/SO/??=>reachless:0");
}
							ret = 0;
						}
					}else if( IsFA(pos+1) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXS:SI/FA=>X Y>:-1");
}
						ret = -1;
					}else{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXS:SI/??=>reachless:0");
}
						ret = 0;
					}
				}else if( IsDBCS00(pos) ){
					if( IsSIChar(pos+2) ){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXS:DB00/SI=>SI/SB/SP:2");
}
						// A single-byte character typed on a double-byte cell closes the subfield
						// here. SI replaces the first cell, and the character goes in the cell
						// after it. The old character's trailing half (pos+2) is blanked.
						putSI( pos );
						putSBChar( pos + 1, c );
						putSBChar( pos + 2, ' ' );
						ret = 2;
					}else if( IsDBCS00(pos+2)){
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXS:DB00/DB00=>SI/SB/SP/SO:2");
}
						putSI( pos );
						putSBChar( pos + 1, c );
						putSBChar( pos + 2, ' ' );
						putSO( pos + 3 );
						ret = 2;
					}else{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("MIXS:DB00/??=>reachless:0");
}
						ret = 0;
					}
				}else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("MIXS:??=>reachless:0");
}
					ret = 0;
				}
			}
		}
		else if( isDBCSChar )
		{
			// In a field that is neither DBCS-only nor mixed, a double-byte character is accepted
			// only where a subfield already exists, on its SI or on a double-byte cell. Anywhere
			// else it is refused with 0.
			if( IsSIChar( pos ) )
			{	if( IsSBCSChar(pos+1) )
				{
					if( IsSBCSChar(pos+2) )
					{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("SBONLYD:SI/SB/SB=>DB00/SI:2");
}
						putDBChar( pos, c );
						putSI( pos + 2 );
						ret = 2;
					}
					else if( IsDBCSF8(pos+2) )
					{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("SBONLYD:SI/SB/DBF8=>DB00/SI/SP:2");
}
						putDBChar( pos, c );
						putSI( pos + 2 );
						putSBChar( pos + 3, ' ' );
						ret = 2;
					}
					else if( IsSOChar(pos+2) )
					{
						if( IsSIChar(pos+3) )
						{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("SBONLYD:SI/SB/SO/SI=>DB00/SI/SP:2");
}
							putDBChar( pos, c );
							putSI( pos + 2 );
							putSBChar( pos + 3, ' ' );
							ret = 2;
						}
						else if( IsDBCS00(pos+3) )
						{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("SBONLYD:SI/SB/SO/DB00=>DB00/SI/SP/SO:2");
}
							putDBChar( pos, c );
							putSI( pos + 2 );
							putSBChar( pos + 3, ' ' );
							putSO( pos + 4 );
							ret = 2;
						}
						else{
if ( ECLPS.traceLevel >= 3){
									logRASObj.traceMessage("SBONLYD:SI/SB/SO/??=>reachless:0");
}
							ret = 0;
						}
					}
					else if( IsFA(pos+2) )
					{
if ( ECLPS.traceLevel >= 3){
								logRASObj.traceMessage("SBONLYD:SI/SB/FA=>X Y>:-1");
}
						ret = -1;
					}
					else
					{
if ( ECLPS.traceLevel >= 3){
							logRASObj.traceMessage("SBONLYD:SI/SB/??=>reachless:0");
}
						ret = 0;
					}
				}
				else if( IsSOChar(pos+1) )
				{
if ( ECLPS.traceLevel >= 3){
						logRASObj.traceMessage("SBONLYD:SI/SO=>DB00:2");
}
					putDBChar( pos, c );
					ret = 2;
				}
				else if( IsDBCSF8(pos+1) )
				{
if ( ECLPS.traceLevel >= 3){
						logRASObj.traceMessage("SBONLYD:SI/DBF8=>DB00/SI:2");
}
					putDBChar( pos, c );
					putSI( pos + 2 );
					ret = 2;
				}
				else if( IsFA(pos+1) )
				{
if ( ECLPS.traceLevel >= 3){
						logRASObj.traceMessage("SBONLYD:SI/FA=>X Y>:-1");
}
					ret = -1;
				}
				else
				{
if ( ECLPS.traceLevel >= 3){
						logRASObj.traceMessage("SBONLYD:SI/??=>reachless:0");
}
					ret = 0;
				}
			}
			else if( IsDBCS00( pos ) )
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYD:DB00=>DB00:2");
}
				putDBChar( pos, c );
				ret = 2;
			}
			else if( IsSBCSChar(pos)|| IsSOChar(pos) || IsDBCSF8(pos) )
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYD:[SB|SO|DBF8]=>X -S:0");
}
				ret = 0;
			}
			else
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYD:??=>reachless:0");
}
				ret = 0;
			}
		}
		else
		{
			// In such a field, a single-byte character typed over an SO pair or a double-byte cell
			// takes the first cell and blanks the second. The same trailing-half and SO rules
			// apply as in the mixed branch.
			if( IsSBCSChar(pos) )
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYS:SB=>SB:1");
}
				putSBChar( pos, c );
				ret = 1;
			}
			else if( IsSOChar(pos) && IsSIChar(pos+1) )
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYS:SO/SI=>SB/SP:1");
}
				putSBChar( pos, c );
				putSBChar( pos+1, ' ' );
				ret = 1;
			}
			else if( IsSOChar(pos) && IsDBCS00(pos+1))
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYS:SO/DB00=>SB/SP/SO:1");
}
				putSBChar( pos, c );
				putSBChar( pos+1, ' ' );
				putSO( pos + 2 );
				ret = 1;
			}
			else if( IsDBCSF8(pos) )
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYS:DBF8=>SB/SP:1");
}
				putSBChar( pos, c );
				putSBChar( pos+1, ' ' );
				ret = 1;
			}
			else if( IsSIChar(pos) )
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYS:SI=>X -S:0");
}
				ret = 0;
			}
			else if( IsDBCS00(pos) )
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYS:DB00=>X -S:0");
}
				ret = 0;
			}
			else
			{
if ( ECLPS.traceLevel >= 3){
			logRASObj.traceMessage("SBONLYS:??=>reachless:0");
}
				ret = 0;
			}
		}
		// The field is marked modified only when something was written, so refused or non-fitting
		// input leaves the MDT unchanged.
		if( ret > 0 )
			setMDT( fieldpos );
		
		// When the cursor would stop on an SI that sits just before a field attribute, it is moved
		// one more cell onto the attribute. This stops it resting on a closing SI at the end of
		// the field. For example, writing at pos 10 with a return of 3 puts SI at 13. If 14 is an
		// attribute, the return becomes 4.
		if( ret > 0 && IsSIChar(pos+ret) && IsFA(pos+ret+1) )
		{
			ret++;
		}
		
		return( ret );

	}

}
