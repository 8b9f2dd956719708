package com.syrerio.ihs.client.tecevent;

import com.syrerio.ihs.client.util.IhsAttribute;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * An enumeration used for displaying event information
 */

public class IhsTECSlotEnumeration implements Enumeration
{
  private IhsTECEvent event_;
  private int enumState_;
  private boolean justKey_;

  /*---------------------------------------------------------------
   *  Class constants
   * -------------------------------------------------------------*/
  private static final String CLASS_NAME =
    "IhsTECSlotEnumeration"; // RAS

  /*---------------------------------------------------------------
   *  Method constants and variables
   *--------------------------------------------------------------*/
  // RAS - method strings
  private static final String RASconstructor1 =
    CLASS_NAME + ":IhsTECSlotEnumeration()";

  /**
   * The cursor starts at the first attribute in the event's vector. justKey_ is passed through to
   * formatting for every element.
   */
  IhsTECSlotEnumeration(IhsTECEvent aEvent, boolean aJustKey)
  {
      event_ = aEvent;
    justKey_ = aJustKey;
    enumState_ = 0;
    
    if(IhsRAS.traceOn(16, 272)) 
    { 
      IhsRAS.methodEntryExit(RASconstructor1,
                             IhsRAS.toString(aEvent),
                             IhsRAS.toString(aJustKey));
    }
  }

  /** Check if there are more elements in the enumeration
   * @returns true if there are more elements
   */
  public final boolean hasMoreElements()
  {
    // The vector's size is read on every call, not snapshotted, so changes to the event's vector
    // during enumeration affect what is visited.
    return (enumState_ < event_.vector_.size());
  }

  /** Return the next element in the enumeration
   * @returns the next element
   */
  public final Object nextElement()
  {
    if (!hasMoreElements())
    {
      throw new NoSuchElementException();
    }

    String ret = null;
    IhsAttribute attr = (IhsAttribute)event_.vector_.elementAt(enumState_);
    
    // Each element is a formatted String, not the IhsAttribute itself.
    ret = event_.formatAttribute(attr, justKey_, false);
    // The cursor advances only after formatting, so if formatting throws, the next call retries
    // the same attribute.
    enumState_++;

    return ret;
  }

}
