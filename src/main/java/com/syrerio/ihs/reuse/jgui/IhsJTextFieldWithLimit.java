package com.syrerio.ihs.reuse.jgui;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * <code>IhsJTextFieldWithLimit</code> extends
 * <code>IhsJTextField.java</code>, this class implements a JTextField with a
 * limit of characters. if the user enter a character beyond the limit the
 * character is ignored.
 */
public class IhsJTextFieldWithLimit extends IhsJTextField implements KeyListener {
	private static final String COPYRIGHT =
	    "Licensed Materials-Property Tivoli Systems\n" +
	        "5697-GEM\n" +
	        "(c)Tivoli Systems 1997,2001\n" +
	        "All rights reserved";

	private static final String CLASS_NAME = "IhsJTextFieldWithLimit";

	private int maxLength; // maximum number of characters that can be entered

	public IhsJTextFieldWithLimit(int columns, int limit) {
		this("", columns, limit);
	}

	public IhsJTextFieldWithLimit(String text, int columns, int limit) {
		super(text, columns);

		IhsLookAndFeel.enableCopyAndPaste(this);

		maxLength = limit;

		// The field listens to its own keys, so the limit applies only to typed characters and not
		// to text set by code or pasted.
		addKeyListener(this);
	}

	/**
	 * Invoked when a key has been pressed. See the class description for
	 * KeyEvent for a definition of a key pressed event.
	 */
	public void keyPressed(KeyEvent kevt) {
	}

	/**
	 * Invoked when a key has been released. See the class description for
	 * KeyEvent for a definition of a key released event.
	 */
	public void keyReleased(KeyEvent kevt) {
	}

	/**
	 * Invoked when a key has been typed. See the class description for KeyEvent
	 * for a definition of a key typed event.
	 */
	public void keyTyped(KeyEvent kevt) {

		char ch = kevt.getKeyChar();

		// Below the limit every key passes. At or above it, only editing keys or keys that replace
		// a selection pass. With limit 5 and text "abcde", typing 'f' beeps and is dropped.
		if (getText().length() < maxLength) {
			return;
		}

		// In a typed event these constants match the backspace, delete, newline and tab
		// characters.
		if (ch == KeyEvent.VK_BACK_SPACE || ch == KeyEvent.VK_DELETE ||
		    ch == KeyEvent.VK_ENTER || ch == KeyEvent.VK_TAB ||
		    kevt.isActionKey()) {
			return;
		}

		String selection = this.getSelectedText();

		// A typed character replaces the selected text, so the length does not grow past the
		// limit.
		if (selection != null && selection.length() > 0) {
			return;
		}

		((Component) kevt.getSource()).getToolkit().beep();
		// Consuming the event stops the character from being inserted.
		kevt.consume();
	}

	/**
	 * Method that controls pasting of data into the component. The call to
	 * super:paste is only made if the textfield is editable.
	 */
	public void paste() {
		if (isEditable())
			super.paste();
	}
}
