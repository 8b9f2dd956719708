package ibm.nways.nhm.eui;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Packs variable-width codes, lowest bit first, into the length-prefixed blocks
 * (at most 255 bytes each) of GIF image data.
 */
class BitFile
{
   private OutputStream output;
   private byte[] buffer = new byte[256];
   private int index = 0;      // byte being filled
   private int bitsLeft = 8;   // free bits in that byte

   public BitFile(OutputStream output)
   {
      this.output = output;
   }

   public void WriteBits(int bits, int numbits) throws IOException
   {
      while (numbits > 0)
      {
         int n = Math.min(numbits, bitsLeft);
         int mask = (1 << n) - 1;
         buffer[index] |= (byte)((bits & mask) << (8 - bitsLeft));
         bits >>= n;
         numbits -= n;
         bitsLeft -= n;
         if (bitsLeft == 0)
         {
            index++;
            bitsLeft = 8;
            if (index == 255)
               writeBlock(255);
         }
      }
   }

   public void Flush() throws IOException
   {
      int n = index + (bitsLeft < 8 ? 1 : 0);
      if (n > 0)
         writeBlock(n);
      output.flush();
   }

   private void writeBlock(int n) throws IOException
   {
      output.write(n);
      output.write(buffer, 0, n);
      buffer = new byte[256];
      index = 0;
      bitsLeft = 8;
   }
}
