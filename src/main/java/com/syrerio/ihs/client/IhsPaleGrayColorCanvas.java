/*
 * Shows a colour canvas like its base class, then draws a one-pixel dark gray outline around it on
 * each paint. The size given to the constructor is kept in size_ and fixes the outline's extent.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.tinterface.IhsTopologySettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

class IhsPaleGrayColorCanvas extends IhsColorCanvas
{
private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n" + 
                                        "5697-GEM\n" + 
                                        "(c)Example Vendor 1997,2001\n" + 
                                        "All rights reserved";
  //---------------------------------------------------------------+
  //
  // Constructor
  //
  //--------------------------------------------------------------+

  public IhsPaleGrayColorCanvas(Component parent, String name, Dimension dim, boolean fReferenced, Color color)
  {
    super(parent, name, dim, fReferenced, color);
    // The size is stored separately here because paint outlines the area given at construction.
    size_ = dim;

  }

  //--------------------------------------------------------------+
  //
  // Paint the canvas with a dark gray border
  //
  //--------------------------------------------------------------+

  public void paint(Graphics g)
  {
    super.paint(g);
    // The outline colour comes from IhsTopologySettings.DARKGRAY parsed as a decimal int, so a
    // non-numeric value would throw NumberFormatException.
    g.setColor(new Color (Integer.parseInt(IhsTopologySettings.DARKGRAY)));
    getLocation();
    // drawRect covers width + 1 pixels, so subtracting 1 keeps the outline inside; a 20 by 10 size
    // gives drawRect(0, 0, 19, 9).
    g.drawRect(0, 0, size_.width -1, size_.height - 1);   
  }

  //--------------------------------------------------------------+
  //
  // data members
  //
  //--------------------------------------------------------------+
  private Dimension size_ = null;

}//end-class
