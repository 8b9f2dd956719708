package com.syrerio.eui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * This class provides an area of the footer bar where messages can be
 * shown
 */
public class MessageArea extends JPanel {

  protected String message;
  protected static final int thickness = 2;
  protected int    height = 24;


  public
  MessageArea() {
    super();
    setLayout(new BorderLayout());
    setBorder(BorderFactory.createLoweredBevelBorder());
    displayMsg("Hello?");
  }

  public void
  displayMsg(String msg) {
    message = msg;
    repaint();
  }

  // A good preferred size
  public Dimension
  getPreferredSize() {
    Dimension ourSize = getSize();
    // An unbounded width lets this area absorb all spare footer width. Height starts at 24 pixels.
    return (new Dimension(Integer.MAX_VALUE, height) );
  }

  public void
  paint(Graphics g) {
    final int top = 0;
    final int left = 0;
    Dimension ourSize = getSize();
    Point top_left = new Point(left+thickness-1, top+thickness-1);

    FontMetrics fm = g.getFontMetrics();

    // paint the background that will draw the borders and
    // the background color itself
    super.paint(g);

    if (message != null) {
	g.setColor(Color.black);
      // Height only grows. With font height 20, 20 + 2*3 = 26 exceeds 24 and replaces it. The new
      // value takes effect on the next layout.
      height = (fm.getHeight() + thickness*3 <= height ? height : fm.getHeight()+thickness*3);
      // Centres the ascent vertically. With a 24-pixel area and ascent 12: 12 + 6 - 1 = 17.
      int foot = (ourSize.height/2) + (fm.getAscent()/2) - 1;
	g.drawString(message, 10, foot );
    }
  }
}
