package com.ibm.eNetwork.HOD.awt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Holds one component and scrolls it by placing it at zero or negative offsets. The no-argument
 * constructor makes a filler panel with no component; it reports its own size as preferred, and
 * while c is null filler must stay true, because the non-filler paths all call into c.
 */
public class HelperPanel extends Panel {
  protected Component c;
  protected int width;
  protected int height;
  protected int currentX, currentY;
  protected boolean filler = false;

  /**
   * Holds a component that can be shifted within this panel.
   *
   * @param c Component to be managed.
   */

  public HelperPanel(Component c) {
    // Null layout, so the offsets set by setStartX and setStartY are not overwritten by a layout
    // manager.
    setLayout(null);

    this.c = c;
    add(c);
    c.setLocation(0,0);
  }

  public HelperPanel() {
    filler = true;
  }

  protected void setFiller(boolean f) {
    filler = f;
  }

  protected boolean isFiller() {
    return filler;
  }

  public void setSize(int x, int y) {
    super.setSize(x,y);
    if (filler && c != null) {
      c.setSize(x,y);
    }
  }

  public Dimension getMaximumSize() {
    return getPreferredSize();
  }

  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  public Dimension getPreferredSize() {
    if (filler) {
      return new Dimension(getSize().width, getSize().height);
    } else {
      // A non-filler panel takes its preferred, minimum and maximum size from the held component.
      return c.getPreferredSize();
    }
  }

  public void update(Graphics g) {
    paint(g);
  }

  /**
   * Sets the starting X position of the associated component.
   */

  public void setStartX(int x) {
    c.setLocation(x,currentY);
    currentX = x;
    c.repaint();
  }

  /**
   * Gets the relative Start X of the contained component.
   */

  public int getStartX() {
    return currentX;
  }

  /**
   * Sets the starting Y of the contained component.
   */

  public void setStartY(int y) {
    c.setLocation(currentX,y);
    currentY = y;
    c.repaint();
  }

  /**
   * Gets the relative Start Y of the contained component.
   */

  public int getStartY() {
    return currentY;
  }

  /**
   * Pulls the component back so its far edge does not stop short of the panel's edge, never past
   * 0. Example: panel 300 wide, component 500, currentX -250 gives end 250, so currentX becomes
   * 300-250-250 = -200. A component 200 wide at -50 would give 100, which is clamped to 0.
   */
  protected void checkAlignment() {
    int end = currentX+c.getSize().width;
    int size = getSize().width;
    if (size > end) {
      currentX = size-end+currentX;
      if (currentX > 0)
        currentX = 0;
      setStartX(currentX);
    }
    end = currentY+c.getSize().height;
    size = getSize().height;
    if (size > end) {
      currentY = size-end+currentY;
      if (currentY > 0)
        currentY = 0;
      setStartY(currentY);
    }
  }

  public Rectangle getViewport() {
    Dimension size = getSize();
    // The origin is the negated offset: a component at x -200 shows its content from x 200.
    return new Rectangle(-currentX,-currentY,size.width,size.height);
  }

  /**
   * Finds the position of a Component relative to the contained component.
   */

  public Point getRelativeLocation(Component comp) {
    // Walks up the parents until it reaches a direct child of c, adding up locations. comp must
    // lie inside c, or the walk reaches a null parent.
    if (comp.getParent() == c) {
      return comp.getLocation();
    } else {
      Point p = getRelativeLocation(comp.getParent());
      Point n = comp.getLocation();
      return new Point(p.x+n.x,p.y+n.y);
    }
  }
}
