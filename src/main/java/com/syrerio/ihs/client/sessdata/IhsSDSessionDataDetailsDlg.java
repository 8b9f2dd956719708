package com.syrerio.ihs.client.sessdata;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.help.IhsSDHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsSD;
import com.syrerio.ihs.client.plugin.IhsViewLabelPlugIn;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsJctUtil;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJNoMenuFrame;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJScrollPane;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.table.TableColumn;

/**
 * Displays the detailed session data information in a table.
 */
class IhsSDSessionDataDetailsDlg extends IhsJNoMenuFrame implements Observer, ActionListener {
	// Generic info.
	private static final String	COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n"
		+ "5697-GEM\n" + "(c)Tivoli Systems 1997,2001\nAll rights reserved";
	private static final String CLASS_NAME	     = "IhsSDSessionDataDetailsDlg";

	// RAS message definitions
    private static final String RASconstructor             = CLASS_NAME + ':' + CLASS_NAME+ "()";
    private static final String RASactionPerformed             = CLASS_NAME + ":actionPerformed(ActionEvent)";
    private static final String RASupdate             = CLASS_NAME + ":update()";
	private static final String RASwindowClosing       = "RWindowAdapter:windowClosing(WindowEvent)";
	private static final String RASkeyPressed          = "RKeyAdapter:keyPressed(KeyEvent)";

	private static final String HELP_FIELDS_DLG = IhsSDHelp.SD_fieldsDlg;

	private static final int ESCAPE = KeyEvent.VK_ESCAPE;
	private static final int ENTER  = KeyEvent.VK_ENTER;

	// Session Data session data record object variables.
	private IhsSDSessionDataRecord aSessDataRecord_   = null;
	private IhsJScrollPane scrollPane_ = null;
	private IhsJTable table_ = null;
 	private IhsJButton butClose_  = new IhsJButton(IhsNLSText.getNLSText("CloseButton"));
 	private IhsJButton butHelp_  = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));

	private IhsSDSessionData parent_;
	private IhsTopologySettings topologySettings_;

 // Definitions
	private static final int WP_WINDOW 	  = 50;	// Window width percentage.
    private static final int HP_WINDOW 	  = 65;	// Window height percentage.
    /**
     * Field and value together take 30% + 55% = 85% of the dialog width.
     */
    private static final int WP_FIELD  	  = 30;	// Field width percentage.
    private static final int WP_VALUE  	  = 55;	// Value width percentage.

    private static final int HC_FIELD   = 0;       // Header Field Column
    private static final int HC_VALUE   = 1;       // Header Value Column
	private static final int HC_TOTAL   = 2;       // Total Header Columns

	private static final int DC_VALUE   = 0;       // Display Value Column

