package com.syrerio.ihs.reuse.jgui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JFrame;

/**
 * A Java JPanel that shows text wrapped over several lines.
 */
public class IhsJLabelArea extends IhsJPanel {
  // Alignment constants
  public static final int LEFT   = IhsJWrapTextUtil.ALIGN_LEFT;

  /**
   * These are aliases of IhsJWrapTextUtil values, so callers can use this class's names instead.
   */
  public static final int CENTER = IhsJWrapTextUtil.ALIGN_CENTER;

  public static final int RIGHT  = IhsJWrapTextUtil.ALIGN_RIGHT;

  public static int       MODE_WRAP_CHAR = IhsJWrapTextUtil.MODE_WRAP_CHAR;

  public static int       MODE_WRAP_WORD = IhsJWrapTextUtil.MODE_WRAP_WORD;

  /**
   * Constructor for a label area that wraps its text at word boundaries.
   * 
   * @param text
   *          Text shown by label
   */
  public IhsJLabelArea(String text) {
    // true is passed to IhsJPanel for double buffering. Word wrap is set before the text.
    super(true);
    this.setWrap(MODE_WRAP_WORD);
    setText(text);
    initLabelArea();
  }

  /**
   * Constructor for a label area with specified alignment.
   * 
   * @param text
   *          Text shown by label
   * @param alignment
   *          Alignment for text, see LEFT, CENTER and RIGHT
   */
  public IhsJLabelArea(String text, int alignment) {
    super(true);
    setWrap(MODE_WRAP_WORD);
    // Anything other than LEFT, CENTER or RIGHT throws IllegalArgumentException before any text is
    // set.
    setAlignment(alignment);
    setText(text);
    initLabelArea();
  }

  /**
   * Constructor for a label area with specified alignment.
   * 
   * @param text
   *          Text shown by label
   * @param alignment
   *          Alignment for text, see LEFT, CENTER and RIGHT
   * @param bWrap
   *          Wrap mode, see MODE_WRAP_ constants
   */
  public IhsJLabelArea(String text, int alignment, int bWrap) {
    super(true);
    // The wrap value is not checked here; it goes straight to the helper.
    setWrap(bWrap);
    setAlignment(alignment);
    setText(text);
    initLabelArea();
  }

  /**
   * Constructor for a label area showing its class name as text.
   * 
   */
  public IhsJLabelArea() {
    super(true);
    this.setWrap(MODE_WRAP_WORD);
    // With no argument, the label shows its own class name.
    setText("IhsJLabelArea");
    initLabelArea();
  }

  private void initLabelArea() {
    // This runs last in every constructor, so 1-pixel insets and 40 columns always replace the
    // helper's defaults.
    setLabelInsets(new Insets(1, 1, 1, 1));
    setColumns(40);
  }

  /**
   * Get string representation of label area.
   * 
   * @return String representation of label area
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();

    sb.append("com.syrerio.ihs.reuse.jgui.IhsJLabelArea[");
    sb.append("wrap=");
    sb.append(getWrap());
    sb.append(", text=");
    sb.append(ivText);
    sb.append("]");

    return sb.toString();
  }

  // ----------------------------------------------------------------------------------------------
  // Property methods
  // ----------------------------------------------------------------------------------------------

  /**
   * set the text string for the label
   * 
   * @param text
   *          Text to be shown by the label
   */
  public void setText(String text) {
    // The helper gets the text first. If the text is null, ivText.length() then throws
    // NullPointerException, with the helper already holding null.
    ivWrapTextUtil.setText(text);
    this.ivText = text;
    ivLenText = ivText.length();
    repaint();
  }

  /**
   * getText returns the text string for the label
   * 
   * @return Return text shown by label
   */
  public String getText() {
    return this.ivText;
  }

  /**
   * Set the alignment property.
   * 
   * @param alignment
   *          Label's alignment.
   * @exception IllegalArgumentException
   *              If invalid alignment type specified.
   */
  public void setAlignment(int alignment) throws IllegalArgumentException {
    if (alignment != LEFT && alignment != RIGHT && alignment != CENTER) {
      String s = "IhsJLabelArea setAlignment";
      throw new IllegalArgumentException(s);
    }

    ivWrapTextUtil.setAlignment(alignment);
    repaint();
  }

  /**
   * Get the alignment property.
   * 
   * @return Label's alignment.
   */
  public int getAlignment() {
    return ivWrapTextUtil.getAlignment();
  }

