/*
 * Abstract base for every laid-out element of a rendered HTML page. Static fields form one shared
 * layout state that each element's draw and falseY read and advance in document order: the cursor
 * X, Y and maxY, indents, fonts, colours, list and bullet stacks, and link and anchor state. Each
 * instance keeps only its own width, height, baseline and screen position. reset restores the
 * listed defaults so a new page starts from a fresh cursor and empty stacks.
 */
package jHelp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Stack;
import java.util.Vector;

abstract class htmlObject
{
  /**
   * The bullet kinds and the round-bullet styles share values (0 and 1 appear in both), so a
   * number means something only alongside the stack or method it came from.
   */
  public static final int ROUND_BULLET = 0,
			  NUMBER_BULLET = 1,
                          SOLID_ROUND=0,
                          SOLID_SQUARE=1,
                          EMPTY_ROUND=2,
                          EMPTY_SQUARE=3;


  // default settings
  public static final int DEFAULTFONTSIZE = 14,
                          DEFAULTFONTSTYLE = Font.PLAIN,
                          INDENT = 25,
                          YPAD = 0,
		          XPAD = 3,
                          IMAGEPAD = 3;


  public static final String DEFAULTFONTFACE = "TimesRoman";
  public static final Color DEFAULTCOLOR = Color.black,
                            DEFAULTLINK = Color.blue,
                            DEFAULTBACKGROUND = Color.white;

   /**
    * Maps a list counter to a letter: counter 3 selects substring(2, 3), the third letter.
    */
   private final static String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
  // a generic routine
  public boolean endsCurrentLine()
  {
    return endCurrentLine;
  }

  public int getBulletType ()
  {
    // get current bullet
    if (!bulletType.empty())
    {
	return ((Integer) bulletType.peek()).intValue();
    }
    else
      return -1;
  }

  public String getNumberBullet ()
  {
    int ttt, len;
    String bulletString = "";

    try{
    len = numberBulletCount.size();
    // The top counter is read and replaced by its successor, so each call numbers the next item of
    // the innermost list.
    ttt = ((Integer) (numberBulletCount.pop())).intValue();
    numberBulletCount.push(new Integer(ttt + 1));
    // deeper nesting levels cycle through the three styles
    while (len > 3)
      len = (len - 3);
    // Nesting depth picks the style: with counter 3, depth 1 gives "3.", depth 2 gives "C.", depth
    // 3 gives "c.", and depth 4 starts over as numbers.
    switch (len)
    {
         case 1:
	   bulletString = Integer.toString(ttt) + ".";
           break;
         case 2:
	   bulletString = letters.substring((ttt - 1), ttt) + ".";
           break;
         case 3:
	   bulletString = letters.substring((ttt - 1), ttt).toLowerCase() + ".";
           break;
    }
   }catch(Throwable e2){bulletString="";}
    // An empty stack, or a counter outside 1 to 26 in a letter style, throws and leaves an empty
    // string; the counter has already been advanced when a letter lookup fails.
    return bulletString;
  }

  public int getRoundBullet ()
  {
    int len, rv=-1;
    try{
    len = roundBulletCount.size();
    // deeper nesting levels cycle through the four styles
    while (len > 4)
      len = (len - 4);
    switch (len)
    {
         case 1:
           rv=SOLID_ROUND;
           break;
         case 2:
           rv=EMPTY_ROUND;
           break;
         case 3:
           rv=SOLID_SQUARE;
           break;
         case 4:
           rv=EMPTY_SQUARE;
           break;
    }
   }catch(Throwable e2){rv=-1;}
    // With no open round list the size is 0, no case matches and -1 is returned; depth 5 wraps
    // back to SOLID_ROUND.
    return rv;
  }

  // formatting and layout variables
  protected static int X = 0,
                       Y = 0,
		       maxY = 0;
  protected static boolean lineBreak = false,
			   newLine = false,
			   centered = false;

  /**
   * Counted in levels, not pixels: layout multiplies a level by INDENT, so level 2 means 50 pixels
   * before padding.
   */
  protected static int indent = 0,
                       rightIndent = 0;

