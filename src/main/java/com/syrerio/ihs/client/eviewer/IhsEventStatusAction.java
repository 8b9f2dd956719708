package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**

<pre>
Change the status of TEC events.
</pre>

 */
public class IhsEventStatusAction extends IhsAAction 
{
 private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";
 private static final String CLASS_NAME 		  = "IhsEventStatusAction";

 private static final String RASconstructor1 = "IhsEventStatusAction:IhsEventStatusAction()";
 private static final String RASconstructor2 = "IhsEventStatusAction:IhsEventStatusAction(id,ack)";
 private static final String RASprocessAction = "IhsEventStatusAction:processAction";
 private static final String RAStecAction = "IhsEventStatusAction:tecAction";

 /**
  * Stays "*?*" only when the no-argument constructor is used and readObject is never called.
  */
 private String id_ = "*?*";
 private boolean isAck_ = true;
/**
<HR size=2 noshade>
<PRE>
Constructor
</PRE><p>
 */
 public IhsEventStatusAction() 
 {
  super("TEC event status change");
  if (IhsRAS.traceOn(16, 16)) 
  {
   IhsRAS.methodEntryExit(RASconstructor1, this.toString());
  }
 }
/**
<HR size=2 noshade>
<PRE>
Constructor
</PRE><p>
 */
 public IhsEventStatusAction(String p_id, boolean p_isAck)
 {
  // Runs the no-argument constructor first so the action label is set before id and flag are
  // stored.
  this();
  id_ = p_id;
  isAck_ = p_isAck;
  if (IhsRAS.traceOn(16, 16)) 
  {
   IhsRAS.methodEntryExit(RASconstructor2, this.toString());
  }
 }
/**
<HR size=2 noshade>
<PRE>
Change the event status and send the outcome back to the requester.
</PRE><p>
 */
 public final void processAction(IhsARequest p_aReq, String p_localKeyID
            												, IhsPartnerProxy p_partnerProxy)
 {
  boolean tracing = IhsRAS.traceOn(16, 2);
  long entryTime = 0;
  if (tracing) entryTime = IhsRAS.methodEntry(RASprocessAction
	 					     , this.toString()
              					     , p_aReq.toString());

  IhsActionResponse response = new IhsActionResponse(true);
  IhsExecActionResp actResp = new IhsExecActionResp(response);

  // attach the outcome of the TEC command (null when it succeeded)
  response.setException(tecAction(), true);

  // send the response back
  try 
  {
   p_partnerProxy.sendResponse(actResp, p_aReq);
  } catch (IhsErrorSendingToPartnerEx e) 
  {
   IhsRAS.error(RASprocessAction
              	, "Couldn't send to partner. Exc=" + e.toString());
  }

  if (tracing) IhsRAS.methodExit(RASprocessAction, entryTime
		, response.toString());
 }
/**
<HR size=2 noshade><PRE>
Fill from stream
</PRE>
*/
 public final void readObject(IhsObjInputStream iis)
	throws IhsCouldNotDeserializeEx, java.io.IOException {
  // Must read in the same order writeObject writes: superclass fields, then id, then the ack flag.
  super.readObject(iis);
  id_ = iis.readString();
  isAck_ = iis.readBoolean();
 }
/**
<HR size=2 noshade>
<PRE>
Do the TEC action
</PRE><p>
 */
 private IhsServerEx tecAction() 
 {
  boolean tracing = IhsRAS.traceOn(16, 4);
  long entryTime = 0;
  if (tracing) entryTime = IhsRAS.methodEntry(RAStecAction
									, id_);

  DataInputStream errStream = null;
  String errLine = "";
  String err = errLine;
  BufferedReader buff = null;
  // Quoted because rsh joins its arguments into one command line that a remote shell parses.
  String quotedId = quoteForRemoteShell(id_);
  // True sends ACK, false sends CLOSE.
  String statusArg = isAck_ ? "ACK" : "CLOSE";
  // Used only for tracing. The command actually run is cmds, whose elements are passed without a
  // local shell.
  String host = IhsProgrammerControls.eventServerHost();
  String user = IhsProgrammerControls.eventServerUser();
  String acctCommand = "rsh " + host + " -l " + user + " /u/tecuser/ChangeTECEvent.sh "
		+ quotedId
		+ " " + statusArg;
  String cmds[] = { "rsh", host, "-l", user
		, "/u/tecuser/ChangeTECEvent.sh", quotedId, statusArg };
  IhsServerEx ex = null;

  try 
  {
   boolean tracing1 = IhsRAS.traceOn(16, 32);
   long entryTime1 = 0;
   if (tracing1) entryTime1 = IhsRAS.methodEntry(RAStecAction + " Phase 1",
								  "Execing: " + acctCommand);

   // run the command; its standard output is discarded so it never stalls on a full pipe
   Process p = new ProcessBuilder(cmds).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
   errStream = new DataInputStream(p.getErrorStream());
   buff = new BufferedReader(new InputStreamReader(errStream));

   // collect whatever the command writes to its error stream
   while ((errLine = buff.readLine()) != null) 
   {
    if (IhsRAS.traceOn(16, 32)) IhsRAS.trace(RAStecAction, "@@@@ " + errLine);
    // Each error line is kept with a trailing newline, so any output at all makes err non-empty.
    err += errLine + "\n";
   }

   // Waits only after the error stream reaches end of file.
   p.waitFor();
   p.getOutputStream().close();

   if (tracing1) IhsRAS.methodExit(RAStecAction + " Phase 1"
							   , entryTime1
							   , "Exec completed.  RC=" + p.exitValue()
							   , "err='" + err + "'");

   // If we got anything in the error stream, it's an error
  if (err.equals("") == false) 
  {
    // Error output alone marks failure, with code 8. The exit code is traced but never decides the
    // result.
    ex = new IhsServerEx(8, err, RAStecAction) ;
  }
 } catch (Exception e) 
  {
   // Any failure to start, read or wait also becomes code 8, with the exception text as the
   // message.
   ex = new IhsServerEx(8, e.toString(), RAStecAction) ;
  } finally 
    {
     try 
     {
      // Closing is attempted in every case. A failure to close is logged and does not change the
      // result.
      if (errStream != null) errStream.close();
     } catch (java.io.IOException e) 
       {
        IhsRAS.error("Phase 1", "Exception=" + e);
       }
    }
  if (ex != null) IhsRAS.error(RAStecAction, ex.toString());
  if (tracing) IhsRAS.methodExit(RAStecAction, entryTime, ex == (IhsServerEx)null ? "OK" : ex.toString());
  // Null means the command wrote nothing to its error stream and threw nothing.
  return ex;
 }

