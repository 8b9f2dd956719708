/*
 * Supplies English strings for the folder status detail panel as a list resource bundle keyed by
 * short names.
 */
package ibm.nways.jdm;

import java.util.ListResourceBundle;

public class FolderStatusDestPanelResources extends ListResourceBundle {
    
 
    static final Object[][] contents;
 
    static {
	// Built once in the static initializer; ListResourceBundle reads these key/value pairs through
	// getContents.
	contents = new Object[][] {

	    // Folder Status destination
	    {"titleTail",               " Status Detail"},
	    {"folderSec",               "Folder Status"},

	    {"dependSec",		"Dependent Details"},

	    {"compStatLabel", 		"Compound status:"},
	    {"policyLabel", 		"Compounding policy:"},
	    {"compExpl",		"Compound status explanation:"},
	    {"selectDep",		"Select a dependent status:"},
	    {"dependExpl", 		"Selected status explanation:"},
	    {"noExpl",			"No explanation"},

	    {"explainItemButton", 	"Examine dependent compound status ..."},
	    {"noStatusName",		"** unnamed **"}
	};
    }

    public Object[][] getContents() {
	// Returns the shared array itself rather than a copy, so changes made through it affect every
	// lookup.
	return contents;
    }

}
