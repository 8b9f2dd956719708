package com.welmeno.jct;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;
import java.text.BreakIterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* Class:          JctWrapTextUtil
* Description:    This package-level class is designed to perform text wrapping logic
*                 for multi-line text. This is achieved by breaking up the text into
*                 several lines using the following rules:
*                 1. If text contains natural line breaks (LF), break at those lines.
*                 2. Depending on WRAP_MODE, when greater than the specified width,
*                 2.1 WRAP_MODE_CHAR: Start a new line_N + 1 at the character which
*                     prevented addition to this line
*                 2.2 WRAP_MODE_WORD: Start a new line_N + 1 at the word which prevented
*                     addition to this line (if a word itself is too long, instead wrap
*                     at last char before cutoff point)
*                 Once the text has been divided into lines, supports optional justifica-
*                 tion of the lines based on a given width
*/
class JctWrapTextUtil implements Serializable
{
  /**
   * Plain static ints compared by value in layout() and paint(). A mode other than these two lays
   * out no lines at all.
   */
  public static int MODE_WRAP_CHAR = 1;
  public static int MODE_WRAP_WORD = 2;
  public static int ALIGN_LEFT     = 1;
  public static int ALIGN_CENTER   = 2;
  public static int ALIGN_RIGHT    = 3;

  // Instance variables
  private int ivWidth = -1; // we must assign an initial value of -1 to ivWidth
                            // to differentiate between when width is set to zero
                            // (layout to smallest size) and when width is not set
                            // (-1 means to layout to the forced width value or
                            //     preferred width).

  private Integer ivForceWidth;
  /**
   * Set by layout() to the font height times the number of lines. Insets are not included.
   */
  private int ivHeight;
  private String ivText;
  /**
   * Starts true, so the first getter that validates lays the text out.
   */
  private boolean ivDirty = true;
  private java.awt.FontMetrics ivFontMetrics;
  /**
   * ivLines and ivSizes are kept parallel: entry i of ivSizes is the pixel width of line i. Only
   * addElement appends to them.
   */
  private java.util.Vector ivLines = new Vector();

  private java.util.Vector ivSizes = new Vector(); // list sizes of each line

  private Integer ivForceHeight;

  private int ivAlignMode      = ALIGN_LEFT;
  private int ivModeWrap       = MODE_WRAP_WORD;
  private int ivMaxWidth       = 0;
  private Insets ivInsets      = new Insets(0,0,0,0);
  private int ivCols           = -1; // -1 means don't take cols into consideration
  private int ivRows           = -1;
  /**
   * Used only by getPreferredHeight: 6 rows at a font height of 15 gives 90.
   */
  private int ivMinRows        = 6; // default min rows

  private Locale ivCurrentLocale = java.util.Locale.getDefault();

/**
 * Constructor.
 */
public JctWrapTextUtil() {}

  /**
 * Appends a line and its size.
 */
  private void addElement(String str, Integer size)
  {
    ivLines.addElement(str);
    ivSizes.addElement(size);
    ivRows ++;
  }


  /**
 * Appends a line and its size, or joins them to the last line if replace is set.
 */
  private void addElement(String str, Integer size, boolean replace)
  {
    // Joining needs at least one existing line. On empty vectors elementAt(-1) throws.
    if (replace)
    {
      int strIndex = ivLines.size()-1;
      int sizeIndex = ivSizes.size()-1;
      String lastStr = (String)ivLines.elementAt(strIndex);
      Integer lastSize = (Integer)ivSizes.elementAt(sizeIndex);
      lastStr = lastStr + str;
      lastSize = new Integer(lastSize.intValue() + size.intValue());
      ivLines.setElementAt(lastStr, strIndex);
      ivSizes.setElementAt(lastSize, sizeIndex);
    }
    else
      addElement(str, size);
  }

  /**
 * Prints the metrics of the given font metrics object.
 */
  private void debugFM(FontMetrics fm)
  {
    String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String specials = "~`!@#$%^&*()_-+=|\\}]{['\";:?/>.<,";
    String numbers = "0123456789";

    System.out.println("FontMetrics = " + fm);
    System.out.println("Font = " + fm.getFont());
    System.out.println("Ascent = " + fm.getAscent() + "  Max = " + fm.getMaxAscent());
    System.out.println("Descent = " + fm.getDescent() + "  Max = " + fm.getMaxDescent());
    System.out.println("Leading = " + fm.getLeading() + "  Height = " + fm.getHeight());

    System.out.println("MaxAdvanceWidth = " + fm.getMaxAdvance());
    System.out.println("StringWidth of chars = " + fm.stringWidth(chars));
    System.out.println("StringWidth of specials = " + fm.stringWidth(specials));
    System.out.println("StringWidth of numbers = " + fm.stringWidth(numbers));

    // Each term uses integer division before the sum. For example, a digit string width of 65 over
    // 10 characters contributes 6.
    double avg = fm.stringWidth(numbers) / numbers.length() +
            fm.stringWidth(specials) / specials.length() +
            fm.stringWidth(chars) / chars.length();
    System.out.println("Average CharWidth from StringWidth = " + avg);


  }


