/*
 * Declares a single getter through which an argument collector supplies its command string.
 */
package com.syrerio.ihs.client.action;

public interface IhsIArgumentCollectorCommandString 
{
	static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
	"5697-GEM\n" +
	"(c)Example Corp 1997,2001\n" +
	"All rights reserved";

	String getCommandString();
}
