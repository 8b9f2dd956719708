package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JOptionPane;

/**
 * This panel holds the presentation space, the message loader and the changed flag shared by the
 * nested panels.
 */
public class MacroScreensGUI extends java.awt.Panel  
{
    protected ECLPS ps;
    protected NCoDMsgLoader nls;
    protected boolean changed;
    
    protected static class SDP extends java.awt.Panel implements ActionListener, ItemListener
    {
        private MacroScreensGUI owner;
        
        /**
         * This tab holds the screen description being edited and the id registry for its
         * descriptors.
         */
        protected static class DescTab extends java.awt.Panel implements ActionListener, ItemListener
        {
            private SDP sdp;
            protected ECLScreenDesc currECLScreenDesc;
            protected DescId chcDescId;
            
            /**
             * This panel captures the current host screen into the tab's screen description:
             * cursor position, OIA status, field counts and screen text rows.
             */
            protected static class ACP extends java.awt.Panel implements ActionListener, ItemListener, MacroGUIUpdateListener
            {
                private DescTab tab;
                /**
                 * Bit flags combined into the scope passed to captureData.
                 */
                final int CAPTURE_TOP = 1;
                final int CAPTURE_BOTTOM = 2;
                final int CAPTURE_SCREEN = 4;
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
                private MacroDialog dlgParent;
                
                /**
                 * The capture panel is built against its tab and the dialog it closes on OK or
                 * Cancel.
                 */
                protected ACP(DescTab tab, MacroDialog d)
                {
                    this.tab = tab;
                    dlgParent = d;
                    initAC();
                }
                
