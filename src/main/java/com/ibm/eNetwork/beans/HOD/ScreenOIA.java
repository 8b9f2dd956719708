/*
 * Renders a one-row status line for a host screen into an off-screen image and copies that image
 * to the panel when painting. The status text lives in a character buffer indexed by column. Each
 * update call writes characters into fixed column ranges with insertString, then calls draw to
 * repaint only those columns in the chosen colors. Cell metrics come from an AWT font or a raster
 * font, taken from the owning Screen in setSize unless the instance was built for print without a
 * screen. Drawing does nothing until the first paint has built the back buffer, and mouse events
 * are forwarded to the Screen.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLPS;

import java.awt.AWTError;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * This class provides a panel which represents the Operator's Information
 * Area.
 */
public class ScreenOIA
        extends Panel
        implements MouseListener, MouseMotionListener {
    static final String copyright = "";

    private java.lang.String tempString;

    /**
     * Column-indexed status text; update and insertString write into it, and draw reads slices of
     * it, so every column used must lie inside its initial length.
     */
    protected java.lang.StringBuffer oiaString;

    protected com.ibm.eNetwork.beans.HOD.Screen screen;

    private java.awt.Font font;

    private int width;

    private int height;

    /**
     * Width of one character cell in pixels; draw multiplies a column index by it to get an x
     * position.
     */
    private int sx;

    /**
     * Height of one character cell; the panel height is this plus PADDING.
     */
    private int sy;

    private int ascent;

    private int descent;

    private int leading;

    private int dy;

    private int xOffset;

    static final int PADDING = 6;

    private boolean initialized = false;

    /**
     * When true, the next paint rebuilds the off-screen image and redraws every region; the font
     * setters, setSize and refreshScreen set it.
     */
    private boolean resized = true;

    /**
     * True only for the Font-based constructors, which run with no Screen; every branch that would
     * touch the screen checks this flag first.
     */
    private boolean hPrintSession = false;

    /**
     * Graphics of the back buffer; draw writes into it and paint copies the whole image to the
     * panel while holding its lock.
     */
    private java.awt.Graphics offOIA;

    private Image offimage;

    protected static final java.awt.Color customBlue = new java.awt.Color(120, 144, 240);

    private java.awt.Color fg = customBlue;

    private java.awt.Color bg = Color.black;

    private java.awt.Color rowColColor = Color.white;

    private java.awt.Color colorDoNotEnter = Color.white;

    private java.awt.Color cWhite = Color.white;

    private java.awt.Color cBlack = Color.black;

    private java.awt.Color cRed = Color.red;

    private java.awt.Color cBlue = Color.blue;

    private java.awt.Color cYellow = Color.yellow;

    // Toolkit handle used for sync()
    Toolkit toolkit;

    // ECL update
    int currCursorPos;

    String rowStr;

    String colStr;

    int row;

    int col;

    /**
     * Cursor position from the last ECLPS update, so unchanged positions skip redrawing. It starts
     * at 0, so a first update with the cursor at 0 draws nothing.
     */
    private int lastCursorPos;

    private com.ibm.eNetwork.beans.HOD.RasterFont rf;

    protected java.lang.String codePage;

    protected java.lang.String sessType;

    protected ColorRemapModel model;

    /**
     * Initialize a new instance of ScreenOIA
     * @param screen
     * @param sessType
     * @param codePage
     */
    public ScreenOIA(Screen screen, String sessType, String codePage) {
        // Passes a null color model, so setColorArray keeps the default colors.
        this(screen, sessType, codePage, null);
    }

    /**
     * Initialise a new instance of ScreenOIA that is not attached to a screen.
     *
     * @param f        Font to be used by this ScreenOIA instance
     */
    public ScreenOIA(Font f) {
        this(f, null);
    }

    /**
     * Initialize a new instance of ScreenOIA
     * @param screen
     * @param sessType host session type
     * @param codePage host code page
     * @param model Color re-mapping
     */
    public ScreenOIA(Screen screen, String sessType, String codePage, ColorRemapModel model) {
        // These must be set before init, because init reads the model through setColorArray and
        // then sizes the panel from the screen's font.
        this.sessType = sessType;
        this.codePage = codePage;
        this.model = model;
        init(screen);
        this.hPrintSession = false;
        this.addMouseMotionListener(this);
        // Listeners are added only here, so print instances built without a screen never forward
        // mouse events.
        this.addMouseListener(this);

    }

    /**
     * Initialize a new instance of ScreenOIA that is not attached to a screen.
     *
     * @param f         Font to be used by this ScreenOIA instance
     * @param model Color re-mapping
     */
    public ScreenOIA(Font f, ColorRemapModel model) {
        // The font and the print flag are set before init so that init skips the screen lookups
        // and setSize reuses this font.
        font = f;
        this.model = model;
        this.hPrintSession = true;
        screen = null;
        rf = null;
        init(screen);

    }

    /**
     * Set the color remap model for the OIA
     * @param model
     */
    protected void setColorRemapModel(ColorRemapModel model) {
        this.model = model;
    }

    /**
     * Initialization method for ScreenOIA.
     */
    public void init(Screen screen) {
        // Print instances keep the field default colors and never consult the model.
        if (!hPrintSession) {
            setColorArray();
        }
        setBackground(bg);
        oiaString = new StringBuffer("                                                                                ");

        try {
            // getToolkit may throw AWTError; toolkit then stays null and draw skips its sync call.
            toolkit = getToolkit();
        } catch (AWTError e) {}

        this.screen = screen;
        if (!hPrintSession) {
            rf = screen.getRasterFont();
        }
        if (rf == null && !hPrintSession) {
            font = screen.getFont();
        }
        // Sizes the panel to 80 columns, which also loads font metrics through setSize.
        setSize(80);
        mouseEnabled = true;
    }

    /**
     * setFont method for ScreenOIA.
     * Override setFont to use a regular font and clear the raster font.
     */
    public void setFont(java.awt.Font f) {
        resized = true;
        font = f;
        rf = null;

        FontMetrics fm = getFontMetrics(font);

        // The width of 'W' serves as the fixed cell width for every column.
        sx = fm.charWidth('W');
        sy = fm.getHeight();
        ascent = fm.getAscent();
        descent = fm.getDescent();
        leading = fm.getLeading();
        // dy combines descent and leading.
        dy = descent + leading;
	super.setFont(font);
    }

    /**
     * setFont (with RasterFont args)
     * Raster Font Override
     */
    public void setFont(com.ibm.eNetwork.beans.HOD.RasterFont s) {
        rf = s;
        resized = true;
        // Raster metrics replace the AWT ones; rf stays non-null, so draw uses the raster path.
        sx = rf.getWidth();
        sy = rf.getHeight();
        ascent = rf.getAscent();
        descent = rf.getDescent();
        leading = rf.getLeading();
        dy = descent + leading;
    }

    /**
     * Returns the current size.
     */
    public Dimension getPreferredSize() {
        // The preferred and minimum sizes are whatever setSize last set, so a layout manager
        // reading them sees the width passed there and a height from the font.
        return getSize();
    }

    /**
     * Returns the current size.
     */
    public Dimension getMinimumSize() {
        return getSize();
    }

    public void setSize(int size) {
        if (!hPrintSession) {
           // Reloads metrics from the screen on each call, so a font change on the screen takes
           // effect on the next resize.
           if (screen.getRasterFont() == null) {
                setFont(screen.getFont());
            } else {
               setFont(screen.getRasterFont());
            }
	}else {
	   setFont(font);
        }
        resized = true;
        width = size;
        // For example, a cell height of 16 gives a panel 22 pixels high.
        height = sy + PADDING;
        super.setSize(width, height);

        repaint();
    }

    public synchronized String getStatus() {
        return oiaString.toString();
    }

    /**
     * Copies source into the buffer starting at column str, one character per column; end is not
     * read, and a source running past the buffer length throws.
     */
    public synchronized void insertString(String source, int str, int end) {
        int i, j;
        j = str;
        for (i = 0; i < source.length(); i++) {
            oiaString.setCharAt(j, source.charAt(i));
            j++;
        }
    }

    protected void refreshScreen() {
        resized = true;
        repaint();
    }

    public synchronized void paint(Graphics g) {
        if (resized) {
            // The image is sized from the component's current size, so this first happens once the
            // panel has a peer and a size.
            offimage = createImage(getSize().width, getSize().height);
            offOIA = offimage.getGraphics();
            offOIA.setColor(bg);
            offOIA.fillRect(0, 0, width, height);
            offOIA.setFont(font);
            resized = false;
            // initialized must be set before the draw calls below, because draw returns at once
            // while it is false.
            initialized = true;
            if (!hPrintSession) {
                drawLines();
            }
            // Repaints all four regions: columns 0-7 and 17-73 in fg, 8-16 in the input-inhibit
            // color, and 74-79 in the cursor color.
            draw(0, 7, fg, bg);
            draw(8, 16, colorDoNotEnter, bg);
            draw(17, 73, fg, bg);
            draw(74, 79, rowColColor, bg);
        }

        synchronized (offOIA) {
            g.drawImage(offimage, 0, 0, null);
        }
    }

    /**
     * Skips the default background clear, since paint covers the panel with the back buffer.
     */
    public synchronized void update(Graphics g) {
        paint(g);
    }

    public void setColorArray() {
        // Model slots 0 to 4 give blue, white, yellow, red and black; fg, bg and the highlight
        // colors below are then derived from those five.
        if (model != null) {
            cBlue = model.getOIAColor(0);
            cWhite = model.getOIAColor(1);
            cYellow = model.getOIAColor(2);
            cRed = model.getOIAColor(3);
            cBlack = model.getOIAColor(4);

        }

        fg = cBlue;
        bg = cBlack;
        rowColColor = cWhite;
        colorDoNotEnter = cWhite;
    }

    public boolean isInitialized() {
        return initialized;
    }

    protected final synchronized void draw(int str, int end, Color fg, Color bg) {
        int y = PADDING - 2;

        if (!initialized) {
            return;
        }

        // Inclusive on both ends: draw(74, 79) takes six characters.
        tempString = oiaString.toString().substring(str, end + 1);

        // For example, str 74 with an 8-pixel cell gives x 592 and a width of 6 * 8 = 48 pixels.
        int x = str * sx + xOffset;
        int base = ascent + y;
        int w = (end - str + 1) * sx;

        // Covers a draw that comes before paint's back buffer exists.
        if (offOIA == null) {
            offimage = createImage(getSize().width, getSize().height);
            offOIA = offimage.getGraphics();
        }

        synchronized(offOIA) {
            if (rf != null) {
                // The raster font is given the top of the cell (base - ascent), while the AWT path
                // is given the baseline.
                rf.drawString(tempString, x, base - ascent, bg, fg, true, offOIA);
            } else {
                offOIA.setColor(bg);
                offOIA.fillRect(x, y, w, sy);
                offOIA.setColor(fg);
                offOIA.drawString(tempString, x, base);
            }
            // Schedules a repaint of only this cell range, which paint fulfils by copying the back
            // buffer.
            repaint(0, x, y, w, sy);
            if (toolkit != null) {
                // flush pending drawing to the display
                toolkit.sync();
            }
        }
    }

    synchronized void drawLines() {
        // Two horizontal rules across the top pixel rows, above the text at y = PADDING - 2.
        offOIA.setColor(fg);
        offOIA.drawLine(0, 1, width, 1);
        offOIA.drawLine(0, 2, width, 2);
    }

    public synchronized void update(int attr1, int attr2, String string) {

        String prefix = "";
	if (rf != null) {
            prefix = "";
        }

        // The condition holds when attr2 has any bit within 0x7fe0 set; the case is then picked
        // from attr1's bits in that mask. Otherwise attr2's exact value picks the case. For
        // example, attr2 = 0x0080 with attr1 = 0x0080 writes string at column 18 and redraws
        // columns 18-24.
        if ((attr2 & ~0x7fe0) != attr2) {
            switch (attr1 & 0x7fe0) {
                case 0x0020 :
                    colorDoNotEnter = cWhite;
                    if (rf == null) {
                        insertString("",       8, 16);
                    } else {
                        insertString(prefix + "", 8, 16);
                    }
                    draw(8, 16, colorDoNotEnter, bg);
                    break;

                case 0x0040 :
                    colorDoNotEnter = cWhite;
                    insertString(prefix + "", 8, 16);
                    draw(8, 16, colorDoNotEnter, bg);

                    break;

                case 0x0080 :
                    insertString("" + string, 18, 24);
                    draw(18, 24, fg, bg);

                    break;

                case 0x0100 :
                    // The input-inhibit region, columns 8-16, is recolored for each state: white,
                    // yellow or red.
                    colorDoNotEnter = cYellow;
                    insertString(prefix + "" + string, 8, 16);
                    draw(8, 16, colorDoNotEnter, bg);

                    break;

                case 0x0200 :
                    colorDoNotEnter = cRed;
                    if (rf == null) {
                        insertString(prefix + "", 8, 16);
                    } else {
                        insertString(prefix + "", 8, 16);
                    }
                    draw(8, 16, colorDoNotEnter, bg);

                    break;

                case 0x0400 :
                    colorDoNotEnter = cRed;
                    insertString(prefix + "", 8, 16);
                    draw(8, 16, colorDoNotEnter, bg);

                    break;

                case 0x0800 :
                    colorDoNotEnter = cRed;
                    insertString(prefix + "", 8, 16);
                    draw(8, 16, colorDoNotEnter, bg);

                    break;

                case 0x1000 :
                    colorDoNotEnter = cRed;
                    if (rf == null) {
                        insertString(prefix + "", 8, 16);
                    } else {
                        insertString(prefix + "", 8, 16);
                    }
                    draw(8, 16, colorDoNotEnter, bg);

                    break;

                case 0x2000 :
                    colorDoNotEnter = cRed;
                    insertString(prefix + "", 8, 16);
                    draw(8, 16, colorDoNotEnter, bg);

                    break;

                case 0x4000 :
                    colorDoNotEnter = cRed;
                    insertString(prefix + "", 8, 16);
                    draw(8, 16, colorDoNotEnter, bg);

                    break;

                default :
                    // With no matching attr1 bit, columns 8-24 are blanked, but only when attr2
                    // lacks bit 0x100.
                    if ((attr2 & 0x100) == 0) {
                        insertString("                 ", 8, 24);
                        draw(8, 24, fg, bg);

                    }
            }
        } else {
            switch (attr2) {
                case 0x80000000 :
                    insertString(string, 3, 3);
                    draw(0, 6, fg, bg);

                    break;

                case 0x00000001 :
                    insertString(string, 0, 0);
                    draw(0, 6, fg, bg);

                    break;

                case 0x00000002 :
                    if (rf == null) {
                        insertString("", 1, 1);
                    } else {
                        insertString("", 1, 1);
                    }

                    insertString(string.toLowerCase(), 6, 6);
                    draw(0, 6, fg, bg);

                    break;

                case 0x00000004 :
                case 0x00000008 :
                case 0x00000010 :
                    if (rf != null) {
                        // With a raster font, a leading '*', '?' or 'p' selects a replacement
                        // string before column 2 is written.
                        if (string.charAt(0) == '*') {
                            string = "";
                        } else if (string.charAt(0) == '?') {
                            string = "";
                        } else if (string.charAt(0) == 'p') {
                            string = "";
                        }
                    }

                    insertString(string, 2, 2);

                    draw(0, 6, fg, bg);

                    break;

                case 0x00008000 :

                    int pos = 51;

                    // attr2 selects the indicator and attr1's matching bit says whether it is on;
                    // column 51 and the text component's insert mode are updated together.
                    if ((attr1 & 0x00008000) == 0x00008000) {
                        if (rf == null) {
                            insertString("", pos, pos);
                        } else {
                            insertString("", pos, pos);
                        }
                        if (!hPrintSession) {
                            screen.screenText.setInsert(true);
                        }
                    } else {
                        insertString(" ", pos, pos);
                        if (!hPrintSession) {
                            screen.screenText.setInsert(false);
                        }
                    }

                    draw(pos, pos, fg, bg);

                    break;

                case 0x00040000 :
                    if ((attr1 & 0x00040000) == 0x00040000) {
                        insertString("", 53, 55);
                    } else {
                        insertString("   ", 53, 55);
                    }

                    draw(53, 55, fg, bg);

                    break;

                case 0x00400000 :
                    if ((attr1 & 0x00400000) == 0x00400000) {
                        insertString("", 25, 26);
                    } else {
                        insertString("  ", 25, 26);
                    }

                    draw(25, 27, fg, bg);

                    break;

                case 0x40000000 :
                    if (rf == null) {
                        insertString("", 1, 1);
                    } else {
                        insertString("", 1, 1);
                    }

                    insertString(string.toLowerCase(), 6, 6);
                    draw(0, 6, fg, bg);

                    break;
            }
        }
    }

    public void update(ECLPS ps) {

        // The three cursor values are read under the presentation space lock so that position, row
        // and column agree.
        synchronized(ps) {
            currCursorPos = ps.GetCursorPos();
            row = ps.GetCursorRow();
            col = ps.GetCursorCol();
        }
        if (lastCursorPos == currCursorPos) {
            return;
        }

        // Columns 74-79 hold the cursor as RR/CCC, with the slash fixed at 76.
        oiaString.setCharAt(76, '/');


        // For example, row 5 and column 12 become "05" and "012", showing 05/012.
        rowStr = formatString(String.valueOf(row), 2, 0);
        colStr = formatString(String.valueOf(col), 3, 0);

        insertString(rowStr, 74, 75);
        insertString(colStr, 77, 79);

        draw(74, 79, rowColColor, bg);

        lastCursorPos = currCursorPos;
    }

    /**
     * Mode 0 right-justifies and pads with zeros; any other mode left-justifies and pads with
     * spaces. Longer input keeps its leftmost size characters, so "1234" at size 3 becomes "123".
     */
    private String formatString(String data, int size, int mode) {
        int i = data.length();
        StringBuffer S = new StringBuffer();

        // Assume mode=0 ==> Right Justify, "0" padded
        // Assume mode=any ==> Left Justify, " " padded

        if (i == size) {
            return data.toString();
        }
        if (i > size) {
            return data.toString().substring(0, size);
        }

        if (mode == 0) {
            for (int j = size; i < j; j--) {
                S.append('0');
            }
            S.append(data);
        } else {
            S.append(data);
            for (int j = size; i < j; j--) {
                S.append(' ');
            }
        }

        return S.toString();
    }

    public void mousePressed(MouseEvent e) {
        if (!mouseEnabled) {
            return;
        }
        // Presses also clear the screen's marked selection after forwarding.
        screen.refireMouseEvent(e, false);
        screen.unMark();
    }

    public void mouseReleased(MouseEvent e) {
        if (!mouseEnabled) {
            return;
        }
        screen.refireMouseEvent(e, false);
    }

    public void mouseClicked(MouseEvent e) {
        if (!mouseEnabled) {
            return;
        }
        screen.refireMouseEvent(e, false);
    }

    public void mouseMoved(MouseEvent e) {
        if (!mouseEnabled) {
            return;
        }
        // Motion and drag events are forwarded with the flag true; all others pass false.
        screen.refireMouseEvent(e, true);
    }

    public void mouseDragged(MouseEvent e) {
        if (!mouseEnabled) {
            return;
        }
        screen.refireMouseEvent(e, true);
    }

    public void mouseEntered(MouseEvent e) {
        if (!mouseEnabled) {
            return;
        }
        screen.refireMouseEvent(e, false);
    }

    public void mouseExited(MouseEvent e) {
        if (!mouseEnabled) {
            return;
        }
        screen.refireMouseEvent(e, false);
    }

    /**
     * This initializer runs before any constructor body, so the true set in init is not
     * overwritten.
     */
    private boolean mouseEnabled = false;

    protected void setMouseEnabled(boolean enabled) {
        mouseEnabled = enabled;
    }
}
