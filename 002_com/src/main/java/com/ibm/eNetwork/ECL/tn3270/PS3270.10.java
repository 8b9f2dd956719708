package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;

import java.lang.reflect.Method;

public class PS3270 extends ECLPS
{
  private boolean setCharAttrAPLPresent;
  private boolean DBCS1st;
  private boolean DBCSsub;

  private short fieldIndex;
  private short fieldPos[];
  private boolean debugnew = false;

  private boolean findCAflag = false;

  private boolean   DBCSonly;
  private boolean   DBCSmix;
  private boolean   graphics;
  private boolean   bStartDraw = false;
  private boolean   bGCinprocess = false;
  private int      GraphicsCursorShape;
  ECLPSGraphicsServices    psg;
  Class    psgClass;

  /**
   * Copies the field's color, character attributes and display, bold and blink state to every
   * position up to the next field attribute, then marks each one with 0x0001 so translatePlane
   * picks it up.
   */
  private void propergateAttribute(int start, int end, boolean bOverlay)
  {

    char ia = 2, ca = 12, fa = 0, efa = 0;
    boolean isDisp = true;
    boolean fldBlink = false;

    if (bOverlay == true)
    {
      /* abort if this is a field attribute */
      if (start == Size - 1 && end == 0)
      {
        return;
      }

      isDisp = IsDisplay(start);
      ia = ColorPlane[start];
      ca = ColorAttributesPlane[start];
      fa = FieldPlane[start];
      // Bit 0x01 is taken from each position's own extended value below, so bold is kept per
      // character and not copied from the field.
      efa = (char) (ExfieldPlane[start] & (~0x01));   // reset Captioning bit.

      if ((ExfieldPlane[start] & 0x07) == 4)
        fldBlink = true;

      UpdatePlane[start] |= 0x0001;
      start++;
      if (start > end)
        end = end + Size;
    }

    if (debugnew)
    {
      System.out.println("PS3270 propergate start=" + start + " end=" + end + " field=" + Integer.toHexString(fa) + " exfield=" + Integer.toHexString(efa) + " field color=" + Integer.toHexString(ia));
    }
    for (int i = start; i < end; i++)
    {
      int j = i % Size;

      // Bit 0x0200 plays the same role for extended attributes: when it is set, only the display,
      // bold and blink bits are changed and the other bits of the position are kept.
      if ((UpdatePlane[j] & 0x0100) == 0)
      {
        //Note if 0x100 not is set, then the color is always responded to the field color attribute.
        ColorPlane[j] = ia;
        ColorAttributesPlane[j] = ca;
      }

      boolean pBold = false;
      if ((ExfieldPlane[j] & 0x07) == 1)
        pBold = true;

      if ((UpdatePlane[j] & 0x0200) == 0)
      {
        if (isDisp == true)
        {
          ExfieldPlane[j] = (char) (efa | 0x08);    // Default to Display
        }
        else
        {
          ExfieldPlane[j] = (char) (efa & 0xF7);   // Default to non-Display
        }

        if (pBold == true)
        {
          ExfieldPlane[j] |= 0x01;
        }

        if (fldBlink == true)
        {
          ExfieldPlane[j] |= 0x04;
        }
      }
      else
      {
        if (isDisp == true)
        {
          ExfieldPlane[j] |= 0x08;  // Default to Display
        }
        else
        {
          ExfieldPlane[j] &=  0xF7; // Default to non-Display
        }

        if (pBold == true)
        {
          ExfieldPlane[j] |= 0x01;
        }

        if (fldBlink == true)
        {
          ExfieldPlane[j] |= 0x04;
        }
      }

      // Mark this attribute as updated.
      UpdatePlane[j] |= 0x0001;
    }

    return;
  }


