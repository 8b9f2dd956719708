package com.ibm.eNetwork.HOD.converters.he;

import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.HOD.common.ConverterFT;
import com.ibm.eNetwork.HOD.common.HODUnsupportedCodepageException;
import com.ibm.eNetwork.HOD.common.StringX;

public class ConverterFT803 extends ConverterFT
{
   static final String copyright =
      "Licensed Materials - Property of Sample Vendor" + "\n" +
      "5648-D70" + "\n" +
      "(C)Copyright Sample Vendor 1998, 2000 All Rights Reserved" + "\n" +
      "US Government Users Restricted Rights - Use, duplication" + "\n" +
      "or disclosure restricted by GSA ADP Schedule Contract with" + "\n" +
      "Sample Vendor." + "\n\n";

   private String codepage;
   /**
    * listPCCodePage hands out this same static array, so a change by one caller is seen by every
    * instance.
    */
   private static final String[] PCCodePageList =
   {
      "1255", "862", "856", "iso_8859-8", ""
   };
   /**
    * The default PC code page is the first list entry, "1255".
    */
   private String pccodepage = PCCodePageList[0];
   /**
    * These flags are read on every buffer conversion, so changing them between calls affects only
    * later buffers.
    */
   private boolean bVisualImplicit = true;
   private boolean bPCLeftToRight = true;
   private boolean bHostLeftToRight = true;

   /**
    * No setup is done here. This class fills ebc2asc only in setPCCodePage, which fakeConstructor
    * calls, so convSB2UNI depends on fakeConstructor having run.
    */
   public ConverterFT803()
   {
      ;
   }

  /**
   * Stores cp and reapplies the current PC code page, which loads the host-to-Unicode table.
   */
  public void fakeConstructor(String cp)
  {
    codepage = cp;
    setPCCodePage(pccodepage);
  }

  public String[] listPCCodePage()
  {
    return PCCodePageList;
  }

  /**
   * The table loaded does not depend on cp; cp only selects the charset StringX uses for PC bytes
   * in the buffer conversions. Copying 256 entries needs ebc2asc to hold at least 256.
   */
  public void setPCCodePage(String cp)
  {
    pccodepage = cp;
    System.arraycopy(ft803ToUni, 0, ebc2asc, 0, 256);
  }

  public String getPCCodePage()
  {
    return pccodepage;
  }

//convert host single byte to UNI
  public short convSB2UNI(short ch)
  {
    // Bytes arrive sign-extended, and adding 256 maps -128..-1 to 128..255. For example, byte 0xE0
    // arrives as -32 and indexes entry 224. Values above 255 are not folded.
    if(ch < 0)
        ch += 256;
    return ebc2asc[ch];
  }

//convert UNI to host 803 (single byte only)
  public short convUNI2SB(short ch)
  {
    // Same sign folding as convSB2UNI, applied to asc2ebc. The buffer conversion uses convUNITo803
    // instead of this.
    if(ch < 0)
        ch += 256;
    return asc2ebc[ch];
  }


  //------------------------------------------------------------
  //convert UNI to s803
  //------------------------------------------------------------
  public short convUNITo803(short uChar)
  {
      // Two-level lookup. index1 maps the high byte to a base offset in index2, and the low byte
      // is added to that base. For example, U+05D0 gives index1[0x05] = 0x3ca = 970, and 970 +
      // 0xd0 = 1178; index2[1178] is 0x26, and ft803ToUni[0x26] is 0x05d0 again. Masking with
      // 0xff00 keeps the high byte in 0..255 even when uChar is negative, which happens for chars
      // from 0x8000 up. The largest base, 0x4c9 = 1225, plus 255 gives 1480, the last index of the
      // 1481-entry index2. The byte read is sign-extended, so host bytes 0x80 and up come back
      // negative, and callers cast back to byte.
      return (short)index2[index1[(uChar & 0xff00) >> 8] + (uChar & 0xff)];
  }


