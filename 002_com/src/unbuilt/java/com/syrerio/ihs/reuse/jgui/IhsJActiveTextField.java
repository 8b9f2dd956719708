/*
 * Watches a JTextField and reports through its own IhsActionListenerManager when the trimmed text
 * becomes non-empty (TEXT_SET), becomes empty (TEXT_EMPTY), or when Enter is pressed
 * (DEFAULT_ACTION). A document listener drives the first two. state_ remembers the side last
 * reported, so each of these is sent only on a change, and text made only of spaces counts as
 * empty.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.gui.IhsActionListenerManager;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class IhsJActiveTextField
{

	private final static String CLASS_NAME = "IhsJActiveTextField";


	public final static String DEFAULT_ACTION = CLASS_NAME + ".DefaultAction";
	public final static String TEXT_SET = CLASS_NAME + ".Text.Set";
	public final static String TEXT_EMPTY = CLASS_NAME + ".Text.Empty";


	static final int STATE_UNSET = 0;
	static final int STATE_EMPTY = 1;
	static final int STATE_TEXT = 2;


	private JTextField text_;
	/**
	 * Stays unset until the first document change, so that change always sends one of the two
	 * events; the text held at construction is not examined.
	 */
	private int state_ = STATE_UNSET;

	private IhsActionListenerManager listeners_ = new IhsActionListenerManager();

	/**
	 * When true, Enter sends DEFAULT_ACTION even if the field is empty or blank.
	 */
	private boolean bAllowEnterEvtWhenEmpty_ = false;


	class ATF_TextListener implements TextListener
	{
		public void textValueChanged(TextEvent e)
		{
			if (IhsRAS.traceOn(64, 32))
				System.out.println(CLASS_NAME
						+ ".textValueChanged: " + e.toString());
			if (hasSignificantText()) {

				switch (state_) {

					default :
					case STATE_EMPTY :
						state_ = STATE_TEXT;
						listeners_.sendActionEvent(TEXT_SET);
						break;

					case STATE_TEXT :
						break;
				}
			} else {

				switch (state_) {

					default :
					case STATE_TEXT :
						state_ = STATE_EMPTY;
						listeners_.sendActionEvent(TEXT_EMPTY);
						break;

					case STATE_EMPTY :
						break;
				}

			}
		}
	}

	class ATF_ActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			if (IhsRAS.traceOn(64, 32))
				System.out.println(CLASS_NAME
						+ ".actionPerformed: " + e.toString());
			// Enter on a blank field is swallowed unless the constructor allowed it.
			if (bAllowEnterEvtWhenEmpty_ || hasSignificantText())
				listeners_.sendActionEvent(DEFAULT_ACTION);
		}
	}

	class ATF_DocumentListener implements DocumentListener
	{
		public void changedUpdate(DocumentEvent e)
		{
			decide();
		}
		/**
		 * Example: typing a space into a new wrapper moves it from unset to empty and sends
		 * TEXT_EMPTY; typing "a" then sends TEXT_SET, and further typing sends nothing until the
		 * trimmed text is empty again.
		 */
		public void decide()
		{
			if (hasSignificantText()) {
				switch (IhsJActiveTextField.this.state_) {
				// default catches STATE_UNSET and falls into the transition.
				default :
				case IhsJActiveTextField.STATE_EMPTY :
					state_ = STATE_TEXT;
					listeners_.sendActionEvent(TEXT_SET);
					break;
				case IhsJActiveTextField.STATE_TEXT :
					break;
				}
			} else {
				switch (state_) {
				default :
				case STATE_TEXT :
					state_ = STATE_EMPTY;
					listeners_.sendActionEvent(TEXT_EMPTY);
					break;
				case STATE_EMPTY :
					break;
				}
			}
		}
		public void insertUpdate(DocumentEvent e)
		{
			decide();
		}
		public void removeUpdate(DocumentEvent e)
		{
			decide();
		}
	}


	public IhsJActiveTextField(JTextField text)
	{
		this(text, false);
	}

	public IhsJActiveTextField(JTextField text, boolean bAllowEnterEvtWhenEmpty)
	{

		text_ = text;
		bAllowEnterEvtWhenEmpty_ = bAllowEnterEvtWhenEmpty;

		// Listeners go on this field and on the document it holds now; a document set on the field
		// later is not watched.
		text_.addActionListener(new ATF_ActionListener());

		DocumentListener myListener = this.new ATF_DocumentListener();

		text_.getDocument().addDocumentListener(myListener);
	}

	public final String getCurrent(boolean trim)
	{
		String current = getTextField().getText();
		if (trim) {
			current = current.trim();
		}
		return current;
	}

	public final IhsActionListenerManager getManager()
	{
		return listeners_;
	}

	public final JTextField getTextField()
	{
		return text_;
	}

	public final boolean hasSignificantText()
	{
		// Trims first, so "  " is not significant.
		return (getCurrent(true).length() != 0);
	}

	public String toString()
	{
		StringBuffer s = new StringBuffer(200);

		s.append(CLASS_NAME).append("[").append("textField=").append(getTextField().toString()).append(
						",state=").append(state_).append(",listeners=").append(listeners_.toString()).append(
						"]");

		return new String(s);
	}
}
