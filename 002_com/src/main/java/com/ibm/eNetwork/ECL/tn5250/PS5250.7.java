package com.ibm.eNetwork.ECL.tn5250;
import com.ibm.eNetwork.ECL.ECLPS;
import java.util.Vector;

// This file is one section of the PS5250 class. It holds the word-wrap, field-shifting and
// cursor-placement logic. The members below are declared elsewhere in the class and are used here:
//   public int addChar(int i, short[] ss, int i1)
//   protected boolean eraseToEOF(int i)
//   private int processSelectionCursorInHiLightField(int i, FFT5250 fft, Field5250 field)
public class PS5250 extends ECLPS {

    protected boolean DBCSsession = false;

	protected FFT5250 fft;

	private Extension5250Interface ex5250;
	private Vector contfld;
	private int contfldsize;
	private int theStart;
	private int theEnd;

	/*
	 * Internal method to make room for characters when row is full
	 */
	private boolean reserveRoomForInsert(Field5250 fld, int cursorStart, int insertLength, int endPtr) {
		int blankCount = 0;
		int i;

		if( fld.isContField() )
			return reserveRoomForContField( fld, cursorStart, insertLength, endPtr );

		if( endPtr == fld.getEndPos() )	// no more place for inserting after cursor position.
			return false;

		// Counts blanks from cursorStart back to endPtr and stops at the first non-blank; the
		// insert fits only if at least insertLength blanks are found.
		for( i = cursorStart; i != (endPtr - 1); i-- ) {
			if( TextPlane[i] == 0 || TextPlane[i] == 0x20 || TextPlane[i] == 0x3000 ) {
				if (DBCSsession) {
					// In a DBCS session a blank is counted only when its DBCSPlane value is
					// neither 0x20 nor 0x10; otherwise the scan stops.
					if (DBCSPlane[i] != 0x20 && DBCSPlane[i] != 0x10)
					{
						blankCount++;
					}
					else
						break;
				}
				else
					blankCount++;
			}
			else
				break;
		}

		if( blankCount < insertLength)
			return false;

		int j = endPtr - 1;
		// Copies from the high end downward so each source is read before it is overwritten. With
		// cursorStart 79, endPtr 70 and insertLength 2, positions 72 to 79 take 70 to 77, and 70
		// and 71 keep their old content.
		for( i = cursorStart; (i - insertLength) > j; i--) {
			TextPlane[i] = TextPlane[i - insertLength];
			HostPlane[i] = HostPlane[i - insertLength];
			ColorPlane[i] = ColorPlane[i - insertLength];
			ColorAttributesPlane[i] = ColorAttributesPlane[i - insertLength];
			UpdatePlane[i] = 1;
			if (DBCSsession)
				DBCSPlane[i] = DBCSPlane[i - insertLength];
		}

		return true;
	}

