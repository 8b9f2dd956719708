/*
 * A panel that stacks named property sections in one scrolling column beside a list of their
 * names, and also holds wizard panels as further cards of its own CardLayout. The "main" card puts
 * the list on the west, the scroll pane in the centre and a button row on the south. Subclasses
 * fill that row through the add...Button methods, and actionPerformed routes each press to apply,
 * reset, help, create, delete or modify. Sections registered by addSection are kept by name in
 * sectionIndex, which drives both the list scrolling and the apply/reset broadcast to every
 * section. Wizard panels get generated card names per group, and create, delete and modify show
 * the first card of their group.
 */
package ibm.nways.jdm.eui;

import ibm.nways.jdm.common.OrderedHashtable;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

public class
PropertyBook extends Panel
	implements ItemListener, ActionListener, JDMWizard
{
	/**
	 * Static, so every book shares it; each constructor reloads it, and when loading fails it
	 * keeps its previous value (null the first time), so getNLSString falls back to keys.
	 */
	private static ResourceBundle myResources = null;

	/**
	 * Integer identifiers for the dialog buttons, of the kind buttonPress(int) receives.
	 */
	public static final int CANCEL = 1;
	public static final int HELP = 2;
	public static final int OK = 3;
	public static final int RESET = 4;

	/**
	 * Static colours shared by all books; they are read through the getters when components are
	 * built, so changing them later does not recolour an existing book.
	 */
	public static Color selListBackColor=SystemColor.text;
	public static Color selListForeColor=SystemColor.textText;
	public static Color buttonForeground=SystemColor.controlText;
	public static Color buttonBackground=SystemColor.control;
	/**
	 * A null title or section-title colour is filled in by the first constructor; a value assigned
	 * before any book is built is kept.
	 */
	public static Color titleForeground=null;
	public static Color titleBackground=null;
	public static Color sectionTitleForeground = null;
	public static Color sectionTitleBackground = null;

	protected Font labelFont;
	protected Font listFont;

	private String title;
	private List sectionList;
	private MyScrollPane sectionPane;
	private Panel sectionArea;
	private Panel sectionPanel;
	/**
	 * Maps each section name to its SectionContainer, used by itemStateChanged to find the scroll
	 * target and by apply and reset to reach every section.
	 */
	private OrderedHashtable sectionIndex;
	private Panel sectionButtons;
	/**
	 * Refresh button; a press is routed to reset().
	 */
	private Button refeshButton;
	private Button applyButton;
	private Button helpButton;
	private Button createButton;
	/**
	 * Stays null unless addDeleteButton or addModifyButton is called, so actionPerformed can never
	 * match it before then.
	 */
	private Button deleteButton = null;
	private Button modifyButton = null;

	// Wizard fields

	private CardLayout layout;

	/**
	 * Shared wizard state; the constructor points it back at this book.
	 */
	protected JDMWizardInfo wizardInfo = new JDMWizardInfo();
	// create Wizard panels
        private int numberOfCreateWizardPanels = 0;
        // first Create Panel
        private JDMWizardPanel firstCreatePanel = null;

	// delete Wizard panels
        private int numberOfDeleteWizardPanels = 0;
        // first Delete Panel
        private JDMWizardPanel firstDeletePanel = null;

	// modify Wizard panels
        private int numberOfModifyWizardPanels = 0;
        // first Modify Panel
        private JDMWizardPanel firstModifyPanel = null;

	// **********************************
	//
	public
	PropertyBook ()
	{
		// Only null colours are replaced, and since the fields are static the values chosen here
		// carry over to every later book.
		if (titleForeground == null)
			titleForeground = SystemColor.textHighlightText;
		if (titleBackground == null)
			titleBackground = SystemColor.textHighlight;
		if (sectionTitleForeground == null)
			sectionTitleForeground = Color.white;
		if (sectionTitleBackground == null)
			sectionTitleBackground = Color.blue;

		// A lookup failure is only reported; labels then come from the bundle loaded by an earlier
		// book, or from the raw keys.
		try {
			myResources = ResourceBundle.getBundle ("ibm.nways.jdm.eui.PropertyBookResources");
		}
		catch (Exception e) {
			System.err.println ("Unable to access translation resources for PropertyBook");
		}

		wizardInfo.setPropertyBook (this);
		// The book itself uses the CardLayout, so every child added with a name becomes a card;
		// "main" is added first, so it is the card shown initially and the one first() and
		// cancel() return to.
		layout = new CardLayout ();
		setLayout (layout);

		sectionPanel = new Panel ();
		sectionIndex = new OrderedHashtable ();
		sectionList = new List ();
		sectionPane = new MyScrollPane ();
		sectionArea = new Panel ();
		sectionButtons = new Panel ();

		sectionPanel.setLayout (new BorderLayout ());
		sectionButtons.setLayout (new FlowLayout ());

		sectionArea.setLayout (new ColumnLayout ());
		// Sections go into sectionArea, which the scroll pane shows as its interior, so all
		// sections scroll together.
		sectionPane.setInterior (sectionArea);

		sectionPanel.add ("West", sectionList);
		sectionPanel.add ("Center", sectionPane);
		sectionPanel.add ("South", sectionButtons);

		// Colours come through overridable getters, letting a subclass supply its own.
		sectionList.setBackground (getSelListBackColor());
		sectionList.setForeground (getSelListForeColor());

		// Added before any wizard panel can be, so "main" is always the first card.
		add ("main", sectionPanel);
		doLayout ();
		sectionList.addItemListener (this);
	}


  // *********************************
  public void
  actionPerformed (ActionEvent action) {
    // The cast relies on only Buttons registering this listener, as every add...Button method here
    // does.
    Button b = (Button)(action.getSource());
    // Separate ifs rather than else-if; a button field that was never created is null and never
    // equals the event source.
    if(b == refeshButton) {
      reset();
    }
	if(b == applyButton) {
      apply();
    }
    if(b == helpButton) {
      help();
    }
    if(b == createButton) {
      create();
    }
    if(b == deleteButton) {
      delete();
    }
    if(b == modifyButton) {
      modify();
    }
 }

	// *********************************
	protected void
	addApplyButton()
	{
		applyButton = new Button (getNLSString("applyButtonLabel"));
		applyButton.setForeground (getButtonForeground());
		applyButton.setBackground (getButtonBackground());
		applyButton.addActionListener (this);
		// Buttons appear left to right in the order the add...Button methods are called.
		sectionButtons.add (applyButton);
	}

	// *********************************
        protected void
        addCreateButton()
        {
                createButton = new Button (getNLSString("createButtonLabel"));
                createButton.setForeground (getButtonForeground());
                createButton.setBackground (getButtonBackground());
                createButton.addActionListener (this);
                sectionButtons.add (createButton);
        }

	// **********************************
	public void
	addCreateWizardPanel(JDMWizardPanel panel) {
		// Handle the Create wizard panels
		if (numberOfCreateWizardPanels == 0) {
			// The first panel is remembered so create() can call its setDefaults before showing
			// it.
			firstCreatePanel = panel;
		} 
		// The counter is incremented before naming, so the first panel becomes card "Create_p1",
		// the second "Create_p2", matching the name create() shows.
		numberOfCreateWizardPanels++;	
		String panelName = new StringBuffer("Create_p").append(numberOfCreateWizardPanels).toString();
		addWizardPanel(panelName, panel);
	}


	// **********************************
	protected void
	addDeleteButton()
	{
		deleteButton = new Button (getNLSString("deleteButtonLabel"));
		deleteButton.setForeground (getButtonForeground());
		deleteButton.setBackground (getButtonBackground());
		deleteButton.addActionListener (this);
		sectionButtons.add (deleteButton);
	}


	// **********************************
        public void
        addDeleteWizardPanel(JDMWizardPanel panel) {
                // Handle the Delete wizard panels
                if (numberOfDeleteWizardPanels == 0) {
                        // Kept for delete(), which resets it before showing "Delete_p1".
                        firstDeletePanel = panel;
                }
                // Same numbering as the create group: first panel "Delete_p1", then "Delete_p2".
                numberOfDeleteWizardPanels++;
                String panelName = new StringBuffer("Delete_p").append(numberOfDeleteWizardPanels).toString();
                addWizardPanel(panelName, panel);
        }


	// *********************************
	protected void
	addHelpButton()
	{
		helpButton = new Button (getNLSString("helpButtonLabel"));
		helpButton.setForeground (getButtonForeground());
		helpButton.setBackground (getButtonBackground());
		helpButton.addActionListener (this);
		sectionButtons.add (helpButton);
	}


	// **********************************
	protected void
	addModifyButton()
	{
		modifyButton = new Button (getNLSString("modifyButtonLabel"));
		modifyButton.setForeground (getButtonForeground());
		modifyButton.setBackground (getButtonBackground());
		modifyButton.addActionListener (this);
		sectionButtons.add (modifyButton);
	}


	// **********************************
        public void
        addModifyWizardPanel(JDMWizardPanel panel) {
                // Handle the Modify wizard panels
                if (numberOfModifyWizardPanels == 0) {
                        // Kept for modify(), which resets it before showing "Modify_p1".
                        firstModifyPanel = panel;
                }
                // Numbered from 1, so the first modify panel becomes card "Modify_p1".
                numberOfModifyWizardPanels++;
                String panelName = new StringBuffer("Modify_p").append(numberOfModifyWizardPanels).toString();
                addWizardPanel(panelName, panel);
        }


	// *********************************
	protected void
	addRefreshButton()
	{
		refeshButton=new Button (getNLSString("refreshButtonLabel"));
		refeshButton.setForeground (getButtonForeground());
		refeshButton.setBackground (getButtonBackground());
		refeshButton.addActionListener (this);
		sectionButtons.add (refeshButton);
	}


	// **********************************
	public void
	addSection (String name, PropertySection section)
	{
		// The container adds a coloured title above the section; the same name goes into the area,
		// the list and the index, so selecting a list entry finds the matching container. A
		// repeated name is added to the list and the area a second time.
		SectionContainer container = new SectionContainer (name, section);
		sectionArea.add (container);
		sectionList.add (name);
		sectionIndex.put (name, container);
	}

	// **********************************
	public void
	addWizardPanel(JDMWizardPanel panel) {
		// The one-argument form treats every panel as a create-wizard panel.
		addCreateWizardPanel(panel);
	}

	// **********************************
	public void
	addWizardPanel(String name, JDMWizardPanel panel) {
		// The panel is given this book as its wizard before it becomes a card under the given
		// name.
		panel.setWizard(this);
		add(name, panel);
	}

	// *********************************
	public void
	apply()
	{
		// Calls apply on every registered section, in the order the index enumerates them.
		Enumeration e = sectionIndex.elements();
		while (e.hasMoreElements()) {
			((SectionContainer) e.nextElement()).section.apply ();
		}
	}

	//*****************************
	public void
	buttonPress(int id) {

	}

	// **********************************
	public void
	cancel() {
		// Returns to the first card, which is always "main".
		layout.first(this);
	}


	// **********************************
	protected void
	create() {
		// With no create panels registered, setDefaults is skipped and CardLayout.show finds no
		// card named "Create_p1", so the view stays as it is.
		if (firstCreatePanel != null) {
			firstCreatePanel.setDefaults();
		}
		layout.show(this, "Create_p1");
	}


	// **********************************
        protected void
        delete() {
                if (firstDeletePanel != null)
                        firstDeletePanel.setDefaults();
                layout.show(this, "Delete_p1");
        }

	// *********************************
	public void
	deleteSection (PropertySection section)
	{
	}


	// **********************************
	public void
	first() {
		layout.first(this);
	}


	protected Color
	getButtonBackground ()
	{
		return buttonBackground;
	}

	protected Color
	getButtonForeground ()
	{
		return buttonForeground;
	}

	public String
	getClassVersion ()
	{
		// Always an empty string.
		return new String ("");
	}


	public Component
	getControl()
	{
		// Returns no component.
		return null;
	}


	public Component
	getCreateMenu() {
		return null;
	}

	//************************************
	public JDMWizardInfo
	getInfo() {
		return wizardInfo;
	}


	//************************************
	public Font
	getLabelFont() {
		// Builds a fresh bold 12-point SansSerif font on each call.
		return new Font("SansSerif", Font.BOLD, 12);
	}


	/**
	 * Returns the key itself when no bundle is loaded or the key is missing, e.g.
	 * "applyButtonLabel" gives "Apply" with the bundle and "applyButtonLabel" without it.
	 */
	protected static String
	getNLSString (String key)
	{
		if (myResources == null)
			return key;

		try {
			return myResources.getString (key);
		}
		catch (Exception e) {
			return key;
		}
	}

	protected Color
	getSectionTitleBackground() {
		return sectionTitleBackground;
	}

	protected Color
	getSectionTitleForeground() {
		return sectionTitleForeground;
	}


	protected Color
	getSelListBackColor(){
		return selListBackColor;
	}

	protected Color
	getSelListForeColor(){
		return selListForeColor;
	}


	public Component
	getSelectedMenu() {
		return null;
	}


	protected Color
	getTitleBackground() {
		return titleBackground;
	}


	public void
	getTitleBar() {

	}


	protected Color
	getTitleForeground() {
		return titleForeground;
	}


	/**
	 * Scans this book's direct children in add order and keeps only JDMWizardPanels, so create,
	 * delete and modify panels are mixed together and the plain "main" panel is left out; a new
	 * Vector is built on each call.
	 */
	public Vector
	getWizardPanels() {
		Vector wizards = new Vector ();
		for (int i = 0; i < getComponentCount (); i++) {
			Component c = getComponent (i);
			if (c instanceof JDMWizardPanel) {
				wizards.addElement (c);
			}
		}
		return wizards;
	}


	public void
	handleEvent() {
	}

	// *********************************
	protected void
	help ()
	{
	}


	// **********************************
	public void
	initParams() {

	}


	// *********************************
	public void
	itemStateChanged (ItemEvent event)
	{
		// Only selections act; deselection events are ignored.
		if (event.getStateChange() == ItemEvent.SELECTED) {
			// The selected name finds its container, and its location inside sectionArea becomes
			// the scroll position, bringing that section to the top.
			Component section = (Component)sectionIndex.get (sectionList.getSelectedItem());
			sectionPane.setScrollPosition (section.getLocation());
		}
	}


	// **********************************
	public void
	last() {
		// Moves to the last card added, whatever wizard group it belongs to.
		layout.last(this);
	}


	// **********************************
        protected void
        modify() {
                if (firstModifyPanel != null) {
                        firstModifyPanel.setDefaults();
                }
                // Shows "Modify_p1"; if no modify panel was registered, no card has that name and
                // nothing changes.
                layout.show(this, "Modify_p1");
        }


	// **********************************
	public void
	next() {
		// Steps through all cards in add order across groups and wraps around: with cards main,
		// Create_p1, Create_p2, Delete_p1, next from Create_p2 shows Delete_p1.
		layout.next(this);
	}

	// **********************************
	public String
	paramString() {
		return "";
	}


	// **********************************
	public void
	previous() {
		// Steps back in add order, wrapping from the first card to the last.
		layout.previous(this);
	}

	// *********************************
	public void
	reset()
	{
		// Calls reset on every registered section, in the order the index enumerates them.
		Enumeration e = sectionIndex.elements();
		while (e.hasMoreElements()) {
			((SectionContainer) e.nextElement()).section.reset ();
		}
	}


	// *********************************
	public void
	scrollToSection(int n)
	{
	}

	public void
	setControl(Component container) {
	}

	public void
	setCreateMenu(Component createMenu) {

	}


	public void
	setIcon(Image icon)
	{
	}

	public void
	setIcon(String icon)
	{
	}


	public void
	setNavigator(Component screen) {

	}


	public void
	setPolicy(String policy)
	{
	}


	public void
	setSelectedMenu(Component arg) {

	}

	public void
	setTitle(String title) {
		// The text is padded with two leading spaces, and the title colours are read when this is
		// called.
		Component titleLabel = new Label("  " + title);
		titleLabel.setBackground(getTitleBackground());
		titleLabel.setForeground(getTitleForeground());
		sectionPanel.add("North", titleLabel);
	}


	// **********************************
	public void
	show(String name) {
		// Shows the named card; CardLayout ignores a name it does not have.
		layout.show(this, name);
	}
}
