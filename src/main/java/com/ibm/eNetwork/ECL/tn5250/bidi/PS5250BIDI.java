package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.bidi.PSUpdateBIDI;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn5250.DS5250;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.util.Properties;

public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices {

    static final short Err_5250_5 = 5;
    static final short Err_5250_9 = 9;
    static final short Err_5250_10 = 16;
    static final short Err_5250_18 = 24;
    static final short Err_5250_24 = 36;

    static public boolean isScreenReversed = false;

    protected boolean cursorFlag = false;
    protected boolean isFieldReverse = false;
    protected boolean isRTLCursor = false;
    protected boolean isAutoShape = true;
    protected boolean isNLSLayer = false;
    protected boolean isWPModeOnFlag = false;

    final static short LAYER_ARABIC = 0;
    final static short LAYER_ENGLISH = 1;
	public final static int SHAPE_CONTEXT = 0;
	public final static int SHAPE_BASE = 1;

    final static short NULC = 0;
    static boolean enterAid = false;
    static boolean exitAid = false;
    static boolean isAIDNLSLayer = false;
    static boolean isAIDRTLCursor = false;

    protected int textType = 63670;        // LOGICAL
    protected int textOrientation = 63673; // LEFTTORIGHT
    protected int numeralShape = 63669;    // NOMINAL
    boolean ReverseScreenFlag;
	static boolean ChangeBidiRLinRTL=true;
	private boolean NumericFromSC=false;

	public PS5250BIDI(ECLSession sess) {
		super(sess);
		isScreenReversed = false;
		if (exitAid) {
			// restore the layer and cursor direction saved when the AID was sent
			exitAid = false;
			if (isAIDNLSLayer) {
				isNLSLayer = true;
				isAIDNLSLayer = false;
			} else
				isNLSLayer = false;
			if (isAIDRTLCursor) {
				isRTLCursor = true;
				isAIDRTLCursor = false;
			} else
				isRTLCursor = false;
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(71,
					isNLSLayer);
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(72,
					isRTLCursor);
		}

        Properties properties = session.getProperties();
        String tt = properties.getProperty("textType", "VISUAL");
        String to = properties.getProperty("textOrientation", "LEFTTORIGHT");

        try
        {
           SetTextType(tt);
        }
        catch(Exception e)
        {
        }

        try
        {
           SetTextOrientation(to);
        }
        catch(Exception e)
        {
        }
		ReverseScreenFlag = false;
	}

	public void setNumericFromSC()
	{
		NumericFromSC=true;
	}

	protected void sessionReset()
	{
		isScreenReversed = false;
		isRTLCursor = false;
		isNLSLayer = false;
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(70, false);
        ((ECLOIABIDI) session.GetOIA()).setBIDIShapeMode(0);
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, isNLSLayer);
	}

    public void setLayer(int layer)
    {
        ((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, layer==LAYER_ARABIC?true:false);
    }

    public void switchToLatinLayer()
    {
        setLayer(LAYER_ENGLISH);
    }

    public void switchToBidiLayer()
    {
        setLayer(LAYER_ARABIC);
    }

    protected void processCursorMove(int aid) {
        int savecursor = cursorSBA;
		// the arrow key that clears a pending field exit depends on the field direction
		int pos = 1006;
		int curFieldPosition = super.getCursorPosition();
		Field5250 thisField = fft.getField(curFieldPosition);

        cursorFlag = true;
        if(!isAutoShape) isAutoShape = true;
        int shapeMode = isAutoShape?0:1;
        ((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(shapeMode);

		if (thisField != null) {
			if (thisField.isBidiRightToLeftField())
				pos = 1007;
			else
				pos = 1006;
		}
		if (aid == pos && thisField != null && thisField.isFieldExitReqFlag()) {
			thisField.setFieldExitReqFlag(false);
		} else if (moveCursor(aid)) {
			moveCursorWithMandFillCheck(savecursor, cursorSBA, true);
			keyProcessed = true;
		}

        if (thisField != null)
        {
            if (cursorSBA < thisField.getStartPos()
                        || cursorSBA > thisField.getEndPos())
            {
                bdResetArabic();
                bdSetArabicRL();
            }
        }
        else
        {
          bdResetArabic();
          bdSetArabicRL();
        }
    }

	/**
	 * This method moves the current cursor position over in the direction determined
	 * by the AID byte which is passed.  This only applies to the 'up', 'down', 'left'
	 * and 'right' arrow keys.
	 * @param aid AID that was received
	 */
    protected boolean moveCursor(int aid) {
        if (ECLPS.traceLevel >= 2)
            logRASObj.traceEntry(className, "moveCursor", String.valueOf(aid));
        boolean retld = true;
		if ( DBCSsession ) {
			super.moveCursor(aid);
		} else {
        switch (aid) {
        case 1004: // up
            if (cursorSBA > Columns - 1) {
                cursorSBA -= Columns;
            } else
                cursorSBA = ((Rows - 1) * Columns) + cursorSBA % Columns;
          break;
 
        case 1005: // down
            if (cursorSBA < (Rows - 1) * Columns) {
                cursorSBA += Columns;
            } else
                cursorSBA = cursorSBA % Columns;
          break;
 
        case 1006: // left
            if (cursorSBA > 0)
                cursorSBA--;
            else
                cursorSBA = (Rows) * Columns - 1;
			if(isRTLScreen())
				cursorSBA = (cursorSBA + 2) % (Rows * Columns);
        	break;
 
        case 1007: // right
            if (cursorSBA < (Rows) * Columns - 1)
                cursorSBA++;
            else
                cursorSBA = 0;
			if(isRTLScreen())
				cursorSBA = (cursorSBA - 2 + Rows * Columns) % (Rows * Columns);
        	break;
 
        default:
          break;
        }
		}
        if (ECLPS.traceLevel >= 2)
            logRASObj.traceExit(className, "moveCursor", String.valueOf(retld));
        return (retld);
    }

	protected void processTab() {
		int saveposn = this.cursorSBA;
		int pos = cursorSBA + 1;
		int curFieldPosition = super.getCursorPosition();
		int newPos = -1;
		fft.getField(curFieldPosition);
		int orderOfNewField;

		int size = fft.size();
		if (size > 0)
		{
			if (!screenRLTopBottom)
			{
				int savePos = cursorSBA;
				pos = cursorSBA + 1;
				newPos = fft.nextNonByPassInputFieldPos(pos);
				if (newPos != -1)
				{
					cursorSBA = newPos;
				}

				moveCursorWithMandFillCheck(savePos, cursorSBA, true);

				keyProcessed = true;
				bdResetArabic();
				setCursorPosition(bdSetCheckRL(cursorSBA, false));
				return;

			}
			else
			{
				int curFieldPos =
					fft.previousNonByPassInputFieldPos(curFieldPosition - 1);
				Field5250 currentField = fft.getField(curFieldPos);
				int impFieldOrderNo = getFieldOrder(currentField);
				int prevFieldOrder = bdLastField(impFieldOrderNo);
				int TabFieldPos =
					fft.nextNonByPassInputFieldPos(curFieldPosition + 1);
				Field5250 tabField = fft.getField(TabFieldPos);

				int tabFieldOrder = getFieldOrder(tabField);
				int firstFieldNextRow = bdFirstField(tabFieldOrder);
				int lastFieldFirstRow = bdFirstField(size - 1);

				int curRow = curFieldPosition / super.GetSizeCols();
				Field5250 fieldRow =
					(Field5250) fft.elementAt(size - 1);
				int lastFieldRow =
					(fieldRow.getEndPos() / super.GetSizeCols());
				int firstFieldRow =
					(fieldRow.getStartPos() / super.GetSizeCols());

				Field5250 lastFieldOfRow =
					(Field5250) fft.elementAt(prevFieldOrder);
				Field5250 firstFieldOfRow =
					(Field5250) fft.elementAt(firstFieldNextRow);

				if (curFieldPosition > lastFieldOfRow.getEndPos()
					&& (curRow == lastFieldOfRow.getEndPos() / GetSizeCols()))
				{
					if (lastFieldOfRow.getEndPos() / GetSizeCols()
						!= lastFieldOfRow.getStartPos() / GetSizeCols())
					{
						curFieldPos =
							fft.nextNonByPassInputFieldPos(curFieldPosition + 1);
						Field5250 nextField = fft.getField(curFieldPos);
						orderOfNewField = getFieldOrder(nextField);
					}
					else
					{
						curFieldPos =
							fft.previousNonByPassInputFieldPos(curFieldPosition - 1);
						Field5250 nextField = fft.getField(curFieldPos);
						orderOfNewField = getFieldOrder(nextField);
					}
				}
				else
				{
					if (curFieldPosition < firstFieldOfRow.getStartPos()
						&& curRow == firstFieldOfRow.getStartPos() / GetSizeCols()
						&& lastFieldFirstRow == firstFieldNextRow)
					{
						curFieldPosition =
							((Field5250) fft.elementAt(lastFieldFirstRow)).getStartPos();
					}
					else
					{
						Field5250 firstField =
							(Field5250) fft.elementAt(0);
						Field5250 lastField1 =
							(Field5250) fft.elementAt(size - 1);
						if (curRow >= (firstField.getStartPos() / GetSizeCols())
							&& (curRow <= lastFieldRow))
						{
							Field5250 nextField = fft.getField(TabFieldPos);
							Field5250 prevField = fft.getField(curFieldPos);
							if ((curRow < (nextField.getStartPos() / GetSizeCols()))
								&& (curRow > (prevField.getEndPos() / GetSizeCols()))
								&& (TabFieldPos - curFieldPos == 1)
								&& (curFieldPos != (size - 1)))
							{
								int impFieldOrder = bdFirstField(impFieldOrderNo);
								Field5250 impFieldp = fft.getField(impFieldOrder);

								if (impFieldp.isBidiRightToLeftField())
									curFieldPosition = impFieldp.getEndPos();
								else
									curFieldPosition = impFieldp.getStartPos();
							}
						}
						else
						{
							curFieldPosition = lastField1.getEndPos();
						}
					}
					orderOfNewField = bdFindXField(curFieldPosition);
				}
			}

		}
		else
		{
			if (!screenRLTopBottom)
			{
				super.processTab();
				bdResetArabic();
				return;
			}
			else
			{
				orderOfNewField = getFieldOrder(fft.getField(GetSizeCols() - 1));
			}
		}

        int fieldpos = orderOfNewField < 0 ? -1 : ((Field5250) fft.elementAt(orderOfNewField)).getStartPos();

        if(fieldpos < 0)
            fieldpos = cursorSBA;

        moveCursorWithMandFillCheck(saveposn, fieldpos, true);

		keyProcessed = true;
		bdResetArabic();

		if (size > 0)
		{
			fieldpos = bdSetCheckRL(fieldpos, false);
		}
		setCursorPosition(fieldpos);
	}

	protected void processBacktab() {
		int saveposn = this.cursorSBA;
		int pos = cursorSBA;

		int curFieldPosition = super.getCursorPosition();
		Field5250 currentField = fft.getField(curFieldPosition);
		if (currentField == null)
		{
			int nextFieldPos = fft.previousNonByPassInputFieldPos(saveposn);
			if (nextFieldPos != -1)
			{
				cursorSBA = nextFieldPos;
			}
			currentField = fft.getField(nextFieldPos);
		}
		int position;
		if (currentField == null)
			position = -1;
		else if (!isFieldReverse)
		{
			position = currentField.getStartPos();
		}
		else
		{
			position = currentField.getEndPos();
		}

		int orderOfNewField;
		int size = fft.size();

		if (size > 0)
		{
			if ((((curFieldPosition > position && !isFieldReverse)
					&& currentField.isOutOfField(curFieldPosition))
					|| ((curFieldPosition < position && isFieldReverse)
					&& currentField.isOutOfField(curFieldPosition)))
					&& (!(currentField.isNumericOnlyField()
							|| currentField.isDigitsOnlyField()
							|| currentField.isSignedNumericField())
						|| curFieldPosition != currentField.getEndPos() || !isRTLScreen()))
			{
				orderOfNewField = getFieldOrder(currentField);
			}
			else
			{
				if (screenRLTopBottom)
				{
					int curFieldPos = fft.previousNonByPassInputFieldPos(curFieldPosition - 1);
					currentField = fft.getField(curFieldPos);
					int impFieldOrderNo = getFieldOrder(currentField);
					int prevFieldOrder = bdLastField(impFieldOrderNo);
					int TabFieldPos = fft.nextNonByPassInputFieldPos(curFieldPosition + 1);
					Field5250 tabField = fft.getField(TabFieldPos);

					int tabFieldOrder = getFieldOrder(tabField);

					int lastFieldFirstRow = bdFirstField(size - 1);
					int lastField = size - 1;

					int curRow = curFieldPosition / super.GetSizeCols();
					Field5250 fieldRow = (Field5250) fft.elementAt(size - 1);
					int lastFieldRow = (fieldRow.getEndPos() / super.GetSizeCols());
					int firstFieldRow = (fieldRow.getStartPos() / super.GetSizeCols());

					currentField = (Field5250) fft.elementAt(0);

					Field5250 firstFieldOfRow = (Field5250) fft.elementAt(lastFieldFirstRow);
					Field5250 lastFieldOfRow = (Field5250) fft.elementAt(prevFieldOrder);

					if ((curRow >= (currentField.getStartPos() / GetSizeCols())
							&& (curRow <= lastFieldRow)))
					{
						if (curRow == firstFieldRow
								&& curFieldPosition < firstFieldOfRow.getStartPos())
						{
							orderOfNewField = lastFieldFirstRow;
						}
						else
						{
							if (curFieldPosition > lastFieldOfRow.getEndPos()
								&& curRow == (lastFieldOfRow.getEndPos()
								/ GetSizeCols()))
							{
								if ((lastFieldOfRow.getEndPos()
										/ GetSizeCols())
										!= (lastFieldOfRow.getStartPos()
										/ GetSizeCols()))
								{
									curFieldPos =
										fft.previousNonByPassInputFieldPos(curFieldPosition - 1);
									Field5250 nextField =
										fft.getField(curFieldPos);
									orderOfNewField = getFieldOrder(nextField);
								}
								else
								{
									if (lastFieldOfRow.isBidiRightToLeftField())
										curFieldPosition =
											lastFieldOfRow.getEndPos();
									else
										curFieldPosition =
											lastFieldOfRow.getStartPos();
									orderOfNewField = bdFindPField(curFieldPosition);
								}
							}
							else
							{
								Field5250 nextField =
									(Field5250) fft.elementAt(tabFieldOrder);
								Field5250 prevField =
									(Field5250) fft.elementAt(impFieldOrderNo);
								if (curRow < (nextField.getStartPos() / GetSizeCols())
									&& (curRow > (prevField.getEndPos() / GetSizeCols()))
									&& (tabFieldOrder - impFieldOrderNo == 1)
									&& (impFieldOrderNo != (size - 1)))
								{
									if (nextField.isBidiRightToLeftField())
										curFieldPosition = nextField.getEndPos();
									else
										curFieldPosition = nextField.getStartPos();

								}
								orderOfNewField = bdFindPField(curFieldPosition);
							}
						}
					}
					else
					{
						orderOfNewField = lastField;
					}

				}
				else
				{
					if ((currentField.isNumericOnlyField()
							|| currentField.isDigitsOnlyField()
							|| currentField.isSignedNumericField()
					) && (curFieldPosition == currentField.getStartPos() && isRTLScreen()))
					{
						orderOfNewField = getFieldOrder(currentField);
					}
					else
					{
						int fieldpos;
						if (!currentField.isBidiRightToLeftField())
							fieldpos = currentField.getStartPos();
						else
							fieldpos = currentField.getEndPos();
						if ((currentField.isNumericOnlyField()
								|| currentField.isDigitsOnlyField()
								|| currentField.isSignedNumericField()
						)&& isRTLScreen())
						{
							fieldpos = currentField.getEndPos();
						}

						if (fieldpos != saveposn)
						{
							int newPos = fieldpos;
							saveposn = this.cursorSBA;
							int prevPos = fft.previousNonByPassInputFieldPos(fieldpos);
							if (prevPos != -1)
							{
								this.cursorSBA = prevPos;
							}

							moveCursorWithMandFillCheck(saveposn, cursorSBA, true);
							keyProcessed = true;
							bdResetArabic();
							if (currentField.isBidiRightToLeftField())
							{
								newPos = bdSetCheckRL(cursorSBA, false);
							}
							setCursorPosition(newPos);
							if (currentField.isNumericOnlyField()
									|| currentField.isDigitsOnlyField()
									|| currentField.isSignedNumericField()
							)
							{
								if(!isRTLScreen())
									return;
								switchToLatinLayer();
								bdChangeLayer(PS5250BIDI.LAYER_ENGLISH);
							}
							return;
						}
						else
						{
							fieldpos = currentField.getStartPos() - 1;
							saveposn = this.cursorSBA;
							fieldpos = fft.previousNonByPassInputFieldPos(fieldpos);
							if (fieldpos != -1)
							{
								this.cursorSBA = fieldpos;
							}

							moveCursorWithMandFillCheck(saveposn, this.cursorSBA, true);
							keyProcessed = true;
							bdResetArabic();

							fieldpos = bdSetCheckRL(this.cursorSBA, false);
							setCursorPosition(fieldpos);

							return;
						}

					}
				}
			}
		}
		else
		{
			if (!screenRLTopBottom)
			{
				bdResetArabic();
				super.processBacktab();
				return;
			}
			else
			{
				orderOfNewField = getFieldOrder(fft.getField(GetSizeCols() - 1));
			}
		}

        int fieldpos = orderOfNewField < 0 ? -1 : ((Field5250) fft.elementAt(orderOfNewField)).getStartPos();

        if(fieldpos < 0)
            fieldpos = pos;

        moveCursorWithMandFillCheck(pos, fieldpos, true);
		keyProcessed = true;
		bdResetArabic();

		if (size > 0)
		{
			fieldpos = bdSetCheckRL(fieldpos, false);
		}
		else
		{
			if (isRTLScreen())
				fieldpos = GetSizeCols() - 1;
			else
				fieldpos = 0;
		}
		setCursorPosition(fieldpos);
	}

	protected int getFieldOrder(Field5250 curfield) {

		int impFieldOrder = -1;
		for (int ki = 0; ki < fft.size(); ki++) {
			Field5250 f = (Field5250) fft.elementAt(ki);
			if (curfield.getStartPos() == f.getStartPos()) {
				impFieldOrder = ki;
				break;
			}
		}
		return impFieldOrder;
	}

	public void screenReverse() {
		Field5250 field = fft.getField(cursorSBA);
		int offset = 0;
		cursorFlag = false;
		isRTLCursor = !isRTLCursor;
		isNLSLayer = !isNLSLayer;
        isAutoShape = true;
        ((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(0);

		if (field != null && (field.isNumericOnlyField() || field.isDigitsOnlyField()
			|| field.isSignedNumericField())) {
			isRTLCursor = false;
			isNLSLayer = false;
			if (isRTLScreen())
				offset = field.getEndPos() - cursorSBA;
			else
				offset = cursorSBA - field.getStartPos();
		}
		isScreenReversed = !isScreenReversed;

		//Force an update to the screen by changing the buffer to look like it
		//changed.
		for (int xx = 0; xx < UpdatePlane.length; xx++)
			UpdatePlane[xx] = 1;

		field = fft.getField(cursorSBA);
		if (field != null && (field.isNumericOnlyField() || field.isDigitsOnlyField()
			|| field.isSignedNumericField())) {
			if (isRTLScreen())
				cursorSBA = field.getEndPos() - offset;
			else
				cursorSBA = field.getStartPos() + offset;
			setCursorPosition(cursorSBA);
		}

		if (screenRLTopBottom != isScreenReversed)
		{
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(70, true);
		}
		else
		{
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(70, false);
		}
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(72, isRTLCursor);
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, isNLSLayer);

		dispatcher.dispatchEvent(new ECLPSEvent(this));
	}

	/**
	 * Returns true when the screen is currently shown reversed (right to left).
	 */
	public boolean isRTLScreen() {
		return isScreenReversed;
	}

	public synchronized ECLPSUpdate GetScreen(int pos, int len, int select)
		throws ECLErr {

		int ecl_desiredEndPos = (pos + len) - 1;

		//Check if the first position is valid.
		if ((pos > GetSize()) ||
				(pos < 1))
			throw new ECLErr(className + ':' + "GetScreen():1", "ECL0010",
				"'position'", String.valueOf(pos));

		//Check if the last position is valid.
		if ((ecl_desiredEndPos > GetSize()) || (len < 0))
			throw new ECLErr(className + ':' + "GetScreen():2",
				"ECL0010", "'length'", String.valueOf(len));

		return new PSUpdateBIDI(pos, ecl_desiredEndPos, (short) select, this);
	}

    protected boolean eraseToEOF(int pos) {
        Field5250 fldr = fft.getField(pos);
        int fldstart = fldr.getStartPos();
        int fldend = fldr.getEndPos();
        int increment = 1;
        boolean siAtPos = false;

        boolean sucess = true;
        boolean dbcs_flag = false;

        boolean isNumeric = fldr.isNumericOnlyField() || fldr.isDigitsOnlyField()
                || fldr.isSignedNumericField();
        if ((isNumeric) && isRTLScreen())
            isNumeric = true;
        else
            isNumeric = false;

        if (fldr.isByPassField())
            sucess = false;
        else {
	if (DBCSsession) {
             return(super.eraseToEOF(pos));
	}
	else
		{
			if (dbcs_flag && IsSIChar(pos))
				siAtPos = true;
			cursorFlag = false;
			if (!isNumeric) {
				if (isRTLCursor && !isRTLScreen() || !isRTLCursor && isRTLScreen()) {
					for (int i = fldstart; i <= pos; i++) {

						TextPlane[i] = (char) 32;
						HostPlane[i] = (char) codepage.uni2sb((short) NULC);
						UpdatePlane[i] = 1;
						if (dbcs_flag) {
							DBCSPlane[i] = (char) 0;
						}
					}
				} else {
					for (int i = pos; i != fldend + increment; i++) {
						TextPlane[i] = (char) 32;
						HostPlane[i] = (char) codepage.uni2sb((short) NULC);
						UpdatePlane[i] = 1;
						if (dbcs_flag) {
							DBCSPlane[i] = (char) 0;
						}
					}
				}
			} else//End of NonNumeric Field
			{
				for (int i = fldend - pos + fldstart; i <= fldend; i++) {
					TextPlane[i] = (char) 32;
					HostPlane[i] = (char) codepage.uni2sb((short) NULC);
					UpdatePlane[i] = 1;
					if (dbcs_flag) {
						DBCSPlane[i] = (char) 0;
					}
				}
			}
			if (siAtPos)
            	putSI(pos);
			//Set MDT
			setMDT(fldr);
		}
	}
		        return(sucess);
	}

	protected void processFieldPlusMinusAndExit(int ecl_key) {
		boolean ecl_isError = false;
		Field5250 ecl_field = fft.getField(cursorSBA);
		if (ecl_field == null) {
			setErrorCode((short) Err_5250_5);
			ecl_isError = true;
		} else {
			if ((ecl_field.isMandatoryEntryField() &&
					ecl_field.getStartPos() == cursorSBA)
					|| (ecl_field.isMandatoryEntryField()
							&& !ecl_field.isMDTField())
					|| (ecl_field.isMandatoryEntryField()
							&& isFieldReverse
							&& ecl_field.getEndPos() == cursorSBA))
			{
				setErrorCode((short) 33);
				ecl_isError = true;
			} else {
				if (!ecl_field.checkMandatoryFillField(cursorSBA, true)) {
					if (isFieldReverse)
						cursorSBA = ecl_field.getEndPos();
					else
						cursorSBA = ecl_field.getStartPos();
					if (DBCSsession && DBCSPlane[cursorSBA] == (char) 32)
						cursorSBA++;
					setErrorCode((short) 20);
					ecl_isError = true;
				} else if (ecl_key == 63695
						&& !ecl_field.isSignedNumericField() && !ecl_field.isNumericOnlyField()) {
					setErrorCode((short) 22);
					ecl_isError = true;
				}
			}
			if (!ecl_isError) {
				int ecl_endPos = ecl_field.getEndPos();
				if (!ecl_field.isFieldExitReqFlag()
					&& !eraseToEOF(cursorSBA)) {
					setErrorCode((short) Err_5250_5);
					ecl_isError = true;
				} else {
					if (!ecl_field.isFieldExitReqFlag()) {
						performRightAdjustFill(cursorSBA);
						if (ecl_field.isFieldExitRequired())
							ecl_field.setFieldExitReqFlag(true);
					}
					if (ecl_field.isSignedNumericField()
						&& ecl_key == 63695) {
						putSBChar(ecl_endPos, '-');
					} else if (
						ecl_field.isNumericOnlyField()
							&& ecl_key == 63695) {
						// a negative numeric-only field carries the sign in the zone of its last digit
						if (Character.isDigit(TextPlane[ecl_endPos])) {
							short ebcdic = (short) HostPlane[ecl_endPos];
							ebcdic = (short) ((ebcdic & 0x0f) | 0xd0);
							TextPlane[ecl_endPos] =
								(char) codepage.sb2uni(ebcdic);
							HostPlane[ecl_endPos] = (char) ebcdic;
							UpdatePlane[ecl_endPos] = 1;
						} else
						{
							setErrorCode((short) 38);
							ecl_isError = true;
						}
					}
				}
			}
			if (!ecl_isError) {
				if (ecl_field.isAutoEnterField())
					processAID(10);
				else {
					int ecl_temp;
					if (screenRLTopBottom) {
						ecl_temp =
							bdFindXField(cursorSBA);
						ecl_temp =
							((Field5250) fft.elementAt(
								ecl_temp))
								.getStartPos();
					} else {
						int ecl_psition = cursorSBA + 1;
						ecl_temp =
							fft.nextNonByPassInputFieldPos(
								ecl_psition);
					}
					bdResetArabic();
					if (ecl_temp != -1) {
						cursorSBA = ecl_temp;
						cursorSBA =
							bdSetCheckRL(ecl_temp, false);
					}
					setCursorPosition(cursorSBA);
					dispatcher.dispatchEvent(new ECLPSEvent(this));
				}
			}
		}
		if (!ecl_isError)
			keyProcessed = true;
	}
	
	protected void processBase()
	{
	    if(!(bdCheckKey() && isRTLCursor)) {
            return;
        }	
        cursorFlag = false;
        isAutoShape = !isAutoShape;
        int shapeMode = isAutoShape?0:1;
        ((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(shapeMode);    
	}
	
	protected void processFieldReverse()
	{
		int newPos = -1;
		int curFieldPosition = super.getCursorPosition();
		Field5250 currentField = fft.getField(curFieldPosition);

		if (!bdCheckKey())
			return;

        if(isRTLCursor){
            isAutoShape = true;
            ((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(0);
        }
        insertMode = false;
        session.GetOIA().setMode(18, false);

		if (!cursorFlag)
		{
			if (!isFieldReverse)
			{
				if (super.isSysreqMode())
				{
					if (isRTLScreen())
						newPos = super.GetSize() - super.GetSizeCols() + 1;
					else
						newPos = super.GetSize() - 2;
				}
				else
				{
					int cursorMaxXPos = (((curFieldPosition / super.GetSizeCols() + 1)
								* super.GetSizeCols())
								- 1);
					int cursorX = currentField.getEndPos();
					if (cursorMaxXPos == cursorX)
					{
						newPos =  cursorX;
					}
					else
					{
						newPos = bdMin(cursorMaxXPos, cursorX);
					}
				}
                bdCheckScreenRL(true);
			}
			else
			{
				if (isSysreqMode())
				{
					if (isRTLScreen())
						newPos = GetSize() - 2;
					else
						newPos = GetSize() - super.GetSizeCols() + 1;
				}
				else
				{
					int curFieldYPos = curFieldPosition / super.GetSizeCols();
					int cursorXPos = currentField.getStartPos();
					int cursorMinXPos = curFieldYPos * super.GetSizeCols();
					if (cursorMinXPos == cursorXPos)
					{
						newPos = cursorXPos;
					}
					else
					{
						newPos = bdMax(cursorMinXPos, cursorXPos);
					}
				}
                bdCheckScreenRL(false);
			}

		}
		else
		{
			//Swap edit layer
			if (!isFieldReverse)
			{
				bdCheckScreenRL(true);
			}
			else
			{
				bdCheckScreenRL(false);
			}
			cursorFlag = false;
			newPos = curFieldPosition;
		}

		setCursorPosition(newPos);

		dispatcher.dispatchEvent(new ECLPSEvent(this));

	}

	protected void processClose()
	{
		if (!bdCheckKey())
			return;
		cursorFlag = false;
		bdClose();
	}

	private boolean bdCheckKey() {
		int currentCursorPos = super.getCursorPosition();
		Field5250 curr_field = fft.getField(currentCursorPos);

		if (curr_field == null) {
			setErrorCode((short) Err_5250_5);
			return false;
		} else if (curr_field.isNumericOnlyField()) {
			setErrorCode((short) Err_5250_9);
			return false;
		} else if (curr_field.isSignedNumericField()) {
			setErrorCode((short) Err_5250_10);
			return false;
		} else if (curr_field.isDigitsOnlyField()) {
			setErrorCode((short) Err_5250_24);
			return false;
		}
		else if (curr_field.isFieldExitReqFlag())
		{
			setErrorCode((short) Err_5250_18);
			return false;
		}
		return true;
	}

	protected void bdCheckScreenRL(boolean fieldReverse)
	{
		int curFieldPosition = super.getCursorPosition();
		Field5250 currentField = fft.getField(curFieldPosition);
		if (!isWPModeOnFlag)
		{
			if (fieldReverse)
			{
				isFieldReverse = true;

				if (currentField.isBidiRightToLeftField())
					isRTLCursor = true;
				else
					isRTLCursor = false;
					
				if (isRTLScreen() && (!isSysreqMode()))	
					bdChangeLayer((short) LAYER_ENGLISH);
				else	
					bdChangeLayer((short) LAYER_ARABIC);

			}
			else
			{
				if (!isSysreqMode())
					isFieldReverse = false;
				if (isRTLScreen() && !isSysreqMode())
					isRTLCursor = true;
				else
					isRTLCursor = false;
					
				if (isRTLScreen())
					bdChangeLayer((short) LAYER_ARABIC);
				else
					bdChangeLayer((short) LAYER_ENGLISH);

			}
		}
	}

	protected void bdChangeLayer(short layer) {
		if (layer == PS5250BIDI.LAYER_ARABIC) {
			isNLSLayer = true;
			isRTLCursor = true;
		} else {
			isNLSLayer = false;
			isRTLCursor = false;
		}

		((ECLOIABIDI) session.GetOIA()).setBIDIMode(
			71,
			isNLSLayer);
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(
			72,
			isRTLCursor);
	}

	//This function closes the blanks
	private void bdClose() {

		int yPos1 = 0;
		int from_pos = 0;
		int beginExchange = 0;
		char[] tmpBuffer = new char[super.GetSize()];
		int currentCursorPos = super.getCursorPosition();
		Field5250 currField = fft.getField(currentCursorPos);
		int fldTermPos = bdMax(currentCursorPos / super.GetSizeCols() * super.GetSizeCols(), currField.getStartPos());
		int fldTermPos1= bdMin((currentCursorPos / super.GetSizeCols()+ 1) * super.GetSizeCols() - 1,currField.getEndPos());

		from_pos = fldTermPos;
		yPos1 = fldTermPos1;

		int i = from_pos;

		// remove each null position in the row part of the field, shifting the rest left
		while (i <= yPos1)
		{
			if (HostPlane[i] == 0)
			{
				if (beginExchange == 0)
				{
					from_pos = i;
					beginExchange++;

					int k;
					for (k = 0; k <= yPos1 - i; k++)
					{
						tmpBuffer[k] = (char) TextPlane[i + 1 + k];
					}
					for (k = 0; k <= yPos1 - i; k++)
					{
						TextPlane[i + k] = (char) tmpBuffer[k];
						if (TextPlane[i + k] == 32)
							if (HostPlane[i + k + 1] == (char) codepage.uni2sb((short) 32))
								HostPlane[i + k] = (char) codepage.uni2sb((short) 32);
							else
								HostPlane[i + k] = (char) codepage.uni2sb((short) 0);
						else
							HostPlane[i + k] = (char) codepage.uni2sb((short) tmpBuffer[k]);
					}
					TextPlane[yPos1] = (char) 32;
					HostPlane[yPos1] = (char) codepage.uni2sb((short) 0);
				}
				else
				{
					int k;
					for (k = 0; k <= yPos1 - i; k++)
					{
						tmpBuffer[k] = (char) TextPlane[i + 1 + k];
					}
					for (k = 0; k <= yPos1 - i; k++)
					{
						TextPlane[i + k] = tmpBuffer[k];
						if (tmpBuffer[k] == 32)
							if (HostPlane[i + k + 1] ==
								(char) codepage.uni2sb((short) 32))
								HostPlane[i + k] = (char) codepage.uni2sb((short) 32);
							else
								HostPlane[i + k] = (char) codepage.uni2sb((short) 0);
						else
							HostPlane[i + k] = (char) codepage.uni2sb((short) tmpBuffer[k]);
					}
					TextPlane[yPos1] = (char) 32;
					HostPlane[yPos1] = (char) codepage.uni2sb((short) 0);
				}
				yPos1--;
			}
			else
			{
				i++;
			}
		}

		int temp_pos;
		if (yPos1 < fldTermPos1) {

			if (!currField.isBidiRightToLeftField() &&
					!(super.isSysreqMode() && isRTLScreen()))
			{
				temp_pos = i;

				bdCheckScreenRL(false);
				currField.setMDT();
				for (int j = from_pos; j <= fldTermPos1 + 1; j++)
					UpdatePlane[j] = 1;

			}
			else
			{
				// right-to-left: move the closed text to the end of the row part
				temp_pos = fldTermPos1 - (i - fldTermPos);

				for (int j = fldTermPos1; j > temp_pos; j--)
				{
					i--;

					TextPlane[j] = TextPlane[i];

					if (TextPlane[j] == 32)
					{
						if (HostPlane[i] == (char) codepage.uni2sb((short) 32))
							HostPlane[j] = (char) codepage.uni2sb((short) 32);
						else
							HostPlane[j] = (char) codepage.uni2sb((short) 0);
					}
					else
						HostPlane[j] = (char) codepage.uni2sb((short) TextPlane[i]);

					TextPlane[i] = (char) 32;
					HostPlane[i] = (char) codepage.uni2sb((short) 0);
				}

				if (super.isSysreqMode())
					bdCheckScreenRL(false);
				else
					bdCheckScreenRL(true);

				for (int j = fldTermPos; j <= fldTermPos1 + 1; j++)
					UpdatePlane[j] = 1;
			}

			setCursorPosition(temp_pos);
		}
		else
		{
			if (currField.isBidiRightToLeftField())
			{

				if (currField.getStartPos() < fldTermPos)
				{
					temp_pos = fldTermPos - 1;
					bdCheckScreenRL(true);

					for (int j = fldTermPos; j <= fldTermPos1 + 1; j++)
					{
						UpdatePlane[j] = 1;
					}
				}
				else
				{

					if (screenRLTopBottom)
					{

						temp_pos = bdFindXField(currField.getStartPos());
						temp_pos = ((Field5250) fft.elementAt(temp_pos)).getStartPos();

						if (temp_pos < 0)
							temp_pos = currField.getStartPos();
						moveCursorWithMandFillCheck(currField.getStartPos(), temp_pos, true);
					}
					else
						{
						temp_pos = fft.nextNonByPassInputFieldPos(currField.getStartPos() + 1);
						if (temp_pos == -1)
							temp_pos = currField.getStartPos();
						moveCursorWithMandFillCheck(currField.getStartPos(), temp_pos, true);
					}
					temp_pos = bdSetCheckRL(temp_pos, false);
				}
			}
			else
			{

				if (currField.getEndPos() > fldTermPos1)
				{
					temp_pos = fldTermPos1 + 1;
					bdCheckScreenRL(false);
					for (int j = fldTermPos; j <= fldTermPos1 + 1; j++)
					{
						UpdatePlane[j] = 1;
					}
				}
				else
				{
					if (screenRLTopBottom)
					{
						temp_pos = bdFindXField(currField.getStartPos());
						temp_pos = ((Field5250) fft.elementAt(temp_pos)).getStartPos();

						if (temp_pos < 0)
							temp_pos = currField.getStartPos();
						moveCursorWithMandFillCheck(currField.getStartPos(), temp_pos, true);
					}
					else
					{
						temp_pos =
							fft.nextNonByPassInputFieldPos(
								currField.getStartPos() + 1);
						if (temp_pos == -1)
							temp_pos = currField.getStartPos();
						moveCursorWithMandFillCheck(currField.getStartPos(),	temp_pos, true);
					}
					temp_pos = bdSetCheckRL(temp_pos, false);
				}
			}
			setCursorPosition(temp_pos);
		}

		dispatcher.dispatchEvent(new ECLPSEvent(this));
	}

	private int bdMin(int yPos1, int yPos2) {
		return (yPos1 < yPos2 ? yPos1 : yPos2);
	}

	private int bdMax(int yPos1, int yPos2) {
		return (yPos1 > yPos2 ? yPos1 : yPos2);
	}

	/*
	 * Process a character key stroke, either from the keyboard or a call to set
	 * text.  These updates make sure the update planes are set appropriately, the
	 * field's modified data tag is set, etc.
	 * return true if success, false if not
	 */
	protected boolean processCharKeyStroke(int ecl_ebcdic) {
		boolean returnValue = true;
			int ret1 = -2147483643;
			int modifyPos;
			int orgCursorSBA = cursorSBA;
			// mirror paired symbols typed on a reversed Arabic screen
			if (isRTLScreen() && codepage.IsArabic()) {
				switch ((char) ecl_ebcdic) {
					case '(':
						ecl_ebcdic = ')';
						break;
					case ')':
						ecl_ebcdic = '(';
						break;
					case '<':
						ecl_ebcdic = '>' ;
						break;
					case '>':
						ecl_ebcdic = '<' ;
						break;
					default :
						break;
				}
			}

				Field5250 ecl_fld = fft.getField(cursorSBA);

				cursorFlag = false;

				if (ecl_fld == null) {
					returnValue = false;
				} else {
					if (isRTLCursor && !isRTLScreen()
						|| !isRTLCursor && isRTLScreen()) {
						modifyPos = ecl_fld.getStartPos();
					} else {
						modifyPos = ecl_fld.getEndPos();
					}
					if (ecl_fld.isSignedNumericField()) {
						if ((!isRTLCursor
							|| isRTLScreen()
							|| (isRTLCursor && isRTLScreen()))
							&& (isRTLCursor
								|| !isRTLScreen())) {

							modifyPos = modifyPos - 1;
						} else {
							modifyPos = modifyPos + 1;
						}
					}
					if (ecl_fld.isMonocaseField())
						ecl_ebcdic = Character.toUpperCase((char) ecl_ebcdic);
					//If we are in insert mode, shift the data over.
					if (insertMode) {
						if (cursorSBA == modifyPos
							&& ecl_fld.isFieldExitRequired()
							&& ecl_fld.isFieldExitReqFlag()) {
							setErrorCode((short) Err_5250_18);
						} else {
							//ret1 is the number of positions to advance
							ret1 = insertChar(ecl_fld, (char) ecl_ebcdic);
							if (ret1 >= 0) {
									while (ret1-- > 0) {

										if (cursorSBA == modifyPos
											&& ecl_fld.isAutoEnterField()
											&& !ecl_fld.isFieldExitRequired()) {
											processAID(10);
											return true;

										} else if (
											isRTLCursor
												&& !isRTLScreen()
												|| !isRTLCursor
												&& isRTLScreen()) {
											cursorSBA = cursorSBA - 1;
										} else {
											cursorSBA = cursorSBA + 1;
										}
									}
								} else {
									returnValue = false;
								}
							}
						} else {
							if (cursorSBA == modifyPos
								&& ecl_fld.isFieldExitRequired()
								&& ecl_fld.isFieldExitReqFlag()) {
								setErrorCode((short) Err_5250_18);
							} else {

								//ret1 is the number of positions to advance
								ret1 = inputChar(ecl_fld, (char) ecl_ebcdic);
								if (ret1 >= 0) {
									while (ret1-- > 0) {
										if (cursorSBA == modifyPos
											&& ecl_fld.isAutoEnterField()
											&& !ecl_fld.isFieldExitRequired()) {
											processAID(10);
											return true;

										} else if (
											cursorSBA == modifyPos
												&& ecl_fld.isFieldExitRequired())
										{
											//last position of a field that requires field exit
											if (cursorSBA == modifyPos
												&& ecl_fld.isFieldExitRequired() )
												ecl_fld.setFieldExitReqFlag(true);

										} else if (cursorSBA == modifyPos) {
											processTab();
											if (!returnValue)
												setErrorCode((short) ret1);
											return returnValue;
										} else if (
											isRTLCursor
												&& !isRTLScreen()
												|| !isRTLCursor
												&& isRTLScreen()) {
											cursorSBA = cursorSBA - 1;
										} else {
											cursorSBA = cursorSBA + 1;
										}
									}
								}
								else {
									returnValue = false;

								}
							}
						}
				}

				if (returnValue)
				{
					boolean r = moveCursorWithMandFillCheck(orgCursorSBA, cursorSBA, true);
						if (r == false) 
						{
							returnValue = false;
						}
					} else {

					setErrorCode((short) ret1); //param can contain errorCode
				}

			return returnValue;
	}

	protected int insertChar(Field5250 ecl_field, char ecl_textChar)
	{
		int ret;
		int shiftAmount = 0;

		int startPos = ecl_field.getStartPos();
		int modifyPos = ecl_field.getEndPos();

		CodePage.IsDBCSChar( ecl_textChar );

		boolean ecl_isNumField = (ecl_field.isNumericOnlyField()
			|| ecl_field.isDigitsOnlyField() || ecl_field.isSignedNumericField())
			&& isRTLScreen();

		// numeric fields on a reversed screen are stored mirrored
		int calculatedCursorPos = cursorSBA;
		if (ecl_isNumField) {
			calculatedCursorPos = modifyPos - cursorSBA + startPos;
		}

		boolean backward = !ecl_isNumField
			&& (isRTLCursor && !isRTLScreen() || !isRTLCursor && isRTLScreen());

		if (backward) {
			modifyPos = startPos;
			startPos = ecl_field.getEndPos();
		}

		if ((ret = checkSBCSField(ecl_field, ecl_textChar)) != 0)
			return ret;

		if (ecl_field.isSignedNumericField()) {
			if (backward) {
				modifyPos = modifyPos + 1;
			} else {
				modifyPos = modifyPos - 1;
			}
		}

		// {positions to advance, positions to shift, kind of character to put}
		int fcurs[] = { 1, 1, 2 };
		if (fcurs[0] <= 0)
			return -2147483630;
		int numSI = fcurs[0];
		int needed = fcurs[1];
		int blanks = 0;
		int trailing = 0;

		// count the used positions at the end of the field
		if (backward) {
			for (int i = modifyPos; i != calculatedCursorPos && HostPlane[i] != '\0'; i++)
				trailing++;
		} else {
			for (int i = modifyPos; i != calculatedCursorPos && HostPlane[i] != '\0'; i--)
				trailing++;
		}

		// count the free positions available for the shift
		if (backward) {
			for (int i = modifyPos + trailing; i != calculatedCursorPos + 1; i++) {
				if (TextPlane[i] != '\0' && TextPlane[i] != ' ' && TextPlane[i] != '\u3000')
					break;
				blanks++;
			}
		} else {
			for (int i = modifyPos - trailing; i != calculatedCursorPos - 1; i--) {
				if (TextPlane[i] != '\0' && TextPlane[i] != ' ' && TextPlane[i] != '\u3000')
					break;
				blanks++;
			}
		}
		if (blanks < needed)
			return -2147483630;

		int shift = needed;
		if (backward) {
			for (int i = modifyPos + trailing; i != calculatedCursorPos; i++) {
				TextPlane[i] = TextPlane[i + shift];
				HostPlane[i] = HostPlane[i + shift];
				ColorPlane[i] = ColorPlane[i + shift];
				UpdatePlane[i] = 1;
				if (DBCSsession)
					DBCSPlane[i] = DBCSPlane[i + shift];
			}
		} else {
			for (int i = modifyPos - trailing; i != calculatedCursorPos; i--) {
				TextPlane[i] = TextPlane[i - shift];
				HostPlane[i] = HostPlane[i - shift];
				ColorPlane[i] = ColorPlane[i - shift];
				UpdatePlane[i] = 1;
				if (DBCSsession)
					DBCSPlane[i] = DBCSPlane[i - shift];
			}
		}

		int putPos = cursorSBA;
		for (int i = 2; i < fcurs.length; i++) {
			switch (fcurs[i]) {
				case 1:
					putDBChar(putPos, ecl_textChar);
					putPos += 2;
					break;
				case 2:
					putSBChar(putPos, ecl_textChar);
					putPos++;
					break;
				case 3:
					putSBChar(putPos, ' ');
					putPos++;
					break;
				case 4:
					putSI(putPos);
					putPos++;
					break;
				case 5:
					putSO(putPos);
					putPos++;
					break;
				default:
					break;
			}
		}
		setMDT(ecl_field);
		if (numSI > 0 && IsSIChar(calculatedCursorPos + numSI) && IsFA(calculatedCursorPos + numSI + 1))
			numSI++;
		return numSI + shiftAmount;
	}

	protected void putSBChar(int pos, char ch) {
		int insert_pos = pos;
		Field5250 field_info = fft.getField(pos);

		// numeric fields on a reversed screen are stored mirrored
		if (isRTLScreen() && !DBCSsession && !NumericFromSC
			&& (field_info.isNumericOnlyField()
				|| field_info.isDigitsOnlyField()
				|| field_info.isSignedNumericField())) {
			int p = field_info.getStartPos();
			insert_pos = field_info.getEndPos() + (p - pos);
		}
		NumericFromSC=false;

		TextPlane[insert_pos] = (char) ch;
		//Force an update by changing the update buffer.
		UpdatePlane[insert_pos] = 1;
		if (DBCSsession)
			DBCSPlane[pos] = 0;
		//Put the appropriate character in the HostPlane.
		if (ch != 0) {
			if (ch == (char) 14) {
				HostPlane[insert_pos] = (char) ch;
				TextPlane[insert_pos] = (char) codepage.sb2uni((short) ch);
			}
			else if (ch == (char) 15) {
				HostPlane[insert_pos] = (char) ch;
				TextPlane[insert_pos] = (char) codepage.sb2uni((short) ch);
			}
			else if  ( ch == (char)28 )   
            {
                HostPlane[insert_pos] = ch;
                TextPlane[insert_pos] = '*';
            }
            else if  ( ch == (char)30 )   
            {
                HostPlane[insert_pos] = ch;
                TextPlane[insert_pos] = ';';
            }
            else
            {
                HostPlane[insert_pos] = (char) codepage.uni2sb((short) ch);
            }
			if (FieldPlane[insert_pos] != 0) {
				FieldPlane[insert_pos] = 0;
				propagateAttribute();
                UpdatePlane[0] = 1;
                UpdatePlane[GetSize()-1] = 1;

			}
			if (codepage.IsArabic() && !(field_info.isNumericOnlyField()
				|| field_info.isDigitsOnlyField()|| field_info.isSignedNumericField())) {
				ShapeArabChars(pos, (char) ch);
				return;
			}
		} else
			HostPlane[insert_pos] = (char) 0;
	}

	protected int checkSBCSField(Field5250 ecl_field, char c) {
		if (ecl_field.isByPassField()) {
			return -2147483643;
		} else if (ecl_field.isAlphaOnlyField()) {
			if (!ecl_field.checkAlphaOnlyChar(c)
				&& !ecl_field.checkBidiChar(c)) {
				return -2147483640;
			}
		} else {
			if (ecl_field.isIOFieldField()) {
				return -2147483644;
			} else if (ecl_field.isKanaShiftField()) {
				if (!ecl_field.checkKanaShiftChar(c))
					return -2147483643;
			} else if (ecl_field.isDigitsOnlyField()) {
				if (!ecl_field.checkDigitsOnlyChar(c)
					&& !(codepage.IsArabic() && ecl_field.checkArabicNum(c)))
					return -2147483612;
			} else if (ecl_field.isNumericOnlyField()) {
				if (!ecl_field.checkNumericOnlyChar(c)
					&& !(codepage.IsArabic() && ecl_field.checkArabicNum(c)))
					return -2147483639;
			} else if (ecl_field.isSignedNumericField()) {
				// the sign position is at the start of the field on a reversed screen
				int endpos = ecl_field.getEndPos();
				if(isRTLScreen()) endpos = ecl_field.getStartPos();
				if (cursorSBA != endpos
					&& (!Character.isDigit(c))
					&& !(codepage.IsArabic() && ecl_field.checkArabicNum(c))) {
					return -2147483632;
				} else if (cursorSBA == endpos && !(c == '+' || c == '-')) {
					return -2147483631;
				}
				if (cursorSBA == endpos
					&& (TextPlane[cursorSBA] == '+'
						|| TextPlane[cursorSBA] == '-')
					&& insertMode) {
					return -2147483630;
				}
			}
		}
		return 0;
	}

	/** 
	 * Deletes the character at pos and shifts the rest of the field
	 * toward it.
	 * @param pos current cursorPosition
	 * @param row current cursorRow
	 * @param column current cursorColumn
	 */
	protected boolean processDeleteChar(int pos, int row, int column) {
		Field5250 fld = fft.getField(pos);
		int rc = -2147483643;
		cursorFlag = false;
		boolean foundNul = false;
		if (fld != null) {
			int shiftAmount = 0;
			int startPos = fld.getStartPos();
			int modifyPos = fld.getEndPos();
			int error = 0;

			boolean isNumField =
				(fld.isNumericOnlyField()
					|| fld.isDigitsOnlyField()
					|| fld.isSignedNumericField())
					&& isRTLScreen();
			if (!isNumField) {
				if ((isRTLCursor && !isRTLScreen()
					|| !isRTLCursor && isRTLScreen())) {
					modifyPos = startPos;
					startPos = fld.getEndPos();
				}
			}
			if (fld.isByPassField()) {
				error = -2147483643;
			} else {
				shiftAmount = 1;
			}
			if (shiftAmount == 0) {
				error = -2147483547;
			}
			if (error == 0) {
				if ((isRTLCursor && !isRTLScreen()
					|| !isRTLCursor && isRTLScreen()) && !isNumField) {
					// drop a zero width non-joiner left behind the deleted character
					if (HODbidiShape.SeenChar(TextPlane[pos])
						&& TextPlane[pos - 1] == (char) 0x200c) {
						TextPlane[pos - 1] = (char) 0x20;
						HostPlane[pos - 1] = (char) codepage.uni2sb((short) 0x20);
					}

					int fieldFillerCounter = 0;
					if (isFieldReverse) {
						for (int jj = modifyPos; jj <= pos; jj++) {
							if (HostPlane[jj] == (char) 0) {
								foundNul = true;
								break;
							}
							fieldFillerCounter++;
						}
					}
					if (!foundNul)
						fieldFillerCounter = 0;
					for (int jj = pos; jj != modifyPos + fieldFillerCounter; jj--) {
						TextPlane[jj] = TextPlane[jj - shiftAmount];
						HostPlane[jj] = HostPlane[jj - shiftAmount];
						UpdatePlane[jj] = 1;
					}
					for (int st = 0; st < shiftAmount; st++) {
						int k = modifyPos + st + fieldFillerCounter;
						TextPlane[k] = (char) 32;
						HostPlane[k] = (char) 0;
						UpdatePlane[k] = 1;
					}
				} else {
					if (isNumField) {
						pos = modifyPos - pos + startPos;
					}
					if (HODbidiShape.SeenChar(TextPlane[pos])
						&& TextPlane[pos + 1] == (char) 0x200c) {
						TextPlane[pos + 1] = (char) 0x20;
						HostPlane[pos + 1] = (char) codepage.uni2sb((short) 0x20);
					}

					int trailing = 0;
					if (!isFieldReverse) {
						for (int jj = modifyPos; jj >= pos; jj--) {
							if (HostPlane[jj] == (char) 0) {
								foundNul = true;
								break;
							}
							trailing++;
						}
					}
					if (!foundNul)
						trailing = 0;
					for (int jj = pos; jj != modifyPos - trailing; jj++) {
						TextPlane[jj] = TextPlane[jj + shiftAmount];
						HostPlane[jj] = HostPlane[jj + shiftAmount];
						UpdatePlane[jj] = 1;
					}
					for (int st = 0; st < shiftAmount; st++) {
						int k = modifyPos - st - trailing;
						TextPlane[k] = (char) 32;
						HostPlane[k] = (char) 0;
						UpdatePlane[k] = 1;
					}
				}
				if (codepage.IsArabic())
					DeleteArabChars(pos);
				//Set MDT
				setMDT(fld);
				keyProcessed = true;
				rc = 0;
			} else
				rc = error;
		}

		if (rc != 0)
			setErrorCode((short) rc);
		return (rc == 0) ? true : false;
	}

	/**
	 * The backspace key moves the cursor one position back and deletes
	 * the character at that position.
	 */
	protected void processBackspace() {
		int curPos = cursorSBA;
		int newPos = 0;
		int actRow = 0;
		int actCol = 0;
		boolean isError = false;
		if (curPos > 0) {
			if (!(isRTLCursor && !isRTLScreen()
				|| !isRTLCursor && isRTLScreen())) {
				newPos = curPos - 1;
			} else
				newPos = 1 + curPos;
		} else {
			setErrorCode((short) Err_5250_5);
			isError = true;
		}
        if(!isError)
        {
            try { actRow = ConvertPosToRow(newPos + 1); } catch(Exception e) { }
            try { actCol = ConvertPosToCol(newPos + 1); } catch(Exception e) { }
        	
            if (processDeleteChar(newPos, actRow, actCol) == true)
            {
               setCursorPosition(newPos);
               keyProcessed = true;
            }
        }
    }

	protected int ShapeArabChars(int pos, char ch) {
		int dist_from_end = 0;

		if (isAutoShape) {
			if (isRTLCursor) {
				TextPlane[pos] = (char) ch;

				Field5250 field_info = fft.getField(pos);
				int count = field_info.getStartPos();
				int offset = field_info.getEndPos();

				char[] str_buffer;
				int i;
				str_buffer =
					new char[offset - count + 1];
				// Read the contents of the field into the character array.
				int j = 0;
				for (i = count; i <= offset; i++) {
                    if(HostPlane[i] != (char)0)
					    str_buffer[j] = TextPlane[i];
                    else
					    str_buffer[j] = 0;
                    
					j++;
				}

				ara_type(pos, str_buffer);

			} else {

				TextPlane[pos] = (char) ch;
				HostPlane[pos] = (char) codepage.uni2sb((short) ch);

			}

		}
		else
		{
			TextPlane[pos] = (char) ch;
			HostPlane[pos] = (char) codepage.uni2sb((short) ch);

		}

		return (dist_from_end);
	}

	// reshapes the characters around pos in the field
	protected void ara_type(int pos, char[] value_entered) {
		int position = value_entered.length;
		Field5250 field_info = fft.getField(pos);
		int count = field_info.getStartPos();
		field_info.getEndPos();

		int range_start, range_end;
		int close_beg, close_end;
		int local_pos = pos - count;

		if (position > local_pos + 4) {
			range_start = local_pos + 4;
			range_end = local_pos + 2;
		} else if (position > local_pos + 3) {
			range_start = local_pos + 3;
			range_end = local_pos + 2;
		} else if (position > local_pos + 2) {
			range_start = local_pos + 2;
			range_end = local_pos + 2;
		} else if (position > local_pos + 1) {
			range_start = local_pos + 1;
			range_end = local_pos + 1;
		} else if (position > local_pos + 0) {
			range_start = local_pos;
			range_end = local_pos;
		} else
			throw new IndexOutOfBoundsException();

		if (local_pos - 4 >= 0) {
			close_beg = local_pos - 4;
			close_end = local_pos - 2;

		} else if (local_pos - 3 >= 0) {

			close_beg = local_pos - 3;
			close_end = local_pos - 2;

		} else if (local_pos - 2 >= 0) {

			close_beg = local_pos - 2;
			close_end = local_pos - 2;
		} else if (local_pos - 1 >= 0) {

			close_beg = local_pos - 1;
			close_end = local_pos - 1;
		} else if (local_pos - 0 >= 0) {

			close_beg = local_pos;
			close_end = local_pos;
		} else
			throw new IndexOutOfBoundsException();

		char[] shape_before = new char[range_start - close_beg + 1];

		int len = (range_start - close_beg + 1);

		int j = 0;
		for (int i = close_beg; i <= range_start; i++) {
			shape_before[j] = value_entered[i];
			j++;
		}

		HODbidiShape meattype = new HODbidiShape();
		HODbidiAttribute attr1, attr2;

		if (isRTLScreen()) {
			attr1 = new HODbidiAttribute(16987135L, 12816L);
			attr2 = new HODbidiAttribute(16987135L, 78336L);
		} else {
			attr1 = new HODbidiAttribute(16987135L, 12816L);
			attr2 = new HODbidiAttribute(16987135L, 12800L);
		}

		meattype.shape(attr1, attr2, shape_before);

		j = close_end - close_beg;

		int k = len - 1 - (range_start - range_end);
		for (int i = j; i <= k; i++) {
			if (shape_before[i] == (char) 0)
				shape_before[i] = ' ';
		}

		for (int i = j; i <= k; i++) {
			TextPlane[count + close_end] = shape_before[i];
			UpdatePlane[count + close_end] = 1;
			if (HostPlane[count + close_end] != (char) 0)
				HostPlane[count + close_end] =
					(char) codepage.uni2sb((short) shape_before[i]);
			close_end++;
		}

	}

	protected int DeleteArabChars(int pos) {

		if (isAutoShape)
			{
			if ((!isRTLScreen()) || (isRTLScreen() && isRTLCursor)) {

				Field5250 field_info = fft.getField(pos);
				int count = field_info.getStartPos();
				int offset = field_info.getEndPos();
				char[] str_buffer = new char[offset - count + 1];
				// Read the contents of the field into the character array.
				int i;
				int j = 0;
				for (i = count; i <= offset; i++) {
					if (HostPlane[i] != (char) 0) {

						str_buffer[j] = TextPlane[i];
					} else
						str_buffer[j] = 0;
					j++;
				}
				ara_type(pos, str_buffer);

				return (0);
			}
		}
		return (0);

	}

	/** gets the order of the field to move to from curPos on a screen
	 * ordered right to left from top to bottom
	 */
	protected int bdFindXField(int curPos) {

		Field5250 curField = fft.getField(curPos);
		int curFieldOrder = getFieldOrder(curField);
		int curRow = curPos / super.GetSizeCols();

		int orderOfPrevFld =
			fft.previousNonByPassInputFieldPos(curField.getStartPos() - 1);
		if (orderOfPrevFld == -1)
			orderOfPrevFld = curFieldOrder;
		else
			orderOfPrevFld = getFieldOrder(fft.getField(orderOfPrevFld));

		int orderOfNewField = orderOfPrevFld;
		if (curRow != (((Field5250) fft.elementAt(orderOfPrevFld)).getStartPos() / super.GetSizeCols())) {
			int fieldId = bdLastField(curFieldOrder);
			int fieldpos = ((Field5250) fft.elementAt(fieldId)).getStartPos();

			int curFieldPos = fft.nextNonByPassInputFieldPos(fieldpos + 1);
			Field5250 curField1 = fft.getField(curFieldPos);
			orderOfNewField = getFieldOrder(curField1);
			orderOfNewField = bdLastField(orderOfNewField);
		}

		return orderOfNewField;

	}

	/** gets last order field in the row of the given field
	 */
	protected int bdLastField(int curOrder) {
		int retorder = 0;
		Field5250 tmpField = (Field5250) fft.elementAt(curOrder);
		int centerRow = tmpField.getStartPos()/ super.GetSizeCols();
		int curField = curOrder;
		int curRow = centerRow;

		int maxXPos = tmpField.getStartPos();
		int yPos1 = 0;

		yPos1 = curOrder + 1;

		while (yPos1 != curField) {
			if (yPos1 > fft.size() - 1)
				yPos1 = 0;

			tmpField = (Field5250) fft.elementAt(yPos1);
			if (tmpField.isByPassField()) {
				if (yPos1 == curField)
					break;
				yPos1++;
				continue;
			}
			curRow = tmpField.getStartPos() / super.GetSizeCols();
			if (curRow == centerRow && (maxXPos < tmpField.getStartPos())) {
				maxXPos = tmpField.getStartPos();
				retorder = yPos1;
			}

			if (yPos1 == curField)
				break;
			yPos1++;

		}
		if (retorder == 0)
			retorder = curOrder;

		return retorder;
	}

	private int bdSetCheckRL(int curPos, boolean draftReverse) {

		int cursorPos = 0;

		Field5250 currentField = fft.getField(curPos);
		if (currentField.isBidiRightToLeftField()) {
			cursorPos = currentField.getEndPos();
			curPos = currentField.getStartPos();
			if(ChangeBidiRLinRTL)
	            bdCheckScreenRL(true);
		} else {
			cursorPos = currentField.getStartPos();
			curPos = currentField.getEndPos();
			bdCheckScreenRL(false);
		}

		int newPos;
		if (!draftReverse)
			newPos = cursorPos;
		else
			newPos = curPos;

		if (currentField.isNumericOnlyField()
			|| currentField.isDigitsOnlyField()
			|| currentField.isSignedNumericField()) {
			isRTLCursor = false;
			isNLSLayer = false;
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(
				72,
				isRTLCursor);
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(
				71,
				isNLSLayer);
			if (isRTLScreen()) {
				if (!draftReverse)
					newPos = curPos;
				else if (currentField.isSignedNumericField())
					newPos = cursorPos + 2;
				else
					newPos = cursorPos;
			}
		}
        
		return newPos;
	}

	protected void processHome(){
        super.processHome();

		cursorFlag = false;
        bdResetArabic();
        bdSetArabicRL();
    }
	
	protected void setDefaultInsertCursor() {

		if (fft.size() == 0) {
			if (screenRLTopBottom) {
				if (isScreenReversed)
					homePos = 0;
				else
					homePos = super.GetSizeCols() - 1;
			} else {
				if (isScreenReversed)
					homePos = super.GetSizeCols() - 1;
				else
					homePos = 0;
			}
			return;
		}

		Field5250 usr_Field = null;
		for (int i = 0; i < fft.size(); i++) {
			usr_Field = (Field5250) fft.elementAt(i);
			if (usr_Field != null && !usr_Field.isByPassField()) {
				if (usr_Field.isBidiRightToLeftField() &&
					(!usr_Field.isNumericOnlyField()
						&& !usr_Field.isDigitsOnlyField()
						&& !usr_Field.isSignedNumericField())) {
					homePos = usr_Field.getEndPos();
					if (isScreenReversed) {
						isRTLCursor = false;
						isNLSLayer = false;
					} else {
						isRTLCursor = true;
						isNLSLayer = true;
					}
				} else {
					homePos = usr_Field.getStartPos();
					if (isScreenReversed)
					{
						if (usr_Field.isNumericOnlyField()
							|| usr_Field.isDigitsOnlyField()
							|| usr_Field.isSignedNumericField())
						{
							homePos = usr_Field.getEndPos();
							isRTLCursor = false;
							isNLSLayer = false;
						}
						else
						{
							isRTLCursor = true;
							isNLSLayer = true;
						}
					}
					else
					{
						isRTLCursor = false;
						isNLSLayer = false;
					}
				}
				((ECLOIABIDI) session.GetOIA()).setBIDIMode(
					72,
					isRTLCursor);
				((ECLOIABIDI) session.GetOIA()).setBIDIMode(
					71,
					isNLSLayer);
				return;
			}
		}
	}

	public int bdGetInsertCursor(int currentCursorPos) {
		Field5250 ecl_hField = fft.getField(currentCursorPos);
		if (ecl_hField != null) {
			if (!ecl_hField.isByPassField()) {
				int newPos;
				if (ecl_hField.isBidiRightToLeftField() &&
					(!ecl_hField.isNumericOnlyField()
						&& !ecl_hField.isDigitsOnlyField()
						&& !ecl_hField.isSignedNumericField())) {
					newPos = ecl_hField.getEndPos();
					if (isScreenReversed) {
						isRTLCursor = false;
						isNLSLayer = false;
					} else {
						isRTLCursor = true;
						isNLSLayer = true;
					}
				} else {
					newPos = ecl_hField.getStartPos();
					if (isScreenReversed) {
						if (ecl_hField.isNumericOnlyField()
							|| ecl_hField.isDigitsOnlyField()
							|| ecl_hField.isSignedNumericField()) {
							newPos = ecl_hField.getEndPos();
							isRTLCursor = false;
							isNLSLayer = false;
						} else {
							isRTLCursor = true;
							isNLSLayer = true;

						}
					} else {
						isRTLCursor = false;
						isNLSLayer = false;
					}
				}

				((ECLOIABIDI) session.GetOIA()).setBIDIMode(
					72,
					isRTLCursor);
				((ECLOIABIDI) session.GetOIA()).setBIDIMode(
					71,
					isNLSLayer);
				return newPos;
			}
			return currentCursorPos;
		}
		return currentCursorPos;
	}

	protected void processNewline(int startRow) {

		Field5250 currentField = null;
		int newFieldPos = -1;
		int saveposn = cursorSBA;
		int orgPos = 0;
		int searchPos = screenRLTopBottom ? startRow * Columns :
						(startRow + 1) * Columns;
		int newPos = (startRow + 1) * Columns;
		orgPos = newPos;
		do {
			if (IsDBCS2ndChar(newPos) || IsSOChar(newPos))
				newPos = newPos + 1;
			currentField = fft.getField(newPos);
			// stop on an input field unless at its last position on a DBCS character or SI
			if (currentField != null
					&& !currentField.isByPassField()
					&& !(newPos == currentField.getEndPos()
							&& (IsSIChar(newPos) || IsDBCSChar(newPos)))) {
				if (currentField.isBidiRightToLeftField())
				{

					int newPos2 = orgPos + Columns - 1;
					ChangeBidiRLinRTL=false;
					int newPos1 = bdSetCheckRL(newPos, false);
					ChangeBidiRLinRTL=true;
					newPos = bdMin(newPos2, newPos1);
				}
				if (currentField.isNumericOnlyField()
					|| currentField.isDigitsOnlyField()
					|| currentField.isSignedNumericField())
				{
					newPos = bdMin(orgPos + Columns - 1, bdSetCheckRL(newPos, false));
					switchToLatinLayer();
				}
				break;
			} else {

				if (fft.size() == 0)
				{
					newFieldPos = -1;
				}
				else if (screenRLTopBottom)
				{
					newFieldPos = fft.nextNonByPassInputFieldPos(searchPos);
					newFieldPos = bdFindXField(newFieldPos);
					newFieldPos =
						((Field5250) fft.elementAt(newFieldPos)).getStartPos();
				}
				else
				{
					newFieldPos = fft.nextNonByPassInputFieldPos(newPos);
				}

				if (newFieldPos < 0)
				{
					newPos = cursorSBA;
					break;
				}
				newPos = newFieldPos;
			}
		} while (true);

		if(IsProtected(newPos))
        {
            newPos = fft.nextNonByPassInputFieldPos(newPos);
            if (isRTLScreen())
                newPos = newPos + currentField.getLength() - 1;
        }
		cursorSBA = newPos;
        moveCursorWithMandFillCheck(saveposn, cursorSBA, true);
        if(currentField == null
                || !(currentField.isNumericOnlyField()
                    || currentField.isDigitsOnlyField()
                    || currentField.isSignedNumericField()))
        {
            bdResetArabic();
            bdSetArabicRL();
        }
		keyProcessed = true;
	}

	/****
	 * This method checks the current field and then transmits the
	 * Attention ID to the host.
	 * @param aid AID byte that was pressed to end data entry
	 ****/
	protected void processAID(int aid) {
		char[] scrPlane = new char[133];
		if(10 == aid)
		{
			isAutoShape = true;
        	((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(0);
			
		}
		if (ECLPS.traceLevel >= 1)
			logRASObj.traceEntry(
				className,
				"processAID",
				"key=" + Integer.toHexString(aid));
		DS5250 ds = (DS5250) aDS;
		short ecl_aidCode = ((Integer) AIDKeyTBL.get(new Integer(aid)))
			.shortValue();

		if ( isSysreqMode() && ecl_aidCode == 241 )
		   ecl_aidCode = 4;

		if(getErrorHelpMode())
		{
			return;
		}
		if (ecl_aidCode == 243 && isErrorMode())
		{
		       ecl_aidCode = 251;
		}

		if( isSysreqMode()
			&& ecl_aidCode != 4
			&& ecl_aidCode != 251 )
		{
			setErrorCode((short) 6) ;
			return;
		}

		if( ecl_aidCode == 4
			|| ecl_aidCode == 242
			|| ecl_aidCode == 251  )
		{
			// remember the state so it can be restored after the exit AID
			enterAid = true;
			if(isNLSLayer)
				isAIDNLSLayer = true;
			if(isRTLCursor)
				isAIDRTLCursor = true;
			Field5250 iptField;
			int cursorPos = super.getCursorPosition();
			iptField = fft.getField(cursorPos);
			if (iptField != null && !iptField.isFieldExitReqFlag()
				&& !isFieldReverse)
			{
				if (iptField.isByPassField()
						|| !(iptField.isDigitsOnlyField()
								|| iptField.isSignedNumericField()
								|| iptField.isNumericOnlyField()
							)
					)
				{
					bdCheckScreenRL(false);
				}
			}

			if ( ecl_aidCode == 4 )
			{
				// mirror the text on the system request line of a reversed screen
			    if (isRTLScreen())
				{
				  int i=0;
				  int k=24*super.GetSizeCols();
				  int j = k-2;
				  int l =23*super.GetSizeCols()+1;
				  while(TextPlane[j]!=(char)0 && j>=l)
				  {
					j--;
					i++;
				  }
				  for(int rl =0; rl<i; rl++)
				  {
				      scrPlane[rl]=(char)0;
				  }
				  int m =0;
				  j = k-2;
				  for(int rl =0; rl<i; rl++)
				  {
				      scrPlane[m]=TextPlane[j];
				      m++;
				      j--;
				  }
				  m =0;
				  for(int rl =0; rl<i; rl++)
				  {
					  TextPlane[k-2]=(char)0;
					  TextPlane[l]=scrPlane[m];
					  m++;
					  l++;
					  k--;
				  }
				}
			} else if (ecl_aidCode == 251)
			{
				setErrorHelpMode(true);
			}
			setHiaid_outstanding(true);
		}
		else if (ecl_aidCode != 61 && ecl_aidCode != 248
			&& ecl_aidCode != 243 && ecl_aidCode != 189)
		{
			Field5250 curField = fft.getField(cursorSBA);
			if (curField != null)
			{
				if (!curField.checkMandatoryFillField(cursorSBA))
				{
					cursorSBA = curField.getStartPos();
					setErrorCode((short) 20);
					return;
				}
				if ((curField.isSignedNumericField()
						|| curField.isRightAdjustZeroFillField()
						|| curField.isRightAdjustBlankFillField())
					&& curField.isMDTField()
					&& !curField.isFieldExitReqFlag()
					&& !curField.isAutoEnterField()
					&& (curField.getEndPos() != cursorSBA && isRTLScreen()
						|| curField.getStartPos() != cursorSBA && !isRTLScreen()))
				{
					setErrorCode((short) 32);
					return;
				}
				if (!curField.checkModulusField(TextPlane))
				{
					setErrorCode((short) 21);
					cursorSBA = curField.getStartPos();
					return;
				}
				if (!performMandatoryEnterFieldCheck())
				{
					setErrorCode((short) 7);
					return;
				}
			}
		}

		if ((!getHiaid_outstanding() || ecl_aidCode == 243)
			&& enterAid
			&& (ecl_aidCode == 60 || ecl_aidCode == 51)){
			exitAid = true;
			enterAid = false;
		}

		ds.sendAid(ecl_aidCode, cursorSBA);
		setHiaid_outstanding(false);

		if (ECLPS.traceLevel >= 1)
			logRASObj.traceExit(
				className,
				"processAID",
				"aidcode=" + Integer.toHexString(ecl_aidCode));
	}

	protected void processEraseInput() {
		super.processEraseInput();
		cursorFlag = false;
        bdResetArabic();
        bdSetArabicRL();

	}

    protected void processEndField(int row)
	{
        int curCursorSBA;
        Field5250 curField = fft.getField(cursorSBA);
        if(curField == null || (cursorSBA == 0 && IsSIChar(cursorSBA)
                && (curField.isDBCSOnlyField() || curField.isDBCSEitherField())))
        {
            int newPos = -1;
			if (screenRLTopBottom)
			{
				int prevPos =
					fft.previousNonByPassInputFieldPos(cursorSBA);
				newPos = bdFindXField(prevPos);
				newPos =
					((Field5250) fft.elementAt(newPos)).getStartPos();
			}
			else
			{
				newPos = fft.nextNonByPassInputFieldPos(cursorSBA);
			}
            if(newPos < 0)
                return;
            curField = fft.getField(newPos);
            int strtRow = newPos/Columns;
            if(curField.isBidiRightToLeftField())
                curCursorSBA = getStartPosition(strtRow*Columns, (strtRow+1)*Columns-1, curField);
            else
                curCursorSBA = curField.getEndPosition(strtRow*Columns, (strtRow+1)*Columns-1);
        }
        else
        {
            if(curField.isBidiRightToLeftField() && !isFieldReverse)
                curCursorSBA = curField.getEndPosition(row*Columns, (row+1)*Columns-1);
            else if(curField.isBidiRightToLeftField() && isFieldReverse)
                curCursorSBA = getStartPosition(row*Columns, (row+1)*Columns-1, curField);
            else if(!curField.isBidiRightToLeftField() && !isFieldReverse)
                curCursorSBA = curField.getEndPosition(row*Columns, (row+1)*Columns-1);
            else
                curCursorSBA = getStartPosition(row*Columns, (row+1)*Columns-1, curField);
            if((curField.isNumericOnlyField()
                        || curField.isDigitsOnlyField()
                        || curField.isSignedNumericField())
                    && isRTLScreen() )
                curCursorSBA = getStartPosition(row*Columns, (row+1)*Columns-1, curField);
            else if((curField.isNumericOnlyField()
                        || curField.isDigitsOnlyField()
                        || curField.isSignedNumericField())
                    && !isRTLScreen())
                curCursorSBA = curField.getEndPosition(row*Columns, (row+1)*Columns-1);
        }

        if (DBCSsession)
        {
            if (IsSIChar(curCursorSBA) && (curCursorSBA != curField.getEndPos()) && (curCursorSBA%Columns != (Columns-1)) )
                curCursorSBA = curCursorSBA + 1;
            else
                if(IsDBCS2ndChar(curCursorSBA))
                    curCursorSBA = curCursorSBA - 1;
        }
        setCursorPosition(curCursorSBA);
        keyProcessed = true;
    }
	
	int getStartPosition( int startPos, int endPos, Field5250 thisField)
	{
		int fieldStartPos = thisField.getStartPos();
        int fieldEndPos = thisField.getEndPos();
		char[] plne=HostPlane;

        if ((fieldStartPos > fieldEndPos) && (endPos < fieldStartPos && endPos > fieldEndPos))
        {
            endPos = fieldEndPos;
        }
        else if ((fieldStartPos <= fieldEndPos) && (endPos < fieldStartPos || endPos > fieldEndPos))
        {
            endPos = fieldEndPos;
        }
        if ((fieldStartPos > fieldEndPos) && (startPos < fieldStartPos && startPos > fieldEndPos))
        {
            startPos = fieldStartPos;
        }
        else if ((fieldStartPos <= fieldEndPos) && (startPos < fieldStartPos || startPos > fieldEndPos))
        {
            startPos = fieldStartPos;
        }
        int yPos1;
        for(yPos1=startPos;yPos1!=endPos;yPos1++)
        {
            if(plne[yPos1]!=(char) 64 && plne[yPos1]!= (char)0)
            {
               if (yPos1!= startPos)
                 yPos1 = yPos1-1;
               return(yPos1);
            }
        }
        return(yPos1);
	}

    protected void bdResetArabic()
    {
        if(!isWPModeOnFlag)
        {
            isFieldReverse =false;
			isRTLCursor=false;
			if(isRTLScreen() && !super.isSysreqMode())
				bdChangeLayer((short) PS5250BIDI.LAYER_ARABIC);
			else
				bdChangeLayer((short) PS5250BIDI.LAYER_ENGLISH);
            isAutoShape = true;
            ((ECLOIABIDI)session.GetOIA()).setBIDIMode(72, isRTLCursor);
            int shapeMode = isAutoShape?0:1;
            ((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(shapeMode);    
            ((ECLOIABIDI)session.GetOIA()).setBIDIMode(71, isNLSLayer);
        }
    }

    protected void bdSetArabicRL()
    {
        int cPos = super.getCursorPosition();
        Field5250 thisField = fft.getField(cPos);
		if(thisField != null){
			if(thisField.isBidiRightToLeftField())
				bdCheckScreenRL(true);
			else
				bdCheckScreenRL(false);
                if(thisField.isNumericOnlyField() 
                    || thisField.isDigitsOnlyField()
                    || thisField.isSignedNumericField()){
                   switchToLatinLayer();
                   isRTLCursor = false;
                   isFieldReverse = false;
                   ((ECLOIABIDI)session.GetOIA()).setBIDIMode(72, isRTLCursor);
                }
		}
    }

	protected void setBidiRLTopBottom(boolean mode)
	{
		screenRLTopBottom = mode;
		if (screenRLTopBottom != isScreenReversed)
		{
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(
				70,
				true);
		}
		else
		{
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(
				70,
				false);
		}
	}

	/** gets first order field in the row of the given field
		 */
		protected int bdFirstField(int curOrder) {
		 
			int fieldId = curOrder;
			int beginRow = 0;
			 int counter = curOrder;
		 
			Field5250 tmpField = (Field5250) fft.elementAt(curOrder);
		 
			// check row 
			beginRow = tmpField.getStartPos() / GetSizeCols();
		  
			while (counter >= 0) {
				tmpField = (Field5250) fft.elementAt(counter);
			
				if (tmpField.getStartPos() / GetSizeCols() != beginRow) {
					counter++;
					fieldId = counter;
					break;
				}
				if (counter == 0)
				{
					fieldId = counter;
					break;
				}
				counter--;
			}			
		 
		  
			return fieldId;
		}

		protected int bdFindPField(int curPos) {
		  
			Field5250 curField = fft.getField(curPos);
			int curFieldOrder = getFieldOrder(curField);
			int curRow = curPos / GetSizeCols();
			int orderOfNextFld, orderOfNewField;
		  
		   
			orderOfNextFld = fft.nextNonByPassInputFieldPos(curPos + 1);
			Field5250 curField1 = fft.getField(orderOfNextFld);
			orderOfNewField = getFieldOrder(curField1);
		  
			if (curRow != (curField1.getStartPos() / GetSizeCols())) {			  
			  
				int fieldId = bdFirstField(curFieldOrder);
				int fieldpos = ((Field5250) fft.elementAt(fieldId)).getStartPos();			  
				int prevFieldPos = fft.previousNonByPassInputFieldPos(fieldpos - 1);
				Field5250 prevField = fft.getField(prevFieldPos);			
				orderOfNewField = getFieldOrder(prevField);
				orderOfNewField = bdFirstField(orderOfNewField);
			}
			return orderOfNewField;
		}
	
	public void setTextOrientation(int textOrientation)
		{
			this.textOrientation = textOrientation;
		}
	
		public void setTextType(int texttype)
		{
			textType = texttype;
		}
	
		public void setNumeralShape(int nt)
		{
			numeralShape = nt;
		}

	/**
	 *		This method returns the HODbidiAttribute object
	 *      after setting the flags.
	 */
	public HODbidiAttribute getBidiAttr(boolean attrOrientation)
	{
		long flags = 0;
	    if(attrOrientation)
	      flags |= 65536L;
	    return(new HODbidiAttribute(16987135L, (long) (flags)));
	}
	
	
	public HODbidiAttribute getBidiAttr()
	{
	    long flags = 0;
	    if(textType == 63671) // VISUAL
	        flags |= 0;
	    else
	      flags |= 0x1000110L;
	
	    if(textOrientation == 63673) // LEFTTORIGHT
	        flags |= 0;
	    else
	      flags |= 0x10000L;
	
	    if(numeralShape == 63669) // NOMINAL
	        flags |= 0;
	    else if(numeralShape == 63668) // NATIONAL
	      flags |= 0x2000L;
	    else
	      flags |= 0x3000L;
	
	    return(new HODbidiAttribute(16987135L, (long) (flags)));
	}
	
	/**
	 *		Reverses the characters of buf from offset up to, but not
	 *      including, end.
	 */
	private void invertLine(char[] buf, int offset, int end)
	{
	  int in = offset + end - 1;
	  for(int i = offset;2*i < in;i++)
	  {
	    char tmp = buf[i];
	    buf[i] = buf[in-i];
	    buf[in-i]=tmp;
	  }
	}

	/**
	 *		This method separates the buffer into lines by finding
	 *      '\n' characters (0x0A) and reverses each line.
	 */ 
	public void invertBuffer(char[] string)
	{
	    invertBuffer(string,string.length);
	}
	
	public void invertBuffer(char[] string, int length)
	{
	  int last_length = 0;
	  int i = 0;
	  while (true)
	  {
	    boolean exit = i == length;
	    if(exit || string[i]==0x0A)
	    {
	      invertLine(string,last_length,i);
	      last_length = i+1;
	    }
	    if(exit)
	      return;
	    i++;
	  }
	}
	
	public void orderBuffer(HODbidiOrder o, HODbidiAttribute sourceAttr,
		        HODbidiAttribute targetAttr,
		        char[] buf)
	{
	    orderBuffer(o,sourceAttr,targetAttr,buf,buf.length);
	}

	public void orderBuffer(HODbidiOrder o, HODbidiAttribute sourceAttr,
		        HODbidiAttribute targetAttr,
		        char[] buf,
		        int length)
	{
	  char[] wa= null;
	  int lastLength=0;
	  int i = 0;
	  while (true)
	  {
	    boolean exit = i == length;
	    if ((exit || buf[i]==0x0A) && i>lastLength)
	    {
	      wa = new char[i-lastLength];
	      System.arraycopy(buf,lastLength,wa,0,i-lastLength);
	      o.order(sourceAttr,targetAttr,wa);
	      System.arraycopy(wa,0,buf,lastLength,i-lastLength);
	      lastLength = i+1;
	    }
	    if (exit)
	      return;
	    i++;
	  }
	}
	
	void swapNumerals(HODbidiAttribute attr1, HODbidiAttribute attr2)
	{
	    long value = attr2.getAttribute(attr2.formatedAttributes, 12288L);
	    attr2.setAttribute(12288L, attr1.getAttribute(attr1.formatedAttributes, 12288L));
	    attr1.setAttribute(12288L, value);
	}
	
	
	/**
	 *     Copies a screen rectangle into buffer, converting it from the
	 *     screen form to the configured text type, orientation and
	 *     numeral shape.
	 */
	protected synchronized int copyRect(char[] buffer, int startRow, int startCol, int endRow, int endCol)
	{
	
	    int size = super.copyRect(buffer,startRow, isRTLScreen() ? Columns + 1 - endCol : startCol , endRow, (isRTLScreen() ? Columns + 1 - startCol : endCol));
	    HODbidiAttribute attrRev = getBidiAttr(isRTLScreen());
	    HODbidiAttribute attrFwd = getBidiAttr();
	    if(codepage.IsArabic() && isRTLScreen() && (attrFwd.getAttribute(attrFwd.formatedAttributes, 16777216L) == 16777216L))
	    {
	
	        for(int lll=0;lll<buffer.length;lll++)
	        {   
	            switch(buffer[lll])
	            {
	            case '(':  
	                buffer[lll] = ')';
	                break;
	            case ')':
	                buffer[lll] = '(';
	                break;
	            case '<':  
	                buffer[lll] = '>';
	                break;
	            case '>':  
	                buffer[lll] = '<';
	                break;
	            default:
	                break;
	            }  
	        }
	    }
	    if( attrFwd.getAttribute(attrFwd.formatedAttributes, 16777216L) != 0 )
	    {
	        if(codepage.IsArabic())
	        {
	            if(System.getProperty("os.name").compareTo("Windows 95") == 0)
	            {//Hexa 0660 to 0669
	                for(int m=0;m<buffer.length;m++)
	                {
	                    if(buffer[m] >= (char)1632 && buffer[m] <= (char)1641)
	                        buffer[m] = (char)((int)buffer[m] - 1536 - 48);
	                }
	            }
	            if(numeralShape == 63667) // contextual then leave as is
	                attrFwd.setAttribute(12288L, 12288L);
	            else if(numeralShape == 63669) // nominal 
	            {
	                for(int m=0;m<buffer.length;m++)
	                {
	                    if(buffer[m] >= (char)1632 && buffer[m] <= (char)1641)
	                        buffer[m] = (char)((int)buffer[m] - 1536 - 48);
	                }
	            }
	        }
	    if(isRTLScreen()){
	      attrRev.setAttribute(196608L, 0L);
	      invertBuffer(buffer, size);
	    }
	  
	    HODbidiOrder order = new HODbidiOrder();
	    swapNumerals(attrFwd, attrRev);

	    HODbidiAttribute tmp = attrFwd;
	    for(int m=0;m<buffer.length;m++)
	    {
	      if(buffer[m] >= (char)1632 && buffer[m] <= (char)1641)
	      {
	        buffer[m] = (char)((int)buffer[m] - 1536 - 48);
	      }
	    }
	    orderBuffer(order, tmp, attrRev, buffer, size);
	    if(System.getProperty("os.name").compareTo("Windows 95") == 0)
	    {
	        for(int m=0;m<buffer.length;m++)
	        {
	            if(buffer[m] >= (char)1632 && buffer[m] <= (char)1641)
	            buffer[m] = (char)((int)buffer[m] - 1536 - 48);
	        }
	    }
	
	   if(codepage.IsArabic())
	   {
	    char[] expanded = new HODbidiShape().ExpandLamAlef(buffer, size+1);
	    
	      if(expanded != buffer)
			{
				size = expanded.length-1;
				System.arraycopy(expanded,0,buffer,0,size);
			}
	    	
	    order.ConvertFEto06(buffer);
		
		}
		
	    return size;
	    
	  }

	    if(codepage.IsArabic())
		{
		    for (int m = 0; m < buffer.length; m++)
		    {
		        if( numeralShape != 63669 && System.getProperty("os.name").compareTo("Windows 95") != 0)
		        {
		            if(numeralShape == 63668 && (buffer[m] >= '0' && buffer[m] <= '9')) // national
		                buffer[m] = (char)((int)buffer[m] + 1584);
		        }
		        else
		            if(buffer[m] >= (char)1632 && buffer[m] <= (char)1641)
		                buffer[m] = (char)((int)buffer[m] - 1536 - 48);
		    }
		}
	   
		if(codepage.IsArabic() && System.getProperty("os.name").compareTo("Windows 95")==0)
	    {
	        char[] expanded = new HODbidiShape().ExpandLamAlef(buffer, size+1, !isRTLScreen());
	    
	          if(expanded != buffer)
	{
	    	size = expanded.length-1;
	    	System.arraycopy(expanded,0,buffer,0,size);
	}
	    }
	
		
	    if(attrFwd.getAttribute(attrFwd.formatedAttributes, 196608L)
			   != attrRev.getAttribute(attrRev.formatedAttributes, 196608L))
	        invertBuffer(buffer);
		
		
		return size;
	}		          	   
	
	/**
	 *     Converts the pasted text from the configured text type,
	 *     orientation and numeral shape to the screen form and pastes it.
	 */
	protected int pasteRect(String text,  int startRow, int startCol, int endRow, int endCol ) throws ECLErr
	{
	  HODbidiAttribute attrSrc = getBidiAttr();
	  HODbidiAttribute attrTgt = getBidiAttr(isRTLScreen());
		          
	  char[] buf = new char[text.length()];
	  text.getChars( 0, text.length(), buf, 0 );

	    if( codepage.IsArabic() && isRTLScreen() && attrSrc.getAttribute(attrSrc.formatedAttributes, 16777216L) != 0)
	    {
	      for(int lll=0;lll<buf.length;lll++)
	      {   
	        
	        switch(buf[lll])
	        {
	        case '(':  
	          buf[lll] = ')';
	          break;
	        case ')':
	          buf[lll] = '(';
	          break;
	        case '<':  
	          buf[lll] = '>';
	          break;
	        case '>':  
	          buf[lll] = '<';
	          break;
	        default:
	          break;
	        }  
	      }
	    }
	  
	    if(isRTLScreen())
	    {
	      if(attrSrc.getAttribute(attrSrc.formatedAttributes, 16777216L) ==
	         16777216L)
		{
	        for(int m=0;m<buf.length;m++)
	        {
	          if(getNumericSwap())
	          {  
	            if((int)buf[m]>=(int)'\u0660'&&(int)buf[m]<=(int)'\u0669')
	              buf[m] =(char)((int)buf[m]-1584);
	            else if((int)buf[m]>=(int)'0'&&(int)buf[m]<=(int)'9')
	              buf[m] =(char)((int)buf[m]+ 1584);
	          } 
	          else if(numeralShape!=63669)
	          {  
	            if(numeralShape==63668 && ((int)buf[m]>=(int)'0'&&(int)buf[m]<=(int)'9'))
	              buf[m] =(char)((int)buf[m]+ 1584);
	          }
	          else
	                {
	            if((int)buf[m]>=(int)'\u0660'&&(int)buf[m]<=(int)'\u0669')
	              buf[m] =(char)((int)buf[m]-1584);
	          }
	        }
	      }
	    }  
	    else
	    {  
	      if(attrSrc.getAttribute(attrSrc.formatedAttributes, 16777216L)==
	         16777216L)
	      {  
	        for(int m=0;m<buf.length;m++)
	        {
	          if(numeralShape != 63669)
	          {
	            if(numeralShape == 63668 && ((int)buf[m]>=(int)'0'&&(int)buf[m]<=(int)'9'))
	              buf[m] =(char)((int)buf[m]+ 1584);
	          }
	          else
	                {
	            if((int)buf[m]>=(int)'\u0660'&&(int)buf[m]<=(int)'\u0669')
	              buf[m] =(char)((int)buf[m]-1584);
	          }
	        }
	      }
	    }
	
	    if(attrSrc.getAttribute(attrSrc.formatedAttributes, 16777216L)==0x000)
		  {
		if(attrTgt.getAttribute(attrTgt.formatedAttributes, 196608L)
		   !=
		   attrSrc.getAttribute(attrSrc.formatedAttributes, 196608L))
		  invertBuffer(buf);
	
		if(System.getProperty("os.name").compareTo("Windows 95") == 0)
		  {
		swapNumerals(attrSrc, attrTgt);
		boolean  oldRev = isRTLScreen();
		attrTgt.setAttribute(196608L, 0L); // Logical
		attrSrc.setAttribute(196608L, 0L); // Logical
		if(oldRev)
		    invertBuffer(buf);
		HODbidiShape shape = new HODbidiShape();
		shape.shape(attrSrc, attrTgt, buf);
		// invert back to retain screen orientation
		if(oldRev)
		    invertBuffer(buf);
		  }
	      }
	    else
	    {        			      
	    	HODbidiOrder order = new HODbidiOrder();
	      swapNumerals(attrSrc, attrTgt);

	      boolean  oldRev = isRTLScreen();
	      attrTgt.setAttribute(196608L, 0L); // Logical
	      orderBuffer(order, attrSrc, attrTgt, buf);
	      attrSrc.setAttribute(196608L, 0L); // Logical
	      HODbidiShape shape = new HODbidiShape();
	      shape.shape(attrSrc, attrTgt, buf);
	      if(oldRev)
	    invertBuffer(buf);
	
	    }

	  text = new String(buf);
	return super.pasteRect(text, startRow, startCol, endRow, endCol);
	  
    }

    public void SetNumeralShape(String s) throws ECLErr
    {	
	if (s.equals("NOMINAL"))
	    numeralShape = 63669;
	else if (s.equals("NATIONAL"))
	    numeralShape = 63668;
	else if (s.equals("CONTEXTUAL"))
	    numeralShape = 63667;
	else
	    throw new ECLErr(className + ':' + "0", "ECL0010", "1", String.valueOf(s));
    }

    public String GetNumeralShape()
    {
	String value = "CONTEXTUAL";

	if (numeralShape == 63669 )
	{
	    value ="NOMINAL";
	}
	else if (numeralShape == 63668)
	{
	    value = "NATIONAL";
	}

        return value;
    }


    public void SetTextType(String s) throws ECLErr 
    {
	if (s.equals("LOGICAL"))
	    textType = 63670;
	else if (s.equals("VISUAL"))
	    textType = 63671;
	else
	    throw new ECLErr(className + ':' + "0", "ECL0010", "1", String.valueOf(s));
    }

    public String GetTextType() 
    {
	String value = "VISUAL";
	
	if ( textType == 63670)
	{
	    value ="LOGICAL";
	}
	else
	{
	    value = "VISUAL";
	}
        return value;
    }
    

    /**
     *   TEXTORIENTATION 	SET/GET		String 	Defines the desired text orientation.
     *   				"LEFTTORIGHT"	(Latin text)
     *                                  "RIGHTTOLEFT"	(Arabic text, reversed)
     */
    
    public void SetTextOrientation(String s) throws ECLErr
    {
	if (s.equals("LEFTTORIGHT"))
	    textOrientation = 63673;
	else if (s.equals("RIGHTTOLEFT") )
	    textOrientation = 63672;
	else
	    throw new ECLErr(className + ':' + "0", "ECL0010", "1", String.valueOf(s));
    }
    
    public String GetTextOrientation()
    {
	String value = "LEFTTORIGHT";
	
	if (textOrientation == 63673)
	{
	    value ="LEFTTORIGHT";
	}
	else
	{
	    value = "RIGHTTOLEFT";
	}

        return value;
    }

    public ECLPSBIDIServices GetPSBIDIServices()
    {
        return (ECLPSBIDIServices)this;
    }

    public boolean isField5250RTL(int sbaPosition) {

	    Field5250 curFld = null;
	    
            curFld = fft.getField(sbaPosition);
            
            if ( curFld != null )
            	return curFld.isBidiRightToLeftField();
            else
            	return false;
    }

    public boolean isFieldReversed() {
		return isFieldReverse;
    }

    public void setFieldReverse(boolean value) {
		isFieldReverse = value;
	}

    public boolean IsNumericField(int pos){return false;}
    public int visualFromLogical(int pos){return 0;}
    public boolean IsBIDINumericField(int pos){return IsNumericField(pos);}
    public void processFirstNumericField(int pos){}

    public boolean isAutoReversed()
    {
        return false;
    }

    public void setSymmetricSwap(boolean value)
    {
    }

    public void setNumericSwap(boolean value)
    {
    }

    public boolean getSymmetricSwap()
    {
       return false;
    }

    public boolean getNumericSwap()
    {
        return false;
    }

	public void AutomaticScreenReverse(){
		if(!ReverseScreenFlag)
		{
			try
			{
				SendKeys("[screenrev]");
				ReverseScreenFlag = true;		
			}
			catch(ECLErr e)
			{
				System.out.println("ECLErr:while automatic screen reverse ");
			}
		}
	}

	public void RestoreBeforeAutoRev(){
		if(ReverseScreenFlag)
		{
			try
			{
				SendKeys("[screenrev]");
				ReverseScreenFlag = false;
			}
			catch(ECLErr e)
			{
				System.out.println("ECLErr:while automatic screen reverse ");
			}
		}
	}

	public boolean moveCursorWithMandFillCheck( int curPos, int newPos, boolean updateCursorSBA )
	{
		Field5250 tgtfield = fft.getField(curPos);

		// leaving a field: check its mandatory fill and modulus
		if( tgtfield != null && tgtfield != fft.getField(newPos) )
		{
			if(!tgtfield.checkMandatoryFillField(curPos))
			{
				if(updateCursorSBA)
	      		{
					if( (isRTLCursor && !isRTLScreen() || !isRTLCursor && isRTLScreen()) )
					{
						cursorSBA = tgtfield.getEndPos();
					}
					else
					{
						cursorSBA = tgtfield.getStartPos() ;
					}
					
					setErrorCode((short) 20);
				}
	      		return false;
			}
			else if(!tgtfield.checkModulusField(TextPlane))
			{
				if(updateCursorSBA)
	      		{
	      		    setErrorCode((short) 21);
	      		    cursorSBA = tgtfield.getStartPos() ;
	      		}
	      		return false;
			}
		}

		if(updateCursorSBA)
			cursorSBA = newPos ;
		return true;
	}
	
	public void SetBIDICursorPos(int position, boolean draftReverse)
    throws ECLErr
    {
	    if(ECLPS.trace)
	        logRASObj.traceEntry(className, "SetCursorPos", String.valueOf(position));
	    if(position < 1 || position > Size)
	        throw new ECLErr(className + ':' + 1, "ECL0010", "1", String.valueOf(position));
	    position--;
	    prevcursorSBA = 0;
            
	    Field5250 curField = null;
            curField = fft.getField(position);
	   
		if (curField != null) 
		{
			if (!draftReverse) 
			{
				if ( isRTLScreen() && (!isSysreqMode())) 
				{
					if(!curField.isBidiRightToLeftField()) bdChangeLayer((short) LAYER_ARABIC);
					else bdChangeLayer((short) LAYER_ENGLISH);
				} 
				else 
				{
					if(curField.isBidiRightToLeftField()) bdChangeLayer((short) LAYER_ARABIC);
					else bdChangeLayer((short) LAYER_ENGLISH);
			    }
			}
			if ( curField.isNumericOnlyField() 
				|| curField.isDigitsOnlyField() 
				|| curField.isSignedNumericField() 
				) 
			{
				bdChangeLayer((short) LAYER_ENGLISH);
			}
		}
	    setCursorPosition(position);
        dispatcher.dispatchCursorEvent(new ECLPSEvent(this));
	    if(ECLPS.trace)
	        logRASObj.traceExit(className, "SetCursorPos", "");
	}

	public void SetBIDICursorPos(int position)
    throws ECLErr
    {
	    SetBIDICursorPos(position, true);
	}

	public void SetBIDICursorPos(int row, int col)
    throws ECLErr
    {
	    if(ECLPS.trace)
        {
            logRASObj.traceEntry(className, "SetCursorPos", String.valueOf(row)+", "+ String.valueOf(col));
        }
	        
	    SetBIDICursorPos(ConvertRowColToPos(row,col), true);

	    if(ECLPS.trace)
	        logRASObj.traceExit(className, "SetCursorPos", "");
	}

	protected void clearRect(int startRow,int startCol,int endRow,int endCol)
	{
		int i,j;
		int firstCol = (isRTLScreen()) ? Columns + 1 - endCol : startCol;
		int lastCol = (isRTLScreen()) ? Columns + 1 - startCol : endCol;

		if( ECLPS.trace ) logRASObj.traceEntry( className, "PS5250.clearRect", "" ) ;

		Field5250 fieldbeg = null;
		int startpos = (startRow - 1) * Columns + firstCol - 1;
						
		fieldbeg = fft.getField(startpos);

		for(i = startRow -1; i <= endRow -1; i++)
		{
			for(j = firstCol - 1; j <= lastCol - 1; j++)
			{
				if ( fieldbeg == null ) 
				{
					// no field here yet, it may start after the attribute
					fieldbeg = fft.getField(i*Columns + j + 1);
				} 
				else
				{
					int temppos = startpos;
					startpos = i*Columns + j;
					if(fieldbeg.isOutOfField(startpos))
					{
						if(moveCursorWithMandFillCheck( temppos, startpos, false))
							fieldbeg = fft.getField(startpos + 1);
						else
						{
							cursorSBA = fieldbeg.getStartPos();
							setErrorCode((short) 20);
							return;
						}

						if(fieldbeg == null)
						{
							continue;
						}
					}
					
					if(fieldbeg.isByPassField()) 
					{
						// do nothing, if field is in bypass mode 
					}
					else

					{
						char sb_char;
					
						if(fieldbeg.isDigitsOnlyField() || 
									fieldbeg.isSignedNumericField() )
							sb_char = (char) 0;
						else
							sb_char = (char) 32;

						char ebcdic;
						char currTxtPlane = TextPlane[startpos];
						
						if( !(fieldbeg.isNumericOnlyField() ||
	                       fieldbeg.isDigitsOnlyField() ||
	                       fieldbeg.isSignedNumericField()) ||
	                      (!isRTLScreen())
	           			 )
	           			 ebcdic = HostPlane[startpos];
	           			else
	           			 ebcdic = HostPlane[ fieldbeg.getEndPos() - startpos + fieldbeg.getStartPos()];
						
						switch(ebcdic)
						{
						case '\u0000':
						case '\u000E':
						case '\u000F':
						case '\u0040':
							break;

						default:
							if( CodePage.IsDBCSChar(currTxtPlane))
							{
								if( ( IsDBCS2ndChar(startpos) ? j == firstCol - 1 : j == lastCol - 1 ) )
									break;
								int curpos = cursorSBA;
								cursorSBA = startpos;
								inputChar( fieldbeg, (char)0x3000);
								cursorSBA = curpos;
							} else
							{
								int curpos = cursorSBA;
								cursorSBA = startpos;
								inputChar( fieldbeg, sb_char);
                                if( !(fieldbeg.isNumericOnlyField() ||
	                       fieldbeg.isDigitsOnlyField() ||
	                       fieldbeg.isSignedNumericField()) ||
	                      (!isRTLScreen())
	           			 )
			                HostPlane[startpos] = (char) codepage.uni2sb( (short) 0);
	           			else
			                HostPlane[fieldbeg.getEndPos() - startpos + fieldbeg.getStartPos()] = (char) codepage.uni2sb( (short) 0);
								cursorSBA = curpos;
							}
						}
					}
				}
			}
		}
		dispatcher.dispatchEvent(new ECLPSEvent(this));
		
		if( ECLPS.trace ) logRASObj.traceExit( className, "PS5250.clearRect", "") ;
	}

	    protected final boolean IsProtected(int pos)
    {
        boolean ret = (FieldPlane[pos] & 0x20 ) == 0x20;
        if( ECLPS.trace )
        {
            logRASObj.traceEntry( className, "IsProtected", "");
            logRASObj.traceExit(  className, "IsProtected", String.valueOf(ret));
        }
        return ret;
    }

    public boolean is5250AutoEnterField(int pos)
    {
        Field5250 fld = fft.getField(pos);
        return fld.isAutoEnterField();
    }

	protected void performRightAdjustFill(int pos) {
		int shiftAmount = 0, fillChar = 0, fldTermPos1, j, k;
		Field5250 fld = fft.getField(pos);
	
		fldTermPos1 = fld.getStartPos();
		j = fld.getEndPos();
	
		if (fld.isSignedNumericField())
		{
			fillChar = 32;
			j--; // the last position holds the sign
		}
	
		if (fld.isRightAdjustBlankFillField())
			fillChar = 32;
		else if (fld.isRightAdjustZeroFillField())
			fillChar = 48;
	
		if (fillChar == 0)
			return;
	
		if (DBCSsession) {
			if (fld.isDBCSOpenField())
				return;
	
			if (fld.isDBCSPureField())
				fillChar = 0x3000;
			else
				if (fld.isDBCSOnlyField()
					|| (fld.isDBCSEitherField() && fld.isEitherFieldDBCSOn())) {
					// leave room for the SO and SI
					fillChar = 0x3000;
					fldTermPos1++;
					j--;
				}
	
		}
	
		// count the trailing nulls
		int counter = 0;
		for (k = j; k != fldTermPos1 - 1; k--) {
			if (HostPlane[k] != (char) 0)
				break;
			counter++;
		}
		if (counter == 0)
			return; // no need to adjust
	
		shiftAmount = counter;

		for (k = j; k - shiftAmount >= fldTermPos1; k--) {
	
			TextPlane[k] = (char) TextPlane[k - shiftAmount];
			HostPlane[k] = (char) HostPlane[k - shiftAmount];
			UpdatePlane[k] = 1;
	
			if (DBCSsession)
				DBCSPlane[k] = (char) DBCSPlane[k - shiftAmount];
		}
		
		k = fldTermPos1;
		if (fillChar == 0x3000){
			while (shiftAmount > 0) {
				putDBChar( k, (char)fillChar );
				k += 2;
				shiftAmount -= 2;
			}
		}
		else {
			while (shiftAmount > 0) {
				putSBChar( k, (char)fillChar );
				k++;
				shiftAmount--;
			}
		}
	}

}
