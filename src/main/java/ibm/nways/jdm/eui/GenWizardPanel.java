/*
 * Builds one wizard page from a WizardSectionDescriptor: a title, an optional delegate, and a
 * scrolling panel holding a GenPropertySection laid out from the descriptor. The page shares the
 * parent book's JDMWizardInfo with its delegate. Before each delegate call, abort, proceed and
 * setDefaults write this page's descriptor and section into that info. proceed copies validated
 * field values into the info's item table before the delegate may veto. setDefaults goes the other
 * way, pushing the item table back into the widgets.
 */
package ibm.nways.jdm.eui;

import ibm.nways.jdm.HelpRef;
import ibm.nways.jdm.common.ModelInfo;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;

public class GenWizardPanel extends JDMWizardPanel
{
         private WizardSectionDescriptor wizardSectionDesc = null;
	 private GenPropertySection      wizardSection         = null;
	 private GenDestinationPropBook  parentBook            = null;
	 private JDMWizardPanelDelegate  wizardDelegate        = null;

    public GenWizardPanel(GenDestinationPropBook book, 
                          int                    myWidth, 
                          int                    myHeight,
			  WizardSectionDescriptor desc )
    {
          // desc must be non-null, since its type is read here and its other getters are called
          // without checks below.
          super( desc.getType(), myWidth, myHeight );
         
	 parentBook = book;
         wizardSectionDesc = desc;
         // An explicit title wins; only when it is null is the title key resolved through the
         // book's NLS lookup.
         String titleString = desc.getTitle();
         if ( titleString == null ) {
              titleString = GenDestinationPropBook.getNLSString( desc.getTitleKey() );
	 }
         super.setTitleName( titleString );
  
         // A ready delegate instance takes precedence. Only when there is none is the class name
         // loaded by reflection and built with its no-argument constructor. Any failure, including
         // a class of the wrong type, is printed and leaves the delegate null, so the page then
         // runs without delegate hooks.
         wizardDelegate = desc.getDelegateInstance();
         if ( wizardDelegate == null ) {
            	 String delegateClassName = desc.getDelegateClassName();
                 if ( delegateClassName != null ) {
                     try {  
                        Class      delegateClass = Class.forName( delegateClassName );
			wizardDelegate = (JDMWizardPanelDelegate)delegateClass.newInstance();

		     } catch ( Exception e ) {
                        System.out.println("Error creating instance of class: "+delegateClassName);
                        System.out.println("Error message: "+e.getMessage());
		  }   
               }   
          } 


         
         // gridPanel centres the scroll pane, whose interior gridPane stacks the section with
         // ColumnLayout.
         Panel gridPanel = new Panel();
         gridPanel.setLayout( new BorderLayout() );
         MyScrollPane wizardPanelView = new MyScrollPane();

         Panel gridPane = new Panel();
         gridPane.setLayout( new ColumnLayout() );
         wizardPanelView.setInterior( gridPane );
         gridPanel.add("Center", wizardPanelView );

         doLayout(); 

         // The section is laid out from the descriptor before it is added, then the outer panel
         // becomes the page contents.
         wizardSection = new GenPropertySection( book );
	 wizardSection.layoutSection( wizardSectionDesc );
         gridPane.add( wizardSection );
         wizardSection.doLayout();
         super.setContents( gridPanel );

   }
            
    /**
     * Abort is allowed when there is no delegate; otherwise the delegate decides, after the shared
     * info is pointed at this page.
     */
    public boolean abort()
    {
            boolean doAbort = true;
             
            if ( wizardDelegate != null ) {
                 JDMWizardInfo info = parentBook.getInfo();
                 info.setWizardSectionDescriptor( wizardSectionDesc );
                 info.setWizardSection( wizardSection );
                 doAbort = wizardDelegate.abort( info );
            }
            return( doAbort );
    }

    public GenPropertySection getWizardSection()
    {
             return( wizardSection );
    }

