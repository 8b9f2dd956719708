package com.ibm.eNetwork.ECL.tn5250;
import com.ibm.eNetwork.ECL.ECLPS;

public class PS5250 extends ECLPS {
        private boolean masterMDT = false;
        /**
         * These defaults equal what attribute 0x20 produces: color 2, color attribute 0, extended
         * 0x08.
         */
        private char row1col0color = 2;
        private char row1col0attrcolor = 0;
        private char row1col0ext = 8;

        protected boolean DBCSsession = false;
      protected boolean keyProcessed = false;

	protected FFT5250 fft;
      private boolean bENPTUI = false;

 protected String className = getClass().getName();


        /**
         * get NLS attribute for the character in the position 
         */
        short getNLSbyte(int position) {
                // Outside a DBCS session there is no NLS data, so 0 is returned.
                if (!DBCSsession)
                        return 0x0000;
                else
                        return (short) NLSPlane[position];
        }


        /**
	 * Write 5250 attribute
	 * @param attr- an attribute
         */
	void writeAttribute(short attr) {        
		// Advances the SBA by one with no bound check.
		if (traceLevel >= 2)
			logRASObj.traceEntry(className, "writeAttribute", "0x"+Integer.toHexString(attr));		
		setAttributeToPlanes(attr, currSBA);
		currSBA++;
		if (traceLevel >= 2)
			logRASObj.traceExit(className, "writeAttribute", "");
	}


        int writeExtAttribute(int attrType, int attrValue) {
                if (traceLevel >= 1) 
		        logRASObj.traceEntry(className, "writeExtAttribute", "currSBA="+currSBA+" attr_type="+Integer.toHexString(attrType)+" attr="+Integer.toHexString(attrValue));		

		int rc = 0;

                // Return codes: 1 for an unsupported type or a non-DBCS session, 2 for a bad
                // value, 3 when the SBA is off screen. The SBA is never advanced.
                if (attrValue >= 0x100)
                   return 2;

		if (currSBA >= Size) 
			return 3;

                switch(attrType) {
                     case 5:
                        if(!DBCSsession)
                             return 1;
                        else {
                             switch (attrValue) {
                                case 0x00:
                                     NLSPlane[currSBA] = 0;
                                     break;
                                case 0x80:
                                     NLSPlane[currSBA] = 0x0080;
                                     break;
                                case 0x81:
                                     NLSPlane[currSBA] = 0x0081;
                                     break;
                                default: 
                                     return 2;
                                 }

                                // An NLS change can alter the rest of the screen, so every cell
                                // from the SBA to the end is repainted.
                                trackDBCSUpdatePos(currSBA, Size - currSBA);
                                for(int i = currSBA; i<Size; i++)
                                    UpdatePlane[i] = 1;  // Update everything on screen
                             }
                             break;
                     default: return 1;
                }
                if (traceLevel >= 1) 
		        logRASObj.traceExit(className, "writeExtAttribute", "rc="+Integer.toHexString(rc));
                return rc;
        }

