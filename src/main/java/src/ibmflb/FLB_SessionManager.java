/*
 * Keeps FLB_SessionInfo objects in two lists: infoObjects, the serialized permanent list, and
 * workObjects, a transient working list that lookups, additions and removals act on, with
 * delObjects recording the entries removed from it. createTemporaryList rebuilds the working list
 * from copies of the permanent entries, and createPermanentList appends copies of the working
 * entries to the permanent list. saveSessionChanges commits removals and plain attribute edits
 * back to the permanent list by short name, while saveColorChanges, saveKeyChanges and
 * saveFontChanges push one session's bean or font change into its permanent entry. The transient
 * lists read back null after deserialization, so createTemporaryList has to run before any method
 * that uses them.
 */
package src.ibmflb;

import com.ibm.eNetwork.beans.HOD.ColorRemap;
import com.ibm.eNetwork.beans.HOD.Terminal;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/***************************************************************************/
/*      Segment Name:   Source code for manager of sessions                */
/*                                                                         */
/*                                                                         */
/***************************************************************************/
public class FLB_SessionManager implements Serializable {
   /**
    * Counter behind getNum; serialized, so numbering continues from the saved value.
    */
   private int applCnt;
   /**
    * Permanent list, serialized and changed only by the create and save methods.
    */
   private Vector infoObjects = new Vector();
   /**
    * Working list that lookups, addSess and removeSess act on; replaced by createTemporaryList.
    */
   private transient Vector workObjects = new Vector();
   /**
    * Sessions removed from the working list since the last createTemporaryList, held until
    * saveSessionChanges applies them.
    */
   private transient Vector delObjects = new Vector();


   /***************************************************************************/
   /* CONSTRUCTOR                                                             */
   /***************************************************************************/
   public FLB_SessionManager() {

      applCnt = 0;
   }

   /***************************************************************************/
   /*  Extracts the external connection string name from each SessionInfo obj */
   /*  returns a Vector with all of them in there                             */
   /***************************************************************************/
   public Vector getExternals() {

      // Names come out in working list order, with a null entry for any session whose external
      // name is null.
      Vector compStrings = new Vector();
      String compStr;

      Enumeration comps = workObjects.elements();

      while (comps.hasMoreElements())
      {
         compStr = ((FLB_SessionInfo)
                comps.nextElement()).getExternal();
         compStrings.addElement(compStr);
      }
      return compStrings;

   }

   /***************************************************************************/
   /*  Extracts the SessionInfo object associated with connection string name */
   /***************************************************************************/
   public FLB_SessionInfo getInfobyExternal(String compStr) {
      boolean done;
      String theString;
      String theStringU;
      // The key is trimmed and compared ignoring case, so " abc " matches a stored "ABC"; the
      // stored name is not trimmed, and a null key throws here.
      theStringU = compStr.trim();
      FLB_SessionInfo theInfo = null;
      Enumeration comps = workObjects.elements();

      // done stays true while searching and turns false on the first match, which ends the loop
      // with theInfo on that match.
      done = true;
      while ((comps.hasMoreElements()) &&
             (done))
      {
         theInfo = ((FLB_SessionInfo) comps.nextElement());
         theString = theInfo.getExternal();

         // A stored null name never matches, since equalsIgnoreCase returns false for null.
         if (theStringU.equalsIgnoreCase(theString))
         {
            done = false;
         }
      }


      // theInfo holds the last element examined even when nothing matched, so the flag, not
      // theInfo, decides the result.
      if (done == false)
      {
         return theInfo;
      }
      else return null;

   }

   /***************************************************************************/
   /*  Extracts the SessionInfo object associated with internal name         */
   /***************************************************************************/
   public FLB_SessionInfo getInfobyInternal(String compStr) {
      boolean done;
      String theString;
      String theStringU;
      // Same search as getInfobyExternal, on the internal name.
      theStringU = compStr.trim();
      FLB_SessionInfo theInfo = null;
      Enumeration comps = workObjects.elements();

      done = true;
      while ((comps.hasMoreElements()) &&
             (done))
      {
         theInfo = ((FLB_SessionInfo) comps.nextElement());
         theString = theInfo.getInternal();

         if (theStringU.equalsIgnoreCase(theString))
         {
            done = false;
         }
      }


      if (done == false)
      {
         return theInfo;
      }
      else return null;

   }

   /***************************************************************************/
   /*  Adds given session to a the collection                                 */
   /***************************************************************************/
   public void addSess(FLB_SessionInfo sessionInfo) {

      // No duplicate check; a second session with an existing short name is hidden behind the
      // first in every lookup.
      workObjects.addElement(sessionInfo);

   }

