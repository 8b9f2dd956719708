/*
 * Lays out a block of text as lines that fit a pixel width, then draws those lines through a
 * FontMetrics and a Graphics. Setters store settings and mark the layout dirty. paint and the
 * getters that depend on layout (getNumLines, getWidth, getHeight, getRows) call validate, which
 * runs layout once and then keeps the result until the next setter call. layout clears the line
 * and width vectors and refills them either character by character with a BreakIterator or word by
 * word with a StringTokenizer. paint then draws each stored line, shifted by the alignment and the
 * insets. A FontMetrics and text must be set before any call that lays out, measures or paints.
 */
package com.syrerio.ihs.reuse.jgui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;
import java.text.BreakIterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

class IhsJWrapTextUtil implements Serializable
{

	/**
	 * These mode and alignment codes are compared with == in layout and paint. An unknown wrap
	 * mode makes layout produce no lines, and an unknown alignment leaves offsetX at 0.
	 */
	public static int MODE_WRAP_CHAR = 1;
	public static int MODE_WRAP_WORD = 2;
	public static int ALIGN_LEFT = 1;
	public static int ALIGN_CENTER = 2;
	public static int ALIGN_RIGHT = 3;

	/**
	 * A value of -1 means no width was set. Both layout routines then get a negative usable width
	 * and fall back to getPreferredWidth.
	 */
	private int ivWidth = -1;
	private Integer ivForceWidth;
	private int ivHeight;
	private String ivText;
	/**
	 * The flag starts out true so that the first validate runs layout.
	 */
	private boolean ivDirty = true;
	private FontMetrics ivFontMetrics;
	/**
	* The wrapped lines of text.
	*/
	private Vector ivLines = new Vector();
	/**
	* The pixel width of each line, kept so alignment does not have to
	* measure the lines again.
	*/
	private Vector ivSizes = new Vector();
	private Integer ivForceHeight;
	private int ivAlignMode = ALIGN_LEFT;
	private int ivModeWrap = MODE_WRAP_WORD;
	/**
	 * Holds the widest laid-out line in pixels, recomputed by each layout, and getWidth reports
	 * the larger of this value and ivWidth.
	 */
	private int ivMaxWidth = 0;
	private Insets ivInsets = new Insets(0, 0, 0, 0);


	/**
	 * getPreferredWidth uses the column count only when it is above zero. ivRows stays -1 until
	 * the first layout, which resets it to 0 before addElement counts the lines.
	 */
	private int ivCols = -1;
	private int ivRows = -1;
	//default
	private int ivMinRows = 6;
	private Locale ivCurrentLocale = Locale.getDefault();

	public IhsJWrapTextUtil()
	{
	}

	public void setAlignment(int ivAlignMode)
	{
		// Only a changed value marks the layout dirty, so repeating the same code keeps the cached
		// lines.
		if (this.ivAlignMode != ivAlignMode)
		{
			invalidate();
			this.ivAlignMode = ivAlignMode;
		}
	}

	public int getAlignment()
	{
		return ivAlignMode;
	}

	public void setColumns(int ivCols)
	{
		this.ivCols = ivCols;
		invalidate();
	}

	public int getColumns()

	{
		return ivCols;
	}

	public void setInsets(Insets insets)
	{
		//Create a copy...Padding of text component
		ivInsets = new Insets(insets.top, insets.left, insets.bottom, insets.right);
		invalidate();
	}

	public Insets getInsets()
	{
		//Returns a copy of original
		return new Insets(ivInsets.top, ivInsets.left, ivInsets.bottom, ivInsets.right);
	}

	public void setFontMetrics(FontMetrics ivFontMetrics)
	{
		this.ivFontMetrics = ivFontMetrics;
		invalidate();
	}

	public FontMetrics getFontMetrics()
	{
		return ivFontMetrics;
	}

	public void setText(String ivText)
	{
		this.ivText = ivText;
		invalidate();
	}

	public String getText()
	{
		return ivText;
	}

	public int getNumLines()
	{
		validate();
		return (ivLines.size());
	}

	public void setForcedWidth(Integer ivForceWidth)
	{
		this.ivForceWidth = ivForceWidth;
		invalidate();
	}

	public void setWidth(int ivWidth)
	{
		this.ivWidth = ivWidth;
		invalidate();
	}