  //------------------------------------------------------------
  //convert host EBCDIC buffer in place to PC text
  //host surrogate is not supported
  //------------------------------------------------------------
  public void convBuffH2P(byte[] Buf, int H, int len)
  {
    // One char per input byte. Every later step, and the final copy back into Buf, assume decoding
    // does not change the length.
    char[] Buf_uni = new char[len];
    int j = 0,i;
    HODbidiOrder order = new HODbidiOrder();
    HODbidiAttribute attr = null;
    HODbidiAttribute attrLC = null;
    int linebeg = 0,lineend = 0;

    byte[] b;

    // Session type 2 decodes through StringX with the "803" charset, and other types use the
    // per-byte table. Both paths must yield len chars.
    if (sessionType == 2){
       byte[] Buf_803 = new byte[len];
       System.arraycopy(Buf,H,Buf_803,0,len);
       StringX x = null;
       try
       {
          x = new StringX(Buf_803,"803");
       }
       catch(HODUnsupportedCodepageException e)
       {
          x = new StringX("@");
       }
       for(i = 0; i < len;i++)
       {
           Buf_uni[i] = x.charAt(i);
       }
    }
    else {
      // j counts from 0 while i walks the host range H..H+len-1.
      for(i = H ; i < H + len ; i++ )
        {
          Buf_uni[j] = (char) convSB2UNI((short)Buf[i]);
          j++;
        }
    }

    // Visual/implicit mode: each line goes through HODbidiOrder with an attribute pair chosen by
    // the two orientations. Each orientation combination uses the same pair here and in
    // convBuffP2H, so the two directions match.
    if(bVisualImplicit)
    {
      if(bHostLeftToRight)
      {
        if(bPCLeftToRight)
        {
          attr   = new HODbidiAttribute(16986896L, 16777232L);
          attrLC = new HODbidiAttribute(16986896L, 16777488L);
        }
        else
        {
          attr   = new HODbidiAttribute(16986896L, 16842768L);
          attrLC = new HODbidiAttribute(16986896L, 16777488L);
        }
      }
      else
      {
        if(bPCLeftToRight)
        {

          // Host right-to-left to PC left-to-right: each line is reversed first, then reordered
          // with the same attribute pair as the all left-to-right case. Reading the snapshot
          // s_Windll while writing Buf_uni works because each write stays inside its own line.
          linebeg = 0;
          lineend = 0;
          String s_Windll = new String(Buf_uni);
          // Lines end at '\r'. A '\n' right after it is skipped, so CR LF counts as one break, and
          // the break characters themselves never move. A lone '\n' is not a break and is reversed
          // along with the text around it.
          lineend = s_Windll.indexOf('\r',linebeg);
          while (lineend != -1)
          {
               if ((lineend - linebeg)>0){
                  String s_part = s_Windll.substring(linebeg,lineend);
                  StringBuffer sb = new StringBuffer(s_part);
                  sb.reverse();
                  sb.getChars(0, (lineend - linebeg), Buf_uni, linebeg );
               }
               // CR LF counts as a single line break
               if ((lineend + 1 < len) && (Buf_uni[lineend + 1] == '\n'))
                  linebeg = lineend + 2;
               else
                  linebeg = lineend + 1;
               // Stop once linebeg reaches len, for example after a CR LF at the very end of the
               // buffer.
               if (linebeg < len){
                  lineend = s_Windll.indexOf('\r',linebeg);
               }
               else{
                  lineend=-1;
               }
          }
          // Text after the last CR, or the whole buffer when it has no CR, is handled here. An
          // empty tail is skipped.
          if ((lineend == -1)&&(linebeg < len)){
             String s_part = s_Windll.substring(linebeg,len);
               StringBuffer sb = new StringBuffer(s_part);
               sb.reverse();
               sb.getChars(0, (len - linebeg), Buf_uni, linebeg );
          }
          attr   = new HODbidiAttribute(16986896L, 16777232L);
          attrLC = new HODbidiAttribute(16986896L, 16777488L);
        }
        else
        {
          attr   = new HODbidiAttribute(16986896L, 16842768L);
          attrLC = new HODbidiAttribute(16986896L, 16843024L);
        }
      }
      linebeg = 0;
      lineend = 0;
      // s_line must be taken after the reversal above so that the ordering pass sees the reversed
      // text; reading the earlier snapshot would undo the reversal.
      String s_line = new String(Buf_uni);
      lineend = s_line.indexOf('\r',linebeg);
      while (lineend != -1)
      {
        if ((lineend - linebeg)>0){
          String s_part = s_line.substring(linebeg,lineend);
          char out1[] = new char[s_part.length()];
          s_part.getChars(0,s_part.length(),out1,0);
          // The code relies on order() rewriting out1 in place. The result goes back over the same
          // span, so a line's length must not change.
          order.order(attr, attrLC, out1);
          System.arraycopy(out1, 0, Buf_uni, linebeg, (lineend - linebeg));
      }

        // CR LF counts as a single line break
        if ((lineend + 1 < len) && (Buf_uni[lineend + 1] == '\n'))
          linebeg = lineend+2;
        else
          linebeg = lineend+1;
        if (linebeg < len){
          lineend = s_line.indexOf('\r',linebeg);
        }
        else lineend = -1;
      }
      if ((lineend == -1)&& (linebeg < len)){
        String s_part = s_line.substring(linebeg,len);
        char out1[] = new char[s_part.length()];
        s_part.getChars(0,s_part.length(),out1,0);
        order.order(attr, attrLC, out1);
        System.arraycopy(out1, 0, Buf_uni, linebeg, len-linebeg);
      }
    }

   // Without visual/implicit, the only change is a plain reversal of each line, and only when host
   // and PC orientations differ. The same orientation on both sides leaves the text as it is.
   if( (!bVisualImplicit) &&
         (((bHostLeftToRight) && (!bPCLeftToRight)) ||
          ((!bHostLeftToRight) && (bPCLeftToRight)))
      )
   {
         linebeg = 0;
         lineend = 0;
         String S_windll = new String(Buf_uni);
         lineend = S_windll.indexOf('\r',linebeg);
         while (lineend != -1)
         {
          if ((lineend - linebeg)>0){
          String s_part = (S_windll).substring(linebeg,lineend);
          StringBuffer sb = new StringBuffer(s_part);
          sb.reverse();
          sb.getChars(0, (lineend - linebeg), Buf_uni, linebeg );
              }
         // CR LF counts as a single line break
         if ((lineend + 1 < len) && (Buf_uni[lineend + 1] == '\n'))
             linebeg = lineend + 2;
         else
             linebeg = lineend + 1;
         if (linebeg < len ){
          lineend = S_windll.indexOf('\r',linebeg);
              }
         else{
          lineend=-1;
         }
         }
         if( (lineend == -1)&& (linebeg < len)) {
             String s_part = (S_windll).substring(linebeg,len);
             StringBuffer sb = new StringBuffer(s_part);
             sb.reverse();
             sb.getChars(0, (len - linebeg), Buf_uni, linebeg );

         }
   }

   // Encode to the PC code page. Exactly len bytes are copied back into Buf: a shorter result
   // makes arraycopy throw, and a longer one is cut off. An unsupported PC code page is thrown on.
   StringX n = new StringX(Buf_uni) ;
   try {
        b = n.getBytes(pccodepage);
       }
       catch(HODUnsupportedCodepageException e)
       {
          throw new RuntimeException("Unsupported PC codepage: " + pccodepage, e);
       }
       System.arraycopy(b,0,Buf,H,len);
}

