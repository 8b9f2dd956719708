package com.ibm.eNetwork.HOD.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.SystemColor;

/**
 * A panel with a 3D border: type 0 looks raised, type 1 sunken. The static helpers draw the same
 * border, or a dotted focus box, on any component.
 */
public class BorderPanel extends Panel
{
  /** Top-left and bottom-right colours of the outer line of a raised border. */
  public static final Color[] OUTER_COLORS = { SystemColor.controlLtHighlight, SystemColor.controlDkShadow };
  /** The same for the inner line. */
  public static final Color[] INNER_COLORS = { SystemColor.controlHighlight, SystemColor.controlShadow };

  private int type;

  public BorderPanel(int type)
  {
    this.type = type;
  }

  public int getType()
  {
    return type;
  }

  public void setType(int type)
  {
    if (this.type != type)
    {
      this.type = type;
      repaint();
    }
  }

  public Insets getInsets()
  {
    return getInsets(type);
  }

  /** The room a border of the given type takes on each side. */
  public static Insets getInsets(int type)
  {
    return new Insets(2, 2, 2, 2);
  }

  public void paint(Graphics g)
  {
    int w = getSize().width;
    int h = getSize().height;
    draw(g, OUTER_COLORS, type, 0, 0, w - 1, h - 1);
    draw(g, INNER_COLORS, type, 1, 1, w - 2, h - 2);
    super.paint(g);
  }

  /**
   * Draws a one-pixel 3D rectangle from (x1, y1) to (x2, y2): colors[0] on the top and left,
   * colors[1] on the bottom and right for type 0 (raised), the other way round for type 1.
   */
  public static void draw(Graphics g, Color[] colors, int type, int x1, int y1, int x2, int y2)
  {
    Color light = (type == 1) ? colors[1] : colors[0];
    Color dark = (type == 1) ? colors[0] : colors[1];
    Color old = g.getColor();
    g.setColor(light);
    g.drawLine(x1, y1, x2 - 1, y1);
    g.drawLine(x1, y1, x1, y2 - 1);
    g.setColor(dark);
    g.drawLine(x1, y2, x2, y2);
    g.drawLine(x2, y1, x2, y2);
    g.setColor(old);
  }

  /** Draws the outline of r with every other pixel set, in the current colour. */
  public static void drawDottedBox(Graphics g, Rectangle r)
  {
    int x2 = r.x + r.width;
    int y2 = r.y + r.height;
    for (int x = r.x; x <= x2; x += 2)
    {
      g.drawLine(x, r.y, x, r.y);
      g.drawLine(x, y2, x, y2);
    }
    for (int y = r.y; y <= y2; y += 2)
    {
      g.drawLine(r.x, y, r.x, y);
      g.drawLine(x2, y, x2, y);
    }
  }
}
