package com.ibm.eNetwork.HODUtil.services.admin;

/**
 *	Constant interface containing the global constants for Network Services Manager.
 */
public interface NSMConstants
{
	// Constant container for NSM command strings

	/**
	 * Constant Command byte associated with command string "START"
	 */
	int NSM_START_BYTE = 1;

	/**
	 * Constant Command byte associated with command string "STOP"
	 */
	int NSM_STOP_BYTE = 2;

	/**
	 * Constant Command byte associated with command string "STATUS"
	 */
	int NSM_STATUS_BYTE = 3;

	/**
	 * Constant Command byte associated with unknown command string
	 */
	int NSM_SERVICE_COMMAND = 99;

	/**
	 * Constant command string associated with command byte NSM_START_BYTE
	 */
	String NSM_START_STRING = "START";

	/**
	 * Constant command string associated with command byte NSM_STOP_BYTE
	 */
	String NSM_STOP_STRING = "STOP";

	/**
	 * Constant command string associated with command byte NSM_STATUS_BYTE
	 */
	String NSM_STATUS_STRING = "STATUS";

	/**
	 * Constant command string to read service log
	 */
	String NSM_READLOG_CMD = "READLOG";

	/**
	 * Constant command string to clear service log
	 */
	String NSM_CLEARLOG_CMD = "CLEARLOG";

	/**
	 * Constant command string associated with trace commands
	 */
	String NSM_TRACE_STATUS = "TraceStatus";

	/**
	 * Constant command string associated with start trace command.
	 * When used, level of trace must be appended to end of "StartTrace" parameter
	 */
	String NSM_START_TRACE = "StartTrace";

	/**
	 * Constant command string associated with stop trace command
	 */
	String NSM_STOP_TRACE = "StopTrace";

	/**
	 * Constant command string associated with start debug command.
	 * When used, level of debug must be appended to end of "StartDebug" parameter
	 */
	String NSM_START_DEBUG = "StartDebug";

	/**
	 * Constant command string associated with stop debug command
	 */
	String NSM_STOP_DEBUG = "StopDebug";

	/**
	 * Constant command string associated with a status response, "Started" or "Running"
	 */
	String NSM_STARTED = "STARTED";

	/**
	 * Constant command string associated with a status response, "Stopped"
	 */
	String NSM_STOPPED = "STOPPED";

	/**
	 * Constant command string associated with a status response, "Unknown"
	 */
	String NSM_UNKNOWN_STATUS = "STATUS UNKNOWN";

	/**
	 * Constant command string associated with a invalid command response
	 */
	String NSM_INVALID_COMMAND = "INVALID COMMAND";

	/**
	 * Constant command string associated with a invalid userid response
	 */
	String NSM_INVALID_USERID = "INVALID USERID";

	/**
	 * Constant command string associated with a command failed response
	 */
	String NSM_COMMAND_FAILED = "COMMAND FAILED";

	/**
	 * Constant command string associated with a file not found response
	 */
	String NSM_FILE_NOT_FOUND = "FILE NOT FOUND";

	/**
	 * Constant variable to denote a successful command was given
	 */
	int NSM_SUCCESS = 0;

	/**
	 * Constant variable to denote a failed command was given
	 */
	int NSM_FAILURE = -1;

	/**
	 * Constant variable that represents the "Running" status response
	 */
	int NSM_SERVER_UP = 1;

	/**
	 * Constant variable that represents the "Stopped" status response
	 */
	int NSM_SERVER_DOWN = 2;

	/**
	 * Constant variable that represents the "Unknown" status response
	 */
	int NSM_STATUS_UNKNOWN = 3;

	/**
	 * Constant variable that represents the "Trace Off" status response
	 */
	int NSM_TRACE_OFF = 0;

	/**
	 * Constant variable that represents the "Trace On" status response
	 */
	int NSM_TRACE_ON = 1;

	/**
	 * Constant variable that represents the "Debug Off" status response
	 */
	int NSM_DEBUG_OFF = 0;

