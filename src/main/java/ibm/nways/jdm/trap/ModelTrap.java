package ibm.nways.jdm.trap;

public class ModelTrap {

  public String enterprise;
  public int    generic;
  public int    specific;
  public String handler;

  /**
   * ModelTrap
   */
  public ModelTrap () {
  }

  /**
   * ModelTrap
   * @param String enterprise - enterprise MIB string trap is derived from.
   * @param int generic   - generic trap category
   * @param int specific  - specific trap identifier
   * @param String handler - handler for trap.
   */
  public ModelTrap (String enterprise, int generic, int specific, String handler) {
    this.enterprise = enterprise;
    this.generic = generic;
    this.specific = specific;
    this.handler = handler;
  }
}
