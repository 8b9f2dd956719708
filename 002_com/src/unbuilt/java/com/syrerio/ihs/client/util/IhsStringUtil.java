package com.syrerio.ihs.client.util;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 * String utilities.
 */
public class IhsStringUtil {
	private final static String CLASS_NAME = "IhsStringUtil";

	public static final char DEFAULT_PAD = ' ';

	public static final int DEFAULT_ALIGNMENT = 0;

	private IhsStringUtil() {
	}

	/**
	 * Use this method to send text to the clipboard.
	 */
	public static void copyToClipBoard(String toClipBoard) {
		StringSelection contents = new StringSelection(toClipBoard);

		// use the toolkit for yielding the system's clipboard
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

		// use the setContents method to send the contents to the clipboard
		clipboard.setContents(contents, new ClipboardOwner() {

			public void lostOwnership(Clipboard clip, Transferable contents) {

				// don't care whether any data left in clipboard
			}
		});
	}

	/**
	 * Fills a string with a given character.
	 * 
	 * @param n
	 *         The length of the filled string.
	 * @param c
	 *         The character to fill with.
	 * @return A string of the desired length filled entirely with the specified
	 *         character.
	 */
	public static final String filled(int n, char c) {
		// n must not be negative, or the buffer constructor throws; n of 0 returns an empty
		// string.
		StringBuffer s = new StringBuffer(n * 2);
		s.append(c);
		while (s.length() < n) {
			// Appending the buffer to itself doubles its length each pass: for n = 5 it grows 1,
			// 2, 4, 8 and is then cut to 5.
			s.append(s);
		}
		s.setLength(n);
		return s.toString();
	}

	/**
	 * Provides a fixed length string. Pads the original string right with spaces
	 * if too short. No provision made for a string that is longer than the
	 * desired length.
	 * 
	 * @param original
	 *         The original string.
	 * @param length
	 *         The desired length of the string.
	 * @return The padded or original string.
	 */
	public static final String pad(String original, int length) {
		return pad(original, length, DEFAULT_PAD, DEFAULT_ALIGNMENT);
	}

	/**
	 * Provides a fixed length string. Pads the original string right with
	 * specified character it too short. No provision made for a string that is
	 * longer than the desired length.
	 * 
	 * @param original
	 *         The original string.
	 * @param length
	 *         The desired length of the string.
	 * @param pad
	 *         The padding character.
	 * @return The padded or original string.
	 */
	public static final String pad(String original, int length, char pad) {
		return pad(original, length, pad, DEFAULT_ALIGNMENT);
	}

	/**
	 * Provides a fixed length string. Pads the original string with the
	 * specified character according to the alignment; if it too short. No
	 * provision made for a string that is longer than the desired length.
	 * 
	 * @param original
	 *         The original string.
	 * @param length
	 *         The desired length of the string.
	 * @param pad
	 *         The padding character.
	 * @param alignment
	 *         The alignment. Allowed values:
	 *         <UL>
	 *         <LI>0 - left (default)
	 *         <LI>1 - center
	 *         <LI>2 - right
	 *         </UL>
	 * @return The padded or original string.
	 */
	public static final String pad(String original, int length, char pad,
			int alignment) {
		String result = original;
		// A string already at or over the length comes back unchanged and is never truncated; a
		// null original throws NullPointerException.
		if (original.length() < length) {
			int lenLeft;
			int lenRight;
			String padString;

			int padLength = length - original.length();
			padString = IhsStringUtil.filled(padLength, pad);

			switch (alignment) {
			case 2: // right
				result = padString + original;
				break;
			case 1: // center
				// Odd padding puts the extra character on the left: padLength 5 gives 3 left and 2
				// right. A single pad character goes to the right. Any slice of padString works
				// because every character in it is the same.
				lenRight = (padLength == 1) ? 1 : padLength / 2;
				lenLeft = padLength - lenRight;
				if (lenLeft == 0)
					result = original + padString.substring(padLength - lenRight);
				else
					result = padString.substring(padLength - lenLeft) + original
							+ padString.substring(padLength - lenRight);
				break;
			case 0: // left
			// Alignment values other than 1 and 2 pad on the right, as for 0.
			default:
				result = original + padString;
			}
		}
		return result;
	}

	/**
	 * Provides a fixed length string. Pads the original string with the
	 * specified character according to the alignment; if it too short. No
	 * provision made for a string that is longer than the desired length.
	 * 
	 * @param original
	 *         The original string.
	 * @param length
	 *         The desired length of the string.
	 * @param alignment
	 *         The alignment. Allowed values:
	 *         <UL>
	 *         <LI>0 - left (default)
	 *         <LI>1 - center
	 *         <LI>2 - right
	 *         </UL>
	 * @return The padded or original string.
	 */
	public static final String pad(String original, int length, int alignment) {
		return pad(original, length, DEFAULT_PAD, alignment);
	}
}
