/*
 * A Swing multi-line text area that installs keyboard copy and paste bindings in every constructor
 * and ignores paste requests while the area is not editable.
 */
package com.syrerio.ihs.reuse.jgui;

import javax.swing.JTextArea;
import javax.swing.text.Document;

public class IhsJTextArea extends JTextArea {
	public IhsJTextArea() {
		super();
		IhsLookAndFeel.enableCopyAndPaste(this);
	}

	public IhsJTextArea(int rows, int cols) {
		super(rows, cols);
		IhsLookAndFeel.enableCopyAndPaste(this);
	}
	
	public IhsJTextArea(String strInit) {
		super(strInit);
		IhsLookAndFeel.enableCopyAndPaste(this);
	}
	
	public IhsJTextArea(String strInit, int rows, int cols) {
		super(strInit, rows, cols);
		IhsLookAndFeel.enableCopyAndPaste(this);
	}
	
	public IhsJTextArea(Document doc) {
		super(doc);
		IhsLookAndFeel.enableCopyAndPaste(this);
	}
	
	public IhsJTextArea(Document doc, String strInit, int rows, int cols) {
		super(doc, strInit, rows, cols);
		IhsLookAndFeel.enableCopyAndPaste(this);
	}
	
	/**
	 * Paste runs only when the area is editable, so a read-only area keeps its text.
	 */
	public void paste(){
		if ( this.isEditable() )
			super.paste();
	}
}
