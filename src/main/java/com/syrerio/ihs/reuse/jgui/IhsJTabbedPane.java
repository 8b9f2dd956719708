package com.syrerio.ihs.reuse.jgui;

import javax.swing.JTabbedPane;

/**
 * IhsJTabbedPane is an extension of Swing's JTabbedPane.
  */
public class IhsJTabbedPane extends JTabbedPane {


  /**
   * Class constructor.
   */
  public IhsJTabbedPane() {
  }

  /**
   * Tab placement is one of SwingConstants TOP, BOTTOM, LEFT or RIGHT.
   */
  public IhsJTabbedPane(int newTabPlacement) {
  	super(newTabPlacement);
  }

}  // end of class
