package ibm.nways.jdm.eui;

import ibm.nways.jdm.common.Counter;
import ibm.nways.jdm.common.Counter64;
import ibm.nways.jdm.common.Gauge;
import ibm.nways.jdm.common.SpecialValue;
import ibm.nways.jdm.common.TimeTicks;

public class LongNumericInput extends StringInput implements JDMInput 
{
	public  static final int ERRORTYPE = -1;
	
	/**** Data for 64 bit numbers****/
	public static final long MIN64SIGNED = Long.MIN_VALUE; 
	public static final long MAX64SIGNED = Long.MAX_VALUE;
	public static final long MAX64UNSIGNED = 9223372036854775807l;
	public static final long MIN64UNSIGNED = 0l;
	/**** End data for 64 bit numbers****/

	protected long value = 0l;
	protected long min = Long.MIN_VALUE; 
	protected long max = Long.MAX_VALUE; 
	protected long deflt = 0l;
	protected int snmptype = ERRORTYPE;
	
    /** 
     * Creates an LongNumericInput with an empty initial setting, the default maximum textfield 
     * length, and the full set of values for a 64 bit number
     */
	public LongNumericInput()
	{
		super();
	}

    /** 
     * Creates an LongNumericInput with a blank default value, using the passed in textFieldLength
     * and the full set of values for a 64 bit number
     */
	public LongNumericInput(int textFieldLength)
	{
		super("",textFieldLength);
	}


    /** 
     * Creates an LongNumericInput with the passed in value, the passed in textFieldLength,
     * and the full set of values for a 64 bit number
     */
	public LongNumericInput(long value,int textFieldLength)
	{
		super(String.valueOf(value),textFieldLength);
		
		// Set the agent SNMP data type to uint64 to default it
		snmptype = 15;
	}
	
    /** 
     * Creates an LongNumericInput with the passed in value,  origMin, and origMax determines the default length
     * of the textfield
     */
	public LongNumericInput(long value,long origMin, long origMax)
	{
		// Width is the longer of min and max as text, plus one space. With min -100 and max 65535,
		// " -100" is 5 and " 65535" is 6, so the width is 6.
		this(value,origMin,origMax,value,Math.max(new StringBuffer(" ").append(origMin).toString().length(),new StringBuffer(" ").append(origMax).toString().length()));
	}

    /** 
     * Creates an LongNumericInput with the passed in value,  origMin, and origMax to set the range the textfield will
     * check for an acceptable value, and textFieldLength will set the size of the textfield
     */
	public LongNumericInput(long value, long origMin, long origMax, int textFieldLength)
	{
		this(value,origMin,origMax,value,textFieldLength);
	}
	
    /** 
     * Creates an LongNumericInput with the passed in value,  origMin, and origMax to set the range the textfield will
     * check for an acceptable value, textFieldLength to set the size of the textfield, and deflt to set the default
     * to return in the case of an invalid field
     */
	public LongNumericInput(long value, long origMin, long origMax, long deflt, int textFieldLength)
	{
		// The delegated constructor sets snmptype to 15, so these inputs report Counter64 until
		// setValue changes the type.
		this(value,textFieldLength);
		min = origMin;
		max = origMax;
		this.deflt = deflt;
	}

	/**
	 * The wrapper type follows snmptype as set by setValue. Type 0 (after setValue(String)) and
	 * ERRORTYPE return the text form.
	 */
	public Object getValue()
	{
		// Set the return value to either Counter, Gauge, TimeTicks, or Integer (if we got it from the agent)
		// or just a String if we didn't get it from the agent
		switch(snmptype)
		{
		case 1:
			return new Counter(numericValue());
		case 2:
			return new Gauge(numericValue());
		case 3:
			// The cast keeps only the low 32 bits, so 4294967297 becomes 1.
			return new Integer((int)numericValue());
		case 13:
			return new TimeTicks(numericValue());
		case 15: // I've made this uint64
			return new Counter64(numericValue());
		default:
			return new String(String.valueOf(numericValue()));
		}
	}
	
	public boolean ignoreValue()
	{
		return ignoreValue;
	}

	/**
	 * Returns false while hasErrorValue is set. Otherwise it re-parses the current text and checks
	 * both bounds.
	 */
	public boolean isValidValue()
	{
		if(hasErrorValue){
			return false;
		}
		else
			return (isValidValue(getText()) && value>=min && value<=max);
	}

	public boolean isValidValue(String text)
	{
		// value is reset to deflt first, so empty text, a lone '-' or a parse failure all leave
		// value at deflt.
		value=deflt;
		text= text.trim();
		// A lone '-' counts as valid only when min is negative.
		if (text.length()==0 || ((text.length()==1) && (text.charAt(0)=='-') && (min<0)))
		{
			return true; // value stays at the default
		}

		try 
		{
			value=Long.parseLong(text);

			// Outside a range that spans zero only one bound is checked here; isValidValue() adds
			// the other. With min 10 and max 20, "5" passes here but fails there.
			if(min<=0 && max>=0)
			{
				return (value>=min && value<=max);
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
		} catch (Exception ne) 
		{
			return false;
		}
	}


	/**
	 * Re-validates the current text on every call and returns deflt when it is invalid.
	 */
	public long numericValue() 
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
	}

	public void setValue(Object set)
	{
		if (set instanceof Counter64)
		{
			value=((Counter64)set).getValue();
			super.setValue(String.valueOf(value));
			snmptype = 15; // I am assigning uint64 to Counter64 currently.
		}
		else if (set instanceof Counter)
		{	
			value = ((Counter)set).getValue();
			super.setValue(String.valueOf(value));
			snmptype = 1;
		}
		else if (set instanceof Gauge)
		{
			value = ((Gauge)set).getValue();
			super.setValue(String.valueOf(value));
			snmptype = 2;
		}
		else if (set instanceof TimeTicks)
		{
			value = ((TimeTicks)set).getValue();
			super.setValue(String.valueOf(value));
			snmptype = 13;
		}		
		else if (set instanceof Integer)
		{
			value = ((Integer)set).longValue();
			super.setValue(String.valueOf(value));
			snmptype = 3;
		}
		else if (set instanceof SpecialValue)
		{
			// ERRORTYPE makes getValue return the String form.
			super.setValue((SpecialValue)set);
			snmptype = ERRORTYPE;
		}
		else
		{
			System.err.println( "Error: Attempt to set LongNumericInput with a variable of type " + set.getClass().getName() );
			System.err.println( "       The allowed data types are Counter, Gauge, TimeTicks, Integer, and Counter64");
			new Exception().printStackTrace();
			snmptype = ERRORTYPE;
		}
	}

	public void setValue(String set)
	{
		try
		{
			value = Long.parseLong(set);
			super.setValue(set);
			// The result is not used; the call re-parses the text just set and refreshes value.
			isValidValue();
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

	/**
	 * Returns the last parsed value, without re-reading the text.
	 */
	public String toString()
	{
		return String.valueOf(value);
	}

}
