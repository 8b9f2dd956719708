package com.ibm.eNetwork.HODUtil.services.remote;

import com.ibm.eNetwork.HODUtil.services.config.client.ClientConfigTrace;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;
import com.ibm.eNetwork.HODUtil.services.config.client.OperationFailedException;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.util.Observable;

import netscape.security.PrivilegeManager;

public class RObject extends Observable { 

  private Socket			socket;
  public ObjectOutputStream out;
  public ObjectInputStream	in;
  private int				rid;
  private boolean			isUseURL		= false;
  private String			hostname;
  private int				port;
  private URL				url;
  private String			className;
  public static String		N_CLOSE			= "close";
  public static String		N_OPEN			= "open";
  private static int 		STATE_OPEN_PORT	= 1;
  private static int		STATE_CLOSE		= 2;
  private static int 		STATE_OPEN_URL	= 3;
  private int				state			= RObject.STATE_CLOSE;
  public final static String EX_NETWORK_FAILURE = "EX_NETWORK_FAILURE";
  
  ClientConfigTrace	   trace;
  static final String TRC_CLASS_NAME = "RObject";

  
  private static boolean	isDefaultURL;
  private static String		defaultHostname	= "127.0.0.1";
  private static int		defaultPort		= 8999;
  private static URL		defaultURL;


  /** 
   *	setDefaultServer - used to set the default URL to a specific server 
   *
   *	@param url The URL to use when creating a connection to the RMI servlet
   *	 
   *  @see #setDefaultServer(String,int)
   *  @see #setDefaultServer(URL)
   *  @see #getDefaultURL
   */
  public static void setDefaultServer(URL url) {
    isDefaultURL = true;
    defaultURL = url;
  }


  /** 
   *	setDefaultServer - used to set the default host name and port to a specific 
   *		server
   *
   *	@param hostname The host name to use when creating a connection to the RMI server
   *	@param port The port number to use when creating a connection to the RMI server 
   *	 
   *  @see #setDefaultServer(URL)
   */
  public static void setDefaultServer(String hostname, int port) {
    isDefaultURL = false;
    if (hostname != null) {
      defaultHostname = hostname;
    }
    if (port > 0) {
      defaultPort = port;
    }
  }

  
  /** 
   *	isDefaultURL - returns true if the servlet is being used
   *
   *	@return true is servlet is being used (server URL specified) or false if port
   *		and host name are used 
   *	 
   *  @see #setDefaultServer
   */
  public static boolean isDefaultURL() {
      return isDefaultURL;
  }

  
  /** 
   *	getDefaultURL - returns the URL of the default server
   *
   *	@return the URL of the default server
   *	 
   *  @see #setDefaultServer
   */
  public static URL getDefaultURL() {
    return defaultURL;
  }


  private RObject() {
	if (isDefaultURL) {
      isUseURL = true;
      url = defaultURL;
	} else {
      isUseURL = false;
      hostname = defaultHostname;
      port = defaultPort;
	}
  }


  /** 
   *	RObject constructor - used when the default servlet and default host/port 
   *		information (if used) are to be used to create a connection to the 
   *		remote object factory
   *
   *	@param className The object to create on the remote side of the RMI link
   *
   *	@exception DirectoryException, IOException
   *
   *	@see #RObject(String,int,String)
   *	@see #RObject(URL,String)
   */
  public RObject(String className) throws IOException, DirectoryException {
    this();
    this.className = className;
    trace=new ClientConfigTrace(RObject.TRC_CLASS_NAME,className+"("+(isUseURL?String.valueOf(url):hostname+":"+port)+")");
    if (isUseURL) {
      openURL();
    } else {
      openPort();
    }
  }


  /** 
   *	RObject constructor - used when a specific server and port are to be used
   *
   *	@param hostname The host name to use when creating a connection to the RMI server
   *	@param port The port number to use when creating a connection to the RMI server 
   *	@param className The object to create on the remote side of the RMI link
   *	 
   *	@exception DirectoryException, IOException
   *
   *	@see #RObject(URL,String)
   *	@see #RObject(String)
   */
   public RObject(String hostname, int port, String className)
    throws IOException, DirectoryException {
    this.hostname = hostname;
    this.port = port;
    this.className = className;
	trace=new ClientConfigTrace(RObject.TRC_CLASS_NAME,className+"("+hostname+":"+port+")");
    openPort();
  }


