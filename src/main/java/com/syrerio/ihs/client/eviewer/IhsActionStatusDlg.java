/*
 * Shows a window with a read-only text area and Close and Help buttons for one event. It stays
 * registered as an observer of the parent event viewer while open. The window closes when Close is
 * pressed, when the window is closed, when Escape is pressed, or when the parent sends any
 * notification. All four paths go through closeWindow, which unregisters from the parent before
 * disposing of the window.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.nls.IhsEV;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tecevent.IhsTECEvent;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

/**
 * Serves as both the Observer of the parent viewer and the ActionListener of the Close button, so
 * the parent's notifications and the button's clicks reach this one object.
 */
class IhsActionStatusDlg extends Frame implements Observer, ActionListener
{

    //---------------------------------------------------------------------------
    // Constants
    //---------------------------------------------------------------------------
    private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsActionStatusDlg";

    // for tracing
    private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME + "()";
    private static final String RASactionPerformed = CLASS_NAME + ":actionPerformed(ActionEvent)";
    private static final String RASupdate = CLASS_NAME + ":update()";

    /**
     * These trace names label the methods of the nested adapter classes below rather than this
     * class.
     */
    private static final String RASwindowClosing = "RWindowAdapter:windowClosing(WindowEvent)";
    private static final String RASkeyPressed = "RKeyAdapter:keyPressed(KeyEvent)";

    private static final int ESCAPE = KeyEvent.VK_ESCAPE;

    //---------------------------------------------------------------------------
    // Private instance variables
    //---------------------------------------------------------------------------
    private IhsTECEvent event_;
    private TextArea textMessage_;
    private IhsTabButton butClose_;
    private IhsTabButton butHelp_;
    private IhsEventViewer parent_;

    //---------------------------------------------------------------------------
    // IhsActionStatusDlg
    //
    //   Constructor Contract:
    //
    //      PRE:  Initialized object
    //            About to create the action status dialog
    //
    //      POST: Created the action status dialog and registered it as an
    //            observer of the parent event viewer
    //
    //      RETURN:  Nothing
    //
    //---------------------------------------------------------------------------
    public IhsActionStatusDlg(IhsEventViewer parent, IhsTECEvent event)
    {
        // Tracing is decided once on entry, and the timestamp from methodEntry is handed back to
        // methodExit so the two trace records can be paired; the other traced methods follow the
        // same pattern.
        boolean isTraced = IhsRAS.traceOn(16, 16);
        long ts = 0;
        if (isTraced)
            ts = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(parent), IhsRAS.toString(event));

        parent_ = parent;
        // Registering here means any later notification from the parent closes this window, and
        // closeWindow removes the registration again.
        parent_.addObserver(this);
        event_ = event;

        setTitle(IhsEV.get().getText("ActionStatusDlgTitle") + "11841321839");
        setBackground(Color.lightGray);

        // The area is 30 rows by 80 columns in a fixed-width font and is not editable, so the
        // shown message cannot be changed from the keyboard.
        textMessage_ = new TextArea(30, 80);
        textMessage_.setFont(new Font("Courier", Font.PLAIN, 14));
        textMessage_.setText("Here is the action status...");
        textMessage_.setEditable(false);

        Panel buttons = new Panel();
        buttons.setLayout(new FlowLayout());
        buttons.add(butClose_ = new IhsTabButton(IhsNLSText.getNLSText("CloseButton")));
        buttons.add(butHelp_ = new IhsTabButton(IhsNLSText.getNLSText("HelpButton")));

        // A Frame uses BorderLayout by default, so the text area takes all the space the button
        // row along the bottom does not use.
        add("Center", textMessage_);
        add("South", buttons);
        setSize(IhsDesktop.percentageSize(60, 40));

        addWindowListener(new RWindowAdapter(this));
        addKeyListener(new RKeyAdapter(this));
        butClose_.addActionListener(this);

