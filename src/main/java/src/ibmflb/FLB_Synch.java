/*
 * A one-shot wait-and-post handshake: inProgress raises a flag, a thread calling checkWait then
 * blocks on this object's monitor until ecbPost stores a code and wakes it or the timeout passes,
 * and receives the posted code. When the flag is down at the time checkWait runs, it returns 0 at
 * once without waiting. Waiting and posting both synchronize on this instance, and wait releases
 * the monitor so ecbPost can enter.
 */
package src.ibmflb;

/***************************************************************************/
/*      Segment Name:   Source code for the generic sync mechanism         */
/*                                                                         */
/*                                                                         */
/***************************************************************************/
public class FLB_Synch {

   private int codeField = 0;
   private boolean inWait = false;
   private boolean flagField = false;
   private int retValue = 0;

   /***************************************************************************/
   /* Wait for code to be posted (using default timeout)                      */
   /***************************************************************************/
   public synchronized int checkWait() {
      // Default timeout of 5000 milliseconds.
      int l = 5000;
      return waitResults(l);
   }

   /***************************************************************************/
   /* Wait for code to be posted (using given timeout)                        */
   /***************************************************************************/
   public synchronized int checkWait(long l) {
      return waitResults(l);
   }

   /***************************************************************************/
   /* Wait for code to be posted (with timeout)                               */
   /***************************************************************************/
   private int waitResults(long l) {

      if (flagField)
      {
         try
         {
            inWait = true;

            // If time runs out with no post, codeField is still 0 and 0 is returned.
            this.wait(l);
            inWait = false;
            retValue = codeField;
            // Reset so a later wait does not return this code again.
            codeField = 0;

            return retValue;
         }
         catch (Exception e)
         {
            System.out.println("Timeout hit");
            inWait = false;

            // -100 is returned when wait throws, for example on interruption.
            return -100;
         }
      }
      else {


         // A post that arrived before this call already lowered the flag, so its code is not
         // returned here.
         return 0;
      }
   }

   /***************************************************************************/
   /* Mark synch in progress.                                                 */
   /***************************************************************************/
   public synchronized void inProgress() {
      flagField = true;
   }

   /***************************************************************************/
   /* Tells whether someone is waiting for completion                         */
   /***************************************************************************/
   public boolean isWaiting() {
      return inWait;
   }

   /***************************************************************************/
   /* Tells whether the synch is in progress                                  */
   /***************************************************************************/
   public boolean isinProgress() {
      return flagField;
   }

   /***************************************************************************/
   /* Post results of synch                                                   */
   /***************************************************************************/
   public synchronized void ecbPost(int i) {
      codeField = i;
      inWait = false;
      // Lowering the flag makes a checkWait that starts after this return 0 without waiting.
      flagField = false;
      this.notifyAll();
   }

}
