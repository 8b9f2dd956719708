/*
 * Builds the VT terminal settings panel: a terminal type choice, an answerback text and a set of
 * two-way toggles. The History toggle drives the HistorySize choice, which is enabled only while
 * History is true. DataPanelSession looks both fields up by the names "History" and "HistorySize"
 * and also disables them for bidi code pages.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Properties;

public class DataPanelVT extends DataPanel
{
  public DataPanelVT(Environment env)
  {
    super(env);

    addData(new DataChoice("KEY_TERMINALTYPE", "VTTerminalType", Session.VTTerminalTypesMap(), true, false, env));
    addData(new DataText("KEY_VT_ANS_BACK_MSG", "VTAnswerBackMsg", env));
    addData(new DataBoolean("KEY_NEWLINEOP", "VTNewLine",
                            "KEY_CRLF",	"KEY_CR", true, env));
    addData(new DataBoolean("KEY_BACKSPACE", "VTBackspace",
                            "KEY_BACKSPACE", "KEY_THE_DELETE_KEY", true, env));
    addData(new DataBoolean("KEY_LOCAL_ECHO", "VTLocalEcho",
                            "KEY_YES",	"KEY_NO", env));
    addData(new DataBoolean("KEY_CURSOR", "VTCursor",
                            "KEY_NORMAL",	"KEY_APPLICATION", true, env));
    addData(new DataBoolean("KEY_KEYPAD", "VTKeypad",
                            "KEY_NORMAL",	"KEY_APPLICATION", true, env));
    addData(new DataBoolean("KEY_AUTOWRAP", "VTAutowrap",
                            "KEY_YES",	"KEY_NO", env));
    addData(new DataBoolean("KEY_REV_SCR_IMG_VT", "VTReverseScreen",
                            "KEY_YES",	"KEY_NO", env));

    // This panel listens to History so its changes can reach the HistorySize slave.
    Data data = new DataBoolean("KEY_VT_HISTORY_LOG", "History",
                                               "KEY_YES",  "KEY_NO", env);
    data.addPropertyChangeListener(this);
    addData(data);

    DataChoice dataC = new DataChoice("KEY_VT_HISTORY_LOG_SIZE", "HistorySize",  Session.HistorySizeMap(), true, false,  env);
    // "true" enables HistorySize and "false" disables it; any other value falls back to the
    // "disable" default passed to addSlave.
    Properties fontOnOff = new Properties();
    fontOnOff.put( String.valueOf(true),  "enable");
    fontOnOff.put( String.valueOf(false), "disable");
    data.addSlave(dataC, fontOnOff, "disable");

    addData(dataC);
  }
}
