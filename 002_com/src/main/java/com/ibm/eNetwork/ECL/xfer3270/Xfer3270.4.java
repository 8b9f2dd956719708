package com.ibm.eNetwork.ECL.xfer3270;
import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSNotify;
import com.ibm.eNetwork.ECL.HftpConstants;
import com.ibm.eNetwork.ECL.Xfer3270Intf;
import com.ibm.eNetwork.ECL.xfer.FileTransferHostDirectoryInterface;
import com.ibm.eNetwork.ECL.xfer.XferBase;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Fetches a host directory listing for CMS or TSO by typing a list command into the presentation
 * space, and registers itself for presentation space events while doing so.
 */
public class Xfer3270
	extends XferBase
	implements Xfer3270Intf, ECLPSNotify, HftpConstants, ECLConstants
{


// Instance Variables ----------------------------

/**
 * Flag which is set to true when processing of a transfer method call
 * results in an exception being thrown.
 */
private boolean bExceptionThrown = false;

/**
 * Result of getFiles; reset to null on each call and returned as is, so a null return means
 * nothing was collected.
 */
private Vector hftpDirectoryInfo;

private ECLPS ps;

private String className = this.getClass().getName();

private Vector directoryVector;

private boolean bProcessingDirectoryData = false;

private FileTransferHostDirectoryInterface hostDirStatusIndicator;

private Vector MORE;

private Vector READY;

private int notifyCount;

/**
 * Raised to at least 30 by getFiles, after the timer has already been given the caller's raw
 * value.
 */
public int TimeOutValue;

/**
 * Message key of the last failure; getFiles treats any non-null value as an error, and pL is
 * passed into the message only for ECL0126.
 */
private String pE;

private String pL;

private String thisLineOne;

/**
 * foundReady compares against this so that the same screen is not reported as ready twice.
 */
private String previousLineOne;

//-----------------------------------------------------------------

/*-----------------------------------------------------------------*/
/*                                                                 */
/* private boolean foundReady(ECLPS, int);                         */
/*                                                                 */
/* Purpose: Is READY found in the scanned text                     */
/*                                                                 */
/*-----------------------------------------------------------------*/

private boolean foundReady(ECLPS eclps, int line) {

	int keyLocation = 0;
	String methodSave = Method;
	String keyCheck;

	// Each READY key is tried in turn; the first one found on screen decides the result.
	for (Enumeration e = READY.elements(); e.hasMoreElements();) {
		try {
			if (bXferDebug) {
				annunciate(3, "Beginning search for READY key");
			}
			keyCheck = (String) e.nextElement();
			keyLocation = eclps.SearchText(keyCheck, 2);
			if (bXferDebug) {
				annunciate(3, "Completed search for READY key. KeyLocation = "
						+ keyLocation);
			}
			if (keyLocation > 0) {
				// The key is present, but the screen has not changed since the last success, so it
				// is not counted again.
				if (thisLineOne.equals(previousLineOne)) {
					return false;
				}
				if (bXferDebug)
					annunciate(3, "Completed search for READY key");
				previousLineOne = thisLineOne;
				return true;
			}
			if (bXferDebug)
				annunciate(3, "Completed search for READY key");
		} catch (Exception ex) {
			ex.printStackTrace();
			if (bXferDebug) {
				Method = "foundREADY";
				annunciate(1, "EXCEPTION at location 11");
				Method = methodSave;
			}
			// A failed search is logged and the next key is tried; pE stays set, so getFiles
			// raises an error when it next checks pE.
			pE = "ECL0126";
			pL = " :72";
			logRASObj.logMessage(className + pL, 3, nls
					.get(pE, pL));
			logRASObj.logException(className + pL, ex);
		}
	}
	return false;
}

/*-----------------------------------------------------------------------*/

public void NotifyStop(ECLPS ps, int data) {
	if (bXferDebug) {
		Method = "NotifyStop";
		annunciate(1, "ENTRY/EXIT");
	}
}

/*-----------------------------------------------------------------------*/

public void NotifyError(ECLPS ps, ECLErr err) {
	if (bXferDebug) {
		Method = "NotifyError";
		if (bXferDebug) {
			annunciate(1, "ERROR NOTIFICATION FROM ECLPS");
		}
	}
}

/**
 * Only accepted when state is 0; os_environment 0 lists a CMS directory and 1 lists a TSO
 * directory, and any other value throws.
 */
public Vector getFiles(String fileSpec,
		int os_environment,
		int timeout,
		Vector readyKeyArg,
		Vector moreKeyArg,
		FileTransferHostDirectoryInterface hostDirStatus)
	throws ECLErr {
	hostDirStatusIndicator = hostDirStatus;
	thisLineOne = null;
	previousLineOne = null;
	if (bXferDebug) {
		Method = "getFiles";
		annunciate(5, "ENTRY");
	}
	MORE = moreKeyArg;
	READY = readyKeyArg;
	pE = null;
	pL = null;
	TimeOutValue = timeout;
	// The timer gets the unclamped value: a timeout of 10 arms the timer for 10, while
	// TimeOutValue becomes 30.
	myTimer.setInterval(timeout);
	if (TimeOutValue < 30) {
		TimeOutValue = 30;
	}
	hftpDirectoryInfo = null;
	setTraceLevel();
	directoryVector = new Vector();
	switch (state) {
		case 0 :
			switch (os_environment) {
				case 0 :
					if (bXferDebug)
						annunciate(1,
								"Calling PSAPI method to get directory data");
					myTimer.startTimer();
					getCmsDirectory(fileSpec + " ( nohead alloc date ");
					// The request step records failures in pE and pL rather than throwing, so they
					// are checked here before waiting.
					if (pE != null) {
						// Throw exception
						bExceptionThrown = true;
						if (pE.indexOf("ECL0126") > -1) {
							throw new ECLErr(className + pL,
									nls.getRASMsg(pE, pL));
						}
						throw new ECLErr(className + pL, nls
								.getRASMsg(pE));
					}
					try {
						hostDirStatusIndicator.setStatus(2);
						myWait();
						if (pE != null) {
							// Throw exception
							bExceptionThrown = true;
							if (pE.indexOf("ECL0126") > -1) {
								throw new ECLErr(className + pL,
										nls.getRASMsg(pE, pL));
							}
							throw new ECLErr(className + pL, nls
									.getRASMsg(pE));
						}
						hostDirStatusIndicator.setStatus(4);
					} catch (Exception e) {
						e.printStackTrace();
						pL = ":83";
						pE = "ECL0126";
						logRASObj
								.logException(className + pL, e);
						bExceptionThrown = true;
						throw new ECLErr(className + pL,
								nls.getRASMsg(pE, pL));
					}
					if (!bHostTimedOut)
						myTimer.cancelTimer();
					state = 0;
					if (bXferDebug && hftpDirectoryInfo == null) {
						annunciate(1, "EMPTY DIRECTORY FOR CURRENT FILTER");
					}
					if (bHostTimedOut) {
						state = 0;
						if (bXferDebug) {
							annunciate(1,
									"Host time out detected while getting Host Directory");
						}
						// Both the flag and state are reset before throwing, so the next getFiles
						// call starts from a clean state.
						bHostTimedOut = false;
						bExceptionThrown = true;
						throw new ECLErr(className + ":10", nls
								.getRASMsg("ECL0142"));
					}
					if (bXferDebug)
						annunciate(3,
								"Wait for host completed- data arrived");
					break; // END OF CMS
				case 1 :
					if (bXferDebug) {
						annunciate(3, "TSO");
					}
					state = 10;
					myTimer.startTimer();
					getTsoDirectory(fileSpec);
					if (pE != null) {
						// Throw exception
						bExceptionThrown = true;
						if (pE.indexOf("ECL0126") > -1) {
							throw new ECLErr(className + pL,
									nls.getRASMsg(pE, pL));
						}
						throw new ECLErr(className + pL, nls
								.getRASMsg(pE));
					}
					try {
						if (bXferDebug) {
							annunciate(3,
									"Entering wait for host to send data");
						}
						hostDirStatusIndicator.setStatus(2);
						myWait();
						if (pE != null) {
							// Throw exception
							bExceptionThrown = true;
							if (pE.indexOf("ECL0126") > -1) {
								throw new ECLErr(className + pL,
										nls.getRASMsg(pE, pL));
							}
							throw new ECLErr(className + pL, nls
									.getRASMsg(pE));
						}
						hostDirStatusIndicator.setStatus(4);
						if (!bHostTimedOut) {
							myTimer.cancelTimer();
						}
						if (bXferDebug && hftpDirectoryInfo == null) {
							annunciate(1, "EMPTY DIRECTORY FOR CURRENT FILTER");
						}
						if (bXferDebug) {
							annunciate(3,
									"Wait for host completed- data arrived");
						}
					} catch (Exception e) {
						e.printStackTrace();
						logRASObj.logException(className + " :90", e);
						bExceptionThrown = true;
						throw new ECLErr(className + ":90", nls.getRASMsg(
								"ECL0126", " :90"));
					}
					if (bHostTimedOut) {
						state = 0;
						if (bXferDebug)
							annunciate(1,
									"Host time out waiting for TSO directory information");
						bHostTimedOut = false;
						bExceptionThrown = true;
						throw new ECLErr(className + ":11", nls
								.getRASMsg("ECL0142"));
					}
					state = 0;
					break; // end of TSO
				default :
					if (bXferDebug) {
						annunciate(1, "Invalid os_environment");
					}
					// Throw invalid OS exception here:
					bExceptionThrown = true;
					throw new ECLErr(className + ":15", nls.getRASMsg(
							"ECL0126", " :9A"));
			}
			break;
		default :
			unexpectedCall();
	}
	if (bXferDebug) {
		annunciate(1, "EXIT");
	}
	return hftpDirectoryInfo;
}

private void getCmsDirectory(String fileSpec) {

	String methodSave = Method;
	if (bXferDebug) {
		Method = "getCmsDirectory";
		annunciate(1, "ENTRY/EXIT");
	}
	try {
		notifyCount = 0;
		if (bXferDebug)
			annunciate(3, "Registering to receive events");
		// Registration and bProcessingDirectoryData come before the command is sent, so both are
		// in place when the host responds.
		ps.RegisterPSEvent(this);
		ps.SendKeys("[clear]");
		if (bXferDebug)
			annunciate(3, "Sending: LISTFILE " + fileSpec);
		bProcessingDirectoryData = true;
		ps.SendKeys("LISTFILE " + fileSpec + "[enter]");
		state = 9;
	} catch (Exception ex) {
		logRASObj.logMessage(className + " :100", 3, nls
				.get("ECL0126", " :100"));
		logRASObj.logException(className + " :100", ex);
		pE = "ECL0126";
		pL = " :100";
		return;
	}
	if (bXferDebug)
		Method = methodSave;
}

private void getTsoDirectory(String fileSpec) {

	String methodSave = Method;
	if (bXferDebug) {
		Method = "getTsoDirectory";
		annunciate(10, "ENTRY");
	}
	try {
		ps.RegisterPSEvent(this);
		ps.SendKeys("[clear]");
		bProcessingDirectoryData = true;
		ps.SendKeys("LISTCAT[enter]");
		state = 10;
	} catch (Exception ex) {
		logRASObj.logMessage(className + " :110", 3, nls.get("ECL0126",
				" :110"));
		logRASObj.logException(className + " :110", ex);
		pE = "ECL0126";
		pL = " :110";
		return;
	}
	if (bXferDebug)
		Method = methodSave;

}

/**
 * Only the first UNICODE is removed. For example, "A UNICODE(x) B" and "A UNICODE B" both become
 * "A  B".
 */
private String removeUnicodeFromOptions(String options) {
	String resultString = options;
	String endString = "";
	// The UNICODE option, with or without a parenthesized argument,
	// is cut out of the options string.
	int unicodeIndex = options.indexOf("UNICODE");
	if (unicodeIndex > -1) {
		// Keep the text before UNICODE, then find what follows its argument
		if (unicodeIndex == 0) {
			resultString = "";
		} else
			resultString = options.substring(0, unicodeIndex);
		int openParens = options.indexOf('(', unicodeIndex);
		int closeParens = options.indexOf(')', unicodeIndex);
		// A parenthesised argument is dropped with UNICODE; when ")" is the last character,
		// nothing follows.
		if (openParens > unicodeIndex && closeParens > openParens) {
			if (closeParens + 1 <= options.length() - 1) {
				endString = options.substring(closeParens + 1, options
						.length());
			} else
				endString = "";
		} else if ((openParens == -1) && (closeParens == -1)) {
			if (unicodeIndex + 7 < options.length() - 1) {
				endString = options.substring(unicodeIndex + 7);
			} else
				endString = "";
		} else {
			// leave unchanged
			resultString = options;
		}
		resultString = resultString.concat(endString);
	}
	return resultString;
}





}
