package com.syrerio.ihs.reuse.jgui;

import java.awt.Color;

/**
 * Pairs display text with an arbitrary attached object; toString returns the text, possibly null.
 */
public class IhsJTableCell {


  private String text_ = null;
  private Object misc_ = null;


  public IhsJTableCell(String text) {
    text_  = text;
  }

  public IhsJTableCell(String text, Object misc) {
    text_  = text;
    misc_ = misc;
  }

  /**
   * The attached object when it is a colour (the text colour of the cell), else null.
   */
  public Color getColor() {
    return misc_ instanceof Color ? (Color) misc_ : null;
  }

  public Object getMisc() {
    return misc_;
  }

  public String getText() {
    return text_;
  }

  public void setMisc(Object misc) {
    misc_ = misc;
  }

  public void setText(String text) {
    text_ = text;
  }

  public String toString() {
    return text_;
  }

}