	/**
	 * Constant variable that represents the "Debug On" status response
	 */
	int NSM_DEBUG_ON = 1;

	/**
	 * Unable to connect to the service at all
	 */
	int NSM_CONNECTION_FAILURE_RC = 1001;

	/**
	 * Unable to send the data to the service
	 */
	int NSM_SEND_DATA_FAILURE_RC = 1002;

	/**
	 * Unable to receive data from the service
	 */
	int NSM_RECEIVE_DATA_FAILURE_RC = 1003;

	/**
	 * The service that is being called is stopped
	 */
	int NSM_SERVICE_STOPPED_RC = 2001;

	/**
	 * Accessing a service, not through NSM
	 */
	int NSM_SERVICE_NOT_NSMRUNNABLE_RC = 2002;

	/**
	 * Not a known NSM service
	 */
	int NSM_UNKNOWN_SERVICE_RC = 2003;

	/**
	 * An NSM dependency is not in a state that this service can run
	 */
	int NSM_DEPENDENCY_CHECK_RC = 2004;

	/**
	 * Userid for this command is not valid
	 */
	int NSM_INVALID_USERID_RC = 2005;

	/**
	 * Command being issued is not valid
	 */
	int NSM_INVALID_COMMAND_RC = 2006;

	/**
	 * The command entered resulted in failure of some kind
	 */
	int NSM_COMMAND_FAILED_RC = 2007;

	/**
	 * An exception was thrown by the service and was caught
	 */
	int NSM_EXCEPTION_CAUGHT_RC = 2008;

	/**
	 * Return code for a "file not found" command
	 */
	int NSM_FILE_NOT_FOUND_RC = 2009;

	/**
	 * Default port on which NSM listens for requests
	 */
	int NSM_DEFAULT_PORT = 8989;

	/**
	 * Default port on which the configuration server listens
	 */
	int NSM_DEFAULT_CONFIG_PORT = 8999;

	/**
	 * Constant which is used to denote an NSM service. NSM
	 * may only communicate with processes which implement this interface.
	 */
	String NSM_INTERFACE = "NSMRUNNABLE";

	/**
	 * NSM service for the configuration server and its constants
	 */
	String NSM_CONFIGSERVER = "CONFIGSERVER";

	/**
	 * Constant which is used to denote an NSM service. NSM
	 * may only communicate with processes which implement this interface.
	 */
	String NSM_CONFIGSERVER_INTERFACE = NSM_INTERFACE;

	/**
	 * Constant containing class.name of process associated with NSM_CONFIGSERVER
	 */
	String NSM_CONFIGSERVER_CLASS = "com.ibm.eNetwork.HODUtil.services.config.ConfigServer"; //$NON-NLS$

	/**
	 * Constant containing initialization parameter string associated with the configuration server
	 */
	String NSM_CONFIGSERVER_PARMS = "%INSTALL_PATH% " + NSM_DEFAULT_CONFIG_PORT + " %INSTALL_TYPE%"; //$NON-NLS$

	/**
	 * NSM service for the redirection server and its constants
	 */
	String NSM_REDIRECTOR = "REDIRECTOR";

	/**
	 * Constant which is used to denote an NSM service. NSM
	 * may only communicate with processes which implement this interface.
	 */
	String NSM_REDIRECTOR_INTERFACE = NSM_INTERFACE;

	/**
	 * Constant containing class.name of process associated with NSM_REDIRECTOR
	 */
	String NSM_REDIRECTOR_CLASS = "com.ibm.eNetwork.HODUtil.services.redirect.SSLRedirect"; //$NON-NLS$

	/**
	 * Constant containing initialization parameter string associated with the redirection server
	 */
	String NSM_REDIRECTOR_PARMS = "%INSTALL_PATH%";

	/**
	 * Flag to indicate whether tracing is supported for the redirection server
	 */
	boolean NSM_REDIRECTOR_TRACE_SUPPORT = true;