 // Wrap a value in single quotes so the remote shell passes it as one literal argument
 private static String quoteForRemoteShell(String p_value)
 {
  // Null is treated as empty, which yields the argument ''.
  String value = (p_value == null) ? "" : p_value;
  StringBuffer sb = new StringBuffer("'");
  for (int i = 0; i < value.length(); i++)
  {
   char c = value.charAt(i);
   // An embedded quote closes the quoted run, adds an escaped quote, and reopens it. For example,
   // ab'c becomes 'ab'\''c'.
   if (c == '\'') sb.append("'\\''");
   else sb.append(c);
  }
  return sb.append('\'').toString();
 }
/**
<HR size=2 noshade><PRE>
For debug
</PRE>
*/
 public final String toString() {
  return new StringBuffer("IhsEventStatusAction[")
         .append("id=").append(id_)
         .append(", ack?=").append(IhsRAS.toString(isAck_))
         .append(']')
         .toString();
 }
/**
<HR size=2 noshade><PRE>
Write object to stream
</PRE>
*/
 public final void writeObject(IhsObjOutputStream oos)
	throws IhsCouldNotSerializeEx, java.io.IOException {
  // Field order must match readObject.
  super.writeObject(oos);
  oos.writeString(id_);
  oos.writeBoolean(isAck_);
 }
}
