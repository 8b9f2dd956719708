/*
 * Converts fonts to and from a "name*style*size*" text, where the style word is the localized text
 * for Plain, Bold, Italic or BoldItalic, and maps font names through the NLS bundle.
 * getStringFromFont and getFontFromString reverse each other through getStringFromStyle and
 * getStyleFromString, so a saved string only reads back correctly while those NLS texts stay the
 * same.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsNLSText;

import java.awt.Font;
import java.awt.Toolkit;

public class IhsFont {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    /**
     * Holds the font list from the last getUntranslatedFontName call; it is static and shared by
     * all callers.
     */
    private static String[] fonts;

    /**
     * Each of the three fields must end with '*', and if any delimiter is missing the result is
     * null. For example, "Serif*" + the Bold text + "*12*" gives Serif bold 12, while "Serif*Bold"
     * gives null. A size that is not a number makes Integer.parseInt throw NumberFormatException.
     * Any text after the third '*' is ignored.
     */
    public static Font getFontFromString(String in) {
        Font font = null;

        // try to get the next "*" delimited field
        int start = 0;
        int end = in.indexOf('*', start);

        if(end != -1) {
            String fontName = in.substring(start, end);

            start = end + 1;
            end = in.indexOf('*', start);

            if(end != -1) {

                String fontStyle = in.substring(start, end);
                // A style word that matches none of the four texts gives PLAIN rather than an
                // error.
                int nFontStyle = getStyleFromString(fontStyle);

                start = end + 1;
                end = in.indexOf('*', start);
                if(end != -1) {
                    String fontSize = in.substring(start, end);
                    int nFontSize = Integer.parseInt(fontSize);
                    font = new Font(fontName, nFontStyle, nFontSize);
                }
            }
        }
        return font;
    }

    /**
     * A null font gives null. Otherwise the output ends with '*', so getFontFromString can find
     * the delimiter after the size.
     */
    public static String getStringFromFont(Font f) {
        String retData = null;

        if(f != null) {
            retData = new String(f.getName() + "*" +getStringFromStyle(f.getStyle()) + "*" +
                                 f.getSize() + "*");
        }
        return retData;
    }

    public static String getStringFromStyle(int nFontStyle) {

        String temp = new String();

        // Any style value other than these four exact values is written as the Plain text.
        if(nFontStyle == Font.PLAIN) {
            temp = IhsNLSText.getNLSText("Plain");
        } else if(nFontStyle == Font.BOLD) {
            temp = IhsNLSText.getNLSText("Bold");
        } else if(nFontStyle == Font.ITALIC) {
            temp = IhsNLSText.getNLSText("Italic");
        } else if(nFontStyle == (Font.BOLD | Font.ITALIC)) {
            temp = IhsNLSText.getNLSText("BoldItalic");
        } else
            temp = IhsNLSText.getNLSText("Plain");

        return temp;
    }

    public static int getStyleFromString(String s) {

        int nFontStyle = 0;

        if(s.equals(IhsNLSText.getNLSText("Bold"))) {
            nFontStyle = Font.BOLD;
        } else if(s.equals(IhsNLSText.getNLSText("Italic"))) {
            nFontStyle = Font.ITALIC;
        } else if(s.equals(IhsNLSText.getNLSText("Plain"))) {
            nFontStyle = Font.PLAIN;
        } else if(s.equals(IhsNLSText.getNLSText("BoldItalic"))) {
            nFontStyle = (Font.BOLD | Font.ITALIC);
        } else nFontStyle = Font.PLAIN;


        return nFontStyle;
    }

    // fontName is looked up in the NLS bundle; untranslated names are returned as is
    public static String getTranslatedFontName(String fontName) {

        String text = null;

        // A name counts as untranslated only when the bundle answers with the literal "Text not
        // found in bundle". A translated name is looked up twice.
        if(!IhsNLS.get().getText(fontName).equals("Text not found in bundle"))
            text = IhsNLS.get().getText(fontName);
        else
            text = fontName;

        return text;
    }

    // returns the listed font whose translation equals fontName, otherwise null
    public static String getUntranslatedFontName(String fontName) {

        String returnFont = null;

        fonts = Toolkit.getDefaultToolkit().getFontList();

        // There is no break, so if several listed fonts translate to the same name the last one
        // wins; if none match, the result is null.
        for(int i = 0; i < fonts.length; i++) {
            if(getTranslatedFontName(fonts[i]).equals(fontName)) {
                returnFont = fonts[i];
            }

        }
        return returnFont;
    }
}
