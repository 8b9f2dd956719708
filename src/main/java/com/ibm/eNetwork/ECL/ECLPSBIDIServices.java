package com.ibm.eNetwork.ECL;

/**
 * BIDI support methods for the presentation space: numeral shape,
 * text type and orientation, cursor positioning and field reversal.
 */

public interface ECLPSBIDIServices 
{
  public static final String NOMINAL = "NOMINAL"; 
  public static final String NATIONAL = "NATIONAL";
  public static final String CONTEXTUAL = "CONTEXTUAL";
  public static final String VISUAL = "VISUAL";
  public static final String LOGICAL = "LOGICAL";
  /**
   * The orientation values are spelled without an underscore, unlike the constant names, so
   * compare against the constants, not their names.
   */
  public static final String LEFT_TO_RIGHT = "LEFTTORIGHT";
  public static final String RIGHT_TO_LEFT = "RIGHTTOLEFT";

  /**
   * The setters for shape, type, orientation and cursor declare ECLErr and can reject a value; the
   * swap setters declare no exception.
   */
  public void SetNumeralShape(String shape) throws ECLErr;
  public String GetNumeralShape();
  public void SetTextType(String type) throws ECLErr;
  public String GetTextType();
  public void SetTextOrientation(String orientation) throws ECLErr;
  /**
   * The cursor can be given as a linear position, with or without autoScroll, or as a row and
   * column.
   */
  public void SetBIDICursorPos(int position, boolean autoScroll) throws ECLErr;
  public void SetBIDICursorPos(int position) throws ECLErr;
  public void SetBIDICursorPos(int row, int col) throws ECLErr;
  public String GetTextOrientation();
  public boolean getNumericSwap();
  public boolean getSymmetricSwap();
  public void setNumericSwap(boolean swap);
  public void setSymmetricSwap(boolean swap);
  /*
   * This processes the tn5250 first numeric field.
   */
  public void processFirstNumericField( int row);
  /*
   * This checks to see if the field is numeric.
   */
  public boolean IsNumericField(int position);
  public boolean isRTLScreen();
  public boolean isField5250RTL(int position);
  public boolean isFieldReversed();
  public boolean IsBIDINumericField(int position);
  public boolean isAutoReversed();
  public void setNumericFromSC();
  public void setFieldReverse(boolean isFieldReversed);
  public boolean is5250AutoEnterField(int position);
}
