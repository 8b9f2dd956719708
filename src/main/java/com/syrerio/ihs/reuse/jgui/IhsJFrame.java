/*
 * Frame whose constructor can set the title-bar icon from the product property Titlebar_Icon and
 * then chooses a look and feel. The shorter constructors supply a title and pass true for the icon
 * flag.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import javax.swing.JFrame;

public class IhsJFrame extends JFrame
{
        private static final String CLASS_NAME             = "IhsJFrame";
        private static final String RASconstructor1        = "IhsJFrame:IhsJFrame";

        public IhsJFrame()
        {
                this("I need a title", true);
        }


        public IhsJFrame(String s)
        {
                this(s, true);
        }

        public IhsJFrame(String s, boolean setIcon)
        {
                super(s);
                boolean traceOn = IhsRAS.traceOn(64, 16);
                long rasCookie = 0;

                if (traceOn)
                        rasCookie = IhsRAS.methodEntry(RASconstructor1,
                                             IhsRAS.toString(s));

                // Skipped only when a caller passes false; the no-argument and one-argument
                // constructors always pass true.
                if (setIcon)
                    IhsJBaseFrame.setIcon(IhsProduct.getProperty("Titlebar_Icon"), this);

                // Insure Look and Feel
                if (IhsTopologyInterface.getTopologyInterface().getSchemeProperties()!=null)
                {
                    // When scheme properties are present, setting C54 decides: native passes
                    // false, metal passes true, and any other value makes no look-and-feel call.
                    // Without scheme properties, the else branch passes true, the same as metal.
                    if (IhsSettings.getSettings().getProperty("C54").equals("native") )
                    {
                        IhsLookAndFeel.setLookAndFeel(this, false);
                    }
                    else if (IhsSettings.getSettings().getProperty("C54").equals("metal") )
                    {
                        IhsLookAndFeel.setLookAndFeel(this, true);
                    }
                }
                else
                    IhsLookAndFeel.setLookAndFeel(this, true);

                if (traceOn)
                        IhsRAS.methodExit(RASconstructor1, rasCookie);
        } // constructor

}
