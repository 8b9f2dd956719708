package com.ibm.eNetwork.beans.HOD.editors;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/** Editor of password String properties: the value is painted as asterisks, never as text. */
public class PasswordEditor extends StringPropertyEditor
{
  public boolean isPaintable()
  {
    return true;
  }

  public void paintValue(Graphics g, Rectangle box)
  {
    String text = getAsText();
    StringBuffer stars = new StringBuffer();
    for (int i = 0; i < text.length(); i++)
      stars.append('*');
    FontMetrics fm = g.getFontMetrics();
    g.drawString(stars.toString(), box.x + 2, box.y + (box.height + fm.getAscent() - fm.getDescent()) / 2);
  }
}
