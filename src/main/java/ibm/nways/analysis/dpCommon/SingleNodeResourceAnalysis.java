/*
 * Serializable holder exposing one public PollingObjectAnalysis array and no other state.
 */
package ibm.nways.analysis.dpCommon;

import java.io.Serializable;

public class SingleNodeResourceAnalysis implements Serializable {
  public PollingObjectAnalysis[]  objects;
}
