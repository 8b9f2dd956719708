/*
 * Draws a picture of the device graphic that can be tinted by a watched status: when the image or
 * status is set, or the status notifies, makeShown rebuilds the displayed image by filtering the
 * original through a StatusImageFilter in the status's colour, and paint draws that result,
 * mirrored if asked. The original image is kept, so each rebuild starts from it. dispose stops
 * watching the status.
 */
package ibm.nways.jdm;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;

/**
 * A picture in the device graphic (a device part, a label). Given a status, it follows it: the
 * white parts of the picture are drawn in the status's colour.
 */
public class GraphicImage extends GraphicComponent implements Watcher {
	private Image image;
	private Image shown;
	private char flip = 'N';
	private Status status;

	public GraphicImage() {
	}

	public GraphicImage(Image image, Point location, int zOrder, GraphicAction action, GraphicFlyOver flyOver) {
		this(image, location, zOrder, action, flyOver, 'N');
	}

	/** flip: 'H' draws the picture mirrored left to right, 'V' upside down. */
	public GraphicImage(Image image, Point location, int zOrder, GraphicAction action, GraphicFlyOver flyOver,
			char flip) {
		// Upper-cased so 'h' and 'v' work too; any other letter draws the picture unflipped.
		this.flip = Character.toUpperCase(flip);
		setImage(image);
		if (location != null)
			setLocation(location);
		this.zOrder = zOrder;
		if (action != null)
			setAction(action);
		setFlyOver(flyOver);
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
		makeShown();
		// While the image loads its size may be unknown (-1); getPreferredSize clamps it to 0.
		Dimension d = getPreferredSize();
		setSize(d.width, d.height);
		repaint();
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status newStatus) {
		// Unregisters from the old status first, so its changes no longer repaint this picture.
		if (status != null)
			status.deleteWatcher(this);
		status = newStatus;
		if (status != null)
			status.addWatcher(this);
		makeShown();
		repaint();
	}

	public void update(Watchable w, Object arg) {
		makeShown();
		repaint();
	}

	private void makeShown() {
		if (image == null) {
			shown = null;
			return;
		}
		Image img = image;
		// A status with no type leaves the picture untinted.
		if (status != null && status.getStatusType() != null)
			img = Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(img.getSource(),
					new StatusImageFilter(PixelImage.statusColor(status.getStatusType().toInt()))));
		shown = img;
	}

	public Dimension getPreferredSize() {
		if (image == null)
			return new Dimension(0, 0);
		return new Dimension(Math.max(image.getWidth(this), 0), Math.max(image.getHeight(this), 0));
	}

	public void paint(Graphics g) {
		if (shown == null)
			return;
		int w = shown.getWidth(this), h = shown.getHeight(this);
		// Mirroring swaps the source corners: for 'H' the source x runs from w down to 0, for 'V'
		// the source y from h down to 0.
		if (flip == 'H')
			g.drawImage(shown, 0, 0, w, h, w, 0, 0, h, this);
		else if (flip == 'V')
			g.drawImage(shown, 0, 0, w, h, 0, h, w, 0, this);
		else
			g.drawImage(shown, 0, 0, this);
	}

	public void dispose() {
		if (status != null)
			status.deleteWatcher(this);
		super.dispose();
	}
}