  //------------------------------------------------------------
  //convert PC text to host EBCDIC buffer in place
  //------------------------------------------------------------
    public void convBuffP2H(byte[] Buf, int H, int len)
  {
    int i,j = 0,linebeg = 0,lineend = 0;
    HODbidiOrder order = new HODbidiOrder();
    char[] out = null;
    HODbidiAttribute attr = null;
    HODbidiAttribute attrLC = null;

    // A negative len returns without touching Buf. A len of zero runs through with empty arrays
    // and changes nothing.
    if(len < 0) return ;

    char[] Buf_uni = new char[len];
    byte[] b = new byte [len];

    System.arraycopy(Buf,H,b,0,len);
    StringX n = null;
    try {
         // Decode the PC bytes. The loop below reads len chars, so the charset must give one char
         // per byte.
         n = new StringX(b, pccodepage);
        }
        catch(HODUnsupportedCodepageException e)
        {
           throw new RuntimeException("Unsupported PC codepage: " + pccodepage, e);
        }
        for(i = 0; i < len ;i++)
        {
           Buf_uni[i]= n.charAt(i);
    }

   if(bVisualImplicit)
    {
      if(bPCLeftToRight )
      {
       // PC left-to-right to host right-to-left: reverse each line first, then reorder with the
       // all left-to-right pair, mirroring convBuffH2P.
       if( bHostLeftToRight == false)
       {

      linebeg = 0;
         lineend = 0;
         String S_windll = new String(Buf_uni);
         lineend = S_windll.indexOf('\r',linebeg);
         while (lineend != -1)
         {
          if ((lineend - linebeg)>0){
          String s_part = (S_windll).substring(linebeg,lineend);
          StringBuffer sb = new StringBuffer(s_part);
          sb.reverse();
          sb.getChars(0, (lineend - linebeg), Buf_uni, linebeg );
              }
         // CR LF counts as a single line break
         if ((lineend + 1 < len) && (Buf_uni[lineend + 1] == '\n'))
             linebeg = lineend + 2;
         else
             linebeg = lineend + 1;
         if (linebeg < len ){
          lineend = S_windll.indexOf('\r',linebeg);
              }
         else{
          lineend=-1;
         }
         }
         if( (lineend == -1)&& (linebeg < len)) {
             String s_part = (S_windll).substring(linebeg,len);
             StringBuffer sb = new StringBuffer(s_part);
             sb.reverse();
             sb.getChars(0, (len - linebeg), Buf_uni, linebeg );
         }

        attr   = new HODbidiAttribute(16986896L, 16777232L);
        attrLC = new HODbidiAttribute(16986896L, 16777488L);
       }
       else
       {
        attr   = new HODbidiAttribute(16986896L, 16777232L);
        attrLC = new HODbidiAttribute(16986896L, 16777488L);
       }
      }
      else
      {
       if( bHostLeftToRight == false)
       {
        attr   = new HODbidiAttribute(16986896L, 16842768L);
        attrLC = new HODbidiAttribute(16986896L, 16843024L);
       }
       else
       {
        attr   = new HODbidiAttribute(16986896L, 16842768L);
        attrLC = new HODbidiAttribute(16986896L, 16777488L);
       }
      }

        linebeg = 0;
        lineend = 0;
        // Taken after the reversal above, for the same reason as in convBuffH2P.
        String s_line = new String(Buf_uni);
        lineend = s_line.indexOf('\r',linebeg);
        while (lineend != -1)
        {
          if ((lineend - linebeg)>0){
          String s_part = s_line.substring(linebeg,lineend);
          out = new char[s_part.length()];
          s_part.getChars(0,s_part.length(),out,0);
          order.order(attr, attrLC, out);
          System.arraycopy(out, 0, Buf_uni, linebeg, (lineend - linebeg));
      }

        // CR LF counts as a single line break
        if ((lineend + 1 < len) && (Buf_uni[lineend + 1] == '\n'))
            linebeg =lineend+2;
        else
            linebeg =lineend+1;
        if ( linebeg < len)
            lineend = s_line.indexOf('\r',linebeg);
        else
            lineend = -1;
      }
         if((lineend== -1)&&(linebeg < len)){
           String s_part = s_line.substring(linebeg,len);
           out = new char[s_part.length()];
           s_part.getChars(0,s_part.length(),out,0);
           order.order(attr, attrLC, out);
           System.arraycopy(out, 0, Buf_uni, linebeg, len-linebeg);
          }
      }

   // Same rule as in convBuffH2P: only differing orientations cause a reversal.
   if( (bVisualImplicit == false) &&
         (( (bHostLeftToRight == true) && (bPCLeftToRight == false) ) ||
          ( (bHostLeftToRight == false) && (bPCLeftToRight == true) ) ) )
   {
       linebeg= 0;
           lineend=0;
       String s_line = new String(Buf_uni);
       lineend = s_line.indexOf('\r',linebeg);
           while (lineend != -1)
       {
            if ((lineend - linebeg)>0){
          String s_part = s_line.substring(linebeg,lineend);
          StringBuffer sb = new StringBuffer(s_part);
          sb.reverse();
          sb.getChars(0, (lineend-linebeg), Buf_uni, linebeg );
            }
          // CR LF counts as a single line break
          if ((lineend + 1 < len) && (Buf_uni[lineend + 1] == '\n'))
           linebeg = lineend+2;
          else
           linebeg = lineend+1;
          if (linebeg< len)
          lineend = s_line.indexOf('\r',linebeg);
          else
          lineend=-1;
           }
       if (lineend ==-1&&linebeg < len){
           String s_part = s_line.substring(linebeg,len);
           StringBuffer sb = new StringBuffer(s_part);
           sb.reverse();
           sb.getChars(0, (len-linebeg), Buf_uni, linebeg );
            }
     }
     // Session type 2 encodes through StringX with "803". Other types map each char with
     // convUNITo803, where chars with no mapping become 0x00.
     if(sessionType == 2)
    {
       StringX x = new StringX(Buf_uni);
       try {
            b = x.getBytes("803");
           }
           catch(HODUnsupportedCodepageException e)
           {
              n = new StringX("@") ;
           }
         System.arraycopy(b,0,Buf,H,len);
    }
    else
    {
      for(i = H ; i < H + len ; i++)
      {
      // Chars from 0x8000 up turn negative when cast to short, and convUNITo803 masks them so the
      // lookup stays in range.
      Buf[i] = (byte) convUNITo803 ((short)Buf_uni[j]);
      j++;
      }
    }
  }