  /**
   *	RObject constructor - used when a URL is used to create a RMI link to the
   *		remote object factory
   *	
   *	@param url The URL to use when creating a connection to the remote object factory
   * 	@param className The object to create on the remote side of the RMI link
   *	
   *	@exception DirectoryException
   *
   *	@see #RObject(String,int,String)
   *	@see #RObject(String)
   */
  public RObject(URL url, String className)
    throws IOException, DirectoryException {
    this.url = url;
    this.className = className;
	trace=new ClientConfigTrace(RObject.TRC_CLASS_NAME,className+"("+url+")");
    openURL();
    isUseURL = true;
  }


  /** 
   *	getRID - returns the RID of the remote class
   *
   *	@return the rid of the remote Object as an integer
   *	 
   *  @see RObject
   */
  public int getRID() {
    return rid;
  }


  /**
   *	invokeMethod - calls a remote method
   *
   *  @param methodName - name of a public method in the remote Object
   *	
   *  @return the result of invoking the method
   *
   *  @exception DirectoryException if there is an error invoking the method
   */
  public Object invokeMethod(String methodName) throws DirectoryException {
    return invokeMethod(methodName, null);
  }


  /**
   *	invokeMethod - calls a remote method
   *
 *  @param methodName - name of a public method in the remote Object
   *  @param params - parameters to the method passed as an array of
   *                  Object type 
   *	
   *  @return the result of invoking the method
   *
   *  @exception DirectoryException if there is an error invoking the method
   */
   public synchronized Object invokeMethod(String methodName, Object[] params)
    throws DirectoryException {
	trace.logMessage(2,"invokeMethod: "+methodName);
    if (isUseURL) {
      return invokeMethodURL(methodName, params);
    }
    return invokeMethodPort(methodName, params);
  }


  private Object invokeMethodPort(String methodName, Object[] params)
    throws DirectoryException {
    try {
      try {
        if (state == STATE_CLOSE) {
          open();
        }
        return Common.invokeMethod(this, methodName, params);
      } catch (EOFException e) {
        // the connection was dropped: reopen once and retry
	    trace.logMessage(0,"error invoking "+methodName+": "+e);
	    trace.logException(1,e);
        close();
        open();
        return Common.invokeMethod(this, methodName, params);
      }
    } catch (IOException e) {
      trace.logMessage(0,"error invoking "+methodName+": "+e);
	  trace.logException(1,e);
      close();
      throw new DirectoryException("EX_NETWORK_FAILURE");
    }
  }


  private Object invokeMethodURL(String methodName, Object[] params)
    throws DirectoryException {

	try {
		PrivilegeManager.enablePrivilege("UniversalConnect");
		PolicyEngine.assertPermission(PermissionID.NETIO);
	}catch(Exception ex) {
		//A missing privilege is only logged; the call goes on.
		trace.logMessage(1,"invokeMethodURL: "+ex);
	}

    try {
      if (state == STATE_CLOSE) {
        open();
      }
      URLConnection con = setupURLConnection(url);	

      ObjectOutputStream out2 = Common.setupOutputStream(con.getOutputStream());	  
      Common.invokeMethodSend(out2, rid, methodName, params, true);
	  out2.close();

      InputStream is = con.getInputStream();
      try {
        ObjectInputStream in2 = Common.setupInputStream(is);
        Object stuff = Common.invokeMethodReturn(in2);
        in2.close();

        return stuff;
      } finally {
        is.close();
      }
    } catch (IOException e) {
      trace.logMessage(0,"error invoking "+methodName+": "+e);
	  trace.logException(1,e);
      close();
      throw new DirectoryException("EX_NETWORK_FAILURE");
    }
  }


  /** 
   *	open - causes the current settings to be used to open a connection to
   *		the remote object factory
   *	 
   *	@exception DirectoryException, IOException
   */
  public void open() throws IOException, DirectoryException {
    if (isUseURL) {
      openURL();
    } else {
      openPort();
    }
	notifyChange(N_OPEN);
  }


