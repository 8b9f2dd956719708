package ibm.nways.analysis.dpCommon;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Defines the list of keywords that will be used to look for the true
 * Polling Object used for this graph definition.
 */
public class GraphPollingObjectDefinition implements Serializable
{
  public static final String ALL_NODES = "ALL";

  private String identifier;
  /**
   * True until setForAllNodes changes it.
   */
  private boolean useForAllNodes = true;
  private Vector nodeKeywords;
  private Hashtable instanceData;

  /**
   * Create a polling objext definition that is used
   * to find the exact instance of a polling object
   * @param identifier the polling objects common identifier
   */
  public GraphPollingObjectDefinition(String identifier)
  {
    this.identifier = identifier;
    this.nodeKeywords = new Vector();
    this.instanceData = new Hashtable();
  }

  /**
   * Add a piece of instance data to the hashtable used to identify the polling object
   */
  public void addInstanceData(String key, String data)
  {
    // Hashtable rejects a null key or value with NullPointerException, and a repeated key replaces
    // the earlier data.
    instanceData.put(key, data);
  }

  /**
   * Add the keyword to the list of keywords to check when a host is found
   */
  public void addNodeKeyword(String keyword)
  {
    nodeKeywords.addElement(keyword);
  }

  /**
   * Two definitions are equal when their identifiers match; keywords and instance data are
   * ignored. The argument is cast unchecked, so null or another type throws.
   */
  public boolean equals(Object compareTo)
  {
    boolean sameInstance = false;

    if (((GraphPollingObjectDefinition)compareTo).getIdentifier().equals(identifier))
    {
      sameInstance = true;
    }

    return sameInstance;
  }

  /**
   * Hash code based on the identifier, consistent with equals.
   */
  public int hashCode()
  {
    return (identifier == null) ? 0 : identifier.hashCode();
  }

  /**
   * Get the common identifier of this polling object
   */
  public String getIdentifier()
  {
    return identifier;
  }

  /**
   * Get the hashtable of instance data used to identify this polling object
   */
  public Hashtable getInstanceData()
  {
    return instanceData;
  }

  /**
   * Get the vector of keywords that will be used to find the true host name this array represents
   */
  public Vector getNodeKeywords()
  {
    return nodeKeywords;
  }

  /**
   * Change the setting of whether or not this polling object is used for all nodes
   */
  public void setForAllNodes(boolean forAll)
  {
    useForAllNodes = forAll;
  }

  /**
   * Find out whether this definition will be used on the keyword node
   */
  public boolean setForThisNode(String keyWord)
  {
    // Tests whether keyWord exactly matches a stored keyword, case included, and changes nothing.
    // An empty list gives false.
    boolean found = false;
    String word;

    Enumeration e = nodeKeywords.elements();
    while(e.hasMoreElements())
    {
      word = (String)e.nextElement();
      if (keyWord.equals(word))
      {
        found = true;
        break;
      }
    }

    return found;
  }

  /**
   * Set the list of keywords that will be used to find the true node for this array based
   * on the host name
   */
  public void setNodeKeywords(Vector nodeKeywords)
  {
    // The given vector is stored as is, so later changes made by the caller show here.
    this.nodeKeywords = nodeKeywords;
  }

  /**
   * Overridden so that this object can print itself out
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer("GraphPollingObjectDefinition:");
    sb.append(new StringBuffer("\n identifier = ").append(identifier).toString());
    sb.append(new StringBuffer("\n All Nodes = ").append(useForAllNodes).toString());
    sb.append(new StringBuffer("\n Nodes = ").append(nodeKeywords).toString());
    sb.append(new StringBuffer("\n instance data = ").append(instanceData).toString());

    return sb.toString();
  }

  /**
   * Get the value of the setting for whether this polling object should be used for all nodes
   */
  public boolean usedForAllNodes()
  {
    return useForAllNodes;
  }
}
