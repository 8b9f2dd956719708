package ibm.nways.nhm.eui;

import java.io.IOException;
import java.io.OutputStream;

class LZWCompressor
{
   /**
    * Writes pixels as variable-width LZW codes starting at CodeSize+1 bits. For example, CodeSize
    * 8 gives clear code 256, end code 257, a 9-bit first width and MaxCode 511.
    */
   public static void LZWCompress(OutputStream outstream,
                                  int CodeSize,
                                  byte[] pixels) throws IOException
   {
      byte C;
      short W, K;
      int Result;

      BitFile out = new BitFile(outstream);
      LZWStringTable StringTable = new LZWStringTable();
      int ClearCode = 1 << CodeSize;
      int EOIcode = ClearCode + 1;
      int CodeBits = CodeSize + 1;
      int MaxCode = (1 << CodeBits) - 1;
      W = -1;

      StringTable.ClearTable(CodeSize);

      out.WriteBits(ClearCode, CodeBits);

      for (int i = 0; i < pixels.length; i++)
      {
         C = pixels[i];

         if ((Result = StringTable.FindCharString(W, C)) != -1)
            W = (short) Result;
         else
         {
            // output the code to represent the W part of the
            // W,C sequence
            out.WriteBits(W, CodeBits);

            if (StringTable.AddCharString(W, C) > MaxCode)
            {
               // new entry would be too big for current code size
               if (++CodeBits > 12)
               {
                  out.WriteBits(ClearCode, CodeBits - 1);
                  StringTable.ClearTable(CodeSize);
                  CodeBits = CodeSize + 1;
               }

               MaxCode = (1 << CodeBits) - 1; // adjust max code accordingly
            }
            K = (short) C;
            // Drops sign extension, so byte -1 becomes 255.
            K &= 0xFF; // lose everything except 8 bits in C
            W = K;
         }
      }
      // W is still -1 only for empty input.
      if (W != -1)
         out.WriteBits(W, CodeBits);  // output the code for W

      // send the End of Information code
      out.WriteBits(EOIcode, CodeBits);
      out.Flush();
   }
}
