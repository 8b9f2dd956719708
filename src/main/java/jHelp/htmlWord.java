package jHelp;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class contains the word to be painted.  It calculates the word size based on
 *  the current font (which it gets from the htmlObject class).
 * Interestingly, by having each String contain one word we don't have to
 * take the size of the entire line to break it into components.  Rather we can
 * wrap based on the size of each word and lines are broken up automatically
 * where necessary.
 *
 * @see jHelp.htmlObject
 * @see jHelp.htmlVector
 * @see jHelp.htmlTag
 */

class htmlWord extends htmlObject
{
    String word;
    int index;
    Vector objVector;
    Dimension realSize;
    int maxDescent;
    int maxAscent;
    int wordLen;

    //
    // Constructor:  Replace all special characters with normal characters via the Properties class.
    //

    htmlWord(String word, boolean space)
    {
	this.word = word;
	// defaults
	height = -1;
	width = -1;
	xy = null;
	realSize = null;
// Get rid of special characters
	if (word.indexOf("&") != -1)
	{
	    // check for all special chars
	    for(Enumeration e = hsChar.propertyNames();e.hasMoreElements();)
	    {
		String nc = (String)e.nextElement();
		// Every entity is replaced in turn. '&' comes last, so an ampersand produced by decoding
		// is not decoded again.
		this.replace(nc, hsChar.getProperty(nc,""));
	    }
	    this.replace("&#38;", "&");
	    this.replace("&amp;", "&");
	}

	// append a trailing space if requested
	if (space)
	    this.word = this.word+" ";
	// Includes the trailing space when one was appended.
	wordLen = this.word.length();
    }

    private String replace(String substring, String newstring)
    {
	int j;
	int sl = substring.length();
	int ml = word.length();
	if (word != null)
	{   
	    // look at first occurance of substring
	    if ((j = word.indexOf(substring, 0)) == -1)
		return(word);
	    StringBuffer sb = new StringBuffer();
	    int start = 0;
	    // keep appending loop for finding all occurances of substring
	    do
	    {
		sb.append(word.substring(start, j));
		sb.append(newstring);
		start = j+sl;
	    } while (start < ml && (j = word.indexOf(substring, start)) != -1);
	    if (start < ml)
		sb.append(word.substring(start));
	    word = sb.toString();
	}
	return(word);
    }

    public Dimension getDim(Graphics g)
    {
	if (realSize == null)
	{
	    // only create one FontMetrics object per font used per document.
	    if (fm == null)
	    {
		g.setFont(currentFont);
		fm = g.getFontMetrics();
		fmHeight = fm.getHeight();
		fmMaxAscent = fm.getMaxAscent();
		fmMaxDescent = fm.getMaxDescent();
	    }
	    width = fm.stringWidth(word);
	    height = fmHeight;
	    // The baseline starts at the full height, so text sits with its baseline at Y until
	    // setBaseline changes it.
	    baseline = height;
	    realSize = new Dimension(width, height);
	    maxDescent = fmMaxDescent;
	    maxAscent = fmMaxAscent;
	}
	return realSize;
    }

    public void setHeight(int newHeight)
    {
	height = newHeight;
    }

    public void setBaseline(int newLine)
    {
	baseline = newLine;
    }

    public int getBaseline()
    {
	return(baseline);
    }

    public String toString()
    {
	return(word);
    }

