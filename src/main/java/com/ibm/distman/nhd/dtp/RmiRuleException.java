/*
 * Checked exception RmiRule throws when looking up its trap processor fails.
 */
package com.ibm.distman.nhd.dtp;

class RmiRuleException extends Exception {

  public RmiRuleException() { super(); }

  public RmiRuleException(String sMsg) {super(sMsg);}

}
