package ibm.nways.jdm;

import java.io.Serializable;

/**
 * The value of one field of an object in the platform database, as text, with the field's name.
 */
public class OvDBFieldValue implements Serializable {

	private String fieldName;
	private String value;

	public OvDBFieldValue(String fieldName, String value) {
		this.fieldName = fieldName;
		this.value = value;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getValue() {
		return value;
	}

	public String toString() {
		return fieldName + "=" + value;
	}
}
