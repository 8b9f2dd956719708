package com.syrerio.ihs.reuse.jgui;

import javax.swing.Icon;
import javax.swing.JRadioButton;

/**
 * Adds nothing to JRadioButton. Each constructor passes its arguments unchanged to the matching
 * JRadioButton constructor.
 */
public class IhsJRadioButton
  extends JRadioButton
{
  /**
   * Creates a radiobutton - an item that can be selected or deselected, and which
   * displays its state to the user.  This no-arg constructor is typically
   * called only by subclasses.
   */
  public IhsJRadioButton() {
    // No text, no icon and not selected, as JRadioButton's own no-arg constructor gives.
    super();
  }

  /**
   * Creates a radiobutton with text.
   *
   * @param text The text of the radiobutton.
   */
  public IhsJRadioButton(String text) {
    super(text);
  }

  /**
   * Creates a radiobutton with initial text and an icon.
   *
   * @param text The text of the radiobutton.
   * @param icon The image that the button should display.
   */
  public IhsJRadioButton(String text, Icon icon) {
    super(text,icon);
  }

  /**
   * Creates a radiobutton with initial text, icon, and selection state.
   *
   * @param text The text of the radiobutton.
   * @param icon The image that the button should display.
   * @param selected A boolean value indicating the initial selection state.
   *    If <code>true</code> the radiobutton is selected.
   */
  public IhsJRadioButton(String text, Icon icon, boolean selected) {
    super(text,icon,selected);
  }

  /**
   * Creates a radiobutton with initial text and selection state.
   *
   * @param text The text of the radiobutton.
   * @param selected A boolean value indicating the initial selection state.
   *    If <code>true</code> the radiobutton is selected.
   */
  public IhsJRadioButton(String text, boolean selected) {
    super(text,selected);
  }

  /**
   * Creates a radiobutton with an icon.
   *
   * @param icon The image that the button should display.
   */
  public IhsJRadioButton(Icon icon) {
    super(icon);
  }

  /**
   * Creates a radiobutton with an icon and selection state.
   *
   * @param icon The image that the button should display.
   * @param selected A boolean value indicating the initial selection state.
   *    If <code>true</code> the radiobutton is selected.
   */
  public IhsJRadioButton(Icon icon, boolean selected) {
    super(icon, selected);
  }

}
