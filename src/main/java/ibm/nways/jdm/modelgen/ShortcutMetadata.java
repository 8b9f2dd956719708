/*
 * Bundles the metadata for a shortcut poll: the inherited item IDs, polling action and poll
 * filters, plus sample OIDs with their own filter and pre-filter. All fields are public and stored
 * as passed, with no copy of the arrays.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.snmp.PollingAction;
import ibm.nways.jdm.snmp.PollingFilter;
import ibm.nways.jdm.snmp.PollingPreFilter;

public class ShortcutMetadata
extends SnmpPollMetadata
{
  public String sampleOids[];
  public PollingFilter shortcutFilter;
  public PollingPreFilter shortcutPreFilter;

  public ShortcutMetadata(String sampleOids[], PollingFilter shortcutFilter,
    PollingPreFilter shortcutPreFilter, String itemIDs[],
    boolean keepLastObservedValues, PollingAction action,
    PollingFilter pollFilter, PollingPreFilter pollPreFilter)
  {
    // The superclass keeps the poll filter and pre-filter; the shortcut filter and pre-filter stay
    // in this class's own fields.
    super(itemIDs, keepLastObservedValues,
      action, pollFilter, pollPreFilter);
    this.sampleOids = sampleOids;
    this.shortcutFilter = shortcutFilter;
    this.shortcutPreFilter = shortcutPreFilter;
  }
}
