/*
 * Records one imported name and the module it comes from; toString renders "Import <name> from
 * <module>".
 */
package ibm.nways.jdm.mib;

public class MibImport {
	public String importName;
	public String sourceModuleName;
	public MibImport() {
		importName = null;
		sourceModuleName = null;
	}
	public MibImport(String n, String s) {
		importName = n;
		sourceModuleName = s;
	}
  public String toString() {
    return new String(new StringBuffer("Import ").append(importName).
    append(" from ").append(sourceModuleName).toString());
  }
}