   /***************************************************************************/
   /*  Extracts the SessionInfo object associated with short connection name */
   /***************************************************************************/
   public FLB_SessionInfo getInfobyShort(String shortName) {
      boolean done;
      String theString;
      String theStringU;
      // Same search on the short name; the first match in working list order wins.
      theStringU = shortName.trim();
      FLB_SessionInfo theInfo = null;
      Enumeration comps = workObjects.elements();

      done = true;
      while ((comps.hasMoreElements()) &&
             (done))
      {
         theInfo = ((FLB_SessionInfo) comps.nextElement());
         theString = theInfo.getShort();

         if (theStringU.equalsIgnoreCase(theString))
         {
            done = false;
         }
      }


      if (done == false)
      {
         return theInfo;
      }
      else return null;

   }
   /***************************************************************************/
   /*  Extracts the SessionInfo object associated with short connection name */
   /*  out of an incoming vector                                               */
   /***************************************************************************/
   private FLB_SessionInfo getInfobyShort(String shortName, Vector compObjects) {


      boolean done;
      String theString;
      String theStringU;
      // Same short name search over the given list, used here for delObjects and infoObjects.
      theStringU = shortName.trim();
      FLB_SessionInfo theInfo = null;
      Enumeration comps = compObjects.elements();

      done = true;
      while ((comps.hasMoreElements()) &&
             (done))
      {
         theInfo = ((FLB_SessionInfo) comps.nextElement());
         theString = theInfo.getShort();

         if (theStringU.equalsIgnoreCase(theString))
         {
            done = false;
         }
      }


      if (done == false)
      {
         return theInfo;
      }
      else return null;

   }


   /***************************************************************************/
   /*  get the list of sessions to be autostarted                             */
   /***************************************************************************/
   public Vector getAutostarts() {

      Vector compObjects = new Vector();
      FLB_SessionInfo theInfo;
      Enumeration comps = workObjects.elements();

      while (comps.hasMoreElements())
      {
         theInfo = ((FLB_SessionInfo)
                comps.nextElement());

         // getAuto's Boolean is unboxed here; order of the result follows the working list.
         if (theInfo.getAuto())
         {
            compObjects.addElement(theInfo);
         }
      }
      return compObjects;

   }


   /***************************************************************************/
   /*  return the number of session objs currently in the object              */
   /***************************************************************************/
   public int numberOfSessions() {

      // Counts only the working list, not the permanent one.
      return workObjects.size();

   }

   /***************************************************************************/
   /*  remove a session from the object                                       */
   /***************************************************************************/
   public void removeSess(String shortName) {



      // Only the first session with this short name is removed.
      FLB_SessionInfo theInfo = this.getInfobyShort(shortName);
      workObjects.removeElement(theInfo);
      // With no match theInfo is null, so nothing is recorded as deleted.
      if (theInfo != null)
      {
         // Recording it lets saveSessionChanges drop the permanent entry and makes findBaseInfo
         // refuse further bean or font saves for it.
         delObjects.addElement(theInfo);
      }


   }

   /***************************************************************************/
   /*  return the next session number for given windows                      */
   /***************************************************************************/
   public String getNum() {
      // Incremented before use, so the first call returns "1" and the next "2".
      applCnt++;
      return (new Integer(applCnt)).toString();
   }


   /***************************************************************************/
   /* creates a vector of session info objects for the current state          */
   /***************************************************************************/
   public void createPermanentList() {


      // infoObjects is not cleared first, so existing entries stay and each call appends another
      // copy of every working session.
      Enumeration comps = workObjects.elements();

      while (comps.hasMoreElements())
      {
         FLB_SessionInfo theInfo;
         theInfo = ((FLB_SessionInfo)
                comps.nextElement()).copy();

         // Copies are stored so later edits to the working objects don't reach the permanent list.
         infoObjects.addElement(theInfo);

      }

   }

   /***************************************************************************/
   /* creates the working list of session info objects from the permanent one */
   /***************************************************************************/
   public void createTemporaryList() {


      // Fresh vectors discard any unsaved additions, edits and deletions.
      workObjects = new Vector();
      delObjects = new Vector();

      Enumeration comps = infoObjects.elements();

      while (comps.hasMoreElements())
      {
         FLB_SessionInfo theInfo, tempInfo;
         theInfo = (FLB_SessionInfo)
                comps.nextElement();
         // Before copying, the permanent entry's snapshots are set to its current beans and font,
         // so the working copy starts with saved values equal to current ones.
         if (theInfo.colorRemapBean != null)
         {
            theInfo.saveColorBean = (ColorRemap) theInfo.colorRemapBean.clone();
         }
         if (theInfo.keyRemapBean != null)
         {
            theInfo.saveKeyBean = theInfo.copyKeyBean(theInfo.keyRemapBean);
         }
         theInfo.setSavedFontSize(theInfo.getFontSize());

         // copy carries the snapshots along, so the working copy holds the same saved state.
         tempInfo = theInfo.copy();
         workObjects.addElement(tempInfo);

      }

   }
   /***************************************************************************/
   /* finds the corresponding info object in the permanent list from the       */
   /* info object that's in the temporary list                                 */
   /***************************************************************************/
   private FLB_SessionInfo findBaseInfo(String shrtNm) {
      FLB_SessionInfo retval;



      // A short name found among deleted sessions gives null, so changes to a removed session are
      // not written back; otherwise the permanent entry or null.
      retval = this.getInfobyShort(shrtNm, delObjects);
      if (retval == null)
      {
         retval = this.getInfobyShort(shrtNm, infoObjects);

         if (retval != null)
         {

            return retval;
         }
         else return null;
      }
      else return null;

   }


