/*
 * Supplies the English display strings for the HTTP server GUI as a ListResourceBundle that maps
 * lookup keys to text. The resource bundle machinery calls getContents() to get the key/value
 * pairs, and GUI code then fetches each label, menu item or dialog message by its key. Because
 * lookups match keys exactly, a key here such as "AppServerForm_6" or "PropError2" must match
 * character for character the key a form asks for, or the lookup fails. Several messages carry
 * embedded line breaks so that dialog text spans multiple lines.
 */
package com.syrerio.tbsm.launcher.test.httpserver;

import java.util.ListResourceBundle;

/**
   A resource bundle for the HTTP Server GUI.
 */
public class NLS extends ListResourceBundle
{
    static final Object[][] contents=
    {
        {"OK",                      "OK" },
        {"Apply",                   "Apply" },
        {"Cancel",                  "Cancel" },

        {"AppServerForm_1",         "ISPF Application Server"},

        {"Properties",              "Properties"},
        {"AppServerForm_6",         "General..."},
        {"AppServerForm_7",         "Application..."},
        {"Help",                    "Help"},
        {"HelpAbout",               "About..."},

        {"AppServerForm_2",         "Connections waiting"},
        {"AppServerForm_3",         "Workstations:"},
        {"AppServerForm_4",         "Applications:"},
        {"AppServerForm_5",         "Connections completed:"},

        {"Token=",                  "Token ="},
        {"No Token",                "<none>"},
        {"AboutTitle",              "ISPF Application Server - About"},
        {"CopyrightTop",            "ISPF Application Server Version "},
        {"CopyrightBottom",         "\n\n(C) Copyright Example Corporation 1997.\nAll rights reserved.\n\nUS Government Users Restricted Rights.\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Example Corp."},

        {"Connection Details",      "Connection Details"},
        {"Application Name",        "Application Name"},
        {"Application Socket",      "Application Socket"},
        {"Workstation Socket",      "Workstation Socket"},

        {"General Properties",      "General Properties"},
        {"Environment",             "Environment"},
        {"Workstation port",        "Workstation port"},
        {"Application port",        "Application port"},
        {"Language",                "Language"},
        {"English",                 "English"},
        {"German",                  "German"},
        {"SwissGerman",             "Swiss German"},
	{"Japanese",		    "Japanese"},
        {"HTTP Server",             "HTTP Server"},
        {"Start",                   "Start"},
        {"Stop",                    "Stop"},
        {"Log to screen",           "Log to screen"},
        {"Log to file",             "Log to file"},
        {"Enable at startup",       "Enable at startup"},
        {"Port",                    "Port"},
        {"Trace",                   "Trace"},
        {"Trace CB",                "Trace"},
        {"Trace connections",       "Trace connections"},
        {"Trace server msgs",       "Trace server messages"},
        {"Trace app msgs",          "Trace application messages"},
        {"Trace length only",       "Trace length only "},
        {"Trace file",              "Trace file"},

        {"ApplicationFileForm_2",   "Application Properties"},
        {"ApplicationFileForm_6",   "Application Name"},
        {"ApplicationFileForm_7",   "System"},
        {"ApplicationFileForm_10",  "JCL File Name"},
        {"ApplicationFileForm_11",  "User ID"},
        {"ApplicationFileForm_12",  "Password"},

        {"Add",                     "Add"},
        {"Update",                  "Update"},
        {"Delete",                  "Delete"},

        {"ApplicationItemForm_1",   "Application Details"},
        {"ApplicationItemForm_2",   "Application name"},
        {"ApplicationItemForm_3",   "System"},
        {"ApplicationItemForm_5",   "User ID"},
        {"ApplicationItemForm_6",   "Password"},
        {"ApplicationItemForm_8",   "JCL file name"},
        {"EditJCL",                 "Edit JCL"},

        {"HTTPServer log",          "HTTP Server Log"},
        {"File",                    "File"},
        {"Edit",                    "Edit"},
        {"Save As",                 "Save as"},
        {"Copy",                    "Copy"},
        {"Close",                   "Close"},
        {"Clear",                   "Clear"},
        {"MaxLines",                "Maximum number of lines before log is cleared:"},

        {"MessageDialog_1",         "Message"},
        {"Yes",                     "Yes"},
        {"No",                      "No"},

        {"ConfirmCancel",           "Changes have been made. Do you\nreally want to cancel?"},

        {"PropError1",              "You have selected \"Log to file\" but have not\nspecified a log file name.\n\nPlease enter the name of the log file."},
        {"PropError2",              "You have enabled tracing but have not\nspecified a trace file name.\n\nPlease enter the name of the trace file."},
        {"PropError3",              "An application with this name already exists.\n\nPlease specify a unique application name."},

    };

    /**
     * Returns the shared static array itself rather than a copy, and ListResourceBundle builds its
     * key lookup from these pairs.
     */
    public Object[][] getContents() { return contents; }
}