	/*
	 * For a continued field, shift characters to the right across the segments
	 * of the field's chain.
	 */
	private boolean reserveRoomForContField( Field5250 fld, int cursorStart, int insertLen, int endPtr ) {
		int currElement;
		int blankCount = 0;
		int cposstart;
		int cposend;
		int i;
		int j;
		boolean found = false;

		fld.isWordWrapField();

		Vector v = fft.getContFieldChain( fld );

		if (endPtr == ((Field5250)v.lastElement()).getEndPos())
	    	return false;

		// count the blanks at the end of the chain, back to endPtr
		boolean blankflag = false;
		// Scans the chain from the end of the last segment backward. It stops at the first
		// non-blank or on reaching endPtr.
		for( i = v.size(); i != 0; i-- ) {
		   	fld = (Field5250) v.elementAt( i - 1 );
	    	cposstart = fld.getStartPos();
	    	cposend = fld.getEndPos();

			// The first and last positions of a DBCS segment are left out of the scan.
			if( DBCSsession && ((fld.isDBCSEitherField() && fld.isEitherFieldDBCSOn()) || fld.isDBCSOnlyField())) {
				cposstart++;
				cposend--;
			}

			for(j = cposend;  j != (cposstart - 1); j-- ) {
				if( TextPlane[j] == 0 || TextPlane[j] == 0x20 || TextPlane[j] == 0x3000) {
					blankCount++;

					if ( j == endPtr) {
						found = true;
						break;
					}
				}
				else {
					blankflag = true;
					break;
				}
			}

			if ( found || blankflag)
				break;
		}

		if( blankCount < insertLen)
			return false;

		found = false;
		int shiftNum = insertLen;

		for( i = v.size(); i != 0; i-- ) {
		   	fld = (Field5250) v.elementAt( i - 1 );
	    	cposstart = fld.getStartPos();
	    	cposend = fld.getEndPos();

			if( DBCSsession && ((fld.isDBCSEitherField() && fld.isEitherFieldDBCSOn()) || fld.isDBCSOnlyField())) {
				cposstart++;
				cposend--;
			}

			// Shifts each segment right by shiftNum, last segment first, and stops once a source
			// position would fall before endPtr.
			for( j = cposend; (j - shiftNum) > (cposstart - 1); j-- ) {
    			if( (j - shiftNum) < endPtr ) {
    				found = true;
    				break;
    			}
				TextPlane[j] = TextPlane[j - shiftNum];
				HostPlane[j] = HostPlane[j - shiftNum];
				ColorPlane[j] = ColorPlane[j - shiftNum];
				ColorAttributesPlane[j] = ColorAttributesPlane[j - shiftNum];
				UpdatePlane[j] = 1;
				if (DBCSsession)
					DBCSPlane[j] = DBCSPlane[j - shiftNum];
			}

		    if ( found )
				return true;

			// carry the last characters of the previous segment to the start of this one
			if ( i > 1 && fft.getField(endPtr) != fld) {
		   		Field5250 fld2 =  (Field5250) v.elementAt( i - 2 );
	    		currElement = fld2.getEndPos();

				if( DBCSsession && ((fld.isDBCSEitherField() && fld.isEitherFieldDBCSOn()) || fld.isDBCSOnlyField()))
					currElement--;
				for(j = 0; j < insertLen; j++) {
					// With insertLen 2 and currElement 159, position 158 goes to cposstart and 159
					// goes to cposstart + 1.
					TextPlane[cposstart + j] = TextPlane[currElement - (insertLen - (j + 1))];
					HostPlane[cposstart + j] = HostPlane[currElement - (insertLen - (j + 1))];
					ColorPlane[cposstart + j] = ColorPlane[currElement - (insertLen - (j + 1))];
					ColorAttributesPlane[cposstart + j] = ColorAttributesPlane[currElement - (insertLen - (j + 1))];
					UpdatePlane[cposstart + j] = 1;
					if (DBCSsession)
						DBCSPlane[cposstart + j] = DBCSPlane[currElement - (insertLen - (j + 1))];
				}
   			}
		}
		return true;
	}

	/*
	 * Delete characters from a continued field. Shift everything after cpos left
	 * by dncount positions, pulling characters from the following segments, and
	 * zero fill the end of the last segment.
	 */
	private void deleteCharInContField(Field5250 fld, int cpos, int cposend, int dncount, boolean is_daynew) {
		int i, j;
		int size1;

		Vector v = fft.getContFieldChain(fld);

		i = v.indexOf(fld);
		size1 = v.size();

		while (true) {
			if( DBCSsession && ((fld.isDBCSEitherField() && fld.isEitherFieldDBCSOn()) || fld.isDBCSOnlyField())) {
				cposend--;
			}

			// Shifts this segment left by dncount. Its last dncount positions are then refilled
			// from the next segment or zeroed.
			for( j = cpos; j != cposend; j++) {
				TextPlane[j] = TextPlane[j + dncount];
				HostPlane[j] = HostPlane[j + dncount];
				ColorPlane[j] = ColorPlane[j + dncount];
				ColorAttributesPlane[j] = ColorAttributesPlane[j + dncount];
				UpdatePlane[j] = 1;
				if (is_daynew)
					DBCSPlane[j] = DBCSPlane[j + dncount];
			}

    		// In the last segment the final dncount positions are cleared; with dncount 2 and
    		// cposend 239 these are 238 and 239.
    		if( ++i == size1 ) {
    			for(j = 0; j < dncount; j++) {
    				TextPlane[cposend - j] = 0;
    				HostPlane[cposend - j] = 0;
    				UpdatePlane[cposend - j] = 1;
    				if (is_daynew)
    					DBCSPlane[cposend - j] = 0;
    			}
				break;
   			}

			int cposend2 = cposend;  // save current cposend

    		fld = (Field5250) v.elementAt( i );
    		cpos = fld.getStartPos();
    		cposend = fld.getEndPos();

			// The first position of a DBCS segment is not pulled.
			if (DBCSsession && ((fld.isDBCSEitherField() && fld.isEitherFieldDBCSOn()) || fld.isDBCSOnlyField()))
				cpos++;

			// Pull the first dncount characters of the next segment onto the end of this one
			for(j = 0; j < dncount; j++) {
				// With dncount 2, cposend2 79 and cpos 160, position 160 goes to 78 and 161 goes
				// to 79.
				TextPlane[cposend2 - (dncount - (j + 1))] = TextPlane[cpos + j];
				HostPlane[cposend2 - (dncount - (j + 1))] = HostPlane[cpos + j];
				ColorPlane[cposend2 - (dncount - (j + 1))] = ColorPlane[cpos + j];
				ColorAttributesPlane[cposend2 - (dncount - (j + 1))] = ColorAttributesPlane[cpos + j];
				UpdatePlane[cposend2 - (dncount - (j + 1))] = 1;
				if (DBCSsession)
					DBCSPlane[cposend2 - (dncount - (j + 1))] = DBCSPlane[cpos + j];
			}
    	}
	}

