/*
 * Converts single characters between a one-byte code page and 16-bit Unicode code units. Bytes
 * from 0xa0 up are turned into Unicode through the fixed toUnicode array, and lower bytes pass
 * through unchanged. The reverse direction looks each code unit up in the toSingleByte Hashtable,
 * which fakeConstructor fills. That table is null until fakeConstructor runs, so convUNI2SB must
 * not be called before it. Both directions use a short to carry a 16-bit value, so code units
 * above 0x7fff travel as negative shorts.
 */
package com.ibm.eNetwork.HOD.converters.ar;

import com.ibm.eNetwork.HOD.common.ConverterBase;

import java.util.Hashtable;

/**
 * Supplies the per-character conversions convSB2UNI and convUNI2SB on top of ConverterBase;
 * neither keeps any per-instance state.
 */
public class ConverterVT1089 extends ConverterBase {
   static final String copyright =
      "Licensed Materials - Property of Examplesoft\n" +
      "5648-D70\n" +
      "(C)Copyright Examplesoft Ltd. 1996, 2000 All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication\n" +
      "or disclosure restricted by GSA ADP Schedule Contract with\n" +
      "Examplesoft Ltd.\n\n";

   /**
    * Indexed by byte value minus 0xa0, so its 96 entries cover bytes 0xa0 to 0xff, and 0xfffd
    * marks a byte with no character. For example, byte 0xc8 gives index 40, which holds 65167, and
    * byte 0xe0 gives index 64, which holds 1600. Entries must stay in strict byte order, because
    * inserting or removing one shifts every later byte.
    */
   static final int toUnicode[] =
   {
       160,    0xfffd,     162,    0xfffd,
       164,    0xfffd,     166,    0xfffd,
    0xfffd,    0xfffd,    0xfffd,    0xfffd,
      1548,      1549,    0xfffd,    0xfffd,
    0xfffd,    0xfffd,    0xfffd,    0xfffd,
    0xfffd,    0xfffd,    0xfffd,    0xfffd,
    0xfffd,    0xfffd,    0xfffd,      1563,
    0xfffd,    0xfffd,    0xfffd,      1567,
    0xfffd,     65152,     65153,
     65155,     65157,     65159,     65161,
     65165,     65167,     65171,     65173,
     65177,     65181,     65185,     65189,
     65193,     65195,     65197,     65199,
     65201,     65205,     65209,     65213,
     65217,     65221,     65225,     65229,
    0xfffd,    0xfffd,    0xfffd,    0xfffd,
    0xfffd,      1600,     65233,     65237,
     65241,     65245,     65249,     65253,
     65257,     65261,     65263,     65265,
     65136,     65138,     65140,     65142,
     65144,     65146,     65148,     65150,
    0xfffd,    0xfffd,    0xfffd,    0xfffd,
       247,    0xfffd,    0xfffd,    0xfffd,
    0xfffd,    0xfffd,    0xfffd,    0xfffd,
    0xfffd,
   };

   /**
    * Maps the lowercase hex text of a code unit, as Integer.toHexString writes it without leading
    * zeros, to the Integer value of its byte. It is static, so all instances share one table, and
    * each fakeConstructor call replaces it with a fresh one.
    */
   static Hashtable toSingleByte;

   /**
    * Runs the base setup first and then builds the reverse table; convUNI2SB depends on this
    * having run at least once.
    */
   public void fakeConstructor (String s) {
      super.fakeConstructor(s);
      initializeToSingleByteTable();
   }


   /**
    * Bytes below 0xa0 come back unchanged, and so does a negative short such as a sign-extended
    * byte, because it fails the comparison. The caller must pass values no greater than 0xff,
    * since anything larger indexes past the 96-entry table. Table values above 0x7fff, such as
    * 65167, come back as negative shorts after the cast; read as a char, they are the full code
    * unit.
    */
   public short convSB2UNI (short c1) {
      short c2 = c1;
      if (c1 >= 0xa0)
	 c2 = (short) toUnicode[c1 - 0xa0];
      return c2;
   }

