package ibm.nways.jdm.eui;

import java.util.StringTokenizer;

/**
 * Describes one data field of a section: which model and variable supply it, which widget classes
 * show it, and optional range, enumeration and display-hint data.
 */
public class FieldDescriptor extends SectionItemDescriptor {
	
	private String desc		= null;

	/* Editable */
	private String rwWidgetClass	= null;

	/* non-editable */
	private String roWidgetClass	= null;
	private boolean writable 	= false;


	/* Common */
	private String modelName 		= null;
	private String modelVar			= null;
	private String compName 		= null;
	private String tableId			= null;
	private String modelInfoKey     = null;
	/**
	 * Access starts as "read-write" until setDefaultAccess is called.
	 */
	private String defaultAccess	= "read-write";
	private String defaultLength 	= null; // Would define the length of field

	/* Range info. */
	private boolean hasRange	= false;
	/**
	 * rangeMin and rangeMax stay 0 and mean something only once hasRange is true.
	 */
	private long rangeMin;
	private long rangeMax;

	/* Enums & Bits */
	private int[] numericValues = null; // Ex: 1 3 4
	private String[] symbolicValues = null; // Ex: {on, off, active}

	/* Display format */
	private String displayHint = null;
	
	/**
	 * The id given here is what getDesc falls back on to build a label.
	 */
	public FieldDescriptor(String newId) {
		super(1, newId);
	}


	/**
	 * Gets the component name on which the operation is to be performed
	 *
	 */
	public String getComponentName() {
		return compName;
	}

	/**
	* Returns the default access for this component.
	* The return value can be of two types either "read-only" or "read-write"
	*/
	public String getDefaultAccess() {
		return defaultAccess;
	}

	/**
	* Returns the default length for this component.
	* The return value would be length of the field.
	* For Ex: "4"
	*/
	public String getDefaultLength() {
		return defaultLength;
	}

	/**
	 * Gets the description of the field. 
	 */
	public String getDesc() {
		// When no description was set, one is derived from the id and stored, e.g. id "ifSpeed"
		// gives "ifSpeedLabel". A null id leaves it null.
		if (this.desc == null && getId() != null)
			this.desc = new StringBuffer(getId()).append("Label").toString();
		return this.desc;
	}


	/**
	* Return the Display Hint for the data if any.
	* Ex: for MAC address the hint would be xx:xx:xx:xx:xx:xx
	* 	  this hint would be used to display data
	*/
	public String getDisplayHint() {
		return this.displayHint;
	}

	/**
	* Gets the numeric enumeration values for the
	* non-editable fields or data. Return null if no values are set.
	*/
	public int[] getEnumNumericValues() {
		// The stored array itself is returned, so changes the caller makes show up in this
		// descriptor.
		return this.numericValues;
	}
	/**
	* Gets the symbolic enumeration values for the 
	* non-editable fields or data. Return null if no values are set.
	*/
	public String[] getEnumSymbolicValues() {
		return this.symbolicValues;
	}

	public String getModelInfoKey() {
		// The key is the part of modelVar before the first dot, e.g. "ifEntry.ifSpeed" gives
		// "ifEntry". It is cached, so a later setModelVar does not change it. A modelVar that is
		// empty or only dots makes nextToken throw NoSuchElementException.
		if (modelInfoKey == null && modelVar != null) {
			StringTokenizer st = new StringTokenizer(modelVar, ".");
			modelInfoKey = st.nextToken();
		}
		return modelInfoKey;
	}


	/**
	 * Gets the model name for the field. 
	 * If set to null, then the calling / parent model-name must be used.
	 * In most cases the field refer to a paired model. 
	 */
	public String getModelName() {
		return this.modelName;
	}

	/**
	 * Gets the model variable for the field. 
	 * If set to null, then the special variable returned by 
	 * of getReadWrite and getReadOnly methods of JDMModel will be used.
	 */
	public String getModelVar() {
		return this.modelVar;
	}


	/**
	 * Returns the maximum value an editable data can have
	 */
	public long getRangeMax() {
		return this.rangeMax;
	}

	/**
	 * Returns the minimum value an editable data can have
	 */
	public long getRangeMin() {
		return this.rangeMin;
	}