	// cursorIndex[0]: cursor offset within its word, cursorIndex[1]: index of that word
	private int [] cursorIndex = new int [2];

	/*
	 * Process a word wrapped field
	 * Call this routine after an update or deletion has been performed
	 */
	public void processWordWrap( Field5250 fld, int cpos, boolean erasePreviousWord, boolean isCursorPresent ) {
		// createWordList reads contfld for a continued field, so the chain must be cached first.
		if( fld.isContField() ) {
			contfld = fft.getContFieldChain( fld );
			contfldsize = contfld.size();
		}

		if (DBCSsession) {
			if (fld.isDBCSEitherField() || fld.isDBCSOnlyField() || fld.isDBCSPureField()) {
				return;
			}
		}

		Vector wordVect = createWordList( fld, cpos, erasePreviousWord, isCursorPresent );
		if (wordVect.size() > 0) {
			// The first pass only checks that the words fit; the second pass writes them.
			boolean cursorUpdate = false;
			// The first pass only measures. The field is erased from theStart and rewritten only
			// when every word fits, so a failed wrap leaves the field as it was.
			if( checkAllWordsFit( fld, wordVect, false, cursorUpdate ) ) {
				eraseToEOF( theStart );
				checkAllWordsFit( fld, wordVect, true, isCursorPresent);	// writeFlag
			}
		}
   	}

