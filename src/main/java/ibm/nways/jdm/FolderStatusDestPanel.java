/*
 * Builds a property book that shows a navigation folder's status in two sections: the folder's own
 * compound status with its policy and explanation, and a list of the statuses that status depends
 * on. initForFolder stores the folder and then constructs both inner sections, which read the
 * folder through getFolder() and their texts through the outer getMyResources(). NavFolderStatus
 * reads the folder's status at construction and again in reset(), while DepStatus rebuilds its
 * list from the folder's dependents on construction and on reset. Selecting a dependent shows its
 * explanation and enables a detail button only when that dependent has dependents of its own; the
 * button opens a CompStatExplain window for it.
 */
package ibm.nways.jdm;

import ibm.nways.jdm.eui.MultiLineLabel;
import ibm.nways.jdm.eui.PropertyBook;
import ibm.nways.jdm.eui.PropertySection;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Property book for one navigation folder; it stays empty until initForFolder runs, because
 * addSections adds nothing.
 */
class FolderStatusDestPanel extends DestinationPropBook {
    private Object context;
    private RemoteModel model;
    private String title;
    /**
     * Set only by initForFolder and null before that, so building a section earlier fails on
     * getFolder().getStatus().
     */
    private NavigationFolder folder;
    /**
     * DepStatus reaches this bundle through getMyResources(), so both sections read the same
     * texts.
     */
    private ResourceBundle myResources  = ResourceBundle.getBundle(
                   "ibm.nways.jdm.FolderStatusDestPanelResources", java.util.Locale.getDefault());

    /**
     * Section for the folder's own status, with one row for the status type, one for the policy
     * text from getManagerLabel, and a full-width explanation below.
     */
    public class NavFolderStatus extends PropertySection {

        private GridBagLayout gbl;
        private Label compStatLabel;
        private Label compStatValue;
        private Label policyLabel;
        private Label policyValue;
        private Label explainLabel;
        private MultiLineLabel explainArea;
        /**
         * hsd and status start as the same object, seen through two types; reset() replaces status
         * but leaves hsd as it was.
         */
        private HasStatusDependents hsd;
        private Status status;

	/**
	 * getFolder() must already be set, and its status must implement HasStatusDependents, or the
	 * cast throws.
	 */
	public NavFolderStatus () {
	
            gbl = new GridBagLayout();
            setLayout(gbl);

            // Must be HasStatusDependents
            Status currStatus = getFolder().getStatus();
            hsd = (HasStatusDependents)currStatus;
            status = currStatus;

            compStatLabel = new Label(getMyResources().getString("compStatLabel"));
            compStatLabel.setForeground(JmaColors.textText);
            // Only this first cell carries weight, so GridBagLayout gives the section's spare
            // width to column 0 and its spare height to row 0.
            GridBagConstraints constraints = makeConstraints(0, 0, 1, 1);
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;
            // ipady adds 10 pixels to the label's height, which spaces the rows apart.
            constraints.ipady = 10;
            constraints.anchor = GridBagConstraints.WEST;
            gbl.setConstraints(compStatLabel, constraints);
            add(compStatLabel);

            String statValue;
            statValue = status.getStatusType().toString();

	    // The policy label keeps its construction value; reset() refreshes the status label and
	    // update() the explanation.
	    compStatValue = new Label(statValue);
            compStatValue.setForeground(JmaColors.textText);
            constraints = makeConstraints(1, 0, 1, 1);
            constraints.anchor = GridBagConstraints.WEST;
            gbl.setConstraints(compStatValue, constraints);
            add(compStatValue);


            policyLabel = new Label(getMyResources().getString("policyLabel"));
            policyLabel.setForeground(JmaColors.textText);
            constraints = makeConstraints(0, 1, 1, 1);
            constraints.ipady = 10;
            constraints.anchor = GridBagConstraints.WEST;
            gbl.setConstraints(policyLabel, constraints);
            add(policyLabel);

            policyValue = new Label(hsd.getManagerLabel(java.util.Locale.getDefault()));
            policyValue.setForeground(JmaColors.textText);
            constraints = makeConstraints(1, 1, 1, 1);
            constraints.anchor = GridBagConstraints.WEST;
            gbl.setConstraints(policyValue, constraints);
            add(policyValue);

            explainLabel = new Label(getMyResources().getString("compExpl"));
            explainLabel.setForeground(JmaColors.textText);
            // A width of 0 is GridBagConstraints.REMAINDER, so the component spans the rest of the
            // row.
            constraints = makeConstraints(0, 2, 0, 1);
            constraints.anchor = GridBagConstraints.WEST;
	    constraints.insets = new Insets(15, 0, 5, 0);
            gbl.setConstraints(explainLabel, constraints);
            add(explainLabel);

	    // Starts empty and is filled by the update() call at the end of the constructor, which
	    // therefore has to come after this field is created.
	    explainArea = new MultiLineLabel("", 10, 10);
            constraints = makeConstraints(0, 3, 0, 1);
            constraints.fill = GridBagConstraints.HORIZONTAL;
            gbl.setConstraints(explainArea, constraints);
            add(explainArea);
            update();
        }


