package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;
import com.ibm.eNetwork.beans.HOD.macro.parser.MacroParsable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One screen of a macro: its recognition description, the actions run on it, the screens allowed
 * to follow, and a recognition limit with a goto target. Errors found while parsing its attributes
 * gather in one parse event.
 */
public class MacroScreen implements Serializable, MacroParsable, HODConstants
{

   // Member Variables
   private ECLScreenDesc  mECLScreenDesc;
   private MacroActions   mMacroActions;
   private MacroNextScreens mNextScreens;
   private int            mRecoLimit;
   private int            mRecoIncrement;
   private String         mRecoGotoName;
   protected NCoDMsgLoader nls = new NCoDMsgLoader("hod");   
   private String         mScreenId;      // Uniqueue Id for the screen.
   private boolean        mStartScrn;     // True if this is an entry screen.
   private boolean        mStopScrn;      // True if this is an exit screen.
   private String         mComment;
   protected MacroParseEvent mPE;
   private Macro          mMacro;
   private boolean        mLoopEventFired;
   

   /**
    * Default Constructor
    */

   public MacroScreen()
   {
      mMacroActions = new MacroActions();
      mNextScreens  = new MacroNextScreens();
      mECLScreenDesc= new ECLScreenDesc();
      // The name stays null until setName or setAttributes sets it. The recognition limit starts
      // at 0, and format writes no recolimit element for 0.
      mRecoIncrement = 0;
      
   }



   /**
    * Basic Constructor containing attribute values.
    * @param pScrnName Special Identifier for the screen.
    * @param pECLScreenDesc ECLScreenDesc object containing the description for this screen.
    * @param pMacroActions MacroActions object
    * @param pNextScreens  MacroNextScreens object
    * @param pRecoLimit The recognition limit for this screen.
    */

   public MacroScreen(String pScrnName, ECLScreenDesc pECLScreenDesc, MacroActions pMacroActions, MacroNextScreens pNextScreens, int pRecoLimit)
   {
      // pECLScreenDesc must be non-null, because setName, setTransient, isTransient and format all
      // call into it.
      mScreenId        = pScrnName;
      mMacroActions    = pMacroActions;
      mNextScreens     = pNextScreens;
      mECLScreenDesc   = pECLScreenDesc;
      mRecoLimit       = pRecoLimit;
      mRecoIncrement   = 0;
      
   }


   /**
    * Gets the ECLScreenDesc object.
    * @return ECLScreenDesc object.
    */
   public ECLScreenDesc getDescription()
   {
      return  mECLScreenDesc;
   }


   
   /**
    * Sets the ECLScreenDesc object to a new object.
    * @param pObject New ECLScreenDesc object.
    */

   public void setDescription(ECLScreenDesc pObject)
   {
      mECLScreenDesc = pObject;
   }


   
   /**
    * Gets the MacroActions object.
    * @return MacroActions object.
    */

   public MacroActions getActions()
   {
      return  mMacroActions;
   }


   
   /**
    * Sets the MacroActions object to a new object.
    * @param pMacroActions MacroActions object to be used as tthe new value.
    */

   public void setActions(MacroActions pMacroActions)
   {
      mMacroActions = pMacroActions;
   }


   
   /**
    * Gets the MacroNextScreens object.
    * @return MacroNextScreens object.
    */

   public MacroNextScreens getNextScreens()
   {
      return  mNextScreens;
   }


   
   /**
    * Sets the MacroNextScreens object to a new object.
    * @param pMacroNextScreens New MacroNextScreens object.
    */

   public void setNextScreens(MacroNextScreens pMacroNextScreens)
   {
      mNextScreens = pMacroNextScreens;
   }


   
   /**
    * Returns the Unique Identifier for this screen object.
    * @return The unique Screen Identifier.
    */

   public String getName()
   {
      return mScreenId;
   }


   
   /**
    * Sets the Unique Identifier for this Screen object.
    * @param pValue New Screen Identifier.
    */

   public void setName(String pValue)
   {
      mScreenId = pValue;
      // The name is stored both here and in the description, so the two stay equal only when
      // renaming goes through this method.
      mECLScreenDesc.SetName(pValue);
   }


   
   /**
    * Adds a new MacroAction object to the MacroActions object.
    * @param pAction The new MacroAction to add to the MacroActions object.
    */

