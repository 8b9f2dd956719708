package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.viewframe.IhsMode;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * This class represents a thread that executes asynch requests from an
 * IhsIRequestThreadUser ie. controller, on behalf of the controller's thread.
 * Completion notices are passed back to the requesting IhsIRequestThreadUser.
 *
 * There is a maximum of MAX_REQUEST_TYPES different request types.
 * Each request type has its own type ID.
 */ 
public class IhsRequestThread extends IhsARequestThread
{
  private final static String COPYRIGHT =
  "Licensed Materials-Property Acme Corp\n" +
    "5697-GEM\n" +
    "(c)Acme Corp 1997,2001\n" +
  "All rights reserved";

  private final static String   CLASS_NAME          = "IhsRequestThread";
  private final static String   RASconstructor1     = CLASS_NAME + ":" + "IhsRequestThread()";
  private final static String   RASconstructor2     = CLASS_NAME + ":" + "IhsRequestThread(threadManager)";
  private final static String   RASexecuteAction    = CLASS_NAME + ":" + "executeAction(anAction, resList, returnObject, paramObject)";
  private final static String   RASviewDisplayComplete  = CLASS_NAME + ":" + "viewDisplayComplete(view)";
  private final static String   RASsaveView         = CLASS_NAME + ":" + "saveView(view)";
  private final static String   RASgetActionList    = CLASS_NAME + ":" + "getActionList";
  private final static String   RASexecuteDefaultAction1 = CLASS_NAME + ":" + "executeDefaultAction(aResource, returnObject)";
  private final static String   RASexecuteDefaultAction2 = CLASS_NAME + ":" + "executeDefaultAction(viewId, aResource, returnObject)";
  private final static String   RASexecuteRequest   = CLASS_NAME + ":" + "executeRequest(request)";

  private final static int EXECUTE_ACTION  = 1;
  private final static int GET_ACTION_LIST  = 2;
  private final static int EXECUTE_DEFAULT_ACTION = 3;
  private final static int VIEW_DISPLAY_COMPLETE = 4;
  private final static int SAVE_VIEW = 5;

  /**
   * Kept equal to the number of request type ids above, 1 to 5. A new type id needs this raised as
   * well.
   */
  public final static int MAX_REQUEST_TYPES = 5;

