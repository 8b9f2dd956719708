/*
 * Holds a model, a mapped type and a list of ColorRemapMapping entries; the list can stay null
 * until the first addMapping call creates it.
 */
package com.ibm.eNetwork.beans.HOD;

import java.util.Vector;

public class ColorRemapData {
  private long mappedType;
  private ColorRemapModel model;
  private Vector mappings;

  public ColorRemapData(ColorRemapModel model, long mappedType, Vector mappings) {
    this.model = model;
    this.mappedType = mappedType;
    this.mappings = mappings;
  }

  public ColorRemapData(ColorRemapModel model, long mappedType) {
    this(model, mappedType, null);
  }

  public long getMappedType() {
    return mappedType;
  }

  public Vector getMappings() {
    return mappings;
  }

  public ColorRemapModel getModel() {
    return model;
  }

  /**
   * Each call appends one new mapping, so the same attribute and index can appear more than once.
   */
  public void addMapping(int attribute, int index, long value) {
    if (mappings == null) {
      mappings = new Vector();
    }
    mappings.addElement(new ColorRemapMapping(attribute, index, value));
  }
}