   public void addAction(MacroAction pAction)
   {

      mMacroActions.add(pAction);

      
   }


   
   /**
    * Removes a MacroAction object from the MacroActions object.
    * @param pAction The MacroAction to remove from the MacroActions object.
    */

   public void removeAction(MacroAction pAction)
   {

      mMacroActions.remove(pAction);

      
   }


   
   /**
    * Adds a MacroScreen to the MacroNextScreens object.
    * @param pScreen The MacroScreen to add to the MacroNextScreens object.
    */

   public void addNextScreen(MacroScreen pScreen)
   {

      mNextScreens.put(pScreen);

      
   }


   
   /**
    * Removes a MacroScreen object from the MacroNextScreens object using the MacroScreen name.
    * @param pScreen The MacroScreen to remove from the MacroNextScreens object.
    */

   public void removeNextScreen(MacroScreen pScreen)
   {

      mNextScreens.remove(pScreen.getName());

      
   }



   /**
    * Sets the Recognition Limit.
    * @param pRecoLimit The RecognitionLimit.
    */

   public void setRecoLimit(int pRecoLimit)
   {
      mRecoLimit = pRecoLimit;
   }



   /**
    * Gets the value of the Recognition Limit.
    * @return The RecognitionLimit.
    */

   public int getRecoLimit()
   {
      return mRecoLimit;
   }



   /**
    * Sets the Goto Screen Name.
    * @param pRecoGotoName The name of the Screen to be resolved in a GOTO statement.
    */

   public void setRecoGoto(String pRecoGotoName)
   {
      mRecoGotoName = pRecoGotoName;
   }



   /**
    * Gets the Goto Screen Name.
    * @return The name of the Screen to be resolved in a GOTO statement.
    */

   public String getRecoGoto()
   {
      return mRecoGotoName;
   }



   /**
    * Sets whether this MacroScreen is a start screen.
    * @param pStartScrn true if this MacroScreen is a start screen.
    */

   public void setStartScreen(boolean pStartScrn)
   {
      mStartScrn = pStartScrn;
   }



   /**
    * Returns a flag indicating whether this MacroScreen is a start screen.
    * @return true if this MacroScreen is a start screen.
    */

   public boolean isStartScreen()
   {
      return mStartScrn;
   }



   /**
    * Sets whether this MacroScreen is a stop screen.
    * @param pStopScrn true if this MacroScreen is a stop screen.
    */

   public void setStopScreen(boolean pStopScrn)
   {
      mStopScrn = pStopScrn;
   }



   /**
    * Returns a flag indicating whether this MacroScreen is a stop screen.
    * @return true if this MacroScreen is a stop screen.
    */

   public boolean isStopScreen()
   {
      return mStopScrn;
   }



   /**
    * Sets whether this MacroScreen is a transient screen.
    * @param pIsTransient true if this MacroScreen is a transient screen.
    */

   public void setTransient(boolean pIsTransient)
   {
      mECLScreenDesc.SetTransient(pIsTransient);
   }



   /**
    * Returns a flag indicating whether this MacroScreen is a transient screen.
    * @return true if this MacroScreen is a transient screen.
    */

   public boolean isTransient()
   {
      return mECLScreenDesc.IsTransient();
   }



   /**
    * Sets the number of times this screen has been met during screen reco.
    * @param pRecoIncrement The increment.
    */

   public void setRecoIncrement(int pRecoIncrement)
   {
      mRecoIncrement = pRecoIncrement;
   }



   /**
    * Gets the number of times this screen has been met during screen reco.
    * @return The increment.
    */

   public int getRecoIncrement()
   {
      return mRecoIncrement;
   }



   /**
    * Sets the comment for this screen
    * @param pComment The comment for this screen
    */

   public void setComment(String pComment)
   {
      // pComment must be non-null. Leading and trailing whitespace, including line breaks, is
      // dropped.
      mComment = pComment.trim();
   }


   /**
    * Returns a String representation of the comment property of this screen
    * @return The comments 
    */

   public String getComment()
   {
      return mComment;
   }



   /**
    * Appends the new comment to the existing comment for this screen
    * @param pComment The comment for this screen
    */

