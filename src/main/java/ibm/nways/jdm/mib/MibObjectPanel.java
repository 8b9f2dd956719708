/*
 * Shows one MibObject's details in an AWT Panel as caption and value labels. The constructor
 * builds every label and adds them in alternating caption, value order under a TwoColumnLayout.
 * showObjectDetails later rewrites only the value labels from the given object and lays the panel
 * out again.
 */
package ibm.nways.jdm.mib;

import ibm.nways.jdm.eui.MultiLineLabel;
import ibm.nways.jdm.eui.TwoColumnLayout;

import java.awt.Label;
import java.awt.Panel;

/* 
 * Display MIB object
 */

class MibObjectPanel extends Panel  {

	Label nameLabel       = null;
	Label nameValue 	   = null;
	Label oiLabel       = null;
	Label oiValue 	   = null;
	Label accessLabel    = null;
	Label accessValue    = null;
	Label typeLabel     = null;
	Label typeValue 	   = null;
	Label unitsLabel     = null;
	Label unitsValue 	   = null;
	Label statusLabel   = null;
	Label statusValue   = null;	
	Label defvalLabel   = null;
	Label defvalValue   = null;	
	Label descLabel    = null;
	MultiLineLabel descValue = null;

	public MibObjectPanel() {
		super();
		setLayout(new TwoColumnLayout());
		nameLabel = new Label("Name:", Label.RIGHT);
		// The blank text gives each value label a starting width before any object is shown.
		nameValue = new Label("                                    ");
		oiLabel = new Label("OI:", Label.RIGHT);
		oiValue = new Label("                                    ");
		accessLabel = new Label("Access:", Label.RIGHT);
		accessValue = new Label("                                    ");
		typeLabel = new Label("Type:", Label.RIGHT);
		typeValue = new Label("                                    ");
		unitsLabel = new Label("Units:", Label.RIGHT);
		unitsValue = new Label("                                    ");
		statusLabel = new Label("Status:", Label.RIGHT);
		statusValue = new Label("                                    ");
		defvalLabel = new Label("Default Value:", Label.RIGHT);
		defvalValue = new Label("                                    ");
		descLabel = new Label("Description:", Label.RIGHT);
		descValue = new MultiLineLabel();
	
		add(nameLabel);
		add(nameValue);
		add(oiLabel);
		add(oiValue);
		add(accessLabel);
		add(accessValue);
		add(typeLabel);
		add(typeValue);
		add(unitsLabel);
		add(unitsValue);
		add(statusLabel);
		add(statusValue);
		add(defvalLabel);
		add(defvalValue);
		add(descLabel);
		add(descValue);
		doLayout();
	}
	
	public void showObjectDetails(MibObject obj) {
		nameValue.setText(obj.name);
		nameValue.invalidate();

		// toString on the id goes through getValue, which first resolves a symbolic OID to dotted
		// decimal.
		oiValue.setText(obj.id.toString());
		oiValue.invalidate();

		accessValue.setText(MibAccess.toString(obj.access));
		accessValue.invalidate();

		// The type's numeric code is shown through MibType.valToString, for example 6 for a
		// MibNetworkAddress.
		typeValue.setText(MibType.valToString(obj.type.getTypeEnum()));
		typeValue.invalidate();

		unitsValue.setText(obj.units);
		unitsValue.invalidate();
	
		statusValue.setText(MibStatus.toString(obj.status));
		statusValue.invalidate();

		// A missing default value is shown as "none" rather than left blank.
		if (obj.defval == null ) 
			defvalValue.setText("none");
		else
			defvalValue.setText(obj.defval.toString());
		defvalValue.invalidate();

		descValue.setText(obj.description);
		descValue.invalidate();
		
		// Each value label was invalidated after its text changed, so the panel is invalidated and
		// laid out again to fit the new text.
		invalidate();
		doLayout();
	}
}
