package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.viewframe.IhsMode;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

/**
 * This is to allow you to get the list of actions for resources with
 * respect to a viewId.  Each resource adds its actions through an
 * IhsBufferedActionList.  Next, the buffered actions are combined for the
 * given view and menu to produce the final list of actions.
 */
public class IhsResourceActionUtility
{
  private final static String COPYRIGHT = 
  "Licensed Materials-Property Acme Corp\n" +
    "5697-GEM\n" +
    "(c)Acme Corp 1997,2001\n" +
  "All rights reserved";

  private final static String CLASS_NAME = "IhsResourceActionUtility";
  private final static String RASconstructor1 = CLASS_NAME + ":" + "IhsResourceActionUtility()";
  private final static String RASgetActionList = CLASS_NAME + ":" + "getActionList";

  /**
   * This is a handle to this singleton.
   */
  private static IhsResourceActionUtility theResourceActionUtility_ = null;

  /**
   ********************************************************************************
   * Constructor is private to enforce singleton design pattern.
   */
  private IhsResourceActionUtility()
  {
    if ( IhsRAS.traceOn(512, 16) )           // construct
      IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
  }
  /**
   ********************************************************************************
   * Build this singleton.
   */
  private static synchronized void allocateSingleton()
  {
    // Checked again under the class lock, so two threads that both pass the unlocked check in
    // getResourceActionUtility create only one instance.
    if (theResourceActionUtility_ == null)
    {
      theResourceActionUtility_ = new IhsResourceActionUtility();
    }
  }
  /**
   ********************************************************************************
   * returns a list of actions that can be performed on resourceList with respect to viewId.
   *
   * @param viewId the View ID from where the action was initiated from
   * @param resourceList is the list of resources for which a list of valid
   *        actions is to be calculated.
   * @param menuName The menu name requesting the action list.
   * @return an IhsActionListResponse with a final combined list of actions for the resourceList
   *
   */
  public final IhsActionListResponse getActionList(String viewId, IhsResourceList resourceList,
                                                   String menuName, IhsMode mode)
  {
    boolean        tracing = IhsRAS.traceOn(512, 1);
    long           startTime = 0;

    if (tracing)
      startTime = IhsRAS.methodEntry(RASgetActionList, IhsRAS.toString(viewId),
                                     IhsRAS.toString(resourceList), IhsRAS.toString(menuName) );

    // A single buffered list collects the actions of all resources, so they can be combined for
    // viewId and menuName after the loop.
    IhsBufferedActionList bList = new IhsBufferedActionList();
    IhsActionListResponse lResponses = new IhsActionListResponse(null,null);

    //= Initialize the result to include an empty action list and method popup menu.

    lResponses.setActionList(new IhsActionList(0, 0));
    // The response always starts with an empty action list and a menu built on that same list. A
    // null resource list, or resources with no actions, still give a non-null response.
    lResponses.setActionMenu(new IhsActionMenu("", lResponses.getActionList() ));

    if (resourceList != null)
    {
      Enumeration rl = resourceList.elements();
      IhsAResource r = null;
    
      while (rl.hasMoreElements())
      {
        r = (IhsAResource)rl.nextElement();
        IhsActionListResponse rResponse = r.getActionList(bList);

        // A resource that returns no response adds nothing directly, but it may still have added
        // to bList.
        if (rResponse != null)
          lResponses.combine(rResponse);
      }
    }

    //= Combine the results from the buffered list to the final list for the menu.
    IhsActionListResponse bResponse = bList.getActionList(viewId, menuName);

    // Buffered actions are combined only after every resource has added to bList.
    if (bResponse != null)
      lResponses.combine(bResponse);
    if (tracing) IhsRAS.methodExit(RASgetActionList, startTime, IhsRAS.toString(lResponses) );

    return lResponses;
  }

  /**
   *********************************************************************************
   * Returns a IhsResourceActionUtility instance. If one does not exist, then create one.
   *
   * @return  object refence to the resource action utility instance
   */
  public static IhsResourceActionUtility getResourceActionUtility()
  {
    // Only the first calls take the lock in allocateSingleton; after that the instance is returned
    // directly.
    if (theResourceActionUtility_ == null)
    {
      allocateSingleton();
    }
    return theResourceActionUtility_;
  }
}
