/*
 * Holds the Korean strings of the ras bundle family in a ListResourceBundle table. A Korean locale
 * makes getBundle load this class, and getString returns the text paired with a KEY_ name.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The ko suffix is what ties this class to Korean locales in ResourceBundle.getBundle.
 */
public class ras_ko extends ListResourceBundle
{
    /**
     * Gives the library the static array, from which it builds its key lookup on first use.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Unlike the other tables the last row has no trailing comma; both forms are legal Java, and
     * each row stays a key then its text.
     */
    private static final Object[][] contents = {
        {"KEY_SERVER", "서버"},
        {"KEY_LEVEL_THREE", "레벨 3"},
        {"KEY_SAVE_ELLIPSES", "저장..."},
        {"KEY_SAVETO", "저장 위치"},
        {"KEY_SAVE_TO_SERVER_INFO", "정보"},
        {"KEY_TRACE_LEVEL", "추적 레벨:"},
        {"KEY_SETTINGS", "설정"},
        {"KEY_FUNCTION", "기능:"},
        {"KEY_STOP", "정지"},
        {"KEY_FILE", "파일"},
        {"KEY_LEVEL_ZERO", "레벨 0"},
        {"KEY_TRACE_FACILITY", "추적 기능"},
        {"KEY_REFRESH", "새로 고치기"},
        {"KEY_HELP", "도움말"},
        {"KEY_SAVE", "저장"},
        {"KEY_LEVEL_TWO", "레벨 2"},
        {"KEY_SAVED_TO_SERVER", "추적이 서버에 저장되었습니다"},
        {"KEY_JAVA_CONSOLE", "Java 콘솔에 저장"},
        {"KEY_ON", "설정"},
        {"KEY_LEVEL_ONE", "레벨 1"},
        {"KEY_CLOSE", "닫기"},
        {"KEY_CLEAR", "지우기"},
        {"KEY_OK", "확인"},
        {"KEY_START", "시작"},
        {"KEY_COMPONENT", "구성요소:"},
        {"KEY_CONSOLE", "콘솔"},
        {"KEY_BUFFER_SIZE", "추적 항목의 수"},
        {"KEY_CANCEL", "취소"},
        {"KEY_LOCAL", "로컬"},
        {"KEY_OFF", "해제"},
        {"KEY_TRACE_MESSAGE_CONSOLE", "추적/메시지 콘솔"},
        {"KEY_MESSAGE_CONSOLE", "메시지 콘솔"}
    };

}
