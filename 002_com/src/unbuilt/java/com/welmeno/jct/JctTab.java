package com.welmeno.jct;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.net.URL;

/* Class:          JctTab
** Description:    This class implements the complete definition of one tab to be placed in a
**                 JctTabPanel.
*/
public class JctTab extends JctHeavyPanel
{

  private Color ivCaptionColor = Color.black;
  private Rectangle ivHandleRect;

  /**
   * Transient, so the image is not written when the tab is serialized; only ivImageURL is kept.
   */
  private transient Image ivImage;
  private Dimension ivImageSize;
  private String ivCaption = "JctTab";
  private boolean ivTabVisible = true;
  private boolean ivIgnoreClick = false;
  private URL ivImageURL;

/**
 * JctTab constructor.
 */
public JctTab()
{
  super(true);
  init();
}
    /**
 * JctTab constructor.
 * @param caption java.lang.String
 */
public JctTab(String caption)
{
  super(true);
  ivCaption = caption;
  init();
}

    /**
 * JctTab constructor.
 * @param caption java.lang.String
 * @param image java.awt.Image
 * @param imageSize java.awt.Dimension
 */
public JctTab(String caption, java.awt.Image image, Dimension imageSize)
{
  super(true);
  ivCaption = caption;
  ivImage = image;
  ivImageSize = imageSize;
  init();
}

    /**
 * Returns the insets of this tab.
 */
public  Insets Insets()
{
  // Leaves 10 pixels above the tab contents and 3 on each other side.
  return new Insets(10,3,3,3);
}

/**
 * Returns the insets of this tab for layout.
 */
public Insets getInsets()
{
  return Insets();
}

/**
 * @return java.lang.String
 */
public  String getCaption()
{
  return ivCaption;
}


/**
 * @return java.awt.Color
 */
public  Color getCaptionColor()
{
  return ivCaptionColor;
}


/**
 * @return java.awt.Rectangle
 */
Rectangle getHandleRect()
{
  return ivHandleRect;
}

  boolean getIgnoreClick()
  { return ivIgnoreClick; }

/**
 * @return java.awt.Image
 */
public Image getImage()
{
    return ivImage;
}


/**
 * @return java.awt.Dimension
 */
Dimension getImageSize()
{
  return ivImageSize;
}


/**
 * @return java.net.URL
 */
public URL getImageURL()
{
  return ivImageURL;
}


/**
 * @return boolean
 */
public boolean getTabVisible()
{
  return isTabVisible();
}

/** Initialize the tab. */
  private void init()
  {
    setBufferMode(1);
    setBackground(SystemColor.control);
  }
/**
 * @return boolean
 */
public boolean isTabVisible()
{
  return ivTabVisible;
}

/** Refresh the tab panel to which this tab belongs*/
  private void refreshTabPanel()
  {
    // Without a parent the tab is in no panel yet, so only the field change takes effect.
    Container parent = getParent();
    if (parent != null) // if this tab is in a tab panel, refresh that tab panel
    {
      // The argument is a delay: the parent is repainted within 10 ms.
      parent.repaint(10);

      Container grandParent = parent.getParent();
      if (grandParent != null)
      {
        // The container two levels up is invalidated first, because validate only lays out a
        // container that is marked invalid; the new caption, image or visibility can then change
        // its layout.
        grandParent.invalidate();
        grandParent.validate();
        grandParent.repaint(10);
      }
    }

  }
/**
 * @param caption java.lang.String
 */
public void setCaption(String caption)
{
  ivCaption = caption;
  refreshTabPanel();
}


/**
 * @param color java.awt.Color
 */
public  void setCaptionColor(Color color)
{
  ivCaptionColor = color;
}
  /**
 * @param rect java.awt.Rectangle
 */
void setHandleRect(Rectangle rect)
{
  ivHandleRect = rect;
}


void setIgnoreClick(boolean val)
{ ivIgnoreClick = val; }
/**
 * @param image java.awt.Image
 */
public void setImage(Image image)
{
  ivImage = image;
  // refresh enclosing tab pane
  refreshTabPanel();
}


/**
 * @param imageURL java.net.URL
 */
public void setImageURL(URL imageURL)
{
  Image im = null;
  // The URL is stored even if loading fails, and the previous image then stays in place.
  ivImageURL = imageURL;
  try
  {
    // Exceptions are printed to System.out instead of being thrown.
    im = Toolkit.getDefaultToolkit().getImage(imageURL);
  }
  catch (Exception e)
  { e.printStackTrace(System.out); }
  if (im != null)
    setImage(im);
}


/**
 * @param val boolean
 */
public void setTabVisible(boolean val)
{
  ivTabVisible = val;
  refreshTabPanel();
}
}