	/**
	 * Sets an attribute character to the parameter planes
	 * @param attr- an attribute to set
         * @param sba - screen position to set the attribute, -1 for the
         * defaults of position 0
         */
	 public void setAttributeToPlanes(short attr, int sba) {        
		
		char fieldPlaneValue = (char) 0;
		int colorPlaneValue = 0;
		int colorAP = 0;
                char tracePlaneValue = (char)(0xe0);
				
		boolean row1Col0Flag = false;
		// -1 keeps the attribute as the default for position 0
		if (sba == -1) {
			row1Col0Flag = true;
			sba = 0;
		}
		if (traceLevel >= 3)
			logRASObj.traceEntry(className, "setAttributeToPlanes", String.valueOf(attr));
		// Attribute bit 0x02 sets bit 0x10 of the field flags. The non-display cases below clear
		// 0x10 and 0x40 again.
		if( (attr & 0x02) == 0x02 )
			tracePlaneValue |= (char)(0x10); 
 
		// Values outside 0x20..0x3F match no case, so the extended, color and color attribute
		// planes get 0.
		switch (attr) {
			case 0x20:
				colorPlaneValue = 2;
				colorAP = 0;
				fieldPlaneValue = (char) 0x08;
				break;
			case 0x21:
				colorPlaneValue = 2;
				colorAP = 0;
				fieldPlaneValue = (char) 0x88;
				break;
			case 0x22:
				colorPlaneValue = 7;
				colorAP = 1;
				fieldPlaneValue = (char) 0x08;
				break;
			case 0x23:
				colorPlaneValue = 7;
				colorAP = 1;
				fieldPlaneValue = (char) 0x88;
				break;
			case 0x24:
				colorPlaneValue = 2;
				colorAP = 0;
				fieldPlaneValue = (char) 0x28;
				break;
			case 0x25:
				colorPlaneValue = 2;
				colorAP = 0;
				fieldPlaneValue = (char) 0xa8;
				break;
			case 0x26:
				colorPlaneValue = 7;
				colorAP = 1;
				fieldPlaneValue = (char) 0x28;
				break;
			case 0x27:
			case 0x2f:
				colorPlaneValue = 2;
				colorAP = 0;
				fieldPlaneValue = (char) 0x00;
				tracePlaneValue &= (char) ~0x50;  // non-display
				break;
			case 0x28:
			case 0x2a:
				colorPlaneValue = 4;
				colorAP = 2;
				fieldPlaneValue = (char) 0x08;
				if (attr == 0x2a)
					fieldPlaneValue |= 0x40;
				break;
			case 0x29:
			case 0x2b:
				colorPlaneValue = 4;
				colorAP = 2;
				fieldPlaneValue = (char) 0x88;
				if (attr == 0x2b)
					fieldPlaneValue |= 0x40;
				break;
			case 0x2c:
			case 0x2e:
				colorPlaneValue = 4;
				colorAP = 2;
				fieldPlaneValue = (char) 0x28;
				if (attr == 0x2e)
					fieldPlaneValue |= 0x40;
				break;
			case 0x2d:
				colorPlaneValue = 4;
				colorAP = 2;
				fieldPlaneValue = (char) 0xa8;
				break;
			case 0x30:
				colorPlaneValue = 3;
				colorAP = 3;
				fieldPlaneValue = (char) 0x18;
				break;
			case 0x31:
				colorPlaneValue = 3;
				colorAP = 3;
				fieldPlaneValue = (char) 0x98;
				break;
			case 0x32:
				colorPlaneValue = 6;
				colorAP = 4;
				fieldPlaneValue = (char) 0x18;
				break;
			case 0x33:
				colorPlaneValue = 6;
				colorAP = 4;
				fieldPlaneValue = (char) 0x98;
				break;
			case 0x34:
				colorPlaneValue = 3;
				colorAP = 3;
				fieldPlaneValue = (char) 0x38;
				break;
			case 0x35:
				colorPlaneValue = 3;
				colorAP = 3;
				fieldPlaneValue = (char) 0xb8;
				break;
			case 0x36:
				colorPlaneValue = 6;
				colorAP = 4;
				fieldPlaneValue = (char) 0x38;
				break;
			case 0x37:
			case 0x3f:
				colorPlaneValue = 2;
				colorAP = 0;
				fieldPlaneValue = (char) 0x10;
				tracePlaneValue &= (char) ~0x50;  // non-display
				break;
			case 0x38:
				colorPlaneValue = 5;
				colorAP = 5;
				fieldPlaneValue = (char) 0x08;
				break;
			case 0x39:
				colorPlaneValue = 5;
				colorAP = 5;
				fieldPlaneValue = (char) 0x88;
				break;
			case 0x3a:
				colorPlaneValue = 1;
				colorAP = 6;
				fieldPlaneValue = (char) 0x08;
				break;
			case 0x3b:
				colorPlaneValue = 1;
				colorAP = 6;
				fieldPlaneValue = (char) 0x88;
				break;
			case 0x3c:
				colorPlaneValue = 5;
				colorAP = 5;
				fieldPlaneValue = (char) 0x28;
				break;
			case 0x3d:
				colorPlaneValue = 5;
				colorAP = 5;
				fieldPlaneValue = (char) 0xa8;
				break;
			case 0x3e:
				colorPlaneValue = 1;
				colorAP = 6;
				fieldPlaneValue = (char) 0x28;
				break;
		}
		
		// a DBCS character is overwritten: repaint the whole screen
		if (DBCSsession && DBCSPlane[sba] != 0x00) {		   
		  UpdatePlane[0] = 1;
                  UpdatePlane[Size - 1] = 1;    
                  trackDBCSUpdatePos(0, Size-1);
		}
		
		if (!row1Col0Flag) {
			HostPlane[sba]  = (char) attr;
			TextPlane[sba]  = ' ';  // clear out character in this pos.
			
			// When the cell already held field flags without bit 0x20, this attribute does not get
			// 0x20 either.
			if ((FieldPlane[sba] & 0x20) != 0x20 &&
							        (FieldPlane[sba] != 0x00))
			     tracePlaneValue &= (char)~0x20;

			// Only the low nibble of the old field flags survives; the upper bits come from this
			// attribute.
			FieldPlane[sba] &= 0xf;
			FieldPlane[sba] |= tracePlaneValue;
		} else {
			// For sba -1 the host, text and field planes are left alone. The extended and color
			// planes at position 0 are still written.
			row1col0ext		= fieldPlaneValue;
			row1col0color		= (char)colorPlaneValue;
			row1col0attrcolor	= (char)colorAP;
		}
		ExfieldPlane[sba] = fieldPlaneValue;
		ColorPlane[sba] = (char)colorPlaneValue;
		ColorAttributesPlane[sba] = (char)colorAP;
		
		UpdatePlane[sba]		= 1;

		// an attribute in a DBCS field takes no DBCS plane data
		if( DBCSsession && (FieldPlane[sba]&0x20) == 0x20 )
			DBCSPlane[sba] =0;

		if (traceLevel >= 3) {
			logRASObj.traceMessage("setAttributeToPlanes exit  ************************ ");
			logRASObj.traceMessage("current SBA     -> " + sba);
			logRASObj.traceMessage("fieldAttribute  -> " + Integer.toHexString(tracePlaneValue));
			logRASObj.traceMessage("fieldPlaneValue -> " + Integer.toHexString(fieldPlaneValue));
			logRASObj.traceMessage("colorPlaneValue -> " + Integer.toHexString(colorPlaneValue));
		}
		if (traceLevel >= 3)
			logRASObj.traceExit(className, "setAttributeToPlanes", "");
       	}       	            	

