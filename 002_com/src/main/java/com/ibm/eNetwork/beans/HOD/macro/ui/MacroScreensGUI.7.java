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
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * The custom GUI for the macro screens.
 */
public class MacroScreensGUI extends Panel {
    /**
     * Message loader that the nested classes reach through actTab.sdp.parent.nls for every
     * localized label and name prefix.
     */
    protected NCoDMsgLoader nls;

    /**
     * The director panel for the macro designer.
     * <p>This class is the container for the Action Tab.
     * 
     * @see ActTab
     */
    protected static class SDP extends Panel implements ActionListener,
            ItemListener {
        private MacroScreensGUI parent;

        protected static class ActTab extends Panel implements ActionListener,
                ItemListener {
            /**
             * Pointer back to the director.
             */
            private SDP sdp;

            /**
             * Keeps a choice list whose first entries are actions and whose last nNumCanned
             * entries are the canned items. vAction holds the MacroAction for each action entry at
             * the same index, so every insert or remove must change both together.
             */
            protected static class ActId extends HODChoice {
                private ActTab actTab;
                /**
                 * Also the base of the type codes passed to getNewPrefix: input 10, extract 11,
                 * prompt 12, message 13, trace 14, pause 15, xfer 16, comm wait 17, mouse click 18
                 * and box select 19.
                 */
                protected final int TOTAL_CANNED = 10;
                private Vector vAction;
                /**
                 * Count of canned entries at the end of the list. A new action goes at
                 * getItemCount() minus this count, so with 3 actions and 10 canned entries it
                 * lands at index 3, just ahead of the first canned entry.
                 */
                private int nNumCanned;
                /**
                 * Next number for each action type. These only grow and are reset only by
                 * resetPrefixes, so deleting an action does not free its number.
                 */
                private int nextInputId = 1;
                private int nextExtractId = 1;
                private int nextPromptId = 1;
                private int nextMessageId = 1;
                private int nextTraceId = 1;
                private int nextPauseId = 1;
                private int nextXferId = 1;
                private int nextCWId = 1;
                private int nextMouseId = 1;
                private int nextBoxId = 1;
                private String inpPrefixName;
                private String extPrefixName;
                private String prmPrefixName;
                private String msgPrefixName;
                private String trcPrefixName;
                private String psePrefixName;
                private String xfrPrefixName;
                private String cwPrefixName;
                private String msePrefixName;
                private String boxPrefixName;

                /**
                 * Constructor.
                 * @param actTab The parent tab.
                 * @param length The size passed on to the HODChoice constructor.
                 */
                protected ActId(ActTab actTab, int length) {
                    super(length, false);
                    this.actTab = actTab;
                    vAction = new Vector();
                }

                /**
                 * Inserts an input action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(MacroActionInput action) {
                    int i = getItemCount();
                    int row = action.getRow();
                    int col = action.getCol();
                    String name = getNewPrefix(TOTAL_CANNED);
                    // The name is the prefix, the number, and the position; for example, row 5 and
                    // column 10 give "(5,10)".
                    name += "(" + Integer.toString(row) + ","
                            + Integer.toString(col) + ")";

                    // Inserting before the canned block keeps the list and vAction indices
                    // aligned.
                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts an extract action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(
                        MacroActionExtract action) {
                    int i = getItemCount();
                    int srow = action.getSRow();
                    int scol = action.getSCol();
                    int erow = action.getERow();
                    int ecol = action.getECol();
                    String name = getNewPrefix(TOTAL_CANNED + 1);
                    // For example, a start of (1,2) and an end of (3,4) give "(1,2),(3,4)", the
                    // shape the four-part modifyActionName rebuilds.
                    name += "(" + Integer.toString(srow) + ","
                            + Integer.toString(scol) + ")" + ",("
                            + Integer.toString(erow) + "," + Integer.toString(ecol)
                            + ")";

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts a prompt action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(
                        MacroActionPrompt action) {
                    int i = getItemCount();
                    int row = action.getRow();
                    int col = action.getColumn();
                    String name = getNewPrefix(TOTAL_CANNED + 2);
                    name += "(" + Integer.toString(row) + ","
                            + Integer.toString(col) + ")";

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts a message action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(
                        MacroActionMessage action) {
                    int i = getItemCount();
                    String message = action.getMessage();

                    // A missing message is replaced by the localized default and stored back in
                    // the action, so the action and its list name agree.
                    if (message == null) {
                        message = new String(actTab.sdp.parent.nls
                                .get("KEY_MACGUI_MESSAGE_TAB"));
                        action.setMessage(message);
                    }

                    String name = getNewPrefix(TOTAL_CANNED + 3);
                    int l = 0;

                    if (message != null) {
                        l = message.length();
                    }

                    // Text over 15 characters is cut to its first 14, so a 20-character message
                    // shows 14. Text of 1 to 15 characters is shown whole, and empty text gives
                    // "()".
                    if (l > 15) {
                        name += "(" + message.substring(0, 14) + ")";
                    } else if (l > 0) {
                        name += "(" + message.substring(0, l) + ")";
                    } else {
                        name += "()";
                    }

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts a pause action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(
                        MacroActionPause action) {
                    int i = getItemCount();
                    String timeout = String
                            .valueOf(action.getTimeout());
                    String name = getNewPrefix(TOTAL_CANNED + 5);
                    int l = 0;

                    if (timeout != null) {
                        l = timeout.length();
                    }

                    if (l > 15) {
                        name += "(" + timeout.substring(0, 14) + ")";
                    } else if (l > 0) {
                        name += "(" + timeout.substring(0, l) + ")";
                    } else {
                        name += "()";
                    }

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts a box select action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(
                        MacroActionBoxSelect action) {
                    int i = getItemCount();
                    // For example, 1,2,24,80 is 9 characters long and is shown whole.
                    String selectTxt = action.getSRow() + ","
                            + action.getSCol() + "," + action.getERow()
                            + "," + action.getECol();

                    String name = getNewPrefix(TOTAL_CANNED + 9);
                    int l = 0;

                    if (selectTxt != null) {
                        l = selectTxt.length();
                    }

                    if (l > 15) {
                        name += "(" + selectTxt.substring(0, 14) + ")";
                    } else if (l > 0) {
                        name += "(" + selectTxt.substring(0, l) + ")";
                    } else {
                        name += "()";
                    }

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts a mouse click action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(
                        MacroActionMouseClick action) {
                    int i = getItemCount();

                    String mouseClickTxt = String
                            .valueOf(action.getRow())
                            + ","
                            + String.valueOf(action.getCol());

                    String name = getNewPrefix(TOTAL_CANNED + 8);
                    int l = 0;

                    if (mouseClickTxt != null) {
                        l = mouseClickTxt.length();
                    }

                    if (l > 15) {
                        name += "(" + mouseClickTxt.substring(0, 14) + ")";
                    } else if (l > 0) {
                        name += "(" + mouseClickTxt.substring(0, l) + ")";
                    } else {
                        name += "()";
                    }

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts a comm wait action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(
                        MacroActionCommWait action) {
                    int i = getItemCount();
                    String cwTxt = String.valueOf(action
                            .getTimeout());

                    String name = getNewPrefix(TOTAL_CANNED + 7);
                    int l = 0;

                    if (cwTxt != null) {
                        l = cwTxt.length();
                    }

                    if (l > 15) {
                        name += "(" + cwTxt.substring(0, 14) + ")";
                    } else if (l > 0) {
                        name += "(" + cwTxt.substring(0, l) + ")";
                    } else {
                        name += "()";
                    }

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts an xfer action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(
                        MacroActionXfer action) {
                    int i = getItemCount();
                    String pcFileName = String.valueOf(action
                            .getPCFile());
                    String name = getNewPrefix(TOTAL_CANNED + 6);
                    int l = 0;

                    if (pcFileName != null) {
                        l = pcFileName.length();
                    }

                    if (l > 15) {
                        name += "(" + pcFileName.substring(0, 14) + ")";
                    } else if (l > 0) {
                        name += "(" + pcFileName.substring(0, l) + ")";
                    } else {
                        name += "()";
                    }

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts a trace action into the ActId.
                 * @param action The action to add.
                 */
                protected synchronized void createAction(
                        MacroActionTrace action) {
                    int i = getItemCount();
                    String traceData = action.getTraceData();

                    // A missing trace text is replaced by the localized default and stored back in
                    // the action.
                    if (traceData == null) {
                        traceData = new String(actTab.sdp.parent.nls
                                .get("KEY_MACGUI_TRACE_TAB"));
                        action.setTraceData(traceData);
                    }

                    String name = getNewPrefix(TOTAL_CANNED + 4);
                    int l = 0;

                    if (traceData != null) {
                        l = traceData.length();
                    }

                    if (l > 15) {
                        name += "(" + traceData.substring(0, 14) + ")";
                    } else if (l > 0) {
                        name += "(" + traceData.substring(0, l) + ")";
                    } else {
                        name += "()";
                    }

                    insertAction(name, action, i - nNumCanned);
                    select(name);
                }

                /**
                 * Inserts a "No Actions Defined" string on the ActId if it has no actions.
                 */
                protected synchronized void createNullAction() {
                    int i = getItemCount();

                    // Only acts when nothing but canned entries is listed. The placeholder then
                    // goes at index 0, ahead of the canned block.
                    if (i <= nNumCanned) {
                        String name = new String(actTab.sdp.parent.nls
                                .get("KEY_MACGUI_STR_NO_ACTIONS_DEFINED"));
                        // The placeholder goes only into the list and not into vAction, so no
                        // action stands behind it.
                        super.insert(name, i - nNumCanned);
                        select(name);
                    }
                }

                /**
                 * Removes the "No Actions Defined" string from the ActId.
                 */
                protected synchronized void removeNullAction() {
                    int i = getItemCount();

                    // Runs whenever any entry beyond the canned ones exists. The
                    // IllegalArgumentException raised when the placeholder is absent is caught and
                    // ignored.
                    if (i > nNumCanned) {
                        try {
                            super.remove(new String(actTab.sdp.parent.nls
                                    .get("KEY_MACGUI_STR_NO_ACTIONS_DEFINED")));
                        } catch (IllegalArgumentException iae) {
                        }
                    }
                }

                /**
                 * Adds a canned item to the ActId.
                 * @param actKey The key of the item to add.
                 */
                protected synchronized void addCanned(String actKey) {
                    // add appends, so the canned entries stay at the end of the list, behind the
                    // actions.
                    add(actTab.sdp.parent.nls.get(actKey));
                    nNumCanned++;
                }

                /**
                 * Adds a MacroAction to the ActId.
                 * @param name The name of the action.
                 * @param action The MacroAction to add.
                 */
                protected synchronized void addAction(String name,
                        MacroAction action) {
                    int i = getItemCount();
                    insertAction(name, action, i - nNumCanned);
                }

                /**
                 * Gets the MacroAction at the specified index.
                 * @param index The index of the desired MacroAction.
                 * @return The MacroAction.
                 */
                protected synchronized MacroAction getAction(int index) {
                    MacroAction action = null;

                    // An index outside vAction gives null rather than an exception.
                    if ((index >= 0) && (index < vAction.size())) {
                        action = (MacroAction) (vAction.elementAt(index));
                    }

                    return (action);
                }

                /**
                 * Moves the specified MacroAction up.
                 * @param index The index of the Action to move up.
                 */
                protected synchronized void moveActionUp(int index) {
                    // index must be at least 1, since moving the first action would insert it at
                    // -1. The name is copied before the entry is removed.
                    String name = new String(getItem(index));
                    insertAction(name, removeAction(name), index - 1);
                }

                /**
                 * Moves the specified MacroAction down.
                 * @param index The index of the Action to move down.
                 */
                protected synchronized void moveActionDown(int index) {
                    // Removing the entry shifts later entries down by one, so reinserting at index
                    // + 1 puts the action just after its former successor. index must be below the
                    // last action's index.
                    String name = new String(getItem(index));
                    insertAction(name, removeAction(name), index + 1);
                }

                /**
                 * Deletes the specified MacroAction.
                 * @param name The name of the Action to delete.
                 * @return The MacroAction.
                 */
                protected synchronized MacroAction removeAction(String name) {
                    MacroAction action;
                    int i = getItemCount();

                    // Scans from the end for an exact match and leaves i at -1 when no entry has
                    // this name.
                    for (i--; 
                            ((i >= 0) && (((new String(getItem(i)))
                                            .compareTo(name)) != 0));
                            i--)
                        ;

                    action = null;
                    // The list index is used directly in vAction, which is only correct while both
                    // stay aligned. When no entry has this name, the action returned is null.
                    if ((i >= 0) && (i < vAction.size())) {
                        action = (MacroAction) (vAction.elementAt(i));
                        vAction.removeElementAt(i);
                    }

                    super.remove(name);

                    return (action);
                }

                /**
                 * Only the counters are reset; list entries are untouched, so getNewPrefix still
                 * skips any number already in use.
                 */
                protected synchronized void resetPrefixes() {
                    nextInputId = 1;
                    nextExtractId = 1;
                    nextPromptId = 1;
                    nextMessageId = 1;
                    nextTraceId = 1;
                    nextPauseId = 1;
                    nextXferId = 1;
                    nextCWId = 1;
                    nextMouseId = 1;
                    nextBoxId = 1;
                }

                /**
                 * Removes all actions from the ActId
                 */
                protected synchronized void removeAllActions() {
                    // Also drops the canned entries and resets nNumCanned and the name counters,
                    // so the next input action is numbered 1 again.
                    vAction.removeAllElements();
                    super.removeAll();
                    nNumCanned = 0;
                    resetPrefixes();
                }

                /**
                 * Inserts the specified action at the specified index.
                 * @param name The name of the Action.
                 * @param action The MacroAction to insert.
                 * @param index The index to insert at.
                 */
                protected synchronized void insertAction(String name,
                        MacroAction action, int index) {
                    // The choice list and vAction get the same index, which keeps them aligned.
                    super.insert(name, index);

                    // insertElementAt rejects an index past the vector's size, so the vector is
                    // first padded with null entries up to index + 1.
                    if (vAction.size() < (index + 1)) {
                        vAction.setSize(index + 1);
                    }

                    vAction.insertElementAt(action, index);
                }

                /**
                 * Keeps the name up to and including its first '(' and appends "str1,str2)". For
                 * example, X3(1,1) with 4 and 7 becomes X3(4,7). If the name has no '(', indexOf
                 * gives -1 and none of the old name is kept.
                 */
                private String modifyActionName(String name, String str1,
                        String str2) {
                    String retVal = "";
                    retVal = name.substring(0, name.indexOf("(") + 1);
                    retVal += str1 + "," + str2 + ")";

                    return (retVal);
                }

                /**
                 * Same as the two-part form, with a second pair appended, which matches the
                 * (srow,scol),(erow,ecol) shape of extract names.
                 */
                protected String modifyActionName(String name, String str1,
                        String str2, String str3, String str4) {
                    String retVal = "";
                    retVal = name.substring(0, name.indexOf("(") + 1);
                    retVal += str1 + "," + str2 + ")";
                    retVal += ",(" + str3 + "," + str4 + ")";

                    return (retVal);
                }

                /**
                 * Text over 15 characters is cut to its first 14, the same limit createAction
                 * uses.
                 */
                protected String modifyActionName(String name, String str) {
                    String retVal = "";
                    retVal = name.substring(0, name.indexOf("(") + 1);

                    int l = str.length();

                    if (l > 15) {
                        retVal += str.substring(0, 14) + ")";
                    } else {
                        retVal += str.substring(0, Math.max(l - 1, 0)) + ")";
                    }

                    return (retVal);
                }

                /**
                 * Renames the selected action.
                 * @param str1 The first part of the name.
                 * @param str2 The second part of the name.
                 */
                protected void renameAction(String str1, String str2) {
                    // Removes the selected entry and reinserts its MacroAction at the same index
                    // under the new name, then reselects it. This method is not synchronized, but
                    // each step it calls is.
                    String name = getSelectedItem();
                    int index = getSelectedIndex();
                    String newName = modifyActionName(name, str1, str2);

                    insertAction(newName, removeAction(name), index);
                    select(newName);
                }

                /**
                 * Renames the selected action.
                 * @param str1 The first part of the name.
                 * @param str2 The second part of the name.
                 * @param str3 The third part of the name.
                 * @param str4 The fourth part of the name.
                 */
                protected void renameAction(String str1, String str2,
                        String str3, String str4) {
                    String name = getSelectedItem();
                    int index = getSelectedIndex();
                    String newName = modifyActionName(name, str1, str2, str3, str4);

                    insertAction(newName, removeAction(name), index);
                    select(newName);
                }

                /**
                 * Renames the selected action.
                 * @param str The name.
                 */
                protected void renameAction(String str) {
                    String name = getSelectedItem();
                    int index = getSelectedIndex();
                    String newName = modifyActionName(name, str);

                    insertAction(newName, removeAction(name), index);
                    select(newName);
                }

                /**
                 * Finds if an action prefix has occurred.
                 * @param prefix The prefix to check for.
                 * @return The index of the prefix.
                 */
                protected int getPrefixIndex(String prefix) {
                    // Compares the part of each entry before its first '(' with prefix; an entry
                    // with no '(' is compared whole. Canned entries and the placeholder are
                    // scanned as well. Returns the first matching index, or -1.
                    int max = getItemCount();
                    int i;
                    String name;
                    String aName;
                    int index;

                    for (i = 0; i < max; i++) {
                        name = new String(getItem(i));
                        index = name.indexOf((int) '(');

                        if (index != -1) {
                            aName = new String(name.substring(0, index));
                        } else {
                            aName = new String(name);
                        }

                        if (aName.compareTo(prefix) == 0) {
                            return (i);
                        }
                    }

                    return (-1);
                }

                /**
                 * type must be in the range TOTAL_CANNED to TOTAL_CANNED + 9; any other value
                 * leaves name null.
                 */
                protected String getNewPrefix(int type) {
                    String name = null;

                    // All ten prefixes are loaded together on the first call, so a non-null input
                    // prefix means the other nine are set too.
                    if (inpPrefixName == null) {
                        inpPrefixName = new String(actTab.sdp.parent.nls
                                .get("KEY_MACGUI_CHC_NEW_INPUT_NAME"));
                        extPrefixName = new String(actTab.sdp.parent.nls
                                .get("KEY_MACGUI_CHC_NEW_EXTRACT_NAME"));
                        prmPrefixName = new String(actTab.sdp.parent.nls
                                .get("KEY_MACGUI_CHC_NEW_PROMPT_NAME"));
                        msgPrefixName = new String(actTab.sdp.parent.nls
                                .get("KEY_MACGUI_CHC_NEW_MESSAGE_NAME"));
                        trcPrefixName = new String(actTab.sdp.parent.nls
                                .get("KEY_MACGUI_CHC_NEW_TRACE_NAME"));
                        psePrefixName = new String(actTab.sdp.parent.nls
                                .get("KEY_MACGUI_CHC_NEW_PAUSE_NAME"));
                        xfrPrefixName = new String(actTab.sdp.parent.nls
                                .get("KEY_MACGUI_CHC_NEW_XFER_NAME"));
                        cwPrefixName = new String(actTab.sdp.parent.nls
                                .get("KEY_MACGUI_CHC_NEW_CW_NAME"));
                        msePrefixName = new String(actTab.sdp.parent.nls
                                .get("KEY_MACGUI_CHC_NEW_MOUSE_NAME"));
                        boxPrefixName = new String(actTab.sdp.parent.nls
                                .get("KEY_MACGUI_CHC_NEW_BOX_NAME"));
                    }

                    // The counter keeps advancing until the generated name matches the prefix part
                    // of no existing entry. For example, if P1(2,3) is already listed and
                    // nextInputId is 1, P1 is skipped and P2 is returned, with the counter left at
                    // 3.
                    do {
                        if (type == TOTAL_CANNED) { // Input
                            name = new String(inpPrefixName
                                    + Integer.toString(nextInputId));
                            nextInputId++;
                        } else if (type == (TOTAL_CANNED + 1)) { // Extract
                            name = new String(extPrefixName
                                    + Integer.toString(nextExtractId));
                            nextExtractId++;
                        } else if (type == (TOTAL_CANNED + 2)) { // Prompt
                            name = new String(prmPrefixName
                                    + Integer.toString(nextPromptId));
                            nextPromptId++;
                        } else if (type == (TOTAL_CANNED + 3)) { // Message
                            name = new String(msgPrefixName
                                    + Integer.toString(nextMessageId));
                            nextMessageId++;
                        } else if (type == (TOTAL_CANNED + 5)) { // Pause
                            name = new String(psePrefixName
                                    + Integer.toString(nextPauseId));
                            nextPauseId++;
                        } else if (type == (TOTAL_CANNED + 9)) { // Box Select
                            name = new String(boxPrefixName
                                    + Integer.toString(nextBoxId));
                            nextBoxId++;
                        } else if (type == (TOTAL_CANNED + 8)) { // Mouse Click
                            name = new String(msePrefixName
                                    + Integer.toString(nextMouseId));
                            nextMouseId++;
                        } else if (type == (TOTAL_CANNED + 7)) { // Comm Wait
                            name = new String(cwPrefixName
                                    + Integer.toString(nextCWId));
                            nextCWId++;
                        } else if (type == (TOTAL_CANNED + 6)) { // Xfer
                            name = new String(xfrPrefixName
                                    + Integer.toString(nextXferId));
                            nextXferId++;
                        } else if (type == (TOTAL_CANNED + 4)) { // Trace
                            name = new String(trcPrefixName
                                    + Integer.toString(nextTraceId));
                            nextTraceId++;
                        }
                    } while (getPrefixIndex(name) != -1);

                    return (name);
                }
            }
        }

    }
}
