package jclass.bwt;


/**
 * Stand-in for the absent jclass.bwt widget kit: outliner listener, told before and after a folder opens/closes or a node is selected.
 */
public interface JCOutlinerListener extends JCItemListener {
    void outlinerFolderStateChangeBegin(JCOutlinerEvent e);

    void outlinerFolderStateChangeEnd(JCOutlinerEvent e);

    void outlinerNodeSelectBegin(JCOutlinerEvent e);

    void outlinerNodeSelectEnd(JCOutlinerEvent e);
}
