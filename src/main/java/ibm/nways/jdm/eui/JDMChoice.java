package ibm.nways.jdm.eui;

import java.util.ResourceBundle;

/**
 * Filled from an array of value names, an array of value ids and a resource bundle.
 */
public interface JDMChoice {

  /**
   *
   * @param valueList String array of value names
   * @param idList int array of value ids
   * @param jdmRes ResourceBundle for this choice
   */
  public void initJDMChoices(String [] valueList,int [] idList,ResourceBundle jdmRes);
}