  protected static boolean preFormatted = false,
                           popFont = false,
                           popColor = false, popFace = false,
                           doBullet = false;
  protected static int inList = 0;
  /**
   * Open U tags; words drawn while above 0 are underlined.
   */
  protected static int underline = 0;
  // color
  protected static Color fgColor = DEFAULTCOLOR,
	                 bgColor = DEFAULTBACKGROUND,
                         linkColor = DEFAULTLINK;

  protected static int fontSize = DEFAULTFONTSIZE,
                       fontAttribute = DEFAULTFONTSTYLE;
  protected static String fontFace = DEFAULTFONTFACE;

  protected static Stack fontSizeStack = new Stack();
  protected static Stack fontAttributeStack = new Stack();
  protected static Stack fontFaceStack = new Stack();
  protected static Stack fontColorStack = new Stack();

  protected static Stack listBullets = new Stack();
  /**
   * Used for definition lists
   */
  protected static Stack defListStack = new Stack();

  protected static Stack bulletType = new Stack();
  protected static Stack roundBulletCount = new Stack();
  protected static Stack numberBulletCount = new Stack();


  protected static boolean hyperLink = false;
  protected static String hyperLinkString;

  protected static String urlBase = "";

  protected static htmlSpecialCharacters hsChar = new htmlSpecialCharacters();

  protected static Font currentFont = null;
  protected static FontMetrics fm = null;

  /**
   * Shared font metrics values.
   */
  protected static int fmHeight,
     		       fmMaxAscent,
		       fmMaxDescent;

  /**
   * Anchor names waiting to be placed; htmlImage pops them into the page's bookmarks after it
   * draws.
   */
  protected static Stack nameStack = new Stack();

  /**
   * The baseline is an offset from the element's top, for example the full height when an image is
   * bottom-aligned.
   */
  int width, height, baseline;

  // variables
  boolean endCurrentLine = false;

  Point xy;  // position of this object on the screen

  /**
   * Resets all of the above to default values.
   */
  public static void reset()
  {
    X = 0;
    Y = 0;
    maxY = 0;
    lineBreak = false;
    newLine = false;
    centered = false;
    indent = 0;
    rightIndent = 0;
    preFormatted = false;
    popFont = false;
    popColor = false;
    popFace = false;
    doBullet = false;
    inList = 0;
    underline = 0;
    hyperLink = false;
    fontSizeStack = new Stack();
    fontAttributeStack = new Stack();
    fontFaceStack = new Stack();
    listBullets = new Stack();
    defListStack = new Stack();
    bulletType = new Stack();
    roundBulletCount = new Stack();
    numberBulletCount = new Stack();

    fontSize = DEFAULTFONTSIZE;
    fontAttribute = DEFAULTFONTSTYLE;
    fontFace = DEFAULTFONTFACE;
    // The font is rebuilt from the defaults, and the metrics values below are zeroed because they
    // belonged to the previous font.
    currentFont = new Font(fontFace, fontAttribute, fontSize);
    fm = null;
    fmMaxDescent = 0;
    fmMaxAscent = 0;
    fmHeight = 0;

    fontColorStack = new Stack();
    fgColor = DEFAULTCOLOR;
    bgColor = DEFAULTBACKGROUND;
    linkColor = DEFAULTLINK;

    urlBase = "";
    // Emptied in place rather than replaced, unlike the other stacks, so any code still holding
    // this Stack object sees it cleared.
    while(!(nameStack.isEmpty()))
      nameStack.pop();
  }

  public abstract void draw (Graphics g, int max, int firstPosition, Vector allElements);

  /**
   * Takes the same arguments as draw; htmlImage's version moves the cursor and updates maxY the
   * same way but paints nothing.
   */
  public abstract void falseY (Graphics g, int max, int firstPosition, Vector allElements);

  // abstract methods
  public abstract Dimension getDim (Graphics g);
  public abstract void setHeight (int h);
  public abstract int getBaseline ();
  public abstract void setBaseline (int b);
  public abstract String toString ();
}
