package jclass.bwt;

/**
 * Stand-in for the absent jclass.bwt widget kit: JCOutlinerNode, a leaf of an outliner tree with a
 * label, a user-data object and its parent folder.
 */
public class JCOutlinerNode {
    Object label;
    Object userData;
    JCOutlinerFolderNode parent;

    public JCOutlinerNode(Object label) {
        this.label = label;
    }

    public Object getLabel() {
        return label;
    }

    public void setLabel(Object label) {
        this.label = label;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object data) {
        userData = data;
    }

    public JCOutlinerFolderNode getParent() {
        return parent;
    }

    int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public String toString() {
        return label == null ? "" : label.toString();
    }
}
