package com.syrerio.ihs.reuse.util;

import java.util.Enumeration;

/**************************************************************************
 * A class for definition of arguments that are boolean in nature
 * meaning they are either set or not set. A typical example is a diagnostic
 * verify option. They can be specified only once.
 * 
 * @see IhsArg
 * @see IhsArgUsage
 * @see IhsBooleanArg
 **************************************************************************/
public class IhsWordArg extends IhsAArg 
//***************************************************************************
{
 private        static final String      CLASS_NAME = "IhsWordArg";

 /**
  * Holds the constructor's default until the word is specified, then its opposite.
  */
 private              boolean  value_;

//***************************************************************************
public IhsWordArg(String name, IhsArgUsage usage, boolean value)
//***************************************************************************
{
 this(name, usage, value, false);
}
//***************************************************************************
public IhsWordArg(String name, IhsArgUsage usage, boolean value, boolean opt)
//***************************************************************************
{
 super(name, usage, false);
 
//************************************************************************************
// if the value is true and the user supplies it, then what is recorded is false
//************************************************************************************
 value_ = value;
}


//***************************************************************************
public void wasSpecified(Enumeration argData)
//***************************************************************************
{
 // Only the first occurrence toggles the value. Repeats are ignored, so giving the word twice
 // never flips it back. The argument data is never read.
 if (!isAssigned())
    {
     // For example, an arg built with false returns true from getValue once the word has been
     // given.
     value_ = !value_; // this is not the default value - it's the opposite.
     setAssigned();
    }
}


//***************************************************************************
public boolean getValue()
//***************************************************************************
{ 
 return value_;
}

//***************************************************************************   
public String toString()   
//***************************************************************************
{
 StringBuffer      sb = new StringBuffer(100);
 sb.append(CLASS_NAME)
   .append("[").append(super.toString())   
   .append(",").append("val=").append(getValue()).append("]");
 
 return new String(sb);
}
}
