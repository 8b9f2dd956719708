package com.syrerio.ihs.client.viewframe;

import java.awt.Color;

class IhsMessageText extends IhsCommandResponseText {
    private final static String COPYRIGHT =
            "Licensed Materials-Property Tivoli Systems\n" + //$NON-NLS-1$
            "5697-GEM\n" + //$NON-NLS-1$
            "(c)Tivoli Systems 1997,2001\n" + //$NON-NLS-1$
            "All rights reserved"; //$NON-NLS-1$

    /**
     * Static, so one color is shared by every message text. The constructor reads it once, so
     * setColor only affects instances created later.
     */
    private static Color textColor_ = Color.black;

    public IhsMessageText() {
        super(""); //$NON-NLS-1$

        setForeground(getTextColor());
    } // end of Constructor

    public static Color getColor() {
        return textColor_;
    } // end of getColor

    public Color getTextColor() {
        return getColor();
    } // end of getTextColor

    public static void setColor(Color rhs) {
        textColor_ = rhs;
    } // end of setColor
} // end of IhsMessageText
