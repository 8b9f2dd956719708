/*
 * Collects console output bytes. On each flush it echoes them with a timestamp to standard error
 * and, once the command/response area exists, adds them to it as a message; it then empties the
 * buffer.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.ByteArrayOutputStream;

public class IhsConsoleOutputStream extends ByteArrayOutputStream
{
   private static final String COPYRIGHT = com.syrerio.ihs.client.IhsCopyRight.COPYRIGHT;

   private static final String CLASS_NAME = "IhsConsoleOutputStream";

   public IhsConsoleOutputStream ()
   {
      super(1000);
   }

   public void flush ()
   {
      if (IhsRAS.traceOn(1024, 32))
      {
         StringBuffer msgBuf = new StringBuffer(100);
         msgBuf.append(CLASS_NAME).append( "[ size=" ).append( size() ).append("]");
         System.out.println(new String(msgBuf));
      }
      System.err.println (IhsRAS.now()+ " " + toString());

      if (IhsCommandResponseArea.hasBeenCreated())
      {
         // Strip trailing control characters such as line ends
         while (count>1 && (buf[count-1] & 0xff) < 0x20)
            count--;

         // Trailing bytes below 0x20 are trimmed first, keeping at least one; for example "done"
         // followed by CR and LF has count 6 and becomes "done" with count 4.
         IhsMessage msg = new IhsMessage(toString());

         console_.add(msg);
      }

      reset();
   }

   private IhsCommandResponseArea console_ = IhsCommandResponseArea.getCommandResponseArea();
}
