package jclass.bwt;


/**
 * Stand-in for the absent jclass.bwt widget kit: outliner event: the node, and for a folder the state it goes to.
 */
public class JCOutlinerEvent extends JCItemEvent {
    private final JCOutlinerNode node;
    private final int newState;

    JCOutlinerEvent(Object source, JCOutlinerNode node, int newState) {
        super(source, ITEM_STATE_CHANGED, node, SELECTED);
        this.node = node;
        this.newState = newState;
    }

    public JCOutlinerNode getNode() {
        return node;
    }

    public int getNewState() {
        return newState;
    }
}
