package com.welmeno.jct;

import com.syrerio.ihs.reuse.jgui.IhsJPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JFrame;

/** A JctJLabelArea displays a text string. JctJLabelArea differs from a JctLabel
  * in that: <br>
  *	<ul> <li>it will wrap the string if it does not fit in the space allocated.
  * <li> the preferred rows can be specified.
  * </ul>
  */
public class JctJLabelArea extends IhsJPanel {
   /** LEFT alignment */
   public static final int LEFT=JctWrapTextUtil.ALIGN_LEFT;
   /** CENTER alignment */
   public static final int CENTER=JctWrapTextUtil.ALIGN_CENTER;
   /** RIGHT alignment */
   public static final int RIGHT=JctWrapTextUtil.ALIGN_RIGHT;
   /** Specifies that the string will be split at mid-word if necessary.
     */
   public static int MODE_WRAP_CHAR=JctWrapTextUtil.MODE_WRAP_CHAR;
   /** Specifies that the string will be split at word boundaries if necessary.
     */
   public static int MODE_WRAP_WORD=JctWrapTextUtil.MODE_WRAP_WORD;
   /**
    * ivLenText is refreshed by every setText to match the text length.
    */
   private String   ivText = "";
   private int      ivLenText=0;
   private int      ivbWrap=MODE_WRAP_WORD;
   private int      ivCols=40;
   private int      ivRows=1;
   private int      ivForcedWidth=0;
   /**
    * Wrapping, alignment, insets and minimum rows are held in this helper, and most getters read
    * them back from it.
    */
   private JctWrapTextUtil ivWrapTextUtil=new JctWrapTextUtil();

   /** Constructor */
   public JctJLabelArea() {
      super(true);
      // The wrap mode and text reach the helper before initLabelArea, which then sets 1-pixel
      // insets and 40 columns on top of them.
      setWrap(MODE_WRAP_WORD);
      setText("JctJLabelArea");
      initLabelArea();
   } //constructor

   /** Constructor, builds a JctJLabelArea and set its text to text.
     * @param text  The initial text for this component.
     */
   public JctJLabelArea(String text) {
      super(true);
      setWrap(MODE_WRAP_WORD);
      setText(text);
      initLabelArea();
   } //constructor

   /** Constructor, builds a JctJLabelArea with alignment
     *
     * @param text  The initial text for this component.
     * @param alignment Either LEFT, CENTER, or RIGHT.
     */
   public JctJLabelArea(String text, int alignment) {
      super(true);
      setWrap(MODE_WRAP_WORD);
      // Alignment is checked before the text is set, so an invalid value throws
      // IllegalArgumentException and the constructor does not complete.
      setAlignment(alignment);
      setText(text);
      initLabelArea();
   } //constructor

   /** Constructor
     *
     * @param text The initial text for the label
     * @param alignment Either LEFT, CENTER, or RIGHT.
     * @param wrap  Either MODE_WRAP_CHAR or MODE_WRAP_WORD.
     */
   public JctJLabelArea(String text, int alignment, int wrap){
      super(true);
      // The wrap value is passed through unchecked; only alignment is validated.
      setWrap(wrap);
      setAlignment(alignment);
      setText(text);
      initLabelArea();
   } //constructor

   /**
    * Each layout pass pushes the current width into the helper so the wrapped height in
    * getPreferredSize matches the real size. This overwrites the width that setForcedWidth gave
    * the helper.
    */
   public void doLayout() {
     Dimension d=getSize();
     ivWrapTextUtil.setWidth(d.width);
     super.doLayout();
   } //doLayout

   /** Getter for Alignment.
     * @return The Alignment (LEFT, CENTER, or RIGHT)
     */
   public int getAlignment() {
      return ivWrapTextUtil.getAlignment();
   } //getAlignment

   /** Get bottom margin
     */
   public int getBottomMargin() {
      return ivWrapTextUtil.getInsets().bottom;
   } //getBottomMargin

   /** Getter for Columns.
     * @return The value of Columns - the number of columns
     * @see #setColumns(int)
     */
   public int getColumns(){
      return ivCols;
   } //getColumns

   /** Gets the forced width. No checking is done on whether this is realistic or not.
     * @return The Width specified for this Label Area
     * @see #setForcedWidth(int)
     */
   public int getForcedWidth() {
     return ivForcedWidth;
   } //getForcedWidth

   /** Gets label insets values
     * @return Insets structure
     */
   public Insets getLabelInsets() {
      return ivWrapTextUtil.getInsets();
   } //getLabelInsets

   /** Get left margin
     */
   public int getLeftMargin() {
      return ivWrapTextUtil.getInsets().left;
   } //getLeftMargin

   /** getMinRows - returns the minimum number of rows to be used
     *		This is NOT MinimumSize!
     *      see getMinimumSize
     * @return Minimum Number of rows
     */
   public int getMinRows(){
      return ivWrapTextUtil.getMinRows();
   } //getMinRows

