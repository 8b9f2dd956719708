package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODStringTokenizer;

import java.awt.Button;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Properties;

/**
   Denotes the Data* object which is used to handle the List 
   region of model.
   <p>
   Extends the Data class
 *
*/
public class DataList
  extends Data
  implements ActionListener, MouseListener, ItemListener
{
  /**
   * The list passed as available is inList and its items form the value. Items from the selected
   * list (outList) are copied into it.
   */
  private Panel panel;
  private Environment env;

  private Button add_button;
  private Button remove_button;
  private List outList;
  private List inList;
  private Panel addRemoveButtons;
  
  /**
     this character separates the delimiter from the items
     in the string built by the getValue function.  
  */
  public static final String LIST_SEPARATOR = "#";
  /**
   * The delimiter starts as this string and is extended with characters 36 up to 125, then wraps
   * back to 36.
   */
  private static final String delim = "[";
  private static final char endChar = 126;
  private static final char startChar = 36;
  /**
   * Kept per instance, so later calls continue the sequence. The same list can get a different
   * delimiter each time, which is harmless because the delimiter is written into the value.
   */
  private char charID = startChar;
  
  /** 
      DataList method that embodies List specific
      functionality.<p>
      
      Creates a list of the available resources and a list of the 
      selected Resources
      <p>
      
      @param name gives a name to the current Panel
      @param propertyName Creates a name for a list
      @param env is the environment used for creating this Panel 
    */ 
    public DataList
        (String name,
         String propertyName,
         Environment env,
         List available,
         List selected,
         Label availableLabel,
         Label selectedLabel)
    {
      super(name, propertyName, env);
      // The panel shows its own two labels instead.
      getLabelField().setVisible(false);
      
      this.env = env;
      inList = available;
      inList.addItemListener(this);
      inList.addMouseListener(this);
      outList = selected;
      outList.addItemListener(this);
      outList.addMouseListener(this);

      // Create and add all items to the panel
      panel = new Panel();
      GridBagLayout bag = new GridBagLayout();
      panel.setLayout(bag);
    
      // Complex layout
      GridBagConstraints constr = new GridBagConstraints();

      constr.gridx = 0;
      constr.gridy = 0;
      constr.weightx = 1.0;
      constr.weighty = 0.0;
      constr.fill = GridBagConstraints.HORIZONTAL;
      
      // Buttons (build)
      add_button = new Button(env.getMessage("hod", "KEY_ADD_BUTTON"));
      remove_button = new Button(env.getMessage("hod", "KEY_REMOVE_BUTTON"));
      add_button.addActionListener(this);
      remove_button.addActionListener(this);

      add_button.setEnabled(false);
      remove_button.setEnabled(false);
      
      bag.setConstraints(availableLabel, constr);
      panel.add(availableLabel);

      constr.gridy = GridBagConstraints.RELATIVE;
      // A gridheight of 0 is REMAINDER: the list fills the rest of the column.
      constr.gridheight = 0;
      constr.weighty = 1.0;
      constr.weighty = 1.0;
      constr.fill = GridBagConstraints.BOTH;
      bag.setConstraints(available, constr);
      panel.add(available);

      //Adding buttons panel

      constr.gridx = 1;
      constr.gridy = 0;
      // Column 1 from row 0, taking the remaining height between the two lists.
      constr.gridheight = 0;

      // the buttons panel
      addRemoveButtons = new Panel();
      bag.setConstraints(addRemoveButtons, constr);
      panel.add(addRemoveButtons);

      GridBagLayout layButton = new GridBagLayout();
      addRemoveButtons.setLayout(layButton);

      GridBagConstraints constrButton = new GridBagConstraints();

      constrButton.insets = new Insets(5, 10, 5, 10);
      constrButton.gridx = 0;
      constrButton.gridy = 0;
      constrButton.weightx = 0.0;
      constrButton.weighty = 0.0;
      constrButton.fill = GridBagConstraints.HORIZONTAL;
      layButton.setConstraints(add_button, constrButton);
      addRemoveButtons.add(add_button);
      
      constrButton.gridy = GridBagConstraints.RELATIVE;
      layButton.setConstraints(remove_button, constrButton);
      addRemoveButtons.add(remove_button);
      

      //Return to main panel	
      constr.gridx = GridBagConstraints.RELATIVE;
      constr.weightx = 1.0;
      constr.weighty = 0.0;
      // RELATIVE x with REMAINDER width puts the selected side in the last column.
      constr.gridwidth = GridBagConstraints.REMAINDER;
      constr.gridheight = 1;
      constr.fill = GridBagConstraints.HORIZONTAL;
      bag.setConstraints(selectedLabel, constr);
      panel.add(selectedLabel);

      constr.gridy = GridBagConstraints.RELATIVE;
      constr.gridheight = 0;
      constr.weighty = 1.0;
      constr.weighty = 1.0;
      constr.fill = GridBagConstraints.BOTH;
      bag.setConstraints(selected, constr);
      panel.add(selected);

    }

  /** 
      Return the datafield.
      
      @return Component which is the panel on which the lists are 
      displayed
      @see Data
   */ 
    public Component getDataField()
    {
      return panel;
    }
    
  /** 
      Get value from user.
      
      @return String made of the delimiter, the list separator and
      the items of the list joined by the delimiter
      @see Data
   */ 
  public String getValue()
  {
    String out = "";
    int i = 0;

    int table_length = inList.getItemCount();

    String delimiter = findDelimiter(table_length);
    // Capacity is only a size hint, about 15 characters per item.
    StringBuffer ret_string = new StringBuffer(table_length * 15 + delimiter.length() + 1);
    ret_string.append(delimiter);
    ret_string.append(LIST_SEPARATOR);

    if (table_length != 0)
    {//If table_length == 0 only the delimiter and the separator are returned
      {
        while (i < table_length) {
          ret_string.append(inList.getItem(i));
          if (i < (table_length-1)) {
            ret_string.append(delimiter);
          }
          i++;
        }
      }
    }

    return ret_string.toString();
  }

  // Extends the delimiter until no item of the list contains it
  private String findDelimiter(int table_length) {
    StringBuffer buf = new StringBuffer(delim);
    int i;
    boolean isClean = table_length==0; //not intersect

    while (!isClean) {
      for (i=0; i<table_length; i++) {
        String item = inList.getItem(i);
        if (item.indexOf( buf.toString()) != -1) { //collide
          i=table_length;
          Character c = new Character(charID);
          charID ++;
          if (charID == endChar) charID = startChar;
          buf.append( c.toString());
          isClean = false;
        } else {
          isClean = true;
        }
      }
    }
    return buf.toString();
  }

  /**
   * This field never reports a previous value.
   */
  public String getPreviousValue()
  {
    return "";
  }

  public void setDataFieldEnabled(boolean bool)
  {
    if (!bool)
    {
      inList.setEnabled(false);
      outList.setEnabled(false);
    }
  }

  public void setProperties(Properties p)
  {
    // A missing property gives null, which setValue ignores.
    setValue(p.getProperty(getPropertyName()));
    super.setProperties(p);
  }
    
  public Properties getProperties()
  {
    properties.put(getPropertyName(), getValue());
    return super.getProperties();
  }

  /**
   * The delimiter is everything before the first separator. Tokens replace the items of inList,
   * so loading twice gives the same items. Input with no separator is ignored.
   */
  public void setValue(String vlue)
  {
    if (vlue != null) {
      int listSepIndex = vlue.indexOf(LIST_SEPARATOR);
      if (listSepIndex != -1)
      {
        String delimiter = vlue.substring(0,
                                          listSepIndex);
        vlue = vlue.substring(listSepIndex+1);
        HODStringTokenizer tokens = new HODStringTokenizer(vlue,
                                                           delimiter);
        inList.removeAll();
        while (tokens.hasMoreTokens())
        {
          String token = tokens.nextToken();
          inList.add(token);
        }
      }
    }
  }

  public void actionPerformed(ActionEvent evnt)
  {
    Object eventSrc = evnt.getSource();

    if (eventSrc == add_button) {
      add_button_Action();
    } else if (eventSrc == remove_button) {
      remove_button_Action();
    }
    
  }


  /**
   * Each selected item is inserted after every item that compares less than or equal to it, using
   * case-sensitive String order. A sorted inList stays sorted, equal items go after existing ones,
   * and duplicates are allowed. Items are copied, not removed, from outList.
   */
  private void add_button_Action()

  {	
    
    for (int i = 0; i < outList.getItemCount(); i++)
    {
      if (  outList.isIndexSelected(i) == true)
      {
        int insertIndex = 0;

        while (insertIndex < inList.getItemCount() &&
               outList.getItem(i).compareTo(inList.getItem(insertIndex)) >= 0) {
          insertIndex++;
        }
        inList.addItem(outList.getItem(i), insertIndex);        
      }
    }
    for (int i = outList.getItemCount()-1; i >= 0; i--)
    {
      outList.deselect(i);
    }
    add_button.setEnabled(false);
  }

  private void remove_button_Action()
  {
    // Walks backwards so deleting an item does not shift indexes not yet visited.
    for (int i = inList.getItemCount()-1; i >= 0; --i)
    {
      if (inList.isIndexSelected(i) == true)
      {
        inList.delItem(i);
      }
    }
    remove_button.setEnabled(false);
  }



  public void itemStateChanged(ItemEvent evnt)
  {
    Object eventSrc = evnt.getSource();
    if (eventSrc == inList) {
      inList_ItemStateChanged(evnt);
    } else {
      if (eventSrc == outList) {
        outList_ItemStateChanged(evnt);
      }
    }

  }


  private void inList_ItemStateChanged(ItemEvent evnt)
  {
    int id = evnt.getStateChange();


    // Selecting in one list clears the other, so only the button for that direction is enabled.
    if (id == ItemEvent.SELECTED)
    {
      add_button.setEnabled(false);
      remove_button.setEnabled(true);

      if (outList.getSelectedIndexes().length > 0) {	
        for (int i = 0; i < outList.getItemCount(); i++)
        {
          if (  outList.isIndexSelected(i) == true)
          {
            outList.deselect(i);
          }
        }
      }
    }
  }
  
  
  private void outList_ItemStateChanged(ItemEvent evnt)
  {
    int id = evnt.getStateChange();


    if (id == ItemEvent.SELECTED)
    {
      add_button.setEnabled(true);
      remove_button.setEnabled(false);	


      if (inList.getSelectedIndexes().length > 0) {	 
        for (int i = 0; i < inList.getItemCount(); i++)
        {
          if (inList.isIndexSelected(i) == true)
          {
            inList.deselect(i);
          }
        }
      }
    }
  }
  
  public void mousePressed(MouseEvent me) {
  }
  public void mouseReleased(MouseEvent me) { //double click
    // A double or triple click does the same as the button for that list.
    if (me.getClickCount() == 3 || me.getClickCount() == 2 ) {
      Object eventSrc = me.getSource();
      if (eventSrc == outList) {
        add_button_Action();
      } else {
        if (eventSrc == inList) {
          remove_button_Action();
        }
      }
    }
  }
  public void mouseClicked(MouseEvent me) { 
  }

  public void mouseEntered(MouseEvent me) {
  }
  public void mouseExited(MouseEvent me){
  }
}
