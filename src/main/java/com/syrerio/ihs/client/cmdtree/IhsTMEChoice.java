package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Choice;
import java.util.Vector;

/**
 * The choice list associated with creating and modifying
 * IhsCmd object.
*/
public class IhsTMEChoice extends Choice
{
  private static final String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  /**
   *  The class name of the current class
   */
  private static final String CLASS_NAME
                    = "IhsTMEChoice";

  /**
   *  Constructor String definition
   */
  private static final String RASconstructor
                    = "IhsTMEChoice:IhsTMEChoice()";

  /**
   * Default constructor.  Constructs an empty choice with
   * no default value.
   */
  public IhsTMEChoice()
  {
    //RAS
    defaultvalue_ = "";

    if( IhsRAS.traceOn(4,16) )
      IhsRAS.methodEntryExit(RASconstructor, IhsRAS.getRAS().toString());
    //RAS end
  }

  /**
   * Adds an item with the specified label to the choice menu.
   * @param item      Label for display on choice menu.
   */
  public void add(String item)
  {
    // Only adds a display label; values are stored separately, and label i pairs with value i by
    // position.
    super.add(item);
  }

  /**
   * Adds an item with associated value to the store and item to the
   * choice panel.
   * @param item      Item to be added to store and panel.
   */
  public void addValue(String item)
  {
    valueList_.addElement(item);

    // Auto-selects only when the value just added equals the pending default and the label and
    // value counts match. For example, with 3 labels added, a third value equal to the default
    // selects index 2.
    if( ((getItemCount() != 0)) && defaultvalue_.equals(item) &&
                                   (getItemCount() == valueList_.size()))
        select(getItemCount()-1);
  }

  /**
   * Returns associated value store item for choice currently selected by
   * user.
   * @return value    Associated value
   */
  public String getValue()
  {
    String value = "";

    // When the selected label has no value at the same index, "" is returned.
    if( (getSelectedIndex() >= 0) && (getSelectedIndex() < valueList_.size()) )
      value = (String) valueList_.elementAt(getSelectedIndex());

    return (value);
  }

  /**
   * Sets the default value for the choice panel.  If it is called before
   * the addValues it works like as follows:  The default value is compared
   * with the values in the store as they are added to the store.  When a
   * match is found, the choice value in the panel is selected.
   * <p> If it is called after the values are added to the store the default
   * selection occurs immediately.
   * @param defVal      Default choice
   */
  public void setDefault(String defVal)
  {
    // If no choice or no value has been added yet,
    // remember the default for addValue
    int i;

    // Before any labels or values exist, the default is only remembered and addValue applies it.
    if( (getItemCount() == 0) || (valueList_.size() == 0 ))
    {
      defaultvalue_ = defVal;
      return;
    }

    // Select the first value that matches the default.
    for( i=0; i<valueList_.size(); i++)
    {
      // The first matching value wins. If nothing matches, the selection is unchanged and defVal
      // is not remembered.
      if( defVal.equals((String)valueList_.elementAt(i)) )
      {
        select(i);
        return;
      }
    }
  }

  private String         defaultvalue_;

  private Vector  valueList_ = new Vector(5,5);
}
