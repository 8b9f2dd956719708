/*
 * A text field that checks its own input when the user presses Enter or leaves the field, and on
 * success tells its registered update listeners which field changed. The constructors record a
 * default value, a required flag, integer-only input and an optional inclusive range, and attach
 * one ExitValidator as both action and focus listener. The validator reads those settings back
 * from its owner, reports a failure through MacroScreensGUI, or else calls fireUpdateEvent, which
 * passes the field id to each listener's commitData.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.RestrictedTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

/**
 * The macgui type field for the MacroGUI
 */

public class MacroGUITextField extends RestrictedTextField
{
    static class ExitValidator extends FocusAdapter implements ActionListener
    {

        public void actionPerformed(ActionEvent ae)
        {
            validate((TextField) ae.getSource());
        }

        public void focusLost(FocusEvent fe)
        {
            validate((TextField) fe.getSource());
        }

        /**
         * Checks run in order: blank text in a required field, then integer text that does not
         * parse, then the range. The first failure shows an error and returns, and only text that
         * passes all three is committed. Limits of 0 and 0 mean no range, so the range test is
         * skipped.
         */
        private void validate(TextField fld)
        {
            int dumb = -1;

            // Check for blank fields
            if (owner.bReq && fld.getText().length() == 0)
            {
                MacroScreensGUI.error(
                    owner.nls.get("KEY_ERROR"),
                    owner.nls.get("KEY_MACGUI_ERR_REQ_FIELD"));
                // Focus goes back to the failing field, and its text is replaced by the default
                // given to the constructor; nothing is committed.
                fld.requestFocus();
                fld.setText(owner.strDfltVal);
                return;
            }

            // Check bad Integers
            try
            {
                if (((MacroGUITextField) fld).isIntOnly())
                {
                    String tmp = new String(fld.getText());

                    // Empty text passes the integer check here. With a range set it then fails the
                    // range test, because empty text does not parse in isInRange.
                    if (!tmp.equals(""))
                        dumb = Integer.parseInt(tmp);
                }
            }
            catch (NumberFormatException nfe)
            {
                MacroScreensGUI.error(
                    owner.nls.get("KEY_ERROR"),
                    owner.nls.get("KEY_MACGUI_ERR_NUM_FMT_ERROR"));
                fld.requestFocus();
                fld.setText(owner.strDfltVal);
                return;
            }

            // Check for illegal ranges
            if ((owner.minVal == 0 && owner.maxVal == 0)
                || ((MacroGUITextField) fld).isInRange(owner.minVal, owner.maxVal))
            {
                // OK commit the data
                owner.fireUpdateEvent();
            }
            else
            {
                // The message is the range error text followed by the limits; for min 1 and max 99
                // it ends in "1,99". Unlike the other failures, the typed text is kept.
                String strTmp = new String(owner.nls.get("KEY_MACGUI_ERR_RANGE_ERROR"));

                strTmp += new String(Integer.toString(owner.minVal));
                strTmp += new String(",");
                strTmp += new String(Integer.toString(owner.maxVal));
                MacroScreensGUI.error(owner.nls.get("KEY_ERROR"), strTmp);
                fld.requestFocus();
            }
        }

        ExitValidator(MacroGUITextField m)
        {
            this.owner = m;
            this.owner = m;
        }

        private MacroGUITextField owner;
    };

    protected void fireUpdateEvent()
    {
        try
        {
            int i;
            //synch at this point to prevent threads other
            //than the one that fired this event to take off
            //with listeners leaving this call
            Vector l;

            // The list is copied under the same lock that the add and remove methods use, so
            // listeners added or removed during the calls do not change this pass.
            synchronized (this)
            {
                l = (Vector) (GUI_UpdateListeners.clone());
            }
            // Calls go from the last-added listener back to the first. An exception from any
            // listener ends the pass and is dropped, so the remaining listeners are not called.
            for (i = l.size() - 1; i >= 0; i--)
            {
                ((MacroGUIUpdateListener) (l.elementAt(i))).commitData(nFieldId);
            }
        }
        catch (Exception ex)
        {
            return;
        }
    }

    public boolean isIntOnly()
    {
        return bInteger;
    }

    public boolean isRequired()
    {
        return bReq;
    }

    /**
     * Returns -1 both for text that does not parse and for the text "-1".
     */
    public int getInt()
    {
        int iRet = -1;

        try
        {
            iRet = Integer.parseInt(getText());
        }
        catch (NumberFormatException nfe)
        {
            return -1;
        };
        return iRet;
    }

    /**
     * Both bounds are inclusive: with min 1 and max 99, "99" is in range and "100" is not. Text
     * that does not parse, including empty text, is out of range.
     */
    public boolean isInRange(int min, int max)
    {
        int tmp;

        try
        {
            tmp = Integer.parseInt(this.getText());
            if (tmp >= min && tmp <= max)
            {
                return true;
            }
        }
        catch (NumberFormatException nfe)
        {
        };
        return false;
    }

    public void dispose()
    {
        try
        {
            GUI_UpdateListeners.removeAllElements();
        }
        catch (Exception ex)
        {
            return;
        }
    }

    public MacroGUITextField(
        String dfltVal,
        int maxLength,
        int fldId,
        boolean bInt,
        boolean bReq,
        NCoDMsgLoader nls)
    {
        super(maxLength);

        this.strDfltVal = new String(dfltVal);
        this.setMaxLength(maxLength);
        nFieldId = fldId;
        this.nls = nls;
        bInteger = bInt;
        if (bInteger)
            allow(this.intCharsOnly.toCharArray());
        this.bReq = bReq;
        minVal = 0;
        maxVal = 0;
        GUI_UpdateListeners = new Vector(0);
        // exitValid already exists here, because field initializers run before the constructor
        // body.
        this.addActionListener(exitValid);
        this.addFocusListener(exitValid);
    }

    /**
     * Always integer-only; min and max bound the value inclusively, unless both are 0.
     */
    public MacroGUITextField(
        String dfltVal,
        int maxLength,
        int fldId,
        boolean bReq,
        NCoDMsgLoader nls,
        int min,
        int max)
    {
        super(maxLength);

        this.strDfltVal = new String(dfltVal);
        this.setMaxLength(maxLength);
        nFieldId = fldId;
        this.nls = nls;
        bInteger = true;
        allow(this.intCharsOnly.toCharArray());
        this.bReq = bReq;
        minVal = min;
        maxVal = max;
        GUI_UpdateListeners = new Vector(0);
        this.addActionListener(exitValid);
        this.addFocusListener(exitValid);
    }

    public synchronized void addMacroGUIUpdateListener(MacroGUIUpdateListener aListener)
    {
        GUI_UpdateListeners.addElement(aListener);
    }
    public synchronized void removeMacroGUIUpdateListener(MacroGUIUpdateListener aListener)
    {
        GUI_UpdateListeners.removeElement(aListener);
    }

    private String intCharsOnly = new String("-0123456789");
    protected String strDfltVal;
    protected Vector GUI_UpdateListeners;
    protected boolean bInteger;
    protected NCoDMsgLoader nls;
    protected boolean bReq;
    protected int nFieldId;
    protected int minVal;
    protected int maxVal;
    private ExitValidator exitValid = new ExitValidator(this);
}; /* end MacroGUITextField class */
