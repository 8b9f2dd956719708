/*
 * Orders grid rows by the text of the components in one data column and reorders them by
 * exchanging row descriptors in the grid. compareTo receives two row descriptors and maps each
 * through its data map to the component at ivColumn. It converts that component to a string and
 * compares the strings lexicographically.
 */
package com.welmeno.jct;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Label;
import java.awt.List;
import java.awt.TextComponent;
import java.io.Serializable;

/**
 * Sorts grid rows by the text of the components in one column.
*/
public class JctGridSorter implements JctSorter, Serializable {

  private JctGrid ivGrid;
  /**
   * Column 0 until setSortDataColumn is called.
   */
  private int ivColumn;
  public JctGridSorter(JctGrid g) {

    ivGrid = g;
  }
  public void setSortDataColumn(int col) {

    ivColumn = col;
  }
  public int compareTo(Object obj1, Object obj2) {

    Component comp1 = ivGrid.getAt(((JctGridDesc)obj1).getDataMap(), ivColumn);
    Component comp2 = ivGrid.getAt(((JctGridDesc)obj2).getDataMap(), ivColumn);
    String s1 = objToString(comp1);
    String s2 = objToString(comp2);
    // A null string, such as a Choice or List with nothing selected, sorts as empty and so comes
    // before any text.
    if (s1 == null)
      s1 = "";
    if (s2 == null)
      s2 = "";
    // Case-sensitive comparison by character code: "Apple" against "apple" is negative because 'A'
    // is 65 and 'a' is 97.
    int i = s1.compareTo(s2);
    return i;
  }
  private String objToString(Object obj) {

    // The checks run in this order, so the first matching type decides the text.
    if (obj instanceof JctGridComponent)
      return ((JctGridComponent)obj).getSortString();
    if (obj instanceof TextComponent)
      return ((TextComponent)obj).getText();
    if (obj instanceof Choice)
      return ((Choice)obj).getSelectedItem();
    if (obj instanceof Checkbox)
      return ((Checkbox)obj).getLabel();
    if (obj instanceof Button)
      return ((Button)obj).getLabel();
    if (obj instanceof List)
      return ((List)obj).getSelectedItem();
    if (obj instanceof Label)
      return ((Label)obj).getText();
    if (obj instanceof JctButton)
      return ((JctButton)obj).getCaption();
    if (obj instanceof JctNodeWrap)
      return ((JctNodeWrap)obj).getNode().getCaption();
    else
      return "hohoho";
  }
  /**
   * Rows change places only by swapping descriptors; compareTo reaches the cell data through each
   * descriptor's data map.
   */
  public void swap(int i1, int i2) {

    JctGridDesc desc1 = ivGrid.getRowDescriptor(i1);
    ivGrid.setRowDescriptor(i1, ivGrid.getRowDescriptor(i2));
    ivGrid.setRowDescriptor(i2, desc1);
  }
  public void setAt(int r, Object obj) {

    ivGrid.setRowDescriptor(r, (JctGridDesc)obj);
  }
  public Object getAt(int r) {

    return ivGrid.getRowDescriptor(r);
  }
  public int getNumElements() {

    return ivGrid.getNumRows();
  }
} //class JctGridSorter
