package ibm.nways.jdm.eui;

/**
 * One item of a generated section: its type (1 field, 2 section label, 3 paragraph, 4 grid) and
 * its id (the model item, or the text key of a label or paragraph).
 */
public class SectionItemDescriptor {
	private int type;
	private String id;

	public SectionItemDescriptor(int type, String id) {
		this.type = type;
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String toString() {
		return getClass().getName() + "(" + type + "," + id + ")";
	}
}
