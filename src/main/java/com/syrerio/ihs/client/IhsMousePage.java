/*
 * Lets a user choose what a left click and a right click do, separately for real and for aggregate
 * resources, on one page of a settings notebook. The constructor only keeps the settings object
 * and the notebook. displayPage builds four combo boxes and preselects them from the stored values
 * under keys C58 and C59 (real) and C56 and C57 (aggregate). processUserChanges turns each
 * selected label back into a stored index string through choicePropertyValue and writes only the
 * keys whose value changed. resetFields reselects the default values, and both it and
 * processUserChanges rely on displayPage having run, since only displayPage creates the combo
 * boxes.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.jgui.IhsJComboBox;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJSettingsNotebookPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.border.TitledBorder;

/**
 * This class represents the Mouse page of the user preferences.
 */
public class
IhsMousePage
extends IhsJSettingsNotebookPanel
{
    private static final String COPYRIGHT =
          "Licensed Materials-Property of Example Vendor\n"
        + "5697-ENV\n"
        + "(c)Example Vendor 1997,2003\n"
        + "All rights reserved";


    /**
     * Class name used by IhsRAS trace for this class.
     */
    private static final String CLASS_NAME = "IhsMousePage";

    //------------------------------------------------------------------------- start notebook_ declaration
    public static IhsSettingsNotebook notebook_ = null;
    //------------------------------------------------------------------------- end notebook_ declaration

    //**************************************************************************
    //### Constant definitions
    //**************************************************************************
    /**
     * The combo box choice labels.
     */
    private final String[] CB_CHOICE_ = {
		IhsNLSText.getNLSText("MoreDetail"),
      	IhsNLSText.getNLSText("ResourceProperties"),
      	IhsNLSText.getNLSText("ClickEventViewer"),
      	IhsNLSText.getNLSText("ParentConfig")              + " "
           + IhsNLSText.getNLSText("Configuration"),
        IhsNLSText.getNLSText("ChildrenConfig")            + " "
           + IhsNLSText.getNLSText("Configuration"),
        IhsNLSText.getNLSText("PeerConfig")                + " "
           + IhsNLSText.getNLSText("Configuration"),
      	IhsNLSText.getNLSText("LogicalPhysicalConfig")     + " "
        + IhsNLSText.getNLSText("Configuration"),
        IhsNLSText.getNLSText("LogicalConfig")             + " "
           + IhsNLSText.getNLSText("Configuration"),
        IhsNLSText.getNLSText("PhysicalConfig")            + " "
           + IhsNLSText.getNLSText("Configuration"),
        IhsNLSText.getNLSText("BackboneConfig")            + " "
           + IhsNLSText.getNLSText("Configuration"),
        IhsNLSText.getNLSText("NoClick"),
		IhsNLSText.getNLSText("LocateFailing")
    };

    /**
     * Positions of the labels in CB_CHOICE_, so the array must keep this order. MoreDetail through
     * NoClick (0 to 10) also equal their positions in the real combo box. choicePropertyValue
     * stores these numbers in the settings, except LocateFailing, whose 11 is stored as 2.
     */
    public final static int MoreDetail               =  0;
    public final static int ResourceProperties       =  1;
    public final static int ClickEventViewer         =  2;
    public final static int ParentConfig             =  3;
    public final static int ChildrenConfig           =  4;
    public final static int PeerConfig               =  5;
    public final static int LogicalPhysicalConfig    =  6;
    public final static int LogicalConfig            =  7;
    public final static int PhysicalConfig           =  8;
    public final static int BackboneConfig           =  9;
    public final static int NoClick                  = 10;
    public final static int LocateFailing            = 11;
   
    //**************************************************************************
    //### Member variable definitions.
    //**************************************************************************
    /**
     * Class variable that contains the settings Hashtable.
     */
    private IhsSettings settings_                   = null;

    /**
     * Stores flag indicating if the panel for the this
     * page has been displayed on the screen.
     * The flag is true if it has been displayed;
     * otherwise, the flag is false.
     */
    private boolean fDisplayed_                     = false;

    /**
     * Combo boxes for real and aggregate left and right clicks; they are null until displayPage
     * runs and again after close.
     */
    private IhsJComboBox realLeft_       = null;
    private IhsJComboBox realRight_      = null;
    private IhsJComboBox aggLeft_      = null;
    private IhsJComboBox aggRight_      = null;

    /**
     * Label lists behind the two kinds of combo box. In both lists a combo box position equals the
     * number stored in the settings for that label.
     */
    private Vector realComboBoxVector_       = null;
    private Vector aggComboBoxVector_       = null;

    /**
     * Stored setting strings as read when displayPage built the page.
     */
    private String realLeftInitialValue_   = null;
    private String realRightInitialValue_  = null;
    private String aggLeftInitialValue_  = null;
    private String aggRightInitialValue_  = null;

    /**
     * The same strings parsed as combo box positions; they stay -1 until displayPage runs.
     */
    private int realLeftInitValueIndex_   = -1;
    private int realRightInitValueIndex_  = -1;
    private int aggLeftInitValueIndex_  = -1;
    private int aggRightInitValueIndex_  = -1;

    //**************************************************************************
    //### Trace variable declarations.
    //**************************************************************************
    /**
     * This variable contains a static reference to the trace designator for
     * the constructor.
     */
    private static final String RASconstructor           = CLASS_NAME + ":IhsMousePage";

    /**
     * This variable contains a static reference to the trace designator for
     * the processUserChanges method.
     */
    private static final String RASprocessUserChanges    = CLASS_NAME + ":processUserChanges";

    //**************************************************************************
    //### Constructor
    //**************************************************************************
    public
    IhsMousePage(IhsSettingsNotebook notebook,IhsSettings propertiesObject)
    {
        // The superclass receives the localized tab title.
        super(IhsNLSText.getNLSText("MouseTab"));


        //----------------------------------------------------------------------------- start RAS
        boolean doTrace = IhsRAS.traceOn(2, 16);
        // The ref returned by methodEntry is handed back to methodExit so the two trace records
        // pair up.
        long ref = 0L;
        
        if (doTrace) {
            ref = IhsRAS.methodEntry(RASconstructor);
        }
        //------------------------------------------------------------------------------ end RAS


        //------------------------------------------------------------------------- start notebook_ initialization
        settings_= propertiesObject;
        // notebook_ is static, so each new page replaces the notebook seen through every instance.
        notebook_ = notebook;
        //------------------------------------------------------------------------- end notebook_ initialization
              
        //----------------------------------------------------------------------------- start RAS
        if (doTrace) {
            IhsRAS.methodExit(RASconstructor,ref);
        }
        //------------------------------------------------------------------------------ end RAS
    }

    /**
     * Redraw the contents of this panel,
     * calling the creation of the updatable property
     * objects.
     */
    public void
    displayPage()
    {

        setLayout(new BorderLayout());
        mainPanel_.setLayout(new BorderLayout());

        // One GridBagLayout is passed to both titled panels. It keeps constraints per component,
        // and setConstraints stores a copy of g, so changing g after each call does not alter
        // components already added.
        GridBagLayout c = new GridBagLayout();
        GridBagConstraints g = new GridBagConstraints();
        
        IhsJPanel ihsJPanelReal = new IhsJPanel(c) ; 
        ihsJPanelReal.setBorder(new TitledBorder(IhsNLSText.getNLSText("Real")));
        
        // Holds CB_CHOICE_ entries 0 to 10 in order, so each label's position here equals its
        // CB_CHOICE_ index, and a stored number selects the label directly.
        realComboBoxVector_ = new Vector();
        realComboBoxVector_.add(CB_CHOICE_[MoreDetail]);
        realComboBoxVector_.add(CB_CHOICE_[ResourceProperties]);
        realComboBoxVector_.add(CB_CHOICE_[ClickEventViewer]);
        realComboBoxVector_.add(CB_CHOICE_[ParentConfig]);
        realComboBoxVector_.add(CB_CHOICE_[ChildrenConfig]);
        realComboBoxVector_.add(CB_CHOICE_[PeerConfig]);
        realComboBoxVector_.add(CB_CHOICE_[LogicalPhysicalConfig]);
  	    realComboBoxVector_.add(CB_CHOICE_[LogicalConfig]);
  	    realComboBoxVector_.add(CB_CHOICE_[PhysicalConfig]);
  	    realComboBoxVector_.add(CB_CHOICE_[BackboneConfig]);
  	    realComboBoxVector_.add(CB_CHOICE_[NoClick]);
 
        // A label takes one cell and its combo box takes the rest of the row (REMAINDER), so each
        // label and combo box pair forms one row.
        g.gridwidth = 1;
        g.anchor = GridBagConstraints.WEST;       
        g.insets = new Insets(2,2,0,2);
    
        
        IhsJLabel ihsJLabelLeftClick = new IhsJLabel(IhsNLSText.getNLSText("LeftClick"));
        c.setConstraints(ihsJLabelLeftClick,g);
        ihsJPanelReal.add(ihsJLabelLeftClick); 
    
        g.gridwidth = GridBagConstraints.REMAINDER;       
        // The left inset of 8, against 2 for the label, spaces the combo box away from its label.
        g.insets = new Insets(1,8,2,2);
        g.anchor = GridBagConstraints.WEST;        
        realLeft_ = new IhsJComboBox(realComboBoxVector_);
        c.setConstraints(realLeft_,g);
        ihsJPanelReal.add(realLeft_);
        // Integer.parseInt throws NumberFormatException when the stored value is null or not a
        // decimal integer.
        realLeftInitialValue_ = settings_.getProperty("C58");
        realLeftInitValueIndex_ = Integer.parseInt(realLeftInitialValue_);
        // A stored value outside 0 to item count minus one is ignored and the combo box keeps its
        // initial selection; with 11 items, "11" or "-1" fails this check.
        if ((realLeftInitValueIndex_ >= 0) &&
         (realLeftInitValueIndex_ < realLeft_.getItemCount())) {
         realLeft_.setSelectedIndex(realLeftInitValueIndex_);
        }


        g.gridwidth = 1;
        g.anchor = GridBagConstraints.WEST; 
        g.insets = new Insets(2,2,0,2);
        
        
        IhsJLabel ihsJLabelRightClick = new IhsJLabel(IhsNLSText.getNLSText("RightClick"));
        c.setConstraints(ihsJLabelRightClick,g);
        ihsJPanelReal.add(ihsJLabelRightClick);

        g.gridwidth = GridBagConstraints.REMAINDER;   
        g.insets = new Insets(1,8,2,2);
        g.anchor = GridBagConstraints.WEST;
        realRight_ = new IhsJComboBox(realComboBoxVector_);
        c.setConstraints(realRight_,g);
        ihsJPanelReal.add(realRight_);
        // C59 holds the real right-click choice, read and range-checked like C58.
        realRightInitialValue_ = settings_.getProperty("C59");
        realRightInitValueIndex_ = Integer.parseInt(realRightInitialValue_);
        if ((realRightInitValueIndex_ >= 0) &&
         (realRightInitValueIndex_ < realRight_.getItemCount())) {
         realRight_.setSelectedIndex(realRightInitValueIndex_);
        }

        // Real panel at NORTH and aggregate panel at CENTER of mainPanel_, which itself goes to
        // the page's NORTH so the group keeps its preferred height.
        mainPanel_.add(ihsJPanelReal,BorderLayout.NORTH);

         IhsJPanel ihsJPanelAggregate = new IhsJPanel(c) ; 
        ihsJPanelAggregate.setBorder(new TitledBorder(IhsNLSText.getNLSText("Aggregate")));
        
        // Same as the real list except that position 2 holds LocateFailing instead of
        // ClickEventViewer. An aggregate selection of LocateFailing is therefore stored as "2" and
        // read back at position 2.
        aggComboBoxVector_ = new Vector();
        aggComboBoxVector_.add(CB_CHOICE_[MoreDetail]);
        aggComboBoxVector_.add(CB_CHOICE_[ResourceProperties]);
        aggComboBoxVector_.add(CB_CHOICE_[LocateFailing]);
        aggComboBoxVector_.add(CB_CHOICE_[ParentConfig]);
        aggComboBoxVector_.add(CB_CHOICE_[ChildrenConfig]);
        aggComboBoxVector_.add(CB_CHOICE_[PeerConfig]);
        aggComboBoxVector_.add(CB_CHOICE_[LogicalPhysicalConfig]);
  		aggComboBoxVector_.add(CB_CHOICE_[LogicalConfig]);
        aggComboBoxVector_.add(CB_CHOICE_[PhysicalConfig]);
        aggComboBoxVector_.add(CB_CHOICE_[BackboneConfig]);
        aggComboBoxVector_.add(CB_CHOICE_[NoClick]);
 
        g.gridwidth = 1;
        g.anchor = GridBagConstraints.WEST;       
        g.insets = new Insets(2,2,0,2);
    
        
        IhsJLabel ihsJLabelLeftClick1 = new IhsJLabel(IhsNLSText.getNLSText("LeftClick"));
        c.setConstraints(ihsJLabelLeftClick1,g);
        ihsJPanelAggregate.add(ihsJLabelLeftClick1); 
    
        g.gridwidth = GridBagConstraints.REMAINDER;       
        g.insets = new Insets(1,8,2,2);
        g.anchor = GridBagConstraints.WEST;        
        aggLeft_ = new IhsJComboBox(aggComboBoxVector_);
        c.setConstraints(aggLeft_,g);
        ihsJPanelAggregate.add(aggLeft_);
        // C56 and C57 hold the aggregate selections, read and range-checked the same way as the
        // real ones.
        aggLeftInitialValue_ = settings_.getProperty("C56");
        aggLeftInitValueIndex_ = Integer.parseInt(aggLeftInitialValue_);
        if ((aggLeftInitValueIndex_ >= 0) &&
         (aggLeftInitValueIndex_ < aggLeft_.getItemCount())) {
         aggLeft_.setSelectedIndex(aggLeftInitValueIndex_);
        }


        g.gridwidth = 1;
        g.anchor = GridBagConstraints.WEST; 
        g.insets = new Insets(2,2,0,2);
        
        
        IhsJLabel ihsJLabelRightClick1 = new IhsJLabel(IhsNLSText.getNLSText("RightClick"));
        c.setConstraints(ihsJLabelRightClick1,g);
        ihsJPanelAggregate.add(ihsJLabelRightClick1);

        g.gridwidth = GridBagConstraints.REMAINDER;   
        g.insets = new Insets(1,8,2,2);
        g.anchor = GridBagConstraints.WEST;
        aggRight_ = new IhsJComboBox(aggComboBoxVector_);
        c.setConstraints(aggRight_,g);
        ihsJPanelAggregate.add(aggRight_);
        aggRightInitialValue_ = settings_.getProperty("C57");
        aggRightInitValueIndex_ = Integer.parseInt(aggRightInitialValue_);
        if ((aggRightInitValueIndex_ >= 0) &&
         (aggRightInitValueIndex_ < aggRight_.getItemCount())) {
         aggRight_.setSelectedIndex(aggRightInitValueIndex_);
        }

        mainPanel_.add(ihsJPanelAggregate,BorderLayout.CENTER);

        add(mainPanel_,BorderLayout.NORTH);
         
   
        // Set only after every component is built; beenDisplayed reports it.
        fDisplayed_ = true;
        
        requestFocus();
        // validate lays out the components added above.
        validate();
    }

     /**
     * Stores the selected mouse actions in the settings.
     * Returns true if any of them changed.
     */
    public boolean processUserChanges() throws IhsSettingsNotebookEx 
    {

        //----------------------------------------------------------------------------- start RAS
        boolean doTrace = IhsRAS.traceOn(2, 2);
        long ref = 0L;
        if (doTrace) {
            ref = IhsRAS.methodEntry(RASprocessUserChanges);
        }
        //------------------------------------------------------------------------------ end RAS

        boolean panelUpdated = false;
        
        String updateValue = null;
        String previousValue = null;
        
		// Each selected label is turned into its stored number. A key is written only when that
		// number differs from the current stored string, and any write makes the method return
		// true. Example: changing real left from MoreDetail to PeerConfig gives "5" against "0",
		// so C58 becomes "5".
		String valueSel = choicePropertyValue((String)realLeft_.getSelectedItem());
         if (!(settings_.getProperty("C58").equals(valueSel))) {
             settings_.setProperty("C58",valueSel);
             panelUpdated = true;
         }
        valueSel = choicePropertyValue((String)realRight_.getSelectedItem());
         if (!(settings_.getProperty("C59").equals(valueSel))) {
             settings_.setProperty("C59",valueSel);
             panelUpdated = true;
         }
        // For the aggregate boxes the LocateFailing label maps to "2", matching its position in
        // the aggregate list.
        valueSel = choicePropertyValue((String)aggLeft_.getSelectedItem());
         if (!(settings_.getProperty("C56").equals(valueSel))) {
             settings_.setProperty("C56",valueSel);
             panelUpdated = true;
         }
        valueSel = choicePropertyValue((String)aggRight_.getSelectedItem());
         if (!(settings_.getProperty("C57").equals(valueSel))) {
             settings_.setProperty("C57",valueSel);
             panelUpdated = true;
         }
     

        //----------------------------------------------------------------------------- start RAS
        if (doTrace) {
            IhsRAS.methodExit(RASprocessUserChanges,ref);
        }
        //------------------------------------------------------------------------------ end RAS

                
        
        return panelUpdated;
    }

    /**
     * Resets the combo boxes to their default selections.
     */
    public void
    resetFields()
    {
            // Only the selections change here. The settings are written later, when
            // processUserChanges compares the selections with the stored values. Unlike
            // displayPage, no range check is made on the default values.
            realLeft_.setSelectedIndex(
                       Integer.parseInt(settings_.getDefaultProperty("C58")));
            realRight_.setSelectedIndex(
                       Integer.parseInt(settings_.getDefaultProperty("C59")));
            aggLeft_.setSelectedIndex(
                       Integer.parseInt(settings_.getDefaultProperty("C56")));
            aggRight_.setSelectedIndex(
                       Integer.parseInt(settings_.getDefaultProperty("C57")));
     
      // Calls setBlowaway(true) on the client's settings notebook, reached through IhsClient
      // rather than through the notebook_ field.
      IhsClient.getEUClient().getSettingsNotebook().setBlowaway(true);
          
    }

    /**
     * Returns flag to indicate if this panel has been
     * displayed on the screen.
     */
    public boolean
    beenDisplayed()
    {
        // True from the end of the first displayPage call on; it tells whether the combo boxes
        // have been created.
        return fDisplayed_;
    }

       /**
     * Returns the settings value for the given combo box choice: its index
     * in CB_CHOICE_, except LocateFailing, which is stored as 2.
     *
     * @param value - the value selected in the combo box
     * @return the settings value, or null if the choice is unknown
     */
    private String
    choicePropertyValue(String value)
    {

        // Stays null when the label matches none of the CB_CHOICE_ entries.
        String rValue = null;

        // The loop does not stop at a match, so if two labels have the same text the last index
        // wins.
        for(int index=0; index<CB_CHOICE_.length; index++) {
            if(value.equals(CB_CHOICE_[index])) {
                int rChoice = index;
				// LocateFailing is index 11 in CB_CHOICE_ but position 2 in the aggregate list, so
				// it is stored as "2". ClickEventViewer, the other choice with that number, is
				// absent from the aggregate list, so "2" has only one meaning for aggregate boxes.
				if(rChoice == IhsMousePage.LocateFailing) 
				{
					rChoice = 2; // its position in the aggregate choice list
				}
                // The index is stored as a decimal string, the form displayPage parses back with
                // Integer.parseInt.
                rValue = Integer.toString(rChoice);
            }
        }
        return rValue;
    }

    //--------------------------------------------------------------------------------------------
    public void
    close()
    {
    	// close must be the last call on the page: displayPage, processUserChanges and resetFields
    	// all dereference these fields.
    	settings_ = null;
        mainPanel_ = null;
        realLeft_   = null;
        realRight_   = null;
        aggLeft_   = null;
        aggRight_   = null;
      
    }

}