	/**
	 * Make all the characters in the field to have the same attribute 
	 * as the field attribute
	 */
	public void propagateAttribute() {
		int fieldSBA = 0;
		int nextFieldSBA = 0;
		// The loop ends because the last field sets nextFieldSBA to Size, and getFieldIndex
		// returns -1 for Size.
		for (int i = 0; ((fieldSBA = getFieldIndex(i)) != -1); i = nextFieldSBA) {	
			nextFieldSBA = getFieldIndex(fieldSBA + 1);
			// Field's end is the position before next field or Size
			if (nextFieldSBA == -1)
				nextFieldSBA = Size;
			if (traceLevel >= 3)
				logRASObj.traceMessage(className + "." + "progagateAttributeOnPlanes " + " --- Field:  Start is " + 
							     fieldSBA + ", End is " + (nextFieldSBA - 1));

			// An attribute directly followed by the next attribute has no content cells to fill.
			if (fieldSBA < nextFieldSBA - 1) {			
				for (int j = fieldSBA + 1; (j <= nextFieldSBA - 1); j++) {					
					char ef_tempchgbit = ExfieldPlane[j];
					
					ExfieldPlane[j] = ExfieldPlane[fieldSBA];				// Assign the extended attributes
					ColorPlane[j] = ColorPlane[fieldSBA];    				// Set the color
					ColorAttributesPlane[j] = ColorAttributesPlane[fieldSBA];    		// and color attribute
					
					// keep the marks of characters written with a high byte
					if (((ef_tempchgbit & (1)) == 1) &&
			    			((UpdatePlane[j] & 0x200) == 0x200))
						ExfieldPlane[j] |= 1;
					if(((ef_tempchgbit & 32) == 32) &&
			    			((UpdatePlane[j] & 0x200) == 0x200))	
						ExfieldPlane[j] |= 0x20;			
					
					if( ef_tempchgbit != ExfieldPlane[j] )
						UpdatePlane[j]  |= 1; 	// Mark for repaint
					if ((GridPlane != null) && (GridPlane[j] != '\0')) // Is there a grid character?
						UpdatePlane[j]  |= 1; 	// Mark for repaint
				}
			}
		}
        }

