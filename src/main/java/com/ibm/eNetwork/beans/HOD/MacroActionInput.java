package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.GUIException;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Hashtable;

/**
 * Macro InputField class implementation
 */
public class MacroActionInput extends MacroAction
                         
{

	/**
	 * When true, text goes through SendKeys so host key tokens are interpreted; when false, it is
	 * written literally with SetString.
	 */
	private boolean mXlateAid;
	private boolean mMoveCursor;
	/**
	 * Held in control-character form. Tokens "[Ctrl-A]" to "[Ctrl-Z]" are stored as chars 1 to 26,
	 * and getText maps them back.
	 */
	private String mText;
	/**
	 * Row and column are 1-based. A 0 in either means the current cursor position is used, and
	 * negative values count back from the last column or row.
	 */
	private int mCol;
	private int mRow;
	private boolean mEncrypt;

/*******************************************************************************
 * Constructors
 ******************************************************************************/

	public MacroActionInput()
	{
		super();
		// These defaults are the values format() leaves out: key translation on, cursor moves,
		// text empty, position taken from the cursor.
		mXlateAid           = true;
		mMoveCursor         = true;
		mText               = "";
		mCol                = 0;
		mRow                = 0;
		mEncrypt            = false;
	}

	public MacroActionInput(String s, boolean xlateAid, boolean moveCursor, ECLPS ps)
	{
		super();
		mXlateAid           = xlateAid;
		mMoveCursor         = moveCursor;
		// mapString2Ctrl returns null for null, so a null s leaves mText null.
		mText               = mapString2Ctrl(s);
		mPS                 = ps;
		mCol                = 0;
		mRow                = 0;
		mEncrypt            = false;
	}

