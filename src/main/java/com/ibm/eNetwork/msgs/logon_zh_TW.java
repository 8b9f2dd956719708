/*
 * Supplies Traditional Chinese text for the logon and password-change prompts and the connection
 * failure messages, each looked up by a fixed key name.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by name, so with the logon base name and Locale.TAIWAN
 * the candidate is logon_zh_TW; it must stay public with its implicit no-argument constructor
 * because getBundle creates it reflectively.
 */
public class logon_zh_TW extends ListResourceBundle
{
    /**
     * ListResourceBundle reads this table once, on first lookup, and builds a map from it, so a
     * repeated key keeps its last value and a null key or value throws NullPointerException.
     */
    public Object[][] getContents() {
        // Entries such as KEY_SYSTEM_PROBLEM come back with their %1 marker untouched; filling it
        // in is the caller's job.
        return contents;
    }

    /**
     * static contents
     */
    private static final Object[][] contents = {
        // LOCALIZE THIS
        {"KEY_CHANGE_PASSWORD", "變更密碼"},
    {"KEY_PASSWORD_NOT_CONFIRMED", "密碼未確認，請再重試一遍。"},
    {"KEY_ACCESS_DENIED", "拒絕存取。"},
    {"KEY_GUEST", "訪客"},
    {"KEY_SYSTEM_PROBLEM", "系統問題。請和您的管理者聯絡。 錯誤 = %1"},
    {"KEY_CONFIRM_PASSWORD", "確認密碼"},
    {"KEY_USERID", "使用者 ID"},
    {"KEY_PASSWORD_CHANGED_SUCCESSFULLY", "已順利變更密碼。"},
    {"KEY_USER_ID_LAST_CHAR_BAD", "使用者 ID 必須以字母或數字結尾。"},
    {"KEY_LOGON_IN_PROGRESS", "登入中 . . ."},
    {"KEY_UNKNOWN_USER", "不明的使用者。請再試一次。"},
    {"KEY_PASSWORD_CHANGE_NOT_ALLOWED", "不允許 %1 的密碼變更。"},
    {"KEY_PMP_SERVER_READ_FAILED", "您未授權執行此 Applet。請和您的管理者聯絡。"},
    {"KEY_LOGON", "登入"},
    {"KEY_HELP", "說明"},
    {"KEY_NEW_PASSWORD", "新建密碼"},
    {"KEY_OK", "確定"},
    {"KEY_PMP_USER_ACCESS_FAILED", "需要有效的使用者 ID 及密碼，請重新載入要登入的頁面。"},
    {"KEY_PASSWORD_CHANGED_FAILED", "未順利變更密碼，錯誤 = %1"},
    {"KEY_CANCEL", "取消"},
    {"KEY_PASSWORD_INCORRECT", "不正確的密碼。請再試一次。"},
    {"KEY_PASSWORD", "密碼"},
    {"LOG0002", "Host On-Demand 用戶端正在使用 Configuration Servlet URL：\n\"%1\"，且因下列其中一個原因，無法聯絡 Host On-Demand 服務程式管理員：\n1. Configuration Servlet 尚未安裝、無法作業，或者未以正確的「服務程式管理員」主電腦名稱和埠號配置好。\n2. 用戶端的 ConfigServerURL 參數沒有指向 Configuration Servlet，或 URL 尾端遺漏 \"/hod\" 副檔名。\n3. 網路問題妨礙了連線的建立。\n4. 「服務程式管理員」尚未啟動或無法作業。\n請與您的系統管理員連絡。"},
    {"LOG0001", "Host On-Demand 用戶端因下列原因，無法聯絡 Host On-Demand 服務程式管理員：\n1. 「服務程式管理員」位於防火牆的另一端，不允許連線。\n2. 您瀏覽器的 proxy 配置不允許連線。\n3. 網路問題妨礙了連線的建立。\n4. 「服務程式管理員」尚未啟動或無法作業。\n請與您的系統管理員連絡。"},
   };
}
