package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
* Locate resource action.
* It sets up the view of the resource targeted to be located.
*/

public class IhsLocateResourceAction extends IhsAAction
{
  /**
   * Action that builds the view of a located resource from a ".locate.md" file named after the
   * resource data.
   */
  private static final String CLASS_NAME = "IhsLocateResourceAction";

  // trace messages
  private static final String RASIhsLocateResourceAction = CLASS_NAME + ":IhsLocateResourceAction()";
  private static final String RASIhsLocateResourceAction2 = CLASS_NAME + ":IhsLocateResourceAction(String,boolean)";
  private static final String RASwriteObject = CLASS_NAME + ":writeObject()";
  private static final String RASreadObject = CLASS_NAME + ":readObject()";
  private static final String RASprocessAction = CLASS_NAME + ":processAction()";

  /**
   * Written and read with the action, but processAction does not consult it.
   */
  private boolean extendedSearchIndicator_;  //whether search is to be extended to other regions
  private String locateResourceData_; //this string value contains the target resource specification
    /**
     * Blank constructor implementation.
     */

    public IhsLocateResourceAction()
    {
        // Leaves locateResourceData_ null and the indicator false until readObject fills them.
        // Calling processAction first would fail on toLowerCase.
        super("no Locate resource data");
        boolean traceFunction = IhsRAS.traceOn(1, 16);
        long entryTimeInMillis = 0;

        // Trace constructor entry
        if (traceFunction == true)
        {
            entryTimeInMillis = IhsRAS.methodEntry(RASIhsLocateResourceAction);
        }

        if (traceFunction == true)
        {
            IhsRAS.methodExit(RASIhsLocateResourceAction, entryTimeInMillis);
        }
    }

    /**
     * @param resourceData the opaque string the describes the name and type of the targeted resource.
     * @param extendedSearch whether the search is to be extended to other regions.
     */

    public IhsLocateResourceAction(String resourceData, boolean extendedSearch)
    {
        super("Locate Resource");
        boolean traceFunction = IhsRAS.traceOn(1, 16);
        long entryTimeInMillis = 0;

        // Trace constructor entry
        if (traceFunction == true)
        {
            entryTimeInMillis = IhsRAS.methodEntry(RASIhsLocateResourceAction2);
        }

        extendedSearchIndicator_ = extendedSearch;

        // resourceData must not be null; calling toString on it throws on null.
        locateResourceData_ = resourceData.toString();

        if (traceFunction == true)
        {
            IhsRAS.methodExit(RASIhsLocateResourceAction2, entryTimeInMillis);
        }
    }

    /**
     * @return the opaque locate resource data string.
     */

    public String getLocateResourceData()
    {
        return locateResourceData_;
    }

    /**
     * Invoke the processing of an incoming locate resource action.
     * @param request the incoming frame request object.
     * @param userObjectId the opaque field that allows an action partner to associate a frame request and response.
     * @param partnerProxy the communications proxy used to return a response to the action initiator.
     */

    public void processAction(
        IhsARequest request,
        String userObjectId,
        IhsPartnerProxy partnerProxy)
    {
        // Tracing here uses level 1024, while the constructors and stream methods use level 16.
        boolean traceFunction = IhsRAS.traceOn(1, 1024);
        long entryTimeInMillis = 0;

        if (traceFunction == true)
        {
            entryTimeInMillis = IhsRAS.methodEntry(RASprocessAction);
        }

        // The data is lowercased and suffixed, for example "NET1.LU5" becomes
        // "net1.lu5.locate.md".
        String viewFile =  getLocateResourceData().toLowerCase() + ".locate.md";

        // use buildViewFromFile of IhsAAction to process this action.
        IhsAAction.buildViewFromFile(viewFile, request, partnerProxy);

        if (traceFunction == true)
        {
            // The exit trace records the view file name that was built.
            IhsRAS.methodExit(RASprocessAction, entryTimeInMillis, viewFile);
        }
    }

    public void readObject(IhsObjInputStream readConsumer)
        throws IhsCouldNotDeserializeEx, IOException
    {
        boolean traceFunction = IhsRAS.traceOn(1, 16);
        long entryTimeInMillis = 0;

        if (traceFunction == true)
        {
            entryTimeInMillis = IhsRAS.methodEntry(RASreadObject);
        }

        // Superclass fields come first, and this must mirror writeObject, or every later field
        // reads shifted.
        super.readObject(readConsumer);

        // read in extended search indicator and resource data in the order written
        extendedSearchIndicator_ = readConsumer.readBoolean();
        locateResourceData_ = readConsumer.readString();

        if (traceFunction == true)
        {
            IhsRAS.methodExit(RASreadObject, entryTimeInMillis);
        }
    }

    public void writeObject(IhsObjOutputStream writeSupplier)
        throws IhsCouldNotSerializeEx, IOException
    {
        boolean traceFunction = IhsRAS.traceOn(1, 16);
        long entryTimeInMillis = 0;

        if (traceFunction == true)
        {
            entryTimeInMillis = IhsRAS.methodEntry(RASwriteObject);
        }

        // Superclass fields are written first, then the boolean, then the string, in the order
        // readObject expects.
        super.writeObject(writeSupplier);

        writeSupplier.writeBoolean(extendedSearchIndicator_);
        writeSupplier.writeString(locateResourceData_);

        if (traceFunction == true)
        {
            IhsRAS.methodExit(RASwriteObject, entryTimeInMillis);
        }
    }

}
