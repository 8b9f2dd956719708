/*
 * Visible components are measured the same way for both sizing and placement: preferredLayoutSize
 * sums their heights and gaps and takes the widest, and layoutContainer reuses that total to
 * centre the block vertically. The minimum size is the preferred size.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible components out one below the other at their preferred sizes, each centred
 * across the container, the whole block centred top to bottom, with gap pixels between them.
 */
public class CenterLayout implements LayoutManager
{
  /**
   * Goes only between visible components, so n of them add n-1 gaps.
   */
  private int gap;

  public CenterLayout(int gap)
  {
    this.gap = gap;
  }

  /**
   * Nothing to record, because each pass reads the components straight from the parent.
   */
  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    int w = 0, h = 0, n = 0;
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      Component c = parent.getComponent(i);
      if (!c.isVisible())
        continue;
      Dimension d = c.getPreferredSize();
      w = Math.max(w, d.width);
      h += d.height;
      n++;
    }
    // Example: heights 20 and 30 with gap 5 give 55; one or no visible component adds no gap.
    if (n > 1)
      h += gap * (n - 1);
    Insets in = parent.getInsets();
    return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    return preferredLayoutSize(parent);
  }

  public void layoutContainer(Container parent)
  {
    Insets in = parent.getInsets();
    Dimension pref = preferredLayoutSize(parent);
    int width = parent.getSize().width - in.left - in.right;
    // pref.height already includes the insets. Example: height 100 and pref 60 start at top inset
    // plus 20. The max stops a short container from pushing the block above the top inset.
    int y = in.top + Math.max(0, (parent.getSize().height - pref.height) / 2);
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      Component c = parent.getComponent(i);
      if (!c.isVisible())
        continue;
      Dimension d = c.getPreferredSize();
      int w = Math.min(d.width, width);
      // Wider components are cut to the inner width. Example: inner width 100 and w 40 place x at
      // left inset plus 30.
      c.setBounds(in.left + (width - w) / 2, y, w, d.height);
      y += d.height + gap;
    }
  }
}