	public int getWidth()
	{
		// Validating first makes ivMaxWidth match the current text. For example, with no width set
		// (-1) and a widest line of 120 px the result is 120, and with a width of 200 it is 200.
		validate();
		// Use whichever value is GREATER
		return (Math.max(ivWidth, ivMaxWidth));
	}

	public int getHeight()
	{
		validate();
		return ivHeight;
	}

	public void setMinRows(int ivMinRows)
	{
		this.ivMinRows = ivMinRows;
		invalidate();
	}

	public int getMinRows()
	{
		return ivMinRows;
	}

	public int getRows()
	{
		validate();
		return ivRows;
	}

	public void setForceHeight(Integer ivForceHeight)
	{
		this.ivForceHeight = ivForceHeight;
		invalidate();
	}

	public void setWrapMode(int ivModeWrap)
	{
		if (this.ivModeWrap != ivModeWrap)
		{
			invalidate();
		}
		this.ivModeWrap = ivModeWrap;
	}

	public int getWrapMode()
	{
		return ivModeWrap;
	}

	public void paint(Graphics graphics)
	{
		validate();
		int count = 0;
		int y = ivInsets.top; // continuous for each line.
		// The line height comes from the font and includes leading, and the first line starts at
		// the top inset.
		int lineHeight = ivFontMetrics.getHeight(); // continuous lineHeight
		int width = getWidth();
		// The value is half the width inside the insets. For example, a width of 200 with left and
		// right insets of 10 gives 90.
		int centerWidth = ((width - (ivInsets.left + ivInsets.right)) / 2);

		// drawString positions the baseline, so shift each line down by the ascent
		int compensateAscent = ivFontMetrics.getAscent();
		int offsetX = 0;
		for (; count < ivLines.size(); count++)
		{
			Integer size = null;
			if (ivAlignMode == ALIGN_CENTER)
			{
				size = (Integer) ivSizes.elementAt(count);
				// For example, with centerWidth 90, a 60 px line and a left inset of 10, offsetX
				// is 90 - 30 + 10 = 70, which centres the line between x=10 and x=190.
				offsetX = centerWidth - ((size.intValue()) / 2) + ivInsets.left;

			}
			else if (ivAlignMode == ALIGN_RIGHT)
			{
				size = (Integer) ivSizes.elementAt(count);
				// For example, with a width of 200, a 60 px line and a right inset of 10, offsetX
				// is 130, so the line ends at 190.
				offsetX = width - (size.intValue() + ivInsets.right);
			}
			else if (ivAlignMode == ALIGN_LEFT)
			{
				offsetX = ivInsets.left;
			}

			graphics.drawString((String) ivLines.elementAt(count), offsetX, y + compensateAscent);
			y += lineHeight;
		}
	}

	/**
	* Marks the layout as needing to be recomputed.
	*/
	private void invalidate()
	{
		ivDirty = true;
	}

	private int getLargestLine()
	{
		// The "\n" delimiters come back as tokens and are measured too, so the result is the
		// widest unwrapped line in pixels.
		StringTokenizer stringTokenizer = new StringTokenizer(ivText, "\n", true);
		String line;
		int largestLinelength = 0;
		while (stringTokenizer.hasMoreTokens())
		{
			line = stringTokenizer.nextToken();
			largestLinelength = Math.max(largestLinelength, ivFontMetrics.stringWidth(line));
		}
		return largestLinelength;
	}

	private void addElement(String str, Integer width)
	{
		// Both vectors grow together, so entry i of ivSizes is always the pixel width of line i.
		ivLines.addElement(str);
		ivSizes.addElement(width);
		ivRows++;
	}

	private void addElement(String str, Integer width, boolean append)
	{
		if (append)
		{
			int countStrings = ivLines.size() - 1;
			int countWidth = ivSizes.size() - 1;
			String strLine = (String) ivLines.elementAt(countStrings);
			Integer widthLine = (Integer) ivSizes.elementAt(countWidth);
			String strAppended = strLine + str;
			Integer addedWidth = new Integer(widthLine.intValue() + width.intValue());
			ivLines.setElementAt(strAppended, countStrings);
			ivSizes.setElementAt(addedWidth, countWidth);
		}
		else
			addElement(str, width);

	}

	/**
	* Return preferred height by multiplying the font height by the minimum rows.
	*/
	public int getPreferredHeight()
	{
		// This depends only on the font and ivMinRows, not on the text.
		return ivFontMetrics.getHeight() * ivMinRows;
	}

