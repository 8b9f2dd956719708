/*
 * Supplies the Japanese text for the logon, password-change and connection-failure message keys as
 * a static key/value table. ResourceBundle.getBundle selects it for Japanese locales by its _ja
 * suffix, and ListResourceBundle builds its lookup map from getContents on first use, sending
 * unlisted keys to the parent bundle.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class logon_ja extends ListResourceBundle {
    
    /**
     * Returns the static array itself; a null key or value in it would make the map build throw
     * NullPointerException.
     */
    public Object[][] getContents() {
        return contents;
    }
    
    private static final Object[][] contents = {
            {"KEY_CHANGE_PASSWORD", "パスワードの変更"},
            {"KEY_PASSWORD_NOT_CONFIRMED", "パスワードが確認できません、やり直してください。"},
            {"KEY_ACCESS_DENIED", "アクセスが拒否されました。"},
            {"KEY_GUEST", "ゲスト"},
            {"KEY_SYSTEM_PROBLEM", "システム問題。管理者に連絡してください。エラー = %1"},
            {"KEY_CONFIRM_PASSWORD", "パスワードの確認"},
            {"KEY_USERID", "ユーザー ID"},
            {"KEY_PASSWORD_CHANGED_SUCCESSFULLY", "パスワード変更が正常に完了しました。"},
            {"KEY_USER_ID_LAST_CHAR_BAD", "ユーザー ID の最後は英数字でなければなりません。"},
            {"KEY_LOGON_IN_PROGRESS", "ログオン進行中 . . . "},
            {"KEY_UNKNOWN_USER", "不明なユーザー。もう一度実行してください。"},
            {"KEY_PASSWORD_CHANGE_NOT_ALLOWED", "パスワード変更は %1 には許されません。"},
            {"KEY_PMP_SERVER_READ_FAILED", "このアプレットの実行は許可されていません。ユーザーの管理者に連絡してください。"},
            {"KEY_LOGON", "ログオン"},
            {"KEY_HELP", "ヘルプ"},
            {"KEY_NEW_PASSWORD", "新規パスワード"},
            {"KEY_OK", "OK"},
            {"KEY_PMP_USER_ACCESS_FAILED", "有効なユーザー ID およびパスワードが必要です。ログオンするページを再ロードしてください。"},
    
            {"KEY_PASSWORD_CHANGED_FAILED", "パスワード変更が正常に完了しませんでした。エラー = %1"},
            {"KEY_CANCEL", "キャンセル"},
            {"KEY_PASSWORD_INCORRECT", "誤ったパスワード。もう一度実行してください。"},
            {"KEY_PASSWORD", "パスワード"},
            {"LOG0002", "Host On-Demand クライアントは構成サーブレット URL:\n\"%1\" を使用し、次の理由のいずれかにより、Host On-Demand サービス・マネージャーには接続できません:\n" +
                    "1. 構成サーブレットがインストールされていないか、操作可能になっていないか、あるいはサービス・マネージャーの正しいホスト名およびポート番号で構成されていない。\n" +
                    "2. クライアントの ConfigServerURL パラメーターが構成サーブレットを指していないか、あるいは URL の終わりから \"/hod\" 拡張子が欠落している。\n" +
                    "3. ネットワークの問題で接続が妨げられている。\n" +
                    "4. サービス・マネージャーが始動されていないか、あるいは操作可能になっていない。\n" +
                    "システム管理者に連絡してください。"},
            {"LOG0001", "Host On-Demand クライアントが次のいずれかの理由によって Host On-Demand サービス・マネージャーに接続できません。\n" +
                    "1. サービス・マネージャーがファイアウォールの内側にいないので\n" +
                    "  接続できません。\n" +
                    "2. ブラウザーのプロキシー構成が接続を妨げています。\n" +
                    "3. ネットワークの問題で接続が妨げられています。\n" +
                    "4. サービス・マネージャーが始動していないか、操作可能になっていません。\n" +
                    "システム管理者に連絡してください。"}
    };
    
}
