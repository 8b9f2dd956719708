package jHelp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

/**
 * One HTML tag of a page. It paints nothing itself: each pass over the page (parse, line
 * heights, falseY, draw) runs it in order, and it changes the shared layout state of htmlObject
 * that the words and images after it are placed and painted by: font style, size, face and
 * colour, links and anchors, lists and bullets, preformatted text, centering, indents and line
 * breaks.
 *
 * @see jHelp.htmlObject
 * @see jHelp.htmlVector
 */
class htmlTag extends htmlObject
{
  /**
   * Pixel sizes of the HTML font sizes 1 to 7; size 3 is DEFAULTFONTSIZE.
   */
  private static final int FONTSIZES[] = { 10, 12, DEFAULTFONTSIZE, 16, 20, 24, 32 };

  /**
   * Pixel sizes of the headings H1 to H6.
   */
  private static final int HEADINGSIZES[] = { 24, 20, 18, 16, 14, 12 };

  /**
   * Face of preformatted and teletype text.
   */
  private static final String FIXEDFACE = "Courier";

  private static htmlFontCache fontCache = new htmlFontCache();

  String tag;     // the tag as it stands in the page
  String name;    // lower-case name, without '<' and '/'
  boolean end;    // a closing tag

  htmlTag (String tagText)
  {
    tag = tagText;
    int i = 1;
    if (tag.length() > i && tag.charAt(i) == '/')
    {
      end = true;
      i++;
    }
    int j = i;
    while (j < tag.length() && Character.isLetterOrDigit(tag.charAt(j)))
      j++;
    name = tag.substring(i, j).toLowerCase();

    endCurrentLine = endsLine(name);
    // A negative width makes htmlVector.setLineHeights start a new line here.
    width = endCurrentLine ? -1 : 0;
    height = 0;
    baseline = 0;

    // The parse already needs the state of pre and a (htmlVector.parseContentText splits words by
    // them) and the page colours of body.
    if (name.equals("pre") || name.equals("a") || name.equals("body"))
      apply(null, false);
  }

  private static boolean endsLine (String n)
  {
    return n.equals("br") || n.equals("p") || n.equals("li") || n.equals("ul") || n.equals("ol")
        || n.equals("menu") || n.equals("dir") || n.equals("dl") || n.equals("dt") || n.equals("dd")
        || n.equals("pre") || n.equals("center") || n.equals("blockquote") || n.equals("div")
        || headingLevel(n) > 0;
  }

  /**
   * 1 to 6 for h1 to h6, else 0.
   */
  private static int headingLevel (String n)
  {
    if (n.length() == 2 && n.charAt(0) == 'h' && n.charAt(1) >= '1' && n.charAt(1) <= '6')
      return n.charAt(1) - '0';
    return 0;
  }

  /**
   * Ends the current line; the next word or image starts at the left margin below it.
   */
  private static void breakLine ()
  {
    // nothing placed yet: the page starts at the top without a gap
    if (X == 0 && Y == 0)
      return;
    lineBreak = true;
  }

  /**
   * Ends the current line and leaves one empty line before the next word or image.
   */
  private static void breakParagraph ()
  {
    if (X == 0 && Y == 0)
      return;
    newLine = true;
  }

  private static void setCurrentFont (Graphics g)
  {
    currentFont = fontCache.getCachedFont(fontFace, fontAttribute, fontSize);
    // the next word measures itself with the new font
    fm = null;
    if (g != null)
      g.setFont(currentFont);
  }

  private static Object pop (java.util.Stack s)
  {
    return s.empty() ? null : s.pop();
  }

  private static void pushStyle (int style)
  {
    fontAttributeStack.push(new Integer(fontAttribute));
    fontAttribute |= style;
  }

  private static void popStyle ()
  {
    Integer a = (Integer) pop(fontAttributeStack);
    if (a != null)
      fontAttribute = a.intValue();
  }

