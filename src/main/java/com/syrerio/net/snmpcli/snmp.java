package com.syrerio.net.snmpcli;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Command line SNMP client.  Verifies the command arguments and runs
 * the requested SNMP function on the SnmpCli RMI server.
 */
public class snmp {

    /**
     * The block of code mapping to the 'url' property
     */
    String url = null;

    /**
     * The block of code mapping to the 'userid' property
     */
    String userid_value = null;

    /**
     * The block of code mapping to the 'agentid' property
     */
    String agentid_value = null;

    /**
     * The block of code mapping to the 'hostname' property
     */
    String hostname_value = null;

    /**
     * The block of code mapping to the 'from host' property
     */
    private String from_host = null;

    /**
     * The block of code mapping to the 'to host' property
     */
    private String to_host = null;

    /**
     * The block of code mapping to the 'from type' property
     */
    private int from_type = 0;

    /**
     * The block of code mapping to the 'packetsize' property
     */
    private int packet_size = 32;

    /**
     * The block of code mapping to the 'number of responses' property
     */
    private int no_response = 1;

    /**
     * The block of code mapping to the 'community' property
     */
    String community_value = "";

    /**
     * The block of code mapping to the 'debug' property
     */
    int debug_value = 0;

    /**
     * The block of code mapping to the 'verbose' property
     */
    boolean verbose_value = false;

    /**
     * The block of code mapping to the 'timeout' property
     */
    int timeout_value = 30;

    /**
     * The block of code mapping to the 'retries' property
     */
    int retries_value = 3;

    /**
     * The block of code mapping to the 'non repeaters' property
     */
    int non_rep_value = 0;

    /**
     * The block of code mapping to the 'max repetitions' property
     */
    int max_rep_value = 10;

    /**
     * The block of code mapping to the 'port' property
     */
    int port_value = 161;

    /**
     * The block of code mapping to the 'trap port' property
     */
    int port_trap_value = 162;

    /**
     * The block of code mapping to the 'generic trap' property
     */
    int generictrap_value = 0;

    /**
     * The block of code mapping to the 'specific trap' property
     */
    int specifictrap_value = 0;

    /**
     * The block of code mapping to the 'enterprise' property
     */
    String enterprise_value = "1.3.6.1.4.1.2.3.1.2.1.1.3";

    /**
     * The block of code mapping to the 'uptime' property
     */
    int sysuptime_value = 0;

    /**
     * The block of code mapping to the 'set parameters' property
     */
    String set_parameters = "";

    /**
     * The block of code mapping to the 'operation' property
     */
    String function = null;

    /**
     * The block of code mapping to the 'OID/variable' property
     */
    String option_variable_value = null;

    /**
     * Delimiter read from the configuration file.
     */
    String custdelimiter=null;

    String handle = null;

    /**
     * Vector containing list of variables.
     */
    Vector varBindList = new Vector();

    /**
     * String containing name of server.
     */
    String srvname = "SnmpCliService";

    /**
     * Set by verifyCommand when the agent address is given with the older -a spelling rather than
     * -ah. runCommand then appends a warning line to whatever result text it returns, including
     * server errors.
     */
    boolean optiona = false ;

	/**
	 * Constructor for class SNMP.
	 * 
	 * @throws RemoteException  - an exception from the RMI server 
	 * when instantiating an object.
	 */
    public snmp() throws RemoteException {
        }
    /**
     * Constructor for class SNMP.
     * 
     * @param hostname - the hostname where the RMI server
     * is running.
     * 
     * @param port - the port number at which the RMI server 
     * is running.
     * 
     * @throws RemoteException  - an exception from the RMI server 
     * when instantiating an object.
     */
    public snmp(String hostname,String port) throws RemoteException {
        
        url = new StringBuffer("rmi://").append(hostname).append(":")
                      .append(port).append("/").append(srvname).toString();

    }
    /**
     * Retrieves the hostname and port number of the RMI server
     * and stores it in a property called URL from the NetView 
     * configuration file.
     * 
     * @exception IOException - I/O failure attempting to read file name.
     * @exception FileNotFoundException - file name was not found.
     * 
     * @return A String containing an error message if the 
     * port was not found.
     */
    public String getHostnamePort() throws IOException, FileNotFoundException {
        // Reads srvhostname and srvport to build the URL, and keeps custdelimiter in the field for
        // verifyCommand. A missing host or port comes back as a message rather than an exception,
        // while a missing delimiter does not change the return value.
        Object jb = null;
        String localHost = null;
        String st_port=null;
        // The file location comes from the nv390srvr.conf system property, with a fixed path as
        // the fallback. The FileReader constructor throws FileNotFoundException when that name is
        // not a readable file, and main reports this apart from other read failures.
        String filename = System.getProperty("nv390srvr.conf", "/etc/netview/nv390srvr.conf");
        FileReader fr = null;

        //Initialize variables
        Object token = null;
        // Holds each line read in turn, and is reused inside the loop for the host token.
        String st_hostname = "";

        BufferedReader br = new BufferedReader(new FileReader(filename));
        // readLine strips the line terminator, so the last token of a line never carries a
        // newline. The loop runs to end of file, so later lines can still override keys seen
        // earlier.
        while ((st_hostname = br.readLine()) != null) {
            //ignore line starting with *

            if (!st_hostname.startsWith("*")) {
                // Splits on both spaces and equals signs, so srvport = 4000, srvport=4000 and
                // srvport 4000 all yield the tokens srvport and 4000. A line is skipped only when
                // * is its very first character; a line starting with a space and then * is still
                // tokenized.
                StringTokenizer st = new StringTokenizer(st_hostname, " =");
                while (st.hasMoreTokens()) {
                    token = st.nextToken();

                    // Keys compare case-insensitively, and a key found later in the file
                    // overwrites the earlier value. The value is the token right after the key. A
                    // key at the end of a line, with no value after it, is ignored.
                    if (((String) token).equalsIgnoreCase("srvhostname") && st.hasMoreTokens()) {
                        // The host token overwrites the line variable, which is harmless because
                        // the tokenizer already holds the rest of the line. localHost keeps the
                        // value for the checks after the loop.
                        st_hostname = st.nextToken();
                        localHost=st_hostname;
                        continue;
                    } else if (((String) token).equalsIgnoreCase("srvport") && st.hasMoreTokens()) {
                        st_port = st.nextToken();
                        continue;
                    }else if (((String) token).equalsIgnoreCase("custdelimiter") && st.hasMoreTokens()) {
                        custdelimiter = st.nextToken();
                        continue;
                    }
                }
            }
        }
        // Host is checked before port, so a file missing both reports only the host.
        if (localHost == null) {
            return(new String("srvhostname is not given."));
        }
        if (st_port == null) {
            return(new String("srvport is not given."));
        }
        if (custdelimiter == null) 
        {
            st_hostname = "custdelimiter is not given.";
        }
        url = new StringBuffer("rmi://").append(localHost).append(":")
                      .append(st_port).append("/").append(srvname).toString();
        
        br.close();

        // Null tells main that the URL field is set and parsing of the arguments can start.
        return null;
    }

