/*
 * Carries one integer action type, fixed at construction, for menu items and buttons to report. It
 * also defines the named action type constants, grouped by menu, that callers pass in and compare
 * against.
 */
package com.syrerio.ihs.reuse.gui;

/**
 * A provider of action type constants.
 */
public class IhsActionNotify
{
	//private constants
	
	private static final String copyright = 
		"Licensed Materials-Property Sample Corp\n" + 
		"5697-GEM\n" +  
		"(c)Sample Corp 1997,2001\n" +
		"All rights reserved";
	private static final String CLASS_NAME = "IhsActionNotify";
	//RAS constants
	private static final String RASconstructor1 = CLASS_NAME + ":" + "IhsActionNotify()";

	/*****************************************************************
	* Constructor
	* @param atype action type
	*/
	public IhsActionNotify(int atype)
	{
		// Any int is accepted; nothing checks it against the constants below.
		actionType_ = atype;
	} //endconstructor

	/*****************************************************************
	* Get the ActionType
	* @return integer type
	*/
	public int getActionType()
	{
		// Returns the value given to the constructor unchanged.
		return actionType_;
	}

	//Private and protected instance vars
	
	private int actionType_ = 0;

	//Public constants.
	//File
	public static final int TESTING123 = 0;
	/**
	 * FILE and TESTING123 share the value 0, so a comparison against the number cannot tell them
	 * apart.
	 */
	public static final int FILE = 0;
	public static final int OPEN = 1;
	public static final int PRINT = 2;
	/**
	 * Numbering is not contiguous: 3 is skipped here, and each menu group starts its own range
	 * (21, 40, 80, 90, 99).
	 */
	public static final int SAVE_ON_EXIT = 4;
	public static final int SAVE_ALL = 5;
	public static final int EXIT = 6;
	public static final int SIGNOFF = 7;

	//Edit
	public static final int UNDO = 21;
	public static final int REDO = 22;
	public static final int CUT = 23;
	public static final int COPY = 24;
	public static final int PASTE = 25;
	public static final int DELETE = 26;
	public static final int SELECT_ALL = 27;
	public static final int DESELECT_ALL = 28;
	public static final int DELETE_FROM_ALL_VIEWS = 29;
	/**
	 * SELECT_ALL_NODES through SELECT_ALL_LINKS_IN_REGION_ reuse 24 to 27, the values of COPY,
	 * PASTE, DELETE and SELECT_ALL, so a name from each set cannot both be case labels in one
	 * switch.
	 */
	public static final int SELECT_ALL_NODES = 24;
	public static final int SELECT_ALL_LINKS = 25;
	public static final int SELECT_ALL_NODES_IN_REGION_ = 26;
	public static final int SELECT_ALL_LINKS_IN_REGION_ = 27;
	public static final int LOCATE_RESOURCE = 30;
	public static final int SELECT_ALL_IN_REGION = 31;
	public static final int LIST_SUSPENDED_RESOURCE = 32;
	public static final int SEND_MESSAGE = 33;
	public static final int FIND = 34;
	
	//View
	public static final int UNDO_VIEW_CUST = 40;
	public static final int ZOOM_FIT = 41;
	public static final int ZOOM_IN = 42;
	public static final int ZOOM_OUT = 43;
	public static final int REFRESH_NOW = 44;
	public static final int HIDE_ICONS = 45;
	public static final int HIDE_NODE_LABELS = 46;
	public static final int DETAILS_TOPO = 47;
	public static final int SAVE_VIEW = 48;
	public static final int CLOSE_VIEW = 49;
	public static final int LEFT_LABEL_TRUNCATE = 50;
	public static final int RIGHT_LABEL_TRUNCATE = 51;
	public static final int UNDO_ZOOM = 52;
	public static final int HIDE_LINK_LABELS = 53;
	public static final int ADD_TO_WEB = 54;
	public static final int RESIZE_ICONS = 55;

	/**
	 * 61 is skipped between the tree and list display values.
	 */
	public static final int DISP_VIEW_TREE = 60;
	public static final int DISP_VIEW_LIST = 62;

	public static final int DISP_TABS = 63;
	public static final int DISP_CMD_RSP = 64;
	public static final int DISP_FILTER = 65;
	public static final int TEAR_AWAY_VIEW_AREA = 66;
	public static final int TEAR_AWAY_VIEW_TREE = 67;
	public static final int TEAR_AWAY_VIEW_LIST = 68;
	public static final int TEAR_AWAY_CMD_RSP = 69;

	public static final int DISP_CONTROL_MODE = 75;

	//Options
	public static final int SETTINGS = 80;
	public static final int NEW_VIEW = 81;
	public static final int VIEW_TEAR_AWAY = 82;

	//Windows
	public static final int CASCADE = 90;
	public static final int TILE_HORZ = 91;
	public static final int TILE_VERT = 92;
	public static final int CYCLE_VIEWS = 93;
	/**
	 * 94 is skipped in the window group.
	 */
	public static final int CLOSE_ALL_VIEWS = 95;
	public static final int CLOSE_DESCENDANT_VIEWS = 96;

	//Help
	public static final int TOC_HELP = 99;
	public static final int INDEX_HELP = 103;
	public static final int TASK_INDEX_HELP = 104;
	public static final int PROD_INFO_HELP = 106;
	public static final int ENVIRONMENT_HELP = 107;
	public static final int LEGEND_HELP = 109;
	public static final int COPYRIGHT_HELP = 110;
	public static final int HIDE_VIEW_BUTTON = 111;
	public static final int SHOW_ALL_VIEW_BUTTONS = 112;

	//rcm gui
	public static final int RCM_GUI = 113;

	//Vf File
	public static final int VF_FILE = 501;
	/**
	 * The VF and MF groups use a separate range starting at 501, well above the main menu values.
	 */
	public static final int VF_EDIT = 502;
	public static final int VF_VIEW = 503;
	public static final int VF_OPTIONS = 504;
	public static final int VF_WINDOWS = 505;

	//MF Windows, help
	public static final int MF_WINDOWS = 511;
	public static final int MF_HELP = 512;

	//IhsTaf - File
	public static final int TAF_FILE = 521;

	// Command Line Interface (CLI) Debug Insert Menu
	public static final int CLI_DEBUG_INSERT = 999;
	
} //endclass