    public boolean proceed()
    {
            // If section validation fails, false is returned at once and nothing is copied into
            // the shared info.
            boolean valid = wizardSection.validateSection();
                 
            if ( valid ) {

                  // Get User entered data. Add to info via table.
                  //
                  SectionItemDescriptor[] descriptors = null;
                  if ( wizardSectionDesc != null ) {
                       descriptors = wizardSectionDesc.getFieldDescriptors();
                  }
                  JDMWizardInfo info = parentBook.getInfo();
        	  Hashtable table  = info.getItems(); 
                  if ( descriptors != null ) { 
                     for (int i = 0; i<descriptors.length;  i++) {
                         // Only FieldDescriptor items that have a widget are stored, keyed by id;
                         // an existing entry with the same id is overwritten.
                         if ( descriptors[i] instanceof FieldDescriptor ) {
                             SectionItemDescriptor desc =(FieldDescriptor)descriptors[i];
                             JDMInput fieldInput = wizardSection.getWidget( desc.getId() );    
                             if ( fieldInput != null ) {
                                 table.put( desc.getId(), fieldInput.getValue() );
                             }
                         }
                     }
                 }
                  
                 if ( wizardDelegate != null ) { 
	                 // valid is always true inside this block, so errorsExist is set false.
	                 info.setErrorsExist( ! valid );
	                 info.setWizardSectionDescriptor( wizardSectionDesc );
	                 info.setWizardSection( wizardSection );
			      // Done and Next are disabled while the delegate decides and re-enabled when it
			      // returns.
			      if ( doneButton != null )
            			   doneButton.setEnabled( false );
            			if ( nextButton != null )
            			   nextButton.setEnabled( false );
	                 valid =  wizardDelegate.proceed( info );
			      if ( doneButton != null )
            			   doneButton.setEnabled( true );
            			if ( nextButton != null )
            			   nextButton.setEnabled( true );

		     // On a veto, every table key with a widget in this section is written back into that
		     // widget; keys without one are skipped. Keys must be Strings because of the cast.
		     if ( ! valid ) {
                         // re-establish contents in widgets
                         //
                        Enumeration keys = table.keys();
                        while ( keys.hasMoreElements() ) {
                             String key   = (String)keys.nextElement();
                             JDMInput fieldInput = wizardSection.getWidget( key );
                             if ( fieldInput != null ) {
                                 Object oValue = table.get( key );
                                 fieldInput.setValue( oValue );
                             }
                        }
			// Make sure widgets are validated
			//
			wizardSection.validateSection();
		     }
	         }
                 
             }
		 return( valid ); 
    }

    public void setDefaults()
    {
            // The model, a cleared help ref, the current row, descriptor and section are all set
            // before the delegate's setDefaults, so it can read them and fill the item table.
            JDMWizardInfo info = parentBook.getInfo();
            info.setModel( parentBook.getCurrentModel() );  
            info.setHelpRef( null );  

            if ( parentBook.getTableData() != null ) { 
                    // The current row is the element at the book's table index, cast to ModelInfo.
                    ModelInfo data =  
                        (ModelInfo)parentBook.getTableData().elementAt
			(parentBook.getTableIndex());
                    info.setCurrentRow( data ); 
	    }
            info.setWizardSectionDescriptor( wizardSectionDesc );
            info.setWizardSection( wizardSection );

            if ( wizardDelegate != null ) { 
                 wizardDelegate.setDefaults( info );
            }
	    // Items, whether filled by the delegate or left by earlier pages, are pushed into matching
	    // widgets, then the section is validated.
	    Hashtable table  = info.getItems(); 
            Enumeration keys = table.keys();
            while ( keys.hasMoreElements() ) {
                 String key   = (String)keys.nextElement();
                             JDMInput fieldInput = wizardSection.getWidget( key );
                             if ( fieldInput != null ) {
                                 Object oValue = table.get( key );
                                 fieldInput.setValue( oValue );
                             }
            }
            wizardSection.validateSection();
    }
        
    
    public  void showHelp() 
    {
            // A help ref placed in the info, such as by a delegate, wins. Otherwise the book's ref
            // is used, and when a descriptor exists its id becomes an anchor, e.g. doc "wiz.html"
            // and id "dest" give "wiz.html#dest".
            HelpRef ref = parentBook.getInfo().getHelpRef();
            if ( ref == null ) {
                ref = parentBook.getHelpRef();
                if ( wizardSectionDesc != null ) {
                     System.out.println("Here");
		     ref = new HelpRef( ref.getDirName(), ref.getDocName()  +"#"+
                                               wizardSectionDesc.getId() );
                }
            }
            System.out.println("HelpRef is : "+ref.toString() );
            parentBook.getBrowser().showHelp( ref );
	     return;
    }

}
