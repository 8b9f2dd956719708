package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionListener;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugListener;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugStartEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugStopEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractCoordListener;
import com.ibm.eNetwork.beans.HOD.event.MacroLoopListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;
import com.ibm.eNetwork.beans.HOD.event.MacroRecoDebugEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTickTockListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.macro.parser.MacroParser;
import com.ibm.hi.customizer.beans.CustomTerminal;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * Bean that records and plays back host screen macros. A macro is a set of MacroScreens: a screen
 * description, actions, and links to next screens. The STATE property drives every public
 * operation: recording calls do nothing outside STATE_RECORDING, and text can only be loaded or
 * cleared while nothing is playing or recording.
 */
public class Macro extends HODBean implements SendKeyListener ,CommListener,ECLConstants, HODConstants,ScreenMouseListener
{ 

   static final String copyright =
      "Copyright IBM Corporation 1996, 1999. All rights reserved.\n" +
         "U.S. Government Users Restricted Rights - Use, duplication\n" +
         "or disclosure restricted by GSA ADP Schedule Contract with\n" +
         "IBM Corp.\n\n";

   static final long serialVersionUID = 1373121132736506901L;   
   private String sendKeyLine = new String("");
   private int commStatus;
   private static final String TRACE_NAME = "Macro";
   
   private boolean cursorLocPending = false;
   private boolean screenBegun = false;
   
   protected static final String XFER = "xfer.";

   /**
    * Gets/sets the name of the macro.
    */
   public  static final String NAME                   = "macroName";
   /**
    * Gets/sets the description of the macro.
    */
   public  static final String DESCRIPTION            = "macroDescription";
   /**
    * Gets/sets the author of the macro.
    */
   public  static final String AUTHOR                 = "macroAuthor";
   /**
    * Gets/sets the date of the macro.
    */
   public  static final String DATE                   = "macroDate";
   /**
    * Gets/sets the wait delay/timeout to be default for the macro. 
    * Individual delays/timeouts can override this value.
    */
   public  static final String STANDARD_TIMEOUT       = "standardTimeout";
   /**
    * Gets/sets the pause time to be inserted, in milliseconds, before every send keys. 
    * Zero indicates no pause.
    */
   public  static final String PAUSE_TIME             = "pauseTime";
   /**
    * Gets/sets if the initial prompt screen should be skipped or not
    * during playback.
    */
   public  static final String INITIAL_PROMPT         = "initialPrompt";
   /**
    * Sets whether clicks on UI items should be recorded or not.
    */
   public  static final String RECORD_UI              = "recordUI";
   /**
    * Gets the state of the macro.
    */
   public  static final String STATE                  = "state";
   public  static final String CODE                   = "code";
   /**
    * Gets/sets whether the first screen macro should 
    * contain boundary screen information or not.
    */
   public  static final String INITIAL_SCREEN_BOUNDARY = "initialScreenBoundary";
   /**
    * Gets/sets whether the final screen macro should 
    * contain boundary screen information or not.
    */
   public  static final String FINAL_SCREEN_BOUNDARY = "finalScreenBoundary";
   /**
    * Gets whether the macro is empty or not.
    */
   public  static final String EMPTY                  = "empty";
   /**
    * Value representing the Host On-Demand Application_ID  variable substitution.
    */
   public  static final String APPLICATION_ID         = "Application_ID";
   /**
    * Value representing the Host On-Demand Certificate variable substitution.
    */
   public  static final String CERTIFICATE            = "Certificate";
   /**
    * Substitution marker for the user ID.
    */
   public  static final String ELFUSERID            = "$USR.ID$";
   /**
    * Substitution marker for the password.
    */
   public  static final String ELFPASSWORD           = "$PSS.WD$";
   
   /**
    * State value indicating the Macro is stopped.
    */
   public static final int STATE_STOPPED = 1;
   /**
    * State values indicating the Macro is currently playing.
    */
   public static final int STATE_PLAYING = 2;
   /**
    * State values indicating the Macro is currently recording.
    */
   public static final int STATE_RECORDING = 3;
   /**
    * State values indicating the Macro is currently paused during playback.
    */
   public static final int STATE_PLAY_PAUSED = 4;
   /**
    * State values indicating the Macro is currently paused during recording.
    */
   public static final int STATE_RECORD_PAUSED = 5;
   /**
    * State values indicating the Macro is empty.
    */
   public static final int STATE_EMPTY = 6;
   /**
    * State values indicating the Macro is disconnected.
    * 
    * Macro will automatically go from this state to STOPPED when connection
    * becomes active.
    */
   public static final int STATE_DISCONNECTED = 7;
   /**
    * State values indicating the Macro playback ended with recoverable ECL errors.
    */
   public static final int STATE_PLAY_ERROR = 8;
   /**
    * State values indicating the Macro recording ended with recoverable ECL errors.
    */
   public static final int STATE_RECORD_ERROR = 9;
   /**
    * State values indicating the Macro ended with non-recoverable errors.
    * either in playback, recording, or stopped states.
    */
   public static final int STATE_INTERNAL_ERROR = 10;
   /**
    * State values indicating the Macro ended with recoverable ECL errors
    * due to application error.
    */
   public static final int STATE_USER_ERROR = 11;
   
   /**
    * Capture area constant.
    */
   public static final int CAPTURE_TOP = 1;
   /**
    * Capture area constant.
    */
   public static final int CAPTURE_BOTTOM = 2;

   /**
    * Writes macro debug events (actions and screen comparisons) to the trace.
    */
   class MacroDebugReporter implements MacroDebugListener
   {
      Macro       mMacro;
      SimpleMutex mReportMutex;
      boolean     mActive;

      MacroDebugReporter(Macro macro)
      {
         mMacro = macro;
         mReportMutex = new SimpleMutex();
      }

