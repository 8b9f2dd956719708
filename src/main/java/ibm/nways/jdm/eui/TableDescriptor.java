package ibm.nways.jdm.eui;

/**
 * A generated table: the model INFO it reads (modelName), the items of a row, the index items,
 * the enumerated columns and, optionally, a ready-made Table to use.
 */
public class TableDescriptor {
	private String modelName;
	private String[] tableModelInfoKeys;
	private String[] tableIndexKeys;
	private TableEnumDescriptor[] enumDescriptors;
	private Table tableInstance;

	public TableDescriptor(String modelName, String[] tableModelInfoKeys, String[] tableIndexKeys,
			TableEnumDescriptor[] enumDescriptors) {
		this.modelName = modelName;
		this.tableModelInfoKeys = tableModelInfoKeys;
		this.tableIndexKeys = tableIndexKeys;
		this.enumDescriptors = enumDescriptors;
	}

	public String getModelName() {
		return modelName;
	}

	public String[] getTableModelInfoKeys() {
		return tableModelInfoKeys;
	}

	public String[] getTableIndexKeys() {
		return tableIndexKeys;
	}

	public TableEnumDescriptor[] getEnumDescriptors() {
		return enumDescriptors;
	}

	public Table getTableInstance() {
		return tableInstance;
	}

	public void setTableInstance(Table table) {
		tableInstance = table;
	}
}
