/*
 * Plays a recorded macro by screen recognition, running on its own thread. It registers macro
 * screen descriptions with an ECLScreenReco recognizer. When the recognizer calls NotifyEvent for
 * a match, the screen is checked against the expected next screens and its recognition limit,
 * stale registrations are removed, and its actions go to an ActionsThread. That thread runs the
 * actions, registers the screen's next screens, starts a timeout and releases screenMutex, which
 * NotifyEvent acquired, so the next match waits until the actions finish. Timers on Macro.timer
 * are keyed by this object and report through timeout(). Every listener list is cloned and called
 * from last to first.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLRecoNotify;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLScreenReco;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugListener;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugListener;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugStartEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroDebugStopEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroLoopEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroLoopListener;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRecoDebugEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Gets screen matches through ECLRecoNotify and comparison results through ECLRecoDebugListener,
 * so the recognizer holds this object both as notifier and as debug listener.
 */
class PlayThread extends Thread implements ECLRecoNotify,
      ECLRecoDebugListener
{
   protected Macro mMacro;
   /**
    * The next-screen list set by nextReco; verifyNextScreen accepts a matched screen only if its
    * name is in this list.
    */
   protected MacroNextScreens pendingNxtScrns;
   /**
    * The screen last matched in NotifyEvent, or the goto screen picked by handleRecoLimit;
    * ActionsThread reads it after the actions finish to decide whether to stop or register next
    * screens.
    */
   private MacroScreen mCurrMacScreen;
   /**
    * The last non-transient screen played; its name keys the timer that verifyNextScreen stops.
    */
   private MacroScreen mPrevScreen;
   /**
    * While true, NotifyEvent drops every match.
    */
   private boolean mPause = false;
   private ECLScreenReco eclSR;
   /**
    * Descriptions registered for the current step, kept so clearReco can unregister them;
    * transient screens are never added.
    */
   private Vector regScreens;
   /**
    * Acquired in NotifyEvent and released by ActionsThread, or by handleRecoLimit when it stops
    * the macro.
    */
   private SimpleMutex screenMutex;
   private int mState;
   private NCoDMsgLoader nls;
   /**
    * True only while run is setting up; dispose uses it to decide whether to interrupt.
    */
   private boolean alive = false;
   /**
    * Set when initReco registered flagged start screens; the first match of one skips next-screen
    * checks.
    */
   private boolean usedStartScrn = false;
   /**
    * Set by fireMacroDebug; Compared returns at once while false.
    */
   private boolean mInDebugMode;
   /**
    * Match result of the last debug comparison forwarded to debug listeners.
    */
   boolean mInMatchedScreen;

   /**
    * Creates the recognizer and attaches the macro's presentation space with the macro's event
    * type; the thread is not started here.
    */
   PlayThread(Macro mac)
   {
      boolean eclAdd = false;

      try
      {
         this.setName("Macro_PlayThread");
         mMacro = mac;
         nls = mMacro.nls;
         eclSR = new ECLScreenReco(false);
         eclSR.AddPS(mMacro.eclPS,mMacro.mPSEventType);
         mMacro.eclPS.SetSuppressClearEvent(mac.macScreens.isSuppressClearEvent());
         // Set only after AddPS, so the catch removes the presentation space only when this line
         // was reached.
         eclAdd = true;
         mPause = false;
         screenMutex = new SimpleMutex();
      }
      catch (Exception e)
      {
         if (eclAdd)
            eclSR.RemovePS(mac.eclPS);

         // Failures are logged rather than thrown, so the caller still gets an object, possibly
         // only partly set up.
         mac.logExceptionEntry("Macro.PlayThread(Macro): "+
                               nls.get("KEY_M_INTERAL_ERR"), e, 
                               8);
      }
   }

   /**
    * Stops playback: interrupts a run still in setup, clears this object's timers, signals debug
    * stop to listeners, then detaches the presentation space and disposes the recognizer. Many
    * error paths and NotifyEvent call it, so it may run more than once.
    */
   public void dispose()
   {
      boolean eclRem = false;

      try
      {
         // run clears alive when initReco returns, so an interrupt is sent only while setup in run
         // is still under way.
         if (isAlive() && alive)
          interrupt();
         Macro.timer.clearTimer(this);
         fireMacroDebug(false);
         // Set before RemovePS, so the catch retries the removal only when the failure came
         // earlier.
         eclRem = true;
         eclSR.RemovePS(mMacro.eclPS);
         eclSR.SetActive(false);
         eclSR.UnregisterAllScreens();
         eclSR.RemoveECLRecoDebugListener(this);
         eclSR.dispose();
      }
      catch (Exception e)
      {
         if (!eclRem && mMacro.eclPS != null)
            eclSR.RemovePS(mMacro.eclPS);

         mMacro.logExceptionEntry("Macro.PlayThread.dispose(): "+
                                  nls.get("KEY_M_INTERAL_ERR"), e, 
                                  8);
      }
   }

   /**
    * Sets up one playback: it asks initial prompts, tells debug listeners that playback started,
    * and registers the first screens. Playback after that is driven by NotifyEvent callbacks, not
    * by this method.
    */
   public void run()
   {
      try
      {
         alive = true;
         mState = 2;
         // Added before any screen is registered, so Compared sees the first comparisons.
         eclSR.AddECLRecoDebugListener(this);
         mMacro.macPrompts.clearPromptValues();
         // Initial prompt
         if (checkInitPrompt())
         {
            // checkInitPrompt returned true because a listener cancelled, so the macro stops
            // before any screen is registered, with no current play screen.
            mMacro.mCurrPlayScreen = null;
            mMacro.stop();
            return;
         }
         fireMacroDebug(true);
         initReco();
          // run ends here while recognition goes on; the flag stops dispose from interrupting a
          // finished thread.
          alive = false;
      }
      catch (Exception e)
      {
         dispose();
         mMacro.logExceptionEntry("Macro.PlayThread.run(): "+
                                  nls.get("KEY_M_INTERAL_ERR"), e, 
                                  8);
      }
   }

   /**
    * mPause is set first so that matches arriving while the recognizer is being turned off are
    * ignored. The timer is paused so no timeout fires while play is held.
    */
   public void pause()
   {
      try
      {
         mPause = true;
         Macro.timer.pauseTimer(this);
         eclSR.SetActive(false);
      }
      catch (Exception e)
      {
         dispose();
         mMacro.logExceptionEntry("Macro.PlayThread.pause(): "+
                                  nls.get("KEY_M_INTERAL_ERR"), e, 
                                  8);
      }
   }

   /**
    * Does nothing unless pause was called first; undoes pause in reverse order and runs a
    * recognition pass so a screen already shown while paused can match.
    */
   public void play()
   {
      try
      {
         if (mPause)
         {
            Macro.timer.resumeTimer(this);
            eclSR.SetActive(true);
            mPause = false;
            eclSR.DoReco();
         }
      }
      catch (Exception e)
      {
         dispose();
         mMacro.logExceptionEntry("Macro.PlayThread.play(): "+
                                  nls.get("KEY_M_INTERAL_ERR"), e, 
                                  8);
      }
   }

   /**
    * Registers the first set of screens: transient ones always, then either the start-with screen,
    * every flagged start screen, or every screen when none is flagged. The timer is paused while
    * registering, then the recognizer is turned on and a recognition pass is run.
    */
   private void initReco()
   {
      try
      {
         eclSR.UnregisterAllScreens();
         regScreens = new Vector();
         resetRecoIncrement();
         // Held so no timeout counts during registration; resumed before DoReco.
         Macro.timer.pauseTimer(this);
         MacroScreen macScreen = null;
         ECLScreenDesc scrn = null;
         //
         // Always register Screens which are transient.
         Enumeration eEnum = mMacro.macScreens.screens();
         while (eEnum.hasMoreElements())
         {
            macScreen = (MacroScreen)eEnum.nextElement();
            if (macScreen.isTransient())
            {
               // Transient screens are not put in regScreens, so clearReco never unregisters them
               // and they stay matchable for the whole playback.
               eclSR.RegisterScreen(macScreen.getDescription(),this,false);
            }
         }
         // start macro reco from first macro screen
         // unless the start screen has been defined
         if (mMacro.mStartWithScreen == null)
         {
            Enumeration eEnum2 = mMacro.macScreens.screens();
            while (eEnum2.hasMoreElements())
            {
               macScreen = (MacroScreen)eEnum2.nextElement();
               // Loop flags are reset so fireLoopLimitEvent can fire once per screen in this
               // playback; this happens only when no start-with screen is set.
               macScreen.setLoopEventFired(false);
               scrn = macScreen.getDescription();
               if (scrn == null)
               {
                  // A screen without a description fires an error and stops the macro, but the
                  // loop still goes on over the rest of the screens.
                  fireErrorEvent(macScreen.getName()+": "+
                                 nls.get("KEY_M_MISSING_SD"));
                  mMacro.mCurrPlayScreen = macScreen;
                  mMacro.stop();
               }
               else
               {
                  if (!mMacro.macScreens.containsStartScreen())
                  {
                     // With no flagged start screen, every described screen is registered, so any
                     // of them can begin playback.
                     eclSR.RegisterScreen(scrn,this,false);
                     regScreens.addElement(scrn);
                  }
                  else
                  {
                     if (macScreen.isStartScreen())
                     {
                        eclSR.RegisterScreen(scrn,this,false);
                        regScreens.addElement(scrn);
                        // Each flagged start screen starts its own timer named after it; for
                        // example two start screens start two timers, and NotifyEvent clears them
                        // all on the first start-screen match.
                        startTimer(macScreen.getNextScreens(),
                                   macScreen.getName());
                        usedStartScrn = true;
                     }
                  }
               }
            }
         }
         else
         {
            // The start-with screen is registered alone and no timer is started for it here.
            scrn = mMacro.mStartWithScreen.getDescription();
            eclSR.RegisterScreen(scrn,this,false);
            regScreens.addElement(scrn);
         }
         eclSR.SetActive(true);
         Macro.timer.resumeTimer(this);
         eclSR.DoReco();
      }
      catch (Exception e)
      {
         // An interrupt sent by dispose is neither logged nor disposed a second time.
         if (!(e instanceof InterruptedException))
         {
            dispose();
            mMacro.logExceptionEntry("Macro.PlayThread.initReco(): "+
                                     nls.get("KEY_M_INTERAL_ERR"), e, 
                                     8);
         }
      }
   }

   /**
    * For a non-transient screen, unregisters every description in regScreens and empties the list.
    * A transient match leaves the list alone, so the next screens already pending stay registered
    * while the transient screen's actions run.
    */
   private void clearReco(MacroScreen scrn)
   {
      try
      {
         if (!scrn.isTransient())
         {
            for (int i = 0; i < regScreens.size(); i++)
            {
               eclSR.UnregisterScreen((ECLScreenDesc)regScreens.elementAt(i),
                                      this);
            }
            regScreens.removeAllElements();
            regScreens.trimToSize();
         }
      }
      catch (Exception e)
      {
         dispose();
         mMacro.logExceptionEntry("Macro.PlayThread.clearReco(MacroScreen): "+
                                  nls.get("KEY_M_INTERAL_ERR"), e, 
                                  8);
      }
   }

   /**
    * Records the next-screen list and the screen that named it for verifyNextScreen, then
    * registers each non-transient next screen's description and adds it to regScreens. Transient
    * next screens are skipped because initReco registered them for the whole playback.
    */
   private void nextReco(MacroNextScreens scrnsToReg, MacroScreen prevScrn)
   {
      try
      {
         pendingNxtScrns = scrnsToReg;
         mPrevScreen = prevScrn;
         Enumeration eEnum = scrnsToReg.nextScreens();
         while (eEnum.hasMoreElements())
         {
            MacroScreen mScrn = (MacroScreen)eEnum.nextElement();
            // A next screen whose name is not in the macro fires an error and stops the macro; the
            // loop still goes on.
            if (mMacro.macScreens.getByName(mScrn.getName()) == null)
            {
               fireErrorEvent(nls.get("KEY_M_INVALID_NS")+
                              ": "+mScrn.getName());
               mMacro.stop();
            }
            if (!mScrn.isTransient())
            {
               ECLScreenDesc scr = mScrn.getDescription();
               if (scr != null)
               {
                  regScreens.addElement(scr);
                  eclSR.RegisterScreen(scr,this);
               }
               else
               {
                  // The message names prevScrn, the screen whose next-screen list pointed to the
                  // screen with no description.
                  fireErrorEvent(prevScrn.getName()+
                                 ": "+
                                 nls.get("KEY_M_MISSING_SD"));
                  mMacro.stop();
               }
            }
         }
      }
      catch (Exception e)
      {
         dispose();
         mMacro.logExceptionEntry("Macro.PlayThread.nextReco(MacroNextScreens,MacroScreen): "+
                                  nls.get("KEY_M_INTERAL_ERR"), e, 
                                  8);
      }
   }

   /**
    * Runs one screen's actions apart from the recognition callback so that NotifyEvent can return;
    * playActions passes the same PlayThread for both arguments, kept as playThread and
    * mPlayThread.
    */
   static class ActionsThread extends Thread
   {
      MacroActions actions;
      MacroScreen screen;
      PlayThread mPlayThread;
      private PlayThread playThread;

      public ActionsThread(PlayThread playT,PlayThread plyThr,
                           MacroActions acts,MacroScreen scrn)
      {
         playThread = playT;
         playThread = playT;
         mPlayThread = plyThr;
         actions = acts;
         screen = scrn;
      }

      public void run()
      {
         try
         {
            MacroAction act;
            // In prompt-all mode without an initial prompt, the prompts among this screen's
            // actions are gathered and fired as one event before any action runs; a cancel stops
            // the macro.
            if (actions.isPromptAll() && !playThread.mMacro.isInitialPrompt())
            {
               MacroPrompts prmps = new MacroPrompts(playThread.mMacro);
               playThread.loadPrompts(prmps,actions);
               if (!prmps.isEmpty() && playThread.firePromptEvent(prmps))
               {
                  playThread.mMacro.stop();
                  return;
               }
            }
            
            int c = 0;
            // Playback can start mid-screen: if the start action sits at index 3 of the start
            // screen's actions, the loop begins at i = 3 and skips actions 0 to 2; an action not
            // found (-1) falls back to 0.
            if (playThread.mMacro.mStartWithAction != null
                && playThread.mMacro.mStartWithScreen != null)
            {
               c = playThread.mMacro.mStartWithScreen.getActions().indexOf(
                     playThread.mMacro.mStartWithAction);
               if(c==-1)
               {
                  c = 0;
               }
            }
  
            // A full pause comes before the first action and half a pause between actions, none
            // after the last; with a pause of 300 and three actions that is 300 + 150 + 150 ms.
            sleep(playThread.mMacro.getPauseTime());
            for (int i = c; i < actions.size(); i++)
            {
               act = actions.get(i);
               playThread.prepAction(act);
               // prepAction always runs, but a debug listener can stop this action from executing.
               if (playThread.fireMacroDebugActionEvent(act,actions,screen))
               {
                  act.execute();
               }
   
               if (i < actions.size()-1)
                  sleep(playThread.mMacro.getPauseTime()/2);
            }
            // A stop screen ends playback without registering next screens, releasing the mutex so
            // NotifyEvent is not left waiting.
            if (playThread.mCurrMacScreen.isStopScreen())
            {
               playThread.mMacro.stop();
               playThread.screenMutex.release();
               return;
            }
            // A transient screen registers nothing, so the next screens pending from the last
            // non-transient screen, and its timer, stay in force.
            if (!playThread.mCurrMacScreen.isTransient())
            {   // Non-transient screen, so set up reco of its next screens
               playThread.nextReco(playThread.mCurrMacScreen.getNextScreens(),
                                   playThread.mCurrMacScreen);
                mPlayThread.startTimer(mPlayThread.pendingNxtScrns,
                                       mPlayThread.mCurrMacScreen.getName());
            }
            // Lets the next NotifyEvent call, blocked in acquire, go on.
            playThread.screenMutex.release();
         }
         catch (Exception e)
         {
            if (!(e instanceof InterruptedException))
            {
               playThread.dispose();
               playThread.mMacro.logExceptionEntry("Macro.PlayThread.playActions(MacroActions,MacroScreen): "+
                                                   playThread.nls.get("KEY_M_INTERAL_ERR"), e, 
                                                   8);
            }
         }
      }
   }

   /**
    * Returns at once; screenMutex stays held until the started ActionsThread releases it.
    */
   private void playActions(MacroActions actions, MacroScreen scrn)
   {
      mMacro.mCurrPlayScreen = scrn;
      ActionsThread at = new ActionsThread(this,this,actions,scrn);
      at.start();
   }

   /**
    * Example: a next-screen timeout of 0 with a macro timeout of 5000 starts a 5000 timer named
    * after the screen; if both are 0 or less no timer starts and matching waits with no limit.
    */
   private void startTimer(MacroNextScreens scrnsToReg, String name)
   {
      try
      {  // if the next screen timeout isn't set, fall back to the macro
         // timeout; if neither is set, we will listen indefinitely
         int timeout = scrnsToReg.getTimeout();
         if (timeout <= 0)
            timeout = mMacro.macScreens.getTimeout();

         if (timeout <= 0)
            return;

         Macro.timer.startTimer(this,name,timeout);
      }
      catch (Exception e)
      {
         dispose();
         mMacro.logExceptionEntry("Macro.PlayThread.startTimer(MacroNextScreens,String): "+
                                  nls.get("KEY_M_INTERAL_ERR"), e, 
                                  8);
      }
   }

   /**
    * Called when a timer expires; it does nothing unless the macro is in state 2, the state
    * NotifyEvent requires, so a timer that expires after a stop is ignored.
    */
   public void timeout(String eString)
   {
      if (mMacro.getState() != 2)
         return;
      fireErrorEvent(nls.get("KEY_M_TIMED_OUT") + ": " + "(Screen: " +
                     eString + ")");
      mMacro.stop();
   }

   /**
    * Every action is bound to the macro, its session and runtime listeners before it executes;
    * prompt, custom and box-select actions also get the prompts, custom listeners or terminal they
    * use.
    */
   protected void prepAction(MacroAction action)
   {
      action.setOwner(mMacro);
      action.setECLSession(mMacro.eclSess);
      action.setRuntimeListeners(mMacro.runtimeListeners);
      if (action instanceof MacroActionPrompt)
      {
         ((MacroActionPrompt)action).setPrompts(mMacro.macPrompts);
      }
      else if (action instanceof MacroActionCustom)
      {
         ((MacroActionCustom)action).setListeners(mMacro.custActListeners);
      }
      else if (action instanceof MacroActionBoxSelect)
      {
         ((MacroActionBoxSelect)action).setTerminal(mMacro.mTerm);
      }
   }

   /**
    * Gathers prompt actions from every screen into one MacroPrompts and fires a single event.
    * Returns true only when a listener cancelled; false when initial prompting is off, no prompts
    * exist or an error happened.
    */
   private boolean checkInitPrompt()
   {
      boolean ret = false;
      MacroScreen mScrn = null;
      try
      {
         if (mMacro.isInitialPrompt())
         {  // Fire all needed prompts before proceeding
            MacroPrompts prmps = new MacroPrompts(mMacro);
            for (int i = 0; i < mMacro.macScreens.size(); i++)
            {
               mScrn = mMacro.macScreens.get(i);
               loadPrompts(prmps,mScrn.getActions());
            }
            if (!prmps.isEmpty())
               ret = firePromptEvent(prmps);
         }
      }
      catch (Exception e)
      {
         dispose();
         mMacro.logExceptionEntry("Macro.PlayThread.checkInitPrompt(): "+
                                  nls.get("KEY_M_INTERAL_ERR"), e, 
                                  8);
      }
      return(ret);
   }

   /**
    * Fires at most once per screen per playback and only for screens with a positive recognition
    * limit. The flag is set inside the loop, so with no loop listeners it stays false.
    */
   private void fireLoopLimitEvent(MacroScreen scrn)
   {
      if( (!scrn.isLoopEventFired()) && (scrn.getRecoLimit() > 0) )
      {
         try
         {
            Vector vector = (Vector)mMacro.loopListeners.clone();
            MacroLoopEvent event = new MacroLoopEvent(mMacro,scrn);
            for (int i = (vector.size() - 1); i >= 0; i--)
            {
               ((MacroLoopListener)vector.elementAt(i)).macroLoopEvent(event);
               scrn.setLoopEventFired(true);
            }
         }
         catch(Exception e)
         {
            dispose();
            mMacro.logExceptionEntry("Macro.PlayThread.checkInitPrompt(): "+
                                     nls.get("KEY_M_INTERAL_ERR"), e, 
                                     8);
         }
      }
   }

   /**
    * Adds each prompt action in the list, in order, to prmps and returns whether any were found.
    */
   private boolean loadPrompts(MacroPrompts prmps,MacroActions actions)
   {
      boolean ret = false;
      try
      {
         MacroAction act;
         for (int i = 0; i < actions.size(); i++)
         {
            act = actions.get(i);
            if (act instanceof MacroActionPrompt)
            {
               prmps.add((MacroActionPrompt)act);
               ret = true;
            }
         }
      }
      catch (Exception e)
      {
         dispose();
         mMacro.logExceptionEntry("Macro.PlayThread.loadPrompts(MacroPrompts,MacroActions): "+
                                 nls.get("KEY_M_INTERAL_ERR"), e, 
                                 8);
      }
      return(ret);
   }

   /**
    * Accepts the current screen if it is transient, if no next screens are pending, or if its name
    * is in the pending list. In the last case it stops the timer that ActionsThread started under
    * the previous screen's name, which is mPrevScreen here.
    */
   private boolean verifyNextScreen()
   {
      boolean ret = false;
      try
      {
         if (mCurrMacScreen.isTransient())
            ret = true;
         else
         {
            // Null before the first nextReco call, as for the first matched screen, so that screen
            // is accepted.
            if (pendingNxtScrns == null ||
                pendingNxtScrns.size() == 0)   //no next screens
               ret = true;
            else
            {
               Enumeration eEnum = null;
               MacroScreen mScrn = null;
               eEnum = pendingNxtScrns.nextScreens();
               while (eEnum.hasMoreElements())
               {
                  mScrn = (MacroScreen)eEnum.nextElement();
                  if (mCurrMacScreen.getName().equals(mScrn.getName()))
                  {
                     Macro.timer.stopTimer(this,mPrevScreen.getName());
                     ret = true;
                     break;
                  }
               }
            }
         }
      }
      catch (Exception e)
      {
         dispose();
         mMacro.logExceptionEntry("Macro.PlayThread.verifyNextScreen(MacroScreen): "+
                                  nls.get("KEY_M_INTERAL_ERR"), e, 
                                  8);
      }
      return(ret);
   }

   /**
    * Counts matches of the current screen; handleRecoLimit compares this count with the screen's
    * limit.
    */
   private void handleRecoIncrement()
   {
      int ri = mCurrMacScreen.getRecoIncrement();
      ri++;
      mCurrMacScreen.setRecoIncrement(ri);
   }

   /**
    * All counts start at zero for each playback from initReco.
    */
   private void resetRecoIncrement()
   {
      try
      {
         MacroScreen ms = null;
         for (int i = 0; i < mMacro.macScreens.size(); i++)
         {
            ms = mMacro.macScreens.get(i);
            ms.setRecoIncrement(0);
         }
      }
      catch (Exception e)
      {
         dispose();
         mMacro.logExceptionEntry("Macro.PlayThread.resetRecoIncrement(): "+
                                  nls.get("KEY_M_INTERAL_ERR"), e, 
                                  8);
      }
   }

   /**
    * Returns true when the current screen has reached its positive limit and NotifyEvent must skip
    * normal play. Example with limit 3: the third match gives a count of 3, which is at least 3,
    * so the count goes back to 0 and play jumps to the goto screen. That screen is counted and
    * checked the same way, recursing until a screen under its limit plays its actions.
    */
   private boolean handleRecoLimit()
   {
      boolean incRl = false;
      try
      {
         int rl = mCurrMacScreen.getRecoLimit();
         if (rl > 0)
         {
            if (mCurrMacScreen.getRecoIncrement() >= rl)
            {
               // Reset so that after the jump this screen may again match limit times before
               // jumping.
               mCurrMacScreen.setRecoIncrement(0);
               String goto_scrn = mCurrMacScreen.getRecoGoto();
               if (goto_scrn == null || goto_scrn.length() == 0)
               {
                  fireErrorEvent("Recolimit reached, but goto screen not provided, macro terminating.");
                  mMacro.stop();
                  // No ActionsThread will run, so the mutex is released here or NotifyEvent would
                  // block for good.
                  screenMutex.release();
               }
               else
               {
                  if (!mMacro.macScreens.contains(goto_scrn))
                  {
                     fireErrorEvent("Recolimit reached, but goto screen specified not in macro, macro terminating.");
                     mMacro.stop();
                     screenMutex.release();
                  }
                  else
                  {
                     MacroScreen newScrn =
                                  mMacro.macScreens.getByName(goto_scrn);
                     // Drops the pending registrations as a normal match would, so the jump
                     // replaces the current step.
                     clearReco(mCurrMacScreen);
                     mCurrMacScreen = newScrn;
                     handleRecoIncrement();
                     if (!handleRecoLimit())
                     {
                        playActions(newScrn.getActions(),
                                    newScrn);
                     }
                  }
               }
               incRl = true;
            }
         }
      }
      catch (Exception e)
      {
         dispose();
         mMacro.logExceptionEntry("Macro.PlayThread.handleRecoLimit(MacroScreen): "+
                                  nls.get("KEY_M_INTERAL_ERR"), e, 
                                  8);
      }
      return(incRl);
   }

   /**
    * Tells runtime listeners, stores the message on the macro and sets state 8. While the state is
    * not 2, timeout ignores expiries and NotifyEvent disposes.
    */
   protected void fireErrorEvent(String errLine)
   {
      try
      {
         Vector vector = (Vector)mMacro.runtimeListeners.clone();
         MacroErrorEvent event = new MacroErrorEvent(mMacro,errLine);
         for (int i = (vector.size() - 1); i >= 0; i--)
         {
            ((MacroRuntimeListener)vector.elementAt(i)).macroErrorEvent(event);
         }
         mMacro.errLine = errLine;
         mMacro.setState(8);
      }
      catch (Exception e)
      {
         dispose();
         mMacro.logExceptionEntry("Macro.PlayThread.fireErrorEvent(String): "+
                                  nls.get("KEY_M_INTERAL_ERR"), e, 
                                  8);
      }
   }

   /**
    * One event object goes to every listener, and a cancel seen from any listener keeps the result
    * true.
    */
   protected boolean firePromptEvent(MacroPrompts prmps)
   {
      boolean cancel = false;
      try
      {
         Vector vector = (Vector)mMacro.runtimeListeners.clone();
         MacroPromptEvent event = new MacroPromptEvent(mMacro,prmps);
         MacroRuntimeListener mRL = null;
         for (int i = (vector.size() - 1); i >= 0; i--)
         {
            mRL = (MacroRuntimeListener)vector.elementAt(i);
            mRL.macroPromptEvent(event);
            if (event.getCancel())
               cancel = true;
         }
      }
      catch (Exception e)
      {
         dispose();
         mMacro.logExceptionEntry("Macro.PlayThread.firePromptEvent(MacroPrompts): "+
                                  nls.get("KEY_M_INTERAL_ERR"), e, 
                                  8);
      }
      return(cancel);
   }

   /**
    * Synchronized, so matches are handled one at a time; acquire then also waits for the last
    * screen's actions to finish.
    */
   public synchronized void NotifyEvent(ECLPS ps, ECLScreenDesc scrn)
   {
      try
      {
         if (mPause)  // recognition is ignored while paused
            return;

         // A match arriving after the macro left state 2 tears playback down instead of playing.
         if (mMacro.getState() != 2)
         {
            dispose();
            return;
         }

         screenMutex.acquire();

         String name = scrn.GetName();
         // Get ECLScreenDesc and retrieve MacroScreen
         mCurrMacScreen = mMacro.macScreens.getByName(name);
         mMacro.mCurrPlayScreen = mCurrMacScreen;
         // The first start-screen match skips next-screen checks and clears every timer of this
         // object, including the timers of other start screens; later matches are checked
         // normally.
         if (usedStartScrn && mCurrMacScreen.isStartScreen())
         {
            usedStartScrn = false;
            Macro.timer.clearTimer(PlayThread.this);
         }
         else if (!verifyNextScreen())
         {
            fireErrorEvent(nls.get("KEY_M_INVALID_NS")+": "+
                           mCurrMacScreen.getName());
            mMacro.stop();
            return;
         }
         // Cache the last non-transient screen
         if (!mCurrMacScreen.isTransient())
         {
            mPrevScreen = mCurrMacScreen;
         }

         fireLoopLimitEvent(mCurrMacScreen);
         handleRecoIncrement();
         // When the limit is reached, handleRecoLimit has already played the goto screen or
         // stopped the macro.
         if (handleRecoLimit())
         {
            return;
         }
         // Clear pending screens
         clearReco(mCurrMacScreen); //unregister all screens
         // Process macro screen
         playActions(mCurrMacScreen.getActions(),mCurrMacScreen);
      }
      catch (Exception e)
      {
         if (!(e instanceof InterruptedException))
         {
            dispose();
            mMacro.logExceptionEntry("Macro.PlayThread.NotifyEvent(ECLPS,ECLScreenDesc): "+
                                     nls.get("KEY_M_INTERAL_ERR"), e, 
                                     8);
         }
      }
   }

   /**
    * Stop notices need no handling here.
    */
   public void NotifyStop(ECLScreenDesc screendesc, int i1){}

   /**
    * A recognizer error ends playback before it is logged with the screen name and error.
    */
   public void NotifyError(ECLPS epspss, ECLScreenDesc eclscreendesc,
                                                                ECLErr eclerr)
   {
      dispose();
      mMacro.logExceptionEntry("Macro.PlayThread.NotifyError(ECLPS,ECLScreenDesc,ECLErr):"+
                               "Error in Macro ECLRecoNotify object: "+
                               eclscreendesc.GetName()+": "+
                               nls.get("KEY_M_INTERAL_ERR"), eclerr, 
                               10);
   }

   ////////////////////ECLRecoDebugListener Implementation////////////////////

   public void Compared(ECLRecoDebugEvent ecrd_event)
   {
      // Debug comparisons are forwarded only between the start and stop signals of fireMacroDebug.
      if (!mInDebugMode)
         return;

      try
      {
         String name = ecrd_event.GetDescription().GetName();
         if (name != null)
         {
            MacroScreen scrn = mMacro.macScreens.getByName(name);
            MacroRecoDebugEvent mrd_event = 
                        new MacroRecoDebugEvent(mMacro,ecrd_event,
                                                mMacro.macScreens,scrn);
            mrd_event.setMatch(ecrd_event.IsMatch());
            // With no debug listeners it returns before the match flag is stored and before the
            // timer is paused.
            if (mMacro.debugListeners.size() == 0)
               return;
               
            mInMatchedScreen = ecrd_event.IsMatch();
            
            Vector vector = (Vector)mMacro.debugListeners.clone();
            //temporarily stop for screen comparison
            Macro.timer.pauseTimer(this);
            mMacro.mDebugReporter.screensCompared(mrd_event);
            for (int i = (vector.size() - 1); i >= 0; i--)
            {
               ((MacroDebugListener)vector.elementAt(i)).screensCompared(mrd_event);
            }
            //start timer which was stopped for screen comparison
            Macro.timer.resumeTimer(this);
         }
         else
         {
            mMacro.logExceptionEntry("Macro.PlayThread.Compared(ECLRecoDebugEvent): "+
                                      nls.get("KEY_M_INTERAL_ERR")+", "+
                                      "ECLScreenDesc name = "+name, null, 
                                      8);
         }
      }
      catch (Exception e)
      {
         mMacro.logExceptionEntry("Macro.PlayThread.Compared(ECLRecoDebugEvent): "+
                                  nls.get("KEY_M_INTERAL_ERR"), e, 
                                  8);
      }
   }
   
   /**
    * Sets the debug flag, then sends a start or stop event to the debug reporter and then to each
    * listener; the result is always true.
    */
   private boolean fireMacroDebug(boolean enabled)
   {
      boolean enab = true;
      try
      {
         Vector vector = (Vector)mMacro.debugListeners.clone();
         mInDebugMode = enabled;
         if (enabled)
         {
            mMacro.mDebugReporter.macroDebugStart(new MacroDebugStartEvent(mMacro));
         }
         else
         {
            mMacro.mDebugReporter.macroDebugStop(new MacroDebugStopEvent(mMacro));
         }
         for (int i = (vector.size() - 1); i >= 0; i--)
         {
            MacroDebugListener mdl =
                        (MacroDebugListener)vector.elementAt(i);
            if (enabled)
            {
               mdl.macroDebugStart(new MacroDebugStartEvent(mMacro));
            }
            else
            {
               mdl.macroDebugStop(new MacroDebugStopEvent(mMacro));
            }
         }
      }
      catch (Exception ex)
      {
         mMacro.logExceptionEntry("Macro.PlayThread.fireMacroDebug(boolean): "+
                                  nls.get("KEY_M_INTERAL_ERR"), ex, 
                                  8);
      }
      return(enab);
   }

   /**
    * One event goes to the reporter and then to each listener. The result is read only after each
    * listener call, so the last listener called (index 0) decides; with no listeners it stays true
    * whatever the reporter did.
    */
   private boolean fireMacroDebugActionEvent(MacroAction action,
                                                       MacroActions actions,
                                                       MacroScreen scrn)
   {
      boolean execute = true;
      try
      {
         Vector vector = (Vector)mMacro.debugListeners.clone();
         MacroDebugActionEvent e =
                     new MacroDebugActionEvent(mMacro,action,actions,scrn,0);
         mMacro.mDebugReporter.executeAction(e);
         for (int i = (vector.size() - 1); i >= 0; i--)
         {
            ((MacroDebugListener)vector.elementAt(i)).executeAction(e);
            execute = e.isExecuteAction();
         }
      }
      catch (Exception ex)
      {
         mMacro.logExceptionEntry("Macro.PlayThread.fireMacroDebugActionEvent(MacroAction,,): "+
                                  nls.get("KEY_M_INTERAL_ERR"), ex, 
                                  8);
      }
      return(execute);
   }
}
