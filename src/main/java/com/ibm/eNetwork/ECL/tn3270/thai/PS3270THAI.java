package com.ibm.eNetwork.ECL.tn3270.thai;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSTHAIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.thai.ECLOIATHAI;
import com.ibm.eNetwork.ECL.thai.PSUpdateTHAI;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;
import com.ibm.eNetwork.HOD.common.CodePage;

/** Thai PS class
*/

public
class PS3270THAI extends PSNVT3270 implements ECLPSTHAIServices {
    
  // Thai display mode, taken from the session property "ThaiDisplayMode".
  // Accepted values are 1 to 5; mode 1 uses the plain (non-Thai) handling.
  private int     ThaiDisplayMode = 5;

  /**
   * Layer values stored in layer; setLayer tells the OIA the Thai layer is active only for
   * NATIONAL.
   */
  public static final int LATIN = 0;
  public static final int NATIONAL = 1;
  
  /**
   * Any int is accepted here; only LATIN and NATIONAL come from the switch methods.
   */
  public int layer = 0; // the input layer, set by the user

  // ***********************************************************
  // *******        Constructor                           ******
  // ***********************************************************

  public
  PS3270THAI(ECLSession session)
  {
    // The base PS must be built first; SetThaiDisplayMode below uses its UpdatePlane and
    // dispatcher.
    super(session);

    // Thai mode, either Property or ECLPSTHAIServices:SetThaiDisplayMode used
    String ThaiDisplayMode_TMP         = session.getProperties().getProperty("ThaiDisplayMode","5");
    try {  // Catch Exception, if no number was provided
        // A non-numeric value, or an out-of-range one (whose ECLErr is also caught), leaves the
        // default mode 5.
        SetThaiDisplayMode(Integer.valueOf(ThaiDisplayMode_TMP).intValue());
    } catch (Exception e2) {
            // nothing to trace if number is not valid
    }
  }

  //------------------------------------
  /**  get ECLPSupdate object intended for Thai
   *
   * @return : update (presentation space)
   *
   ***********************************************************
   *******        PS (Warning:  all synchronized)       ******
   ***********************************************************
   */
  public synchronized ECLPSUpdate
  GetScreen(int start, int length, int size)
	throws ECLErr
    {
    // end is inclusive: start 1 and length 80 give end 80, and length 0 gives end = start - 1.
    int end = start + length - 1;

    // Positions are 1-based and must lie within 1..GetSize().
    if ((start > GetSize()) || (start < 1))
      {
      throw new ECLErr
        (className + ":GetScreen():1",
	 "ECL0010",
	 "'position'", String.valueOf(start));
      }

    // Page Wrapping is NOT allowed.
    else if ((end > GetSize()) || (length < 0))
      {
      throw new ECLErr
        (className + ":GetScreen():2",
	 "ECL0010",
	 "'length'", String.valueOf(length));
      }
    // size is narrowed to short for PSUpdateTHAI.
    return new PSUpdateTHAI(start, end, (short)size, this);
  }

  //------------------------------------
  /**  set the Thai mode
   *
   * @param  thaiMode : mode from 1 to 5
   *
   */
  public void
  SetThaiDisplayMode(int thaiMode)
    throws ECLErr
  {
    // An out-of-range mode throws before any state changes, so the previous mode stays.
    if ( (thaiMode<1) || (thaiMode>5))
      throw new ECLErr (className + ":0", "ECL0010", "1", thaiMode);

    // Every cell is marked for update and listeners are notified, so the whole screen is redrawn
    // in the new mode.
    this.ThaiDisplayMode = thaiMode;
    
    //this has the effect to update the whole screen and it should
    //only done when switching Thai modes
    for (int i=0; i<UpdatePlane.length;i++)
     UpdatePlane[i] = 1;

    // cause all visible listeners to be notified
    ECLPSEvent event = new ECLPSEvent(this);
    dispatcher.dispatchEvent(event);

  }

  //------------------------------------
  /**  get Thai mode
   *
   * @return : the Thai display mode
   *
   */
  public int
  GetThaiDisplayMode()
  {
    return ThaiDisplayMode;
  }

