package com.syrerio.net.snmpcli;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.text.ParseException;

/**
 * <p>
 * Definitions of the IpFilterHolder class
 *
 */
class IpFilterHolder {

  /***********************************************************
   *
   * Public Attributes
   *
   ***********************************************************/
  public String rawFilter;
  /**
   * low[i] to high[i] is the inclusive range allowed for octet i. After parsing, low[i] <=
   * high[i].
   */
  public int[] low;
  public int[] high;

  /***********************************************************
   *
   * Constructors and Initializers
   *
   ***********************************************************/
  IpFilterHolder(String rawFilterIn) throws ParseException {
    // rawFilter is kept trimmed for dump(), but parsing uses the untrimmed input, so spaces around
    // it make parsing fail.
    rawFilter = rawFilterIn.trim();
    low = new int[OCTET_NUMBER];
    high = new int[OCTET_NUMBER];
    parseIpFilter(rawFilterIn);
  }

  /***********************************************************
   *
   * Public Interface
   *
   ***********************************************************/
  public void dump(OutputStream out) {
    dump(new PrintWriter(out, true));
  }
  public void dump(PrintWriter out) {
    out.println(rawFilter + " (" + low[0] + "-" + high[0] + "." +
                low[1] + "-" + high[1] + "." +
                low[2] + "-" + high[2] + "." +
                low[3] + "-" + high[3] + ")");
  }
  public boolean filter(InetAddress ipAddress) {
    // Only the first four bytes are compared, including for a 16-byte IPv6 address.
    byte[] address = ipAddress.getAddress();
    int x;

    for (int i = 0; i < OCTET_NUMBER; i++) {
      //
      // Get the current octet and convert to int
      //
      x = address[i] & 0xff;
      if ((x < low[i]) ||
          (x > high[i])) {
        return false;
      }
    }
    return true;
  }

  /***********************************************************
   *
   * Implementation / Private
   *
   ***********************************************************/
  private void parseIpFilter(String rawFilterIn) throws ParseException {
    // "10.1-5.*.7" gives the ranges 10-10, 1-5, 0-255 and 7-7. Exactly four octets are required.
    try {
      int bol = 0;
      int eol = 0;
      int count = 0;

      //
      // Parse the octets in front of each dot
      //
      while ( (eol = rawFilterIn.indexOf('.', bol)) != -1) {
        parseOneOctet(count++, rawFilterIn.substring(bol, eol));
        bol = eol + 1;
      }

      //
      // Validate that we got the right number
      //
      if (count != (OCTET_NUMBER - 1)) {
        // Too few dots fail here. A fifth octet fails inside parseOneOctet, where index 4 is out
        // of bounds and the error is rethrown as ParseException.
        throw new ParseException(rawFilterIn, 0);
      }

      //
      // Parse last octet
      //
      parseOneOctet(count, rawFilterIn.substring(bol));
    }
    catch (Exception e) {
      throw new ParseException(rawFilterIn, 0);
    }
  }
  /**
   * Numbers are not limited to 0 to 255. A value such as 300 parses, and a low above 255 never
   * matches. "-5" fails because its low part is empty.
   */
  private void parseOneOctet(int index, String rawOctet) throws ParseException {
    try {
      int eof;
      int value;

      if (rawOctet.equals("*")) {
        low[index] = 0;
        high[index] = 255;
        return;
      }
      if ( (eof = rawOctet.indexOf('-')) == -1) {
        low[index] = Integer.parseInt(rawOctet);
        high[index] = low[index];
      }
      else {
        String lowValue = rawOctet.substring(0, eof);
        String highValue = rawOctet.substring(eof+1);
        low[index] = Integer.parseInt(lowValue);
        high[index] = Integer.parseInt(highValue);

        //
        // User might have put down range in a funny order. So, we'll support
        // it since it is easier for us to support than to check and throw
        // an exception
        //
        if (low[index] > high[index]) {
          value = high[index];
          high[index] = low[index];
          low[index] = value;
        }
      }
    }
    catch (Exception e) {
      throw new ParseException(rawOctet, 0);
    }
  }

  /**
   * Sizes the low and high arrays and bounds the loop in filter().
   */
  private static int OCTET_NUMBER = 4;
}