    /**
     * This method gets the remote server handle for the RMI server.
     * 
     * @return SnmpCliInterface - remote interface to the RMI server.
     */
    public SnmpCliInterface getServer() throws RemoteException, NotBoundException, MalformedURLException
    {

        // Naming.lookup parses the URL and queries the registry it names. It throws
        // MalformedURLException for a URL it cannot parse, NotBoundException when nothing is bound
        // under the service name, and RemoteException when the registry cannot be reached. The
        // cast fails with ClassCastException if the bound object does not implement
        // SnmpCliInterface.
        return (SnmpCliInterface)Naming.lookup(url);
    }
    /**
     * This method returns the long syntax format of command arguments for options before 
     * the function.  Used for formatting help output.
     * 
     * @return String - containing the long format for command syntax options.
     */
    public String long_syntax_format() {

    	// Full help text, returned by verifyCommand for an empty argument list or a -? option. The
    	// defaults it quotes for timeout, retries, packet size and number of responses match the
    	// field initializers of this class, so a change to one needs the same change to the other.
    	StringBuffer syntaxFormat = new StringBuffer("><Syntax: java SNMP ");
    	syntaxFormat.append("{ -p  port    } { -c  community } { -d  debug_level }");
    	syntaxFormat.append("\n                    { -t  timeout  } { -r  retries   } { -gtr generic }");
    	syntaxFormat.append("\n                    { -str specific } { -e  enterprise} { -up uptime  }");
    	syntaxFormat.append("\n                    { -n  non_rep  } { -m  max_rep   } { -ah address  }");
    	syntaxFormat.append("\n                    { -v           } { -h  hostname  }");	
	syntaxFormat.append("\n                    { -fh fromhost } { -ft fromtype } { -th tohost }");
	syntaxFormat.append("\n                    { -ps packetsize } { -nr num_response }");
    	syntaxFormat.append("\n                    function  variable  { type }  { value }  {...} }");
    	syntaxFormat.append("\n><Where: \n");
    	syntaxFormat.append("><     -h hostname     - hostname (Default hostname = your local machine)\n");
    	syntaxFormat.append("><     -p port         - port number\n");
    	syntaxFormat.append("><     -c community    - community name (Default community = public)\n");
    	syntaxFormat.append("<>                       See Note2 below.\n");
    	syntaxFormat.append("><     -t timeout      - timeout if no response (Default timeout = 30)\n");
    	syntaxFormat.append("><     -r retries      - retries number (Default retries = 3)\n");
    	syntaxFormat.append("><     -n non_rep      - number of non_repeaters (BULK function) \n");
    	syntaxFormat.append("><     -m max_rep      - max repetitions (BULK function) \n");
    	syntaxFormat.append("><     -v              - Verbose output - Output is displayed in\n");
    	syntaxFormat.append("                         symbolic name instead of OID.\n");
        syntaxFormat.append("><     -d level        - debug level (Default is level = 0, means no debug)\n");
        syntaxFormat.append("                         Valid values are 0 to 4. \n");
    	syntaxFormat.append("><Specific Options for jtrap functions: \n");
    	// The ranges in this text (0 to 6 for -gtr, 0 to 2 for -ft, 0 to 4 for -d) are the ones
    	// verifyCommand checks. It applies no range check to -str, -up or -e.
    	syntaxFormat.append("><     -gtr generic    - generic trap type");
        syntaxFormat.append("\n                        Valid values are 0 to 6. Where 0 = coldStart,");
	syntaxFormat.append("\n                         1 = warmStart, 2 = linkDown, 3 = linkUp,");
	syntaxFormat.append("\n                         4 = authenticationFailure, 5 = eqpNeighborLoss,");
	syntaxFormat.append("\n                         6 = enterpriseSpecific. \n");
    	syntaxFormat.append("><     -str specific   - specific trap type\n");
    	syntaxFormat.append("><     -e  enterprise  - enterprise OID\n"); 
    	syntaxFormat.append("><     -up uptime      - sysUpTime value\n");
    	syntaxFormat.append("><     -ah address     - agentAddress\n");
	syntaxFormat.append("><Specific Options for rping function: \n");
	syntaxFormat.append("><     -fh fromhost    - from host name\n");
	syntaxFormat.append("><     -ft fromtype    - Type of Host\n");
	syntaxFormat.append("\n                         Valid values are 0 to 2. Default value is 0. Where: ");
	syntaxFormat.append("\n                           0 = OS/390 Unix System Service,");
	syntaxFormat.append("\n                           1 = NetView for UNIX,");
	syntaxFormat.append("\n                           2 = HP OpenView. \n");
	syntaxFormat.append("><     -th tohost      - To Host name\n");
	syntaxFormat.append("><     -ps packetsize  - Size of the packet sent from fh to ft host. Default value is 32.\n");
	syntaxFormat.append("><     -nr num_response - number of responses from fh to ft. Default value is 1.\n");

    	syntaxFormat.append("><     function        - SNMP function ( GET, ");
    	syntaxFormat.append("GETNEXT, SET, WALK, JTRAP, \n");
	syntaxFormat.append("                         GETBULK, BULKWALK, RPING \n");
    	syntaxFormat.append("><     variable        - MIB variable OID\n");
    	syntaxFormat.append("><     { type }        - MIB variable type ");
    	syntaxFormat.append("\n                         This parameter is optional for the SET function. \n");
    	syntaxFormat.append("><     { value }       - value to be SET ");
    	syntaxFormat.append("\n                         This parameter is required for the SET function. ");
    	syntaxFormat.append("\n                         See Note2 below.\n");
    	syntaxFormat.append("><     { ... }         - more variable { type } ");
    	syntaxFormat.append(" {value}\n");
        syntaxFormat.append("><Note1: Options are located in brackets {}. Option values can not");
        syntaxFormat.append("\n         begin with a hypen(-). \n");
        // The backslash-quote convention described here is handled in verifyCommand for the -c
        // value and for the tokens after set, trap and rping. There, a token containing a
        // backslash is rejoined with the next token through a literal quote.
        syntaxFormat.append("><Note2: If white space is needed, enclose within double quotes(\"Forgive me.\").");
        syntaxFormat.append("\n         If you want to include quote or double quote,");
        syntaxFormat.append("\n         use backslash and a single quote(\\') or backslash and a double quote(\\\").\n");

    	return syntaxFormat.toString();
    }
	 
