/*
 * Shows a non-modal AWT dialog where the user picks a report file from the server's "reports"
 * listing and, in ADD_APPLET mode, also picks a report type, a save format and a time range. The
 * constructor builds the layout by mode: every mode gets the file list panel, and the EDIT, SAVE,
 * LAUNCH, ADD_IMAGE and ADD_APPLET modes also get a three-button row whose first label depends on
 * the mode. Callers open it through show(caller, param1, param2). The action button, Cancel and
 * closing the window each dispose the dialog and then pass those saved params back to the caller,
 * which then reads getResult and the getters.
 */
package ibm.nways.nhm.eui;

import ibm.nways.jdm.BrowserApplet;
import ibm.nways.jdm.eui.ColumnLayout;
import ibm.nways.ras.Traces;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.Date;
import java.util.ResourceBundle;

import jclass.bwt.JCCheckbox;
import jclass.bwt.JCCheckboxGroup;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;

public class NhmReportDialog
  extends Dialog
  implements ActionListener, JCItemListener, WindowListener, ItemListener
{
  /**
   * Mode codes that also serve as result codes, because a confirmed action stores dialogMode in
   * result.
   */
  public static final int CANCEL   = 1;
  public static final int LAUNCH   = 2;
  public static final int ADD_APPLET = 3;
  public static final int SAVE     = 4;
  public static final int EDIT     = 5;
  public static final int ADD_IMAGE = 6;
  
  /**
   * Stays CANCEL unless the action button is pressed with a non-empty selection, in which case it
   * becomes the dialog mode, e.g. SAVE (4).
   */
  private int result = CANCEL;
  private int dialogMode;
  private Applet applet;
  private int serverPort;
  private Image  rptImage;
  private Image  folderImage;
  private Image  upOneLevelImage;
  private FileListPanel filePanel;
  private Button buttonOne;
  private Button pbCancel;
  private Button pbHelp;
  private Choice reportType;
  private JCCheckbox moreHostnames;
  private JCCheckboxGroup saveType;
  private TimeSelectionPanel timePanel;
  private ResourceBundle nhmRes =
    ResourceBundle.getBundle("ibm.nways.nhm.eui.NhmResources");
  private String serverHost;
  /**
   * Set only by show(caller, ...). The button and window-close handlers call it, so the dialog
   * must be opened through that method.
   */
  private ReportDialogCaller caller;
  private Object param1;
  private Object param2;

  public NhmReportDialog(Frame parent, int m, Applet owner, String host, int port)
  {
    // Passing false makes the dialog non-modal, so show returns at once and the outcome arrives
    // only through the callback.
    super(parent, false);
    dialogMode = m;
    applet = owner;
    serverHost = host;
    serverPort = port;
    if (dialogMode == ADD_APPLET) {
      setTitle(nhmRes.getString("s_addAppletTitle"));
      initializeAddAppletMode();
    } else if (dialogMode == ADD_IMAGE) {
      setTitle(nhmRes.getString("s_addImageTitle"));
      initializeCommon();
      initializeButtons("s_Add");
    } else {
      setTitle(nhmRes.getString("s_loadTitle"));
      initializeCommon();
      if (dialogMode == EDIT) {
        initializeButtons("s_Edit");
      } else if (dialogMode == SAVE) {
 	initializeButtons("s_Save");
      } else if (dialogMode == LAUNCH) {
 	initializeButtons("s_Launch");
      }
    }
    // filePanel is created in initializeCommon, which every branch reaches (ADD_APPLET through
    // initializeAddAppletMode).
    filePanel.setBackground( Color.lightGray);
    filePanel.setForeground( Color.black );
    setBackground( Color.lightGray );
    setForeground( Color.black );
    pack();
    filePanel.requestFocus();
  }

  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == buttonOne) {
      // A null or empty selection leaves the dialog open with no callback, so pressing Save with
      // nothing chosen does nothing.
      if (getReportName() != null && getReportName().length() > 0) {
	result = dialogMode;
	// Disposing before the callback means the caller sees a closed dialog with its final result
	// already set.
	dispose();
	caller.reportDialogCallback(this,param1,param2);
      }
    } else if (event.getSource() == pbCancel) {
      result = CANCEL;
      dispose();
      caller.reportDialogCallback(this,param1,param2);
    } else if (event.getSource() == pbHelp) {
      NhmHelpRef ref = new NhmHelpRef(this);
      // A BrowserApplet shows help itself; any other applet opens the help URL through its applet
      // context.
      if (applet instanceof BrowserApplet) {
	((BrowserApplet)applet).showHelp(ref);
      } else {
	applet.getAppletContext().showDocument(ref.getURL(applet));
      }
    }
  }

  /**
   * True only in ADD_APPLET mode with the checkbox ticked (state 1). Other modes never create
   * moreHostnames, so they return false without reading it.
   */
  public boolean addToExistingApplet() {

    boolean s = false;
    if (dialogMode == ADD_APPLET) {
      s = (moreHostnames.getState() == 1);
    }
    return s;
  }

  /**
   * reportType is built only in ADD_APPLET mode.
   */
  public String getAppletType()
  {
    return reportType.getSelectedItem();
  }

  public Date getEndDate()
  {
    return timePanel.getEndDate();
  }

  public String getReportName()
  {
    return filePanel.getSelectedFile();
  }

  public int getResult()
  {
    return result;
  }

  /**
   * Checkbox index 1 is the save-as-image option; saveType exists only in ADD_APPLET mode.
   */
  public boolean getSaveAsImage()
  {
    return (saveType.getCheckbox(1).getState() == 1);
  }

  public Date getStartDate()
  {
    return timePanel.getStartDate();
  }

  public int getTimeLength()
  {
    return timePanel.getTimeLength();
  }

  public int getTimeRange()
  {
    return timePanel.getTimeRange();
  }

  private void initializeAddAppletMode() {
    initializeCommon();
    // The array order fixes the Choice indices 0 to 2, but itemStateChanged matches the selected
    // item's text against the same resource strings rather than its index.
    String[] reportTypes = new String[3];
    reportTypes[0] = nhmRes.getString("s_chart");
    reportTypes[1] = nhmRes.getString("s_statAn");
    reportTypes[2] = nhmRes.getString("s_multNode");

    Panel c = new Panel();
    c.add(new Label(nhmRes.getString("s_rptType")));
    reportType = new Choice();
    for (int i = 0;i < 3; i++) {
      reportType.addItem(reportTypes[i]);
    }
    reportType.select(0);
    c.add(reportType);
    add(c);
    String[] saveTypes = new String[2];
    saveTypes[0] = nhmRes.getString("s_saveAsApplet");
    saveTypes[1] = nhmRes.getString("s_saveAsImage");;
    saveType = JCCheckbox.makeGroup(saveTypes, null, true);
    // select applet as the default
    saveType.getCheckbox(0).setState(1);
    add(saveType);
    moreHostnames = new JCCheckbox(nhmRes.getString("s_moreHost"));
    moreHostnames.addItemListener(this);
    add(moreHostnames);
    timePanel = new TimeSelectionPanel(false);
    add(timePanel);
    reportType.addItemListener(this);
    saveType.addItemListener(this);

    initializeButtons("s_Add");
  }

  private void initializeButtons(String s) {
    Container c = new Panel();
    // s is a resource key, for example "s_Save", looked up in NhmResources for the button label.
    buttonOne = new Button(nhmRes.getString(s));
    c.add(buttonOne);
    pbCancel = new Button(nhmRes.getString("s_Cancel"));
    c.add(pbCancel);
    pbHelp = new Button(nhmRes.getString("s_Help"));
    c.add(pbHelp);
    buttonOne.addActionListener(this);
    pbCancel.addActionListener(this);
    pbHelp.addActionListener(this);
    add(c);
  }

  private void initializeCommon()
  {
    Class cls = this.getClass();
    // A BrowserApplet loads the icons through imageFrom. Otherwise getImage is used, and the
    // MediaTracker blocks until all three icons finish loading before FileListPanel receives them.
    if (applet instanceof BrowserApplet) {
      BrowserApplet browserApplet = (BrowserApplet)applet;
      rptImage = browserApplet.imageFrom(cls,"smreport.gif");
      folderImage = browserApplet.imageFrom(cls,"smfolder.gif");
      upOneLevelImage = browserApplet.imageFrom(cls,"smupone.gif");
    } else {
      MediaTracker tracker = new MediaTracker(this);
      URL url = cls.getResource("smreport.gif");
      rptImage = applet.getImage(url);
      url = cls.getResource("smfolder.gif");
      folderImage = applet.getImage(url);
      url = cls.getResource("smupone.gif");
      upOneLevelImage = applet.getImage(url);
      tracker.addImage(rptImage, 0);
      tracker.addImage(folderImage, 1);
      tracker.addImage(upOneLevelImage, 2);
      try {
	tracker.waitForAll();
      } catch (InterruptedException e) {
	// An interrupt is only logged, and construction goes on with whatever image data has loaded.
	Traces.logException(e);
      }
    }

    setLayout(new ColumnLayout());
    // Lists the server's "reports" directory through HtmlFilenameFilter, using the same host and
    // port the dialog was given.
    filePanel = new FileListPanel(folderImage, rptImage, upOneLevelImage,
				  serverHost, "reports",
				  new HtmlFilenameFilter(),
				  (Frame)this.getParent(),
				  serverPort);
    add(filePanel);

    // Registering here lets windowClosing treat a closed window the same as Cancel.
    addWindowListener(this);
  }

  /**
   * Handles selections in the AWT report-type Choice. Choosing the multi-node type relabels the
   * checkbox to its add-to-existing text, and the save-type group is enabled only for the chart
   * type. For example, choosing the statistical-analysis type restores the more-hostnames label
   * and disables saveType.
   */
  public void itemStateChanged(ItemEvent e) {
    if (dialogMode == ADD_APPLET) {

      if (e.getSource() == reportType) {

	if(e.getStateChange() == ItemEvent.SELECTED) {
	  if(nhmRes.getString("s_multNode").equals(e.getItem())) {
	    moreHostnames.setText(nhmRes.getString("s_addToExisting"));
	  } else {
	    moreHostnames.setText(nhmRes.getString("s_moreHost"));
	  }
	  saveType.setEnabled(nhmRes.getString("s_chart").equals(e.getItem()));
	}
      }
    }
  }

  /**
   * Handles the JClass save-type checkboxes, reacting only when a box becomes selected (state 1).
   * Selecting the applet option re-enables the time panel, report type and hostname checkbox, and
   * selecting the image option disables all three.
   */
  public void itemStateChanged(JCItemEvent event) {
    if (dialogMode == ADD_APPLET) {
      if (event.getSource() == saveType.getCheckbox(0)
	  && (event.getStateChange() == 1)) {
	timePanel.setEnabled(true);
	reportType.setEnabled(true);
	moreHostnames.setEnabled(true);
      } else if (event.getSource() == saveType.getCheckbox(1)
		 && (event.getStateChange() == 1)) {
	timePanel.setEnabled(false);
	reportType.setEnabled(false);
	moreHostnames.setEnabled(false);
      }
    }
  }

  /**
   * Uses the same test as addToExistingApplet, because one checkbox carries either meaning
   * depending on the label that itemStateChanged gave it.
   */
  public boolean promptForMoreHostnames() {
    boolean isSet = false;
    if (dialogMode == ADD_APPLET) {
      isSet = (moreHostnames.getState() == 1);
    }
    return isSet;
  }

  public void setEndDate(Date date)
  {
  }

  /**
   * Preselects a file name in the list panel, which getReportName later reads back.
   */
  public void setReportName(String s)
  {
    filePanel.setFileName(s);
  }

  public void setStartDate(Date date)
  {
  }

  /**
   * Stores the callback target and two opaque values that are handed back unchanged, before the
   * dialog becomes visible.
   */
  public void show(ReportDialogCaller caller,Object param1,Object param2) {
    this.caller = caller;
    this.param1 = param1;
    this.param2 = param2;
    super.show();
  }

  public void windowActivated(WindowEvent e) { }
  public void windowClosed(WindowEvent e) { }
  public void windowClosing(WindowEvent e) {
    // Only a close event from this dialog triggers the cancel path.
    if (e.getWindow() == this) {
      result = CANCEL;
      dispose();
      caller.reportDialogCallback(this,param1,param2);
    }
  }
  public void windowDeactivated(WindowEvent e) { }
  public void windowDeiconified(WindowEvent e) { }
  public void windowIconified(WindowEvent e) { }
  public void windowOpened(WindowEvent e) { }
  
}
