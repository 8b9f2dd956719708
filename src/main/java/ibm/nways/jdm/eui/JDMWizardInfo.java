package ibm.nways.jdm.eui;

import ibm.nways.jdm.HelpRef;
import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.SpecialValue;
import ibm.nways.jdm.modelgen.GenModel;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * JDMWizardInfo is an Object that wizards and Engines use to
 * communicate. 
 */

public class JDMWizardInfo {
  /*
   * JDMWizardInfo's fields
   */
  // the wizard items info hashtable keeps a key and an object which is the key's value
  private Hashtable wizardItemsInfo = new Hashtable();
  // the model object used by the wizard
  private GenModel model = null;
  // a model's row object
  private ModelInfo row = null;
  // the wizards parent property book which hosts the particular wizard
  private PropertyBook parentBook = null;
  // if this boolean flag is set, then there are errors in the wizard fields.
  private boolean errorsExist = false;
  // the help reference for the wizard
  private HelpRef helpRef = null;
  
  // Keep references to the wizard's WizardDescriptor and WizardSection
  private WizardSectionDescriptor wizardSectionDesc = null;
  private GenPropertySection wizardSection = null;
  

  /**
   * Stores the items that have a matching field descriptor in the wizardItemsInfo
   * hashtable; returns false if any item is a SpecialValue
   */
  public boolean checkInfo(ModelInfo mi) {
    // Stays true when no section descriptor is set, since then nothing is checked or stored.
    boolean checkOK = true;
    
    if(wizardSectionDesc != null) {
      
      SectionItemDescriptor[] fieldDescriptors = wizardSectionDesc.getFieldDescriptors(); 
      
      // For each item at the p_info level
      for(Enumeration items = mi.getItemIds();items.hasMoreElements();) {
        String id = (String)items.nextElement();
        // Linear search, so the cost grows with items times descriptors.
        SectionItemDescriptor testDesc = findFieldDescriptor(id, fieldDescriptors);
        Serializable obj = mi.get(id);
        
        // Stored under the descriptor's id, not the item id; items with no matching field are
        // dropped. Earlier entries are overwritten, never removed.
        if(testDesc != null)
          wizardItemsInfo.put(testDesc.getId(), obj);
        
		    // A SpecialValue fails the check even when its item has no matching field descriptor,
		    // but the scan continues so every matching item is still stored.
		    if(obj instanceof SpecialValue) {
		        checkOK = false;
        }
      }
    }
    return checkOK;
  }
  
  // Helper method for checkInfo().  Given the id and SectionItemDescriptor array, find the
  // related FieldDescriptor in the array
  private FieldDescriptor findFieldDescriptor(String id, SectionItemDescriptor[] descArray) {
    
    SectionItemDescriptor desc = null;
    FieldDescriptor fieldDesc = null;
    String fdModelVar = null;
    
    // The first FieldDescriptor whose model var equals id wins; other descriptor kinds are
    // skipped. Returns null when none match.
    for(int i = 0;i < descArray.length;i++) {
      desc = descArray[i];  // current item
      if(desc instanceof FieldDescriptor) {
        fieldDesc = (FieldDescriptor)desc;
        
        // Check the model var
        fdModelVar = fieldDesc.getModelVar();
        if(fdModelVar.equals(id)) 
          return fieldDesc;
      }
    }
    return null;
  }

  /**
   *
   * @return ModelInfo if one is stored in this object  
   */
  public ModelInfo getCurrentRow() {
    return row;
  }
  
  /**
   *
   * @return boolean flag indicating if there are errors
   */
  public boolean getErrorsExist() {
    return errorsExist;
  }
  
  /**
   *
   * @return HelpRef to the wizard help page
   */
  public HelpRef getHelpRef() {
    return helpRef;
  }
  
  /**
   *
   * @return wizardItemsInfo (Hashtable) containing all data
   */
  public Hashtable getItems() {
    // Returns the table itself, so callers see and can change what checkInfo stored.
    return wizardItemsInfo;
  }

  /**
   *
   * @return GenModel
   */
  public GenModel getModel() {
    return model;
  }
  
  /**
   *
   * @return PropertyBook
   */
  public PropertyBook getPropertyBook() {
    return parentBook;
  }
  
  /**
   * Get the widget for the given modelVar
   * 
   * @return JDMInput
   */
  public JDMInput getWidget(String modelVar) {
    // Null when no section is set or modelVar is null.
    if(wizardSection != null && modelVar != null)
      return wizardSection.getWidget(modelVar);
    else
      return null;
  }
  
  /**
   * 
   * @param info ModelInfo
   */
  public void setCurrentRow(ModelInfo info) {
    row = info;
  }

  /**
   *
   * @param bad boolean flag
   */
  public void setErrorsExist(boolean bad) {
    errorsExist = bad;
  }
  
  /**
   *
   * @param helpRef helpRef
   */
  public void setHelpRef(HelpRef helpRef) {
    this.helpRef = helpRef;
  }

  /**
   *
   * @param model GenModel
   */
  public void setModel(GenModel model) {
    this.model = model;
  }
  
  /**
   *
   * @param parent Wizard's parentBook
   */
  public void setPropertyBook(PropertyBook parent) {
    parentBook = parent;
  }

  /**
   * Sets the wizard's GenPropertySection
   * 
   */
  protected void setWizardSection(GenPropertySection section) {
    this.wizardSection = section;
  }
  
  /**
   * sets the wizard's WizardDescriptor
   * 
   */
  protected void setWizardSectionDescriptor(WizardSectionDescriptor descriptor) {
    this.wizardSectionDesc = descriptor;
  }
}
