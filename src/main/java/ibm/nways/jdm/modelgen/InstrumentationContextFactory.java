/*
 * A service that maps a managed address to an instrumentation context.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.Service;

public interface InstrumentationContextFactory extends Service {

public InstrumentationContext getInstrumentationContext(String managedAddr);

}