/**
 * Constructor for the Session Data session data details dialog.
 * 
 * @param   parent       The Session Data application.
 * @param   sessDataRec  The Session Data session data object.
 */
 public IhsSDSessionDataDetailsDlg(IhsSDSessionData parent, IhsSDSessionDataRecord sessDataRec) {
    // RAS Variable declaration:
    boolean trace = IhsRAS.traceOn(16, 16); 
    long traceToken = trace ? IhsRAS.methodEntry(RASconstructor,IhsRAS.toString(parent),
												 IhsRAS.toString(sessDataRec)) : 0;

	// The capacity matches the two header columns, Field and Value.
	Vector fieldValueColumnNames   = new Vector(HC_TOTAL); // Field Value header column names
	// 20 is only the initial capacity; the Vector grows as needed.
	Vector fieldValueData          = new Vector(20);      // 20 values for prefetch

	parent_ = parent;
	// While registered with the parent, any non-topology notification from the application, such
	// as its shutdown update, disposes this dialog.
	parent_.addObserver(this);

	aSessDataRecord_  = sessDataRec;

	topologySettings_ = IhsJavaApplicationManager.getJavaAppManager().getTopologySettings();
	// Topology settings are observed so that a columnar font change can restyle the table. Both
	// registrations are removed in closeWindow().
	topologySettings_.addObserver(this);

	// Title is the resource name, followed by the NetView domain when known
	IhsSDSessionDataFrame f = parent_.getSessionDataFrame();
	IhsViewLabelPlugIn lpi = IhsViewLabelPlugIn.getSingleton();
	String titleName = lpi.processViewLabel(f.getTitleResName());
	String dlgTitle =
		IhsSD.get().getText("SessDataDetailsDlgTitle",titleName);
	String nvName = f.getTitleNVDomain();
	// The domain part is appended only when the frame knows the NetView domain.
	if (nvName != null) {
		dlgTitle += " " + IhsSD.get().getText("FromNetViewDomain", nvName);
	}
	setTitle(dlgTitle);

	Dimension dlgSize = IhsDesktop.percentageSize(WP_WINDOW, HP_WINDOW);

	// Add in the column headers
	fieldValueColumnNames.addElement(new String(
		IhsClientProgrammerControls.columnHeaderPadding() +
		IhsNLSText.getNLSText("Field")));
	fieldValueColumnNames.addElement(new String(
		IhsClientProgrammerControls.columnJHeaderPadding() +
		IhsNLSText.getNLSText("Value")));

    Enumeration enumReq = sessDataRec.formatSlots(true);

	while (enumReq.hasMoreElements()) {
		// Each row holds exactly HC_TOTAL cells, field name then value, in the same order as the
		// headers.
		Vector row = new IhsJTableRow(HC_TOTAL);
		String fieldValueNameKey = (String) enumReq.nextElement();
		String fieldValueName = IhsSDStaticSessDataRec.getColumnName(fieldValueNameKey);
		String fieldValueValue = sessDataRec.getSlotString(fieldValueNameKey);

		row.addElement(new IhsJTableCell(
			IhsClientProgrammerControls.columnHeaderPadding() + fieldValueName));
		row.addElement(new IhsJTableCell(
			IhsClientProgrammerControls.columnHeaderPadding() + fieldValueValue));
		fieldValueData.addElement(row);
	}

	// Next we need to create the table model
	table_ = new IhsJTable(new IhsJTableModel(fieldValueColumnNames,fieldValueData));

	table_.setShowGrid(false);
	table_.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
	table_.setBackground(IhsJctUtil.getBackgroundColor());
	table_.setCellSelectionEnabled(true);
	TableColumn fieldColumn = table_.getColumnModel().getColumn(0);
	TableColumn valueColumn = table_.getColumnModel().getColumn(1);
	// Set the default column percentage sizes...
	fieldColumn.setPreferredWidth((dlgSize.width * WP_FIELD) / 100);
	// Widths come from the dialog size using integer division. A dialog 800 wide gives 800*30/100
	// = 240 for the field column and 800*55/100 = 440 for the value column.
	valueColumn.setPreferredWidth((dlgSize.width * WP_VALUE) / 100);

	table_.clearSelection();
	// This needs table_ and topologySettings_ to be set already, so it must stay after both
	// assignments.
	updateFont();
	scrollPane_ = new IhsJScrollPane(table_);
	scrollPane_.setBackground(table_.getBackground());
	// The table has a parent (the scroll pane's viewport) only after it is wrapped at the line
	// above, so this cannot move earlier.
	table_.getParent().setBackground(table_.getBackground());

	Container bottomPnl = new IhsJPanel();
	bottomPnl.setLayout(new FlowLayout());
	bottomPnl.add(butClose_);
	bottomPnl.add(butHelp_);

   	getContentPane().setLayout(new BorderLayout());
	getContentPane().setBackground(scrollPane_.getBackground());
	getContentPane().add(scrollPane_, BorderLayout.CENTER);
	getContentPane().add(bottomPnl,BorderLayout.SOUTH);
	setSize(dlgSize);

	// Centering is done after setSize() so it uses the final dialog size.
	centerFrame();
    
    // Let the user exit by clicking on close, by closing the window,
    // or by using the Esc or Enter key.
	addWindowListener(new RWindowAdapter(this));
    addKeyListener(new RKeyAdapter(this));

	// Listen for clicks in the button bar.
    butClose_.addActionListener(this);
	butHelp_.addActionListener(this);

    if (trace) {
    	IhsRAS.methodExit(RASconstructor,traceToken);
    } 
} 


  /**
   * Listens to the button clicks on the button bar and closes the dialog
   * or shows the help.
   * 
   * @param       evt  The event that needs to be processed.
   */
