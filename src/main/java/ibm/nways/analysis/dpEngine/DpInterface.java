/*
 * Remote contract through which a client drives the data collection engine over RMI, so every
 * method declares RemoteException. Clients register and remove polling object definitions, then
 * add, query, modify and clear polling object instances and attach Daily or Weekly schedules to
 * them. Further calls tune engine-wide limits such as save timing, failure counts, notify list and
 * history sizes. The rest control the engine itself: configuration, statistics, trace, dump,
 * shutdown, port and host lookup.
 */
package ibm.nways.analysis.dpEngine;

import ibm.nways.analysis.dpCommon.NotifyObject;
import ibm.nways.analysis.dpCommon.PollingObjectDefinition;
import ibm.nways.analysis.dpCommon.PollingObjectInstance;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface DpInterface extends Remote
{
/**
 * Four distinct int codes, 0 to 3, kept on the interface so client and engine share the same
 * values.
 */
public final static int NONE               = 0;
public final static int SUSPEND_EVENTS     = 1;
public final static int SUSPEND_POLLING    = 2;
public final static int NEW_AUTO_THRESHOLD = 3;

/**
 * Both the single and bulk forms report success as a boolean and may refuse an insertion with
 * IllegalInsertException.
 */
boolean addPollingObjectDefinition(PollingObjectDefinition pModel)
    throws RemoteException, IllegalInsertException;


boolean addPollingObjectDefinitions(Vector pModelObjectList)
    throws RemoteException, IllegalInsertException;


/**
 * Removal takes a Vector of names, not definition objects, even though the method name is
 * singular.
 */
boolean removePollingObjectDefinition(Vector nameList)
    throws RemoteException;

Vector queryPollingObjectDefinitions()
    throws RemoteException;

boolean modifyPollingObjectDefinition(String definitionName, NotifyObject notifyObj)
    throws RemoteException;

boolean addPollingObjectInstances(Vector pModelInstanceList)
    throws RemoteException;
/**
 * Same as the overload above but with an extra suppress flag.
 */
boolean addPollingObjectInstances(Vector pModelInstanceList, boolean suppress)
    throws RemoteException;

/**
 * Overloaded on schedule type, Daily here and Weekly below, each with a file_length argument.
 */
boolean addScheduleToPollingObjectInstance( PollingObjectInstance pModelInstance,
                                            ibm.nways.analysis.dpEngine.Daily provided_schedule,
                                            int file_length)
   throws RemoteException;


boolean addScheduleToPollingObjectInstance( PollingObjectInstance pModelInstance,
                                            ibm.nways.analysis.dpEngine.Weekly provided_schedule,
                                            int file_length)
   throws RemoteException;


boolean setInterval( Interval newInterval )
   throws RemoteException;


boolean removePollingObjectInstances(Vector pModelInstanceNameList)
    throws RemoteException;

boolean modifyPollingObjectInstance(PollingObjectInstance pInstance, NotifyObject notifyObj)
    throws RemoteException;

/**
 * Lookups narrow step by step: the instance alone, then a sample number, then an index list as
 * well.
 */
PollingObjectInstance getPollingObjectInstance(PollingObjectInstance pInstance)
    throws RemoteException;

PollingObjectInstance getPollingObjectInstance(PollingObjectInstance pInstance, long sampleNumber)
    throws RemoteException;

PollingObjectInstance getPollingObjectInstance(PollingObjectInstance pInstance,
                                      Vector indexList, long sampleNumber)
    throws RemoteException;


/**
 * Takes many instance names at once and returns a Vector rather than a single instance.
 */
Vector getPollingObjectInstance(Vector pInstanceNameList, Vector indexList, long sampleNumber)
    throws RemoteException;

Vector getPollingObjectInstanceIndices(PollingObjectInstance pInstance)
    throws RemoteException;


boolean clearPollingObjectInstanceData(PollingObjectInstance pInstance, long time)
    throws RemoteException;


// set the time between saves
public void setMinTimeBetweenSaves(int min)
    throws RemoteException;

/**
 * Pairs with the minimum setter above; nothing in this interface requires max to be at least min.
 */
public void setMaxTimeBetweenSaves(int max)
    throws RemoteException;


// set the maximum number of consecutive polling failures
public void setMaxConsecutiveFailures(int consecutiveFailures)
    throws RemoteException;


// maximum number of notifys on each list to retain
public void setNotifyListSize(int maxNumberOfListEntries)
    throws RemoteException;

// amount of DpEngine history to keep ...
public void setHistorySize(int size)
    throws RemoteException;

// new notify threshold expressed as a percentage of history size
public void setHistoryThreshold(float Percentage_of_Hist_Size)
    throws RemoteException;

// new valid sample interval expressed as a percentage of polling interval
public void setValidSampleInterval(int Percentage_of_Poll_Int)
    throws RemoteException;

/**
 * Names the target by object name and index strings rather than by a PollingObjectInstance, and
 * passes a forced float value.
 */
public void setAutoThresholdLevel(String objectName, String objectIndex, NotifyObject notifyObject, float forcedValue)
    throws RemoteException;



void dumpDpInterface() throws RemoteException;

/**
 * Overloaded like the instance schedules, Daily here and Weekly below, each with an int for the
 * down time schedule.
 */
boolean setDpeSchedule(Daily provided_dsched, int real_data_collection_down_time_schedule)
throws RemoteException;

boolean setDpeSchedule(Weekly provided_wsched, int real_data_collection_down_time_schedule)
throws RemoteException;

/**
 * Takes a day number with a Daily, the same pair that BasicScheduler.updateSchedule(int, Daily)
 * accepts.
 */
boolean setDay(int day, Daily daily) throws RemoteException;


void setDpeConfig(DpeConfig config) throws RemoteException;
void toggleTrace() throws RemoteException;
void shutdownDPE() throws RemoteException;

int getPort() throws RemoteException;

DpeConfig getDpeConfig()
throws RemoteException;

DpeStats getDpeStats()
throws RemoteException;


/**
 * Declares UnknownHostException as well as RemoteException, so callers must handle both failures.
 */
InetAddress getHostname()
throws RemoteException, UnknownHostException;

}
