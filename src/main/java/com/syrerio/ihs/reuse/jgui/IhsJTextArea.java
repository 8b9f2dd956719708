/*
 * Swing text area that enables copy and paste through IhsLookAndFeel in every constructor. Paste
 * is ignored while the area is not editable.
 */
package com.syrerio.ihs.reuse.jgui;

import javax.swing.JTextArea;
import javax.swing.text.Document;

public class IhsJTextArea extends JTextArea {
	public IhsJTextArea() {
		IhsLookAndFeel.enableCopyAndPaste(this);
	}

	public IhsJTextArea(Document doc) {
		super(doc);
		IhsLookAndFeel.enableCopyAndPaste(this);
	}

	public IhsJTextArea(Document doc, String text, int rows, int columns) {
		super(doc, text, rows, columns);
		IhsLookAndFeel.enableCopyAndPaste(this);
	}

	public IhsJTextArea(int rows, int columns) {
		super(rows, columns);
		IhsLookAndFeel.enableCopyAndPaste(this);
	}

	public IhsJTextArea(String text) {
		super(text);
		IhsLookAndFeel.enableCopyAndPaste(this);
	}

	public IhsJTextArea(String text, int rows, int columns) {
		super(text, rows, columns);
		IhsLookAndFeel.enableCopyAndPaste(this);
	}

	/**
	 * Skipping the superclass call keeps a read-only area from receiving clipboard text.
	 */
	public void paste() {
		if (isEditable()) {
			super.paste();
		}
	}
}
