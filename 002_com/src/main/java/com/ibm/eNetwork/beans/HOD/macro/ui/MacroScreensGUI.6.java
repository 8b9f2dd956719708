package com.ibm.eNetwork.beans.HOD.macro.ui;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.HOD.awt.HODChoice;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class MacroScreensGUI extends Panel {

  protected Frame frm;
  protected ECLPS ps;
  protected NCoDMsgLoader nls;

  protected static class SDP extends Panel implements ActionListener, ItemListener {
    private MacroScreensGUI gui;
    protected static class DescTab extends Panel implements ActionListener, ItemListener {
      private SDP sdp;
      protected ECLScreenDesc  currECLScreenDesc;
      protected DescId chcDescId;
      private Panel pnlDescId;
      private Button btnDel;
      private Button btnAutoCapture;
      private Panel pnlDescDtls;
      private CardLayout clDesc;
      private DSP pnlStrDtls;
      private DCP pnlCurDtls;
      private DAP pnlAttDtls;
      private DGP pnlGenDtls;

      /**
       * Shows the card and status text for the entry labelled the_str, and fills the card from the
       * descriptor at index i. A label that starts with none of the four names leaves the current
       * card shown.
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
       * Rebuilds the descriptor list from the_msd in a fixed order: strings, the cursor,
       * attributes, then the fixed "new" entries at the end. The selection indexes that fillFields
       * and delete pass to getDesc depend on this order.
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
            the_str = chcDescId.getNewPrefix(1);
            the_str = the_str + "(" + Integer.toString(row) + "," +
                     Integer.toString(col) + ")";
            chcDescId.addDesc(the_str,myECLSDString);
          }
        }
		ECLSDCursor myECLSDCursor= currECLScreenDesc.GetSDCursor();
		if(myECLSDCursor!=null)
		{
          // The cursor entry is labelled by its name alone; string and attribute entries also
          // carry their (row,col) position.
          the_str = sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_CURSOR_NAME"); 
          chcDescId.addDesc(the_str,myECLSDCursor);
        }
        Vector v1 = currECLScreenDesc.GetSDAttribs();
        if (v1 != null) {
          int aCount = v1.size();
          for (int i=0; i<aCount; i++) {
            ECLSDAttrib myECLSDAttrib = (ECLSDAttrib)v1.elementAt(i);
            the_str = chcDescId.getNewPrefix(3);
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
        // Entry 0 is the first string descriptor if there is one, else the cursor, then the first
        // attribute, else the general entry. The details card is filled here directly so it
        // matches that entry.
        fillFields(new String(chcDescId.getSelectedItem()),chcDescId.getSelectedIndex());
      } // setMacro()

      public void boxSelected(ScreenEvent se) {
        // Box selections go only to the string panel, and only while a string entry is selected.
        if (new String(chcDescId.getSelectedItem()).startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_STRING_NAME")))
          pnlStrDtls.boxSelected(se);
      } // boxSelected()

        public void actionPerformed(ActionEvent ae) {
            if(ae.getSource() instanceof Button) { 

        // Delete Button was clicked
        if(ae.getSource()==btnDel) {
          String the_str = new String(chcDescId.getSelectedItem());
          // the general descriptor cannot be deleted
          if (the_str.startsWith(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_GENERAL_NAME")))
            return;
          int rc = MacroScreensGUI.confirm(sdp.gui.nls.get("KEY_WARNING"),sdp.gui.nls.get("KEY_MACGUI_STR_CONFIRM_DEL_DESC"));
          requestFocus();
          // A result of 2 from the confirm dialog leaves the descriptor and the list unchanged.
          if (rc == 2)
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
          // The entry is dropped from the list and the whole list is rebuilt from the screen
          // description, so every remaining label comes from the descriptors left after the
          // removal.
          chcDescId.removeDesc(the_str);
          setMacro(currECLScreenDesc);
          chcDescId.select(0);
          fillFields(chcDescId.getSelectedItem(),chcDescId.getSelectedIndex());
          return;
        }

        // AutoCapture Button was clicked
		if(ae.getSource()==btnAutoCapture && sdp.gui.ps != null){
		// call dialog using ACP panel as the main panel
			MacroDialog autocapture = new MacroDialog(sdp.gui.frm,sdp.gui.nls.get("KEY_MACGUI_DLG_AUTOCAPTURE"),3,false,true);
			ACP acp = new ACP(this,autocapture);
			autocapture.setMainPanel(acp);
			autocapture.getOkYesButton().addActionListener(acp);
			autocapture.getCancelNoButton().addActionListener(acp);	  		    
			autocapture.display();
			autocapture.dispose();
			requestFocus();
			// Refreshes the details after the dialog closes, so values captured into the selected
			// descriptor are shown.
			fillFields(new String(chcDescId.getSelectedItem()),chcDescId.getSelectedIndex());
		}
	}
      } // actionPerformed

      public void itemStateChanged(ItemEvent ie) {
				// Any item event marks the screen as modified, even one that only switches the
				// entry being shown.
				sdp.gui.changed = true;
       
        if(ie.getSource() instanceof HODChoice) { 
          if(( HODChoice )ie.getSource() == chcDescId) {
         String the_str = new String(chcDescId.getSelectedItem());
            if (the_str.compareTo(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_STRING_DESC")) == 0) {
              // Add New String Descriptor
              ECLSDString myECLSDString = new ECLSDString();
             
              // A new string descriptor starts with "*" as its text.
              myECLSDString.SetStringType( 2 );
              String wildCardString = "*";
              myECLSDString.SetString( wildCardString );   
              currECLScreenDesc.AddDescriptor(myECLSDString);
              chcDescId.createDesc(myECLSDString);
            }
            else if (the_str.compareTo(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_CURSOR_DESC")) == 0) {
              // Add New Cursor Descriptor
              if (currECLScreenDesc.GetSDCursor() != null) {
                // A screen description holds at most one cursor descriptor, so picking "new
                // cursor" when one already exists selects the existing cursor entry instead of
                // adding a second.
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

            // Refreshes the details for whatever entry is selected once any descriptor has been
            // added.
            fillFields(chcDescId.getSelectedItem() ,chcDescId.getSelectedIndex());
          }
        }
      } // itemStateChanged
    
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

        // These card names must match the names passed to clDesc.show in fillFields.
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
      } // initDP()
    } // DescTab

    protected static class ActTab extends Panel implements ActionListener, ItemListener {
      private SDP sdp;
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
    } // ActTab	
  } // SDP

} // MacroScreensGUI
