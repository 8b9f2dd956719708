/*
 * Adds bidirectional Hebrew and Arabic handling to the VT presentation space: it reorders, mirrors
 * and reshapes screen text, switches keyboard layers and mirrors cursor movement. The constructor
 * reads session properties into shared state (layer, cursor direction, text type, orientation,
 * numeral shapes, screen reverse and the HODbidi/HODbidi2 attribute pair), and keyDown turns
 * special key codes into changes to that state. Cursor placement and cursor keys reorder one
 * 80-character row through bdOrder. visualFromLogical and checkCharLevel then read the result.
 * Copy and paste run text line by line through inversion, HODbidiOrder and HODbidiShape, guided by
 * the same fields.
 */
package com.ibm.eNetwork.ECL.vt.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIANotify;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.PSVTBIDIServices;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.vt.DSVT;
import com.ibm.eNetwork.ECL.vt.PSVT;

import java.awt.Point;
import java.util.Hashtable;
import java.util.Properties;

public class PSVTBIDI extends PSVT
   implements PSVTBIDIServices, ECLOIANotify
{

   /**
    * Written only by setTextCotrolVisible and read only by isVisibleTextControl.
    */
   private boolean textCotrol_Is_Visible = false;
   /**
    * Set true by the constructor just before SetNumeralShapeDisp, so that call skips the
    * full-screen repaint; SetNumeralShapeDisp clears it again.
    */
   private boolean initialize = false;

   /**
    * Either LATIN or NATIONAL; setLayer keeps OIA indicator 71 in step with it.
    */
   public int layer = 0;
   /**
    * Shared orderer: updateOrdering and setCursor order one row into it, and checkCharLevel and
    * visualFromLogical then read levels and positions from that last ordered row.
    */
   public HODbidiOrder bdOrder;
   public HODbidiShape bdShape;
   public static final int LATIN = 0;
   public static final int NATIONAL = 1;

   /**
    * Passed as the "before" attributes to every bdOrder.order call; applyColumnHead and
    * screenReverse rewrite its 0x200 and 0x30000 bits.
    */
   public HODbidiAttribute HODbidi;

   /**
    * Passed as the "after" attributes to bdOrder.order; SetNumeralShapeDisp writes its 0x3000 bits
    * (0, 0x2000 or 0x3000).
    */
   public HODbidiAttribute HODbidi2;

   /**
    * Toggled only by screenReverse; when true, transmitCursorKey swaps the left and right keys and
    * copyRect mirrors the selected columns.
    */
   public boolean isScreenReversed = false;
   public boolean isColumnHead = false;
   /**
    * LTR or RTL; changing it through setCursorDirection mirrors every row of the screen planes, so
    * the planes always hold text in the current cursor direction.
    */
   private int cursorOrientation = 0;
   public static final int LTR = 0;
   public static final int RTL = 1;

   /**
    * VISUAL (0) or LOGICAL (1); starts as logical, and isVisualTextMode reads it.
    */
   private int textTypeMode = 1;
   public static final int VISUAL = 0;
   public static final int LOGICAL = 1;
   /**
    * Holds a key code: 63670 means logical and 63671 visual, the same codes keyDown accepts, so
    * keystrokes can store them directly.
    */
   protected int textType = 63670;
   /**
    * 63673 means left to right and 63672 right to left, matching the key codes handled in keyDown.
    */
   protected int textOrientation = 63673;
   /**
    * 63669 nominal, 63668 national, 63667 contextual; getBidiAttr turns these into the 0x3000
    * bits.
    */
   protected int numeralShape = 63669;
   /**
    * Holds 63657, 63656 or 63655 after SetNumeralShapeDisp; it starts at 0, so the first call
    * always counts as a change.
    */
   private int numeralShapeDisp;
   /**
    * 63650 means off; any other value, including the initial 0, counts as on in isBIDIModeOff.
    */
   private int bidiMode;
   private boolean updateOneLine = false;
   /**
    * One-shot flags consumed by setCursor, which then reorders the row at offset 1760 (down) or
    * offset 0 (up) instead of the cursor row.
    */
   public boolean updateUpScroll = false;
   public boolean updateDownScroll = false;
   // Maps 7-bit codes to the characters they display as in the Hebrew set
   static final int[] toHebrew7Bit = {
      0x0000, 0x0001, 0x0002, 0x0003, 0x0004, 0x0005, 0x0006, 0x0007,	// 00-07
      0x0008, 0x0009, 0x000A, 0x000B, 0x000C, 0x000D, 0x000E, 0x000F,	// 08-0F
      0x0010, 0x0011, 0x0012, 0x0013, 0x0014, 0x0015, 0x0016, 0x0017,	// 10-17
      0x0018, 0x0019, 0x001A, 0x001B, 0x001C, 0x001D, 0x001E, 0x001F,	// 18-1F
      0x0020, 0x0021, 0x0022, 0x0022, 0x0024, 0x0025, 0x0026, 0x0027,	// 20-27
      0x0028, 0x0029, 0x002A, 0x002B, 0x002C, 0x002D, 0x002E, 0x002F,	// 28-2F
      0x0030, 0x0031, 0x0032, 0x0033, 0x0034, 0x0035, 0x0036, 0x0037,	// 30-37
      0x0038, 0x0039, 0x003A, 0x003B, 0x003C, 0x003D, 0x003E, 0x003F,	// 38-3F
      0x0040, 0x0041, 0x0042, 0x0043, 0x0044, 0x0045, 0x0046, 0x0047,	// 40-47
      0x0048, 0x0049, 0x004A, 0x004B, 0x004C, 0x004D, 0x004E, 0x004F,	// 48-4F
      0x0050, 0x0051, 0x0052, 0x0053, 0x0054, 0x0055, 0x0056, 0x0057,	// 50-57
      0x0058, 0x0059, 0x005A, 0x005B, 0x005C, 0x005D, 0x005E, 0x005F,	// 58-5F
      0x05D0, 0x05D1, 0x05D2, 0x05D3, 0x05D4, 0x05D5, 0x05D6, 0x05D7,	// 60-67
      0x05D8, 0x05D9, 0x05DA, 0x05DB, 0x05DC, 0x05DD, 0x05DE, 0x05DF,	// 68-6F
      0x05E0, 0x05E1, 0x05E2, 0x05E3, 0x05E4, 0x05E5, 0x05E6, 0x05E7,	// 70-77
      0x05E8, 0x05E9, 0x05EA, 0x007B, 0x007C, 0x007D, 0x007E, 0x007F	// 78-7F
   };

   /**
    * Codes queued to the host in place of a local layer switch on Arabic pages in 7-bit mode. They
    * are static, so setTextCotrolSymbol changes them for every instance.
    */
   public static short VT_SAL = 0x7c;
   public static short VT_SLL = 0x7e;
   public static short VT_SDL = 0x5e;
   /**
    * Keys are lowercase hex strings of screen codes and values are 7-bit codes; it is static and
    * every constructor rebuilds it.
    */
   static Hashtable fromHebrew7Bit;

   public PSVTBIDI(ECLSession session)
   {
      super(session);

      // Needed before any reverseFont call, because convScreenFromHebrew7Bit looks codes up in
      // this table.
      initializeFromHebrew7BitTable();

      Properties props = session.getProperties();
      String value;

      bdOrder = new HODbidiOrder();
      bdShape = new HODbidiShape();

      // Both pairs use the same mask, 0x10333FF, that getBidiAttr uses. Only HODbidi2 differs in
      // value, and later calls rewrite its numeral bits.
      HODbidi = new HODbidiAttribute(0x10333FFL, 0x1003010L);
      HODbidi2 = new HODbidiAttribute(0x10333FFL, 0x3100L);

      // Setup default mode and text type mode
      if (getCodePage().IsHebrew() == true)
      {
         // Any value other than VISUAL_DISP selects logical mode in SetTextTypeDisp, so the catch
         // below is never reached for a bad value.
         value = props.getProperty("textTypeDisp", "VISUAL_DISP");
         // If its a visual type then option to set the cursor direction
         // would be made available

         try
         {
            SetTextTypeDisp(value);
         } catch (Exception err)
         {
         }

         // The cursor direction property is read only in visual display; logical display clears
         // the 0x3000 numeral bits of HODbidi2 instead.
         if (value.equals("VISUAL_DISP") == true)
         {

            value = props.getProperty("cursorDirection", "CURSOR_LEFTTORIGHT");

            try
            {
               // Sets only the field: no planes are mirrored and no OIA indicator is set here;
               // NotifyEvent reports an RTL cursor on the first OIA event.
               SetCursorDirection(value);
            } catch (Exception err)
            {
            }

         } else
         {
            HODbidi2.setAttribute(0x3000, 0);
         }

         ((ECLOIABIDI)(this.session.GetOIA())).RegisterOIAEvent(this);
      }

      // bidiMode is still 0 at this point, which isBIDIModeOff treats as on, so this block runs
      // for every Arabic code page.
      if (getCodePage().IsArabic() == true && isBIDIModeOff() == false)
      {
         String props_bidiMode, props_numeralShape;

         props_bidiMode = props.getProperty("BIDIMode","BIDIMODEON");
         props_numeralShape = props.getProperty("numeralShapeDisp","CONTEXTUAL_DISP");

         try
         {
            // Makes the SetNumeralShapeDisp call below skip its repaint, as the screen is still
            // being set up.
            initialize = true;
            SetBIDIMode(props_bidiMode);
            SetNumeralShapeDisp(props_numeralShape);
         } catch (ECLErr err) {}

         //*************************************************
         // Initialize the Bidi Properties in the beginning
         //*************************************************
         value = props.getProperty("textType", "VISUAL");
         String value2 = props.getProperty("textOrientation", "LEFTTORIGHT");
         String value3 = props.getProperty("numeralShape", "NOMINAL");

         try
         {
            // An unrecognised property value throws, the error is ignored and the field keeps its
            // declared default (LOGICAL, LEFTTORIGHT, NOMINAL). Note that the property default for
            // textType here is VISUAL.
            SetTextType(value);
         } catch (Exception err)
         {
         }
         try
         {
            SetTextOrientation(value2);
         } catch (Exception err)
         {
         }
         try
         {
            SetNumeralShape(value3);
         } catch (Exception err)
         {
         }
      }
   }

   /**
    * Stores the raw code without validation; keyDown passes 63670 or 63671 here.
    */
   public void setTextType(int value)
   {
      textType = value;
   }

   public void setTextOrientation(int value)
   {
      textOrientation = value;
   }

   public void setNumeralShape(int value)
   {
      numeralShape = value;
   }

   /**
    * Throws ECLErr for any string other than the three names, leaving numeralShape unchanged.
    */
   public void SetNumeralShape(String val)
      throws ECLErr
   {

      if (val.equals("NOMINAL") == true)
         numeralShape = 63669;
      else if (val.equals("NATIONAL") == true)
         numeralShape = 63668;
      else if (val.equals("CONTEXTUAL") == true)
         numeralShape = 63667;
      else
         throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(val));
   }

   /**
    * Any stored value other than 63669 or 63668 reads back as CONTEXTUAL.
    */
   public String GetNumeralShape()
   {
      if (numeralShape == 63669) return "NOMINAL";
      if (numeralShape == 63668) return "NATIONAL";
      return "CONTEXTUAL";
   }

   /**
    * Throws ECLErr for any string other than LOGICAL or VISUAL.
    */
   public void SetTextType(String val)
      throws ECLErr
   {

      if (val.equals("LOGICAL") == true)
         textType = 63670;
      else if (val.equals("VISUAL") == true)
         textType = 63671;
      else throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(val));
   }

   /**
    * Returns string literals; copyRect and pasteRect compare the result with ==, which only works
    * because literals are interned, so keep returning literals.
    */
   public String GetTextType()
   {
      if (textType == 63670) return "LOGICAL";
      return "VISUAL";
   }

   /**
    * On Hebrew pages in 7-bit mode (mode 21, see get78bitMode) the text already on screen is
    * remapped between the Latin and Hebrew 7-bit forms.
    */
   public void setLayer(int layer)
   {
      this.layer = layer;
      if (getCodePage().IsHebrew() == true)
      {
         if (terminal.isModeOn(21) != false)
            reverseFont(layer);
      }
      ((ECLOIABIDI)session.GetOIA()).setBIDIMode(71, (this.layer == NATIONAL));
   }

   public int getLayer()
   {
      return layer;
   }

   /**
    * In 7-bit mode the GL set follows the layer; in 8-bit mode only the layer and OIA change.
    */
   public void switchToLatinLayer()
   {
      setLayer(LATIN);
      if (terminal.isModeOn(21) != false)
         terminal.setGL(LATIN, false);
   }

   /**
    * In 8-bit mode GL is set to LATIN even for the national layer; only 7-bit mode maps GL to the
    * national set.
    */
   public void switchToBidiLayer()
   {
      setLayer(NATIONAL);

      if (terminal.isModeOn(21) != false)
         terminal.setGL(NATIONAL, false);
      else
         terminal.setGL(LATIN, false);
   }

   /**
    * Host or locked input only expands four Arabic codes. Local input treats the 636xx codes as
    * commands and passes everything else to PSVT.keyDown. Codes queued in transmitBuffer are sent
    * at the end.
    */
   protected boolean keyDown(int keycode,boolean fromHost)
   {
      DSVT vtds = (DSVT) aDS; // data stream for VT

      // Clears the queue first so only codes added during this call are sent at the end.
      transmitBuffer.clear();
      // Mirror paired symbols when typing in the national layer
      if ((layer == NATIONAL ||
           (getCodePage().IsArabic() == true && terminal.isModeOn(21) != false)) &&
          textTypeMode == LOGICAL)
      {
         // Each pair swaps both ways; for example, typing '(' in the national layer with logical
         // text produces ')'. 0xab and 0xbb are the two guillemet characters.
         if (keycode == '(')
         {
            keycode = ')';
         } else if (keycode == ')')
         {
            keycode = '(';
         }
         if (keycode == '>')
         {
            keycode = '<';
         } else if (keycode == '<')
         {
            keycode = '>';
         }
         if (keycode == '[')
         {
            keycode = ']';
         } else if (keycode == ']')
         {
            keycode = '[';
         }
         if (keycode == '{')
         {
            keycode = '}';
         } else if (keycode == '}')
         {
            keycode = '{';
         }
         if (keycode == 0xab)
         {
            keycode = 0xbb;
         } else if (keycode == 0xbb)
         {
            keycode = 0xab;
         }
      }
      // On Arabic pages each of these four codes is sent as two codes, 65245 followed by a second
      // code. On other pages nothing is queued, so the key sends nothing. The super call is
      // skipped in every case.
      if (fromHost || locked)
      {
         switch (keycode)
         {
         case 65271:
            {
               if (getCodePage().IsArabic() == true)
               {
                  transmitBuffer.add(65245);
                  transmitBuffer.add(65155);
               }
               break;
            }
         case 65273:
            {
               if (getCodePage().IsArabic() == true)
               {
                  transmitBuffer.add(65245);
                  transmitBuffer.add(65159);
               }
               break;
            }
         case 65275:
            {
               if (getCodePage().IsArabic() == true)
               {
                  transmitBuffer.add(65245);
                  transmitBuffer.add(65165);
               }
               break;
            }
         case 65269:
            {
               if (getCodePage().IsArabic() == true)
               {
                  transmitBuffer.add(65245);
                  transmitBuffer.add(65153);
               }
               break;
            }
         default:
            super.keyDown(keycode, fromHost);

            return true;
         }
      } else
      {
         // None of the command codes below reach PSVT.keyDown; they change local state or queue a
         // control code.
         try
         {
            switch (keycode)
            {
            // Column head toggles on every code page except Hebrew.
            case 63648:
               {
                  if (getCodePage().IsHebrew() == false)
                  {
                     applyColumnHead();
                  }
                  break;
               }
            // Flips between 7-bit and 8-bit mode on Hebrew pages, but only while terminal mode 4
            // is off.
            case 63649:
               {
                  if (getCodePage().IsHebrew() == true && terminal.isModeOn(4) == false)
                  {
                     if (get78bitMode() == 8)
                     {
                        set78bitMode(7);
                     } else
                     {
                        set78bitMode(8);
                     }
                  }
                  break;
               }
            case 63650:
               {
                  // BIDI off also forces the Latin layer (see SetBIDIMode).
                  SetBIDIMode("BIDIMODEOFF");
                  break;
               }
            case 63651:
               {
                  SetBIDIMode("BIDIMODEON");
                  break;
               }
            case 63654:
               {
                  reverseCursor();
                  break;
               }
            case 63655:
               {
                  SetNumeralShapeDisp("CONTEXTUAL_DISP");
                  break;
               }
            case 63656:
               {
                  SetNumeralShapeDisp("NATIONAL_DISP");
                  break;
               }
            case 63657:
               {
                  SetNumeralShapeDisp("NOMINAL_DISP");
                  break;
               }
            case 63667:
               {
                  // Unlike SetNumeralShapeDisp, these three only store the value; no repaint is
                  // triggered.
                  numeralShape = 63667;
                  break;
               }
            case 63668:
               {
                  numeralShape = 63668;
                  break;
               }
            case 63669:
               {
                  numeralShape = 63669;
                  break;
               }
            case 63670:
            case 63671:
               {
                  // Stores the key code itself as textType: 63670 logical, 63671 visual.
                  setTextType(keycode);
                  break;
               }
            // Does nothing if the national layer is already active. On Arabic pages in 7-bit mode,
            // VT_SAL is queued for the host and the local layer is left unchanged.
            case 63689:
               {
                  if (layer == NATIONAL)
                  {
                     break;
                  }
                  if (getCodePage().IsHebrew() == true || (getCodePage().IsArabic() == true && isBIDIModeOff() == false))
                  {
                     if (getCodePage().IsArabic() == true && terminal.isModeOn(21) != false)
                     {
                        transmitBuffer.add(VT_SAL);
                     } else
                     {
                        switchToBidiLayer();
                     }
                  }
                  break;
               }
            case 63672:
            case 63673:
               {
                  // Stores the key code itself: 63672 right to left, 63673 left to right.
                  textOrientation = keycode;
                  break;
               }
            // Mirror of the case above: Arabic in 7-bit mode queues VT_SLL, other pages switch
            // locally.
            case 63690:
               {
                  if (layer != LATIN)
                  {
                     if (getCodePage().IsArabic() == true && terminal.isModeOn(21) != false)
                     {
                        transmitBuffer.add(VT_SLL);
                     } else
                     {
                        switchToLatinLayer();
                     }
                  }
                  break;
               }
            case 63691:
               {
                  // Allowed for Hebrew only in logical display mode, and for Arabic only while
                  // BIDI mode is on.
                  if ((isVisualTextMode() == false && getCodePage().IsHebrew() == true) || (getCodePage().IsArabic() == true && isBIDIModeOff() == false))
                  {
                     screenReverse();
                  }
                  break;
               }
            default:
               {
                  super.keyDown(keycode, fromHost);
                  return true;
               }
            }
         } catch (ECLErr err)
         {
            // The error is printed and control still reaches the send below, so codes already
            // queued are transmitted.
            System.out.println("ECLErr Exception " + err);
         }
      }
      int size = transmitBuffer.size();

      if (size != 0)
      {
         // Sends the codes queued in this call, for example the two codes from a lam-alef key, in
         // one send.
         vtds.send(transmitBuffer.toShortArray(), 0, size, true);
      }
      return true;
   }

   /**
    * Only Hebrew in visual mode can flip the cursor; otherwise the call does nothing.
    */
   public void reverseCursor()
   {
      if (getCodePage().IsHebrew() == true && isVisualTextMode() == true)
      {
         if (cursorOrientation == RTL)
         {
            setCursorDirection(LTR);
         } else
         {
            setCursorDirection(RTL);
         }
      }
   }

   /**
    * Ignored in logical mode or when the direction is unchanged, so the planes are mirrored only
    * on a real change.
    */
   protected void setCursorDirection(int direction)
   {
      if (cursorOrientation != direction && isVisualTextMode() == true)
      {
         cursorOrientation = direction;
         //Reverse plane using screen col size
         reverseEveryLine();
         ((ECLOIABIDI)session.GetOIA()).setBIDIMode(72, isRTLCursor());
      }
   }

   public boolean isRTLCursor()
   {
      if (cursorOrientation == RTL) return true;
      return false;
   }

   /**
    * Mirrors each row across its centre in all five planes and moves the cursor to its mirrored
    * column. With 80 columns, column 1 swaps with 80 and column 3 with 78; an odd width leaves the
    * middle column in place.
    */
   private void reverseEveryLine()
   {
      int maxCol = terminal.maxColumns();
      int maxLine = terminal.maxRows();

      int pos1, pos2;
      char tmp;
      char tmp1;
      char tmp2;
      char tmp3;
      char tmp4;
      int curpos = GetCursorPos();

      try
      {
         for (int row = 0; row < maxLine; row++)
         {
            for (int col = 0; col < maxCol / 2; col++)
            {
               // ConvertRowColToPos is one-based, so one is subtracted to index the plane arrays.
               pos1 = ConvertRowColToPos(row + 1, col + 1) - 1;
               pos2 = ConvertRowColToPos(row + 1, maxCol - col) - 1;

               if (pos2 < pos1)
                  break;

               tmp = TextPlane[pos1];
               TextPlane[pos1] = TextPlane[pos2];
               TextPlane[pos2] = tmp;

               tmp1 = UpdatePlane[pos1];
               UpdatePlane[pos1] = UpdatePlane[pos2];
               UpdatePlane[pos2] = tmp1;

               tmp2 = ColorPlane[pos1];
               ColorPlane[pos1] = ColorPlane[pos2];
               ColorPlane[pos2] = tmp2;

               tmp3 = ExfieldPlane[pos1];
               ExfieldPlane[pos1] = ExfieldPlane[pos2];
               ExfieldPlane[pos2] = tmp3;

               tmp4 = ColorAttributesPlane[pos1];
               ColorAttributesPlane[pos1] = ColorAttributesPlane[pos2];
               ColorAttributesPlane[pos2] = tmp4;
            }
         }
         // For example, a cursor at column 10 of 80 moves to 80 - 10 + 1 = 71. This goes through
         // the overriding setCursor, which also reorders a row.
         setCursor(ConvertPosToRow(curpos), maxCol - ConvertPosToCol(curpos) + 1, true);

         curpos = GetCursorPos();
      } catch (Exception e)
      {
         System.out.println("Exception:" + e);
      }
   }

   public void eraseLineToCursor(boolean bSelective)
   {
      // With an RTL cursor the planes are mirrored, so "to cursor" in reading order is the
      // parent's "from cursor" in storage order.
      if (isRTLCursor())
      {
         super.eraseLineFromCursor(bSelective);
      } else
      {
         super.eraseLineToCursor(bSelective);
      }
   }

   public void eraseLineFromCursor(boolean bSelective)
   {
      if (isRTLCursor())
      {
         super.eraseLineToCursor(bSelective);
      } else
      {
         super.eraseLineFromCursor(bSelective);
      }
   }

   /**
    * For an RTL cursor: clears every row above the cursor fully, then clears the part of the
    * cursor row that lies before the cursor in the mirrored layout.
    */
   public void eraseScreenToCursor(boolean bSelective)
   {
      int curRow = GetCursorRow();
      int maxCol = terminal.maxColumns();

      if (isRTLCursor())
      {
         for (int row = 1; row < curRow; row++)
         {
            erase(bSelective, row, 1, row, maxCol);
         }
         super.eraseLineFromCursor(bSelective);

      } else
      {
         super.eraseScreenToCursor(bSelective);
      }
   }

   public void eraseScreenFromCursor(boolean bSelective)
   {
      int curRow = GetCursorRow();
      int maxRow = terminal.maxRows();
      int maxCol = terminal.maxColumns();

      // Clears the part of the cursor row after the cursor in the mirrored layout, then every row
      // below it.
      if (isRTLCursor())
      {
         super.eraseLineToCursor(bSelective);

         for (int row = curRow + 1; row <= maxRow; row++)
         {
            erase(bSelective, row, 1, row, maxCol);
         }
      } else
      {
         super.eraseScreenFromCursor(bSelective);
      }
   }

   public void setCursorRTL(int row, int col, boolean respectMargins)
   {
      // Mirrors the column; on 80 columns, column 1 becomes 80 and column 80 becomes 1.
      super.setCursor(row, terminal.maxColumns() - col + 1, respectMargins);
   }

   /**
    * Only cells with codes of 0x5a or above are converted; a cell that changes is marked in
    * UpdatePlane, and the cursor is redrawn once if any cell changed.
    */
   private void reverseFont(int fontNumber)
   {
      boolean changed = false;
      for (int curPos = 0; curPos < Size; curPos++)
      {
         if (TextPlane[curPos] >= 0x5a)
         {
            char newVal;
            short charCode = (short) TextPlane[curPos];
            if (fontNumber == NATIONAL)
            {
               // NATIONAL maps through toHebrew7Bit; any other font number maps back through
               // fromHebrew7Bit.
               newVal = (char) convScreenToHebrew7Bit(charCode);
            } else
            {
               newVal = (char) convScreenFromHebrew7Bit(charCode);
            }
            if (newVal != TextPlane[curPos])
            {
               TextPlane[curPos] = newVal;
               UpdatePlane[curPos] = (char) 0x01;
               changed = true;
            }
         }
      }
      if (changed)
      {
         showCursor(changed);
      }

   }

   private void initializeFromHebrew7BitTable()
   {
      // Keys come from Integer.toHexString, which produces lowercase digits (0x5D0 gives "5d0");
      // convScreenFromHebrew7Bit must build its keys the same way to match.
      fromHebrew7Bit = new Hashtable();

      String str;
      Integer val;
      // Convert 5D0 to 60
      str = Integer.toHexString(0x5D0);
      val = new Integer(0x60);
      fromHebrew7Bit.put(str, val);
      // Convert 5D1 to 61
      str = Integer.toHexString(0x5D1);
      val = new Integer(0x61);
      fromHebrew7Bit.put(str, val);
      // Convert 5D2 to 62
      str = Integer.toHexString(0x5D2);
      val = new Integer(0x62);
      fromHebrew7Bit.put(str, val);
      // Convert 5D3 to 63
      str = Integer.toHexString(0x5D3);
      val = new Integer(0x63);
      fromHebrew7Bit.put(str, val);
      // Convert 5D4 to 64
      str = Integer.toHexString(0x5D4);
      val = new Integer(0x64);
      fromHebrew7Bit.put(str, val);
      // Convert 5D5 to 65
      str = Integer.toHexString(0x5D5);
      val = new Integer(0x65);
      fromHebrew7Bit.put(str, val);
      // Convert 5D6 to 66
      str = Integer.toHexString(0x5D6);
      val = new Integer(0x66);
      fromHebrew7Bit.put(str, val);
      // Convert 5D7 to 67
      str = Integer.toHexString(0x5D7);
      val = new Integer(0x67);
      fromHebrew7Bit.put(str, val);
      // Convert 5D8 to 68
      str = Integer.toHexString(0x5D8);
      val = new Integer(0x68);
      fromHebrew7Bit.put(str, val);
      // Convert 5D9 to 69
      str = Integer.toHexString(0x5D9);
      val = new Integer(0x69);
      fromHebrew7Bit.put(str, val);
      // Convert 5DA to 6A
      str = Integer.toHexString(0x5DA);
      val = new Integer(0x6A);
      fromHebrew7Bit.put(str, val);
      // Convert 5DB to 6B
      str = Integer.toHexString(0x5DB);
      val = new Integer(0x6B);
      fromHebrew7Bit.put(str, val);
      // Convert 5DC to 6C
      str = Integer.toHexString(0x5DC);
      val = new Integer(0x6C);
      fromHebrew7Bit.put(str, val);
      // Convert 5DD to 6D
      str = Integer.toHexString(0x5DD);
      val = new Integer(0x6D);
      fromHebrew7Bit.put(str, val);
      // Convert 5DE to 6E
      str = Integer.toHexString(0x5DE);
      val = new Integer(0x6E);
      fromHebrew7Bit.put(str, val);
      // Convert 5DF to 6F
      str = Integer.toHexString(0x5DF);
      val = new Integer(0x6F);
      fromHebrew7Bit.put(str, val);
      // Convert 5E0 to 70
      str = Integer.toHexString(0x5E0);
      val = new Integer(0x70);
      fromHebrew7Bit.put(str, val);
      // Convert 5E1 to 71
      str = Integer.toHexString(0x5E1);
      val = new Integer(0x71);
      fromHebrew7Bit.put(str, val);
      // Convert 5E2 to 72
      str = Integer.toHexString(0x5E2);
      val = new Integer(0x72);
      fromHebrew7Bit.put(str, val);
      // Convert 5E3 to 73
      str = Integer.toHexString(0x5E3);
      val = new Integer(0x73);
      fromHebrew7Bit.put(str, val);
      // Convert 5E4 to 74
      str = Integer.toHexString(0x5E4);
      val = new Integer(0x74);
      fromHebrew7Bit.put(str, val);
      // Convert 5E5 to 75
      str = Integer.toHexString(0x5E5);
      val = new Integer(0x75);
      fromHebrew7Bit.put(str, val);
      // Convert 5E6 to 76
      str = Integer.toHexString(0x5E6);
      val = new Integer(0x76);
      fromHebrew7Bit.put(str, val);
      // Convert 5E7 to 77
      str = Integer.toHexString(0x5E7);
      val = new Integer(0x77);
      fromHebrew7Bit.put(str, val);
      // Convert 5E8 to 78
      str = Integer.toHexString(0x5E8);
      val = new Integer(0x78);
      fromHebrew7Bit.put(str, val);
      // Convert 5E9 to 79
      str = Integer.toHexString(0x5E9);
      val = new Integer(0x79);
      fromHebrew7Bit.put(str, val);
      // Convert 5EA to 7A
      str = Integer.toHexString(0x5EA);
      val = new Integer(0x7A);
      fromHebrew7Bit.put(str, val);
   }

   public short convScreenToHebrew7Bit(short screencode)
   {
      //Hebrew 8 bit version of 7-bit single byte code
      short ret = screencode;
      // Codes above 127 pass through unchanged; lower codes are replaced by their toHebrew7Bit
      // entry.
      if (screencode <= 127)
         ret = (short) toHebrew7Bit[screencode];

      return ret;
   }

   public short convScreenFromHebrew7Bit(short sevenbitCode)
   {
      //7-bit single byte code version of 8 bit character
      short ret = sevenbitCode;
      // If value is in table, it represents an 8-bit character
      Integer hlCode = (Integer) fromHebrew7Bit.get(Integer.toHexString(sevenbitCode));
      // A code missing from the table is returned unchanged. For example, 0x5D0 looks up "5d0" and
      // returns 0x60.
      if (hlCode != null)
         ret = (short) hlCode.intValue();

      return ret;
   }

   public void applyColumnHead()
   {
      // The attribute bits are written from the flag's value before the flip at the end, so the
      // bits and isColumnHead are read together and in that order.
      if (!isColumnHead)
      {
         HODbidi.setAttribute(0x0000200, 0);//Columnhead Off
         HODbidi2.setAttribute(0x0000200, 0x0000200); //Attributes1
      } else
      {
         HODbidi.setAttribute(0x0000200, 0x0000200); //Columnhead On
         HODbidi2.setAttribute(0x0000200, 0); //Attributes1
      }

      // Every cell is marked updated and an event is dispatched, so the whole screen repaints with
      // the new attributes.
      for (int pos = 0; pos < UpdatePlane.length; pos++)
      {
         UpdatePlane[pos] = 0x01;
      }

      dispatcher.dispatchEvent(new ECLPSEvent(this));
      // The flag flips only after the event is dispatched; OIA indicator 79 then shows the new
      // value.
      isColumnHead = !isColumnHead;
      ((ECLOIABIDI)session.GetOIA()).setBIDIMode(79, isColumnHead);
   }

   public void screenReverse()
   {
      // The HODbidi bit is chosen from the old flag: 0x10000 when not yet reversed, 0 when already
      // reversed.
      HODbidi.setAttribute(0x30000, isScreenReversed ? 0 : 0x10000); //Screen Reverse On or Off
      HODbidi2.setAttribute(0x30000, 0); //Attributes1

      isScreenReversed = !isScreenReversed;
      ((ECLOIABIDI)session.GetOIA()).setBIDIMode(70, isScreenReversed);

      // After the flip, a reversed screen selects the national layer and a normal screen the Latin
      // layer.
      if (isScreenReversed == false)
         switchToLatinLayer();

      else
         switchToBidiLayer();

      // Every cell is marked updated so listeners repaint the whole screen.
      for (int pos = 0; pos < UpdatePlane.length; pos++)
      {
         UpdatePlane[pos] = 0x01;
      }
      dispatcher.dispatchEvent(new ECLPSEvent(this));
   }

   public boolean isRTLScreen()
   {
      return isScreenReversed;
   }

   public int getMaxCol()
   {
      return terminal.maxColumns();
   }

   public void replaceChar(char ch, int row, int col, int length)
   {
      super.replaceChar(ch, row, col, length);
   }

   public void set78bitMode(int mode)
   {
      // Returns early when the mode is unchanged, so the remapping below runs only on a real
      // switch.
      if (get78bitMode() == mode)
         return;

      terminal.set78bitMode(mode);

      if (mode == 7)
      {
         if (layer == NATIONAL)
            terminal.setGL(NATIONAL, false);
         // Entering 7-bit mode remaps existing text for the current layer. Leaving it sets GL back
         // to LATIN but does not remap the text plane.
         reverseFont(layer);
      }
      else
      {
         terminal.setGL(LATIN, false);
      }
   }

   public int get78bitMode()
   {
      // Terminal mode 21 is the only thing deciding between 7 and 8.
      if (terminal.isModeOn(21) != false)
         return 7;
      else
         return 8;
   }

   public void SetNumeralShapeDisp(String val) throws ECLErr
   {
      int tempNumeralShape = numeralShapeDisp;

      // Any string other than NOMINAL_DISP or NATIONAL_DISP selects contextual, so this method
      // never throws.
      if (val.equals("NOMINAL_DISP") == true)
      {
         numeralShapeDisp = 63657;
         HODbidi2.setAttribute(0x3000, 0);
      } else if (val.equals("NATIONAL_DISP") == true)
      {
         numeralShapeDisp = 63656;
         HODbidi2.setAttribute(0x3000, 0x2000);
      } else
      {
         numeralShapeDisp = 63655;
         HODbidi2.setAttribute(0x3000, 0x3000);
      }

      // Repaints only when the value really changed and no initialisation is pending. The else
      // branch clears initialize even when the value is merely unchanged.
      if (initialize == false && tempNumeralShape != numeralShapeDisp)
      {
         for (int pos = 0; pos < UpdatePlane.length; pos++)
         {
            UpdatePlane[pos] = 0x01;
         }

         dispatcher.dispatchEvent(new ECLPSEvent(this));
      } else
         initialize = false;
   }

   public String GetNumeralShapeDisp()
   {
      if (numeralShapeDisp == 63657) return "NOMINAL_DISP";
      if (numeralShapeDisp == 63656) return "NATIONAL_DISP";
      return "CONTEXTUAL_DISP";
   }

   public void SetBIDIMode(String val) throws ECLErr
   {
      // Any other string turns BIDI on; turning it off also drops to the Latin layer.
      if (val.equals("BIDIMODEOFF") == true)
      {
         bidiMode = 63650;
         switchToLatinLayer();
      } else
      {
         bidiMode = 63651;
      }
   }

   public boolean isBIDIModeOff()
   {
      if (bidiMode == 63650) return true;
      return false;
   }

   public String GetBIDIMode()
   {
      if (bidiMode == 63650) return "BIDIMODEOFF";
      return "BIDIMODEON";
   }

   public void SetTextTypeDisp(String val) throws ECLErr
   {
      // Any value other than VISUAL_DISP selects logical; despite the throws clause nothing is
      // thrown.
      if (val.equals("VISUAL_DISP") == true)
         textTypeMode = 0;
      else textTypeMode = 1;
   }

   public String GetTextTypeDisp()
   {
      if (isVisualTextMode() == true) return "VISUAL_DISP";
      return "LOGICAL_DISP";
   }

   public void SetCursorDirection(String val) throws ECLErr
   {
      // Sets the field only, without mirroring the planes or updating the OIA as
      // setCursorDirection does. Unknown strings and already-matching directions leave it
      // unchanged.
      if (val.equals("CURSOR_LEFTTORIGHT") == true && isRTLCursor() == true)
         cursorOrientation = 0;
      else if (val.equals("CURSOR_RIGHTTOLEFT") == true && isRTLCursor() == false)
         cursorOrientation = 1;
   }

   public String GetCursorDirection()
   {

      if (isRTLCursor() == true) return "CURSOR_RIGHTTOLEFT";
      return "CURSOR_LEFTTORIGHT";
   }

   public void SetTextOrientation(String val) throws ECLErr
   {
      // Throws ECLErr for anything other than the two names.
      if (val.equals("LEFTTORIGHT") == true)
         textOrientation = 63673;
      else if (val.equals("RIGHTTOLEFT") == true)
         textOrientation = 63672;
      else throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(val));
   }

   public String GetTextOrientation()
   {
      if (textOrientation == 63673) return "LEFTTORIGHT";
      return "RIGHTTOLEFT";
   }

   private boolean isRTLTextOrientation()
   {
      if (textOrientation != 63672)
      {
         return false;
      }
      return true;
   }

   /**
    * Registered only for Hebrew pages in the constructor. On the first OIA event it pushes the
    * non-default indicators (logical mode, RTL cursor, reversed screen), then unregisters so it
    * runs once.
    */
   public void NotifyEvent(ECLOIA aOIA, int event, int value, String theField)
   {
      if (isVisualTextMode() == false)
         ((ECLOIABIDI)aOIA).setBIDIMode(78, !isVisualTextMode());
      if (isRTLCursor())
         ((ECLOIABIDI)aOIA).setBIDIMode(72, isRTLCursor());

      if (isScreenReversed)
         ((ECLOIABIDI)aOIA).setBIDIMode(70, isScreenReversed);

      aOIA.UnregisterOIAEvent(this);
   }

   public void NotifyStop(ECLOIA aOIA, int ccode)
   {

   }

   public void NotifyError(ECLOIA aOIA, ECLErr reCode)
   {

   }

   /**
    * Constructs a PSVTUpdateBIDI object for the given range of the screen.
    */
   public synchronized ECLPSUpdate GetScreen(int begPos, int length, int attribute)
      throws ECLErr
   {
      // Positions are one-based and inclusive; begPos 1 with length 80 gives endPos 80, and length
      // 0 gives endPos equal to begPos - 1, which passes both checks.
      int endPos = begPos + length - 1;

      if (begPos > GetSize() || begPos < 1)
         throw new ECLErr(className + ":" + "GetScreen()" + ":1", "ECL0010", String.valueOf("'position'"), String.valueOf(begPos));

      if (endPos > GetSize() || length < 0)
         throw new ECLErr(className + ":" + "GetScreen()" + ":2", "ECL0010", String.valueOf("'length'"), String.valueOf(length));

      return new PSVTUpdateBIDI(begPos, endPos, (short) attribute, this);
   }

   /**
    * Appends a '\n' sentinel so the last line ends like the others for the per-line helpers. The
    * text is then adjusted for the current display mode, inverted line by line for an RTL cursor,
    * and passed to PSVT.pasteRect without the sentinel. The return value is always 0.
    */
   protected int pasteRect(String data, int startRow, int startCol, int endRow, int endCol)
      throws ECLErr
   {
      int retval = 0;
      char[] dataArray = new char[data.length() + 1];
      data.getChars(0, dataArray.length - 1, dataArray, 0);
      dataArray[dataArray.length - 1] = 0x0A;

      if (isVisualTextMode() == true)
      {
         HODbidiAttribute visualBuff = getBidiAttr();

         // The 0x1000000 bit is set only for a logical textType (see getBidiAttr). For example,
         // LOGICAL with RIGHTTOLEFT gives 0x30000 bits of 0x10000, so each line is inverted and
         // then ordered.
         if (visualBuff.getAttribute(visualBuff.formatedAttributes, 0x1000000) != 0x0)
         {
            if (visualBuff.getAttribute(visualBuff.formatedAttributes, 0x30000) == 0x10000)
            {
               invertBuffer(dataArray);
               visualBuff.setAttribute(0x30000, 0x10000);
            } else
               visualBuff.setAttribute(0x30000, 0x0);
            orderBuffer(bdOrder, visualBuff, visualBuff, dataArray);
         } else
         {
            // A visual textType is never ordered here; it is only inverted when the orientation is
            // right to left.
            if (visualBuff.getAttribute(visualBuff.formatedAttributes, 0x30000) == 0x10000)
               invertBuffer(dataArray);
         }
      }
      else
      {
         String textType = GetTextType();
         String textOrientation = GetTextOrientation();

         HODbidiAttribute attrin = new HODbidiAttribute();
         HODbidiAttribute attrout = getBidiAttr(isRTLScreen());
         HODbidiOrder orderAttrs = new HODbidiOrder();

         // The == comparisons rely on GetTextType and GetTextOrientation returning literals.
         if (textType == "VISUAL")
         {
            if (textOrientation == "LEFTTORIGHT")
               orderBuffer(orderAttrs, attrin, attrin, dataArray, dataArray.length);
            else if (textOrientation == "RIGHTTOLEFT")
               orderBuffer(orderAttrs, attrout, attrout, dataArray, dataArray.length);
            if (codepage.IsArabic() == true)
            {
               HODbidiShape shapeAttrs = new HODbidiShape();
               char[] expandedArray;
               if (isRTLScreen())
               {
                  // On a reversed screen the direction flag passed to ExpandLamAlef is the
                  // opposite of the one used on a normal screen.
                  expandedArray = shapeAttrs.ExpandLamAlef(dataArray, dataArray.length, (!(textOrientation == "RIGHTTOLEFT")));
               } else
               {
                  expandedArray = shapeAttrs.ExpandLamAlef(dataArray, dataArray.length, (textOrientation == "RIGHTTOLEFT"));
               }

               // ExpandLamAlef may return a different array; when it does, dataArray is replaced
               // by a copy of it.
               if (expandedArray != dataArray)
               {
                  dataArray = new char[expandedArray.length];
                  System.arraycopy(expandedArray, 0, dataArray, 0,
                     expandedArray.length);
               }
               orderAttrs.ConvertFEto06(dataArray);
            }
         }
      }

      //If cursor direction is right to left...
      // invert the buffer
      if (isRTLCursor())
         invertBuffer(dataArray);

      // The length minus one drops the '\n' sentinel appended at the top.
      super.pasteRect(new String(dataArray, 0, dataArray.length - 1), startRow, startCol, endRow, endCol);
      return retval;
   }

   /**
    * Reverses data[start..end] in place, both ends inclusive; start 0 and end 4 gives 3 swaps (0
    * with 4, 1 with 3, 2 with itself). Bad indices are caught and printed rather than thrown.
    */
   protected void reverseSegment(char[] data, int start, int end)
   {
      int swaplep = 0;
      char tmp;
      int length = (end - start) / 2 + 1;

      try
      {
         for (swaplep = 0; swaplep < length; swaplep++)
         {
            tmp = data[start + swaplep];
            data[start + swaplep] = data[end - swaplep];
            data[end - swaplep] = tmp;
         }
      } catch (ArrayIndexOutOfBoundsException ex)
      {
         System.out.println("Bounds Error! " + new String(data) + " " + start + " " + end + " " + swaplep);
      }
   }

   /**
    * Sets only the screen-reverse value 0x10000, under the same mask as the other attribute
    * builders.
    */
   public HODbidiAttribute getBidiAttr(boolean isRTLScreen)
   {
      long value = 0x0; //ResetAttributes

      if (isRTLScreen == true)
      {
         value = 0x10000; //Screen reverse on
      }
      return new HODbidiAttribute(0x10333FFL, value);
   }

   /**
    * ORs one value per setting; for example VISUAL, LEFTTORIGHT and NATIONAL give 0x2000, while
    * LOGICAL, RIGHTTOLEFT and CONTEXTUAL give 0x1013110.
    */
   public HODbidiAttribute getBidiAttr()
   {
      long value = 0x0; //ResetAttributes

      if (textType == 63671)
      {
         value |= 0x00000; //TextType: Visual
      } else
      {
         value |= 0x1000110; //TextType: Logical
      }

      if (textOrientation == 63673)
      {
         value |= 0x000000; //TextOrientation: LeftToRight
      } else
      {
         value |= 0x010000; //TextOrientation: RightToLeft
      }

      if (numeralShape == 63669)
      {
         value |= 0x000000; //NumeralShape:Nominal
      } else if (numeralShape == 63668)
      {
         value |= 0x002000; //NumeralShape:National
      } else
      {
         value |= 0x003000; //Numeral shape: Contextual
      }

      return new HODbidiAttribute(0x10333FFL, value);
   }

   /**
    * end is start + length - 1, and each step swaps data[pos] with data[end - pos] while 2 * pos
    * is below end. For start 0 and length 5, "abcde" becomes "edcba" after two swaps.
    */
   private void invertLine(char[] data, int start, int length)
   {
      char tmp;
      int end = (start + length - 1);

      for (int pos = start; 2 * pos < end; pos++)
      {
         tmp = data[pos];
         data[pos] = data[end - pos];
         data[end - pos] = tmp;
      }

   }

   public void invertBuffer(char[] data)
   {
      invertBuffer(data, data.length);
   }

   /**
    * Each line is bounded by a '\n' or by endIndex; the newline itself stays in place. data[pos]
    * is read only when pos differs from endIndex, so endIndex may equal data.length.
    */
   public void invertBuffer(char[] data, int endIndex)
   {
      int lineStart = 0;
      int lineEnd = 0;
      boolean doInversion = false;

      // For each newline or buffer end is encountered, invert the buffer
      // from lineStart to lineEnd (not including the end of line marker.)

      for (int pos = 0; ; pos++)
      {
         doInversion = (pos == endIndex);

         if (doInversion || data[pos] == '\n')
         {
            lineEnd = pos;

            // Passes the line's end index as the third argument; invertLine derives its own end
            // from it.
            invertLine(data, lineStart, lineEnd);
            lineStart = lineEnd + 1;
         }

         if (doInversion)
            break;
      }
   }

   /**
    * Fills data with the selected rectangle, one '\n' after each row and a trailing NUL, then
    * adjusts it for the bidi settings. Returns the number of characters written, newlines
    * included, NUL excluded. Nothing is written if lineWidth * numLines exceeds data.length.
    */
   protected synchronized int copyRect(char[] data, int startRow, int startCol, int endRow, int endCol)
   {
      if (ECLPS.trace)
         logRASObj.traceEntry(className, "copyRect",
            String.valueOf(data) + ", " + data.length + ", " + startRow + ", " + startCol + ", " + endRow + ", " + endCol);

      int tmp;
      // Corners are normalised first, so a selection dragged up or left gives the same rectangle.
      if (startRow > endRow)
      {
         tmp = startRow;
         startRow = endRow;
         endRow = tmp;
      }

      if (startCol > endCol)
      {
         tmp = startCol;
         startCol = endCol;
         endCol = tmp;
      }

      int numLines = 1 + (endRow - startRow);
      int lineWidth = 1 + (endCol - startCol);

      int index = 0;

      // The logical-display path below assumes 80-column rows throughout.
      if (isVisualTextMode() == false)
      {
         // Mirror the selected columns on an 80 column line
         if (isRTLScreen() == true)
         {
            // On an 80-column line, columns 1..10 become 71..80.
            tmp = startCol;
            startCol = 81 - endCol; //Set new start position
            endCol = 81 - tmp; //Set new end position
         }

         int startPos = rowColToPos( startRow, startCol ) ;
         int endPos = rowColToPos( endRow, endCol );

         // Whole lines covering the selection
         int startPos1 = startPos - (startPos % 80);
         // Rounds the selection out to whole rows; for example, positions 165 and 165 give row
         // bounds 160 and 239.
         int endPos1 = (endPos / 80 + 1) * 80 - 1;

         int charBuffLength = endPos1 - startPos1 + 1;
         int buffSize;

         // charBuff is indexed by absolute position, so it must reach endPos1 even when the
         // selection does not start on the first row.
         if (charBuffLength > endPos1)
         {
            buffSize = charBuffLength;
         } else
         {
            buffSize = endPos1;
         }

         HODbidiAttribute attrin = new HODbidiAttribute();
         HODbidiAttribute ansOut = new HODbidiAttribute();
         HODbidiAttribute attrout = getBidiAttr(isRTLScreen());
         HODbidiOrder orderAttrs = new HODbidiOrder();

         char[] charBuff = new char[buffSize + 1];

         //***********************************
         // Take the covered lines and copy
         // into workable character array
         // which is charBuff
         //***********************************
         for (int i = 0; i < charBuffLength; i++)
            charBuff[i + startPos1] = TextPlane[i + startPos1];

         String textType = GetTextType();

         //*************************************************
         // Shape array in accord with current orientation
         //*************************************************
         if (GetNumeralShape() == "NOMINAL")
         {
            // All three attribute sets get the same numeral bits. Contextual is applied only to
            // logical text; otherwise the sets keep their constructed numeral bits.
            attrin.setAttribute(0x3000, 0x00);
            ansOut.setAttribute(0x3000, 0x00);
            attrout.setAttribute(0x3000, 0x00);
         } else if (GetNumeralShape() == "NATIONAL")
         {
            attrin.setAttribute(0x3000, 0x2000);
            ansOut.setAttribute(0x3000, 0x2000);
            attrout.setAttribute(0x3000, 0x2000);
         } else if (GetNumeralShape() == "CONTEXTUAL" && textType == "LOGICAL")
         {
            attrin.setAttribute(0x3000, 0x3000);
            ansOut.setAttribute(0x3000, 0x3000);
            attrout.setAttribute(0x3000, 0x3000);
         }

         char[] charBuffTmp = new char[80];
         int pos = startPos1;

         // Order each selected line
         for (int i = startRow; i <= endRow; i++)
         {
            // Each covered row is ordered as a full 80-character line before columns are cut from
            // it, so the ordering sees the whole row's context.
            for (int j = 0; j < 80; j++)
               charBuffTmp[j] = charBuff[pos + j];

            // A reversed screen orders with the screen-reverse attributes on both sides; otherwise
            // attrin is ordered into ansOut.
            if (isRTLScreen() == true)
               orderAttrs.order(attrout, attrout, charBuffTmp);
            else
               orderAttrs.order(attrin, ansOut, charBuffTmp);

            for (int j = 0; j < 80; j++)
               charBuff[pos + j] = charBuffTmp[j];

            pos += 80;
         }

         if ((lineWidth * numLines) <= data.length)
         {
            for (int i = startRow - 1; i <= endRow-1; i++)
            {
               for (int j = (startCol - 1); j <= endCol-1; j++)
               {
                  // Zero cells become spaces so empty screen positions copy as blanks.
                  char ch = charBuff[i * Columns + j];

                  if (ch == 0)
                     ch = ' ';
                  data[index++] = ch;
               }
               data[index++] = '\n';
            }
            data[index] = '\0';
         }

         String textOrientation = GetTextOrientation();

         // Visual text is inverted when its orientation differs from the screen's: LEFTTORIGHT on
         // a reversed screen, RIGHTTOLEFT on a normal one.
         if (textType == "VISUAL")
         {
            if (isRTLScreen())
            {
               if (textOrientation == "LEFTTORIGHT")
                  invertBuffer(data);
            } else
            {
               if (textOrientation == "RIGHTTOLEFT")
                  invertBuffer(data);
            }
            if (codepage.IsArabic() == true)
            {
               HODbidiShape shapeAttrs = new HODbidiShape();
               shapeAttrs.shape(attrin, getBidiAttr(), data);

               // Lam-Alef expansion is only done on Windows 95
               if (System.getProperty("os.name").compareTo("Windows 95")== 0)
               {
                  char[] expandedArray =
                     shapeAttrs.ExpandLamAlef(data, index + 1, (!(textOrientation == "RIGHTTOLEFT")));

                  if (expandedArray != data)
                  {
                     // index is reset to one less than the expanded length, and that many
                     // characters are copied back into data.
                     index = expandedArray.length - 1;
                     System.arraycopy(expandedArray, 0, data, 0,
                        index);
                  }
               }
            }
         } else if (textType == "LOGICAL")
         {
            // Logical text is ordered again, line by line, over the first index characters with
            // the same attribute choice as the row ordering above.
            if (isRTLScreen())
               orderBuffer(orderAttrs, attrout, attrout, data, index);
            else
               orderBuffer(orderAttrs, attrin, ansOut, data, index);

            if (codepage.IsArabic() == true)
               orderAttrs.ConvertFEto06(data);
         }
      }
      else
      {
         // The visual-display path reads the text plane directly, without bidi ordering of whole
         // rows.
         int rowIndex = 0;

         HODbidiAttribute attrout = getBidiAttr();

         // check to see if the number of characters multiplied by
         // the number of lines does not exceed the size of character buffer

         if ((lineWidth * numLines) <= data.length)
         {
            for (int i = startRow - 1; i <= endRow - 1; i++)
            {
               for (int j = (startCol); j <= (endCol); j++)
               {
                  // With an RTL cursor the plane is mirrored, so column j is read from index
                  // Columns - j; on 80 columns, j 1 reads offset 79 of the row.
                  if (isRTLCursor())
                     rowIndex = ((i * Columns) + (Columns - j));
                  else
                     rowIndex = ((i * Columns) + (j - 1));

                  char ch = TextPlane[rowIndex];

                  if (ch == 0)
                     ch = ' ';
                  data[index++] = ch;
               }
               data[index++] = '\n';
            }

            //***************************************************************************
            //If cursor is in Right To Left Orientation and visual type is selected,
            //invert each copied line
            //***************************************************************************
            if (isRTLCursor())
            {
               if (GetTextType() == "VISUAL")
                  invertBuffer(data, index);
            }

            data[index] = '\0';
         }

         // Without the logical bit, the text is inverted when the cursor direction and the
         // orientation bits disagree. With it, the text is inverted for RTL orientation and then
         // ordered line by line through bdOrder.
         if (attrout.getAttribute(attrout.formatedAttributes, 0x1000000) == 0x0)
         {
            if (isRTLCursor())
            {
               if (attrout.getAttribute(attrout.formatedAttributes, 0x30000) == 0x0)
                  invertBuffer(data);
            }
            else
               if (attrout.getAttribute(attrout.formatedAttributes, 0x30000) == 0x10000)
                  invertBuffer(data);
         }
         else
         {
            if (attrout.getAttribute(attrout.formatedAttributes, 0x30000) == 0x10000)
            {
               invertBuffer(data);
               attrout.setAttribute(0x30000, 0x10000);
            }
            else
               attrout.setAttribute(0x30000, 0x0);

            orderBuffer(bdOrder, attrout, attrout, data, index);
         }
      }

      if (ECLPS.trace)
         logRASObj.traceExit(className, "copyRect", String.valueOf(index));
      return index;
   }

   /**
    * Queues a cursor-key sequence (prefix, then a direction letter) without sending it. In logical
    * display mode, the row the cursor moves into is reordered, and on Arabic pages in 7-bit mode
    * the layer is updated from the text there.
    */
   public void transmitCursorKey(int keyCode)
   {
      if (terminal.isModeOn(5))
      {
         transmitBuffer.add(27); // ESC
      } else if (terminal.isModeOn(10))
      {
         transmitBuffer.add(143); // SS3
      } else
      {
         transmitBuffer.add(155); // CSI
      }

      // Swap left and right on a reversed screen
      if (keyCode == 1007 && isScreenReversed)
         keyCode = 1006;
      else if (keyCode == 1006 && isScreenReversed)
         keyCode = 1007;

      // 1004 to 1007 are up, down, left and right; any other code queues only the prefix.
      switch (keyCode)
      {
      case 1004: // cursor up
         transmitBuffer.add('A');
         if (!isVisualTextMode())
         {
            updateOneLine = true;
            // Must run before checkCharLevel, which reads levels from the row just ordered into
            // bdOrder.
            updateOrdering(1004);

            if (getCodePage().IsArabic() == true)
               if (terminal.isModeOn(21) != false)
               {
                  checkCharLevel(1004);
                  break;
               }
         }
         break;
      case 1005: // cursor down
         transmitBuffer.add('B');
         if (!isVisualTextMode())
         {
            updateOneLine = true;
            updateOrdering(1005);

            if (getCodePage().IsArabic() == true)
               if (terminal.isModeOn(21) != false)
               {
                  checkCharLevel(1005);
                  break;
               }
         }
         break;
      case 1006: // cursor left
         transmitBuffer.add('D');
         if (!isVisualTextMode())
         {
            updateOneLine = true;
            updateOrdering(1006);
            if (getCodePage().IsArabic() == true && terminal.isModeOn(21) != false)
            {
               checkCharLevel(1006);
               break;
            }
         }
         break;
      case 1007: // cursor right
         transmitBuffer.add('C');
         if (!isVisualTextMode())
         {
            updateOneLine = true;
            updateOrdering(1007);
            if (getCodePage().IsArabic() == true && terminal.isModeOn(21) != false)
            {
               checkCharLevel(1007);
               break;
            }
         }
         break;
      }
   }

   /**
    * '|' and '~' match the default VT_SAL and VT_SLL codes (0x7c and 0x7e). Left and right moves
    * switch layers only on these markers. Up and down moves fall back to the bidi level at the
    * cursor column of the last ordered row.
    */
   public void checkCharLevel(int direction)
   {
      int curpos, linelength;
      if (direction == 1006)
      {
         // The cell to the left of the cursor decides: '|' selects Latin and '~' selects national.
         curpos = rowColToPos(GetCursorRow(), (GetCursorCol() - 1));
         if (TextPlane[curpos] == '|')
         {
            switchToLatinLayer();
         } else if (TextPlane[curpos] == '~')
         {
            switchToBidiLayer();
         }
      } else if (direction == 1007)
      {
         linelength = GetCursorCol();

         // Clamps a column below 1 to 1 before looking up the cell.
         if (linelength < 1)
            linelength = 1;

         curpos = rowColToPos(GetCursorRow(), linelength);
         if (TextPlane[curpos] == '|')
         {
            switchToBidiLayer();
         } else if (TextPlane[curpos] == '~')
         {
            switchToLatinLayer();
         }

      } else
      {
         if (direction == 1004)
         {
            // Row 1 has no row above, so it checks itself; the down case below clamps to the last
            // row.
            if (GetCursorRow() - 1 == 0)
               curpos = rowColToPos(1, GetCursorCol());
            else
               curpos = rowColToPos(GetCursorRow() - 1, GetCursorCol());
         } else
         {
            curpos = rowColToPos(Math.min(GetCursorRow() + 1, terminal.maxRows()), GetCursorCol());
         }

         int position = GetCursorCol();
         position--;
         // The cursor column is one-based and the level index zero-based, hence the decrement.
         byte ax = bdOrder.getA_Level(position);
         // Markers take precedence; otherwise even levels 0 and 2 force Latin and level 1 forces
         // national, each only when the layer would actually change.
         if (TextPlane[curpos] == '|' && getLayer() == LATIN)
         {
            switchToBidiLayer();

         } else if (TextPlane[curpos] == '~' && getLayer() == NATIONAL)
         {
            switchToLatinLayer();

         } else if ((ax == 0 || ax == 2) && getLayer() == NATIONAL)
         {
            switchToLatinLayer();
         } else if (ax == 1 && getLayer() == LATIN)
         {
            switchToBidiLayer();
         }
      }
   }

   public PSVTBIDIServices GetPSVTBIDIServices()
   {
      return this;
   }

   /**
    * While the parent's updateAllScreen flag is set, a single call reads the full-screen table in
    * PSVTUpdateBIDI and clears the flag; later calls use the row last ordered into bdOrder.
    */
   public int visualFromLogical(int logicalPos)
   {
      if (updateAllScreen)
      {
         updateAllScreen = false;
         return PSVTUpdateBIDI.logToVis[logicalPos];
      }
      return bdOrder.VisualFromLogical(logicalPos);
   }

   /**
    * This and the services methods below return a fixed false or ignore their argument.
    */
   public boolean getNumericSwap()
   {
      return false;
   }

   public boolean getSymmetricSwap()
   {
      return false;
   }

   public void setNumericSwap(boolean bool)
   {

   }

   public void setSymmetricSwap(boolean bool)
   {

   }

   public void processFirstNumericField(int currentpos)
   {

   }

   public boolean IsNumericField(int currentPos)
   {
      return false;
   }

   public boolean isField5250RTL(int currentPos)
   {
      return false;
   }

   public boolean isFieldReversed()
   {
      return false;
   }

   public boolean IsBIDINumericField(int currentPos)
   {
      return false;
   }

   public boolean isAutoReversed()
   {
      return false;
   }

   public boolean isVisualTextMode()
   {
      if (textTypeMode != 0)
         return false;
      else
         return true;
   }

   /**
    * With an RTL cursor the column is mirrored first; on 80 columns, column 5 becomes 76.
    */
   public synchronized void SetCursorPos(int row, int col) throws ECLErr
   {
      if (ECLPS.trace)
         logRASObj.traceEntry(className, "SetCursorPos", String.valueOf(row) + ", " + String.valueOf(col));

      int width = terminal.maxColumns();

      if (isRTLCursor())
         col = width - col + 1;

      SetCursorPos(ConvertRowColToPos(row, col));
      if (ECLPS.trace)
         logRASObj.traceExit(className, "SetCursorPos", "");
   }

   public Point cursorLeft(int n)
   {
      if (ECLPS.traceLevel >= 2)
         logRASObj.traceEntry(className, "cursorLeft", Integer.toString(n));

      Point p;
      // An RTL cursor swaps the two cursorMove directions, so "left" moves toward the mirrored
      // side.
      if (!isRTLCursor())
         p = cursorMove(1, n, true);
      else
         p = cursorMove(2, n, true);

      if (ECLPS.traceLevel >= 2)
         logRASObj.traceExit(className, "cursorLeft", "");

      return p;
   }

   public Point cursorRight(int n)
   {
      if (ECLPS.traceLevel >= 2)
         logRASObj.traceEntry(className, "cursorRight", Integer.toString(n));

      Point p;
      if (!isRTLCursor())
         p = cursorMove(2, n, true);
      else
         p = cursorMove(1, n, true);

      if (ECLPS.traceLevel >= 2)
         logRASObj.traceExit(className, "cursorRight", "");

      return p;
   }

   /**
    * Moves by injecting cursor key codes through keyDown, rows first and then columns; an RTL
    * cursor swaps the left and right keys.
    */
   protected void cursorToRowCol(int from_row, int from_col, int to_row, int to_col)
   {
      int numsteps = 0;

      if (to_row < from_row)
      {
         numsteps = (from_row - to_row);

         for (int i = 0; i < numsteps; i++)
            keyDown(1004, false);

      } else if (to_row > from_row)
      {
         numsteps = (to_row - from_row);

         for (int i = 0; i < numsteps; i++)
            keyDown(1005, false);
      }

      if (to_col < from_col)
      {
         numsteps = (from_col - to_col);

         for (int i = 0; i < numsteps; i++)
         {
            if (!isRTLCursor())
               keyDown(1006, false);
            else
               keyDown(1007, false);
         }

      } else if (to_col > from_col)
      {
         numsteps = (to_col - from_col);

         for (int i = 0; i < numsteps; i++)
         {
            if (!isRTLCursor())
               keyDown(1007, false);
            else
               keyDown(1006, false);
         }
      }
   }

   public void setTextCotrolVisible(boolean val)
   {
      textCotrol_Is_Visible = val;
   }

   public boolean isVisibleTextControl()
   {
      return textCotrol_Is_Visible;
   }

   /**
    * Unknown names are ignored. The fields are static, so the change applies to every instance.
    */
   public void setTextCotrolSymbol(String code_name, short code_val)
   {
      if (code_name.equals("SAL"))
         VT_SAL = code_val;
      else if (code_name.equals("SLL"))
         VT_SLL = code_val;
      else if (code_name.equals("SDL"))
         VT_SDL = code_val;
   }

   /**
    * Copies the 80 characters of the target row into a buffer and orders it into bdOrder, so
    * checkCharLevel and visualFromLogical see that row. Left and right use the current row.
    */
   public void updateOrdering(int direction)
   {
      char[] tmp = new char[80];
      int start;
      int curRow;

      if (direction == 1004)
      {
         curRow = GetCursorRow() - 1;
         // Moving up from row 1 reorders row 1. Moving down from the last row reorders the last row.
         if (curRow == 0)
            curRow = 1;
         start = rowColToPos(curRow, 1);
      } else if (direction == 1005)
      {
         // A down move from the last row reorders the last row.
         curRow = Math.min(GetCursorRow() + 1, terminal.maxRows());
         start = rowColToPos(curRow, 1);
      } else
      {
         start = rowColToPos(GetCursorRow(), 1);
      }

      for (int x = 0; x < 80; x++)
         tmp[x] = TextPlane[start + x];

      bdOrder.order(HODbidi, HODbidi2, tmp);

   }

   public void orderBuffer(HODbidiOrder order, HODbidiAttribute before, HODbidiAttribute after, char data[])
   {
      orderBuffer(order, before, after, data, data.length);
   }

   /**
    * Splits at each '\n' or at buflen and orders every non-empty line separately in a temporary
    * array, leaving the newlines in place. For example, "ab\ncd" with buflen 5 orders [0,2) and
    * [3,5).
    */
   public void orderBuffer(HODbidiOrder order, HODbidiAttribute before, HODbidiAttribute after, char data[], int buflen)
   {
      int lineStart = 0;
      int lineEnd = 0;
      boolean doOrder = true;

      for (int pos = 0; ; pos++)
      {
         doOrder = (pos == buflen);

         if (doOrder == true || data[pos] == '\n') //0x0A
         {
            lineEnd = pos;

            // Empty lines are not passed to order.
            if (lineEnd > lineStart)
            {
               char[] tmp = new char[lineEnd - lineStart];

               System.arraycopy(data, lineStart, tmp, 0, (lineEnd - lineStart));
               order.order(before, after, tmp);
               System.arraycopy(tmp, 0, data, lineStart,
                  (lineEnd - lineStart));
            }
            // The next line starts just after the newline.
            lineStart = lineEnd + 1;
         }

         if (doOrder == true)
            break;
      }
   }

   public void setCursor(int row, int col, boolean respectMargins)
   {
      if (ECLPS.traceLevel >= 3)
         logRASObj.traceEntry(className, "setCursor",
            "Row=" + Integer.toString(row) + "Col=" + Integer.toString(col));

      int maxrows = terminal.maxRows();
      int maxcols = terminal.maxColumns();
      int pos;

      // Zero coordinates are treated as 1 before clamping.
      if (row == 0) row = 1;
      if (col == 0) col = 1;

      if (respectMargins)
      {
         if (terminal.isModeOn(15))
         {
            int tm = terminal.topMargin();
            int bm = terminal.bottomMargin();
            // With mode 15 on, the row is clamped inside the scrolling region and offset from its
            // top margin.
            row = tm + checkParm(bm - tm + 1, row) - 1;
            col = checkParm(maxcols, col);
         } else
         {
            row = checkParm(maxrows, row);
            col = checkParm(maxcols, col);
         }
      } else
      {
         row = checkParm(maxrows, row);
         col = checkParm(maxcols, col);
      }

      // When the high byte of the cell's ExfieldPlane entry is set, the column is limited to half
      // the width, for example 40 on an 80-column screen.
      if (((ExfieldPlane[rowColToPos(row, col)] >> 8) & 0xff) > 0)
      {
         if (col > (maxcols / 2))
            col = checkParm(maxcols, maxcols / 2);
      }

      pos = rowColToPos(row, col);
      int line;
      // The row is read before the move so the code below can tell whether the cursor changed
      // rows.
      line = GetCursorRow();

      setCursorPosition(pos);

      char[] tmp = new char[80];
      // Exactly one row is reordered per call: a pending scroll flag first, then a pending page
      // change, then the first row or the new row.
      if (updateDownScroll == true)
      {
         updateDownScroll = false;

         for (int x = 0; x < 80; x++)
            tmp[x] = TextPlane[1760 + x];
         bdOrder.order(HODbidi, HODbidi2, tmp);

      } else if (updateUpScroll == true)
      {
         updateUpScroll = false;

         for (int x = 0; x < 80; x++)
            tmp[x] = TextPlane[x];

         bdOrder.order(HODbidi, HODbidi2, tmp);

      } else if (updatePageChange)
      {
         updatePageChange = false;
         try
         {
            // If this fails, pos keeps the new cursor position and that row is read instead.
            pos = rowColToPos(GetCursorRow(), 1);
         } catch (Exception e)
         {
            System.out.println("PSVTBIDI-->setCursor: updateOnCommand except." + e);
         }
         for (int x = 0; x < 80; x++)
            tmp[x] = TextPlane[pos + x];

         bdOrder.order(HODbidi, HODbidi2, tmp);

      } else
      {
         try
         {
            // At position 0 the first row is always reordered.
            if (pos == 0)
            {
               for (int x = 0; x < 80; x++)
                  tmp[x] = TextPlane[x];

               bdOrder.order(HODbidi, HODbidi2, tmp);

            } else if ((line != ConvertPosToRow(pos + 1)) || (isRTLScreen()))
            {
               int r = ConvertPosToRow(pos + 1);
               int c = 1;
               int start2 = rowColToPos(r, c);

               for (int x = 0; x < 80; x++)
                  tmp[x] = TextPlane[start2 + x];

               bdOrder.order(HODbidi, HODbidi2, tmp);
            }
         } catch (ECLErr err)
         {
            System.out.println("Exception " + err);
         }
      }
      if (ECLPS.traceLevel >= 3)
         logRASObj.traceExit(className, "setCursor", "");
   }
}
