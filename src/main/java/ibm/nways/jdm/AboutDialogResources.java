/*
 * Default resource bundle that supplies the OK label for AboutDialog.
 */
package ibm.nways.jdm;

import java.util.ListResourceBundle;

public class AboutDialogResources extends ListResourceBundle
{
	static final Object[][] contents =
	{
		{"OK", "OK"}
	};

	public Object[][]getContents()
	{
		return contents;
	}
}
