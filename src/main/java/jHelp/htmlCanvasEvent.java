/*
 * An AWT Event subclass whose NEWTITLE id marks page-title notices.
 */
package jHelp;

import java.awt.Event;

class htmlCanvasEvent extends Event {

	public static final int NEWTITLE = 0;

	htmlCanvasEvent(Object target, int id, Object arg) {
	
		super(target, id, arg);
	}
}
