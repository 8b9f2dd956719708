/*
 * Breaks a text string into lines that fit a pixel width, measuring with a FontMetrics, either at
 * character boundaries or at space and newline tokens, and paints the lines left, centered or
 * right aligned inside insets. Setters store settings and mark the layout dirty. Getters that
 * depend on the wrapped result, and paint, call validate, which reruns layout once after any
 * number of changes. Layout fills two parallel vectors: ivLines holds each line's text and ivSizes
 * its measured pixel width, so index i in one pairs with index i in the other. Text and font
 * metrics must be set before any validating or preferred-size call, since those calls dereference
 * them.
 */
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
 * JctWrapTextUtil does basic word wrap to a page of text.
 */
class JctWrapTextUtil implements Serializable
{
  public static int MODE_WRAP_CHAR = 1; //wrap at char boundaries
  public static int MODE_WRAP_WORD = 2; //wrap at word boundaries
  public static int ALIGN_LEFT   = 1;
  public static int ALIGN_CENTER = 2;
  public static int ALIGN_RIGHT  = 3;

  public JctWrapTextUtil() {}

  /**
   * Invalidates only when the value actually changes.
   */
  public void setAlignment(int pContents)
  {
    if (ivAlignMode != pContents)
    {
      invalidate();
      ivAlignMode = pContents;
    }
  }
  public int getAlignment(){return(ivAlignMode);}
  public void setColumns(int pCols)
  {
    ivCols = pCols;
    invalidate();
  }
  public int getColumns(){return(ivCols);}
  public void setInsets(Insets pInsets)
  {
    // Copies the values, so later changes to the caller's Insets object do not alter the layout;
    // getInsets likewise hands back a copy.
    ivInsets = new Insets (pInsets.top, pInsets.left, pInsets.bottom, pInsets.right);
    invalidate();
  }
  public Insets getInsets(){return(new Insets (ivInsets.top, ivInsets.left, ivInsets.bottom, ivInsets.right));}
  public void setFontMetrics(FontMetrics newFontMetrics)
  {
    ivFontMetrics = newFontMetrics;
    invalidate();
  }
  public FontMetrics getFontMetrics(){return(ivFontMetrics);}
  public void setText(String pText)
  {
    ivText = pText;
    invalidate();
  }
  public String getText(){return(ivText);}
  public int getNumLines()
  {
    validate();
    return(ivLines.size());
  }
  /**
   * Used by getPreferredWidth only when no positive column count is set; null means no forced
   * width.
   */
  public void setForcedWidth (Integer pWidth)
  {
    ivForceWidth = pWidth;
    invalidate();
  }
  /**
   * Total width including insets; the default of -1 makes layout fall back to getPreferredWidth
   * for the available width.
   */
  public void setWidth(int pWidth)
  {
    ivWidth = pWidth;
    invalidate();
  }
  public int getWidth()
  {
    validate();
    return(Math.max(ivWidth, ivMaxWidth));
  }
  public int getHeight()
  {
    validate();
    return(ivHeight);
  }
  public void setMinRows(int pRows)
  {
    ivMinRows = pRows;
    invalidate();
  }
  public int getMinRows(){return(ivMinRows);}
  public int getRows()
  {
    validate();
    return(ivRows);
  }
  public void setForceHeight (Integer pForceHeight)
  {
    ivForceHeight = pForceHeight;
    invalidate();
  }
  /**
   * Like setAlignment, only a changed mode invalidates.
   */
  public void setWrapMode(int pWrap)
  {
    if (ivModeWrap != pWrap) invalidate();
    ivModeWrap = pWrap;
  }
  public int getWrapMode(){return(ivModeWrap);}
  public void paint (Graphics pG)
  {
    validate();
    int tY = ivInsets.top;
    int tIncr =  ivFontMetrics.getHeight();
    int tWidth = getWidth();
    // Half the inner width; with width 200 and insets of 10 on each side this is 90, so a centered
    // 60-pixel line starts at 90-30+10 = 70 and ends at 130, the middle of 10..190.
    int tIX = (tWidth-(ivInsets.left+ivInsets.right))/2;
    int tAscent = ivFontMetrics.getAscent();
    int tX = 0;
    for (int i=0; i<ivLines.size(); i++)
    {
      Integer tLineSize;
      if (ivAlignMode == ALIGN_CENTER)
      {
        tLineSize = (Integer)ivSizes.elementAt(i);
        tX = tIX-tLineSize.intValue()/2+ivInsets.left;
      }
      else if (ivAlignMode == ALIGN_RIGHT)
      {
        tLineSize = (Integer)ivSizes.elementAt(i);
        // With width 200, right inset 10 and a 60-pixel line, the line starts at 130 and ends at
        // the right inset.
        tX = tWidth-(tLineSize.intValue()+ivInsets.right);
      }
      else if (ivAlignMode == ALIGN_LEFT) tX = ivInsets.left;
      String tS = (String)ivLines.elementAt(i);
      // drawString takes a baseline y, so the ascent is added to the top of the row.
      pG.drawString (tS, tX, tY+tAscent);
      tY += tIncr;
    }
  }
  private void invalidate()
  {
    ivDirty = true;
  }
  private int getLargestLine()
  {
    // Measures the raw, unwrapped text; the delimiters are returned as tokens, so each "\n" is
    // measured too.
    StringTokenizer tTokens = new StringTokenizer (ivText, "\n", true);
    int tMaxWidth = 0;
    while (tTokens.hasMoreTokens())
    {
      String tLine = tTokens.nextToken();
      tMaxWidth = Math.max(tMaxWidth, ivFontMetrics.stringWidth(tLine));
    }
    return(tMaxWidth);
  }
  private void addElement (String pLine, Integer pWidth)
  {
    ivLines.addElement(pLine);
    ivSizes.addElement(pWidth);
    // ivRows tracks the number of lines added since layout reset it to 0.
    ++ivRows;
  }
  private void addElement (String pLine, Integer pWidth, boolean pMerge)
  {
    // Merging appends the text and adds the width to the last line; it needs at least one existing
    // line, because elementAt(-1) throws on an empty vector.
    if (pMerge)
    {
      int tLastLineIX = ivLines.size()-1;
      int tLastSizeIX = ivSizes.size()-1;
      String tCurrLine = (String)ivLines.elementAt(tLastLineIX);
      Integer tCurrWidth = (Integer)ivSizes.elementAt(tLastSizeIX);
      String tNewString = new StringBuffer()
        .append(tCurrLine).append(pLine).toString();
      Integer tNewWidth = new Integer(tCurrWidth.intValue()+
        pWidth.intValue());
      ivLines.setElementAt(tNewString, tLastLineIX);
      ivSizes.setElementAt(tNewWidth, tLastSizeIX);
    }
    else addElement (pLine, pWidth);
  }
  public int getPreferredHeight()
  {
    // Depends only on the minimum row count, which defaults to 6, and not on the text.
    return(ivFontMetrics.getHeight()*ivMinRows);
  }
  public int getPreferredWidth()
  {
    // See the docs in JctTextArea ...
    if(ivCols > 0)
    {
      // Columns take priority over a forced width; for example, 'X' at 8 pixels and 20 columns
      // gives 160, a widest line of 120 plus 10 of insets gives 130, and the result is 130.
      int tSyntheticWidth = ivFontMetrics.charWidth('X')*ivCols;
      int tTextArea = getLargestLine()+ivInsets.left+ivInsets.right;
      return(Math.min(tSyntheticWidth, tTextArea));
    }
    else if (ivForceWidth != null) return(ivForceWidth.intValue());
    else return(getLargestLine()+ivInsets.left+ivInsets.right);
  }
  /**
   * Recomputes the wrapped lines, their widths and the total height
   * from the current text and wrap mode.
   */
  public void layout()
  {
    // All three are reset so that ivRows and both vectors describe only this pass.
    ivRows = 0;
    ivLines.removeAllElements();
    ivSizes.removeAllElements();
    if (ivModeWrap == MODE_WRAP_CHAR) layoutCharBoundary();
    else if (ivModeWrap == MODE_WRAP_WORD) layoutWordBoundary (ivText);
    // Insets are not included in the height.
    ivHeight = ivFontMetrics.getHeight()*ivLines.size();
  }
  private void validate()
  {
    if (ivDirty)
    {
      // The flag is cleared before layout runs, so calls made during layout (such as
      // getPreferredWidth) do not trigger another layout.
      ivDirty = false;
      layout();
    }
  }
  private void layoutCharBoundary()
  {
    // Takes the width of the last line, then widens it to the widest line added.
    ivMaxWidth = layoutCharBoundaryNLS(ivText);
    for (int i = 0; i < ivSizes.size(); i++)
      ivMaxWidth = Math.max(ivMaxWidth, ((Integer)ivSizes.elementAt(i)).intValue());
  }
  /**
   * StringTokenizer never returns empty tokens, so charAt(0) is always valid here.
   */
  private boolean isLF (String pS){return(pS.charAt(0)=='\n');}
  private boolean isCR (String pS){return(pS.charAt(0)=='\r');}
  private void layoutWordBoundary (String pInputText)
  {
    // This is the space inside the insets; a negative value (width unset) falls back to the
    // preferred width.
    int tMaxWidth = ivWidth-(ivInsets.left+ivInsets.right);
    if (tMaxWidth < 0) tMaxWidth = getPreferredWidth();
    int tStringWidth = 0;
    ivMaxWidth = 0;
    String tCurrLine = "";
    String tS = "";
    // Each token is a word, a single space or a single newline; spaces are kept as tokens, so a
    // wrapped line can begin with a space.
    StringTokenizer tTokens = new StringTokenizer (pInputText, " \n", true);
    while (tTokens.hasMoreTokens())
    {
      tS = tTokens.nextToken();
      int tNewStringWidth = ivFontMetrics.stringWidth(tS);
      // A token that fits on a line by itself either overflows the current line or is a newline,
      // and either case flushes the current line; for example, with a limit of 100, a current
      // width of 80 and a 30-pixel word, the line is flushed and the word starts the next one.
      if (tNewStringWidth <= tMaxWidth &&
        (tStringWidth+tNewStringWidth > tMaxWidth || isLF(tS)) )
      {
        addElement (tCurrLine, new Integer(tStringWidth));
        ivMaxWidth = Math.max (ivMaxWidth, tStringWidth);
        // The newline itself is not stored; it only ends the line.
        if (isLF(tS))
        {
          tCurrLine = "";
          tStringWidth = 0;
        }
        else
        {
          tCurrLine = tS;
          tStringWidth = tNewStringWidth;
          // The loop is about to end, so the new line is flushed here or it would be lost.
          if (! tTokens.hasMoreTokens())
          {
            addElement (tCurrLine, new Integer(tStringWidth));
            ivMaxWidth = Math.max (ivMaxWidth, tStringWidth);
          }
        }
      }
      else if (isCR(tS) || isLF(tS)) ; //Eat white space ...
      else if (tNewStringWidth > tMaxWidth)
      {
        addElement (tCurrLine, new Integer(tStringWidth));
        tCurrLine = "";
        tStringWidth = 0;
        layoutCharBoundaryNLS(tS);
      }
      else if (! tTokens.hasMoreTokens())
      {
        tCurrLine = new StringBuffer().
          append(tCurrLine).append(tS).toString();
        addElement (tCurrLine, new Integer(tStringWidth+tNewStringWidth));
        ivMaxWidth = Math.max (ivMaxWidth, tStringWidth+tNewStringWidth);
      }
      else
      {
        tCurrLine = new StringBuffer().
          append(tCurrLine).append(tS).toString();
        tStringWidth += tNewStringWidth;
      }
    }
  }
  /**
   * Walks grapheme boundaries with BreakIterator and measures each cluster by its first char. A
   * line ends before a cluster that would exceed the limit or that is a newline; the newline then
   * stays at the start of the next line. With a limit of 20 and 8-pixel chars, "abcd" gives "ab"
   * (16) and "cd" (16), and the method returns 16, the width of the last line. Empty text adds
   * nothing and returns 0.
   */
  private int layoutCharBoundaryNLS (String pInputText)
  {
    int tWidth;
    int tReturnMaxWidth = 0;
    int tStringWidth = 0;
    int tMaxWidth = ivWidth-(ivInsets.left+ivInsets.right);
    if (tMaxWidth < 0) tMaxWidth = getPreferredWidth();
    //
    // We get the breakIterator here so that we can handle non-english
    // languages, stepping over the text one character at a time.
    //
    BreakIterator tBreakIterator =
      BreakIterator.getCharacterInstance(Locale.getDefault());
    tBreakIterator.setText(pInputText);
    int tStartOfLine = 0;
    int tEndText = tBreakIterator.last();
    int tCursorLeft = tBreakIterator.first();
    int tCursorRight = 0;
    while((tCursorRight = tBreakIterator.next()) != BreakIterator.DONE)
    {
      tWidth = ivFontMetrics.charWidth(
        pInputText.substring(tCursorLeft, tCursorRight).charAt(0));
      if (tStringWidth+tWidth > tMaxWidth ||
        pInputText.substring(tCursorLeft, tCursorRight).charAt(0) == '\n')
      { //Exceeded the width
        addElement (pInputText.substring(tStartOfLine, tCursorLeft),
          new Integer(tStringWidth));
        tStartOfLine = tCursorLeft;
        tStringWidth = 0;
      }
      // This check comes after the break check, so the final cluster is counted in the last line.
      if (tCursorRight == tEndText)
      { //Add the last line of text
        tReturnMaxWidth = tStringWidth+tWidth;
        addElement (
          pInputText.substring(tStartOfLine, tCursorRight),
          new Integer(tReturnMaxWidth) );
      }
      tStringWidth += tWidth;
      tCursorLeft = tCursorRight;
    }
    return(tReturnMaxWidth);
  }
  /**
   * Prints metric values to standard output; the average adds together the integer-divided average
   * width of each of the three character groups.
   */
  private void debugFM(FontMetrics theFM)
  {
    String tLetters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String tSpecial = "~`!@#$%^&*()_-+=|\\}]{['\";:?/>.<,";
    String tNumbers = "0123456789";
    System.out.println ("FontMetrics = "+theFM);
    System.out.println ("Font = "+theFM.getFont());
    System.out.println ("Ascent = "+theFM.getAscent()+
      "  Max = "+theFM.getMaxAscent());
    System.out.println ("Descent = "+theFM.getDescent()+
      "  Max = "+theFM.getMaxDescent());
    System.out.println ("Leading = "+theFM.getLeading()+
      "  Height = "+theFM.getHeight());
    System.out.println ("MaxAdvanceWidth = "+theFM.getMaxAdvance());
    System.out.println ("StringWidth of chars = "+
      theFM.stringWidth(tLetters));
    System.out.println ("StringWidth of specials = "+
      theFM.stringWidth(tSpecial));
    System.out.println ("StringWidth of numbers = "+
      theFM.stringWidth(tNumbers));
    double tAverageCharWidthFromStringWidth =
      (theFM.stringWidth(tNumbers)/ tNumbers.length()+
      theFM.stringWidth(tSpecial) / tSpecial.length()+
      theFM.stringWidth(tLetters) / tLetters.length() );
    System.out.println ("Average CharWidth from StringWidth = "+
      tAverageCharWidthFromStringWidth);
  }
  //Vars...
  private int ivWidth = -1; //Maximum width of each line
  private Integer ivForceWidth; //Absolute width of each line
  private int ivHeight; //Height of the wrapped text.  Computed in layout()
  private String ivText; //Text to wrap
  /**
   * Starts true, so the first validating call lays out the text.
   */
  private boolean ivDirty = true;
  private FontMetrics ivFontMetrics;
  private Vector ivLines = new Vector(); //String
  private Vector ivSizes = new Vector(); //Pairs to ivLines, Integers
  private Integer ivForceHeight;
  private int ivAlignMode = ALIGN_LEFT;
  private int ivModeWrap = MODE_WRAP_WORD;
  /**
   * Widest line of the most recent layout.
   */
  private int ivMaxWidth = 0;
  private Insets ivInsets = new Insets (0, 0, 0, 0);
  /**
   * Only a positive value counts as a column setting.
   */
  private int ivCols = -1;
  private int ivRows = -1;
  private int ivMinRows = 6;
  private Locale ivCurrentLocale = Locale.getDefault();
}
