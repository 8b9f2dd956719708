package com.syrerio.ihs.reuse.util;

import java.io.PrintStream;
import java.util.Enumeration;

/**************************************************************************
 * A class for definition of arguments that have required "data", but do not
 * have required present or absent keywords. i.e. -foo bar Guaranteed to
 * always have a value. It may be an empty string. Thus, if the arg was
 * required, its value must not be an empty string.
 * 
 * Thus if you require -name, you must issue it like this:
 * <BR>-name &ltold value&gt -name one two three -name foo 
 * <BR>Otherwise an empty string is given for the value, and a bad name
 * results. As opposed to an optional arg of the same type, which could
 * be null.<p>
 * 
 * NOTE: if this same arg is specified multiple times, only the last valid
 *       one will be used.<p>
 * 
 * @see IhsArg
 * @see IhsAArgException
 * @see IhsArgUsage
 **************************************************************************/
public class IhsRequiredDataArg extends IhsAArg 
//***************************************************************************
{
 /**
  * Label that toString puts in front of the inherited description.
  */
 private        static final String      CLASS_NAME = "IhsRequiredDataArg";

 private              String  value_;

//***************************************************************************
public IhsRequiredDataArg(String name, IhsArgUsage usage)
//***************************************************************************
{
  // With no value given, the arg starts as the empty string and is not optional. A required arg
  // that was never specified therefore reads as "" rather than null.
  this(name, usage, "", false);
}
//***************************************************************************
public IhsRequiredDataArg(String name, IhsArgUsage usage, String value)
//***************************************************************************
{
  this(name, usage, value, false);
}
//***************************************************************************
public IhsRequiredDataArg(String name, IhsArgUsage usage, String value, boolean optional)
//***************************************************************************
{
  super(name, usage, optional);

  // A null initial value is stored as "", so getValue returns "" until the arg is specified.
  value_ = value == null? "":value;  
}  

//***************************************************************************
public void wasSpecified(Enumeration argData)
           throws IhsAArgException
//***************************************************************************
{
 // The arg name must be followed by one data token. If none is left, this throws instead of
 // keeping the previous value.
 if (!argData.hasMoreElements())
    throw new IhsMissingArgDataException(getFullName());
 
 // Takes exactly one element and leaves any later tokens for the caller. Each repeat of the arg
 // overwrites this, so the last occurrence wins.
 value_ = (String)argData.nextElement();
 setAssigned();
}

//***************************************************************************
public String getValue()
//***************************************************************************
{ 
 return value_;
}


//***************************************************************************
public void printUsage(PrintStream out, int namefieldwidth, int marginfieldwidth)
//***************************************************************************
{
 Enumeration text = getUsage().elements();
 StringBuffer namefield = new StringBuffer(namefieldwidth+16);
 StringBuffer marginfield = new StringBuffer(marginfieldwidth+16);
 namefield.append(getFullName());
 
 // the first usage element goes in the margin field, the next one is its description
 boolean firstIs = true;
 
 while (text.hasMoreElements())
 { 
   String arg = (String)text.nextElement();
           
   if (firstIs)
    {                 
      marginfield.append(arg);
      // The second usage element is the description and prints on the same line as the margin
      // text. With only one element, that line ends after the margin.
      arg = text.hasMoreElements() ? ((String)text.nextElement()):"";
      firstIs = false;
    }
   
   padToWidth(namefield, namefieldwidth+1);
   padToWidth(marginfield, marginfieldwidth+1);
   out.print(namefield);
   out.print(marginfield);
   out.println(arg);

   // Only the first printed line carries the name and margin. Later usage lines start from empty
   // fields, so their text lines up under the description.
   namefield.setLength(0);
   marginfield.setLength(0);
 }
}
//***************************************************************************   
public String toString()   
//***************************************************************************
{
 StringBuffer      sb = new StringBuffer(100);
 sb.append(CLASS_NAME)
   .append("[").append(super.toString())
   .append(",").append("val=\"").append(getValue()).append("\"]");
 
 return new String(sb);
}

}