  //------------------------------------------------------------
  //set logical vs visual order setting
  //------------------------------------------------------------
    public void setPCFileType(boolean bVisual)
    {
        // true sends each line through HODbidiOrder; false only reverses lines, and only when the
        // two orientations differ.
        bVisualImplicit = bVisual;
    }

  //------------------------------------------------------------
  //set LRL vs RLL for PC file
  //------------------------------------------------------------
    public void setPCFileOrientation(boolean bLeftToRight)
    {
        // Only whether this matches the host orientation matters when visual/implicit is off; in
        // visual/implicit mode, each combination picks its own attribute pair.
        bPCLeftToRight = bLeftToRight;
    }

  //------------------------------------------------------------
  //set LRL vs RLL for Host file
  //------------------------------------------------------------
    public void setHostFileOrientation(boolean bLeftToRight)
    {
        bHostLeftToRight = bLeftToRight;
    }

  //------------------------------------------------------------
  //conversion table...
  //------------------------------------------------------------
  static final short ft803ToUni[] =
  {
     0x0000, //0x00
     0x0001, //0x01
     0x0002, //0x02
     0x0003, //0x03
     0x0004, //0x04
     0x0005, //0x05
     0x0006, //0x06
     0x0007, //0x07
     0x0008, //0x08
     0x0009, //0x09
     0x000a, //0x0a
     0x000b, //0x0b
     0x000c, //0x0c
     0x000d, //0x0d
     0x000e, //0x0e
     0x000f, //0x0f
     0x0010, //0x10
     0x0011, //0x11
     0x0012, //0x12
     0x0013, //0x13
     0x0014, //0x14
     0x0015, //0x15
     0x0016, //0x16
     0x0017, //0x17
     0x0018, //0x18
     0x0019, //0x19
     0x001a, //0x1a
     0x001b, //0x1b
     0x001c, //0x1c
     0x001d, //0x1d
     0x001e, //0x1e
     0x001f, //0x1f
     0x0020, //0x20
     0x0021, //0x21
     0x0022, //0x22
     0x0023, //0x23
     0x03b4, //0x24
     0x0025, //0x25
     0x05d0, //0x26
     0x0027, //0x27
     0x0028, //0x28
     0x0029, //0x29
     0x002a, //0x2a
     0x002b, //0x2b
     0x002c, //0x2c
     0x002d, //0x2d
     0x002e, //0x2e
     0x002f, //0x2f
     0x0030, //0x30
     0x0031, //0x31
     0x0032, //0x32
     0x0033, //0x33
     0x0034, //0x34
     0x0035, //0x35
     0x0036, //0x36
     0x0037, //0x37
     0x0038, //0x38
     0x0039, //0x39
     0x003a, //0x3a
     0x003b, //0x3b
     0x003c, //0x3c
     0x003d, //0x3d
     0x003e, //0x3e
     0x003f, //0x3f
     0x0040, //0x40
     0x0041, //0x41
     0x0042, //0x42
     0x0043, //0x43
     0x0044, //0x44
     0x0045, //0x45
     0x0046, //0x46
     0x0047, //0x47
     0x0048, //0x48
     0x0049, //0x49
     0x004a, //0x4a
     0x004b, //0x4b
     0x004c, //0x4c
     0x004d, //0x4d
     0x004e, //0x4e
     0x004f, //0x4f
     0x0050, //0x50
     0x0051, //0x51
     0x0052, //0x52
     0x0053, //0x53
     0x0054, //0x54
     0x0055, //0x55
     0x0056, //0x56
     0x0057, //0x57
     0x0058, //0x58
     0x0059, //0x59
     0x005a, //0x5a
     0x0024, //0x5b
     0x005c, //0x5c
     0x007c, //0x5d
     0x00ac, //0x5e
     0x005f, //0x5f
     0x0060, //0x60
     0x05d1, //0x61
     0x05d2, //0x62
     0x05d3, //0x63
     0x05d4, //0x64
     0x05d5, //0x65
     0x05d6, //0x66
     0x05d7, //0x67
     0x05d8, //0x68
     0x05d9, //0x69
     0x05da, //0x6a
     0x05db, //0x6b
     0x05dc, //0x6c
     0x05dd, //0x6d
     0x05de, //0x6e
     0x05df, //0x6f
     0x05e0, //0x70
     0x05e1, //0x71
     0x05e2, //0x72
     0x05e3, //0x73
     0x05e4, //0x74
     0x05e5, //0x75
     0x05e6, //0x76
     0x05e7, //0x77
     0x05e8, //0x78
     0x05e9, //0x79
     0x05ea, //0x7a
     0x007b, //0x7b
     0x258c, //0x7c
     0x007d, //0x7d
     0x007e, //0x7e
     0x0192, //0x7f
     0x2500, //0x80
     0x2502, //0x81
     0x2514, //0x82
     0x2518, //0x83
     0x2510, //0x84
     0x250c, //0x85
     0x251c, //0x86
     0x2534, //0x87
     0x2524, //0x88
     0x252c, //0x89
     0x253c, //0x8a
     0x2591, //0x8b
     0x2592, //0x8c
     0x2593, //0x8d
     0x2552, //0x8e
     0x2590, //0x8f
     0x2550, //0x90
     0x2551, //0x91
     0x255a, //0x92
     0x255d, //0x93
     0x2557, //0x94
     0x2554, //0x95
     0x2560, //0x96
     0x2569, //0x97
     0x2563, //0x98
     0x2566, //0x99
     0x256c, //0x9a
     0x2580, //0x9b
     0x2584, //0x9c
     0x2588, //0x9d
     0x25a0, //0x9e
     0x2310, //0x9f
     0x005b, //0xa0
     0x005d, //0xa1
     0x00a3, //0xa2
     0x00a5, //0xa3
     0x2320, //0xa4
     0x2567, //0xa5
     0x00b5, //0xa6
     0x2321, //0xa7
     0x03b5, //0xa8
     0x00b0, //0xa9
     0x00b7, //0xaa
     0x005e, //0xab
     0x2219, //0xac
     0x2229, //0xad
     0x2248, //0xae
     0x0061, //0xaf
     0x0062, //0xb0
     0x0063, //0xb1
     0x0064, //0xb2
     0x0065, //0xb3
     0x0066, //0xb4
     0x0067, //0xb5
     0x0068, //0xb6
     0x0069, //0xb7
     0x2261, //0xb8
     0x00b2, //0xb9
     0x207f, //0xba
     0x00bc, //0xbb
     0x0026, //0xbc
     0x2264, //0xbd
     0x006a, //0xbe
     0x006b, //0xbf
     0x006c, //0xc0
     0x006d, //0xc1
     0x006e, //0xc2
     0x006f, //0xc3
     0x0070, //0xc4
     0x0071, //0xc5
     0x0072, //0xc6
     0x255b, //0xc7
     0x00bb, //0xc8
     0x00a2, //0xc9
     0x00ab, //0xca
     0x0073, //0xcb
     0x0074, //0xcc
     0x20ac, //0xcd
     0x0076, //0xce
     0x20aa, //0xcf
     0x0078, //0xd0
     0x0079, //0xd1
     0x007a, //0xd2
     0x00f3, //0xd3
     0x2562, //0xd4
     0x2561, //0xd5
     0x2556, //0xd6
     0x00fa, //0xd7
     0x00f1, //0xd8
     0x0393, //0xd9
     0x00d1, //0xda
     0x03c0, //0xdb
     0x03b1, //0xdc
     0x03c3, //0xdd
     0x00bd, //0xde
     0x221e, //0xdf
     0x03c4, //0xe0
     0x00aa, //0xe1
     0x00ba, //0xe2
     0x00ed, //0xe3
     0x255f, //0xe4
     0x00a1, //0xe5
     0x00bf, //0xe6
     0x2564, //0xe7
     0x03c6, //0xe8
     0x03a6, //0xe9
     0x255e, //0xea
     0x2565, //0xeb
     0x00df, //0xec
     0x2559, //0xed
     0x2558, //0xee
     0x03a3, //0xef
     0x2568, //0xf0
     0x2553, //0xf1
     0x256b, //0xf2
     0x256a, //0xf3
     0x20a7, //0xf4
     0x00b1, //0xf5
     0x2555, //0xf6
     0x03a9, //0xf7
     0x00e1, //0xf8
     0x0398, //0xf9
     0x221a, //0xfa
     0x2265, //0xfb
     0x00a0, //0xfc
     0x255c, //0xfd
     0x00f7, //0xfe
     0x007f, //0xff
  };



