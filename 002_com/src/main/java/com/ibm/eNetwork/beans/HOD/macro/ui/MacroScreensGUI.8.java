package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * GUI for editing macro screens.
 *
 */

public class MacroScreensGUI extends Panel {
	//Instace Variables
	//*****************

	//session Object
	protected ECLSession sess = null;

	//Locale-specific resources
	protected NCoDMsgLoader nls;

	/**
	 * The panels set this on every committed field edit and every checkbox change.
	 */
	protected boolean changed;

	//Inner Classes
	//*************

	// Screen definition panel
	/////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////
	//
	//			S C R E E N   D E F I N I T I O N   P A N E L
	//
	/////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////
	protected static class SDP extends Panel implements ActionListener, ItemListener {
		private MacroScreensGUI gui;

		// action tab panel
		/////////////////////////////////////////////////////////////////////////////////////////
		//
		//				A C T I O N   T A B   P A N E L
		//
		/////////////////////////////////////////////////////////////////////////////////////////
		protected static class ActTab extends Panel implements ActionListener, ItemListener {
			//instance variables
			//------------------
			private SDP sdp;

			//action identifier choice
			protected ActId chcActionId;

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
				 * commitData uses these ids to tell which field was left, so they must stay
				 * distinct within this panel.
				 */
				private final int FLD_TXTSR= 50;
				private final int FLD_TXTSC= 51;
				private final int FLD_TXTTEXT= 52;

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
					// The list shows three rows and allows a single selection, so getSelectedItem
					// returns at most one key.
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

				private void initFunctionList() {
					for (int i = 0; i < MacroScreensGUI.mnemonics.length; i++) {
						lstKeys.add( MacroScreensGUI.mnemonics[i] );
					}

					//connection type 3 also offers Ctrl-A ... Ctrl-Z
					if (tab.sdp.gui.sess != null && tab.sdp.gui.sess.GetConnType() == 3) {
						// This loops over character codes 'A' to 'Z' and adds 26 entries such as
						// "[Ctrl-A]" after the standard mnemonics. When sess is null, only the
						// mnemonics are listed.
						for (int i = 'A'; i <= 'Z'; i++) {
							lstKeys.add( new StringBuffer("[Ctrl-").append((char) i).append("]").toString() );
						}
					}
				}

				private void setPanelEnabled( boolean enabled ) {
					txtSR.setEnabled( enabled );
					txtSC.setEnabled( enabled );
					txtText.setEnabled( enabled );
					ckXlateAid.setEnabled( enabled );
					ckMoveToEnd.setEnabled( enabled );
					btnIns.setEnabled( enabled );
					lstKeys.setEnabled( enabled );

					// Fields are cleared only on disable, because on enable the caller fills them
					// right after.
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
					currMacroActionInput = newMacroActionInput;
					if (currMacroActionInput != null) {
						// Enabling the panel also re-enables ckMoveToEnd, so the translate check
						// below must come after this call to disable it again.
						setPanelEnabled( true );

						//fill in fields
						txtSR.setText( String.valueOf( currMacroActionInput.getRow() ) );
						txtSC.setText( String.valueOf( currMacroActionInput.getCol() ) );
						txtText.setText( currMacroActionInput.getText() );

						//filling in check boxes...
						ckXlateAid.setState( currMacroActionInput.isTranslateHostKeys() );
						// Translating AID keys and moving the cursor to the end exclude each
						// other. In that case the action's move flag is ignored and the box shows
						// unchecked.
						if (currMacroActionInput.isTranslateHostKeys()) {
							ckMoveToEnd.setState( false );
							ckMoveToEnd.setEnabled( false );
						} else {
							ckMoveToEnd.setState( currMacroActionInput.isMoveCursor() );
						}
					} else {
						// setPanelEnabled(false) clears the text fields and ckMoveToEnd but not
						// ckXlateAid, so that state is reset here.
						ckXlateAid.setState( false );
						ckMoveToEnd.setState( false );
						setPanelEnabled( false ); //disable all...
					}
				}

				//draw border
				//***********
				public void paint( Graphics g ) {
					// drawRect covers width+1 by height+1 pixels, hence the -1. The lightGray 3D
					// rectangle sits one pixel inside it.
					Dimension size = getSize();
					g.setColor( Color.black );
					g.drawRect( 0, 0, size.width-1, size.height-1 );
					g.setColor( Color.lightGray );
					g.draw3DRect( 1, 1, size.width-3, size.height-3, true );
				}