        public int writeString(short s[], int new_size) {
 		int rc = 0;

        if (traceLevel >= 2)
            logRASObj.traceEntry(className, "writeString", s + ", " + new_size);

		StringBuffer traceStr = new StringBuffer();
		if (traceLevel >= 3) {
			logRASObj.traceMessage(className + ".writeString(): Write character string for len = "	+ new_size + " at " + currSBA);
			int myi =0;
			int myLine = 0;
			while (myi<new_size)
			{
			   // trace up to 80 characters per line
			   traceStr.append('<');
				for (; myi<new_size && myLine<80; myLine++, myi++)
				{
					if ((int)(s[myi]) >= 0x20 && (int)(s[myi]) <= 0x7C)
						traceStr.append(String.valueOf((char)(s[myi])));
					else
						traceStr.append(String.valueOf('.'));
				}
				traceStr.append('>');
				logRASObj.traceMessage("-->PS5250: "+traceStr.toString());
				traceStr.setLength(0);
				myLine = 0; // start a new line
			}
		} 

		rc = addChar(currSBA, s, new_size);

		// wrap around so the SBA stays on the screen
		currSBA = (currSBA + new_size) % (Rows * Columns);

        if (traceLevel >= 2)
            logRASObj.traceExit(className, "writeString", String.valueOf(rc));
		return rc;
	}

	public void  endOfRecord() {

    	if (traceLevel >= 2)
	    	logRASObj.traceEntry(className, "endOfRecord", "");

        // Translation must finish before the base class handles the end of record.
        processTranslate();

        super.endOfRecord();

    	if (traceLevel >= 2)
	    	logRASObj.traceExit(className, "endOfRecord", "");

	}
	
	/*
	 * line_selector: bit 0x80 is the direction, the low 5 bits the
	 * number of lines to roll.
	 */
        boolean processRoll (short line_selector, short start_row, short end_row) {

            	boolean rc=true;
		short direction = (short)(line_selector & 0x80);
        	short lines_to_roll = (short)(line_selector & (short)0x1f);
                int columns = (int)Columns;
		// Rejects row 0, end beyond the screen, an empty range, and more lines than fit between
		// the rows. lines_to_roll is at most 31.
		if (end_row >= (short)0x100)
                        return(false);
                else if (start_row == (short)0 || end_row > (short)Rows || end_row <= start_row || lines_to_roll > (short)(end_row - start_row))
                return(false);

		if (lines_to_roll > 0) {
                        short start_pos_to = (short)((start_row-1)*columns);
                        short start_pos_from = (short)((start_row+lines_to_roll-1)*columns);

	    	  	if (direction == (short)0x80) {			                // Roll down
                        	short startPos = start_pos_to;
				short endPos = start_pos_from;
				short moveFrom = startPos;
				short length = (short)(((end_row-start_row+1)-lines_to_roll)*columns);
	
				// Roll down copies from the last cell backwards because source and target overlap.
				// For example, rows 2..5, one line, 80 columns: cells 80..319 move to 160..399,
				// and copying forwards would overwrite cells before they are read.
				for (int movePos = endPos+length-1, moveOldPos = moveFrom+length-1; moveOldPos >= startPos; movePos--, moveOldPos--) {
                			HostPlane[movePos] = HostPlane[moveOldPos];
                			TextPlane[movePos] = TextPlane[moveOldPos];
					ColorPlane[movePos] = ColorPlane[moveOldPos];
					ColorAttributesPlane[movePos] = ColorAttributesPlane[moveOldPos];			
					FieldPlane[movePos] = FieldPlane[moveOldPos];
					ExfieldPlane[movePos] = ExfieldPlane[moveOldPos];
					UpdatePlane[movePos] = 1;

					if (DBCSsession) {
					DBCSPlane[movePos] = DBCSPlane[moveOldPos];
					NLSPlane[movePos] = NLSPlane[moveOldPos];
					}
                        	
				}
			} else {						// Roll up - direction = 0
				short len = (short) ((end_row - start_row + 1 - lines_to_roll) * columns);
                        	// Roll up copies forwards for the same overlap reason. With rows 2..5,
                        	// one line and 80 columns, cells 160..399 move to 80..319. The rows
                        	// left behind keep their old content.
                        	for (int pos_to = start_pos_to, pos_from = start_pos_from; pos_to < start_pos_to + len; pos_to++, pos_from++) {
					HostPlane[pos_to] = HostPlane[pos_from];
					TextPlane[pos_to] = TextPlane[pos_from];
					ColorPlane[pos_to] = ColorPlane[pos_from];
					ColorAttributesPlane[pos_to] = ColorAttributesPlane[pos_from];			
					FieldPlane[pos_to] = FieldPlane[pos_from];
					ExfieldPlane[pos_to] = ExfieldPlane[pos_from];

				  UpdatePlane[pos_to] = 1;

					if (DBCSsession) {
					DBCSPlane[pos_to] = DBCSPlane[pos_from];
					NLSPlane[pos_to] = NLSPlane[pos_from];
					}
					
			        }
                	}
		}
		// Always true once validation passes, including a roll of 0 lines.
		return(rc);
	}

