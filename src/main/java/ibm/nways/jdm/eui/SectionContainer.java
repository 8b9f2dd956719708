/*
 * Wraps one PropertySection under a title label, coloured from PropertyBook's static section-title
 * colours as they stand when the container is built.
 */
package ibm.nways.jdm.eui;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;

class
SectionContainer extends Panel {
	public Label title;
	public PropertySection section;

public SectionContainer (String t, PropertySection c)
	{
		setLayout (new BorderLayout ());
		title = new Label (" " + t);
		title.setBackground (PropertyBook.sectionTitleBackground);
		title.setForeground (PropertyBook.sectionTitleForeground);
		add ("North", title);
		section = c;
		add("Center", section);
	}
}
