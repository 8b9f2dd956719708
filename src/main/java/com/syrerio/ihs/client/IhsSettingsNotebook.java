/*
 * Builds and runs a tabbed dialog where the user edits client settings, with one page per group of
 * settings and OK, Apply, Default, Cancel and Help buttons below. Pages other than the base
 * appearance page are built lazily by TabChangeListener the first time their tab is selected, and
 * processChanges only reads pages that have been built. processChanges writes page values into the
 * shared IhsSettings, copies topology and details properties into it, and saves, reporting a
 * failed page by switching to its tab. The frame also observes the client, disabling OK and Apply
 * while the session is lost and tearing itself down on shutdown.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionReconnectedUpdate;
import com.syrerio.ihs.client.eviewer.IhsInvalidDisplayColumnsEx;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsClientProp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsDetailsSettings;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJCheckBox;
import com.syrerio.ihs.reuse.jgui.IhsJNoMenuFrame;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJTabbedPane;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

import javax.swing.SingleSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * IhsSettingsNotebook presents a notebook for the user to modify client settings.
 * Each notebook page manages a different group of settings.
 */
public class IhsSettingsNotebook extends IhsJNoMenuFrame implements Observer {

  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  /**
   * The buttons are created in field initializers, which run only after the superclass constructor
   * returns, so they can still be null during that constructor; doLayout checks for this.
   */
  public IhsJButton okButton_ = new IhsJButton( IhsNLSText.getNLSText("OKButton") );
  public IhsJButton cancelButton_ = new IhsJButton( IhsNLSText.getNLSText("CancelButton") );
  public IhsJButton applyButton_ = new IhsJButton( IhsNLSText.getNLSText("ApplyButton") );
  public IhsJButton defaultButton_ = new IhsJButton( IhsNLSText.getNLSText("DefaultButton") );
  public IhsJButton helpButton_ = new IhsJButton( IhsNLSText.getNLSText("HelpButton") );
  /**
   * When selected at OK or Apply time, processChanges saves through saveSystemDefaultSettings
   * instead of saveSettings; the constructor disables it for users without administrator access.
   */
  public IhsJCheckBox checkboxSave_ = null;

  private static final String CLASS_NAME = "IhsSettingsNotebook";
  private static final String RASconstructor = CLASS_NAME + ":" + CLASS_NAME;
  private static final String RASupdate = CLASS_NAME + ":update";

  /**
   * RKeyAdapter compares these against KeyEvent.getKeyCode in keyPressed, so Escape cancels and
   * Enter acts as OK.
   */
  private static final int ENTER = 10;
  private static final int ESCAPE = 27;

  // Notebook tabs.
  private static final int SETTINGS_TAB_INDEX = 0;
  /**
   * These indexes must follow the order of the addTab calls in the constructor, because
   * processChanges uses them to select the tab whose page failed. WEB_TAB_INDEX and
   * SERVICE_TAB_INDEX hold only when the web server tab was added; otherwise the service tab sits
   * at 9.
   */
  private static final int COMPANY_TAB_INDEX = 1;
  private static final int CONSOLE_TAB_INDEX = 2;
  private static final int VIEW_TAB_INDEX = 3;
  private static final int FONT_TAB_INDEX = 4;
  private static final int STATUS_TAB_INDEX = 5;
  private static final int NOTES_TAB_INDEX = 6;
  private static final int DISPLAY_TAB_INDEX = 7;
  private static final int SORT_TAB_INDEX = 8;
  private static final int WEB_TAB_INDEX = 9;
  private static final int SERVICE_TAB_INDEX = 10;

  // Objects that make up the notebook.
  private IhsSettingsPage settingsPage_ = null;
  private IhsViewSettingsPage viewPage_ = null;
  private IhsCompanyPage companyPage_ = null;
  private IhsConsolePage consolePage_ = null;
  private IhsStatusPage statusPage_ = null;
  private IhsNotesPage notesPage_ = null;
  private IhsWebServerPage webPage_ = null;
  private IhsServicePage servicePage_ = null;
  private IhsFontsColorsPage fontPage_ = null;
  private IhsSortColumnsPage sortPage_ = null;
  private IhsDisplayColumnsPage displayPage_ = null;
  /**
   * Shared with the view, fonts and status pages; processChanges copies every property it holds
   * into IhsSettings.
   */
  private IhsTopologySettings topoSettings_ = null;
  /**
   * Taken from topoSettings_ and shared with the display and sort column pages; processChanges
   * copies it into IhsSettings and then saves it on its own.
   */
  private IhsDetailsSettings detailsSettings_ = null;
  private IhsJTabbedPane tabPanel_ = null;

