/*
 * Runs a background query for collection definitions and hands the result to an IhsRCMGui. run
 * calls send, which either reads the definitions from a local default file or runs the IHSXTRCM
 * command exit twice: first for Network_View_Collection_Class, then, if that worked, for
 * Aggregate_Collection_Class. The response text is parsed by IhsRCMRODMParser into objects, and
 * each is turned into an IhsRCMCollection and added to the shared collections_ vector. send sets
 * command_ and creates collections_ before any response is processed, and processCmdResponses
 * depends on both. The return code and the vector go back through messageFromRefresher: 1 success,
 * 2 send failure or exception, 3 non-zero query return code, 4 timeout.
 */
package com.syrerio.ihs.client.rcm;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.tinterface.IhsNetconvStatus;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

public class IhsRCMRefreshThread extends Thread {

  private static final String COPYRIGHT = "" + "Licensed Materials-Property Example Corp" + "\n" + "5697-GEM" + "\n" + "(c)Example Corp 1997,2001"
      + "\n" + "All rights reserved";

  private static final String CLASS_NAME = "IhsRCMRefreshThread";
  private static final String RASconstructor = CLASS_NAME + ":" + "IhsRCMRefreshThread";
  private static final String RASrun = CLASS_NAME + ":" + "run";
  private static final String RASsend = CLASS_NAME + ":" + "send";
  private static final String RASprocessCmdResponses = CLASS_NAME + ":" + "processCmdResponses()";
  private static final String RASprocessTrickyResponses = CLASS_NAME + ":" + "processTrickyResponses()";

  /**
   * May be null; every call back to the GUI checks it first.
   */
  private IhsRCMGui parent_ = null;
  private IhsClient client_ = IhsClient.getEUClient();
  private IhsNetconvStatus netconvStatus_ = IhsNetconvStatus.getNetconvStatus();
  /**
   * Stays null until send creates a fresh vector, so a refresh never carries over collections from
   * an earlier run.
   */
  private Vector collections_ = null; // of IhsRCMCollections
  /**
   * Holds the command last sent; processCmdResponses uses its length to strip the echoed command
   * from the first response line.
   */
  private String command_;

  // Tricky characters in ASCII; the EBCDIC form is taken from a
  // TRICKY_CHARS response line.
  private String ASCII_TRICKY_CHARS = new String("^.*$\\?~()[]:");
  /**
   * Filled only by processTrickyResponses, from the text after the TRICKY_CHARS tag.
   */
  private String EBCDIC_TRICKY_CHARS;

  public IhsRCMRefreshThread(IhsRCMGui parent) {
    boolean traceOn = IhsRAS.traceOn(32768, 16);
    long highlight = 0L;
    if (traceOn) {
      highlight = IhsRAS.methodEntry(RASconstructor);
    }

    this.parent_ = parent;

    if (traceOn) {
      IhsRAS.methodExit(RASconstructor, highlight);
    }
  }

  /**
   * Joins all response lines into one string and parses it only if the query return code is zero.
   * Returns 1 on success or 3 otherwise; either way, collections found are appended to
   * collections_.
   */
  private final int processCmdResponses(IhsBaseInfo baseInfo) {
    boolean traceOn = IhsRAS.traceOn(32768, 2);
    long highlight = 0L;
    if (traceOn) {
      highlight = IhsRAS.methodEntry(RASprocessCmdResponses);
    }

    // get the number of cmd response lines
    baseInfo.getNumeric("numbOfCmdResponses");
    int rc = 1;
    IhsRCMCollection collection = null;
    IhsRCMRODMObject newObject = null;

    String commandResponse = "";

    BufferedReader commandResponseBR = IhsCmdParametersUtil.createCommandResponseReader(baseInfo);

    // read all cmd response lines
    int commandLine = 1;
    String s;
    try {
      while ((s = commandResponseBR.readLine()) != null) {
        if (commandLine == 1) { // check return code in first response line
          // A first line no longer than the command is kept whole and is still checked for a
          // return code.
          if (s.length() > command_.length()) {
            s = s.substring(command_.length());
          }

          StringTokenizer st = new StringTokenizer(s, ",");
          if (st.hasMoreTokens()) {
            // The first comma token, minus its first character, is the return code. For a
            // remaining line " 0,ABC", the token " 0" gives "0" and s becomes "ABC" after skipping
            // rcStr plus two characters.
            String rcStr = st.nextToken().substring(1);
            if (IhsRAS.traceOn(32768, 32)) {
              IhsRAS.trace(RASprocessCmdResponses, "Query return code is: " + rcStr);
            }
            if (!rcStr.equals("0")) {
              rc = 3;
            }
            if (s.length() > rcStr.length() + 2) {
              s = s.substring(rcStr.length() + 2);
            } else {
              // A first line that holds only the return code adds nothing to the response text.
              s = null;
            }
          }
        }

        if (s != null) {
          if (IhsRAS.traceOn(32768, 32)) {
            IhsRAS.trace(RASprocessCmdResponses, "Retrieved query of size: " + s.length() + " bytes, sequence number " + commandLine);
          }

          commandResponse += s;
        }
        commandLine++;
      }
    } catch (IOException ioExc) {
      // An I/O error ends the read, but the text gathered so far is still parsed below.
      System.out.println("I/O error occurred processing command responses: " + ioExc);
    }

    s = null;

    // Nothing is parsed after a non-zero return code, so rc 3 comes with no new collections.
    if ((commandResponse != null) && (rc == 1) && (commandResponse.length() > 0)) {
      Vector objects = IhsRCMRODMParser.parse(commandResponse);
      newObject = null;
      collection = null;

      for (int i = 0; i < objects.size(); i++) {
        newObject = (IhsRCMRODMObject)(objects.elementAt(i));

        collection = IhsRCMRODMParser.convertToCollection(newObject);
        if (collection != null) {
          // Parser results that give no collection are dropped, so collections_ can be shorter
          // than objects.
          collections_.addElement(collection);
        }
      }
    }

    if (traceOn) {
      IhsRAS.methodExit(RASprocessCmdResponses, highlight);
    }
    return rc;
  }

