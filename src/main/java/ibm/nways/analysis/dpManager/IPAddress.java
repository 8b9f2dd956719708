package ibm.nways.analysis.dpManager;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.StringTokenizer;
import java.util.Vector;

/**
Processes IP Addresses.
 */
public class IPAddress implements Serializable {

  /**
   * Checks only that the first four dot-separated pieces consist of digits.
   */
  public static boolean isIpAddress(String ipCandidate) {
    StringTokenizer toker = new StringTokenizer(ipCandidate,".",false);
    // Fewer than four pieces cannot be a dotted IP address
    if (toker.countTokens() < 4) return false;
    String onestring = new String();
    boolean isIp = true;
    /* Need to make sure the pieces are digits */
    onestring = toker.nextToken() + toker.nextToken() + toker.nextToken() +
                toker.nextToken();
    for (int i=0;i<onestring.length();i++)
      if (!Character.isDigit(onestring.charAt(i))) isIp = false;
    return isIp;
  }

  /*
   * Sanity check:
   * Testing by converting IP address to long, then converting
   * long to String. Comparing input and output.
   */
  public static void main(String args[]) {
    System.out.println("255.255.255.255  -> " +
                       toString(toLong("255.255.255.255")));
    System.out.println("203.0.113.10 -> " +
                       toString(toLong("203.0.113.10")));
  }

  /**
  Resolve the names in the Vector into IP addresses; null if a name cannot be resolved
   */
  public static Vector toIPVector(Vector hostNames){
    Vector ips = null;
    if (hostNames != null) {
      ips = new Vector();

      try {
        for (int i=0;i<hostNames.size();i++) {
          // Dotted-digit strings pass through unchanged. Anything else is resolved by
          // InetAddress.getByName, which may do a DNS lookup.
          if (!isIpAddress((String)(hostNames.elementAt(i)))) {
            InetAddress myAddr = InetAddress.getByName(
                                  (String)(hostNames.elementAt(i)));
            ips.addElement(myAddr.getHostAddress());
          } else {
            ips.addElement((String)(hostNames.elementAt(i)));
          }
        }
      } catch (Exception e) {
        // One failed lookup ends the loop; the result is then null, as for no list, not a
        // partial vector.
        System.out.println("EventRegistry: an exception occurred:");
        e.printStackTrace();
        ips = null;
      }
    }
    return ips;
  }

  /**
  IP Addresses are basically a 4 byte array, the four bytes split by
  decimal points, and each byte being an unsigned char. Each byte is
  parsed into an int, and the four are recombined into a long.
   */
  public static long toLong(String ipAsString) {
    int[] ipAsInt = new int[4];

    StringTokenizer st = new StringTokenizer(ipAsString,".",false);
    StringTokenizer toker = new StringTokenizer(ipAsString,".",false);

    // Throws NumberFormatException for a non-numeric piece and NoSuchElementException for fewer
    // than four pieces.
    ipAsInt[0] = new Integer(toker.nextToken()).intValue();
    ipAsInt[1] = new Integer(toker.nextToken()).intValue();
    ipAsInt[2] = new Integer(toker.nextToken()).intValue();
    ipAsInt[3] = new Integer(toker.nextToken()).intValue();

    return toLong(ipAsInt);
  }

  public static long toLong(InetAddress ipAsInet) {
    return toLong(ipAsInet.getHostAddress());
  }

  /**
  Convert an array of four address bytes to a long primitive.
  @param ipAsInt the four bytes of the address as ints
  @return the address as a long
   */
  public static long toLong(int[] ipAsInt) {
    long newLong = 0;
    try {
      for (int i=0;i<4;i++) {
        /**
        Add each byte multiplied by its power of 256 to build
        the long.
         */
        newLong += ipAsInt[i] * Math.pow(256,3-i);
      }

    } catch (Exception e) {
        System.out.println("EventRegistry: an exception occurred:");
        e.printStackTrace();
    }

    return newLong;
  }

  public static String toString(long ipAsLong) {
    String newString = new String();
    long tbc = ipAsLong;
    int rollover = 0;

    for (int i=0;i<4;i++) {
        rollover = (int)(tbc / Math.pow(256,(3-i)));
        tbc -= (rollover * Math.pow(256,(3-i)));
        if ( i < 3) {
          newString += Integer.toString(rollover) + ".";
        } else {
          newString += Integer.toString(rollover);
        }
    }
    return newString;
  }

  public static String toUnderscoredIP(String nativeIP) {
    return (nativeIP.replace('.','_'));
  }

}
