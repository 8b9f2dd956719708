package ibm.nways.jdm;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * Image filter that given a status will generate the appropriate
 * colours.
 *
 */
public class StatusImageFilter extends RGBImageFilter{
    private int statusRGB;
    /**
     * Only exact opaque white, 0xFFFFFFFF, is replaced. Near-white or translucent white pixels
     * pass through unchanged. The replacement carries the status color's own alpha.
     */
    private static int statusReplacementColor =
	new Color(0xff,0xff,0xff).getRGB();
    public StatusImageFilter(Color c) {
        super();
        statusRGB = c.getRGB();
    }
    public int filterRGB(int x, int y, int rgb) {

	// replace white pixels with the status RGB color
	return (rgb == statusReplacementColor) ? statusRGB : rgb;
    }
}
