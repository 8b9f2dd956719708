/*
 * Carries the settings for one SNMP poll: the item IDs, whether the last observed values are kept,
 * the polling action, and a filter and pre-filter. All fields are public and assigned as passed.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.snmp.PollingAction;
import ibm.nways.jdm.snmp.PollingFilter;
import ibm.nways.jdm.snmp.PollingPreFilter;

public class SnmpPollMetadata
{
  public String itemIDs[];
  public boolean keepLastObservedValues;
  public PollingAction action;
  public PollingFilter filter;
  public PollingPreFilter prefilter;

  public SnmpPollMetadata(String itemIDs[], boolean keepLastObservedValues,
    PollingAction action, PollingFilter filter, PollingPreFilter prefilter)
  {
    this.itemIDs = itemIDs;
    this.keepLastObservedValues = keepLastObservedValues;
    this.action = action;
    this.filter = filter;
    this.prefilter = prefilter;
  }
}
