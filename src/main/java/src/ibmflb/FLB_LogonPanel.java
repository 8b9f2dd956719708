/*
 * Builds the client's logon screen and turns what the user types into a logon command for the
 * owning FLB_NVClient. The layout puts an image banner on top, a version label below, a column of
 * lettered cells on the left, the input form in a scrolling centre and four notice lines on the
 * right. Pressing Enter in any form field fills a resource-bundle MessageFormat template with the
 * field values, uppercases the result, routes to the command facility session and calls
 * logonSelected. If the new-password field holds text, a modal box first asks for it again, and
 * jctMsgBoxAction completes the logon with a template that also carries the new password.
 */
package src.ibmflb;

import com.welmeno.jct.Jct3DPanel;
import com.welmeno.jct.JctButton;
import com.welmeno.jct.JctCanvas;
import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.welmeno.jct.JctTopLevelContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.text.MessageFormat;

public class FLB_LogonPanel extends Panel implements JctMsgBoxActionListener, ActionListener, ComponentListener {

    private TextField operid;
    private TextField passwd;
    private TextField newpwd;
    /**
     * Text typed into the verification box; it must equal the trimmed new-password field before
     * anything is sent.
     */
    private String newpasswd;
    private TextField profil;
    private TextField hclog;
    private TextField initcmd;
    private TextField tkeover;
    private Panel ppp;
    private Panel npanel;
    private Panel pp;
    private JctMsgBox messageDialog;
    public String theComp = null;
    public FLB_NVClient theAppl = null;
    public String theComponent;
    private Jct3DPanel mkn;
    private Image bgIm;
    /**
     * True once this panel has sent a logon; every later logon then reconnects the session and
     * resets its status area before sending.
     */
    private boolean loggedon = false;
    /**
     * Static, so every instance reports the size computed by the most recently constructed panel.
     */
    private static int _preferredWidth;
    private static int _preferredHeight;
    private JctButton helpButton;
    /**
     * Non-null while the verification box is open; actionPerformed ignores Enter in text fields
     * until jctMsgBoxAction sets it back to null.
     */
    private JctMsgBox questionDialog = null;
    /**
     * Taken from the client in the constructor; both logon paths pause once while it reports
     * logoff in progress.
     */
    public FLB_Synch logoffECB;
    private Dimension screenSize;
    private ScrollPane fsp;
    private Jct3DPanel finalPanel;
    private Panel panel;

    public FLB_LogonPanel(FLB_NVClient p, String theComp) {
        super();
        // theAppl must be set before makePanel runs, because every builder reads bundle strings
        // and images from it.
        theAppl = p;
        this.theComp = theComp;

        logoffECB = theAppl.logoffFinishedEcb;
        this.setLayout(new BorderLayout());
        add("Center", makePanel());

        // size the panel to the screen, leaving room for the application frame
        Dimension ppScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The height held back is four times the application frame's current height. For example,
        // a 1080-pixel screen with a 60-pixel frame leaves 1080 - 240 = 840 pixels.
        int ppp = 4 * (theAppl.applFrame.getSize().height);

        setSize(ppScreenSize.width, ppScreenSize.height - ppp);
        // Stored so that getPreferredSize returns the same screen-derived size that setSize and
        // setBounds apply here.
        _preferredWidth = ppScreenSize.width;
        _preferredHeight = ppScreenSize.height - ppp;
        this.setBounds(0, 0, ppScreenSize.width, ppScreenSize.height - ppp);
    }

    public Dimension getPreferredSize() {
        return new Dimension(_preferredWidth, _preferredHeight);
    }

    /**
     * Depends on makeCenterPanel having created operid, which the constructor guarantees through
     * makePanel.
     */
    public void reqFocus() {
        operid.requestFocus();
    }

