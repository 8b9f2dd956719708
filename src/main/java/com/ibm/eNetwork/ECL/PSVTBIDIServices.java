package com.ibm.eNetwork.ECL;

/** 
 * This interface specifies the API's required on a Presentation Space 
 * for PSVTBIDIServices
 */
public interface PSVTBIDIServices
{
    /**
     * Host-side values for numeral shape, text type and orientation. Pass the constants rather
     * than spelling out names, because LEFT_TO_RIGHT is "LEFTTORIGHT", with no underscores.
     */
    public static final String NOMINAL = "NOMINAL";
    public static final String NATIONAL = "NATIONAL";
    public static final String CONTEXTUAL = "CONTEXTUAL";
    public static final String VISUAL = "VISUAL";
    public static final String LOGICAL = "LOGICAL";
    public static final String LEFT_TO_RIGHT= "LEFTTORIGHT";
    public static final String RIGHT_TO_LEFT = "RIGHTTOLEFT";
    
    /**
     * The numeral shape display methods take these _DISP values. They are distinct strings from
     * the host values, so NOMINAL does not equal NOMINAL_DISP.
     */
    public static final String NOMINAL_DISP = "NOMINAL_DISP";
    public static final String NATIONAL_DISP = "NATIONAL_DISP";
    public static final String CONTEXTUAL_DISP = "CONTEXTUAL_DISP";
    public static final String VISUAL_DISP = "VISUAL_DISP";
    public static final String LOGICAL_DISP = "LOGICAL_DISP";
    /**
     * The values, such as "BIDIMODEON", have no underscores, unlike the constant names.
     */
    public static final String BIDI_MODE_ON  = "BIDIMODEON";
    public static final String BIDI_MODE_OFF  = "BIDIMODEOFF";
    
    /**
     * The cursor values differ from the orientation values: CURSOR_LTR is "CURSOR_LEFTTORIGHT"
     * while LEFT_TO_RIGHT is "LEFTTORIGHT", so the two are not equal as strings.
     */
    public static final String CURSOR_LTR = "CURSOR_LEFTTORIGHT";
    public static final String CURSOR_RTL = "CURSOR_RIGHTTOLEFT";
    /**
     *
     * This method is used to set the numeral shape on system side. 
     * The values passed on to this function is like"NOMINAL", "NATIONAL" or "CONTEXTUAL"
     *
     * @param strnumShape NOMINAL, NATIONAL or CONTEXTUAL
     * @exception ECLErr
     */
    public void SetNumeralShape(String strnumShape) throws ECLErr;
    
    /**
     *
     * This method is used to get the numeral shape on system side. 
     * The return value of this method is like NOMINAL, NATIONAL or CONTEXTUAL
     *
     * @return Numeral Shape, like NOMINAL, NATIONAL or CONTEXTUAL
     */
    public String GetNumeralShape();
    
    /**
     *
     * This method is used to set the text type on system side. 
     * The values passed on to this function are Like VISUAL or LOGICAL
     *
     * @param strtextType VISUAL or LOGICAL
     * @exception ECLErr
     */
    public void SetTextType(String strtextType) throws ECLErr;
    
    /**
     *
     * This method is used to get the text type on system side. 
     * The return value of this method is like VISUAL or LOGICAL
     *
     * @return Text Type,like VISUAL or LOGICAL
     */
    public String GetTextType();
    
    /**
     *
     * This method is used to set the text orientation on system side. 
     * The values passed on to this function are like LEFT_TO_RIGHT or RIGHT_TO_LEFT
     *
     * @param strtextOrientation LEFT_TO_RIGHT or RIGHT_TO_LEFT
     * @exception ECLErr
     */
    public void SetTextOrientation(String strtextOrientation) throws ECLErr;
    
    /**
     *
     * This method is used to get the text orientation on system side. 
     * The return value of this method is like LEFT_TO_RIGHT or RIGHT_TO_LEFT
     *
     * @return Text Orientation, like LEFT_TO_RIGHT or RIGHT_TO_LEFT
     */
    public String GetTextOrientation();
    
    /**
     *
     * This method is used to set the BiDi mode on system side. 
     * The values passed on to this function are like BIDI_MODE_ON or BIDI_MODE_OFF
     *
     * @param bidimode BIDI_MODE_ON or BIDI_MODE_OFF
     * @exception ECLErr
     */
    public void SetBIDIMode(String bidimode) throws ECLErr;
    
    /**
     *
     * This method is used to get the BiDi mode on system side.
     * The return value of this method is like
     * BIDI_MODE_ON or BIDI_MODE_OFF
     *
     * @return BiDi Mode, like BIDI_MODE_ON or BIDI_MODE_OFF
     */
    public String GetBIDIMode();
    
    /**
     *
     * This method is used to set the text type on display. 
     * The values passed on to this function are like LOGICAL or VISUAL
     *
     * @param displayTextType LOGICAL or VISUAL
     * @exception ECLErr
     */
    public void SetTextTypeDisp(String displayTextType) throws ECLErr;
    
    /**
     *
     * This method is used to get the text type on display. 
     * The return value of this method is like LOGICAL or VISUAL
     *
     * @return Text Type, like LOGICAL or VISUAL
     */
    public String GetTextTypeDisp();
    
    /**
     *
     * This method is used to set the cursor direction (i.e how the cursor moves on keyboard) on display. 
     * The values passed on to this function are like LEFT_TO_RIGHT or RIGHT_TO_LEFT
     *
     * @param cursorDirection LEFT_TO_RIGHT or RIGHT_TO_LEFT
     * @exception ECLErr
     */
    public void SetCursorDirection(String cursorDirection) throws ECLErr;
    
    /**
     *
     * This method is used to get the cursor direction (i.e how the cursor moves on keyboard) on display.
     * The return value of this method is like
     *  LEFT_TO_RIGHT or RIGHT_TO_LEFT
     *
     * @return Cursor Direction, like LEFT_TO_RIGHT or RIGHT_TO_LEFT
     */
    public String GetCursorDirection();
    
    /**
     *
     * This method is used to set the numeral shape on display. 
     * The values passed on to this function are like
     *  NOMINAL_DISP, NATIONAL_DISP or CONTEXTUAL_DISP
     *
     * @param strnumShapedisp NOMINAL_DISP, NATIONAL_DISP or CONTEXTUAL_DISP
     * @exception ECLErr
     */
    public void SetNumeralShapeDisp(String strnumShapedisp) throws ECLErr;
    /**
     *
     * This method is used to get the numeral shape on display.
     * The return value of this method is like
     * NOMINAL_DISP, NATIONAL_DISP or CONTEXTUAL_DISP
     *
     * @return Numeral Shape, like NOMINAL_DISP, NATIONAL_DISP or CONTEXTUAL_DISP
     */
    public String GetNumeralShapeDisp();
    /**
     *
     * This method is used to get Visual Address of Logical Address. Logical Address is passed as function argument and Visual Address is returned 
     *
     * @return Visual Address
     */
    public int visualFromLogical(int logicalAddress) ;
 
}
