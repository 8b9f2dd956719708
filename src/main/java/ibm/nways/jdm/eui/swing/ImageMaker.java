/*
 * Builds a small image from rows of characters, each mapped through a color table to an ARGB
 * pixel. Call clear, setDimensions and setColor first, then setPixels once per row from the top,
 * then createImage.
 */
package ibm.nways.jdm.eui.swing;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;

public class ImageMaker {



    private int [] pixels;
    private int width;
    private int height;
    /**
     * Static, so every instance shares it and clear on one resets the colors of all.
     */
    private static int [] colors = new int[256];

    private int lastLine;


    public void clear() {
	pixels = null;
	width = 0;
	height = 0;
	lastLine = 0;
	for (int i = 0; i<256; i++) {
	    colors[i] = 0;
	}
    }

    

    public Image createImage(ImageObserver observer) {
	return Toolkit.getDefaultToolkit().createImage(
	    new MemoryImageSource(width, height, pixels, 0, width));
    }
    

    
    public void setColor(char index, int color) {
	colors[index] = color;
    }



    public void setDimensions(int width, int height) {
	this.width = width;
	this.height = height;
	pixels = new int[this.width*this.height];
    }



    public void setPixels(String line) {
	char[] chars = line.toCharArray();
 	int index = lastLine * width;

	for (int i = 0; i<chars.length; i++) {
	    // Only the low byte of each character indexes the table.
	    pixels[index++] = colors[chars[i]&0xff];
	}
	lastLine++;
    }
}
