package ibm.nways.jdm.modelgen;

import java.io.Serializable;

/**
 * Gives a component model the instrumentation context it runs in, made from its parent's.
 */
public interface ContextSwitcher {
	public InstrumentationContext createNewContext(InstrumentationContext parentContext, LocalModel parent, Object arg);
	public InstrumentationContext createNewContext(InstrumentationContext parentContext, LocalModel parent, Serializable[] indexes);
}