   public void appendComment(String pComment)
   {
      StringWriter sw   = new StringWriter(); 
      PrintWriter  pw   = new PrintWriter(sw);

      // Every piece ends with a line separator. For example, a comment "a" followed by appending "
      // b " gives "a", newline, "b", newline.
      if (mComment != null) pw.println(mComment);
      pw.println(pComment.trim());

      try {
         pw.close();
         sw.close();
      } catch (Exception e) {
         e.printStackTrace();
      } 
      mComment = sw.toString();
   }




   public Object clone() {
      MacroScreen s = new MacroScreen ();
      // setName runs before setDescription, so it only writes into the throwaway default
      // description. The clone's description name comes from the copied description.
      s.setName(mScreenId);
      s.setStartScreen(mStartScrn);
      s.setStopScreen(mStopScrn);
      s.setRecoLimit(mRecoLimit);
      s.setRecoGoto(mRecoGotoName);
      s.setRecoIncrement(mRecoIncrement);
      // setComment trims, so a trailing line separator left by appendComment is not carried over.
      if (mComment != null) s.setComment(mComment);
      // Actions, description and next screens are cloned. Owner, parse event and loop flag are not
      // copied.
      s.setActions((MacroActions)mMacroActions.clone());
      s.setDescription((ECLScreenDesc)mECLScreenDesc.clone());
      s.setNextScreens((MacroNextScreens)mNextScreens.clone());

      // reset linenumbers and mapping table
      s.mLineNum = 0;
      s.mLineMap = new Hashtable();
      return s;
   }


   /*
    *  Line Mapping attributes
    *  Used internally to map line numbers to screen elements.
    */
   protected Hashtable mLineMap = new Hashtable();     // map of linenums w/ screen elements 

   /**
    * associates descriptor to line num.
    * @param pDesc The screen descriptor
    * @param pLineNum The line number 
    */

   public void addLineInfo(ECLScreenDescriptor pDesc, int pLineNum)
   {
      // A later call for an equal descriptor replaces its line number.
      mLineMap.put(pDesc, new Integer(pLineNum));
   }


   /**
    * gets line number of screen element
    * @param pDesc The screen descriptor
    */

   public int getLineNum(ECLScreenDescriptor pDesc)
   {
      // The descriptor must have been registered through addLineInfo first, or the null lookup
      // result throws on unboxing.
      return ((Integer)mLineMap.get(pDesc)).intValue();
   }


   /**
    * add line info on screen itself
    * @param pLineNum The line number 
    */

   public void addLineInfo(int pLineNum)
   {
      mLineNum = pLineNum;
   }


   /**
    * get line info for screen
    * @return line num where screen located
    */

   public int getLineNum()
   {
      return mLineNum;
   }


   protected int mLineNum;   // macro line number of the screen

   /**
    * Formats this screen as its macro XML element.
    */
   public String format(int pIdent, boolean pVerbose)
   {
      StringWriter sw      = new StringWriter(); 
      PrintWriter  pw      = new PrintWriter(sw);
      // The prefix is empty, so the screen's own lines get fixed indentation. pIdent is only
      // passed on to descriptors, actions and next screens.
      String       strTab  = new String("");
      int          i;
      ECLScreenDescriptor descriptor;

      pw.println(strTab+"    <screen name=\""+MacroAction.escapeChars(mScreenId)+"\" entryscreen=\""+mStartScrn+"\" exitscreen=\""+mStopScrn+"\" transient=\""+mECLScreenDesc.IsTransient()+"\">");
      try {
         if (mComment != null) {
            pw.println(strTab+"        <comment>");
            // The comment is escaped before splitting, and each line is trimmed, so indentation
            // inside the comment is not kept.
            BufferedReader br = new BufferedReader(new StringReader(MacroAction.escapeChars(mComment)));
	    String line = br.readLine();
	    while (line != null) {
               pw.println(strTab+"            "+line.trim());
	       line = br.readLine();
            }
            br.close();
            pw.println(strTab+"        </comment>");
         }
      } catch(IOException e) {
         e.printStackTrace();
      }

      pw.println(strTab+"        <description>");
      Vector   vector =  mECLScreenDesc.GetDescriptors();
      for( i=0; i < vector.size(); i++ )
      {
        descriptor = (ECLScreenDescriptor)vector.elementAt(i);
        pw.println(strTab+"            "+descriptor.Format(pIdent,pVerbose));
      }
      pw.println(strTab+"        </description>");
      
      // An empty actions element is written only in verbose output.
      if( (mMacroActions.size() != 0) || pVerbose )
         pw.println(mMacroActions.format(pIdent,pVerbose));
   
      // A null next-screens object is skipped even in verbose output.
      if( (mNextScreens != null) && ((mNextScreens.size() != 0) || pVerbose) )
         pw.println(mNextScreens.format(pIdent,pVerbose));
   
      // A limit of 0 or below means no recolimit element, so the goto name is dropped too.
      if( mRecoLimit > 0 )
         pw.println(strTab+"        <recolimit value=\""+mRecoLimit+"\" goto=\""+MacroAction.escapeChars(mRecoGotoName)+"\" />");
   
      pw.println(strTab+"    </screen>");
      pw.close();
   
      return sw.toString();
   }


