package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctButton;
import com.syrerio.ihs.client.util.IhsColor;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.IOException;

/**
 * This class represents a button in a toolbar/toolstrip.
 * It supports a label and optionally a filter box.
 * 
 * Label           Button
 * [ mailbox ]     +--------+
 *  _________      | Count  | 
 * |  red    |     |        |
 * +---------+     +________+
 * Flyover Text
 */
 
public class IhsFilterButton extends JctButton implements IhsISerializable, IhsIFilterObject
{
  /**
   * Copyright marker
   */
  private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

  /**
   * name of the class used for logging purposes
   */
  private static final String CLASS_NAME = "IhsFilterButton";

  /**
   * RAS tracing constants
   */
  private static final String RASconstructor1 = CLASS_NAME + ":IhsFilterButton()";
  private static final String RASconstructor2 = CLASS_NAME + ":IhsFilterButton(aLabel, aCount, aColor, aFlyoverCaption, alwaysDisplayCount)";
  private static final String RASconstructor3 = CLASS_NAME + ":IhsFilterButton(aLabel, aCount, aColor, aFlyoverCaption)";

  public static final String RASsetCurrentState = CLASS_NAME + ":setCurrentState()";
  public static final String RASgetCurrentState = CLASS_NAME + ":getCurrentState()";

  /**
   * Minimum button width
   */
  public final static int MIN_WIDTH = 60;

  /**
   * Minimum button height
   */
  public final static int MIN_HEIGHT = 20;

  /**
   * Padding between button edge and contents
   */
  public final static int BOX_PAD = 2;

  /**
   * Button label
   */
  private String label_;

  /**
   * Count
   */
  private int count_;

  /*
   * Id
   */
  private int id_;

  /**
   * Color
   */
  private java.awt.Color color_;

  // determines whether or not to display the count if the filter's state is on
  private boolean alwaysDisplayCount_;

  /**
   * Starts at 1, the filter "on" value. The toolbar listeners report a click only when
   * getFilterState() differs from this saved value.
   */
  private int currentState_ = 1;

  /**
   * Constructor
   */
  public IhsFilterButton()
  {
    // Every other constructor chains here first, so all buttons share this base setup with a
    // MIN_WIDTH by MIN_HEIGHT size.
    super("", null, null, new java.awt.Dimension(MIN_WIDTH, MIN_HEIGHT), BOX_PAD, null, null, null);

    if (IhsRAS.traceOn(64, 16))
      IhsRAS.methodEntryExit(RASconstructor1);
  }


  /**
   * alwaysDisplayCount defaults to false, so the count is drawn only while the filter is on.
   */
  public IhsFilterButton(int id, String label, int count, java.awt.Color color, String flyoverText)
  {
    this(id, label, count, color, flyoverText, false);
  }


  public IhsFilterButton(int id, String label, int count, java.awt.Color color, String flyoverText, boolean alwaysDisplayCount)
  {
    // The base setup runs first; the fields and tooltip below are applied on top of it.
    this();

    boolean tracing = IhsRAS.traceOn(64, 16);
    long mId = 0L;

    if (tracing)
      mId = IhsRAS.methodEntry(RASconstructor2);

    // preserve instance variables
    id_ = id;
    label_ = label;
    count_ = count;
    alwaysDisplayCount_ = alwaysDisplayCount;

    // update UI
    setToolTip(flyoverText);
    setToolTipEnabled(true);
    // Called last because setColor lays out and repaints, and label and count are already set by
    // then.
    setColor(color);

    if (tracing)
      IhsRAS.methodExit(RASconstructor2, mId);
  }


