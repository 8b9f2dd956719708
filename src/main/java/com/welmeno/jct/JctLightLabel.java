/*
 * A lightweight label that fills its bounds with the background colour and draws one string,
 * vertically centred and aligned left, centre or right. It paints either itself or onto another
 * component's graphics via paintOnSurface, which first turns a grid alignment code into one of its
 * own alignment constants. Size comes from the text width and font height.
 */
package com.welmeno.jct;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class JctLightLabel extends Container implements JctGridComponent {
    public static final int LEFT = 1, CENTER = 2, RIGHT = 3;
    private String ivText = "";
    private int ivAlign = LEFT;

    public JctLightLabel () {
        initLabel();
    }

    public JctLightLabel (String s) {
        ivText = s;
        initLabel();
    }

    public JctLightLabel (String s,int align) {
        ivText = s;
        ivAlign = align;
        initLabel();
    }

    public int getAlignment() {
        return ivAlign;
    }

    public String getSortString() {
        return ivText;
    }

    public String getText() {
        return ivText;
    }

    private void initLabel() {    
    }

    public boolean isEditable() {
        return false;
    }

    public Dimension minimumSize() {
        return preferredSize();
    }

    public void paint(Graphics g) {
        paint(g,this);
    } 

    /**
     * The label's own font wins when set, else c's font is used; metrics always come from c, so c
     * must be able to supply them.
     */
    public void paint(Graphics g,Component c) {
        super.paint(g);
        Dimension d = size();
        g.setColor(getBackground());
        g.fillRect(0,0,d.width,d.height);
        Font f;
        if (getFont() != null) {
            f = getFont();
        } else {
            f = c.getFont();
        }
        g.setFont(f);
        FontMetrics fm = c.getFontMetrics(f);
        int sw = fm.stringWidth(ivText);
        // Baseline so the text sits mid-height; e.g. height 20, font height 14, max descent 3
        // gives 10 + 7 - 3 = 14.
        int yPos = d.height/2 + fm.getHeight() / 2 - fm.getMaxDescent();
        int xPos = 0;
        if (ivAlign == LEFT) {
            xPos = 0;
        } else if (ivAlign == CENTER) {
            // For width 100 and text width 40, x = 50 - 20 = 30; text wider than the label gives a
            // negative x.
            xPos = d.width / 2 - sw / 2;           
        } else if (ivAlign == RIGHT) {
            xPos = d.width - sw;            
        }
        //Draw string in center of y    
        g.setFont(f);
        g.setColor(getForeground());
        g.drawString(ivText,xPos,yPos);
    }

    /**
     * The mapped alignment is stored, so later plain paints keep it; unrecognised codes become
     * LEFT.
     */
    public void paintOnSurface(Graphics g,Component c,int align) {
        //set align equal to the variable passed in
        if (align == JctGridDesc.ALIGN_LEFT) {
            ivAlign = LEFT;
        } else if (align == JctGridDesc.ALIGN_RIGHT) {
            ivAlign = RIGHT;
        } else if (align == JctGridDesc.ALIGN_CENTER) {
            ivAlign = CENTER;
        } else {
            //Default
            ivAlign = LEFT;
        }
        paint(g,c);
    }

    public Dimension preferredSize() {
        FontMetrics fm = getFontMetrics(getFont());
        return new Dimension(fm.stringWidth(ivText),fm.getHeight());
    }

    public Dimension preferredSize(Component c) {
        FontMetrics fm = c.getFontMetrics(c.getFont());
        return new Dimension(fm.stringWidth(ivText),fm.getHeight());
    }

    /**
     * Values other than LEFT, CENTER and RIGHT leave x at 0 when painting.
     */
    public void setAlignment(int a) {
        ivAlign = a;
        repaint(10);
    }

    public void setText(String s) {
        ivText = s;
        repaint(10);    
    }
}
