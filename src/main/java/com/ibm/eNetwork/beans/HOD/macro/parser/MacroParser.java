/*
 * Chooses a parser for macro text by looking at the text itself. Text containing any of several
 * script-style call names goes to the HOD parser; anything else goes to the XML parser. setMacro
 * resets the error state, runs the chosen parser and stores the screens it returns. isError,
 * getError and getParsedMacro then report the result of the latest call. setMacroBean should be
 * called first, since its macro is passed to whichever parser runs.
 */
package com.ibm.eNetwork.beans.HOD.macro.parser;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.Serializable;

public class MacroParser implements Serializable
{
	private MacroParseEvent mErrorEvent;
	private MacroScreens mMS;
	private boolean mError = false;
  private Macro mMacro;

  /**
   * XML Type
   * <BR><B>Constant Field Values</B>
   * @see #setMacro
   */
  public final static int XML = 12;

  /**
   * HOD Type
   * <BR><B>Constant Field Values</B>
   * @see #setMacro
   */
  public final static int HOD = 13;

	public MacroParser()
	{
    mMacro = null;
	}

	public void setMacroBean(Macro b)
	{ mMacro = b; }

	public boolean isError()
	{ return mError; }

	public MacroParseEvent getError()
	{ return mErrorEvent; }

	public MacroScreens getParsedMacro()
	{ return mMS; }

	public void setMacro (String re_macro_txt, boolean check_for)
	{
		clearError();
		if (isHod (re_macro_txt) == true)
		{
			MacroHodParser mhp = new MacroHodParser (mMacro, re_macro_txt);
			mMS = mhp.getScreens();
			// The error flag is raised when the parser returns no screens, even if it reported no
			// error event; in that case getError returns null while isError returns true.
			if (mMS == null || mhp.getError() != null )
			{ mError = true; mErrorEvent = mhp.getError(); }
		}
		else
		{
			MacroXmlParser mxp = new MacroXmlParser (mMacro, re_macro_txt);
			mMS = mxp.getScreens();
			if (mMS == null || mxp.getError() != null )
			{ mError = true; mErrorEvent = mxp.getError(); }
		}

	}

	private void clearError()
	{
		mError = false;
		mErrorEvent = null;
	}

	/**
	 * The checks are plain substring searches, not token matches, so "ps.SendKeys" appearing
	 * anywhere, even inside an XML attribute or comment, sends the text to the HOD parser; a null
	 * txt throws NullPointerException.
	 */
	private boolean isHod(String txt)
	{
		int i = txt.indexOf("screenDesc.Clear");
		if (i > -1) return true;
		i = txt.indexOf("xfer.SetClear");
		if (i > -1) return true;
		i = txt.indexOf("ps.SendKeys");
		if (i > -1) return true;
		i = txt.indexOf("ps.extract");
		if (i > -1) return true;
		i = txt.indexOf("ps.WaitForInput");
		if (i > -1) return true;
		i = txt.indexOf("ps.WaitForScreen");
		if (i > -1) return true;
		i = txt.indexOf("System.out.println");
		if (i > -1) return true;

		return false;
	}
}
