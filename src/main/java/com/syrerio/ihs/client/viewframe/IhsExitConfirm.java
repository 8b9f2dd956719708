/*
 * Asks whether to save before exiting, then hands the answer to the owning view frame through
 * exitAllTheWay with one of three codes. The constructor builds the warning icon, message and four
 * buttons, sizes the dialog to its contents, centers it on screen and shows it. The action method
 * maps each button to a code, then disposes the dialog, except help, which leaves it open. The
 * handleEvent method treats closing the window, Enter and Escape all as a request not to exit.
 */
package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctCanvas;
import com.welmeno.jct.JctLabelArea;
import com.welmeno.jct.JctPanel;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.gui.IhsTabDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Panel;
import java.awt.Toolkit;

/**
 * Modal dialog that asks the user whether to save before exiting.
 * 
 * The constructor builds the warning text and the yes, no, cancel and
 * help buttons, then centers and displays the dialog.
 */

public class IhsExitConfirm extends IhsTabDialog
{
    private static final String COPYRIGHT = "Licensed Materials-Property of Acme Vendor\n5697-B83\n(C)Copyright Acme Vendor 1997\n(C)Copyright Acme Labs,an Acme Vendor unit 1997\nAll rights reserved\nUS Government Users Restricted Rights-Use,duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Vendor";
    private static final String CLASS_NAME = "IhsExitConfirm";
    private static final String RASconstructor1 = "IhsExitConfirm:IhsExitConfirm()";
    private static final String RAShandleEvent = "IhsExitConfirm:handleEvent(evt)";

    /**
     * Decision codes passed to exitAllTheWay; only the view frame interprets them.
     */
    public static final int DO_NOT_EXIT = 0;
    public static final int EXIT_WITHOUT_SAVING = 1;
    public static final int SAVE_AND_EXIT = 2;

    public IhsExitConfirm(IhsViewFrame viewFrame)
    {
        super(viewFrame, IhsNLSText.getNLSText(3800), true);
        viewFrame_ = viewFrame;   
        Panel buttonPanel = new Panel();
        JctPanel information = new JctPanel();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        setLayout(new BorderLayout());
        information.setLayout(new BorderLayout());

        JctCanvas image = new JctCanvas(
            IhsTopologyInterface.getTopologyInterface().getViewCache().getImage(
                "warning.gif"), new Dimension(40, 40));
        information.add("West", image);

        JctLabelArea instruction = new JctLabelArea(IhsNLSText.getNLSText(4020));
        information.add("Center", instruction);

        // buttonPanel
        yesButton_.enable();
        buttonPanel.add(yesButton_);
        noButton_.enable();
        buttonPanel.add(noButton_);
        cancelButton_.enable();
        buttonPanel.add(cancelButton_);
        helpButton_.enable();
        buttonPanel.add(helpButton_);

        // exitConfirm
        add("Center", information);
        add("South", buttonPanel);
        // Creates the native peer first, so the minimumSize calls below return real measured
        // sizes.
        addNotify();
        // Width is the message area plus a 20 pixel margin; height stacks the message area and the
        // button row, plus 20.
        resize(information.minimumSize().width + 20, information.minimumSize().height + buttonPanel.minimumSize().height +
               20);
        // Centers the dialog; for example, a 1024x768 screen and a 400x200 dialog give a position
        // of (312, 284).
        move((screenSize.width - size().width) / 2, (screenSize.height - size().height) / 2);
        show();
        
        // Keyboard focus starts on cancel rather than on either exit choice.
        cancelButton_.requestFocus();
    }

    public synchronized boolean action(Event evt, Object arg)
    {
        boolean fHandled = true;

        // A button matches either by being the event target or by the argument equalling its
        // label, so both kinds of action event are recognized.
        if ( (evt.target == yesButton_) || (arg.equals(yesButton_.getLabel())) )
        {
            viewFrame_.exitAllTheWay(SAVE_AND_EXIT);
            this.dispose();
        }
        else if ( (evt.target == noButton_) || (arg.equals(noButton_.getLabel())) )
        {
            viewFrame_.exitAllTheWay(EXIT_WITHOUT_SAVING);
            this.dispose();
        }
        else if ( (evt.target == cancelButton_) || (arg.equals(cancelButton_.getLabel())) )
        {
            viewFrame_.exitAllTheWay(DO_NOT_EXIT);
            this.dispose();
        }
        else if ( (evt.target == helpButton_) || (arg.equals(helpButton_.getLabel())) )
        {
            // The dialog stays open while help is shown, so the user can still choose.
            IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.ExitConfirm);
        }
        else
        {
            fHandled = false;
        }
    
        // Anything not matched above goes to the parent dialog's handling.
        if (fHandled)
        {
            return true;
        }
        else
        {
            return super.action(evt, arg);
        }
    }

    public boolean handleEvent(Event evt)
    {    
        boolean wasHandled = true;
        
        if (evt.id == Event.WINDOW_DESTROY)
        {
            viewFrame_.exitAllTheWay(DO_NOT_EXIT);
            this.dispose();
        }
        else if (evt.id == Event.KEY_PRESS)
        {
            // Enter does not confirm yes; like Escape it cancels the exit.
            if (evt.key == ENTER)
            {
                viewFrame_.exitAllTheWay(DO_NOT_EXIT);
                this.dispose();
            }
            else if (evt.key == ESCAPE)
            {
                viewFrame_.exitAllTheWay(DO_NOT_EXIT);
                this.dispose();
            }
            else
            {
                // Other keys go to the parent so normal keyboard handling keeps working.
                wasHandled = super.handleEvent(evt);
            }
        }
        else
        {
            wasHandled = super.handleEvent(evt);
        }
            
        return wasHandled;
    }

    /**
     * Field initializers run before the constructor body, so these buttons already exist when the
     * constructor enables and adds them.
     */
    private IhsTabButton yesButton_ = new IhsTabButton(IhsNLSText.getNLSText(14017));
    private IhsTabButton noButton_ = new IhsTabButton(IhsNLSText.getNLSText(14018));
    private IhsTabButton cancelButton_ = new IhsTabButton(IhsNLSText.getNLSText(1520)
        );
    private IhsTabButton helpButton_ = new IhsTabButton(IhsNLSText.getNLSText(1550));

    /**
     * Owning frame that receives the exit decision; set once in the constructor.
     */
    private IhsViewFrame viewFrame_;
    /**
     * Key codes compared against evt.key: newline for Enter and 27, the ASCII Escape code.
     */
    private static final int ENTER = '\n';
    private static final int ESCAPE = 27;

}
