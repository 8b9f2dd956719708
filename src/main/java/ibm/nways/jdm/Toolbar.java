package ibm.nways.jdm;

import java.util.Vector;

/**
 * The tools of a JDM server, in the order its "tools" property names them.
 */
public class Toolbar {

	private Vector tools;

	public Toolbar(Vector tools) {
		this.tools = (Vector)tools.clone();
	}

	public Vector getTools() {
		return (Vector)tools.clone();
	}
}
