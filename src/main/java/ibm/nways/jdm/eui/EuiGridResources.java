/*
 * Supplies the English texts for the grid's status-monitoring and critical-resource menus and
 * column headers, looked up by key through ListResourceBundle.
 */
package ibm.nways.jdm.eui;

import java.util.ListResourceBundle;

public class EuiGridResources extends ListResourceBundle {
    public Object[][] getContents() {
	return contents;
    }
    
    /**
     * Each row is a key followed by its String text; getContents returns this same array rather
     * than a copy.
     */
    static final Object[][] contents = {
	{ "monitorMenu", "Status Monitoring" },
	{ "critRMenu", "Critical Resource" },
	{ "enableallMenu", "Enable  (all rows)" },
	{ "disableallMenu", "Disable (all rows)"},
	{ "markallMenu", "Mark   (all rows)" },
	{ "unmarkallMenu", "UnMark (all rows)" },
	{ "normal", "Normal" },
	{ "critical", "Critical" },
	{ "selectedRowItem", "Selected row" },
	{ "selectedRowCritItem", "Selected row as critical resource" },
	{ "statushdr1", "Status" },
	{ "statushdr0", "(enable)" },
	{ "crmhdr0", "(mark)" },
	{ "crmhdr1", "Critical" },
	{ "selectedRowCritItem", "Selected row as critical resource" },
	{ "help", "Help" }
    };
}