    /**
     * Command line entry point: reads the server configuration, verifies
     * the arguments and prints the result of the command.
     * 
     * @param args - command line arguments.
     */
    public static void main(String[] args) {
        // All stages use one instance because each reads fields set by the one before. url and
        // custdelimiter come from getHostnamePort; the option fields, function and varBindList
        // come from verifyCommand.
        String msg = null;
        snmp snmpInstance = null;
        try {
             // The no-argument constructor has an empty body, so url stays null until
             // getHostnamePort sets it.
             snmpInstance = new snmp();
        } catch(Exception e) {
             System.out.println(new StringBuffer("SNMP exception: ")
                                .append(e.getMessage()).toString());
             System.exit(-1);
        } 
        try {
             msg = snmpInstance.getHostnamePort();
             // Only a missing srvhostname or srvport makes getHostnamePort return a message; nothing else in the
             // file stops the run at this point.
             if (msg != null)
             {
                 System.out.println(new StringBuffer(
                                       "getHostnamePort() failed: ").append(msg).toString());
                 System.exit(-1);
             }
        } catch (FileNotFoundException fnf) 
        {
             // This handler must come before the IOException one because FileNotFoundException is
             // its subclass. In the reverse order the compiler rejects the second catch as
             // unreachable.
             System.out.println(new StringBuffer(
                                      "FileNotFoundException from getHostnamePort(): \n").append(
                                         fnf.getMessage()).toString());
             System.exit(-1);
        } catch (IOException ioe)
        {
             System.out.println(new StringBuffer(
                                   "IOException getHostnamePort(): \n").append(
                                      ioe.getMessage()).toString());
             System.exit(-1);
        }
        try
        {
            // A non-null result is either an error message or the help text. Both end the run with
            // status -1, so asking for help with -? also exits non-zero.
            msg = snmpInstance.verifyCommand(args);
            if (msg != null)
            {
                System.out.println(new StringBuffer("verifyCommand failed: \n")
                                   .append(msg).toString());
                System.exit(-1);
            }
        }
        catch (Exception e)
        {
            System.out.println(new StringBuffer("verifyCommand(")
                               .append(args)
                               .append(") Exception: \n")
                               .append(e.getMessage()).toString());
            System.exit(-1);
        }
        try
        {
            // Only an empty result counts as failure. Any other text is printed and the run exits
            // 0, including the "not a valid SNMP command" text or an error string returned by the
            // server.
            msg = snmpInstance.runCommand();
            if (msg.equals(""))
            {
                System.out.println("runCommand() failed.");
                System.exit(-1);
            }
        }
        catch (RemoteException re){
            // The specific catches come first so each failure gets its own prefix. RemoteException
            // and UnknownHostException are both subclasses of IOException, but neither is a
            // subclass of the other, so their order between themselves does not matter.
            System.out.println(new StringBuffer(
                                        "Method runCommand() remote exception: \n"
                                         )
                               .append(re.getMessage()).toString());
            System.exit(-1);
            } 
        catch (java.net.UnknownHostException uh){
            System.out.println(new StringBuffer(
                                        "Method runCommand() regular unknown host exception: \n"
                                         )
                               .append(uh.getMessage()).toString());
            System.exit(-1);
            } 
        catch (NotBoundException nb){
            System.out.println(new StringBuffer(
                                        "Method runCommand() regular not bound exception: \n"
                                         )
                               .append(nb.getMessage()).toString());
            System.exit(-1);
            } 
        catch (MalformedURLException mu){
            System.out.println(new StringBuffer(
                                        "Method runCommand() regular malformed URL exception: \n"
                                         )
                               .append(mu.getMessage()).toString());
            System.exit(-1);
            }              
        catch(Exception e) {
            // Catches whatever else escapes runCommand, including runtime failures such as a
            // ClassCastException from the cast after the lookup, and reports it with the same
            // message format.
            System.out.println(new StringBuffer(
                                  "Method runCommand() regular exception: \n"
                                   )
                               .append(e.getMessage()).toString());
            System.exit(-1);
        }
        // print rather than println writes the result text exactly as returned. Any trailing
        // newline comes from the server or from the appended warning line.
        System.out.print(msg);
        System.exit(0);
    }
                  
    /**
     * This method connects to the server via RMI and runs the
     * verified SNMP function.
     * 
     * @return String - the result of the SNMP function or command.
     */
   
