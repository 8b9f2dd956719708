package com.ibm.eNetwork.beans.HOD.macro.ui;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroActionMessage;
import com.ibm.eNetwork.beans.HOD.MacroActionMouseClick;
import com.ibm.eNetwork.beans.HOD.MacroActionPause;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Holds the shared message loader and the changed flag that the nested action panels set on every
 * edit.
 */
public class MacroScreensGUI extends Panel {
  protected NCoDMsgLoader nls;
  protected boolean changed;

  protected static class SDP extends Panel implements ActionListener, ItemListener {
    private MacroScreensGUI owner;

    protected static class ActTab extends Panel implements ActionListener, ItemListener {
      private SDP sdp;
      protected ActId chcActionId;

      /**
       * Editor for a prompt action: screen position, name, prompt text, default response, response
       * length and four options. Text fields report through commitData, checkboxes through
       * itemStateChanged.
       */
      protected static class APP extends Panel implements ItemListener, MacroGUIUpdateListener {
        private ActTab tab;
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
          // drawRect covers width+1 by height+1 pixels, so the -1 keeps the black border inside
          // the panel; the 3D bevel sits one pixel further in.
          g.drawRect(0, 0, d.width - 1, d.height - 1);
          g.setColor(Color.lightGray);
          g.draw3DRect(1, 1, d.width - 3, d.height - 3, true);
        }

