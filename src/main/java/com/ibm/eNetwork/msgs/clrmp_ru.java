/*
 * Supplies the Russian text for a color-mapping dialog as a Java resource bundle, pairing each
 * fixed key with the label, hint, warning or error text to show. The standard ResourceBundle
 * lookup picks this class by its locale suffix for the "clrmp" base name and reads the pairs
 * through getContents. Keys for the 3270, 5250 and VT screen elements are grouped by emulation
 * type. The dialog's own hints, buttons and confirmation messages follow them.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle calls getContents once, when a key is first looked up, and builds its lookup
 * map from the pairs. Keys not found here are looked up in the parent bundle chain that
 * ResourceBundle.getBundle sets up. So a key left out of this table falls back to the base-name
 * bundle rather than failing at once.
 */
public class clrmp_ru extends ListResourceBundle {

  /**
   * Returns the static table itself. Every instance of this bundle therefore serves the same
   * pairs.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a two-element pair: a String key in column 0 and its display text in column 1.
   * ListResourceBundle throws NullPointerException if either is null. Keys must match those the
   * dialog code asks for, character for character. Several keys share the same text, such as a
   * color name reused for the 3270, 5250 and VT element lists, because each emulation type looks
   * up its own key. The input-format message says the dialog expects an integer from 0 to 255.
   */
  private static final Object contents[][] = {
      {"KEY_CLRMAP_BLUE", "Синий"},
      {"KEY_CLRMAP_COLOR", "Цвет..."},
      {"KEY_CLRMAP_ASSIGN", "2. Выберите цвет, который хотите назначить."},
      {"KEY_CLRMAP_3270_YW", "Желтый"},
      {"KEY_CLRMAP_5250_YW", "Желтый"},
      {"KEY_CLRMAP_3270_WT", "Белый"},
      {"KEY_CLRMAP_5250_WT", "Белый"},
      {"KEY_CLRMAP_VT_SI", "Индикаторы состояния"},
      {"KEY_CLRMAP_3270_TQ", "Бирюзовый"},
      {"KEY_CLRMAP_5250_TQ", "Бирюзовый"},
      {"KEY_CLRMAP_3270_SI", "Индикаторы состояния"},
      {"KEY_CLRMAP_5250_SI", "Индикаторы состояния"},
      {"KEY_CLRMAP_VT_OB", "Фон OIA"},
      {"KEY_CLRMAP_VT_OC", "Цвет OIA"},
      {"KEY_CLRMAP_3270_RD", "Красный"},
      {"KEY_CLRMAP_5250_RD", "Красный"},
      {"KEY_CLRMAP_3270_PK", "Розовый"},
      {"KEY_CLRMAP_5250_PK", "Розовый"},
      {"KEY_CLRMAP_3270_OB", "Фон OIA"},
      {"KEY_CLRMAP_3270_OC", "Цвет OIA"},
      {"KEY_CLRMAP_5250_OB", "Фон OIA"},
      {"KEY_CLRMAP_5250_OC", "Цвет OIA"},
      {"KEY_CLRMAP_3270_NU", "Обычный, незащищенный"},
      {"KEY_CLRMAP_3270_NP", "Нормальный, защищенный"},
      {"KEY_CLRMAP_VT_II", "Информационные индикаторы"},
      {"KEY_CLRMAP_3270_IU", "Интенсивный, незащищенный"},
      {"KEY_CLRMAP_3270_IP", "Интенсивный, защищенный"},
      {"KEY_CLRMAP_3270_II", "Информационные индикаторы"},
      {"KEY_CLRMAP_5250_II", "Информационные индикаторы"},
      {"KEY_CLRMAP_VT_EI", "Индикаторы ошибки"},
      {"KEY_CLRMAP_3270_GN", "Зеленый"},
      {"KEY_CLRMAP_5250_GN", "Зеленый"},
      {"KEY_CLRMAP_5250_FC", "Цвет поля"},
      {"KEY_CLRMAP_VT_BN", "Нормальный"},
      {"KEY_CLRMAP_VT_BO", "Полужирный"},
      {"KEY_CLRMAP_VT_BC", "Основной цвет"},
      {"KEY_CLRMAP_3270_EI", "Индикаторы ошибки"},
      {"KEY_CLRMAP_3270_EA", "Расширенные атрибуты"},
      {"KEY_CLRMAP_5250_EI", "Индикаторы ошибки"},
      {"KEY_CLRMAP_VT_AB", "Синий"},
      {"KEY_CLRMAP_VT_AG", "Зеленый"},
      {"KEY_CLRMAP_VT_AP", "Розовый"},
      {"KEY_CLRMAP_VT_AR", "Красный"},
      {"KEY_CLRMAP_VT_AT", "Бирюзовый"},
      {"KEY_CLRMAP_VT_AW", "Белый"},
      {"KEY_CLRMAP_VT_AY", "Желтый"},
      {"KEY_CLRMAP_VT_AI", "Индикаторы Внимание"},
      {"KEY_CLRMAP_VT_AA", "Атрибуты ANSI"},
      {"KEY_CLRMAP_3270_DI", "Интенсивный по умолчанию"},
      {"KEY_CLRMAP_3270_DF", "По умолчанию"},
      {"KEY_CLRMAP_3270_BL", "Синий"},
      {"KEY_CLRMAP_3270_BA", "Базовые атрибуты"},
      {"KEY_CLRMAP_5250_BL", "Синий"},
      {"KEY_CLRMAP_3270_AI", "Индикаторы Внимание"},
      {"KEY_CLRMAP_5250_AI", "Индикаторы Внимание"},

      {"KEY_CLRMAP_HINT2", "Либо выберите пары Категория/Элемент из списка внизу."},
      {"KEY_CLRMAP_ADV", "Дополнительные  >>"},

      {"KEY_CLRMAP_HINT", "1. Щелкните по области на экране, которую вы хотите изменить"},
      {"KEY_CLRMAP_VT_HIS_BN", "History Normal"},
      {"KEY_CLRMAP_VT_HIS_BO", "History Bold"},
      {"KEY_CLR_REMAP_DEF_DLG_MSG1", "Все переназначенные вами цвета будут заменены цветами по умолчанию."},
      {"KEY_CLR_REMAP_DEF_DLG_MSG2", "Если это вас устраивает, нажмите OK."},
      {"KEY_CLR_REMAP_DEF_DLG_TLE", "Предупреждение"},
      {"KEY_CLRMAP_FOREGROUND", "Передний план"},
      {"KEY_CLRMAP_CATEGORY", "Категория:"},
      {"KEY_CLRMAP_RED", "Красный"},
      {"KEY_CLRMAP_ERROR", "Ошибка"},
      {"KEY_CLRMAP_GREEN", "Зеленый"},
      {"KEY_CLR_REMAP_DEF_DLG_OK", "\u041e\u041a"},
      {"KEY_CLRMAP_SAMPLE", "Пример"},
      {"KEY_CLR_REMAP_DEF_DLG_CANCEL", "Отмена"},
      {"KEY_CLRMAP_ELEMENT", "Элемент:"},
      {"KEY_CLRMAP_FG_COLOR", "Цвет текста"},
      {"KEY_CLRMAP_BG_COLOR", "Цвет фона"},
      {"KEY_CLRMAP_BASIC", "<<  Основные"},
      {"KEY_CLRMAP_INPUTFORMAT", "Ошибка входного формата. Ожидается целое число от 0 до 255."},
      {"KEY_CLRMAP_BACKGROUND", "Фон"},

  };
}
