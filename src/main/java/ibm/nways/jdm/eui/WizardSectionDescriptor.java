package ibm.nways.jdm.eui;

/**
 * One page of a generated create/delete/modify wizard: a section with the wizard type (0 create,
 * 1 delete, 2 modify) and, optionally, a delegate that checks and completes the page.
 */
public class WizardSectionDescriptor extends SectionDescriptor {
	private int type;
	private String delegateClassName;
	private JDMWizardPanelDelegate delegateInstance;

	public WizardSectionDescriptor(String id, int type) {
		super(id);
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public String getDelegateClassName() {
		return delegateClassName;
	}

	public void setDelegateClassName(String name) {
		delegateClassName = name;
	}

	public JDMWizardPanelDelegate getDelegateInstance() {
		return delegateInstance;
	}

	public void setDelegateInstance(JDMWizardPanelDelegate delegate) {
		delegateInstance = delegate;
	}
}
