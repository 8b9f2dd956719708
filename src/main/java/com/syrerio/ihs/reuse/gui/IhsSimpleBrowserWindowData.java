package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Observable;

/**
 * A data class for browser windows.
 * @see IhsSimpleBrowserWindow
 */
public class IhsSimpleBrowserWindowData {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsSimpleBrowserWindowData";

    private static final String RAScon1 = "IhsSimpleBrowserWindowData:IhsSimpleBrowserWindowData(rdr):";
    private static final String RAScon2 = "IhsSimpleBrowserWindowData:IhsSimpleBrowserWindowData(byte[]):";

    private Observable           observable_; // the observable MVC object requesting help
    private String               title_; // the title of the Browser window.  Used to handle same title windows.
    private String               helpGroup_; // the server generated help group # to help with error messages
	private String 				 helpKey_; // the key (filename) of the specific usage doc
	private InputStreamReader    htmlReader_; // the html source of the help file

	private boolean asHTML_             = true; // the main data coming in is HTML
	private boolean beepWhenNotFound_   = true; // play beep when ihs_help_not_found is displayed
	private int     percentWidth_       = 70; // percentage of desktop width we are aiming for
	private int     percentHeight_      = 80; // percentage of desktop height we are aiming for
	private int     capacity_           = 8; // capacity of Forward/Backward stack

/**
 * Constructor for the IhsSimpleBrowserWindowData class.
 * @param o the Observable object (the client of this class).  Used for routing.
 * @param title the title of the window.  Used to determine an identical window that may be open.
 * @param helpGroup the server supplied help group reference.  Used for error locating.
 * @param helpKey the file name (key) of the file to display.
 * @param htmlReader the html file to display
 */
public IhsSimpleBrowserWindowData(Observable o,
                                  String title,
                                  String helpGroup,
                                  String helpKey,
                                  InputStreamReader htmlReader) {
	super();
	observable_         = o;
	title_              = title;
	helpGroup_          = helpGroup;
	helpKey_            = helpKey;
	htmlReader_         = htmlReader;
    // With tracing on, toString() runs here and calls getObservable().toString(), so a null
    // Observable throws NullPointerException only while tracing is enabled.
    if (IhsRAS.traceOn(64, 16)) { IhsRAS.methodEntryExit(RAScon1, toString()); }
}

/**
 * Constructor for an IhsSimpleBrowserWindowData that takes a byte array for the HTML source.
 */
public IhsSimpleBrowserWindowData(Observable o,
                                  String title,
                                  String helpGroup,
                                  String helpKey,
                                  byte[] htmlBytes) {
	// The reader decodes the bytes with the platform default charset. A null array throws
	// NullPointerException here, because ByteArrayInputStream reads its length.
	this(o, title, helpGroup, helpKey, new InputStreamReader(new ByteArrayInputStream(htmlBytes)));
    // This trace runs after the delegated constructor has already traced RAScon1, so one object
    // built from bytes yields two trace entries.
    if (IhsRAS.traceOn(64, 16)) { IhsRAS.methodEntryExit(RAScon2, toString()); }
	
}

// get-set
public final boolean              asHTML()                    { return asHTML_; }
public final boolean              getBeepWhenNotFound()       { return beepWhenNotFound_; }
public final int                  getDesktopHeightPercentage(){ return percentHeight_; }
public final int                  getDesktopWidthPercentage() { return percentWidth_; }
public final String               getHelpGroup()              { return helpGroup_; }
public final String               getHelpKey()                { return helpKey_; }
public final int                  getHistoryCapacity()        { return capacity_; }
public final Observable           getObservable()             { return observable_; }
public final InputStreamReader    getReader()                 { return htmlReader_; }
public final String               getTitle()                  { return title_; }

// set methods
public final IhsSimpleBrowserWindowData   setAsHTML(boolean yes)    { asHTML_            = yes; return this; }
public final void                         setBeepWhenNotFound(boolean flag)
                                                                    { beepWhenNotFound_  = flag; }
public final void                         setDesktopPercentage(int desktopWidthPercent,
                                                               int desktopHeightPercent) {
    // Values outside 10 to 100 fall back to 50, not to the field defaults of 70 and 80. For
    // example, (5, 90) gives width 50 and height 90, and (100, 101) gives width 100 and height 50.
    percentWidth_        = (desktopWidthPercent < 10) || (desktopWidthPercent > 100) ? 50 : desktopWidthPercent;
    percentHeight_       = (desktopHeightPercent< 10) || (desktopHeightPercent> 100) ? 50 : desktopHeightPercent;
}

/**
 * Set the capacity of the stack used to Forward/Back through HTML browser pages.
 * @param capacity the size or capacity of the Stack used
 */
public final void                        setHistoryCapacity(int capacity) {
	  // Values outside 2 to 100 fall back to 8, the field default. For example, 1 gives 8, 2 stays
	  // 2 and 100 stays 100.
	  capacity_           = (capacity < 2) || (capacity > 100) ? 8 : capacity;
}


////////////////// toString() ////////////////////////////////////////////////////////////////////////////////////////

/**
 * Dump the info about this class.
 */
public String toString() {
	StringBuffer sb = new StringBuffer(200);
    sb.append(CLASS_NAME);
    // This is the one field that must not be null here; a null title, help group or key is
    // appended as the text null.
    sb.append("[obs=") .append(getObservable().toString());
    sb.append(", title=").append(getTitle());
    sb.append(", hGrp=").append(getHelpGroup());
    sb.append(", hKey=").append(getHelpKey());
    sb.append(", rdr=").append(IhsRAS.toString(getReader()));
    sb.append(", html?=").append(asHTML());
    sb.append(", %W=") .append(getDesktopWidthPercentage());
    sb.append(", %H=") .append(getDesktopHeightPercentage());
    sb.append(", hCap=").append(getHistoryCapacity());
    sb.append(", beep=").append(getBeepWhenNotFound());
	sb.append("]");
	return new String(sb);
}

}