    /**
     * Handles Enter in any of the seven text fields and clicks on the help button. Every text
     * field in the form registers this panel as its listener, and the help button is the only
     * JctButton, so the source type alone selects the branch.
     */
    public void actionPerformed(ActionEvent ae) {

        // An open verification box blocks a second logon attempt from another Enter press.
        if ((ae.getSource() instanceof TextField) && (questionDialog == null)) {
            MessageFormat msgForm1;
            Object[] msgValues;
            Object idParm;
            Object passwdParm;
            String templat;

            // Nothing happens on Enter while the client reports that it is logged on.
            if (!theAppl.loggedon) {
                try {
                    // newpwd field is filled; get verification
                    if (!((newpwd).getText().trim()).equals("")) {
                        // The last argument makes the box modal and its input is masked. The reply
                        // arrives at jctMsgBoxAction, which checks the two entries and sends the
                        // logon.
                        questionDialog =
                                new JctMsgBox(
                                        FLB_Util.getFrame(theAppl),
                                        (String) theAppl.FLBrb.handleGetObject("Verify Password"),
                                        (String) theAppl.FLBrb.handleGetObject("Verify PW1"),
                                        "",
                                        true);
                        questionDialog.getInputField().setEchoChar('*');
                        questionDialog.addJctMsgBoxActionListener(this);
                        questionDialog.setVisible(true);
                    } else {
                        // no new password
                        // Format logon
                        theAppl.takeoverLogon = false;
                        // Only the first character counts, in either case. "Yes" or "y" sets
                        // takeover; "no", "x" or an empty field leaves it false.
                        if (tkeover.getText() != null && tkeover.getText().length() > 0) {
                            if (tkeover.getText().substring(0, 1).toUpperCase().equals("Y"))
                                theAppl.takeoverLogon = true;
                        }
                        // The placeholders are filled by position from msgValues2 below.
                        msgForm1 = new MessageFormat((String) theAppl.FLBrb.handleGetObject("Logon string"));
                        idParm = operid.getText().trim();
                        passwdParm = passwd.getText().trim();
                        // The position sets the placeholder: {0} connection parameters, {1} user
                        // id, {2} password, {3} profile, {4} hardcopy log, {5} initial command
                        // (untrimmed), {6} takeover, uppercased.
                        Object[] msgValues2 =
                                {
                                        theAppl.parms,
                                        idParm,
                                        passwdParm,
                                        profil.getText().trim(),
                                        hclog.getText().trim(),
                                        initcmd.getText(),
                                        tkeover.getText().trim().toUpperCase() };
                        // The user id is recorded on the client before the logon is sent.
                        theAppl.setUserId(operid.getText().trim());
                        msgValues = msgValues2;
                        // The whole command is uppercased, so the password is sent in upper case
                        // whatever case was typed.
                        templat = msgForm1.format(msgValues).toUpperCase();
                        // clear password
                        passwd.setText("");
                        // wait for any logoff activity to complete
                        try {
                            // This is one fixed six-second pause, not a loop. If logoff is still
                            // running afterwards, the logon goes ahead anyway, and an interrupt is
                            // silently ignored.
                            if (logoffECB.isinProgress()) {
                                Thread.sleep(6000);
                            }
                        } catch (Exception t) {
                        }
                        // assign command facility stream and send logon.
                        theAppl.roll(theAppl.theSessMgr.getInfobyInternal(theAppl.FLBrb.getString("Command Facility")));

                        // earlier logon: reconnect the session
                        if (loggedon) {
                            // Only on the second and later logons from this panel. It reconnects,
                            // clears encrpti, finds the command facility session's control panel
                            // in compList by its short name, shows status "Msg20" and clears
                            // sessEnd. The cast expects compList to hold an FLB_FlScrControlPanel
                            // under that key.
                            theAppl.getConnected();
                            theAppl.encrpti = false;
                            String sessKey = theAppl.theSessMgr.getInfobyInternal(theAppl.FLBrb.getString("Command Facility")).getShort();
                            // initialize OIA for the session
                            FLB_FlScrControlPanel fl = (FLB_FlScrControlPanel) theAppl.compList.get(sessKey);
                            fl.updOIA("Msg20");
                            fl.sessEnd = false;
                        }

                        // Set before logonSelected, so the reconnect branch applies next time even
                        // if logonSelected throws.
                        loggedon = true;
                        theAppl.logonSelected(templat);
                    }
                } catch (FLB_InitFailedEx e) {
                    // A failure anywhere in the sequence ends the application with status 1.
                    theAppl.exitHandler_.exit(1);
                }
            } // if not logged on
        } // if return key hit
        else if (ae.getSource() instanceof JctButton) {

            // The help button opens the full help at the logon topic.
            theAppl.showFullHelp("FLBHLP11");
        }

    } // actionPerformed

