package hostcmd;

import com.syrerio.ihs.client.action.IhsACmdExit;
import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.tinterface.IhsCmdRspListNotif;
import com.syrerio.ihs.client.tinterface.IhsExecCmdExitResp;
import com.syrerio.ihs.client.tinterface.IhsGetUserInfoReq;
import com.syrerio.ihs.client.tinterface.IhsMultiDomCmdReq;
import com.syrerio.ihs.client.tinterface.IhsNetViewDomain;
import com.syrerio.ihs.client.tinterface.IhsPresentServerMsgReq;
import com.syrerio.ihs.client.tinterface.IhsPresentServerMsgResp;
import com.syrerio.ihs.client.tinterface.IhsSignoffNotif;
import com.syrerio.ihs.client.util.IhsByteArrayValue;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.viewframe.IhsCommand;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseList;
import com.syrerio.ihs.client.viewframe.IhsResponse;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsAResponse;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the host command processor behind the console's command exits (IHSXTHCE: NetView
 * commands, CLISTs and RODM queries; IHSDNATV: service point commands; IHSMTTAS: endpoint
 * tasks), which in the product is a
 * server outside this project that commands other machines. IhsServer hands it each
 * IhsExecCmdExitReq (system property ihs.hostcmd=hostcmd.IhsHostCommandProcessor). For every
 * resource of the request (or the command info of a resource-independent one) it answers the
 * "command" value with response lines (cmdResponses, numbOfCmdResponses, cmdTimedOut, IhsiSendRC),
 * sends the IhsExecCmdExitResp back, and, unless the requester waits for the answer
 * (syncRspToConsoleCmd 1), also sends each command that had response lines, with its lines, to the
 * console's command-response area.
 * <p>
 * What the host knows comes from a data file (system property hostcmd.data; default the sample on
 * the class path, hostcmd/sample-hostdata.txt); lines starting with # are comments:
 * <pre>
 * domain CNM01                 the NetView domain (commands for another domain are refused)
 * access READ/WRITE            the operator's MIB access that CNMENSEC reports (READ, NONE, ...)
 * servicepoint NTVSP1          a service point; its commands run on this machine
 * endpoint RTR-CORE            an endpoint (host name, else resource name) whose tasks run on this machine
 * session PRI TYPE DOM SEC TYPE DOM START END PCID [SENSE]   an SNA session (times yyyyMMddHHmmss,
 *                              END - while active) for the session data commands
 * sense 08570003 text          the explanation of a sense code
 * thresholds RES WRNCPU=10,20,30 WRNIO=0 ...   NRM warning thresholds of a resource
 * ipservicepoint SP,SYSTEM,HOST,IP,DOMAIN,PROC    an IP service point (on this machine)
 * ipsession SP CONNID,TYPE,STATUS,SEND,REC,TOTAL,IPADDR,SLU,PLU,-,PORT,SOCKET   a TN3270 session
 * object 0000000100000001      a RODM object; its fields follow as name=value lines
 *   DisplayResourceName=RTR-CORE
 * signon CNM02 OPER7 PW7       a domain that wants the operator's id and password: a command for it
 *                              first asks the console for them (IhsGetUserInfoReq) and runs there
 *                              only when they match
 * confirm VERB question        a command (its first word) that asks the console's Yes/No box first
 *                              (IhsPresentServerMsgReq); it runs on Yes
 * multidomain VERB DOM1 DOM2   a command (its first word) for several domains: the console picks
 *                              them (IhsMultiDomCmdReq); it runs in each domain picked
 * forceoff OPER3               an operator the host forces off: a command from that operator's
 *                              console is refused and its consoles are signed off (IhsSignoffNotif)
 * </pre>
 * Commands (NETVASIS in front is dropped): CNMERVAR id var... answers "VAR var=value" per field;
 * CNMENSEC id name command... answers the CLIST's "key = value" lines for the command (host and
 * port of the services from the nv390srvr.conf of system property nv390srvr.conf, the access, the
 * object's sysObjectId); D|DISPLAY NET,ID=name shows the object of that DisplayResourceName;
 * CNME2011 RES1=r [RES2=r] ... SESLIMIT=n SELECT=ACTIVE|ALL lists the sessions of a resource as
 * AAU976I records, CNME2012 RES1=r RES2=r PCID=p ... reports one session's configuration and
 * CNME2003 code M explains a sense code; /AUTONRM: DSINRM RES=r NMCCMD='...' runs an NRM command
 * (LISTOVER lists, OVERRIDE/DEFAULTS stat=(a,b,c) set the thresholds of r; MSG op text sends a
 * message); FLCVKEEP 1|0 ++ key data keeps resource collection data, a PIPE ... KEEP key ...
 * FLCV2RCM hands it on and, through exit IHSXTRCM, CREATE,name,type makes the collection (answer
 * "0"), RODM,QUERY,n:class lists the objects of that class (field MyPrimaryParentName); FKXEJCMD SP lists the IP service points, FKXEJCMD SOCKET sp the TCP sockets of this
 * machine (the service point's), FKXEJCMD FKXETCOL|FKXE2COL sp IP|HOST filter the TN3270 sessions
 * of a client address or host (* for all); PIPE ... A: UNIX cmd|WAIT n|CONS runs cmd on this machine
 * (its output lines and "UNIX name ENDED, RC=n", name the command's first word), the IP tools under this machine's names: oping [-l
 * bytes] [-c count] [-t wait] [-p stack] host as ping (count 3 when not given), otracert [-n] [-r]
 * [-d] [-?] [-w wait] [-m ttl] [-q probes] [-p port] [-t tos] [-s source] [-i interface] [-a stack]
 * host [size] as traceroute (-l and -v have no counterpart and are left out), onetstat as netstat
 * (-a all, -A all in detail, -c and -t TCP, -u UDP, -o listening ports, -s sockets with their
 * programs, -b bytes per interface, -d and -h interfaces, -g and -r routes, -R addr the ARP entry;
 * -E|-I|-P|-N|-L value keep the lines holding the value (-P :port); -D, -C, -e, -f, -j and -v are
 * refused, as is an option no tool has). Any other
 * command is answered "DSI002I cmd IS NOT A VALID COMMAND OR COMMAND LIST", as NetView does.
 * Exit IHSMTTAS runs an endpoint task: the pre-approved command (the "command" value) and the
 * command dialog's fields (the zero-ended "userData" bytes of the command info, fields between
 * '|') joined by blanks, run on this machine for an endpoint of the data file, its output lines
 * and "TASK ON ENDPOINT ep ENDED, RC=n" after them; for any other endpoint
 * "TASK REFUSED: ENDPOINT ep IS NOT DEFINED".
 */
public class IhsHostCommandProcessor extends IhsACmdExit
{
  private static final String SERVICE_POINT_EXIT = "IHSDNATV";
  private static final String RCM_EXIT = "IHSXTRCM";
  private static final String TAS_EXIT = "IHSMTTAS";

  /** Correlators of the responses this host sends to the console, apart from the client's own. */
  private static int correlator_ = 1 << 20;

  private String domain_ = "";
  private String access_ = "READ/WRITE";
  private final List<String> servicePoints_ = new ArrayList<String>();
  private final List<String> endpoints_ = new ArrayList<String>();
  private final Map<String, Properties> objects_ = new LinkedHashMap<String, Properties>();
  private final List<String[]> sessions_ = new ArrayList<String[]>();
  private final Map<String, String> senseCodes_ = new LinkedHashMap<String, String>();
  /** NRM thresholds per resource: statistic (WRNCPU, ...) to its three values (-1 unset). */
  private final Map<String, Map<String, int[]>> thresholds_ = new LinkedHashMap<String, Map<String, int[]>>();
  /** Resource collection data kept by FLCVKEEP per key; the data a PIPE handed on for CREATE. */
  private final Map<String, StringBuilder> kept_ = new LinkedHashMap<String, StringBuilder>();
  private String collected_ = null;
  /** IP service points (name to its record) and their TN3270 sessions (records per service point). */
  private final Map<String, String> ipServicePoints_ = new LinkedHashMap<String, String>();
  private final Map<String, List<String>> ipSessions_ = new LinkedHashMap<String, List<String>>();
  /**
   * Domains asking for an operator and password (to "OPER PASSWORD"), commands asking first (to the
   * question), commands for several domains (to the domains), operators forced off.
   */
  private final Map<String, String> signons_ = new LinkedHashMap<String, String>();
  private final Map<String, String> confirms_ = new LinkedHashMap<String, String>();
  private final Map<String, List<String>> multiDomains_ = new LinkedHashMap<String, List<String>>();
  private final List<String> forcedOff_ = new ArrayList<String>();

  public IhsHostCommandProcessor() throws Exception
  {
    String data = System.getProperty("hostcmd.data");
    InputStream in = (data != null) ? new FileInputStream(data)
        : IhsHostCommandProcessor.class.getResourceAsStream("sample-hostdata.txt");
    BufferedReader r = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
    try
    {
      Properties object = null;
      String line;
      while ((line = r.readLine()) != null)
      {
        String t = line.trim();
        if (t.length() == 0 || t.startsWith("#"))
          continue;
        String[] w = t.split("\\s+", 2);
        if (w[0].equals("domain") && w.length == 2)
          domain_ = w[1].toUpperCase();
        else if (w[0].equals("access") && w.length == 2)
          access_ = w[1];
        else if (w[0].equals("servicepoint") && w.length == 2)
          servicePoints_.add(w[1].toUpperCase());
        else if (w[0].equals("endpoint") && w.length == 2)
          endpoints_.add(w[1].toUpperCase());
        else if (w[0].equals("session") && w.length == 2 && w[1].split("\\s+").length >= 9)
          sessions_.add(w[1].split("\\s+"));
        else if (w[0].equals("sense") && w.length == 2 && w[1].indexOf(' ') > 0)
          senseCodes_.put(w[1].substring(0, w[1].indexOf(' ')).toUpperCase(), w[1].substring(w[1].indexOf(' ') + 1));
        else if (w[0].equals("thresholds") && w.length == 2)
        {
          String[] v = w[1].split("\\s+");
          Map<String, int[]> stats = new LinkedHashMap<String, int[]>();
          for (int i = 1; i < v.length; i++)
            if (v[i].indexOf('=') > 0)
              stats.put(v[i].substring(0, v[i].indexOf('=')).toUpperCase(), values(v[i].substring(v[i].indexOf('=') + 1)));
          thresholds_.put(v[0].toUpperCase(), stats);
        }
        else if (w[0].equals("ipservicepoint") && w.length == 2)
          ipServicePoints_.put(w[1].substring(0, w[1].indexOf(',')).trim().toUpperCase(), w[1]);
        else if (w[0].equals("ipsession") && w.length == 2 && w[1].indexOf(' ') > 0)
        {
          String sp = w[1].substring(0, w[1].indexOf(' ')).toUpperCase();
          if (!ipSessions_.containsKey(sp))
            ipSessions_.put(sp, new ArrayList<String>());
          ipSessions_.get(sp).add(w[1].substring(w[1].indexOf(' ') + 1).trim());
        }
        else if (w[0].equals("signon") && w.length == 2 && w[1].split("\\s+").length == 3)
          signons_.put(w[1].split("\\s+")[0].toUpperCase(), w[1].split("\\s+", 2)[1]);
        else if (w[0].equals("confirm") && w.length == 2 && w[1].indexOf(' ') > 0)
          confirms_.put(w[1].substring(0, w[1].indexOf(' ')).toUpperCase(), w[1].substring(w[1].indexOf(' ') + 1));
        else if (w[0].equals("multidomain") && w.length == 2)
        {
          List<String> v = new ArrayList<String>();
          for (String d : w[1].toUpperCase().split("\\s+"))
            v.add(d);
          multiDomains_.put(v.remove(0), v);
        }
        else if (w[0].equals("forceoff") && w.length == 2)
          forcedOff_.add(w[1].toUpperCase());
        else if (w[0].equals("object") && w.length == 2)
          objects_.put(w[1].toUpperCase(), object = new Properties());
        else if (object != null && t.indexOf('=') > 0)
          object.setProperty(t.substring(0, t.indexOf('=')).trim(), t.substring(t.indexOf('=') + 1).trim());
      }
    }
    finally
    {
      r.close();
    }
  }

  /**
   * Answers the request on a thread of its own: the console's answers to this host's requests
   * come in on the thread that hands the request over.
   */
  public void processCmdExit(final IhsARequest actReq, final IhsCmdParameters cmdParms, final IhsPartnerProxy proxy)
  {
    new Thread(new Runnable()
    {
      public void run()
      {
        process(actReq, cmdParms, proxy);
      }
    }, "Host command").start();
  }

  /**
   * Answers each command of the request and sends the response (and, for commands whose requester
   * does not wait, the command-response lines) back to the requesting console; the commands of an
   * operator forced off are refused and the operator's consoles signed off.
   */
  private synchronized void process(IhsARequest actReq, IhsCmdParameters cmdParms, IhsPartnerProxy proxy)
  {
    String operator = actReq.getSourceComm() == null ? null : actReq.getSourceComm().getUserName();
    boolean forced = operator != null && forcedOff_.contains(operator.toUpperCase());
    IhsCommandResponseList console = new IhsCommandResponseList();
    List<IhsBaseInfo> targets = new ArrayList<IhsBaseInfo>();
    if (IhsCmdParametersUtil.isResourceIndependent(cmdParms))
      targets.add(cmdParms.getCmdInfo());
    else
      for (Enumeration e = IhsCmdParametersUtil.getResourceEnumeration(cmdParms); e.hasMoreElements();)
        targets.add((IhsBaseInfo) e.nextElement());
    String exit = IhsCmdParametersUtil.getBaseInfo(cmdParms).getString("exitName");
    for (IhsBaseInfo target : targets)
    {
      String command = target.getString("command");
      if (command.equals(IhsBaseInfo.DEFAULT_STRING))
        continue;
      if (TAS_EXIT.equals(exit))
        command = task(command, cmdParms.getCmdInfo());
      List<String> lines = forced ? new ArrayList<String>() : SERVICE_POINT_EXIT.equals(exit) ? servicePoint(target, command)
          : TAS_EXIT.equals(exit) ? endpoint(target, command) : netView(cmdParms.getCmdInfo(), command, exit, target, actReq, proxy);
      if (forced)
        lines.add("OPERATOR " + operator.toUpperCase() + " IS FORCED OFF");
      setResponse(target, lines);
      if (lines.isEmpty())
        continue;
      int correlator = nextCorrelator();
      console.add(new IhsCommand(correlator, new IhsDate(), domain_, command, false));
      for (int i = 0; i < lines.size(); i++)
        console.add(new IhsResponse(correlator, new IhsDate(), domain_, lines.get(i), i == lines.size() - 1));
    }
    try
    {
      proxy.sendResponse(new IhsExecCmdExitResp(cmdParms), actReq);
      if (cmdParms.getCmdInfo().getNumeric("syncRspToConsoleCmd") != 1 && console.size() > 0)
      {
        IhsCmdRspListNotif notif = new IhsCmdRspListNotif(console);
        notif.enableLocalProcessing(false);
        proxy.sendNotifyBack(notif, actReq);
      }
      if (forced)
        proxy.sendNotifyToUser(new IhsSignoffNotif(), operator);
    }
    catch (Exception e)
    {
      System.out.println("Couldn't send to partner. " + e.toString());
    }
  }

  private static synchronized int nextCorrelator()
  {
    return correlator_++;
  }

  /** Stores the lines as the command's responses in one resource (or the command info). */
  private static void setResponse(IhsBaseInfo target, List<String> lines)
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    PrintWriter w = new PrintWriter(bytes);
    for (String line : lines)
      w.println(line);
    w.flush();
    target.set("numbOfCmdResponses", new IhsNumericValue(lines.size()));
    target.set("IhsiSendRC", new IhsNumericValue(0));
    target.set("cmdResponses", new IhsByteArrayValue(bytes.toByteArray()));
  }

  /**
   * A NetView command, CLIST or RODM query; a domain or command of the data file's signon, confirm
   * and multidomain lines first asks the requesting console.
   */
  List<String> netView(IhsBaseInfo cmdInfo, String command, String exit, IhsBaseInfo target, IhsARequest actReq,
      IhsPartnerProxy proxy)
  {
    List<String> out = new ArrayList<String>();
    if (RCM_EXIT.equals(exit))
    {
      String[] c = command.trim().split(",");
      if (c.length >= 3 && c[0].equalsIgnoreCase("RODM") && c[1].equalsIgnoreCase("QUERY"))
        rodmQuery(command.trim(), c[2].substring(c[2].indexOf(':') + 1), out);
      else if (c.length == 3 && c[0].equalsIgnoreCase("CREATE") && collected_ != null)
      {
        collected_ = null;
        out.add(command.trim() + " 0");
      }
      else
        out.add(command.trim() + " 8 NO COLLECTION DATA FOR " + command.trim());
      return out;
    }
    String domain = cmdInfo.getString("nv390Domain").trim().toUpperCase();
    String first = command.trim().split("\\s+")[0].toUpperCase();
    if (signons_.containsKey(domain) && !signOn(domain, actReq, proxy, out))
      return out;
    if (!domain.equals(IhsBaseInfo.DEFAULT_STRING) && domain.length() > 0 && !domain.equals(domain_)
        && !signons_.containsKey(domain))
    {
      out.add("DSI008I DOMAIN " + domain + " IS NOT ACTIVE FROM " + domain_);
      return out;
    }
    if (confirms_.containsKey(first))
    {
      IhsPresentServerMsgReq ask = new IhsPresentServerMsgReq();
      ask.setServerMsgReq("", confirms_.get(first) + "\n" + command.trim(), IhsMessageBox.BC_YESno, false);
      IhsAResponse answer = ask(ask, actReq, proxy);
      if (!(answer instanceof IhsPresentServerMsgResp) || ((IhsPresentServerMsgResp) answer).getButtonSelected() != IhsMessageBox.YES_BUTTON)
      {
        out.add("COMMAND " + command.trim() + " CANCELLED BY THE OPERATOR");
        return out;
      }
    }
    if (multiDomains_.containsKey(first))
      return multiDomain(command, target, actReq, proxy);
    return answer(command, out);
  }

  /** The data file's operator and password for the domain, asked of the console; false (and why) when not given. */
  private boolean signOn(String domain, IhsARequest actReq, IhsPartnerProxy proxy, List<String> out)
  {
    IhsGetUserInfoReq ask = new IhsGetUserInfoReq();
    // the host writes these fields on the wire; the Java class has no setters
    setField(ask, "msg_", "NetView domain " + domain + ": operator ID and password");
    setField(ask, "help_", "");
    IhsAResponse answer = ask(ask, actReq, proxy);
    String user = (String) field(answer, "userName_");
    String password = (String) field(answer, "password_");
    if (user == null)
      out.add("SIGNON TO DOMAIN " + domain + " CANCELLED");
    else if (!(user.toUpperCase() + " " + password).equalsIgnoreCase(signons_.get(domain)))
      out.add("SIGNON TO DOMAIN " + domain + " REFUSED: OPERATOR " + user.toUpperCase() + " OR PASSWORD NOT VALID");
    return out.isEmpty();
  }

  /** A command for several domains: the console picks them; the answers of each, after its name. */
  private List<String> multiDomain(String command, IhsBaseInfo target, IhsARequest actReq, IhsPartnerProxy proxy)
  {
    List<String> out = new ArrayList<String>();
    IhsMultiDomCmdReq ask = new IhsMultiDomCmdReq();
    Vector<IhsNetViewDomain> domains = new Vector<IhsNetViewDomain>();
    for (String d : multiDomains_.get(command.trim().split("\\s+")[0].toUpperCase()))
      domains.add(new IhsNetViewDomain(d, (short) 1, new IhsDate()));
    String res = target.getString("name");
    setField(ask, "command_", command.trim());
    setField(ask, "resourceName_", res.equals(IhsBaseInfo.DEFAULT_STRING) ? "" : res);
    setField(ask, "calcStatus_", (byte) 1);
    setField(ask, "domainList_", domains);
    Vector<?> chosen = (Vector<?>) field(ask(ask, actReq, proxy), "domainList_");
    for (int i = 0; chosen != null && i < chosen.size(); i++)
    {
      out.add("DOMAIN " + ((IhsNetViewDomain) chosen.elementAt(i)).getDomainName() + ":");
      answer(command, out);
    }
    if (out.isEmpty())
      out.add("COMMAND " + command.trim() + " NOT SENT: NO DOMAIN CHOSEN");
    return out;
  }

  /** Sends the requesting console (on its connection) a request of this host; its answer, or null when none came. */
  private static IhsAResponse ask(IhsARequest req, IhsARequest actReq, IhsPartnerProxy proxy)
  {
    req.setTargetHostName(actReq.getSourceHostName());
    req.setSourceComm(actReq.getSourceComm());
    req.enableLocalProcessing(false);
    try
    {
      return proxy.sendRequest(req);
    }
    catch (Exception e)
    {
      return null;
    }
  }

  private static void setField(Object o, String name, Object value)
  {
    try
    {
      java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      f.set(o, value);
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /** A field of a console's answer (the host reads it off the wire); null without an answer. */
  private static Object field(Object o, String name)
  {
    try
    {
      java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /** The answer of a NetView command or CLIST, added to out. */
  private List<String> answer(String command, List<String> out)
  {
    String text = command.trim();
    if (text.toUpperCase().startsWith("PRIORITYLO "))
      text = text.substring(11).trim();
    if (text.toUpperCase().startsWith("NETVASIS "))
      text = text.substring(9).trim();
    else
      text = text.toUpperCase();
    String[] w = text.split("\\s+");
    String verb = w[0].toUpperCase();
    if (verb.equals("CNMERVAR") && w.length >= 2)
      rodmVariables(w, out);
    else if (verb.equals("CNMENSEC") && w.length >= 4)
      enSec(w, text, out);
    else if (verb.equals("/AUTONRM:") && w.length >= 2 && w[1].equalsIgnoreCase("DSINRM"))
      nrm(text, out);
    else if (verb.equals("FLCVKEEP") && w.length >= 4)
    {
      // FLCVKEEP 1|0 ++ key data: a first (1) or further (0) piece of the data kept under key
      String[] k = text.split("\\s+", 5);
      if (k[1].equals("1") || !kept_.containsKey(k[3]))
        kept_.put(k[3], new StringBuilder());
      kept_.get(k[3]).append(k.length > 4 ? k[4] : "");
    }
    else if (verb.equals("PIPE") && text.toUpperCase().indexOf("FLCV2RCM") > 0)
    {
      String key = keyword(text.replace("KEEP ", "KEEP="), "KEEP");
      StringBuilder data = kept_.remove(key);
      if (data == null)
        out.add("FLC070E NO DATA IS KEPT UNDER " + key);
      else
      {
        collected_ = data.toString();
        out.add("FLC178I RESOURCE COLLECTION DATA RECEIVED");
        out.add("FLC179I " + collected_.length() + " CHARACTERS PASSED TO FLCV2RCM");
      }
    }
    else if (verb.equals("PIPE") && text.toUpperCase().indexOf(" UNIX ") > 0)
    {
      // the UNIX stage's command, up to the next stage (|) or the end of the pipeline
      String unix = text.substring(text.toUpperCase().indexOf(" UNIX ") + 6);
      unix(unix.split("[|;]")[0].trim(), out);
    }
    else if (verb.equals("FKXEJCMD") && w.length >= 2)
      ipCommand(w, out);
    else if (verb.equals("CNME2011"))
      sessions(text, out);
    else if (verb.equals("CNME2012"))
      sessionConfiguration(text, out);
    else if (verb.equals("CNME2003") && w.length >= 2)
    {
      String explanation = senseCodes_.get(w[1].toUpperCase());
      out.add(explanation == null ? "AAU925I NO DATA EXISTS FOR SENSE CODE " + w[1].toUpperCase()
          : "SENSE CODE " + w[1].toUpperCase() + ": " + explanation);
    }
    else if ((verb.equals("D") || verb.equals("DISPLAY")) && w.length == 2 && w[1].toUpperCase().startsWith("NET,ID="))
      display(w[1].substring(7), out);
    else
      out.add("DSI002I " + verb + " IS NOT A VALID COMMAND OR COMMAND LIST");
    return out;
  }

  /**
   * RODM,QUERY,n:class,...: the objects whose MyPrimaryParentName is the class, after the command
   * and its return code, as "(n:id,0,0,field,CHARVAR,n:value,...)" each (n: the length of what
   * follows the colon), separated by commas.
   */
  private void rodmQuery(String command, String className, List<String> out)
  {
    StringBuilder answer = new StringBuilder(command).append(" 0");
    for (Map.Entry<String, Properties> e : objects_.entrySet())
    {
      Properties object = e.getValue();
      if (!className.equals(object.getProperty("MyPrimaryParentName")))
        continue;
      answer.append(",(").append(e.getKey().length()).append(':').append(e.getKey());
      for (String name : object.stringPropertyNames())
      {
        String value = object.getProperty(name);
        answer.append(",0,0,").append(name).append(",CHARVAR,").append(value.length()).append(':').append(value);
      }
      answer.append(')');
    }
    out.add(answer.toString());
  }

  /** CNMERVAR id var...: the fields of a RODM object. */
  private void rodmVariables(String[] w, List<String> out)
  {
    Properties object = objects_.get(w[1].toUpperCase());
    if (object == null)
    {
      out.add("FLC070E RODM OBJECT " + w[1] + " WAS NOT FOUND");
      return;
    }
    for (int i = 2; i < w.length; i++)
    {
      String value = object.getProperty(w[i]);
      if (value == null)
      {
        out.add("FLC070E FIELD " + w[i] + " WAS NOT FOUND FOR RODM OBJECT " + w[1]);
        return;
      }
      out.add("VAR " + w[i] + "=" + value);
    }
  }

  /**
   * CNMENSEC id name command...: the access check and where the services for the command run.
   */
  private void enSec(String[] w, String text, List<String> out)
  {
    String name = w[2].toUpperCase();
    Properties conf = new Properties();
    String confName = System.getProperty("nv390srvr.conf", "/etc/netview/nv390srvr.conf");
    try
    {
      FileReader r = new FileReader(confName);
      try
      {
        conf.load(r);
      }
      finally
      {
        r.close();
      }
    }
    catch (Exception e)
    {
      out.add("FLC124E UNABLE TO READ " + confName);
      return;
    }
    // The CLIST echoes the command it runs (after the object id and the function name).
    out.add("CNMENSEC " + text.split("\\s+", 4)[3]);
    String[] keys;
    if (name.startsWith("JAS"))
      keys = new String[] { "jashostname", "jasport" };
    else if (name.equals("MIBBROWSER"))
      keys = new String[] { "srvhostname", "srvport", "mibhost", "mibport", "snmphost", "snmpport" };
    else if (name.equals("REALTIMEPOLLER"))
      keys = new String[] { "pollinghostname", "pollingport" };
    else if (name.equals("GET") || name.equals("GETNEXT") || name.equals("GETBULK") || name.equals("WALK")
        || name.equals("BULKWALK") || name.equals("SET") || name.equals("TRAP") || name.equals("RPING"))
      keys = new String[] { "srvhostname", "srvport" };
    else
    {
      out.add("FLC006E " + name + " IS NOT A SUPPORTED CNMENSEC FUNCTION");
      return;
    }
    for (String key : keys)
    {
      String value = conf.getProperty(key);
      if (value == null)
      {
        out.add("FLC057E " + key + " IS MISSING FROM " + confName);
        return;
      }
      out.add(key + " = " + value.trim());
    }
    Properties object = objects_.get(w[1].toUpperCase());
    if (name.equals("MIBBROWSER") && object != null && object.getProperty("sysObjectId") != null)
      out.add("sysobjectid = " + object.getProperty("sysObjectId"));
    out.add("securitycheck = " + access_);
  }

  /** The IP session data commands of the automation front end. */
  private void ipCommand(String[] w, List<String> out)
  {
    String what = w[1].toUpperCase();
    if (what.equals("SP"))
    {
      out.addAll(ipServicePoints_.values());
      return;
    }
    String sp = w.length > 2 ? w[2].toUpperCase() : "";
    if (!ipServicePoints_.containsKey(sp))
    {
      out.add("ERRORMSG=SERVICE POINT " + sp + " IS NOT DEFINED TO AUTOMATION");
      return;
    }
    if (what.equals("SOCKET"))
    {
      sockets("/proc/net/tcp", out);
      sockets("/proc/net/tcp6", out);
    }
    else if ((what.equals("FKXETCOL") || what.equals("FKXE2COL")) && w.length >= 5)
    {
      String address = w[4];
      if (w[3].equalsIgnoreCase("HOST") && !address.equals("*"))
      {
        try
        {
          address = java.net.InetAddress.getByName(address).getHostAddress();
        }
        catch (Exception e)
        {
          out.add("ERRORMSG=HOST " + w[4] + " IS NOT KNOWN");
          return;
        }
      }
      List<String> sessions = ipSessions_.get(sp);
      for (int i = 0; sessions != null && i < sessions.size(); i++)
      {
        String[] f = sessions.get(i).split(",");
        if (address.equals("*") || (f.length > 6 && f[6].trim().equals(address)))
          out.add(sessions.get(i));
      }
    }
    else
      out.add("ERRORMSG=FKXEJCMD " + what + " IS NOT A VALID REQUEST");
  }

  private static final String[] TCP_STATES = { "", "ESTABLISHED", "SYN_SENT", "SYN_RECV", "FIN_WAIT1",
      "FIN_WAIT2", "TIME_WAIT", "CLOSE", "CLOSE_WAIT", "LAST_ACK", "LISTEN", "CLOSING" };

  /** The sockets of this machine from a /proc/net table: user, connection, local, foreign, state. */
  private static void sockets(String table, List<String> out)
  {
    try
    {
      BufferedReader r = new BufferedReader(new FileReader(table));
      try
      {
        String line = r.readLine();
        while ((line = r.readLine()) != null)
        {
          String[] f = line.trim().split("\\s+");
          int state = Integer.parseInt(f[3], 16);
          out.add(f[7] + "," + f[9] + "," + socket(f[1]) + "," + socket(f[2]) + ","
              + (state < TCP_STATES.length ? TCP_STATES[state] : f[3]));
        }
      }
      finally
      {
        r.close();
      }
    }
    catch (Exception e)
    {
      // no such table on this machine
    }
  }

  /** A /proc/net address (hex address:port, address in host order per 32-bit word) as address..port. */
  private static String socket(String hex)
  {
    String a = hex.substring(0, hex.indexOf(':'));
    int port = Integer.parseInt(hex.substring(hex.indexOf(':') + 1), 16);
    byte[] b = new byte[a.length() / 2];
    for (int word = 0; word < b.length / 4; word++)
      for (int i = 0; i < 4; i++)
        b[word * 4 + i] = (byte) Integer.parseInt(a.substring(word * 8 + (3 - i) * 2, word * 8 + (3 - i) * 2 + 2), 16);
    try
    {
      return java.net.InetAddress.getByAddress(b).getHostAddress() + ".." + port;
    }
    catch (Exception e)
    {
      return hex;
    }
  }

  /**
   * The UNIX stage of a PIPE: the command runs on this machine; the IP tools oping, otracert and
   * onetstat go to ping, traceroute and netstat with their options (see the class comment).
   */
  private static void unix(String command, List<String> out)
  {
    String[] w = command.split("\\s+");
    String tool = w[0];
    List<String> local = new ArrayList<String>();
    List<String> filters = new ArrayList<String>();
    String error = null;
    if (tool.equals("oping"))
    {
      local.add("ping");
      String count = "3";
      for (int i = 1; i < w.length && error == null; i++)
      {
        String value = i + 1 < w.length ? w[i + 1] : null;
        if (w[i].equals("-c") && value != null)
          count = w[++i];
        else if (w[i].equals("-l") && value != null)
          add(local, "-s", w[++i]);
        else if (w[i].equals("-t") && value != null)
          add(local, "-W", w[++i]);
        else if (w[i].equals("-p") && value != null)
          i++; // this machine has one TCP/IP stack
        else if (w[i].startsWith("-"))
          error = w[i];
        else
          local.add(w[i]);
      }
      add(local, "-c", count);
    }
    else if (tool.equals("otracert"))
    {
      local.add("traceroute");
      for (int i = 1; i < w.length && error == null; i++)
      {
        String value = i + 1 < w.length ? w[i + 1] : null;
        if (w[i].equals("-n") || w[i].equals("-r") || w[i].equals("-d"))
          local.add(w[i]);
        else if (w[i].equals("-?"))
          local.add("--help");
        else if (w[i].equals("-l") || w[i].equals("-v"))
          continue;
        else if ("-w -m -q -p -t -s -i".indexOf(w[i]) >= 0 && w[i].length() == 2 && value != null)
          add(local, w[i], w[++i]);
        else if (w[i].equals("-a") && value != null)
          i++; // this machine has one TCP/IP stack
        else if (w[i].startsWith("-"))
          error = w[i];
        else
          local.add(w[i]);
      }
    }
    else if (tool.equals("onetstat"))
    {
      String[][] reports = { { "-a", "-an" }, { "-A", "-ane" }, { "-c", "-tn" }, { "-t", "-tn" }, { "-u", "-un" },
          { "-o", "-ltun" }, { "-s", "-tunp" }, { "-b", "-ie" }, { "-d", "-i" }, { "-h", "-ie" }, { "-g", "-rn" },
          { "-r", "-rn" } };
      local.add("netstat");
      String report = "-tn";
      for (int i = 1; i < w.length && error == null; i++)
      {
        String value = i + 1 < w.length ? w[i + 1] : null;
        String found = null;
        for (String[] r : reports)
          if (r[0].equals(w[i]))
            found = r[1];
        if (found != null)
          report = found;
        else if (w[i].equals("-R") && value != null)
        {
          local.set(0, "arp");
          report = "-n";
          local.add(w[++i]);
        }
        else if ("-E -I -N -L".indexOf(w[i]) >= 0 && w[i].length() == 2 && value != null)
          filters.add(w[++i]);
        else if (w[i].equals("-P") && value != null)
          filters.add(":" + w[++i]);
        else if (w[i].equals("-p") && value != null)
          i++; // this machine has one TCP/IP stack
        else if (!w[i].equals("DETAIL") && !w[i].equals("IDLETIME"))
          error = w[i];
      }
      local.add(1, report);
    }
    if (error != null)
    {
      out.add(tool + ": OPTION " + error + " IS NOT VALID ON THIS HOST");
      return;
    }
    StringBuilder line = new StringBuilder();
    for (String arg : local)
      line.append(line.length() > 0 ? " " : "").append("'").append(arg.replace("'", "'\\''")).append("'");
    List<String> lines = new ArrayList<String>();
    runHere(local.isEmpty() ? command : line.toString(), "UNIX " + tool, lines);
    for (int i = 0; i < lines.size(); i++)
    {
      boolean keep = filters.isEmpty() || i == lines.size() - 1;
      for (String f : filters)
        keep |= lines.get(i).indexOf(f) >= 0;
      if (keep)
        out.add(lines.get(i));
    }
  }

  private static void add(List<String> args, String option, String value)
  {
    args.add(option);
    args.add(value);
  }

  /** Threshold values "a,b,c" or "(a,b)" or "0" as three numbers, -1 for those not given. */
  private static int[] values(String text)
  {
    int[] v = { -1, -1, -1 };
    String[] t = text.replace("(", "").replace(")", "").split(",");
    for (int i = 0; i < t.length && i < 3; i++)
      v[i] = Integer.parseInt(t[i].trim());
    return v;
  }

  /** /AUTONRM: DSINRM RES=r NMCCMD='command': an NRM command for resource r. */
  private void nrm(String text, List<String> out)
  {
    String res = keyword(text, "RES");
    int q = text.indexOf("NMCCMD='");
    String nmc = q < 0 ? "" : text.substring(q + 8, text.lastIndexOf('\'') > q + 7 ? text.lastIndexOf('\'') : text.length()).trim();
    String[] w = nmc.split("\\s+");
    String verb = w[0].toUpperCase();
    if (verb.equals("MSG") && w.length >= 3)
    {
      out.add("DSI001I MESSAGE SENT TO " + w[1].toUpperCase());
      return;
    }
    Map<String, int[]> stats = thresholds_.get(res.toUpperCase());
    if (stats == null && !verb.equals("DEFAULTS"))
    {
      out.add("DWO050E RESOURCE " + res.toUpperCase() + " IS NOT MONITORED BY NRM");
      return;
    }
    if (verb.equals("LISTOVER"))
    {
      for (Map.Entry<String, int[]> e : stats.entrySet())
        out.add(e.getKey() + ": " + e.getValue()[0] + " " + e.getValue()[1] + " " + e.getValue()[2]);
    }
    else if (verb.equals("OVERRIDE") || verb.equals("DEFAULTS"))
    {
      if (stats == null)
        thresholds_.put(res.toUpperCase(), stats = new LinkedHashMap<String, int[]>());
      for (int i = 1; i < w.length; i++)
        if (w[i].indexOf('=') > 0 && !w[i].toUpperCase().startsWith("TASK="))
          stats.put(w[i].substring(0, w[i].indexOf('=')).toUpperCase(), values(w[i].substring(w[i].indexOf('=') + 1)));
      out.add("DSINRM THRESHOLDS OF " + res.toUpperCase() + " SET: " + nmc.substring(verb.length()).trim());
    }
    else
      out.add("DWO051E NRM COMMAND " + verb + " IS NOT VALID");
  }

  /** The value of keyword KEY= in a command, or "" when it is not given. */
  private static String keyword(String text, String key)
  {
    for (String word : text.split("\\s+"))
      if (word.toUpperCase().startsWith(key + "="))
        return word.substring(key.length() + 1);
    return "";
  }

  private static String field(String value, int width)
  {
    StringBuilder sb = new StringBuilder(value.length() > width ? value.substring(0, width) : value);
    while (sb.length() < width)
      sb.append(' ');
    return sb.toString();
  }

  /** Whether a session joins RES1 (and RES2, when given) at either end. */
  private static boolean joins(String[] session, String res1, String res2)
  {
    boolean one = session[0].equalsIgnoreCase(res1) || session[3].equalsIgnoreCase(res1);
    if (res2.length() == 0)
      return one;
    return one && (session[0].equalsIgnoreCase(res2) || session[3].equalsIgnoreCase(res2));
  }

  /** CNME2011: the session records of RES1 (fixed columns, as the session data window reads them). */
  private void sessions(String text, List<String> out)
  {
    String res1 = keyword(text, "RES1");
    String res2 = keyword(text, "RES2");
    int limit;
    try
    {
      limit = Integer.parseInt(keyword(text, "SESLIMIT"));
    }
    catch (NumberFormatException e)
    {
      limit = Integer.MAX_VALUE;
    }
    boolean activeOnly = keyword(text, "SELECT").equalsIgnoreCase("ACTIVE");
    out.add("AAU975I " + domain_);
    for (String[] s : sessions_)
    {
      if (out.size() - 1 >= limit || !joins(s, res1, res2) || (activeOnly && !s[7].equals("-")))
        continue;
      out.add("AAU976I " + field(s[0], 17) + field(s[1], 4) + field(s[2], 5) + field("", 3) + field(s[3], 17)
          + field(s[4], 4) + field(s[5], 5) + field("", 3) + field(s[6], 14) + field(s[7].equals("-") ? "ACTIVE" : s[7], 14)
          + field(s[8], 34) + field(s.length > 9 ? s[9] : "", 8));
    }
    if (out.size() == 1)
    {
      out.clear();
      out.add("AAU925I NO DATA EXISTS FOR RES1=" + res1 + " RES2=" + res2 + " DOMAIN=" + domain_);
    }
  }

  /** CNME2012: the configuration report (HTML) of the session with the PCID given. */
  private void sessionConfiguration(String text, List<String> out)
  {
    String pcid = keyword(text, "PCID");
    for (String[] s : sessions_)
    {
      if (s[8].equalsIgnoreCase(pcid) && joins(s, keyword(text, "RES1"), keyword(text, "RES2")))
      {
        out.add("<HTML><BODY><H3>Session configuration data for PCID " + s[8] + "</H3><TABLE>");
        out.add("<TR><TD>Primary</TD><TD>" + s[0] + " (" + s[1] + ", domain " + s[2] + ")</TD></TR>");
        out.add("<TR><TD>Secondary</TD><TD>" + s[3] + " (" + s[4] + ", domain " + s[5] + ")</TD></TR>");
        out.add("<TR><TD>Started</TD><TD>" + s[6] + "</TD></TR>");
        out.add("<TR><TD>Ended</TD><TD>" + (s[7].equals("-") ? "ACTIVE" : s[7]) + "</TD></TR>");
        out.add("</TABLE></BODY></HTML>");
        return;
      }
    }
    out.add("AAU925I NO DATA EXISTS FOR PCID=" + pcid + " DOMAIN=" + domain_);
  }

  /** D NET,ID=name: the RODM object shown under that name. */
  private void display(String name, List<String> out)
  {
    for (Map.Entry<String, Properties> e : objects_.entrySet())
    {
      Properties object = e.getValue();
      if (name.equalsIgnoreCase(object.getProperty("DisplayResourceName", "")))
      {
        out.add("IST097I DISPLAY ACCEPTED");
        out.add("IST075I NAME = " + name.toUpperCase() + ", TYPE = "
            + object.getProperty("DisplayResourceType", "UNKNOWN").toUpperCase());
        out.add("IST486I STATUS= " + object.getProperty("DisplayStatus", "UNKNOWN").toUpperCase());
        out.add("IST1500I RODM OBJECT ID = " + e.getKey());
        out.add("IST314I END");
        return;
      }
    }
    out.add("IST453I ID PARAMETER VALUE " + name.toUpperCase() + " NOT VALID");
  }

  /** A service point command: runs on this machine for a service point the host knows. */
  List<String> servicePoint(IhsBaseInfo target, String command)
  {
    List<String> out = new ArrayList<String>();
    String sp = target.getString("name").toUpperCase();
    if (!servicePoints_.contains(sp))
    {
      out.add("DSI002I SERVICE POINT " + sp + " IS NOT DEFINED");
      return out;
    }
    runHere(command, "RUNCMD " + sp, out);
    return out;
  }

  /** The task text of an IHSMTTAS request: the pre-approved command and the dialog's fields. */
  private static String task(String command, IhsBaseInfo cmdInfo)
  {
    String fields = new String(cmdInfo.getByteArray("userData"));
    if (fields.indexOf('\0') >= 0)
      fields = fields.substring(0, fields.indexOf('\0'));
    StringBuilder text = new StringBuilder();
    for (String f : (command + "|" + fields).split("\\|"))
      if (f.trim().length() > 0)
        text.append(text.length() > 0 ? " " : "").append(f.trim());
    return text.toString();
  }

  /** An endpoint task: runs on this machine for an endpoint the host knows (its host name, else the resource). */
  List<String> endpoint(IhsBaseInfo target, String task)
  {
    List<String> out = new ArrayList<String>();
    String ep = target.getString("hbHostname");
    if (ep.equals(IhsBaseInfo.DEFAULT_STRING) || ep.trim().length() == 0)
      ep = target.getString("name");
    if (!endpoints_.contains(ep.toUpperCase()))
      out.add("TASK REFUSED: ENDPOINT " + ep.toUpperCase() + " IS NOT DEFINED");
    else
      runHere(task, "TASK ON ENDPOINT " + ep.toUpperCase(), out);
    return out;
  }

  /** Runs a command on this machine: its output lines, then "who ENDED, RC=n" (or "who FAILED: ..."). */
  private static void runHere(String command, String who, List<String> out)
  {
    try
    {
      Process p = new ProcessBuilder("/bin/sh", "-c", command).redirectErrorStream(true).start();
      p.getOutputStream().close();
      BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
      String line;
      while ((line = r.readLine()) != null)
        out.add(line);
      if (!p.waitFor(30, TimeUnit.SECONDS))
        p.destroyForcibly();
      out.add(who + " ENDED, RC=" + p.exitValue());
    }
    catch (Exception e)
    {
      out.add(who + " FAILED: " + e);
    }
  }
}