  /**
   * Draw the colored box at an appropriate size for the button
   *
   * @param g graphics context for drawing
   */
  protected void drawColoredBox(Graphics g)
  {
    // start with a square box as tall as a line of text
    // plus padding
    FontMetrics fm = g.getFontMetrics();
    // The box is square, one text line tall plus BOX_PAD. For example, a font height of 13 gives a
    // 15 by 15 box.
    int boxHeight = fm.getHeight() + BOX_PAD;
    int boxWidth = boxHeight;

    // if the filter is on, the count is displayed in the middle
    // of the box, so widen the box if the count does not fit
    if (getFilterState() == 1)
    {
      int digitWidth = fm.stringWidth(Integer.toString(count_));

      // The box widens when the digits leave less than BOX_PAD of slack. For example, a count 28
      // pixels wide in a 15 pixel box gives a width of 30.
      if (boxWidth - digitWidth < BOX_PAD)
        boxWidth = digitWidth + BOX_PAD;
    }

    // center the box horizontally on the button and a
    // quarter down from the top vertically
    int leftEdge  = (getSize().width - boxWidth) / 2;
    // Integer arithmetic. With height 40, boxHeight 15 and insets.top 4, topEdge is 10 - 7 + 2 =
    // 5.
    int topEdge = (getSize().height / 4) - (boxHeight / 2) + getInsets().top / 2;

    g.setColor(color_);
    g.fillRect(leftEdge, topEdge, boxWidth, boxHeight);
  }


  /**
   * Returns the filter color
   *
   * @return Color filter color
   */
  public java.awt.Color getColor()
  {
    return (color_);
  }


  /**
   * Returns filter count
   *
   * @return int count
   */
  public int getCount()
  {
    return (count_);
  }


  public int getCurrentState()
  {
    return currentState_;
  }

  /**
   * Returns the filter state
   *
   * @return whether or not the filter is on
   */
  public int getFilterState()
  {
    // Any button state other than 1, 2 or 3 is reported as 0 (off).
    int retray = 0;

    // the button can be in one of three states and must be
    // converted to the filter state (0 = off, 1 = on, 2 = mixed)
    switch (getState())
    {
      // Button state to filter state: 1 is on, 2 is mixed, 3 is off. setFilterState applies the
      // inverse mapping.
      case 1:
        retray = 1;
        break;

      case 2:
        retray = 2;
        break;

      case 3:
        retray = 0;
        break;
    }

    return (retray);
  }


  /**
   * Returns the filter flyover text
   *
   * @return String flyover text
   */
  public String getFlyover()
  {
    return (this.getToolTip());
  }


  /**
   * Returns the filter Id
   *
   * @return int id
   */
  public int getId()
  {
    return (id_);
  }

  /**
   * Returns the filter label
   *
   * @return String label
   */
  public String getLabel()
  {
    return (label_);
  }

  /**
   * The layout scheme uses the greater of the label width
   * or the minimum button size
   *
   * @return Dimension minimumSize
   */
  public Dimension getMinimumSize()
  {
    FontMetrics fm = getFontMetrics(getFont());
    Dimension retray = null;

    if (label_ != null)
    {
      // The width is the label plus insets plus 10. For example, a 46 pixel label with 2 pixel
      // insets gives 60.
      int width = getInsets().left + fm.stringWidth(label_) + getInsets().right + 10;
      // The height allows two text lines, one for the label and one for the box and count, with
      // each dimension held at MIN_WIDTH and MIN_HEIGHT or more.
      int height = getInsets().top + fm.getHeight() * 2 + getInsets().bottom;
      retray = new Dimension(width > MIN_WIDTH ? width : MIN_WIDTH, height > MIN_HEIGHT ? height : MIN_HEIGHT);
    }
    else
    {
      retray = super.getMinimumSize();
    }

    return (retray);
  }


  /**
   * Returns the minimum size of the component
   *
   * @return Dimension minimum size
   */
  public Dimension minimumSize()
  {
    // This is the older AWT name, kept delegating so both calls give the same size.
    return getMinimumSize();
  }


