/*
 * Matches IPv4 addresses against a list of patterns, one IpFilterHolder for each, and accepts an
 * address when any pattern covers it. addFilter may be called more than once and appends the
 * space-separated patterns it parses. filter walks the list in insertion order, and dump prints
 * each pattern with its parsed octet ranges.
 */
package com.syrerio.net.snmpcli;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>
 * Definitions of the IpFilter class
 */
public class
IpFilter {

  /***********************************************************
   *
   * Class Revision String
   *
   ***********************************************************/
  static final String sClassRevision =
  "@(#)45 1.1 src/com/syrerio/net/discovery/ipdiscovery/IpFilter.java, net_Discovery, quanta_dev 12/9/98 15:51:19";

  /***********************************************************
   *
   * Constructors and Initializers
   *
   ***********************************************************/
  IpFilter() {
  }

  /***********************************************************
   *
   * Public Interface
   *
   ***********************************************************/
  public void addFilter(String filter) throws ParseException {
    // A single space separates patterns, so "10.*.*.* 9.1-5.0.0" adds two holders; two spaces in a
    // row give an empty token, which fails to parse.
    try {
      int eow = 0;
      int bow = 0;

      filter = filter.trim();
      while ( (eow = filter.indexOf(' ', bow)) != -1) {
        ipFilterHolders.addElement(new IpFilterHolder(filter.substring(bow, eow)));
        bow = eow + 1;
      }
      // The text after the last space, or the whole string when it has no space, is the final
      // pattern.
      ipFilterHolders.addElement(new IpFilterHolder(filter.substring(bow)));
    }
    catch (Exception e) {
      // Any failure becomes a ParseException carrying the trimmed input at offset 0, and holders
      // already added by this call stay in the list.
      throw new ParseException(filter, 0);
    }
  }
  public void dump(OutputStream out) {
    // This PrintWriter does not autoflush; the flush at the end of the other overload pushes the
    // output through.
    dump(new PrintWriter(out));
  }
  public void dump(PrintWriter out) {
    Enumeration e = ipFilterHolders.elements();
    while (e.hasMoreElements()) {
      ((IpFilterHolder)e.nextElement()).dump(out);
    }
    out.flush();
  }
  public boolean filter(InetAddress ipAddress) {
    Enumeration e = ipFilterHolders.elements();
    while (e.hasMoreElements()) {
      if (((IpFilterHolder)e.nextElement()).filter(ipAddress)) {
        return true;
      }
    }
    // An empty list matches nothing, so no address passes until addFilter has succeeded.
    return false;
  }

  /***********************************************************
   *
   * Implementation / Private
   *
   ***********************************************************/
  private Vector ipFilterHolders = new Vector();
}
