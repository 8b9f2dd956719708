/*
 * Supplies Simplified Chinese description texts for bean properties, events and methods as a Java
 * resource bundle keyed by strings such as "KEY_SS_HOST". The single getContents method builds a
 * table of 241 key/text pairs, and ListResourceBundle loads that table into its own lookup map the
 * first time any key is requested. Callers then fetch a text with getString or getObject using the
 * key, so the keys here must match the ones the calling code asks for. The order of rows in the
 * array has no effect on lookup, because the pairs end up in a map. A key not found here is
 * resolved through the bundle's parent chain, if ResourceBundle.getBundle has set one.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 *  Simplified Chinese resource bundle for bean descriptions
 * 
 */

public class bean_zh extends ListResourceBundle {
	
	
	/**
	 * Builds and returns a new two-column table on each call, with column 0 holding the lookup key
	 * and column 1 the displayed Chinese text, both as String. ListResourceBundle calls this when
	 * it first needs its lookup map and keeps that map afterwards, so the cost of filling 241 rows
	 * is paid once per bundle instance rather than on every lookup.
	 */
	public Object[][] getContents() {
		// The row count must equal the number of rows filled below: indices 0 through 240 give
		// exactly 241. If the size is raised without filling the new row, that row's key and value
		// stay null and ListResourceBundle throws NullPointerException while loading. If a row is
		// written at index 241 without raising the size, this method throws
		// ArrayIndexOutOfBoundsException. If a key is assigned twice, the later row's text
		// replaces the earlier one in the map.
		Object[][] contents = new Object[241][2];
		
		// Text for the VT answer-back setting, the message sent in response to an ENQ control
		// character from the host.
		contents[0][0] = "KEY_SS_VT_ANS_BACK_MSG";
		contents[0][1] = "ENQ 命令响应消息";
		
		contents[1][0] = "KEY_CCP_PASTE_FIELD_WRAP";
		contents[1][1] = "以字段环绕方式粘贴";

		contents[2][0] = "KEY_SS_THAI_DISPLAY_MODE";
		contents[2][1] = "泰语显示方式(仅限于泰语代码页)";

		contents[3][0] = "KEY_SEND_KEY_EVT";
		contents[3][1] = "发送密钥";
		
		contents[4][0] = "KEY_FOREGROUND";
		contents[4][1] = "前景颜色";
		
		contents[5][0] = "KEY_HostFileOrientation";
		// The parenthesised suffix marks a setting that applies only to bidirectional code pages.
		// Other rows use the same pattern to name Arabic, Hebrew or Thai code pages or Arabic 3270
		// sessions, so translators should keep the suffix with its entry.
		contents[5][1] = "缺省主机文件方向(仅限于 BIDI 代码页)";
		
		contents[6][0] = "KEY_SS_SSL_CERT_URL";
		contents[6][1] = "客户机证书的 URL";

		contents[7][0] = "KEY_CCP_PASTE_TO_TRIMMED_AREA";
		contents[7][1] = "粘贴到矩形区域";
		
		contents[8][0] = "KEY_FGWT";
		// Every foreground and background colour entry carries the hint 0x00rrggbb, meaning the
		// colour is an int whose top byte is zero, followed by the red, green and blue bytes. For
		// example, 0x00ff0000 puts 0xff in the red byte and zero in green and blue.
		contents[8][1] = "前景白色(0x00rrggbb)";
		
		contents[9][0] = "KEY_TimeoutValue";
		// This timeout is measured in seconds, while the macro wait and pause entries and the
		// transfer pause entry are measured in milliseconds. The unit in each text has to match
		// the property it describes.
		contents[9][1] = "主机任务的超时值长度(秒)";
		
		contents[10][0] = "KEY_SS_VT_LE";
		contents[10][1] = "启用 VT 本地回显";

		contents[11][0] = "KEY_FGLR";
		contents[11][1] = "前景浅红色(0x00rrggbb)";
		
		contents[12][0] = "KEY_SCR_BLOCK";
		contents[12][1] = "启用块光标";
		
		contents[13][0] = "KEY_insertPromptEcho";
		contents[13][1] = "将提示序列插入带 echo 字符的宏";

		contents[14][0] = "KEY_SS_SESSION_NAME";
		contents[14][1] = "会话名称";
		
		contents[15][0] = "KEY_SS_VT_REVERSE_SCREEN";
		contents[15][1] = "设置 VT 反向屏幕方式";

		contents[16][0] = "KEY_SS_SSL_CERT_PROMPT";
		contents[16][1] = "提示用户输入证书";
		
		contents[17][0] = "KEY_SS_BIDI_MODE";
		contents[17][1] = "BIDI 方式(仅限于阿拉伯语代码页)";
		
		contents[18][0] = "KEY_FGLM";
		contents[18][1] = "前景浅品红色(0x00rrggbb)";
		
		contents[19][0] = "KEY_SCR_MOUSE";
		contents[19][1] = "处理屏幕鼠标事件";

		contents[20][0] = "KEY_SCR_FNAME";
		contents[20][1] = "字体名称";
		
		contents[21][0] = "KEY_PCCodePage";
		contents[21][1] = "文件传送期间使用的 PC 代码页";
		
		contents[22][0] = "KEY_FGLG";
		contents[22][1] = "前景浅绿色(0x00rrggbb)";
		
		contents[23][0] = "KEY_FGLC";
		contents[23][1] = "前景浅青色(0x00rrggbb)";
		
		contents[24][0] = "KEY_KEY_RELEASED";
		contents[24][1] = "处理 keyReleased 事件";
		
		contents[25][0] = "KEY_FGLB";
		contents[25][1] = "前景浅蓝色(0x00rrggbb)";
		
		contents[26][0] = "KEY_MMOTION_EVT";
		contents[26][1] = "鼠标移动";
		
		
		contents[27][0] = "KEY_VMDefaultMode";
		contents[27][1] = "VM/CMS 缺省传送方式";

		contents[28][0] = "KEY_MIN";
		contents[28][1] = "最小";
		
		contents[29][0] = "KEY_CANCEL";
		// This row, together with the apply row (KEY_APPLY) and the reset row (KEY_RESET),
		// describes the three actions of the key remapping editor. The automatic-apply row
		// (KEY_AUTO_APPLY) covers applying changes without an explicit step.
		contents[29][1] = "取消对键重映射的更改";
		
		contents[30][0] = "KEY_LamAlefExpansion";
		contents[30][1] = "缺省 Lam Alef 扩展(仅限于阿拉伯语代码页)";
		
		contents[31][0] = "KEY_MacDescr";
		contents[31][1] = "宏描述";
		
		contents[32][0] = "KEY_FOCUS";
		contents[32][1] = "将焦点传送到 bean";
		
		contents[33][0] = "KEY_MVSGetText";
		// File transfer options come in four variants for each host type: text and binary, each in
		// the host-to-PC and PC-to-host direction. The same set, plus a clear-before-transfer flag
		// and a default mode, appears for MVS/TSO, VM/CMS, CICS and OS400.
		contents[33][1] = "MVS/TSO 主机至 PC 文本选项";

		contents[34][0] = "KEY_SS_LUM_LICENSING";
		contents[34][1] = "许可证使用管理许可证类型";
		
		contents[35][0] = "KEY_PSEVENTS";
		contents[35][1] = "处理 PS 事件";
		
		contents[36][0] = "KEY_CCP_COPY_ONLY_IF_TRIMMED";
		// Cut and copy act only when a trimmed rectangle is present. The other KEY_CCP_ rows set
		// how that rectangle and paste behave, such as sizing handles, keeping the rectangle after
		// an operation, and how tabs and field wrapping are handled when pasting.
		contents[36][1] = "剪切/复制仅在矩形区域存在时进行";
		
		contents[37][0] = "KEY_KEYPAD_PAD";
		contents[37][1] = "显示的小键盘";

		contents[38][0] = "KEY_SCR_CUT";
		contents[38][1] = "将标记块剪切到剪贴板";
		
		contents[39][0] = "KEY_SCR_OIA_VIS";
		contents[39][1] = "启用操作员信息区";

		contents[40][0] = "KEY_SCREEN";
		contents[40][1] = "处理屏幕事件";
		
		contents[41][0] = "KEY_SS_LUM_PORT";
		contents[41][1] = "许可证使用管理端口";
		
		contents[42][0] = "KEY_SIZE";
		contents[42][1] = "大小";
		
		contents[43][0] = "KEY_CodePage";
		contents[43][1] = "文件传送期间使用的主机代码页";
		
		contents[44][0] = "KEY_insertPrompt";
		contents[44][1] = "将提示序列插入宏";
		
		contents[45][0] = "KEY_MacInitPrompt";
		contents[45][1] = "启动宏时提示所有提示值";
		
		contents[46][0] = "KEY_SS_HISTORY";
		contents[46][1] = "历史窗口方式";
		
		contents[47][0] = "KEY_SS_VT_TERM_TYPE";
		contents[47][1] = "VT 终端类型";

		contents[48][0] = "KEY_SS_AUTO_CON";
		contents[48][1] = "启用自动连接";
		
		contents[49][0] = "KEY_MacInitScreenBound";
		contents[49][1] = "自动插入已注释的屏幕等待";
		
		contents[50][0] = "KEY_getMacroOutStr";
		contents[50][1] = "使用输出流取得当前宏";
		
		contents[51][0] = "KEY_CCP_PASTE_TAB_OPTIONS_FIELD";
		contents[51][1] = "跳位至下一个字段";
		
		contents[52][0] = "KEY_SS_SERVICE_MGR_HOST";
		contents[52][1] = "服务管理器主机";
		
		contents[53][0] = "KEY_OIAEVENTS";
		contents[53][1] = "处理 OIA 事件";
		
		contents[54][0] = "KEY_SCR_CENTER";
		contents[54][1] = "启用屏幕文本居中";
		
		contents[55][0] = "KEY_SESSION_TYPE";
		contents[55][1] = "相关会话的会话类型";
		
		contents[56][0] = "KEY_SCR_RULE";
		contents[56][1] = "启用格线";
		
		contents[57][0] = "KEY_SS_TEXT_TYPE";
		contents[57][1] = "文本类型(仅限于 BIDI 代码页)";
		
		contents[58][0] = "KEY_SS_NUM_FIELD";
		contents[58][1] = "启用数字字段锁定";

		contents[59][0] = "KEY_toString";
		contents[59][1] = "将宏对象作为字符串返回";
		
		contents[60][0] = "KEY_macpanel";
		contents[60][1] = "宏面板";
		
		contents[61][0] = "KEY_CICSPutBinary";
		contents[61][1] = "CICS PC 至主机二进制选项";
		
		contents[62][0] = "KEY_OS400ProxyServerEnabled";
		contents[62][1] = "启用 OS400 代理服务器";
		
		contents[63][0] = "KEY_VMGetBinary";
		contents[63][1] = "VM/CMS 主机至 PC 二进制选项";

		contents[64][0] = "KEY_SS_CICS_GWCP";
		contents[64][1] = "CICS 网关代码页";

		contents[65][0] = "KEY_OS400DefaultMode";
		contents[65][1] = "OS400 缺省传送方式";

		contents[66][0] = "KEY_BACKGROUND";
		contents[66][1] = "背景颜色";
		
		contents[67][0] = "KEY_SS_SSL_CERT_REM";
		contents[67][1] = "请记住证书口令";
		
		contents[68][0] = "KEY_KEYPAD_LAYOUT";
		contents[68][1] = "小键盘布局";

		contents[69][0] = "KEY_BGGN";
		contents[69][1] = "背景绿色(0x00rrggbb)";
		
		contents[70][0] = "KEY_CCP_PASTE_WORD_LINE_WRAP";
		contents[70][1] = "以字行环绕方式粘贴";
		
		contents[71][0] = "KEY_SS_NUM_SHAPE";
		contents[71][1] = "数字形状(仅限于 BIDI 代码页)";
		
		contents[72][0] = "KEY_record";
		contents[72][1] = "录制新宏";
		
		contents[73][0] = "KEY_VMPutText";
		contents[73][1] = "VM/CMS PC 至主机文本选项";
		
		contents[74][0] = "KEY_SS_SESSION_ID";
		contents[74][1] = "会话标识";
		
		contents[75][0] = "KEY_BGRD";
		contents[75][1] = "背景红色(0x00rrggbb)";

		contents[76][0] = "KEY_SCR_3D";
		contents[76][1] = "启用 3D 屏幕";

		contents[77][0] = "KEY_SS_SYM_SWAP_ENABLED";
		// The row is limited to Arabic 3270 sessions, unlike the BIDI rows, which are limited by
		// code page. The number-swap row (KEY_SS_NUM_SWAP_ENABLED) carries the same restriction.
		contents[77][1] = "启用对称交换(仅限于阿拉伯语 3270 会话)";
		
		contents[78][0] = "KEY_CCP_PASTE_STOP_PRO_LINE";
		contents[78][1] = "粘贴在受保护行终止";

		contents[79][0] = "KEY_TRACE_HANDLER";
		contents[79][1] = "处理跟踪事件";
		
		contents[80][0] = "KEY_VMClear";
		contents[80][1] = "VM/CMS 传送前清除";

		contents[81][0] = "KEY_CCP_TRIM_RECT_SIZING_HANDLES";
		contents[81][1] = "矩形框具有调整大小句柄";
		
		contents[82][0] = "KEY_ButtonTextVisible";
		contents[82][1] = "显示按钮文本";
		
		contents[83][0] = "KEY_SCR_LPEN";
		contents[83][1] = "启用光笔方式";
		
		contents[84][0] = "KEY_FGHW";
		contents[84][1] = "前景亮白色(0x00rrggbb)";
		
		contents[85][0] = "KEY_PS_EVT";
		contents[85][1] = "表示空间";
		
		contents[86][0] = "KEY_SS_TN_ENHANCED";
		contents[86][1] = "启用 Telnet 增强支持";
		
		contents[87][0] = "KEY_setMacroBuffRdr";
		contents[87][1] = "使用 BufferedReader 设置当前宏";

		contents[88][0] = "KEY_SS_HOST";
		contents[88][1] = "主机名";

		contents[89][0] = "KEY_COLOR_EVT";
		contents[89][1] = "颜色重映射";
		
		contents[90][0] = "KEY_CICSGetBinary";
		contents[90][1] = "CICS 主机至 PC 二进制选项";
		
		contents[91][0] = "KEY_OS400XferDstAddr";
		contents[91][1] = "OS400 文件传送目的地址";
		
		contents[92][0] = "KEY_SS_CODEPAGE";
		contents[92][1] = "代码页";
		
		contents[93][0] = "KEY_MVSGetBinary";
		contents[93][1] = "MVS/TSO 主机至 PC 二进制选项";

		contents[94][0] = "KEY_SCR_FSIZE_BOUND";
		contents[94][1] = "字体大小是否适合屏幕大小";

		contents[95][0] = "KEY_RESET";
		contents[95][1] = "复位键重映射，使它仅包含缺省信息";

		contents[96][0] = "KEY_GUI_EVT";
		contents[96][1] = "GUI";
		
		contents[97][0] = "KEY_CCP_PASTE_TAB_OPTIONS_COLUMN";
		contents[97][1] = "跳过空格至下一列";
		
		contents[98][0] = "KEY_FGGY";
		contents[98][1] = "前景灰色(0x00rrggbb)";
		
		contents[99][0] = "KEY_MacRuntime";
		contents[99][1] = "宏运行时事件";
		
		contents[100][0] = "KEY_getMacroPrtWrt";
		contents[100][1] = "使用 PrintWriter 取得当前宏";

		contents[101][0] = "KEY_setPrompts";
		contents[101][1] = "在 MacroPromptEvent 被处理完之后，用于将提示值返回到宏";
		
		contents[102][0] = "KEY_SS_SSL_CERT_PASS";
		contents[102][1] = "客户机证书的口令";

		contents[103][0] = "KEY_play";
		contents[103][1] = "运行当前宏";

		contents[104][0] = "KEY_SCR_COLOR_EVT";
		contents[104][1] = "处理颜色重映射事件";
		
		contents[105][0] = "KEY_SS_LUM_SERVER";
		contents[105][1] = "许可证使用管理服务器";

		contents[106][0] = "KEY_SS_SSL_CERT_PROV";
		contents[106][1] = "请求时要发送的证书";
		
		contents[107][0] = "KEY_MacDate";
		contents[107][1] = "宏日期";
		
		contents[108][0] = "KEY_CCP_PASTE_TAB_SPACES";
		// The "n" in this text is a literal letter, not a MessageFormat placeholder such as {0}.
		// The actual number of spaces is therefore never inserted into the string; the value is
		// shown exactly as written.
		contents[108][1] = "粘贴 n 个空格代替跳位";
		
		contents[109][0] = "KEY_FGGN";
		contents[109][1] = "前景绿色(0x00rrggbb)";
		
		contents[110][0] = "KEY_CICSGetText";
		contents[110][1] = "CICS 主机至 PC 文本选项";
		
		contents[111][0] = "KEY_MVSPutBinary";
		contents[111][1] = "MVS/TSO PC 至主机二进制选项";

		contents[112][0] = "KEY_recordAppend";
		contents[112][1] = "记录一个新宏或添加到现存的宏中";


		contents[113][0] = "KEY_MacMgrADVREC_ENABLED";
		// Names the advanced recording options in parentheses (prompts, smart wait, extraction),
		// matching the separate insert rows for prompts, OIA waits, screen descriptions and data
		// extraction.
		contents[113][1] = "高级录制选项状态(提示、灵活等待(SmartWait)、抽取)";
		
		contents[114][0] = "KEY_CICSClear";
		contents[114][1] = "CICS 传送前清除";
		
		contents[115][0] = "KEY_MVSPutText";
		contents[115][1] = "MVS/TSO PC 至主机文本选项";
		
		contents[116][0] = "KEY_FGRD";
		contents[116][1] = "前景红色(0x00rrggbb)";
		
		contents[117][0] = "KEY_CCP_PASTE_TAB_OPTIONS_SPACE";
		contents[117][1] = "跳位插入 n 个空格";
		
		contents[118][0] = "KEY_COMM_EVT";
		contents[118][1] = "通信";

		contents[119][0] = "KEY_NORMAL";
		contents[119][1] = "正常";

		contents[120][0] = "KEY_SCR_S";
		contents[120][1] = "屏幕";

		contents[121][0] = "KEY_VMPutBinary";
		contents[121][1] = "VM/CMS PC 至主机二进制选项";
		
		contents[122][0] = "KEY_MacMgrSTATE";
		// Has the same text as the KEY_MacState row further down. The keys differ, so both rows
		// are kept in the map and each caller gets the same wording.
		contents[122][1] = "运行时状态";
		
		contents[123][0] = "KEY_setSession";
		contents[123][1] = "设置宏的会话或终端 bean";


		contents[124][0] = "KEY_KEY_PRESSED";
		contents[124][1] = "处理 keyPressed 事件";
		
		contents[125][0] = "KEY_SCR_DBCS_INP_VIS";
		contents[125][1] = "启用 DBCS 输入";
		
		contents[126][0] = "KEY_MVSClear";
		contents[126][1] = "MVS/TSO 传送前清除";
		
		contents[127][0] = "KEY_MacAuth";
		contents[127][1] = "宏作者";
		
		contents[128][0] = "KEY_SCR_ACCESS";
		// The text itself tells the user that the accessibility option depends on access to the
		// Swing library.
		contents[128][1] = "启用可访问性(需要 Swing 库的访问权)";
		
		contents[129][0] = "KEY_insertScreenDesc";
		contents[129][1] = "将 ECLScreenDesc 序列插入宏";

		contents[130][0] = "KEY_MacName";
		contents[130][1] = "宏名称";

		contents[131][0] = "KEY_SS_HISTORY_SIZE";
		contents[131][1] = "设置历史窗口的大小";

		contents[132][0] = "KEY_SCR_PASTE";
		contents[132][1] = "将剪贴板内容粘贴到光标位置";

		contents[133][0] = "KEY_CCP_PASTE_TAB_COLUMNS";
		contents[133][1] = "将跳位空格粘贴到每列";
		
		contents[134][0] = "KEY_OS400GetText";
		contents[134][1] = "OS400 主机至 PC 文本选项";

		contents[135][0] = "KEY_VETO_PROP_CHANGE_EVT";
		contents[135][1] = "可否决的特性更改";
		
		contents[136][0] = "KEY_SS_TEXT_TYPE_DISP";
		contents[136][1] = "查看文本类型(仅限于希伯来语代码页)";
		
		contents[137][0] = "KEY_SS_VT_KP_MOD";
		contents[137][1] = "VT 小键盘方式";
		
		contents[138][0] = "KEY_SS_STOP_COMM";
		contents[138][1] = "停止与主机的通信";
		
		// Keys are case-sensitive. "KEY_pause" here, which pauses macro play or recording, and
		// "KEY_Pause" at row 182, the pause between transfers, are separate entries with unrelated
		// texts, and neither replaces the other in the map.
		contents[139][0] = "KEY_pause";
		contents[139][1] = "暂停播放或录制当前宏";
		
		contents[140][0] = "KEY_CCP_TRIM_RECT_REMAIN_AFTER";
		contents[140][1] = "矩形框在剪切/复制/粘贴后保持不变";

		contents[141][0] = "KEY_FOCUS_EVT";
		contents[141][1] = "焦点";
		
		contents[142][0] = "KEY_insertOIAWait";
		contents[142][1] = "将 OIA 等待序列插入宏";
		
		contents[143][0] = "KEY_ACTION_EVT";
		contents[143][1] = "操作事件";
		
		contents[144][0] = "KEY_MacState";
		contents[144][1] = "运行时状态";
		
		contents[145][0] = "KEY_PROP_CHANGE_EVT";
		contents[145][1] = "特性更改";
		
		contents[146][0] = "KEY_SS_LU_NAME";
		contents[146][1] = "LU 或池名";
		
		contents[147][0] = "KEY_LamAlefCompression";
		contents[147][1] = "缺省 Lam Alef 压缩(仅限于阿拉伯语代码页)";
		
		contents[148][0] = "KEY_OFF";
		contents[148][1] = "关";
		
		contents[149][0] = "KEY_clear";
		contents[149][1] = "清除当前宏";
		
		contents[150][0] = "KEY_SS_CURSOR_DIRECTION";
		contents[150][1] = "光标方向(仅限于希伯来语代码页)";
		
		contents[151][0] = "KEY_MacDebug";
		contents[151][1] = "宏调试事件";
		
		contents[152][0] = "KEY_CICSDefaultMode";
		contents[152][1] = "CICS 缺省传送方式";
		
		contents[153][0] = "KEY_SCR_AUTOFS";
		contents[153][1] = "自动设置最理想的字体大小以符合屏幕大小";
		
		contents[154][0] = "KEY_SS_SSL_TN_NEGOTIATED";
		contents[154][1] = "启用 Telnet 协商的 SSL 安全性";
		
		contents[155][0] = "KEY_BGCN";
		contents[155][1] = "背景青色(0x00rrggbb)";
		
		contents[156][0] = "KEY_SCR_MOTION";
		contents[156][1] = "处理屏幕运动事件";
		
		contents[157][0] = "KEY_SCR_FSIZE";
		contents[157][1] = "字体大小";
		
		contents[158][0] = "KEY_SS_AUTO_RECON";
		contents[158][1] = "启用自动重连接";
		
		contents[159][0] = "KEY_MacStandTimeout";
		// Milliseconds, like the pause-time row at index 167. Both describe waits during macro
		// playback.
		contents[159][1] = "标准等待时间(毫秒)";
		
		contents[160][0] = "KEY_HostType";
		contents[160][1] = "主机类型";
		
		contents[161][0] = "KEY_SS_SSL_S_AUTH";
		contents[161][1] = "启用 SSL 服务器认证";
		
		contents[162][0] = "KEY_getMacroArray";
		contents[162][1] = "使用字符串数组取得当前宏";

		contents[163][0] = "KEY_KEY_TYPED";
		contents[163][1] = "处理 keyTyped 事件";
		
		contents[164][0] = "KEY_MVSDefaultMode";
		contents[164][1] = "MVS/TSO 缺省传送方式";
		
		contents[165][0] = "KEY_SS_CICS_SNAME";
		contents[165][1] = "CICS 网关";
		
		contents[166][0] = "KEY_SS_SESSION_TYPE";
		contents[166][1] = "会话类型";
		
		contents[167][0] = "KEY_MacPauseTime";
		contents[167][1] = "标准或灵活等待后的暂停时间(毫秒)";
		
		contents[168][0] = "KEY_SCR_PSCREEN";
		contents[168][1] = "打印屏幕";
		
		contents[169][0] = "KEY_MOUSE_EVT";
		contents[169][1] = "鼠标";
		
		contents[170][0] = "KEY_KEYPAD_RADIO";
		contents[170][1] = "显示单选按钮";
		
		contents[171][0] = "KEY_VISIBILITY";
		contents[171][1] = "可见性";
		
		contents[172][0] = "KEY_OS400ProxyServerDstPort";
		contents[172][1] = "OS400 代理服务器目的端口";

		contents[173][0] = "KEY_BGBR";
		contents[173][1] = "背景棕色(0x00rrggbb)";
		
		contents[174][0] = "KEY_KEYPAD2";
		contents[174][1] = "小键盘 2";
		
		contents[175][0] = "KEY_KEYPAD1";
		contents[175][1] = "小键盘 1";
		
		contents[176][0] = "KEY_BGBL";
		contents[176][1] = "背景蓝色(0x00rrggbb)";

		contents[177][0] = "KEY_KEY_EVT";
		contents[177][1] = "密钥";

		contents[178][0] = "KEY_BGBK";
		contents[178][1] = "背景黑色(0x00rrggbb)";

		contents[179][0] = "KEY_SS_SSL";
		contents[179][1] = "启用 SSL 加密";

		contents[180][0] = "KEY_TRACE_EVT";
		contents[180][1] = "跟踪";
		
		contents[181][0] = "KEY_OS400ProxyServerDstAddr";
		contents[181][1] = "OS400 代理服务器目的地址";
		
		contents[182][0] = "KEY_Pause";
		// Milliseconds, describing the pause between transfer steps. It is distinct from the
		// lowercase macro key "KEY_pause".
		contents[182][1] = "在传送过程之间暂停的时间长度(毫秒)\"";
		
		contents[183][0] = "KEY_BGMG";
		contents[183][1] = "背景品红色(0x00rrggbb)";
		
		contents[184][0] = "KEY_MAX";
		contents[184][1] = "最大值";

		contents[185][0] = "KEY_PROPERTY_CHANGE";
		contents[185][1] = "处理特性更改事件";

		contents[186][0] = "KEY_SCR_FSTYLE";
		contents[186][1] = "字体样式";

		contents[187][0] = "KEY_OS400XferUserID";
		contents[187][1] = "OS400 缺省文件传送用户标识";
		
		contents[188][0] = "KEY_OS400PutText";
		contents[188][1] = "OS400 PC 至主机文本选项";
		
		contents[189][0] = "KEY_SENDKEYS";
		contents[189][1] = "处理发送密钥事件";
		
		contents[190][0] = "KEY_SCR_COPY";
		contents[190][1] = "将标记块复制到剪贴板";
		
		contents[191][0] = "KEY_AUTO_APPLY";
		contents[191][1] = "自动应用";
		
		contents[192][0] = "KEY_APPLY";
		contents[192][1] = "将更改应用于键重映射";
		
		contents[193][0] = "KEY_SCR_SMOTION";
		contents[193][1] = "屏幕移动";
		
		contents[194][0] = "KEY_SS_NUM_SHAPE_DISP";
		contents[194][1] = "查看数字形状(仅限于阿拉伯语代码页)";
		
		contents[195][0] = "KEY_SS_NUM_SWAP_ENABLED";
		contents[195][1] = "启用数字交换(仅限于阿拉伯语 3270 会话)";
		
		contents[196][0] = "KEY_empty";
		contents[196][1] = "宏为空";
		
		contents[197][0] = "KEY_SS_VT_NL";
		contents[197][1] = "VT 换行方式";
		
		contents[198][0] = "KEY_FGYW";
		contents[198][1] = "前景黄色(0x00rrggbb)";
		
		contents[199][0] = "KEY_SCR_AUTOP";
		contents[199][1] = "根据字体压缩屏幕大小";
		
		contents[200][0] = "KEY_MacMgrREC_ENABLED";
		contents[200][1] = "录制启动状态";
		
		contents[201][0] = "KEY_SS_VT_CUR_MOD";
		contents[201][1] = "VT 光标方式";
		
		contents[202][0] = "KEY_SS_START_COMM";
		contents[202][1] = "启动与主机的通信";
		
		contents[203][0] = "KEY_BGWT";
		contents[203][1] = "背景白色(0x00rrggbb)";

		contents[204][0] = "KEY_SCR_SMOUSE";
		contents[204][1] = "屏幕鼠标";

		contents[205][0] = "KEY_FGCN";
		contents[205][1] = "前景青色(0x00rrggbb)";
		
		contents[206][0] = "KEY_SS_PORT";
		contents[206][1] = "主机端口";
		
		contents[207][0] = "KEY_PCFileOrientation";
		contents[207][1] = "缺省 PC 文件方向(仅限于 BIDI 代码页)";
		
		contents[208][0] = "KEY_insertDataExtract";
		contents[208][1] = "将数据抽取序列插入宏";
		
		contents[209][0] = "KEY_clone";
		contents[209][1] = "返回当前宏对象的新实例";

		contents[210][0] = "KEY_TRACE_LEVEL";
		contents[210][1] = "跟踪级别";
		
		contents[211][0] = "KEY_boxSelected";
		contents[211][1] = "处理所选框事件";
		
		contents[212][0] = "KEY_SS_SCREEN_SIZE";
		// The value describes the screen size as rows and columns together under one key; no
		// separate row/column entries exist in this table.
		contents[212][1] = "屏幕上的行数与列数";

		contents[213][0] = "KEY_PCFileType";
		contents[213][1] = "缺省 PC 文件类型(仅限于 BIDI 代码页)";

		contents[214][0] = "KEY_CCP_PASTE_TAB_OPTIONS";
		contents[214][1] = "粘贴跳位字符处理方式";
		
		contents[215][0] = "KEY_setMacroArray";
		contents[215][1] = "使用字符串数组设置当前宏";
		
		contents[216][0] = "KEY_OS400GetBinary";
		contents[216][1] = "OS400 主机至 PC 二进制选项";
		
		contents[217][0] = "KEY_SS_VT_BS";
		contents[217][1] = "VT 退格方式";
		
		contents[218][0] = "KEY_VMGetText";
		contents[218][1] = "VM/CMS 主机至 PC 文本选项";
		
		contents[219][0] = "KEY_CODE_PAGE";
		contents[219][1] = "相关会话的代码页";
		
		contents[220][0] = "KEY_CICSPutText";
		contents[220][1] = "CICS PC 至主机文本选项";
		
		contents[221][0] = "KEY_SS_VT_AUTOWRAP";
		contents[221][1] = "启用 VT 自动换行";
		
		contents[222][0] = "KEY_COMMEVENT";
		contents[222][1] = "处理通信事件";
		
		contents[223][0] = "KEY_DISPOSE";
		contents[223][1] = "配置 bean";
		
		contents[224][0] = "KEY_GUIEVENTS";
		contents[224][1] = "处理 GUI 事件";
		
		contents[225][0] = "KEY_SCR_PSCREEN_SCALE";
		// Expressed as a percentage, so a value such as 100 prints the screen at its normal scale.
		contents[225][1] = "打印屏幕缩放比例(%)";
		
		contents[226][0] = "KEY_MacRecordUI";
		contents[226][1] = "录制用户界面事件";
		
		contents[227][0] = "KEY_FONT";
		contents[227][1] = "字体";
		
		contents[228][0] = "KEY_FGBR";
		contents[228][1] = "前景棕色(0x00rrggbb)";
		
		contents[229][0] = "KEY_SCR_CLIPBOARD";
		contents[229][1] = "启用剪贴板存取";
		
		contents[230][0] = "KEY_SS_TEXT_ORIENTATION";
		contents[230][1] = "文本方向(仅限于 BIDI 代码页)";
		
		contents[231][0] = "KEY_OIA_EVT";
		contents[231][1] = "OIA";
		
		contents[232][0] = "KEY_OS400PutBinary";
		contents[232][1] = "OS400 PC 至主机二进制选项";

		contents[233][0] = "KEY_FGBL";
		contents[233][1] = "前景蓝色(0x00rrggbb)";

		contents[234][0] = "KEY_stop";
		contents[234][1] = "停止播放或录制当前宏";

		contents[235][0] = "KEY_FGBK";
		contents[235][1] = "前景黑色(0x00rrggbb)";

		contents[236][0] = "KEY_SS_WORKSTATION_ID";
		contents[236][1] = "工作站标识";

		contents[237][0] = "KEY_setMacro";
		contents[237][1] = "使用字符串设置当前宏";

		contents[238][0] = "KEY_FGMG";
		contents[238][1] = "前景品红色(0x00rrggbb)";

		contents[239][0] = "KEY_getMacro";
		contents[239][1] = "使用字符串取得当前宏";

		// Index 240 is the highest index the 241-row array allows. A new entry goes at 241 only
		// after the allocation size above is raised to 242; otherwise loading fails as described
		// there.
		contents[240][0] = "KEY_setMacroInStr";
		contents[240][1] = "使用输入流设置当前宏";
		
		
	
	
		
		
		
		// The array is handed back as is. ListResourceBundle copies its pairs into its own map, so
		// later changes to this array would not affect lookups that have already been loaded.
		return (contents);
	}
}