        protected APP(ActTab _actTab) {
          tab = _actTab;
          tab = _actTab;
          gbLayout = new GridBagLayout();
          // The nls loader is reached through tab.sdp.owner, so the tab must already be linked to
          // its SDP and owner. The ids 70 to 75 passed here equal the FLD_ constants and the
          // values commitData tests; change them together.
          txtSR = new MacroGUITextField("", 5, 70, true, false, tab.sdp.owner.nls);
          txtSR.addMacroGUIUpdateListener(this);
          txtSC = new MacroGUITextField("", 5, 71, true, false, tab.sdp.owner.nls);
          txtSC.addMacroGUIUpdateListener(this);
          txtNameToFireTo = new MacroGUITextField("", 256, 72, false, false, tab.sdp.owner.nls);
          txtNameToFireTo.setColumns(25);
          txtNameToFireTo.addMacroGUIUpdateListener(this);
          txtDescript = new MacroGUITextField("", 256, 73, false, false, tab.sdp.owner.nls);
          txtDescript.setColumns(50);
          txtDescript.addMacroGUIUpdateListener(this);
          txtDfltResp = new MacroGUITextField("", 256, 74, false, false, tab.sdp.owner.nls);
          txtDfltResp.setColumns(25);
          txtDfltResp.addMacroGUIUpdateListener(this);
          txtRespLen = new MacroGUITextField("80", 5, 75, true, false, tab.sdp.owner.nls);
          txtRespLen.addMacroGUIUpdateListener(this);
          ckClear = new Checkbox(tab.sdp.owner.nls.get("KEY_MACGUI_CK_CLEARPROMPT"));
          ckClear.addItemListener(this);
          ckPassword = new Checkbox(tab.sdp.owner.nls.get("KEY_MACGUI_CK_PASSWORD"));
          ckPassword.addItemListener(this);
          ckXlateAid = new Checkbox(tab.sdp.owner.nls.get("KEY_MACGUI_CK_XLATE_AID_KEYS"));
          ckXlateAid.addItemListener(this);
          ckMoveToEnd = new Checkbox(tab.sdp.owner.nls.get("KEY_MACGUI_CK_MOVETOEND"));
          ckMoveToEnd.addItemListener(this);
          setLayout(gbLayout);
          // The trailing 17 equals GridBagConstraints.WEST, and a 0 in the longer calls equals
          // GridBagConstraints.REMAINDER.
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.owner.nls.get("KEY_MACGUI_LBL_ROW")), 0, 0, 17);
          MacroScreensGUI.addComponent(this, gbLayout, txtSR, 1, 0, 17);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.owner.nls.get("KEY_MACGUI_LBL_COL")), 2, 0, 17);
          MacroScreensGUI.addComponent(this, gbLayout, txtSC, 3, 0, 17);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.owner.nls.get("KEY_MACRO_PROMPT_NAME")), 0, 1, 17);
          MacroScreensGUI.addComponent(this, gbLayout, txtNameToFireTo, 1, 1, 17);
          MacroScreensGUI.addComponent(this, gbLayout, ckClear, 2, 1, 0, 1, 17);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.owner.nls.get("KEY_MACGUI_LBL_PROMPTTEXT")), 0, 2, 17);
          MacroScreensGUI.addComponent(this, gbLayout, txtDescript, 1, 2, 0, 1, 17);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.owner.nls.get("KEY_MACGUI_LBL_DFLTRESP")), 0, 3, 17);
          MacroScreensGUI.addComponent(this, gbLayout, txtDfltResp, 1, 3, 17);
          MacroScreensGUI.addComponent(this, gbLayout, ckPassword, 2, 3, 0, 1, 17);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.owner.nls.get("KEY_MACGUI_LBL_RESPLENGTH")), 0, 4, 17);
          MacroScreensGUI.addComponent(this, gbLayout, txtRespLen, 1, 4, 17);
          MacroScreensGUI.addComponent(this, gbLayout, ckXlateAid, 0, 5, 2, 1, 17);
          MacroScreensGUI.addComponent(this, gbLayout, ckMoveToEnd, 2, 5, 0, 1, 17);
        }

        /**
         * Points the panel at the given action and loads its values; later edits write straight
         * into that object.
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
          // Translating host keys rules out moving to the end, so that box is cleared and disabled
          // whenever the action translates them.
          if (currMacroActionPrompt.isTranslateHostKeys()) {
            ckMoveToEnd.setState(false);
            ckMoveToEnd.setEnabled(false);
          }
          else {
            ckMoveToEnd.setState(currMacroActionPrompt.isMoveCursor());
          }
        }

        public Insets getInsets() {
          // An 8-pixel margin on each side keeps the components clear of the border drawn in
          // paint.
          return new Insets(8, 8, 8, 8);
        }

        public void itemStateChanged(ItemEvent itemevent) {
          // Any checkbox event marks the owner changed, before its source is checked.
          tab.sdp.owner.changed = true;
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
              // Turning translation on clears and locks move-to-end; turning it off only
              // re-enables the box and leaves it unchecked.
              if (s) {
                ckMoveToEnd.setState(false);
                ckMoveToEnd.setEnabled(false);
              }
              ckMoveToEnd.setEnabled(!s);
              currMacroActionPrompt.setTranslateHostKeys(s);
            }
            else if (cb == ckMoveToEnd) {
              boolean s = ckMoveToEnd.getState();
              currMacroActionPrompt.setSkip(s);
            }
          }
        }

        public void commitData(int i) {
          // Every commit marks the owner changed, whichever field it came from.
          tab.sdp.owner.changed = true;
          // Row and column are both parsed whichever one was edited, because the action label
          // needs both, but only the edited one is stored. A non-numeric entry is replaced by 1 in
          // its field and in the label, so row "x" with column "5" renames the action with "1" and
          // "5".
          if (i == 70 || i == 71) {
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
            if (i == 70) {
              currMacroActionPrompt.setRow(sr);
            }
            else if (i == 71) {
              currMacroActionPrompt.setColumn(sc);
            }
            tab.chcActionId.renameAction(startR, startC);
          }
          else if (i == 72) {
            String name = new String(txtNameToFireTo.getText());
            currMacroActionPrompt.setName(name);
          }
          else if (i == 73) {
            String desc = new String(txtDescript.getText());
            currMacroActionPrompt.setDescription(desc);
          }
          else if (i == 74) {
            String defaults = new String(txtDfltResp.getText());
            currMacroActionPrompt.setDefault(defaults);
            currMacroActionPrompt.setTranslateHostKeys(true);
          }
          else if (i == 75) {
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

      /**
       * Editor for a message action's title and text.
       */
      protected static class AMP extends Panel implements MacroGUIUpdateListener {
        private ActTab tab;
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
          // Ids 80 and 81 must match the values tested in commitData.
          txtTitle = new MacroGUITextField("", 80, 80, false, false, tab.sdp.owner.nls);
          txtTitle.setColumns(40);
          txtTitle.addMacroGUIUpdateListener(this);
          txtText = new MacroGUITextField("", 256, 81, false, false, tab.sdp.owner.nls);
          txtText.setColumns(40);
          txtText.addMacroGUIUpdateListener(this);
          setLayout(gbLayout);
          // Empty labels occupy rows 0, 3 and 4 around the two text rows.
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 0, 17);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.owner.nls.get("KEY_MACGUI_LBL_MESSAGETITLE")), 0, 1, 17);
          MacroScreensGUI.addComponent(this, gbLayout, txtTitle, 1, 1, 0, 1, 17);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.owner.nls.get("KEY_MACGUI_LBL_MESSAGETEXT")), 0, 2, 17);
          MacroScreensGUI.addComponent(this, gbLayout, txtText, 1, 2, 0, 1, 17);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 3, 17);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 4, 17);
        }

        /**
         * Points the panel at the given message action; later commits write into it.
         */
        protected void fillFields(MacroActionMessage _currMacroActionMessage) {
          currMacroActionMessage = _currMacroActionMessage;
          txtTitle.setText(currMacroActionMessage.getTitle());
          txtText.setText(currMacroActionMessage.getMessage());
        }

        public Insets getInsets() {
          return new Insets(8, 8, 8, 8);
        }

        public void commitData(int i) {
          tab.sdp.owner.changed = true;
          if (i == 80) {
            String title = new String(txtTitle.getText());
            currMacroActionMessage.setTitle(title);
          }
          else if (i == 81) {
            String mess = new String(txtText.getText());
            currMacroActionMessage.setMessage(mess);
            // Only the message text renames the action; a title change leaves the label as it is.
            tab.chcActionId.renameAction(mess);
          }
        }
      }

      /**
       * Editor for a pause action's duration in milliseconds.
       */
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
          // Id 0 is enough here because commitData ignores its argument and re-reads the field on
          // every update.
          txtDuration = new MacroGUITextField("", 80, 0, false, false, tab.sdp.owner.nls);
          txtDuration.setColumns(6);
          txtDuration.addMacroGUIUpdateListener(this);
          setLayout(gbLayout);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 0, 17);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.owner.nls.get("KEY_DURATION_MILLI")), 0, 1, 17);
          MacroScreensGUI.addComponent(this, gbLayout, txtDuration, 1, 1, 0, 1, 17);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 3, 17);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 3, 17);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 4, 17);
        }

        /**
         * Shows the action's timeout; commits write into this same action.
         */
        protected void fillFields(MacroActionPause _currMacroActionPause) {
          currMacroActionPause = _currMacroActionPause;
          txtDuration.setText(String.valueOf(currMacroActionPause.getTimeout()));
        }

        public Insets getInsets() {
          return new Insets(8, 8, 8, 8);
        }

        public void commitData(int i) {
          tab.sdp.owner.changed = true;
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

      /**
       * Editor for a mouse-click action's row and column.
       */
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
          // Both fields share id 0; commitData ignores the id and commits row and column together.
          txtRow = new MacroGUITextField("", 80, 0, false, false, tab.sdp.owner.nls);
          txtRow.setColumns(3);
          txtRow.addMacroGUIUpdateListener(this);
          txtCol = new MacroGUITextField("", 80, 0, false, false, tab.sdp.owner.nls);
          txtCol.setColumns(3);
          txtCol.addMacroGUIUpdateListener(this);
          setLayout(gbLayout);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 0, 17);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.owner.nls.get("KEY_MACRO_ROW")), 0, 1, 17);
          MacroScreensGUI.addComponent(this, gbLayout, txtRow, 1, 1, 17);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(tab.sdp.owner.nls.get("KEY_MACRO_COL")), 2, 1, 17);
          MacroScreensGUI.addComponent(this, gbLayout, txtCol, 3, 1, 0, 1, 17);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 3, 17);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 3, 17);
          MacroScreensGUI.addComponent(this, gbLayout, new Label(""), 0, 4, 17);
        }

        /**
         * Shows the action's row and column; commits write both back into this action.
         */
        protected void fillFields(MacroActionMouseClick _currMacroActionMouseClick) {
          currMacroActionMouseClick = _currMacroActionMouseClick;
          txtRow.setText(String.valueOf(currMacroActionMouseClick.getRow()));
          txtCol.setText(String.valueOf(currMacroActionMouseClick.getCol()));
        }

        public Insets getInsets() {
          return new Insets(8, 8, 8, 8);
        }

        public void commitData(int i) {
          tab.sdp.owner.changed = true;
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
          // The label is built from the typed text, not from the stored numbers, so "3,x" stays
          // "3,x" while the action holds 1,1.
          tab.chcActionId.renameAction(new StringBuffer(String.valueOf(row)).append(",").append(col).toString());
        }
      }
    }
  }
}
