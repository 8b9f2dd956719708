/*
 * Adapts a generated local SNMP model to PollingService's resource-manager interface.
 * initLocalModel caches the model's SNMP context and remote status object, which every getter and
 * dpSetState rely on. useParentsInstrType then derives the resource type and registers the
 * instance with PollingService. Host and community are read from the SNMP session on each call.
 * dispose clears the instance from PollingService and drops the cached references, after which the
 * getters cannot be used; reallyDispose first removes the instance, then disposes.
 */
package ibm.nways.perfhook;

import ibm.nways.analysis.dpCommon.DpNullResourceManagerException;
import ibm.nways.analysis.dpCommon.DpResourceInstance;
import ibm.nways.analysis.dpCommon.DpResourceManager;
import ibm.nways.analysis.dpCommon.DpResourceState;
import ibm.nways.analysis.dpManager.PollingService;
import ibm.nways.analysis.dpManager.dpServerImpl;
import ibm.nways.jdm.JdmServerImpl;
import ibm.nways.jdm.RemoteModelImpl;
import ibm.nways.jdm.RemoteModelWithStatus;
import ibm.nways.jdm.RemoteStatus;
import ibm.nways.jdm.modelgen.HandcodedModel;
import ibm.nways.jdm.modelgen.LocalModel;
import ibm.nways.jdm.modelgen.NeedsParentsInstrType;
import ibm.nways.jdm.modelgen.SnmpInstrContext;

import java.rmi.RemoteException;

public class PerfModelImpl extends RemoteModelImpl implements 
    PerfModel,
    RemoteModelWithStatus, 
    DpResourceManager, HandcodedModel, NeedsParentsInstrType {

    protected SnmpInstrContext context;
    protected String instrType;
    protected RemoteStatus status;
    protected LocalModel localmod;

    public PerfModelImpl() throws RemoteException {
        super();
    }

    /**
     * Needs initLocalModel to have run, since localmod is disposed without a null check;
     * PollingService errors are ignored.
     */
    public void dispose() {
        dpServerImpl perMan = (PollingService)JdmServerImpl.getSingleton().getService("PollingService");
        if(perMan!=null) {
            try {
                perMan.clearResourceInstance(this);
            } catch(Exception e) {}
        }
        context = null;
        status = null;
        setTopLevelRef( null);
        localmod.dispose();
        localmod=null;
    }

    public String dpGetCommunityName() {
        return context.getSession().getCommName();
    }

    public String dpGetDeviceType() {
        return null;
    }
    
    public String dpGetHostname() {
        return context.getSession().getIpAddress();            
    }
    
    public DpResourceInstance dpGetResourceInstance() {
        return null;
    }
    
    public String dpGetResourceType() {
        return instrType;
    }

    /**
     * Fails with DpNullResourceManagerException when no status object was obtained; a remote error
     * while setting the status is only printed.
     */
    public void dpSetState(DpResourceState s)  throws DpNullResourceManagerException {
        if(status==null) {
            throw new DpNullResourceManagerException();
        }
        try {
            status.setStatusType(s.getStatusType(),s.getExplanation(),true);
        } catch(RemoteException e) {e.printStackTrace();}
    }

    public String getCommName() throws RemoteException {
        return context.getSession().getCommName();
    }
    public String getHostname() throws RemoteException {
        return context.getSession().getIpAddress();
    }

    public String getResourceType() throws RemoteException {
        return instrType;
    }

    public RemoteStatus getStatus() throws RemoteException {
        return status;
    }
    
    /**
     * A RemoteException here leaves status null, so later dpSetState calls throw.
     */
    public void initLocalModel(LocalModel m) {
        localmod = m;
        context = (SnmpInstrContext)localmod.getContext();
        try {
            status = localmod.getRemoteStatusObj(null);
        } catch(RemoteException e) {e.printStackTrace();}
    }
    /**
     * Removes the instance from PollingService before dispose clears it and releases the local
     * model.
     */
    public void reallyDispose() {
        dpServerImpl perMan = (PollingService)JdmServerImpl.getSingleton().getService("PollingService");
        if(perMan!=null) {
            try {
                perMan.removeResourceInstance(this);
            } catch(Exception e) {}
        }
        dispose();
    }
    /**
     * Example: ibm.nways.foo.BarSnmpInstr loses its 10-character prefix and its 9-character suffix
     * to give foo.Bar. Registration happens here, so the type is set before PollingService sees
     * the instance. A missing service is reported on stderr.
     */
    public void useParentsInstrType(String s) {
        if( s.startsWith("ibm.nways.")) {
           instrType = s.substring(10);
        } else {
           instrType = s;
        } 

        if (instrType.endsWith("SnmpInstr")) {
           instrType = instrType.substring(0,instrType.length()-9);
        }

        dpServerImpl perMan = (PollingService)JdmServerImpl.getSingleton().getService("PollingService");
        if(perMan!=null) {
           try {
              perMan.addResourceInstance(this);
           } catch(Exception e) {
              e.printStackTrace();
           }
        } else {
           System.err.println("Cannot find PollingService");
        }
    }
}