  //------------------------------------
  /** Get Screen coordinates from a tansparent coordinates
  *   In transparent Thai all characters are shaped to single width
  */
  public int
  GetThaiCursorCol(int x, int y) // enter transparent coordinates

  {
    // Move to 0-base system
    int nPos = rowColToPos(y, x);
    // ThaiPlane maps a logical cell to its visual column, so several logical cells can share one
    // column.
    return ThaiPlane[nPos];   // return visual position
  }

  /**  Get transparant coordinates from a visual coordinates
   *
   * @param  : visual column and row
   *
   * @return : transparent column
   *
   */
  public int
  GetNormalCursorCol(int x, int y) // enter visual screen coordinates
  {
    // Move to 0-base system
    int nPos = rowColToPos(y, x);

    // Steps forward to the first cell whose visual column is at least x. The result is 1-based:
    // with 80 columns, nPos 85 gives 6.
    for( ; ((int)ThaiPlane[nPos]) < x; nPos++);  // until we are behind the position

    // convert back to 1-base system
    return (nPos%Columns)+1;   // return transparent position
  }

  //------------------------------------
  /**  get the level per code point at cursor
   *
   * @param  cursor position
   *
   * @return : byte level
   *
   */
  public byte
  GetThaiCursorLevel(int x, int y) // enter visual screen coordinates
  {
    // Move to 0-base system
    int nPos = rowColToPos(y, x);
    byte b_cursorlevel = CodePage.getThaiCharLevel(TextPlane[nPos]);

    // The level is forced to 3 when this cell starts a new visual column, the same test
    // GetThaiCursorCol relies on.
    if ((b_cursorlevel != 3) &&
        (nPos > 0))
    {
        if (  ((int)ThaiPlane[nPos]) > (int)ThaiPlane[nPos-1] )   //also used by GetThaiCursorCol
        {
          b_cursorlevel = 3;
        }
        else if ((b_cursorlevel == 1) && (nPos > 0))
        {
          // A level-1 character reports level 2 unless the character before it is level 2.
          if (CodePage.getThaiCharLevel(TextPlane[nPos-1]) != 2)
            b_cursorlevel = 2;
        }
    }

    return b_cursorlevel;
  }

  public ECLPSTHAIServices
  GetPSTHAIServices()
  {
    return (ECLPSTHAIServices)this;
  }

  //------------------------------------
  /**  copy rectangle into a buffer: Host Char
   *
   * @param  start and end position
   *
   * @return : buffer, length
   *
   */
  protected synchronized int 
  copyRect(char[] buffer, int top, int left, int bottom, int right)
  {
    // Mode 1 uses the plain copy without the visual-column mapping.
    if (ThaiDisplayMode == 1)
      return super.copyRect(buffer,top,left,bottom,right);
    
    //Sets top-left and bottom-right corners for start of copy
    if (top > bottom) 
    {
      int tmp_top=top;
      top=bottom;
      bottom=tmp_top;
    }

    if (left > right)
    {
      int tmp_left=left;
      left=right;
      right=tmp_left;
    }

    // Corners are swapped above so width and height are never below 1.
    int width = right-left+1;
    int height = bottom-top+1;

    int pos=0;
    int copied = 0;

    try {
      for (int row=top-1; row <= bottom-1; row++)
	{
        // Each row starts at the first cell whose visual column reaches left and copies while that
        // column stays within right.
        for(pos = (row)*Columns+left-1; ((int)ThaiPlane[pos]) < left; pos++); // until we are behind the position
        while (((int)ThaiPlane[pos]) <= right)
        {            
          char c = TextPlane[pos];
          if (c == '\0') c = ' ';
          // Cells without bit 8 set in ExfieldPlane are copied as blanks.
          if ( (ExfieldPlane[pos++] & 8) != 8 ) {
            c = ' ';
          }
          buffer[copied++] = c;

          //break if exceeding width of Page
          if (ThaiPlane[pos-1] >= Columns) break; 
        }

        // Every row, even an empty one, ends with '\n', which counts toward copied.
        buffer[copied++] = '\n';
      }
      // The trailing '\0' is written but not counted in copied.
      buffer[copied] = '\0';
    } catch (ArrayIndexOutOfBoundsException ae) {
      // On buffer overflow, copying stops and the count so far is returned.
      System.out.println(getClass().getName()+" (copyRect) : buffer size is not sufficient");
    }

    return copied;
  }

