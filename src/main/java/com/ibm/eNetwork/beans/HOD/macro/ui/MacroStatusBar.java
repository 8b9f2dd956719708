package com.ibm.eNetwork.beans.HOD.macro.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.SystemColor;

/**
 * This class provides a status bar extended from Panel instead of
 * java.awt.Canvas.
 */
public class MacroStatusBar extends Panel {

    /**
     * Both the preferred size and the bevel use these fields. The bevel follows nPnlWidth, not the
     * laid-out width, so setStatusBarWidth must track the real width. Defaults are 100 by 33.
     */
    private int		nPnlHeight;
    private int		nPnlWidth;	// preferred width of this component
    private String	strSBMsg;	// status bar label

    public MacroStatusBar() {
        super();
        setLayout(new FlowLayout(FlowLayout.LEFT));
        MediaTracker aTracker = new MediaTracker(this);
        nPnlHeight = 33;
        nPnlWidth  = 100;
        strSBMsg = "";
    }

    /**
     * Paint method
     * @param g
     */
    public void paint(Graphics g) {
		
        super.paint(g);
		
        Color defaultColor = g.getColor();
		
        // Outer grey and white lines plus inner black and light-grey lines form a two-pixel sunken
        // edge: dark on top and left, light on bottom and right.
        g.setColor(new Color(115, 115, 115)); // grey border
        g.drawLine(0, 0, nPnlWidth - 2, 0); // top border
        g.drawLine(0, 0, 0, nPnlHeight - 2);	// left border
		
        g.setColor(new Color(255, 255, 255));
        g.drawLine(nPnlWidth - 1, 0, nPnlWidth - 1, nPnlHeight - 1);
        g.drawLine(0, nPnlHeight - 1, nPnlWidth - 1, nPnlHeight - 1);

        g.setColor(new Color(0, 0, 0));
        g.drawLine(1, 1, nPnlWidth - 3, 1);	// top border
        g.drawLine(1, 1, 1, nPnlHeight - 3);	// left border
		
        g.setColor(new Color(200, 200, 200));
        g.drawLine(nPnlWidth - 2, 1, nPnlWidth - 2, nPnlHeight - 2);
        g.drawLine(1, nPnlHeight - 2, nPnlWidth - 2, nPnlHeight - 2);
				
        g.setColor(SystemColor.windowText);
        // The baseline sits one font size above the bottom edge. With the 33-pixel height and a
        // 12-point font, that is y=21.
        int distDown = nPnlHeight - g.getFont().getSize();
        g.drawString(strSBMsg, 10, distDown);

        // Restores the caller's color so later painting with g is unaffected.
        g.setColor(defaultColor);
    }

    /**
     * Sets the width of the panel for this status bar
     * @param nWidth
     */
    public void setStatusBarWidth(int nWidth) {
        nPnlWidth = nWidth;
    }

    /**
     * Gets status message
     * @return String
     */
    public String getSBMsg() {
        return new String(strSBMsg);
    }

    /**
     * Sets status message
     * @param strMsg
     */
    public void setSBMsg(String strMsg) {
        strSBMsg = strMsg;
        repaint();
    }

    /**
     * Get ideal width and height
     */
    public Dimension getPreferredSize() {
	return new Dimension(nPnlWidth, nPnlHeight);
    }	
}
