/*
 * Contract for an application started on an ECL session, with shutdown and closing listeners.
 */
package src.ibmflb;

import com.ibm.eNetwork.ECL.ECLSession;

public interface FLB_NVApplInterface	
{
	public void init(ECLSession theSession_);
	public void closeDown();
	public void addListener(FLB_NVApplListener al);
	public void removeListener(FLB_NVApplListener al);

}
