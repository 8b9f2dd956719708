package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.ChoiceSelector;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.common.IntegerComparator;
import com.ibm.eNetwork.HODUtil.services.common.QuickSorter;

import java.awt.Choice;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 Denotes the Data* object which is used to handle the Choice 
 region of model.
 <p>
 Extends the Data class
 
*/
public class DataChoice extends Data implements ItemListener
{
  /**
   * Choice region backed by three lists kept in step: item i of the Choice, values[i] and
   * nlsStrings[i] all describe the same entry.
   */
  private ChoiceSelector choiceSelector;
  private Choice choice;
  private Vector values;
  private Vector nlsStrings;
  private String previousValue;
  private String previousKeyValue;
  /**
   * Set once two entries share a value; from then on the key is stored and restored as well,
   * because the value alone no longer identifies one entry. loadList never resets it.
   */
  private boolean hasRepeatedValues;
  private boolean sort;
  private boolean showValue;
  private boolean translate;
  private boolean isUnix;
  private String MRIFile;
  
  /**
   * Each enumerated string is used as both label and value, with no translation and no value
   * prefix.
   */
  public DataChoice(String name, String propertyName,
                    Enumeration items,
                    boolean sort, Environment env)
  {
    super(name, propertyName, env);

    // init must run before loadList, which clears and fills the Choice it creates.
    init(sort, false, false, "hod");
    loadList(items);
    
    previousValue = "";
    previousKeyValue = "";

  }

  public DataChoice(String name, String propertyName,
                    Properties props,
                    boolean sort, boolean showValue,
                    Environment env)
  {
    this(name, propertyName, props, sort, showValue, true, env);
  }
                        
  public DataChoice(String name, String propertyName,
                    Properties props,
                    boolean sort, boolean showValue, boolean translate,
                    Environment env)
  {
    this(name, propertyName, props, sort, showValue, translate, env, "hod");
  }
                        
  public DataChoice(String name, String propertyName,
                    Properties props,
                    boolean sort, boolean showValue, boolean translate,
                    Environment env, String MRIFile)
  {
    super(name, propertyName, env, MRIFile);

    init(sort, showValue, translate, MRIFile);
    loadList(props);
    
    previousValue = "";
    previousKeyValue = "";
  }
  
  /**
   * Created on first use so subclasses never get null before a list is loaded.
   */
  protected Vector getValues()
  {
    if (values == null)
      values = new Vector();
    
    return values;
  }
  
  protected Vector getNLSStrings()
  {
    if (nlsStrings == null)
      nlsStrings = new Vector();
    
    return nlsStrings;
  }
  
  /**
     set if using unix
  */
  public void setUnix(boolean unix)
  {
    isUnix = unix;
  }

  /** 
      Fills the list.
    
      @param props is the Properties object that contains
      a key-value pair for each item of the list
      @see Properties
   */
  public void loadList(Properties props)
  {
    // Clears the Choice and both lists, so the three stay the same length.
    choice.removeAll();
    
    values = new Vector();
    nlsStrings = new Vector();

    // The sorted path collects the pairs first because sort() rebuilds the lists itself. The
    // unsorted path keeps the order given by propertyNames, which Properties does not define.
    if (sort)
    {
      Enumeration keys = props.propertyNames();
      while (keys.hasMoreElements())
      {
        String key = (String)(keys.nextElement());
        nlsStrings.addElement(key);
        values.addElement(props.getProperty(key));
      }
      
      sort();
    }
    else
    {
      Enumeration keys = props.propertyNames();
      while (keys.hasMoreElements())
      {
        String key = (String)(keys.nextElement());
        addItem(key, props.getProperty(key), showValue, translate);
      }
    }
    
    // Fires a change from "" to the first value. On an empty list nothing is selected and no event
    // fires.
    selectItem(0);
  }