  /**
   * Set the wrap property.
   * 
   * @param bWrap
   *          Labels text wrap mode.
   */
  public void setWrap(int bWrap) {
    // The mode is stored here as well as in the helper; getWrap reads this copy.
    this.ivbWrap = bWrap;
    ivWrapTextUtil.setWrapMode(bWrap);
    repaint();
  }

  /**
   * Return the wrap property.
   * 
   * @return Labels text wrap mode.
   */
  public int getWrap() {
    return this.ivbWrap;
  }

  /**
   * Sets the number of 'n' size characters that will cause the label to determine its width.
   * 
   * @param cols
   *          columns width of label (values below 1 are raised to 1)
   */
  public void setColumns(int cols) {
    // Example: setColumns(0) or setColumns(-3) stores 1.
    ivCols = Math.max(1, cols);
    ivWrapTextUtil.setColumns(ivCols);
    repaint();
  }

  /**
   * Gets the number of columns assumed at init.
   * 
   * @return Label's columns width.
   */
  public int getColumns() {
    return ivCols;
  }

  /**
   * Gets the number of rows.
   * 
   * @return Label's number of rows.
   */
  public int getRows() {
    // This field stays at 1 in this class. The height used for layout comes from the helper
    // instead.
    return ivRows;
  }

  /**
   * Sets the min rows allocated in label height.
   * 
   * @param rows
   *          minimum rows of label (values below 1 are raised to 1)
   */
  public void setMinRows(int rows) {
    // Example: setMinRows(0) gives the helper 1.
    ivWrapTextUtil.setMinRows(Math.max(rows, 1));
    repaint();
  }

  /**
   * Gets the min number of rows to base label height on.
   * 
   * @return Label's minimum rows.
   */
  public int getMinRows() {
    return ivWrapTextUtil.getMinRows();
  }

  /**
   * Set Insets for the label area.
   * 
   * @param insets
   *          Inset for each side of the label area
   */
  public void setLabelInsets(Insets insets) {
    ivWrapTextUtil.setInsets(insets);
  }

  /**
   * Return the current insets for the labels area.
   * 
   * @return insets for label
   */
  public Insets getLabelInsets() {
    return ivWrapTextUtil.getInsets();
  }

  /**
   * Sets left margin of text area.
   * 
   * @param margin
   */
  public void setLeftMargin(int margin) {
    // The edited insets are written back with setInsets, so this works whether getInsets returns
    // the helper's own object or a copy.
    Insets insets = ivWrapTextUtil.getInsets();
    insets.left = margin;
    ivWrapTextUtil.setInsets(insets);
    repaint();
  }

  /**
   * Returns the left margin of the text area.
   */
  public int getLeftMargin() {
    return ivWrapTextUtil.getInsets().left;
  }

  /**
   * Sets right margin of text area.
   * 
   * @param margin
   */
  public void setRightMargin(int margin) {
    Insets insets = ivWrapTextUtil.getInsets();
    insets.right = margin;
    ivWrapTextUtil.setInsets(insets);
    repaint();
  }

  /**
   * Returns the right margin of the text area.
   */
  public int getRightMargin() {
    return ivWrapTextUtil.getInsets().right;
  }

  /**
   * Sets top margin of text area.
   * 
   * @param margin
   */
  public void setTopMargin(int margin) {
    Insets insets = ivWrapTextUtil.getInsets();
    insets.top = margin;
    ivWrapTextUtil.setInsets(insets);
    repaint();
  }

  /**
   * Returns the top margin of the text area.
   */
  public int getTopMargin() {
    return ivWrapTextUtil.getInsets().top;
  }

  /**
   * Sets bottom margin of text area.
   * 
   * @param margin
   */
  public void setBottomMargin(int margin) {
    Insets insets = ivWrapTextUtil.getInsets();
    insets.bottom = margin;
    ivWrapTextUtil.setInsets(insets);
    repaint();
  }

  /**
   * Returns the bottom margin of the text area.
   */
  public int getBottomMargin() {
    return ivWrapTextUtil.getInsets().bottom;
  }

  /**
   * Sets a forced width for the label.
   * 
   * @param width
   */
  public void setForcedWidth(int width) {
    // The helper gets the raw width both as its forced width and as its current width. Only the
    // local copy is raised to at least 0: for -5, getForcedWidth returns 0.
    ivWrapTextUtil.setForcedWidth(new Integer(width));
    ivWrapTextUtil.setWidth(width);
    ivForcedWidth = Math.max(0, width);
    repaint();
  }

  /**
   * Gets forced width
   * 
   * @return Forced width if != 0
   */
  public int getForcedWidth() {
    return ivForcedWidth;
  }