  /**
   * Scans every response line for the TRICKY_CHARS tag. The text after the 12-character tag and
   * one more character becomes EBCDIC_TRICKY_CHARS; for "TRICKY_CHARS=xyz" that is "xyz". A later
   * matching line overwrites an earlier one.
   */
  private final int processTrickyResponses(IhsBaseInfo baseInfo) {
    boolean traceOn = IhsRAS.traceOn(32768, 2);
    long highlight = 0L;
    if (traceOn) {
      highlight = IhsRAS.methodEntry(RASprocessTrickyResponses);
    }

    int rc = 1;
    IhsRCMCollection collection = null;
    IhsRCMRODMObject newObject = null;

    String commandResponse = null;

    BufferedReader commandResponseBR = IhsCmdParametersUtil.createCommandResponseReader(baseInfo);

    // read all cmd response lines
    String s;
    try {
      while ((s = commandResponseBR.readLine()) != null) {
        if (IhsRAS.traceOn(32768, 32)) {
          IhsRAS.trace(RASprocessTrickyResponses, "ResponseLine: " + s);
        }

        // The length check skips a line that is exactly the 12-character tag, which would leave no
        // value.
        if ((s.length() > 12) && (s.substring(0, 12).equals("TRICKY_CHARS"))) {
          EBCDIC_TRICKY_CHARS = new String(s.substring(13));
        }
      }
    } catch (IOException ioExc) {
      System.out.println("I/O error occurred processing command responses: " + ioExc);
    }

    s = null;

    if ((commandResponse != null) && (rc == 1) && (commandResponse.length() > 0)) {
      Vector objects = IhsRCMRODMParser.parse(commandResponse);
      newObject = null;
      collection = null;

      for (int i = 0; i < objects.size(); i++) {
        newObject = (IhsRCMRODMObject)(objects.elementAt(i));

        collection = IhsRCMRODMParser.convertToCollection(newObject);
        if (collection != null) {
          collections_.addElement(collection);
        }
      }
    }

    if (traceOn) {
      IhsRAS.methodExit(RASprocessTrickyResponses, highlight);
    }
    return rc;
  }

  /**
   * Always reports to the parent, even after a failure, passing whatever collections_ holds at
   * that point.
   */
  public final void run() {
    boolean traceOn = IhsRAS.traceOn(32768, 2);
    long highlight = 0L;
    if (traceOn) {
      highlight = IhsRAS.methodEntry(RASrun);
    }

    int rc = 1;
    try {
      rc = send();
    } catch (IhsASerializableException e) {
      // A serializable exception from the exit call is reported as a send failure.
      rc = 2;
    }

    if (parent_ != null) {
      parent_.messageFromRefresher(rc, collections_);
    }

    if (traceOn) {
      IhsRAS.methodExit(RASrun, highlight);
    }
  }

