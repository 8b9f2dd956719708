/*
 * Declares the remote view of an SNMP context: reading its context data and a system identifier,
 * and getting or replacing its configuration as a ModelInfo. Every method can throw
 * RemoteException, so callers must handle remote failures. The nested Config class supplies the
 * string keys under which configuration values sit in a ModelInfo.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.RemoteModel;
import ibm.nways.jdm.common.ModelInfo;

import java.rmi.RemoteException;

public interface SnmpContextModel
extends RemoteModel
{
  public ContextData getContextData()
    throws RemoteException;

  public String getSystemIdentifier()
    throws RemoteException;

  public ModelInfo getConfig() throws RemoteException;
  public ModelInfo setConfig(ModelInfo value) throws RemoteException;

  public static class Config
  {
    /**
     * SnmpInstrContext.saveData reads the community names, timeout, retries, port and polling
     * interval from a ModelInfo by these keys.
     */
    public static final String Address = "Config.Address";
    public static final String ReadCommName = "Config.ReadCommName";
    public static final String WriteCommName = "Config.WriteCommName";
    public static final String Timeout = "Config.Timeout";
    public static final String Retries = "Config.Retries";
    public static final String RemotePort = "Config.RemotePort";
    public static final String PollingInterval = "Config.PollingInterval";
    public static final String SnmpVersion = "Config.snmpVersion";
    public static final String UserName = "Config.userName";
    public static final String Password = "Config.password";
    public static final String EngineId = "Config.engineId";
    public static final String SecurityLevel = "Config.securityLevel";
  
    /**
     * Holds all twelve keys in declaration order, so every configuration entry can be walked in
     * one fixed sequence.
     */
    public static final String[] ids = {
      Address,
      ReadCommName,
      WriteCommName,
      Timeout,
      Retries,
      RemotePort,
      PollingInterval,
      SnmpVersion,
      UserName,
      Password,
      EngineId,
      SecurityLevel
    };
  }
}
