package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.ModelInfo;
import java.io.Serializable;

/**
 * Result of a create-row request: a code (0 done, 1..5 the steps that failed, 6 the class does
 * not allow create/delete) and the row as sent.
 */
public class CreateResponse implements Serializable {
	public int code;
	public ModelInfo info;

	public CreateResponse(int code, ModelInfo info) {
		this.code = code;
		this.info = info;
	}

	public int getCode() {
		return code;
	}

	public ModelInfo getInfo() {
		return info;
	}

	public String toString() {
		return "CreateResponse(" + code + ")";
	}
}
