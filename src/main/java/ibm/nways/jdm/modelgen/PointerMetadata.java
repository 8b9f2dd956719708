package ibm.nways.jdm.modelgen;

/**
 Class PointerMetadata extends SnmpInstrMetaData with the index
 names and index types of a pointer.
 */
public class PointerMetadata extends SnmpInstrMetaData
{
    public String[] indexNames;
    public int[] indexTypes;

    /**
     * The index name and type arrays are stored as passed, not copied.
     */
    public PointerMetadata(String[] names, String[] agentClassNames,
	Object sessionOrListener, String[] indexNames, int[] indexTypes)
    {
	super(names, agentClassNames, sessionOrListener);

	this.indexNames = indexNames;
	this.indexTypes = indexTypes;
    }
}
