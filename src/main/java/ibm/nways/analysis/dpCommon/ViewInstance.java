/*
 * Holds a named list of GraphInstance objects plus instance and point counters and a flag word,
 * and passes applet registration, graph data setup and unregistration on to each graph. The
 * constructor starts with an empty list, addGraph appends, and the three forwarding loops visit
 * graphs in insertion order.
 */
package ibm.nways.analysis.dpCommon;

import ibm.nways.analysis.dpManager.DpmClientApplet;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class ViewInstance implements Serializable 
{
  private String identifier;
  private Vector graphs;
  private int numInstances;
  private long numPoints;

  // flags
  private int flags = NO_FLAGS;
  public static final int NO_FLAGS = 0;
  public static final int DELAY_WARNING_FLAG = 1;


  public ViewInstance (String name)
  {
    identifier = name;
    graphs     = new Vector();
  }

  public void addGraph (GraphInstance graph)
  {
    graphs.addElement(graph);
  }

  public int getFlags ()
  {
    return flags;
  }

  /**
   * Returns the live vector, so changes made by the caller affect what the three loops visit.
   */
  public Vector getGraphs ()
  {
    return graphs;
  }

  public String getIdentifier ()
  {
    return identifier;
  }

  public int getNumInstances()
  {
    return numInstances;
  }

  public long getNumPoints()
  {
    return numPoints;
  }

  public void registerForEvents (DpmClientApplet applet)
  {
      // Traverse elements and enable registration of new items
      Enumeration e = graphs.elements();
      while (e.hasMoreElements()) {
          ((GraphInstance)e.nextElement()).registerForEvents(applet);
      }
  }

  /**
   * Flags accumulate by bitwise OR, so setting DELAY_WARNING_FLAG twice still leaves 1, and
   * nothing here clears a flag.
   */
  public void setFlag(int flag) {
    this.flags|=flag;
  }

  public void setNumInstances(int n)
  {
    numInstances = n;
  }

  public void setNumPoints(long n)
  {
    numPoints = n;
  }

  public void setupGraphData (DpmClientApplet applet)
  {
      // Traverse elements and set up the data of each graph
      Enumeration e = graphs.elements();
      while (e.hasMoreElements()) {
          ((GraphInstance)e.nextElement()).setupGraphData(applet);
      }
  }

  public String toString () {
    StringBuffer sb = new StringBuffer("ViewDefinition:");
    sb.append("\n identifier = " + identifier);
    sb.append("\n graphs = " + graphs);
    return sb.toString();
  }

  public void unregisterForEvents (DpmClientApplet applet)
  {
      // Traverse elements and remove the registration of each graph
      Enumeration e = graphs.elements();
      while (e.hasMoreElements()) {
          ((GraphInstance)e.nextElement()).unregisterForEvents(applet);
      }
  }

}