	/**
	 * Initial redirector tracing state
	 */
	int NSM_REDIRECTOR_INITIAL_TRACE_STATE = NSM_TRACE_ON;

	/**
	 * Property string for server socket on/off on the configuration object.
	 */
	String NSM_OS400_PROXY_ENABLED = "ProxyEnabled";

	/**
	 * Property string for server socket port number on the configuration object.
	 */
	String NSM_OS400_PROXY_PORT = "ProxyPort";

	/**
	 * Property string for server socket threading parameter on the configuration object.
	 */
	String NSM_OS400_PROXY_MAX_CONNECTIONS = "ProxyMaxConnections";

	/**
	 * Value of the default port.
	 */
	int NSM_OS400_PROXY_DEFAULT_PORT = 3470;

	/**
	 * Value of the default number of connections.
	 */
	int NSM_OS400_PROXY_DEFAULT_MAX_CONNECTIONS = -1;

	/**
	 * NSM service for the proxy server and its constants
	 */
	String NSM_OS400_PROXY = "OS400PROXY";

	/**
	 * Service name associated with NT Specific Service API control mechanism
	 */
	String NSM_NTSERVICEAPI = "NTSERVICEAPI";

	/**
	 * Constant string associated with command to receive service status
	 * with NT Specific Service API control mechanism
	 */
	String NSM_GET_SERVICE_STATUS = "GetServiceStatus";

	/**
	 * Constant string associated with command to start service
	 * with NT Specific Service API control mechanism
	 */
	String NSM_START_SERVICE = "StartService";

	/**
	 * Constant string associated with command to stop service
	 * with NT Specific Service API control mechanism
	 */
	String NSM_STOP_SERVICE = "StopService";

	/**
	 *  Constant string representing the default installation path.
	 */
	String NSM_DEFAULT_INSTALL_PATH = "C:\\ONDEMAND";

	/**
	 *  file prefix for NSM messages, class or property file
	 */
	String NSM_MESSAGE_FILE = "nsm";

	/**
	 *  file prefix for property file
	 */
	String NSM_SERVICES_PROPERTY_FILE = "NSMprop";

	/**
	 * Constant string for RAS log file name
	 * NONNLS
	 */
	String NSM_RASLOG_FILE = "NCoDServices.RAS.txt";

	/**
	 * Location to place the RASLog file.
	 * NONNLS
	 */
	String NSM_RASLOG_DIRECTORY = "private";

	/**
	 * Location to place the configuration data for the redirector.
	 */
	String NSM_CONFIG_DATA_DIRECTORY = "private";

	/**
	 * Component name for trace/debug messages
	 * NONNLS
	 */
	String NSM_COMPONENT_NAME = "Trace";

	/**
	 * Function name for trace/debug messages
	 * NONNLS
	 */
	String NSM_FUNCTION_NAME = "ServiceManager";

	/**
	 * Correlator for trace/debug messages
	 * NONNLS
	 */
	String NSM_CORRELATOR = "NSM";

	/**
	 * End of data String appended to protocol stream. Used to determine when the entire
	 * command string has been received.
	 */
	String NSM_EOD = "\\EEOODD\\";

	/**
	 * Constant integer, denotes end of fille was reached
	 */
	int NSM_EOF = -1;

	/**
	 * Constant integer, tells stream to wait indefinitely for data
	 */
	int NSM_NOWAIT = -1;

	/**
	 * Constant for the maximum number of allowable services which NSM will support
	 */
	int NSM_MAX_SERVICES = 10;

	/**
	 * Constant declaring the size of socket buffers to be used by the NSM
	 * application during communication with the applet socket.
	 */
	int NSM_BUFFER_SIZE = 4096;


	//-----------------------------------------------------------------------------
	// CONSTANTS FOR VALID MESSAGE CODES
	//-----------------------------------------------------------------------------

