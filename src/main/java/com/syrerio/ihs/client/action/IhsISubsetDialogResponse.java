package com.syrerio.ihs.client.action;

/** This interface is the API for the actions of the user in the dialog related
 * to the specification of a subset.
 *
 */
public interface IhsISubsetDialogResponse
{
	static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
	"5697-GEM\n" +
	"(c)Example Corp 1997,2001\n" +
	"All rights reserved";
	/** the user has pushed the cancel button
	 */
	public void operationCancelled();

	/**
	 * The index picks the subset the user chose. A cancel goes to operationCancelled instead.
	 */
	public void operationData(int index);
}
