/*
 * Builds the settings panel for a host print session, where the user picks a printer or a file as
 * the destination. The printer-name field is enabled only for the printer choice, and the
 * file-name and separate-files fields only for the file choice. For host types other than 5250 and
 * VT it also offers a PDT file list; adjustForHostCodePageChange rebuilds that list for a language
 * category when the host code page changes. For 5250 sessions it offers manufacturer, model,
 * drawer and envelope choices instead, with separate SBCS and DBCS tables that propertyChange
 * swaps when the code page switches between the two kinds. On Windows, a select-printer button
 * leads, after a one-time download warning, to a printer selection dialog. Its event picks the
 * matching PDT or model and the printer port, and the outcome is reported in a modal dialog that
 * disables the owning frame until it is dismissed.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.print.PrinterNameDirectory;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;

import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * The panel registers itself on its own buttons, dialogs and data items, so every button, window
 * and printer-selection event comes back to the handlers below.
 */
public class DataPanelHPrint
	extends DataPanel
	implements WinPrintSelectListener, HODConstants, WindowListener, ActionListener
{
	/**
	 * Language categories passed to adjustForHostCodePageChange and buildPDTList; LANGUAGE_NONE
	 * also marks that no real PDT list has been loaded yet.
	 */
	protected static final int LANGUAGE_NONE = 0;
	protected static final int LANGUAGE_SBCS = 1;
	protected static final int LANGUAGE_DBCS = 2;
	protected static final int LANGUAGE_JAPAN = 3;
	protected static final int LANGUAGE_KOREA = 4;
	protected static final int LANGUAGE_CHINA = 5;
	protected static final int LANGUAGE_TAIWAN = 6;
	protected static final int LANGUAGE_THAI = 7;
	
	/**
	 * Message file names handed to env.getMessage to look up the texts for dialogs and buttons.
	 */
	protected static final String MSG_FILE = "cfgsv";
   protected static final String WP_MSG_FILE= "winprt";
   protected static final String PO_MSG_FILE = "policy";
	
	private DataText pdtFileName;
	private PrinterNameDirectory printerDirectory;
	private DataChoice pdtFileChoices;
	private Properties printerNameProperties;
	private Properties printerNameSubList;
	private DataBoolean printDestination;
	private DataText printerName;
	private DataText fileName;
	private DataBoolean separateFiles;
	private DataText  intervTime;	
	/**
	 * Category of the PDT list now loaded into pdtFileChoices; it stays LANGUAGE_NONE until
	 * adjustForHostCodePageChange accepts a first change.
	 */
	private int langCategoryOfCurrentPDTList = LANGUAGE_NONE;
	private Button continueButton;
	private Button cancelButton;
	/**
	 * Set by actionPerformed from the continue and cancel buttons, and read by
	 * adjustForHostCodePageChange once its confirmation dialog's show call returns.
	 */
	private boolean selectedContinueButton;
	private DataPanel dpHPrintSession;
   private String className = getClass().getName();   
	/**
	 * PDT file picked as the default during the last buildPDTList run, or empty if no entry
	 * matched; setProperties and adjustForHostCodePageChange apply it to the choice.
	 */
	private String defaultPDT = "";
	protected boolean is5250 = false;
	protected boolean isVT = false;	
	private String WINPRT_MSG = WP_MSG_FILE;
	private DataButton selectPrinter;
	private HODDialog confirmDlg;
	private Button confirmContinueButton;
	private Button confirmCancelButton;
	/**
	 * Stays null until showWPDialog first runs; while it is null, the select-printer button shows
	 * the download warning first.
	 */
	private WinPrintDialog wpDlg;
	private HODDialog infoDialog;
	private Button info_ok;
	/**
	 * Nearest Frame above this panel, found by newInfoDialog and disabled while an information
	 * dialog is open; the OK handler and windowClosing enable it again.
	 */
	private Object anchor;

	/**
	 * The host type string "6" sets is5250 and "3" sets isVT; any other value gets the PDT file
	 * list instead of the 5250 printer choices.
	 */
	public DataPanelHPrint(String hostType, Environment e, DataPanel dpHPrintSession)
		{
		super(e);
		is5250 = hostType.equals("6");
		isVT = hostType.equals("3");
      isUnix = BaseEnvironment.isUnix();		
		this.dpHPrintSession = dpHPrintSession;			
		init_ras();

		if (! is5250 && ! isVT) {
	      try {
	         // Create a PrinterNameDirectory:
	         printerDirectory =  PrinterNameDirectory.createPrinterNameDirectory(false, "");
	         // The full name-to-file table; buildPDTList later filters it into printerNameSubList
	         // by language category.
	         printerNameProperties = printerDirectory.getPrinterNameProperties();
	         	            
	         if (traceLevel >= 2) {
	            traceMessage(className + "." + "ctor " + 
	                         "PrinterNameDirectory-properties=" + printerNameProperties);
	         }	      
	      } catch (Exception pdtListProblem) {
	         pdtListProblem.printStackTrace();
	         if (traceLevel >= 2) {
	            traceMessage(className + "." + "ctor " + 
	                         "exception while creating PrinterNameDirectory");
	         }	         
	         // When the directory cannot be created, the constructor returns here, so none of the
	         // destination, file or button items below are created or added.
	         return;
	      }                 
   
	      // Initial PDTFile list only holds the "none" entry
	      printerNameSubList = new Properties();		
	      // Placeholder list with the single localized "none" entry, shown until
	      // adjustForHostCodePageChange loads a list for a real language category.
	      printerNameSubList.put(e.nls("KEY_NONE"), "/?/" + e.nls("KEY_NONE"));
	      langCategoryOfCurrentPDTList = LANGUAGE_NONE;
			pdtFileChoices = new DataChoice("KEY_PRINT_PDT_FILE","PDTFile",printerNameSubList, true, false, false, e);
			addData(pdtFileChoices);   					
		} 
		
		// The panel listens to its own destination item, so its changes also reach propertyChange.
		printDestination = new DataBoolean("KEY_PRINT_DESTINATION","printDestination","KEY_PRINTER","KEY_FILE",e);
		printDestination.addPropertyChangeListener(this);
		addData(printDestination);
		printerName = new DataText("KEY_PRINT_PRINTER_NAME","printerName",e);	
		fileName = new DataText("KEY_PRINT_FILE_NAME","printFileName",e);

		separateFiles = new DataBoolean("KEY_PRINT_SEPARATE_FILES","separateFiles","KEY_YES","KEY_NO",e);		
		// Manufacturer choices must be prepared before model choices, because
		// preparePrinterModelChoices calls choosePrinterList, which reads the prtMfrSBCS table
		// built by preparePrinterManufacturerChoices.
		if (is5250)
			{
			prtManufacturer = new DataChoice("KEY_PRINTER_MANUFACTURER","printerManufacturer",preparePrinterManufacturerChoices(),true,false, true, e, MRIFile);
			prtModel        = new DataChoice("KEY_PRINTER_MODEL","printerModel",preparePrinterModelChoices(),true,false, true, e, MRIFile);
			prtModel.setUnix(isUnix);			
			drawer1         = new DataChoice("KEY_DRAWER_1","drawer1",prepareDrawerChoices(),false,false, true, e, MRIFile);
			drawer2         = new DataChoice("KEY_DRAWER_2","drawer2",prepareDrawerChoices(),false,false, true, e, MRIFile);
			envelope        = new DataChoice("KEY_ENVELOPE_HOPPER","envelopeHopper",prepareEnvelopeHopperChoices(),false,false, true, e, MRIFile);
			cp899           = new DataBoolean("KEY_ASCII_CODEPAGE_899", "asciiCodePage899", "KEY_YES", "KEY_NO", e, MRIFile);
			intervTime      = new DataText("KEY_PRINT_INTERVTIME", "intervTime",true, e);
			}

		// set up the printer name and the file name to enable/disable grayscale when print destination changes
		Properties	printDestChoices = new Properties();
		// Slave rules map the destination value, as a string, to a state: printerName is enabled
		// for "true" and disabled for "false", with "disable" as the state named in the call.
		printDestChoices.put(String.valueOf(true),"enable");
		printDestChoices.put(String.valueOf(false),"disable");
		printDestination.addSlave(printerName,printDestChoices,"disable");    
		// A fresh table with the opposite mapping, shared by fileName and separateFiles, so these
		// two are enabled only when the destination is "false".
		printDestChoices = new Properties();
		printDestChoices.put(String.valueOf(true),"disable");
		printDestChoices.put(String.valueOf(false),"enable");    
		printDestination.addSlave(fileName,printDestChoices,"disable");    
		printDestination.addSlave(separateFiles,printDestChoices,"disable");

		addData(printerName);

		selectPrinter = new DataButton(e.getMessage(WINPRT_MSG, "WPIN_SELECT_PRT"), e);
   		// The button is always created, because actionPerformed compares against its inner button.
   		// It is wired and shown only where the file separator is not '/' and the upper-cased OS
   		// name starts with "W".
   		String osName = System.getProperty("os.name").toUpperCase();
		if ((File.separatorChar != '/') && (osName.startsWith("W"))) 
		{
			selectPrinter.getButton().addActionListener(this);
			addData(selectPrinter);
		}
		
		addData(fileName);
		addData(separateFiles);	
		if (is5250)
			{
			addData(prtManufacturer);
			addData(prtModel);
			addData(drawer1);
			addData(drawer2);
			addData(envelope);
			addData(cp899);			
			addData(intervTime);
			// prtManufacturer triggers rebuilding the list of printer models
			prtManufacturer.addPropertyChangeListener(this);
			}		

		validate();
		}



	/**
	 * Adds a listener to changes to the PDT File Name.
  	 **/
	public void addPDTFileNameListener(PropertyChangeListener dahl)
		{
		// pdtFileChoices exists only for host types other than 5250 and VT.
		pdtFileChoices.addPropertyChangeListener(dahl);
		}
  

	/**
	 * Removes a listener to changes to the PDT File Name.
  	 **/
	public void removePDTFileNameListener(PropertyChangeListener dahl)
		{
		pdtFileChoices.removePropertyChangeListener(dahl);
		}
    

	/**
	 * Builds the PDT file list for the given language category and picks its default PDT.
  	 **/
	private void buildPDTList( int languageCategory)
		{
		String pdtFileName;
		
		
		// Cleared on each build, so a list without a matching basic PDT leaves defaultPDT empty
		// rather than keeping an earlier list's default.
		defaultPDT = "";

   	if (traceLevel >= 2) 
   		{
   		traceMessage(className + "." + "buildPDTList "
                     + "method entry, languageCategory=" + languageCategory);
   		}
   		
		// Each run builds a new printerNameSubList from the full directory; the previous sub-list
		// is replaced, not merged.
		Enumeration rawKeys =  printerNameProperties.keys();
		String rawName;
		String choiceName;
		printerNameSubList = new Properties();

		while (rawKeys.hasMoreElements()) 
			{
				
			rawName = (String) rawKeys.nextElement();
			// Only names starting with "KEY_PDT_" are filtered by language; any other key passes
			// through under its raw name. For LANGUAGE_NONE no entry is filtered.
			if (rawName.startsWith("KEY_PDT_"))
				{      
				// Is PDT for code page we want?
				if ((languageCategory == LANGUAGE_SBCS)
				   && (printerDirectory.isDBCS(rawName) || printerDirectory.isThai(rawName))
				   || (languageCategory == LANGUAGE_DBCS)
				   && (! printerDirectory.isDBCS(rawName)))
				   {
					continue;					
				   }
				// The continue statements inside this switch skip to the next enumeration element,
				// not just out of the switch.
				switch(languageCategory)
					{
					case LANGUAGE_JAPAN:
							if (! printerDirectory.isJapan(rawName))
								continue;
						break;

					case LANGUAGE_KOREA:
							if (! printerDirectory.isKorea(rawName))
								continue;
						break;

					case LANGUAGE_CHINA:
							if (! printerDirectory.isChina(rawName))
								continue;
						break;

					case LANGUAGE_TAIWAN:
							if (! printerDirectory.isTaiwan(rawName))
								continue;
						break;

					case LANGUAGE_THAI:
							if (! printerDirectory.isThai(rawName))
								continue;
						break;
					}			   
				}
			if (rawName.startsWith("KEY_PDT_"))
			   {
			   // The display name is the NLS text for the key. If that text starts with "!", a
			   // name is made from the part after the 8-character "KEY_PDT_" prefix, so
			   // "KEY_PDT_abc" becomes "Std_abc".
			   choiceName = env.nls(rawName);
			   if (choiceName.startsWith("!"))
			      {
			      choiceName = "Std_"+rawName.substring(8);
			      }
			   }		   
			else 
				choiceName = rawName;			   
			
			pdtFileName = (String) printerNameProperties.get(rawName);
			printerNameSubList.put(choiceName, pdtFileName);
			// Later matches overwrite earlier ones, and Properties enumeration has no fixed order.
			// The "basic_dbcs.hodpdt" test runs for any category, including SBCS and Thai,
			// whenever the category's own test fails.
			if ((languageCategory == LANGUAGE_SBCS) && (pdtFileName.indexOf("basic.hodpdt") > -1))
				defaultPDT = pdtFileName;
			else if ((languageCategory == LANGUAGE_THAI) && (pdtFileName.indexOf("basic_thai.hodpdt") > -1))
				defaultPDT = pdtFileName;
			else if (pdtFileName.indexOf("basic_dbcs.hodpdt") > -1)
				defaultPDT = pdtFileName;
			
   		if (traceLevel >= 2) 
   			{
				traceMessage(className + "." + "buildPDTList " +
	                     "choicebox entry: " + choiceName + " = " + pdtFileName 
	                     +"    rawName-was=" + rawName); 
		      }                                     
			}
		}		
		
	/**
	 * The dialog is modal, so show returns only after it is dismissed. The owning frame is
	 * disabled first and is re-enabled by the OK branch of actionPerformed or by windowClosing.
	 */
	public void newInfoDialog(String promptMsg)
	{
		//  (Try to) disable ourself
		anchor = this.getParent();
		// The panel must have a Frame ancestor; the walk stops only at one. That frame stays
		// disabled until the OK handler in actionPerformed or windowClosing re-enables it.
		while (!(anchor instanceof Frame)) {
			anchor = ((Component)anchor).getParent();
		}
		((Component)anchor).setEnabled(false);
		infoDialog = new HODDialog(promptMsg, (Frame)anchor);

		//  Set the title
		infoDialog.setTitle(env.getMessage(WP_MSG_FILE, "WPIN_PRT_SELECT"));

		// Add the OK button
		info_ok = new Button(env.getMessage(MSG_FILE, "CS_OK"));
		infoDialog.addButton(info_ok);
		info_ok.addActionListener(this);

		//  Set the infoDialog window listener
		infoDialog.addWindowListener(this);

		//  Get the infoDialog ready to pop up...
		infoDialog.setModal(true);

		//  Make everything visible
		infoDialog.pack();
		AWTUtil.center(infoDialog);
		infoDialog.show();
	}	
	
	
	/*
	 * Handles the event for a selection having been made in the Windows Printer Selection Dialog
	 */
	public void handleWinPrintSelect(WinPrintSelectEvent e)
	{
		// This local variable hides the defaultPDT field; here it only tells whether the dialog
		// reported a default selection, which picks the success message.
		String selection = e.getSelection();
		boolean defaultPDT = e.getDefaultSelection();
		String printer = e.getPrinter();
		String port = e.getPort();
		
		int failed = 0;
		int selected = 0;

		if (traceLevel >= 2) {
			traceMessage(className + "." + "handleWinPrintSelect"
				+ "WinPrintSelectEvent received: "
				+ "selection=" + selection + ","
				+ "defaultSelection=" + defaultPDT + ","
				+ "printer=" + printer + ","
				+ "port=" + port);
		}
		
		// For VT sessions only the port is copied into the printer name; no PDT or model is
		// selected.
		if (isVT)
		{
			// Just set the port and return
			printerName.setValue(port);
			return;
		}
		
		if (!is5250)
		{
			// Find the selection in the PDT list
			Vector items = pdtFileChoices.getNLSStrings();
			int i=0;
			for(i=0; i<items.size(); i++)
			{
				if ((env.getMessage(MRIFile, ((String) items.elementAt(i))).trim()).equals(selection.trim()))
				{
					pdtFileChoices.selectItem(i);
					printerName.setValue(port);
					if (defaultPDT)
						newInfoDialog(env.getMessage(WP_MSG_FILE, "WPIN_DEF_PDT_SELECT_SUCCESSFUL", selection));
					else
						newInfoDialog(env.getMessage(WP_MSG_FILE, "WPIN_PDT_SELECT_SUCCESSFUL", selection));
					selected = 1;
					break;
				}
			}

			// After a match the loop breaks with i below items.size(), so reaching the end of the
			// list means no installed PDT has that name.
			if (i>=items.size()) 
			{
				failed = 1;
				newInfoDialog(env.getMessage(WP_MSG_FILE, "WPIN_NO_INSTALLED_PDT", selection));
				return;
			}
	
			if (selected == 0)
			{
				failed = 1;
				newInfoDialog(env.getMessage(WP_MSG_FILE, "WPIN_BAD_PDT"));
			}
			return;
		}
		else 
		{
			// The 5250 selection must contain a space, because the text before the first space is
			// taken as the manufacturer.
			if ((selection == null) ||
				(selection.indexOf(" ") < 0))
			{
				newInfoDialog(env.getMessage(WP_MSG_FILE, "WPIN_BAD_MODEL"));
				return;
			}
			// Handle the manufacturer
			String manufacturer = selection.substring(0, selection.indexOf(" "));
			Vector items = prtManufacturer.getValues();
			int j;
			for (j=0; j<items.size(); j++)
			{
				String item = (String)items.elementAt(j);
				if (manufacturer.toUpperCase().equals(item.toUpperCase()))
				{
					// Selecting the manufacturer fires a printerManufacturer change, and
					// propertyChange reloads prtModel for it before the model list is read below.
					prtManufacturer.selectItem(j);
					// Handle the model
					items = prtModel.getNLSStrings();
					for(j=0; j<items.size(); j++)
					{
						if ((env.getMessage(MRIFile, ((String) items.elementAt(j))).trim()).equals(selection.trim()))
						{
							prtModel.selectItem(j);
							printerName.setValue(port);
							if (defaultPDT)
								newInfoDialog(env.getMessage(WP_MSG_FILE, "WPIN_DEF_MOD_SELECT_SUCCESSFUL", selection));
							else
								newInfoDialog(env.getMessage(WP_MSG_FILE, "WPIN_MOD_SELECT_SUCCESSFUL", selection));
							selected = 1;
							break;
						}
					}
					if (j>=items.size()) 
					{
						failed = 1;
						newInfoDialog(env.getMessage(WP_MSG_FILE, "WPIN_NO_INSTALLED_MODEL", selection));
						return;
					}
					break;
				}
			}
			// Reached with j equal to the manufacturer count only when no manufacturer matched.
			if (j>=items.size()) 
			{
				failed = 1;
				newInfoDialog(env.getMessage(WP_MSG_FILE, "WPIN_NO_MODEL_MANUFACTURER", manufacturer));
				return;
			}
			if (selected == 0)
			{
				failed = 1;
				newInfoDialog(env.getMessage(WP_MSG_FILE, "WPIN_BAD_MODEL"));
			}
			return;		
		}
	}

	/**
	 * Listen for the Continue/Cancel/Software download pushbuttons 
	 **/
		public void actionPerformed(ActionEvent e)
		{
			// Sources are tested with separate if statements, so each event is compared against
			// every known button in turn.
			if (e.getSource() == cancelButton)
			{
				selectedContinueButton = false;
				if (traceLevel >= 2) 
				{
					traceMessage(className + "." + "actionPerformed "
					+ "cancelButton depressed");
				}
	      	// Cancelling the PDT replacement question also calls unregister_ras.
	      	unregister_ras();				
			}

			if (e.getSource() == continueButton)
			{
				selectedContinueButton = true;
				if (traceLevel >= 2) 
				{
					traceMessage(className + "." + "actionPerformed "
					+ "continueButton depressed");
				}
			}

			if (e.getSource() == selectPrinter.getButton())
			{ 	   	   
				if (traceLevel >= 2)
				{        	
					traceMessage(className + "." + "actionPerformed "
					+ "selectPrinter button depressed");
				}
			
				// Because showWPDialog assigns wpDlg, the warning appears only on the first press
				// of the button while the panel exists.
				if (wpDlg == null)
				{
					// First time through, warn about the software download
					// before showing the printer selection dialog
					confirmDlg = new HODDialog(env.getMessage(WP_MSG_FILE,"WPIN_DOWNLOAD_WARN"),
												AWTUtil.findParentFrame(this));
					confirmDlg.setTitle(env.nls("KEY_HOD"));	
					confirmContinueButton = new Button(env.nls("KEY_CONTINUE"));
					confirmContinueButton.addActionListener(this);
					confirmDlg.addButton(confirmContinueButton);
					confirmCancelButton = new Button(env.nls("KEY_CANCEL"));
					confirmCancelButton.addActionListener(this);
					confirmDlg.addButton(confirmCancelButton);
					confirmDlg.addWindowListener(this);
					confirmDlg.pack();
					AWTUtil.center(confirmDlg,AWTUtil.findParentFrame(this));
					confirmDlg.show();
					if (traceLevel >= 2) 
					{
						traceMessage(className + "." + "actionPerformed "
							+ "returned from software download confirmation dialog");
					}
				}						
				else
				{
					showWPDialog();
					if (traceLevel >= 2) 
					{
						traceMessage(className + "." + "actionPerformed "
						+ "returned from printer selection dialog");
					}
				}
			}

			if (e.getSource() == confirmContinueButton)
			{
				if (traceLevel >= 2) 
				{
					traceMessage(className + "." + "actionPerformed "
					+ "confirmContinue button depressed");
				}
				// confirmDlg is null if the confirmation button fires before the warning dialog
				// was built, so the check avoids disposing a missing dialog.
				if (confirmDlg != null) {
					confirmDlg.setVisible(false);
					confirmDlg.dispose();
				}
				showWPDialog();
				if (traceLevel >= 2) 
				{
					traceMessage(className + "." + "actionPerformed "
					+ "returned from printer selection dialog");
				}
			}
	
			if (e.getSource() == info_ok)
			{
				if (traceLevel >= 2) 
				{
					traceMessage(className + "." + "actionPerformed "
					+ "information dialog OK button depressed");
				}
				((Component)anchor).setEnabled(true);					
				infoDialog.setVisible(false);
				infoDialog.dispose();
			}			
			
		}	/* end actionPerformed() */
	
	/**
	 * Show the Windows Printer Selection Dialog
	 **/
	private void showWPDialog()
	{
		// A new selection dialog is built on every call, and this panel is registered only when
		// canProceed is true; otherwise a policy message is shown and the dialog is not displayed.
		wpDlg = new WinPrintDialog(this);
		wpDlg.initialize();
		if (!wpDlg.canProceed())
		{
			newInfoDialog(env.getMessage(PO_MSG_FILE, "KEY_FUDOMA_RS"));
			return;
		}
		else
			wpDlg.addWinPrintSelectListener(this);
		AWTUtil.center(wpDlg, AWTUtil.findParentFrame(this));
		wpDlg.setModal(true);
		wpDlg.pack();
		wpDlg.show();
	}

		
		/**
		 * Handle a window open.
		 * 
		 * @param	e	a window event
		 * 
		 **/
		public void windowOpened(WindowEvent e) {}

		/**
		 * Handle a window closing.
		 * 
		 * @param	e	a window event
		 * 
		 **/
		public void windowClosing(WindowEvent e)
			{
			// Only information dialogs disabled a frame. Every other window this panel listens to
			// (confirmation, PDT question, no-PDT notice, msgPopUp) is simply disposed when
			// closed.
			if (e.getSource() == infoDialog)
				((Component)anchor).setEnabled(true);
			((Window)e.getSource()).dispose();
			} /* end windowClosing() */
		/**
		 * Handle a window close.
		 * 
		 * @param	e	a window event
		 * 
		 **/
		public void windowClosed(WindowEvent e) {}
		/**
		 * Handle a window iconified.
		 * 
		 * @param	e	a window event
		 * 
		 **/
		public void windowIconified(WindowEvent e) {}
		/**
		 * Handle a window deiconified.
		 * 
		 * @param	e	a window event
		 * 
		 **/
		public void windowDeiconified(WindowEvent e) {}
		/**
		 * Handle a window activated.
		 * 
		 * @param	e	a window event
		 * 
		 **/
		public void windowActivated(WindowEvent e) {}
		/**
		 * Handle a window deactivated.
		 * 
		 * @param	e	a window event
		 * 
		 **/
		public void windowDeactivated(WindowEvent e) {}

	//---------------------------------------------------------------------------

	public  Environment getenv() { return env; }

	/**
	 *
	 * Code page changed by user => deal with result of possible PDT code page change.
	 *
	 *  If a PDT list has been built before, the user is asked whether the current
	 *  PDT should be replaced; if the user declines, false is returned.
	 *  Then the PDT list for the language category is built. If it is empty, the
	 *  user is informed and the change is only accepted if no PDT list had been
	 *  built before.
	 *
	 *  @param hostCodePage    the new host session code page
	 *  @param languageCategory one of LANGUAGE_...
	 *
	 *  @return true if PDT switched successfully
	 *   							 false if we refuse to change the PDT. This does not simply reflect user's answer,
	 *   							     as any blocking situation could occur.
	 */

		protected boolean adjustForHostCodePageChange( String hostCodePage, int languageCategory)
		{
			if (traceLevel >= 2) 
				{
				traceMessage(className + "." + "adjustForHostCodePageChange "
	                     + "newHostCodePage=" + hostCodePage +
	                     "languageCategory=" + languageCategory);
	      	}                     
	                     
			HODDialog dialog = null;
			// Starts as true, so only a press of the cancel button, which sets it false, makes
			// this method refuse the change.
			selectedContinueButton = true;
			
			// If a PDT list has been built before, ask if the
			// existing PDT is to be replaced.
			if (langCategoryOfCurrentPDTList != LANGUAGE_NONE)
				{
				// The question names the new code page and the key value of the PDT now selected.
				dialog = new HODDialog(
			 		env.getMessage( "hod", "KEY_PRINT_CHOOSE_PDT", hostCodePage, pdtFileChoices.getKeyValue() ),
			 		AWTUtil.findParentFrame(this));
				dialog.setTitle(env.nls("KEY_HOD"));			 		
				continueButton = new Button(env.nls("KEY_CONTINUE"));
				continueButton.addActionListener(this);
				dialog.addButton(continueButton);
				cancelButton = new Button(env.nls("KEY_CANCEL"));
				cancelButton.addActionListener(this);
				dialog.addButton(cancelButton);
				dialog.addWindowListener(this);
				dialog.pack();
				AWTUtil.center(dialog,AWTUtil.findParentFrame(this));
				dialog.show();
				if (traceLevel >= 2) 
				{
					traceMessage(className + "." + "adjustForHostCodePageChange "
					+ "returned from KEY_PRINT_CHOOSE_PDT dialog");
				}				 
				// Returning before buildPDTList leaves the current list, its category and
				// defaultPDT unchanged.
				if (! selectedContinueButton)
					{  					
					return false;
					}
				}

			// build a matching PDT list
			buildPDTList(languageCategory);

			// An empty list is accepted only for the first change; on later changes the old list
			// stays loaded and the method returns false.
			if (printerNameSubList.isEmpty())
			{ // no PDTs available for new codepage
				dialog = new HODDialog(
			 		env.getMessage( "hod", "KEY_PRINT_NO_PDTS", hostCodePage ),
			 		AWTUtil.findParentFrame(this));
				dialog.setTitle(env.nls("KEY_HOD"));
				// This OK button has no listener; the dialog goes away through windowClosing,
				// which disposes it.
				dialog.addButton(new Button(env.nls("KEY_OK")));
				dialog.addWindowListener(this);
				dialog.pack();
				AWTUtil.center(dialog, AWTUtil.findParentFrame(this));
				dialog.show();
			
				if (langCategoryOfCurrentPDTList == LANGUAGE_NONE)
					{
					langCategoryOfCurrentPDTList = languageCategory;
					return true;
					}		
				else
					{			
					return false;
					}
			}
			
			// The sub-list maps display names to PDT file names, so the value set next must be a
			// file name, as defaultPDT is.
			pdtFileChoices.loadList(printerNameSubList);
    
			// set to intelligent default PDT for this code page
			pdtFileChoices.setValue(defaultPDT);
			validate();			
			// Recorded only after a successful load; later calls then ask before replacing the
			// PDT.
			langCategoryOfCurrentPDTList = languageCategory;
			return true;
		}

	public void setProperties(Properties props)
		{
		super.setProperties(props);
		// The setting of PDT file to default has to be placed here to reset 
		// default setting after all properties are loaded.
		if ( props.getProperty("PDTFile") == null || props.getProperty("PDTFile").equals("") )
			if ( pdtFileChoices != null )
				pdtFileChoices.setValue(defaultPDT);

		// For 5250 sessions the properties are expected to contain useCustomizingObject. When it
		// is "true", the manufacturer and model choices are locked, matching what propertyChange
		// does on a later change.
		if (is5250)
			if (props.getProperty("useCustomizingObject").equals("true") ) {
				prtManufacturer.setEnabled(false);
				prtModel.setEnabled(false);
			}
		}   

	public void propertyChange(PropertyChangeEvent e)
		{
		super.propertyChange(e);
		
		String propertyName = e.getPropertyName();
		// The codePage, printerManufacturer and useCustomizingObject branches all use
		// prtManufacturer or prtModel, which exist only for 5250 sessions.
		if (propertyName.equals("codePage"))
			{
			// Change printer information when the code page changes between DBCS and SBCS
			
			String newValue = (String) e.getNewValue();
			String oldValue = (String) e.getOldValue();

			// A code page counts as SBCS whenever CodePage.isDBCSCodePage is false.
			boolean newSBCS = CodePage.isDBCSCodePage(newValue) ?
				false : true;
			boolean oldSBCS = CodePage.isDBCSCodePage(oldValue) ?
				false : true;

			// Only a switch between SBCS and DBCS reloads the lists; a change within the same kind
			// does nothing here.
			if ((newSBCS && !oldSBCS) || (!newSBCS && oldSBCS)) 
				{
				String item = prtManufacturer.getValue();
				choosePrinterList(newSBCS);
				loadPrinterManufacturerList();
				// The previous manufacturer is kept only if the new model table has it. For
				// example, LEXMARK is absent from the DBCS table, so moving to a DBCS code page
				// selects IBM.
				if(prtModelCurrent.get(item) == null)
					item = "IBM";
				prtManufacturer.setValue(item);
				}
			}
		else if (propertyName.equals("printerManufacturer"))
			{
			// The new value is a manufacturer name such as "HP", used as the key into
			// prtModelCurrent.
			loadPrinterModelList((String)e.getNewValue());
			}			
		else if (propertyName.equals("useCustomizingObject"))
			{
			// Boolean.valueOf gives false for null or any string other than "true", so a missing
			// old value counts as false.
			boolean newValue = Boolean.valueOf((String) e.getNewValue()).booleanValue();
			boolean oldValue = Boolean.valueOf((String) e.getOldValue()).booleanValue();
			if (newValue != oldValue) {
			  prtManufacturer.setEnabled(!newValue);
			  prtModel.setEnabled(!newValue);
			}
		 }
		}


			/**
			 * Turns hostFont and cp899 on or off together.
			 */
			private	void	setEnabledSBCSOnlyOptions(boolean e)
			{
			hostFont.setEnabled(e);
			cp899.setEnabled(e);
			}


	/**
	 * The current tables point to the same objects as the SBCS or DBCS tables, so later loads read
	 * those shared tables directly.
	 */
	private void choosePrinterList(boolean newIsSBCS) {			
    	// Set current model and manufacturer lists based on type (SBCS or DBCS) of code page
    	
        prtMfrCurrent   = newIsSBCS ? prtMfrSBCS  : prtMfrDBCS; 
        prtModelCurrent = newIsSBCS ? prtModelSBCS: prtModelDBCS;
	}

	/**
	 * The choice is hidden while its list is replaced and then shown again.
	 */
	private void loadListForDataChoice(DataChoice choice, Properties list) {
			choice.setVisible(false);
			choice.loadList(list);
			choice.setVisible(true);
	}

	private void loadPrinterModelList(String manufacturer) {
		// The manufacturer must be a key of prtModelCurrent. The IBM, HP, EPSON and NEC keys exist
		// in both tables; COMPAQ, LEXMARK, OKIDATA, PANASONIC and XEROX exist only in the SBCS
		// table, and CANON only in the DBCS table.
		loadListForDataChoice(prtModel, (Properties)prtModelCurrent.get(manufacturer));
		// On Unix the model field is also revalidated through AWTUtil after its list changes.
		if (isUnix)
			AWTUtil.validateComponent(prtModel.getDataField(),true);
	}

	private void loadPrinterManufacturerList() {
		loadListForDataChoice(prtManufacturer, prtMfrCurrent);		
	}

	private boolean isValidValue(String parent, String child) {
	    // Every value is accepted.
		return true;
	}

	/**
	 * Shows a titled dialog with one OK button that has no listener; closing the window disposes
	 * it through windowClosing.
	 */
	private void msgPopUp(String message){
		HODDialog dialog = new HODDialog(message,AWTUtil.findParentFrame(this));
		dialog.setTitle(env.nls("KEY_HOD"));
		dialog.addButton(new Button(env.nls("KEY_OK")));
		dialog.addWindowListener(this);
		dialog.pack();
		AWTUtil.center(dialog,AWTUtil.findParentFrame(this));
		dialog.show();
	}

	/**
	 * Accepts every state of the panel.
	 */
	protected boolean areValuesValid(){
		return(true);
	}


/**
 * Keys are NLS keys for display, and values are manufacturer names that also key the model tables.
 * Both tables are built here, but only the SBCS one is returned as the starting list.
 */
private Properties preparePrinterManufacturerChoices() {
	prtMfrSBCS = new Properties();
	prtMfrSBCS.put("KEY_MFR_IBM",       MFR_IBM);       
	prtMfrSBCS.put("KEY_MFR_COMPAQ",    MFR_COMPAQ);    
	prtMfrSBCS.put("KEY_MFR_HP",        MFR_HP);        
	prtMfrSBCS.put("KEY_MFR_LEXMARK",   MFR_LEXMARK);   
	prtMfrSBCS.put("KEY_MFR_EPSON",     MFR_EPSON);     
	prtMfrSBCS.put("KEY_MFR_NEC",       MFR_NEC);       
	prtMfrSBCS.put("KEY_MFR_OKIDATA",   MFR_OKIDATA);   
	prtMfrSBCS.put("KEY_MFR_PANASONIC", MFR_PANASONIC); 
	prtMfrSBCS.put("KEY_MFR_XEROX",     MFR_XEROX);     	

	prtMfrDBCS = new Properties();
	prtMfrDBCS.put("KEY_MFR_IBM",              MFR_IBM);        
	prtMfrDBCS.put("KEY_MFR_CANON",            MFR_CANON);      
	prtMfrDBCS.put("KEY_MFR_HP",               MFR_HP);         
	prtMfrDBCS.put("KEY_MFR_EPSON",            MFR_EPSON);      
	prtMfrDBCS.put("KEY_MFR_NEC",              MFR_NEC);        

	return prtMfrSBCS;
	}

/**
 * For example, "*HP4" gives "KEY_MFRTYPMDL_HP4"; every model name in the arrays starts with '*',
 * which substring(1) drops.
 */
private String getMfrTypMdlKey(String model) {
	// Key is "KEY_MFRTYPMDL_" followed by the model name without its leading '*'
	return "KEY_MFRTYPMDL_" + model.substring(1);
	}

/**
 * Uses parallel arrays: manufacturersSBCS[i] owns the models in printersSBCS[i], and the same
 * holds for the DBCS pair. Each model becomes an entry from its message key to its model name.
 */
private Properties preparePrinterModelChoices() {
	prtModelSBCS = new Hashtable();

	int i, j;
	for (i=0; i < printersSBCS.length; i++) {
		Properties model2choice = new Properties();
		for (j=0; j < printersSBCS[i].length; j++) {
			model2choice.put(getMfrTypMdlKey(printersSBCS[i][j]), printersSBCS[i][j]);
			}
		prtModelSBCS.put(manufacturersSBCS[i], model2choice);
		}			

	prtModelDBCS = new Hashtable();
	for (i=0; i < printersDBCS.length; i++) {
		Properties model2choice = new Properties();
		for (j=0; j < printersDBCS[i].length; j++) {
			model2choice.put(getMfrTypMdlKey(printersDBCS[i][j]), printersDBCS[i][j]);
			}
		prtModelDBCS.put(manufacturersDBCS[i], model2choice);
		}			

	// Sets both current tables to SBCS, which needs prtMfrSBCS from
	// preparePrinterManufacturerChoices, and then returns the IBM model table as the initial model
	// list.
	choosePrinterList(true);   // default to sbcs
	return (Properties)prtModelCurrent.get("IBM");
	}


/** Build a list of the drawer value choices */
private Properties prepareDrawerChoices(){
	// Maps NLS form keys to two-character hex code strings, which become the stored drawer values;
	// the same table is built separately for each drawer.
	Properties dummyProps = new Properties();

	dummyProps.put("KEY_FORM_DEFAULT",		"00");
	dummyProps.put("KEY_FORM_LETTER",		"01");
	dummyProps.put("KEY_FORM_LEGAL",			"02");
	dummyProps.put("KEY_FORM_EXECUTIVE",	"03");
	dummyProps.put("KEY_FORM_A4",			"04");
	dummyProps.put("KEY_FORM_A5",			"05");
	dummyProps.put("KEY_FORM_B5",			"06");
	dummyProps.put("KEY_FORM_CONT80",		"07");
	dummyProps.put("KEY_FORM_CONT132",		"08");
	dummyProps.put("KEY_FORM_A3",			"0E");
	dummyProps.put("KEY_FORM_B4",			"0F");
	dummyProps.put("KEY_FORM_LEDGER",		"10");
	dummyProps.put("KEY_FORM_NONE",		"FF");

	return dummyProps;
}

/** Build a list of the envelope value choices list */
private Properties prepareEnvelopeHopperChoices(){
	// Same layout as the drawer table, with the envelope form keys.
	Properties dummyProps = new Properties();

	dummyProps.put("KEY_FORM_DEFAULT",		"00");
	dummyProps.put("KEY_FORM_B5",			"06");
	dummyProps.put("KEY_FORM_MONARCH",		"09");
	dummyProps.put("KEY_FORM_NUMBER9",	"0A");
	dummyProps.put("KEY_FORM_NUMBER10",	"0B");
	dummyProps.put("KEY_FORM_C5",			"0C");
	dummyProps.put("KEY_FORM_DL",			"0D");
	dummyProps.put("KEY_FORM_NONE",		"FF");

	return dummyProps;
}


    /**
     * Message file used for the 5250 choice labels and for matching names in handleWinPrintSelect.
     */
    private static String MRIFile = "hpt";          // the MRI file


    private String sessionType;
    private DataChoice hostFont;

	private DataChoice 		prtManufacturer; 	      	// Type of DataChoice used for the printer manufacturer
	private DataChoice 		prtModel;        			// Type of DataChoice used for the printer model types
	private DataChoice      drawer1;
	private DataChoice      drawer2;
	private DataChoice      envelope;
	private DataBoolean		cp899;
	
	/**
	 * Model names for each manufacturer; the leading '*' is relied on by getMfrTypMdlKey.
	 */
	private static String[] printersIBM =      {"*IBM2380", "*IBM2380_1", "*IBM2381",  "*IBM2381_1", "*IBM2390", "*IBM2390_1", "*IBM2391",  "*IBM2391_1",
		"*IBM3112", "*IBM3116", "*IBM3130", "*IBM3812", "*IBM3816",
		"*IBM3912HP", "*IBM3916HP", "*IBM39302","*IBM39302_1", "*IBM39303","*IBM39303_1",
		"*IBM4019", "*IBM4019_1", "*IBM4019HP", "*IBM4019HP_1", "*IBM4029", "*IBM4029_1", "*IBM4029_2", "*IBM4029_3", "*IBM4029HP",
		"*IBM4029HP_1", "*IBM4029HP_2", "*IBM4029HP_3", "*IBM4037", 
		"*IBM4039HP", "*IBM4039HP_1", "*IBM4039HP_2", "*IBM4039HP_3", "*IBM4039HP_4", "*IBM4039HP_5", "*IBM4039HP_6", "*IBM4039HP_7", 
			"*IBM4039HP_8", "*IBM4039HP_9",
		"*IBM4070", "*IBM4070EP", 
		"*IBM4072", "*IBM4076", 
        "*IBM42011", "*IBM42012", "*IBM42013",
		"*IBM42021", "*IBM42022", "*IBM42023",
		"*IBM42071", "*IBM42072",
		"*IBM42081", "*IBM42082",
		"*IBM4212", "*IBM4216", "*IBM4226", "*IBM4230", "*IBM4230_1", "*IBM4232", 
		"*IBM4244MAN", "*IBM4244ASF", "*IBM4244DUAL", "*IBM4247MAN", "*IBM4247DUAL", "*IBM4247ASF",  
		"*IBM4312", "*IBM4317", "*IBM4320", "*IBM4324", 
		"*IBM4332", "*IBM47121", "*IBM47122", "*IBM47221", "*IBM47222", "*IBM4770",
		"*IBM5152", "*IBM5201", "*IBM5202", "*IBM5204", "*IBM5216",
		"*IBM6400", "*IBM6400EP", "*IBM6408", "*IBM6408_1", "*IBM6412", "*IBM6412_1"};
	private static String[] printersCompaq = {"*CPQPM15", "*CPQPM20"};
	private static String[] printersHP =       {"*HPII",  "*HPIID", "*HPIIP", "*HPIII", "*HPIIID",
				"*HPIIIP", "*HPIIISI","*HP310", "*HP320", "*HP4", "*HP5", "*HP500",
				"*HP520", "*HP540", "*HP550C", "*HP560C", "*HP5SI", "*HP6", "*HPCOLORLJ",
				"*HPPAINT", "*HPPAINT_1", "*HPPAINT_2"};
	private static String[] printersLexmark =  {"*LEXOPTRA", "*LEXOPTRAC", "*LEXOPTRAN", "*LEXOPTRAS", "*LEXOPTRASC",
 				"*LEX2380", "*LEX2381", "*LEX2390", "*LEX2391", "*LEX4227", };
	private static String[] printersEpson =    {"*EPAP2250", "*EPAP3250", "*EPAP5000", "*EPAP5500",
				"*EPDFX5000", "*EPDFX8000",
				"*EPFX850", "*EPFX870", "*EPFX1170", "*EPLQ570", "*EPLQ860", "*EPLQ870", "*EPLQ1070", "*EPLQ1170", "*EPLQ510", "*EPLQ2550",
				"*EPLX810", "*EPSQ870", "*EPSQ1170", "*EPEPL7000", "*EPEPL8000"};
	private static String[] printersNEC =      {"*NECP2", "*NECP2200", "*NECP2200XE", "*NECP5200", "*NECP5300", "*NECP6200",
				"*NECP6300"};
	private static String[] printersOkiData =  {"*OKI184IBM", "*OKI320IBM", "*OKI321IBM", "*OKI390IBM",
				"*OKI391IBM", "*OKI393IBM", "*OKI590IBM", "*OKI591IBM", "*OKI400", "*OKI800",
				"*OKI810", "*OKI820", "*OKI3410"};
	private static String[] printersPanasonic ={"*PAN1123EP", "*PAN1124EP", "*PAN1124IEP", "*PAN1180EP", "*PAN1180IEP",
				"*PAN1191EP", "*PAN1624EP", "*PAN1654EP", "*PAN1695EP", "*PAN2123EP", "*PAN2124EP",
				"*PAN2180EP", "*PAN2624EP", "*PAN4410HP", "*PAN4420HP", "*PAN4430HP", "*PAN4450IHP",
				"*PAN4451HP"};
	private static String[] printersXerox =    {"*XRX4215MRP", "*XRX4219MRP", "*XRX4220MRP", "*XRX4230MRP", "*XRX4235", "*XRX4700II"};

	private static String[] printersIBMDBCS =  {"*IBM5575", "*IBM5575_1", "*IBM5575_2", "*IBM5575_3", "*IBM5575_4", "*IBM5575_5",
				"*IBM5575_6", "*IBM5575_7", "*IBM5575_8", "*IBM5575_9", "*IBM5575_10", "*IBM5575_11", "*IBM5575_12",
				"*IBM5575_13", "*IBM5575_14", "*IBM5575_15", "*IBM5575_16", "*IBM5575_17", "*IBM5575_18", "*IBM5575_19",
				"*IBM5575_20", "*IBM5575_21", "*IBMPAGES", "*IBMPAGES_1", "*IBMPAGES_2", "*IBMPAGES_3", "*IBMPAGES_4",
				"*IBMPAGES_5", "*IBMPAGES_6", "*IBMPAGES_7", "*IBMPAGES300", "*IBMPAGES300_1", "*IBMPAGES300_2"};
	private static String[] printersCanonDBCS = {"*CANLIPS3"};
	private static String[] printersHPDBCS =    {"*HPDBCS"};
	private static String[] printersEpsonDBCS = {"*ESCPDBCS"};
	private static String[] printersNECDBCS =   {"*NECPCPR201", "*NECPCPR201_1"};

	private static final String MFR_IBM = "IBM";
	private static final String MFR_COMPAQ = "COMPAQ";
	private static final String MFR_HP = "HP";
	private static final String MFR_LEXMARK = "LEXMARK";
	private static final String MFR_EPSON = "EPSON";
	private static final String MFR_NEC = "NEC";
	private static final String MFR_OKIDATA = "OKIDATA";
	private static final String MFR_PANASONIC = "PANASONIC";
	private static final String MFR_XEROX = "XEROX";
	private static final String MFR_CANON = "CANON";

	/**
	 * Must stay in the same order and length as printersSBCS, because preparePrinterModelChoices
	 * pairs them by index.
	 */
	private static String[] manufacturersSBCS = {
		MFR_IBM, MFR_COMPAQ, MFR_HP, MFR_LEXMARK, MFR_EPSON, MFR_NEC, MFR_OKIDATA, MFR_PANASONIC, 
		MFR_XEROX};
		
	

	private static String[][] printersSBCS = {
		printersIBM, printersCompaq, printersHP, printersLexmark, printersEpson, printersNEC, printersOkiData, printersPanasonic, 
		printersXerox};

	/**
	 * Pairs by index with printersDBCS in the same way as the SBCS arrays.
	 */
	private static String[] manufacturersDBCS = {
		MFR_IBM, MFR_CANON, MFR_HP, MFR_EPSON, MFR_NEC};
	private static String[][] printersDBCS = {
		printersIBMDBCS, printersCanonDBCS, printersHPDBCS, printersEpsonDBCS, printersNECDBCS};

	/**
	 * Each model table maps a manufacturer name to a Properties of model key to model name;
	 * prtModelCurrent points to the SBCS or DBCS table.
	 */
	private Hashtable prtModelCurrent;
	private Hashtable prtModelSBCS;
	private Hashtable prtModelDBCS;	

	/**
	 * Manufacturer lists for the choice; prtMfrCurrent points to the SBCS or DBCS table and is
	 * what loadPrinterManufacturerList loads.
	 */
	private Properties prtMfrCurrent;
	private Properties prtMfrSBCS;
	private Properties prtMfrDBCS;

	private boolean isUnix;
}
