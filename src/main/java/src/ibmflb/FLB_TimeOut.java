package src.ibmflb;

/***************************************************************************/
/* Updates the status and, when logged on, sends a heartbeat to the server */
/*  aproximately once every minute                                         */
/***************************************************************************/
public class FLB_TimeOut
        implements Runnable {

   private FLB_NVClient theAppl;

   public FLB_TimeOut(FLB_NVClient appl) {
      theAppl = appl;
   }

   public void run() {
      // Never ends. Status is updated first, then after a 60000 ms (one minute) pause a heartbeat
      // goes out only when logged on. An interrupt just cuts the pause short.
      while (true)
      {
         theAppl.updStatus();

         try
         {
            Thread.sleep(60000);
         }
         catch (InterruptedException ie)
         {
         }
         if (theAppl.loggedon)
         {
            theAppl.sendToServer(
                   (String) theAppl.FLBrb.handleGetObject("xxx"), 0,
                   18, null);
         }
      }
   }

}
