/*
 * Transforms byte buffers in place, from offset to the end, with a running key and feedback.
 * Encrypt adds the in-key byte and its feedback value to each byte, and decrypt subtracts the
 * out-key byte and its own feedback value. Each direction keeps its key position and feedback
 * between calls, so consecutive buffers continue one stream until reset zeroes all four counters.
 */
package src.ibmflb;

// Running-key stream cipher; the key position and feedback state persist across calls
public class FLB_Security {
  public byte[] theKeyI;
  public byte[] theKeyO;
  public int keyIndex = 0;
  public int keyIndex1 = 0;
  public short keyPrime = 0;
  public short keyPrime1 = 0;

  public FLB_Security(String theInKey, String theOutKey)
  {
      theKeyI = new byte[theInKey.length()];
      theKeyI = theInKey.getBytes();
      theKeyO = new byte[theOutKey.length()];
      theKeyO = theOutKey.getBytes();
  }

  public void reset()
  {
      keyIndex = 0;
      keyIndex1 = 0;
      keyPrime = 0;
      keyPrime1 = 0;
      
  }


  //  Take an offset as well as data buffer as a byte and return it
  public byte[] decrypt(byte[] Data, int offset)
  {
       short Datamodi = 0;
       short Databyte = 0;
       byte keyByte = 0;
       int index;

           System.out.println(Data);
      // Brings the carried key position back into the out-key's range before it is used.
      keyIndex1= keyIndex1 % theKeyO.length;
      for (index = offset; index < Data.length; index++)
          {
            Datamodi = Data[index];
            // Handle negative value in data
            Databyte = (short)Datamodi;
            if (Databyte < 0)
            {
               // Maps a signed byte into 0..255; for example, -1 becomes 255.
               Databyte = (short)(256 + (short)Databyte);
            }
            keyByte = theKeyO[keyIndex1];
            // Adding 768 keeps the sum non-negative before the modulo; for example, 10 - 200 - 100
            // + 768 = 478, and 478 % 256 = 222.
            Datamodi = (short)(( 768 +(short)Databyte - (short)keyByte - (short)keyPrime1) % 256);
            // The new feedback mixes the output byte with this input byte, so each output depends
            // on every byte before it.
            keyPrime1 = (short)(((short)Datamodi + (short)Databyte) % 256);
            Data[index] = (byte)Datamodi;
               keyIndex1++;
               keyIndex1 %= theKeyO.length;
          }
          return Data;
  }

  public byte[] encrypt(byte[] Data, int offset)
  {
       short Datamodi = 0;
       byte Databyte = 0;
       byte keyByte = 0;
       int index;

           System.out.println("enc "+Data);
           keyIndex = keyIndex % theKeyI.length;
       for (index = offset; index < Data.length; index++)
       {
           Databyte = Data[index];
           keyByte = theKeyI[keyIndex];
           // The input byte stays signed here; for example, -1 + 5 + 0 gives 4, and the feedback
           // becomes 3.
           Datamodi = (short)(( (short)Databyte + (short)keyByte + keyPrime) % 256);
           keyPrime = (short)(((short)Datamodi + (short)Databyte) % 256);
           Data[index] = (byte)Datamodi;
           keyIndex++;
           keyIndex %= theKeyI.length;
       } 
       return Data;
}

}
