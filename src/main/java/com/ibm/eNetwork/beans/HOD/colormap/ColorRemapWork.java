/*
 * Drives an AWT colour-remapping editor inside the ColorRemap container: the user picks a category
 * and attribute, sets foreground and background colours through two colour bars or an RGB dialog,
 * and each change is written to the container's properties and pushed to the model as a
 * ColorRemapData mapping. Each attribute colour is one long, with the foreground in the low 32
 * bits and the background in the high 32 bits, each half holding a palette index byte above red,
 * green and blue bytes. The Updates inner class keeps an ordered edit history plus per-attribute
 * value stacks, which undo, cancel, accept and reset replay against the model. A snapshot of the
 * properties, taken at construction and on accept, is what cancel restores. myInit must run before
 * any event handler, because it builds every widget and the Updates history those handlers use.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.ColorRemap;
import com.ibm.eNetwork.beans.HOD.ColorRemapAttribute;
import com.ibm.eNetwork.beans.HOD.ColorRemapCategory;
import com.ibm.eNetwork.beans.HOD.ColorRemapData;
import com.ibm.eNetwork.beans.HOD.ColorRemapMapping;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapWorkIntf;
import com.ibm.eNetwork.beans.HOD.event.ColorBarListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Properties;
import java.util.Vector;

/**
 * Listens to the category and element lists, the two colour bars and its own buttons, and shares
 * one set of widgets, one model and one Updates history across all handlers.
 */
public class ColorRemapWork implements ItemListener, ColorBarListener, ActionListener, ColorRemapWorkIntf
{
   //////////////////////////////////////////////////////////////////////////////
   // Instant variables
   //////////////////////////////////////////////////////////////////////////////
   private ColorRemap            colorRemap;
   /**
    * Live property set being edited; cancel swaps in a clone of oldProperties, and changeModel
    * swaps in oldProperties itself.
    */
   private Properties            properties;
   /**
    * Property key under which setMappedType and getMappedType store a long tag for the last kind
    * of change.
    */
   public static final String    MAPPED_TYPE = "mappedType";

   /**
    * Values for the type argument of setAttributeColor; SET_COLOR_ALL replaces both halves of the
    * stored long.
    */
   static final int SET_COLOR_FOREGROUND  = 0;
   static final int SET_COLOR_BACKGROUND  = 1;
   static final int SET_COLOR_ALL         = 2;

   /**
    * Selects bits 24 to 31, the foreground palette index, as built by toRGB.
    */
   private static final long FG_I_MASK = 0xff000000l;
   /**
    * Selects bits 56 to 63, the background palette index; getIndex shifts it with >>> so the sign
    * bit does not spread into the result.
    */
   private static final long BG_I_MASK = 0xff00000000000000l;

   /**
    * Margins in pixels, used as Insets for the grid-bag layout in initializePanel.
    */
   static final short BOARDER_MARGIN =  10;
   static final short TOP_MARGIN     =   2;
   static final short COMP_MARGIN    =   5;

   static final short VIEW_WIDTH      =  354;
   static final short TOTAL_WIDTH     =  VIEW_WIDTH + 2*BOARDER_MARGIN;
   static final short TOTAL_HEIGHT    =  224;
   static final short PREFERRED_WIDTH =  TOTAL_WIDTH  + 40;
   static final short PREFERRED_HEIGHT = 262;

   /**
    * Read once when the class is loaded, through the default AWT Toolkit.
    */
   static final Dimension SCREEN_SIZE = Toolkit.getDefaultToolkit().getScreenSize();

   //////////////////////////////////////////////////////////////////////////////
   // AWT components
   //////////////////////////////////////////////////////////////////////////////
   private Label         helpText,
                         helpText2;

   /**
    * catList shows one entry per model category and elmList shows the attributes of the selected
    * category; both are single-select.
    */
   private List          catList,
                         elmList;

   private Label         catLabel,
                         elmLabel;

   /**
    * Colour-assignment label whose enabled state and colour are set by wakeFg and wakeBg.
    */
   private Label         txLabel;
   /**
    * Open the modal RGB dialog for the foreground or background bar; disabled until a selectable
    * attribute is chosen.
    */
   private Button        fgButton,
                         bgButton;

   /**
    * Toggles between the basic layout and the advanced layout that shows the category and element
    * lists; its label is swapped by initializePanel.
    */
   private Button        advancedButton;



   /**
    * Colour palette bars; curIndex holds the selected palette index, and moving either bar calls
    * update(Object).
    */
   private ColorBar      fgBar,
                         bgBar;
   private RGBDialog     rgbDlg;

   /**
    * Sample text painted in the current foreground and background colours of the selected
    * attribute.
    */
   private ColorStatusLabel      statLabel;
   /**
    * Owner for modal dialogs; if never set it is found lazily by walking up from the container.
    */
   private Frame         frame;

   //////////////////////////////////////////////////////////////////////////////
   // Bean components
   //////////////////////////////////////////////////////////////////////////////

   Environment                     env;
   /**
    * Snapshot of the properties as last accepted; cancel restores from it, and changeModel makes
    * it current again.
    */
   private Properties              oldProperties;
   /**
    * For each category index, the attribute index last shown, so returning to a category selects
    * the same element.
    */
   private int []                  lastAttributeItemSelected;
   /**
    * Edit history for undo, cancel, accept and reset; rebuilt whenever the model changes because
    * its tables are sized from the model's categories.
    */
   Updates                         remapUpdates;

   //////////////////////////////////////////////////////////////////////////////
   // Color Remapping Model
   //////////////////////////////////////////////////////////////////////////////

   ColorRemapModel           model;

   /**
    * Cleared by setListItem around a select made in code; itemStateChanged returns early while it
    * is false and sets it back to true.
    */
   private boolean bEnterItemStateChanged = true;

   //////////////////////////////////////////////////////////////////////////////
   //Help Instant Variables
   //////////////////////////////////////////////////////////////////////////////
   private int helpContext;
   private boolean helpBtnVis = false;
   private Vector helpListeners;
   /**
    * True while the advanced layout is showing; accept and cancel use it to return to the basic
    * layout.
    */
   private boolean advancedPanelToggle = false;

   // List of listeners registered on the model
   private Vector colorRemapListeners = new Vector();

   //////////////////////////////////////////////////////////////////////////////
   // CONSTRUCTOR
   //////////////////////////////////////////////////////////////////////////////
   public ColorRemapWork(ColorRemap cr, Properties p, ColorRemapModel m)
   {
      // The migrator field is set before this body runs, because instance field initialisers run
      // first whatever their place in the class.
      colorRemap  = cr;
      properties  = p;
      model       = m;
      // Exact class comparison, so a subclass of one of these models adds no sessionType;
      // classForName turns a missing class into NoClassDefFoundError.
      if (model.getClass() == classForName("com.ibm.eNetwork.beans.HOD.ColorRemapModel3270"))
         properties.put("sessionType", "1");
      else if (model.getClass() == classForName("com.ibm.eNetwork.beans.HOD.ColorRemapModel5250"))
         properties.put("sessionType", "2");
      else if (model.getClass() == classForName("com.ibm.eNetwork.beans.HOD.ColorRemapModelVT"))
         properties.put("sessionType", "3");
      // Migration runs on the live properties, so the snapshot taken next already holds the
      // migrated values and sessionType.
      if (migrator.migrate(properties))
         cr.setMigrated(true);
      oldProperties = (Properties)properties.clone();
   }

   //////////////////////////////////////////////////////////////////////////////
   // initialize
   //////////////////////////////////////////////////////////////////////////////
   public void myInit()
   {
      // The environment must exist before createPanelComponents, because every label text comes
      // from env.getMessage.
      env = Environment.createEnvironment();
      // Pushes the stored colours into the model and sizes lastAttributeItemSelected, which
      // onCategorySelected indexes.
      initializeModel();

      // Widgets are built once here; initializePanel only lays them out and can run again for the
      // advanced toggle.
      createPanelComponents(0, 0);
      initializePanel(false);


      // initial setting for fg & bg in initial load up
      wakeFg(false);
      // Both bars start disabled; wakeFg and wakeBg need the bars, buttons and txLabel created
      // above.
      wakeBg(false);

      // Created after initializeModel, since UpdateInformation reads the current value of every
      // attribute as its initial value.
      remapUpdates = new Updates();
      helpListeners = new Vector(0);
      try
      {
         // Only probes whether the mapped-type property can be read; if reading throws, it is set
         // to the constant that reset also writes.
         getMappedType();
      }
      catch(Exception ex)
      {
         try
         {
            setMappedType(-1152921504606846976L);
         }
         catch(PropertyVetoException ve)
         {
            ve.printStackTrace();
         }
      }
   }

