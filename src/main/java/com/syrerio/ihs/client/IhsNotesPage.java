/*
 * Provides a settings notebook page for the user status menu items, built lazily the first time it
 * is shown. displayPage calls createPage to build a menu item grid from the view cache's flag menu
 * scheme list plus a Default button, marks the page as displayed, and applies defaults if
 * showDefaults was called earlier. processUserChanges validates the grid against the owning
 * notebook, applies the changes, and reports a change to the topology settings; invalid data
 * raises IhsSettingsNotebookEx. processUserChanges and resetFields use menuItemGrid_, which exists
 * only between displayPage and close, so they need displayPage to have run first.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.border.TitledBorder;

public class IhsNotesPage extends IhsJPanel
{
   // ------------------------- 
   // COPYRIGHT 
   // ------------------------- 
   private static final String COPYRIGHT = 
                               "Licensed Materials-Property Example Vendor\n" + 
                               "5697-GEM\n" + 
                               "(c)Example Vendor 1997,2001\n" + 
                               "All rights reserved";
  // ============================================== 
  // 
  // : RAS Constants
  // 
  // ============================================== 
   private static final String CLASS_NAME = "IhsNotesPage";
   private static final String RASconstructor = CLASS_NAME + ":IhsNotesPage";
   private static final String RASdisplayPage = CLASS_NAME + ":displayPage";
   private static final String RASprocessUserChanges = CLASS_NAME + ":processUserChanges";
   private static final String RASresetFields = CLASS_NAME + ":resetFields";

  // ============================================== 
  // 
  // : Data Members 
  // 
  // ============================================== 
  private IhsSettingsNotebook notebook_ = null;
  /**
   * Created in createPage and cleared by close; processUserChanges and resetFields dereference it
   * without a null check.
   */
  private IhsMenuItemGrid menuItemGrid_ = null;
  // Flag to see if the page has already been displayed.
  private boolean fDisplayed_ = false;
  /**
   * Set only by showDefaults and read only in displayPage, so it takes effect the next time the
   * page is displayed.
   */
  private boolean showDefaults_ = false; 

// --------------------------------------------------------------------------+
// : Constructor 
// --------------------------------------------------------------------------+

public IhsNotesPage(IhsSettingsNotebook thisNotebook)
{
   boolean trcOn = IhsRAS.traceOn(2, 16);
   long token = (trcOn ? IhsRAS.methodEntry(RASconstructor) : 0);
   
   // The notebook is kept so processUserChanges can pass it to the grid's validation.
   notebook_ = thisNotebook;

   if (trcOn)
   {
     IhsRAS.methodExit(RASconstructor, token); 
   }//end-if
   
} // end of constructor

//--------------------------------------------------------------------------+
// : addPageDefaultButtonToSouth
//--------------------------------------------------------------------------+
private void addPageDefaultButtonToSouth()
{
   IhsJButton defaultButton;
   defaultButton = new IhsJButton(IhsNLSText.getNLSText("DefaultButton"));
   
   // The Default button reuses resetFields, so pressing it also sets the settings notebook's
   // blowaway flag.
   defaultButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) { 
      	resetFields(); 
      }});    
    
   // place the default button at the right of the bottom panel
   Container defaultButtonPanel = new IhsJPanel();
   defaultButtonPanel.setLayout(new BorderLayout());  
   // The EAST region of a BorderLayout panel pushes the button to the right edge of the bottom
   // strip.
   defaultButtonPanel.add(defaultButton, BorderLayout.EAST);
     
   add(defaultButtonPanel, BorderLayout.SOUTH);
     
}

//--------------------------------------------------------------------------+
// : beenDisplayed
//--------------------------------------------------------------------------+
public boolean beenDisplayed(){
   // True from the first displayPage call onward; close does not clear it.
   return( fDisplayed_ );
} // endof beenDisplayed

//--------------------------------------------------------------------------+
// : close
//--------------------------------------------------------------------------+

public void close()
{
  // After this the grid must be rebuilt by displayPage before processUserChanges or resetFields
  // are called again.
  menuItemGrid_ = null;
}; // end of close

//--------------------------------------------------------------------------+
// : createPage
//--------------------------------------------------------------------------+

