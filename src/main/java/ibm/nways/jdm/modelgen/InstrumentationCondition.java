/*
 * Declares a test over an instrumentation context, local model and index values.
 */
package ibm.nways.jdm.modelgen;

import java.io.Serializable;

public interface InstrumentationCondition {

public boolean evaluate(InstrumentationContext context, LocalModel obj, Serializable[] indexes);

}
