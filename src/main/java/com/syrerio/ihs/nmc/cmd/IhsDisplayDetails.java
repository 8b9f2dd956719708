/*
 * Shows a details panel for each resource selected for a command. appCode refuses
 * resource-independent commands with a message box, then passes each resource to processCommands.
 * processCommands takes the resource's id, command and the arguments after the command's first
 * space, skips the lookup for two sentinel ids, and asks IhsCommandInvokerRODM to resolve the id
 * and arguments into properties. A non-empty result becomes a panel titled with the resource name.
 */
package com.syrerio.ihs.nmc.cmd;

import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.extern.cmd.IhsJavaApplicationAdapter;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Properties;

public class IhsDisplayDetails extends IhsJavaApplicationAdapter
{
   private static final String CLASS_NAME = "IhsDisplayDetails";
   private static final String RAScon = CLASS_NAME + ":" + "IhsDisplayDetails";

   public static final String RODM_VARIABLE_PREFIX= "RODM.";

   private static final String RASrun = CLASS_NAME + ":" + "appCode";


/**
 * Constructor.
 */
public IhsDisplayDetails()
{
   if(IhsRAS.traceOn(1, 16))
   {
      IhsRAS.methodEntryExit(RAScon, toString());
   }

}


/**
 * Show the details panel for each selected resource.
 */
public Object appCode()
{

   boolean trace = IhsRAS.traceOn(1, 2);
   long methodStart = 0;

   if(trace)
   {
      methodStart = IhsRAS.methodEntry(RASrun, super.toString());
   }


   try
   {

         IhsCmdParameters cmdParms = getCmdParameters();
         if (IhsCmdParametersUtil.isResourceIndependent(cmdParms)) {
            // We can't deal with resource independent commands.  Tell the user
            // and return
            IhsMessageBoxData mbd = new IhsMessageBoxData();
            mbd.setText(IhsMB.get().getNLSText("MIBNoResourceIndep"));
            IhsMessageBox.okMessage(mbd);

            return null;
         }

         // processCommands catches its own exceptions, so a failure on one resource does not stop
         // the rest; the outer catch only sees failures from getting the parameters or the
         // enumeration.
         for (Enumeration e = IhsCmdParametersUtil.getResourceEnumeration(cmdParms); e.hasMoreElements(); )
         {
            processCommands((IhsBaseInfo)e.nextElement());

         }
   }
   catch (Exception e)
   {
         System.out.println("Exception " + e);
         e.printStackTrace();
   }

   if(trace)
   {
      IhsRAS.methodExit(RASrun, methodStart);
   }

   // Both exits return null; results reach the user only through panels and message boxes.
   return null;
}
   private final void processCommands(IhsBaseInfo ibi)
   {

      // A new panel object is made for every resource, though buildPanel is called on it only when
      // the lookup returns data.
      IhsDisplayDetailsPanel d = new IhsDisplayDetailsPanel();

      try
      {

         String rodmid = ibi.getString("rodmId").trim();
         String cmd = ibi.getString("command");
         // A command with no space has no arguments, so cmdargs is left empty.
         String cmdargs = cmd.indexOf(" ") < 0 ? "" : cmd.substring(cmd.indexOf(" ")).trim();
         String title = ibi.getString("name");

         addLine(rodmid);
         addLine(cmd);
         addLine(cmdargs);

         // For either of these two ids no lookup is made; the user gets a message naming the
         // resource and processing of it ends.
         if (rodmid.equals("0000000000000000") || rodmid.equals("-?-")) {

            IhsMessageBoxData mbd = new IhsMessageBoxData();
            mbd.setText(IhsMB.get().getNLSText("MIBNoRODMID", ibi.getString("name")));
            IhsMessageBox.okMessage(mbd);
            return;
         }
         
         // For a command "show  a b", cmdargs is "a b": the text after the first space, trimmed.
         Properties p = (new IhsCommandInvokerRODM()).resolveAtRODM(
                                                   getCmdParameters(), rodmid, cmdargs);


        // A null or empty result builds no panel and shows no message, so that resource ends
        // silently.
        if (p!=null && !p.isEmpty()) {
            addLine("Got RODM Response");
           for (Enumeration e = p.propertyNames(); e.hasMoreElements(); ) {
                  String o = (String)(e.nextElement());
                  addLine(o + " -- " + p.getProperty(o));
            }

           d.buildPanel(title, p);

        }

         addLine("Done");


      }

      catch(Exception e)
      {
         addLine("Humm. Caught exception");
         e.printStackTrace(System.err);
      }
   }

   private final void addLine(String s)
   {
   }

}
