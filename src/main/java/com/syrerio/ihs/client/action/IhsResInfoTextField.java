/*
 * Provides a read-only text field for resource values. setText swaps the marker string "-?-" for
 * the no-data message text. getText returns the content with surrounding whitespace trimmed.
 * isValid, once the field has a document, reports whether that trimmed content is non-empty.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.nls.IhsResInfoProp;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsResInfoTextField extends IhsJTextField
{
    private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
                                            "5697-GEM\n" +
                                            "(c)Example Corp 1997,2001\n" +
                                            "All rights reserved";


    // text messages
    private final static String CLASS_NAME = "IhsResInfoTextField";
    private final static String RASconstructor = CLASS_NAME + ":IhsResInfoTextField";
    private final static String RASsetText     = CLASS_NAME + ":setText";
    private final static String RASisValid     = CLASS_NAME + ":isValid";

    /**
     * Looked up once, when the class is first initialized, and shared by every instance.
     */
    private final static String NO_DATA = IhsResInfoProp.get().getText("RI_NO_DATA_AVAILABLE");

//-------------------------------------------------------------------------------
    public IhsResInfoTextField(int columns)
//-------------------------------------------------------------------------------
    {
        super(columns);

        // Content changes only through setText; the user cannot type into the field.
        setEditable(false);

        if (IhsRAS.traceOn(1, 16))
            IhsRAS.methodEntryExit(RASconstructor, toString());

    }

//---------------------------------------------------------------------------
    public String getText()
//---------------------------------------------------------------------------
    {
    // trim spaces from beginning and end of string returned

        return super.getText().trim();

    }

//---------------------------------------------------------------------------
    public boolean isValid()
//---------------------------------------------------------------------------
    {
        final String RASmethod = RASisValid;

        // The text field constructor asks this before it has a document.
        if (getDocument() == null)
            return super.isValid();

        boolean tracing = IhsRAS.traceOn(1, 2);

        long MethodId = 0;

        if (tracing)
            MethodId = IhsRAS.methodEntry(RASmethod, toString());

        // Uses the trimmed getText, so a field holding only spaces counts as empty: "   " gives
        // length 0 and therefore false.
        boolean retVal = getText().length() != 0;

        if (tracing)
            IhsRAS.methodExit(RASmethod, MethodId, IhsRAS.toString(retVal));

        return retVal;
    }

//-----------------------------------------------------------------------------
    public void setText(String s)
//-----------------------------------------------------------------------------
    {

        final String RASmethod = RASsetText;

        boolean tracing = IhsRAS.traceOn(1, 2);

        long MethodId = 0;

        if (tracing)
            MethodId = IhsRAS.methodEntry(RASmethod,
                                          IhsRAS.toString(s));

        // Only an exact match of the marker is replaced; " -?- " with surrounding spaces is shown
        // as given.
        if (s.equals("-?-"))
        {

            super.setText(NO_DATA);

        }
        else
            super.setText(s);

        if (tracing)
            IhsRAS.methodExit(RASmethod, MethodId, toString());

    }

//------------------------------------------------------------------------------
    public String toString()
//------------------------------------------------------------------------------
    {

        StringBuffer sbuf = new StringBuffer(100);
        // Wraps the parent's text as IhsResInfoTextField[base={...}].
        sbuf.append(CLASS_NAME).append("[").append("base={").append(super.toString()).append("}").append("]");

        return new String(sbuf);

    }

}
