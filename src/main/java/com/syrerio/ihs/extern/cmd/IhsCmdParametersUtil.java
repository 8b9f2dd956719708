package com.syrerio.ihs.extern.cmd;

import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.util.IhsByteArrayValue;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.util.IhsObject;
import com.syrerio.ihs.client.util.IhsStringValue;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The <code>IhsCmdParametersUtil</code> class provides 
 * several methods that facilitate the use of 
 * the <code>IhsCmdParameters</code> class.  These methods deal 
 * with a single resource and multiple resources.  
 * @see com.syrerio.ihs.client.action.IhsCmdParameters
 * @see com.syrerio.ihs.client.action.IhsResInfo
 * @see com.syrerio.ihs.client.action.IhsBaseInfo
 * @see com.syrerio.ihs.client.util.IhsByteArrayValue
 * @see com.syrerio.ihs.client.util.IhsNumericValue
 * @see com.syrerio.ihs.client.util.IhsObject
 * @see com.syrerio.ihs.client.util.IhsStringValue
 */
public class IhsCmdParametersUtil {
   //////////////////////////////////////////////////////////////////////////////
   ///////////////////////////// CONSTANTS //////////////////////////////////////
   //////////////////////////////////////////////////////////////////////////////

   private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n" +
                                           "5697-GEM\n" +
                                           "(c)Acme Corp 1997,2001\n" +
                                           "All rights reserved";
   private static final String CLASS_NAME = "IhsCmdParametersUtil";
   /**
    * Same exit name as IhsJAACR_Requester.NETVIEW_CMD_EXIT; the two constants must stay equal for
    * callers that compare against either one.
    */
   public static final String SERVER_CMD_EXIT_IHSXTHCE = "IHSXTHCE";

