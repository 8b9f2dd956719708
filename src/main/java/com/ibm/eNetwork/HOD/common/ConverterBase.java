package com.ibm.eNetwork.HOD.common;

/**
 *  Converter Base Class
 *  <p>
 *  This is a base class for the 3270, 5250, VT, and 3279 converters.  This class
 *  does not provide functionality of its own, but rather emulates the null causes
 *  of the 3270, 5250, VT,and 3279 converters so that the runtime package will run
 *  if any of these converters are missing.
 */


public class ConverterBase implements ConverterInterface
{


  protected String codepage;


  // *****************************************************************************
  // init - initialize object and set initial parameter values for the codepage
  // *****************************************************************************
  /**
   * Fake constructor for a 3270 Converter. The codepage will be set to
   * the first three characters of this codepage.
   * Example: If you set the codepage to 870**** the codepage will be 870.
   *
   * @param codepage a String holding on the EBCDIC codepage you desire to be using.
   * example: "870****"
   */
  public void fakeConstructor(String codepage)
  {
    this.codepage = codepage.substring(0,3);
  }


  // *****************************************************************************
  // convSB2UNI - Convert Single Byte to Unicode
  // *****************************************************************************
  /**
   * Converts a single byte character to a unicode character using the assigned
   *  converter object.
   *
   * @param sb A single EBCDIC byte
   *
   * @return A unicode character representing sb in the assigned codepage.
   */
  public short convSB2UNI(short sb)
  {
    return(((short)'?'));
  }


  // *****************************************************************************
  // convUNI2SB - Convert Unicode to Single Byte
  // *****************************************************************************
  /**
   * Converts a single unicode character to a single byte character in ebcdic.
   *
   * @param unicodeByte A single unicode byte
   *
   * @return a single byte value in ebcdic for unicodeByte
   */
  public short convUNI2SB(short unicodeByte)
  {
    return(((short)'?'));
  }


  // *****************************************************************************
  // convDB2UNI -  Converts a multi-byte buffer containing a Double Byte character
  //               into a unicode character using the assigned converter object.
  // *****************************************************************************
  /**
   * Converts a two-byte character to a unicode character.  This function reads
   * two bytes that are passed in and converts them into a single unicode
   * character.  The converter object is used to do this.
   *
   * @param db byte array containing the bytes for the character to be converted
   *
   * @return A single unicode character representing the two-byte character passed in.
   */
  public short convDB2UNI(byte[] db)
  {
    return(((short)'?'));
  }


  // *****************************************************************************
  // convUNI2DB -  Converts a Unicode character to a multi-byte buffer using the
  //               assigned converter object.
  // *****************************************************************************
  /**
   * Converts a unicode character to two bytes stored in a byte array.  This is
   * usually used for DBCS characters but it will work for single byte characters
   * as well.
   *
   * @param unicodeByte the byte value to be converted to a byte array.
   *
   * @return a two-byte byte array representing the unicode character passed in
   */
  public byte[] convUNI2DB(short unicodeByte)
  {
    return(new byte[]{'?', '?'});
  }

 /*
  * *****************************************************************************
  * listPCCodePages - get a list of PC codepages
  * *****************************************************************************
  */
  /**
   * Returns a list of PC codepages supported by the converter.  This will not
   * return all possible codepages nor will the codepages returned by this method
   * all be usable by the Java converters in all cases.
   *
   * @return A string array containing PC codepages that are accepted by the converter.
   */
  public String[] listPCCodePage()
  {
      return new String[1];
  }


  // *****************************************************************************
  // SetPCCodePage - set the PC codepage
  // *****************************************************************************
   /**
    * Sets the PC codepage to use in converting to and from a unicode character.
    *
    * @param pcCodepage a string containing the PC codepage to use in converting
    */
  public void setPCCodePage(String pcCodepage)
  {
      // STEP - placeholder - does nothing
  }


  // *****************************************************************************
  // SetAltViewCodePage - set an alternative viewing codepage
  // *****************************************************************************
  /**
   * Sets an alternate viewing codepage to display single byte characters.  This
   * is very useful when trying to view a double byte character as two single byte
   * characters in an alternate codepage.  This would be done by creating a StringX
   * object and using the getString method of StringX.
   *
   * @param codepage A string containing the alternate viewing codepage.
   */
  public void setAltViewCodePage(String codepage)
  {
      // STEP - placeholder - does nothing
  }

 /**
  * *****************************************************************************
  * getPCCodePage - get the PC code page
  * *****************************************************************************
  */
  public String getPCCodePage()
  {
      return("  ");
  }

  // *****************************************************************************
  // SetPCFileType - Sets the PCFile format
  // *****************************************************************************
  /**
   * Tells the converter which direction the imported or exported text will be displayed.
   *
   * @param visualImplicit value which describes how the exported PC data should be converted
   */
  public void setPCFileType(boolean visualImplicit)
  {
      // STEP - placeholder - does nothing
  }


