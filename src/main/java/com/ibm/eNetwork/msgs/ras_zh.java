/*
 * Simplified Chinese display text for the trace and message console keys, served by
 * ListResourceBundle from the getContents table. A zh_TW lookup uses this bundle as the parent of
 * ras_zh_TW.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class ras_zh extends ListResourceBundle
{
    /**
     * The labels ending in a colon use the full-width "：" as part of the value, so callers should
     * not append their own colon.
     */
    private static final Object[][] contents =
    {
        {"KEY_SERVER", "服务器"},
        {"KEY_LEVEL_THREE", "级别 3"},
        {"KEY_SAVE_ELLIPSES", "保存..."},
        {"KEY_SAVETO", "保存位置"},
        {"KEY_SAVE_TO_SERVER_INFO", "信息"},
        {"KEY_TRACE_LEVEL", "跟踪级别："},
        {"KEY_SETTINGS", "设置"},
        {"KEY_FUNCTION", "功能："},
        {"KEY_STOP", "停止"},
        {"KEY_FILE", "文件"},
        {"KEY_LEVEL_ZERO", "级别 0"},
        {"KEY_TRACE_FACILITY", "跟踪设施"},
        {"KEY_REFRESH", "刷新"},
        {"KEY_HELP", "帮助"},
        {"KEY_SAVE", "保存"},
        {"KEY_LEVEL_TWO", "级别 2"},
        {"KEY_SAVED_TO_SERVER", "跟踪被保存到服务器"},
        {"KEY_JAVA_CONSOLE", "保存到 Java 控制台"},
        {"KEY_ON", "开"},
        {"KEY_LEVEL_ONE", "级别 1"},
        {"KEY_CLOSE", "关闭"},
        {"KEY_CLEAR", "清除"},
        {"KEY_OK", "确定"},
        {"KEY_START", "启动"},
        {"KEY_COMPONENT", "组件："},
        {"KEY_CONSOLE", "控制台"},
        {"KEY_BUFFER_SIZE", "跟踪项数"},
        {"KEY_CANCEL", "取消"},
        {"KEY_LOCAL", "本地"},
        {"KEY_OFF", "关"},
        {"KEY_TRACE_MESSAGE_CONSOLE", "跟踪/消息控制台"},
        {"KEY_MESSAGE_CONSOLE", "消息控制台"}
    };

    public Object[][] getContents()
    {
        // Returns the static array itself, not a copy.
        return contents;
    }
}
