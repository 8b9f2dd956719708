/*
 * Keeps a local user log in its own window. The constructor builds a title banner, a toolbar and a
 * read-only text area, shows the frame and sends "ON" to the server. Other code adds lines through
 * appendLog. The toolbar buttons show help, save the whole log to user.log in the data directory,
 * or clear it. Closing the window sends the matching "OFF" and clears the client's logpanel
 * reference. If the client has no frames left, closing also disables the client window and
 * refreshes the application frame.
 */
package src.ibmflb;

import com.welmeno.jct.Jct3DPanel;
import com.welmeno.jct.JctButton;
import com.welmeno.jct.JctButtonGroup;
import com.welmeno.jct.JctGroupBox;
import com.welmeno.jct.JctManager;
import com.welmeno.jct.JctToolBar;
import com.welmeno.jct.JctTopLevelContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class FLB_LogPanel extends Frame implements ActionListener,
        WindowListener {
    private JctButton attachb, moreb, detb, diskButton, fontButton, helpButton,
            copyButton, pfkButton;
    private FLB_Box attborder;
    public Panel npanel, spanel, choicepnl, wpanel, snpanel, pn1, pn2, pn3, pn4;
    private JctGroupBox cmdBox;
    public TextArea logarea;
    public FLB_NVClient theAppl;

    public FLB_LogPanel(FLB_NVClient theAppl) {
        this.theAppl = theAppl;
        setLayout(new BorderLayout());
        setTitle("Local User Log");
        add("Center", makePanel());
        // pack() then resizes the frame to the preferred size of its components, mostly the 24x100
        // text area. The 550x650 bounds therefore mainly fix the position at 0,0.
        setBounds(0, 0, 550, 650);
        pack();
        setVisible(true);
        // The window listener is added after the frame is shown, and windowClosing relies on it to
        // send "OFF".
        addWindowListener(this);
        // The server gets "ON" with arguments 0, 16 and null. windowClosing sends "OFF" with the
        // same arguments, so the two calls stay paired for the life of the window.
        this.theAppl.sendToServer("ON", 0, 16, null);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == helpButton) {
            theAppl.showFullHelp("FLBHLP16");
        } else if (e.getSource() == fontButton) {
            // The button held in fontButton is the toolbar's "Clear log" button, so this branch
            // empties the text area.
            logarea.setText("");
        } else if (e.getSource() == diskButton) {
            try {
                // The FileOutputStream is opened without append, so each save overwrites user.log
                // with the current contents. println adds one trailing line separator after the
                // text.
                FileOutputStream fileOutput = new FileOutputStream(
                        theAppl.theDatDir + theAppl.fileSep + "user.log");
                PrintWriter outputWriter = new PrintWriter(fileOutput);
                outputWriter.println(logarea.getText());
                outputWriter.close();
                fileOutput.close();
            } catch (IOException ve) {
                // The failure message goes into the log itself, so it becomes part of what the
                // next successful save writes.
                appendLog("Local user log not saved: " + ve.getMessage());
            }
        }
    }

    public void windowClosed(WindowEvent wevt) {
    }

    public void windowDeiconified(WindowEvent wevt) {
    }

    public void windowIconified(WindowEvent wevt) {
    }

    public void windowActivated(WindowEvent wevt) {
    }

    public void windowDeactivated(WindowEvent wevt) {
    }

    public void windowOpened(WindowEvent wevt) {
    }

    /**
     * This is the only non-empty window callback. It tears down the frame and tells the server the
     * log is off.
     */
    public void windowClosing(WindowEvent wevt) {
        JctManager.getManager().unmanageWindow(this);
        dispose();
        // no frames left: disable the window and refresh the application frame
        if (theAppl.theFrames.isEmpty() == true) {
            theAppl.window.setEnabled(false);
            theAppl.applFrame.setVisible(false);
            theAppl.applFrame.setVisible(true);
        }
        theAppl.sendToServer("OFF", 0, 16, null);
        // Clearing this reference tells the rest of the client that no log window is open, so a
        // new one can be created later.
        theAppl.logpanel = null;
    }

    public Jct3DPanel makePanel() {
        Jct3DPanel mpanel = new Jct3DPanel(2, 3, 1, 0, 5, "");
        mpanel.setLayout(new BorderLayout());
        mpanel.add("North", makeNorthPanel());
        mpanel.add("Center", makeCenterPanel());
        return mpanel;
    }

    /**
     * This depends on logarea, which makeCenterPanel creates during construction. Each message
     * gets its own newline.
     */
    public void appendLog(String msg) {
        logarea.append(msg + "\n");
    }

    /**
     * Builds the three toolbar buttons: help, save and clear. Each has a 16x16 icon taken from the
     * client's gifTable and localized text from the resource bundle. Because all three use this
     * frame as their listener, actionPerformed can tell them apart by reference.
     */
    private Panel makeToolBar() {
        JctTopLevelContainer TLC = new JctTopLevelContainer();
        Panel bbar = TLC.getContents();
        bbar.setLayout(new GridLayout(1, 1));
        JctToolBar toolBar = new JctToolBar();
        toolBar.setDragLookEnable(false);
        JctButtonGroup bgroup = new JctButtonGroup();
        helpButton = new JctButton(null, (Image) theAppl.gifTable.get("hlp"),
                null, new Dimension(16, 16), 1,
                (String) theAppl.FLBrb.handleGetObject("LogPhelp"), null, null);
        bgroup.add(helpButton);
        helpButton.addActionListener(this);
        diskButton = new JctButton(null, (Image) theAppl.gifTable.get("disk"),
                null, new Dimension(16, 16), 1,
                (String) theAppl.FLBrb.handleGetObject("Save Local User Log"),
                null, null);
        bgroup.add(diskButton);
        diskButton.addActionListener(this);
        fontButton = new JctButton(null, (Image) theAppl.gifTable.get("new"),
                null, new Dimension(16, 16), 1,
                (String) theAppl.FLBrb.handleGetObject("Clear log"), null, null);
        bgroup.add(fontButton);
        fontButton.addActionListener(this);
        toolBar.add(bgroup);
        bbar.add(toolBar);
        return bbar;
    }

    public Panel makeCenterPanel() {
        Panel cpanel = new Panel();
        // The area is not editable, so its contents change only through appendLog and the clear
        // button. The Courier font keeps columns aligned.
        logarea = new TextArea(24, 100);
        logarea.setEditable(false);
        logarea.setFont(new Font("Courier", Font.PLAIN, 12));
        cpanel.setLayout(new BorderLayout());
        Jct3DPanel apn = new Jct3DPanel(1, 3, 2, 0, 5, "");
        apn.setLayout(new BorderLayout());
        apn.add("Center", logarea);
        cpanel.add("Center", apn);
        cpanel.add("North", makeToolBar());
        return (cpanel);
    }

    public Jct3DPanel makeNorthPanel() {
        Jct3DPanel npnl = new Jct3DPanel(1, 3, 2, 0, 5, "");
        // This is the colored banner inside the north panel. Its font name comes from the resource
        // bundle, and it is drawn bold italic at size 18.
        Jct3DPanel spanel = new Jct3DPanel(1, 1, 2, 1, 0, "");
        spanel.setFont(new Font((String) theAppl.FLBrb.handleGetObject("Logfont"),
                Font.BOLD | Font.ITALIC, 18));
        spanel.setBackground(Color.blue);
        spanel.setForeground(Color.yellow);
        spanel.add(new Label((String) theAppl.FLBrb.handleGetObject("User log"),
                Label.CENTER));
        npnl.add(spanel);
        return (npnl);
    }
}
