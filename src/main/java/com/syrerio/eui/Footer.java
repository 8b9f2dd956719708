package com.syrerio.eui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

public class Footer extends JPanel {

  private MessageArea messagearea;
  private IconArea iconarea;

  public Footer() {
    super();
    setLayout(new BorderLayout());
    messagearea = new MessageArea();
    // The message area takes the spare width, and the icons sit at the east edge at their
    // preferred width.
    add("Center", messagearea);

    iconarea = new IconArea();
    add("East", iconarea);

    setBackground(Color.lightGray);
    setForeground(Color.black);
  }

  public void displayMsg(String msg) {
    messagearea.displayMsg(msg);
  }

  public IconArea getIconArea() {
    return(iconarea);
  }

  // footer area should take up as much width as possible, but should be high
  // enough for an icon
  public Dimension getMaximumSize() {
    // Height is pinned to the preferred height, so a vertical box layout never stretches the
    // footer. Width is unbounded.
    Dimension preferredSize = super.getPreferredSize();
    Dimension maxSize = new Dimension(Integer.MAX_VALUE, preferredSize.height);
    return (maxSize);
  }

}