   /***************************************************************************/
   /* saves the color changes from the temporary obj into the permanent one    */
   /* for the given object.                                                   */
   /***************************************************************************/
   public void saveColorChanges(FLB_SessionInfo fromObj, Terminal theTerm) {
      FLB_SessionInfo toObj;

      // The working color bean must be non-null; its clone becomes the new snapshot, and theTerm's
      // listener registration is removed from that snapshot before it is copied on.
      fromObj.saveColorBean = (ColorRemap) fromObj.colorRemapBean.clone();
      fromObj.saveColorBean.removeColorRemapListener(theTerm);

      toObj = this.findBaseInfo(fromObj.getShort());

      if (toObj != null)
      {
         // Two separate clones, so the permanent entry's working and saved beans are distinct
         // objects.
         toObj.colorRemapBean = (ColorRemap) fromObj.saveColorBean.clone();
         toObj.saveColorBean = (ColorRemap) fromObj.saveColorBean.clone();

      }



   }

   /***************************************************************************/
   /* saves the key remap changes from the temporary obj into the permanent one */
   /* for the given object.                                                   */
   /***************************************************************************/
   public void saveKeyChanges(FLB_SessionInfo fromObj, Terminal theTerm) {

      FLB_SessionInfo toObj;

      // copyKeyBean gives null for a null working bean, which would make the next call throw, so a
      // key bean must be set first.
      fromObj.saveKeyBean = fromObj.copyKeyBean(fromObj.keyRemapBean);
      fromObj.saveKeyBean.removeSendKeyListener(theTerm);

      toObj = this.findBaseInfo(fromObj.getShort());

      if (toObj != null)
      {
         // Two separate copies, each carrying the key properties, so the permanent entry's two
         // beans are not shared.
         toObj.keyRemapBean = fromObj.copyKeyBean(fromObj.saveKeyBean);
         toObj.saveKeyBean = fromObj.copyKeyBean(fromObj.saveKeyBean);

      }


   }

   /***************************************************************************/
   /* saves the font changes from the temporary obj into the permanent one    */
   /* for the given object.                                                   */
   /***************************************************************************/
   public void saveFontChanges(FLB_SessionInfo fromObj) {

      FLB_SessionInfo toObj;

      // The working session's snapshot is updated even when no permanent entry is found.
      fromObj.setSavedFontSize(fromObj.getFontSize());
      toObj = this.findBaseInfo(fromObj.getShort());

      if (toObj != null)
      {
         toObj.setFontSize(fromObj.getFontSize());
         toObj.setSavedFontSize(fromObj.getFontSize());

      }


   }

   /***************************************************************************/
   /* save the changes made to the list of sessions                           */
   /***************************************************************************/
   public void saveSessionChanges() {

      FLB_SessionInfo toObj, fromObj;
      //go through the list of aplications that have been deleted and delete
      //them from the infoObject vector

      Enumeration comps = delObjects.elements();
      // Deletions are applied before additions, so a session removed and re-added under the same
      // short name ends up as a new permanent entry built from the re-added one.
      while (comps.hasMoreElements())
      {
         fromObj = (FLB_SessionInfo)
                comps.nextElement();

         toObj = this.getInfobyShort(fromObj.getShort(), infoObjects);
         if (toObj != null)
         {
            infoObjects.removeElement(toObj);
         }

      }
      // Cleared so the same deletions are not applied again on the next save.
      delObjects.removeAllElements();
      //Save any added or changed objects
      comps = workObjects.elements();
      while (comps.hasMoreElements())
      {
         fromObj = (FLB_SessionInfo)
                comps.nextElement();

         toObj = this.getInfobyShort(fromObj.getShort(), infoObjects);

         // An existing entry gets only the plain attributes; its beans and font change only
         // through the save methods above.
         if (toObj != null)
         {
            fromObj.copySessionInfo(toObj);
         }
         else
         {
            // A new entry takes font and the saved snapshots, not the working beans, and setColor
            // and setKeyRemap take their own snapshots again; the terminal is not carried over.
            FLB_SessionInfo newSession = new FLB_SessionInfo();
            fromObj.copySessionInfo(newSession);
            newSession.setFontSize(fromObj.getFontSize());
            newSession.setSavedFontSize(fromObj.getFontSize());
            if (fromObj.saveColorBean != null)
            {
               newSession.setColor((ColorRemap) fromObj.saveColorBean.clone());
            }
            if (fromObj.saveKeyBean != null)
            {
               newSession.setKeyRemap(fromObj.copyKeyBean(fromObj.saveKeyBean));
            }
            infoObjects.addElement(newSession);
         }



      }



   }



}
