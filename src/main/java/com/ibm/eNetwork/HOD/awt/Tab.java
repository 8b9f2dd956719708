/*
 * Shows one tab: a panel around a TabText label, where a press on either reports the tab to its
 * owning TabPanel through tabClicked. The selected flag controls both the insets and the painted
 * outline.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * One tab of a TabPanel: its label with a raised outline open at the bottom when selected.
 * Clicking it selects its card.
 */
public class Tab extends Panel implements FocusListener
{
  private TabText text;
  TabPanel owner;
  private boolean selected;

  public Tab(String label)
  {
    super(new BorderLayout());
    text = new TabText(label);
    add("Center", text);
    MouseAdapter click = new MouseAdapter() {
      public void mousePressed(MouseEvent e)
      {
        // owner is set by TabPanel.addCard, so a tab not yet added ignores clicks.
        if (owner != null)
          owner.tabClicked(Tab.this);
      }
    };
    addMouseListener(click);
    // A press on the child label goes to the label, not the panel, so it needs the listener too.
    text.addMouseListener(click);
    addFocusListener(this);
  }

  public String getLabel()
  {
    return text.getText();
  }

  void setSelected(boolean selected)
  {
    this.selected = selected;
    text.setSelected(selected);
    repaint();
  }

  public boolean isSelected()
  {
    return selected;
  }

  public java.awt.Insets getInsets()
  {
    // Zero bottom inset lets the selected label reach the open bottom edge.
    return new java.awt.Insets(2, 2, selected ? 0 : 2, 2);
  }

  public void paint(Graphics g)
  {
    // Subtracting 1 gives the last pixel: a 40x20 tab draws to x=39, y=19.
    int w = getSize().width - 1;
    int h = getSize().height - 1;
    g.setColor(BorderPanel.OUTER_COLORS[0]);
    g.drawLine(0, h, 0, 1);
    g.drawLine(1, 0, w - 1, 0);
    g.setColor(BorderPanel.OUTER_COLORS[1]);
    g.drawLine(w, 1, w, h);
    if (!selected)
    {
      g.setColor(BorderPanel.OUTER_COLORS[0]);
      g.drawLine(0, h, w, h);
    }
    super.paint(g);
  }

  public void focusGained(FocusEvent e)
  {
    text.focusGained(e);
  }

  public void focusLost(FocusEvent e)
  {
    text.focusLost(e);
  }
}