  /**
 * @return int
 */
public int getAlignment()
{
    return ivAlignMode;
}


/**
 * @return int
 */
public int getColumns()
{
    return ivCols;
}


  /**
 * @return java.awt.FontMetrics
 */
public java.awt.FontMetrics getFontMetrics()
{
  return ivFontMetrics;
}


  /**
 * Gets the height.
 */
public int getHeight()
{
  // Lays out first if the text or a setting changed since the last layout.
  validate(); // make sure the text is validated
  return ivHeight;
}


  /**
 * Gets the insets.
 */
public Insets getInsets()
{
  // Returns a copy, so callers cannot change the insets without going through setInsets and its
  // invalidate.
  return new Insets(ivInsets.top, ivInsets.left, ivInsets.bottom, ivInsets.right);
}

  
  
  /**
 * Returns the largest line size (in pixels) from a given text
 */
  private int getLargestLine()
  {
    // The LF delimiters come back as tokens and are measured too. The result is the widest text
    // segment, without insets. Needs ivText and ivFontMetrics to be set.
    StringTokenizer st = new StringTokenizer(ivText,"\n" ,true);
    int tokenSize = 0;

    while (st.hasMoreTokens())
    {
      String token = st.nextToken();

      tokenSize = Math.max(tokenSize, ivFontMetrics.stringWidth(token));
    }

    return tokenSize;
  }
  /**
 * @return int
 */
public int getMinRows()
{
  return ivMinRows;
}


  /**
 * @return int
 */
public int getNumLines()
{
  validate();
  return ivLines.size();
}


/**
 * @return int
 */
public int getPreferredHeight()
{
  // Ignores the text and the insets; it depends only on the font height and ivMinRows.
  return ivFontMetrics.getHeight() * ivMinRows;
}

  /**
 * @return int
 */
public int getPreferredWidth()
{
  if (ivCols > 0)
  {
    // Width of 'X' times the columns. With 7 pixels and 20 columns that is 140, but a largest line
    // of 100 with insets 2+2 caps it at 104. The forced width is ignored while columns are set.
    int colSize = ivFontMetrics.charWidth('X') * ivCols;

    // if number of columns is specified and is larger than the size of the largest line,
    // set the width size to the size of the largest line
    return Math.min(colSize, getLargestLine() + ivInsets.left + ivInsets.right);
  }
  // if forced width, return the forced width. Otherwise return the width
  // needed to display the text
  else if (ivForceWidth != null)
    return ivForceWidth.intValue();
  else
    return getLargestLine() + ivInsets.left + ivInsets.right;
}

  /**
 * @return int
 */
public int getRows()
{
  validate();
  return ivRows;
}

  /**
 * @return java.lang.String
 */
public String getText()
{
  return ivText;
}


  /**
 * Gets the width (the larger of the set width and the widest laid out line).
 */
public int getWidth()
{
  validate(); // make sure the text is validated
  // An unset width (-1) yields the widest laid-out line.
  return Math.max(ivWidth, ivMaxWidth);
}


/**
 * @return int
 */
public int getWrapMode()
{
    return ivModeWrap;
}

  /**
 * Invalidates the text (so that it will be laid out upon next request)
 */
  private void invalidate()
  {
    ivDirty = true;
  }

  
  /**
 * Is current character a carriage return?
 */
  private boolean isCR(String text)
  {
    // Expects a non-empty string and checks only its first character (13 is '\r', 10 is '\n').
    // Tokenizer tokens are never empty.
    int charInt = text.charAt(0);
    if (charInt == 13)
      return true;
    return false;
  }

  
  /**
 * Is current character a line feed?
 */
  private boolean isLF(String text)
  {
    int charInt = text.charAt(0);
    if (charInt == 10)
      return true;
    return false;
  }

  
  /**
 * Breaks the text into lines according to the wrap mode.
 */
  public void layout()
  {
    // Clearing both vectors lets a repeated layout replace the old lines. Calling layout directly
    // leaves ivDirty set, so a pending validate repeats the work.
    ivRows = 0;
    ivLines.removeAllElements(); // clear previous layout
    ivSizes.removeAllElements();
    if (ivModeWrap == MODE_WRAP_CHAR)
      layoutCharBoundary();
    else if (ivModeWrap == MODE_WRAP_WORD)
      layoutWordBoundary(ivText);

    // For example, 3 lines at a font height of 15 give 45. Empty text gives no lines and a height
    // of 0.
    ivHeight = ivFontMetrics.getHeight() * ivLines.size();
  }