	/**
	* Return the name of read-only widget class that will display the data.
	* Used in filed or table context
	*/
	public String getReadOnlyWidgetClass() {
		return this.roWidgetClass;
	}
	
	/**
	 * Return the name of read-write widget class that will display the data.
	 * Used in filed or table context
	 */
	public String getReadWriteWidgetClass() {
		return this.rwWidgetClass;
	}
	
	/**
	 * Gets the id of the table section item on which 
	 * this table field depends on. One field should 
	 * belong to only one table otherwise wrong result can be 
	 * expected while building a view.
	 */
	public String getTableAssociation() {
		return this.tableId;
	}	

	/**
	* Is the editable data has some range defined.
	* If true then min. and max. value is also defined
	*/
	public boolean hasRange() {
		return this.hasRange;
	}


	/**
	 * Tells whether data is a part of component.
	 * Used to makeout component context
	 */
	public boolean isComponentData() {
		// Component data means only that a component name has been set.
		if (compName == null)
		    return false;
		else
		    return true;
	}

	
	/**
 	 * Tells whether data is not a part of a table section item
	 */
	public boolean isScalarData() {
		// Scalar means no table association is set.
		if (tableId == null)
		    return true;
		else
		    return false;
	}	
	

	/** 
	 * Tells whether data is editable or not 
	 */
	public boolean isWritable() {
	    return writable;
	}

	/**
	 * Sets the component name on which the operation is to be performed
	 *
	 */
	public void setComponentName(String compName) {
		this.compName = compName;
	}

	/**
	 * set the default access for this component.
	 * The value can be of two types either "read-only" or "read-write"
	 */
	public void setDefaultAccess(String access) {
		this.defaultAccess = access;
	}

	/**
	 * set the default length for this component.
	 * The value would be length of the field.
	 * For Ex: "4"
	 */
	public void setDefaultLength(String length) {
		this.defaultLength = length;
	}

	/**
	 * Sets the description of the field.
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Set the Display Hint for the data if any.
	 * Ex: for MAC address the hint would be xx:xx:xx:xx:xx:xx
	 *     this hint would be used to display data
	 */
	public void setDisplayHint(String displayHint) {
		this.displayHint = displayHint;
	}


	/**
	 * To set the enumeration values (both numeric and symbolic) for the non-editable fields or
	 * data.
	 */
	public void setEnumValues(String[] symbolicValues, int[] numericValues){
		// Both arrays are kept by reference, and their lengths are not compared.
		this.symbolicValues = symbolicValues;
		this.numericValues = numericValues;
	}

	/**
	 * Sets the model name for the field.
	 * If set to null, then the calling / parent model-name must be used.
	 * In most cases the field refer to a paired model.
	 */
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	/**
	 * Sets the model variable for the field.
	 * If set to null, then the special variable returned by
	 * of getReadWrite and getReadOnly methods of JDMModel will be used.
	 */
	public void setModelVar(String modelVar) {
		this.modelVar = modelVar;
	}

	/**
	 * To set the range for the editable data
	 * @param min The min. value that data can have
	 * @param max The max. value that data can have
	 */
	public void setRange(long min, long max){
		// Once this is called, hasRange stays true, since no method in this class clears it.
		this.hasRange = true;
		this.rangeMin = min;
		this.rangeMax = max;
	}

	/**
	 * set the name of read-only widget class that will display the data.
	 * Used in filed or table context
	 * @param roWidgetClass The name of read only widget class to set.
	 */
	public void setReadOnlyWidgetClass(String roWidgetClass) {
		this.roWidgetClass = roWidgetClass;
	}

	/**
	 * Used in filed or table context
	 * @param rwWidgetClass The name of read-write widget class that will display the data.
	 */
	public void setReadWriteWidgetClass(String rwWidgetClass) {
		this.rwWidgetClass = rwWidgetClass;
	}

	/**
 	 * Sets the id of the table section item on which
 	 * this table field depends on. One field should
 	 * belong to only one table otherwise wrong result can be
 	 * expected while building a view.
 	 * @param tableId the id of table section.
	 */
	public void setTableAssociation(String tableId) {
		this.tableId = tableId;
	}	
	
	/**
	 * Set whether data is editable or not.
	 * @param writable boolean value to be set.
	 */
	public void setWritable(boolean writable) {
	    this.writable = writable;
	}

}
