/*
 * A Canvas that paints one image inset by margin on every side and sizes itself to the image plus
 * twice the margin. setImage waits for the image to load before sizing, so getPreferredSize reads
 * real dimensions.
 */
package ibm.nways.jdm.eui;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

/**
 * A picture inside a margin. width and height are the label's size, kept up to date for
 * subclasses that draw round the picture.
 */
public class ImageLabel extends Canvas {
	protected Image image;
	protected int width;
	protected int height;
	protected int margin = 0;

	public ImageLabel() {
	}

	public ImageLabel(Image image) {
		setImage(image);
	}

	/** A class-path resource (starting with '/') or a file name. */
	public ImageLabel(String imageLocation) {
		// Only a leading "/" triggers a class-path lookup, and if that lookup finds nothing the
		// same string is then tried as a file name.
		URL u = imageLocation.startsWith("/") ? ImageLabel.class.getResource(imageLocation) : null;
		setImage(u != null ? Toolkit.getDefaultToolkit().getImage(u) : Toolkit.getDefaultToolkit().getImage(imageLocation));
	}

	public ImageLabel(URL imageURL) {
		setImage(Toolkit.getDefaultToolkit().getImage(imageURL));
	}

	public void setImage(Image image) {
		this.image = image;
		if (image != null) {
			MediaTracker t = new MediaTracker(this);
			t.addImage(image, 0);
			try {
				// Blocks until the image finishes loading or fails. An interruption ends the wait
				// early and restores the thread's interrupt flag.
				t.waitForID(0);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		Dimension d = getPreferredSize();
		setSize(d.width, d.height);
		repaint();
	}

	public Image getImage() {
		return image;
	}

	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
		width = w;
		height = h;
	}

	public Dimension getPreferredSize() {
		// getWidth returns -1 while the size is unknown, so it is clamped to 0. A 14x14 image with
		// margin 2 gives 18x18.
		int w = image == null ? 0 : Math.max(image.getWidth(this), 0);
		int h = image == null ? 0 : Math.max(image.getHeight(this), 0);
		return new Dimension(w + 2 * margin, h + 2 * margin);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public void paint(Graphics g) {
		if (image != null)
			g.drawImage(image, margin, margin, this);
	}
}
