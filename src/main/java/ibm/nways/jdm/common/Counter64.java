package ibm.nways.jdm.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * An object wrapper class for an SNMPv2 64-bit counter (values above Long.MAX_VALUE are held as negative longs).
 */
public class Counter64 implements Serializable, LongInput {

  /**
   * The value of this Counter64.
   */
  public long value;

  public Counter64(int value) {
    // An int is taken as unsigned 32 bits, as decoded from the wire.
    this.value = value & 0xFFFFFFFFL;
  }

  public Counter64(long value) {
    this.value = value;
  }

  public boolean equals(Object o) {
    if (o instanceof Counter64) {
      return ((Counter64)o).value == value;
    }
    return false;
  }

  public int hashCode() {
    return (int)(value ^ (value >>> 32));
  }

  public void fromString(String str) {
    try {
      value = Long.parseUnsignedLong(str);
    } catch (NumberFormatException e) {
      value = Long.parseLong(str);
    }
  }

  public long getValue() {
    return value;
  }

  public void setValue(long value) {
    this.value = value;
  }

  public String toString() {
    return Long.toUnsignedString(value);
  }

  private void readObject(ObjectInputStream s)
    throws IOException, ClassNotFoundException {
    value = s.readLong();
  }

  private void writeObject(ObjectOutputStream s) throws IOException {
    s.writeLong(value);
  }
}
