package ibm.nways.jdm.common;

import java.io.Serializable;

/**
 * An object wrapper class for an SNMP Opaque value: BER-encoded data carried as bytes.
 */
public class Opaque implements Serializable {

  /**
   * The bytes of this Opaque value.
   */
  public byte[] value;

  public Opaque(byte[] value) {
    this.value = value;
  }

  public boolean equals(Object o) {
    return (o instanceof Opaque) && java.util.Arrays.equals(((Opaque)o).value, value);
  }

  public int hashCode() {
    return java.util.Arrays.hashCode(value);
  }

  public String toString() {
    return Hex.toString(value);
  }
}
