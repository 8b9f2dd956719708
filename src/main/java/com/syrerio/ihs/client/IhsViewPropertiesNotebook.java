/*
 * Shows a tabbed property notebook frame for one view, with a colors page for saveable views,
 * display- and sort-column pages for details views, and OK, Apply, Default, Cancel and Help
 * buttons. Button clicks go through RActionListener, the Enter and Escape keys through
 * RKeyAdapter, and window closing through RWindowAdapter, and each of these calls a handler on the
 * notebook. Apply and OK call processChanges, which pushes edits from every page that has been
 * displayed into the view settings and then redraws the view; OK closes the frame only when that
 * succeeds. Cancel and window closing unregister the notebook from its view settings before
 * disposing it, and refresh rebuilds the pages.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.eviewer.IhsInvalidDisplayColumnsEx;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.view.IhsDetailsView;
import com.syrerio.ihs.client.view.IhsViewSettings;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJNoMenuFrame;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJTabbedPane;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class IhsViewPropertiesNotebook extends IhsJNoMenuFrame
{
    private static final String COPYRIGHT =  "Licensed Materials-Property Example Vendor\n" +
                                             "5697-GEM\n" +
                                             "(c)Example Vendor 1997,2001\n"+
                                             "All rights reserved";
                                             
  	/**
  	 * RActionListener matches the event source against these fields by identity, so they must be
  	 * assigned before any click.
  	 */
  	public IhsJButton okButton_                             = null;
  	public IhsJButton applyButton_							= null;
  	public IhsJButton defaultButton_						= null;
  	public IhsJButton cancelButton_							= null;
  	public IhsJButton helpButton_							= null;

         /**
          * These strings label the RAS method entry and exit trace records.
          */
         private static final String CLASS_NAME = "IhsViewPropertiesNotebook";
         private static final String RASconstructor = CLASS_NAME + ":IhsViewPropertiesNotebook";
         private static final String RASokSelected = CLASS_NAME + ":okSelected";
         private static final String RASapplySelected = CLASS_NAME + ":applySelected";
	 private static final String RASprocessChanges = CLASS_NAME + ":processChanges";
         private static final String RASdefaultSelected = CLASS_NAME + ":defaultSelected";
         private static final String RAScancelSelected = CLASS_NAME + ":cancelSelected";

	  /**
	   * Each page field stays null when its page does not apply to the view, and every handler
	   * checks for null before using it.
	   */
	  private IhsColorsBackgroundPage colorsBGPage_ =null;
	  private IhsSortColumnsPage sortPage_ =null;
	  private IhsDisplayColumnsPage displayPage_ =null;
	  
	  private IhsJTabbedPane tabPanel_ =null;

	  private IhsViewSettings viewSettings_ = null;

	public IhsViewPropertiesNotebook(IhsViewSettings vsettings_)
	{
		super(IhsNLSText.getNLSText("ViewPropTitle") + " - " + vsettings_.getView().getName());

           // The trace flag is read once, so the entry and exit records are written as a pair even
           // if tracing changes during the call.
           boolean methodTrace = IhsRAS.traceOn(2, 16);
           long startTimeStamp = 0;

           if (methodTrace)
           {
              startTimeStamp = IhsRAS.methodEntry(RASconstructor);
           }

         IhsAssert.notNull(vsettings_);

         viewSettings_ = vsettings_;

		  Container scmnt;
		  Container basep = new IhsJPanel();
	    	basep.setLayout(new BorderLayout());
	   
	// create buttons
		  scmnt = new IhsJPanel();
		  okButton_ = new IhsJButton(IhsNLSText.getNLSText("OKButton"));
		  okButton_.addActionListener(new RActionListener());
		  cancelButton_ = new IhsJButton(IhsNLSText.getNLSText("CancelButton"));
		  cancelButton_.addActionListener(new RActionListener());
		  applyButton_ = new IhsJButton(IhsNLSText.getNLSText("ApplyButton"));
		  applyButton_.addActionListener(new RActionListener());
		  defaultButton_ = new IhsJButton(IhsNLSText.getNLSText("DefaultButton"));
		  defaultButton_.addActionListener(new RActionListener());
		  helpButton_ = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));
		  helpButton_.addActionListener(new RActionListener());
		  scmnt.add(okButton_);
		  scmnt.add(applyButton_);
		  scmnt.add(defaultButton_);
		  scmnt.add(cancelButton_);
		  scmnt.add(helpButton_);
		  basep.add(scmnt, BorderLayout.SOUTH);
		  
		  // The button row sits at SOUTH of the content pane; createPages adds the tabs at NORTH
		  // and a filler panel at CENTER.
		  getContentPane().add(basep,BorderLayout.SOUTH); 
	   	 	
	// create the notebook pages
		  createPages(true);	
		
		  // center frame on screen
	        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		  // For example, a 1280x1024 screen and a 400x300 frame give a location of (440, 362).
		  setLocation((d.width - getSize().width)/2, (d.height - getSize().height)/2);

	        addWindowListener(new RWindowAdapter(this));

            addKeyListener(new RKeyAdapter(this));

		  // Goes through the overriding setVisible, so the first page requests focus before the
		  // frame appears.
		  setVisible(true);
		  

           if (methodTrace)
           {
              IhsRAS.methodExit(RASconstructor,startTimeStamp);
           }
	}

       private void applySelected()
	{
           boolean methodTrace = IhsRAS.traceOn(2, 4);
           long startTimeStamp = 0;

           if (methodTrace)
           {
              startTimeStamp = IhsRAS.methodEntry(RASapplySelected);
           }

		// The result is ignored, so Apply leaves the notebook open whether or not processing
		// succeeded; on failure a message box has already been shown.
		processChanges();
        
           if (methodTrace)
           {
              IhsRAS.methodExit(RASapplySelected,startTimeStamp);
           }
	}
        
       private void cancelSelected()
	{
           boolean methodTrace = IhsRAS.traceOn(2, 4);
           long startTimeStamp = 0;

           if (methodTrace)
           {
              startTimeStamp = IhsRAS.methodEntry(RAScancelSelected);
           }

		closeNotebook();
       
           if (methodTrace)
           {
              IhsRAS.methodExit(RAScancelSelected,startTimeStamp);
           }
	}
      
	// unregister the properties notebook from its view settings and close it
	public void closeNotebook()
	{
        // Removes this notebook's registration from the view settings before the frame is
        // disposed.
        if (viewSettings_ != null)
	      viewSettings_.removePropertiesNotebook();

		dispose();
	}

	private void createPages(boolean packItUp)
	{
		// A new tabbed pane is built on every call, which lets refresh drop the old one.
		tabPanel_ = new IhsJTabbedPane();
				
		// Only saveable views get a colors page, and only details views get the display and sort
		// pages.
		if (viewSettings_.getView().isSaveable())
		{
                            colorsBGPage_ = new IhsColorsBackgroundPage(this);
	                        tabPanel_.addTab (IhsNLSText.getNLSText("ColorsTab"),colorsBGPage_);
		}

		if (isDetailsView())
		{
	
			// create temporary settings for sort/display
			displayPage_ = new IhsDisplayColumnsPage(this, IhsNLSText.getNLSText("TemporarySettings"));
                        tabPanel_.addTab (IhsNLSText.getNLSText("DisplayFieldsTab"),displayPage_);

			// create temporary settings for sort/display
			sortPage_ = new IhsSortColumnsPage(this, IhsNLSText.getNLSText("TemporarySettings"));
                        tabPanel_.addTab (IhsNLSText.getNLSText("SortFieldsTab"),sortPage_);
		}

		getContentPane().add(tabPanel_,BorderLayout.NORTH);

      	// When packed, the frame sizes itself to fit these three placeholder buttons; hiding their
      	// panel afterwards keeps that size without showing them.
      	IhsJPanel jp = new IhsJPanel();
      	jp.setLayout(new BorderLayout());
      	IhsJButton jb1 = new IhsJButton("This button should never be seen.");
      	IhsJButton jb2 = new IhsJButton("This button should never be seen.");
      	IhsJButton jb3 = new IhsJButton("This button should never be seen.");
      	jp.add(jb1, BorderLayout.NORTH);
      	jp.add(jb2, BorderLayout.CENTER);
      	jp.add(jb3, BorderLayout.SOUTH);


	   	getContentPane().add(jp,BorderLayout.CENTER);
		  
		if (packItUp)
			pack();

            jp.setVisible(false); // just need the container sized up
            
	   	// The column pages are sized from the packed frame, so this must run after pack.
	   	if (sortPage_ != null)
			sortPage_.setColumnSize(getSize());
	
		if (displayPage_ != null)
			displayPage_.setColumnSize(getSize());
	}
      
	// set all fields to their default values
	private void defaultSelected()
	{
           boolean methodTrace = IhsRAS.traceOn(2, 4);
           long startTimeStamp = 0;

           if (methodTrace)
           {
              startTimeStamp = IhsRAS.methodEntry(RASdefaultSelected);
           }
        
		// A page that has already been shown resets its own widgets with resetFields, while a page
		// never shown calls showDefaults instead.
		if (colorsBGPage_ != null)
		{
			if (colorsBGPage_.beenDisplayed())
				colorsBGPage_.resetFields();
			else
				colorsBGPage_.showDefaults();
		}
	
		if (displayPage_ != null)
		{
			if (displayPage_.beenDisplayed())
				displayPage_.resetFields();
			else
				displayPage_.showDefaults();
		}

		if (sortPage_ != null)
		{
			if (sortPage_.beenDisplayed())
				sortPage_.resetFields();
			else
				sortPage_.showDefaults();
		}

           if (methodTrace)
           {
              IhsRAS.methodExit(RASdefaultSelected,startTimeStamp);
           }
	}
	
	// get the view settings associated with this window
	public IhsViewSettings getViewSettings()
	{
		return viewSettings_;
	}

	public final boolean isDetailsView()
	{
		// Decided by the runtime class of the view object.
		return viewSettings_.getView() instanceof IhsDetailsView;
	}
	
	private void okSelected()
	{
           boolean methodTrace = IhsRAS.traceOn(2, 4);
           long startTimeStamp = 0;

           if (methodTrace)
           {
              startTimeStamp = IhsRAS.methodEntry(RASokSelected);
           }
             
		// Closes only when processChanges returns true, so an invalid column setup keeps the
		// notebook open for correction.
		if (processChanges())
		{
			closeNotebook();
		}

           if (methodTrace)
           {
              IhsRAS.methodExit(RASokSelected,startTimeStamp);
           }
	}


       /**
        * Only pages that have been displayed are processed, so pages the user never opened leave
        * their settings untouched; an IhsInvalidDisplayColumnsEx from any step skips the rest,
        * shows a message and returns false.
        */
       private boolean processChanges()
	{
		boolean changes = false;         
          boolean success = true;

           boolean methodTrace = IhsRAS.traceOn(2, 4);
           long startTimeStamp = 0;

           if (methodTrace)
           {
              startTimeStamp = IhsRAS.methodEntry(RASprocessChanges);
           }
     
           try
           {
			// check the color page to see if it was visited, if so save changes 
			if (colorsBGPage_ != null && colorsBGPage_.beenDisplayed())
			{
				colorsBGPage_.processUserChanges();
			}


			if (displayPage_ != null && displayPage_.beenDisplayed())
			{
				displayPage_.processUserChanges();
			}

  			if (sortPage_ != null && sortPage_.beenDisplayed())
			{
				sortPage_.processUserChanges();
			}

			// The redraw runs after every page has pushed its changes, so it reflects all of them;
			// it is skipped when an exception is thrown.
			viewSettings_.getView().displayQuick();
                    }
                    catch (IhsInvalidDisplayColumnsEx e)
                    {
                       IhsMessageBox.exOkMessage(this, e,RASprocessChanges,false);
                       success = false;
                    }

           if (methodTrace)
           {
              IhsRAS.methodExit(RASprocessChanges,startTimeStamp,String.valueOf(changes));
           }
              
		return success;
	}

    
   /**
    * The rebuild is bracketed by protect and unprotect; the old tab pane is hidden and removed
    * before createPages adds a new one and packs again.
    */
   public void refresh()
   {                
   	protect();
   	
   	 // remove all pages
   	 tabPanel_.setVisible(false);
   	 remove(tabPanel_);

   	 // reset the pages
   	 createPages(true);
   	 
   	 unprotect();
   	    	
   	 setVisible(true);
   }

    /**
     * Focus goes to the colors page when it exists and otherwise to the display page, before the
     * frame is shown or hidden.
     */
    public void setVisible(boolean show)
    {
    	// set focus to the first page of this notebook
		if (colorsBGPage_ != null)
	      colorsBGPage_.requestFocus();
		else
		  displayPage_.requestFocus(); 
      
      super.setVisible(show);
    }

     /**
      * An inner class, so it can read the enclosing notebook's button fields and call its private
      * handlers.
      */
     class RActionListener implements ActionListener {

      public RActionListener()
      {

      }

      public void actionPerformed(ActionEvent event)
      {
          if (event.getSource() == okButton_)
          {
              okSelected();
          }
          else if (event.getSource() == applyButton_)
          {
              applySelected();
          }
          else if (event.getSource() == defaultButton_)
          {
              defaultSelected();
          }
          else if (event.getSource() == cancelButton_)
          {
              cancelSelected();
          }
          else if (event.getSource() == helpButton_)
          {
             // The help topic is chosen by comparing the selected tab's title with the localized
             // tab titles, and an unmatched title falls back to the overview; for example, with
             // the sort tab selected it shows ViewPropSortPage.
             String helpTopic = tabPanel_.getTitleAt(tabPanel_.getSelectedIndex());
          
             String helpString = IhsEUCHelp.ViewPropOverview;

             if (helpTopic.equals(IhsNLSText.getNLSText("ColorsTab")))
                helpString = IhsEUCHelp.ViewPropColorsPage;

             else if (helpTopic.equals(IhsNLSText.getNLSText("DisplayFieldsTab")))
                helpString = IhsEUCHelp.ViewPropDisplayPage;
             
             else if (helpTopic.equals(IhsNLSText.getNLSText("SortFieldsTab")))
                helpString = IhsEUCHelp.ViewPropSortPage;
                  
             IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp", helpString);
          }
      }
   }

    static class RWindowAdapter extends WindowAdapter {

      private final IhsViewPropertiesNotebook notebook;

      RWindowAdapter(IhsViewPropertiesNotebook notebook)
      {
         this.notebook = notebook;
      }

      public void windowClosing(WindowEvent event)
      {
	   	// Closing the window goes straight to closeNotebook, without the cancel trace records.
	   	notebook.closeNotebook();
      }
      
   }

    static class RKeyAdapter extends KeyAdapter
   {
      private final IhsViewPropertiesNotebook notebook;

      RKeyAdapter(IhsViewPropertiesNotebook Notebook)
      {
         this.notebook = Notebook;
      }

      public void keyPressed(KeyEvent event)
      {
         // Escape also destroys the client's product-info frame and then cancels, while Enter acts
         // like OK and closes only if processing succeeds.
         if (event.getKeyCode() == KeyEvent.VK_ESCAPE)
         {
            IhsClient.getEUClient().destroyProductInfoFrame();
            notebook.cancelSelected();
         }
         else if (event.getKeyCode() == KeyEvent.VK_ENTER)
         {
            notebook.okSelected();
         }

      }
    };
}
