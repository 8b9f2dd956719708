package com.ibm.correlator.engine;

/**
 * Comparison for strings; nulls sort first, non-null strings in reverse order.
 */
class StringCompare implements Compare {
  /**
   * Nulls come first. compare("a","b") is positive, so "b" sorts before "a".
   */
  public int compare(Object a, Object b) {
    return
      (a == null && b == null) ? 0 :
      (a == null) ? -1 :
      (b == null) ? +1 :
      ((String)b).compareTo((String)a);
  }
}