        int eraseToAddress(int new_size, short fillchar) {
        	int rc = 0;
        	if (new_size < currSBA || new_size >= Size)
			return 1;
		else {
			switch(fillchar) {
				case 0 :
				case 255 :
					for (int i = currSBA; i <= new_size; i++) {
						HostPlane[i]  = (char)0x00;		//  \0
						TextPlane[i]  = (char)0x00;		//  \0
						FieldPlane[i] = (char)0x00;		//  \0	// Set fields.
						ExfieldPlane[i] = (char)0x00;
						ColorPlane[i] = (char)0x00;
						ColorAttributesPlane[i] = (char)0x00;
						UpdatePlane[i] = 1;
					}
					if(fillchar == 0 || !DBCSsession) break;
							
				case 5 :  // Erase the DBCS constraint
					if(!DBCSsession)
						rc = 2;
					else
						for(int i = currSBA; i<= new_size; i++) {
							NLSPlane[i] = 0x0000;
							UpdatePlane[i] = 1; }
					break;
						
        			default :
					rc = 2;
                	}
		}
                if (rc == 0)
                	currSBA = new_size + 1;
		return rc;
	}
	

	void resetMDTFields(boolean nondupl_flag) {
        	Field5250 f = null;
               
		if (fft.isEmpty()) 
			return ;
			
		masterMDT = false;
			
		for (int i = 0; i < fft.size(); i++) {
			f = (Field5250)fft.elementAt(i);
			
			if (nondupl_flag == false || (nondupl_flag == true && f.isByPassField() == false)) {
				// The field attribute sits one cell before the field's start; a field starting at
				// 0 uses cell 0.
				int start_pos = (int)f.getStartPos();
				if(start_pos != 0)
				start_pos--;
			  if ((FieldPlane[start_pos] & (char)(1)) == (char)(1)) {
					FieldPlane[start_pos] &= (char)(~(1));  	// Clear the MDT bit
					f.resetMDT();								// and the field's MDT
					}
			}
			// masterMDT is rebuilt from every field, including bypass fields skipped when
			// nondupl_flag is set. An empty table leaves it unchanged.
			if (f.isMDTField())  
					masterMDT = true;
		}
	}

