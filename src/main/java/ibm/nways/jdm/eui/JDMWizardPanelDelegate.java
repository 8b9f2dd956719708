package ibm.nways.jdm.eui;

/**
 * JDMWizardPanelDelegate is a delegate class that allows applications
 * to override specific semantic processing that is needed on
 * the JDMWizardPanel class.
 */

public interface JDMWizardPanelDelegate
{
  /**
   * Abort is a method that is called on the delegate to decide whether
   * the current panel may be abandoned.
   */
  public boolean abort(JDMWizardInfo pi);
  
  /**
   * Proceed is a method that is called on the delegate when the user requests
   * to move to the next panel. Override this method if you want
   * the JDMWizardPanel to be able to verify the information in the fields
   * before allowing the user to proceed.
   */

  public boolean proceed(JDMWizardInfo pi);
  /**
   * setDefaults is a method that can be used to allow a wizard
   * to determine the point at which defaults will be displayed
   * in forward motion.
   */

  public void setDefaults(JDMWizardInfo pi);
  
}
