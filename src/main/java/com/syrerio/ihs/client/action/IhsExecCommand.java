/*
 * IhsExecCommand takes a command string from resource or command info, turns it into an argument
 * array, and then runs it. For RESPONSE and NORESPONSE it starts the command as an external
 * process through IhsExecCommandMonitorProcess. For HTML it opens the command text in the client
 * help viewer and adds an entry for it to the command response area. Callers construct it, call
 * setInitialValues with the command parameters to fill commandArray_, actionType_ and actualCmd_,
 * and then call run. It registers as an observer of the shared Java application manager and
 * removes itself after run or on shutdown. A static shutdown flag set in update is also read by
 * the monitor class.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.viewframe.IhsCommand;
import com.syrerio.ihs.client.viewframe.IhsCommandResponse;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Execute Command object
 * 
 */
public class IhsExecCommand implements IhsIJavaApplication
{
   /** copyright */
   private static final String COPYRIGHT = "Licensed Materials-Property Example Systems\n5697-GEM\n(c)Example Systems 1997,2001\nAll rights reserved";
   /** Name of class */
   private static final String CLASS_NAME = "IhsExecCommand";

   /** response action */
   public static final String RESPONSE_ACTION = "RESPONSE";
   /** no response */
   public static final String NO_RESPONSE_ACTION = "NORESPONSE";
   /** html action */
   public static final String HTML_ACTION = "HTML";

   /**
    * Trace strings
    */
   private static final String RASconstructor =
      "IhsExecCommand:IhsExecCommand()";
   /**
    * Trace strings
    */
   private static final String RASrun = "IhsExecCommand:run()";
   /**
    * Trace strings
    */
   private static final String RASupdate =
      "IhsExecCommand:update( object, arg ) ";
   /**
    * Trace strings
    */
   private static final String RASsetInitialValues1 =
      "IhsExecCommand:setInitialValues( IhsAAction,"
         + "IhsAJavaApplInitialData"
         + "IhsResourceList )";
   /**
    * Trace strings
    */
   private static final String RASsetInitialValues =
      "IhsExecCommand:setInitialValues( IhsAJavaAppInitialData,IhsCmdParam )";
   /**
    * Trace strings
    */
   private static final String RASparseCommand = "IhsExecCommand:parseCommand(cmd)";
   /**
    * Trace strings
    */
   private static final String RASexecuteCommand =
      "IhsExecCommand:executeCommand(cmd)";
   /**
    * Trace strings
    */
   private static final String RASshutdown = "IhsExecCommand:shutdown()";
   /**
    * Trace strings
    */
   private static final String RASremoveAppFromJavaAppMgr =
      "IhsExecCommand:removeAppFromJavaAppMgr()";
   /**
    * QUOTE_MARK = "\""
    */
   private static final String QUOTE_MARK = "\""; // &&TODO - move constants
   // together

   private String[] commandArray_ = null;
   /**
    * Stays NORESPONSE unless parseCommand finds one of the three action keywords as the first
    * token, so a command without a keyword runs without its output being posted.
    */
   private String actionType_ = NO_RESPONSE_ACTION;
   /**
    * Command text with any action keyword stripped; it is the display text in the response area
    * and in the error message, and the help target for HTML.
    */
   private String actualCmd_ = null;
   /**
    * Only written by setThread and returned by getThread; nothing else in this class reads it.
    */
   private Thread aThread_;
   /**
    * Child process created by Runtime.exec method
    */
   private Process process_ = null;
   /**
    * Set only when the resource info list is empty or the command is "-?-"; run treats a null
    * cmdInfo_ together with a null resInfo_ as nothing to execute.
    */
   private IhsCmdInfo cmdInfo_ = null;
   /**
    * First element of the resource info list, if the list is non-empty.
    */
   private IhsResInfo resInfo_ = null;
   private IhsJavaApplicationManager javaManager_ = null;

   /**
    * Static, so one shutdown notification affects every instance; once true it is never reset, and
    * the monitor process checks it before adding entries to the response area.
    */
   private static boolean inShutdownMode_ = false;

   /**
    * Constructor for a executing command process
    */
   public IhsExecCommand()
   {
      boolean traceOn = IhsRAS.traceOn(1, 2);
      long traceStart = (traceOn ? IhsRAS.methodEntry(RASconstructor, CLASS_NAME) : 0);

      // Registering as an observer is what lets update receive shutdown notifications;
      // removeAppFromJavaAppMgr undoes this with deleteObserver.
      javaManager_ = IhsJavaApplicationManager.getJavaAppManager();
      getJavaAppManager().addObserver(this);

      if (traceOn)
      {
         IhsRAS.methodExit(RASconstructor, traceStart, CLASS_NAME);
      }
   }

