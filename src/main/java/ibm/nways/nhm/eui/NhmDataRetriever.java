/*
 * Wraps a remote data manager that is reached through RMI and gives the user interface calls for
 * the server time, events, node lists, definitions, view instances and analyses. The remote stub
 * lives in one static field that every instance shares. The first constructor that finds it unset
 * performs the lookup. Except for getCurrentTime, which falls back to the local clock, each query
 * returns null when no stub is set. Methods catch RemoteException and log it instead of throwing
 * it, so callers see null or no effect. Dates are sent to the server as millisecond values.
 */
package ibm.nways.nhm.eui;

import ibm.nways.analysis.dpCommon.DpNodeDescriptions;
import ibm.nways.analysis.dpCommon.DpResourceInstance;
import ibm.nways.analysis.dpCommon.EventFilter;
import ibm.nways.analysis.dpCommon.GraphInstance;
import ibm.nways.analysis.dpCommon.MultipleNodePOAnalysis;
import ibm.nways.analysis.dpCommon.ResourceDefinition;
import ibm.nways.analysis.dpCommon.SingleNodeResourceAnalysis;
import ibm.nways.analysis.dpCommon.ThresholdAnalysis;
import ibm.nways.analysis.dpCommon.ViewDefinition;
import ibm.nways.analysis.dpCommon.ViewInstance;
import ibm.nways.analysis.dpManager.DpmClientApplet;
import ibm.nways.ras.Traces;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class NhmDataRetriever {
    /**
     * The value stays null until a lookup succeeds, and after a failed lookup it stays null, so
     * the next constructor tries again.
     */
    private static DpmClientApplet dpmClient=null;
    public NhmDataRetriever(String host, int portNum) {
    // Once a stub is set, the host and port given to later constructors are ignored, even if they
    // name a different server.
    if (dpmClient == null) {
            lookupDpManager(host, portNum);
        }
    }
    public Date getCurrentTime() {
    // If there is no server or the remote call fails, the local clock is used instead of the
    // server's.
    if (dpmClient == null) return new Date(); // Use the local time
    Date serverTime=null;
    try {
        serverTime = dpmClient.getCurrentTime();
    } catch (RemoteException rex) {
        Traces.logException(rex);
        serverTime = new Date(); // Use the local time
    }

        return serverTime;
    }
    public Vector getEvents(EventFilter filter) {
    // A null result comes both from having no connection and from a failed remote call, so callers
    // cannot tell these cases apart.
    if (dpmClient == null) return null;
    Vector events = null;
    try {
        events = dpmClient.getEvents(filter);
    } catch (RemoteException rex) {
        Traces.logException(rex);
    }

        return events;
    }
    /**
     * Fetches one view instance for each index i from viewNames[i], nodeNames[i] and podis[i], so
     * viewNames and podis need at least as many entries as nodeNames. The results are merged into
     * the first one, and setupGraphData runs once on the merged instance.
     */
    public ViewInstance getMultipleViewInstances(Vector viewNames,
                                                 DpNodeDescriptions nodeNames,
                                                 DpResourceInstance[] podis,
                                                 Date startTime,
                                                 Date endTime) {
    if (dpmClient == null) return null;
    ViewInstance vi=null;
    try {
        // The server receives -1 as the end time when endTime is null.
        long et = -1L;
        if (endTime != null) et = endTime.getTime();
            Enumeration graphs;
            GraphInstance gi;
            int i = 0;
            for(i=0;i<nodeNames.size();i++) {
                String node = (String)nodeNames.elementAt(i);
                String view = (String)viewNames.elementAt(i);
                ViewInstance viewInst =
                    dpmClient.getViewInstance(view, node, podis[i],
                                              startTime.getTime(), et);
                // The first result becomes the base instance, and each later result is folded into
                // it.
                if (vi == null) {
                    vi = viewInst;
                } else {
                    graphs = viewInst.getGraphs().elements();
                    int j = 0;
                    while (graphs.hasMoreElements()) {
                        gi = (GraphInstance) graphs.nextElement();
                        // Graphs are matched by position. For example, if the base has 2 graphs
                        // and the next result has 3, graphs 0 and 1 get the new polling object
                        // instances added, and the third graph is appended whole.
                        if( j < vi.getGraphs().size() ) {
                            GraphInstance currentgi =
                                (GraphInstance) vi.getGraphs().elementAt(j);
                            currentgi.addPollingObjectInstances(
                                gi.getPollingObjectInstances());
                        } else {
                            vi.addGraph(gi);
                        }
                        j++;
                    }
                }
                                                                        
            }

            // Runs only after every remote fetch has succeeded, once, on the fully merged
            // instance.
            vi.setupGraphData(dpmClient);

    } catch (RemoteException rex) {
            String msg = "Remote Exception caught trying to get multiple view instances";
            Traces.logError(this,msg);
            Traces.logException(rex);
            vi = null;
    }
        // If a remote call fails, null is returned rather than a partly merged instance on
        // which setupGraphData was never called.
        return vi;


    }
    public Vector getNodeList() {
        if (dpmClient == null) return null;
        Vector list=null;
        try {
            list = dpmClient.getPollingNodeList();
        } catch (RemoteException rex) {
                Traces.logException(rex);
        }
            return list;
    }
    /**
     * Returns null when the server has no definition for that name as well as when the call fails.
     */
    public Vector getPollingDefinitions(String resourceName) {
        if (dpmClient == null) return null;
        ResourceDefinition  def = null;
        Vector resourceDefinitions = null;
        try {
                def = dpmClient.getResourceDefinition(resourceName);
                        if (def != null) {
                                resourceDefinitions = def.getDefinitionVector();
                        }
        } catch (RemoteException rex) {
                Traces.logException(rex);
        }
            return resourceDefinitions;
    }
    public Vector getPollingIdentifiers() {
        if (dpmClient == null) return null;
        Vector pollingIDs = null;
        try {
            pollingIDs = dpmClient.getPollingObjectDefinitionList();
        } catch (RemoteException rex) {
            Traces.logException(rex);
        }
        return pollingIDs;
    }
    public Vector getPollingObjIndices(String node,
                                       String resource) {
        if (dpmClient == null) return null;
        Vector indicesResult=null;
        try {
            indicesResult = dpmClient.getPollingObjectIndices(node, resource);
        } catch (RemoteException rex) {
            Traces.logException(rex);
            rex.printStackTrace();
        }
        return indicesResult;
    }
    public String getReportSetting (String lastUser) {
        if (dpmClient == null) return null;
        String lastUserTO = null;
        try {
            lastUserTO = dpmClient.getReportSetting(lastUser);
        } catch (RemoteException rex) {
            Traces.logException(rex);
        }
        return lastUserTO;
    }
    public ViewDefinition getViewDef(String viewName) {
        if (dpmClient == null) return null;
        ViewDefinition def=null;
            try {
                def = dpmClient.getViewDefinition(viewName);
            } catch (RemoteException rex) {
                Traces.logException(rex);
            }
        return def;
    }
    /**
     * Unlike getViewInstanceNoSetup, this calls setupGraphData. If that second remote call fails,
     * the instance that was already fetched is still returned, without setup.
     */
    public ViewInstance getViewInstance(String viewName,
                                        DpNodeDescriptions  nodeName,
                                        DpResourceInstance podi,
                                        Date startTime, Date endTime) {
    if (dpmClient == null) return null;
    ViewInstance vi=null;
    try {
            long et =-1L;
            if (endTime != null) et = endTime.getTime();
            vi = dpmClient.getViewInstance(viewName, nodeName, podi,
                    startTime.getTime(), et);
            vi.setupGraphData(dpmClient);
    } catch (RemoteException rex) {
            String msg = "Remote Exception caught trying to get view instance for "
                 + viewName + ": ";
            Traces.logError(this,msg);
            Traces.logException(rex);
    }

        return vi;
    }
    /**
     * Makes the same query as getViewInstance but leaves setupGraphData to the caller.
     */
    public ViewInstance getViewInstanceNoSetup(String viewName,
                                       DpNodeDescriptions  nodeName,
                                       DpResourceInstance podi,
                                       Date startTime, Date endTime) {
    if (dpmClient == null) return null;
    ViewInstance vi=null;
    try { 
            long et=-1L;
            if (endTime != null) et = endTime.getTime();
            vi = dpmClient.getViewInstance(viewName, nodeName, podi,
                    startTime.getTime(), et);
    } catch (RemoteException rex) {      
            String msg = "Remote Exception caught trying to get view instance for "
                 + viewName + ": ";
            Traces.logError(this,msg);
            Traces.logException(rex);
    }
        
        return vi;
    }
    public Vector getViewNameList() {
    if (dpmClient == null) return null;
    Vector names=null;
        try {
            names = dpmClient.getViewNamesList();
        } catch (RemoteException rex) {
            Traces.logException(rex);
        }
        return names;
    }
    private void lookupDpManager(String host, int port) {
        try {
            // Lookup and connect to naming service
            dpmClient = (DpmClientApplet)Naming.lookup("rmi://" + host +
                                                       ":" +
                                                       String.valueOf(port) +
                                                       "/" + "dpServer");
        } catch (Exception e) {
            Traces.logError(this,"Exception handled looking up dpServer in rmiRegistry ");
            Traces.logException(e);
        }
    }
    /**
     * Sends the server one index vector for each entry of instanceNames, in the same order.
     */
    public MultipleNodePOAnalysis retrieveMultipleNodeAnalysis(
                       String[]            serverNames,
                       DpResourceInstance[] instanceNames,
                       String              poName,
                       Date                startDate,
                       Date                endDate) {

        MultipleNodePOAnalysis analysiso = null;
        if (dpmClient == null) return null;

        try {
                        Vector versindex[] = new Vector[instanceNames.length];
            for (int i = 0; i < instanceNames.length; i++) {
                                // A null or empty instance is sent as a null entry. Any other
                                // instance becomes a one-element Vector holding its index string.
                                if (instanceNames[i] == null ||
                                    instanceNames[i].size() <= 0) {
                                        versindex[i] = null;
                                } else {
                                        Vector indices = new Vector();
                                        indices.addElement(instanceNames[i].getIndexString());
                                        versindex[i] = indices;
                                }
            }
                analysiso=
                  dpmClient.analyzePollingObject(serverNames,
                                                 poName, versindex,
                                                 startDate.getTime(),
                                                 endDate.getTime());

        } catch (RemoteException rex) {
            String msg = "RemoteException caught trying to retrieve Multiple Node analysis: "
                 + poName;
            Traces.logError(this,msg);
            Traces.logException(rex);
        }

        return analysiso;
    }
    public SingleNodeResourceAnalysis retrieveSingleNodeAnalysis(
                       String         serverName,
                       String         resourceName,
                       DpResourceInstance ro,
                       Date           startDate,
                       Date           endDate) {

        SingleNodeResourceAnalysis analysis = null;
        if (dpmClient == null) return null;

                // Uses the same rule as the multiple-node case: a null or empty instance gives a
                // null index vector, and any other gives a one-element Vector with its index
                // string.
                Vector versindex = null;
                if (ro == null || ro.size() <= 0) {
                        versindex = null;
                } else {
                        versindex = new Vector();
                        versindex.addElement(ro.getIndexString());
                }        
        try {
                analysis=
                  dpmClient.analyzeResource(serverName,
                                            resourceName, versindex,
                                            startDate.getTime(),
                                            endDate.getTime() );
   
        } catch (RemoteException rex) {
            String msg = "RemoteException caught trying to retrieve Single Node analysis: "
                 + serverName;
            Traces.logError(this,msg);
            Traces.logException(rex);
        }

        return analysis;
    }
    public ThresholdAnalysis retrieveThresholdAnalysis(
                      String serverName,
                      String rdName,
                      String viewName,
                      Date startDate,
                      Date endDate) {

        ThresholdAnalysis analysiso = null;
        if (dpmClient == null) return null;
                
         // The names and the millisecond range are passed to the server unchanged.
         try {
                    analysiso =
                  dpmClient.evaluateThresholds(serverName,
                                            rdName, viewName,
                                            startDate.getTime(), 
                                            endDate.getTime());
           
        } catch (RemoteException rex) {
            String msg = "RemoteException caught trying to retrieve Threshold analysis: "
                 + serverName;
            Traces.logError(this,msg);
            Traces.logException(rex);
        }
        return analysiso;
    }
    /**
     * Nothing is returned, and a failure is only logged, so the caller is not told whether the
     * setting was stored.
     */
    public void setReportSetting (String lastUser, String lastUserTO) {
        if (dpmClient == null) return;
        try {
            dpmClient.setReportSetting(lastUser, lastUserTO);
        } catch (RemoteException rex) {
            Traces.logException(rex);
        }
    }
    /**
     * Asks the server to unmanage the node. A failure is only logged, so the caller is not told
     * whether it worked.
     */
    public void stopPollingNode(String hostName) {
        if (dpmClient == null) return;
        try {
            dpmClient.unManageNode(hostName);
        } catch (RemoteException rex) {
            Traces.logException(rex);
        }
    }
}