   public short convUNI2SB (short c1) {
      short c2 = c1;

      // The cast to char turns a negative short back into its unsigned value before the key is
      // built. So (short)65152 looks up "fe80", the same string that Integer.toHexString(65152)
      // stored.
      Integer mapping = (Integer)toSingleByte.get(Integer.toHexString((char) c1));

      // On a hit the stored byte is returned. On a miss, code units above 0xff become 0x3f and
      // those up to 0xff are returned as they are: 0x41 stays 0x41, while 0xfffd becomes 0x3f.
      if (mapping != null)
	 c2 = (short)mapping.intValue();
      else
	 c2 = ((char) c1 > 0xff) ? (short)0x003f : c1;
	  // Question marks (0x3F) for characters not found

      return c2;
   }

   /**
    * Builds the Unicode-to-byte table with several code units per byte. For most bytes from 0xc1
    * to 0xf2, both a code point in the 1569–1618 range and the code point toUnicode gives for that
    * byte map to it. The round trip is therefore not symmetric: 1576 converts to 0xc8, which
    * converts back to 65167. All keys are distinct, so the order of the puts does not matter.
    */
   private void initializeToSingleByteTable() {
      toSingleByte = new Hashtable();

      //   Unicode FFFD means character not recognized
      toSingleByte.put(Integer.toHexString(    1632), new Integer((int)0x30));
      // Together with the entry above, code points 1632 to 1641 map onto bytes 0x30 to 0x39, which
      // have no slot in toUnicode. Converting those bytes back yields 0x30 to 0x39 unchanged,
      // because convSB2UNI leaves bytes under 0xa0 alone.
      toSingleByte.put(Integer.toHexString(    1633), new Integer((int)0x31));
      toSingleByte.put(Integer.toHexString(    1634), new Integer((int)0x32));
      toSingleByte.put(Integer.toHexString(    1635), new Integer((int)0x33));
      toSingleByte.put(Integer.toHexString(    1636), new Integer((int)0x34));
      toSingleByte.put(Integer.toHexString(    1637), new Integer((int)0x35));
      toSingleByte.put(Integer.toHexString(    1638), new Integer((int)0x36));
      toSingleByte.put(Integer.toHexString(    1639), new Integer((int)0x37));
      toSingleByte.put(Integer.toHexString(    1640), new Integer((int)0x38));
      toSingleByte.put(Integer.toHexString(    1641), new Integer((int)0x39));
      // The entries from here up to 0xbf mirror the slots of toUnicode below 0xc0 that are not
      // 0xfffd, so those bytes round-trip exactly.
      toSingleByte.put(Integer.toHexString(     160), new Integer((int)0xa0));
      toSingleByte.put(Integer.toHexString(     162), new Integer((int)0xa2));
      toSingleByte.put(Integer.toHexString(     164), new Integer((int)0xa4));
      toSingleByte.put(Integer.toHexString(     166), new Integer((int)0xa6));
      toSingleByte.put(Integer.toHexString(    1548), new Integer((int)0xac));
      toSingleByte.put(Integer.toHexString(    1549), new Integer((int)0xad));
      toSingleByte.put(Integer.toHexString(    1563), new Integer((int)0xbb));
      toSingleByte.put(Integer.toHexString(    1567), new Integer((int)0xbf));
      toSingleByte.put(Integer.toHexString(   65152), new Integer((int)0xc1));
      toSingleByte.put(Integer.toHexString(    1569), new Integer((int)0xc1));
      toSingleByte.put(Integer.toHexString(   65153), new Integer((int)0xc2));
      toSingleByte.put(Integer.toHexString(    1570), new Integer((int)0xc2));
      toSingleByte.put(Integer.toHexString(   65155), new Integer((int)0xc3));
      toSingleByte.put(Integer.toHexString(    1571), new Integer((int)0xc3));
      toSingleByte.put(Integer.toHexString(   65157), new Integer((int)0xc4));
      toSingleByte.put(Integer.toHexString(    1572), new Integer((int)0xc4));
      toSingleByte.put(Integer.toHexString(   65159), new Integer((int)0xc5));
      toSingleByte.put(Integer.toHexString(    1573), new Integer((int)0xc5));
      toSingleByte.put(Integer.toHexString(   65161), new Integer((int)0xc6));
      toSingleByte.put(Integer.toHexString(    1574), new Integer((int)0xc6));
      // 65163 is a third key for 0xc6, alongside 1574 and 65161; toUnicode still turns 0xc6 back
      // into 65161 only.
      toSingleByte.put(Integer.toHexString(   65163), new Integer((int)0xc6));
      toSingleByte.put(Integer.toHexString(   65165), new Integer((int)0xc7));
      toSingleByte.put(Integer.toHexString(    1575), new Integer((int)0xc7));
      toSingleByte.put(Integer.toHexString(   65167), new Integer((int)0xc8));
      toSingleByte.put(Integer.toHexString(    1576), new Integer((int)0xc8));
      toSingleByte.put(Integer.toHexString(   65171), new Integer((int)0xc9));
      toSingleByte.put(Integer.toHexString(    1577), new Integer((int)0xc9));
      toSingleByte.put(Integer.toHexString(   65173), new Integer((int)0xca));
      toSingleByte.put(Integer.toHexString(    1578), new Integer((int)0xca));
      toSingleByte.put(Integer.toHexString(   65177), new Integer((int)0xcb));
      toSingleByte.put(Integer.toHexString(    1579), new Integer((int)0xcb));
      toSingleByte.put(Integer.toHexString(   65181), new Integer((int)0xcc));
      toSingleByte.put(Integer.toHexString(    1580), new Integer((int)0xcc));
      toSingleByte.put(Integer.toHexString(   65185), new Integer((int)0xcd));
      toSingleByte.put(Integer.toHexString(    1581), new Integer((int)0xcd));
      toSingleByte.put(Integer.toHexString(   65189), new Integer((int)0xce));
      toSingleByte.put(Integer.toHexString(    1582), new Integer((int)0xce));
      toSingleByte.put(Integer.toHexString(   65193), new Integer((int)0xcf));
      toSingleByte.put(Integer.toHexString(    1583), new Integer((int)0xcf));
      toSingleByte.put(Integer.toHexString(   65195), new Integer((int)0xd0));
      toSingleByte.put(Integer.toHexString(    1584), new Integer((int)0xd0));
      toSingleByte.put(Integer.toHexString(   65197), new Integer((int)0xd1));
      toSingleByte.put(Integer.toHexString(    1585), new Integer((int)0xd1));
      toSingleByte.put(Integer.toHexString(   65199), new Integer((int)0xd2));
      toSingleByte.put(Integer.toHexString(    1586), new Integer((int)0xd2));
      toSingleByte.put(Integer.toHexString(   65201), new Integer((int)0xd3));
      toSingleByte.put(Integer.toHexString(    1587), new Integer((int)0xd3));
      toSingleByte.put(Integer.toHexString(   65205), new Integer((int)0xd4));
      toSingleByte.put(Integer.toHexString(    1588), new Integer((int)0xd4));
      toSingleByte.put(Integer.toHexString(   65209), new Integer((int)0xd5));
      toSingleByte.put(Integer.toHexString(    1589), new Integer((int)0xd5));
      toSingleByte.put(Integer.toHexString(   65213), new Integer((int)0xd6));
      toSingleByte.put(Integer.toHexString(    1590), new Integer((int)0xd6));
      toSingleByte.put(Integer.toHexString(   65217), new Integer((int)0xd7));
      toSingleByte.put(Integer.toHexString(    1591), new Integer((int)0xd7));
      toSingleByte.put(Integer.toHexString(   65221), new Integer((int)0xd8));
      toSingleByte.put(Integer.toHexString(    1592), new Integer((int)0xd8));
      toSingleByte.put(Integer.toHexString(   65225), new Integer((int)0xd9));
      toSingleByte.put(Integer.toHexString(    1593), new Integer((int)0xd9));
      toSingleByte.put(Integer.toHexString(   65229), new Integer((int)0xda));
      toSingleByte.put(Integer.toHexString(    1594), new Integer((int)0xda));
      // 1600 is the only key for 0xe0 and is also what toUnicode holds at that byte, so this byte
      // round-trips in both directions.
      toSingleByte.put(Integer.toHexString(    1600), new Integer((int)0xe0));
      toSingleByte.put(Integer.toHexString(   65233), new Integer((int)0xe1));
      toSingleByte.put(Integer.toHexString(    1601), new Integer((int)0xe1));
      toSingleByte.put(Integer.toHexString(   65237), new Integer((int)0xe2));
      toSingleByte.put(Integer.toHexString(    1602), new Integer((int)0xe2));
      toSingleByte.put(Integer.toHexString(   65241), new Integer((int)0xe3));
      toSingleByte.put(Integer.toHexString(    1603), new Integer((int)0xe3));
      toSingleByte.put(Integer.toHexString(   65245), new Integer((int)0xe4));
      toSingleByte.put(Integer.toHexString(    1604), new Integer((int)0xe4));
      toSingleByte.put(Integer.toHexString(   65249), new Integer((int)0xe5));
      toSingleByte.put(Integer.toHexString(    1605), new Integer((int)0xe5));
      toSingleByte.put(Integer.toHexString(   65253), new Integer((int)0xe6));
      toSingleByte.put(Integer.toHexString(    1606), new Integer((int)0xe6));
      toSingleByte.put(Integer.toHexString(   65257), new Integer((int)0xe7));
      toSingleByte.put(Integer.toHexString(    1607), new Integer((int)0xe7));
      toSingleByte.put(Integer.toHexString(   65261), new Integer((int)0xe8));
      toSingleByte.put(Integer.toHexString(    1608), new Integer((int)0xe8));
      toSingleByte.put(Integer.toHexString(   65263), new Integer((int)0xe9));
      toSingleByte.put(Integer.toHexString(    1609), new Integer((int)0xe9));
      toSingleByte.put(Integer.toHexString(   65265), new Integer((int)0xea));
      toSingleByte.put(Integer.toHexString(    1610), new Integer((int)0xea));
      toSingleByte.put(Integer.toHexString(   65136), new Integer((int)0xeb));
      toSingleByte.put(Integer.toHexString(    1611), new Integer((int)0xeb));
      toSingleByte.put(Integer.toHexString(   65138), new Integer((int)0xec));
      toSingleByte.put(Integer.toHexString(    1612), new Integer((int)0xec));
      toSingleByte.put(Integer.toHexString(   65140), new Integer((int)0xed));
      toSingleByte.put(Integer.toHexString(    1613), new Integer((int)0xed));
      toSingleByte.put(Integer.toHexString(   65142), new Integer((int)0xee));
      toSingleByte.put(Integer.toHexString(    1614), new Integer((int)0xee));
      toSingleByte.put(Integer.toHexString(   65144), new Integer((int)0xef));
      toSingleByte.put(Integer.toHexString(    1615), new Integer((int)0xef));
      toSingleByte.put(Integer.toHexString(   65146), new Integer((int)0xf0));
      toSingleByte.put(Integer.toHexString(    1616), new Integer((int)0xf0));
      toSingleByte.put(Integer.toHexString(   65148), new Integer((int)0xf1));
      toSingleByte.put(Integer.toHexString(    1617), new Integer((int)0xf1));
      toSingleByte.put(Integer.toHexString(   65150), new Integer((int)0xf2));
      toSingleByte.put(Integer.toHexString(    1618), new Integer((int)0xf2));
      // 247 maps to 0xf7, the same value, mirroring the single slot between 0xf3 and 0xff in
      // toUnicode that is not 0xfffd.
      toSingleByte.put(Integer.toHexString(     247), new Integer((int)0xf7));
   }
}
