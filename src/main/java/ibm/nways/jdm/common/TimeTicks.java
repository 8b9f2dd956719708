package ibm.nways.jdm.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * An object wrapper class for an SNMP TimeTicks (hundredths of a second).
 */
public class TimeTicks implements Serializable, LongInput {

  /**
   * The value of this TimeTicks.
   */
  public long value;

  public TimeTicks(int value) {
    // An int is taken as unsigned 32 bits, as decoded from the wire.
    this.value = value & 0xFFFFFFFFL;
  }

  public TimeTicks(long value) {
    this.value = value;
  }

  public boolean equals(Object o) {
    if (o instanceof TimeTicks) {
      return ((TimeTicks)o).value == value;
    }
    return false;
  }

  public int hashCode() {
    return (int)(value ^ (value >>> 32));
  }

  public void fromString(String str) {
    value = Long.parseLong(str);
  }

  public long getValue() {
    return value;
  }

  public void setValue(long value) {
    this.value = value;
  }

  public String toString() {
    return String.valueOf(value);
  }

  private void readObject(ObjectInputStream s)
    throws IOException, ClassNotFoundException {
    value = s.readLong();
  }

  private void writeObject(ObjectOutputStream s) throws IOException {
    s.writeLong(value);
  }
}
