package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.commondefs.IhsASettings;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import javax.swing.JFrame;

/**
 * This class binds IHS components with some generic behavior plus our
 * conventions;
 * <ul>
 * <li> Set the title bar icon.
 * <li> Set the look and feel.
 * </ul>
 */

public class IhsJFrame extends JFrame
{
    private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n" +
                                           "5697-ENV\n" +
                                           "(c)Example Corp. 1997,2002\n" +
                                           "All rights reserved";

    private static final String CLASS_NAME = "IhsJFrame";

    private static final String RASconstructor1   = CLASS_NAME+":IhsJFrame";

    /**
     * Constructor for this class
     */

    public IhsJFrame()
    {
        // Placeholder title, with the title bar icon turned on.
        this("I need a title", true);
    }

    /**
     * Constructor for this class
     *
     * @param title  The title of the frame
     */

    public IhsJFrame(String title)
    {
        this(title, true);
    }

    /**
     * Constructor for this class
     *
     * @param title  The title of the frame
     * @param fIcon  true to set the title bar icon
     */

    public IhsJFrame(String title, boolean fIcon)
    {
        super(title);

        // The frame is titled by super() before the icon and look and feel are applied.
        boolean on = IhsRAS.traceOn(64, 16);
        long t = on ? IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(title)) : 0L;

        // Set the icon.
        if (fIcon)
           IhsJBaseFrame.setIcon( IhsProduct.getProperty("Titlebar_Icon"), this );
        // Set the look and feel.
        if (IhsTopologyInterface.getTopologyInterface().getSchemeProperties() != null)
        {
            // The C54 setting picks the look and feel only when scheme properties exist. Any value
            // other than "native" or "metal" leaves the look and feel unchanged.
            if ( ((IhsASettings) IhsSettings.getSettings()).getProperty("C54").equals("native"))
                IhsLookAndFeel.setLookAndFeel(this, false);
            else if ( ((IhsASettings) IhsSettings.getSettings()).getProperty("C54").equals("metal"))
            IhsLookAndFeel.setLookAndFeel(this, true);
        }
        else
            // No scheme properties: default to METAL
            IhsLookAndFeel.setLookAndFeel(this, true);

        if (on) IhsRAS.methodExit(RASconstructor1,t);
    }


}
