package com.ibm.eNetwork.beans.HOD.macro.ui;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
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

public class MacroScreensGUI extends Panel {
  protected ECLPS ps;
  protected NCoDMsgLoader nls;
  protected boolean changed;

  protected static class SDP extends Panel implements ActionListener, ItemListener {
    private MacroScreensGUI owner;

    protected static class DescTab extends Panel implements ActionListener, ItemListener {
      private SDP sdp;

      protected ECLScreenDesc currECLScreenDesc;
      protected static class DGP extends Panel implements ActionListener, ItemListener, MacroGUIUpdateListener {
        private DescTab descTab;

        /**
         * IDs given to the text fields and passed back in commitData to tell which one committed.
         */
        private final int FLD_TXTNOF = 40;
        private final int FLD_TXTNOIF = 41;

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

        /**
         * Builds one panel for the field-count, input-field-count and OIA criteria. It is laid out
         * as heading rows, each followed by an indented row of controls.
         */
        protected DGP(DescTab dt) {
          super();

          descTab = dt;
          gbLayout = new GridBagLayout();

          // Create GUI elements
          txtNOF = new MacroGUITextField("", 5, FLD_TXTNOF, true, false, descTab.sdp.owner.nls);
          txtNOF.addMacroGUIUpdateListener(this);
          ckNOFOpt = new Checkbox(descTab.sdp.owner.nls.get("KEY_MACGUI_CK_OPTIONAL"), false);
          ckNOFOpt.addItemListener(this);

          txtNOIF = new MacroGUITextField("", 5, FLD_TXTNOIF, true, false, descTab.sdp.owner.nls);
          txtNOIF.addMacroGUIUpdateListener(this);
          ckNOIFOpt = new Checkbox(descTab.sdp.owner.nls.get("KEY_MACGUI_CK_OPTIONAL"), false);
          ckNOIFOpt.addItemListener(this);

          btnCur1 = new Button(descTab.sdp.owner.nls.get("KEY_MACGUI_BTN_CURRENT"));
          btnCur1.addActionListener(this);

          btnCur2 = new Button(descTab.sdp.owner.nls.get("KEY_MACGUI_BTN_CURRENT"));
          btnCur2.addActionListener(this);

          ckWaitForOIA = new Checkbox(descTab.sdp.owner.nls.get("KEY_MACGUI_CK_WAITFOROIA"), true);
          ckWaitForOIA.addItemListener(this);
          ckWaitForOIAOpt = new Checkbox(descTab.sdp.owner.nls.get("KEY_MACGUI_CK_OPTIONAL"), false);
          ckWaitForOIAOpt.addItemListener(this);

          ckInverseNOF = new Checkbox(descTab.sdp.owner.nls.get("KEY_MACGUI_CK_INVERT_RECO"), false);
          ckInverseNOF.addItemListener(this);
          ckInverseNOIF = new Checkbox(descTab.sdp.owner.nls.get("KEY_MACGUI_CK_INVERT_RECO"), false);
          ckInverseNOIF.addItemListener(this);

          // Layout GUI elements
          setLayout(gbLayout);

          // The heading spans the rest of its row so the controls start on the next row.
          addComponent(this, gbLayout, new Label(descTab.sdp.owner.nls.get("KEY_MACGUI_LBL_NUMFIELDS")), 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.WEST);

          // Blank label in column 0 indents the controls under the heading above.
          addComponent(this, gbLayout, new Label("    "), 0, 1, GridBagConstraints.WEST);

          addComponent(this, gbLayout, txtNOF, 1, 1, GridBagConstraints.WEST);
          addComponent(this, gbLayout, btnCur1, 2, 1, GridBagConstraints.WEST);
          addComponent(this, gbLayout, ckNOFOpt, 3, 1, GridBagConstraints.WEST);
          addComponent(this, gbLayout, ckInverseNOF, 4, 1, GridBagConstraints.WEST);

          addComponent(this, gbLayout, new Label(descTab.sdp.owner.nls.get("KEY_MACGUI_LBL_NUMIFIELDS")), 0, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.WEST);

          addComponent(this, gbLayout, new Label("    "), 0, 3, GridBagConstraints.WEST);

          addComponent(this, gbLayout, txtNOIF, 1, 3, GridBagConstraints.WEST);
          addComponent(this, gbLayout, btnCur2, 2, 3, GridBagConstraints.WEST);
          addComponent(this, gbLayout, ckNOIFOpt, 3, 3, GridBagConstraints.WEST);
          addComponent(this, gbLayout, ckInverseNOIF, 4, 3, GridBagConstraints.WEST);

          // The wait box takes the next-to-last cell, and its Optional box fills the rest of the
          // row, pushed to the right edge.
          addComponent(this, gbLayout, ckWaitForOIA, 0, 4, GridBagConstraints.RELATIVE, 1, GridBagConstraints.WEST);
          addComponent(this, gbLayout, ckWaitForOIAOpt, 1, 4, GridBagConstraints.REMAINDER, 1, GridBagConstraints.EAST);
        }

