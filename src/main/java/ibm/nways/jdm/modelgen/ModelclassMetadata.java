/*
 * Plain holder of per-model-class settings as public fields: vector/row flags, status source,
 * config change, always-create list and table filter settings.
 */
package ibm.nways.jdm.modelgen;

public class ModelclassMetadata {
    public boolean isVector;
    public boolean needsRowRefs;
    public boolean createDelete;
    public int statusSource;
    public boolean rowCompound;
    public String configChange;
    public String[] alwaysCreate;
    public String tableFilterClass;
    public String[] tableFilterItems;
    /**
     * No constructor sets this, so it stays null unless assigned directly.
     */
    public String tableFilter;

    /**
     * Shorter form that delegates with a null table filter class and null filter items.
     */
    public ModelclassMetadata(boolean isVector, boolean needsRowRefs,
		       boolean createDelete, int statusSource,
		       boolean rowCompound, String configChange,
		       String[] alwaysCreate) {

	this(isVector, needsRowRefs, createDelete, statusSource, rowCompound,
	    configChange, alwaysCreate, null, null);
    }


    public ModelclassMetadata(boolean isVector, boolean needsRowRefs,
		       boolean createDelete, int statusSource,
		       boolean rowCompound, String configChange,
		       String[] alwaysCreate, String tableFilterClass,
		       String[] tableFilterItems) {

	this.isVector = isVector;
	this.needsRowRefs = needsRowRefs;
	this.createDelete = createDelete;
	this.statusSource = statusSource;
	this.rowCompound = rowCompound;
	this.configChange = configChange;
	this.alwaysCreate = alwaysCreate;
	this.tableFilterClass = tableFilterClass;
	this.tableFilterItems = tableFilterItems;
    }
}
