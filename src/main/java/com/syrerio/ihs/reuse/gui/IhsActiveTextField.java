/*
 * Wraps an AWT TextField and turns its raw events into named action commands for the listeners
 * registered through the manager. Each text change moves a three-value state between empty and
 * holding non-blank text, and a notification goes out only when that state flips, so continued
 * typing doesn't repeat events. Pressing Enter fires the default action, unless the trimmed text
 * is blank and the constructor flag did not allow that.
 */
package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class IhsActiveTextField
{
    private final static String CLASS_NAME = "IhsActiveTextField";

    public final static String DEFAULT_ACTION = CLASS_NAME + ".DefaultAction";
    public final static String TEXT_SET   = CLASS_NAME + ".Text.Set";
    public final static String TEXT_EMPTY = CLASS_NAME + ".Text.Empty";

    private TextField text_;

    final static int STATE_UNSET = 0;
    final static int STATE_EMPTY = 1;
    final static int STATE_TEXT  = 2;
    /**
     * Starts unset, so the first text change reports TEXT_SET or TEXT_EMPTY, whichever applies.
     */
    private int state_ = STATE_UNSET;

    private IhsActionListenerManager listeners_ = new IhsActionListenerManager();
    /**
     * When true, Enter fires DEFAULT_ACTION even while the field is blank.
     */
    private boolean bAllowEnterEvtWhenEmpty_ = false;

    public IhsActiveTextField( TextField text )
    {
        this( text, false );
    }

    public IhsActiveTextField( TextField text, boolean bAllowEnterEvt )
    {
        text_ = text;
        bAllowEnterEvtWhenEmpty_ = bAllowEnterEvt;
        text_.addActionListener( new ATF_ActionListener() );
        text_.addTextListener  ( new ATF_TextListener()   );
    }

    public final String getCurrent( boolean fTrimmed )
    {
        String s = getTextField().getText();
        if (fTrimmed)
            s = s.trim();
        return s;
    }

    public final IhsActionListenerManager getManager()
    {
        return listeners_;
    }

    public final TextField getTextField()
    {
        return text_;
    }

    /**
     * Text made only of whitespace counts as empty: "  " trims to length 0 and gives false.
     */
    public final boolean hasSignificantText()
    {
        return getCurrent(true).length() != 0;
    }

    public String toString()
    {
        StringBuffer s = new StringBuffer(200);
        s.append( CLASS_NAME ).append( "[" )
         .append( "textField=" ).append(getTextField().toString())
         .append( ",state="    ).append(state_)
         .append( ",listeners=").append(listeners_.toString())
         .append( "]" );
        return new String(s);
    }

    class ATF_TextListener implements TextListener
    {
        public void textValueChanged( TextEvent e )
        {
            if (IhsRAS.traceOn(64, 32))
                System.out.println( CLASS_NAME + ".textValueChanged: " + e.toString() );
            if (hasSignificantText())
            {
                // Only a move from unset or empty fires TEXT_SET. Typing "a" then "ab" sends one
                // event, because the second change finds the state already STATE_TEXT.
                switch (state_)
                {
                    default:
                    case STATE_UNSET:
                    case STATE_EMPTY:
                        state_ = STATE_TEXT;
                        listeners_.sendActionEvent( TEXT_SET );
                        break;
                    case STATE_TEXT:
                        break;
                }
            }
            else
            {
                // Clearing the field, or leaving only spaces, sends TEXT_EMPTY once, from either
                // the unset or the text state.
                switch (state_)
                {
                    default:
                    case STATE_UNSET:
                    case STATE_TEXT:
                        state_ = STATE_EMPTY;
                        listeners_.sendActionEvent( TEXT_EMPTY );
                        break;
                    case STATE_EMPTY:
                        break;
                }
            }
        }
    }

    class ATF_ActionListener implements ActionListener
    {
        public void actionPerformed( ActionEvent e )
        {
            if (IhsRAS.traceOn(64, 32))
                System.out.println( CLASS_NAME + ".actionPerformed: " + e.toString() );
            // This reads the current text when Enter is pressed rather than the tracked state.
            if (bAllowEnterEvtWhenEmpty_ || hasSignificantText())
                listeners_.sendActionEvent( DEFAULT_ACTION );
        }
    }

}