        /**
         * Sets only grid position and span; every other field keeps its GridBagConstraints default
         * until the caller overrides it.
         */
        private GridBagConstraints makeConstraints(int x, int y, int w, int h) {
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = x;
            constraints.gridy = y;
            constraints.gridwidth = w;
            constraints.gridheight = h;
            return constraints;
        }

	/**
	 * Rereads the folder's status, so a replaced status object is picked up, then refreshes the
	 * type label and the explanation from it.
	 */
	public void reset() {
            Status currStatus = getFolder().getStatus();
            System.out.println("Checking folder status");
            // check() runs on the folder's current status before the explanation is reread.
            currStatus.check();
            status = currStatus;
            compStatValue.setText(status.getStatusType().toString());
            update();
        }

        /**
         * Reads only the status field, so it shows whatever the constructor or the last reset()
         * stored there.
         */
        public void update ()
        {
            String explanation = null;
            I18NString explainItem = status.getExplanation();
            if (explainItem != null) explanation = explainItem.getTranslation();
            // A null or empty explanation is shown as the "noExpl" text.
            if ((explanation == null) || (explanation.length() == 0))
                explanation = getMyResources().getString("noExpl");
            explainArea.setText(explanation);
        }
    }

    /**
     * Section listing the folder's dependents; it listens to its own list, and each selection
     * shows that dependent's explanation in a scrolling area and sets the detail button.
     */
    public class DepStatus extends PropertySection implements ItemListener {

        private GridBagLayout gbl;
        private Label dependLabel;
        private List dependList;
        private Label explainLabel;
        private MultiLineLabel explainArea;
        private ScrollPane explainScroller;
        /**
         * Replaced with new vectors on every update(); the list's visible items are copied from
         * textItems.
         */
        private Vector folderStatusItems;
        private Vector textItems;
        private Button explItemButton;

        /**
         * The dependent last chosen in the list; it is null until the first selection and is read
         * by the detail button's listener at click time.
         */
        private Status selectedDepStatus;
        /**
         * Loaded from the same bundle name as the outer field; only initDependents reads it, while
         * every other text here comes from getMyResources().
         */
        private ResourceBundle myResources = null;

        private Status getSelectedDepStatus() { return selectedDepStatus; }
        
