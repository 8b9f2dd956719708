package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Macro Message class implementation.
 */
public class MacroActionMessage extends MacroAction
{
	private String mMessage;
	private String mTitle;

/*******************************************************************************
 * Constructors
 ******************************************************************************/
	public MacroActionMessage()
	{
		super();
		mMessage = new String("");
		mTitle   = new String("");
	}

	/**
	 * message and title are stored as given. Unlike setAttributes, this constructor does not
	 * replace null with an empty string.
	 */
	public MacroActionMessage(String message, String title)
	{
		super();
		mMessage = message;
		mTitle   = title;
	}
/*******************************************************************************
 * Method
 ******************************************************************************/
/*******************************************************************************
 * Displays the message.
 ******************************************************************************/
	public void execute()
	{
		fireMessageEvent();
	}
	
/*******************************************************************************
 * Returns the message to be displayed.
 * @return mMessage
 ******************************************************************************/
	public String getMessage()
	{
		return mMessage;
	}
	
/*******************************************************************************
 * Sets the message to be displayed.
 * @param m
 ******************************************************************************/
	public void setMessage(String m)
	{
		mMessage = m;
	}
	
/*******************************************************************************
 * Returns the title for the message dialog.
 * @return mTitle
 ******************************************************************************/
	public String getTitle()
	{
		return mTitle;
	}
	
/*******************************************************************************
 * Sets the title for the message dialog.
 * @param t
 ******************************************************************************/
	public void setTitle(String t)
	{
		mTitle = t;
	}
	
/*******************************************************************************
 * Notify the listeners that a message is to be displayed.
 ******************************************************************************/
	private void fireMessageEvent()
	{
		// With no listener list the message is never shown and the macro is not paused.
		if (mRuntimeListeners == null) return;
	
		Vector v;
		synchronized (this)
		{
			// Listeners are notified from a copy taken under the lock, so adding or removing a
			// listener during dispatch does not disturb this loop.
			v = (Vector)(mRuntimeListeners.clone());
		}

		// Listeners are called from the last element of the vector to the first.
		for (int i = v.size()-1; i >= 0; i--)
		{
			MacroRuntimeListener m = (MacroRuntimeListener)v.elementAt(i);
			// The macro is paused for each listener and resumed once its handler returns, so
			// playback waits for every handler in turn. Each listener gets its own event.
			mMacro.pause();

			MacroMessageEvent me = new MacroMessageEvent(mMacro, mMessage, mTitle);
			m.macroMessageEvent(me);
			mMacro.play();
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
		// title and value are always written, whatever ignoreDefaults is. Both go
		// through escapeChars, and indent is not used.
		String s = new String ("<message title=" + '"' + escapeChars(mTitle) + '"' + " value=" + '"' + escapeChars(mMessage) + '"' + " />");

		return s;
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
		String s = (String)a.get("value");
		// value is required; when it is absent the message becomes empty and an error is recorded.
		// title is optional and defaults to empty.
		if (s == null)
		{
			mMessage = "";
			setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": " + "<actions> -> <message> -> value");
		}
		else
			mMessage = s;

		String title = (String)a.get("title");
		if (title == null)
			mTitle = "";
		else
			mTitle = title;

		return mPE;
	}

/*******************************************************************************
 * Determines if the objects are the same.  
 * @return true or false
 ******************************************************************************/
	boolean equals(MacroActionMessage ao, PrintWriter p)
	{
		// MacroAction.equals compares the formatted elements, which hold both title and message.
		boolean b = super.equals(ao, p);
		
		return b;
	}

/*******************************************************************************
 * Clones the object.
 ******************************************************************************/
	public Object clone()
	{
		MacroActionMessage aa = new MacroActionMessage();

		aa.setLineNum(mLineNum);
		aa.setRuntimeListeners(mRuntimeListeners);
		aa.setECLSession(mECLSession);
		aa.setOwner(mMacro);

		aa.setMessage(mMessage);
		aa.setTitle(mTitle);

		return aa;
	}

}
