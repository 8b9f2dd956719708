package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
    protected NCoDMsgLoader nls;
    protected boolean changed;
    protected ECLPS ps;

    protected static class SDP extends Panel implements ActionListener, ItemListener {
      private MacroScreensGUI gui;

      protected static class DescTab extends Panel implements ActionListener, ItemListener {
        private SDP sdp;
        protected DescId chcDescId;

        /**
         * Panel that edits one ECLSDString descriptor. Every edit writes straight into
         * currECLSDString, so fillFields must run before any listener fires, or those writes hit a
         * null descriptor.
         */
        protected static class DSP extends Panel implements ItemListener, MacroGUIUpdateListener {
            private DescTab descTab;

            /**
             * The field ids are handed to each MacroGUITextField and come back as callerId in
             * commitData. They must stay distinct from each other and from the cursor panel's 20
             * and 21.
             */
            private final int FLD_TXTSR;
            private final int FLD_TXTER;
            private final int FLD_TXTSC;
            private final int FLD_TXTEC;
            private final int FLD_TXTTEXT;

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

                // The checkbox shows "ignore case", which is the negation of the descriptor's
                // case-sense flag.
                ckIgnoreCase.setState(!currECLSDString.IsCaseSense());
                ckOpt.setState(currECLSDString.IsOptional());
                ckInverse.setState(currECLSDString.IsInvertMatch());
            }

            /**
             * Draws a black outline and a raised light gray frame 1 pixel inside it. drawRect
             * covers width + 1 pixels, so a 100x50 panel gets an outline spanning x 0..99 and y
             * 0..49.
             */
            public void paint(Graphics g) {
                Dimension d = getSize();
                g.setColor(Color.black);
                g.drawRect(0, 0, d.width - 1, d.height - 1);
                g.setColor(Color.lightGray);
                g.draw3DRect(1, 1, d.width - 3, d.height - 3, true);
            }

            /**
             * The 8-pixel margin keeps child components clear of the frame drawn in paint.
             */
            public Insets getInsets() {
                return new Insets(8, 8, 8, 8);
            }

            public void itemStateChanged(ItemEvent event) {
                // Any checkbox event marks the macro as changed before the source is checked, even
                // when the new state equals the stored one.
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
             * Called by a MacroGUITextField with its field id. The macro is marked changed on
             * every commit, whether or not the value differs.
             */
            public void commitData(int callerId) {
                descTab.sdp.gui.changed = true;
                int srow;
                int scol;
                String fieldWithFocus;
                fieldWithFocus = null;

                // Both start fields are parsed whichever one changed, because renameDesc needs the
                // start row and start column text together. Only the field named by callerId is
                // stored in the descriptor.
                if ((callerId == FLD_TXTSR) || (callerId == FLD_TXTSC)) {
                    fieldWithFocus = new String(txtSR.getText());
                    String testScol = new String(txtSC.getText());
                    try {
                        srow = Integer.parseInt(fieldWithFocus);

                        // Zero is treated like non-numeric text, so the field is reset to 1.
                        // Negative numbers are not checked here and pass through unchanged.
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
                    // fieldWithFocus always holds the start row text, even when callerId is the
                    // start column. For example, start row "abc" and start column "7" rename the
                    // descriptor with "1" and "7".
                    descTab.chcDescId.renameDesc(fieldWithFocus, testScol);
                } else if ((callerId == FLD_TXTER) || (callerId == FLD_TXTEC)) {
                    String testErow = new String(txtER.getText());
                    String testEcol = new String(txtEC.getText());
                    int erow = -1;
                    int ecol = -1;

                    // End bounds are applied only when both end fields are non-empty. If either
                    // one is blank, the type drops back to 1 and the stored end row and column
                    // keep their old values.
                    if ((testErow.length() > 0) && (testEcol.length() > 0)) {
                        try {
                            erow = Integer.parseInt(testErow);

                            // A zero or non-numeric end value becomes -1 in both the field and the
                            // descriptor. The type is still set to 2.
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
                    String stringToSave = new String(txtText.getText());
                    currECLSDString.SetString(stringToSave);
                }
            }

            /**
             * Takes the rectangle selected on a Terminal or Screen as the string bounds. The
             * Insets hold top = start row, left = start column, bottom = end row and right = end
             * column. Any other source, or no selection, leaves the descriptor untouched.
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

                    // Values from the selection are stored without the zero check that typed
                    // values get. Setting both end values always makes this a type 2 string.
                    currECLSDString.SetSRow(sr);
                    currECLSDString.SetSCol(sc);
                    currECLSDString.SetERow(er);
                    currECLSDString.SetECol(ec);
                    currECLSDString.SetStringType(2);

                    // The descriptor is renamed from the new start row and column, the same as
                    // after a typed start edit.
                    descTab.chcDescId.renameDesc(tsr, tsc);
                }
            }
        }

        /**
         * Panel that edits one ECLSDCursor descriptor. As with the string panel, fillFields must
         * supply currECLSDCursor before any edit or button press.
         */
        protected static class DCP extends Panel implements ActionListener,
            ItemListener,
            MacroGUIUpdateListener {
            private DescTab descTab;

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

            public void actionPerformed(ActionEvent event) {
                Button eventButton = null;

                if (event.getSource() instanceof Button) {
                    eventButton = (Button)event.getSource();

                    // The button does nothing when no presentation space is attached.
                    if ((eventButton == btnCur) && (descTab.sdp.gui.ps != null)) {
                        String oldRow = new String(txtRow.getText());
                        String oldCol = new String(txtCol.getText());

                        // The cursor position is read into both fields and then into the
                        // descriptor. If any step throws, both fields get their previous text
                        // back.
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
             * Non-numeric row or column text resets to 1. Unlike the string panel, zero and
             * negative values are accepted and stored.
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
      }
    }
}