        void clearNonbypassFields(boolean modified_only) {
	
		final boolean MDT_ONLY=true;
        	Field5250 f = null;
               
		if (fft.isEmpty()) 
			return ;
			
		for (int i = 0; i < fft.size(); i++) {
			f = (Field5250)fft.elementAt(i);
			// This reduces to: clear every field, or only fields with MDT set when modified_only
			// is true.
			if ((modified_only == MDT_ONLY && modified_only && f.isMDTField()) 	||
			     modified_only == false) {
			
			     	// eraseField walks the later segments itself, so only the first segment is
			     	// passed.
			     	if (f.isContField() == false || f == f.get1stContField()) {  // Clear field only for the first segment of a cont field
					if (!f.isENPTUISelectionField()&& !f.isENPTUIScrollBarField())
						eraseField(f);
				}
			}
		}
	}

	/**
	 * Erase field on both planes;
	 * @param f - field to erase
	 */
	public boolean eraseField(Field5250 f) {
		int startPos       = f.getStartPos();
        	int endPos         = f.getEndPos();
		boolean nls = true, dbcsFlag = true;
	    
		if( f.isByPassField() ) 
			return(false);
		if(f.isDBCSOnlyField() ) {
		   nls = false;
		   dbcsFlag = false;
		}
		else if( f.isDBCSEitherField() ) {
		   if( f.isEitherFieldDBCSOn() ) {
		      nls = false;
		      dbcsFlag = false;
		   }
		}
		else if( f.isDBCSPureField() ) 
		   dbcsFlag = false;


		int endTemp = endPos+1;
		// For DBCS-only fields, and either-fields with DBCS on, the first and last cell of each
		// segment are kept.
		for (int i = startPos + (nls? 0 : 1); i < endTemp - (nls ? 0 : 1); i++) {
		        TextPlane[i] = (char)0x00;
  		        HostPlane[i] = (char)0x00;
                        FieldPlane[i] = (char)0x00;			// Set fields back to null
	  		UpdatePlane[i] = 1;
			if( dbcsFlag && DBCSsession )
	                    DBCSPlane[i] = (char)0x0000;
		}

		if (f.isContField()) {
			Field5250 cp = f;
				
			while (cp != null) {
                    		cp = fft.getNextContFieldSegment(cp);
				if (cp != null) {
                        		int start_pos = cp.getStartPos();
                        		int end_pos = cp.getEndPos();
					// Later segments clear text and host data only. Their FieldPlane is kept.
					for (int i = start_pos + (nls? 0 : 1); i <= end_pos - (nls ? 0 : 1); i++) {
                        			TextPlane[i] = (char)0x00;
						HostPlane[i] = (char)0x00;
					  UpdatePlane[i] = 1;

					  if( dbcsFlag && DBCSsession )
					    DBCSPlane[i] = (char)0x0000;
                        		}
				}
			}
		}

		// Erasing counts as a change, so the field is marked modified. Bypass fields returned
		// false above without this.
		setMDT(f);
            	
		return(true);
	}


	/**
	 * Return false and move the cursor to the failing position if a
	 * mandatory enter field check fails, true otherwise
	 */
	protected boolean performMandatoryEnterFieldCheck() {
		int found_sba = 0;
		 
		// A nonzero result is the SBA where the cursor goes.
		if ((found_sba = fft.checkMandatoryFieldCheck()) != 0) {
			cursorSBA = found_sba;
      			keyProcessed = true; 
			return(false);
		}
		return(true);	
		
	}

	void setMasterMDT(boolean mdt) {
		masterMDT = mdt;
	}

	boolean getMasterMDT() {
		return masterMDT;
	}


   public int getCurrentSBA()
   {
      return currSBA;
   }

   public void setCurrentSBA(int sba)
   {
      setPosition(sba);
   }

	/**
	 * Get index of the next field attribute
	 * starting from the parameter
	 * @param position - the starting index
	 */	
	private int getFieldIndex(int position) {
		int sbaIndex = -1;

		if ( (position < 0) || (position >= Size) ) 
			return(sbaIndex);

		// position 0 without a field attribute counts as a field start
		if( (position != 0 || FieldPlane[0] != 0) ) {
			for (int i = position; i < Size; i++) 
				if ((FieldPlane[i] != (char)0x00) && HostPlane[i] >= ' ' && HostPlane[i] <= '?') {
					sbaIndex=i;
					break;
				}
		}
		else
			sbaIndex = 0;

        	return sbaIndex;
	}