    public String runCommand() throws RemoteException, NotBoundException,MalformedURLException, java.net.UnknownHostException {

        // Stays empty only if the selected remote call itself returns an empty string, which main
        // treats as failure; every other path assigns text.
        String StringValue = "";
        String address="";
        byte[] longaddr = new byte[4];
        // The lookup happens before the function is examined, so even an unknown function needs a
        // reachable server bound under the URL.
        SnmpCliInterface sci = (SnmpCliInterface)Naming.lookup(url);
        InetAddress ipAddr=null;
        // With no -h option the local host is the target. Either way the name is resolved here, so
        // an unresolvable -h value ends the run with UnknownHostException before any remote SNMP
        // call.
        if (hostname_value == null) {
            ipAddr =InetAddress.getLocalHost();
        } else
        {
             ipAddr =InetAddress.getByName(hostname_value);
        }
        // The resolved name replaces what the user typed. For an address given as an IP literal,
        // getHostName does a reverse lookup and returns the literal text when that lookup yields
        // nothing.
        hostname_value=ipAddr.getHostName();
        if (debug_value > 0)
          System.out.println(new StringBuffer("Host address is ").append(ipAddr).append("\n").toString());

        // Comparing with == works because verifyCommand only ever assigns these exact string
        // literals to function, and Java interns string literals. A function string built at run
        // time would match none of these branches and fall into the final else.
        if (function == "GET") {
            StringValue = sci.bntSnmpGet(hostname_value, community_value, port_value, 
                timeout_value, retries_value, debug_value, verbose_value, varBindList);
        } else if (function == "GETNEXT") {
            StringValue = sci.bntSnmpGetnext(hostname_value, community_value, port_value, 
                timeout_value, retries_value, debug_value, verbose_value, varBindList);
        } else if (function == "WALK") {
            StringValue = sci.bntSnmpWalk(hostname_value, community_value, port_value, 
                timeout_value, retries_value, debug_value, verbose_value, varBindList);
        } else if (function == "GETBULK") {
            // non_rep_value and max_rep_value, default 0 and 10, are sent only by the GETBULK and
            // BULKWALK branches.
            StringValue = sci.bntSnmpGetBulk(hostname_value, community_value, port_value, 
                timeout_value, retries_value, debug_value, verbose_value, varBindList,
                non_rep_value, max_rep_value);
        } else if (function == "BULKWALK") {
            StringValue = sci.bntSnmpBulkWalk(hostname_value, community_value, port_value,
                timeout_value, retries_value, debug_value, verbose_value, varBindList,
                non_rep_value, max_rep_value);
        } else if (function == "SET") {
            StringValue = sci.bntSnmpSet(hostname_value, community_value, port_value, 
                timeout_value, retries_value, debug_value, verbose_value, varBindList);
        } else if (function == "TRAP" || function == "rping") {
             if (function != "TRAP"){
             // remote ping: the target host is passed in dotted decimal form
                 byte[] bAddr = InetAddress.getByName(to_host).getAddress();
                 for(int i =0;i<bAddr.length; i++)
                 {
                    int addr=0;
                    // Java bytes are signed, so octets above 127 arrive negative. Adding 256
                    // restores them: byte -64 becomes 192, while byte 10 stays 10.
                    if (bAddr[i]<0)
                    {
                     addr=256+bAddr[i];
                    }
                    else
                    {
                    addr=bAddr[i];
                    }
                    if (i==bAddr.length-1)
                    address=address+addr;
                    else
                    address=address+addr+".";
                       
                 }
                 // The remote ping gets from_host, from_type, packet_size and no_response from
                 // -fh, -ft, -ps and -nr, plus the community and debug level. The SNMP port,
                 // timeout, retries and varBindList are not passed.
                 StringValue = sci.bntRemotePing(from_host, from_type, community_value,
                                              address, packet_size, no_response,
                                              debug_value);
             }
             else
             {
                 // The agent address defaults to this machine when neither -a nor -ah was given.
                 // The raw address bytes, not text, go to the trap sender.
                 if (agentid_value == null)
                 {  
                 ipAddr=InetAddress.getLocalHost();
                 }
                 else
                 {
                 ipAddr=InetAddress.getByName(agentid_value);
                 }
             byte[] agentAddr = ipAddr.getAddress();
             // Traps go to port_trap_value rather than port_value, and also carry the generic and
             // specific trap numbers, enterprise OID, uptime and varBindList parsed by
             // verifyCommand.
             StringValue = sci.bntSnmpTrapSender(hostname_value, community_value, port_trap_value, 
                 timeout_value, retries_value, debug_value, verbose_value,
                 generictrap_value, specifictrap_value, enterprise_value, agentAddr,
                 sysuptime_value, varBindList);
             }
        } else {
            // Reached when no function token was parsed. verifyCommand returns null for an
            // argument list holding only options, for example just -v, and function then stays
            // null.
            StringValue = "This is not a valid SNMP command";
        }

        // Appended after any branch's result, so main prints the warning after the server's text.
        if (optiona == true){
	        StringValue += ">WARNING< Your command has been processed. In future, -a option will not be supported. Use -ah option.\n";
        }
        return StringValue;
	
    }

    /**
     * This method returns the short syntax format of the 
     * command arguments for options before the function.  
     * Used for formatting help output.
     * 
     * @return String - syntax options.
     */
    public String short_syntax_format() {
    	
    	// Usage summary that verifyCommand appends after most of its error messages. It is shorter
    	// than long_syntax_format, which also explains each option.
    	StringBuffer syntaxFormat = new StringBuffer("><Syntax: java SNMP ");
    	syntaxFormat.append("{ -p  port     } { -c  community } { -d  debug_level } \n");
    	syntaxFormat.append("                    { -t  timeout  } { -r  retries   } { -gtr generic }     \n");
    	syntaxFormat.append("                    { -str specific } { -e  enterprise} { -up uptime  }     \n");
    	syntaxFormat.append("                    { -n  non_rep  } { -m  max_rep   } { -ah agent-address }\n");
    	syntaxFormat.append("                    { -v           } { -h  hostname  } \n");
	syntaxFormat.append("                    { -fh fromhost } { -ft fromtype } { -th tohost }\n");
	syntaxFormat.append("                    { -ps packetsize } { -nr num_response }\n");
    	syntaxFormat.append("                    function  variable  { type }  { value }  {...} }       \n");
    	return syntaxFormat.toString();
    	
    }

