package com.syrerio.ihs.reuse.jgui;

import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * Every constructor enables copy and paste on the editor's text field after super has run, because
 * the editor exists only from then on.
 */
public class IhsJComboBox extends JComboBox {

    public IhsJComboBox() {
        super();
        IhsLookAndFeel.enableCopyAndPaste(getJTextField());
    }

    public IhsJComboBox(Object[] items) {
        super(items);
        IhsLookAndFeel.enableCopyAndPaste(getJTextField());
    }

    public IhsJComboBox(ComboBoxModel aModel) {
        super(aModel);
        IhsLookAndFeel.enableCopyAndPaste(getJTextField());
    }

    public IhsJComboBox(Vector items) {
        super(items);
        IhsLookAndFeel.enableCopyAndPaste(getJTextField());
    }

    /**
     * Utility method.
     * @return the JTextField of the combo box editor
     */
    public JTextField
    getJTextField() {
        // Requires the editor to be a BasicComboBoxEditor whose component is a JTextField. Any
        // other editor makes this cast throw ClassCastException.
        return (JTextField)((BasicComboBoxEditor)getEditor()).getEditorComponent();
    }

    /**
     * Utility method to get the text from the combo box editor.
     * Gets the text not trimmed for blanks.
     *
     * @return the text from the combo box editor.
     */
    public String
    getJTextFieldText() {
        return getJTextFieldText(false);
    }

    /**
     * Utility method to get the text from the combo box editor.
     * Gets the text trimmed for blanks if trimText is passed as true.
     * @param	trimText	boolean indicating whether the contents of the
     *						text field should be trimmed.
     *
     * @return the text from the combo box editor.
     */
    public String
    getJTextFieldText(boolean trimText) {
       	JTextField jtf = getJTextField();

		if(trimText) {
        	return jtf.getText().trim();
		} else {
        	return jtf.getText();
		}
    }

   	/**
     * @return 	true if the TextField portion of the ComboBox is empty
     *			or contains only blanks
     */
    public boolean
    isJTextFieldEmpty() {
		boolean rc = false;

		String value =  getJTextFieldText();

        // trim removes all leading and trailing characters up to the space character, so text such
        // as "  \t" counts as empty.
        if (value.trim().equals("")) {
			rc = true;
		}
		return rc;
    }

     /**
     * Utility method to set the text in the combo box editor.
     */
    public void
    setJTextFieldText(String newText) {
        JTextField jtf = getJTextField();
        jtf.setText(newText);
    }

    /**
     * Utility method to add an ActionListener to the text field in the
     * combo box's editor.
     */
    public void
    addJTextFieldActionListener(ActionListener l) {
        JTextField jtf = getJTextField();
        jtf.addActionListener(l);
    }

    public void addJTextFieldKeyListener(KeyListener obj) {
        JTextField jtf = getJTextField();
        jtf.addKeyListener(obj);
    }
}
