package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.ModelInfo;
import java.io.Serializable;

/**
 * Scalar items marked critical in a scalar status (saved with the model's persistent info).
 */
public class CriticalStatusScalarItem implements Serializable {
	private ModelInfo items;

	public CriticalStatusScalarItem(ModelInfo items) {
		this.items = items;
	}

	/** True when every item of info is one of the marked items. */
	public boolean contains(ModelInfo info) {
		return ModelInfo.isSubSet(items, info);
	}
}
