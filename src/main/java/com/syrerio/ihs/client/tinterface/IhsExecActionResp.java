package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.commondefs.IhsAException;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.proxy.IhsAResponse;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * The response to an execute action request
 * ({@link com.syrerio.ihs.client.tinterface.IhsExecActionReq}).
 * If an error occurred, the exception it carries is thrown by
 * {@link #generateException()}.
 **/
public class IhsExecActionResp extends IhsAResponse {

    private static final String COPYRIGHT =
        "Licensed Materials-Property Sample Vendor\n"
            + "5697-GEM\n"
            + "(c)Sample Vendor 1997,2001\n"
            + "All rights reserved";
    private IhsActionResponse anActionResp_ = null;

    /**
     * Default class constructor.
     */
    public IhsExecActionResp() {
    }

    /**
     * Construct the response to hold the result of an executed action.
     *
     * @param   anActionResp    the action response to contain in this response.
     **/
    public IhsExecActionResp(IhsActionResponse anActionResp) {
        anActionResp_ = anActionResp;
    }

    /**
     * Generate the exception if one was set.
     */
    public void generateException() throws IhsASerializableException {
        // getException must hold an IhsASerializableException or null. Any other IhsAException
        // subtype makes this cast throw ClassCastException.
        IhsASerializableException e =
            (IhsASerializableException) getException();
        if (e != null) {
            throw e;
        }
    }

    /**
     * Get the action response from this response.
     *
     * @return  the action response.
     **/
    public IhsActionResponse getActionResponse()
    {
        return anActionResp_;
    }

    /**
     * Reads this response from the stream.
     *
     * @param   in              an object input stream.
     *
     * @exception   com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx
     * @exception   java.io.IOException
     **/
    public void readObject(IhsObjInputStream in)
        throws IhsCouldNotDeserializeEx, IOException {
        boolean trace = IhsRAS.traceOn(128, 2);
        long start = 0;
        if (trace == true) {
            // toString runs before reading, so the entry trace shows the prior state, which is
            // "actionResponse=null" on a fresh object.
            start =
                IhsRAS.methodEntry(
                    "IhsExecActionResp:readObject",
                    toString());
        }

        super.readObject(in);
        // Read after the superclass fields, in the same order writeObject writes them.
        anActionResp_ = (IhsActionResponse) in.readAnObject();

        if (trace == true) {
            IhsRAS.methodExit(
                "IhsExecActionResp:readObject",
                start,
                toString());
        }
    }

    /**
     * With no action response and no exception, this gives "IhsExecActionResp
     * completed,actionResponse=null,exc=null".
     */
    public String toString() {
        String theasponse = "null";
        String theexception = "null";
        if (anActionResp_ != null)
            theasponse = anActionResp_.toString();
        IhsAException exc = getException();
        if (exc != null) {
            theexception = exc.toString();
        }

        return "IhsExecActionResp completed,"
            + "actionResponse="
            + theasponse
            + ",exc="
            + theexception;
    }

    /**
     * Writes this response to the stream.
     *
     * @param   out             an object output stream.
     *
     * @exception   com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx
     * @exception   java.io.IOException
     **/
    public void writeObject(IhsObjOutputStream out)
        throws IhsCouldNotSerializeEx, IOException {
        boolean trace = IhsRAS.traceOn(128, 2);
        long start = 0;
        if (trace == true) {
            start = IhsRAS.methodEntry("IhsExecActionResp:writeObject");
        }

        super.writeObject(out);
        out.writeAnObject(anActionResp_);

        if (trace == true) {
            IhsRAS.methodExit("IhsExecActionResp:writeObject", start);
        }
    }

}
