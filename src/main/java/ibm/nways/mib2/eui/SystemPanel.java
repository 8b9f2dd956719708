package ibm.nways.mib2.eui;

import ibm.nways.jdm.DestinationPropBook;
import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.eui.PropertySection;
import ibm.nways.jdm.eui.StringInputRO;
import ibm.nways.jdm.modelgen.GenModel;
import java.awt.GridBagLayout;
import java.util.Enumeration;

/**
 * Property book of the MIB-II system group (a hand-made model's INFO group): one read-only row
 * per item, read from the model the navigation destination hands it (a GenModel, i.e. the remote
 * face of a LocalModel).
 */
public class SystemPanel extends DestinationPropBook {
	protected String infoName = "System";

	public void addSections() {
		PropertySection section = new PropertySection();
		section.setLayout(new GridBagLayout());
		try {
			ModelInfo info = ((GenModel) getModel()).getInfo(infoName);
			for (Enumeration e = info.getItemIds(); e.hasMoreElements();) {
				String id = (String) e.nextElement();
				StringInputRO value = new StringInputRO();
				Object v = info.get(id);
				value.setValue(v == null ? "" : v);
				section.addRow(id, value);
			}
		} catch (Exception e) {
			section.addParagraph(e.toString());
		}
		setTitle(infoName);
		addSection(infoName, section);
	}
}
