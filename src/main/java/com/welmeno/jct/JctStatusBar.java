package com.welmeno.jct;

import java.awt.LayoutManager;

/**
*A JCT StatusBar component is a container base object that typically styands on the
*bottom of your containter and contains iformational text fields and components
*<br><br>
*The background surface of the component is in a 3d depressed state and the status
*bar resides comfortably it's middle<br>
*The flowlayout is set as the layout and accesses to setting a different layout is restricted,
*if a user tries to set a null layout the method call is ignored
*@see JctTextField
*/
public class JctStatusBar extends Jct3DPanel {
/** create a status bar component */
    public JctStatusBar() {
        super(2, 0, 2, 1, 1, "");
        // A JctFlowLayout is set up front. The overridden setLayout below refuses only null.
        super.setLayout(new JctFlowLayout(0,2,2,2));
    }
/** a null layout is ignored, flowlayout is set automaticaly */
    public void setLayout(LayoutManager pLayout) {
        // Only null is ignored; any other manager replaces the flow layout set by the constructor.
        if(pLayout == null)
            return;
        super.setLayout(pLayout);
    }
}
