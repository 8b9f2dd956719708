package com.ibm.eNetwork.HOD.common;

/** A character-to-byte converter, the counterpart of {@link HODByteToCharConverter}.
 */

public abstract class HODCharToByteConverter {

   /**
    * By default substitution is on: a character with no mapping becomes subBytes.
    */
   protected boolean subMode = true;
   protected byte[] subBytes = new byte[] { (byte) '?' };

   protected int charOff;
   protected int byteOff;

   protected int badInputLength;

   /**
    * Gets a converter for the given encoding name: the class
    * com.ibm.eNetwork.HOD.converters[.package].CharToByte&lt;canonical name&gt;, else the JDK charset of
    * the code page.
    *
    * @exception HODUnsupportedCodepageException Unsupported codepage.
    */
   public static HODCharToByteConverter getConverter(String encodingName)
         throws HODUnsupportedCodepageException {
      String alias = CharacterEncoding.aliasName(encodingName);
      if (alias != null) {
         encodingName = alias;
      }

      Class converterClass;
      try {
         String pkgName = "com.ibm.eNetwork.HOD.converters.";
         String codepagePkgName = CodePage.getCodepagePackage(encodingName);
         if (codepagePkgName != null) {
            pkgName += codepagePkgName + ".";
         }
         Environment env = Environment.createEnvironment();
         converterClass = CachedClassLoader.newForName(env.getApplet(), pkgName + "CharToByte" + encodingName);
      } catch (ClassNotFoundException e) {
         // No class of its own: the JDK charset of the code page (an unsupported codepage if none).
         final String name = encodingName;
         return new com.ibm.eNetwork.HOD.converters.CharToByteDBCS_EBCDIC(StringX.jdkCharset(name).name()) {
            public String getCharacterEncoding() {
               return name;
            }
         };
      }

      try {
         return (HODCharToByteConverter) converterClass.newInstance();
      } catch (InstantiationException e) {
         throw new HODUnsupportedCodepageException(encodingName);
      } catch (IllegalAccessException e) {
         throw new HODUnsupportedCodepageException(encodingName);
      }
   }

   /**
    * Gets the name of the character encoding being converted to.
    */
   public abstract String getCharacterEncoding();

   /**
    * Converts the chars input[offset..len) into output[outStart..outEnd); returns the number of
    * bytes written.
    */
   public abstract int convert(char[] input, int offset, int len, byte[] output,
         int outStart, int outEnd) throws HODCharConversionException;

   /**
    * Writes any state still held; returns the number of bytes written.
    */
   public abstract int flush(byte[] output, int outStart, int outEnd)
         throws HODCharConversionException;

   /**
    * Resets the converter.
    */
   public abstract void reset();

   /**
    * Whether the character has a mapping.
    */
   public abstract boolean canConvert(char c);

   /**
    * The most bytes one character can give. The default is 1.
    */
   public int getMaxBytesPerChar() {
      return 1;
   }

   /**
    * Converts all the given characters into a new byte array, substituting unmappable ones.
    */
   public byte[] convertAll(char[] input) throws HODCharConversionException {
      reset();
      boolean oldSubMode = subMode;
      subMode = true;
      byte[] outBuf = new byte[getMaxBytesPerChar() * input.length + getMaxBytesPerChar()];
      try {
         int n = convert(input, 0, input.length, outBuf, 0, outBuf.length);
         n += flush(outBuf, nextByteIndex(), outBuf.length);
         byte[] result = new byte[n];
         System.arraycopy(outBuf, 0, result, 0, n);
         return result;
      } finally {
         subMode = oldSubMode;
      }
   }

   public int getBadInputLength() {
      return badInputLength;
   }

   public int nextCharIndex() {
      return charOff;
   }

   public int nextByteIndex() {
      return byteOff;
   }

   public void setSubstitutionMode(boolean mode) {
      subMode = mode;
   }

   public void setSubstitutionBytes(byte[] newSubBytes) throws IllegalArgumentException {
      if (newSubBytes.length > getMaxBytesPerChar()) {
         throw new IllegalArgumentException();
      }
      subBytes = new byte[newSubBytes.length];
      System.arraycopy(newSubBytes, 0, subBytes, 0, newSubBytes.length);
   }

   public String toString() {
      return "HODCharToByteConverter: " + getCharacterEncoding();
   }
}
