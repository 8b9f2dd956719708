/*
 * Turns an ImageLabel into a clickable button. It listens to its own mouse events, redraws a
 * bevelled border margin pixels wide on press and release, and passes each click to the registered
 * ActionListener chain as an ACTION_PERFORMED event with command "do".
 */
package ibm.nways.jdm.eui;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

public class ImageButton extends ImageLabel implements MouseListener {

    protected final static int defaultBorderWidth = 2;
    /**
     * Selects the bevel direction in drawBorder: true draws a raised border, false a sunken one
     * while the mouse is held down.
     */
    private boolean mouseIsUp = true;

    protected ActionListener actionListener = null;

    Color darkBorder = new Color(100,100,100);
    Color lightBorder = new Color(230,230,230);

    public ImageButton() {
        super();
        // The inherited margin doubles as the border width. Every constructor sets it and
        // registers the button as its own mouse listener.
        margin=defaultBorderWidth;
        addMouseListener(this);
    }

    public ImageButton(Image image) {
        super(image);
        margin=defaultBorderWidth;
        addMouseListener(this);
    }

    public ImageButton(String imageLocation) {
        super(imageLocation);
        margin=defaultBorderWidth;
        addMouseListener(this);
    }

    public ImageButton(URL imageURL) {
        super(imageURL);
        margin=defaultBorderWidth;
        addMouseListener(this);
    }

    /**
     * Installs an ActionListener on this button.
     */
    public void addActionListener(ActionListener listener) {
	// AWTEventMulticaster chains listeners, so actionListener is null with none registered, the
	// listener itself with one, and a multicaster with more.
	actionListener = AWTEventMulticaster.add(actionListener, listener);
    }

    private void drawBorder() {
	// Draws outside paint() on the context from getGraphics, which this method disposes when done.
	Graphics g = getGraphics();
	int width = this.width;
	int height = this.height;

        if(mouseIsUp) {
            // Each pass i draws one ring i pixels in from the edge; with margin 2, rings sit at 0
            // and 1. Raised uses dark bottom and right edges with light left and top.
            for(int i=0 ; i < margin ; i++) {
                g.setColor(darkBorder);
                g.drawLine(i, height-i-1, width-i-1, height-i-1);
                g.drawLine(width-i-1, height-i-1, width-i-1, i);
                g.setColor(lightBorder);
                g.drawLine(i, height-i-1, i, i);
                g.drawLine(i, i, width-i-1, i);
            }
        } else {
            // Sunken swaps the colors: dark left and top, light bottom and right.
            for(int i=0 ; i < margin ; i++) {
                g.setColor(darkBorder);
                g.drawLine(i, height-i-1, i, i);
                g.drawLine(i, i, width-i-1, i);
                g.setColor(lightBorder);
                g.drawLine(i, height-i-1, width-i-1, height-i-1);
                g.drawLine(width-i-1, height-i-1, width-i-1, i);
            }
        }
        if(g != null)
            g.dispose();
    }

    public int getBorderWidth() {
        return margin;
    }

    // interface MouseListener
    public void mouseClicked(MouseEvent event) {
	// Fires on each click, separately from the border redraws on press and release.
	if(actionListener != null) 
		actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "do"));
    }

    public void mouseEntered(MouseEvent event) { }

    public void mouseExited(MouseEvent event) { }

    public void mousePressed(MouseEvent event) { 
	mouseIsUp=false;
	drawBorder();
    }

    public void mouseReleased(MouseEvent event) { 
	mouseIsUp=true;
	drawBorder();
    }

    public void paint(Graphics g) {
	super.paint(g);

	// draw our special border
	drawBorder();
    }

    /**
     * Removes an ActionListener from this button.
     */
    public void removeActionListener(ActionListener listener) {
	actionListener = AWTEventMulticaster.remove(actionListener, listener);
    }

    public void setBorderWidth(int w) {
        margin = w;
    }
}
