package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.jni.JNILoadException;
import com.ibm.eNetwork.HOD.jni.NativePrinter;
import com.ibm.eNetwork.HODUtil.services.config.client.Directory;
import com.ibm.eNetwork.HODUtil.services.config.client.User;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * <B>WinPrintDialog</B> is a dialog
 * that lets end users set up printing using the Windows(r) API. This 
 * class is used by DataPanelHPrint.
 *
 */

public class WinPrintDialog extends Dialog implements
  ActionListener, ItemListener, WindowListener, WinPrintListener
{	
	static final String
		MSG_FILE = "cfgsv";

	static final String
		DIR_MSG_FILE	= "cfgdir";

	static final String
		WP_MSG_FILE	= "winprt";

	private Environment env;

	private Label sp;

	private Choice sessName;

	private Label printer;
	private Choice prnChoices;
	private Label driver;
	private Vector drivers;

	
	private TextField drvTextField;
	private TextField pDTTextField;

	private Insets componentInsets;

	private Button cancel;
	private Button help;
	private Button ok;
	private Button err_ok;

	private Vector winPrintListeners;

	private GridBagLayout gbl1;
	private GridBagConstraints gbc1;

	private Label status;

	private Hashtable configsByName;

	private Cursor oldCursor;

	private HODDialog errorDialog;
	private Object anchor;

	private WinPrintHelper wpHelper;

	private Directory directory;
	private Config prnConfig;
	private Config dspConfig;
	
	private User user;
	private Properties PrnProp;
	private String pair;

	private String className = getClass().getName();

	private DataPanelHPrint dphp;

	protected Vector winPrintSelectListeners = new Vector();

	/** Indicates whether the properties have been loaded           */
	boolean filesLoaded = false;

	boolean proceed = true;

	/**
	 * Constructor
	 * @param dphp is a DataPanelHPrint object
	 */
	public WinPrintDialog(DataPanelHPrint dphp) {
		// The dialog is owned by the frame that contains the print panel, so it stays tied to that
		// window.
		super(AWTUtil.findParentFrame(dphp));
		env = dphp.getenv();
		this.dphp = dphp;
		setTitle(env.nls("KEY_HOD"));

		componentInsets = new Insets(5,5,5,5);

		setLayout(new BorderLayout());

		setBackground(Color.lightGray);
		Container c = new Panel(new FlowLayout(FlowLayout.CENTER));

		sp = new Label(env.getMessage(WP_MSG_FILE, "WPIN_PRT_SELECT"));
		c.add(sp);

		add(c, "North");

		gbl1 = new GridBagLayout();
		gbc1 = new GridBagConstraints();

		Container middle = new Panel(gbl1);

		gbc1.fill = GridBagConstraints.BOTH;
		gbc1.anchor = GridBagConstraints.WEST;
		gbc1.gridwidth = 1;
		gbc1.insets = componentInsets;
		gbc1.gridx = 0;
		gbc1.gridy = 0;
		printer = new Label(env.getMessage(WP_MSG_FILE, "WPIN_PRT_NAME"));
		gbl1.setConstraints(printer, gbc1);
		middle.add(printer);
		gbc1.gridx = 1;
		gbc1.gridy = 0;
		prnChoices = new Choice();
		gbl1.setConstraints(prnChoices, gbc1);
		middle.add(prnChoices);

		gbc1.gridx = 0;
		gbc1.gridy = 1;
		driver = new Label(env.getMessage(WP_MSG_FILE, "WPIN_DRV_NAME"));
		gbl1.setConstraints(driver, gbc1);
		middle.add(driver);
		gbc1.gridx = 1;
		gbc1.gridy = 1;
		drivers = new Vector();
		drvTextField = new TextField("");
		drvTextField.setEditable(false);
		gbl1.setConstraints(drvTextField, gbc1);
		middle.add(drvTextField);

		add(middle, "Center");


		Container lowerCenterPlatter = new Panel(new FlowLayout(FlowLayout.CENTER, 20, 5));
		lowerCenterPlatter.setLayout(new GridLayout(2,1));

		Container buttonPanel = new Panel(new FlowLayout(FlowLayout.CENTER, 20, 5));
		ok = new Button(env.getMessage(MSG_FILE, "CS_OK"));
		ok.addActionListener(this);
		cancel = new Button(env.getMessage(MSG_FILE, "CS_CANCEL"));
		cancel.addActionListener(this);
		help = new Button(env.getMessage(MSG_FILE, "CS_HELP"));
		help.addActionListener(this);

		buttonPanel.add(ok);
		buttonPanel.add(cancel);
		buttonPanel.add(help);
		
		Container statusPanel = new Panel();
			
		status = new Label();
		status.setText(env.getMessage(MSG_FILE, "CS_ENTER_INFORMATION"));
	
		statusPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 5));
		statusPanel.add(status);

		lowerCenterPlatter.add(buttonPanel);
		lowerCenterPlatter.add(statusPanel);
		add(lowerCenterPlatter, "South");

		addWindowListener(this);

	} // end <init>

	/**
	 * The method canProceed returns false if the printer test failed
	 * @return boolean
	 */
	public boolean canProceed() { return proceed; }

	/**
	 * The method initialize loads the native printing library and the
	 * printer properties and lists the printers, once.
	 */
	public void initialize() {

		// filesLoaded is set only when this block completes. A load failure or a failed printer
		// test returns early, so the next call retries the whole sequence.
		if (!filesLoaded) {
			try {
				loadJNIFiles();
			}
			catch(JNILoadException jle) {
				// A native library failure is only reported. proceed keeps its previous value, so
				// callers should not read canProceed() as covering this case.
				newErrorDialog(jle.getMessage());
				return;
			}

			// This must run after the native library is loaded, because the helper it uses needs
			// the applet codebase and may raise error dialogs through this listener. A missing
			// table only shows an error and does not stop initialization.
			loadProperties();

			// This probes the native layer through a lookup of the empty printer name. An Error
			// there leaves the printer list unfilled and makes canProceed() false.
			if (!getWpHelper().testForErrors()) {
				proceed = false;
				return;
			}
			proceed = true;
			
			// Printers are listed only once. Repeating it would duplicate entries in the choice
			// and the parallel driver list.
			listPrinters();
		}
		filesLoaded = true;

	} // end initialize

	/**
	 * The method setStatus sets the status Label to the specified string.
	 *
	 * @param text String
	 */
	private void setStatus(String text) {
		// Updates the label only, with no error dialog.
		setStatus(text, false);
	}

	/**
	 * The method setStatus sets the status Label to the specified string and
	 * may produce an error dialog.
	 *
	 * @param text String
	 * @param useErrorDialog boolean
	 */
	private void setStatus(String text, boolean useErrorDialog) {
		// status is relaid out and the dialog revalidated so a longer message is not clipped.
		status.setText(text);
		status.setAlignment(Label.CENTER);
		status.invalidate();
		validate();
		if (useErrorDialog)
			newErrorDialog(text);
	}

	/**
	 * The method newErrorDialog shows a modal error dialog with the given
	 * message.
	 *
	 * @param msg String
	 */
	public void newErrorDialog(String msg) {
 
		// Walk up the parent chain to the first Frame. That frame owns the error dialog and stays
		// disabled until the dialog's OK button or its closing re-enables it.
		for(anchor=getParent(); !(anchor instanceof Frame); anchor=((Component) anchor).getParent());
		((Component) anchor).setEnabled(false);

		// Each call builds a new dialog and a new err_ok button. Only the latest button is
		// recognised in actionPerformed.
		errorDialog = new HODDialog(msg, (Frame) anchor);
		errorDialog.setTitle(env.getMessage(WP_MSG_FILE, "WPIN_PRT_SELECT"));
		errorDialog.addWindowListener(this);

		err_ok = new Button(env.getMessage(MSG_FILE, "CS_OK"));
		errorDialog.addButton(err_ok);
		err_ok.addActionListener(this);
		// Because the dialog is modal, show() blocks the caller until the error dialog is
		// dismissed.
		errorDialog.setModal(true);

		errorDialog.pack();
		AWTUtil.center(errorDialog);
		errorDialog.show();

	} // end newErrorDialog

	/**
	 * The method addWinPrintSelectListener
	 * adds an event listener to a WinPrintSelectEvent.
	 *
	 * @param listener WinPrintSelectListener
	 */
	 public void addWinPrintSelectListener (WinPrintSelectListener listener) {

		winPrintSelectListeners.addElement (listener);

	} // end addWinPrintSelectListener

	/**
	 * The method removeWinPrintSelectListener
	 * removes an event listener to a WinPrintSelectEvent.
	 *
	 * @param listener WinPrintSelectListener
	 */
	public void removeWinPrintSelectListener(WinPrintSelectListener listener) {
		winPrintSelectListeners.removeElement (listener);
    }

	/**
	 * The method fireEvent
	 * generates a WinPrintSelectEvent.
	 *
	 * @param evt WinPrintSelectEvent
	 */
	public void fireEvent(WinPrintSelectEvent evt) {

		// Dispatch goes to a copy, so a listener that adds or removes itself during
		// handleWinPrintSelect does not shift or skip the others.
		Vector list = (Vector)winPrintSelectListeners.clone();
		for (int i=0; i<list.size(); ++i) {
			((WinPrintSelectListener)list.elementAt(i)).handleWinPrintSelect ((WinPrintSelectEvent)evt);
		}

	} // end fireEvent

	/**
	* Hides and disposes the closing window.
	* @param e the windowClosing event
	*/
	public void windowClosing(WindowEvent e)
	{
		((Window)e.getSource()).setVisible(false);
		((Window)e.getSource()).dispose();
		if (e.getSource() == errorDialog)
			((Component) anchor).setEnabled(true);
	} // end windowClosing

	/**
	* Not used.
	* @param e the windowOpened event
	*/
	public void windowOpened(WindowEvent e) {}
	
	/**
	* Not used.
	* @param e the windowClosed event
	*/
	public void windowClosed(WindowEvent e) {}
	
	/**
	* Not used.
	* @param e the windowIconified event
	*/
	public void windowIconified(WindowEvent e) {}
	
	/**
	* Not used.
	* @param e the windowDeiconified event
	*/
	public void windowDeiconified(WindowEvent e) {}
	
	/**
	* Not used.
	* @param e the windowActivated event
	*/
	public void windowActivated(WindowEvent e) {}
	
	/**
	* windowDeactivated is a Java Window Listener event which must be implemented
	* when extends Dialog is used.
	* @param e the windowDeactivated event
	*/
	public void windowDeactivated(WindowEvent e) {}

	/**
	 * Handles action events.
	 * @param e the actionPerformed event
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == cancel)
		{
			handleCancel();
			return;
		}
		else if (source == help)
		{
			handleHelp();
			return;
		}
		else if (source == err_ok)
		{
			// This closes the error dialog and undoes the disabling done in newErrorDialog, then
			// restores the default prompt.
			if(errorDialog != null) {
				errorDialog.setVisible(false);
				errorDialog.dispose();
			}
			((Component) anchor).setEnabled(true);
			setStatus(env.getMessage(MSG_FILE, "CS_ENTER_INFORMATION"), false);
		}
		else if (source == ok)
		{
			// OK only accepts a selection when at least one printer was listed. Otherwise the user
			// gets an error and the dialog stays open.
			if (getPrns().getItemCount() > 0)
			{
				// Listeners are notified before the dialog is hidden and disposed.
				handleSetPrn(getPrns().getSelectedItem().toString());
				setVisible(false);
				dispose();
			}
			else
			{
				newErrorDialog(env.getMessage(WP_MSG_FILE,"WPIN_PRT_SELECT_NO_SESS_OR_PRT"));
			}
		}
	} // end actionPerformed


	/**
	 * Handles item state changed events.
	 * @param e the itemStateChanged event
	 */
	public void itemStateChanged(ItemEvent e)
	{
		// Only changes in the printer choice refresh the driver field.
		if (e.getItemSelectable() == getPrns())
			showPrinterDriver();			
	} // end itemStateChanged

	/**
	 * Handles the Help button click.
	 */
	public void handleHelp()
	{
		fireHelpEvent();
	} // end handleHelp()

	/**
	 * Fires a help (search) request event to get context-sensitive help
	 */
	public void fireHelpEvent()
	{
		getWpHelper().showHelp();
	} // end fireHelpEvent

	/**
	 * Handles the cancel button click
	 */
	public void handleCancel()
	{
		setVisible(false);
		dispose();
	} /* end handleCancel */

	private void loadJNIFiles() throws JNILoadException
	{
		try
		{
			getWpHelper().loadJNIFiles();
		}
		catch(JNILoadException jle)
		{
			throw jle;
		}
	} /* end loadJNIFiles */

	/**
	 * Get the print helper, creating it on first use
	 * @return the print helper
	 */
	public WinPrintHelper getWpHelper()
	{
		// The helper is created lazily and registers this dialog as its listener, so helper
		// failures such as a table download error appear as error dialogs here.
		if (wpHelper == null)
		{
			wpHelper = new WinPrintHelper(env);
			wpHelper.addWinPrintListeners(this);
		}
		return wpHelper;
	} // end getWpHelper

	/**
	 * Looks up the PDT (or model) for the selected printer and fires a
	 * WinPrintSelectEvent with it.
	 * @param printerVal which is the selected printerString.
	 */
	public void handleSetPrn(String printerVal)
	{
		if (dphp.traceLevel >= 2)
			dphp.traceMessage(className + "." + "handleSetPrn" + " entered.");

		String prndtpath = null;
		
		// 3270 sessions map the driver to a PDT, while 5250 sessions map it to a printer model
		// from a separate table.
		if (!dphp.is5250)
		{
			getWpHelper().decodePDTInfo(getPrnProps(), printerVal);
			prndtpath = getWpHelper().getPDT();
		}
		else
		{
			getWpHelper().decodeModelInfo(getPrnProps(), printerVal);
			prndtpath = getWpHelper().getModel();
		}

		// An empty result means the driver had no entry and the table had no default entry, or
		// that the table was empty. The error names the driver so it can be added to the table.
		if(prndtpath.equals(""))
		{
			newErrorDialog(env.getMessage(WP_MSG_FILE,"WPIN_NO_PDT", getWpHelper().getPrinter(printerVal).getPrnDriverName()));
			return;
		}
		// The selected index also indexes the driver list. This works because listPrinters adds to
		// both in the same order.
		int index = getPrns().getSelectedIndex();
		boolean defaultPDT = false;
		if (index >= 0)
		{
			if (getWpHelper().getDefaultPDT())
				defaultPDT = true;
				
			fireEvent(new WinPrintSelectEvent(this, prndtpath, defaultPDT,
					getPrns().getSelectedItem().toString(),
					resolvePrnLoc(getPrns().getSelectedItem().toString()),
					(String)getDrvs().elementAt(index)));
		}
	} // end handleSetPrn

	void setPrintSessConfig(String session, String printerString)
	{
		getWpHelper().decodePDTInfo(getPrnProps(), printerString);
		if (getWpHelper().getPDT() != "")
		{
			prnConfig.get("Icon").put("name", session);
			prnConfig.get("HostPrintTerminal").put("printerName", resolvePrnLoc(printerString)); 
			prnConfig.get("HostPrintTerminal").put("selectedPrinterName", printerString); 
			prnConfig.get("HostPrintTerminal").put("PDTFile", getWpHelper().getPDTLoc());
		}
	}
		
	private Config getDspSessConfig()
	{
		return dspConfig;
	}
	
	private Config getPrnSessConfig()
	{
		return prnConfig;
	}
	
	private boolean saveOut()
	{

		return true;
	} // end saveOut

	/**
	 * The choice and the driver list are filled in step, entry i of each describing the same
	 * NativePrinter. If the native lookup returned null, both stay empty.
	 */
	private void listPrinters()
	{
		Object[] printers = getWpHelper().getPrinters();
		if (printers != null)
		{
			for (int i = 0; i < printers.length; i++)		
			{
				getPrns().addItem(((NativePrinter)printers[i]).getPrnName());
				getDrvs().addElement(((NativePrinter)printers[i]).getPrnDriverName());
			}
		}
		// The listener is attached once, which holds because listPrinters runs only on the first
		// successful initialize.
		getPrns().addItemListener(this);

		// This shows the driver of the initially selected printer, then resizes the dialog to fit
		// the filled choice.
		showPrinterDriver();
		setSize(getPreferredSize());
	} // end listPrinters

	private void showPrinterDriver()
	{
		// getSelectedIndex returns -1 when no printer is listed, and then the driver field is left
		// unchanged.
		int i = getPrns().getSelectedIndex();
		if (i >= 0)
		{
			String s = (String)getDrvs().elementAt(i);
			getDrvTextField().setText(s);
		}
	} // end showPrinterDriver
	
	private void showPDT(Config config)
	{
		String s = config.getProperty("HostPrintTerminal", "PDTFile", "");
		getPDTTextField().setText(s);
	} // end showPDT
	
	private void loadProperties()
	{
		Properties prop = null;
		if (!dphp.is5250)
			prop = getWpHelper().getPDTProps();
		else
			prop = getWpHelper().getModelProps();
		if (prop != null)
			setPrnProps(prop);
		else
			newErrorDialog(env.getMessage(WP_MSG_FILE,"WPEX_PDT_PROP_ERROR"));
	
	} // end loadProperties

	/**
	 * "3270" and "5250" map to host print icon class names and also record the matching display
	 * icon in pair. Any other value returns "" and leaves pair untouched.
	 */
	private String resolveIcon(String out)
	{
		if (out.equals("3270"))
		{
			setPair("com.ibm.eNetwork.HOD.icons.Icon3270");
			return "com.ibm.eNetwork.HOD.icons.HostPrintIcon";
		}
		else if (out.equals("5250"))
		{
			setPair("com.ibm.eNetwork.HOD.icons.Icon5250");
			return "com.ibm.eNetwork.HOD.icons.HostPrintIcon5250"; 
		}
		else
		{
			return "";
		}
	} // end resolveIcon

	/**
	 * Local printers are addressed by their port and network printers by their name. An empty name
	 * is returned as-is without a native lookup.
	 */
	private String resolvePrnLoc(String printerVal)
	{
		if (printerVal.equals(""))
			return printerVal;

		NativePrinter np = getWpHelper().getPrinter(printerVal);
		if (np.isLocal())
			return np.getPrinterPort();
		else
			return np.getPrnName();
	} // end resolvePrnLoc

	void setPrnProps(Properties prnProps)
	{
		PrnProp = prnProps;
	}

	/**
	 * This never returns null. With no table loaded it returns an empty Properties, and the decode
	 * methods then leave the PDT or model empty.
	 */
	Properties getPrnProps()
	{
		if (PrnProp == null)
		{
			PrnProp = new Properties();
			return PrnProp;
		}
		else
			return PrnProp;
	}

	void setPair(String pair)
	{
		this.pair = pair;
	}

	/**
	 * Callers get "" rather than null when resolveIcon has not matched a session type.
	 */
	String getPair()
	{
		if (pair == null)
			return "";
		else
			return pair;
	}

	/**
	 * Get the printer choice
	 * @return the printer choice
	 */
	public java.awt.Choice getPrns()
	{
		return prnChoices; 
	} // end getPrns
	
	/**
	 * Get the driver names
	 * @return the driver names
	 */
	public Vector getDrvs() { return drivers; } // end getDrvs


	/**
	 * The method getDrvTextField gets the drvTextField.
	 */
	public TextField getDrvTextField() { return drvTextField; } // end getDrvTextField

	/**
	 * The method getPDTTextField gets the pDTTextField.
	 */
	public TextField getPDTTextField() { return pDTTextField; } // end getPDTTextField

	/**
	 * Get the selected session name
	 * @return the selected session name
	 */
	public Choice getSessName()	{ return sessName; } // end getSessName

} // end WinPrintDialog
