/*
 * Non-modal dialog that explains a compound status. It shows the status type, its compounding
 * policy label, its explanation and a list of its dependents. Selecting a dependent shows that
 * dependent's explanation in a scrolling area. If the selected dependent has dependents of its
 * own, a button opens another dialog of the same kind for it, so the dialogs can chain to any
 * depth. The constructor sets the GridBag constraints first, builds the dependents lists before
 * the list widget, fills in the values through update(), and only then adds the components.
 */
package ibm.nways.jdm;

import ibm.nways.jdm.eui.MultiLineLabel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

// <p> The CompStatExplain class is used to display dependents of compound status.<br>

class CompStatExplain extends Dialog implements ActionListener, ItemListener {
    private BrowserApplet browser;
    Status stat;
    private GridBagLayout gbl;
    private Label compStatLabel;
    private Label compStatValue;
    private Label policyLabel;
    private Label policyValue;
    private Label explainLabel;
    private Explain explainArea;
    private Label dependLabel;
    private List dependList;
    private Label explainDepLabel;
    private Explain explainDepArea;
    private DepAreaDisplay explainDepDisplay;
    /**
     * statusItems and textItems run in parallel, so the same index gives a dependent's Status and
     * its list text.
     */
    private Vector statusItems;
    private Vector textItems;
    private Button explItemButton;
    private Status selectedDepStatus;

    private ResourceBundle myResources;
    private Button cancelButton;

