package com.welmeno.jct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

/** A JctLabelArea displays a text string. JctLabelArea differs from a JctLabel
  * in that: <br>
  *	<ul> <li>it will wrap the string if it does not fit in the space allocated.
  * <li> the preferred rows can be specified.
  * <li> it lays out and paints its text with a JctWrapTextUtil.
  * </ul>
  */
public class JctLabelArea extends JctPanel implements JctGridComponent {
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
   private String   ivText = "";
   private int      ivLenText=0;
   private int      ivbWrap=MODE_WRAP_WORD;
   private int      ivCols=40;
   private int      ivRows=1;
   private int      ivForcedWidth=0;
   private JctWrapTextUtil ivWrapTextUtil=new JctWrapTextUtil();
   /**
    * Always true in this class; paintG draws nothing while it is false.
    */
   private boolean  ivUseUtil=true;

   /** Constructor */
   public JctLabelArea() {
      super(true);
      // The wrap mode and text reach the helper before initLabelArea sets 1-pixel insets, 40
      // columns and the control background.
      setWrap(MODE_WRAP_WORD);
      setText("JctLabelArea");
      initLabelArea();
      
   } //constructor

   /** Constructor, builds a JctLabelArea and set its text to text.
     * @param text  The initial text for this component.
     */
   public JctLabelArea(String text) {
      super(true);
      setWrap(MODE_WRAP_WORD);
      setText(text);
      initLabelArea();
      
   } //constructor

