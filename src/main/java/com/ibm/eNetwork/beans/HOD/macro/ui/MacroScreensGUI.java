/*
 * Builds an AWT editor for the screens of a host-session macro: a choice of screen names with a
 * delete button sits above three tabs that edit the general settings, the recognition descriptors
 * and the actions of the selected screen. Every nested panel reaches the shared state through its
 * SDP and that SDP's owning MacroScreensGUI: the message loader, session, presentation space,
 * frame, status bar, model list and the changed flag. Loading runs top down:
 * setMacro(MacroScreens) calls SDP.setMacro, which hands the selected MacroScreen's descriptor set
 * and action list to the tabs. Each tab rebuilds a choice whose leading entries line up by index
 * with a Vector of model objects, followed by fixed "new item" entries. Edits flow the other way,
 * as field commits and checkbox events write straight into those model objects and set the changed
 * flag.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODChoice;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionBoxSelect;
import com.ibm.eNetwork.beans.HOD.MacroActionCommWait;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionMessage;
import com.ibm.eNetwork.beans.HOD.MacroActionMouseClick;
import com.ibm.eNetwork.beans.HOD.MacroActionPause;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActionTrace;
import com.ibm.eNetwork.beans.HOD.MacroActionXfer;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;
import javax.swing.JOptionPane;

/**
 * The top-level panel owns the model list and the shared services, and its single child SDP, built
 * in initMIP, does all the editing. The nested classes are static, so they reach these members
 * through explicit back references such as sdp.gui or tab.sdp.gui rather than through an enclosing
 * instance.
 */
public class MacroScreensGUI extends java.awt.Panel
{
	// Data members
	protected NCoDMsgLoader		nls;				// Message text loader
	
	/**
	 * Set to true by every item listener and commitData in the nested panels.
	 * setMacro(MacroScreens) clears it after loading, so a freshly loaded screen set reads as
	 * unchanged until the user edits something.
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
	/**
	 * confirm() returns CONFIRM_YES only when the dialog reports its yes button; any other result
	 * becomes CONFIRM_NO, and callers return early on that value. CONFIRM_NO is 2, the same value
	 * as JOptionPane.CANCEL_OPTION, which is the constant ACP compares the result against.
	 */
	public static final int CONFIRM_NO = 2;
	
	// descriptor types
	protected static final int STRING_DESC = 1;
	/**
	 * Kinds passed to DescId.getNewPrefix to pick a name prefix and counter. STRING_DESC and
	 * ATTRIBUTE_DESC get numbered names, while CURSOR_DESC gets one fixed name with no number.
	 */
	protected static final int CURSOR_DESC = 2;
	protected static final int ATTRIBUTE_DESC = 3;
	
	// action ids
	protected static final int INPUT_ACTION = 10;
	/**
	 * Each id equals ActId.TOTAL_CANNED (10) plus the offset that ActId.getNewPrefix tests for
	 * that kind: input 10, extract 11, prompt 12, message 13, trace 14, pause 15, xfer 16, comm
	 * wait 17, mouse 18, box 19. createAction passes TOTAL_CANNED + n while ActTab.setMacro passes
	 * these constants, so the two sets must stay equal.
	 */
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
	/**
	 * Replaced wholesale by setMacro(MacroScreens); the constructor starts with an empty list. The
	 * screen choice, the rename code and the delete code look screens up here by index or by name.
	 */
	protected MacroScreens macScrns;				// list of Screens under macro Screens node
	/**
	 * Status bar whose message the tabs replace each time a descriptor or action card is shown.
	 * SDP saves and restores the message around screen switches so that loading a screen leaves it
	 * as it was.
	 */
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
		 * The MacroScreen that all three tabs edit. SDP.setMacro and itemStateChanged set it
		 * before calling the tabs' setMacro methods; GenTab reads it directly, while DescTab and
		 * ActTab receive its description and action list.
		 */
		protected MacroScreen currMacroScreen;				// Screen defined in SDP
	
		/**
		 * Holds the screen names in macScrns order, followed by one "new screen" entry that stays
		 * last. New screens are inserted at itemCount-1, just before that entry, so a name's index
		 * here matches the screen's index in macScrns.
		 */
		protected HODChoice chcScrnId;
		
		// panels
		private Panel pnlScrnId;
		private Button btnDelScrn;
	
		// Next Screen ID in the sequence for naming.
		private int nextScreenId;
	
		// Tabs
		private TabPanel pnlScrnTabPanel;
		/**
		 * Indexes 0, 1 and 2 hold the General, Descriptor and Actions tabs; getCurrTab reports
		 * them as 1, 2 and 3.
		 */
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
			/**
			 * Ids given to each MacroGUITextField, which passes its id back into commitData. That
			 * is how one listener tells the screen-name field apart from the recognition-limit
			 * field.
			 */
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
				// Screen-name field. Its commits reach commitData with FLD_TXTID, which renames
				// the screen in the model, in every next-screen list and in the screen choice.
				txtId = new MacroGUITextField("*", 40, FLD_TXTID, false, true, sdp.gui.nls);
				txtId.addMacroGUIUpdateListener(this);
				pnlId.add(new Label(sdp.gui.nls.get("KEY_MACGUI_LBL_SCREENID")));
				pnlId.add(txtId);
	
				pnlCk = new Panel(new FlowLayout(FlowLayout.LEFT));				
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
	
				// The limit field starts at "100" and read-only, matching the unchecked limit
				// checkbox. itemStateChanged unlocks it and writes 100 to the screen when the box
				// is checked.
				txtRecoLmt = new MacroGUITextField("100", 5, FLD_TXTRECOLMT, true, false, sdp.gui.nls);
				txtRecoLmt.addMacroGUIUpdateListener(this);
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
				// Copies the current screen's settings into the widgets. sdp.currMacroScreen must
				// already be set, and every caller in SDP sets it first. Only widget state changes
				// here; the changed flag is left alone.
				txtId.setText(sdp.currMacroScreen.getName());
				ckEntryScn.setState(sdp.currMacroScreen.isStartScreen());
				ckExitScn.setState(sdp.currMacroScreen.isStopScreen());
				ckTransient.setState(sdp.currMacroScreen.isTransient());
	
				int nRecoLmt = sdp.currMacroScreen.getRecoLimit();
				
