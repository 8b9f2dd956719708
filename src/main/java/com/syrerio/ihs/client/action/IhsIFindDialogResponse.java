/*
 * Defines the callbacks a find dialog uses to step to the previous or next match, each returning a
 * Vector, and to bind the view being searched. It also defines integer status codes for the find
 * and navigation states.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.view.IhsAView;

import java.util.Vector;

public interface IhsIFindDialogResponse
{
	static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
	"5697-GEM\n" +
	"(c)Example Corp 1997,2001\n" +
	"All rights reserved";

	public Vector operationPrevious();	
	
	public Vector operationNext();
	
	public void setView(IhsAView view);
	
	/**
	 * Codes run 0 to 4, then 6, 7 and 100; no constant uses 5.
	 */
	public static final int TERMINATE_FIND = 0;
	public static final int ENTER_NAVIGATE = 1;
	public static final int CONTINUE_NAVIGATE = 2;
	public static final int BEGIN_LIST = 3;
	public static final int END_LIST = 4;
	public static final int NO_MATCHING_RESOURCES = 6;
	public static final int BAD_MINUTES = 7;
	public static final int BAD_PATTERN = 100;
}
