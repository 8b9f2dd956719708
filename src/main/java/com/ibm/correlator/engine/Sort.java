/*
 * Binary search and quicksort over Object arrays ordered by a Compare, where compare(key, element)
 * returns 0 for a match and a negative value when key sorts before the element. The searches need
 * the array sorted by that same Compare. They return an index, or -1 or the slot where the search
 * ended. Overloads taking a Compare[] use the target or the first element as the comparator.
 */
package com.ibm.correlator.engine;

/**
 * A set of sorting and searching routines that work with 
 * arrays of Objects.
 */
public class Sort {
  public static Object bfind(Compare[] list, Compare target) {
    return bfind(list, target, target);
  }
  
  public static Object bfind(Object[] list, Object key, Compare cmp) {
    int index = bfindSlot(list, key, cmp);
    return (index < 0) ? null : list[index];
  }

  public static int bfindSlot(Compare[] list, Compare target) {
    // Returns -1 for an empty array, since the search reads an element before any bounds check.
    return (list.length > 0) ? bfindSlot(list, target, target) : -1;
  }

  public static int bfindSlot(Object[] list, Compare cmp, int first, int last) {
    return bfindSlot(list, cmp, cmp, first, last);
  }

  /**
   * Searches the whole array, returning a matching index or -1; e.g. length 5: first=0, last=4,
   * i=2, and if key is smaller, last becomes 2 and i becomes 1.
   */
  public static int bfindSlot(Object[] list, Object key, Compare cmp) {
    int first = 0;
    int last = list.length - 1;
    int i = last/2;
    for(;;) {
      int cmpval = cmp.compare(key, list[i]);
      if (cmpval==0) return i;
      if (first==last) return -1;
      if (cmpval < 0) {
        // When i already sits on the bound, moving the bound to i would not shrink the range, so
        // step past it; this makes first and last meet.
        if (last==i) last--;
        else last = i;
      } else {
        if (first==i) first++;
        else first = i;
      }
      i = (first + last) / 2;
    }
  }

  public static int bfindSlot(Object[] list, Object key, Compare cmp, int first, int last) {
    // i starts between first and last, rounding toward first: first=6, last=0 gives i=3. cmpval<0
    // moves first to i, and cmpval>0 moves last to i.
    int i = first - (first - last) / 2;
    for(;;) {
      int cmpval = cmp.compare(key, list[i]);
      if (cmpval==0) return i;
      if (last==first) return -1;
      if (cmpval < 0) {
        if (first==i) first--;
        else first = i;
      } else {
        if (last==i) last++;
        else last = i;
      }
      i = (first + last) / 2;
    }
  }

  /**
   * Returns the slot of the matching item, or the slot where the search
   * ended if there is none.
   */
  public static int bfindSlotAtOrBefore(Object[] list, Object key, Compare cmp, int first, int last) {
    int i = first - (first - last) / 2;
    for(;;) {
      int cmpval = cmp.compare(key, list[i]);
      if (cmpval==0) return i;
      // A miss returns the slot where the range closed instead of -1.
      if (last==first) return last;
      if (cmpval < 0) {
        if (first==i) first--;
        else first = i;
      } else {
        if (last==i) last++;
        else last = i;
      }
      i = (first + last) / 2;
    }
  }

  /**
   * Same as bfindSlotAtOrBefore, using the Compare object as the key.
   */
  public static int bfindSlotAtOrNextTo(Object[] list, Compare cmp, int first, int last) {
    return bfindSlotAtOrBefore(list, cmp, cmp, first, last);
  }

  public static void qsort(Compare[] list) {
    if (list.length > 0) {
      // The first element doubles as the comparator for the whole sort.
      qsort(list, 0, list.length-1, list[0]);
    }
  }

  private static void qsort(Object[] list, int first, int last, Compare cmp) {
    switch(last-first) {
      // One or two elements are put in order by a single compare and swap; a single element is
      // compared with itself.
      case 0:
      case 1:
        if (cmp.compare(list[first], list[last]) > 0) {
          Object swap = list[first];
          list[first] = list[last];
          list[last] = swap;
        }
        break;
  
      default:
        // The middle element is the pivot. l stops at the first element not less than key and r at
        // the last one less than key. Pairs are swapped until l and r cross, leaving everything
        // before l less than key.
        Object key = list[(first+last)/2];
        int l = first;
        int r = last;
        while ((l<=last) && (cmp.compare(list[l], key) < 0)) l++;
        while ((r>=first) && (cmp.compare(key, list[r]) <=0)) r--;
  
        while (l < r) {
          Object swap = list[l];
          list[l++] = list[r];
          list[r--] = swap;
          while ((l<=last) && (cmp.compare(list[l], key) < 0)) l++;
          while ((r>=first) && (cmp.compare(key, list[r]) <= 0)) r--;
        }
        // When l never advanced, the left part would be empty, so the pivot goes to first and only
        // first+1..last is sorted, still shrinking the range.
        if (l==first) {
          Object swap = list[first];
          list[first] = list[(first+last)/2];
          list[(first+last)/2] = swap;
          qsort(list, first+1, last, cmp);
        } else if (l>last) {
          Object swap = list[last];
          list[last] = list[(first+last)/2];
          list[(first+last)/2] = swap;
          qsort(list, first, last-1, cmp);
        } else {
          // Split at l: first..l-1 holds elements less than key, l..last the rest.
          qsort(list, first, l-1, cmp);
          qsort(list, l, last, cmp);
        }
    }
  }

  public static void qsort(Object[] list, Compare cmp) {
    if (list.length > 0) qsort(list, 0, list.length-1, cmp);
  }
}