  /**
 * Performs a layout based on the character boundary (begins a new line whenever
 * the character which exceeds the desired maximum width is encountered).
 */
  private void layoutCharBoundary()
  {
    layoutCharBoundaryNLS(ivText);
    ivMaxWidth = 0;
    for (int i = 0; i < ivSizes.size(); i++)
      ivMaxWidth = Math.max(ivMaxWidth, ((Integer)ivSizes.elementAt(i)).intValue());
  }

  private void layoutCharBoundaryNLS(String text)
  {
    int strWidth   = 0;
    // With ivWidth 100 and insets 5+5, lines may be 90 wide. A negative result, from an unset
    // width or insets wider than the width, falls back to the preferred width.
    int maxWidth   = ivWidth - (ivInsets.left + ivInsets.right);
    if (maxWidth < 0) // if width was not set, use the precomputed width
      maxWidth = getPreferredWidth();

    // Steps over user-perceived characters, but only the first char of each is measured.
    BreakIterator breaker = BreakIterator.getCharacterInstance(Locale.getDefault());
    breaker.setText(text);
    int start     = 0;
    int last      = breaker.last();
    int prev      = breaker.first();
    int index     = 0;
    while ((index = breaker.next()) != BreakIterator.DONE)
    {
      String thisChar = text.substring(prev, index);
      char ch = thisChar.charAt(0);
      int charWidth = ivFontMetrics.charWidth(ch);

      // Breaks before the character that would overflow. With a width limit of 20 and 7-pixel
      // characters, a line holds two characters (14), because three would be 21. A '\n' also
      // breaks, and it stays as the first character of the next line.
      if (strWidth + charWidth > maxWidth || ch == '\n')
      {
        addElement(text.substring(start, prev), new Integer(strWidth));
        start = prev;
        strWidth = 0;
      }

      // The last character flushes the remaining text, itself included. Empty text makes next()
      // return DONE at once, so no line is added.
      if (index == last)
      {
        addElement(text.substring(start, index), new Integer(strWidth + charWidth));
      }

      strWidth += charWidth;
      prev = index;
    }
  }


  /**
 * Performs a layout based on the word boundary (begins a new line whenever
 * the word which exceeds the desired maximum width is encountered).
 */
  private void layoutWordBoundary(String text)
  {
    int maxWidth   = ivWidth - (ivInsets.left + ivInsets.right);
    if (maxWidth < 0) // if width was not set, use the precomputed width
      maxWidth = getPreferredWidth();
    int width      = 0;
    ivMaxWidth     = 0;
    String subString = "";

    // Space and LF are returned as tokens, so spaces are measured and kept inside lines.
    StringTokenizer st = new StringTokenizer(text, new StringBuffer(" ").append('\n').toString(), true);
    while (st.hasMoreTokens())
    {

      String token = st.nextToken();
      int tokenSize = ivFontMetrics.stringWidth(token);

      // Check if word does not fit on current line. If it does not, flush the current line and
      // start a new line. Also, check if user pressed ENTER
      if (tokenSize <= maxWidth && (width + tokenSize > maxWidth || isLF(token)))
      {
        // Reached for a word that fits alone but not on the current line, or for LF. Consecutive
        // LFs therefore flush empty lines.
        addElement(subString, new Integer(width));
        ivMaxWidth = Math.max(ivMaxWidth, width);
        if (isLF(token))
        {
          subString = "";
          width = 0;
          continue;
        }
        // The overflowing token starts the next line, even when it is a space.
        subString = token;
        width = tokenSize;

        // if word was last, make sure it is placed on line by itself
        if (!st.hasMoreTokens())
        {
          // A trailing word that forced a wrap would otherwise never be flushed.
          addElement(subString, new Integer(width));
          ivMaxWidth = Math.max(ivMaxWidth, width);
        }
      }
      else // the word fits on the current line
      {
        // if new line or carriage return was entered, do not make part of subString, as it will wind up in
        // the end of the line and add spaces.
        if (isCR(token) || isLF(token))
        { }
        else
        {
          // check if word on its own exceeds the max width (we must cut
          // it off at a character boundary)
          if (tokenSize > maxWidth)
          {
            // The current line is flushed even if empty. The too-long word is then split into its
            // own lines by character, and those pieces are not counted in ivMaxWidth here.
            addElement(subString, new Integer(width));
            subString = "";
            width = 0;
            layoutCharBoundaryNLS(token);
          }
          else
          {
            // if word was last, flush the line including it
            if (!st.hasMoreTokens())
            {
              // A text that ends in LF adds no trailing empty line, since the LF branch continues
              // without flushing again.
              addElement(subString+token, new Integer(width+tokenSize));
              ivMaxWidth = Math.max(ivMaxWidth, (width+tokenSize));
            }
            else
            {
              subString += token;
              width += tokenSize;
            }
          }
        }

      }
    }
  }

