/*
 * Supplies the zh_TW locale's display strings for the color-mapping feature as a
 * ListResourceBundle. Its single static table pairs keys with text for the element names of the
 * VT, 3270 and 5250 emulator screens, the reset-to-defaults dialog, the panel's labels and hints,
 * and one input-format error message. The JDK's ResourceBundle machinery calls getContents, builds
 * its lookup from the pairs and answers getString for these keys. Keys missing here are looked up
 * in parent bundles along the usual locale fallback chain.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by the _zh_TW suffix on the base name, so the class
 * name has to keep that suffix. The class also needs to stay public with its implicit no-argument
 * constructor, because getBundle creates it by reflection.
 */
public class clrmp_zh_TW extends ListResourceBundle
{
   /**
    * Each row is a {key, value} pair. ListResourceBundle throws NullPointerException if either
    * entry is null. The keys must match the ones used by the other locale bundles so that one
    * getString call resolves in every language. Values are written as Unicode escapes, so the
    * source stays plain ASCII whatever encoding the compiler assumes.
    */
   static private final Object [][] contents =
   {
	// Category
	{"KEY_CLRMAP_CATEGORY", "\u985E\u5225\uFF1A"},
	// VT emulator
	{"KEY_CLRMAP_VT_OB",    "OIA \u80CC\u666F"},
	{"KEY_CLRMAP_VT_OC",    "OIA \u984F\u8272"},
	{"KEY_CLRMAP_VT_BN",    "\u6B63\u5E38"},
	{"KEY_CLRMAP_VT_BO",    "\u7C97\u9AD4"},
	{"KEY_CLRMAP_VT_BC",    "\u57FA\u5E95\u984F\u8272"},
	{"KEY_CLRMAP_VT_HIS_BN",	"\u6B63\u5E38\u6B77\u7A0B\u8A18\u9304"},
	{"KEY_CLRMAP_VT_HIS_BO",	"\u7C97\u9AD4\u6B77\u7A0B\u8A18\u9304"},
	{"KEY_CLRMAP_VT_EI",    "\u932F\u8AA4\u6307\u793A\u5668"},
	{"KEY_CLRMAP_VT_SI",    "\u72C0\u614B\u6307\u793A\u5668"},
	{"KEY_CLRMAP_VT_II",    "\u8CC7\u8A0A\u6307\u793A\u5668"},
	{"KEY_CLRMAP_VT_AI",    "\u8B66\u544A\u6307\u793A\u5668"},
	{"KEY_CLRMAP_VT_AA",    "ANSI \u5C6C\u6027"},
	{"KEY_CLRMAP_VT_AB",    "\u85CD\u8272"},
	{"KEY_CLRMAP_VT_AG",    "\u7DA0\u8272"},
	{"KEY_CLRMAP_VT_AP",    "\u7C89\u7D05\u8272"},
	{"KEY_CLRMAP_VT_AR",    "\u7D05\u8272"},
	{"KEY_CLRMAP_VT_AT",    "\u85CD\u7DA0\u8272"},
	{"KEY_CLRMAP_VT_AW",    "\u767D\u8272"},
	{"KEY_CLRMAP_VT_AY",    "\u9EC3\u8272"},

	// 3270 emulator
	{"KEY_CLRMAP_3270_BL",  "\u85CD\u8272"},
	{"KEY_CLRMAP_3270_BA",  "\u57FA\u672C\u5C6C\u6027"},
	{"KEY_CLRMAP_3270_AI",  "\u8B66\u544A\u6307\u793A\u5668"},
	{"KEY_CLRMAP_3270_GN",  "\u7DA0\u8272"},
	{"KEY_CLRMAP_3270_PK",  "\u7C89\u7D05\u8272"},
	{"KEY_CLRMAP_3270_RD",  "\u7D05\u8272"},
	{"KEY_CLRMAP_3270_TQ",  "\u85CD\u7DA0\u8272"},
	{"KEY_CLRMAP_3270_WT",  "\u767D\u8272"},
	{"KEY_CLRMAP_3270_YW",  "\u9EC3\u8272"},
	{"KEY_CLRMAP_3270_DI",  "\u5DF2\u52A0\u5F37\u9810\u8A2D\u8272\u5F69"},
	{"KEY_CLRMAP_3270_DF",  "\u9810\u8A2D\u503C"},
	{"KEY_CLRMAP_3270_OB",  "OIA \u80CC\u666F"},
	{"KEY_CLRMAP_3270_OC",  "OIA \u984F\u8272"},
	{"KEY_CLRMAP_3270_NU",  "\u6B63\u5E38\uFF0C\u672A\u53D7\u4FDD\u8B77\u7684"},
	{"KEY_CLRMAP_3270_NP",  "\u6B63\u5E38\uFF0C\u53D7\u4FDD\u8B77\u7684"},
	{"KEY_CLRMAP_3270_IU",  "\u5DF2\u52A0\u5F37\u8272\u5F69\uFF0C\u672A\u53D7\u4FDD\u8B77\u7684"},
	{"KEY_CLRMAP_3270_IP",  "\u5DF2\u52A0\u5F37\u8272\u5F69\uFF0C\u53D7\u4FDD\u8B77\u7684"},
	{"KEY_CLRMAP_3270_EI",  "\u932F\u8AA4\u6307\u793A\u5668"},
	{"KEY_CLRMAP_3270_EA",  "\u5EF6\u4F38\u80CC\u666F"},
	{"KEY_CLRMAP_3270_SI",  "\u72C0\u614B\u6307\u793A\u5668"},
	{"KEY_CLRMAP_3270_II",  "\u8CC7\u8A0A\u6307\u793A\u5668"},

	// 5250 emulator
	{"KEY_CLRMAP_5250_BL",  "\u85CD\u8272"},
	{"KEY_CLRMAP_5250_FC",  "\u6B04\u4F4D\u984F\u8272"},
	{"KEY_CLRMAP_5250_AI",  "\u8B66\u544A\u6307\u793A\u5668"},
	{"KEY_CLRMAP_5250_GN",  "\u7DA0\u8272"},
	{"KEY_CLRMAP_5250_PK",  "\u7C89\u7D05\u8272"},
	{"KEY_CLRMAP_5250_RD",  "\u7D05\u8272"},
	{"KEY_CLRMAP_5250_TQ",  "\u85CD\u7DA0\u8272"},
	{"KEY_CLRMAP_5250_WT",  "\u767D\u8272"},
	{"KEY_CLRMAP_5250_YW",  "\u9EC3\u8272"},
	{"KEY_CLRMAP_5250_OB",  "OIA \u80CC\u666F"},
	{"KEY_CLRMAP_5250_OC",  "OIA \u984F\u8272"},
	{"KEY_CLRMAP_5250_EI",  "\u932F\u8AA4\u6307\u793A\u5668"},
	{"KEY_CLRMAP_5250_SI",  "\u72C0\u614B\u6307\u793A\u5668"},
	{"KEY_CLRMAP_5250_II",  "\u8CC7\u8A0A\u6307\u793A\u5668"},

// User Interface
	{"KEY_CLR_REMAP_DEF_DLG_TLE",		"\u8B66\u544A"},
	{"KEY_CLR_REMAP_DEF_DLG_MSG1",		"\u9019\u6703\u5C07\u60A8\u7684\u6240\u6709\u984F\u8272\u5C0D\u6620\u91CD\u8A2D\u70BA\u9810\u8A2D\u503C\u3002"},
	{"KEY_CLR_REMAP_DEF_DLG_MSG2",		"\u8ACB\u6309\u4E00\u4E0B\u300C\u78BA\u5B9A\u300D\uFF0C\u52A0\u4EE5\u63A5\u53D7\u3002"},
	{"KEY_CLR_REMAP_DEF_DLG_OK",		"\u78BA\u5B9A"},
	{"KEY_CLR_REMAP_DEF_DLG_CANCEL",		"\u53D6\u6D88"},
	{"KEY_CLRMAP_BASIC",    "<<  \u57FA\u672C"},
	{"KEY_CLRMAP_ADV",      "\u9032\u968E  >>"},

	{"KEY_CLRMAP_HINT",		"1. \u8ACB\u5728\u756B\u9762\u4E0A\uFF0C\u6309\u4E00\u4E0B\u8981\u8B8A\u66F4\u7684\u5340\u57DF"},
	{"KEY_CLRMAP_HINT2",	"\u6216\u81EA\u4E0B\u5217\u6E05\u55AE\u4E2D\u9078\u53D6\u7A2E\u985E/\u5143\u7D20\u5C0D\u7D44\u3002"},
	{"KEY_CLRMAP_ASSIGN",		"2.\u8ACB\u9078\u53D6\u8981\u6307\u5B9A\u7684\u984F\u8272\u3002"},
	{"KEY_CLRMAP_COLOR",	"\u984F\u8272..."},
	{"KEY_CLRMAP_RED",		"\u7D05\u8272"},
	{"KEY_CLRMAP_GREEN",	"\u7DA0\u8272"},
	{"KEY_CLRMAP_BLUE",		"\u85CD\u8272"},
	{"KEY_CLRMAP_FOREGROUND",	"\u524D\u666F"},
	{"KEY_CLRMAP_BACKGROUND",	"\u80CC\u666F"},
	{"KEY_CLRMAP_SAMPLE",	"\u7BC4\u4F8B"},
	{"KEY_CLRMAP_ELEMENT",	"\u5143\u7D20\uFF1A"},
	{"KEY_CLRMAP_ERROR",	"\u932F\u8AA4"},
	{"KEY_CLRMAP_FG_COLOR",	"\u524D\u666F\u984F\u8272"},
	{"KEY_CLRMAP_BG_COLOR",	"\u80CC\u666F\u984F\u8272"},

	// ERROR MESSAGE
	// general error
	{"KEY_CLRMAP_INPUTFORMAT",	"\u8F38\u5165\u683C\u5F0F\u932F\u8AA4\u3002\u671F\u671B\u7684\u662F 0 \u5230 255 \u4E4B\u9593\u7684\u6574\u6578\u3002"},
   };

   /**
    * ListResourceBundle calls this lazily on the first lookup and copies the pairs into its own
    * map. After that, getString and getKeys are served from that map rather than from this array.
    */
   public Object [][] getContents()
   {
      // Hands back the shared static array itself, not a copy, so any caller that writes into it
      // changes the table for every later reader.
      return contents;
   }
}
