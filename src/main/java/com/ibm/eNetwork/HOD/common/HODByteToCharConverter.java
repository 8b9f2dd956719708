package com.ibm.eNetwork.HOD.common;

/** A byte-to-character converter.
 */

public abstract class HODByteToCharConverter {
   static final String copyright = "Licensed Materials - Property of IBM\n5648-D70\n(C)Copyright IBM Corp. 1996, 2000 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

   /**
    * By default substitution is on and bad input maps to U+FFFD, the Unicode replacement
    * character.
    */
   protected boolean subMode = true;
   protected char[] subChars = new char[] { '\uFFFD' };

   protected int charOff;
   protected int byteOff;

   protected int badInputLength;

   /**
    * Gets a converter for the given encoding name.
    *
    * @exception HODUnsupportedCodepageException Unsupported codepage.
    */
   public static HODByteToCharConverter getConverter(String encodingName )
         throws HODUnsupportedCodepageException {
      String converterName = null;
      Class converterClass = null;
      HODByteToCharConverter converter = null;

      // Aliases resolve first, so the class name is always built from the canonical encoding name.
      String alias = CharacterEncoding.aliasName(encodingName);

      if (alias != null) {
         encodingName = alias;
      }

      try {

         // Assume the proper package first.
         String pkgName = "com.ibm.eNetwork.HOD.converters.";
         String codepagePkgName = CodePage.getCodepagePackage(encodingName);

         if (codepagePkgName != null) {
            pkgName += codepagePkgName + ".";
         }

         // For example, encoding "XYZ" with codepage package "p" gives
         // "com.ibm.eNetwork.HOD.converters.p.ByteToCharXYZ". With no package it gives
         // "com.ibm.eNetwork.HOD.converters.ByteToCharXYZ".
         converterName = pkgName + "ByteToChar" + encodingName;
         Environment env = Environment.createEnvironment();

         converterClass = CachedClassLoader.newForName(env.getApplet(),
               converterName);

         converter = null;
      } catch (ClassNotFoundException e) {
         // No class of its own: the JDK charset of the code page (an unsupported codepage if none).
         final String name = encodingName;
         return new com.ibm.eNetwork.HOD.converters.ByteToCharDBCS_EBCDIC(StringX.jdkCharset(name).name()) {
            public String getCharacterEncoding() {
               return name;
            }
         };
      }

      try {
         // The class needs an accessible no-argument constructor; failures here are also reported
         // as an unsupported codepage.
         converter = (HODByteToCharConverter) converterClass.newInstance();
      } catch (InstantiationException e) {
         throw new HODUnsupportedCodepageException();
      } catch (IllegalAccessException e) {
         throw new HODUnsupportedCodepageException();
      }

      return converter;
   }

   /**
    * Gets the name of the character encoding being converted from.
    */
   public abstract String getCharacterEncoding();

   /**
    * Converts the given bytes.
    */
   public abstract int convert(byte[] input, int offset, int len, char[] output,
		   int outStart, int outEnd) throws HODCharConversionException;

   
   /**
    * Converts as many bytes as possible from the given byte array, and returns
    * the result in a new character array.
    */
   public char[] convertAll( byte[] inBuf )
         throws HODCharConversionException {
      reset();
      // Substitution is forced on so bad bytes become subChars instead of aborting the conversion.
      // The caller's mode comes back in the finally block, even when an error is thrown.
      boolean oldSubMode = this.subMode;
      this.subMode = true;

      // Sized for the worst case: 10 bytes with at most 2 chars per byte gives 20 slots. Empty
      // input gives a zero-length result.
      char[] outBuf = new char[getMaxCharsPerByte() * inBuf.length];

      try {
         int n = convert(inBuf, 0, inBuf.length, outBuf, 0, outBuf.length);
         n += flush(outBuf, n, outBuf.length);
         // Copies out exactly the n converted chars, dropping the unused tail of the worst-case
         // buffer.
         char[] result = new char[n];
         System.arraycopy(outBuf, 0, result, 0, n);
         return result;

      } catch (HODCharConversionException x1) {
         throw new InternalError("this.getMaxCharsBerByte returned bad value");
      } finally {
         this.subMode = oldSubMode;
      }
   }

   /**
    * Flushes any remaining bytes.
    */
   public abstract int flush(char[] output, int outStart, int outEnd)
         throws HODCharConversionException;

   /**
    * Resets the converter.
    */
   public abstract void reset();

   /**
    * Gets the maximum number of characters needed for each byte. The default
    * value is 1, subclass should overwrite it.
    *
    */
   public int getMaxCharsPerByte() {
      return 1;
   }

   /**
    * Gets number of input bytes that was not converted successfully.
    */
   public int getBadInputLength() {
      return badInputLength;
   }

   /**
    * Returns the next character output index.
    */
   public int nextCharIndex() {
      return charOff;
   }

   /**
    * Returns the next byte input index.
    */
   public int nextByteIndex() {
      return byteOff;
   }

   /**
    * Sets the substitution mode, the input buffer which has bad input bytes
    * will be replaced with substituted character.
    */
   public void setSubstitutionMode(boolean mode) {
      subMode = mode;
   }

   /**
    * Sets the substitution character(s). If more than maxCharsPerByte
    * characters are given for substitution, IllegalArgumentException will be
    * thrown.
    */
   public void setSubstitutionChars(char[] chars)
         throws IllegalArgumentException {
      // Keeping substitutions within getMaxCharsPerByte keeps them inside the per-byte budget that
      // convertAll allocates. An empty array passes this check.
      if (chars.length > this.getMaxCharsPerByte()) {
         throw new IllegalArgumentException();
      }

      // Copies the array, so later changes to the caller's array do not affect substitution.
      subChars = new char[chars.length];
      System.arraycopy(chars, 0, subChars, 0, chars.length);
   }

   public String toString() {
      return "HODByteToCharConverter: " + getCharacterEncoding();
   }
}
