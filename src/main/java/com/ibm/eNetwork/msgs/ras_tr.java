/*
 * Turkish display text for the trace and message console keys. ResourceBundle.getBundle chooses
 * this class for a tr locale from its _tr suffix, and ListResourceBundle looks up labels in the
 * rows that getContents returns.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class ras_tr extends ListResourceBundle
{
    /**
     * Each row is a key and its Turkish value. Keys are compared exactly, including case, so every
     * key must be spelled as in the other ras_ tables or lookups pass it by.
     */
    private static final Object[][] contents =
    {
        {"KEY_SERVER", "Sunucu"},
        {"KEY_LEVEL_THREE", "Düzey 3"},
        {"KEY_SAVE_ELLIPSES", "Sakla..."},
        {"KEY_SAVETO", "Saklama yeri"},
        {"KEY_SAVE_TO_SERVER_INFO", "Bilgi"},
        {"KEY_TRACE_LEVEL", "İzleme düzeyi:"},
        {"KEY_SETTINGS", "Ayarlar"},
        {"KEY_FUNCTION", "İşlev:"},
        {"KEY_STOP", "Durdur"},
        {"KEY_FILE", "Kütük"},
        {"KEY_LEVEL_ZERO", "Düzey 0"},
        {"KEY_TRACE_FACILITY", "İzleme Olanağı"},
        {"KEY_REFRESH", "Yenile"},
        {"KEY_HELP", "Yardım"},
        {"KEY_SAVE", "Sakla"},
        {"KEY_LEVEL_TWO", "Düzey 2"},
        {"KEY_SAVED_TO_SERVER", "İzleme sunucuya saklandı"},
        {"KEY_JAVA_CONSOLE", "Java konsoluna sakla"},
        {"KEY_ON", "Açık"},
        {"KEY_LEVEL_ONE", "Düzey 1"},
        {"KEY_CLOSE", "Kapat"},
        {"KEY_CLEAR", "Temizle"},
        {"KEY_OK", "Tamam"},
        {"KEY_START", "Başlat"},
        {"KEY_COMPONENT", "Bileşen:"},
        {"KEY_CONSOLE", "Konsol"},
        {"KEY_BUFFER_SIZE", "İzleme girişleri sayısı"},
        {"KEY_CANCEL", "İptal"},
        {"KEY_LOCAL", "Yerel"},
        {"KEY_OFF", "Kapalı"},
        {"KEY_TRACE_MESSAGE_CONSOLE", "İzleme/İleti Uçbirimi"},
        {"KEY_MESSAGE_CONSOLE", "İleti Uçbirimi"}
    };

    public Object[][] getContents()
    {
        // Hands ListResourceBundle the static table, which it reads when it builds its lookup map.
        return contents;
    }
}
