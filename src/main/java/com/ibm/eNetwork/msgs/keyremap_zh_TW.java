/*
 * Supplies Traditional Chinese display text for the key-remapping feature as a Java
 * ListResourceBundle, so ResourceBundle lookups for the zh_TW locale resolve here. Keys fall into
 * three groups: bracketed function names such as [pf1] or [erasefld], vt-prefixed variants that
 * give some of the same functions different labels, and KEY_ constants for dialog words and
 * messages. Plain words such as macro, host and menu name categories. The class keeps no state
 * beyond its one static table.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The class name is the base name plus the zh_TW suffix, and ResourceBundle.getBundle finds the
 * class by that name, so renaming it breaks the lookup for this locale.
 */
public class keyremap_zh_TW extends ListResourceBundle
{
  /**
   * Hands the shared static table itself to ListResourceBundle, which builds its key lookup from
   * these rows; no copy is made.
   */
  public Object[][] getContents() { return contents;
  }

  /**
   * Each row is a key/value pair. If a key is absent here, getString falls back to the parent
   * bundle and throws MissingResourceException if no bundle has it. Several keys share one text,
   * for example [eof] and [fldext], or [help] and vt[pf15]. KEY_REASSIGN_QUESTION holds %1, %2 and
   * %3 slots that the text expects to be filled before display, and KEY_LOGICAL_NOT escapes its
   * inner quotes.
   */
  private static final Object[][] contents = { { "[base]", "基礎" } , { "vt[pf15]", "說明" } , { "KEY_WARNING", "警告" } , { "[attn]", "警告" } , { "[pf19]", "PF19" } , { "[pf7]", "PF7" } , { "[dspsosi]", "SO/SI 顯示" } , { "[sysreq]", "系統要求" } , { "[bof]", "欄位開頭" } , { "[insert]", "插入" } , { "[newline]", "換行" } , { "custom", "自訂功能" } , { "KEY_KEY_ASSIGNMENT", "按鍵指定" } , { "KEY_SEARCH", "搜尋按鍵" } , { "[pf13]", "PF13" } , { "[pf1]", "PF1" } , { "[wordleft]", "文字欄標往回" } , { "[wordright]", "文字欄標向前" } , { "KEY_NOT_ASSIGNED", "未指定" } , { "[pf24]", "PF24" } , { "vt[eof]", "尋找" } , { "[help]", "說明" } , { "KEY_RESET", "全部重設" } , { "[pf18]", "PF18" } , { "[pf6]", "PF6" } , { "[latinlayer]", "拉丁文鍵盤層" } , { "KEY_ASSIGN", "指定按鍵" } , { "[home]", "游標原位" } , { "KEY_CENT", "分" } , { "KEY_LOGICAL_NOT", "邏輯 - \"否\"" } , { "KEY_DEFAULT", "重設按鍵" } , { "[unmark]", "取消標示" } , { "[altview]", "替代檢視" } , { "[altcsr]", "游標切換" } , { "[cursorrev]", "反轉游標方向" } , { "[moveup]", "上移圖文框" } , { "[thailayer]", "泰文鍵盤層" } , { "[moveright]", "右移圖文框" } , { "[markup]", "標示上移" } , { "KEY_WON", "韓文 Won" } , { "[pf12]", "PF12" } , { "[markdown]", "標示下移" } , { "menu", "功能表指令" } , { "[middle]", "中間" } , { "[field+]", "欄位加號" } , { "[isolated]", "隔離的" } , { "[pf23]", "PF23" } , { "[pf5]", "PF5" } , { "[pf17]", "PF17" } , { "user", "使用者定義的主電腦功能" } , { "[autopush]", "自動推入" } , { "[test]", "測試要求" } , { "[paste]", "貼上" } , { "[down]", "游標下移" } , { "[pageup]", "向上翻頁" } , { "[pagedn]", "向下翻頁" } , { "[jump]", "跳至下一個階段作業" } , { "KEY_REASSIGN_QUESTION", "%1 目前已指定給 \"%2\"。重新指定給 \"%3\"？" } , { "[pa3]", "PA3" } , { "KEY_REMOVE", "移除按鍵" } , { "macro", "巨集" } , { "[pf11]", "PF11" } , { "KEY_UPPER_BAR", "上列" } , { "vt[home]", "選取" } , { "[eof]", "欄位結束" } , { "KEY_UNASSIGN_KEY", "先取消指定按鍵" } , { "[+cr]", "圖形游標" } , { "[push]", "推入" } , { "[markleft]", "標示左移" } , { "[cut]", "剪下" } , { "KEY_KEY_REPETITION", "按鍵重複" } , { "[screenrev]", "畫面反轉" } , { "[pf22]", "PF22" } , { "KEY_YAMAKKAN", "Yamakkan 泰文" } , { "[movedown]", "下移圖文框" } , { "KEY_POUND", "磅" } , { "[pf4]", "PF4" } , { "[pf16]", "PF16" } , { "[up]", "游標上移" } , { "KEY_CIRCUMFLEX", "音調符號" } , { "KEY_EURO", "歐元" } , { "host", "主電腦功能" } , { "[fldrev]", "欄位反轉" } , { "KEY_YES", "是" } , { "[tabout]", "移出欄標" } , { "[fldext]", "欄位結束" } , { "KEY_YEN", "簡體 Yen" } , { "[right]", "游標右移" } , { "[markright]", "標示右移" } , { "KEY_NON_REPEATING", "非重複按鍵" } , { "[rule]", "尺規" } , { "[left]", "游標左移" } , { "[fieldshape]", "欄位形狀" } , { "[pa2]", "PA2" } , { "[pf9]", "PF9" } , { "[pf10]", "PF10" } , { "[printhost]", "主電腦列印" } , { "[columnhead]", "調整直欄標頭" } , { "applet", "Applet" } , { "char", "字元" } , { "KEY_ADD", "新增按鍵" } , { "KEY_RESET_QUESTION", "這會將所有的按鍵重設回其原始對映。要繼續嗎？" } , { "KEY_BROKEN_BAR", "岔斷列" } , { "[pf21]", "PF21" } , { "[dup]", "複製欄位" } , { "[pf3]", "PF3" } , { "[pf15]", "PF15" } , { "[close]", "關閉" } , { "KEY_BACKSLASH", "反斜線" } , { "vt[pageup]", "上一畫面" } , { "[eraseeof]", "清除至欄位結尾" } , { "[moveleft]", "左移圖文框" } , { "vt[pagedn]", "下一畫面" } , { "[keypadenter]", "KeypadEnter" } , { "[final]", "最終" } , { "KEY_ANGKHANKHU", "Angkhankhu 泰文" } , { "KEY_KHOMUT", "Khomut 泰文" } , { "[tab]", "欄標欄位" } , { "[backtab]", "倒退欄標" } , { "vt[pf16]", "DO" } , { "[pa1]", "PA1" } , { "[pf8]", "PF8" } , { "[fieldbase]", "欄位基礎" } , { "KEY_CATEGORY", "類別" } , { "[delete]", "刪除字元" } , { "[erasefld]", "清除欄位" } , { "[enter]", "輸入" } , { "[autorev]", "自動反轉" } , { "[toggleheb]", "切換 7 位元/8 位元模式" } , { "KEY_UNASSIGN", "取消指定按鍵" } , { "[reset]", "重設" } , { "[initial]", "起始" } , { "[backspace]", "倒退" } , { "[pf20]", "PF20" } , { "KEY_TILDE", "~ 字元" } , { "KEY_FONGMAN", "Fongman 泰文" } , { "[pf2]", "PF2" } , { "[pf14]", "PF14" } , { "[print]", "列印畫面" } , { "[bidilayer]", "國家的鍵盤層" } , { "[csd]", "CSD" } , { "[copy]", "複製" } , { "KEY_PRESS_KEY", "按下按鍵" } , { "[fieldmark]", "欄位標示" } , { "[endpush]", "結束推入" } , { "KEY_NO", "否" } , { "KEY_KEY", "按鍵" } , { "[erinp]", "清除輸入" } , { "[clear]", "清除" } , { "vt[delete]", "移除" } , { "[field-]", "欄位減號" } };
}
