/*
 * Traditional Chinese display text for the trace and message console keys. For a zh_TW locale,
 * getBundle picks this class first, with ras_zh as its parent, so any key missing here would fall
 * back to the Simplified text.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class ras_zh_TW extends ListResourceBundle
{
    /**
     * KEY_CLOSE and KEY_OFF both map to "關閉". That is valid, because only the keys must be unique
     * within the table.
     */
    private static final Object[][] contents =
    {
        {"KEY_SERVER", "伺服器"},
        {"KEY_LEVEL_THREE", "層次 3"},
        {"KEY_SAVE_ELLIPSES", "存檔..."},
        {"KEY_SAVETO", "儲存位置"},
        {"KEY_SAVE_TO_SERVER_INFO", "資訊"},
        {"KEY_TRACE_LEVEL", "追蹤層次："},
        {"KEY_SETTINGS", "設定"},
        {"KEY_FUNCTION", "功能："},
        {"KEY_STOP", "停止"},
        {"KEY_FILE", "檔案"},
        {"KEY_LEVEL_ZERO", "層次 0"},
        {"KEY_TRACE_FACILITY", "追蹤機能"},
        {"KEY_REFRESH", "更新整理"},
        {"KEY_HELP", "說明"},
        {"KEY_SAVE", "存檔"},
        {"KEY_LEVEL_TWO", "層次 2"},
        {"KEY_SAVED_TO_SERVER", "追蹤已儲存至伺服器"},
        {"KEY_JAVA_CONSOLE", "儲存至 Java 主控台"},
        {"KEY_ON", "開啟"},
        {"KEY_LEVEL_ONE", "層次 1"},
        {"KEY_CLOSE", "關閉"},
        {"KEY_CLEAR", "清除"},
        {"KEY_OK", "確定"},
        {"KEY_START", "啟動"},
        {"KEY_COMPONENT", "元件："},
        {"KEY_CONSOLE", "主控台"},
        {"KEY_BUFFER_SIZE", "追蹤項目數目"},
        {"KEY_CANCEL", "取消"},
        {"KEY_LOCAL", "本機"},
        {"KEY_OFF", "關閉"},
        {"KEY_TRACE_MESSAGE_CONSOLE", "追蹤/訊息主控台"},
        {"KEY_MESSAGE_CONSOLE", "訊息主控台"}
    };

    public Object[][] getContents()
    {
        // Supplies the shared static table, which ListResourceBundle reads when it builds its key
        // map.
        return contents;
    }
}
