package ibm.nways.jdm.eui;

import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.SpecialValue;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class OIDInput extends StringInput implements JDMInput 
{
	protected Hashtable symboltable=null;
	protected String value="";
	/**
	 * Creates an OIDInput with an empty initial value and the default
	 * input field length
	 */
	public OIDInput()
	{

	}
	/** 
	  * Creates a OIDInput with the passed in initialValue, the passed in textFieldLength,
	  * and no SymbolTable translation to compare to
	  * @param initialValue The OID value starting value
	  */
	public OIDInput(String initialValue,int textFieldLength)
	{
		super(initialValue,textFieldLength);
		symboltable=null;
	}
	/**
	  * Creates an OIDInput using the provided symbolTable to translate MIB names into
	  * their numeric OID parts.
	  * @param initialValue The OID value starting value
	  * @param symbolTable The Hashtable mapping names to numeric OID strings
	  */
	public OIDInput(String initialValue, Hashtable symbolTable,int textFieldLength)
	{
		super(initialValue,textFieldLength);
		symboltable=symbolTable;
	}
	/**
	  * @return String returns the entered numeric String if it is valid, or an empty String if it is not valid
	  */
	public String OIDValue() 
	{
		// Validation refreshes value, so the result always matches the current text.
		if (isValidValue())
		{
			return value;
		}
		else
		{
			return "";
		}
	}

	/**
	  * @return Object returns the OID presentation of this StringInput
	  */
	public Object getValue()
	{
		return new OID(OIDValue());
	}

	/**
	  * Checks to see the current OIDInput should be ignored when attempting to collect the data
	  * in the panel the OIDInput object is contained in.
	  * @return boolean returns true if this OIDInput should be ignored for the purpose of data collection
	  */
	public boolean ignoreValue()
	{
		return ignoreValue;
	}

	/**
	  * Checks to see if the text in the TextField of the OIDInput is a valid or not
	  * @return boolean returns true if the string data found in the OIDInput is a valid OID
	  */
	public boolean isValidValue()
	{
		if (hasErrorValue)
		{
			return false;
		}
		else
		{
			// A dot is added so the last real token is followed by one. An empty field becomes "."
			// and is rejected, and a typed trailing dot becomes ".." and is rejected.
			return isValidValue(getText()+".");
		}
	}
	
	/**
	  * Checks to see if the passed in text is a valid OID or not
	  * @param text the input data to check

	  	Input constraints:
	  		empty or a sequence of dotted nums with 
	  			the first char can not be a dot
			the first num should be a single digit less than 3
	  			not two dots consequtively.
		Parts that are not numbers are looked up in the symbol table
		and replaced by their numeric values.

	  * @return boolean returns true if the passed in text is a valid OID
	  * Sets the value to the numeric form of the passed in text if it is valid.
	  * Becomes the empty string otherwise.
	  */
	public boolean isValidValue(String text)
	{
		value="";
		if (text.length()==0)
		{
			return true;
		}
		if (text.charAt(0)=='.')
		{
			return false;
		}
		// we can safely ignore the edges
		for (int i=1;i<text.length();i++)
		{
			if ((text.charAt((i))=='.')&&(text.charAt((i-1))=='.')){
				return false;
			}
		}
		// Passes repeat while a pass replaced a name, because a looked-up value may itself contain
		// names.
		boolean hasMibs= true;
		boolean firstPass= true;
			// will keep trying to find mib names until one can find no more;
		while (hasMibs)
		{
			hasMibs=false;
			StringBuffer newtext= new StringBuffer();						
			StringTokenizer tok=new StringTokenizer(text,".");
			int toklen=tok.countTokens();
			String test;
			
			// StringTokenizer drops the empty token after a final dot. Counting it lets the loop
			// see it as "" and skip it.
			if (text.charAt(text.length()-1)=='.')
				toklen++;
			
			for (int i=0;i<toklen;i++)
			{
				try{test=tok.nextToken();}
				catch (Exception e){test="";};
				
				if (test.length()==0)
				{
					// an empty last part is skipped
					if ((i==0)||(i<toklen-1))
					{
						return false;
					}
				}
				else
				{
					if (i>0)
					{
						newtext.append('.');
					}
					try
					{
						int test2=Integer.valueOf(test).intValue();
						// The first arc must be a single digit from 0 to 2, so "3.6" and "01.2"
						// fail.
						if ((i==0)&&((test2>2)||test.length()>1))
						{
							return false;
						}
						else
						{
							// The parsed int is appended, not the token, so "1.03" becomes "1.3".
							newtext.append(test2);
						}
					}
					catch (Exception e)
					{
						// A token that is not an int is looked up in symboltable only when it
						// does not start with a digit; any other token fails.
						if (!Character.isDigit(test.charAt(0)))
						{
							if (i<toklen-1 || !firstPass)
							{
								if (symboltable!=null)
								{
									String result =(String)symboltable.get((Object)test);
									if (result==null)
									{
										return false;
									}
									else
									{
										newtext.append(result);
										hasMibs=true;
									}
								}
								else
								{
									return false;
								}
							}
						}
						else
						{
							return false;
						}
					}
				}
			}
			text=newtext.toString();
			firstPass=false;
		}
		// value holds the numeric form only on success; it was cleared at the start.
		value=text;
		return true;
	}

	/**
	  * Sets the value of this OIDInput to the passed in Object. An OID sets the text to its
	  * string representation, a SpecialValue is passed on to the StringInput; other objects are ignored.
	  * @param set The Object to set with this OIDInput
	  */
	public void setValue(Object set)
	{
		// Any other type leaves the text and value unchanged.
		if (set instanceof OID)
		{
			value = ((OID)set).toString();
			super.setValue(value);
		}
		if (set instanceof SpecialValue)
		{
			super.setValue((SpecialValue)set);			
		}

	}

	public void setValue(String set)
	{
		super.setValue(set);
	}

	public String toString()
	{
		return OIDValue();
	}
}