	/**
	* With explicit columns, return the smaller of columns * charWidth of char 'X'
	* and the largest line width plus horizontal insets.
	* Else use explicit ForcedWidth
	* Else return the largest line width plus horizontal insets.
	*/
	public int getPreferredWidth()
	{
		if (ivCols > 0)
		{
			// For example, with an 'X' width of 8 and 20 columns the column width is 160. A
			// largest line of 100 plus insets of 10 gives 110, so the result is 110. A forced
			// width is ignored whenever columns are set.
			return (Math.min(ivFontMetrics.charWidth('X') * ivCols, (getLargestLine() + (ivInsets.left + ivInsets.right))));
		}
		else if (ivForceWidth != null)
		{
			return ivForceWidth.intValue();
		}
		else
		{
			return getLargestLine() + (ivInsets.left + ivInsets.right);
		}

	}

	public void layout()
	{
		// The row count and both vectors must be emptied first, because every layout routine only
		// appends.
		ivRows = 0;
		ivLines.removeAllElements();
		ivSizes.removeAllElements();
		if (ivModeWrap == MODE_WRAP_CHAR)
			layoutCharBoundary();
		else if (ivModeWrap == MODE_WRAP_WORD)
			layoutWordBoundary(ivText);

		// For example, 3 lines at a font height of 15 give 45; the insets are not added.
		ivHeight = ivFontMetrics.getHeight() * ivLines.size();

	}

	private void validate()
	{
		if (ivDirty)
		{
			ivDirty = false;
			layout();
		}
	}

	private void layoutCharBoundary()
	{
		// The return value is the width of the last line only, so the loop below takes the maximum
		// over every stored line width.
		ivMaxWidth = layoutCharBoundaryNLS(ivText);
		for (int i = 0; i < ivSizes.size(); i++)
			ivMaxWidth = Math.max(ivMaxWidth, ((Integer) ivSizes.elementAt(i)).intValue());
	}

	private boolean isLF(String s)
	{
		// StringTokenizer never returns an empty token, so charAt(0) is in range for the callers
		// here.
		if (s.charAt(0) == '\n')
			return true;
		else
			return false;

	}

	private boolean isCR(String s)
	{
		if (s.charAt(0) == '\r')
			return true;
		else
			return false;
	}

	private void layoutWordBoundary(String text)
	{
		// For example, a width of 200 with insets of 10 and 10 leaves 180 px for text.
		int thresholdWidth = ivWidth - (ivInsets.left + ivInsets.right);

		// If setWidth was not called, fall back to the preferred width
		if (thresholdWidth < 0)
		{
			// With no columns and no forced width, this is the largest line plus the insets, so
			// lines break only at line feeds.
			thresholdWidth = getPreferredWidth();
		}

		int currentLineWidth = 0;
		int wordWidth = 0;
		ivMaxWidth = 0; // reset by 'layout request'
		String stringCurrentLine = "";
		// Spaces and line feeds come back as tokens. Spaces are measured and kept inside lines,
		// and "\r" is not a delimiter, so a carriage return stays at the start of the token that
		// follows it.
		StringTokenizer stringTokenizer = new StringTokenizer(text, " \n", true);

		while (stringTokenizer.hasMoreTokens())
		{
			String strInToken = stringTokenizer.nextToken();
			wordWidth = ivFontMetrics.stringWidth(strInToken);
			// Word fits on a line by itself but not on the current one, or a line feed: end the current line
			if (wordWidth <= thresholdWidth && ((currentLineWidth + wordWidth > thresholdWidth) || isLF(strInToken)))
			{
				addElement(stringCurrentLine, new Integer(currentLineWidth));
				ivMaxWidth = Math.max(ivMaxWidth, currentLineWidth);
				if (!isLF(strInToken))
				{ // start the new line with the word
					stringCurrentLine = strInToken;
					currentLineWidth = wordWidth;
					// The loop ends after this token, so the new line has to be stored now or it
					// would be lost.
					if (!stringTokenizer.hasMoreTokens())
					{
						addElement(stringCurrentLine, new Integer(currentLineWidth));
						ivMaxWidth = Math.max(ivMaxWidth, currentLineWidth);
					}
				}
				else
				{
					// A line feed starts an empty line, and the line feed itself is not stored.
					stringCurrentLine = "";
					currentLineWidth = 0;
				}

			}
			else if (isCR(strInToken) || isLF(strInToken))
			{
				// eat token
			}
			else if (wordWidth > thresholdWidth)
			{ // word wider than a line: break it on character boundaries
				// The pending line is stored, even when it is empty with width 0, and the long
				// word is then split by the character routine, which appends its own lines. Text
				// after the word starts on a new line.
				addElement(stringCurrentLine, new Integer(currentLineWidth));
				stringCurrentLine = "";
				currentLineWidth = 0;
				layoutCharBoundaryNLS(strInToken);

			}
			else // otherwise the word fits on the current line
				if (!stringTokenizer.hasMoreTokens())
				{
					// This is the last token, so it is joined to the pending line and stored
					// straight away.
					addElement(stringCurrentLine + strInToken, new Integer(currentLineWidth + wordWidth));
					ivMaxWidth = Math.max(ivMaxWidth, (currentLineWidth + wordWidth));

				}
				else
				{
					stringCurrentLine += strInToken;
					currentLineWidth += wordWidth;
				}
		}
	}

