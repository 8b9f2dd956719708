package src.ibmflb;

/**
 * Implemented by whatever ends the application with the given return code.
 */
public interface FLB_IExitHandler
{
    /**
     * Exit the application.
     * @param returnCode Application exit code
     **/
    public void exit(int returnCode);

}