   ////////////////////////////////////////////////////////////////////////////////
   ///////////////////////////// PUBLIC API-STATIC METHODS ////////////////////////
   ////////////////////////////////////////////////////////////////////////////////
   public final static void checkAndDisplayServIhsiSendRC(Frame parent, IhsBaseInfo ihsBaseInfo) {
      // Reads the return code stored under IhsiSendRC, for example by setCommandResponse. Only a
      // positive code raises the message; zero and negative codes pass silently.
      int rc = ihsBaseInfo.getNumeric("IhsiSendRC");
      // The code is shown in hexadecimal, so an rc of 20 appears as "14" and 255 as "ff".
      if (rc > 0)
         IhsCommonMB.cmdExitErrOnServIhsiSend(parent, ihsBaseInfo.getString("exitName"), Integer.toHexString(rc), ihsBaseInfo.getString("command"));
   }
   /**
    * Perform the following processing on behalf of the caller:
	* 
	* <ul>
    * <li><u>Sever Command Exit Timeout Message</u> -- Message
    * generated for a timeout from server command exit.  
	* This method displays a message indicating that the server
    * command exit timed out, if it did, and the timeout value.  
	* The message box has only an O.K. button, which dispose of the message box
    * when depressed.</li>
    * <ul><ul>
    * <li>Server command exit timed out.
    *     <ul><ul>
    *     <li>Exit name: <i>&lt;exitName&gt;</i></li>
    *     <li>Exit input: <i>&lt;command&gt;</i></li>
    *     <li>Exit timeout value: <i>&lt;timeout&gt;</i> seconds</li></ul></ul>
    * </li>
    * </ul></ul>
    * <p>The server command exit timeout message provides the following variable substitution:
    * <ul><ul>
    * <li><i>&lt;exitName&gt;</i> -- Derived from <i>exitName</i> value retrieved from the {@linkplain com.syrerio.ihs.client.action.IhsBaseInfo}.</li>
    * <li><i>&lt;command&gt;</i> -- Command string obtained from the <i>command</i> value of the {@linkplain com.syrerio.ihs.client.action.IhsBaseInfo}.</li>
    * <li><i>&lt;timeout&gt;</i> -- Timeout value obtained from the <i>exitTimeout</i> value of the {@linkplain com.syrerio.ihs.client.action.IhsBaseInfo}.</li></ul></ul>
   * 
   * @param parent AWT parent frame used in conjunction
   *               with the message box triggered. </p>
   * @param ihsBaseInfo Object containing information
   *                    from which a timeout and exit
   *                    name can be extracted, using
   *                    the following values:
   *                    <br><i>exitName</i> -- value representing the server command
   *                                           that timed out.</br>
   *                    <br><i>command</i> -- value representing the exit input.</br>
   *                    <br><i>cmdTimedOut</i> -- flag that indicates whether the
   *                                              server command timed out or not.</br>
   *                    <br><i>exitTimeout</i> -- value representing the exit timeout.</br>
   *                    <br><i>numbOfCmdResponses</i> -- value representing the number of
   *                                                     server command responses.</br>
   */
   public final static void checkAndDisplayServTimeout(Frame parent, IhsBaseInfo ihsBaseInfo) {
     // Extract the <i>numbOfCmdResponses</i> from the IHS_BASEINFO.
     int numbOfCmdResponses = ihsBaseInfo.getNumeric("numbOfCmdResponses");
     // Extract the <i>cmdTimedOut</i> from the IHS_BASEINFO.
     int cmdTimedOut =  ihsBaseInfo.getNumeric("cmdTimedOut");
     // Extract the <i>exitTimeout</i> from the IHS_BASEINFO.
     int timeout = ihsBaseInfo.getNumeric("exitTimeout");
     // if a timeout occurred, display a message box (0 and -13 do not count as a timeout).
     if (cmdTimedOut != -13 && cmdTimedOut != 0) {
        // Arguments go in the order exit name, response count, command, timeout, and must follow
        // the parameter order of cmdExitErrOnServTimeout. Responses built by setCommandResponse
        // set cmdTimedOut to 0 and so never reach this call.
        IhsCommonMB.cmdExitErrOnServTimeout(parent, ihsBaseInfo.getString("exitName"), String.valueOf(numbOfCmdResponses),ihsBaseInfo.getString("command"), String.valueOf(timeout));
     }     
   }
   /**
    * Creates a new buffered reader object using the input stream
	* constructed from the IHS_BASEINFO.  The buffered reader
    * object wraps an input stream reader object which, in turn,
    * wraps a data input stream over a byte array input stream object. </p>
    * 
    * @param ihsBaseInfo Object containing information
	* from which an input stream can be created using
    * the following values:
	* <ul>
    * <li><i>cmdResponses</i></li>
    * </ul>
    * 
    * @return Buffered reader object.
    */
   public final static BufferedReader createCommandResponseReader(IhsBaseInfo ihsBaseInfo) {
     // Create an input stream reader object.
     InputStreamReader s =
        createCommandResponseStreamReader(ihsBaseInfo);
     // Create a buffered reader object.
     return new BufferedReader(s);
   }
   /**
    * Creates a new input stream reader object using the input stream
	* constructed from the IHS BaseInfo.  The input stream reader
    * object wraps a data input stream object which, in turn,
    * wraps a byte array input stream object. </p>
    * 
    * @param ihsBaseInfo Object containing information
	* from which an input stream can be created using
    * the following values:
	* <ul>
    * <li><i>cmdResponses</i></li>
    * </ul>
    * @return Input stream reader object.
    */
   public final static InputStreamReader
   createCommandResponseStreamReader(IhsBaseInfo ihsBaseInfo) {
     // Extract the command response byte array from the
	 // IHS_BASEINFO.
     byte[] buffer =
       ihsBaseInfo.getByteArray("cmdResponses");
     // Construct a byte array input stream.
     ByteArrayInputStream byteArrayInputStream =
       new ByteArrayInputStream(buffer);
	 // Construct a data input stream.
     DataInputStream dataInputStream =
       new DataInputStream(byteArrayInputStream);
     // Construct a input stream reader.
     return new InputStreamReader(dataInputStream);
   }
   /**
    * Create a new input stream reader using the specified buffer.
	* The input stream reader wraps a data input stream
    * which wraps a byte array input stream </p>
    * 
    * @param buffer Bytes described as the input stream 
	* that represent the command response output. </p>
    * @return Input stream reader. </p>
    */
   public final static InputStreamReader
   createCommandResponseStreamReader (byte[] buffer) {
     // Construct a byte array input stream.
     ByteArrayInputStream byteArrayInputStream =
       new ByteArrayInputStream(buffer);
     // Construct a data input stream.
     DataInputStream dataInputStream =
       new DataInputStream(byteArrayInputStream);
     // Construct a input stream reader.
     return new InputStreamReader(dataInputStream);
   }
   /**
    * Trace the content of the {@link com.syrerio.ihs.client.action.IhsCmdParameters}
    * object on behalf of the caller.  This method
    * traces the objects contained within the
    * {@link com.syrerio.ihs.client.action.IhsCmdParameters} object.</p>
    * @param cmdParameters Object to trace.
    */
   public final static void dump(IhsCmdParameters cmdParameters) {
     // Dump the cmdInfo.
     cmdParameters.getCmdInfo().dump();
     // Dump the resInfoList.
	 Enumeration resInfoEnum = getResourceEnumeration(cmdParameters);
     // A null resource list yields an empty enumeration, so a resource independent request dumps
     // only its cmdInfo. Every list element must be an IhsResInfo or the cast throws
     // ClassCastException.
     while(resInfoEnum.hasMoreElements()) {
       // Extract the resInfo.
       IhsResInfo res = (IhsResInfo)resInfoEnum.nextElement();
       // Dump the resInfo.
       res.dump();
     }
   }
   /**
    * Extracts an {@link com.syrerio.ihs.client.action.IhsBaseInfo}
    * object from an {@link com.syrerio.ihs.client.action.IhsCmdParameters}.
    * The base information is extracted and returned to the caller
    * from the cmdInfo object if there are no resource
    * objects.  Otherwise, the base information is extracted from the
    * first element in the resource list and returned to the caller.
    * @param cmdParameters Structure from which the 
    * base information contained is extracted.
    * @return <br> <p>An object containing the base information 
    * corresponding to the given IhsCmdParameters </p>
    * </br>
    */
   public final static IhsBaseInfo getBaseInfo (IhsCmdParameters cmdParameters) {
     // With resources present only the first one is returned; values held by the other resources
     // are not seen here.
     IhsBaseInfo ihsBaseInfo = null;
     // The count check runs first so nextElement is never called on an empty enumeration, which
     // would throw NoSuchElementException.
     if (isResourceIndependent(cmdParameters))
		// Extract the resource independent base information.
        ihsBaseInfo = cmdParameters.getCmdInfo();
     else
		// Extract the resource dependent base information.
		ihsBaseInfo = (IhsBaseInfo)getResourceEnumeration(cmdParameters).nextElement();
     return ihsBaseInfo;
   }
   /**
    * Extract the command portion of the shell command from the
    * given <i>IhsCmdParameters</i> object.
    * @param cmdParameters Input object to use for extracting from.
    * @param defaultCommand Default command to return if the command
    *    cannot be extracted from the <i>IhsCmdParameters</i> object.
    * @return Extracted command string or default command string.
    */
   public final static String
   getCommandString(IhsCmdParameters cmdParameters,
                    String defaultCommand) {
     // The default is returned only when the command holds no space at all.
     String result = defaultCommand;
     // Extract the command from the IhsBaseInfo.
     String shellCommand =
       getBaseInfo(cmdParameters).getString("command");
     // Everything after the first space, trimmed, is the result: "ls -l /tmp" gives "-l /tmp". A
     // trailing space alone, as in "ls ", gives an empty string rather than the default, and a
     // leading space keeps the whole trimmed command, so " ls" gives "ls".
     int offset = shellCommand.indexOf(' ');     
     if (offset != -1)
       result = shellCommand.substring(offset).trim();     
     return result;
   }
   /**
    * Returns the number of resources, if any, related to this request.
    * @param cmdParameters Command request from which this request 
	* gets the number of resources.</p>
    * <p>@return <i>int</i> representing the number of resources. 
	* A value of zero indicates an resource independent command. <ul>
    * <li>Value >= zero -- Successful operation. </p>
    * </ul></p>
    */
   public final static int getNumberOfResources(IhsCmdParameters cmdParameters) {
     // A null list counts as zero resources; every resource independent decision in this class
     // rests on this count.
     Vector resInfoList = cmdParameters.getResInfoList();
     return (resInfoList == null) ? 0 : resInfoList.size();
   }
   /**
    * Returns an Enumeration of resource objects.
    * @param cmdParameters Object from which to take the resource objects.</p>
    * @return Representation of the resource objects. </p>
    */
   public final static Enumeration getResourceEnumeration(IhsCmdParameters cmdParameters) {
     Vector resInfoList = cmdParameters.getResInfoList();
     // Substituting an empty vector lets callers enumerate without a null check.
     if (resInfoList == null)
       resInfoList = new Vector();
     return resInfoList.elements();
   }
   /**
    * Gets the value of the named attribute of the base information
    * of the specified command parameters object.
    * If the specified command parameters object has a value
    * associated with it, it is returned as a <i>String</i>. </p>
    * @param cmdParameters Polymorphic structure from which
    * the base information can be extracted. </p>
    * @param attributeName Name of the attribute of interest. </p>
    * @return String containing the value pointed to by the given key word.</p>
    */
   public final static String getStringValueInCmdInfo(IhsCmdParameters cmdParameters, String attributeName) {
     return cmdParameters.getCmdInfo().getString(attributeName);
   }
   /**
    * Tests whether the specified command parameters object has resources.
    * This method calls the `isResourceIndependent()` method.
    * @param cmdParameters Object to be verified for resources.</p>
    * @return <i>true</i> if this category has resources, <i>false</i> if it doesn't. </p>
    */
   public final static boolean isResourceDependent(IhsCmdParameters cmdParameters) {
     return !isResourceIndependent(cmdParameters);
   }
   /**
    * Tests whether the specified command parameters object has no resources.
    * @param cmdParameters Object to be verified for resource independence.</p>
    * @return <i>true</i> if this category has no resources, <i>false</i> if it does. </p>
    */
   public final static boolean isResourceIndependent(IhsCmdParameters cmdParameters) {
     // Zero resources routes setValue to cmdInfo and makes getBaseInfo return cmdInfo.
     return getNumberOfResources(cmdParameters) == 0;
   }
   /**
    * Tests whether the specified command parameters object has a single resource.
    * This method depends on the `getNumberOfResources()` method.
    * @param cmdParameters Object to be verified for a single resource.</p>
    * @return <i>true</i> if this category has a single resource, <i>false</i> if it doesn't. </p>
    */
   public final static boolean isSingleResource(IhsCmdParameters cmdParameters) {
     // Exactly one resource; zero resources and two or more both give false.
     return getNumberOfResources(cmdParameters) == 1;
   }
   /**
    * Set an attribute value in the command parameters that is a byte array.
    * @param cmdParameters Target of value setting. </p>
    * @param attributeName Key associated with the given attribute value. </p>
    * @param attributeValue Data associated with the key.</p>
    */
   public final static void setByteArrayValue (IhsCmdParameters cmdParameters, String attributeName, byte[] attributeValue) {
     // Goes through setValue, so with resources the array is set on every resource and cmdInfo is
     // left unchanged; setByteArrayValueInCmdInfo reaches cmdInfo directly.
     setValue(cmdParameters, attributeName, new IhsByteArrayValue(attributeValue));
   }
   /**
    * Set an attribute value that is a byte array in the base "IncomingCmdInfo"
    * portion of the command parameters.
    * @param cmdParameters Target of value setting.  
     * A value of <i>null</i> for this object generates a <i>NullPointerException</i>.
    * @param attributeName Key is associated with the given attribute value.</p>
    * @param attributeValue Data that is associated with the key.</p>
    */
   public final static void
   setByteArrayValueInCmdInfo(IhsCmdParameters cmdParameters,
                              String attributeName,
                              byte[] attributeValue) {
     // Get the cmdInfo.
     IhsBaseInfo cmdInfo = cmdParameters.getCmdInfo();
     // Set the value.
     cmdInfo.set(attributeName,
           new IhsByteArrayValue(attributeValue));
   }
   /**
    * Create the standard command responses (in String and byte array form) by setting the
    * cmdResponses, numbOfCmdResponses, cmdTimedOut, and IhsiSendRC pieces of data in the
    * command parameters.
    * @param cmdParameters Target of value setting. </p>
    * @param stringVector Representation of the command response as a vector of Strings.</p>
    * @param rc Return code sent if any.</p>
    */
   public final static void setCommandResponse(IhsCmdParameters cmdParameters, Vector stringVector, int rc) {
     // Set the numbOfCmdResponses for the cmdParameters.
     setNumericValue(cmdParameters, "numbOfCmdResponses", stringVector.size());
     // Set the cmdTimedOut for the cmdParameters.
     setNumericValue(cmdParameters, "cmdTimedOut", 0);
     // Set the IHS ISEND RC for the cmdParameters.
     setNumericValue(cmdParameters, "IhsiSendRC", rc);
     // Convert the string vector to a byte array output stream.
     ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(4000);
     // PrintWriter uses the platform default encoding and line separator, and the readers built by
     // createCommandResponseStreamReader decode with the default charset, so writer and reader
     // agree only under the same defaults. The 4000 is only the initial capacity and the stream
     // grows as needed. An empty vector gives an empty array and a count of 0.
     PrintWriter printWriter = new PrintWriter(byteArrayOutputStream);
	 Enumeration lines = stringVector.elements();
     while(lines.hasMoreElements()) {
        String s = (String)lines.nextElement();
        printWriter.println(s);
     }
     // The writer buffers internally; without this flush toByteArray could return fewer bytes than
     // were printed.
     printWriter.flush();
     // Set the byte array for the cmdParameters.
     setByteArrayValue(cmdParameters, "cmdResponses", byteArrayOutputStream.toByteArray());
   }
   /**
    * Sets the attribute value for the <i>command</i> for the given
    * command parameter object.
    * @param cmdParameters Target of value setting. </p>
    * @param command String that is set as the command.</p>
    */
   public final static void setCommandString (IhsCmdParameters cmdParameters, String command) {
	 // With resources the command is set on each resource, which is where getCommandString reads
	 // it back through getBaseInfo.
	 setStringValue(cmdParameters, "command", command);
   }
   /**
    * Sets an integer-based attribute value in the Command Parameters
    * based on the key.  The value is modeled as an <i>IhsNumericValue</i>
    * for the key. </p>
    * @param cmdParameters Object receiving the attribute value.</p>
    * @param attributeName String that is the key for the attribute value to set.
    * @param attributeValue Integer that is to be the attribute value for the key.</p>
    */
   public final static void
   setNumericValue(IhsCmdParameters cmdParameters, String attributeName, int attributeValue) {
     setValue(cmdParameters, attributeName,
              new IhsNumericValue(attributeValue));
   }
   /**
    * Sets an integer-based attribute value in the base "IncomingCmdInfo"
    * portion of the command parameters. The value is modeled as an <i>IhsNumericValue</i>
    * for the key. </p>
    * @param cmdParameters Object that is to receive the attribute value.</p>
    * @param attributeName String that is the key for the attribute value to set.
    * @param attributeValue Integer representing the attribute value.</p>
    */
   public final static void setNumericValueInCmdInfo(IhsCmdParameters cmdParameters,
                                String attributeName,
                                int attributeValue) {
     // Get the cmdInfo.
     IhsBaseInfo cmdInfo = cmdParameters.getCmdInfo();
     // Set the value.
     cmdInfo.set(attributeName,
           new IhsNumericValue(attributeValue));
   }
   /**
    * Set an attribute value of an <i>IhsObject</i> based in the resources
    * part (the resource list) of the command parameters.
    * @param cmdParameters Object that is to receive the attribute value. </p>
    * @param attributeName String that is the key for the attribute value to set. </p>
    * @param attributeValue Object that is the value to set for the key.</p>
    */
   public final static void setResourceValue (IhsCmdParameters cmdParameters,
									String attributeName,
									IhsObject attributeValue) {
     // Fetch the resource enumeration.
     Enumeration resources = getResourceEnumeration(cmdParameters);
     // Traverse the resources and apply the value.
     while(resources.hasMoreElements()) {
       // With no resources the loop does nothing and the value is dropped; unlike setValue there
       // is no fallback to cmdInfo. The same attributeValue reference is handed to every resource.
       IhsResInfo resInfo = (IhsResInfo)resources.nextElement();
       resInfo.set(attributeName, attributeValue);
     }
   }
   /**
    * Sets a string-based attribute value in the command parameter.
    * The value is modeled as an <i>IhsStringValue</i> for the key. </p>
    * @param cmdParameters Object that is to receive the attribute value. </p>
    * @param attributeName Key object that is associated with the attribute value. </p>
    * @param attributeValue String that is the attribute value associated
    * with the key object. </p>
    */
   public final static void
   setStringValue(IhsCmdParameters cmdParameters, String attributeName, String attributeValue) {
     setValue(cmdParameters, attributeName, new IhsStringValue(attributeValue));
   }
   /**
    * Sets a string-based attribute value in the base "IncomingCmdInfo"
    * portion of the command parameters.  The value is modeled as an <i>IhsStringValue</i>
    * for the key. </p>
    * @param cmdParameters Object that is to receive the attribute value. </p>
    * @param attributeName String that acts as the key component. </p>
    * @param attributeValue String that acts as the value for the key.</p>
    */
   public final static void
   setStringValueInCmdInfo(IhsCmdParameters cmdParameters, String attributeName, String attributeValue) {
     // Always targets cmdInfo, even when resources exist.
     cmdParameters.getCmdInfo().set(attributeName, new IhsStringValue(attributeValue));
   }
   /**
    * Set an attribute value of an <i>IhsObject</i> modeled in either
    * the resources part or the base "IncomingCmdInfo" part of the command parameters. 
    * A value of <i>null</i> for either <i>attributeName</i> or
    * <i>attributeValue</i> is not recommended and if done, the effects are
    * not predictable.</p>
    * @param cmdParameters Object that is to receive the attribute value. </p>
    * @param attributeName String that acts as the key component. </p>
    * @param attributeValue Object that acts as the value for the key. */
   public final static void
   setValue(IhsCmdParameters cmdParameters,
            String attributeName,
            IhsObject attributeValue) {
     // If dealing with a resource dependent category.
     if(!isResourceIndependent(cmdParameters)) {
       // Set the value for each resource. Fetch the resource enumeration.
       Enumeration resources = getResourceEnumeration(cmdParameters);
       // Traverse the resources and apply the value.
       while(resources.hasMoreElements()) {
         // When resources exist cmdInfo is not touched, so values set here are visible through
         // getBaseInfo but not through getStringValueInCmdInfo or getCmdInfo.
         IhsBaseInfo resource = (IhsBaseInfo)resources.nextElement();
         resource.set(attributeName, attributeValue);
       }
     } else
       // Otherwise, associate the value to the cmdInfo.
       cmdParameters.getCmdInfo().set(attributeName, attributeValue);
   }
}
