package ibm.nways.jdm.modelgen;

import java.io.Serializable;

/**
 * Result of a delete-row request: a code (0 done, others the step that failed, 6 the class does
 * not allow create/delete).
 */
public class DeleteResponse implements Serializable {
	public int code;

	public DeleteResponse(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public String toString() {
		return "DeleteResponse(" + code + ")";
	}
}
