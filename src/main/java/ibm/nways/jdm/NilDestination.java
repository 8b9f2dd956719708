package ibm.nways.jdm;

import java.awt.Panel;

/**
 * The empty destination panel shown while nothing is selected.
 */
public class NilDestination extends Panel {
}
