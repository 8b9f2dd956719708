/*
 * Text field for hexadecimal input whose value is an OctetString built from the typed text. A
 * value is valid only with no pending error value, at most maxlength characters, and hex digits
 * alone.
 */
package ibm.nways.jdm.eui;

import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.SpecialValue;

public class HexInput extends StringInput implements JDMInput
{

   public HexInput()
   {
   }

   public HexInput(String text, int size)
   {
      super( text, size);
   }

   public HexInput(String text, int cols, int max)
   {
      super( text, cols, max);
   }

   public Object getValue()
   {
	  return (new OctetString(getText()));
   }

   public String hexValue()
   {
      return getText();
   }

   public boolean ignoreValue()
   {
      return ignoreValue;
   }

   public boolean isValidValue()
   {
      if(hasErrorValue)
      {
         return false;
      }

      return isValidValue( getText());
   }

   /**
    * Every character must be a hex digit in either case: "0aF3" passes, while "0G" fails because
    * Character.digit returns -1 for 'G'; an empty string passes.
    */
   public boolean isValidValue(String s)
   {
      if( s.length() > maxlength)
         return false;

		for (int i = s.length()-1; i >= 0; i--)
			if (Character.digit(s.charAt(i), 16) == -1)
				return false;

		return true;
   }

   public void setMaxLength(int length)
   {
      // The length counts bytes and each byte takes two hex digits, so 6 allows 12 characters.
      maxlength = length * 2;
   }

   /**
    * Other value types leave the field unchanged.
    */
   public void setValue(Object value)
   {
      if( value instanceof OctetString)
      {
         super.setValue(((OctetString)value).toString());
      }
      if( value instanceof SpecialValue)
      {         
         super.setValue((SpecialValue)value);
      }
   }

   public void setValue(String value)
   {
      super.setValue(value);
   }

}
