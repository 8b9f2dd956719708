package ibm.nways.jdm.modelgen;

import java.io.Serializable;

/**
 * Picks the model class of a component at run time.
 */
public interface IModelNameFactory {
	public String getModelClassName(InstrumentationContext context, LocalModel parent, Serializable[] indexes);
}
