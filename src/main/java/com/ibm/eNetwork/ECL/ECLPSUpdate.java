/*
 * Captures a snapshot of a range of presentation-space positions from an ECLPS, with one array per
 * plane selected in a bit mask. init first stores the cursor and session type, then copies the
 * range for each selected plane. The copy comes straight from the current planes, or, when history
 * is enabled and the view is scrolled back, from history rows followed by current rows. A second
 * pass rewrites text, color and exfield entries one position at a time. The full-screen
 * constructor then clears bit 0 of the update plane over the range, and the getters report
 * positions 1-based.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.common.PkgCapability;

/** 
 * the type of the <b> PSUpdate </b> event plane 
 *
 * Contains the VT Planes of the update region of an update function in
 * Array form
 *
 * @see ECLPS
 * 
 */
public class ECLPSUpdate implements ECLConstants
{
    static final String copyright =
    "Licensed Materials - Property of IBM\n"+
    "5648-D70\n"+
    "(C)Copyright IBM Corp. 1996, 2000 All Rights Reserved\n"+
    "US Government Users Restricted Rights - Use, duplication\n"+
    "or disclosure restricted by GSA ADP Schedule Contract with\n"+
    "IBM Corp.\n\n";

    private boolean debug = false;

    /**
     * Each array holds Length entries, with entry i matching screen position begin + i. An array
     * stays null when its bit was not in the plane mask, or, for DBCS and grid, when the source
     * plane is null.
     */
    protected char[] TextUpdate;
    protected char[] ColorUpdate;
    protected char[] ColorAttributesUpdate;
    protected char[] FieldUpdate;
    protected char[] ExfieldUpdate;
    protected char[] DBCSUpdate;
    protected char[] GridUpdate;
    protected int[] ThaiUpdate;
    protected int[] HindiUpdate;

    /**
     * Zero-based positions of the first and last copied cell, inclusive; GetStart and GetEnd add 1
     * back.
     */
    protected int begin;
    protected int end;
    /**
     * Number of cells copied, end - begin + 1; zero or less means no arrays were built and nothing
     * was cleared.
     */
    protected int Length;
    protected int cursorRow; //locate the cursor row

    protected int cursorColumn; //locate the cursor column    
    protected int cursorLinear; //get the cursor linear pos
    
    protected int sessiontype; //session type
    /**
     * Covers the whole screen when fullPlane is true, and is the only constructor that clears the
     * update bits of the copied range.
     */
    protected ECLPSUpdate (short planes, boolean fullPlane, ECLPS eclps) {
        init(planes, fullPlane, eclps, true);
    }

    /**
     * Takes 1-based inclusive positions; for example begin 1 and end 80 become 0 and 79, giving
     * Length 80. The update plane is left untouched.
     */
    protected ECLPSUpdate (int begin, int end, short planes, ECLPS eclps) {
        this.begin = begin - 1;
        this.end = end - 1;
        init(planes, false, eclps, false);
    }


    /**
     * begin and end are not assigned here, so init uses whatever values the fields already hold,
     * and the update plane is left as is.
     */
    protected ECLPSUpdate (short planes, ECLPS eclps) {
        init(planes, false, eclps, false);
    }

