/*
 * Supplies English labels for the trace facility and message console screens, keyed by the KEY_
 * names the other ras_ bundles share.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * getBundle picks this class for the ras base name when the locale language is en, such as
 * Locale.ENGLISH or Locale.US, and instantiates it reflectively.
 */
public class ras_en extends ListResourceBundle
{
    /**
     * ListResourceBundle reads this table lazily, once per instance, and builds its own key map; a
     * repeated key keeps only its last value.
     */
    public Object[][] getContents() {
        // An absent key is looked up in the parent bundle chain, and getString throws
        // MissingResourceException if none has it.
        return contents;
    }

    /**
     * static contents
     */
    private static final Object[][] contents = {
        // LOCALIZE THIS
        {"KEY_SERVER", "Server"},
    {"KEY_LEVEL_THREE", "Level 3"},
    {"KEY_SAVE_ELLIPSES", "Save..."},
    {"KEY_SAVETO", "Save Location"},
    {"KEY_SAVE_TO_SERVER_INFO", "Information"},
    {"KEY_TRACE_LEVEL", "Trace Level:"},
    {"KEY_SETTINGS", "Settings"},
    {"KEY_FUNCTION", "Function:"},
    {"KEY_STOP", "Stop"},
    {"KEY_FILE", "File"},
    {"KEY_LEVEL_ZERO", "Level 0"},
    {"KEY_TRACE_FACILITY", "Trace Facility"},
    {"KEY_REFRESH", "Refresh"},
    {"KEY_HELP", "Help"},
    {"KEY_SAVE", "Save"},
    {"KEY_LEVEL_TWO", "Level 2"},
    {"KEY_SAVED_TO_SERVER","Trace saved to server"},
    {"KEY_JAVA_CONSOLE","Save to Java Console"},
    {"KEY_ON","On"},
    {"KEY_LEVEL_ONE","Level 1"},
    {"KEY_CLOSE","Close"},
    {"KEY_CLEAR","Clear"},
    {"KEY_OK","OK"},
    {"KEY_START","Start"},
    {"KEY_COMPONENT","Component:"},
    {"KEY_CONSOLE","Console"},
    {"KEY_BUFFER_SIZE","Number of Trace Entries"},
    {"KEY_CANCEL","Cancel"},
    {"KEY_LOCAL","Local"},
    {"KEY_OFF","Off"},
    {"KEY_TRACE_MESSAGE_CONSOLE","Trace/Message Console"},
    {"KEY_MESSAGE_CONSOLE","Message Console"}
    };
}