  // *****************************************************************************
  // SetPCFileOrientation - Sets the PCFile Orientation
  // *****************************************************************************
  /**
   * Tells the converter which direction the imported or exported text will be displayed.
   *
   * @param pcLeftToRight PCFile Orientation sets the global to tell the converter to act
   * accordingly on imports and exports
   */
  public void setPCFileOrientation(boolean pcLeftToRight)
  {
      // STEP - placeholder - does nothing
  }


  // *****************************************************************************
  // setHostFileOrientation - Sets the Host file Orientation
  // *****************************************************************************
  /**
   * Tells the converter which direction the imported or exported host text will be displayed.
   *
   * @param hostLeftToRight Sets the global to tell the converter to handled bidi characters appropriately
   */
  public void setHostFileOrientation(boolean hostLeftToRight)
  {
      // STEP - placeholder - does nothing
  }


  // *****************************************************************************
  // setLamAlefExpand
  // *****************************************************************************
  public void setLamAlefExpand(boolean hostLeftToRight)
  {
      // STEP - placeholder - does nothing
  }


  // *****************************************************************************
  // setLamAlefCompress
  // *****************************************************************************
  public void setLamAlefCompress(boolean hostLeftToRight)
  {
      // STEP - placeholder - does nothing
  }


  // *****************************************************************************
  // convBuffH2P - Converts a host data buffer to a PC buffer
  // *****************************************************************************
  /**
   * This takes a portion of an EBCDIC text buffer and converts it to the appropriate
   * PC reordered text.
   *
   * @param Buf this is the EBCDIC buffer that is converted in place...the
   * resulting PC buffer always occupies the bytes in "buf" that correspond
   * exactly to the bytes in the EBCDIC string.
   * @param offset the offset in the array where to start the conversion.
   * @param length the number of bytes used in the string after the offset.
   */
  public void convBuffH2P(byte[] Buf, int offset, int length)
  {
      // STEP - placeholder - does nothing
  }


  // *****************************************************************************
  // convBuffP2H - Convert PC data to VIS/IMP Data
  // *****************************************************************************
  /**
   * This takes a portion of a PC text buffer and converts it to the appropriate
   * shaped and reordered text.  This is useful when you plan to use a text buffer
   * to fill the string of a 5250 or 3270 screen.  To set the text direction you want
   * to use you must call a setPCFileType.
   *
   * @param Buf this is the EBCDIC buffer that is converted in place...the
   * resulting PC buffer always occupies the bytes in "buf" that correspond
   * exactly to the bytes in the EBCDIC string.
   * @param offset the offset in the array where to start the conversion.
   * @param length the number of bytes used in the string after the offset.
   */
  public void convBuffP2H(byte[] Buf, int offset, int length)
  {
      // STEP - placeholder - does nothing
  }


    // **********************************************************************************
    // convBuffChar2Byte() - Converts a character buffer to a byte buffer
    // **********************************************************************************
    /**
     * Used to convert a unicode character buffer to a buffer of EBCDIC characters.
     *
     * @param unicodeBuffer The unicode byte array to be converted into an EBCDIC byte array
     * @param offset the offset to start at in the unicode buffer
     * @param length the number of bytes to convert
     *
     * @return A byte array containing the EBCDIC conversion of the unicode
     *   character array passed in
     */
    public byte[] convBuffChar2Byte(char[] unicodeBuffer, int offset, int length)
    {
        byte[] newByte = new byte[length];
        return(newByte);
    }


    // **********************************************************************************
    // ConvBuffByte2Char()  Converts a byte buffer into a char buffer
    // **********************************************************************************
    /**
     * Converts an ebcdic byte array into a unicode character array based on the
     *  codepage property of the class
     *
     * @param ebcdicBuffer The EBCDIC character buffer to be converted unicode
     *  characters
     * @param offset the offset in the ebcdic array where you want to begin
     *   converting from
     * @param length the number of bytes to convert starting from the
     *   offset value
     *
     * @return A unicode char array holding a unicode representation
     *   of the EBCDIC characters passed in
     */
    public char[] convBuffByte2Char(byte[] ebcdicBuffer, int offset, int length)
    {
        char[] newChar = new char[length];
        return(newChar);
    }


  // **********************************************************************************
  // SetJapanJISOrder
  // **********************************************************************************
  /**
   * Tells the converter to export double byte characters using JIS ordering on
   * exports.  JIS ordering is not used by default.  This is used for japanese
   * exports only and will be ignored with other non-double byte codepages.
   *
   * @param japanJISOrder tells the converter that the JIS bytes must be swapped on
   *   exports.
   */
  public void setJapanJISOrder(boolean japanJISOrder)
  {
  }

  // **********************************************************************************
  // SetJapanIBMSelected
  // **********************************************************************************
  /**
   * Tells the converter that IBM 5026, 5035, 5210, 5211, and 5253 controllers
   *   are being used so it will arrange fields and substituion
   *   character attributes appropriately.  Only applies to Japanese codepages
   *
   * @param ibmControllerSelected tells the converter that an IBM controller is
   *   being used
   */
  public void setJapanIBMSelected(boolean ibmControllerSelected)
  {
  }

}
