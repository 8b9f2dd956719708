package com.ibm.eNetwork.beans.HOD.colormap;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * The sample field of the colour dialogs: its text in the chosen foreground on the chosen
 * background. With the text disabled only the background is shown.
 */
public class ColorStatusLabel extends Canvas
{
  private String text;
  private boolean textEnabled = true;

  public ColorStatusLabel (String text, Color fg, Color bg)
  {
    this.text = text;
    setForeground(fg);
    setBackground(bg);
  }

  public void setTextEnabled (boolean enabled)
  {
    textEnabled = enabled;
    repaint();
  }

  /**
   * Shows the sample in new colours.
   */
  public void repaint (Color fg, Color bg)
  {
    setForeground(fg);
    setBackground(bg);
    repaint();
  }

  public Dimension getPreferredSize ()
  {
    FontMetrics fm = getFontMetrics(getFont());
    return new Dimension(fm.stringWidth(text) + 16, fm.getHeight() + 8);
  }

  public void paint (Graphics g)
  {
    Dimension d = getSize();
    g.setColor(getBackground());
    g.fillRect(0, 0, d.width, d.height);
    if (textEnabled && text != null)
    {
      FontMetrics fm = g.getFontMetrics();
      g.setColor(getForeground());
      g.drawString(text, (d.width - fm.stringWidth(text)) / 2, (d.height - fm.getHeight()) / 2 + fm.getAscent());
    }
  }
}