    /**
     * This method verifies the arguments for a command before calling the 
     * command and stores the SNMP parameters in the properties.
     * 
     * @param args - arguments to run the program
     * 
     * @return String - an error or help message, or null if the
     * arguments are valid.
     */
     public String verifyCommand (String[] args)
    {
        String option_function = null;
        String option_variable_type = null;
        String function_option = null;
        String option_type = null;
        String option_value = null;
        String sysup_value = null;
        String tmp_variable = null;
        String a_variable = null;
        String a_type = null;
        String a_value = null;
        String optionval = null;
        // c is the character whose presence in a token makes the parsing below rejoin that token
        // with the next one through a literal quote.
        char c=(char)92;
        String args_error = "&&";
        String proprietary_option = null;
        String option = null;
        String option_enterprise_value = null;
        String comma = " ";
        boolean variable_starting = false;
        // Copied from the field filled by getHostnamePort, so that method must run before
        // verifyCommand for the file's delimiter to be used here.
        String tag_function = this.custdelimiter;

        // Help is returned for an empty argument list, or when exactly three arguments are given
        // and the third is -?. A -? in any other position before the function is caught by the
        // option loop instead.
        if ((args.length < 1)  || ((args.length == 3) && args[2].compareTo("-?")==0)) {
            return(new String(this.long_syntax_format()));
        }
        String option_all = "";
 
        // arguments are joined with a single quote and split again on it
        for (int i=0; i < args.length; i++){
	    // Every argument gets a trailing quote, so an argument that itself contains a quote splits
	    // into several tokens. For example, the arguments -c and pub\'x give -c'pub\'x' and the
	    // tokens -c, pub\ and x. An empty argument yields no token at all, because StringTokenizer
	    // skips empty runs between delimiters.
	    option_all = option_all.concat(new StringBuffer(String.valueOf(args[i])).append("\'").toString());
        }

        StringTokenizer st = new StringTokenizer(option_all,"\'");
        // Once a function has taken the remaining tokens, variable_starting ends the loop. Options
        // must therefore come before the function name, and anything after it is read as variables
        // or values.
        while( st.hasMoreTokens() && variable_starting == false  ) {
            option = st.nextToken();

	            // Option and function names match case-insensitively, so -V and -v are the same
	            // option.
	            if ((option.equalsIgnoreCase("-v")) ){
			verbose_value = true;
		} else if( (option.equalsIgnoreCase("-?")) ){
                    return(new String(this.long_syntax_format()));
                } else if( (option.equalsIgnoreCase("-d")) ){
                    if(st.hasMoreTokens()){
			optionval = st.nextToken().trim();
                        // A value starting with - is read as a missing value, not parsed. This
                        // pattern repeats for every option below, so no option accepts a negative
                        // number: -d -1 reports a missing level.
                        if (optionval.startsWith("-")){
                            return(new StringBuffer(
                               ">ERROR<Debug Level is invalid or missing. Valid values are 0,1,2,3 or 4. \n")
                               .append(this.short_syntax_format()).toString());
                        }
			try 
			{
				// The value is parsed first and range-checked after. For example, -d 5 parses but
				// is refused by the check, while -d x fails in parseInt.
				debug_value = Integer.parseInt(optionval);
			} catch(NumberFormatException e) {
                        	return(new StringBuffer(
                            	    ">ERROR<Debug Level is invalid. Valid values are 0,1,2,3 or 4.\n")
                               		.append(this.short_syntax_format()).toString());
			}
                        if (debug_value > 4 || debug_value < 0 ){
                            return(new StringBuffer(
                               ">ERROR<Debug Level is invalid. Valid values are 0,1,2,3 or 4.\n")
                               .append(this.short_syntax_format()).toString());
			} else 
                            continue;
                    } else {
                        return(new StringBuffer(
                           ">ERROR<Debug Level is invalid or missing. Valid values are 0,1,2,3 or 4. \n")
                           .append(this.short_syntax_format()).toString());
                    }
                } else if( (option.equalsIgnoreCase("-h")) ){
                        if(st.hasMoreTokens()){
                                // The hostname is stored as typed and resolved only in runCommand,
                                // so a name that does not resolve passes here and fails there.
                                optionval = st.nextToken().trim();
                                if (optionval.startsWith("-")){
					return(new StringBuffer(
					   ">ERROR< Hostname is missing.\n")
					   .append(this.short_syntax_format()).toString());
				}
				if(optionval == "loopback")
				{
                                    hostname_value = optionval;

				}
				else
				{
                                    hostname_value = optionval;
				}
                        } else {
				return(new StringBuffer(
                               	   ">ERROR< Hostname is missing.\n")
				   .append(this.short_syntax_format()).toString());
			}
                } else if( (option.equalsIgnoreCase("-fh")) ){
                        if(st.hasMoreTokens()){
                                optionval = st.nextToken().trim();
                                if (optionval.startsWith("-")){
                                        return(new StringBuffer(
                                           ">ERROR< From hostname is missing.\n")
                                           .append(this.short_syntax_format()).toString());
                                }
				// Kept as text and handed unchanged to the remote ping as the host the ping starts
				// from.
				from_host = optionval;
                        } else {
                                return(new StringBuffer(
                                   ">ERROR< From hostname is missing.\n")
                                   .append(this.short_syntax_format()).toString());
                        }
                } else if( (option.equalsIgnoreCase("-th")) ){
                        if(st.hasMoreTokens()){
                                optionval = st.nextToken().trim();
                                if (optionval.startsWith("-")){
                                        return(new StringBuffer(
                                           ">ERROR< To hostname is missing.\n")
                                           .append(this.short_syntax_format()).toString());
                                }
				// Resolved and converted to dotted decimal form only in runCommand, just before
				// the remote ping call.
				to_host = optionval;
                        } else {
                                return(new StringBuffer(
                                   ">ERROR< To hostname is missing.\n")
                                   .append(this.short_syntax_format()).toString());
                        }
                } else if( (option.equalsIgnoreCase("-ft")) ){
                        if(st.hasMoreTokens()){
                                optionval = st.nextToken().trim();
                                if (optionval.startsWith("-")){
                                        return(new StringBuffer(
                                           ">ERROR<From type is invalid or missing. Valid values are 0,1 or 2. \n")
                                           .append(this.short_syntax_format()).toString());
                                }
                                 
                                try
                                {
                                        // From type is parsed, then checked against the range 0 to
                                        // 2, so -ft 3 parses but is refused.
                                        from_type = Integer.parseInt(optionval);
                                } catch(NumberFormatException e) {
                                        return(new StringBuffer(
                                            ">ERROR<From type is invalid or missing. Valid values are 0,1 or 2. \n")
                                               .append(this.short_syntax_format()).toString());
                                }
                                if (from_type > 2 || from_type < 0 ){
                                        return(new StringBuffer(
                                           ">ERROR<From type is invalid or missing. Valid values are 0,1 or 2. \n")
                                           .append(this.short_syntax_format()).toString());
                                }
                        } else {
                                return(new StringBuffer(
                                   ">ERROR<From type is invalid or missing. Valid values are 0,1 or 2. \n")
                                   .append(this.short_syntax_format()).toString());
                        }
                } else if( (option.equalsIgnoreCase("-ps")) ){
                        if(st.hasMoreTokens()){
                                optionval = st.nextToken().trim();
                                if (optionval.startsWith("-")){
                                        return(new StringBuffer(
                                           ">ERROR<Packet size is invalid or missing. Valid value is positive integer.\n")
                                           .append(this.short_syntax_format()).toString());
                                }
                                
                                try
                                {
                                        packet_size = Integer.parseInt(optionval);
                                } catch(NumberFormatException e) {
                                        return(new StringBuffer(
                                            ">ERROR<Packet size is invalid or missing. Valid value is positive integer.\n")
                                               .append(this.short_syntax_format()).toString());
                                }
                                // Zero passes this check; only negative sizes are refused, and the
                                // value goes unchanged to the remote ping.
                                if (packet_size < 0 ){
                                        return(new StringBuffer(
                                           ">ERROR<Packet size is invalid or missing. Valid value is positive integer.\n")
                                           .append(this.short_syntax_format()).toString());
                                }
                        } else {
                                return(new StringBuffer(
                                   ">ERROR<Packet size is invalid or missing. Valid value is positive integer.\n")
                                   .append(this.short_syntax_format()).toString());
                        }
                } else if( (option.equalsIgnoreCase("-nr")) ){
                        if(st.hasMoreTokens()){
                                optionval = st.nextToken().trim();
                                if (optionval.startsWith("-")){
                                        return(new StringBuffer(
                                           ">ERROR<Number of responses is invalid or missing. Valid value is positive integer.\n")
                                           .append(this.short_syntax_format()).toString());
                                }
                                
                                try
                                {
                                        no_response = Integer.parseInt(optionval);
                                } catch(NumberFormatException e) {
                                        return(new StringBuffer(
                                            ">ERROR<Number of responses is invalid or missing. Valid value is positive integer.\n")
                                               .append(this.short_syntax_format()).toString());
                                }
                                // As with packet size, zero is accepted and only a negative count
                                // is refused.
                                if (no_response < 0 ){
                                        return(new StringBuffer(
                                           ">ERROR<Number of responses is invalid or missing. Valid value is positive integer.\n")
                                           .append(this.short_syntax_format()).toString());
                                }
                        } else {
                                return(new StringBuffer(
                                   ">ERROR<Number of responses is invalid or missing. Valid value is positive integer.\n")
                                   .append(this.short_syntax_format()).toString());
                        }
                } else if( (option.equalsIgnoreCase("-c")) ){
                    try 
                    {
                        // A missing value is detected by catching the exception that nextToken
                        // throws when no token is left. The community is also the one value here
                        // that is not trimmed, so spaces inside a quoted argument are kept.
                        optionval = st.nextToken();
                    } catch(Exception e) {
                        return(new StringBuffer(
                        ">ERROR<Community Name is missing or incorrect.\n").append(this.short_syntax_format()).toString());
                    }
                        if (optionval.startsWith("-")){
                            return(new StringBuffer(
                               ">ERROR<Community Name is missing or incorrect.\n")
                        .append(this.short_syntax_format()).toString());
                        }
			// a backslash before a quote joins the next token with a literal quote
			int indx = -1;
			String tmpvariable = "";
 			// Example: the tokens a\, b\ and c join into a'b'c. Each pass keeps the text before
 			// the last backslash, adds a quote, and reads the next token. The backslash and
 			// anything after it in that token are dropped.
 			while( (indx = optionval.lastIndexOf(c)) >= 0)
			{
				tmpvariable = tmpvariable.concat(optionval.substring(0, indx)).concat("\'");
				try 
				{
			        	optionval = st.nextToken();
					indx = -1;
			    	} catch(Exception e) {
					return(new StringBuffer(
                        		">ERROR<In processing community string token:")
					.append(tmpvariable).append("\n")
					.append(this.short_syntax_format()).toString());
			    	}
			}
			// Without any backslash the token is stored exactly as read.
			if (tmpvariable.equals(""))
			{
				community_value = optionval;
			}
			else
			{
				community_value = tmpvariable.concat(optionval);
			}
		
                        // This check looks at the last piece read. So after a backslash join, a
                        // following piece that starts with - is refused, just like a plain value
                        // that starts with -.
                        if (optionval.startsWith("-")){
                            return(new StringBuffer(
                               ">ERROR<Community Name is missing or incorrect.\n")
                        .append(this.short_syntax_format()).toString());
                        }
                        community_value = community_value;
		} else if( (option.equalsIgnoreCase("-t")) ){
                    if (st.hasMoreTokens()) {
                        optionval = st.nextToken().trim();
                        if (optionval.startsWith("-")){
                             return(new StringBuffer(
                                                   ">ERROR<Timeout value is incorrect or missing.\n")
                             .append(this.short_syntax_format()).toString());
                             
                        } else {
                            try 
                            {
                                // The timeout is parsed as an int, so a value too large for int
                                // fails parseInt and is reported as invalid.
                                timeout_value = Integer.parseInt(optionval);
                            } catch(NumberFormatException e) {
                                return(new StringBuffer(
                                   ">ERROR<Timeout value ").append(optionval)
                            .append(" is invalid.\n").append(this.short_syntax_format()).toString());
                            }
                        }
                        
                        // Only zero is refused; any other parsed integer, negative ones included,
                        // is stored and passed to the remote call.
                        if (timeout_value == 0) {
                            return(new StringBuffer(
                               "><Timeout value ").append(optionval)
                        .append(" is invalid.\n").append(this.short_syntax_format()).toString());
                        }
                        else continue;
                    } else {
                        return(new StringBuffer(
                                  ">ERROR<Timeout value is incorrect or missing.\n")
                        .append(this.short_syntax_format()).toString());
                    }
                } else if( (option.equalsIgnoreCase("-p")) ){
                    if (st.hasMoreTokens()) {
                        optionval = st.nextToken().trim();
                        if (optionval.startsWith("-")){
                            return(new StringBuffer(
                               ">ERROR<Port value is incorrect or missing.\n")
                        .append(this.short_syntax_format()).toString());
                        } else {
                            try 
                            {
                                // The port is parsed as an int; only zero is refused below. A trap
                                // command that follows can copy this value into the trap port.
                                port_value = Integer.parseInt(optionval);
                            } catch(NumberFormatException e) {
                                return(new StringBuffer(
                                   ">ERROR<Port value ").append(optionval)
                        .append(" is invalid.\n").append(this.short_syntax_format()).toString());
                            }
                        }
                        if (port_value == 0) {
                            return(new StringBuffer(
                               ">ERROR<Port value ").append(optionval)
                        .append(" is invalid.\n").append(this.short_syntax_format()).toString());
                        }
                        else continue;
                    } else {
                        return(new StringBuffer(
                            ">ERROR<Port value is incorrect or missing.\n")
                        .append(this.short_syntax_format()).toString());
                    }
                } else if( (option.equalsIgnoreCase("-r")) ){
                    if (st.hasMoreTokens()) {
                        optionval = st.nextToken().trim();
                        if (optionval.startsWith("-")){
                            return(new StringBuffer(
                               ">ERROR<Retries value is incorrect or missing.\n")
                        .append(this.short_syntax_format()).toString());
                        } else
                        {
                        try 
                        {
                            // Any parsed integer is kept as the retry count; no range check
                            // follows.
                            retries_value = Integer.parseInt(optionval);
                        } catch(NumberFormatException e) {
                            return(new StringBuffer(
                               ">ERROR<Retries value ").append(optionval)
                        .append(" is invalid.\n").append(this.short_syntax_format()).toString());
                        }
                        continue;
                        }
                    } else {
                        return(new StringBuffer(
                          ">ERROR<Retries value is incorrect or missing.\n")
                        .append(this.short_syntax_format()).toString());
                    }
                } else if( (option.equalsIgnoreCase("-n")) ){
                    if (st.hasMoreTokens()) {
                        optionval = st.nextToken().trim();
                        if (optionval.startsWith("-")){
                            return(new StringBuffer(
                               ">ERROR<Non-repeaters value is incorrect or missing.\n")
                        .append(this.short_syntax_format()).toString());
                        } else {
                            try 
                            {
                                    // Parsed without a range check. The value reaches the server
                                    // only for GETBULK and BULKWALK.
                                    non_rep_value = Integer.parseInt(optionval);
                            } catch(NumberFormatException e) {
                                    return(new StringBuffer(
                                    ">ERROR<Non-Repeater value ").append(optionval)
                        .append(" must be a number.\n").toString());
                            }
                        continue;
                        }
                    } else {
                        return(new StringBuffer(
                          ">ERROR<Non-repeaters value is incorrect or missing.\n")
                        .append(this.short_syntax_format()).toString());
                    }
                } else if( (option.equalsIgnoreCase("-m")) ){
                    if (st.hasMoreTokens()) {
                        optionval = st.nextToken().trim();
                        if (optionval.startsWith("-")){
                            return(new StringBuffer(
                               ">ERROR<Max-Repetitions value is incorrect or missing.\n")
                        .append(this.short_syntax_format()).toString());
                        } else {
                            try 
                            {
                                    // Same handling as -n: any integer is accepted and used only
                                    // by the two bulk functions.
                                    max_rep_value = Integer.parseInt(optionval);
                            } catch(NumberFormatException e) {
                                    return(new StringBuffer(
                                    ">ERROR<Max-Repetitions value ").append(optionval)
                        .append(" must be a number.\n").append(this.short_syntax_format()).toString());
                            }
                        continue;
                        }
                    } else {
                        return(new StringBuffer(
                        ">ERROR<Max-Repetitions value is incorrect or missing.\n")
                        .append(this.short_syntax_format()).toString());
                    }
                } else if( (option.equalsIgnoreCase("-u")) ){
                    if (st.hasMoreTokens()) {
                        optionval = st.nextToken().trim();
                        if (optionval.startsWith("-")){
                            return(new StringBuffer(
                               ">ERROR<Userid is missing or incorrect.")
                        .append(this.short_syntax_format()).toString());
                        }
                        userid_value = optionval;
                    } else {
                        return(new StringBuffer(
                           ">ERROR<Userid is missing or incorrect.")
                        .append(this.short_syntax_format()).toString());
                    }
                } else if( (option.equalsIgnoreCase("-gtr")) ){
                    if (st.hasMoreTokens()) {
                        optionval = st.nextToken().trim();
                        if (optionval.startsWith("-")){
                            return(new StringBuffer(
                               ">ERROR<Generic Trap value is incorrect or missing.\n")
                        .append(this.short_syntax_format()).toString());
                        }
                        try 
                        {
                                // Generic trap numbers are limited to 0 through 6 by the check
                                // below, matching the help text.
                                generictrap_value = Integer.parseInt(optionval);
                        } catch(NumberFormatException e) {
                                return(new StringBuffer(
                                ">ERROR<Generic Trap value ").append(optionval)
                        .append(" is invalid.\n").append(this.short_syntax_format()).toString());
                        }
                    if (generictrap_value > 6 || generictrap_value < 0) {
                            return(new StringBuffer(
                                ">ERROR<Generic Trap value is incorrect. Valid values are 0 to 6.\n")
                        .append(this.short_syntax_format()).toString());
                        }
                    } else {
                        return(new StringBuffer(
                           ">ERROR<Generic Trap value is incorrect or missing.\n")
                        .append(this.short_syntax_format()).toString());
                        }
                } else if( (option.equalsIgnoreCase("-str")) ){
                    if (st.hasMoreTokens()) {
                        optionval = st.nextToken().trim();
                        if (optionval.startsWith("-")){
                            return(new StringBuffer(
                               ">ERROR<Specific Trap value is incorrect or missing.\n")
                        .append(this.short_syntax_format()).toString());
                        }
                        try
                        {
                                // Unlike -gtr, the specific trap number gets no range check; any
                                // int is passed to the trap sender.
                                specifictrap_value = Integer.parseInt(optionval);
                        } catch(NumberFormatException e) {
                                return(new StringBuffer(
                                ">ERROR<Specific Trap value ").append(optionval)
                        .append(" is invalid.\n").append(this.short_syntax_format()).toString());
                        }
                        continue;
                    } else {
                    	return(new StringBuffer(
                        	">ERROR<Specific Trap value is incorrect or missing.\n")
                        	.append(this.short_syntax_format()).toString());
			}
                } else if( (option.equalsIgnoreCase("-e")) ){
                    if (st.hasMoreTokens()) {
                        optionval = st.nextToken().trim();
                        if (optionval.startsWith("-")){
                            return(new StringBuffer(
                               ">ERROR<Enterprise OID is missing or incorrect.\n")
                        .append(this.short_syntax_format()).toString());
                        }
                        // Replaces the default enterprise OID in the field, and is used only by
                        // the trap function.
                        enterprise_value = optionval;
                    } else {
                    	return(new StringBuffer(
                        	">ERROR<Enterprise OID is missing or incorrect.\n")
                        	.append(this.short_syntax_format()).toString());
			 }
                } else if( (option.equalsIgnoreCase("-a")) || (option.equalsIgnoreCase("-ah")) ){
		    if ((option.equalsIgnoreCase("-a"))) optiona = true;
                    if (st.hasMoreTokens()) {
                        optionval = st.nextToken().trim();
                        if (optionval.startsWith("-")){
                            return(new StringBuffer(
                               ">ERROR<Agent ID is missing or incorrect.\n")
                        .append(this.short_syntax_format()).toString());
                        }
                        // Kept as text and resolved in runCommand, where only the trap branch uses
                        // it as the agent address.
                        agentid_value = optionval;
                    } else {
                    	return(new StringBuffer(
                               ">ERROR<Agent ID is missing or incorrect.\n")
                        .append(this.short_syntax_format()).toString());
			}
                } else if( (option.equalsIgnoreCase("-up")) ){
                    if (st.hasMoreTokens()) {
                        optionval = st.nextToken().trim();
                        if (optionval.startsWith("-")){
                            return(new StringBuffer(
                               ">ERROR<SysUpTime value is incorrect or missing.\n")
                        .append(this.short_syntax_format()).toString());
                        }
                        try
                        {
                           // Parsed as int, so an uptime above Integer.MAX_VALUE fails parseInt
                           // and is reported as invalid.
                           sysuptime_value = Integer.parseInt(optionval);
                        } catch(NumberFormatException e) {
                           return(new StringBuffer(
                              ">ERROR<SysUpTime value ").append(optionval)
                        .append(" is invalid.\n").append(this.short_syntax_format()).toString());
                        }
                continue;
                    } else {
                    	return(new StringBuffer(
                    	   ">ERROR<SysUpTime value is incorrect or missing.\n")
                    	   .append(this.short_syntax_format()).toString());
			}
        	} else if( (option.equalsIgnoreCase("get")) || (option.equalsIgnoreCase("getnext")) ||
                    (option.equalsIgnoreCase("getbulk")) || (option.equalsIgnoreCase("bulkwalk")) ||
                    (option.equalsIgnoreCase("walk")) ){
                // Each name maps to an upper-case literal, which runCommand compares by identity.
                if(option.equalsIgnoreCase("get")) {
                        function = "GET";
                } else if(option.equalsIgnoreCase("getnext")) {
                        function = "GETNEXT";
                } else if(option.equalsIgnoreCase("getbulk")) {
                        function = "GETBULK";
                } else if(option.equalsIgnoreCase("bulkwalk")) {
                        function = "BULKWALK";
                } else if(option.equalsIgnoreCase("walk")) {
                        function = "WALK";
                }
                if (st.hasMoreTokens())
                {
                    // Everything after the function name is a variable. The first is required and
                    // the rest are optional, and each is trimmed and added to varBindList in
                    // order, so get A B gives the list A, B.
                    option_variable_value = st.nextToken();

                    option_variable_value = option_variable_value.trim();
                    varBindList.addElement(option_variable_value);
		    // Builds a delimited copy of the variables. With delimiter ; and variables A and B,
		    // option_variable_value becomes A;B; with a delimiter after each one.
		    option_variable_value = option_variable_value + tag_function;
                    while(st.hasMoreTokens()) {
                        String next_variable = st.nextToken().trim();
                        option_variable_value = option_variable_value + next_variable + tag_function;
                        varBindList.addElement(next_variable);
                    }
                    // Marks that the function consumed all remaining tokens, which ends the outer
                    // loop so no token can be mistaken for an option.
                    variable_starting = true;
		    continue;
                }
                else
                {
                    return(new StringBuffer(
                        ">ERROR<Variable(s) is missing. A variable(s) is required.\n")
                        .append(this.short_syntax_format()).toString());
                }
            }
            else if ( (option.equalsIgnoreCase("set")) || (option.equalsIgnoreCase("rping")) || (option.equalsIgnoreCase("trap")))
           {
                // The trap, set and rping names are matched case-insensitively. rping is stored in
                // lower case and the other two in upper case, matching the literals that
                // runCommand compares against.
                if (option.equalsIgnoreCase("set")) function = "SET";
		else if (option.equalsIgnoreCase("rping")) function = "rping";
                 else if (option.equalsIgnoreCase("trap"))
                 {
                     function="TRAP";
                     // A trap uses the -p value as its port only when -p was given before the
                     // function and differs from 161. So -p 1162 trap sends to 1162, while -p 161
                     // trap keeps the trap port at 162.
                     if (port_value != 161) port_trap_value = port_value;
                 }
		// The first token is the variable, and every later token is added to varBindList as its
		// own element, with no grouping into type and value. For example, set A int 5 gives the
		// list A, int, 5.
		while(st.hasMoreTokens() && variable_starting == false)
                {
			String option_variable = st.nextToken().trim();
			varBindList.addElement(option_variable);
			// A variable with nothing after it is refused, so set A alone fails. For trap and
			// rping with no tokens at all, this loop does not run.
			if (!st.hasMoreTokens())
			{
				return(new StringBuffer(
				     ">ERROR<Second varbind is missing. A type|value is required.\n")
				     .append(this.short_syntax_format()).toString());
			}

			while (st.hasMoreTokens())
			{
				// Later tokens are not trimmed, unlike the variable itself. A token containing a
				// backslash is rejoined with the next through a quote, as in the -c handling, so
				// the tokens x\ and y become one element x'y.
				String aa_variable = st.nextToken();
				int indx = -1;
				String tmpvariable = "";
				while( (indx = aa_variable.lastIndexOf(c)) >= 0)
				{
					tmpvariable = tmpvariable.concat(aa_variable.substring(0, indx)).concat("\'");
					try 
					{
				        	aa_variable = st.nextToken();
						indx = -1;
				    	} catch(Exception e) {
						return(new StringBuffer(
                        			">ERROR<In processing community string token:")
						.append(tmpvariable).append("\n")
						.append(this.short_syntax_format()).toString());
				    	}
				}
				if (tmpvariable.equals(""))
				{
					aa_variable = aa_variable;
				}
				else
				{
					aa_variable = tmpvariable.concat(aa_variable);
				}
				varBindList.addElement(aa_variable);
			}
                    	variable_starting = true;
		}
		// trap and rping may have no variables at all and still succeed. set with nothing after it
		// falls through to the error below.
		if (variable_starting || (function.equalsIgnoreCase("trap")) || (function.equalsIgnoreCase("rping")))
		{
			continue;
		}
                return(new StringBuffer(
	                   ">ERROR<Variable(s) is missing. A variable(s) is required.\n")
	                   .append(this.short_syntax_format()).toString());
                    
            }
            else 
            {
                    // Any token before the function that is neither a known option nor a function
                    // name ends parsing here. This includes a stray extra value, such as a second
                    // word after -h name.
                    return(new StringBuffer(
                        ">ERROR<Unknown Argument : ").append(option).append("\n")
                        .append(this.short_syntax_format()).toString());
        
            }

        }
        // Reached when the tokens run out or a function took the rest. Null tells main to go on to
        // runCommand, even when no function was given.
        return null;
    }
}
