package com.syrerio.ihs.client.util;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 *@Function
 *   IhsStringUtil is an uninstantiable manager class that provides general
 *   static utility methods dealing with Strings.
 *
 *@Special-Logic
 *   None.
 *
 *@Sync
 *   All methods are thread-safe and may be used concurrently.
 */
public class IhsStringUtil

{
	private static final String COPYRIGHT =
			"Licensed Materials-Property Sample Vendor\n"
					+ "5697-GEM\n"
					+ "(c)Sample Vendor 1997,2001\n"
					+ "All rights reserved";

	// ----------------------------------------------------------------
	// RAS definitions
	// ----------------------------------------------------------------
	private static final String CLASS_NAME = "IhsStringUtil";

	/** Private no-op constructor precludes instantiation and subclassing. */
	private IhsStringUtil()
	{
	}

	/**
	 * Does the equivalent of copying the specified String text to the clipboard.
	 * The content of the String text can be retrieved later via the use of a
	 * String-receiving Entry Field or MultiLine entryField.
	 *
	 *@param text
	 *            String to be "copied" to clipboard
	 *@return None.
	 * @Sync No synchronization considerations.
	 */
	public static void copyToClipBoard(String text)
	{
		// Nothing needs to happen when later content replaces this text, so the owner callback
		// does nothing. Toolkit.getSystemClipboard throws a HeadlessException when there is no
		// display.
		StringSelection stringSelection = new StringSelection(text);
		Clipboard clp = Toolkit.getDefaultToolkit().getSystemClipboard();
		clp.setContents(stringSelection, new ClipboardOwner()
		{
			public void lostOwnership(Clipboard clip, Transferable transfer)
			{
				// do nothing
			}
		});
	}

	/**
	 * Generates a String of a specified length consisting entirely of the same,
	 * specified character.
	 *
	 *@param newNumChars Count of new characters desired for new String.
	 *@param newStringChar The character with which to "fill" the String.
	 *@return The String of the specified length and "filled" with the character.
	 *        Will be the empty String ("") if newNumChars is 0.
	 * @Sync No synchronization considerations.
	 */
	public static final String filled(int newNumChars, char newStringChar)
	{
		// The buffer doubles by appending itself, so it can overshoot to almost twice the target
		// before setLength trims it. That is why the capacity is twice newNumChars. For example, 5
		// grows 1, 2, 4, 8, then trims to 5. For 0, the one seeded character is trimmed away,
		// leaving "". A negative count throws NegativeArraySizeException.
		StringBuffer newStringBuf = new StringBuffer(newNumChars * 2);

		// Initialize StringBuffer with first char
		newStringBuf.append(newStringChar);

		// Build up string specified number of characters
		while (newStringBuf.length() < newNumChars)
		{
			// Note single step logarithmic build-up in size
			newStringBuf.append(newStringBuf);
		}

		// Make precise desired length
		newStringBuf.setLength(newNumChars);

		// Return new filled String
		return newStringBuf.toString();
	}

	/**
	 * Pads a String with leading and/or trailing characters to a specified length.
	 * Will choose the default padding character and default alignment.
	 *
	 *@param newStringLen
	 *            Desired length of the new String.
	 *@return The String padded as necessary to make it newStringLen length.
	 * @Sync No synchronization considerations.
	 */
	public static final String pad(String inputString, int newStringLen)
	{
		// Like every overload, this returns inputString itself when it already has newStringLen or
		// more characters; nothing is truncated. A null inputString throws a NullPointerException.
		return pad(inputString, newStringLen, DEFAULT_PAD, DEFAULT_ALIGNMENT);
	}

