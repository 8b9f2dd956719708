/*
 * Lets a numeric wrapper be set and read as a long or string.
 */
package ibm.nways.jdm.common;

public abstract interface LongInput {

  public void fromString(String value);

  public long getValue();

  public void setValue(long value);

  public String toString();
}
