package ibm.nways.jdm.common;

/**
 * An object that holds resources until dispose() is called.
 */
public interface Disposable {

	public void dispose();
}
