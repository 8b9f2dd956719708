package jHelp;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.Vector;

/**
 * An inline image placed by the shared flow state of htmlObject. Its width carries 4 extra pixels,
 * and drawing starts 2 pixels in from X.
 */
class htmlImage extends htmlObject
{
  public static final int BOTTOM = 0,
			  MIDDLE = 1;

  Image image;
  int border,
      borderThickness,
      align,
      imageWidth,
      imageHeight;
  boolean scale = false;
  Dimension realSize;
  Container instance;

  htmlImage (Image i, Container imageInstance)
  {
    image = i;
    instance = imageInstance;
    xy = null;
    if(image != null)
    {
      // getWidth and getHeight return -1 while the image size is not yet known, so the sizes start
      // at -1 in that case.
      imageWidth = width = image.getWidth(imageInstance);
      imageHeight = height = image.getHeight(imageInstance);
      // border is still 0 at this point, so only the 4-pixel pad changes the size until
      // setImageBorder or getDim runs.
      height += 2 * border;
      baseline = height;
      width += 4 + 2 * border;
    }
    else
    {
      baseline = height = imageHeight = width = imageWidth = 0;
    }
  }

  // scaling by width is not supported
  public void setImageWidth (int pixels)
  {
  }

  // scaling by height is not supported
  public void setImageHeight (int pixels)
  {
  }

  public void setImageAlign (int a)
  {
    // With no image this is ignored and align stays BOTTOM. MIDDLE puts the baseline at half the
    // height, e.g. height 41 gives 20.
    if(image != null)
    {
      align = a;
      if ( align == MIDDLE )
	 baseline = height / 2;
      else
         baseline = height; // default alignment is bottom
    }
  }

  public void setImageBorder (int b)
  {
    if(image != null)
    {
      // For example, a 40-pixel-high image with border 2 becomes 44 high. getDim later adds
      // IMAGEPAD and the 4-pixel pad.
      border = b;
      height = imageHeight + (2 * b); // extra for the border
      width = imageWidth + (2 * b);   // same notion
      if ( align == MIDDLE )
	 baseline = height / 2;
      else
         baseline = height; // default alignment is bottom
    }
  }
	

  /**
   * Places the image at the shared pen position, wrapping and centering as text does. It then
   * paints the image and records link or bookmark areas. Keep the placement steps in step with
   * falseY.
   */
  public synchronized void draw (Graphics g, int max, int firstPosition, 			Vector allElements)
  {
    if (image == null)
      return;

    g.setFont(currentFont);
    FontMetrics fm = g.getFontMetrics();

    // if a new line occurred then reset X value
    if (newLine)
    {
      // A new line moves down by this image's height plus one font line; a plain line break moves
      // down only by the height.
      X = 0;
      Y += height;
      Y += fm.getHeight();
      lineBreak = false;
      newLine = false;
    }

    // if a line break occurred then reset X value
    if (lineBreak)
    {
      X = 0;
      lineBreak = false;
      Y += height;
    }

    if ( Y < height )
       Y = height;  // force image start to be at least at the top

    // do the indent if necessary
    if (X == 0)
    {
      X = Math.max(0, indent) * INDENT + 3;
      if (doBullet)
      {
        g.fillOval(X - fm.getHeight(), Y - (fm.getHeight() * 2 / 4), (fm.getHeight() / 3), (fm.getHeight() / 3));
        doBullet = false;
      }
      if (!preFormatted && centered)
      {
	// center the text, if option selected
	int counter = X;
	htmlObject tempTag;
	// Sum the widths of the visible objects from here until the line ends or the next one would
	// overflow. Tags add nothing.
	for (int look = firstPosition; look < allElements.size(); look++)
	{
	  tempTag = (htmlObject) allElements.elementAt(look);
	  if (tempTag.endsCurrentLine()) // must come before test for htmlTag
	    break;
	  if (!(tempTag instanceof htmlTag))
	  {
	    if (counter + tempTag.width > max - (Math.max(0, rightIndent) * INDENT))
	      break;
	    else
	      counter += tempTag.width;
	  }
	}

	// Shift by half the free space, e.g. max 500, no right indent and 300 used gives 100.
	X += (max - (Math.max(0, rightIndent) * INDENT) - counter) / 2;
      }
    }

    // if past right edge and not preformatted
    if (X + width > max - (Math.max(0, rightIndent) * INDENT) && !preFormatted)
    {
      // Wrap to below the lowest pixel of the previous line. Unlike the indent above, this start
      // has no 3-pixel offset.
      Y = maxY + height;
      X = Math.max(0,indent) * INDENT;
      maxY = 0;
      if (centered)
      {
	// center the text, if option selected
	int counter = X;
	htmlObject tempTag;
	for (int look = firstPosition; look < allElements.size(); look++)
	{
	  tempTag = (htmlObject) allElements.elementAt(look);
	  if (tempTag.endsCurrentLine()) // must come before test for htmlTag
	    break;
	  if (!(tempTag instanceof htmlTag))
	  {
	    if (counter + tempTag.width > max - (Math.max(0, rightIndent) * INDENT))
	      break;
	    else
	      counter += tempTag.width;
	  }
	}
	// Same centering as above, measured from the wrapped start.
	X += (max - (Math.max(0, rightIndent) * INDENT) - counter) / 2;
      }
    }

    // okay, now draw
    if ( align == MIDDLE )
    {
      if (border > 0)
      {
        g.setColor(fgColor);  // draw a border for our image
	// One rectangle per pixel of border thickness, each drawn one step further in.
	int w = border;
        for (int j = 0; j < border; j++)  // draw it one pixel thick
	{
          g.drawRect(X + 2 + j, Y - height + baseline - (imageHeight / 2) - w, imageWidth + (2 * w), imageHeight + (2 * w) );
	  --w;
	}
      }

      if (scale)
      { 
          g.drawImage(image, X + 2 + border, Y - height + baseline - (imageHeight / 2), imageWidth, imageHeight, instance);
      }
      else
      {
          g.drawImage(image, X + 2 + border, Y - height + baseline - (imageHeight / 2), instance);
      }

      // calculate height of highest object
      maxY = Math.max(maxY, Y - height + baseline - (imageHeight / 2) + imageHeight + border);
      // xy is the border's top-left corner. The link rectangle and bookmarks below use it before
      // it is replaced.
      xy = new Point(X + 2, Y - height + baseline - (imageHeight / 2) - border); // record starting pixel location
    }
    else
    {
      if (border > 0)
      {
	 g.setColor(fgColor); // draw a border around our image
	 int w = 2 * border;
         for (int j = 0; j < border; j++)  // draw 'border' pixels thick
	 {
           g.drawRect(X + 2 + j, Y - height + baseline - imageHeight - w, imageWidth + (w - j), imageHeight + (w - j) );
	   --w;
	 }
      }
      if (scale)
      {
          g.drawImage(image, X + 2 + border, Y - height + baseline - imageHeight - border, imageWidth, imageHeight, instance);
      }
      else
      {
          g.drawImage(image, X + 2 + border, Y - height + baseline - imageHeight - border, instance);
      }

      // With bottom alignment the baseline is already the lowest point of the image.
      maxY = Math.max(maxY, Y - height + baseline);
      xy = new Point(X + 2, Y - height + baseline - imageHeight - border);
    }

    // if a hyperlink
    if (hyperLink && hyperLinkString != null)
    {
      String urlString;
      // Local file links drop their prefix, anchors stay as they are, and anything else is
      // resolved against urlBase. allElements has to be an htmlVector to take the link.
      if (hyperLinkString.toLowerCase().startsWith("file:"))
      {
	 try
	 {
	   urlString = hyperLinkString.substring(5);  // "file:" is 5 characters long
	 }
	 catch (Exception truncateProblem)
	 {
	   urlString = hyperLinkString;
	 }
      }
      else if (hyperLinkString.startsWith("#"))
      {
        // accept it
        urlString = hyperLinkString;
      }
      else
      {
	 // add default url path to url
	 urlString = urlBase + hyperLinkString;
      }
      ((htmlVector) allElements).links.addElement(new htmlHyperLink(xy, new Dimension(width - 4, imageHeight + (2 * border)), urlString));
    }
    // check if there is a bookmark to add
    else if (!nameStack.isEmpty())
    {
      // Bookmarks are added only when the image is not a link. Draining the stack places each name
      // once.
      while (!(nameStack.isEmpty()))
	((htmlVector) allElements).bookmarks.addElement(new htmlBookmark(xy.y, (String) nameStack.pop()));
    }
    // From here on xy holds the top-left of the reserved box, which getYPos reports.
    xy = new Point(X + 2, Y - height);  // record real starting pixel location
    X += width;
  }


