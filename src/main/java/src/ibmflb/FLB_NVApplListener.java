/*
 * Callback that tells a listener an FLB_NVApplInterface application is closing.
 */
package src.ibmflb;

public interface FLB_NVApplListener	
{
	public void applClosing(FLB_NVApplInterface nvappli_);
}