  /**
   ********************************************************************************
   * Construct a RequestThread
   * 
   */
  public IhsRequestThread()
  {
    super();

    if (IhsRAS.traceOn(512, 16) ) //= construct
      IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this) );
  }
  /**
   ********************************************************************************
   * Construct a RequestThread
   * 
   * @param threadManager  Object managing this thread
   */
  public IhsRequestThread(IhsIRequestThreadManager threadManager)
  {
    super(threadManager);

    if (IhsRAS.traceOn(512, 16) ) //= construct
      IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(this), IhsRAS.toString(threadManager) );
  }

  /**
   ********************************************************************************
   * execute an action
   * 
   * @param anAction      The action to be executed
   * @param resList       A resource list on which the action is required.
   * @param returnObject  The object implementing the IhsIRequestThreadUser
   *                      interface that wants to receive asyncronous updates
   *                      on completing the request
   * @param paramObject   Optional object used to associate request with
   *                      returned value.  It is passed back to the user
   */
  public final void executeAction(IhsAAction anAction, IhsResourceList resList, IhsIRequestThreadUser returnObject,
                                  Object paramObject)
  {
    // Only queues the request; the action runs later on this thread in executeRequest, and the
    // result goes to returnObject.executeActionCompleted together with paramObject.
    addRequest(new IhsAsynchReq(EXECUTE_ACTION, returnObject, paramObject, anAction, resList));

    if (IhsRAS.traceOn(512, 2) )  //= entry-exit
      IhsRAS.methodEntryExit( RASexecuteAction, IhsRAS.toString(anAction), IhsRAS.toString(resList),
                              IhsRAS.toString(returnObject), IhsRAS.toString(paramObject));
  }
  /**
   ********************************************************************************
   * execute the default action for a resource
   *
   * @param aResource     The resource on which the default action has been invoked
   * @param returnObject  The object implementing the IhsIRequestThreadUser
   *                      interface that wants to receive asyncronous updates
   *                      on completing the request
   */
  public final void executeDefaultAction(IhsAResource aResource, IhsIRequestThreadUser returnObject)
  {
    // A null view id is passed through as the first method parameter.
    executeDefaultAction(null, aResource, returnObject);
  }
  /**
   ********************************************************************************
   * execute the default action for a resource in a given view
   * 
   * @param viewId        The view from which the request has arrived
   * @param aResource     The resource on which the default action has been invoked
   * @param returnObject  The object implementing the IhsIRequestThreadUser
   *                      interface that wants to receive asyncronous updates
   *                      on completing the request
   */
  public final void executeDefaultAction(String viewId, IhsAResource aResource, IhsIRequestThreadUser returnObject)
  {
    // No user parameter is kept, so executeDefaultActionCompleted receives null as its second
    // argument. The view id must stay first and the resource second, because executeRequest reads
    // them in that order.
    addRequest(new IhsAsynchReq(EXECUTE_DEFAULT_ACTION, returnObject, null, viewId, aResource));

    if (IhsRAS.traceOn(512, 2) )  //= entry-exit
      IhsRAS.methodEntryExit( RASexecuteDefaultAction2, IhsRAS.toString(viewId), IhsRAS.toString(aResource),
                              IhsRAS.toString(returnObject));
  }
  /**
   ********************************************************************************
   * execute the asynchronous request and notify the requester of the result.
   * 
   * @param request - an instance of IhsAsynchReq whose request type selects
   *                  the work to be done
   */
  public void executeRequest(IhsAsynchReq request)
  {
    // Sampled once so the entry and exit trace records pair up even if the trace setting changes
    // during the request.
    boolean tracing = IhsRAS.traceOn(512, 2);
    long start_time_ms = 0;

    if (tracing)   //= entry-exit
      start_time_ms = IhsRAS.methodEntry(RASexecuteRequest, IhsRAS.toString(request));

    Object response = null;

    // An unknown request type does nothing and sends no completion notice.
    switch (request.getRequestType())
    {
      case EXECUTE_ACTION:
        try
        {
          response = IhsTopologyInterface.getTopologyInterface().executeAction(
                      (IhsAAction)request.getMethodParmObj1(),
                      (IhsResourceList)request.getMethodParmObj2());
        }
        catch (IhsASerializableException ex)
        {
          response = (Object)ex;
        }

        // the exception, if any, is passed back as the response
        ((IhsIRequestThreadUser)request.getResponseObj()).executeActionCompleted(response,
                                                                                 request.getParmObj());

        break;

      case GET_ACTION_LIST:
        // Parameter order must match the queuing in getActionList: viewId, resource list, menu id,
        // mode.
        response = IhsResourceActionUtility.getResourceActionUtility().
                    getActionList( (String)request.getMethodParmObj1(), 
                                 (IhsResourceList)request.getMethodParmObj2(),
                                 (String)request.getMethodParmObj3(),
                                 (IhsMode)request.getMethodParmObj4());
        
        ((IhsIRequestThreadUser)request.getResponseObj()).getActionListCompleted(response,
                                                                                 request.getParmObj());
        break;

      case EXECUTE_DEFAULT_ACTION   :
        // the first method parameter is the view id passed to the resource's default action
        String actionMethodName = (String)request.getMethodParmObj1();
        // The resource is not checked, so a request queued with a null resource throws here on the
        // request thread.
        response = ((IhsAResource)request.getMethodParmObj2()).
                    executeDefaultAction(actionMethodName);

        ((IhsIRequestThreadUser)request.getResponseObj()).executeDefaultActionCompleted(response,
                                                                 request.getParmObj());
        break;

      case VIEW_DISPLAY_COMPLETE:
        // For the view requests the view travels as the user parameter. The view manager is
        // notified directly; no IhsIRequestThreadUser callback is made.
        IhsAView view      = (IhsAView)request.getParmObj();
        IhsIViewManager viewMgr = view.getViewManager();

        /** notify the manager that the view has been displayed.
         */
        viewMgr.viewDisplayComplete(view);
        // The message is cleared only after the manager has handled the display notice.
        viewMgr.clearMessage();
        break;

      case SAVE_VIEW:
        // saveComplete runs only after save returns normally; if save throws, the view is never
        // told the save finished.
        view      = (IhsAView)request.getParmObj();
        view.getViewModel().save(view);
        view.saveComplete();
        break;

      default:
        break;
    }

    // The response is still null for the two view requests.
    if(tracing)
      IhsRAS.methodExit(RASexecuteRequest , start_time_ms, IhsRAS.toString(response),
                        IhsRAS.toString(request.getParmObj()) );
  }
  /**
   ********************************************************************************
   * produce a list of valid actions for resources in resourceList
   * 
   * @param viewId         The view from which the request has arrived
   * @param resourceList   A resourceList of resources
   * @param menuId         The menu id requesting the actions
   * @param returnObject   The listener of the action list.
   */
  public final void getActionList(String viewId, IhsResourceList resourceList, String menuId,
                                  IhsMode mode, IhsIRequestThreadUser returnObject)
  {
    // No user parameter is kept, so getActionListCompleted receives null as its second argument.
    addRequest(new IhsAsynchReq(GET_ACTION_LIST, returnObject, null, viewId, resourceList,
                                menuId, mode));

    if (IhsRAS.traceOn(512, 2) )  //= entry-exit
      IhsRAS.methodEntryExit(RASgetActionList, IhsRAS.toString(viewId), IhsRAS.toString(resourceList),
                             IhsRAS.toString(menuId), IhsRAS.toString(returnObject));
  }
  /**
   ********************************************************************************
   * save the view
   * 
   * @param view      The view to be saved
   */
  public final void saveView(IhsAView view)
  {
    // The view is dereferenced here, so a null view fails in the caller's thread, not in the
    // request thread.
    addRequest(new IhsAsynchReq(SAVE_VIEW, view.getController(), view));

    if (IhsRAS.traceOn(512, 2) )  //= entry-exit
      IhsRAS.methodEntryExit(RASsaveView, IhsRAS.toString(view) );
  }
  /**
   ****************************************************************
   * This method returns a string that represents the class.
   *
   * @return  A string representing this class.
   */
  public final String toString()
  {
    return new StringBuffer( "IhsRequestThread[super=" ).
      append( super.toString() ).
      append( "]" ).
      toString();
  }
  /**
   *********************************************************************************
   * notification that the view has been displayed.
   * This is another request that comes through the
   * queue - to prevent racing.
   * 
   * @param view    the view that has been displayed
   */
  public final void viewDisplayComplete(IhsAView view)
  {
    // As with saveView, a null view fails here before anything is queued.
    addRequest(new IhsAsynchReq(VIEW_DISPLAY_COMPLETE, view.getController(), view));

    if (IhsRAS.traceOn(512, 2) )  //= entry-exit
      IhsRAS.methodEntryExit(RASviewDisplayComplete, IhsRAS.toString(view) );
  }
}
