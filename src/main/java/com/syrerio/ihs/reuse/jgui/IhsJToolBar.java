/*
 * Subclasses the Swing tool bar with no added behaviour; each constructor forwards its name and
 * orientation unchanged to JToolBar.
 */
package com.syrerio.ihs.reuse.jgui;

import javax.swing.JToolBar;

public class IhsJToolBar extends JToolBar
{
  public IhsJToolBar()
  {
    super();
  }

  public IhsJToolBar(String name)
  {
    super(name);
  }

  public IhsJToolBar(int orientation)
  {
    super(orientation);
  }

  public IhsJToolBar(String name, int orientation)
  {
    super(name, orientation);
  }

}
