package jclass.bwt;

import java.awt.Component;
import java.util.EventObject;

/**
 * Stand-in for the absent jclass.bwt widget kit: tab change event; a Begin listener may give the tab its page with setNextPage.
 */
public class JCTabManagerEvent extends EventObject {
    private final JCTabButton nextTab;
    private Component nextPage;

    JCTabManagerEvent(Object source, JCTabButton nextTab, Component nextPage) {
        super(source);
        this.nextTab = nextTab;
        this.nextPage = nextPage;
    }

    public JCTabButton getNextTab() {
        return nextTab;
    }

    public Component getNextPage() {
        return nextPage;
    }

    public void setNextPage(Component page) {
        nextPage = page;
    }
}
