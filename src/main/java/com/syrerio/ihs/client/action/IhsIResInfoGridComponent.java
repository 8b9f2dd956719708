/*
 * Declares one accessor through which a grid component returns its IhsResInfo.
 */
package com.syrerio.ihs.client.action;

public interface IhsIResInfoGridComponent
{
	static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
	"5697-GEM\n" +
	"(c)Example Corp 1997,2001\n" +
	"All rights reserved";

	public IhsResInfo getResInfo();
	
}
