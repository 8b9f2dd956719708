package ibm.nways.jdm.modelgen;

/**
 * For classes that must be told the parent's instrumentation type name.
 */
public interface NeedsParentsInstrType {

    /**
     Method useParentsInstrType() passes the type name for the
     parent instrumentation.
     */
    void useParentsInstrType(String parentsType);
}
