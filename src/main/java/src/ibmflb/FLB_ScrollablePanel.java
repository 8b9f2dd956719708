package src.ibmflb;

import com.welmeno.jct.JctPanel;
import com.welmeno.jct.JctScrollPanel;

/**
 * Scrolls the panel holding a session's terminal; its children are the two scroll bars and the
 * viewport panel.
 */
public class FLB_ScrollablePanel extends JctScrollPanel {

	public FLB_ScrollablePanel(JctPanel content) {
		super();
		setScrollable(content);
	}
}
