/*
 * Adds bidi and Thai language fields according to the session type string. Types "1" and "2" get
 * numeral shape, text type and orientation in a bidi options group. Types "1" to "4" get a Thai
 * display mode group. Type "3" gets a three-field bidi edit group and a four-field bidi display
 * group. Any other type gets an empty panel.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

public class DataPanelLanguage extends DataPanel {
	public DataPanelLanguage(String PT, Environment env) {
		super(env);

		if ( PT.equals("1") || PT.equals("2")) {
			addData(
				new DataChoice(
					"KEY_NUMERAL_SHAPE",
					"numeralShape",
					Session.numeralShapesMap(),
					false, false, env));
			addData(
				new DataBoolean(
					"KEY_TEXT_TYPE",
					"textType",
					"KEY_VISUAL",
					"VISUAL",
					"KEY_LOGICAL",
					"LOGICAL", env));
			addData(
				new DataBoolean(
					"KEY_TEXT_ORIENTATION",
					"textOrientation",
					"KEY_LEFT_TO_RIGHT",
					"LEFTTORIGHT",
					"KEY_RIGHT_TO_LEFT",
					"RIGHTTOLEFT", env));

			// The group takes a title, the key of its first field and the count 3, matching the
			// three fields just added.
			addGroup(
				new DataGroup(
					env.getMessage("hod", "KEY_BIDI_OPTIONS"),
					"numeralShape",
					3));
		}

		if ( PT.equals("1") ||
			  PT.equals("2") ||
			  PT.equals("4") ||
			  PT.equals("3") ) {
			addData(
				new DataChoice(
					"KEY_THAIDISPLAYMODE",
					"ThaiDisplayMode",
					Session.ThaiDisplayModesMap(),
					false, false, env));
			addGroup(
				new DataGroup(
					env.getMessage("hod", "KEY_THAI_OPTIONS"),
					"ThaiDisplayMode",
					1));
		}

		// Type "3" repeats the three edit fields under the same keys as types "1" and "2". It then
		// adds display fields with their own keys, such as textTypeDisp and numeralShapeDisp, so
		// those values are stored separately from the edit ones.
		if ( PT.equals("3") ) {
			addData(
				new DataChoice(
					"KEY_NUMERAL_SHAPE",
					"numeralShape",
					Session.numeralShapesMap(),
					false, false, env));
			addData(
				new DataBoolean(
					"KEY_TEXT_TYPE",
					"textType",
					"KEY_VISUAL",
					"VISUAL",
					"KEY_LOGICAL",
					"LOGICAL", env));
			addData(
				new DataBoolean(
					"KEY_TEXT_ORIENTATION",
					"textOrientation",
					"KEY_LEFT_TO_RIGHT",
					"LEFTTORIGHT",
					"KEY_RIGHT_TO_LEFT",
					"RIGHTTOLEFT", env));

			addGroup(
				new DataGroup(
					env.getMessage(
						"hod", "KEY_BIDI_EDIT_OPTIONS"),
					"numeralShape",
					3));

			// Bidi Display Options

			addData(
				new DataBoolean(
					"KEY_TEXT_TYPE",
					"textTypeDisp",
					"KEY_VISUAL",
					"VISUAL_DISP",
					"KEY_LOGICAL",
					"LOGICAL_DISP", env));
			addData(
				new DataChoice(
					"KEY_NUMERAL_SHAPE",
					"numeralShapeDisp",
					Session.numeralShapesDispMap(),
					false, false, env));
			addData(
				new DataBoolean(
					"KEY_BIDI_MODE",
					"BIDIMode",
					"KEY_BIDI_MODE_ON",
					"BIDIMODEON",
					"KEY_BIDI_MODE_OFF",
					"BIDIMODEOFF", env));
			addData(
				new DataBoolean(
					"KEY_CURSOR_DIRECTION",
					"cursorDirection",
					"KEY_LEFT_TO_RIGHT",
					"CURSOR_LEFTTORIGHT",
					"KEY_RIGHT_TO_LEFT",
					"CURSOR_RIGHTTOLEFT", env));

			// This group starts at textTypeDisp and counts the four display fields added after the
			// edit group.
			addGroup(
				new DataGroup(
					env.getMessage(
						"hod", "KEY_BIDI_DISPLAY_OPTIONS"),
					"textTypeDisp",
					4));
		}
	}
}
