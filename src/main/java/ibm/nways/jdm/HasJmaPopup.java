package ibm.nways.jdm;

import java.awt.PopupMenu;

/**
 * Offers the pop-up menu its children build theirs on.
 */
public interface HasJmaPopup {
	public PopupMenu getNewPopupMenu();
}
