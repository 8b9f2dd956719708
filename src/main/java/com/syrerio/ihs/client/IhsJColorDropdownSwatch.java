/*
 * Draws a dropdown-style icon: a swatch of the given color with a shadow-colored border, then a
 * shadow-colored down arrow to its right. paintIcon offsets the arrow by box width plus spacing,
 * so getIconWidth sums the three widths (21 + 21 + 6 = 48).
 */
package com.syrerio.ihs.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.SystemColor;

import javax.swing.Icon;

//@class IhsJColorDropdownSwatch
class IhsJColorDropdownSwatch implements Icon {


  private Color color_;


  public IhsJColorDropdownSwatch( Color c ) {
    color_ = c; 
  }


  public int getIconWidth() {
    return BOX_WIDTH + TRIANGLE_WIDTH + SPACE_BETWEEN;
  }


  public int getIconHeight() {
    return BOX_HEIGHT;
  }
  
  
  public void paintIcon( Component c, Graphics g, int x, int y ) {
    paintBox( c, g, x, y );
    paintTriangle( c, g, x + BOX_WIDTH + SPACE_BETWEEN, y );
  }
  
  
  /**
   * Fills the whole square in the border color, then overpaints an inset square in the swatch
   * color, leaving a 2-pixel border; with 21 pixels the inner fill is 17 by 17, starting at x + 2.
   */
  public void paintBox( Component c, Graphics g, int x, int y ) {
    g.setColor( SystemColor.controlShadow );
    g.fillRect( x, y, BOX_WIDTH, BOX_HEIGHT );

    g.setColor( color_ );
    g.fillRect( x + OUTLINE_WIDTH, y + OUTLINE_WIDTH, BOX_WIDTH - (2 * OUTLINE_WIDTH), 
        BOX_HEIGHT - (2 * OUTLINE_WIDTH) );
  }
  
  
  public void paintTriangle( Component c, Graphics g, int x, int y ) {
    g.setColor( SystemColor.controlShadow );
    // The insets give a triangle 14 wide and 13 tall inside the 21-pixel square.
    g.fillPolygon( getTriangle( x + 3, y + 4, TRIANGLE_WIDTH - 7, TRIANGLE_HEIGHT - 8 ) );
  }
  

  
  /**
   * The two top corners come first and the apex sits below at mid-width, so the triangle points
   * down.
   */
  Polygon getTriangle( int x, int y, int width, int height ) {
    Polygon p = new Polygon();
    p.addPoint( x, y );
    p.addPoint( x + width, y );
    p.addPoint( x + (width/2), y + height );
    
    return p;
  } // end of getTriangle


  /**
   * BOX_HEIGHT and the triangle sizes are read from BOX_WIDTH during initialization, so BOX_WIDTH
   * must stay declared before them.
   */
  private static int 
    SPACE_BETWEEN = 6, 
    BOX_WIDTH = 21, 
    OUTLINE_WIDTH = 2, 
    BOX_HEIGHT = BOX_WIDTH, 
    TRIANGLE_WIDTH = BOX_WIDTH, 
    TRIANGLE_HEIGHT = BOX_HEIGHT;


} // end of class IhsJColorDropdownSwatch