    /**
     * stat must implement HasStatusDependents, because initDependents casts it without a check.
     */
    public CompStatExplain(BrowserApplet browser, Status stat) {
        super(browser.getFrame(), false);
        myResources = ResourceBundle.getBundle("ibm.nways.jdm.CompStatExplainResources",

                Locale.getDefault());
        this.browser = browser;
        this.stat = stat;

        setBackground(browser.getBackground());
        setForeground(browser.getForeground());
        gbl = new GridBagLayout();
        setLayout(gbl);
        I18NString ns = stat.getName();
        String mlsn;
        if (ns == null)
            mlsn = myResources.getString("noStatusName");
        else
            mlsn = ns.getTranslation();
        setTitle(mlsn + myResources.getString("titleTail"));
        GridBagConstraints gbc = new GridBagConstraints();
        compStatLabel = new Label(myResources.getString("compStatLabel"));
        compStatLabel.setForeground(JmaColors.textText);
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.gridwidth = 4;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.EAST;
        gbl.setConstraints(compStatLabel, gbc);
        compStatValue = new Label();
        compStatValue.setForeground(JmaColors.textText);
        gbc.gridx = 4;
        gbc.anchor = GridBagConstraints.WEST;
        gbl.setConstraints(compStatValue, gbc);
        if (stat instanceof HasStatusDependents) {
            policyLabel = new Label(myResources.getString("policyLabel"));
            policyLabel.setForeground(JmaColors.textText);
            // Each row is one step of gridy. Without the policy row the layout runs: explain label
            // at row 1, explanation rows 2-3, prompt at row 4, list rows 5-7, dependent label at
            // row 8, dependent area rows 9-10, examine button at row 11, cancel at row 12. The
            // policy row shifts all of these down by one.
            gbc.gridy = ++gbc.gridy;
            gbc.gridx = 0;
            gbc.anchor = GridBagConstraints.EAST;
            gbl.setConstraints(policyLabel, gbc);
            policyValue = new Label();
            policyValue.setForeground(JmaColors.textText);
            gbc.gridx = 4;
            gbc.anchor = GridBagConstraints.WEST;
            gbl.setConstraints(policyValue, gbc);
        }
        explainLabel = new Label(myResources.getString("compExpl"));
        explainLabel.setForeground(JmaColors.textText);
        gbc.gridx = 0;
        gbc.gridy = ++gbc.gridy;
        // Labels in the top rows take four of the eight columns each; the rows from here on span
        // all eight.
        gbc.gridwidth = 8;
        gbl.setConstraints(explainLabel, gbc);
        explainArea = new Explain(this, "", 10, 10);
        gbc.gridy = ++gbc.gridy;
        gbc.gridheight = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbl.setConstraints(explainArea, gbc);
        dependLabel = new Label(myResources.getString("selectDep"));
        dependLabel.setForeground(JmaColors.textText);
        gbc.gridy += 2;
        gbc.gridheight = 1;
        gbl.setConstraints(dependLabel, gbc);
        initDependents();
        // The list shows one visible row per dependent; AWT gives a zero-row list a default of
        // four rows.
        dependList = new List(textItems.size());

        dependList.setMultipleMode(false);
        dependList.addItemListener(this);
        dependList.setBackground(browser.getBackground());
        Enumeration e = textItems.elements();
        while (e.hasMoreElements()) {
            dependList.add((String) e.nextElement());
        }
        gbc.gridy = ++gbc.gridy;
        gbc.gridheight = 3;
        // Only the dependents list has vertical weight, so it absorbs any extra height when the
        // dialog is resized.
        gbc.weighty = 1;
        gbl.setConstraints(dependList, gbc);
        gbc.weighty = 0;
        explainDepLabel = new Label(myResources.getString("dependExpl"));
        explainDepLabel.setForeground(JmaColors.textText);
        gbc.gridy += 3;
        gbc.gridheight = 1;
        gbl.setConstraints(explainDepLabel, gbc);
        explainDepArea = new Explain(this, "\n", 15, 10);
        explainDepDisplay = new DepAreaDisplay(this);
        explainDepDisplay.addToScroller(explainDepArea);
        gbc.gridy = ++gbc.gridy;
        gbc.gridheight = 2;
        gbl.setConstraints(explainDepDisplay, gbc);
        explItemButton = new Button(myResources.getString("explainItemButton"));
        explItemButton.setForeground(SystemColor.controlText);
        explItemButton.setBackground(SystemColor.control);
        explItemButton.setActionCommand("explainItemButton");
        explItemButton.addActionListener(this);
        // Stays disabled until a dependent that itself has dependents is selected.
        explItemButton.setEnabled(false);
        gbc.gridy += 2;
        gbc.gridheight = 1;
        gbc.gridx = 0;
        gbc.gridwidth = 8;
        gbc.insets = new Insets(10, 10, 10, 10);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(explItemButton, gbc);
        // This must run after compStatValue, policyValue and explainArea exist, since update()
        // writes into all three.
        update();

        cancelButton = new Button(myResources.getString("cancelButton"));
        cancelButton.setForeground(SystemColor.controlText);
        cancelButton.setBackground(SystemColor.control);
        cancelButton.setActionCommand("cancelButton");
        cancelButton.addActionListener(this);
        gbc.gridy++;
        gbc.gridx = 0;
        gbl.setConstraints(cancelButton, gbc);
        add(cancelButton);

        addWindowListener(new CloseWindowHandler(this));
        // add the components
        add(compStatLabel);
        add(compStatValue);
        if (policyLabel != null) {
            add(policyLabel);
            add(policyValue);
        }
        add(explainLabel);
        add(explainArea);
        add(dependLabel);
        add(dependList);
        add(explainDepLabel);
        add(explainDepDisplay);
        add(explItemButton);

        doLayout();
        setSize(400, 500);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("cancelButton")) {
            close();
        } else if (e.getActionCommand().equals("explainItemButton")) {
            // Opens a separate dialog for the dependent; this dialog stays open alongside it.
            if (selectedDepStatus instanceof HasStatusDependents)
                (new CompStatExplain(browser, selectedDepStatus)).show();
        }
    }

    /**
     * Shared by the Cancel button and the window close box.
     */
    public void close() {
        dispose();
    }

    public Insets getInsets() {
        return new Insets(40, 20, 20, 20);
    }

    private void initDependents() {
        statusItems = new Vector();
        textItems = new Vector();
        Vector v = ((HasStatusDependents) stat).getDependents();
        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            Status s = (Status) e.nextElement();
            String mlsn;
            I18NString ns = s.getName();
            if (ns == null) {
                mlsn = myResources.getString("noStatusName");
            } else {
                mlsn = ns.getTranslation();
            }
            // Each entry reads as the dependent's name, or the unnamed placeholder, then ": " and
            // its status type.
            String item = mlsn + ": " + s.getStatusType().toString();
            textItems.addElement(item);
            statusItems.addElement(s);
        }
    }

    public void itemStateChanged(ItemEvent ie) {
        // Deselection events are ignored, so the last selection stays shown.
        if (ie.getStateChange() != ItemEvent.SELECTED)
            return;
        // For an AWT List, getItem returns the index of the selected entry, which indexes
        // statusItems because both follow the same order.
        selectedDepStatus = (Status) statusItems.elementAt((Integer) ie.getItem());
        String mlexp = null;
        I18NString expl = selectedDepStatus.getExplanation();
        if (expl != null)
            mlexp = expl.getTranslation();
        // A missing explanation and an empty one both show the "noExpl" text.
        if (mlexp == null || mlexp.length() == 0)
            mlexp = myResources.getString("noExpl");
        explainDepArea.setText(mlexp);
        // ScrollPane keeps a single child and replaces any previous one, so re-adding the area
        // makes it pick up the new text size before the relayout.
        explainDepDisplay.addToScroller(explainDepArea);
        if (selectedDepStatus instanceof HasStatusDependents)
            explItemButton.setEnabled(true);
        else
            explItemButton.setEnabled(false);
        invalidate();
        validate();
    }

    private void update() {
        compStatValue.setText(stat.getStatusType().toString());
        if (stat instanceof HasStatusDependents) {
            HasStatusDependents s = (HasStatusDependents) stat;
            // The policy value is the manager's label in the default locale.
            policyValue.setText(s.getManagerLabel(Locale.getDefault()));
        }
        String mlexp = null;
        I18NString expl = stat.getExplanation();
        if (expl != null)
            mlexp = expl.getTranslation();
        if (mlexp == null || mlexp.length() == 0)
            mlexp = myResources.getString("noExpl");
        // The explanation falls back to the "noExpl" text under the same rule as for the selected
        // dependent.
        explainArea.setText(mlexp);
    }

    // Static Window Handler class

    private static class CloseWindowHandler extends WindowAdapter {
        private final CompStatExplain owner;

        CloseWindowHandler(CompStatExplain owner) {
            this.owner = owner;
        }

        /**
         * Closing the window goes through close() so it behaves the same as Cancel.
         */
        public void windowClosing(WindowEvent e) {
            owner.close();
        }
    }

    // The Explain class specializes MultiLineLabel so that its minimum size