   /** invoked by programs that must have valid component metrics
     *		before program layout is complete
     * @return The preferred size
     */
   public Dimension getMinimumSize(){
     // Returning the preferred size keeps layout managers from shrinking the area below its
     // wrapped text.
     return getPreferredSize();
   } //getMinimumSize

   /** Computes the preferred size using this component's font
     */
   public Dimension getPreferredSize(){
     return getPreferredSize(this);
   } //getPreferredSize

   /** Computes the preferred size using the font of the given component
     *
     * @param c Component supplying the font
     * @return Preferred size
     */
   public Dimension getPreferredSize(Component c){
     // Metrics are cached from the first component asked. A later c with another font changes the
     // row height below but not the cached metrics.
     if (ivWrapTextUtil.getFontMetrics()==null) {
        ivWrapTextUtil.setFontMetrics(c.getFontMetrics(c.getFont()));
     } //if
     // Height is the larger of the minimum rows and the wrapped text height. For example, 2 rows
     // of a 15-pixel font give 30, and 4 wrapped lines of 60 pixels win. While the width is 0 the
     // wrapped height is ignored. Note that w holds a height.
     int h=getMinRows() * c.getFontMetrics(c.getFont()).getHeight();
     int w=ivWrapTextUtil.getHeight();
     int max;
     if (ivWrapTextUtil.getWidth()!=0){
        max=Math.max(h,w);
     } else {
        max=h;
     } //if
     return new Dimension(ivWrapTextUtil.getPreferredWidth(),max);
   } //getPreferredSize

   /** Get right margin
     */
   public int getRightMargin(){
      return ivWrapTextUtil.getInsets().right;
   } //getRightMargin

   /** Getter for Rows.
     * @return The value of Rows - the number of Rows
     * @see #setMinRows(int)
     */
   public int getRows(){
      return ivRows;
   } //getRows

   /** Returns the string that this widget represents.
     * so a column of widgets can be sorted
     * @return Text associated with the widget
     * @see #getText
     */
   public String getSortString() {
      return ivText;
   } //getSortString

   /** Returns the string that this Label Area represents.
     */
   public String getText() {
      return ivText;
   } //getText

   /** Get top margin
     */
   public int getTopMargin() {
      return ivWrapTextUtil.getInsets().top;
   } //getTopMargin

   /** Getter for Wrap.
     * @return The type of text wrap: MODE_WRAP_CHAR or MODE_WRAP_WORD
     * @see #setWrap(int)
     */
   public int getWrap(){
      return ivbWrap;
   } //getWrap
   /**
    * Called last by every constructor: 1-pixel insets on each side and 40 columns.
    */
   private void initLabelArea() {
      setLabelInsets(new Insets(1,1,1,1));
      setColumns(40);
   } //initLabelArea

   /**
     *
     * @return Returns false because this Component is not user editable
     */
   public boolean isEditable() {
      return false;
   } //isEditable

   /** Tests some of the basic functions of this class.
     *
     * @param args Standard command line args
     */
   public static void main(String [] args){
      // Digits with a bar every tenth character make wrap points easy to count against the
      // 40-column default; only myLab5, at 70 characters, is shown.
      JctJLabelArea myLab  = new JctJLabelArea("123456789|123456789|1");
      JctJLabelArea myLab2 = new JctJLabelArea("123456789|123456789|123456789|123456789");
      JctJLabelArea myLab3 = new JctJLabelArea("123456789|123456789|123456789|123456789|");
      JctJLabelArea myLab4 = new JctJLabelArea("123456789|123456789|123456789|123456789|1");
      JctJLabelArea myLab5 = new JctJLabelArea("123456789|123456789|123456789|123456789|123456789|123456789|123456789|");
      myLab.setMinRows(1);
      myLab.setForcedWidth(30);
      myLab2.setMinRows(1);
      myLab3.setMinRows(1);
      myLab3.setAlignment(RIGHT);
      myLab4.setMinRows(1);
      myLab5.setAlignment(CENTER);
      JFrame  f = new JFrame("JctJLabelArea test");
      IhsJPanel p = new IhsJPanel(false);
      f.getContentPane().add(myLab5);
      f.pack();
      f.show();
   } //main
   /**
    * The panel paints first so the text is drawn on top of it.
    */
   public void paint(Graphics g){
      super.paint(g);
      paint(g,this);
   } //paint
   void paint(Graphics g,Component c){
        if (ivWrapTextUtil.getFontMetrics()==null) ivWrapTextUtil.setFontMetrics(c.getFontMetrics(c.getFont()));
        Dimension d=getSize();
        // The width is re-synced on every paint, since the component may have been resized without
        // a new layout.
        if (d.width!=ivWrapTextUtil.getWidth()) ivWrapTextUtil.setWidth(d.width);
        // The caller's colour is restored so later painting with g is unaffected.
        Color oldColor=g.getColor();
        g.setColor(getForeground());
        ivWrapTextUtil.paint(g);
        g.setColor(oldColor);

   } //paint

