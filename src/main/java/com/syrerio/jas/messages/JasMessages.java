/*
 * Supplies the default message table for the jas resource bundle, mapping each key from jas1 to
 * jas27 to a text that begins with a CNM code whose last letter marks information (I) or error
 * (E). ResourceBundle.getBundle finds this class by its base name and falls back to it whenever no
 * locale-specific bundle matches or a key is missing from one.
 */
package com.syrerio.jas.messages;

import java.util.ListResourceBundle;

 public class JasMessages extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this to build its lookup table, and returning the shared static
	 * array gives every instance the same entries.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Keys must stay unique; most texts end with a trailing space, but jas13 and jas22 do not.
	 */
	static final Object[][] contents = {
		{"jas1", "CNM1100I The process is already running "},
		{"jas2", "CNM1101E The process is not currently running "},
		{"jas3", "CNM1102E Stop command unsuccessful "},
		{"jas4", "CNM1103I Stop command successful "},
		{"jas5", "CNM1104I Start command successful "},
		{"jas6", "CNM1105E Start command unsuccessful "},
		{"jas7", "CNM1106I The process is up "},
		{"jas8", "CNM1107I The process is down "},
		{"jas9", "CNM1108E Invalid parameters on stop command "},
		{"jas10", "CNM1109E No hostname specified on the command "},
		{"jas11", "CNM1110E No processes specified for start "},
		{"jas12", "CNM1111E No processes specified for stop "},
		{"jas13", "CNM1112E No processes specified for status"},
		{"jas14", "CNM1113I Shutdown Successful "},
		{"jas15", "CNM1114E Invalid parameters passed in to JasStopSelf "},
		{"jas16", "CNM1115E Connect to Java Application Server failed "},
		{"jas17", "CNM1116E Invalid parameters on start command "},
		{"jas18", "CNM1117E Invalid parameters on status command "},
		{"jas19", "CNM1118E Could not close log file "},
		{"jas20", "CNM1119E Could not open log file jas.log "},
		{"jas21", "CNM1120E Error receiving input from command line "},
		{"jas22", "CNM1121E Could not output data to log file"},
		{"jas23", "CNM1122I Shutting down "},
		{"jas24", "CNM1123E Unknown command "},
		{"jas25", "CNM1124E Error reading nv390srvr.conf "},
		{"jas26", "CNM1125E Could not create Unix/390 Java Application Server "},
		{"jas27", "CNM1126I Java Application Server started "}
	};
}
