/*
 * Gives a combo box editor that swaps BasicComboBoxEditor's own text field for an
 * IhsJRestrictedTextField built from the constructor arguments, passes it to
 * IhsLookAndFeel.enableCopyAndPaste, and forwards key listeners to it.
 */
package com.syrerio.ihs.reuse.jgui;

import java.awt.event.KeyAdapter;

import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * Combo box editor whose editor component is an IhsJRestrictedTextField.
 */

public class IhsJRestrictedTextFieldComboBoxEditor extends BasicComboBoxEditor {

    public IhsJRestrictedTextFieldComboBoxEditor( int length ) {
       editor = new IhsJRestrictedTextField(null, length);
       IhsLookAndFeel.enableCopyAndPaste(editor);  
    }

    public IhsJRestrictedTextFieldComboBoxEditor(String value, int length) {
        editor = new IhsJRestrictedTextField(value, length);
        IhsLookAndFeel.enableCopyAndPaste(editor);  
    }

    public IhsJRestrictedTextFieldComboBoxEditor(String value, String regularExpression, int length) {
        editor = new IhsJRestrictedTextField(value, regularExpression, length);
        IhsLookAndFeel.enableCopyAndPaste(editor);  
    }

    /**
     * Adds the listener to the inner text field, because this editor object is not itself a
     * component, so typed keys reach the listener only through the field.
     */
    public void addKeyListener(KeyAdapter keyListener) {
       editor.addKeyListener(keyListener);
    }
}
