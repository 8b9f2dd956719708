package com.syrerio.ihs.reuse.gui;

/**
 * A hotkey definition.
 * <p>
 * Holds the key and its position.
 **/

class IhsHotKey {

    private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n0000-000\n(c)Example Corp\nAll rights reserved";

    //  Base of the radix 
    public static int RADIX = 10; 

    /**
     * Case is folded, so 'c' and 'C' both give 3. Non-letters fall outside 1 to 26, e.g. '0' gives
     * -16.
     */
    public int   key_    = 0;
    public int   x_      = 0;
    public int   y_      = 0;
    public int   length_ = 0;

    /**
     * Constructor
     *
     * @param c     Character defined that will invoke the hotkey.
     * @param x     X value for this character.
     * @param y     Y value for this character.
     * @param length Length of the character.
     */
    public IhsHotKey( char c, int x, int y, int length ) {
        // Position of the letter in the alphabet, 'a' = 1
        key_ = Character.toUpperCase(Character.toLowerCase(c)) - Character.toUpperCase(Character.toLowerCase('a')) + 1;
        x_       = x;
        y_       = y;
        length_ = length;
    }
}
