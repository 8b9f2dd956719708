/*
 * Default English labels for the book's buttons and wizard navigation; getNLSString looks them up
 * by key and returns the key itself when one is absent.
 */
package ibm.nways.jdm.eui;

import java.util.ListResourceBundle;

public class
PropertyBookResources extends ListResourceBundle
{

	public	Object
	[][] getContents ()
	{
		return contents;
	}


	static final Object
	[][] contents =
	{
		{"applyButtonLabel",		"Apply"},
		{"refreshButtonLabel",		"Refresh"},
		{"createButtonLabel",		"Create"},
		{"deleteButtonLabel",		"Delete"},
		{"modifyButtonLabel",		"Modify"},
		{"helpButtonLabel",		"Help"},
		{"prevButtonLabel",		"Previous"},
		{"finishButtonLabel",		"Finish"},
		{"nextButtonLabel",		"Next"},
		{"cancelButtonLabel",		"Cancel"}
	};
}
