package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.awt.Color;
import java.util.Hashtable;

/**
 * Class to decode Java colors.
 *
 */
public class IhsColor {
    // ---- CONSTANTS ----

    private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n"
            + "5697-ENV\n" + "(c)Example Corp. 1997,2002\n" + "All rights reserved";
    private static final String CLASS_NAME = "IhsColor";

    private static final String RASdecode = CLASS_NAME + ":decode";
    private static final String RASencode = CLASS_NAME + ":encode";

    /**
     * 0xFFFFFF: masks off the alpha byte that getRGB includes.
     */
    private static final int MAX_RGB = 16777215;
    /**
     * The sum of red, green and blue runs from 0 to 765; 382 is about half of that.
     */
    private static final int RGB_BOUNDARY = 382;
    /**
     * Together with RGB_HIGH_RANGE, this marks an exclusive band of 40 either side of
     * RGB_BOUNDARY.
     */
    private static final int RGB_LOW_RANGE = 342;
    private static final int RGB_HIGH_RANGE = 422;

    /**
     * Constant representing the {@link Color} <code>black</code>.
     */
    public static final String JC_BLACK = "black";

    /**
     * Constant representing the {@link Color} <code>blue</code>.
     */
    public static final String JC_BLUE = "blue";

    /**
     * Constant representing the {@link Color} <code>cyan</code>.
     */
    public static final String JC_CYAN = "cyan";

    /**
     * Constant representing the {@link Color} <code>darkgray</code>.
     */
    public static final String JC_DARKGRAY = "darkgray";

    /**
     * Constant representing the {@link Color} <code>gray</code>.
     */
    public static final String JC_GRAY = "gray";

    /**
     * Constant representing the {@link Color} <code>green</code>.
     */
    public static final String JC_GREEN = "green";

    /**
     * Constant representing the {@link Color} <code>lightgray</code>.
     */
    public static final String JC_LIGHTGRAY = "lightgray";

    /**
     * Constant representing the {@link Color} <code>magenta</code>.
     */
    public static final String JC_MAGENTA = "magenta";

    /**
     * Constant representing the {@link Color} <code>orange</code>.
     */
    public static final String JC_ORANGE = "orange";

    /**
     * Constant representing the {@link Color} <code>pink</code>.
     */
    public static final String JC_PINK = "pink";

    /**
     * Constant representing the {@link Color} <code>red</code>.
     */
    public static final String JC_RED = "red";

    /**
     * Constant representing the {@link Color} <code>white</code>.
     */
    public static final String JC_WHITE = "white";

    /**
     * Constant representing the {@link Color} <code>yellow</code>.
     */
    public static final String JC_YELLOW = "yellow";

    // ---- FIELDS ----

    private static Hashtable byName_; // hold colors by name
    /**
     * Keyed by the full getRGB value, alpha included. A translucent colour therefore never matches
     * a name.
     */
    private static Hashtable byRGB_; // hold colors by rgb
    private static Color defColor_; // default color

    /**
     * Static initializer.
     */
    static {

        // initialize name/color table
        byName_ = new Hashtable();
        // Keys are lower case; decode lowercases its input, so name lookup ignores case.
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

        // initialize rgb/color name table
        byRGB_ = new Hashtable();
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

        // initialize color class attributes
        defColor_ = Color.orange;
    }

    // ---- STATIC METHODS ----

    /**
     * Deserializes a Java color.
     * 
     * @param color
     *            Java color name.
     * @param def
     *            Default color.
     * @return Color object associated to the Java color.
     */
    public static Color decode(String color, Color def) {

        // initialize
        Color c = def;
        // The trace flag is read once so entry and exit tracing stay paired.
        boolean noy = IhsRAS.traceOn(256, 8);
        long t = (noy == true) ? IhsRAS.methodEntry(RASdecode, IhsRAS
                .toString(color), IhsRAS.toString(def)) : 0L;

        // extract color
        if (color != null) {

            // trim inbound color
            String trimmedColor = color.trim().toLowerCase();

            // decode by name
            c = (Color) byName_.get(trimmedColor);
            // Not a known name, so the text is parsed as a number in 0..MAX_RGB. The fallback is
            // the default colour without alpha; for orange (255,200,0) that is 16762880.
            if (c == null) {

                // decode by rgb value
                int rgb = IhsNumeric.parse(trimmedColor, IhsColor
                        .getDefaultColor().getRGB()
                        & MAX_RGB, 0, MAX_RGB);
                // The resulting colour is always fully opaque. A null input skips all of this and
                // returns def unchanged, even if def is null.
                c = new Color(rgb);
            }
        }

        // return
        if (noy == true) IhsRAS.methodExit(RASdecode, t, IhsRAS.toString(c));
        return c;
    }

    /**
     * Serializes a Java color.
     * 
     * @param c
     *            Java color.
     * @return String name of the Java color.
     */
    public static String encode(Color c) {

        // initialize
        int i = c.getRGB();
        // The hex form drops alpha and leading zeros. For example, (0,0,16) encodes as "0x10".
        int irgb = i & MAX_RGB;
        Integer I = new Integer(i);

        // get color tag
        String color = (String) byRGB_.get(I);
        // Colours without a name, including any translucent colour, get the hex form.
        if (color == null) {
            color = "0x" + Integer.toHexString(irgb);
        }

        // trace
        if (IhsRAS.traceOn(256, 8)) IhsRAS
                .methodEntryExit(RASencode, IhsRAS.toString(c), color);

        // return
        return color;
    }

    /**
     * Given an input color, returns a foreground color that shows clearly
     * against the input color. The foreground will be either white or black.
     * 
     * @param backgroundColor
     *            Color the foreground is drawn over.
     * @return Color foreground color that contrasts (stands out) when rendered
     *         over the inbound color
     */
    public static Color getCoordinatingColor(Color backgroundColor) {

        // initialize
        int colorValue = backgroundColor.getRed()
                + backgroundColor.getGreen() + backgroundColor.getBlue();

        // get the 'color' that stands out, roughly, from the inbound color, if
        // it were draw over it.
        Color coordinatingColor = Color.white;
        // White (sum 765) gets black and black (sum 0) gets white.
        if (colorValue > RGB_BOUNDARY) coordinatingColor = Color.black;

        // near the boundary, flip the basic coordinating color
        if (colorValue > RGB_LOW_RANGE && colorValue < RGB_HIGH_RANGE) {

            // get 'opposing' color
            Color weWroteItLastTime = coordinatingColor;
            // The identity check works because only the Color.white and Color.black constants are
            // ever assigned here.
            coordinatingColor = (weWroteItLastTime == Color.white) ? Color.black
                    : Color.white;
        }
        return coordinatingColor;
    }

    /**
     * Initially orange.
     * 
     * @return The default color.
     */
    public static Color getDefaultColor() {
        // Never reassigned after the static initializer.
        return defColor_;
    }
}
