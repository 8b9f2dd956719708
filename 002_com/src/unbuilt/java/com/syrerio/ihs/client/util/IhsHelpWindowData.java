package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.InputStreamReader;
import java.util.Observable;

/**
 * A structure that contains the parameters used by an
 * IhsHelpWindowDialog dialog.  This provides a means of transfering
 * data between a calling class and the dialog class.
 *
 * <p>
 * This is a simple structure.  It probably does not suffer from concurrancy
 * problems.  Malicious intent on the part of developers is not handled.
 *
 */
public class IhsHelpWindowData {
	private static final String COPYRIGHT =
		"Licensed Materials-Property of Sample Company\n" + "5697-ENV\n" + "(c)Sample Company 1997,2002\n" + "All rights reserved";

	private static final String CLASS_NAME = "IhsHelpWindowData";

	private static final String RAScon1 =
		CLASS_NAME + ":" + "IhsHelpWindowData():";

	private Observable observable_;
	private InputStreamReader htmlReader_;
	/**
	 * The defaults are HTML display, a beep on a missing topic, 60% by 50% of the desktop and a
	 * history of 8 entries. These values never pass through the range checks in the setters.
	 */
	private boolean asHTML_ = true;
	private boolean beepWhenNotFound_ = true;
	private int percentWidth_ = 60;
	private int percentHeight_ = 50;
	private int capacity_ = 8;

	/**
	 * Constructor.
	 */
	public IhsHelpWindowData(Observable observable, InputStreamReader htmlReader) {
		// Both references are stored as given, and null is not rejected.
		observable_ = observable;
		htmlReader_ = htmlReader;

		if (IhsRAS.traceOn(64, 16)) {
			// Field initialisers have already run at this point, so the traced text shows the
			// defaults.
			IhsRAS.methodEntryExit(RAScon1, toString());
		}
	}

	/**
	 * Are data to be displayed as HTML?
	 *
	 * @return true if and only if data are to be displayed as HTML; otherwise, false.
	 */
	public final boolean asHTML() {
		return asHTML_;
	}

	/**
	 * Returns the beep when a topic is selected and there
	 * are no associated help entries.
	 *
	 * @return value
	 */
	public final boolean getBeepWhenNotFound() {
		return beepWhenNotFound_;
	}

	/**
	 * Returns a value from 10 to 100, inclusive, that represents the
	 * percentage of the desktop height to be used as the height of the
	 * input window.
	 *
	 * @return value
	 */
	public final int getDesktopHeightPercentage() {
		return percentHeight_;
	}

	/**
	 * Returns a value from 10 to 100, inclusive, that represents the
	 * percentage of the desktop width to be used as the width of the
	 * input window.
	 *
	 * @return value
	 */
	public final int getDesktopWidthPercentage() {
		return percentWidth_;
	}

	/**
	 * Get the current history cache capacity.
	 *
	 * @return value
	 */
	public final int getHistoryCapacity() {
		return capacity_;
	}

	/**
	 * Returns the observable object associated with this object.
	 *
	 * @return the observable object
	 */
	public final Observable getObservable() {
		return observable_;
	}

	/**
	 * Reader for a source of data to be viewed.
	 *
	 * @return value
	 */
	public final InputStreamReader getReader() {
		return htmlReader_;
	}

	/**
	 * Set value for HTML display.
	 *
	 * @param asHTML set to true if the data should be treated as HTML, otherwise, set to false.
	 * @return this object
	 */
	public final IhsHelpWindowData setAsHTML(boolean asHTML) {
		// Only this setter returns this, so it alone can be chained.
		this.asHTML_ = asHTML;
		return this;
	}

	/**
	 * Sets beep when a topic is selected and no
	 * associated help entries can be found.
	 *
	 * @param value set to true if a beep is desired when a topics has no help associated
	 */
	public final void setBeepWhenNotFound(boolean value) {
		beepWhenNotFound_ = value;
	}

	/**
	 * Set the size of the help window in terms of the percent of
	 * the desktop to be occpied by the window.
	 *
	 * @param percentWidth value
	 * @param percentHeight value
	 */
	public final void setDesktopPercentage(int percentWidth, int percentHeight) {
		// Each axis is checked on its own against the 10 to 100 range, and an out-of-range value
		// becomes 50. For example, (5, 70) stores 50 and 70.
		percentWidth_ = ((percentWidth >= IhsDesktop.MIN_PERCENT_WIDTH && percentWidth <= IhsDesktop.MAX_PERCENT_WIDTH) ? percentWidth : 50);

		percentHeight_ = ((percentHeight >= IhsDesktop.MIN_PERCENT_HEIGHT && percentHeight <= IhsDesktop.MAX_PERCENT_HEIGHT) ? percentHeight : 50);
	}

	/**
	 * Set the capacity for a history cache.  This is only
	 * needed by an HTML viewer.
	 *
	 * @param capacity The capacity of this cache
	 */
	public final void setHistoryCapacity(int capacity) {
		// A capacity outside 2 to 100, inclusive, becomes 8. For example, 1 gives 8, while 100 is
		// kept.
		capacity_ = ((capacity >= 2 && capacity <= 100) ? capacity : 8);
	}

	/**
	 * Render the contents of this object as a string.
	 */
	public String toString() {
		// The initial capacity of 200 is only a size hint, and longer text still grows the buffer.
		StringBuffer string = new StringBuffer(200);

		string
			.append(CLASS_NAME)
			.append("[rdr=")
			.append(IhsRAS.toString(getReader()))
			.append(", html?=")
			.append(asHTML())
			.append(", %W=")
			.append(getDesktopWidthPercentage())
			.append(", %H=")
			.append(getDesktopHeightPercentage())
			.append(", hCap=")
			.append(getHistoryCapacity())
			.append(", beep=")
			.append(getBeepWhenNotFound())
			.append("]");

		return new String(string);
	}
}
