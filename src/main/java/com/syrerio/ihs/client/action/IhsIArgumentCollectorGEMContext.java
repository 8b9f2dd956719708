/*
 * Declares one setter through which an argument collector receives the command info and resource
 * info it should use.
 */
package com.syrerio.ihs.client.action;

public interface IhsIArgumentCollectorGEMContext 
{
	static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
	"5697-GEM\n" +
	"(c)Example Corp 1997,2001\n" +
	"All rights reserved";

	void setGEMContext( IhsCmdInfo cmdInfo, IhsResInfo resInfo);
	
}