    /**
     * New password verification dialog
     */
    public void jctMsgBoxAction(JctMsgBoxActionEvent e) {
        MessageFormat msgForm2;
        // Only the verification box registers this listener, so the source is that box.
        JctMsgBox box = (JctMsgBox) e.getSource();
        // Goes on only when the box accepted input and its first button (index 0) was pressed. Any
        // other outcome skips straight to clearing questionDialog.
        if (box.isInputEnabled() && (box.getPressed() == 0)) {

            newpasswd = box.getInput();
            // An empty reply sends nothing and shows no error.
            if (!newpasswd.equals("")) {
                // The field is trimmed but the typed reply is not, so a reply with a trailing
                // space does not match.
                if (newpasswd.equals(newpwd.getText().trim())) {
                    // Format logon
                    try {
                        theAppl.takeoverLogon = false;
                        if (tkeover.getText() != null && tkeover.getText().length() > 0) {
                            if (tkeover.getText().substring(0, 1).toUpperCase().equals("Y"))
                                theAppl.takeoverLogon = true;
                        }
                        msgForm2 = new MessageFormat((String) theAppl.FLBrb.handleGetObject("Logon password string"));
                        // Order must match the placeholders {0} to {7} in "Logon password string";
                        // the new password is {3}, between the old password and the profile.
                        // takeoverLogon is set above from the takeover field.
                        Object[] msgValues = { theAppl.parms, operid.getText().trim(), passwd.getText().trim(), newpasswd, profil.getText().trim(), hclog.getText().trim(), initcmd.getText(), tkeover.getText().trim()};
                        // Uppercasing the whole result also covers the takeover value, which is
                        // not uppercased in msgValues.
                        String templat = msgForm2.format(msgValues).toUpperCase();
                        // clear password
                        passwd.setText("");
                        // clear new password
                        newpwd.setText("");
                        // wait for any logoff activity to complete
                        try {
                            if (logoffECB.isinProgress()) {
                                Thread.sleep(6000);
                            }
                        } catch (Exception t) {
                        }
                        // assign command facility stream and send logon.
                        relogon(templat);
                    } catch (FLB_InitFailedEx ee) {
                        theAppl.exitHandler_.exit(1);
                    }
                } else {
                    // On a mismatch, an error box shows the error image and one button. Both
                    // password fields keep their text, so pressing Enter again retries.
                    new JctMsgBox(
                            FLB_Util.getFrame(theAppl),
                            (String) theAppl.FLBrb.handleGetObject("Password error msg"),
                            (String) theAppl.FLBrb.handleGetObject("Verify PW1"),
                            (Image) theAppl.gifTable.get("Error"),
                            1,
                            true)
                            .setVisible(true);
                }
            }
        }
        // Cleared on every outcome, so Enter in the form fields works again.
        questionDialog = null;
    }