	public MacroActionInput(String s, int row, int col, boolean xlateAid, boolean moveCursor, ECLPS ps)
	{
		super();
		mXlateAid           = xlateAid;
		mMoveCursor         = moveCursor;
		mText               = mapString2Ctrl(s);
		mCol                = col;
		mRow                = row;
		mPS                 = ps;
		mEncrypt            = false;
	}
/*******************************************************************************
 * Methods
 ******************************************************************************/

/*******************************************************************************
 * Returns the row to put the text that is defined in this object.
 * @return row
 ******************************************************************************/
	public int getRow()
	{
		return mRow;
	}
	
/*******************************************************************************
 * Specifies the row for the text.
 * @param i
 ******************************************************************************/
	public void setRow(int i)
	{
		mRow = i;
	}
/*******************************************************************************
 * Returns the column to put the text that is defined in this object.
 * @return col
 ******************************************************************************/
	public int getCol()
	{
		return mCol;
	}
	
/*******************************************************************************
 * Specifies the column for the text.
 * @param i
 ******************************************************************************/
	public void setCol(int i)
	{
		mCol = i;
	}

/*******************************************************************************
 * Returns the text for this input field.
 * @return text
 ******************************************************************************/
	public String getText()
	{
		return mapCtrl2String(mText);
	}
	
/*******************************************************************************
 * Specify the text for the input.
 * @param string
 ******************************************************************************/
	public void setText(String string)
	{
		mText = mapString2Ctrl(string);
	}

/*******************************************************************************
 * Determines if the cursor is moved after placing the text.
 * @return true or false.
 ******************************************************************************/
	public boolean isMoveCursor()
	{
		return mMoveCursor;
	}
	
/*******************************************************************************
 * Specifies if the cursor will move after placing the text on the screen.
 * @param b
 ******************************************************************************/
	public void setMoveCursor(boolean b)
	{
		mMoveCursor = b;
	}
	
/*******************************************************************************
 * Specifies if this macro action will treat the text as HOD keys.
 * @param b
 ******************************************************************************/
	public void setTranslateHostKeys(boolean b)
	{
		mXlateAid = b;
	}
	
/*******************************************************************************
 * Determines if this object will treat text as HOD keys.
 * @return b true or false.
 ******************************************************************************/
	public boolean isTranslateHostKeys()
	{
		return mXlateAid;
	}
	/**
	 * Places text on the presentation space, either as keystrokes or as a literal string.
	 * Exceptions are caught and logged here and never reach the caller.
	 */
	protected static void placeText(Macro m, ECLPS ps, String text, 
								 int mRow, int mCol,
								 boolean xlateAid, boolean moveCursor)
	{
		boolean coord = true;
		
		// A 0 in either coordinate drops both, and the current cursor position is used. This is
		// decided before negative values are resolved.
		if (mRow == 0 || mCol == 0)
			coord = false;

		
		// Negative values count from the far edge: -1 is the last row or column, -2 the one
		// before. With 24 rows, row -2 gives 24 + (-2 + 1) = 23.
		if (mRow < 0 || mCol < 0)
		{
			int nRows = ps.GetSizeRows();
			int nCols = ps.GetSizeCols();
			
			if (mRow < 0)
				mRow = nRows + (mRow + 1);
			if (mCol < 0)
				mCol = nCols + (mCol + 1);
		}
				
		try
		{
			if (xlateAid)
			{
				String nText = new String(text);
				// fin starts each pass as true. Only a GUIException with a remainder, and a
				// terminal to receive its token, sets it false for another pass.
				boolean fin = false;
				String append = null;

				// GUI tokens are handed to the terminal; the remaining keys are sent again
				while (fin == false)
				{
					try
					{
						fin = true;
						if (append != null)
							nText = append;

						if (coord == true)
							ps.SendKeys(nText, mRow, mCol);
						else
							ps.SendKeys(nText);
					}
					catch (ECLErr ee)
					{
						// Any ECLErr that is not a GUIException ends the loop and is logged. Without a
						// terminal the token has nowhere to go, so the error is logged and the rest of
						// the text is not sent.
						append = null;
						if ((ee instanceof GUIException) && (m.mTerm != null))
						{
							// The token is handed to the terminal as a GUIEvent, and the text
							// after it is sent on the next pass.
							m.mTerm.GUIEvent(new GUIEvent(m, ((GUIException)ee).GetToken()));
							append = ((GUIException)ee).GetTokenRemainder();
							if (append != null)
								fin = false;
						}
						else
							m.logExceptionEntry("MacroActionInput.placeText(): " + m.nls.get("KEY_M_INTERAL_ERR") + text, ee, 8);
					}
				}
			}
			else
			{
				// In literal mode key tokens are not interpreted, and control characters are
				// written as they are.
				if (coord == true)
					ps.SetString(text, mRow, mCol);
				else
					ps.SetString(text);

				// moveCursor is checked only in literal mode.
				if (moveCursor)
				{
					// The cursor ends just past the placed text, counted either from the given
					// position or from the cursor position read after the write. Each control
					// character counts as one position.
					if (coord == true)
						ps.SetCursorPos(ps.ConvertRowColToPos(mRow, mCol) + text.length());
					else
						ps.SetCursorPos(ps.GetCursorPos() + text.length());
				}
			}
		}
		catch (Exception ee)
		{
			m.logExceptionEntry("MacroActionInput.placeText(): " + m.nls.get("KEY_M_INTERAL_ERR"), ee, 8);
		}
	}
/*******************************************************************************
 * Performs input.
 ******************************************************************************/
	public void execute()
	{
		// mText is passed in control-character form, so each "[Ctrl-x]" token reaches the
		// presentation space as a single character.
		placeText(mMacro, mPS, mText, mRow, mCol, mXlateAid, mMoveCursor);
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
		// Unless ignoreDefaults is set, only attributes that differ from the constructor defaults
		// are written. indent is not used.
		String tmp = new String ("<input ");

		// && binds tighter than ||, so value is written when the text is non-empty or
		// ignoreDefaults is set. Control characters are written back as "[Ctrl-x]" tokens after
		// escaping.
		if (mText != null && mText.length() != 0 || ignoreDefaults)
			tmp = tmp + "value=" + '"' + mapCtrl2String(escapeChars(mText)) + '"' + " ";

		if (mRow != 0 || ignoreDefaults)
			tmp = tmp + "row=" + '"' + mRow + '"' + " ";
		
		if (mCol != 0 || ignoreDefaults)
			tmp = tmp + "col=" + '"' + mCol + '"' + " ";

		if (!mMoveCursor || ignoreDefaults)
			tmp = tmp + "movecursor=" + '"' + mMoveCursor + '"' + " ";

		if (!mXlateAid || ignoreDefaults)
			tmp = tmp + "xlatehostkeys=" + '"' + mXlateAid + '"' + " ";

		if (mEncrypt || ignoreDefaults)
			tmp = tmp + "encrypted=" + '"' + mEncrypt + '"' + " ";
			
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
		// Attributes absent from the table keep their current values. An unparseable row, column
		// or flag records an error and also keeps the current value.
		String tmp = null;

		tmp = (String)a.get("value");
		// value is the only required attribute. When it is absent the text becomes empty, an error
		// is recorded, and the remaining attributes are still parsed.
		if (tmp == null)
		{
			mText = "";
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": " + "<actions> -> <input> -> value");
		}
		else
			mText = mapString2Ctrl(tmp);

