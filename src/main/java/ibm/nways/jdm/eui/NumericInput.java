package ibm.nways.jdm.eui;

import ibm.nways.jdm.common.SpecialValue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ResourceBundle;

public class NumericInput extends StringInput implements JDMInput, FocusListener
{

	public  static final int ERRORTYPE = -1;

	/**** Data for 8 bit numbers****/
	public static final int MAX8SIGNED = 127;
	public static final int MIN8SIGNED = -128; 
	public static final int MAX8UNSIGNED = 255;
	public static final int MIN8UNSIGNED = 0;
	/**** End data for 8 bit numbers****/


	/**** Data for 16 bit numbers****/
	public static final int MAX16SIGNED = 32767;
	public static final int MIN16SIGNED = -32768; 
	public static final int MAX16UNSIGNED = 65535;
	public static final int MIN16UNSIGNED = 0;
	/**** End data for 16 bit numbers****/


	/**** Data for 32 bit numbers****/
	public static final int MAX32SIGNED = Integer.MAX_VALUE;
	public static final int MIN32SIGNED = Integer.MIN_VALUE;
	public static final int MIN32UNSIGNED = 0;
	/**** End data for 32 bit numbers****/

	public static final int defltval = 0;

	protected long min = MIN32SIGNED; // long is used to store unsigned integer values
	protected long max = MAX32SIGNED; // long is used to store unsigned integer values
	protected int deflt = defltval;
	protected int value = defltval;
	/**
	 * Bounds are enforced only after a range constructor or setMinMax; before that any int is
	 * accepted.
	 */
	protected boolean rangeSet = false;
	protected int snmptype = ERRORTYPE;

	protected static ResourceBundle myResources=null;

    /** 
     * Creates an NumericInput with the default value, the default textfield 
     * length for a 32 bit number, and the full set of values for a 32 bit number
     */
	public NumericInput()
	{
		this(defltval,defaultWidth());
	}

    /** 
     * Creates a NumericInput with the default value, using the passed in textFieldLength
     * and the full set of values for a 32 bit number
     */
	public NumericInput(int textFieldLength)
	{
		this(defltval,textFieldLength);

	}

    /** 
     * Creates a NumericInput with the passed in value, the passed in textFieldLength,
     * and the full set of values for a 32 bit number
     */
	public NumericInput(int value,int textFieldLength)
	{
		super(String.valueOf(value),textFieldLength);

		// Set up JDMInput
		ignoreValue = true;

		// Set up FocusListener
		addFocusListener(this);

		// Set the agent SNMP data type to int to default it
		snmptype = 3;
	}

    /** 
     * Creates a NumericInput with the passed in value, and origMin and origMax to set the range the textfield will
     * check for an acceptable value; the textfield gets the default length for a 32 bit number
     */
	public NumericInput(int value, long origMin, long origMax)
	{
		this(value,origMin,origMax,value,defaultWidth());
		
	}

    /** 
     * Creates a NumericInput with the passed in value,  origMin, and origMax to set the range the textfield will
     * check for an acceptable value, and textFieldLength will set the size of the textfield
     */
	public NumericInput(int value, long origMin, long origMax, int textFieldLength)
	{
this(value,origMin,origMax,value,textFieldLength);
	}
	
    /** 
     * Creates a NumericInput with the passed in value,  origMin, and origMax to set the range the textfield will
     * check for an acceptable value, textFieldLength to set the size of the textfield, and deflt to set the default
     * to return in the case of an invalid field
     */
	public NumericInput(int value, long origMin, long origMax, int deflt, int textFieldLength)
	{
		this(value,textFieldLength);
		min = origMin;
		this.max = origMax;
		this.deflt = deflt;
		rangeSet = true;
	}

    /**
     * The method defaultWidth determines the default length for a textfield with a large numeric input
     * @return int
     */
  	private static int defaultWidth(){
  		// " -2147483648" is 12 characters and " 2147483647" is 11, so the width is 12.
  		return(Math.max(new StringBuffer(" ").append(MIN32SIGNED).toString().length(),new StringBuffer(" ").append(MAX32SIGNED).toString().length()));
  	}


	public void focusGained(FocusEvent e)
	{

	}

	public void focusLost(FocusEvent e)
	{
		// Validating on focus loss may overwrite what the user typed with an error message.
		isValidValue();
	}
	
