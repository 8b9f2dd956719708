package ibm.nways.jdm.eui.swing;

import java.util.ResourceBundle;

/** Interface for components offering localized enumerated choices. */
public interface JDMChoice {
  /** Initializes the choices.
   * @param enums the localized string array for the enum
   * @param enumValues the integer array for the enum
   * @param resources the ResourceBundle to lookup the enum localization
   */
  public void initJDMChoices(String[] enums, int[] enumValues,
			     ResourceBundle resources);
}