	/*
	 * Return a list of words that need to be fit into the rows.
	 * Each word is an array of host characters; a word cut at a line end
	 * carries a trailing 0x40.
	 */
	private Vector createWordList( Field5250 fld, int cpos, boolean erasePreviousWord, boolean isCursorPresent ) {
		Vector wordVect = new Vector(50);

		boolean contFieldFlag = fld.isContField();

		Field5250 f = fld;
		if( contFieldFlag )
			f = fld.get1stContField();

		short[] word = null;		// word cut at a line end, joined with the next word
		int count = 0;			// length of the word being collected
		int wordEnd = 0;		// position after the last word added
		int lastWordLen = 0;	// length of the last word added
		boolean cursorFound = false;

		// theStart and theEnd are set here and read by checkAllWordsFit, so this method must run
		// before it.
		theEnd = fld.getEndPos();
		if ( contFieldFlag )
			theEnd = ((Field5250)contfld.lastElement()).getEndPos();

		int fldStart = fld.getStartPos();

		if ( contFieldFlag )
			fldStart = fld.get1stContField().getStartPos();

		theStart = fldStart;

		int cpostmp = fldStart;
		int cposend = getLineEnd( f, theStart );
		boolean old_daynew = false;		// inside an SO/SI run

		while (cpostmp <= theEnd) {
			// SO starts a DBCS run, and any single byte characters collected so far become their
			// own word.
			if (DBCSsession && HostPlane[cpostmp] == 0x0E) {
				old_daynew = true;
				// SO ends the single byte word collected so far
				if (count > 0) {
					int prevLen = 0;
					if (word != null)
						prevLen = word.length - 1;
					short[] ss1 = new short[count + prevLen];
					if (DBCSsession && HostPlane[cpostmp] == 0x0F) {
						ss1 = new short[count + prevLen + 1];
						ss1[count + prevLen] = 0x0F;
					}
					if (word != null) {
						for (int k = 0; k < prevLen; k++)
							ss1[k] = word[k];
						word = null;
					}
					for (int k = 0; k < count; k++)
						ss1[k + prevLen] = (short) HostPlane[fldStart + k];
					wordVect.addElement(ss1);
					lastWordLen = count;
					wordEnd = cpostmp;
					fldStart = cpostmp;
					count = 0;
				}
			}

			// Outside an SO/SI run, 0x0 and 0x40 end a word; inside one, only SI does, and SI is
			// kept in the word and counted in its length.
			if ((!DBCSsession && (HostPlane[cpostmp] == 0x0 || HostPlane[cpostmp] == 0x40))
					|| (DBCSsession && old_daynew && HostPlane[cpostmp] == 0x0F)
					|| (DBCSsession && !old_daynew && (HostPlane[cpostmp] == 0x0 || HostPlane[cpostmp] == 0x40))) {
				int spaceCount = 0;
				if (HostPlane[cpostmp] == 0x40)
					spaceCount = 1;
				// prevLen drops the trailing 0x40 of a word cut at the previous line end, so "AB"
				// ending one line and "CD" starting the next join into one word ABCD.
				if (count > 0) {
					int prevLen = 0;
					if (word != null)
						prevLen = word.length - 1;
					short[] ss1 = new short[count + prevLen];
					if (DBCSsession && HostPlane[cpostmp] == 0x0F) {
						ss1 = new short[count + prevLen + 1];
						ss1[count + prevLen] = 0x0F;
					}
					if (word != null) {
						for (int k = 0; k < prevLen; k++)
							ss1[k] = word[k];
						word = null;
					}
					for (int k = 0; k < count; k++)
						ss1[k + prevLen] = (short) HostPlane[fldStart + k];
					if (DBCSsession && HostPlane[cpostmp] == 0x0F)
						count++;
					wordVect.addElement(ss1);
					lastWordLen = count;
					wordEnd = cpostmp;
				}
				else if (word != null) {
					wordVect.addElement(word);
					word = null;
				}
				// A 0x40 separator becomes a one-element word so spacing is kept; a 0x0 separator
				// adds nothing.
				if (spaceCount > 0) {
					short[] ss1 = new short[spaceCount];
					for (int k = 0; k < spaceCount; k++)
						ss1[k] = 0x40;
					wordVect.addElement(ss1);
					lastWordLen = spaceCount;
					wordEnd = cpostmp + 1;
				}
				fldStart = cpostmp + 1;
				count = 0;
				old_daynew = false;
			}
			else
				count++;

			// At a line end the unfinished word gets a trailing 0x40. With erasePreviousWord it is
			// held in word and joined with the start of the next line; otherwise it is added on
			// its own.
			if ( cpostmp == cposend ) {
				// Handle end of line
				if (count > 0) {
					word = new short[count+1];
					for(int k = 0; k < count; k++) {
						word[k] = (short)HostPlane[fldStart + k];
					}
					word[count] = 0x40;	// @
					if ( !erasePreviousWord ) {
						wordVect.addElement(word);
						word = null;
						lastWordLen = count;
						wordEnd = cpostmp + 1;
					}
					count = 0;
				}

				if( cpostmp != theEnd ) {
					if( contFieldFlag ) {
						f = fft.getNextContFieldSegment(f);
						fldStart = f.getStartPos();
						cposend = f.getEndPos();
					}
					else {				// !contFieldFlag
						int fldEnd2 = fld.getEndPos();
						fldStart = cpostmp + 1;
						// With Columns 80 and cpostmp 79, the next line runs from 80 to 159 unless
						// the field ends sooner.
						cposend = (((int)(fldStart / Columns)) + 1) * Columns - 1;
						// The field may end before the end of the row
						if ( cposend >= fldEnd2)
							cposend = fldEnd2;
					}
					cpostmp = fldStart;		 // move cpostmp to next start point
				}
				else
					cpostmp++;
			}
			else
				cpostmp++;

			// locate the word holding the cursor
			if (lastWordLen != 0 && isCursorPresent && !cursorFound && cpos < wordEnd) {
				int diff = wordEnd - cpos;
				cursorIndex[0] = lastWordLen - diff + 1;
				if (DBCSsession && HostPlane[cpos] == 0x0E)
					cursorIndex[0]++;
				if (DBCSsession && HostPlane[cpos] == 0x0F)
					cursorIndex[0]++;
				cursorIndex[1] = wordVect.size() - 1;
				cursorFound = true;
			}
		}

		if (!DBCSsession)
			return wordVect;

		// DBCS: drop empty SO/SI pairs and join adjacent DBCS words
		Vector nsVect = new Vector(50);

		for (int i=0; i < wordVect.size(); i++) {
			short[] ss1 = (short[]) wordVect.elementAt(i);

			// An SO directly followed by SI holds no characters and is dropped.
			if (ss1.length >= 2 && ss1[0] == 0x0E && ss1[1] == 0x0F) {
				if( cursorIndex[1] == i )
					cursorIndex[1]--;
			}
			else if( ss1[0] == 0x0E && ss1[ss1.length - 1] == 0x0F ) {
				if( nsVect.size() > 0 ) {
					short[] ss2 = (short[]) nsVect.lastElement(); // temp example: SO AB SI SO CD SI  -> now we get ss1= SO CD SI and ss2= SO AB SI, here we changed to ss3= SO AB CD SI

					if( ss2[0] == 0x0E && ss2[ss2.length - 1] == 0x0F ) {
						if( cursorIndex[1] == i && cursorFound ) {
							cursorIndex[1]--;
							cursorIndex[0] += ss2.length;
						}

						short[] ss3 = new short[ss2.length + ss1.length - 2]; // length = previous word and current word connected length
						int j;
						for( j = 0; j < ss2.length - 1; j++)
							ss3[j] = ss2[j];
						for( j = 1; j < ss1.length; j++)
							ss3[j + ss2.length - 2] = ss1[j];
						nsVect.setElementAt(ss3, nsVect.size() - 1);
					}
					else
						nsVect.addElement(ss1);
				}
				else
					nsVect.addElement(ss1);
			}
			else if (ss1[0] != 0x0E && ss1[ss1.length - 1] == 0x0F ) {
				if( nsVect.size() > 0 ) {
					short[] ss2 = (short[]) nsVect.lastElement(); // SO CD ... + current word ends with SI

					if( ss2[0] == 0x0E && ss2[ss2.length - 1] != 0x0F ) {
						short[] ss3 = new short[ss2.length + ss1.length - 1];
						if( cursorIndex[1] == i ) {
							cursorIndex[1]--;
							cursorIndex[0] += ss2.length;
						}
						int j;
						for( j = 0; j < ss2.length - 1; j++) // drop the last element of the previous word
							ss3[j] = ss2[j];
						for( j = 0; j < ss1.length; j++)
							ss3[j + ss2.length - 1] = ss1[j];
						nsVect.setElementAt(ss3, nsVect.size() - 1);
					}
				}
			}
			// remove the trailing @ of a word cut at a line end
			else if (ss1[0] != 0x0E && ss1[0] != 0x40 && ss1[ss1.length - 1] == 0x40) {
				short[] ss2 = new short[ss1.length - 1];
				for(int j = 0; j < ss1.length -1; j++) // remove @
					ss2[j] = ss1[j];
				nsVect.addElement(ss2);
			}
			else
				nsVect.addElement(ss1);
		}

		return nsVect;
	}

