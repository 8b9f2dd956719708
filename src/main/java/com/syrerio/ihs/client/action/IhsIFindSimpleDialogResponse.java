/*
 * Adds a single-pattern find with a case-sensitivity flag to the find dialog callbacks, returning
 * a Vector like the navigation calls.
 */
package com.syrerio.ihs.client.action;

import java.util.Vector;

public interface IhsIFindSimpleDialogResponse extends IhsIFindDialogResponse
{
	static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
	"5697-GEM\n" +
	"(c)Example Corp 1997,2001\n" +
	"All rights reserved";

	public Vector operationFind(String pattern, boolean caseSensitive);
	
}
