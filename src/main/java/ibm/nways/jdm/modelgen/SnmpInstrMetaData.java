/*
 * Adds an untyped manipulator object to the item IDs and OIDs kept by CommonSnmpMetadata.
 */
package ibm.nways.jdm.modelgen;

public class SnmpInstrMetaData
extends CommonSnmpMetadata
{
  public Object manipulator;

  public SnmpInstrMetaData(String itemIDs[], String oids[], Object manipulator)
  {
    super(itemIDs, oids);
    this.manipulator = manipulator;
  }
}
