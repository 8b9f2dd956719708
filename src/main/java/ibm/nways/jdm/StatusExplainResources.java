/*
 * English default strings for StatusExplain, looked up by key. titleTail starts with a space and
 * follows a space the dialog already appends.
 */
package ibm.nways.jdm;

import java.util.ListResourceBundle;

public class StatusExplainResources extends ListResourceBundle {

    static final Object[][] contents = {
        
        {"titleTail", " Status Detail"},
        {"statLabel", "Status:" },
        {"statusExpl", "Status explanation:"},
        {"noExpl", "No explanation"},
        {"cancelButton", "Cancel"},
        {"refreshButton", "Refresh"},
        {"noStatusName", "** unnamed **"}        
    };

    public Object[][] getContents() {return contents;}   
}
