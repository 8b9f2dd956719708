package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroActionBoxSelect;
import com.ibm.eNetwork.beans.HOD.MacroActionCommWait;
import com.ibm.eNetwork.beans.HOD.MacroActionXfer;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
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

public class MacroScreensGUI extends Panel
{
 protected Frame frm;

 protected ECLSession sess = null;
 protected NCoDMsgLoader nls;
 protected Environment env;
 protected boolean changed;

 protected static class SDP extends Panel
   implements ActionListener, ItemListener
 {
   private MacroScreensGUI mainGui;

   protected static class ActTab extends Panel
     implements ActionListener, ItemListener
   {
     private SDP sdp;
     protected ActId chcActionId;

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

         txtSRow = new MacroGUITextField("", 80, 0, false, false, t.sdp.mainGui.nls);
         txtSRow.setColumns(3);
         txtSRow.addMacroGUIUpdateListener(this);
         txtSCol = new MacroGUITextField("", 80, 0, false, false, t.sdp.mainGui.nls);
         txtSCol.setColumns(3);
         txtSCol.addMacroGUIUpdateListener(this);
         txtERow = new MacroGUITextField("", 80, 0, false, false, t.sdp.mainGui.nls);
         txtERow.setColumns(3);
         txtERow.addMacroGUIUpdateListener(this);
         txtECol = new MacroGUITextField("", 80, 0, false, false, t.sdp.mainGui.nls);
         txtECol.setColumns(3);
         txtECol.addMacroGUIUpdateListener(this);

         setLayout(gbLayout);

         addComponent(this, gbLayout, new Label(""),
           0, 0, GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(t.sdp.mainGui.nls.get("KEY_MACRO_START_ROW")),
           0, 1, GridBagConstraints.WEST);
         addComponent(this, gbLayout, txtSRow,
           1, 1, GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(t.sdp.mainGui.nls.get("KEY_MACRO_START_COL")),
           2, 1, GridBagConstraints.WEST);
         addComponent(this, gbLayout, txtSCol,
           3, 1, 0, 1, GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(t.sdp.mainGui.nls.get("KEY_MACRO_END_ROW")),
           0, 2, GridBagConstraints.WEST);
         addComponent(this, gbLayout, txtERow,
           1, 2, GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(t.sdp.mainGui.nls.get("KEY_MACRO_END_COL")),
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

       /**
        * Draws a one-pixel black frame with a raised 3D frame just inside it. The 8-pixel insets
        * keep the child components clear of both.
        */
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
         // Marks the macro changed on every commit, even when no value differs from what
         // fillFields loaded.
         actTab.sdp.mainGui.changed = true;
         String s1 = new String(txtSRow.getText());
         String s2 = new String(txtSCol.getText());
         String s3 = new String(txtERow.getText());
         String s4 = new String(txtECol.getText());

         // If any one of the four fields fails to parse, all four are reset together to 1,1,-1,-1,
         // so a half-valid box is never stored.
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

         // The action label is built from the raw field text, not from the stored values, so after
         // a parse failure the label can differ from the 1,1,-1,-1 actually stored.
         StringBuffer news = new StringBuffer(s1);
         news.append(",").append(s2).append(",").append(s3).append(",").append(s4);
         actTab.chcActionId.renameAction(news.toString());
       }
     }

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

         txtDuration = new MacroGUITextField("", 80, 0, false, false, t.sdp.mainGui.nls);
         txtDuration.setColumns(6);
         txtDuration.addMacroGUIUpdateListener(this);
         chcType = new Choice();
         chcType.addItemListener(this);

         setLayout(gbLayout);

         addComponent(this, gbLayout, new Label(""), 0, 0, GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(t.sdp.mainGui.env.getMessage("hod", "KEY_MACRO_COMM_WAIT")),
           0, 1, GridBagConstraints.WEST);
         addComponent(this, gbLayout, chcType, 1, 1, 0, 1, GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(t.sdp.mainGui.env.getMessage("hod", "KEY_MACRO_TIMEOUT")),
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
         int type = t.sdp.mainGui.sess.GetConnType();
         if (type == 1 || type == 5) {
            chcType.add(type2String(6));
         }
         if (type == 2 || type == 6) {
            chcType.add(type2String(7));
         }
       }

       /**
        * Must stay in step with string2Type; the two are inverses over types 0 to 7. Any other
        * type gives null.
        */
       private String type2String(int type)
       {
         String   szType = null;

         switch(type)
         {
           case 0:
           {
             szType = actTab.sdp.mainGui.env.getMessage("hod", "KEY_MACRO_CW_INIT");
             break;
           }
           case 1:
           {
             szType = actTab.sdp.mainGui.env.getMessage("hod", "KEY_MACRO_CW_PND_INACTIVE");
             break;
           }
           case 2:
           {
             szType = actTab.sdp.mainGui.env.getMessage("hod", "KEY_MACRO_CW_INACTIVE");
             break;
           }
           case 3:
           {
             szType = actTab.sdp.mainGui.env.getMessage("hod", "KEY_MACRO_CW_PND_ACTIVE");
             break;
           }
           case 4:
           {
             szType = actTab.sdp.mainGui.env.getMessage("hod", "KEY_MACRO_CW_ACTIVE");
             break;
           }
           case 5:
           {
             szType = actTab.sdp.mainGui.env.getMessage("hod", "KEY_MACRO_CW_READY");
             break;
           }
           case 6:
           {
             szType = actTab.sdp.mainGui.env.getMessage("hod", "KEY_MACRO_CW_DEVICE_NAME_READY");
             break;
           }
           case 7:
           {
             szType = actTab.sdp.mainGui.env.getMessage("hod", "KEY_MACRO_CW_ID_READY");
             break;
           }
	   default:
	   		break;
         }
         return(szType);
       }

       /**
        * Matches on the localized text, so two keys with the same text in one language resolve to
        * the lower type. Returns -1 when nothing matches.
        */
       private int string2Type(String szType)
       {
         int type = -1;

         if (szType.equals(actTab.sdp.mainGui.env.getMessage("hod", "KEY_MACRO_CW_INIT")))
         {
           type = 0;
         }
         else if (szType.equals(actTab.sdp.mainGui.env.getMessage("hod", "KEY_MACRO_CW_PND_INACTIVE")))
         {
           type = 1;
         }
         else if (szType.equals(actTab.sdp.mainGui.env.getMessage("hod", "KEY_MACRO_CW_INACTIVE")))
         {
           type = 2;
         }
         else if (szType.equals(actTab.sdp.mainGui.env.getMessage("hod", "KEY_MACRO_CW_PND_ACTIVE")))
         {
           type = 3;
         }
         else if (szType.equals(actTab.sdp.mainGui.env.getMessage("hod", "KEY_MACRO_CW_ACTIVE")))
         {
           type = 4;
         }
         else if (szType.equals(actTab.sdp.mainGui.env.getMessage("hod", "KEY_MACRO_CW_READY")))
         {
           type = 5;
         }
         else if (szType.equals(actTab.sdp.mainGui.env.getMessage("hod", "KEY_MACRO_CW_DEVICE_NAME_READY")))
         {
           type = 6;
         }
         else if (szType.equals(actTab.sdp.mainGui.env.getMessage("hod", "KEY_MACRO_CW_ID_READY")))
         {
           type = 7;
         }

         return(type);
       }

       protected void fillFields(MacroActionCommWait a)
       {
         currMacroActionCommWait = a;
         txtDuration.setText(String.valueOf(currMacroActionCommWait.getTimeout()));
         // A stored type of 6 or 7 that was not added for this connection type has no matching
         // item in the list.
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

       /**
        * nLevel is not used; every caller here passes 0.
        */
       public void commitData(int nLevel)
       {
         actTab.sdp.mainGui.changed = true;
         String s1 = new String(txtDuration.getText());
         // The timeout is parsed with no fallback, unlike the box-select panel.
         currMacroActionCommWait.setTimeout(Integer.parseInt(s1));
         currMacroActionCommWait.setWaitType(string2Type(chcType.getSelectedItem()));
         actTab.chcActionId.renameAction(s1);
       }

       /**
        * Any change to the wait type choice commits the whole panel at once, including the current
        * timeout text.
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

       protected AXferPanel(ActTab t)
       {
         actTab = t;
         gbLayout = new GridBagLayout();
         setLayout(gbLayout);

         txtPCFile = new MacroGUITextField("", 80, 0, false, false, t.sdp.mainGui.nls);
         txtPCFile.setColumns(30);
         txtPCFile.addMacroGUIUpdateListener(this);
         txtHostFile = new MacroGUITextField("", 80, 0, false, false, t.sdp.mainGui.nls);
         txtHostFile.setColumns(30);
         txtHostFile.addMacroGUIUpdateListener(this);

         rdogrpDirection = new CheckboxGroup();
         rdoSend = new Checkbox(t.sdp.mainGui.nls.get("KEY_SEND"), rdogrpDirection, false);
         rdoSend.addItemListener(this);
         rdoReceive = new Checkbox(t.sdp.mainGui.nls.get("KEY_RECEIVE"), rdogrpDirection, false);
         rdoReceive.addItemListener(this);
         btnPCFileBrowse = new Button(t.sdp.mainGui.nls.get("KEY_BROWSE"));
         btnPCFileBrowse.addActionListener(this);
         btnAdvanced = new Button(t.sdp.mainGui.nls.get("KEY_ADVANCED"));
         btnAdvanced.addActionListener(this);

         // now layout the panels components
         addComponent(this, gbLayout, rdoSend,
           0, 0, GridBagConstraints.EAST);
         addComponent(this, gbLayout, rdoReceive,
           1, 0, GridBagConstraints.EAST);
         // Empty labels act as spacers that pad rows and columns in the grid.
         addComponent(this, gbLayout, new Label(""),
           2,0,0,1,GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(""),
           0, 1, 0, 1, GridBagConstraints.CENTER);
         addComponent(this, gbLayout, new Label(t.sdp.mainGui.env.getMessage("filex", "KEY_HOST_FILE_NAME")),
           0, 2, GridBagConstraints.WEST);
         addComponent(this, gbLayout, txtHostFile,
           1, 2, 0, 1, GridBagConstraints.WEST);
         addComponent(this, gbLayout, new Label(t.sdp.mainGui.env.getMessage("filex", "KEY_PC_FILE_NAME")),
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

       protected void fillFields(MacroActionXfer a)
       {
         currMacroActionXfer = a;
         // set the entry fields
         String s1 = currMacroActionXfer.getHostFile();
         // An empty or missing name is shown as the localized unknown text. commitData writes that
         // same text back, so an empty name is never stored.
         if ( (s1 == null) || (s1.length() == 0))
         {
           s1 = actTab.sdp.mainGui.env.getMessage("hod", "KEY_UNKNOWN");
         }
         txtHostFile.setText(s1);

         // now for the pc file name
         String s2 = currMacroActionXfer.getPCFile();
         if ( (s2 == null) || (s2.length() == 0))
         {
           s2 = actTab.sdp.mainGui.env.getMessage("hod", "KEY_UNKNOWN");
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

       public void commitData(int nLevel)
       {
         actTab.sdp.mainGui.changed = true;
         // host file first
         String s1 = txtHostFile.getText();
         // Mirrors fillFields: empty input is stored as the unknown text rather than as an empty
         // string.
         if ( (s1 == null) || (s1.length() == 0))
         {
           s1 = actTab.sdp.mainGui.env.getMessage("hod", "KEY_UNKNOWN");
         }
         currMacroActionXfer.setHostFile(s1);

         // now the pc file
         String s2 = txtPCFile.getText();
         if ( (s2 == null) || (s2.length() == 0))
         {
           s2 = actTab.sdp.mainGui.env.getMessage("hod", "KEY_UNKNOWN");
         }
         currMacroActionXfer.setPCFile(s2);
         // The action is labelled by the PC file name only.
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
        * Fires for both radio buttons in the group. Setting the state from fillFields does not go
        * through here, because programmatic AWT state changes send no ItemEvent.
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
        * The dialog works directly on the current transfer action. commitData afterwards rewrites
        * the host file, PC file and direction from this panel's fields, so those fields win over
        * any values the dialog set for them.
        */
       private void showAdvanced()
       {
         MacroXferAdvDlg dlg = new MacroXferAdvDlg(actTab.sdp.mainGui.frm,
                                                   actTab.sdp.mainGui.env,
                                                   currMacroActionXfer,
                                                   actTab.sdp.mainGui.sess);

         dlg.pack();
         AWTUtil.center(dlg, actTab.sdp.mainGui.frm);
         dlg.show();
         // isCancel is read only after show returns. A cancelled dialog leaves the changed flag
         // untouched.
         if (! dlg.isCancel())
         {
           commitData(0);
         }
       }

       private void showBrowse()
       {
         // LOAD mode is used only to pick a path; nothing is opened or read here.
         FileDialog fd = new FileDialog(actTab.sdp.mainGui.frm, actTab.sdp.mainGui.nls.get("KEY_BROWSE"), FileDialog.LOAD);

         fd.pack();
         AWTUtil.center(fd, actTab.sdp.mainGui.frm);
         fd.show();

         String dir = fd.getDirectory();
         String filename = fd.getFile();
         String dirAndFile = null;
         // A null or empty file name means the dialog was dismissed; the field and the action then
         // stay as they were.
         if (filename != null)
         {
           if (filename.length() > 0)
           {
             if ( (dir != null) && (dir.length() > 0))
             {
               // The directory is joined exactly as returned, with no separator added. For
               // example, "C:\data\" plus "in.txt" gives "C:\data\in.txt".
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
   }
 }
}