        /**
         * Loads the three descriptors from the current screen description into the controls. Call
         * it whenever that description is replaced.
         */
        protected void fillFields() {
          currECLSDFields = descTab.currECLScreenDesc.GetSDFields();
          currECLSDInputFields = descTab.currECLScreenDesc.GetSDInputFields();
          currECLSDOIA = descTab.currECLScreenDesc.GetSDOIA();

          // A missing descriptor clears the row rather than leaving values from the previous
          // screen description.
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

        /**
         * Draws a black outer border with a light-gray raised edge one pixel inside it.
         */
        public void paint(Graphics g) {
          Dimension sz = getSize();

          g.setColor(Color.black);
          g.drawRect(0, 0, sz.width - 1, sz.height - 1);
          g.setColor(Color.lightGray);
          g.draw3DRect(1, 1, sz.width - 3, sz.height - 3, true);
        }

        /**
         * 8-pixel insets keep child components clear of the drawn border.
         */
        public Insets getInsets() {
          return new Insets(8, 8, 8, 8);
        }

        public void actionPerformed(ActionEvent e) {
          Object o = e.getSource();
          if (o instanceof Button) {
            Button btn = (Button) e.getSource();
            if (btn == btnCur1) {
              // With no presentation space attached, the button does nothing.
              if (descTab.sdp.owner.ps != null) {
                // A copy of the current text is kept so any failure while reading the screen
                // restores what the user saw.
                String oldText = new String(txtNOF.getText());
                try {
                  // Both buttons read the field list with the same argument and count from it;
                  // only the count differs.
                  ECLFieldList fl = descTab.sdp.owner.ps.GetFieldList(319);
                  int num = fl.GetFieldCount();
                  txtNOF.setText(String.valueOf(num));
                  // The descriptor is re-read after each Add, so later checkbox changes act on the
                  // one the screen description now holds. The Optional box is then applied to it.
                  descTab.currECLScreenDesc.AddNumFields(num);
                  currECLSDFields = descTab.currECLScreenDesc.GetSDFields();
                  currECLSDFields.SetOptional(ckNOFOpt.getState());
                } catch (Exception ex) {
                  ex.printStackTrace();
                  txtNOF.setText(oldText);
                }
              }
            } else {
              if (btn == btnCur2) {
                if (descTab.sdp.owner.ps != null) {
                  String oldText = new String(txtNOIF.getText());
                  try {
                    ECLFieldList fl = descTab.sdp.owner.ps.GetFieldList(319);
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

        public void itemStateChanged(ItemEvent e) {
          // Any checkbox toggle, including ones matched by no branch below, marks the owner
          // changed.
          descTab.sdp.owner.changed = true;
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
									  // Checked maps to inhibit status 1. This matches fillFields,
									  // which shows the box checked only when the OIA type is 1.
									  if (ckWaitForOIA.getState()) {
										  descTab.currECLScreenDesc.AddOIAInhibitStatus(1);
									  } else {
										  descTab.currECLScreenDesc.AddOIAInhibitStatus(0);
									  }
									  // The descriptor is re-read after Add, and the separate
									  // Optional box is applied again to it.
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

        public void commitData(int fieldID) {
          // The panel is marked changed on every commit, even when the text is cleared or
          // rejected.
          descTab.sdp.owner.changed = true;
          if (fieldID == FLD_TXTNOF) {
            String s = new String(txtNOF.getText());
            // -1 stands for "no value": empty or unparsable text ends up here. A typed -1 is
            // treated the same way and removes the descriptor instead of storing it.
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
    }
  }
}