   /** Constructor, builds a JctLabelArea with alignment
     *
     * @param text  The initial text for this component.
     * @param alignment Either LEFT, CENTER, or RIGHT.
     */
   public JctLabelArea(String text, int alignment) {
      super(true);      
      setWrap(MODE_WRAP_WORD);
      // Alignment is checked first, so an invalid value throws IllegalArgumentException before the
      // text is set.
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
   public JctLabelArea(String text, int alignment, int wrap){
      super(true);      
      // The wrap value is not validated.
      setWrap(wrap);
      setAlignment(alignment);
      setText(text);
      initLabelArea();      
   } //constructor

   /**
    * Each layout pushes the real width into the helper, so wrapped height in preferredSize follows
    * resizing. This overwrites the width given by setForcedWidth.
    */
   public void layout() {
     Dimension d=getSize();
     ivWrapTextUtil.setWidth(d.width);
     super.layout();
   } //layout
   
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

   /** getMinRows - returns the minimum number of rows to be used.
     * This is NOT MinimumSize!
     *		 see minimumSize.
     *
     * @return Minimum Number of rows
     */
   public int getMinRows(){
      return ivWrapTextUtil.getMinRows();
   } //getMinRows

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

   private void initLabelArea() {
      setLabelInsets(new Insets(1,1,1,1));
      setColumns(40);
      // The background is set here, unlike JctJLabelArea, so the area matches system controls.
      setBackground(SystemColor.control);
   } //initLabelArea


   public boolean isEditable() {
      return false;
   } //isEditable

   /** Tests some of the basic functions of the JctLabelArea component.
     *
     * @param args Standard command line args
     */
   public static void main(String [] args){
      // A bar every tenth character shows where wrapping falls; only myLab, with a forced width of
      // 30, is added to the frame.
      JctLabelArea myLab  = new JctLabelArea("123456789|123456789|1");
      JctLabelArea myLab2 = new JctLabelArea("123456789|123456789|123456789|123456789");
      JctLabelArea myLab3 = new JctLabelArea("123456789|123456789|123456789|123456789|");
      JctLabelArea myLab4 = new JctLabelArea("123456789|123456789|123456789|123456789|1");
      JctLabelArea myLab5 = new JctLabelArea("123456789|123456789|123456789|123456789|123456789|123456789|123456789|");
      myLab.setMinRows(1);
      myLab.setForcedWidth(30);
      myLab2.setMinRows(1);
      myLab3.setMinRows(1);
      myLab3.setAlignment(RIGHT);
      myLab4.setMinRows(1);
      myLab5.setAlignment(CENTER);
      JctFrame  f = new JctFrame("JctLabelArea test");
      JctPanel p = new JctPanel(false);
      f.add(myLab);
      f.pack();
      f.show();
   } //main

   /** Computes the minimum size
     * @return Minimum size of the component
     * @see #preferredSize()
     */
   public Dimension minimumSize(){
      // Returning the preferred size stops layout managers from shrinking the area below its
      // wrapped text.
      return preferredSize();
   } //minimumSize

   /** Paints the component according to the graphics specified
     * @param g Graphics
     */
   public void paintG(Graphics g) {
      // The panel paints first so the text is drawn over it.
      super.paintG(g);
      paintG(g,this);
   } //paint

   void paintG(Graphics g,Component c) {
      if (!ivUseUtil) return;
      // Metrics are cached from the first component asked and are not replaced for later ones.
      if (ivWrapTextUtil.getFontMetrics()==null){
        ivWrapTextUtil.setFontMetrics(c.getFontMetrics(c.getFont()));
      } //if
      Dimension d=getSize();
      // Width is re-synced before drawing, since a resize may not have gone through layout.
      if (d.width!=ivWrapTextUtil.getWidth()) {
        ivWrapTextUtil.setWidth(d.width);
      } //if
      // The caller's colour is put back so later drawing with g is unaffected.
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
     paintG(g,c);
   } //paintOnSurface

   /** Computes the preferred size for the component
     * @return  Preferred Size
     * @see #minimumSize()
     */
   public Dimension preferredSize(){
     return preferredSize(this);
   } //preferredSize

   /** Computes the preferred size using the font of the given component
     *
     * @param c Component supplying the font
     * @return Preferred size
     */
   public Dimension preferredSize(Component c){
     if (ivWrapTextUtil.getFontMetrics()==null) {
        ivWrapTextUtil.setFontMetrics(c.getFontMetrics(c.getFont()));
     } //if
     // Height is the larger of minimum rows and wrapped height. For example, 1 row of a 15-pixel
     // font gives 15, but 3 wrapped lines give 45. With width 0 only the rows count. w holds a
     // height.
     int h=getMinRows() * c.getFontMetrics(c.getFont()).getHeight();
     int w=ivWrapTextUtil.getHeight();
     int max;
     if (ivWrapTextUtil.getWidth()!=0){
        max=Math.max(h,w);
     } else {
        max=h;
     } //if
     return new Dimension(ivWrapTextUtil.getPreferredWidth(),max);
   } //preferredSize

   /** Sets the text alignment
     * @param a One of LEFT, CENTER, or RIGHT
     * @exception IllegalArgumentException If the alignment is not in the appropriate range.
     * @see #getAlignment
     */
   public void setAlignment(int a)  throws IllegalArgumentException{
      if (a!=LEFT && a!=RIGHT && a!=CENTER) {
         throw new IllegalArgumentException("JctLabelArea setAlignment");
      } //if
      ivWrapTextUtil.setAlignment(a);
      // Asks for a repaint within 10 milliseconds, as all setters here do.
      repaint(10);
   } //setAlignment


   /** Set bottom margin
     * @param bm Number of pixels to leave empty on the bottom of the label area
     */
   public void setBottomMargin(int bm) {
      // Written back through setInsets so the change applies whether or not getInsets returns a
      // copy; the other margin setters follow the same pattern.
      Insets i=ivWrapTextUtil.getInsets();
      i.bottom=bm;
      ivWrapTextUtil.setInsets(i);
      repaint(10);
   } //setBottomMargin

   /** Sets the number of columns for the label area.
     * Note: may be greater than ivText length, but less than viewbox
     * please note that for a proportional font, i.e. most fonts, the average is used.
     * @param c Columns
     */
   public void setColumns(int c){
      // Clamped to at least 1, so 0 becomes 1.
      ivCols=Math.max(1,c);
      ivWrapTextUtil.setColumns(ivCols);
      repaint(10);
   } //setColumns

   /** Sets the width of the label area.
     * Note: No checking is done on whether this is realistic or not, if you specify a width that is too small, too bad
     * Also, please note that even though a Number is constructed, this does not mean that the width is dynamic,
     * it is not, anything you specify become static.
     * @param width New width
     * @see #getForcedWidth()
     */
   public void setForcedWidth(int width) {
     // The helper gets width as given, while getForcedWidth never reports below 0; -10 is returned
     // as 0.
     ivWrapTextUtil.setForcedWidth(new Integer(width));
     ivWrapTextUtil.setWidth(width);
     ivForcedWidth=Math.max(0,width);
     repaint(10);
   } //setForcedWidth

   /** Sets label insets to i
     * @param i Insets
     */
   public void setLabelInsets(Insets i){
      // No repaint here, unlike the margin setters.
      ivWrapTextUtil.setInsets(i);
   } //setLabelInsets

   /** Set left margin
     * @param lm size of the left margin
     */
   public void setLeftMargin(int lm) {
      Insets i=ivWrapTextUtil.getInsets();
      i.left=lm;
      ivWrapTextUtil.setInsets(i);
      repaint(10);
   } //setLeftMargin

   /** Sets the number of rows - the minimum height to be allocated for this label area
     * @param r Minimum number of rows
     */
   public void setMinRows(int r){
      // Values below 1 become 1.
      ivWrapTextUtil.setMinRows(Math.max(r,1));
      repaint(10);
   } //setMinRows

   /** Set right margin
     * @param rm size of the right margin
     */
   public void setRightMargin(int rm) {
      Insets i=ivWrapTextUtil.getInsets();
      i.right=rm;
      ivWrapTextUtil.setInsets(i);
      repaint(10);
   } //setRightMargin

   /** Sets the text for the Label Area
     * @param s Text
     * @see #getText()
     */
   public void setText(String s) {
      // A null s is stored in the helper and ivText before ivText.length() throws
      // NullPointerException.
      ivWrapTextUtil.setText(s);
      ivText  = s;
      ivLenText=ivText.length();
      repaint(10);
   } //setText

   /** Sets top margin
     * @param tm Number of pixels to leave empty on the top of the label area
     * @see #getTopMargin
     */
   public void setTopMargin(int tm) {
      Insets i=ivWrapTextUtil.getInsets();
      i.top=tm;
      ivWrapTextUtil.setInsets(i);
      repaint(10);
   } //setTopMargin

   /** Sets the type of text wrap
     * @param w Either MODE_WRAP_CHAR or MODE_WRAP_WORD.
     * @see #getWrap()
     */
   public void setWrap(int w){
      // Any int is stored and passed on unchecked.
      ivbWrap=w;
      ivWrapTextUtil.setWrapMode(w);
      repaint(10);
   } //setWrap

   public String toString(){
     return(new StringBuffer("com.welmeno.jct.JctLabelArea[wrap=").append(getWrap()).append(", text=").append(ivText).append("]").toString());
   } //toString
} // JctLabelArea