    protected void init(short planes, boolean fullPlane, ECLPS eclps, boolean clearUpdate ) {
    		if (debug)
    			System.out.println("ECLPSUpdate Constructor entered");
        
    		// Local references to the live planes; nothing is copied until the mask is tested
    		// below. The host and update planes are only read or changed in place, never returned.
    		char[] eclbuffer1 = eclps.TextPlane;
    		char[] eclbuffer2 = eclps.HostPlane;
    		char[] eclbuffer3 = eclps.ColorPlane;
                char[] eclbuffer4 = eclps.ColorAttributesPlane;
    		char[] eclbuffer5 = eclps.FieldPlane;
    		char[] eclbuffer6 = eclps.ExfieldPlane;
    		char[] eclbuffer7 = eclps.DBCSPlane;
    		char[] eclbuffer8 = eclps.GridPlane;
                char[] eclbuffer9 = eclps.UpdatePlane;
                // Cursor position and session type are stored even when the range turns out to be
                // empty.
                cursorRow = eclps.GetCursorRow();
                cursorColumn = eclps.GetCursorCol();
                cursorLinear = eclps.GetCursorPos();
                sessiontype = eclps.getSessionType();
                
                char[] hbuffer1 = eclps.historyTextPlane;
                char[] hbuffer2 = eclps.historyHostPlane;
                char[] hbuffer3 = eclps.historyColorPlane;
                char[] hbuffer4 = eclps.historyColorAttributesPlane;
                char[] hbuffer5 = eclps.historyFieldPlane;
                char[] hbuffer6 = eclps.historyExfieldPlane;
                char[] hbuffer7 = eclps.historyDBCSPlane;
                char[] hbuffer8 = eclps.historyGridPlane;
                char[] hbuffer9 = eclps.historyUpdatePlane;

    		
    		// Full-plane mode overrides any begin and end already set, spanning positions 0 to
    		// GetSize() - 1.
    		if (fullPlane) {
    			begin = 0;
    			end = eclps.GetSize() - 1;
    		}

                // A negative history view position means the view is scrolled back, so reads must
                // map logical positions into the history planes.
                boolean histMode = eclps.isHistoryEnabled() && eclps.getHistoryViewPos() < 0;

                Length = (end - begin) + 1;
                if (Length > 0) {
    			// Mask bits: 0x01 text, 0x02 color, 0x200 color attributes, 0x10 field, 0x20
    			// exfield, 0x04 DBCS, 0x08 grid.
    			if ((planes & 0x01) == 0x01) {
    				TextUpdate = new char[Length];
                                if( histMode ) {
                                  copyHistoryPlane( eclps, TextUpdate, eclbuffer1, hbuffer1 );
                                }
                                else {
                                  System.arraycopy(eclbuffer1,begin,TextUpdate,0,Length);
                                }
    				if (debug)
    					System.out.println("Text Plane copied");
    			}
    			
    			if ((planes & 0x02) == 0x02) {
    				ColorUpdate = new char[Length];
                                if( histMode ) {
                                   copyHistoryPlane( eclps, ColorUpdate, eclbuffer3, hbuffer3 );
                                }
                                else {
                                   System.arraycopy(eclbuffer3,begin,ColorUpdate,0,Length);
                                }
    				if (debug)
    					System.out.println("Color Plane copied");
    			}
                        
                        if ((planes & 0x200) == 0x200) {
    				ColorAttributesUpdate = new char[Length];
                                if( histMode ) {
                                    copyHistoryPlane( eclps, ColorAttributesUpdate, eclbuffer4, hbuffer4 );
                                }
                                else {
				  System.arraycopy(eclbuffer4,begin,ColorAttributesUpdate,0,Length);
                                }
    				if (debug)
    					System.out.println("Color Attributes Plane copied");
    			}
    			
    			if ((planes & 0x10) == 0x10) {
    				FieldUpdate = new char[Length];
                                if( histMode ) {
                                   copyHistoryPlane( eclps, FieldUpdate, eclbuffer5, hbuffer5 );
                                }
                                else {
    				   System.arraycopy(eclbuffer5,begin,FieldUpdate,0,Length);
                                }
    				if (debug)
    					System.out.println("Field Plane copied");
    			}

    			if ((planes & 0x20) == 0x20) {
    				ExfieldUpdate = new char[Length];
                                if( histMode ) {
                                   copyHistoryPlane( eclps, ExfieldUpdate, eclbuffer6, hbuffer6 );
                                }
                                else {
    				   System.arraycopy(eclbuffer6,begin,ExfieldUpdate,0,Length);
                                }
    				if (debug)
    					System.out.println("Exfield Plane copied");
    			}

    			// When the DBCS or grid plane is null, its bit is ignored and the array stays
    			// null.
    			if ((planes & 0x04) == 0x04) {
    				if (eclbuffer7 != null) {
    					DBCSUpdate = new char[Length];
                                        if( histMode ) {
                                           copyHistoryPlane( eclps, DBCSUpdate, eclbuffer7, hbuffer7 );
                                        }
                                        else {
    					   System.arraycopy(eclbuffer7,begin,DBCSUpdate,0,Length);
                                        }
    					if (debug)
    						System.out.println("DBCS Plane copied");
    				}
    			}

    			if ((planes & 0x08) == 0x08) {
    				if (eclbuffer8!= null) {
    					GridUpdate = new char[Length];
                                        if( histMode ) {
                                           copyHistoryPlane( eclps, GridUpdate, eclbuffer8, hbuffer8 );
                                        }
                                        else {
    					   System.arraycopy(eclbuffer8,begin,GridUpdate,0,Length);
                                        }
    					if (debug)
    						System.out.println("Grid Plane copied");
    				}
    			}                          
    			    			

    			// i indexes the output arrays while buffer3 walks screen positions from begin to
    			// end, so i always equals buffer3 - begin.
    			int i = 0; // for position indexing
    			int buffer3 = begin;
    			
    			// Text becomes a blank when the source char is 0 or exfield bit 0x08 is clear
    			// there. If the DBCS array exists and its 0x80 bit is set, the blank is the
    			// two-byte space 0x3000 instead.
    			while (buffer3 <= end) {
    				
    				// text x00's to spaces
    				if ((TextUpdate !=null) && ((getCharFromPlane( eclps,eclbuffer1,hbuffer1,buffer3,histMode) == 0) 
    						|| ((eclbuffer6[buffer3] & 0x08) == 0)
    							)) {
    					TextUpdate[i] = ' '; 
    					
                                        if ((DBCSUpdate != null) && ((getCharFromPlane( eclps,eclbuffer7,hbuffer7,buffer3,histMode) & 0x80) == 0x80)) { // convert non-stored text in tno driver dbcs mode
    						TextUpdate[i] = 0x3000; // 2-byte blank
    					}
    				}
    				
    				// field zeros...
    				if (getCharFromPlane( eclps,eclbuffer5,hbuffer5,buffer3,histMode) != 0) {
    					// A nonzero field-plane value at this position zeroes its color and keeps
    					// only the low five exfield bits; for example 0x3F becomes 0x1F. These
    					// edits change only the copied arrays, not the screen.
    					if (ColorUpdate != null)
    						ColorUpdate[i] = 0;
    					if (ExfieldUpdate != null)
    						ExfieldUpdate[i] &= 0x1f;
    					
    				}
    					
    	    		// convert gauge field to blank
    		    	if ((TextUpdate != null) && 
    			    		getCharFromPlane( eclps,eclbuffer1,hbuffer1,buffer3,histMode)== (char) 0x5f &&
    			    		(getCharFromPlane( eclps,eclbuffer6,hbuffer6,buffer3,histMode) & 0x20) == 0x20)
    		    	{
    		    		// A 0x5F text char whose exfield has bit 0x20 set is shown as a space.
    		    		TextUpdate[i] = (char)0x20;
    		    	}            
    		    	 		
                    // Only when this capability is present, and only for cells whose low three
                    // exfield bits equal 1, is the text replaced from the host plane according to
                    // the session type.
                    if (PkgCapability.hasSupport( 18 ))
                    {
                     // WS3270: workaround for WS3270 tno mode
                     if( (TextUpdate!= null) && 
                         ((getCharFromPlane( eclps,eclbuffer6,hbuffer6,buffer3,histMode) & 0x07) == 1))
                     {
                        switch(sessiontype)
                        {
    						// Session types 1 and 4 copy the host char directly, except values
    						// 0x6A to 0x6F, 0x79 to 0x7F and 0x86, which become spaces.
    						case 1:
    						case 4:
                                if (((getCharFromPlane( eclps,eclbuffer2,hbuffer2,buffer3,histMode) >= 0x6A) && (getCharFromPlane( eclps,eclbuffer2,hbuffer2,buffer3,histMode) <= 0x6F))||
    								((getCharFromPlane( eclps,eclbuffer2,hbuffer2,buffer3,histMode) >= 0x79) && (getCharFromPlane( eclps,eclbuffer2,hbuffer2,buffer3,histMode) <= 0x7F)||
    								((getCharFromPlane( eclps,eclbuffer2,hbuffer2,buffer3,histMode) == 0x86))))
    							{
    								TextUpdate[i] = ' ';
    							}
                                else
                                    TextUpdate[i] = getCharFromPlane( eclps,eclbuffer2,hbuffer2,buffer3,histMode);
                                break;
    						// Session type 2 keeps the high byte of the host char; for example
    						// 0x4142 becomes 0x41.
    						case 2:
                                TextUpdate[i] = (char)(getCharFromPlane( eclps,eclbuffer2,hbuffer2,buffer3,histMode) >> 8);
                                break;
    						// Other session types keep the text set by the earlier rules.
    						default:
    							break;
    				     }
                     }
                    }
    				
    				buffer3++;
    				i++;
    			} 
    			
    			
    			
    			
                        // clear update plane
                        if( clearUpdate ) {
    			   // Clears bit 0 of each update-plane entry in the range and leaves the other
    			   // bits; only the full-screen constructor asks for this.
    			   for (buffer3 = begin; buffer3 <= end; buffer3++) {
    				      eclbuffer9[buffer3] &= 0xFFFE;
    			    }
                        }
    			
    			if (debug)
    				System.out.println("buffer3: ECLPSUpdate " + "begin: " + begin + " end: " + end + " length: " + Length );
    		}
    		else {
    			if (debug)
    				System.out.println("ECLPSUpdate ZERO Length");
    		} 
    		
    		if (debug) 
    			System.out.println("ECLPSUpdate Constructor exited"); 
    }
        
