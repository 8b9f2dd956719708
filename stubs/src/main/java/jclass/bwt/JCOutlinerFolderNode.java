package jclass.bwt;

import java.util.Vector;

import jclass.util.JCVector;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCOutlinerFolderNode, an outliner node holding
 * child nodes; its state is FOLDER_CLOSED (1) or FOLDER_OPEN_ALL (5). It has no child list until
 * the first child is added.
 */
public class JCOutlinerFolderNode extends JCOutlinerNode {
    public static final int FOLDER_CLOSED = 1;
    public static final int FOLDER_OPEN_ALL = 5;
    private JCVector children;
    private int state;

    public JCOutlinerFolderNode(Object userData, String label) {
        super(label);
        this.userData = userData;
        this.state = FOLDER_OPEN_ALL;
    }

    public JCOutlinerFolderNode(JCVector children, int state, Object label) {
        super(label);
        this.state = state;
        if (children != null)
            for (int i = 0; i < children.size(); i++)
                addNode((JCOutlinerNode) children.elementAt(i));
    }

    public void addNode(JCOutlinerNode child) {
        if (children == null)
            children = new JCVector();
        child.parent = this;
        children.addElement(child);
    }

    public void removeNode(JCOutlinerNode child) {
        if (children != null && children.removeElement(child))
            child.parent = null;
    }

    /** The children, or null when none was ever added. */
    public Vector getChildren() {
        return children;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