   //////////////////////////////////////////////////////////////////////////////
   // change model
   //////////////////////////////////////////////////////////////////////////////
   public void changeModel(ColorRemapModel newModel)
   {
      // Drops unaccepted edits by making the snapshot current again, then takes a fresh snapshot
      // so the two no longer share one object.
      properties = oldProperties;
      oldProperties = (Properties)properties.clone();

      model = newModel;
      // Listeners added earlier were registered on the old model; they are stored in
      // colorRemapListeners and re-registered on the new one here.
      env = Environment.createEnvironment();
      // Add a listener for the cr model events
      for (int i = 0; i < colorRemapListeners.size(); i++)
         model.addColorRemapListener((ColorRemapListener)colorRemapListeners.elementAt(i));

      initializeModel();

      // Both lists are refilled from the new model's categories; the element list stays empty
      // until a category is chosen.
      catList.removeAll();
      elmList.removeAll();
      addList();

      // The bars and sample reset to category 0, attribute 0, with the foreground controls
      // disabled as in the initial load.
      Color [] fgbg = getColors(0, 0);
      statLabel.setTextEnabled(false);
      fgButton.setEnabled(false);
      txLabel.setEnabled(false);
      txLabel.setForeground(Color.black);
      fgBar.curIndex = ColorBar.findIndex((short)fgbg[0].getRed(), (short)fgbg[0].getGreen()
                                                                    , (short)fgbg[0].getBlue());
      bgBar.curIndex = ColorBar.findIndex((short)fgbg[1].getRed(), (short)fgbg[1].getGreen()
                                                                    , (short)fgbg[1].getBlue());

      statLabel.repaint(fgbg[0], fgbg[1]);

      if (bgBar.isVisible())
         bgBar.repaint();
      if (fgBar.isVisible())
         fgBar.repaint();

      // A new history is needed because the old one was sized from the old model's categories and
      // attributes.
      remapUpdates = new Updates();
      helpListeners = new Vector(0);
      try
      {
         getMappedType();
      }
      catch(Exception ex)
      {
         try
         {
            setMappedType(-1152921504606846976L);
         }
         catch(PropertyVetoException ve)
         {
            ve.printStackTrace();
         }
      }
   }

   /**
    * Collects the stored colour of every attribute into one ColorRemapData and hands it to the
    * model in a single remap call.
    */
   private void initializeModel()
   {
      int index;
      // One slot per category, each set to attribute 0.
      lastAttributeItemSelected = new int[index = model.getCategories().length];
      for ( ; index-- > 0; )
         lastAttributeItemSelected[index] = 0;

      ColorRemapCategory [] cat     = model.getCategories();
      ColorRemapAttribute   attr[]  = null;
      ColorRemapData        crData  = new ColorRemapData(model, -1008806316530991104L);

      for (int i = 0; i < cat.length; i++)
      {
         attr = model.getCategories()[i].getAttributes();
         for (int j = 0; j < attr.length; j++)
         {
            String key = attr[j].getPropertyName();
            // Attributes whose property read throws get no mapping, so the model keeps its own
            // colour for them.
            try
            {
               crData.addMapping(i, j, colorRemap.getLongProperty(key));
            }
            catch(Exception ee) {
            }
         }
      }

      model.remap(crData);
   }

   /**
    * Returns foreground and background Colors for one attribute; an entry stays null if converting
    * the stored value throws.
    */
   private Color[] getColors(int catIndex, int atrIndex)
   {
   	Color colors[] = new Color [2];
      colors[0] = null;
      colors[1] = null;

     	try
        {
      	long val;
      	try
  			{
      		// A failed read falls back to 0, whose index bytes are both 0, so fromRGB hands the
      		// value to ColorRemapModel.fromRGB.
      		val = getElementValue(catIndex, atrIndex);
  			}
        catch(Exception exc)
  			{
      		val = 0;
  			}

         try {
            int [] rgb = fromRGB(true, val);
            colors[0] = new Color(rgb[0], rgb[1], rgb[2]);
            rgb = fromRGB(false, val);
            colors[1] = new Color(rgb[0], rgb[1], rgb[2]);
         } catch(Exception e3219) {
         }

   	}
      catch(Exception exc)
      {
      }

      return colors;
   }

   /**
    * Sets the owner frame used for the RGB, error and confirmation dialogs.
    */
   public void setFrame ( Frame f )
   {
      frame = f;
   }

   //////////////////////////////////////////////////////////////////////////////
   // Panel Components initializing
   //////////////////////////////////////////////////////////////////////////////
   private void createPanelComponents(int defCat, int defAttr)
   {
      Color [] fgbg = getColors(defCat, defAttr);
      helpText = new Label(env.getMessage("clrmp", "KEY_CLRMAP_HINT"), Label.LEFT);
      catLabel = new Label(env.getMessage("clrmp", "KEY_CLRMAP_CATEGORY"), Label.LEFT);
      elmLabel = new Label(env.getMessage("clrmp", "KEY_CLRMAP_ELEMENT"), Label.LEFT);
      txLabel  = new Label(env.getMessage("clrmp", "KEY_CLRMAP_ASSIGN"), Label.LEFT);

      txLabel.setEnabled(false);

      catList = new List();
      elmList = new List();

      catList.setMultipleMode(false);
      catList.setBackground(SystemColor.control);

      elmList.setMultipleMode(false);
      elmList.setBackground(SystemColor.control);
      // Fills the category list now; the element list is filled by addAttributes when a category
      // is chosen.
      addList();

      advancedButton=  new Button(env.getMessage("clrmp", "KEY_CLRMAP_ADV"));

      helpText2 = new Label(env.getMessage("clrmp", "KEY_CLRMAP_HINT2"), Label.LEFT);

      statLabel    = new ColorStatusLabel(env.getMessage("clrmp", "KEY_CLRMAP_SAMPLE") , fgbg[0], fgbg[1]);
      statLabel.setFont(new Font("Dialog", 0, 16));
      statLabel.setTextEnabled(false);

      fgButton     = new Button(env.getMessage("clrmp", "KEY_CLRMAP_FG_COLOR"));
      fgButton.setEnabled(false);
      bgButton     = new Button(env.getMessage("clrmp", "KEY_CLRMAP_BG_COLOR"));
      bgButton.setEnabled(false);

      fgBar  = new ColorBar(fgbg[0]);
      bgBar  = new ColorBar(fgbg[1]);

      // Listeners
      catList.addItemListener(this);
      elmList.addItemListener(this);
      fgButton.addActionListener(this);
      bgButton.addActionListener(this);
      fgBar.addColorBarListener(this);
      bgBar.addColorBarListener(this);
      advancedButton.addActionListener(this);
   }

