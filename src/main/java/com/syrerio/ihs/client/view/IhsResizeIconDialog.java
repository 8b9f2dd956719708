/*
 * A dialog that sets the icon size of a view and its node symbols to a value from 10 to 1000, or
 * back to the view's default size. The constructor stores the view, the symbol list and the
 * starting size, builds the layout and listeners, and shows the dialog. The dialog itself is
 * created non-modal. Modality comes from makeModal, which disables the client frame, so every
 * closing path calls makeModal(false) before dispose. changeIconSize applies the chosen size to
 * the view first and then to each symbol.
 */
package com.syrerio.ihs.client.view;

import com.welmeno.jct.JctDialog;
import com.welmeno.jct.JctLabelArea;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.reuse.gui.IhsSpinButtonText;
import com.syrerio.ihs.reuse.gui.IhsTabButton;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class IhsResizeIconDialog extends JctDialog
{
   IhsTabButton newSizeButton_     = new IhsTabButton(IhsNLS.get().getText("NewSizeButton"));
   IhsTabButton defaultSizeButton_ = new IhsTabButton(IhsNLS.get().getText("DefaultSizeButton"));
   IhsTabButton cancelButton_      = new IhsTabButton(IhsNLS.get().getText("CancelButton"));
   IhsTabButton helpButton_        = new IhsTabButton(IhsNLS.get().getText("HelpButton"));
   IhsSpinButtonText spinButton_ = null;
	
   /**
    * Bounds and step for the spin button: 10 to 1000 in steps of 1.
    */
   private final static int MIN_INTERVAL =     10;
   private final static int MAX_INTERVAL =   1000;
   private final static int INTERVAL     =   1;

   /**
    * Starts as the caller's size. getIconSize overwrites it with each valid spin-button entry, so
    * an invalid entry falls back to the last valid one.
    */
   private int iconSize_ = 0;
   /**
    * Set only by the default-size button, before changeIconSize runs.
    */
   private boolean turnOffResize_ = false;
   
   private IhsView view_ = null;
   private IhsNodeSymbolList nodeSymbolList_ = null;

   IhsResizeIconDialog(IhsView view, IhsNodeSymbolList nsList, int iconSize)
   {
      super(IhsClient.getEUClient().getClientFrame(), IhsNLS.get().getText("ResizeIconTitle"), false);

      // Disables the client frame until a listener re-enables it.
      makeModal(true);
      view_ = view;
      nodeSymbolList_ = nsList;
      iconSize_ = iconSize;
      
      // The layout creates spinButton_, which getIconSize needs. The layout and listeners must
      // both exist before show().
      createLayout();
      createActionListeners();
      packInParent();
      show();
   }
   
   private void changeIconSize()
   {
     Dimension size = null;
     IhsNodeSymbol symbol = null;
     
     // With the default flag set, both the view and every symbol get getDefaultIconSize().
     // Otherwise each call to getIconSize() reads the spin button again.
     if (turnOffResize() == true)
       view_.setIconSize(view_.getDefaultIconSize());
     else   
       view_.setIconSize(getIconSize());

     // The symbol size is square and is read from the view after its icon size has been set.
     size = new Dimension(view_.getSymbolSize(), view_.getSymbolSize());
	 view_.setSymbolSize(size);
	 // Passes true for a custom size and false when returning to the default.
	 view_.changedIconSize( ! turnOffResize() );
	 
	 // Every symbol gets the same width and flag and is rescaled by the view. The view is
	 // repainted once, after the loop.
	 for(int i = 0; i < nodeSymbolList_.size(); i++)
	 {
	   symbol = nodeSymbolList_.getAt(i);
	   
	   if (turnOffResize() == true)
		 symbol.setIconWidth(view_.getDefaultIconSize());
	   else
         symbol.setIconWidth(getIconSize());
			 
	   symbol.changeIconSize( ! turnOffResize() );
       view_.scaleSymbol(symbol);   
	 }	
	 view_.repaint();		  
   }
	
   /******************************************
    *
    * Listeners
    * 
    ******************************************/

   public void createActionListeners()
   {
      // Add New Size Button listener
      newSizeButton_.addActionListener(
         new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
              changeIconSize();
              makeModal(false);
              dispose();
            }
         }
      );

      // Add Default Button listener
      defaultSizeButton_.addActionListener(
         new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
              // The flag is set before changeIconSize so that the default applies to the view and
              // the symbols alike.
              turnOffResize_ = true;		
              changeIconSize();
              makeModal(false);
              dispose();
            }
         }
      );

      // Add Cancel Button listener
      cancelButton_.addActionListener(
         new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
              makeModal(false);
              dispose();
            }   
          }
      );

      //helpButton add actionListener
      helpButton_.addActionListener(
         new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               // The frame is re-enabled while help is shown, then disabled again because the
               // dialog stays open.
               makeModal(false);
               IhsClient.getEUClient().getHelp().showHelp( "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                           IhsEUCHelp.ResizeIcons);
               makeModal(true);
            }
         }
      );
      // Add Window Close listener
      addWindowListener(
         new WindowAdapter()
         {
            public void windowClosing(WindowEvent e)
            {
              makeModal(false);
              dispose();
            }
         }
      );
   }

   private void createLayout()
   {
      JctLabelArea inputLabel  = new JctLabelArea(IhsNLS.get().getText("ResizeIconInput"));
      
      inputLabel.setMinRows(1);
      
      //Create the spin button for the icon size
      spinButton_ = new IhsSpinButtonText(iconSize_, MAX_INTERVAL, MIN_INTERVAL, INTERVAL);	
      spinButton_.setDefault(iconSize_);
	  spinButton_.setMax(MAX_INTERVAL);
	  spinButton_.setMin(MIN_INTERVAL);
      spinButton_.getTextField().setEditable(true);
	  	  
	  //Make the layout and add components to it.
      Panel labelPanel = new java.awt.Panel();
      
      labelPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
      labelPanel.add(spinButton_);

      //Make the button panel at the bottom
      Panel buttonPanel = new java.awt.Panel();
      buttonPanel.setLayout( new FlowLayout() );
      buttonPanel.add(newSizeButton_);
      buttonPanel.add(defaultSizeButton_);
      buttonPanel.add(cancelButton_);
      buttonPanel.add(helpButton_);

      setLayout(new java.awt.BorderLayout());
      add( inputLabel, java.awt.BorderLayout.NORTH );
      add( labelPanel, java.awt.BorderLayout.CENTER );
      add( buttonPanel, java.awt.BorderLayout.SOUTH );
   }
   
   /***************************************************
    *
    * Methods
    * 
    ***************************************************/   

   /**
    * IconSize getter
    * @return the icon size entered in the spin button, or the previous
    *         size if the entry is not valid
    */
   public int getIconSize()
   {
	 // Example: the previous size is 32 and an invalid entry gives -9999, so iconSize_ is put back
	 // to 32 and 32 is returned.
	 int tmpIconSize = iconSize_;
   
	 iconSize_ = spinButton_.getInt();
	 
	 // -9999 marks an invalid entry; keep the previous size
	 if (iconSize_ == -9999)
	   iconSize_ = tmpIconSize;
	   
     return( iconSize_ );
   }
   
   final void makeModal(boolean modal)
   {
      // The client frame's enabled state is the opposite of modal, and it is changed under the AWT
      // tree lock.
      synchronized ( getTreeLock() )
      {
         IhsClient.getEUClient().getClientFrame().setEnabled(!modal);
      }
   }	

   public boolean turnOffResize()
   {
	 return( turnOffResize_ );
   }
}