  /**
   * Runs the same placement as draw without painting or centering, only to track maxY for line
   * heights.
   */
  public synchronized void falseY (Graphics g, int max, int firstPosition, Vector allElements)
  {
    if (image == null)
      return;

    g.setFont(currentFont);
    FontMetrics fm = g.getFontMetrics();

    // if a new line occurred then reset X value
    if (newLine)
    {
      X = 0;
      Y += height;
      Y += fm.getHeight();
      lineBreak = false;
      newLine = false;
    }

    // if a line break occurred then reset X value
    if (lineBreak)
    {
      X = 0;
      lineBreak = false;
      Y += height;
    }

    if ( Y < height )
       Y = height;  // force image start to be at least at the top

    // do the indent if necessary
    if (X == 0)
    {
      X = Math.max(0, indent) * INDENT + 3;
    }

    // if past right edge and not preformatted
    if (X + width > max - (Math.max(0, rightIndent) * INDENT) && !preFormatted)
    {
      Y = maxY + height;
      X = Math.max(0,indent) * INDENT;
      maxY = 0;
    }

    // okay, now calculate max y value
    if ( align == MIDDLE )
    {
      // calculate height of highest element
      maxY = Math.max(maxY, Y - height + baseline - (imageHeight / 2) + imageHeight + border);
    }
    else
    {
      maxY = Math.max(maxY, Y - height + baseline);
    }
    X += width;
  }

  public Dimension getDim (Graphics g)
  {
     // Final size, e.g. a 100x40 image with border 2 gives 108x47, baseline 47, or 23 when MIDDLE.
     if(image != null)
     {
       width = imageWidth + (2 * border);
       height = imageHeight + (2 * border) + IMAGEPAD;
       if ( align == MIDDLE )
         baseline = height / 2;
       else
         baseline = height; // default alignment is bottom
       width += 4;
       realSize = new Dimension(width, height);
     }
     else
     {
       height = width = 0;
     }
     return(new Dimension(width, height));
  }

  public void setHeight (int h)
  {
    if(image != null)
    {
      height = h;
    }
  }

  public void setWidth (int w)
  {
    if(image != null)
    {
      width = w;
    }
  }

  public void setBaseline (int b)
  {
    if(image != null)
    {
      baseline = b;
    }
  }

  public int getBaseline ()
  {
    return baseline;
  }

  /**
   * Returns 0 until draw has run.
   */
  public int getYPos ()
  {
    if(xy != null)
      return xy.y;
    else
      return 0;
  }

  public String toString ()
  {
    return(new String("image"));
  }
}
