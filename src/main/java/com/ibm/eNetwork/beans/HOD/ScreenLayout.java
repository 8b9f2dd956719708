package com.ibm.eNetwork.beans.HOD;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Scrollbar;
import java.io.Serializable;

/**
 * This class looks after the layout of a number of beans within
 * Screen.
 */
class ScreenLayout
        implements LayoutManager, Serializable {
    static final String copyright = "Licensed Materials - Property of Example Vendor\n5648-D70\n(C)Copyright Example Vendor 1996, 2000 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Vendor\n\n";

    private String className = getClass().getName();

    private Screen screen;

    private ScreenText screenText;

    private ScreenOIA screenOIA;

    private HODScrollBar scrollBar;

    private DBCSInput dbcsInput;

    private int maxWidth;

    private int maxHeight;

    private int width;

    private int height;

    private Dimension dim = new Dimension(0, 0);

    private boolean maximized = false;

    private boolean adjustParent = false;

    private boolean entered = false;

    /**
     * Creates a layout manager for the given screen.
     */
    ScreenLayout(Screen me) {
        screen = me;
    }

    /**
     * When required, a bean that is a part of the host
     * session is added to the layout manager.
     */
    public void addLayoutComponent(String name, Component comp) {
        if (comp instanceof ScreenText) {
            screenText = (ScreenText) comp;
        } else if (comp instanceof ScreenOIA) {
            screenOIA = (ScreenOIA) comp;
        } else if (comp instanceof DBCSInput) {
            dbcsInput = (DBCSInput) comp;
        } else if (comp instanceof Scrollbar) {
            scrollBar = (HODScrollBar) comp;
        }
    }

    /**
     * When removing a component from a layout manager, the
     * component must set to null in the layout manager.
     */
    public void removeLayoutComponent(Component comp) {
        if (comp instanceof ScreenText) {
            screenText = null;
        } else if (comp instanceof ScreenOIA) {
            screenOIA = null;
        } else if (comp instanceof DBCSInput) {
            dbcsInput = null;
        } else if (comp instanceof Scrollbar) {
            scrollBar = null;
        }
    }

    /**
     * Enable calculation of screen sizes and positions.
     */
    void enableLayout() {
        entered = false;
    }

    /**
     * Disable the calculation of screen sizes and positions.
     */
    void disableLayout() {
        entered = true;
    }

    /**
     * Records the new size and resizes the screen to it.
     */
    public void setSize(Dimension size) {
        width = size.width;
        height = size.height;
        if (screen.traceLevel >= 2) {
            screen.traceMessage(className + ": setSize = " + width + "," + height);
        }
        screen.setSize(size);
    }

    /**
     * Returns the size in pixels required to show the current
     * 3270 screen.
     */
    public Dimension getMinSize() {
        if ((!screen.isAutoFontSize()) && (!screen.isAutoPack())) {
            dim.width = screen.getSize().width;
            dim.height = screen.getSize().height;
        } else {
            dim.width = screenText.getSize().width;
            dim.height = screenText.getSize().height;
            if (scrollBar != null && scrollBar.isVisible()) {
                dim.width += scrollBar.getSize().width;
                dim.height += scrollBar.getSize().height;
            }
            if (screen.isOIAVisible()) {
                dim.height += screenOIA.getSize().height;
            }
            if (screen.isDBCSInputVisible()) {
                dim.height += dbcsInput.getSize().height;
            }
        }
        if (screen.traceLevel >= 1) {
            screen.traceMessage(className + ": Best Size = " + dim.width + "," + dim.height);
        }
        return dim;
    }

    /**
     * Returns the size required to show the current screen with the
     * current font.
     */
    public Dimension preferredLayoutSize(Container parent) {
        return getMinSize();
    }

    /**
     * Returns the same size as the preferred layout size.
     */
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    /**
     * Layout the bean components in the panel.  Auto font scaling
     * occurs in the text component.  Auto packing resizes the parent
     * to fit the text component and scroll bar.
     */
    public void layoutContainer(Container parent) {
        // guard against re-entrant layout
        if (entered) {
            if (screen.traceLevel >= 1) {
                screen.traceMessage(className + ": busy");
            }
            return;
        }
        entered = true;
        width = screen.getSize().width;
        height = screen.getSize().height;

        int yLocation = 0;
        int xLocation = 0;
        int bandHeight = 0;
        int scrollBarWidth = 0;
        if (scrollBar != null && scrollBar.isVisible()) {
            scrollBarWidth = scrollBar.getWidth();
        }
        if (screen.traceLevel >= 1) {
            screen.traceMessage(className + ": screen = " + width + "," + height);
        }

        // parent not size yet
        if (parent.getSize().width <= 0 && parent.getSize().height <= 0) {
            // oops, this isn't going to work
            entered = false;
            return;
        }
        if (screenText == null) {
            // oops, this isn't going to work
            screen.traceMessage(className + ": ScreenText == null");
        }

        if (screen.isAutoFontSize()) {
            if (screen.traceLevel >= 2) {
                screen.traceMessage(className + ": AutoFontSize");
            }
            fitToScreen(width, height);
        } else {
            // Font bounds set
            if (screen.isFontSizeBounded()) {
                if (screen.traceLevel >= 2) {
                    screen.traceMessage(className + ": FontSizeBounded");
                }
                int otherHeight = 0;
                if (screen.isOIAVisible()) {
                    otherHeight = screenOIA.getSize().height;
                }
                if (screen.isDBCSInputVisible()) {
                    otherHeight += dbcsInput.getSize().height;
                }

                if (screenText.getSize().width + scrollBarWidth > width ||
                        screenText.getSize().height + otherHeight > height) {
                    if (screen.traceLevel >= 2) {
                        screen.traceMessage(className + ": font too big for screen");
                    }
                    fitToScreen(width, height);
                }
            } else {
                if (screen.traceLevel >= 2) {
                    screen.traceMessage(className + ": !FontSizeBounded");
                }
                if (screen.isOIAVisible()) {
                    screenOIA.setSize(screenText.getSize().width);
                }
                if (screen.isDBCSInputVisible()) {
                    dbcsInput.setSize(screenText.getSize().width);
                }
            }
        }

        xLocation = 0;
        yLocation = 0;

        // pack around the text area
        if (screen.isAutoPack()) {
            if (screen.traceLevel >= 2) {
                screen.traceMessage(className + ": AutoPack");
            }
            setSize(getMinSize());
        } else {
            // centre the text
            if (screen.isCentered()) {
                xLocation = (width / 2) - ((screenText.getSize().width + scrollBarWidth) / 2);
                bandHeight = screenText.getSize().height;
                if (screen.isOIAVisible()) {
                    bandHeight += screenOIA.getSize().height;
                }
                if (screen.isDBCSInputVisible()) {
                    bandHeight += dbcsInput.getSize().height;
                }
                yLocation = (height / 2) - ((bandHeight) / 2);
                if (screen.traceLevel >= 2) {
                    screen.traceMessage(className + ": Centering,  x=" + xLocation + "" + yLocation);
                }
            }
        }

        // place the screen text
        screenText.setLocation(xLocation, yLocation);
        if (scrollBar != null && scrollBar.isVisible()) {
            scrollBar.setSize(scrollBarWidth, bandHeight);
            scrollBar.setLocation(xLocation + screenText.getSize().width, yLocation);
        }
        if (screen.traceLevel >= 2) {
            screen.traceMessage(className + ": setLocation " + xLocation + "," + yLocation);
        }

        yLocation += screenText.getSize().height;
        if (screen.isOIAVisible()) {
            screenOIA.setLocation(xLocation, yLocation);
            screenOIA.setSize(screenText.getSize().width);
            yLocation += screenOIA.getSize().height;
        }
        if (screen.isDBCSInputVisible()) {
            dbcsInput.setLocation(xLocation, yLocation);
            dbcsInput.setSize(screenText.getSize().width);
        }
        entered = false;

        // update the screen
        screen.repaint();
        if (screen.traceLevel >= 1) {
            screen.traceMessage(className + ": EXIT");
        }
    }

    /**
     * Attempt to fit the screen to the dimensions of the
     * parent.  If the text has its size adjusted, resize
     * the parents bean.
     */
    void fitToScreen(int w, int h) {
        if (screen.traceLevel >= 1) {
            screen.traceMessage(className + "" + w + "," + h);
        }

        int height1 = h;
        int height2 = 0;
        int height3 = 0;
        // assume (worst case) 1 status
        if (screen.isOIAVisible()) {
            height1 -= 6;  // status band
            screenOIA.setSize(screenText.getSize().width);
        }
        if (screen.isDBCSInputVisible()) {
            dbcsInput.setSize(screenText.getSize().width);
            height1 -= dbcsInput.getSize().height;
        }
        if (scrollBar != null && scrollBar.isVisible()) {
            scrollBar.setSize(scrollBar.getWidth(),
                    screenText.getSize().height + screenOIA.getSize().height);
            adjustParent = screenText.myresize(w - scrollBar.getWidth(), height1);
        } else {
            adjustParent = screenText.myresize(w, height1);
        }

        if (screen.traceLevel >= 1) {
            if (screen.isOIAVisible()) {
                height2 = screenOIA.getSize().height;
            }
            if (screen.isDBCSInputVisible()) {
                height3 = dbcsInput.getSize().height;
            }
            height1 = height2 + height3 + screenText.getSize().height;
            screen.traceMessage(className + "" + screenText.getSize().width +
                    "," + height1 + " (Screen=" + screenText.getSize().height + "" +
                    height2 + "" + height3 + ")");
        }

        return;
    }

} // End of Class ScreenLayout
