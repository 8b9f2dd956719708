/*
 * Supplies Russian text for the printer-selection messages as a ListResourceBundle, keyed by the
 * same identifiers that the Slovenian bundle in this package uses. ResourceBundle lookup calls
 * getContents, and ListResourceBundle builds a key-to-string table from the returned pairs the
 * first time a key is requested. Later lookups then use that table instead of the array. Keys that
 * start with WPEX hold error texts, and keys that start with WPIN hold informational texts and
 * labels. Tokens such as %1 and %2 are left in the strings as written, because nothing in this
 * class fills them in.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class for a Russian locale through the ru suffix on the base
 * name winprt, so the class name must keep that exact form.
 */
public class winprt_ru extends ListResourceBundle {
  /**
   * Each row is a key followed by its text. Some values end in a space, such as the printer-name
   * label, and that space is part of the returned string.
   */
  private static final Object[][] CONTENTS = {
    { "WPEX_DLL_LOAD_ERROR", "Невозможно загрузить DLL поддержки принтера." }, 
    { "WPIN_DEF_MOD_SELECT_SUCCESSFUL", "Для принтера в сеансе принтера хоста выбрана модель принтера по умолчанию, %1." },
    { "WPIN_NO_MODEL", "Для драйвера принтера %1 не обнаружена ни соответствующая модель, ни модель по умолчанию. Выбранные принтер и модель игнорируются." },
    { "WPIN_MOD_SELECT_SUCCESSFUL", "Для принтера в сеансе принтера хоста выбрана модель принтера %1." },
    { "WPIN_PRT_NAME", "Название принтера " }, 
    { "WPIN_DOWNLOAD_WARN", "Для выбора принтера Windows необходимо загрузить программные средства, объемом примерно 60 Кб." },
    { "WPIN_PRT_SELECT", "Выбор принтера" }, 
    { "WPIN_PDT_NAME", "Файл PDT" }, 
    { "WPIN_DEF_PDT_SELECT_SUCCESSFUL", "Для принтера в сеансе принтера хоста выбрана PDT по умолчанию, %1." },
    { "WPEX_PDT_SELECT_ERROR", "Не удалось найти PDT %1 среди установленных файлов PDT." },
    { "WPEX_WRITE_DIR_ERROR", "Невозможно записать данные о конфигурации в каталог." },
    { "WPIN_NO_MODEL_MANUFACTURER", "Изготовитель выбранной модели принтера %1 не обнаружен в списке изготовителей. Выбранные принтер и модель игнорируются." },
    { "WPEX_READ_DIR_ERROR", "Невозможно прочитать данные о конфигурации из каталога." },
    { "WPEX_DLL_CALL_ERROR", "Невозможно вызвать запрошенный метод в DLL поддержки принтера." },
    { "WPIN_NO_INSTALLED_MODEL", "Выбранная модель принтера %1 не обнаружена в списке установленных моделей принтеров. Выбранные принтер и модель игнорируются." },
    { "WPIN_BAD_MODEL", "В файле свойств модели есть ошибка.  Не обнаружена ни соответствующая модель, ни модель по умолчанию.  Выбранные принтер и модель игнорируются." },
    { "WPEX_FILE_WRITE_ERROR", "Невозможно записать данные в файл %1." },
    { "WPIN_PDT_SELECT_SUCCESSFUL", "Для принтера в сеансе принтера хоста выбрана PDT %1." },
    { "WPIN_SELECT_PRT", "Выбор принтера" },
    { "WPIN_SESS_NAME", "Имя сеанса" },
    { "WPIN_HOST_PRT_SELECT", "Выбор принтера хоста" },
    { "WPIN_DRV_NAME", "Драйвер принтера" },
    { "WPIN_LOGOFF", "Завершение работы" },
    { "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Нет сеанса или принтера, которые можно было бы выбрать." },
    { "WPIN_NO_PDT", "Для драйвера принтера %1 не обнаружена ни соответствующая PDT, ни PDT по умолчанию. Выбранные принтер и PDT игнорируются." },
    { "WPIN_BAD_PDT", "В файле свойств PDT есть ошибка.  Не обнаружена ни соответствующая PDT, ни PDT по умолчанию.  Выбранные принтер и PDT игнорируются." },
    { "WPEX_PDT_PROP_ERROR", "Не удалось загрузить свойства PDT." },
    { "WPEX_FILE_DOWNLOAD_ERROR", "Невозможно загрузить файл %1 из %2." },
    { "WPIN_NO_INSTALLED_PDT", "Выбранная PDT %1 не обнаружена в списке установленных файлов PDT. Выбранные принтер и PDT игнорируются." }
  };

  /**
   * Returns the same static array on every call; ListResourceBundle reads it when it builds its
   * lookup table.
   */
  public Object[][] getContents() {
    return CONTENTS;
  }

} // end winprt_ru
