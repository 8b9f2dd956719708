/*
 * Subclasses the Swing toggle button without adding behaviour; each constructor passes its
 * arguments unchanged to the matching JToggleButton constructor, so text, icon, action and
 * selection work as in the standard button.
 */
package com.syrerio.ihs.reuse.jgui;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

public class IhsJToggleButton extends JToggleButton 
{
  public IhsJToggleButton()
  {
    super();
  }

  public IhsJToggleButton(Action a)
  {
    super(a);
  }

  public IhsJToggleButton(Icon icon)
  {
    super(icon);
  }

  /**
   * The selected flag sets the initial toggled state of the button.
   */
  public IhsJToggleButton(Icon icon, boolean selected)
  {
    super(icon, selected);
  }

  public IhsJToggleButton(String text)
  {
    super(text);
  }

  public IhsJToggleButton(String text, boolean selected)
  {
    super(text, selected);
  }

  public IhsJToggleButton(String text, Icon icon)
  {
    super(text, icon);
  }

  public IhsJToggleButton(String text, Icon icon, boolean selected)
  {
    super(text, icon, selected);
  }

}