   /**
    * Rebuilds the container's layout from the existing widgets, adding the category and element
    * lists only when advanced is true.
    */
   private void initializePanel(boolean advanced)
   {
      int row = 0;

      // Every child is removed first, so calling this again to toggle modes does not add widgets
      // twice.
      colorRemap.removeAll();

      // BASIC help layout components
      GridBagLayout gbl = new GridBagLayout();
      GridBagConstraints gc = new GridBagConstraints();
      colorRemap.setLayout(gbl);
      gc.fill = GridBagConstraints.NONE;
      gc.weightx = 1.0;
      gc.anchor = GridBagConstraints.NORTHWEST;

      helpText.setForeground(Color.blue);
      // A gridwidth of -1 is GridBagConstraints.RELATIVE and 0 is REMAINDER, so helpText takes the
      // row up to the advanced button at its end.
      makeComp(colorRemap, helpText, 0, row, -1,
               new Insets(TOP_MARGIN, BOARDER_MARGIN, 0, BOARDER_MARGIN),
               gc, gbl);
      makeComp(colorRemap, advancedButton, 1, row++, 0,
               new Insets(TOP_MARGIN, BOARDER_MARGIN, 0, BOARDER_MARGIN),
               gc, gbl);

      // The lists live in a nested panel placed on the row after the help line, so the rows below
      // move down by one in advanced mode.
      if (advanced)
      {
         Container helpPanel = new Panel();
         GridBagLayout helpLayout = new GridBagLayout();
         GridBagConstraints helpConstraints = new GridBagConstraints();
         helpPanel.setLayout(helpLayout);
         helpConstraints.fill = GridBagConstraints.HORIZONTAL;
         helpConstraints.weightx = 1.0;
         helpConstraints.anchor = GridBagConstraints.NORTHWEST;

         advancedButton.setLabel(env.getMessage("clrmp", "KEY_CLRMAP_BASIC"));
         makeComp(helpPanel, helpText2, 0, 0, 0,
                  new Insets(TOP_MARGIN, 0, 0, 0),
                  helpConstraints, helpLayout);
         // category list
         makeComp(helpPanel, catLabel, 0, 1, -1,
                  new Insets(TOP_MARGIN, 0, 0, 0),
                  helpConstraints, helpLayout);
         // element list
         makeComp(helpPanel, elmLabel, 1, 1, 0,
                  new Insets(TOP_MARGIN, BOARDER_MARGIN, 0, 0),
                  helpConstraints, helpLayout);

         makeComp(helpPanel, catList, 0, 2, -1,
                  new Insets(TOP_MARGIN, 0, BOARDER_MARGIN, 0),
                  helpConstraints, helpLayout);
         makeComp(helpPanel, elmList, 1, 2, 0,
                  new Insets(TOP_MARGIN, BOARDER_MARGIN, BOARDER_MARGIN, 0),
                  helpConstraints, helpLayout);
         makeComp(colorRemap, helpPanel, 0, row++, 0,
                  new Insets(TOP_MARGIN, 50, 0, 50),
                  gc, gbl);
         advancedPanelToggle = true;
      }
      else
      {
         advancedButton.setLabel(env.getMessage("clrmp", "KEY_CLRMAP_ADV"));
         advancedPanelToggle = false;
      }
      // txLabel
      makeComp(colorRemap, txLabel, 0, row++, 0,
               new Insets(TOP_MARGIN, BOARDER_MARGIN, 0, BOARDER_MARGIN),
               gc, gbl);

      // Sample Panel
      Container samplePanel = new Panel();
      GridBagLayout sampleLayout = new GridBagLayout();
      GridBagConstraints sampleConstraints = new GridBagConstraints();
      samplePanel.setLayout(sampleLayout);
      sampleConstraints.fill = GridBagConstraints.NONE;
      sampleConstraints.weightx = 1.0;
      sampleConstraints.anchor = GridBagConstraints.NORTHWEST;

      // Foreground button and bar share row 0 of the sample panel, and the background pair shares
      // row 1.
      makeComp(samplePanel, fgButton, 0, 0, -1,
               new Insets(TOP_MARGIN, 0, 0, 0),
               sampleConstraints, sampleLayout);
      // bar
      makeComp(samplePanel, fgBar, 1, 0, 0,
               new Insets(TOP_MARGIN, BOARDER_MARGIN, 0, 0),
               sampleConstraints, sampleLayout);
      // bgButton
      makeComp(samplePanel, bgButton, 0, 1, -1,
               new Insets(TOP_MARGIN, 0, 0, 0),
               sampleConstraints, sampleLayout);
      // bgColorBar
      makeComp(samplePanel, bgBar, 1, 1, 0,
               new Insets(TOP_MARGIN, BOARDER_MARGIN, 0, 0),
               sampleConstraints, sampleLayout);

      // sample label
      sampleConstraints.fill = GridBagConstraints.HORIZONTAL;
      // Uses the outer row counter as its grid row, which is 2 in basic mode and 3 in advanced
      // mode, so the sample always lands below both bar rows.
      makeComp(samplePanel, statLabel, 0,row++, 0,
               new Insets(COMP_MARGIN, 0, COMP_MARGIN, 0),
               sampleConstraints, sampleLayout);

      makeComp(colorRemap, samplePanel, 0, row++, 0,
               new Insets(TOP_MARGIN, 50, 0, 50),
               gc, gbl);

      fgBar.setVisible(true);
      bgBar.setVisible(true);
      fgBar.requestFocus();
      bgBar.requestFocus();
      // Resizes to the new preferred size before validate, because the advanced panel changes how
      // much room the layout needs.
      colorRemap.setSize(colorRemap.getPreferredSize());
      colorRemap.validate();

      // Remaps the model with an empty ColorRemapData carrying the same constant that accept uses.
      ColorRemapData crData = new ColorRemapData(model, -864691128455135232L);
      model.remap(crData);
   }

   // make gbag components
   private void makeComp(Container cp, Component comp, int x, int y, int w,
                                                         Insets ins,
                                                         GridBagConstraints gc,
                                                         GridBagLayout gbl)
   {
      // One constraints object is reused for many components; GridBagLayout.setConstraints stores
      // a copy, so later changes do not affect components already added.
      gc.gridx     = x;
      gc.gridy     = y;
      gc.gridwidth = w;
      gc.insets    = ins;
      gbl.setConstraints(comp, gc);
      cp.add(comp);
   }
   //////////////////////////////////////////////////////////////////////////////
   // helper method
   //////////////////////////////////////////////////////////////////////////////
   // the set method will not go into itemStateChanged
   private void setListItem(List list, int index)
   {
      // select and makeVisible move the list in code; the flag keeps itemStateChanged from
      // treating it as a user choice.
      bEnterItemStateChanged = false;
      list.select(index);
      list.makeVisible(index);
      bEnterItemStateChanged = true;
   }

   /**
    * Listeners are kept locally as well as on the model so changeModel can move them to a new
    * model.
    */
   public void addColorRemapListener(ColorRemapListener l)
   {
      model.addColorRemapListener(l);
      colorRemapListeners.addElement(l);
   }

   public void removeColorRemapListener(ColorRemapListener l)
   {
      model.removeColorRemapListener(l);
      colorRemapListeners.removeElement(l);
   }

   //////////////////////////////////////////////////////////////////////////////
   // ItemListener
   //////////////////////////////////////////////////////////////////////////////
   private void setFgBg(int catIndex, int atrIndex)
   {
      int oiaAttr = model.getOiaAttributeType(catIndex, atrIndex);

      boolean fgEnable  = true;
      boolean bgEnable  = true;

      if (oiaAttr == 1)
         bgEnable = false;
      else if (oiaAttr == 2)
         fgEnable = false;

      // The sample text follows the foreground state, since with the foreground disabled there is
      // no text colour to show.
      statLabel.setTextEnabled(fgEnable);
      wakeFg(fgEnable);
      wakeBg(bgEnable);
   }

   /**
    * Shows a category's attributes and reselects the attribute last used in it, then refreshes the
    * bars and sample from that attribute's stored colour.
    */
   private void onCategorySelected(int catIndex)
   {
      setFgBg(catIndex, lastAttributeItemSelected[catIndex]);
      if (!elmList.isEnabled())
         elmList.setEnabled(true);

      addAttributes(catIndex);


      // Exceptions here, such as an index past the end of a short attribute list, are swallowed so
      // the category change still shows.
      try
      {
         setListItem(elmList,lastAttributeItemSelected[catIndex]);
         setColorBar(lastAttributeItemSelected[catIndex], catIndex);
      } catch (Exception e) {
      }
   }

   /**
    * User selection in either list; a category change is handled in full by onCategorySelected,
    * while an element change needs both lists to have a selection.
    */
   public void itemStateChanged(ItemEvent e)
   {
      Object src = e.getSource();

      // A select made by setListItem lands here once with the flag false; it is consumed and the
      // flag restored.
      if (!bEnterItemStateChanged)
      {
         bEnterItemStateChanged = true;
         return;
      }
      try
      {
         if (catList.getSelectedIndex() == -1)
            return;
      } catch (Exception ee) { return; }

      // Category
      if (src.equals(catList))
      {
         onCategorySelected(catList.getSelectedIndex());
         return;
      }


      try
      {
         if (elmList.getSelectedIndex() == -1)
            return;
      } catch (Exception ee) { return; }

      // The OIA type is checked per attribute, so the controls can change state as the user moves
      // through one category's elements.
      setFgBg(catList.getSelectedIndex(), elmList.getSelectedIndex());
      // Attribute
      try
      {
         setColorBar(elmList.getSelectedIndex(), catList.getSelectedIndex());
      }
      catch (Exception eee)
      {
         eee.printStackTrace();
      }
   }