  /**
   * Overrides method in superclass
   * 
   * @return Minimum size
   */
  public Dimension getMinimumSize() {
    // don't know how small lines get, so just compute preferred
    return getPreferredSize();
  }

  /**
   * Determines labels preferred size, based on current parameters. The height is at least the minimum number of
   * rows; once a width is known, it grows to fit the wrapped text.
   * 
   * The font metrics are taken from the passed component, which may be used in place of this label.
   * 
   * @return Dimension for the preferred size of label
   */
  public Dimension getPreferredSize(Component label) {
    // Do we have a font metric?
    if (ivWrapTextUtil.getFontMetrics() == null) {
      // The metrics are cached from the first component asked. A later font change does not update
      // them.
      ivWrapTextUtil.setFontMetrics(label.getFontMetrics(label.getFont()));
    }

    // Example: 2 minimum rows with a 14-pixel line height give 28.
    int desiredHeight = getMinRows() * label.getFontMetrics(label.getFont()).getHeight();
    int textRows = ivWrapTextUtil.getHeight();
    int height = 0;

    // Do we need more or less rows to display text?
    height = (ivWrapTextUtil.getWidth() != 0) ? Math.max(desiredHeight, textRows) : desiredHeight;

    return new Dimension(ivWrapTextUtil.getPreferredWidth(), height);
  }

  /**
   * Updates the wrap width to the current width before laying out, so the text is drawn correctly if the size
   * differs from the one at creation.
   * 
   */
  public void doLayout() {
    Dimension dimension = getSize();

    // The helper's width must be updated before the superclass lays out, so the text wraps to the
    // real width.
    ivWrapTextUtil.setWidth(dimension.width);
    super.doLayout();
  }

  /**
   * Overrides method in superclass
   * 
   * @return Preferred size
   */
  public Dimension getPreferredSize() {
    return getPreferredSize(this);
  }

  /**
   * Paint method for this component.
   * 
   * @param g
   *          Graphics object to be used for drawing image
   */
  public void paintComponent(Graphics g) {
    super.paintComponent(g);

    // Do we have a font metric?
    if (ivWrapTextUtil.getFontMetrics() == null) {
      ivWrapTextUtil.setFontMetrics(this.getFontMetrics(getFont()));
    }

    // Might the size of the canvas have changed?
    Dimension dimension = getSize();

    // The wrap width is reset only when the width has changed, so repeated paints at the same size
    // do not make the helper work again.
    if (dimension.width != ivWrapTextUtil.getWidth())
      ivWrapTextUtil.setWidth(dimension.width);

    // Set the text color, draw, and set back to orginal
    // color
    Color oldcolor = g.getColor();

    g.setColor(this.getForeground());

    ivWrapTextUtil.paint(g);

    // The color is restored so later painting with the same Graphics does not inherit the
    // foreground color.
    g.setColor(oldcolor);
  }

  /**
   * Basic testing main
   */
  public static void main(String[] args) {
    IhsJLabelArea label1 = new IhsJLabelArea("123456789|123456789|1");
    IhsJLabelArea label2 = new IhsJLabelArea("123456789|123456789|123456789|123456789");
    IhsJLabelArea label3 = new IhsJLabelArea("123456789|123456789|123456789|123456789|");
    IhsJLabelArea label4 = new IhsJLabelArea("123456789|123456789|123456789|123456789|1");
    IhsJLabelArea label5 = new IhsJLabelArea("123456789|123456789|123456789|123456789|123456789|123456789|123456789|");

    label1.setMinRows(1);
    // label1 also gets a forced width of 30.
    label1.setForcedWidth(30);
    label2.setMinRows(1);
    label3.setMinRows(1);
    label3.setAlignment(RIGHT);
    label4.setMinRows(1);
    label5.setAlignment(CENTER);

    JFrame frame = new JFrame("IhsJLabelArea test");
    new IhsJPanel(false);
    // Only label5 is added to the frame; the other labels only exercise the setters.
    frame.getContentPane().add(label5);
    frame.pack();
    frame.show();
  }

  private String           ivText         = "";

  private int              ivLenText      = 0;

  private int              ivbWrap        = MODE_WRAP_WORD;

  private int              ivCols         = 40;            // number of columns of length 'n' that will be used at
  // starting size by the label

  private int              ivRows         = 1;

  /**
   * 0 means no forced width has been set.
   */
  private int              ivForcedWidth  = 0;

  // A helper class
  private IhsJWrapTextUtil ivWrapTextUtil = new IhsJWrapTextUtil();
}
