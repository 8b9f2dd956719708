package ibm.nways.jdm.eui;

/**
 * A generated wizard ("Create", "Delete" or "Modify") and its pages.
 */
public class WizardDescriptor {
	private String id;
	private WizardSectionDescriptor[] sections;

	public WizardDescriptor(String id, WizardSectionDescriptor[] sections) {
		this.id = id;
		this.sections = sections;
	}

	public String getId() {
		return id;
	}

	public WizardSectionDescriptor[] getWizardSectionDescriptors() {
		return sections;
	}
}
