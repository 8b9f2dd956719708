/*
 * Compares two Hashtables entry by entry, treating two nulls as equal and a single null as
 * unequal.
 */
package ibm.nways.analysis.dpManager;

import java.util.Enumeration;
import java.util.Hashtable;

/*
 * HashtableUtil is a collection of routines that operate on Hashtables.
 */
public class HashtableUtil {
  public static boolean compareTwoHashtables(Hashtable ht1, Hashtable ht2) {
    boolean equalWrk = true;

    if ((ht1 != null) && (ht2 != null) &&
        (ht1.size() == ht2.size())) {
      Enumeration ht1Keys = ht1.keys();
      while ((ht1Keys != null) && (ht1Keys.hasMoreElements()) && equalWrk) {
        Object tmpKey = ht1Keys.nextElement();
        // A key missing from ht2 yields null and fails equals; with equal sizes this also rules
        // out extra keys in ht2, and the loop stops at the first mismatch.
        if (!ht1.get(tmpKey).equals(ht2.get(tmpKey))) {
          equalWrk = false;
        }
      }
    } else if ((ht1 == null) && (ht2 == null)) {
      equalWrk = true;
    } else {
      equalWrk = false;
    }

    return equalWrk;
  }

}
