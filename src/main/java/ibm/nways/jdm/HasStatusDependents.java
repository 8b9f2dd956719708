package ibm.nways.jdm;

import java.util.Locale;
import java.util.Vector;

/**
 * A status whose value is worked out from other statuses (its dependents).
 */
public interface HasStatusDependents {
	public Vector getDependents();
	public String getManagerLabel(Locale locale);
}
