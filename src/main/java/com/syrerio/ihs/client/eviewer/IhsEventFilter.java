/*
 * Builds and holds an event filter as two bit masks, one for event status and one for severity,
 * from a settings object. The constructor calls filterValuesFromProperties, which reads twelve
 * keys (E0 to E11) from either the default or the current properties and sets one bit for each key
 * whose value is exactly ENABLED. filterValuesToProperties writes the masks back under the same
 * keys with the same key-to-bit mapping. The setters replace a mask wholesale, and equals and
 * toString read the two masks as they stand.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
<pre>
This is the filter value holder.
<p>
Usage:  Create an event filter by specifying the filter properties.
        If you want to filter on a given feature, set the associated
        filter property to ENABLED.
        Depending on the constructor flag, either the property values
        or the default property values are used.
</pre>
<br>
*/
public class IhsEventFilter {
 private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsEventFilter";

   /**
    * Status filter bits.
    */
    public static final int FILTER_STATUS               = 0x00000007;
    /**
     * Each status is one bit, and FILTER_STATUS (0x7) is the OR of all three, so open plus closed
     * is 0x1 | 0x4 = 0x5.
     */
    public static final int FILTER_STATUS_OPEN          = 0x00000001;
    public static final int FILTER_STATUS_ACK           = 0x00000002;
    public static final int FILTER_STATUS_CLOSED        = 0x00000004;

   /**
    * Severity filter bits.
    */
    public static final int FILTER_SEVERITY             = 0x000001FF;
    /**
     * The nine severity bits run from 0x1 to 0x100, and FILTER_SEVERITY (0x1FF) is their OR; for
     * example, fatal plus warning gives 0x01 | 0x10 = 0x11.
     */
    public static final int FILTER_SEVERITY_FATAL       = 0x00000001;
    public static final int FILTER_SEVERITY_CRITICAL    = 0x00000002;
    public static final int FILTER_SEVERITY_SEVERE      = 0x00000004;
    public static final int FILTER_SEVERITY_MINOR       = 0x00000008;
    public static final int FILTER_SEVERITY_WARNING     = 0x00000010;
    public static final int FILTER_SEVERITY_HARMLESS    = 0x00000020;
    public static final int FILTER_SEVERITY_INFORMATIONAL  = 0x00000040;
    public static final int FILTER_SEVERITY_NORMAL      = 0x00000080;
    public static final int FILTER_SEVERITY_UNKNOWN     = 0x00000100;

   /**
    * Severity flags in the index order.
    */
    static public int[] SEVERITY_FILTERS = new int[] {
                             FILTER_SEVERITY_NORMAL,
                             FILTER_SEVERITY_INFORMATIONAL,
                             FILTER_SEVERITY_HARMLESS,
                             FILTER_SEVERITY_WARNING,
                             FILTER_SEVERITY_MINOR,
                             FILTER_SEVERITY_SEVERE,
                             FILTER_SEVERITY_CRITICAL,
                             FILTER_SEVERITY_FATAL,
                             FILTER_SEVERITY_UNKNOWN
                       };

   /**
    * Status flags in the index order.
    */
    static public int[] STATUS_FILTERS = new int[] {
                             FILTER_STATUS_OPEN,
                             FILTER_STATUS_ACK,
                             FILTER_STATUS_CLOSED
                       };

   /**
    * Label passed to the trace calls so the constructor's entry and exit records match.
    */
   private static final String RASconstructor = "IhsEventFilter:IhsEventFilter";