  /**
   * 3270 character attribute are used for following cases.
   * other cases we are not using character attributes.
   * 1. DBCS send/receive
   * 2. handle non DBCS at DBCS field by character attribute
   * 3. Read Modifide and read buffer request by User application program.
   * @param sba field position
   * @param bDBCS true if this field is DBCS
   */
  private void prepareDBCSAttribute(int sba, boolean bDBCS)
  {
    // The order of the tests matters. A DBCS-only field wins over a mixed one, and findCAflag is
    // false only for DBCS-only fields.
    int Pos = sba;


    // bDBCS is true if this field is DBCS.
    if (bDBCS == false)
    {
      findCAflag = true;

      DBCSonly = false;
      DBCSmix = false;
      DBCSsub = false;
      DBCS1st = false;
    }
    else if ((DBCSPlane[Pos] & 0x200) > 0 || IsDBCSOnlyField(Pos))  // Base attribute defined for this field and DBCS character only field.
    {
      ExfieldPlane[Pos] |= 0x03;
      findCAflag = false;

      DBCSonly = true;
      DBCSmix = false;
      DBCSsub = false;
      DBCS1st = true;
    }
    else if (IsDBCSMixedField(Pos) || (DBCSPlane[Pos] & 0x20) > 0)
    {
      findCAflag = true;
      DBCSonly = false;
      DBCSmix = true;
      DBCSsub = false;
      DBCS1st = false;
    }
    // Base field was defined.
    else if ((DBCSPlane[Pos] & 0x100) > 0    // Character only send.
             || (DBCSPlane[Pos] & 0x02) > 0)     // Character only receive.
    {
      // A 0x100 mark at the field position is folded into 0x02, which translatePlane tests through
      // originalStart.
      DBCSPlane[Pos] |= 0x02;

      findCAflag = true;
      DBCSonly = false;
      DBCSmix = false;
      DBCSsub = false;
      DBCS1st = false;
    }
    else
    {
      findCAflag = true;
      DBCSmix = false;
      DBCSonly = false;
      DBCSsub = false;
      DBCS1st = false;
    }


    if (traceLevel >= 3)
    {
      logRASObj.traceMessage("prepareDBCSAttribute: " +
                             "DBCSmix " + DBCSmix + " DBCSsub " + DBCSsub + " DBCSonly " + DBCSonly + " DBCS sba " + sba);
    }
  }

