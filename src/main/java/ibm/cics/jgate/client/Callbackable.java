package ibm.cics.jgate.client;

/** Interface that any Request which can have a callback must implement */
public interface Callbackable extends Runnable {
	/** set the result of a call back.
	 * 
	 * @param aRequest The GatewayRequest holding the results of the call.
	 */
	public void setResults(GatewayRequest aRequest);
}
