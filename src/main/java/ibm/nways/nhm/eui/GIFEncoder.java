/*
 * Turns an AWT image into GIF87a bytes in two stages. The constructor grabs the pixels and,
 * through buildTable, fills the palette (colors, numColors) and one palette index per pixel
 * (pixels). Write then reads those fields to emit the header, the padded global colour table, the
 * image descriptor and the LZW data. The LZW data is produced by LZWCompressor, and BitUtils
 * supplies the helpers for words and bit counts.
 */
package ibm.nways.nhm.eui;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.image.PixelGrabber;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * Writes an AWT image as a GIF87a file: one image, a global colour table of the image's
 * colours (at most 256; an image with more is reduced to 3-3-2 bit colour), LZW coded
 * through LZWCompressor.
 */
public class GIFEncoder
{
   private short width, height;
   private int numColors;
   private byte[] pixels, colors;

   public GIFEncoder(Image image) throws AWTException
   {
      width = (short)image.getWidth(null);
      height = (short)image.getHeight(null);
      int[] values = new int[width * height];
      PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, values, 0, width);
      try {
         if (!grabber.grabPixels())
            throw new AWTException("Grabber returned false: " + grabber.status());
      } catch (InterruptedException e) {
         throw new AWTException("Interrupted grabbing pixels");
      }
      // The first pass keeps exact colours and fails at the 257th distinct one. The retry masks
      // each colour to 3+3+2 bits, which allows at most 8*8*4 = 256 distinct values, so it cannot
      // fail.
      if (!buildTable(values, false))
         buildTable(values, true);
   }

   private boolean buildTable(int[] values, boolean reduce)
   {
      Hashtable index = new Hashtable();
      byte[] table = new byte[256 * 3];
      pixels = new byte[values.length];
      int n = 0;
      for (int i = 0; i < values.length; i++)
      {
         int rgb = values[i] & 0xFFFFFF;
         if (reduce)
            rgb &= 0xE0E0C0;
         Integer key = new Integer(rgb);
         Integer at = (Integer)index.get(key);
         if (at == null)
         {
            // This partial result is discarded: the retry allocates a fresh pixels array and a
            // fresh table.
            if (n == 256)
               return false;
            at = new Integer(n);
            index.put(key, at);
            table[n * 3] = (byte)(rgb >> 16);
            table[n * 3 + 1] = (byte)(rgb >> 8);
            table[n * 3 + 2] = (byte)rgb;
            n++;
         }
         pixels[i] = (byte)at.intValue();
      }
      numColors = n;
      colors = table;
      return true;
   }

   public void Write(OutputStream output) throws IOException
   {
      byte bits = BitUtils.BitsNeeded(numColors);
      if (bits < 1)
         bits = 1;
      int tableSize = 1 << bits;

      // header and logical screen: global colour table of 2^bits entries
      BitUtils.WriteString(output, "GIF87a");
      BitUtils.WriteWord(output, width);
      BitUtils.WriteWord(output, height);
      // This is the packed field: 0x80 sets the global-table flag, bits-1 goes in bits 4-6 as the
      // colour resolution and bits-1 goes in the low bits as the table size. For example, bits 3
      // gives 0xA2 and an 8-entry table of 24 bytes.
      output.write(0x80 | ((bits - 1) << 4) | (bits - 1));
      output.write(0);  // background colour
      output.write(0);  // aspect ratio
      // Entries past numColors come out as zero, because the table was zero-filled. The guard
      // would only matter if tableSize*3 went past the 768-byte table.
      for (int i = 0; i < tableSize * 3; i++)
         output.write(i < colors.length ? colors[i] : 0);

      // image descriptor
      output.write(',');
      BitUtils.WriteWord(output, (short)0);
      BitUtils.WriteWord(output, (short)0);
      BitUtils.WriteWord(output, width);
      BitUtils.WriteWord(output, height);
      output.write(0);

      // The LZW minimum code size in GIF is at least 2, so a one-bit, two-colour image still
      // starts with 2.
      int codeSize = bits < 2 ? 2 : bits;
      output.write(codeSize);
      LZWCompressor.LZWCompress(output, codeSize, pixels);
      output.write(0);  // end of image data

      output.write(';');
      output.flush();
   }
}
