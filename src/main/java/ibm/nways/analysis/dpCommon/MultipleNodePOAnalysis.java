package ibm.nways.analysis.dpCommon;

import java.io.Serializable;

/**
 * The analysis of one polling object on several nodes: objects[i] is the
 * analysis for nodeNames[i] (null when that node returned no instances).
 */
public class MultipleNodePOAnalysis implements Serializable {

  public String[] nodeNames;

  public PollingObjectAnalysis[] objects;
}
