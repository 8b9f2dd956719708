/*
 * Declares the remote calls a client applet makes on the DP manager. Every argument and result
 * crosses RMI, so each must be Serializable or itself Remote, and each method can fail with
 * RemoteException. Most calls name their target by host name string, resource type, polling object
 * name or definition name, and time spans are passed as two long values.
 */
package ibm.nways.analysis.dpManager;

import ibm.nways.analysis.dpCommon.DpNodeDescriptions;
import ibm.nways.analysis.dpCommon.DpResourceInstance;
import ibm.nways.analysis.dpCommon.DpResourceManager;
import ibm.nways.analysis.dpCommon.EventFilter;
import ibm.nways.analysis.dpCommon.GraphDefinition;
import ibm.nways.analysis.dpCommon.MultipleNodePOAnalysis;
import ibm.nways.analysis.dpCommon.NodeDefinition;
import ibm.nways.analysis.dpCommon.NotifyObject;
import ibm.nways.analysis.dpCommon.PollingObjectDefinition;
import ibm.nways.analysis.dpCommon.PollingObjectInstance;
import ibm.nways.analysis.dpCommon.ResourceDefinition;
import ibm.nways.analysis.dpCommon.ResourceInstance;
import ibm.nways.analysis.dpCommon.SingleNodeResourceAnalysis;
import ibm.nways.analysis.dpCommon.ThresholdAnalysis;
import ibm.nways.analysis.dpCommon.ViewDefinition;
import ibm.nways.analysis.dpCommon.ViewInstance;
import ibm.nways.analysis.dpEngine.HistoryTimer;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

// Remote interface giving the applet a view of DP and access to its services:
// - add/remove/modify/access Threshold & Polling Definitions
// - access DPE history timers
// - add/remove/access resource instances
// - manage nodes
// - add/remove/modify/access analysis
// - retrieve data
//===============================================================================
public interface DpmClientApplet extends java.rmi.Remote {

	/* DpeManager operations */
		public void    setDPEHistoryTimer(String dpeName,HistoryTimer theHT)
										throws RemoteException;
		/**
		 * Counterpart of setDPEHistoryTimer; both identify the engine by a name string.
		 */
		public HistoryTimer getDPEHistoryTimer(String dpe)
											throws RemoteException;


/* DataPoint operations */
		
		public boolean addNodeDefinition(NodeDefinition nodeDef) 
										throws RemoteException;
		/**
		 * Covers several nodes, taking an array of host names and an array of index Vectors, while
		 * analyzeResource below covers one host and one resource type.
		 */
		public MultipleNodePOAnalysis analyzePollingObject(String hostnames[],
			   								String poName,Vector indices[],long start_time, long end_time) 
			   								throws RemoteException;
		public SingleNodeResourceAnalysis analyzeResource(String hostname, 
							String resourceType, Vector indices,long start_time, long end_time)
			   								throws RemoteException;

		/**
		 * Add and remove take the same four arguments: template names, indices, host and resource
		 * type.
		 */
		public boolean addTemplateDefinitionsToResource(Vector templateNames, Vector indices,
							String hostname, String resourceType)
										throws RemoteException;
		public boolean removeTemplateDefinitionsFromResource(Vector templateNames, Vector indices,
							String hostname, String resourceType)
										throws RemoteException;

		/**
		 * Names the manager by host, type and instance, while removeResourceInstance and
		 * addResourceInstance take a whole DpResourceManager such as DpResourceManagerClass.
		 */
		public boolean removeResourceManager(String hostname, String resourceType, DpResourceInstance dpri)
										throws RemoteException;
		
		public boolean removeResourceInstance(DpResourceManager drm)
										throws RemoteException;
		public boolean addResourceInstance(DpResourceManager drm)
										throws RemoteException;
		public ResourceInstance getResourceInstance(String hostname, String resourceType)
										throws RemoteException;
		/**
		 * Report settings are read and written as attribute and value string pairs.
		 */
		public String getReportSetting(String attr)
 										throws RemoteException;
		public void setReportSetting(String attr, String value)
										throws RemoteException;
		public ThresholdAnalysis evaluateThresholds(String hostname, String type, String poName, long start,long end)
										throws RemoteException;
		/**
		 * Takes the graph fields one by one, while addGraphDefinition takes a complete
		 * GraphDefinition.
		 */
		public boolean modifyGraphDefinition(String name,int type,String yaxis,Vector series, Vector labels)
										throws RemoteException;


		public boolean addGraphDefinition(GraphDefinition gd)
										throws RemoteException;
		/**
		 * Two overloads: one takes a finished ViewDefinition, the other a name and a Vector.
		 */
		public boolean addViewDefinition(ViewDefinition vd)
										throws RemoteException;

		/**
		 * Unlike the boolean add methods, the remove methods for graphs, views and polling object
		 * definitions return a String.
		 */
		public String  removeGraphDefinition(String name)
										throws RemoteException;
		public boolean addResourceDefinition(ResourceDefinition rd)
										throws RemoteException;
		public boolean removeResourceDefinition(String name)
										throws RemoteException;

