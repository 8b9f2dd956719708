/*
 * Holds the protocol name given at construction and leaves address, system identifier, keyed
 * persistent storage and data saving to subclasses; refresh reports success unless a subclass
 * overrides it.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.ModelInfo;

import java.io.Serializable;

public abstract class InstrumentationContext {

private String protocol = null;

public InstrumentationContext(String protocol) {
   this.protocol = protocol;
}

public abstract String getAddress();
public abstract Serializable getPersistentInfo(String key);
public String getProtocol() {
   return protocol;
}
public abstract String getSystemIdentifier();
public boolean refresh() {
   return true;
}
public abstract void saveData(ModelInfo info);
public abstract void savePersistentInfo(String key, Serializable t);

}
