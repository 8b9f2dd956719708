/*
 * Supplies Simplified Chinese texts for the printer, model and PDT selection messages as a
 * java.util.ListResourceBundle, selected by ResourceBundle.getBundle for a Chinese locale under
 * the base name winprt. Lookups go by the same constant keys as the sibling bundles, and keys
 * absent here resolve through the parent bundle. Entries with %1 or %2 are templates that the
 * caller fills in.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class winprt_zh extends ListResourceBundle
{
   /**
    * The standard ResourceBundle getObject and getString methods reach these pairs through this
    * method.
    */
   public Object[][] getContents()
   {
      return contents;
   }

   /**
    * Each row pairs a key with its text. Keys must stay identical to those in the other language
    * bundles, and the trailing numbers are only ordinals.
    */
   private static final Object[][] contents =
   {
/*
 * This file contains message strings that are (possibly)
 * seen by the customer.
 */


 {"WPEX_DLL_LOAD_ERROR", "无法装入打印机支持 DLL。"},  /* 1 */
 {"WPIN_DEF_MOD_SELECT_SUCCESSFUL", "已为主机打印会话打印机选定了缺省打印机模型 %1。"},  /* 2 */
 {"WPIN_NO_MODEL", "没有找到打印驱动程序 %1 的匹配或缺省打印机模型。忽略打印机和模型选项。"},  /* 3 */
 {"WPIN_MOD_SELECT_SUCCESSFUL", "已为主机打印会话打印机选定了打印机模型 %1。"},  /* 4 */
 {"WPIN_PRT_NAME", "打印机名称"},  /* 5 */
 {"WPIN_DOWNLOAD_WARN", "Windows 打印机选项需要下载大约 60K 字节软件。"},  /* 6 */
 {"WPIN_PRT_SELECT", "打印机选项"},  /* 7 */
 {"WPIN_PDT_NAME", "PDT 文件"},  /* 8 */
 {"WPIN_DEF_PDT_SELECT_SUCCESSFUL", "已为主机打印会话打印机选定了缺省PDT %1。"},  /* 9 */
 {"WPEX_PDT_SELECT_ERROR", "无法在已安装的 PDT 文件中找到选定的 PDT %1。"},  /* 10 */
 {"WPEX_WRITE_DIR_ERROR", "无法将配置数据写入目录。"},  /* 11 */
 {"WPIN_NO_MODEL_MANUFACTURER", "在制造商列表中没有找到选定打印机模型 %1 的制造商。忽略打印机和模型选项。"},  /* 12 */
 {"WPEX_READ_DIR_ERROR", "无法从目录读取配置数据。"},  /* 13 */
 {"WPEX_DLL_CALL_ERROR", "无法将所请求的方法调用到打印机支持 DLL 中。"},  /* 14 */
 {"WPIN_NO_INSTALLED_MODEL", "在已安装打印机模型列表中没有找到选定的打印机模型 %1。忽略打印机和模型选项。"},  /* 15 */
 {"WPIN_BAD_MODEL", "模型特性文件中存在错误。没有找到匹配或缺省打印机模型。忽略打印机和模型选项。"},  /* 16 */
 {"WPEX_FILE_WRITE_ERROR", "无法写入文件 %1。"},  /* 17 */
 {"WPIN_PDT_SELECT_SUCCESSFUL", "已为主机打印会话打印机选定了 PDT %1。"},  /* 18 */
 {"WPIN_SELECT_PRT", "选择打印机"},  /* 19 */
 {"WPIN_SESS_NAME", "会话名称"},  /* 20 */
 {"WPIN_HOST_PRT_SELECT", "主机打印机选项"},  /* 21 */
 {"WPIN_DRV_NAME", "打印机驱动程序"},  /* 22 */
 {"WPIN_LOGOFF", "注销"},  /* 23 */
 {"WPIN_PRT_SELECT_NO_SESS_OR_PRT", "无可选的会话或打印机。"},  /* 24 */
 {"WPIN_NO_PDT", "没有找到打印驱动程序 %1 的匹配或缺省 PDT。忽略打印机和 PDT 选项。"},  /* 25 */
 {"WPIN_BAD_PDT", "PDT 特性文件中存在错误。没有找到匹配或缺省 PDT。忽略打印机和 PDT 选项。"},  /* 26 */
 {"WPEX_PDT_PROP_ERROR", "无法装入 PDT 特性。"},  /* 27 */
 {"WPEX_FILE_DOWNLOAD_ERROR", "无法下载文件 %1（%2 上）。"},  /* 28 */
 {"WPIN_NO_INSTALLED_PDT", "在已安装 PDT 文件列表中没有找到选定的 PDT %1。忽略打印机和 PDT 选项。"},  /* 29 */

 };
}
