package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.awt.Color;
import java.util.Hashtable;

/**
 * Utility class for converting strings to colors.
 * Strings can be both symbolic color names (e.g. BLUE), or HEX representations 0xff0000.
 *
 * Defines symbolic names (JC_*) for the java.awt.Color constants.
 */
public class IhsColor 
{
   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" // $NON-NLS-1$
   + "5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved"; //$NON-NLS-1$

   private static final String CLASS_NAME = "IhsColor"; //$NON-NLS-1$

   /** RAS method names */
   private static final String RASdecode = CLASS_NAME + ":decode"; // $ERROR-IbmNlsStringCheck$
   private static final String RASencode = CLASS_NAME + ":encode"; // $ERROR-IbmNlsStringCheck$

   /** Max valid rgb for Java colors */
   private final static int MAX_RGB = 0xffffff;

   /**
    * Integer math gives 255*3/2 = 382, about half the largest r+g+b sum of 765. The two ranges
    * below are 342 and 422.
    */
   private static final int RGB_BOUNDARY = 255*3/2;
   private static final int RGB_LOW_RANGE = RGB_BOUNDARY - 40;
   private static final int RGB_HIGH_RANGE = RGB_BOUNDARY + 40;

   public static final String JC_BLACK = "black"; //$NON-NLS-1$
   public static final String JC_BLUE = "blue"; //$NON-NLS-1$
   public static final String JC_CYAN = "cyan"; //$NON-NLS-1$
   public static final String JC_DARKGRAY = "darkgray"; //$NON-NLS-1$
   public static final String JC_GRAY = "gray"; //$NON-NLS-1$
   public static final String JC_GREEN = "green"; //$NON-NLS-1$
   public static final String JC_LIGHTGRAY = "lightgray"; //$NON-NLS-1$
   public static final String JC_MAGENTA = "magenta"; //$NON-NLS-1$
   public static final String JC_ORANGE = "orange"; //$NON-NLS-1$
   public static final String JC_PINK = "pink"; //$NON-NLS-1$
   public static final String JC_RED = "red"; //$NON-NLS-1$
   public static final String JC_WHITE = "white"; //$NON-NLS-1$
   public static final String JC_YELLOW = "yellow"; //$NON-NLS-1$

   /** Color mapping */
   private static Hashtable byName_ = new Hashtable();
   /**
    * Keyed by full ARGB values. Because the constants are opaque, only opaque colors can match a
    * name.
    */
   private static Hashtable byRGB_ = new Hashtable();

   /** Default color */
   private static Color defColor_ = Color.orange;

   /** Static initializer to load colors and names */
   static
   {
      byName_.put(JC_BLACK, Color.black);
      byName_.put(JC_BLUE, Color.blue);
      byName_.put(JC_CYAN, Color.cyan);
      byName_.put(JC_DARKGRAY, Color.darkGray);
      byName_.put(JC_GRAY, Color.gray);
      byName_.put(JC_GREEN, Color.green);
      byName_.put(JC_LIGHTGRAY, Color.lightGray);
      byName_.put(JC_MAGENTA, Color.magenta);
      byName_.put(JC_ORANGE, Color.orange);
      byName_.put(JC_PINK, Color.pink);
      byName_.put(JC_RED, Color.red);
      byName_.put(JC_WHITE, Color.white);
      byName_.put(JC_YELLOW, Color.yellow);

      byRGB_.put(new Integer(Color.black.getRGB()), JC_BLACK);
      byRGB_.put(new Integer(Color.blue.getRGB()), JC_BLUE);
      byRGB_.put(new Integer(Color.cyan.getRGB()), JC_CYAN);
      byRGB_.put(new Integer(Color.darkGray.getRGB()), JC_DARKGRAY);
      byRGB_.put(new Integer(Color.gray.getRGB()), JC_GRAY);
      byRGB_.put(new Integer(Color.green.getRGB()), JC_GREEN);
      byRGB_.put(new Integer(Color.lightGray.getRGB()), JC_LIGHTGRAY);
      byRGB_.put(new Integer(Color.magenta.getRGB()), JC_MAGENTA);
      byRGB_.put(new Integer(Color.orange.getRGB()), JC_ORANGE);
      byRGB_.put(new Integer(Color.pink.getRGB()), JC_PINK);
      byRGB_.put(new Integer(Color.red.getRGB()), JC_RED);      
      byRGB_.put(new Integer(Color.white.getRGB()), JC_WHITE);
      byRGB_.put(new Integer(Color.yellow.getRGB()), JC_YELLOW);
   }

   /**
    * Decode color from either known color name or rgb value.
    *
    * @param   color_    - Color name or rgb value (in decimal or HEX)
    * @param    defColor_ - Default color to use if color_ is null
    * @return    Color found
    */
   public static Color decode(String color_, Color defColor_)
   {
      // Here defColor_ is the parameter, which hides the static field of the same name. It is
      // returned only when color_ is null.
      Color ret = defColor_;
      boolean t = IhsRAS.traceOn(256, 8);
      long tok = t? IhsRAS.methodEntry(RASdecode, IhsRAS.toString(color_), IhsRAS.toString(defColor_)): 0;
      if (color_ != null)
      {
         color_ = color_.trim().toLowerCase();
         // Names are matched after trimming and lower-casing, so " BLUE " finds Color.blue.
         ret = (Color)byName_.get(color_);
         if (ret == null)
         {
            // Find the corresponding color value
            int rgb = IhsNumeric.parse(color_, getDefaultColor().getRGB() & MAX_RGB, 0, MAX_RGB);
            // Color(int) ignores the top byte, so the result is always opaque.
            ret = new Color(rgb);
         }
      }
      if (t)
         IhsRAS.methodExit(RASdecode, tok, IhsRAS.toString(ret));
      return ret;
   }

   /**
    * Encode color as a string that can be decoded later.
    *
    * @param   color_    - Color to encode.
    */
   public static String encode(Color color_)
   {
      String ret;
      // color_ must not be null.
      int rgb = color_.getRGB();
      int mrgb = rgb & MAX_RGB; // drop the alpha bits
      // The lookup uses the full ARGB value, so a named color with non-opaque alpha is encoded as
      // hex instead of by name.
      Integer irgb = new Integer(rgb);
      ret = (String)byRGB_.get(irgb);
      if (ret == null)
         ret = "0x" + Integer.toHexString(mrgb); //$NON-NLS-1$
      if (IhsRAS.traceOn(256, 8))
         IhsRAS.methodEntryExit(RASencode, IhsRAS.toString(color_), ret);
      return ret;
   }

   /**
    * Get a color to contrast with the background.
    *
    * @param   color_   - color of the background
    */
   public static Color getCoordinatingColor(Color color_)
   {
      Color ret;
      // The sum ranges from 0 to 765.
      int sum = color_.getRed() + color_.getGreen() + color_.getBlue();
      // Above the midpoint the background counts as light and gets black. Otherwise it gets white.
      ret = sum > RGB_BOUNDARY ? Color.black : Color.white;
      // Near the midpoint (sum strictly between 342 and 422) the choice is flipped. For example,
      // gray at (128,128,128) sums to 384: it first gets black, then flips to white.
      if (sum > RGB_LOW_RANGE && sum < RGB_HIGH_RANGE)
         ret = ret == Color.white ? Color.black : Color.white;
      return ret;
   }

   /**
    * Get default color.
    */
   public static Color getDefaultColor()
   {
      return defColor_;
   }

}