  /**
   * Paint the button: the background, the label in the lower
   * part, the colored box and the count in the upper part.
   *
   * @param gc graphics context
   */
  public void paintG(Graphics gc)
  {
    // paint the button background
    super.paintG(gc);

    // display label
    FontMetrics fm = gc.getFontMetrics();

    // center the label horizontally
    int x = (label_ == null) ? 0 : (getSize().width - fm.stringWidth(label_)) / 2;

    // place the label in the lower part of the button
    int y = getSize().height / 2 + fm.getAscent() / 2 +
            getSize().height / 4 - getInsets().bottom + BOX_PAD;

    // draw the label
    gc.setColor(java.awt.Color.black);
    if (label_ != null)
      gc.drawString(label_, x, y);

    // display the colored box
    if (color_ != null)
      drawColoredBox(gc);

    // display count
    if ( (alwaysDisplayCount_) || (getFilterState() == 1))
    {
      String digitString = Integer.toString(count_);
      x = (getSize().width - fm.stringWidth(digitString)) / 2;
      // This puts the count a quarter of the way down, the same vertical centre drawColoredBox
      // uses for the box.
      y = getSize().height / 2 + fm.getAscent() / 2 - getSize().height / 4;

      // draw the count in a color that goes with the box color
      if (color_ != null)
      {
        // Without a color the count keeps the black set for the label.
        java.awt.Color coodColor = IhsColor.getCoordinatingColor(color_);
        gc.setColor(coodColor);
      }

      // display the count
      gc.drawString(digitString, x, y);
    }
  }


  /**
   * Read the object from an IhsObjInputStream
   *
   * @param dis the IhsObjInputStream from which the object is read.
   * @exception IOException is raised if an I/O error occurs.
   * @exception IhsCouldNotDeserializeEx is raised if the object
   *            cannot be deserialized.
   */
  public void readObject(IhsObjInputStream dis) throws IhsCouldNotDeserializeEx, IOException
  {
    // The read order must match writeObject: label, tooltip, count, RGB color, filter state.
    setLabel(dis.readString());
    setToolTip(dis.readString());
    setCount(dis.readInt());
    // Color(int) ignores the alpha bits, so the restored color is always opaque; 0 stands for no color.
    int rgb = dis.readInt();
    setColor(rgb == 0 ? null : new java.awt.Color(rgb));
    // A value other than 0, 1 or 2 leaves the button state unchanged.
    setFilterState(dis.readInt());
  }


  /**
   * Change the color
   *
   * @param color filter color
   */
  public void setColor(java.awt.Color color)
  {
    color_ = color;

    // invalidate then validate redoes the layout before the repaint.
    invalidate();
    validate();
    repaint();
  }


  /**
   * Set the count
   *
   * @param n count
   */
  public void setCount(int n)
  {
    count_ = n;
  }


  public void setCurrentState()
  {
    // This saves the state the listeners compare against when deciding whether a click changed
    // anything.
    currentState_ = getFilterState();
  }


  /**
   * Set the state of the filter
   *
   * @param filterState whether or not the filter is checked/on
   */
  public void setFilterState(int filterState)
  {
    // needs to map universal set of filter states to state
    // supported by JCT button
    switch (filterState)
    {
      // Filter state to button state: 0 (off) maps to 3. The reverse mapping is in getFilterState.
      case 0:
        setState(3);
        break;

      case 1:
        setState(1);
        break;

      case 2:
        setState(2);
        break;
    }
  }


  /**
   * Set the flyover text
   *
   * @param flyoverText text
   */
  public void setFlyover(String flyoverText)
  {
    setToolTip(flyoverText);

    invalidate();
    validate();
    repaint();
  }


  /**
   * Sets the label
   *
   * @param s label
   */
  public void setLabel(String s)
  {
    label_ = s;

    invalidate();
    validate();
    repaint();
  }


  /**
   * Write an object to an IhsObjOutputStream
   *
   * @param dos the IhsObjOutputStream to which the object is sent.
   * @exception IOException is raised if an I/O error occurs.
   * @exception IhsCouldNotSerializeEx is raised if the object
   *            cannot be serialized.
   */
  public void writeObject(IhsObjOutputStream dos) throws IhsCouldNotSerializeEx, IOException
  {
    // The field order is the stream format that readObject expects.
    dos.writeString(label_);
    dos.writeString(getToolTip());
    dos.writeInt(count_);
    dos.writeInt(color_ == null ? 0 : color_.getRGB());
    dos.writeInt(getFilterState());
  }
}
