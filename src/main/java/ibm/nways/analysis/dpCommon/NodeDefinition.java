package ibm.nways.analysis.dpCommon;

import java.io.Serializable;

/**
 * A node definition: the information of one 'N' line of a node.def startup file.
 */
public class NodeDefinition implements Serializable {

  private String definition;

  public NodeDefinition(String defLine) {
    definition = defLine;
  }

  public String toString() {
    return "NodeDefinition(" + definition + ")";
  }
}
