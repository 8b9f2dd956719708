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

/**
 * Container class for a JTextField that tracks whether the field
 * holds significant (non-blank) text.
 * <br><br>
 * Registered listeners receive TEXT_SET when the field changes to
 * having text, TEXT_EMPTY when it changes to being blank, and
 * DEFAULT_ACTION when ENTER is pressed in the field while it has text
 * (or always, if empty ENTER events are allowed).
 */
public class IhsJActiveTextField {
    public static final String DEFAULT_ACTION = "IhsJActiveTextField.DefaultAction";
    public static final String TEXT_SET = "IhsJActiveTextField.Text.Set";
    public static final String TEXT_EMPTY = "IhsJActiveTextField.Text.Empty";

    private final static String CLASS_NAME = "IhsJActiveTextField";

    private JTextField text_;

    /**
     * state of the text field has not been determined yet
     */
    final static int STATE_UNSET = 0;

    /**
     * text field has no significant text
     */
    final static int STATE_EMPTY = 1;

    /**
     * text field has significant text
     */
    final static int STATE_TEXT  = 2;

    /**
     * the current state
     */
    private int state_ = STATE_UNSET; // force in at creation time ...

    /**
     * allows a manager to declare this class as a listener
     * so that this object can deliver notification to
     * those listeners on behalf of the actual
     * text field.
     */
    private IhsActionListenerManager listeners_ = new IhsActionListenerManager();

    /**
     * creates a new stateful text field
     * @param text text field to decorate
     */
    public IhsJActiveTextField(JTextField text) {
        this(text, false);
    }
    
    /**
     * creates a new stateful text field
     * @param text text field to decorate
     * @param bAllowEnterEvtWhenEmpty true to send the default action on ENTER even when the field is blank
     */
    public IhsJActiveTextField(JTextField text, boolean bAllowEnterEvtWhenEmpty) {
        // The listeners are attached to the document the field holds now. A document set later
        // with setDocument is not watched.
        text_ = text;
        bAllowEnterEvtWhenEmpty_ = bAllowEnterEvtWhenEmpty;
        text_.addActionListener(new ATF_ActionListener());
        ATF_DocumentListener doclisten = new ATF_DocumentListener();
        text_.getDocument().addDocumentListener(doclisten);
    }

    /**
     * returns the actual text field being managed
     */
    public final JTextField getTextField() {
        return text_;
    }

    /**
     * returns a listener manager that can be used to attach
     * an ActionListener to this ActiveTextField
     */
    public final IhsActionListenerManager getManager() {
        return listeners_;
    }
    
    /**
     * returns a diagnostic string identifying the current settings
     * in this TextField
     */
    public String toString() {
        StringBuffer bufr = new StringBuffer(200);
        bufr.append(CLASS_NAME)
            .append("[").append("textField=").append(getTextField().toString())
            .append(",state=").append(state_)
            .append(",listeners=").append(listeners_.toString())
            .append("]");
        return new String(bufr);
    }

    /**
     * returns the current text of the field, trimmed if requested
     */
    public final String getCurrent(boolean bTrim) {
        String cur = getTextField().getText();
        // Trimming makes whitespace-only text count as empty, so "   " leaves the field in
        // STATE_EMPTY.
        if (bTrim) cur = cur.trim(); // because we will evaluate length soon
        return cur;
    }
    
    public final boolean hasSignificantText() {
        return getCurrent(true).length() != 0;
    }

    /**
     * The field initializer runs before the constructor body, so the value passed to the
     * constructor wins over this false.
     */
    private boolean bAllowEnterEvtWhenEmpty_ = false;
    
    /**
     * triggered for changes to the document
     */
    class ATF_DocumentListener implements DocumentListener {
        
        /**
         * Attribute-only changes also re-evaluate the text. Because decide fires only on a state
         * change, they send nothing unless the blank or non-blank status flips.
         */
        public void changedUpdate(DocumentEvent e) {
            decide();
        }
        public void insertUpdate(DocumentEvent e) {
            decide();
        }
        public void removeUpdate(DocumentEvent e) {
            decide();
        }
        
        /** 
        * process event
        */
        public void decide() {
            // Events fire only on transitions. Typing "a" then "ab" sends TEXT_SET once, and
            // deleting back to "" sends TEXT_EMPTY once.
            if (hasSignificantText()) {
                switch (state_) {
                    case STATE_TEXT:  {
                        // do nothing, already in this state
                        break;
                    }
                    default: {
                        state_ = STATE_TEXT;
                        // so now we must enter the text state
                        listeners_.sendActionEvent(TEXT_SET);
                    }
                }
            } else {
                // text field supposedly has no useful text in it
                switch (state_) {
                    case STATE_EMPTY:  {
                        // do nothing, already in this state
                        break;
                    }
                    default: {
                        state_ = STATE_EMPTY;
                        // so now we must enter the empty state
                        listeners_.sendActionEvent(TEXT_EMPTY);
                    }
                }
            }
        }
    } // end class  ATF_DocumentListener

    /**
     * triggered for TextEvents for the text field
     */
    class ATF_TextListener implements TextListener {
        
        /**
         * Same transition rules as decide, fed by AWT TextEvents instead of document events.
         */
        public void textValueChanged(TextEvent e) {
            if (IhsRAS.traceOn(64, 32)) {
                System.out.println("IhsJActiveTextField.textValueChanged: " + e.toString());
            }

            if (hasSignificantText()) {
                switch (state_) {
                    case STATE_TEXT:  {
                        // do nothing, already in this state
                        break;
                    }
                    default: {
                        state_ = STATE_TEXT;
                        // so now we must enter the text state
                        listeners_.sendActionEvent(TEXT_SET);
                    }
                }
            } else {
                // text field supposedly has no useful text in it
                switch (state_) {
                    case STATE_EMPTY:  {
                        // do nothing, already in this state
                        break;
                    }
                    default: {
                        state_ = STATE_EMPTY;
                        // so now we must enter the empty state
                        listeners_.sendActionEvent(TEXT_EMPTY);
                    }
                }
            }
        }
    } // end class  ATF_TextListener

    /**
     * forwards ENTER in the text field to the listeners
     * as the default action
     */
    class ATF_ActionListener implements ActionListener {
        
        public void actionPerformed(ActionEvent e) {
            if (IhsRAS.traceOn(64, 32)) {
                System.out.println("IhsJActiveTextField.actionPerformed: " + e.toString());
            }

            // A blank field swallows ENTER unless the constructor allowed empty ENTER events.
            if (bAllowEnterEvtWhenEmpty_ || hasSignificantText())  {
                // invoked when ENTER occurs in the text field
                listeners_.sendActionEvent(DEFAULT_ACTION);
            }
        }
    } // end class  ATF_ActionListener
    
} // end IhsJActiveTextField class