  private static void popSize ()
  {
    Integer s = (Integer) pop(fontSizeStack);
    if (s != null)
      fontSize = s.intValue();
  }

  private static void popFace ()
  {
    String f = (String) pop(fontFaceStack);
    if (f != null)
      fontFace = f;
  }

  /**
   * The pixel size for a FONT SIZE value: 1 to 7, or +n / -n from the current size.
   */
  private static int fontSizeFor (String value, int current)
  {
    int level;
    try
    {
      value = value.trim();
      if (value.startsWith("+") || value.startsWith("-"))
      {
        // the HTML size nearest to the current pixel size
        int here = 0;
        for (int k = 1; k < FONTSIZES.length; k++)
          if (Math.abs(FONTSIZES[k] - current) < Math.abs(FONTSIZES[here] - current))
            here = k;
        int step = Integer.parseInt(value.substring(1));
        level = here + 1 + (value.charAt(0) == '+' ? step : -step);
      }
      else
        level = Integer.parseInt(value);
    }
    catch (NumberFormatException e)
    {
      return current;
    }
    level = Math.max(1, Math.min(FONTSIZES.length, level));
    return FONTSIZES[level - 1];
  }

  /**
   * Applies this tag to the shared layout state; when painting, also the pending anchor names and
   * the font and colour of the graphics.
   */
  private void apply (Graphics g, boolean paint)
  {
    htmlTagParser parser;
    int level;

    if (name.equals("b") || name.equals("strong"))
    {
      if (end) popStyle(); else pushStyle(Font.BOLD);
      setCurrentFont(g);
    }
    else if (name.equals("i") || name.equals("em") || name.equals("cite") || name.equals("var"))
    {
      if (end) popStyle(); else pushStyle(Font.ITALIC);
      setCurrentFont(g);
    }
    else if (name.equals("u"))
    {
      if (end) underline = Math.max(0, underline - 1); else underline++;
    }
    else if (name.equals("tt") || name.equals("code") || name.equals("kbd") || name.equals("samp"))
    {
      if (end)
        popFace();
      else
      {
        fontFaceStack.push(fontFace);
        fontFace = FIXEDFACE;
      }
      setCurrentFont(g);
    }
    else if (name.equals("font"))
    {
      if (end)
      {
        popSize();
        popFace();
        Color c = (Color) pop(fontColorStack);
        if (c != null)
          fgColor = c;
      }
      else
      {
        fontSizeStack.push(new Integer(fontSize));
        fontFaceStack.push(fontFace);
        fontColorStack.push(fgColor);
        parser = new htmlTagParser(tag);
        String s;
        if ((s = parser.getAttributeString("SIZE")) != null)
          fontSize = fontSizeFor(s, fontSize);
        if ((s = parser.getAttributeString("FACE")) != null && s.trim().length() > 0)
        {
          int comma = s.indexOf(',');
          fontFace = (comma == -1 ? s : s.substring(0, comma)).trim();
        }
        Color c;
        if ((c = parser.getAttributeColor("COLOR")) != null)
          fgColor = c;
      }
      setCurrentFont(g);
    }
    else if ((level = headingLevel(name)) > 0)
    {
      breakParagraph();
      if (end)
      {
        popSize();
        popStyle();
      }
      else
      {
        fontSizeStack.push(new Integer(fontSize));
        fontSize = HEADINGSIZES[level - 1];
        pushStyle(Font.BOLD);
      }
      setCurrentFont(g);
    }
    else if (name.equals("p"))
    {
      breakParagraph();
    }
    else if (name.equals("br"))
    {
      // a second break in a row leaves an empty line
      if (lineBreak && g != null)
        Y += g.getFontMetrics(currentFont).getHeight();
      breakLine();
    }
    else if (name.equals("div"))
    {
      breakLine();
    }
    else if (name.equals("center"))
    {
      breakLine();
      centered = !end;
    }
    else if (name.equals("pre"))
    {
      breakParagraph();
      preFormatted = !end;
      if (end)
        popFace();
      else
      {
        fontFaceStack.push(fontFace);
        fontFace = FIXEDFACE;
      }
      setCurrentFont(g);
    }
    else if (name.equals("blockquote"))
    {
      breakParagraph();
      if (end)
      {
        indent--;
        rightIndent--;
      }
      else
      {
        indent++;
        rightIndent++;
      }
    }
    else if (name.equals("ul") || name.equals("menu") || name.equals("dir") || name.equals("ol"))
    {
      boolean numbered = name.equals("ol");
      if (end)
      {
        pop(bulletType);
        pop(numbered ? numberBulletCount : roundBulletCount);
        indent--;
        inList = Math.max(0, inList - 1);
        if (inList == 0) breakParagraph(); else breakLine();
      }
      else
      {
        // an outer list starts a paragraph, a nested one only a line
        if (inList == 0) breakParagraph(); else breakLine();
        bulletType.push(new Integer(numbered ? NUMBER_BULLET : ROUND_BULLET));
        if (numbered)
          numberBulletCount.push(new Integer(1));
        else
          roundBulletCount.push(new Integer(roundBulletCount.size() + 1));
        indent++;
        inList++;
      }
    }
    else if (name.equals("li"))
    {
      if (!end)
      {
        breakLine();
        // the next word at the line start draws the bullet of the innermost list
        doBullet = true;
      }
    }
    else if (name.equals("dl"))
    {
      if (end)
      {
        Integer base = (Integer) pop(defListStack);
        if (base != null)
          indent = base.intValue();
        inList = Math.max(0, inList - 1);
        if (inList == 0) breakParagraph(); else breakLine();
      }
      else
      {
        if (inList == 0) breakParagraph(); else breakLine();
        defListStack.push(new Integer(indent));
        inList++;
      }
    }
    else if (name.equals("dt") || name.equals("dd"))
    {
      if (!end)
      {
        breakLine();
        // terms at the list's own indent, definitions one step in
        if (!defListStack.empty())
          indent = ((Integer) defListStack.peek()).intValue() + (name.equals("dd") ? 1 : 0);
      }
    }
    else if (name.equals("a"))
    {
      if (end)
      {
        hyperLink = false;
        hyperLinkString = null;
      }
      else
      {
        parser = new htmlTagParser(tag);
        String s;
        if ((s = parser.getAttributeString("HREF")) != null)
        {
          hyperLink = true;
          hyperLinkString = s.trim();
        }
        // words drain the names into bookmarks as they are drawn
        if (paint && (s = parser.getAttributeString("NAME")) != null)
          nameStack.push(s.trim());
      }
    }
    else if (name.equals("body") && !end)
    {
      parser = new htmlTagParser(tag);
      Color c;
      if ((c = parser.getAttributeColor("BGCOLOR")) != null)
        bgColor = c;
      if ((c = parser.getAttributeColor("TEXT")) != null)
        fgColor = c;
      if ((c = parser.getAttributeColor("LINK")) != null)
        linkColor = c;
    }
    else if (name.equals("base") && !end)
    {
      String s = new htmlTagParser(tag).getAttributeString("HREF");
      urlBase = s == null ? "" : s.trim();
    }

    if (paint)
    {
      g.setFont(currentFont);
      g.setColor(hyperLink ? linkColor : fgColor);
    }
  }

  public void draw (Graphics g, int max, int firstPosition, Vector allElements)
  {
    apply(g, true);
  }

  public void falseY (Graphics g, int max, int firstPosition, Vector allElements)
  {
    apply(g, false);
  }

  public Dimension getDim (Graphics g)
  {
    apply(g, false);
    return new Dimension(width, 0);
  }

  public void setHeight (int h)
  {
    height = h;
  }

  public int getBaseline ()
  {
    return baseline;
  }

  public void setBaseline (int b)
  {
    baseline = b;
  }

  public String toString ()
  {
    return tag;
  }
}
