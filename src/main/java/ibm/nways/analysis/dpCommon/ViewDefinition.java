package ibm.nways.analysis.dpCommon;

import java.io.Serializable;
import java.util.Vector;

/**
 * A named view holding its graph definitions and an optional period ending.
 */
public class ViewDefinition implements Serializable 
{
  private String          identifier;
  private Vector          graphs;
  /**
   * Both period fields stay 0 until setPeriodEnding receives units within 0..7.
   */
  private long periodEndingNumber = 0;
  private int periodEndingUnits = 0;

  public ViewDefinition(String name)
  {
    identifier = name;
    graphs     = new Vector();
  }

  public void addGraph(GraphDefinition graph)
  {
    graphs.addElement(graph);
  }

  public Vector getGraphs()
  {
    return graphs;
  }

  public String getIdentifier()
  {
    return identifier;
  }

  /**
   * Return the period ending number value of this view.
   */
  public long getPeriodEndingNumber()
  {
    return periodEndingNumber;
  }

  /**
   * Return the period ending units of this view.
   */
  public int getPeriodEndingUnits()
  {
    return periodEndingUnits;
  }

  /**
   * Stores the given vector itself. Passing null makes the next addGraph throw
   * NullPointerException.
   */
  public void setGraphs(Vector graphs)
  {
    this.graphs = graphs;
  }

  /**
   * Set the period ending for this view.
   * @param num is the number of units
   * @param units are the period units; values outside 0..7 are ignored
   */
  public void setPeriodEnding(long num, int units)
  {
   // Ignore request if not in bounds
   if (units < 0 || units > 7) return;

   // Set period ending
   this.periodEndingUnits = units;
   // Number and units change together, and only for accepted units.
   this.periodEndingNumber = num;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer("ViewDefinition:");
    sb.append("\n identifier = " + identifier);
    sb.append("\n graphs = " + graphs);
    return sb.toString();
  }


}
