package ibm.nways.nhm.eui;

/**
 * The string table of the GIF LZW coder: each entry is a prefix code and a byte; codes run up
 * to 4095 (12 bits).
 */
class LZWStringTable
{
   private static final int MAXBITS = 12;
   private static final int MAXSTR = 1 << MAXBITS;
   private static final int HASHSIZE = 9973;
   private static final short HASH_FREE = (short)0xFFFF;

   private short[] strNxt = new short[MAXSTR];   // prefix code of each entry
   private byte[] strChr = new byte[MAXSTR];     // last byte of each entry
   private short[] strHsh = new short[HASHSIZE]; // hash of (prefix, byte) -> entry
   private int numStrings;

   /**
    * Adds the string (index, b); returns its code, or 0xFFFF when the table is full.
    */
   public int AddCharString(short index, byte b)
   {
      if (numStrings >= MAXSTR)
         return 0xFFFF;
      int hshidx = Hash(index, b);
      while (strHsh[hshidx] != HASH_FREE)
         hshidx = (hshidx + 1) % HASHSIZE;
      strHsh[hshidx] = (short)numStrings;
      strChr[numStrings] = b;
      strNxt[numStrings] = index;
      return numStrings++;
   }

   /**
    * The code of the string (index, b), or -1 when absent; index -1 names the single byte b.
    */
   public short FindCharString(short index, byte b)
   {
      if (index == -1)
         return (short)(b & 0xFF);
      int hshidx = Hash(index, b);
      int nxtidx;
      while ((nxtidx = strHsh[hshidx]) != -1)
      {
         if (strNxt[nxtidx] == index && strChr[nxtidx] == b)
            return (short)nxtidx;
         hshidx = (hshidx + 1) % HASHSIZE;
      }
      return -1;
   }

   /**
    * Empties the table and enters the 1 << codesize single bytes and the clear and end codes.
    */
   public void ClearTable(int codesize)
   {
      numStrings = 0;
      for (int q = 0; q < HASHSIZE; q++)
         strHsh[q] = HASH_FREE;
      int w = (1 << codesize) + 2;
      for (int q = 0; q < w; q++)
         AddCharString((short)0xFFFF, (byte)q);
   }

   private static int Hash(short index, byte lastbyte)
   {
      return (((short)(lastbyte << 8) ^ index) & 0xFFFF) % HASHSIZE;
   }
}
