package com.ibm.eNetwork.beans.HOD.macro.ui;
import com.ibm.eNetwork.HOD.awt.HODChoice;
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
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class MacroScreensGUI extends Panel {
    protected MacroStatusBar pSB;
    protected NCoDMsgLoader nls;

    protected static class SDP extends Panel implements ActionListener, ItemListener {
        private MacroScreensGUI gui;
        private int nextScreenId;

        protected static class ActTab extends Panel implements ActionListener, ItemListener {
            private SDP sdp;
            protected MacroActions currMacroActions;
            protected ActId chcActionId;
            private Button btnDel;
            private Button btnOrder;
            private Panel pnlActionsDtls;
            private CardLayout clActions;
            private AIP pnlInputDtls;
            private AEP pnlExtractDtls;

            /**
             * Rebuilds the action choice from macroActions: one labelled entry per recognised
             * action, in model order, then the ten canned "new action" entries. Only when flag is
             * true does it also pick an entry and refresh the detail panel.
             */
            protected void setMacro(MacroActions macroActions, boolean flag) {
                currMacroActions = macroActions;
                chcActionId.removeAllActions();

                int length = currMacroActions.size();
                // Actions of a class not tested below get no entry in the choice, so the item
                // count can be lower than currMacroActions.size().
                for (int i = 0; i < length; i++) {
                    MacroAction currMacroAction = currMacroActions.get(i);
                    String actionName;

                    if (currMacroAction instanceof MacroActionInput) {
                        MacroActionInput mai = (MacroActionInput) currMacroAction;
                        int c = mai.getRow();
                        int d = mai.getCol();
                        // Each action class passes its own code to getNewPrefix, and the same
                        // codes must stay paired with the prefixes tested by startsWith when
                        // deleting.
                        actionName = chcActionId.getNewPrefix(10);
                        actionName = actionName + "(" + Integer.toString(c) + "," + Integer.toString(d) + ")";
                        chcActionId.addAction(actionName, mai);
                    } else if (currMacroAction instanceof MacroActionExtract) {
                        MacroActionExtract mar = (MacroActionExtract) currMacroAction;
                        int r1 = mar.getSRow();
                        int c1 = mar.getSCol();
                        int r2 = mar.getERow();
                        int c2 = mar.getECol();
                        actionName = chcActionId.getNewPrefix(11);
                        // For start (1,2) and end (3,4) the label is the prefix followed by
                        // "(1,2),(3,4)".
                        actionName = actionName + "(" + Integer.toString(r1) + "," + Integer.toString(c1) + ")";
                        actionName = actionName + ",(" + Integer.toString(r2) + "," + Integer.toString(c2) + ")";
                        chcActionId.addAction(actionName, mar);
                    } else if (currMacroAction instanceof MacroActionPrompt) {
                        MacroActionPrompt map = (MacroActionPrompt) currMacroAction;
                        int c = map.getRow();
                        int d = map.getColumn();
                        actionName = chcActionId.getNewPrefix(12);
                        actionName = actionName + "(" + Integer.toString(c) + "," + Integer.toString(d) + ")";
                        chcActionId.addAction(actionName, map);
                    } else if (currMacroAction instanceof MacroActionMessage) {
                        MacroActionMessage mam = (MacroActionMessage) currMacroAction;
                        String s1 = mam.getMessage();
                        actionName = chcActionId.getNewPrefix(13);
                        // Text over 15 characters is cut to its first 14. For an empty message
                        // Math.max(-1, 0) gives 0, so the label ends in "()" instead of substring
                        // throwing.
                        int len = s1.length();
                        if (len > 15)
                            actionName = actionName + "(" + s1.substring(0, 14) + ")";
                        else {
                            actionName = actionName + "(" + s1.substring(0, Math.max(len - 1, 0)) + ")";
                        }

                        chcActionId.addAction(actionName, mam);
                    } else if (currMacroAction instanceof MacroActionPause) {
                        MacroActionPause map = (MacroActionPause) currMacroAction;
                        String s1 = String.valueOf(map.getTimeout());
                        actionName = chcActionId.getNewPrefix(15);
                        int len = s1.length();
                        if (len > 15)
                            actionName = actionName + "(" + s1.substring(0, 14) + ")";
                        else {
                            actionName = actionName + "(" + s1.substring(0, Math.max(len - 1, 0)) + ")";
                        }

                        chcActionId.addAction(actionName, map);
                    } else if (currMacroAction instanceof MacroActionBoxSelect) {
                        MacroActionBoxSelect mas = (MacroActionBoxSelect) currMacroAction;
                        // String.valueOf on the first value makes the whole expression string
                        // concatenation, so the four ints are joined as "r1,c1,r2,c2", not added
                        // together.
                        String s = (String.valueOf(mas.getSRow()) + "," + mas.getSCol() + "," + mas.getERow() + "," + mas
                                .getECol());
                        actionName = chcActionId.getNewPrefix(19);
                        int len = s.length();
                        if (len > 15)
                            actionName = actionName + "(" + s.substring(0, 14) + ")";
                        else {
                            actionName = actionName + "(" + s.substring(0, Math.max(len - 1, 0)) + ")";
                        }

                        chcActionId.addAction(actionName, mas);
                    } else if (currMacroAction instanceof MacroActionMouseClick) {
                        MacroActionMouseClick mac = (MacroActionMouseClick) currMacroAction;
                        String s1 = String.valueOf(mac.getRow());
                        String s2 = String.valueOf(mac.getCol());
                        String s = s1 + "," + s2;
                        actionName = chcActionId.getNewPrefix(18);
                        int len = s.length();
                        if (len > 15)
                            actionName = actionName + "(" + s.substring(0, 14) + ")";
                        else {
                            actionName = actionName + "(" + s.substring(0, Math.max(len - 1, 0)) + ")";
                        }

                        chcActionId.addAction(actionName, mac);
                    } else if (currMacroAction instanceof MacroActionCommWait) {
                        MacroActionCommWait map = (MacroActionCommWait) currMacroAction;
                        String s1 = String.valueOf(map.getTimeout());
                        actionName = chcActionId.getNewPrefix(17);
                        int len = s1.length();
                        if (len > 15)
                            actionName = actionName + "(" + s1.substring(0, 14) + ")";
                        else {
                            actionName = actionName + "(" + s1.substring(0, Math.max(len - 1, 0)) + ")";
                        }

                        chcActionId.addAction(actionName, map);
                    } else if (currMacroAction instanceof MacroActionXfer) {
                        MacroActionXfer map = (MacroActionXfer) currMacroAction;
                        String s1 = String.valueOf(map.getTimeout());
                        actionName = chcActionId.getNewPrefix(16);
                        int len = s1.length();
                        if (len > 15)
                            actionName = actionName + "(" + s1.substring(0, 14) + ")";
                        else {
                            actionName = actionName + "(" + s1.substring(0, Math.max(len - 1, 0)) + ")";
                        }

                        chcActionId.addAction(actionName, map);
                    } else if (currMacroAction instanceof MacroActionTrace) {
                        MacroActionTrace mam = (MacroActionTrace) currMacroAction;
                        String s1 = mam.getTraceData();
                        actionName = chcActionId.getNewPrefix(14);
                        int len = s1.length();
                        if (len > 15)
                            actionName = actionName + "(" + s1.substring(0, 14) + ")";
                        else {
                            actionName = actionName + "(" + s1.substring(0, Math.max(len - 1, 0)) + ")";
                        }

                        chcActionId.addAction(actionName, mam);
                    }
                }

                // The canned entries are always added after every real action, so real actions
                // take the indexes from 0. If one is added or removed here, the count of 10
                // checked below and in the delete handler must change with it.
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
                        // With no real action, a placeholder action is created and the input card
                        // is shown with empty fields, so the detail area is never left blank.
                        chcActionId.createNullAction();
                        clActions.show(pnlActionsDtls, "inp");
                        sdp.gui.pSB.setSBMsg(sdp.gui.nls.get("KEY_MACGUI_SB_INPUT"));
                        pnlInputDtls.fillFields(null);
                    }
                }
            }

            /**
             * Box selections are passed on only while an extract action is selected. In every
             * other case they are ignored.
             */
            public void boxSelected(ScreenEvent screenEvent) {
                if (new String(chcActionId.getSelectedItem()).startsWith(sdp.gui.nls
                        .get("KEY_MACGUI_CHC_NEW_EXTRACT_NAME")))
                    pnlExtractDtls.boxSelected(screenEvent);
            }

            /**
             * Handles the delete and order buttons. Events from any other kind of source do
             * nothing.
             */
            public void actionPerformed(ActionEvent actionEvent) {
                int answer;
                if ((actionEvent.getSource() instanceof Button)) {
                    Button button = (Button) actionEvent.getSource();
                    if (button == btnDel) {
                        String item = new String(chcActionId.getSelectedItem());
                        // The "no actions defined" placeholder has no model object behind it, so
                        // deleting it returns at once.
                        if (item.startsWith(new String(sdp.gui.nls.get("KEY_MACGUI_STR_NO_ACTIONS_DEFINED")))) {
                            return;
                        }

                        answer = MacroScreensGUI.confirm(sdp.gui.nls.get("KEY_WARNING"), sdp.gui.nls
                                .get("KEY_MACGUI_STR_CONFIRM_DEL_ACTN"));
                        // Focus comes back to this panel after the confirmation dialog, whatever
                        // the answer.
                        this.requestFocus();
                        // An answer of 2 returns before any change is made to the model or the
                        // choice.
                        if (answer == 2)
                            return;
                        else {
                            // The label prefix picks the cast, and the object is fetched by the
                            // selected index, so labels and indexes must still match the order
                            // setMacro built.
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

                            // The action is removed from the model first, then from the choice,
                            // and the list is rebuilt, so the remaining labels and indexes are
                            // worked out again.
                            chcActionId.removeAction(item);
                            setMacro(currMacroActions);
                            // The same rule as in setMacro applies: more than ten items means at
                            // least one real action remains, so the first one is selected.
                            // Otherwise the placeholder and the input card are shown.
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
                        // The label is saved before od.display() and reselected by text
                        // afterwards, so the selection follows the item even if its position
                        // changes.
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

            public void itemStateChanged(ItemEvent itemEvent) {
                // Every item event marks the GUI as changed, including a selection of the
                // placeholder that is then ignored.
                sdp.gui.changed = true;
                if ((itemEvent.getSource() instanceof HODChoice)) {
                    HODChoice choice = (HODChoice) itemEvent.getSource();
                    if (choice == chcActionId) {
                        String item = new String(chcActionId.getSelectedItem());
                        // This check uses exact equality. Elsewhere real action labels are matched
                        // by prefix, because they carry coordinates or text after the prefix.
                        if (item.compareTo(new String(sdp.gui.nls.get("KEY_MACGUI_STR_NO_ACTIONS_DEFINED"))) == 0)
                            return;
                        // The placeholder is removed before anything is added, so it never sits
                        // beside a real action.
                        chcActionId.removeNullAction();
                        // Choosing a canned "new" entry appends a fresh action to the end of the
                        // model and registers it in the choice. Choosing a real action skips every
                        // branch and only refreshes the detail fields.
                        if (item.compareTo(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_INPUT_ACTION")) == 0) {
                            MacroActionInput mai = new MacroActionInput();
                            currMacroActions.add(mai);
                            chcActionId.createAction(mai);
                        } else if (item.compareTo(sdp.gui.nls.get("KEY_MACGUI_CHC_NEW_EXTRACT_ACTION")) == 0) {
                            MacroActionExtract mar = new MacroActionExtract();
                            // Only extract actions get a default name when they are created.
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

        protected SDP(MacroScreensGUI macroscreensgui) {
            this.gui = macroscreensgui;
            this.gui = macroscreensgui;
            // Screen ids handed out by this panel start at 1.
            nextScreenId = 1;
            initSDP();
        }
    }
}