	/**
	 * Pads a String with leading and/or trailing characters to a specified length.
	 * Will use the default alignment ("align left").
	 *
	 *@param inputString
	 *            The String to be "padded"
	 *@param newStringLen
	 *            Desired length of the new String.
	 *@param padChar
	 *            Is the pad character.
	 *@return The String padded as necessary to make it newStringLen length.
	 * @Sync No synchronization considerations.
	 */
	public static final String pad(String inputString, int newStringLen, char padChar)
	{
		return pad(inputString, newStringLen, padChar, DEFAULT_ALIGNMENT);
	}

	/**
	 * Pads a String with leading and/or trailing characters to a specified length.
	 * When centering, the padding characters are maximally equal in number on
	 * each side of the padded String.
	 *
	 *@param inputString
	 *            The String to be "padded"
	 *@param newStringLen
	 *            Desired length of the new String.
	 *@param padChar
	 *            Is the pad character.
	 *@param sAlign
	 *            Alignment mode. "Center" if 1, "align right" if 2, "align left"
	 *            otherwise.
	 *@return The String padded as necessary to make it newStringLen length,
	 *         "equal center" if sAlign is 1, "align right" if sAlign is 2 and
	 *         "align left" for all other sAligns.
	 * @Sync No synchronization considerations.
	 */
	public static final String pad(String inputString, int newStringLen, char padChar, int sAlign)
	{
		// newPadString will point to the new String we eventually return
		String newPadString = inputString;

		// Make sure there is actually padding to be done
		if (newPadString.length() < newStringLen)
		{
			// Calculate maximal amount of padding necessary (all on one side)
			int padLen = newStringLen - newPadString.length();

			// Get this many chars of the appropriate pad character
			String padding = IhsStringUtil.filled(padLen, padChar);

			// Place the filled pad where needed
			switch (sAlign)
			{
			// "centered" the string
			case 1:
				// k2 is the trailing pad count and k1 the leading one. For padLen 5, k2 = 2 and k1
				// = 3, so an odd extra character goes in front. padLen 1 is special-cased: its
				// single character goes after the text, where padLen / 2 would have put it before.
				String strPad = "";
				String strPad1 = "";
				String strPad2 = "";
				int k1 = padLen;
				int k2 = padLen;
				if (k1 == 1)
				{
					k2 = 1;
				}
				else
				{
					k2 = padLen / 2;
				}
				k1 = padLen - k2;
				if (k1 != 0)
				{
					// Every character of padding is padChar, so taking its tail simply yields k1
					// pad characters.
					strPad1 = padding.substring(padLen - k1);
				}
				if (k2 != 0)
				{
					strPad2 = padding.substring(padLen - k2);
				}
				// k1 is 0 only when padLen is 1.
				if (k1 == 0)
				{
					strPad = inputString + strPad2;
				}
				else
				{
					strPad = strPad1 + inputString + strPad2;
				}
				newPadString = strPad;
				break;

			// align right
			case 2:
				newPadString = (padding + inputString);
				break;

			// Default case is "left justify"
			default:
				newPadString = (inputString + padding);
				break;
			}
		}
		// Return padded newPadstring
		return newPadString;
	}

	/**
	 * Pads a String with leading and/or trailing characters of default pad
	 * character to a specified length.
	 *
	 *@param inputString
	 *            The String to be "padded"
	 *@param newStringLen
	 *            Desired length of the new String.
	 *@param sAlign
	 *            Alignment mode. "Center" if 1, "align right" if 2, "align left"
	 *            otherwise.
	 *@return The String padded as necessary to make it newStringLen length,
	 *         "equal center" if sAlign is 1, "align right" if sAlign is 2 and
	 *         "align left" for all other sAligns.
	 * @Sync No synchronization considerations.
	 */
	public static final String pad(String inputString, int newStringLen, int sAlign)
	{
		return pad(inputString, newStringLen, DEFAULT_PAD, sAlign);
	}

	/** Default pad character for padding */
	public static final char DEFAULT_PAD = ' ';

	/*
	 * Default alignment for padding
	 */
	public static final int DEFAULT_ALIGNMENT = 0;

}