	public DepStatus () {
	
            myResources = ResourceBundle.getBundle(
                   "ibm.nways.jdm.FolderStatusDestPanelResources", 
                   java.util.Locale.getDefault());
            gbl = new GridBagLayout();
            setLayout(gbl);


            dependLabel = new Label(getMyResources().getString("selectDep"));
            dependLabel.setForeground(JmaColors.textText);
            // Rows start at 2 and the button sits at row 7; GridBagLayout gives empty rows no
            // height, so the gaps add no space.
            GridBagConstraints constraints = makeConstraints(0, 2, 1, 1);
            constraints.anchor = GridBagConstraints.WEST;
	    constraints.insets = new Insets(15, 0, 5, 0);
            gbl.setConstraints(dependLabel, constraints);
            add(dependLabel);


	    // Single-selection list; registering this section as its listener routes every selection
	    // change to itemStateChanged.
	    dependList = new List();
            dependList.setMultipleMode(false);
            dependList.addItemListener(this);
            dependList.setBackground(PropertyBook.selListBackColor);

            // Needs dependList to exist already and the folder to be set, because it fills the
            // list from the folder's dependents.
            update();
            constraints = makeConstraints(0, 3, 0, 1);
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.HORIZONTAL;

            gbl.setConstraints(dependList, constraints);
            add (dependList);


            explainLabel = new Label(getMyResources().getString("dependExpl"));
            explainLabel.setForeground(JmaColors.textText);
            constraints = makeConstraints(0, 4, 0, 1);
            constraints.anchor = GridBagConstraints.WEST;
	    constraints.insets = new Insets(15, 0, 5, 0);
            gbl.setConstraints(explainLabel, constraints);
            add(explainLabel);

            // Wrapped in a ScrollPane so a long explanation scrolls instead of stretching the
            // section.
            explainArea = new MultiLineLabel("", 15, 10);
            explainArea.setForeground(JmaColors.textText);
            explainScroller = new ScrollPane();
            explainScroller.add(explainArea);

            constraints = makeConstraints(0, 5, 0, 1);
            constraints.fill = GridBagConstraints.HORIZONTAL;
            gbl.setConstraints(explainScroller, constraints);
            add(explainScroller);

            explItemButton = new Button(getMyResources().getString("explainItemButton"));
            explItemButton.setForeground(SystemColor.controlText);
            explItemButton.setBackground(SystemColor.control);
            // getBrowser() is read once here; the listener keeps that browser.
            explItemButton.addActionListener(new ExplainMoreDetailButton(getBrowser()));
            explItemButton.setEnabled(false);
            // A width of 2 spans columns 0 and 1, unlike the REMAINDER width used by the rows
            // above.
            constraints = makeConstraints(0, 7, 2, 1);
	    constraints.insets = new Insets(15, 0, 5, 0);
            gbl.setConstraints(explItemButton, constraints);
            add(explItemButton);
 
        }


        /**
         * Rereads the folder's current status on each call, so dependents added or removed since
         * the last call appear after a reset().
         */
        private void initDependents() {

            Status depend;
            Status currStatus = getFolder().getStatus();
            // Throws ClassCastException when the folder's status does not implement
            // HasStatusDependents.
            HasStatusDependents hsd = (HasStatusDependents)currStatus;

            // The two vectors run in parallel, so list index i maps to folderStatusItems element
            // i.
            folderStatusItems = new Vector();
            textItems = new Vector();

            // The list keeps the order of the Vector from getDependents(), and the selection index
            // depends on that order.
            Enumeration items = hsd.getDependents().elements();
            while(items.hasMoreElements()) {
               depend = (Status) items.nextElement();
               I18NString depName = depend.getName();
               String s;
               if (depName == null) {
                   // Dependents with no name are shown as "** unnamed **", followed by ": status
                   // type".
                   s = myResources.getString("noStatusName");
               } else {
                   s = depName.getTranslation();
               }
               // For example, a dependent named Link whose status type prints as Normal becomes
               // "Link: Normal".
               s = s + ": " + depend.getStatusType().toString();
               textItems.addElement(s);
               folderStatusItems.addElement(depend);
            }
	}


