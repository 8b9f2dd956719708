/*
 * Edits the advanced settings of one MacroActionXfer in a modal AWT dialog: clear-before-transfer,
 * timeout, free-form options, PC code page and five bidi text fields. The constructor runs initUI
 * to build the widgets and then putData to copy the action's current values into them. That order
 * matters because putData writes into fields that initUI creates. OK runs getData, which writes
 * the edited values back into the same action object, and then disposes; Cancel only sets the flag
 * that isCancel reads. The constructor does not show the dialog, so the caller shows it, and
 * because it is modal the caller resumes once the dialog is disposed.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.DataChoice;
import com.ibm.eNetwork.beans.HOD.MacroActionXfer;
import com.ibm.eNetwork.beans.HOD.ft.FileTransferWork;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Properties;

class MacroXferAdvDlg
extends Dialog
implements WindowListener, ActionListener {

    /**
     * The action being edited. getData writes into this object directly, so after OK the new
     * values are seen through any other reference to the same action.
     */
    private MacroActionXfer mMAXfer;
    private Environment     mEnv;
    private Frame           mParent;
    /**
     * Set true only by the Cancel button; OK and closing the window leave it false.
     */
    private boolean         mIsCancel;

    private Button          mOK;
    private Button          mCancel;
    private Checkbox        mClear;
    private TextField       mTimeout;
    private TextField       mOptions;
    private DataChoice      mHostCodePages;
    /**
     * Session type as text, taken from sess.getSessionType(); it feeds the locale-based code page
     * lookup and the "3" test that sets one DataChoice flag.
     */
    private String          mSessionType;
    private ECLSession      mSess;
    private Choice          mCodePageList;

    private TextField       mHostOrient;
    private TextField       mPCOrient;
    private TextField       mPCFType;
    private TextField       mLamAlefExpansion;
    private TextField       mLamAlefCompression;

    private Label           mLblHostOrient;
    private Label           mLblPCOrient;
    private Label           mLblPCFType;
    private Label           mLblLamAlefExpansion;
    private Label           mLblLamAlefCompression;
    private Label           mLblBidi;

    public
    MacroXferAdvDlg(Frame p, Environment env, MacroActionXfer maXfer,
                    ECLSession sess)
    {
        super(p);

        mParent    = p;
        mEnv       = env;
        mMAXfer    = maXfer;
        // sess is dereferenced here, so a null session throws NullPointerException before any UI
        // is built.
        mSessionType = String.valueOf(sess.getSessionType());
        mSess      = sess;
        mIsCancel  = false;

        initUI();
        putData();
    }

    /**
     * Meaningful after the modal dialog has closed: it is true only if Cancel was pressed, and in
     * that case getData never ran and the action is unchanged.
     */
    public boolean
    isCancel()
    {
        return mIsCancel;
    }

    private void
    initUI()
    {
        // Inner bordered panel holding all option rows in one GridBagLayout; the same layout
        // object is used again later for the outer panel.
        BorderPanel p   = new BorderPanel(this);
        GridBagLayout gb = new GridBagLayout();

        p.setLayout(gb);

        // Advanced tab

        MacroScreensGUI.addComponent(p, gb, new Label(mEnv.getMessage("hod", "KEY_ADV_OPTS")), 0, 0, 0, 1, GridBagConstraints.CENTER);


        // Rows run down y = 0..10: heading, clear checkbox, timeout, options, code page, bidi
        // heading, then the five bidi fields. A blank label is placed after each field in its row.
        mClear = new Checkbox(mEnv.getMessage("filex", "KEY_CLEAR_BEFORE_TRANSFER"));
        MacroScreensGUI.addComponent(p, gb, mClear, 0, 1, GridBagConstraints.EAST);
        MacroScreensGUI.addComponent(p, gb, new Label(""), 1, 1, 0, 1, GridBagConstraints.WEST);

        mTimeout = new TextField("", 6);
        MacroScreensGUI.addComponent(p, gb, new Label(mEnv.getMessage("hod", "KEY_MACRO_TIMEOUT")), 0, 2,
                                     GridBagConstraints.WEST);
        MacroScreensGUI.addComponent(p, gb, mTimeout, 1, 2, GridBagConstraints.WEST);
        MacroScreensGUI.addComponent(p, gb, new Label(""), 2, 2, 0, 1, GridBagConstraints.EAST);

        mOptions = new TextField("", 30);
        MacroScreensGUI.addComponent(p, gb, new Label(mEnv.getMessage("filex", "KEY_OPTIONS")), 0, 3,
                                     GridBagConstraints.WEST);
        MacroScreensGUI.addComponent(p, gb, mOptions, 1, 3, GridBagConstraints.WEST);
        MacroScreensGUI.addComponent(p, gb, new Label(""), 2, 3, 0, 1, GridBagConstraints.EAST);

        // The code page choices depend on the session: the locale-based code page for this session
        // type is what FileTransferWork.listPCCodePages is given.
        String currentCodePage = CodePage.getLocaleBasedCodePage(mSessionType);
        Enumeration pcCodepages = FileTransferWork.listPCCodePages(currentCodePage);
        // Each code page is stored with itself as both key and value, so a name listed twice
        // yields one entry.
        Properties codepages = new Properties();

        while (pcCodepages.hasMoreElements()) {
            String cp = (String) pcCodepages.nextElement();
            codepages.put(cp, cp);
        }

        mHostCodePages = new DataChoice("KEY_PC_CODE_PAGE", "codePage", codepages, true, false,
                                            !mSessionType.equals("3"),
                                            mEnv);
        // The cast assumes DataChoice built a java.awt.Choice; putData and getData then call
        // select and getSelectedItem on it directly.
        mCodePageList = (Choice) mHostCodePages.getDataField();
        MacroScreensGUI.addComponent(p, gb, new Label(mEnv.getMessage("filex", "KEY_PC_CODE_PAGE")), 0, 4,
                                     GridBagConstraints.WEST);
        MacroScreensGUI.addComponent(p, gb, mCodePageList, 1, 4, GridBagConstraints.WEST);
        MacroScreensGUI.addComponent(p, gb, new Label(""), 2, 4, 0 , 1, GridBagConstraints.EAST);

        // Bidi options
        mLblBidi = new Label(mEnv.getMessage("hod", "KEY_BIDI_OPTIONS"));
        MacroScreensGUI.addComponent(p, gb, mLblBidi, 0, 5, 0, 1, GridBagConstraints.CENTER);
        mHostOrient = new TextField("", 20);
        mLblHostOrient = new Label(mEnv.getMessage("filex", "KEY_HOST_FILE_ORIENTATION"));
        MacroScreensGUI.addComponent(p, gb, mLblHostOrient, 0, 6, GridBagConstraints.WEST);
        MacroScreensGUI.addComponent(p, gb, mHostOrient, 1, 6, GridBagConstraints.WEST);
        MacroScreensGUI.addComponent(p, gb, new Label(""), 2, 6, 0, 1, GridBagConstraints.EAST);

        mPCOrient = new TextField("", 20);
        mLblPCOrient = new Label(mEnv.getMessage("filex", "KEY_PC_FILE_ORIENTATION"));
        MacroScreensGUI.addComponent(p, gb, mLblPCOrient, 0, 7, GridBagConstraints.WEST);
        MacroScreensGUI.addComponent(p, gb, mPCOrient, 1, 7, GridBagConstraints.WEST);
        MacroScreensGUI.addComponent(p, gb, new Label(""), 2, 7, 0, 1, GridBagConstraints.EAST);

        mPCFType = new TextField("", 20);
        mLblPCFType = new Label(mEnv.getMessage("filex", "KEY_PC_FILE_TYPE"));
        MacroScreensGUI.addComponent(p, gb, mLblPCFType, 0, 8, GridBagConstraints.WEST);
        MacroScreensGUI.addComponent(p, gb, mPCFType, 1, 8, GridBagConstraints.WEST);
        MacroScreensGUI.addComponent(p, gb, new Label(""), 2, 8, 0, 1, GridBagConstraints.EAST);

        mLamAlefExpansion = new TextField("", 20);
        mLblLamAlefExpansion = new Label(mEnv.getMessage("filex", "KEY_LAM_ALEF_EXPANSION"));
        MacroScreensGUI.addComponent(p, gb, mLblLamAlefExpansion, 0, 9, GridBagConstraints.WEST);
        MacroScreensGUI.addComponent(p, gb, mLamAlefExpansion, 1, 9, GridBagConstraints.WEST);
        MacroScreensGUI.addComponent(p, gb, new Label(""), 2, 9, 0, 1, GridBagConstraints.EAST);

        mLamAlefCompression = new TextField("", 20);
        mLblLamAlefCompression = new Label(mEnv.getMessage("filex", "KEY_LAM_ALEF_COMPRESSION"));
        MacroScreensGUI.addComponent(p, gb, mLblLamAlefCompression, 0, 10, GridBagConstraints.WEST);
        MacroScreensGUI.addComponent(p, gb, mLamAlefCompression, 1, 10, GridBagConstraints.WEST);
        MacroScreensGUI.addComponent(p, gb, new Label(""), 2, 10, 0, 1, GridBagConstraints.EAST);


        // Button row: both buttons report to this dialog's actionPerformed.
        Container bp    = new Panel();
        mOK       = new Button(mEnv.getMessage("hod", "KEY_OK"));
        mOK.addActionListener(this);
        mCancel   = new Button(mEnv.getMessage("hod", "KEY_CANCEL"));
        mCancel.addActionListener(this);
        bp.add(mOK);
        bp.add(mCancel);

        // Outer panel that stacks the bordered options panel at row 0 above the button row at row
        // 1.
        Panel l = new Panel(gb);
        MacroScreensGUI.addComponent(l, gb, p, 0, 0, GridBagConstraints.WEST);
        MacroScreensGUI.addComponent(l, gb, new Label(""), 0, 0, 0, 1, GridBagConstraints.EAST);
        MacroScreensGUI.addComponent(l, gb, bp, 0, 1, GridBagConstraints.CENTER);

        add(l);

        // Modal, so showing the dialog blocks the caller until dispose runs from OK, Cancel or
        // closing the window.
        setModal(true);
        setResizable(false);
        setTitle(mEnv.getMessage("filex", "KEY_OPTIONS_DIALOG"));
        AWTUtil.center(this, mParent);
        addWindowListener(this);
    }

    private void
    putData()
    {
        mTimeout.setText(String.valueOf(mMAXfer.getTimeout()));
        mClear.setState(mMAXfer.getClear());
        mOptions.setText(mMAXfer.getOptions());
        // Choice.select(String) picks the first item equal to the stored code page; if no item
        // matches, the selection stays as it was.
        mCodePageList.select(mMAXfer.getPCCodePage());

        mHostOrient.setText(mMAXfer.getHostOrientation());
        mPCOrient.setText(mMAXfer.getPCOrientation());
        mPCFType.setText(mMAXfer.getPCFileType());
        mLamAlefExpansion.setText(mMAXfer.getLam_AlefExpansion());
        mLamAlefCompression.setText(mMAXfer.getLam_AlefCompression());

    }

    /**
     * Copies the fields back into the action under one rule: each text value is written trimmed,
     * and only when the raw text is non-empty. An empty field therefore keeps the stored value and
     * can never clear it. The length test runs before trimming, so an options field of "   "
     * passes and calls setOptions("").
     */
    private void
    getData()
    {
        String val;

        val = mTimeout.getText();
        // An empty field keeps the timeout already stored in the action. Otherwise the trimmed
        // text is parsed as a decimal int, and text that does not parse also keeps the stored
        // timeout.
        if (val != null && val.length() > 0) {
            try {
                // Worked cases: " 30 " trims to "30" and stores 30; "   " passes the length test,
                // trims to "" and makes parseInt throw, so the stored timeout is kept.
                mMAXfer.setTimeout(Integer.parseInt(val.trim()));
            } catch (NumberFormatException e) {
            }
        }

        // Written every time, unlike the text fields, because a checkbox always has a state.
        mMAXfer.setClear(mClear.getState());

        val = mOptions.getText();
        if (val != null && val.length() > 0) {
            mMAXfer.setOptions(val.trim());
        }

        // getSelectedItem returns null when the Choice has nothing selected; the null test then
        // keeps the stored code page.
        val = mCodePageList.getSelectedItem();
        if (val != null && val.length() > 0) {
            mMAXfer.setPCCodePage(val.trim());
        }

        val = mHostOrient.getText();
        if (val != null && val.length() > 0) {
            mMAXfer.setHostOrientation(val.trim());
        }
        val = mPCOrient.getText();
        if (val != null && val.length() > 0) {
            mMAXfer.setPCOrientation(val.trim());
        }
        val = mPCFType.getText();
        if (val != null && val.length() > 0) {

            mMAXfer.setPCFileType(val.trim());
        }
        val = mLamAlefExpansion.getText();
        if (val != null && val.length() > 0) {
            mMAXfer.setLam_AlefExpansion(val.trim());
        }

        val = mLamAlefCompression.getText();
        if (val != null && val.length() > 0) {
            mMAXfer.setLam_AlefCompression(val.trim());
        }
    }

    /**
     * Panel that draws a black outline with a raised light-gray 3D frame just inside it. It
     * reserves 8 pixels on each side so that children sit inside the frame.
     */
    static class BorderPanel
    extends Panel {

        public void
        paint(Graphics g)
        {
            // For a 200x100 panel, the black rectangle covers pixels 0..199 by 0..99, and
            // draw3DRect(1, 1, 197, 97) covers 1..198 by 1..98, one pixel inside it.
            Dimension d = getSize();

            g.setColor(Color.black);
            g.drawRect(0, 0, d.width - 1, d.height - 1);

            g.setColor(Color.lightGray);
            g.draw3DRect(1, 1, d.width - 3, d.height - 3, true);
        }

        public Insets
        getInsets()
        {
            // A new Insets on each call; the layout reads it to keep children 8 pixels clear of
            // the painted frame.
            return new Insets(8, 8, 8, 8);
        }

        BorderPanel(MacroXferAdvDlg parent) {
            super();
        }
    }

    // Window Listener implementation

    public void
        windowClosing(WindowEvent evt)
    {
        // Closing from the title bar disposes without running getData and without setting
        // mIsCancel, so isCancel reports false while the action keeps its old values.
        dispose();
    }

    public void
        windowOpened(WindowEvent evt)
    {
    }

    public void
        windowClosed(WindowEvent evt)
    {
    }

    public void
        windowIconified(WindowEvent evt)
    {
    }

    public void
        windowDeiconified(WindowEvent evt)
    {
    }

    public void
        windowActivated(WindowEvent evt)
    {
    }

    public void
        windowDeactivated(WindowEvent evt)
    {
    }

    // Action Listener implementation.

    public void
        actionPerformed(ActionEvent evt)
    {
        Object src = evt.getSource();

        // Events from any source other than the two buttons fall through with no effect.
        if (src == mOK) {

            // getData runs before dispose, so the edited values reach the action before the modal
            // caller resumes.
            getData();
            dispose();
            return;
        }

        if (src == mCancel) {
            mIsCancel = true;
            dispose();
            return;
        }
    }
}
