/*
 * Holds an ordered list of MacroScreen objects together with the attributes of the enclosing
 * HAScript element (name, description, author, creation date, timeout, pause time, prompt-all and
 * suppress-clear-events). setAttributes fills those attributes from parsed element values and
 * reports bad values by adding entries to a MacroParseEvent instead of throwing. format writes the
 * element back out, nesting each screen's own formatted text in list order. clone copies every
 * screen, then rebuilds the next-screen links by name so they point at the copy's screens.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;
import com.ibm.eNetwork.beans.HOD.macro.parser.MacroParsable;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This is a utility class to manage an array of MacroScreen objects,
 * together with the attributes of the enclosing HAScript element.
 *
 *@see         MacroScreen
 *@see		   MacroNextScreens
 */
public class MacroScreens implements Serializable, MacroParsable, HODConstants {

	/**
	 * Screen order matters: format writes screens in this order, and lookups by name return the
	 * first match.
	 */
	protected Vector      macroScreens;
	protected Hashtable   mComments;
	protected  String     mNextScreen;

	private String mName;
	private String mDesc;
	private String mAuthor;
	private String mDate;
	private boolean mInitPrmpt;
	private int mTimeout;
	private int mPause;
	private NCoDMsgLoader nls;
	protected MacroParseEvent mPE;
	private Macro mMacro;
	private boolean mNoClearEvent;

	public MacroScreens() {
		macroScreens = new Vector(0);
		mComments = new Hashtable();
		nls = new NCoDMsgLoader("hod");
	}

	public MacroScreens(Vector v) {
		// The caller's vector is stored as is, so later changes through this object show up in
		// that vector and the other way round.
		macroScreens = v;
		mComments = new Hashtable();
		nls = new NCoDMsgLoader("hod");
	}

	public MacroScreen get(int pos) {
		return ((MacroScreen)macroScreens.elementAt(pos));
	}

	public void set(MacroScreen obj, int pos) {
		macroScreens.setElementAt(obj, pos);
	}

	public void add(MacroScreen obj) {
		macroScreens.addElement(obj);
	}

	public void add(int pos, MacroScreen obj) {
		macroScreens.insertElementAt(obj, pos);
	}

	public boolean contains(MacroScreen msObj) {
		boolean result = false;
		if (macroScreens.indexOf(msObj) != -1)
		result = true;
		return result;
	}

	public boolean contains(String msObj) {
		// Matches by screen name, not identity. A null name yields false, and the loop keeps
		// scanning after a match.
		boolean status = false;
		if (msObj != null) {
			for (int i = 0; i < size(); i++)
				if (msObj.equals(get(i).getName()))
					status = true;
			return status;
		}

		return status;
	}

	public String getUniqueName() {
		// Counts up from 1 until a name is free. For example, if prefix1 and prefix2 exist,
		// prefix3 is returned; if only prefix2 exists, prefix1 is returned.
		int i = 1;
		String tmpname = new String(nls.get("KEY_SCREEN"));
		while (true)
			if (contains(tmpname + i))
				i++;
			else
				break;
		return new String(tmpname + i);
	}

	public boolean isEmpty() {
		return macroScreens.isEmpty();
	}

	public int size() {
		return macroScreens.size();
	}

	public void clear() {
		macroScreens.removeAllElements();
		macroScreens.trimToSize();
	}

	public void remove(MacroScreen obj) {
		// Removal goes by name, so the first screen carrying obj's name is removed, even if it is
		// a different object from obj.
		MacroScreen removeObj = (MacroScreen)getByName(obj.getName());
		if (removeObj != null) {
			macroScreens.removeElement(removeObj);
			macroScreens.trimToSize();
		}
	}

	public void remove(int nopt) {
		// elementAt throws ArrayIndexOutOfBoundsException when nopt is outside 0..size()-1.
		MacroScreen ms = (MacroScreen)macroScreens.elementAt(nopt);
		macroScreens.removeElement(ms);
		macroScreens.trimToSize();
	}

	public int indexOf(MacroScreen ms) {
		return macroScreens.indexOf(ms);
	}

	public Enumeration screens() {
		return macroScreens.elements();
	}

	public MacroScreen getByName(String name) {
		MacroScreen obj;
		// Returns the first screen with this name, or null. The name must be non-null, since
		// equals is called on it.
		for(int i = 0; i < macroScreens.size() ; i++) {
			obj = (MacroScreen)macroScreens.elementAt(i);
			if (name.equals(obj.getName()))
				return (obj);
		}
		return null;
	}

