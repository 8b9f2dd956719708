package com.syrerio.eui.console;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * A frame that goes away when the user closes it: the window is disposed, which ends a program
 * that has no other windows or working threads.
 */
public class ClosingFrame extends JFrame {

  public ClosingFrame(String title) {
    super(title);
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
  }
}
