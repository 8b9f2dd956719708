/*
 * Draws a tab's label text inside 3-pixel padding, shifts it upward when selected, and outlines it
 * with a dotted box while focused. setSelected and the focus methods only set flags and repaint,
 * and paint reads those flags.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;

class TabText extends Canvas {
	private String text;
	private boolean haveFocus;
	private boolean isSelected;
	private static final Dimension PADDING = new Dimension(3, 3);
	
	TabText(String t) {
	    super();

	    text = t;		
	    setVisible(true);
	}
	
	public String getText() {
	    return text;
	}
	
	public void paint(Graphics g) {
	    int width = getSize().width;
	    int height = getSize().height;
	    
	    g.setColor(SystemColor.textText);			
	    
	    int descent = g.getFontMetrics().getDescent();
	    
	    // Selection moves the baseline up by another PADDING.height: with height 20 and descent 4,
	    // the baseline is 13 when unselected and 10 when selected.
	    if (isSelected) {
			height -= PADDING.height;
	    }
	    
	    int y = height - PADDING.height;		
	    
	    g.drawString(text, PADDING.width, y - descent);
	    
	    // The box's bottom follows y, so it also shrinks when the tab is selected.
	    if (haveFocus) BorderPanel.drawDottedBox(g, new Rectangle(0, 0, width - 1, y - 1));
	}
	
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	    repaint();
	}
	
	public Dimension getPreferredSize() {
	    // The 5x5 fallback applies when no font is set yet.
	    int width = 5, height = 5;
	    
	    if (getFont() != null) {
			FontMetrics fm = getFontMetrics(getFont());
			// With text 40 pixels wide and a font height of 15, the result is 46x21.
			width = PADDING.width + fm.stringWidth(text) + PADDING.width;
			height = PADDING.height + fm.getHeight() + PADDING.height;
	    }
	    
	    return new Dimension(width, height);
	}
	
	/*===================
	  =  FocusListener  =
	  ===================*/
	public void focusGained(FocusEvent e) {
	    haveFocus = true;
	    repaint();
	}
	public void focusLost(FocusEvent e) {
	    haveFocus = false;
	    repaint();
	}		
}