  private void openPort() throws IOException, DirectoryException {
	try {
		PrivilegeManager.enablePrivilege("UniversalConnect");
		PolicyEngine.assertPermission(PermissionID.NETIO);
	}catch(Exception ex) {
		//A missing privilege is only logged; the call goes on.
		trace.logMessage(1,"open: "+ex);
	}

    boolean opened = false;
    try {
    try {
      socket = new Socket(hostname, port);
      out = Common.setupOutputStream(socket.getOutputStream());
      in = Common.setupInputStream(socket.getInputStream());
	} catch (IOException e) {
      trace.logMessage(0,"open:"+e);
      trace.logException(3, e);
      throw e;
	}

    rid = Common.createRObject(out, in, className, null);
    if (rid == 0) {
      throw new OperationFailedException(
		"Failed to create RObject: " + 
		className + " on " + hostname + "(" + port + ")");
    }
    state = STATE_OPEN_PORT;
    opened = true;
    } finally {
      if (!opened && socket != null) {
        try {
          socket.close();
        } catch (IOException e) {}
      }
    }
  }


  private void openURL() throws IOException, DirectoryException {
	try {
		PrivilegeManager.enablePrivilege("UniversalConnect");
		PolicyEngine.assertPermission(PermissionID.NETIO);
	}catch(Exception ex) {
		//A missing privilege is only logged; the call goes on.
		trace.logMessage(1,"openURL: "+ex);
	}

	URLConnection con = setupURLConnection(url);

    ObjectOutputStream out2 = Common.setupOutputStream(con.getOutputStream());
    Common.createRObjectSend(out2, className, null, 256);
	out2.close();
    
    ObjectInputStream in2 = Common.setupInputStream(con.getInputStream());
    rid = Common.createRObjectReturn(in2);
	in2.close();

    if (rid == 0) {
      throw new OperationFailedException(
		"Failed to create RObject: " + 
		className + " using " + url);
    }
    state = STATE_OPEN_URL;
  }


  /**
   *	close - close any open connections to the remote object factory and
   *		destroy the remote Object
   */
  public synchronized void close() {
	trace.logMessage(3,"close");

    if (state == STATE_CLOSE) {
      return;
    }

    try {
      trace.logMessage(2,"destroying robj: "+rid);
      if (isUseURL) {
        destroyRobjURL();
      } else {
        destroyRobjPort();
      }
    } catch (IOException e) {}

    if (isUseURL) {
      closeURL();
    } else {
      closePort();
    }

    state = STATE_CLOSE;
	notifyChange(N_CLOSE);
  }


  private void destroyRobjURL() throws IOException {
	try {
		PrivilegeManager.enablePrivilege("UniversalConnect");
		PolicyEngine.assertPermission(PermissionID.NETIO);
	}catch(Exception ex) {
		//A missing privilege is only logged; the call goes on.
		trace.logMessage(1,"destroyRobjURL: "+ex);
	}
    URLConnection con = setupURLConnection(url);
    ObjectOutputStream out2 = Common.setupOutputStream(con.getOutputStream());
    Common.destroyRObject(out2, rid, 256);
	out2.close();
    con.getInputStream().close();
  }


  private void destroyRobjPort() throws IOException {
    Common.destroyRObject(out, rid);
  }


  private void closeURL() {
  }


  private void closePort() {
    try {
      in.close();
    } catch (IOException e) {}
    try {
      out.close();
    } catch (IOException e) {}
    try {
      socket.close();
    } catch (IOException e) {}
  }


  private URLConnection setupURLConnection(URL url) throws IOException {
	try {
		PrivilegeManager.enablePrivilege("UniversalConnect");
		PolicyEngine.assertPermission(PermissionID.NETIO);
	}catch(Exception ex) {
		//A missing privilege is only logged; the call goes on.
		trace.logMessage(1,"setupURLConnection: "+ex);
	}

    URLConnection con = url.openConnection();
    con.setDoOutput(true);
    con.setDoInput(true);
    con.setUseCaches(false);
    return con;
  }


  /**
   *	oneShot - uses the current settings to invoke a static method of a
   *		remote class
   *
   *  @param className - fully qualified package and class name
   *  @param methodName - name of a public method in the remote Object
   *  @param param - parameters to the method passed as an array of
   *                  Object type
   *	
   *  @exception DirectoryException
   *
   *	@see #oneShot(URL,String,String,Object[])
   *	@see #oneShot(String,int,String,String,Object[])
   */
  public static Object oneShot(String className, String methodName,
    Object[] param) throws DirectoryException {
    RObject rob = new RObject();
    rob.className = className;
    return rob.doOneShot(methodName, param);
  }


