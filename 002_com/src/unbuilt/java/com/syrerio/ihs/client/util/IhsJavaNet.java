package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsHost;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
*<P>The <I>IhsJavaNet</I> object is a utility class that is used
* to interact with Java.net object (e.g. the java.net.InetAddress
* object).</P>
*/

public class IhsJavaNet {

  private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2002\nAll rights reserved";

  private static final String CLASS_NAME = "IhsJavaNet"; //$NON-NLS-1$
  private static byte[] localHostAddress_ = new byte [4];
  private static final int DEF_PORT = 4000;
  private static String RASgetLocalHostIPAddressString = "IhsJavaNet:getLocalHostIPAddressString (hostName)"; //$NON-NLS-1$
  private static String RASgetIPAddressStringFromHost = "IhsJavaNet:getIPAddressStringFromHost (hostName)"; //$NON-NLS-1$
  private static String RASgetServerNameFromHostAddress = "IhsJavaNet:getServerNameFromHostAddress"; //$NON-NLS-1$

  /**
   * Converts a four-byte address to a dotted string.
   * @return java.lang.String
   * @param addr byte[]
   */
  
  public static String convertAddressToString(byte[] addr) {
   
    String str = ""; //$NON-NLS-1$

    // Only four-byte addresses are formatted; any other length, such as a 16-byte IPv6 address,
    // yields the empty string. A null array throws NullPointerException.
    if (addr.length == 4) {
      int b1 = convertByteToInt(addr[0]);
      int b2 = convertByteToInt(addr[1]);
      int b3 = convertByteToInt(addr[2]);
      int b4 = convertByteToInt(addr[3]);

      str = String.valueOf(b1) + "." + String.valueOf(b2) + "." + String.valueOf(b3) + "." + String.valueOf(b4);  //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ 
    }
    return str;
  }

  /**
   * Converts a byte unit to a integer unit.
   * @return int
   * @param b byte
   */
  
  public static int convertByteToInt(byte b) {
    int result = 0;
    boolean highBitOn = false;

    // Java bytes are signed, so the high bit is cleared and 128 added back, giving 0..255. For
    // example, (byte)0xC0 is -64; it becomes 64 + 128 = 192.
    if ((b & 0x80) > 0) {
      highBitOn = true;
      b = (byte)(b & 0x7f);
    }

    result = (int)b;

    if (highBitOn)
      result += 128;

    return(result);
  }

  
  public static String getIPAddressStringFromHost(String hostName) {
    String ipAddress = null;
    InetAddress ia = null;

    // The hostName may contain a port number specification.
    // It is stripped out to get only the bare hostName.
    IhsHost hostSpec = new IhsHost(hostName, DEF_PORT);

    try {
      ia = InetAddress.getByName(hostSpec.getHost());
      ipAddress = ia.getHostAddress();
    } catch (UnknownHostException uhe) {
      IhsRAS.trace(RASgetIPAddressStringFromHost, "\nCould not resolve the ip address from host name:" + hostName + "\n" + uhe); //$NON-NLS-2$ //$NON-NLS-1$
      ipAddress = "0.0.0.0"; //$NON-NLS-1$
    }

    return ipAddress;
  }

  
  public static String getLocalHost() {
    String hostName = null;

    try {
      // if IhsPartnerProxy is set to handle communications locally or if
      // this code is running in a browser then return a local host
      // name of 0.0.0.0
      if (IhsPartnerProxy.handleLocally || IhsPartnerProxy.runningInBrowser) {
        hostName = "0.0.0.0"; //$NON-NLS-1$
      } else {
        hostName = convertAddressToString( InetAddress.getLocalHost().getAddress() );
      }
    } catch (UnknownHostException e) {
      hostName = "0.0.0.0"; //$NON-NLS-1$
    }
    return hostName;
  }

  
  /**
   * Returns the stored array itself, so a caller that changes its bytes changes what every later
   * caller sees.
   */
  public static byte[] getLocalHostAddress() {
    return localHostAddress_;
  }

  
  public static String getLocalHostIPAddressString() {
    String ipAddress = null;
    
    try {
      // if IhsPartnerProxy is set to handle communications locally or if
      // this code is running in a browser then return a local host
      // address of 127.0.0.1
      if (IhsPartnerProxy.handleLocally || IhsPartnerProxy.runningInBrowser) {
        ipAddress = "127.0.0.1"; //$NON-NLS-1$
      } else {
        ipAddress = InetAddress.getLocalHost().getHostAddress();
      }
    } catch (UnknownHostException uhe) {
      IhsRAS.trace(RASgetLocalHostIPAddressString, "\nCould not resolve the ip address from local host\n" + uhe);  //$NON-NLS-1$
       ipAddress = "127.0.0.1"; //$NON-NLS-1$
    }

    return ipAddress;
  }

  
  public static String getLocalHostName() {
    String hostName = null;

    try {
      // if IhsPartnerProxy is set to handle communications locally or if
      // this code is running in a browser then return a local host
      // name of localhost
      if (IhsPartnerProxy.handleLocally || IhsPartnerProxy.runningInBrowser) {
        hostName = "localhost"; //$NON-NLS-1$
      } else {
        hostName = InetAddress.getLocalHost().getHostName();
      }
    } catch (UnknownHostException e) {
      // return localhost name
      hostName = "localhost"; //$NON-NLS-1$
    }
    return hostName;
  }  
  
  
  public static String getServerNameFromHostAddress(String hostName) {
    String serverName = hostName;
    InetAddress ia = null;

    // The hostName may contain a port number specification.
    // It is stripped out to get only the bare hostName.
    IhsHost hostSpec = new IhsHost(hostName, DEF_PORT);

    try {
      ia = InetAddress.getByName(hostSpec.getHost());
      String hName = ia.getHostName();
      if (hName != null && hName.length() > 0) {
        int dotIndex; 
        // Only the part before the first dot is kept, so "host1.example.org" becomes "host1". A
        // name with no dot, a leading dot at index 0, or a numeric address, is kept whole.
        if (!hName.equals(ia.getHostAddress()) && (dotIndex = hName.indexOf('.')) > 0) {
          serverName = hName.substring(0, dotIndex);
        } else {
          serverName = hName;
        }
        // If a non-standard port was specified (was passed at construction...)
        if (hostSpec.getPort() != DEF_PORT) {
          // ...add a port specification to the serverName
          serverName += ":" + hostSpec.getPort(); //$NON-NLS-1$
        }
      }
    } catch (UnknownHostException uhe) {
      IhsRAS.trace(RASgetServerNameFromHostAddress, "\nCould not resolve the server name from host name:" + hostName + "\n" + uhe); //$NON-NLS-2$ //$NON-NLS-1$
      // On failure the input is returned unchanged, including any port specification.
      serverName = hostName;
    }

    return serverName;
  }

  
  /**
   * Keeps the caller's array reference, which getLocalHostAddress then hands out.
   */
  public static void setLocalHostAddress(byte[] anAddress) {
    localHostAddress_ = anAddress;
  }

}
