/*
 * Six-pixel-wide canvas of a caller-given height that works as a highlight strip: it turns black
 * while the mouse is over it and light gray when the mouse leaves. paintBlack and paintGray set
 * the same two colors from code, and each change calls repaint so the new color shows at once.
 */
package com.syrerio.ihs.client;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class IhsDropOnCanvas extends Canvas
{
  private static final String COPYRIGHT =
        "Licensed Materials-Property "
      + "Acme Software\n5697-GEM"
      + "\n(c)Acme Software 1997,2001\n"
      + "All rights reserved";

  private final int CANVAS_WIDTH = 6;

  /**
   * The background stays at the platform default until the mouse first enters or one of the paint
   * methods is called.
   */
  public IhsDropOnCanvas(int height)
  {
    setSize(CANVAS_WIDTH,height);
    addMouseListener(new RMouseAdapter(this));
  }

  public void paintBlack()
  {
    setBackground(Color.black);
    repaint();
  }

  public void paintGray()
  {
    setBackground(Color.lightGray);
    repaint();
  }

  static class RMouseAdapter extends MouseAdapter
  {
    private final IhsDropOnCanvas canvas;

    RMouseAdapter(IhsDropOnCanvas canvas)
    {
      this.canvas = canvas;
    }

    public void mouseEntered(MouseEvent event)
    {
      canvas.setBackground(Color.black);
      canvas.repaint();
    }

    public void mouseExited(MouseEvent event)
    {
      canvas.setBackground(Color.lightGray);
      canvas.repaint();
    }
  }
}
