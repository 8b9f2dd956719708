/*
 * Shows one image at its natural size from the top-left corner; the preferred size is at least 1
 * by 1, so the canvas keeps a place while the image's size is still unknown.
 */
package ibm.nways.jdm;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A picture of the About box.
 */
class AboutIcon extends Canvas {
	private Image image;

	AboutIcon(Image image) {
		this.image = image;
	}

	public Dimension getPreferredSize() {
		return new Dimension(Math.max(image.getWidth(this), 1), Math.max(image.getHeight(this), 1));
	}

	public void paint(Graphics g) {
		g.drawImage(image, 0, 0, this);
	}
}
