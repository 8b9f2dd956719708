package ibm.nways.jdm.eui;

/**
 * This class represent the section descriptor that JDM uses. 
 *
 * 
 */
public class SectionDescriptor {
	private String sectionId = null;
	private String title = null;
	private String titleKey = null;
	private TableDescriptor tableDescriptor = null;
	private SectionItemDescriptor[] fieldDescriptors = null;
	/**
	 * Set only through setSectionInstance and returned as is; null unless set.
	 */
	private PropertySection overridenSection = null;
	
	public SectionDescriptor(String id) {
		setId(id);
	}

	/**
	 * The section Items Descriptor.
	 * @see SectionItemDescriptor
	 */
	public SectionItemDescriptor[] getFieldDescriptors() {
		return fieldDescriptors;
	}

	/**
	 * Returns the section Id.
	 */
	public String getId() {
		return sectionId;
	}

	/**
	 * Returnes the section instance if one is to be managed manually.
	 */
	public PropertySection getSectionInstance() {
		return overridenSection;
	}

	/**
	 * The Table description if needed
	 * @see TableDescriptor 
	 */
	public TableDescriptor getTableDescriptor() {
		return tableDescriptor;
	}

	/**
	 * Returns the Title. 
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Returns the title resource key.
	 * By default (if the value was never set) it returns :
	 * getId() + "SectionTitle"
	 */
	public String getTitleKey() {
	    // Computed once and cached; id "port" gives "portSectionTitle". A later setId does not
	    // change a cached key.
	    if (titleKey == null) {
	    	titleKey = (getId())+"SectionTitle";
	    }
		return titleKey;
	}

	/**
	 * Set The section Items Descriptor.
	 * @see SectionItemDescriptor
	 */
	public void setFieldDescriptors(SectionItemDescriptor[] fieldDescriptors) {
		this.fieldDescriptors = fieldDescriptors;
	}

	/**
	 * Set the section Id.
	 */
	public void setId(String id) {
		this.sectionId = id;
	}

	/**
	 * Set the section instance if one is to be managed manually.
	 */
	public void setSectionInstance(PropertySection section) {
		this.overridenSection = section;
	}

	/**
	 * Set The Table description if needed
	 * @see TableDescriptor 
	 */
	public void setTableDescriptor(TableDescriptor tableDescriptor) {
		this.tableDescriptor = tableDescriptor;
	}

	/**
	 * Set the section Title. 
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Set the section Title key resource.
	 * If the value is set to null, the getter falls back to the default key.
	 */
	public void setTitleKey(String titleKey) {
		// Passing null clears the cache, so the next getTitleKey derives the key again from the
		// current id.
		this.titleKey = titleKey;
	}
}