    /**
     * Builds a one-column grid of six red cells, each holding one centred white letter. The font
     * comes from the bundle's "Logfont" name, in bold italic at the given point size (makePanel
     * passes 32). It is set on the container, and the labels inherit it because AWT children
     * without their own font use their parent's.
     */
    public Jct3DPanel makeWestPanel(int size) {
        Jct3DPanel jp;

        jp = new Jct3DPanel(2, 3, 2, 0, 5, "");
        jp.setLayout(new GridLayout(6, 1));
        Font f = new Font((String) theAppl.FLBrb.handleGetObject("Logfont"), Font.BOLD | Font.ITALIC, size);
        jp.setFont(f);
        Jct3DPanel p1 = new Jct3DPanel(1, 1, 2, 1, 0, "");
        p1.add(new Label("T", Label.CENTER));
        p1.setBackground(Color.red);
        p1.setForeground(Color.white);
        Jct3DPanel p2 = new Jct3DPanel(1, 1, 2, 1, 0, "");
        p2.add(new Label("I", Label.CENTER));
        p2.setBackground(Color.red);
        p2.setForeground(Color.white);
        Jct3DPanel p3 = new Jct3DPanel(1, 1, 2, 1, 0, "");
        p3.add(new Label("V", Label.CENTER));
        p3.setBackground(Color.red);
        p3.setForeground(Color.white);
        Jct3DPanel p4 = new Jct3DPanel(1, 1, 2, 1, 0, "");
        p4.add(new Label("O", Label.CENTER));
        p4.setBackground(Color.red);
        p4.setForeground(Color.white);
        Jct3DPanel p5 = new Jct3DPanel(1, 1, 2, 1, 0, "");
        p5.add(new Label("L", Label.CENTER));
        p5.setBackground(Color.red);
        p5.setForeground(Color.white);
        Jct3DPanel p6 = new Jct3DPanel(1, 1, 2, 1, 0, "");
        p6.add(new Label("I", Label.CENTER));
        p6.setBackground(Color.red);
        p6.setForeground(Color.white);
        jp.add(p1);
        jp.add(p2);
        jp.add(p3);
        jp.add(p4);
        jp.add(p5);
        jp.add(p6);
        return jp;
    }

    // make panel for copyright notices
    public Panel makeCpyPanel() {
        // Stacks the bundle lines cpy1 to cpy4 with no vertical gap. Placing them in the South
        // region makes them sit at the bottom of the east column.
        Panel cpyPanel = new Panel();
        cpyPanel.setLayout(new BorderLayout());
        Panel opp = new Panel();
        // Four rows, one per notice line; an extra line would need a larger grid.
        GridLayout g = new GridLayout(4, 1);
        g.setVgap(0);
        opp.setLayout(g);

        Label copyRt1 = new Label(theAppl.FLBrb.getString("cpy1"), Label.CENTER);
        Label copyRt2 = new Label(theAppl.FLBrb.getString("cpy2"), Label.CENTER);
        Label copyRt3 = new Label(theAppl.FLBrb.getString("cpy3"), Label.CENTER);
        Label copyRt4 = new Label(theAppl.FLBrb.getString("cpy4"), Label.CENTER);
        opp.add(copyRt1);
        opp.add(copyRt2);
        opp.add(copyRt3);
        opp.add(copyRt4);
        cpyPanel.add("South", opp);
        return cpyPanel;
    }

    /**
     * Builds a framed panel whose inner BorderLayout panel shows the client's static version
     * string along its bottom edge.
     */
    public Jct3DPanel makeSouthPanel() {
        Jct3DPanel toppp = new Jct3DPanel(2, 3, 2, 0, 5, "");
        Jct3DPanel ppp = new Jct3DPanel(1, 1, 2, 1, 0, "");
        ppp.setLayout(new BorderLayout());
        JctCanvas aPic = new JctCanvas((Image) theAppl.gifTable.get("border"));
        aPic.setBackground(toppp.getBackground());
        Label version = new Label(FLB_NVClient.version, Label.CENTER);
        ppp.add("South", version);
        toppp.add(ppp);
        return toppp;
    }

    /**
     * Places the "netv" image in the centre and the "java60" image to its right inside a framed
     * panel. Both canvases take the outer panel's background so they blend with it.
     */
    public Jct3DPanel makeFrontPanel() {
        Jct3DPanel ppp = new Jct3DPanel(1, 1, 2, 1, 0, "");
        Jct3DPanel jctppp = new Jct3DPanel(2, 3, 1, 0, 5, "");
        JctCanvas aPic = new JctCanvas((Image) theAppl.gifTable.get("netv"));
        aPic.setBackground(jctppp.getBackground());
        ppp.add("Center", aPic);
        jctppp.add(ppp);

        JctCanvas aPic2 = new JctCanvas((Image) theAppl.gifTable.get("java60"));
        aPic2.setBackground(jctppp.getBackground());
        ppp.add("East", aPic2);
        return jctppp;
    }

