/*
 * A JPanel subclass with no state or overrides of its own; each of its four constructors passes
 * its arguments, if any, unchanged to the matching JPanel constructor.
 */
package com.syrerio.ihs.reuse.jgui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Identify Swing JPanel with
 * IhsJPanel.
 */
public class IhsJPanel extends JPanel
{
  /**
   * Constructor
   */
  public IhsJPanel()
  {
    super();
  }
  /**
   * Constructor
   */
  public IhsJPanel( boolean isDoubleBuffered )
  {
    super( isDoubleBuffered );
  }
  /**
   * Constructor
   */
  public IhsJPanel( LayoutManager layout )
  {
    super( layout );
  }
  /**
   * Constructor
   */
  public IhsJPanel( LayoutManager layout, boolean isDoubleBuffered )
  {
    super( layout, isDoubleBuffered );
  }
}
