/*
 * Holds an attribute set, given directly or built from a ping origin string, and defines the keys
 * "0" to "6" for the kinds of origin (other, TCP/IP address or host name, SNA name, IPX host name
 * or address, NetBIOS name). The attribute-taking constructors hand their attribute set to
 * IhsBaseInfo. Every constructor then traces its entry when trace level 128/16 is on.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.util.IhsSerAttributed;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsHBOriginInfo extends IhsBaseInfo
{
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";

    // trace stuff
    private static final String CLASS_NAME = "IhsHBOriginInfo";
    private static final String RASconstructor1 = CLASS_NAME + ":IhsHBOriginInfo()";
    private static final String RASconstructor2 = CLASS_NAME + ":IhsHBOriginInfo(hbInfo)";
    private static final String RASconstructor3 = CLASS_NAME + ":IhsHBOriginInfo(attrs)";

    /**
     * Each key is a distinct one-digit string, so looking up one kind of origin never returns
     * another kind's value.
     */
    public static final String KEY_OTHER  = "0";
    public static final String KEY_TCPIP_ADDR  = "1";
    public static final String KEY_TCPIP_HOST_NAME = "2";
    public static final String KEY_SNA_NAME  = "3";
    public static final String KEY_IPX_HOST_NAME = "4";
    public static final String KEY_IPX_ADDRESS = "5";
    public static final String KEY_NETBIOS_NAME  = "6";

    /** The object is initialized without any attributes.
     */
    public IhsHBOriginInfo()
    {
        // The trace check runs first, so toString() is called only when tracing is enabled.
        if (IhsRAS.traceOn(128, 16))
            { IhsRAS.methodEntryExit(RASconstructor1, toString()); }
    }

    /** Just save the reference to 'hbInfo'
     */
    public IhsHBOriginInfo(IhsSerAttributed hbInfo)
    {
        super(hbInfo);
        if (IhsRAS.traceOn(128, 16))
            { IhsRAS.methodEntryExit(RASconstructor2, toString()); }
    }

    /**
     * Wraps the raw ping origin text in a new IhsSerAttributed, so callers need not build the
     * attribute set themselves.
     */
    public IhsHBOriginInfo(String pingOrigin)
    {
        super(new IhsSerAttributed(pingOrigin));
        if (IhsRAS.traceOn(128, 16))
            { IhsRAS.methodEntryExit(RASconstructor2, toString()); }
    }
}
