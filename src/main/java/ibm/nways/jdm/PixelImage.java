package ibm.nways.jdm;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.PixelGrabber;

/**
 * The pixels of an image (ARGB, row by row) with its white parts painted in the colour of a
 * status.
 */
public class PixelImage {
	/** Colour of each status, indexed by StatusType.toInt(). */
	private static final Color[] statusColors = {
		new Color(0x40, 0x80, 0xff),	// unknown
		new Color(0x00, 0xc0, 0x00),	// normal
		new Color(0xff, 0xff, 0x00),	// marginal
		new Color(0xff, 0x00, 0x00),	// critical
		new Color(0xde, 0xb8, 0x87),	// unmanaged
		new Color(0x80, 0x80, 0x80),	// off-line
		new Color(0xff, 0x80, 0x00),	// under test
		new Color(0xc0, 0xc0, 0xc0),	// not present
		new Color(0xff, 0xff, 0xff)		// nonmember
	};

	public int[] pixels;
	public int width;
	public int height;

	public static Color statusColor(int statusInt) {
		return statusInt >= 0 && statusInt < statusColors.length ? statusColors[statusInt] : statusColors[0];
	}

	public PixelImage(Image base, int width, int height, int statusInt) {
		this.width = Math.max(width, 1);
		this.height = Math.max(height, 1);
		pixels = new int[this.width * this.height];
		if (base != null && width > 0 && height > 0) {
			PixelGrabber pg = new PixelGrabber(base, 0, 0, width, height, pixels, 0, width);
			try {
				pg.grabPixels();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		int white = Color.white.getRGB();
		int rgb = statusColor(statusInt).getRGB();
		for (int i = 0; i < pixels.length; i++)
			if (pixels[i] == white)
				pixels[i] = rgb;
	}
}
