/*
 * Supplies Chinese texts for the color-mapping screens as a ListResourceBundle, chosen by
 * getBundle for locales whose language is zh. Its table pairs the same keys as the Swedish and
 * Turkish bundles with Chinese texts. getContents exposes that table to the base class for lookup.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class clrmp_zh extends ListResourceBundle
{
	/**
	 * Some texts use full-width punctuation, such as the colon after the category and element
	 * labels and the quotation marks around the button name. Like the Chinese characters, these
	 * are stored as non-ASCII characters, so the source file has to be compiled with an encoding
	 * that keeps them intact.
	 */
	private static final Object[][] contents = new Object[][] {
		{"KEY_CLRMAP_BLUE", "蓝色" },
		{"KEY_CLRMAP_COLOR", "颜色..." },
		{"KEY_CLRMAP_ASSIGN", "2. 选择要分配的颜色" },
		{"KEY_CLRMAP_3270_YW", "黄色" },
		{"KEY_CLRMAP_5250_YW", "黄色" },
		{"KEY_CLRMAP_3270_WT", "白色" },
		{"KEY_CLRMAP_5250_WT", "白色" },
		{"KEY_CLRMAP_VT_SI", "状态指示符" },
		{"KEY_CLRMAP_3270_TQ", "青绿色" },
		{"KEY_CLRMAP_5250_TQ", "青绿色" },
		{"KEY_CLRMAP_3270_SI", "状态指示符" },
		{"KEY_CLRMAP_5250_SI", "状态指示符" },
		{"KEY_CLRMAP_VT_OB", "OIA 背景" },
		{"KEY_CLRMAP_VT_OC", "OIA 颜色" },
		{"KEY_CLRMAP_3270_RD", "红色" },
		{"KEY_CLRMAP_5250_RD", "红色" },
		{"KEY_CLRMAP_3270_PK", "粉红色" },
		{"KEY_CLRMAP_5250_PK", "粉红色" },
		{"KEY_CLRMAP_3270_OB", "OIA 背景" },
		{"KEY_CLRMAP_3270_OC", "OIA 颜色" },
		{"KEY_CLRMAP_5250_OB", "OIA 背景" },
		{"KEY_CLRMAP_5250_OC", "OIA 颜色" },
		{"KEY_CLRMAP_3270_NU", "正常的，不受保护" },
		{"KEY_CLRMAP_3270_NP", "正常的，受保护" },
		{"KEY_CLRMAP_VT_II", "信息指示符" },
		{"KEY_CLRMAP_3270_IU", "增亮，不受保护" },
		{"KEY_CLRMAP_3270_IP", "增亮，受保护" },
		{"KEY_CLRMAP_3270_II", "信息指示符" },
		{"KEY_CLRMAP_5250_II", "信息指示符" },
		{"KEY_CLRMAP_VT_EI", "错误指示符" },
		{"KEY_CLRMAP_3270_GN", "绿色" },
		{"KEY_CLRMAP_5250_GN", "绿色" },
		{"KEY_CLRMAP_5250_FC", "字段颜色" },
		{"KEY_CLRMAP_VT_BN", "正常" },
		{"KEY_CLRMAP_VT_BO", "粗体" },
		{"KEY_CLRMAP_VT_BC", "基本颜色" },
		{"KEY_CLRMAP_3270_EI", "错误指示符" },
		{"KEY_CLRMAP_3270_EA", "扩展背景" },
		{"KEY_CLRMAP_5250_EI", "错误指示符" },
		{"KEY_CLRMAP_VT_AB", "蓝色" },
		{"KEY_CLRMAP_VT_AG", "绿色" },
		{"KEY_CLRMAP_VT_AP", "粉红色" },
		{"KEY_CLRMAP_VT_AR", "红色" },
		{"KEY_CLRMAP_VT_AT", "青绿色" },
		{"KEY_CLRMAP_VT_AW", "白色" },
		{"KEY_CLRMAP_VT_AY", "黄色" },
		{"KEY_CLRMAP_VT_AI", "注意指示符" },
		{"KEY_CLRMAP_VT_AA", "ANSI 属性" },
		{"KEY_CLRMAP_3270_DI", "缺省增亮" },
		{"KEY_CLRMAP_3270_DF", "缺省值" },
		{"KEY_CLRMAP_3270_BL", "蓝色" },
		{"KEY_CLRMAP_3270_BA", "基本属性" },
		{"KEY_CLRMAP_5250_BL", "蓝色" },
		{"KEY_CLRMAP_3270_AI", "注意指示符" },
		{"KEY_CLRMAP_5250_AI", "注意指示符" },
		{"KEY_CLRMAP_HINT2", "或从下面的列表中选择类别/元素对。" },
		{"KEY_CLRMAP_ADV", "高级  >>" },
		{"KEY_CLRMAP_HINT", "1. 在屏幕上，单击要更改的区域"},
		{"KEY_CLRMAP_VT_HIS_BN", "历史正常" },
		{"KEY_CLRMAP_VT_HIS_BO", "历史粗体" },
		{"KEY_CLR_REMAP_DEF_DLG_MSG1", "这会将所有颜色映射复位回缺省值。"},
                {"KEY_CLR_REMAP_DEF_DLG_MSG2", "按“确定”接受。"},
                {"KEY_CLR_REMAP_DEF_DLG_TLE", "警告"},
		{"KEY_CLRMAP_FOREGROUND", "前景" },
		{"KEY_CLRMAP_CATEGORY", "类别：" },
		{"KEY_CLRMAP_RED", "红色" },
		{"KEY_CLRMAP_ERROR", "错误" },
		{"KEY_CLRMAP_GREEN", "绿色" },
		{"KEY_CLR_REMAP_DEF_DLG_OK", "确定"},
		{"KEY_CLRMAP_SAMPLE", "示例" },
		{"KEY_CLR_REMAP_DEF_DLG_CANCEL", "取消"},
		{"KEY_CLRMAP_ELEMENT", "元素：" },
		{"KEY_CLRMAP_FG_COLOR", "前景颜色" },
		{"KEY_CLRMAP_BG_COLOR", "背景颜色" },
		{"KEY_CLRMAP_BASIC", "<<  基本" },
		{"KEY_CLRMAP_INPUTFORMAT", "输入格式错误。要求输入 0 到 255 之间的整数。" },
		{"KEY_CLRMAP_BACKGROUND", "背景" }
		};	

	/**
	 * Behaves like the sibling bundles: the static table is returned directly and read by
	 * ListResourceBundle when it builds its lookup.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
};