        /**
         * The getters return the internal arrays themselves, so a caller's changes show up in this
         * object.
         */
        public char[] GetText(){
            return TextUpdate;
    	}

	public char[] GetColor() {
	    return ColorUpdate;
	}
        
        public char[] GetColorAttributes() {
	    return ColorAttributesUpdate;
	}

	public char[] GetField() {
	    return FieldUpdate;
	} 

	public char[] GetExfield() {
            return ExfieldUpdate;
    	}

	public char[] GetDBCS() {
	    return DBCSUpdate;
	} 

        public char[] GetGrid() {
	    return GridUpdate;
	} 

	public int GetLength() {
	    return Length;
	} 

	/**
	 * Converts the stored zero-based begin back to the 1-based position the range constructor
	 * takes.
	 */
	public int GetStart() {
	    return (begin + 1);
	} 
	public int GetEnd() {
	    return (end + 1);
	} 
	
	public int GetCursorRow(){
		return cursorRow;
	} 
	
	public int GetCursorCol(){
		return cursorColumn;
	}

	public int[] getThai() {
		return ThaiUpdate;
	} 
	
	public int[] getHindi() {
		return HindiUpdate;
	} 

    /**
     * Returns the same value as GetLength.
     */
    public int getUpdatedLength() {
        return Length;
    }