  /**
 * Draws the text contents of this object into a given graphics context.
 */
  public void paint(Graphics g)
  {
    // Layout must be current before the two vectors are read.
    validate();
    int yPos = ivInsets.top;

    int fontHeight = ivFontMetrics.getHeight();
    int width      = getWidth();
    // Half the inner width. With a width of 100 and insets 5+5 it is 45, so a centered 30-pixel
    // line starts at 45-15+5 = 35.
    int halfWidth  = (width - (ivInsets.left + ivInsets.right))/2; // take insets into consideration
    int ascent     = ivFontMetrics.getAscent();

    for (int index=0 ; index < ivLines.size() ; index++)
    {
      int xPos = 0;
      int tSize = ((Integer)ivSizes.elementAt(index)).intValue();

      if (ivAlignMode == ALIGN_CENTER)
        xPos = halfWidth - tSize/2 + ivInsets.left;
      else if (ivAlignMode == ALIGN_RIGHT)
      {
        Integer tsize = (Integer)ivSizes.elementAt(index);
        // Right aligned: with a width of 100, a right inset of 5 and a line of 30, x = 100-(30+5)
        // = 65.
        xPos = width - (tSize+ivInsets.right);
      }
      else if (ivAlignMode == ALIGN_LEFT)
        xPos = ivInsets.left;
      // drawString takes the baseline, so the ascent is added to the top of each row.
      g.drawString((String)ivLines.elementAt(index), xPos, yPos+ascent);
      yPos += fontHeight;
    }
  }

  /**
 * @param alignment int
 */
public void setAlignment(int alignment)
{
  if (ivAlignMode != alignment)
  {
    invalidate();
    ivAlignMode = alignment;
  }
}


/**
 * @param n int
 */
public void setColumns(int n)
{
  ivCols = n;
  invalidate();
}
  /**
 * @param fm java.awt.FontMetrics
 */
public void setFontMetrics(FontMetrics fm)
{
  ivFontMetrics = fm;
  invalidate();
}


/**
 * Stores a forced height for this text item.
 * @param height java.lang.Integer
 */
public void setForceHeight(Integer height)
{
  ivForceHeight = height;
  invalidate();
}


  /**
 * Force the width of this text item to a certain value (used as the preferred
 * width when no columns are set)
 */
  public void setForcedWidth(Integer width)
  {
    ivForceWidth = width;
    invalidate();
  }

  /**
 * Set the insets.
 */
public void setInsets(Insets insets)
{
  // Copied so that later changes to the caller's Insets cannot bypass invalidate.
  ivInsets = new Insets(insets.top, insets.left, insets.bottom, insets.right);
  invalidate();
}


/**
 * @param val int
 */
public void setMinRows(int val)
{
  ivMinRows = val;
  invalidate();
}

  /**
 * Sets the text.
 */
  public void setText(String text)
  {
    ivText = text;
    invalidate();
  }

  /**
 * Sets the width.
 */
  public void setWidth(int width)
  {
    ivWidth = width;
    invalidate();
  }

  /**
 * @param mode int
 */
public void setWrapMode(int mode)
{
  // Setting the same mode again keeps the current layout.
  if (ivModeWrap != mode)
    invalidate();
  ivModeWrap = mode;
}


          /**
   * Process text layout (only done if necessary)
   */
  private void validate()
  {
    if (ivDirty)
    {
      // Cleared before layout runs. If layout throws, for example with no font metrics set, the
      // object stays marked clean with partial results.
      ivDirty = false;
      layout();
    }
  }

}
