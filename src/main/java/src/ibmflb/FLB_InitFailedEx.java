/*
 * Checked exception for a failed initialization, with an optional reason.
 */
package src.ibmflb;

public class FLB_InitFailedEx extends Exception
{
    public FLB_InitFailedEx()
    {
        super();
    } 

    public FLB_InitFailedEx(String reason)
    {
        super(reason);
    }

}    // End FLB_InitFailedEx
