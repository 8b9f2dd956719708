/*
 * Russian display text for a trace and message console screen. The contents table maps each fixed
 * KEY_ name to its label, and ListResourceBundle answers key lookups from the table that
 * getContents returns.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class ras_ru extends ListResourceBundle
{
    /**
     * Each row is a key and its Russian value. The keys must match those in the other ras_ tables
     * exactly, because a key missing here is looked up in a parent bundle instead. A null key or
     * value makes ListResourceBundle throw NullPointerException when it builds its lookup table.
     */
    private static final Object[][] contents =
    {
        {"KEY_SERVER", "Сервер"},

        {"KEY_LEVEL_THREE", "Уровень 3"},
        {"KEY_SAVE_ELLIPSES", "Сохранить..."},
        {"KEY_SAVETO", "Сохранить местонахождение"},
        {"KEY_SAVE_TO_SERVER_INFO", "Информация"},
        {"KEY_TRACE_LEVEL", "Уровень трассировки:"},
        {"KEY_SETTINGS", "Параметры"},
        {"KEY_FUNCTION", "Функция:"},
        {"KEY_STOP", "Стоп"},
        {"KEY_FILE", "Файл"},
        {"KEY_LEVEL_ZERO", "Уровень 0"},
        {"KEY_TRACE_FACILITY", "Функция трассировки"},
        {"KEY_REFRESH", "Обновить"},
        {"KEY_HELP", "Справка"},
        {"KEY_SAVE", "Сохранить"},
        {"KEY_LEVEL_TWO", "Уровень 2"},
        {"KEY_SAVED_TO_SERVER", "Трассировка сохранена на сервере"},
        {"KEY_JAVA_CONSOLE", "Сохранить на консоли Java"},
        {"KEY_ON", "Вкл"},
        {"KEY_LEVEL_ONE", "Уровень 1"},
        {"KEY_CLOSE", "Закрыть"},
        {"KEY_CLEAR", "Очистить"},
        {"KEY_OK", "OK"},
        {"KEY_START", "Пуск"},
        {"KEY_COMPONENT", "Компонент:"},
        {"KEY_CONSOLE", "Консоль"},
        {"KEY_BUFFER_SIZE", "Число записей трассировки"},
        {"KEY_CANCEL", "Отмена"},
        {"KEY_LOCAL", "Локальный"},
        {"KEY_OFF", "Выкл"},
        {"KEY_TRACE_MESSAGE_CONSOLE", "Консоль сообщений/трассировки"},
        {"KEY_MESSAGE_CONSOLE", "Консоль сообщений"}
    };

    public Object[][] getContents()
    {
        // Returns the shared static array, not a copy.
        return contents;
    }
}