    //------------------------------------------------------------
  //conversion table...
  //------------------------------------------------------------
  static final short index1[] =
  {
     0x04c9, //0x00
     0x00a1, //0x01
     0x039a, //0x02
     0x0288, //0x03
     0x039a, //0x04
     0x03ca, //0x05
     0x039a, //0x06
     0x039a, //0x07
     0x039a, //0x08
     0x039a, //0x09
     0x039a, //0x0a
     0x039a, //0x0b
     0x039a, //0x0c
     0x039a, //0x0d
     0x039a, //0x0e
     0x039a, //0x0f
     0x039a, //0x10
     0x039a, //0x11
     0x039a, //0x12
     0x039a, //0x13
     0x039a, //0x14
     0x039a, //0x15
     0x039a, //0x16
     0x039a, //0x17
     0x039a, //0x18
     0x039a, //0x19
     0x039a, //0x1a
     0x039a, //0x1b
     0x039a, //0x1c
     0x039a, //0x1d
     0x039a, //0x1e
     0x039a, //0x1f
     0x0134, //0x20
     0x039a, //0x21
     0x021b, //0x22
     0x0378, //0x23
     0x039a, //0x24
     0x0000, //0x25
     0x039a, //0x26
     0x039a, //0x27
     0x039a, //0x28
     0x039a, //0x29
     0x039a, //0x2a
     0x039a, //0x2b
     0x039a, //0x2c
     0x039a, //0x2d
     0x039a, //0x2e
     0x039a, //0x2f
     0x039a, //0x30
     0x039a, //0x31
     0x039a, //0x32
     0x039a, //0x33
     0x039a, //0x34
     0x039a, //0x35
     0x039a, //0x36
     0x039a, //0x37
     0x039a, //0x38
     0x039a, //0x39
     0x039a, //0x3a
     0x039a, //0x3b
     0x039a, //0x3c
     0x039a, //0x3d
     0x039a, //0x3e
     0x039a, //0x3f
     0x039a, //0x40
     0x039a, //0x41
     0x039a, //0x42
     0x039a, //0x43
     0x039a, //0x44
     0x039a, //0x45
     0x039a, //0x46
     0x039a, //0x47
     0x039a, //0x48
     0x039a, //0x49
     0x039a, //0x4a
     0x039a, //0x4b
     0x039a, //0x4c
     0x039a, //0x4d
     0x039a, //0x4e
     0x039a, //0x4f
     0x039a, //0x50
     0x039a, //0x51
     0x039a, //0x52
     0x039a, //0x53
     0x039a, //0x54
     0x039a, //0x55
     0x039a, //0x56
     0x039a, //0x57
     0x039a, //0x58
     0x039a, //0x59
     0x039a, //0x5a
     0x039a, //0x5b
     0x039a, //0x5c
     0x039a, //0x5d
     0x039a, //0x5e
     0x039a, //0x5f
     0x039a, //0x60
     0x039a, //0x61
     0x039a, //0x62
     0x039a, //0x63
     0x039a, //0x64
     0x039a, //0x65
     0x039a, //0x66
     0x039a, //0x67
     0x039a, //0x68
     0x039a, //0x69
     0x039a, //0x6a
     0x039a, //0x6b
     0x039a, //0x6c
     0x039a, //0x6d
     0x039a, //0x6e
     0x039a, //0x6f
     0x039a, //0x70
     0x039a, //0x71
     0x039a, //0x72
     0x039a, //0x73
     0x039a, //0x74
     0x039a, //0x75
     0x039a, //0x76
     0x039a, //0x77
     0x039a, //0x78
     0x039a, //0x79
     0x039a, //0x7a
     0x039a, //0x7b
     0x039a, //0x7c
     0x039a, //0x7d
     0x039a, //0x7e
     0x039a, //0x7f
     0x039a, //0x80
     0x039a, //0x81
     0x039a, //0x82
     0x039a, //0x83
     0x039a, //0x84
     0x039a, //0x85
     0x039a, //0x86
     0x039a, //0x87
     0x039a, //0x88
     0x039a, //0x89
     0x039a, //0x8a
     0x039a, //0x8b
     0x039a, //0x8c
     0x039a, //0x8d
     0x039a, //0x8e
     0x039a, //0x8f
     0x039a, //0x90
     0x039a, //0x91
     0x039a, //0x92
     0x039a, //0x93
     0x039a, //0x94
     0x039a, //0x95
     0x039a, //0x96
     0x039a, //0x97
     0x039a, //0x98
     0x039a, //0x99
     0x039a, //0x9a
     0x039a, //0x9b
     0x039a, //0x9c
     0x039a, //0x9d
     0x039a, //0x9e
     0x039a, //0x9f
     0x039a, //0xa0
     0x039a, //0xa1
     0x039a, //0xa2
     0x039a, //0xa3
     0x039a, //0xa4
     0x039a, //0xa5
     0x039a, //0xa6
     0x039a, //0xa7
     0x039a, //0xa8
     0x039a, //0xa9
     0x039a, //0xaa
     0x039a, //0xab
     0x039a, //0xac
     0x039a, //0xad
     0x039a, //0xae
     0x039a, //0xaf
     0x039a, //0xb0
     0x039a, //0xb1
     0x039a, //0xb2
     0x039a, //0xb3
     0x039a, //0xb4
     0x039a, //0xb5
     0x039a, //0xb6
     0x039a, //0xb7
     0x039a, //0xb8
     0x039a, //0xb9
     0x039a, //0xba
     0x039a, //0xbb
     0x039a, //0xbc
     0x039a, //0xbd
     0x039a, //0xbe
     0x039a, //0xbf
     0x039a, //0xc0
     0x039a, //0xc1
     0x039a, //0xc2
     0x039a, //0xc3
     0x039a, //0xc4
     0x039a, //0xc5
     0x039a, //0xc6
     0x039a, //0xc7
     0x039a, //0xc8
     0x039a, //0xc9
     0x039a, //0xca
     0x039a, //0xcb
     0x039a, //0xcc
     0x039a, //0xcd
     0x039a, //0xce
     0x039a, //0xcf
     0x039a, //0xd0
     0x039a, //0xd1
     0x039a, //0xd2
     0x039a, //0xd3
     0x039a, //0xd4
     0x039a, //0xd5
     0x039a, //0xd6
     0x039a, //0xd7
     0x039a, //0xd8
     0x039a, //0xd9
     0x039a, //0xda
     0x039a, //0xdb
     0x039a, //0xdc
     0x039a, //0xdd
     0x039a, //0xde
     0x039a, //0xdf
     0x039a, //0xe0
     0x039a, //0xe1
     0x039a, //0xe2
     0x039a, //0xe3
     0x039a, //0xe4
     0x039a, //0xe5
     0x039a, //0xe6
     0x039a, //0xe7
     0x039a, //0xe8
     0x039a, //0xe9
     0x039a, //0xea
     0x039a, //0xeb
     0x039a, //0xec
     0x039a, //0xed
     0x039a, //0xee
     0x039a, //0xef
     0x039a, //0xf0
     0x039a, //0xf1
     0x039a, //0xf2
     0x039a, //0xf3
     0x039a, //0xf4
     0x039a, //0xf5
     0x039a, //0xf6
     0x039a, //0xf7
     0x039a, //0xf8
     0x039a, //0xf9
     0x039a, //0xfa
     0x039a, //0xfb
     0x039a, //0xfc
     0x039a, //0xfd
     0x039a, //0xfe
     0x039a, //0xff
  };


