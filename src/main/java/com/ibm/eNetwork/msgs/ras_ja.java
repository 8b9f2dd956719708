/*
 * Provides Japanese text for the ras bundle family as a ListResourceBundle table. getBundle
 * selects it for a Japanese locale, and each KEY_ lookup returns the matching string from
 * getContents.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Located by ResourceBundle.getBundle from the ja suffix, so the class name is part of its
 * behaviour.
 */
public class ras_ja extends ListResourceBundle
{
   /**
    * Hands the library the static table; no strings are built at call time.
    */
   public Object[][] getContents()
   {
       return contents;
   }

   /**
    * The literals contain non-ASCII characters, so the source must be compiled with an encoding
    * that matches the file, or every value here comes out garbled.
    */
   private static final Object[][] contents =
   {
       {"KEY_SERVER", "サーバー"},
       {"KEY_LEVEL_THREE", "レベル 3"},
       {"KEY_SAVE_ELLIPSES", "保管..."},
       {"KEY_SAVETO", "保管位置"},
       {"KEY_SAVE_TO_SERVER_INFO", "情報"},
       {"KEY_TRACE_LEVEL", "トレース・レベル:"},
       {"KEY_SETTINGS", "設定"},
       {"KEY_FUNCTION", "機能:"},
       {"KEY_STOP", "停止"},
       {"KEY_FILE", "ファイル"},
       {"KEY_LEVEL_ZERO", "レベル 0"},
       {"KEY_TRACE_FACILITY", "トレース機能"},
       {"KEY_REFRESH", "最新表示"},
       {"KEY_HELP", "ヘルプ"},
       {"KEY_SAVE", "保管"},
       {"KEY_LEVEL_TWO", "レベル 2"},
       {"KEY_SAVED_TO_SERVER", "トレースはサーバーに保管されました"},
       {"KEY_JAVA_CONSOLE", "Java コンソールに保管"},
       {"KEY_ON", "オン"},
       {"KEY_LEVEL_ONE", "レベル 1"},
       {"KEY_CLOSE", "クローズ"},
       {"KEY_CLEAR", "消去"},
       {"KEY_OK", "OK"},
       {"KEY_START", "開始"},
       {"KEY_COMPONENT", "構成要素:"},
       {"KEY_CONSOLE", "コンソール"},
       {"KEY_BUFFER_SIZE", "トレース項目数"},
       {"KEY_CANCEL", "キャンセル"},
       {"KEY_LOCAL", "ローカル"},
       {"KEY_OFF", "オフ"},
       {"KEY_TRACE_MESSAGE_CONSOLE", "トレース／メッセージ・コンソール"},
       {"KEY_MESSAGE_CONSOLE", "メッセージ・コンソール"},
   };
}