	/**
	 * TRACE: Service Manager starting
	 */
	public String NSM_INFO_STARTING = "NSM0001";

	/**
	 * TRACE: Service Manager listening for connections on port
	 */
	public String NSM_INFO_LISTENING = "NSM0002";

	/**
	 * TRACE: Service Manager waiting for connection
	 */
	public String NSM_INFO_WAITING = "NSM0003";

	/**
	 * TRACE: Service Manager received connection request
	 */
	public String NSM_INFO_REQ_RECEIVED = "NSM0004";

	/**
	 * TRACE: Service Info loaded from config file
	 */
	public String NSM_INFO_SERVICE_LOADED = "NSM0005";

	/**
	 * TRACE: Service object started
	 */
	public String NSM_INFO_SERVICE_STARTED = "NSM0006";

	/**
	 * TRACE: Service stopped
	 */
	public String NSM_INFO_SERVICE_STOPPED = "NSM0007";

	/**
	 * TRACE: Service class loaded
	 */
	public String NSM_INFO_CLASS_LOADED = "NSM0008";

	/**
	 * TRACE: Loading default service configuration values since they were not found in file
	 */
	public String NSM_INFO_LOADING_DEFAULTS = "NSM0009";

	//-----------------------------------------------------------------------------

	/**
	 * DEBUG: Service not loaded, because class file not found
	 */
	public String NSM_WARNING_CLASS_NOT_LOADED = "NSM0501";

	/**
	 * DEBUG: Received request from unknown service
	 */
	public String NSM_WARNING_UNKNOWN_SERVICE = "NSM0502";

	//-----------------------------------------------------------------------------

	/**
	 * FATAL: Unable to create socket
	 */
	public String NSM_ERROR_SOCKET_CREATE = "NSM1001";

	/**
	 * FATAL: Socket accept failed
	 */
	public String NSM_ERROR_SOCKET_ACCEPT = "NSM1002";

	/**
	 * DEBUG: Socket close failed
	 */
	public String NSM_ERROR_SOCKET_CLOSE = "NSM1003";

	/**
	 * DEBUG: Error in configuration file - dependent service not found
	 */
	public String NSM_ERROR_DEP_NOT_FOUND = "NSM1004";

	/**
	 * DEBUG: Dependent Service has not been started yet
	 */
	public String NSM_ERROR_DEP_NOT_STARTED = "NSM1005";

	/**
	 * DEBUG: Service dependencies are manual - do not attempt to start
	 */
	public String NSM_ERROR_DEP_NOT_AUTO = "NSM1006";

	/**
	 * DEBUG: Initialization of object failed
	 */
	public String NSM_ERROR_FALSE_FROM_INIT = "NSM1007";

	/**
	 * FATAL: Error starting service
	 */
	public String NSM_ERROR_STARTING_SERVICE = "NSM1008";

	/**
	 * DEBUG: Error while stopping service
	 */
	public String NSM_ERROR_STOPPING_SERVICE = "NSM1009";

	/**
	 * FATAL: Open Stream failed
	 */
	public String NSM_ERROR_OPENING_STREAM = "NSM1010";

	/**
	 * WARNING: Could not read command from stream
	 */
	public String NSM_ERROR_RECEIVING_DATA = "NSM1011";

	/**
	 * WARNING: Could not send response data to stream
	 */
	public String NSM_ERROR_SENDING_DATA = "NSM1012";

	/**
	 * DEBUG: Invalid reply received
	 */
	public String NSM_ERROR_INVALID_RESPONSE = "NSM1013";

	/**
	 * DEBUG: Connection failed
	 */
	public String NSM_ERROR_CONNECTING = "NSM1014";

	/**
	 * DEBUG: File not found - nsm command line
	 */
	public String NSM_ERROR_FILE_NOT_FOUND = "NSM1015";

	/**
	 * DEBUG: Error accessing a file associated with an nsm command
	 */
	public String NSM_ERROR_ACCESSING_FILE = "NSM1016";

}
