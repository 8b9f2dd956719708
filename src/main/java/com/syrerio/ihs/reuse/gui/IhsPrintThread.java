package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.util.Properties;

/**
 * Prints a component on a separate thread.
 */
public class IhsPrintThread extends Thread
{
   private static final String COPYRIGHT =
         "Licensed Materials-Property Example Vendor\n" +
                                                        "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";

   // Tracing
   private static final String CLASS_NAME = "IhsPrintThread";
   private static final String RASprintComponents = CLASS_NAME +
         ":printComponents()";

   /**
    * The component to be printed.
    */
   private Component component_;

   /**
    * The handle to the owner frame.
    */
   private Frame frame_;

   /**
    * True to print with printAll, false to print with print.
    */
   private boolean printall_;

   /**
    * Constructor to print the component with print.
    */
   public IhsPrintThread(Component component, Frame frame)
   {
      component_  = component;
      frame_   = frame;
      printall_   = false;
   }

   /**
    * Constructor to control printing this component or contained components.
    */
   public IhsPrintThread(Component component, Frame frame, boolean printall)
   {
      component_  = component;
      frame_   = frame;
      printall_   = printall;
   }

   /**
    * Print components with/without children.
    */
   private void printComponents(boolean printall)
   {
      boolean traceOn = IhsRAS.traceOn(512, 1);
      long time = traceOn ? IhsRAS.methodEntry(RASprintComponents) : 0;

      Toolkit tk = Toolkit.getDefaultToolkit();
      Properties prop = new Properties();

      if (tk != null)
      {
         String msg_jobName = component_.getName() + " print job";
         // getPrintJob shows the platform print dialog and returns null if the user cancels, in
         // which case nothing is printed. The job name is built from the component's name.
         PrintJob printjob = tk.getPrintJob(frame_, msg_jobName, prop);

         if (printjob != null)
         {
            Graphics    prtGraphic;

            prtGraphic = printjob.getGraphics();

            // Disposing the page graphics sends that page to the job. end() then finishes the job
            // even when no page graphics was obtained.
            if (prtGraphic != null)
            {
               // printAll prints the component together with all its subcomponents.
               if (printall)
               {
                  component_.printAll(prtGraphic);
               }
               else
               {
                  component_.print(prtGraphic);
               }

               // done
               prtGraphic.dispose();
            }

            // free the page and end
            printjob.end();
         }
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASprintComponents, time);
      }
   }

   /**
    * Runs the print job.
    */
   public void run()
   {
      // The print dialog blocks and the drawing runs on this thread, not the caller's.
      printComponents(printall_);
   }
}