  /** 
      Fills the list.
    
      @param items is the Enumeration that contains
      the values used to fill the list
      @see Enumeration
   */
  public void loadList(Enumeration items)
  {
    choice.removeAll();
    
    values = new Vector();
    nlsStrings = new Vector();

    if (sort)
    {
      while (items.hasMoreElements())
      {
        String key = (String)(items.nextElement());
        nlsStrings.addElement(key);
        values.addElement(key);
      }
      
      sort();
    }
    else
    {
      while (items.hasMoreElements())
      {
        String key = (String)(items.nextElement());
        addItem(key, key, false, false);
      }
    }
    
    selectItem(0);
  }

  private void init(boolean sort, boolean showValue, boolean translate, String MRIFile)
  {
    this.sort = sort;
    this.showValue = showValue;
    this.translate = translate;
    this.MRIFile = MRIFile;
    
    choice = new Choice();
    choiceSelector = new ChoiceSelector(this, choice);
    choice.addItemListener(this);
    
    previousValue = "";
    previousKeyValue = "";
  }
  
  /** 
      Get the datafield.
    
      @return the choice selector on unix, the choice otherwise
      @see Data 
   */
  public Component getDataField()
  {
    // DataPanel adds whatever this returns, so setUnix must be called before the field is added to
    // a panel.
    if (isUnix)
      return choiceSelector;

    return choice;
  }

  /** 
      Set the datafield to the boolean variable.
    
      @param b is the boolean variable to be set
      to the datafield
      @see Data
   */
  public void setDataFieldEnabled(boolean b)
  {
    choice.setEnabled(b);
  }

  /** 
      Add the specified keyListener to the Component.
    
      @param l keyListener to be added to the datafield
      @see Data
   */
  public void addKeyListener(KeyListener l)
  {
    super.addKeyListener(l);
    choice.addKeyListener(l);
  }

  /**
     Remove the specified keyListener from this component.

     @param l keyListener to be removed from a datafield
     @see Data
  */
  public void removeKeyListener(KeyListener l)
  {
    super.removeKeyListener(l);
    choice.removeKeyListener(l);
  }
  
  /**
   * Appends one entry to all three lists. With showValue, value "3" and label "Blue" are shown as
   * "3 " followed by the label or its translation.
   */
  private void addItem(String label, String value,
                       boolean showValue, boolean translate)
  {
    nlsStrings.addElement(label);

    // Checked before the add, otherwise the new value would always find itself.
    if (!hasRepeatedValues && values.indexOf(value) != -1)
      hasRepeatedValues = true;

    values.addElement(value);

    String traduction;
    if (translate)
      traduction = env.getMessage(MRIFile, label); 
    else
      traduction = label;

    if (showValue)
      choice.addItem(value + " " + traduction);
    else
      choice.addItem(traduction);
  }
  
  /** 
      Set the value from the properties.
    
      @param props is the Properties from which the value is taken
      @see Properties
   */
  public void setProperties(Properties props)
  {
    // If the property is absent, the current selection is kept. With repeated values the key is
    // read from the property name plus "Key", e.g. "color" and "colorKey".
    if (props.getProperty(getPropertyName()) != null)
    {
      if (hasRepeatedValues)
        setValue(props.getProperty(getPropertyName()),
                 props.getProperty(getPropertyName() + "Key"));
      else
        setValue(props.getProperty(getPropertyName()));
    }

    super.setProperties(props);
  }
  
  /** 
      Get properties to be polled from the backend.
    
      @return Properties is the properties to be obtained
      @see Properties
   */
  public Properties getProperties()
  {
    properties.put(getPropertyName(), getValue());
    if (hasRepeatedValues)
    {
      properties.put(getPropertyName() + "Key", getKeyValue());
    }
    
    return super.getProperties();
  }
  
  /** 
      Set value to be the val.
    
      @param val is the String which sets the value  
   */

  public void setValue(String val)
  {
    // The first entry with an equal value wins. A null or unknown value selects item 0.
    if (val != null)
    {
      for (int i = 0; i < values.size(); ++i)
      {
        if (val.equals((String)values.elementAt(i))) 
        {

          selectItem(i);
          previousValue = val;
          // Runs after selectItem's event has already set both fields, so a value-only set always
          // leaves the previous key empty.
          previousKeyValue = "";
          return;
        }
      }
    }
    selectItem(0);
  }

