package jHelp;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel drawn sunk into its parent: darker top and left edges, brighter bottom and right edges.
 */
class htmlRecessPanel extends Panel
{
  public Insets insets ()
  {
    return new Insets(4, 4, 4, 4);
  }

  public void paint (Graphics g)
  {
    int w = size().width, h = size().height;
    g.setColor(getBackground().darker());
    g.drawLine(0, 0, w - 1, 0);
    g.drawLine(0, 0, 0, h - 1);
    g.drawLine(1, 1, w - 2, 1);
    g.drawLine(1, 1, 1, h - 2);
    g.setColor(getBackground().brighter());
    g.drawLine(0, h - 1, w - 1, h - 1);
    g.drawLine(w - 1, 0, w - 1, h - 1);
  }
}