  /**
   * Queries RODM through the RCM exit for the collections, or reads them from
   * the local default file when the request is handled locally.
   * <p>
   *
   * @return The return code of the query.
   */
  public final int send() throws IhsASerializableException {
    boolean traceOn = IhsRAS.traceOn(32768, 2);
    long highlight = 0L;
    if (traceOn) {
      highlight = IhsRAS.methodEntry(RASsend);
    }

    int rc = 1;
    int sendRc;
    int timedOut;

    IhsCmdInfo baseinfo = new IhsCmdInfo();
    // These settings are shared by both exit calls; only the command entry changes between them.
    baseinfo.set("operatorId", new IhsStringValue(client_.getUserName()));
    baseinfo.set("nv390Hostname", new IhsStringValue(netconvStatus_.getHostname()));
    baseinfo.set("correlationId", new IhsNumericValue(0));
    baseinfo.set("syncRspToConsoleCmd", new IhsNumericValue(1));
    baseinfo.set("waitForCmdRsp", new IhsNumericValue(0));
    baseinfo.set("exitName", new IhsStringValue("IHSXTRCM")); // name of exit to
                                                              // exec
    IhsCmdParameters ihscmdParms = new IhsCmdParameters(baseinfo, null);

    command_ = new String("RODM,QUERY,29:Network_View_Collection_Class,0:,0:");
    // Created before either branch, so the parent never receives null after send has run.
    collections_ = new Vector();

    // In local mode no exit is called, and rc stays 1 whether or not the file could be read.
    if (IhsClient.getEUClient().handleLocally()) {

      /*
       * Read the collections from the local default file instead of querying
       * the host ...
       */
      if (IhsRAS.traceOn(32768, 32)) {
        IhsRAS.trace(RASsend, "Sending command: " + command_);
      }

      BufferedReader br = null;
      String fileName = null;
      String line = null;
      Vector responses = new Vector();
      FileReader fr = null;

      try {
        // Read from the action directory under the install path; each line of the file becomes one
        // element of responses.
        fileName = new String(IhsClient.getEUClient().getInstallPath() + File.separator + "action" + File.separator + "default.rcmCollectionsInRODM");
        fr = new FileReader(new File(fileName));
        br = new BufferedReader(fr);
        while ((line = br.readLine()) != null) {
          responses.addElement(line);
        }
      } catch (FileNotFoundException fnfe) {
        IhsRAS.error(RASsend, fnfe.toString());
      } catch (IOException ioe) {
        IhsRAS.error(RASsend, ioe.toString());
      } finally {
        // Closing the FileReader in finally releases the file even after a read error.
        if (fr != null) {
          try {
            fr.close();
          } catch (Exception e) {
            IhsRAS.error(RASsend, e.toString());
          }
        }
      }

      Vector objects;
      IhsRCMRODMObject newObject = null;
      IhsRCMCollection collection = null;

      // An empty or missing file only logs an error, so the parent gets rc 1 with no collections.
      if (responses.size() > 0) {
        // A null result from the parser is treated as nothing found.
        if ((objects = IhsRCMRODMParser.parse(responses)) != null) {
          for (int i = 0; i < objects.size(); i++) {
            newObject = (IhsRCMRODMObject)(objects.elementAt(i));
            collection = IhsRCMRODMParser.convertToCollection(newObject);
            if (collection != null) {
              collections_.addElement(collection);
            }
          }
        }
      } else {
        IhsRAS.error(RASsend, "Didn't find anything in the default.rcmCollectionsInRODM file.");
      }
    } else {

      // The command is set only here, after command_ has been assigned, so the exit runs the
      // network-view query.
      baseinfo.set("exitName", new IhsStringValue("IHSXTRCM")); // name of exit
                                                                // to exec
      baseinfo.set("command", new IhsStringValue(command_));
      ihscmdParms = new IhsCmdParameters(baseinfo, null);

      IhsCmdParameters retParms = IhsTopologyInterface.getTopologyInterface().executeCmdExit(ihscmdParms);
      // IhsiSendRC is checked before cmdTimedOut; a failed send skips response processing.
      sendRc = retParms.getCmdInfo().getNumeric("IhsiSendRC");
      timedOut = retParms.getCmdInfo().getNumeric("cmdTimedOut");

      // check the send return code
      if (sendRc != 0) {
        rc = 2;
        if (parent_ != null) {
          parent_.displayExitIhsiSendRC(retParms.getCmdInfo());
        }
      } else {

        // determine whether cmd was sent or not
        switch (timedOut) {
          // Responses are processed only in the -13 case; every other value goes to the default
          // branch.
          case -13:
            rc = processCmdResponses(retParms.getCmdInfo()); // parse
                                                             // responses

            if (rc == 1) {
              // still need to get Aggregates...
              command_ = new String("RODM,QUERY,26:Aggregate_Collection_Class,0:,0:");
              baseinfo.set("command", new IhsStringValue(command_));
              ihscmdParms = new IhsCmdParameters(baseinfo, null);

              retParms = IhsTopologyInterface.getTopologyInterface().executeCmdExit(ihscmdParms);
              timedOut = retParms.getCmdInfo().getNumeric("cmdTimedOut");

              sendRc = retParms.getCmdInfo().getNumeric("IhsiSendRC");
              if (sendRc != 0) {
                rc = 2;
                if (parent_ != null) {
                  parent_.displayExitIhsiSendRC(retParms.getCmdInfo());
                }
              } else {
                switch (timedOut) {
                  case -13:
                    rc = processCmdResponses(retParms.getCmdInfo());
                    break;
                  default:
                    // Here displayExitTimeout is called even when timedOut is zero, which the
                    // outer default branch does not do.
                    if (timedOut != 0) {
                      rc = 4;
                    }
                    if (parent_ != null) {
                      parent_.displayExitTimeout(retParms.getCmdInfo());
                    }
                    break;
                }
              }
            }
            break;
          default:
            // A timedOut of zero leaves rc at 1 with an empty collections_ and nothing shown.
            if (timedOut != 0) {
              rc = 4;
              if (parent_ != null) {
                parent_.displayExitTimeout(retParms.getCmdInfo());
              }
            }
            break;
        }

      }
    } // end else

    if (traceOn) {
      IhsRAS.methodExit(RASsend, highlight);
    }
    return rc;
  }

} // class IhsRCMRefreshThread
