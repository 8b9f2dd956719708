package com.ibm.eNetwork.ECL.config;

import java.util.Properties;

/**
* A <i>ECLProtocol3270P</i> holds 3270 printing configuration properties.
*/
public class ECLProtocol3270P extends ECLProtocol3270 {
  /**
   * Characters per inch for 3270 printing.
   * @see #GetCharsPerInch
   * @see #SetCharsPerInch
   * @see #PRINT_3270_CPI_DEFAULT
   */
  public final static String PRINT_3270_CPI = "charsPerInch";

  /**
   * Lines per inch to use for 3270 emulation printing.
   * @see #GetLinesPerInch
   * @see #SetLinesPerInch
   * @see #PRINT_3270_LPI_DEFAULT
   */
  public final static String PRINT_3270_LPI = "linesPerInch";

  /**
   * Maximum number of lines per page for 3270 emulation printing.
   * @see #GetMaxLinesPerPage
   * @see #SetMaxLinesPerPage
   * @see #PRINT_3270_LPP_DEFAULT
   */
  public final static String PRINT_3270_LPP = "maxLinesPerPage";

  /**
   * Maximum number of characters per line for 3270 emulation printing.
   * @see #GetMaxCharsPerLine
   * @see #SetMaxCharsPerLine
   * @see #PRINT_3270_CPL_DEFAULT
   */
  public final static String PRINT_3270_CPL = "maxCharsPerLine";

  /**
   * PDT file to use for 3270 emulation printing.
   * @see #GetPDTFile
   * @see #SetPDTFile
   */
  public final static String PRINT_3270_PDT_FILE = "PDTFile";

  /**
   * Every getter returns -1 when its key has no value. A stored -1 cannot be told apart from an
   * unset value.
   */
  protected static final Integer VALUE_NOT_SET = new Integer(-1);

  /**
   * Default value for property: <i>PRINT_3270_CPI</i>
   */
  public final static Integer PRINT_3270_CPI_DEFAULT = VALUE_NOT_SET;

  /**
   * Default value for property: <i>PRINT_3270_CPL</i>
   */
  public final static Integer PRINT_3270_CPL_DEFAULT = VALUE_NOT_SET;

  /**
   * Default value for property: <i>PRINT_3270_LPI</i>
   */
  public final static Integer PRINT_3270_LPI_DEFAULT = VALUE_NOT_SET;

  /**
   * Default value for property: <i>PRINT_3270_LPP</i>
   */
  public final static Integer PRINT_3270_LPP_DEFAULT = VALUE_NOT_SET;

  /**
   * Characters per inch to use for 3270 emulation printing.
   * @return an integer representing the characters per inch
   * @see #SetCharsPerInch
   * @see #PRINT_3270_CPI
   * @see #PRINT_3270_CPI_DEFAULT
   */
  public int GetCharsPerInch() {
    // The stored value must be an Integer. The setter and migrate always store one, but a String
    // put into the table directly throws ClassCastException here.
    return ((Integer) get(PRINT_3270_CPI, PRINT_3270_CPI_DEFAULT)).intValue();
  }


  /**
   * Characters per inch to use for 3270 emulation printing.
   * @param  newval  integer representing the characters per inch
   * @see #GetCharsPerInch
   * @see #PRINT_3270_CPI
   * @see #PRINT_3270_CPI_DEFAULT
   */
  public void SetCharsPerInch(int newval) {
    put(PRINT_3270_CPI, new Integer(newval));
  }


  /**
   * Maximum number of characters per line for 3270 emulation printing.
   * @return an integer representing the maximum number of characters per line
   * @see #SetMaxCharsPerLine
   * @see #PRINT_3270_CPL
   * @see #PRINT_3270_CPL_DEFAULT
   */
  public int GetMaxCharsPerLine() {
    return ((Integer) get(PRINT_3270_CPL, PRINT_3270_CPL_DEFAULT)).intValue();
  }


