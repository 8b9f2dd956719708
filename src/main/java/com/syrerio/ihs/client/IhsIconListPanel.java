/*
 * Builds a settings panel where the user picks an icon image, either from a scrolling file list or
 * through a file dialog, and reports each choice to the owning company page through changeIcon.
 * The constructor lays out a label, the list and a find button in one column and seeds the list
 * from the stored setting. handleEvent covers list selections, while action covers the find
 * button. Both paths update imageFileName_ before notifying the parent page.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;

class IhsIconListPanel extends Panel
{

   private static final String COPYRIGHT =
      ( "Licensed Materials-Property of IBM\n" +
        "5697-B83\n" +
        "(C)Copyright IBM Corp 1997\n" +
        "(C)Copyright Tivoli Systems,an IBM Co 1997\n" +
        "All rights reserved\n" +
        "US Government Users Restricted Rights-Use,duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp" );

   private static final String    CLASS_NAME        = "IhsIconListPanel";


   /**
    * Each component uses GridBagConstraints.REMAINDER, so it sits on its own row. The constraints
    * object is reused, so the insets set before the list also apply to the find button.
    */
   public IhsIconListPanel( IhsSettingsNotebook notebook, IhsSettings ihsSettings, IhsCompanyPage parent )
   {
      GridBagLayout      gridBag         = new GridBagLayout();
      GridBagConstraints constraintFields= new GridBagConstraints();

      this.setLayout( gridBag );

      parent_ = parent;
      notebook_ = notebook;
      ihsSettings_ = ihsSettings;
      // The stored image name is read before the list is created because it is passed to
      // IhsFileList as its initial entry.
      imageFileName_ = ihsSettings_.getProperty( "C21" );

      constraintFields.gridwidth = GridBagConstraints.REMAINDER;

      Label pictLabel = new Label( IhsNLSText.getNLSText( 2613 ), Label.CENTER );
      constraintFields.anchor = GridBagConstraints.WEST;
      gridBag.setConstraints( pictLabel, constraintFields );
      add( pictLabel );

      constraintFields.insets = new Insets( 2, 10, 0, 0 );
      constraintFields.anchor = GridBagConstraints.WEST;

      fileList_ = new IhsFileList( 10, false, imageFileName_, false );
      gridBag.setConstraints( fileList_, constraintFields );
      add( fileList_ );

      // If user doesn't have admin access, don't let them modify property info.
      if ( !ihsSettings_.hasAdministratorAccess() )
      {
         fileList_.disable();
      }

      // If the list has no selection, the constructor retries with the stored name given the "32_"
      // prefix.
      if ( fileList_.getSelectedItem() == null )
      {
         String prefixedName = new String( "32_" + imageFileName_ );
         fileList_.selectListItem( prefixedName );
      }

      findButton_ = new Button( IhsNLSText.getNLSText( 1540 ) + "..." );
      constraintFields.anchor = GridBagConstraints.EAST;
      gridBag.setConstraints( findButton_, constraintFields );
      add( findButton_ );

      // If user doesn't have admin access, don't let them modify property info.
      if ( !ihsSettings_.hasAdministratorAccess() )
      {
         findButton_.disable();
      }
      // The find button is disabled here whatever the access check above decides. It changes state
      // only when enableFindButton is called later.
      findButton_.disable();
   }/*end - Constructor*/


   /**
    * The button ends up enabled exactly when fEnable is true, whichever branch runs.
    */
   public void enableFindButton(boolean fEnable)
   {
      if (fEnable && !IhsClient.getEUClient().runningInBrowser() )
      {
         findButton_.enable(true);
      } else {
      findButton_.enable(fEnable);
      }
   } /*end - enableFindButton()*/


   public void selectListItem( String item )
   {
      fileList_.selectListItem( item );
   }


   public String getSelectedListItem()
   {
      return( fileList_.getSelectedItem() );
   }


   /**
    * This handles Events.
    */
   public boolean handleEvent( Event event )
   {
      // assume we've handled the event
      boolean fHandled = true;

      // Only LIST_SELECT events from a List are consumed. Every other event goes to the Panel
      // superclass.
      if ( ( event.target instanceof List ) && ( event.id == Event.LIST_SELECT ) )
      {
         imageFileName_  = fileList_.getSelectedItem();
         // The parent page receives the bare list entry, not a full path.
         parent_.changeIcon(imageFileName_);
      }
      else
         fHandled = false;

      if ( fHandled )
         return( true );
      else
         return( super.handleEvent( event ) );
   }


   /**
    * This handles GUI objects.
    */
   public boolean action( Event event, Object arg )
   {
      boolean fHandled = true;

      // Is it the find button?
      if (  (event.target == findButton_) || 
            (arg.equals( findButton_.getLabel()+"..." ) ) )
      {
         // The dialog is owned by the notebook frame. show() blocks until the user confirms or
         // cancels, and getFile() returns null on cancel.
         FileDialog fd = new FileDialog( notebook_,
                                         IhsNLSText.getNLSText( 2620 ),
                                         FileDialog.LOAD );
         fd.show();
         String filename = fd.getFile();
         if (fd.getFile() != null)
         {
            // The directory and file name are joined into one path, which replaces the list
            // choice.
            imageFileName_ = fd.getDirectory() + filename;
            Image image = null;
            try 
            {
               //
               //  Make sure we really have a file here...
               //
               MediaTracker tracker = new MediaTracker(this);
               image = Toolkit.getDefaultToolkit().getImage(imageFileName_);       
               tracker.addImage(image, 0);
               // waitForAll blocks until the image has loaded or failed. If an exception is
               // thrown, changeIcon and the list reset below are skipped, although imageFileName_
               // already holds the new path.
               tracker.waitForAll();
               parent_.changeIcon(imageFileName_);

               fileList_.requestFocus();
               // The list selection is cleared and the list scrolled to the top, so no list entry
               // still looks chosen once the dialog file is in use.
               fileList_.deselect(fileList_.getSelectedIndex());
               fileList_.makeVisible(0);
            } catch ( Exception e ) {
            }

         }
      }
      else
         fHandled = false;

      if ( fHandled )
         return( true );
      else
         return( super.action( event, arg ) );

   }


   private Dimension          dimension_  = new Dimension(32, 32);
   private Button             findButton_;
   private IhsSettingsNotebook notebook_;
   /**
    * This field holds the last choice from either source. It is a list entry name after a list
    * selection, or a directory plus file path after the dialog.
    */
   private String             imageFileName_;
   private IhsFileList        fileList_;
   private IhsSettings        ihsSettings_;
   private IhsCompanyPage     parent_;

}