				// A stored limit of 0 or -1 is shown as "no limit", with the checkbox cleared and
				// the field locked.
				if (nRecoLmt == 0 || nRecoLmt == -1) {
					ckRecoLmt.setState(false);
					txtRecoLmt.setEditable(false);
				} else {
					// Any other stored value checks the box, unlocks the field and shows the
					// number. A stored 50, for example, appears as a checked box with "50".
					ckRecoLmt.setState(true);
					txtRecoLmt.setEditable(true);
					txtRecoLmt.setText(Integer.toString(nRecoLmt));
				}	
			}
	
			/**
			 * Returns the number in the limit field while the checkbox is checked, and -1
			 * otherwise, which is how this panel writes back "no limit". An unchecked box gives -1
			 * without reading the field at all.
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
		
			/**
			 * Leaves an 8-pixel margin on every side between the tab's edge and its three rows.
			 */
			public Insets getInsets() {
				return new Insets(8,8,8,8);
			}
	
			/*************************/
			/*         LISTENERS     */
			/*************************/
	
			public void itemStateChanged(ItemEvent e) {
				// Any item event marks the editor as changed, even one that only toggles a
				// checkbox back. The checkboxes write through to currMacroScreen at once instead
				// of waiting for a commit.
				sdp.gui.changed = true;
				Object src = e.getSource();				
				if (src instanceof Checkbox) {
					Checkbox ck = (Checkbox)e.getSource();
					// check-state has already changed when event reaches here
					// that is why all we have to do is to read the new state
					// and respond appropriately
	
					if (ck == ckRecoLmt) {
						// Checking the limit box restores the default of 100 in both the model and
						// the field. Unchecking writes -1 and blanks the field; -1 is the same
						// value getRecoLimit returns for an unchecked box.
						if (ck.getState()) {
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
						// The null checks let the widgets change state even when no screen is
						// loaded; in that case the model write is simply skipped.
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
	
			/**
			 * Receives commits from the two text fields. A rename updates three things in order:
			 * the screen itself, every screen's next-screen list that names it, and the entry in
			 * the screen choice.
			 */
			public void commitData(int fieldID) {
				sdp.gui.changed = true;
				if (fieldID == FLD_TXTID) {
					
					if (sdp.currMacroScreen != null) {
						// The old name is read before setName because the next-screen lists below
						// are searched by name. After setName the screen object carries only the
						// new name.
						String strOldId = sdp.currMacroScreen.getName();
						String strNewId = txtId.getText();
						sdp.currMacroScreen.setName(strNewId);
						
						// also update the Screen list of screens the present Screen can reach
						int nNumScreens = sdp.gui.macScrns.size();
						for (int i = 0; i < nNumScreens; i++) {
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
					// The limit commit goes through getRecoLimit, so a checked box with "250"
					// stores 250 and a checked box with "x" stores -1.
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
	
			/**
			 * Descriptor choice whose leading entries match, by index, the descriptors in
			 * DescId.vDesc. The general entry and the "new ..." entries that setMacro appends
			 * after them have no element of their own in that vector.
			 */
			protected DescId chcDescId;
	
			// panels
			// Panel containing the content
			private Panel pnlDescId;
			private Button btnDel;
			private Button btnAutoCapture;
			private Panel pnlDescDtls;
			/**
			 * Card layout for pnlDescDtls with the keys "str", "cur", "att" and "gen". fillFields
			 * picks the card from the name prefix of the selected entry.
			 */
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
				 * Count of canned entries at the end of the choice. Every insert goes to
				 * getItemCount() - nNumCanned, the first canned position, so real descriptors stay
				 * ahead of them. With 3 descriptors and 4 canned entries, 7 items give insert
				 * index 3.
				 */
				private int nNumCanned;	
				/* The number of built-in choices (eg., auto-capture desc) */
	
				// Next index for each type of desc
				private int nextStringId;
				/**
				 * Next number for string and attribute names; resetPrefixes puts both back to 1.
				 * The cursor needs no counter because its entry has a fixed name.
				 */
				private int nextAttribId;
	
				//  prefix names based on language selected 
				private String strPrefixName;
				/**
				 * Localized prefixes, loaded on the first getNewPrefix call and reused afterwards.
				 * They are the same texts that fillFields and dumpVector use to tell descriptor
				 * kinds apart.
				 */
				private String curPrefixName;
				private String attPrefixName;
				
				/*****************************/
				/*     HELPER METHODS        */
				/*****************************/
				
				//  prints the descriptor list for debugging
				protected void dumpVector() {
					// Debugging aid that prints the vector size, the item count and, for each
					// item, the descriptor kind its name prefix indicates. It casts the vDesc
					// element at the same index as the item, so it depends on the choice and the
					// vector staying aligned.
					System.out.println("*** Dumping current contents of vDesc:");
					int numDescs = vDesc.size();
					System.out.println("Size of vDesc=" + Integer.toString(numDescs));
					
					int numItems = (int)getItemCount();
					System.out.println("Number of items in list=" + Integer.toString(numItems));
					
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
	
					// Both counters start at 1, so the first string and attribute entries end in
					// 1. A string at row 2, column 5, for example, is named with the string prefix
					// followed by 1(2,5).
					nextStringId = 1;
					nextAttribId = 1;
					// contains descriptors for this Screen
					vDesc = new Vector();
				}
	
				protected synchronized void createDesc(ECLSDString sstr)
				{
					// Names a new string descriptor by prefix, number and start position, inserts
					// it just ahead of the canned entries and selects it. With the string counter
					// at 3 and a start of row 4, column 1, the name is the string prefix plus
					// "3(4,1)".
					int nLastIndex = (int)getItemCount();
					
					int nrow, ncol;
					nrow = sstr.GetSRow();
					ncol = sstr.GetSCol();
					String strName = getNewPrefix(STRING_DESC) + "(" + Integer.toString(nrow) + "," + Integer.toString(ncol) + ")";
					insertDesc(strName, sstr, nLastIndex - nNumCanned);
					select(strName);
					
				}
	
				protected synchronized void createDesc(ECLSDCursor cur)
				{
					// The cursor entry uses the bare cursor prefix, with no number and no
					// position; getNewPrefix returns that same name every time.
					int nLastIndex = (int)getItemCount();
					
					String strName = getNewPrefix(CURSOR_DESC);
					insertDesc(strName, cur, nLastIndex - nNumCanned);
					select(strName);
				}
	
				protected synchronized void createDesc(ECLSDAttrib satt )
				{
					// Follows the same pattern as the string case, built from the attribute's row
					// and column. An attribute at row 10, column 2 with the counter at 1 gets the
					// attribute prefix plus "1(10,2)".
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
					// Appends a localized entry at the very end and counts it, so later inserts
					// land before it. Canned entries get no vDesc element.
					add(descTab.sdp.gui.nls.get(strId));
					nNumCanned++;
				}
	
				protected synchronized void addDesc(String strName, ECLScreenDescriptor sdesc)
				{
					// Inserts without selecting. setMacro uses this to load existing descriptors
					// in model order right after removeAllDesc, while nNumCanned is still 0.
					insertDesc(strName,sdesc,getItemCount() - nNumCanned);
				}
	
				/*
					Get the screen descriptor at the given index
				 */
				protected synchronized ECLScreenDescriptor getDesc(int nSelected) {
					// list and vDesc are in-sync
					ECLScreenDescriptor sScrd = null;
	
					// Returns null for an index outside the vector, such as -1 when nothing is
					// selected.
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
					// Finds the item by exact name with a linear scan. If no item matches, the
					// index ends at the item count and the vector is left untouched.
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
					// The item is removed from the choice by name and the same index is then
					// selected, so the entry that followed the removed one becomes the selection.
					super.remove(strName);
					select(nSelected);
					return sScrd;
				}
	
				protected synchronized void resetPrefixes() {
					// Called by removeAllDesc, so every reload renumbers names from 1 in model
					// order.
					nextStringId = 1;
					nextAttribId = 1;
				}
	
				protected synchronized void removeAllDesc() {
					// Empties both the choice and the vector and forgets the canned count. Callers
					// must add the canned entries again, as DescTab.setMacro does at the end of a
					// reload.
					vDesc.removeAllElements();
					super.removeAll();
					nNumCanned = 0;
					resetPrefixes();
				}
	
				protected synchronized void insertDesc(String strName, ECLScreenDescriptor sdesc, int index)
				{
					// Keeps the choice and the vector aligned by inserting at the same index in
					// both. If the vector is shorter than index+1, setSize first pads it with
					// nulls so insertElementAt has a valid position; inserting at 0 into an empty
					// vector gives [sdesc, null].
					super.insert(strName,index);
					if (vDesc.size() < index+1)
						vDesc.setSize(index+1);
	
					vDesc.insertElementAt(sdesc,index);
				}
	
				private String modifyDescName(String strName, String row, String col) 
				{
					// Keeps the text up to and including the first "(" and appends the new
					// position. With row "7" and column "2", a name ending in "3(4,1)" becomes one
					// ending in "3(7,2)".
					String strRetName = strName.substring(0, strName.indexOf("(")+1);
					String strNew = strRetName + row + "," + col +")";
					return strNew;
				}
				
				/**
				 * Renames the selected entry without moving it: removeDesc takes the item out and
				 * returns its descriptor, and insertDesc puts that descriptor back at the same
				 * index under the new name. DSP and DAP call this when a start row or column
				 * changes.
				 */
				protected void renameDesc(String row, String col) {
					// replace the screen desc name with the given starting (row, col)
					// update the vector and the desc name in the choice 
					String strName = getSelectedItem();
					int nIndex = getSelectedIndex();
					String strNew = modifyDescName(strName, row, col);					
					insertDesc(strNew,removeDesc(strName),nIndex);
					select(strNew);
				}
	
				//  Returns the index of the item with prefix strPrefix
				protected int getPrefixIndex(String strPrefix) {
					// Returns the index of the first item whose text before its first "(" equals
					// strPrefix exactly, or -1 if none does. An item ending in "2(4,1)" matches
					// the same prefix followed by "2", so numbers are compared whole: "1" does not
					// match "12".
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
					// Returns an unused name for the given type. For strings and attributes it
					// builds prefix plus counter and bumps the counter for as long as
					// getPrefixIndex finds that name already listed. With items numbered 1 and 2
					// and the counter at 1, it tries 1, then 2, returns 3 and leaves the counter
					// at 4.
					String strDesc = null;					
					
					// set up prefix names to those used in the choice id's
					if (strPrefixName == null) {
						strPrefixName = new String(descTab.sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_STRING_NAME"));
						curPrefixName =  new String(descTab.sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_CURSOR_NAME"));
						attPrefixName =  new String(descTab.sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_ATTRIB_NAME"));
					}
					
					do {
						if (nType == STRING_DESC) {							
							strDesc =  new String(strPrefixName + Integer.toString(nextStringId));
							nextStringId++;
						} else if (nType == CURSOR_DESC) {
							break;  // only one cursor descriptor allowed
						} else if (nType == ATTRIBUTE_DESC) {
							strDesc =  new String(attPrefixName + Integer.toString(nextAttribId));
							nextAttribId++;
						}
					} while (getPrefixIndex(strDesc) != -1);
					
					// For CURSOR_DESC the loop exits through break before its condition is tested,
					// and the fixed cursor prefix is returned instead.
					if (nType == CURSOR_DESC)
						strDesc = new String(curPrefixName);
					
					return strDesc;
				}
			}

        /**
         * Detail card for one string descriptor: start and end row and column, the text, and the
         * ignore-case, optional and inverted-match flags. fillFields binds the card to an
         * ECLSDString, and every listener then writes straight into that object, renaming the list
         * entry when the start position changes.
         */
        protected static class DSP extends Panel implements ItemListener, MacroGUIUpdateListener {
            private DescTab descTab;

            /**
             * Field ids 10 to 14 for this card's text fields. Each detail panel uses its own range
             * (20s, 30s, 40s and so on), and commitData branches on these values.
             */
            private final int FLD_TXTSR;
            private final int FLD_TXTER;
            private final int FLD_TXTSC;
            private final int FLD_TXTEC;
            private final int FLD_TXTTEXT;

            /**
             * The descriptor being edited, set by fillFields. The listeners use it without null
             * checks, so fillFields must run before any edit reaches them.
             */
            protected ECLSDString currECLSDString;
            private GridBagLayout gbLayout;
            private MacroGUITextField txtSR;
            private MacroGUITextField txtER;
            private MacroGUITextField txtSC;
            private MacroGUITextField txtEC;
            private MacroGUITextField txtText;
            private Checkbox ckIgnoreCase;
            private Checkbox ckOpt;
            private Checkbox ckInverse;

            protected DSP(DescTab descTab) {
                FLD_TXTSR = 10;
                FLD_TXTER = 11;
                FLD_TXTSC = 12;
                FLD_TXTEC = 13;
                FLD_TXTTEXT = 14;
                this.descTab = descTab;

                gbLayout = new GridBagLayout();

                // create start and end row/col/text fields
                txtSR = new MacroGUITextField("1", 5, FLD_TXTSR, true, true, descTab.sdp.gui.nls);
                txtSR.addMacroGUIUpdateListener(this);

                // The end row and column start empty. commitData treats an empty pair as an
                // unbounded string of type 1 rather than as a region.
                txtER = new MacroGUITextField("", 5, FLD_TXTER, true, false, descTab.sdp.gui.nls);
                txtER.addMacroGUIUpdateListener(this);

                txtSC = new MacroGUITextField("1", 5, FLD_TXTSC, true, true, descTab.sdp.gui.nls);
                txtSC.addMacroGUIUpdateListener(this);

                txtEC = new MacroGUITextField("", 5, FLD_TXTEC, true, false, descTab.sdp.gui.nls);
                txtEC.addMacroGUIUpdateListener(this);

                txtText = new MacroGUITextField("*", 1920, FLD_TXTTEXT, false, true,
                    descTab.sdp.gui.nls);
                txtText.setColumns(40);
                txtText.addMacroGUIUpdateListener(this);

                // check boxes
                Panel chkPanel1 = new Panel(new FlowLayout(FlowLayout.LEFT));
                ckIgnoreCase = new Checkbox(descTab.sdp.gui.nls.get("KEY_MACGUI_CK_IGNORECASE"));
                ckIgnoreCase.addItemListener(this);
                chkPanel1.add(ckIgnoreCase);

                Panel chkPanel2 = new Panel(new FlowLayout(FlowLayout.LEFT));
                ckOpt = new Checkbox(descTab.sdp.gui.nls.get("KEY_MACGUI_CK_OPTIONAL"), false);
                ckOpt.addItemListener(this);
                chkPanel2.add(ckOpt);
                ckInverse = new Checkbox(descTab.sdp.gui.nls.get("KEY_MACGUI_CK_INVERT_RECO"),
                    false);
                ckInverse.addItemListener(this);
                chkPanel2.add(ckInverse);

                // Grid columns 0 to 4 hold the start label, start field, spacer, end label and end
                // field. The text field and the two checkbox rows span from their start column to
                // the end of the row.
                setLayout(gbLayout);
                addComponent(this, gbLayout,
                    new Label(descTab.sdp.gui.nls.get("KEY_MACGUI_LBL_START_ROW")), 0, 0,
                    GridBagConstraints.WEST);
                addComponent(this, gbLayout, txtSR, 1, 0, GridBagConstraints.EAST);
                addComponent(this, gbLayout, new Label("     "), 2, 0, GridBagConstraints.WEST);
                addComponent(this, gbLayout,
                    new Label(descTab.sdp.gui.nls.get("KEY_MACGUI_LBL_END_ROW_OPT")), 3, 0,
                    GridBagConstraints.EAST);
                addComponent(this, gbLayout, txtER, 4, 0, GridBagConstraints.EAST);

                addComponent(this, gbLayout,
                    new Label(descTab.sdp.gui.nls.get("KEY_MACGUI_LBL_START_COL")), 0, 1,
                    GridBagConstraints.WEST);
                addComponent(this, gbLayout, txtSC, 1, 1, GridBagConstraints.EAST);
                addComponent(this, gbLayout, new Label("     "), 2, 0, GridBagConstraints.WEST);
                addComponent(this, gbLayout,
                    new Label(descTab.sdp.gui.nls.get("KEY_MACGUI_LBL_END_COL_OPT")), 3, 1,
                    GridBagConstraints.EAST);
                addComponent(this, gbLayout, txtEC, 4, 1, GridBagConstraints.EAST);

                addComponent(this, gbLayout,
                    new Label(descTab.sdp.gui.nls.get("KEY_MACGUI_LBL_STRING")), 0, 2,
                    GridBagConstraints.WEST);
                addComponent(this, gbLayout, txtText, 1, 2, 0, 1, GridBagConstraints.WEST);

                addComponent(this, gbLayout, chkPanel1, 0, 3, 0, 1, GridBagConstraints.WEST);
                addComponent(this, gbLayout, chkPanel2, 0, 4, 0, 1, GridBagConstraints.WEST);
            }

            protected void fillFields(ECLSDString setECLSDString) {
                currECLSDString = setECLSDString;

                txtSR.setText(String.valueOf(currECLSDString.GetSRow()));
                txtSC.setText(String.valueOf(currECLSDString.GetSCol()));
                txtER.setText(String.valueOf(currECLSDString.GetERow()));
                txtEC.setText(String.valueOf(currECLSDString.GetECol()));
                txtText.setText(currECLSDString.GetString());

                // The checkbox asks the opposite question from the model, so it is checked when
                // IsCaseSense() is false.
                ckIgnoreCase.setState(!currECLSDString.IsCaseSense());
                ckOpt.setState(currECLSDString.IsOptional());
                ckInverse.setState(currECLSDString.IsInvertMatch());
            }

            /**
             * Draws a black outline with a raised 3D rectangle one pixel inside it. The 8-pixel
             * insets keep the components clear of this frame.
             */
            public void paint(Graphics g) {
                Dimension d = getSize();
                g.setColor(Color.black);
                g.drawRect(0, 0, d.width - 1, d.height - 1);
                g.setColor(Color.lightGray);
                g.draw3DRect(1, 1, d.width - 3, d.height - 3, true);
            }

            public Insets getInsets() {
                return new Insets(8, 8, 8, 8);
            }

            /**
             * Each checkbox writes its new state to the descriptor at once. Ignore-case is
             * inverted into SetCaseSense, so checking it turns case sensitivity off.
             */
            public void itemStateChanged(ItemEvent event) {
                descTab.sdp.gui.changed = true;
                Checkbox eventBox = null;

                if (event.getSource() instanceof Checkbox) {
                    eventBox = (Checkbox)event.getSource();

                    if (eventBox == ckIgnoreCase) {
                        boolean state = ckIgnoreCase.getState();
                        currECLSDString.SetCaseSense(!state);
                    } else if (eventBox == ckOpt) {
                        boolean state = ckOpt.getState();
                        currECLSDString.SetOptional(state);
                    } else if (eventBox == ckInverse) {
                        boolean state = ckInverse.getState();
                        currECLSDString.SetInvertMatch(state);
                    }
                }
            }

            /**
             * Handles commits from the five text fields; the caller id selects the start pair, the
             * end pair or the text.
             */
            public void commitData(int callerId) {
                descTab.sdp.gui.changed = true;
                int srow;
                int scol;
                String fieldWithFocus;
                fieldWithFocus = null;

                // Both start fields are re-read whichever one fired, and a 0 or non-numeric value
                // is replaced by 1 in its field. Only the field that fired is written to the
                // descriptor, but both shown values go into the new name. With start row "0" and
                // start column "4", the row field shows 1, SetSRow(1) runs and the entry ends in
                // "(1,4)".
                if ((callerId == FLD_TXTSR) || (callerId == FLD_TXTSC)) {
                    fieldWithFocus = new String(txtSR.getText());
                    String testScol = new String(txtSC.getText());
                    try {
                        srow = Integer.parseInt(fieldWithFocus);

                        if (srow == 0) {
                            throw (new NumberFormatException());
                        }
                    } catch (NumberFormatException e) {
                        txtSR.setText("1");
                        fieldWithFocus = new String("1");
                        srow = 1;
                    }
                    try {
                        scol = Integer.parseInt(testScol);

                        if (scol == 0) {
                            throw (new NumberFormatException());
                        }
                    } catch (NumberFormatException e) {
                        txtSC.setText("1");
                        testScol = new String("1");
                        scol = 1;
                    }
                    if (callerId == FLD_TXTSR) {
                        currECLSDString.SetSRow(srow);
                    } else if (callerId == FLD_TXTSC) {
                        currECLSDString.SetSCol(scol);
                    }
                    descTab.chcDescId.renameDesc(fieldWithFocus, testScol);
                } else if ((callerId == FLD_TXTER) || (callerId == FLD_TXTEC)) {
                    String testErow = new String(txtER.getText());
                    String testEcol = new String(txtEC.getText());
                    int erow = -1;
                    int ecol = -1;

                    if ((testErow.length() > 0) && (testEcol.length() > 0)) {
                        try {
                            erow = Integer.parseInt(testErow);

                            if (erow == 0) {
                                throw (new NumberFormatException());
                            }
                        } catch (NumberFormatException e) {
                            txtER.setText("-1");
                            erow = -1;
                        }
                        try {
                            ecol = Integer.parseInt(testEcol);

                            if (ecol == 0) {
                                throw (new NumberFormatException());
                            }
                        } catch (NumberFormatException e) {
                            txtEC.setText("-1");
                            ecol = -1;
                        }
                        // string type 2: bounded by end row and end column
                        currECLSDString.SetStringType(2);
                        currECLSDString.SetERow(erow);
                        currECLSDString.SetECol(ecol);
                    } else {
                        currECLSDString.SetStringType(1);
                    }
                } else if (callerId == FLD_TXTTEXT) {
                    // The text is stored exactly as typed, with no check.
                    String stringToSave = new String(txtText.getText());
                    currECLSDString.SetString(stringToSave);
                }
            }

            /**
             * Fills the start and end fields from a box selected on the emulator screen. The event
             * source may be a Terminal or a Screen; getSelected(false) returns Insets whose top
             * and left are the start row and column and whose bottom and right are the end. A box
             * from (2,5) to (3,40) stores those four values, sets type 2 and renames the entry to
             * end in "(2,5)".
             */
            public void boxSelected(ScreenEvent se_evt) {
                Object eventSource = se_evt.getSource();
                Insets newCoord;
                newCoord = null;

                if (eventSource instanceof Terminal) {
                    Terminal v_emulator = (Terminal)eventSource;
                    newCoord = v_emulator.getSelected(false);
                } else if (eventSource instanceof Screen) {
                    Screen v_screen = (Screen)eventSource;
                    newCoord = v_screen.getSelected(false);
                }
                if (newCoord != null) {
                    int sr = newCoord.top;
                    int sc = newCoord.left;
                    int er = newCoord.bottom;
                    int ec = newCoord.right;
                    this.requestFocus();
                    String tsr = new String(Integer.toString(sr));
                    String tsc = new String(Integer.toString(sc));
                    String ter = new String(Integer.toString(er));
                    String tec = new String(Integer.toString(ec));

                    txtSR.setText(tsr);
                    txtSC.setText(tsc);
                    txtER.setText(ter);
                    txtEC.setText(tec);

                    currECLSDString.SetSRow(sr);
                    currECLSDString.SetSCol(sc);
                    currECLSDString.SetERow(er);
                    currECLSDString.SetECol(ec);
                    currECLSDString.SetStringType(2);

                    descTab.chcDescId.renameDesc(tsr, tsc);
                }
            }
        }

        /**
         * Detail card for the cursor descriptor: row, column, the optional and inverted-match
         * flags, and a button that copies the live cursor position. The cursor's list entry
         * carries no coordinates, so unlike the string and attribute cards this card never renames
         * anything.
         */
        protected static class DCP extends Panel implements ActionListener,
            ItemListener,
            MacroGUIUpdateListener {
            private DescTab descTab;

            /**
             * Ids 20 and 21 for the row and column fields; commitData tests them.
             */
            private final int FLD_TXTROW;
            private final int FLD_TXTCOL;

            protected ECLSDCursor currECLSDCursor;
            private GridBagLayout gbLayout;
            private MacroGUITextField txtRow;
            private MacroGUITextField txtCol;
            private Checkbox ckOpt;
            private Button btnCur;
            private Checkbox ckInverse;

            protected DCP(DescTab descTab) {
                FLD_TXTROW = 20;
                FLD_TXTCOL = 21;
                this.descTab = descTab;

                gbLayout = new GridBagLayout();

                // create cursor row/column fields
                txtRow = new MacroGUITextField("1", 5, FLD_TXTROW, true, true, descTab.sdp.gui.nls);
                txtRow.addMacroGUIUpdateListener(this);

                txtCol = new MacroGUITextField("1", 5, FLD_TXTCOL, true, true, descTab.sdp.gui.nls);
                txtCol.addMacroGUIUpdateListener(this);

                // button that copies the current cursor position
                btnCur = new Button(descTab.sdp.gui.nls.get("KEY_MACGUI_BTN_CURRENT"));
                btnCur.addActionListener(this);

                // create check boxes
                Panel chkPanel = new Panel(new FlowLayout(FlowLayout.LEFT));
                ckOpt = new Checkbox(descTab.sdp.gui.nls.get("KEY_MACGUI_CK_OPTIONAL"), false);
                ckOpt.addItemListener(this);
                chkPanel.add(ckOpt);
                ckInverse = new Checkbox(descTab.sdp.gui.nls.get("KEY_MACGUI_CK_INVERT_RECO"),
                    false);
                ckInverse.addItemListener(this);
                chkPanel.add(ckInverse);

                setLayout(gbLayout);
                addComponent(this, gbLayout, new Label(""), 0, 0, GridBagConstraints.WEST);
                addComponent(this, gbLayout,
                    new Label(descTab.sdp.gui.nls.get("KEY_MACGUI_LBL_ROW")), 0, 1,
                    GridBagConstraints.WEST);
                addComponent(this, gbLayout, txtRow, 1, 1, GridBagConstraints.EAST);
                addComponent(this, gbLayout, btnCur, 2, 1, 1, 2, GridBagConstraints.VERTICAL,
                    GridBagConstraints.CENTER);
                addComponent(this, gbLayout,
                    new Label(descTab.sdp.gui.nls.get("KEY_MACGUI_LBL_COL")), 0, 2,
                    GridBagConstraints.WEST);
                addComponent(this, gbLayout, txtCol, 1, 2, GridBagConstraints.EAST);
                addComponent(this, gbLayout, new Label(""), 0, 3, GridBagConstraints.WEST);
                addComponent(this, gbLayout, chkPanel, 0, 4, 0, 1, GridBagConstraints.WEST);
            }

            /**
             * Binds the card to a cursor descriptor and shows its row, column and flags. The
             * listeners write to this object afterwards.
             */
            protected void fillFields(ECLSDCursor setECLSDCursor) {
                currECLSDCursor = setECLSDCursor;

                txtRow.setText(String.valueOf(currECLSDCursor.GetRow()));
                txtCol.setText(String.valueOf(currECLSDCursor.GetCol()));

                ckOpt.setState(currECLSDCursor.IsOptional());
                ckInverse.setState(currECLSDCursor.IsInvertMatch());
            }

            public void paint(Graphics g) {
                Dimension d = getSize();
                g.setColor(Color.black);
                g.drawRect(0, 0, d.width - 1, d.height - 1);
                g.setColor(Color.lightGray);
                g.draw3DRect(1, 1, d.width - 3, d.height - 3, true);
            }

            public Insets getInsets() {
                return new Insets(8, 8, 8, 8);
            }

            /**
             * The copy-current button reads the cursor row and column from the presentation space
             * and writes them to both the fields and the descriptor. Without a session, ps is null
             * and the click does nothing. If a read throws, the old field text is put back.
             */
            public void actionPerformed(ActionEvent event) {
                Button eventButton = null;

                if (event.getSource() instanceof Button) {
                    eventButton = (Button)event.getSource();

                    if ((eventButton == btnCur) && (descTab.sdp.gui.ps != null)) {
                        String oldRow = new String(txtRow.getText());
                        String oldCol = new String(txtCol.getText());

                        try {
                            int row = descTab.sdp.gui.ps.GetCursorRow();
                            int col = descTab.sdp.gui.ps.GetCursorCol();
                            txtRow.setText(String.valueOf(row));
                            txtCol.setText(String.valueOf(col));
                            currECLSDCursor.SetRow(row);
                            currECLSDCursor.SetCol(col);
                        } catch (Exception EE) {
                            EE.printStackTrace();
                            txtRow.setText(oldRow);
                            txtCol.setText(oldCol);
                        }
                    }
                }
            }

            /**
             * The two checkboxes write the new optional or inverted-match state to the descriptor
             * at once.
             */
            public void itemStateChanged(ItemEvent event) {
                descTab.sdp.gui.changed = true;
                Checkbox eventBox = null;

                if (event.getSource() instanceof Checkbox) {
                    eventBox = (Checkbox)event.getSource();

                    if (eventBox == ckOpt) {
                        boolean state = ckOpt.getState();
                        currECLSDCursor.SetOptional(state);
                    } else if (eventBox == ckInverse) {
                        boolean state = ckInverse.getState();
                        currECLSDCursor.SetInvertMatch(state);
                    }
                }
            }

            /**
             * Non-numeric text becomes 1 in both the field and the model. Unlike the string card,
             * 0 is accepted here as typed.
             */
            public void commitData(int callerId) {
                descTab.sdp.gui.changed = true;

                if (callerId == FLD_TXTROW) {
                    String rowStr = new String(txtRow.getText());
                    int row;

                    try {
                        row = Integer.parseInt(rowStr);
                    } catch (NumberFormatException e) {
                        txtRow.setText("1");
                        row = 1;
                    }
                    currECLSDCursor.SetRow(row);
                } else if (callerId == FLD_TXTCOL) {
                    String colStr = new String(txtCol.getText());
                    int col;

                    try {
                        col = Integer.parseInt(colStr);
                    } catch (NumberFormatException e) {
                        txtCol.setText("1");
                        col = 1;
                    }
                    currECLSDCursor.SetCol(col);
                }
            }
        }
      /**
       * Detail card for one attribute descriptor: row, column, data plane and attribute value,
       * plus the optional and inverted-match flags. One button copies the cursor position and
       * reads the attribute under it from the live screen; another opens the MacroAttrib dialog to
       * edit the value. Position changes rename the list entry.
       */
      protected static class DAP extends Panel implements ActionListener, ItemListener, MacroGUIUpdateListener {
        protected DAP(DescTab tab) {
          this.tab = tab;
          // Ids 30, 31 and 32. commitData switches on these same numbers written as literals, so
          // changing them here means changing its case labels too.
          FLD_TXTSR = 30;
          FLD_TXTSC = 31;
          FLD_TXTAV = 32;
          gbLayout = new GridBagLayout();
          /*Row*/
          txtSR = new MacroGUITextField("1",5,FLD_TXTSR,true,true,tab.sdp.gui.nls);
          txtSR.addMacroGUIUpdateListener(this);
          txtSC = new MacroGUITextField("1",5,FLD_TXTSC,true,true,tab.sdp.gui.nls);
          txtSC.addMacroGUIUpdateListener(this);
          btnCur = new Button(tab.sdp.gui.nls.get("KEY_MACGUI_BTN_CURRENT"));
          btnCur.addActionListener(this);
          /* Data Plane */
          chcDP = new Choice();
          // The plane choice lists three planes in a fixed order. fillFields and the copy-current
          // button pair indexes 0, 1 and 2 with the plane codes 16, 2 and 32, in that order.
          chcDP.add(tab.sdp.gui.nls.get("KEY_MACGUI_CHC_FIELD_PLANE"));
          chcDP.add(tab.sdp.gui.nls.get("KEY_MACGUI_CHC_COLOR_PLANE"));
          chcDP.add(tab.sdp.gui.nls.get("KEY_MACGUI_CHC_EXFIELD_PLANE"));
          chcDP.addItemListener(this);
          // The attribute value is kept as hexadecimal text with a "0x" prefix, which commitData
          // strips before parsing.
          txtAV = new MacroGUITextField("0x0",5,FLD_TXTAV,false,true,tab.sdp.gui.nls);
          txtAV.addMacroGUIUpdateListener(this);
          btnEditAtts = new Button(tab.sdp.gui.nls.get("KEY_MACGUI_BTN_EDIT_ATTR"));
          btnEditAtts.addActionListener(this);
          Panel pnlFlags = new Panel(new FlowLayout(FlowLayout.LEFT));
          ckOpt = new Checkbox(tab.sdp.gui.nls.get("KEY_MACGUI_CK_OPTIONAL"),false);
          ckOpt.addItemListener(this);
          pnlFlags.add(ckOpt);
          ckInverse = new Checkbox(tab.sdp.gui.nls.get("KEY_MACGUI_CK_INVERT_RECO"),false);
          ckInverse.addItemListener(this);
          pnlFlags.add(ckInverse);
          setLayout(gbLayout);
          int cellXPos = 0;
          int cellYPos = 0;
          /*Row:*/
          addComponent(this,gbLayout,new Label(tab.sdp.gui.nls.get("KEY_MACGUI_LBL_ROW")),cellXPos,cellYPos,GridBagConstraints.WEST);
          addComponent(this,gbLayout,txtSR,(cellXPos+1),cellYPos,GridBagConstraints.EAST);
          addComponent(this,gbLayout,btnCur,(cellXPos+2),cellYPos,1,2,GridBagConstraints.VERTICAL,GridBagConstraints.CENTER);
          /*Col:*/
          addComponent(this,gbLayout,new Label(tab.sdp.gui.nls.get("KEY_MACGUI_LBL_COL")),cellXPos,(cellYPos+1),GridBagConstraints.WEST);
          addComponent(this,gbLayout,txtSC,(cellXPos+1),(cellYPos+1),GridBagConstraints.EAST);
          /*Data Plane:*/
          addComponent(this,gbLayout,new Label(tab.sdp.gui.nls.get("KEY_MACGUI_LBL_DATA_PLANE")),cellXPos,(cellYPos+2),GridBagConstraints.WEST);
          addComponent(this,gbLayout,chcDP,(cellXPos+1),(cellYPos+2),2,1,GridBagConstraints.WEST);
          /*Attribute Value:*/
          addComponent(this,gbLayout,new Label(tab.sdp.gui.nls.get("KEY_MACGUI_LBL_ATTR_VALUE")),cellXPos,(cellYPos+3),GridBagConstraints.WEST);
          addComponent(this,gbLayout,txtAV,(cellXPos+1),(cellYPos+3),GridBagConstraints.EAST);
          addComponent(this,gbLayout,btnEditAtts,(cellXPos+2),(cellYPos+3),GridBagConstraints.CENTER);
          /*Attribute Flags:*/
          addComponent(this,gbLayout,pnlFlags,cellXPos,(cellYPos+4),GridBagConstraints.REMAINDER,1,GridBagConstraints.WEST);
        } /* DAP */
        /**
         * Shows a descriptor's position, plane and value. A plane code other than 16, 2 or 32
         * falls back to the first choice entry. The value is shown as "0x" plus lower-case hex, so
         * 232 appears as "0xe8".
         */
        protected void fillFields(ECLSDAttrib eclSDAttrib) {
          currECLSDAttrib = eclSDAttrib;
          txtSR.setText(String.valueOf(currECLSDAttrib.GetRow()));
          txtSC.setText(String.valueOf(currECLSDAttrib.GetCol()));
          int dataPlane = currECLSDAttrib.GetPlane();
          if(dataPlane == 16) {
            chcDP.select(0);
          }
          else if(dataPlane == 2) {
            chcDP.select(1);
          }
          else if(dataPlane == 32) {
            chcDP.select(2);
          }
          else {
            chcDP.select(0);
          }
          txtAV.setText("0x"+Integer.toHexString(currECLSDAttrib.GetAttrib()));
          ckOpt.setState(currECLSDAttrib.IsOptional());
          ckInverse.setState(currECLSDAttrib.IsInvertMatch());
        } /* fillFields */
        public void paint(Graphics g) {
          Dimension size = getSize();
          g.setColor(Color.black);
          g.drawRect(0,0,(size.width-1),(size.height-1));
          g.setColor(Color.lightGray);
          g.draw3DRect(1,1,(size.width-3),(size.height-3),true);
        } /* paint */
        public Insets getInsets() {
          return new Insets(8,8,8,8);
        } /* getInsets */
        /**
         * Dispatches the two buttons; an event from any other source returns at once.
         */
        public void actionPerformed(ActionEvent event) {
          Object source = event.getSource();
          Button button = null;
          if(source instanceof Button) {
            button = (Button)event.getSource();
          }
          else {
            return;
          }
          // Copy-current needs a presentation space. The cursor row and column go to the fields,
          // the descriptor and the entry name. Then a single value is read at that position from
          // the plane matching the choice index, stored as the attribute and shown in upper-case
          // hex, for example "0x2F". If anything throws, the row and column text is restored.
          if(button == btnCur) {
            if(tab.sdp.gui.ps==null) {
              return;
            }
            String saveRow = new String(txtSR.getText());
            String saveCol = new String(txtSC.getText());
            try {
              // get the cursor position
              int newRow = tab.sdp.gui.ps.GetCursorRow();
              int newCol = tab.sdp.gui.ps.GetCursorCol();
              String row = new String(String.valueOf(newRow));
              String col = new String(String.valueOf(newCol));
              txtSR.setText(row);
              txtSC.setText(col);
              currECLSDAttrib.SetRow(newRow);
              currECLSDAttrib.SetCol(newCol);
              tab.chcDescId.renameDesc(row,col);
              // read the attribute from the selected data plane
              int savedDP = chcDP.getSelectedIndex();
              char[] value = new char[1];
              if(savedDP==0) {
                tab.sdp.gui.ps.GetScreen(value,1,newRow,newCol,1,16);
              }
              else if(savedDP==1) {
                tab.sdp.gui.ps.GetScreen(value,1,newRow,newCol,1,2);
              }
              else {
                tab.sdp.gui.ps.GetScreen(value,1,newRow,newCol,1,32);
              }
              char savedAttr = value[0];
              String savedStr = Integer.toHexString((int)savedAttr).toUpperCase();
              txtAV.setText("0x"+savedStr);
              // set the attribute
              currECLSDAttrib.SetAttrib(savedAttr);
            } catch(Exception excbc) {
              excbc.printStackTrace();
              txtSR.setText(saveRow);
              txtSC.setText(saveCol);
            }
          } // Cursor Button
          else if(button == btnEditAtts) {
            // Edit needs a session. The current text, minus a leading lower-case "0x", is parsed
            // as hex to seed the dialog; a parse failure shows an error and seeds 0. Only a
            // display() result of 1 copies the dialog's value back into the field and the
            // descriptor.
            if(tab.sdp.gui.sess==null) {
              return; // don't even try
            }
            String saveStr = new String(txtAV.getText());
            int savedAtt = (int)0;
            if(saveStr.length() > 0) {
              if(saveStr.startsWith("0x")) {
                saveStr = saveStr.substring(2);
              }
              try {
                savedAtt = Integer.parseInt(saveStr,16);
              } catch(NumberFormatException nfe) {
                MacroScreensGUI.error(tab.sdp.gui.nls.get("KEY_ERROR"),tab.sdp.gui.nls.get("KEY_MACGUI_ERR_ATTR"));
                savedAtt = (int)0;
                txtAV.requestFocus();
              }
            }
            MacroAttrib attr = new MacroAttrib(tab.sdp.gui.frm,chcDP,tab.sdp.gui.sess,tab.sdp.gui.nls,savedAtt);
            int returnCode = attr.display();
            requestFocus();
            if(returnCode == 1) {
              int attribute = attr.getAttrib();
              String attributeHexString = Integer.toHexString(attribute).toUpperCase();
              txtAV.setText("0x"+attributeHexString);
              currECLSDAttrib.SetAttrib((char)attribute);
            }
          } // Edit Attributes Button
        } /* actionPerformed */
        /**
         * A plane change is stored by its localized choice text through SetPlaneAsString, and the
         * value is reset to 0 in both the field and the descriptor. Checkbox changes write their
         * flag at once.
         */
        public void itemStateChanged(ItemEvent event) {
          /* we have changes */
          tab.sdp.gui.changed = true;
          Object source = event.getSource();
          Choice choice = null;
          Checkbox checkbox = null;
          if(source instanceof Choice) {
            choice = (Choice)event.getSource();
          }
          else if(source instanceof Checkbox) {
            checkbox = (Checkbox)event.getSource();
          }
          else {
            return;
          }
          if(choice == chcDP) {
            String dataPlane = new String(chcDP.getSelectedItem());
            /* reset the attribute to 0 when the data plane changes */
            txtAV.setText("0x0");
            currECLSDAttrib.SetPlaneAsString(dataPlane);
            currECLSDAttrib.SetAttrib((char)0);
          } // Data Plane selection
          else if(checkbox == ckOpt) {
            boolean check = ckOpt.getState();
            currECLSDAttrib.SetOptional(check);
          } // optional
          else if(checkbox == ckInverse) {
            boolean check = ckInverse.getState();
            currECLSDAttrib.SetInvertMatch(check);
          } // invert reco
        } /* itemStateChanged */
        public void commitData(int id) {
          /* we have changes */
          tab.sdp.gui.changed = true;
          switch(id) {
            case 30:
            // Both position fields are re-read whichever one fired. Non-numeric text becomes 1,
            // while 0 is kept. Only the field that fired is stored, but both shown values rename
            // the entry.
            case 31: {
              String saveRow = new String(txtSR.getText());
              String saveCol = new String(txtSC.getText());
              int row;
              int col;
              try {
                row = Integer.parseInt(saveRow);
              } catch(NumberFormatException nfer) {
                txtSR.setText("1");
                saveRow="1";
                row = 1;
              }
              try {
                col = Integer.parseInt(saveCol);
              } catch(NumberFormatException nfec) {
                txtSC.setText("1");
                saveCol="1";
                col = 1;
              }
              if(id == FLD_TXTSR) {
                // row has changed
                currECLSDAttrib.SetRow(row);
              }
              else if(id == FLD_TXTSC) {
                // col has changed
                currECLSDAttrib.SetCol(col);
              }
              tab.chcDescId.renameDesc(saveRow,saveCol);
             } // ROW,COL
            break;
            // The value text, minus any lower-case "0x", is parsed as hex: "0x1F" stores 31 and an
            // empty field stores 0. Bad text shows an error and resets the field to "0x0".
            case 32: {
              // attribute has changed
              String saveStr = new String(txtAV.getText());
              int savedAtt = (int)0;
              if(saveStr.length() > 0) {
                if(saveStr.startsWith("0x")) {
                  saveStr = saveStr.substring(2);
                }
                try {
                  savedAtt = Integer.parseInt(saveStr,16);
                } catch(NumberFormatException nfe) {
                  MacroScreensGUI.error(tab.sdp.gui.nls.get("KEY_ERROR"),tab.sdp.gui.nls.get("KEY_MACGUI_ERR_ATTR"));
                  txtAV.setText("0x0");
                  savedAtt = (int)0;
                  txtAV.requestFocus();
                }
              }
              currECLSDAttrib.SetAttrib((char)savedAtt);
            } // Attribute
            break;
            default:
              break;
          } // switch
        } /* commitData */
        /**
         * The fields are declared after the methods. tab links back to the descriptor tab, whose
         * sdp.gui supplies nls, ps and sess, and whose chcDescId is renamed on position changes.
         */
        private DescTab tab;
        private final int FLD_TXTSR;
        private final int FLD_TXTSC;
        private final int FLD_TXTAV;
        protected ECLSDAttrib currECLSDAttrib;
        // gui components
        private GridBagLayout gbLayout;
        private MacroGUITextField txtSR;
        private MacroGUITextField txtSC;
        private Button btnCur;
        private Choice chcDP;
        private MacroGUITextField txtAV;
        private Button btnEditAtts;
        private Checkbox ckOpt;
        private Checkbox ckInverse;
      }
      /**
       * Detail card for the general descriptors of the current screen: a required field count and
       * input-field count, each with optional and inverted-match flags, and the OIA wait with its
       * optional flag. It has no list entry of its own; fillFields reads the three descriptors
       * from the screen description, and edits go through its Add... methods.
       */
      protected static class DGP extends Panel implements ActionListener, ItemListener, MacroGUIUpdateListener {
        private DescTab descTab;

        /**
         * Ids 40 and 41 for the two count fields.
         */
        private final int FLD_TXTNOF = 40;
        private final int FLD_TXTNOIF = 41;

        /**
         * Fetched again from the screen description after every Add... call. Each may be null
         * while the screen has no such descriptor.
         */
        protected ECLSDFields currECLSDFields;
        protected ECLSDInputFields currECLSDInputFields;
        protected ECLSDOIA currECLSDOIA;

        private GridBagLayout gbLayout;
        private MacroGUITextField txtNOF;
        private Checkbox ckNOFOpt;
        private MacroGUITextField txtNOIF;
        private Checkbox ckNOIFOpt;
        private Button btnCur1, btnCur2;
        private Checkbox ckWaitForOIA;
        private Checkbox ckWaitForOIAOpt;
        private Checkbox ckInverseNOF;
        private Checkbox ckInverseNOIF;

        protected DGP(DescTab dt) {
          super();

          descTab = dt;
          gbLayout = new GridBagLayout();

          // Create GUI elements
          txtNOF = new MacroGUITextField("", 5, FLD_TXTNOF, true, false, descTab.sdp.gui.nls);
          txtNOF.addMacroGUIUpdateListener(this);
          ckNOFOpt = new Checkbox(descTab.sdp.gui.nls.get("KEY_MACGUI_CK_OPTIONAL"), false);
          ckNOFOpt.addItemListener(this);

          txtNOIF = new MacroGUITextField("", 5, FLD_TXTNOIF, true, false, descTab.sdp.gui.nls);
          txtNOIF.addMacroGUIUpdateListener(this);
          ckNOIFOpt = new Checkbox(descTab.sdp.gui.nls.get("KEY_MACGUI_CK_OPTIONAL"), false);
          ckNOIFOpt.addItemListener(this);

          btnCur1 = new Button(descTab.sdp.gui.nls.get("KEY_MACGUI_BTN_CURRENT"));
          btnCur1.addActionListener(this);

          btnCur2 = new Button(descTab.sdp.gui.nls.get("KEY_MACGUI_BTN_CURRENT"));
          btnCur2.addActionListener(this);

          // The OIA checkbox starts checked, the same state fillFields shows when the screen has
          // no OIA descriptor.
          ckWaitForOIA = new Checkbox(descTab.sdp.gui.nls.get("KEY_MACGUI_CK_WAITFOROIA"), true);
          ckWaitForOIA.addItemListener(this);
          ckWaitForOIAOpt = new Checkbox(descTab.sdp.gui.nls.get("KEY_MACGUI_CK_OPTIONAL"), false);
          ckWaitForOIAOpt.addItemListener(this);

          ckInverseNOF = new Checkbox(descTab.sdp.gui.nls.get("KEY_MACGUI_CK_INVERT_RECO"), false);
          ckInverseNOF.addItemListener(this);
          ckInverseNOIF = new Checkbox(descTab.sdp.gui.nls.get("KEY_MACGUI_CK_INVERT_RECO"), false);
          ckInverseNOIF.addItemListener(this);

          // Layout GUI elements
          setLayout(gbLayout);

          // Layout rows: rows 0 and 2 are full-width labels, rows 1 and 3 hold a spacer, a count
          // field, a copy button and two checkboxes, and row 4 holds the OIA wait and its optional
          // flag.
          addComponent(this, gbLayout, new Label(descTab.sdp.gui.nls.get("KEY_MACGUI_LBL_NUMFIELDS")), 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.WEST);

          addComponent(this, gbLayout, new Label("    "), 0, 1, GridBagConstraints.WEST);

          addComponent(this, gbLayout, txtNOF, 1, 1, GridBagConstraints.WEST);
          addComponent(this, gbLayout, btnCur1, 2, 1, GridBagConstraints.WEST);
          addComponent(this, gbLayout, ckNOFOpt, 3, 1, GridBagConstraints.WEST);
          addComponent(this, gbLayout, ckInverseNOF, 4, 1, GridBagConstraints.WEST);

          addComponent(this, gbLayout, new Label(descTab.sdp.gui.nls.get("KEY_MACGUI_LBL_NUMIFIELDS")), 0, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.WEST);

          addComponent(this, gbLayout, new Label("    "), 0, 3, GridBagConstraints.WEST);

          addComponent(this, gbLayout, txtNOIF, 1, 3, GridBagConstraints.WEST);
          addComponent(this, gbLayout, btnCur2, 2, 3, GridBagConstraints.WEST);
          addComponent(this, gbLayout, ckNOIFOpt, 3, 3, GridBagConstraints.WEST);
          addComponent(this, gbLayout, ckInverseNOIF, 4, 3, GridBagConstraints.WEST);

          addComponent(this, gbLayout, ckWaitForOIA, 0, 4, GridBagConstraints.RELATIVE, 1, GridBagConstraints.WEST);
          addComponent(this, gbLayout, ckWaitForOIAOpt, 1, 4, GridBagConstraints.REMAINDER, 1, GridBagConstraints.EAST);
        }

        /**
         * Reads the three general descriptors from descTab.currECLScreenDesc, which
         * DescTab.setMacro sets before any fill. A missing count descriptor shows an empty field
         * with both flags cleared. A missing OIA descriptor shows the wait checked and not
         * optional. An OIA type of 1 shows as checked and any other type as unchecked.
         */
        protected void fillFields() {
          currECLSDFields = descTab.currECLScreenDesc.GetSDFields();
          currECLSDInputFields = descTab.currECLScreenDesc.GetSDInputFields();
          currECLSDOIA = descTab.currECLScreenDesc.GetSDOIA();

          if (currECLSDFields != null) {
            txtNOF.setText(String.valueOf(currECLSDFields.GetNum()));
            ckNOFOpt.setState(currECLSDFields.IsOptional());
            ckInverseNOF.setState(currECLSDFields.IsInvertMatch());
          } else {
            txtNOF.setText("");
            ckNOFOpt.setState(false);
            ckInverseNOF.setState(false);
          }

          if (currECLSDInputFields != null) {
            txtNOIF.setText(String.valueOf(currECLSDInputFields.GetNum()));
            ckNOIFOpt.setState(currECLSDInputFields.IsOptional());
            ckInverseNOIF.setState(currECLSDInputFields.IsInvertMatch());
          } else {
            txtNOIF.setText("");
            ckNOIFOpt.setState(false);
            ckInverseNOIF.setState(false);
          }

          if (currECLSDOIA != null) {
            if (currECLSDOIA.GetOIAType() == 1) {
              ckWaitForOIA.setState(true);
            } else {
              ckWaitForOIA.setState(false);
            }
            ckWaitForOIAOpt.setState(currECLSDOIA.IsOptional());
          } else {
            ckWaitForOIA.setState(true);
            ckWaitForOIAOpt.setState(false);
          }
        }

        public void paint(Graphics g) {
          Dimension sz = getSize();

          g.setColor(Color.black);
          g.drawRect(0, 0, sz.width - 1, sz.height - 1);
          g.setColor(Color.lightGray);
          g.draw3DRect(1, 1, sz.width - 3, sz.height - 3, true);
        }

        public Insets getInsets() {
          return new Insets(8, 8, 8, 8);
        }

        /**
         * The two buttons fill a count from the live screen. Without a session ps is null and the
         * clicks do nothing.
         */
        public void actionPerformed(ActionEvent e) {
          Object o = e.getSource();
          if (o instanceof Button) {
            Button btn = (Button) e.getSource();
            // Counts every field in the screen's field list and records the count through
            // AddNumFields. The descriptor is then fetched again so the optional flag lands on the
            // object the description now holds. A failure restores the old text.
            if (btn == btnCur1) {
              if (descTab.sdp.gui.ps != null) {
                String oldText = new String(txtNOF.getText());
                try {
                  ECLFieldList fl = descTab.sdp.gui.ps.GetFieldList(319);
                  int num = fl.GetFieldCount();
                  txtNOF.setText(String.valueOf(num));
                  descTab.currECLScreenDesc.AddNumFields(num);
                  currECLSDFields = descTab.currECLScreenDesc.GetSDFields();
                  currECLSDFields.SetOptional(ckNOFOpt.getState());
                } catch (Exception ex) {
                  ex.printStackTrace();
                  txtNOF.setText(oldText);
                }
              }
            } else {
              // Does the same for input fields, counted by getNumInpFields over the same kind of
              // field list.
              if (btn == btnCur2) {
                if (descTab.sdp.gui.ps != null) {
                  String oldText = new String(txtNOIF.getText());
                  try {
                    ECLFieldList fl = descTab.sdp.gui.ps.GetFieldList(319);
                    int num = descTab.getNumInpFields(fl);
                    txtNOIF.setText(String.valueOf(num));
                    descTab.currECLScreenDesc.AddNumInputFields(num);
                    currECLSDInputFields = descTab.currECLScreenDesc.GetSDInputFields();
                    currECLSDInputFields.SetOptional(ckNOIFOpt.getState());
                  } catch (Exception exa) {
                    exa.printStackTrace();
                    txtNOIF.setText(oldText);
                  }
                }
              }
            }
          }
        }

        /**
         * Writes each flag to its descriptor at once. The OIA checkbox is stored through
         * AddOIAInhibitStatus with 1 when checked and 0 when not; the descriptor is then fetched
         * again and the optional checkbox's state applied to it.
         */
        public void itemStateChanged(ItemEvent e) {
          descTab.sdp.gui.changed = true;
          Object o = e.getSource();
          if (o instanceof Checkbox) {
            Checkbox ckx = (Checkbox) e.getSource();
            if (ckx == ckNOFOpt) {
              currECLSDFields.SetOptional(ckNOFOpt.getState());
            } else {
              if (ckx == ckNOIFOpt) {
                currECLSDInputFields.SetOptional(ckNOIFOpt.getState());
              } else {
                          if (ckx == ckInverseNOF) {
							  boolean b = ckInverseNOF.getState();
							  currECLSDFields.SetInvertMatch(b);
                          } else {
							  if (ckx == ckInverseNOIF) {
								  boolean b = ckInverseNOIF.getState();
								  currECLSDInputFields.SetInvertMatch(b);
							  } else {
								  if (ckx == ckWaitForOIA) {
									  if (ckWaitForOIA.getState()) {
										  descTab.currECLScreenDesc.AddOIAInhibitStatus(1);
									  } else {
										  descTab.currECLScreenDesc.AddOIAInhibitStatus(0);
									  }
									  currECLSDOIA = descTab.currECLScreenDesc.GetSDOIA();
									  currECLSDOIA.SetOptional(ckWaitForOIAOpt.getState());
								  } else {
									  if (ckx == ckWaitForOIAOpt) {
										  currECLSDOIA.SetOptional(ckWaitForOIAOpt.getState());
									  }
								  }
							  }
                          }
              }
            }
          }

        }

        /**
         * A count commit parses its field, and empty or non-numeric text gives -1. Any other
         * value, 0 included, is stored through AddNumFields or AddNumInputFields along with the
         * optional flag. -1, whether typed or from bad text, removes that descriptor from the
         * description and clears the field and its optional box.
         */
        public void commitData(int fieldID) {
          descTab.sdp.gui.changed = true;
          if (fieldID == FLD_TXTNOF) {
            String s = new String(txtNOF.getText());
            int i = -1;
            if ((s != null) && (s.length() > 0)) {
              try {
                i = Integer.parseInt(s);
              } catch (NumberFormatException nfe) {
                i = -1;
              }
            }

            if (i != -1) {
              descTab.currECLScreenDesc.AddNumFields(i);
              currECLSDFields = descTab.currECLScreenDesc.GetSDFields();
              currECLSDFields.SetOptional(ckNOFOpt.getState());
            } else {
              if (descTab.currECLScreenDesc != null) {
                descTab.currECLScreenDesc.RemoveDescriptor(currECLSDFields);
              }
              txtNOF.setText("");
              ckNOFOpt.setState(false);
            }
          } else {
            if (fieldID == FLD_TXTNOIF) {
              String s = new String(txtNOIF.getText());
              int i = -1;
              if ((s != null) && (s.length() > 0)) {
                try {
                  i = Integer.parseInt(s);
                } catch (NumberFormatException nfe) {
                  i = -1;
                }
              }

              if (i != -1) {
                descTab.currECLScreenDesc.AddNumInputFields(i);
                currECLSDInputFields = descTab.currECLScreenDesc.GetSDInputFields();
                currECLSDInputFields.SetOptional(ckNOIFOpt.getState());
              } else {
                if (descTab.currECLScreenDesc != null) {
                  descTab.currECLScreenDesc.RemoveDescriptor(currECLSDInputFields);
                }
                txtNOIF.setText("");
                ckNOIFOpt.setState(false);
              }
            }
          }
        }
      }
            
            /**
             * Body of the auto-capture dialog. The user picks what to record from the live screen:
             * field counts, cursor position, OIA status, and strings from the whole screen or from
             * its top and bottom rows. On OK the panel validates and parses the choices, asks
             * before overwriting an existing cursor or field-count descriptor, writes the capture
             * into the screen description and the descriptor list, and disposes the dialog.
             */
            protected static class ACP extends java.awt.Panel implements ActionListener, ItemListener, MacroGUIUpdateListener
            {
                private DescTab tab;
                /**
                 * Bit flags combined into captureData's scope: 1 for top rows, 2 for bottom rows
                 * and 4 for the whole screen. Both region flags may be set together, giving scope
                 * 3, while the whole-screen flag is used on its own.
                 */
                final int CAPTURE_TOP = 1;
                final int CAPTURE_BOTTOM = 2;
                final int CAPTURE_SCREEN = 4;
                /**
                 * Ids for the two row-count fields. commitData ignores them and only marks the
                 * editor changed.
                 */
                private final int FLD_TXTTOPLINES = 190;
                private final int FLD_TXTBOTLINES = 191;
                private java.awt.Panel pnlDescType;
                private java.awt.Checkbox cbUseFldCounts;
                private java.awt.Checkbox cbUseCurPos;
                private java.awt.Checkbox cbUseOIAStat;
                private java.awt.Checkbox cbUseStrings;
                private java.awt.Panel pnlStringsReg;
                private java.awt.CheckboxGroup cbgStringsReg;
                private java.awt.Checkbox cbRegions;
                private java.awt.Checkbox cbEntire;
                private java.awt.Panel pnlStringsType;
                private java.awt.Checkbox cbTop;
                private MacroGUITextField txtTopLines;
                private java.awt.Label lblTopLines;
                private java.awt.Checkbox cbBot;
                private MacroGUITextField txtBotLines;
                private java.awt.Label lblBotLines;
                /**
                 * The dialog this panel sits in; both OK and Cancel dispose it.
                 */
                private MacroDialog dlgParent;
                
                protected ACP(DescTab tab, MacroDialog d)
                {
                    this.tab = tab;
                    dlgParent = d;
                    initAC();
                }
                
                /**
                 * Builds three stacked groups: the four "use" checkboxes, all checked at first;
                 * the entire-screen and regions radio pair, with regions selected; and the top and
                 * bottom region rows, each checked with a count of 1. Only cbUseStrings, the radio
                 * pair and the two region boxes get listeners; the other three checkboxes are read
                 * only when OK is pressed.
                 */
                private void initAC()
                {
                    java.awt.Component lbl = null;
                    
                    java.awt.Panel pnlDescInnerLeft = new java.awt.Panel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
                    pnlDescType = new java.awt.Panel(new java.awt.GridLayout(4, 1, 5, 5));
                    
                    cbUseFldCounts = new java.awt.Checkbox(tab.sdp.gui.nls.get("KEY_MACGUI_CK_USE_FIELDCOUNTS"), true);
                    cbUseCurPos = new java.awt.Checkbox(tab.sdp.gui.nls.get("KEY_MACGUI_CK_USE_CURSORPOS"), true);
                    cbUseOIAStat = new java.awt.Checkbox(tab.sdp.gui.nls.get("KEY_MACGUI_CK_USE_OIASTATUS"), true);
                    cbUseStrings = new java.awt.Checkbox(tab.sdp.gui.nls.get("KEY_MACGUI_CK_USE_STRINGS"), true);
                    pnlDescType.add(cbUseFldCounts);
                    pnlDescType.add(cbUseCurPos);
                    pnlDescType.add(cbUseOIAStat);
                    pnlDescType.add(cbUseStrings);
                    cbUseStrings.addItemListener(this);
                    pnlDescInnerLeft.add(pnlDescType);
                    
                    
                    java.awt.Panel pnlStringInner = new java.awt.Panel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
                    pnlStringsReg = new java.awt.Panel(new java.awt.GridLayout(2, 1));
                                     
                    cbgStringsReg = new java.awt.CheckboxGroup();
                    cbEntire = new java.awt.Checkbox(tab.sdp.gui.nls.get("KEY_MACGUI_CK_ENTIRE"), cbgStringsReg, false);
                    pnlStringsReg.add(cbEntire);
                    cbEntire.addItemListener(this);
                    cbRegions = new java.awt.Checkbox(tab.sdp.gui.nls.get("KEY_MACGUI_CK_REGIONS"), cbgStringsReg, true);
                    pnlStringsReg.add(cbRegions);
                    cbRegions.addItemListener(this);
                    
                    // A 20-pixel-wide canvas indents the radio pair under the strings checkbox;
                    // the 40-pixel one below indents the region rows further.
                    lbl = new java.awt.Canvas();
                    lbl.setSize(20, 1);
                    pnlStringInner.add(lbl);
                    pnlStringInner.add(pnlStringsReg);
                    
                    
                    java.awt.Panel pnlRegionInner = new java.awt.Panel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
                    pnlStringsType = new java.awt.Panel(new java.awt.GridLayout(2, 3, 5, 5));
                    cbTop = new java.awt.Checkbox(tab.sdp.gui.nls.get("KEY_MACGUI_CK_TOP_REGION"), true);
                    pnlStringsType.add(cbTop);
                    cbTop.addItemListener(this);
                    
                    txtTopLines = new MacroGUITextField("1", 3, FLD_TXTTOPLINES, true, false, tab.sdp.gui.nls);
                    txtTopLines.addMacroGUIUpdateListener(this);
                    pnlStringsType.add(txtTopLines);
                    txtTopLines.setText("1");
                    
                    lblTopLines = new java.awt.Label(tab.sdp.gui.nls.get("KEY_MACGUI_LBL_ROWS"));
                    pnlStringsType.add(lblTopLines);
                    
                    cbBot = new java.awt.Checkbox(tab.sdp.gui.nls.get("KEY_MACGUI_CK_BOT_REGION"), true);
                    pnlStringsType.add(cbBot);
                    cbBot.addItemListener(this);
                    
                    txtBotLines = new MacroGUITextField("1", 3, FLD_TXTBOTLINES, true, false, tab.sdp.gui.nls);
                    txtBotLines.addMacroGUIUpdateListener(this);
                    txtBotLines.setText("1");
                    
                    pnlStringsType.add(txtBotLines);
                    lblBotLines = new java.awt.Label(tab.sdp.gui.nls.get("KEY_MACGUI_LBL_ROWS"));
                    pnlStringsType.add(lblBotLines);
                    
                    lbl = new java.awt.Canvas();
                    lbl.setSize(40, 1);
                    pnlRegionInner.add(lbl);
                    pnlRegionInner.add(pnlStringsType);
                    
                    setLayout(new java.awt.BorderLayout());
                    add(pnlDescInnerLeft, BorderLayout.NORTH);
                    add(pnlStringInner, BorderLayout.CENTER);
                    add(pnlRegionInner, BorderLayout.SOUTH);
                }
                
                /**
                 * Checks that each checked region has a row count. With strings on and regions
                 * selected, every checked region whose count field is empty adds its label and a
                 * comma to the message, and focus goes to the first such field. The trailing comma
                 * is trimmed before the error dialog, so with both fields empty the message ends
                 * in the top label, a comma and the bottom label. Returns true when nothing is
                 * missing.
                 */
                protected boolean checkReqFlds()
                {
                    String fieldsMsg = new String(tab.sdp.gui.nls.get("KEY_MACGUI_ERR_REQ_FIELDS"));
                    java.awt.Component curRequest = null;
                    
                    if (cbUseStrings.getState() && cbRegions.getState())
                    {
                        if ((cbTop.getState()) && (txtTopLines.getText().length() == 0))
                        {
                            //add message to list
                            fieldsMsg = fieldsMsg + tab.sdp.gui.nls.get("KEY_MACGUI_CK_TOP_REGION") + ",";
                            if (curRequest == null)
                            {
                                curRequest = txtTopLines;
                            }
                        }
                        if ((cbBot.getState()) && (txtBotLines.getText().length() == 0))
                        {
                            //add message to list
                            fieldsMsg = fieldsMsg + tab.sdp.gui.nls.get("KEY_MACGUI_CK_BOT_REGION") + ",";
                            if (curRequest == null)
                            {
                                curRequest = txtBotLines;
                            }
                        }
        
                    }
                    
                    
                    if (curRequest != null)
                    {
                        //each entry ends with "," so remove the trailing comma
                        if (fieldsMsg.endsWith(","))
                        {
                            fieldsMsg = fieldsMsg.substring(0, fieldsMsg.length() -1);
                        }
                        
                        error(tab.sdp.gui.nls.get("KEY_ERROR"), fieldsMsg);
                        curRequest.requestFocus();
                        return false;
                    }
                    return true;
                }
                
                /**
                 * The border is drawn 2 pixels in from the edge, and the 10-pixel insets keep the
                 * components clear of it.
                 */
                public void paint(Graphics g)
                {
                    Dimension d = getSize();
        
                    g.setColor(Color.black);
                    g.drawRect(2, 2, d.width-5, d.height-5);
                    g.setColor(Color.lightGray);
                    g.draw3DRect(3, 3, d.width-7, d.height-7, true);
        
                }

                public Insets getInsets()
                {
                    return new Insets(10,10,10,10);
                }
                
                /**
                 * Writes the chosen captures into the current screen description and adds list
                 * entries for new descriptors. The cursor step runs outside the try block, so an
                 * error there reaches the caller. Inside it the steps run OIA, then counts, then
                 * strings; an exception drops the remaining steps and keeps whatever was already
                 * added.
                 */
                private void captureData(boolean oiaStatus, boolean cursorPos, boolean fields, boolean inputFields, boolean strings, int scope, int topLines, int botLines)
                {
                    if (cursorPos)
                    {
                        // The cursor position is copied into the existing cursor descriptor, which
                        // is also made non-optional. When there is none, a new one is added to the
                        // description and given the fixed cursor entry in the list.
                        ECLSDCursor currECLSDCursor = tab.currECLScreenDesc.GetSDCursor();
                        int tmpRow = tab.sdp.gui.ps.GetCursorRow();
                        int tmpCol = tab.sdp.gui.ps.GetCursorCol();
                        if (currECLSDCursor == null)
                        {
                           currECLSDCursor = new ECLSDCursor(tmpRow, tmpCol, false);
                           tab.currECLScreenDesc.AddDescriptor(currECLSDCursor);
                           
                           String descId = tab.chcDescId.getNewPrefix(CURSOR_DESC);
                           tab.chcDescId.addDesc(descId, currECLSDCursor);
                        }
                        else
                        {
                            currECLSDCursor.SetRow(tmpRow);
                            currECLSDCursor.SetCol(tmpCol);
                            currECLSDCursor.SetOptional(false);
                        }
                    }
        
                    try
                    {
                        if (oiaStatus == true)
                        {
                            // The OIA status is written whether or not it was requested: 1 when
                            // the box is checked and 0 otherwise.
                            tab.currECLScreenDesc.AddOIAInhibitStatus(1);
                        }
                        else
                        {
                            tab.currECLScreenDesc.AddOIAInhibitStatus(0);
                        }
        
        
                        ECLFieldList eCLFieldList = null;

                        if ((fields == true) || (inputFields == true))
                        {
                            // The field list is fetched once and shared by both counts. 0x13f is
                            // 319, the same argument the DGP copy buttons pass.
                            eCLFieldList = tab.sdp.gui.ps.GetFieldList(0x13f);
                            int numInputFields = 0;
        
        
                            if (fields == true)
                            {
                                // The total count replaces the number in an existing fields
                                // descriptor, or seeds a new non-optional one.
                                int numFields = eCLFieldList.GetFieldCount();
                                ECLSDFields currECLSDFields = tab.currECLScreenDesc.GetSDFields();
                                if (currECLSDFields == null)
                                {
                                    currECLSDFields = new ECLSDFields(numFields, false);
                                    tab.currECLScreenDesc.AddDescriptor(currECLSDFields);
                                }
                                else
                                {
                                    currECLSDFields.SetNum(numFields);
                                }
                            }
        
                            if (inputFields == true)
                            {
                                ECLSDInputFields currECLSDInputFields = tab.currECLScreenDesc.GetSDInputFields();
                                // Counts unprotected fields only, through getNumInpFields, and
                                // stores the result the same way as the total.
                                numInputFields = tab.getNumInpFields(eCLFieldList);
                                if (currECLSDInputFields == null)
                                {
                                    currECLSDInputFields = new ECLSDInputFields(numInputFields, false);
                                    tab.currECLScreenDesc.AddDescriptor(currECLSDInputFields);
                                }
                                else
                                {
                                    currECLSDInputFields.SetNum(numInputFields);
                                }
                            }
                        }

                        if (strings == true)
                        {
                            ECLSDString currECLSDString = null;
                            // Each captured row is read as a full-width rectangle into a buffer
                            // one longer than the column count, and becomes a string descriptor
                            // spanning column 1 to the last column of that row. Its list entry
                            // gets the next string number followed by "(row,1)".
                            int curCols = tab.sdp.gui.ps.GetSizeCols();

                            if ((scope & CAPTURE_TOP) == CAPTURE_TOP)
                            {
                                // Captures rows 1 through topLines; a count of 0 or less captures
                                // nothing.
                                for (int i = 1; i <= topLines; i++)
                                {
                                    char buf[] = new char[curCols + 1];
                                    tab.sdp.gui.ps.GetScreenRect(buf, curCols + 1, i, 1, i, curCols, 1);
                                    currECLSDString = new ECLSDString(new String(buf, 0, curCols), i, 1, i, curCols, true, false);
                                    tab.currECLScreenDesc.AddDescriptor(currECLSDString);
                                    String descId = tab.chcDescId.getNewPrefix(STRING_DESC);
                                    descId = descId + "(" + Integer.toString(i) + ",1)";
                                    tab.chcDescId.addDesc(descId, currECLSDString);
                                }
                            }
                            if ((scope & CAPTURE_BOTTOM) == CAPTURE_BOTTOM)
                            {
                                // The bottom block ends at the last row: botBegin = rows -
                                // (botLines - 1). On a 24-row screen with 2 lines it starts at row
                                // 23 and captures rows 23 and 24.
                                int botBegin = tab.sdp.gui.ps.GetSizeRows() - (botLines - 1);
                                for (int i = 0; i < botLines; i++)
                                {
                                    int linePosition = botBegin + i;
                                    char buf[] = new char[curCols + 1];
                                    tab.sdp.gui.ps.GetScreenRect(buf, curCols + 1, linePosition, 1, linePosition, curCols, 1);
                                    currECLSDString = new ECLSDString(new String(buf, 0, curCols), linePosition, 1, linePosition, curCols, true, false);
                                    tab.currECLScreenDesc.AddDescriptor(currECLSDString);
                                    String descId = tab.chcDescId.getNewPrefix(STRING_DESC);
                                    descId = descId + "(" + Integer.toString(linePosition) + ",1)";
                                    tab.chcDescId.addDesc(descId, currECLSDString);
                                }
                            }
                            if ((scope & CAPTURE_SCREEN) == CAPTURE_SCREEN)
                            {
                                // Captures every row of the screen.
                                int curRows = tab.sdp.gui.ps.GetSizeRows();
                                for (int i = 1; i <= curRows; i++)
                                {
                                    char buf[] = new char[curCols + 1];
                                    tab.sdp.gui.ps.GetScreenRect(buf, curCols + 1, i, 1, i, curCols, 1);
                                    currECLSDString = new ECLSDString(new String(buf, 0, curCols), i, 1, i, curCols, true, false);
                                    tab.currECLScreenDesc.AddDescriptor(currECLSDString);
                                    String descId = tab.chcDescId.getNewPrefix(STRING_DESC);
                                    descId = descId + "(" + Integer.toString(i) + ",1)";
                                    tab.chcDescId.addDesc(descId, currECLSDString);
                                }
                             }
                        }
                    }
                    catch (Exception ex)
                    {
                        //capture errors are ignored
                    }
                }
                
                /**
                 * ACP is registered on the dialog's OK and Cancel buttons, and it tells them apart
                 * by comparing the button label with the localized OK and Cancel texts.
                 */
                public void actionPerformed(ActionEvent e)
                {
                    if(e.getSource() instanceof java.awt.Button)
                    {
                        java.awt.Button source = (java.awt.Button)e.getSource();
                        String buttonLabel = new String(source.getLabel());
                    
                        if(buttonLabel.compareTo(tab.sdp.gui.nls.get("KEY_OK")) == 0)
                        {
                            
                            if (checkReqFlds() == false)
                            {
                                //focus already set in checkReqFlds()
                                return;
                            }
                                
                            // scope, topLines and botLines stay 0 unless strings are requested.
                            // With regions, each checked region parses its count and adds its
                            // flag, so both regions checked with counts 2 and 1 give scope 3,
                            // topLines 2 and botLines 1. A bad count shows an error and returns
                            // without capturing. With the whole screen chosen, scope is
                            // CAPTURE_SCREEN alone.
                            int scope = 0;
                            int topLines = 0;
                            int botLines = 0;
                            
                            if (cbUseStrings.getState())
                            {
                                if (cbRegions.getState())
                                {                        
                                    if (cbTop.getState())
                                    {
                                        String tmpString = new String(txtTopLines.getText());
                                        try
                                        {
                                            topLines = Integer.parseInt(tmpString);
                                            scope |= CAPTURE_TOP;
                                        }
                                        catch(NumberFormatException nfe)
                                        {
                                            error(tab.sdp.gui.nls.get("KEY_ERROR"), tab.sdp.gui.nls.get("KEY_MACGUI_ERR_NUM_FMT_ERROR"));
                                            txtTopLines.requestFocus();
                                            return;
                                        }
                                    }
                                    
                                    if (cbBot.getState())
                                    {
                                        String tmpString = new String(txtBotLines.getText());
                                        try
                                        {
                                            botLines = Integer.parseInt(tmpString);
                                            scope |= CAPTURE_BOTTOM;
                                        }
                                        catch(NumberFormatException nfe)
                                        {
                                            error(tab.sdp.gui.nls.get("KEY_ERROR"), tab.sdp.gui.nls.get("KEY_MACGUI_ERR_NUM_FMT_ERROR"));
                                            txtBotLines.requestFocus();
                                            return;
                                        }
                                    }
                                }
                                else
                                {
                                    scope = CAPTURE_SCREEN;
                                }
                            }
            

                            // An existing cursor descriptor would be overwritten, so the user is
                            // asked first. confirm returns CONFIRM_NO, which is 2, for anything
                            // but yes, and JOptionPane.CANCEL_OPTION is also 2, so a "no" answer
                            // returns here with nothing captured.
                            if ((cbUseCurPos.getState() == true) &&
                                (tab.currECLScreenDesc.GetSDCursor() != null))
                            {
                                int ret = MacroScreensGUI.confirm(tab.sdp.gui.nls.get("KEY_WARNING"), tab.sdp.gui.nls.get("KEY_MACGUI_STR_OVERWRITE_CURSOR"));
                                requestFocus();
            
                                if (ret == JOptionPane.CANCEL_OPTION)
                                {
                                    return;
                                }
                            }
            
                            // The same question is asked when either count descriptor already
                            // exists.
                            if (cbUseFldCounts.getState() == true)
                            {
                                ECLSDFields currECLSDFields = tab.currECLScreenDesc.GetSDFields();
                                ECLSDInputFields currECLSDInputFields = tab.currECLScreenDesc.GetSDInputFields();
            
                                if ((currECLSDFields != null) || (currECLSDInputFields != null))
                                {
                                    int ret = MacroScreensGUI.confirm(tab.sdp.gui.nls.get("KEY_WARNING"), tab.sdp.gui.nls.get("KEY_MACGUI_STR_OVERWRITE_FLDCNT"));
                                    requestFocus();
            
                                    if (ret == JOptionPane.CANCEL_OPTION)
                                    {
                                        return;
                                    }
                                }
                            }
                            
                            // The single field-count checkbox drives both the field count and the
                            // input-field count.
                            captureData(cbUseOIAStat.getState(), 
                                        cbUseCurPos.getState(), 
                                        cbUseFldCounts.getState(), 
                                        cbUseFldCounts.getState(),
                                        cbUseStrings.getState(),
                                        scope,
                                        topLines,
                                        botLines);
                                
                            dlgParent.dispose();
                        }
                        else if(buttonLabel.compareTo(tab.sdp.gui.nls.get("KEY_CANCEL")) == 0)
                        {
                            dlgParent.dispose();
                        }
                    }
                }
                
                /**
                 * Keeps which controls are enabled in step with the strings, scope and region
                 * choices; every event here also marks the editor changed.
                 */
                public void itemStateChanged(ItemEvent e)
                {
                    tab.sdp.gui.changed = true;
                    
                    if(e.getSource() instanceof java.awt.Checkbox)
                    {
                        java.awt.Checkbox source = (java.awt.Checkbox)e.getSource();
                        
                        
                        // Turning strings off disables the radio pair and both region rows;
                        // turning it on enables all of them again.
                        if (source == cbUseStrings)
                        {
                            if (cbUseStrings.getState() == true)
                            {
                                cbRegions.setEnabled(true);
                                cbEntire.setEnabled(true);
                                cbTop.setEnabled(true);
                                txtTopLines.setEnabled(true);
                                lblTopLines.setEnabled(true);
                                cbBot.setEnabled(true);
                                txtBotLines.setEnabled(true);
                                lblBotLines.setEnabled(true);
                            }
                            else
                            {
                                cbRegions.setEnabled(false);
                                cbEntire.setEnabled(false);
                                cbTop.setEnabled(false);
                                txtTopLines.setEnabled(false);
                                lblTopLines.setEnabled(false);
                                cbBot.setEnabled(false);
                                txtBotLines.setEnabled(false);
                                lblBotLines.setEnabled(false);
                            }
                        }
                        else if (source == cbRegions)
                        {
                            // Choosing regions enables both region rows, and choosing the entire
                            // screen disables them, as their counts are not read for a
                            // whole-screen capture.
                            cbTop.setEnabled(true);
                            txtTopLines.setEnabled(true);
                            lblTopLines.setEnabled(true);
                            cbBot.setEnabled(true);
                            txtBotLines.setEnabled(true);
                            lblBotLines.setEnabled(true);
                        }
                        else if (source == cbEntire)
                        {
                            cbTop.setEnabled(false);
                            txtTopLines.setEnabled(false);
                            lblTopLines.setEnabled(false);
                            cbBot.setEnabled(false);
                            txtBotLines.setEnabled(false);
                            lblBotLines.setEnabled(false);
                        }
                        else if (source == cbTop)
                        {
                            // Checking a region enables its count and resets it to "1". Unchecking
                            // disables it but keeps its text, which actionPerformed does not read
                            // for an unchecked region.
                            if (cbTop.getState() == true)
                            {
                                txtTopLines.setEnabled(true);
                                txtTopLines.setText("1");
                                lblTopLines.setEnabled(true);
                            }
        
                            else
                            {
                                txtTopLines.setEnabled(false);
                                lblTopLines.setEnabled(false);
                            }
                        }
        
                        else if (source == cbBot)
                        {
        
                            if (cbBot.getState() == true)
                            {
                                txtBotLines.setEnabled(true);
                                txtBotLines.setText("1");
                                lblBotLines.setEnabled(true);
                            }
        
                            else
                            {
                                txtBotLines.setEnabled(false);
                                lblBotLines.setEnabled(false);
                            }
                        }
                    }
                }
                /**
                 * Row counts are read when OK is pressed, so a commit here only marks the editor
                 * changed.
                 */
                public void commitData(int id)
                {
                    tab.sdp.gui.changed = true;
                }
            }
        
            /**
             * Counts the unprotected fields in a field list by walking GetFirstField and
             * GetNextField. The walk stops after GetFieldCount steps or when no next field comes
             * back, whichever happens first.
             */
            private int getNumInpFields(ECLFieldList eCLFieldList) 
            {
                ECLField tmpECLField = null;
                int numInputFields = 0;
                tmpECLField = eCLFieldList.GetFirstField(0);
                int i = 0;
                while (i < eCLFieldList.GetFieldCount() && tmpECLField != null)
                {
                    //count only unprotected (input) fields
                    if (tmpECLField.IsProtected() == false)
                    {
                         numInputFields++;
                    }
            
                    tmpECLField = eCLFieldList.GetNextField(tmpECLField, 0);
                    i++;
                }
                return numInputFields;
            }

            /**
             * sdp must be set before initDP, because every detail panel reads the message loader
             * through sdp.gui while it is built.
             */
            protected DescTab(SDP currSDP)
            {
                sdp = currSDP;
                initDP();
            }

      /**
       * Shows the detail card matching the selected entry's name prefix, updates the status bar
       * and binds the card to the descriptor at index i. The general card reads from the screen
       * description instead of from the list. An entry matching none of the four prefixes leaves
       * the card and the status bar unchanged.
       */
      protected void fillFields(String the_str, int i) {
        if (the_str.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_STRING_NAME"))) {
          clDesc.show(pnlDescDtls,"str");
          sdp.gui.pSB.setSBMsg(sdp.gui.nls.get("KEY_MACGUI_SB_STRINGS"));
          pnlStrDtls.fillFields((ECLSDString)chcDescId.getDesc(i));
        }
        else if (the_str.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_CURSOR_NAME"))) {
          clDesc.show(pnlDescDtls,"cur");
          sdp.gui.pSB.setSBMsg(sdp.gui.nls.get("KEY_MACGUI_SB_CURSOR"));
          pnlCurDtls.fillFields((ECLSDCursor)chcDescId.getDesc(i));
        }
        else if (the_str.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_ATTRIB_NAME"))) {
          clDesc.show(pnlDescDtls,"att"); 
          sdp.gui.pSB.setSBMsg(sdp.gui.nls.get("KEY_MACGUI_SB_ATTRIBUTES"));
          pnlAttDtls.fillFields((ECLSDAttrib)chcDescId.getDesc(i));
        }
        else if (the_str.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_GENERAL_NAME"))) {
          clDesc.show(pnlDescDtls,"gen"); 
          sdp.gui.pSB.setSBMsg(sdp.gui.nls.get("KEY_MACGUI_SB_GENERAL2"));
          pnlGenDtls.fillFields();
        }
      } // fillFields()

      /**
       * Rebuilds the descriptor choice from a screen description: strings in model order, then the
       * cursor if present, then attributes, then four canned entries, the first of which is the
       * general descriptor's entry. Because removeAllDesc resets the counters, names restart at 1,
       * so strings at (1,1) and (5,10) become the string prefix plus 1(1,1) and 2(5,10). A screen
       * with no descriptors opens on the general card.
       */
      protected void setMacro(ECLScreenDesc the_msd) {
        String the_str = "";

        currECLScreenDesc = the_msd;
        chcDescId.removeAllDesc();
        Vector v = currECLScreenDesc.GetSDStrings();
        if (v != null) {
          int sCount = v.size();
          for (int i=0; i<sCount; i++) {
            ECLSDString myECLSDString= (ECLSDString)v.elementAt(i);
            int row = myECLSDString.GetSRow();
            int col = myECLSDString.GetSCol();
            the_str = chcDescId.getNewPrefix(STRING_DESC);
            the_str = the_str + "(" + Integer.toString(row) + "," +
                     Integer.toString(col) + ")";
            chcDescId.addDesc(the_str,myECLSDString);
          }
        }
		ECLSDCursor myECLSDCursor= currECLScreenDesc.GetSDCursor();
		if(myECLSDCursor!=null)
		{
          the_str = sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_CURSOR_NAME"); 
          chcDescId.addDesc(the_str,myECLSDCursor);
        }
        Vector v1 = currECLScreenDesc.GetSDAttribs();
        if (v1 != null) {
          int aCount = v1.size();
          for (int i=0; i<aCount; i++) {
            ECLSDAttrib myECLSDAttrib = (ECLSDAttrib)v1.elementAt(i);
            the_str = chcDescId.getNewPrefix(ATTRIBUTE_DESC);
            int row = myECLSDAttrib.GetRow();
            int col = myECLSDAttrib.GetCol();
            the_str = the_str + "(" + Integer.toString(row) + "," +
                Integer.toString(col) + ")";
            chcDescId.addDesc(the_str,myECLSDAttrib);
          }
        }
        // Add New General Descriptor
        chcDescId.addCanned("KEY_MACGUI_CHC_NEW_GENERAL_NAME");
        // Add New String Descriptor
        chcDescId.addCanned("KEY_MACGUI_CHC_NEW_STRING_DESC");
        // Add New Cursor Descriptor
        chcDescId.addCanned("KEY_MACGUI_CHC_NEW_CURSOR_DESC");
        // Add New Attribute Descriptor
        chcDescId.addCanned("KEY_MACGUI_CHC_NEW_ATTRIB_DESC");
        // Select the first entry
        chcDescId.select(0);
        fillFields(new String(chcDescId.getSelectedItem()),chcDescId.getSelectedIndex());
      } // setMacro()

      /**
       * Box selections apply only to a string descriptor. They go to the string card when a string
       * entry is selected and are dropped otherwise.
       */
      public void boxSelected(ScreenEvent se) {
        if (new String(chcDescId.getSelectedItem()).startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_STRING_NAME")))
          pnlStrDtls.boxSelected(se);
      } // boxSelected()

        public void actionPerformed(ActionEvent ae) {
            if(ae.getSource() instanceof Button) { 

        // Delete Button was clicked
        if(ae.getSource()==btnDel) {
          // The general entry cannot be deleted. After confirmation, the selected descriptor is
          // removed from the screen description according to its prefix and its entry is dropped.
          // setMacro then rebuilds the whole list, renumbering the remaining names, and the first
          // entry is shown.
          String the_str = new String(chcDescId.getSelectedItem());
          // the general descriptor cannot be deleted
          if (the_str.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_GENERAL_NAME")))
            return;
          int rc = MacroScreensGUI.confirm(sdp.gui.nls.get("KEY_WARNING"),sdp.gui.nls.get("KEY_MACGUI_STR_CONFIRM_DEL_DESC"));
          requestFocus();
          // A CONFIRM_NO from the confirm dialog leaves the descriptor and the list unchanged.
          if (rc == CONFIRM_NO)
            return;
          if (the_str.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_STRING_NAME"))) {
            ECLSDString myECLSDString = (ECLSDString)chcDescId.getDesc(chcDescId.getSelectedIndex());
            currECLScreenDesc.RemoveDescriptor(myECLSDString);
          }
          else if (the_str.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_CURSOR_NAME"))) {
            ECLSDCursor myECLSDCursor = (ECLSDCursor)chcDescId.getDesc(chcDescId.getSelectedIndex());
            currECLScreenDesc.RemoveDescriptor(myECLSDCursor);
          }
          else if (the_str.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_ATTRIB_NAME"))) {
            ECLSDAttrib myECLSDAttrib = (ECLSDAttrib)chcDescId.getDesc(chcDescId.getSelectedIndex());
            currECLScreenDesc.RemoveDescriptor(myECLSDAttrib);
          }
          chcDescId.removeDesc(the_str);
          setMacro(currECLScreenDesc);
          chcDescId.select(0);
          fillFields(chcDescId.getSelectedItem(),chcDescId.getSelectedIndex());
          return;
        }

        // AutoCapture Button was clicked
		if(ae.getSource()==btnAutoCapture && sdp.gui.ps != null){
		// call dialog using ACP panel as the main panel
			MacroDialog autocapture = new MacroDialog(sdp.gui.frm,sdp.gui.nls.get("KEY_MACGUI_DLG_AUTOCAPTURE"),MacroPanel.BUTTONS_OKCANCEL,false,true);
			// Auto-capture needs a presentation space. The ACP panel listens to the dialog's own
			// OK and Cancel buttons, so capturing and disposing happen in ACP.actionPerformed.
			// Once display() returns, the card is refilled for whichever entry is then selected.
			ACP acp = new ACP(this,autocapture);
			autocapture.setMainPanel(acp);
			autocapture.getOkYesButton().addActionListener(acp);
			autocapture.getCancelNoButton().addActionListener(acp);	  		    
			autocapture.display();
			autocapture.dispose();
			requestFocus();
			fillFields(new String(chcDescId.getSelectedItem()),chcDescId.getSelectedIndex());
		}
	}
      } // actionPerformed

      /**
       * Selecting a canned "new" entry creates the descriptor in the model and an entry for it,
       * which createDesc selects. A new string defaults to type 2 with the text "*". Only one
       * cursor descriptor may exist, so choosing "new cursor" when one exists just selects the
       * existing cursor entry. In every case the card for the resulting selection is then shown.
       */
      public void itemStateChanged(ItemEvent ie) {
				sdp.gui.changed = true;
       
        if(ie.getSource() instanceof HODChoice) { 
          if(( HODChoice )ie.getSource() == chcDescId) {
         String the_str = new String(chcDescId.getSelectedItem());
            if (the_str.compareTo(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_STRING_DESC")) == 0) {
              // Add New String Descriptor
              ECLSDString myECLSDString = new ECLSDString();
             
              myECLSDString.SetStringType( 2 );
              String wildCardString = "*";
              myECLSDString.SetString( wildCardString );   
              currECLScreenDesc.AddDescriptor(myECLSDString);
              chcDescId.createDesc(myECLSDString);
            }
            else if (the_str.compareTo(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_CURSOR_DESC")) == 0) {
              // Add New Cursor Descriptor
              if (currECLScreenDesc.GetSDCursor() != null) {
                int dCount = chcDescId.getItemCount();
                for (int i=0; i<dCount; i++) {
                  if (new String(chcDescId.getItem(i)).startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_CURSOR_NAME")))
                    chcDescId.select(i);
                }
              }
              else {
                ECLSDCursor myECLSDCursor = new ECLSDCursor();
                currECLScreenDesc.AddDescriptor(myECLSDCursor);
                chcDescId.createDesc(myECLSDCursor);
              }
            }
             else if (the_str.compareTo(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_ATTRIB_DESC")) == 0) {
              // Add New Attrib Descriptor
              ECLSDAttrib myECLSDAttrib = new ECLSDAttrib();
              currECLScreenDesc.AddDescriptor(myECLSDAttrib);
              chcDescId.createDesc(myECLSDAttrib);
            }

            fillFields(chcDescId.getSelectedItem() ,chcDescId.getSelectedIndex());
          }
        }
      } // itemStateChanged
    
/**
 * Builds the selector row (label, choice, delete button and auto-capture button) and the card
 * panel. The card keys given here are the ones fillFields shows.
 */
private void initDP() {
        pnlDescId = new Panel(new FlowLayout(FlowLayout.LEFT));
        chcDescId = new DescId( this,200 );
        chcDescId.addItemListener(this);
        // Add in AutoCapture button
        btnAutoCapture = new Button(sdp.gui.nls.get("KEY_MACGUI_BTN_AUTOCAPTURE"));
        btnAutoCapture.addActionListener(this);
        btnDel = new Button(sdp.gui.nls.get("KEY_MACGUI_BTN_DELETE"));
        btnDel.addActionListener(this);
        pnlDescId.add(new Label(sdp.gui.nls.get("KEY_MACGUI_LBL_DESCRIPTOR")));
        pnlDescId.add(chcDescId);
        pnlDescId.add(btnDel);
        pnlDescId.add(btnAutoCapture);

        clDesc = new CardLayout(3,3);
        pnlDescDtls = new Panel(clDesc);
        pnlStrDtls = new DSP(this);
        pnlDescDtls.add("str",pnlStrDtls);
        pnlCurDtls = new DCP(this);
        pnlDescDtls.add("cur",pnlCurDtls);
        pnlAttDtls = new DAP(this);
        pnlDescDtls.add("att",pnlAttDtls);
        pnlGenDtls = new DGP(this);
        pnlDescDtls.add("gen",pnlGenDtls);

        setLayout(new BorderLayout());
        add(pnlDescId,"North");
        add(pnlDescDtls,"South");
      }
			
		    ////DescTab
		} // DescTab

    /**
     * The Actions tab: a choice of the current screen's actions plus ten "new action" entries, a
     * delete button, an order button and one detail card per action kind. For the real actions,
     * positions in the choice, in ActId.vAction and in currMacroActions agree.
     */
    protected static class ActTab extends Panel implements ActionListener, ItemListener {
      private SDP sdp;
      /**
       * The screen's action list, bound by setMacro. Adding, deleting or reordering an action
       * changes both this list and chcActionId.
       */
      protected MacroActions currMacroActions;
      protected ActId chcActionId;
      private Panel pnlActionId;
      private Button btnDel;
      private Button btnOrder;
      private Panel pnlActionsDtls;
      private CardLayout clActions;
      private AIP pnlInputDtls;
      private AEP pnlExtractDtls;
      private APP pnlPromptDtls;
      private AMP pnlMessageDtls;
      private ATP pnlTraceDtls;
      private APausePanel pnlPauseDtls;
      private AXferPanel pnlXferDtls;
      private ACWPanel pnlCWDtls;
      private AMouseClickPanel pnlMouseDtls;
      private ABoxSelectPanel pnlBoxSelectDtls;

            protected static class ActId extends HODChoice {
                private ActTab actTab;
                /**
                 * Also the base of the type codes that getNewPrefix accepts: TOTAL_CANNED for
                 * input up to TOTAL_CANNED + 9 for box select, matching INPUT_ACTION through
                 * BOX_ACTION. It equals the number of canned entries ActTab.setMacro adds.
                 */
                protected final int TOTAL_CANNED = 10;
                private Vector vAction;
                /**
                 * Count of canned entries; every insert goes to getItemCount() - nNumCanned, ahead
                 * of them.
                 */
                private int nNumCanned;
                private int nextInputId = 1;
                private int nextExtractId = 1;
                private int nextPromptId = 1;
                private int nextMessageId = 1;
                private int nextTraceId = 1;
                private int nextPauseId = 1;
                private int nextXferId = 1;
                private int nextCWId = 1;
                private int nextMouseId = 1;
                private int nextBoxId = 1;
                private String inpPrefixName;
                private String extPrefixName;
                private String prmPrefixName;
                private String msgPrefixName;
                private String trcPrefixName;
                private String psePrefixName;
                private String xfrPrefixName;
                private String cwPrefixName;
                private String msePrefixName;
                private String boxPrefixName;

                /**
                 * Constructor.
                 * @param actTab The parent tab.
                 * @param length The size passed on to the HODChoice constructor.
                 */
                protected ActId(ActTab actTab, int length) {
                    super(length, false);
                    this.actTab = actTab;
                    vAction = new Vector();
                }

                /**
                 * Inserts an input action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(MacroActionInput action) {
                    // Names an input action by the next input number and its row and column,
                    // inserts it before the canned entries and selects it.
                    int i = getItemCount();
                    int row = action.getRow();
                    int col = action.getCol();
                    String name = getNewPrefix(TOTAL_CANNED);
                    name += "(" + Integer.toString(row) + ","
                            + Integer.toString(col) + ")";

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts an extract action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(
                        MacroActionExtract action) {
                    int i = getItemCount();
                    int srow = action.getSRow();
                    int scol = action.getSCol();
                    int erow = action.getERow();
                    int ecol = action.getECol();
                    // Extract names carry both corners: an action from (2,3) to (4,5) with the
                    // counter at 1 gets the extract prefix plus "1(2,3),(4,5)".
                    String name = getNewPrefix(TOTAL_CANNED + 1);
                    name += "(" + Integer.toString(srow) + ","
                            + Integer.toString(scol) + ")" + ",("
                            + Integer.toString(erow) + "," + Integer.toString(ecol)
                            + ")";

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts a prompt action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(
                        MacroActionPrompt action) {
                    int i = getItemCount();
                    int row = action.getRow();
                    int col = action.getColumn();
                    String name = getNewPrefix(TOTAL_CANNED + 2);
                    name += "(" + Integer.toString(row) + ","
                            + Integer.toString(col) + ")";

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts a message action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(
                        MacroActionMessage action) {
                    // A message action with no text first gets the localized default written into
                    // it, so the label and the model agree. Text longer than 15 characters shows
                    // its first 14; text of 15 or fewer shows whole, and empty text gives "()". A
                    // 20-character message therefore shows 14 characters.
                    int i = getItemCount();
                    String message = action.getMessage();

                    if (message == null) {
                        message = new String(actTab.sdp.gui.nls
                                .get("KEY_MACGUI_MESSAGE_TAB"));
                        action.setMessage(message);
                    }

                    String name = getNewPrefix(TOTAL_CANNED + 3);
                    int l = 0;

                    if (message != null) {
                        l = message.length();
                    }

                    if (l > 15) {
                        name += "(" + message.substring(0, 14) + ")";
                    } else if (l > 0) {
                        name += "(" + message.substring(0, l) + ")";
                    } else {
                        name += "()";
                    }

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts a pause action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(
                        MacroActionPause action) {
                    int i = getItemCount();
                    // The label shows the timeout as decimal text, for example "(1000)" for 1000,
                    // using the same 15/14 length rule.
                    String timeout = String
                            .valueOf(action.getTimeout());
                    String name = getNewPrefix(TOTAL_CANNED + 5);
                    int l = 0;

                    if (timeout != null) {
                        l = timeout.length();
                    }

                    if (l > 15) {
                        name += "(" + timeout.substring(0, 14) + ")";
                    } else if (l > 0) {
                        name += "(" + timeout.substring(0, l) + ")";
                    } else {
                        name += "()";
                    }

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts a box select action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(
                        MacroActionBoxSelect action) {
                    int i = getItemCount();
                    // The label joins the four corners with commas, such as "2,1,10,80", cut to 14
                    // characters when longer than 15.
                    String selectTxt = action.getSRow() + ","
                            + action.getSCol() + "," + action.getERow()
                            + "," + action.getECol();

                    String name = getNewPrefix(TOTAL_CANNED + 9);
                    int l = 0;

                    if (selectTxt != null) {
                        l = selectTxt.length();
                    }

                    if (l > 15) {
                        name += "(" + selectTxt.substring(0, 14) + ")";
                    } else if (l > 0) {
                        name += "(" + selectTxt.substring(0, l) + ")";
                    } else {
                        name += "()";
                    }

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts a mouse click action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(
                        MacroActionMouseClick action) {
                    int i = getItemCount();

                    // The label text is "row,col", for example "5,20".
                    String mouseClickTxt = String
                            .valueOf(action.getRow())
                            + ","
                            + String.valueOf(action.getCol());

                    String name = getNewPrefix(TOTAL_CANNED + 8);
                    int l = 0;

                    if (mouseClickTxt != null) {
                        l = mouseClickTxt.length();
                    }

                    if (l > 15) {
                        name += "(" + mouseClickTxt.substring(0, 14) + ")";
                    } else if (l > 0) {
                        name += "(" + mouseClickTxt.substring(0, l) + ")";
                    } else {
                        name += "()";
                    }

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts a comm wait action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(
                        MacroActionCommWait action) {
                    int i = getItemCount();
                    // The label text is the timeout, with the same length rule.
                    String cwTxt = String.valueOf(action
                            .getTimeout());

                    String name = getNewPrefix(TOTAL_CANNED + 7);
                    int l = 0;

                    if (cwTxt != null) {
                        l = cwTxt.length();
                    }

                    if (l > 15) {
                        name += "(" + cwTxt.substring(0, 14) + ")";
                    } else if (l > 0) {
                        name += "(" + cwTxt.substring(0, l) + ")";
                    } else {
                        name += "()";
                    }

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts an xfer action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(
                        MacroActionXfer action) {
                    int i = getItemCount();
                    // String.valueOf turns a null PC file name into the text "null", so a null
                    // name still gives a non-empty label.
                    String pcFileName = String.valueOf(action
                            .getPCFile());
                    String name = getNewPrefix(TOTAL_CANNED + 6);
                    int l = 0;

                    if (pcFileName != null) {
                        l = pcFileName.length();
                    }

                    if (l > 15) {
                        name += "(" + pcFileName.substring(0, 14) + ")";
                    } else if (l > 0) {
                        name += "(" + pcFileName.substring(0, l) + ")";
                    } else {
                        name += "()";
                    }

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts a trace action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(
                        MacroActionTrace action) {
                    int i = getItemCount();
                    String traceData = action.getTraceData();

                    // Follows the same default-then-label rule as messages, using the localized
                    // trace default.
                    if (traceData == null) {
                        traceData = new String(actTab.sdp.gui.nls
                                .get("KEY_MACGUI_TRACE_TAB"));
                        action.setTraceData(traceData);
                    }

                    String name = getNewPrefix(TOTAL_CANNED + 4);
                    int l = 0;

                    if (traceData != null) {
                        l = traceData.length();
                    }

                    if (l > 15) {
                        name += "(" + traceData.substring(0, 14) + ")";
                    } else if (l > 0) {
                        name += "(" + traceData.substring(0, l) + ")";
                    } else {
                        name += "()";
                    }

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts a "No Actions Defined" string on the ActId if it has no actions.
                 */
                protected synchronized void createNullAction() {
                    // When only canned entries remain, a placeholder goes in at index 0 (item
                    // count minus canned count) and is selected. It has no action behind it.
                    int i = getItemCount();

                    if (i <= nNumCanned) {
                        String name = new String(actTab.sdp.gui.nls
                                .get("KEY_MACGUI_STR_NO_ACTIONS_DEFINED"));
                        super.insert(name, i - nNumCanned);
                        select(name);
                    }
                }

                /**
                 * Removes the "No Actions Defined" string from the ActId.
                 */
                protected synchronized void removeNullAction() {
                    // Removes the placeholder once anything besides canned entries is present. The
                    // exception raised when the placeholder is not in the list is ignored.
                    int i = getItemCount();

                    if (i > nNumCanned) {
                        try {
                            super.remove(new String(actTab.sdp.gui.nls
                                    .get("KEY_MACGUI_STR_NO_ACTIONS_DEFINED")));
                        } catch (IllegalArgumentException iae) {
                        }
                    }
                }

                /**
                 * Adds a canned item to the ActId.
                 * @param actKey The key of the item to add.
                 */
                protected synchronized void addCanned(String actKey) {
                    // Appends a localized entry at the end and counts it as canned.
                    add(actTab.sdp.gui.nls.get(actKey));
                    nNumCanned++;
                }

                /**
                 * Adds a MacroAction to the ActId.
                 * @param name The name of the action.
                 * @param action The MacroAction to add.
                 */
                protected synchronized void addAction(String name,
                        MacroAction action) {
                    // Inserts before the canned entries without selecting; setMacro loads actions
                    // this way in model order.
                    int i = getItemCount();
                    insertAction(name, action, i - nNumCanned);
                }

                /**
                 * Gets the MacroAction at the specified index.
                 * @param index The index of the desired MacroAction.
                 * @return The MacroAction.
                 */
                protected synchronized MacroAction getAction(int index) {
                    // Returns null for an index outside the vector, for example -1 when nothing is
                    // selected.
                    MacroAction action = null;

                    if ((index >= 0) && (index < vAction.size())) {
                        action = (MacroAction) (vAction.elementAt(index));
                    }

                    return (action);
                }

                /**
                 * Moves the specified MacroAction up.
                 * @param index The index of the Action to move up.
                 */
                protected synchronized void moveActionUp(int index) {
                    // Moves the action up one place by removing it and reinserting it at index-1;
                    // the caller must check that index > 0. Only the choice and the vector move
                    // here; OD reorders the model list itself.
                    String name = new String(getItem(index));
                    insertAction(name, removeAction(name), index - 1);
                }

                /**
                 * Moves the specified MacroAction down.
                 * @param index The index of the Action to move down.
                 */
                protected synchronized void moveActionDown(int index) {
                    // Moves the action down by reinserting it at index+1; the caller checks that a
                    // next action exists.
                    String name = new String(getItem(index));
                    insertAction(name, removeAction(name), index + 1);
                }

                /**
                 * Deletes the specified MacroAction.
                 * @param name The name of the Action to delete.
                 * @return The MacroAction.
                 */
                protected synchronized MacroAction removeAction(String name) {
                    // Searches from the last item back for the exact name, takes the vector
                    // element at that index and then removes the name from the choice.
                    // getNewPrefix keeps names unique, so the last match is the only match.
                    MacroAction action;
                    int i = getItemCount();

                    for (i--; 
                            ((i >= 0) && (((new String(getItem(i)))
                                            .compareTo(name)) != 0));
                            i--)
                        ;

                    action = null;
                    if ((i >= 0) && (i < vAction.size())) {
                        action = (MacroAction) (vAction.elementAt(i));
                        vAction.removeElementAt(i);
                    }

                    super.remove(name);

                    return (action);
                }

                protected synchronized void resetPrefixes() {
                    nextInputId = 1;
                    nextExtractId = 1;
                    nextPromptId = 1;
                    nextMessageId = 1;
                    nextTraceId = 1;
                    nextPauseId = 1;
                    nextXferId = 1;
                    nextCWId = 1;
                    nextMouseId = 1;
                    nextBoxId = 1;
                }

                /**
                 * Removes all actions from the ActId
                 */
                protected synchronized void removeAllActions() {
                    // Clears the choice, the vector and the canned count and resets every counter.
                    // setMacro then adds everything back, so names restart at 1 on each load.
                    vAction.removeAllElements();
                    super.removeAll();
                    nNumCanned = 0;
                    resetPrefixes();
                }

                /**
                 * Inserts the specified action at the specified index.
                 * @param name The name of the Action.
                 * @param action The MacroAction to insert.
                 * @param index The index to insert at.
                 */
                protected synchronized void insertAction(String name,
                        MacroAction action, int index) {
                    // Performs the same aligned insert as DescId.insertDesc: choice and vector at
                    // the same index, with the vector padded with nulls first when it is too
                    // short.
                    super.insert(name, index);

                    if (vAction.size() < (index + 1)) {
                        vAction.setSize(index + 1);
                    }

                    vAction.insertElementAt(action, index);
                }

                /**
                 * Replaces the position after the first "(": a name ending in "1(3,5)", given "7"
                 * and "2", becomes one ending in "1(7,2)".
                 */
                private String modifyActionName(String name, String str1,
                        String str2) {
                    String retVal = "";
                    retVal = name.substring(0, name.indexOf("(") + 1);
                    retVal += str1 + "," + str2 + ")";

                    return (retVal);
                }

                /**
                 * Rebuilds both pairs: a name ending in "1(1,1),(-1,-1)", given 2, 3, 4 and 5,
                 * becomes one ending in "1(2,3),(4,5)", because everything after the first "(" is
                 * discarded.
                 */
                protected String modifyActionName(String name, String str1,
                        String str2, String str3, String str4) {
                    String retVal = "";
                    retVal = name.substring(0, name.indexOf("(") + 1);
                    retVal += str1 + "," + str2 + ")";
                    retVal += ",(" + str3 + "," + str4 + ")";

                    return (retVal);
                }

                /**
                 * Replaces the bracketed text with str, cut to its first 14 characters when longer
                 * than 15, the same rule createAction uses.
                 */
                protected String modifyActionName(String name, String str) {
                    String retVal = "";
                    retVal = name.substring(0, name.indexOf("(") + 1);

                    int l = str.length();

                    if (l > 15) {
                        retVal += str.substring(0, 14) + ")";
                    } else {
                        retVal += str.substring(0, l) + ")";
                    }

                    return (retVal);
                }

                /**
                 * Renames the selected action.
                 * @param str1 The first part of the name.
                 * @param str2 The second part of the name.
                 */
                protected void renameAction(String str1, String str2) {
                    // Each renameAction form keeps the entry at its index: removeAction returns
                    // the action, insertAction puts it back under the new name, and that name is
                    // selected.
                    String name = getSelectedItem();
                    int index = getSelectedIndex();
                    String newName = modifyActionName(name, str1, str2);

                    insertAction(newName, removeAction(name), index);
                    select(newName);
                }

                /**
                 * Renames the selected action.
                 * @param str1 The first part of the name.
                 * @param str2 The second part of the name.
                 * @param str3 The third part of the name.
                 * @param str4 The fourth part of the name.
                 */
                protected void renameAction(String str1, String str2,
                        String str3, String str4) {
                    String name = getSelectedItem();
                    int index = getSelectedIndex();
                    String newName = modifyActionName(name, str1, str2, str3, str4);

                    insertAction(newName, removeAction(name), index);
                    select(newName);
                }

                /**
                 * Renames the selected action.
                 * @param str The name.
                 */
                protected void renameAction(String str) {
                    String name = getSelectedItem();
                    int index = getSelectedIndex();
                    String newName = modifyActionName(name, str);

                    insertAction(newName, removeAction(name), index);
                    select(newName);
                }

                /**
                 * Finds if an action prefix has occurred.
                 * @param prefix The prefix to check for.
                 * @return The index of the prefix.
                 */
                protected int getPrefixIndex(String prefix) {
                    // Returns the index of the first item whose text before its first "(" equals
                    // prefix, or -1. getNewPrefix uses it to skip numbers already shown.
                    int max = getItemCount();
                    int i;
                    String name;
                    String aName;
                    int index;

                    for (i = 0; i < max; i++) {
                        name = new String(getItem(i));
                        index = name.indexOf((int) '(');

                        if (index != -1) {
                            aName = new String(name.substring(0, index));
                        } else {
                            aName = new String(name);
                        }

                        if (aName.compareTo(prefix) == 0) {
                            return (i);
                        }
                    }

                    return (-1);
                }

                /**
                 * Returns prefix plus counter for the type code, incrementing the counter until
                 * getPrefixIndex reports the name unused. With entries numbered 1 and 2 and the
                 * counter at 1, it returns number 3 and leaves the counter at 4. The prefixes load
                 * on first use.
                 */
                protected String getNewPrefix(int type) {
                    String name = null;

                    if (inpPrefixName == null) {
                        inpPrefixName = new String(actTab.sdp.gui.nls
                                .get("KEY_MACGUI_CHC_NEW_INPUT_NAME"));
                        extPrefixName = new String(actTab.sdp.gui.nls
                                .get("KEY_MACGUI_CHC_NEW_EXTRACT_NAME"));
                        prmPrefixName = new String(actTab.sdp.gui.nls
                                .get("KEY_MACGUI_CHC_NEW_PROMPT_NAME"));
                        msgPrefixName = new String(actTab.sdp.gui.nls
                                .get("KEY_MACGUI_CHC_NEW_MESSAGE_NAME"));
                        trcPrefixName = new String(actTab.sdp.gui.nls
                                .get("KEY_MACGUI_CHC_NEW_TRACE_NAME"));
                        psePrefixName = new String(actTab.sdp.gui.nls
                                .get("KEY_MACGUI_CHC_NEW_PAUSE_NAME"));
                        xfrPrefixName = new String(actTab.sdp.gui.nls
                                .get("KEY_MACGUI_CHC_NEW_XFER_NAME"));
                        cwPrefixName = new String(actTab.sdp.gui.nls
                                .get("KEY_MACGUI_CHC_NEW_CW_NAME"));
                        msePrefixName = new String(actTab.sdp.gui.nls
                                .get("KEY_MACGUI_CHC_NEW_MOUSE_NAME"));
                        boxPrefixName = new String(actTab.sdp.gui.nls
                                .get("KEY_MACGUI_CHC_NEW_BOX_NAME"));
                    }

                    do {
                        if (type == TOTAL_CANNED) { // Input
                            name = new String(inpPrefixName
                                    + Integer.toString(nextInputId));
                            nextInputId++;
                        } else if (type == (TOTAL_CANNED + 1)) { // Extract
                            name = new String(extPrefixName
                                    + Integer.toString(nextExtractId));
                            nextExtractId++;
                        } else if (type == (TOTAL_CANNED + 2)) { // Prompt
                            name = new String(prmPrefixName
                                    + Integer.toString(nextPromptId));
                            nextPromptId++;
                        } else if (type == (TOTAL_CANNED + 3)) { // Message
                            name = new String(msgPrefixName
                                    + Integer.toString(nextMessageId));
                            nextMessageId++;
                        } else if (type == (TOTAL_CANNED + 5)) { // Pause
                            name = new String(psePrefixName
                                    + Integer.toString(nextPauseId));
                            nextPauseId++;
                        } else if (type == (TOTAL_CANNED + 9)) { // Box Select
                            name = new String(boxPrefixName
                                    + Integer.toString(nextBoxId));
                            nextBoxId++;
                        } else if (type == (TOTAL_CANNED + 8)) { // Mouse Click
                            name = new String(msePrefixName
                                    + Integer.toString(nextMouseId));
                            nextMouseId++;
                        } else if (type == (TOTAL_CANNED + 7)) { // Comm Wait
                            name = new String(cwPrefixName
                                    + Integer.toString(nextCWId));
                            nextCWId++;
                        } else if (type == (TOTAL_CANNED + 6)) { // Xfer
                            name = new String(xfrPrefixName
                                    + Integer.toString(nextXferId));
                            nextXferId++;
                        } else if (type == (TOTAL_CANNED + 4)) { // Trace
                            name = new String(trcPrefixName
                                    + Integer.toString(nextTraceId));
                            nextTraceId++;
                        }
                    } while (getPrefixIndex(name) != -1);

                    return (name);
                }
            }

			//action input panel
			/////////////////////////////////////////////////////////////////////////////////////////
			//
			//					A C T I O N  I N P U T  P A N E L
			//
			/////////////////////////////////////////////////////////////////////////////////////////
			protected static class AIP extends Panel
			implements ActionListener, ItemListener, MacroGUIUpdateListener {

				//instance variables
				//------------------

				private ActTab tab;

				/**
				 * Ids 50 to 52 for the row, column and text fields, tested in commitData.
				 */
				private final int FLD_TXTSR= 50;
				private final int FLD_TXTSC= 51;
				private final int FLD_TXTTEXT= 52;

				/**
				 * Null while the placeholder is shown; fillFields(null) then disables the whole
				 * card.
				 */
				protected MacroActionInput currMacroActionInput;

				//gui
				private GridBagLayout gbLayout;
				private MacroGUITextField txtSR;
				private MacroGUITextField txtSC;
				private MacroGUITextField txtText;
				private Button btnIns;

				//action key mnemonics
				private List lstKeys;

				//check box: Translate AID Keys
				private Checkbox ckXlateAid;

				//check box: Move Cursor to End of String
				private Checkbox ckMoveToEnd;

				//constructor
				//***********
				protected AIP( ActTab tab ) {
					super();
					this.tab = tab;

					//locate window components appropriately
					gbLayout = new GridBagLayout();

					//initialize fields and buttons
					txtSR = new MacroGUITextField( "", 5, FLD_TXTSR, true, false, tab.sdp.gui.nls );
					txtSR.addMacroGUIUpdateListener( this );
					txtSC = new MacroGUITextField( "", 5, FLD_TXTSC, true, false, tab.sdp.gui.nls );
					txtSC.addMacroGUIUpdateListener( this );
					txtText = new MacroGUITextField( "", 256, FLD_TXTTEXT, false, false, tab.sdp.gui.nls );
					txtText.setColumns( 44 );
					txtText.addMacroGUIUpdateListener( this );
					// A three-row list of key mnemonics; the insert button appends the selected
					// one to the text.
					lstKeys = new List( 3 );
					initFunctionList();
					btnIns = new Button( tab.sdp.gui.nls.get("KEY_MACGUI_BTN_INSERT_ACTION") );
					btnIns.addActionListener( this );

					//initialize checkboxes
					ckXlateAid = new Checkbox( tab.sdp.gui.nls.get("KEY_MACGUI_CK_XLATE_AID_KEYS") );
					ckXlateAid.addItemListener( this );
					ckMoveToEnd = new Checkbox( tab.sdp.gui.nls.get("KEY_MACGUI_CK_MOVETOEND") );
					ckMoveToEnd.addItemListener( this );

					//once all components are created, add to GB layout
					setLayout( gbLayout );
					MacroScreensGUI.addComponent( this, gbLayout, new Label( tab.sdp.gui.nls.get("KEY_MACGUI_LBL_ROW") ), 0, 0, GridBagConstraints.WEST );
					MacroScreensGUI.addComponent( this, gbLayout, txtSR, 1, 0, GridBagConstraints.WEST );
					MacroScreensGUI.addComponent( this, gbLayout, new Label( tab.sdp.gui.nls.get("KEY_MACGUI_LBL_COL") ), 3, 0, GridBagConstraints.EAST );
					MacroScreensGUI.addComponent( this, gbLayout, txtSC, 4, 0, GridBagConstraints.WEST );
					MacroScreensGUI.addComponent( this, gbLayout, new Label( tab.sdp.gui.nls.get("KEY_MACGUI_LBL_STRING") ), 0, 1, GridBagConstraints.WEST );
					MacroScreensGUI.addComponent( this, gbLayout, txtText,  1, 1, 0, 1, GridBagConstraints.WEST );
					MacroScreensGUI.addComponent( this, gbLayout, new Label( tab.sdp.gui.nls.get("KEY_MACGUI_LBL_ACTIONKEYS") ), 0, 2, GridBagConstraints.WEST );
					MacroScreensGUI.addComponent( this, gbLayout, lstKeys, 1, 2, 2, 3, GridBagConstraints.NORTHWEST );
					MacroScreensGUI.addComponent( this, gbLayout, btnIns,  3, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST );
					MacroScreensGUI.addComponent( this, gbLayout, new Label( "" ), 0, 3, GridBagConstraints.WEST  );
					MacroScreensGUI.addComponent( this, gbLayout, ckXlateAid, 0, 4, 2, 1, GridBagConstraints.WEST );
					MacroScreensGUI.addComponent( this, gbLayout, ckMoveToEnd, 0, 5, 2, 1, GridBagConstraints.WEST );
				}

				/**
				 * Fills the key list from the static mnemonics table. For a session whose
				 * connection type is 3, it then adds "[Ctrl-A]" through "[Ctrl-Z]".
				 */
				private void initFunctionList() {
					for (int i = 0; i < MacroScreensGUI.mnemonics.length; i++) {
						lstKeys.add( MacroScreensGUI.mnemonics[i] );
					}

					//connection type 3 also offers Ctrl-A ... Ctrl-Z
					if (tab.sdp.gui.sess != null && tab.sdp.gui.sess.GetConnType() == 3) {
						for (int i = 'A'; i <= 'Z'; i++) {
							lstKeys.add( new StringBuffer("[Ctrl-").append((char) i).append("]").toString() );
						}
					}
				}

				/**
				 * Enables or disables every control. Disabling also blanks the three fields and
				 * clears the move-to-end box.
				 */
				private void setPanelEnabled( boolean enabled ) {
					txtSR.setEnabled( enabled );
					txtSC.setEnabled( enabled );
					txtText.setEnabled( enabled );
					ckXlateAid.setEnabled( enabled );
					ckMoveToEnd.setEnabled( enabled );
					btnIns.setEnabled( enabled );
					lstKeys.setEnabled( enabled );

					if (!enabled) {
						txtSR.setText( "" );
						txtSC.setText( "" );
						txtText.setText( "" );
						ckMoveToEnd.setState( false );
					}
				}

				//filling fields from the given input action
				//******************************************
				protected void fillFields( MacroActionInput newMacroActionInput ) {
					// A null action, the placeholder case, clears both boxes and disables the
					// card. Otherwise the card is enabled and filled; with key translation on,
					// move-to-end is forced off and disabled, as itemStateChanged does when that
					// box is checked.
					currMacroActionInput = newMacroActionInput;
					if (currMacroActionInput != null) {
						setPanelEnabled( true );

						//fill in fields
						txtSR.setText( String.valueOf( currMacroActionInput.getRow() ) );
						txtSC.setText( String.valueOf( currMacroActionInput.getCol() ) );
						txtText.setText( currMacroActionInput.getText() );

						//filling in check boxes...
						ckXlateAid.setState( currMacroActionInput.isTranslateHostKeys() );
						if (currMacroActionInput.isTranslateHostKeys()) {
							ckMoveToEnd.setState( false );
							ckMoveToEnd.setEnabled( false );
						} else {
							ckMoveToEnd.setState( currMacroActionInput.isMoveCursor() );
						}
					} else {
						ckXlateAid.setState( false );
						ckMoveToEnd.setState( false );
						setPanelEnabled( false ); //disable all...
					}
				}

				//draw border
				//***********
				public void paint( Graphics g ) {
					Dimension size = getSize();
					g.setColor( Color.black );
					g.drawRect( 0, 0, size.width-1, size.height-1 );
					g.setColor( Color.lightGray );
					g.draw3DRect( 1, 1, size.width-3, size.height-3, true );
				}

				//provide a little breathing room...
				//**********************************
				public Insets getInsets() {
					return new Insets( 8, 8, 8, 8 );
				}

				//react to insert button...
				//*************************
				public void actionPerformed( ActionEvent e ) {
					// Appends the selected mnemonic to the end of the text, so "abc" plus
					// "[enter]" gives "abc[enter]", and stores the result in the action. With no
					// list selection the click does nothing.
					Object source = e.getSource();

					if (source instanceof Button) {

						if ((Button) e.getSource() == btnIns) {
							String text = lstKeys.getSelectedItem();
							if (text != null) {
								//append selected key to text field
								String action = txtText.getText() + text ;
								txtText.setText( action );
								currMacroActionInput.setText( action );
							}
						}
					}
				}
				//give response to checkbox choice
				//********************************
				public void itemStateChanged( ItemEvent e ) {
					// Checking translate turns move-to-end off and disables it, and unchecking
					// enables it again. Each box writes its state to the action at once.
					tab.sdp.gui.changed = true; //mark GUI as changed

					Object source = e.getSource();

					if (source instanceof Checkbox) { //checkbox
						Checkbox checkbox = (Checkbox) e.getSource();

						if (checkbox == ckXlateAid) {
							boolean isXlate = ckXlateAid.getState();
							if (isXlate) { //no need to move cursor when translating keys
								ckMoveToEnd.setState( false );
								ckMoveToEnd.setEnabled( false );
							}
							ckMoveToEnd.setEnabled( !isXlate );
							currMacroActionInput.setTranslateHostKeys( isXlate );
						} else if (checkbox == ckMoveToEnd){
							boolean moveCursor = ckMoveToEnd.getState();
							currMacroActionInput.setMoveCursor( moveCursor );
						}                
					}
				}

				//commitData() - response to leaving row/col & text fields
				//*********************************************************
				public void commitData( int id ) {
					// Row and column commits read both fields. Empty text counts as 0, and
					// non-numeric text blanks its field and counts as 0. Only the field that fired
					// is stored, but both values rename the entry: "ab" in the row field with
					// column 5 stores row 0 and gives a name ending in "(0,5)".
					tab.sdp.gui.changed = true;

					if ((id == FLD_TXTSR) || (id == FLD_TXTSC)) {
						String sr = new String( txtSR.getText() );
						String sc = new String( txtSC.getText() );

						int isr=0, isc=0;

						//row...
						if (sr.length() == 0) {
							sr = "0";
							isr = 0;
						} else {
							try {
								isr = Integer.parseInt( sr );
							} catch (NumberFormatException e) {
								txtSR.setText( "" );
								sr = "0";
								isr = 0;
							}
						}

						//column...
						if (sc.length() == 0) {
							sc = "0";
							isc = 0;
						} else {
							try {
								isc = Integer.parseInt( sc );
							} catch (NumberFormatException e) {
								txtSC.setText( "" );
								sc = "0";
								isc = 0;
							}
						}

						if (id == FLD_TXTSR) { //row
							currMacroActionInput.setRow( isr );
						} else if (id == FLD_TXTSC) { //col
							currMacroActionInput.setCol( isc );
						}

						tab.chcActionId.renameAction( sr, sc );

					} else if (id == FLD_TXTTEXT) { //action string
						// The text, mnemonics included, is stored as typed.
						String actstr = new String( txtText.getText() );
						currMacroActionInput.setText( actstr );
					}

				}
			}

			// action extract panel
			/////////////////////////////////////////////////////////////////////////////////////////
			//
			//					A C T I O N   E X T R A C T   P A N E L
			//
			/////////////////////////////////////////////////////////////////////////////////////////
			//start/end row and column of the extracted area, destination name and unwrap option
			//*****************************************************************************************
			protected static class AEP extends Panel implements MacroGUIUpdateListener, ItemListener {
				//instance variables
				//------------------
				private ActTab tab;
				/**
				 * Ids 60 to 64. commitData sends any other id, such as the -1 passed by
				 * itemStateChanged, to the unwrap setting.
				 */
				private final int FLD_TXTSR= 60;
				private final int FLD_TXTSC= 61;
				private final int FLD_TXTER= 62;
				private final int FLD_TXTEC= 63;
				private final int FLD_TXTDEST= 64;

				protected MacroActionExtract currMacroActionExtract;

				//gui
				private GridBagLayout gbLayout;
				private MacroGUITextField txtSR;
				private MacroGUITextField txtSC;
				private MacroGUITextField txtER;
				private MacroGUITextField txtEC;
				private MacroGUITextField txtDest;

				private Checkbox chkUnwrap;

				//constructor
				//***********
				protected AEP( ActTab tab ) {
					super();
					this.tab = tab;

					//locate window components appropriately
					gbLayout = new GridBagLayout();

					//initialize fields and buttons
					txtSR = new MacroGUITextField( "1", 5, FLD_TXTSR, true, true, tab.sdp.gui.nls );
					txtSR.addMacroGUIUpdateListener( this );
					txtSC = new MacroGUITextField( "1", 5, FLD_TXTSC, true, true, tab.sdp.gui.nls );
					txtSC.addMacroGUIUpdateListener( this );
					// End row and column start at -1, the value commitData also uses for an empty
					// or invalid end.
					txtER = new MacroGUITextField( "-1", 5, FLD_TXTER, true, true, tab.sdp.gui.nls );
					txtER.addMacroGUIUpdateListener( this );
					txtEC = new MacroGUITextField( "-1", 5, FLD_TXTEC, true, true, tab.sdp.gui.nls );
					txtEC.addMacroGUIUpdateListener( this );
					txtDest = new MacroGUITextField( "*", 256, FLD_TXTDEST, false, true, tab.sdp.gui.nls );
					txtDest.setColumns( 40 );
					txtDest.addMacroGUIUpdateListener( this );

					//initialize checkboxes
					chkUnwrap = new Checkbox( tab.sdp.gui.nls.get("KEY_MACGUI_UNWRAP") );
					chkUnwrap.addItemListener( this );

					//once all components are created, add to GB layout
					setLayout( gbLayout );
					MacroScreensGUI.addComponent( this, gbLayout, new Label(tab.sdp.gui.nls.get("KEY_MACGUI_LBL_START_ROW")), 0, 0, GridBagConstraints.WEST );
					MacroScreensGUI.addComponent( this, gbLayout, txtSR, 1, 0, GridBagConstraints.EAST );
					MacroScreensGUI.addComponent( this, gbLayout, new Label("                      "), 2, 0, GridBagConstraints.WEST	);
					MacroScreensGUI.addComponent( this, gbLayout, new Label(tab.sdp.gui.nls.get("KEY_MACGUI_LBL_END_ROW")), 3, 0, GridBagConstraints.EAST );
					MacroScreensGUI.addComponent( this, gbLayout, txtER, 4, 0, GridBagConstraints.EAST );
					MacroScreensGUI.addComponent( this, gbLayout, new Label( tab.sdp.gui.nls.get("KEY_MACGUI_LBL_START_COL") ), 0, 1, GridBagConstraints.WEST );
					MacroScreensGUI.addComponent( this, gbLayout, txtSC, 1, 1, GridBagConstraints.EAST );
					MacroScreensGUI.addComponent( this, gbLayout, new Label( "                      " ), 2, 1, GridBagConstraints.WEST  );
					MacroScreensGUI.addComponent( this, gbLayout, new Label( tab.sdp.gui.nls.get("KEY_MACGUI_LBL_END_COL") ), 3, 1, GridBagConstraints.EAST );
					MacroScreensGUI.addComponent( this, gbLayout, txtEC, 4, 1, GridBagConstraints.EAST );
					MacroScreensGUI.addComponent( this, gbLayout, new Label( tab.sdp.gui.nls.get("KEY_MACGUI_LBL_DEST_NAME") ), 0, 2, GridBagConstraints.WEST );
					MacroScreensGUI.addComponent( this, gbLayout, txtDest,  1, 2, 0, 1, GridBagConstraints.WEST );
					MacroScreensGUI.addComponent( this, gbLayout, new Label( "" ), 0, 4, GridBagConstraints.WEST  );
					MacroScreensGUI.addComponent( this, gbLayout, chkUnwrap, 1, 4, 0, 1, GridBagConstraints.WEST  );
					MacroScreensGUI.addComponent( this, gbLayout, new Label( "" ), 0, 5, GridBagConstraints.WEST  );
				}

				//filling fields
				//***************
				protected void fillFields( MacroActionExtract newMacroActionExtract ) {
					// Shows the four corners and the destination name of the bound extract action.
					currMacroActionExtract = newMacroActionExtract;

					//filling - action extract fields
					//-------------------------------
					txtSR.setText( String.valueOf( currMacroActionExtract.getSRow() ) );
					txtSC.setText( String.valueOf( currMacroActionExtract.getSCol() ) );
					txtER.setText( String.valueOf( currMacroActionExtract.getERow() ) );
					txtEC.setText( String.valueOf( currMacroActionExtract.getECol() ) );
					txtDest.setText( currMacroActionExtract.getName() );
				}

				//draw border
				//***********
				public void paint( Graphics g ) {
					Dimension size = getSize();
					g.setColor( Color.black );
					g.drawRect( 0, 0, size.width-1, size.height-1 );
					g.setColor( Color.lightGray );
					g.draw3DRect( 1, 1, size.width-3, size.height-3, true );
				}

				//get insets for padding
				//**********************
				public Insets getInsets() {
					return new Insets( 8, 8, 8, 8 );
				}

				//have specific components respond to user-entered values
				//*******************************************************
				public void commitData( int id ) {
					tab.sdp.gui.changed = true;

					// All four corner fields are re-read whichever one fired. Start values that
					// are empty, 0 or non-numeric become 1, and end values in those cases become
					// -1. Only the field that fired is stored, while all four shown values rename
					// the entry; an empty end row with end column 80 shows -1 and gives a name
					// ending in ",(-1,80)".
					if ((id == FLD_TXTSR) || (id == FLD_TXTSC) || (id == FLD_TXTER) || (id == FLD_TXTEC)) { //rows/cols of extract area
						String sr = new String( txtSR.getText() );
						String sc = new String( txtSC.getText() );
						String er = new String( txtER.getText() );
						String ec = new String( txtEC.getText() );

						int isr=0, isc=0, ier =0, iec = 0;

						//start row...
						if (sr.length() > 0) {
							try {
								isr = Integer.parseInt( sr );
								if (isr == 0) {
									throw new NumberFormatException();
								}
							} catch (NumberFormatException ex) {
								txtSR.setText( "1" );
								sr = "1";
								isr = 1;
							}
						} else {
							txtSR.setText( "1" );
							sr = "1";
							isr = 1;
						}

						//start col...
						if (sc.length() > 0) {
							try {
								isc = Integer.parseInt( sc );
								if (isc == 0) {
									throw new NumberFormatException();
								}
							} catch (NumberFormatException ex) {
								txtSC.setText( "1" );
								sc = "1";
								isc = 1;
							}
						} else {
							txtSC.setText( "1" );
							sc = "1";
							isc = 1;
						}

						//end row
						if (er.length() > 0) {
							try {
								ier = Integer.parseInt( er );
								if (ier == 0) {
									throw new NumberFormatException();
								}
							} catch (NumberFormatException ex) {
								txtER.setText( "-1" );
								er = "-1";
								ier = -1;
							}
						} else {
							txtER.setText( "-1" );
							er = "-1";
							ier = -1;
						}

						//end col...
						if (ec.length() > 0) {
							try {
								iec = Integer.parseInt( ec );
								if (iec == 0) {
									throw new NumberFormatException();
								}
							} catch (NumberFormatException ex) {
								txtEC.setText( "-1" );
								ec = "-1";
								iec = -1;
							}
						} else {
							txtEC.setText( "-1" );
							ec = "-1";
							iec = -1;
						}

						if (id == FLD_TXTSR) { //start row
							currMacroActionExtract.setSRow( isr );
						} else if (id == FLD_TXTSC) { //start column
							currMacroActionExtract.setSCol( isc );
						} else if (id == FLD_TXTER) { //end row
							currMacroActionExtract.setERow( ier );
						} else if (id == FLD_TXTEC) { //end column
							currMacroActionExtract.setECol( iec );
						}

						tab.chcActionId.renameAction( sr, sc, er, ec );
					} else if (id == FLD_TXTDEST) { //destination name...
						String destName = new String( txtDest.getText() );
						currMacroActionExtract.setName( destName );
					} else { //unwrap
						// Reached for any other id, including the -1 that itemStateChanged passes.
						currMacroActionExtract.setUnwrap( chkUnwrap.getState() );
					}
				}

				/**
				 * Copies an emulator box selection into the four corners the same way
				 * DSP.boxSelected does: top and left as the start, bottom and right as the end,
				 * stored in the action and used to rename its entry.
				 */
				public void boxSelected( ScreenEvent e ) {
					int lr = 0, lc = 0, rr = 0, rc = 0;

					//determine who fired the event & get the selected area
					//-----------------------------------------------------
					Object obj = e.getSource();

					Insets selection = null;
					if (obj instanceof Terminal) {
						selection = ((Terminal) obj).getSelected( false );
					} else if (obj instanceof Screen) {
						selection = ((Screen) obj).getSelected( false );
					}

					if (selection != null) {

						lr = selection.top;
						lc = selection.left;
						rr = selection.bottom;
						rc = selection.right;

						//update screen definition
						//-------------------------
						requestFocus();

						String startRow = new String( Integer.toString( lr ) ); //SR
						String startCol = new String( Integer.toString( lc )); //SC
						String endRow = new String( Integer.toString( rr )); // ER
						String endCol = new String( Integer.toString( rc )); // EC

						txtSR.setText( startRow );
						txtSC.setText( startCol );
						txtER.setText( endRow );
						txtEC.setText( endCol );

						//store SR, SC, ER, EC in the extract action
						//------------------------------------------
						currMacroActionExtract.setSRow( lr );
						currMacroActionExtract.setSCol( lc );
						currMacroActionExtract.setERow( rr );
						currMacroActionExtract.setECol( rc );

						tab.chcActionId.renameAction( startRow, startCol, endRow, endCol );
					}
				}

				//check for unwrap
				//****************
				public void itemStateChanged( ItemEvent e ) {
					tab.sdp.gui.changed = true;

					Object source = e.getSource();
					// The unwrap checkbox has no field id, so it calls commitData with -1, which
					// falls into the unwrap branch.
					if (source == chkUnwrap) {
						commitData( -1 );
					}
				}
			}

      protected static class APP extends Panel implements ItemListener, MacroGUIUpdateListener {
        private ActTab tab;
        /**
         * Ids 70 to 75 for the six prompt fields.
         */
        private final int FLD_TXTSR = 70;
        private final int FLD_TXTSC = 71;
        private final int FLD_TXTNAMETOFIRETO = 72;
        private final int FLD_TXTDESCRIPT = 73;
        private final int FLD_TXTDFLTRESP = 74;
        private final int FLD_TXTRESPLEN = 75;
        protected MacroActionPrompt currMacroActionPrompt;
        private GridBagLayout gbLayout;
        private MacroGUITextField txtSR;
        private MacroGUITextField txtSC;
        private MacroGUITextField txtNameToFireTo;
        private MacroGUITextField txtDescript;
        private MacroGUITextField txtDfltResp;
        private MacroGUITextField txtRespLen;
        private Checkbox ckClear;
        private Checkbox ckPassword;
        private Checkbox ckXlateAid;
        private Checkbox ckMoveToEnd;

        public void paint(Graphics g) {
          Dimension d = getSize();
          g.setColor(Color.black);
          g.drawRect(0, 0, d.width - 1, d.height - 1);
          g.setColor(Color.lightGray);
          g.draw3DRect(1, 1, d.width - 3, d.height - 3, true);
        }

        protected APP(ActTab _actTab) {
          tab = _actTab;
          tab = _actTab;
          gbLayout = new GridBagLayout();
          // The nls loader is reached through tab.sdp.gui, so the tab must already be linked to
          // its SDP and owner.
          txtSR = new MacroGUITextField("", 5, FLD_TXTSR, true, false, tab.sdp.gui.nls);
          txtSR.addMacroGUIUpdateListener(this);
          txtSC = new MacroGUITextField("", 5, FLD_TXTSC, true, false, tab.sdp.gui.nls);
          txtSC.addMacroGUIUpdateListener(this);
          txtNameToFireTo = new MacroGUITextField("", 256, FLD_TXTNAMETOFIRETO, false, false, tab.sdp.gui.nls);
          txtNameToFireTo.setColumns(25);
          txtNameToFireTo.addMacroGUIUpdateListener(this);
          txtDescript = new MacroGUITextField("", 256, FLD_TXTDESCRIPT, false, false, tab.sdp.gui.nls);
          txtDescript.setColumns(50);
          txtDescript.addMacroGUIUpdateListener(this);
          txtDfltResp = new MacroGUITextField("", 256, FLD_TXTDFLTRESP, false, false, tab.sdp.gui.nls);
          txtDfltResp.setColumns(25);
          txtDfltResp.addMacroGUIUpdateListener(this);
          // The response length starts at 80, the same value commitData falls back to.
          txtRespLen = new MacroGUITextField("80", 5, FLD_TXTRESPLEN, true, false, tab.sdp.gui.nls);
          txtRespLen.addMacroGUIUpdateListener(this);
          ckClear = new Checkbox(tab.sdp.gui.nls.get("KEY_MACGUI_CK_CLEARPROMPT"));
          ckClear.addItemListener(this);
          ckPassword = new Checkbox(tab.sdp.gui.nls.get("KEY_MACGUI_CK_PASSWORD"));
          ckPassword.addItemListener(this);
          ckXlateAid = new Checkbox(tab.sdp.gui.nls.get("KEY_MACGUI_CK_XLATE_AID_KEYS"));
          ckXlateAid.addItemListener(this);
          ckMoveToEnd = new Checkbox(tab.sdp.gui.nls.get("KEY_MACGUI_CK_MOVETOEND"));
          ckMoveToEnd.addItemListener(this);
          setLayout(gbLayout);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.gui.nls.get("KEY_MACGUI_LBL_ROW")), 0, 0, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, txtSR, 1, 0, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.gui.nls.get("KEY_MACGUI_LBL_COL")), 2, 0, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, txtSC, 3, 0, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.gui.nls.get("KEY_MACRO_PROMPT_NAME")), 0, 1, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, txtNameToFireTo, 1, 1, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, ckClear, 2, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.gui.nls.get("KEY_MACGUI_LBL_PROMPTTEXT")), 0, 2, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, txtDescript, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.gui.nls.get("KEY_MACGUI_LBL_DFLTRESP")), 0, 3, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, txtDfltResp, 1, 3, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, ckPassword, 2, 3, GridBagConstraints.REMAINDER, 1, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.gui.nls.get("KEY_MACGUI_LBL_RESPLENGTH")), 0, 4, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, txtRespLen, 1, 4, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, ckXlateAid, 0, 5, 2, 1, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, ckMoveToEnd, 2, 5, GridBagConstraints.REMAINDER, 1, GridBagConstraints.WEST);
        }

        /**
         * Shows the bound prompt. With translation on, move-to-end is forced off and disabled;
         * otherwise it is enabled and shows the stored state.
         */
        protected void fillFields(MacroActionPrompt _currMacroActionPrompt) {
          currMacroActionPrompt = _currMacroActionPrompt;
          txtSR.setText(String.valueOf(currMacroActionPrompt.getRow()));
          txtSC.setText(String.valueOf(currMacroActionPrompt.getColumn()));
          txtNameToFireTo.setText(currMacroActionPrompt.getName());
          txtDescript.setText(currMacroActionPrompt.getDescription());
          txtDfltResp.setText(currMacroActionPrompt.getDefault());
          txtRespLen.setText(String.valueOf(currMacroActionPrompt.getLength()));
          ckClear.setState(currMacroActionPrompt.isClearField());
          ckPassword.setState(currMacroActionPrompt.isEncrypted());
          ckXlateAid.setState(currMacroActionPrompt.isTranslateHostKeys());
          if (currMacroActionPrompt.isTranslateHostKeys()) {
            ckMoveToEnd.setState(false);
            ckMoveToEnd.setEnabled(false);
          }
          else {
            ckMoveToEnd.setEnabled(true);
            ckMoveToEnd.setState(currMacroActionPrompt.isMoveCursor());
          }
        }

        public Insets getInsets() {
          return new Insets(8, 8, 8, 8);
        }

        /**
         * Each checkbox writes to the prompt at once. Translate also clears and disables
         * move-to-end, as on the input card.
         */
        public void itemStateChanged(ItemEvent itemevent) {
          tab.sdp.gui.changed = true;
          Object obj = null;
          obj = itemevent.getSource();
          if (obj instanceof Checkbox) {
            Checkbox cb = (Checkbox)itemevent.getSource();
            if (cb == ckClear) {
              boolean s = ckClear.getState();
              currMacroActionPrompt.setClearField(s);
            }
            else if (cb == ckPassword) {
              boolean s = ckPassword.getState();
              currMacroActionPrompt.setEncrypted(s);
            }
            else if (cb == ckXlateAid) {
              boolean s = ckXlateAid.getState();
              if (s) {
                ckMoveToEnd.setState(false);
                ckMoveToEnd.setEnabled(false);
              }
              ckMoveToEnd.setEnabled(!s);
              currMacroActionPrompt.setTranslateHostKeys(s);
            }
            else if (cb == ckMoveToEnd) {
              boolean s = ckMoveToEnd.getState();
              currMacroActionPrompt.setMoveCursor(s);
            }
          }
        }

        public void commitData(int i) {
          tab.sdp.gui.changed = true;
          // Non-numeric row or column text becomes 1, while 0 is kept. Only the field that fired
          // is stored, and both shown values rename the entry.
          if (i == FLD_TXTSR || i == FLD_TXTSC) {
            String startR = new String(txtSR.getText());
            String startC = new String(txtSC.getText());
            int sr;
            int sc;
            try {
              sr = Integer.parseInt(startR);
            }
            catch (NumberFormatException _e) {
              txtSR.setText("1");
              startR = "1";
              sr = 1;
            }
            try {
              sc = Integer.parseInt(startC);
            }
            catch (NumberFormatException _e) {
              txtSC.setText("1");
              startC = "1";
              sc = 1;
            }
            if (i == FLD_TXTSR) {
              currMacroActionPrompt.setRow(sr);
            }
            else if (i == FLD_TXTSC) {
              currMacroActionPrompt.setColumn(sc);
            }
            tab.chcActionId.renameAction(startR, startC);
          }
          else if (i == FLD_TXTNAMETOFIRETO) {
            String name = new String(txtNameToFireTo.getText());
            currMacroActionPrompt.setName(name);
          }
          else if (i == FLD_TXTDESCRIPT) {
            String desc = new String(txtDescript.getText());
            currMacroActionPrompt.setDescription(desc);
          }
          else if (i == FLD_TXTDFLTRESP) {
            // A default-response commit also stores the translate checkbox state.
            String defaults = new String(txtDfltResp.getText());
            currMacroActionPrompt.setDefault(defaults);
            currMacroActionPrompt.setTranslateHostKeys(ckXlateAid.getState());
          }
          else if (i == FLD_TXTRESPLEN) {
            // A non-numeric length falls back to 80 in both the field and the model.
            String lenS = new String(txtRespLen.getText());
            int len;
            try {
              len = Integer.parseInt(lenS);
            }
            catch (NumberFormatException _e) {
              txtRespLen.setText("80");
              len = 80;
            }
            currMacroActionPrompt.setLength(len);
          }
        }
      }

      protected static class AMP extends Panel implements MacroGUIUpdateListener {
        private ActTab tab;
        /**
         * Ids for the title and text fields.
         */
        private final int FLD_TXTTITLE = 80;
        private final int FLD_TXTTEXT = 81;
        protected MacroActionMessage currMacroActionMessage;
        private GridBagLayout gbLayout;
        private MacroGUITextField txtTitle;
        private MacroGUITextField txtText;

        public void paint(Graphics g) {
          Dimension d = getSize();
          g.setColor(Color.black);
          g.drawRect(0, 0, d.width - 1, d.height - 1);
          g.setColor(Color.lightGray);
          g.draw3DRect(1, 1, d.width - 3, d.height - 3, true);
        }

        protected AMP(ActTab _actTab) {
          tab = _actTab;
          tab = _actTab;
          gbLayout = new GridBagLayout();
          txtTitle = new MacroGUITextField("", 80, FLD_TXTTITLE, false, false, tab.sdp.gui.nls);
          txtTitle.setColumns(40);
          txtTitle.addMacroGUIUpdateListener(this);
          txtText = new MacroGUITextField("", 256, FLD_TXTTEXT, false, false, tab.sdp.gui.nls);
          txtText.setColumns(40);
          txtText.addMacroGUIUpdateListener(this);
          setLayout(gbLayout);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 0, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.gui.nls.get("KEY_MACGUI_LBL_MESSAGETITLE")), 0, 1, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, txtTitle, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.gui.nls.get("KEY_MACGUI_LBL_MESSAGETEXT")), 0, 2, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, txtText, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 3, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 4, GridBagConstraints.WEST);
        }

        protected void fillFields(MacroActionMessage _currMacroActionMessage) {
          currMacroActionMessage = _currMacroActionMessage;
          txtTitle.setText(currMacroActionMessage.getTitle());
          txtText.setText(currMacroActionMessage.getMessage());
        }

        public Insets getInsets() {
          return new Insets(8, 8, 8, 8);
        }

        /**
         * Title commits only update the action. Text commits also rename the entry, using the
         * first 14 characters when the text is longer than 15.
         */
        public void commitData(int i) {
          tab.sdp.gui.changed = true;
          if (i == FLD_TXTTITLE) {
            String title = new String(txtTitle.getText());
            currMacroActionMessage.setTitle(title);
          }
          else if (i == FLD_TXTTEXT) {
            String mess = new String(txtText.getText());
            currMacroActionMessage.setMessage(mess);
            tab.chcActionId.renameAction(mess);
          }
        }
      }

      protected static class APausePanel extends Panel implements MacroGUIUpdateListener {
        private ActTab tab;
        protected MacroActionPause currMacroActionPause;
        private GridBagLayout gbLayout;
        private MacroGUITextField txtDuration;

        public void paint(Graphics g) {
          Dimension d = getSize();
          g.setColor(Color.black);
          g.drawRect(0, 0, d.width - 1, d.height - 1);
          g.setColor(Color.lightGray);
          g.draw3DRect(1, 1, d.width - 3, d.height - 3, true);
        }

        protected APausePanel(ActTab _actTab) {
          tab = _actTab;
          tab = _actTab;
          gbLayout = new GridBagLayout();
          // The single field passes id 0, and commitData ignores the id.
          txtDuration = new MacroGUITextField("", 80, 0, false, false, tab.sdp.gui.nls);
          txtDuration.setColumns(6);
          txtDuration.addMacroGUIUpdateListener(this);
          setLayout(gbLayout);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 0, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.gui.nls.get("KEY_DURATION_MILLI")), 0, 1, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, txtDuration, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 3, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 3, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 4, GridBagConstraints.WEST);
        }

        protected void fillFields(MacroActionPause _currMacroActionPause) {
          currMacroActionPause = _currMacroActionPause;
          txtDuration.setText(String.valueOf(currMacroActionPause.getTimeout()));
        }

        public Insets getInsets() {
          return new Insets(8, 8, 8, 8);
        }

        /**
         * The duration text is parsed as an int and stored as the timeout; non-numeric text stores
         * 1000. The entry is renamed from the text.
         */
        public void commitData(int i) {
          tab.sdp.gui.changed = true;
          String dur = new String(txtDuration.getText());
          try {
            currMacroActionPause.setTimeout(Integer.parseInt(dur));
          }
          catch (NumberFormatException _e) {
            currMacroActionPause.setTimeout(1000L);
          }
          tab.chcActionId.renameAction(dur);
        }
      }

      protected static class AMouseClickPanel extends Panel implements MacroGUIUpdateListener {
        private ActTab tab;
        protected MacroActionMouseClick currMacroActionMouseClick;
        private GridBagLayout gbLayout;
        private MacroGUITextField txtRow;
        private MacroGUITextField txtCol;

        public void paint(Graphics g) {
          Dimension d = getSize();
          g.setColor(Color.black);
          g.drawRect(0, 0, d.width - 1, d.height - 1);
          g.setColor(Color.lightGray);
          g.draw3DRect(1, 1, d.width - 3, d.height - 3, true);
        }

        protected AMouseClickPanel(ActTab _actTab) {
          tab = _actTab;
          tab = _actTab;
          gbLayout = new GridBagLayout();
          // Both fields pass id 0, so a commit on either one re-reads both.
          txtRow = new MacroGUITextField("", 80, 0, false, false, tab.sdp.gui.nls);
          txtRow.setColumns(3);
          txtRow.addMacroGUIUpdateListener(this);
          txtCol = new MacroGUITextField("", 80, 0, false, false, tab.sdp.gui.nls);
          txtCol.setColumns(3);
          txtCol.addMacroGUIUpdateListener(this);
          setLayout(gbLayout);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 0, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.gui.nls.get("KEY_MACRO_ROW")), 0, 1, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, txtRow, 1, 1, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.gui.nls.get("KEY_MACRO_COL")), 2, 1, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, txtCol, 3, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 3, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 3, GridBagConstraints.WEST);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 4, GridBagConstraints.WEST);
        }

        protected void fillFields(MacroActionMouseClick _currMacroActionMouseClick) {
          currMacroActionMouseClick = _currMacroActionMouseClick;
          txtRow.setText(String.valueOf(currMacroActionMouseClick.getRow()));
          txtCol.setText(String.valueOf(currMacroActionMouseClick.getCol()));
        }

        public Insets getInsets() {
          return new Insets(8, 8, 8, 8);
        }

        /**
         * The row is stored before the column is parsed. If either parse fails, both are reset to
         * 1, so "5" and "x" end as row 1, column 1.
         */
        public void commitData(int i) {
          tab.sdp.gui.changed = true;
          String row = new String(txtRow.getText());
          String col = new String(txtCol.getText());
          try {
            currMacroActionMouseClick.setRow(Integer.parseInt(row));
            currMacroActionMouseClick.setCol(Integer.parseInt(col));
          }
          catch (NumberFormatException _e) {
            currMacroActionMouseClick.setRow(1);
            currMacroActionMouseClick.setCol(1);
          }
          tab.chcActionId.renameAction(new StringBuffer(String.valueOf(row)).append(",").append(col).toString());
        }
      }

     /**
      * Card for a box-select action with four corner fields. All of them send id 0, so any commit
      * re-reads all four.
      */
     protected static class ABoxSelectPanel extends Panel
       implements MacroGUIUpdateListener
     {
       private ActTab actTab;
       protected MacroActionBoxSelect currMacroActionBoxSelect;
       private GridBagLayout gbLayout;
       private MacroGUITextField txtSRow;
       private MacroGUITextField txtSCol;
       private MacroGUITextField txtERow;
       private MacroGUITextField txtECol;

       protected ABoxSelectPanel(ActTab t)
       {
         actTab = t;
         gbLayout = new GridBagLayout();

         txtSRow = new MacroGUITextField("", 80, 0, false, false, t.sdp.gui.nls);
         txtSRow.setColumns(3);
         txtSRow.addMacroGUIUpdateListener(this);
         txtSCol = new MacroGUITextField("", 80, 0, false, false, t.sdp.gui.nls);
         txtSCol.setColumns(3);
         txtSCol.addMacroGUIUpdateListener(this);
         txtERow = new MacroGUITextField("", 80, 0, false, false, t.sdp.gui.nls);
         txtERow.setColumns(3);
         txtERow.addMacroGUIUpdateListener(this);
         txtECol = new MacroGUITextField("", 80, 0, false, false, t.sdp.gui.nls);
         txtECol.setColumns(3);
         txtECol.addMacroGUIUpdateListener(this);

         setLayout(gbLayout);

         addComponent(this, gbLayout, new Label(""),
           0, 0, GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(t.sdp.gui.nls.get("KEY_MACRO_START_ROW")),
           0, 1, GridBagConstraints.WEST);
         addComponent(this, gbLayout, txtSRow,
           1, 1, GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(t.sdp.gui.nls.get("KEY_MACRO_START_COL")),
           2, 1, GridBagConstraints.WEST);
         addComponent(this, gbLayout, txtSCol,
           3, 1, 0, 1, GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(t.sdp.gui.nls.get("KEY_MACRO_END_ROW")),
           0, 2, GridBagConstraints.WEST);
         addComponent(this, gbLayout, txtERow,
           1, 2, GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(t.sdp.gui.nls.get("KEY_MACRO_END_COL")),
           2, 2, GridBagConstraints.WEST);
         addComponent(this, gbLayout, txtECol,
           3, 2, 0, 1, GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(""),
           0, 3, GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(""),
           0, 4, GridBagConstraints.WEST);
       }

       protected void fillFields(MacroActionBoxSelect a)
       {
         currMacroActionBoxSelect = a;
         txtSRow.setText(String.valueOf(currMacroActionBoxSelect.getSRow()));
         txtSCol.setText(String.valueOf(currMacroActionBoxSelect.getSCol()));
         txtERow.setText(String.valueOf(currMacroActionBoxSelect.getERow()));
         txtECol.setText(String.valueOf(currMacroActionBoxSelect.getECol()));
       }

       public void paint(Graphics g)
       {
         Dimension d = getSize();
         g.setColor(Color.black);
         g.drawRect(0, 0, d.width-1, d.height-1);
         g.setColor(Color.lightGray);
         g.draw3DRect(1, 1, d.width-3, d.height-3, true);
       }

       public Insets getInsets()
       {
         return new Insets(8, 8, 8, 8);
       }

       /**
        * Parses and stores the corners in order; the first failure resets all four to 1, 1, -1 and
        * -1. The entry is renamed from the raw texts joined by commas, cut to 14 characters when
        * longer than 15.
        */
       public void commitData(int nLevel)
       {
         actTab.sdp.gui.changed = true;
         String s1 = new String(txtSRow.getText());
         String s2 = new String(txtSCol.getText());
         String s3 = new String(txtERow.getText());
         String s4 = new String(txtECol.getText());

         try
         {
           currMacroActionBoxSelect.setSRow(Integer.parseInt(s1));
           currMacroActionBoxSelect.setSCol(Integer.parseInt(s2));
           currMacroActionBoxSelect.setERow(Integer.parseInt(s3));
           currMacroActionBoxSelect.setECol(Integer.parseInt(s4));
         }
         catch (NumberFormatException e)
         {
           currMacroActionBoxSelect.setSRow(1);
           currMacroActionBoxSelect.setSCol(1);
           currMacroActionBoxSelect.setERow(-1);
           currMacroActionBoxSelect.setECol(-1);
         }

         StringBuffer news = new StringBuffer(s1);
         news.append(",").append(s2).append(",").append(s3).append(",").append(s4);
         actTab.chcActionId.renameAction(news.toString());
       }
     }

     /**
      * Card for a comm-wait action: a wait-type choice and a timeout. Choice texts and wait-type
      * numbers convert both ways through type2String and string2Type.
      */
     protected static class ACWPanel extends Panel
       implements MacroGUIUpdateListener, ItemListener
     {
       private ActTab actTab;
       protected MacroActionCommWait currMacroActionCommWait;
       private GridBagLayout gbLayout;
       private MacroGUITextField txtDuration;
       private Choice chcType;

       protected ACWPanel(ActTab t)
       {
         actTab = t;
         gbLayout = new GridBagLayout();

         txtDuration = new MacroGUITextField("", 80, 0, false, false, t.sdp.gui.nls);
         txtDuration.setColumns(6);
         txtDuration.addMacroGUIUpdateListener(this);
         // Items are added after layout: types 0 to 5 for every session, 6 for connection types 1
         // and 5, and 7 for connection types 2 and 6. With no session, type is -1 and only types 0
         // to 5 appear.
         chcType = new Choice();
         chcType.addItemListener(this);

         setLayout(gbLayout);

         addComponent(this, gbLayout, new Label(""), 0, 0, GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(t.sdp.gui.env.getMessage("hod", "KEY_MACRO_COMM_WAIT")),
           0, 1, GridBagConstraints.WEST);
         addComponent(this, gbLayout, chcType, 1, 1, 0, 1, GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(t.sdp.gui.env.getMessage("hod", "KEY_MACRO_TIMEOUT")),
           0, 2, GridBagConstraints.WEST);
         addComponent(this, gbLayout, txtDuration,
           1, 2, 0, 1, GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(""),
           0, 3, GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(""),
           0, 4, GridBagConstraints.WEST);

         // add items to the comm wait choice
         chcType.add(type2String(0));
         chcType.add(type2String(1));
         chcType.add(type2String(2));
         chcType.add(type2String(3));
         chcType.add(type2String(4));
         chcType.add(type2String(5));
         // the last two wait types only apply to some connection types
         int type = (t.sdp.gui.sess != null) ? t.sdp.gui.sess.GetConnType() : -1;
         if (type == 1 || type == 5) {
            chcType.add(type2String(6));
         }
         if (type == 2 || type == 6) {
            chcType.add(type2String(7));
         }
       }

       /**
        * Maps a wait type from 0 to 7 to its localized text; any other value gives null.
        */
       private String type2String(int type)
       {
         String   szType = null;

         switch(type)
         {
           case 0:
           {
             szType = actTab.sdp.gui.env.getMessage("hod", "KEY_MACRO_CW_INIT");
             break;
           }
           case 1:
           {
             szType = actTab.sdp.gui.env.getMessage("hod", "KEY_MACRO_CW_PND_INACTIVE");
             break;
           }
           case 2:
           {
             szType = actTab.sdp.gui.env.getMessage("hod", "KEY_MACRO_CW_INACTIVE");
             break;
           }
           case 3:
           {
             szType = actTab.sdp.gui.env.getMessage("hod", "KEY_MACRO_CW_PND_ACTIVE");
             break;
           }
           case 4:
           {
             szType = actTab.sdp.gui.env.getMessage("hod", "KEY_MACRO_CW_ACTIVE");
             break;
           }
           case 5:
           {
             szType = actTab.sdp.gui.env.getMessage("hod", "KEY_MACRO_CW_READY");
             break;
           }
           case 6:
           {
             szType = actTab.sdp.gui.env.getMessage("hod", "KEY_MACRO_CW_DEVICE_NAME_READY");
             break;
           }
           case 7:
           {
             szType = actTab.sdp.gui.env.getMessage("hod", "KEY_MACRO_CW_ID_READY");
             break;
           }
	   default:
	   		break;
         }
         return(szType);
       }

       /**
        * Inverse of type2String by exact text match, returning -1 when nothing matches.
        */
       private int string2Type(String szType)
       {
         int type = -1;

         if (szType.equals(actTab.sdp.gui.env.getMessage("hod", "KEY_MACRO_CW_INIT")))
         {
           type = 0;
         }
         else if (szType.equals(actTab.sdp.gui.env.getMessage("hod", "KEY_MACRO_CW_PND_INACTIVE")))
         {
           type = 1;
         }
         else if (szType.equals(actTab.sdp.gui.env.getMessage("hod", "KEY_MACRO_CW_INACTIVE")))
         {
           type = 2;
         }
         else if (szType.equals(actTab.sdp.gui.env.getMessage("hod", "KEY_MACRO_CW_PND_ACTIVE")))
         {
           type = 3;
         }
         else if (szType.equals(actTab.sdp.gui.env.getMessage("hod", "KEY_MACRO_CW_ACTIVE")))
         {
           type = 4;
         }
         else if (szType.equals(actTab.sdp.gui.env.getMessage("hod", "KEY_MACRO_CW_READY")))
         {
           type = 5;
         }
         else if (szType.equals(actTab.sdp.gui.env.getMessage("hod", "KEY_MACRO_CW_DEVICE_NAME_READY")))
         {
           type = 6;
         }
         else if (szType.equals(actTab.sdp.gui.env.getMessage("hod", "KEY_MACRO_CW_ID_READY")))
         {
           type = 7;
         }

         return(type);
       }

       /**
        * Selects the choice item whose text matches the stored wait type.
        */
       protected void fillFields(MacroActionCommWait a)
       {
         currMacroActionCommWait = a;
         txtDuration.setText(String.valueOf(currMacroActionCommWait.getTimeout()));
         chcType.select(type2String((int)currMacroActionCommWait.getWaitType()));
       }

       public void paint(Graphics g)
       {
         Dimension d = getSize();
         g.setColor(Color.black);
         g.drawRect(0, 0, d.width-1, d.height-1);
         g.setColor(Color.lightGray);
         g.draw3DRect(1, 1, d.width-3, d.height-3, true);
       }

       public Insets getInsets()
       {
         return new Insets(8, 8, 8, 8);
       }

       public void commitData(int nLevel)
       {
         actTab.sdp.gui.changed = true;
         String s1 = new String(txtDuration.getText());
         // Text that does not parse leaves the stored timeout as it was.
         try
         {
           currMacroActionCommWait.setTimeout(Integer.parseInt(s1));
         }
         catch (NumberFormatException e)
         {
         }
         // The wait type is re-read from the choice on every commit, so a timeout edit also stores
         // the current choice.
         currMacroActionCommWait.setWaitType(string2Type(chcType.getSelectedItem()));
         actTab.chcActionId.renameAction(s1);
       }

       /**
        * A choice change runs the full commit, timeout included.
        */
       public void itemStateChanged(ItemEvent ie)
       {
         commitData(0);
       }
     }

     protected static class AXferPanel extends Panel
       implements MacroGUIUpdateListener, ItemListener, ActionListener
     {
       private ActTab actTab;
       protected MacroActionXfer currMacroActionXfer;
       private GridBagLayout gbLayout;
       private MacroGUITextField txtPCFile;
       private MacroGUITextField txtHostFile;
       private CheckboxGroup rdogrpDirection;
       private Checkbox rdoSend;
       private Checkbox rdoReceive;
       private Button btnPCFileBrowse;
       private Button btnAdvanced;

       /**
        * Card for a file-transfer action: host and PC file names, send and receive radios, a
        * browse button for the PC file and an advanced-settings dialog.
        */
       protected AXferPanel(ActTab t)
       {
         actTab = t;
         gbLayout = new GridBagLayout();
         setLayout(gbLayout);

         txtPCFile = new MacroGUITextField("", 80, 0, false, false, t.sdp.gui.nls);
         txtPCFile.setColumns(30);
         txtPCFile.addMacroGUIUpdateListener(this);
         txtHostFile = new MacroGUITextField("", 80, 0, false, false, t.sdp.gui.nls);
         txtHostFile.setColumns(30);
         txtHostFile.addMacroGUIUpdateListener(this);

         // Both radios start unselected; fillFields selects one of them for every action.
         rdogrpDirection = new CheckboxGroup();
         rdoSend = new Checkbox(t.sdp.gui.nls.get("KEY_SEND"), rdogrpDirection, false);
         rdoSend.addItemListener(this);
         rdoReceive = new Checkbox(t.sdp.gui.nls.get("KEY_RECEIVE"), rdogrpDirection, false);
         rdoReceive.addItemListener(this);
         btnPCFileBrowse = new Button(t.sdp.gui.nls.get("KEY_BROWSE"));
         btnPCFileBrowse.addActionListener(this);
         btnAdvanced = new Button(t.sdp.gui.nls.get("KEY_ADVANCED"));
         btnAdvanced.addActionListener(this);

         // now layout the panels components
         addComponent(this, gbLayout, rdoSend,
           0, 0, GridBagConstraints.EAST);
         addComponent(this, gbLayout, rdoReceive,
           1, 0, GridBagConstraints.EAST);
         addComponent(this, gbLayout, new Label(""),
           2,0,0,1,GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(""),
           0, 1, 0, 1, GridBagConstraints.CENTER);
         addComponent(this, gbLayout, new Label(t.sdp.gui.env.getMessage("filex", "KEY_HOST_FILE_NAME")),
           0, 2, GridBagConstraints.WEST);
         addComponent(this, gbLayout, txtHostFile,
           1, 2, 0, 1, GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(t.sdp.gui.env.getMessage("filex", "KEY_PC_FILE_NAME")),
           0, 3, GridBagConstraints.WEST);
         addComponent(this, gbLayout, txtPCFile,
           1, 3, GridBagConstraints.WEST);
         addComponent(this, gbLayout, btnPCFileBrowse,
           2, 3, 0, 1, GridBagConstraints.EAST);
         addComponent(this, gbLayout, new Label(""),
           0, 4, 0, 1, GridBagConstraints.CENTER);
         addComponent(this, gbLayout, btnAdvanced,
           0, 5, 0, 1, GridBagConstraints.CENTER);
       }

       /**
        * Empty or null names are shown as the localized "unknown" text. Direction 1 selects send,
        * and any other value selects receive.
        */
       protected void fillFields(MacroActionXfer a)
       {
         currMacroActionXfer = a;
         // set the entry fields
         String s1 = currMacroActionXfer.getHostFile();
         if ( (s1 == null) || (s1.length() == 0))
         {
           s1 = actTab.sdp.gui.env.getMessage("hod", "KEY_UNKNOWN");
         }
         txtHostFile.setText(s1);

         // now for the pc file name
         String s2 = currMacroActionXfer.getPCFile();
         if ( (s2 == null) || (s2.length() == 0))
         {
           s2 = actTab.sdp.gui.env.getMessage("hod", "KEY_UNKNOWN");
         }
         txtPCFile.setText(s2);

         // finally our direction (1 = send)
         if (currMacroActionXfer.getDirection() == 1)
         {
           rdoSend.setState(true);
         }
         else
         {
           rdoReceive.setState(true);
         }
       }

       public void paint(Graphics g)
       {
         Dimension d = getSize();
         g.setColor(Color.black);
         g.drawRect(0, 0, d.width-1, d.height-1);
         g.setColor(Color.lightGray);
         g.draw3DRect(1, 1, d.width-3, d.height-3, true);
       }

       public Insets getInsets()
       {
         return new Insets(8, 8, 8, 8);
       }

       /**
        * Writes the host file, the PC file and the direction together, whichever control fired,
        * storing empty names as the localized "unknown" text. The entry is renamed from the PC
        * file name.
        */
       public void commitData(int nLevel)
       {
         actTab.sdp.gui.changed = true;
         // host file first
         String s1 = txtHostFile.getText();
         if ( (s1 == null) || (s1.length() == 0))
         {
           s1 = actTab.sdp.gui.env.getMessage("hod", "KEY_UNKNOWN");
         }
         currMacroActionXfer.setHostFile(s1);

         // now the pc file
         String s2 = txtPCFile.getText();
         if ( (s2 == null) || (s2.length() == 0))
         {
           s2 = actTab.sdp.gui.env.getMessage("hod", "KEY_UNKNOWN");
         }
         currMacroActionXfer.setPCFile(s2);
         actTab.chcActionId.renameAction(s2);

         // our direction (1 = send, 2 = receive)
         if (rdoSend.getState() == true)
         {
            currMacroActionXfer.setDirection(1);
         }
         else
         {
            currMacroActionXfer.setDirection(2);
         }
       }

       /**
        * A radio change commits every field.
        */
       public void itemStateChanged(ItemEvent ie)
       {
         commitData(0);
       }

       public void actionPerformed(ActionEvent e)
       {
         Object obj = e.getSource();

         if (obj == btnAdvanced)
         {
           showAdvanced();
         }
         else if (obj == btnPCFileBrowse)
         {
           showBrowse();
         }
       }

       /**
        * Opens the advanced dialog on the bound action, centred on the frame. Unless it was
        * cancelled, commitData runs afterwards to store the panel's fields again.
        */
       private void showAdvanced()
       {
         MacroXferAdvDlg dlg = new MacroXferAdvDlg(actTab.sdp.gui.frm,
                                                   actTab.sdp.gui.env,
                                                   currMacroActionXfer,
                                                   actTab.sdp.gui.sess);

         dlg.pack();
         AWTUtil.center(dlg, actTab.sdp.gui.frm);
         dlg.show();
         if (! dlg.isCancel())
         {
           commitData(0);
         }
       }

       /**
        * Builds the path by appending the chosen file name to the directory string exactly as
        * returned. A cancelled dialog leaves getFile null and nothing changes; a chosen file is
        * put in the field and committed.
        */
       private void showBrowse()
       {
         FileDialog fd = new FileDialog(actTab.sdp.gui.frm, actTab.sdp.gui.nls.get("KEY_BROWSE"), FileDialog.LOAD);

         fd.pack();
         AWTUtil.center(fd, actTab.sdp.gui.frm);
         fd.show();

         String dir = fd.getDirectory();
         String filename = fd.getFile();
         String dirAndFile = null;
         if (filename != null)
         {
           if (filename.length() > 0)
           {
             if ( (dir != null) && (dir.length() > 0))
             {
               StringBuffer sb = new StringBuffer(dir);
               sb.append(filename);
               dirAndFile = sb.toString();
             }
             else
             {
               dirAndFile = filename;
             }
             txtPCFile.setText(dirAndFile);
             commitData(0);
           }
         }
       }
     }

	  /**
	   * Reorder dialog. It lists the actions from chcActionId, and each up or down click moves the
	   * selected action one place in the model list, in chcActionId and in its own list, keeping
	   * all three aligned.
	   */
	  protected static class OD extends Panel implements ActionListener
	    {

	      protected OD(ActTab tab)
		{
		  this.tab = tab;

		  Panel pCtr = new Panel(new GridLayout(2, 1));
		  Image im = tab.sdp.gui.env.getImage( "heup.gif" );
		  btnUp = new ImageButton(im, "", null, "", null, 0);
		  btnUp.addActionListener(this);
		  pCtr.add(btnUp);
		  im = tab.sdp.gui.env.getImage( "hedown.gif" );
		  btnDown = new ImageButton(im, "", null, "", null, 0);
		  btnDown.addActionListener(this);
		  pCtr.add(btnDown);

		  // Each list position equals the matching chcActionId index, because the real actions
		  // come first in that choice.
		  lstActions = new List(12);
		  int nu = tab.chcActionId.getItemCount();
		  // only the existing actions are listed; the entries from the first "<" on are skipped
		  for ( int i=0;i<nu;i++ )
		    {
		      String ss = new String(tab.chcActionId.getItem(i));
		      if ( ss.startsWith("<") ) break;
		      lstActions.add(ss);
		    }

		  Panel p = new Panel();
		  p.add(lstActions);
		  p.add(pCtr);

		  dlgOrder = new MacroDialog(tab.sdp.gui.frm, tab.sdp.gui.nls.get("KEY_MACGUI_DLG_ACTION_ORDER"), MacroPanel.BUTTON_OK, false, true);
                    dlgOrder.setMainPanel(p);
		}

	      protected void display()
		{
		  dlgOrder.display();
		}

	      public void actionPerformed(ActionEvent e)
		{
		  Object o = e.getSource();
		  if ( o instanceof ImageButton )
		    {
		      ImageButton ib = (ImageButton)e.getSource();
		      // The action is found by list index in chcActionId and then by identity in the
		      // model. With no selection, a null action or no model match, the click does nothing.
		      int ind=lstActions.getSelectedIndex();
		      if ( ind==-1 ) return;
		      String actName = lstActions.getSelectedItem();
		      MacroAction ma = tab.chcActionId.getAction(lstActions.getSelectedIndex());
		      if (ma==null) return;
		      int miInd = (tab.currMacroActions).indexOf(ma);
		      if ( miInd==-1 ) return;

		      if ( ib==btnUp )
			{
			  // Up is ignored at the top. Otherwise the action moves from miInd to miInd-1 in the
			  // model, the choice and the list move it the same way, and the moved entry stays
			  // selected.
			  if ( ind>0 )
			    {
			      (tab.currMacroActions).remove(ma);
			      (tab.currMacroActions).add(miInd-1, ma);

			      tab.chcActionId.moveActionUp(ind);
			      lstActions.remove(ind);
			      lstActions.add(actName, ind-1);
			      lstActions.select(ind-1);
			    }
			}
		      else if ( ib==btnDown )
			{
			  // Down is ignored at the last entry; otherwise it mirrors the up case.
			  if ( ind<lstActions.getItemCount()-1 )
			    {
			      (tab.currMacroActions).remove(ma);
			      (tab.currMacroActions).add(miInd+1, ma);

			      tab.chcActionId.moveActionDown(ind);
			      lstActions.remove(ind);
			      lstActions.add(actName, ind+1);
			      lstActions.select(ind+1);
			    }
			}
		    }
		}

	      private ActTab tab;
	      private List lstActions;
	      private ImageButton btnUp;
	      private ImageButton btnDown;
	      private MacroDialog dlgOrder;
	    }

	  /**
	   * Card for a trace action: an output choice and a text area. The text area is a plain
	   * TextArea, so its text is saved through the ExtVal focus listener rather than through
	   * commitData.
	   */
	  protected static class ATP extends Panel implements ItemListener
	    {

	      /**
	       * On focus loss, stores the text as the trace data and renames the entry from it.
	       */
	      protected static class ExtVal extends FocusAdapter
		{
		  public void focusLost(FocusEvent e)
		    {
		      String s = new String(atp.txtText.getText());
		      atp.currMacroActionTrace.setTraceData(s);
		      atp.tab.chcActionId.renameAction(s);
		    }

		  protected ExtVal(ATP atp)
		    {
		      super();
		      this.atp = atp;
		    }

		  private ATP atp;
		}

	      protected ATP(ActTab tab)
		{
		  super();
		  this.tab = tab;
		  exitValid = new ExtVal(this);

		  gbLayout = new GridBagLayout();

		  chcTraceOut = new Choice();
		  chcTraceOut.add(tab.sdp.gui.nls.get("KEY_MACGUI_CHC_HOD_TRACE"));
		  chcTraceOut.add(tab.sdp.gui.nls.get("KEY_MACGUI_CHC_USER_TRACE"));
		  chcTraceOut.add(tab.sdp.gui.nls.get("KEY_MACGUI_CHC_COMMANDLINE_TRACE"));
		  chcTraceOut.addItemListener(this);

		  txtText = new TextArea(5, 40);
		  txtText.addFocusListener(exitValid);

		  setLayout(gbLayout);

		  addComponent(this, gbLayout, new Label(tab.sdp.gui.nls.get("KEY_MACGUI_LBL_TRACE_HANDLER")), 0, 0, GridBagConstraints.WEST);
		  addComponent(this, gbLayout, chcTraceOut, 1, 0, 0, 1, GridBagConstraints.WEST);

		  addComponent(this, gbLayout, new Label(tab.sdp.gui.nls.get("KEY_MACGUI_LBL_TRACE_TEXT")), 0, 1, GridBagConstraints.WEST);
		  addComponent(this, gbLayout, txtText, 1, 1, 0, 4, GridBagConstraints.WEST);

		  addComponent(this, gbLayout, new Label(""), 0, 2, GridBagConstraints.WEST);
		  addComponent(this, gbLayout, new Label(""), 0, 3, GridBagConstraints.WEST);
		  addComponent(this, gbLayout, new Label(""), 0, 4, GridBagConstraints.WEST);
		}

	      protected void fillFields(MacroActionTrace mact)
		{
		  currMacroActionTrace = mact;

		  // trace types 1 and 2 map to the first two choice entries, anything else to the third
		  if ( currMacroActionTrace.getTraceType()==1 ) chcTraceOut.select(0);
		  else if ( currMacroActionTrace.getTraceType()==2 ) chcTraceOut.select(1);
		  else chcTraceOut.select(2);
		  txtText.setText(currMacroActionTrace.getTraceData());
		}

	      public void paint(Graphics g)
		{
		  Dimension d = getSize();
		  g.setColor(Color.black);
		  g.drawRect(0, 0, d.width-1, d.height-1);
		  g.setColor(Color.lightGray);
		  g.draw3DRect(1, 1, d.width-3, d.height-3, true);
		}

	      public Insets getInsets()
		{
		  return new Insets(8, 8, 8, 8);
		}

	      /**
	       * Maps the choice index back to a trace type: 0 gives 1, 1 gives 2 and anything else
	       * gives 3, the inverse of fillFields.
	       */
	      public void itemStateChanged(ItemEvent ie)
		{
		  tab.sdp.gui.changed = true;
		  Object o = null;
		  int trType = 3;
		  if ( (ie.getSource()) instanceof Choice )
		    {
		      o = ie.getSource();
		    }
		  else return;

		  if ( ((Choice)o)==chcTraceOut )
		    {
		      int ind = chcTraceOut.getSelectedIndex();
		      if ( ind==0 ) trType = 1;
		      else if ( ind==1 ) trType = 2;
		      else trType = 3;
		      currMacroActionTrace.setTraceType(trType);
		    }
		}

	      private ActTab tab;
	      protected MacroActionTrace currMacroActionTrace;
	      private GridBagLayout gbLayout;
	      private Choice chcTraceOut;
	      private TextArea txtText;
	      private ExtVal exitValid;
	    }

	  /**
	   * sdp must be set before initAP, because every card reads nls through sdp.gui.
	   */
	  protected ActTab(SDP sdp)
	    {
	      super();
	      this.sdp = sdp;
	      initAP();
	    }

	  /**
	   * Shows the card for the selected entry's prefix, updates the status bar and binds the card
	   * to the action at that index. A null name returns at once, and an entry matching none of
	   * the prefixes changes nothing.
	   */
	  protected void fillFields(String selAct, int ind)
	    {
	      if (selAct == null) return;

	      if ( selAct.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_INPUT_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "inp");
		  sdp.gui.pSB.setSBMsg( sdp.gui.nls.get("KEY_MACGUI_SB_INPUT") );
		  pnlInputDtls.fillFields((MacroActionInput)chcActionId.getAction(ind));
		}
	      else if ( selAct.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_EXTRACT_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "ext");
		  sdp.gui.pSB.setSBMsg( sdp.gui.nls.get("KEY_MACGUI_SB_EXTRACT") );
		  pnlExtractDtls.fillFields((MacroActionExtract)chcActionId.getAction(ind));
		}
	      else if ( selAct.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_PROMPT_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "pro");
		  sdp.gui.pSB.setSBMsg( sdp.gui.nls.get("KEY_MACGUI_SB_PROMPT") );
		  pnlPromptDtls.fillFields((MacroActionPrompt)chcActionId.getAction(ind));
		}
	      else if ( selAct.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_MESSAGE_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "mes");
		  sdp.gui.pSB.setSBMsg( sdp.gui.nls.get("KEY_MACGUI_SB_MESSAGE") );
		  pnlMessageDtls.fillFields((MacroActionMessage)chcActionId.getAction(ind));
		}
	      else if ( selAct.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_PAUSE_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "pse");
		  sdp.gui.pSB.setSBMsg( sdp.gui.nls.get("KEY_MACGUI_SB_PAUSE") );
		  pnlPauseDtls.fillFields((MacroActionPause)chcActionId.getAction(ind));
		}
	      else if ( selAct.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_BOX_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "box");
		  sdp.gui.pSB.setSBMsg( sdp.gui.nls.get("KEY_MACGUI_SB_BOX") );
		  pnlBoxSelectDtls.fillFields((MacroActionBoxSelect)chcActionId.getAction(ind));
		}
	      else if ( selAct.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_MOUSE_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "mse");
		  sdp.gui.pSB.setSBMsg( sdp.gui.nls.get("KEY_MACGUI_SB_MOUSE") );
		  pnlMouseDtls.fillFields((MacroActionMouseClick)chcActionId.getAction(ind));
		}
	      else if ( selAct.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_CW_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "cw");
		  sdp.gui.pSB.setSBMsg( sdp.gui.nls.get("KEY_MACGUI_SB_CW") );
		  pnlCWDtls.fillFields((MacroActionCommWait)chcActionId.getAction(ind));
		}
	      else if ( selAct.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_XFER_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "xfr");
		  sdp.gui.pSB.setSBMsg( sdp.gui.nls.get("KEY_MACGUI_SB_XFER") );
		  pnlXferDtls.fillFields((MacroActionXfer)chcActionId.getAction(ind));
		}
	      else if ( selAct.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_TRACE_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "tra");
		  sdp.gui.pSB.setSBMsg( sdp.gui.nls.get("KEY_MACGUI_SB_TRACE") );
		  pnlTraceDtls.fillFields((MacroActionTrace)chcActionId.getAction(ind));
		}
	    }

	  /**
	   * Loads the actions with the first one selected and shown.
	   */
	  protected void setMacro(MacroActions macroact)
	    {
	      setMacro(macroact, true);
	    }

	  /**
	   * Builds the selector row and one card per action kind; the card keys are the ones
	   * fillFields shows.
	   */
	  private void initAP()
	    {
	      pnlActionId = new Panel(new FlowLayout(FlowLayout.LEFT));
	      chcActionId = new ActId(this, 200);
	      chcActionId.addItemListener(this);
	      btnOrder = new Button(sdp.gui.nls.get("KEY_MACGUI_BTN_ORDER"));
	      btnOrder.addActionListener(this);
	      btnDel = new Button(sdp.gui.nls.get("KEY_MACGUI_BTN_DELETE"));
	      btnDel.addActionListener(this);
	      pnlActionId.add( new Label(sdp.gui.nls.get("KEY_MACGUI_LBL_ACTION")) );
	      pnlActionId.add(chcActionId);
	      pnlActionId.add(btnDel);
	      pnlActionId.add(btnOrder);

	      clActions = new CardLayout(3, 3);
	      pnlActionsDtls = new Panel(clActions);

	      pnlInputDtls = new AIP(this);
	      pnlActionsDtls.add("inp", pnlInputDtls);

	      pnlPromptDtls = new APP(this);
	      pnlActionsDtls.add("pro", pnlPromptDtls);

	      pnlExtractDtls = new AEP(this);
	      pnlActionsDtls.add("ext", pnlExtractDtls);

	      pnlMessageDtls = new AMP(this);
	      pnlActionsDtls.add("mes", pnlMessageDtls);

	      pnlTraceDtls = new ATP(this);
	      pnlActionsDtls.add("tra", pnlTraceDtls);

	      pnlPauseDtls = new APausePanel(this);
	      pnlActionsDtls.add("pse", pnlPauseDtls);

	      pnlXferDtls = new AXferPanel(this);
	      pnlActionsDtls.add("xfr", pnlXferDtls);

	      pnlCWDtls = new ACWPanel(this);
	      pnlActionsDtls.add("cw", pnlCWDtls);

	      pnlMouseDtls = new AMouseClickPanel(this);
	      pnlActionsDtls.add("mse", pnlMouseDtls);

	      pnlBoxSelectDtls = new ABoxSelectPanel(this);
	      pnlActionsDtls.add("box", pnlBoxSelectDtls);

	      setLayout(new BorderLayout());
	      add(pnlActionId, BorderLayout.NORTH);
	      add(pnlActionsDtls, BorderLayout.SOUTH);
	    }

            /**
             * Rebuilds the choice from the model in order, naming each action as createAction
             * would, then appends the ten canned entries. With flag true it also selects the first
             * action; when only the ten canned entries exist, it adds the placeholder and shows
             * the disabled input card instead.
             */
            protected void setMacro(MacroActions macroActions, boolean flag) {
                currMacroActions = macroActions;
                chcActionId.removeAllActions();

                int length = currMacroActions.size();
                for (int i = 0; i < length; i++) {
                    MacroAction currMacroAction = currMacroActions.get(i);
                    String actionName;

                    // Input and prompt names carry row and column, and extract names carry both
                    // corners; the remaining kinds use shortened text.
                    if (currMacroAction instanceof MacroActionInput) {
                        MacroActionInput mai = (MacroActionInput) currMacroAction;
                        int c = mai.getRow();
                        int d = mai.getCol();
                        actionName = chcActionId.getNewPrefix(INPUT_ACTION);
                        actionName = actionName + "(" + Integer.toString(c) + "," + Integer.toString(d) + ")";
                        chcActionId.addAction(actionName, mai);
                    } else if (currMacroAction instanceof MacroActionExtract) {
                        MacroActionExtract mar = (MacroActionExtract) currMacroAction;
                        int r1 = mar.getSRow();
                        int c1 = mar.getSCol();
                        int r2 = mar.getERow();
                        int c2 = mar.getECol();
                        actionName = chcActionId.getNewPrefix(EXTRACT_ACTION);
                        actionName = actionName + "(" + Integer.toString(r1) + "," + Integer.toString(c1) + ")";
                        actionName = actionName + ",(" + Integer.toString(r2) + "," + Integer.toString(c2) + ")";
                        chcActionId.addAction(actionName, mar);
                    } else if (currMacroAction instanceof MacroActionPrompt) {
                        MacroActionPrompt map = (MacroActionPrompt) currMacroAction;
                        int c = map.getRow();
                        int d = map.getColumn();
                        actionName = chcActionId.getNewPrefix(PROMPT_ACTION);
                        actionName = actionName + "(" + Integer.toString(c) + "," + Integer.toString(d) + ")";
                        chcActionId.addAction(actionName, map);
                    } else if (currMacroAction instanceof MacroActionMessage) {
                        MacroActionMessage mam = (MacroActionMessage) currMacroAction;
                        String s1 = mam.getMessage();
                        actionName = chcActionId.getNewPrefix(MESSAGE_ACTION);
                        // Text over 15 characters is cut to its first 14. Shorter text is shown
                        // whole, as createAction shows it, and an empty message gives "()".
                        int len = s1.length();
                        if (len > 15)
                            actionName = actionName + "(" + s1.substring(0, 14) + ")";
                        else {
                            actionName = actionName + "(" + s1.substring(0, len) + ")";
                        }

                        chcActionId.addAction(actionName, mam);
                    } else if (currMacroAction instanceof MacroActionPause) {
                        MacroActionPause map = (MacroActionPause) currMacroAction;
                        String s1 = String.valueOf(map.getTimeout());
                        actionName = chcActionId.getNewPrefix(PAUSE_ACTION);
                        int len = s1.length();
                        if (len > 15)
                            actionName = actionName + "(" + s1.substring(0, 14) + ")";
                        else {
                            actionName = actionName + "(" + s1.substring(0, len) + ")";
                        }

                        chcActionId.addAction(actionName, map);
                    } else if (currMacroAction instanceof MacroActionBoxSelect) {
                        MacroActionBoxSelect mas = (MacroActionBoxSelect) currMacroAction;
                        String s = (String.valueOf(mas.getSRow()) + "," + mas.getSCol() + "," + mas.getERow() + "," + mas
                                .getECol());
                        actionName = chcActionId.getNewPrefix(BOX_ACTION);
                        int len = s.length();
                        if (len > 15)
                            actionName = actionName + "(" + s.substring(0, 14) + ")";
                        else {
                            actionName = actionName + "(" + s.substring(0, len) + ")";
                        }

                        chcActionId.addAction(actionName, mas);
                    } else if (currMacroAction instanceof MacroActionMouseClick) {
                        MacroActionMouseClick mac = (MacroActionMouseClick) currMacroAction;
                        String s1 = String.valueOf(mac.getRow());
                        String s2 = String.valueOf(mac.getCol());
                        String s = s1 + "," + s2;
                        actionName = chcActionId.getNewPrefix(MOUSE_ACTION);
                        int len = s.length();
                        if (len > 15)
                            actionName = actionName + "(" + s.substring(0, 14) + ")";
                        else {
                            actionName = actionName + "(" + s.substring(0, len) + ")";
                        }

                        chcActionId.addAction(actionName, mac);
                    } else if (currMacroAction instanceof MacroActionCommWait) {
                        MacroActionCommWait map = (MacroActionCommWait) currMacroAction;
                        String s1 = String.valueOf(map.getTimeout());
                        actionName = chcActionId.getNewPrefix(COMM_ACTION);
                        int len = s1.length();
                        if (len > 15)
                            actionName = actionName + "(" + s1.substring(0, 14) + ")";
                        else {
                            actionName = actionName + "(" + s1.substring(0, len) + ")";
                        }

                        chcActionId.addAction(actionName, map);
                    } else if (currMacroAction instanceof MacroActionXfer) {
                        MacroActionXfer map = (MacroActionXfer) currMacroAction;
                        String s1 = String.valueOf(map.getPCFile());
                        actionName = chcActionId.getNewPrefix(XFER_ACTION);
                        int len = s1.length();
                        if (len > 15)
                            actionName = actionName + "(" + s1.substring(0, 14) + ")";
                        else {
                            actionName = actionName + "(" + s1.substring(0, len) + ")";
                        }

                        chcActionId.addAction(actionName, map);
                    } else if (currMacroAction instanceof MacroActionTrace) {
                        MacroActionTrace mam = (MacroActionTrace) currMacroAction;
                        String s1 = mam.getTraceData();
                        actionName = chcActionId.getNewPrefix(TRACE_ACTION);
                        int len = s1.length();
                        if (len > 15)
                            actionName = actionName + "(" + s1.substring(0, 14) + ")";
                        else {
                            actionName = actionName + "(" + s1.substring(0, len) + ")";
                        }

                        chcActionId.addAction(actionName, mam);
                    }
                }

                chcActionId.addCanned("KEY_MACGUI_CHC_NEW_INPUT_ACTION");
                chcActionId.addCanned("KEY_MACGUI_CHC_NEW_EXTRACT_ACTION");
                chcActionId.addCanned("KEY_MACGUI_CHC_NEW_PROMPT_ACTION");
                chcActionId.addCanned("KEY_MACGUI_CHC_NEW_MESSAGE_ACTION");
                chcActionId.addCanned("KEY_MACGUI_CHC_NEW_PAUSE_ACTION");
                chcActionId.addCanned("KEY_MACGUI_CHC_NEW_XFER_ACTION");
                chcActionId.addCanned("KEY_MACGUI_CHC_NEW_CW_ACTION");
                chcActionId.addCanned("KEY_MACGUI_CHC_NEW_TRACE_ACTION");
                chcActionId.addCanned("KEY_MACGUI_CHC_NEW_MOUSE_ACTION");
                chcActionId.addCanned("KEY_MACGUI_CHC_NEW_BOX_ACTION");

                if (flag) {
                    // more than the ten canned "new action" entries means real actions exist
                    if (chcActionId.getItemCount() > 10) {
                        chcActionId.select(0);
                        fillFields(new String(chcActionId.getSelectedItem()), chcActionId.getSelectedIndex());
                    } else {
                        chcActionId.createNullAction();
                        clActions.show(pnlActionsDtls, "inp");
                        sdp.gui.pSB.setSBMsg(sdp.gui.nls.get("KEY_MACGUI_SB_INPUT"));
                        pnlInputDtls.fillFields(null);
                    }
                }
            }

            public void boxSelected(ScreenEvent screenEvent) {
                if (new String(chcActionId.getSelectedItem()).startsWith(sdp.gui.nls
                        .get("KEY_MACGUI_CHC_NEW_EXTRACT_NAME")))
                    pnlExtractDtls.boxSelected(screenEvent);
            }

            /**
             * The placeholder cannot be deleted. After confirmation the action is removed from the
             * model according to its prefix and from the choice, and setMacro rebuilds the list,
             * renumbering the names.
             */
            public void actionPerformed(ActionEvent actionEvent) {
                int answer;
                if ((actionEvent.getSource() instanceof Button)) {
                    Button button = (Button) actionEvent.getSource();
                    if (button == btnDel) {
                        String item = new String(chcActionId.getSelectedItem());
                        if (item.startsWith(new String(sdp.gui.nls.get("KEY_MACGUI_STR_NO_ACTIONS_DEFINED")))) {
                            return;
                        }

                        answer = MacroScreensGUI.confirm(sdp.gui.nls.get("KEY_WARNING"), sdp.gui.nls
                                .get("KEY_MACGUI_STR_CONFIRM_DEL_ACTN"));
                        this.requestFocus();
                        // An answer of CONFIRM_NO returns before any change is made to the model or
                        // the choice.
                        if (answer == CONFIRM_NO)
                            return;
                        else {
                            if (item.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_INPUT_NAME"))) {
                                MacroActionInput mai = (MacroActionInput) chcActionId
                                        .getAction(chcActionId.getSelectedIndex());
                                currMacroActions.remove(mai);
                            } else if (item.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_EXTRACT_NAME"))) {
                                MacroActionExtract mar = (MacroActionExtract) chcActionId
                                        .getAction(chcActionId.getSelectedIndex());
                                currMacroActions.remove(mar);
                            } else if (item.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_PROMPT_NAME"))) {
                                MacroActionPrompt map = (MacroActionPrompt) chcActionId
                                        .getAction(chcActionId.getSelectedIndex());
                                currMacroActions.remove(map);
                            } else if (item.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_MESSAGE_NAME"))) {
                                MacroActionMessage mam = (MacroActionMessage) chcActionId
                                        .getAction(chcActionId.getSelectedIndex());
                                currMacroActions.remove(mam);
                            } else if (item.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_PAUSE_NAME"))) {
                                MacroActionPause map = (MacroActionPause) chcActionId
                                        .getAction(chcActionId.getSelectedIndex());
                                currMacroActions.remove(map);
                            } else if (item.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_BOX_NAME"))) {
                                MacroActionBoxSelect mas = (MacroActionBoxSelect) chcActionId
                                        .getAction(chcActionId.getSelectedIndex());
                                currMacroActions.remove(mas);
                            } else if (item.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_MOUSE_NAME"))) {
                                MacroActionMouseClick mac = (MacroActionMouseClick) chcActionId
                                        .getAction(chcActionId.getSelectedIndex());
                                currMacroActions.remove(mac);
                            } else if (item.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_CW_NAME"))) {
                                MacroActionCommWait map = (MacroActionCommWait) chcActionId
                                        .getAction(chcActionId.getSelectedIndex());
                                currMacroActions.remove(map);
                            } else if (item.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_XFER_NAME"))) {
                                MacroActionXfer map = (MacroActionXfer) chcActionId
                                        .getAction(chcActionId.getSelectedIndex());
                                currMacroActions.remove(map);
                            } else if (item.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_TRACE_NAME"))) {
                                MacroActionTrace map = (MacroActionTrace) chcActionId
                                        .getAction(chcActionId.getSelectedIndex());
                                currMacroActions.remove(map);
                            }

                            chcActionId.removeAction(item);
                            setMacro(currMacroActions);
                            // More than ten items means at least one action remains after the
                            // delete.
                            if (chcActionId.getItemCount() > 10) {
                                chcActionId.select(0);
                                fillFields(chcActionId.getSelectedItem(), chcActionId.getSelectedIndex());
                            } else {
                                chcActionId.createNullAction();
                                clActions.show(pnlActionsDtls, "inp");
                                sdp.gui.pSB.setSBMsg(sdp.gui.nls.get("KEY_MACGUI_SB_INPUT"));
                                pnlInputDtls.fillFields(null);
                                return;
                            }
                            return;
                        }
                    } else if (button == btnOrder) {
                        // Remembers the selected name, runs the order dialog and then selects that
                        // name again, since its index may have changed.
                        String item = new String(chcActionId.getSelectedItem());
                        OD od = new OD(this);
                        od.display();
                        this.requestFocus();
                        chcActionId.select(item);
                        return;
                    }
                    return;
                }
            }

            /**
             * Selecting the placeholder does nothing. Otherwise the placeholder is removed first,
             * so a new action goes in at index 0 rather than 1 and the choice stays aligned with
             * the model. A canned "new" entry adds a new action to the model and an entry for it,
             * and the card for the resulting selection is then shown.
             */
            public void itemStateChanged(ItemEvent itemEvent) {
                sdp.gui.changed = true;
                if ((itemEvent.getSource() instanceof HODChoice)) {
                    HODChoice choice = (HODChoice) itemEvent.getSource();
                    if (choice == chcActionId) {
                        String item = new String(chcActionId.getSelectedItem());
                        if (item.compareTo(new String(sdp.gui.nls.get("KEY_MACGUI_STR_NO_ACTIONS_DEFINED"))) == 0)
                            return;
                        chcActionId.removeNullAction();
                        if (item.compareTo(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_INPUT_ACTION")) == 0) {
                            MacroActionInput mai = new MacroActionInput();
                            currMacroActions.add(mai);
                            chcActionId.createAction(mai);
                        } else if (item.compareTo(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_EXTRACT_ACTION")) == 0) {
                            MacroActionExtract mar = new MacroActionExtract();
                            // A new extract starts with the localized default destination name.
                            mar.setName(sdp.gui.nls.get("KEY_MACGUI_EXTRACT_TAB"));
                            currMacroActions.add(mar);
                            chcActionId.createAction(mar);
                        } else if (item.compareTo(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_PROMPT_ACTION")) == 0) {
                            MacroActionPrompt map = new MacroActionPrompt();
                            currMacroActions.add(map);
                            chcActionId.createAction(map);
                        } else if (item.compareTo(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_MESSAGE_ACTION")) == 0) {
                            MacroActionMessage mam = new MacroActionMessage();
                            currMacroActions.add(mam);
                            chcActionId.createAction(mam);
                        } else if (item.compareTo(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_PAUSE_ACTION")) == 0) {
                            MacroActionPause map = new MacroActionPause();
                            currMacroActions.add(map);
                            chcActionId.createAction(map);
                        } else if (item.compareTo(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_BOX_ACTION")) == 0) {
                            MacroActionBoxSelect mas = new MacroActionBoxSelect();
                            currMacroActions.add(mas);
                            chcActionId.createAction(mas);
                        } else if (item.compareTo(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_MOUSE_ACTION")) == 0) {
                            MacroActionMouseClick mac = new MacroActionMouseClick();
                            currMacroActions.add(mac);
                            chcActionId.createAction(mac);
                        } else if (item.compareTo(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_CW_ACTION")) == 0) {
                            MacroActionCommWait map = new MacroActionCommWait();
                            currMacroActions.add(map);
                            chcActionId.createAction(map);
                        } else if (item.compareTo(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_XFER_ACTION")) == 0) {
                            MacroActionXfer map = new MacroActionXfer();
                            currMacroActions.add(map);
                            chcActionId.createAction(map);
                        } else if (item.compareTo(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_TRACE_ACTION")) == 0) {
                            MacroActionTrace map = new MacroActionTrace();
                            currMacroActions.add(map);
                            chcActionId.createAction(map);
                        }
                        fillFields(chcActionId.getSelectedItem(), chcActionId.getSelectedIndex());
                    }
                    return;
                }
            }
    }

        /**
         * Screen numbering starts at 1; initSDP needs gui set because it reads nls.
         */
        protected SDP(MacroScreensGUI macroscreensgui) {
            this.gui = macroscreensgui;
            nextScreenId = 1;
            initSDP();
        }
		
		/**
		 * Builds the screen row and the three-tab panel. SDP also listens to the tab panel so tab
		 * clicks can set the status message.
		 */
		private void initSDP()
		{
			//Panel: Screen_ID
			pnlScrnId = new Panel(new FlowLayout(FlowLayout.LEFT));
			chcScrnId = new HODChoice(250, false);
			chcScrnId.addItemListener(this);
			btnDelScrn = new Button(gui.nls.get("KEY_MACGUI_BTN_DELETE_SCREEN"));
			btnDelScrn.addActionListener(this);
			pnlScrnId.add (new Label(gui.nls.get("KEY_MACGUI_LBL_SCREENID")));
			pnlScrnId.add (chcScrnId);
			pnlScrnId.add (btnDelScrn);
			
			//Tab sub-panel creation
			pnlScrnTabPanel = new TabPanel();

			tabScrnTabs = new Tab[3];
			tabScrnTabs[0] = new Tab(gui.nls.get("KEY_MACGUI_GENERAL_TAB"));
			tabScrnTabs[1] = new Tab(gui.nls.get("KEY_MACGUI_DESC_TAB"));
			tabScrnTabs[2] = new Tab(gui.nls.get("KEY_MACGUI_ACTIONS_TAB"));

			pnlGeneral = new GenTab(this);
			pnlScrnTabPanel.addCard(tabScrnTabs[0], pnlGeneral);
			pnlDesc = new DescTab(this);
			pnlScrnTabPanel.addCard(tabScrnTabs[1], pnlDesc);
			pnlActions = new ActTab(this);
			pnlScrnTabPanel.addCard(tabScrnTabs[2], pnlActions);
			pnlScrnTabPanel.addActionListener(this);
			
			//Add components
			setLayout(new BorderLayout());
			add(pnlScrnId, BorderLayout.NORTH);
			add(pnlScrnTabPanel, BorderLayout.SOUTH);
		}
		
		/**
		 * Returns the selected screen name, or null when the name is empty.
		 */
		protected String getCurrentScreen ()
		{
			String temp = new String ((String)chcScrnId.getSelectedItem());
			
			if (temp.length() == 0)
				return null;
				
			return temp;
		}
		
		/**
		 * Returns 1 for the General tab, 2 for the Descriptor tab, and 3 for the Actions tab or
		 * any other tab.
		 */
		protected int getCurrTab()
		{
			int ret;
			Tab st = pnlScrnTabPanel.getSelectedTab();
			
			if (st == tabScrnTabs[0])	//General Tab
				ret = 1;
			else if (st == tabScrnTabs[1])	//Description Tab
				ret = 2;
			else	//Actions Tab
				ret = 3;
			
			return ret;
		}
		
		/**
		 * Returns the base name plus the counter, bumping the counter until no choice item
		 * matches. With items numbered 1 and 2 and the counter at 1, it returns number 3 and
		 * leaves the counter at 4. The counter is not reset on reload.
		 */
		private String getNewScreenName()
		{
			String ret;
			String base_name = new String(gui.nls.get("KEY_MACGUI_CHC_NEW_SCREEN_NAME"));
			boolean found;
			
			do
			{
				ret = new String(base_name + Integer.toString(nextScreenId));
				++nextScreenId;
				
				//Check to see if it already exist. If it does, then
				// iterate by one again.
				found = false;
				int i = chcScrnId.getItemCount();
			
				for (--i ; i>=0 && found == false; --i)
				{
					if ((new String (chcScrnId.getItem(i))).compareTo (ret) == 0)
						found = true;
				}
			}	while (found == true);

			return ret;
		}
					
		/**
		 * Routes box selections to the descriptor or action tab, whichever is showing; the General
		 * tab ignores them.
		 */
		public void boxSelected(ScreenEvent evt)
		{
			int tabNew = getCurrTab();
		
			if (tabNew == 2)
			{
				pnlDesc.boxSelected(evt);
				return;
			}
				
			if (tabNew == 3)
				pnlActions.boxSelected(evt);
		}
		
		/**
		 * Reloads the screen choice from gui.macScrns and appends the "new screen" entry last.
		 * With screens present, the first is selected and loaded into all three tabs, and the
		 * status message is saved and restored because each tab's fillFields replaces it. With
		 * none, a new screen is created, added to the model, inserted before the "new screen"
		 * entry and loaded with the General tab in front.
		 */
		protected void setMacro ()
		{
			chcScrnId.removeAll();

			//Add all the screens to the choice
			int i = 0;
			int size = gui.macScrns.size();
			MacroScreen st;
			
			while (i < size)
			{
				st = gui.macScrns.get(i);
				chcScrnId.add(st.getName());
				++i;
			}
			
			chcScrnId.add(gui.nls.get("KEY_MACGUI_CHC_NEW_SCREEN"));
			
			//Initialize the UI
			String sTemp;
			
			if (size > 0)
			{
				chcScrnId.select(0);
				currMacroScreen = gui.macScrns.get(0);

				sTemp = new String(gui.pSB.getSBMsg());
				pnlGeneral.setMacro ();
				pnlDesc.setMacro (currMacroScreen.getDescription());
				pnlActions.setMacro (currMacroScreen.getActions());
				gui.pSB.setSBMsg(sTemp);
			}
			else
			{
				String temp = new String(getNewScreenName());
				currMacroScreen = new MacroScreen (temp, new ECLScreenDesc(), new MacroActions (new Vector (0)), new MacroNextScreens(), 10000);
				gui.macScrns.add(currMacroScreen);

				int chc_size = chcScrnId.getItemCount();
				chcScrnId.insert(temp, chc_size-1);
				chcScrnId.select(chc_size-1);

				pnlDesc.setMacro(currMacroScreen.getDescription());
				pnlActions.setMacro(currMacroScreen.getActions());
				pnlGeneral.setMacro();
				pnlScrnTabPanel.setTabFocus(tabScrnTabs[0]);
			}
		}
		
		public void actionPerformed (ActionEvent evt)
		{
			Object source		= evt.getSource();
			Button btnCurr	= null;
			Tab tabCurr		= null;
			
			if (source instanceof Button)
			{
				btnCurr		= (Button) evt.getSource();
			}
			else if (source instanceof Tab)
			{
				tabCurr	= (Tab) evt.getSource();
			}
			else
				return;

			// After confirmation, the screen is looked up by name and removed from every
			// next-screen list and from the model, and setMacro reloads. Deleting the last screen
			// therefore creates a fresh one.
			if (btnCurr == btnDelScrn)
			{
				int iAction;

				iAction = MacroScreensGUI.confirm(gui.nls.get("KEY_WARNING"), gui.nls.get("KEY_MACGUI_STR_CONFIRM_DEL_SCRN"));
				// A confirm result of CONFIRM_NO means the user declined, so nothing is removed. Any
				// dialog result other than the accepting one also returns CONFIRM_NO.
				requestFocus();
				
				if (iAction == CONFIRM_NO)
					return;
				
				String scrn_name = new String(chcScrnId.getSelectedItem());
				MacroScreen tempms = gui.macScrns.getByName(scrn_name);
				
				// remove it from all next screens vectors
				int iCount = gui.macScrns.size();
				
				for (int i = 0; i < iCount; ++i)
				{
					MacroScreen temp = gui.macScrns.get(i);
					if (temp.getNextScreens().containsName(scrn_name))
						temp.removeNextScreen(tempms);
				}

				gui.macScrns.remove(tempms);
				setMacro();
			}
			else if (tabCurr != null) 
			{
				// Tab events: the action command "true" marks a click, which sets the clicked
				// tab's status message.
				for(int i=0; i<3; i++) 
				{
					if(tabCurr == tabScrnTabs[i])	//One of the Screen Editor tabs
					{
						//If the tab was clicked
						if(evt.getActionCommand().equalsIgnoreCase("true")) 
						{
							if(i==0)	//General Tab
								gui.pSB.setSBMsg(gui.nls.get("KEY_MACGUI_SB_GENERAL3"));
							else if(i==1)	//Description Sub-Panel
								gui.pSB.setSBMsg(gui.nls.get("KEY_MACGUI_SB_DESC"));
							else if (i==2)	//Action Sub-Panel
								gui.pSB.setSBMsg(gui.nls.get("KEY_MACGUI_SB_ACTIONS"));
						}
						else if (evt.getActionCommand().equalsIgnoreCase("false"))
						{
						}
					}
				}
			}
			else
				return;
		}
		
		/**
		 * Selecting the "new screen" entry creates a screen, inserts it just before that entry and
		 * loads it with the General tab in front. Any other entry loads that screen by name into
		 * all three tabs and keeps the status message.
		 */
		public void itemStateChanged(ItemEvent evt)
		{
			gui.changed = true;
			Object source = evt.getSource();
			HODChoice chcCurr = null;
			
			if (source instanceof HODChoice)
			{
				chcCurr = (HODChoice) evt.getSource();
				
				if (chcCurr == chcScrnId)
				{
					int chc_size;
					String sTemp;
					chc_size	= chcScrnId.getItemCount();

					sTemp = new String((String)chcScrnId.getSelectedItem());
					if (sTemp.compareTo(gui.nls.get("KEY_MACGUI_CHC_NEW_SCREEN")) == 0)
					{
						sTemp = new String(getNewScreenName());
						currMacroScreen = new MacroScreen (sTemp, new ECLScreenDesc(), new MacroActions(new Vector(0)), new MacroNextScreens(), 10000);
						gui.macScrns.add(currMacroScreen);
						chcScrnId.insert(sTemp, chc_size - 1);
						chcScrnId.select(chc_size - 1);

						pnlDesc.setMacro(currMacroScreen.getDescription());
						pnlActions.setMacro(currMacroScreen.getActions());
						pnlGeneral.setMacro();
	
						pnlScrnTabPanel.setTabFocus(tabScrnTabs[0]);
					}
					else
					{		
						currMacroScreen = gui.macScrns.getByName(sTemp);
						sTemp = new String(gui.pSB.getSBMsg());

						pnlGeneral.setMacro ();
						pnlDesc.setMacro (currMacroScreen.getDescription());
						pnlActions.setMacro (currMacroScreen.getActions());

						gui.pSB.setSBMsg(sTemp);
					}
				}
			}
			else
				return;
		}	
			
			
		
		//Screen Tab SDP
	}
    /**
     * The presentation space from the session, or null without one. The buttons that read the live
     * screen check it first.
     */
    protected ECLPS ps;
  /* objects */
  protected ECLSession sess = null;
 /**
  * Supplies the comm-wait, file-transfer and "unknown" texts, and the arrow images for the order
  * dialog.
  */
 protected Environment env;
	/**
	 * One constraints object shared by every addComponent call. Sharing works because each call
	 * resets the fields it uses before setConstraints, and GridBagLayout keeps its own copy of the
	 * constraints it is given.
	 */
	protected static GridBagConstraints gbc = new GridBagConstraints();
	protected static Insets gbcInsets = new Insets(2,2,2,2);

	static final String copyright = "Licensed Materials - Property of Example Corp\n" +
		"5648-D70\n" +
		"(C)Copyright Example Corp. 1996, 2000 All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication\n" +
		"or disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Example Corp.\n\n";

	protected static final int ANCHOR_EAST = GridBagConstraints.EAST;
	protected static final int ANCHOR_WEST = GridBagConstraints.WEST;
	protected static final int ANCHOR_CENTER = GridBagConstraints.CENTER;
	protected static final int ANCHOR_SOUTH = GridBagConstraints.SOUTH;
	protected static final int ANCHOR_NORTHWEST = GridBagConstraints.NORTHWEST;
	protected static final int FILL_BOTH = GridBagConstraints.BOTH;
	protected static final int FILL_VERTICAL = GridBagConstraints.VERTICAL;
	protected static final int FILL_HORIZONTAL = GridBagConstraints.HORIZONTAL;
	protected static final int WIDTH_REMAINDER = GridBagConstraints.REMAINDER;
	protected static final int WIDTH_RELATIVE = GridBagConstraints.RELATIVE;

	/**
	 * Spanning form without a fill; it passes NONE to the full form.
	 */
	protected static void addComponent(Panel panel, GridBagLayout gbl, Component comp, int col, int row, int width, int height, int anchor)
	{
		addComponent(panel, gbl, comp, col, row, width, height, GridBagConstraints.NONE, anchor);
	}

	/**
	 * Sets every constraint the layouts here use, with zero weights and 2-pixel insets, so no cell
	 * grows when the panel is resized.
	 */
	protected static void addComponent(Panel panel, GridBagLayout gbl, Component comp, int col, int row, int width, int height, int fill, int anchor)
	{
		gbc.fill = fill;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.insets = gbcInsets;
		gbc.gridx = col;
		gbc.gridy = row;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.anchor = anchor;
		gbl.setConstraints(comp, gbc);
		panel.add(comp);
	}

	/**
	 * Single-cell form: width and height 1, no fill.
	 */
	protected static void addComponent(Panel panel, GridBagLayout gbl, Component comp, int col, int row, int anchor)
	{
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.insets = gbcInsets;
		gbc.gridx = col;
		gbc.gridy = row;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = anchor;
		gbl.setConstraints(comp, gbc);
		panel.add(comp);
	}

	/**
	 * Shows an error box with an OK button, owned by a new Frame that is disposed afterwards.
	 * Messages of up to 50 characters go in a Label; longer ones go in a read-only, vertically
	 * scrolling 3-by-50 TextArea coloured like a control.
	 */
	public static void error(String title, String msg)
	{
		Frame frm = new Frame();
		Panel pnlMain = new Panel();

		MacroDialog dlgErr = new MacroDialog(frm, title, MacroPanel.BUTTON_OK, false, true);

		if (msg.length() < 51)
			pnlMain.add(new Label(msg));
   	else
		{
			TextArea txaMsg = new TextArea(msg, 3, 50, TextArea.SCROLLBARS_VERTICAL_ONLY);

			txaMsg.setEditable(false);
			txaMsg.setBackground(SystemColor.control);
			txaMsg.setForeground(SystemColor.controlText);
			pnlMain.add(txaMsg);
		}

		dlgErr.setMainPanel(pnlMain);
		dlgErr.pack();
		dlgErr.display();
		frm.dispose();
	}

	/**
	 * Yes/no counterpart of error. Messages of up to 74 characters go in a Label and longer ones
	 * in the TextArea, and the dialog result is mapped to CONFIRM_YES or CONFIRM_NO.
	 */
	public static int confirm(String title, String msg)
	{
		Frame frm = new Frame();
		int iAction;
		Panel pnlMain = new Panel();

		MacroDialog dlgErr = new MacroDialog(frm, title, MacroPanel.BUTTONS_YESNO, false, true);

		if (msg.length() < 75)
			pnlMain.add(new Label(msg));
   	else
		{
			TextArea txaMsg = new TextArea(msg, 3, 50, TextArea.SCROLLBARS_VERTICAL_ONLY);

			txaMsg.setEditable(false);
			txaMsg.setBackground(SystemColor.control);
			txaMsg.setForeground(SystemColor.controlText);
			pnlMain.add(txaMsg);
		}

		dlgErr.setMainPanel(pnlMain);
		dlgErr.pack();
		iAction = dlgErr.display();
		frm.dispose();

		// This maps the dialog result to CONFIRM_YES (accepted) or CONFIRM_NO (anything else).
		if (iAction == MacroPanel.BUTTON_YES)
			return CONFIRM_YES;
		else
			return CONFIRM_NO;
	}

	/**
	 * The fields are set before initMIP because the nested panels read nls, sess and the frame
	 * through this object while they are built.
	 */
	public MacroScreensGUI(Frame frm, ECLSession sess, MacroStatusBar pSB, NCoDMsgLoader nls)
	{
		this.frm = frm;
		this.pSB = pSB;
		this.sess = sess;
		this.nls = nls;

		env = Environment.createEnvironment();
		macScrns = new MacroScreens();

		initMIP();
	}

	/**
	 * ps must be set before SDP is built. The SDP and its tabs are created once here and reloaded
	 * by setMacro.
	 */
	private void initMIP()
	{
		ps = null;

  	if (sess != null)
			ps = sess.GetPS();

					// init sub-panels
		pnlSD = new SDP(this);
		add(pnlSD);
	}

	/**
	 * Binds a new screen list, reloads every panel from it and only then clears changed.
	 */
	public void setMacro (MacroScreens macs)
	{
		macScrns = macs;
		pnlSD.setMacro ();

		changed = false;
	}

	/**
	 * Returns the list being edited, including any screens created in the editor.
	 */
	public MacroScreens getMacroScreens()
	{
		return macScrns;
	}

	public int getCurrTab()
	{
		return pnlSD.getCurrTab();
	}

	protected String getCurrentScreen()
	{
		if (pnlSD == null)
			return null;
		else
			return pnlSD.getCurrentScreen();
	}

  /**
   * Only the Descriptor tab (2) and the Actions tab (3) use box selections.
   */
  public void boxSelected(ScreenEvent evt)
  {
		int currTab	= getCurrTab();
		
		if (currTab == 2 || currTab == 3)
			pnlSD.boxSelected(evt);
  }

	/**
	 * Does nothing; edits are written into the model as they happen, so there is nothing here to
	 * undo.
	 */
	public void cancelButtonHit()
	{
		return;
	}

	/**
	 * No top inset, so the screen row starts at the panel's top edge.
	 */
	public Insets getInsets()
	{
	  return new Insets(0,8,8,8);
	}

	/**
	 * The key mnemonics the input card offers, in this order; AIP.initFunctionList copies them and
	 * may append Ctrl letters.
	 */
	private final static String[] mnemonics =
	{
		"[altcsr]",
		"[altview]",
		"[attn]",
		"[backspace]",
		"[backtab]",
		"[bof]",
		"[clear]",
		"[copy]",
		"[down]",
		"[left]",
		"[right]",
		"[up]",
		"[markdown]",
		"[markleft]",
		"[markright]",
		"[markup]",
		"[movedown]",
		"[moveleft]",
		"[moveright]",
		"[moveup]",
		"[cut]",
		"[delete]",
		"[dup]",
		"[enter]",
		"[eof]",
		"[eraseeof]",
		"[erasefld]",
		"[erinp]",
		"[fldext]",
		"[fieldmark]",
		"[field-]",
		"[field+]",
		"[pf1]",
		"[pf2]",
		"[pf3]",
		"[pf4]",
		"[pf5]",
		"[pf6]",
		"[pf7]",
		"[pf8]",
		"[pf9]",
		"[pf10]",
		"[pf11]",
		"[pf12]",
		"[pf13]",
		"[pf14]",
		"[pf15]",
		"[pf16]",
		"[pf17]",
		"[pf18]",
		"[pf19]",
		"[pf20]",
		"[pf21]",
		"[pf22]",
		"[pf23]",
		"[pf24]",
		"[help]",
		"[printhost]",
		"[home]",
		"[insert]",
		"[jump]",
		"[newline]",
		"[pagedn]",
		"[pa1]",
		"[pa2]",
		"[pa3]",
		"[pageup]",
		"[print]",
		"[paste]",
		"[reset]",
		"[rule]",
		"[dspsosi]",
		"[sysreq]",
		"[tab]",
		"[test]",
		"[unmark]",
		"[+cr]",
		"[screenrev]",
		"[bidilayer]",
		"[latinlayer]",
		"[fldrev]",
		"[close]",
		"[base]",
		"[autorev]",
		"[push]",
		"[endpush]",
		"[autopush]",
		"[final]",
		"[csd]",
		"[initial]",
		"[middle]",
		"[isolated]",
		"[fieldshape]",
		"[fieldbase]",
		"[thailayer]"
	};
	
  /**
   * The single screen-editing panel, created in initMIP and reloaded by setMacro.
   */
  private SDP pnlSD;
	
	
}
