package ibm.nways.jdm.eui;

import java.util.Vector;

/**
 * JDMWizard provides methods to interface to the wizard.
 */

public interface JDMWizard {

  /**
   * This method moves the wizard to the first panel
   */
  public void first();

  /**
   * This method cancels the wizard
   */
  public void cancel();

  /**
   * This method moves to next panel
   */
  public void next();

  /**
   * This method moves to last panel
   */
  public void last();
  
  /**
   * This method moves to previous panel
   */
  public void previous();

  /**
   * This method is used to get the wizard's info object 
   */
  public JDMWizardInfo getInfo();
  
  /**
   * Get the wizard panels
   */
  public Vector getWizardPanels();
}
