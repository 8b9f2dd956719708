package ibm.nways.jdm;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Default policy of a CompoundStatus: the worst managed dependent decides. A dependent marked
 * critical passes CRITICAL on; any other failing dependent makes the compound MARGINAL.
 */
public class CompStatusDefault implements java.io.Serializable {

	public StatusType combine(Vector dependents) {
		boolean known = false;
		int worst = 0; // 0 normal, 1 marginal, 2 critical
		for (int i = 0; i < dependents.size(); i++) {
			Status s = (Status) dependents.elementAt(i);
			StatusType t = s.getStatusType();
			if (t == StatusType.NORMAL) {
				known = true;
			} else if (t == StatusType.MARGINAL) {
				known = true;
				worst = Math.max(worst, 1);
			} else if (t == StatusType.CRITICAL) {
				known = true;
				worst = Math.max(worst, s.isCritical() ? 2 : 1);
			}
		}
		if (!known)
			return dependents.size() == 0 ? StatusType.UNMANAGED : StatusType.UNKNOWN;
		return worst == 2 ? StatusType.CRITICAL : worst == 1 ? StatusType.MARGINAL : StatusType.NORMAL;
	}

	public I18NString explain(StatusType t) {
		return new I18NString("ibm.nways.jdm.CompStatExplainResources", "policy." + t.toInt());
	}

	public String getLabel(Locale locale) {
		return ResourceBundle.getBundle("ibm.nways.jdm.CompStatExplainResources", locale)
				.getString("defaultPolicy");
	}
}
