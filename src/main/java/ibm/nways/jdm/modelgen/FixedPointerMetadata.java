/*
 * A PointerMetadata subtype that adds no state or behaviour; its only constructor passes every
 * argument unchanged to the superclass constructor.
 */
package ibm.nways.jdm.modelgen;

public class FixedPointerMetadata extends PointerMetadata {
  public FixedPointerMetadata (String[] infoNamesSplitAtColon,
                          String[] remoteClassName,
                          Object obj,
                          String[] alternateModels,
                          int[] alternateSizes)
  { 
    super(infoNamesSplitAtColon,remoteClassName,obj,
                          alternateModels,alternateSizes);    
  }
}
