package src.ibmflb;

/***************************************************************************/
/*  The default implementation of the Exit Handler.                        */
/*  Exits the application by terminating the JVM.                         */
/*                                                                         */
/***************************************************************************/


public class FLB_System

        implements FLB_IExitHandler {


   /**
    * Ends the JVM with status n; this call does not return.
    */
   public void exit(int n) {
      System.exit(n);
   }

}
