package ibm.nways.jdm;

import java.util.ListResourceBundle;

public class CompStatExplainResources extends ListResourceBundle
{
	/**
	 * CompStatExplain reads these with getString, which throws MissingResourceException for an
	 * absent key. titleTail is appended straight after the status name, so it begins with a space.
	 */
	static final Object[][] contents =
	{
		{"titleTail", " Compound Status Detail"},
		{"compStatLabel", "Compound status:"},
		{"policyLabel", "Compounding policy:"},
		{"compExpl", "Compound status explanation:"},
		{"selectDep", "Select a dependent status:"},
		{"dependExpl", "Selected status explanation:"},
		{"noExpl", "No explanation"},
		{"explainItemButton", "Examine dependent compound status ..."},
		{"cancelButton", "Cancel"},
		{"refreshButton", "Refresh"},
		{"noStatusName","** unnamed **"}
	};

	public Object[][]getContents()
	{
		return contents;
	}
}
