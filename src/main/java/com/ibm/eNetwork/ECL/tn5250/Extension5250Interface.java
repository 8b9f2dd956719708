/*
 * Declares the operations a 5250 extension supplies for structured-field data and the GUI
 * constructs it places on the screen: handling a WSF order, clearing or removing ENPTUI
 * constructs, moving the cursor through selection fields and choice texts, handling mouse and
 * programmable mouse buttons, and tracing. Only processWSFOrder reports failure through
 * Extension5250Exception, which carries either a long sense code or a short error code. The mouse
 * handlers throw ECLErr instead.
 */
package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;

public
interface Extension5250Interface
{
  //------------------------------------
  /**  called to process a WSF order, NOT A COMMAND.
   *
   * @param  WSFType    : EN_WSF_TYPE_xx
   * @param  GUIRecData : the record data
   * @param  lenGUIRec  : length of this record
   *
   */
  public int  processWSFOrder(int WSFType, short[] GUIRecData, int lenGUIRec)
    throws Extension5250Exception;
    //----------------------------------------------------------------------------

  public void   clearENPTUIConstructs();

  /**  remove all ENPTUI constructs
   *
   */
  public void   removeAllENPTUIConstructs();
    //----------------------------------------------------------------------------

  //------------------------------------
  /**  return weither the ENPTUI window has been placed on the screen or not
   */
  public boolean isENPTUIWindowOnPS();
    //----------------------------------------------------------------------------

  //------------------------------------
  /**
   * return true when the given position is on the field borders.
   */
  public boolean isPositionAtBorderAttributes(int pos);
    //----------------------------------------------------------------------------
  public void    unrestrictWindowCursor();


  /**
   * Takes x and y coordinates, while most of the cursor methods below take a single cursor
   * position.
   */
  public boolean checkInBounds(int x,int y);
    //----------------------------------------------------------------------------
  public short[] getENPTUIFieldContents(int field_loc);


  /**
   * Gets the raw key and extend flag together with the cursor position and the Field5250 where the
   * search starts, and returns an int.
   */
  public int processKeysInSelectionField(int key, boolean extend, int cursorPos,Field5250 start_fld);
  public int processENPTUISelectionCursor(int key,  FFT5250 fft, int cursorPos);

  public int processCursorMoveInWindow(int x, int y, boolean extend, PS5250 ps);

  /**
   * Each choice-text navigation method takes the Field5250 that holds the choices and, except
   * getLastChoiceTextPosition, the current cursor position.
   */
  public int backtabToChoiceText(Field5250 fld, int cursorPos);
  public int tabToChoiceText (Field5250 fld, int cursorPos);
  public int newlineToChoiceText (Field5250 fld, int cursorPos);
  public int getLastChoiceTextPosition(Field5250 fld);
  public int moveCursorToNextInputPosition(Field5250 fld, int cursorPos);
  public int moveCursorToPreviousInputPosition(Field5250 fld, int cursorPos);
  public void restorePS(PS5250 ps);
  public void deselectAllChoiceTexts();

  public void processEraseInputKey(PS5250 ps, int cursorPos);


  public void resetSlider();
  public boolean programmableMouseButtonExists();
  public void resetMarkerBox();
  public void sendQueuedProgrammableMouseAID();
  public short[] getPMBInboundData();
  public void clearProgrammableMouseButton();

  /**
   * The mouse handlers return a boolean and may throw ECLErr; the drag handler also gets the
   * dispSel and inside flags.
   */
  public boolean processMouseClicked(int x, int y, int modifiers, int count) throws ECLErr;
  public boolean processMousePressed(int x, int y, int modifiers) throws ECLErr;
  public boolean processMouseDragged(int x, int y, int modifiers, boolean dispSel, boolean inside) throws ECLErr;
  public boolean processMouseReleased(int x, int y, int modifiers) throws ECLErr;

  /**
   * Gives the extension a log interface and a mask for its trace output.
   */
  public void setTraceInfo(ECLLogInterface zTrcInfo, int trcInfoMask);





}
