package com.ibm.eNetwork.beans.HOD.macro.ui;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.HOD.awt.HODChoice;
import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class MacroScreensGUI extends java.awt.Panel
{
	// Data members
	protected NCoDMsgLoader		nls;				// Message text loader
	
	/**
	 * Set to true by any edit made in the tabs.
	 */
	protected boolean			changed;			// has GUI changed?
	
	/*****************************/
	/*                           */
	/*      STATIC MEMBERS       */
	/*                           */
	/*****************************/

	// constants

	// confirmation results
	public static final int CONFIRM_YES = 1;
	public static final int CONFIRM_NO = 2;
	
	// descriptor types
	protected static final int STRING_DESC = 1;
	protected static final int CURSOR_DESC = 2;
	protected static final int ATTRIBUTE_DESC = 3;
	
	// action ids
	protected static final int INPUT_ACTION = 10;
	protected static final int EXTRACT_ACTION = 11;
	protected static final int PROMPT_ACTION = 12;
	protected static final int MESSAGE_ACTION = 13;
	protected static final int TRACE_ACTION = 14;
	protected static final int PAUSE_ACTION = 15;
	protected static final int XFER_ACTION = 16;
	protected static final int COMM_ACTION = 17;
	protected static final int MOUSE_ACTION = 18;
	protected static final int BOX_ACTION = 19;
	
	// panels
	protected Frame frm;
	protected MacroScreens macScrns;				// list of Screens under macro Screens node
	protected MacroStatusBar pSB;

	/*****************************/
	/*                           */
	/*       INNER CLASSES       */
	/*                           */
	/*****************************/

	// screens tab
	protected static class SDP extends Panel implements ActionListener, ItemListener {
	
		/*****************************/
		/*     INSTANCE VARIABLES    */
		/*****************************/

		// data 
		private MacroScreensGUI gui;
		
		/**
		 * May be null. Listeners check it before writing to the screen.
		 */
		protected MacroScreen currMacroScreen;				// Screen defined in SDP
	
		protected HODChoice chcScrnId;
		
		// panels
		private Panel pnlScrnId;
		private Button btnDelScrn;
	
		// Next Screen ID in the sequence for naming.
		private int nextScreenId;
	
		// Tabs
		private TabPanel pnlScrnTabPanel;
		private Tab[] tabScrnTabs;
		
		// Tab panels:
	
		private GenTab pnlGeneral;				// General Tab	
		private DescTab pnlDesc;					// Descriptor Tab
		private ActTab pnlActions;					// Actions Tab
	

		/*****************************/
		/* HELPER CLASS - GENERAL TAB */
		/*****************************/

		protected static class GenTab extends Panel implements ItemListener, MacroGUIUpdateListener {
	
			/*****************************/
			/*     INSTANCE VARIABLES    */
			/*****************************/

			// field ids passed to commitData
			private final int FLD_TXTID = 1;
			private final int FLD_TXTRECOLMT = 2;
			
			// parent panel
			private SDP sdp;
	
			// panels
			private Panel pnlId;
			private MacroGUITextField txtId;
			private Panel pnlCk;
			private Panel pnlCk2;
			private Checkbox ckEntryScn;
			private Checkbox ckExitScn;					
			private Checkbox ckTransient;					
			private Panel pnlRecoLmt;
			private Checkbox ckRecoLmt;
			private MacroGUITextField txtRecoLmt;
			private Label lblRecoLmt;
	
	
			/*****************************/
			/*         CONSTRUCTORS      */
			/*****************************/
			
			protected GenTab(SDP sdp) {
				super();
	
				this.sdp = sdp;
				
				// initalize panels
				initGP();
			}
	
			/*****************************/
			/*  INIT PANEL FOR GEN TAB   */
			/*****************************/

			private void initGP() {	
				
				// create panels, widgets, widget listeners
				pnlId = new Panel(new FlowLayout(FlowLayout.LEFT));
				// FLD_TXTID is handed back in commitData to tell this field apart from the limit
				// field.
				txtId = new MacroGUITextField("*", 40, FLD_TXTID, false, true, sdp.gui.nls);
				txtId.addMacroGUIUpdateListener(this);
				pnlId.add(new Label(sdp.gui.nls.get("KEY_MACGUI_LBL_SCREENID")));
				pnlId.add(txtId);
	
				pnlCk = new Panel(new FlowLayout(FlowLayout.LEFT));				
				// The 2x2 grid holds three checkboxes, so the fourth cell stays empty.
				pnlCk2 = new Panel(new GridLayout(2,2,5,5));
				ckEntryScn = new Checkbox(sdp.gui.nls.get("KEY_MACGUI_CK_ENTRY"));
				ckEntryScn.addItemListener(this);
				ckExitScn = new Checkbox(sdp.gui.nls.get("KEY_MACGUI_CK_EXIT"));
				ckExitScn.addItemListener(this);
				ckTransient = new Checkbox(sdp.gui.nls.get("KEY_MACGUI_CK_TRANSIENT"));
				ckTransient.addItemListener(this);
				pnlCk2.add(ckEntryScn);
				pnlCk2.add(ckExitScn);
				pnlCk2.add(ckTransient);
				pnlCk.add(pnlCk2);
	
				pnlRecoLmt = new Panel(new FlowLayout(FlowLayout.LEFT));
	
				ckRecoLmt = new Checkbox(sdp.gui.nls.get("KEY_MACGUI_CK_RECOLIMIT"),false);
				ckRecoLmt.addItemListener(this);
	
				txtRecoLmt = new MacroGUITextField("100", 5, FLD_TXTRECOLMT, true, false, sdp.gui.nls);
				txtRecoLmt.addMacroGUIUpdateListener(this);
				// The limit field stays locked until ckRecoLmt is checked.
				txtRecoLmt.setEditable(false);
				lblRecoLmt = new Label(sdp.gui.nls.get("KEY_MACGUI_LBL_SCREENSBEFOREERR"));
	
				pnlRecoLmt.add(ckRecoLmt);
				pnlRecoLmt.add(txtRecoLmt);
				pnlRecoLmt.add(lblRecoLmt);
	
				// build Screen panel
				setLayout(new GridLayout(3,1,5,5));
				add(pnlId);
				add(pnlCk);
				add(pnlRecoLmt);
			}
		
			/*****************************/
			/*        METHODS         */
			/*****************************/
	
			protected void setMacro() {
				txtId.setText(sdp.currMacroScreen.getName());
				ckEntryScn.setState(sdp.currMacroScreen.isStartScreen());
				ckExitScn.setState(sdp.currMacroScreen.isStopScreen());
				ckTransient.setState(sdp.currMacroScreen.isTransient());
	
				int nRecoLmt = sdp.currMacroScreen.getRecoLimit();
				
				// A stored limit of 0 is shown as "no limit", with the checkbox cleared and the
				// field locked.
				if (nRecoLmt == 0) {
					ckRecoLmt.setState(false);
					txtRecoLmt.setEditable(false);
				} else {
					ckRecoLmt.setState(true);
					txtRecoLmt.setEditable(true);
					txtRecoLmt.setText(Integer.toString(nRecoLmt));
				}	
			}
	
			/**
			 * Returns -1 both when the limit is unchecked and when the text is not a valid number.
			 */
			private int getRecoLimit() {				
				if (ckRecoLmt.getState()) {
					try {
						return txtRecoLmt.getInt();
					}
					// invalid number yields -1
					catch (NumberFormatException nfe) {
						return -1;
					} 
				}
				else {
					return -1;
				}
			}
		
			public Insets getInsets() {
				// Gives an 8-pixel margin on each side of the tab.
				return new Insets(8,8,8,8);
			}
	
			/*************************/
			/*         LISTENERS     */
			/*************************/
	
			public void itemStateChanged(ItemEvent e) {
				// Any checkbox change marks the GUI as modified, even when there is no current
				// screen to update.
				sdp.gui.changed = true;
				Object src = e.getSource();				
				if (src instanceof Checkbox) {
					Checkbox ck = (Checkbox)e.getSource();
					// check-state has already changed when event reaches here
					// that is why all we have to do is to read the new state
					// and respond appropriately
	
					if (ck == ckRecoLmt) {
						// Checking the box starts the limit at 100. Clearing it stores -1 and
						// empties the field.
						if (ck.getState()) {
							// Without a current screen, only the widgets are updated.
							if (sdp.currMacroScreen != null)
								sdp.currMacroScreen.setRecoLimit(100);
							txtRecoLmt.setEditable(true);
							txtRecoLmt.setText("100");				
						} else {
							if (sdp.currMacroScreen != null)
								sdp.currMacroScreen.setRecoLimit(-1);
							txtRecoLmt.setEditable(false);
							txtRecoLmt.setText("");
						}
						
					} else if (ck == ckEntryScn) {
						if (sdp.currMacroScreen != null)
							sdp.currMacroScreen.setStartScreen(ck.getState());
					} else if (ck == ckExitScn) {
						if (sdp.currMacroScreen != null)
							sdp.currMacroScreen.setStopScreen(ck.getState());				
					} else if (ck == ckTransient) {
						if (sdp.currMacroScreen != null)
							sdp.currMacroScreen.setTransient(ck.getState());
					}
				}
			}
	
			public void commitData(int fieldID) {
				// Every committed field edit marks the GUI as modified.
				sdp.gui.changed = true;
				if (fieldID == FLD_TXTID) {
					
					if (sdp.currMacroScreen != null) {
						String strOldId = sdp.currMacroScreen.getName();
						String strNewId = txtId.getText();
						sdp.currMacroScreen.setName(strNewId);
						
						// also update the Screen list of screens the present Screen can reach
						int nNumScreens = sdp.gui.macScrns.size();
						for (int i = 0; i < nNumScreens; i++) {
							// Renaming must also update every screen whose next-screens list
							// refers to the old name. The old entry is removed and the renamed
							// screen object is stored in its place.
							MacroNextScreens macNextScreens = sdp.gui.macScrns.get(i).getNextScreens();
							if (macNextScreens.containsName(strOldId)) {
								macNextScreens.remove(strOldId);
								macNextScreens.put(sdp.currMacroScreen);
							}
						}
	
						// also update the selection list to replace the old id with the new ID 
						int nIndex = sdp.chcScrnId.getSelectedIndex();
						sdp.chcScrnId.remove(nIndex);
						sdp.chcScrnId.insert(strNewId, nIndex);
						sdp.chcScrnId.select(strNewId);
					}
				} else if (fieldID == FLD_TXTRECOLMT) {
					if (sdp.currMacroScreen != null)
						sdp.currMacroScreen.setRecoLimit(getRecoLimit());
				}
			}
		}
		
		/*****************************/
		/*  HELPER CLASS - DESC TAB  */
		/*****************************/
	
		protected static class DescTab extends Panel implements ActionListener, ItemListener
		{
	
			/*****************************/
			/*     INSTANCE VARIABLES    */
			/*****************************/
	
			// parent
			private SDP sdp;
	
			// data
			protected ECLScreenDesc currECLScreenDesc;			// Active descriptors for the present Screen
	
			protected DescId chcDescId;
	
			// panels
			// Panel containing the content
			private Panel pnlDescId;
			private Button btnDel;
			private Button btnAutoCapture;
			private Panel pnlDescDtls;
			private CardLayout clDesc;
			private DSP pnlStrDtls;
			private DCP pnlCurDtls;
			private DAP pnlAttDtls;
			private DGP pnlGenDtls;
			
	
	
			/*****************************/
			/*   HELPER DATA CLASSES     */
			/*****************************/
	
			protected static class DescId extends HODChoice 
			{
	
				/*****************************/
				/*     INSTANCE VARIABLES    */
				/*****************************/
	
				// parent
				private DescTab descTab;
	
				// data
				protected final int TOTAL_CANNED = 3;					// Number of built-in choices for descriptors
				// Contains descriptors for this Screen indexed the same as the descriptor list.
				private Vector vDesc;
	
				/**
				 * Counts the canned items at the tail of the list. Insert positions depend on it,
				 * so it must be kept in step with addCanned and removeAllDesc.
				 */
				private int nNumCanned;	
				/* The number of built-in choices (eg., auto-capture desc) */
	
				// Next index for each type of desc
				private int nextStringId;
				private int nextAttribId;
	
				//  prefix names based on language selected 
				private String strPrefixName;
				private String curPrefixName;
				private String attPrefixName;
				
				/*****************************/
				/*     HELPER METHODS        */
				/*****************************/
				
				//  prints the descriptor list for debugging
				protected void dumpVector() {
					System.out.println("*** Dumping current contents of vDesc:");
					int numDescs = vDesc.size();
					System.out.println("Size of vDesc=" + Integer.toString(numDescs));
					
					int numItems = (int)getItemCount();
					System.out.println("Number of items in list=" + Integer.toString(numItems));
					
					// Index i in the list is assumed to match index i in vDesc. The kind of
					// descriptor is inferred only from the name prefix.
					for (int i = 0; i < numItems; i++)
					{
						String str0 = new String(getItem(i));
						System.out.println("looking at " + str0 + " in dropdown list" + Integer.toString(i));
						if (str0.startsWith(descTab.sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_STRING_NAME"))) {
							ECLSDString sstr = (ECLSDString)vDesc.elementAt(i);
							System.out.println("    -> it is a String desc (ECLSDString)");
							System.out.println("    -> row=" + Integer.toString(sstr.GetSRow()));
							System.out.println("    -> col=" + Integer.toString(sstr.GetSCol()));
						}
						else if (str0.startsWith(descTab.sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_CURSOR_NAME"))) {
							ECLSDCursor cur = (ECLSDCursor)vDesc.elementAt(i);
							System.out.println("    -> it is a Cursor desc (ECLSDCursor)");
						}
						else if (str0.startsWith(descTab.sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_ATTRIB_NAME"))) {
							ECLSDAttrib satt = (ECLSDAttrib)vDesc.elementAt(i);
							System.out.println("    -> it is a Attribute desc (ECLSDAttrib)");
							System.out.println("    -> row=" + Integer.toString(satt.GetRow()));
							System.out.println("    -> col=" + Integer.toString(satt.GetCol()));
						}
						else if (str0.startsWith(descTab.sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_GENERAL_NAME"))) {
							System.out.println("    -> it is a General desc");						
						}
						else {
							System.out.println("    -> it is a canned name");
						}
					}
					System.out.println("*** End of dumping current contents of vDesc");
				}
				
				/*****************************/
				/*         CONSTRUCTORS      */
				/*****************************/
	
				protected DescId(DescTab dt, int rows)
				{
					super(rows,false);
					descTab = dt;
	
					nextStringId = 1;
					nextAttribId = 1;
					// contains descriptors for this Screen
					vDesc = new Vector();
				}
	
				protected synchronized void createDesc(ECLSDString sstr)
				{
					int nLastIndex = (int)getItemCount();
					
					int nrow, ncol;
					nrow = sstr.GetSRow();
					ncol = sstr.GetSCol();
					String strName = getNewPrefix(STRING_DESC) + "(" + Integer.toString(nrow) + "," + Integer.toString(ncol) + ")";
					// The name has the form prefix plus number plus "(row,col)". It is inserted in
					// front of the canned items, like addDesc.
					insertDesc(strName, sstr, nLastIndex - nNumCanned);
					select(strName);
					
				}
	
				protected synchronized void createDesc(ECLSDCursor cur)
				{
					int nLastIndex = (int)getItemCount();
					
					String strName = getNewPrefix(CURSOR_DESC);
					insertDesc(strName, cur, nLastIndex - nNumCanned);
					select(strName);
				}
	
				protected synchronized void createDesc(ECLSDAttrib satt )
				{
					int nLastIndex = (int)getItemCount();
	
					int nrow, ncol;
					nrow = satt.GetRow();
					ncol = satt.GetCol();
					String strName = getNewPrefix(ATTRIBUTE_DESC) + "(" + Integer.toString(nrow) + "," + Integer.toString(ncol) + ")";
					insertDesc(strName, satt, nLastIndex - nNumCanned); // adjust number so addition of desc goes to proper position
					select(strName);
					
				}
	
				// helper for screen tab and this package
				protected synchronized void addCanned(String strId)
				{
					add(descTab.sdp.gui.nls.get(strId));
					nNumCanned++;
				}
	
				protected synchronized void addDesc(String strName, ECLScreenDescriptor sdesc)
				{
					// User descriptors go in front of the canned entries, which always stay at the
					// end of the list. For example, with 2 descriptors and 3 canned items the
					// count is 5, so the new one goes to index 2.
					insertDesc(strName,sdesc,getItemCount() - nNumCanned);
				}
	
				/*
					Get the screen descriptor at the given index
				 */
				protected synchronized ECLScreenDescriptor getDesc(int nSelected) {
					// list and vDesc are in-sync
					ECLScreenDescriptor sScrd = null;
	
					// Indices outside vDesc, such as the canned items, yield null.
					if ((nSelected >= 0) && (nSelected < vDesc.size())){
						sScrd = (ECLScreenDescriptor)vDesc.elementAt(nSelected);
					}
					return sScrd;
				}
	
				/*
					Remove the given ECLScreenDescriptor from the list 
				 */
				protected synchronized ECLScreenDescriptor removeDesc(String strName) {
					// list and vDesc are in-sync
					int nSelected = 0;
					int nLastIndex = (int)getItemCount();
					ECLScreenDescriptor sScrd = null;	
	
					// find index of the current name
					while ((nSelected < nLastIndex) && 	
							(new String(getItem(nSelected)).compareTo(strName) != 0))
						nSelected++;
	
					
					if ((nSelected >= 0) && (nSelected < vDesc.size())){
						sScrd = (ECLScreenDescriptor)vDesc.elementAt(nSelected);
						vDesc.removeElementAt(nSelected);
					}
					super.remove(strName);
					// Selects whichever entry moved into the freed slot.
					select(nSelected);
					return sScrd;
				}
	
				protected synchronized void resetPrefixes() {
					nextStringId = 1;
					nextAttribId = 1;
				}
	
				protected synchronized void removeAllDesc() {
					vDesc.removeAllElements();
					super.removeAll();
					// The canned entries are removed as well, so they must be added again with
					// addCanned. The name numbering also restarts at 1.
					nNumCanned = 0;
					resetPrefixes();
				}
	
				/**
				 * Inserts the name into the list and the descriptor into vDesc at the same index,
				 * so the two stay aligned. If index is past the end of vDesc, it is first padded
				 * with null entries so insertElementAt gets a valid index. For example, with size
				 * 0 and index 2, vDesc grows to 3 and then to 4.
				 */
				protected synchronized void insertDesc(String strName, ECLScreenDescriptor sdesc, int index)
				{
					super.insert(strName,index);
					if (vDesc.size() < index+1)
						vDesc.setSize(index+1);
	
					vDesc.insertElementAt(sdesc,index);
				}
	
				private String modifyDescName(String strName, String row, String col) 
				{
					// Keeps the text up to and including the first '('. For example,
					// "String1(2,5)" with row "3" and col "7" becomes "String1(3,7)". A name
					// without '(' keeps nothing before the new coordinates.
					String strRetName = strName.substring(0, strName.indexOf("(")+1);
					String strNew = strRetName + row + "," + col +")";
					return strNew;
				}
				
				protected void renameDesc(String row, String col) {
					// replace the screen desc name with the given starting (row, col)
					// update the vector and the desc name in the choice 
					String strName = getSelectedItem();
					int nIndex = getSelectedIndex();
					String strNew = modifyDescName(strName, row, col);					
					// The index is read before removal so that the renamed entry goes back into
					// the same position in both the list and vDesc.
					insertDesc(strNew,removeDesc(strName),nIndex);
					select(strNew);
				}
	
				//  Returns the index of the item with prefix strPrefix
				protected int getPrefixIndex(String strPrefix) {
					int nLastIndex = (int)getItemCount();
					int nSelected = 0;
	
					while (nSelected < nLastIndex) {
						String strItem = new String(getItem(nSelected));
						String strName;
						int nPos = strItem.indexOf('('); // find the first '('
						if (nPos != -1)
							strName = new String(strItem.substring(0,nPos));
						else 
							strName = new String(strItem);
	
						// Only the part before the first '(' is compared, so "String1(2,5)"
						// matches the prefix "String1".
						if (strName.compareTo(strPrefix) == 0)
							return nSelected;
	
						nSelected++;
					}
					return -1;
				}
	
				/*
					 Return a new desc name that has not been used yet.
				 */
				protected String getNewPrefix(int nType) {
					String strDesc = null;					
					
					// set up prefix names to those used in the choice id's
					if (strPrefixName == null) {
						strPrefixName = new String(descTab.sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_STRING_NAME"));
						curPrefixName =  new String(descTab.sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_CURSOR_NAME"));
						attPrefixName =  new String(descTab.sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_ATTRIB_NAME"));
					}
					
					// Raises the counter until the name is not already in the list, so loaded or
					// renamed entries are never duplicated. Counters never go down on removal, so
					// numbers can skip.
					do {
						if (nType == STRING_DESC) {							
							strDesc =  new String(strPrefixName + Integer.toString(nextStringId));
							nextStringId++;
						} else if (nType == CURSOR_DESC) {
							// A cursor name has no number, so no search is made. The bare cursor
							// prefix is set after the loop.
							break;  // only one cursor descriptor allowed
						} else if (nType == ATTRIBUTE_DESC) {
							strDesc =  new String(attPrefixName + Integer.toString(nextAttribId));
							nextAttribId++;
						}
					} while (getPrefixIndex(strDesc) != -1);
					
					if (nType == CURSOR_DESC)
						strDesc = new String(curPrefixName);
					
					return strDesc;
				}
			}
			
		    ////DescTab
		}	
			
			
		
		//Screen Tab SDP
	}
	
	
}
