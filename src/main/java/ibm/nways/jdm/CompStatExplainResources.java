/*
 * English strings for the compound-status dialog, looked up by key. Dialog titles are formed as
 * the status name followed by "titleTail". The policy.0 to policy.4 entries hold numbered policy
 * descriptions.
 */
package ibm.nways.jdm;

import java.util.ListResourceBundle;

public class CompStatExplainResources extends ListResourceBundle
{
	/**
	 * The keys must match the dialog's getString calls. A missing key throws
	 * MissingResourceException, which the dialog does not catch.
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
		{"noStatusName","** unnamed **"},
		{"defaultPolicy", "Worst dependent (a critical one passes Critical on)"},
		{"policy.0", "The state of the dependents is not known."},
		{"policy.1", "All managed dependents are normal."},
		{"policy.2", "A dependent is marginal, or a dependent not marked critical has failed."},
		{"policy.3", "A dependent marked critical is in critical state."},
		{"policy.4", "No dependent is monitored."}
	};

	public Object[][]getContents()
	{
		// Returns the same static table on every call.
		return contents;
	}
}
