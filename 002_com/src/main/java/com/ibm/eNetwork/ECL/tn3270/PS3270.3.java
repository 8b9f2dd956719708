package com.ibm.eNetwork.ECL.tn3270;
import com.ibm.eNetwork.ECL.ECLPS;

/**
 * 3270 presentation space. It handles buffer orders, field and extended attributes, and
 * field-oriented keyboard functions. The buffer address currSBA always wraps modulo Size.
 */
public class PS3270 extends ECLPS {

   // Field Attribute Plane
   private short[] fieldPos;
   private short fieldIndex;
   protected boolean fieldAttributePresent;
   private boolean debugnew = false;
   private char colorPlaneAttribute_retvalue_for_getColorInfo;
   // Miscellaneous variable
   private boolean setCharAttrAPLPresent;
   private boolean opaque = false;
   private boolean DBCSCAexist;

   /**
    * Clears the do-not-enter indicator of the OIA when the
    * go-elsewhere state is set, and resets that state.
    */

   protected void checkGoElsewhere() {
      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"checkGoElsewhere","");
      }
      if (goElsewhere) {
         session.GetOIA().clearDoNotEnter();
         goElsewhere = false;
      }
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"checkGoElsewhere","");
      }
      return;
   }


   // Repeat the character from the current buffer address up to endPos
   protected synchronized void repeatTo(byte[] data, short xlateChar, int endPos, boolean crossOut) {
      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"repeatTo", "0x"+Integer.toHexString(xlateChar)+", "+endPos);
      }
      if (debugnew) System.out.println("PS3270 repeatTo from "+currSBA+" to="+endPos+" char="+Integer.toHexString(xlateChar));
      over_ride(currSBA, endPos,data, xlateChar,crossOut);
      // The buffer address is left at endPos as given, not reduced modulo Size.
      currSBA = endPos;
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"repeatTo","");
      }
   }

   // Erase the buffer from cursor address to the address set
   // For all fields within this range, erase all positions that are not
   // protected.
   // If cursor address to to address is crossing screen, erase all
   // except protected
   // characters until the exact set address
   // endPos < currSBA
   protected synchronized void eraseUnprotectedTo(int endPos) {
      int start, end, i;
      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"eraseUnprotectedTo",String.valueOf(endPos));
      }
      if (traceLevel >= 3) {
         logRASObj.traceMessage(className+".eraseUnprotectedTo(): Erasing from " + currSBA + " to " + endPos);
      }
      if (debugnew) System.out.println("PS3270 eraseUnprotectedTo start="+currSBA+" end="+endPos);
      start = currSBA;
      end = endPos;
      // An end address of 0 means "up to the end of the buffer", so 0 becomes Size here. The final
      // currSBA = endPos % Size still maps it back to 0.
      if (end == 0)
         end=Size;
      // Is any field defined?
      if (fieldAttributePresent) {
         // form fieldPos QUEUE
         fieldIndex = -1;
         for (i=0;i < Size;i++) {
            switch (FieldPlane[i]) {
            case 0:
               break;
            default:
               // field start position
               fieldIndex++;
               fieldPos[fieldIndex]=(short)i;
               break;
            }
         }// end for loop
         // If cursor address less than address set
         // erase unprotected character
         // cursor address >= address set, field crossing screen, erase character
         // from cursor address to exact set address
         for (i=0;i<=fieldIndex;i++) {
            if (IsProtected(fieldPos[i]) == false) {
               if (start < end) {
                  nullUnprotNoWrap(fieldPos[i], start, end);
               }
               // This test also holds when start equals end. In that case both the wrap erase and
               // the whole-field erase below run for the same field.
               if (start >= end) {
                  nullUnprotWrap(fieldPos[i], start, end);
               }
               if (start == end) {
                  nullUnprotAll(fieldPos[i]);
               }
            } // End of IF PROTECTED
         } // end of for loop
         // Reset the queue to empty after use. Any later loop bounded by fieldIndex then runs no
         // iterations until the queue is rebuilt.
         fieldIndex = -1;
      }
      // no field attribute present
      // nullify
      else {
         if (start < end) {
            nullUnprotNoWrap(currSBA, start, end);
         }
         if (start >= end) {
            nullUnprotWrap(currSBA, start, end);
         }
         if (start == end) {
            nullUnprotAll(currSBA);
         }
      }  // end of else field attribute not preset
      // set the new cursor
      currSBA=endPos % Size;
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"eraseUnprotectedTo","");
      }
   }

   protected boolean programTab(boolean clear) {
      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"programTab",String.valueOf(clear));
      }
      if (debugnew) System.out.println("PS3270 programTab null="+clear);
      if (fieldAttributePresent) {
         fieldIndex = -1;
      }
      int base = getFieldPos(currSBA);
      int end = getFieldEndPos(currSBA);
      // Without a field (unformatted screen), the area to null runs to the last buffer position.
      if (base == -1) {
         end = Size-1;
      }
      // null from cur to the end of field
      // ensure there is field attribute present
      if (clear) {
         // When the cursor sits on the field attribute itself, nothing is nulled and false is
         // returned. The return value therefore reports whether setToNull ran.
         if (currSBA == base && fieldAttributePresent == false || currSBA == base) {
            clear=false;
         } else {
            setToNull(currSBA,end);
         }
      }
      // cursor already at the field attribute of an unprotected field:
      // step into the field, otherwise goto next unprotected field
      if (base == currSBA && IsProtected(base) == false)  {
         currSBA=(currSBA+1) % Size;
      } else {
         // locate next unprotected field
         int unprotectedAddr= nextUnprotectedField(currSBA);
         if (unprotectedAddr != -1) {
            // Step past the attribute byte to the first character position of that field.
            unprotectedAddr=(unprotectedAddr+1) % Size;
         }
         // unprotected address built up is field begin position of the untectedAddr + 1
         if (unprotectedAddr == -1 || unprotectedAddr <= currSBA) {
            currSBA = 0;
         } else {
            currSBA = unprotectedAddr;
         }
      }
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"programTab",String.valueOf(currSBA));
      }
      return clear;
   }

   protected synchronized void setAttribute(short type, short attr) {
      boolean charOnly;

      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"setAttribute", "0x"+Integer.toHexString(type)+", "+"0x"+Integer.toHexString(attr));
      }
      charOnly = false;
      if (debugnew) System.out.println("PS3270 setAttribute pos="+currSBA+" type="+Integer.toHexString(type)+" val="+Integer.toHexString(attr));
      switch (type) {
      case 0:
         currCA         = 0;
         charOnly         = true;
         if (DBCSsession){
            setDBCSonly(currSBA,false,false);
            setDBCSmix(currSBA,false);
            currCharSet=0;
         }
         else {
            // On a formatted screen, the character set is forced to 0xF1 inside an APL field.
            // Otherwise it is left as it was, not reset to 0.
            if (fieldAttributePresent){
               if ( isAPL(getFieldPos(currSBA)))
                  currCharSet = 0xf1;
            }
            else
               currCharSet=0;
         }
         setCharAttrAPLPresent = false;
         break;
      case 0x41:
         switch(attr) {
         case 0xf1:
            // Highlighting lives in bits 0x30. For example, currCA 0x35 with value 0xF2 becomes
            // (0x35 & ~0x30) | 0x20 = 0x25. Any other value clears these bits and treats the
            // attribute as character-only.
            currCA = (short)((currCA & ~0x30) | 0x10);
            break;
         case 0xf2:
            currCA = (short)((currCA & ~0x30) | 0x20);
            break;
         case 0xf4:
            currCA = (short)((currCA & ~0x30) | 0x30);
            break;
         default:
            currCA = (short)(currCA & ~0x30);
            charOnly         = true;
            break;
         }
         break;
      case 0x42:
         // The color code replaces only the low three bits of currCA.
         currCA = (short)((currCA & ~0x07) | (attr & 0x07));
         setExtendedColorExist();
         break;
         // case to specify extended charset
      case 67:// 0x43
         if (DBCSsession){
            if(attr==0xf8){
               setDBCSonly(currSBA,true,true);
               currCharSet=0xf8;
               setCharAttrAPLPresent = false;
               break;
            }
            if(attr==0xf1) {
               currCharSet=0xf1;
               setCharAttrAPLPresent = true;
               break;
            }
            setDBCSonly(currSBA,false,false);
            currCharSet=0;
            setCharAttrAPLPresent = false;
            break;
         }
         else{
            if(attr==0xf1) {
               currCharSet=0xf1;
               setCharAttrAPLPresent = true;
               break;
            }
            currCharSet=0;
            if (fieldAttributePresent){
               if ( isAPL(getFieldPos(currSBA)))
                  currCharSet = 0xf1;
            }
            setCharAttrAPLPresent = false;
            break;
         }
         // 0xFF sets the opaque state
      case 0x46: //
         if (attr == 0xff) {
            opaque = true;
            break;
         }
         opaque = false;
         break;
         // DBCS mixed field
      case 0xFe: //
         if (DBCSsession){
            if(attr==0x01)
               setDBCSmix(currSBA,true);
            else
               setDBCSmix(currSBA,false);
         }
         break;

      }  // End of SWITCH
      prepCharAttribute(currCA, charOnly);
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"setAttribute","");
      }
   }

   protected synchronized void setExtendedAttribute(short type, short val, boolean fEndAttr) {
      if (debugnew) System.out.println("PS3270 setExtendedAttribute pos="+currSBA+" type="+Integer.toHexString(type)+" val="+Integer.toHexString(val));
      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"setExtendedAttribute", "0x"+Integer.toHexString(type)+", "+"0x"+Integer.toHexString(val)+", "+fEndAttr);
      }
      //Do internal processing if not done already for a field attribute
      if ( !workingModifiedField ) {
         workingModifiedField = true;
         // Retrieve the previous field attribute from the field plane
         short FA = getFieldAttribute(currSBA);
         // For any invalid field attributes return now.
         if (FA == 0) {
            rejectModifiedField = true;
            logRASObj.traceMessage("---PS3270: Received invalid Modify Field, operation rejected");
            return;
         }
         if ( type == 0xC0 ) {
            currFA = val;
         }
         else {
            currFA = FA;
         }
         currEFA = getEFA(currSBA);
         rejectModifiedField = false;
      }
      if ( !rejectModifiedField ) {
         // Modified Begin Field
         if ( type == 0xC0 ) {
            //Put value in the Grid FA field
            FieldPlane[currSBA] = (char) val;
            currFA = val;
            UpdatePlane[currSBA] = 1;
            // put in special M.D.T attribute
            FieldPlane[currSBA] |= 0x1000;
            // Without an explicit extended color use the default color
            if ( (ExfieldPlane[currSBA] & 0x100) != 0x100 ) {
               ColorPlane[currSBA] = getDefaultColorValue(currSBA);
               ColorAttributesPlane[currSBA] = colorPlaneAttribute_retvalue_for_getColorInfo;
            }
         }
         else {
            //set this field attribute within the context of the previously defined FA
            setExtendedAttribute(type, val);
         }
      }  // end if !rejectModifiedField
      // End of the attribute group: advance and reset the working state
      if ( fEndAttr ) {
         currSBA=(currSBA+1) % Size;
         currFA = 0x40;
         currEFA = 0;
         workingModifiedField = false;
         rejectModifiedField = false;
      }
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"setExtendedAttribute","");
      }
   }

   // set Exended FieldAtribute which match to the cursor address
   protected synchronized void setExtendedAttribute(short type, short val) {
      // This local hides the opaque field of the class. Only this local value reaches
      // setExtendedAttributeValue, and it is false unless type 0x46 carries 0xFF.
      boolean opaque = false;
      boolean charOnly = false;

      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"setExtendedAttribute", "0x"+Integer.toHexString(type)+", "+"0x"+Integer.toHexString(val));
      }
      if (debugnew) System.out.println("PS3270 setExtendedAttribute pos="+currSBA+" type="+Integer.toHexString(type)+" val="+Integer.toHexString(val));
      switch(type) {
      case 0:
         currEFA         = 0;
         charOnly         = true;
         if (DBCSsession){
            setDBCSonly(currSBA,false,false);
            setDBCSmix(currSBA,false);
            // Only the character set is preserved when an APL set was chosen by a character
            // attribute; the extended attributes are still reset.
            if(setCharAttrAPLPresent==false)
               currCharSet=0;
         } else {
            if(setCharAttrAPLPresent== false) {
               currCharSet = 0;
            }
         }
         break;
      case 0x41:
         switch(val) {
         case 0xf1:
            currEFA = (short)((currEFA & ~0x30) | 0x10);
            break;
         case 0xf2:
            currEFA = (short)((currEFA & ~0x30) | 0x20);
            break;
         case 0xf4:
            currEFA = (short)((currEFA & ~0x30) | 0x30);
            break;
         default:
            currEFA = (short)(currEFA & ~0x30);
            charOnly         = true;
            break;
         }
         break;
      case 0x42:
         // The color code takes the low three bits, and bit 0x100 records that a non-zero color
         // was set. For example, 0xF2 from currEFA 0 gives 0x102, while 0x00 clears both parts.
         currEFA = (short)((currEFA & ~0x07) | (val & 0x07));
         if (val != 0x00)
            currEFA = (short)(currEFA | 0x100);
         else
            currEFA = (short)(currEFA & ~0x100);
         setExtendedColorExist();
         setExtendedColorValue(currSBA,currEFA);
         break;
      case 0x43:
         if (DBCSsession){
            if(val==0xf8){
               setDBCSonly(currSBA,true,false);
               currCharSet=0xf8;
               break;
            }
            if(val==0xf1) {
               currCharSet=0xf1;
               break;
            }
            // For values other than 0xF8 and 0xF1, the outcome depends on the current character
            // set. A set of 0 clears the DBCS-only marking, 0xF1 falls back to 0, and anything
            // else becomes 0xF8 only when DBCSCAexist is set.
            if(currCharSet==0) {
               setDBCSonly(currSBA,false,false);
               break;
            }
            if(currCharSet==0xf1) {
               currCharSet=0;
               break;
            }
            if(DBCSCAexist) {
               currCharSet=0xf8;
               break;
            }
            currCharSet=0;
            break;
         }
         // Não e DBCS session
         else{
            if(val==0xf1) {
               currCharSet=0xf1;
               // Bit 0x200 in currEFA tracks the APL character set on SBCS sessions. It is cleared
               // for any other value.
               currEFA=(short)(currEFA | 0x200); /* set ScriptBit */
               break;
            }
            if (setCharAttrAPLPresent==false) {
               currCharSet=0;
            }
            currEFA = (short)(currEFA & ~0x200); /* reset ScriptBit*/
         }
         break;
         // 0xFF marks the attribute as opaque
      case 0x46:
         if (val == 0xFF) opaque = true;
         break;
      case 0xC0:
         currFA = val;
         break;
      case 0xC2:
         if (DBCSsession)
            setGridAttribute(currSBA,val);
         break;
      case 0xFe:
         if(DBCSsession){
            if(val==0x01)
               setDBCSmix(currSBA,true);
            else
               setDBCSmix(currSBA,false);
            if (currCharSet == 0)
               setDBCSonly(currSBA,false,false);
         }
         break;

      }  // End of SWITCH
      setExtendedAttributeValue(currSBA,currEFA,opaque,charOnly);
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"setExtendedAttribute","");
      }
   }

   /**
    * Returns true when field attributes are present on the screen.
    */
   protected boolean hasUnformattedField() {
      return fieldAttributePresent;
   }


   /**
    * Erase a screen in the sense of what the keyboard erase input
    * key would do.  The cursor ends up in the first available
    * field position during the operation.
    * @return success
    **/

   protected boolean processEraseInputFields() {
      int addr, new_address;
      boolean ok = true;

      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"eraseInputFields", "");
      }

      if (debugnew) System.out.println("PS3270 eraseInputField cursorSBA="+cursorSBA);
      if (fieldAttributePresent) {
         // Walks only the queued positions 0..fieldIndex. The erase starts one past each attribute
         // byte, wrapping at Size.
         for(int i=0;i<=fieldIndex;i++) {
            addr = fieldPos[i];
            addr = (addr+1) % Size;
            switch (eraseFld(addr)) {
            case -1:
               break;
            default:
               ok = true;
               break;
            }
         }
      }
      else {
         clearScreen();
      }

      // Searching from the last buffer position wraps to the top, so the first unprotected field
      // on the screen is found. The cursor lands one past its attribute, or at 0 when there is
      // none.
      new_address = nextUnprotectedField(Rows*Columns-1);

      if (new_address == -1)
         setCursorPosition(0);
      else
         setCursorPosition(new_address+1);

      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"eraseInputFields", "");
      }
      return ok;
   }

   /**
    * Finds the next field position after the given screen
    * position.
    * @return the address of the next field
    * @param current current screen postion
    **/
   protected int nextField(int current) {

      return getNextFieldPos(current);
   }

   /**
    * Finds the next unprotected field position after the given screen
    * position.
    * @return the address of the next unprotected field
    * @param current current screen postion
    **/
   protected int nextUnprotectedField(int current) {
      return getNextUnprotectedFieldPos(current);
   }

   /**
    * Finds the previous unprotected field position before
    * the given screen position.
    * @return the address of the previous unprotected field
    * @param current current screen postion
    **/
   protected int previousUnprotectedField(int current) {
      return getPreviousUnprotectedFieldPos(current);
   }

   /**
    * Returns the field attribute byte at the given position,
    * or 0 when no field attribute is present.
    * @return the field attribute
    **/
   protected short getFieldAttribute(int if_pos) {
      // Only the low byte is the attribute, so flags such as 0x1000 are stripped. An unformatted
      // screen always yields 0, which setExtendedAttribute treats as invalid.
      if ((fieldAttributePresent)) {
         return (short)(FieldPlane[if_pos] & 0xFF);
      }
      else
         return 0;
   }

   /**
    * Returns the extended field attribute byte at the given position.
    * @return the extended field attribute
    **/
   short getEFA(int if_pos) {
      short attr_code = 0;
      // Each ExfieldPlane bit maps to the same highlight code setAttribute uses: 0x80 to 0x20,
      // 0x40 to 0x10, 0x20 to 0x30. When several bits are set, the last check wins, so 0x80
      // together with 0x40 yields 0x10.
      if ((ExfieldPlane[if_pos] & 0x80) == 0x80)
         attr_code = (short)((attr_code & ~0x30) | 0x20);

      if ((ExfieldPlane[if_pos] & 0x40) == 0x40)
         attr_code = (short)((attr_code & ~0x30) | 0x10);

      if ((ExfieldPlane[if_pos] & 0x20) == 0x20)
         attr_code = (short)((attr_code & ~0x30) | 0x30);

      return attr_code;
   }

   /**
    * Delete character at the given screen postion.
    * @return success
    * @param if_pos screen position to delete
    **/
   protected boolean DeleteChar(int if_pos, int row, int col) {
      boolean ok = false;

      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"DeleteChar", String.valueOf(if_pos)+", "+row+", "+col);
      }


      if(deleteChar(if_pos))
         ok = true;
      else
         errorBeep();
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"DeleteChar",String.valueOf(ok));
      }
      return ok;
   }


   /**
    * Erase to end of field keyboard function.
    * @return success
    * @param row row where the cursor lies
    * @param column column where the cursor lies
    **/
   protected boolean processEraseToEof(int row, int column) {
      boolean ok = false;

      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"eraseToEof", String.valueOf(row)+", "+column );
      }


      if(eraseToEOF((row * Columns) + column))
         ok = true;
      else
         errorBeep();

      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"eraseToEof", "");
      }
      return ok;
   }

   /**
    * Erase field keyboard function.
    * @return success
    * @param row row where the cursor lies
    * @param column column where the cursor lies
    **/
   protected boolean processEraseField(int row, int column) {
      boolean ok = false;
      int addr;

      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"eraseField", String.valueOf(row)+", "+column);
      }

      addr = getFieldPos((row * Columns) + column);

      // On an unformatted screen the erase starts at address 0. Otherwise it starts at the first
      // position after the field attribute.
      if (addr==-1)
         addr=0;
      else
         addr = (addr+1)% Size;

      // eraseFld returns the start address on success and -1 on failure. Only results above 0
      // count as success here.
      if (eraseFld(addr) > 0) {
         ok = true;
         setCursorPosition(addr);
      } else {
         errorBeep();
      }
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"eraseField", "");
      }
      return ok;
   }

   protected int eraseFld(int addr) {
      if (eraseToEOF(addr)) return addr;
      return -1;
   }

   /**
    * Goto to the end of the field attribute.
    * @return success
    * @param row row where the cursor lies
    * @param column column where the cursor lies
    **/
   protected boolean processEndField(int row, int column) {
      boolean ok = false;
      int addr;

      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"endField", String.valueOf(row)+", "+column );
      }
      if (fieldAttributePresent) {
         ok=true;
         addr=(row * Columns) + column;
         // The cursor goes one past the last data character, wrapping at Size. Unformatted screens
         // leave the cursor alone and return false.
         setCursorPosition((getAddressOfLastData(addr) + 1) % Size);

      } // end if
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"endField", "");
      }
      return ok;


   }

   protected boolean processBeginField(int row, int column) {
      boolean ok = false;
      int addr;

      if (traceLevel >= 2) {
         logRASObj.traceEntry(className,"beginField", String.valueOf(row)+", "+column );
      }
      addr=(row * Columns) + column;
      addr=getFieldPos(addr);
      // Without a field, the cursor is not moved and false is returned.
      if (addr != -1) {
         ok=true;
         setCursorPosition((addr + 1) % Size);
      }
      if (traceLevel >= 2) {
         logRASObj.traceExit(className,"beginField", "");
      }
      return ok;
   }

   /**
    * Handles the dup or field mark key.
    * @return success
    * @param key dup or field mark
    **/
   protected boolean processDupFMKey(int key) {

      boolean ok = false;
      int ks; //keysym
      int if_pos;
      boolean DBCSch = false;


      if_pos = getFieldPos(cursorSBA);
      // DBCS keystroke codes 10012/10014 apply when the cursor is in a DBCS-only field, in the
      // DBCS subfield of a mixed field, or on the first byte of a DBCS character. Otherwise the
      // SBCS codes 28/30 apply, including on unformatted screens.
      if(DBCSsession){
         if(if_pos != -1) {
            if(IsDBCSOnlyField(if_pos)) {
               DBCSch=true;
            } else {
               if(IsDBCSMixedField(if_pos) && IsInDBCSSubfield(cursorSBA)) {
                  DBCSch = true;
               } else {
                  if(IsDBCS1stChar(cursorSBA))
                     DBCSch=true;
               }
            }
         }
         if(DBCSch ) {
            if(key == 0xF8D3) {
               ks=10012;
            } else {
               ks=10014;
            }
         } else {
            if(key == 0xF8D3) {
               ks=28;
            } else {
               ks=30;
            }
         }
         if(DBCSCharKeyStrokes(ks))
            ok = true;
         else
            ok = false;
      }
      else { /* SBCS Session */
         if(key == 0xF8D3) {
            ks=28;
         } else {
            ks=30;
         }
         if(CharKeyStrokes(ks))
            ok = true;
         else
            ok = false;
      }
      return ok;
   }

   public boolean IsNumericField( int pos ){
      int if_pos;
      if_pos = getFieldPos(pos);
      if(if_pos!= -1)
         return IsNumeric(if_pos);
      else
         return false;
   }

   protected boolean IsAlphanumericField( int pos ){
      // Positions with no field count as alphanumeric, because IsNumericField returns false for
      // them.
      if (IsNumericField(pos))
         return false;
      else
         return true;
   }

   public void SetNumFieldCheckMode(boolean mode) {
      bNumField = mode;
   }

   protected boolean IsNumFieldCheckMode() {
      return bNumField;
   }

}