public void actionPerformed(ActionEvent evt) {
	// RAS Variable declaration:
	boolean trace = IhsRAS.traceOn(16, 2); 
	long traceToken = trace ? IhsRAS.methodEntry(RASactionPerformed,IhsRAS.toString(evt)) : 0;

	// Determine which button was clicked and perform its action.
	if (evt.getSource() == butClose_ ||
		(((IhsJButton)evt.getSource()).getLabel()).equals(butClose_.getLabel())) {
		closeWindow();
	} else if (evt.getSource() == butHelp_ ||
			   (((IhsJButton)evt.getSource()).getLabel()).equals(butHelp_.getLabel())) {
		showHelp();
	} 

	if (trace) { IhsRAS.methodExit(RASactionPerformed,traceToken); }
} 

/**
  * Closes the dialog and releases resources.
  */
 private final void closeWindow() {
	// Release object variables and stop observing.
	aSessDataRecord_ = null;
	// After this, both buttons and topologySettings_ are null. The method must therefore run only
	// once per dialog.
	butClose_.removeActionListener(this);
	butHelp_.removeActionListener(this);
	butClose_ = null;
	butHelp_ = null;
	topologySettings_.deleteObserver(this);
	topologySettings_ = null;
	parent_.deleteObserver(this);

	parent_.deleteObserver(this);
	setVisible(false);
	removeAll();
	dispose();
} 

/**
  * Shows the help panel.
  */
 private final void showHelp() { 
	 IhsClient.getEUClient().getHelp().showHelp(
		"com.syrerio.ihs.client.help.IhsSDHelp",HELP_FIELDS_DLG);
} 


	/**
	 * Updates the font when the columnar data font changes; any other
	 * update disposes of the dialog.
	 */
 public final void update(Observable observable, Object o) {
	if (o instanceof IhsTopologySettingsUpdate) {
		IhsTopologySettingsUpdate tu = (IhsTopologySettingsUpdate) o;
		if (tu.columnarDataFontChanged()) {
			updateFont();
			repaint();
		}
	} else {
		// Any other update from either observed object, such as the parent's shutdown
		// notification, closes the window with the cleanup in closeWindow().
		closeWindow();
	}
	

	// RAS Variable declaration:
	boolean trace = IhsRAS.traceOn(16, 256); 

	// Entry and exit are traced together after the update has been handled.
	if (trace) {
		IhsRAS.methodEntryExit(RASupdate,IhsRAS.toString(observable),IhsRAS.toString(o));
	}
}



	/**
	 * Updates the table fonts.
	 */
	private final void updateFont() {
		// The font is read fresh from the topology settings on each call, so a changed columnar
		// font is picked up. The stored property must be a Font.
		Font f = (Font)topologySettings_.getPropertyObject("T127");
		table_.setFont(f);
		table_.getTableHeader().setFont(f);
	}
	

/**
 * This adapter class used to close the dialog when the window is closed.
 */
static class RWindowAdapter extends WindowAdapter {
	/**
	 * These static adapters keep their own reference to the dialog they act on.
	 */
	private final IhsSDSessionDataDetailsDlg dlg;
	RWindowAdapter (IhsSDSessionDataDetailsDlg d) { dlg = d; }
	public void windowClosing (WindowEvent evt) {
		// RAS Variable declaration:
		boolean trace = IhsRAS.traceOn(16, 2); 
		long traceToken = trace ? IhsRAS.methodEntry(RASwindowClosing,IhsRAS.toString(evt)) : 0;

		dlg.closeWindow();

		if (trace) { IhsRAS.methodExit(RASwindowClosing,traceToken); }
	} 
	} 

	/**
	 * This adapter class closes this dialog if the escape or enter key is
	 * pressed, and shows the help if F1 is pressed.
	 */
	static class RKeyAdapter extends KeyAdapter {
	private final IhsSDSessionDataDetailsDlg dlg;
	RKeyAdapter (IhsSDSessionDataDetailsDlg d) { dlg = d; }
	public void keyPressed (KeyEvent evt) {
		// RAS Variable declaration:
			boolean trace = IhsRAS.traceOn(16, 2); 
			long traceToken = trace ? IhsRAS.methodEntry(RASkeyPressed,IhsRAS.toString(evt)) : 0;

		int code = evt.getKeyCode(); // Get the code.

			// Escape and Enter both close the dialog, and F1 shows help. Other keys are ignored.
			if (code == ESCAPE || code == ENTER) {
			dlg.closeWindow();
		} else if (code == KeyEvent.VK_F1) {
			dlg.showHelp();
		} 

		if (trace) { IhsRAS.methodExit(RASkeyPressed,traceToken); }
	} 
	} 
} // End of the IhsSDSessionDataDetailsDlg class.
