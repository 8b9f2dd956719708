/*
 * Interface whose implementers compute status from a pair of StatusModelInfo objects and give one
 * of them a name as an I18NString.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.I18NString;

public interface StatusMapper {
  public abstract void calculateStatus(StatusModelInfo statusModelInfo,StatusModelInfo statusModelInfo2);
  public abstract I18NString nameThatObject(StatusModelInfo statusModelInfo);
}
