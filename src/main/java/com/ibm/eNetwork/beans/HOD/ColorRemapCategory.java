/*
 * Pairs a name with an attribute array; the array is stored as given and returned as the same
 * reference, so a change made through either is seen by both.
 */
package com.ibm.eNetwork.beans.HOD;

public class ColorRemapCategory {
  private ColorRemapAttribute[] attributes;
  private String name;

  public ColorRemapCategory(String name, ColorRemapAttribute[] attributes) {
    this.name = name;
    this.attributes = attributes;
  }

  public ColorRemapAttribute[] getAttributes() {
    return attributes;
  }

  public String getName() {
    return name;
  }
}