  private boolean IsOutOfField(int field, int pos) {
    int fieldend = getFieldEndPos(field);
    // no field: there is nothing to be outside of
    if (field == -1) 
      return false;
    // A wrapped field runs past the end of the screen, so only positions between its end and its
    // start are outside it.
    if (IsWrapped(field, fieldend)
        && pos < field && pos > fieldend)
      return true;
    if (!IsWrapped(field, fieldend)
        && (pos < field || pos > fieldend))
      return true;
    return false;
  }

  // addition to be able to do visual order Thai
  protected void clearRect(int xS, int yS, int xE, int yE)
  {
    if (ThaiDisplayMode == 1)
      { super.clearRect(xS, yS, xE, yE); return; }

      int e;        // Emul. coord (0 to n-1) of the given 'x' coord.
      int pos;

      // First compute corresponding pos and 'e' for coords xS and xE
      // Next, change everything that is between those 2 points

      for (pos = (yS-1)*Columns+xS-1; ThaiPlane[pos] < xS; pos++); // until we are behind the position

      // The field is looked up once and then re-read only when the scan leaves it.
      int field = getFieldPos(pos);

      for (int i=yS-1; i<yE; i++)
        {

          for (e=i*Columns+xS-1; ThaiPlane[e] < xS; e++); // until we are behind the position
          while (ThaiPlane[e] <= xE)
          {

            if (IsOutOfField(field, e))
              field = getFieldPos(e);

            if ((field != -1 && IsProtected(field)))
            {
              // Protected cells are left unchanged but the scan still advances.
              e++;// skip protected positions
              continue;
            }

            char c = TextPlane[e];

            // Cells already '\0' or '@' are not touched, so the MDT is set only when something is
            // actually cleared.
            switch (HostPlane[e])
            {
              case '\0':
              case '@':
                break;
              default:
                HostPlane[e] = '@';
                TextPlane[e] = ' ';
                UpdatePlane[e] = 1;
                if (field != -1)
                {
                  setMDT(field);
                }
                break;
            }

            //Break if exceeding page width
            if (ThaiPlane[e] >= Columns) 
              break;
            e++;
          }

          for (; e<(i+1)*Columns; UpdatePlane[e++]=1);  // do always mark rest on row for SharedPS
        }

      ECLPSEvent event = new ECLPSEvent(this);
      dispatcher.dispatchEvent(event);
  }

  //------------------------------------
  /**  keyDown etension .
   *
   * @param  key, extend
   *
   * @return : true or false
   *
   */
  protected boolean
  keyDown(int key, boolean extend)
  {

    // Extended keys bypass the layer handling entirely.
    if (extend) return super.keyDown(key, extend);


    // While locked no key is processed and false is returned.
    if (locked)
      return false;

    checkGoElsewhere();

    switch (key)
    {
      // These keys switch the input layer and are not sent to the host
      case 63658:
      { // switch to the Thai layer
        switchToThaiLayer();
        break;
      }
      case 63690:
      { // switch to the Latin layer
        switchToLatinLayer();
        break;
      }
      default:
        // All other keyDown calls should still be sent to the class that this extends
    	 super.keyDown(key, extend); 
    }
    // true is returned even when the key went to the superclass, whatever that call returned.
    return true; // we have processed it
  }


  /** Set the layer to Thai or Latin
  * Layer 0 is Latin
  * Layer 1 is Thai
  *
  * @param  l : the layer
  *
  */
  public void setLayer(int l)
  {
    layer = l;
    ((ECLOIATHAI)session.GetOIA()).setTHAIMode(71, layer == NATIONAL);
  }

 /**
 * Get the layer we are on (Latin or Thai)
 *
 * @return 0 on Latin , 1 on Thai
 */
  public int getLayer()
  {
    return layer;
  }

 /**
 * Switch the layer to Latin
 */
  public void switchToLatinLayer()
  {
    setLayer(LATIN);
  }

 /**
 * Switch the layer to Thai
 */
  protected void switchToThaiLayer()
  {
    setLayer(NATIONAL);
  }
}
