package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * Class to encapsulate command objects transferred between the client and server.
 *
 * Each command (or its responses) should be considered disposable
 * when (a) the command (& all its responses) has been completed normally
 * or (b) it has remained incomplete (no final response) for some number of hours
 * or minutes. This time interval is configurable.
 *
 */

public class IhsCommand extends IhsCommandResponse
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Tivoli Systems\n" +
      "5697-GEM\n" +
      "(c)Tivoli Systems 1997,2001\n" +
      "All rights reserved";

   private static final String CLASS_NAME = "IhsCommand";
   private static final String RASconstructor1 = CLASS_NAME + ":IhsCommand(<parms>)";
   private static final String RASconstructor2 = CLASS_NAME + ":IhsCommand()";

   // attributes
   protected static int    INCOMPLETE_COMMAND_HOURS = 0;
   /**
    * All start at 0, so until setIncompleteMinutesToHold is called, the buffer is 0 ms and any
    * incomplete command dated before now is disposable.
    */
   protected static int    INCOMPLETE_COMMAND_MINUTES = 0;
   protected static int    INCOMPLETE_MINUTES_TO_HOLD = 0;
   protected static long   INCOMPLETE_BUFFER_TIME = 0L;

   private int             numResponses_ = 0;


   /**
    * Runs with the zero defaults, so INCOMPLETE_BUFFER_TIME starts at 0.
    */
   static
   {
      calculateIncompleteBufferTime();
   }

   // methods

   public IhsCommand()
   {
      if (IhsRAS.traceOn(1024, 272))
         IhsRAS.methodEntryExit(RASconstructor2, toString());
   }

   public IhsCommand(int correlator, IhsDate date, String authToken, String command, boolean complete)
   {
      super(0, correlator, date, authToken, command, complete);

      if (IhsRAS.traceOn(1024, 16))
         IhsRAS.methodEntryExit(RASconstructor1, toString());
   }

   protected static void calculateIncompleteBufferTime() {
      // convert the minutes to hold into milliseconds
      INCOMPLETE_BUFFER_TIME = INCOMPLETE_MINUTES_TO_HOLD * 60L * 1000L;
   }

   public final int getNumResponses() {
      return numResponses_;
   }

   /**
    * Test to see if disposable.
    *
    * Overrides IhsCommandResponse.isDisposable so that a command without a final
    * response becomes disposable once it is older than the buffer time.
    */
   public final boolean isDisposable() {
      boolean disposable = false;

      // When the command is complete (it has a final response) the
      // superclass decides.

      if (isComplete()) {
         disposable = super.isDisposable();
      } else {
         // Get the current time
         IhsDate currentTime = new IhsDate();

         // Subtract the bufferTime from the current time
         IhsDate disposableDate = new IhsDate(currentTime.getTime().getTime() - INCOMPLETE_BUFFER_TIME);

         // Strictly earlier: a command dated exactly at the cutoff is kept.
         disposable = getDate().before(disposableDate);
      }

      return disposable;
   }

   /**
    * Only an IhsResponse with the same correlator matches. Null and other commands give false.
    */
   public final boolean isRelated(IhsCommandResponse commandResponse) {
      boolean isRelated = false;

      if (commandResponse != null) {
         isRelated = commandResponse instanceof IhsResponse
            && getCorrelator() == commandResponse.getCorrelator();
      }

      return isRelated;
   }

   /**
    * Defers to deserialize method of object to be read
    */
   public void readObject(IhsObjInputStream in)
   throws
      IhsCouldNotDeserializeEx,
      IOException
   {
      // Superclass fields come first and the count last. writeObject uses the same order, and the
      // two must stay in step.
      super.readObject(in);

      numResponses_ = in.readInt();
   }

   public static void setIncompleteMinutesToHold(int hours, int minutes) {
      // The buffer is recalculated only when hours or minutes change. For example, 2 hours and 30
      // minutes gives 150 minutes.
      if (IhsCommand.INCOMPLETE_COMMAND_HOURS != hours
            || IhsCommand.INCOMPLETE_COMMAND_MINUTES != minutes) {
         IhsCommand.INCOMPLETE_COMMAND_HOURS = hours;
         IhsCommand.INCOMPLETE_COMMAND_MINUTES = minutes;
         IhsCommand.INCOMPLETE_MINUTES_TO_HOLD = hours * 60 + minutes;
         IhsCommand.calculateIncompleteBufferTime();
      }
   }

   /**
    * Pre-increment returns the new count, so the first call returns 1.
    */
   public final int updateNumResponses()
   {
      return ++numResponses_;
   }

   /**
    * Defers to serialize method of object to be written
    */
   public final void writeObject(IhsObjOutputStream out)
   throws
      IhsCouldNotSerializeEx,
      IOException
   {
      super.writeObject(out);

      out.writeInt(numResponses_);
   }
}