  /**
   * Chooses what closeNotebook does: true disposes the frame and its pages, false only hides it so
   * it can be shown again. Apply and a hide both reset it to false.
   */
  private boolean blowaway_ = false;

  /**
   * Builds each page on its first selection and afterwards only moves focus to it. It matches the
   * selected tab by its localized title, so it works with whatever tabs were added, including when
   * the web server tab is absent.
   */
  public class TabChangeListener implements ChangeListener
  {
  	SingleSelectionModel model;

  	public TabChangeListener(SingleSelectionModel model)
  	{
  		this.model = model;
  	}

  	/**
  	 * A title that matches no branch is ignored. The appearance page is built in the constructor,
  	 * so it only ever gets focus.
  	 */
  	public void stateChanged(ChangeEvent e)
  	{
  	  String str;

  	  // getSelectedIndex returns -1 when nothing is selected, so this call assumes a tab is
  	  // selected whenever the selection changes.
  	  str = tabPanel_.getTitleAt( model.getSelectedIndex() );
	  // The current frame size is read before any page is built so the table pages can size their
	  // columns to it.
	  Dimension frame_size = getSize();

  	  if (str.equals( IhsNLSText.getNLSText("AppearanceTab")) )
  	  {
  	  	settingsPage_.requestFocus();
  	  }
  	  else
  	  if (str.equals( IhsNLSText.getNLSText("CompanyTab")) )
  	  {
  	  	// displayPage populates a page the first time; later selections skip it so the user's
  	  	// unsaved edits stay as they are.
  	  	if (companyPage_.beenDisplayed() == false)
  	  	  companyPage_.displayPage();
  	  	else
  	  	  companyPage_.requestFocus();
  	  }
  	  else
	  if (str.equals( IhsNLSText.getNLSText("ConsoleTab")) )
  	  {
  	  	if (consolePage_.beenDisplayed() == false)
  	  	  consolePage_.displayPage();
  	  	else
  	  	  consolePage_.requestFocus();
  	  }
  	  else
	  if (str.equals( IhsNLSText.getNLSText("ViewTab")) )
  	  {
  	  	if (viewPage_.beenDisplayed() == false)
  	  	  viewPage_.displayPage();
  	  	else
  	  	  viewPage_.requestFocus();
  	  }
  	  else
	  if (str.equals( IhsNLSText.getNLSText("FontsTab")) )
  	  {
      	if (fontPage_.beenDisplayed() == false)
  	  	  fontPage_.displayPage();
  	  	else
  	  	  fontPage_.requestFocus();
  	  }
  	  else
	  if (str.equals( IhsNLSText.getNLSText("StatusTab")) )
  	  {
  	  	if (statusPage_.beenDisplayed() == false)
  	  	  statusPage_.displayPage();
  	  	else
  	  	  statusPage_.requestFocus();
  	  }
  	  else
	  if (str.equals( IhsNLSText.getNLSText("NotesTab")) )
  	  {
  	  	if (notesPage_.beenDisplayed() == false)
  	  	  notesPage_.displayPage();
  	  	else
  	  	  notesPage_.requestFocus();
  	  }
  	  else
	  if (str.equals( IhsNLSText.getNLSText("DisplayFieldsTab")) )
  	  {
  	  	// The display and sort column pages also get the frame size, but only on first build; a
  	  	// later resize is not passed to them here.
  	  	if (displayPage_.beenDisplayed() == false)
  	  	{
  	  	  displayPage_.displayPage();
	      displayPage_.setColumnSize(frame_size);
  	  	}
  	  	else
  	  	  displayPage_.requestFocus();
  	  }
  	  else
	  if (str.equals( IhsNLSText.getNLSText("SortFieldsTab")) )
  	  {
  	  	if (sortPage_.beenDisplayed() == false)
  	  	{
  	  	  sortPage_.displayPage();
  	  	  sortPage_.setColumnSize(frame_size);
  	  	}
  	  	else
  	  	  sortPage_.requestFocus();
  	  }
  	  else
	  if (str.equals( IhsNLSText.getNLSText("WebServerTab")) )
  	  {
  	  	if (webPage_.beenDisplayed() == false)
  	  	  webPage_.displayPage();
  	  	else
  	  	  webPage_.requestFocus();
  	  }
	  else
	  if (str.equals( IhsNLSText.getNLSText("Service")) )
	  {
	  	// The service title is the key "Service", not one ending in "Tab", and the help and error
	  	// mappings use the same key.
	  	if (servicePage_.beenDisplayed() == false)
  	  	  servicePage_.displayPage();
  	  	else
  	  	  servicePage_.requestFocus();
	  }

    }
  }

//--------------------------------------------------------------------------------
//   Notebook frame constructor.
//--------------------------------------------------------------------------------
public IhsSettingsNotebook(IhsSettings settings, IhsTopologySettings topoSettings)
{
  // The title is built from the localized "ClientPropertiesTitle" text before anything else, since
  // the frame must exist first.
  super( IhsProduct.getTitle(IhsNLSText.getNLSText("ClientPropertiesTitle"), 1) );
  boolean traceOn = IhsRAS.traceOn(2, 16);
  long methodID = traceOn ? IhsRAS.methodEntry(RASconstructor) : 0;

  // Registers for client notifications that update handles: shutdown, session lost and session
  // reconnected.
  IhsClient.getEUClient().addObserver(this);

  setResizable( true );
  topoSettings_ = topoSettings;
  // Must come after topoSettings_ is set, since the display and sort pages below are built on
  // detailsSettings_.
  detailsSettings_ = topoSettings_.getDetailsSettings();

  // -- Base the page on IhsJTabbedPane for the notetabs.
  tabPanel_ = new IhsJTabbedPane();
  SingleSelectionModel model = tabPanel_.getModel();
  TabChangeListener lis = new TabChangeListener( model );
  // The listener is added before any addTab call, so adding the first tab, which selects it,
  // already fires stateChanged for the appearance page.
  model.addChangeListener(lis);

  IhsJPanel base = new IhsJPanel();
  base.setLayout( new BorderLayout() );

  // Create checkbox for save system defaults.
  IhsJPanel temp = new IhsJPanel();
  temp.setLayout( new FlowLayout(FlowLayout.CENTER) );
  checkboxSave_ = new IhsJCheckBox( IhsNLSText.getNLSText("SaveSystemDefaults") );
  temp.add(checkboxSave_);
  // Non-administrators can see the checkbox but cannot tick it, so processChanges takes the normal
  // save path for them.
  if( ! IhsSettings.getSettings().hasAdministratorAccess() ) {
    checkboxSave_.setEnabled(false);
  }
  base.add( temp, "Center" );

  // Create all buttons
  IhsJPanel commands = new IhsJPanel();

  commands.add(okButton_);
  okButton_.addActionListener(new RActionListener() );

  commands.add(applyButton_);
  applyButton_.addActionListener(new RActionListener() );

  commands.add(defaultButton_);
  defaultButton_.addActionListener(new RActionListener() );

  commands.add(cancelButton_);
  cancelButton_.addActionListener(new RActionListener());

  commands.add(helpButton_);
  helpButton_.addActionListener(new RActionListener() );

  base.add( commands, "South" );
  // The checkbox and button row sit together at the bottom of the frame; the tabs fill the center.
  getContentPane().add( base, "South" );

  // Add base page containing all settings.
  settingsPage_ = new IhsSettingsPage(this, settings);
  // The appearance page is the only page processChanges always reads, whether or not it has been
  // viewed.
  tabPanel_.addTab( IhsNLSText.getNLSText("AppearanceTab"), settingsPage_ );

  // Add company info page.
  companyPage_ = new IhsCompanyPage(this, settings);
  tabPanel_.addTab( IhsNLSText.getNLSText("CompanyTab"), companyPage_ );

  // Add console page.
  consolePage_ = new IhsConsolePage(this, settings);
  tabPanel_.addTab( IhsNLSText.getNLSText("ConsoleTab"), consolePage_ );

  // Add view page.
  viewPage_ = new IhsViewSettingsPage( this, topoSettings );
  tabPanel_.addTab( IhsNLSText.getNLSText("ViewTab"), viewPage_ );

  // Add fonts page.
  fontPage_ = new IhsFontsColorsPage( this, topoSettings );
  tabPanel_.addTab( IhsNLSText.getNLSText("FontsTab"), fontPage_ );

  // Add status page.
  statusPage_ = new IhsStatusPage( this, topoSettings );
  tabPanel_.addTab( IhsNLSText.getNLSText("StatusTab"), statusPage_ );

  // Add notes page.
  notesPage_ = new IhsNotesPage( this );
  tabPanel_.addTab( IhsNLSText.getNLSText("NotesTab"), notesPage_ );

  // Add display columns page.
  displayPage_ = new IhsDisplayColumnsPage( this, detailsSettings_ );
  tabPanel_.addTab( IhsNLSText.getNLSText("DisplayFieldsTab"), displayPage_ );

  // Add sort columns page.
  sortPage_ = new IhsSortColumnsPage( this, detailsSettings_ );
  tabPanel_.addTab( IhsNLSText.getNLSText("SortFieldsTab"), sortPage_ );

  // Add web server page.
  if (IhsTopologyInterface.getTopologyInterface().getSchemeProperties().getBoolean("webServerPage.enable", true) == true)
  {
    // Added only when the scheme property "webServerPage.enable" is true, defaulting to true when
    // unset; otherwise webPage_ stays null and the tabs after it shift down by one.
    webPage_ = new IhsWebServerPage( this, settings);
    tabPanel_.addTab( IhsNLSText.getNLSText("WebServerTab"), webPage_ );
  }

  // Add service page.
  servicePage_ = new IhsServicePage( this, settings);
  // Added last, so its index is 10 with the web server tab and 9 without it.
  tabPanel_.addTab( IhsNLSText.getNLSText("Service"), servicePage_ );

  getContentPane().add( tabPanel_, "Center" );

  // pack computes preferred sizes, but setSize below overrides the result with the configured or
  // default size.
  pack();

  // Read the width and height of the frame from configuration file ( if there are any ).
  int x_value = 450;
  int y_value = 640;
  // Width and height are parsed in one block, so if either fails both fall back to the defaults;
  // for example, a width of "500" with a height of "abc" gives 450 by 640, not 500 by 640.
  try {
    String strField = IhsClientProp.get().getText("NotebookWidth");
    x_value = Integer.valueOf( strField ).intValue();
    strField = IhsClientProp.get().getText("NotebookHeight");
    y_value = Integer.valueOf( strField ).intValue();
  } catch (NumberFormatException nfe) {
    /* Could not convert string to int, use defaults */
    x_value = 450;
    y_value = 640;
  }

  // The configured size is applied as read; no range check is made, so a zero or negative value is
  // used as is.
  setSize( x_value, y_value);

  // Center the notebook on the screen.
  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
  // Centering uses the size just set: on a 1280 by 1024 screen with the 450 by 640 default, the
  // frame goes to (415, 192). A frame larger than the screen gets a negative position.
  x_value = (screenSize.width - getSize().width) / 2;
  y_value = (screenSize.height - getSize().height) / 2;
  setLocation( x_value, y_value);
  // The frame is shown before the window and key listeners are added, and the overridden
  // setVisible first focuses the appearance page.
  setVisible(true);

  addWindowListener( new RWindowAdapter(this) );
  addKeyListener( new RKeyAdapter(this) );

  if( traceOn ) IhsRAS.methodExit( RASconstructor, methodID );
}
//--------------------------------------------------------------------------------
//   User selected Apply pushbutton.
//--------------------------------------------------------------------------------
private static final String RASapplySelected = CLASS_NAME + ":applySelected";
/**
 * Saves the pages without closing the notebook, so the user can keep editing.
 */
private void applySelected()
{
  boolean traceOn = IhsRAS.traceOn(2, 4);
  long methodID = traceOn ? IhsRAS.methodEntry(RASapplySelected)  : 0;

  processChanges();
  requestFocus();
  // Resets the flag even if processChanges failed, so a later close only hides the frame.
  setBlowaway(false);

  if( traceOn ) IhsRAS.methodExit( RASapplySelected, methodID );
}
//--------------------------------------------------------------------------------
//   User selected Cancel pushbutton.
//--------------------------------------------------------------------------------
private static final String RAScancelSelected = CLASS_NAME + ":cancelSelected";
/**
 * Discards unsaved page edits only in the sense that nothing is processed; a hidden notebook keeps
 * its page state for the next time it is shown.
 */
private void cancelSelected()
{
  boolean traceOn = IhsRAS.traceOn(2, 4);
  long methodID = traceOn ? IhsRAS.methodEntry(RAScancelSelected)  : 0;

  closeNotebook();

  if( traceOn ) IhsRAS.methodExit( RAScancelSelected, methodID );
}
//--------------------------------------------------------------------------------
//   Close the notebook.
//--------------------------------------------------------------------------------
private void closeNotebook()
{
 // Only a caller of setBlowaway(true) makes this close a full teardown.
 if (blowaway_ == true ) {
    destroyNotebook();
 } else {
 	setBlowaway(false);
    setVisible(false);
    // Selecting tab 0 fires TabChangeListener, which only focuses the appearance page since it is
    // already built.
    tabPanel_.setSelectedIndex( 0 );     // Return default settings tab next time
 }
}
/**
 * Completes stopping the web server on the web server page.
 */
public void completeStopWebServer() {
	// Delegates to the web server page, so it relies on webPage_ having been created.
	webPage_.completeStopWebServer();
}
//--------------------------------------------------------------------------------
//   User selected Default pushbutton.
//--------------------------------------------------------------------------------
private static final String RASdefaultSelected = CLASS_NAME + ":defaultSelected";
/**
 * Each page is built first if needed because resetFields works on the controls that displayPage
 * creates.
 */
private void defaultSelected()
{
  boolean traceOn = IhsRAS.traceOn(2, 4);
  long methodID = traceOn ? IhsRAS.methodEntry(RASdefaultSelected)  : 0;

  // Must do a complete reset on all panel pages regardless if they have been viewed or not.
  settingsPage_.resetFields();

  // Building the page here also marks it as displayed, so processChanges will then read it and
  // save the default values.
  if( companyPage_.beenDisplayed() == false )
    companyPage_.displayPage();
  companyPage_.resetFields();

  if( consolePage_.beenDisplayed() == false )
    consolePage_.displayPage();
  consolePage_.resetFields();

  if( viewPage_.beenDisplayed() == false )
    viewPage_.displayPage();
  viewPage_.resetFields();

  if( fontPage_.beenDisplayed() == false )
    fontPage_.displayPage();
  fontPage_.resetFields();

  if( statusPage_.beenDisplayed() == false )
    statusPage_.displayPage();
  statusPage_.resetFields();

  if( notesPage_.beenDisplayed() == false )
    notesPage_.displayPage();
  notesPage_.resetFields();

  if( sortPage_.beenDisplayed() == false )
    sortPage_.displayPage();
  sortPage_.resetFields();

  if( displayPage_.beenDisplayed() == false )
    displayPage_.displayPage();
  displayPage_.resetFields();

  // The same scheme property as in the constructor guards the web server page, since webPage_
  // exists only when it was true at construction.
  if (IhsTopologyInterface.getTopologyInterface().getSchemeProperties().getBoolean("webServerPage.enable", true) == true)
  {
  	  if( webPage_.beenDisplayed() == false )
        webPage_.displayPage();
      webPage_.resetFields();
  }

  if( servicePage_.beenDisplayed() == false )
    servicePage_.displayPage();
  servicePage_.resetFields();

  if( traceOn ) IhsRAS.methodExit( RASdefaultSelected, methodID );
}
//--------------------------------------------------------------------------------
//   Destroy each the notebook page and the notebook itself.
//--------------------------------------------------------------------------------
private void destroyNotebook()
{
  // settingsPage_ doubles as a marker: it is set to null below, so a second call, such as a
  // shutdown after a close, does nothing.
  if( settingsPage_ != null ) {
    settingsPage_.close();
	viewPage_.close();
	companyPage_.close();
	consolePage_.close();
	statusPage_.close();
	notesPage_.close();
	servicePage_.close();
	fontPage_.close();
	sortPage_.close();
	displayPage_.close();

    settingsPage_ = null;
    viewPage_ = null;
    companyPage_ = null;
    consolePage_ = null;
    statusPage_ = null;
    notesPage_ = null;
	servicePage_ = null;
	fontPage_ = null;
	sortPage_ = null;
	displayPage_ = null;
    topoSettings_ = null;
    detailsSettings_ = null;
    tabPanel_ = null;
    // The web server page is closed after tabPanel_ is cleared, using the same scheme property
    // that decided whether it was created.
    if (IhsTopologyInterface.getTopologyInterface().getSchemeProperties().getBoolean("webServerPage.enable", true) == true)
    {
    	webPage_.close();
    	webPage_ = null;
    }
	// dispose releases the frame, and the client is then told the notebook is gone.
	dispose();
	IhsClient.getEUClient().setSettingsNotebookClosed();
  }
}

/**
 * Runs before each layout, resetting every button to a plain style with the same face and size as
 * the OK button's current font.
 */
public void doLayout()
{
	/* always revert to plain font for font selection in components */
	if (okButton_ != null)
	{
		Font f = okButton_.getFont();
		if (f != null)
		{
			// A new Font keeps the name and point size but forces PLAIN, dropping any bold or
			// italic style.
			Font plain = new Font(f.getName(), Font.PLAIN, f.getSize());
			okButton_.setFont(plain);
			applyButton_.setFont(plain);
			defaultButton_.setFont(plain);
			cancelButton_.setFont(plain);
			helpButton_.setFont(plain);
		}
	}

	// The font change must come before the superclass layout so sizes are computed with the plain
	// font.
	super.doLayout();
}

//--------------------------------------------------------------------------------
//   User selected Ok pushbutton.
//--------------------------------------------------------------------------------
private static final String RASokSelected = CLASS_NAME + ":okSelected";
/**
 * The notebook stays open when any page fails, leaving the failing tab selected or the column
 * error shown.
 */
private void okSelected()
{
  boolean traceOn = IhsRAS.traceOn(2, 4);
  long methodID = traceOn ? IhsRAS.methodEntry(RASokSelected) : 0;

  // If successful with updates, close the notebook.
  if( processChanges() == true ) closeNotebook();

  if( traceOn ) IhsRAS.methodExit( RASokSelected, methodID );
}
//--------------------------------------------------------------------------------
//   Process any changes made on the pages in the notebook.
//--------------------------------------------------------------------------------
private static final String RASprocessChanges = CLASS_NAME + ":processChanges";
/**
 * Two separate try blocks split the work: the first covers settings pages and saving IhsSettings,
 * the second the column table pages and details settings. A failure in the first still lets the
 * second run, and either failure makes the result false.
 */
private boolean processChanges()
{
  boolean traceOn = IhsRAS.traceOn(2, 4);
  long methodID = traceOn ? IhsRAS.methodEntry(RASprocessChanges)  : 0;

  // Set only when the appearance or console page reports a change; it decides whether an
  // IhsSettingsUpdate event goes with the save.
  boolean updated = false;
  // The return value; okSelected closes only when this stays true.
  boolean updateAccepted = true;
  String tabName = null;

  // Use same try block for all pages in case of an invalid value in one of the pages.
  try {
    // -- Base page is always processed.
    if( settingsPage_.processUserChanges() == true ) updated = true;

    // -- Make sure company page has been viewed before processing it.
    if( companyPage_.beenDisplayed() == true ) {
      companyPage_.processUserChanges();
    }

    // -- Make sure console page has been displayed before processing it and if updated is set.
    if( consolePage_.beenDisplayed() == true ) {
      if( consolePage_.processUserChanges() == true ) updated = true;
	}

    // -- The topology settings below are copied into IhsSettings afterwards.
	if( viewPage_.beenDisplayed() == true ) {
	  viewPage_.processUserChanges();
    }

    if( fontPage_.beenDisplayed() == true ) {
      fontPage_.processUserChanges();
    }

    if( statusPage_.beenDisplayed() == true ) {
      statusPage_.processUserChanges();
    }

    if( notesPage_.beenDisplayed() == true ) {
      notesPage_.processUserChanges();
    }

	// Copies after the view, fonts, status and notes pages run, so the values saved below include
	// their edits. Each name from getPropertyNames is cast to String.
	Enumeration e=topoSettings_.getPropertyNames();
	while( e.hasMoreElements() )
	{ String name = (String) e.nextElement();
	  IhsSettings.getSettings().setProperty(name,topoSettings_.getProperty(name) );
	}

    // webPage_ is only dereferenced when the same property that created it is true.
    if (IhsTopologyInterface.getTopologyInterface().getSchemeProperties().getBoolean("webServerPage.enable", true) == true)
    {
  	 // make sure web server page has been viewed before processing it.
      if (webPage_.beenDisplayed() == true ) {
        webPage_.processUserChanges();
      }
    }
    // make sure service page has been viewed before processing it.
    if( servicePage_.beenDisplayed() == true ) {
      servicePage_.processUserChanges();
    }
    // -- Finally write out changes, as system defaults if requested.
    if( checkboxSave_.isSelected() == true ) {
      // The system defaults save takes no event, so no settings update is sent even when updated
      // is true.
      IhsSettings.getSettings().saveSystemDefaultSettings();
    } else {
      // An IhsSettingsUpdate event is passed only when a page reported a change; otherwise
      // saveSettings gets null.
      if( updated == true ) {
        IhsSettingsUpdate event = new IhsSettingsUpdate();
        IhsSettings.getSettings().saveSettings( event );
      } else {
        IhsSettings.getSettings().saveSettings( null );
      }
    }
  } catch( IhsSettingsNotebookEx err )
  {
    // Stays 0, the appearance tab, when the failing title matches no known tab.
    int   tabIndex = 0;
    updateAccepted = false;

    // Must determine which page verification failed.
    tabName = err.getMessage();
    // The exception message carries the localized tab title of the failing page, which is matched
    // against each title to find the tab to select.
    if( tabName.equals( IhsNLSText.getNLSText("AppearanceTab") ) )
      tabIndex = SETTINGS_TAB_INDEX;
    else
      if( tabName.equals( IhsNLSText.getNLSText("CompanyTab") ) )
        tabIndex = COMPANY_TAB_INDEX;
      else
        if( tabName.equals( IhsNLSText.getNLSText("ConsoleTab") ) )
          tabIndex = CONSOLE_TAB_INDEX;
        else
          if( tabName.equals( IhsNLSText.getNLSText("ViewTab") ) )
            tabIndex = VIEW_TAB_INDEX;
          else
            if( tabName.equals( IhsNLSText.getNLSText("FontsTab") ) )
              tabIndex = FONT_TAB_INDEX;
            else
              if( tabName.equals( IhsNLSText.getNLSText("StatusTab") ) )
                tabIndex = STATUS_TAB_INDEX;
              else
                if( tabName.equals( IhsNLSText.getNLSText("NotesTab") ) )
                  tabIndex = NOTES_TAB_INDEX;
                else
                  if( tabName.equals( IhsNLSText.getNLSText("DisplayFieldsTab") ) )
                    tabIndex = DISPLAY_TAB_INDEX;
                  else
                    if( tabName.equals( IhsNLSText.getNLSText("SortFieldsTab") ) )
                      tabIndex = SORT_TAB_INDEX;
                    else {
                      // The service tab moves with the web server tab: with the web page present
                      // it is at index 10, without it at 9, which is why WEB_TAB_INDEX is chosen
                      // when webPage_ is null.
                      if( tabName.equals( IhsNLSText.getNLSText("Service") ) )
                        tabIndex = (webPage_ != null) ? SERVICE_TAB_INDEX : WEB_TAB_INDEX;
                       else {
                        if (IhsTopologyInterface.getTopologyInterface().getSchemeProperties().getBoolean("webServerPage.enable", true) == true)
                        {
                       	  if( tabName.equals( IhsNLSText.getNLSText("WebServerTab") ) )
                        	 tabIndex = WEB_TAB_INDEX;
                        }
                      }
                    }
    // Switching to the failing tab also fires TabChangeListener, which focuses or builds that
    // page.
    tabPanel_.setSelectedIndex(tabIndex);
  }

// -- TABLE PAGES
  // -- If sort page was viewed, process the values.
  try {
    // The sort and display column pages are processed only if viewed; IhsInvalidDisplayColumnsEx
    // from either skips the copy and save below.
    if( sortPage_.beenDisplayed() == true ) sortPage_.processUserChanges();

    // -- If display page was viewed, process the values.
   if( displayPage_.beenDisplayed() == true ) {
     displayPage_.processUserChanges();
    }

	// Details properties are copied into IhsSettings after its save above, and then the details
	// settings are saved through their own saveSettings.
	Enumeration e=detailsSettings_.getPropertyNames();
	while( e.hasMoreElements() )
	{ String name = (String) e.nextElement();
	  IhsSettings.getSettings().setProperty(name,detailsSettings_.getProperty(name) );
	}

	detailsSettings_.saveSettings();

  } catch( IhsInvalidDisplayColumnsEx err ) {
    // The column error is shown in a message box rather than by switching tabs, unlike page errors
    // in the first block.
    IhsMessageBox.exOkMessage( this, err, RASprocessChanges, false );
    updateAccepted = false;
  }

  if( traceOn ) IhsRAS.methodExit( RASprocessChanges, methodID, String.valueOf(updated) );
  // The trace records updated, but callers get updateAccepted, which is false if either block
  // failed.
  return updateAccepted;
}
//--------------------------------------------------------------------------------
//   A setting has been removed from the base settings file.
//--------------------------------------------------------------------------------
public void removeProperty(String key)
{
  // Removes the key from the shared IhsSettings object, not from any page.
  IhsSettings.getSettings().remove(key);
}
/**
 * Call to determine if this client is running in a browser.
 * @return boolean
 */
public boolean runningInBrowser() {
  // Pages can call this through the notebook instead of reaching the client themselves.
  return IhsClient.getEUClient().runningInBrowser();
}
//--------------------------------------------------------------------------------
//   Process session lost and established updates.
//--------------------------------------------------------------------------------
public void sessionUpdate( boolean lostOrEstablished )
{
  // Only OK and Apply depend on the session; Cancel, Default and Help stay usable while it is
  // lost.
  okButton_.setEnabled(lostOrEstablished);
  applyButton_.setEnabled(lostOrEstablished);
}

/**
 * Public so code outside this class can make the next close a full teardown.
 */
public void setBlowaway(boolean blow)
{
	blowaway_ = blow;
}


//--------------------------------------------------------------------------------
//   Set visibility for the notebook.
//--------------------------------------------------------------------------------
public void setVisible( boolean visibility ) {
  // Focus is requested before the frame is shown or hidden, so settingsPage_ must not be null when
  // this runs.
  settingsPage_.requestFocus();
  super.setVisible(visibility);
}
//--------------------------------------------------------------------------------
//   Receive updates as an Observer.
//--------------------------------------------------------------------------------
public void update(Observable o, Object arg) {
  // Shutdown destroys the notebook, session loss disables saving, reconnection enables it again,
  // and any other argument is ignored.
  boolean traceOn = IhsRAS.traceOn(2, 2);
  long methodID = traceOn ? IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o),  IhsRAS.toString(arg) )  : 0;

  // destroyNotebook returns at once if the notebook was already torn down, so a shutdown after a
  // close is harmless.
  if( arg instanceof IhsShutdownUpdate ) {
    destroyNotebook();
  } else {
    if( arg instanceof IhsSessionLostUpdate ) {
      sessionUpdate(false);
    } else {
      if( arg instanceof IhsSessionReconnectedUpdate ) {
        sessionUpdate(true);
      }
    }
  }
  if( traceOn ) IhsRAS.methodExit( RASupdate, methodID );
}
//--------------------------------------------------------------------------------
//   Process Notebook button actions.
//--------------------------------------------------------------------------------
class RActionListener implements ActionListener {
  /**
   * The constructor gives each button its own instance, and the button is found by comparing the
   * event source with each button field.
   */
  public void actionPerformed( ActionEvent event )
  {
    if( event.getSource() == okButton_ ) {
      okSelected();
    } else {
      if( event.getSource() == applyButton_ ) {
        applySelected();
      } else {
        if( event.getSource() == defaultButton_ ) {
        	// defaultSelected runs between protect and unprotect, so whatever those calls do
        	// covers the reset of every page.
        	protect();
            defaultSelected();
            unprotect();

        } else {
          if( event.getSource() == cancelButton_ ) {
            cancelSelected();
          } else {

            if( event.getSource() == helpButton_ ) {
              // Help is chosen from the title of the selected tab, so it always matches the page
              // the user is looking at.
              String tabName = tabPanel_.getTitleAt( tabPanel_.getSelectedIndex() );
              // The overview topic is the fallback when the tab title matches no branch below.
              String helpKey = new String(IhsEUCHelp.SettingsOverview);

              if( tabName.equals( IhsNLSText.getNLSText("AppearanceTab") ) )
                helpKey = IhsEUCHelp.SettingsAppearancePage;
              else if( tabName.equals( IhsNLSText.getNLSText("CompanyTab") ) )
                helpKey = IhsEUCHelp.SettingsCompanyPage;
              else if( tabName.equals( IhsNLSText.getNLSText("ConsoleTab") ) )
                helpKey = IhsEUCHelp.SettingsConsolePage;
              else if( tabName.equals( IhsNLSText.getNLSText("ViewTab") ) )
                helpKey = IhsEUCHelp.SettingsViewPage;
              else if( tabName.equals( IhsNLSText.getNLSText("FontsTab") ) )
                helpKey = IhsEUCHelp.SettingsFontsPage;
              else if( tabName.equals( IhsNLSText.getNLSText("StatusTab") ) )
                helpKey = IhsEUCHelp.SettingsStatusPage;
              else if( tabName.equals( IhsNLSText.getNLSText("NotesTab") ) )
                helpKey = IhsEUCHelp.SettingsNotesPage;
              else if( tabName.equals( IhsNLSText.getNLSText("DisplayFieldsTab") ) )
                helpKey = IhsEUCHelp.SettingsDisplayPage;
              else if( tabName.equals( IhsNLSText.getNLSText("SortFieldsTab") ) )
                helpKey = IhsEUCHelp.SettingsSortPage;
              else if( tabName.equals( IhsNLSText.getNLSText("WebServerTab") ) )
                helpKey = IhsEUCHelp.WebServerPage;
              else if( tabName.equals( IhsNLSText.getNLSText("Service") ) )
                helpKey = IhsEUCHelp.SettingsServicePage;

              // Opens the chosen topic in the help set named by the IhsEUCHelp class name.
              IhsClient.getEUClient().getHelp().showHelp( "com.syrerio.ihs.client.help.IhsEUCHelp", helpKey);
            }
          }
        }
      }
    }
  }
}
//--------------------------------------------------------------------------------
//   Trap Escape key to cancel and Enter key to accept.
//--------------------------------------------------------------------------------
static class RKeyAdapter extends KeyAdapter
{
	/**
	 * A static nested class holding its own notebook reference, so it reaches the private
	 * cancelSelected and okSelected through that field.
	 */
	private final IhsSettingsNotebook notebook;

	RKeyAdapter(IhsSettingsNotebook settingsNotebook)
	{
	  notebook = settingsNotebook;
	}

	/**
	 * Only Escape and Enter are handled; other keys fall through with no effect.
	 */
	public void keyPressed(KeyEvent event) {
	  if( event.getKeyCode() == ESCAPE )
	    notebook.cancelSelected();
	  else
	    if( event.getKeyCode() == ENTER )
	      notebook.okSelected();
	}
}

/**
 * Added in the constructor; windowClosing has an empty body, so no notebook method is called when
 * the window is closed from its frame.
 */
static class RWindowAdapter extends WindowAdapter
{
	private final IhsSettingsNotebook notebook;

	RWindowAdapter(IhsSettingsNotebook settingsNotebook)
	{
	  notebook = settingsNotebook;
	}

	public void windowClosing(WindowEvent event)
	{
	}
}

}
