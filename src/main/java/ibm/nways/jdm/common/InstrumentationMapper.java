package ibm.nways.jdm.common;

import java.io.Serializable;

/**
 *  Interface for conversions between a compound subcontext instrumented
 *  object and its subcontext instrumentation.  A compound subcontext 
 *  instrumented object normally represents a single logical entity
 *  and has a list of fields and objects must be retrieved from a 
 *  set of several different subcontexts.  An example is a row in
 *  a Table, where a 'row' represents one logical object but some fields are
 *  retrieved from the table, and some fields must be retrieved from
 *  sub instrumentation (indexed by the index of the table).  This would
 *  be represented by a row instrumented object containing an array of
 *  objects, each of which was an instance of a Field subcontext 
 *  instrumented object.  This interface defines the logic needed to convert
 *  between these representations.
 */
public
interface InstrumentationMapper {

  /**
   * Splits one compound object into atoms, one per subcontext. fromInstr rebuilds the compound
   * object from such an array.
   */
  public Serializable[] toInstr(Serializable compound);

  public Serializable fromInstr(Serializable[] atoms);
}
