/*
 * Keeps the current blink remap state, packed color and cursor flag, and notifies listeners
 * whenever remap is applied. remap chooses by mapped type. The ignore flag only forwards the
 * event, and the default flag resets to host colors. Any other type copies the state, the cursor
 * flag and, for OFF_MAPPED_COLOR only, the color. Colors are packed in a long, with foreground RGB
 * in the low 24 bits and background RGB 32 bits higher. toRGB and fromRGB convert between the two
 * forms, and getColor falls back to fixed colors when no color is mapped.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.BlinkRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;

import java.awt.Color;
import java.util.Properties;
import java.util.Vector;

public class BlinkRemapModel extends HODBean { 

  // colormap masks
   public final static long FG_R_MASK  =  0xFF0000L;
   public final static long FG_G_MASK  =  0xFF00L;
   public final static long FG_B_MASK  =  0xFFL;
   public final static long BG_R_MASK  =  0xFF000000000000L;
   public final static long BG_G_MASK  =  0xFF0000000000L;
   public final static long BG_B_MASK =   0xFF00000000L;

  // blink color mask
   public final static int BLINK = 0;
   public final static int OFF_HOST_COLOR = 1;
   public final static int OFF_MAPPED_COLOR = 2;

  // blink flags
   public final static long DEFAULT_BLINK = 0xF000000000000000L;
   public final static long MAPPED_BLINK = 0xF100000000000000L;
   public final static long MAPPED_INIT_BLINK = 0xF200000000000000L;
   public final static long MAPPED_CANCEL_BLINK = 0xF300000000000000L;
   public final static long MAPPED_IGNORE_BLINK = 0xF400000000000000L;

   private Vector blinkRemapListeners = new Vector();

   /**
    * Starts as OFF_HOST_COLOR, the same state the default flag restores.
    */
   int blinkState = 1;
   /**
    * -1 marks that no mapped color is set; getColor then uses fixed colors.
    */
   long blinkColor = -1L;
   boolean cursorState = false;

   public final static String BLINK_REMAP_MODEL_TRACE_NAME = "BlinkRemapModel_Trace";

   public final static String BLINK_STATE_PROPERTY = "blinkState";
   public final static String BLINK_CURSOR_PROPERTY = "blinkCursor";
   public final static String BLINK_COLOR_PROPERTY = "blinkColor";

   public static Color DEFAULT_BLINK_COLOR = Color.orange;

   public String getTraceName()
   {
       return BLINK_REMAP_MODEL_TRACE_NAME;
   }

   public synchronized void
   addBlinkRemapListener( BlinkRemapListener l )
   {
      blinkRemapListeners.addElement( l );
   }

   public synchronized void
   removeBlinkRemapListener( BlinkRemapListener l )
   {
      blinkRemapListeners.removeElement( l );
   }

   private void
   fireBlinkRemapEvent(BlinkRemapData data)
   {
      Vector targets;

      synchronized (this)
      {
   // Copies the list under the lock so listeners can be added or removed during dispatch without
   // changing this pass; each listener receives its own event object.
   targets = (Vector) blinkRemapListeners.clone();
      }

      for( int i = 0; i < targets.size(); i++ )
      {
   ( ( BlinkRemapListener ) targets.elementAt( i ) ).remapBlink(
         new BlinkRemapEvent(this, data));
      }
   }

   public void remap(BlinkRemapData data)
   {
      if (data.getMappedType() == MAPPED_IGNORE_BLINK)
   fireBlinkRemapEvent(data);
      else if (data.getMappedType() == 
	DEFAULT_BLINK)
      {
        blinkColor = -1L;
        blinkState = OFF_HOST_COLOR;
        cursorState = false;

        fireBlinkRemapEvent(data);
      }
      else
      { 
         // For a state other than 0, 1 or 2, blinkColor keeps its previous value.
         blinkState = data.getState();

	 switch (blinkState) {

	 case BLINK:
	 case OFF_HOST_COLOR:
           blinkColor = -1L;
	   break;
	   
	 case OFF_MAPPED_COLOR:
           blinkColor = data.getColor();
	   break;
	 }

         cursorState = data.getCursorState();

	 fireBlinkRemapEvent(data);
      }
   }

    protected void init() {
    }

    protected Properties initDefaults() {
        return new Properties();
    }

  /**
   * With fgColor true, (255, 128, 0) gives 0xFF8000; with false, it shifts 32 bits higher to
   * 0xFF800000000000. Components above 255 spill into the neighbouring byte.
   */
  public static long toRGB(boolean fgColor, int r, int g, int b) {

    return ((long)r << (16 + (fgColor ? 0 : 32))) +
      ((long)g << (8 + (fgColor ? 0: 32))) +
      ((long)b << (fgColor ? 0 : 32));
  }

  public static long toRGB(boolean fgColor, Color c) {

    return ((long)c.getRed() << (16 + (fgColor ? 0 : 32))) +
      ((long)c.getGreen() << (8 + (fgColor ? 0: 32))) +
      ((long)c.getBlue() << (fgColor ? 0 : 32));
  }

  /**
   * Reverses toRGB using the masks; 0xFF8000 in the foreground gives {255, 128, 0}.
   */
  public static int[] fromRGB(boolean fgColor, long rgb) {

    int[] rgbA = new int[3];

    if (fgColor) {
      rgbA[0] = (int)((rgb & FG_R_MASK) >> 16);
      rgbA[1] = (int)((rgb & FG_G_MASK) >> 8);
      rgbA[2] = (int)((rgb & FG_B_MASK));
    }
    else {
      rgbA[0] = (int)((rgb & BG_R_MASK) >> 48);
      rgbA[1] = (int)((rgb & BG_G_MASK) >> 40);
      rgbA[2] = (int)((rgb & BG_B_MASK) >> 32);
    }

    return rgbA;
  }
  
  public int getState()
  {
    return blinkState;
  }

  public Color getColor(boolean fg)
  {
    // -1 has every bit set and would decode as white, so it is caught first: orange for
    // foreground, black for background.
    if (blinkColor == -1L)
    {
    if (fg)
    {
         return DEFAULT_BLINK_COLOR;
    }
    else
    {
    	return Color.black;
    }
    }
    else
    {
   // One packed value holds both halves, so a single mapped color supplies both foreground and
   // background.
   int[] c = fromRGB(fg, blinkColor);
   return new Color(c[0], c[1], c[2]);
    }
  }

  public boolean getCursorState()
  {
    return cursorState;
  }
}
