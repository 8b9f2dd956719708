/*
 * Status panel that shows one flyover caption in a label filling its centre: handleFlyover copies
 * an object's current flyover label into it and repaints, clearFlyover blanks it, and setFont
 * applies a font to both label and panel.
 */
package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctStatusPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

public class IhsFlyoverPanel extends JctStatusPanel implements IhsIFlyoverHandler
{

  /**
   * Copyright marker
   */
  private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

  private IhsLabelCanvas label_ = new IhsLabelCanvas("", 0);

  public IhsFlyoverPanel()
  {
    super("");
    // The label is added to the BorderLayout centre, so it takes all the panel's space.
    setLayout(new BorderLayout());
    label_.setVerticalPad(0);
    add(label_, BorderLayout.CENTER);
  }

  public IhsFlyoverPanel(int width)
  {
    super("", new Dimension(width, 0));
    setLayout(new BorderLayout());
    label_.setVerticalPad(0);
    add(label_, BorderLayout.CENTER);
  }

  public IhsFlyoverPanel(int width, int height)
  {
    super("", new Dimension(width, height));
    setLayout(new BorderLayout());
    label_.setVerticalPad(0);
    add(label_, BorderLayout.CENTER);
  }

  public void clearFlyover()
  {
    label_.setText("");
    super.repaintAll();
  }

  /**
   * Display the supplied flyover.
   *
   * @param IhsIFlyoverObject - the flyover object
   */
  public void handleFlyover(IhsIFlyoverObject obj)
  {
    // The text can be empty, since IhsFlyoverButton returns "" once the cursor has left, which
    // blanks the label.
    String s = obj.getFlyoverLabel();

    label_.setText(s);

    this.repaintAll();
  }

  public void setFont(Font aFont)
  {
    label_.setFont(aFont);
    super.setFont(aFont);
  }
}