    /**
     * Assembles the five BorderLayout regions. makeCenterPanel creates every text field, so no
     * logon handling or reqFocus can work until this has run.
     */
    public Jct3DPanel makePanel() {
        Jct3DPanel pp = new Jct3DPanel(2, 3, 1, 0, 5, "");
        pp.setLayout(new BorderLayout());
        mkn = makeFrontPanel();
        pp.add("North", mkn);
        pp.add("South", makeSouthPanel());
        pp.add("West", makeWestPanel(32));
        pp.add("Center", makeCenterPanel());
        pp.add("East", makeCpyPanel());
        return pp;
    }

    /**
     * Builds the form inside a scroll pane. Each field registers this panel for Enter, most are 8
     * columns wide, and the initial command and takeover fields are 3 columns wide.
     */
    public ScrollPane makeCenterPanel() {

        operid = new TextField(8);
        operid.addActionListener(this);
        passwd = new TextField(8);
        passwd.setEchoChar('*');
        passwd.addActionListener(this);
        newpwd = new TextField(8);
        newpwd.setEchoChar('*');
        newpwd.addActionListener(this);
        profil = new TextField(8);
        profil.addActionListener(this);
        hclog = new TextField(8);
        hclog.addActionListener(this);
        initcmd = new TextField(3);
        initcmd.addActionListener(this);
        tkeover = new TextField(3);
        // The takeover field starts with the client's takeOver value when one is set; otherwise it
        // stays empty.
        if (theAppl.takeOver != null)
            tkeover.setText(theAppl.takeOver);
        tkeover.addActionListener(this);

        panel = new Panel();

        // The outer GridBagLayout holds only the form panel, stretched in both directions and
        // anchored to the top.
        finalPanel = new Jct3DPanel(2, 2, 1, 0, 3, "");
        GridBagLayout fg = new GridBagLayout();
        finalPanel.setLayout(fg);
        GridBagConstraints fc = new GridBagConstraints();
        fc.anchor = GridBagConstraints.NORTH;
        fc.fill = GridBagConstraints.BOTH;
        fg.setConstraints(panel, fc);

        // One constraints object is reused for every row. GridBagLayout.setConstraints stores a
        // copy, so changing gbc afterwards does not affect components already placed.
        GridBagLayout gbag = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        Label logonPanel = new Label((String) theAppl.FLBrb.handleGetObject("Logon panel label"), Label.CENTER);
        FLB_EtchedBorder logonPanelLabel = new FLB_EtchedBorder(logonPanel);
        Label operidLabel = new Label((String) theAppl.FLBrb.handleGetObject("Operid label"));
        Label passwdLabel = new Label((String) theAppl.FLBrb.handleGetObject("Password label"));
        Label newpwdLabel = new Label((String) theAppl.FLBrb.handleGetObject("New password label"));
        Label profilLabel = new Label((String) theAppl.FLBrb.handleGetObject("Profile label"));
        Label hcLabel = new Label((String) theAppl.FLBrb.handleGetObject("Hardcopy label"));
        Label icLabel = new Label((String) theAppl.FLBrb.handleGetObject("Run label"));
        Label takeLabel = new Label((String) theAppl.FLBrb.handleGetObject("Take over label"));

        panel.setLayout(gbag);

        logonPanelLabel.setFont(new Font("Times-Roman", Font.BOLD | Font.ITALIC, 16));
        gbc.anchor = GridBagConstraints.NORTH;
        // REMAINDER ends the row, so the title sits alone on the first row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbag.setConstraints(logonPanelLabel, gbc);
        panel.add(logonPanelLabel);

        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // From here on, each row gets a 10-pixel gap below it.
        gbc.insets = new Insets(0, 0, 10, 0);
        gbag.setConstraints(operidLabel, gbc);
        panel.add(operidLabel);
        // Each label takes one cell and its field, with REMAINDER, fills out the row; every later
        // label and field pair repeats this pattern.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbag.setConstraints(operid, gbc);
        panel.add(operid);

        gbc.gridwidth = 1;
        gbag.setConstraints(passwdLabel, gbc);
        panel.add(passwdLabel);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbag.setConstraints(passwd, gbc);
        panel.add(passwd);

        gbc.gridwidth = 1;
        gbag.setConstraints(newpwdLabel, gbc);
        panel.add(newpwdLabel);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbag.setConstraints(newpwd, gbc);
        panel.add(newpwd);

        gbc.gridwidth = 1;
        gbag.setConstraints(profilLabel, gbc);
        panel.add(profilLabel);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbag.setConstraints(profil, gbc);
        panel.add(profil);

        gbc.gridwidth = 1;
        gbag.setConstraints(hcLabel, gbc);
        panel.add(hcLabel);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbag.setConstraints(hclog, gbc);
        panel.add(hclog);

        gbc.gridwidth = 1;
        gbag.setConstraints(icLabel, gbc);
        panel.add(icLabel);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbag.setConstraints(initcmd, gbc);
        panel.add(initcmd);

        gbc.gridwidth = 1;
        gbag.setConstraints(takeLabel, gbc);
        panel.add(takeLabel);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbag.setConstraints(tkeover, gbc);
        panel.add(tkeover);

        // The help button sits in the contents panel of a JctTopLevelContainer. It is the last
        // row, full width and anchored south, with a 5-pixel gap above.
        Panel apanel = new JctTopLevelContainer().getContents();
        apanel.setBackground(logonPanel.getBackground());
        helpButton =
                new JctButton(
                        (String) theAppl.FLBrb.handleGetObject("Help"),
                        null,
                        null,
                        null,
                        1,
                        (String) theAppl.FLBrb.handleGetObject("Logon help tag"),
                        null,
                        null);
        apanel.add(helpButton);
        helpButton.addActionListener(this);
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5, 0, 0, 0);