  /** 
      Get value from user.
    
      @return String depicting the value from the user 
      @see Data
   */
  
  public String getValue()
  {
    // Needs a non-empty list: with no items the index becomes 0 and elementAt throws.
    return (String)(values.elementAt(getSelectedIndex()));
  }

  // return the values the user had selected
  public String getPreviousValue()
  {
    return previousValue;
  }

  //return the previous key if user had selected one
  public String getPreviousKeyValue()
  {
    return previousKeyValue;
  }

  /**	Set the value according to a key.
        
	@param val is the value being set
	@param keyVal is the key for this value
  */
  public void setValue(String val, String keyVal)
  {
    // Value and key must match at the same index; otherwise falls back to matching by value alone.
    if (val != null && keyVal != null)
    {
      for (int i = 0; i < nlsStrings.size(); ++i)
      {
        if (keyVal.equals((String)nlsStrings.elementAt(i)))
        {
          if (val.equals((String)values.elementAt(i)))
          {
            selectItem(i);
            previousValue = val;
            previousKeyValue = keyVal;
            return;
          }
        }
      }
    }
    setValue(val);
  }

  //Sort items in List
  private void sort()
  {
    boolean itemsAreNumbers = true;

    // Items in the list +
    // Associated nls String
    String[] valuesArray = new String[values.size()];
    // The old contents are copied out because addItem below appends to the new, empty vectors.
    // nlsArray keeps the old labels for lookup by original index.
    values.copyInto(valuesArray);
    Vector nlsArray = nlsStrings;

    values = new Vector(valuesArray.length);
    nlsStrings = new Vector(valuesArray.length);

    try
    {
      // Try to figure if numbers
      int i = 0;
      while (itemsAreNumbers && i < valuesArray.length)
      {
        // Used only to throw on the first non-integer. A single value like "9a" switches the whole
        // list to the default comparator. An empty list stays numeric.
        Integer number = new Integer(valuesArray[i]);
       ++i;
      }
    }
    catch(NumberFormatException ex)
    {
      itemsAreNumbers = false;
    }

    // Sort list content
    QuickSorter sorter = new QuickSorter();
    if (itemsAreNumbers) 
    {
      sorter.setComparator(new IntegerComparator());
    }
    // The loop relies on valuesArray being sorted in place and on order[i] giving the original
    // index of the value now at i, so each label follows its value.
    int order[] = sorter.sort(valuesArray); 

    // generate/add to list the items in their new positions
    for (int i = 0; i < valuesArray.length; ++i)
    {
      addItem((String)nlsArray.elementAt(order[i]), 
              valuesArray[i], showValue, translate);
    }
  }


  /** 
      Get the key for a value from Resource Based Info File 
    
      @return String which is the key for the Resource Based Info 
      File for that value
   */
  public String getKeyValue()
  {
    return (String)(nlsStrings.elementAt(getSelectedIndex()));
  }
/**
 * Select one item.
 * 
 * Does nothing if the position is out of range.
 *
 */
  public void selectItem(int position)
  {
    // Out-of-range positions are ignored. The handler is called directly because a programmatic
    // select on an AWT Choice sends no ItemEvent.
    int itemCount = choice.getItemCount();
    if ((itemCount > position) && (position >= 0))
    {
      choice.select(position);
      itemStateChanged(new ItemEvent(choice,
                                     ItemEvent.ITEM_STATE_CHANGED,  
                                     values.elementAt(position),
                                     ItemEvent.SELECTED));
    }
  }
  
  public int getSelectedIndex()
  {
    int selected = choice.getSelectedIndex();
    // -1 (no items) is mapped to 0.
    if (selected == -1) selected = 0;

    return selected;
  }

  /** 
      Tracks the select and deselect events.
    
      @see ItemEvent
   */
  public void itemStateChanged(ItemEvent event)
  {
    // Fires before the previous value is updated, so listeners receive the old and new values.
    changes.firePropertyChange(getPropertyName(),
                               previousValue,
                               getValue()); 

    previousValue = getValue();
    previousKeyValue = getKeyValue();
  }
}
