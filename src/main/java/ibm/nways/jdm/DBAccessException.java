package ibm.nways.jdm;

/**
 * The platform database (or the licence store) could not be read or written.
 */
public class DBAccessException extends Exception {

	public DBAccessException() {
		super();
	}

	public DBAccessException(String msg) {
		super(msg);
	}
}