                private void initAC()
                {
                    java.awt.Component lbl = null;
                    
                    java.awt.Panel pnlDescInnerLeft = new java.awt.Panel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
                    // One row for each of the four descriptor type checkboxes.
                    pnlDescType = new java.awt.Panel(new java.awt.GridLayout(4, 1, 5, 5));
                    
                    cbUseFldCounts = new java.awt.Checkbox(tab.sdp.owner.nls.get("KEY_MACGUI_CK_USE_FIELDCOUNTS"), true);
                    cbUseCurPos = new java.awt.Checkbox(tab.sdp.owner.nls.get("KEY_MACGUI_CK_USE_CURSORPOS"), true);
                    cbUseOIAStat = new java.awt.Checkbox(tab.sdp.owner.nls.get("KEY_MACGUI_CK_USE_OIASTATUS"), true);
                    cbUseStrings = new java.awt.Checkbox(tab.sdp.owner.nls.get("KEY_MACGUI_CK_USE_STRINGS"), true);
                    pnlDescType.add(cbUseFldCounts);
                    pnlDescType.add(cbUseCurPos);
                    pnlDescType.add(cbUseOIAStat);
                    pnlDescType.add(cbUseStrings);
                    cbUseStrings.addItemListener(this);
                    pnlDescInnerLeft.add(pnlDescType);
                    
                    
                    java.awt.Panel pnlStringInner = new java.awt.Panel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
                    pnlStringsReg = new java.awt.Panel(new java.awt.GridLayout(2, 1));
                                     
                    // Entire and Regions form a radio group, with Regions selected by default.
                    cbgStringsReg = new java.awt.CheckboxGroup();
                    cbEntire = new java.awt.Checkbox(tab.sdp.owner.nls.get("KEY_MACGUI_CK_ENTIRE"), cbgStringsReg, false);
                    pnlStringsReg.add(cbEntire);
                    cbEntire.addItemListener(this);
                    cbRegions = new java.awt.Checkbox(tab.sdp.owner.nls.get("KEY_MACGUI_CK_REGIONS"), cbgStringsReg, true);
                    pnlStringsReg.add(cbRegions);
                    cbRegions.addItemListener(this);
                    
                    // An empty 20 px canvas indents the radio group under the strings checkbox.
                    lbl = new java.awt.Canvas();
                    lbl.setSize(20, 1);
                    pnlStringInner.add(lbl);
                    pnlStringInner.add(pnlStringsReg);
                    
                    
                    java.awt.Panel pnlRegionInner = new java.awt.Panel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
                    // Each row holds a region checkbox, its row count field and its label.
                    pnlStringsType = new java.awt.Panel(new java.awt.GridLayout(2, 3, 5, 5));
                    cbTop = new java.awt.Checkbox(tab.sdp.owner.nls.get("KEY_MACGUI_CK_TOP_REGION"), true);
                    pnlStringsType.add(cbTop);
                    cbTop.addItemListener(this);
                    
                    // The field ids FLD_TXTTOPLINES and FLD_TXTBOTLINES identify the fields to
                    // MacroGUITextField. The count starts at "1".
                    txtTopLines = new MacroGUITextField("1", 3, FLD_TXTTOPLINES, true, false, tab.sdp.owner.nls);
                    txtTopLines.addMacroGUIUpdateListener(this);
                    pnlStringsType.add(txtTopLines);
                    txtTopLines.setText("1");
                    
                    lblTopLines = new java.awt.Label(tab.sdp.owner.nls.get("KEY_MACGUI_LBL_ROWS"));
                    pnlStringsType.add(lblTopLines);
                    
                    cbBot = new java.awt.Checkbox(tab.sdp.owner.nls.get("KEY_MACGUI_CK_BOT_REGION"), true);
                    pnlStringsType.add(cbBot);
                    cbBot.addItemListener(this);
                    
                    txtBotLines = new MacroGUITextField("1", 3, FLD_TXTBOTLINES, true, false, tab.sdp.owner.nls);
                    txtBotLines.addMacroGUIUpdateListener(this);
                    txtBotLines.setText("1");
                    
                    pnlStringsType.add(txtBotLines);
                    lblBotLines = new java.awt.Label(tab.sdp.owner.nls.get("KEY_MACGUI_LBL_ROWS"));
                    pnlStringsType.add(lblBotLines);
                    
                    // The wider 40 px spacer indents the region rows beneath the radio group.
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
                 * This validates only when strings with regions are selected. Each ticked region
                 * with a blank count is appended to the message, and focus goes to the first blank
                 * field, top before bottom.
                 */
                protected boolean checkReqFlds()
                {
                    // The message starts with the required-fields text, and region names are
                    // appended to it.
                    String fieldsMsg = new String(tab.sdp.owner.nls.get("KEY_MACGUI_ERR_REQ_FIELDS"));
                    java.awt.Component curRequest = null;
                    
                    if (cbUseStrings.getState() && cbRegions.getState())
                    {
                        if ((cbTop.getState()) && (txtTopLines.getText().length() == 0))
                        {
                            //add message to list
                            fieldsMsg = fieldsMsg + tab.sdp.owner.nls.get("KEY_MACGUI_CK_TOP_REGION") + ",";
                            if (curRequest == null)
                            {
                                curRequest = txtTopLines;
                            }
                        }
                        if ((cbBot.getState()) && (txtBotLines.getText().length() == 0))
                        {
                            //add message to list
                            fieldsMsg = fieldsMsg + tab.sdp.owner.nls.get("KEY_MACGUI_CK_BOT_REGION") + ",";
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
                        
                        error(tab.sdp.owner.nls.get("KEY_ERROR"), fieldsMsg);
                        curRequest.requestFocus();
                        return false;
                    }
                    return true;
                }
                
                /**
                 * A black frame is drawn 2 px inside the edge with a raised light gray frame 1 px
                 * inside it. For a 200x100 panel, the black rectangle spans 2..197 by 2..97.
                 */
                public void paint(Graphics g)
                {
                    Dimension d = getSize();
        
                    g.setColor(Color.black);
                    g.drawRect(2, 2, d.width-5, d.height-5);
                    g.setColor(Color.lightGray);
                    g.draw3DRect(3, 3, d.width-7, d.height-7, true);
        
                }

                /**
                 * The 10 px insets keep child components clear of the frames drawn in paint.
                 */
                public Insets getInsets()
                {
                    return new Insets(10,10,10,10);
                }
                
                private void captureData(boolean oiaStatus, boolean cursorPos, boolean fields, boolean inputFields, boolean strings, int scope, int topLines, int botLines)
                {
                    if (cursorPos)
                    {
                        // The cursor row and column are read from the presentation space at
                        // capture time.
                        ECLSDCursor currECLSDCursor = tab.currECLScreenDesc.GetSDCursor();
                        int tmpRow = tab.sdp.owner.ps.GetCursorRow();
                        int tmpCol = tab.sdp.owner.ps.GetCursorCol();
                        // Only one cursor descriptor is kept. An existing one is updated in place,
                        // and only a newly created one gets an id registered in chcDescId.
                        if (currECLSDCursor == null)
                        {
                           currECLSDCursor = new ECLSDCursor(tmpRow, tmpCol, false);
                           tab.currECLScreenDesc.AddDescriptor(currECLSDCursor);
                           
                           String descId = tab.chcDescId.getNewPrefix(2);
                           tab.chcDescId.addDesc(descId, currECLSDCursor);
                        }
                        else
                        {
                            currECLSDCursor.SetRow(tmpRow);
                            currECLSDCursor.SetCol(tmpCol);
                            // A recaptured cursor position is always made non-optional.
                            currECLSDCursor.SetOptional(false);
                        }
                    }
        
                    // Any exception during capture is swallowed. Descriptors added before the
                    // failure stay in the screen description, and the dialog still closes.
                    try
                    {
                        // The OIA inhibit setting is written on every capture: 1 when the box is
                        // checked, 0 otherwise. Any earlier setting is replaced.
                        if (oiaStatus == true)
                        {
                            tab.currECLScreenDesc.AddOIAInhibitStatus(1);
                        }
                        else
                        {
                            tab.currECLScreenDesc.AddOIAInhibitStatus(0);
                        }
        
        
                        ECLFieldList eCLFieldList = null;

                        // The field list is fetched once and shared by the total count and the
                        // input count.
                        if ((fields == true) || (inputFields == true))
                        {
                            eCLFieldList = tab.sdp.owner.ps.GetFieldList(0x13f);
                            int numInputFields = 0;
        
        
                            if (fields == true)
                            {
                                int numFields = eCLFieldList.GetFieldCount();
                                ECLSDFields currECLSDFields = tab.currECLScreenDesc.GetSDFields();
                                if (currECLSDFields == null)
                                {
                                    currECLSDFields = new ECLSDFields(numFields, false);
                                    tab.currECLScreenDesc.AddDescriptor(currECLSDFields);
                                }
                                else
                                {
                                    // An existing field count descriptor is updated rather than a
                                    // second one being added.
                                    currECLSDFields.SetNum(numFields);
                                }
                            }
        
                            if (inputFields == true)
                            {
                                ECLSDInputFields currECLSDInputFields = tab.currECLScreenDesc.GetSDInputFields();
                                // The input count reuses the field list fetched above.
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
                            // The column count is read once and used for every captured row.
                            int curCols = tab.sdp.owner.ps.GetSizeCols();

                            // Scope is a bit set. Top and bottom can both be set, giving 3. Entire
                            // screen is only ever set alone as 4.
                            if ((scope & CAPTURE_TOP) == CAPTURE_TOP)
                            {
                                // Rows 1 to topLines are captured. A topLines of 0 or less adds no
                                // rows.
                                for (int i = 1; i <= topLines; i++)
                                {
                                    // The buffer is one char longer than the row and its full
                                    // length is passed to GetScreenRect. Only the first curCols
                                    // chars become the string, so for 80 columns the buffer holds
                                    // 81 chars and the string holds 80.
                                    char buf[] = new char[curCols + 1];
                                    tab.sdp.owner.ps.GetScreenRect(buf, curCols + 1, i, 1, i, curCols, 1);
                                    // Each string descriptor covers exactly one full row, from
                                    // column 1 to curCols of row i.
                                    currECLSDString = new ECLSDString(new String(buf, 0, curCols), i, 1, i, curCols, true, false);
                                    tab.currECLScreenDesc.AddDescriptor(currECLSDString);
                                    String descId = tab.chcDescId.getNewPrefix(1);
                                    // The row is appended to the new id as "(row,1)", for example
                                    // "(3,1)" for row 3.
                                    descId = descId + "(" + Integer.toString(i) + ",1)";
                                    tab.chcDescId.addDesc(descId, currECLSDString);
                                }
                            }
                            if ((scope & CAPTURE_BOTTOM) == CAPTURE_BOTTOM)
                            {
                                // The bottom region ends on the last screen row, so it starts
                                // botLines - 1 rows above it. For a 24-row screen and botLines of
                                // 3, botBegin is 22, and rows 22, 23 and 24 are captured. Rows are
                                // 1-based.
                                int botBegin = tab.sdp.owner.ps.GetSizeRows() - (botLines - 1);
                                // A botLines of 0 or less runs no iterations, so botBegin is not
                                // used.
                                for (int i = 0; i < botLines; i++)
                                {
                                    int linePosition = botBegin + i;
                                    char buf[] = new char[curCols + 1];
                                    tab.sdp.owner.ps.GetScreenRect(buf, curCols + 1, linePosition, 1, linePosition, curCols, 1);
                                    currECLSDString = new ECLSDString(new String(buf, 0, curCols), linePosition, 1, linePosition, curCols, true, false);
                                    tab.currECLScreenDesc.AddDescriptor(currECLSDString);
                                    String descId = tab.chcDescId.getNewPrefix(1);
                                    descId = descId + "(" + Integer.toString(linePosition) + ",1)";
                                    tab.chcDescId.addDesc(descId, currECLSDString);
                                }
                            }
                            if ((scope & CAPTURE_SCREEN) == CAPTURE_SCREEN)
                            {
                                int curRows = tab.sdp.owner.ps.GetSizeRows();
                                // All rows, 1 to the screen height, are captured.
                                for (int i = 1; i <= curRows; i++)
                                {
                                    char buf[] = new char[curCols + 1];
                                    tab.sdp.owner.ps.GetScreenRect(buf, curCols + 1, i, 1, i, curCols, 1);
                                    currECLSDString = new ECLSDString(new String(buf, 0, curCols), i, 1, i, curCols, true, false);
                                    tab.currECLScreenDesc.AddDescriptor(currECLSDString);
                                    String descId = tab.chcDescId.getNewPrefix(1);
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
                
                public void actionPerformed(ActionEvent e)
                {
                    if(e.getSource() instanceof java.awt.Button)
                    {
                        java.awt.Button source = (java.awt.Button)e.getSource();
                        String buttonLabel = new String(source.getLabel());
                    
                        // Buttons are told apart by comparing their label with the localized text.
                        // A label that differs from the KEY_OK or KEY_CANCEL message is ignored.
                        if(buttonLabel.compareTo(tab.sdp.owner.nls.get("KEY_OK")) == 0)
                        {
                            
                            // Blank counts are caught here. Non-numeric counts are caught by the
                            // parse below.
                            if (checkReqFlds() == false)
                            {
                                //focus already set in checkReqFlds()
                                return;
                            }
                                
                            // Scope stays 0 when strings are off, or when regions are chosen with
                            // neither top nor bottom ticked. In both cases no string rows are
                            // captured.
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
                                            // The flag is set only after the count parses, so a
                                            // bad entry never leaves a half-set scope.
                                            scope |= CAPTURE_TOP;
                                        }
                                        catch(NumberFormatException nfe)
                                        {
                                            error(tab.sdp.owner.nls.get("KEY_ERROR"), tab.sdp.owner.nls.get("KEY_MACGUI_ERR_NUM_FMT_ERROR"));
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
                                            error(tab.sdp.owner.nls.get("KEY_ERROR"), tab.sdp.owner.nls.get("KEY_MACGUI_ERR_NUM_FMT_ERROR"));
                                            txtBotLines.requestFocus();
                                            return;
                                        }
                                    }
                                }
                                else
                                {
                                    // Entire screen replaces any region flags.
                                    scope = CAPTURE_SCREEN;
                                }
                            }
            

                            // The user is warned before an existing cursor descriptor is
                            // overwritten. Only CANCEL_OPTION aborts; any other answer continues
                            // with the capture.
                            if ((cbUseCurPos.getState() == true) &&
                                (tab.currECLScreenDesc.GetSDCursor() != null))
                            {
                                int ret = MacroScreensGUI.confirm(tab.sdp.owner.nls.get("KEY_WARNING"), tab.sdp.owner.nls.get("KEY_MACGUI_STR_OVERWRITE_CURSOR"));
                                // Focus is pulled back to this panel after the confirmation dialog
                                // closes.
                                requestFocus();
            
                                if (ret == JOptionPane.CANCEL_OPTION)
                                {
                                    return;
                                }
                            }
            
                            if (cbUseFldCounts.getState() == true)
                            {
                                ECLSDFields currECLSDFields = tab.currECLScreenDesc.GetSDFields();
                                ECLSDInputFields currECLSDInputFields = tab.currECLScreenDesc.GetSDInputFields();
            
                                // The warning is shown if either field count descriptor already
                                // exists, because both are rewritten.
                                if ((currECLSDFields != null) || (currECLSDInputFields != null))
                                {
                                    int ret = MacroScreensGUI.confirm(tab.sdp.owner.nls.get("KEY_WARNING"), tab.sdp.owner.nls.get("KEY_MACGUI_STR_OVERWRITE_FLDCNT"));
                                    requestFocus();
            
                                    if (ret == JOptionPane.CANCEL_OPTION)
                                    {
                                        return;
                                    }
                                }
                            }
                            
                            // One checkbox drives both the total field count and the input field
                            // count, so the two descriptors are always captured or skipped
                            // together.
                            captureData(cbUseOIAStat.getState(), 
                                        cbUseCurPos.getState(), 
                                        cbUseFldCounts.getState(), 
                                        cbUseFldCounts.getState(),
                                        cbUseStrings.getState(),
                                        scope,
                                        topLines,
                                        botLines);
                                
                            // The dialog closes only after a capture attempt. Every validation
                            // failure or cancel returns earlier and leaves it open.
                            dlgParent.dispose();
                        }
                        else if(buttonLabel.compareTo(tab.sdp.owner.nls.get("KEY_CANCEL")) == 0)
                        {
                            dlgParent.dispose();
                        }
                    }
                }
                
                public void itemStateChanged(ItemEvent e)
                {
                    // Any checkbox change marks the owning panel as changed, including changes
                    // that only toggle enabled states.
                    tab.sdp.owner.changed = true;
                    
                    if(e.getSource() instanceof java.awt.Checkbox)
                    {
                        java.awt.Checkbox source = (java.awt.Checkbox)e.getSource();
                        
                        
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
                            // Re-ticking a region always resets its count to "1".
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
                 * This is called on text field updates. The id is not used; any edit just marks
                 * the panel as changed.
                 */
                public void commitData(int id)
                {
                    tab.sdp.owner.changed = true;
                }
            }
        
            /**
             * This counts unprotected fields. The walk stops after GetFieldCount steps or when no
             * next field is returned, whichever comes first.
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

            protected DescTab(SDP currSDP)
            {
                sdp = currSDP;
                initDP();
            }
        }

    }

}
