/*
 * Hosts a service-point command line as an application adapter: the constructor builds the dialog,
 * registers HandleSend for the dialog's send events, loads the per-user settings holding the
 * command history, and registers a shutdown observer when none is registered. appCode lays out and
 * shows the dialog. When the dialog fires a send, HandleSend writes the typed command into the
 * command parameters and sends them to the exit without waiting for a reply. ResponseHandler then
 * posts a local three-entry note to the command response area, or shows any exception over the
 * dialog. The history and settings are static, so every instance in the client shares them until
 * shutdown clears them.
 */
package com.syrerio.ihs.nmc.cmd;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.help.IhsCommandLineDlgHelp;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.viewframe.IhsCommand;
import com.syrerio.ihs.client.viewframe.IhsCommandResponse;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseList;
import com.syrerio.ihs.client.viewframe.IhsResponse;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.extern.cmd.IhsJAACR_AResponse;
import com.syrerio.ihs.extern.cmd.IhsJAACR_Requester;
import com.syrerio.ihs.extern.cmd.IhsJavaApplicationAdapter;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

public class IhsServicePointCmdLine extends IhsJavaApplicationAdapter
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Example Software Corp\n" +
      "5697-GEM\n" +
      "(c)Example Software Corp 1997,2001\n" +
      "All rights reserved";

   private static final String CLASS_NAME = "IhsServicePointCmdLine";
   private static final String RASIhsServicePointCmdLine = CLASS_NAME + ":IhsServicePointCmdLine()";
   private static final String RASrun = CLASS_NAME + ":appCode";
   private static final String RASclose = CLASS_NAME + ":close";
   private static final String RASsend = CLASS_NAME + ":actionPerformed()";
   private static final String RASsaveProperties = CLASS_NAME + ":saveProperties";
   private static final String RASclearHistory = CLASS_NAME + ":clearHistory";

   /**
    * Capacity of the shared history; the dialog also sizes its entry panel from it through
    * getCommandHistoryCount.
    */
   private final static int MAX_COMMANDS = 10;

   private static final String PROP_EXTENSION = new String(".properties");
   private static final String PROP_SUFFIX = new String("sp");
   // this is the registered name of the external exit procedure
   private static final String EXIT_NAME = new String("IHSDNATV");
   private static final String PROP_HEADER = new String("Service Point Command Line");
   private static final String COMMAND_HISTORY_PREFIX = new String("spCmd.");
   /**
    * Static, so every command line window in this client reads and adds to one history of at most
    * MAX_COMMANDS entries.
    */
   private static IhsItemHistory commandHistory_ = new IhsItemHistory(MAX_COMMANDS, COMMAND_HISTORY_PREFIX);

   private IhsServicePointCmdLineDlg dialogObject_;

   /**
    * Null until loadOperatorSettings reads the user's file; clearOperatorSettings sets it back to
    * null so the next constructor reloads it.
    */
   private static IhsDemoProperties opSettings_ = (IhsDemoProperties) null;

   /**
    * Static guard: while it is non-null, new instances skip registering another shutdown observer.
    */
   private static Observer signoffObserver_ = null;

   public IhsServicePointCmdLine()
   {
      boolean trace = IhsRAS.traceOn(1, 16);
      long rasToken = 0L;
      if (trace)
         rasToken = IhsRAS.methodEntry(RASIhsServicePointCmdLine);
      // The dialog must exist before registerAsListener can be called on it.
      dialogObject_ = new IhsServicePointCmdLineDlg(this);
      dialogObject_.registerAsListener(new HandleSend());
      // Runs before the observer is added, so the history is already loaded when the dialog is
      // first built.
      loadOperatorSettings();
      if (signoffObserver_ == (Observer) null)
      {
         signoffObserver_ = new Observer()
            {   // handle signoff
               public final void update(Observable observedObject, Object notifiedObject)
               {
                  if (notifiedObject instanceof IhsShutdownUpdate)
                  {
                     // save the operator settings
                     saveProperties();
                     clearHistory();

                     // Reset after shutdown so the next instance constructed registers a fresh
                     // observer.
                     signoffObserver_ = (Observer) null;
                  }
               }
            };

         IhsClient.getEUClient().addObserver(signoffObserver_);
      }

      if (trace)
         IhsRAS.methodExit(RASIhsServicePointCmdLine, rasToken, commandHistory_.toString());
   }

   public Object appCode()
   {
      boolean trace = IhsRAS.traceOn(1, 2);
      long rasToken = 0L;
      if (trace)
         rasToken = IhsRAS.methodEntry(RASrun, super.toString());
      // buildPanel must run before show because it creates the entry panel and fills it from the
      // shared history.
      dialogObject_.buildPanel();
      dialogObject_.show();
      if (trace)
         IhsRAS.methodExit(RASrun, rasToken);
      return dialogObject_;
   }

   /**
    * Empties the shared history and drops the loaded settings; a later constructor then rereads
    * the user's file.
    */
   public static void clearHistory()
   {
      commandHistory_.clearHistory();
      clearOperatorSettings();
   }

   private static final void clearOperatorSettings()
   {
      opSettings_ = (IhsDemoProperties) null;
   }

   public void close()
   {
      boolean trace = IhsRAS.traceOn(1, 4);
      long rasToken = 0L;
      if (trace)
         rasToken = IhsRAS.methodEntry(RASclose);
      // Settings are written before appCodeComplete, so the latest command history is kept.
      saveProperties();
      appCodeComplete();
      if (trace)
         IhsRAS.methodExit(RASclose, rasToken);
   }

   /**
    * Returns the history capacity, not the number of stored commands.
    */
   public final int getCommandHistoryCount()
   {
      return commandHistory_.getCapacity();
   }

   public final IhsItemHistory getCommandHistoryObject()
   {
      return commandHistory_;
   }

   public final String getExitName()
   {
      return EXIT_NAME;
   }

   public final String getHelpKey()
   {
      return IhsCommandLineDlgHelp.ServicePointCommandLineHelp;
   }

   /**
    * Returns an empty string when the command is not resource dependent; otherwise only the first
    * resource's "name" is used, so with two resources the second is ignored.
    */
   public final String getResourceName()
   {
      String resourceName = new String();
      if (IhsCmdParametersUtil.isResourceDependent(getCmdParameters()))
      {
         Enumeration resEnum = IhsCmdParametersUtil.getResourceEnumeration(getCmdParameters());
         resourceName = ((IhsResInfo)resEnum.nextElement()).getString("name");
      }
      return resourceName;
   }

   private final void loadOperatorSettings()
   {
      if (opSettings_ == (IhsDemoProperties) null)
      {	
         // The file name is the user name plus "sp" plus ".properties", e.g. user "op1" gives
         // "op1sp.properties".
         String fname = IhsClient.getEUClient().getUserName() + PROP_SUFFIX + PROP_EXTENSION;
         opSettings_ = new IhsDemoProperties(fname);
         // Any load failure is silently ignored; opSettings_ stays set, so a later save still
         // writes to this file name.
         try
         {
            opSettings_.load();
            commandHistory_.loadHistory(opSettings_);
         } catch (Exception e)
         {
         }
      }
   }

   public final void saveProperties()
   {
      // Relies on loadOperatorSettings having set opSettings_; the history is copied into the
      // settings before they are saved.
      commandHistory_.saveHistory(opSettings_);
      try
      {
         opSettings_.save(PROP_HEADER);
      } catch (Exception e)
      {
         // A failed save is only logged through RAS; no message is shown to the user.
         IhsRAS.error(RASsaveProperties, IhsMessageBox.getMessageForEx(e, RASsaveProperties));
      }
   }

   /**
    * Called through the dialog's send manager when process fires SEND_SELECTED, after a non-empty
    * command has been checked.
    */
   class HandleSend implements ActionListener
   {
      public void actionPerformed(ActionEvent evt)
      {

         boolean trace = IhsRAS.traceOn(1, 2);
         long rasToken = 0L;
         if (trace)
            rasToken = IhsRAS.methodEntry(CLASS_NAME + ":actionPerformed()");

         evt.getActionCommand();
         String command = dialogObject_.getCommand();
         IhsCmdParameters cmdParameters = getCmdParameters();
         // The command text goes into the parameters under "command"; the exit reads it from
         // there.
         IhsCmdParametersUtil.setStringValue(cmdParameters, "command", command);
         // The numeric "type" is set only when the command targets resources.
         if (IhsCmdParametersUtil.isResourceDependent(cmdParameters))
            IhsCmdParametersUtil.setNumericValue(cmdParameters, "type", 1);
         ResponseHandler handler = new ResponseHandler(IhsServicePointCmdLine.this);
         // Sent without waiting for a reply, so the handler's handleResponse is not expected to
         // run; generateLocalResponse and handleException carry the results.
         IhsJAACR_Requester.sendNoResponse(getExitName(), cmdParameters, handler);
         if (trace)
            IhsRAS.methodExit(CLASS_NAME + ":actionPerformed()", rasToken);
      }
   }

   /**
    * Static nested class holding an explicit owner reference, which handleException uses to parent
    * its message box on the dialog.
    */
   static class ResponseHandler extends IhsJAACR_AResponse
   {
      private final IhsServicePointCmdLine commandLine;

      ResponseHandler(IhsServicePointCmdLine instance)
      {
         commandLine = instance;
      }

      public void handleResponse(IhsCmdParameters cmdParameters)
      {
         // not expected to be called since the command is sent without a response
      }

      public IhsCmdParameters generateLocalResponse(IhsCmdParameters cmdParameters)
      {
         // One correlator is shared by all three entries so the response area groups them
         // together.
         int groupID = IhsCommandResponse.getClientCorrelator();
         IhsCommandResponseList list = new IhsCommandResponseList();

         IhsClient client = IhsClient.getEUClient();
         IhsBaseInfo baseInfo = IhsCmdParametersUtil.getBaseInfo(cmdParameters);                  

         list.add(
            new IhsCommand(
               groupID,
               new IhsDate(),
               client.getUserName(),
               "Command '" + baseInfo.getString("menuText") + "' is scheduled to be run.\n  Command string: " + baseInfo.getString("command"),
               false));
         list.add(
            new IhsResponse(
               groupID,
               new IhsDate(),
               client.getUserName(),
               "Driving command exit " + baseInfo.getString("exitName"),
               false));

         list.add(
            new IhsResponse(
               groupID,
               new IhsDate(),
               client.getUserName(),
               "Response(s) are not available...",
               true));

         // The grouped entries are added to the shared response area, and the parameters are
         // returned unchanged.
         IhsCommandResponseArea.getCommandResponseArea().add(list);
         return cmdParameters;
      }

      /**
       * Shows the exception in a message box over the owner's dialog, using the send method's RAS
       * name.
       */
      public void handleException(Exception e)
      {
         IhsMessageBox.exOkMessage(
            commandLine.dialogObject_,
            e,
            CLASS_NAME + ":actionPerformed()",
            true);
      }
   }
}