	/**
	 * Walks the message by character boundaries, measures each piece by its first char and starts
	 * a new line when the next piece would pass the usable width. It returns the width of the
	 * final line, or 0 when the message is empty. For example, with 8 px chars, a width of 20 and
	 * the text "abcd", it stores "ab" (16) and "cd" (16) and returns 16.
	 */
	private int layoutCharBoundaryNLS(String message)
	{
		int charLocation = 0;
		int currentLineWidth = 0;

		int thresholdWidth = ivWidth - (ivInsets.left + ivInsets.right);

		// If setWidth was not called, fall back to the preferred width
		if (thresholdWidth < 0)
		{
			thresholdWidth = getPreferredWidth();
		}

		// Character boundaries for the default locale keep a base character and its combining
		// marks together as one piece.
		BreakIterator boundary = BreakIterator.getCharacterInstance(Locale.getDefault());
		boundary.setText(message);
		String breakString;
		int lastLineBeginning = 0;
		int last = boundary.last();
		int start = boundary.first();
		int end;
		while ((end = boundary.next()) != BreakIterator.DONE)
		{
			breakString = message.substring(start, end);
			int breakWidth = ivFontMetrics.charWidth(breakString.charAt(0));
			// On a line feed the text before it is stored, and because lastLineBeginning moves to
			// the '\n', the next stored line begins with that line feed.
			if (currentLineWidth + breakWidth > thresholdWidth || breakString.charAt(0) == '\n')
			{
				addElement(message.substring(lastLineBeginning, start), new Integer(currentLineWidth));
				lastLineBeginning = start;
				currentLineWidth = 0;
			}
			// Last character: add the remaining line
			if (end == last)
			{
				charLocation = currentLineWidth + breakWidth;
				addElement(message.substring(lastLineBeginning, end), new Integer(charLocation));
			}
			currentLineWidth += breakWidth;
			start = end;
		}
		return (charLocation);
	}

	/*  ************************* Debugging Code **********************************
	*/

	private void debugFM(FontMetrics ivFontMetrics)
	{
		String charString = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

		String specialString = "~`!@#$%^&*()_-+=|\\}]{['\";:?/>.<,";

		String NumberString = "0123456789";
		System.out.println("FontMetrics = " + ivFontMetrics);
		System.out.println("Font = " + ivFontMetrics.getFont());
		System.out.println("Ascent = " + ivFontMetrics.getAscent() + "  Max = " + ivFontMetrics.getMaxAscent());
		System.out.println("Descent = " + ivFontMetrics.getDescent() + "  Max = " + ivFontMetrics.getMaxDescent());
		System.out.println("Leading = " + ivFontMetrics.getLeading() + "  Height = " + ivFontMetrics.getHeight());
		System.out.println("MaxAdvanceWidth = " + ivFontMetrics.getMaxAdvance());
		System.out.println("StringWidth of chars = " + ivFontMetrics.stringWidth(charString));
		System.out.println("StringWidth of specials = " + ivFontMetrics.stringWidth(specialString));
		System.out.println("StringWidth of numbers = " + ivFontMetrics.stringWidth(NumberString));
		double averageCharWidth =
			(ivFontMetrics.stringWidth(NumberString) / NumberString.length())
				+ (ivFontMetrics.stringWidth(specialString) / specialString.length())
				+ (ivFontMetrics.stringWidth(charString) / charString.length());
		System.out.println("Average CharWidth from StringWidth = " + averageCharWidth);
	}

}