	public Object getValue()
	{
		// Set the return value to either int or String depending to if we got it from the agent
		switch(snmptype)
		{
		case 3:
			return new Integer(numericValue());
		default:
			return new String(String.valueOf(numericValue()));
		}
	}
	
	/**
	 * On failure the field text is replaced by a localized message, and later checks see that
	 * message as the text.
	 */
	public boolean isValidValue()
	{
		if (hasErrorValue)
		{
			return false;
		}

		String text=getText().trim();

		if (text.length()==0)
		{
			setText(messageText("noValue"));
			return false;
		}

		if(rangeSet)
		{
			try
			{
				value=Integer.valueOf(text).intValue();
			
				// This checks both bounds, while isValidValue(String) checks only one bound when
				// the range does not span zero.
				if(value<min||value>max)
				{
					setText(messageText("valueOutOfRange"));
					return false;
				}
				
			} catch (Exception ne){} // non-numeric text is reported below
		}
		if(!isValidValue(text))
		{
			// An earlier "no value" or "out of range" message stays in place, so validating again
			// does not turn it into "non-numeric".
			if(!text.equals(messageText("noValue"))&&!text.equals(messageText("valueOutOfRange")))
			{
				setText(messageText("nonNumericValue"));
			}
			return false;
		}
		else
		{
			return(true);
		}
	}

	public boolean isValidValue(String text)
	{
		value=deflt;
		text= text.trim();
		// Empty text passes here, but isValidValue() rejects empty text before it gets this far.
		if (text.length()==0 || ((text.length()==1) && (text.charAt(0)=='-') && (min<0)))
		{
			return true; // value stays at the default
		}
		

		try 
		{
			// Values beyond int range throw and are rejected, even when max is larger.
			// "3000000000" fails with max 4294967295.
			value=Integer.valueOf(text).intValue();

			if(rangeSet)
			{
				if(min<=0 && max>=0)
				{
					return(value>=min && value<=max);
				}
				else
				{
					if(max<=0){
						return(value>=min);

					}else if(min>=0){
						return(value<=max);

					}else{

					return true;
					}
				}
			}
			else
			{
				return true;
			}
		} catch (Exception ne) 
		{
			return false;
		}
	}
	
	/**
	  * The method messageText gets the national language string from the error resource bundle
	  * to find text that tells what is wrong with the field.
	  *
	  * @param key
	  * @return String
	  */
  	protected static String messageText(String key)
  	{
		try
		{	
			// Loaded lazily. If loading fails, myResources stays null, the key is returned, and
			// loading is tried again on the next call.
			if ( myResources == null )
			{
				myResources = ResourceBundle.getBundle( "ibm.nways.jdm.eui.EuiErrorResources" );
			}
			if ( myResources == null )
			{
				return key;
			}
			return myResources.getString( key );
		}
		catch (Exception e)
		{
			return key;
		}
	}

	public int numericValue() 
	{
		if(isValidValue())
		{
			return value;
		}
		else 
		{
			return deflt;
		}
	}

	public void setMinMax(long origMin, long origMax)
	{
		min = origMin;
		max = origMax;
		rangeSet = true;
	}

	public void setValue(Object set)
	{

		if (set instanceof Integer)
		{
			value = ((Integer)set).intValue();
			super.setValue(String.valueOf(value));
			snmptype = 3;
		}
		else if (set instanceof SpecialValue)
		{
			super.setValue((SpecialValue)set);
			snmptype = ERRORTYPE;
		}
		else
		{
			System.err.println( "Error: Attempt to set NumericInput with a variable of type " + set.getClass().getName() );
			System.err.println( "       The allowed data types are Integer and errors");
			new Exception().printStackTrace();
			snmptype = ERRORTYPE;
		}
	}

	public void setValue(String set)
	{
		try
		{
			// A value outside int range throws NumberFormatException, and the raw text is then
			// kept as an error.
			value = Integer.parseInt(set);
			super.setValue(set);
			isValidValue();
			// Type 0 makes getValue return a String, not an Integer.
			snmptype = 0;
		}
		catch (NumberFormatException e)
		{
			setText(set);
			hasErrorValue = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	} 

	public String toString()
	{
		// Prints to standard output on every call.
		System.out.println( "NumericInput returning value: " + value );
		return String.valueOf(value);
	}

}