  /**
   * Maximum number of characters per line for 3270 emulation printing.
   * @param  newval  integer representing the maximum number of characters per line
   * @see #GetMaxCharsPerLine
   * @see #PRINT_3270_CPL
   * @see #PRINT_3270_CPL_DEFAULT
   */
  public void SetMaxCharsPerLine(int newval){
    put(PRINT_3270_CPL, new Integer(newval));
  }


  /**
   * Lines per inch to use for 3270 emulation printing.
   * @return an integer representing the lines per inch
   * @see #SetLinesPerInch
   * @see #PRINT_3270_LPI
   * @see #PRINT_3270_LPI_DEFAULT
   */
  public int GetLinesPerInch() {
    return ((Integer) get(PRINT_3270_LPI, PRINT_3270_LPI_DEFAULT)).intValue();
  }


  /**
   * Lines per inch to use for 3270 emulation printing.
   * @param  newval  integer representing the lines per inch
   * @see #GetLinesPerInch
   * @see #PRINT_3270_LPI
   * @see #PRINT_3270_LPI_DEFAULT
   */
  public void SetLinesPerInch(int newval) {
    put(PRINT_3270_LPI, new Integer(newval));
  }


  /**
   * Maximum number of lines per page for 3270 emulation printing.
   * @return an integer representing the maximum number of lines per page
   * @see #SetMaxLinesPerPage
   * @see #PRINT_3270_LPP
   * @see #PRINT_3270_LPP_DEFAULT
   */
  public int GetMaxLinesPerPage() {
    return ((Integer) get(PRINT_3270_LPP, PRINT_3270_LPP_DEFAULT)).intValue();
  }


  /**
   * Maximum number of lines per page for 3270 emulation printing.
   * @param  newval  integer representing the maximum number of lines per page
   * @see #GetMaxLinesPerPage
   * @see #PRINT_3270_LPP
   * @see #PRINT_3270_LPP_DEFAULT
   */
  public void SetMaxLinesPerPage(int newval) {
    put(PRINT_3270_LPP, new Integer(newval));
  }


  /**
   * PDT file to use for 3270 emulation printing.
   * @return a string representing the name of the file.
   * @see #SetPDTFile
   * @see #PRINT_3270_PDT_FILE
   */
  public String GetPDTFile() {
    // There is no default, so this returns null when no file is set.
    return (String) get(PRINT_3270_PDT_FILE);
  }


  /**
   * PDT file to use for 3270 emulation printing.
   * @param  newval  string containing pathname for the PDT file
   * @see #GetPDTFile
   * @see #PRINT_3270_PDT_FILE
   */
  public void SetPDTFile(String newval) {
    // A Hashtable rejects null values, so passing null throws NullPointerException instead of
    // clearing the setting.
    put(PRINT_3270_PDT_FILE, newval);
  }
  
  
  /**
   * 
   * @param oldProp the property set that should be interrogated
   * 				  for migration needs
   */
  public void migrate(Properties oldProp) {

    // Only keys present in oldProp are copied; settings that are absent keep their current values.
    if (oldProp.containsKey(PRINT_3270_PDT_FILE))
      SetPDTFile(oldProp.getProperty(PRINT_3270_PDT_FILE));

    // Integer.parseInt throws NumberFormatException on text such as "10.5" or " 10". Settings
    // copied earlier in this method stay applied and later ones are skipped.
    if (oldProp.containsKey(PRINT_3270_CPI))
      SetCharsPerInch(Integer.parseInt(oldProp.getProperty(PRINT_3270_CPI)));

    if (oldProp.containsKey(PRINT_3270_LPI))
      SetLinesPerInch(Integer.parseInt(oldProp.getProperty(PRINT_3270_LPI)));

    if (oldProp.containsKey(PRINT_3270_LPP))
      SetMaxLinesPerPage(Integer.parseInt(oldProp.getProperty(PRINT_3270_LPP)));

    if (oldProp.containsKey(PRINT_3270_CPL))
      SetMaxCharsPerLine(Integer.parseInt(oldProp.getProperty(PRINT_3270_CPL)));
  }  
  

}
