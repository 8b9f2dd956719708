package mlsoft.mct;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Stand-in for the absent mlsoft.mct grid kit: MlIconMaker builds an image from rows of characters
 * given one by one, each character mapped to an ARGB colour; unmapped characters are transparent.
 */
public class MlIconMaker {
    private int width, height;
    private final Hashtable colors = new Hashtable();
    private final Vector rows = new Vector();

    public void clear() {
        colors.clear();
        rows.removeAllElements();
    }

    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setColor(char c, int argb) {
        colors.put(new Character(c), new Integer(argb));
    }

    /** Adds the next row of pixels. */
    public void setPixels(String row) {
        rows.addElement(row);
    }

    public Image createImage(Component comp) {
        if (width <= 0 || height <= 0)
            return null;
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height && y < rows.size(); y++) {
            String row = (String) rows.elementAt(y);
            for (int x = 0; x < width && x < row.length(); x++) {
                Integer c = (Integer) colors.get(new Character(row.charAt(x)));
                if (c != null)
                    img.setRGB(x, y, c.intValue());
            }
        }
        return img;
    }
}