  /**
   * oneShot - uses the specified hostname, port, classname, etc to invoke 
   *   a static method of a remote class
   *
   * @param hostname - hostname/IP to access
   * @param port - port where the remote object is listening
   * @param className - fully qualified package and class name
   * @param methodName - name of a public method in the remote Object
   * @param param - parameters to the method passed as an array of
   *                  Object type
   *	
   *  @exception DirectoryException
   *
   *	@see #oneShot(URL,String,String,Object[])
   *	@see #oneShot(String,String,Object[])
   */

  public static Object oneShot(String hostname, int port, String className,
    String methodName, Object[] param)
    throws DirectoryException {
    RObject rob = new RObject();
    rob.isUseURL = false;
    rob.hostname = hostname;
    rob.port = port;
    rob.className = className;
    return rob.doOneShot(methodName, param);
  }


  /**
   * oneShot - uses the specified URL, classname, etc to invoke 
   *   a static method of a remote class
   *
   * @param url - URL to use to send the HTTP
   * @param className - fully qualified package and class name
   * @param methodName - name of a public method in the remote Object
   * @param param - parameters to the method passed as an array of
   *                  Object type
   *	
   *  @exception DirectoryException
   *
   *	@see #oneShot(String,int,String,String,Object[])
   *	@see #oneShot(String,String,Object[])
   */

  public static Object oneShot(URL url, String className, String methodName,
    Object[] param)
    throws DirectoryException {
    RObject rob = new RObject();
    rob.isUseURL = true;
    rob.url = url;
    rob.className = className;
    return rob.doOneShot(methodName, param);
  }


  private Object doOneShot(String methodName, Object[] param)
    throws DirectoryException {
    trace=new ClientConfigTrace(RObject.TRC_CLASS_NAME,className+"("+(isUseURL?String.valueOf(url):hostname+":"+port)+")");
    if (isUseURL) {
      return doOneShotURL(methodName, param);
    } else {
      return doOneShotPort(methodName, param);
    }
  }


  private Object doOneShotPort(String methodName, Object[] param)
    throws DirectoryException {
			  
	try {
		PrivilegeManager.enablePrivilege("UniversalConnect");
		PolicyEngine.assertPermission(PermissionID.NETIO);
	}catch(Exception ex) {
		//A missing privilege is only logged; the call goes on.
		trace.logMessage(1,"doOneShotPort: "+ex);
	}

	try{
      socket = new Socket(hostname, port);
      out = Common.setupOutputStream(socket.getOutputStream());
      in = Common.setupInputStream(socket.getInputStream());	
      Object obj = Common.oneShot(out, in, className, null, 
	    methodName, param, 0);
      out.close();
      in.close();
      socket.close();
      return obj;
    } catch (IOException e) {
      trace.logMessage(1,"doOneShotPort "+methodName+": "+e);
      trace.logException(3,e);
      throw new DirectoryException(EX_NETWORK_FAILURE);
    } finally {
      if (socket != null) {
        try {
          socket.close();
        } catch (IOException e) {}
      }
    }
  }


  private Object doOneShotURL(String methodName, Object[] param)
    throws DirectoryException {

	try {
		PrivilegeManager.enablePrivilege("UniversalConnect");
		PolicyEngine.assertPermission(PermissionID.NETIO);
	}catch(Exception ex) {
		//A missing privilege is only logged; the call goes on.
		trace.logMessage(1,"doOneShotURL: "+ex);
	}

	try{
      URLConnection con = setupURLConnection(url);
      ObjectOutputStream out2 = Common.setupOutputStream(con.getOutputStream());
      Common.oneShotSend(out2, className, null, methodName, param,
	    256);
      out2.close();

      ObjectInputStream in2 = Common.setupInputStream(con.getInputStream());
      Object stuff = Common.invokeMethodReturn(in2);
      in2.close();
      return stuff;
    } catch (IOException e) {
     trace.logMessage(1,"doOneShotPort "+methodName+": "+e);
	 trace.logException(3,e);
      throw new DirectoryException(EX_NETWORK_FAILURE);
    }
  }
  
  /**
	* notify observers of a change
	*/
   private void notifyChange(Object param) {
		setChanged();
		notifyObservers(param);
		clearChanged();
   }

}
