package com.ibm.eNetwork.beans.HOD.macro.ui;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.awt.HODChoice;
import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class MacroScreensGUI extends Panel
{
	/**
	 * This panel edits one screen at a time. It pairs a screen-name choice ending in a new-screen
	 * entry with the General, Description and Actions tabs.
	 */
	protected static class SDP extends Panel implements ActionListener, ItemListener
	{
		private MacroScreensGUI gui;
		protected MacroScreen currMacroScreen;
		protected HODChoice	chcScrnId;
		private Panel pnlScrnId;
		private Button btnDelScrn;
		private int nextScreenId;
		private TabPanel pnlScrnTabPanel;
		private Tab[] tabScrnTabs;
		private GenTab pnlGeneral;
		private DescTab pnlDesc;
		private ActTab pnlActions;
		
		SDP (MacroScreensGUI gui)
		{
			this.gui = gui;
			initSDP();
		}
		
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
		 * An empty selection is reported as null rather than as an empty name.
		 */
		protected String getCurrentScreen ()
		{
			String temp = new String ((String)chcScrnId.getSelectedItem());
			
			if (temp.length() == 0)
				return null;
				
			return temp;
		}
		
		/**
		 * Returns a 1-based tab number. Any tab other than General or Description counts as
		 * Actions (3).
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
		 * Builds the base name plus a counter and retries until no choice item matches exactly,
		 * using case-sensitive comparison. nextScreenId only ever grows. For example, if "<base>1"
		 * exists and the counter is 1, the result is "<base>2" and the counter ends at 3.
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
		 * Only the Description and Actions tabs take box selections. The General tab ignores them.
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

				// The status bar text is saved and put back so that loading the tab panels leaves
				// the message as it was.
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
				// Only the new-screen entry is in the choice here, so chc_size is 1 and the new
				// name goes to index 0, ahead of it.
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

			if (btnCurr == btnDelScrn)
			{
				int iAction;

				iAction = MacroScreensGUI.confirm(gui.nls.get("KEY_WARNING"), gui.nls.get("KEY_MACGUI_STR_CONFIRM_DEL_SCRN"));
				// A confirm result of 2 means the user declined, so nothing is removed. Any dialog
				// result other than the accepting one also returns 2.
				requestFocus();
				
				if (iAction == 2)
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
				// Rebuilding the choice selects the first remaining screen. If none remain, it
				// creates a new one, so the editor always has a current screen.
				setMacro();
			}
			else if (tabCurr != null) 
			{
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
		
		public void itemStateChanged(ItemEvent evt)
		{
			// Any item event marks the macro as changed, even before the source is checked.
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
					// The new-screen entry is always the last item. Choosing it creates a screen
					// and inserts the screen's name just before that entry, at index chc_size - 1.
					// With items A, B and the entry, the count is 3, so the new name goes to index
					// 2 and is selected.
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
	}

	protected ECLSession sess	= null;
	protected ECLPS ps;
	protected MacroScreens macScrns;
	protected MacroStatusBar pSB;
	protected NCoDMsgLoader nls;
	protected Environment env;
	protected Frame frm;
	protected static GridBagConstraints gbc = new GridBagConstraints();
	protected static Insets gbcInsets = new Insets(2,2,2,2);

	protected boolean changed;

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
	 * gbc is one shared static object, so every overload resets each field it uses before
	 * setConstraints. GridBagLayout stores a copy, so later calls do not alter earlier components.
	 */
	protected static void addComponent(Panel panel, GridBagLayout gbl, Component comp, int col, int row, int width, int height, int anchor)
	{
		addComponent(panel, gbl, comp, col, row, width, height, GridBagConstraints.NONE, anchor);
	}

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

	public static void error(String title, String msg)
	{
		Frame frm = new Frame();
		Panel pnlMain = new Panel();

		MacroDialog dlgErr = new MacroDialog(frm, title, 1, false, true);

		// Messages under 51 characters fit in a Label. Longer ones go in a read-only 3x50 TextArea
		// that scrolls vertically.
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
	}

	public static int confirm(String title, String msg)
	{
		Frame frm = new Frame();
		int iAction;
		Panel pnlMain = new Panel();

		MacroDialog dlgErr = new MacroDialog(frm, title, 12, false, true);

		// The confirm dialog allows a Label for messages up to 74 characters before switching to a
		// scrolling TextArea.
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

		// This maps the dialog result to 1 (accepted) or 2 (anything else).
		if (iAction == 4)
			return 1;
		else
			return 2;
	}

	public MacroScreensGUI(Frame frm, ECLSession sess, MacroStatusBar pSB, NCoDMsgLoader nls)
	{
		// These fields must be set before initMIP, because building SDP reads gui.nls.
		this.frm = frm;
		this.pSB = pSB;
		this.sess = sess;
		this.nls = nls;

		env = Environment.createEnvironment();
		macScrns = new MacroScreens();

		initMIP();
	}

	private void initMIP()
	{
		ps = null;

  	// Without a session, ps stays null.
  	if (sess != null)
			ps = sess.GetPS();

					// init sub-panels
		pnlSD = new SDP(this);
		add(pnlSD);
	}

	public void setMacro (MacroScreens macs)
	{
		macScrns = macs;
		pnlSD.setMacro ();

		// This is reset last so that loading, including a screen created for an empty list, does
		// not count as an edit.
		changed = false;
	}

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
		// Returns null until the screen panel has been built.
		if (pnlSD == null)
			return null;
		else
			return pnlSD.getCurrentScreen();
	}

  public void boxSelected(ScreenEvent evt)
  {
		int currTab	= getCurrTab();
		
		if (currTab == 2 || currTab == 3)
			pnlSD.boxSelected(evt);
  }

	public void cancelButtonHit()
	{
		return;
	}

	/**
	 * Adds no top margin and an 8-pixel margin on the other three sides.
	 */
	public Insets getInsets()
	{
	  return new Insets(0,8,8,8);
	}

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
	
  private SDP pnlSD;
}