	public boolean containsStartScreen() {
		boolean found = false;
		for(int i = 0; i < macroScreens.size(); i++)
			if (((MacroScreen)macroScreens.elementAt(i)).isStartScreen()) {
				found = true;
				break;
			}
		return found;
	}

	public boolean containsStopScreen() {
		boolean found = false;
		for(int i = 0; i < macroScreens.size(); i++)
			if (((MacroScreen)macroScreens.elementAt(i)).isStopScreen()) {
				found = true;
				break;
			}
		return found;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getDescription() {
		return mDesc;
	}

	public void setDescription(String value) {
		mDesc = value;
	}

	public String getAuthor() {
		return mAuthor;
	}

	public void setAuthor(String value) {
		mAuthor = value;
	}

	public String getDate() {
		return mDate;
	}

	public void setDate(String value) {
		mDate = value;
	}

	public boolean isInitialPrompt() {
		return mInitPrmpt;
	}

	public void setInitialPrompt(boolean value) {
		mInitPrmpt = value;
	}

	public boolean isSuppressClearEvent() {
		return mNoClearEvent;
	}

	public void setSuppressClearEvent(boolean value) {
		mNoClearEvent = value;
	}

	public int getTimeout() {
		return mTimeout;
	}

	public void setTimeout(int value) {
		mTimeout = value;
	}

	public int getPauseTime() {
		return mPause;
	}

	public void setPauseTime(int value) {
		mPause = value;
	}

	// Copies nextscreen values from srcObj to this object
	private void cloneNextScreens(MacroScreens srcObj) {
		MacroScreen srcSubObj, currSubObj, subObj;
		MacroNextScreens mnSrcObj;
		Enumeration e;

		// For each screen here, finds the same-named screen in srcObj and re-adds its next screens
		// as this object's screens of those names. Names with no counterpart here are skipped, and
		// duplicate names always resolve to the first screen.
		for(int i = 0; i < size(); i++) {
			currSubObj = (MacroScreen)macroScreens.elementAt(i);
			if (currSubObj != null) {
				srcSubObj = srcObj.getByName(currSubObj.getName());
				if (srcSubObj != null) {
					mnSrcObj = srcSubObj.getNextScreens();
					e = mnSrcObj.nextScreens();
					while (e.hasMoreElements()) {
						subObj = getByName(((MacroScreen)e.nextElement()).getName());
						if (subObj != null)
							currSubObj.addNextScreen(subObj);
					}
					// The source's next-screen timeout is copied even when none of its next
					// screens matched.
					currSubObj.getNextScreens().setTimeout(mnSrcObj.getTimeout());
				}
			}
		}
	}

	public Object clone() {
		MacroScreen mscrn;

		MacroScreens mscrns = new MacroScreens();
		mscrns.setName(mName);
		mscrns.setDescription(mDesc);
		mscrns.setAuthor(mAuthor);
		mscrns.setDate(mDate);
		mscrns.setInitialPrompt(mInitPrmpt);
		mscrns.setTimeout(mTimeout);
		mscrns.setPauseTime(mPause);
		mscrns.macroScreens = new Vector(0);
		mscrns.setSuppressClearEvent(mNoClearEvent);
		// Screens are copied before any links are rebuilt, so a link to a screen later in the list
		// can still be resolved.
		for(int i = 0; i < size(); i++) {
			mscrn = (MacroScreen)macroScreens.elementAt(i);
			if (mscrn != null)
				mscrns.macroScreens.addElement(mscrn.clone());
		}
		// Must run after every copied screen is in place, because it looks screens up by name in
		// this copy.
		mscrns.cloneNextScreens(this);
		// The table is cloned, so adding or removing comments in the copy leaves the original's
		// table unchanged.
		mscrns.mComments = (Hashtable)mComments.clone();
		return mscrns;
	}

	/**
	 * Formats the contents of this class into human readable format.
	 *@param  indent 	indent level of output
	 *@param  compact 	true if compact output is wanted
	 *@return 			A string representing the contents of this class
	 */
	public String format(int indent, boolean compact) {
		StringWriter sw = new StringWriter();
		PrintWriter  p = new PrintWriter(sw);
		// Only the string attributes are escaped, because numbers and booleans are printed as is.
		// The attribute names match the keys read by setAttributes, including the spelling
		// supressclearevents, so formatted output can be parsed back.
		p.println("<HAScript " +
							"name=\"" + MacroAction.escapeChars(mName) + "\" " +
							"description=\"" + MacroAction.escapeChars(mDesc) + "\" " +
							"timeout=\"" + mTimeout + "\" " +
							"pausetime=\"" + mPause + "\" " +
							"promptall=\"" + mInitPrmpt + "\" " +
							"author=\"" + MacroAction.escapeChars(mAuthor) + "\" " +
							"creationdate=\"" + MacroAction.escapeChars(mDate) + "\" " +
							"supressclearevents=\"" + mNoClearEvent + "\" >");
		p.println("");
		// indent and compact are only passed on to each screen; the HAScript tags themselves are
		// written without indentation.
		for (int i = 0; i < size(); i++)
			p.println(get(i).format(indent, compact));
		p.println("</HAScript>");
		p.close();
		return sw.toString();
	}

	public MacroParseEvent setAttributes(java.util.Hashtable ht)
		throws MacroException
	{
		String stat;
		stat = (String)ht.get("name");
		// Missing string attributes become empty strings, while missing numeric and boolean
		// attributes keep their current values.
		if (stat == null)
			mName = "";
		else
			mName = stat;

		stat = (String)ht.get("description");
		if (stat == null)
			mDesc = "";
		else
			mDesc = stat;

		stat = (String)ht.get("author");
		if (stat == null)
			mAuthor = "";
		else
			mAuthor = stat;

		stat = (String)ht.get("creationdate");
		if (stat == null)
			mDate = "";
		else
			mDate = stat;

		stat = (String)ht.get("timeout");
		if (stat != null) {
			try {
				// For example, "30000" sets 30000, while "30s" records an error and leaves the
				// earlier value in place.
				mTimeout = new Integer(stat).intValue();
			} catch (NumberFormatException nfe) {
				setError(nls.get("KEY_ERROR") +
					" -- " +
					nls.get("KEY_INVALID_PARM") +
					": <HASCRIPT> -> timeout -> " +
					nls.get("KEY_MP_HOD_NFE"));
			}
		}

		stat = (String)ht.get("pausetime");
		if (stat != null) {
			try {
				mPause = new Integer(stat).intValue();
			} catch (NumberFormatException nfe) {
				setError(nls.get("KEY_ERROR") +
					" -- " +
					nls.get("KEY_INVALID_PARM") +
					": <HASCRIPT> -> pausetime -> " +
					nls.get("KEY_MP_HOD_NFE"));
			}
		}

		stat = (String)ht.get("promptall");
		if (stat != null) {
			// The check ignores case, and the Boolean constructor also ignores case, so "TRUE"
			// sets true.
			if(!(stat.equalsIgnoreCase("true") || stat.equalsIgnoreCase("false")))
				setError(nls.get("KEY_ERROR") +
					" -- " +
					nls.get("KEY_INVALID_PARM") +
					": <HASCRIPT> -> promptall -> " +
					nls.get("KEY_MP_TFE"));
			else
				mInitPrmpt = new Boolean(stat).booleanValue();
		}

		stat = (String)ht.get("supressclearevents");
		if (stat != null) {
			if(!(stat.equalsIgnoreCase("true") || stat.equalsIgnoreCase("false")))
				setError(nls.get("KEY_ERROR") +
					" -- " +
					nls.get("KEY_INVALID_PARM") +
					": <HASCRIPT> -> supressclearevents -> " +
					nls.get("KEY_MP_TFE"));
			else
				mNoClearEvent = new Boolean(stat).booleanValue();
		}

		// Null unless some error has been recorded. mPE is never reset, so errors from earlier
		// calls are returned again.
		return mPE;
	}

	public void setError(String msgStr) {
		// The event is created on the first error only, and later errors are added to it. mMacro
		// is read, so setOwner must have been given a non-null macro before any error is recorded.
		if (mPE == null)
			mPE = new MacroParseEvent(mMacro);
		MacroParseStat mps = new MacroParseStat();
		mps.setLineText(msgStr);
		mps.setSuccess(false);
		mps.setStatMessage(mMacro.nls.get("KEY_MACRO"));
		mPE.setStatus(true);
		mPE.addParseStat(mps);
	}

	public void setOwner(Macro obj) {
		// A null owner is ignored and leaves the current owner unchanged.
		if (obj == null)
			return;

		mMacro = obj;
		// Only screens present now receive the owner; screens added later must be set separately.
		for (int i = 0; i < size(); i++)
			get(i).setOwner(mMacro);
	}

}