	/**
	 * For a non-continued field this is the last position of pos's row, capped at the field end;
	 * with Columns 80 and pos 85 it is 159. A continued segment ends at its own end.
	 */
	private int getLineEnd(Field5250 fld, int pos) {

		int fldEnd2 = fld.getEndPos();
		if (!fld.isContField()) {
			int cposend = (((int)(pos / Columns)) + 1) * Columns - 1;

			// The field may end before the end of the row
			if ( cposend < fldEnd2)
				return cposend;
		}

		return fldEnd2;
	}

	/*
	 * Place the word list into the field rows, writing only when writeFlag is set.
	 * Returns whether the words fit.
	 */
	private boolean checkAllWordsFit( Field5250 fld, Vector wordVect, boolean writeFlag, boolean cursorUpdate ) {
		boolean endofmessage = true;
		short[] word;
		int index = 0;
		int cpos = theStart;
		int savecpos = cpos;
		int cposend;

		int wordlen;
		boolean contFieldFlag = fld.isContField();

		Field5250 f = fld;
		if( contFieldFlag )
			f = fld.get1stContField();

		cposend = getLineEnd(f, cpos);

		while ( cpos <= theEnd )
		{
			word = (short[]) wordVect.elementAt(index);

			wordlen = word.length;

			// A word must end before cposend, so a word that would reach the last position of the
			// line moves to the next line.
			if( cpos + wordlen > cposend ) // word is longer than the room left on this line
			{

				if (DBCSsession) {
					if (word[0] == 0x0E) {
						// split the DBCS word over the lines, closing each piece with SI
						for (int wi=1; wi < word.length - 1; wi++ ) {
								// first look at how many characters can be fit
								int bslen = cposend - cpos + 1;
								int needlen =0;		// how many need be fit
								if (bslen > word.length - wi + 1)
									bslen = word.length - wi + 1;

								short[] bs = new short[bslen];
								for (int i =1; i< bs.length-1; i++) {
									if (wi >= word.length -1) {
										bs[i] = 0x0F;
										break;
									}
									else {
										bs[i] = word[wi+needlen];
										needlen++;
									}
								}
								wi += needlen -1;
								bs[0] = 0x0E;
								// A DBCS piece is SO, character pairs and SI, so its length must
								// be even. On an odd length SI moves back one position, the last
								// position is zeroed, and wi steps back so the displaced character
								// is placed again.
								if (bs.length%2 ==0) { 	// the length needs to be even
									bs[bs.length -1] = 0x0F;
								}
								else {		// odd length: SI one position earlier, last position zero
									bs[bs.length -2] = 0x0F;
									bs[bs.length -1] = 0;
									wi--;
								}
								if (writeFlag) {
									addChar( cpos, bs, bs.length);
									if (cursorUpdate) {
										if (index == cursorIndex[1])
											cursorSBA = cpos+bs.length-1;		//update the cursor here;
									}
								}

								if (wi == word.length -2) {		//if it's the end of word, just finished
									savecpos = cpos;
									cpos +=bs.length;
									index++;
									if ( cpos <= theEnd && index <= wordVect.size() ) {
										endofmessage = true;
										break;
									}
									endofmessage = false;
									break;
								}

								savecpos = cpos;
								cpos = getNextLinePosition(f, savecpos);
								if( contFieldFlag )
								{
									f = fft.getNextContFieldSegment( f );
								}

								endofmessage = false;

								if( cpos == 0 )
									break;

								cposend = getLineEnd(f, cpos);		//calculate the cposend for next different fields.
						}
					}
					else {
						// The next line is taken from savecpos, the start of the last placed word.
						// A cpos of 0 means no next segment, and the words do not fit.
						cpos = getNextLinePosition(f, savecpos);
						if( contFieldFlag )
						{
							f = fft.getNextContFieldSegment( f );
						}

						endofmessage = false;

						if( cpos == 0 )
							return endofmessage;

						cposend = getLineEnd(f, cpos);
					}

				}//end of DBCSsession
				else {		// in non DBCS session
					cpos = getNextLinePosition(f, savecpos);
					if( contFieldFlag ) {
						f = fft.getNextContFieldSegment( f );
					}
					endofmessage = false;
					if( cpos == 0 ) {
						return endofmessage;
					}
					cposend = getLineEnd(f, cpos);
				}
			}
			else { // Current word fits on the current line

				if( writeFlag ) {
					addChar( cpos, word, word.length);
					if( cursorUpdate ) {
						// don't update cursorSBA if cursor is not in this word.
						if( index == cursorIndex[1] ) {
							cursorSBA = cpos + cursorIndex[0];
						}
					}
				}

				savecpos = cpos;
				cpos += wordlen;
				index++;
				if( cpos <= theEnd && index <= wordVect.size() )
					endofmessage = true;
				else
					endofmessage = false;

			}	// end else (word fit)

			// Stops after the last word; the loop condition stops it past theEnd.
			if ( index == wordVect.size() )
				break;

		} // end for while
		return endofmessage;
	}

	/**
	 * Returns 0 when a continued field has no next segment. Otherwise it is the start of the next
	 * row, so currval 85 with Columns 80 gives 160.
	 */
	private int getNextLinePosition(Field5250 fld, int currval) {
		int retval = 0;
		if ( fld.isContField() ) {
			Field5250 next = fft.getNextContFieldSegment( fld );
			if( next != null )
				retval = next.getStartPos();
		}
		else {
			retval = (((int)(currval / Columns)) + 1) * Columns;
		}
		return retval;
	}

	public int processENPTUISelectionCursor(int selValue, FFT5250 fft, int cpos) {
		Field5250 f = fft.getField(selValue);
		int keyResult = processSelectionCursorInHiLightField(selValue, fft, f);

		// The parameter fft, not the field of that name, is passed on.
		if( ex5250 != null )
			keyResult = ex5250.processENPTUISelectionCursor(keyResult, fft, cpos);
		return keyResult;
	}

}
