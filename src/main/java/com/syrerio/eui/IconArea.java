/*
 * Lays out icons left to right with 5-pixel gaps and finds them by component name. Its insets
 * leave room for a bevel of thickness plus gap on every side. Preferred size raises the flow
 * layout's height to a minimum of a 16-pixel row plus those insets.
 */
package com.syrerio.eui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * This class provides an area of a footbar where icons will be shown
 */
public class IconArea extends JPanel {

  private int thickness;
  private int gap;
  private Image image;

  public IconArea() {
    thickness = 3;
    gap = 1;
    setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

    // need to worry about bounds
    setBorder(BorderFactory.createLoweredBevelBorder());
  }

  public void addIcon(Icon icon) {
    add(icon);
  }

  public Icon getIcon(String name) {
    Icon icon = null;
    Component comps[] = this.getComponents();

    // Returns the first child whose name equals the argument, or null when none matches.
    for (int i = 0; i < comps.length; i++) {
      if (comps[i].getName().equals(name)) {
        icon = ((Icon)comps[i]);
        break;
      }
    }
    return(icon);
  }

  //  override to account for the border
  public Insets getInsets() {
    // With thickness 3 and gap 1, each inset is 4, so the minimum height is 16 + 4 + 4 = 24.
    int insetsize = thickness + gap;
    return(new Insets(insetsize, insetsize, insetsize, insetsize));
  }

  public Dimension getMinimumSize() {
    final int defaultheight = 16;
    Insets insets = getInsets();
    return(new Dimension(getSize().width, defaultheight + insets.top
      + insets.bottom));
  }

  public Dimension getPreferredSize() {
    Dimension superpref = super.getPreferredSize();

    if (superpref.height < getMinimumSize().height) {
      return(new Dimension(superpref.width, getMinimumSize().height));
    } else {
      return(superpref);
    }
  }

  public void paint(Graphics g) {
    final int top = 0;
    final int left = 0;
    int width = getSize().width;
    int height = getSize().height;
    int i = 0;
    int misc = 0;

    g.setColor(getBackground());

    // Draws thickness nested rectangles, each one pixel further in and two pixels smaller, before
    // the children paint over them.
    for (i = thickness; i > 0; i--) {
      g.draw3DRect(left + misc, top + misc, width, height, false);
      misc++;
      width -= 2;
      height -= 2;
    }
    super.paint(g);
  }

  public void removeIcon(Icon icon) {
    remove(icon);
  }

}