	/**
	 * Add characters at a screen position on every plane
	 * @param position - screen position to set the first character
	 * @param chr - the characters
	 * @param len - a number of characters
	 */
	public int addChar(int position, short chr[], int len) {

		int i = 0;
		boolean dbcs_state_change = false;

                if (traceLevel >= 2)
                    logRASObj.traceEntry(className, "addChar", String.valueOf(position)+ ", " + String.valueOf(chr) + ", "+ len);

		// position may equal Size only with len 0. len must fit both the screen and chr.
		if (position < 0 || position > Size || len < 0 || len > Size - position || len > chr.length)
			return 1;

		// mark the written range for repaint
		 if( DBCSsession )
		      trackDBCSUpdatePos(position, len);

		for( int index = 0; index < len; index++ ) {

			if (DBCSsession ) {
				// shift out or shift in
				if((chr[index] == 0x0E) || (chr[index] == 0x0F))  {
					dbcs_state_change = true;
					Field5250 f = fft.getField(position + index);
					if (f != null)
					   if (f.getStartPos() == position + index)
  					      if (f.isDBCSEitherField())
					         f.setEitherFieldDBCSOn(true);
				}

				// Check for DBCS field
				if (DBCSPlane[position + index] != 0x00) 
					dbcs_state_change = true;
				
				// Check for DBCS field
				if (FieldPlane[position + index] != 0x00) 
					dbcs_state_change = true;
			}

			
			if( (chr[index] >= 0x20) && ((int)(chr[index]) <= 0x3f)) { //is a attribute

                        	// don't overwrite the border attributes of ENPTUI windows
                        	if (!bENPTUI || (bENPTUI && !isPositionAtBorderAttributes(position+index)))
                        		setAttributeToPlanes(chr[index], position + index);         // set field attribute to the parameter planes
				// The caller's array is changed here: the attribute byte becomes a blank, so the
				// TextPlane loop below translates it as a space and never as the attribute value.
				chr[index] = 0x20;
				continue;
			}

			// set it to all planes
			HostPlane[position + index] = (char) chr[index];
			FieldPlane[position + index] = (char)0x00;
			// set it to the update plane and exfield plane
			if ( (chr[index] & 0xFF00) == 0 ) {	
				ExfieldPlane[position + index] = 0x00;
				UpdatePlane[position + index] 		= 1;
			} else {
				ExfieldPlane[position + index] = 0x01;  // Double byte
				UpdatePlane[position + index] 		= 0x201;
			}
		} // end for loop


		// Only SBCS sessions fill TextPlane here. 0x1C and 0x1E are shown as '*' and ';' instead
		// of being translated through the codepage.
		if( !DBCSsession )
			for (i = 0; i < len; i++)
				if (chr[i] == 0x1C)
					TextPlane[position + i] = '*';
				else if (chr[i] == 0x1E)
					TextPlane[position + i] = ';';
				else
					TextPlane[position + i] = (char) codepage.sb2uni((short) (chr[i] & 0x00ff));
		else
			if( dbcs_state_change ) trackDBCSUpdatePos(0, Size-1);
		
		// repaint the whole screen
		if (DBCSsession && dbcs_state_change) {
		  UpdatePlane[0] = 1;
                  UpdatePlane[Size - 1] = 1;
		}

		// Position 0 without its own attribute takes the defaults kept by
		// setAttributeToPlanes(attr, -1).
		if (position == 0 && FieldPlane[position] == (char)0x00) {	// Col. 0, Row 0 no field attr.
			ColorPlane[position] = row1col0color;
			ColorAttributesPlane[position] = row1col0attrcolor;
			ExfieldPlane[position] = row1col0ext;
		}

		if (traceLevel >= 2)
                	logRASObj.traceExit(className, "addChar", String.valueOf(0));

		// Once the range checks pass, the result is always 0.
		return 0;
	}
	
}
