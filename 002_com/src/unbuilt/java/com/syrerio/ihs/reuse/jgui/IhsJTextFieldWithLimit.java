/*
 * A text field that refuses typed characters once its text reaches a maximum length and beeps
 * instead. Editing keys still pass, and typing over a non-empty selection is still allowed. The
 * field listens to its own key events, registered in the constructor.
 */
package com.syrerio.ihs.reuse.jgui;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class IhsJTextFieldWithLimit extends IhsJTextField implements KeyListener {

	private static final String COPYRIGHT = "Licensed Materials-Property of Example Ltd.\n5697-ENV\n(c)Example Ltd. 1997,2002\nAll rights reserved";
	private static final String CLASS_NAME = "IhsJTextFieldWithLimit";

	/**
	 * Character count at which keyTyped starts refusing input.
	 */
	private int maxLength;

	public IhsJTextFieldWithLimit (int col, int max) {
		this("", col, max);
	}

	public IhsJTextFieldWithLimit (String initialStr, int col, int max) {
		
		super(initialStr, col);
		IhsLookAndFeel.enableCopyAndPaste(this);
		maxLength = max;
		this.addKeyListener(this);

	}

	public void keyPressed(KeyEvent e) {

	}

	public void keyReleased(KeyEvent e) {

	}

	/**
	 * With maxLength 10: at 9 characters any key passes and the text reaches 10. At 10 characters,
	 * typing "x" with nothing selected beeps and the event is consumed, while typing over a
	 * selected range or pressing Backspace passes.
	 */
	public void keyTyped(KeyEvent e) {
		char c = e.getKeyChar();
		int len = this.getText().length();

		if (len < maxLength)									// size ok, no need to check chars
			return;

		if (c == KeyEvent.VK_BACK_SPACE					// 0x8
		|| c == KeyEvent.VK_DELETE								// 0x7F
		|| c == KeyEvent.VK_ENTER								// 0xA
		|| c == KeyEvent.VK_TAB								// 0x9
		|| e.isActionKey()) {

			return;														// always allow user to remove/delete characters

		}

		// text is over the limit, can only replace a selection
		String selectedStr = this.getSelectedText();
		if (selectedStr != null) {
			if (selectedStr.length() > 0)
				return;
		}

		Component sourceComponent = (Component) e.getSource();
		sourceComponent.getToolkit().beep();
		e.consume();                     						// Stop processing it.

	}

    public void paste(){
        if ( this.isEditable() )
            super.paste();
    }
}
