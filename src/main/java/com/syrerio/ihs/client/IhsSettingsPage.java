/*
 * Builds one Swing settings page that shows client preferences held in the shared IhsSettings
 * object and writes the user's edits back to it. The constructor reads each setting into a control
 * and stacks the titled groups inside a scrolling panel. Later, processUserChanges validates the
 * request timeout, compares each control with its stored property, writes just the values that
 * differ and reports whether anything changed. resetFields loads the default values into the
 * controls without saving them, and two inner listeners keep the proxy and browser-location fields
 * enabled to match the selected help-facility button. close releases the layout panel and clears
 * the control references that the other methods use, so it has to be the last call on a page.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsClientProp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsValidate;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJCheckBox;
import com.syrerio.ihs.reuse.jgui.IhsJComboBox;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJRadioButton;
import com.syrerio.ihs.reuse.jgui.IhsJScrollPane;
import com.syrerio.ihs.reuse.jgui.IhsJSpinButtonText;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;
import com.syrerio.ihs.reuse.util.IhsPlatform;

import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.TimeZone;

import javax.swing.ButtonGroup;
import javax.swing.border.TitledBorder;

public class IhsSettingsPage extends IhsJPanel
{
   private static final String COPYRIGHT = "Licensed Materials-Property Sample Corp\n5697-GEM\n(c)Sample Corp 1997,2001\nAll rights reserved";
   /**
    * Static, so every page shares whichever notebook was passed to the most recent constructor; it
    * is handed to IhsValidate together with the timeout text when the page is validated.
    */
   public static IhsSettingsNotebook notebook_ = null;
   /**
    * Public and static so other classes can reach these images without a page reference; each
    * constructor call overwrites all three with images fetched from the topology interface's view
    * cache.
    */
   public static Image imageTree_ = null;
   public static Image imageStack_ = null;
   public static Image imageView_ = null;
   private static final String CLASS_NAME = "IhsSettingsPage";
   /**
    * Method names passed to IhsRAS entry and exit tracing so that trace records identify which
    * method ran.
    */
   private static final String RASconstructor = "IhsSettingsPage:IhsSettingsPage";
   private static final String RASprocessUserChanges = "IhsSettingsPage:processUserChanges";
   private static final String RASresetFields = "IhsSettingsPage:resetFields";

   // Allowed range for the request timeout
   private static final int MIN_REQUEST_TIMEOUT = 30;
   /**
    * The same pair bounds the spin control in the constructor and the range check in
    * validateNumericFields, so changing a value here changes both at once.
    */
   private static final int MAX_REQUEST_TIMEOUT = 999;

   // This is the main panel.  Everything is added to this panel,
   // which is placed in a scroll pane so the Settings Page can scroll.
   private IhsJPanel uberPanel_ = new IhsJPanel(new GridBagLayout());

   // List of available languages.
   private IhsLanguageList languageList_ = null;

   // Topology interface, used to load the page images.
   private IhsTopologyInterface topoInterface_ = null;

   // This panel controls the User Layout setup.
   private IhsLayoutPanel layoutPanel_ = null;

   //Provide the ability to reset all fields to their default values
   private IhsJButton pageDefaultButton_ = null;

   // Fields for HTTP Proxy host and port.
   private IhsJButton browseButton_ = null;
   private IhsJTextField proxyHost_ = null;
   private IhsJTextField proxyPort_ = null;
   private IhsJTextField browserLocation_ = null;
   private IhsJLabel proxyHostLabel_ = null;
   private IhsJLabel proxyPortLabel_ = null;
   private IhsJCheckBox savePreference_ = null;
   private IhsJCheckBox searchUsingRegEx_ = null;
   private ButtonGroup switchModeGroup_ = null;
   private ButtonGroup lookFeelGroup_ = null;
   /**
    * Holds the three help-facility radio buttons so that selecting one deselects the others;
    * processUserChanges walks its elements and casts each to IhsJRadioButton, so any button added
    * to it must be of that type.
    */
   private ButtonGroup helpFacilityGroup_ = null;
   /**
    * Stays null when the platform is neither a Windows variant nor UNIX; in that case
    * metalLookFeel_ is never created either, the look-and-feel group is not shown, and the
    * look-and-feel steps in processUserChanges and resetFields are skipped.
    */
   private IhsJRadioButton nativeLookFeel_ = null;
   private IhsJRadioButton metalLookFeel_ = null;
   private IhsJRadioButton builtinGEMHelp_ = null;
   private IhsJRadioButton defaultWebBrowser_ = null;
   private IhsJRadioButton userSpecifiedBrowser_ = null;

   /**
    * Spin control for the timeout, holding its value as text; that text is what gets validated and
    * stored.
    */
   private IhsJSpinButtonText requestTimeoutField_ = null;
   /**
    * Created when the field is initialised rather than in the constructor; the constructor fills
    * it with every time-zone ID the JVM reports.
    */
   private IhsJComboBox tzChoice_ = new IhsJComboBox();

   // Last directory chosen in the browse FileDialog, used to reopen it there.
   private String lastFilePath_ = null;

   public IhsSettingsPage(IhsSettingsNotebook notebook, IhsSettings set)
   {
      super();

      // The trace check is made once; the value methodEntry returns is kept in traceT and handed
      // back to methodExit at the end of the constructor.
      boolean traceOn = IhsRAS.traceOn(2, 16);
      long traceT = 0;
      if (traceOn)
         traceT = IhsRAS.methodEntry(RASconstructor);

      // Writes the static field, replacing the notebook used by any page built earlier.
      notebook_ = notebook;

      // Get the topology interface and icons we'll need
      topoInterface_ = IhsTopologyInterface.getTopologyInterface();
      imageTree_ = topoInterface_.getViewCache().getImage("custree.gif"); //$NON-NLS-1$
      imageStack_ = topoInterface_.getViewCache().getImage("cusstack.gif"); //$NON-NLS-1$
      imageView_ = topoInterface_.getViewCache().getImage("cusview.gif"); //$NON-NLS-1$

      // The overall screen Layout Manager
      setLayout(new GridBagLayout());

      // General
      IhsJPanel panel = new IhsJPanel(new GridBagLayout());
      panel.setBorder(new TitledBorder(IhsNLSText.getNLSText("General"))); //$NON-NLS-1$
      savePreference_ = new IhsJCheckBox(IhsNLSText.getNLSText("SavePreference"));
      // The stored value is dereferenced directly here and in most reads below, so a null from
      // getProperty for one of these keys would end construction with a NullPointerException; C34
      // is the only key checked for null first.
      savePreference_.setSelected(IhsSettings.getSettings().getProperty("C19").equals("1")); //$NON-NLS-1$ //$NON-NLS-2$
      IhsGridBagUtil.constrain(panel, savePreference_, 1, 1, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 10, 0, 0);
      IhsGridBagUtil.constrain(panel, new IhsJLabel(IhsNLSText.getNLSText("RequestTimeout")), 1, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 0); //$NON-NLS-1$
      // Integer.parseInt throws NumberFormatException if the stored timeout is not a whole number;
      // the stored value is followed by the upper bound and then the lower bound.
      requestTimeoutField_ = new IhsJSpinButtonText(Integer.parseInt(IhsSettings.getSettings().getProperty("C22")), MAX_REQUEST_TIMEOUT, MIN_REQUEST_TIMEOUT, 1); //$NON-NLS-1$
      IhsGridBagUtil.constrain(panel, requestTimeoutField_, 2, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 0);

      //Timezone selection
      String[] timezones = TimeZone.getAvailableIDs();
      IhsGridBagUtil.constrain(panel, new IhsJLabel(IhsClientProp.get().getText("TimeZone")), 1, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 0); //$NON-NLS-1$
      for (int i = 0; i < timezones.length; i++)
         tzChoice_.addItem(timezones[i]);
      IhsGridBagUtil.constrain(panel, tzChoice_, 2, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 0);
      // An absent or empty stored zone falls back to the JVM's current default zone ID, so the box
      // starts on the zone the client is already using.
      if (IhsSettings.getSettings().getProperty("C34") == null || IhsSettings.getSettings().getProperty("C34").equals(""))
         tzChoice_.setSelectedItem(TimeZone.getDefault().getID());
      else
         tzChoice_.setSelectedItem(IhsSettings.getSettings().getProperty("C34"));

      // Adds General as row 1; the following groups take rows 2 to 5, and row 4 is left empty when
      // no look-and-feel group is added.
      IhsGridBagUtil.constrain(uberPanel_, panel, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 0, 0, 0);

      // Search Group
      panel = new IhsJPanel(new GridBagLayout());
      panel.setBorder(new TitledBorder(IhsNLSText.getNLSText("SearchGroup"))); //$NON-NLS-1$
      searchUsingRegEx_ = new IhsJCheckBox(IhsNLSText.getNLSText("SearchType"));
      searchUsingRegEx_.setSelected(IhsSettings.getSettings().getProperty("C27").equals("1")); //$NON-NLS-1$ //$NON-NLS-2$
      IhsGridBagUtil.constrain(panel, searchUsingRegEx_, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 10, 10, 10);

      IhsGridBagUtil.constrain(uberPanel_, panel, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 0, 0, 0);

      // WWW Group
      IhsJPanel panel1 = new IhsJPanel();
      panel1.setBorder(new TitledBorder(IhsClientProp.get().getText("WWWGroup")));
      panel1.setLayout(new GridBagLayout());

      helpFacilityGroup_ = new ButtonGroup();
      builtinGEMHelp_ = new IhsJRadioButton(IhsNLSText.getNLSText("HelpFacBuiltinBS"));
      helpFacilityGroup_.add(builtinGEMHelp_);
      // Because the three buttons share one ButtonGroup, if more than one of C48, C49 and C50 held
      // "1" the button set last in this sequence would end up the selected one.
      builtinGEMHelp_.setSelected(IhsSettings.getSettings().getProperty("C48").equals("1")); //$NON-NLS-1$ //$NON-NLS-2$
      // Each button gets its own listener instance, but the listener acts on the event source
      // alone, so the instances all behave the same way.
      builtinGEMHelp_.addItemListener(new RItemListener());
      IhsGridBagUtil.constrain(panel1, builtinGEMHelp_, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 10, 0, 0);

      proxyHostLabel_ = new IhsJLabel(IhsClientProp.get().getText("ProxyHost"));
      proxyHost_ = new IhsJTextField(IhsSettings.getSettings().getProperty("C29"), 20); //$NON-NLS-1$
      proxyPortLabel_ = new IhsJLabel(IhsClientProp.get().getText("ProxyPort"));
      proxyPort_ = new IhsJTextField(IhsSettings.getSettings().getProperty("C30"), 5); //$NON-NLS-1$
      // The proxy fields start disabled when C48 is exactly "0"; any other value, including "1",
      // leaves them enabled.
      if (IhsSettings.getSettings().getProperty("C48").equals("0")) //$NON-NLS-1$ //$NON-NLS-2$
      {
         proxyHostLabel_.setEnabled(false);
         proxyHost_.setEnabled(false);
         proxyPortLabel_.setEnabled(false);
         proxyPort_.setEnabled(false);
      }

      //Add Default Browser
      defaultWebBrowser_ = new IhsJRadioButton(IhsNLSText.getNLSText("HelpFacDefaultBrowserBS"));
      helpFacilityGroup_.add(defaultWebBrowser_);
      defaultWebBrowser_.setSelected(IhsSettings.getSettings().getProperty("C49").equals("1")); //$NON-NLS-1$ //$NON-NLS-2$
      defaultWebBrowser_.addItemListener(new RItemListener());
      IhsGridBagUtil.constrain(panel1, defaultWebBrowser_, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 10, 10, 0, 0);

      //Add User-Specified Browser
      userSpecifiedBrowser_ = new IhsJRadioButton(IhsNLSText.getNLSText("HelpFacUserSpecifiedBS"));
      helpFacilityGroup_.add(userSpecifiedBrowser_);
      userSpecifiedBrowser_.setSelected(IhsSettings.getSettings().getProperty("C50").equals("1")); //$NON-NLS-1$ //$NON-NLS-2$
      userSpecifiedBrowser_.addItemListener(new RItemListener());
      IhsGridBagUtil.constrain(panel1, userSpecifiedBrowser_, 1, 3, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 10, 10, 0, 0);

      //Browser Location
      browserLocation_ = new IhsJTextField(IhsSettings.getSettings().getProperty("C51"), 20); //$NON-NLS-1$
      IhsGridBagUtil.constrain(panel1, browserLocation_, 1, 4, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 10, 30, 10, 0);
      browseButton_ = new IhsJButton(IhsNLSText.getNLSText("BrowseButton")); //$NON-NLS-1$
      browseButton_.addActionListener(new RActionListener());
      IhsGridBagUtil.constrain(panel1, browseButton_, 2, 4, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 10, 10);

      // The browser location and Browse button start disabled when C50 is exactly "0"; C48 and C49
      // play no part in this initial state.
      if (IhsSettings.getSettings().getProperty("C50").equals("0")) //$NON-NLS-1$ //$NON-NLS-2$
      {
         browserLocation_.setEnabled(false);
         browseButton_.setEnabled(false);
      }

      IhsGridBagUtil.constrain(uberPanel_, panel1, 1, 3, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 0, 0, 0);

      // Look and Feel Panel
      panel1 = new IhsJPanel();
      panel1.setBorder(new TitledBorder(IhsNLSText.getNLSText("LookFeelGroup"))); //$NON-NLS-1$
      panel1.setLayout(new GridBagLayout());
      lookFeelGroup_ = new ButtonGroup();

      // The platform decides the wording of the native option: Windows variants get the Windows
      // label and UNIX gets the Motif label.
      if (IhsPlatform.isNT() || IhsPlatform.isWin9x() || IhsPlatform.isWIN2000())
      {
         nativeLookFeel_ = new IhsJRadioButton(IhsNLSText.getNLSText("WindowLookFeel")); //$NON-NLS-1$
      }
      else if (IhsPlatform.isUNIX())
      {
         nativeLookFeel_ = new IhsJRadioButton(IhsNLSText.getNLSText("MotifLookFeel")); //$NON-NLS-1$
      }
      else
      {
         nativeLookFeel_ = null;
      }

      if (nativeLookFeel_ != null)
      {
         lookFeelGroup_.add(nativeLookFeel_);
         // Compared against the literals "native" and "metal" that processUserChanges writes; any
         // other stored value leaves both buttons unselected.
         nativeLookFeel_.setSelected(IhsSettings.getSettings().getProperty("C54").equals("native")); //$NON-NLS-1$ //$NON-NLS-2$
         IhsGridBagUtil.constrain(panel1, nativeLookFeel_, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 10, 0, 0);

         metalLookFeel_ = new IhsJRadioButton(IhsNLSText.getNLSText("MetalLookFeel")); //$NON-NLS-1$
         lookFeelGroup_.add(metalLookFeel_);
         metalLookFeel_.setSelected(IhsSettings.getSettings().getProperty("C54").equals("metal")); //$NON-NLS-1$ //$NON-NLS-2$
         IhsGridBagUtil.constrain(panel1, metalLookFeel_, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 10, 10, 0, 0);
         // The group is added to the scrolled panel only inside this branch, so platforms without
         // a native option show no look-and-feel choice at all.
         IhsGridBagUtil.constrain(uberPanel_, panel1, 1, 4, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 10.0, 0.0, 0, 0, 0, 0);
      }

      // User Layout Configuration Panel
      layoutPanel_ = new IhsLayoutPanel(IhsSettings.getSettings());
      layoutPanel_.setBorder(new TitledBorder(IhsNLSText.getNLSText("WindowLayout"))); //$NON-NLS-1$

      // Page Default Button Panel
      IhsJPanel panel2 = new IhsJPanel(new GridBagLayout());
      pageDefaultButton_ = new IhsJButton(IhsNLSText.getNLSText("DefaultButton")); //$NON-NLS-1$
      pageDefaultButton_.addActionListener(new RActionListener());
      IhsGridBagUtil.constrain(panel2, pageDefaultButton_, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 1.0, 0.0, 10, 10, 10, 10);
      // The default button sits alone in its own row, anchored to the east so that it lines up at
      // the right edge.
      IhsGridBagUtil.constrain(uberPanel_, panel2, 1, 5, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 1.0, 0.0, 0, 0, 0, 0);

      // Place contents of Uber Panel
      IhsGridBagUtil.constrain(this, new IhsJScrollPane(uberPanel_), 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 0, 0);

      if (traceOn)
         IhsRAS.methodExit(RASconstructor, traceT);
   }

   public void close()
   {
      // The layout panel has to be closed before its reference is cleared just below; after this
      // method, processUserChanges or resetFields would fail on the cleared fields.
      layoutPanel_.close();

      languageList_ = null;
      topoInterface_ = null;
      layoutPanel_ = null;

      // Provide the ability to reset all fields to their default values
      pageDefaultButton_ = null;

      // Fields for HTTP Proxy host and port.
      proxyHost_ = null;
      proxyPort_ = null;
      proxyHostLabel_ = null;
      proxyPortLabel_ = null;
      savePreference_ = null;
      switchModeGroup_ = null;
      helpFacilityGroup_ = null;
      browserLocation_ = null;
      browseButton_ = null;

      requestTimeoutField_ = null;

      nativeLookFeel_ = null;
      metalLookFeel_ = null;
   }

   //----------------------------------------------------------------------
   // Process User Changes.
   //
   //     This method processes the user's changes for the Settings Page
   //     and stores them in the settings.  The LayoutPanel processes
   //     its own changes.
   //
   //     Returns true if any setting changed.
   //----------------------------------------------------------------------
   public boolean processUserChanges() throws IhsSettingsNotebookEx
   {
      boolean changed = false;

      boolean traceOn = IhsRAS.traceOn(2, 2);
      long traceT = 0;
      if (traceOn)
         traceT = IhsRAS.methodEntry(RASprocessUserChanges);

      // Validation runs before anything is written, so an out-of-range timeout leaves every
      // setting untouched, and the exception carries the Appearance tab text.
      if (!validateNumericFields())
         throw new IhsSettingsNotebookEx(IhsNLSText.getNLSText("AppearanceTab"));

      // Save Change for 'Save Preference' Check Box.
      String saveps = savePreference_.isSelected() ? "1" : "0"; //$NON-NLS-1$ //$NON-NLS-2$
      // Each setting below follows the same pattern: write only when the stored string differs,
      // and then set changed. For example, a ticked box with C19 stored as "0" writes "1" and
      // makes the method return true.
      if (!IhsSettings.getSettings().getProperty("C19").equals(saveps)) //$NON-NLS-1$
      {
         IhsSettings.getSettings().setProperty("C19", saveps); //$NON-NLS-1$
         changed = true;
         // Keep C17 in step with the save preference.
         if (!IhsSettings.getSettings().getProperty("C17").equals(saveps)) //$NON-NLS-1$
            IhsSettings.getSettings().setProperty("C17", saveps); //$NON-NLS-1$
      }

      // Request timeout
      if (!IhsSettings.getSettings().getProperty("C22").equals(requestTimeoutField_.getText())) { //$NON-NLS-1$
        // Compared and stored as raw strings, so a text that differs only in formatting from the
        // stored value still counts as a change.
        IhsSettings.getSettings().setProperty("C22", requestTimeoutField_.getText()); //$NON-NLS-1$
        changed = true;
      }

      //Allow the users to change their session time zone for the session
      if (!tzChoice_.getSelectedItem().equals(IhsSettings.getSettings().getProperty("C34"))) { //$NON-NLS-1$
        // The chosen zone is stored and also applied at once as the JVM-wide default through
        // TimeZone.setDefault, so later date and time handling anywhere in this process uses it.
        IhsSettings.getSettings().setProperty("C34", (String)tzChoice_.getSelectedItem()); //$NON-NLS-1$
        TimeZone.setDefault(TimeZone.getTimeZone((String)tzChoice_.getSelectedItem()));
        changed = true;
      }

      // Process User Changes in Deployed layoutPanel_.
      if (layoutPanel_.processUserChanges())
         changed = true;

      // Save Change for 'Search Using Regular Expressions' Check Box.
      String searchps = searchUsingRegEx_.isSelected() ? "1" : "0"; //$NON-NLS-1$ //$NON-NLS-2$
      if (!IhsSettings.getSettings().getProperty("C27").equals(searchps)) //$NON-NLS-1$
      {
         IhsSettings.getSettings().setProperty("C27", searchps); //$NON-NLS-1$
         changed = true;
      }

      // Process the help facility selection.
      IhsJRadioButton helpFacility = null;
      // Scans every button and keeps the last one selected; if none is selected, helpFacility
      // stays null, none of the branches below matches, and C48 to C50 are left as they were.
      Enumeration bg = helpFacilityGroup_.getElements();
      while (bg.hasMoreElements())
      {
         IhsJRadioButton button = (IhsJRadioButton) bg.nextElement();
         if (button.isSelected())
            helpFacility = button;
      }

      // Each branch writes all three keys so that exactly one holds "1", but only when the chosen
      // key is not already "1". For example, with C48 stored as "1" and the default browser
      // picked, C49 reads "0", so C48, C49 and C50 become "0", "1" and "0" and the proxy fields
      // are disabled.
      if (helpFacility == builtinGEMHelp_)
      {
         if (!IhsSettings.getSettings().getProperty("C48").equals("1")) //$NON-NLS-1$ //$NON-NLS-2$
         {
            IhsSettings.getSettings().setProperty("C48", "1"); //$NON-NLS-1$ //$NON-NLS-2$
            IhsSettings.getSettings().setProperty("C49", "0"); //$NON-NLS-1$ //$NON-NLS-2$
            IhsSettings.getSettings().setProperty("C50", "0"); //$NON-NLS-1$ //$NON-NLS-2$
            proxyHostLabel_.setEnabled(true);
            proxyHost_.setEnabled(true);
            proxyPortLabel_.setEnabled(true);
            proxyPort_.setEnabled(true);
            changed = true;
         }
      }
      else
         if (helpFacility == defaultWebBrowser_)
         {
            if (!IhsSettings.getSettings().getProperty("C49").equals("1")) //$NON-NLS-1$ //$NON-NLS-2$
            {
               IhsSettings.getSettings().setProperty("C48", "0"); //$NON-NLS-1$ //$NON-NLS-2$
               IhsSettings.getSettings().setProperty("C49", "1"); //$NON-NLS-1$ //$NON-NLS-2$
               IhsSettings.getSettings().setProperty("C50", "0"); //$NON-NLS-1$ //$NON-NLS-2$
               proxyHostLabel_.setEnabled(false);
               proxyHost_.setEnabled(false);
               proxyPortLabel_.setEnabled(false);
               proxyPort_.setEnabled(false);
               changed = true;
            }
         }
         else
            if (helpFacility == userSpecifiedBrowser_)
            {
               if (!IhsSettings.getSettings().getProperty("C50").equals("1")) //$NON-NLS-1$ //$NON-NLS-2$
               {
                  IhsSettings.getSettings().setProperty("C48", "0"); //$NON-NLS-1$ //$NON-NLS-2$
                  IhsSettings.getSettings().setProperty("C49", "0"); //$NON-NLS-1$ //$NON-NLS-2$
                  IhsSettings.getSettings().setProperty("C50", "1"); //$NON-NLS-1$ //$NON-NLS-2$
                  proxyHostLabel_.setEnabled(false);
                  proxyHost_.setEnabled(false);
                  proxyPortLabel_.setEnabled(false);
                  proxyPort_.setEnabled(false);
                  changed = true;
               }
            }

      // Process HTTP Proxy Host Settings.
      String hostname = proxyHost_.getText();
      // The proxy host and port are saved whether or not their fields are currently enabled, so
      // text typed earlier survives a switch of help facility.
      if (!IhsSettings.getSettings().getProperty("C29").equals(hostname)) //$NON-NLS-1$
      {
         IhsSettings.getSettings().setProperty("C29", hostname); //$NON-NLS-1$
         changed = true;
      }

      // Process HTTP Proxy Port Settings.
      String portnum = proxyPort_.getText();
      if (!IhsSettings.getSettings().getProperty("C30").equals(portnum)) //$NON-NLS-1$
      {
         IhsSettings.getSettings().setProperty("C30", portnum); //$NON-NLS-1$
         changed = true;
      }

      //Save Location of Browser Executable
      portnum = browserLocation_.getText();
      // portnum is reused here to hold the browser path, which is compared with C51 as a plain
      // string.
      if (!IhsSettings.getSettings().getProperty("C51").equals(portnum)) //$NON-NLS-1$
      {
         IhsSettings.getSettings().setProperty("C51", portnum); //$NON-NLS-1$
         changed = true;
      }

      // Runs only when the platform offered a native option; otherwise this method never writes
      // C54.
      if (nativeLookFeel_ != null)
      {
         IhsJRadioButton currentLF = null;
         bg = lookFeelGroup_.getElements();
         while (bg.hasMoreElements())
         {
            IhsJRadioButton button = (IhsJRadioButton) bg.nextElement();
            if (button.isSelected())
               currentLF = button;
         }

         // Any selection other than the native button maps to "metal", and that includes the case
         // where neither button is selected.
         String lFeel = (currentLF == nativeLookFeel_) ? "native" : "metal";
         if (!IhsSettings.getSettings().getProperty("C54").equals(lFeel))
         {
           IhsSettings.getSettings().setProperty("C54", lFeel);
           changed = true;
         }
      }
      if (traceOn)
         IhsRAS.methodExit(RASprocessUserChanges, traceT, String.valueOf(changed));

      // True if at least one property written by this method or by the layout panel changed.
      return changed;
   }

   /*
      Reset this page form fields to the Default Client Configuration values.
      */
   public void resetFields()
   {
      boolean traceOn = IhsRAS.traceOn(2, 2);
      long traceT = 0;
      if (traceOn)
         traceT = IhsRAS.methodEntry(RASresetFields);

      // General Tab fields.
      savePreference_.setSelected(IhsSettings.getSettings().getDefaultProperty("C19").equals("1")); //$NON-NLS-1$ //$NON-NLS-2$

      // Search Group
      searchUsingRegEx_.setSelected(IhsSettings.getSettings().getDefaultProperty("C27").equals("1")); //$NON-NLS-1$ //$NON-NLS-2$

      // Proxy host and port.
      proxyHost_.setText(IhsSettings.getSettings().getDefaultProperty("C29")); //$NON-NLS-1$
      proxyPort_.setText(IhsSettings.getSettings().getDefaultProperty("C30")); //$NON-NLS-1$

      // Browser Location
      browserLocation_.setText(IhsSettings.getSettings().getDefaultProperty("C51")); //$NON-NLS-1$

      //C48-->C49-->C50
      if (IhsSettings.getSettings().getDefaultProperty("C48").equals("1")) //$NON-NLS-1$ //$NON-NLS-2$
      {
         // The defaults are checked in the order C48, C49, C50, and the first one equal to "1"
         // decides the selected button and which fields are enabled; if none is "1", the buttons
         // and their enabled states keep their current values.
         builtinGEMHelp_.setSelected(true);
         proxyHostLabel_.setEnabled(true);
         proxyHost_.setEnabled(true);
         proxyPortLabel_.setEnabled(true);
         proxyPort_.setEnabled(true);
         browserLocation_.setEnabled(false);
         browseButton_.setEnabled(false);
      }
      else
         if (IhsSettings.getSettings().getDefaultProperty("C49").equals("1")) //$NON-NLS-1$ //$NON-NLS-2$
         {
            defaultWebBrowser_.setSelected(true);
            proxyHostLabel_.setEnabled(false);
            proxyHost_.setEnabled(false);
            proxyPortLabel_.setEnabled(false);
            proxyPort_.setEnabled(false);
            browserLocation_.setEnabled(false);
            browseButton_.setEnabled(false);
         }
         else
            if (IhsSettings.getSettings().getDefaultProperty("C50").equals("1")) //$NON-NLS-1$ //$NON-NLS-2$
            {
               userSpecifiedBrowser_.setSelected(true);
               proxyHostLabel_.setEnabled(false);
               proxyHost_.setEnabled(false);
               proxyPortLabel_.setEnabled(false);
               proxyPort_.setEnabled(false);
               browserLocation_.setEnabled(true);
               browseButton_.setEnabled(true);
            }


      // The look and feel buttons exist only on platforms with a native look and feel.
      if (metalLookFeel_ != null)
         metalLookFeel_.setSelected(true);

      // Request timeout
      requestTimeoutField_.setText(IhsSettings.getSettings().getDefaultProperty("C22"));

      //User Timezone
      if (IhsSettings.getSettings().getDefaultProperty("C34") == null || IhsSettings.getSettings().getDefaultProperty("C34").equals(""))
        tzChoice_.setSelectedItem(TimeZone.getDefault().getID());
      else
        tzChoice_.setSelectedItem(IhsSettings.getSettings().getDefaultProperty("C34"));

      // Layout Panel fields.
      layoutPanel_.resetFields();

      // Mark the settings notebook for blowaway.
      IhsClient.getEUClient().getSettingsNotebook().setBlowaway(true);

      if (traceOn)
         IhsRAS.methodExit(RASresetFields, traceT);
   }

   /*
    * Validate all of the numeric fields on the Appearance tab of the
    * Settings Notebook.
    *
    * @return	True if the fields are correct, false if an error is found.
    */
   public boolean validateNumericFields() throws IhsSettingsNotebookEx
   {
      // IhsValidate gets the notebook, the label text and the field text with the same bounds the
      // spin control uses, and its boolean result is returned unchanged.
      boolean retOK = true;
      requestTimeoutField_.getText().trim();
      if (!IhsValidate.validateNumericFieldInRange(notebook_, IhsNLSText.getNLSText("RequestTimeout"), requestTimeoutField_.getText(), MIN_REQUEST_TIMEOUT, MAX_REQUEST_TIMEOUT))
        retOK = false;

      return (retOK);

   }

   // Inner class to hold the actionPerformed method for the Settings Page.
   class RActionListener implements ActionListener
   {
      /**
       * One listener class serves both buttons and tells them apart by the event source.
       */
      public void actionPerformed(ActionEvent event)
      {
         // Check for Page Default.
         if (event.getSource() == pageDefaultButton_)
         {
            // Only the controls are reset here; the settings themselves change when
            // processUserChanges is later called.
            resetFields();
         }
         else
            if (event.getSource() == browseButton_)
            {
               // An AWT FileDialog in LOAD mode owned by the settings notebook; FileDialog is
               // modal, so show() does not return until the user closes it.
               FileDialog fd = new FileDialog(IhsClient.getEUClient().getSettingsNotebook(), IhsNLSText.getNLSText("BrowseButton"), FileDialog.LOAD); //$NON-NLS-1$
               fd.setDirectory(lastFilePath_);
               fd.show();
               // getFile is null when the user cancels, in which case the text field is left as it
               // was; otherwise the directory string and the file name are joined with no
               // separator added in between.
               if (fd.getFile() != null)
                  browserLocation_.setText(new StringBuffer(String.valueOf(fd.getDirectory())).append(fd.getFile()).toString());
               // Recorded even after a cancel, so the next browse opens wherever the dialog was
               // last pointed; on the first browse lastFilePath_ is still null.
               lastFilePath_ = fd.getDirectory();
            }
      }
   }

   /**
    * Keeps the proxy and browser-location controls enabled or disabled to match the help-facility
    * choice as the user clicks, before anything is saved.
    */
   class RItemListener implements ItemListener
   {
      public void itemStateChanged(ItemEvent event)
      {
         // Runs for both selection and deselection events and looks only at the source. When the
         // user switches buttons, the branches for both the old and the new button run, so each
         // branch sets all six controls and the state left by the last event is the one shown.
         Object source = event.getSource();
         if (source == builtinGEMHelp_)
         {
            proxyHostLabel_.setEnabled(true);
            proxyHost_.setEnabled(true);
            proxyPortLabel_.setEnabled(true);
            proxyPort_.setEnabled(true);
            browserLocation_.setEnabled(false);
            browseButton_.setEnabled(false);
         }
         else
            if (source == defaultWebBrowser_)
            {
               proxyHostLabel_.setEnabled(false);
               proxyHost_.setEnabled(false);
               proxyPortLabel_.setEnabled(false);
               proxyPort_.setEnabled(false);
               browserLocation_.setEnabled(false);
               browseButton_.setEnabled(false);
            }
            else
               if (source == userSpecifiedBrowser_)
               {
                  proxyHostLabel_.setEnabled(false);
                  proxyHost_.setEnabled(false);
                  proxyPortLabel_.setEnabled(false);
                  proxyPort_.setEnabled(false);
                  browserLocation_.setEnabled(true);
                  browseButton_.setEnabled(true);
               }

      }
   }

}
