/*
 * Exposes selected ECLSession and ECLPS operations as static methods. Each method passes its
 * arguments unchanged to the same-named method on the given session or presentation space and
 * returns that result, keeping no state of its own. Any ECLErr thrown by the target reaches the
 * caller, and a null session or presentation space raises NullPointerException.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;

import java.net.URL;

/**
 * Provides access to some ECLSession/ECLPS functions.
 */
public class SessionAccessor {
	public static final CodePage getCodePage(ECLSession sess) {
		return sess.getCodePage();
	}

        public static final URL getCodeBase(ECLSession s){
        	return s.getCodeBase();
        }
	public static final void clearRect(ECLPS ps, int row, int col, int height, int width) {
		ps.clearRect(row, col, height, width);
	}

	public static final int copyRect(ECLPS ps, char[] buf, int row, int col, int height, int width) {
		return ps.copyRect(buf, row, col, height, width);
	}

	/**
	 * The three pasteRect overloads differ in placement: no position given, a row and column with
	 * no result, or a full rectangle that returns the target's int result.
	 */
	public static final int pasteRect(ECLPS ps, String text) throws ECLErr {
		return ps.pasteRect(text);
	}

	public static final void pasteRect(ECLPS ps, String text, int row, int col) throws ECLErr {
		ps.pasteRect(text, row, col);
	}

	public static final int pasteRect(ECLPS ps, String text, int r, int c, int h, int w) throws ECLErr {
		return ps.pasteRect(text, r, c, h, w);
	}

	/**
	 * Unlike pasteRect, this passes the text to pasteLineWrap with the same rectangle bounds.
	 */
	public static final int pasteLineWrap(ECLPS ps, String text, int row, int col, int height, int width) throws ECLErr {
		return ps.pasteLineWrap(text, row, col, height, width);
	}
	public static final void setCharacterSize(ECLPS ps, int width, int height) {
		ps.setCharacterSize(width, height);
	}
	public static final boolean GetGraphicsOnPS(ECLPS ps) {
		return ps.GetGraphicsOnPS();
	}

	public static final boolean programmableMouseButtonExists(ECLPS ps) {
		return ps.programmableMouseButtonExists();
	}
	/**
	 * The four mouse forwarders pass a row, a column and a button number, and return the
	 * presentation space's boolean unchanged.
	 */
	public static final boolean mouseClicked(ECLPS ps, int row, int col, int clickCount, int mouseBtn) throws ECLErr {
		return ps.mouseClicked(row, col, clickCount, mouseBtn);
	}
	public static final boolean mousePressed(ECLPS ps, int row, int col, int mouseBtn) throws ECLErr {
		return ps.mousePressed(row, col, mouseBtn);
	}
	public static final boolean mouseDragged(ECLPS ps, int row, int col, int mouseBtn, boolean positionMode, boolean numeric) throws ECLErr{
		return ps.mouseDragged(row, col, mouseBtn, positionMode, numeric);
	}
	public static final boolean mouseReleased(ECLPS ps, int row, int col, int mouseBtn) throws ECLErr {
		return ps.mouseReleased(row, col, mouseBtn);
	}
	public static final void addGUIListener(ECLPS ps, GUIListener listener) {
		ps.addGUIListener(listener);
	}
	/**
	 * Takes no listener argument, so which listener is removed is decided by
	 * ECLPS.removeGUIListener.
	 */
	public static final void removeGUIListener(ECLPS ps){
		ps.removeGUIListener();
	}
  public static final void StartMacro(ECLPS ps, String fname) throws ECLErr{
    ps.StartMacro(fname);
  }
}
