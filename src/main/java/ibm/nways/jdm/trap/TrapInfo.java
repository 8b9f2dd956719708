package ibm.nways.jdm.trap;

import ibm.nways.jdm.modelgen.LocalModel;

public class TrapInfo {

  private LocalModel localModel = null;


  /**
   *
   * @param LocalModel lm - local model the rule is for.
   */
  public TrapInfo ( LocalModel lm) {
    localModel = lm;
  }

  /**
   *
   * @return LocalModel - the local model
   */
  public LocalModel getLocalModel () {
    return localModel;
  }

}