        /**
         * Only SELECTED events are handled, so a deselection leaves the previous explanation and
         * button state in place.
         */
        public void itemStateChanged(ItemEvent item) {
            if (item.getStateChange() == ItemEvent.SELECTED) { 
                // An AWT List reports the selected index as an Integer, which is then used to
                // index folderStatusItems.
                selectedDepStatus = 
                      (Status)folderStatusItems.elementAt(((Integer)item.getItem()).intValue());
                // Same fallback as NavFolderStatus.update(): a missing or empty translation is
                // replaced by the "noExpl" text.
                String explanation = null;
                I18NString explainItem = getSelectedDepStatus().getExplanation();
                if (explainItem != null) explanation = explainItem.getTranslation();
                if ((explanation == null) || (explanation.length() == 0))
                    explanation = getMyResources().getString("noExpl");
                explainArea.setText(explanation);


                // Hide, shrink slightly and re-validate the scroller so the new text gets laid out
                explainScroller.setVisible(false);

                Rectangle bounds = explainScroller.getBounds();
                explainScroller.setBounds(bounds.x, bounds.y, bounds.width - 3, bounds.height);

                explainScroller.invalidate();
                explainScroller.validate();

                explainScroller.setVisible(true);

                // Only dependents that have dependents of their own can be examined further.
                if ( getSelectedDepStatus() instanceof HasStatusDependents ) {
                    explItemButton.setEnabled(true);
                } else {
                    explItemButton.setEnabled(false);
                }
                // Re-lays out the whole section after the scroller and the button have changed.
                invalidate();
                validate();
            }
        }


        /**
         * Listener for the detail button; it looks up the selected dependent on each click, not
         * when the listener is created.
         */
        class ExplainMoreDetailButton implements ActionListener {
            private BrowserApplet browser;

            public ExplainMoreDetailButton(BrowserApplet b) {
                 browser = b;
            }

            /**
             * Each click builds and shows a new CompStatExplain for the dependent selected at that
             * moment.
             */
            public void actionPerformed(ActionEvent anEvent) {
                Status dependent = getSelectedDepStatus();

                // instanceof is false for null, so the button does nothing before any selection.
                if (dependent instanceof HasStatusDependents)  {
                    CompStatExplain statusPS = new CompStatExplain(browser, dependent);
                    statusPS.show();
                }
	    }
	}

        /**
         * Same helper as in NavFolderStatus; each inner class keeps its own copy.
         */
        private GridBagConstraints makeConstraints(int x, int y, int w, int h) {
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = x;
            constraints.gridy = y;
            constraints.gridwidth = w;
            constraints.gridheight = h;
            return constraints;
        }

	/**
	 * Unlike NavFolderStatus.reset(), this calls no check() on any status; it only rebuilds the
	 * list.
	 */
	public void reset() {
            update();
	}

	/**
	 * Clearing the list before initDependents keeps repeated calls from adding the same entries
	 * twice.
	 */
	private void update() {
            // Rebuilding clears the list selection; selectedDepStatus and the button keep their
            // previous state.
            dependList.removeAll();
            initDependents();

            Enumeration items = textItems.elements();
            while(items.hasMoreElements()) {
               dependList.add((String)items.nextElement());
            }


	}

    }

    /**
     * Sections are added in initForFolder, once the folder is known.
     */
    public void addSections () {
    }

    /**
     * Returns null until initForFolder has run.
     */
    public NavigationFolder getFolder () {
        return folder;
    }


    /**
     * Inner sections call this to reach the outer bundle; although DepStatus has its own
     * myResources field, this method always returns the outer one.
     */
    private ResourceBundle getMyResources() {
          return myResources;
    }


    /**
     * Each call constructs two new sections and adds them to the book, and it sets the title from
     * the folder's label.
     */
    public void initForFolder (NavigationFolder folder) {

            // This must be set before the sections are built, because both constructors read
            // getFolder().
            this.folder = folder;


            PropertySection status = new NavFolderStatus();
            // "titleTail" begins with a space, giving "label Status Detail".
            setTitle(folder.getLabel()+ getMyResources().getString("titleTail"));

            addSection(getMyResources().getString("folderSec"), status);
            // The status variable is reused; each section is added under its own title from the
            // resource bundle.
            status = new DepStatus();
            addSection(getMyResources().getString("dependSec"), status);

    }

}
