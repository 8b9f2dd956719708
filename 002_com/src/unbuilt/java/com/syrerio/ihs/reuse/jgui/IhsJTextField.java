/*
 * A single-line text field that adds copy and paste key bindings, selects all of its text when it
 * gains focus and clears the selection when it loses focus. It also keeps two remembered strings.
 * The default text is stored by setDefaultValue and written back by defaultValue. The reset text
 * is stored by setResetValue, written back by resetValue and compared with the current text by
 * isChangedTrimmed. Each of these methods wraps its work in IhsRAS entry and exit tracing when
 * tracing is on, passing the token returned at entry to the exit call.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.gui.IhsIManagedComponent;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class IhsJTextField extends JTextField implements IhsIManagedComponent {

    private static final String COPYRIGHT = "Licensed Materials-Property of Example Ltd.\n5697-ENV\n(c)Example Ltd. 1997,2002\nAll rights reserved";
    private static final String CLASS_NAME = "IhsJTextField";

    /**
     * Method names passed to IhsRAS so that trace records identify which member ran.
     */
    private static final String RASresetValue       = CLASS_NAME + ":resetValue";
    private static final String RASsetDefaultValue  = CLASS_NAME + ":setDefaultValue";
    private static final String RASsetResetValue1   = CLASS_NAME + ":setResetValue(text)";
    private static final String RASsetResetValue2   = CLASS_NAME + ":setResetValue()";
    private static final String RASdefaultValue     = CLASS_NAME + ":defaultValue";
    private static final String RASisChangedTrimmed = CLASS_NAME + ":isChangedTrimmed";
    
    public IhsJTextField() {
        super();
        IhsLookAndFeel.enableCopyAndPaste(this);
        this.addFocusListener(new RFocusAdapter(this));
    }
    
    public IhsJTextField(int col) {
        super(col);
        IhsLookAndFeel.enableCopyAndPaste(this);
        this.addFocusListener(new RFocusAdapter(this));
    }
    
    public IhsJTextField(String initialStr) {
        super(initialStr);
        IhsLookAndFeel.enableCopyAndPaste(this);
        this.addFocusListener(new RFocusAdapter(this));
    }
    
    public IhsJTextField(String initialStr, int col) {
        super(initialStr, col);
        IhsLookAndFeel.enableCopyAndPaste(this);
        this.addFocusListener(new RFocusAdapter(this));
    }
    
    /**
     * Unlike the other constructors, this one registers no focus adapter, so its text is not
     * selected when it gains focus.
     */
    public IhsJTextField(Document doc, String s, int i) {
        super(doc,s,i);
        IhsLookAndFeel.enableCopyAndPaste(this);
    }

    /**
     * Text written back by defaultValue; it is null until setDefaultValue is called.
     */
    private String defaultText_ = null;
    
    /**
     * Focus listener bound to one field. Gaining focus selects the whole text so that typing
     * replaces it, and losing focus collapses the selection to the start.
     */
    protected static class RFocusAdapter extends FocusAdapter {
        private final IhsJTextField textField;
        
        protected RFocusAdapter(IhsJTextField textField) {
            this.textField = textField;
        }
        
        public void focusGained(FocusEvent fe) {
            textField.selectAll();
        }
        
        public void focusLost(FocusEvent fe) {
            textField.select(0,0);
        }
    }

    public void defaultValue() {
        boolean traceOn = IhsRAS.traceOn(64, 2);
        long traceToken = 0L;

        if (traceOn)
            traceToken = IhsRAS.methodEntry(RASdefaultValue, this.toString());

        // Requires setDefaultValue to have stored a non-null text first.
        IhsAssert.notNull(defaultText_);
        
        this.setText(defaultText_);
        
        if (traceOn)
            IhsRAS.methodExit(RASdefaultValue, traceToken, this.toString());
    }

    public boolean isChangedTrimmed() {
        boolean traceOn = IhsRAS.traceOn(64, 2);
        long traceToken = 0L;

        if (traceOn)
            traceToken = IhsRAS.methodEntry(RASisChangedTrimmed, this.toString());

        // Leading and trailing blanks are ignored on both sides, so a reset text of "abc" and a
        // current text of " abc " count as unchanged. resetText_ must have been set before this
        // call.
        boolean changed = !resetText_.trim().equals(this.getText().trim());
        
        if (traceOn)
            IhsRAS.methodExit(RASisChangedTrimmed, traceToken, IhsRAS.toString(changed));

        return changed;
    }

    /**
     * Paste is skipped on a read-only field.
     */
    public void paste(){
        if ( this.isEditable() )
            super.paste();
    }

    /**
     * Baseline text for resetValue and isChangedTrimmed; it is null until setResetValue is called.
     */
    private String resetText_ = null;
    
    public void resetValue() {
        boolean traceOn = IhsRAS.traceOn(64, 2);
        long traceToken = 0L;

        if (traceOn)
            traceToken = IhsRAS.methodEntry(RASresetValue, this.toString());

        IhsAssert.notNull(resetText_);

        this.setText(resetText_);

        if (traceOn)
            IhsRAS.methodExit(RASresetValue, traceToken, this.toString());
    }
    
    public void setDefaultValue(String text) {
        boolean traceOn = IhsRAS.traceOn(64, 2);
        long traceToken = 0L;

        if (traceOn)
            traceToken = IhsRAS.methodEntry(RASsetDefaultValue, this.toString(), IhsRAS.toString(text));

        defaultText_ = text;

        if (traceOn)
            IhsRAS.methodExit(RASsetDefaultValue, traceToken, this.toString());
    }

    public void setResetValue() {
        boolean traceOn = IhsRAS.traceOn(64, 2);
        long traceToken = 0L;

        if (traceOn)
            traceToken = IhsRAS.methodEntry(RASsetResetValue2);
        
        // Takes the text shown now as the new baseline by delegating to the one-argument form,
        // which does the storing and its own tracing.
        setResetValue(this.getText());
        
        if (traceOn)
            IhsRAS.methodExit(RASsetResetValue2, traceToken);
    }
    
    public void setResetValue(String text) {
        boolean traceOn = IhsRAS.traceOn(64, 2);
        long traceToken = 0L;

        if (traceOn)
            traceToken = IhsRAS.methodEntry(RASsetResetValue1, this.toString(), IhsRAS.toString(text));
        
        resetText_ = text;

        if (traceOn)
            IhsRAS.methodExit(RASsetResetValue1, traceToken, this.toString());
    }
}
