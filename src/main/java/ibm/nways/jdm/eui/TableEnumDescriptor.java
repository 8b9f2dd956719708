package ibm.nways.jdm.eui;

/**
 * The values of an enumerated table column: numbers and the symbols (text keys) they stand for.
 */
public class TableEnumDescriptor {
	private String id;
	private int[] numericValues;
	private String[] symbolicValues;

	public TableEnumDescriptor(String id, int[] numericValues, String[] symbolicValues) {
		this.id = id;
		this.numericValues = numericValues;
		this.symbolicValues = symbolicValues;
	}

	public String getId() {
		return id;
	}

	public int[] getNumericValues() {
		return numericValues;
	}

	public String[] getSymbolicValues() {
		return symbolicValues;
	}
}
