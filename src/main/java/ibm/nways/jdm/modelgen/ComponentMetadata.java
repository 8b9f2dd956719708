package ibm.nways.jdm.modelgen;

/* DC-BEGIN */
/**
 * This manages the metadata needed to instantiate a model object
 * for a single MIB variable.
 */
/* DC-END */
public class ComponentMetadata {

    /** the variable name from the mib that this component corresponds to */
    public  String componentName;
    /** The name of the instrumentation class to be used */
    public  String instrClassName;
    /** True if this component was prefetched by a factory */
    public  boolean viaFactory;
    /** True if the component existence is based on parent rows */
    public  boolean appliesToRows;
    /** This component creates a table */
    public  boolean nestedTable;
    /** This component's parent have selected a specific context */
    public  boolean contextSwitches;
    /** This component is created only if its condition holds */
    public  boolean createIf;
    /** This status corresponds to a status object */
    public  boolean usedForStatus;
    /** Use the top-level object when creating the model */
    public  boolean getFromTopLevel;
    /** The name of the InstrumentationCondition class */
    public  String conditionClassName;
    /** The name of the ContextSwitcher class */
    public  String contextSwitcherClassName;
    /** name of ModelFactory to be used for prefecthing */
    public  String factoryName;
	/** True if we need to switch index values when creating a table */
	public boolean indexContextSwitches;

	/** Switcher to use for setting  new index values */

	public String indexContextSwitcher;

	/** Class name to use for IModelNameFactory factory */

	public String modelNameFactory;

	/**
	 * Construct a new ComponentMetadata entry
	 * @param componentName The name of the attribute
	 * @param instrClassName The name of the instrumentation class used to create
	 *                       an instrumentation object for this attribute.
	 * @param viaFactory true if this attribute was prefetched by a factory.
	 * @param appliesToRows True if the attribute's instance should be created
	 *                      from its parent table's rows.
	 * @param nestedTable True if this component creates a table
     * @param contextSwitches This component's parent has selected a specific context
     * @param createIf This component is created only if its condition holds
     * @param usedForStatus This status corresponds to a status object
     * @param getFromTopLevel True if the attribute's value should be fetched
	 *                      from the top-level of the generated model tree
     * @param conditionClassName name of the InstrumentationCondition class
     * @param contextSwitcherClassName the name of the ContextSwitcher class
     * @param factoryName name of ModelFactory to be used for prefecthing
	 */
    public ComponentMetadata(String componentName, String instrClassName, boolean viaFactory, 
                             boolean appliesToRows, boolean nestedTable, boolean contextSwitches, 
                             boolean createIf, boolean usedForStatus, boolean getFromTopLevel, 
                             String conditionClassName, String contextSwitcherClassName, 
							 String factoryName) {

		// This constructor sets indexContextSwitches to false and indexContextSwitcher and
		// modelNameFactory to null, so such entries use neither an index switcher nor a name
		// factory.
		this(componentName,instrClassName,viaFactory,appliesToRows,nestedTable,
			 contextSwitches, createIf, usedForStatus, getFromTopLevel, 
			 conditionClassName, contextSwitcherClassName, factoryName, false, null, null);
	}
	
	/**
	 * Construct a new ComponentMetadata entry
	 * @param componentName The name of the attribute
	 * @param instrClassName The name of the instrumentation class used to create
	 *                       an instrumentation object for this attribute.
	 * @param viaFactory true if this attribute was prefetched by a factory.
	 * @param appliesToRows True if the attribute's instance should be created
	 *                      from its parent table's rows.
	 * @param nestedTable True if this component creates a table
     * @param contextSwitches This component's parent has selected a specific context
     * @param createIf This component is created only if its condition holds
     * @param usedForStatus This status corresponds to a status object
     * @param getFromTopLevel True if the attribute's value should be fetched
	 *                      from the top-level of the generated model tree
     * @param conditionClassName name of the InstrumentationCondition class
     * @param contextSwitcherClassName the name of the ContextSwitcher class
     * @param factoryName name of ModelFactory to be used for prefecthing
     * @param indexContextSwitches the index context switches
	 * @param indexContextSwitcher the index context switcher.
	 * @param modelNameFactory the modelNameFactory.
	 */

    public ComponentMetadata(String componentName, String instrClassName, boolean viaFactory, 
                             boolean appliesToRows, boolean nestedTable, boolean contextSwitches, 
                             boolean createIf, boolean usedForStatus, boolean getFromTopLevel, 
                             String conditionClassName, String contextSwitcherClassName, 
							 String factoryName, boolean indexContextSwitches,
							 String indexContextSwitcher, String modelNameFactory) {
        // The model factory treats an entry with createIf false and a null modelNameFactory as
        // unconditional. Such an entry is always created, and creating it stops further entries
        // from being examined.
        this.componentName = componentName;
        this.instrClassName = instrClassName;
		this.viaFactory = viaFactory;
		this.appliesToRows = appliesToRows;
		this.nestedTable = nestedTable;
        // When this is true, contextSwitcherClassName must name a class that SingleInstanceFactory
        // can load as a ContextSwitcher.
        this.contextSwitches = contextSwitches;
		// When this is true and modelNameFactory is null, conditionClassName must name an
		// InstrumentationCondition.
		this.createIf = createIf;
		this.usedForStatus = usedForStatus;
        this.getFromTopLevel = getFromTopLevel;
        // This is read only for conditional entries that have no modelNameFactory.
        this.conditionClassName = conditionClassName;
        this.contextSwitcherClassName = contextSwitcherClassName;
        this.factoryName = factoryName;
		// When this is true, indexContextSwitcher must name an IndexContextSwitcher. It is applied
		// both to the fetched OIDs and to the created child's index context.
		this.indexContextSwitches = indexContextSwitches;
        this.indexContextSwitcher = indexContextSwitcher;
		// A non-null value makes the entry conditional even when createIf is false, and it takes
		// precedence over conditionClassName.
		this.modelNameFactory = modelNameFactory;
    }
}
