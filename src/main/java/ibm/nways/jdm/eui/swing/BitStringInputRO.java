package ibm.nways.jdm.eui.swing;

import java.util.ResourceBundle;

/**
 * Read-only BitStringInput: the named bits are shown but cannot be changed.
 */
public class BitStringInputRO extends BitStringInput {

    public BitStringInputRO() {
    }

    public void initJDMChoices(String[] valueList, int extraData[], ResourceBundle bundle) {
	super.initJDMChoices(valueList, extraData, bundle);
	if (checkBox != null) {
	    for (int i = 0; i < checkBox.length; i++) {
		checkBox[i].setEnabled(false);
	    }
	}
	if (list != null) {
	    list.setEnabled(false);
	}
    }
}