		tmp = (String)a.get("row");
		if (tmp != null)
		{
			try
			{
				mRow = (Integer.valueOf(tmp)).intValue();
			}
			catch (NumberFormatException NFE)
			{
				setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": " + "<actions> -> <input> -> row -> " + nls.get("KEY_MP_HOD_NFE"));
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
				setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": " + "<actions> -> <input> -> col -> " + nls.get("KEY_MP_HOD_NFE"));
			}
		}

		tmp = (String)a.get("xlatehostkeys");
		if (tmp != null)
		{
			// Only "true" or "false" in any case is accepted; anything else, even "yes" or "1", is
			// an error.
			if (!tmp.equalsIgnoreCase("true") && !tmp.equalsIgnoreCase("false"))
				setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": " + "<actions> -> <input> -> xlatehostkeys -> " + nls.get("KEY_MP_TFE"));
			else
				mXlateAid = (new Boolean(tmp)).booleanValue();
		}

		tmp = (String)a.get("movecursor");
		if (tmp != null)
		{
			if (!tmp.equalsIgnoreCase("true") && !tmp.equalsIgnoreCase("false"))
				setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": " + "<actions> -> <input> -> movecursor -> " + nls.get("KEY_MP_TFE"));
			else
				mMoveCursor = (new Boolean(tmp)).booleanValue();
		}

		tmp = (String)a.get("encrypted");
		if (tmp != null)
		{
			if (!tmp.equalsIgnoreCase("true") && !tmp.equalsIgnoreCase("false"))
				setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": " + "<actions> -> <prompt> -> encrypted -> " + nls.get("KEY_MP_TFE"));
			else
				mEncrypt = (new Boolean(tmp)).booleanValue();
		}
		// mPE is returned whether or not an error was recorded.
		return mPE;
	}

/*******************************************************************************
 * Determines if the objects are the same.  
 * @return true or false
 ******************************************************************************/
	boolean equals(MacroActionInput ao, PrintWriter p)
	{
		// Only the checks in MacroAction.equals apply; text, position and flags are not compared.
		boolean b = super.equals(ao, p);
		
		return b;
	}

/*******************************************************************************
 * Clones the object.
 ******************************************************************************/
	public Object clone()
	{
		MacroActionInput aa = new MacroActionInput();

		aa.setLineNum(mLineNum);
		aa.setRuntimeListeners(mRuntimeListeners);
		aa.setECLSession(mECLSession);
		aa.setOwner(mMacro);

		aa.setRow(mRow);
		aa.setCol(mCol);

		// setText maps mText again. This leaves it unchanged, because the stored text holds no
		// complete "[Ctrl-x]" token.
		aa.setText(mText);

		aa.setMoveCursor(mMoveCursor);
		aa.setTranslateHostKeys(mXlateAid);
		aa.setEncrypted(mEncrypt);

		return aa;
	}

