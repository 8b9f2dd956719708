package com.ibm.eNetwork.HOD.common;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * Converts single bytes between host code page 037 and one PC code page from PCCodePageList, for
 * file transfer and printer sessions. CodePage loads this class from HOD.common for 037, and
 * FileTransferWork builds its default PC code page list from it.
 * <p>
 * The tables are built once from the JDK's IBM037 charset and the PC charsets: every host byte
 * whose character exists in the PC code page maps to that character's PC byte; the host and PC
 * bytes left over are paired in ascending order, so each table pair is a full round trip.
 */
public class ConverterFT037 extends ConverterFT {
   private String codepage;
   /** Entry 0 is the default PC code page of a new instance. */
   private static final String[] PCCodePageList = new String[]{"437", "850", "819", "1252"};
   private String pccodepage = PCCodePageList[0];

   static final short[] ft437037 = new short[256];
   static final short[] ft037437 = new short[256];
   static final short[] ft850037 = new short[256];
   static final short[] ft037850 = new short[256];
   static final short[] ft819037 = new short[256];
   static final short[] ft037819 = new short[256];
   static final short[] ft1252037 = new short[256];
   static final short[] ft0371252 = new short[256];

   public void fakeConstructor(String codepage) {
      this.codepage = codepage;
      this.setPCCodePage(this.pccodepage);
   }

   public String[] listPCCodePage() {
      return PCCodePageList;
   }

   /** Picks a table pair by name; a name not in the list gets the 850 tables. */
   public void setPCCodePage(String pccodepage) {
      this.pccodepage = pccodepage;
      if (this.pccodepage.equals("437")) {
         System.arraycopy(ft037437, 0, super.ebc2asc, 0, 256);
         System.arraycopy(ft437037, 0, super.asc2ebc, 0, 256);
      } else if (this.pccodepage.equals("819")) {
         System.arraycopy(ft037819, 0, super.ebc2asc, 0, 256);
         System.arraycopy(ft819037, 0, super.asc2ebc, 0, 256);
      } else if (this.pccodepage.equals("1252")) {
         System.arraycopy(ft0371252, 0, super.ebc2asc, 0, 256);
         System.arraycopy(ft1252037, 0, super.asc2ebc, 0, 256);
      } else {
         System.arraycopy(ft037850, 0, super.ebc2asc, 0, 256);
         System.arraycopy(ft850037, 0, super.asc2ebc, 0, 256);
      }
   }

   public String getPCCodePage() {
      return this.pccodepage;
   }

   public short convSB2UNI(short s) {
      if (s < 0) {
         s = (short)(s + 256);
      }
      return super.ebc2asc[s];
   }

   public short convUNI2SB(short s) {
      if (s < 0) {
         s = (short)(s + 256);
      }
      return super.asc2ebc[s];
   }

   /** Fills host-to-PC and PC-to-host tables for host charset 037 and the named PC charset. */
   private static void build(String pcCharset, short[] e2a, short[] a2e) {
      Charset host = Charset.forName("IBM037");
      Charset pc = Charset.forName(pcCharset);
      boolean[] hostUsed = new boolean[256];
      boolean[] pcUsed = new boolean[256];
      for (int e = 0; e < 256; e++) {
         int a = toPC(host, pc, e);
         if (a >= 0 && !pcUsed[a]) {
            e2a[e] = (short)a;
            a2e[a] = (short)e;
            hostUsed[e] = true;
            pcUsed[a] = true;
         }
      }
      int a = 0;
      for (int e = 0; e < 256; e++) {
         if (hostUsed[e]) {
            continue;
         }
         while (pcUsed[a]) {
            a++;
         }
         e2a[e] = (short)a;
         a2e[a] = (short)e;
         pcUsed[a] = true;
      }
   }

   /**
    * The PC byte holding the same character as host byte e, or -1 when the PC page lacks it or
    * host byte e is not the one the host charset writes for that character.
    */
   private static int toPC(Charset host, Charset pc, int e) {
      try {
         CharsetDecoder dec = host.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
               .onUnmappableCharacter(CodingErrorAction.REPORT);
         CharBuffer c = dec.decode(ByteBuffer.wrap(new byte[]{(byte)e}));
         // a byte the host charset only reads (two bytes giving one character) is left to the pairing
         ByteBuffer h = host.newEncoder().encode(c.duplicate());
         if (h.remaining() != 1 || (h.get(0) & 0xFF) != e) {
            return -1;
         }
         CharsetEncoder enc = pc.newEncoder().onMalformedInput(CodingErrorAction.REPORT)
               .onUnmappableCharacter(CodingErrorAction.REPORT);
         ByteBuffer b = enc.encode(c);
         return b.remaining() == 1 ? (b.get(0) & 0xFF) : -1;
      } catch (Exception ex) {
         return -1;
      }
   }

   static {
      build("IBM437", ft037437, ft437037);
      build("IBM850", ft037850, ft850037);
      build("ISO-8859-1", ft037819, ft819037);
      build("windows-1252", ft0371252, ft1252037);
   }
}