				//provide a little breathing room...
				//**********************************
				public Insets getInsets() {
					// The 8-pixel insets keep child components clear of the two-pixel border drawn
					// in paint.
					return new Insets( 8, 8, 8, 8 );
				}

				//react to insert button...
				//*************************
				public void actionPerformed( ActionEvent e ) {
					Object source = e.getSource();

					if (source instanceof Button) {

						if ((Button) e.getSource() == btnIns) {
							// This is null when no key is selected, and the button then does
							// nothing.
							String text = lstKeys.getSelectedItem();
							if (text != null) {
								//append selected key to text field
								String action = txtText.getText() + text ;
								txtText.setText( action );
								// The new text goes to the action as well as to the field. The
								// button is disabled while no action is loaded, so
								// currMacroActionInput is set whenever a click reaches this line.
								currMacroActionInput.setText( action );
							}
						}
					}
				}
				//give response to checkbox choice
				//********************************
				public void itemStateChanged( ItemEvent e ) {
					// Any item event marks the GUI as changed, even one from neither checkbox.
					tab.sdp.gui.changed = true; //mark GUI as changed

					Object source = e.getSource();

					if (source instanceof Checkbox) { //checkbox
						Checkbox checkbox = (Checkbox) e.getSource();

						if (checkbox == ckXlateAid) {
							boolean isXlate = ckXlateAid.getState();
							// When the box is unchecked, ckMoveToEnd is enabled again but keeps
							// its unchecked state.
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
					tab.sdp.gui.changed = true;

					if ((id == FLD_TXTSR) || (id == FLD_TXTSC)) {
						String sr = new String( txtSR.getText() );
						String sc = new String( txtSC.getText() );

						int isr=0, isc=0;

						//row...
						if (sr.length() == 0) {
							// Unlike in the extract panel, an empty or non-numeric row or column
							// becomes 0 here, and zero is accepted. A non-numeric entry is cleared
							// from the field, while an empty one stays empty.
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

						// Only the edited coordinate is stored, but renameAction gets both current
						// strings. For example, row "3" with an empty column gives "3", "0".
						if (id == FLD_TXTSR) { //row
							currMacroActionInput.setRow( isr );
						} else if (id == FLD_TXTSC) { //col
							currMacroActionInput.setCol( isc );
						}

						tab.chcActionId.renameAction( sr, sc );

					} else if (id == FLD_TXTTEXT) { //action string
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
				 * commitData dispatches on these ids, so they must differ from each other and from
				 * -1.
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
					// This blank spacer label keeps a gap between the start and end columns.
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

					// Any coordinate edit re-checks all four fields, so a bad value left in
					// another field is reset as well. Only the field named by id is written into
					// the extract action.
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
									// A zero is handled like unparseable input, so a start row of
									// 0 falls back to 1. The same rule holds for the other three
									// coordinates below.
									throw new NumberFormatException();
								}
							} catch (NumberFormatException ex) {
								// Start row and column default to 1, and end row and column to -1.
								// These match the values the fields are created with.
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

						// The action label is rebuilt from all four corrected strings, for example
						// "1", "1", "-1", "-1" when every field was blank.
						tab.chcActionId.renameAction( sr, sc, er, ec );
					} else if (id == FLD_TXTDEST) { //destination name...
						String destName = new String( txtDest.getText() );
						currMacroActionExtract.setName( destName );
					} else { //unwrap
						// This branch is reached for any id other than the five field ids,
						// including the -1 sent from itemStateChanged, so any new field id must
						// get its own branch above.
						currMacroActionExtract.setUnwrap( chkUnwrap.getState() );
					}
				}

				public void boxSelected( ScreenEvent e ) {
					int lr = 0, lc = 0, rr = 0, rc = 0;

					//determine who fired the event & get the selected area
					//-----------------------------------------------------
					Object obj = e.getSource();

					Insets selection = null;
					if (obj instanceof Terminal) {
						// Only Terminal and Screen sources are read. The Insets carry the selected
						// rectangle as top = start row, left = start column, bottom = end row and
						// right = end column.
						selection = ((Terminal) obj).getSelected( false );
					} else if (obj instanceof Screen) {
						selection = ((Screen) obj).getSelected( false );
					}

					// With no selection, the fields and the action stay unchanged.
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
					if (source == chkUnwrap) {
						// -1 matches no field id, which routes the call to the unwrap branch of
						// commitData.
						commitData( -1 );
					}
				}
			}

		}
	}
}