    public void draw(Graphics g, int leftMarginNcolWidth, int nextWord, Vector v)
    {
	// break line if necessary
	if (newLine)
	{
	    // Returning here leaves newLine set, so the break still applies to the next word that is
	    // not a space.
	    if (!preFormatted)
		if (word.equals(" "))
		    return;
	    X = 0;
	    if (Y > 0)
		Y = Y+height;
	    Y = Y+realSize.height;
	    lineBreak = false;
	    newLine = false;
	}
	if (lineBreak)
	{
	    if (!preFormatted)
		if (word.equals(" "))
		    return;
	    X = 0;
	    lineBreak = false;
	    Y = Y+height;
	}
	// don't start off too far into vertical axis
	if (Y < height)
	    Y = height;
	// X = 0 only occurs when new line
	if (X == 0)
	{
	    if (!preFormatted)
		if (word.equals(" "))
		    return;
	    // Each indent level is 25 pixels plus a 3 pixel margin. E.g. indent 2 gives X=53.
	    X = Math.max(0, indent) * 25 + 3;
	    if (doBullet)
	    {
		// The bullet is a square of a third of the line height, set one line height left of X.
		// E.g. height 15 gives a 5x5 mark at X-15.
		int size = realSize.height;

		doBullet = false;

		switch(getBulletType())
		{
		case 0:
		    switch(getRoundBullet())
		    {
		    case 0:
			// solid round bullet
			g.fillOval(X-size, Y - size*2/4, size/3, size/3);
			break;
		    case 1:
			// solid square bullet
			g.fillRect(X-size, Y - size*2/4, size/3, size/3);
			break;
		    case 2:
			// open round bullet
			g.drawOval(X-size, Y - size*2/4, size/3, size/3);
			break;
		    case 3:
			// open square bullet
			g.drawRect(X-size, Y - size*2/4, size/3, size/3);
			break;
		    }
		    break;
		case 1:
		    // numbered bullet
		    String bullet = getNumberBullet();
		    FontMetrics fm = g.getFontMetrics();
		    // The number is right-aligned to end half a line height before X.
		    g.drawString(bullet, X-size/2-fm.stringWidth(bullet), Y - this.height + this.baseline);
		    break;
		}
	    }
	    if (!preFormatted)
		// If centering, get word plus subsequent words - until the line ends
		if (centered)
		{
		    // one line only please
		    int width = X;
		    
		    // Adds up the widths of this word and the following words until the line ends or would
		    // overflow, skipping tags. The leftover space is split evenly. E.g. limit 500 and sum
		    // 300 moves X by 100.
		    for(int i=nextWord;i<v.size();i++)
		    {
			htmlObject o = (htmlObject)v.elementAt(i);
			if (o.endsCurrentLine())
			    break;
			if (o instanceof htmlTag)
			    continue;
			if (width + o.width > leftMarginNcolWidth - Math.max(0, rightIndent)*25)
			    break;
			width = width + o.width;
		    }
		    X = X +Math.max(0,(leftMarginNcolWidth-Math.max(0, rightIndent)*25 - width)/2);
		}
	}
	// wrap to the next line if the word doesn't fit
	if (X + width > leftMarginNcolWidth - Math.max(0, rightIndent)*25 && !preFormatted)
	{
	    // A space at the wrap point is dropped rather than starting the new line.
	    if (word.equals(" "))
		return;
	    Y = Y+height;
	    X = 0;
	    // Starts a new line, so the lowest drawn point is measured again.
	    maxY = 0;
	    X = Math.max(0, indent) * 25 + 3;
	    if (centered)
	    {
		int width = X;
		
		for(int i=nextWord;i<v.size();i++)
		{
		    htmlObject o = (htmlObject)v.elementAt(i);
		    if (o.endsCurrentLine())
			break;
		    if (o instanceof htmlTag)
			continue;
		    if (width + o.width > leftMarginNcolWidth - Math.max(0, rightIndent)*25)
			break;
		    width = width + o.width;
		}
		X = X + Math.max(0, (leftMarginNcolWidth - Math.max(0, rightIndent)*25 - width)/2);
	    }
	}
	// draw word
	g.drawString(word, X, Y - this.height + this.baseline);
	// The top-left of the word, later used as the bookmark position.
	xy = new Point(X, Y - this.height);
	if (underline > 0)
	    g.drawLine(X, Y-this.height+this.baseline+maxDescent,
		       X+this.width, Y-this.height+this.baseline+maxDescent);
	if (hyperLink && hyperLinkString != null)
	{
	    String cstr;
	    // "file:" is stripped, "#" anchors are kept as they are, and any other link is resolved
	    // against urlBase.
	    if (hyperLinkString.toLowerCase().startsWith("file:"))
	    {
		// remove file: and return string
		try
		{
		    cstr = hyperLinkString.substring(5);
		} catch (Exception e)
		{
		    cstr = hyperLinkString;
		}
	    } else if (hyperLinkString.startsWith("#"))
	    {
		cstr = hyperLinkString;
	    }
	    else
		cstr = urlBase+hyperLinkString;
	    // The underline lies maxDescent below the text baseline.
	    g.drawLine(X, Y-this.height+this.baseline+maxDescent,
		       X+this.width, Y-this.height+this.baseline+maxDescent);
	    // if it's bold then draw another line to make it thicker
	    if (g.getFont().isBold())
		g.drawLine(X, Y-this.height+this.baseline+maxDescent+1,
			   X+this.width, Y-this.height+this.baseline+maxDescent+1);
	    // add new hyperlink to htmlVector
	    ((htmlVector)v).links.addElement(new htmlHyperLink(new Point(X, Y-this.height+this.baseline-maxAscent),
							       new Dimension(this.width, maxAscent+maxDescent), cstr));
	} else if (!nameStack.isEmpty())
	{	    
	    // check for named bookmark break
	    while(!nameStack.isEmpty())
	    {
		((htmlVector)v).bookmarks.addElement(new htmlBookmark(xy.y, (String)(nameStack.pop())));
	    }
	}
	// The lowest pixel reached on the current line.
	maxY = Math.max(maxY, Y-this.height+this.baseline+maxDescent);
	// update pointer
	X = X+ Math.max(0, width);
    }

    //
    // Advance the layout position like draw() without painting anything.
    //
    public void falseY(Graphics g, int leftMarginNcolWidth, int nextWord, Vector v)
    {
	// break line if necessary
	if (newLine)
	{
	    // This repeats draw's line-break, indent and wrap rules without painting, so it must stay
	    // in step with draw or positions will differ. Bullets, centering, links and bookmarks are
	    // left out.
	    if (!preFormatted)
		if (word.equals(" "))
		    return;
	    X = 0;
	    if (Y > 0)
		Y = Y+height;
	    Y = Y+realSize.height;
	    lineBreak = false;
	    newLine = false;
	}
	if (lineBreak)
	{
	    if (!preFormatted)
		if (word.equals(" "))
		    return;
	    X = 0;
	    lineBreak = false;
	    Y = Y+height;
	}
	// don't start off too far into vertical axis
	if (Y < height)
	    Y = height;
	// X = 0 only occurs when new line
	if (X == 0)
	{
	    if (!preFormatted)
		if (word.equals(" "))
		    return;
	    X = Math.max(0, indent) * 25 + 3;
	}
	// wrap to the next line if the word doesn't fit
	if (X + width > leftMarginNcolWidth - Math.max(0, rightIndent)*25 && !preFormatted)
	{
	    if (word.equals(" "))
		return;
	    Y = Y+height;
	    X = 0;
	    maxY = 0;
	    X = Math.max(0, indent) * 25 + 3;
	}
	maxY = Math.max(maxY, Y-height+baseline+maxDescent);
	// update pointer
	X = X+ Math.max(0, width);
    }

}
