/*
 * Supplies Japanese-locale display text and command templates as a fixed key/value table that the
 * standard ResourceBundle lookup reads. A caller gets the bundle through ResourceBundle.getBundle
 * with a Japanese locale, then asks for strings by key. The bundle calls getContents once, copies
 * the pairs into its own lookup map, and answers later getString or getObject calls from that map.
 * Entries fall into untranslated command tokens, command templates with numbered placeholders, and
 * translated labels, menu items, dialog text and status messages. The table is shared static
 * state, and this class never writes to it.
 */
package src.ibmflb;

import java.util.ListResourceBundle;

/**
 * The _ja suffix of the class name is what lets ResourceBundle.getBundle match this class to a
 * Japanese locale. A key that is not in this table is looked up in the parent bundle chain, and if
 * no bundle has it the lookup throws MissingResourceException. Lookups are exact and
 * case-sensitive, so "Plain" and "plain", or "Bolditalic" and "BoldItalic", are separate entries.
 * Keys with leading or trailing spaces, such as " Help  " or "Paper1      ", match only when the
 * caller passes the same spaces.
 */
public class FLB_ResBun_ja extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this, rather than ordinary callers, the first time a lookup needs the
   * table. The result is turned into an internal map once, so editing the array afterwards would
   * not change what lookups return. The array is returned directly rather than copied, so any
   * caller of this public method gets the same shared array that every instance reads.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each inner array is one {key, value} pair, and ListResourceBundle throws NullPointerException
   * while building its map if any key or value is null. When a key repeats, as "X" and "FOCUS" do,
   * the later pair replaces the earlier one, so editing only one copy may have no effect. The
   * bundle does not fill in placeholders such as {0}, so whatever formats a template must pass
   * enough arguments: "Logon string" uses seven, {0} through {6}, and "Logon password string" uses
   * eight, {0} through {7}. Keys beginning with X map to translated labels, while the same words
   * without X map to themselves.
   */
  static final Object[][] contents = {
      {"NCCF", "NCCF"}, {"Command Facility", "Command Facility"},
      {"Status Monitor", "Status Monitor"}, {"STATMON", "STATMON"},
      {"Hardware Monitor", "Hardware Monitor"}, {"NPDA", "NPDA"},
      {"Session Monitor", "Session Monitor"}, {"NLDM", "NLDM"},
      {"HELP", "HELP"}, {"NetView Help", "NetView Help"},
      {"BROWSE", "LBROWSE"}, {"Browse Netlog", "Browse Netlog"},
      {"BROWSE NETLOGA", "BROWSE NETLOGA"},
      {"MBROWSE", "MBROWSE"}, {"Member Browse", "Member Browse"},
      {"BROWSE XXXXXXXX", "BROWSE XXXXXXXX"}, {"TAF", "TAF"},

      {"BGNSESS", "BGNSESS"}, {"BgnsessString", "BGNSESS APPLID=XXXXX,TEXT=XXXXXXXX"},
      {"$CLEAR", "$CLEAR"}, {"CLR", "CLR"},

      {"-- MORE --", "-- MORE --"},

      {"LOGON", "LOGON"}, {"Logon Panel", "Logon Panel"}, {"logoff", "logoff"},
      {"LOGOFF", "LOGOFF"},
      {"Immediate Ignore", "Immediate Ignore"}, {"Immediate Append", "Immediate Append"},
      {"Delay Ignore", "Delay Ignore"}, {"Delay Append", "Delay Append"},
      {"Logon string", "LOGON ({0}) {1},{2},,{3},{4},{5},{6},ENCM"},
      {"Logon password string", "LOGON ({0}){1},{2},{3},{4},{5},{6},{7},ENCM"},
      {"cnme1102 enter", "CNME1102 {0} ENTER"},
      {"cnme1102 attach", "CNME1102 () {0} ATTACH {1}"},
      {"cnme1102 send", "CNME1102 () {0} SEND {1}"},
      {"cnme1102 hodsend", "CNME1102 () {0} SEND $"},
      {"cnme1102 send literal", "CNME1102 () {0} SEND LITERAL {1}.{2} /{3}/ nokey"},
      {"cnme1102 send rowcol", "CNME1102 () {0} SEND ROWCOL {1}.{2} {3}"},
      {"cnme1102 send rowcol enter", "CNME1102 () {0} SEND ROWCOL {1}.{2} enter"},
      {"cnme1102 send rowcoltext", "CNME1102 () {0} SEND ROWCOL {1}.{2} {3} {4}"},
      {"cnme1102 pfkey gettext", "CNME1102 {0} {1} {2}"},
      {"cnme1102 pfkey", "CNME1102 {0} {1}"},
      {"cnme1102 winend", "CNME1102 {0} WINEND"},
      {"pfkey text", "{0} {1}"},
      {"LineModeWindow", " Line Mode Output Window"}, {"FullScreenWindow", " Full Screen Output Window"},
      {"BNH166I", "BNH166I"}, {"&&&&&&&&", "&&&&&&&&"},
      {"START", "START"}, {"END", "END"},
      {"SESSEND", "SESSEND"}, {"SESSNA", "SESSNA"},
      {"TASKEND", "TASKEND"}, {"FOCUS", "FOCUS"},

      {"Oper logged off", "DSI081I   OPERATOR LOGGED OFF"},
      {"Terminated", "DSI081I   OPERATOR STATION TASK TERMINATED"},
      {"X", "X"},
      {"1.1 FA IH %", "1.1 FA IH %"},
      {"DSI020I", "DSI020I"}, {"DSI200I", "DSI200I"}, {"BNH113W", "BNH113W"},
      {"|", "|"}, {"_", "_"}, {"X", "X"},
      {"xxx", "xxx"},

      {"JP", "JP"},
      {"JPcp", "Cp939"}, {"Engcp", "Cp037"},
      {"Engebcdc", "Cp937"}, {"Default font", "Monospaced"},
      {"Logfont", "SansSerif"},
      {"cpy1", "Licensed Materials - Property of Acme"},
      {"cpy2", "5697-B82 (C) Copyright Globex Systems 1997, 2001"},
      {"cpy3", "5665-362 (C) Copyright Acme Corporation 1986, 1995"},
      {"cpy4", "All rights reserved."},

      {"FrameTitleBar", "--- NetView 3270 管理コンソール ---"},

      {"XLOGON", "ログオン"},      {"XNCCF", "NCCF"},
      {"XNPDA", "NPDA"},           {"XNLDM", "NLDM"},
      {"XSTATMON", "STATMON"},     {"XBROWSE", "ブラウズ"},
      {"XHELP", "ヘルプ"},         {"XBGNSESS", "BGNSESS"},

      {"XCommand Facility", "コマンド機能"},      {"XSession Monitor", "セッション・モニター"},
      {"XStatus Monitor", "状況モニター"},         {"XHardware Monitor", "ハードウェア・モニター"},

      {"XNetView Help", "NetView ヘルプ"},        {"XBrowse Netlog", "ネットログのブラウズ"},
      {"XMember Browse", "メンバーのブラウズ"},   {"XTAF", "TAF"},
      {"XLogon Panel", "ログオン・パネル"},

      {"plain", "プレーン"},         {"bold", "ボールド"},
      {"italics", "イタリック"},     {"bolditalic", "ボールド・イタリック"},
      {"Plain", "プレーン"},         {"Bold", "ボールド"},
      {"Italic", "イタリック"},      {"Bolditalic", "ボールド・イタリック"},
      {"BoldItalic", "ボールド・イタリック"},

      {"R", "R"}, {"G", "G"},
      {"B", "B"}, {"  OK   ", "了解   "},
      {" Test  ", "テスト  "}, {"Defaults", "デフォルト"},
      {" Accept", "受諾"}, {" Done  ", "終了"},
      {" Save  ", "保管"}, {"Default", "デフォルト値"},
      {" Help  ", "ヘルプ  "},      {" Add   ", " 追加  "},
      {"Delete", "削除"}, {"Help", "ヘルプ"},
      {"Find", "検索"}, {"Cancel", "取り消し"},
      {"Add Appl", "HACL アプリケーションの開始"},      {"Current Setting", "現行設定"},
      {"Color List", "カラー・リスト"},
      {"ArgErrP1", "使用法: input1 -> serverPort              (必須) "},
      {"ArgErrP2", "      : input2 -> serverAddress           (必須) "},
      {"ArgErrP3", "      : input3 -> userMode/default        (オプショナル - デフォルト -> bufr)"},
      {"ArgErrP4", "      : input4 -> diagnose/defualt        (オプショナル - デフォルト -> nodiag)"},
      {"ArgErrP5", "      : input5 -> pace/default            (オプショナル - デフォルト -> 23)"},
      {"ArgErrP6", "      : input6 -> inKey/default/disabled  (オプショナル - デフォルト -> デフォルト暗号鍵)"},
      {"ArgErrP7", "      : input7 -> outKey/default/disabled (オプショナル - デフォルト -> デフォルト暗号鍵)"},
      {"ArgErrP8", "      : input8 -> dataPath/default        (オプショナル - デフォルト -> userDir/dat)"},
      {"ArgErrP9", "      : input9->  terminaltype"},
      {"EncryptCombo", "暗号鍵の組み合わせが無効です。"},      {"WorkDirErr", "作業ディレクトリーが設定されていません。"},
      {"BadHostErr", "ホスト {0} を識別できません。"},
      {"ConnectErr", "コンソールがサーバーに接続できません。"},
      {"ServerNA", "サーバーが使用できません。"},
      {"Invalid port/host string format", "ポート / ホストのストリング形式が無効です。"},
      {"Invalid port number specified", "指定されたポート番号が無効です。"},
      {"Encryption key mismatch", "暗号鍵が一致していません。"},
      {"Could not determine working directory", "作業ディレクトリーを判別できませんでした。"},
      {"Could not get host address", "ホスト・アドレスを取得できませんでした。"},
      {"Could not obtain socket", "ソケットを取得できませんでした。"},
      {"Wait for logoff completion failed.", "ログオフの完了待ちが失敗しました。"},

      {"MenuFile", "ファイル"},              {"MenFileClose", "クローズ"},
      {"MenuWindow", "ウィンドウ"},            {"MenWinCas", "カスケード"},
      {"MenWinTileH", "横に並べて表示"},     {"MenWinTileV", "縦に並べて表示"},
      {"MenWinMaxAll", "すべて最大化"},    {"MenWinMinAll", "すべて最小化"},
      {"MenWinMinus", "-"},             {"MenWinHideAll", "すべて隠す"},
      {"MenWinShowAll", "すべて表示"},     {"MenuConn", "接続サービス"},
      {"MenConnLogoff", "ログオフ"},        {"MenuHelp", "ヘルプ"},
      {"MenHelpGenHelp", "一般ヘルプ"},       {"MenHelpBarHelp", "メニュー・バーのヘルプ"},
      {"MenHelpToolbar", "ツールバーのヘルプ"},      {"MenHelpIndex", "ヘルプ索引"},
      {"MenHelpProbHelp", "問題判別"},       {"MenuSession", "セッション・サービス"},
      {"MenSessAdd", "セッションの追加/削除/変更"},            {"MenSessMinus", "-"},
      {"MenSessSess", "SESS"},              {"MenuBooks", "ブック"},
      {"MenBooksAbout", "ブックについて"}, {"HelpButton", "ヘルプ"},

      {"Local User Log", "ローカル・ユーザー・ログ"},         {"Set Function Keys", "機能キーの設定"},
      {"Set Fonts", "フォント・サイズの設定"},          {"Customize Colors", "カラーのカスタマイズ"},
      {"SetWallpaper", "壁紙/背景色の設定"},       {"End Session", "セッションの終了"},
      {"Windowed Panel", "ウィンドウ表示パネル"},     {"exec", "HACL アプリケーションの実行"},
      {"Command Line", "{0} コマンド行"},        {"Function Keys", "ファンクション・キー"},
      {"Disconnect", "切断"},         {"Connect", "接続"},
      {"Terminal", "端末"},        {"Cut", "切り取り"},
      {"Paste", "貼り付け"},          {"Print", "印刷"},
      {"Copy", "コピー"},            {"Return", "戻る"},
      {"Close", "クローズ"},            {"File", "ファイル"},

      {"htmlHelpFrame exception", "htmlHelpFrame ctor に関する例外: {0}"},             {"setShowBase exception", "setShowBase に関する例外: {0}"},

      {"Verify Password", "確認パスワード:"},        {"Verify PW1", "確認パスワード"},
      {"Password error msg", "パスワードが一致しません。確認パスワードをもう一度入力してください。"},          {"Logon panel label", "NetView ログオン・パネル"},      {"Operid label", "オペレーター ID:"},
      {"Password label", "パスワード:"},       {"New password label", "新規パスワード:"},
      {"Profile label", "プロファイル:"},       {"Hardcopy label", "ハードコピー・ログ:"},
      {"Run label", "初期コマンドの実行:"},       {"Take over label", "テークオーバー:"},
      {"Logon help tag", "ログオンのヘルプ"},       {"Processing", "処理中: {0}"},

      {"Session terminated", "セッションが終了しました。"},
      {"Inbound encrypt err", "インバウンド暗号化機能がありません"},
      {"Full screen command", "コマンド機能からフルスクリーン・コマンドが入力されました。このコマンドはセッション・サービスを使用して入力してください。詳細については、ヘルプを参照してください。"},
      {"Warning", "警告"},
      {"No encryption active", "暗号化機能が活動状態にありません"},
      {"No outbound encryption", "アウトバウンド暗号化機能がありません"},
      {"Bad function code", "機能コード {0} が正しくありません"},
      {"The data", "データ {0}"},

      {"Logon Failure", "ログオン失敗"},
      {"FailureMsg", "オペレーター {0} のログオン試行が失敗しました。DSITCPRF 内のオペレーター定義を調べてください。それでも失敗する場合は、別のオペレーターを試行してください。"},
      {"EncryFailMsg", "オペレーター {0} にログオンしようとしたときに、暗号化機能の問題が起きました。暗号鍵が一致していることを確認してください。"},          {"Add/Delete Sessions", "セッションの追加/削除/変更"},
      {"Full Screen Session Names", "フルスクリーン・セッション名"},      {" Delay", "遅延"},
      {" Immediate", "即時"},               {"Modify", "変更"},
      {"Start command String", "コマンド・ストリングの開始"},      {"Add Sessions", "セッションの追加/変更"},
      {"Delete Sessions", "使用可能なセッション"},         {"session still active", "{0} セッションがまだ活動状態です。削除する前にセッションをクローズしてください"},
      {"Set session ID", "セッション ID の設定"},           {"Duplicate Session ID", "セッション ID が重複しています"},
      {"Blank text field", "情報が不完全です"},           {"Reenter data", "コマンド・ストリングまたはセッション名が入力されませんでした。"},
      {"Start HACL", "初期 HACL アプリケーション"},     {"FOCUS", "FOCUS"},

      {"Session options", "セッション・オプション"},         {"Show toolbar", "ツールバーの表示"},
      {"Show keypad", "キーパッドの表示"},        {"Start automatically", "自動開始"},
      {"ChangeSessionsAutomatically", "セッションの自動変更"},

      {"Terminal sizes", "端末サイズ"},      {"24X80", "24X80"},
      {"32X80", "32X80"},        {"43X80", "43X80"},
      {"27X132", "27X132"},

      {"Background Color", "背景色"},                  {"Data       ", "データ"},
      {"Paper      ", "用紙"},                {"Paper1      ", "用紙 1      "},
      {"Paper2      ", "用紙 2      "},                {"Paper3      ", "用紙 3      "},
      {"Paper4      ", "用紙 4      "},                {"Paper5      ", "用紙 5      "},
      {" Background Color Panel", "背景色パネル"},    {"Normal intensity", "カラー {0} 通常輝度    "},
      {"High intensity", "カラー {0} 高輝度    "},        {"Blink", "明滅"},
      {"Underscore", "下線"},               {"Reverse video", "反転表示"},
      {" Small", "小"},                    {" Medium", "中"},
      {" Large", "大"},
      {"Cursor Style", "カーソルの形式"},                       {" Color Panel", "カラー・パネル"},
      {"Cursor color", "カーソルの色"},      {" Font Panel", "フォント・パネル"},

      {"Font Names", "フォント名"},         {"Font Styles", "フォント・スタイル"},
      {"Font Sizes", "フォント・サイズ"},           {"no fonts", "フォントなし"},
      {"Fonttest", "{0} {1} {2}"},

      {"PF Key", "PF キー"},          {"Command String", "コマンド・ストリング"},
      {"Description", "説明"},            {"Type", "タイプ"},
      {"Function not entered", "機能が入力されていません"},  {"Invalid PFK options", "PFK オプションが無効です"},
      {"PFKey not selected", "PF キーが選択されていません"},         {"Type not selected", "タイプが選択されていません"},
      {"Save Local User Log", "ローカル・ユーザー・ログの保管"},      {"Clear log", "ログの消去"},
      {"LogPhelp", "ヘルプ"},            {"User log", "ユーザー・ログ"},
      {"This is a sample text", "これはテキストのサンプルです"},     {"Default font string", "{0} {1} 12"},

      {"Sess start", "セッションを開始しています。お待ちください..."},
      {"Enter line", "{1} セッションを開始するには {0} コマンドを入力し、終了するには END を入力します。"},
      {"CFexit", "「コマンド機能」パネルで「終了」を押しました。プログラムを終了します。よろしいですか ?"},      {"Program Exit", "プログラム出口"},
      {"Font Size:", "フォント・サイズ:"},             {"HACLname", "完全修飾された HACL アプリケーション名"},
      {"HACL", "HACL アプリケーションの開始"},                {"HACLerr", "クラスが見つかりませんでした。完全修飾された HACL アプリケーション名を指定する必要があります。"},
      {"FileDlg", "HACL アプリケーションの検索"},
      {"Color Remap", "カラー再マップ"},             {"Key Remap", "キー再マップ"},
      {"Add/Remove Keypad", "キーパッドの追加/除去"},     {"Add/Remove Toolbar", "ツールバーの追加/除去"},
      {"Exit", "終了"},              {"Forward", "次へ"},
      {"Back", "前"},                 {"Reload", "再ロード"},
      {"Stop", "停止"},                 {"Contents", "内容"},
      {"Index", "索引"},             {"NetView 3270 Management Console Help", "NetView 3270 管理コンソールのヘルプ"},

      {"Msg1", "作動可能 "},                  {"Msg2", "オンライン"},
      {"Msg3", "ホストに接続されています"},
      {"Msg4", "SSCP に接続されています"},
      {"Msg5", "接続していません"},
      {"Msg6", "キーボード X[ ]"},            {"Msg7", "システム X[ ]"},
      {"Msg8", "通信チェック"},           {"Msg9", "プログラム・チェック"},
      {"Msg10", "保護フィールド"},            {"Msg11", "機能が使用できません"},
      {"Msg12", "キー・ストロークが無効です"},          {"Msg13", "文字が多すぎます"},
      {"Msg14", "記号が使用できません"},        {"Msg15", "オペレーター入力エラー"},
      {"Msg16", "入力しないでください"},      {"Msg17", "挿入モード"},
      {"Msg18", "通信エラー"},             {"Msg19", "メッセージ待ち"},
      {"Msg20", "アプリケーション開始中..."},     {"Msg21", "開始中。お待ちください..."},
      {"Msg22", "セッションを開始するにはコマンドを入力してください"}
  };
}
