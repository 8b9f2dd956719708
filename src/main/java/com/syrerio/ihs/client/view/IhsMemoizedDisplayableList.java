package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.viewframe.IhsTreeNode;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Counts and groups the contents of a displayable list once, in the constructor. Nothing here
 * recounts, so later changes to the list are not reflected.
 */
public class IhsMemoizedDisplayableList
{
  private static final String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  // constructor tracing

  private static final String CLASS_NAME =
      "IhsMemoizedDisplayableList";

  private static final String RASconstructor1 =
      CLASS_NAME + ":"
      + "IhsMemoizedDisplayableList(dispList)";

  // members

  private int numResources_ = 0;
  private int numNull_ = 0;
  private int numFreeText_ = 0;
  private int numTackPoints_ = 0;
  private int numTotal_ = 0;

  private IhsResourceList links_ = new IhsResourceList();
  private IhsResourceList nodes_ = new IhsResourceList();
  private IhsResourceList resources_ =
      new IhsResourceList();

  // the memoized displayable list

  private IhsDisplayableList dispList_;

  // a table of all the links keyed by resource id

  private Hashtable linkTable_ = new Hashtable();

  /***************************************************************************
   * Standard Constructor
   */
  public IhsMemoizedDisplayableList()
  {

    this(null);
  } // end constructor

  /***************************************************************************
   * Constructor
   * 
   * @param dispList
   *          the displayable list to memoize
   */
  public IhsMemoizedDisplayableList(IhsDisplayableList dispList)
  {
    // resources_ holds all links first, then all nodes, whatever the input order. numTotal_ is
    // tack points plus text plus resources, for example 2 + 1 + 5 = 8.
    boolean trace = IhsRAS.traceOn(512, 16);
    long epoch = 0;
    if(trace)
    {
      epoch =
          IhsRAS
              .methodEntry(RASconstructor1, IhsRAS.toString(dispList));
    }

    // A null list becomes an empty one, and every count stays 0.
    if(dispList == null)
    {
      dispList = new IhsDisplayableList();
    }
    dispList_ = dispList;

    // create roll up resource list

    Enumeration elements = dispList_.elements();
    while(elements.hasMoreElements())
    {
      // Each element falls into at most one branch, checked in this order. Displayables of any
      // other type are not counted at all.
      IhsIDisplayable disp = (IhsIDisplayable) elements.nextElement();

      // must catch errors sooner than later!!!

      if(disp instanceof IhsTackPoint)
      {
        numTackPoints_++;
      }
      else if(disp instanceof IhsFreeText)
      {
        numFreeText_++;
      }

      else if(disp instanceof IhsNode)
      {
        countResource(disp);
      }

      else if(disp instanceof IhsTreeNode)
      {
        countResource(disp);
      }

      else if(disp instanceof IhsLink)
      {
        IhsAResource res = (IhsLink) disp;
        // Links are deduplicated by resource id, so only the first link with a given id is counted
        // and listed. Nodes and tree nodes are not deduplicated.
        if(linkTable_.containsKey(res.getResourceId()) == false)
        {
          linkTable_.put(res.getResourceId(), res);
          countResource(disp);
        }
      }

      // Runs for every element after counting. The list must hold displayables, not their symbols.
      IhsAssert.isTrue(!(disp instanceof IhsIDisplayableSymbol));
    } // end while

    // add links

    appendResourceList(resources_, links_);

    // add nodes

    appendResourceList(resources_, nodes_);

    // set up resource total

    numTotal_ =
        numTackPoints_ + numFreeText_ + numResources_;

    if(trace)
    {
      IhsRAS.methodExit(RASconstructor1, epoch, toString());
    }

  } // end constructor:

  /***************************************************************************
   * Append all the elements of source to target.
   * 
   * @param source
   */
  private void appendResourceList(IhsResourceList target,
                                  IhsResourceList source)
  {
    Enumeration elements = source.elements();
    while(elements.hasMoreElements())
    {
      target.add((IhsAResource) elements.nextElement());
    }
  } // end appendResourceList:

  /***************************************************************************
   * Count the members of the resource list.
   * 
   * @param disp
   */
  private void countResource(IhsIDisplayable disp)
  {
    // Callers pass only links, nodes and tree nodes, so the cast holds. A resource with a null
    // type is counted in both numResources_ and numNull_.
    numResources_++;

    IhsAResource res = (IhsAResource) disp;

    if(res.getResourceType().isNull())
    {
      numNull_++;
    }

    // add to separate component resource lists (only one route)

    if(res instanceof IhsLink)
    {
      links_.addElement(res);
    }
    else if(res instanceof IhsNode)
    {
      nodes_.addElement(res);
    }
    else if(res instanceof IhsTreeNode)
    {
      nodes_.addElement(res);
    }

  } // end countResource:

  /***************************************************************************
   * Get the IhsDisplayableList
   */
  public IhsDisplayableList getDisplayableList()
  {
    return dispList_;
  }

  /***************************************************************************
   * Get the number of text items in the diagram
   */
  public int getNumFreeText()
  {
    return numFreeText_;
  }

  /***************************************************************************
   * Get the number of null resources in the diagram
   */
  public int getNumNull()
  {
    return numNull_;
  }

  /***************************************************************************
   * Get the number of resources in the list
   */
  public int getNumResources()
  {
    return numResources_;
  }

  /***************************************************************************
   * Get the number of tack points (connection points)
   */
  public int getNumTackPoints()
  {
    return numTackPoints_;
  }

  /***************************************************************************
   * Get the number of items in the model
   */
  public int getNumTotal()
  {
    return numTotal_;
  }

  /***************************************************************************
   * Get all the component resources as an IhsResourceList
   */
  public IhsResourceList getResourceList()
  {
    // Returns the internal list, not a copy.
    return resources_;
  }

  /***************************************************************************
   * Output the major fields of this object to a string.
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer(300);
    buf

    .append(CLASS_NAME)

    .append("[")

    .append("numRes=")
       .append(numResources_)

       .append(" numNull=")
       .append(numNull_)

       .append(" numText=")
       .append(numFreeText_)

       .append(" numTack=")
       .append(numTackPoints_)

       .append(" numTot=")
       .append(numTotal_)

       .append(" resList=")
       .append(IhsRAS.toString(resources_))

       .append(" dispList=")
       .append(IhsRAS.toString(dispList_))

       .append(" linkTable=")
       .append("[");

    // keys

    boolean isFirst = true;
    // Hashtable key order is unspecified, so link ids may print in any order.
    Enumeration keys = linkTable_.keys();
    while(keys.hasMoreElements())
    {
      if(isFirst)
      {
        isFirst = false;
      }
      else
      {
        buf.append(", ");
      }
      buf.append((String) keys.nextElement());
    }

    buf.append("]").append("]");

    return new String(buf);
  } // end toString
} // end class
