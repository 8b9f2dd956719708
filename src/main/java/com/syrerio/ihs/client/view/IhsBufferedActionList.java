/*
 * Holds buffered resources in a Vector and sends them as a batch to the topology interface to get
 * the action list for a view. getActionList copies the elements into a new IhsResourceList and
 * passes that list along with the mapping and endpoint names.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;

public class IhsBufferedActionList extends java.util.Vector {

  private static final java.lang.String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private static final java.lang.String CLASS_NAME = "IhsBufferedActionList";

  // RAS method invocation trace point constants
  private static final java.lang.String RASgetActionList     = CLASS_NAME + ":getActionList()";

  public IhsBufferedActionList() {
    super();
  }
  public final IhsActionListResponse getActionList(
    final java.lang.String endpointMappingName,
    final java.lang.String endpointName) {

    boolean traceOn = com.syrerio.ihs.reuse.ras.IhsRAS.traceOn(512, 1);
    long   entry = 0;
    if (traceOn) {
      entry = com.syrerio.ihs.reuse.ras.IhsRAS.methodEntry(RASgetActionList,
	endpointMappingName,
	endpointName);
    }

    IhsActionListResponse response = null;
    // copy the buffered resources into a resource list
    IhsResourceList list = new IhsResourceList();
    java.util.Enumeration enumeration = elements();
    while (enumeration.hasMoreElements())
    {
      // Each element is cast to IhsAResource, so anything else stored in this Vector makes the
      // cast throw here, before the try block is reached.
      list.add((IhsAResource) enumeration.nextElement());
    }
    // Any Exception from the topology call is logged and not rethrown, so callers get null back
    // and must treat a null response as failure.
    try {
      response = 
	IhsTopologyInterface.getTopologyInterface().getActionList(
                    endpointMappingName, list, endpointName);
    } catch(Exception ex) {

      com.syrerio.ihs.reuse.ras.IhsRAS.error(RASgetActionList, 
	"Error retrieving \"Action List\" for view " + endpointMappingName + ": " + ex.toString());
    }
    if (traceOn) {
      com.syrerio.ihs.reuse.ras.IhsRAS.methodExit(RASgetActionList,
	entry,
	com.syrerio.ihs.reuse.ras.IhsRAS.toString(response));
    }
    return response;
  }
}