private void createPage()
{
    
   // Box first to hold the setting panel and its buttons
   this.setLayout( new BorderLayout() );

   // panel to contain all the panels
   Container settingsPanel = new IhsJPanel();
   settingsPanel.setLayout(new BorderLayout());
    
   IhsJPanel userStatusPanel = new IhsJPanel(new BorderLayout());
   userStatusPanel.setBorder(new TitledBorder(IhsNLSText.getNLSText("UserStatusMenuItems")));
   
   Container gridPanel = new IhsJPanel(new BorderLayout());
   
   // create our grid entry panel
   menuItemGrid_ = new IhsMenuItemGrid(IhsViewCache.getViewCache().getFlagMenuSchemeList());
   gridPanel.add(menuItemGrid_, BorderLayout.CENTER);
    
   userStatusPanel.add(gridPanel, BorderLayout.CENTER);
      
   settingsPanel.add(userStatusPanel, BorderLayout.CENTER);

   // add the settings panel to this page
   
   add(settingsPanel, BorderLayout.CENTER);

   // The Default button is added after the settings panel, in the SOUTH region of this page's
   // BorderLayout.
   addPageDefaultButtonToSouth();
} // end createPage

//--------------------------------------------------------------------------+
// : displayPage
//--------------------------------------------------------------------------+

public void displayPage()
{
   boolean trcOn = IhsRAS.traceOn(2, 2);
   long token = (trcOn ? IhsRAS.methodEntry(RASdisplayPage) : 0);

   // createPage builds the components on every call and installs the BorderLayout that later add
   // calls rely on.
   createPage(); 

   fDisplayed_ = true;

   // reset the page to its defaults if requested
   if (showDefaults_) 
   { 
   	// Defaults are applied only after createPage, because resetFields needs the grid that
   	// createPage creates.
   	resetFields();  
   }//end-if
   requestFocus(); 
   validate(); 

   if (trcOn)
   {
     IhsRAS.methodExit(RASdisplayPage, token);
   }//end-if
} // end of displayPage

//--------------------------------------------------------------------------+
// : processUserChanges
//--------------------------------------------------------------------------+
public void processUserChanges() throws IhsSettingsNotebookEx
{
   boolean trcOn = IhsRAS.traceOn(2, 2);
   long token = (trcOn ? IhsRAS.methodEntry(RASprocessUserChanges) : 0);

   // Validation comes first; the grid's own processUserChanges runs only when the data is good.
   boolean isDataGood = menuItemGrid_.validateFields( notebook_ );
   if (isDataGood)
   {
   	// The topology settings are told about a change only when the grid's processUserChanges
   	// returns true.
   	if(menuItemGrid_.processUserChanges())
       IhsTopologyInterface.getTopologyInterface().getTopologySettings().notesChanged();
   }
   
   if (trcOn)
   {
     IhsRAS.methodExit(RASprocessUserChanges, token, IhsRAS.toString(isDataGood));
   }//end-if
     
   // The exception is raised after the trace exit, so the result is logged either way; its text
   // names the Notes tab for the caller.
   if (!isDataGood)
   {
      throw new IhsSettingsNotebookEx( IhsNLSText.getNLSText("NotesTab") );
   }//end-if
} // end of processUserChanges


//--------------------------------------------------------------------------+
// : resetFields
//--------------------------------------------------------------------------+
public void resetFields()
{
   boolean trcOn = IhsRAS.traceOn(2, 2);
   long token = (trcOn ? IhsRAS.methodEntry(RASresetFields) : 0);

   menuItemGrid_.resetFields(); 
   // The flag is set on the client's settings notebook, obtained through IhsClient rather than
   // through notebook_.
   IhsClient.getEUClient().getSettingsNotebook().setBlowaway(true);
   
   if (trcOn)
   {
     IhsRAS.methodExit(RASresetFields, token);
   }//end-if
	
}//end resetFields();

//--------------------------------------------------------------------------+
// : showDefaults
//--------------------------------------------------------------------------+
public void showDefaults()
{
   showDefaults_ = true; 
}//end-showDefaults

} // end of IhsNotesPage
