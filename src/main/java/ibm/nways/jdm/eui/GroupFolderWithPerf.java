/*
 * Extends the group folder with a performance entry: on expansion, after the subclass children, it
 * asks the model for its "_Performance" component and, if present, publishes server host, port and
 * itself in the navigation context and appends a Performance panel item. As resource manager it
 * answers host name and resource type from that component and returns null for the other queries.
 */
package ibm.nways.jdm.eui;

import ibm.nways.analysis.dpCommon.DpResourceInstance;
import ibm.nways.jdm.JdmBrowser;
import ibm.nways.jdm.NavigationBrowser;
import ibm.nways.jdm.NavigationContext;
import ibm.nways.jdm.NavigationDestination;
import ibm.nways.jdm.NavigationFolder;
import ibm.nways.jdm.NavigationItem;
import ibm.nways.jdm.modelgen.GenModel;
import ibm.nways.nhm.eui.NhmResourceManager;
import ibm.nways.perfhook.PerfModel;

import java.rmi.RemoteException;
import java.util.Date;

public class GroupFolderWithPerf extends GroupFolder
                                 implements NhmResourceManager {
	
    /**
     * Null until an expansion finds the component; dpGetHostname and dpGetResourceType dereference
     * it, so they need that expansion first.
     */
    PerfModel perf_model = null;// performance component

	public GroupFolderWithPerf(String name, java.lang.String groupName, JdmBrowser parent, GenModel m) {
    	super(name, groupName, parent, m);
    }

    public GroupFolderWithPerf(String fullName, String groupName, JdmBrowser owner, GenModel m, String destinationClass) {
    	super(fullName, groupName, owner, m, destinationClass);
    }

	
    public GroupFolderWithPerf(String name, String groupName, JdmBrowser parent, GenModel m, 
    				   String bundleName, String key) {
    	super(name, groupName, parent , m , bundleName , key);
    }

    public GroupFolderWithPerf(String name, String groupName, JdmBrowser parent, GenModel m, String destinationClass,
    				   String bundleName, String key) {
    	super(name, groupName, parent , m , destinationClass , bundleName , key);
    }
	
    public java.lang.String dpGetDeviceType() {
        return null;
    }

    public Date dpGetEndTime() {
        return null;
    }

    /**
     * A RemoteException is printed and null is returned.
     */
    public java.lang.String dpGetHostname() {
		String hostname = null;
		try {
			hostname = perf_model.getHostname();
		} catch(RemoteException e) {
			System.err.println(e);
		    e.printStackTrace();
		}
		return hostname;

    }

    public DpResourceInstance dpGetResourceInstance() {
        return null;
    }

    public java.lang.String dpGetResourceType() {
		String resourceType = null;
		try {
			resourceType = perf_model.getResourceType();
		} catch(RemoteException e) {
			System.err.println(e);
		    e.printStackTrace();
		}
		return resourceType;

    }

    public Date dpGetStartTime() {
        return null;
    }

	/**
	 * Replaces the parent handler: the tree is fetched on every build, and the performance item is
	 * added after addChildren.
	 */
	public void navigationFolderExpanded(NavigationFolder nf) {
	  if (nf == this && !expanded) {
	    tree = (NavigationBrowser) getNavContext().get("TREE");
	    addChildren();

      try {
		  if (model != null) {
	        perf_model = (PerfModel)model.getComponent("_Performance");
	        if (perf_model != null) {
		    	NavigationContext nc = getNavContext();
				// The three context entries are stored before the panel item is created.
				nc.put("hostName.eui.nhm.nways.ibm", browser.getServerHostName());
				nc.put("portNum.eui.nhm.nways.ibm", new Integer(browser.getServerPortNumber()));
		    	nc.put("resourceManager.eui.nhm.nways.ibm", this);
				add(new NavigationItem(getNLSString("PerformancePanelTitle"),
				new NavigationDestination("ibm.nways.nhm.eui.NhmDestinationPanel",
									perf_model),
			    	"Performance"));
	        }
		  }
      }
      catch(RemoteException e) {
                System.err.println(e);
                e.printStackTrace();
     }
	    expanded = true;
	    displayMsg(getNLSString("expansionComplete"));
	  }
	}

}
