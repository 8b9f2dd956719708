package jclass.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

/**
 * Stand-in for the absent jclass.util kit: JCImageCreator builds an image from rows of characters,
 * each character mapped to a colour by setColor; unmapped characters are transparent.
 */
public class JCImageCreator {
    private final int width, height;
    private final Hashtable colors = new Hashtable();
    private String[] pixels;

    public JCImageCreator(Component comp, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setColor(char c, Color color) {
        colors.put(new Character(c), color);
    }

    public void setPixels(String[] pixels) {
        this.pixels = pixels;
    }

    public Image create() {
        return create(pixels);
    }

    public Image create(String[] rows) {
        if (rows == null || width <= 0 || height <= 0)
            return null;
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height && y < rows.length; y++)
            for (int x = 0; x < width && x < rows[y].length(); x++) {
                Color c = (Color) colors.get(new Character(rows[y].charAt(x)));
                if (c != null)
                    img.setRGB(x, y, c.getRGB());
            }
        return img;
    }
}