   /**
    *  Sets specific attributes for this Macro Screen
    *  from a hashtable containing name/value pairs.
    *  @param pScrnParms Hashtable containing parameters to be set.
    */

   public MacroParseEvent setAttributes(Hashtable pScrnParms) throws MacroException
   {
     // there must be a screen id; a missing one is reported as an error

     String id = (String)pScrnParms.get("name");
     // A missing name is recorded as a parse error, but parsing goes on with an empty name so the
     // other attributes are still checked.
     if (id == null) {
         mScreenId = "";
         setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <screen> -> name");
     } else {
       mScreenId = id;
     }

     // whether this is a start screen
     String startScrn = (String)pScrnParms.get("entryscreen");
     if (startScrn != null) {
        // Only "true" or "false" in any letter case is accepted. An absent attribute leaves the
        // current value unchanged.
        if (startScrn.equalsIgnoreCase("true") || startScrn.equalsIgnoreCase("false"))
           mStartScrn = new Boolean(startScrn).booleanValue();
        else
           setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <screen> -> entryscreen -> " + nls.get("KEY_MP_TFE"));
     }

     // check to see if it is a stop screen
     String stopScrn = (String)pScrnParms.get("exitscreen");
     if (stopScrn != null) {
        if (stopScrn.equalsIgnoreCase("true") || stopScrn.equalsIgnoreCase("false")) 
              mStopScrn = new Boolean(stopScrn).booleanValue();
        else
           setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <screen> -> exitscreen -> " + nls.get("KEY_MP_TFE"));
     }

     // check to see if the screen is transient
     String transientScrn = (String)pScrnParms.get("transient");
     if (transientScrn != null) {
        if (transientScrn.equalsIgnoreCase("true") || transientScrn.equalsIgnoreCase("false")) {
              Boolean isTrans = new Boolean(transientScrn);
              mECLScreenDesc.SetTransient(isTrans.booleanValue());
        }
        else
           setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <screen> -> transient -> " + nls.get("KEY_MP_TFE"));
     }


     // This is null when no error has been recorded on this screen. Because the event is kept,
     // errors from earlier calls stay in it.
     return mPE;
   }



   /**
    *  Sets an error in the ParseEvent to tell the technician that a parsing error has occurred.
    *  @param pMsg The message to display to the technician.
    */

   public void setError(String pMsg)
   {
      // One event collects all errors for this screen.
      if (mPE == null)
	mPE = new MacroParseEvent(mMacro);

      MacroParseStat s = new MacroParseStat();
      s.setLineText(pMsg);
      s.setSuccess(false);
      // The owner must already be set through setOwner, because the status text is read from the
      // owning macro's message loader.
      s.setStatMessage( mMacro.nls.get("KEY_MACRO"));
      mPE.setStatus(true);
      mPE.addParseStat(s);
      return;
   }

  
   /**
    *  Upwardly set each manager that a Macro owns to this one.
    *
    * @param pMacro The parent owner 
    */

   public void setOwner (Macro pMacro)
   {
      // A null owner is ignored, and the previous owner stays in place for this screen, its
      // actions and its next screens.
      if( pMacro == null)  return;

      mMacro  = pMacro;
      mMacroActions.setOwner( mMacro );
      mNextScreens.setOwner( mMacro );
   }


 
   protected void setLoopEventFired(boolean pLoopEventFired)
   {
      mLoopEventFired = pLoopEventFired;
   }


   protected boolean isLoopEventFired()
   {
      return mLoopEventFired;
   }


}
