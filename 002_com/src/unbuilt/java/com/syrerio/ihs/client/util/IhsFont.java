package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsTextBundle;

import java.awt.Font;
import java.awt.Toolkit;

/**
 * A utility class to convert font strings and font styles.
 */
public class IhsFont {
	private static final String COPYRIGHT =
		"Licensed Materials-Property of Sample Company\n" + "5697-ENV\n" + "(c)Sample Company 1997,2002\n" + "All rights reserved";

	private static String[] fonts;
	//
	//	Assuming the format to be name*style*size*, retrieve the font
	//	based on this String.  The string tokens are:
	//
	// name - Dialog, DialogInput, Serif, SansSerif, Helvetica, Times Roman, Courier
	// Style - Plain, Bold, Italic, BoldItalic
	// Size - 08, 10, 12, 16, 24
	//
	public static Font getFontFromString(String fontString) {
		int index = 0;
		int tempIndex = 0;
		Font font = null;

		index = fontString.indexOf('*', index);
		if (index != -1) {
			String fontName = fontString.substring(tempIndex, index);
			tempIndex = index + 1;

			index = fontString.indexOf('*', tempIndex);
			if (index != -1) {
				String styleString = fontString.substring(tempIndex, index);
				int fontStyle = getStyleFromString(styleString);

				tempIndex = index + 1;

				index = fontString.indexOf('*', tempIndex);
				if (index != -1) {
					int fontSize = Integer.parseInt(fontString.substring(tempIndex, index));
					font = new Font(fontName, fontStyle, fontSize);
				}
			}
		}

		return font;
	}
	//
	//	Assuming the format to be name*style*size*, retrieve a
	//	token string representing the font for storing in an INI.
	//
	//	The string tokens are:
	//
	// name - Dialog, DialogInput, Serif, SansSerif, Helvetica, Times Roman, Courier
	// Style - Plain, Bold, Italic, BoldItalic
	// Size - 08, 10, 12, 16, 24
	//
	public static String getStringFromFont(Font font) {
		String fontString = null;

		if (font != null) {
			// A null font gives a null string.
			fontString =
				new String(
					new StringBuffer(String.valueOf(font.getName()))
						.append("*")
						.append(getStringFromStyle(font.getStyle()))
						.append("*")
						.append(font.getSize())
						.append("*")
						.toString());
		}

		return fontString;
	}
	//
	//	Retrieve a string explaining the font style.
	//
	public static String getStringFromStyle(int fontStyle) {
		String styleString = new String();

		// Any style value other than the four listed is written as Plain.
		if (fontStyle == Font.PLAIN) {
			styleString = IhsNLSText.getNLSText("Plain");
		} else if (fontStyle == Font.BOLD) {
			styleString = IhsNLSText.getNLSText("Bold");
		} else if (fontStyle == Font.ITALIC) {
			styleString = IhsNLSText.getNLSText("Italic");
		} else if (fontStyle == (Font.BOLD | Font.ITALIC)) {
			styleString = IhsNLSText.getNLSText("BoldItalic");
		} else {
			styleString = IhsNLSText.getNLSText("Plain");
		}

		return styleString;
	}
	//
	//	Retrieve the font style based on the string.
	//
	public static int getStyleFromString(String styleString) {
		int fontStyle = 0;

		// Text that is not recognised falls back to Plain, and a null argument throws
		// NullPointerException.
		if (styleString.equals(IhsNLSText.getNLSText("Bold"))) {
			fontStyle = Font.BOLD;
		} else if (styleString.equals(IhsNLSText.getNLSText("Italic"))) {
			fontStyle = Font.ITALIC;
		} else if (styleString.equals(IhsNLSText.getNLSText("Plain"))) {
			fontStyle = Font.PLAIN;
		} else if (styleString.equals(IhsNLSText.getNLSText("BoldItalic"))) {
			fontStyle = (Font.BOLD | Font.ITALIC);
		} else {
			fontStyle = Font.PLAIN;
		}

		return fontStyle;
	}
	//
	//	This method checks for the translated font by searching
	//	the NLS Jar file.  The untranslated font name is passed
	//	in and the translated font name is returned.  If the font
	//	name is not found in the JAR file, the untranslated font name
	//	is returned.
	//
	public static String getTranslatedFontName(String untranslatedFontName) {
		String font = null;

		// On a hit the bundle is asked twice. A name with no bundle entry is returned unchanged.
		if (!((IhsTextBundle) IhsNLS.get()).getText(untranslatedFontName).equals("Text not found in bundle")) {
			font = ((IhsTextBundle) IhsNLS.get()).getText(untranslatedFontName);
		} else {
			font = untranslatedFontName;
		}

		return font;
	}
	//
	// This method retrieves the untranslated font name based on the
	// translated font name.
	//
	public static String getUntranslatedFontName(String translatedFontName) {
		String font = null;

		// The font list is fetched again on every call and kept in the static field.
		fonts = Toolkit.getDefaultToolkit().getFontList();

		// The loop does not stop at a match, so when several names translate to the same text the
		// last one wins. The result is null if nothing matches.
		for (int i = 0; i < fonts.length; i++) {
			if (getTranslatedFontName(fonts[i]).equals(translatedFontName)) {
				font = fonts[i];
			}
		}

		return font;
	}
}