  /**
   * Rebuilds TextPlane and DBCSPlane from HostPlane for one field. It relies on the DBCS flags
   * that prepareDBCSAttribute has just set for the same field, so call that first. SO/SI are
   * counted in shiftDepth, and the result goes to the OIA only after the whole field is scanned.
   */
  private void translatePlane(int start, int end, boolean bOverlay)
  {
    // Read before start is advanced, so this is the value at the field attribute position itself.
    char ca = FieldPlane[start];
    int originalStart = start;
    boolean flagRTO = false;
    int shiftDepth = 0;           // SO count minus SI count
    boolean shiftError = false;   // an unmatched SO or SI was dropped

    if (bOverlay == true)
    {
      /* abort if this is a field attribute */
      if (start == Size - 1 && end == 0)
      {
        return;
      }

      if (DBCSsession == true)
      {
        // Clears the field's SO and DBCS marks before the rescan, because the SO/SI branches below
        // set bit 0x20 on originalStart again from scratch.
        DBCSPlane[start] &= ~0x20;
        DBCSPlane[start] &= ~0x02;
        DBCSPlane[start] &= ~0xC0;
      }

      start++;
      // A field that wraps past the buffer end gets end pushed up by Size. With Size 1920, start
      // 1900 and end 10, i runs 1901..1929 and j covers 1901..1919 and then 0..9.
      if (start > end)
        end = end + Size;
    }


    if (debugnew)
    {
      System.out.println("translatePlane start=" + start + " end=" + end + " DBCSmix=" + DBCSmix + " DBCSsub=" + DBCSsub + " DBCSonly=" + DBCSonly + " findCAflag=" + findCAflag);
    }
    for (int i = start; i < end; i++)
    {
      int j = i % Size;

      // Check if this attribute is overwritten
      if ((UpdatePlane[j] & 0x0001) > 0 || DBCSsession == true)
      {
        UpdatePlane[j] |= 0x0001;

        boolean pBold = false;
        if ((ExfieldPlane[j] & 0x07) == 1)
          pBold = true;

        // Positions whose low three extended bits equal 1 are not translated; in a DBCS session
        // their DBCS and grid marks are cleared instead.
        if (pBold == false)
        {
          // Check if DBCS character
          if (DBCSsession == true)
          {
            if (HostPlane[j] == 0x0e) // means DBCS mode is start for this field
            {

              if (traceLevel >= 3)
              {
                logRASObj.traceMessage("SO received value " + HostPlane[j]);
              }
              TextPlane[j] = (char) codepage.sb2uni((short)0x0e);
              DBCSsub = true;
              DBCS1st = true;
              DBCSPlane[j] = 0x20;    // SO character bit set.
              if (ca != 0)
              {
                DBCSPlane[originalStart] = (char) (DBCSPlane[originalStart] | 0x20);
              }
              // The count goes up even for a dropped SO, so one nested SO leaves the field
              // unbalanced. If an SI has already driven the count below zero, every later SO is
              // dropped too.
              shiftDepth++;
              if (shiftDepth != 1)
              {
                // nested SO: drop this character
                DBCSsub = false;
                DBCS1st = false;
                HostPlane[j] = 0x00;
                TextPlane[j] = 0x00;
                DBCSPlane[j] = 0x00;
                shiftError = true;
              }
              else
              {
                // An SO right after a pending first DBCS byte leaves that byte without a partner,
                // so the half character is marked 0x08 and blanked.
                if (IsDBCS1stChar((j - 1 + Size) % Size))
                {
                  DBCSPlane[(j - 1 + Size) % Size] = 0x08;
                  TextPlane[(j - 1 + Size) % Size] = 0x00;
                }
              }


            }
            else if (HostPlane[j] == 0x0F) // means SBCS mode is start for this field
            {

              if (traceLevel >= 3)
              {
                logRASObj.traceMessage("SI received value " + HostPlane[j]);
              }
              TextPlane[j] = (char) codepage.sb2uni((short)0x0f);
              DBCSsub = false;
              DBCS1st = false;
              DBCSPlane[j] = 0x10;    // SI character bit set.
              if (ca != 0)
              {
                DBCSPlane[originalStart] = (char) (DBCSPlane[originalStart] | 0x20);
              }
              shiftDepth--;
              if (shiftDepth < 0)
              {
                // SI without SO: drop this character
                HostPlane[j] = 0x00;
                TextPlane[j] = 0x00;
                DBCSPlane[j] = 0x00;
                shiftError = true;
              }
              else
              {
                if (IsDBCS1stChar((j - 1 + Size) % Size))
                {
                  DBCSPlane[(j - 1 + Size) % Size] = 0x08;
                  TextPlane[(j - 1 + Size) % Size] = 0x00;
                }
              }


            }
            else // not SI,SO
            {
              DBCSPlane[j] = (char) (DBCSPlane[j] & ~0x30);

              if (DBCSsub == true)
              {

                if (DBCS1st == true)
                {
                  DBCS1st = false;            //next byte in this field is 2nd byte of DBCS char,
                  bEBICDIC[0] = (byte) HostPlane[j];
                  // The first byte is only stored. The pair is converted at the second byte, and
                  // both cells get the same Unicode character.
                  DBCSPlane[j] = (char) 0xC0; // first and final byte of DBCS char bit set.
                }
                else
                {
                  bEBICDIC[1] = (byte) HostPlane[j];

                  if (codepage.IsDBCSEBCDICChar(bEBICDIC))
                  {
                    TextPlane[j] = (char) codepage.db2uni(bEBICDIC);
                    TextPlane[(j - 1 + Size) % Size] = TextPlane[j];
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x00)
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x0c)
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x0d)
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x15)
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x19)
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x1C)
                  {
                    TextPlane[j] = '\uFF0A';
                    TextPlane[(j - 1 + Size) % Size] = '\uFF0A';
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x1E)
                  {
                    TextPlane[j] = '\uFF1B';
                    TextPlane[(j - 1 + Size) % Size] = '\uFF1B';
                  }
                  else
                  {
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                    TextPlane[j] = 0x00;
                    // LongCode undoes sign extension: byte 0x81 is -127 and masks back to 0x81.
                    // The flag is raised only when neither byte is 0x40 and one is below 0x41. For
                    // example, 0x30 0x50 raises it, and 0x40 0x20 does not.
                    short LongCode = 0xff;
                    short lowbyte = (short) (LongCode & bEBICDIC[0]);
                    short highbyte = (short) (LongCode & bEBICDIC[1]);
                    if (lowbyte != 0x40 && highbyte != 0x40)
                    {
                      if (lowbyte < 0x41 || highbyte < 0x41)
                      {
                        flagRTO = true;
                      }
                    }
                  }

                  // Every completed pair resets to expect a first byte, so pairing restarts
                  // cleanly at each even offset after SO.
                  DBCS1st = true;            //next byte in this field is 1st byte of DBCS char,
                  DBCSPlane[j] = (char) 0x80;
                }
              }
              else if (DBCSonly == true)
              {
                if (DBCS1st == true)
                {
                  DBCS1st = false;            //next byte in this field is 2nd byte of DBCS char,
                  bEBICDIC[0] = (byte) HostPlane[j];
                  DBCSPlane[j] = (char) 0xC0; // first and final byte of DBCS char bit set.
                }
                else
                {
                  DBCS1st = true;
                  DBCSPlane[j] = (char) 0x80;

                  bEBICDIC[1] = (byte) HostPlane[j];

                  // With character attributes in use, a DBCS-only run comes from a 0x100 mark.
                  // That run lasts one pair, so the field falls back to SBCS after it.
                  if (findCAflag)
                  {
                    DBCSPlane[j] |= 0x100;
                  }

                  if (codepage.IsDBCSEBCDICChar(bEBICDIC))
                  {
                    TextPlane[j] = (char) codepage.db2uni(bEBICDIC);
                    TextPlane[(j - 1 + Size) % Size] = TextPlane[j];
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x00)    //QK
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x0c)    //QK
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x0d)    //QK
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x15)    //QK
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x19)    //QK
                  {
                    TextPlane[j] = 0x00;
                    TextPlane[(j - 1 + Size) % Size] = 0x00;
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x1C)
                  {
                    TextPlane[j] = '\uFF0A';
                    TextPlane[(j - 1 + Size) % Size] = '\uFF0A';
                  }
                  else if (bEBICDIC[0] == 0x00 && bEBICDIC[1] == 0x1E)
                  {
                    TextPlane[j] = '\uFF1B';
                    TextPlane[(j - 1 + Size) % Size] = '\uFF1B';
                  }
                  else
                  {
                    TextPlane[(j - 1 + Size) % Size] = (char) codepage.sb2uni((short)HostPlane[(j - 1 + Size) % Size]) ;
                    TextPlane[j] = (char) codepage.sb2uni((short)HostPlane[j]);

                    // An invalid pair in a character-attribute run is shown as two SBCS
                    // characters, and both positions lose their DBCS marks.
                    if (findCAflag)
                    {
                      DBCSonly = false;
                      DBCS1st = false;
                      DBCSPlane[j] = 0x00;
                      DBCSPlane[(j - 1 + Size) % Size] = 0x00;
                    }
                    else
                    {
                      TextPlane[(j - 1 + Size) % Size] = 0x00;
                      TextPlane[j] = 0x00;
                      short LongCode = 0xff;
                      short lowbyte = (short) (LongCode & bEBICDIC[0]);
                      short highbyte = (short) (LongCode & bEBICDIC[1]);
                      if (lowbyte != 0x40 && highbyte != 0x40)
                      {
                        if (lowbyte < 0x41 || highbyte < 0x41)
                        {
                          flagRTO = true;
                        }
                      }
                    }
                  }

                  if (findCAflag)
                  {
                    DBCSonly = false;
                    DBCS1st = false;
                  }
                }

              }
              else if (findCAflag)
              {

                // A 0x100 character attribute starts a one-pair DBCS run inside an SBCS field. The
                // field attribute position records this with 0x02.
                if ((DBCSPlane[j] & 0x100) > 0)
                {
                  DBCSPlane[originalStart] |= 0x02;
                  DBCSonly = true;
                  DBCS1st = false;

                  bEBICDIC[0] = (byte) HostPlane[j];
                  DBCSPlane[j] |= 0xC0; // first and final byte of DBCS char bit set.
                }
                else    // SBCS Field.
                {
                  if (HostPlane[j] == 0x1C)
                  {
                    TextPlane[j] = '*';    // Not SBCS char. Send 0x2A
                  }
                  else if (HostPlane[j] == 0x1E)
                  {
                    TextPlane[j] = ';';    // Not SBCS char. Send 0x3B
                  }
                  else
                  {
                    TextPlane[j] = (char) codepage.sb2uni((short)HostPlane[j]) ;
                  }
                  DBCSPlane[j] = 0x00;      // initialize.
                }

              }   //end else if (findCAflag)
              else
              {
                if (HostPlane[j] == 0x1C)
                {
                  TextPlane[j] = '*';    // Not SBCS char. Send 0x2A
                }
                else if (HostPlane[j] == 0x1E)
                {
                  TextPlane[j] = ';';    // Not SBCS char. Send 0x3B
                }
                else
                {
                  TextPlane[j] = (char) codepage.sb2uni((short)HostPlane[j]) ;
                }
                DBCSPlane[j] = 0x00;      // initialize.

              }
            }

          }
          else // not DBCSsession
          {
            if (HostPlane[j] == 0x1C)
            {
              TextPlane[j] = '*';    // Not SBCS char. Send 0x2a
            }
            else if (HostPlane[j] == 0x1E)
            {
              TextPlane[j] = ';';    // Not SBCS char. Send 0x3B
            }
            else
            {
              TextPlane[j] = (char) codepage.sb2uni((short)HostPlane[j]) ;
            }
          }
        }
        else
        {
          if (DBCSsession == true)
          {
            DBCSPlane[j] = 0x00;
            GridPlane[j] = 0x00;
          }
        }



      }
    }

    // The OIA is updated once per field, after the scan. An unbalanced SO/SI count or a dropped
    // shift takes precedence over the flag set for invalid pairs.
    if (DBCSsession == true)
    {
      if (shiftDepth == 0 && shiftError == false)
      {
        if (flagRTO == true)
        {
          session.GetOIA().setDoNotEnter(10, 799);
        }
      }
      else
      {
        session.GetOIA().setDoNotEnter(10, 797);      // unmatched SO/SI in this field
      }

      if ((DBCSPlane[originalStart] & 0x200) > 0)    // DBCS only field.
      {
        if ((DBCSPlane[originalStart] & 0x20) > 0)   // DBCS mixed with base field attribute and CA.
        {
          session.GetOIA().setDoNotEnter(10, 798);
        }

        // The last position of the field must not hold an unpaired first byte; it is cleared here
        // and again below.
        if (IsDBCS1stChar((end - 1 + Size) % Size) == true)
        {
          DBCSPlane[(end - 1 + Size) % Size] = 0x08;
          TextPlane[(end - 1 + Size) % Size] = 0x00;
        }
      }

      // The last position of a DBCS field may not hold a first DBCS byte.
      if (IsDBCS1stChar((end - 1 + Size) % Size) == true)
      {
        DBCSPlane[(end - 1 + Size) % Size] = 0x00;
        TextPlane[(end - 1 + Size) % Size] = 0x00;
        HostPlane[(end - 1 + Size) % Size] = 0x00;
      }

    }

  }

  //-----------------------------------------------------------------
  //       protected Functions
  //-----------------------------------------------------------------

  protected void processFieldReverse()
  {
  }


  protected void processAutoReverse()
  {

  }

  protected void processPush()
  {

  }

  protected void processEndPush()
  {

  }

  protected void processAutoPush()
  {

  }


  protected void processCsd()
  {

  }

  protected void processFinal()
  {

  }

  protected void processInitial()
  {

  }

  protected void processMiddle()
  {

  }

  protected void processIsolated()
  {

  }


  protected void processFieldShape()
  {

  }

  protected void processFieldBase()
  {

  }

  protected void processDispSOSI()
  {
    if (DBCSsession == false)
    {
      return;
    }

    // The base class runs first, and the event is dispatched only after the planes are rebuilt, so
    // listeners see the new text.
    super.processDispSOSI();

    // Buffer has all sub-field positions in it.  Propergate them.
    if (fieldIndex == 0)
    {
      // fieldIndex 0 means a single field, which spans the whole buffer except its own attribute
      // position. fieldPos[0] = 0 gives end = Size. Otherwise end = fieldPos[0] - 1, which the
      // wrap in translatePlane raises by Size.
      prepareDBCSAttribute(fieldPos[0], true);

      if (fieldPos[0] == 0)
      {
        translatePlane(0, Size, true);
      }
      else
      {
        translatePlane(fieldPos[0], (fieldPos[0] - 1 + Size) % Size, true);
      }
    }
    else if (fieldIndex > 0)
    {
      // Each field runs to the next field position, and the last one wraps to fieldPos[0]. With
      // {5, 100} the calls are (5, 100) and (100, 5).
      for (int i = 0; i <= fieldIndex; i++)
      {

        prepareDBCSAttribute(fieldPos[i], true);
        translatePlane(fieldPos[i], fieldPos[(i + 1) % (fieldIndex + 1)], true);
      }
    }
    else
    {
      // A negative fieldIndex means no fields, so the whole buffer is translated without an
      // attribute position.
      prepareDBCSAttribute(0, false);

      translatePlane(0, Size, false);
    }

    dispatcher.dispatchEvent(new ECLPSEvent(this));

  }

  protected void processAltView()
  {
    if (DBCSsession == false)
    {
      return;
    }

    super.processAltView();

    // Buffer has all sub-field positions in it.  Propergate them.
    if (fieldIndex == 0)
    {
      // Same field walk as processDispSOSI.
      prepareDBCSAttribute(fieldPos[0], true);

      if (fieldPos[0] == 0)
      {
        translatePlane(0, Size, true);
      }
      else
      {
        translatePlane(fieldPos[0], (fieldPos[0] - 1 + Size) % Size, true);
      }
    }
    else if (fieldIndex > 0)
    {
      for (int i = 0; i <= fieldIndex; i++)
      {

        prepareDBCSAttribute(fieldPos[i], true);
        translatePlane(fieldPos[i], fieldPos[(i + 1) % (fieldIndex + 1)], true);
      }
    }
    else
    {
      prepareDBCSAttribute(0, false);

      translatePlane(0, Size, false);
    }
    dispatcher.dispatchEvent(new ECLPSEvent(this));
  }

  protected void processHostPrintKeys(int aid)
  {
  }