    /**
     * Fills dest with Length cells while the view is scrolled back. Rows above the current screen
     * come from the history plane one row or partial row per step, and the rest come from the
     * start of the current plane. Example with 80 columns, view position -2, begin 0 and Length
     * 1920: delta is 2, so rows 0 and 1 copy 80 cells each from history, then 1760 cells come from
     * current-plane index 0.
     */
    protected void copyHistoryPlane( ECLPS eclps, char[] dest, 
                                     char[] curplane, char[] histplane ) {

        int histStart = 0;
        int histCnt = eclps.getHistoryViewPos()*-1;
        int colms = eclps.getColumns();
        int accnt = 0;
        int src = 0;
        int dest_start = 0;
        int begpos = begin;
        int cnt = Length;

        int delta = (histCnt - ( (begpos / colms)+1-1 ) );
        if( delta > 0 ) {
          for( int i=0; i<delta; i++ ) {
             src = eclps.getHistoryPosFromLogicalPos( begpos );
             // Cells left in the row holding begpos, that is colms minus the column offset; capped
             // at cnt so a range that ends mid-row stops there.
             accnt = colms - ( begpos - (colms*(begpos / colms) ) );
             if( accnt > cnt ) accnt = cnt; 
             System.arraycopy( histplane, src, dest, dest_start, accnt );
             begpos += accnt;
             cnt -= accnt;
             dest_start += accnt;
          }
        }

        if( cnt > 0 ) {
          System.arraycopy( curplane, 0, dest, dest_start, cnt );
        }

    }

    /**
     * Reads one cell at a logical position. In history mode, a mapped index of zero or more reads
     * the history plane, while a negative value n stands for current-plane index -(n+1), so -1
     * reads index 0 and -5 reads index 4.
     */
    protected char getCharFromPlane( ECLPS eclps, char[] cur, char[] hist,
                                     int pos, boolean histEnable ) {

        int posn;
        char retchar;

        if( histEnable == true ) {
          posn = eclps.getHistoryPosFromLogicalPos( pos );
          if( posn >= 0 ) {
            retchar = hist[posn];
          }
          else {
            retchar = cur[((posn+1)*-1)];
          }
        }
        else {
            retchar = cur[pos];
        }

        return( retchar );

    }

    
}
