package ibm.nways.jdm.eui;

import java.awt.Panel;
import java.awt.ScrollPane;

class MyScrollPane extends ScrollPane
{

    /**
     * This is to bypass the "only 1 component in scrollpane" restriction and set the
     * interior panel.
     */
    public void setInterior(Panel interior)
    {
	// Adds the panel at index 0 with no constraints through addImpl, not through add.
	super.addImpl(interior, null, 0);
    }
}