  //------------------------------------------------------------
  //conversion table, indexed by index1[high byte] + low byte;
  //entries not set below are 0x00
  //------------------------------------------------------------
  static final byte index2[] = new byte[1481];

  /**
   * Entries not set here stay 0, so any code point without a mapping becomes host byte 0x00. Every
   * base in index1 plus 255 must stay below 1481. The span 922..1177 belongs to base 0x39a, which
   * most high bytes share, and it holds no set entry, so all those code points give 0x00. Each set
   * entry is the inverse of an ft803ToUni entry. For example, '$' U+0024 lands at 1225 + 0x24 =
   * 1261 and holds 0x5b, because ft803ToUni[0x5b] is 0x0024. Values above 0x7f are stored as
   * negative bytes.
   */
  static
  {
    index2[0]    = (byte)0x80;
    index2[2]    = (byte)0x81;
    index2[12]   = (byte)0x85;
    index2[16]   = (byte)0x84;
    index2[20]   = (byte)0x82;
    index2[24]   = (byte)0x83;
    index2[28]   = (byte)0x86;
    index2[36]   = (byte)0x88;
    index2[44]   = (byte)0x89;
    index2[52]   = (byte)0x87;
    index2[60]   = (byte)0x8a;
    index2[80]   = (byte)0x90;
    index2[81]   = (byte)0x91;
    index2[82]   = (byte)0x8e;
    index2[83]   = (byte)0xf1;
    index2[84]   = (byte)0x95;
    index2[85]   = (byte)0xf6;
    index2[86]   = (byte)0xd6;
    index2[87]   = (byte)0x94;
    index2[88]   = (byte)0xee;
    index2[89]   = (byte)0xed;
    index2[90]   = (byte)0x92;
    index2[91]   = (byte)0xc7;
    index2[92]   = (byte)0xfd;
    index2[93]   = (byte)0x93;
    index2[94]   = (byte)0xea;
    index2[95]   = (byte)0xe4;
    index2[96]   = (byte)0x96;
    index2[97]   = (byte)0xd5;
    index2[98]   = (byte)0xd4;
    index2[99]   = (byte)0x98;
    index2[100]  = (byte)0xe7;
    index2[101]  = (byte)0xeb;
    index2[102]  = (byte)0x99;
    index2[103]  = (byte)0xa5;
    index2[104]  = (byte)0xf0;
    index2[105]  = (byte)0x97;
    index2[106]  = (byte)0xf3;
    index2[107]  = (byte)0xf2;
    index2[108]  = (byte)0x9a;
    index2[128]  = (byte)0x9b;
    index2[132]  = (byte)0x9c;
    index2[136]  = (byte)0x9d;
    index2[140]  = (byte)0x7c;
    index2[144]  = (byte)0x8f;
    index2[145]  = (byte)0x8b;
    index2[146]  = (byte)0x8c;
    index2[147]  = (byte)0x8d;
    index2[160]  = (byte)0x9e;
    index2[307]  = (byte)0x7f;
    index2[435]  = (byte)0xba;
    index2[475]  = (byte)0xf4;
    index2[478]  = (byte)0xcf;
    index2[480]  = (byte)0xcd;
    index2[564]  = (byte)0xac;
    index2[565]  = (byte)0xfa;
    index2[569]  = (byte)0xdf;
    index2[580]  = (byte)0xad;
    index2[611]  = (byte)0xae;
    index2[636]  = (byte)0xb8;
    index2[639]  = (byte)0xbd;
    index2[640]  = (byte)0xfb;
    index2[795]  = (byte)0xd9;
    index2[800]  = (byte)0xf9;
    index2[811]  = (byte)0xef;
    index2[814]  = (byte)0xe9;
    index2[817]  = (byte)0xf7;
    index2[825]  = (byte)0xdc;
    index2[828]  = (byte)0x24;
    index2[829]  = (byte)0xa8;
    index2[840]  = (byte)0xdb;
    index2[843]  = (byte)0xdd;
    index2[844]  = (byte)0xe0;
    index2[846]  = (byte)0xe8;
    index2[904]  = (byte)0x9f;
    index2[920]  = (byte)0xa4;
    index2[921]  = (byte)0xa7;
    index2[1178] = (byte)0x26;
    index2[1179] = (byte)0x61;
    index2[1180] = (byte)0x62;
    index2[1181] = (byte)0x63;
    index2[1182] = (byte)0x64;
    index2[1183] = (byte)0x65;
    index2[1184] = (byte)0x66;
    index2[1185] = (byte)0x67;
    index2[1186] = (byte)0x68;
    index2[1187] = (byte)0x69;
    index2[1188] = (byte)0x6a;
    index2[1189] = (byte)0x6b;
    index2[1190] = (byte)0x6c;
    index2[1191] = (byte)0x6d;
    index2[1192] = (byte)0x6e;
    index2[1193] = (byte)0x6f;
    index2[1194] = (byte)0x70;
    index2[1195] = (byte)0x71;
    index2[1196] = (byte)0x72;
    index2[1197] = (byte)0x73;
    index2[1198] = (byte)0x74;
    index2[1199] = (byte)0x75;
    index2[1200] = (byte)0x76;
    index2[1201] = (byte)0x77;
    index2[1202] = (byte)0x78;
    index2[1203] = (byte)0x79;
    index2[1204] = (byte)0x7a;
    index2[1226] = (byte)0x01;
    index2[1227] = (byte)0x02;
    index2[1228] = (byte)0x03;
    index2[1229] = (byte)0x04;
    index2[1230] = (byte)0x05;
    index2[1231] = (byte)0x06;
    index2[1232] = (byte)0x07;
    index2[1233] = (byte)0x08;
    index2[1234] = (byte)0x09;
    index2[1235] = (byte)0x0a;
    index2[1236] = (byte)0x0b;
    index2[1237] = (byte)0x0c;
    index2[1238] = (byte)0x0d;
    index2[1239] = (byte)0x0e;
    index2[1240] = (byte)0x0f;
    index2[1241] = (byte)0x10;
    index2[1242] = (byte)0x11;
    index2[1243] = (byte)0x12;
    index2[1244] = (byte)0x13;
    index2[1245] = (byte)0x14;
    index2[1246] = (byte)0x15;
    index2[1247] = (byte)0x16;
    index2[1248] = (byte)0x17;
    index2[1249] = (byte)0x18;
    index2[1250] = (byte)0x19;
    index2[1251] = (byte)0x1a;
    index2[1252] = (byte)0x1b;
    index2[1253] = (byte)0x1c;
    index2[1254] = (byte)0x1d;
    index2[1255] = (byte)0x1e;
    index2[1256] = (byte)0x1f;
    index2[1257] = (byte)0x20;
    index2[1258] = (byte)0x21;
    index2[1259] = (byte)0x22;
    index2[1260] = (byte)0x23;
    index2[1261] = (byte)0x5b;
    index2[1262] = (byte)0x25;
    index2[1263] = (byte)0xbc;
    index2[1264] = (byte)0x27;
    index2[1265] = (byte)0x28;
    index2[1266] = (byte)0x29;
    index2[1267] = (byte)0x2a;
    index2[1268] = (byte)0x2b;
    index2[1269] = (byte)0x2c;
    index2[1270] = (byte)0x2d;
    index2[1271] = (byte)0x2e;
    index2[1272] = (byte)0x2f;
    index2[1273] = (byte)0x30;
    index2[1274] = (byte)0x31;
    index2[1275] = (byte)0x32;
    index2[1276] = (byte)0x33;
    index2[1277] = (byte)0x34;
    index2[1278] = (byte)0x35;
    index2[1279] = (byte)0x36;
    index2[1280] = (byte)0x37;
    index2[1281] = (byte)0x38;
    index2[1282] = (byte)0x39;
    index2[1283] = (byte)0x3a;
    index2[1284] = (byte)0x3b;
    index2[1285] = (byte)0x3c;
    index2[1286] = (byte)0x3d;
    index2[1287] = (byte)0x3e;
    index2[1288] = (byte)0x3f;
    index2[1289] = (byte)0x40;
    index2[1290] = (byte)0x41;
    index2[1291] = (byte)0x42;
    index2[1292] = (byte)0x43;
    index2[1293] = (byte)0x44;
    index2[1294] = (byte)0x45;
    index2[1295] = (byte)0x46;
    index2[1296] = (byte)0x47;
    index2[1297] = (byte)0x48;
    index2[1298] = (byte)0x49;
    index2[1299] = (byte)0x4a;
    index2[1300] = (byte)0x4b;
    index2[1301] = (byte)0x4c;
    index2[1302] = (byte)0x4d;
    index2[1303] = (byte)0x4e;
    index2[1304] = (byte)0x4f;
    index2[1305] = (byte)0x50;
    index2[1306] = (byte)0x51;
    index2[1307] = (byte)0x52;
    index2[1308] = (byte)0x53;
    index2[1309] = (byte)0x54;
    index2[1310] = (byte)0x55;
    index2[1311] = (byte)0x56;
    index2[1312] = (byte)0x57;
    index2[1313] = (byte)0x58;
    index2[1314] = (byte)0x59;
    index2[1315] = (byte)0x5a;
    index2[1316] = (byte)0xa0;
    index2[1317] = (byte)0x5c;
    index2[1318] = (byte)0xa1;
    index2[1319] = (byte)0xab;
    index2[1320] = (byte)0x5f;
    index2[1321] = (byte)0x60;
    index2[1322] = (byte)0xaf;
    index2[1323] = (byte)0xb0;
    index2[1324] = (byte)0xb1;
    index2[1325] = (byte)0xb2;
    index2[1326] = (byte)0xb3;
    index2[1327] = (byte)0xb4;
    index2[1328] = (byte)0xb5;
    index2[1329] = (byte)0xb6;
    index2[1330] = (byte)0xb7;
    index2[1331] = (byte)0xbe;
    index2[1332] = (byte)0xbf;
    index2[1333] = (byte)0xc0;
    index2[1334] = (byte)0xc1;
    index2[1335] = (byte)0xc2;
    index2[1336] = (byte)0xc3;
    index2[1337] = (byte)0xc4;
    index2[1338] = (byte)0xc5;
    index2[1339] = (byte)0xc6;
    index2[1340] = (byte)0xcb;
    index2[1341] = (byte)0xcc;
    index2[1342] = (byte)0xcd;
    index2[1343] = (byte)0xce;
    index2[1344] = (byte)0xcf;
    index2[1345] = (byte)0xd0;
    index2[1346] = (byte)0xd1;
    index2[1347] = (byte)0xd2;
    index2[1348] = (byte)0x7b;
    index2[1349] = (byte)0x5d;
    index2[1350] = (byte)0x7d;
    index2[1351] = (byte)0x7e;
    index2[1352] = (byte)0xff;
    index2[1385] = (byte)0xfc;
    index2[1386] = (byte)0xe5;
    index2[1387] = (byte)0xc9;
    index2[1388] = (byte)0xa2;
    index2[1390] = (byte)0xa3;
    index2[1395] = (byte)0xe1;
    index2[1396] = (byte)0xca;
    index2[1397] = (byte)0x5e;
    index2[1401] = (byte)0xa9;
    index2[1402] = (byte)0xf5;
    index2[1403] = (byte)0xb9;
    index2[1406] = (byte)0xa6;
    index2[1408] = (byte)0xaa;
    index2[1411] = (byte)0xe2;
    index2[1412] = (byte)0xc8;
    index2[1413] = (byte)0xbb;
    index2[1414] = (byte)0xde;
    index2[1416] = (byte)0xe6;
    index2[1434] = (byte)0xda;
    index2[1448] = (byte)0xec;
    index2[1450] = (byte)0xf8;
    index2[1462] = (byte)0xe3;
    index2[1466] = (byte)0xd8;
    index2[1468] = (byte)0xd3;
    index2[1472] = (byte)0xfe;
    index2[1475] = (byte)0xd7;
  }
}
