package src.ibmflb;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * Base of the console client's dialogs (fonts, keys, colours, load application, sessions).
 */
public class FLB_Dialog extends Dialog {

	public FLB_Dialog(Frame owner, boolean modal) {
		super(owner, modal);
	}
}
