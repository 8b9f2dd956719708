package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.util.Hashtable;

/**
 * Macro MouseClick class implementation
 */
public class MacroActionMouseClick extends MacroAction
                                                    
{
	/**
	 * Defaults to the first row and column. setAttributes keeps these values when row or col is
	 * absent or cannot be parsed.
	 */
	private int mCol = 1;
	private int mRow = 1;

/*******************************************************************************
 * Constructors
 ******************************************************************************/

	public MacroActionMouseClick()
	{
		super();
	}

	public MacroActionMouseClick(int row, int col)
	{
		this();
		mCol = col;
		mRow = row;
	}

/*******************************************************************************
 * Methods
 ******************************************************************************/

/*******************************************************************************
 * Returns the row of the click.
 * @return row
 ******************************************************************************/
	public int getRow()
	{
		return mRow;
	}
	
/*******************************************************************************
 * Specifies the row of the click.
 * @param i
 ******************************************************************************/
	public void setRow(int i)
	{
		mRow = i;
	}
/*******************************************************************************
 * Returns the column of the click.
 * @return col
 ******************************************************************************/
	public int getCol()
	{
		return mCol;
	}
	
/*******************************************************************************
 * Specifies the column of the click.
 * @param i
 ******************************************************************************/
	public void setCol(int i)
	{
		mCol = i;
	}
/*******************************************************************************
 * Performs mouse event.
 ******************************************************************************/
	public void execute()
	{
		try
		{
			// Only the cursor is moved to the given row and column; no other mouse action is made
			// here. Errors are logged and never thrown.
			mPS.SetCursorPos(mRow, mCol);
		}
		catch (Exception ee)
		{
			mMacro.logExceptionEntry("MacroActionMouseClick.mouseEvent(ScreenMouseEvent): " + nls.get("KEY_M_INTERAL_ERR"), ee, 9);
		}
	}

/*******************************************************************************
 * Formats the macro action and returns a string that is the formatted content
 * that can be saved in a macro file.
 * @param int indent
 * @param boolean ignoreDefaults
 * @return String
 ******************************************************************************/
	public String format(int indent, boolean ignoreDefaults)
	{
		// Row and column are always written, whatever ignoreDefaults is. indent is not used.
		String tmp = new String ("<mouseclick ");

		tmp = tmp + "row=" + '"' + mRow + '"' + " ";
		tmp = tmp + "col=" + '"' + mCol + '"' + " ";
			
		tmp = tmp + "/>";

		return tmp;
	}

/*******************************************************************************
 * Sets the object attributes.  The attribute List contains a set of key 
 * value pairs, which are used to configure the object.  Once complete, the
 * decoding of the attributes is individually dependent on the object attribute.
 * This enables attributes to be OBJECT specific.  If there is a problem setting
 * an attribute value, an exception will be thrown.
 * @param Hashtable
 ******************************************************************************/
	public MacroParseEvent setAttributes(Hashtable a) throws MacroException
	{
		String tmp = null;

		tmp = (String)a.get("value");

		// An unparseable row or col records an error and keeps the previous value, which is 1
		// unless changed earlier.
		tmp = (String)a.get("row");
		if (tmp != null)
		{
			try
			{
				mRow = (Integer.valueOf(tmp)).intValue();
			}
			catch (NumberFormatException NFE)
			{
				setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": " + "<actions> -> <mouseclick> -> row -> " + nls.get("KEY_MP_HOD_NFE"));
			}
		}
		
		tmp = (String)a.get("col");
		if (tmp != null)
		{
			try
			{
				mCol = (Integer.valueOf(tmp)).intValue();
			}
			catch (NumberFormatException NFE)
			{
				setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": " + "<actions> -> <mouseclick> -> col -> " + nls.get("KEY_MP_HOD_NFE"));
			}
		}

		return mPE;
	}

/*******************************************************************************
 * Clones the object.
 ******************************************************************************/
	public Object clone()
	{
		MacroActionMouseClick aa = new MacroActionMouseClick();

		aa.setLineNum(mLineNum);
		aa.setRuntimeListeners(mRuntimeListeners);
		aa.setECLSession(mECLSession);
		aa.setOwner(mMacro);

		aa.setRow(mRow);
		aa.setCol(mCol);

		return aa;
	}
}