   /**
    * Bit masks built from FILTER_STATUS_* and FILTER_SEVERITY_* values; a zero mask means no flag
    * of that kind is enabled.
    */
   private int statusFilter_;
   private int severityFilter_;
/*
<HR size=2 noshade><PRE>
Constructor
</PRE>
 */
 public IhsEventFilter(IhsEVSettings p_properties,
                       boolean  p_useDefaults) {
  // The trace check is made once so that the entry and exit records are either both written or
  // both skipped.
  boolean tracing = IhsRAS.traceOn(16, 16);
  // Timestamp returned by methodEntry and handed back to methodExit; it stays 0 when tracing is
  // off.
  long entryTime = 0;
  if (tracing)
    entryTime = IhsRAS.methodEntry(RASconstructor,
                        IhsRAS.toString(p_properties));
  // initialize this instance
  filterValuesFromProperties(p_properties, p_useDefaults);

  if (tracing)
    IhsRAS.methodExit(RASconstructor, entryTime);
 }
/*
<HR size=2 noshade><PRE>
Are we equal to this filter?
</PRE>
 */
 public final boolean equals(IhsEventFilter evfCompare) {
  // Two filters are equal only when both masks match bit for bit; a null argument throws
  // NullPointerException.
  return (statusFilter_ == evfCompare.getStatusFilter())
          &&
         (severityFilter_ == evfCompare.getSeverityFilter());
 }
/*
<HR size=2 noshade><PRE>
Set my values from given properties
</PRE>
*/
 private final void filterValuesFromProperties(IhsEVSettings p_properties,
                                               boolean  p_useDefaults) {
  // the filter values
  statusFilter_   = 0;
  // Both masks start at zero, so only keys whose value is ENABLED set bits; if every key is
  // disabled, both masks stay 0.
  severityFilter_ = 0;
  // The flag picks getDefaultProperty or getProperty; the key-to-bit mapping is identical in both
  // branches.
  if (p_useDefaults) {
   // Keys E0, E1 and E2 map to the open, acknowledged and closed status bits; the comparison is
   // case-sensitive, and a null lookup result would throw here.
   if (p_properties.getDefaultProperty("E0").equals("ENABLED")) {
    statusFilter_ |= FILTER_STATUS_OPEN;
   }
   if (p_properties.getDefaultProperty("E1").equals("ENABLED")) {
    statusFilter_ |= FILTER_STATUS_ACK;
   }
   if (p_properties.getDefaultProperty("E2").equals("ENABLED")) {
    statusFilter_ |= FILTER_STATUS_CLOSED;
   }

   // Keys E3 to E8 map in order to fatal, critical, severe, minor, warning and harmless.
   if (p_properties.getDefaultProperty("E3").equals("ENABLED")) {
    severityFilter_ |= FILTER_SEVERITY_FATAL;
   }
   if (p_properties.getDefaultProperty("E4").equals("ENABLED")) {
    severityFilter_ |= FILTER_SEVERITY_CRITICAL;
   }
   if (p_properties.getDefaultProperty("E5").equals("ENABLED")) {
    severityFilter_ |= FILTER_SEVERITY_SEVERE;
   }
   if (p_properties.getDefaultProperty("E6").equals("ENABLED")) {
    severityFilter_ |= FILTER_SEVERITY_MINOR;
   }
   if (p_properties.getDefaultProperty("E7").equals("ENABLED")) {
    severityFilter_ |= FILTER_SEVERITY_WARNING;
   }
   if (p_properties.getDefaultProperty("E8").equals("ENABLED")) {
    severityFilter_ |= FILTER_SEVERITY_HARMLESS;
   }
   // The keys are not in bit order here: E10 sets the informational bit and E9 sets the normal
   // bit.
   if (p_properties.getDefaultProperty("E10").equals("ENABLED")) {
    severityFilter_ |= FILTER_SEVERITY_INFORMATIONAL;
   }
   if (p_properties.getDefaultProperty("E9").equals("ENABLED")) {
    severityFilter_ |= FILTER_SEVERITY_NORMAL;
   }
   // E11 sets the unknown bit, the highest bit (0x100).
   if (p_properties.getDefaultProperty("E11").equals("ENABLED")) {
    severityFilter_ |= FILTER_SEVERITY_UNKNOWN;
   }
  } else {
   // Same mapping as the default branch, but it reads the current property values.
   if (p_properties.getProperty("E0").equals("ENABLED")) {
    statusFilter_ |= FILTER_STATUS_OPEN;
   }
   if (p_properties.getProperty("E1").equals("ENABLED")) {
    statusFilter_ |= FILTER_STATUS_ACK;
   }
   if (p_properties.getProperty("E2").equals("ENABLED")) {
    statusFilter_ |= FILTER_STATUS_CLOSED;
   }

   if (p_properties.getProperty("E3").equals("ENABLED")) {
    severityFilter_ |= FILTER_SEVERITY_FATAL;
   }
   if (p_properties.getProperty("E4").equals("ENABLED")) {
    severityFilter_ |= FILTER_SEVERITY_CRITICAL;
   }
   if (p_properties.getProperty("E5").equals("ENABLED")) {
    severityFilter_ |= FILTER_SEVERITY_SEVERE;
   }
   if (p_properties.getProperty("E6").equals("ENABLED")) {
    severityFilter_ |= FILTER_SEVERITY_MINOR;
   }
   if (p_properties.getProperty("E7").equals("ENABLED")) {
    severityFilter_ |= FILTER_SEVERITY_WARNING;
   }
   if (p_properties.getProperty("E8").equals("ENABLED")) {
    severityFilter_ |= FILTER_SEVERITY_HARMLESS;
   }
   if (p_properties.getProperty("E10").equals("ENABLED")) {
    severityFilter_ |= FILTER_SEVERITY_INFORMATIONAL;
   }
   if (p_properties.getProperty("E9").equals("ENABLED")) {
    severityFilter_ |= FILTER_SEVERITY_NORMAL;
   }
   if (p_properties.getProperty("E11").equals("ENABLED")) {
    severityFilter_ |= FILTER_SEVERITY_UNKNOWN;
   }
  }
 }

/*
<HR size=2 noshade><PRE>
copy my values into given properties
</PRE>
*/
 public final void filterValuesToProperties(IhsEVSettings evs) {
  // flags are there or not
  evs.setProperty("E0", (statusFilter_ & FILTER_STATUS_OPEN) != 0 ?
                                              "ENABLED" :
                                              "DISABLED");
  // Every key is written as ENABLED or DISABLED, so all twelve keys are always written; with a
  // severity mask of 0x11, only E3 and E7 become ENABLED among the severity keys.
  evs.setProperty("E1", (statusFilter_ & FILTER_STATUS_ACK) != 0 ?
                                             "ENABLED" :
                                             "DISABLED");
  evs.setProperty("E2", (statusFilter_ & FILTER_STATUS_CLOSED) != 0 ?
                                               "ENABLED" :
                                               "DISABLED");

  evs.setProperty("E3", (severityFilter_ & FILTER_SEVERITY_FATAL) != 0 ?
                                               "ENABLED" :
                                               "DISABLED");
  evs.setProperty("E4", (severityFilter_ & FILTER_SEVERITY_CRITICAL) != 0 ?
                                                  "ENABLED" :
                                                  "DISABLED");
  evs.setProperty("E5", (severityFilter_ & FILTER_SEVERITY_SEVERE) != 0 ?
                                                "ENABLED" :
                                                "DISABLED");
  evs.setProperty("E6", (severityFilter_ & FILTER_SEVERITY_MINOR) != 0 ?
                                               "ENABLED" :
                                               "DISABLED");
  evs.setProperty("E7", (severityFilter_ & FILTER_SEVERITY_WARNING) != 0 ?
                                                 "ENABLED" :
                                                 "DISABLED");
  evs.setProperty("E8", (severityFilter_ & FILTER_SEVERITY_HARMLESS) != 0 ?
                                                  "ENABLED" :
                                                  "DISABLED");
  // This keeps the E10 to informational and E9 to normal pairing used when reading, so a write
  // followed by a read gives back the same bits.
  evs.setProperty("E10", (severityFilter_ & FILTER_SEVERITY_INFORMATIONAL) != 0 ?
                                              "ENABLED" :
                                              "DISABLED");
  evs.setProperty("E9", (severityFilter_ & FILTER_SEVERITY_NORMAL) != 0 ?
                                                "ENABLED" :
                                                "DISABLED");
  evs.setProperty("E11", (severityFilter_ & FILTER_SEVERITY_UNKNOWN) != 0 ?
                                                 "ENABLED" :
                                                 "DISABLED");
 }
/*
<HR size=2 noshade><PRE>
Gets the value of severityFilter_
</PRE>
*/
 public final int getSeverityFilter() {
  return severityFilter_;
 }
/*
<HR size=2 noshade><PRE>
Gets the value of statusFilter_
</PRE>
*/
 public final int getStatusFilter() {
  return statusFilter_;
 }
/*
<HR size=2 noshade><PRE>
Sets the value of severityFilter_
</PRE>
*/
 public final void setSeverityFilter(int severityFilter) {
  // The value is stored without masking, so bits outside FILTER_SEVERITY are kept and affect
  // equals and toString, but filterValuesToProperties never writes them.
  severityFilter_ = severityFilter;
 }
/*
<HR size=2 noshade><PRE>
Sets the value of statusFilter_
</PRE>
*/
 public final void setStatusFilter(int statusFilter) {
  // Stored as given, with no masking against FILTER_STATUS.
  statusFilter_ = statusFilter;
 }

/*
<HR size=2 noshade><PRE>
Return a string representation of myself.
</PRE>
*/
 public String toString() {
  // Prints both masks in lowercase hex without a prefix; for example, all severities and open plus
  // closed print as severity=1ff and status=5.
  return new StringBuffer("EventFilter[")
    .append("severity=").append(Integer.toHexString(severityFilter_))
    .append("  status=").append(Integer.toHexString(statusFilter_))
    .append(']')
    .toString();
 }
}