        if (isTraced)
            IhsRAS.methodExit(RASconstructor1, ts);
    }

    //---------------------------------------------------------------------------
    // actionPerformed
    //
    //   Action Contract:
    //
    //      PRE:   Loaded application
    //             Viewing ActionStatusDlg window
    //
    //      PARAM: ActionEvent actionEvent describing the user's interaction
    //                      with the window
    //
    //      POST:  Performed all processing which resulted from the actionEvent
    //
    //      RETURN: Nothing.
    //---------------------------------------------------------------------------
    public void actionPerformed(ActionEvent actionEvent)
    {

        boolean isTraced = IhsRAS.traceOn(16, 2);
        long methodTS = 0;
        if (isTraced)
            methodTS = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(actionEvent));

        // The identity test with butClose_ is tried first, so the cast and label comparison only
        // run for some other source. That source is accepted when its label equals the same
        // localized Close text the button was built with; any other source leaves the window open.
        if ((actionEvent.getSource() == butClose_)
            || (((Button) actionEvent.getSource()).getLabel().equals(IhsNLSText.getNLSText("CloseButton"))))
        {
            closeWindow();
        }

        if (isTraced)
            IhsRAS.methodExit(RASactionPerformed, methodTS);
    }

    //---------------------------------------------------------------------------
    // closeWindow
    //
    //   Close Contract:
    //
    //      PRE:   Initialized and loaded object
    //             About to close window
    //
    //      POST:  Stopped observing the parent and closed this window
    //
    //      RETURN: Nothing.
    //---------------------------------------------------------------------------
    private void closeWindow()
    {
        // Unregistering before dispose stops the parent from notifying a window that is gone, and
        // because update also calls this method, a notification both closes the window and ends
        // the subscription.
        parent_.deleteObserver(this);
        dispose();
    }

    //---------------------------------------------------------------------------
    // update
    //
    //   Default Contract:
    //
    //      PRE:  Initialized and loaded object
    //
    //      POST: Closed this window
    //
    //      RETURN:  Nothing
    //
    //---------------------------------------------------------------------------
    public final void update(Observable o, Object arg)
    {
        // Any notification closes the window, whatever Observable sent it and whatever arg holds;
        // the trace record comes after the close and records both o and arg.
        closeWindow();
        if (IhsRAS.traceOn(16, 256))
            IhsRAS.methodEntryExit(RASupdate, IhsRAS.toString(o), IhsRAS.toString(arg));
    }

    //-------------------------------------------------------------------------
    // INNER CLASS RWindowAdapter
    //
    //   Purpose:  Trace and close the window on windowClosing events
    //
    //-------------------------------------------------------------------------
    static class RWindowAdapter extends WindowAdapter
    {

        /**
         * As a static nested class it reaches the dialog only through this field, yet it may still
         * call the private closeWindow because it is nested in the same class.
         */
        private final IhsActionStatusDlg dialog;

        RWindowAdapter(IhsActionStatusDlg dialog)
        {
            this.dialog = dialog;
        }

        public void windowClosing(WindowEvent e)
        {

            boolean isTraced = IhsRAS.traceOn(16, 2);
            long methodTS = 0;
            if (isTraced)
                methodTS = IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(e));

            dialog.closeWindow();

            if (isTraced)
                IhsRAS.methodExit(RASwindowClosing, methodTS);
        }

    } // RWindowAdapter

    //-------------------------------------------------------------------------
    // INNER CLASS RKeyAdapter
    //
    //   Purpose:  Trace and close the window when Escape is pressed
    //
    //-------------------------------------------------------------------------
    static class RKeyAdapter extends KeyAdapter
    {

        /**
         * Holds the dialog explicitly, as RWindowAdapter does, so that keyPressed can call the
         * dialog's private closeWindow.
         */
        private final IhsActionStatusDlg dialog;

        RKeyAdapter(IhsActionStatusDlg dialog)
        {
            this.dialog = dialog;
        }

        public void keyPressed(KeyEvent ke)
        {

            boolean isTraced = IhsRAS.traceOn(16, 2);
            long methodTS = 0;
            if (isTraced)
                methodTS = IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(ke));

            // Only the Escape key closes the window; every other key is traced and otherwise
            // ignored.
            if (ke.getKeyCode() == ESCAPE)
                dialog.closeWindow();

            if (isTraced)
                IhsRAS.methodExit(RASkeyPressed, methodTS);
        }

    } // RKeyAdapter
}
