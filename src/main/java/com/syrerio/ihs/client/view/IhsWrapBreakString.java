/*
 * Builds, once per run, the set of characters at which label text may wrap, and hands it out as a
 * single string. The first call to get creates the instance, loads a properties file from the
 * server and concatenates the qualifying values. Later calls return the same instance without
 * reloading. If loading throws IhsServerEx, the user may be warned, and a fixed default set
 * replaces anything gathered so far.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

//*****************************************************************************************
/**
 * Singleton class used to provide break characters for word wrapping labels.
 */
//*****************************************************************************************
public class IhsWrapBreakString
{
    private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n" + "5697-GEM\n" + "(c)Sample Vendor 1997,2001\n"
            + "All rights reserved";

    private static final String CLASS_NAME = "IhsWrapBreakString";

    private static final String RAScon = CLASS_NAME + ":IhsWrapBreakString";

    private static IhsWrapBreakString IhsWrapBreakString_ = null;
    /**
     * Shared by all callers through getString, and built up by concatenation only during the first
     * get.
     */
    private static String wrapString_ = new String();

    //***************************************************************************
    /**
    * Creates the instance of IhsWrapBreakString
    */
    public static IhsWrapBreakString get()
    {
        if (IhsWrapBreakString_ == null)
        {
            // The instance is stored before loading starts, so a failed load still leaves a
            // non-null instance and the load is not retried.
            IhsWrapBreakString_ = new IhsWrapBreakString();

            try
            {
                labelBreaks_ = new IhsDemoProperties(LABEL_BREAKS_PROPERTY_NAME);
                labelBreaks_.loadNLS();
                Enumeration keyEnum = labelBreaks_.keys();
                String LBpropertyValue = null;
                String notFound = "Text not found in bundle";
                while (keyEnum.hasMoreElements())
                {
                    String key = keyEnum.nextElement().toString();
                    // Keys beginning with an asterisk, a space or a slash are passed over. Every
                    // other key's value is appended in the order the keys enumerate.
                    if (key.substring(0, 1).equals("*") || key.substring(0, 1).equals(" ") || key.substring(0, 1).equals("/"))
                        continue;
                    else
                    {
                        LBpropertyValue = labelBreaks_.getProperty(key);

                        if (!LBpropertyValue.equals(notFound))
                        {
                            // A value of exactly one space is kept untrimmed so that a space can
                            // be a break character. Any other value is trimmed, so " - "
                            // contributes just "-".
                            if (!LBpropertyValue.equals(" "))
                            {
                                LBpropertyValue = LBpropertyValue.trim();
                            }
                            wrapString_ += LBpropertyValue;
                        }
                    }
                }
            }
            catch (IhsServerEx e)
            {
                // The warning dialog and the error log happen only when the client is not handling
                // the problem locally, but the default break set is applied either way.
                if (!IhsClient.getEUClient().handleLocally())
                {
                    IhsMessageBoxData mbd = new IhsMessageBoxData();
                    mbd.setText(IhsMB.get().getText("BadWrapLabelBreaksFile", LABEL_BREAKS_PROPERTY_NAME)).setHelpGroup(
                            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.BadWrapLabelBreaksFile);
                    IhsMessageBox.okMessage(mbd);
                    IhsRAS.error(RAScon, "IO Problems loading " + LABEL_BREAKS_PROPERTY_NAME + " from the server");
                }

                // just use a default set of break characters
                wrapString_ = " _-./\\@):;!#$%}]";
            }
        }
        return IhsWrapBreakString_;
    }

    //***************************************************************************
    /**
    * Gets the string of wrap break characters
    */
    public String getString()
    {
        return wrapString_;
    }

    //***************************************************************************

    private static final String LABEL_BREAKS_PROPERTY_NAME = "wraplabelbreaks.properties";
    private static IhsDemoProperties labelBreaks_;
}
