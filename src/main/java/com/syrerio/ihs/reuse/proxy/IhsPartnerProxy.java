/*
 * Links this program to partner programs over TCP on a fixed port. A proxy acts either as a server
 * that accepts many partners on its own thread, or as a client with one connection and a heartbeat
 * timer, and proxyType_ tracks that role. An outgoing request gets a correlator and goes into the
 * request list, and the caller waits on the request object until handleResponse fills in the reply
 * or a cancellation fills in null and wakes it. handleRequest, handleNotify and lostPartner hand
 * incoming traffic and lost connections to the local interface. Static flags decide whether a
 * message goes over a connection or is processed in this process.
 */
package com.syrerio.ihs.reuse.proxy;

import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsIRefreshObject;
import com.syrerio.ihs.client.util.IhsJavaNet;
import com.syrerio.ihs.client.util.IhsRefreshTimer;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.view.IhsViewModelList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

public class IhsPartnerProxy extends Thread implements IhsIRefreshObject
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n"
      + "5697-GEM\n(c)Example Corp 1997,2001\n"
      + "All rights reserved";

  private static final String CLASS_NAME = "IhsPartnerProxy";

  /**
   * When true, any message that has a target goes over a connection, even if handleLocally or the
   * message's own handleLocally() asks for in-process handling.
   */
  public static boolean allFlowsToServer = false;

  /**
   * When true (and allFlowsToServer is false), messages are processed in this process, and connect
   * opens no socket and starts no heartbeat timer.
   */
  public static boolean handleLocally = false;

  public static boolean runningInBrowser = false;

  /**
   * When true, sendRequest enables local processing for requests that name no target host.
   */
  public static boolean runningJavaServer = false;

  private static final String RASacceptPartners = CLASS_NAME + ":acceptPartners";
  private static final String RASrun = CLASS_NAME + ":run";
  private static final String RASconnect = CLASS_NAME + ":connect";
  private static final String RASdisconnect = CLASS_NAME + ":disconnect";
  private static final String RASlostPartner = CLASS_NAME + ":lostPartner";
  private static final String RAScancelOutstandingRequests =
    CLASS_NAME + ":cancelOutstandingRequests";
  private static final String RASsendRequest = CLASS_NAME + ":sendRequest";
  private static final String RAShandleRequest = CLASS_NAME + ":handleRequest";
  private static final String RASsendResponse = CLASS_NAME + ":sendResponse";
  private static final String RAShandleResponse = CLASS_NAME + ":handleResponse";
  private static final String RASsendNotify = CLASS_NAME + ":sendNotify";
  private static final String RAShandleNotify = CLASS_NAME + ":handleNotify";
  private static final String RAScancelRequest = CLASS_NAME + ":cancelRequest";
  private static final String RAStick = CLASS_NAME + ":tick";
  private static final String RASalarm = CLASS_NAME + ":alarm";
  private static final String RASsetCommListener =
    CLASS_NAME + ":setCommListener";
  private static final String RASsetBufferSize = CLASS_NAME + ":setBufferSize";

  /**
   * This is the port acceptPartners listens on, and also the port connect and reconnect dial.
   */
  private static int PORT = 4000;
  /**
   * These are the role codes held in proxyType_. CLIENT_PENDING marks a lost client connection
   * that RReconnect is still trying to re-establish.
   */
  private static int PROXY_TYPE_NONE = 1;
  private static int PROXY_TYPE_CLIENT = 2;
  private static int PROXY_TYPE_SERVER = 3;
  private static int PROXY_TYPE_CLIENT_PENDING = 4;

  /**
   * These are passed to each IhsRefreshTimer, and RReconnect also sleeps one tick interval (5000
   * ms) between attempts.
   */
  private static int HEARTBEAT_TICK_INTERVAL = 5000;
  private static int HEARTBEAT_TOTAL_TICKS = 6;

  /**
   * Only connect and reconnect set this, to the server's address string read from the socket. It
   * is the lookup key in disconnect and the default target in sendRequest.
   */
  private String partnerHostName_ = null;

  private int proxyType_ = PROXY_TYPE_NONE;
  private IhsILocalInterface aLocalInterface_ = null;
  private IhsRequestList aRequestList_ = null;
  private IhsPartnerCommList aPartnerCommList_ = null;

  /**
   * The counter is pre-incremented under the proxy monitor, so the first request gets 1.
   * handleResponse matches replies by this value.
   */
  private int correlator_ = 0;
  private boolean autoReconnect_ = false;

  private ServerSocket serverSocket_ = null;

  /** The server a client proxy connected to; a lost connection is re-established to it. */
  private IhsHost serverHost_ = null;

  private long requestsProcessed_ = 0L;
  private long requestsProcessingTime_ = 0L;

  /**
   * It exists only for a client that does not handle locally, and it is null in every other case.
   */
  private IhsRefreshTimer proxyTimer_ = null;

  public IhsPartnerProxy()
  {
    // Both lists start with room for 10 entries and grow by 10.
    aRequestList_ = new IhsRequestList(10, 10);
    aPartnerCommList_ = new IhsPartnerCommList(10, 10);
  }

  public void acceptPartners(IhsILocalInterface _localInterface)
    throws IhsAlreadyConnectedEx, IhsCouldNotInitializeServerEx
  {
    try
    {
      // Only an idle proxy can become a server. Any other role, including waiting to reconnect, is
      // rejected.
      if (proxyType_ == PROXY_TYPE_NONE)
      {
        // A bind failure raises IOException, which becomes IhsCouldNotInitializeServerEx.
        // proxyType_ is still NONE then, because it is set after this line.
        serverSocket_ = new ServerSocket(PORT);
        proxyType_ = PROXY_TYPE_SERVER;

        aLocalInterface_ = _localInterface;
        // Starts run(), the accept loop, on this proxy's own thread.
        this.start();
      }
      else
      {
        // This fallback is used in the exception when the local host name cannot be resolved.
        String hostMe = "localHost";
        try
        {
          hostMe = InetAddress.getLocalHost().getHostName();
        }
        catch (IOException e)
        {}

        // isProxyAClient also counts CLIENT_PENDING, so a proxy waiting to reconnect reports
        // itself as "Client".
        if (isProxyAClient())
          throw new IhsAlreadyConnectedEx(partnerHostName_, "Client", hostMe);
        else
          throw new IhsAlreadyConnectedEx(partnerHostName_, "Server", hostMe);
      }
    }
    catch (IOException e)
    {
      throw new IhsCouldNotInitializeServerEx(e.toString());
    }
  }

  /**
   * Timer callback: a client sends a heartbeat request to its partner.
   */
  public boolean alarm()
  {
    try
    {
      // Only a connected client sends a heartbeat. A server or a pending proxy does nothing here.
      if (proxyType_ == PROXY_TYPE_CLIENT)
      {
        IhsHeartBeatReq req = new IhsHeartBeatReq();
        // This blocks the calling thread until the heartbeat's response or a cancellation arrives.
        // Send failures and cancellations are ignored.
        sendRequest(req);
      }
    }
    catch (IhsRequestProcessingInterruptedEx e)
    {}
    catch (IhsErrorSendingToPartnerEx e)
    {}

    return false;
  }

  public void cancelOutstandingRequests(String _clientHostName)
  {
    IhsARequest req = null;

    boolean traceOn = IhsRAS.traceOn(32, 2);
    long traceID = 0;

    if (traceOn)
      traceID = IhsRAS.methodEntry(
        RAScancelOutstandingRequests,
        _clientHostName);

    // Collects the waiting requests addressed to this host. They are drained below, but stay in
    // aRequestList_ until each woken sendRequest removes its own.
    IhsRequestList requestList =
      aRequestList_.findPartnerRequests(_clientHostName);

    int listSize = requestList.size();
    for (int i = 0; i < listSize; i++)
    {
      // Element 0 is taken and then removed on each pass, so the loop empties the list over the
      // size counted at the start.
      req = (IhsARequest) requestList.elementAt(0);
      requestList.remove(req);

      synchronized (req)
      {
        // A null response is the cancellation signal: the woken sendRequest sees it and throws
        // IhsRequestProcessingInterruptedEx.
        req.setResponse(null);
        if (traceOn)
          IhsRAS.trace(
            RAScancelOutstandingRequests,
            "Cancelling " + req.getThread().getName());
        req.notify();
      }
    }

    if (traceOn)
      IhsRAS.methodExit(RAScancelOutstandingRequests, traceID);

  }

  public void cancelRequest(Thread _requestThread)
  {
    boolean traceOn = IhsRAS.traceOn(32, 2);
    long traceID = 0;
    if (traceOn)
      traceID = IhsRAS.methodEntry(RAScancelRequest, IhsRAS.toString(_requestThread));

    boolean found = false;

    if ((aRequestList_ != null) && (aRequestList_.size() > 0))
    {
      IhsARequest request = aRequestList_.findRequest(_requestThread);
      if (request != null)
      {
        found = true;
        // notify needs the request's monitor. sendRequest holds that monitor from queuing the
        // request until it calls wait, so this wake-up cannot reach the caller before it is
        // waiting.
        request.setResponse(null);
        synchronized (request)
        {
          request.notify();
        }
      }
    }

    if (traceOn)
      IhsRAS.methodExit(RAScancelRequest, traceID, IhsRAS.toString(found));
  }

  public synchronized boolean connect(
    IhsILocalInterface _localInterface,
    String _serverHostName,
    boolean _autoReconnect)
    throws
      IhsUnknownHostEx,
      IhsCouldNotConnectEx,
      IhsAlreadyConnectedEx
  {
    boolean traceOn = IhsRAS.traceOn(32, 2);
    long traceID = 0;
    if (traceOn)
      traceID =
        IhsRAS.methodEntry(RASconnect, _serverHostName, IhsRAS.toString(_autoReconnect));

    boolean result = false;
    // CLIENT_PENDING is not rejected. A connect while waiting to reconnect goes ahead and sets
    // CLIENT, and the reconnect loop then ends because it runs only while the proxy is pending.
    if (proxyType_ != PROXY_TYPE_NONE)
    {
      if (proxyType_ == PROXY_TYPE_CLIENT)
        throw new IhsAlreadyConnectedEx(partnerHostName_, "Client", _serverHostName);
      else if (proxyType_ == PROXY_TYPE_SERVER)
        throw new IhsAlreadyConnectedEx(partnerHostName_, "Server", _serverHostName);
    }

    IhsHost newHost = new IhsHost(_serverHostName, PORT);
    // The server is remembered before the socket is opened, so reconnect later dials the same host
    // and port.
    serverHost_ = newHost;
    try
    {
      // With handleLocally the socket stays null, and the partner name comes from this unfilled
      // array.
      byte[] hostAddress = new byte[4];
      Socket socket = null;

      if (handleLocally == false)
      {
        // An unresolvable name throws UnknownHostException, caught below as IhsUnknownHostEx.
        // Other socket failures become IhsCouldNotConnectEx.
        socket = new Socket(newHost.getHost(), newHost.getPort());
        hostAddress = socket.getInetAddress().getAddress();
      }

      partnerHostName_ = IhsJavaNet.convertAddressToString(hostAddress);

      // The role is set before the connection object is built. If building it fails, the role goes
      // back to NONE and the socket is closed.
      proxyType_ = PROXY_TYPE_CLIENT;
      result = true;

      aLocalInterface_ = _localInterface;
      autoReconnect_ = _autoReconnect;

      IhsPartnerComm comm = null;
      try
      {
        // When handleLocally is set, the connection object is given a null socket.
        comm = new IhsPartnerComm(this, socket);
      }
      catch (IhsCouldNotConnectEx e)
      {
        proxyType_ = PROXY_TYPE_NONE;
        if (socket != null)
          socket.close();
        throw e;
      }
      // A client's list holds just this connection, which lostPartner and sendRequest reach
      // through firstElement.
      aPartnerCommList_.add(comm);

      if (handleLocally == false)
      {
        // A new timer is made for every connection, and the connection starts reading before
        // heartbeats begin.
        proxyTimer_ = new IhsRefreshTimer(this, HEARTBEAT_TOTAL_TICKS,
                                          HEARTBEAT_TICK_INTERVAL);

        comm.start();

        if (proxyTimer_.isAlive() == false)
          proxyTimer_.start();

        // Restarts the heartbeat countdown from the moment of connecting.
        proxyTimer_.resetTimer();
      }
    }
    catch (UnknownHostException e)
    {
      IhsUnknownHostEx exn = new IhsUnknownHostEx(_serverHostName);
      if (traceOn)
        IhsRAS.methodExit(RASconnect, traceID, IhsRAS.toString(result), exn.toString());

      throw exn;
    }
    catch (IOException e)
    {
      IhsCouldNotConnectEx exn = new IhsCouldNotConnectEx(_serverHostName);
      if (traceOn)
        IhsRAS.methodExit(RASconnect, traceID, IhsRAS.toString(result), exn.toString());

      throw exn;
    }

    if (traceOn)
      IhsRAS.methodExit(
        RASconnect,
        traceID,
        IhsRAS.toString(result),
        IhsRAS.toString(partnerHostName_));

    return result;
  }

  public void disconnect()
  {
    boolean traceOn = IhsRAS.traceOn(32, 2);
    long traceID = 0;
    if (traceOn)
      traceID = IhsRAS.methodEntry(RASdisconnect);

    // The lookup uses partnerHostName_, which only the client path sets, so this finds a client's
    // connection.
    IhsPartnerComm comm = aPartnerCommList_.findPartnerComm(partnerHostName_);

    if (comm != null)
    {
      // Act as a client for a moment so alarm() sends one last heartbeat. The heartbeat blocks
      // until handleResponse or a cancellation wakes it, so the proxy's monitor is taken only
      // after it: a request or a lost connection meanwhile (handleRequest, lostPartner) is still
      // handled and the reply still read.
      comm.setDisconnect();

      // Act as a client for a moment so alarm() sends one last heartbeat
      proxyType_ = PROXY_TYPE_CLIENT;
      alarm();

      synchronized (this)
      {
        // This final teardown runs under the proxy monitor, so handleRequest, lostPartner,
        // reconnect and connect cannot interleave with it.
        aPartnerCommList_.remove(comm);
        proxyType_ = PROXY_TYPE_NONE;

        // A timer exists only when handleLocally is false, which is why endTimer is guarded the
        // same way.
        if (handleLocally == false)
          proxyTimer_.endTimer();

        // Waiting senders are released with null responses before the connection is closed.
        cancelOutstandingRequests(comm.getHostName());
        comm.disconnect();
        comm = null;
        // Clearing the timer leaves lostPartner's null check with nothing to end if it runs
        // afterwards.
        proxyTimer_ = null;
      }
    }
    else synchronized (this)
    {
      // no connection to end: stop trying to reconnect
      if (proxyType_ == PROXY_TYPE_CLIENT_PENDING)
        proxyType_ = PROXY_TYPE_NONE;
    }

    if (traceOn)
      IhsRAS.methodExit(RASdisconnect, traceID);
  }

  private synchronized int getNextCorrelator()
  {
    // Being synchronized, concurrent senders never share a value. After Integer.MAX_VALUE the
    // counter wraps to negative numbers.
    return ++correlator_;
  }

  public String getPartnerName()
  {
    return partnerHostName_;
  }

  public void handleNotify(IhsANotification _notification)
  {
    boolean traceOn = IhsRAS.traceOn(32, 2);
    long traceID = 0;
    if (traceOn)
      traceID = IhsRAS.methodEntry(RAShandleNotify);

    // Unlike handleRequest, this method is not synchronized, so notifications can be handled while
    // another thread holds the proxy monitor.
    aLocalInterface_.handleNotify(_notification);

    // Any traffic from the server counts as proof of life and restarts a client's heartbeat
    // countdown.
    if (handleLocally == false)
      if (proxyType_ == PROXY_TYPE_CLIENT)
        proxyTimer_.resetTimer();

    if (traceOn)
      IhsRAS.methodExit(RAShandleNotify, traceID);
  }

  public synchronized void handleRequest(IhsARequest _request)
  {
    // Holding the proxy monitor means only one request is handled at a time. It also holds off
    // connect, lostPartner, reconnect and disconnect's teardown while the local interface runs.
    aLocalInterface_.handleRequest(_request);

    if (handleLocally == false)
      if (proxyType_ == PROXY_TYPE_CLIENT)
        proxyTimer_.resetTimer();
  }

  public void handleResponse(IhsAResponse _response)
  {
    boolean traceOn = IhsRAS.traceOn(32, 2);
    long traceID = 0;
    if (traceOn)
      traceID = IhsRAS.methodEntry(RAShandleResponse, IhsRAS.toString(_response));

    IhsARequest request = null;
    boolean found = false;

    // The response is matched to the waiting request by the correlator that sendResponse copied
    // from the request.
    if ((request = aRequestList_.findRequest(_response.getCorrelator())) != null)
    {
      synchronized (request)
      {
        found = true;
        // The response is set under the request's monitor, so the woken sendRequest reads it after
        // returning from wait.
        request.setResponse(_response);
        if (traceOn)
          IhsRAS.trace(
            RAShandleResponse,
            "Resuming " + request.getThread().getName());

        request.notify();
      }
    }
    else
    {
      //      Note - from here is where we could distribute response to
      // other clients...
      request = null;
      // No caller is waiting, because the request was cancelled or never queued. An action
      // response's view models are still put into the view cache, marked to close on update, and
      // only this kind of unmatched response is logged as an error.
      if (_response instanceof IhsExecActionResp)
      {
        IhsExecActionResp actionResp = (IhsExecActionResp) _response;
        IhsActionResponse actionResponse = actionResp.getActionResponse();
        if (actionResponse != null)
        {
          IhsViewModelList viewModelList = actionResponse.getViewModelList();
          if (viewModelList != null)
          {
            IhsViewCache viewCache =
              IhsTopologyInterface.getTopologyInterface().getViewCache();

            for (int ctr = 0; ctr < viewModelList.size(); ctr++)
            {
              IhsViewModel viewModel = viewModelList.getAt(ctr);
              viewModel.setMarkedForCloseOnUpdate(true);
              viewCache.addViewModel(viewModel);
            }
          }
        }

        IhsRAS.error(
          RAShandleResponse,
          IhsRAS.toString(_response),
          IhsRAS.toString(_response.getCorrelator()));
      }
    }

    // A response from the server restarts a client's heartbeat countdown.
    if (handleLocally == false)
      if (proxyType_ == PROXY_TYPE_CLIENT)
        proxyTimer_.resetTimer();

    if (traceOn)
      IhsRAS.methodExit(
        RAShandleResponse,
        traceID,
        IhsRAS.toString(found),
        IhsRAS.toString(request));
  }

  public boolean isProxyAClient()
  {
    boolean isClient = false;
    if ((proxyType_ == PROXY_TYPE_CLIENT)
      || (proxyType_ == PROXY_TYPE_CLIENT_PENDING))
      isClient = true;
    return isClient;
  }

  public synchronized void lostPartner(
    IhsPartnerComm _partnerComm,
    Exception _error)
  {
    // For a client, a null connection means its single connection. firstElement throws if the list
    // is already empty.
    if ((_partnerComm == null) && (proxyType_ == PROXY_TYPE_CLIENT))
      _partnerComm = (IhsPartnerComm) aPartnerCommList_.firstElement();

    boolean traceOn = IhsRAS.traceOn(32, 2);
    long traceID = 0;
    if (traceOn)
      traceID =
        IhsRAS.methodEntry(RASlostPartner, IhsRAS.toString(_partnerComm), IhsRAS.toString(_error));

    if (((traceOn) && (_error != null)))
    {
      // The stack trace is printed only while tracing is on.
      _error.printStackTrace(System.out);
    }

    if (_partnerComm != null)
    {
      String hostName = _partnerComm.getHostName();

      // The connection is closed and dropped first, and its waiting senders are released, before
      // the local interface is told.
      _partnerComm.disconnect();
      aPartnerCommList_.remove(_partnerComm);

      cancelOutstandingRequests(hostName);

      // The role is captured before it is reset below, because the reconnect decision depends on
      // it.
      boolean wasClient = (proxyType_ == PROXY_TYPE_CLIENT);
      // The local interface's answer decides whether an auto-reconnect client keeps trying.
      boolean keepTrying = aLocalInterface_.lostPartner(hostName, _error);
      // Back to NONE so connect or acceptPartners can be called again; a server keeps accepting.
      if (proxyType_ != PROXY_TYPE_SERVER)
        proxyType_ = PROXY_TYPE_NONE;

      // Only a client connection has a heartbeat timer.
      if ((handleLocally == false) && (proxyTimer_ != null))
        proxyTimer_.endTimer();

      // A client connected with auto reconnect keeps trying the server while its owner wishes it.
      if (wasClient && autoReconnect_ && keepTrying && (handleLocally == false))
      {
        // The state is set to pending before the thread starts, because RReconnect loops only
        // while the proxy is pending.
        proxyType_ = PROXY_TYPE_CLIENT_PENDING;
        new RReconnect(this).start();
      }
    }

    if (traceOn)
      IhsRAS.methodExit(RASlostPartner, traceID);
  }

  /**
   * Server loop: accepts partner connections forever.
   */
  public void run()
  {
    Socket socket = null;
    IhsPartnerComm newPartner = null;
    boolean doAgain = true;
    while (doAgain)
    {
      try
      {
        // accept blocks until a partner connects. An IOException is printed and the loop goes on
        // to accept the next partner.
        socket = serverSocket_.accept();

        // Each partner gets its own connection object, which is added before it starts. If
        // building it fails, the socket is closed below.
        newPartner = new IhsPartnerComm(this, socket);
        aPartnerCommList_.add(newPartner);
        newPartner.start();
        newPartner = null;
      }
      catch (IOException e)
      {
        System.out.println("Error receiving a client socket request " + e);
      }
      catch (IhsCouldNotConnectEx e)
      {
        System.out.println("Error receiving a client socket request " + e);
        try
        {
          if (socket != null)
            socket.close();
        }
        catch (IOException x)
        {}
      }
    }
  }

  /**
   * Sends the notification to the partners signed on as the given user, or to every partner for
   * "ALL"; returns how many it went to.
   */
  public int sendNotifyToUser(IhsANotification _notification, String _userName)
    throws IhsErrorSendingToPartnerEx
  {
    int sent = 0;
    for (int i = 0; i < aPartnerCommList_.size(); i++)
    {
      IhsPartnerComm comm = (IhsPartnerComm) aPartnerCommList_.elementAt(i);
      // "ALL" is compared without regard to case. A send failure throws out of the loop, so
      // partners later in the list are skipped.
      if (_userName.equalsIgnoreCase("ALL") || _userName.equalsIgnoreCase(comm.getUserName()))
      {
        comm.sendMessage(_notification);
        sent++;
      }
    }
    return sent;
  }

  /**
   * Sends the notification that answers the request back on the connection the request came in
   * on (partners on one host share its name), else as sendNotify to the request's source host.
   */
  public void sendNotifyBack(IhsANotification _notification, IhsARequest _request)
    throws IhsErrorSendingToPartnerEx
  {
    // This uses the same remote-or-local test as sendNotify. With no source connection, or when
    // handled locally, sendNotify decides by the source host name.
    if ((_request.getSourceComm() != null)
      && (allFlowsToServer || !(handleLocally || _notification.handleLocally())))
      _request.getSourceComm().sendMessage(_notification);
    else
      sendNotify(_notification, _request.getSourceHostName());
  }

  public void sendNotify(IhsANotification _notification, String _targetHostName)
    throws IhsErrorSendingToPartnerEx
  {
    boolean traceOn = IhsRAS.traceOn(32, 2);
    long traceID = 0;
    if (traceOn)
      traceID = IhsRAS.methodEntry(RASsendNotify);

    // A null or empty target broadcasts to every connection and ignores the local-handling flags.
    if ((_targetHostName == null) || (_targetHostName.equals("")))
    {
      for (int i = 0; i < aPartnerCommList_.size(); i++)
      {
        IhsPartnerComm comm = (IhsPartnerComm) aPartnerCommList_.elementAt(i);
        comm.sendMessage(_notification);
      }
    }
    else
    {
      // Check "allFlowsToServer" first. The above check
      // on null target should be ok either way.
      if (allFlowsToServer
        || (!(handleLocally || _notification.handleLocally())))
      {
        if (traceOn)
          IhsRAS.trace(
            RASsendNotify,
            "Handling " + _notification.getClass().getName() + " remotely");
        IhsPartnerComm comm =
          aPartnerCommList_.findPartnerComm(_targetHostName);
        // A named target that has no connection raises an error instead of being dropped.
        if (comm != null)
          comm.sendMessage(_notification);
        else
          throw new IhsErrorSendingToPartnerEx(_targetHostName, "not connected");
      }
      else
      {
        if (traceOn)
          IhsRAS.trace(
            RASsendNotify,
            "Handling " + _notification.getClass().getName() + " locally");
        // Local handling delivers the notification straight to this proxy's own local interface.
        handleNotify(_notification);
      }
    }

    if (traceOn)
      IhsRAS.methodExit(RASsendNotify, traceID);
  }

  /**
   * Sends the request and blocks until a response arrives or the request is cancelled.
   */
  public IhsAResponse sendRequest(IhsARequest _request)
    throws
      IhsRequestProcessingInterruptedEx,
      IhsErrorSendingToPartnerEx
  {
    boolean traceOn = IhsRAS.traceOn(32, 2);
    long traceID = 0;
    if (traceOn)
      traceID = IhsRAS.methodEntry(RASsendRequest, _request.toString());

    // The correlator is assigned first, so handleResponse can match the reply to this request.
    _request.setCorrelator(getNextCorrelator());

    // On the Java server, the requests it makes itself (the files of the views it builds) name no
    // partner and are processed on this side; a request addressed to a partner goes to it.
    boolean serverOwnRequest = runningJavaServer
      && ((_request.getTargetHostName() == null) || _request.getTargetHostName().equals(""));

    IhsPartnerComm comm = null;
    String targetHostName = null;
    // An unnamed request goes to the client's server. On a server, partnerHostName_ is not set, so
    // the request falls to the first connection.
    if ((_request.getTargetHostName() == null) || (_request.getTargetHostName().equals("")))
      targetHostName = partnerHostName_;
    else
      targetHostName = _request.getTargetHostName();

    _request.setTargetHostName(targetHostName);

    // firstElement throws NoSuchElementException when there are no connections.
    if (targetHostName == null)
      comm = (IhsPartnerComm) aPartnerCommList_.firstElement();
    // a request given the connection it answers goes on it: partners on one host share its name
    else if (_request.getSourceComm() != null)
      comm = _request.getSourceComm();
    else
    {
      comm = aPartnerCommList_.findPartnerComm(targetHostName);

      if (comm == null)
      {
        IhsUnknownHostEx exn = new IhsUnknownHostEx(targetHostName);
        throw new IhsErrorSendingToPartnerEx(targetHostName, exn.toString());
      }
    }

    if (serverOwnRequest)
      _request.enableLocalProcessing(true);

    try
    {
      // The request's monitor is held from queuing through sending or local processing until wait
      // releases it. A response or cancellation that arrives early therefore blocks until this
      // thread is waiting, and is not lost.
      synchronized (_request)
      {
        _request.setThread(Thread.currentThread());

        // The request is queued before it is sent, so a fast reply can still find it by
        // correlator.
        aRequestList_.add(_request);

        if (allFlowsToServer
          || (!(handleLocally || _request.handleLocally())))
        {
          if (traceOn)
            IhsRAS.trace(
              RASsendRequest,
              "Handling " + _request.getClass().getName() + " remotely");
          comm.sendMessage(_request);
        }
        else
        {
          if (traceOn)
            IhsRAS.trace(
              RASsendRequest,
              "Handling " + _request.getClass().getName() + " locally");
          _request.startRequestProcessing(this);
        }

        if (traceOn)
          IhsRAS.trace(RASsendRequest, "Suspending");

        // There is no timeout. Only a notify from handleResponse or a cancellation, or an
        // interrupt, ends the wait.
        _request.wait();

        if (traceOn)
          IhsRAS.trace(RASsendRequest, "Waking up");
      }
    }
    catch (InterruptedException x)
    {
      // After an interrupt, execution falls through, and a request with no response then ends in
      // the cancellation exception below.
      IhsRAS.error(RASsendRequest, "Big time trouble!");
    }
    catch (IhsErrorSendingToPartnerEx e)
    {
      // A failed send drops the queued request, so no stale entry waits for a reply.
      aRequestList_.remove(_request);
      throw e;
    }

    aRequestList_.remove(_request);

    IhsAResponse response = _request.getResponse();
    // A null response means the request was cancelled, either singly or because its partner was
    // lost or disconnected.
    if (response == null)
      throw new IhsRequestProcessingInterruptedEx(IhsMB.get().getText("RequestCancelled"));

    if (traceOn)
      IhsRAS.methodExit(
        RASsendRequest,
        traceID,
        _request.getResponse().toString());

    return response;
  }

  public void sendResponse(IhsAResponse _response, IhsARequest _request)
    throws IhsErrorSendingToPartnerEx
  {
    boolean traceOn = IhsRAS.traceOn(32, 2);
    long traceID = 0;
    if (traceOn)
      traceID = IhsRAS.methodEntry(RASsendResponse, _request.toString());

    // Copying the correlator and pointing the response back at the request's source lets the
    // requester's handleResponse find its waiting thread.
    _response.setCorrelator(_request.getCorrelator());
    _response.setTargetHostName(_request.getSourceHostName());

    if (allFlowsToServer
      || (!(handleLocally || _request.handleLocally())))
    {
      if (traceOn)
        IhsRAS.trace(
          RASsendResponse,
          "Handling " + _request.getClass().getName() + " remotely");

      // back on the connection the request came in on: partners on one host share its name
      IhsPartnerComm comm = (_request.getSourceComm() != null) ? _request.getSourceComm()
        : aPartnerCommList_.findPartnerComm(_request.getSourceHostName());
      // A missing partner is only logged, and the sender gets no exception.
      if (comm != null)
        comm.sendMessage(_response);
      else
        IhsRAS.error(
          RASsendResponse,
          "Hmm - couldn't find " + _request.getSourceHostName()
            + " to send response.");
    }
    else
    {
      if (traceOn)
        IhsRAS.trace(
          RASsendResponse,
          "Handling " + _request.getClass().getName() + " locally");
      // Local handling wakes the waiting sender directly, with no connection involved.
      handleResponse(_response);
    }

    if (traceOn)
      IhsRAS.methodExit(RASsendResponse, traceID);
  }

  public void setBufferSize(int _bufferSize)
  {
    // Only the connections open now are changed. Ones that run, connect or reconnect add later
    // keep their own setting.
    if (aPartnerCommList_.size() > 0)
    {
      for (int i = 0; i < aPartnerCommList_.size(); i++)
      {
        IhsPartnerComm comm = (IhsPartnerComm) aPartnerCommList_.elementAt(i);
        comm.setBufferSize(_bufferSize);
      }
      return;
    }
  }

  public void setCommListener(IhsICommListener _commListener)
  {
    // As with setBufferSize, only the connections open now get the listener.
    if (aPartnerCommList_.size() > 0)
    {
      for (int i = 0; i < aPartnerCommList_.size(); i++)
      {
        IhsPartnerComm comm = (IhsPartnerComm) aPartnerCommList_.elementAt(i);
        comm.setCommListener(_commListener);
      }
      return;
    }
  }

  /**
   * Connects again to the server of a lost client connection. Returns true once connected, false
   * while the server can't be reached or when the proxy no longer waits to reconnect.
   */
  synchronized boolean reconnect()
  {
    // Returns false once disconnect or a new connect has moved the proxy out of the pending state,
    // which stops RReconnect.
    if (proxyType_ != PROXY_TYPE_CLIENT_PENDING)
      return false;
    Socket socket = null;
    try
    {
      // Redials the host and port that the last connect saved.
      socket = new Socket(serverHost_.getHost(), serverHost_.getPort());
      partnerHostName_ = IhsJavaNet.convertAddressToString(socket.getInetAddress().getAddress());
      // The role becomes CLIENT before the connection is built. Both catch blocks put it back to
      // pending so the next attempt can run.
      proxyType_ = PROXY_TYPE_CLIENT;

      IhsPartnerComm comm = new IhsPartnerComm(this, socket);
      aPartnerCommList_.add(comm);
      // There is no handleLocally check here, because lostPartner starts reconnection only when
      // handleLocally is false.
      proxyTimer_ = new IhsRefreshTimer(this, HEARTBEAT_TOTAL_TICKS, HEARTBEAT_TICK_INTERVAL);
      comm.start();
      // Each timer is new, so starting it here is its first start.
      proxyTimer_.start();
      proxyTimer_.resetTimer();
      return true;
    }
    catch (IOException e)
    {
      // Staying pending makes RReconnect try again after another tick interval.
      proxyType_ = PROXY_TYPE_CLIENT_PENDING;
      return false;
    }
    catch (IhsCouldNotConnectEx e)
    {
      proxyType_ = PROXY_TYPE_CLIENT_PENDING;
      try
      {
        if (socket != null)
          socket.close();
      }
      catch (IOException x)
      {}
      return false;
    }
  }

  /**
   * Retries the server of a lost client connection every heartbeat tick until it answers, then
   * tells the local interface; ends when the proxy stops waiting (disconnect or a new connect).
   */
  static class RReconnect extends Thread
  {
    private final IhsPartnerProxy proxy;

    RReconnect(IhsPartnerProxy p)
    {
      super("Ihs Reconnect Thread");
      proxy = p;
      // As a daemon, this thread does not keep the JVM running while it retries.
      setDaemon(true);
    }

    public void run()
    {
      while (proxy.proxyType_ == PROXY_TYPE_CLIENT_PENDING)
      {
        try
        {
          // Sleeping comes first, so the first attempt happens one tick interval (5000 ms) after
          // the loss.
          Thread.sleep(HEARTBEAT_TICK_INTERVAL);
        }
        catch (InterruptedException e)
        {
        }
        // reconnect runs under the proxy monitor and checks the pending state again, so a
        // disconnect that happens during the sleep is respected.
        if (proxy.reconnect())
        {
          // The local interface is told outside the proxy monitor, using the partner name that
          // reconnect just set.
          proxy.aLocalInterface_.reconnectedPartner(proxy.partnerHostName_);
          return;
        }
      }
    }
  }

  /**
   * Does nothing, because heartbeats are sent from alarm.
   */
  public void tick(int _tickCount)
  {}
}
