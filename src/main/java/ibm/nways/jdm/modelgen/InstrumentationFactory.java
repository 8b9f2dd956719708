/*
 * Creates and caches Instrumentation objects by class name, one instance per name in a shared
 * Hashtable pool that stays locked for the whole lookup. If the loaded instance names an override
 * class, that class is loaded, cached and returned instead. A failed load prints the stack trace
 * and yields null.
 */
package ibm.nways.jdm.modelgen;

public class InstrumentationFactory {

private InstrumentationFactory() {
}

private static java.util.Hashtable pool = new java.util.Hashtable();

public static Instrumentation getInstrumentation(String prefix, String suffix) {
   // Example: prefix "a.B" and suffix "C" load the class "a.BCInstr".
   String className = prefix + suffix + "Instr";
   Instrumentation instr = null;
   synchronized (pool) {
      instr = (Instrumentation)pool.get(className);
      if (instr == null) {
         try {
            instr = (Instrumentation)Class.forName(className).newInstance();
            pool.put(className, instr);
         } catch (Exception e) {
            instr = null;
            e.printStackTrace();
         }
      }
      if ((instr == null) || (instr.getInstrOverride() == null)) return instr;
      String override = instr.getInstrOverride();
      instr = (Instrumentation)pool.get( override );
      if (instr != null) return instr;
      try {
         System.out.println("override = " + override);
         instr = (Instrumentation)Class.forName( override).newInstance();
         pool.put(override, instr);
      } catch (Exception e) {
         instr = null;
         e.printStackTrace();
      }
   }
   return instr;
}

}
