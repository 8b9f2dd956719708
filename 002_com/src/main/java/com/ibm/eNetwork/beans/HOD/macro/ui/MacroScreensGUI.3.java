package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class MacroScreensGUI extends Panel{
  protected static class SDP extends Panel implements ActionListener, ItemListener {
    protected static class DescTab extends Panel implements ActionListener, ItemListener {
      protected static class DAP extends Panel implements ActionListener, ItemListener, MacroGUIUpdateListener {
        protected DAP(DescTab tab) {
          this.tab = tab;
          // These ids must stay equal to the case labels 30, 31 and 32 in commitData, which
          // dispatches on the id the text field passes back.
          FLD_TXTSR = 30;
          FLD_TXTSC = 31;
          FLD_TXTAV = 32;
          gbLayout = new GridBagLayout();
          /*Row*/
          txtSR = new MacroGUITextField("1",5,FLD_TXTSR,true,true,tab.sdp.screens.nls);
          txtSR.addMacroGUIUpdateListener(this);
          txtSC = new MacroGUITextField("1",5,FLD_TXTSC,true,true,tab.sdp.screens.nls);
          txtSC.addMacroGUIUpdateListener(this);
          btnCur = new Button(tab.sdp.screens.nls.get("KEY_MACGUI_BTN_CURRENT"));
          btnCur.addActionListener(this);
          /* Data Plane */
          chcDP = new Choice();
          chcDP.add(tab.sdp.screens.nls.get("KEY_MACGUI_CHC_FIELD_PLANE"));
          chcDP.add(tab.sdp.screens.nls.get("KEY_MACGUI_CHC_COLOR_PLANE"));
          chcDP.add(tab.sdp.screens.nls.get("KEY_MACGUI_CHC_EXFIELD_PLANE"));
          chcDP.addItemListener(this);
          txtAV = new MacroGUITextField("0x0",5,FLD_TXTAV,false,true,tab.sdp.screens.nls);
          txtAV.addMacroGUIUpdateListener(this);
          btnEditAtts = new Button(tab.sdp.screens.nls.get("KEY_MACGUI_BTN_EDIT_ATTR"));
          btnEditAtts.addActionListener(this);
          Panel pnlFlags = new Panel(new FlowLayout(FlowLayout.LEFT));
          ckOpt = new Checkbox(tab.sdp.screens.nls.get("KEY_MACGUI_CK_OPTIONAL"),false);
          ckOpt.addItemListener(this);
          pnlFlags.add(ckOpt);
          ckInverse = new Checkbox(tab.sdp.screens.nls.get("KEY_MACGUI_CK_INVERT_RECO"),false);
          ckInverse.addItemListener(this);
          pnlFlags.add(ckInverse);
          setLayout(gbLayout);
          int cellXPos = 0;
          int cellYPos = 0;
          /*Row:*/
          addComponent(this,gbLayout,new Label(tab.sdp.screens.nls.get("KEY_MACGUI_LBL_ROW")),cellXPos,cellYPos,GridBagConstraints.WEST);
          addComponent(this,gbLayout,txtSR,(cellXPos+1),cellYPos,GridBagConstraints.EAST);
          // The button spans the Row and Col rows because it fills both fields.
          addComponent(this,gbLayout,btnCur,(cellXPos+2),cellYPos,1,2,GridBagConstraints.VERTICAL,GridBagConstraints.CENTER);
          /*Col:*/
          addComponent(this,gbLayout,new Label(tab.sdp.screens.nls.get("KEY_MACGUI_LBL_COL")),cellXPos,(cellYPos+1),GridBagConstraints.WEST);
          addComponent(this,gbLayout,txtSC,(cellXPos+1),(cellYPos+1),GridBagConstraints.EAST);
          /*Data Plane:*/
          addComponent(this,gbLayout,new Label(tab.sdp.screens.nls.get("KEY_MACGUI_LBL_DATA_PLANE")),cellXPos,(cellYPos+2),GridBagConstraints.WEST);
          addComponent(this,gbLayout,chcDP,(cellXPos+1),(cellYPos+2),2,1,GridBagConstraints.WEST);
          /*Attribute Value:*/
          addComponent(this,gbLayout,new Label(tab.sdp.screens.nls.get("KEY_MACGUI_LBL_ATTR_VALUE")),cellXPos,(cellYPos+3),GridBagConstraints.WEST);
          addComponent(this,gbLayout,txtAV,(cellXPos+1),(cellYPos+3),GridBagConstraints.EAST);
          addComponent(this,gbLayout,btnEditAtts,(cellXPos+2),(cellYPos+3),GridBagConstraints.CENTER);
          /*Attribute Flags:*/
          addComponent(this,gbLayout,pnlFlags,cellXPos,(cellYPos+4),GridBagConstraints.REMAINDER,1,GridBagConstraints.WEST);
        } /* DAP */
        /**
         * Must run before any button, checkbox or field event, since every handler writes to
         * currECLSDAttrib.
         */
        protected void fillFields(ECLSDAttrib eclSDAttrib) {
          currECLSDAttrib = eclSDAttrib;
          txtSR.setText(String.valueOf(currECLSDAttrib.GetRow()));
          txtSC.setText(String.valueOf(currECLSDAttrib.GetCol()));
          int dataPlane = currECLSDAttrib.GetPlane();
          // Plane codes 16, 2 and 32 map to choice indexes 0, 1 and 2, the order the items were
          // added. actionPerformed uses the same codes when reading the screen. Any other plane
          // shows index 0.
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
          // Written in lower case, for example 192 gives "0xc0". The parsers accept either case,
          // but only a lower-case "0x" prefix is stripped.
          txtAV.setText("0x"+Integer.toHexString(currECLSDAttrib.GetAttrib()));
          ckOpt.setState(currECLSDAttrib.IsOptional());
          ckInverse.setState(currECLSDAttrib.IsInvertMatch());
        } /* fillFields */
        /**
         * A black outer line with a raised 3D frame one pixel inside it. getInsets keeps the child
         * components clear of both.
         */
        public void paint(Graphics g) {
          Dimension size = getSize();
          g.setColor(Color.black);
          g.drawRect(0,0,(size.width-1),(size.height-1));
          g.setColor(Color.lightGray);
          g.draw3DRect(1,1,(size.width-3),(size.height-3),true);
        } /* paint */
        public Insets getInsets() {
          // The 8-pixel margin leaves room for the border drawn in paint.
          return new Insets(8,8,8,8);
        } /* getInsets */
        public void actionPerformed(ActionEvent event) {
          Object source = event.getSource();
          Button button = null;
          if(source instanceof Button) {
            button = (Button)event.getSource();
          }
          else {
            return;
          }
          if(button == btnCur) {
            // Without a presentation space there is no cursor to read, so the click is ignored.
            if(tab.sdp.screens.ps==null) {
              return;
            }
            // Only the two text fields are restored if reading the cursor or screen throws.
            String saveRow = new String(txtSR.getText());
            String saveCol = new String(txtSC.getText());
            try {
              // get the cursor position
              int newRow = tab.sdp.screens.ps.GetCursorRow();
              int newCol = tab.sdp.screens.ps.GetCursorCol();
              String row = new String(String.valueOf(newRow));
              String col = new String(String.valueOf(newCol));
              txtSR.setText(row);
              txtSC.setText(col);
              currECLSDAttrib.SetRow(newRow);
              currECLSDAttrib.SetCol(newCol);
              tab.chcDescId.renameDesc(row,col);
              // read the attribute from the selected data plane
              int savedDP = chcDP.getSelectedIndex();
              // Reads one attribute position at the cursor from the plane picked in chcDP. The
              // index order must match the plane codes in fillFields.
              char[] value = new char[1];
              if(savedDP==0) {
                tab.sdp.screens.ps.GetScreen(value,1,newRow,newCol,1,16);
              }
              else if(savedDP==1) {
                tab.sdp.screens.ps.GetScreen(value,1,newRow,newCol,1,2);
              }
              else {
                tab.sdp.screens.ps.GetScreen(value,1,newRow,newCol,1,32);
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
            // The attribute dialog needs a live session, so without one the button does nothing.
            if(tab.sdp.screens.sess==null) {
              return; // don't even try
            }
            String saveStr = new String(txtAV.getText());
            int savedAtt = (int)0;
            // Empty text opens the dialog with attribute 0. Text that is not hex shows an error
            // and also starts the dialog from 0.
            if(saveStr.length() > 0) {
              if(saveStr.startsWith("0x")) {
                saveStr = saveStr.substring(2);
              }
              try {
                savedAtt = Integer.parseInt(saveStr,16);
              } catch(NumberFormatException nfe) {
                MacroScreensGUI.error(tab.sdp.screens.nls.get("KEY_ERROR"),tab.sdp.screens.nls.get("KEY_MACGUI_ERR_ATTR"));
                savedAtt = (int)0;
                txtAV.requestFocus();
              }
            }
            MacroAttrib attr = new MacroAttrib(tab.sdp.screens.frm,chcDP,tab.sdp.screens.sess,tab.sdp.screens.nls,savedAtt);
            int returnCode = attr.display();
            requestFocus();
            // Only a return code of 1 copies the dialog's value back. Any other code leaves the
            // field and the attribute as they were.
            if(returnCode == 1) {
              int attribute = attr.getAttrib();
              String attributeHexString = Integer.toHexString(attribute).toUpperCase();
              txtAV.setText("0x"+attributeHexString);
              currECLSDAttrib.SetAttrib((char)attribute);
            }
          } // Edit Attributes Button
        } /* actionPerformed */
        public void itemStateChanged(ItemEvent event) {
          /* we have changes */
          tab.sdp.screens.changed = true;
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
          // The old value was read from the previous plane, so it is cleared together with the
          // plane.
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
          tab.sdp.screens.changed = true;
          switch(id) {
            case 30:
            // Both fields are parsed whichever one changed, because the description is renamed
            // from both. Text that is not an integer becomes 1 in the field and in the value, for
            // example "ab" becomes row 1.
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
              // Only the field that changed is written to the attribute.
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
            case 32: {
              // attribute has changed
              String saveStr = new String(txtAV.getText());
              int savedAtt = (int)0;
              // Empty text stores attribute 0. For example "0xC0" is stripped to "C0" and parsed
              // as 192.
              if(saveStr.length() > 0) {
                if(saveStr.startsWith("0x")) {
                  saveStr = saveStr.substring(2);
                }
                try {
                  savedAtt = Integer.parseInt(saveStr,16);
                } catch(NumberFormatException nfe) {
                  MacroScreensGUI.error(tab.sdp.screens.nls.get("KEY_ERROR"),tab.sdp.screens.nls.get("KEY_MACGUI_ERR_ATTR"));
                  txtAV.setText("0x0");
                  savedAtt = (int)0;
                  txtAV.requestFocus();
                }
              }
              // The cast keeps only the low 16 bits, so 0x10041 is stored as 0x41.
              currECLSDAttrib.SetAttrib((char)savedAtt);
            } // Attribute
            break;
            default:
              break;
          } // switch
        } /* commitData */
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
      } // class DAP
      private SDP sdp;
      protected DescId chcDescId;
    } // class DescTab
    private MacroScreensGUI screens;
  } // class SDP
  /* components */
  protected Frame frm;
  /* objects */
  protected ECLSession sess = null;
  protected ECLPS ps;
  protected NCoDMsgLoader nls;
  protected boolean changed;
}
