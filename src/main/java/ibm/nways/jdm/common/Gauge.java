package ibm.nways.jdm.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * An object wrapper class for a SNMPv1 gauge.
 */
public class Gauge implements Serializable, LongInput {


  /**
   * The value of this gauge.
   */
  public long value;


  /**
   * Creates a Gauge object with the given value.
   *
   * @param value The value of this gauge.
   */
  public Gauge(long value) {

    // The value is held as a long, so the full unsigned 32-bit range fits.
    this.value = value;
  }


  /**
   * Determines if object is of this class.
   *
   * @param o The object to test
   *
   * @return true if object is of this class, false otherwise
   */
  public boolean equals(Object o) {

    if (o instanceof Gauge) {
      return ((Gauge)o).value == value;
    }
    return false;
  }


  /**
   * Returns a hash code consistent with equals.
   *
   * @return A hash code for this gauge.
   */
  public int hashCode() {
    return (int)(value ^ (value >>> 32));
  }


  /**
   * Sets the value of this gauge from its decimal string form.
   */
  public void fromString(String str) {
    // A non-decimal string throws NumberFormatException and leaves value unchanged.
    value = Long.parseLong(str);
  }


  /**
   * Get the value of this gauge.
   *
   * @return The value of this gauge.
   */
  public long getValue() {
    return value;
  }


  /**
   * Deserialize class data.
   */
  private void readObject(ObjectInputStream s)
    throws IOException, ClassNotFoundException  {

    // The serial form is a single long. readObject and writeObject must stay in step.
    value = s.readLong();
  }


  /**
   * Sets the value of this gauge.
   *
   * @param value The value of this gauge.
   */
  public void setValue(long value)  {
    this.value = value;
  }


  /**
   * Returns the value of this Gauge object as a String.
   *
   * @return A String representation of this Gauge object.
   */
  public String toString() {

    return String.valueOf(value);
  }


  /**
   * Serialize class data.
   */
  private void writeObject(ObjectOutputStream s) throws IOException  {

    s.writeLong(value);
  }
}
