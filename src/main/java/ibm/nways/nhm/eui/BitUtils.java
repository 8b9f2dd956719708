package ibm.nways.nhm.eui;

/**
 * Utility functions for writing binary data to streams.
 *
 */

 class BitUtils {

    /**
     * Returns the number of bits needed, if n is the max needed.
     * So 8 can fit in 3 bits, but 9 needs 4.
     */

  public static byte BitsNeeded(int n) {
    // Counts bits for n distinct values 0..n-1: n=8 gives 3, n=9 gives 4, n=1 gives 1, n=0 gives
    // 0.
    if (n-- == 0)
      return 0;

    byte bits = 1;
    while ( (n >>= 1) != 0 )
      bits++;

    return bits;
  }

    static void
      WriteString(java.io.OutputStream os, String s) throws java.io.IOException
    {
      // Writes the low 8 bits of each char only.
      for (int i = 0; i < s.length(); i++)
        os.write( (byte) s.charAt(i) );
    }

    public static void
      WriteWord(java.io.OutputStream os, short w) throws java.io.IOException
    {
      // Low byte first, then high byte.
      os.write( (w & 0xFF) );
      os.write(((w >> 8) & 0xFF) );
    }

}
