/*
 * Edits a macro's header: name, description, author, date, an optional pause time, an optional
 * timeout and whether prompts are shown first. setMacro must be called before any edit, since it
 * copies the macro's values into the controls and stores the macro that the event handlers write
 * to. Checkbox changes go into the macro at once, while each text field is first validated by
 * MacroGUITextField and then calls commitData with its field id. Both paths set changed, and a
 * committed name also sets bNameChanged, until the next setMacro clears them.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroScreens;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class MacroHeader extends Panel implements ItemListener, MacroGUIUpdateListener
{
    // constants for identifying text fields
    private final int FLD_TXTNAME = 200;
    /**
     * These ids, with FLD_TXTNAME above, are given to each MacroGUITextField and come back in
     * commitData to tell the fields apart.
     */
    private final int FLD_TXTDESC = 201;
    private final int FLD_TXTAUTH = 202;
    private final int FLD_TXTDATE = 203;
    private final int FLD_TXTPAUSE = 204;
    private final int FLD_TXTTIMEOUT = 205;

    /**
     * The shared gbc is reused for each component, so every call sets all the constraints it
     * relies on. Weights are always 0, so cells keep their preferred size instead of stretching.
     */
    private void addComponent(
        Component comp,
        int gridx,
        int gridy,
        int gridw,
        int gridh,
        int comptype,
        int anchor)
    {
        gbc.fill = comptype;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.insets = gbcInsets;
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;
        gbc.anchor = anchor;
        gbLayout.setConstraints(comp, gbc);
        add(comp);
    }

    public MacroHeader(MacroStatusBar pSB, NCoDMsgLoader nls)
    {
        this.pSB = pSB;
        this.nls = nls;
        initMH();
    }

    /**
     * The controls are built first, then laid out as four label and field rows, a blank row and
     * three checkbox rows. The status bar message is set last.
     */
    private void initMH()
    {
        gbLayout = new GridBagLayout();

        txtName = new MacroGUITextField("", 30, FLD_TXTNAME, false, false, nls);
        txtName.addMacroGUIUpdateListener(this);
        txtDesc = new MacroGUITextField("", 30, FLD_TXTDESC, false, false, nls);
        txtDesc.addMacroGUIUpdateListener(this);
        txtAuth = new MacroGUITextField("", 30, FLD_TXTAUTH, false, false, nls);
        txtAuth.addMacroGUIUpdateListener(this);
        txtDate = new MacroGUITextField("", 20, FLD_TXTDATE, false, false, nls);
        txtDate.addMacroGUIUpdateListener(this);
        ckPause = new Checkbox(nls.get("KEY_MACGUI_CK_PAUSE"), false);
        // The pause and timeout fields start read-only, and itemStateChanged makes them editable
        // only while their box is ticked. They accept integers only and have no range, since this
        // constructor sets both limits to 0.
        txtPause = new MacroGUITextField("0", 5, FLD_TXTPAUSE, true, false, nls);
        txtPause.addMacroGUIUpdateListener(this);
        txtPause.setEditable(false);
        ckTimeout = new Checkbox(nls.get("KEY_MACGUI_CK_TIMEOUT"), false);
        txtTimeout = new MacroGUITextField("", 5, FLD_TXTTIMEOUT, true, false, nls);
        txtTimeout.addMacroGUIUpdateListener(this);
        txtTimeout.setEditable(false);
        ckShowPrompts = new Checkbox(nls.get("KEY_MACGUI_CK_SHOWPROMPTS"), true);

        ckPause.addItemListener(this);
        ckTimeout.addItemListener(this);
        ckShowPrompts.addItemListener(this);

        setLayout(gbLayout);

        addComponent(
            new Label(this.nls.get("KEY_MACGUI_LBL_MACRONAME")),
            0,
            0,
            1,
            1,
            GridBagConstraints.NONE,
            GridBagConstraints.WEST);
        addComponent(txtName, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);

        addComponent(
            new Label(this.nls.get("KEY_MACGUI_LBL_DESC")),
            0,
            1,
            1,
            1,
            GridBagConstraints.NONE,
            GridBagConstraints.WEST);
        addComponent(txtDesc, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);

        addComponent(
            new Label(this.nls.get("KEY_MACGUI_LBL_AUTHOR")),
            0,
            2,
            1,
            1,
            GridBagConstraints.NONE,
            GridBagConstraints.WEST);
        addComponent(txtAuth, 1, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);

        addComponent(
            new Label(this.nls.get("KEY_MACGUI_LBL_CREATEDATE")),
            0,
            3,
            1,
            1,
            GridBagConstraints.NONE,
            GridBagConstraints.WEST);
        addComponent(txtDate, 1, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);

        // An empty label in row 4 leaves a blank row between the text fields and the checkbox
        // rows.
        addComponent(
            new Label(""),
            0,
            4,
            1,
            1,
            GridBagConstraints.NONE,
            GridBagConstraints.WEST);

        Panel pselPause = new Panel();

        pselPause.add(ckPause);
        pselPause.add(txtPause);
        pselPause.add(new Label(this.nls.get("KEY_MACGUI_LBL_MILLISECONDS")));
        // A grid width of 0 is GridBagConstraints.REMAINDER, so each checkbox panel spans the rest
        // of its row.
        addComponent(
            pselPause,
            0,
            5,
            0,
            1,
            GridBagConstraints.NONE,
            GridBagConstraints.WEST);

        Panel pselTimeout = new Panel();

        pselTimeout.add(ckTimeout);
        pselTimeout.add(txtTimeout);
        pselTimeout.add(new Label(this.nls.get("KEY_MACGUI_LBL_MILLISECONDS")));
        addComponent(
            pselTimeout,
            0,
            6,
            0,
            1,
            GridBagConstraints.NONE,
            GridBagConstraints.WEST);

        Panel pselShow = new Panel();

        pselShow.add(ckShowPrompts);
        addComponent(
            pselShow,
            0,
            7,
            0,
            1,
            GridBagConstraints.NONE,
            GridBagConstraints.WEST);
        pSB.setSBMsg(nls.get("KEY_MACGUI_SB_GENERAL"));
    }

    /**
     * Only zero-length text counts as empty; a name made of spaces does not.
     */
    protected boolean isNameEmpty()
    {
        if (txtName.getText().length() == 0)
            return true;
        else
            return false;
    }

    protected boolean hasNameChanged()
    {
        return bNameChanged;
    }

    protected String getMacroName()
    {
        return txtName.getText();
    }

    public void setMacro(MacroScreens macScrns)
    {
        this.macScrns = macScrns;
        bNameChanged = false;
        // A null header value is replaced by an empty string in both the field and the macro, so
        // later reads of the macro see "" rather than null.
        if (this.macScrns.getName() != null)
            this.txtName.setText(this.macScrns.getName());
        else
        {
            this.txtName.setText("");
            this.macScrns.setName("");
        }
        if (this.macScrns.getDescription() != null)
            this.txtDesc.setText(this.macScrns.getDescription());
        else
        {
            this.txtDesc.setText("");
            this.macScrns.setDescription("");
        }
        if (this.macScrns.getAuthor() != null)
            this.txtAuth.setText(this.macScrns.getAuthor());
        else
        {
            this.txtAuth.setText("");
            this.macScrns.setAuthor("");
        }
        if (this.macScrns.getDate() != null)
            this.txtDate.setText(this.macScrns.getDate());
        else
        {
            this.txtDate.setText("");
            this.macScrns.setDate("");
        }
        // A pause or timeout above 0 ticks its box and shows the number in an editable field. A
        // value of 0 or less unticks the box and leaves the field empty and read-only. For
        // example, a timeout of 5000 shows "5000".
        int i = this.macScrns.getPauseTime();

        if (i > 0)
        {
            this.ckPause.setState(true);
            txtPause.setEditable(true);
            this.txtPause.setText(Integer.toString(i));
        }
        else
        {
            this.ckPause.setState(false);
            txtPause.setEditable(false);
            this.txtPause.setText("");
        }
        i = this.macScrns.getTimeout();
        if (i > 0)
        {
            this.ckTimeout.setState(true);
            this.txtTimeout.setEditable(true);
            this.txtTimeout.setText(Integer.toString(i));
        }
        else
        {
            this.ckTimeout.setState(false);
            this.txtTimeout.setEditable(false);
            this.txtTimeout.setText("");
        }
        this.ckShowPrompts.setState(this.macScrns.isInitialPrompt());
        // Cleared last, so loading a macro does not count as a user change.
        this.changed = false;
    }

    public void itemStateChanged(ItemEvent e)
    {
        // Set for any item event, before the source is even identified.
        this.changed = true;
        Object o = e.getSource();
        Checkbox ck = null;

        if (o instanceof Checkbox)
        {
            ck = (Checkbox) e.getSource();
            // Ticking the timeout box fills in and stores a default of 10000; unticking it clears
            // the text and stores -1.
            if (ck == ckTimeout)
            {
                if (ck.getState() == true)
                {
                    this.txtTimeout.setEditable(true);
                    this.txtTimeout.setText("10000");
                    macScrns.setTimeout(10000);
                }
                else
                {
                    this.txtTimeout.setEditable(false);
                    this.txtTimeout.setText("");
                    macScrns.setTimeout(-1);
                }
            }
            else if (ck == ckPause)
            {
                // Ticking the pause box stores 0 and leaves the text as it is. Unticking it shows
                // "0" in the field but stores -1.
                if (ck.getState() == true)
                {
                    txtPause.setEditable(true);
                    macScrns.setPauseTime(0);
                }
                else
                {
                    txtPause.setEditable(false);
                    txtPause.setText("0");
                    macScrns.setPauseTime(-1);
                }
            }
            else if (ck == ckShowPrompts)
            {
                macScrns.setInitialPrompt(this.ckShowPrompts.getState());
            }
        }
    }

    /**
     * Stores the value of the given field in the macro and marks it changed
     */
    public void commitData(int fieldId)
    {
        // Set for every field id, including an id that no branch handles.
        this.changed = true;
        if (fieldId == FLD_TXTNAME)
        {
            macScrns.setName(this.txtName.getText());
            // Only a committed name sets this flag; setMacro resets it.
            bNameChanged = true;
        }
        else if (fieldId == FLD_TXTDESC)
        {
            macScrns.setDescription(this.txtDesc.getText());
        }
        else if (fieldId == FLD_TXTAUTH)
        {
            macScrns.setAuthor(this.txtAuth.getText());
        }
        else if (fieldId == FLD_TXTDATE)
        {
            macScrns.setDate(this.txtDate.getText());
        }
        else if (fieldId == FLD_TXTPAUSE)
        {
            // Pause and timeout store -1 when their box is unticked or the text does not parse.
            // For example, "250" with the pause box ticked stores 250, while empty text stores -1.
            int i = -1;

            if (this.ckPause.getState() == true)
            {
                try
                {
                    i = Integer.parseInt(this.txtPause.getText());
                }
                catch (NumberFormatException e)
                {
                    i = -1;
                }
            }
            macScrns.setPauseTime(i);
        }
        else if (fieldId == FLD_TXTTIMEOUT)
        {
            int i = -1;
            if (this.ckTimeout.getState() == true)
            {
                try
                {
                    i = Integer.parseInt(this.txtTimeout.getText());
                }
                catch (NumberFormatException e)
                {
                    i = -1;
                }
            }
            macScrns.setTimeout(i);
        }
    }

    protected MacroStatusBar pSB;
    /**
     * Null until setMacro is called; itemStateChanged and commitData use it without a null check.
     */
    protected MacroScreens macScrns;
    private NCoDMsgLoader nls;
    private Panel pnlHdr;
    private GridBagLayout gbLayout;
    protected MacroGUITextField txtName;
    private MacroGUITextField txtDesc;
    private MacroGUITextField txtAuth;
    private MacroGUITextField txtDate;
    private Checkbox ckPause;
    private MacroGUITextField txtPause;
    private Checkbox ckTimeout;
    private MacroGUITextField txtTimeout;
    private Checkbox ckShowPrompts;
    private GridBagConstraints gbc = new GridBagConstraints();
    private Insets gbcInsets = new Insets(2, 2, 2, 2);
    private boolean bNameChanged = false;
    /**
     * Set by any checkbox event or field commit and cleared at the end of setMacro.
     */
    protected boolean changed;
}; /* end MacroHeader class */
