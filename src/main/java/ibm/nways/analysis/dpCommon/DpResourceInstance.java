package ibm.nways.analysis.dpCommon;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class defines a generic way to access the key attributes of a generic
 * resource (like a CSM Module or an RMON-II Host).  The attributes of
 * this class are added as key, value pairs in a standard Hashtable.
 **/

public class DpResourceInstance extends Hashtable
{

   /**
    * Adds the value DpResourceInstance
    * @param key the key
    * @param value the value
    */
   public void dpAddInstanceDescriptor(String key, String value)
   {
      this.put(key, value);
   }
   
   /**
    * gets the value from the DpResourceInstance
    * @param key the key
    * @return String
    */
   public String dpGetInstanceDescriptor(String key)
   {
      return (String)this.get(key);
   }
   
   /**
    * This creates a index string.
    * @return the index string
    */
   public String getIndexString() {
      String answer = "";
      Enumeration keys = this.keys();
      while(keys.hasMoreElements()) {
         String key = (String)keys.nextElement();
         answer += this.dpGetInstanceDescriptor(key);
         if (keys.hasMoreElements())
            answer +=".";
      }
      keys = null;
      return answer;
   }
   
}
