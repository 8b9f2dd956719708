package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsViewSettings;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJRadioButton;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.ButtonGroup;

/**
 * The Background panel for the change view properties dialog
 *
 */
class IhsViewBackgroundPanel extends IhsJPanel 
{
   // static final string for copyright...
   private static final String COPYRIGHT = "Licensed Materials-Property Sample Corp\n5697-GEM\n(c)Sample Corp 1997,2001\nAll rights reserved";

   // instance variables   

   /** The topology settings **/
   private IhsTopologySettings        topoSettings_      = null;

   /** The popup color button for the background color of the view **/
   private IhsPopUpColorButton backgroundColorPopup_ = null;

   /** A reference to the solid background button **/
   private IhsJRadioButton solid_ = null;

   /** A reference to the image background button **/
   private IhsJRadioButton image_ = null;

   /** A reference to the background image chooser panel */
   private IhsViewBackgroundImagePanel backgroundImagePanel_ = null;

   /** The notebook to use as a parent to this panel **/
   private IhsViewPropertiesNotebook notebook_ = null;

   /**
    * Creates the background panel of the view properties notebook.  The
    * background panel is responsible for the following:
    * <ul>
    * <li> changing the background color for the View
    * <li> change the above color to an image background
    * </ul>
    * <P>  If the background panel is using an image for its background
    * the current image will be displayed to the user with the required set
    * of controls to change between source images.
    *
    * @param notebook A pointer to the view properties for this view.
    */
   public IhsViewBackgroundPanel(IhsViewPropertiesNotebook notebook)
   {
      super();

      // Check input
      IhsAssert.notNull(notebook);
      notebook_ = notebook;

      // The topology settings are read only by resetFields().
      topoSettings_ = IhsTopologyInterface.getTopologyInterface()
                                .getTopologySettings();

      setLayout(new BorderLayout());

      //Set up the section of this panel the contains the background colors.
      //It will be labled, a solid and an image
      IhsJPanel topPanel = new IhsJPanel(new BorderLayout());
      IhsJPanel colorPanel = new IhsJPanel(new BorderLayout());
      IhsJPanel imagePanel = new IhsJPanel(new BorderLayout());
      IhsJPanel filePanel = new IhsJPanel(new BorderLayout());

      ButtonGroup bgGroup = new ButtonGroup();
      // This is true only when the view uses an image and is not in details view. The negation
      // below makes selected mean "solid", so a details view with an image setting opens with the
      // solid button checked.
      boolean selected = notebook_.getViewSettings().isUseImage()
                         && !notebook_.isDetailsView();
      selected = !selected;

      //Set the solid background values
      solid_ = new IhsJRadioButton(IhsNLSText.getNLSText("SolidColor"),
                                         selected);
      bgGroup.add(solid_);
      topPanel.add(solid_, BorderLayout.WEST);

      IhsStatusColorPanel colorPage = new IhsStatusColorPanel();
      // The popup starts with the view's current background color.
      backgroundColorPopup_ = new IhsPopUpColorButton(notebook_, colorPage,
                             notebook_.getViewSettings().getBackgroundColor());
      colorPage.add(backgroundColorPopup_);

      colorPanel.add(colorPage, BorderLayout.WEST);
      topPanel.add(colorPanel, BorderLayout.CENTER);

      //Set the image background values
      image_ = new IhsJRadioButton(IhsNLSText.getNLSText("Image"),
                                         !selected);
      bgGroup.add(image_);

      //disable the image button only in case the user is in details view
      if (notebook_.isDetailsView())
      {
         // In details view the image option stays disabled, so only the solid color can be picked.
         image_.setEnabled(false);
      }

      imagePanel.add(image_, BorderLayout.WEST);

      //Create the background image panel and add the components to the panel
      backgroundImagePanel_ = new IhsViewBackgroundImagePanel(notebook_);
      filePanel.add(backgroundImagePanel_, BorderLayout.WEST);

      imagePanel.add(filePanel, BorderLayout.CENTER);

      add(topPanel, BorderLayout.NORTH);
      add(imagePanel, BorderLayout.CENTER);
   }

   /**
    * Applies the changes made by the user to the view settings object.
    *
    * @return true if any setting changed
    */
   public boolean processUserChanges()
   {
      boolean boolReturn = false;
      IhsViewSettings viewSettings = notebook_.getViewSettings();

      //////////////////////////////////////
      // User selected new background color.
      // - Update view settings object.
      //////////////////////////////////////
      Color tempColor = backgroundColorPopup_.getColor();

      // Comparing RGB ints means a different Color object with the same value does not count as a
      // change.
      if (viewSettings.getBackgroundColor().getRGB() != tempColor.getRGB())
      {
         if (viewSettings.setBackgroundColor(tempColor, true))
         {
            boolReturn = true;
         }
      }

      // Determine what background the user selected and then
      // apply those to the view.
      if (!notebook_.isDetailsView())
      {
         // Despite its name, solid is true when the image button is selected. It is passed to
         // setUseImage() as is.
         boolean solid = image_.isSelected();
   
         // setUseImage() is called only when the choice differs from the current setting.
         if ((solid != viewSettings.isUseImage())
            && viewSettings.setUseImage(solid, true))
         {
            boolReturn = true;
         }
      }

      // The image panel is processed in every case, including details view.
      if (backgroundImagePanel_.processUserChanges() == true)
      {
         boolReturn = true;
      }

      return boolReturn;
   }


   /**
    * Resets all the fields to the values in the property table.
    */
   public void resetFields()
   {
      // Check to see if user had the view set to use
      // background image.
      String bgType = topoSettings_.getProperty("T108");

      // In details view the radio buttons are left unchanged.
      if (!notebook_.isDetailsView())
      {
         // Any value other than "Solid" selects the image button.
         if (bgType.equals("Solid"))
         {
            solid_.setSelected(true);
            image_.setSelected(false);
         }
         else
         {
            solid_.setSelected(false);
            image_.setSelected(true);
         }
      }

      String bgColor = topoSettings_.getProperty("T109");
      // T109 is parsed as a decimal int, and Color(int) takes its low 24 bits as RGB. For example,
      // "16777215" (0xFFFFFF) gives white. A non-numeric value throws NumberFormatException.
      backgroundColorPopup_.setColor(new Color(Integer.parseInt(bgColor)));

      // Reset color
      backgroundColorPopup_.repaint();

      // update the image (will also update file chooser list as needed)
      backgroundImagePanel_.resetFields();
   }
}
