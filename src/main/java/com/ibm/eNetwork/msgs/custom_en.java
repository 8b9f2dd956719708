package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Texts of the parameter file editor (HOD.common.ParameterFileSupport); this bundle was missing,
 * so the English texts are written here.
 */
public class custom_en extends ListResourceBundle {
    private static final Object[][] contents = {
            { "MENU_sFile", "File" },
            { "EDITOR_sOpen", "Open..." },
            { "EDITOR_sSave", "Save" },
            { "EDITOR_sSaveAs", "Save As..." },
            { "MENU_sClose", "Exit" },
            { "MENU_sHelp", "Help" },
            { "KEY_PARAMETER_UTILITY", "Parameter File Utility" },
            { "KEY_UNTITLED", "Untitled" },
            { "PROMPT_SaveChanges", "Save the changes?" },
            { "YES", "Yes" },
            { "NO", "No" },
    };

    protected Object[][] getContents() {
        return contents;
    }
}