//---------------------------------------------------------------
//                  Graphics Support
//---------------------------------------------------------------
  public ECLPSGraphicsServices GetPSGraphicsServices()
  {
    return psg;
  }

  protected void mousePressed (char [] mousePos)
  {
    // Mouse AIDs are not sent while a drawing is in progress.
    if (bStartDraw)
    {
      return;
    }

    aDS.sendMouseAid(0x7d, mousePos, cursorSBA);
  }

  protected void setCharacterSize(int x, int y)
  {
    if (sx == x && sy == y)
    {
      return;
    }

    // The base size is set even if the graphics call below fails; a failure is only printed.
    super.setCharacterSize(x, y);

    if (graphics && psg != null)
    {
      try
      {
        Class parms[] = new Class[ 2 ];

        parms[ 0 ] = int.class;
        parms[ 1 ] = int.class;

        // psg is reached by reflection through psgClass, so the method name and parameter types
        // must match exactly.
        Method method = psgClass.getMethod("setCharacterSize", parms);

        Object args[] = new Object[ 2 ];
        args[ 0 ] = new Integer(x);
        args[ 1 ] = new Integer(y);

        method.invoke(psg, args);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }


  protected int[] getQueryCharacterSize()
  {
    if (graphics && psg != null)
    {
      try
      {
        Method method = psgClass.getMethod("getQueryCharacterSize", null);
        int[] data = (int[])method.invoke(psg, null);
        return data;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    //return standard dimensions
    int[] data = new int[ 2 ];

    // When no character size has been set, a default is returned: 10 x 19 for DBCS sessions, 6 x
    // 12 otherwise.
    if (sx == 0)
    {
      if (DBCSsession)
      {
        data[ 0 ] = 10;
        data[ 1 ] = 19;
      }
      else
      {
        data[ 0 ] = 6;
        data[ 1 ] = 12;
      }
    }
    else
    {
      data[ 0 ] = sx;
      data[ 1 ] = sy;
    }

    return data;
  }


  /*
   * Handles the graphics cursor.
   */
  protected void setGraphicsCursor(boolean bGraphics, int eGraphicsCursorShape)
  {
    bGraphicsCursor = bGraphics;
    GraphicsCursorShape = eGraphicsCursorShape;

    // to enable the graphics cursor field
    if (bGraphics == true && eGraphicsCursorShape == 1)
    {
      session.GetOIA().setMode(49, true);
    }
    else
    {
      session.GetOIA().setMode(49, false);
    }

    // will set the bGCinprocess flag as always false when cursor is enabled.
    if (bGraphicsCursor)
    {
      bGCinprocess = false;
    }
  }

  void setStartDraw(boolean state)
  {
    bStartDraw = state;
  }

  protected void setAttributeForDBCSWrite()
  {
    currCA = 0;
    currCharSet = 0;
    prepCharAttribute(currCA, true);
  }

  /**
   * Resets the current attributes to defaults before an SFE applies its own pairs. Any 0x200 mark
   * at currSBA is cleared so the new field does not inherit it.
   */
  protected void initSFEAttribute()
  {
    currFA = 0x40;
    currEFA = 0x00;

    if (DBCSsession)
    {
      setDBCSmix(currSBA, false);

      DBCSonly = false;
      DBCSsub = false;
      if ((DBCSPlane[currSBA % Size] & 0x200) > 0)
      {
        DBCSPlane[currSBA % Size] &= ~0x0200;
      }
    }
    else
    {
      // currCharSet is reset only when no APL set-attribute is pending.
      if (!setCharAttrAPLPresent)
      {
        currCharSet = 0;
      }
    }

    setExtendedAttributeValue(currSBA, currEFA, false, true);
  }

}