   /** Paints the text using the font of the given component
     *
     * @param g Graphics
     * @param c Component supplying the font
     * @param surfaceFlags Unused
     */
   public void paintOnSurface(Graphics g,Component c,int surfaceFlags) {
     paint(g,c);
   } //paintOnSurface

   /** Sets the text alignment
     * @param a One of LEFT, CENTER, or RIGHT
     * @exception IllegalArgumentException If the alignment is not in the appropriate range.
     * @see #getAlignment
     */
   public void setAlignment(int a)  throws IllegalArgumentException{
      if (a!=LEFT && a!=RIGHT && a!=CENTER) {
         throw new IllegalArgumentException("JctJLabelArea setAlignment");
      } //if
      ivWrapTextUtil.setAlignment(a);
      repaint();
   } //setAlignment

   /** Set bottom margin
     * @param bm Number of pixels to leave empty on the bottom of the label area
     * @see #getBottomMargin
     */
   public void setBottomMargin(int bm) {
      // The insets are written back with setInsets so the change takes effect whether or not
      // getInsets returns a copy; the other margin setters do the same.
      Insets i=ivWrapTextUtil.getInsets();
      i.bottom=bm;
      ivWrapTextUtil.setInsets(i);
      repaint();
   } //setBottomMargin

   /** Sets the number of columns for the label area.
     * Note: may be greater than ivText length, but less than viewbox
     * please note that for a proportional font, i.e. most fonts, the average is used.
     * @param c Columns
     */
   public void setColumns(int c){
      // Clamped to at least 1, so 0 or -5 become 1.
      ivCols=Math.max(1,c);
      ivWrapTextUtil.setColumns(ivCols);
      repaint();
   } //setColumns

   /** Sets the width of the label area.
     * Note: No checking is done on whether this is realistic or not, if you specify a width that is too small, too bad
     * Also, please note that even though a Number is constructed, this does not mean that the width is dynamic,
     * it is not, anything you specify become static.
     * @param width New width
     * @see #getForcedWidth()
     */
   public void setForcedWidth(int width) {
     // The helper receives width unclamped, while getForcedWidth reports at least 0: -10 reaches
     // the helper as -10 but is returned as 0.
     ivWrapTextUtil.setForcedWidth(new Integer(width));
     ivWrapTextUtil.setWidth(width);
     ivForcedWidth=Math.max(0,width);
     repaint();
   } //setForcedWidth

   /** Sets label insets to i
     * @param i Insets
     */
   public void setLabelInsets(Insets i){
      // Unlike the margin setters, this does not repaint.
      ivWrapTextUtil.setInsets(i);
   } //setLabelInsets

   /** Set left margin
     * @param lm size of the left margin
     * @see #getLeftMargin
     */
   public void setLeftMargin(int lm) {
      Insets i=ivWrapTextUtil.getInsets();
      i.left=lm;
      ivWrapTextUtil.setInsets(i);
      repaint();
   } //setLeftMargin

   /** Sets the number of rows - the minimum height to be allocated for this label area
     * @param r Minimum number of rows
     */
   public void setMinRows(int r){
      // Values below 1 become 1.
      ivRows=Math.max(r,1);
      ivWrapTextUtil.setMinRows(ivRows);
      repaint();
   } //setMinRows

   /** Set right margin
     * @param rm size of the right margin
     * @see #getRightMargin
     */
   public void setRightMargin(int rm) {
      Insets i=ivWrapTextUtil.getInsets();
      i.right=rm;
      ivWrapTextUtil.setInsets(i);
      repaint();
   } //setRightMargin

   /** Sets the text for the Label Area
     * @param s Text
     * @see #getText
     */
   public void setText(String s) {
      // A null s is stored in the helper and in ivText before ivText.length() throws
      // NullPointerException.
      ivWrapTextUtil.setText(s);
      ivText  = s;
      ivLenText=ivText.length();
      repaint();
   } //setText

   /** Sets top margin
     * @param tm Number of pixels to leave empty on the top of the label area
     * @see #getTopMargin
     */
   public void setTopMargin(int tm) {
      Insets i=ivWrapTextUtil.getInsets();
      i.top=tm;
      ivWrapTextUtil.setInsets(i);
      repaint();
   } //setTopMargin

   /** Sets the type of text wrap
     * @param w Either MODE_WRAP_CHAR or MODE_WRAP_WORD.
     * @see #getWrap
     */
   public void setWrap(int w){
      // Not validated; any int is stored and passed to the helper.
      ivbWrap=w;
      ivWrapTextUtil.setWrapMode(w);
      repaint();
   } //setWrap

   public String toString(){
     return(new StringBuffer("com.welmeno.jct.JctJLabelArea[wrap=").append(getWrap()).append(", text=").append(ivText).append("]").toString());
   } //toString

} // JctJLabelArea
