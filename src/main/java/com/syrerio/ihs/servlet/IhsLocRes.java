package com.syrerio.ihs.servlet;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsLocateResource;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Date;

/**
 * Servlet to process a request to locate a resource in the
 * NMC client.
 *
 * Name: LocRes
 * Arguments:
 *   name=<resource>
 *
 */
public class IhsLocRes extends IhsAServlet
{
  //---------------------  Resources  ----------------------------------
  private static final String COPYRIGHT      = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
  private static final String ARG_NAME       = "name";

  private static final String CN             = IhsLocRes.class.getName();
  private static final String RASptr         = CN + ":processThisRequest";  // RAS Pathname

  //----  Test tailoring parameter  -------------------------------------
  private static final boolean VERBOSE         = false;

  //----  Implementation Support  ---------------------------------------
  private final IhsArg.STRING  ivResName = new IhsArg.STRING(ARG_NAME,             // Request argument name
                                                         1L,                     // Request argument flags
                                                         null,                   // Request's default value
                                                         1, 254);                // Min Length, Max Length

  //----------------------------------------------------------
  /**
   * Construct an IhsLocRes object instance.
   */
  //----------------------------------------------------------
  public IhsLocRes()
  {
    if (IhsRAS.traceOn(4096, 16))
    {
      IhsRAS.methodEntryExit(CN,toString());
    }
  }
  //----------------------------------------------------------
  private void buildResponse()
  {
    // Without a User-Agent header, no body is set here.
    if (useVerboseResponseDocument())
    {
      startHTML();
      startHEAD();
      addTITLE("Locate Resource Servlet Results");
      endHEAD();
      startBODY();

      appendHTML("<p><p>\n<b><u>");
        appendText("Requested Resource");
      appendHTML("</u></b>\n<p>"); 

      // The resource name is escaped through appendText.
      appendText(ivResName.getValue());

      appendHTML("\n<p><p>\n<em>"); 
        appendText("Query processed at " + new Date());
      appendHTML("</em>");

      endBODY();
      endHTML();

      setResponseBodyToCurrentHTML();
    }
  }

  //----------------------------------------------------------
  /**
   * Request the Java NMC to locate and display resource
   */
  //----------------------------------------------------------
  private void driveNMC()
  {
    // Get the NMC frame/window displayed by this process  .
    IhsViewFrame frame =(IhsViewFrame)IhsClient.getEUClient().getClientFrame();
    // Get the "Locate Resource" Dialog box object
    IhsLocateResource ir = IhsLocateResource.getLocateResource(frame);

    // The value is trimmed before it is placed in the dialog's entry field, and the dialog is
    // processed only after the entry is set.
    ir.getdialogObject().getDisplayBox().setTextEntry(ivResName.getValue().trim());
    ir.getdialogObject().process();
  }

  //! public method  ------------------------------------------------------

  //----------------------------------------------------------
  /**
   * Process the received request, setting up the document and the HTML output.
   * Validate arguments, setup rsponse....
   *
   * @exception IhsExc.REQ_ERROR  Returned if an
   *      internally detected error occurs.
   * @see IhsAServlet#processThisRequest()
   */
  public void processThisRequest() throws IhsExc.REQ_ERROR
  {
    boolean traceEntry = IhsRAS.traceOn(4096, 2);
    long    mthStart   = (traceEntry) ? IhsRAS.methodEntry(RASptr, toString()) : 0L;

    // Must come before verifyRequestArgs, which rejects any argument that has not been defined.
    addArgDefinition(ivResName);
    // Access is checked before any argument is parsed. The scheme property named after this class
    // can override the local-only default.
    verifyIfSchemeSaysLocalOnly(true); // verify to only allow this from local host
    // Passing 0 means no minimum number of optional arguments is required.
    verifyRequestArgs(0);
    // The response document is built before the dialog is driven.
    buildResponse();
    driveNMC();

    if (traceEntry)
    {
      IhsRAS.methodExit(RASptr, mthStart, toString(), ivResName.toString());
    }
  }

  //----------------------------------------------------------
  /**
   * Decide whether a verbose response document is built.
   *
   * @return boolean to indicate if verbose document is used.
   *
   * @exception none
   */
  public boolean useVerboseResponseDocument()
  {
    // VERBOSE is false, so this gives the same answer as the superclass.
    return VERBOSE || super.useVerboseResponseDocument();
  }

}