		public ResourceDefinition getResourceDefinition(String name)
										throws RemoteException;
		public boolean addViewDefinition(String name, Vector iDefs)
										throws RemoteException;

		public boolean modifyViewDefinition(String name, Vector columns,Vector collectors, long interval, int singleOrMulti)
										throws RemoteException;
		public ViewDefinition getViewDefinition(String name)
										throws RemoteException;
		public String  removeViewDefinition(String name)
										throws RemoteException;

		public GraphDefinition getGraphDefinition(String name)
										throws RemoteException;

		public boolean addPollingObjectDefinition(PollingObjectDefinition pd) 
										throws RemoteException;
		/**
		 * The polling object definition can be changed only through a NotifyObject.
		 */
		public boolean modifyPollingObjectDefinition(String poName,NotifyObject theNotify)
									throws RemoteException;
		public String  removePollingObjectDefinition(String poName)
										throws RemoteException;
		public Vector getViewNames(String hostname, String resourceType)
										throws RemoteException;
				
		public Vector getViewNamesList()
										throws RemoteException;

		public Vector getGraphNamesList()
										throws RemoteException;

		public PollingObjectDefinition getPollingDefinition(String name)
										throws RemoteException;
		public Vector getPollingResourceIdentifiers(String resourceType)
										throws RemoteException;

		/**
		 * Adding returns a Vector, while removing returns a boolean and takes an extra flag.
		 */
		public Vector  addPollingObjectInstances(Vector pois)
										throws RemoteException;
		public boolean removePollingObjectInstances(Vector pois, boolean flag)
										throws RemoteException;
		/**
		 * The getViewInstance overloads differ in whether one host name or a DpNodeDescriptions
		 * set is given, and in whether a time span and an active flag are passed.
		 */
		public ViewInstance getViewInstance(String viewName,DpNodeDescriptions nodes,
											DpResourceInstance ri,long start, long end,boolean active)
										throws RemoteException;
		public ViewInstance getViewInstance(String viewName,String hostname,
											DpResourceInstance ri)
										throws RemoteException;
		public ViewInstance getViewInstance(String viewName,String hostname,
											DpResourceInstance ri,long start, long end)
										throws RemoteException;
		public ViewInstance getViewInstance(String viewName,String hostname,
											DpResourceInstance ri,long start, long end, boolean active)
										throws RemoteException;
		public ViewInstance getViewInstance(String viewName,String hostname,
											DpResourceInstance ri,boolean active)
										throws RemoteException;
		public ViewInstance getViewInstance(String viewName,DpNodeDescriptions nodes,
											DpResourceInstance ri,long start, long end)
										throws RemoteException;


		/**
		 * Overloads: one is limited to a resource type, the other has no filter.
		 */
		public Vector getPollingObjectDefinitionList(String resourceType)
									throws RemoteException;
		public Vector getPollingObjectDefinitionList()
									throws RemoteException;

		public Vector getResourceDefinitionList()
									throws RemoteException;

		public boolean unManageNode(String hostname)
									throws RemoteException;

		public void clearEvents(Vector dpEvents)			
										throws RemoteException;
		public Vector getEvents(EventFilter ef)
										throws RemoteException;

		public Vector getResourceNodeList()
									throws RemoteException;
		public Vector getPollingNodeList()
										throws RemoteException;
		public Vector getPollingObjectIndices(String hostname,String pollingObjectName)
										throws RemoteException;
		/**
		 * The getPollingObjectInstances overloads differ in one host versus a Vector of nodes, an
		 * optional Vector of instances, and an optional time span.
		 */
		public Vector getPollingObjectInstances(Vector nodes,String polName)
										throws RemoteException;
		/**
		 * Same lookup as the next overload, plus a time span.
		 */
		public PollingObjectInstance getPollingObjectInstance(String host,
										String polObjName, long start, long end)
										throws RemoteException;
		public PollingObjectInstance getPollingObjectInstance(String host,
										String polObjName)
										throws RemoteException;
		public Vector getPollingObjectInstances(String hostname,
										String pollingObjectName,Vector instances)
										throws RemoteException;
		public Vector getPollingObjectInstances(String hostname,
										String pollingObjectName,Vector instances,
										long start,long end)
										throws RemoteException;
		public Vector getPollingObjectInstances(Vector nodes,
										String pollingObjectName,Vector instances,
										long start,long end)
										throws RemoteException;
		/**
		 * Registration comes with or without an EventFilter; unregisterForEvents takes the same
		 * callback object.
		 */
		public void registerForEvents(AppletNotifyInterface ani)
										throws RemoteException;
		public void unregisterForEvents(AppletNotifyInterface ani)
										throws RemoteException;
		public void registerForEvents(AppletNotifyInterface ani, EventFilter ef)
										throws RemoteException;
		public Date getCurrentTime()
										throws RemoteException;							
	
}