/*******************************************************************************
 * Checks the state of the encrypted flag.
 * @return true if the input text is encrypted
 ******************************************************************************/
	public boolean isEncrypted()
	{
		return mEncrypt;
	}

	public void setEncrypted(boolean b)
	{
		mEncrypt = b;
	}


	/**
	 * map control characters to string.
	 */
	public static String mapCtrl2String(String s)
	{
		// Null yields an empty string. Characters 1 to 26 become "[Ctrl-A]" to "[Ctrl-Z]", and all
		// others, including char 0, pass through. For example "A\001B" gives "A[Ctrl-A]B".
		String ns = new String ("");
	
		if (s == null)
			return ns;
	
		for (int i = 0; i < s.length(); i++)
		{
		 	char	c = s.charAt(i);
		 	switch (c)
		 	{
			case '\001' : ns = ns + "[Ctrl-A]"; break;
			case '\002' : ns = ns + "[Ctrl-B]"; break;
			case '\003' : ns = ns + "[Ctrl-C]"; break;
			case '\004' : ns = ns + "[Ctrl-D]"; break;
			case '\005' : ns = ns + "[Ctrl-E]"; break;
			case '\006' : ns = ns + "[Ctrl-F]"; break;
			case '\007' : ns = ns + "[Ctrl-G]"; break;
			case '\010' : ns = ns + "[Ctrl-H]"; break;
			case '\011' : ns = ns + "[Ctrl-I]"; break;
			case '\012' : ns = ns + "[Ctrl-J]"; break;
			case '\013' : ns = ns + "[Ctrl-K]"; break;
			case '\014' : ns = ns + "[Ctrl-L]"; break;
			case '\015' : ns = ns + "[Ctrl-M]"; break;
			case '\016' : ns = ns + "[Ctrl-N]"; break;
			case '\017' : ns = ns + "[Ctrl-O]"; break;
			case '\020' : ns = ns + "[Ctrl-P]"; break;
			case '\021' : ns = ns + "[Ctrl-Q]"; break;
			case '\022' : ns = ns + "[Ctrl-R]"; break;
			case '\023' : ns = ns + "[Ctrl-S]"; break;
			case '\024' : ns = ns + "[Ctrl-T]"; break;
			case '\025' : ns = ns + "[Ctrl-U]"; break;
			case '\026' : ns = ns + "[Ctrl-V]"; break;
			case '\027' : ns = ns + "[Ctrl-W]"; break;
			case '\030' : ns = ns + "[Ctrl-X]"; break;
			case '\031' : ns = ns + "[Ctrl-Y]"; break;
			case '\032' : ns = ns + "[Ctrl-Z]"; break;
			default: ns = ns + c; break;
		 	}
		}	
		return ns;
	}

	/**
	 * map string characters to control char.
	 */
	public static String mapString2Ctrl(String s)
	{
		String ns = new String ("");
	
		// Unlike mapCtrl2String, which returns an empty string, a null input is returned as null
		// here.
		if (s == null)
			return s;
	
		String ls = s.toLowerCase();
		int indx = ls.indexOf("ctrl-");
	
		// If "ctrl-" appears nowhere, in any case, no token can match and s is returned unchanged.
		if (indx == -1)
			return s;
	
		int sLen = s.length();
	
		for (int i = 0; i < sLen; i++)
		{
		 	char	c = s.charAt(i);
		 	if (c == '[')
		 	{
		 		// A token is exactly 8 characters long; this bound keeps substring within s near
		 		// its end.
		 		if (i + 8 <= sLen)
		 		{
		 			// Matching ignores case, so "[CTRL-m]" and "[Ctrl-M]" both give char 13.
		 			String tm = s.substring(i, i + 8).toLowerCase();
		 			if (tm.equals("[ctrl-a]"))
		 			{
						// Adding 7, plus the loop's increment, skips the whole 8-character token.
						// For example "x[ctrl-c]y" gives x, char 3, y.
						ns = ns + (char)1; i = i + 7;
		 			}	
			 		else
				 	if (tm.equals("[ctrl-b]"))
				 	{
				 		ns = ns + (char)2; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-c]"))
				 	{
				 		ns = ns + (char)3; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-d]"))
				 	{
				 		ns = ns + (char)4; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-e]"))
				 	{
				 		ns = ns + (char)5; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-f]"))
				 	{
				 		ns = ns + (char)6; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-g]"))
				 	{
				 		ns = ns + (char)7; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-h]"))
				 	{
				 		ns = ns + (char)8; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-i]"))
				 	{
				 		ns = ns + (char)9; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-j]"))
				 	{
				 		ns = ns + (char)10; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-k]"))
				 	{
				 		ns = ns + (char)11; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-l]"))
				 	{
				 		ns = ns + (char)12; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-m]"))
				 	{
				 		ns = ns + (char)13; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-n]"))
				 	{
				 		ns = ns + (char)14; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-o]"))
				 	{
				 		ns = ns + (char)15; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-p]"))
				 	{
				 		ns = ns + (char)16; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-q]"))
				 	{
				 		ns = ns + (char)17; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-r]"))
				 	{
				 		ns = ns + (char)18; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-s]"))
				 	{
				 		ns = ns + (char)19; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-t]"))
				 	{
				 		ns = ns + (char)20; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-u]"))
				 	{
				 		ns = ns + (char)21; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-v]"))
				 	{
				 		ns = ns + (char)22; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-w]"))
				 	{
				 		ns = ns + (char)23; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-x]"))
				 	{
				 		ns = ns + (char)24; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-y]"))
				 	{
				 		ns = ns + (char)25; i = i + 7;
				 	}	
			 		else
				 	if (tm.equals("[ctrl-z]"))
				 	{
				 		ns = ns + (char)26; i = i + 7;
				 	}	
				 	else
			 		{
						// A '[' that starts no token is copied, and scanning resumes at the next
						// character.
						ns = ns + c;		
			 		}
			 	}
		 		else
		 		{
					ns = ns + c;		
		 		}		
			}
			else		
				ns = ns + c;
		}
		return ns;
	}
}
