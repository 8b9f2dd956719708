/*
 * Draws a horizontal strip of 64 fixed palette colors with a cursor over the selected entry, and
 * lets the user move the selection with a mouse press or the left and right arrow keys. Input is
 * ignored until setReadyForInput(true); each accepted change updates curIndex and then calls
 * update(this) on every registered ColorBarListener. The palette lives in a static array shared by
 * all instances and refilled by each constructor. findIndex maps any RGB color onto the nearest
 * entry, which is how the Color constructor picks its starting index.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.beans.HOD.event.ColorBarListener;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

/** This class implements a color bar that has next characteristics:
  * 1. It display 64 colors that can be chosen by user using either mouse pointer, left or right arrow buttons.
  * 2. User can see the colors under cursor shown in color cursor that appears in the bar itself.
*/
class ColorBar extends Canvas
  implements MouseListener, FocusListener, KeyListener {

  public static final short PAL_ENTRY = 64;
  public static final short MIN_RGB = 180;
  public static final short MAX_RGB = 240;
  public static final short STEP_RGB = 12;
  public static final short PAL_WIDTH = 4;
  /**
   * Each entry is a 4x12 cell, so the strip is 256 pixels wide; BAR_Y_OFFSET (4) leaves room above
   * and below for the taller cursor.
   */
  public static final short BAR_HEIGHT = PAL_WIDTH * 3;
  public static final short BAR_WIDTH = PAL_WIDTH * PAL_ENTRY;
  public static final short BAR_Y_OFFSET = BAR_HEIGHT/3;
  /**
   * Selected palette entry, kept within 0..63 by the key and mouse handlers.
   */
  public short curIndex = 0;
  /**
   * Three shorts per entry (red, green, blue), so entry i occupies indices 3i..3i+2; it holds
   * zeros until some ColorBar constructor has run setPaletteEntry.
   */
  public static short palEntry[] = new short[3 * PAL_ENTRY];
  private boolean hasFocus = false;
  private Vector listeners = new Vector();
  private boolean readyForInput = false;  

  /** Constructor */
  public ColorBar() {
    setBackground(SystemColor.control);
    // 257 x 22 pixels: the 256-pixel strip plus one column for the cursor's right edge, and 12 +
    // 2*4 + 2 rows.
    setSize(BAR_WIDTH + 1, BAR_HEIGHT + 2 * BAR_Y_OFFSET + 2);
    setPaletteEntry();
    addMouseListener(this);
    addKeyListener(this);
    addFocusListener(this);
  }

  public ColorBar(Color color) {
    setBackground(SystemColor.control);
    setSize(BAR_WIDTH + 1, BAR_HEIGHT + 2 * BAR_Y_OFFSET + 2);
    setPaletteEntry();
    // Starts the selection on the palette entry nearest the given color.
    curIndex = findIndex((short)color.getRed(),
			 (short)color.getGreen(),
			 (short)color.getBlue());
    addMouseListener(this);
    addKeyListener(this);
    addFocusListener(this);
  }

  public void setReadyForInput(boolean newRFI)  {
    readyForInput = newRFI;
  }
  
  public boolean isReadyForInput()  {
    return readyForInput;
  }

  public void addColorBarListener(ColorBarListener newListener){
    listeners.addElement(newListener);
  }

  public void removeColorBarListener(ColorBarListener oldListener){
    listeners.removeElement(oldListener);
  }

  /**
   * Walks the Vector by index, so listeners are called in registration order; a listener added
   * twice is called twice.
   */
  private void notifyColorBarChange() {
    for(int i=0; i<listeners.size(); i++)
      ((ColorBarListener)listeners.elementAt(i)).update(this);
  }

  /** painting logic */
  public void paint(Graphics g) {
    // curBarPos: x position of the bar cursor
    short curBarPos = (short)(curIndex * PAL_WIDTH);
    // Drawing into a fresh off-screen image and copying it with one drawImage avoids flicker;
    // update() below skips the default background clear for the same reason.
    Image offScreen = createImage(BAR_WIDTH + 1, BAR_HEIGHT + 2 * BAR_Y_OFFSET + 2);
    Graphics ig = offScreen.getGraphics();
    ig.setColor(SystemColor.control);
    ig.fillRect(0, 0, BAR_WIDTH + 1, BAR_HEIGHT + 2 * BAR_Y_OFFSET + 2);
    if (hasFocus) {
      DrawColorBar((short)0, (short)0, ig);
      DrawBarCursor(curBarPos, BAR_Y_OFFSET, ig, 
		    new Color(palEntry[curIndex*3],
			      palEntry[curIndex*3+1],
			      palEntry[curIndex*3+2]));
    }
    else {
      DrawColorBar((short)0, (short)0, ig);
      DrawBarCursor(curBarPos, BAR_Y_OFFSET, ig,
		    new Color(palEntry[curIndex*3],
			      palEntry[curIndex*3+1],
			      palEntry[curIndex*3+2]));
    }
    ig.dispose();
    g.drawImage(offScreen, 0, 0, SystemColor.control, null);
    offScreen.flush();
  }

  public void update(Graphics g) {
    paint(g);
  }

  /** this method draws the full color bar */
  public void DrawColorBar(short xpos, short ypos, Graphics g) {
    for (int i=0; i < PAL_ENTRY; i++) {
      g.setColor(new Color(palEntry[3 * i],
			  palEntry[3 * i + 1],
			  palEntry[3 * i + 2]));
      // Entry i fills x = 4i..4i+3 and y = 4..15 relative to ypos.
      g.fillRect(xpos + PAL_WIDTH * i, ypos + BAR_Y_OFFSET, PAL_WIDTH, BAR_HEIGHT);
    }
  }
  
  /** this method draws color cursor */
  public void DrawBarCursor(short xpos, short ypos, Graphics g, Color color) {
    //draw outline of cursor
    g.setColor(Color.black);
    // Called with ypos = BAR_Y_OFFSET, so the outline spans y 0..20 and overhangs the strip by 4
    // pixels above and below; e.g. curIndex 10 puts it at x 40.
    g.drawRect(xpos, ypos - BAR_Y_OFFSET, PAL_WIDTH, BAR_HEIGHT + 2 * BAR_Y_OFFSET);

    //draw selected color
    g.setColor(color);
    // Fills the outline's interior with the selected color.
    g.fillRect(xpos + 1, ypos - BAR_Y_OFFSET + 1, PAL_WIDTH - 1,
	     BAR_HEIGHT + 2 * BAR_Y_OFFSET - 1);
  }

  /** Capture mousePressed event */
  public void mousePressed (MouseEvent e) {
     // Focus is requested before the readiness check, so a press still focuses the bar even when
     // input is off.
     requestFocus();
     if (readyForInput == false) return;
     short curXpos = (short)e.getX();
     short curYpos = (short)e.getY();
     // Listeners are notified only when the press lands on a different entry.
     if (setCursorPos(curXpos,curYpos)) {
       // Notify listeners that the current palette index changed
       notifyColorBarChange();
     }
  }

  public void mouseClicked(MouseEvent e) { }
  
  public void mouseReleased(MouseEvent e) { }

  public void mouseEntered(MouseEvent e) { }

  public void mouseExited(MouseEvent e) { }

  public void keyPressed(KeyEvent e) {
    if (readyForInput == false) return;
    switch (e.getKeyCode()) {
    case java.awt.event.KeyEvent.VK_LEFT:
      // Stops at entries 0 and 63 without wrapping; a key press at either end changes nothing and
      // sends no notification.
      if (curIndex - 1 >= 0) {
	    curIndex--;
	    // Notify listeners that the current palette index changed
	    notifyColorBarChange();
      }
      break;
    case java.awt.event.KeyEvent.VK_RIGHT :
      if (curIndex + 1 < PAL_ENTRY) {
	    curIndex++;
	    // Notify listeners that the current palette index changed
	    notifyColorBarChange();
      }
      break;
    }
  }
	
  public void keyReleased(KeyEvent e) { }

  public void keyTyped(KeyEvent e) { }	

  public void focusGained(FocusEvent event) {
    hasFocus = true;
    repaint();
  }
	
  public void focusLost(FocusEvent event) {
    hasFocus = false;
    repaint();
  }

  public boolean isFocusTraversable() {
    return true;
  }
   
  /** private function that set current palette position related to current
    * position on color bar.
  */
  private boolean setCursorPos(short xpos, short ypos) {
    // Example: x = 41 gives index 10; x = 256 gives 64, which is rejected, as is any press below y
    // = 20.
    short index = (short) (xpos / PAL_WIDTH);
    if (curIndex != index) {
      if ((index < ColorBar.PAL_ENTRY) &&
	  (ypos <= BAR_HEIGHT + 2 * BAR_Y_OFFSET)) {
	curIndex = index;
	return true;
      }
      return false;
    } else
      return false;
  }
  
  /** This method return current color under cursor */
  public Color getCurColor() {
    return new Color(palEntry[curIndex*3],
		     palEntry[curIndex*3+1],
		     palEntry[curIndex*3+2]);
  }

  /** Returns the index of the palette entry closest to the given color, 0 if a component is out of range */
  public static short findIndex(short red, short green, short blue) {
    // 800 exceeds the largest possible distance, 3*255 = 765, so the first entry examined always
    // replaces it.
    short min = (short) 800, index = 0;
    
    if ((red < 0) || (red > 255) || (green < 0) || (green > 255) ||
	(blue < 0) || (blue > 255))
      return 0;
    
    for (int i=0; i< PAL_ENTRY; i++) {
      // Sum of absolute component differences; the strict < keeps the earliest entry on ties. E.g.
      // (250,250,250) is 15 from white at index 7 and 30 from the 240 gray at index 6, so 7 wins.
      int temp = Math.abs(red-palEntry[3*i]) +
	Math.abs(green-palEntry[3*i+1]) +
	Math.abs(blue-palEntry[3*i+2]);
      if (temp == 0)
	return (short)i;
      else
	if ((short) temp < min) {
	  min = (short) temp;
	  index = (short)i;
	}
    }
    return index;
  }

  /**
   * Expects at least three elements: red, green, blue.
   */
  public static short findIndex(int[] rgb) {
    return findIndex((short)rgb[0],(short)rgb[1],(short)rgb[2]);
  }
    
  /** Fills the palette with its 64 RGB entries */
  private void setPaletteEntry() {
    // Fills 64 entries as 8 groups of 8. First come grays: 0, 96, 192..240 by 12, and 255. Then
    // six groups each run from a 160-level entry through six computed shades (r = 180..240 by 12)
    // to a 255-level entry, followed by a final ramp; n ends at 192 = 3*64.
    int n = 0;
    palEntry[n++] = 0; palEntry[n++] = 0; palEntry[n++] = 0;
    palEntry[n++] = 96; palEntry[n++] = 96; palEntry[n++] = 96;
    for (short r = 192; r <= 240; r+= 12) {
      palEntry[n++] = r; palEntry[n++] = r; palEntry[n++] = r;
    }
    palEntry[n++] = 255; palEntry[n++] = 255; palEntry[n++] = 255;
    palEntry[n++] = 160; palEntry[n++] = 0; palEntry[n++] = 0;
    for (short r = 180; r <= 240; r+= 12) {
      // Example: r = 180 gives (180, 18, 18).
      palEntry[n++] = r; palEntry[n++] = (short) (r/10); palEntry[n++] = (short) (r/10);
    }
    palEntry[n++] = 255; palEntry[n++] = 0; palEntry[n++] = 0;
    palEntry[n++] = 160; palEntry[n++] = 160; palEntry[n++] = 0;
    for (short r = 180; r <= 240; r+= 12) {
      palEntry[n++] = r; palEntry[n++] = (short) (r*9/10); palEntry[n++] = (short) (r*3/20);
    }
    palEntry[n++] = 255; palEntry[n++] = 255; palEntry[n++] = 0;
    palEntry[n++] = 0; palEntry[n++] = 160; palEntry[n++] = 0;
    for (short r = 180; r <= 240; r+= 12) {
      palEntry[n++] = (short) (r/6); palEntry[n++] = r; palEntry[n++] = (short) (r*2/9);
    }
    palEntry[n++] = 0; palEntry[n++] = 255; palEntry[n++] = 0;
    palEntry[n++] = 0; palEntry[n++] = 160; palEntry[n++] = 160;
    for (short r = 180; r <= 240; r+= 12) {
      palEntry[n++] = (short) (r*7/19); palEntry[n++] = r; palEntry[n++] = r;
    }
    palEntry[n++] = 0; palEntry[n++] = 255; palEntry[n++] = 255;
    palEntry[n++] = 0; palEntry[n++] = 0; palEntry[n++] = 160;
    for (short r = 180; r <= 240; r+= 12) {
      palEntry[n++] = (short) (r/2); palEntry[n++] = (short) (r*3/5); palEntry[n++] = r;
    }
    palEntry[n++] = 0; palEntry[n++] = 0; palEntry[n++] = 255;
    palEntry[n++] = 160; palEntry[n++] = 0; palEntry[n++] = 160;
    for (short r = 180; r <= 240; r+= 12) {
      palEntry[n++] = r; palEntry[n++] = (short) (r/2); palEntry[n++] = (short) (r*9/10);
    }
    palEntry[n++] = 255; palEntry[n++] = 0; palEntry[n++] = 255;
    
    // The last 8 entries have red 150..255 by 15, green 120..162 by 6 and no blue, e.g. i = 7
    // gives (255, 162, 0).
    for (short i = 0; i < 8; i++) {
      palEntry[n++] = (short) (150+15*i);
      palEntry[n++] = (short) (120+6*i);
      palEntry[n++] = 0;
    }
  }
}
