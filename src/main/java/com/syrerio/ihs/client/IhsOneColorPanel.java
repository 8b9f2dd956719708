package com.syrerio.ihs.client;

import com.welmeno.jct.JctPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Draws a flat, outlined box of a single color, shown in place of a
 * color selection button when the user cannot change the color.
 * 
 * @see com.syrerio.ihs.client.IhsPopUpColorButton
 * 
 */
class  IhsOneColorPanel extends JctPanel
{
  public IhsOneColorPanel(Color color)
  {  
    super();
    setBackground(color);
  }

  public Dimension minimumSize()
  {
    // Minimum and preferred size are both fixed at 40 by 20.
    return new Dimension(40,20);
  }

  public Dimension preferredSize()
  {
    return new Dimension(40,20);
  }

  public void paintG(Graphics g)
  {
    super.paintG(g);
    g.setColor(Color.black);
    // drawRect covers width plus one pixel, so 39 by 19 outlines the full 40 by 20 area.
    g.drawRect(0,0,39,19);
  }

}
