package com.ibm.eNetwork.HOD.awt.statusbar;

import com.ibm.eNetwork.HOD.awt.AWTUtil;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

//==========================================================
//  StatusBarText
//==========================================================
/**
 * This represents a single text string in a StatusBar.<br><br>
 * 
 * The main point of this class is to be an invisible Component 
 * that always knows how big it can be rendered.
 */
class StatusBarText
    extends Canvas
{
    //-----------------
    //  data members
    //-----------------
    
    // We need to have a reference to our StatusBar so that we
    // know when the component changes size.
    private StatusBar statusBar;
    /**
     * Null only when constructed without text, since setText() ignores null. While null, nothing
     * is painted and the size is 0x0.
     */
    private String text;
    
    //---------------------
    //  StatusBarText
    //---------------------   
    /**
     * Constructs a StatusBarText that will not display any text.
     */
    protected StatusBarText()
    {
	this((String) null);
    }
    
    /**
     * Constructs a StatusBarText that will render the given
     * String when painted.
     */
    protected StatusBarText(String text)
    {
	super();
	setText(text);
    }
    
    /**
     * This component's parent StatusBar must be set when
     * using this component to make sure that the StatusBar
     * knows when the size of this component changes.
     *
     * @param statusBar component's parent StatusBar
     */	
    protected void 
    setStatusBar(StatusBar statusBar)
    {
	this.statusBar = statusBar;
    }
    
    /**
     * This method sets this StatusBarText to render itself
     * with the given String object.  The text can be changed by
     * setting it to another String object.
     */
    protected void 
    setText(String text)
    {
	// A null text keeps the previous one
	if(text == null) return;
	this.text = text;
	
	// The text is stored first, so the re-layout this triggers sees the new preferred size.
	if(statusBar != null)
	    statusBar.componentChanged(this);
    }
    
    //--------------
    //  TextCanvas
    //--------------
    
    /**
     * Renders the text into the given Graphics context,
     * with no averaging.
     */
    public void 
    paint(Graphics g)
    {
	if (text == null) return;
	
	FontMetrics fm = getFontMetrics(getFont());
	int descent = fm.getDescent();
	int ascent = fm.getAscent();
	int textHeight = ascent + descent;
	Dimension size = getSize();
	// Centres the text vertically. A height of 20 with ascent 12 and descent 4 gives y = 10 - 8 =
	// 2 and a baseline of 14.
	int y = (size.height / 2) - (textHeight / 2);
	int textAscentY = fm.getAscent() + y;
	
	// Text wider than the component is shortened by AWTUtil to fit size.width.
	String showText = AWTUtil.getChoppedString(text, fm, size.width);
	g.drawString(showText, 0, textAscentY);
    }
    
    /**
     * Returns a dimension object based on the layout preferred size
     * of the text in the label.
     */
    public Dimension 
    getMinimumSize()
    {
	// The minimum equals the preferred size, so layouts do not squeeze the text.
	return getPreferredSize();
    }
    
    /**
     * Returns a dimension object based on the layout preferred size
     * of the text in the label.
     */
    public Dimension 
    getPreferredSize()
    {
	if(text == null) return new Dimension(0, 0);
	
	FontMetrics fm = getFontMetrics(getFont());
	int descent = fm.getDescent();
	int ascent = fm.getAscent();
	int textHeight = ascent + descent;
	// The width is the full unchopped text width. Chopping happens only when painting.
	int textWidth = fm.stringWidth(text);
	return new Dimension(textWidth, textHeight);
    }
}
