package ibm.nways.jdm;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A small picture in the footer's icon tray, with a fly-over text and a pop-up menu of its own
 * (as the device graphic's parts have).
 */
public class Icon extends GraphicComponent {
	private Image image;

	public Icon(Image image) {
		setImage(image);
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
		if (image != null)
			setSize(Math.max(image.getWidth(this), 1), Math.max(image.getHeight(this), 1));
		repaint();
	}

	public Dimension getPreferredSize() {
		return getSize();
	}

	public Dimension getMinimumSize() {
		return getSize();
	}

	public void paint(Graphics g) {
		if (image != null)
			g.drawImage(image, 0, 0, getSize().width, getSize().height, this);
	}
}
