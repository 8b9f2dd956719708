package ibm.nways.jdm;

import java.awt.Color;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;

/**
 * Image filter that taking a status will load the image and in
 * that RGB scheme adjust the hue and saturation so that the
 * the saturation/brightness of the color reflects the matching 
 * shade of the status color.
 *
 */
public class StatusShadedImageFilter extends RGBImageFilter {

    // Because this is an ImageFilter, we can't rely upon having
    // the Graphics object available to setColorModel.  So, we'll
    // always assume the RGB Color model.

    // Will need the HSB values for the status and current color
    private float[] statusHsbVals;

    // Status RGB value
    private int statusRGB;
    
    /**
     * setColor must be called before filtering. Otherwise statusHsbVals is null and filterRGB
     * throws.
     */
    public StatusShadedImageFilter() {
        super();
    }
    
    public StatusShadedImageFilter(Color c) {
        super();
        setColor(c);
    }
    
    /**
     * Keeps each pixel's alpha and brightness and takes hue and saturation from the status color.
     * For example, with status red (H 0, S 1) and a gray 128,128,128 pixel, brightness is 128/255
     * and the result is 128,0,0.
     */
    public int filterRGB(int x, int y, int rgb) {
        // Dissect the RGB value into parts
        int alpha = 0;
        int red = 0;
        int green = 0;
        int blue = 0;
        int replRGB = 0;
        
        // new Color(int) drops alpha, so alpha is read from rgb separately and put back in the
        // returned value.
        Color c = new Color(rgb);

        DirectColorModel colorModel = (DirectColorModel) 
            ColorModel.getRGBdefault();
        alpha = colorModel.getAlpha(rgb);
        
        // Translate this current pixel's RGB value into HSB values
        float[] hsbVals = null;
        hsbVals = Color.RGBtoHSB(c.getRed(), c.getGreen(),
                                 c.getBlue(), null);
        
        // Compose the new RGB color from the status HSB values and the
        // HSB brightness value.
        replRGB = new Color(Color.HSBtoRGB(statusHsbVals[0],
                                   statusHsbVals[1],
                                   hsbVals[2])).getRGB();

        red = colorModel.getRed(replRGB);
        green = colorModel.getGreen(replRGB);
        blue = colorModel.getBlue(replRGB);
        
        return( alpha << 24 | red << 16 | green << 8 | blue );
    }
    
    public void setColor(Color c) {
        DirectColorModel colorModel = (DirectColorModel)
            ColorModel.getRGBdefault();
        int rgb = c.getRGB();
        int red = colorModel.getRed(rgb);
        int green = colorModel.getGreen(rgb);
        int blue = colorModel.getBlue(rgb);
        statusHsbVals = Color.RGBtoHSB(red, green, blue, null);
    }

}
