package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugListener;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ECLScreenReco {

	// -------------------------------
	// -- Static Variables / Methods --
	// -------------------------------

	static final String copyright = "Licensed Materials - Property of IBM\n5648-D70\n(C)Copyright IBM Corp. 1996, 2000 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

	protected String className = this.getClass().getName();

	protected static boolean registered = false;

	// Method entry/exit tracing enable flag
	protected static boolean trace = false;

	// Log file for trace
	protected static ECLLogInterface logRASObj = null;

	protected Vector activeScreens;
	private ECLScreenNotify screenNotify;
	private OIANotify oiaNotify;
	private Vector vectorSDtoNotify; // Contains SDtoNotify classes
	private Vector debugListeners;
	EventDispatcher mRecoDebugDispather;
	protected boolean active = true;
	private static int traceLevel = 0;

	// ---------------------------
	// -- Class Lifecycle Methods
	// ---------------------------

	public ECLScreenReco() {
		init();
	}

	public ECLScreenReco(boolean a) {
		init();
		active = a;
	}

	public void dispose() {
		if (mRecoDebugDispather != null)
			mRecoDebugDispather.dispose();
		debugListeners.removeAllElements();
		for (int i = activeScreens.size() - 1; i >= 0; i--)
			RemovePS((ECLPS) activeScreens.elementAt(i));
		for (int i = 0; i < vectorSDtoNotify.size(); i++) {
			Enumeration d = ((SDtoNotify) vectorSDtoNotify.elementAt(i)).dispatchers.elements();
			while (d.hasMoreElements())
				((EventDispatcher) d.nextElement()).dispose();
		}
		vectorSDtoNotify.removeAllElements();
	}

	private void init() {
		init_RAS();
		activeScreens = new java.util.Vector();
		screenNotify = new ECLScreenNotify(this);
		oiaNotify = new OIANotify(this);
		vectorSDtoNotify = new Vector(0);
		debugListeners = new Vector(0);
		active = true;
	}

	private void init_RAS() {
		// Get the RAS object for this class
		logRASObj = ECLTrace.CreateLog("Host Access Class Library",
				ECLSession.SESSION_TRACE_SCRN_RECO, "scr");
	}

	// ----------------------
	// -- Member Methods --
	// ----------------------
	/**
	 * This method will set a trace level for the ECLScreenReco class. <br>
	 * A trace level of 0 is no tracing.<br>
	 * A trace level of 1 will cause the ECLScreenReco object to record method entries and exits.
	 * 
	 * @param level
	 *            the trace level
	 */
	public static void setTraceLevel(Integer level) {
		traceLevel = level.intValue();
		trace = traceLevel >= 1 ? true : false;
	}

	/**
	 * This method will return the current ECLScreenReco trace level. 0 indicates no tracing, 1 indicates ECLScreenReco trace.
	 * 
	 * @return Integer
	 */
	public static Integer getTraceLevel() {
		return new Integer(traceLevel);
	}

	/**
	 * This method will cause a configured ECLScreenDesc object to be added to a list of screen <br>
	 * descriptions to be matched. The ECLScreenReco object will use the ECLRecoNotify
	 * interface to report a successful screen match.
	 * 
	 * @param desc
	 *            the screen description
	 * @param rn
	 *            the listener to notify
	 */
	public void RegisterScreen(ECLScreenDesc desc, ECLRecoNotify rn) {
		// Entry trace
		if (trace) {
			logRASObj.traceEntry(className, "RegisterScreen", desc, rn);
		}

		RegisterScreen(desc, rn, true);

		// Exit trace
		if (trace) {
			logRASObj.traceExit(className, "RegisterScreen", "");
		}
	}

	/*
	 * Like RegisterScreen(ECLScreenDesc, ECLRecoNotify), but allows one to specify whether or not the new screen description is matched against the already active screens so that it can react immediately.
	 */

	public void RegisterScreen(ECLScreenDesc desc, ECLRecoNotify rn,
			boolean matchActive) {
		// Entry trace
		if (trace) {
			logRASObj.traceEntry(className, "RegisterScreen", desc, rn);
		}

		SDtoNotify header = new SDtoNotify(desc, rn);

		synchronized (this) {
			// add descriptor to notification list
			vectorSDtoNotify.addElement(header);
		}

		// Set the match flag in the ECLScreenDesc object
		header.sd.SetMatch(false);

		// Check to see if we matched any active screens
		if (matchActive == true) {
			Enumeration e = activeScreens.elements();
			while (e.hasMoreElements()) {
				ECLPS curPs = (ECLPS) e.nextElement();
				try {
					boolean match = IsMatch(curPs, header.sd);
					fireRecoDebug(curPs, (ECLScreenDesc) header.sd.clone(),
							match);
					if (match && header.sd.active) {
						header.dispatchEvent(curPs);
					}
				} catch (ECLErr ecl) {
					if (trace)
						logRASObj.logException("ECLScreenReco", ecl);
					throw new RuntimeException(ecl.getMessage());
				}
			}
		}

		// Exit trace
		if (trace) {
			logRASObj.traceExit(className, "RegisterScreen", "");
		}
	}

	/**
	 * This method will remove a configured ECLScreenDesc object from the list of screen <br>
	 * descriptions used to match on.
	 * 
	 * @param desc
	 *            the screen description
	 * @param rn
	 *            the listener it was registered with
	 */
	public void UnregisterScreen(ECLScreenDesc desc, ECLRecoNotify rn) {
		// Entry trace
		if (trace) {
			logRASObj.traceEntry(className, "UnregisterScreen", desc);
		}
		SDtoNotify header;
		synchronized (this) {
			for (int x = 0; x < vectorSDtoNotify.size(); x++) {
				header = (SDtoNotify) vectorSDtoNotify.elementAt(x);
				if (header.sd == desc && header.rn == rn) {
					vectorSDtoNotify.removeElementAt(x);
					x--; // the next entry has moved into this slot
					header.dispatchStop();
				}
			}
		}

		// Exit trace
		if (trace) {
			logRASObj.traceExit(className, "UnregisterScreen", "");
		}
	}

	/**
	 * This method is used to add an ECLPS to the list of screens to be scanned for a match.
	 * 
	 * @param ps
	 *            the presentation space
	 */
	public void AddPS(ECLPS ps) {
		// Entry trace
		if (trace) {
			logRASObj.traceEntry(className, "AddPS", ps);
		}

		AddPS(ps, 2);

		// Exit trace
		if (trace) {
			logRASObj.traceExit(className, "AddPS", "");
		}
	}

	/**
	 * This method is used to add an ECLPS to the list of screens to be scanned for a match.
	 * 
	 * @param ps
	 *            the presentation space
	 * @param mode
	 *            the PS event mode to register with
	 */
	public void AddPS(ECLPS ps, int mode) {
		// Entry trace
		if (trace) {
			logRASObj.traceEntry(className, "AddPS", ps);
		}

		activeScreens.addElement(ps);
		// Register events to be notified on a change to a PS
		try {
			ps.RegisterPSEvent(screenNotify, mode);
		} catch (Exception ev) {
			if (trace) {
				logRASObj.logException("ECLScreenReco", ev);
			}
			throw new RuntimeException(ev.getMessage());
		}
		ps.GetParent().GetOIA().RegisterOIAEvent(oiaNotify);

		// Exit trace
		if (trace) {
			logRASObj.traceExit(className, "AddPS", "");
		}
	}

	/**
	 * This method is used to remove a previously added ECLPS from the list of screens to be scanned for a match.
	 * 
	 * @param ps
	 *            the presentation space
	 */
	public void RemovePS(ECLPS ps) {
		// Entry trace
		if (trace) {
			logRASObj.traceEntry(className, "RemovePS", ps);
		}
		activeScreens.removeElement(ps);
		ps.UnregisterPSEvent(screenNotify);
		ps.GetParent().GetOIA().UnregisterOIAEvent(oiaNotify);

		// Exit trace
		if (trace) {
			logRASObj.traceExit(className, "RemovePS", "");
		}
	}

	/**
	 * This method will add an ECLRecoDebugListener.
	 */
	public void AddECLRecoDebugListener(ECLRecoDebugListener l) {
		synchronized (this) {
			if (mRecoDebugDispather == null)
				debugListeners.addElement(l);
			else
				mRecoDebugDispather.addListener(l);
		}
	}

	/**
	 * This method will remove an ECLRecoDebugListener.
	 */
	public void RemoveECLRecoDebugListener(ECLRecoDebugListener l) {
		synchronized (this) {
			if (mRecoDebugDispather == null)
				debugListeners.removeElement(l);
			else
				mRecoDebugDispather.removeListener(l);
		}
	}

	/**
	 * This method turns on-demand recognition through DoReco on or off.
	 * 
	 * @param a
	 *            true to turn recognition on
	 */
	public void SetActive(boolean a) {
		// Entry trace
		if (trace) {
			logRASObj.traceEntry(className, "setActive", new Boolean(a));
		}
		active = a;
		// Exit trace
		if (trace) {
			logRASObj.traceExit(className, "setActive", "");
		}
	}

	/**
	 * This method will tell you if recognition is on or off.
	 * 
	 * @return boolean
	 */
	public boolean IsActive() {
		// Entry trace
		if (trace) {
			logRASObj.traceEntry(className, "disable", "");
		}

		// Exit trace
		if (trace) {
			logRASObj.traceExit(className, "disable", "");
		}
		return active;
	}

	/**
	 * This method will recognize on demand.
	 */
	public void DoReco() {
		if (active == true)
			(new StaticRecoThread(this, this)).start();
	}

	/**
	 * This method unregisters all screens.
	 */
	public void UnregisterAllScreens() {
		// Entry trace
		if (trace) {
			logRASObj.traceEntry(className, "UnregisterAllScreens", "");
		}
		synchronized (this) {
			SDtoNotify header;
			for (int x = 0; x < vectorSDtoNotify.size(); x++) {
				header = ((SDtoNotify) vectorSDtoNotify.elementAt(x));
				header.dispatchStop();
				vectorSDtoNotify.removeElementAt(x);
				x--; // the next entry has moved into this slot
			}
		}

		// Exit trace
		if (trace) {
			logRASObj.traceExit(className, "UnregisterAllScreens", "");
		}
	}

	/**
	 * This method will indicate if the screen matches the screen description.
	 * 
	 * @return boolean
	 * @param curPs
	 *            the presentation space
	 * @param desc
	 *            the screen description
	 */
	public static boolean IsMatch(ECLPS curPs, ECLScreenDesc desc)
			throws ECLErr {
		// Add the Optional and NonOptional descs to separate lists
		Vector optionalers = new Vector(0);
		Vector comparers = desc.GetDescriptors();

		boolean cktOne = false;

		int length = comparers.size();
		ECLScreenDesc nonOptionalSD = new ECLScreenDesc();
		nonOptionalSD.SetName(desc.GetName());
		ECLScreenDescriptor csd;

		for (int x = 0; x < length; x++) {
			csd = (ECLScreenDescriptor) comparers.elementAt(x);
			if (!(csd.IsOptional()))
				optionalers.addElement(csd);
		}

		if (optionalers.size() != 0) {
			nonOptionalSD.SetDescriptors(optionalers);
			cktOne = nonOptionalIsMatch(curPs, nonOptionalSD);

			if (cktOne == true) {
				desc.SetMatch(cktOne);
				return (cktOne);
			}
		}

		optionalers.removeAllElements();
		optionalers.trimToSize();
		for (int x = 0; x < length; x++) {
			csd = (ECLScreenDescriptor) comparers.elementAt(x);
			if (csd.IsOptional())
				optionalers.addElement(csd);
		}
		if (optionalers.size() == 0)
			return (false);
		nonOptionalSD.dispose();
		nonOptionalSD = null;
		nonOptionalSD = new ECLScreenDesc();
		nonOptionalSD.SetDescriptors(optionalers);
		cktOne = optionalIsMatch(curPs, nonOptionalSD);
		if (cktOne == true)
			desc.SetMatch(cktOne);
		return cktOne;
	}

	/**
	 * This method will indicate if the screen matches all the non-optional descriptors.
	 * 
	 * @return boolean
	 * @param curPs
	 *            the presentation space
	 * @param desc
	 *            the screen description
	 */
	protected static boolean nonOptionalIsMatch(ECLPS curPs, ECLScreenDesc desc)
			throws ECLErr {
		synchronized (curPs) { // lock the PS that we recognize based on
			// Method Entry RAS
			if (trace) {
				logRASObj.traceEntry("ECLScreenReco", "IsMatch", curPs, desc);
			}
			desc.SetMatch(false);
			int rows = curPs.GetSizeRows();
			int cols = curPs.GetSizeCols();

			// Handle cursor stuff if caller not desired, skip
			if (desc.useCursor == true) {
				ECLSDCursor sdCursor = desc.GetSDCursor();
				boolean sdMatches = true;

				if (sdCursor.GetRow() != curPs.GetCursorRow()
						|| sdCursor.GetCol() != curPs.GetCursorCol()) {
					sdMatches = false;
				}
				if ((sdMatches == true && sdCursor.IsInvertMatch() == false)
						|| (sdMatches == false && sdCursor.IsInvertMatch())) {
					sdCursor.SetMatch(true);
				} else {// No need to continue, will not be a match
					if (trace)
						logRASObj.traceMessage("IsMatch: ",
								"Cursor at" + sdCursor.GetRow() + ","
										+ sdCursor.GetCol() + "  Not Matched");
					sdCursor.SetMatch(false);
					return (false);
				}
			}

			// if number of fields not desired, skip
			if (desc.useNumFields == true) {
				ECLSDFields sdFields = desc.GetSDFields();
				boolean sdMatches = true;
				ECLFieldList list = curPs.GetFieldList(319);
				list.Refresh(319);
				if (sdFields.GetNum() != list.GetFieldCount()) {
					sdMatches = false;
				}
				if ((sdMatches == true && sdFields.IsInvertMatch() == false)
						|| (sdMatches == false && sdFields.IsInvertMatch())) {
					sdFields.SetMatch(true);
				} else { // No need to continue, will not be a match
					if (trace)
						logRASObj.traceMessage("IsMatch: ",
								"Field Count Not Matched");
					sdFields.SetMatch(false);
					return (false);
				}
			}

			// if number of input fields not desired, skip
			if (desc.useNumInputFields == true) {
				ECLSDInputFields sdInputFields = desc.GetSDInputFields();
				boolean sdMatches = true;
				ECLField runner = null;
				// Count the unprotected input fields
				ECLFieldList list = curPs.GetFieldList(16);
				list.Refresh(319);
				int iFieldCount = 0; // number of unprotected input fields
				runner = list.GetFirstField(0);

				for (int x = 0; x < list.GetFieldCount() && runner != null; x++) {
					if (!(runner.IsProtected()))
						iFieldCount++;

					runner = list.GetNextField(runner, 0);
				}

				if (sdInputFields.GetNum() != iFieldCount) {
					sdMatches = false;
				}
				if ((sdMatches == true && sdInputFields.IsInvertMatch() == false)
						|| (sdMatches == false && sdInputFields
								.IsInvertMatch())) {
					sdInputFields.SetMatch(true);
				} else { // No need to continue, will not be a match
					if (trace)
						logRASObj.traceMessage("IsMatch: ",
								"Input Field Count Not Matched");
					sdInputFields.SetMatch(false);
					return (false);
				}
			}

			// Handle text match if needed
			if (desc.useText == true) {
				curPs.GetSize();
				boolean sdStringMatches = true;
				ECLSDString sdString;

				Vector sdStrings = desc.GetSDStrings();
				for (int x = 0; x < sdStrings.size(); x++) { // run through
					// strings
					sdString = (ECLSDString) sdStrings.elementAt(x);
					sdString.SetMatch(true);
					if (sdString.GetStringType() == 1) {
						sdStringMatches = compareTextAt(curPs, sdString
								.GetString(), sdString.GetSRow(), sdString
								.GetSCol(), rows, cols, sdString.IsCaseSense());
						if ((sdStringMatches == true && sdString
								.IsInvertMatch() == false)
								|| (sdStringMatches == false && sdString
										.IsInvertMatch())) {
							// string matches
						} else {
							if (trace)
								logRASObj.traceMessage("IsMatch: ",
										"String " + sdString.GetString() + " at position " + sdString.GetSRow() + ", " + sdString.GetSCol() + " Not Matched");
							sdString.SetMatch(false);
							return (false);
							// exit loop on first fail
						} // end else( wrong string )
					} else { // search within a rectangle
						sdStringMatches = compareTextInRect(curPs, sdString
								.GetString(), sdString.GetSRow(), sdString
								.GetSCol(), sdString.GetERow(), sdString
								.GetECol(), rows, cols, sdString.IsCaseSense());
						if ((sdStringMatches == true && sdString
								.IsInvertMatch() == false)
								|| (sdStringMatches == false && sdString
										.IsInvertMatch())) {
							// string matches
						} else {
							if (trace)
								logRASObj.traceMessage("IsMatch: ",
										"String " + sdString.GetString() + " in Rect " + sdString.GetSRow() + ", " + sdString.GetSCol() + ", " + sdString.GetERow() + ", " + sdString.GetECol() + " Not Matched");
							sdString.SetMatch(false);
							return (false);
						} // end else(not found in rect)
					} // end if( not AT )
				} // end for( x < sdStrings.size)
			} // end if( desc.useText)

			// Handle Varying Attributes. For this type, we need to check
			// the current screen for out of bounds exceptions
			// before calling ECLPS.GetScreen()
			if (desc.useAttrib == true) {
				ECLSDAttrib varyingAttrSD = null;
				Vector varyingAttribs = desc.GetSDAttribs();
				// for each one, do a GetScreen and then compare
				// Break on the first fail
				char[] attribArray;
				char attrByte;
				boolean match;

				for (int x = 0; x < varyingAttribs.size(); x++) {
					varyingAttrSD = (ECLSDAttrib) varyingAttribs.elementAt(x);
					if (outOfBounds(rows, cols, varyingAttrSD.GetRow(),
							varyingAttrSD.GetCol()) == true) {
						// failure
						if (trace)
							logRASObj.traceMessage("IsMatch: ",
									"Match Attribute: "
											+ varyingAttrSD.GetAttrib()
											+ " at " + varyingAttrSD.GetRow()
											+ ", " + varyingAttrSD.GetCol()
											+ " Out of bounds");
						varyingAttrSD.SetMatch(false);
						return (false);
					}
					attribArray = new char[1];
					curPs.GetScreen(attribArray, 1, varyingAttrSD.GetRow(),
							varyingAttrSD.GetCol(), 1, varyingAttrSD.GetPlane());
					attrByte = attribArray[0];
					match = true;
					if (attrByte != varyingAttrSD.GetAttrib()) {
						match = false;
					}
					if ((match == true && varyingAttrSD.IsInvertMatch() == false)
							|| (match == false && varyingAttrSD
									.IsInvertMatch())) {
						varyingAttrSD.SetMatch(true);
					} else {
						if (trace)
							logRASObj.traceMessage("IsMatch: ",
									"Match Attribute: "
											+ varyingAttrSD.GetAttrib()
											+ " at " + varyingAttrSD.GetRow()
											+ ", " + varyingAttrSD.GetCol()
											+ " Not Matched");
						varyingAttrSD.SetMatch(false);
						return (false);
					}
				}
			}// End Handle if( useAttrib )
		} // end lock on PS

		// We made it! lets handle the Custom Recognition
		if (desc.useCustom == true) {
			ECLCustomRecoListener custEvent;
			ECLSDCustom custom;
			Vector customs = desc.GetSDCustom();
			for (int x = 0; x < customs.size(); x++) {
				custom = (ECLSDCustom) customs.elementAt(x);
				ECLCustomRecoEvent crevent = new ECLCustomRecoEvent(custom
						.GetID(), curPs, desc);
				custom.SetMatch(true);

				custEvent = custom.GetListener();

				if (custEvent != null) {
					if (!custEvent.DoReco(crevent)) {
						if (trace)
							logRASObj.traceMessage("IsMatch: ", "Custom, "
									+ custEvent + ", " + custom.GetID()
									+ " Not Matched");
						custom.SetMatch(false);
						return (false);
					}
				}
			}
		}
		ECLSDOIA oia = desc.GetSDOIA();

		if (oia != null) {
			oia.SetMatch(true);
			// unless the OIA type is 0, fail while input is inhibited
			if (oia.GetOIAType() != 0)
				if (curPs.GetParent().GetOIA().InputInhibited() != 0) {
					oia.SetMatch(false);
					return (false);
				}
		}


		// Method exit RAS
		if (trace) {
			logRASObj.traceExit("ECLScreenReco", "IsMatch", " Matched Successfully");
		}
		desc.SetMatch(true);
		return (true);
	}

	/**
	 * This method will indicate if the screen matches any of the optional descriptors.
	 * 
	 * @return boolean
	 * @param curPs
	 *            the presentation space
	 * @param desc
	 *            the screen description
	 */
	protected static boolean optionalIsMatch(ECLPS curPs, ECLScreenDesc desc)
			throws ECLErr {
		synchronized (curPs) { // synchronize the PS
			// Method Entry RAS
			if (trace) {
				logRASObj.traceEntry("ECLScreenReco", "IsMatch", curPs, desc);
			}

			desc.SetMatch(true);// let's assume it's going to match

			int rows = curPs.GetSizeRows();
			int cols = curPs.GetSizeCols();

			// Handle cursor stuff if caller not desired, skip
			if (desc.useCursor == true) {
				ECLSDCursor sdCursor = desc.GetSDCursor();
				sdCursor.SetMatch(true);
				boolean sdMatches = true;

				if (sdCursor.GetRow() != curPs.GetCursorRow()
						|| sdCursor.GetCol() != curPs.GetCursorCol()) {
					sdMatches = false;
				}
				if ((sdMatches == true && sdCursor.IsInvertMatch() == false)
						|| (sdMatches == false && sdCursor.IsInvertMatch())) {
					return true;
				} else {
					if (trace)
						logRASObj.traceMessage("IsMatch: ",
								"Cursor at" + sdCursor.GetRow() + ","
										+ sdCursor.GetCol() + "  Not Matched");
				}// trace
				sdCursor.SetMatch(false);
			} // useCursor

			// if number of fields not desired, skip
			if (desc.useNumFields == true) {
				ECLSDFields sdFields = desc.GetSDFields();
				sdFields.SetMatch(true);
				boolean sdMatches = true;
				ECLFieldList list = curPs.GetFieldList(319);
				list.Refresh(319);
				if (sdFields.GetNum() != list.GetFieldCount()) {
					sdMatches = false;
				}
				if ((sdMatches == true && sdFields.IsInvertMatch() == false)
						|| (sdMatches == false && sdFields.IsInvertMatch())) {
					return true;
				} else {
					if (trace)
						logRASObj.traceMessage("IsMatch: ",
								"Field Count Not Matched");
				} // trace
				sdFields.SetMatch(false);
			} // useNumFields

			// if number of input fields not desired, skip
			if (desc.useNumInputFields == true) {
				ECLSDInputFields sdInputFields = desc.GetSDInputFields();
				sdInputFields.SetMatch(true);
				boolean sdMatches = true;
				ECLField runner = null;
				// Count the unprotected input fields
				ECLFieldList list = curPs.GetFieldList(16);
				list.Refresh(319);
				int iFieldCount = 0; // number of unprotected input fields
				runner = list.GetFirstField(0);

				for (int x = 0; x < list.GetFieldCount() && runner != null; x++) {
					if (!(runner.IsProtected()))
						iFieldCount++;

					runner = list.GetNextField(runner, 0);
				}

				if (sdInputFields.GetNum() != iFieldCount) {
					sdMatches = false;
				}
				if ((sdMatches == true && sdInputFields.IsInvertMatch() == false)
						|| (sdMatches == false && sdInputFields
								.IsInvertMatch())) {
					return true;
				} else {
					if (trace)
						logRASObj.traceMessage("IsMatch: ",
								"Input Field Count Not Matched");
				}// trace
				sdInputFields.SetMatch(false);
			} // useNumInputFields

			// Handle text match if needed
			if (desc.useText == true) {
				curPs.GetSize();
				boolean sdStringMatches = true;
				ECLSDString sdString;

				Vector sdStrings = desc.GetSDStrings();
				for (int x = 0; x < sdStrings.size(); x++) { // run through
					// strings
					sdString = (ECLSDString) sdStrings.elementAt(x);
					sdString.SetMatch(true);
					if (sdString.GetStringType() == 1) {
						sdStringMatches = compareTextAt(curPs, sdString
								.GetString(), sdString.GetSRow(), sdString
								.GetSCol(), rows, cols, sdString.IsCaseSense());
						if ((sdStringMatches == true && sdString
								.IsInvertMatch() == false)
								|| (sdStringMatches == false && sdString
										.IsInvertMatch())) {
							return true;
						} else {
							if (trace)
								logRASObj.traceMessage("IsMatch: ",
										"String " + sdString.GetString() + " at position " + sdString.GetSRow() + ", " + sdString.GetSCol() + " Not Matched");
						}// trace
						sdString.SetMatch(false);
					} else { // search within a rectangle
						sdStringMatches = compareTextInRect(curPs, sdString
								.GetString(), sdString.GetSRow(), sdString
								.GetSCol(), sdString.GetERow(), sdString
								.GetECol(), rows, cols, sdString.IsCaseSense());
						if ((sdStringMatches == true && sdString
								.IsInvertMatch() == false)
								|| (sdStringMatches == false && sdString
										.IsInvertMatch())) {
							return true;
						} else {
							if (trace)
								logRASObj.traceMessage("IsMatch: ",
										"String " + sdString.GetString() + " in Rect " + sdString.GetSRow() + ", " + sdString.GetSCol() + ", " + sdString.GetERow() + ", " + sdString.GetECol() + " Not Matched");
						}// trace
						sdString.SetMatch(false);
					} // end if( not AT )
				} // end for( x = 0; x < sdStrings.size )
			} // end useText

			// Handle Varying Attributes. For this type, we need to check
			// the current screen for out of bounds exceptions
			// before calling ECLPS.GetScreen()
			if (desc.useAttrib == true) {
				ECLSDAttrib varyingAttrSD = null;
				Vector varyingAttribs = desc.GetSDAttribs();
				// for each one, do a GetScreen and then compare
				// Return on the first success
				char[] attribArray;
				char attrByte;
				boolean match;

				for (int x = 0; x < varyingAttribs.size(); x++) {
					varyingAttrSD = (ECLSDAttrib) varyingAttribs.elementAt(x);
					varyingAttrSD.SetMatch(true);
					if (outOfBounds(rows, cols, varyingAttrSD.GetRow(),
							varyingAttrSD.GetCol()) == true) {
						// failure
						if (trace)
							logRASObj.traceMessage("IsMatch: ",
									"Match Attribute: "
											+ varyingAttrSD.GetAttrib()
											+ " at " + varyingAttrSD.GetRow()
											+ ", " + varyingAttrSD.GetCol()
											+ " Out of bounds");
						varyingAttrSD.SetMatch(false);
					} else {
						attribArray = new char[1];
						curPs.GetScreen(attribArray, 1, varyingAttrSD.GetRow(),
								varyingAttrSD.GetCol(), 1, varyingAttrSD
										.GetPlane());
						attrByte = attribArray[0];
						match = true;
						if (attrByte != varyingAttrSD.GetAttrib()) {
							match = false;
						}
						if ((match == true && varyingAttrSD.IsInvertMatch() == false)
								|| (match == false && varyingAttrSD
										.IsInvertMatch())) {
							return true;
						} else {
							if (trace)
								logRASObj.traceMessage("IsMatch: ",
										"Match Attribute: "
												+ varyingAttrSD.GetAttrib()
												+ " at "
												+ varyingAttrSD.GetRow() + ", "
												+ varyingAttrSD.GetCol()
												+ " Not Matched");
						} // endif Match == false
						varyingAttrSD.SetMatch(false);
					}
				}
			}// End Handle if( useAttrib )
		} // end lock on PS

		// We made it!, so now we need to deal with the custom-recognition
		// descriptors and OIA.
		if (desc.useCustom == true) {

			ECLCustomRecoEvent crevent;
			ECLCustomRecoListener custEvent;
			ECLSDCustom custom;

			Vector customs = desc.GetSDCustom();
			for (int x = 0; x < customs.size(); x++) {
				custom = (ECLSDCustom) customs.elementAt(x);

				crevent = new ECLCustomRecoEvent(custom.GetID(), curPs, desc);
				custom.SetMatch(true);
				custEvent = custom.GetListener();

				// a custom descriptor without a listener counts as a match
				if (custEvent == null || custEvent.DoReco(crevent)) {
					return true;
				} else {
					if (trace)
						logRASObj.traceMessage("IsMatch: ", "Custom, "
								+ custEvent + ", " + custom.GetID()
								+ " Not Matched");
				} // trace
				custom.SetMatch(false);
			}

		}

		ECLScreenDescriptor oiaDesc = desc.GetSDOIA();
		if (oiaDesc != null) {
			oiaDesc.SetMatch(true);

			if (curPs.GetParent().GetOIA().InputInhibited() == 0)
				return true;
			oiaDesc.SetMatch(false);
		}

		// No optional descriptor matched
		if (trace) {
			logRASObj.traceExit("ECLScreenReco", "IsMatch", " Matched Successfully");
		}
		desc.SetMatch(false);
		return false;
	}

	/**
	 * This method will indicate if the screen contains the string at the given position.
	 * 
	 * @return boolean
	 * @param curPs
	 *            the presentation space
	 * @param str
	 *            the string to look for
	 */
	protected static boolean compareTextAt(ECLPS curPs, String str, int row,
			int col, boolean cs) {
		int rows = 0;
		return compareTextAt(curPs, str, row, col, curPs.GetSizeRows(), curPs
				.GetSizeCols(), cs);
	}

	/**
	 * This method will indicate if the screen contains the string at the given position.
	 * 
	 * @return boolean
	 * @param curPs
	 *            the presentation space
	 * @param str
	 *            the string to look for
	 */
	protected static boolean compareTextAt(ECLPS curPs, String str, int row,
			int col, int rows, int cols, boolean cs) {
		boolean match = false;
		if (row < 0)
			row = rows + row + 1;
		if (col < 0)
			col = cols + col + 1;

		if (outOfBounds(rows, cols, row, col) == true) // Out of bounds
			return false;

		// if we've reached this point, we're good to go for a test!
		int len = str.length();
		int offset = ((row - 1) * cols) + col;
		char[] charArray = new char[len + 1];
		String text;
		try {
			curPs.GetString(charArray, len + 1, offset, len);
		} catch (ECLErr e) {
			return false;
		}
		text = new String(charArray, 0, len);

		if (cs == false) {
			text = text.toLowerCase();
			str = str.toLowerCase();
		}

		// this method handles FullWidth Spaces
		if (curPs.DBCSsession == true) {
			text = massageString(text);
			str = massageString(str);
		}

		if (text.equals(str)) {
			match = true;
		}
		return match;
	}

	/**
	 * This method will indicate if the string occurs within the given rectangle of the screen.
	 * 
	 * @return boolean
	 * @param curPs
	 *            the presentation space
	 * @param str
	 *            the string to look for
	 */
	protected static boolean compareTextInRect(ECLPS curPs, String str,
			int startRow, int startCol, int endRow, int endCol, boolean cs) {
		int rows = 0;
		return compareTextInRect(curPs, str, startRow, startCol, endRow,
				endCol, curPs.GetSizeRows(), curPs.GetSizeCols(), cs);
	}

	/**
	 * This method will indicate if the string occurs within the given rectangle of the screen.
	 * 
	 * @return boolean
	 * @param curPs
	 *            the presentation space
	 * @param str
	 *            the string to look for
	 */
	protected static boolean compareTextInRect(ECLPS curPs, String str,
			int startRow, int startCol, int endRow, int endCol, int rows,
			int cols, boolean cs) {
		boolean match = false;
		// translate all negative endpoints
		if (startRow < 0)
			startRow = rows + startRow + 1;
		if (startCol < 0)
			startCol = cols + startCol + 1;
		if (endRow < 0)
			endRow = rows + endRow + 1;
		if (endCol < 0)
			endCol = cols + endCol + 1;
		if ((outOfBounds(rows, cols, startRow, startCol) == true)
				|| (outOfBounds(rows, cols, endRow, endCol) == true))
			return false;
		int height = (endRow - startRow) + 1;
		int width = (endCol - startCol) + 1;
		// if we've reached this point, we're good to go for a test!
		String text;

		if (cs == false)
			str = str.toLowerCase();

		// calling massageString here means we don't have to call it again later
		if (curPs.DBCSsession == true)
			str = massageString(str);

		int offset = ((startRow - 1) * cols) + startCol; // offset for
		// GetString
		char[] charArray = new char[width + 1];
		for (int x = 0; x < height; x++) {
			try {
				curPs.GetString(charArray, width + 1, offset, width);
			} catch (ECLErr e) {
				return match;
			}
			text = new String(charArray, 0, width);

			if (cs == false)
				text = text.toLowerCase();

			if (curPs.DBCSsession == true)
				text = massageString(text);

			if (text.indexOf(str) != -1) {
				match = true;
				break;
			}

			offset = offset + cols; // increment offset
		}
		return match;
	}

	/**
	 * Replaces full-width spaces and shift-out/shift-in characters with blanks.
	 * 
	 * @return String
	 * @param inString
	 *            the string to convert
	 */
	static String massageString(String inString) {
		StringBuffer temp = new StringBuffer();
		char c;
		int length = inString.length();
		for (int x = 0; x < length; x++) {
			if (inString.charAt(x) == '\u3000'
					|| inString.charAt(x) == '\u000E'
					|| inString.charAt(x) == '\u000F') {
				c = ' ';
				temp.append(c);
			} else
				temp.append(inString.charAt(x));
		}
		return new String(temp);
	}

	/**
	 * Indicates whether the OIA is not input inhibited.
	 * 
	 * @return boolean
	 * @param oia
	 *            the OIA to check
	 */
	private static boolean checkOIA(ECLOIA oia) {
		boolean match = false;
		if (oia.InputInhibited() == 0) { // we are uninhibited
			match = true;
		}
		return match;
	}

	/**
	 * This method will indicate if the row and col lie outside the screen size.
	 * 
	 * @return boolean
	 * @param rows
	 *            number of screen rows
	 * @param cols
	 *            number of screen columns
	 * @param row
	 *            the row to check
	 * @param col
	 *            the column to check
	 */
	protected static boolean outOfBounds(int rows, int cols, int row, int col) {
		// handle negative coordinates
		if (row < 0)
			row = row + (rows);
		if (col < 0)
			col = col + (cols);
		if (row > rows || row < 0) {
			return true;
		}
		if (col > cols || col < 0) {
			return true;
		}
		return false;
	}

	/**
	 * Matches the presentation space against each registered description and notifies on success.
	 * 
	 * @param ps
	 *            the presentation space
	 * @param toCompare
	 *            the SDtoNotify entries to compare
	 */
	protected void compareScreens(ECLPS ps, Vector toCompare) {
		SDtoNotify header;

		for (int x = 0; x < toCompare.size(); x++) {
			boolean match = false;
			header = (SDtoNotify) toCompare.elementAt(x);
			header.sd.SetMatch(false);
			try {
				match = IsMatch(ps, header.sd);
				fireRecoDebug(ps, (ECLScreenDesc) header.sd.clone(), match);
				if (match && header.sd.active) { // notify on success
					header.dispatchEvent(ps);
				}
			} catch (ECLErr e) {
				if (trace)
					logRASObj.logException("ECLScreenReco", e);
			}
		}
	}

	/**
	 * Returns the entries whose screen description is not transient.
	 * 
	 * @return Vector
	 * @param vectorSDtoNotify
	 *            the SDtoNotify entries
	 */
	protected Vector getNonTransientSD(Vector vectorSDtoNotify) {
		Vector nonTransient = new Vector(0);
		SDtoNotify header;
		for (int x = 0; x < vectorSDtoNotify.size(); x++) {
			header = (SDtoNotify) vectorSDtoNotify.elementAt(x);
			if (!(header.sd.IsTransient()))
				nonTransient.addElement(header);
		}
		return nonTransient;
	}

	/**
	 * Returns the entries whose screen description is transient.
	 * 
	 * @return Vector
	 * @param vectorSDtoNotify
	 *            the SDtoNotify entries
	 */
	protected Vector getTransientSD(Vector vectorSDtoNotify) {
		Vector transientSDs = new Vector(0);
		SDtoNotify header;
		for (int x = 0; x < vectorSDtoNotify.size(); x++) {
			header = (SDtoNotify) vectorSDtoNotify.elementAt(x);
			if (header.sd.IsTransient())
				transientSDs.addElement(header);
		}
		return transientSDs;
	}

	/**
	 * Recognizes the changed presentation space against all registered descriptions.
	 * 
	 * @param ps
	 *            the presentation space
	 */
	protected void analyzeEvent(ECLPS ps) {
		// Entry trace
		if (trace) {
			logRASObj.traceEntry(className, "analyzeEvent", ps);
		}

		if (activeScreens.contains(ps)) {
			// Recognize the changed screen
			Vector transientSDs;
			Vector nonTransientSDs;
			synchronized (this) {
				nonTransientSDs = getNonTransientSD(vectorSDtoNotify);
				compareScreens(ps, nonTransientSDs);
				transientSDs = getTransientSD(vectorSDtoNotify);
				compareScreens(ps, transientSDs);
			}
		}
		// Exit trace
		if (trace) {
			logRASObj.traceExit(className, "analyzeEvent", "");
		}
	}

	/**
	 * Sends a stop event to every registered listener.
	 * 
	 * @param ps
	 *            the presentation space
	 */
	protected void generateStops(ECLPS ps, int changeType) {
		// Entry trace
		if (trace) {
			logRASObj.traceEntry(className, "generateStops", ps);
		}

		if (activeScreens.contains(ps)) {
			SDtoNotify header;
			synchronized (this) {
				for (int x = 0; x < vectorSDtoNotify.size(); x++) {
					header = ((SDtoNotify) vectorSDtoNotify.elementAt(x));
					header.dispatchStop();
				}
			}
		}
		// Exit trace
		if (trace) {
			logRASObj.traceExit(className, "generateStops", "");
		}
	}

	/**
	 * Sends an error event to every registered listener.
	 * 
	 * @param ps
	 *            the presentation space
	 */
	protected void generateErrors(ECLPS ps, ECLErr err) {
		// Entry trace
		if (trace) {
			logRASObj.traceEntry(className, "generateErrors", ps);
		}

		if (activeScreens.contains(ps)) {
			SDtoNotify header;
			synchronized (this) {
				for (int x = 0; x < vectorSDtoNotify.size(); x++) {
					header = ((SDtoNotify) vectorSDtoNotify.elementAt(x));
					header.dispatchError(ps, err);
				}
			}
		}
		// Exit trace
		if (trace) {
			logRASObj.traceExit(className, "generateErrors", "");
		}
	}

	private void fireRecoDebug(ECLPS ps, ECLScreenDesc desc, boolean match) {
		ECLRecoDebugEvent event = new ECLRecoDebugEvent(this, ps, desc);
		event.SetMatch(match);

		synchronized (this) {
			if (mRecoDebugDispather == null) {
				mRecoDebugDispather = new EventDispatcher(this,
						"ECLRecoDebugEvent", ps.GetParent());

				for (int i = debugListeners.size() - 1; i >= 0; i--) {
					ECLRecoDebugListener listener = (ECLRecoDebugListener) debugListeners
							.elementAt(i);

					mRecoDebugDispather.addListener(listener);
				}
				debugListeners.removeAllElements();
			}
		}

		mRecoDebugDispather.dispatchEvent(event);
	}

	static class StaticRecoThread extends Thread {

		ECLScreenReco owner;
		private ECLScreenReco outer;

		public StaticRecoThread(ECLScreenReco r, ECLScreenReco o) {
			super();
			outer = r;
			outer = r;
			owner = o;
		}

		public void run() {
			Enumeration e = owner.activeScreens.elements();
			while (e.hasMoreElements()) {
				ECLPS curPs = (ECLPS) e.nextElement();
				owner.analyzeEvent(curPs);
			}
			owner.active = true;
		}
	}

	protected class SDtoNotify {
		public ECLScreenDesc sd;
		public ECLRecoNotify rn;
		// PS as the key, dispatcher as the value
		public Hashtable dispatchers;

		public SDtoNotify(ECLScreenDesc s, ECLRecoNotify n) {
			dispatchers = new Hashtable();
			sd = s;
			rn = n;
		}

		EventDispatcher getDispatcher(ECLPS ps) {
			EventDispatcher currDisp = null;

			currDisp = (EventDispatcher) dispatchers.get(ps);

			if (currDisp == null) {
				currDisp = new EventDispatcher(this, "ECLScreenRecoEvent", ps
						.GetParent());
				dispatchers.put(ps, currDisp);
			}

			currDisp.addListener(rn);

			return currDisp;
		}

		// event dispatched when match made
		void dispatchEvent(ECLPS curPs) {
			getDispatcher(curPs).dispatchEvent(
					new ECLScreenRecoEvent(sd, curPs));
		}

		// event dispatched when session stops
		void dispatchStop() {
			Enumeration dispatcherElements = dispatchers.elements();

			while (dispatcherElements.hasMoreElements()) {
				EventDispatcher currentDispatcher = (EventDispatcher) dispatcherElements
						.nextElement();

				currentDispatcher.dispatchEvent(new ECLStopEvent(sd, 0));
			}
		}

		// event dispatched when session error occurs
		void dispatchError(ECLPS curPs, ECLErr error) {
			getDispatcher(curPs).dispatchEvent(
					new ECLScreenRecoErrorEvent(sd, curPs, error));
		}
	}
}