   /**
    * Records atrIndex as the last attribute for catIndex and passes the attribute's stored colour,
    * or its default if the read throws, through setAttributeColor with both halves, so bars and
    * sample show it.
    */
   private void setColorBar(int atrIndex, int catIndex)
   {
      try {
         lastAttributeItemSelected[catIndex] = atrIndex;
         if ((atrIndex < 0) ||
             (atrIndex > model.getCategories()[catIndex].getAttributes().length))
         {
         	lastAttributeItemSelected[catIndex] = 0;
         }

         // must use either widget's color definition or the colorRemap's mapped color
         // cuz it may not be the same as color prop defn
         long val, defRgb = 0;
         try {
         	val = getElementValue(catIndex, atrIndex);
         }
         catch(Exception e) {
         	defRgb = model.getCategories()[catIndex].getAttributes()[atrIndex].getDefaultColor();
         	val = defRgb;
         }
         setAttributeColor(2, catIndex, atrIndex, val);
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }


   /**
    * Replaces the element list with the names of catIndex's attributes, in model order, so list
    * positions equal attribute indexes.
    */
   private void addAttributes(int catIndex)
   {
      ColorRemapAttribute attr[] = model.getCategories()[catIndex].getAttributes();
      if (elmList.getItemCount() > 0)
         elmList.removeAll();

      for (int i = 0; i < attr.length; i++)
         elmList.addItem(attr[i].getName());
   }


   /**
    * Appends category names in model order, so a list index is also a category index.
    */
   private void addList()
   {
      ColorRemapCategory cat[] = model.getCategories();
      for (int i = 0; i < cat.length; i++)
         catList.addItem(cat[i].getName());
   }

   //////////////////////////////////////////////////////////////////////////////
   // ColorBarListener
   //////////////////////////////////////////////////////////////////////////////
   public void update(Object obj)
   {
      if (!(obj instanceof ColorBar))
         return;

      ColorBar cb = (ColorBar)obj;
      long val_long;

      try
      {
         int catIndex = catList.getSelectedIndex();
         int atrIndex = elmList.getSelectedIndex();

         // Without a selected category there is no attribute to colour; an element index of -1 is
         // treated as attribute 0 by setAttributeColor.
         if (catIndex == -1)
            return;

         int which;

         if (cb.equals(fgBar))
         {
            // For example, foreground index 5 becomes 5 << 24, 0x05000000; the RGB bytes stay 0
            // because setAttributeColor fills them from the palette.
            val_long = ColorRemapWork.toRGB(true, cb.curIndex,0, 0, 0);
            which = SET_COLOR_FOREGROUND;

         }
         else // cb.equals(bgBar)
         {
            val_long = ColorRemapWork.toRGB(false, cb.curIndex, 0, 0, 0);
            which = SET_COLOR_BACKGROUND;
         }

         setMappedType(-1080863910568919040L);
         // Returns the full long with the untouched half kept, and that full value is what is
         // recorded and mapped.
         val_long = setAttributeColor(which, catIndex, atrIndex, val_long);

         // A false result means this half of this attribute was already edited and its last
         // recorded value equals val_long, so nothing new is mapped.
         if (!this.remapUpdates.update(which == SET_COLOR_BACKGROUND ? false : true , catIndex, atrIndex, val_long))
            return;

         ColorRemapData crData = new ColorRemapData(model, -1080863910568919040L);
         crData.addMapping(catIndex, atrIndex, val_long);
         model.remap(crData);
      }
      catch (Exception ee)
      {
         ee.printStackTrace();
      }
   }

   /**
    * Repaints the bars and sample from category 0, attribute 0, then lets the history fill crData
    * with the initial value of every edited attribute; false means there was no history.
    */
   boolean updateAfterCancel(ColorRemapData crData)
   {
      int rgbArr[][];
      rgbArr = new int [2][3];
      long val = getElementValue(0, 0);
      rgbArr[0] = fromRGB(true, val);
      rgbArr[1] = fromRGB(false, val);

      fgBar.curIndex = (short)ColorBar.findIndex(rgbArr[0]);
      bgBar.curIndex = (short)ColorBar.findIndex(rgbArr[1]);
      statLabel.repaint(new Color(rgbArr[0][0], rgbArr[0][1], rgbArr[0][2]),
                        new Color(rgbArr[1][0], rgbArr[1][1], rgbArr[1][2]));

      if (bgBar.isVisible())
         bgBar.repaint();
      if (fgBar.isVisible())
         fgBar.repaint();

      return remapUpdates.cancel(crData);
   }

   //////////////////////////////////////////////////////////////////////////////
   // ActionListener
   //////////////////////////////////////////////////////////////////////////////
   public void actionPerformed(ActionEvent evt)
   {
      Object obj = evt.getSource();
      if (frame == null)
         frame = getParentFrame(colorRemap);

      if (obj == advancedButton)
         initializePanel(!advancedPanelToggle);
      else try
      {
         // The dialog is modal, so show() does not return until it is disposed, after which focus
         // goes back to the container.
         rgbDlg = new RGBDialog(this, frame, env.getMessage("hod", "KEY_COLOR"), true, obj.equals(fgButton) ? fgBar : bgBar, catList.getSelectedIndex(), elmList.getSelectedIndex());
         rgbDlg.pack();
         AWTUtil.center(rgbDlg);
         rgbDlg.show();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }

      colorRemap.requestFocus();
   }

   /**
    * Walks up the parent chain from comp's parent and returns the first Frame found, or null if
    * there is none or comp is null.
    */
   private static Frame getParentFrame(Component comp)
   {
      if (comp != null)
      {
         Component    cont = comp.getParent();

         while (cont!=null)
         {
            if (cont instanceof Frame)
               return (Frame)cont;
            cont = cont.getParent();
         }
      }
      else
         return null;
      return null;
   }

   /**
    * Writes one attribute's colour and returns the stored long: type selects which half of
    * val_long replaces the current value, and the bars and sample are updated to match. It returns
    * -1 before the bars exist.
    */
   public long setAttributeColor(int type, int catIndex, int atrIndex, long val_long) throws PropertyVetoException
   {
   	if (bgBar == null || fgBar == null)
   		return -1;

      int ind;
      int rgbArr[][];
      rgbArr = new int [2][3];

      if (atrIndex == -1) // no attr defined under that category
         atrIndex = 0;

      // set default, revert back
      long defRgb;
      defRgb = model.getCategories()[catIndex].getAttributes()[atrIndex].getDefaultColor();

      // Passing this constant reverts to the attribute's default colour, shown in bars and sample,
      // and returns it without writing any property.
      if (val_long == -1152921504606846976L)
      {
         if (elmList.getSelectedIndex() == -1)
            setListItem(elmList, 0);

         rgbArr[0] = fromRGB(true, defRgb);
         fgBar.curIndex = ColorBar.findIndex(rgbArr[0]);
         fgBar.repaint();
         rgbArr[1] = fromRGB(false, defRgb);
         bgBar.curIndex = ColorBar.findIndex(rgbArr[1]);
         bgBar.repaint();
         statLabel.repaint(new Color(rgbArr[0][0], rgbArr[0][1], rgbArr[0][2]),
                           new Color(rgbArr[1][0], rgbArr[1][1], rgbArr[1][2]));
         return defRgb;
      }

      // get current colors
      long val;
      try {
         val = getElementValue(catIndex, atrIndex);
      }
      catch (Exception e) { // default color
      	val = model.getCategories()[catIndex].getAttributes()[atrIndex].getDefaultColor();
      }

      // Splits the current value into its foreground half (low 32 bits) and background half (high
      // 32 bits); each half that is replaced below is zeroed.
      long fgLong = val & 0x00000000ffffffffl;
      long bgLong = val & 0xffffffff00000000l;
      // the newly chosen colors, replacing the cleared part(s) above
      long newLong = 0l;

      // get RGB color
      if (type == SET_COLOR_FOREGROUND || type == SET_COLOR_ALL)
      {
         // Index 0 means val_long carries explicit RGB, so the colour is decoded from it and the
         // bar moves to the nearest palette entry; an index from 1 to 191 copies that palette
         // entry's RGB and uses the index itself.
         ind = (int)(getIndex(true, val_long));
         if (ind > 191 || ind == 0) // index is out of range OR default color to reset changes for that color property
         {
            int [] fg = fromRGB(true, val_long);
            for (int i = 0; i < 3; i++)
               rgbArr[0][i] = fg[i];
            fgBar.curIndex = (short)ColorBar.findIndex(rgbArr[0]);
         }
         else // it is one of 192 base colors
         {
            for (int i = 0; i < 3; i++)
            {
               rgbArr[0][i] = ColorBar.palEntry[ind*3+i];
            }
            fgBar.curIndex = (short)ind;
         }

         // Rebuilt through ColorRemapModel.toRGB from the RGB alone, so the stored value carries
         // RGB rather than the bar index.
         newLong = ColorRemapModel.toRGB(true,
                        rgbArr[0][0],
                        rgbArr[0][1],
                        rgbArr[0][2]);
         fgLong = 0l;
      }
      // get RGB colors
      if (type == SET_COLOR_BACKGROUND || type == SET_COLOR_ALL)
      {
         ind = (int)(getIndex(false, val_long));

         if (ind > 191 || ind == 0) // index is out of range OR default color to reset changes for that color property
         {
            int [] bg = fromRGB(false, val_long);
            for (int i = 0; i < 3; i++)
               rgbArr[1][i] = bg[i];
            bgBar.curIndex = (short)ColorBar.findIndex(rgbArr[1]);
         }
         else // it is one of 192 base colors
         {
            for (int i = 0; i < 3; i++)
               rgbArr[1][i] = ColorBar.palEntry[ind*3+i];
            bgBar.curIndex = (short)ind;
         }

         // ORed with newLong so that with SET_COLOR_ALL both new halves survive.
         newLong = ColorRemapModel.toRGB(false,
                        rgbArr[1][0],
                        rgbArr[1][1],
                        rgbArr[1][2]) | newLong;
         bgLong = 0l;
      }


      ColorRemapAttribute attr = model.getCategories()[catIndex].getAttributes()[atrIndex];

      // With SET_COLOR_FOREGROUND, for example, fgLong is zero, so the result is the old
      // background half plus the new foreground half.
      val = fgLong | bgLong | newLong;

      colorRemap.setLongProperty(attr.getPropertyName(), val);

      fgBar.repaint();
      bgBar.repaint();

      int [] rgb;

      // The half that was not replaced still needs its RGB for the sample, so it is decoded from
      // the kept part of the old value.
      if (type == SET_COLOR_BACKGROUND)
      {
         rgb = fromRGB(true, fgLong);
         rgbArr[0][0] = rgb[0];
         rgbArr[0][1] = rgb[1];
         rgbArr[0][2] = rgb[2];
      }
      else if (type == SET_COLOR_FOREGROUND)
      {
         rgb = fromRGB(false, bgLong);
         rgbArr[1][0] = rgb[0];
         rgbArr[1][1] = rgb[1];
         rgbArr[1][2] = rgb[2];
      }


      statLabel.repaint(new Color(rgbArr[0][0], rgbArr[0][1], rgbArr[0][2]),
                        new Color(rgbArr[1][0], rgbArr[1][1], rgbArr[1][2]));

      return val;
   }

   public void propertyChange(PropertyChangeEvent p)
   {
   }

   /**
    * Returns the snapshot itself, not a copy; setCurProperties clones it before use.
    */
   Properties getOldProperties()
   {
      return oldProperties;
   }

   public Properties getCurProperties()
   {
      return properties;
   }

   /**
    * Takes a new snapshot of the current properties; called by accept once edits are kept.
    */
   void resetOldProperties()
   {
      oldProperties = (Properties)properties.clone();
   }


   /**
    * Enables or disables the category list; reset turns it back on.
    */
   public void setCatList(boolean be)
   {
      catList.setEnabled(be);
   }

   /**
    * Reads an attribute's stored colour long; a NumberFormatException falls back to the default
    * colour, while other failures reach the caller, which mostly catch Exception.
    */
   public long getElementValue(int catIndex, int attIndex)
   {
      ColorRemapAttribute attr[] = model.getCategories()[catIndex].getAttributes();
      ColorRemapAttribute attribute = attr[attIndex];
      String prop = attribute.getPropertyName();
      try
      {
         return colorRemap.getLongProperty(prop);
      }
      catch (NumberFormatException nfe)
      {
         return attr[attIndex].getDefaultColor();
      }
   }

   private String getElementProperty(int attIndex, short catIndex)
   {
      ColorRemapAttribute attr[] = model.getCategories()[catIndex].getAttributes();
      ColorRemapAttribute attribute = attr[attIndex];
      return attribute.getPropertyName();
   }

   /**
    * Joins two 32-bit halves into one colour, value as the foreground half and value2 shifted into
    * the background half, then writes both through setAttributeColor.
    */
   void setElementProperty(int attIndex, short catIndex, long value, long value2) throws PropertyVetoException
   {
      long val = value;
      val += (value2 << 32);
      setAttributeColor(2, catIndex, attIndex, val);
   }



   /**
    * Returns the tag stored under MAPPED_TYPE; myInit and changeModel call it only to test whether
    * it can be read.
    */
   public long getMappedType()
   {
      return colorRemap.getLongProperty(MAPPED_TYPE);
   }

   void setMappedType(long mod) throws PropertyVetoException
   {
      colorRemap.setLongProperty(MAPPED_TYPE, mod);
      return;
   }

   /**
    * Empties both the local and the container's properties, writing the migration version marker
    * back if one was present so the cleared set still reads as migrated.
    */
   private void clearAllProperties()
   {
      if (properties != null)
      {
         boolean migrated = (migrator.getVersion(properties) != -1);
         properties.clear();
         colorRemap.clearAllProperties();
         if (migrated)
            migrator.setVersion(properties);
      }
   }

   /**
    * Empties the snapshot; a migration marker is written back under the same check as
    * clearAllProperties.
    */
   private void clearAllOldProperties()
   {
      if (oldProperties != null)
      {
         boolean migrated = (migrator.getVersion(properties) != -1);
         oldProperties.clear();
         if (migrated)
            migrator.setVersion(oldProperties);
      }
   }

   /**
    * Works on a clone so later edits cannot change props, which is the snapshot passed by cancel,
    * and hands the clone to the container.
    */
   private void setCurProperties(Properties props)
   {
      this.properties = (Properties)props.clone();
      colorRemap.setCurProperties(this.properties);
   }

   /**
    * A click on the session screen selects the attribute drawn at that cell, so the user can pick
    * an element by clicking it.
    */
   public void mouseEvent(ScreenMouseEvent e)
   {
      // only react to mouse released (502)
      if (e.getMouseEvent().getID() != 502)
      {
         return;
     }

      int row = e.getRow();
      int col = e.getCol();
      int pane = -1;
      // Component 3 maps to pane 0 and 4 to pane 1; any other component leaves pane at -1 for the
      // model lookup.
      switch(e.getComponent())
      {
         case 3:
            pane = 0;
            break;
         case 4:
            pane = 1;
            break;
      }
      // Null means no category and attribute is drawn at that cell, and the click is ignored.
      ColorRemapMapping mapping = model.getDataAtScreenPosition(e.getPS(), pane, row, col);
      if (mapping == null)
         return;

      int catIndex = mapping.getCategory();
      int atrIndex = mapping.getAttribute();

      // Revert back to default when no previous colors were defined
      long defRgb = model.getCategories()[catIndex].getAttributes()[atrIndex].getDefaultColor();

      // restore previous colors
      int [] fg, bg;
      try {
         fg = fromRGB(true, getElementValue(catIndex, atrIndex));
      } catch (Exception ee) {
         fg = fromRGB(true, defRgb);
      }
      try {
         bg = fromRGB(false, getElementValue(catIndex, atrIndex));
      } catch (Exception ee) {
         bg = fromRGB(false, defRgb);
      }

      fgBar.curIndex = (short)ColorBar.findIndex((short)fg[0], (short)fg[1], (short)fg[2]);
      bgBar.curIndex = (short)ColorBar.findIndex((short)bg[0], (short)bg[1], (short)bg[2]);


      if (!elmList.isEnabled())
      {
         elmList.setEnabled(true);
      }

      // The attribute is recorded as last used before onCategorySelected runs, so the element list
      // selects the clicked attribute and not the one shown before.
      catList.select(catIndex);
      lastAttributeItemSelected[catIndex] = atrIndex;
      onCategorySelected(catIndex);


      fgBar.repaint();
      bgBar.repaint();
      statLabel.repaint(new Color(fg[0], fg[1], fg[2]), new Color(bg[0], bg[1], bg[2]));
   }

   /**
    * Enables or disables the foreground bar and button and sets txLabel to match, blue when
    * enabled.
    */
   private void wakeFg(boolean be)
   {
      if (fgBar.isEnabled() != be)
         fgBar.setEnabled(be);

      // Only calls setVisible when the bar is already in the requested state, so a state change
      // here leaves visibility as it was.
      if (fgBar.isVisible() == be)
         fgBar.setVisible(be);

      if (fgButton.isEnabled() != be)
         fgButton.setEnabled(be);

      if (be)
      {
         txLabel.setEnabled(true);
         txLabel.setForeground(Color.blue);
      }
      else
      {
         txLabel.setEnabled(false);
         txLabel.setForeground(Color.black);
      }

   	fgBar.setReadyForInput(be);
   }

   /**
    * Mirrors wakeFg for the background; called after wakeFg in every pairing here, so txLabel ends
    * up following the background state. For example, OIA type 1 leaves txLabel disabled and black
    * while the foreground stays enabled.
    */
   private void wakeBg(boolean be)
   {
      if (bgBar.isEnabled() != be)
         bgBar.setEnabled(be);

      if (bgBar.isVisible() == be)
         bgBar.setVisible(be);

      if (bgButton.isEnabled() != be)
         bgButton.setEnabled(be);

      if (be)
      {
         txLabel.setEnabled(true);
         txLabel.setForeground(Color.blue);
      }
      else
      {
         txLabel.setEnabled(false);
         txLabel.setForeground(Color.black);
      }
      bgBar.setReadyForInput(be);
   }

   /**
    * Reports only edits recorded in remapUpdates. Colours set through the RGB dialog are
    * recorded there as well.
    */
   public boolean isModified()
   {
      return this.remapUpdates.hasHistory();
   }

   /**
    * Keeps the edits: returns to the basic layout, and if anything was recorded, takes a new
    * property snapshot, folds each attribute's last value into its initial value and remaps the
    * model.
    */
   public void accept()
   {
      // initial setting for fg & bg in initial load up
      wakeFg(false);
      wakeBg(false);

   	if (advancedPanelToggle)
   		initializePanel(false);
   	// With no history there is nothing to keep, so the snapshot and model stay as they are.
   	if (!isModified())
   		return;

   	try
   	{
   		if (getMappedType() != -936748722493063168L)
         	setMappedType(-936748722493063168L);
   	}
   	catch(Exception ex)
   	{
   		ex.printStackTrace();
   	}
      // Clearing first and then cloning the current properties leaves the snapshot equal to what
      // is now applied.
      clearAllOldProperties();
      resetOldProperties();
      remapUpdates.accept();

   	ColorRemapData crData = new ColorRemapData(model, -864691128455135232L);
   	model.remap(crData);
   }

   /**
    * Reverts the most recent history entry, which for a reset covers every attribute, writes the
    * restored colours back to the properties and remaps the model.
    */
   public void undo()
   {
      try
      {
         ColorRemapData crData = new ColorRemapData(model, -1080863910568919040L);

         // Fills crData with the restored values; false means the history was empty.
         if (!this.remapUpdates.undo(crData))
            return;


         setMappedType(-1080863910568919040L);

         Vector vec = crData.getMappings();
         ColorRemapMapping crMapping;
         for (int i = 0 ;i < vec.size(); i++)
         {
            crMapping = (ColorRemapMapping)vec.elementAt(i);
            // Uses SET_COLOR_ALL because a stored mapping holds both halves, so the full long is
            // written back.
            setAttributeColor(SET_COLOR_ALL, crMapping.getCategory(), crMapping.getAttribute(), crMapping.getColor());
         }

         if (!elmList.isEnabled())
            elmList.setEnabled(true);
         // After undo the element list shows category 0's attributes with the first one selected
         // and its colour in the bars.
         addAttributes(0);
         try
         {
            setListItem(elmList,0);
            setColorBar(0, 0);
         } catch (Exception e) {
            return;
         }

         // Skipped if selecting the element throws, in which case the properties are already
         // restored but the model is not remapped.
         model.remap(crData);

      } catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Discards unaccepted edits: returns to the basic layout, restores properties from the
    * snapshot, and remaps every edited attribute to its initial value.
    */
   public void cancel()
   {
      // initial setting for fg & bg in initial load up
      wakeFg(false);
      wakeBg(false);

   	if (advancedPanelToggle)
   		initializePanel(false);

   	// No recorded edits means the properties already match the snapshot.
   	if (!isModified())
   		return;

      try
      {

   		Properties props = getOldProperties();
   		if (props == null)
   	        return;
   		// Clears before restoring so that properties added since the snapshot do not survive.
   		clearAllProperties();
   		setCurProperties(props);

   		try
   		{
      		setMappedType(-936748722493063168L);
   		}
   		catch(PropertyVetoException exc)
   		{
				// Do nothing !
   		}

         ColorRemapData crData = new ColorRemapData(model, -936748722493063168L);
         // updateAfterCancel fills crData and empties the history; false means there was nothing
         // to revert.
         if (!updateAfterCancel(crData))
            return;
         model.remap(crData);

      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * After the user confirms, wipes all stored colours, shows the selected attribute's default,
    * and records a reset entry that undo can reverse.
    */
   public void reset()
   {
      try
      {
         if (frame == null)
         	frame = getParentFrame(colorRemap);
         AcceptDefault dialog = new AcceptDefault(env, frame);
         if (!dialog.accepted)
         	return;

   		// The category list may have been disabled through setCatList, and reset turns it back on.
   		setCatList(true);
   		clearAllProperties();
      	clearAllOldProperties();
   		try
   		{
      		setMappedType(-1152921504606846976L);
   		}
   		catch(PropertyVetoException exc) {
   		}

         int catIndex = catList.getSelectedIndex();
         int atrIndex = elmList.getSelectedIndex();

         // With no selection the default branch below still needs a valid attribute, so category
         // 0, attribute 0 is used.
         if (catIndex == -1 || atrIndex == -1)
         {
            catIndex = 0; //default;
            atrIndex = 0; //default;
         }

         // Passing the constant that setAttributeColor tests for makes it take its default-colour
         // branch for this attribute.
         setAttributeColor(SET_COLOR_ALL, catIndex, atrIndex,
                           -1152921504606846976L);


         ColorRemapData crData = new ColorRemapData(model, -1152921504606846976L);
         // Pushes every attribute's default onto its value stack under one history entry, so a
         // single undo restores them all.
         remapUpdates.reset();
         model.remap(crData);
      }
      catch(PropertyVetoException e) {
      }
   }

   /**
    * Packs a palette index and RGB into one half of a colour long, shifted 32 bits further for the
    * background. For example, toRGB(true, 0, 255, 128, 0) is 0xFF8000, and toRGB(false, 0, 255,
    * 128, 0) is 0xFF8000 shifted left 32.
    */
   static long toRGB(boolean isForeground, int i, int r, int g, int b)
   {
      long red   = r;
      long green = g;
      long blue  = b;
      long ind   = i;
      int sh = 8;
      int shift = 0;

      if (!isForeground)
         shift = sh*4;

      return ((ind << 8*3+shift) + (red<<8*2+shift) + (green<<8*1+shift) + (blue<<8*0+shift));
   }

   // directly return index
   static long getIndex(boolean isForeground, long val)
   {
      if (isForeground)
         return ((val & FG_I_MASK) >> 8*3);
      else
         return ((val & BG_I_MASK) >>> 8*7);
   }

   /**
    * Turns one half of a colour long into an int[3] of red, green and blue: a non-zero index reads
    * three palEntry values starting at index*3, and index 0 defers to ColorRemapModel.fromRGB.
    */
   static int[] fromRGB(boolean isForeground, long val)
   {
      int index = (int)getIndex(isForeground, val);

      if (index != 0)
      {
         int rgbArr[] = new int [3];
         for (int i = 0; i < 3; i++)
            rgbArr[i] = ColorBar.palEntry[index*3+i]; // index of color * 3 + r&g&b

         return rgbArr;
      }
      else // return default color
         return ColorRemapModel.fromRGB(isForeground, val);
   }

   //////////////////////////////////////////////////////////////////////////////
   // Inner Classes
   //////////////////////////////////////////////////////////////////////////////
   class Updates
   {
      UpdateInformation updateInfo;

      /**
       * Value stack for one attribute; lastValue returns -1 when the stack is empty, and callers
       * take -1 to mean no recorded value.
       */
      class UpdateItem
      {
         long initialValue = -1;
         long defaultValue = -1;
         Vector updates;

         UpdateItem()
         {
            updates = new Vector();
         }

         void setInitialValue(long val)
         {
            initialValue = val;
         }

         long getInitialValue()
         {
            return initialValue;
         }

         void setDefaultValue(long val)
         {
            defaultValue = val;
         }

         long getDefaultValue()
         {
            return defaultValue;
         }

         void add(long value)
         {
            updates.addElement(new Long(value));
         }

         /**
          * Vector.removeElement removes only the first equal Long, so repeated equal values need
          * one call each.
          */
         void remove(long value)
         {
            updates.removeElement(new Long(value));
         }

         long lastValue()
         {
            int size = 0;
            if ((size = updates.size()) == 0)
               return -1;

            return ((Long)updates.lastElement()).longValue();
         }

         void removeLast()
         {
            int size = 0;
            if ((size = updates.size()) == 0)
               return;

            updates.removeElementAt(size - 1);
         }

         void removeAll()
         {
            updates.removeAllElements();
         }

         boolean isInHistory(long value)
         {
            if (updates.indexOf(new Long(value)) == -1)
               return false;
            else
               return true;
         }

         boolean hasHistory()
         {
            if (updates.size() <= 0)
               return false;
            else
               return true;
         }
      }

      /**
       * Per-category vectors of UpdateItem, indexed the same as the model's categories and
       * attributes.
       */
      class UpdateInformation
      {
         Vector []attrsUpdateInfo;

         /**
          * Captures each attribute's current stored value as its initial value, which undo and
          * cancel fall back to.
          */
         UpdateInformation()
         {
            ColorRemapCategory cats[] = model.getCategories();
            ColorRemapAttribute attrs[];
            attrsUpdateInfo = new Vector[cats.length];
            for (int i=0; i<cats.length; i++)
            {
               attrs = cats[i].getAttributes();
               attrsUpdateInfo[i] = new Vector(attrs.length);
               for (int j=0; j<attrs.length; j++)
               {
                  long value = getElementValue(i,j);
                  attrsUpdateInfo[i].addElement(new UpdateItem());
                  setItemInitialValue(i, j, value);
                  setItemDefaultValue(i, j, attrs[j].getDefaultColor());
               }
            }
         }


         int getCategoriesSize()
         {
            return attrsUpdateInfo.length;
         }

         int getAttributesSize(int catIndex)
         {
            return attrsUpdateInfo[catIndex].size();
         }

         void addUpdateItem(int catIndex, int attIndex, long value)
         {
            ((UpdateItem)attrsUpdateInfo[catIndex].elementAt(attIndex)).add(value);
         }

         void removeUpdateItem(int catIndex, int attIndex, long value)
         {
            ((UpdateItem)attrsUpdateInfo[catIndex].elementAt(attIndex)).remove(value);
         }

         boolean isItemUpdated(int catIndex, int attIndex)
         {
            return ((UpdateItem)attrsUpdateInfo[catIndex].elementAt(attIndex)).hasHistory();
         }

         long getItemInitialValue(int catIndex, int attIndex)
         {
            return ((UpdateItem)attrsUpdateInfo[catIndex].elementAt(attIndex)).getInitialValue(); }


         void setItemInitialValue(int catIndex, int attIndex, long value)
         {
            ((UpdateItem)attrsUpdateInfo[catIndex].elementAt(attIndex)).setInitialValue(value);
         }

         long getItemDefaultValue(int catIndex, int attIndex)
         {
            return ((UpdateItem)attrsUpdateInfo[catIndex].elementAt(attIndex)).getDefaultValue();
         }

         void setItemDefaultValue(int catIndex, int attIndex, long value)
         {
            ((UpdateItem)attrsUpdateInfo[catIndex].elementAt(attIndex)).setDefaultValue(value);
         }

         /**
          * Drops the newest value and returns the one now on top, or -1 if the stack is now empty.
          * For example, with initial X and updates A then B, the first call returns A and the
          * second returns -1, so undo restores X.
          */
         long removeLastValueOfItem(int catIndex, int attIndex)
         {
            ((UpdateItem)attrsUpdateInfo[catIndex].elementAt(attIndex)).removeLast();
            return ((UpdateItem)attrsUpdateInfo[catIndex].elementAt(attIndex)).lastValue();
         }

         long getLastValueOfItem(int catIndex, int attIndex)
         {
            return ((UpdateItem)attrsUpdateInfo[catIndex].elementAt(attIndex)).lastValue();
         }

         /**
          * Empties every value stack but keeps initial and default values.
          */
         void removeAll()
         {
            int i, j;
            for (i=0; i<attrsUpdateInfo.length; i++)
               for (j=0; j<attrsUpdateInfo[i].size(); j++)
                  ((UpdateItem)attrsUpdateInfo[i].elementAt(j)).removeAll();
         }
      }

      /**
       * One history entry; category -1 marks a reset that covers every attribute.
       */
      class HistoryElement
      {
         boolean foreground;
         int category;
         int attr;

         HistoryElement(boolean fg, int cat, int at)
         {
            foreground = fg;
            category = cat;
            attr = at;
         }

         /**
          * Used by Vector.indexOf in update; an object of another type, or null, makes the cast or
          * field access throw, and that yields false.
          */
         public boolean equals(Object object)
         {
            HistoryElement history;
            try
            {
               history = (HistoryElement)object;

               if (history.foreground == foreground && history.category == category && history.attr == attr)
                  return true;
               else
                  return false;
            }
            catch(Exception exc)
            {
               return false;
            }
         }
      }

      Vector updateHistory;

      Updates()
      {
         updateHistory = new Vector();
         updateInfo = new UpdateInformation();
      }

      boolean hasHistory()
      {
         if (updateHistory.size() <= 0)
            return false;
         else
            return true;
      }


      /**
       * Records a value for one half of one attribute and returns false, recording nothing, when
       * that half already has an entry and the attribute's last value equals value.
       */
      boolean update(boolean foreground, int category, int attr, long value)
      {
         HistoryElement historyElement = new HistoryElement(foreground, category, attr);

         if (updateHistory.size() > 0 && updateHistory.indexOf(historyElement) != -1 &&
             updateInfo.getLastValueOfItem(category, attr) == value)
            return false;

         updateInfo.addUpdateItem(category, attr, value);
         updateHistory.addElement(historyElement);
         return true;
      }

      /**
       * Pops the last history entry and adds to crData the value each affected attribute should
       * return to: the previous stacked value, or the initial value when the stack is empty.
       */
      boolean undo(ColorRemapData crData)
      {
         int i, j;

         HistoryElement historyElement;
         if (updateHistory.size() == 0)
            return false;
         historyElement = (HistoryElement)updateHistory.lastElement();


         if (historyElement.category == -1) // category == -1 means a reset transaction here
         {
            for (i = 0, j = updateInfo.getCategoriesSize(); i < j; i++)
            {
               for (int k = 0, l = updateInfo.getAttributesSize(i); k < l; k++)
               {
                  long val = updateInfo.removeLastValueOfItem(i, k);
                  if (val == -1)
                     val = updateInfo.getItemInitialValue(i, k);
                  crData.addMapping(i, k, val);
               }
            }
         }
         else
         {
            long val = updateInfo.removeLastValueOfItem(historyElement.category, historyElement.attr);
            if (val == -1)
               val = updateInfo.getItemInitialValue(historyElement.category, historyElement.attr);
            crData.addMapping(historyElement.category, historyElement.attr, val);
         }
         updateHistory.removeElementAt(updateHistory.size() - 1);
         return true;
      }

      /**
       * Adds the initial value for every attribute that has any stacked value, then empties all
       * stacks and the history; false if the history was already empty.
       */
      boolean cancel(ColorRemapData crData)
      {
         if (updateHistory.size() == 0)
            return false;
         for (int i = 0, j = updateInfo.getCategoriesSize(); i < j; i++)
            for (int k = 0, l = updateInfo.getAttributesSize(i); k < l; k++)
               if (updateInfo.getLastValueOfItem(i,k) != -1)
                  crData.addMapping(i, k, updateInfo.getItemInitialValue(i, k));

         updateInfo.removeAll();
         updateHistory.removeAllElements();
         return true;
      }

      /**
       * Refuses a second reset straight after one; otherwise stacks every attribute's default
       * value and adds one reset entry.
       */
      boolean reset()
      {
         if (updateHistory.size() != 0 && ((HistoryElement)updateHistory.lastElement()).category == -1)
            return false;

         for (int i = 0, j = updateInfo.getCategoriesSize(); i < j; i++)
            for (int k = 0, l = updateInfo.getAttributesSize(i); k < l; k++)
               updateInfo.addUpdateItem(i, k, updateInfo.getItemDefaultValue(i, k));

         updateHistory.addElement(new HistoryElement(true, -1, -1));
         return true;
      }

      /**
       * Makes each attribute's newest stacked value its new initial value, so later undo or cancel
       * stops there, then clears the stacks and history.
       */
      void accept()
      {
         if (updateHistory.size() == 0)
            return;

         long value;

         for (int i = 0, j = updateInfo.getCategoriesSize(); i < j; i++)
            for (int k = 0, l = updateInfo.getAttributesSize(i); k < l; k++)
               if ( (value = updateInfo.getLastValueOfItem(i,k)) != -1)
                  updateInfo.setItemInitialValue(i, k, value);

         updateInfo.removeAll();
         updateHistory.removeAllElements();
      }
   }

   /**
    * Modal dialog for typing exact red, green and blue values for one half of the selected
    * attribute; it writes through its owner's setAttributeColor.
    */
   static class RGBDialog extends Dialog implements ActionListener,
                                                    WindowListener
   {

      private ColorRemapWork owner  = null;
      private Button         ok_b,
                             cancel_b;
      private Label          r_l,
                             g_l,
                             b_l;
      private TextField      r_f,
                             g_f,
                             b_f;

      /**
       * Starting RGB values, compared in processOK so an unchanged entry closes the dialog without
       * writing anything.
       */
      private short          old_r, old_g, old_b;
      private Panel          rgbPanel,
                             buttonPanel;

      ColorBar     bar;
      Frame        parentFrame;
      int          category;
      int          attribute;

      /**
       * makeModel is passed to Dialog as the modal flag.
       */
      RGBDialog(ColorRemapWork ow, Frame parent, String title, boolean makeModel, ColorBar cb, int cat, int att)
      {
         super(parent, title, makeModel);
         owner         = ow;
         owner = ow;
         parentFrame = parent;
         bar = cb;
         category = cat;
         attribute = att;

         setBackground(SystemColor.control);
         init();
      }

      public void init()
      {
         setLayout(new BorderLayout());
         rgbPanel    = new Panel();
         buttonPanel = new Panel();

         rgbPanel.setLayout(new GridLayout(2, 3, 2, 2));
         buttonPanel.setLayout(new FlowLayout());

         r_l  = new Label(owner.env.getMessage("clrmp", "KEY_CLRMAP_RED"), Label.LEFT);
         g_l  = new Label(owner.env.getMessage("clrmp", "KEY_CLRMAP_GREEN"), Label.LEFT);
         b_l  = new Label(owner.env.getMessage("clrmp", "KEY_CLRMAP_BLUE"), Label.LEFT);

         int [] rgb = null;
         try {
            // Prefills the fields from the half matching the bar; if the read throws, the
            // attribute's default colour is used.
            rgb = fromRGB(bar.equals(owner.fgBar), owner.getElementValue(category, attribute));
         } catch (Exception e) {
            rgb = fromRGB(bar.equals(owner.fgBar), owner.model.getCategories()[category].getAttributes()[attribute].getDefaultColor());
         }
         old_r = (short)rgb[0];
         old_g = (short)rgb[1];
         old_b = (short)rgb[2];

         r_f  = new TextField((new Integer(old_r)).toString(), 3);
         g_f  = new TextField((new Integer(old_g)).toString(), 3);
         b_f  = new TextField((new Integer(old_b)).toString(), 3);

         ok_b = new Button(owner.env.getMessage("hod", "KEY_OK"));
         cancel_b = new Button(owner.env.getMessage("hod", "KEY_CANCEL"));

         rgbPanel.add(r_l);
         rgbPanel.add(g_l);
         rgbPanel.add(b_l);

         rgbPanel.add(r_f);
         rgbPanel.add(g_f);
         rgbPanel.add(b_f);

         buttonPanel.add(ok_b);
         buttonPanel.add(cancel_b);

         add(rgbPanel, BorderLayout.NORTH);
         add(buttonPanel, BorderLayout.SOUTH);

         ok_b.addActionListener(this);
         cancel_b.addActionListener(this);
         // Pressing Enter in any field acts like OK.
         r_f.addActionListener(this);
         g_f.addActionListener(this);
         b_f.addActionListener(this);
         addWindowListener(this);
      }

      /**
       * Keeps the frame's top and bottom insets and sets left and right to 5 pixels.
       */
      public Insets getInsets()
      {
         Insets temp = super.getInsets();
         return new Insets(temp.top, 5, temp.bottom ,5);
      }

      public void actionPerformed(ActionEvent evt)
      {
         Object obj = evt.getSource();

         if (obj.equals(ok_b) || obj.equals(r_f) || obj.equals(g_f) || obj.equals(b_f))
            processOK();
         else if (obj.equals(cancel_b))
            dispose();
      }

      /**
       * Checks the three fields, writes the colour and remaps the model, then closes; on bad input
       * it shows an error and leaves the dialog open.
       */
      private void processOK()
      {
         short in_r, in_g, in_b;
         int compIndex;
         long rgb;

         // Any field that is not an integer from 0 to 255 shows the error dialog, then focuses the
         // first bad field in red, green, blue order.
         if ((in_r = isColor(r_f.getText())) < 0 ||
             (in_g = isColor(g_f.getText())) < 0 ||
             (in_b = isColor(b_f.getText())) < 0)
         {
            HODDialog inpFormat = null;
            inpFormat = new HODDialog(owner.env.getMessage("clrmp", "KEY_CLRMAP_INPUTFORMAT"), parentFrame);
            inpFormat.setTitle(owner.env.getMessage("clrmp", "KEY_CLRMAP_ERROR"));
            inpFormat.addButton(new Button(owner.env.getMessage("hod", "KEY_OK")));
            inpFormat.pack();
            AWTUtil.center(inpFormat);
            inpFormat.show();

            if (isColor(r_f.getText()) == -1)
            {
               r_f.requestFocus();
               return;
            }
            if (isColor(g_f.getText()) == -1)
            {
               g_f.requestFocus();
               return;
            }
            if (isColor(b_f.getText()) == -1)
            {
               b_f.requestFocus();
               return;
            }
         }
         else if (old_r == in_r && old_g == in_g && old_b == in_b)
         {
            dispose();
            return;
         }
         else // update color
         {
            if (bar.equals(owner.fgBar))
            {
               compIndex = SET_COLOR_FOREGROUND;
               // Index 0 with explicit RGB makes setAttributeColor decode the RGB directly and
               // move the bar to the nearest palette entry.
               rgb = ColorRemapWork.toRGB(true,
                                            0,
                                            in_r,
                                            in_g,
                                            in_b);
            }
            else
            {
               compIndex = SET_COLOR_BACKGROUND;
               rgb = ColorRemapWork.toRGB(false,
                                            0,
                                            in_r,
                                            in_g,
                                            in_b);
            }



            long value;

            try
            {
               int catIndex = owner.catList.getSelectedIndex();
               int atrIndex = owner.elmList.getSelectedIndex();
               value = owner.setAttributeColor(compIndex , catIndex, atrIndex, rgb);
               // The history result is not checked, so the model is remapped even when this
               // repeats the last recorded value.
               owner.remapUpdates.update(compIndex != SET_COLOR_BACKGROUND, catIndex, atrIndex, value);
               owner.setMappedType(-1080863910568919040L);
               ColorRemapData crData = new ColorRemapData(owner.model, -1080863910568919040L);
               crData.addMapping(catIndex, atrIndex, value);
               owner.model.remap(crData);
            }
            catch (Exception ee)
            {
            }
         }

         dispose();
         return;
      }

      /**
       * Returns the parsed value when it is an integer from 0 to 255, otherwise -1; for example
       * "256" and "abc" both give -1.
       */
      public short isColor(String val)
      {
         int i_val = -1;
         try
         {
            i_val = Integer.parseInt(val);
            if (i_val < 0 || i_val > 255)
               return -1;
         }
         catch (Exception e)
         {
            return -1;
         }

         return (short)i_val;
      }

      public void windowOpened(WindowEvent e) {}

      /**
       * Closing the window discards any typed values, the same as Cancel.
       */
      public void windowClosing(WindowEvent e)
      {
         dispose();
      }

      public void windowClosed(WindowEvent e) {}
      public void windowIconified(WindowEvent e) {}
      public void windowDeiconified(WindowEvent e) {}
      public void windowActivated(WindowEvent e) {}
      public void windowDeactivated(WindowEvent e) {}
   }

   private ColorRemapMigrator migrator = new ColorRemapMigrator();

   private static final String TRACE_NAME = "ColorRemap";

   private int panelWidth;

    /**
     * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError so the
     * constructor's comparisons need no checked-exception handling.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
