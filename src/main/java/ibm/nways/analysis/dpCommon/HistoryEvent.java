/*
 * Holds one history event as a millisecond timestamp plus a definition id and an instance id,
 * returns each through a getter, and renders all three as text; being Serializable, its three
 * fields can be written out.
 */
package ibm.nways.analysis.dpCommon;

import java.io.Serializable;
import java.util.Date;

public class HistoryEvent implements Serializable 
{
   long inDate;
   String defId;
   String instId;

   public HistoryEvent(long date, String defID, String instID) 
   {
      inDate = date;
      defId = defID;
      instId = instID;
   }

   public long getDate() 
   {
      return inDate;
   }

   public String getDefID() 
   {
      return defId;
   }

   public String getInstID() 
   {
      return instId;
   }

   public String toString() 
   {
      StringBuffer sb = new StringBuffer();
      // inDate is read as milliseconds since the epoch, so Date.toString prints it in the default
      // time zone.
      sb.append(new Date(inDate).toString());
      sb.append(" Def id : ");
      sb.append(defId);
      sb.append(" Inst id : ");
      sb.append(instId);
      return sb.toString();
   }
}