      public void macroDebugStop(MacroDebugStopEvent evt)
      {
         try
         {
            if (mMacro.traceLevel < 2)
            {
               return;
            }
            mReportMutex.acquire();
            mActive = false;
            mMacro.traceMessage("----------------------------------------------------------------------");
            mMacro.traceMessage("Macro debug stopping.");
            mMacro.traceMessage("----------------------------------------------------------------------");
            mMacro.traceMessage("");
            mReportMutex.release();
         }
         catch (Exception e)
         {
            mMacro.logExceptionEntry(new StringBuffer("Macro.MacroDebugReporter.macroDebugStop(MacroDebugStopEvent): ").append(Macro.this.nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_PLAY_ERROR);
         }
      }

      public void macroDebugStart(MacroDebugStartEvent evt)
      {
         try
         {
            if (mMacro.traceLevel < 2)
            {
               return;
            }
            mReportMutex.acquire();
            mActive = true;
            mMacro.traceMessage("");
            mMacro.traceMessage("----------------------------------------------------------------------");
            mMacro.traceMessage("Macro debug starting.");
            mMacro.traceMessage("----------------------------------------------------------------------");
            mMacro.traceMessage("Warning, the screen could have been updated between the screen ");
            mMacro.traceMessage("comparison and the trace log addition. For this reason, the actual ");
            mMacro.traceMessage("contents of this trace will be slightly out of sync and could      ");
            mMacro.traceMessage("indicate a PASS or a FAIL when the opposite is shown in the trace. ");
            mMacro.traceMessage("This occurs particulary often with strings. ");
            mMacro.traceMessage("----------------------------------------------------------------------");
            mReportMutex.release();
         }
         catch (Exception e)
         {
            mMacro.logExceptionEntry(new StringBuffer("Macro.MacroDebugReporter.macroDebugStart(MacroDebugStartEvent): ").append(Macro.this.nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_PLAY_ERROR);
         }
      }

      public void executeAction(MacroDebugActionEvent evt)
      {
         try
         {
            if (mMacro.traceLevel < 2)
            {
               return;
            }
            // The report lock is held from the first action of a screen until its last one.
            if (evt.getActionIndex() == 0)
            {
               mReportMutex.acquire();
               mMacro.traceMessage("");
               mMacro.traceMessage("----------------------------------------------------------------------");
               mMacro.traceMessage(new StringBuffer(String.valueOf(evt.getScreen().getName())).append(", matched = true").toString());
               mMacro.traceMessage("----------------------------------------------------------------------");
            }
            mMacro.traceMessage("Macro action executing:");
            mMacro.traceMessage(new StringBuffer("  Screen Name = ").append(evt.getScreen().getName()).toString());
            mMacro.traceMessage(new StringBuffer("  Action Index = ").append(evt.getActionIndex()).toString());
            mMacro.traceMessage(new StringBuffer("  Action Info = ").append(evt.getAction().format(0, false)).toString());
            // A screen with one action acquires and releases the lock in the same call. Returning
            // here keeps the lock across calls, so another screen's trace or a comparison trace
            // cannot land between this screen's action lines.
            if (evt.getActionIndex() != evt.getActions().size() - 1)
            {
               return;
            }
            mMacro.traceMessage("----------------------------------------------------------------------");
            mMacro.traceMessage("");
            mReportMutex.release();
         }
         catch (Exception e)
         {
            mMacro.logExceptionEntry(new StringBuffer("Macro.MacroDebugReporter.executeAction(MacroDebugActionEvent): ").append(Macro.this.nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_PLAY_ERROR);
         }
      }

      public void screensCompared(MacroRecoDebugEvent evt)
      {
         try
         {
            if (mMacro.traceLevel < 2)
            {
               return;
            }
            // At trace level 2 a failed comparison is dropped here. A match still takes the lock
            // below but writes nothing. Failure details are written only above level 2 and only
            // between a debug start and a debug stop.
            if ((mMacro.traceLevel == 2) && (!evt.isMatch()))
            {
               return;
            }
            mReportMutex.acquire();
            if ((!evt.isMatch()) && mActive)
            {
               mMacro.traceMessage("");
               mMacro.traceMessage("----------------------------------------------------------------------");
               mMacro.traceMessage(new StringBuffer(String.valueOf(evt.getScreen().getName())).append(", matched = false").toString());
               mMacro.traceMessage("----------------------------------------------------------------------");
               Vector descriptors = evt.getDescription().GetDescriptors();
               mMacro.traceMessage("  Screen Descriptor Details:");
               for (int i = 0; i < descriptors.size(); i++)
               {
                  ECLScreenDescriptor descriptor = (ECLScreenDescriptor)descriptors.elementAt(i);
                  if (descriptor.IsMatch())
                  {
                     mMacro.traceMessage(new StringBuffer("    PASS: ").append(descriptor.Format(0, false)).toString());
                  }
                  else
                  {
                     mMacro.traceMessage(new StringBuffer("    FAIL: ").append(descriptor.Format(0, false)).toString());
                     ECLScreenDescriptor actual = evt.getActual(descriptor);
                     if (actual != null)
                     {
                        if (actual instanceof ECLSDString)
                        {
                           String formatted = evt.formatSDString((ECLSDString)actual);
                           BufferedReader reader = new BufferedReader(new StringReader(formatted));
                           String line = reader.readLine();
                           mMacro.traceMessage("      ACTUAL: ");
                           while (line != null)
                           {
                              mMacro.traceMessage(new StringBuffer("      ").append(line).toString());
                              line = reader.readLine();
                           }
                           // String descriptors print their actual text line by line. Skipping
                           // ahead avoids also writing the one-line ACTUAL form below.
                           continue;
                        }
                        mMacro.traceMessage(new StringBuffer("      ACTUAL: ").append(actual.Format(0, true)).toString());
                     }
                  }
               }
               mMacro.traceMessage("----------------------------------------------------------------------");
               mMacro.traceMessage("");
            }
            mReportMutex.release();
         }
         catch (Exception e)
         {
            mMacro.logExceptionEntry(new StringBuffer("Macro.MacroDebugReporter.screensCompared(ECLRecoDebugEvent): ").append(Macro.this.nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_PLAY_ERROR);
         }
      }
   }

   // Set while sending unrecorded text so that sendKeys ignores it.
   private boolean ignoreKeys = false;
   // Parser to read Macro strings
   private MacroParser macParser ;
   // Guards toString() against recursion through getMacro()
   private boolean     inTrace = false;
   
   protected Vector tickTockListeners;
   protected Vector loopListeners;
   protected Vector extractCoordListeners;
   protected Vector runtimeListeners;
   protected Vector debugListeners;
   protected Vector custActListeners;
   protected Vector parseListeners;
   protected MacroScreens         macScreens ;         // Macro screens currently in use
   protected MacroScreen          currMacScrn ;        // Current Macro screen
   protected MacroActionInput     currMacInp ;         // Current MacroActionInput
   protected PlayThread           playThread  ;        // Playback thread
   /**
    * One timer is shared by every Macro instance. It is started once, when the class loads, and
    * killPlayThread removes each thread's entries from it.
    */
   protected static MacroTimer    timer = new MacroTimer(); // Shared playback timer.
   protected MacroDebugReporter   mDebugReporter;
   protected String               errLine;             // Last error line
   protected MacroPrompts         macPrompts;            // Table prompt values

   public 	 NCoDMsgLoader nls;

   protected String               NL;                  // Cached system newline

   protected MacroScreen          mCurrPlayScreen;      // In playback, the current screen that we are on.
                                                        // May be null.

   public           Terminal mTerm;                         // Associated terminal.
   protected        boolean  mSkipNulls;                 // Start in skip null mode?
   protected        MacroScreen mStartWithScreen;
   protected        MacroAction mStartWithAction;
   public           ECLSession eclSess;                     // Associated ECL session.
   public           ECLPS      eclPS;                       // Associated ECL presentation space.
   private          ECLErr     callHACLErr;
  
   int mPSEventType;

   static
   {
      timer.start();
   }
   
   /**
    * Constructor. Creates a macro with default settings.
    */
   public Macro()
   {
      // These setters run before initMacro, so each setter creates macScreens if needed. initMacro
      // then keeps that instance, so these defaults survive.
      try
      {
         // Default settings
         setMacroName("");
         setMacroDescription("");
         setMacroAuthor("");
         setMacroDate("");
         setStandardTimeout(60000);
         setPauseTime(300);
         setInitialPrompt(true);
         setState(STATE_DISCONNECTED);
         setInitialScreenBoundary(false);
         setFinalScreenBoundary(false);
                   
         // The listener vectors, the parser and nls are all created here. Code that runs before
         // this point cannot use them.
         initMacro();
      }
      catch (Exception e)
      {
            logExceptionEntry(new StringBuffer("Macro.Macro(): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_INTERNAL_ERROR);
      }
   }
   
   /**
    * Constructor from a set of properties.
    * @param p The properties set for this bean to initialize from.
    */
   public Macro(Properties p) throws PropertyVetoException
   {
      super(p);
      // If macScreens was already created during super(p), initMacro keeps that instance and its
      // values.
      initMacro();
   }

   public void init()
   {

   }

   /**
    * Global init method.
    * Called by all constructors.
    */
   private void initMacro()
   {
      try
      {
         mPSEventType = 1;
         mSkipNulls = false;
         ignoreKeys = false;
         NL = System.getProperty("line.separator");
         tickTockListeners         = new Vector(0);
         loopListeners             = new Vector(0);
         extractCoordListeners     = new Vector(0);
         runtimeListeners          = new Vector(0);
         debugListeners            = new Vector(0);
         custActListeners          = new Vector(0);
         parseListeners            = new Vector(0);
         macPrompts                  = new MacroPrompts(this);
         // Existing screens are kept, so setters run before initialization are not lost.
         if (macScreens            == null)
         {
            macScreens = new MacroScreens();
         }
         macParser = new MacroParser();
         macParser.setMacroBean(this);
         nls = new NCoDMsgLoader ("hod");
         
         screenBegun = false;
         mDebugReporter = new MacroDebugReporter(this);
         // Every macro starts with this custom action listener registered. dispose() removes it
         // along with all the others.
         addMacroCustomActionListener(new MacroActionCustomApplicationID());
      }
      catch (Exception e)
      {
         logExceptionEntry(new StringBuffer("Macro.initMacro(): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_INTERNAL_ERROR);
      }
   }
   
   /**
    * Disposes the bean and removes all registered listeners.
    */
   public void dispose()
   {
      try
      {
         super.dispose();
         tickTockListeners.removeAllElements();
         loopListeners.removeAllElements();
         extractCoordListeners.removeAllElements();
         runtimeListeners.removeAllElements();
         debugListeners.removeAllElements();
         custActListeners.removeAllElements();
         parseListeners.removeAllElements();
      }
      catch (Exception e)
      {
         logExceptionEntry(new StringBuffer("Macro.dispose(): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_INTERNAL_ERROR);
      }
   }

   // Attach to the ECL session and its presentation space.
   private boolean initECL(ECLSession session)
   {
      try
      {
         if (session == null)
         {
            return(false);
         }
         eclSess = session;
         eclPS = eclSess.GetPS();
         return(true);   
      }
      catch (Exception e)
      {
         logExceptionEntry(new StringBuffer("Macro.initECL(): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_INTERNAL_ERROR);
      }
      return(false);
   }
   
   // Listen for comm updates. On connect, attach to the session and
   // set state accordingly.
   public  void CommEvent(CommEvent commEvt)
   {
      commStatus = commEvt.getCommStatus();
      // Every status is stored in commStatus, but only status 5 attaches the session.
      if (commStatus != 5) 
   	  {
         return;
      }
      boolean ok = false;
      Object source = commEvt.getSource();
      // This runs under the bean lock, so recording and playback calls never see eclSess and eclPS
      // half set.
      synchronized(this)
      {
         if (source instanceof Session)
         {
            Session sess = (Session)source;
            ok = initECL(sess.getECLSession());
         }
         else if (source instanceof Terminal)
         {
            Terminal term = null;
            term = (Terminal)source;
            ok = initECL(term.getECLSession());
            mTerm = term;
         }
   	   	 else if (Tools.isInstanceOf(source, "com.ibm.hi.customizer.beans.CustomTerminal"))
   	     {
   		    ok=setCustomTerminal(source);
   	     }
      }
      if (ok)
      {
         // The state changes only when leaving DISCONNECTED. A reconnect during playback or
         // recording leaves the current state alone.
         if (getState() == STATE_DISCONNECTED)
         {
            if(getBooleanProperty(EMPTY)){
				setState(STATE_EMPTY);
			}
			else {
				setState(STATE_STOPPED);
			}
         }
      }
   }
   
   private boolean setCustomTerminal(Object source) {
	return(initECL(((CustomTerminal)source).getSession().getECLSession()));
}

public void sendKeys(SendKeyEvent evt)
   {
      if (getState() != STATE_RECORDING) // ignore if we are not in record mode
      {
         return;
      }
      // ignore send keys if from SendUnrecordedText
      if (ignoreKeys)
      {
         return;
      }
      String in = evt.getKeys();
      try
      {
         synchronized(this)
         {
            // A buffer for input actions is created the first time keys arrive. wrapUpKeys
            // replaces it after each flush.
            if (currMacInp == null) // No current MacroActionInput
            {
               currMacInp = new MacroActionInput("", true, true, eclPS);
            }
            // This must run before the new keys are appended. Keys typed after an aid key then
            // belong to the new screen, not the one just closed.
            processScreenBoundary(); // Ignored silently if no screen change is pending
            sendKeyLine = new StringBuffer(String.valueOf(sendKeyLine)).append(in).toString();
            // An aid key flushes the buffered keys as one input action and marks a screen boundary
            // as pending. For example, "abc" followed by "[enter]" becomes one action whose text
            // is "abc[enter]".
            if (isAidKey(in))
            {
               wrapUpKeys(true);
            }
         }
      }
      catch (Exception e)
      {
         logExceptionEntry(new StringBuffer("Macro.sendKeys(SendKeyEvent): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_RECORD_ERROR);
      }
   } //-- sendkeys
   
   /**
    * ScreenMouseEvent -- User has clicked the mouse or pressed the
    * assigned hotspot key
    */
   public void mouseEvent(ScreenMouseEvent evt)
   {
      // Only record single clicks on input fields
      
      if ((isRecordUI()) && (getState() == STATE_RECORDING) &&
          (!ignoreKeys) && (evt.getComponent() == 3) &&
        (evt.getType() == 1) &&
          (evt.getClickCount() == 1) &&
          (evt.getMouseEvent().getID() == 500))
      {
         try
         {
            synchronized(this)
            {
               // The boundary is processed, then the keys are flushed, then the click is added. In
               // this order the click lands on the new screen, after any text typed before it.
               processScreenBoundary(); // Ignored silently if no screen change is pending
               wrapUpKeys(false);
               currMacScrn.getActions().add(new MacroActionMouseClick(evt.getRow(), evt.getCol()));
            }
         }
         catch (Exception e)
         {
            logExceptionEntry(new StringBuffer("Macro.mouseEvent(ScreenMouseEvent): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_RECORD_ERROR);
         }
      }
   } // -- macro.mouseevent

   /**
    * ScreenEvent -- User has selected a bounding box 
    */
   public void boxSelected(ScreenEvent evt)
   {
      if ((isRecordUI()) && (getState() == STATE_RECORDING) && (!ignoreKeys))
      {
         try
         {
            processScreenBoundary(); // Ignored silently if no screen change is pending
            wrapUpKeys(false);
            Insets coords = null;
            Object src = evt.getSource();
            if (src instanceof Terminal)
            {
               coords = ((Terminal)src).getSelected(false);
            }
            else if (src instanceof Screen)
            {
               coords = ((Screen)src).getSelected(false);
            }
            // With no selection, nothing is recorded. A pending screen boundary and the buffered
            // keys have already been handled above.
            if (coords == null)
            {
               return;
            }
            currMacScrn.getActions().add(new MacroActionBoxSelect(coords.top, coords.left, coords.bottom, coords.right, 1));
         }
         catch (Exception e)
         {
            logExceptionEntry(new StringBuffer("Macro.boxSelected(ScreenEvent): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_RECORD_ERROR);
         }
      }
   } // -- macro.boxSelected(sreeneventsource)

   public void boxUnSelected(ScreenEvent evt)
   {
      if ((isRecordUI()) && (getState() == STATE_RECORDING) && (!ignoreKeys))
      {
         try
         {
            processScreenBoundary(); // Ignored silently if no screen change is pending
            wrapUpKeys(false);
            
            boolean addBoxUnselect = true;
            // If the last action was a mouse click or a box unselect, do not
            // record this box unselect.
            MacroActions mActions = currMacScrn.getActions();
            // The last existing action is read to avoid recording repeated unselects. A type 2 box
            // action is an unselect, as created below, and a type 1 box action is a select.
            MacroAction lastActionObject = (mActions.size() > 0) ? (MacroAction)mActions.get(mActions.size() - 1) : null;
            if (lastActionObject instanceof MacroActionMouseClick)
            {
              addBoxUnselect = false;
            }
            else if (lastActionObject instanceof MacroActionBoxSelect)
            {
              int actionType = ((MacroActionBoxSelect)lastActionObject).getType();
            if (actionType == 2)
            {
               addBoxUnselect = false;
            }
         }

         if (!addBoxUnselect)
               return;
         
            // OK, not mouse event or box unselect, record box unselect then.
         currMacScrn.getActions().add(new MacroActionBoxSelect(1, 1, -1, -1, 2));
         }
         catch (Exception e)
         { 
            logExceptionEntry(new StringBuffer("Macro.boxSelected(ScreenEvent): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_RECORD_ERROR);
         }
      }
   } //-- macro.boxunselected

   /**
    * ScreenEvent -- User has clicked on a URL in the terminal
    */
   public void URLSelected(ScreenEvent evt)
   {
      return; 
   }

   // MACRO RECORDING ROUTINES ================================================
   
   // Enter text into the HA client without updating the recorded
   // actions.
   public synchronized void setUnrecordedText(String text, int row, int col) throws MacroException
   {
      // The parameters are checked before the state, so bad arguments throw even when not
      // recording. The one-argument overload checks the state first.
      if (text == null )
         throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.setUnrecordedText(String,int,int)) text = " + text, STATE_USER_ERROR);

      if (row == 0 )
         throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.setUnrecordedText(String,int,int)) row = " + row, STATE_USER_ERROR);

      if (col == 0)
         throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.setUnrecordedText(String,int,int)) col = " + col, STATE_USER_ERROR);

      if (getState() != STATE_RECORDING)
      {
         return;
      }
      try
      {         
         // Row and column 0 are rejected above. A negative value counts back from the last row or
         // column. For example, row -1 on a 24-row screen becomes 24, and col -3 on 80 columns
         // becomes 78.
         if ((row < 0) || (col < 0))
         {
            // Convert negative coords to normal coords
            int maxRows = eclPS.GetSizeRows();
            int maxCols = eclPS.GetSizeCols();
            if (row < 0)
            {
               row = maxRows + row + 1;
            }
            if (col < 0)
            {
               col = maxCols + col +1;
            }
         }
         // While the flag is set, sendKeys and the mouse and box handlers drop their events. The
         // text sent here is therefore not recorded as a user action.
         ignoreKeys = true;
         eclPS.SendKeys(text, row, col);
         ignoreKeys = false;
      }
      catch (ECLErr e)
      {
         ignoreKeys = false;
         logExceptionEntry(new StringBuffer("Macro.setUnrecordedText(String,int,int): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_RECORD_ERROR);
      }
   }
   
   // Simplified form starting in cursor location
   public synchronized void setUnrecordedText(String text) throws MacroException
   {
      // When not recording, a null text returns quietly here, before the null check.
      if (getState() != STATE_RECORDING)
         return;
      if (text == null)
         throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.setUnrecordedText(String)) text = " + text, STATE_USER_ERROR);
      try
      {
         ignoreKeys = true;
         eclPS.SendKeys(text);
         ignoreKeys = false;
      }
      catch (Exception e)
      {
         ignoreKeys = false;
         logExceptionEntry(new StringBuffer("Macro.setUnrecordedText(String): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_RECORD_ERROR);
      }
   }
   
   /**
    * Set a custom recognition listener on all existing screens.
    */
   public void setCustomRecoListener(ECLCustomRecoListener listener, String name) throws MacroException
   {
      if (listener == null)
         throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.setCustomRecoListener(ECLCustomRecoListener,String)) listener = " + listener, STATE_USER_ERROR);

      if (name == null )
         throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.setCustomRecoListener(ECLCustomRecoListener,String)) id = " + name, STATE_USER_ERROR);
      // This applies only to screens that exist now. Screens recorded or parsed later do not get
      // the listener.
      for (int i = 0; i < macScreens.size(); i++)
      {
         macScreens.get(i).getDescription().SetCustomListener(listener, name);
      }
      
   }
      
   //*****************************************************************************
   // LISTENER METHODS
   
   /**
    * Add a MacroRuntimeListener.
    * @param mrListener The listener to add.
    */
   public synchronized void addMacroRuntimeListener(MacroRuntimeListener mrListener) throws MacroException
   {
      if (mrListener == null)
         throwException(nls.get("KEY_INVALID_PARM") +
        ": (Macro.addMacroRuntimeListener(MacroRuntimeListener)) listener = " + mrListener, STATE_USER_ERROR);
      // Duplicates are not checked. A listener added twice is notified twice and needs two
      // removals. Removing a listener that was never added does nothing. This holds for every add
      // and remove pair below.
      runtimeListeners.addElement(mrListener);
   }
   
   /**
    * Remove a MacroRuntimeListener.
    * @param mrListener The listener to remove.
    */
   public synchronized void removeMacroRuntimeListener(MacroRuntimeListener mrListener) throws MacroException
   {
      if (mrListener == null)
         throwException(nls.get("KEY_INVALID_PARM") +
   ": (Macro.removeMacroRuntimeListener(MacroRuntimeListener)) listener = " + mrListener, STATE_USER_ERROR);
      runtimeListeners.removeElement(mrListener);
   }
   
      
   /**
    * Add a MacroTickTockListener.
    * @param mListener The listener to add.
    */
   public synchronized void addMacroTickTockListener(MacroTickTockListener mListener) throws MacroException
   {
      if (mListener == null)
         throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.addMacroTickTockListener(MacroTickTockListener)) listener = " + mListener, STATE_USER_ERROR);

      tickTockListeners.addElement(mListener);
   }
   
   /**
    * Remove a MacroTickTockListener.
    * @param mListener The listener to remove.
    */
   public synchronized void removeMacroTickTockListener(MacroTickTockListener mListener) throws MacroException
   {
      if (mListener == null)
         throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.removeMacroTickTockListener(MacroTickTockListener)) listener = " + mListener, STATE_USER_ERROR);

      tickTockListeners.removeElement(mListener);
   }
   
   /**
    * Add a MacroExtractCoordListener.
    * @param lListener The listener to add.
    */
   public synchronized void addMacroExtractCoordListener(MacroExtractCoordListener lListener) throws MacroException
   {
      if (lListener == null)
         throwException(nls.get("KEY_INVALID_PARM") +
          ": (Macro.addMacroExtractCoordListener(MacroExtractCoordListener)) listener = " + lListener, STATE_USER_ERROR);

      extractCoordListeners.addElement(lListener);
   }
   
   /**
    * Remove a MacroExtractCoordListener.
    * @param lListener The listener to remove.
    */
   public synchronized void removeMacroExtractCoordListener(MacroExtractCoordListener lListener) throws MacroException
   {
      if (lListener == null)
         throwException(nls.get("KEY_INVALID_PARM") +
          ": (Macro.removeMacroExtractCoordListener(MacroExtractCoordListener)) listener = " + lListener, STATE_USER_ERROR);
      extractCoordListeners.removeElement(lListener);
   }
   
   /**
    * Add a MacroLoopListener.
    * @param lListener The listener to add.
    */
   public synchronized void addMacroLoopListener(MacroLoopListener lListener) throws MacroException
   {
      if (lListener == null)
         throwException(nls.get("KEY_INVALID_PARM") +
          ": (Macro.addMacroLoopListener(MacroLoopListener)) listener = " + lListener, STATE_USER_ERROR);
      loopListeners.addElement(lListener);
   }
   
   /**
    * Remove a MacroLoopListener.
    * @param lListener The listener to remove.
    */
   public synchronized void removeMacroLoopListener(MacroLoopListener lListener) throws MacroException
   {
      if (lListener == null)
         throwException(nls.get("KEY_INVALID_PARM") +
          ": (Macro.removeMacroLoopListener(MacroLoopListener)) listener = " + lListener, STATE_USER_ERROR);
      loopListeners.removeElement(lListener);
   }
   
   /**
    * Add a MacroParseListener.
    * @param pListener The listener to add.
    */
   public synchronized void addMacroParseListener(MacroParseListener pListener) throws MacroException
   {
      if (pListener == null)
         throwException(nls.get("KEY_INVALID_PARM") +
          ": (Macro.addMacroParseListener(MacroParseListener)) listener = " + pListener, STATE_USER_ERROR);
      parseListeners.addElement(pListener);
   }
   
   /**
    * Remove a MacroParseListener.
    * @param pListener The listener to remove.
    */
   public synchronized void removeMacroParseListener(MacroParseListener pListener) throws MacroException
   {
      if (pListener == null)
         throwException(nls.get("KEY_INVALID_PARM") +
          ": (Macro.removeMacroParseListener(MacroParseListener)) listener = " + pListener, STATE_USER_ERROR);
      parseListeners.removeElement(pListener);
   }
      
   /**
    * Add a MacroCustomActionListener.
    * @param custActListener The listener to add.
    */
   public synchronized void addMacroCustomActionListener(MacroCustomActionListener custActListener) throws MacroException
   {
      if (custActListener== null)
         throwException(nls.get("KEY_INVALID_PARM") +
          ": (Macro.addMacroCustomActionListener(MacroCustomActionListener)) listener = " + custActListener, STATE_USER_ERROR);
      custActListeners.addElement(custActListener);
   }
   
   /**
    * Remove a MacroCustomActionListener.
    * @param custActListener The listener to remove.
    */
   public synchronized void removeMacroCustomActionListener(MacroCustomActionListener custActListener) throws MacroException
   {
      if (custActListener == null)
         throwException(nls.get("KEY_INVALID_PARM") +
          ": (Macro.removeMacroCustomActionListener(MacroCustomActionListener)) listener = " + custActListener, STATE_USER_ERROR);
      custActListeners.removeElement(custActListener);
   }

   /**
    * Add a MacroDebugListener.
    * @param dListener The listener to add.
    */
   public synchronized void addMacroDebugListener(MacroDebugListener dListener) throws MacroException
   {
      if (dListener == null)
         throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.addMacroDebugListener(MacroDebugListener)) listener = " + dListener, STATE_USER_ERROR);
      debugListeners.addElement(dListener);
   }
   
   /**
    * Remove a MacroDebugListener.
    * @param dListener The listener to remove.
    */
   public synchronized void removeMacroDebugListener(MacroDebugListener dListener) throws MacroException
   {
      if (dListener == null)
         throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.removeMacroDebugListener(MacroDebugListener)) listener = " + dListener, STATE_USER_ERROR);
      debugListeners.removeElement(dListener);
   }

   //*****************************************************************************
   // BEAN PROPERTY METHODS
   
   /**
    * Set the name of this macro
    * @param name The name of this macro.
    */
   public void setMacroName(String name) throws PropertyVetoException
   {
      setProperty(NAME, name);
      // Each setter writes the bean property first. If that write is vetoed, it throws before
      // macScreens is touched. The getters read macScreens, not the property.
      if (macScreens == null)
      {
         macScreens = new MacroScreens();
      }
      macScreens.setName(name);
   }

   /**
    * Return the name of this macro
    * @return The name of this macro.
    */
   public String getMacroName()
   {
      return macScreens.getName();
   }

   /**
    * Set the description of this macro
    * @param description The description of this macro.
    */
   public void setMacroDescription(String description) throws PropertyVetoException
   {
      setProperty(DESCRIPTION, description);
      if (macScreens == null)
      {
         macScreens = new MacroScreens();
      }
      macScreens.setDescription(description);
   }

   /**
    * Return the description of this macro
    * @return The description of this macro.
    */
   public String getMacroDescription()
   {
      return(macScreens.getDescription());
   }
   
   /**
    * Set the author of this macro
    * @param author The author of this macro.
    */
   public void setMacroAuthor(String author) throws PropertyVetoException
   {
      setProperty(AUTHOR, author);
      if (macScreens == null)
      {
         macScreens = new MacroScreens();
      }
      macScreens.setAuthor(author);
   }

   /**
    * Return the author of this macro
    * @return The author of this macro.
    */
   public String getMacroAuthor()
   {
      return(macScreens.getAuthor());
   }
   
   
   /**
    * Set the date of this macro
    * @param date The date of this macro.
    */
   public void setMacroDate(String date) throws PropertyVetoException
   {
      setProperty(DATE, date);
      if (macScreens == null)
      {
         macScreens = new MacroScreens();
      }
      macScreens.setDate(date);
   }

   /**
    * Return the date of this macro
    * @return The date of this macro.
    */
   public String getMacroDate()
   {
      return(macScreens.getDate());
   }
   
   
   /**
    * Set whether this macro should include an initial prompt or not
    * @param bool Whether the macro contains an initial prompt screen or not
    */
   public void setInitialPrompt(boolean bool) throws PropertyVetoException
   {
      setBooleanProperty(INITIAL_PROMPT, bool);
      if (macScreens == null)
      {
         macScreens = new MacroScreens();
      }
      macScreens.setInitialPrompt(bool);
   }

   /**
    * Return whether this macro includes an initial prompt screen or not
    * @return bool True if the macro contains a prompt screen. False if not.
    */
   public boolean isInitialPrompt()
   {
      return(macScreens.isInitialPrompt());
   }

   /**
    * Set whether this macro should skip null prompts or not
    * @param bool Whether the macro skips null prompts or not
    */
   public void setSkipNullPrompts(boolean bool)
   {
      // This is not a bean property, so clone() and defaults() do not carry it.
      mSkipNulls = bool;
   }

   /**
    * Return whether this macro skips null prompts or not
    * @return bool True if null prompts are skipped.
    */
   public boolean isSkipNullPrompts()
   {
      return(mSkipNulls);
   }
   
   /**
    * Set the PS event type that the Macro uses during playback.
    * @param type The event type.
    */
   public void setPSEventType(int type)
   {
      mPSEventType = type;
   }
   
   /**
    * Return the PS event type that the Macro uses during playback.
    * @return type The event type.
    */
   public int getPSEventType()
   {
      return mPSEventType;
   }

   /**
    * Set whether this macro should record UI clicks or not.
    * @param abool If true, the macro will record UI events (for example, changing cursor position)
    */
   public void setRecordUI(boolean abool) throws PropertyVetoException
   {
      setBooleanProperty(RECORD_UI, abool);
   }

   /**
    * Return whether this macro records UI clicks or not.
    * @return bool Whether macro records UI events or not.
    */
   public boolean isRecordUI()
   {
      return(getBooleanProperty(RECORD_UI));
   }
   
   /**
    * Predicate method to see if the macro is empty or not.
    * @return empty True if macro is empty.
    */
   public boolean isEmpty()
   {
      return(getBooleanProperty(EMPTY));
   }
   
   /**
    * Set the default wait delay/timeout for this macro. Individual delays/timeouts
    * can override this value.
    * @param time The default time out for this macro.
    */
   public void setStandardTimeout(int time) throws PropertyVetoException
   {
      setIntegerProperty(STANDARD_TIMEOUT, time);
      if (macScreens == null)
      {
         macScreens = new MacroScreens();
      }
      macScreens.setTimeout(time);
   }

   /**
    * Return the standard wait delay/timeout for this macro. Individual delays/timeouts
    * can override this value.
    * @return time The default time out for this macro.
    */
   public int getStandardTimeout()
   {
      return(macScreens.getTimeout());
   }

   /**
    * Set the pause time for this macro in milliseconds. The pause time will
    * occur before every send keys.
    * @param duration Pause duration for this macro.
    */
   public void setPauseTime(int duration) throws PropertyVetoException
   {
      setIntegerProperty(PAUSE_TIME, duration);
      if (macScreens == null)
      {
         macScreens = new MacroScreens();
      }
      macScreens.setPauseTime(duration);
   }
   
   /**
    * Return the pause time for this macro in milliseconds. The pause time will
    * occur before every send keys.
    * @return Pause duration for this macro.
    */
   public int getPauseTime()
   {
      return(macScreens.getPauseTime());
   }
   
   /**
    * Set the state of this macro
    * @param state State of this macro
    */
   public void setState(int state)
   {
      Vector clone;
      MacroStateEvent evt;
      synchronized(this)
      {
         // Ignore setState calls if already in that state.
         if (getIntegerProperty(STATE) == state)
         {
            // Setting the current state again sends no event. This is why paired setState calls
            // for the same state notify listeners only once.
            return;
         }
         try
         {
            setIntegerProperty(STATE, state);
         }
         catch (Exception e)
         {
            logExceptionEntry(new StringBuffer("Macro.setState(int): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_INTERNAL_ERROR);
            return;
         }
         // Listeners are called on a copy, outside the lock. A listener may then add or remove
         // listeners, or call back into this bean, during the event. The loop runs from the end,
         // so the most recently added listener hears first.
         clone = (Vector)runtimeListeners.clone();
         evt = new MacroStateEvent(this, state);
         // Extra information.
         evt.setMacroScreen(mCurrPlayScreen);
         // If error state, set error info into evt
         if (state == STATE_PLAY_ERROR)
         {
            // Error details are attached only for STATE_PLAY_ERROR. logExceptionEntry stores
            // callHACLErr, and fireErrorEvent stores errLine, before calling setState, so both are
            // current here.
            evt.setLine(errLine);
            evt.setECLErr(callHACLErr);
         }         
      }
      int listenerIndex;
      for (listenerIndex = clone.size() - 1; listenerIndex >=0; listenerIndex--)
      {
         ((MacroRuntimeListener)clone.elementAt(listenerIndex)).macroStateEvent(evt);
      }
   }
   
   /**
    * Predicate method to check state of this macro.
    * @return state State of this macro
    */
   public int getState()
   {
      return(getIntegerProperty(STATE));
   }
   
   /**
    * Return whether the first screen macro should 
    * contain boundary screen information or not.
    */
   public boolean isInitialScreenBoundary()
   {
      return(getBooleanProperty(INITIAL_SCREEN_BOUNDARY));
   }
   
   
   /**
    * Set whether the first screen macro should 
    * contain boundary screen information or not.
    */
   public void setInitialScreenBoundary (boolean bool) throws PropertyVetoException
   {
      setBooleanProperty(INITIAL_SCREEN_BOUNDARY, bool);
   }
   
   
   
   /**
    * Return whether the final screen macro should 
    * contain boundary screen information or not.
    */
   public boolean isFinalScreenBoundary()
   {
      return(getBooleanProperty(FINAL_SCREEN_BOUNDARY));
   }
   
   
   /**
    * Set whether the final screen macro should 
    * contain boundary screen information or not.
    */
   public void setFinalScreenBoundary (boolean bool) throws PropertyVetoException
   {
      setBooleanProperty(FINAL_SCREEN_BOUNDARY, bool);
   }  


   //**************************************************************************
   // MISC METHODS
   
   public String toString()
   {
      String str = "Macro";
      // While the guard is set, the literal "Macro" is returned. Otherwise this returns whatever
      // getMacro returns, which is null while playing, recording or paused.
      if (!inTrace)
      {
         inTrace = true;
         str = getMacro();
         inTrace = false;
      }
      return(str);
   }
   
   
   public Object clone()
   {
      try
      {
         // The copy is made by writing the macro out as text and parsing it back. In states where
         // getMacro returns null, the copy gets no screens. The copy starts in STATE_DISCONNECTED,
         // has no session, and no listeners are copied.
         String str = getMacro();
         if (str == null) str = "";
         Macro clone = new Macro();
         clone.setMacro(str);
         
         // Properties
         clone.setMacroName(getMacroName());
         // Properties are copied after setMacro. A successful parse replaces macScreens, which
         // would discard metadata set before it.
         clone.setMacroDescription(getMacroDescription());
         clone.setMacroAuthor(getMacroAuthor());
         clone.setMacroDate(getMacroDate());
         clone.setStandardTimeout(getStandardTimeout());
         clone.setPauseTime(getPauseTime());
         clone.setInitialPrompt(isInitialPrompt());
         clone.setInitialScreenBoundary(isInitialScreenBoundary());
         clone.setFinalScreenBoundary(isFinalScreenBoundary());
         
         return(clone);
      }
      catch (Exception e)
      {
         logExceptionEntry(new StringBuffer("Macro.clone(): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_INTERNAL_ERROR);
      }
      return(null);
   }
   
   // Delete all screens and reset the properties to their defaults.
   public void clear()
   {
            
      // Clearing is refused while playing, recording or paused. STATE_EMPTY and STATE_USER_ERROR
      // are not listed either, so clear() does nothing in those states.
      switch(getState())
      {
         case STATE_PLAYING:
         case STATE_RECORDING:
         case STATE_PLAY_PAUSED:
         case STATE_RECORD_PAUSED:
            return;
         case STATE_STOPPED:
         case STATE_DISCONNECTED:
         case STATE_PLAY_ERROR:
         case STATE_RECORD_ERROR:
         case STATE_INTERNAL_ERROR:
            try
         {
            synchronized(this)
            {
               macScreens.clear();
                  
               // Defaults
               setMacroName("");
               setMacroDescription("");
               setMacroDate("");
               setMacroAuthor("");
               setInitialPrompt(true);
               setStandardTimeout(60000);
               setPauseTime(300);
               setBooleanProperty(EMPTY, true);
               setBooleanProperty(INITIAL_SCREEN_BOUNDARY, false);
               setBooleanProperty(FINAL_SCREEN_BOUNDARY, false);
                        
               // A disconnected macro stays DISCONNECTED. CommEvent or setSession later picks
               // EMPTY or STOPPED from the EMPTY property. RECORD_UI is not reset here.
               if (getState() != STATE_DISCONNECTED)
               {
                  setState(STATE_EMPTY);
               }
            }
         }
         catch (Exception e)
         {
            logExceptionEntry(new StringBuffer("Macro.clear(): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_INTERNAL_ERROR);
            return;
         }
      }
   }
   
   /**
    * Stop the current operation. If playing or recording, stops that operation.
    */
   public void stop()
   {
      switch(getState())
      {
         case STATE_DISCONNECTED:
         case STATE_STOPPED:
         case STATE_PLAY_ERROR:
         case STATE_RECORD_ERROR:
         case STATE_INTERNAL_ERROR:
         case STATE_USER_ERROR:
            break;
         case STATE_PLAY_PAUSED:          
         case STATE_PLAYING:
            synchronized(this)
            {
               killPlayThread();
               mStartWithScreen = null;
               mStartWithAction = null;
            }
            break;   
         case STATE_RECORD_PAUSED:           
         case STATE_RECORDING:  
            try
            {
               synchronized(this)
               {
                  // Pending keys are flushed and the screen is closed while the state is still
                  // RECORDING. endScreen ignores every other state, so calling
                  // setState(STATE_STOPPED) first would lose the last screen.
                  wrapUpKeys(false); // Ensure pending keys are entered.
                  currMacScrn.setStopScreen(true);
                  endScreen();
                  setBooleanProperty(EMPTY, false);
               }
            }
            catch (Exception e)
            {
               logExceptionEntry(new StringBuffer("Macro.stop() [recording state]: ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_INTERNAL_ERROR);
            }
            break;
         default:
            break;   
      }
      
      // This runs for every state, including DISCONNECTED, EMPTY and the error states. Any stop()
      // call therefore ends in STATE_STOPPED.
      setState(STATE_STOPPED);
   }

   /**
    * Record the macro, keeping all previously recorded screens and actions.
    */
   public void record()
   {
      record(true);
   }

   /**
    * Record the macro. If the updateCurrentMacro flag is true, then
    * keep all previously recorded screens and actions, adding the
    * current contents to it.
    */
   public void record(boolean updateCurrentMacro)
   {
      switch(getState())
      {
         
         case STATE_STOPPED:            // first time, or macro cleared
         case STATE_EMPTY:
         case STATE_PLAY_ERROR:
         case STATE_RECORD_ERROR:
         case STATE_INTERNAL_ERROR:
                  
            try
            {
               if (!updateCurrentMacro)
               {
                  macScreens.clear();
               }
               // The state must change first. beginScreen and the other recording calls return at
               // once unless the state is STATE_RECORDING.
               setState(STATE_RECORDING);
               cursorLocPending = false;
               sendKeyLine = "";
                                 
               // Set up location and grab description of screen to record here.
               beginScreen(macScreens.getUniqueName(), -1, true, false);
               // macScreens does not yet hold the screen just begun, because endScreen adds it
               // later. So when appending, the last entry here is the previously recorded screen.
               currMacScrn.setStartScreen(true);
               grabScreenDesc(true, false, false, false, false, 0, 0);
               // Link the new screen after the last recorded one
               if (updateCurrentMacro && (macScreens.size() > 0))
               {
                  currMacScrn.setStartScreen(false);
                  MacroScreen lastScreen = macScreens.get(macScreens.size() - 1);
                  if (lastScreen != null)
                  {
                     lastScreen.setStopScreen(false);
                     lastScreen.getNextScreens().put(currMacScrn);
                  }
               }
            }
            catch (Exception e)
            {
                  logExceptionEntry(new StringBuffer("Macro.record(boolean): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_RECORD_ERROR);
            }
            break;
        // Resuming paused recording only changes the state. The current screen and the buffered
        // keys carry on. DISCONNECTED, PLAYING and USER_ERROR are ignored.
        case STATE_RECORD_PAUSED:   
            setState(STATE_RECORDING);        // resume recording
         default:
      }
   }
   
   /**
    * Pause the macro recording or playing.
    */
   public  void pause()
   {
      switch(getState())
      {
         case STATE_PLAYING:
            synchronized(this)
            {
               // The thread is paused before the state changes, so no listener sees
               // STATE_PLAY_PAUSED while actions are still running.
               playThread.pause();
            }
            setState(STATE_PLAY_PAUSED);
            break;
         case STATE_RECORDING:
           setState(STATE_RECORD_PAUSED);
            break;
         default:
      }
   }
   
   /**
    * Play the macro starting with the given screen.
    */
  public void play(String screenName) throws MacroException
   {
      // The start screen is cleared first, so a failed check leaves no stale start position from
      // an earlier call.
      mStartWithScreen = null;
     if ((screenName == null) || (!macScreens.contains(screenName)))
      {
         throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.play(String)) screenName " + screenName, STATE_USER_ERROR);
     }
      mStartWithScreen = macScreens.getByName(screenName);
      mStartWithAction = null;
     play();
   }   

   public void play(String screenName, int actionIndex) throws MacroException
   {
      mStartWithScreen = null;
      mStartWithAction = null;
     if ((screenName == null) || (!macScreens.contains(screenName)))
        throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.play(String, int)) screenName " + screenName, STATE_USER_ERROR); 
      mStartWithScreen = macScreens.getByName(screenName);
      // actionIndex must be in 0..size-1 of the chosen screen's actions. For a screen with 3
      // actions, valid values are 0, 1 and 2.
      if ((actionIndex < 0) || (mStartWithScreen.getActions().size() <= actionIndex))
        throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.play(String, int)) actionIndex " + actionIndex, STATE_USER_ERROR);
      mStartWithAction = mStartWithScreen.getActions().get(actionIndex);
     play();
   }   
   
   // Start playback, or resume it if paused.
   public void play()
   {
         try
         {
            switch(getState())
            {
               case STATE_STOPPED:
               case STATE_PLAY_ERROR:
               case STATE_RECORD_ERROR:
               case STATE_INTERNAL_ERROR:
                  // An empty macro does not start playback, and the state is left unchanged.
                  if (macScreens.size() == 0)
                  {
                     traceMessage("Macro.play() was called, but macro was empty.");
                     return;
                  }
                  setState(STATE_PLAYING);
                  // Each start creates a new PlayThread. A paused playback resumes the existing
                  // thread below instead of creating one.
                  playThread = new PlayThread(this);
                  playThread.start();
                  return;
               case STATE_PLAY_PAUSED:
                  setState(STATE_PLAYING);           // resume
                  playThread.play();
                  return;
               default:
            }
         }
         catch (Exception e)
         {
                logExceptionEntry(new StringBuffer("Macro.play(): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_PLAY_ERROR);
         }
   }

   /**
    * Insert a screen description for the current screen. If the keyword parameter
    * is non-blank, a string descriptor for it is added.
    * @param fields     If true then include a fields descriptor
    * @param inpfields  If true then include an inputfields descriptor
    * @param keyword    Keyword string used to match the current screen.
    * @param name       Name of the prompt screen
    */
   public synchronized void insertScreenDesc (boolean fields, boolean inpfields, String
    keyword, String name) throws MacroException
   {
      if (keyword == null)
        throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.insertScreenDesc(boolean,boolean,String,String)) keyword = " + keyword, STATE_USER_ERROR);
      if (getState() != STATE_RECORDING)
      {
         return;
      }
      // A pending screen split is done before the current description is read, so the change
      // applies to the new screen.
      processScreenBoundary();
      // Get current descriptor and remove any cursor it has.
      ECLScreenDesc screenDesc = currMacScrn.getDescription();
      ECLSDCursor cur = screenDesc.GetSDCursor();
      if (cur != null)
      {
         screenDesc.RemoveDescriptor(cur);
      }
      // Grab oia, fields and inputfields
      grabScreenDesc(true, false, fields, inpfields, false, 0, 0);
      screenDesc = currMacScrn.getDescription();
      if ((keyword != null) && (keyword.length() != 0))
      {
         screenDesc.AddDescriptor(new ECLSDString(keyword, 1, 1, -1, -1, true, false));      
      }
   }
   
   /**
    * Currently does nothing.
    */
   public synchronized void insertOIAWait()
   {
      return;
   }
   
   /**
    * Currently does nothing.
    */
   public synchronized void insertConnectionWait(int status, int timeout)
   {
      return;
   }
   
   /**
    * Begin a new macro screen while recording.
    * @param      name Name of this macro screen.
    * @param      timeout Timeout of this macro screen.
    * @param      start If true, the screen is a start screen.
    * @param      stop If true, the screen is a stop screen.
    * @exception  MacroException  If name is null.
    */
   public synchronized void beginScreen(String name, int timeout, boolean start, boolean stop) throws MacroException
   {
      if (name == null)
              throwException(nls.get("KEY_INVALID_PARM") + ": (Macro.beginScreen(String,int)) name = " + name, STATE_USER_ERROR);
      if (getState() != STATE_RECORDING)
          return;
      ECLScreenDesc desc = new ECLScreenDesc();
      desc.SetName(name);
      currMacScrn = new MacroScreen(name, desc, new MacroActions(), new MacroNextScreens(), timeout);
      currMacScrn.setStartScreen(start);
      currMacScrn.setStopScreen(stop);
      // endScreen adds the screen only while this flag is set, then clears it. A second endScreen
      // therefore does not add the same screen again.
      screenBegun = true;
   }
   
   /**
    * Update the current macro screen to be transient
    * or not.
    */
   public synchronized void setCurrentScreenTransient(boolean screen) throws MacroException
   {
      if (getState() != STATE_RECORDING)
         return;
      currMacScrn.setTransient(screen);
   }
   
   /**
    * Update the current macro screen to be a start
    * or not.
    */
   public synchronized void setCurrentStartScreen(boolean screen) throws MacroException
   {
      if (getState() != STATE_RECORDING)
         return;
      currMacScrn.setStartScreen(screen);
   }
   
   /**
    * Update the current macro screen to be a stop
    * or not.
    */
   public synchronized void setCurrentStopScreen(boolean screen) throws MacroException
   {
      if (getState() != STATE_RECORDING)
          return;
      currMacScrn.setStopScreen(screen);
   }
   
   /**
    * Update the current macro screen's name.
    * @param name New name for the current macro screen.
    */
   public synchronized void setCurrentScreenName(String name) throws MacroException
   {
      if (getState() != STATE_RECORDING)
         return;
      if (name == null)
         throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.setCurrentScreenName(String)) name = " + name, STATE_USER_ERROR);
      currMacScrn.setName(name);
   }
   
   /**
    * Ends the current screen and add it to the set of macro screens.
    */
   public synchronized void endScreen()
   {
      // ignore if we are not in recording state
      if (getState() != STATE_RECORDING)
         return;
      // Buffered keys become an input action on this screen before it is stored. The key buffer is
      // emptied even when there is no current screen.
      if (currMacScrn != null)
      {
         // Add any pending keys as an input action
         if ((currMacInp != null) && (sendKeyLine != null) && (sendKeyLine.length() > 0))
         {
            currMacInp.setText(sendKeyLine);
            currMacScrn.addAction(currMacInp);
         }
         sendKeyLine = "";
         // Only add this screen if it was begun, so it is not added twice.
         if (screenBegun)        
         {
            macScreens.add(currMacScrn);
            screenBegun = false;
         }
      }
   }
   
      
   /**
    * Grab boolean information from the current screen. This method
    * replaces the current screen description.
    */
   public synchronized void insertScreenDesc(boolean oia, boolean cursor, boolean fields, boolean inpfields) {
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      grabScreenDesc(oia, cursor, fields, inpfields, false, 0, 0);
   }     

   /**
    * Grab string information from the current screen. This method
    * replaces the current screen description.
    */
   public synchronized void insertScreenDesc(int stringFlags, int lineCount) {
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      grabScreenDesc(false, false, false, false, true, stringFlags, lineCount);
   }

   // Adds the text of the given rectangle, row by row, to the current screen description.
   public synchronized void insertScreenDesc(int sRow, int sCol, int eRow, int eCol) throws MacroException
   {
      if (getState() != STATE_RECORDING)
         return;
      // A negative coordinate counts from the last row or column. For example, on a 24x80 screen,
      // eRow -1 becomes 24 and eCol -2 becomes 79. The ranges are checked only after this
      // conversion.
      if ((sRow < 0) || (sCol < 0) || (eRow < 0) || (eCol < 0))
      {
         // Convert negative coords to normal coords
         int maxRows = eclPS.GetSizeRows();
         int maxCols = eclPS.GetSizeCols();
         if (sRow < 0)
         {
            sRow = maxRows + sRow + 1;
         }
         if (sCol < 0)
         {
            sCol = maxCols + sCol + 1;
         }
         if (eRow < 0)
         {
            eRow = maxRows + eRow + 1;
         }
         if (eCol < 0)
         {
            eCol = maxCols + eCol + 1;
         }
      }
      if (eRow < sRow)
        throwException(nls.get("KEY_INVALID_PARM") +
     ": (Macro.insertScreenDesc(String,int,int,int,int,boolean,boolean, boolean)) erow = " + eRow, STATE_USER_ERROR);
      if (eCol < sCol)
         throwException(nls.get("KEY_INVALID_PARM") +
     ": (Macro.insertScreenDesc(String,int,int,int,int,boolean,boolean, boolean)) ecol = " + eCol, STATE_USER_ERROR);
      processScreenBoundary();
      try
      {
         ECLScreenDesc currentScreenDesc = currMacScrn.getDescription();
         // One exact string descriptor is added per row. For example, rows 2..4 and columns 10..19
         // give three descriptors of 10 characters each.
         for (int row = 0; row < (eRow - sRow + 1); row++)
         {
            int numCols = eCol - sCol + 1;
            // The buffer holds one char more than the rectangle width. Only the first numCols
            // chars are used for the descriptor.
            char buffer[] = new char[numCols + 1];
            eclPS.GetScreenRect(buffer, buffer.length, sRow + row, sCol, sRow + row, eCol, 1);
            ECLSDString str = new ECLSDString(new String(buffer, 0, numCols), sRow + row, sCol, sRow + row, eCol, true, false);
		  currentScreenDesc.AddDescriptor(str);
         }
      }
      catch (Exception e)
      {
         logExceptionEntry(new StringBuffer("Macro.insertScreenDesc(int,int,int,int): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_RECORD_ERROR);
      }
   }

   /**
    * Add a string descriptor for the current screen. If the
    * exactmatch flag is true, then the string values will be compared
    * exactly, otherwise only a substring search will be performed.
    * @param str Text to match on the screen.
    * @param row Desired Row of the text
    * @param col Desired Col of the text
    * @param exactmatch If true, then the string values will be compared exactly
    * @param caseInsen Searching is not sensitive to case if true.
    * @param invert If true, the match is inverted.
    */
   public synchronized void insertSDString(String str, int row, int col, boolean
    exactmatch, boolean caseInsen, boolean invert) throws MacroException
   {
      if (str == null)
        throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.insertSDString(String,int,int,boolean,boolean,boolean)) text = " + str, STATE_USER_ERROR);
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      ECLScreenDesc screenDesc = currMacScrn.getDescription();
      ECLSDString stringDesc = new ECLSDString(str, row, col, exactmatch, caseInsen);
      stringDesc.SetInvertMatch(invert);
      screenDesc.AddDescriptor(stringDesc);
   }
   
   /**
    * Add a string descriptor for the current screen. If the
    * exactmatch flag is true, then the string values will be compared
    * exactly, otherwise only a substring search will be performed.
    * @param str Text to match on the screen.
    * @param sRow Starting row the string to search
    * @param sCol Starting col of the string to search
    * @param eRow Ending row of the string to search
    * @param eCol Ending col of the string to search
    * @param exactmatch If true, then the string values will be compared exactly
    * @param caseInsen Searching is not sensitive to case if true.
    * @param invert If true, the match is inverted.
    */
   public synchronized void insertSDString(String str, int sRow, int sCol, int eRow,
        int eCol, boolean exactmatch, boolean caseInsen, boolean invert) throws MacroException
   {
      // sanity check
      if (str == null)
        throwException(nls.get("KEY_INVALID_PARM") +
     ": (Macro.insertSDString(String,int,int,int,int,boolean,boolean, boolean)) text = " + str, STATE_USER_ERROR);
      // Here the checks and the coordinate conversion run before the state check. Bad ranges
      // therefore throw even when not recording, and the conversion reads the sizes from eclPS.
      if ((sRow < 0) || (sCol < 0) || (eRow < 0) || (eCol < 0))
      {
         // Convert negative coords to normal coords
         int maxRows = eclPS.GetSizeRows();
         int maxCols = eclPS.GetSizeCols();
         if (sRow < 0)
         {
            sRow = maxRows + sRow + 1;
         }
         if (sCol < 0)
         {
            sCol = maxCols + sCol + 1;
         }
         if (eRow < 0)
         {
            eRow = maxRows + eRow + 1;
         }
         if (eCol < 0)
         {
            eCol = maxCols + eCol + 1;
         }
      }
      if (eRow < sRow)
        throwException(nls.get("KEY_INVALID_PARM") +
     ": (Macro.insertSDString(String,int,int,int,int,boolean,boolean, boolean)) erow = " + eRow, STATE_USER_ERROR);
      if (eCol < sCol)
         throwException(nls.get("KEY_INVALID_PARM") +
     ": (Macro.insertSDString(String,int,int,int,int,boolean,boolean, boolean)) ecol = " + eCol, STATE_USER_ERROR);
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      ECLScreenDesc screenDesc = currMacScrn.getDescription();
      ECLSDString str2 = new ECLSDString(str, sRow, sCol, eRow, eCol, exactmatch, caseInsen);
      str2.SetInvertMatch(invert);
      screenDesc.AddDescriptor(str2);
   }
   
   /**
    * ECL OIA descriptor for the current screen
    * @param type   Type of OIA being compared
    * @param text   Second argument of the OIA descriptor
    * @param invert If true, the match is inverted.
    */
   public synchronized void insertSDOIA(int type, boolean text, boolean invert) throws MacroException
   {
      // Only OIA types 0 and 1 are accepted.
      if ((type != 1) && (type != 0))
        throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.insertSDOIA(int,boolean,boolean)) oiatype = " + type, STATE_USER_ERROR);
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      ECLScreenDesc screenDesc = currMacScrn.getDescription();
      ECLSDOIA oia = new ECLSDOIA(type, text);
      oia.SetInvertMatch(invert);
      screenDesc.AddDescriptor(oia);
   }
   
   
   /**
    * ECL cursor descriptor for the current screen
    * @param row Current cursor row
    * @param col Current cursor col
    */
   public synchronized void insertSDCursor(int row, int col, boolean match, boolean invert)
   {
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      ECLScreenDesc screenDesc = currMacScrn.getDescription();
      ECLSDCursor cursor = new ECLSDCursor(row, col, match);
      cursor.SetInvertMatch(invert);
      screenDesc.AddDescriptor(cursor);
   }
   
   
   /**
    * ECL text attributes descriptor
    * @param attribute    Attribute value
    * @param row          Row of interest
    * @param col          Col of interest
    * @param type         Plane of the attribute
    * @param match        Match flag
    * @param invert       If true, the match is inverted.
    */
   public synchronized void insertSDAttrib(char attribute, int row, int col,
           int type, boolean match, boolean invert) throws MacroException
   {
      if (getState() != STATE_RECORDING)
         return;
      // The plane is checked only while recording. In any other state an invalid plane is ignored,
      // not reported.
      if ((type != 16) && (type != 32) && (type != 2))
        throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.insertSDAttrib(char,int,int,int,boolean,boolean)) plane = " + type, STATE_USER_ERROR);
      processScreenBoundary();
      ECLScreenDesc screenDesc = currMacScrn.getDescription();
      ECLSDAttrib attrib = new ECLSDAttrib(attribute, row, col, type, match);
      attrib.SetInvertMatch(invert);
      screenDesc.AddDescriptor(attrib);
   }
   
   
   //  ECL fields descriptor for the current screen
   public synchronized void insertSDFields(int count, boolean match, boolean invert)
   {
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      ECLScreenDesc desc = currMacScrn.getDescription();
      ECLSDFields sd = new ECLSDFields(count, match);
      sd.SetInvertMatch(invert);
      desc.AddDescriptor(sd);
   }
   
   /**
    * ECL input fields descriptor for the current screen
    * @param count   Number of fields being compared
    * @param match   Match flag
    */
   public synchronized void insertSDInputFields(int count, boolean match, boolean invert)
   {
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      ECLScreenDesc desc = currMacScrn.getDescription();
      ECLSDInputFields sd = new ECLSDInputFields(count, match);
      sd.SetInvertMatch(invert);
      desc.AddDescriptor(sd);
   }

   
  /**
    * Add a custom recognition descriptor to the current screen.
    */
   public synchronized void insertSDCustom(ECLCustomRecoListener listener, String id, boolean invert) throws MacroException
   {
      if (listener== null )
        throwException(nls.get("KEY_INVALID_PARM") +
        ": (Macro.insertSDCustom(ECLCustomRecoListener,String,boolean)) listener = " + listener, STATE_USER_ERROR);
      if (id == null )
         throwException(nls.get("KEY_INVALID_PARM") +
       ": (Macro.insertSDCustom(ECLCustomRecoListener,String,boolean)) id = " + id, STATE_USER_ERROR);
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      ECLScreenDesc desc = currMacScrn.getDescription();
      ECLSDCustom sd = new ECLSDCustom(listener, id, invert);
      desc.AddDescriptor(sd);
   }

   // USER ACTION METHODS ======================================

   
   /**
    * Insert a set input action.
    * @param text    Data to be entered
    */
   public synchronized void insertInput(String text, boolean cursorLocRequired, boolean keepModifiable) throws MacroException
   { 
      if (text == null)
        throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.insertInput(String,boolean,boolean)) text = " + text, STATE_USER_ERROR);
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      wrapUpKeys(false);
      currMacScrn.getActions().add(new MacroActionInput(text, 0, 0, cursorLocRequired, keepModifiable, eclPS));
   }
   
   /**
    * Insert a set input action. Text is entered starting at the given row and col.
    * @param text    Data to be entered into the x,y space
    * @param brow    Beginning row to start the text enetry
    * @param bcol    Beginning col to start the text enetry
    */
   public synchronized void insertInput(String text, int brow, int bcol, boolean cursorLocRequired, boolean keepModifiable) throws MacroException
   {
      if (text == null)
        throwException(nls.get("KEY_INVALID_PARM") +
                       ": (Macro.insertInput(String,int,int,boolean,boolean)) text = " + text, STATE_USER_ERROR);
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      wrapUpKeys(false);
      currMacScrn.getActions().add(new MacroActionInput(text, brow, bcol, cursorLocRequired, keepModifiable, eclPS));
   }

   /**
    * Insert a popup message into the current macro screen.
    * @param msg      Message to display to user.
    * @param title    Title of popup message
    */
   public synchronized void insertMessage(String msg, String title) throws MacroException
   {
      if (msg == null )
         throwException(nls.get("KEY_INVALID_PARM") +
                ": (Macro.insertMessage(String,String)) msg = " + msg, STATE_USER_ERROR);
      if (title == null )
         throwException(nls.get("KEY_INVALID_PARM") +
                ": (Macro.insertMessage(String,String)) title = " + title, STATE_USER_ERROR);
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      wrapUpKeys(false);
      currMacScrn.getActions().add(new MacroActionMessage(msg, title));
   }
   
   /**
    * Insert a trace into the current macro screen.
    * @param trace      Data to trace to the trace.
    * @param type       Type of trace to use
    */
   public synchronized void insertTrace(String trace, int type) throws MacroException
   {
      if (trace == null)
         throwException(nls.get("KEY_INVALID_PARM") +
                ": (Macro.insertTrace(String,int)) data = " + trace, STATE_USER_ERROR);
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      wrapUpKeys(false);
      currMacScrn.getActions().add(new MacroActionTrace(trace, type));
   }
   
   /**
    * Insert a custom macro action
    * @param argID     ID for distinguishing amongst other custom action.
    * @param argsArgs     Any arguments required by the call.
    */
   public synchronized void insertCustomAction(String argID, String argsArgs) throws MacroException
   {
      if (argID == null )
        throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.insertCustomAction(String,String)) argID = " + argID, STATE_USER_ERROR);
      if (argsArgs == null )
        throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.insertTrace(String,String)) argsArgs = " + argsArgs, STATE_USER_ERROR);
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      wrapUpKeys(false);
      currMacScrn.getActions().add(new MacroActionCustom(argID, argsArgs));
   }
   
   
   /*   Insert a prompt action into the current screen.
    *  @param row       Row of this prompt.
    *  @param col       Col of this prompt.
    *  @param width     Length of this prompt's user input
    *  @param varMapping   Name of this prompt
    *  @param varName   Value of this prompt
    *  @param hidden    If true, then display stars instead of user input data
    */
   public synchronized void insertPrompt(String row, String col, String width, String
    varMapping, String varName, boolean hidden) throws MacroException {
      if (row == null)
        throwException(nls.get("KEY_INVALID_PARM") +
    ": (Macro.insertPrompt(String,String,String,String,boolean)) row = " + row,STATE_USER_ERROR);
      if (col == null)
        throwException(nls.get("KEY_INVALID_PARM") +
    ": (Macro.insertPrompt(String,String,String,String,boolean)) col = " + col,STATE_USER_ERROR);
      if (width == null)
        throwException(nls.get("KEY_INVALID_PARM") +
    ": (Macro.insertPrompt(String,String,String,String,boolean)) len = " + width,STATE_USER_ERROR);
      if (varMapping == null)
        throwException(nls.get("KEY_INVALID_PARM") +
    ": (Macro.insertPrompt(String,String,String,String,boolean)) name = " + varMapping,STATE_USER_ERROR);
      if (varName == null)
        throwException(nls.get("KEY_INVALID_PARM") +
    ": (Macro.insertPrompt(String,String,String,String,boolean)) value = " + varName,STATE_USER_ERROR);
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      wrapUpKeys(false);
      // Row, column and width are parsed with Integer.parseInt. Non-numeric text throws
      // NumberFormatException, which this method does not catch.
      currMacScrn.getActions().add(new MacroActionPrompt(Integer.parseInt(row),
       Integer.parseInt(col), Integer.parseInt(width), varMapping , "", varName, hidden, false,false,false));
   }
   
   /*   Insert a prompt action into the current screen.
    *  @param row         Row of this prompt.
    *  @param col         Col of this prompt.
    *  @param len         Length of this prompt's user input
    *  @param varMapping  Name of this prompt
    *  @param varName     Value of this prompt
    *  @param hidden      If true, then display stars instead of user input data
    *  @param echoChar    Echo character; must not be null
    */
   public synchronized void insertPrompt(String row, String col, String len, String varMapping,
                                         String varName, boolean hidden, String echoChar) throws MacroException {
      if (row == null)
         throwException(nls.get("KEY_INVALID_PARM") +
                        ": (Macro.insertPrompt(String,String,String,String,boolean,String)) row = " + row,STATE_USER_ERROR);
      if (col == null)
         throwException(nls.get("KEY_INVALID_PARM") +
                        ": (Macro.insertPrompt(String,String,String,String,boolean,String)) col = " + col,STATE_USER_ERROR);
      if (len == null)
         throwException(nls.get("KEY_INVALID_PARM") +
                        ": (Macro.insertPrompt(String,String,String,String,boolean,String)) len = " + len,STATE_USER_ERROR);
      if (varMapping == null)
         throwException(nls.get("KEY_INVALID_PARM") +
                        ": (Macro.insertPrompt(String,String,String,String,boolean,String)) name = " + varMapping,STATE_USER_ERROR);
      if (varName == null)
         throwException(nls.get("KEY_INVALID_PARM") +
                        ": (Macro.insertPrompt(String,String,String,String,boolean,String)) value = " + varName,STATE_USER_ERROR);
      if (echoChar == null)
         throwException(nls.get("KEY_INVALID_PARM") +
                        ": (Macro.insertPrompt(String,String,String,String,boolean,String)) echoChar = " + echoChar,STATE_USER_ERROR);
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      wrapUpKeys(false);
      // This differs from the previous overload only in the eighth constructor argument, which is
      // true here.
      currMacScrn.getActions().add(new MacroActionPrompt(Integer.parseInt(row),
                                                         Integer.parseInt(col), Integer.parseInt(len), varMapping , "", varName, hidden,true,false, false));

   }
   
   /*   Insert a prompt action into the current screen.
    *  @param row       Row of this prompt.
    *  @param col       Col of this prompt.
    *  @param length    Length of this prompt's user input
    *  @param varMapping   Name of this prompt
    *  @param varName   Value of this prompt
    *  @param hidden    If true, then display stars instead of user input data
    */
   public synchronized void insertPrompt(int row, int col, int length, String varMapping,
    String varName, boolean hidden) throws MacroException
   {
      if (varMapping == null)
        throwException(nls.get("KEY_INVALID_PARM") +
       ": (Macro.insertPrompt(int,int,int,String,String,String,boolean)) name = " + varMapping,STATE_USER_ERROR);
      if (varName == null)
        throwException(nls.get("KEY_INVALID_PARM") +
       ": (Macro.insertPrompt(int,int,int,String,String,String,boolean)) value = " + varName,STATE_USER_ERROR);
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      wrapUpKeys(false);
      currMacScrn.getActions().add(new MacroActionPrompt(row, col, length, varMapping , "", varName, hidden, false,false, false));
   }
     
   /*   Insert a prompt action into the current screen.
    *  @param row    Row of this prompt.
    *  @param col    Col of this prompt.
    *  @param length    Length of this prompt's user input
    *  @param varMapping   Name of this prompt
    *  @param varName   Value of this prompt
    *  @param hidden    If true, then display stars instead of user input data
    *  @param clearField  Passed to the prompt action
    *  @param sendDflt     When true, send the prompt value immediately during recording
    */
   public synchronized void insertPrompt(int row, int col, int length, String varMapping,
        String varName, boolean hidden, boolean clearField, boolean sendDflt)
      throws MacroException
   {
      if (varMapping == null)
        throwException(nls.get("KEY_INVALID_PARM") +
    ": (Macro.insertPrompt(int,int,int,String,String,String,boolean,boolean,boolean)) name = " + varMapping,STATE_USER_ERROR);
      if (varName == null)
        throwException(nls.get("KEY_INVALID_PARM") +
 ": (Macro.insertPrompt(int,int,int,String,String,String,boolean,boolean,boolean)) value = " + varName,STATE_USER_ERROR);
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      wrapUpKeys(false);
      // The action is added before the default value is sent. The sendDflt text goes through
      // setUnrecordedText, so it is not also recorded as an input action.
      currMacScrn.getActions().add(new MacroActionPrompt(row, col, length, varMapping , "", varName, hidden, clearField, false,false));
      
      // Send current prompt text immediately if requested
      if (sendDflt)
         setUnrecordedText(varName);
   }   
   
   /**
    * Sets macro prompt table. Only applied while playing.
    * @param macPrompt   Table containing the new values of the macro prompt variable table
    */
   public synchronized void setPrompts (MacroPrompts macPrompt) throws MacroException
   {
      if (macPrompt == null)
        throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.setPrompts(MacroPrompts)) p = " + macPrompt, STATE_USER_ERROR);
      // Outside playback the table is silently ignored, even though the null check above still
      // throws.
      if (getState() != STATE_PLAYING)
         return;
      macPrompts = macPrompt;
   }
   
   // Insert a pause action into the current screen.
   public void insertPause(long pauseTime)
   {
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      wrapUpKeys(false);
      currMacScrn.getActions().add(new MacroActionPause(pauseTime));
   }
  
   
   /**
    * Insert a file transfer action into the current screen.
    * @param dir     Direction to move the file, as defined in MacroActionXfer
    * @param host    Host file
    * @param pc      PC file
    * @param args    Xfer args for this macro file transfer.
    * @param prompt  Prompt flag of the transfer
    * @param extra1-7   Additional transfer parameters.
    */
   public void insertXfer(int dir, String host, String pc, String args, boolean prompt,
                          int extra1, String extra2, String extra3, String extra4,String extra5, String extra6, String extra7)
            throws MacroException
   {
      if (host == null)
        throwException(nls.get("KEY_INVALID_PARM") +
      ": (Macro.insertXfer(int,String,String,String,boolean,int,String,String,String)) argHostFile = " + host, STATE_USER_ERROR);
      if (pc == null)
        throwException(nls.get("KEY_INVALID_PARM") +
        ": (Macro.insertXfer(int,String,String,String,boolean,int,String,String,String)) argPCFile = " + pc, STATE_USER_ERROR);
      if (args == null)
        throwException(nls.get("KEY_INVALID_PARM") +
            ": (Macro.insertXfer(int,String,String,String,boolean,int,String,String,String)) argOptions = " + args, STATE_USER_ERROR);

      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      wrapUpKeys(false);
      currMacScrn.getActions().add(new MacroActionXfer(dir, host, pc, args, prompt, extra1, extra2, extra3, extra4, extra5, extra6, extra7));
   }
   
   /**
    * Insert an extract action for the given rectangle.
    * @param varMapping Name of the extract
    * @param srow    Starting row of the rectangle
    * @param scol    Starting col of the rectangle
    * @param erow    Ending row of the rectangle
    * @param ecol    Ending col of the rectangle
    */
   public synchronized void insertDataExtract(String varMapping, int srow, int scol, int erow, int ecol) throws MacroException
   {
      // sanity check
      if (varMapping == null )
        throwException(nls.get("KEY_INVALID_PARM") +
    ": (Macro.insertDataExtract(String,int,int,int,int)) name = " + varMapping, STATE_USER_ERROR);

      if ((srow < 0) || (scol < 0) || (erow < 0) || (ecol < 0))
      {
         // Convert negative coords to normal coords
         int maxRows = eclPS.GetSizeRows();
         int maxCols = eclPS.GetSizeCols();
         if (srow < 0)
         {
            srow = maxRows + srow + 1;
         }
         if (scol < 0)
         {
            scol = maxCols + scol + 1;
         }
         if (erow < 0)
         {
            erow = maxRows + erow + 1;
         }
         if (ecol < 0)
         {
            ecol = maxCols + ecol + 1;
         }
      }
      if (erow < srow)
        throwException(nls.get("KEY_INVALID_PARM") +
    ": (Macro.insertDataExtract(String,int,int,int,int)) erow = " + erow, STATE_USER_ERROR);
      if (ecol < scol)
         throwException(nls.get("KEY_INVALID_PARM") +
     ": (Macro.insertSDString(String,int,int,int,int,boolean,boolean, boolean)) ecol = " + ecol, STATE_USER_ERROR);
      if (getState() != STATE_RECORDING)
         return;
      processScreenBoundary();
      wrapUpKeys(false);
      currMacScrn.getActions().add(new MacroActionExtract(srow, scol, erow, ecol, varMapping));
   }
   
   
   /**
    * Link one screen to another as its next screen.
    */
   public synchronized void linkScreens(String from, String to) throws MacroException
   {
      linkScreens(from, to, 0);
   }
   
   
   /**
    * Link one screen to another as its next screen. A non-zero timeout
    * is set on the next screens of the start screen.
    */
   public synchronized void linkScreens(String from, String to, int timeout) throws MacroException
   {
      if (from == null)
        throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.linkScreens(String,String,int)) screenName = " + from, STATE_USER_ERROR);
      if (to == null)
        throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.linkScreens(String,String,int)) nextScreenName = " + to, STATE_USER_ERROR);

      if (getState() != STATE_RECORDING)
         return;
      // Both screens must already be in macScreens. The screen currently being recorded is not
      // there until endScreen, so it cannot be linked by name yet.
      if (macScreens.contains(from) && macScreens.contains(to))
      {
         MacroNextScreens ns = macScreens.getByName(from).getNextScreens();
         ns.put(macScreens.getByName(to));
         // A timeout of 0 leaves the existing next-screens timeout unchanged.
         if (timeout != 0)
         {
            ns.setTimeout(timeout);
         }
      }
      else
      {
         throwException("(insertCustomAction(String,String): Macro screens must be present in current macro to link.",STATE_USER_ERROR);
      }
   }
   
   /**
    * Set the next-screens timeout of the last recorded screen.
    */
   public synchronized void setPrevScreenTimeout(int timeout)
   {
      if (getState() != STATE_RECORDING)
          return;
      // The current screen is not added until endScreen, so the last entry is the previously
      // finished screen.
      int screens = macScreens.size();
      if (screens != 0)
      {
         macScreens.get(screens-1).getNextScreens().setTimeout(timeout);
      }
   }
   
  // Set the next-screens timeout of the given screen.
   public synchronized void setScreenTimeout(String screenName, int timeout) throws MacroException
   {
      if (getState() != STATE_RECORDING)
         return;
      MacroScreen ms = macScreens.getByName(screenName);
      if (ms == null)
         throwException(nls.get("KEY_INVALID_PARM") +
         ": (Macro.setScreenTimeout(String,int)) name = " + screenName, STATE_USER_ERROR);
      
      ms.getNextScreens().setTimeout(timeout);
   }

   /**
    * Set the next-screens timeout of the current screen.
    */
   public synchronized void setScreenTimeout(int timeout)
   {
      if (getState() != STATE_RECORDING)
         return;
      currMacScrn.getNextScreens().setTimeout(timeout);
   }
   
  // Returns a clone of the macro screens
   public MacroScreens getParsedMacro()
   {
      // Callers receive a copy made by MacroScreens.clone, so changing it does not alter the
      // screens held here.
      return (MacroScreens)macScreens.clone();
   }
   
  // Replace the macro screens
   public void setParsedMacro(MacroScreens ms) throws MacroException
   {
      if (ms == null)
         throwException(nls.get("KEY_INVALID_PARM") +
         ": (Macro.setParsedMacro(MacroScreens)) argMS = " + ms, STATE_USER_ERROR);

      switch (getState())
      {
         case STATE_DISCONNECTED:
         case STATE_STOPPED:
         case STATE_EMPTY:
         case STATE_PLAY_ERROR:
         case STATE_RECORD_ERROR:
         case STATE_INTERNAL_ERROR:
            // The given object is stored as is, not copied. Later changes by the caller show up in
            // this macro, and a later successful parse clears it. EMPTY becomes false even if ms
            // holds no screens.
            macScreens = ms;
         try
         {
            setBooleanProperty(EMPTY, false);
         }
         catch (PropertyVetoException e) {}
            if (getState() != STATE_DISCONNECTED)
            {
               setState(STATE_STOPPED);
            }
         default:
      }
      return;
   }
   
  // Return the entire macro in String format
   public String getMacro()
   {
      // What is returned depends on the state. STATE_EMPTY gives "". A disconnected empty macro,
      // and any playing, recording, paused or user-error state, gives null. Callers must allow for
      // both results.
      switch (getState())
      {
         case STATE_PLAY_ERROR:
         case STATE_RECORD_ERROR:
         case STATE_INTERNAL_ERROR:
         case STATE_STOPPED:
            break;
         case STATE_EMPTY:
            return("");
         case STATE_DISCONNECTED:
            if (getBooleanProperty("empty"))
            {
               return(null);
            }
            break;
         default:
            return(null);
      }
      String result = null;
      try
      {
         synchronized(this)
         {
            result = macScreens.format(12, true);
         }
         if (result == null)
         {
            result = "";
         }
         // If the conversion throws, the formatted text stays in result unconverted, and the error
         // is logged.
         result = convert4Locale(result);
         if (traceLevel == 3)
         {
            traceMessage("getMacro() -->");
            traceMessage(result);
         }
      }
      catch (Exception e)
      {
         logExceptionEntry(new StringBuffer("Macro.getMacro(OutputStream): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_INTERNAL_ERROR);
      }
      return(result);
   }   
   
   /**
    * Write the complete macro to the stream for persistent storage.
    */
   public void getMacro(OutputStream strm) throws MacroException
   {
      if (strm == null)
         throwException(nls.get("KEY_INVALID_PARM") +
                        ": (Macro.getMacro(OutputStream)) strm = " + strm, STATE_USER_ERROR);
      try
      {
         // getBytes uses the platform default charset. A null from getMacro fails here and is
         // logged, not thrown.
         strm.write(getMacro().getBytes());
      }
      catch (Exception e)
      {
         logExceptionEntry(new StringBuffer("Macro.getMacro(OutputStream): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_INTERNAL_ERROR);
      }
      return;
   }

   /**
    * Version of getMacro that returns the hod macro as an array of strings.
    */
   public String[] getMacroArray()
   {
      switch (getState())
      {
         case STATE_PLAY_ERROR:
         case STATE_RECORD_ERROR:
         case STATE_INTERNAL_ERROR:
         case STATE_STOPPED:
            break;
         case STATE_DISCONNECTED:
            if (getBooleanProperty("empty"))
            {
               return(null);
            }
            break;
         default:
            return(null);
      }
      String[] resultArray = null;
      String result = getMacro();
      if (result != null)
      {
         Vector target = new Vector(0);
         int start = 0;
         int end = 0;
         // Only text ended by "\n" becomes an entry, so trailing text with no newline is dropped.
         // For example, "a\nb\nc" gives {"a","b"}. STATE_EMPTY returns null here, while getMacro
         // returns "".
         end = result.indexOf("\n");
         while (end != -1)
         {
            target.addElement(new String(result.substring(start, end)));
            start = end + 1;
            end = result.indexOf("\n", start);
         }
         int size = target.size();
         resultArray = new String[size];
         for (int i = 0; i < size; i++)
         {
            resultArray[i] = (String)target.elementAt(i);
         }
         return(resultArray);         
      }
      return(resultArray);
   }
   
   // Write the complete macro to the PrintWriter for persistent storage.

   public void getMacro(PrintWriter wrtr) throws MacroException
   {
      if (wrtr == null)
         throwException(nls.get("KEY_INVALID_PARM") +
                ": (Macro.getMacro(PrintWriter)) wrtr = " + wrtr, STATE_USER_ERROR);
      wrtr.print(getMacro());
   }

   // Parse the macro from a string.
   public void setMacro(String str) throws MacroException
   {
      
      if (str == null)
              throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.setMacro(String,boolean)) str = " + str, STATE_USER_ERROR);
      
      switch (getState())
      {
         case STATE_DISCONNECTED:
         case STATE_STOPPED:
         case STATE_EMPTY:
         case STATE_PLAY_ERROR:
         case STATE_RECORD_ERROR:
         case STATE_INTERNAL_ERROR:
            // An empty string parses nothing and keeps the current screens. It still moves a
            // connected macro to STATE_STOPPED.
            if (str.length() != 0)
            {
               synchronized(this)
               {
                  // A parse error returns here. The state, the EMPTY flag and the screens all stay
                  // unchanged, and parse listeners have already been told of the failure.
                  if (!parseIt(str))
                     return;
               }
               try
               {
                  setBooleanProperty(EMPTY, false);
               }
               catch (PropertyVetoException e) {}
            }
            // A disconnected macro stays DISCONNECTED even after loading. It changes state only
            // once a session is attached.
            if (getState() != STATE_DISCONNECTED)
            {
               setState(STATE_STOPPED);
            }
         case STATE_USER_ERROR:
         default:
      }
      return;
   }
   
   // Version of setMacro that takes the hod macro as an array of strings.
   public void setMacroArray(String[] strArray) throws MacroException
   {

      if (strArray == null)
              throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.setMacroArray(String[],boolean)) strArray = " + strArray, STATE_USER_ERROR);
      
      switch (getState())
      {
         case STATE_DISCONNECTED:
         case STATE_STOPPED:
         case STATE_EMPTY:
         case STATE_PLAY_ERROR:
         case STATE_RECORD_ERROR:
         case STATE_INTERNAL_ERROR:
            StringBuffer buffer = new StringBuffer("");
            for (int i = 0; i < strArray.length; i++)
            {
               // Each element is followed by the system newline. A null element becomes the text
               // "null" through String.valueOf.
               buffer.append(new StringBuffer(String.valueOf(strArray[i])).append(NL).toString());
            }
            setMacro(new String(buffer));
            if ((buffer.length() != 0) && macParser.isError())
               return;
         try
         {
            setBooleanProperty(EMPTY, false);
         }
         catch (PropertyVetoException e) {}
            if (getState() != STATE_DISCONNECTED)
            {
               setState(STATE_STOPPED);
            }
         default:
      }
      
      return;
   }


   // Read the complete macro from a stream.
   public void setMacro(InputStream strm) throws MacroException
   {
      if (strm == null)
              throwException(nls.get("KEY_INVALID_PARM") +
               ": (Macro.setMacro(InputStream,boolean)) strm = " + strm, STATE_USER_ERROR);
      try
      {
         String line = null;
         StringBuffer buffer = new StringBuffer("");
         // Bytes are decoded with the platform default charset. Lines are joined with the system
         // newline, and an empty stream changes nothing.
         BufferedReader reader = new BufferedReader(new InputStreamReader(strm));
         while ((line = reader.readLine()) != null)
         {
            buffer.append(new StringBuffer(String.valueOf(line)).append(NL).toString());
         }
         if (buffer.length() != 0)
         {
            setMacro(new String(buffer));
         }
      }
      catch (Exception e)
      {
         logExceptionEntry(new StringBuffer("Macro.setMacro(InputStream,boolean): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_INTERNAL_ERROR);
      }
      return;
   }
   
   // Read the complete macro from a BufferedReader.
   public void setMacro(BufferedReader macReader) throws MacroException
   {
      if (macReader == null)
              throwException(nls.get("KEY_INVALID_PARM") +
      ": (Macro.setMacro(BufferedReader,boolean)) macReader = " + macReader, STATE_USER_ERROR);
      String in = new String("");
      try
      {
         // Lines are joined with no separator: "a" and "b" become "ab". If a read fails partway,
         // the text read so far is still parsed below.
         String line = macReader.readLine();
         while (line != null)
         {
            in = new StringBuffer(String.valueOf(in)).append(line).toString();
            line = macReader.readLine();
         }
      }
      catch (Exception e)
      {
         logExceptionEntry(new StringBuffer("Macro.setMacro(BufferedReader,boolean): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_INTERNAL_ERROR);
      }
      
      // Nothing is parsed when no text was read, and the state is left unchanged.
      if (in.length() != 0)
      {
         setMacro(in);
      }
      return;
   } // setMacro
   
   public String getTraceName()
   {
      return TRACE_NAME;
   }
   
   
   
   //////////////////////////////////////////////////////////////////////////////
   //////////////////////////////////////////////////////////////////////////////
   // INTERNAL ROUTINES
   
   //  Link the current screen as a next screen of the last recorded screen.
   private void grabNextScreen()
   {
      // This needs at least one screen in macScreens. It is only called right after endScreen has
      // added the previous screen.
      MacroScreens ms = macScreens;
      ms.get(ms.size() - 1).getNextScreens().put(currMacScrn);
   }

   //  Build a new description of the current screen and
   //  replace the current screen's description with it.
   private void grabScreenDesc(boolean addOIA, boolean addCursor, boolean addFields, boolean addInpFields, boolean addStrings, int strFlags, int lineNum)
   {
      // A new description always replaces the current screen's one, so descriptors added earlier
      // to the current screen are dropped. Only the name and the transient flag are carried over.
      ECLScreenDesc sd = new ECLScreenDesc();
      sd.SetName(currMacScrn.getName());
      sd.SetTransient(currMacScrn.isTransient());
      // When OIA matching is not requested, the OIA descriptor's type is set to 0, and the OIA is
      // ignored.
      if (!addOIA)
      {
         sd.GetSDOIA().SetOIAType(0);          // Ignore oia type
      }
      if (addCursor)
      {
         {
            ECLSDCursor c = sd.GetSDCursor();
            if (c == null)
            {
               sd.AddDescriptor(new ECLSDCursor(eclPS.GetCursorRow(), 
                eclPS.GetCursorCol(),false));
            }
         }
      }
      try
      {
         if ((addFields) || (addInpFields))
         {
            ECLFieldList fieldList = eclPS.GetFieldList(319);
            if (addFields)
            {
               {
                  ECLSDFields f = sd.GetSDFields();
                  if (f == null)
                  {
                     f = new ECLSDFields(fieldList.GetFieldCount(),false);
                     sd.AddDescriptor(f);
                  }
               }
            }
            if (addInpFields)
            {
               {
                  ECLSDInputFields i = sd.GetSDInputFields();
                  if (i == null)
                  {
                     i = new ECLSDInputFields(getNumInpFields(fieldList), false);
                     sd.AddDescriptor(i);
                  }
               }
            }
         }
         // strings
         if (addStrings)
         {
            char[] str = null;
            int numCols = eclPS.GetSizeCols(); 

            // CAPTURE_TOP and CAPTURE_BOTTOM are bit flags, so strFlags 3 requests both.
            if ((strFlags & CAPTURE_TOP) == CAPTURE_TOP)
            {
               for (int i = 0; i < lineNum; i++)
               {
                  str = new char[numCols + 1];
                  eclPS.GetScreenRect(str, str.length, 1 + i, 1 , 1 + i, numCols, 1);
                  ECLSDString str2 = new ECLSDString(new String(str, 0, numCols), 1 + i, 1, 1 + i, numCols, true, false);
					sd.AddDescriptor(str2); 
               }
            }
            if ((strFlags & CAPTURE_BOTTOM) == CAPTURE_BOTTOM)
            {
               int numRows = eclPS.GetSizeRows(); 
               // Bottom capture ends at the last row. For example, with 24 rows and lineNum 3 it
               // captures rows 22, 23 and 24. Setting both flags captures both bands, and lineNum
               // 0 captures nothing.
               int startRow = numRows - (lineNum - 1);
               for (int i = 0; i < lineNum; i++)
               {
                  str = new char[numCols + 1];
                  eclPS.GetScreenRect(str, str.length, startRow + i, 1 , startRow + i, numCols, 1);
                  ECLSDString str2 = new ECLSDString(new String(str, 0, numCols), startRow + i, 1, startRow+ i, numCols, true, false);
					sd.AddDescriptor(str2); 
               }
            }
         }
         currMacScrn.setDescription(sd);
      }
      catch (Exception e)
      {
         logExceptionEntry(new StringBuffer("Macro.grabScreenDesc(boolean,boolean,boolean,boolean,boolean,int,int): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_RECORD_ERROR);
      }
   }
   
   // Adds any pending keys as an input action and starts a new one.
   // If pending is true, a screen boundary is processed before the next action.
   private void wrapUpKeys(boolean pending)
   {
      // The pending flag is set even when there are no keys to flush, so a click or an inserted
      // action can still trigger the next screen split.
      cursorLocPending = pending;
      if ((currMacInp != null) && (sendKeyLine != null) && (sendKeyLine.length() > 0))
      {
         currMacInp.setText(sendKeyLine);
         currMacScrn.addAction(currMacInp);
         // A fresh input action is started after adding the old one, so the same object is never
         // added to a screen twice.
         currMacInp = new MacroActionInput("", true, true, eclPS); // Start a new text input action
      }
      sendKeyLine = "";
   } 
   
   private int getNumInpFields(ECLFieldList fields)
   {
      int num = 0;
      int count = 0;
      ECLField field = fields.GetFirstField(0);
      // The loop is bounded by both the field count and a null field, so a short list cannot loop
      // past its end.
      while ((count < fields.GetFieldCount()) && (field != null))
      {
         if (!field.IsProtected())
         {
            num = num + 1;
         }
         field = fields.GetNextField(field, 0);
         count = count + 1;
      }
      return(num);
   }

   // Examines strings for aid keys to determine whether key sequence ends. 
   private boolean isAidKey(String keystr)
   {
      // Matching is by substring on the raw key string, so an aid key anywhere in a chunk ends the
      // sequence. eclSess must already be set by a connect event or setSession.
      boolean detected = false;
      // For connection type 3, clear does not end the key sequence.
        if (eclSess.GetConnType() == 3)
       {  
         // For connection type 3, a key string that contains "[clear]" never counts as an aid key,
         // even if it also holds "[enter]". For example, "[clear][enter]" returns false.
         if (keystr.indexOf("[clear]") != -1)
         {
            return false;
         }
        }
      /////////////////////////////////////////- utility key
      if ((keystr.indexOf("[sysreq]") != -1) || (keystr.indexOf("[attn]") != -1))
         return true;
      ////////////////////////////////////////////////////- fnc key
      if ((keystr.indexOf("[clear]") != -1) || (keystr.indexOf("[enter]") != -1) || 
               (keystr.indexOf("[pa1]") != -1) || (keystr.indexOf("[pa2]") != -1) || 
               (keystr.indexOf("[pa3]") != -1) || (keystr.indexOf("[pf1]") != -1) ||
               (keystr.indexOf("[pf2]") != -1) || (keystr.indexOf("[pf3]") != -1) ||
               (keystr.indexOf("[pf4]") != -1) || (keystr.indexOf("[pf5]") != -1) ||
               (keystr.indexOf("[pf6]") != -1) || (keystr.indexOf("[pf7]") != -1) ||
               (keystr.indexOf("[pf8]") != -1) || (keystr.indexOf("[pf9]") != -1) ||
               (keystr.indexOf("[pf10]") != -1) || (keystr.indexOf("[pf11]") != -1) ||
               (keystr.indexOf("[pf12]") != -1) || (keystr.indexOf("[pf13]") != -1) ||
               (keystr.indexOf("[pf14]") != -1) || (keystr.indexOf("[pf15]") != -1) ||
               (keystr.indexOf("[pf16]") != -1) || (keystr.indexOf("[pf17]") != -1) ||
               (keystr.indexOf("[pf18]") != -1) || (keystr.indexOf("[pf19]") != -1) ||
               (keystr.indexOf("[pf20]") != -1) || (keystr.indexOf("[pf21]") != -1) ||
               (keystr.indexOf("[pf22]") != -1) || (keystr.indexOf("[pf23]") != -1) ||
               (keystr.indexOf("[pf24]") != -1))
            detected = true;
      return(detected);
   }
   
   // Initializes the macro screens to default settings and returns the default properties.
   protected Properties initDefaults()
   {
      // This resets only the metadata held in macScreens. The screens themselves are kept.
      try
      {
         if (macScreens     == null)
         {
            macScreens     = new MacroScreens();
         }
         macScreens.setName("");
         macScreens.setDescription("");
         macScreens.setAuthor("");
         macScreens.setDate("");
         macScreens.setTimeout(60000);
         macScreens.setPauseTime(300);
         macScreens.setInitialPrompt(true);
      }
      catch (Exception e)
      {
         logExceptionEntry(new StringBuffer("Macro.initDefaults(): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_RECORD_ERROR);
      }
      return defaults();
   }
   
   // Default property values.
   public static Properties defaults()
   {
      // FINAL_SCREEN_BOUNDARY is not set here, so its default depends on the missing key. STATE
      // starts as DISCONNECTED until a session is attached.
      Properties p = new Properties();
      p.put(NAME,                            "");
      p.put(DESCRIPTION,                     "");
      p.put(AUTHOR,                          "");
      p.put(DATE,                            "");
      p.put(STANDARD_TIMEOUT,                "60000");
      p.put(PAUSE_TIME,                      "300");
      p.put(INITIAL_PROMPT,                  "true");
      p.put(STATE,                           String.valueOf(STATE_DISCONNECTED));
      p.put(INITIAL_SCREEN_BOUNDARY,         "false");
      p.put(EMPTY,                           "true");
      p.put(RECORD_UI,                       "false");
      return(p);
   }
   
   protected void killPlayThread() {
      if (playThread != null) {
         // The thread's timer entries are cleared before it is disposed, and the field is set to
         // null, so a later play() starts a new thread.
         timer.clearTimer(playThread);
         playThread.dispose();
      }
      playThread = null;
   }
   
   /*
    * On exception, logs to the appropriate places.
    * Keeps the ECLErr for state events, fires an error event and
    * dumps the exception unless it came from a file transfer.
    */
   public void logExceptionEntry(String event, Exception e, int state)
   {
      // Remember the ECLErr for the error state event
      if (e instanceof ECLErr)
      {
         // This must be stored before fireErrorEvent. That call changes the state, and the
         // resulting STATE_PLAY_ERROR event reads callHACLErr. A non-ECL exception clears any
         // earlier ECLErr.
         callHACLErr = (ECLErr)e;
      }
      else
      {
         callHACLErr = null;
      }
      
      if (event != null)
      {
         fireErrorEvent(event, state);
      }
      if (event != null)
      {
         traceMessage(event);
      }
      boolean noDump = false;
      if (event != null)
      {
         // Only a message that starts with this prefix skips the stack dump. The prefix must be at
         // position 0, not just anywhere in the text.
         if (event.indexOf("MacroActionXfer.execute(): ") == 0)
            noDump = true;
      }
      if ((e != null) && (!noDump))
      {
         traceMessage("Exception dump: ");
         logException(TRACE_NAME, e);
         e.printStackTrace();
      }
      // At trace level 3 the whole macro is traced. getMacro may return null in playing or
      // recording states.
      if (traceLevel == 3)
      {
         traceMessage("Macro Contents:");
         traceMessage(getMacro());
      }
   }
   
   // Throw a exception to the call stack and send to trace.
   public void throwException(String event, int state) throws MacroException
   {
      // A null event does not throw, so the caller goes on past its parameter check. When an event
      // is given, the error event and the state change happen before the throw.
      if (event != null)
      {
         fireErrorEvent(event, state);
         MacroException e = new MacroException(event);
         traceMessage("MacroException thrown:");
         logException(TRACE_NAME, e);
         throw e;
      }
   }
   
   // Notify runtime listeners of an error and change the state.
   public void fireErrorEvent(String msg, int state)
   {
      try
      {
         // Listeners are called on a copy, last added first. The state change comes after all of
         // them have run.
         Vector clone = (Vector)runtimeListeners.clone();
         MacroErrorEvent evt = new MacroErrorEvent(this, msg);
         for (int i = clone.size() - 1; i >= 0; i--)
         {
            ((MacroRuntimeListener)clone.elementAt(i)).macroErrorEvent(evt);
         }
         // errLine is stored after the listeners run but before setState, so a STATE_PLAY_ERROR
         // state event carries this message.
         errLine = msg;
         setState(state);
      }
      catch (Exception e)
      {
         logExceptionEntry(new StringBuffer("Macro.fireErrorEvent(String): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_INTERNAL_ERROR);
      }
   }
   
   // Parse the macro text; on success the parsed screens replace the current ones.
   private boolean parseIt(String str)
   {
      boolean result = false;
      if (traceLevel == 3)
      {
         traceMessage("setMacro input:");
         traceMessage(str);
      }
      macParser.setMacro(str, true);
      if (macParser.isError())
      {
         fireParseError(macParser.getError());
      }
      else
      {
         // On success, the old MacroScreens object is emptied before it is replaced. Anyone still
         // holding it, for example an object passed to setParsedMacro, sees it cleared. On a parse
         // error the current screens are left untouched.
         macScreens.clear();
         macScreens = macParser.getParsedMacro();
         result = true;
         fireParseSuccess();
      }
      return(result);
   }
   
   private void fireParseSuccess()
   {
      try
      {
         // Listeners are called on a copy, last added first. A listener may remove itself during
         // the callback.
         Vector clone = (Vector)parseListeners.clone();
         for (int i = clone.size() - 1; i >= 0; i--)
         {
            ((MacroParseListener)clone.elementAt(i)).parsePassed();
         }
      }
      catch (Exception e)
      {
         logExceptionEntry(new StringBuffer("Macro.fireParseSuccess(): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_INTERNAL_ERROR);
      }
   }
   
   private void fireParseError(MacroParseEvent evt)
   {
      try
      {
         Vector clone = (Vector)parseListeners.clone();
         for (int i = clone.size() - 1; i >= 0; i--)
         {
            ((MacroParseListener)clone.elementAt(i)).parseFailed(evt);
         }
         if (traceLevel >= 2)
         {
            traceMessage("Macro parse failed:");
            Enumeration parseStats = evt.parseStats();
            while (parseStats.hasMoreElements())
            {
               MacroParseStat stat = (MacroParseStat)parseStats.nextElement();
               traceMessage(new StringBuffer(String.valueOf(stat.getStatMessage())).append(": ").append(getMacroName()).append("(").append(stat.getLineNum()).append("): ").append(stat.getLineText()).toString());
            }
         }
      }
      catch (Exception e)
      {
         logExceptionEntry(new StringBuffer("Macro.fireParseError(MacroParseEvent): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_INTERNAL_ERROR);
      }
   }

   /**
    * Used when recording. If an aid key has ended the previous key
    * sequence, end the current screen and begin a new one, grabbing
    * its description and linking it after the previous screen.
    */
   private void processScreenBoundary()
   {
      try
      {
         // Set by wrapUpKeys(true) after an aid key. The screen split happens on the next recorded
         // event, not on the key itself, so the new screen is described as it looks after the host
         // has answered.
         if (cursorLocPending)
         {
            // The order matters. endScreen adds the finished screen to macScreens while its
            // screenBegun flag is still set. grabNextScreen then links that last-added screen to
            // the new one. Swapping these steps would link the wrong screen.
            endScreen();
            beginScreen(macScreens.getUniqueName(), -1, false, false);
            // A cursor descriptor is captured only when UI clicks are not being recorded. When
            // clicks are recorded, the cursor position is replayed as an action instead.
            grabScreenDesc(true, !isRecordUI(), true, true, false, 0, 0);
            grabNextScreen();
            cursorLocPending = false;
         }
      }
      catch (MacroException e)
      {
         logExceptionEntry(new StringBuffer("Macro.processScreenBoundary(): ").append(nls.get("KEY_M_INTERAL_ERR")).toString(), e, STATE_RECORD_ERROR);
      }
   }
   
   /**
    * Set the session whose ECL objects are used for playback and recording.
    * @param passObject The session; must be a SessionInterface.
    * @exception  MacroException     If argument passed in is not a valid session.
    *
    * @see  ECLPS
    */
   public void setSession(Object passObject) throws MacroException
   {
      if (passObject == null )
              throwException(nls.get("KEY_INVALID_PARM") +
                ": (Macro.setSession(Object)) source = " + passObject, STATE_USER_ERROR);
      
      // Only a SessionInterface is accepted. A Terminal or a CustomTerminal is attached only
      // through CommEvent.
      if (!(passObject instanceof SessionInterface))
      {
              throwException(nls.get("KEY_INVALID_PARM") +
              ": (Macro.setSession(Object)) source = " + passObject, STATE_USER_ERROR);
      }
      SessionInterface session = null;
      session = (SessionInterface)passObject;
      boolean result = false;
      result = initECL(session.getECLSession());
      // Unlike CommEvent, this sets EMPTY or STOPPED whatever the current state is.
      if (result)
      {
         if (getBooleanProperty(EMPTY))
        {
            setState(STATE_EMPTY);
        }
        else
        {
            setState(STATE_STOPPED);
        }
      }
      
   }
   
   
   /**
    * For an Arabic locale, converts the macro text with doBidiWork.
    */
   private String convert4Locale(String source) {
    String result = source;
    // The language is taken from the locale of a new AWT Window. Only Arabic text goes through
    // doBidiWork; all other text is returned unchanged.
    Frame frame = new Frame();
    Window wd = new Window(frame);
    Locale locale = wd.getLocale();
    String language = locale.getLanguage();
    if (language.equalsIgnoreCase("ar"))
    {
      result = doBidiWork(source);
    }
    
    return result;
   }


  private String doBidiWork(String source) {
    String result = source;
    int length = source.length();
    char shatext[] = new char[length];
    source.getChars(0, length, shatext, 0);
    HODbidiShape bidiShape = new HODbidiShape();
    HODbidiOrder bidiOrder = new HODbidiOrder();
   /*
    * Expand all lamalef characters in the string.
    */
    char expandText[] = bidiShape.ExpandLamAlef(shatext);
    // result is built from expandText after this call, so the conversion has to change that array
    // in place.
    bidiOrder.ConvertFEto06(expandText);
    result = new String(expandText);
    return result;
  }

}