// is the maximum width and two lines high.

    static class Explain extends MultiLineLabel {
        private final CompStatExplain owner;

        public Explain(CompStatExplain owner, String text, int maxLines, int maxWidth) {
            super(text, maxLines, maxWidth);
            this.owner = owner;
        }

        public Dimension getMinimumSize() {
            // The minimum is the full maximum width and two lines high, so GridBagLayout never
            // squeezes an explanation below two lines.
            return new Dimension(max_width, 2 * line_height);
        }

    }

// The DepList class is a List that keeps a reference to its dialog.

    static class DepList extends List {
        private final CompStatExplain owner;

        DepList(CompStatExplain owner) {
            super();
            this.owner = owner;
        }

    }

// The DepAreaDisplay Class implements a separate scrolling display area for text
// associated with an item in the dependents list.<br>

    static class DepAreaDisplay extends Panel {
        private final CompStatExplain owner;
        /**
         * The scroller is created once in the constructor and reused for every dependent's
         * explanation.
         */
        private ScrollPane depAreaScroller = null;

        public DepAreaDisplay(CompStatExplain owner) {
            super();
            this.owner = owner;
            setLayout(new BorderLayout());
            ScrollPane scroll = new ScrollPane();
            depAreaScroller = scroll;
            add("Center", scroll);
        }

        public void addToScroller(Component c) {
            depAreaScroller.add(c);
        }
    }

}