        gbag.setConstraints(apanel, gbc);
        panel.add(apanel);

        // The form, its frame and the scroll pane all take the title label's background so they
        // look like one surface.
        panel.setBackground(logonPanel.getBackground());
        finalPanel.setBackground(logonPanel.getBackground());
        finalPanel.add(panel);
        // The scroll pane lets the form scroll when the screen area left for it is smaller than
        // the form.
        fsp = new ScrollPane();
        fsp.setBackground(logonPanel.getBackground());
        fsp.add(finalPanel);
        return fsp;
    }

    /**
     * Lets the client set the flag that decides whether the next logon reconnects the session
     * first.
     */
    public void setLoggedOn(boolean b) {
        loggedon = b;
    }

    public void componentHidden(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
        ;
    }

    public void componentResized(ComponentEvent e) {
    }

    /**
     * Initial focus is given to the user-id field.
     */
    public void componentShown(ComponentEvent e) {
        // Focus moves to the user-id field only when the application frame already has a focus
        // owner.
        if (theAppl.applFrame.getFocusOwner() != null)
            operid.requestFocus();
    }

    /**
     * Performs the same send sequence as the plain Enter path, using an already formatted logon
     * string. The client calls can throw FLB_InitFailedEx, which jctMsgBoxAction handles by
     * exiting.
     */
    public void relogon(String logonInfo) throws FLB_InitFailedEx {

        theAppl.roll(theAppl.theSessMgr.getInfobyInternal(theAppl.FLBrb.getString("Command Facility")));

        if (loggedon) {
            theAppl.getConnected();
            theAppl.encrpti = false;
            String sessKey = theAppl.theSessMgr.getInfobyInternal(theAppl.FLBrb.getString("Command Facility")).getShort();
            // initialize OIA for the session
            FLB_FlScrControlPanel fl = (FLB_FlScrControlPanel) theAppl.compList.get(sessKey);
            fl.updOIA("Msg20");
            fl.sessEnd = false;
        }

        // Set before sending, as on the plain path, so the next logon reconnects first.
        loggedon = true;
        theAppl.logonSelected(logonInfo);
    }
}
