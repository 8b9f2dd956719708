package com.ibm.eNetwork.HOD.common;

import java.nio.charset.Charset;

/**
 * A string that converts to and from the bytes of a host or PC code page. The code page's HOD
 * converter (HODByteToCharConverter / HODCharToByteConverter, found by name) is used where there is
 * one; otherwise the JDK charset of the code page ("Cp" + number, e.g. Cp930, or the name itself).
 */
public class StringX
{
   private final String value;

   public StringX(String s)
   {
      value = s;
   }

   public StringX(char[] chars)
   {
      value = new String(chars);
   }

   public StringX(char[] chars, int offset, int count)
   {
      value = new String(chars, offset, count);
   }

   public StringX(byte[] bytes, String codepage) throws HODUnsupportedCodepageException
   {
      this(bytes, 0, bytes.length, codepage);
   }

   public StringX(byte[] bytes, int offset, int count, String codepage) throws HODUnsupportedCodepageException
   {
      HODByteToCharConverter btc = null;
      try
      {
         btc = HODByteToCharConverter.getConverter(codepage);
      }
      catch (HODUnsupportedCodepageException e)
      {
         // no HOD converter: the JDK charset below
      }
      if (btc != null)
      {
         value = decode(bytes, offset, count, btc);
      }
      else
      {
         value = new String(bytes, offset, count, jdkCharset(codepage));
      }
   }

   public StringX(byte[] bytes, int offset, int count, HODByteToCharConverter btc)
   {
      value = decode(bytes, offset, count, btc);
   }

   private static String decode(byte[] bytes, int offset, int count, HODByteToCharConverter btc)
   {
      byte[] in = new byte[count];
      System.arraycopy(bytes, offset, in, 0, count);
      try
      {
         return new String(btc.convertAll(in));
      }
      catch (HODCharConversionException e)
      {
         return "";
      }
   }

   /**
    * The JDK charset of a code page name.
    */
   static Charset jdkCharset(String codepage) throws HODUnsupportedCodepageException
   {
      String alias = CharacterEncoding.aliasName(codepage);
      String[] names = { alias, codepage, "x-IBM" + codepage, "IBM" + codepage };
      for (int i = 0; i < names.length; i++)
      {
         if (names[i] == null)
            continue;
         try
         {
            if (Charset.isSupported(names[i]))
               return Charset.forName(names[i]);
         }
         catch (IllegalArgumentException e)
         {
         }
      }
      throw new HODUnsupportedCodepageException(codepage);
   }

   public byte[] getBytes(HODCharToByteConverter ctb)
   {
      try
      {
         return ctb.convertAll(value.toCharArray());
      }
      catch (HODCharConversionException e)
      {
         return new byte[0];
      }
   }

   public byte[] getBytes(String codepage) throws HODUnsupportedCodepageException
   {
      HODCharToByteConverter ctb = null;
      try
      {
         ctb = HODCharToByteConverter.getConverter(codepage);
      }
      catch (HODUnsupportedCodepageException e)
      {
         // no HOD converter: the JDK charset below
      }
      if (ctb != null)
         return getBytes(ctb);
      return value.getBytes(jdkCharset(codepage));
   }

   public char charAt(int index)
   {
      return value.charAt(index);
   }

   public int length()
   {
      return value.length();
   }

   public char[] toCharArray()
   {
      return value.toCharArray();
   }

   public String toString()
   {
      return value;
   }
}