   /**
    * This method executes the command
    */
   public void executeCommand(String[] cmd)
   {
      boolean traceOn = IhsRAS.traceOn(1, 2);
      // Trace level 32 gates the dump of each argument before execution.
      boolean traceVal = IhsRAS.traceOn(1, 32);
      int i = 0;
      long traceStart = (traceOn ? IhsRAS.methodEntry(RASexecuteCommand) : 0);

      if (traceVal)
      {
         System.out.println(" We shall execute the following command ");

         for (i = 0; i < cmd.length; i++)
         {
            System.out.println("cmd[" + i + "] :- " + cmd[i]);
         }

         System.out.println();
      }

      try
      {
         // actualCmd_ is only shown in the response area, while cmd is the array handed to
         // Runtime.exec. For RESPONSE this call blocks until the process and its reader threads
         // finish, and run holds this object's lock throughout.
         IhsExecCommandMonitorProcess
            .executeCommand(actualCmd_, cmd, actionType_);
      }
      catch (Exception e)
      {
         Thread.currentThread().dumpStack();

         System.out.println(" Exception is " + e.toString());

         // Any failure, including a process that cannot be started, ends in a modal OK box naming
         // the command; nothing is rethrown, so run still deregisters afterwards.
         IhsMessageBoxData msgBoxData = new IhsMessageBoxData();
         msgBoxData.setText(
            IhsMB.get().getText("EXEC_CMD_Cannot", actualCmd_)).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
            IhsMBHelp.EXEC_CMD_Cannot).setMethod(RASexecuteCommand);

         IhsMessageBox.okMessage(msgBoxData);
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASexecuteCommand, traceStart);
      }
   }

   /**
    * @return cmdInfo_ - command info object
    */
   public IhsCmdInfo getCmdInfo()
   {
      return cmdInfo_;
   }

   /**
    * @return javaManager_ - javaApplicationManager object
    */
   public IhsJavaApplicationManager getJavaAppManager()
   {
      return javaManager_;
   }

   /**
    * @return resInfo_ - resource info object
    */
   public IhsResInfo getResInfo()
   {
      return resInfo_;
   }

   /**
    * @return aThread_ - the thread set by setThread
    */
   public Thread getThread()
   {
      return aThread_;
   }

   /**
    * handle notify
    */
   public void handleNotify(java.lang.Object notification)
   {
   }

   /**
    * @return boolean - inShutdownMode_ shutdown flag
    */
   public static boolean inShutdownMode()
   {
      return inShutdownMode_;
   }

   /**
    * Parses the command that is being passed in the command line. If the
    * action type is specified, it is extracted. If quotes are used around
    * arguments, they are removed before calling.
    */
   public String[] parseCommand(String command)
   {
      boolean traceOn = IhsRAS.traceOn(1, 2);
      boolean traceVal = IhsRAS.traceOn(1, 32);
      long traceStart =
         (traceOn ? IhsRAS.methodEntry(RASparseCommand, command) : 0);

      if (traceVal)
      {
         System.out
            .println(" After removing the class name, the command is: " + command);
      }

      // Splits on whitespace; a blank command makes the first nextToken throw, so callers must
      // pass at least one token.
      StringTokenizer tokenizer = new StringTokenizer(command);
      String Token = null;
      String firstToken = tokenizer.nextToken();

      if (traceVal)
      {
         System.out.println(" Action type as extracted: " + firstToken);
      }

      // Keyword matching is exact and case-sensitive, so "response" is treated as part of the
      // command.
      if (firstToken.equals(RESPONSE_ACTION)
         || firstToken.equals(NO_RESPONSE_ACTION)
         || firstToken.equals(HTML_ACTION))
      {
         actionType_ = firstToken;

         if (traceVal)
         {
            System.out.println(" Action type: " + firstToken);
         }

         // The first occurrence of the first token is its own position, and +1 skips exactly one
         // separator. Example: "RESPONSE ls -l" gives index 0, substring(9) and "ls -l". The
         // keyword must be followed by at least one character or substring throws.
         int index = command.indexOf(firstToken);
         actualCmd_ =
            command.substring(index + firstToken.length() + 1, command.length());
      }
      else
      {
         actualCmd_ = command;
      }

      if (traceVal)
      {
         System.out.println(" Actual command: " + actualCmd_);
      }

      // Collects arguments in order; quoted groups are rejoined into one element before being
      // added.
      Vector vector = new Vector();
      StringTokenizer tokenizerArguments = new StringTokenizer(actualCmd_);
      Token = null;

      int noOfElements = 0;

      while (tokenizerArguments.hasMoreElements())
      {
         String Token1 = tokenizerArguments.nextToken();

         //------------------------------------------
         // Check if the token has " prefix
         //------------------------------------------
         if (Token1.startsWith(QUOTE_MARK))
         {
            String token2 = null;
            // Tokens are appended with a single space until one ends with a quote, and then the
            // first and last characters are dropped. Example: cp "my file" x yields the tokens "my
            // and file", which rejoin as "my file" and strip to my file. Runs of spaces inside
            // quotes collapse to one space.
            String concatToken = Token1;

            // The length > 1 test keeps a lone quote token from counting as already closed. A
            // single token like "abc" skips the loop, and an unclosed quote consumes the rest of
            // the input.
            while (!(concatToken.length() > 1 && concatToken.endsWith(QUOTE_MARK))
               && tokenizerArguments.hasMoreElements())
            {
               token2 = tokenizerArguments.nextToken();
               concatToken += " " + token2;

               if (traceVal)
               {
                  System.out.println("    Token2 = " + token2);
               }
               // has token got suffix " ?
               if (token2.endsWith(QUOTE_MARK))
               {
                  break;
               }
            }

            // remove prefix and suffix of " to the string
            Token1 =
               concatToken.substring(1, concatToken.length() - 1);

         }

         if (traceVal)
         {
            System.out.println(" Token = " + Token1);
         }

         vector.addElement(Token1);
         ++noOfElements;

      }

      // noOfElements equals the Vector size, so the copy loop below fills every slot in the
      // original order.
      String[] stringArray = new String[noOfElements];
      int indx = 0;

      Enumeration enumeration = vector.elements();
      // Counter to add the elements to the String array.
      int counter = 0;

      while (enumeration.hasMoreElements())
      {
         Token = (String) enumeration.nextElement();

         // Add the token to the String array.
         stringArray[counter++] = Token;
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASparseCommand, traceStart);
      }

      return stringArray;
   }

   /**
    * Called both at the end of run and from shutdown, so the manager drops this application
    * whichever ends first.
    */
   private void removeAppFromJavaAppMgr()
   {
      boolean traceOn =
         IhsRAS.traceOn(1, 4);
      long traceStart = (traceOn ? IhsRAS.methodEntry(RASremoveAppFromJavaAppMgr) : 0);

      getJavaAppManager().removeJavaApplication(this);
      getJavaAppManager().deleteObserver(this);

      if (traceOn)
      {
         IhsRAS.methodExit(RASremoveAppFromJavaAppMgr, traceStart);
      }
   }

   /**
    * Implements the the java.lang.Runnable.run interface.
    */
   public synchronized void run()
   {
      boolean traceOn = IhsRAS.traceOn(1, 2);
      long traceStart = (traceOn ? IhsRAS.methodEntry(RASrun, CLASS_NAME) : 0);

      // Both infos are null when setInitialValues with command parameters was never called, and
      // the user then gets an empty dialog instead of an execution.
      if (getCmdInfo() == null && getResInfo() == null)
      {
         IhsCommonMB.emptyDialog(IhsMessageBox.getDefaultFrame(),
            "Execute Command");
      }
      else if (actionType_.equals(NO_RESPONSE_ACTION)
         || actionType_.equals(RESPONSE_ACTION))
      {
         // commandArray_ comes from parseCommand via setInitialValues, and actionType_ was set by
         // the same parse.
         executeCommand(commandArray_);
      }
      else if (actionType_.equals(HTML_ACTION))
      {
         // actualCmd_ is passed to the help viewer as its target; the entry added below records
         // the request in the response area with a fresh client correlator.
         IhsClient.getEUClient().getHelp().showHelp(actualCmd_);

         // Passes true as the last argument, as the monitor does for NORESPONSE commands, because
         // no response lines will follow.
         IhsCommand command = new IhsCommand(
            IhsCommandResponse.getClientCorrelator(), new IhsDate(), "",
            actualCmd_, true);

         IhsCommandResponseArea.getCommandResponseArea().add(command);
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASrun, traceStart, CLASS_NAME);
      }

      // Runs after every branch, so each instance executes once and then leaves the manager.
      removeAppFromJavaAppMgr();
   }

   /**
    * Set initial values for IhsAAction.
    */
   public void setInitialValues(IhsAAction action,
      IhsAJavaApplInitialData initialDataStr, IhsResourceList resObjListStr)
   {
      // Sets no fields; it only traces entry and exit, so run depends on the overload that takes
      // command parameters.
      boolean traceOn = IhsRAS.traceOn(1, 2);
      long traceStart =
         (traceOn
            ? IhsRAS.methodEntry(
               RASsetInitialValues1,
               IhsRAS.toString(action),
               IhsRAS.toString(initialDataStr),
               IhsRAS.toString(resObjListStr))
            : 0);

      if (traceOn)
      {
         IhsRAS.methodExit(RASsetInitialValues1, traceStart);
      }
   }

   /**
    * Set initial values for IhsAJavaApplInitialData IhsCmdParam.
    */
   public void setInitialValues(IhsAJavaApplInitialData initialDataStr,
      IhsCmdParameters cmdParams)
   {
      boolean traceOn = IhsRAS.traceOn(1, 2);
      boolean traceVal = IhsRAS.traceOn(1, 32);
      String commandStr = null;
      long traceStart =
         (traceOn
            ? IhsRAS.methodEntry(
               RASsetInitialValues,
               IhsRAS.toString(initialDataStr),
               IhsRAS.toString(cmdParams))
            : 0);

      Vector resInfoList = null;
      // getResInfoList must return a non-null Vector, since size is called on it directly.
      resInfoList = cmdParams.getResInfoList();

      if (IhsRAS.traceOn(1, 32))
      {
         System.out.println(" Size of list = " + resInfoList.size());
      }

      // A non-empty resource list takes priority over the command info, and only its first element
      // is used.
      if (resInfoList.size() != 0)
      {
         resInfo_ = (IhsResInfo) resInfoList.firstElement();

         if (IhsRAS.traceOn(1, 32))
         {
            System.out.println(" Dump of the Res Info object ");
            resInfo_.dump();
         }

         commandStr = resInfo_.getString("command");
      }
      else
      {
         cmdInfo_ = cmdParams.getCmdInfo();

         if (traceVal)
         {
            cmdInfo_.dump();
         }

         commandStr = cmdInfo_.getString("command");
      }

      // "-?-" means the command is taken from the user data
      if (!commandStr.equals("-?-"))
      {
         // The first token of the stored command is dropped, skipping one separator, and the
         // remainder goes to parseCommand. Example: "X RESPONSE ls" becomes "RESPONSE ls", which
         // sets actionType_ to RESPONSE and yields ["ls"].
         StringTokenizer tokenizer = new StringTokenizer(commandStr);
         String firstToken = tokenizer.nextToken();
         int index = commandStr.indexOf(firstToken);
         String command = commandStr.substring(
            index + firstToken.length() + 1, commandStr.length());

         commandArray_ = parseCommand(command);
      }
      else
      {
         // For "-?-" the text comes from the command info's "userData" even when resInfo_ was set
         // from the list, and cmdInfo_ is overwritten here.
         cmdInfo_ = cmdParams.getCmdInfo();
         String cmd = cmdInfo_.getString("userData");

         commandArray_ = parseCommand(cmd);
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASsetInitialValues, traceStart);
      }
   }

   /**
    * set thread
    */
   public void setThread(Thread thread)
   {
      // Stores the reference only; this class never starts or interrupts it.
      aThread_ = thread;
   }

   /**
    * shutdown thread
    */
   public final void shutdown(IhsShutdownUpdate shutdownUpdate)
   {
      boolean traceOn = IhsRAS.traceOn(1, 2);
      long traceStart =
         (traceOn ? IhsRAS.methodEntry(RASshutdown, IhsRAS.toString(shutdownUpdate)) : 0);

      // Only deregisters; a child process already started by executeCommand is not stopped here.
      removeAppFromJavaAppMgr();

      if (traceOn)
      {
         IhsRAS.methodExit(RASshutdown, traceStart);
      }
   }

   /**
    * For debugging purposes.
    * 
    * @return the class name
    */
   public String toString()
   {
      // Returns the fixed class name rather than any command state.
      return CLASS_NAME;
   }

   /**
    * Called by the Java Application Manager. On a shutdown update the
    * application enters shutdown mode and removes itself from the manager.
    * 
    * @param o -
    *            object causing this update to occur
    * @param arg -
    *            any object associated with the update
    */
   public final void update(Observable o, Object arg)
   {
      boolean traceOn = IhsRAS.traceOn(1, 2);
      boolean traceVal = IhsRAS.traceOn(1, 32);
      long traceStart =
         (traceOn ? IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o),
            IhsRAS.toString(arg)) : 0);

      // Only shutdown updates are acted on; any other argument just produces trace output.
      if (arg instanceof com.syrerio.ihs.client.IhsShutdownUpdate)
      {
         if (traceVal)
         {
            IhsRAS.trace(RASupdate, "Received an IhsShutdownUpdate...");
         }

         // Set before shutdown so that a monitor still running stops adding entries to the
         // response area.
         inShutdownMode_ = true;

         shutdown((IhsShutdownUpdate) arg);
      }

      if (traceVal)
      {
         System.out.println(" End of " + RASupdate);
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASupdate, traceStart);
      }
   }
}
