package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.action.IhsAJavaApplInitialData;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.tecevent.IhsTECEventBlob;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsObjectValue;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Manages the event display action data.
 * e.g. the <code>TEC</code> or <code>WTDUMPER</code> data.
 */
public class IhsEventDisplayActionData extends IhsAJavaApplInitialData
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME = "IhsEventDisplayActionData";
  private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME;
  private static final String RASconstructor2 = CLASS_NAME + ":" + CLASS_NAME + "(byte[])";
  private static final String RASconstructor3 = CLASS_NAME + ":" + CLASS_NAME + "(resInfoList)";
  private static final String RASgetFromFile = CLASS_NAME + ":getFromFile";
  private static final String RASgetFromTEC = CLASS_NAME + ":getFromTEC";
  private static final String RASaddBlob = CLASS_NAME + ":addBlob";

  private Vector resInfoList_ = new Vector();

 // Our keys:
  public static final String KEY_TEC_EVENTS = "tecEvents";

  /**
   * Constructor with no arguments.
   */
  public IhsEventDisplayActionData()
  {
    if (IhsRAS.traceOn(16, 0x10))
    {
      IhsRAS.methodEntryExit(RASconstructor1, this.toString());
    }
  }
 
  /*
   * constructor using the resInfo list for multiple targets
   */
  public IhsEventDisplayActionData(Vector resInfoList, IhsResInfo settings)
  {
    long lTimeRAS = 0; // used for timing
    boolean fTrace = IhsRAS.traceOn(16, 0x10);
    if (fTrace)
    {
      lTimeRAS = IhsRAS.methodEntry(RASconstructor3, this.toString());
    }

    IhsAssert.notNull(resInfoList, "resInfoList object must be specified!");
    this.resInfoList_ = resInfoList;

    for (Enumeration iter = getResInfoList().elements(); iter.hasMoreElements();)
    {
      IhsResInfo resInfo = (IhsResInfo) iter.nextElement();

      IhsTECEventBlob blob;
      // The source is chosen per resource, each time, from the programmer control flag.
      if (IhsProgrammerControls.getEventsFromTEC())
      {
        blob = getFromTEC(resInfo);
      }
      else
      {
        blob = getFromFile(resInfo);
      }
      // Sets the blob into the caller's resource info in place; the list passed in is the list
      // returned by getResInfoList.
      addBlob(blob, resInfo);
    }

    if (fTrace)
      IhsRAS.methodExit(RASconstructor3, lTimeRAS, this.toString());
  }

  /**
   * Alternative constructor that populates fields from a byte array, in one
   * fell swoop. 
   * @param events -- array of bytes, e.g. from a <code>dmp</code> file or <code>TEC</code>
   * @param origin -- text as a description of where they came from, for debug
   */
  public IhsEventDisplayActionData(byte[] events, String origin)
  {
    long lTimeRAS = 0; // used for timing
    boolean fTrace = IhsRAS.traceOn(16, 0x10);
    if (fTrace)
    {
      lTimeRAS = IhsRAS.methodEntry(RASconstructor2, Integer.toString(events.length), origin);
    }
    IhsTECEventBlob blob = new IhsTECEventBlob(events, origin);
    IhsResInfo resInfo = new IhsResInfo();
    addBlob(blob, resInfo);

    // This constructor always yields a one-entry list with a fresh, otherwise empty resource info.
    getResInfoList().addElement(resInfo);
    
    if (fTrace)
      IhsRAS.methodExit(RASconstructor2, lTimeRAS, this.toString());
  }
      
 /**
   * Add a blob to the object; set it in the resource info.
   */
  private IhsResInfo addBlob(IhsTECEventBlob blob, IhsResInfo resInfo)
  {
    long lTimeRAS = 0; // used for timing
    boolean fTrace = IhsRAS.traceOn(16, 4);
    if (fTrace)
    {
      lTimeRAS = IhsRAS.methodEntry(RASaddBlob, IhsRAS.toString(blob), IhsRAS.toString(resInfo));
    }

    // Replaces any blob already stored under this key.
    resInfo.set(KEY_TEC_EVENTS, new IhsObjectValue(blob));

    if (fTrace)
    {
      IhsRAS.methodExit(RASaddBlob, lTimeRAS, IhsRAS.toString(resInfo));
    }
    return resInfo;
  }
  /**
   * Get TEC events from a local file, as an alternative to getting them from TEC (same format file).
   * Falls back to the default events file if the resource has no file of its own.
   * @param resInfo -- the resource whose events are wanted
   */
  private final IhsTECEventBlob getFromFile(IhsResInfo resInfo)
  {
    long lTimeRAS = 0;  // used for timing
    boolean fTrace = IhsRAS.traceOn(16, 4);
    if (fTrace)
    {
      lTimeRAS = IhsRAS.methodEntry(RASgetFromFile, IhsRAS.toString(resInfo));
    }
    
    // With a base of "ev/res_", id "A1" and extension ".txt", the path is "ev/res_A1.txt".
    String pathName = IhsProgrammerControls.localEventsFileBase() + resInfo.getString("ibmId@Client") + IhsProgrammerControls.localEventsFileExtension();

    IhsTECEventBlob ret;
    File f = new File(pathName);
    // Only an existing file whose canonical path lies inside the events folder is used; a resource
    // id that leads elsewhere (for example through "..") or names a missing file falls back to the
    // default events file.
    if (!isInEventsFolder(f) || !f.exists())
    {
      if (IhsRAS.traceOn(16, 0x20))
      {
        IhsRAS.trace(RASgetFromFile, "Specific resource event file doesn't exist: " + pathName );
      }
       pathName = IhsProgrammerControls.defaultLocalEventsFile();
    }
     // The default file is opened without the folder check.
     ret = new IhsTECEventBlob(pathName);

    if (fTrace)
      IhsRAS.methodExit(RASgetFromFile, lTimeRAS, pathName, ret.toString());
      
    return ret;

  }

  /**
   * Check that a resource events file lies within the folder of the local events file base.
   */
  private static boolean isInEventsFolder(File f)
  {
    try
    {
      // Appending "x" makes the base a file name, so its parent is the base's folder whether the
      // base is a prefix or ends in a separator: "ev/res_" and "ev/" both give "ev".
      // getAbsoluteFile gives a bare relative prefix a parent.
      File baseDir = new File(IhsProgrammerControls.localEventsFileBase() + "x").getAbsoluteFile().getParentFile();
      String dir = baseDir.getCanonicalPath();
      // Without the trailing separator, "/data/ev" would also accept files under "/data/events2".
      if (!dir.endsWith(File.separator))
      {
        dir += File.separator;
      }
      return f.getCanonicalPath().startsWith(dir);
    }
    catch (IOException e)
    {
      // A path that cannot be made canonical is treated as outside, so the default file is used.
      return false;
    }
  }
  
  /**
   * Get TEC events by running the remote TEC command and capturing its output.
   * @param resInfo -- the resource whose events are wanted
   */
  private final IhsTECEventBlob getFromTEC(IhsResInfo resInfo)
  {
    long lTimeRAS = 0;  // used for timing
    boolean fTrace = IhsRAS.traceOn(16, 4);
    if (fTrace)
    {
      lTimeRAS = IhsRAS.methodEntry(RASgetFromTEC, IhsRAS.toString(resInfo));
    }
    
// Start the program (exec()), and wait for it to finish:
    FilterInputStream processOutput = null;
    ByteArrayOutputStream bytesIn = null;
    PrintWriter bytesOut = null;
    
    String command[] = IhsProgrammerControls.remoteTECCommand();
    IhsServerEx ex = null;     
    // Created before the try so a failure still returns a non-null, empty blob.
    IhsTECEventBlob ret = new IhsTECEventBlob();
    try
    {  
 // Exec the TEC command specified: 
      boolean fTracePhase = IhsRAS.traceOn(16, 0x20);
      long lTimeRASphase = fTracePhase ? IhsRAS.methodEntry("Phase 1", "Execing: " + command[0]) : 0 ;
      // The error output is discarded so the command never stalls on it.
      Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();

 // Collect the command's output line by line:
      processOutput = new DataInputStream(process.getInputStream());
      bytesIn = new ByteArrayOutputStream(10000);
      bytesOut = new PrintWriter(bytesIn);
      BufferedReader in = new BufferedReader(new InputStreamReader(processOutput));  
      String inString;
      // The output is read to the end before waitFor, so the command never stalls on a full output
      // pipe while this thread waits. println rewrites each line ending with the platform
      // separator.
      while ((inString = in.readLine()) != null)
      {
        bytesOut.println(inString);
      }
      process.waitFor(); 
      // The writer buffers the lines; flush them into bytesIn before it is read.
      bytesOut.flush();
      if (fTracePhase)
        IhsRAS.methodExit("Phase 1", lTimeRASphase, "Exec completed.  RC=" + process.exitValue());        
        
      lTimeRASphase = fTracePhase ? IhsRAS.methodEntry("Phase 2", "WTDUMPER bytes = " + bytesIn.size()) : 0;
 // Construct the events blob:
      ret = new IhsTECEventBlob(bytesIn.toByteArray(), command[0]);
      if (fTracePhase)
        IhsRAS.methodExit("Phase 2", lTimeRASphase);     
    }
    catch (Exception e)
    {
      // Any failure (exec, read or interrupted wait) is recorded with severity 8 rather than
      // thrown, so the other resources are still processed.
      ex = new IhsServerEx(8,
            IhsMessageBox.getMessageForEx(e, RASgetFromTEC),
            RASgetFromTEC
            );

      IhsRAS.error(RASgetFromTEC, ex.getText1());
    }
    finally
    {
      try
      {
        if (processOutput != null) processOutput.close();
        if (bytesIn != null) bytesIn.close();
        if (bytesOut != null) bytesOut.close();
      }
      catch (IOException e)
      {
        IhsRAS.error("Phase 1", "Exception=" + e);
      }
    }
    // The error travels with the blob, after the streams are closed, so the viewer can report it
    // per resource.
    if (ex != null) ret.setException(ex);  
    if (fTrace)
      IhsRAS.methodExit(RASgetFromTEC, lTimeRAS, ret.toString());

    return ret;
  }

 // get____/set____ methods:
  public final Vector getResInfoList()
  {
    return resInfoList_;
  }

  /**
   * readObject is called to restore the state of the object from
   * a stream.
   */
  public final void readObject(IhsObjInputStream s)
    throws IhsCouldNotDeserializeEx, IOException
  {
    // Replaces the list wholesale; must match writeObject's single vector.
    resInfoList_ = s.readVector();
  }

  /**
   * For internal debug only
   */
  public final String toString()
  {
    StringBuffer buf = new StringBuffer(200);

    buf.append(CLASS_NAME).append("[");
    buf.append(super.toString()).append(", resInfoList=").append(resInfoList_.toString());
    buf.append("]");

    return new String(buf);
  }

  /**
   * writeObject is called to save the state of the object to a stream.
   */
  public final void writeObject(IhsObjOutputStream s)
    throws IhsCouldNotSerializeEx, IOException
  {
    // Only the resource list is written, with each blob inside its entry; readObject reads back
    // exactly this one vector.
    s.writeVector(resInfoList_);
  }
}
